/*
 * Exposes the two repository calls to the UI as LiveData: a successful feedback submission sets
 * feedback to true, and a token request publishes the whole result into upload.
 */
package com.garrora.gongyi.model.home.ui.tab.mine.feedback

import androidx.lifecycle.MutableLiveData
import com.garrora.gongyi.sdk.http.xwhttp.XwNewResult
import com.garrora.gongyi.work.base.component.BaseViewModel

class FeedbackViewModel : BaseViewModel() {
    private val feedbackRepository by lazy { FeedbackRepository() }
    val feedback = MutableLiveData<Boolean>()
    val upload = MutableLiveData<XwNewResult<Any>>()

    fun getfeedbackdata(feedbacktype:String,feedbackwritten:String,feedbackmedia:String,contact:String) {
        launch({
            feedbackRepository.getFeedback(feedbacktype, feedbackwritten, feedbackmedia, contact).let {
                // A result with null data ends the block without a word, so observers get no
                // update and no toast appears.
                it.data ?: return@launch
                feedback.value = true
            }
        }, {
            showToastMessage(it.sMessage)
        })
    }

    fun getupload() {
        launch({
            feedbackRepository.getUpload().let {
                it.data ?: return@launch
                upload.value = it
            }
        }, {
            showToastMessage(it.sMessage)
        })
    }
}

/*
 * Collects a feedback text with at most one optional picture and submits it. A picture chosen in
 * the photo picker arrives over the "channel_select_photo" event and is kept in imagePath. On
 * submit, a non-empty text goes out straight away when no picture is held. Otherwise the view
 * model is asked for an upload token, the picture is uploaded under a random key, and the feedback
 * is sent with the picture's public address. The loading dialog opened on submit is closed by a
 * view-model message, a failed upload or the success reply, which also closes the screen.
 */
package com.garrora.gongyi.model.home.ui.tab.mine.feedback

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UploadManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.garrora.gongyi.model.home.R
import com.garrora.gongyi.model.home.databinding.ActivityXwMineFeedbackBinding
import com.garrora.gongyi.sdk.common.QINIU_PIC_SERVER
import com.garrora.gongyi.sdk.glide.util.GlideUtils
import com.garrora.gongyi.work.base.component.BaseActivity
import java.io.File
import java.util.UUID

class XwMineFeedbackActivity : BaseActivity<FeedbackViewModel>(), View.OnClickListener {

    lateinit var mView: ActivityXwMineFeedbackBinding
    /**
     * Local path of the picked picture; null means the feedback is sent without a picture, which
     * is what decides the submit path in onClick.
     */
    private var imagePath: String? = null

    override fun initContentView(): View {
        mView = ActivityXwMineFeedbackBinding.inflate(layoutInflater)
        return mView.root
    }

    override fun initViewData(savedInstanceState: Bundle?) {
        mView.feedbackTitle.xwHeadTitle.text = "意见反馈"
        mView.feedbackTitle.xwHeadBack.setOnClickListener(this)
        mView.xwMineFeedbackUpload.setOnClickListener(this)
        mView.xwMineFeedbackUploadimgdel.setOnClickListener(this)
        mView.xwMineFeedbackCommit.setOnClickListener(this)
        mView.xwMineFeedbackEd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Counter such as "12/300" for 12 characters typed; a null Editable counts as 0.
                mView.xwMineFeedbackEdnumber.text = "${s?.length ?: 0}/300"
            }
        })
    }

    override fun observe() {
        super.observe()
        LiveEventBus.get("channel_select_photo", String::class.java).observe(this, Observer {
            // A null or empty path is reported, and any picture picked earlier stays in place.
            if (it.isNullOrEmpty()) {
                showToastMsg("获取图片失败")
                return@Observer
            }
            imagePath = it
            GlideUtils.loadImageView(mContext, it, mView.xwMineFeedbackUploadimg)
            mView.xwMineFeedbackUploadimgdel.visibility = View.VISIBLE
        })
        // The token arrives only when a picture is to be sent; the feedback follows its upload.
        mViewModel.upload.observe(this, Observer {
            // A UUID without its dashes plus ".png" gives a fresh 36-character key for each
            // upload; the token is taken from it.data as text.
            val key = UUID.randomUUID().toString().replace("-", "") + ".png"
            UploadManager().put(File(imagePath!!), key, it.data.toString(), UpCompletionHandler { _, info, _ ->
                if (info.isOK) {
                    // The public address is the picture server base plus the same key the upload
                    // used.
                    sendFeedback(QINIU_PIC_SERVER + key)
                } else {
                    hideLoadingDialog()
                    showToastMsg("图片上传失败")
                }
            }, null)
        })
        // Closes the loading dialog opened on submit whenever the view model posts a message.
        mViewModel.toastMessage.observe(this, Observer { hideLoadingDialog() })
        mViewModel.feedback.observe(this, Observer {
            hideLoadingDialog()
            showToastMsg("提交成功")
            finish()
        })
    }

    private fun sendFeedback(media: String) {
        // Only the trimmed text and media are filled, and the first and last arguments are passed
        // empty; media is "" when there is no picture.
        mViewModel.getfeedbackdata("", mView.xwMineFeedbackEd.text.toString().trim(), media, "")
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.xw_head_back -> finish()
            R.id.xw_mine_feedback_upload -> ARouter.getInstance().build("/comm/selectphoto").navigation(mContext)
            R.id.xw_mine_feedback_uploadimgdel -> {
                // Clearing the path makes the next submit skip the upload.
                imagePath = null
                mView.xwMineFeedbackUploadimg.setImageDrawable(null)
                mView.xwMineFeedbackUploadimgdel.visibility = View.GONE
            }
            R.id.xw_mine_feedback_commit -> {
                if (mView.xwMineFeedbackEd.text.toString().trim().isEmpty()) {
                    showToastMsg("请填写反馈内容")
                } else {
                    showLoadingDialog()
                    // With a picture, the feedback waits for the token observed in observe();
                    // without one, it goes out directly with empty media.
                    if (imagePath == null) sendFeedback("") else mViewModel.getupload()
                }
            }
        }
        // Runs after every branch, so the analytics SDK also sees clicks that call finish().
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun viewModelClass(): Class<FeedbackViewModel> = FeedbackViewModel::class.java
}

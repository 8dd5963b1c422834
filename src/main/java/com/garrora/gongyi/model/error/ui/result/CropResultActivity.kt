/*
 * Shows a cropped question image in a pager and lets the user file it as a wrong question. The
 * user picks labels in a dialog, and those choices are kept in the view model. The entry is then
 * checked for subject and mastery level, and an upload token is fetched if none is held. The crop
 * plus any answer text and images are then uploaded. View-model observers drive the rest: a label
 * result reopens the dialog, a flagged token resumes the submit, and success opens the
 * wrong-question web list, notifies Flutter and closes the screen.
 */
package com.garrora.gongyi.model.error.ui.result

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.garrora.gongyi.model.error.R
import com.garrora.gongyi.model.error.databinding.XwErrorCropResultActivityBinding
import com.garrora.gongyi.model.error.entity.WrongLabel
import com.garrora.gongyi.model.error.ui.result.adapter.CropResultAdapter
import com.garrora.gongyi.model.error.ui.result.viewmodel.CropResultViewModel
import com.garrora.gongyi.sdk.common.H5_URL
import com.garrora.gongyi.sdk.sensor.SensorEvent
import com.garrora.gongyi.work.base.component.BaseActivity
import com.garrora.gongyi.work.base.flutter.ErrorMethodChannel
import com.garrora.gongyi.work.widget.title.OnTitleBarListener
import tal.com.d_stack.DStack

class CropResultActivity : BaseActivity<CropResultViewModel>(), View.OnClickListener {

    @JvmField
    var cropResultPath: String? = null

    /**
     * Route ids arrive as strings and are converted to ints in initViewData.
     */
    @JvmField
    var gradeId = ""

    @JvmField
    var termId = ""

    @JvmField
    var subjectId = ""

    private lateinit var mView: XwErrorCropResultActivityBinding
    private var labelDialog: AddErrorLabelDialog? = null
    override fun viewModelClass(): Class<CropResultViewModel> = CropResultViewModel::class.java
    override fun initContentView(): View {
        mView = XwErrorCropResultActivityBinding.inflate(layoutInflater)
        mView.tvAddQue.setOnClickListener(this)
        mView.tvRestartTake.setOnClickListener(this)
        mView.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(view: View) {
                this@CropResultActivity.onBackPressed()
            }
        })
        mView.titleBar.setTitle("添加错题")
        return mView.root
    }

    override fun initViewData(savedInstanceState: Bundle?) {
        mView.viewPager.adapter = CropResultAdapter(cropResultPath, supportFragmentManager)
        // This call passes false, and addErrorToServer passes true when no token is held; the
        // qiniuToken observer submits only when the emitted pair's first value is true.
        mViewModel.getQiNiuUploadToken(false)
        // An empty id becomes 0, which addErrorToServer treats as unselected; "3" becomes 3. A
        // non-numeric string makes toInt throw.
        mViewModel.gradeId = if (gradeId.isNotEmpty()) gradeId.toInt() else 0
        mViewModel.gradeUpOrDown = if (termId.isNotEmpty()) termId.toInt() else 0
        mViewModel.subject = if (subjectId.isNotEmpty()) subjectId.toInt() else 0
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvAddQue -> {
                showErrorLabelDialog(mViewModel.errorLabel.value)
            }
            R.id.tvRestartTake -> {
                SensorEvent.trackClick("again_photograph")
                ARouter.getInstance().build("/error/takephoto").withString("gradeId", gradeId)
                    .withString("termId", termId).navigation()
                finish()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun observe() {
        super.observe()
        // Fires after getErrorLabel_2 delivers labels, so the dialog opens once the data arrives.
        mViewModel.errorLabel.observe(this, Observer {
            showErrorLabelDialog(it)
        })

        mViewModel.qiniuToken.observe(this, Observer { token ->
            if (token.first) {
                addErrorToServer()
            }
        })

        // The dialog is dismissed only here, so a failed check in addErrorToServer leaves it open.
        // With view-model grade 3, term 1 and subject 2, the web path ends in
        // /wrong-question-list/3/1/2.
        mViewModel.addQueStatus.observe(this, Observer {
            labelDialog?.addErrorEvent()
            labelDialog?.dismiss()
            val rightUrl = "xiwang://?act=error_take_photo&grade_id=$gradeId&term_id=$termId&subject_id=${mViewModel.subject}"
            val h5Url = "$H5_URL/wrong-question-list/${mViewModel.gradeId}/${mViewModel.gradeUpOrDown}/${mViewModel.subject}"
            ARouter.getInstance().build("/comm/webview").withString("url", h5Url)
                .withString("rightText", "添加错题").withString("rightUrl", rightUrl)
                .withString("rightColorHex", "#00a0e9").navigation()
            // Tells the Flutter side, through the DStack engine's executor, that a question was
            // added.
            ErrorMethodChannel(DStack.getInstance().flutterEngine.dartExecutor).addErrorSuccess()
            finish()
        })
    }

    /**
     * 展示错题添加-年级、科目
     */
    private fun showErrorLabelDialog(wrongLabel: WrongLabel?) {
        // Gathers answer text and images from every OriCropResultFragment. If there are several,
        // the last one's text wins.
        val fragments = supportFragmentManager.fragments
        var text = ""
        val images = mutableListOf<String>()
        fragments.forEach {
            if (it is OriCropResultFragment) {
                text = it.getAnswerText()
                images.addAll(it.getAnswerImages())
            }
        }
        // Reports "未上传" only when there is neither answer text nor an answer image.
        SensorEvent.trackClickParam(
            "Add_wrongquestions", mapOf(
                "Upload_answers" to (if (text.isNullOrEmpty() && images.size <= 0) "未上传" else "已上传")
            )
        )
        if (wrongLabel == null) {
            //没有获取到默认年级科目数据，进行请求
            mViewModel.getErrorLabel_2()
        } else {
            // Seeded with the view model's current selections, so reopening the dialog keeps
            // earlier choices.
            labelDialog = AddErrorLabelDialog(
                mContext, wrongLabel, mViewModel.gradeId, mViewModel.gradeName, mViewModel.gradeUpOrDown
                , mViewModel.subject, mViewModel.underStandLevel, mViewModel.wrongTypes, mViewModel.wrongReasonNote
            )
            // Cancel still saves the dialog's selections into the view model.
            labelDialog?.cancelListener = View.OnClickListener {
                updateDialogData(labelDialog)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            // Confirm saves the selections first, because addErrorToServer validates the view
            // model's values.
            labelDialog?.confirmListener = View.OnClickListener {
                updateDialogData(labelDialog)
                addErrorToServer()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            labelDialog?.show()
        }
    }

    /**
     * Copies every selection from the dialog into the view model. A null dialog does nothing.
     */
    private fun updateDialogData(labelDialog: AddErrorLabelDialog?) {
        labelDialog?.let {
            mViewModel.gradeId = it.gradeId
            mViewModel.gradeName = it.gradeName
            mViewModel.gradeUpOrDown = it.gradeUpOrDown
            mViewModel.subject = it.subject
            mViewModel.underStandLevel = it.underStandLevel
            mViewModel.wrongTypes = it.wrongTypes
            mViewModel.wrongReasonNote = it.wrongReasonNote
        }
    }

    private fun addErrorToServer() {
        if (mViewModel.subject == 0) {
            showToastMsg("你还没有选择学科哦")
            return
        }
        if (mViewModel.underStandLevel == 0) {
            showToastMsg("你还没有选择掌握程度哦")
            return
        }
        // Without a token, it requests one flagged true; the token observer then calls this method
        // again.
        if (mViewModel.qiniuToken.value == null) {
            mViewModel.getQiNiuUploadToken(true)
        } else {
            if (cropResultPath.isNullOrEmpty()) {
                showToastMsg("图片地址不能为空")
                return
            }
            val images = mutableListOf<String>()
            // The crop comes first, followed by answer images in fragment order.
            images.add(cropResultPath!!)
            var text = ""
            supportFragmentManager.fragments.forEach {
                if (it is OriCropResultFragment) {
                    text = it.getAnswerText()
                    images.addAll(it.getAnswerImages())
                }
            }
            // The null check above guarantees a value here. Its second element is the token handed
            // to uploadImage.
            val qiniuToken = mViewModel.qiniuToken.value!!

            mViewModel.uploadImage(mContext, qiniuToken.second, text, images)
        }
    }

    override fun finish() {
        // Flags the view model as cancelled before closing. Both the retake and the success paths
        // close through here.
        mViewModel.isCancelled = true
        super.finish()
    }
}

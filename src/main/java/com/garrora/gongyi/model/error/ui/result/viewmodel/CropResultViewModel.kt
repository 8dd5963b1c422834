/*
 * Compresses and uploads a question's cropped images to Qiniu storage, then saves the question
 * with its grade, subject, error types and understanding level through the repository.
 * getQiNiuUploadToken posts the token with a flag into qiniuToken, and an observer is expected to
 * pass that token to uploadImage. uploadImage uploads the images one by one on the IO dispatcher,
 * collects their URLs and then calls saveErrorQuestion, which posts true to addQueStatus when the
 * save succeeds. isCancelled is shared between these calls and the upload cancellation signal.
 */
package com.garrora.gongyi.model.error.ui.result.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UpCancellationSignal
import com.qiniu.android.storage.UpProgressHandler
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.storage.UploadOptions
import com.garrora.gongyi.model.error.entity.SaveQue
import com.garrora.gongyi.model.error.entity.WrongLabel
import com.garrora.gongyi.sdk.common.QINIU_PIC_SERVER
import com.garrora.gongyi.sdk.common.util.Logger
import com.garrora.gongyi.sdk.common.util.compress.LubanCompressUtil
import com.garrora.gongyi.sdk.common.util.sys.FileUtils
import com.garrora.gongyi.work.base.component.BaseViewModel
import java.io.File
import java.util.HashSet
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CropResultViewModel : BaseViewModel() {

    var gradeId: Int = 0 //年级ID
    var gradeName: String = "" //年级名称
    var subject: Int = 0 //学科
    /**
     * A set, so repeated types are kept once; when empty, null is sent instead of an array.
     */
    var wrongTypes = HashSet<Int>()
    var gradeUpOrDown = 0
    var underStandLevel: Int = 0  //掌握情况  1=完全不理解 2=似懂非懂 3=有些理解 4=完全理解
    var wrongReasonNote: String = "" //掌握情况的备注理由

    /**
     * Created on the first upload and reused by later calls.
     */
    private var uploadManager: UploadManager? = null

    /**
     * Written by the calling thread and by the IO coroutine, and read by the cancellation signal
     * while uploads run; once true, the remaining upload work is cancelled.
     */
    @Volatile
    var isCancelled = false

    var errorLabel = MutableLiveData<WrongLabel>()
    var qiniuToken = MutableLiveData<Pair<Boolean, String>>() //boolean表示是否需要执行upload
    var addQueStatus = MutableLiveData<Boolean>()
    private val oriCropRepsitory by lazy {
        CropResultRepsitory()
    }

    /**
     * Shows the loading dialog, posts the loaded labels to errorLabel, or shows the failure
     * message.
     */
    fun getErrorLabel_2() {
        showLoadingDialog()
        launch({
            val result = oriCropRepsitory.getErrorLabel()
            hideLoadingDialog()
            errorLabel.value = result.data
        }, {
            hideLoadingDialog()
            showToastMessage(it.sMessage)
        })
    }

    /**
     * 图片上传七牛
     */
    fun uploadImage(
        context: Context,
        qiniuUploadToken: String,
        answerText: String,
        allImages: List<String>
    ) {
        //构建一个上传配置
        val zoneConfig = Configuration.Builder()
            .connectTimeout(20)
            .responseTimeout(60)
            .build()

        // The configuration is only applied when the manager is first built, so timeouts set on
        // later calls are ignored.
        if (uploadManager == null) {
            //构建一个重用的uploadManager
            uploadManager = UploadManager(zoneConfig)
        }

        // Reset so that a failure from an earlier call does not cancel this upload.
        isCancelled = false
        showLoadingDialog()

        viewModelScope.launch(Dispatchers.IO) {
            try {
                var titleImage = ""
                // The first image is the question area and the rest are answer areas, so 3 images
                // give 2 answer slots. An empty list makes the size negative, which throws and
                // ends in the failure toast.
                val answerImages = Array(allImages.size - 1) { "" }//题干区域不算在里面
                allImages.forEachIndexed { index, s ->
                    val file = LubanCompressUtil.synCompress(context, s)
                    //如果上传的东西key名字相同，会覆盖原来的
                    val key = UUID.randomUUID().toString().replace("-", "")
                        .plus(FileUtils.getExtensionFull(file.absolutePath))
                    // syncPut blocks, so the images upload strictly in list order.
                    val info = uploadManager?.syncPut(
                        file, key, qiniuUploadToken,
                        UploadOptions(null, null,
                            false,
                            UpProgressHandler { key, percent ->
                                Logger.i("uploadImage key=$key,precent=$percent")
                                // A URL is recorded only at full progress. For example, the image
                                // at index 2 fills answerImages[1].
                                if (percent >= 1) {
                                    //上传完之后删除图片
                                    file.delete()
                                    //赋值对应index的图片资源
                                    if (index == 0) {
                                        titleImage = QINIU_PIC_SERVER + key
                                    } else {
                                        answerImages[index - 1] = QINIU_PIC_SERVER + key
                                    }
                                }
                                // For the second of 3 images at 0.5 progress, the text reads
                                // 图片上传中2/3,上传进度:50%.
                                updateUploadPress("图片上传中${(index + 1)}/${allImages.size},上传进度:${(percent * 100).toInt()}%")
                            }, UpCancellationSignal {
                                isCancelled
                            })
                    )
                    // A missing manager or a failed put stops the loop, so the remaining images
                    // are never uploaded or saved.
                    if (info?.isOK != true) throw IllegalStateException(info?.error)
                }
                // The first local path is passed so the original crop can be deleted after saving.
                saveErrorQuestion(allImages[0], titleImage, answerText, answerImages)
            } catch (e: Exception) {
                e.printStackTrace()
                // The dialog and the toast are UI work, so they are posted to the main dispatcher.
                viewModelScope.launch(Dispatchers.Main) {
                    hideLoadingDialog()
                    showToastMessage("图片上传失败")
                }
                isCancelled = true
            }
        }
    }

    /**
     * 子线程更新上传进度
     */
    internal fun updateUploadPress(message: String) {
        viewModelScope.launch(Dispatchers.Main) {
            showLoadingDialogText(message)
        }
    }

    /**
     * 保存错题
     * [localCropImage]裁剪的原图，服务器不要,只是网络请求完之后要删除
     * [answerImage] 答案区域图片地址集合
     */
    internal fun saveErrorQuestion(
        localCropImage: String,
        titleImage: String,
        answerText: String,
        answerImage: Array<String>
    ) {

        // Sized to the set, so toArray fills it exactly.
        val integers = arrayOfNulls<Int>(wrongTypes.size)

        launch({
            val handleWorkInfoEntity = SaveQue(
                gradeId, gradeUpOrDown, subject, titleImage, answerText, answerImage,
                if (integers.isEmpty()) null else wrongTypes.toArray(integers),
                underStandLevel, wrongReasonNote
            )
            oriCropRepsitory.saveErrorQuestion(handleWorkInfoEntity)
            // The local crop is deleted only after the save succeeds, and is kept if the save
            // fails.
            File(localCropImage).delete()
            showToastMessage("保存成功")
            hideLoadingDialog()
            addQueStatus.value = true
        }, {
            showToastMessage(it.sMessage)
            hideLoadingDialog()
        })
    }

    /**
     * The dialog is shown only when an upload will follow, and it stays open on success because
     * the upload continues it. A null token posts nothing.
     */
    fun getQiNiuUploadToken(isExecUpload: Boolean) {
        if (isExecUpload) {
            showLoadingDialog()
        }
        launch({
            val result = oriCropRepsitory.getQiNiuUploadToken()
            result.data?.let {
                qiniuToken.value = Pair(isExecUpload, it)
            }
        }, {
            // Errors are only reported when the user started an upload.
            if (isExecUpload) {
                showToastMessage(it.sMessage)
                hideLoadingDialog()
            }
        })
    }

}

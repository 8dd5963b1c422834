/*
 * Shows a local image in a crop view where the user can rotate it, close the page, or confirm a
 * crop. The image path, three ids and the camera flags arrive through ARouter injection. Loading
 * the image triggers initCropRect to place a starting crop frame. Confirming shows a loading
 * dialog and crops asynchronously. A successful crop goes to saveCropResult, which writes a PNG
 * off the main thread, routes to the crop result page with the saved path and ids, then finishes
 * this page.
 */
package com.garrora.gongyi.model.error.ui.cut

import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.gongyi.model.error.R
import com.garrora.gongyi.model.error.databinding.XwErrorCutPhotoActivityBinding
import com.garrora.gongyi.sdk.common.ext.dpToPx
import com.garrora.gongyi.sdk.common.util.media.BitmapUtil
import com.garrora.gongyi.sdk.common.util.storage.StorageType
import com.garrora.gongyi.sdk.common.util.storage.StorageUtil
import com.garrora.gongyi.sdk.sensor.SensorEvent
import com.garrora.gongyi.work.base.component.BaseActivity
import com.garrora.gongyi.work.base.component.EmptyViewModel
import com.theartofdev.edmodo.cropper.CropImageView
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.jessyan.autosize.internal.CancelAdapt

class CutPhotoActivity : BaseActivity<EmptyViewModel>(), View.OnClickListener, CancelAdapt {

    //裁剪图片路径
    @Autowired
    @JvmField
    var cutImgPath: String? = null

    @Autowired
    @JvmField
    var gradeId: String = ""

    @Autowired
    @JvmField
    var termId: String = ""

    @Autowired
    @JvmField
    var subjectId: String = ""

    /**
     * Together with screenOrientation, decides both the initial crop frame shape and whether the
     * saved bitmap is rotated.
     */
    @Autowired
    @JvmField
    var isTakePhoto:Boolean = false

    /**
     * Only 90 or 270, and only when isTakePhoto is true, changes behaviour; any other value,
     * including null, is treated as no rotation.
     */
    @Autowired
    @JvmField
    var screenOrientation:Int? = 0

    private lateinit var mView: XwErrorCutPhotoActivityBinding

    /**
     * Cancelled in onDestroy, so a save still running when the page is destroyed does not navigate
     * or finish.
     */
    private val mainScope = MainScope()

    override fun viewModelClass(): Class<EmptyViewModel> = EmptyViewModel::class.java

    override fun initContentView(): View {
        mView = XwErrorCutPhotoActivityBinding.inflate(layoutInflater)
        mView.llRotation.setOnClickListener(this)
        mView.llClosePage.setOnClickListener(this)
        mView.llTakePhone.setOnClickListener(this)
        return mView.root
    }

    override fun initViewData(savedInstanceState: Bundle?) {
        mView.ivCutPhoto.setOnSetImageUriCompleteListener(object : CropImageView.OnSetImageUriCompleteListener {
            override fun onSetImageUriComplete(view: CropImageView, uri: Uri?, e: java.lang.Exception?) {
                if (isFinishing) return
                // Posting defers frame placement until after the view has handled the newly set
                // image; isFinishing is checked again because the page may close in between.
                mView.ivCutPhoto.post {
                    if (isFinishing) return@post
                    initCropRect()
                }
            }
        })
        mView.ivCutPhoto.setOnCropImageCompleteListener(object : CropImageView.OnCropImageCompleteListener {
            override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) {
                // On success the loading dialog stays visible until saveCropResult hides it, so
                // both branches end with it hidden.
                if (result.error == null && result.bitmap != null) {
                    saveCropResult(result.bitmap)
                } else {
                    hideLoadingDialog()
                    showToastMsg("裁剪失败,请重试")
                }
            }
        })

        // An empty or null path only shows a toast; the page stays open with no image.
        if (TextUtils.isEmpty(cutImgPath)) {
            showToastMsg("获取要裁剪图片失败")
        } else {
            mView.ivCutPhoto.setImageUriAsync(Uri.fromFile(File(cutImgPath!!)))
        }
    }

    private fun saveCropResult(resultBitmap: Bitmap) {
        mainScope.launch {
            // Bitmap rotation and file writing run on the IO dispatcher; the saved path is
            // returned to the main thread for navigation.
            val resultPath = withContext(Dispatchers.IO) {
                val writePath = StorageUtil.getWritePath(
                    mContext,
                    "${System.currentTimeMillis()}.png",
                    StorageType.TYPE_TEMP
                )
                var rotateBitmap = resultBitmap
                // A camera shot taken in landscape is rotated by screenOrientation degrees before
                // saving; gallery images are saved as cropped.
                if(isTakePhoto && screenOrientation != null){
                    if(screenOrientation == 90 || screenOrientation == 270){
                        //如果是拍照的话则旋转,否则不旋转
                        rotateBitmap = BitmapUtil.rotateBitmap(resultBitmap, screenOrientation!!)
                    }
                }
                BitmapUtil.saveFile(rotateBitmap, writePath)
                writePath
            }
            hideLoadingDialog()
            ARouter.getInstance().build("/error/cropresult")
                .withString("cropResultPath", resultPath)
                .withString("gradeId", gradeId)
                .withString("termId", termId)
                .withString("subjectId", subjectId)
                .navigation()
            // Finishing after navigating keeps this page out of the back stack.
            finish()
        }
    }

    /**
     * 设置裁切区域(边框)的位置，大小
     */
    fun initCropRect(){
        val wholeImageRect = mView.ivCutPhoto.wholeImageRect

        val width = wholeImageRect.right - wholeImageRect.left
        val height = wholeImageRect.bottom - wholeImageRect.top
        // Landscape camera shots get a tall frame: for a 1000x600 image area, rectHeight is 360
        // and rectWidth 180, giving Rect(410, 120, 590, 480).
        if(isTakePhoto && (screenOrientation == 90 || screenOrientation == 270)){
            //拍照的时候,且屏幕方向是水平的,高度占比为图片区域高度的 0.6
            val rectHeight = height * 0.6
            val rectWidth = rectHeight * 0.5
            val rectLeft = (width - rectWidth)/2
            val rectTop = (height - rectHeight)/2
            mView.ivCutPhoto.cropRect = Rect(rectLeft.toInt(),rectTop.toInt(),rectWidth.toInt()+rectLeft.toInt(),rectHeight.toInt()+rectTop.toInt())
            return
        }
        // Otherwise the frame height is 0.37 of the width, capped at the full height, spans the
        // width minus 20dp on each side, and is centred vertically: width 1000, height 800 gives
        // height 370, top 215, bottom 585.
        val rectTop = 0.37*width

        val newHeight = if(rectTop > height) height.toDouble() else rectTop
        val newSpaceHeight = (height - newHeight)/2
        mView.ivCutPhoto.cropRect = Rect(20.dpToPx,newSpaceHeight.toInt(),(width - 20.dpToPx),newHeight.toInt()+newSpaceHeight.toInt())
    }

    override fun onDestroy() {
        super.onDestroy()
        mainScope.cancel()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.llRotation -> {  //旋转裁剪
                SensorEvent.trackClick("Rotate_picture")
                // Each tap turns the image a further 90 degrees.
                mView.ivCutPhoto.rotateImage(90)
            }

            R.id.llClosePage -> { // 关闭本页面
                SensorEvent.trackClick("picture_close")
                finish()
            }

            R.id.llTakePhone -> { //确定
                SensorEvent.trackClick("Modify_picture")
                // The dialog shown here is hidden either by the crop failure branch or after the
                // file is saved.
                showLoadingDialog()
                mView.ivCutPhoto.getCroppedImageAsync()
            }
        }
    }
}

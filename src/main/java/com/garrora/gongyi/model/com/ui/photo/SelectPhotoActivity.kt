/*
 * Shows a bottom-anchored chooser that lets the user take a new photo with the camera or pick one
 * from the gallery, and posts the chosen file path as a String on the LiveEventBus channel
 * "channel_select_photo" before closing. Each choice first passes a PermissionUtil check and only
 * then launches the external app. The result comes back through onActivityResult: request code
 * 1000 reads the file the camera was told to write, and 1001 resolves a gallery Uri to a path.
 * cameraPhotoOutPath links the launch to the result, so it is saved and restored across
 * recreation.
 */
package com.garrora.gongyi.model.com.ui.photo

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.core.content.FileProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.garrora.gongyi.model.com.R
import com.garrora.gongyi.model.com.databinding.XwcomSelectPhotoActivityBinding
import com.garrora.gongyi.sdk.common.util.media.cameraPhotoDir
import com.garrora.gongyi.sdk.common.util.media.getRealPathFromUriAboveApiAndroidK
import com.garrora.gongyi.sdk.common.util.media.openAlbum
import com.garrora.gongyi.sdk.common.util.sys.FileUri
import com.garrora.gongyi.sdk.per.PermissionListener
import com.garrora.gongyi.sdk.per.PermissionUtil
import com.garrora.gongyi.work.base.component.BaseActivity
import com.garrora.gongyi.work.base.component.EmptyViewModel
import java.io.File

class SelectPhotoActivity : BaseActivity<EmptyViewModel>(), View.OnClickListener {

    private lateinit var mView: XwcomSelectPhotoActivityBinding

    /**
     * Set from the launching intent's extras by the injector; openCamera replaces a null or empty
     * value with a default description before asking for permission.
     */
    @JvmField
    var cameraPerDesc: String? = ""

    @JvmField
    var galleryPerDesc: String? = ""

    // Falls back to the default storage permission text when none was passed in
    fun getGalleryPerDesc(): String {
        if (galleryPerDesc.isNullOrBlank()) {
            galleryPerDesc = "存储权限,开启后才能使用该功能"
        }
        return galleryPerDesc!!
    }

    /**
     * Either a file Uri or, on API 24 and later, a FileProvider content Uri; it is handed to the
     * camera app as EXTRA_OUTPUT.
     */
    var cameraPhotoUri: Uri? = null
    /**
     * Target file for the camera capture, read back when request 1000 returns; it is persisted in
     * onSaveInstanceState because the activity can be recreated while the camera app is in front.
     */
    var cameraPhotoOutPath: String? = null

    override fun viewModelClass(): Class<EmptyViewModel>? {
        return EmptyViewModel::class.java
    }

    override fun initContentView(): View {
        mView = XwcomSelectPhotoActivityBinding.inflate(layoutInflater)
        mView.btnPhotoCamera.setOnClickListener(this)
        mView.btnPhotoCancel.setOnClickListener(this)
        mView.btnPhotoGallery.setOnClickListener(this)
        return mView.root
    }

    override fun initViewData(savedInstanceState: Bundle?) {
        // Pins the window to the bottom edge so the three buttons appear as a panel over the
        // caller.
        window.setGravity(Gravity.BOTTOM)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("camera_photo_out_path", cameraPhotoOutPath)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Restores only when unset, so a path already assigned in this instance is not replaced by
        // the saved one.
        if (cameraPhotoOutPath == null) {
            cameraPhotoOutPath = savedInstanceState.getString("camera_photo_out_path")
        }
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        super.startActivityForResult(intent, requestCode, options)
        // Every launch from this screen, including the camera intent, plays the slide-in
        // animation; finish pairs it with the slide-out.
        overridePendingTransition(R.anim.xw_comm_snack_in, 0)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.xw_comm_snack_out)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnPhotoCamera -> openCamera()
            R.id.btnPhotoCancel -> finish()
            R.id.btnPhotoGallery -> openGallery()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }


    /**
     * 打开相机
     */
    private fun openCamera() {
        // Timestamped name gives each capture its own file, e.g.
        // "<dir>/takephone_1700000000000.png".
        this.cameraPhotoOutPath = cameraPhotoDir(mContext) + "/takephone_" + System.currentTimeMillis() + ".png"
        if (TextUtils.isEmpty(this.cameraPhotoOutPath)) {
            showToastMsg("存储空间不足，无法保存此次多媒体消息")
            finish()
            return
        }
        if (cameraPerDesc.isNullOrEmpty()) {
            cameraPerDesc = "相机权限,开启后才可以使用相册拍照功能"
        }
        // Both descriptions are joined with a comma into one prompt, and the capture is only
        // started from the grant callback.
        PermissionUtil.checkCameraAndSdPermission(this, "$cameraPerDesc,${getGalleryPerDesc()}", object : PermissionListener {
            override fun permisstionGrant() {
                try {
                    val saveTo = File(cameraPhotoOutPath)
                    val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    // A null result means no installed app handles image capture, so a toast is
                    // shown and the screen stays open.
                    if (takePictureIntent.resolveActivity(mContext.packageManager) != null) {
                        val resInfoList =
                            packageManager.queryIntentActivities(takePictureIntent, 0)
                        // Pins the intent to the first handler flagged as a system app; if none is
                        // flagged, the intent stays implicit and the system picks the handler.
                        if (resInfoList != null && resInfoList.size > 0) {
                            for (resolveInfo in resInfoList) {
                                if (resolveInfo.activityInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0) {
                                    val packageName = resolveInfo.activityInfo.packageName
                                    val className = resolveInfo.activityInfo.name
                                    val cn = ComponentName(packageName, className)
                                    takePictureIntent.component = cn
                                    break
                                }
                            }
                        }
                        val newPackage = Build.VERSION.SDK_INT
                        cameraPhotoUri = Uri.fromFile(saveTo)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            this@SelectPhotoActivity.cameraPhotoUri =
                                FileProvider.getUriForFile(
                                    this@SelectPhotoActivity,
                                    FileUri.AUTHORITY,
                                    File(this@SelectPhotoActivity.cameraPhotoUri!!.path!!)
                                )
                        }
                        takePictureIntent.putExtra(
                            MediaStore.EXTRA_OUTPUT,
                            this@SelectPhotoActivity.cameraPhotoUri
                        )
                        // Request code 1000 is the one onActivityResult treats as a camera result.
                        this@SelectPhotoActivity.startActivityForResult(takePictureIntent, 1000)
                    } else {
                        showToastMsg("调用相机失败")
                    }
                } catch (e: ActivityNotFoundException) {
                    //无法从此处启动相机（Android 设备可能缺少相机功能）
                    finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                    showToastMsg("调用相机失败")
                    finish()
                }
            }
        })
    }

    /**
     * 打开系统相册
     */
    private fun openGallery() {
        PermissionUtil.checkSdCardPermission(this, getGalleryPerDesc(), object : PermissionListener {
            override fun permisstionGrant() {
                openAlbum(this@SelectPhotoActivity)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The gallery branch needs RESULT_OK and a non-null data Uri; otherwise nothing is posted
        // and the screen stays open.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            if (data != null && data.data != null) {
                val fileUri = getRealPathFromUriAboveApiAndroidK(mContext, data.data!!)
                LiveEventBus.get("channel_select_photo", String::class.java).post(fileUri)
                finish()
            }
        } else if (requestCode == 1000) {
            // The result code is not checked here; the file's existence decides instead, so a
            // cancelled capture that wrote no file posts nothing and leaves the screen open.
            if (!cameraPhotoOutPath.isNullOrBlank() && File(cameraPhotoOutPath!!).exists()) {
                LiveEventBus.get("channel_select_photo", String::class.java).post(cameraPhotoOutPath)
                finish()
            }
        }
    }

}

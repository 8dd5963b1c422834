/*
 * Lets the user take a photo of a question or pick one from the album, then opens CutPhotoActivity
 * with the image path and closes. Taking a photo checks camera and storage permission and creates
 * a timestamped png under cameraPhotoDir. It keeps the file's path in photoPath and starts the
 * camera with a FileProvider uri for that file. Picking checks storage permission and calls
 * openAlbum. onActivityResult maps request 1000 to the remembered file and request 1001 to the
 * real path of the returned uri. The gradeId, termId and subjectId extras pass through to the crop
 * page. The flash button toggles the torch of the first camera id.
 */
package com.garrora.gongyi.model.error.ui.takephoto

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.core.content.FileProvider
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.garrora.gongyi.model.error.R
import com.garrora.gongyi.model.error.databinding.XwErrorTakePhotoActivityBinding
import com.garrora.gongyi.model.error.ui.cut.CutPhotoActivity
import com.garrora.gongyi.sdk.common.util.media.cameraPhotoDir
import com.garrora.gongyi.sdk.common.util.media.getRealPathFromUriAboveApiAndroidK
import com.garrora.gongyi.sdk.common.util.media.openAlbum
import com.garrora.gongyi.sdk.common.util.sys.FileUri
import com.garrora.gongyi.sdk.per.PermissionListener
import com.garrora.gongyi.sdk.per.PermissionUtil
import com.garrora.gongyi.work.base.component.BaseActivity
import com.garrora.gongyi.work.base.component.EmptyViewModel
import java.io.File
import me.jessyan.autosize.internal.CancelAdapt

/**
 * 错题拍照页: the photo is taken by the system camera (request 1000) or picked from the album
 * (request 1001), then handed to the crop page.
 */
class TakePhotoActivity : BaseActivity<EmptyViewModel>(), View.OnClickListener, CancelAdapt {

    private lateinit var mView: XwErrorTakePhotoActivityBinding
    /**
     * Set before the camera starts, because request 1000 reads the photo from this path, not from
     * the result intent. It is saved and restored so a recreated activity still finds the file.
     */
    private var photoPath: String? = null
    /**
     * Tracks only this page's own torch state. It starts off and flips only after setTorchMode
     * succeeds.
     */
    private var isLightOn = false

    override fun viewModelClass(): Class<EmptyViewModel> = EmptyViewModel::class.java

    override fun initContentView(): View {
        mView = XwErrorTakePhotoActivityBinding.inflate(layoutInflater)
        mView.llClosePage.setOnClickListener(this)
        mView.llFromGrally.setOnClickListener(this)
        mView.llSwitchFlashLight.setOnClickListener(this)
        mView.llTakePhone.setOnClickListener(this)
        return mView.root
    }

    override fun initViewData(savedInstanceState: Bundle?) {
        // Restores the path saved in onSaveInstanceState. On a fresh start it stays null.
        if (savedInstanceState != null) photoPath = savedInstanceState.getString("photoPath")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("photoPath", photoPath)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.llClosePage -> finish()
            // openAlbum runs only once storage permission is granted. Its result arrives in
            // onActivityResult as request 1001.
            R.id.llFromGrally -> PermissionUtil.checkSdCardPermission(this, "存储权限,开启后才可以从相册中选取错题图片", object : PermissionListener {
                override fun permisstionGrant() {
                    openAlbum(this@TakePhotoActivity)
                }
            })
            R.id.llTakePhone -> PermissionUtil.checkCameraAndSdPermission(this, "相机权限,开启后才可以拍照录入错题", object : PermissionListener {
                override fun permisstionGrant() {
                    takePhoto()
                }
            })
            R.id.llSwitchFlashLight -> switchFlashLight()
        }
        // Runs after whichever branch was taken, including close.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun takePhoto() {
        // The millisecond timestamp in the name gives each shot its own file.
        val file = File(cameraPhotoDir(mContext), "takephoto_${System.currentTimeMillis()}.png")
        photoPath = file.absolutePath
        // The write grant lets the camera app write to the FileProvider uri. FileUri.AUTHORITY
        // must name a provider that can serve cameraPhotoDir.
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mContext, FileUri.AUTHORITY, file))
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        try {
            startActivityForResult(intent, 1000)
        } catch (e: ActivityNotFoundException) {
            // With no camera app, photoPath stays set to a file that is never written. The
            // existence check in onActivityResult then skips it.
            showToastMsg("调用相机失败")
        }
    }

    private fun switchFlashLight() {
        try {
            val cameraManager = getSystemService(Context.CAMERA_SERVICE) as CameraManager
            // Takes the first listed id whatever camera it is. If that camera has no flash,
            // setTorchMode throws and the failure toast shows.
            val cameraId = cameraManager.cameraIdList.firstOrNull()
            if (cameraId == null) {
                showToastMsg("没有可用的闪光灯")
                return
            }
            cameraManager.setTorchMode(cameraId, !isLightOn)
            // Flips only after setTorchMode returns, so a failure leaves the state and the icon
            // unchanged.
            isLightOn = !isLightOn
            mView.ivSwitchLight.isSelected = isLightOn
        } catch (e: Exception) {
            showToastMsg("打开闪光灯失败")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled camera or album returns without opening the crop page. photoPath is kept.
        if (resultCode != RESULT_OK) return
        // The file must exist. An OK result from a camera that wrote nothing leaves nothing to
        // crop.
        if (requestCode == 1000 && photoPath != null && File(photoPath!!).exists()) {
            toCutPhoto(photoPath, true)
        } else if (requestCode == 1001 && data?.data != null) {
            // The picked uri is turned into a file path. That path may be null and is passed on as
            // is.
            toCutPhoto(getRealPathFromUriAboveApiAndroidK(mContext, data.data!!), false)
        }
    }

    /**
     * The system camera writes the orientation into the photo, so no screen orientation is passed.
     */
    private fun toCutPhoto(path: String?, isTakePhoto: Boolean) {
        // Missing ids are sent as "". isTakePhoto tells the crop page whether the image came from
        // the camera or the album.
        startActivity(Intent(this, CutPhotoActivity::class.java)
            .putExtra("cutImgPath", path)
            .putExtra("gradeId", intent.getStringExtra("gradeId") ?: "")
            .putExtra("termId", intent.getStringExtra("termId") ?: "")
            .putExtra("subjectId", intent.getStringExtra("subjectId") ?: "")
            .putExtra("isTakePhoto", isTakePhoto))
        // Closing here means going back from the crop page skips this page.
        finish()
    }
}

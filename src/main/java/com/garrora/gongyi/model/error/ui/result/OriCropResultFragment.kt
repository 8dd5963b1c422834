/*
 * Shows a cropped image alongside an optional answer made of typed text and up to eight answer
 * photos. The crop path comes in through the fragment arguments and is loaded into the preview
 * view. Answer photos sit in a 4-column grid whose last cell is a placeholder of imageType 1 while
 * there is room. Tapping the placeholder opens photo selection, and the chosen path returns
 * through the "channel_select_photo" event bus. A host reads the result through getAnswerText and
 * getAnswerImages.
 */
package com.garrora.gongyi.model.error.ui.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.garrora.gongyi.model.error.R
import com.garrora.gongyi.model.error.databinding.XwerrOriCropResultFragmentBinding
import com.garrora.gongyi.model.error.entity.AnswerImg
import com.garrora.gongyi.model.error.ui.result.adapter.OriCropAnserAdapter
import com.garrora.gongyi.sdk.common.ext.getDpToPx
import com.garrora.gongyi.sdk.common.util.media.cameraPhotoDir
import com.garrora.gongyi.sdk.glide.preview.ImagePreView
import com.garrora.gongyi.sdk.glide.util.GlideUtils
import com.garrora.gongyi.work.base.component.BaseFragment
import com.garrora.gongyi.work.base.component.EmptyViewModel
import com.garrora.gongyi.work.widget.decoration.GridDividerItemDecoration
import java.io.File

/**
 * 截图结果展示
 */
class OriCropResultFragment : BaseFragment<EmptyViewModel>(), View.OnClickListener {

    private lateinit var mView: XwerrOriCropResultFragmentBinding
    var cropImgPath: String? = null
    private lateinit var mAdapter: OriCropAnserAdapter

    companion object {
        /**
         * The path is stored under the same "cropImgPath" key that bundleData reads back.
         */
        fun getInstance(cropImgPath: String?): OriCropResultFragment {
            return OriCropResultFragment().apply {
                val bundle = Bundle()
                bundle.putString("cropImgPath", cropImgPath)
                arguments = bundle
            }
        }
    }

    override fun initFragmentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // bundleData, onClick and the answer getters all read this binding, so it must be inflated
        // before any of them run.
        mView = XwerrOriCropResultFragmentBinding.inflate(inflater, container, false)
        mView.ivOrignReult.setOnClickListener(this)
        mView.tvAddAnswer.setOnClickListener(this)
        return mView.root
    }

    override fun viewModelClass(): Class<EmptyViewModel> = EmptyViewModel::class.java

    override fun bundleData(savedInstanceState: Bundle?) {
        cropImgPath = arguments?.getString("cropImgPath")
        val mContext = mContext
        GlideUtils.loadImageView(
            mContext,
            cropImgPath?.toString(),
            mView.ivOrignReult,
            R.drawable.xwgld_common_load_cover_default
        )
        mView.ryAnswers.layoutManager = GridLayoutManager(mContext, 4)
        mView.ryAnswers.addItemDecoration(
            GridDividerItemDecoration(
                getDpToPx(0),
                getDpToPx(20),
                mContext.resources.getColor(R.color.transparent)
            )
        )
        // The grid starts with only the add placeholder, which has an empty path and imageType 1.
        mAdapter = OriCropAnserAdapter(arrayListOf(AnswerImg("", 1)))
        mAdapter.addChildClickViewIds(R.id.llRemoveAnswer)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val inOrDate = adapter.getItem(position) as AnswerImg
            // Photos sit before the placeholder. Their adapter positions therefore match the
            // indices of getAnswerImages, which drops only a trailing placeholder.
            if (inOrDate.imageType == 1) {
                ARouter.getInstance().build("/comm/selectphoto")
                    .withString("cameraPerDesc", "相机权限,开启后才可以使用相机拍照录入答案")
                    .withString(
                        "galleryPerDesc",
                        "存储权限,开启后才从相册中选取图片,使用录入答案功能"
                    )
                    .navigation(this@OriCropResultFragment.mContext)
            } else {
                ImagePreView.previewImage(activity, getAnswerImages(), position)
            }
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.llRemoveAnswer) {
                removeAnswerPic(position)
            }
        }
        mView.ryAnswers.adapter = mAdapter
    }

    /**
     * Removes a real photo at the tapped position. The photo file is deleted only when its path
     * lies under the app's camera photo directory, so gallery picks are left on disk.
     */
    fun removeAnswerPic(removePosition: Int) {
        val data = mAdapter.data
        val removeAnswerImg = data.removeAt(removePosition)
        val cameraPhotoPath = cameraPhotoDir(mContext)
        if (removeAnswerImg.imagePath.contains(cameraPhotoPath)) {
            File(removeAnswerImg.imagePath).delete()
        }
        // A full grid of 8 photos has no placeholder. After removing one, 7 photos remain with a
        // photo last, so the placeholder is appended again.
        if (data[data.size - 1].imageType != 1) {
            data.add(AnswerImg("", 1))
        }
        mAdapter.notifyDataSetChanged()
    }

    override fun observe(savedInstanceState: Bundle?) {
        super.observe(savedInstanceState)
        // Receives the path picked through the selection route. The observer is bound to this
        // fragment's lifecycle.
        LiveEventBus.get("channel_select_photo", String::class.java).observe(this, Observer {
            if (null == it || it.isEmpty()) {
                showToastMsg("获取图片失败")
                return@Observer
            }
            val data = mAdapter.data
            val addImg = AnswerImg(it, 0)
            // The cap is 8 cells. With 7 photos plus the placeholder (size 8), the placeholder is
            // overwritten and the grid ends with 8 photos and no add cell. With 3 photos plus the
            // placeholder (size 4), the new photo is inserted at index 3, just before the
            // placeholder.
            if (data.size >= 8) {
                data[data.size - 1] = addImg
            } else {
                data.add(data.size - 1, addImg)
            }
            mAdapter.notifyDataSetChanged()

        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            //输入答案
            R.id.tvAddAnswer -> {
                // Hides the add-answer button and reveals the answer label, the text field and the
                // photo grid.
                mView.tvAddAnswer.visibility = View.GONE
                mView.tvAnswerLabel.visibility = View.VISIBLE
                mView.etAnswer.visibility = View.VISIBLE
                mView.ryAnswers.visibility = View.VISIBLE
            }

            //查看原图
            R.id.ivOrignReult -> {
                // The original crop image is previewed as a one-item list. A null path is passed
                // as an empty string.
                ImagePreView.previewImage(
                    activity,
                    mutableListOf<String>(
                        cropImgPath ?: ""
                    ), 0
                )
            }
        }
        // The analytics tracking call runs after every click handled here, whichever branch was
        // taken.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Returns the typed answer with surrounding whitespace trimmed.
     */
    fun getAnswerText(): String = mView.etAnswer.text.toString().trim()

    fun getAnswerImages(): List<String> {
        val images = mutableListOf<String>()
        // For example, 3 photos plus the placeholder return 3 paths, and 8 photos with no
        // placeholder return all 8.
        val removeIndex = mAdapter.data.size - 1
        mAdapter.data.forEachIndexed { index, answerImg ->
            // the last item is the "add" placeholder unless the list is full
            if (index != removeIndex || answerImg.imageType != 1) {
                images.add(answerImg.imagePath)
            }
        }
        return images
    }
}

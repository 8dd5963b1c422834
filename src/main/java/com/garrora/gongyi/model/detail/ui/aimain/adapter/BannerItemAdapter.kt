package com.garrora.gongyi.model.detail.ui.aimain.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.garrora.gongyi.model.detail.R
import com.garrora.gongyi.model.detail.entity.BannerBean
import com.garrora.gongyi.sdk.glide.util.GlideUtils
import com.garrora.gongyi.work.widget.roundedimageview.RoundedImageView
import com.youth.banner.adapter.BannerAdapter

/*
* 广告轮播BannerAdapter
* */
class BannerItemAdapter(data: List<BannerBean>) : BannerAdapter<BannerBean, BannerItemAdapter.BannerViewHolder>(data) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.xwdet_ai_home_banner_list_item, parent, false)
        return BannerViewHolder(itemView)
    }

    override fun onBindView(holder: BannerViewHolder, data: BannerBean, position: Int, size: Int) {
        GlideUtils.loadImageView(holder.view.context,data.imgUrl,holder.imageView,R.drawable.xwgld_common_load_cover_default)
        val roundedImageView = holder.itemView.findViewById<RoundedImageView>(R.id.ivBanner)
        // The click target is stored as a tag on the image, the same view as holder.imageView, so
        // a click always opens the URL of the latest bound item.
        roundedImageView.setTag(R.id.img_url,data.contentUrl)
        holder.imageView.setOnClickListener{
            (it.getTag(R.id.img_url))?.let {
                // Opens the shared web page route, passing the content URL as "url".
                ARouter.getInstance().build("/comm/webview").withString("url", it as String).navigation()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    class BannerViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.ivBanner)
    }
}

/*
 * Fills each page of the home carousel with a banner image and makes it clickable. Each bind loads
 * app_img into the page's ImageView and stores app_event_content as a view tag. It also installs a
 * click listener that reads that tag back, reports the click and, when the tag is set, opens the
 * target through XwProtocol.
 */
package com.garrora.gongyi.model.home.ui.tab.home.adapter.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.garrora.gongyi.model.home.R
import com.garrora.gongyi.model.home.ui.entity.HomeBanner
import com.garrora.gongyi.sdk.glide.util.GlideUtils
import com.garrora.gongyi.sdk.sensor.SensorEvent
import com.garrora.gongyi.work.base.protocol.XwProtocol
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.youth.banner.adapter.BannerAdapter

class HomeBannerAdapter(datas: MutableList<HomeBanner>) :
    BannerAdapter<HomeBanner, HomeBannerAdapter.BannerViewHolder>(datas) {

    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Same view as itemView; the click handler takes its context from here.
         */
        var view: View
        val imageView: ImageView

        init {
            this.view = view
            this.imageView = view.findViewById(R.id.ivBanner) as ImageView
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(
            R.layout.xw_model_home_banner_list_item,
            parent,
            false
        )
        return BannerViewHolder(v)
    }

    override fun onBindView(holder: BannerViewHolder, data: HomeBanner, position: Int, size: Int) {
        //图片加载自己实现
        GlideUtils.loadImageView(
            holder.imageView.context,
            data.app_img,
            holder.imageView,
            R.drawable.xwgld_common_load_cover_default
        )

        // The tag is rewritten on every bind, so a recycled page opens the content of the banner
        // it currently shows.
        holder.imageView.setTag(R.id.home_banner_img_url, data.app_event_content);
        holder.imageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val obj = view.getTag(R.id.home_banner_img_url)
                SensorEvent.homeBannerClick()
                // A null tag still counts as a click for both trackers but opens nothing.
                if (obj != null) {
                    XwProtocol.protocolGoActivity(holder.view.context, obj as String?, 0)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        })

    }

}

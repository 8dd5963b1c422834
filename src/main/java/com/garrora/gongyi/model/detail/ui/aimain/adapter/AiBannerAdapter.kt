package com.garrora.gongyi.model.detail.ui.aimain.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.alibaba.android.vlayout.LayoutHelper
import com.garrora.gongyi.model.detail.R
import com.garrora.gongyi.model.detail.entity.BannerBean
import com.garrora.gongyi.work.base.vlayout.BaseDelegateAdapter
import com.garrora.gongyi.work.base.vlayout.BaseViewHolder
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator

class AiBannerAdapter(mContext: Context, mLayoutHelper: LayoutHelper, val lifecycleOwner: LifecycleOwner) :
    BaseDelegateAdapter<AiBannerAdapter.AiBannerViewHolder>(mContext, mLayoutHelper,null) {

    //轮播Banner数据
    var bannerList: List<BannerBean>? = null
        set(value) {
            field = value
            // Every assignment, including null, refreshes the list so the item count and the
            // banner data follow the new value.
            notifyDataSetChanged()
        }

    override fun doOnCreateViewHolder(parent: ViewGroup, viewType: Int): AiBannerViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.xwdet_ai_home_banner_list, parent, false)
        return AiBannerViewHolder(view)
    }

    override fun doOnBindViewHolder(holder: AiBannerViewHolder, position: Int) {
        val banner = holder.view.findViewById<Banner<BannerBean, BannerItemAdapter>>(R.id.bannerViewPager)
        // The banner adapter is created once per view; later binds only swap its data, so the
        // lifecycle observer and indicator are attached once.
        if (banner.adapter==null){
            // Safe to assert: an item is only bound when bannerList is non-null.
            banner.setAdapter(BannerItemAdapter(bannerList!!)).addBannerLifecycleObserver(lifecycleOwner).setIndicator(CircleIndicator(holder.view.context))
        }else{
            banner.adapter.setDatas(bannerList)
        }
    }

    /**
     * The whole carousel is one item; an empty but non-null list still yields one item.
     */
    override fun doGetItemCount(): Int {
        return if (bannerList==null){
            0
        }else{
            1
        }
    }

    class AiBannerViewHolder(view: View) : BaseViewHolder(view)
}

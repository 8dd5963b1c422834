/*
 * Shows the home carousel as one vlayout row that exists only after a banner list is set. The
 * first bind builds a HomeBannerAdapter with a lifecycle observer and a circle indicator, and
 * later binds hand the new list to that same adapter through setDatas.
 */
package com.garrora.gongyi.model.home.ui.tab.home.adapter.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.alibaba.android.vlayout.LayoutHelper
import com.garrora.gongyi.model.home.R
import com.garrora.gongyi.model.home.ui.entity.HomeBanner
import com.garrora.gongyi.model.home.ui.tab.home.adapter.BaseDelegateAdapter
import com.garrora.gongyi.model.home.ui.tab.home.adapter.BaseViewHolder
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator

/**
 *Description 轮播图
 */
class BannerDelegateAdapter(
    mContext: Context,
    mLayoutHelper: LayoutHelper,
    val lifecycleOwner: LifecycleOwner,
) : BaseDelegateAdapter<BannerDelegateAdapter.BannerViewHolder>(
    mContext,
    mLayoutHelper,
    null
) {
    /**
     * Null hides the row: doGetItemCount gives 0 for null and 1 for any list, even an empty one.
     */
    private var bannerList: MutableList<HomeBanner> ?= null

    fun getBannerList(): MutableList<HomeBanner>? {
        return bannerList
    }

    /**
     * notifyDataSetChanged rebinds the row, which is how a new list reaches the Banner.
     */
    fun setBannerList(list: MutableList<HomeBanner>?) {
        bannerList = list
        notifyDataSetChanged()
    }

    override fun doOnCreateViewHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        return BannerViewHolder(
            LayoutInflater.from(mContext).inflate(
                R.layout.xw_model_home_banner_list,
                parent,
                false
            )
        )
    }

    override fun doOnBindViewHolder(
        holder: BannerViewHolder,
        position: Int
    ) {
        val banner = holder.view.findViewById<Banner<HomeBanner, HomeBannerAdapter>>(R.id.bannerViewPager)
        // A missing adapter means this Banner is bound for the first time; bannerList!! holds
        // because a row is bound only while bannerList is non-null.
        if (banner.adapter==null) {
            banner.setAdapter(HomeBannerAdapter(bannerList!!))
                .addBannerLifecycleObserver(lifecycleOwner)
                .setIndicator(CircleIndicator(holder.view.context))
        } else {
            (banner.adapter as HomeBannerAdapter).setDatas(bannerList)
        }

    }

    override fun doGetItemCount(): Int {
        return if (bannerList == null) 0 else 1
    }


    class BannerViewHolder(view: View) : BaseViewHolder(view)
}

/*
 * Page fragment for the video detail pager. It inflates its view binding, registers itself as
 * click listener for llVideoList, and passes each click to SensorsDataAutoTrackHelper. It reads no
 * bundle data and uses VideoDetailFraViewModel as its view model class.
 */
package com.garrora.gongyi.model.detail.ui.detial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.garrora.gongyi.model.detail.R
import com.garrora.gongyi.model.detail.databinding.XwModelDetailVideoFragmentBinding
import com.garrora.gongyi.work.base.component.BaseFragment

/**
==================================
介绍：视频详情fragment
==================================
 */
class VideoDetailFragment : BaseFragment<VideoDetailFraViewModel>(), View.OnClickListener {

    /**
     * Assigned in initFragmentView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mView: XwModelDetailVideoFragmentBinding
    override fun initFragmentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mView = XwModelDetailVideoFragmentBinding.inflate(inflater, container, false)
        mView.llVideoList.setOnClickListener(this)
        return mView.root
    }

    override fun bundleData(savedInstanceState: Bundle?) {
    }

    override fun viewModelClass()= VideoDetailFraViewModel::class.java
    override fun onClick(v: View) {
        when(v.id){
            R.id.llVideoList -> {

            }
        }
        // Called after the when block, so every click is tracked whatever the view id.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}

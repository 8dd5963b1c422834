/*
 * Adds one fixed row to the home page holding two entry views, clAiTeacher and clTakePic, which
 * are registered with addChildClickViewIds on bind. The row has no data of its own.
 */
package com.garrora.gongyi.model.home.ui.tab.home.adapter.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.garrora.gongyi.model.home.R
import com.garrora.gongyi.model.home.ui.tab.home.adapter.BaseDelegateAdapter
import com.garrora.gongyi.model.home.ui.tab.home.adapter.BaseViewHolder

class HomeSdkAdapter(
    mContext: Context,
    mLayoutHelper: LayoutHelper?,
    mLayoutParams: VirtualLayoutManager.LayoutParams? = null,
) : BaseDelegateAdapter<HomeSdkAdapter.SdkViewHolder>(
    mContext,
    mLayoutHelper,
    mLayoutParams
) {
    override fun doOnCreateViewHolder(parent: ViewGroup?, viewType: Int): SdkViewHolder {
        return SdkViewHolder(
            LayoutInflater.from(mContext).inflate(
                R.layout.xw_model_home_sdk,
                parent,
                false
            )
        )

    }

    /**
     * Both ids are registered on every bind, so a newly created holder gets them too.
     */
    override fun doOnBindViewHolder(holder: SdkViewHolder, position: Int) {
        holder.addChildClickViewIds(R.id.clAiTeacher)
        holder.addChildClickViewIds(R.id.clTakePic)
    }

    override fun doGetItemCount(): Int {
        // Returns a constant, so this adapter never hides the row.
        return 1//是否显示
    }

    class SdkViewHolder(view: View) :
        BaseViewHolder(view)
}

/*
 * Sets up the home tab screen. It inflates the binding, passes its recycler view and refresh
 * layout to the base fragment, and turns on pull-to-refresh only. It then attaches an empty/error
 * page whose retry reloads all home data through the view model. The steps must stay in this
 * order: the empty page is bound to smartRefreshLayout, read with !!, only after
 * initSmartRefreshLayout has run.
 */
package com.garrora.gongyi.model.home.ui.tab.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.garrora.gongyi.model.home.R
import com.garrora.gongyi.model.home.databinding.XwModelHomeFragmentBinding
import com.garrora.gongyi.work.base.component.BaseFragment
import com.garrora.gongyi.work.widget.empty.CommonEmpty
import com.garrora.gongyi.work.widget.empty.EmptyLayout
import com.garrora.gongyi.work.widget.empty.EmptyLayoutListener

/**
 * des: 首页
 */
class HomeNewFragment : BaseFragment<HomeViewModel>() {
    /**
     * Assigned in initFragmentView; any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mView : XwModelHomeFragmentBinding

    override fun viewModelClass(): Class<HomeViewModel> = HomeViewModel::class.java

    override fun initFragmentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mView = XwModelHomeFragmentBinding.inflate(inflater, container, false)

        initRecyclerView(mView.root.findViewById<RecyclerView>(R.id.recyclerView))
        initSmartRefreshLayout(mView.root.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout))
        setOnlyPullRefreshListener()
        // Both casts below assume the stored listener is this EmptyLayout; any other listener type
        // would throw ClassCastException.
        setEmptyLayoutListener(EmptyLayout(mContext) as EmptyLayoutListener)
        (emptyLayoutListener as EmptyLayout).initPage(smartRefreshLayout!!)
        (emptyLayoutListener as EmptyLayout).setOnRetryListener(object : CommonEmpty.OnRetryClickListener{
            override fun onRetry() {
                // 首页全部数据
                mViewModel.getHomeAllData()
            }
        })
        return mView.root
    }

    override fun bundleData(savedInstanceState: Bundle?) {

    }
}

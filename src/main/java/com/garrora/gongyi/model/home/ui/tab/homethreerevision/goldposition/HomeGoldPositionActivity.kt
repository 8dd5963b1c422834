/*
 * Screen that lists the courses named by the ids and title passed in through routing extras. It
 * builds the list and refresh layout, starts a visible load, and sends pull-down, load-more and
 * retry to the same ViewModel call. Each value posted to myCollectList refills or extends the
 * adapter. Tapping a row opens the video detail route for that course, and the header back button
 * closes the screen.
 */
package com.garrora.gongyi.model.home.ui.tab.homethreerevision.goldposition

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.garrora.gongyi.model.home.R
import com.garrora.gongyi.model.home.databinding.XwHomeGoldPositionActivityBinding
import com.garrora.gongyi.model.home.ui.entity.HomeGoldClass
import com.garrora.gongyi.work.base.component.BaseActivity
import com.garrora.gongyi.work.widget.empty.CommonEmpty
import com.garrora.gongyi.work.widget.empty.RyEmptyLayout
import com.garrora.gongyi.work.widget.recycleviewadapter.BaseQuickAdapter
import com.garrora.gongyi.work.widget.recycleviewadapter.listener.OnItemClickListener

class HomeGoldPositionActivity : BaseActivity<GoldPositionViewModel>(), View.OnClickListener {
    private lateinit var mView: XwHomeGoldPositionActivityBinding

    lateinit var mAdapter: HomeGoldClassAdapter
    @JvmField
    var title: String = ""
    @JvmField
    var course_ids: String = ""
    var page: Int = 1
    override fun initContentView(): View {
        mView = XwHomeGoldPositionActivityBinding.inflate(layoutInflater)
        initRecyclerView(mView.root.findViewById<RecyclerView>(R.id.recyclerView))
        initSmartRefreshLayout(mView.root.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout))
        return mView.root
    }

    override fun initViewData(savedInstanceState: Bundle?) {
        mView.xwMineMycollecthead.xwHeadTitle.setText(title)
        mView.xwMineMycollecthead.xwHeadBack.setOnClickListener(this)
        mAdapter = HomeGoldClassAdapter(arrayListOf())
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        // The empty layout wraps the adapter and list, and its retry repeats the visible load so
        // the loading, empty or error views can show again.
        setEmptyLayoutListener(RyEmptyLayout(mContext, mAdapter, recyclerView))
        (emptyLayoutListener as RyEmptyLayout).initPage(smartRefreshLayout!!)
        (emptyLayoutListener as RyEmptyLayout).setOnRetryListener(object : CommonEmpty.OnRetryClickListener {
            override fun onRetry() {
                mViewModel.getGoldClassList(true,course_ids)
            }

        })
        recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // getItem may give null, so the courseId passed on can be null.
                val item: HomeGoldClass? = mAdapter.getItem(position)
                // The second extra is a fixed source label that tells the detail screen where the
                // tap came from.
                ARouter.getInstance()
                        .build("/detial/videodetail")
                        .withString("courseId", item?.id)
                        .withString("source","金刚区课程列表")
                        .navigation()
            }

        })
        setOnBothRefreshListener()
        // This first load uses the visible mode, so the empty or error view replaces the list when
        // nothing comes back.
        mViewModel.getGoldClassList(true,course_ids)
    }

    override fun onPullDown() {
        mViewModel.getGoldClassList(false,course_ids)

    }

    /**
     * The request takes no page argument, so this asks for the same list again; the ViewModel
     * turns load-more off after any non-empty result.
     */
    override fun loadMore() {
        mViewModel.getGoldClassList(false,course_ids)
    }

    override fun observe() {
        super.observe()
        mViewModel.myCollectList.observe(this, Observer {
            page = it.first
            // Page 1 replaces all rows with setList. Any other page appends its non-empty items
            // and then redraws the whole list.
            if (page == 1) {
                mAdapter.setList(it.second)
            } else {
                if (!it.second.isNullOrEmpty()) {
                    mAdapter.data.addAll(it.second)
                }
                mAdapter.notifyDataSetChanged()
            }
        })
    }

    override fun viewModelClass(): Class<GoldPositionViewModel>? {
        return GoldPositionViewModel::class.java

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.xw_head_back -> {
                finish()
            }

        }
    }
}

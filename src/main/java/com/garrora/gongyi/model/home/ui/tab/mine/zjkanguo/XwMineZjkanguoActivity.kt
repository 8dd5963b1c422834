/*
 * Shows a paged, pull-to-refresh list of ZjkanguoBean rows from ZjKanguoViewModel and opens the
 * detail route for a tapped row. initContentView has to run before initViewData, because it hands
 * over the recycler and refresh views that initViewData then configures. Requests go out through
 * getzjkanguoList, and rows come back only through the zjkanguoList LiveData watched in observe().
 * That observer is where page catches up with the page actually loaded.
 */
package com.garrora.gongyi.model.home.ui.tab.mine.zjkanguo

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.garrora.gongyi.model.home.R
import com.garrora.gongyi.model.home.databinding.ActivityXwMineZjkanguoBinding
import com.garrora.gongyi.model.home.ui.entity.ZjkanguoBean
import com.garrora.gongyi.work.base.component.BaseActivity
import com.garrora.gongyi.work.widget.empty.CommonEmpty
import com.garrora.gongyi.work.widget.empty.RyEmptyLayout
import com.garrora.gongyi.work.widget.recycleviewadapter.BaseQuickAdapter
import com.garrora.gongyi.work.widget.recycleviewadapter.listener.OnItemClickListener

class XwMineZjkanguoActivity : BaseActivity<ZjKanguoViewModel>(),View.OnClickListener{
    private lateinit var mView: ActivityXwMineZjkanguoBinding
    override fun initContentView(): View {
        mView = ActivityXwMineZjkanguoBinding.inflate(layoutInflater)
        // The base class keeps these views, and later code reaches them through its recyclerView
        // and smartRefreshLayout properties.
        initRecyclerView(mView.root.findViewById(R.id.recyclerView))
        initSmartRefreshLayout(mView.root.findViewById(R.id.smartRefreshLayout))
        return mView.root
    }

    override fun initViewData(savedInstanceState: Bundle?) {
        mView.xwMineZjkanguohead.xwHeadTitle?.text="最近看过"
        mView.xwMineZjkanguohead.xwHeadBack.setOnClickListener(this)
        // The adapter starts with an empty list, and rows only arrive through observe().
        mAdapter = ZjKanguoAdapter(ArrayList<ZjkanguoBean>())
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        setEmptyLayoutListener(RyEmptyLayout(mContext,mAdapter, recyclerView))
        (emptyLayoutListener as RyEmptyLayout).initPage(smartRefreshLayout!!)
        (emptyLayoutListener as RyEmptyLayout).setOnRetryListener(object : CommonEmpty.OnRetryClickListener {
            // Retry starts again from page 1 in loading mode, so an empty reply can bring the
            // empty view back.
            override fun onRetry() {
                page = 1
                getMViewModel().getzjkanguoList(true, page)
            }

        })
        recyclerView.adapter=mAdapter
        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // getItem can return null, so id and cla_id may be passed as null, while source is
                // always "history".
                val item = mAdapter.getItem(position)
                ARouter.getInstance().build("/detial/videodetail")
                    .withString("videoId",item?.id)
                    .withString("claId",item?.cla_id)
                    .withString("source","history")
                    .navigation()
            }
        })
        page=1
        setOnBothRefreshListener()
        // The first load passes true so that the loading, empty and error views can show.
        getMViewModel().getzjkanguoList(true,page)
    }

    lateinit var mAdapter: ZjKanguoAdapter
    override fun onPullDown() {
        // Pull-down passes false, so there is no loading view, and an empty first page posts
        // nothing, leaving the current rows in place. page is left for observe() to set.
        getMViewModel().getzjkanguoList(false, 1)
    }

    var page: Int = 1
    /**
     * Asks for the page after the last one received. page only moves when observe() gets rows, so
     * if page 3 comes back empty after page 2, page stays 2 and the next scroll asks for 3 again.
     */
    override fun loadMore() {
        getMViewModel().getzjkanguoList(false, page + 1)
    }

    override fun viewModelClass(): Class<ZjKanguoViewModel> {
        return ZjKanguoViewModel::class.java
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.xw_head_back) {
            this.finish()
        }
        // Tracking runs on every click, including the back button after finish().
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun observe() {
        super.observe()
        (getMViewModel() as ZjKanguoViewModel).zjkanguoList.observe(this) {
            // page takes the number of the page that was delivered, so a loadMore reply for page 3
            // sets it to 3.
            this.page = it.first
            // Page 1, from the first load, a pull-down or a retry, replaces every row. Any other
            // page is appended, and the whole list is redrawn.
            if (it.first == 1) {
                mAdapter.setList(it.second)
            } else {
                if (it.second != null) {
                    mAdapter.data.addAll(it.second!!)
                }
                mAdapter.notifyDataSetChanged()
            }
        }
    }
}

/*
 * Shows the user's collected items as a paged list with pull-to-refresh and load-more.
 * initContentView inflates the binding and hands the list and refresh views to base-class setup.
 * initViewData then installs the adapter, the empty/error layout with retry, and item clicks, and
 * requests page 1. observe either replaces or appends adapter data whenever the ViewModel posts a
 * (page, list) pair.
 */
package com.garrora.gongyi.model.home.ui.tab.mine.mycollect

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.garrora.gongyi.model.home.R
import com.garrora.gongyi.model.home.databinding.ActivityXwMineMyCollectBinding
import com.garrora.gongyi.model.home.ui.entity.MineMyCollectBean
import com.garrora.gongyi.work.base.component.BaseActivity
import com.garrora.gongyi.work.widget.empty.CommonEmpty
import com.garrora.gongyi.work.widget.empty.RyEmptyLayout
import com.garrora.gongyi.work.widget.recycleviewadapter.BaseQuickAdapter
import com.garrora.gongyi.work.widget.recycleviewadapter.listener.OnItemClickListener

/**
 *@explain 我的收藏
 *
 */
class XwMineMyCollectActivity : BaseActivity<MyCollectViewModel>(), View.OnClickListener {

    lateinit var mAdapter: MyCollectAdapter   //我的收藏适配器
    private lateinit var mView: ActivityXwMineMyCollectBinding
    /**
     * Holds the last page number that actually delivered data. loadMore asks for page + 1, and
     * because empty pages are never posted, a failed or empty load-more leaves it unchanged.
     */
    var page = 1

    override fun initContentView(): View {
        mView = ActivityXwMineMyCollectBinding.inflate(layoutInflater)
        // Both views are looked up by id and passed to base-class setup before initViewData uses
        // recyclerView and smartRefreshLayout.
        initRecyclerView(mView.root.findViewById(R.id.recyclerView))
        initSmartRefreshLayout(mView.root.findViewById(R.id.smartRefreshLayout))
        return mView.root

    }

    override fun initViewData(savedInstanceState: Bundle?) {
        mView.xwMineMycollecthead.xwHeadTitle.text = "我的收藏"
        mView.xwMineMycollecthead.xwHeadBack.setOnClickListener(this)

        var taskList: ArrayList<MineMyCollectBean?> = ArrayList()
        // The adapter starts empty and is filled only by the myCollectList observer.
        mAdapter = MyCollectAdapter(taskList)
        recyclerView.layoutManager = LinearLayoutManager(mContext)//设置线性管理器
                // The empty layout wraps the adapter and list and is tied to the refresh layout.
                // Its retry resets page to 1 and reloads with the loading view shown.
                setEmptyLayoutListener(
                    RyEmptyLayout(mContext, mAdapter, recyclerView as ViewGroup)
                )
                (emptyLayoutListener as RyEmptyLayout).initPage(smartRefreshLayout!!)
                (emptyLayoutListener as RyEmptyLayout).setOnRetryListener(object :
                    CommonEmpty.OnRetryClickListener {
                    override fun onRetry() {
                        page = 1
                        mViewModel!!.getmyCollectList(true, page)
                    }


                })
                recyclerView.adapter = mAdapter
                mAdapter.setOnItemClickListener(object : OnItemClickListener {
                    override fun onItemClick(
                        adapter: BaseQuickAdapter<*, *>,
                        view: View,
                        position: Int
                    ) {
                        var itemBean = mAdapter.getItem(position)

                        // Opens the detail route with the item's res_id as videoId and
                        // "Collection" as source. If getItem returns null, videoId is null.
                        ARouter.getInstance().build("/detial/videodetail")
                            .withString("videoId", itemBean?.res_id)
                            .withString("source", "Collection")
                            .navigation()


                    }

                })
        page = 1
        setOnBothRefreshListener()
        mViewModel!!.getmyCollectList(true, page)


    }

    override fun onPullDown() {
        // Pull-down always requests page 1 without the loading view. The observer then sets page
        // back to 1 if data arrives.
        mViewModel!!.getmyCollectList(false, 1)
    }

    override fun loadMore() {
        // For example, with page at 3 this requests page 4.
        mViewModel!!.getmyCollectList(false, page + 1)

    }


    override fun observe() {
        super.observe()
        mViewModel!!.myCollectList.observe(this, object : Observer<Pair<Int, ArrayList<MineMyCollectBean>?>> {
            override fun onChanged(it: Pair<Int, ArrayList<MineMyCollectBean>?>) {
                page = it.first
                // Page 1 replaces the whole list through setList. Later pages are appended to the
                // existing data, and the entire list is redrawn with notifyDataSetChanged.
                if(page == 1) {
                    mAdapter.setList(it.second)
                }else {
                    if(it.second != null) mAdapter.data.addAll(it.second!!)
                    mAdapter.notifyDataSetChanged()
                }

            }
        })
    }

    override fun viewModelClass(): Class<MyCollectViewModel> {
        return MyCollectViewModel::class.java
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.xw_head_back -> {

                finish()
            }

        }
        // The click is reported to the analytics helper after the back button has been handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)


    }


}

/*
 * Shows a paged list of video courses for the subject id passed in the arguments under "cid",
 * loading each page through the view model and showing it with the adapter. bundleData sets up the
 * adapter, the empty layout with its retry action and the item click, then requests page 1.
 * Pull-down asks again for page 1, and loadMore asks for the page after the current one. The
 * observer takes the page number from each result, replacing the list for page 1 and appending any
 * later page.
 */
package com.garrora.gongyi.model.home.ui.tab.videoclass.videoclasscurriculum

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.gongyi.model.home.R
import com.garrora.gongyi.model.home.databinding.FragmentVideoClassCurriculumBinding
import com.garrora.gongyi.model.home.ui.tab.videoclass.adapter.VideoClassCueeiculumAdapter
import com.garrora.gongyi.sdk.sensor.SensorEvent
import com.garrora.gongyi.work.base.component.BaseFragment
import com.garrora.gongyi.work.widget.empty.CommonEmpty
import com.garrora.gongyi.work.widget.empty.RyEmptyLayout
import com.garrora.gongyi.work.widget.recycleviewadapter.BaseQuickAdapter
import com.garrora.gongyi.work.widget.recycleviewadapter.listener.OnItemClickListener

class VideoClassCurriculumFragment : BaseFragment<VideoClassCurriculumViewModel>() {

    /**
     * Page number of the last result the observer received; loadMore asks for page+1, so after
     * page 3 has arrived the next request is for page 4.
     */
    var page = 1

    lateinit var mAdapter:VideoClassCueeiculumAdapter

    lateinit var mView: FragmentVideoClassCurriculumBinding

    /**
     * Subject id read in bundleData and sent with every list request, so it must be set before any
     * load runs.
     */
    lateinit var cid:String

    override fun viewModelClass(): Class<VideoClassCurriculumViewModel> {
        return VideoClassCurriculumViewModel::class.java
    }

    override fun initFragmentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mView = FragmentVideoClassCurriculumBinding.inflate(inflater,container,false)
        initRecyclerView(mView.root.findViewById(R.id.recyclerView))
        initSmartRefreshLayout(mView.root.findViewById(R.id.smartRefreshLayout))
        return mView.root
    }

    override fun bundleData(savedInstanceState: Bundle?) {
        cid = arguments?.getString("cid").toString()
        mAdapter = VideoClassCueeiculumAdapter(ArrayList())
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        // The empty layout takes the adapter, so it can only be built after mAdapter exists; its
        // retry starts again from page 1 with loading shown.
        emptyLayoutListener = RyEmptyLayout(mContext, mAdapter, recyclerView as ViewGroup)
        (emptyLayoutListener as RyEmptyLayout).initPage(smartRefreshLayout!!)
        (emptyLayoutListener as RyEmptyLayout).setOnRetryListener(object : CommonEmpty.OnRetryClickListener{
            override fun onRetry() {
                page = 1
                mViewModel.getvideoclasscurriculumList(true,cid,page)
            }
        })
        recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                val item = mAdapter.getItem(position)
                // Missing id, title or collection fields are sent to the tracking event as empty
                // strings.
                SensorEvent.courseClick(item.id ?: "", item.title ?: "",item.resource_muster ?: "", item.muster_title ?: "", "", "")
                // Opens the detail screen with the course id, an empty claId and the source marker
                // "course_list".
                ARouter.getInstance()
                    .build("/detial/videodetail")
                    .withString("courseId", item?.id)
                    .withString("claId","")
                    .withString("source","course_list")
                    .navigation()
            }
        })

        // Resetting page before the first request makes a later loadMore ask for page 2.
        page = 1
        setOnBothRefreshListener()
        mViewModel.getvideoclasscurriculumList(true,cid,page)
    }

    override fun onPullDown() {
        page = 1
        mViewModel.getvideoclasscurriculumList(isShowLoading = true,cid,1)
    }

    override fun loadMore() {
        // page is not changed here; it only moves when the observer gets a result, so after a
        // failed load the next loadMore asks for the same page again.
        mViewModel.getvideoclasscurriculumList(isShowLoading = false,cid,page+1)
    }

    override fun observe(savedInstanceState: Bundle?) {
        super.observe(savedInstanceState)
        mViewModel.videoclasscurriculumList.observe(this, Observer {
            // The page number comes from the result pair, not from the request, so page follows
            // whatever page the view model reports.
            page = it.first
            // first page replaces the list, later pages are appended
            if(it.first == 1)
                mAdapter.setList(it.second)
            else
                it.second?.let { it1 -> mAdapter.addData(it1) }
        })
    }

}

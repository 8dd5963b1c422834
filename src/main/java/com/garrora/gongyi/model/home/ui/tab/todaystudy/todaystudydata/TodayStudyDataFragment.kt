/*
 * Shows today's study data as one vlayout list made of a top block, a label row, a task list and a
 * trailing footer, each with its own adapter inside a single DelegateAdapter. initFragmentView
 * inflates the binding and sets up pull-to-refresh and an empty layout whose retry reloads.
 * bundleData builds the adapters and requests the first load. Results from the view model's two
 * LiveData streams reach the adapters through forever-observers, which onDestroy removes.
 * Event-bus messages for grade change, login and logout trigger a reload, and every request is
 * keyed by todayDate().
 */
package com.garrora.gongyi.model.home.ui.tab.todaystudy.todaystudydata

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.garrora.gongyi.model.home.R
import com.garrora.gongyi.model.home.databinding.XwModelTodaystudyDataFragmentBinding
import com.garrora.gongyi.model.home.ui.entity.todaystudy.TodayStudyTask
import com.garrora.gongyi.model.home.ui.entity.todaystudy.TodayStudyTaskBean
import com.garrora.gongyi.model.home.ui.tab.home.adapter.home.HomeNoMoreAdapter
import com.garrora.gongyi.work.base.component.BaseFragment
import com.garrora.gongyi.work.widget.empty.CommonEmpty
import com.garrora.gongyi.work.widget.empty.EmptyLayout
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TodayStudyDataFragment : BaseFragment<TodayStudyDataViewModel>(){
    private val mAdapters: MutableList<DelegateAdapter.Adapter<*>> = ArrayList()
    private lateinit var delegateAdapter: DelegateAdapter
    private lateinit var todayStudyTopAdpter: TodayStudyDataTopAdapter
    private lateinit var todayStudyLableAdapter: TodayStudyDataLabelAdapter
    private lateinit var todayStudyRlvAdpter: TodayStudyDataRlvAdapter
    lateinit var mView: XwModelTodaystudyDataFragmentBinding
    /**
     * The isInitialized guard drops any value delivered before bundleData has created the
     * adapters, instead of throwing on an unset lateinit.
     */
    var todayStudyTopObserver = Observer<TodayStudyTask> { it ->
        if (this::todayStudyTopAdpter.isInitialized) {
            todayStudyTopAdpter.setTopList(it)
        }
    }
    var todayStudyRlvListObserver = Observer<List<TodayStudyTaskBean>> {
        // Only the label adapter is checked, but bundleData creates the task adapter in the same
        // pass, so both are set together.
        if(this::todayStudyLableAdapter.isInitialized){
            it?.apply {
                // A null or empty result returns early, leaving the label and any list already
                // shown untouched.
                if (this.size == 0) return@apply
                todayStudyLableAdapter.apply {
                    // The label is filled only once, on the first non-empty result, which makes
                    // the label adapter report one row from then on.
                    if (label.isNullOrEmpty()) {
                        label = "今日目标"
                    }
                }
                todayStudyRlvAdpter.setRlvList(it)
            }

        }

    }

    override fun initFragmentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
         mView = XwModelTodaystudyDataFragmentBinding.inflate(inflater, container, false)
        val recyclerView = mView.root.findViewById<RecyclerView>(R.id.recyclerView)
        initRecyclerView(recyclerView)
        initSmartRefreshLayout(mView.root.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout))
        setOnlyPullRefreshListener()
        setEmptyLayoutListener(EmptyLayout(mContext))
        (emptyLayoutListener as EmptyLayout).initPage(smartRefreshLayout!!)
        (emptyLayoutListener as EmptyLayout).setOnRetryListener(object :CommonEmpty.OnRetryClickListener{
            override fun onRetry() {
                // Retry asks again with the current date, so it reloads the same data the first
                // load requested.
                mViewModel.getTodayStudyData(todayDate())

            }
        })

        return mView.root
    }

    override fun viewModelClass(): Class<TodayStudyDataViewModel> {
        return TodayStudyDataViewModel::class.java
    }
    override fun bundleData(savedInstanceState: Bundle?) {
        // activity!! throws if the fragment is not attached when this runs.
        val layoutManager = VirtualLayoutManager(activity!!)
        recyclerView.layoutManager = layoutManager
        todayStudyTopAdpter = TodayStudyDataTopAdapter(mContext, LinearLayoutHelper())
        todayStudyLableAdapter = TodayStudyDataLabelAdapter(mContext, LinearLayoutHelper())
        todayStudyRlvAdpter = TodayStudyDataRlvAdapter(mContext, LinearLayoutHelper())
        // Clearing first keeps a repeated bundleData from stacking a second set of sections.
        if (mAdapters.size != 0) mAdapters.clear()
        mAdapters.add(todayStudyTopAdpter)
        mAdapters.add(todayStudyLableAdapter)
        mAdapters.add(todayStudyRlvAdpter)
        // The order of mAdapters fixes the order of the sections on screen: top, label, tasks,
        // footer.
        mAdapters.add(HomeNoMoreAdapter(mContext,LinearLayoutHelper()))
        delegateAdapter = DelegateAdapter(layoutManager)
        delegateAdapter.setAdapters(mAdapters)
        recyclerView.adapter = delegateAdapter
        mViewModel.getTodayStudyData(todayDate())
    }


    override fun observe(savedInstanceState: Bundle?) {
        super.observe(savedInstanceState)
        // observeForever is not tied to a lifecycle, so these observers stay active until
        // onDestroy removes them.
        mViewModel.todayStudyDataList.observeForever(todayStudyTopObserver)
        mViewModel.todayStudyRlvList.observeForever(todayStudyRlvListObserver)
        // A grade change reloads whatever its payload is; the login and logout channels below
        // reload only when the payload is true.
        LiveEventBus.get("channel_user_grade_change", String::class.java).observe(this, Observer<String> {
            mAdapters.clear()
            mViewModel.getTodayStudyData(todayDate())

        })
        LiveEventBus.get("channel_login_success", Boolean::class.java).observe(this, Observer<Boolean> {
            if(it){
                mAdapters.clear()
                mViewModel.getTodayStudyData(todayDate())
            }
        })
        LiveEventBus.get("channel_exit_login", Boolean::class.java).observe(this, Observer<Boolean> {
            if(it){
                mAdapters.clear()
                mViewModel.getTodayStudyData(todayDate())
            }
        })
    }

    override fun onPullDown() {
        mViewModel.onPullDown(todayDate())
    }

    /**
     * Locale.US keeps the digits and format fixed to yyyy-MM-dd on any device locale. The date is
     * computed on each call, so a reload after midnight asks for the new day.
     */
    private fun todayDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    override fun onDestroy() {
        super.onDestroy()
        mViewModel.todayStudyDataList.removeObserver(todayStudyTopObserver)
        mViewModel.todayStudyRlvList.removeObserver(todayStudyRlvListObserver)

    }

    /**
     * Builds a new fragment with an empty arguments Bundle, and must be called on an existing
     * instance.
     */
    fun newInstance(): TodayStudyDataFragment {
        val args = Bundle()
        val fragment = TodayStudyDataFragment()
        fragment.arguments = args
        return fragment
    }
}

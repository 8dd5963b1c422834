/*
 * Stacks four sections (study progress header, last task, recommended book, banner) in one
 * RecyclerView through a vlayout DelegateAdapter. initViewData builds the adapters, wires their
 * clicks to ARouter pages and asks the view model to load each section, while observe() pushes
 * each LiveData result into its adapter. The grade chosen in the picker is stored in UserPreHelper
 * and drives the recommendation request, so changing it rebinds the header and reloads the
 * recommended book.
 */
package com.garrora.gongyi.model.detail.ui.aimain

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.garrora.gongyi.model.detail.R
import com.garrora.gongyi.model.detail.databinding.XwModelDetailAiMainActivityBinding
import com.garrora.gongyi.model.detail.entity.BookBean
import com.garrora.gongyi.model.detail.entity.StudyBean
import com.garrora.gongyi.model.detail.entity.TaskBean
import com.garrora.gongyi.model.detail.ui.aimain.adapter.AiBannerAdapter
import com.garrora.gongyi.model.detail.ui.aimain.adapter.HomeHeaderAdapter
import com.garrora.gongyi.model.detail.ui.aimain.adapter.HomeHistorydAdapter
import com.garrora.gongyi.model.detail.ui.aimain.adapter.HomeRecommenddAdapter
import com.garrora.gongyi.sdk.common.ext.dpToPx
import com.garrora.gongyi.work.base.component.BaseActivity
import com.garrora.gongyi.work.base.sp.UserPreHelper
import com.garrora.gongyi.work.base.vlayout.BaseDelegateAdapter
import com.garrora.gongyi.work.base.vlayout.inter.OnItemChildClickListener
import com.garrora.gongyi.work.base.vlayout.inter.OnItemClickListener

class AiMainActivity : BaseActivity<AiMainViewModel>() {

    private val mAdapters = mutableListOf<DelegateAdapter.Adapter<*>>()


    /**
     * The click handlers and the observers in observe() dereference these, so they must be
     * assigned in initViewData before any LiveData delivers a value or a click arrives.
     */
    lateinit var headAdapter: HomeHeaderAdapter

    lateinit var recommenddAdapter: HomeRecommenddAdapter

    lateinit var historyAdapter: HomeHistorydAdapter

    lateinit var aiBannerAdapter: AiBannerAdapter

    /**
     * Inflated in initContentView; initViewData reads mView.recyclerView, which throws if the
     * binding is not yet assigned.
     */
    lateinit var mView: XwModelDetailAiMainActivityBinding

    override fun viewModelClass(): Class<AiMainViewModel> =
        AiMainViewModel::class.java

    override fun initContentView(): View {
        mView = XwModelDetailAiMainActivityBinding.inflate(layoutInflater)
        return mView.root
    }

    override fun initViewData(savedInstanceState: Bundle?) {

        val virtualLayoutManager = VirtualLayoutManager(mContext)
        mView.recyclerView.layoutManager = virtualLayoutManager

        headAdapter = HomeHeaderAdapter(mContext)
        headAdapter.onItemChildClickListener = object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseDelegateAdapter<*>,
                view: View,
                position: Int
            ) {
                // Dispatches on the id of the clicked child view; ids not listed here are ignored.
                when (view.id) {

                    R.id.tv_grade -> {  //切换年级
                        showGradePickView()
                    }
                    R.id.ivBack -> { //退出页面
                        finish()
                    }
                    R.id.cv_score_task -> {
                        // Opens the lesson history only once the header holds a StudyBean, passing
                        // its average score and finished task count; before study progress arrives
                        // the click does nothing.
                        if (headAdapter.mStudyBean != null) {
                            ARouter.getInstance()
                                .build("/detial/lessonhistory")
                                .withInt("averageScore", headAdapter.mStudyBean.averageScore)
                                .withInt("taskNum",headAdapter.mStudyBean.finishTask)
                                .navigation()
                        }

                    }
                }
            }

        }
        historyAdapter = HomeHistorydAdapter(mContext)
        historyAdapter.onItemClickListener = object : OnItemClickListener {
            // Position is ignored: the click always opens the single task held in
            // historyAdapter.mTaskBean, with its id and grade.
            override fun onItemClick(adapter: BaseDelegateAdapter<*>, view: View, position: Int) {
                //跳转到做题界面
                ARouter.getInstance()
                    .build("/detial/lessonlearn")
                    .withInt("taskId", historyAdapter.mTaskBean.TaskId)
                    .withInt("grade", historyAdapter.mTaskBean.Grade)
                    .navigation()

            }
        }

        recommenddAdapter = HomeRecommenddAdapter(mContext)
        recommenddAdapter.onItemClickListener = object : OnItemClickListener {
            override fun onItemClick(adapter: BaseDelegateAdapter<*>, view: View, position: Int) {
                goAllBookPage()
            }
        }
        // Child clicks and whole-item clicks lead to the same page, so every tap on the
        // recommendation goes through goAllBookPage.
        recommenddAdapter.onItemChildClickListener = object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseDelegateAdapter<*>,
                view: View,
                position: Int
            ) {
                goAllBookPage()
            }
        }

        // The banner gets its own LinearLayoutHelper with a 15dp top margin, separating it from
        // the recommendation above it.
        val helper = LinearLayoutHelper()
        helper.setMarginTop(15.dpToPx)
        aiBannerAdapter = AiBannerAdapter(mContext, helper, this)

        // The order of adding fixes the order of sections from top to bottom: header, history,
        // recommendation, banner.
        mAdapters.add(headAdapter)
        mAdapters.add(historyAdapter)
        mAdapters.add(recommenddAdapter)
        mAdapters.add(aiBannerAdapter)

        val delegateAdapter = DelegateAdapter(virtualLayoutManager)
        delegateAdapter.setAdapters(mAdapters)
        mView.recyclerView.adapter = delegateAdapter

        //刷新数据
        mViewModel.updateContinuesDay()

        mViewModel.getStudy() //这个接口返回用户的学习进度

        mViewModel.getHistoryData()

        mViewModel.getBanners()

        // Loaded through getRecomandBook so the same request can be repeated after the grade
        // changes.
        getRecomandBook()


    }

    /**
     * Navigates only when both the recommendation and its recomendInfo are present; otherwise the
     * tap does nothing. BookId is sent as a string extra.
     */
    private fun goAllBookPage() {
        if (recommenddAdapter.mRecommondData != null) {
            if (recommenddAdapter.mRecommondData.recomendInfo != null) {
                ARouter.getInstance()
                    .build("/detail/allcourse")
                    .withString(
                        "bookId",
                        recommenddAdapter.mRecommondData.recomendInfo.BookId.toString()
                    )
                    .navigation()
            }
        }
    }

    override fun observe() {
        super.observe()
        mViewModel.studyProgress.observe(this, object : Observer<StudyBean?> {
            override fun onChanged(bean: StudyBean?) {
                headAdapter.setData(bean)
            }
        })
        mViewModel.recommand.observe(this, object : Observer<BookBean> {
            override fun onChanged(bean: BookBean) {
                recommenddAdapter.setData(bean)
            }
        })
        // Every history emission also marks the recommendation adapter as having history, even
        // when the emitted bean is null.
        mViewModel.studyHistory.observe(this, object : Observer<TaskBean?> {
            override fun onChanged(bean: TaskBean?) {
                this@AiMainActivity.historyAdapter.setData(bean)
                this@AiMainActivity.recommenddAdapter.setExsitStudyHistory(true)
            }
        })
    }

    private fun getRecomandBook() {

        // Reads the stored grade at call time, so a request made right after the picker writes a
        // new value uses that new grade.
        mViewModel.getRecommendInfo(UserPreHelper.getInstance().aiPageGrade)
    }


    private fun showGradePickView() {
        // The picker options are the grade_list entries; the stored grade is the selected index,
        // for example picking the third entry saves 2.
        val arrays = resources.getStringArray(R.array.grade_list);
        val gradeList = arrays.toList()
        val pvOptions: OptionsPickerView<out Any> =
            OptionsPickerBuilder(mContext, object : OnOptionsSelectListener {
                override fun onOptionsSelect(
                    options1: Int,
                    options2: Int,
                    options3: Int,
                    v: View?
                ) {
                    UserPreHelper.getInstance().aiPageGrade = options1
                    // Rebinds the whole header so it can reflect the newly stored grade, then
                    // requests the recommendation for that grade.
                    headAdapter.notifyDataSetChanged()
                    getRecomandBook()

                }
            }).build()
        // The picker is declared with a wildcard type, so the list is cast to List<Nothing> to
        // satisfy setPicker; the strings pass through unchanged at runtime because generics are
        // erased.
        @Suppress("UNCHECKED_CAST")
        pvOptions.setPicker(gradeList as List<Nothing>)
        pvOptions.show()
    }

}

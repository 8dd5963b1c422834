/*
 * Shows the user's lesson history: a header with the average score and completed task count taken
 * from ARouter extras, above a list of TaskBean rows loaded by LearnHistoryViewModel. initViewData
 * relies on mView, which initContentView sets. It builds the adapter, empty layout and header,
 * then triggers the first load. observe pushes each list the view model publishes into the
 * adapter. Tapping a row opens the lesson screen for that task.
 */
package com.garrora.gongyi.model.detail.ui.history

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.gongyi.model.detail.R
import com.garrora.gongyi.model.detail.databinding.XwdetLessonHistoryActivityBinding
import com.garrora.gongyi.model.detail.entity.TaskBean
import com.garrora.gongyi.model.detail.ui.allcourse.LessonAdapter
import com.garrora.gongyi.model.detail.util.TalHtmlTagHandler
import com.garrora.gongyi.sdk.common.ext.getDpToPx
import com.garrora.gongyi.work.base.component.BaseActivity
import com.garrora.gongyi.work.widget.empty.CommonEmpty
import com.garrora.gongyi.work.widget.empty.RyEmptyLayout

class LessonHistoryActivity : BaseActivity<LearnHistoryViewModel>() {

    @Autowired
    @JvmField
    var averageScore: Int = 0

    @Autowired
    @JvmField
    var taskNum: Int = 0

    lateinit var mView: XwdetLessonHistoryActivityBinding

    override fun viewModelClass(): Class<LearnHistoryViewModel> =
        LearnHistoryViewModel::class.java

    override fun initContentView(): View {
        mView = XwdetLessonHistoryActivityBinding.inflate(layoutInflater)
        return mView.root
    }

    private lateinit var mAdatper: LessonAdapter

    override fun initViewData(savedInstanceState: Bundle?) {
        // The adapter starts empty; rows arrive later through setList in observe.
        mAdatper = LessonAdapter(arrayListOf(), 1)
        mAdatper.setOnItemClickListener { adapter, view, position ->

            var item = mAdatper.getItem(position) as TaskBean
            // The clicked task's TaskId and Grade are passed as int extras to the lesson route.
            ARouter.getInstance().build("/detial/lessonlearn").withInt("taskId",item.TaskId).withInt("grade",item.Grade).navigation()


        }
        mView.recyclerView.layoutManager = LinearLayoutManager(mContext)
        // The empty layout ties the adapter to the RecyclerView. Retry reruns the same load as the
        // initial call.
        emptyLayoutListener = RyEmptyLayout(mContext, mAdatper, mView.recyclerView)
        (emptyLayoutListener as RyEmptyLayout)?.setOnRetryListener(object : CommonEmpty.OnRetryClickListener {
            override fun onRetry() {
                mViewModel.getUserStudyTaskList()
            }

        })
        // Lets the score header stay visible even when the empty view replaces the list.
        mAdatper.setHeaderWithEmptyEnable(true)
        mAdatper.addHeaderView(initHeaderView())
        mView.recyclerView.adapter = mAdatper
        mViewModel.getUserStudyTaskList()
    }


    private fun initHeaderView(): View {
        // These are the header's two text sizes in pixels: 20dp for the number and 10dp for the
        // unit character. With averageScore 85, the text reads 85 at the larger size followed by 分
        // at the smaller one.
        val textSize3 = getDpToPx(20)
        val textSize3_ = getDpToPx(10)
        val headerView = LayoutInflater.from(this).inflate(
            R.layout.score_header, mView.recyclerView, false
        )
        val tv_average_score = headerView.findViewById<TextView>(R.id.tv_average_score)
        val tv_task_complted_num = headerView.findViewById<TextView>(R.id.tv_task_complted_num)
        // Html.fromHtml does not know the myfont tag, so it hands it to TalHtmlTagHandler, which
        // is created for that tag name, along with its size and color attributes.
        tv_average_score.text = Html.fromHtml(
            "<myfont size='" + textSize3 + "px' color='#333333'>" + averageScore + "</myfont>" + "<myfont size='" + textSize3_ + "px' color='#333333'>分</myfont>",
            null,
            TalHtmlTagHandler("myfont")
        )
        tv_task_complted_num.text = Html.fromHtml(
            "<myfont size='" + textSize3 + "px' color='#333333'>" + taskNum + "</myfont>" + "<myfont size='" + textSize3_ + "px' color='#333333'>次</myfont>",
            null,
            TalHtmlTagHandler("myfont")
        )

        // The back icon lives inside the list header, not a toolbar, so it scrolls with the list.
        headerView.findViewById<View>(R.id.iv_back).setOnClickListener {
            finish()
        }
        return headerView
    }

    override fun observe() {
        super.observe()
        mViewModel.historyList.observe(this, Observer {
            // Each emitted list replaces the adapter's contents. Empty results never reach this
            // point, because the view model shows the empty view instead.
            mAdatper.setList(it)
        })
    }
}

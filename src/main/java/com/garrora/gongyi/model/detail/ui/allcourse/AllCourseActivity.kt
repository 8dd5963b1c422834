/*
 * Shows every lesson task of one book in a list, under a header with the book title, edition label
 * and completion progress. initViewData builds the adapter and header, then asks the view model
 * for bookId's tasks. observe fills the list from courseList and refreshes the header. A book
 * chosen elsewhere arrives on the event bus channel: it clears the list, replaces bookId and
 * starts a new load. The retry button and any later load reuse that stored bookId.
 */
package com.garrora.gongyi.model.detail.ui.allcourse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrora.gongyi.model.detail.R
import com.garrora.gongyi.model.detail.databinding.XwdetailAiAllCourseActivityBinding
import com.garrora.gongyi.model.detail.entity.TaskBean
import com.garrora.gongyi.work.base.component.BaseActivity
import com.garrora.gongyi.work.base.sp.UserPreHelper
import com.garrora.gongyi.work.widget.empty.CommonEmpty
import com.garrora.gongyi.work.widget.empty.RyEmptyLayout
import com.garrora.gongyi.work.widget.recycleviewadapter.BaseQuickAdapter
import com.garrora.gongyi.work.widget.recycleviewadapter.listener.OnItemClickListener

class AllCourseActivity : BaseActivity<AllCourseViewModel>() {
    private lateinit var mAdatper: LessonAdapter
    private lateinit var tvBookName: TextView
    private lateinit var tvProgress: TextView
    private lateinit var bookProgress: ProgressBar
    @JvmField
    var bookId: String = ""
    lateinit var mView: XwdetailAiAllCourseActivityBinding

    override fun viewModelClass(): Class<AllCourseViewModel> {
        return AllCourseViewModel::class.java
    }

    override fun initContentView(): View {
        mView = XwdetailAiAllCourseActivityBinding.inflate(layoutInflater)
        setOnBack(mView.titleBar)
        return mView.root
    }

    override fun titleRightClick(view: View) {
        super.titleRightClick(view)
        // Opens the book picker route, passing the grade stored in user preferences.
        ARouter.getInstance().build("/detail/allbook")
            .withInt("grade", UserPreHelper.getInstance().aiPageGrade).navigation()
    }
    override fun initViewData(bundle: Bundle?) {
        mAdatper = LessonAdapter(ArrayList<TaskBean>(), 1)
        mAdatper.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                var bean = mAdatper.getItem(position) as TaskBean
                // Each lesson row opens the learning page for its own TaskId and Grade.
                ARouter.getInstance().build("/detial/lessonlearn")
                    .withInt("taskId", bean.TaskId).withInt("grade", bean.Grade).navigation()
            }
        })
        initHeader()
        mView.recyclerView.layoutManager = LinearLayoutManager(mContext)
        // Wraps the adapter and list so empty and retry states can be shown; its retry button
        // reloads the list.
        emptyLayoutListener = RyEmptyLayout(mContext, mAdatper, mView.recyclerView)
        (emptyLayoutListener as RyEmptyLayout).setOnRetryListener(object :
            CommonEmpty.OnRetryClickListener {
            override fun onRetry() {
                // Retry repeats the request with the most recently selected bookId.
                mViewModel.getAllUserTaskInfoByBookId(bookId)
            }
        })
        mView.recyclerView.adapter = mAdatper
        mViewModel.getAllUserTaskInfoByBookId(bookId)

    }
    private fun initHeader() {
        var view =  LayoutInflater.from(mContext).inflate(R.layout.xwdetail_ai_course_item_lesson_header,null)
        tvBookName = view.findViewById(R.id.tv_lesson_name)
        tvProgress = view.findViewById(R.id.tv_progress)
        bookProgress = view.findViewById(R.id.progressbar)
        // The three header views are kept in fields so updateHeader can fill them in after each
        // load.
        mAdatper.addHeaderView(view)
    }
    override fun observe() {
        super.observe()
        mViewModel.courseList.observe(this) {
            mAdatper.setList(it)
            // The header reads the list that was just set, so this call has to come after setList.
            updateHeader()
        }
        LiveEventBus.get(
            "channel_detail_select_book",
            String::class.java
        ).observe(this, Observer<String> {
            // 选择课本后重新加载数据
            mAdatper.setList(ArrayList())
            bookId = it
            mViewModel.getAllUserTaskInfoByBookId(it)
        })

    }

    private fun updateHeader() {
        val data = mAdatper.data
        // data is never empty here, because the view model only posts a non-empty list.
        val bean = data[0]
        // BookType 0 selects the first edition label; any other value selects the second.
        val teachType = if (bean.BookType == 0) {
            "（人教版）"
        } else {
            "（部编版）"
        };
        tvBookName.setText("${bean.BookTitle}$teachType")
        bookProgress.max = data.size
        var done = 0
        for (item in data) {
            // A task counts as done once its TaskProgress reaches 1.0.
            if (item.TaskProgress >= 1.0) {
                done++
            }
        }
        bookProgress.progress = done
        // For example, 3 of 8 done gives 37.5, which rounds to 38 and is shown as 38.0%.
        var progress = Math.round((1f * done / data.size) * 100).toFloat()
        tvProgress.text = "$progress%"

    }
}

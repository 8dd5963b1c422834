/*
 * Lists the books of one grade. A tap sends the book's BookId, as a string, on the
 * CHANNEL_DETAIL_SELECT_BOOK bus channel and closes the screen. The grade comes from the "grade"
 * int extra. The same value is sent to getBookListByGrade both at start and on retry from the
 * empty layout. Each bookList emission from the view model replaces the adapter's rows.
 */
package com.garrora.gongyi.model.detail.ui.allbook

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrora.gongyi.model.detail.databinding.XwdetailAiAllBookActivityBinding
import com.garrora.gongyi.model.detail.entity.TaskBean
import com.garrora.gongyi.work.base.bus.CHANNEL_DETAIL_SELECT_BOOK
import com.garrora.gongyi.work.base.component.BaseActivity
import com.garrora.gongyi.work.widget.empty.CommonEmpty
import com.garrora.gongyi.work.widget.empty.RyEmptyLayout
import com.garrora.gongyi.work.widget.recycleviewadapter.BaseQuickAdapter
import com.garrora.gongyi.work.widget.recycleviewadapter.listener.OnItemClickListener

class AllBookActivity : BaseActivity<AllBookViewModel>() {
    private lateinit var mAdatper: BookAdapter
    lateinit var mView: XwdetailAiAllBookActivityBinding

    override fun viewModelClass(): Class<AllBookViewModel> {
        return AllBookViewModel::class.java
    }

    override fun initContentView(): View {
        mView = XwdetailAiAllBookActivityBinding.inflate(layoutInflater)
        setOnBack(mView.titleBar)
        return mView.root
    }

    override fun initViewData(bundle: Bundle?) {
        // A missing extra gives 0, which is still sent to the book request as is.
        val grade = intent.getIntExtra("grade", 0)
        mAdatper = BookAdapter(ArrayList<TaskBean>())
        mAdatper.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // 选择课本后回到课程页
                LiveEventBus.get(CHANNEL_DETAIL_SELECT_BOOK, String::class.java)
                    .post(mAdatper.getItem(position).BookId.toString())
                // The choice reaches the earlier screen through the bus, not through a result
                // intent, so closing here is all that is left.
                finish()
            }
        })
        mView.recyclerView.layoutManager = LinearLayoutManager(mContext)
        // The empty layout watches this adapter and list. Its retry repeats the request with the
        // same grade that was read once above.
        emptyLayoutListener = RyEmptyLayout(mContext, mAdatper, mView.recyclerView)
        (emptyLayoutListener as RyEmptyLayout).setOnRetryListener(object :
            CommonEmpty.OnRetryClickListener {
            override fun onRetry() {
                mViewModel.getBookListByGrade(grade)
            }
        })
        mView.recyclerView.adapter = mAdatper
        mViewModel.getBookListByGrade(grade)
    }

    override fun observe() {
        super.observe()
        mViewModel.bookList.observe(this) {
            // setList replaces the rows wholesale, so an empty list makes the empty layout show.
            mAdatper.setList(it)
        }
    }
}

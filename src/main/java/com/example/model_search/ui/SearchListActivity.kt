/*
 * Runs a search screen in which the user types a keyword, sees recent keywords as tags and pages
 * through results. A search can start from the search button, the keyboard enter key, a history
 * tag or the empty-page retry, and all of them go through searchCourse. searchCourse saves the
 * keyword, updates the history and asks the view model for a page. The searchList observer then
 * fills or extends the adapter. setSearchContentView shows the results list when the adapter has
 * data and the history panel otherwise. page, keyWord and searchList are shared by all these
 * paths.
 */
package com.example.model_search.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.example.model_search.R
import com.example.model_search.adapter.XwSearchRlvAdapter
import com.example.model_search.databinding.XwSearchListActivityBinding
import com.example.model_search.entity.XwSearchHistory
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.garrora.gongyi.sdk.common.util.sys.InputUtil
import com.garrora.gongyi.sdk.sensor.SensorEvent
import com.garrora.gongyi.work.base.component.BaseActivity
import com.garrora.gongyi.work.widget.clearedittext.XEditText
import com.garrora.gongyi.work.widget.empty.CommonEmpty
import com.garrora.gongyi.work.widget.empty.RyEmptyLayout
import com.garrora.gongyi.work.widget.flowlayout.FlowLayout
import com.garrora.gongyi.work.widget.flowlayout.TagAdapter
import com.garrora.gongyi.work.widget.recycleviewadapter.BaseQuickAdapter
import com.garrora.gongyi.work.widget.recycleviewadapter.listener.OnItemClickListener
import com.garrora.gongyi.work.widget.round.RoundTextView
import java.util.Collections
import java.util.Comparator

class SearchListActivity:BaseActivity<XwSearchViewModel>(),View.OnClickListener {
    override fun viewModelClass() = XwSearchViewModel::class.java

    lateinit var mView:XwSearchListActivityBinding

    lateinit var mAdapter:XwSearchRlvAdapter

    var tvNoData:TextView?=null

    private var coutDownTimer:MyCoutDownTimer?=null


    /**
     * Search history shown as tags. updateSearchHisory sorts it newest first and caps it at 10
     * entries.
     */
    var searchList:MutableList<XwSearchHistory> = mutableListOf()

    /**
     * Page of results to request. A new search resets it to 1, loadMore increments it, and the
     * result observer overwrites it with the page the view model reports.
     */
    var page = 1
    /**
     * Keyword of the last submitted search. loadMore reuses it without rereading the text box, so
     * later pages match the first one even if the user has since edited the text.
     */
    var keyWord = ""

    override fun initContentView(): View {
        mView = XwSearchListActivityBinding.inflate(layoutInflater)
        initRecyclerView(mView.root.findViewById<RecyclerView>(R.id.recyclerView))
        initSmartRefreshLayout(mView.root.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout))
        setOnBothRefreshListener()
        mView.searchSslsDel.setOnClickListener(this)
        mView.tvSearch.setOnClickListener(this)
        mView.searchBack.setOnClickListener {
            closekeyboard()
            finish()
        }
        mView.searchEd.setOnXTextChangeListener(object : XEditText.OnXTextChangeListener{
            override fun afterTextChanged(s: Editable?) {
               var keyW = s.toString()
               // Whitespace-only text counts as empty. It clears any shown results so
               // setSearchContentView falls back to the history panel. This listener uses
               // mAdapter, so initViewData must assign it before any text change.
               if (TextUtils.isEmpty(keyW.trim())){
                   if (mAdapter.data.isNotEmpty()){//搜索框为空清屏搜索列表
                       mAdapter.data.clear()
                       mAdapter.notifyDataSetChanged()
                   }
                   setSearchContentView()
               }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        mView.searchEd.requestFocus()
        return mView.root
    }

    override fun initViewData(savedInstanceState: Bundle?) {
        mAdapter = XwSearchRlvAdapter(arrayListOf())
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
               var searchbean = mAdapter.getItem(position)
                ARouter.getInstance().build("/detial/videodetail")
                    .withString("videoId", searchbean?.id)
                    .withString("claId", "")
                    .withString("source", "search")
                    .navigation()
            }
        })
        // The inherited emptyLayoutListener is wrapped around the adapter and list. Retry restarts
        // from page 1 as a new search, which rereads the text box.
        emptyLayoutListener = RyEmptyLayout(mContext,mAdapter,recyclerView as ViewGroup)
        (emptyLayoutListener as RyEmptyLayout).initPage(smartRefreshLayout!!)
        (emptyLayoutListener as RyEmptyLayout).setOnRetryListener(object : CommonEmpty.OnRetryClickListener{
            override fun onRetry() {
                page = 1
                searchCourse(false)
            }
        })
        setEmptyView()
        initupkeyboard()
        // 监听键盘搜索按钮
        mView.searchEd.setOnKeyListener { v, keyCode, event ->
            if(keyCode == KeyEvent.KEYCODE_ENTER&&event != null){
                // The key listener gets both the down and the up event for one press, so only
                // ACTION_UP searches and one press gives one request. Returning false leaves the
                // event unconsumed.
                if(event.action == KeyEvent.ACTION_UP){
                    val text = "${mView.searchEd.text?.trim()}"
                    if (!text.isBlank()) {
                        page = 1
                        SensorEvent.trackClick("go_search")
                        searchCourse(false)
                    }
                }
            }
            return@setOnKeyListener false
        }
        // History loads asynchronously and reaches the searchhistoryList observer.
        mViewModel.getsearchhistoryList()
        setSearchContentView()
    }

    override fun loadMore() {
        super.loadMore()
        // The page is advanced before the request, and searchCourse(true) keeps the stored
        // keyWord.
        page++
        searchCourse(true)
    }

    /**
     * 调网络查询数据
     */
    fun searchCourse(isLoadMore: Boolean) {
        // Only a new search reads the text box. For load more the keyword stays as it was so the
        // pages belong to the same query.
        if (!isLoadMore) keyWord = "${mView.searchEd.text?.trim()}"
        // With no keyword, nothing runs: no list clearing, no history entry and no request.
        if (TextUtils.isEmpty(keyWord)) {
            return
        }
        // A new search drops the old results and hides history before the first page arrives.
        if (!isLoadMore) {
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
            mView.searchSslsrl.visibility = View.GONE
        }
        smartRefreshLayout?.visibility = View.VISIBLE
        tvNoData?.text = keyWord
        closekeyboard()
        updateSearchHisory()
        mViewModel.getSearch(!isLoadMore,keyWord,page)
    }

    override fun observe() {
        super.observe()
        mViewModel.searchList.observe(this, Observer {
            // Page 1 replaces the list, for example a fresh search or a retry. Any later page is
            // appended, so results accumulate across load-more calls.
            page = it.first
            if(page == 1){
                mAdapter.setList(it.second)
            }else{
                it.second?.let { it1 -> mAdapter.data.addAll(it1) }
                mAdapter.notifyDataSetChanged()
            }
            setSearchContentView()
        })
        mViewModel.searchhistoryList.observe(this, Observer {
            // Entries get descending times in their received order. With 3 items the times are 3,
            // 2, 1. These small values keep that order when sorted, and any keyword searched this
            // session gets System.currentTimeMillis, which sorts ahead of all of them.
            var position = 0
            if (it.isNullOrEmpty()) {
                return@Observer
            }
            val size = it.size
            for (value in it) {
                // 按原顺序设置排序值
                value.time = (size - position).toLong()
                position++
                searchList.add(value)
            }
            setSearchContentView()
            setSearchHitoryUI(searchList)
        })

        // After the view model confirms clearing, the local history is emptied, the delayed
        // keyboard is shown again and the history panel hides because searchList is now empty.
        mViewModel.searchhistoryclear.observe(this, Observer {
            searchList.clear()
            initupkeyboard()
            setSearchContentView()
            SensorEvent.trackClick("delete_history")
        })

    }

    fun setEmptyView(){
        var emptyView = LayoutInflater.from(mContext).inflate(R.layout.search_list_no_data_item,smartRefreshLayout,false)
        tvNoData = emptyView.findViewById(R.id.tvSearchKeyWord)
        (emptyLayoutListener as RyEmptyLayout).setEmptyView(emptyView)
    }

    fun setSearchContentView() {
        // Results take precedence. The history panel shows only when there are no results and at
        // least one history entry.
        var isSearchContent = mAdapter.data.isNotEmpty()
        if (isSearchContent){
            smartRefreshLayout?.visibility = View.VISIBLE
            mView.searchSslsrl.visibility = View.GONE
        }else{
            smartRefreshLayout?.visibility = View.GONE
            mView.searchSslsrl.visibility = if (searchList.isEmpty()) View.GONE else View.VISIBLE
        }
    }
    
    // 延时弹出软键盘
    private fun initupkeyboard() {
        // The timer is created once and restarted on each call. Its onFinish opens the keyboard
        // after about 998 ms.
        if (coutDownTimer == null) coutDownTimer = MyCoutDownTimer(998, 1000)
        coutDownTimer?.start()
    }

    // 关闭软键盘
    private fun closekeyboard() {
        InputUtil.hideSoftInput(mView.searchEd)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.search_ssls_del-> clearSearchHistory()
            R.id.tvSearch -> {
                page = 1
                SensorEvent.trackClick("go_search")
                searchCourse(false)
            }
            else -> {}
        }
    }

    /**
     * 更新搜索历史数据
     */
     fun updateSearchHisory() {
        // A keyword already in history only gets a fresh timestamp, so it moves to the front when
        // sorted instead of being duplicated.
        var isExists = false
        for(i in searchList) {
            if (TextUtils.equals(i.keyword,keyWord)) {
                // 设置当前时间
                i.time = System.currentTimeMillis()
                isExists = true
                break
            }
        }
        // A new keyword is inserted at the front with the current time.
        if (!isExists) {
            searchList.add(0, XwSearchHistory(keyWord, System.currentTimeMillis()))
        }
        var tempList= searchList as MutableList<XwSearchHistory>
        // With 11 entries after an insert, removeLast drops the current last one, leaving 10.
        // subList(0, 10) is a view over the whole list, so sorting it also reorders searchList.
        if (searchList.size > 10) {
            searchList.removeLast()
            tempList = searchList.subList(0, 10)
        }
        // 按时间降序排序
        Collections.sort(tempList,
            Comparator<XwSearchHistory> { o1, o2 ->
                if (o1.time > o2.time) {
                    return@Comparator -1
                } else if (o1.time < o2.time) {
                    return@Comparator 1
                } else {
                    return@Comparator 0
                }
            })
        setSearchHitoryUI(tempList)
    }

    /**
     * 更新UI
     */
     fun setSearchHitoryUI(newSearchList:List<XwSearchHistory>) {
        // A new TagAdapter is built on each call, so the flow layout redraws from the list passed
        // in.
        mView.searchSslsflow.adapter = object : TagAdapter<XwSearchHistory?>(newSearchList) {
             override fun getView(
                 parent: FlowLayout?,
                 position: Int,
                 item: XwSearchHistory?
             ): View {
                 var labelView = LayoutInflater.from(mContext).inflate(R.layout.search_history_list_item,mView.searchSslsrl,false)
                 var labelName =labelView?.findViewById<TextView>(R.id.tv_label_name)
                 // Keywords longer than 6 characters are cut to 6 plus "...": "abcdefgh" shows as
                 // "abcdef...". The full keyword is still used when the tag is tapped.
                 if ((item?.keyword ?: "").length > 6) labelName?.text = item?.keyword?.substring(0,6) + "..." else labelName?.text = item?.keyword
                 labelName?.setOnClickListener(object  : View.OnClickListener{
                     override fun onClick(v: View?) {
                         page = 1
                         SensorEvent.trackClick("history_click")
                         // The keyword is written into the text box because searchCourse(false)
                         // reads it from there. The cursor moves to the end. Since the text is
                         // non-blank, afterTextChanged does not clear the results.
                         mView.searchEd.setText(item?.keyword)
                         val int = item?.keyword?.length
                         mView.searchEd.setSelection(int!!)
                         searchCourse(false)
                     }
                 })
                return labelView
             }

        }
     }

    /**
     * 删除搜索历史
     */
     fun clearSearchHistory() {
        closekeyboard()
        // A confirmation dialog is built by hand. Only the OK button asks the view model to clear
        // history, and the local list is cleared later in the searchhistoryclear observer.
        var view = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout,null)
        var tvConfig = view.findViewById<TextView>(R.id.tvContent)
        var btnDialogCancel = view.findViewById<RoundTextView>(R.id.btnDialogCancel)
        var btnDialogOK = view.findViewById<RoundTextView>(R.id.btnDialogOK)
        var dialog = Dialog(this,R.style.ActionSheetDialogStyle)
        dialog.setContentView(view)
        dialog.window?.setGravity(Gravity.CENTER) //此处可以设置dialog显示的位置
        // Pads 51 px on each side so the MATCH_PARENT width leaves a margin.
        dialog.window?.decorView?.setPadding(51,0,51,0)
        dialog.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT  //宽度
        dialog.window?.attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT //高度
        dialog.show()
        tvConfig.text = "确定要清空搜索历史吗？"
        btnDialogCancel.text = "取消"
        btnDialogOK.text = "确定"
        btnDialogCancel?.setOnClickListener {
            dialog.dismiss()
        }
        btnDialogOK?.setOnClickListener {
            mViewModel.getsearchhistoryclear()
            dialog.dismiss()
        }
    }

    /**
     * Declared inner so onFinish can reach mView and the activity's getSystemService. onTick does
     * nothing, so only the end of the countdown has an effect.
     */
    inner class MyCoutDownTimer(millisInFuture:Long, countDownInterval:Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            val inputManager=getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.showSoftInput(  mView.searchEd,0)
        }
    }

    override fun onBackPressed() {
        // Back sends a tracking event and hides the keyboard before the activity closes.
        SensorEvent.returnSearch()
        InputUtil.hideSoftInput(mView.searchEd)
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops a pending onFinish from calling showSoftInput on a destroyed activity's
        // view.
        coutDownTimer?.cancel()

    }
}

/*
 * Shows one lesson's text and audio for a task id passed in through getInstance. bundleData reads
 * the id from the arguments and asks ReadListViewModel for the lesson detail. observe watches
 * lessonDetail, and on each non-null value it reveals the audio player and rebuilds the content
 * list through addContent. The player starts invisible, so it appears only after data arrives.
 * addContent clears the container first, so a repeat emission replaces the text instead of
 * appending to it.
 */
package com.garrora.gongyi.model.detail.ui.learn

import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import com.garrora.gongyi.model.detail.R
import com.garrora.gongyi.model.detail.databinding.XwdetailAiFragmentLessonListenBinding
import com.garrora.gongyi.sdk.common.ext.getDpToPx
import com.garrora.gongyi.sdk.db.entity.LessonDetailBean
import com.garrora.gongyi.work.base.component.BaseFragment

class LessonListenFragment : BaseFragment<ReadListViewModel>() {

    companion object{
        /**
         * Stores taskId in the arguments Bundle, which Android restores when it recreates the
         * fragment, so create instances through this method rather than the constructor.
         */
        fun getInstance(taskId:Int):LessonListenFragment{
            val fragment = LessonListenFragment()
            val bundle = Bundle()
            bundle.putInt("taskId",taskId)
            fragment.arguments = bundle
            return fragment
        }
    }

    lateinit var mView: XwdetailAiFragmentLessonListenBinding
    var taskId:Int = 0

    override fun initFragmentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mView = XwdetailAiFragmentLessonListenBinding.inflate(inflater, container, false)
        mView.audioPlay.visibility=View.INVISIBLE
        // Lets the player receive this fragment's view lifecycle events. The cast throws
        // ClassCastException if the view's class does not implement LifecycleObserver.
        viewLifecycleOwner.lifecycle.addObserver(mView.audioPlay as LifecycleObserver)
        return mView.root
    }

    override fun viewModelClass() = ReadListViewModel::class.java

    override fun bundleData(savedInstanceState: Bundle?) {
        // A missing arguments bundle or key gives 0, and the request is still sent with task id 0.
        taskId = arguments?.getInt("taskId",0) ?: 0
        mViewModel.getDetailedTaskInfoByTaskId(taskId)
        // The title and progress bar change only when the host is LessonLearnActivity; with any
        // other host these steps are skipped.
        if(mContext is LessonLearnActivity){
            (mContext as LessonLearnActivity).setTopTitle("课文学习")
            (mContext as LessonLearnActivity).showOrHideProgresbar(false)
        }
    }

    override fun observe(savedInstanceState: Bundle?) {
        super.observe(savedInstanceState)
        mViewModel.lessonDetail.observe(this, Observer<LessonDetailBean> {
            // A null value only shows a failure toast and leaves the current view as it was.
            if(it == null ){
                showToastMsg("获取数据失败")
                return@Observer
            }
            mView.audioPlay.visibility = View.VISIBLE
            addContent(it)
        })
    }

    private fun addContent(item:LessonDetailBean){
        val title:TextView = TextView(mContext)
        title.setText(item.article_title)
        title.setGravity(Gravity.CENTER_HORIZONTAL)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        params.topMargin = getDpToPx(18)
        title.layoutParams = params
        title.setTextColor(resources.getColor(R.color.title_black))
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP,20f)
        // Clearing here removes the rows from any earlier emission, so the title is always the
        // first child.
        mView.llLessonContent.removeAllViews()
        mView.llLessonContent.addView(title)

        val mutableList = item.data
        if(mutableList.isNotEmpty()){
            mutableList.forEachIndexed { index, lessonContentBean ->
                val itemView = LayoutInflater.from(mContext).inflate(R.layout.xwdet_lesson_listern_list_item,mView.llLessonContent,false)
                val tvIndex:TextView = itemView.findViewById(R.id.tv_index)
                // Numbers rows from 1 against the total, so three paragraphs are labelled 1/3, 2/3
                // and 3/3.
                tvIndex.text = "${index + 1}/${mutableList.size}"
                val textContent:TextView = itemView.findViewById(R.id.tv_content)
                textContent.setText(lessonContentBean.Text)
                mView.llLessonContent.addView(itemView)
            }
        }

        // With no audio URL the text stays on screen, but the player, already made visible in
        // observe, gets no data.
        if(TextUtils.isEmpty(item.totalAudio_url)){
            showToastMsg("没有音频数据")
            return
        }
        mView.audioPlay.setData(item.totalAudio_url)

    }
}

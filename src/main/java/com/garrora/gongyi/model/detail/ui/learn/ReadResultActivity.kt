/*
 * Shows the outcome of a finished lesson task. After the content view is built, the task id
 * becomes a lesson-detail query on the view model. The observed result fills either a radar chart
 * or a score panel, then a title, a numbered list of reading passages and an optional full-audio
 * player. A null result shows a toast and closes the screen.
 */
package com.garrora.gongyi.model.detail.ui.learn

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.garrora.gongyi.model.detail.R
import com.garrora.gongyi.model.detail.databinding.XwdetActivityReadResultBinding
import com.garrora.gongyi.sdk.common.util.sys.DeviceUtil
import com.garrora.gongyi.sdk.db.entity.LessonDetailBean
import com.garrora.gongyi.work.base.component.BaseActivity

import java.util.Locale

class ReadResultActivity : BaseActivity<LessonLearnViewModel>() {
    // Filled from the "taskId" intent extra by ReadResultActivity$$ARouter$$Autowired
    @JvmField
    var mTaskId = 0
    /**
     * Assigned in initContentView; every later method relies on it already being set.
     */
    lateinit var mView: XwdetActivityReadResultBinding
    override fun viewModelClass(): Class<LessonLearnViewModel> {
        return LessonLearnViewModel::class.java
    }

    override fun setViewBefore(savedInstanceState: Bundle?) {
        super.setViewBefore(savedInstanceState)
        //设置屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun initContentView(): View {
        mView = XwdetActivityReadResultBinding.inflate(layoutInflater)
        // Closing finishes the activity and then reports the click to the SensorsData tracker.
        mView.ivClose.setOnClickListener { v: View? ->
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        return mView.root
    }

    override fun initViewData(savedInstanceState: Bundle?) {
        mView.audioPlay.hideAudioImage()
        // Registering the player lets it follow this activity's lifecycle events.
        lifecycle.addObserver(mView.audioPlay)
        // The result arrives through the lessonDetail observer registered in observe.
        mViewModel.queryLessonDetail(mTaskId.toString())
    }

    override fun observe() {
        super.observe()
        mViewModel.lessonDetail.observe(this, Observer<LessonDetailBean?> { item ->
            if (item == null) {
                showToastMsg("还没有详细信息哦")
                finish()
                return@Observer
            }
            setLessonDetailData(item)
        })
    }

    private fun setLessonDetailData(item: LessonDetailBean) {
        // Both branches read this array; the branch for types other than 1 needs at least five
        // entries because it indexes result[4].
        val result: IntArray = mViewModel.getResultScroe()
        // Task type 1 feeds the whole array to the radar chart; any other type hides the read
        // result and shows the score panel instead.
        if (item.task_type == 1) {
            mView.radarChart.visibility = View.VISIBLE
            findViewById<View>(R.id.layout_rember_result).visibility = View.GONE
            mView.radarChart.setData(result)
            mView.tvReadLessonTitle.text = item.article_title //结果页文章标题
        } else {
            mView.readResult.visibility = View.GONE
            findViewById<View>(R.id.layout_rember_result).visibility = View.VISIBLE
            mView.layoutRemberResult.rlLearnOther.visibility = View.GONE //再学一篇
            mView.layoutRemberResult.rlLoolAllResult.visibility = View.GONE //查看所有成绩
            mView.layoutRemberResult.tvScore.text = result[0].toString() //得分
            mView.layoutRemberResult.tvLeftText.text = (result[4]).toString()
            // result[4] is taken as seconds: 125 becomes 125000 ms, which formats as "02:05".
            val logTime = formatTime("mm:ss", (result[4] * 1000).toLong()) //用时
            mView.layoutRemberResult.tvRightText.text = logTime
            mView.layoutRemberResult.tvMidText.text = "1"
        }
        val textView = TextView(this)
        textView.text = item.article_title
        textView.gravity = Gravity.CENTER_HORIZONTAL
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.topMargin = DeviceUtil.dip2px(this, 18f)
        textView.layoutParams = layoutParams
        textView.setTextColor(resources.getColor(R.color.title_black))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        // Clearing first makes each new emission replace the previous content rather than append
        // to it.
        mView.llLessonContent.removeAllViews()
        mView.llLessonContent.addView(textView)
        // With no passages the method stops here, so the audio player is neither hidden nor given
        // a URL.
        if (item.data.isNullOrEmpty()) return
        for ((i, content) in item.data.withIndex()) {
            val contentView = LayoutInflater.from(this).inflate(R.layout.xwdet_lesson_listern_list_item, mView.llLessonContent, false)
            val tv_index = contentView.findViewById<TextView>(R.id.tv_index)
            val tv_content = contentView.findViewById<TextView>(R.id.tv_content)
            // Labels are 1-based: the first of three passages reads "1/3".
            tv_index.text = (i + 1).toString() + "/" + item.data.size
            //题目（文章）
            tv_content.text = Html.fromHtml(content.readText)
            mView.llLessonContent.addView(contentView)
        }
        if (TextUtils.isEmpty(item.totalAudio_url)) {
            mView.audioPlay.visibility = View.GONE
        } else {
            mView.audioPlay.setData(item.totalAudio_url)
        }
    }

    /**
     * 时间格式化
     */
    fun formatTime(pattern: String, milli: Long): String {
        // Minutes are not wrapped at 60, so 3,700,000 ms gives m = 61 and s = 40, which formats as
        // "61:40".
        var m = (milli / (60 * 1000)).toInt()
        var s = (milli / 1000 % 60).toInt()
        val strMin = String.format(Locale.getDefault(), "%02d", m)
        val strSec = String.format(Locale.getDefault(), "%02d", s)
        // Every "mm" and then every "ss" in the pattern is substituted; any other text in the
        // pattern is kept as it is.
        return pattern.replace("mm", strMin).replace("ss", strSec)
    }
}

/*
 * Binds each LiveCourseNewBean to a row. The row shows subject, title, a time line built from
 * start_time and end_time, the booking count and one action button. Times are in seconds and are
 * multiplied by 1000 for dates. The button compares start_time with timeStamp, which the owner
 * sets through setTimeStamp. Until it is set, timeStamp is 0, start_time minus 0 stays far above
 * 300, and no row offers to enter the class.
 */
package com.garrora.gongyi.model.home.ui.tab.livenew.livecourse

import androidx.appcompat.widget.AppCompatButton
import com.garrora.gongyi.model.home.R
import com.garrora.gongyi.model.home.ui.entity.LiveCourseNewBean
import com.garrora.gongyi.model.home.ui.tab.livenew.LivenewTimeUtils
import com.garrora.gongyi.work.widget.recycleviewadapter.BaseQuickAdapter
import com.garrora.gongyi.work.widget.recycleviewadapter.viewholder.BaseViewHolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 直播课程列表. The button follows LiveCourseFragment's click rule: from five minutes before the
 * start it enters the class, before that it books the class, or shows it is booked.
 */
class LiveNewCourseAdapter(list: MutableList<LiveCourseNewBean>) :
    BaseQuickAdapter<LiveCourseNewBean, BaseViewHolder>(R.layout.xw_model_home_livenew_item, list) {

    /**
     * The server's current time in seconds, as start_time is.
     */
    private var timeStamp = 0L

    /**
     * Rows already on screen keep their old button state until they are bound again.
     */
    fun setTimeStamp(timeStamp: Long) {
        this.timeStamp = timeStamp
    }

    override fun convert(holder: BaseViewHolder, item: LiveCourseNewBean, position: Int) {
        val clock = SimpleDateFormat("HH:mm", Locale.getDefault())
        // The day label is "今天", "昨天" or a month and day, taken from the start time in
        // milliseconds.
        val day = LivenewTimeUtils.getTodayOrYesterday(item.start_time * 1000)
        holder.setText(R.id.livenew_item_sbuject, item.subject)
        holder.setText(R.id.livenew_item_title, "          " + item.live_name)
        holder.setText(
            R.id.livenew_item_time,
            "时间：$day ${clock.format(Date(item.start_time * 1000))}-${clock.format(Date(item.end_time * 1000))}"
        )
        holder.setText(R.id.livenew_item_playtime, "${item.subscribe_count}人已预约")

        val button = holder.getView<AppCompatButton>(R.id.livenew_item_btn)
        button.setBackgroundResource(R.drawable.livenew_item_butten)
        // A null subscribe_status counts as not booked.
        val booked = item.subscribe_status == true
        // With start_time 1000 and timeStamp 800, the gap is 200, at most 300, so the button is
        // enabled and shows "去上课". A started class has a negative gap and stays there. With
        // timeStamp 600 the gap is 400: a booked class shows a disabled "已预约", and an unbooked one
        // shows an enabled "预约".
        button.isEnabled = item.start_time - timeStamp <= 5 * 60 || !booked
        button.text = when {
            item.start_time - timeStamp <= 5 * 60 -> "去上课"
            booked -> "已预约"
            else -> "预约"
        }
    }
}

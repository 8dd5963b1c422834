/*
 * Binds one replay list row per LiveCourseNewBean. The start and end timestamps, in seconds,
 * become an HH:mm range shown after a day label from LivenewTimeUtils. The play count is shortened
 * by TenThousandOfANumber, and the row's button is always set up as a replay button.
 */
package com.garrora.gongyi.model.home.ui.tab.livenew.playbacklist;

import android.graphics.Color;

import androidx.appcompat.widget.AppCompatButton;

import com.garrora.gongyi.model.home.R;
import com.garrora.gongyi.model.home.ui.entity.LiveCourseNewBean;
import com.garrora.gongyi.model.home.ui.tab.livenew.LivenewTimeUtils;
import com.garrora.gongyi.model.home.ui.tab.videoclass.TenThousandOfANumber;
import com.garrora.gongyi.work.widget.recycleviewadapter.BaseQuickAdapter;
import com.garrora.gongyi.work.widget.recycleviewadapter.viewholder.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 回放列表
 */

public class PlaybackListAdapter extends BaseQuickAdapter<LiveCourseNewBean, BaseViewHolder> {
    public PlaybackListAdapter(List<LiveCourseNewBean> list) {
        super(R.layout.xw_model_home_livenew_item, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveCourseNewBean item, int position) {
        AppCompatButton livenewBtn = holder.findView(R.id.livenew_item_btn);
        // Re-enabled on every bind because row holders are reused, so a button state left by
        // another row does not carry over.
        livenewBtn.setEnabled(true);

        long live_start_time = item.getStart_time();
        Long s = item.getEnd_time();
        // Times are stored in seconds and Date wants milliseconds; the end time is a boxed Long,
        // so it must be non-null when unboxed here.
        Date date2 = new Date(s * 1000);
        String formatLiveTime2= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date2);
        // Characters 11 to 15 of the formatted text are the hour and minute, for example 14:30.
        String end_time = formatLiveTime2.substring(11,16);//直播结束时间

        Date date1 = new Date(live_start_time*1000);
        String formatLiveTime1= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date1);
        String start_time = formatLiveTime1.substring(11,16);//直播开始时间

        // The day label is worked out from the start time, also converted to milliseconds.
        String week = LivenewTimeUtils.getTodayOrYesterday(live_start_time*1000);

        holder.setText(R.id.livenew_item_sbuject,item.getSubject());//学科（语文/数学 ）
        holder.setText(R.id.livenew_item_title,"          "+item.getLive_name());//直播名称
        holder.setText(R.id.livenew_item_time,"时间："+week+" "+start_time+"-"+end_time);//直播时间

        // Round-trips the count through a string so any numeric type parses to an int; a value
        // outside int range throws NumberFormatException.
        Integer play_count = Integer.valueOf(String.valueOf(item.getPlay_count()));//首先，把播放量转成int类型
        String str = TenThousandOfANumber.intChange2Str(play_count);

        holder.setText(R.id.livenew_item_playtime, str+"人学过");//播放量

        holder.setText(R.id.livenew_item_btn, "看回放");//按钮文字
        holder.setBackgroundResource(R.id.livenew_item_btn,R.drawable.livenew_item_butten);//按钮背景
        holder.setTextColor(R.id.livenew_item_btn, Color.parseColor("#FFFFFF"));//按钮文字颜色
    }


}

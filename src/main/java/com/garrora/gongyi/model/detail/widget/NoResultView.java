/*
 * Inflates a placeholder card shown when no full-text result exists and fills its title and
 * messages for the task type. createView must run before setData, because setData writes to the
 * views that createView looks up.
 */
package com.garrora.gongyi.model.detail.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.gongyi.model.detail.R;

public class NoResultView {
    private ImageView ivImg;
    private TextView tvLessonTitle, tvNoResult, tvNoResultTip;
    private Context mContext;

    public View createView(Context context, ViewGroup container) {
        this.mContext = context;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.item_my_wish_read, container, false);
        ivImg = (ImageView) view.findViewById(R.id.iv_img);
        tvLessonTitle = (TextView) view.findViewById(R.id.tv_lesson_title);
        tvNoResult = (TextView) view.findViewById(R.id.tv_no_result);
        tvNoResultTip = (TextView) view.findViewById(R.id.tv_no_result_tip);

        return view;
    }

    public void setData(int taskType, String title) {
        tvLessonTitle.setText(title);
        // TaskType 1 and 2 each get their own message and tip; any other value sets only the title
        // and leaves the message views as inflated.
        if (taskType == 1) {
            tvNoResult.setText("暂无全文测试结果");
            tvNoResultTip.setText("朗读全部卡片才能计算全文得分哦");
        } else if (taskType == 2) {
            tvNoResult.setText("暂无全文背诵结果");
            tvNoResultTip.setText("背诵全部卡片才能计算全文得分哦");
        }
    }
}

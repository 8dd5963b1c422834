/*
 * Builds a score summary card for one lesson card and fills it in two steps after inflation.
 * createView inflates the layout, caches its text views and converts the two font sizes from dp to
 * px. setData then sets the title and the three column labels for the task type and stores that
 * type. setResultData reads the record array according to the stored type. Calls must follow that
 * order, since each step uses fields set by the one before.
 */
package com.garrora.gongyi.model.detail.widget;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrora.gongyi.model.detail.R;
import com.garrora.gongyi.model.detail.util.TalHtmlTagHandler;
import com.garrora.gongyi.sdk.common.util.sys.DeviceUtil;

import java.util.Locale;

public class ReadResultView {

    private TextView tvTitle, tvScore, mTvLeftText, mTvMidText, mTvRightText;
    private TextView tvLeft, tvMid, tvRight;
    private Context mContext;
    /**
     * Pixel sizes for 20dp and 10dp, used for the number and its unit in the score columns.
     */
    private int bigSize, smallSize;
    private int taskType;


    public View createView(Context context, ViewGroup container) {
        this.mContext = context;
        bigSize = DeviceUtil.dip2px(mContext, 20);
        smallSize = DeviceUtil.dip2px(mContext, 10);

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.item_my_wish_grade, container, false);

        tvTitle = (TextView) view.findViewById(R.id.tv_last_card_title);
        tvScore = (TextView) view.findViewById(R.id.tv_score);

        mTvLeftText = (TextView) view.findViewById(R.id.tv_left_text);
        mTvMidText = (TextView) view.findViewById(R.id.tv_mid_text);
        mTvRightText = (TextView) view.findViewById(R.id.tv_right_text);

        tvLeft = (TextView) view.findViewById(R.id.tv_left);
        tvMid = (TextView) view.findViewById(R.id.tv_mid);
        tvRight = (TextView) view.findViewById(R.id.tv_right);

        RelativeLayout rlLoolAllResult = (RelativeLayout) view.findViewById(R.id.rl_lool_all_result);
        RelativeLayout rlLearnOther = (RelativeLayout) view.findViewById(R.id.rl_learn_other);
        return view;
    }

    public void setData(String cardTitle, int taskType) {
        this.taskType = taskType;
        tvTitle.setText(cardTitle);
        if (taskType == 1) {
            tvLeft.setText("发音分");
            tvMid.setText("流利分");
            tvRight.setText("完整分");

        } else if (taskType == 2) {
            tvLeft.setText("错字");
            tvMid.setText("提示");
            tvRight.setText("背诵用时");
        }
    }


    /**
     * record[0] is the total score for every type. Type 1 needs at least four entries and shows
     * record[1] to record[3] as colored scores. Type 2 needs at least six: record[4] goes in the
     * left column, record[5] is taken as seconds and formatted as mm:ss, and hintNum goes in the
     * middle column.
     */
    public void setResultData(int[] record, int hintNum) {
        tvScore.setText(record[0] + "");
        if (taskType == 1) {
            // The custom myfont tag is passed to TalHtmlTagHandler so its size attribute can
            // apply. A score of 85 renders "85" at the 20dp size, followed by the unit character
            // at the 10dp size.
            String leftExpand = "<myfont size='" + bigSize + "px'>" + record[1] + "</myfont><myfont size='" + smallSize + "px' >分</myfont>";
            mTvLeftText.setText(Html.fromHtml(leftExpand, null, new TalHtmlTagHandler("myfont")));
            String midExpand = "<myfont size='" + bigSize + "px'>" + record[2] + "</myfont><myfont size='" + smallSize + "px' >分</myfont>";
            mTvMidText.setText(Html.fromHtml(midExpand, null, new TalHtmlTagHandler("myfont")));
            String rightExpand = "<myfont size='" + bigSize + "px'>" + record[3] + "</myfont><myfont size='" + smallSize + "px' >分</myfont>";
            mTvRightText.setText(Html.fromHtml(rightExpand, null, new TalHtmlTagHandler("myfont")));

            mTvLeftText.setTextColor(calcColor(record[1]));
            mTvMidText.setTextColor(calcColor(record[2]));
            mTvRightText.setTextColor(calcColor(record[3]));
        } else if (taskType == 2) {
            mTvLeftText.setText(record[4] + "");
            String timeFormat = formatTime("mm:ss", record[5] * 1000);
            mTvRightText.setText(timeFormat);
            mTvMidText.setText(hintNum + "");
        }

    }

    /**
     * Minutes are not capped at 59: 125000 ms gives "02:05", and 3725000 ms gives "62:05".
     */
    public static String formatTime(String pattern, long milli) {
        int m = (int) (milli / 60000L);
        int s = (int) ((milli / 1000L) % 60L);
        String mm = String.format(Locale.getDefault(), "%02d", m);
        String ss = String.format(Locale.getDefault(), "%02d", s);
        return pattern.replace("mm", mm).replace("ss", ss);
    }

    /**
     * Bands are 80 and above green, 70 to 79 orange, and below 70 red; a score of 75 gives orange.
     */
    private int calcColor(int record) {
        int color;
        if (record >= 80) {
            color = mContext.getResources().getColor(R.color.score_green);
        } else if (record >= 70) {
            color = mContext.getResources().getColor(R.color.score_orange);
        } else {
            color = mContext.getResources().getColor(R.color.score_red);
        }
        return color;
    }
}

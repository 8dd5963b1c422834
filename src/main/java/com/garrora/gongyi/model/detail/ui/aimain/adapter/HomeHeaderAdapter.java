/*
 * Renders a single header row for a vlayout list, showing the selected grade label from a resource
 * array and three statistics from a StudyBean. setData replaces the bean and refreshes the list.
 * Binding reads the stored grade index, falls back to index 1 when it is out of range, and
 * registers three clickable child views. It then builds HTML strings with a custom myfont tag and
 * passes them to Html.fromHtml with a TalHtmlTagHandler.
 */
package com.garrora.gongyi.model.detail.ui.aimain.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.garrora.gongyi.model.detail.R;
import com.garrora.gongyi.model.detail.entity.StudyBean;
import com.garrora.gongyi.model.detail.util.TalHtmlTagHandler;
import com.garrora.gongyi.sdk.common.ext.DeviceKtKt;
import com.garrora.gongyi.work.base.sp.UserPreHelper;
import com.garrora.gongyi.work.base.vlayout.BaseDelegateAdapter;
import com.garrora.gongyi.work.base.vlayout.BaseViewHolder;

import java.util.Arrays;
import java.util.List;

public class HomeHeaderAdapter extends BaseDelegateAdapter<HomeHeaderAdapter.AiHeaderViewHolder> {

    /**
     * Null until setData is called; while null, binding sets only the grade label and leaves the
     * three statistic views as they are.
     */
    public StudyBean mStudyBean;
    private Context mContext;
    /**
     * Loaded once in the constructor; grade indices read from preferences are checked against its
     * size before use.
     */
    private final List<String> mGradeList;

    public HomeHeaderAdapter(Context context) {
        super(context, new LinearLayoutHelper());
        mContext = context;
        // Arrays.asList returns a fixed-size list backed by the array, which is enough because it
        // is only read.
        mGradeList = Arrays.asList(context.getResources().getStringArray(R.array.grade_list));
    }

    public void setData(StudyBean data) {
        mStudyBean = data;
        // Triggers a rebind so the header shows the new statistics.
        notifyDataSetChanged();
    }

    @Override
    public AiHeaderViewHolder doOnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AiHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.xw_model_detail_ai_home_item_head, parent, false));
    }

    @Override
    public void doOnBindViewHolder(AiHeaderViewHolder holder, int position) {
        int aiPageGrade = UserPreHelper.Companion.getInstance().getAiPageGrade();
        // A stored value of -1, or one equal to the list size, falls back to 1, which requires
        // R.array.grade_list to hold at least two entries.
        if (aiPageGrade < 0 || aiPageGrade >= mGradeList.size()) {
            aiPageGrade = 1;
        }
        holder.mTvGrade.setText(mGradeList.get(aiPageGrade));
        // Registers the score card, grade label and back view for child click callbacks on every
        // bind.
        holder.addChildClickViewIds(R.id.cv_score_task);
        holder.addChildClickViewIds(R.id.tv_grade);
        holder.addChildClickViewIds(R.id.ivBack);
        // One builder serves all three texts; setLength(0) between blocks clears it so each text
        // starts empty.
        final StringBuilder stringBuilder = new StringBuilder();

        if (null != mStudyBean) {
            // The tag's size attribute is given in pixels, so the number uses 20dp and its unit
            // 10dp, both converted to px.
            int size = DeviceKtKt.getDpToPx(20);
            int size1 = DeviceKtKt.getDpToPx(10);
            // For continuesLoginDay 5 this yields a large white 5 followed by a smaller white unit
            // character.
            stringBuilder.append("<myfont size='").append(size).append("px' color='#FFFFFF'>")
                    .append(mStudyBean.continuesLoginDay).append("</myfont>");
            stringBuilder.append("<myfont size='").append(size1).append("px' color='#FFFFFF'>").append("天").append("</myfont>");
            holder.tvDays.setText(Html.fromHtml(stringBuilder.toString(), null, new TalHtmlTagHandler("myfont")));
            stringBuilder.setLength(0);

            stringBuilder.append("<myfont size='").append(size).append("px' color='#333333'>")
                    .append(mStudyBean.averageScore).append("</myfont>");
            stringBuilder.append("<myfont size='").append(size1).append("px' color='#333333'>").append("分").append("</myfont>");
            holder.tvScore.setText(Html.fromHtml(stringBuilder.toString(), null, new TalHtmlTagHandler("myfont")));
            stringBuilder.setLength(0);


            stringBuilder.append("<myfont size='").append(size).append("px' color='#333333'>")
                    .append(mStudyBean.finishTask).append("</myfont>");
            stringBuilder.append("<myfont size='").append(size1).append("px' color='#333333'>").append("次").append("</myfont>");
            // The builder is not cleared after this last block because it is not used again.
            holder.tvTaskNum.setText(Html.fromHtml(stringBuilder.toString(), null, new TalHtmlTagHandler("myfont")));

        }
    }

    @Override
    public int doGetItemCount() {
        // Always one row, even before data arrives, so the grade label and click targets are
        // present at all times.
        return 1;
    }

    /**
     * Caches the grade and statistic text views so binding does not look them up again.
     */
    static class AiHeaderViewHolder extends BaseViewHolder {
        public TextView mTvGrade;
        public TextView tvDays;
        public TextView tvScore;
        public TextView tvTaskNum;

        public AiHeaderViewHolder(View view) {
            super(view);
            mTvGrade = view.findViewById(R.id.tv_grade);
            tvDays = view.findViewById(R.id.tv_days);
            tvScore = view.findViewById(R.id.tv_average_score);
            tvTaskNum = view.findViewById(R.id.tv_task_complted_num);
        }
    }
}

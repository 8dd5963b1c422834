/*
 * Shows the latest study task as zero or one row. setData stores the TaskBean and refreshes the
 * list. Binding fills the lesson index, title and book title, styles a type badge, and sets the
 * progress bar from TaskBean.getProgress. It also picks a lesson icon whose drawable name is built
 * from the article type.
 */
package com.garrora.gongyi.model.detail.ui.aimain.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.garrora.gongyi.model.detail.R;
import com.garrora.gongyi.model.detail.entity.TaskBean;
import com.garrora.gongyi.model.detail.widget.TalScoreText;
import com.garrora.gongyi.work.base.vlayout.BaseDelegateAdapter;
import com.garrora.gongyi.work.base.vlayout.BaseViewHolder;

public class HomeHistorydAdapter extends BaseDelegateAdapter<HomeHistorydAdapter.AiHistoryViewHolder> {

    private Context mContext;
    /**
     * Null means no task, which makes the item count zero.
     */
    public TaskBean mTaskBean;

    public HomeHistorydAdapter(Context context) {
        super(context, new LinearLayoutHelper());
        mContext = context;
    }


    @Override
    public AiHistoryViewHolder doOnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AiHistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_learn_history, parent, false));
    }

    @Override
    public void doOnBindViewHolder(AiHistoryViewHolder holder, int position) {
        // Reset on every bind: the progress bar is shown and the score is hidden but keeps its
        // layout space.
        holder.progressbar.setVisibility(View.VISIBLE);
        holder.tv_score.setVisibility(View.INVISIBLE);
        if (mTaskBean != null) {
            ((TextView) holder.getView().findViewById(R.id.tv_index)).setText(mTaskBean.getArticleIndex());
            ((TextView) holder.getView().findViewById(R.id.tv_lesson)).setText(mTaskBean.ArticleTitle);
            ((TextView) holder.getView().findViewById(R.id.tv_level)).setText(mTaskBean.BookTitle);
            TextView tvType = (TextView) holder.getView().findViewById(R.id.tv_type);
            // TaskType 1 gets the read-along label and colors; every other value falls to the
            // recite styling.
            if (mTaskBean.TaskType == 1) {
                tvType.setText("跟读");
                tvType.setTextColor(mContext.getResources().getColor(R.color.lesson_type_read_color));
                tvType.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.rect_lesson_read_type));
            } else {
                tvType.setText("背诵");
                tvType.setTextColor(mContext.getResources().getColor(R.color.lesson_type_remember_color));
                tvType.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.rect_lesson_remember_type));
            }

            // A max of 100 matches the 0 to 100 percentage produced by getProgress.
            holder.progressbar.setMax(100);
            holder.progressbar.setProgress(mTaskBean.getProgress());
            ImageView imageView = (ImageView) holder.getView().findViewById(R.id.iv_lesson);
            try {
                // 按章节类型加载图标
                if (!TextUtils.isEmpty(mTaskBean.ArticleType)) {
                    // For ArticleType "A" this looks up drawable net_book_icon_a; an empty type
                    // leaves whatever image the recycled view already shows.
                    imageView.setImageResource(getContext().getResources().getIdentifier("net_book_icon_" + mTaskBean.ArticleType.toLowerCase(),
                            "drawable", getContext().getPackageName()));
                }
            } catch (Exception e) {
                // A failed lookup or image load is only logged, so the rest of the row still
                // displays.
                e.printStackTrace();
            }

        }
    }

    @Override
    public int doGetItemCount() {
        // Zero rows until setData supplies a non-null task.
        return mTaskBean == null ? 0 : 1;
    }

    /**
     * Passing null hides the row on the next layout pass.
     */
    public void setData(TaskBean taskBean) {
        this.mTaskBean = taskBean;
        notifyDataSetChanged();
    }

    static class AiHistoryViewHolder extends BaseViewHolder {
        public TalScoreText tv_score;
        public ProgressBar progressbar;

        public AiHistoryViewHolder(View view) {
            super(view);
            progressbar = view.findViewById(R.id.progressbar);
            tv_score = view.findViewById(R.id.tv_score);
        }
    }
}

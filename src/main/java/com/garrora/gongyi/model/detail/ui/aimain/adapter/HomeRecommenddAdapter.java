/*
 * Shows the recommended or current book as zero or one row. setData stores the BookBean and
 * setExsitStudyHistory switches the header label, and both refresh the list. Binding fills the
 * title, edition suffix and a cover chosen by grade and book type, then the progress bar and a
 * percentage label. It also registers the learn button for child clicks.
 */
package com.garrora.gongyi.model.detail.ui.aimain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.garrora.gongyi.model.detail.R;
import com.garrora.gongyi.model.detail.entity.BookBean;
import com.garrora.gongyi.work.base.vlayout.BaseDelegateAdapter;
import com.garrora.gongyi.work.base.vlayout.BaseViewHolder;

public class HomeRecommenddAdapter extends BaseDelegateAdapter<HomeRecommenddAdapter.RecommandViewHolder> {

    private Context mContext;
    public BookBean mRecommondData;
    /**
     * Defaults to false, so the recommend label shows until a caller reports existing history.
     */
    private boolean isExsitStudyHistory;

    public HomeRecommenddAdapter(Context mContext) {
        super(mContext, new LinearLayoutHelper());
        this.mContext = mContext;
    }

    public void setExsitStudyHistory(boolean exsitStudyHistory) {
        isExsitStudyHistory = exsitStudyHistory;
        notifyDataSetChanged();
    }

    @Override
    public RecommandViewHolder doOnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecommandViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.xwdetail_ai_item_home_recommend, parent, false));
    }

    @Override
    public void doOnBindViewHolder(RecommandViewHolder holder, int position) {

        // Set before the data check, so the label is correct even when the row has no book.
        holder.mLearning.setText(isExsitStudyHistory ? "正在学习" : "推荐学习");

        if (mRecommondData != null) {
            final BookBean.RecomendInfoBean recomendInfo = mRecommondData.recomendInfo;
            if (null != recomendInfo) {
                holder.tv_grade_name.setText(recomendInfo.BookTitle);
                holder.tv_publish.setText(recomendInfo.getWhereEdit());
                holder.addChildClickViewIds(R.id.to_Learn);
                // Grade 3 with BookType 1 builds the name "book_31".
                String name = "book_" + recomendInfo.Grade + recomendInfo.BookType;
                // Returns 0 when no drawable has that name, which the next step handles.
                int id = mContext.getResources().getIdentifier(name, "drawable", mContext.getPackageName());
                try {
                    // getIdentifier 找不到资源时返回 0，此时使用默认封面
                    holder.iv_lesson.setImageResource(id != 0 ? id : R.drawable.home_book);
                } catch (Exception e) {
                    // Any failure while setting the looked-up cover falls back to the default
                    // cover.
                    holder.iv_lesson.setImageResource(R.drawable.home_book);
                }
            }
            // Outside the recomendInfo check, so progress shows even when recomendInfo is null;
            // schedule 0.456 shows 46 and "46%".
            holder.progressbar.setProgress(mRecommondData.getProgress());
            ((TextView) holder.getView().findViewById(R.id.tv_progress)).setText(mRecommondData.getProgress() + "%");
        }
    }

    @Override
    public int doGetItemCount() {
        // Zero rows until setData supplies a non-null book.
        return mRecommondData == null ? 0 : 1;
    }

    public void setData(BookBean recommondData) {
        mRecommondData = recommondData;
        notifyDataSetChanged();
    }

    /**
     * Caches child views; clicks on the learn button arrive through the id registered in binding,
     * not through mToLearn.
     */
    static class RecommandViewHolder extends BaseViewHolder {
        public TextView mLearning;
        public TextView mToLearn;
        public TextView tv_grade_name;
        public TextView tv_publish;
        public ImageView iv_lesson;
        public ProgressBar progressbar;

        public RecommandViewHolder(View view) {
            super(view);
            mLearning = view.findViewById(R.id.learning);
            mToLearn = view.findViewById(R.id.to_Learn);
            tv_grade_name = view.findViewById(R.id.tv_grade_name);
            tv_publish = view.findViewById(R.id.tv_publish);
            iv_lesson = view.findViewById(R.id.iv_lesson);
            progressbar = view.findViewById(R.id.progressbar);
        }
    }
}

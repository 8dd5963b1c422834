/*
 * Binds TaskBean rows in a lesson list, where the enter value passed at construction chooses how
 * the score is shown. Every row also gets its index, article and book titles, a type tag whose
 * text, color and background depend on TaskType, and an icon whose drawable name is built from
 * ArticleType. The progress bar is hidden in enter modes 0 and 1.
 */
package com.garrora.gongyi.model.detail.ui.allcourse;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.gongyi.model.detail.R;
import com.garrora.gongyi.model.detail.entity.TaskBean;
import com.garrora.gongyi.model.detail.widget.TalScoreText;
import com.garrora.gongyi.work.widget.recycleviewadapter.BaseQuickAdapter;
import com.garrora.gongyi.work.widget.recycleviewadapter.viewholder.BaseViewHolder;

import java.util.List;

public class LessonAdapter extends BaseQuickAdapter<TaskBean, BaseViewHolder> {
    /**
     * Score display mode. 0 always shows the score view, even for a zero score; 1 hides it when
     * TaskScore is 0; other values leave score and progress visibility untouched.
     */
    private int enter;

    public LessonAdapter(List<TaskBean> data, int enter) {
        super(R.layout.item_lesson, data);
        this.enter = enter;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskBean item, int position) {
        if (enter == 0) {
            TalScoreText tvScore = (TalScoreText) helper.getView(R.id.tv_score);
            if (item.TaskScore == 0) {
                helper.setVisible(R.id.progressbar, false);
                helper.setVisible(R.id.tv_score, true);
            } else {
                helper.setVisible(R.id.progressbar, false);
                helper.setVisible(R.id.tv_score, true);
            }
            tvScore.setScore(item.TaskScore);
        } else if (enter == 1) {
            // In this mode a zero TaskScore hides the score view, so only rows with a nonzero
            // score display one.
            if (item.TaskScore == 0) {
                helper.setVisible(R.id.progressbar, false);
                helper.setVisible(R.id.tv_score, false);
            } else {
                helper.setVisible(R.id.progressbar, false);
                helper.setVisible(R.id.tv_score, true);
                TalScoreText tvRemScore = (TalScoreText) helper.getView(R.id.tv_score);
                tvRemScore.setScore(item.TaskScore);
            }
        }

        helper.setText(R.id.tv_index, item.getArticleIndex());
        helper.setText(R.id.tv_lesson, item.ArticleTitle);
        helper.setText(R.id.tv_level, item.BookTitle);
        TextView tvType = (TextView) helper.getView(R.id.tv_type);
        // TaskType 1 gets the first label with the read color and background; any other value, not
        // just 2, gets the remember style.
        if (item.TaskType == 1) {
            tvType.setText("跟读");
            tvType.setTextColor(getContext().getResources().getColor(R.color.lesson_type_read_color));
            tvType.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.rect_lesson_read_type));
        } else {
            tvType.setText("背诵");
            tvType.setTextColor(getContext().getResources().getColor(R.color.lesson_type_remember_color));
            tvType.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.rect_lesson_remember_type));
        }
        ImageView ivLesson = (ImageView) helper.getView(R.id.iv_lesson);
        try {
            // When ArticleType is empty the image view is left unchanged; otherwise an ArticleType
            // of "Poem" would look up the drawable "net_book_icon_poem".
            if (!TextUtils.isEmpty(item.ArticleType)) {
                String drawableId = "net_book_icon_" + item.ArticleType.toLowerCase();
                int id = getContext().getResources().getIdentifier(drawableId, "drawable", getContext().getPackageName());
                ivLesson.setImageResource(id);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

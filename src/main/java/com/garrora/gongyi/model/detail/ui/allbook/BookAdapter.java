/*
 * Binds each TaskBean to a book row with its title, edition text, a progress bar and matching
 * percent label, and a cover chosen by building a drawable name from the grade and book type and
 * resolving that name at runtime.
 */
package com.garrora.gongyi.model.detail.ui.allbook;

import android.widget.ImageView;
import android.widget.ProgressBar;

import com.garrora.gongyi.model.detail.R;
import com.garrora.gongyi.model.detail.entity.TaskBean;
import com.garrora.gongyi.work.widget.recycleviewadapter.BaseQuickAdapter;
import com.garrora.gongyi.work.widget.recycleviewadapter.viewholder.BaseViewHolder;

import java.util.List;

public class BookAdapter extends BaseQuickAdapter<TaskBean, BaseViewHolder> {

    public BookAdapter(List data) {
        super(R.layout.xw_detail_ai_item_book, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskBean item, int position) {
        helper.setText(R.id.tv_grade_name, item.BookTitle);
        helper.setText(R.id.tv_publish, item.getWhereEdit());
        ProgressBar progressBar = (ProgressBar) helper.getView(R.id.progressbar);
        progressBar.setProgress(item.getBookProgress());
        helper.setText(R.id.tv_progress, item.getBookProgress() + "%");

        ImageView ivLesson = (ImageView) helper.getView(R.id.iv_lesson);
        // Grade 3 and BookType 1 would give "book_31"; getIdentifier returns 0 when no drawable of
        // that name exists in the app package.
        String drawableId = "book_" + item.Grade + item.BookType;
        int id = getContext().getResources().getIdentifier(drawableId, "drawable", getContext().getPackageName());
        try {
            ivLesson.setImageResource(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

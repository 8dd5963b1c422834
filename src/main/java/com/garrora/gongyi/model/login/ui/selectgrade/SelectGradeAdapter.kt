/*
 * Binds a flat list of GradeCourse items as two kinds of rows: selectable grade chips and category
 * titles. The span lookup set on attach reads the same view types that init registers, so titles
 * fill a whole grid row and chips share one. convert styles each chip by its isCheck flag.
 */
package com.garrora.gongyi.model.login.ui.selectgrade

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garrora.gongyi.model.login.R
import com.garrora.gongyi.model.login.entity.GradeCourse
import com.garrora.gongyi.work.widget.recycleviewadapter.BaseMultiItemQuickAdapter
import com.garrora.gongyi.work.widget.recycleviewadapter.viewholder.BaseViewHolder
import com.garrora.gongyi.work.widget.round.RoundTextView

/**
 * 描述： 选班级年级
 **/
class SelectGradeAdapter : BaseMultiItemQuickAdapter<GradeCourse, BaseViewHolder>() {
    /**
     * View type 0 is a grade chip and 1 is a category title. The item types in the supplied list
     * must use these same two values, or rows get no layout.
     */
    init {
        addItemType(0, R.layout.xw_login_select_grade_list_item)
        addItemType(1, R.layout.xw_login_select_grade_list_title)
    }

    override fun convert(holder: BaseViewHolder, item: GradeCourse, position: Int) {
        when (holder.itemViewType) {
            0 -> {
                    holder.setText(R.id.tvGradeName,item.name)
                val tvTag = holder.getViewOrNull<RoundTextView>(R.id.tvGradeName)
                // Both branches set both the background and the text colour. A recycled holder
                // therefore never keeps the previous item's checked styling.
                if (item.isCheck) {
                    tvTag?.delegate?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_1900a0e9))
                    tvTag?.setTextColor(ContextCompat.getColor(context, R.color.color_0A0E9))
                } else {
                    tvTag?.delegate?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_f2f2f4))
                    tvTag?.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
                }
            }
            1 -> {
                holder.setText(R.id.tvGradeTitle,item.category)
            }
        }
    }

    /**
     * 年级项占一格，分类标题占满一行
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        (recyclerView.layoutManager as? GridLayoutManager)?.apply {
            // This only takes effect when the RecyclerView already has a GridLayoutManager at
            // attach time. Any other layout manager leaves span sizes untouched.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // A chip takes one span and a title takes all spanCount spans. With spanCount 3,
                // each title sits alone on its own full row.
                override fun getSpanSize(position: Int): Int = if (getItemViewType(position) == 0) 1 else spanCount
            }
        }
    }

}

/*
 * Shows each Subject as a chip with the same item layout the grade picker uses, coloured by its
 * isSelected flag.
 */
package com.garrora.gongyi.model.login.ui.selectgrade

import androidx.core.content.ContextCompat

import com.garrora.gongyi.model.login.R
import com.garrora.gongyi.model.servvice.entity.Subject
import com.garrora.gongyi.work.widget.recycleviewadapter.BaseQuickAdapter
import com.garrora.gongyi.work.widget.recycleviewadapter.viewholder.BaseViewHolder
import com.garrora.gongyi.work.widget.round.RoundTextView

/**
 * 描述： 选科目
 **/
class SelectSubjectAdapter : BaseQuickAdapter<Subject, BaseViewHolder>(R.layout.xw_login_select_grade_list_item) {
    override fun convert(holder: BaseViewHolder, item: Subject, position: Int) {
        holder.setText(R.id.tvGradeName,item.name)
        val tvTag = holder.getViewOrNull<RoundTextView>(R.id.tvGradeName)
        // Both branches set both colours, so a recycled holder always shows the current item's
        // state. A changed isSelected only appears once that item is rebound.
        if (item.isSelected) {
            tvTag?.delegate?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_1900a0e9))
            tvTag?.setTextColor(ContextCompat.getColor(context, R.color.color_0A0E9))
        } else {
            tvTag?.delegate?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_f2f2f4))
            tvTag?.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
        }
    }


}

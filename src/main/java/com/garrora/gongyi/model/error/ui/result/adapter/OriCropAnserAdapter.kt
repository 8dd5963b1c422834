/*
 * Binds answer images to list rows: an item with imageType 1 shows a fixed add-picture drawable,
 * and any other type loads its imagePath through Glide.
 */
package com.garrora.gongyi.model.error.ui.result.adapter

import com.garrora.gongyi.model.error.R
import com.garrora.gongyi.model.error.entity.AnswerImg
import com.garrora.gongyi.sdk.glide.util.GlideUtils
import com.garrora.gongyi.work.widget.recycleviewadapter.BaseQuickAdapter
import com.garrora.gongyi.work.widget.recycleviewadapter.viewholder.BaseViewHolder
import com.garrora.gongyi.work.widget.roundedimageview.RoundedImageView

class OriCropAnserAdapter(data: MutableList<AnswerImg>) : BaseQuickAdapter<AnswerImg, BaseViewHolder>(
    R.layout.xw_error_answers_list_item,data) {
    override fun convert(holder: BaseViewHolder, item: AnswerImg, position: Int) {
        val ivAnswer = holder.getView<RoundedImageView>(R.id.ivAnswer)
        // The remove control is visible only for imageType 0, so type 1 and any other value hide
        // it.
        holder.setVisible(R.id.llRemoveAnswer,item.imageType ==0)
        if (item.imageType==1){
            ivAnswer.setImageResource(R.drawable.xw_error_add_answer_pic)
        }else{
            GlideUtils.loadImageView(context,item.imagePath,ivAnswer)
        }

    }
}

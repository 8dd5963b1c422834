/*
 * Shows lesson cards for reading practice and forwards live recording feedback to the card
 * currently in use. convert fills every card from its LessonContent, choosing a picture layout
 * when mGrade is 0 and a title-and-text layout otherwise. The caller must hand the active card's
 * item view to setCurRecView. That method caches the card's record view and both text views, and
 * the later update methods write to those cached views directly without rebinding.
 */
package com.garrora.gongyi.model.detail.ui.learn;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.gongyi.model.detail.R;
import com.garrora.gongyi.model.detail.widget.TalAudioRecordView;
import com.garrora.gongyi.sdk.db.entity.LessonContent;
import com.garrora.gongyi.sdk.glide.util.GlideUtils;
import com.garrora.gongyi.work.widget.recycleviewadapter.BaseQuickAdapter;
import com.garrora.gongyi.work.widget.recycleviewadapter.viewholder.BaseViewHolder;

import java.util.List;

public class LessonReadAdapter extends BaseQuickAdapter<LessonContent, BaseViewHolder> {
    private TalAudioRecordView talAudioRecordView;
    private TextView mCurrentCard, mCurrentPreCard;
    private View CurRecView;
    private int mTaskType, mGrade;
    private String mTitle;

    /**
     * Changes the grade without notifying the adapter, so cards that are already bound keep their
     * old layout until they are rebound; setTaskTypeAndGrade refreshes all of them.
     */
    public void setmGrade(int grade) {
        this.mGrade = grade;
    }

    public LessonReadAdapter(List<LessonContent> data) {
        super(R.layout.item_lesson_read, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LessonContent item, List<?> payloads) {
        super.convert(helper, item, payloads);
    }

    @Override
    protected void convert(BaseViewHolder helper, LessonContent item, int position) {
        mTitle = item.title;
        final TalAudioRecordView talRecordView = (TalAudioRecordView) helper.getView(R.id.record_view);
        // Position 2 with 10 data items shows "3/10"; the total comes from getDefItemCount.
        helper.setText(R.id.tv_card_index, (position + 1) + "/" + getDefItemCount());
        talRecordView.setScore(item.getScore());
        if (mGrade == 0) {
            helper.setVisible(R.id.tv_lesson_title, false);
            helper.setVisible(R.id.tv_lesson_content, false);
            helper.setVisible(R.id.ll_pre_content, true);
            ImageView iv_content = (ImageView) helper.getView(R.id.iv_content);
            GlideUtils.loadImageView(getContext(), item.ImgUrl, iv_content, R.drawable.xwgld_common_load_cover_default);
        } else {
            helper.setVisible(R.id.ll_pre_content, false);
            helper.setVisible(R.id.tv_lesson_title, true);
            helper.setVisible(R.id.tv_lesson_content, true);
            helper.setText(R.id.tv_lesson_title, mTitle);
        }
        TextView tv = (TextView) helper.getView(R.id.tv_lesson_content);
        TextView pre_tv = (TextView) helper.getView(R.id.tv_iv_text);
        // readText is used when present and parsed as HTML, replacing the plain Text in both text
        // views so that either layout shows the same content.
        if (TextUtils.isEmpty(item.readText)) {
            tv.setText(item.Text);
            pre_tv.setText(item.Text);
        } else {
            tv.setText(Html.fromHtml(item.readText));
            pre_tv.setText(Html.fromHtml(item.readText));
        }

        helper.setVisible(R.id.tv_tip_num, false);
        talRecordView.setIsPlaying(item.isOriginPlaying);
        talRecordView.setBottomStatus(item);

    }

    /**
     * Writes to the cached view that matches the current grade layout: tv_iv_text for grade 0 and
     * tv_lesson_content otherwise. It does nothing until setCurRecView has found that view.
     */
    public void setEvaluationResult(String result) {
        if (mGrade == 0) {
            if (mCurrentPreCard != null) {
                mCurrentPreCard.setText(Html.fromHtml(result));
            }
        } else {
            if (mCurrentCard != null)
                mCurrentCard.setText(Html.fromHtml(result));
        }
    }

    public void setEvaluationScore(int doubleScore) {
        talAudioRecordView.setScore(doubleScore);
    }

    /**
     * A null view clears only CurRecView; the previously cached record and text views stay in
     * place and keep receiving updates.
     */
    public void setCurRecView(View view) {
        this.CurRecView = view;
        if (view != null) {
            talAudioRecordView = (TalAudioRecordView) view.findViewById(R.id.record_view);
            mCurrentCard = (TextView) view.findViewById(R.id.tv_lesson_content);
            mCurrentPreCard = (TextView) view.findViewById(R.id.tv_iv_text);
        }

    }

    public void updateVolume(int findVolumePosition) {
        if (talAudioRecordView != null)
            talAudioRecordView.updateVolume(findVolumePosition);
    }

    public void stopRecord() {
        if(talAudioRecordView != null)
        talAudioRecordView.stopRecord();
    }

    /**
     * notifyDataSetChanged rebinds every card, so the grade-dependent layout choice in convert
     * applies to all of them.
     */
    public void setTaskTypeAndGrade(int taskType, int grade) {
        this.mTaskType = taskType;
        this.mGrade = grade;
        notifyDataSetChanged();
    }

    public void updateRecordTime(long time) {
        if (talAudioRecordView != null)
            talAudioRecordView.updateRecordTime(time);
    }
}

/*
 * Holds the child views of the layout_audio_record layout as typed public fields, including the
 * project's own RoundTextView and TalWaveView widgets. bind checks seven ids in order against the
 * given root. It either returns a holder with all seven references or throws naming the first id
 * that found nothing. The inflate overloads build the view tree first and then delegate to bind,
 * and each field stays fixed after construction.
 */
package com.garrora.gongyi.model.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.detail.R;
import com.garrora.gongyi.model.detail.widget.TalWaveView;
import com.garrora.gongyi.work.widget.round.RoundTextView;

/**
 * 层次结构：LinearLayout 根布局
 */
public final class LayoutAudioRecordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as a RoundTextView, not an image view, so the view carrying iv_play_audio must be
     * that class for bind to succeed.
     */
    @NonNull
    public final RoundTextView ivPlayAudio;

    @NonNull
    public final ImageView ivPlayOrgAudio;

    @NonNull
    public final ImageView ivRecord;

    @NonNull
    public final LinearLayout llRecord;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView tvRecordTip;

    @NonNull
    public final TalWaveView waveView;

    private LayoutAudioRecordBinding(@NonNull LinearLayout rootView,
            @NonNull RoundTextView ivPlayAudio, @NonNull ImageView ivPlayOrgAudio,
            @NonNull ImageView ivRecord, @NonNull LinearLayout llRecord, @NonNull TextView time,
            @NonNull TextView tvRecordTip, @NonNull TalWaveView waveView) {
        this.rootView = rootView;
        this.ivPlayAudio = ivPlayAudio;
        this.ivPlayOrgAudio = ivPlayOrgAudio;
        this.ivRecord = ivRecord;
        this.llRecord = llRecord;
        this.time = time;
        this.tvRecordTip = tvRecordTip;
        this.waveView = waveView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAudioRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAudioRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is given the parent for layout parameters but told not to attach, so
        // attaching happens at most once, in the branch below.
        View root = inflater.inflate(R.layout.layout_audio_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAudioRecordBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id, which is reported below.
        int id;
        missingId:
        {
            id = R.id.iv_play_audio;
            // The generic findViewById casts on assignment, so a view of another class under this
            // id throws ClassCastException rather than breaking out.
            RoundTextView ivPlayAudio = rootView.findViewById(id);
            if (ivPlayAudio == null) {
                break missingId;
            }

            id = R.id.iv_play_org_audio;
            ImageView ivPlayOrgAudio = rootView.findViewById(id);
            if (ivPlayOrgAudio == null) {
                break missingId;
            }

            id = R.id.iv_record;
            ImageView ivRecord = rootView.findViewById(id);
            if (ivRecord == null) {
                break missingId;
            }

            id = R.id.ll_record;
            // Searched under the root like the rest; the search also checks the root itself, so an
            // ll_record id on the root would satisfy this lookup too.
            LinearLayout llRecord = rootView.findViewById(id);
            if (llRecord == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = rootView.findViewById(id);
            if (time == null) {
                break missingId;
            }

            id = R.id.tv_record_tip;
            TextView tvRecordTip = rootView.findViewById(id);
            if (tvRecordTip == null) {
                break missingId;
            }

            id = R.id.wave_view;
            TalWaveView waveView = rootView.findViewById(id);
            if (waveView == null) {
                break missingId;
            }

            // The LinearLayout cast comes last, so a root of another class passes every lookup and
            // then throws ClassCastException.
            return new LayoutAudioRecordBinding((LinearLayout) rootView, ivPlayAudio, ivPlayOrgAudio,
                    ivRecord, llRecord, time, tvRecordTip, waveView);
        }
        // Names the failed id in package:type/entry form; a root without wave_view passes six
        // checks and the message ends with that id's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

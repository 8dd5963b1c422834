/*
 * Gives typed access to the seven child views of the layout_audio_play layout: four image views, a
 * seek bar and two text views. Callers either inflate the layout through one of the inflate
 * overloads or hand an existing root to bind. Both paths resolve every child by id in the same
 * order and fail with an exception naming the first id not found. The resulting holder has only
 * final fields, so reading or changing a view goes through those fields directly.
 */
package com.garrora.gongyi.model.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.detail.R;

/**
 * 层次结构：RelativeLayout 根布局
 */
public final class LayoutAudioPlayBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView ivQuick;

    @NonNull
    public final ImageView ivRecord;

    @NonNull
    public final ImageView ivSlow;

    @NonNull
    public final SeekBar seekbar;

    @NonNull
    public final TextView tvEndTime;

    @NonNull
    public final TextView tvStartTime;

    /**
     * Private; every argument reaching it has already been checked against null by bind.
     */
    private LayoutAudioPlayBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPlay,
            @NonNull ImageView ivQuick, @NonNull ImageView ivRecord, @NonNull ImageView ivSlow,
            @NonNull SeekBar seekbar, @NonNull TextView tvEndTime, @NonNull TextView tvStartTime) {
        this.rootView = rootView;
        this.ivPlay = ivPlay;
        this.ivQuick = ivQuick;
        this.ivRecord = ivRecord;
        this.ivSlow = ivSlow;
        this.seekbar = seekbar;
        this.tvEndTime = tvEndTime;
        this.tvStartTime = tvStartTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAudioPlayBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is built without layout parameters from any container and
        // is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAudioPlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_audio_play, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; the root is added as the
            // parent's last child.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAudioPlayBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id, which is reported below.
        int id;
        missingId:
        {
            id = R.id.iv_play;
            // findViewById is generic, so this assignment carries a checked cast: a view of
            // another class under iv_play throws ClassCastException instead of reaching the null
            // check.
            ImageView ivPlay = rootView.findViewById(id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.iv_quick;
            ImageView ivQuick = rootView.findViewById(id);
            if (ivQuick == null) {
                break missingId;
            }

            id = R.id.iv_record;
            ImageView ivRecord = rootView.findViewById(id);
            if (ivRecord == null) {
                break missingId;
            }

            id = R.id.iv_slow;
            ImageView ivSlow = rootView.findViewById(id);
            if (ivSlow == null) {
                break missingId;
            }

            // Reached only if all four image lookups succeeded; with several views missing, only
            // the earliest in this order is reported.
            id = R.id.seekbar;
            SeekBar seekbar = rootView.findViewById(id);
            if (seekbar == null) {
                break missingId;
            }

            id = R.id.tv_end_time;
            TextView tvEndTime = rootView.findViewById(id);
            if (tvEndTime == null) {
                break missingId;
            }

            id = R.id.tv_start_time;
            TextView tvStartTime = rootView.findViewById(id);
            if (tvStartTime == null) {
                break missingId;
            }

            return new LayoutAudioPlayBinding((RelativeLayout) rootView, ivPlay, ivQuick, ivRecord,
                    ivSlow, seekbar, tvEndTime, tvStartTime);
        }
        // Reports the value still held in id when the block was left, resolved to its resource
        // name through the root's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

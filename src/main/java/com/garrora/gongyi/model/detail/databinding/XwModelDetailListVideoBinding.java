/*
 * Binds the xw_model_detail_list_video layout to a holder that exposes a frame layout, a
 * CircleImageView and three text views as typed fields. Both inflate overloads create the tree and
 * hand the root to bind. bind checks the five ids in order and throws with the first missing id's
 * name, or else builds the holder. The holder's fields are final, so pointing at a different tree
 * requires a new holder from bind.
 */
package com.garrora.gongyi.model.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.detail.R;
import com.garrora.gongyi.work.widget.circleimg.CircleImageView;

/**
 * 层次结构：ConstraintLayout 根布局
 */
public final class XwModelDetailListVideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A FrameLayout child; bind requires the view under flVideoContent to be this class or a
     * subclass.
     */
    @NonNull
    public final FrameLayout flVideoContent;

    @NonNull
    public final CircleImageView ivPingPa;

    @NonNull
    public final TextView tvPingPa;

    @NonNull
    public final TextView tvPingPaDesc;

    @NonNull
    public final TextView tvTextDesc;

    /**
     * Reached only through bind, with every view already non-null.
     */
    private XwModelDetailListVideoBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flVideoContent, @NonNull CircleImageView ivPingPa,
            @NonNull TextView tvPingPa, @NonNull TextView tvPingPaDesc,
            @NonNull TextView tvTextDesc) {
        this.rootView = rootView;
        this.flVideoContent = flVideoContent;
        this.ivPingPa = ivPingPa;
        this.tvPingPa = tvPingPa;
        this.tvPingPaDesc = tvPingPaDesc;
        this.tvTextDesc = tvTextDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static XwModelDetailListVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching; callers that need container layout
        // parameters use the three-argument form.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XwModelDetailListVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.xw_model_detail_list_video, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static XwModelDetailListVideoBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id, which is reported below.
        int id;
        missingId:
        {
            id = R.id.flVideoContent;
            FrameLayout flVideoContent = rootView.findViewById(id);
            if (flVideoContent == null) {
                break missingId;
            }

            id = R.id.ivPingPa;
            CircleImageView ivPingPa = rootView.findViewById(id);
            if (ivPingPa == null) {
                break missingId;
            }

            id = R.id.tvPingPa;
            TextView tvPingPa = rootView.findViewById(id);
            if (tvPingPa == null) {
                break missingId;
            }

            id = R.id.tvPingPaDesc;
            TextView tvPingPaDesc = rootView.findViewById(id);
            if (tvPingPaDesc == null) {
                break missingId;
            }

            id = R.id.tvTextDesc;
            TextView tvTextDesc = rootView.findViewById(id);
            if (tvTextDesc == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout passes every lookup and then throws
            // ClassCastException on this cast.
            return new XwModelDetailListVideoBinding((ConstraintLayout) rootView, flVideoContent,
                    ivPingPa, tvPingPa, tvPingPaDesc, tvTextDesc);
        }
        // Resolves the last id assigned; a root lacking tvPingPaDesc breaks out on the fourth
        // check and the message names tvPingPaDesc.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

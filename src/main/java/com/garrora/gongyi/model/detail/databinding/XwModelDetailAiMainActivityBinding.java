/*
 * Binds the xw_model_detail_ai_main_activity layout, whose only looked-up child is a RecyclerView,
 * to a two-field holder. The inflate overloads inflate the layout and call bind, which either
 * returns the holder or throws naming the recyclerView id.
 */
package com.garrora.gongyi.model.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.detail.R;

/**
 * 层次结构：LinearLayout 根布局
 */
public final class XwModelDetailAiMainActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private XwModelDetailAiMainActivityBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static XwModelDetailAiMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XwModelDetailAiMainActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only; attaching, when requested, is done by the
        // branch below and needs a non-null parent.
        View root = inflater.inflate(R.layout.xw_model_detail_ai_main_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static XwModelDetailAiMainActivityBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId:
        {
            id = R.id.recyclerView;
            // The generic findViewById casts on assignment, so a view under recyclerView that is
            // not a RecyclerView throws ClassCastException rather than breaking out.
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after the lookup succeeds.
            return new XwModelDetailAiMainActivityBinding((LinearLayout) rootView, recyclerView);
        }
        // With a single lookup, id can only hold R.id.recyclerView when this line is reached.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

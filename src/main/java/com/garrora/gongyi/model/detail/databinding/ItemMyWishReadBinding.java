/*
 * Wraps an inflated item_my_wish_read layout in a holder whose public fields point straight at its
 * six child views. Both inflate overloads end in bind, which looks the children up by id in a
 * fixed order and constructs the holder only when every lookup returns a view; otherwise it
 * throws. Once built, the holder never changes, and getRoot returns the same root view the
 * children were found under.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.detail.R;

/**
 * 层次结构：CardView 根布局
 */
public final class ItemMyWishReadBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot with its CardView type, so callers get the concrete
     * root class without casting.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView imBt;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final LinearLayout llLearnOther;

    @NonNull
    public final TextView tvLessonTitle;

    @NonNull
    public final TextView tvNoResult;

    @NonNull
    public final TextView tvNoResultTip;

    private ItemMyWishReadBinding(@NonNull CardView rootView, @NonNull ImageView imBt,
            @NonNull ImageView ivImg, @NonNull LinearLayout llLearnOther,
            @NonNull TextView tvLessonTitle, @NonNull TextView tvNoResult,
            @NonNull TextView tvNoResultTip) {
        this.rootView = rootView;
        this.imBt = imBt;
        this.ivImg = ivImg;
        this.llLearnOther = llLearnOther;
        this.tvLessonTitle = tvLessonTitle;
        this.tvNoResult = tvNoResult;
        this.tvNoResultTip = tvNoResultTip;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyWishReadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyWishReadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater derive the root's layout parameters from it, while
        // the false flag keeps the inflater from attaching; attaching, if asked for, happens just
        // below.
        View root = inflater.inflate(R.layout.item_my_wish_read, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent fails here, because addView is called on
            // the parent directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyWishReadBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id, which is reported below.
        int id;
        missingId:
        {
            id = R.id.im_bt;
            ImageView imBt = rootView.findViewById(id);
            if (imBt == null) {
                break missingId;
            }

            id = R.id.iv_img;
            ImageView ivImg = rootView.findViewById(id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.ll_learn_other;
            LinearLayout llLearnOther = rootView.findViewById(id);
            if (llLearnOther == null) {
                break missingId;
            }

            id = R.id.tv_lesson_title;
            TextView tvLessonTitle = rootView.findViewById(id);
            if (tvLessonTitle == null) {
                break missingId;
            }

            id = R.id.tv_no_result;
            TextView tvNoResult = rootView.findViewById(id);
            if (tvNoResult == null) {
                break missingId;
            }

            id = R.id.tv_no_result_tip;
            TextView tvNoResultTip = rootView.findViewById(id);
            if (tvNoResultTip == null) {
                break missingId;
            }

            // The root is cast only after all six lookups pass, so a root of another class throws
            // ClassCastException here rather than the missing-view exception.
            return new ItemMyWishReadBinding((CardView) rootView, imBt, ivImg, llLearnOther,
                    tvLessonTitle, tvNoResult, tvNoResultTip);
        }
        // Turns the id of the failed lookup into its package:type/entry name; for a root lacking
        // tv_no_result, the first four checks pass, id holds R.id.tv_no_result and that name ends
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

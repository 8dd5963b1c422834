/*
 * Binds the xw_study_day_of_week_header layout: a RelativeLayout root holding a
 * RoundConstraintLayout, an ImageView and two TextViews. Inflate always builds the tree
 * unattached, optionally adds it to the parent, then calls bind. Bind looks up the four children
 * in a fixed order and either constructs the binding or throws a NullPointerException naming the
 * first id not found.
 */
package com.garrora.gongyi.model.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.home.R;
import com.garrora.gongyi.work.widget.round.RoundConstraintLayout;

public final class XwStudyDayOfWeekHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundConstraintLayout clWeekBg;

  @NonNull
  public final ImageView ivCompleteStatus;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvWeek;

  private XwStudyDayOfWeekHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundConstraintLayout clWeekBg, @NonNull ImageView ivCompleteStatus,
      @NonNull TextView tvDay, @NonNull TextView tvWeek) {
    this.rootView = rootView;
    this.clWeekBg = clWeekBg;
    this.ivCompleteStatus = ivCompleteStatus;
    this.tvDay = tvDay;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwStudyDayOfWeekHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwStudyDayOfWeekHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the header root and the parent only shapes its layout
    // params. When attachToParent is true the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.xw_study_day_of_week_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwStudyDayOfWeekHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its id.
    int id;
    // Lookup order is clWeekBg, ivCompleteStatus, tvDay, then tvWeek. If both tvDay and tvWeek are
    // absent, only tvDay is reported, since the break happens at the first null.
    missingId: {
      id = R.id.clWeekBg;
      RoundConstraintLayout clWeekBg = rootView.findViewById(id);
      if (clWeekBg == null) {
        break missingId;
      }

      id = R.id.ivCompleteStatus;
      ImageView ivCompleteStatus = rootView.findViewById(id);
      if (ivCompleteStatus == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvWeek;
      TextView tvWeek = rootView.findViewById(id);
      if (tvWeek == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new XwStudyDayOfWeekHeaderBinding((RelativeLayout) rootView, clWeekBg,
          ivCompleteStatus, tvDay, tvWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

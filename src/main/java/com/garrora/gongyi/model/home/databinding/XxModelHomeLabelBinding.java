/*
 * Holds the two TextViews of the xx_model_home_label layout under a ConstraintLayout root. Inflate
 * builds the layout and calls bind. Bind finds tvLableLeft and then tvRefreshData, constructing
 * the binding only when both exist and otherwise throwing a NullPointerException with the missing
 * resource name.
 */
package com.garrora.gongyi.model.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.home.R;

/**
 * 首页标题栏
 */
public final class XxModelHomeLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLableLeft;

  @NonNull
  public final TextView tvRefreshData;

  private XxModelHomeLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvLableLeft, @NonNull TextView tvRefreshData) {
    this.rootView = rootView;
    this.tvLableLeft = tvLableLeft;
    this.tvRefreshData = tvRefreshData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XxModelHomeLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XxModelHomeLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is this layout's root. A true attachToParent requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.xx_model_home_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XxModelHomeLabelBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its id.
    int id;
    // If tvLableLeft is absent, tvRefreshData is never looked up and the message names
    // tvLableLeft.
    missingId: {
      id = R.id.tvLableLeft;
      TextView tvLableLeft = rootView.findViewById(id);
      if (tvLableLeft == null) {
        break missingId;
      }

      id = R.id.tvRefreshData;
      TextView tvRefreshData = rootView.findViewById(id);
      if (tvRefreshData == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new XxModelHomeLabelBinding((ConstraintLayout) rootView, tvLableLeft, tvRefreshData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

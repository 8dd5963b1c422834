/*
 * Gives typed access to the live-look layout: a BaseVideoView, a back ImageView and a TextView,
 * all under a RelativeLayout root. Inflation routes the new root through bind. bind resolves the
 * three ids in a fixed order and either returns a binding holding them or throws on the first one
 * absent. No view is optional here, so every field is non-null once construction succeeds.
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
import com.garrora.gongyi.sdk.playerbase.widget.BaseVideoView;

public final class ActivityXwLiveLookBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BaseVideoView lookView;

  @NonNull
  public final ImageView xwLiveLookBack;

  @NonNull
  public final TextView xwLiveLookTv;

  private ActivityXwLiveLookBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseVideoView lookView, @NonNull ImageView xwLiveLookBack,
      @NonNull TextView xwLiveLookTv) {
    this.rootView = rootView;
    this.lookView = lookView;
    this.xwLiveLookBack = xwLiveLookBack;
    this.xwLiveLookTv = xwLiveLookTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXwLiveLookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXwLiveLookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only provides layout params during inflation; attaching happens
    // separately through addView, so attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_xw_live_look, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXwLiveLookBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters only for the error. If both look_view and xw_live_look_tv are absent, the
      // exception names look_view, because lookups stop at the first null.
      id = R.id.look_view;
      BaseVideoView lookView = rootView.findViewById(id);
      if (lookView == null) {
        break missingId;
      }

      id = R.id.xw_live_look_back;
      ImageView xwLiveLookBack = rootView.findViewById(id);
      if (xwLiveLookBack == null) {
        break missingId;
      }

      id = R.id.xw_live_look_tv;
      TextView xwLiveLookTv = rootView.findViewById(id);
      if (xwLiveLookTv == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout. A root of another type fails this cast with a
      // ClassCastException even after all three children were found.
      return new ActivityXwLiveLookBinding((RelativeLayout) rootView, lookView, xwLiveLookBack,
          xwLiveLookTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

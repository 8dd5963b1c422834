/*
 * Wraps the home three-revision recommend layout, whose FrameLayout root is the only view it
 * exposes. inflate builds the tree, and bind just checks the root and casts it.
 */
package com.garrora.gongyi.model.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.home.R;

public final class XwModelHomeHomethreerevisionrecommendFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private XwModelHomeHomethreerevisionrecommendFragmentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwModelHomeHomethreerevisionrecommendFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwModelHomeHomethreerevisionrecommendFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root. When parent is given
    // it only lends layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.xw_model_home_homethreerevisionrecommend_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwModelHomeHomethreerevisionrecommendFragmentBinding bind(@NonNull View rootView) {
    // A null rootView throws NullPointerException with message "rootView". A root that is not a
    // FrameLayout fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new XwModelHomeHomethreerevisionrecommendFragmentBinding((FrameLayout) rootView);
  }
}

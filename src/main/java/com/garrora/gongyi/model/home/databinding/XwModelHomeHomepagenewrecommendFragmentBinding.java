/*
 * Wraps a layout whose only bound view is its FrameLayout root, with no child views exposed. bind
 * therefore skips id lookups: it rejects a null root and casts it. The inflate overloads inflate
 * without attaching, optionally add the view to the parent, then bind it.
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

public final class XwModelHomeHomepagenewrecommendFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private XwModelHomeHomepagenewrecommendFragmentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwModelHomeHomepagenewrecommendFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwModelHomeHomepagenewrecommendFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the FrameLayout itself is returned, and the parent only lends layout params. A
    // caller asking for attachment must supply a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.xw_model_home_homepagenewrecommend_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwModelHomeHomepagenewrecommendFragmentBinding bind(@NonNull View rootView) {
    // The null check gives a named failure, "rootView", instead of a bare exception from the cast
    // or a later use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root element is anything other than a FrameLayout.
    return new XwModelHomeHomepagenewrecommendFragmentBinding((FrameLayout) rootView);
  }
}

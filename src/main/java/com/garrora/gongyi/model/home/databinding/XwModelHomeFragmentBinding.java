/*
 * Wraps a layout whose only bound view is its FrameLayout root. No child id is exposed, so bind
 * does no lookups; it only checks the root for null and casts it. The inflate overloads still
 * follow the usual path: inflate without attaching, add to the parent on request, then bind.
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

public final class XwModelHomeFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private XwModelHomeFragmentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwModelHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwModelHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes this return the FrameLayout itself. The parent, if any, supplies layout params,
    // and attaching is left to the explicit addView.
    View root = inflater.inflate(R.layout.xw_model_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwModelHomeFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a FrameLayout.
    return new XwModelHomeFragmentBinding((FrameLayout) rootView);
  }
}

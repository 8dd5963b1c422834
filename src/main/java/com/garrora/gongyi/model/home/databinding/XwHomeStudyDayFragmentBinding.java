/*
 * Binds the xw_home_study_day_fragment layout, which exposes no child views, only its FrameLayout
 * root through getRoot.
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

public final class XwHomeStudyDayFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private XwHomeStudyDayFragmentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwHomeStudyDayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwHomeStudyDayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so root is the FrameLayout itself; attaching to parent happens next, only
    // when requested.
    View root = inflater.inflate(R.layout.xw_home_study_day_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwHomeStudyDayFragmentBinding bind(@NonNull View rootView) {
    // Without this check, casting null would succeed and yield a binding with a null root. Here it
    // fails at once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new XwHomeStudyDayFragmentBinding((FrameLayout) rootView);
  }
}

/*
 * Wraps the xwdet_video_list_bottom_sheet layout, whose root is a RoundConstraintLayout, and
 * exposes only that root, with no child views bound. bind therefore performs no id lookups; it
 * checks for a null view and casts it.
 */
package com.garrora.gongyi.model.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.detail.R;
import com.garrora.gongyi.work.widget.round.RoundConstraintLayout;

public final class XwdetVideoListBottomSheetBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * Only the root is stored; children of the sheet must be found by the caller through getRoot.
   */
  private XwdetVideoListBottomSheetBinding(@NonNull RoundConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwdetVideoListBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwdetVideoListBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xwdet_video_list_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwdetVideoListBottomSheetBinding bind(@NonNull View rootView) {
    // With no lookups to fail, this null check and the cast below are the only validation; the
    // cast throws ClassCastException for any other root type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new XwdetVideoListBottomSheetBinding((RoundConstraintLayout) rootView);
  }
}

/*
 * Holds the views of a page built on a LinearLayout root: a TitleBar, a ViewPager and two text
 * controls. inflate creates the layout, and bind resolves the four views by ID in declaration
 * order before building the holder, whose fields never change. If a view is missing, binding stops
 * with an exception that names it.
 */
package com.garrora.gongyi.model.error.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.garrora.gongyi.model.error.R;
import com.garrora.gongyi.work.widget.round.RoundTextView;
import com.garrora.gongyi.work.widget.title.TitleBar;

/**
 * 裁剪结果页
 */
public final class XwErrorCropResultActivityBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the cast in bind; getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAddQue;

  @NonNull
  public final RoundTextView tvRestartTake;

  @NonNull
  public final ViewPager viewPager;

  private XwErrorCropResultActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar titleBar, @NonNull TextView tvAddQue, @NonNull RoundTextView tvRestartTake,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvAddQue = tvAddQue;
    this.tvRestartTake = tvRestartTake;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwErrorCropResultActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent, if present, only provides layout params. Attaching happens through addView when
   * attachToParent is true, and in that case the parent must not be null.
   */
  @NonNull
  public static XwErrorCropResultActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xw_error_crop_result_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwErrorCropResultActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run titleBar, tvAddQue, tvRestartTake, viewPager. If two of them are missing,
    // only the first in that order is reported.
    missingId: {
      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAddQue;
      TextView tvAddQue = rootView.findViewById(id);
      if (tvAddQue == null) {
        break missingId;
      }

      id = R.id.tvRestartTake;
      // The assignment target fixes the type as RoundTextView, so an element of another class at
      // this ID fails here with ClassCastException and not with the missing-ID error.
      RoundTextView tvRestartTake = rootView.findViewById(id);
      if (tvRestartTake == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast runs last, so a non-LinearLayout root is detected only after all four
      // children have been found.
      return new XwErrorCropResultActivityBinding((LinearLayout) rootView, titleBar, tvAddQue,
          tvRestartTake, viewPager);
    }
    // Converts the stored numeric ID into its resource name for the message; a missing viewPager,
    // for example, gives a message ending in id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

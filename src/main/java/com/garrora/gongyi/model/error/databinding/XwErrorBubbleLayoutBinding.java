/*
 * Holds the views of a layout whose root is itself a BubbleLayout containing a content
 * ConstraintLayout and a Flow. bind looks up only the two children by ID and uses the root object
 * for both rootView and bubbleLayout, so those two fields always refer to the same object.
 */
package com.garrora.gongyi.model.error.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.error.R;
import com.garrora.gongyi.work.widget.bubble.BubbleLayout;

public final class XwErrorBubbleLayoutBinding implements ViewBinding {
  @NonNull
  private final BubbleLayout rootView;

  /**
   * The same instance as rootView, exposed as a public field, while rootView stays private behind
   * getRoot.
   */
  @NonNull
  public final BubbleLayout bubbleLayout;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final Flow flowPopContent;

  private XwErrorBubbleLayoutBinding(@NonNull BubbleLayout rootView,
      @NonNull BubbleLayout bubbleLayout, @NonNull ConstraintLayout clContent,
      @NonNull Flow flowPopContent) {
    this.rootView = rootView;
    this.bubbleLayout = bubbleLayout;
    this.clContent = clContent;
    this.flowPopContent = flowPopContent;
  }

  @Override
  @NonNull
  public BubbleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwErrorBubbleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwErrorBubbleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xw_error_bubble_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwErrorBubbleLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast directly and not searched for. A root of another type therefore throws
      // ClassCastException before any child is checked, and this view can never be reported as
      // missing.
      BubbleLayout bubbleLayout = (BubbleLayout) rootView;

      id = R.id.clContent;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.flowPopContent;
      Flow flowPopContent = rootView.findViewById(id);
      if (flowPopContent == null) {
        break missingId;
      }

      return new XwErrorBubbleLayoutBinding((BubbleLayout) rootView, bubbleLayout, clContent,
          flowPopContent);
    }
    // Only clContent or flowPopContent can lead here, because the root needs no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

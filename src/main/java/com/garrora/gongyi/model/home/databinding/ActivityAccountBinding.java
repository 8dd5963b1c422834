/*
 * Holds typed references to the views of the account layout, so callers need no repeated lookups.
 * Either inflate overload creates the layout and hands its root to bind. bind finds the header
 * include and the RelativeLayout by id, wraps the header in an XwHeadBinding and builds the
 * instance. getRoot then returns the LinearLayout root.
 */
package com.garrora.gongyi.model.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.home.R;

public final class ActivityAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XwHeadBinding xwMineAccountHead;

  @NonNull
  public final RelativeLayout xwMineAccountOffrl;

  private ActivityAccountBinding(@NonNull LinearLayout rootView,
      @NonNull XwHeadBinding xwMineAccountHead, @NonNull RelativeLayout xwMineAccountOffrl) {
    this.rootView = rootView;
    this.xwMineAccountHead = xwMineAccountHead;
    this.xwMineAccountOffrl = xwMineAccountOffrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so a given parent only supplies layout params. The
    // explicit addView below does any attaching, which means the parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.xw_mine_account_head;
      View xwMineAccountHead = rootView.findViewById(id);
      if (xwMineAccountHead == null) {
        break missingId;
      }
      XwHeadBinding binding_xwMineAccountHead = XwHeadBinding.bind(xwMineAccountHead);

      id = R.id.xw_mine_account_offrl;
      RelativeLayout xwMineAccountOffrl = rootView.findViewById(id);
      if (xwMineAccountOffrl == null) {
        break missingId;
      }

      return new ActivityAccountBinding((LinearLayout) rootView, binding_xwMineAccountHead,
          xwMineAccountOffrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

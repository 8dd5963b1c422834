/*
 * Binds the xwdetail_ai_all_course_activity layout, a LinearLayout root with a RecyclerView and a
 * TitleBar. Its lookups and IDs match XwdetailAiAllBookActivityBinding. inflate produces the tree
 * and passes its root to bind, which either returns a holder with both views or throws naming the
 * first missing ID.
 */
package com.garrora.gongyi.model.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.detail.R;
import com.garrora.gongyi.work.widget.title.TitleBar;

public final class XwdetailAiAllCourseActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  private XwdetailAiAllCourseActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwdetailAiAllCourseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating a detached tree with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwdetailAiAllCourseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the layout root itself; attaching is done below if
    // asked.
    View root = inflater.inflate(R.layout.xwdetail_ai_all_course_activity, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwdetailAiAllCourseActivityBinding bind(@NonNull View rootView) {
    int id;
    // id always names the last ID searched, so a break reports the first absent view. If
    // recyclerView is missing, titleBar is never searched and recyclerView is named.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Succeeds only if the root is a LinearLayout; otherwise it throws ClassCastException.
      return new XwdetailAiAllCourseActivityBinding((LinearLayout) rootView, recyclerView, titleBar);
    }
    // Converts the stored ID to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

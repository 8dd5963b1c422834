/*
 * Wraps a footer layout whose only required child is a RecyclerView, giving callers a typed
 * reference to it and to the LinearLayout root. Both inflate paths end in bind, which checks for
 * that child and throws when it is absent.
 */
package com.garrora.gongyi.model.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.login.R;

public final class XwLoginSelectGradeFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewLike;

  private XwLoginSelectGradeFooterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewLike) {
    this.rootView = rootView;
    this.recyclerViewLike = recyclerViewLike;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwLoginSelectGradeFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwLoginSelectGradeFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater does not attach the root. The branch below attaches it
    // instead, and that branch requires parent to be set.
    View root = inflater.inflate(R.layout.xw_login_select_grade_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwLoginSelectGradeFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerViewLike;
      RecyclerView recyclerViewLike = rootView.findViewById(id);
      if (recyclerViewLike == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new XwLoginSelectGradeFooterBinding((LinearLayout) rootView, recyclerViewLike);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

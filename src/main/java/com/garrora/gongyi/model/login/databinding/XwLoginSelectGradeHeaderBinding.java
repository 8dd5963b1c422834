/*
 * Wraps a header layout with a LinearLayout root and one required title TextView. inflate builds
 * the tree from the layout resource and defers to bind, which either returns the holder or throws
 * with the missing view's resource name.
 */
package com.garrora.gongyi.model.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.login.R;

public final class XwLoginSelectGradeHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSelectGradeTitle;

  private XwLoginSelectGradeHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSelectGradeTitle) {
    this.rootView = rootView;
    this.tvSelectGradeTitle = tvSelectGradeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This single-argument form passes no parent, so the root gets no parent-derived layout params
   * and is not attached.
   */
  @NonNull
  public static XwLoginSelectGradeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwLoginSelectGradeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xw_login_select_grade_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwLoginSelectGradeHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvSelectGradeTitle;
      // findViewById searches the root and all its descendants, so the title may sit at any depth.
      TextView tvSelectGradeTitle = rootView.findViewById(id);
      if (tvSelectGradeTitle == null) {
        break missingId;
      }

      return new XwLoginSelectGradeHeaderBinding((LinearLayout) rootView, tvSelectGradeTitle);
    }
    // Reached only through the break, when the lookup above returned null. The thrown
    // NullPointerException carries the resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

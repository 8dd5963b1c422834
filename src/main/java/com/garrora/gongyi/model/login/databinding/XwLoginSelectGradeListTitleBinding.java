/*
 * Wraps a title row layout: a ConstraintLayout root with one required TextView. Both inflate
 * overloads build the tree and then call bind. bind looks up the text view and throws a
 * NullPointerException naming the id when it is absent.
 */
package com.garrora.gongyi.model.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.login.R;

public final class XwLoginSelectGradeListTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvGradeTitle;

  private XwLoginSelectGradeListTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvGradeTitle) {
    this.rootView = rootView;
    this.tvGradeTitle = tvGradeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, which gives a detached root.
   */
  @NonNull
  public static XwLoginSelectGradeListTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwLoginSelectGradeListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xw_login_select_grade_list_title, parent, false);
    if (attachToParent) {
      // parent.addView runs only when attachToParent is true, and it needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwLoginSelectGradeListTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvGradeTitle;
      TextView tvGradeTitle = rootView.findViewById(id);
      if (tvGradeTitle == null) {
        break missingId;
      }

      return new XwLoginSelectGradeListTitleBinding((ConstraintLayout) rootView, tvGradeTitle);
    }
    // Example: if tvGradeTitle is missing, id still holds R.id.tvGradeTitle, and its name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

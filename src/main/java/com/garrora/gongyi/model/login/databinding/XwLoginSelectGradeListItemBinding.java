/*
 * Holds the ConstraintLayout root and the RoundTextView of one list item layout. Callers use
 * inflate to create a fresh item, or bind to wrap a view that is already inflated. Both end in
 * bind, which rejects a tree that lacks tvGradeName.
 */
package com.garrora.gongyi.model.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.login.R;
import com.garrora.gongyi.work.widget.round.RoundTextView;

public final class XwLoginSelectGradeListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as RoundTextView, so the view with this id in the layout must be that class or a
   * subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundTextView tvGradeName;

  private XwLoginSelectGradeListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView tvGradeName) {
    this.rootView = rootView;
    this.tvGradeName = tvGradeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwLoginSelectGradeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwLoginSelectGradeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching is left to the check below.
    View root = inflater.inflate(R.layout.xw_login_select_grade_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwLoginSelectGradeListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvGradeName;
      RoundTextView tvGradeName = rootView.findViewById(id);
      if (tvGradeName == null) {
        break missingId;
      }

      // Only reached when tvGradeName was found. The root cast needs a ConstraintLayout root.
      return new XwLoginSelectGradeListItemBinding((ConstraintLayout) rootView, tvGradeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the xw_home_study_empty layout, a LinearLayout with one text view, tvStudyOther. inflate
 * creates the tree, and bind looks up that single child. It returns the binding when the child
 * exists and throws a NullPointerException naming the id when it does not.
 */
package com.garrora.gongyi.model.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.home.R;

public final class XwHomeStudyEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only child view bound here; never null on a constructed instance.
   */
  @NonNull
  public final TextView tvStudyOther;

  private XwHomeStudyEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvStudyOther) {
    this.rootView = rootView;
    this.tvStudyOther = tvStudyOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwHomeStudyEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwHomeStudyEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xw_home_study_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwHomeStudyEmptyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With a single lookup, the error path can only ever name tvStudyOther.
    missingId: {
      id = R.id.tvStudyOther;
      TextView tvStudyOther = rootView.findViewById(id);
      if (tvStudyOther == null) {
        break missingId;
      }

      // The root must be a LinearLayout or a subclass, or this cast throws ClassCastException.
      return new XwHomeStudyEmptyBinding((LinearLayout) rootView, tvStudyOther);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the todaystudy_data_label layout, a LinearLayout root wrapping one TextView. Callers
 * inflate it or bind an existing root, and bind checks that the TextView exists before it builds
 * the binding.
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

public final class TodaystudyDataLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTodayStudyDataLabel;

  private TodaystudyDataLabelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTodayStudyDataLabel) {
    this.rootView = rootView;
    this.tvTodayStudyDataLabel = tvTodayStudyDataLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates unattached and with no parent, so the root's layout params do not come from any
   * container.
   */
  @NonNull
  public static TodaystudyDataLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodaystudyDataLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the label's own root; because attaching is optional
    // and done afterwards, the binding's root is the same either way.
    View root = inflater.inflate(R.layout.todaystudy_data_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodaystudyDataLabelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      id = R.id.tvTodayStudyDataLabel;
      TextView tvTodayStudyDataLabel = rootView.findViewById(id);
      if (tvTodayStudyDataLabel == null) {
        break missingId;
      }

      return new TodaystudyDataLabelBinding((LinearLayout) rootView, tvTodayStudyDataLabel);
    }
    // Reached only when the lookup failed; id still holds R.id.tvTodayStudyDataLabel, so the
    // message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of xw_study_day_top_adapter: its LinearLayout root, a nested
 * LinearLayout, a RoundTextView and three TextViews. Creation runs inflate, then bind, then the
 * private constructor. Bind is public too, so a root inflated elsewhere can be bound directly as
 * long as it contains all five ids. The public fields are final and set once in the constructor,
 * while the root stays private behind getRoot.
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
import com.garrora.gongyi.work.widget.round.RoundTextView;

public final class XwStudyDayTopAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by its own id under the root, separately from rootView, even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout llStudyProgress;

  @NonNull
  public final TextView tvTodayStudyDataLabel;

  @NonNull
  public final RoundTextView tvTodayStudyDataTopItemCollar;

  @NonNull
  public final TextView tvTodayStudyDataTopItemLearned;

  @NonNull
  public final TextView tvTodayStudyDataTopItemNum;

  private XwStudyDayTopAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llStudyProgress, @NonNull TextView tvTodayStudyDataLabel,
      @NonNull RoundTextView tvTodayStudyDataTopItemCollar,
      @NonNull TextView tvTodayStudyDataTopItemLearned,
      @NonNull TextView tvTodayStudyDataTopItemNum) {
    this.rootView = rootView;
    this.llStudyProgress = llStudyProgress;
    this.tvTodayStudyDataLabel = tvTodayStudyDataLabel;
    this.tvTodayStudyDataTopItemCollar = tvTodayStudyDataTopItemCollar;
    this.tvTodayStudyDataTopItemLearned = tvTodayStudyDataTopItemLearned;
    this.tvTodayStudyDataTopItemNum = tvTodayStudyDataTopItemNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwStudyDayTopAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root carries no container layout params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwStudyDayTopAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false keeps the return value as this layout's root. A
    // true attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.xw_study_day_top_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwStudyDayTopAdapterBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its id.
    int id;
    // Traced example: if tvTodayStudyDataTopItemCollar is missing, llStudyProgress and
    // tvTodayStudyDataLabel are found, id is set to the Collar id, and the break jumps to the
    // throw with that id.
    missingId: {
      id = R.id.llStudyProgress;
      LinearLayout llStudyProgress = rootView.findViewById(id);
      if (llStudyProgress == null) {
        break missingId;
      }

      id = R.id.tvTodayStudyDataLabel;
      TextView tvTodayStudyDataLabel = rootView.findViewById(id);
      if (tvTodayStudyDataLabel == null) {
        break missingId;
      }

      id = R.id.tvTodayStudyDataTopItemCollar;
      // findViewById is generic, so the result is cast on assignment. If the view with this id is
      // not a RoundTextView, a ClassCastException is thrown here rather than taking the null path.
      RoundTextView tvTodayStudyDataTopItemCollar = rootView.findViewById(id);
      if (tvTodayStudyDataTopItemCollar == null) {
        break missingId;
      }

      id = R.id.tvTodayStudyDataTopItemLearned;
      TextView tvTodayStudyDataTopItemLearned = rootView.findViewById(id);
      if (tvTodayStudyDataTopItemLearned == null) {
        break missingId;
      }

      id = R.id.tvTodayStudyDataTopItemNum;
      TextView tvTodayStudyDataTopItemNum = rootView.findViewById(id);
      if (tvTodayStudyDataTopItemNum == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; otherwise this cast throws ClassCastException.
      return new XwStudyDayTopAdapterBinding((LinearLayout) rootView, llStudyProgress,
          tvTodayStudyDataLabel, tvTodayStudyDataTopItemCollar, tvTodayStudyDataTopItemLearned,
          tvTodayStudyDataTopItemNum);
    }
    // getResourceName gives the full package:type/entry name of the id left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

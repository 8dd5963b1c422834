/*
 * Binds the todaystudy_data_top_item layout, whose RelativeLayout root holds a seek bar, a
 * RoundTextView and two plain text views, to final typed fields. Both inflate overloads end in
 * bind, which resolves the four children by id in a fixed order and constructs the object only
 * after all of them are found. Nothing is cached between calls, so each inflate produces a fresh
 * view tree and a fresh binding.
 */
package com.garrora.gongyi.model.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.home.R;
import com.garrora.gongyi.work.widget.round.RoundTextView;

public final class TodaystudyDataTopItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatSeekBar sbTodayStudyDataTopItem;

  @NonNull
  public final RoundTextView tvTodayStudyDataTopItemCollar;

  @NonNull
  public final TextView tvTodayStudyDataTopItemLearned;

  @NonNull
  public final TextView tvTodayStudyDataTopItemNum;

  private TodaystudyDataTopItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatSeekBar sbTodayStudyDataTopItem,
      @NonNull RoundTextView tvTodayStudyDataTopItemCollar,
      @NonNull TextView tvTodayStudyDataTopItemLearned,
      @NonNull TextView tvTodayStudyDataTopItemNum) {
    this.rootView = rootView;
    this.sbTodayStudyDataTopItem = sbTodayStudyDataTopItem;
    this.tvTodayStudyDataTopItemCollar = tvTodayStudyDataTopItemCollar;
    this.tvTodayStudyDataTopItemLearned = tvTodayStudyDataTopItemLearned;
    this.tvTodayStudyDataTopItemNum = tvTodayStudyDataTopItemNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodaystudyDataTopItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodaystudyDataTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.todaystudy_data_top_item, parent, false);
    // Attaching here rather than through the inflater keeps root pointing at the item's own view.
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodaystudyDataTopItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order seek bar, collar, learned, num. The first one that returns null
    // decides which id the error names, even if later ones are missing too.
    missingId: {
      id = R.id.sbTodayStudyDataTopItem;
      AppCompatSeekBar sbTodayStudyDataTopItem = rootView.findViewById(id);
      if (sbTodayStudyDataTopItem == null) {
        break missingId;
      }

      id = R.id.tvTodayStudyDataTopItemCollar;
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

      // The root is cast to RelativeLayout, so binding a view whose top element is another type
      // fails with ClassCastException.
      return new TodaystudyDataTopItemBinding((RelativeLayout) rootView, sbTodayStudyDataTopItem,
          tvTodayStudyDataTopItemCollar, tvTodayStudyDataTopItemLearned,
          tvTodayStudyDataTopItemNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

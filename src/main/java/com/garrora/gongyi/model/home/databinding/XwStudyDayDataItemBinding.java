/*
 * Inflates the xw_study_day_data_item layout and keeps typed references to its CardView root, one
 * RoundedImageView and three TextViews. Both inflate overloads end in bind. Bind finds each child
 * by id under the root and passes them all to the private constructor, so an instance exists only
 * once every view has been found. If a child is absent, bind throws a NullPointerException naming
 * that view's resource instead of returning a partly filled binding.
 */
package com.garrora.gongyi.model.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.home.R;
import com.garrora.gongyi.work.widget.roundedimageview.RoundedImageView;

public final class XwStudyDayDataItemBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as CardView rather than
   * plain View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RoundedImageView imgTodayStudyDataRlvitem;

  @NonNull
  public final TextView tvTodayStudyDataRlvitemClaname;

  @NonNull
  public final TextView tvTodayStudyDataRlvitemGoStudy;

  @NonNull
  public final TextView tvTodayStudyDataRlvitemPeople;

  private XwStudyDayDataItemBinding(@NonNull CardView rootView,
      @NonNull RoundedImageView imgTodayStudyDataRlvitem,
      @NonNull TextView tvTodayStudyDataRlvitemClaname,
      @NonNull TextView tvTodayStudyDataRlvitemGoStudy,
      @NonNull TextView tvTodayStudyDataRlvitemPeople) {
    this.rootView = rootView;
    this.imgTodayStudyDataRlvitem = imgTodayStudyDataRlvitem;
    this.tvTodayStudyDataRlvitemClaname = tvTodayStudyDataRlvitemClaname;
    this.tvTodayStudyDataRlvitemGoStudy = tvTodayStudyDataRlvitemGoStudy;
    this.tvTodayStudyDataRlvitemPeople = tvTodayStudyDataRlvitemPeople;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static XwStudyDayDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root gets no container layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwStudyDayDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the item root itself. The parent only
    // supplies matching layout params, and adding is done by hand below. A true attachToParent
    // needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.xw_study_day_data_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwStudyDayDataItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its id.
    int id;
    // id is overwritten before every lookup, so after a break it still holds the id that came back
    // null. For example, if only the GoStudy view is missing, the first two lookups pass and id
    // names tvTodayStudyDataRlvitemGoStudy.
    missingId: {
      id = R.id.imgTodayStudyDataRlvitem;
      RoundedImageView imgTodayStudyDataRlvitem = rootView.findViewById(id);
      if (imgTodayStudyDataRlvitem == null) {
        break missingId;
      }

      id = R.id.tvTodayStudyDataRlvitemClaname;
      TextView tvTodayStudyDataRlvitemClaname = rootView.findViewById(id);
      if (tvTodayStudyDataRlvitemClaname == null) {
        break missingId;
      }

      id = R.id.tvTodayStudyDataRlvitemGoStudy;
      TextView tvTodayStudyDataRlvitemGoStudy = rootView.findViewById(id);
      if (tvTodayStudyDataRlvitemGoStudy == null) {
        break missingId;
      }

      id = R.id.tvTodayStudyDataRlvitemPeople;
      TextView tvTodayStudyDataRlvitemPeople = rootView.findViewById(id);
      if (tvTodayStudyDataRlvitemPeople == null) {
        break missingId;
      }

      // The cast assumes the passed view is a CardView. Any other root type throws
      // ClassCastException here even when all four children exist.
      return new XwStudyDayDataItemBinding((CardView) rootView, imgTodayStudyDataRlvitem,
          tvTodayStudyDataRlvitemClaname, tvTodayStudyDataRlvitemGoStudy,
          tvTodayStudyDataRlvitemPeople);
    }
    // getResourceName returns the full package:type/entry name, so the message identifies exactly
    // which id was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

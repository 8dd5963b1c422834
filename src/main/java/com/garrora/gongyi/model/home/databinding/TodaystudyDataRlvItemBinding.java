/*
 * Gives typed access to the views of the todaystudy_data_rlv_item layout: a CardView root holding
 * one rounded image and three text views. Callers either inflate the layout through inflate, which
 * always ends in bind, or pass an already inflated root straight to bind. bind finds each child by
 * id and builds the object only when all four are present, so every field is set once and is
 * non-null afterwards. Otherwise it throws a NullPointerException naming the first missing id.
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

public final class TodaystudyDataRlvItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout, handed out by getRoot; the cast in bind is what makes it a
   * CardView.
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

  private TodaystudyDataRlvItemBinding(@NonNull CardView rootView,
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
  public static TodaystudyDataRlvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodaystudyDataRlvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than the parent, which bind needs. The parent only supplies layout params, and attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.todaystudy_data_rlv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodaystudyDataRlvItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just searched. For
    // example, a missing people text leaves id at tvTodayStudyDataRlvitemPeople.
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

      return new TodaystudyDataRlvItemBinding((CardView) rootView, imgTodayStudyDataRlvitem,
          tvTodayStudyDataRlvitemClaname, tvTodayStudyDataRlvitemGoStudy,
          tvTodayStudyDataRlvitemPeople);
    }
    // Reached only through a break; the id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

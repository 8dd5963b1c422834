/*
 * Binds the item_my_wish_grade card: two images, two RoundRelativeLayout areas, a score text and
 * three pairs of text views (left, mid and right, each with a _text partner). bind() looks the
 * eleven children up by id in declaration order and builds the binding only when all are present.
 * The first absent id ends the search and is reported by resource name in a NullPointerException.
 * inflate() inflates the layout, adds it to the parent only when asked, then calls bind().
 */
package com.garrora.gongyi.model.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.detail.R;
import com.garrora.gongyi.work.widget.round.RoundRelativeLayout;

public final class ItemMyWishGradeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imBt;

  @NonNull
  public final ImageView imLearn;

  @NonNull
  public final RoundRelativeLayout rlLearnOther;

  @NonNull
  public final RoundRelativeLayout rlLoolAllResult;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvLeftText;

  @NonNull
  public final TextView tvMid;

  @NonNull
  public final TextView tvMidText;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvRightText;

  @NonNull
  public final TextView tvScore;

  private ItemMyWishGradeBinding(@NonNull CardView rootView, @NonNull ImageView imBt,
      @NonNull ImageView imLearn, @NonNull RoundRelativeLayout rlLearnOther,
      @NonNull RoundRelativeLayout rlLoolAllResult, @NonNull TextView tvLeft,
      @NonNull TextView tvLeftText, @NonNull TextView tvMid, @NonNull TextView tvMidText,
      @NonNull TextView tvRight, @NonNull TextView tvRightText, @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.imBt = imBt;
    this.imLearn = imLearn;
    this.rlLearnOther = rlLearnOther;
    this.rlLoolAllResult = rlLoolAllResult;
    this.tvLeft = tvLeft;
    this.tvLeftText = tvLeftText;
    this.tvMid = tvMid;
    this.tvMidText = tvMidText;
    this.tvRight = tvRight;
    this.tvRightText = tvRightText;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyWishGradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyWishGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only supplies layout params; when attachToParent is true,
    // parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.item_my_wish_grade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyWishGradeBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it identifies the missing view.
    int id;
    // Each null result breaks to the throw below. For example, if tv_mid is absent, the block
    // exits after six views are found and id still holds R.id.tv_mid.
    missingId: {
      id = R.id.im_bt;
      ImageView imBt = (ImageView) rootView.findViewById(id);
      if (imBt == null) {
        break missingId;
      }

      id = R.id.im_learn;
      ImageView imLearn = (ImageView) rootView.findViewById(id);
      if (imLearn == null) {
        break missingId;
      }

      id = R.id.rl_learn_other;
      // Cast to RoundRelativeLayout; a plain RelativeLayout with this id would throw
      // ClassCastException.
      RoundRelativeLayout rlLearnOther = (RoundRelativeLayout) rootView.findViewById(id);
      if (rlLearnOther == null) {
        break missingId;
      }

      id = R.id.rl_lool_all_result;
      RoundRelativeLayout rlLoolAllResult = (RoundRelativeLayout) rootView.findViewById(id);
      if (rlLoolAllResult == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = (TextView) rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_left_text;
      TextView tvLeftText = (TextView) rootView.findViewById(id);
      if (tvLeftText == null) {
        break missingId;
      }

      id = R.id.tv_mid;
      TextView tvMid = (TextView) rootView.findViewById(id);
      if (tvMid == null) {
        break missingId;
      }

      id = R.id.tv_mid_text;
      TextView tvMidText = (TextView) rootView.findViewById(id);
      if (tvMidText == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = (TextView) rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_right_text;
      TextView tvRightText = (TextView) rootView.findViewById(id);
      if (tvRightText == null) {
        break missingId;
      }

      id = R.id.tv_score;
      // Here tv_score is a plain TextView, unlike item_lesson, where the same id name is a
      // TalScoreText; each binding casts to its own layout's type.
      TextView tvScore = (TextView) rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      // The root is cast to CardView, so the layout's root element must be a CardView.
      return new ItemMyWishGradeBinding((CardView) rootView, imBt, imLearn, rlLearnOther,
          rlLoolAllResult, tvLeft, tvLeftText, tvMid, tvMidText, tvRight, tvRightText, tvScore);
    }
    // Turns the missing numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

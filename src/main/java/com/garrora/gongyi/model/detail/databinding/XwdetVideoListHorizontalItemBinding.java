/*
 * Binds the views of the xwdet_video_list_horizontal_item layout to typed fields. Inflation goes
 * through bind, which looks up four views by ID under a ConstraintLayout root and returns a holder
 * exposing them as public final fields. Its IDs and their order match the first four lookups of
 * XwdetVideoListDialogFragmentItemBinding, but this layout needs no watch-count view.
 */
package com.garrora.gongyi.model.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.detail.R;
import com.garrora.gongyi.work.widget.round.RoundTextView;
import com.garrora.gongyi.work.widget.roundedimageview.RoundedImageView;

public final class XwdetVideoListHorizontalItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivCover;

  /**
   * A RoundTextView, not an image view, despite the iv prefix in its name.
   */
  @NonNull
  public final RoundTextView ivCoverCurPlay;

  @NonNull
  public final ImageView ivCurPlay;

  @NonNull
  public final TextView tvTitle;

  private XwdetVideoListHorizontalItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivCover, @NonNull RoundTextView ivCoverCurPlay,
      @NonNull ImageView ivCurPlay, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivCoverCurPlay = ivCoverCurPlay;
    this.ivCurPlay = ivCurPlay;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwdetVideoListHorizontalItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwdetVideoListHorizontalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value as the item root, which bind requires.
    View root = inflater.inflate(R.layout.xwdet_video_list_horizontal_item, parent, false);
    // Needs a non-null parent when true; addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwdetVideoListHorizontalItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each findViewById, so breaking out leaves it naming the view that was
    // missing. A tree lacking only tvTitle fails on the fourth lookup and reports tvTitle.
    missingId: {
      id = R.id.ivCover;
      RoundedImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivCoverCurPlay;
      RoundTextView ivCoverCurPlay = rootView.findViewById(id);
      if (ivCoverCurPlay == null) {
        break missingId;
      }

      id = R.id.ivCurPlay;
      ImageView ivCurPlay = rootView.findViewById(id);
      if (ivCurPlay == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // bind checks only IDs and the root type. Any ConstraintLayout-rooted tree containing these
      // four IDs passes, including one inflated from xwdet_video_list_dialog_fragment_item, since
      // both layouts use the same R.id names.
      return new XwdetVideoListHorizontalItemBinding((ConstraintLayout) rootView, ivCover,
          ivCoverCurPlay, ivCurPlay, tvTitle);
    }
    // Turns the stored ID into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the xwdet_video_list_dialog_fragment_item layout to typed fields. The inflate
 * overloads create the tree and delegate to bind. bind resolves a cover image, a second cover
 * view, a play indicator, a title and a watch count under a ConstraintLayout root, and fails fast
 * with the name of the first absent ID. Callers hold the returned object and reach views through
 * its public final fields rather than repeating lookups.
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

public final class XwdetVideoListDialogFragmentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivCover;

  /**
   * Declared as a RoundTextView despite its iv prefix, so callers must use it through TextView
   * methods, not ImageView ones.
   */
  @NonNull
  public final RoundTextView ivCoverCurPlay;

  @NonNull
  public final ImageView ivCurPlay;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWatchCount;

  private XwdetVideoListDialogFragmentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivCover, @NonNull RoundTextView ivCoverCurPlay,
      @NonNull ImageView ivCurPlay, @NonNull TextView tvTitle, @NonNull TextView tvWatchCount) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivCoverCurPlay = ivCoverCurPlay;
    this.ivCurPlay = ivCurPlay;
    this.tvTitle = tvTitle;
    this.tvWatchCount = tvWatchCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwdetVideoListDialogFragmentItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for a detached root: no parent, so no layout params are generated from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwdetVideoListDialogFragmentItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that inflate returns the item root itself; attaching happens
    // separately below when requested.
    View root = inflater.inflate(R.layout.xwdet_video_list_dialog_fragment_item, parent, false);
    // With attachToParent true the parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwdetVideoListDialogFragmentItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block replaces nested ifs: any failed lookup breaks out with id still holding
    // the ID just searched. For example, if ivCover and ivCoverCurPlay are found but ivCurPlay is
    // not, id equals R.id.ivCurPlay at the throw.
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

      id = R.id.tvWatchCount;
      TextView tvWatchCount = rootView.findViewById(id);
      if (tvWatchCount == null) {
        break missingId;
      }

      // The cast succeeds only when the layout root is a ConstraintLayout, which is also the type
      // getRoot returns.
      return new XwdetVideoListDialogFragmentItemBinding((ConstraintLayout) rootView, ivCover,
          ivCoverCurPlay, ivCurPlay, tvTitle, tvWatchCount);
    }
    // Builds the message from the full resource name, not the raw integer, so the missing view is
    // named in the log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

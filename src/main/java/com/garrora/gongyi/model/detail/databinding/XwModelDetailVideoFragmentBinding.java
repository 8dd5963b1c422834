/*
 * Holds direct references to the views of the xw_model_detail_video_fragment layout, so callers
 * can reach them without repeated lookups. The two inflate overloads build the view tree from the
 * layout and pass it to bind. bind finds each child by id, checks that none is null, and only then
 * calls the private constructor. bind can also be used on a tree that was inflated elsewhere. All
 * references are final, so one instance reflects exactly the views found at bind time, and getRoot
 * returns the ConstraintLayout at the top.
 */
package com.garrora.gongyi.model.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.detail.R;
import com.garrora.gongyi.work.widget.circleimg.CircleImageView;

public final class XwModelDetailVideoFragmentBinding implements ViewBinding {
  /**
   * The top of the bound tree, stored after bind casts the passed view to ConstraintLayout, so it
   * is the same object the caller handed in.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flVideoContent;

  @NonNull
  public final ImageView ivCollectState;

  @NonNull
  public final ImageView ivLikeState;

  /**
   * Typed as the project's CircleImageView, so the layout's view with this id must be that class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView ivPingPa;

  @NonNull
  public final LinearLayout llBottomOpration;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llVideoList;

  @NonNull
  public final TextView tvCollectCount;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvPingPa;

  @NonNull
  public final TextView tvPingPaDesc;

  @NonNull
  public final TextView tvTextDesc;

  @NonNull
  public final TextView tvVideoList;

  /**
   * Private, so instances only come from bind after every view has passed its null check; the
   * argument order must match the call at the end of bind.
   */
  private XwModelDetailVideoFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flVideoContent, @NonNull ImageView ivCollectState,
      @NonNull ImageView ivLikeState, @NonNull CircleImageView ivPingPa,
      @NonNull LinearLayout llBottomOpration, @NonNull LinearLayout llCollect,
      @NonNull LinearLayout llLike, @NonNull LinearLayout llVideoList,
      @NonNull TextView tvCollectCount, @NonNull TextView tvLikeCount, @NonNull TextView tvPingPa,
      @NonNull TextView tvPingPaDesc, @NonNull TextView tvTextDesc, @NonNull TextView tvVideoList) {
    this.rootView = rootView;
    this.flVideoContent = flVideoContent;
    this.ivCollectState = ivCollectState;
    this.ivLikeState = ivLikeState;
    this.ivPingPa = ivPingPa;
    this.llBottomOpration = llBottomOpration;
    this.llCollect = llCollect;
    this.llLike = llLike;
    this.llVideoList = llVideoList;
    this.tvCollectCount = tvCollectCount;
    this.tvLikeCount = tvLikeCount;
    this.tvPingPa = tvPingPa;
    this.tvPingPaDesc = tvPingPaDesc;
    this.tvTextDesc = tvTextDesc;
    this.tvVideoList = tvVideoList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwModelDetailVideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container, and the result is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwModelDetailVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because passing true would make inflate return the parent instead of
    // the new root, and bind would then search and cast the wrong view; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.xw_model_detail_video_fragment, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwModelDetailVideoFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A failed lookup jumps past the constructor call to the error code below, with id still
    // holding the id being looked up. Lookups run top to bottom, so if several views are missing
    // only the first is reported; for example, if both flVideoContent and tvVideoList are absent,
    // the message names flVideoContent.
    missingId: {
      id = R.id.flVideoContent;
      FrameLayout flVideoContent = rootView.findViewById(id);
      if (flVideoContent == null) {
        break missingId;
      }

      id = R.id.ivCollectState;
      ImageView ivCollectState = rootView.findViewById(id);
      if (ivCollectState == null) {
        break missingId;
      }

      id = R.id.ivLikeState;
      ImageView ivLikeState = rootView.findViewById(id);
      if (ivLikeState == null) {
        break missingId;
      }

      id = R.id.ivPingPa;
      CircleImageView ivPingPa = rootView.findViewById(id);
      if (ivPingPa == null) {
        break missingId;
      }

      id = R.id.llBottomOpration;
      LinearLayout llBottomOpration = rootView.findViewById(id);
      if (llBottomOpration == null) {
        break missingId;
      }

      id = R.id.llCollect;
      LinearLayout llCollect = rootView.findViewById(id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.llLike;
      LinearLayout llLike = rootView.findViewById(id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.llVideoList;
      LinearLayout llVideoList = rootView.findViewById(id);
      if (llVideoList == null) {
        break missingId;
      }

      id = R.id.tvCollectCount;
      TextView tvCollectCount = rootView.findViewById(id);
      if (tvCollectCount == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      TextView tvLikeCount = rootView.findViewById(id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tvPingPa;
      TextView tvPingPa = rootView.findViewById(id);
      if (tvPingPa == null) {
        break missingId;
      }

      id = R.id.tvPingPaDesc;
      TextView tvPingPaDesc = rootView.findViewById(id);
      if (tvPingPaDesc == null) {
        break missingId;
      }

      id = R.id.tvTextDesc;
      TextView tvTextDesc = rootView.findViewById(id);
      if (tvTextDesc == null) {
        break missingId;
      }

      id = R.id.tvVideoList;
      TextView tvVideoList = rootView.findViewById(id);
      if (tvVideoList == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view; the cast still throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new XwModelDetailVideoFragmentBinding((ConstraintLayout) rootView, flVideoContent,
          ivCollectState, ivLikeState, ivPingPa, llBottomOpration, llCollect, llLike, llVideoList,
          tvCollectCount, tvLikeCount, tvPingPa, tvPingPaDesc, tvTextDesc, tvVideoList);
    }
    // Turns the numeric id into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

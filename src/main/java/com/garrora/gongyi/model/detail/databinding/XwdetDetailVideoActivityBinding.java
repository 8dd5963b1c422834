/*
 * Gives typed access to the views of xwdet_detail_video_activity under a ConstraintLayout root:
 * two title-bar icons, a FrameLayout play container, two LinearLayout sections, two RecyclerViews
 * and a TextView. The inflate methods create the tree and delegate to bind. bind finds all eight
 * children in a fixed order and builds the instance only when none is missing; otherwise it
 * throws, naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.detail.R;

public final class XwdetDetailVideoActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTitlBack;

  @NonNull
  public final ImageView ivTitlShare;

  @NonNull
  public final FrameLayout listPlayContainer;

  @NonNull
  public final LinearLayout llBottomContent;

  @NonNull
  public final LinearLayout llGuideContent;

  /**
   * The two RecyclerViews, recyclerView and ryBottomCourse, are only located here; any adapter or
   * layout manager for them is set by the caller.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView ryBottomCourse;

  @NonNull
  public final TextView tvAllCourse;

  private XwdetDetailVideoActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTitlBack, @NonNull ImageView ivTitlShare,
      @NonNull FrameLayout listPlayContainer, @NonNull LinearLayout llBottomContent,
      @NonNull LinearLayout llGuideContent, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView ryBottomCourse, @NonNull TextView tvAllCourse) {
    this.rootView = rootView;
    this.ivTitlBack = ivTitlBack;
    this.ivTitlShare = ivTitlShare;
    this.listPlayContainer = listPlayContainer;
    this.llBottomContent = llBottomContent;
    this.llGuideContent = llGuideContent;
    this.recyclerView = recyclerView;
    this.ryBottomCourse = ryBottomCourse;
    this.tvAllCourse = tvAllCourse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwdetDetailVideoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwdetDetailVideoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The optional parent only supplies layout parameters; attaching afterwards by hand keeps the
    // inflated root, not the parent, as the view passed to bind.
    View root = inflater.inflate(R.layout.xwdet_detail_video_activity, parent, false);
    // attachToParent true requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwdetDetailVideoActivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Checks run in field order, so when several ids are absent, for example both llGuideContent
    // and tvAllCourse, the exception names llGuideContent, the earlier one.
    missingId: {
      id = R.id.ivTitlBack;
      ImageView ivTitlBack = rootView.findViewById(id);
      if (ivTitlBack == null) {
        break missingId;
      }

      id = R.id.ivTitlShare;
      ImageView ivTitlShare = rootView.findViewById(id);
      if (ivTitlShare == null) {
        break missingId;
      }

      id = R.id.listPlayContainer;
      FrameLayout listPlayContainer = rootView.findViewById(id);
      if (listPlayContainer == null) {
        break missingId;
      }

      id = R.id.llBottomContent;
      LinearLayout llBottomContent = rootView.findViewById(id);
      if (llBottomContent == null) {
        break missingId;
      }

      id = R.id.llGuideContent;
      LinearLayout llGuideContent = rootView.findViewById(id);
      if (llGuideContent == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.ryBottomCourse;
      RecyclerView ryBottomCourse = rootView.findViewById(id);
      if (ryBottomCourse == null) {
        break missingId;
      }

      id = R.id.tvAllCourse;
      TextView tvAllCourse = rootView.findViewById(id);
      if (tvAllCourse == null) {
        break missingId;
      }

      // All eight views were found; the root itself must be a ConstraintLayout for this cast to
      // succeed.
      return new XwdetDetailVideoActivityBinding((ConstraintLayout) rootView, ivTitlBack,
          ivTitlShare, listPlayContainer, llBottomContent, llGuideContent, recyclerView,
          ryBottomCourse, tvAllCourse);
    }
    // Converts id, left at the failing lookup, into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

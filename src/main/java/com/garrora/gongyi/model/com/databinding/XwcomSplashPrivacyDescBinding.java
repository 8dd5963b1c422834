/*
 * Binds the privacy consent layout: title texts, the description and agreement list, plus agree
 * and disagree buttons, all under a ConstraintLayout root. inflate builds the tree and passes its
 * root to bind, which finds all six children by id and either returns a fully populated instance
 * or throws naming the first view it could not find.
 */
package com.garrora.gongyi.model.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.com.R;
import com.garrora.gongyi.work.widget.round.RoundTextView;

public final class XwcomSplashPrivacyDescBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView tvAgree;

  @NonNull
  public final TextView tvAgreeList;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleBottom;

  @NonNull
  public final TextView tvTitleUseDesc;

  @NonNull
  public final RoundTextView tvUnAgree;

  /**
   * Private, so instances only come from bind, which has already checked all six views.
   */
  private XwcomSplashPrivacyDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView tvAgree, @NonNull TextView tvAgreeList, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleBottom, @NonNull TextView tvTitleUseDesc,
      @NonNull RoundTextView tvUnAgree) {
    this.rootView = rootView;
    this.tvAgree = tvAgree;
    this.tvAgreeList = tvAgreeList;
    this.tvTitle = tvTitle;
    this.tvTitleBottom = tvTitleBottom;
    this.tvTitleUseDesc = tvTitleUseDesc;
    this.tvUnAgree = tvUnAgree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwcomSplashPrivacyDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwcomSplashPrivacyDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added to parent after inflation, and parent must not be
    // null.
    View root = inflater.inflate(R.layout.xwcom_splash_privacy_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwcomSplashPrivacyDescBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The six lookups run from tvAgree to tvUnAgree, each assigning id before searching so the
    // break carries the failing id out. Example: if tvTitleBottom is missing, the first three are
    // found, id becomes R.id.tvTitleBottom and bind throws with its name.
    missingId: {
      id = R.id.tvAgree;
      RoundTextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvAgreeList;
      TextView tvAgreeList = rootView.findViewById(id);
      if (tvAgreeList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleBottom;
      TextView tvTitleBottom = rootView.findViewById(id);
      if (tvTitleBottom == null) {
        break missingId;
      }

      id = R.id.tvTitleUseDesc;
      TextView tvTitleUseDesc = rootView.findViewById(id);
      if (tvTitleUseDesc == null) {
        break missingId;
      }

      id = R.id.tvUnAgree;
      RoundTextView tvUnAgree = rootView.findViewById(id);
      if (tvUnAgree == null) {
        break missingId;
      }

      // A layout root other than ConstraintLayout throws ClassCastException at this cast.
      return new XwcomSplashPrivacyDescBinding((ConstraintLayout) rootView, tvAgree, tvAgreeList,
          tvTitle, tvTitleBottom, tvTitleUseDesc, tvUnAgree);
    }
    // Reached only by break; the resource name replaces the raw number in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

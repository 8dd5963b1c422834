/*
 * Binds the xw_homethreerevision_gridelike_list_item layout to final public fields: a
 * RelativeLayout root holding a rounded image, an inner RelativeLayout and six TextViews. inflate
 * creates the view tree and passes its root to bind. bind finds each child by id in declaration
 * order. Only when all eight are present does the private constructor store them; otherwise a
 * NullPointerException names the first missing id. getRoot returns the root RelativeLayout, which
 * is held apart from the rlHomethreerevisionGrideListitem field.
 */
package com.garrora.gongyi.model.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.home.R;
import com.garrora.gongyi.work.widget.roundedimageview.RoundedImageView;

/**
 * Instances come only from bind, so every field holds a view that existed in the bound tree.
 */
public final class XwHomethreerevisionGridelikeListItemBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView imgHomethreerevisionGrideListitem;

  @NonNull
  public final RelativeLayout rlHomethreerevisionGrideListitem;

  @NonNull
  public final TextView tvHomethreerevisionGrideListitemClaname;

  @NonNull
  public final TextView tvHomethreerevisionGrideListitemMustertitle;

  @NonNull
  public final TextView tvHomethreerevisionGrideListitemNew;

  @NonNull
  public final TextView tvHomethreerevisionGrideListitemRecommend;

  @NonNull
  public final TextView tvHomethreerevisionGrideListitemSubject;

  @NonNull
  public final TextView tvHomethreerevisionGrideListitemViewtime;

  private XwHomethreerevisionGridelikeListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView imgHomethreerevisionGrideListitem,
      @NonNull RelativeLayout rlHomethreerevisionGrideListitem,
      @NonNull TextView tvHomethreerevisionGrideListitemClaname,
      @NonNull TextView tvHomethreerevisionGrideListitemMustertitle,
      @NonNull TextView tvHomethreerevisionGrideListitemNew,
      @NonNull TextView tvHomethreerevisionGrideListitemRecommend,
      @NonNull TextView tvHomethreerevisionGrideListitemSubject,
      @NonNull TextView tvHomethreerevisionGrideListitemViewtime) {
    this.rootView = rootView;
    this.imgHomethreerevisionGrideListitem = imgHomethreerevisionGrideListitem;
    this.rlHomethreerevisionGrideListitem = rlHomethreerevisionGrideListitem;
    this.tvHomethreerevisionGrideListitemClaname = tvHomethreerevisionGrideListitemClaname;
    this.tvHomethreerevisionGrideListitemMustertitle = tvHomethreerevisionGrideListitemMustertitle;
    this.tvHomethreerevisionGrideListitemNew = tvHomethreerevisionGrideListitemNew;
    this.tvHomethreerevisionGrideListitemRecommend = tvHomethreerevisionGrideListitemRecommend;
    this.tvHomethreerevisionGrideListitemSubject = tvHomethreerevisionGrideListitemSubject;
    this.tvHomethreerevisionGrideListitemViewtime = tvHomethreerevisionGrideListitemViewtime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Single-argument form: there is no parent, so the root gets no parent layout params and nothing
   * is attached.
   */
  @NonNull
  public static XwHomethreerevisionGridelikeListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwHomethreerevisionGridelikeListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent lends layout params only; attach stays false so the returned view is this layout's
    // root, which bind expects, and attaching is done explicitly.
    View root = inflater.inflate(R.layout.xw_homethreerevision_gridelike_list_item, parent, false);
    // Requires a non-null parent when true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwHomethreerevisionGridelikeListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookups stop at the first null: if the image and the view-time TextView are both absent, id
    // still holds imgHomethreerevisionGrideListitem when the break happens, so only that name
    // appears. Four of these ids are the same R.id entries that
    // XwHomethreerevisionHotvideoclassRlvlistItemBinding looks up.
    missingId: {
      id = R.id.imgHomethreerevisionGrideListitem;
      RoundedImageView imgHomethreerevisionGrideListitem = rootView.findViewById(id);
      if (imgHomethreerevisionGrideListitem == null) {
        break missingId;
      }

      id = R.id.rlHomethreerevisionGrideListitem;
      RelativeLayout rlHomethreerevisionGrideListitem = rootView.findViewById(id);
      if (rlHomethreerevisionGrideListitem == null) {
        break missingId;
      }

      id = R.id.tvHomethreerevisionGrideListitemClaname;
      TextView tvHomethreerevisionGrideListitemClaname = rootView.findViewById(id);
      if (tvHomethreerevisionGrideListitemClaname == null) {
        break missingId;
      }

      id = R.id.tvHomethreerevisionGrideListitemMustertitle;
      TextView tvHomethreerevisionGrideListitemMustertitle = rootView.findViewById(id);
      if (tvHomethreerevisionGrideListitemMustertitle == null) {
        break missingId;
      }

      id = R.id.tvHomethreerevisionGrideListitemNew;
      TextView tvHomethreerevisionGrideListitemNew = rootView.findViewById(id);
      if (tvHomethreerevisionGrideListitemNew == null) {
        break missingId;
      }

      id = R.id.tvHomethreerevisionGrideListitemRecommend;
      TextView tvHomethreerevisionGrideListitemRecommend = rootView.findViewById(id);
      if (tvHomethreerevisionGrideListitemRecommend == null) {
        break missingId;
      }

      id = R.id.tvHomethreerevisionGrideListitemSubject;
      TextView tvHomethreerevisionGrideListitemSubject = rootView.findViewById(id);
      if (tvHomethreerevisionGrideListitemSubject == null) {
        break missingId;
      }

      id = R.id.tvHomethreerevisionGrideListitemViewtime;
      TextView tvHomethreerevisionGrideListitemViewtime = rootView.findViewById(id);
      if (tvHomethreerevisionGrideListitemViewtime == null) {
        break missingId;
      }

      // Reached only after eight successful lookups; rootView must be a RelativeLayout or the cast
      // throws ClassCastException.
      return new XwHomethreerevisionGridelikeListItemBinding((RelativeLayout) rootView,
          imgHomethreerevisionGrideListitem, rlHomethreerevisionGrideListitem,
          tvHomethreerevisionGrideListitemClaname, tvHomethreerevisionGrideListitemMustertitle,
          tvHomethreerevisionGrideListitemNew, tvHomethreerevisionGrideListitemRecommend,
          tvHomethreerevisionGrideListitemSubject, tvHomethreerevisionGrideListitemViewtime);
    }
    // Converts the saved id to its resource name; the failure is reported as a
    // NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

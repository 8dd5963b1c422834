/*
 * Wraps the view tree of layout homepagenew_videoclass_rlv_item, rooted at a RelativeLayout, and
 * exposes one RoundedImageView and six TextViews, all with IDs prefixed
 * homepagenew_videoclass_rlvitem_. Both inflate overloads load the layout and delegate to bind,
 * which resolves each ID in sequence, stops at the first absent one to throw with its name, and
 * otherwise passes every view plus the cast root to the private constructor.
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

public final class HomepagenewVideoclassRlvItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Final and set once, so this binding keeps referring to the views found at bind time even if
   * the tree is modified later.
   */
  @NonNull
  public final TextView homepagenewVideoclassRlvitemClanametv;

  /**
   * bind's findViewById call is typed to RoundedImageView, so a view of another class under this
   * ID throws ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final RoundedImageView homepagenewVideoclassRlvitemImg;

  @NonNull
  public final TextView homepagenewVideoclassRlvitemNewtv;

  @NonNull
  public final TextView homepagenewVideoclassRlvitemRecentlytv;

  @NonNull
  public final TextView homepagenewVideoclassRlvitemStudynumtv;

  @NonNull
  public final TextView homepagenewVideoclassRlvitemSubjecttv;

  @NonNull
  public final TextView homepagenewVideoclassRlvitemVideonumtv;

  private HomepagenewVideoclassRlvItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView homepagenewVideoclassRlvitemClanametv,
      @NonNull RoundedImageView homepagenewVideoclassRlvitemImg,
      @NonNull TextView homepagenewVideoclassRlvitemNewtv,
      @NonNull TextView homepagenewVideoclassRlvitemRecentlytv,
      @NonNull TextView homepagenewVideoclassRlvitemStudynumtv,
      @NonNull TextView homepagenewVideoclassRlvitemSubjecttv,
      @NonNull TextView homepagenewVideoclassRlvitemVideonumtv) {
    this.rootView = rootView;
    this.homepagenewVideoclassRlvitemClanametv = homepagenewVideoclassRlvitemClanametv;
    this.homepagenewVideoclassRlvitemImg = homepagenewVideoclassRlvitemImg;
    this.homepagenewVideoclassRlvitemNewtv = homepagenewVideoclassRlvitemNewtv;
    this.homepagenewVideoclassRlvitemRecentlytv = homepagenewVideoclassRlvitemRecentlytv;
    this.homepagenewVideoclassRlvitemStudynumtv = homepagenewVideoclassRlvitemStudynumtv;
    this.homepagenewVideoclassRlvitemSubjecttv = homepagenewVideoclassRlvitemSubjecttv;
    this.homepagenewVideoclassRlvitemVideonumtv = homepagenewVideoclassRlvitemVideonumtv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomepagenewVideoclassRlvItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomepagenewVideoclassRlvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's own root instead of parent; parent is used only for
    // layout params, and a true attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.homepagenew_videoclass_rlv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomepagenewVideoclassRlvItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; it is declared outside the labeled block so the code
    // after it can still read it.
    int id;
    missingId: {
      id = R.id.homepagenew_videoclass_rlvitem_clanametv;
      TextView homepagenewVideoclassRlvitemClanametv = rootView.findViewById(id);
      if (homepagenewVideoclassRlvitemClanametv == null) {
        break missingId;
      }

      id = R.id.homepagenew_videoclass_rlvitem_img;
      RoundedImageView homepagenewVideoclassRlvitemImg = rootView.findViewById(id);
      if (homepagenewVideoclassRlvitemImg == null) {
        break missingId;
      }

      id = R.id.homepagenew_videoclass_rlvitem_newtv;
      TextView homepagenewVideoclassRlvitemNewtv = rootView.findViewById(id);
      if (homepagenewVideoclassRlvitemNewtv == null) {
        break missingId;
      }

      // Each step repeats the same pattern of set id, look up, break on null; a view added to this
      // binding needs its own step before the constructor call.
      id = R.id.homepagenew_videoclass_rlvitem_recentlytv;
      TextView homepagenewVideoclassRlvitemRecentlytv = rootView.findViewById(id);
      if (homepagenewVideoclassRlvitemRecentlytv == null) {
        break missingId;
      }

      id = R.id.homepagenew_videoclass_rlvitem_studynumtv;
      TextView homepagenewVideoclassRlvitemStudynumtv = rootView.findViewById(id);
      if (homepagenewVideoclassRlvitemStudynumtv == null) {
        break missingId;
      }

      id = R.id.homepagenew_videoclass_rlvitem_subjecttv;
      TextView homepagenewVideoclassRlvitemSubjecttv = rootView.findViewById(id);
      if (homepagenewVideoclassRlvitemSubjecttv == null) {
        break missingId;
      }

      id = R.id.homepagenew_videoclass_rlvitem_videonumtv;
      TextView homepagenewVideoclassRlvitemVideonumtv = rootView.findViewById(id);
      if (homepagenewVideoclassRlvitemVideonumtv == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new HomepagenewVideoclassRlvItemBinding((RelativeLayout) rootView,
          homepagenewVideoclassRlvitemClanametv, homepagenewVideoclassRlvitemImg,
          homepagenewVideoclassRlvitemNewtv, homepagenewVideoclassRlvitemRecentlytv,
          homepagenewVideoclassRlvitemStudynumtv, homepagenewVideoclassRlvitemSubjecttv,
          homepagenewVideoclassRlvitemVideonumtv);
    }
    // Example: if only homepagenew_videoclass_rlvitem_newtv is absent, the first two lookups pass,
    // break fires on the third, and the message ends with id/homepagenew_videoclass_rlvitem_newtv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

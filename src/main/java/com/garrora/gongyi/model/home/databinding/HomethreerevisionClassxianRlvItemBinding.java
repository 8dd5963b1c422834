/*
 * Wraps the view tree of layout homethreerevision_classxian_rlv_item, rooted at a CardView,
 * binding the same seven homepagenew_videoclass_rlvitem_ IDs as
 * HomepagenewVideoclassRlvItemBinding plus an ImageView with ID imgPeople. inflate loads the
 * layout and hands its root to bind; bind resolves the eight IDs in order, throws with the first
 * missing one, and otherwise builds the binding around the CardView root.
 */
package com.garrora.gongyi.model.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.home.R;
import com.garrora.gongyi.work.widget.roundedimageview.RoundedImageView;

public final class HomethreerevisionClassxianRlvItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The ID names are shared with another layout, but each binding resolves them only inside its
   * own root, so the views found here belong to this layout's tree.
   */
  @NonNull
  public final TextView homepagenewVideoclassRlvitemClanametv;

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

  /**
   * Absent from the RelativeLayout-rooted item binding; code moving between the two bindings must
   * not assume this field exists there.
   */
  @NonNull
  public final ImageView imgPeople;

  private HomethreerevisionClassxianRlvItemBinding(@NonNull CardView rootView,
      @NonNull TextView homepagenewVideoclassRlvitemClanametv,
      @NonNull RoundedImageView homepagenewVideoclassRlvitemImg,
      @NonNull TextView homepagenewVideoclassRlvitemNewtv,
      @NonNull TextView homepagenewVideoclassRlvitemRecentlytv,
      @NonNull TextView homepagenewVideoclassRlvitemStudynumtv,
      @NonNull TextView homepagenewVideoclassRlvitemSubjecttv,
      @NonNull TextView homepagenewVideoclassRlvitemVideonumtv, @NonNull ImageView imgPeople) {
    this.rootView = rootView;
    this.homepagenewVideoclassRlvitemClanametv = homepagenewVideoclassRlvitemClanametv;
    this.homepagenewVideoclassRlvitemImg = homepagenewVideoclassRlvitemImg;
    this.homepagenewVideoclassRlvitemNewtv = homepagenewVideoclassRlvitemNewtv;
    this.homepagenewVideoclassRlvitemRecentlytv = homepagenewVideoclassRlvitemRecentlytv;
    this.homepagenewVideoclassRlvitemStudynumtv = homepagenewVideoclassRlvitemStudynumtv;
    this.homepagenewVideoclassRlvitemSubjecttv = homepagenewVideoclassRlvitemSubjecttv;
    this.homepagenewVideoclassRlvitemVideonumtv = homepagenewVideoclassRlvitemVideonumtv;
    this.imgPeople = imgPeople;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomethreerevisionClassxianRlvItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomethreerevisionClassxianRlvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below so that the returned view is the CardView root rather
    // than parent; attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.homethreerevision_classxian_rlv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomethreerevisionClassxianRlvItemBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break, it identifies exactly the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.homepagenew_videoclass_rlvitem_clanametv;
      // A view found under one of these IDs but of a different class fails with ClassCastException
      // at the assignment, not with the missing-view message.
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

      // Checked last, so if imgPeople and any earlier view are both missing, the earlier one is
      // reported.
      id = R.id.imgPeople;
      ImageView imgPeople = rootView.findViewById(id);
      if (imgPeople == null) {
        break missingId;
      }

      // All eight views were found; casting the root to CardView throws ClassCastException if the
      // layout's root is another view type.
      return new HomethreerevisionClassxianRlvItemBinding((CardView) rootView,
          homepagenewVideoclassRlvitemClanametv, homepagenewVideoclassRlvitemImg,
          homepagenewVideoclassRlvitemNewtv, homepagenewVideoclassRlvitemRecentlytv,
          homepagenewVideoclassRlvitemStudynumtv, homepagenewVideoclassRlvitemSubjecttv,
          homepagenewVideoclassRlvitemVideonumtv, imgPeople);
    }
    // Example: a layout lacking imgPeople gets past all seven shared lookups and fails here with a
    // message ending in id/imgPeople.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

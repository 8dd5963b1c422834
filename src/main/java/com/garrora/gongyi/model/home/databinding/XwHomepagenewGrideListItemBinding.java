/*
 * Wraps one card-shaped grid list item. inflate creates it from the xw_homepagenew_gride_list_item
 * layout and passes the root to bind. bind resolves eight child views by id: a rounded image, a
 * RelativeLayout and six TextViews. It keeps them in public final fields next to the CardView
 * root. Callers reach each child directly through these fields instead of repeating findViewById,
 * and getRoot returns the card to place in a parent.
 */
package com.garrora.gongyi.model.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.home.R;
import com.garrora.gongyi.work.widget.roundedimageview.RoundedImageView;

/**
 * Holds only non-null references: bind returns an instance after every lookup succeeded and throws
 * otherwise, so callers need no null checks on these fields.
 */
public final class XwHomepagenewGrideListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView homepagenewGrideListitemClanametv;

  @NonNull
  public final RelativeLayout homepagenewGrideListitemImagerl;

  @NonNull
  public final RoundedImageView homepagenewGrideListitemImg;

  @NonNull
  public final TextView homepagenewGrideListitemMustertitletv;

  @NonNull
  public final TextView homepagenewGrideListitemNewtv;

  @NonNull
  public final TextView homepagenewGrideListitemRecommendtv;

  @NonNull
  public final TextView homepagenewGrideListitemSubjecttv;

  @NonNull
  public final TextView homepagenewGrideListitemViewtimetv;

  private XwHomepagenewGrideListItemBinding(@NonNull CardView rootView,
      @NonNull TextView homepagenewGrideListitemClanametv,
      @NonNull RelativeLayout homepagenewGrideListitemImagerl,
      @NonNull RoundedImageView homepagenewGrideListitemImg,
      @NonNull TextView homepagenewGrideListitemMustertitletv,
      @NonNull TextView homepagenewGrideListitemNewtv,
      @NonNull TextView homepagenewGrideListitemRecommendtv,
      @NonNull TextView homepagenewGrideListitemSubjecttv,
      @NonNull TextView homepagenewGrideListitemViewtimetv) {
    this.rootView = rootView;
    this.homepagenewGrideListitemClanametv = homepagenewGrideListitemClanametv;
    this.homepagenewGrideListitemImagerl = homepagenewGrideListitemImagerl;
    this.homepagenewGrideListitemImg = homepagenewGrideListitemImg;
    this.homepagenewGrideListitemMustertitletv = homepagenewGrideListitemMustertitletv;
    this.homepagenewGrideListitemNewtv = homepagenewGrideListitemNewtv;
    this.homepagenewGrideListitemRecommendtv = homepagenewGrideListitemRecommendtv;
    this.homepagenewGrideListitemSubjecttv = homepagenewGrideListitemSubjecttv;
    this.homepagenewGrideListitemViewtimetv = homepagenewGrideListitemViewtimetv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent-based layout params and stays detached.
   */
  @NonNull
  public static XwHomepagenewGrideListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwHomepagenewGrideListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout params but false for attach, so inflate returns the item root
    // itself; with true it would return the parent, and bind would receive the wrong view.
    View root = inflater.inflate(R.layout.xw_homepagenew_gride_list_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwHomepagenewGrideListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookups run in field order and id is set before each one, so the exception names the first
    // missing view; for example, if only the subject and view-time TextViews are absent, the
    // message names the subject TextView's id.
    missingId: {
      id = R.id.homepagenew_gride_listitem_clanametv;
      TextView homepagenewGrideListitemClanametv = rootView.findViewById(id);
      if (homepagenewGrideListitemClanametv == null) {
        break missingId;
      }

      id = R.id.homepagenew_gride_listitem_imagerl;
      RelativeLayout homepagenewGrideListitemImagerl = rootView.findViewById(id);
      if (homepagenewGrideListitemImagerl == null) {
        break missingId;
      }

      id = R.id.homepagenew_gride_listitem_img;
      RoundedImageView homepagenewGrideListitemImg = rootView.findViewById(id);
      if (homepagenewGrideListitemImg == null) {
        break missingId;
      }

      id = R.id.homepagenew_gride_listitem_mustertitletv;
      TextView homepagenewGrideListitemMustertitletv = rootView.findViewById(id);
      if (homepagenewGrideListitemMustertitletv == null) {
        break missingId;
      }

      id = R.id.homepagenew_gride_listitem_newtv;
      TextView homepagenewGrideListitemNewtv = rootView.findViewById(id);
      if (homepagenewGrideListitemNewtv == null) {
        break missingId;
      }

      id = R.id.homepagenew_gride_listitem_recommendtv;
      TextView homepagenewGrideListitemRecommendtv = rootView.findViewById(id);
      if (homepagenewGrideListitemRecommendtv == null) {
        break missingId;
      }

      id = R.id.homepagenew_gride_listitem_subjecttv;
      TextView homepagenewGrideListitemSubjecttv = rootView.findViewById(id);
      if (homepagenewGrideListitemSubjecttv == null) {
        break missingId;
      }

      id = R.id.homepagenew_gride_listitem_viewtimetv;
      TextView homepagenewGrideListitemViewtimetv = rootView.findViewById(id);
      if (homepagenewGrideListitemViewtimetv == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the layout root to be a
      // CardView and throws ClassCastException otherwise.
      return new XwHomepagenewGrideListItemBinding((CardView) rootView,
          homepagenewGrideListitemClanametv, homepagenewGrideListitemImagerl,
          homepagenewGrideListitemImg, homepagenewGrideListitemMustertitletv,
          homepagenewGrideListitemNewtv, homepagenewGrideListitemRecommendtv,
          homepagenewGrideListitemSubjecttv, homepagenewGrideListitemViewtimetv);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

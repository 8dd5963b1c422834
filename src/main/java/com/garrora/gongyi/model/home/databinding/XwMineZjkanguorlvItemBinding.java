/*
 * Binds a list item layout whose LinearLayout root holds two TextViews and a RoundedImageView from
 * the app's own widget package. The inflate overloads create the view and pass it to bind. bind
 * looks up the three ids in order and either builds the binding or throws, naming the first id
 * that is missing.
 */
package com.garrora.gongyi.model.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.home.R;
import com.garrora.gongyi.work.widget.roundedimageview.RoundedImageView;

public final class XwMineZjkanguorlvItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView xwMineZjkanguorlvItemClaname;

  @NonNull
  public final RoundedImageView xwMineZjkanguorlvItemImg;

  @NonNull
  public final TextView xwMineZjkanguorlvItemSubsystemtype;

  private XwMineZjkanguorlvItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView xwMineZjkanguorlvItemClaname,
      @NonNull RoundedImageView xwMineZjkanguorlvItemImg,
      @NonNull TextView xwMineZjkanguorlvItemSubsystemtype) {
    this.rootView = rootView;
    this.xwMineZjkanguorlvItemClaname = xwMineZjkanguorlvItemClaname;
    this.xwMineZjkanguorlvItemImg = xwMineZjkanguorlvItemImg;
    this.xwMineZjkanguorlvItemSubsystemtype = xwMineZjkanguorlvItemSubsystemtype;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwMineZjkanguorlvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwMineZjkanguorlvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the item view itself, which is what bind expects. A parent
    // passed in still gives the right layout params, and attaching happens only through the
    // explicit addView.
    View root = inflater.inflate(R.layout.xw_mine_zjkanguorlv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwMineZjkanguorlvItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each step sets id before searching, so the labelled break carries the failing id out of the
    // block. For example, with the name text present but the image absent, the second check breaks
    // and the message names xw_mine_zjkanguorlv_item_img. A lookup of the right id but a different
    // view class fails at the assignment with ClassCastException instead.
    missingId: {
      id = R.id.xw_mine_zjkanguorlv_item_claname;
      TextView xwMineZjkanguorlvItemClaname = rootView.findViewById(id);
      if (xwMineZjkanguorlvItemClaname == null) {
        break missingId;
      }

      id = R.id.xw_mine_zjkanguorlv_item_img;
      RoundedImageView xwMineZjkanguorlvItemImg = rootView.findViewById(id);
      if (xwMineZjkanguorlvItemImg == null) {
        break missingId;
      }

      id = R.id.xw_mine_zjkanguorlv_item_subsystemtype;
      TextView xwMineZjkanguorlvItemSubsystemtype = rootView.findViewById(id);
      if (xwMineZjkanguorlvItemSubsystemtype == null) {
        break missingId;
      }

      // All three views were found. The cast fails with ClassCastException if the layout's root is
      // not a LinearLayout.
      return new XwMineZjkanguorlvItemBinding((LinearLayout) rootView, xwMineZjkanguorlvItemClaname,
          xwMineZjkanguorlvItemImg, xwMineZjkanguorlvItemSubsystemtype);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

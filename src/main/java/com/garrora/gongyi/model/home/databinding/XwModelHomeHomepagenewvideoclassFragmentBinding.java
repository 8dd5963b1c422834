/*
 * Binds the home new-video-class layout. inflate builds the view tree from the layout resource and
 * passes its root to bind. bind finds six child views by id and stores them, with the root, in
 * final fields through the private constructor. Code that already holds an inflated tree can call
 * bind directly. A layout change that drops or retypes one of these views makes bind fail rather
 * than return a partly filled binding.
 */
package com.garrora.gongyi.model.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.home.R;

public final class XwModelHomeHomepagenewvideoclassFragmentBinding implements ViewBinding {
  /**
   * getRoot returns this view, and in this layout it is the same object as
   * rlHomepagenewVideoclass.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout homepagenewcideoclassDefault;

  @NonNull
  public final View homepagenewcideoclassDefaultView;

  @NonNull
  public final TextView homepagenewcideoclassDefaulttv;

  @NonNull
  public final LinearLayout homepagenewcideoclassHot;

  @NonNull
  public final View homepagenewcideoclassHotView;

  @NonNull
  public final TextView homepagenewcideoclassHottv;

  /**
   * Holds the root itself rather than a child, because bind fills it by casting rootView instead
   * of searching by id.
   */
  @NonNull
  public final RelativeLayout rlHomepagenewVideoclass;

  private XwModelHomeHomepagenewvideoclassFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout homepagenewcideoclassDefault,
      @NonNull View homepagenewcideoclassDefaultView,
      @NonNull TextView homepagenewcideoclassDefaulttv,
      @NonNull LinearLayout homepagenewcideoclassHot, @NonNull View homepagenewcideoclassHotView,
      @NonNull TextView homepagenewcideoclassHottv,
      @NonNull RelativeLayout rlHomepagenewVideoclass) {
    this.rootView = rootView;
    this.homepagenewcideoclassDefault = homepagenewcideoclassDefault;
    this.homepagenewcideoclassDefaultView = homepagenewcideoclassDefaultView;
    this.homepagenewcideoclassDefaulttv = homepagenewcideoclassDefaulttv;
    this.homepagenewcideoclassHot = homepagenewcideoclassHot;
    this.homepagenewcideoclassHotView = homepagenewcideoclassHotView;
    this.homepagenewcideoclassHottv = homepagenewcideoclassHottv;
    this.rlHomepagenewVideoclass = rlHomepagenewVideoclass;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwModelHomeHomepagenewvideoclassFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no container to build layout params for the root, so
    // the root's layout_* attributes go unused; use the three-argument form when the parent is
    // known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwModelHomeHomepagenewvideoclassFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the inflated root rather than the
    // parent. When parent is given it only supplies layout params, and the addView below does any
    // attaching.
    View root = inflater.inflate(R.layout.xw_model_home_homepagenewvideoclass_fragment, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwModelHomeHomepagenewvideoclassFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null. For example, if only
      // homepagenewcideoclass_hot_view is absent, the three default views and hot are found, the
      // break leaves id at R.id.homepagenewcideoclass_hot_view, and the hottv lookup is never
      // reached.
      id = R.id.homepagenewcideoclass_default;
      LinearLayout homepagenewcideoclassDefault = rootView.findViewById(id);
      if (homepagenewcideoclassDefault == null) {
        break missingId;
      }

      id = R.id.homepagenewcideoclass_default_view;
      View homepagenewcideoclassDefaultView = rootView.findViewById(id);
      if (homepagenewcideoclassDefaultView == null) {
        break missingId;
      }

      id = R.id.homepagenewcideoclass_defaulttv;
      TextView homepagenewcideoclassDefaulttv = rootView.findViewById(id);
      if (homepagenewcideoclassDefaulttv == null) {
        break missingId;
      }

      id = R.id.homepagenewcideoclass_hot;
      LinearLayout homepagenewcideoclassHot = rootView.findViewById(id);
      if (homepagenewcideoclassHot == null) {
        break missingId;
      }

      id = R.id.homepagenewcideoclass_hot_view;
      View homepagenewcideoclassHotView = rootView.findViewById(id);
      if (homepagenewcideoclassHotView == null) {
        break missingId;
      }

      id = R.id.homepagenewcideoclass_hottv;
      TextView homepagenewcideoclassHottv = rootView.findViewById(id);
      if (homepagenewcideoclassHottv == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's top view is a RelativeLayout.
      RelativeLayout rlHomepagenewVideoclass = (RelativeLayout) rootView;

      return new XwModelHomeHomepagenewvideoclassFragmentBinding((RelativeLayout) rootView,
          homepagenewcideoclassDefault, homepagenewcideoclassDefaultView,
          homepagenewcideoclassDefaulttv, homepagenewcideoclassHot, homepagenewcideoclassHotView,
          homepagenewcideoclassHottv, rlHomepagenewVideoclass);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Connects the xw_homethreerevision_fragment layout to code. inflate builds the layout under a
 * ConstraintLayout root. bind pulls out seven child views: a TextView, a RoundLinearLayout, an
 * ImageView, a LinearLayout, a plain View, an XTabLayout and a NoScrollViewPager. Fields are
 * filled once through the private constructor after all lookups succeed, so any binding object
 * holds the full set.
 */
package com.garrora.gongyi.model.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.androidkun.xtablayout.XTabLayout;
import com.garrora.gongyi.model.home.R;
import com.garrora.gongyi.model.home.widget.NoScrollViewPager;
import com.garrora.gongyi.work.widget.round.RoundLinearLayout;

public final class XwHomethreerevisionFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView homepagenewClasstv;

  @NonNull
  public final RoundLinearLayout homepagenewSearch;

  @NonNull
  public final ImageView homepagenewVideohistory;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * Typed as plain View, so the lookup accepts any widget class under this id.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final XTabLayout xwModelHomepagenewTab;

  @NonNull
  public final NoScrollViewPager xwModelHomepagenewVp;

  private XwHomethreerevisionFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView homepagenewClasstv, @NonNull RoundLinearLayout homepagenewSearch,
      @NonNull ImageView homepagenewVideohistory, @NonNull LinearLayout llTitle,
      @NonNull View viewLine, @NonNull XTabLayout xwModelHomepagenewTab,
      @NonNull NoScrollViewPager xwModelHomepagenewVp) {
    this.rootView = rootView;
    this.homepagenewClasstv = homepagenewClasstv;
    this.homepagenewSearch = homepagenewSearch;
    this.homepagenewVideohistory = homepagenewVideohistory;
    this.llTitle = llTitle;
    this.viewLine = viewLine;
    this.xwModelHomepagenewTab = xwModelHomepagenewTab;
    this.xwModelHomepagenewVp = xwModelHomepagenewVp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwHomethreerevisionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwHomethreerevisionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout root, not the parent;
    // attaching happens below when asked.
    View root = inflater.inflate(R.layout.xw_homethreerevision_fragment, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwHomethreerevisionFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Each id is stored before its lookup, so a break leaves id pointing at the view that was not
    // found. Checks stop at the first gap, so two missing views report only the earlier one: if
    // homepagenew_search and viewLine are both missing, the message names homepagenew_search.
    missingId: {
      id = R.id.homepagenew_classtv;
      TextView homepagenewClasstv = rootView.findViewById(id);
      if (homepagenewClasstv == null) {
        break missingId;
      }

      id = R.id.homepagenew_search;
      RoundLinearLayout homepagenewSearch = rootView.findViewById(id);
      if (homepagenewSearch == null) {
        break missingId;
      }

      id = R.id.homepagenew_videohistory;
      ImageView homepagenewVideohistory = rootView.findViewById(id);
      if (homepagenewVideohistory == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.xw_model_homepagenew_tab;
      XTabLayout xwModelHomepagenewTab = rootView.findViewById(id);
      if (xwModelHomepagenewTab == null) {
        break missingId;
      }

      id = R.id.xw_model_homepagenew_vp;
      NoScrollViewPager xwModelHomepagenewVp = rootView.findViewById(id);
      if (xwModelHomepagenewVp == null) {
        break missingId;
      }

      // All seven views were found; rootView must be a ConstraintLayout or the cast throws
      // ClassCastException.
      return new XwHomethreerevisionFragmentBinding((ConstraintLayout) rootView, homepagenewClasstv,
          homepagenewSearch, homepagenewVideohistory, llTitle, viewLine, xwModelHomepagenewTab,
          xwModelHomepagenewVp);
    }
    // The numeric id is converted to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a screen layout whose ConstraintLayout root holds a title row, a search container, an
 * image, a text label, a separator view, an XTabLayout and a ChildViewPager. The tab layout and
 * pager are exposed side by side, so callers can pair them. Both inflate overloads pass the new
 * view to bind. bind resolves all seven ids in declaration order and throws with the name of the
 * first one missing, so every public field is non-null once a binding exists.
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
import com.garrora.gongyi.model.home.ui.tab.videoclass.ChildViewPager;
import com.garrora.gongyi.work.widget.round.RoundLinearLayout;

public final class XwModelHomeHomepagenewFragmentBinding implements ViewBinding {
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
   * Declared as a plain View, so only base View methods are available on it without a cast.
   */
  @NonNull
  public final View viewLine;

  /**
   * Comes from the com.androidkun.xtablayout library rather than the platform or material tab
   * widgets.
   */
  @NonNull
  public final XTabLayout xwModelHomepagenewTab;

  /**
   * ChildViewPager is the app's own pager class from its videoclass tab package, and the lookup
   * below must find that exact type.
   */
  @NonNull
  public final ChildViewPager xwModelHomepagenewVp;

  private XwModelHomeHomepagenewFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView homepagenewClasstv, @NonNull RoundLinearLayout homepagenewSearch,
      @NonNull ImageView homepagenewVideohistory, @NonNull LinearLayout llTitle,
      @NonNull View viewLine, @NonNull XTabLayout xwModelHomepagenewTab,
      @NonNull ChildViewPager xwModelHomepagenewVp) {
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
  public static XwModelHomeHomepagenewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwModelHomeHomepagenewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated screen as the return value so bind gets the ConstraintLayout root.
    // A non-null parent provides layout params, and attaching happens only through the addView
    // below.
    View root = inflater.inflate(R.layout.xw_model_home_homepagenew_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwModelHomeHomepagenewFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The seven lookups run in a fixed order, and id is updated before each one. For example, if
    // only xw_model_homepagenew_tab is absent, the first five succeed, the sixth check breaks, and
    // the pager is never searched. The message then names the tab id even though later views were
    // never checked.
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
      ChildViewPager xwModelHomepagenewVp = rootView.findViewById(id);
      if (xwModelHomepagenewVp == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null. The cast throws ClassCastException
      // unless the root is a ConstraintLayout.
      return new XwModelHomeHomepagenewFragmentBinding((ConstraintLayout) rootView,
          homepagenewClasstv, homepagenewSearch, homepagenewVideohistory, llTitle, viewLine,
          xwModelHomepagenewTab, xwModelHomepagenewVp);
    }
    // Turns the numeric id left in id into its resource name, so the failure points at the layout
    // entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

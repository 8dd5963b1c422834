/*
 * Binds the xw_home_study_week_fragment layout to typed fields. inflate builds the view tree from
 * the layout resource and hands its root to bind, which looks up a LinearLayout and a
 * ChildViewPager by id and stores them with the root. The fields are set once in the private
 * constructor, so a binding exists only after both views were found.
 */
package com.garrora.gongyi.model.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.home.R;
import com.garrora.gongyi.model.home.ui.tab.videoclass.ChildViewPager;

public final class XwHomeStudyWeekFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTodayStudy;

  @NonNull
  public final ChildViewPager vpTodayStudyAll;

  private XwHomeStudyWeekFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTodayStudy, @NonNull ChildViewPager vpTodayStudyAll) {
    this.rootView = rootView;
    this.llTodayStudy = llTodayStudy;
    this.vpTodayStudyAll = vpTodayStudyAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwHomeStudyWeekFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwHomeStudyWeekFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach forced to false so the parent only supplies layout params and inflate
    // returns the layout root, which bind expects; the root is added by hand below.
    View root = inflater.inflate(R.layout.xw_home_study_week_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwHomeStudyWeekFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.llTodayStudy;
      LinearLayout llTodayStudy = rootView.findViewById(id);
      if (llTodayStudy == null) {
        break missingId;
      }

      id = R.id.vpTodayStudyAll;
      ChildViewPager vpTodayStudyAll = rootView.findViewById(id);
      if (vpTodayStudyAll == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new XwHomeStudyWeekFragmentBinding((LinearLayout) rootView, llTodayStudy,
          vpTodayStudyAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

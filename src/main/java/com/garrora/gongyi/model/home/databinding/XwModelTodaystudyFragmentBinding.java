/*
 * Binds the xw_model_todaystudy_fragment layout, whose RelativeLayout root contains two
 * RelativeLayouts, four TextViews and a TodayStudyViewPager, each exposed as a final field. The
 * inflate overloads build the tree and pass it to bind. bind resolves the seven views in
 * declaration order and builds the binding only when all are present; otherwise it throws with the
 * resource name of the first missing one.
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
import com.garrora.gongyi.model.home.ui.tab.todaystudy.view.TodayStudyViewPager;

/**
 * 公益学习-今日学习
 */
public final class XwModelTodaystudyFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each field name matches its layout id, including lowercase joins such as rlTodayStudysignin,
   * and bind looks it up by that same id, so a rename needs the layout and bind changed together.
   */
  @NonNull
  public final RelativeLayout rlTodayStudyTop;

  @NonNull
  public final RelativeLayout rlTodayStudysignin;

  @NonNull
  public final TextView tvTodayStudyClass;

  @NonNull
  public final TextView tvTodayStudyday;

  @NonNull
  public final TextView tvTodayStudyissign;

  @NonNull
  public final TextView tvTodayStudymouth;

  @NonNull
  public final TodayStudyViewPager vpTodayStudy;

  /**
   * Private, so the only way to get an instance is bind, after all seven lookups have succeeded.
   */
  private XwModelTodaystudyFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlTodayStudyTop, @NonNull RelativeLayout rlTodayStudysignin,
      @NonNull TextView tvTodayStudyClass, @NonNull TextView tvTodayStudyday,
      @NonNull TextView tvTodayStudyissign, @NonNull TextView tvTodayStudymouth,
      @NonNull TodayStudyViewPager vpTodayStudy) {
    this.rootView = rootView;
    this.rlTodayStudyTop = rlTodayStudyTop;
    this.rlTodayStudysignin = rlTodayStudysignin;
    this.tvTodayStudyClass = tvTodayStudyClass;
    this.tvTodayStudyday = tvTodayStudyday;
    this.tvTodayStudyissign = tvTodayStudyissign;
    this.tvTodayStudymouth = tvTodayStudymouth;
    this.vpTodayStudy = vpTodayStudy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwModelTodaystudyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwModelTodaystudyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent used only for layout parameters; attaching is the
    // separate addView step, which requires a non-null parent.
    View root = inflater.inflate(R.layout.xw_model_todaystudy_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwModelTodaystudyFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Checks run rlTodayStudyTop, rlTodayStudysignin, tvTodayStudyClass, tvTodayStudyday,
    // tvTodayStudyissign, tvTodayStudymouth, vpTodayStudy. If only tvTodayStudyday and
    // vpTodayStudy are missing, the break at the day check fires first and the message names
    // tvTodayStudyday.
    missingId: {
      RelativeLayout rlTodayStudyTop = rootView.findViewById(R.id.rlTodayStudyTop);
      if (rlTodayStudyTop == null) {
        id = R.id.rlTodayStudyTop;
        break missingId;
      }
      RelativeLayout rlTodayStudysignin = rootView.findViewById(R.id.rlTodayStudysignin);
      if (rlTodayStudysignin == null) {
        id = R.id.rlTodayStudysignin;
        break missingId;
      }
      TextView tvTodayStudyClass = rootView.findViewById(R.id.tvTodayStudyClass);
      if (tvTodayStudyClass == null) {
        id = R.id.tvTodayStudyClass;
        break missingId;
      }
      TextView tvTodayStudyday = rootView.findViewById(R.id.tvTodayStudyday);
      if (tvTodayStudyday == null) {
        id = R.id.tvTodayStudyday;
        break missingId;
      }
      TextView tvTodayStudyissign = rootView.findViewById(R.id.tvTodayStudyissign);
      if (tvTodayStudyissign == null) {
        id = R.id.tvTodayStudyissign;
        break missingId;
      }
      TextView tvTodayStudymouth = rootView.findViewById(R.id.tvTodayStudymouth);
      if (tvTodayStudymouth == null) {
        id = R.id.tvTodayStudymouth;
        break missingId;
      }
      TodayStudyViewPager vpTodayStudy = rootView.findViewById(R.id.vpTodayStudy);
      if (vpTodayStudy == null) {
        id = R.id.vpTodayStudy;
        break missingId;
      }
      // The cast requires the layout's top element to be a RelativeLayout; any other root type
      // throws ClassCastException.
      return new XwModelTodaystudyFragmentBinding((RelativeLayout) rootView, rlTodayStudyTop,
          rlTodayStudysignin, tvTodayStudyClass, tvTodayStudyday, tvTodayStudyissign,
          tvTodayStudymouth, vpTodayStudy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the xw_home_study_fragment layout, whose root is a HomeTodayStudyContent view, to typed
 * fields for its guide and header containers, four text views and a ViewPager. inflate builds the
 * tree detached, optionally adds it to the parent, and hands the root to bind. bind resolves the
 * children by id in declaration order and builds the object only once all eight lookups have
 * succeeded. The first lookup that fails ends the search and is named in a NullPointerException.
 * The root appears twice in the result, as rootView and as todayStudyContent.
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
import androidx.viewpager.widget.ViewPager;

import com.garrora.gongyi.model.home.R;
import com.garrora.gongyi.model.home.widget.HomeTodayStudyContent;

public final class XwHomeStudyFragmentBinding implements ViewBinding {
  @NonNull
  private final HomeTodayStudyContent rootView;

  @NonNull
  public final LinearLayout llTodayStudyGuide;

  @NonNull
  public final RelativeLayout rlTodayStudyTop;

  @NonNull
  public final RelativeLayout rlTodayStudysignin;

  /**
   * Same object as rootView, because bind assigns the cast root to it instead of looking it up;
   * both fields refer to one view.
   */
  @NonNull
  public final HomeTodayStudyContent todayStudyContent;

  @NonNull
  public final TextView tvTodayStudyClass;

  @NonNull
  public final TextView tvTodayStudyday;

  @NonNull
  public final TextView tvTodayStudyissign;

  @NonNull
  public final TextView tvTodayStudymouth;

  @NonNull
  public final ViewPager vpTodayStudy;

  private XwHomeStudyFragmentBinding(@NonNull HomeTodayStudyContent rootView,
      @NonNull LinearLayout llTodayStudyGuide, @NonNull RelativeLayout rlTodayStudyTop,
      @NonNull RelativeLayout rlTodayStudysignin,
      @NonNull HomeTodayStudyContent todayStudyContent, @NonNull TextView tvTodayStudyClass,
      @NonNull TextView tvTodayStudyday, @NonNull TextView tvTodayStudyissign,
      @NonNull TextView tvTodayStudymouth, @NonNull ViewPager vpTodayStudy) {
    this.rootView = rootView;
    this.llTodayStudyGuide = llTodayStudyGuide;
    this.rlTodayStudyTop = rlTodayStudyTop;
    this.rlTodayStudysignin = rlTodayStudysignin;
    this.todayStudyContent = todayStudyContent;
    this.tvTodayStudyClass = tvTodayStudyClass;
    this.tvTodayStudyday = tvTodayStudyday;
    this.tvTodayStudyissign = tvTodayStudyissign;
    this.tvTodayStudymouth = tvTodayStudymouth;
    this.vpTodayStudy = vpTodayStudy;
  }

  @Override
  @NonNull
  public HomeTodayStudyContent getRoot() {
    return rootView;
  }

  @NonNull
  public static XwHomeStudyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwHomeStudyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the HomeTodayStudyContent root itself,
    // which bind casts. The parent only contributes layout params.
    View root = inflater.inflate(R.layout.xw_home_study_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwHomeStudyFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every lookup sets id before searching, so a break leaves id at the view that was not found.
    // For example, a missing tvTodayStudyday is reported even if vpTodayStudy is missing too.
    missingId: {
      id = R.id.llTodayStudyGuide;
      LinearLayout llTodayStudyGuide = rootView.findViewById(id);
      if (llTodayStudyGuide == null) {
        break missingId;
      }

      id = R.id.rlTodayStudyTop;
      RelativeLayout rlTodayStudyTop = rootView.findViewById(id);
      if (rlTodayStudyTop == null) {
        break missingId;
      }

      id = R.id.rlTodayStudysignin;
      RelativeLayout rlTodayStudysignin = rootView.findViewById(id);
      if (rlTodayStudysignin == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of findViewById, so this step has no null branch and
      // leaves id unchanged.
      HomeTodayStudyContent todayStudyContent = (HomeTodayStudyContent) rootView;

      id = R.id.tvTodayStudyClass;
      TextView tvTodayStudyClass = rootView.findViewById(id);
      if (tvTodayStudyClass == null) {
        break missingId;
      }

      id = R.id.tvTodayStudyday;
      TextView tvTodayStudyday = rootView.findViewById(id);
      if (tvTodayStudyday == null) {
        break missingId;
      }

      id = R.id.tvTodayStudyissign;
      TextView tvTodayStudyissign = rootView.findViewById(id);
      if (tvTodayStudyissign == null) {
        break missingId;
      }

      id = R.id.tvTodayStudymouth;
      TextView tvTodayStudymouth = rootView.findViewById(id);
      if (tvTodayStudymouth == null) {
        break missingId;
      }

      id = R.id.vpTodayStudy;
      ViewPager vpTodayStudy = rootView.findViewById(id);
      if (vpTodayStudy == null) {
        break missingId;
      }

      // The root is cast again here. A root of any type other than HomeTodayStudyContent would
      // already have failed at the earlier cast.
      return new XwHomeStudyFragmentBinding((HomeTodayStudyContent) rootView, llTodayStudyGuide,
          rlTodayStudyTop, rlTodayStudysignin, todayStudyContent, tvTodayStudyClass,
          tvTodayStudyday, tvTodayStudyissign, tvTodayStudymouth, vpTodayStudy);
    }
    // Reached only by a break from one of the eight lookups above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

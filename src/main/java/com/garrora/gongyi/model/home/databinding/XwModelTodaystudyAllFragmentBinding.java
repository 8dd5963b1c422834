/*
 * Binds the xw_model_todaystudy_all_fragment layout, whose root is a LinearLayout, to twenty-three
 * child views: eight LinearLayouts (llTodayStudy plus seven llTodayStudyDay containers), fourteen
 * TextViews (seven tvTodayStudyDay and seven tvTodayStudyZhou) and one ChildViewPager. Both
 * inflate overloads create the tree and pass it to bind. bind resolves each view once, in a fixed
 * order, and either returns a binding holding all of them or throws an exception naming the first
 * absent id. The binding keeps no state besides these final references.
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
import com.garrora.gongyi.model.home.ui.tab.videoclass.ChildViewPager;

public final class XwModelTodaystudyAllFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Kept apart from the seven numbered llTodayStudyDay containers below; it is the first view bind
   * looks up.
   */
  @NonNull
  public final LinearLayout llTodayStudy;

  /**
   * The numbered groups of fields are declared in alphabetical rather than numeric order (Five,
   * Four, One, Seven, Six, Three, Two), and the constructor and bind follow that same order.
   */
  @NonNull
  public final LinearLayout llTodayStudyDayFive;

  @NonNull
  public final LinearLayout llTodayStudyDayFour;

  @NonNull
  public final LinearLayout llTodayStudyDayOne;

  @NonNull
  public final LinearLayout llTodayStudyDaySeven;

  @NonNull
  public final LinearLayout llTodayStudyDaySix;

  @NonNull
  public final LinearLayout llTodayStudyDayThree;

  @NonNull
  public final LinearLayout llTodayStudyDayTwo;

  @NonNull
  public final TextView tvTodayStudyDayFive;

  @NonNull
  public final TextView tvTodayStudyDayFour;

  @NonNull
  public final TextView tvTodayStudyDayOne;

  @NonNull
  public final TextView tvTodayStudyDaySeven;

  @NonNull
  public final TextView tvTodayStudyDaySix;

  @NonNull
  public final TextView tvTodayStudyDayThree;

  @NonNull
  public final TextView tvTodayStudyDayTwo;

  @NonNull
  public final TextView tvTodayStudyZhouFive;

  @NonNull
  public final TextView tvTodayStudyZhouFour;

  @NonNull
  public final TextView tvTodayStudyZhouOne;

  @NonNull
  public final TextView tvTodayStudyZhouSeven;

  @NonNull
  public final TextView tvTodayStudyZhouSix;

  @NonNull
  public final TextView tvTodayStudyZhouThree;

  @NonNull
  public final TextView tvTodayStudyZhouTwo;

  /**
   * The only pager in this binding; it is looked up last, so its absence is reported only when all
   * twenty-two other views were found.
   */
  @NonNull
  public final ChildViewPager vpTodayStudyAll;

  /**
   * Takes twenty-four arguments whose positions match the lookup order in bind. Adding a view
   * means updating the field, the parameter list and the call in bind at the same position.
   * Adjacent parameters share a type, so a swap would still compile.
   */
  private XwModelTodaystudyAllFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTodayStudy, @NonNull LinearLayout llTodayStudyDayFive,
      @NonNull LinearLayout llTodayStudyDayFour, @NonNull LinearLayout llTodayStudyDayOne,
      @NonNull LinearLayout llTodayStudyDaySeven, @NonNull LinearLayout llTodayStudyDaySix,
      @NonNull LinearLayout llTodayStudyDayThree, @NonNull LinearLayout llTodayStudyDayTwo,
      @NonNull TextView tvTodayStudyDayFive, @NonNull TextView tvTodayStudyDayFour,
      @NonNull TextView tvTodayStudyDayOne, @NonNull TextView tvTodayStudyDaySeven,
      @NonNull TextView tvTodayStudyDaySix, @NonNull TextView tvTodayStudyDayThree,
      @NonNull TextView tvTodayStudyDayTwo, @NonNull TextView tvTodayStudyZhouFive,
      @NonNull TextView tvTodayStudyZhouFour, @NonNull TextView tvTodayStudyZhouOne,
      @NonNull TextView tvTodayStudyZhouSeven, @NonNull TextView tvTodayStudyZhouSix,
      @NonNull TextView tvTodayStudyZhouThree, @NonNull TextView tvTodayStudyZhouTwo,
      @NonNull ChildViewPager vpTodayStudyAll) {
    this.rootView = rootView;
    this.llTodayStudy = llTodayStudy;
    this.llTodayStudyDayFive = llTodayStudyDayFive;
    this.llTodayStudyDayFour = llTodayStudyDayFour;
    this.llTodayStudyDayOne = llTodayStudyDayOne;
    this.llTodayStudyDaySeven = llTodayStudyDaySeven;
    this.llTodayStudyDaySix = llTodayStudyDaySix;
    this.llTodayStudyDayThree = llTodayStudyDayThree;
    this.llTodayStudyDayTwo = llTodayStudyDayTwo;
    this.tvTodayStudyDayFive = tvTodayStudyDayFive;
    this.tvTodayStudyDayFour = tvTodayStudyDayFour;
    this.tvTodayStudyDayOne = tvTodayStudyDayOne;
    this.tvTodayStudyDaySeven = tvTodayStudyDaySeven;
    this.tvTodayStudyDaySix = tvTodayStudyDaySix;
    this.tvTodayStudyDayThree = tvTodayStudyDayThree;
    this.tvTodayStudyDayTwo = tvTodayStudyDayTwo;
    this.tvTodayStudyZhouFive = tvTodayStudyZhouFive;
    this.tvTodayStudyZhouFour = tvTodayStudyZhouFour;
    this.tvTodayStudyZhouOne = tvTodayStudyZhouOne;
    this.tvTodayStudyZhouSeven = tvTodayStudyZhouSeven;
    this.tvTodayStudyZhouSix = tvTodayStudyZhouSix;
    this.tvTodayStudyZhouThree = tvTodayStudyZhouThree;
    this.tvTodayStudyZhouTwo = tvTodayStudyZhouTwo;
    this.vpTodayStudyAll = vpTodayStudyAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwModelTodaystudyAllFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout parameters from a container; use the
    // three-argument form when the enclosing ViewGroup is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwModelTodaystudyAllFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the inflater uses parent only to build layout parameters
    // and the root stays detached at this point.
    View root = inflater.inflate(R.layout.xw_model_todaystudy_all_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent, otherwise this call throws NullPointerException.
      parent.addView(root);
    }
    // Validation happens only in bind, so an inflated tree missing any of the twenty-three ids
    // fails here, after inflation has already run.
    return bind(root);
  }

  @NonNull
  public static XwModelTodaystudyAllFragmentBinding bind(@NonNull View rootView) {
    // Not assigned on the success path; it is written just before each break, so the code after
    // the block always has a value.
    int id;
    // The labeled block gives every failed check one exit: break skips the final return and falls
    // through to the throw.
    missingId: {
      // findViewById checks the root and its descendants, so each id may sit at any depth in the
      // layout.
      LinearLayout llTodayStudy = rootView.findViewById(R.id.llTodayStudy);
      if (llTodayStudy == null) {
        id = R.id.llTodayStudy;
        break missingId;
      }
      // From here the numbered containers are checked in alphabetical order; with
      // llTodayStudyDayOne and llTodayStudyDayFive both missing, the Five check fails first, so
      // the message names llTodayStudyDayFive.
      LinearLayout llTodayStudyDayFive = rootView.findViewById(R.id.llTodayStudyDayFive);
      if (llTodayStudyDayFive == null) {
        id = R.id.llTodayStudyDayFive;
        break missingId;
      }
      LinearLayout llTodayStudyDayFour = rootView.findViewById(R.id.llTodayStudyDayFour);
      if (llTodayStudyDayFour == null) {
        id = R.id.llTodayStudyDayFour;
        break missingId;
      }
      LinearLayout llTodayStudyDayOne = rootView.findViewById(R.id.llTodayStudyDayOne);
      if (llTodayStudyDayOne == null) {
        id = R.id.llTodayStudyDayOne;
        break missingId;
      }
      LinearLayout llTodayStudyDaySeven = rootView.findViewById(R.id.llTodayStudyDaySeven);
      if (llTodayStudyDaySeven == null) {
        id = R.id.llTodayStudyDaySeven;
        break missingId;
      }
      LinearLayout llTodayStudyDaySix = rootView.findViewById(R.id.llTodayStudyDaySix);
      if (llTodayStudyDaySix == null) {
        id = R.id.llTodayStudyDaySix;
        break missingId;
      }
      LinearLayout llTodayStudyDayThree = rootView.findViewById(R.id.llTodayStudyDayThree);
      if (llTodayStudyDayThree == null) {
        id = R.id.llTodayStudyDayThree;
        break missingId;
      }
      LinearLayout llTodayStudyDayTwo = rootView.findViewById(R.id.llTodayStudyDayTwo);
      if (llTodayStudyDayTwo == null) {
        id = R.id.llTodayStudyDayTwo;
        break missingId;
      }
      // The numbered TextViews follow the same alphabetical sequence: first the Day set, then,
      // starting from tvTodayStudyZhouFive, the Zhou set.
      TextView tvTodayStudyDayFive = rootView.findViewById(R.id.tvTodayStudyDayFive);
      if (tvTodayStudyDayFive == null) {
        id = R.id.tvTodayStudyDayFive;
        break missingId;
      }
      TextView tvTodayStudyDayFour = rootView.findViewById(R.id.tvTodayStudyDayFour);
      if (tvTodayStudyDayFour == null) {
        id = R.id.tvTodayStudyDayFour;
        break missingId;
      }
      TextView tvTodayStudyDayOne = rootView.findViewById(R.id.tvTodayStudyDayOne);
      if (tvTodayStudyDayOne == null) {
        id = R.id.tvTodayStudyDayOne;
        break missingId;
      }
      TextView tvTodayStudyDaySeven = rootView.findViewById(R.id.tvTodayStudyDaySeven);
      if (tvTodayStudyDaySeven == null) {
        id = R.id.tvTodayStudyDaySeven;
        break missingId;
      }
      TextView tvTodayStudyDaySix = rootView.findViewById(R.id.tvTodayStudyDaySix);
      if (tvTodayStudyDaySix == null) {
        id = R.id.tvTodayStudyDaySix;
        break missingId;
      }
      TextView tvTodayStudyDayThree = rootView.findViewById(R.id.tvTodayStudyDayThree);
      if (tvTodayStudyDayThree == null) {
        id = R.id.tvTodayStudyDayThree;
        break missingId;
      }
      TextView tvTodayStudyDayTwo = rootView.findViewById(R.id.tvTodayStudyDayTwo);
      if (tvTodayStudyDayTwo == null) {
        id = R.id.tvTodayStudyDayTwo;
        break missingId;
      }
      TextView tvTodayStudyZhouFive = rootView.findViewById(R.id.tvTodayStudyZhouFive);
      if (tvTodayStudyZhouFive == null) {
        id = R.id.tvTodayStudyZhouFive;
        break missingId;
      }
      TextView tvTodayStudyZhouFour = rootView.findViewById(R.id.tvTodayStudyZhouFour);
      if (tvTodayStudyZhouFour == null) {
        id = R.id.tvTodayStudyZhouFour;
        break missingId;
      }
      TextView tvTodayStudyZhouOne = rootView.findViewById(R.id.tvTodayStudyZhouOne);
      if (tvTodayStudyZhouOne == null) {
        id = R.id.tvTodayStudyZhouOne;
        break missingId;
      }
      TextView tvTodayStudyZhouSeven = rootView.findViewById(R.id.tvTodayStudyZhouSeven);
      if (tvTodayStudyZhouSeven == null) {
        id = R.id.tvTodayStudyZhouSeven;
        break missingId;
      }
      TextView tvTodayStudyZhouSix = rootView.findViewById(R.id.tvTodayStudyZhouSix);
      if (tvTodayStudyZhouSix == null) {
        id = R.id.tvTodayStudyZhouSix;
        break missingId;
      }
      TextView tvTodayStudyZhouThree = rootView.findViewById(R.id.tvTodayStudyZhouThree);
      if (tvTodayStudyZhouThree == null) {
        id = R.id.tvTodayStudyZhouThree;
        break missingId;
      }
      TextView tvTodayStudyZhouTwo = rootView.findViewById(R.id.tvTodayStudyZhouTwo);
      if (tvTodayStudyZhouTwo == null) {
        id = R.id.tvTodayStudyZhouTwo;
        break missingId;
      }
      // Checked last; reaching the return below means all twenty-three lookups returned non-null.
      ChildViewPager vpTodayStudyAll = rootView.findViewById(R.id.vpTodayStudyAll);
      if (vpTodayStudyAll == null) {
        id = R.id.vpTodayStudyAll;
        break missingId;
      }
      // The cast requires the layout's top element to be a LinearLayout, otherwise
      // ClassCastException is thrown even though all lookups succeeded.
      return new XwModelTodaystudyAllFragmentBinding((LinearLayout) rootView, llTodayStudy,
          llTodayStudyDayFive, llTodayStudyDayFour, llTodayStudyDayOne, llTodayStudyDaySeven,
          llTodayStudyDaySix, llTodayStudyDayThree, llTodayStudyDayTwo, tvTodayStudyDayFive,
          tvTodayStudyDayFour, tvTodayStudyDayOne, tvTodayStudyDaySeven, tvTodayStudyDaySix,
          tvTodayStudyDayThree, tvTodayStudyDayTwo, tvTodayStudyZhouFive, tvTodayStudyZhouFour,
          tvTodayStudyZhouOne, tvTodayStudyZhouSeven, tvTodayStudyZhouSix, tvTodayStudyZhouThree,
          tvTodayStudyZhouTwo, vpTodayStudyAll);
    }
    // Runs only after a break; getResourceName maps the numeric id to its package:type/entry form,
    // for example one ending in id/vpTodayStudyAll when the pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries only the first missing name; if another view is also absent, it is
    // reported only on a later bind, after the first is restored.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

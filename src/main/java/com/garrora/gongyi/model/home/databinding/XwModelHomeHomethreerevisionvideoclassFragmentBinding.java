/*
 * Binds the home three-revision video-class layout, exposing a tab strip, a ChildViewPager and the
 * text and layout views around them. inflate builds the tree from the layout resource and passes
 * the root to bind. bind finds each of the eight children by id in a fixed order and hands them,
 * with the root, to the private constructor, so every field is set once. Callers holding an
 * inflated tree can call bind directly. A missing view stops bind at the first gap with a
 * NullPointerException naming that id.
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

import com.androidkun.xtablayout.XTabLayout;
import com.garrora.gongyi.model.home.R;
import com.garrora.gongyi.model.home.ui.tab.videoclass.ChildViewPager;

public final class XwModelHomeHomethreerevisionvideoclassFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llHomethree;

  @NonNull
  public final LinearLayout lltvHomethreeRevisionVideoclasspx;

  @NonNull
  public final RelativeLayout rlHoemthreerevisionPaixv;

  /**
   * The view with id tabHomethreerevisionTwo must be an XTabLayout or a subclass, since
   * findViewById's result is cast to this type when bind assigns it.
   */
  @NonNull
  public final XTabLayout tabHomethreerevisionTwo;

  @NonNull
  public final TextView tvHoemthreerevisionPaixv;

  @NonNull
  public final TextView tvHomethreeRevisionVideoclassHot;

  @NonNull
  public final TextView tvHomethreeRevisionVideoclassNew;

  /**
   * Same rule for vpHomethreerevisionTwo: the layout must declare a ChildViewPager there, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ChildViewPager vpHomethreerevisionTwo;

  private XwModelHomeHomethreerevisionvideoclassFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llHomethree, @NonNull LinearLayout lltvHomethreeRevisionVideoclasspx,
      @NonNull RelativeLayout rlHoemthreerevisionPaixv,
      @NonNull XTabLayout tabHomethreerevisionTwo, @NonNull TextView tvHoemthreerevisionPaixv,
      @NonNull TextView tvHomethreeRevisionVideoclassHot,
      @NonNull TextView tvHomethreeRevisionVideoclassNew,
      @NonNull ChildViewPager vpHomethreerevisionTwo) {
    this.rootView = rootView;
    this.llHomethree = llHomethree;
    this.lltvHomethreeRevisionVideoclasspx = lltvHomethreeRevisionVideoclasspx;
    this.rlHoemthreerevisionPaixv = rlHoemthreerevisionPaixv;
    this.tabHomethreerevisionTwo = tabHomethreerevisionTwo;
    this.tvHoemthreerevisionPaixv = tvHoemthreerevisionPaixv;
    this.tvHomethreeRevisionVideoclassHot = tvHomethreeRevisionVideoclassHot;
    this.tvHomethreeRevisionVideoclassNew = tvHomethreeRevisionVideoclassNew;
    this.vpHomethreerevisionTwo = vpHomethreerevisionTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwModelHomeHomethreerevisionvideoclassFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_* attributes are not turned into layout params
    // until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwModelHomeHomethreerevisionvideoclassFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the inflated root, not the parent, comes back and is handed to
    // bind.
    View root = inflater.inflate(R.layout.xw_model_home_homethreerevisionvideoclass_fragment, parent, false);
    if (attachToParent) {
      // addView does the attaching. A null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwModelHomeHomethreerevisionvideoclassFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Eight lookups run in field order. For example, if both tvHoemthreerevisionPaixv and
      // vpHomethreerevisionTwo are absent, the break happens at tvHoemthreerevisionPaixv with id
      // still set to it, so only that id is reported and the pager is never searched.
      id = R.id.llHomethree;
      LinearLayout llHomethree = rootView.findViewById(id);
      if (llHomethree == null) {
        break missingId;
      }

      id = R.id.lltvHomethreeRevisionVideoclasspx;
      LinearLayout lltvHomethreeRevisionVideoclasspx = rootView.findViewById(id);
      if (lltvHomethreeRevisionVideoclasspx == null) {
        break missingId;
      }

      id = R.id.rlHoemthreerevisionPaixv;
      RelativeLayout rlHoemthreerevisionPaixv = rootView.findViewById(id);
      if (rlHoemthreerevisionPaixv == null) {
        break missingId;
      }

      id = R.id.tabHomethreerevisionTwo;
      XTabLayout tabHomethreerevisionTwo = rootView.findViewById(id);
      if (tabHomethreerevisionTwo == null) {
        break missingId;
      }

      id = R.id.tvHoemthreerevisionPaixv;
      TextView tvHoemthreerevisionPaixv = rootView.findViewById(id);
      if (tvHoemthreerevisionPaixv == null) {
        break missingId;
      }

      id = R.id.tvHomethreeRevisionVideoclassHot;
      TextView tvHomethreeRevisionVideoclassHot = rootView.findViewById(id);
      if (tvHomethreeRevisionVideoclassHot == null) {
        break missingId;
      }

      id = R.id.tvHomethreeRevisionVideoclassNew;
      TextView tvHomethreeRevisionVideoclassNew = rootView.findViewById(id);
      if (tvHomethreeRevisionVideoclassNew == null) {
        break missingId;
      }

      id = R.id.vpHomethreerevisionTwo;
      ChildViewPager vpHomethreerevisionTwo = rootView.findViewById(id);
      if (vpHomethreerevisionTwo == null) {
        break missingId;
      }

      // Every child passed here has already been checked non-null. The root cast throws
      // ClassCastException unless the layout's top view is a RelativeLayout.
      return new XwModelHomeHomethreerevisionvideoclassFragmentBinding((RelativeLayout) rootView,
          llHomethree, lltvHomethreeRevisionVideoclasspx, rlHoemthreerevisionPaixv,
          tabHomethreerevisionTwo, tvHoemthreerevisionPaixv, tvHomethreeRevisionVideoclassHot,
          tvHomethreeRevisionVideoclassNew, vpHomethreerevisionTwo);
    }
    // Only reached by a break. id holds the failing lookup, and getResourceName formats it as its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

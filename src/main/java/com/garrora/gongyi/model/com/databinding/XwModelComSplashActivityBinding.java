/*
 * Binds the splash screen layout to typed fields. inflate builds the view tree and hands its root
 * to bind, which looks up each required child by id and passes them to the private constructor. If
 * any child is missing, bind throws instead of returning a partly filled object, so every public
 * field of an instance is non-null. getRoot returns the same ConstraintLayout the children were
 * found under.
 */
package com.garrora.gongyi.model.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.com.R;
import com.garrora.gongyi.work.widget.round.RoundTextView;

public final class XwModelComSplashActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupLoadComplete;

  @NonNull
  public final ImageView ivSplashAd;

  @NonNull
  public final ImageView ivSplashLogo;

  @NonNull
  public final RoundTextView tvGoDetial;

  @NonNull
  public final RoundTextView tvSkipPage;

  @NonNull
  public final TextView tvSlowGen;

  @NonNull
  public final TextView tvVersion;

  private XwModelComSplashActivityBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull Group groupLoadComplete, @NonNull ImageView ivSplashAd,
                                          @NonNull ImageView ivSplashLogo, @NonNull RoundTextView tvGoDetial,
                                          @NonNull RoundTextView tvSkipPage, @NonNull TextView tvSlowGen,
                                          @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.groupLoadComplete = groupLoadComplete;
    this.ivSplashAd = ivSplashAd;
    this.ivSplashLogo = ivSplashLogo;
    this.tvGoDetial = tvGoDetial;
    this.tvSkipPage = tvSkipPage;
    this.tvSlowGen = tvSlowGen;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwModelComSplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller must add getRoot to a window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwModelComSplashActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it while false defers attaching to
    // the step below; with attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.xw_model_com_splash_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwModelComSplashActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and each stores its id first, so a break leaves id holding
    // exactly the missing one. Example: if ivSplashLogo is absent, the first two lookups succeed,
    // id becomes R.id.ivSplashLogo, and the exception names that id.
    missingId: {
      id = R.id.groupLoadComplete;
      Group groupLoadComplete = rootView.findViewById(id);
      if (groupLoadComplete == null) {
        break missingId;
      }

      id = R.id.ivSplashAd;
      ImageView ivSplashAd = rootView.findViewById(id);
      if (ivSplashAd == null) {
        break missingId;
      }

      id = R.id.ivSplashLogo;
      ImageView ivSplashLogo = rootView.findViewById(id);
      if (ivSplashLogo == null) {
        break missingId;
      }

      id = R.id.tvGoDetial;
      RoundTextView tvGoDetial = rootView.findViewById(id);
      if (tvGoDetial == null) {
        break missingId;
      }

      id = R.id.tvSkipPage;
      RoundTextView tvSkipPage = rootView.findViewById(id);
      if (tvSkipPage == null) {
        break missingId;
      }

      id = R.id.tvSlowGen;
      TextView tvSlowGen = rootView.findViewById(id);
      if (tvSlowGen == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new XwModelComSplashActivityBinding((ConstraintLayout) rootView, groupLoadComplete,
          ivSplashAd, ivSplashLogo, tvGoDetial, tvSkipPage, tvSlowGen, tvVersion);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the xw_model_mine_selectsex layout, whose RelativeLayout root holds three LinearLayouts
 * (boyrl, dismissrl, girlrl) and two TextViews (boytv, girltv), all exposed as final fields. The
 * inflate overloads create the tree and pass it to bind. bind locates all five views, in the order
 * the constructor receives them, before it builds the binding. A binding therefore exists only
 * when all five views are present.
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

public final class XwModelMineSelectsexBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout xwModelMineSelectsexBoyrl;

  @NonNull
  public final TextView xwModelMineSelectsexBoytv;

  @NonNull
  public final LinearLayout xwModelMineSelectsexDismissrl;

  @NonNull
  public final LinearLayout xwModelMineSelectsexGirlrl;

  @NonNull
  public final TextView xwModelMineSelectsexGirltv;

  /**
   * Private, so instances come only from bind, which has already checked each argument against
   * null.
   */
  private XwModelMineSelectsexBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout xwModelMineSelectsexBoyrl, @NonNull TextView xwModelMineSelectsexBoytv,
      @NonNull LinearLayout xwModelMineSelectsexDismissrl,
      @NonNull LinearLayout xwModelMineSelectsexGirlrl,
      @NonNull TextView xwModelMineSelectsexGirltv) {
    this.rootView = rootView;
    this.xwModelMineSelectsexBoyrl = xwModelMineSelectsexBoyrl;
    this.xwModelMineSelectsexBoytv = xwModelMineSelectsexBoytv;
    this.xwModelMineSelectsexDismissrl = xwModelMineSelectsexDismissrl;
    this.xwModelMineSelectsexGirlrl = xwModelMineSelectsexGirlrl;
    this.xwModelMineSelectsexGirltv = xwModelMineSelectsexGirltv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwModelMineSelectsexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwModelMineSelectsexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout parameters only; attachment is done by the addView below when
    // requested, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.xw_model_mine_selectsex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwModelMineSelectsexBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run boyrl, boytv, dismissrl, girlrl, girltv. The first null result sets id and
    // breaks out, so with both dismissrl and girltv absent the message names dismissrl.
    missingId: {
      LinearLayout xwModelMineSelectsexBoyrl = rootView.findViewById(R.id.xw_model_mine_selectsex_boyrl);
      if (xwModelMineSelectsexBoyrl == null) {
        id = R.id.xw_model_mine_selectsex_boyrl;
        break missingId;
      }
      TextView xwModelMineSelectsexBoytv = rootView.findViewById(R.id.xw_model_mine_selectsex_boytv);
      if (xwModelMineSelectsexBoytv == null) {
        id = R.id.xw_model_mine_selectsex_boytv;
        break missingId;
      }
      LinearLayout xwModelMineSelectsexDismissrl = rootView.findViewById(R.id.xw_model_mine_selectsex_dismissrl);
      if (xwModelMineSelectsexDismissrl == null) {
        id = R.id.xw_model_mine_selectsex_dismissrl;
        break missingId;
      }
      LinearLayout xwModelMineSelectsexGirlrl = rootView.findViewById(R.id.xw_model_mine_selectsex_girlrl);
      if (xwModelMineSelectsexGirlrl == null) {
        id = R.id.xw_model_mine_selectsex_girlrl;
        break missingId;
      }
      TextView xwModelMineSelectsexGirltv = rootView.findViewById(R.id.xw_model_mine_selectsex_girltv);
      if (xwModelMineSelectsexGirltv == null) {
        id = R.id.xw_model_mine_selectsex_girltv;
        break missingId;
      }
      // Every lookup succeeded to get here; the cast requires the layout's top element to be a
      // RelativeLayout.
      return new XwModelMineSelectsexBinding((RelativeLayout) rootView, xwModelMineSelectsexBoyrl,
          xwModelMineSelectsexBoytv, xwModelMineSelectsexDismissrl, xwModelMineSelectsexGirlrl,
          xwModelMineSelectsexGirltv);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a layout with a LinearLayout root that holds two buttons, a read-only
 * TextView and an EditText. Inflating goes through bind, which resolves the four ids one after
 * another. The first id missing from the tree stops the search and is reported in a
 * NullPointerException, so a binding only exists when every field is non-null.
 */
package com.garrora.gongyi.model.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.home.R;

public final class XwMinePersonaldataYaoqingcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button xwYaoqingcodeCancel;

  @NonNull
  public final TextView xwYaoqingcodeNow;

  @NonNull
  public final Button xwYaoqingcodeOk;

  @NonNull
  public final EditText xwYaoqingcodeSelect;

  private XwMinePersonaldataYaoqingcodeBinding(@NonNull LinearLayout rootView,
      @NonNull Button xwYaoqingcodeCancel, @NonNull TextView xwYaoqingcodeNow,
      @NonNull Button xwYaoqingcodeOk, @NonNull EditText xwYaoqingcodeSelect) {
    this.rootView = rootView;
    this.xwYaoqingcodeCancel = xwYaoqingcodeCancel;
    this.xwYaoqingcodeNow = xwYaoqingcodeNow;
    this.xwYaoqingcodeOk = xwYaoqingcodeOk;
    this.xwYaoqingcodeSelect = xwYaoqingcodeSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwMinePersonaldataYaoqingcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwMinePersonaldataYaoqingcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value as the inflated layout rather than the parent. The parent, when
    // given, only provides layout params until the manual addView below.
    View root = inflater.inflate(R.layout.xw_mine_personaldata_yaoqingcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwMinePersonaldataYaoqingcodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The lookups run in the order cancel, now, ok, select, and id always holds the one being
    // tried. If only xw_yaoqingcode_select is absent, the first three succeed, id is then set to
    // select, the fourth check breaks, and the exception names that id.
    missingId: {
      id = R.id.xw_yaoqingcode_cancel;
      Button xwYaoqingcodeCancel = rootView.findViewById(id);
      if (xwYaoqingcodeCancel == null) {
        break missingId;
      }

      id = R.id.xw_yaoqingcode_now;
      TextView xwYaoqingcodeNow = rootView.findViewById(id);
      if (xwYaoqingcodeNow == null) {
        break missingId;
      }

      id = R.id.xw_yaoqingcode_ok;
      Button xwYaoqingcodeOk = rootView.findViewById(id);
      if (xwYaoqingcodeOk == null) {
        break missingId;
      }

      id = R.id.xw_yaoqingcode_select;
      EditText xwYaoqingcodeSelect = rootView.findViewById(id);
      if (xwYaoqingcodeSelect == null) {
        break missingId;
      }

      return new XwMinePersonaldataYaoqingcodeBinding((LinearLayout) rootView, xwYaoqingcodeCancel,
          xwYaoqingcodeNow, xwYaoqingcodeOk, xwYaoqingcodeSelect);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    // Throwing here, instead of returning, is what stops a binding with a null field from being
    // handed out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

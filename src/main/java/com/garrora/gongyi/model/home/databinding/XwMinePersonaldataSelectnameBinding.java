/*
 * Binds a layout whose LinearLayout root holds two buttons and a text field, so callers use typed
 * fields instead of repeated id lookups. Each inflate overload creates the view and passes it to
 * bind. bind resolves the three ids in a fixed order and either builds the binding or throws,
 * naming the first id it could not find, so no caller ever gets a partly filled binding.
 */
package com.garrora.gongyi.model.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.home.R;

public final class XwMinePersonaldataSelectnameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button xwSelectnameCancel;

  @NonNull
  public final EditText xwSelectnameNew;

  @NonNull
  public final Button xwSelectnameOk;

  private XwMinePersonaldataSelectnameBinding(@NonNull LinearLayout rootView,
      @NonNull Button xwSelectnameCancel, @NonNull EditText xwSelectnameNew,
      @NonNull Button xwSelectnameOk) {
    this.rootView = rootView;
    this.xwSelectnameCancel = xwSelectnameCancel;
    this.xwSelectnameNew = xwSelectnameNew;
    this.xwSelectnameOk = xwSelectnameOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwMinePersonaldataSelectnameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwMinePersonaldataSelectnameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the layout itself comes back and goes to bind, and the parent only lends layout
    // params. The optional addView below does the attaching, so a caller asking for attachment
    // must pass a parent.
    View root = inflater.inflate(R.layout.xw_mine_personaldata_selectname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwMinePersonaldataSelectnameBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // id is reassigned before each lookup, so after a break it names exactly the view that failed.
    // For example, if the cancel button is found but the text field is absent, the block exits at
    // the second check and the message names xw_selectname_new.
    missingId: {
      id = R.id.xw_selectname_cancel;
      Button xwSelectnameCancel = rootView.findViewById(id);
      if (xwSelectnameCancel == null) {
        break missingId;
      }

      id = R.id.xw_selectname_new;
      EditText xwSelectnameNew = rootView.findViewById(id);
      if (xwSelectnameNew == null) {
        break missingId;
      }

      id = R.id.xw_selectname_ok;
      Button xwSelectnameOk = rootView.findViewById(id);
      if (xwSelectnameOk == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The cast requires the layout's root to be a
      // LinearLayout.
      return new XwMinePersonaldataSelectnameBinding((LinearLayout) rootView, xwSelectnameCancel,
          xwSelectnameNew, xwSelectnameOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

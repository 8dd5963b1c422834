/*
 * Wraps a row layout whose LinearLayout root holds one nested RecyclerView, so callers reach that
 * list as a typed field instead of looking it up by id. Both inflate overloads end in bind, and
 * bind can also be called on a view that is already inflated. bind finds the list by id and throws
 * at once if it is missing.
 */
package com.garrora.gongyi.model.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.home.R;

public final class XwHomethreerevisionPajarRlvItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rlvHomethreerevisiongridelistitem;

  private XwHomethreerevisionPajarRlvItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rlvHomethreerevisiongridelistitem) {
    this.rootView = rootView;
    this.rlvHomethreerevisiongridelistitem = rlvHomethreerevisiongridelistitem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwHomethreerevisionPajarRlvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwHomethreerevisionPajarRlvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new row rather than the parent, while a non-null
    // parent still supplies its layout params. Attaching, when asked for, is done by hand on the
    // next lines.
    View root = inflater.inflate(R.layout.xw_homethreerevision_pajar_rlv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwHomethreerevisionPajarRlvItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The id is set before the lookup, so a break leaves the failing id in place for the error
      // message below.
      id = R.id.rlvHomethreerevisiongridelistitem;
      RecyclerView rlvHomethreerevisiongridelistitem = rootView.findViewById(id);
      if (rlvHomethreerevisiongridelistitem == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new XwHomethreerevisionPajarRlvItemBinding((LinearLayout) rootView,
          rlvHomethreerevisiongridelistitem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

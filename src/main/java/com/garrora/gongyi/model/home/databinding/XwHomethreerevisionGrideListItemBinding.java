/*
 * Ties the xw_homethreerevision_gride_list_item layout, a LinearLayout holding a single
 * RecyclerView, to a binding object: inflate creates the views, and bind finds the RecyclerView by
 * id and returns it with the root.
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

public final class XwHomethreerevisionGrideListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rlvHomethreerevisiongridelistitem;

  private XwHomethreerevisionGrideListItemBinding(@NonNull LinearLayout rootView,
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
  public static XwHomethreerevisionGrideListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwHomethreerevisionGrideListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so inflate returns the item root for bind; the root is added to
    // parent separately, and parent must then be non-null.
    View root = inflater.inflate(R.layout.xw_homethreerevision_gride_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwHomethreerevisionGrideListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // With only one required view, the break leaves id equal to the RecyclerView id, so any
    // failure names that view.
    missingId: {
      id = R.id.rlvHomethreerevisiongridelistitem;
      RecyclerView rlvHomethreerevisiongridelistitem = rootView.findViewById(id);
      if (rlvHomethreerevisiongridelistitem == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes the cast throw
      // ClassCastException.
      return new XwHomethreerevisionGrideListItemBinding((LinearLayout) rootView,
          rlvHomethreerevisiongridelistitem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

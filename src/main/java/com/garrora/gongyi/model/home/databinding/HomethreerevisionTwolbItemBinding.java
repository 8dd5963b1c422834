/*
 * Binds the homethreerevision_twolb_item layout, a RelativeLayout root with a single TextView,
 * tvClass. inflate defers to bind, which looks tvClass up once and either returns the binding or
 * throws naming the missing id.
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

public final class HomethreerevisionTwolbItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvClass;

  private HomethreerevisionTwolbItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvClass) {
    this.rootView = rootView;
    this.tvClass = tvClass;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomethreerevisionTwolbItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomethreerevisionTwolbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the item root even when a parent is given, so bind
    // gets the RelativeLayout rather than the parent; the item is attached below only if asked.
    View root = inflater.inflate(R.layout.homethreerevision_twolb_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomethreerevisionTwolbItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      id = R.id.tvClass;
      TextView tvClass = rootView.findViewById(id);
      if (tvClass == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException here,
      // after tvClass was already found.
      return new HomethreerevisionTwolbItemBinding((RelativeLayout) rootView, tvClass);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the message,
    // for example one ending in id/tvClass when tvClass is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the view tree of layout homethreerevision_goodclass_rlv_item, rooted at a CardView, and
 * exposes one RoundedImageView and two TextViews. Both inflate overloads end in bind, which looks
 * up the three IDs in order and throws naming the first one not found, or builds the binding
 * around the cast root.
 */
package com.garrora.gongyi.model.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.home.R;
import com.garrora.gongyi.work.widget.roundedimageview.RoundedImageView;

public final class HomethreerevisionGoodclassRlvItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RoundedImageView imgHomeGoodclassRlvitem;

  @NonNull
  public final TextView tvHomeGoodclassRlvitemClaname;

  @NonNull
  public final TextView tvHomeGoodclassRlvitemNum;

  private HomethreerevisionGoodclassRlvItemBinding(@NonNull CardView rootView,
      @NonNull RoundedImageView imgHomeGoodclassRlvitem,
      @NonNull TextView tvHomeGoodclassRlvitemClaname, @NonNull TextView tvHomeGoodclassRlvitemNum) {
    this.rootView = rootView;
    this.imgHomeGoodclassRlvitem = imgHomeGoodclassRlvitem;
    this.tvHomeGoodclassRlvitemClaname = tvHomeGoodclassRlvitemClaname;
    this.tvHomeGoodclassRlvitemNum = tvHomeGoodclassRlvitemNum;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomethreerevisionGoodclassRlvItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root is returned alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomethreerevisionGoodclassRlvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false makes inflate return the CardView root, not parent; attachToParent true
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.homethreerevision_goodclass_rlv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomethreerevisionGoodclassRlvItemBinding bind(@NonNull View rootView) {
    // id tracks the current lookup; break leaves the labeled block with it still set to the ID
    // that came back null.
    int id;
    missingId: {
      id = R.id.imgHomeGoodclassRlvitem;
      RoundedImageView imgHomeGoodclassRlvitem = rootView.findViewById(id);
      if (imgHomeGoodclassRlvitem == null) {
        break missingId;
      }

      id = R.id.tvHomeGoodclassRlvitemClaname;
      TextView tvHomeGoodclassRlvitemClaname = rootView.findViewById(id);
      if (tvHomeGoodclassRlvitemClaname == null) {
        break missingId;
      }

      id = R.id.tvHomeGoodclassRlvitemNum;
      TextView tvHomeGoodclassRlvitemNum = rootView.findViewById(id);
      if (tvHomeGoodclassRlvitemNum == null) {
        break missingId;
      }

      // Runs only when all three lookups succeeded; a non-CardView root throws ClassCastException
      // at this cast.
      return new HomethreerevisionGoodclassRlvItemBinding((CardView) rootView,
          imgHomeGoodclassRlvitem, tvHomeGoodclassRlvitemClaname, tvHomeGoodclassRlvitemNum);
    }
    // For example, a missing tvHomeGoodclassRlvitemNum leaves id at that ID, and the message ends
    // with id/tvHomeGoodclassRlvitemNum.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

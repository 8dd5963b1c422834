/*
 * Binds the xw_homethreerevision_hotvideoclass_rlvlist_item layout to public final fields: a
 * CardView root holding a rounded image, a RelativeLayout and two TextViews. inflate creates the
 * tree, and bind resolves the four children by id; the constructor runs only when all are found.
 * The child ids are four of the same R.id entries used by
 * XwHomethreerevisionGridelikeListItemBinding, but this binding expects a CardView root and
 * requires no other views.
 */
package com.garrora.gongyi.model.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.home.R;
import com.garrora.gongyi.work.widget.roundedimageview.RoundedImageView;

public final class XwHomethreerevisionHotvideoclassRlvlistItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RoundedImageView imgHomethreerevisionGrideListitem;

  @NonNull
  public final RelativeLayout rlHomethreerevisionGrideListitem;

  @NonNull
  public final TextView tvHomethreerevisionGrideListitemClaname;

  @NonNull
  public final TextView tvHomethreerevisionGrideListitemViewtime;

  private XwHomethreerevisionHotvideoclassRlvlistItemBinding(@NonNull CardView rootView,
      @NonNull RoundedImageView imgHomethreerevisionGrideListitem,
      @NonNull RelativeLayout rlHomethreerevisionGrideListitem,
      @NonNull TextView tvHomethreerevisionGrideListitemClaname,
      @NonNull TextView tvHomethreerevisionGrideListitemViewtime) {
    this.rootView = rootView;
    this.imgHomethreerevisionGrideListitem = imgHomethreerevisionGrideListitem;
    this.rlHomethreerevisionGrideListitem = rlHomethreerevisionGrideListitem;
    this.tvHomethreerevisionGrideListitemClaname = tvHomethreerevisionGrideListitemClaname;
    this.tvHomethreerevisionGrideListitemViewtime = tvHomethreerevisionGrideListitemViewtime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static XwHomethreerevisionHotvideoclassRlvlistItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent: the item root is created detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwHomethreerevisionHotvideoclassRlvlistItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so inflate returns the CardView item itself, which bind casts; a
    // true value would return the parent instead.
    View root = inflater.inflate(R.layout.xw_homethreerevision_hotvideoclass_rlvlist_item, parent, false);
    // Needs a non-null parent when set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwHomethreerevisionHotvideoclassRlvlistItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // id is refreshed before each lookup, so when the RelativeLayout is the first absent view, the
    // break leaves id at rlHomethreerevisionGrideListitem and that name is reported.
    missingId: {
      id = R.id.imgHomethreerevisionGrideListitem;
      RoundedImageView imgHomethreerevisionGrideListitem = rootView.findViewById(id);
      if (imgHomethreerevisionGrideListitem == null) {
        break missingId;
      }

      id = R.id.rlHomethreerevisionGrideListitem;
      RelativeLayout rlHomethreerevisionGrideListitem = rootView.findViewById(id);
      if (rlHomethreerevisionGrideListitem == null) {
        break missingId;
      }

      id = R.id.tvHomethreerevisionGrideListitemClaname;
      TextView tvHomethreerevisionGrideListitemClaname = rootView.findViewById(id);
      if (tvHomethreerevisionGrideListitemClaname == null) {
        break missingId;
      }

      id = R.id.tvHomethreerevisionGrideListitemViewtime;
      TextView tvHomethreerevisionGrideListitemViewtime = rootView.findViewById(id);
      if (tvHomethreerevisionGrideListitemViewtime == null) {
        break missingId;
      }

      // All four views were found; the root must be a CardView for this cast to succeed.
      return new XwHomethreerevisionHotvideoclassRlvlistItemBinding((CardView) rootView,
          imgHomethreerevisionGrideListitem, rlHomethreerevisionGrideListitem,
          tvHomethreerevisionGrideListitemClaname, tvHomethreerevisionGrideListitemViewtime);
    }
    // The message carries the id's resource name rather than its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the homethreerevision_videoclass_rlv_item layout: a RelativeLayout root holding one
 * RoundedImageView and six TextViews, exposed as final public fields. Callers either inflate a
 * fresh item or bind an existing view, and both paths go through bind. bind resolves all seven
 * children by id in a fixed order before calling the private constructor, so a returned binding
 * has every field set. Once built, the binding keeps no other state and only references the views.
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
import com.garrora.gongyi.work.widget.roundedimageview.RoundedImageView;

public final class HomethreerevisionVideoclassRlvItemBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to RelativeLayout and returned unchanged by getRoot; it is never
   * looked up by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView imgHomethreerevisionVideoclassRlvitem;

  @NonNull
  public final TextView tvHomethreerevisionVideoclassRlvitemClaname;

  @NonNull
  public final TextView tvHomethreerevisionVideoclassRlvitemNew;

  @NonNull
  public final TextView tvHomethreerevisionVideoclassRlvitemRecently;

  @NonNull
  public final TextView tvHomethreerevisionVideoclassRlvitemStudynum;

  @NonNull
  public final TextView tvHomethreerevisionVideoclassRlvitemSubject;

  @NonNull
  public final TextView tvHomethreerevisionVideoclassRlvitemVideonum;

  private HomethreerevisionVideoclassRlvItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView imgHomethreerevisionVideoclassRlvitem,
      @NonNull TextView tvHomethreerevisionVideoclassRlvitemClaname,
      @NonNull TextView tvHomethreerevisionVideoclassRlvitemNew,
      @NonNull TextView tvHomethreerevisionVideoclassRlvitemRecently,
      @NonNull TextView tvHomethreerevisionVideoclassRlvitemStudynum,
      @NonNull TextView tvHomethreerevisionVideoclassRlvitemSubject,
      @NonNull TextView tvHomethreerevisionVideoclassRlvitemVideonum) {
    this.rootView = rootView;
    this.imgHomethreerevisionVideoclassRlvitem = imgHomethreerevisionVideoclassRlvitem;
    this.tvHomethreerevisionVideoclassRlvitemClaname = tvHomethreerevisionVideoclassRlvitemClaname;
    this.tvHomethreerevisionVideoclassRlvitemNew = tvHomethreerevisionVideoclassRlvitemNew;
    this.tvHomethreerevisionVideoclassRlvitemRecently = tvHomethreerevisionVideoclassRlvitemRecently;
    this.tvHomethreerevisionVideoclassRlvitemStudynum = tvHomethreerevisionVideoclassRlvitemStudynum;
    this.tvHomethreerevisionVideoclassRlvitemSubject = tvHomethreerevisionVideoclassRlvitemSubject;
    this.tvHomethreerevisionVideoclassRlvitemVideonum = tvHomethreerevisionVideoclassRlvitemVideonum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root carries no container layout params; this
   * suits code that adds it to a parent later.
   */
  @NonNull
  public static HomethreerevisionVideoclassRlvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomethreerevisionVideoclassRlvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is passed, because inflate would otherwise return
    // the parent and bind would search and cast from it; here the parent only shapes the root's
    // layout params.
    View root = inflater.inflate(R.layout.homethreerevision_videoclass_rlv_item, parent, false);
    // Attaching by hand after inflation means the returned binding's root is always the item
    // itself, whether or not it was added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each of the seven lookups overwrites id before it searches, so the thrown message names the
   * first absent view in this order: image, Claname, New, Recently, Studynum, Subject, Videonum.
   * For example, if both Recently and Videonum are absent, only Recently is reported, because the
   * block is left at that check.
   */
  @NonNull
  public static HomethreerevisionVideoclassRlvItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      id = R.id.imgHomethreerevisionVideoclassRlvitem;
      RoundedImageView imgHomethreerevisionVideoclassRlvitem = rootView.findViewById(id);
      if (imgHomethreerevisionVideoclassRlvitem == null) {
        break missingId;
      }

      id = R.id.tvHomethreerevisionVideoclassRlvitemClaname;
      TextView tvHomethreerevisionVideoclassRlvitemClaname = rootView.findViewById(id);
      if (tvHomethreerevisionVideoclassRlvitemClaname == null) {
        break missingId;
      }

      id = R.id.tvHomethreerevisionVideoclassRlvitemNew;
      TextView tvHomethreerevisionVideoclassRlvitemNew = rootView.findViewById(id);
      if (tvHomethreerevisionVideoclassRlvitemNew == null) {
        break missingId;
      }

      id = R.id.tvHomethreerevisionVideoclassRlvitemRecently;
      TextView tvHomethreerevisionVideoclassRlvitemRecently = rootView.findViewById(id);
      if (tvHomethreerevisionVideoclassRlvitemRecently == null) {
        break missingId;
      }

      id = R.id.tvHomethreerevisionVideoclassRlvitemStudynum;
      TextView tvHomethreerevisionVideoclassRlvitemStudynum = rootView.findViewById(id);
      if (tvHomethreerevisionVideoclassRlvitemStudynum == null) {
        break missingId;
      }

      id = R.id.tvHomethreerevisionVideoclassRlvitemSubject;
      TextView tvHomethreerevisionVideoclassRlvitemSubject = rootView.findViewById(id);
      if (tvHomethreerevisionVideoclassRlvitemSubject == null) {
        break missingId;
      }

      id = R.id.tvHomethreerevisionVideoclassRlvitemVideonum;
      TextView tvHomethreerevisionVideoclassRlvitemVideonum = rootView.findViewById(id);
      if (tvHomethreerevisionVideoclassRlvitemVideonum == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null; the root must also be a
      // RelativeLayout, or the cast throws ClassCastException.
      return new HomethreerevisionVideoclassRlvItemBinding((RelativeLayout) rootView,
          imgHomethreerevisionVideoclassRlvitem, tvHomethreerevisionVideoclassRlvitemClaname,
          tvHomethreerevisionVideoclassRlvitemNew, tvHomethreerevisionVideoclassRlvitemRecently,
          tvHomethreerevisionVideoclassRlvitemStudynum, tvHomethreerevisionVideoclassRlvitemSubject,
          tvHomethreerevisionVideoclassRlvitemVideonum);
    }
    // The id of the failed lookup is turned into its resource name, so the exception text
    // identifies the view rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

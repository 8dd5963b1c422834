/*
 * Holds typed references to the xw_search_rlvitem layout, the same row layout and ids that
 * XwSearchRlvAdapter fills. The root is a LinearLayout with four required children: a badge, a
 * name text, a rounded image and a count text. The inflate overloads build the row detached and
 * then call bind. bind checks each child in turn and either returns a complete holder or throws on
 * the first missing id.
 */
package com.example.model_search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.model_search.R;
import com.garrora.gongyi.work.widget.round.RoundTextView;
import com.garrora.gongyi.work.widget.roundedimageview.RoundedImageView;

public final class XwSearchRlvitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the badge view. It is typed as RoundTextView here, while the adapter reads the same id
   * as a plain TextView; this works because RoundTextView is cast to TextView there.
   */
  @NonNull
  public final RoundTextView tvIsStudy;

  @NonNull
  public final TextView xwSearchRlvitemClaname;

  /**
   * This is a RoundedImageView here. The adapter casts the same id to ImageView, which requires
   * RoundedImageView to extend ImageView.
   */
  @NonNull
  public final RoundedImageView xwSearchRlvitemImg;

  @NonNull
  public final TextView xwSearchRlvitemSubsystemtype;

  private XwSearchRlvitemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundTextView tvIsStudy, @NonNull TextView xwSearchRlvitemClaname,
      @NonNull RoundedImageView xwSearchRlvitemImg,
      @NonNull TextView xwSearchRlvitemSubsystemtype) {
    this.rootView = rootView;
    this.tvIsStudy = tvIsStudy;
    this.xwSearchRlvitemClaname = xwSearchRlvitemClaname;
    this.xwSearchRlvitemImg = xwSearchRlvitemImg;
    this.xwSearchRlvitemSubsystemtype = xwSearchRlvitemSubsystemtype;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwSearchRlvitemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a parent. Rows for a
    // list are normally created with the three-argument overload and the list as parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwSearchRlvitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching lets the parent supply layout parameters.
    // Whether the row is added to the parent is decided only by attachToParent.
    View root = inflater.inflate(R.layout.xw_search_rlvitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwSearchRlvitemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block replaces a separate error branch for each view. Every failed lookup
    // breaks to the same throw, with id naming the view that was missing.
    missingId: {
      id = R.id.tvIsStudy;
      RoundTextView tvIsStudy = (RoundTextView) rootView.findViewById(id);
      if (tvIsStudy == null) {
        break missingId;
      }

      id = R.id.xw_search_rlvitem_claname;
      TextView xwSearchRlvitemClaname = (TextView) rootView.findViewById(id);
      if (xwSearchRlvitemClaname == null) {
        break missingId;
      }

      id = R.id.xw_search_rlvitem_img;
      // If this id resolves to a view of another class, the cast throws ClassCastException before
      // the null check runs.
      RoundedImageView xwSearchRlvitemImg = (RoundedImageView) rootView.findViewById(id);
      if (xwSearchRlvitemImg == null) {
        break missingId;
      }

      id = R.id.xw_search_rlvitem_subsystemtype;
      TextView xwSearchRlvitemSubsystemtype = (TextView) rootView.findViewById(id);
      if (xwSearchRlvitemSubsystemtype == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here. A root of any other class fails at this point even
      // when all four children were found.
      return new XwSearchRlvitemBinding((LinearLayout) rootView, tvIsStudy, xwSearchRlvitemClaname,
          xwSearchRlvitemImg, xwSearchRlvitemSubsystemtype);
    }
    // This line runs only after a break. The exception message ends with the resource name of the
    // first missing id, checked in the order tvIsStudy, then the name text, then the image, then
    // the count text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

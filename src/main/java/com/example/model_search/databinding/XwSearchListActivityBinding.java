/*
 * Holds typed references to the views of the xw_search_list_activity layout. The root is a
 * RelativeLayout, with eight required children including an XEditText input and a TagFlowLayout.
 * inflate builds the layout detached and then calls bind. bind looks up each child in a fixed
 * order and stops at the first one missing. So a holder, once built, never has a null field.
 */
package com.example.model_search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.model_search.R;
import com.garrora.gongyi.work.widget.clearedittext.XEditText;
import com.garrora.gongyi.work.widget.flowlayout.TagFlowLayout;

public final class XwSearchListActivityBinding implements ViewBinding {
  /**
   * This is the top-level view returned by getRoot. It is the view to hand to setContentView or to
   * attach to a parent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView searchBack;

  @NonNull
  public final XEditText searchEd;

  @NonNull
  public final LinearLayout searchSearch;

  @NonNull
  public final ImageView searchSslsDel;

  @NonNull
  public final TagFlowLayout searchSslsflow;

  @NonNull
  public final RelativeLayout searchSslsrl;

  @NonNull
  public final TextView searchSslstv;

  @NonNull
  public final TextView tvSearch;

  /**
   * The constructor is private and only stores the references. All checking happens in bind before
   * it is called.
   */
  private XwSearchListActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView searchBack, @NonNull XEditText searchEd,
      @NonNull LinearLayout searchSearch, @NonNull ImageView searchSslsDel,
      @NonNull TagFlowLayout searchSslsflow, @NonNull RelativeLayout searchSslsrl,
      @NonNull TextView searchSslstv, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.searchBack = searchBack;
    this.searchEd = searchEd;
    this.searchSearch = searchSearch;
    this.searchSslsDel = searchSslsDel;
    this.searchSslsflow = searchSslsflow;
    this.searchSslsrl = searchSslsrl;
    this.searchSslstv = searchSslstv;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwSearchListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Using a null parent and no attach means the root is inflated without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwSearchListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed on by hand instead of to inflate, so the parent's layout parameters
    // still apply. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.xw_search_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwSearchListActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes the current id before searching. A break then leaves id pointing at the
    // view that failed, for the message below.
    missingId: {
      id = R.id.search_back;
      ImageView searchBack = (ImageView) rootView.findViewById(id);
      if (searchBack == null) {
        break missingId;
      }

      // The lookups keep a fixed order. If both searchEd and tvSearch are missing, only searchEd
      // is reported, because the break happens at the first null.
      id = R.id.searchEd;
      XEditText searchEd = (XEditText) rootView.findViewById(id);
      if (searchEd == null) {
        break missingId;
      }

      id = R.id.search_search;
      LinearLayout searchSearch = (LinearLayout) rootView.findViewById(id);
      if (searchSearch == null) {
        break missingId;
      }

      id = R.id.search_ssls_del;
      ImageView searchSslsDel = (ImageView) rootView.findViewById(id);
      if (searchSslsDel == null) {
        break missingId;
      }

      id = R.id.search_sslsflow;
      // The cast must match the view class declared in the layout. A different class at this id
      // throws ClassCastException instead of the missing-view exception.
      TagFlowLayout searchSslsflow = (TagFlowLayout) rootView.findViewById(id);
      if (searchSslsflow == null) {
        break missingId;
      }

      id = R.id.search_sslsrl;
      RelativeLayout searchSslsrl = (RelativeLayout) rootView.findViewById(id);
      if (searchSslsrl == null) {
        break missingId;
      }

      id = R.id.search_sslstv;
      TextView searchSslstv = (TextView) rootView.findViewById(id);
      if (searchSslstv == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = (TextView) rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      // The root cast to RelativeLayout happens last. So a root of the wrong type fails only after
      // every child has been found.
      return new XwSearchListActivityBinding((RelativeLayout) rootView, searchBack, searchEd,
          searchSearch, searchSslsDel, searchSslsflow, searchSslsrl, searchSslstv, tvSearch);
    }
    // getResourceName turns the numeric id into its full resource name for the message. For
    // example, a missing search_back is reported by its name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the search_list_no_data_item layout: a LinearLayout root and one
 * keyword text view. The inflate overloads build the layout and then call bind. bind also works
 * alone on a view that is already inflated. It either returns a holder with every view present or
 * throws, naming the first view it could not find.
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

public final class SearchListNoDataItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSearchKeyWord;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * the text view exists.
   */
  private SearchListNoDataItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSearchKeyWord) {
    this.rootView = rootView;
    this.tvSearchKeyWord = tvSearchKeyWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListNoDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListNoDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by hand only on request. Passing true with a null
    // parent would fail at addView.
    View root = inflater.inflate(R.layout.search_list_no_data_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListNoDataItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tvSearchKeyWord;
      TextView tvSearchKeyWord = (TextView) rootView.findViewById(id);
      // findViewById searches the root and its children. A null result means the layout passed in
      // lacks this id, and the code skips to the error path below.
      if (tvSearchKeyWord == null) {
        break missingId;
      }

      // The root is cast only after the child lookup succeeds. A root that is not a LinearLayout
      // throws ClassCastException here, not the missing-view exception.
      return new SearchListNoDataItemBinding((LinearLayout) rootView, tvSearchKeyWord);
    }
    // Reached only through the break, with id set to the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the search_history_list_item layout. Either inflate
 * overload builds the layout and passes it to bind. bind finds the one required child by id and
 * builds the holder. A caller can also call bind directly on a view that is already inflated. The
 * root view is stored twice, as the root and as the content field.
 */
package com.example.model_search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.model_search.R;
import com.garrora.gongyi.work.widget.round.RoundTextView;

public final class SearchHistoryListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the root for both arguments.
   */
  @NonNull
  public final RelativeLayout rlytContent;

  @NonNull
  public final RoundTextView tvLabelName;

  private SearchHistoryListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlytContent, @NonNull RoundTextView tvLabelName) {
    this.rootView = rootView;
    this.rlytContent = rlytContent;
    this.tvLabelName = tvLabelName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHistoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the parent only supplies layout parameters.
    // When attachToParent is true, parent must be non-null for addView to work.
    View root = inflater.inflate(R.layout.search_history_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHistoryListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root itself is cast to the content layout, so bind throws ClassCastException unless
      // the view passed in is a RelativeLayout.
      RelativeLayout rlytContent = (RelativeLayout) rootView;

      id = R.id.tv_label_name;
      RoundTextView tvLabelName = (RoundTextView) rootView.findViewById(id);
      // If the label is absent, the code breaks out of the labelled block and id still holds the
      // id that failed.
      if (tvLabelName == null) {
        break missingId;
      }

      return new SearchHistoryListItemBinding(rlytContent, rlytContent, tvLabelName);
    }
    // The numeric id is turned into its resource name so that the exception message names the view
    // that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

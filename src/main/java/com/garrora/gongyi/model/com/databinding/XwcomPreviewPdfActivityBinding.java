/*
 * Binds the PDF preview screen layout: a title bar, the content container and a share button under
 * a RelativeLayout root. inflate builds the tree and hands it to bind, which looks up the three
 * children by id and throws a NullPointerException naming the first absent one, so a returned
 * instance never has a null field.
 */
package com.garrora.gongyi.model.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.com.R;
import com.garrora.gongyi.work.widget.round.RoundTextView;
import com.garrora.gongyi.work.widget.title.TitleBar;

public final class XwcomPreviewPdfActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llPdfContent;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final RoundTextView tvShare;

  private XwcomPreviewPdfActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llPdfContent, @NonNull TitleBar titleBar,
      @NonNull RoundTextView tvShare) {
    this.rootView = rootView;
    this.llPdfContent = llPdfContent;
    this.titleBar = titleBar;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwcomPreviewPdfActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwcomPreviewPdfActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached manually below, so both cases go through the same bind path;
    // a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.xwcom_preview_pdf_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwcomPreviewPdfActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes id before searching, which lets the code after the block name the missing
    // view; for example a missing tvShare leaves id as R.id.tvShare.
    missingId: {
      id = R.id.llPdfContent;
      LinearLayout llPdfContent = rootView.findViewById(id);
      if (llPdfContent == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvShare;
      RoundTextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout at the top of the layout.
      return new XwcomPreviewPdfActivityBinding((RelativeLayout) rootView, llPdfContent, titleBar,
          tvShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

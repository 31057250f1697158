/*
 * Provides the views of the smart_info_rv_item_pure_txt row: a LinearLayout root with a title text
 * and the two ComBox views. inflate builds the row, optionally attaches it, and then delegates to
 * bind. bind confirms that each child exists and returns a binding whose public fields are all
 * non-null. If a lookup fails, no binding is created, and the exception names the id that failed.
 */
package com.smart.system.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.infostream.R;
import com.smart.system.infostream.newscard.view.ComBoxDownload;
import com.smart.system.infostream.newscard.view.ComBoxView;

public final class PrireRaRvItemPureTxtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComBoxView comBox;

  @NonNull
  public final ComBoxDownload comBoxDownload;

  @NonNull
  public final TextView tvTitle;

  private PrireRaRvItemPureTxtBinding(@NonNull LinearLayout rootView,
      @NonNull ComBoxView comBox, @NonNull ComBoxDownload comBoxDownload,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.comBox = comBox;
    this.comBoxDownload = comBoxDownload;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaRvItemPureTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaRvItemPureTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation, so this call returns the row itself. The parent
    // affects only its layout params until the addView below.
    View root = inflater.inflate(R.layout.smart_info_rv_item_pure_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaRvItemPureTxtBinding bind(@NonNull View rootView) {
    // Holds the id of the last looked-up view so a missing one can be reported.
    int id;
    // The checks run as comBox, comBoxDownload, then tvTitle. A missing comBox breaks out first
    // with id still R.id.comBox, even if the later views are also absent.
    missingId: {
      id = R.id.comBox;
      ComBoxView comBox = (ComBoxView) rootView.findViewById(id);
      if (comBox == null) {
        break missingId;
      }

      id = R.id.comBoxDownload;
      ComBoxDownload comBoxDownload = (ComBoxDownload) rootView.findViewById(id);
      if (comBoxDownload == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The top element is cast to LinearLayout, so the layout must keep that root type.
      return new PrireRaRvItemPureTxtBinding((LinearLayout) rootView, comBox, comBoxDownload,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the smart_info_news_pure_txt_ad layout to two combox views and a title, with no image
 * views. Either inflate overload passes the new root to bind, which also accepts a root inflated
 * elsewhere. bind searches for each child by id in a fixed order and builds the binding only if
 * all are found, or throws with the resource name of the first missing one. The root must be an
 * InfoLinearLayout and is reached only through getRoot.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.ui.combox.ComBoxAdViewStyle2;
import com.smart.system.infostream.ui.combox.ComBoxDownload3;
import com.smart.system.infostream.ui.widget.InfoLinearLayout;

public final class PrireRaNewsPureTxtAdBinding implements ViewBinding {
  /**
   * Exposed through getRoot only; there is no public root field in this binding.
   */
  @NonNull
  private final InfoLinearLayout rootView;

  @NonNull
  public final ComBoxAdViewStyle2 comBoxAdView;

  @NonNull
  public final ComBoxDownload3 comBoxDownload;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind with all three children already checked.
   */
  private PrireRaNewsPureTxtAdBinding(@NonNull InfoLinearLayout rootView,
      @NonNull ComBoxAdViewStyle2 comBoxAdView, @NonNull ComBoxDownload3 comBoxDownload,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.comBoxAdView = comBoxAdView;
    this.comBoxDownload = comBoxDownload;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public InfoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaNewsPureTxtAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaNewsPureTxtAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the root unattached while parent supplies its layout params;
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.smart_info_news_pure_txt_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaNewsPureTxtAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups go comBoxAdView, comBoxDownload, tvTitle, so if the two combox views are both
    // absent, comBoxAdView is named.
    missingId: {
      id = R.id.comBoxAdView;
      ComBoxAdViewStyle2 comBoxAdView = rootView.findViewById(id);
      if (comBoxAdView == null) {
        break missingId;
      }

      id = R.id.comBoxDownload;
      ComBoxDownload3 comBoxDownload = rootView.findViewById(id);
      if (comBoxDownload == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast after every child is found, so a root of the wrong type throws
      // ClassCastException only at this point.
      return new PrireRaNewsPureTxtAdBinding((InfoLinearLayout) rootView, comBoxAdView,
          comBoxDownload, tvTitle);
    }
    // Builds a readable name from the id the break left behind, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

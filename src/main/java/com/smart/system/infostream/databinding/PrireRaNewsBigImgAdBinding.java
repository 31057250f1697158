/*
 * Gives typed access to the views of the big-image ad item layout: a logo, an ad-info box, two
 * download boxes, a thumbnail with its container, and a title. inflate loads the layout and hands
 * the root to bind. bind checks each ID in field order and throws at the first one that is absent.
 * Unlike the three-image variants, the root is stored in one private field only and exposed
 * through getRoot.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.ui.combox.ComBoxAdViewStyle2;
import com.smart.system.infostream.ui.combox.ComBoxDownload2;
import com.smart.system.infostream.ui.combox.ComBoxDownload6;
import com.smart.system.infostream.ui.widget.AdLogoView;
import com.smart.system.infostream.ui.widget.InfoLinearLayout;
import com.smart.system.uikit.widget.CustomFrameLayout;

public final class PrireRaNewsBigImgAdBinding implements ViewBinding {
  /**
   * This is the only reference to the root; the class has no public rootView field, so callers use
   * getRoot.
   */
  @NonNull
  private final InfoLinearLayout rootView;

  @NonNull
  public final AdLogoView adLogo;

  @NonNull
  public final ComBoxAdViewStyle2 comBoxAdView;

  @NonNull
  public final ComBoxDownload2 comBoxDownload;

  @NonNull
  public final ComBoxDownload6 comBoxDownload6;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final CustomFrameLayout thumbCntr;

  @NonNull
  public final TextView tvTitle;

  private PrireRaNewsBigImgAdBinding(@NonNull InfoLinearLayout rootView,
      @NonNull AdLogoView adLogo, @NonNull ComBoxAdViewStyle2 comBoxAdView,
      @NonNull ComBoxDownload2 comBoxDownload, @NonNull ComBoxDownload6 comBoxDownload6,
      @NonNull ImageView ivThumb, @NonNull CustomFrameLayout thumbCntr, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adLogo = adLogo;
    this.comBoxAdView = comBoxAdView;
    this.comBoxDownload = comBoxDownload;
    this.comBoxDownload6 = comBoxDownload6;
    this.ivThumb = ivThumb;
    this.thumbCntr = thumbCntr;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public InfoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaNewsBigImgAdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root carries no container layout params until a caller attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaNewsBigImgAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached by addView when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.smart_info_news_big_img_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaNewsBigImgAdBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so on a break it names the first missing view. If
    // comBoxDownload and comBoxDownload6 are both absent, only comBoxDownload is reported.
    missingId: {
      id = R.id.adLogo;
      AdLogoView adLogo = rootView.findViewById(id);
      if (adLogo == null) {
        break missingId;
      }

      id = R.id.comBoxAdView;
      ComBoxAdViewStyle2 comBoxAdView = rootView.findViewById(id);
      if (comBoxAdView == null) {
        break missingId;
      }

      id = R.id.comBoxDownload;
      ComBoxDownload2 comBoxDownload = rootView.findViewById(id);
      if (comBoxDownload == null) {
        break missingId;
      }

      id = R.id.comBoxDownload6;
      ComBoxDownload6 comBoxDownload6 = rootView.findViewById(id);
      if (comBoxDownload6 == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.thumbCntr;
      CustomFrameLayout thumbCntr = rootView.findViewById(id);
      if (thumbCntr == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast here rather than before the lookups, so a wrong root type surfaces only
      // after every child is found.
      return new PrireRaNewsBigImgAdBinding((InfoLinearLayout) rootView, adLogo, comBoxAdView,
          comBoxDownload, comBoxDownload6, ivThumb, thumbCntr, tvTitle);
    }
    // Runs only after a break, and builds the message from the package:type/name of the failing
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

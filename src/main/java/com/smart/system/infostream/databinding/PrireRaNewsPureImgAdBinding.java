/*
 * Binds the smart_info_news_pure_img_ad layout: an ad logo, two combox views, and the thumbnail
 * with its container. Both inflate overloads hand the inflated root to bind, which can also be
 * called on its own with an existing root. bind looks each child up by id in a fixed order and
 * either returns a complete binding or throws naming the first missing id. The root is reached
 * only through getRoot and must be an InfoLinearLayout.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.ui.combox.ComBoxAdViewStyle2;
import com.smart.system.infostream.ui.combox.ComBoxDownload3;
import com.smart.system.infostream.ui.widget.AdLogoView;
import com.smart.system.infostream.ui.widget.InfoLinearLayout;
import com.smart.system.uikit.widget.CustomFrameLayout;

public final class PrireRaNewsPureImgAdBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; unlike the image-and-text ad binding, there is
   * no public root field.
   */
  @NonNull
  private final InfoLinearLayout rootView;

  @NonNull
  public final AdLogoView adLogo;

  @NonNull
  public final ComBoxAdViewStyle2 comBoxAdView;

  @NonNull
  public final ComBoxDownload3 comBoxDownload;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final CustomFrameLayout thumbCntr;

  /**
   * Only bind calls this, after confirming all five children are non-null.
   */
  private PrireRaNewsPureImgAdBinding(@NonNull InfoLinearLayout rootView,
      @NonNull AdLogoView adLogo, @NonNull ComBoxAdViewStyle2 comBoxAdView,
      @NonNull ComBoxDownload3 comBoxDownload, @NonNull ImageView ivThumb,
      @NonNull CustomFrameLayout thumbCntr) {
    this.rootView = rootView;
    this.adLogo = adLogo;
    this.comBoxAdView = comBoxAdView;
    this.comBoxDownload = comBoxDownload;
    this.ivThumb = ivThumb;
    this.thumbCntr = thumbCntr;
  }

  @Override
  @NonNull
  public InfoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaNewsPureImgAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaNewsPureImgAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the layout params and the root comes back
    // unattached. With attachToParent true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.smart_info_news_pure_img_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaNewsPureImgAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order matters for the message: with comBoxAdView and thumbCntr both missing, comBoxAdView is
    // the id reported.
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
      ComBoxDownload3 comBoxDownload = rootView.findViewById(id);
      if (comBoxDownload == null) {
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

      // The root is cast only after all lookups succeed, so a wrongly typed root throws
      // ClassCastException here rather than the missing-view exception.
      return new PrireRaNewsPureImgAdBinding((InfoLinearLayout) rootView, adLogo, comBoxAdView,
          comBoxDownload, ivThumb, thumbCntr);
    }
    // Turns the remembered numeric id into its resource name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

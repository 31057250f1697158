/*
 * Inflates R.layout.smart_info_native_ad_txt_portrait_img and binds its required child views to
 * typed final fields. Both inflate overloads funnel into bind, which can also be called on an
 * existing view. bind checks ten ids in a fixed order and throws for the first one that is absent,
 * so every field of a returned binding is non-null. The root view serves both as the private
 * rootView behind getRoot and as the public nativeAdContainer.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.ui.ad.CustomChildLpFrameLayout;
import com.smart.system.infostream.ui.combox.ComBoxAdViewStyle2;
import com.smart.system.infostream.ui.combox.ComBoxDownload5;
import com.smart.system.infostream.ui.widget.InfoFrameLayout;
import com.smart.system.uikit.widget.CustomFrameLayout;

public final class PrireRaNativeAdTxtPortraitImgBinding implements ViewBinding {
  @NonNull
  private final InfoFrameLayout rootView;

  @NonNull
  public final FrameLayout adLogoCntr;

  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final Button btnDebug;

  @NonNull
  public final ComBoxAdViewStyle2 comBoxAdView;

  @NonNull
  public final ComBoxDownload5 comBoxDownload;

  @NonNull
  public final ImageView ivAdLogo;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final InfoFrameLayout nativeAdContainer;

  @NonNull
  public final CustomFrameLayout thumbCntr;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CustomChildLpFrameLayout videoViewContainer;

  private PrireRaNativeAdTxtPortraitImgBinding(@NonNull InfoFrameLayout rootView,
      @NonNull FrameLayout adLogoCntr, @NonNull LinearLayout adView, @NonNull Button btnDebug,
      @NonNull ComBoxAdViewStyle2 comBoxAdView, @NonNull ComBoxDownload5 comBoxDownload,
      @NonNull ImageView ivAdLogo, @NonNull ImageView ivThumb,
      @NonNull InfoFrameLayout nativeAdContainer, @NonNull CustomFrameLayout thumbCntr,
      @NonNull TextView tvTitle, @NonNull CustomChildLpFrameLayout videoViewContainer) {
    this.rootView = rootView;
    this.adLogoCntr = adLogoCntr;
    this.adView = adView;
    this.btnDebug = btnDebug;
    this.comBoxAdView = comBoxAdView;
    this.comBoxDownload = comBoxDownload;
    this.ivAdLogo = ivAdLogo;
    this.ivThumb = ivThumb;
    this.nativeAdContainer = nativeAdContainer;
    this.thumbCntr = thumbCntr;
    this.tvTitle = tvTitle;
    this.videoViewContainer = videoViewContainer;
  }

  @Override
  @NonNull
  public InfoFrameLayout getRoot() {
    // Typed as InfoFrameLayout rather than View, because bind has already cast the root.
    return rootView;
  }

  @NonNull
  public static PrireRaNativeAdTxtPortraitImgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-based layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaNativeAdTxtPortraitImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root itself. parent is still
    // passed so the root's layout params are generated for that parent.
    View root = inflater.inflate(R.layout.smart_info_native_ad_txt_portrait_img, parent, false);
    // parent must not be null when attachToParent is true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaNativeAdTxtPortraitImgBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.adLogoCntr;
      // findViewById also matches the root view and any descendant. The result is cast to the
      // declared type, so a mismatched view class throws a ClassCastException instead of breaking
      // out.
      FrameLayout adLogoCntr = rootView.findViewById(id);
      if (adLogoCntr == null) {
        break missingId;
      }

      id = R.id.adView;
      LinearLayout adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.btnDebug;
      Button btnDebug = rootView.findViewById(id);
      if (btnDebug == null) {
        break missingId;
      }

      id = R.id.comBoxAdView;
      ComBoxAdViewStyle2 comBoxAdView = rootView.findViewById(id);
      if (comBoxAdView == null) {
        break missingId;
      }

      id = R.id.comBoxDownload;
      ComBoxDownload5 comBoxDownload = rootView.findViewById(id);
      if (comBoxDownload == null) {
        break missingId;
      }

      id = R.id.ivAdLogo;
      ImageView ivAdLogo = rootView.findViewById(id);
      if (ivAdLogo == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      // Throws a ClassCastException if the layout's top element is not an InfoFrameLayout, before
      // any remaining ids are checked.
      InfoFrameLayout nativeAdContainer = (InfoFrameLayout) rootView;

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

      id = R.id.videoViewContainer;
      CustomChildLpFrameLayout videoViewContainer = rootView.findViewById(id);
      if (videoViewContainer == null) {
        break missingId;
      }

      // Constructed only after all ten lookups return non-null. The root is passed both as
      // rootView and as nativeAdContainer.
      return new PrireRaNativeAdTxtPortraitImgBinding((InfoFrameLayout) rootView, adLogoCntr,
          adView, btnDebug, comBoxAdView, comBoxDownload, ivAdLogo, ivThumb, nativeAdContainer,
          thumbCntr, tvTitle, videoViewContainer);
    }
    // Only a break reaches this line, so id names the first failed lookup. For example, if every
    // view up to ivAdLogo is found but ivThumb is not, id is R.id.ivThumb, and getResourceName
    // returns its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Propagates out of bind and out of either inflate overload, and nothing is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

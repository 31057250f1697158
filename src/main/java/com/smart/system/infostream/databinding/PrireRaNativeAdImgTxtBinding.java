/*
 * Gives typed access to the views of the smart_info_native_ad_img_txt layout without data binding.
 * inflate always inflates detached, adds the root to the parent itself when asked, and then calls
 * bind on that root. bind looks up each required view by id in a fixed order and builds the
 * binding only if every one is found. The first absent id aborts the lookup and is reported by its
 * resource name. The root must be an InfoFrameLayout, and it is stored both as rootView and as
 * nativeAdContainer.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.ui.ad.CustomChildLpFrameLayout;
import com.smart.system.infostream.ui.combox.ComBoxAdView;
import com.smart.system.infostream.ui.combox.ComBoxDownload;
import com.smart.system.infostream.ui.widget.InfoFrameLayout;
import com.smart.system.uikit.widget.CustomFrameLayout;

public final class PrireRaNativeAdImgTxtBinding implements ViewBinding {
  /**
   * This is the same object as nativeAdContainer, because bind passes the root for both.
   */
  @NonNull
  private final InfoFrameLayout rootView;

  @NonNull
  public final FrameLayout adLogoCntr;

  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final Button btnDebug;

  @NonNull
  public final ComBoxAdView comBoxAdView;

  @NonNull
  public final ComBoxDownload comBoxDownload;

  @NonNull
  public final ImageView ivAdLogo;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final InfoFrameLayout nativeAdContainer;

  @NonNull
  public final CustomFrameLayout thumbCntr;

  @NonNull
  public final Space titleSpace;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CustomChildLpFrameLayout videoViewContainer;

  private PrireRaNativeAdImgTxtBinding(@NonNull InfoFrameLayout rootView,
      @NonNull FrameLayout adLogoCntr, @NonNull LinearLayout adView, @NonNull Button btnDebug,
      @NonNull ComBoxAdView comBoxAdView, @NonNull ComBoxDownload comBoxDownload,
      @NonNull ImageView ivAdLogo, @NonNull ImageView ivThumb,
      @NonNull InfoFrameLayout nativeAdContainer, @NonNull CustomFrameLayout thumbCntr,
      @NonNull Space titleSpace, @NonNull TextView tvTitle,
      @NonNull CustomChildLpFrameLayout videoViewContainer) {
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
    this.titleSpace = titleSpace;
    this.tvTitle = tvTitle;
    this.videoViewContainer = videoViewContainer;
  }

  @Override
  @NonNull
  public InfoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaNativeAdImgTxtBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaNativeAdImgTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and calling addView afterwards keeps the returned view as
    // the layout's own root, not the parent, which is what bind needs. The parent is still used to
    // build layout params.
    View root = inflater.inflate(R.layout.smart_info_native_ad_img_txt, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaNativeAdImgTxtBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id just
    // tried. Only a complete set of views reaches the return inside the block.
    missingId: {
      id = R.id.adLogoCntr;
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
      ComBoxAdView comBoxAdView = rootView.findViewById(id);
      if (comBoxAdView == null) {
        break missingId;
      }

      id = R.id.comBoxDownload;
      ComBoxDownload comBoxDownload = rootView.findViewById(id);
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

      // Not looked up: the root itself is cast, which throws ClassCastException if the layout root
      // is some other type.
      InfoFrameLayout nativeAdContainer = (InfoFrameLayout) rootView;

      id = R.id.thumbCntr;
      CustomFrameLayout thumbCntr = rootView.findViewById(id);
      if (thumbCntr == null) {
        break missingId;
      }

      id = R.id.titleSpace;
      Space titleSpace = rootView.findViewById(id);
      if (titleSpace == null) {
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

      return new PrireRaNativeAdImgTxtBinding((InfoFrameLayout) rootView, adLogoCntr, adView,
          btnDebug, comBoxAdView, comBoxDownload, ivAdLogo, ivThumb, nativeAdContainer, thumbCntr,
          titleSpace, tvTitle, videoViewContainer);
    }
    // For example, if tvTitle is absent, id still holds R.id.tvTitle, and the message names that
    // entry in the package:type/name form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    // Views found before the missing one are discarded; no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

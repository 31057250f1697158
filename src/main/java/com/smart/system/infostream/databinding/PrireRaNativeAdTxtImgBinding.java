/*
 * Inflates or wraps the layout smart_info_native_ad_txt_img and keeps its root plus ten child
 * views found by id. inflate inflates the layout detached and then calls bind. bind looks up each
 * view once in a fixed order. If one is missing, it throws a NullPointerException naming that id;
 * otherwise it passes them all to the private constructor. The root also serves as
 * nativeAdContainer, so it must be an InfoFrameLayout.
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
import com.smart.system.infostream.ui.combox.ComBoxAdView;
import com.smart.system.infostream.ui.widget.InfoFrameLayout;
import com.smart.system.infostream.widget.SpaceView;
import com.smart.system.videoplayer.widget.RoundFrameLayout;

public final class PrireRaNativeAdTxtImgBinding implements ViewBinding {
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
  public final ImageView ivAdLogo;

  @NonNull
  public final ImageView ivThumb;

  /**
   * Filled by casting the root, not by an id lookup.
   */
  @NonNull
  public final InfoFrameLayout nativeAdContainer;

  /**
   * The view with this id must be a RoundFrameLayout. Any other class fails with
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final RoundFrameLayout thumbCntr;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SpaceView videoViewClickStub;

  @NonNull
  public final CustomChildLpFrameLayout videoViewContainer;

  /**
   * Private, so instances exist only after bind has checked every view for null.
   */
  private PrireRaNativeAdTxtImgBinding(@NonNull InfoFrameLayout rootView,
      @NonNull FrameLayout adLogoCntr, @NonNull LinearLayout adView, @NonNull Button btnDebug,
      @NonNull ComBoxAdView comBoxAdView, @NonNull ImageView ivAdLogo, @NonNull ImageView ivThumb,
      @NonNull InfoFrameLayout nativeAdContainer, @NonNull RoundFrameLayout thumbCntr,
      @NonNull TextView tvTitle, @NonNull SpaceView videoViewClickStub,
      @NonNull CustomChildLpFrameLayout videoViewContainer) {
    this.rootView = rootView;
    this.adLogoCntr = adLogoCntr;
    this.adView = adView;
    this.btnDebug = btnDebug;
    this.comBoxAdView = comBoxAdView;
    this.ivAdLogo = ivAdLogo;
    this.ivThumb = ivThumb;
    this.nativeAdContainer = nativeAdContainer;
    this.thumbCntr = thumbCntr;
    this.tvTitle = tvTitle;
    this.videoViewClickStub = videoViewClickStub;
    this.videoViewContainer = videoViewContainer;
  }

  @Override
  @NonNull
  public InfoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaNativeAdTxtImgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-based layout params, and the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaNativeAdTxtImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the inflater returns the inflated root, not the parent.
    // The parent is still used for layout params.
    View root = inflater.inflate(R.layout.smart_info_native_ad_txt_img, parent, false);
    // Needs a non-null parent when true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaNativeAdTxtImgBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    // For example, a layout without videoViewClickStub breaks out with id equal to
    // R.id.videoViewClickStub, and the message names it.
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

      // Throws ClassCastException if the root is another type. This happens only after the six
      // lookups above it have passed.
      InfoFrameLayout nativeAdContainer = (InfoFrameLayout) rootView;

      id = R.id.thumbCntr;
      RoundFrameLayout thumbCntr = rootView.findViewById(id);
      if (thumbCntr == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.videoViewClickStub;
      SpaceView videoViewClickStub = rootView.findViewById(id);
      if (videoViewClickStub == null) {
        break missingId;
      }

      id = R.id.videoViewContainer;
      CustomChildLpFrameLayout videoViewContainer = rootView.findViewById(id);
      if (videoViewContainer == null) {
        break missingId;
      }

      // Reached only when all ten lookups found their views.
      return new PrireRaNativeAdTxtImgBinding((InfoFrameLayout) rootView, adLogoCntr, adView,
          btnDebug, comBoxAdView, ivAdLogo, ivThumb, nativeAdContainer, thumbCntr, tvTitle,
          videoViewClickStub, videoViewContainer);
    }
    // Converts the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never handle a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

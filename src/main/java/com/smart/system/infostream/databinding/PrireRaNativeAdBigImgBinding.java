/*
 * Binds the single big-image ad layout: inflate creates the layout and bind resolves its ten
 * required children by ID into final fields. The root must be an InfoFrameLayout and is exposed
 * both by getRoot and as nativeAdContainer. The first missing child stops binding with a
 * NullPointerException carrying that child's resource name, so a returned instance always has
 * every view.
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
import com.smart.system.infostream.ui.combox.ComBoxDownload;
import com.smart.system.infostream.ui.widget.InfoFrameLayout;
import com.smart.system.uikit.widget.CustomFrameLayout;

/**
 * Built only by bind, after every child lookup has succeeded.
 */
public final class PrireRaNativeAdBigImgBinding implements ViewBinding {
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

  /**
   * Filled with the root in bind, not found by ID; same object as getRoot.
   */
  @NonNull
  public final InfoFrameLayout nativeAdContainer;

  @NonNull
  public final CustomFrameLayout thumbCntr;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CustomChildLpFrameLayout videoViewContainer;

  private PrireRaNativeAdBigImgBinding(@NonNull InfoFrameLayout rootView,
      @NonNull FrameLayout adLogoCntr, @NonNull LinearLayout adView, @NonNull Button btnDebug,
      @NonNull ComBoxAdView comBoxAdView, @NonNull ComBoxDownload comBoxDownload,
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
    return rootView;
  }

  @NonNull
  public static PrireRaNativeAdBigImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached, with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaNativeAdBigImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attachment happens below, and a null parent with
    // attachToParent true throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.smart_info_native_ad_big_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaNativeAdBigImgBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id holding the ID that failed; later lookups
    // are skipped.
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

      // A view of another type under this ID throws ClassCastException at the assignment, because
      // findViewById casts to the declared type.
      id = R.id.ivThumb;
      ImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not an InfoFrameLayout, after the earlier
      // children are already resolved.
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

      // Last required child; if it is missing, id holds R.id.videoViewContainer when control
      // leaves the block.
      id = R.id.videoViewContainer;
      CustomChildLpFrameLayout videoViewContainer = rootView.findViewById(id);
      if (videoViewContainer == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views.
      return new PrireRaNativeAdBigImgBinding((InfoFrameLayout) rootView, adLogoCntr, adView,
          btnDebug, comBoxAdView, comBoxDownload, ivAdLogo, ivThumb, nativeAdContainer, thumbCntr,
          tvTitle, videoViewContainer);
    }
    // The message names the first missing view in lookup order, for example package:id/thumbCntr
    // when thumbCntr is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the layout R.layout.smart_info_native_ad_txt_img_download and exposes its required
 * child views as typed final fields. Callers either use one of the two inflate overloads, which
 * both end in bind, or pass an already inflated view straight to bind. bind looks up every id in a
 * fixed order and builds an instance only when every lookup succeeds, so a constructed binding
 * never holds a null view. The root view is held twice: privately as rootView for getRoot, and
 * publicly as nativeAdContainer.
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
import com.smart.system.infostream.ui.combox.ComBoxDownload;
import com.smart.system.infostream.ui.widget.InfoFrameLayout;
import com.smart.system.infostream.widget.SpaceView;
import com.smart.system.videoplayer.widget.RoundFrameLayout;

public final class PrireRaNativeAdTxtImgDownloadBinding implements ViewBinding {
  @NonNull
  private final InfoFrameLayout rootView;

  @NonNull
  public final FrameLayout adLogoCntr;

  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final Button btnDebug;

  @NonNull
  public final ComBoxDownload comBoxDownload;

  @NonNull
  public final ImageView ivAdLogo;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final InfoFrameLayout nativeAdContainer;

  @NonNull
  public final RoundFrameLayout thumbCntr;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SpaceView videoViewClickStub;

  @NonNull
  public final CustomChildLpFrameLayout videoViewContainer;

  private PrireRaNativeAdTxtImgDownloadBinding(@NonNull InfoFrameLayout rootView,
      @NonNull FrameLayout adLogoCntr, @NonNull LinearLayout adView, @NonNull Button btnDebug,
      @NonNull ComBoxDownload comBoxDownload, @NonNull ImageView ivAdLogo,
      @NonNull ImageView ivThumb, @NonNull InfoFrameLayout nativeAdContainer,
      @NonNull RoundFrameLayout thumbCntr, @NonNull TextView tvTitle,
      @NonNull SpaceView videoViewClickStub, @NonNull CustomChildLpFrameLayout videoViewContainer) {
    this.rootView = rootView;
    this.adLogoCntr = adLogoCntr;
    this.adView = adView;
    this.btnDebug = btnDebug;
    this.comBoxDownload = comBoxDownload;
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
    // Returns the root already cast in bind, so callers get an InfoFrameLayout without casting it
    // themselves.
    return rootView;
  }

  @NonNull
  public static PrireRaNativeAdTxtImgDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-generated layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaNativeAdTxtImgDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root's layout params are generated for that parent, but attachToRoot
    // is always false. With false, inflate returns the inflated root rather than the parent, and
    // bind needs that root.
    View root = inflater.inflate(R.layout.smart_info_native_ad_txt_img_download, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaNativeAdTxtImgDownloadBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.adLogoCntr;
      // findViewById searches the root and all its descendants. The typed assignment casts the
      // result, so a view of the wrong class fails with a ClassCastException rather than yielding
      // null.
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

      // Succeeds only if the layout's top-level element is an InfoFrameLayout. Otherwise a
      // ClassCastException is thrown here instead of the missing-view exception below.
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

      // All ten id lookups have succeeded by this point. The root view is passed twice, once as
      // rootView and once as nativeAdContainer.
      return new PrireRaNativeAdTxtImgDownloadBinding((InfoFrameLayout) rootView, adLogoCntr,
          adView, btnDebug, comBoxDownload, ivAdLogo, ivThumb, nativeAdContainer, thumbCntr, tvTitle,
          videoViewClickStub, videoViewContainer);
    }
    // Reached only through a break, so id still holds the first id whose lookup returned null. For
    // example, if adLogoCntr, adView and btnDebug are found but comBoxDownload is not, id is
    // R.id.comBoxDownload, and getResourceName gives its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception escapes from bind and from both inflate overloads, and no partial binding is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

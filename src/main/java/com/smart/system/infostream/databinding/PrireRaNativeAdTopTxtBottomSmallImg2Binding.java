/*
 * Binds the inflated small-image ad layout to typed references, so callers reach its views through
 * final fields instead of repeated lookups. Both inflate overloads end in bind. bind looks up each
 * required view by id in a fixed order and calls the private constructor only once every lookup
 * has succeeded. The root view also fills the nativeAdContainer field, so the layout's root must
 * be an InfoFrameLayout. A missing view stops binding with a NullPointerException that names the
 * first absent id, and each call returns a new binding.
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
import com.smart.system.infostream.ui.combox.ComBoxDownload3;
import com.smart.system.infostream.ui.widget.InfoFrameLayout;
import com.smart.system.infostream.widget.SpaceView;
import com.smart.system.uikit.widget.CustomFrameLayout;

/**
 * Every public field is assigned once in the constructor, and because bind checks each lookup
 * first, none of them is ever null.
 */
public final class PrireRaNativeAdTopTxtBottomSmallImg2Binding implements ViewBinding {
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
  public final ComBoxDownload3 comBoxDownload;

  @NonNull
  public final ImageView ivAdLogo;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ImageView ivThumbBlur;

  @NonNull
  public final InfoFrameLayout nativeAdContainer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CustomFrameLayout vgThumb;

  @NonNull
  public final SpaceView videoViewClickStub;

  @NonNull
  public final CustomChildLpFrameLayout videoViewContainer;

  private PrireRaNativeAdTopTxtBottomSmallImg2Binding(@NonNull InfoFrameLayout rootView,
      @NonNull FrameLayout adLogoCntr, @NonNull LinearLayout adView, @NonNull Button btnDebug,
      @NonNull ComBoxAdViewStyle2 comBoxAdView, @NonNull ComBoxDownload3 comBoxDownload,
      @NonNull ImageView ivAdLogo, @NonNull ImageView ivThumb, @NonNull ImageView ivThumbBlur,
      @NonNull InfoFrameLayout nativeAdContainer, @NonNull TextView tvTitle,
      @NonNull CustomFrameLayout vgThumb, @NonNull SpaceView videoViewClickStub,
      @NonNull CustomChildLpFrameLayout videoViewContainer) {
    this.rootView = rootView;
    this.adLogoCntr = adLogoCntr;
    this.adView = adView;
    this.btnDebug = btnDebug;
    this.comBoxAdView = comBoxAdView;
    this.comBoxDownload = comBoxDownload;
    this.ivAdLogo = ivAdLogo;
    this.ivThumb = ivThumb;
    this.ivThumbBlur = ivThumbBlur;
    // nativeAdContainer gets the same reference as rootView, so changes made through either field
    // act on one view.
    this.nativeAdContainer = nativeAdContainer;
    this.tvTitle = tvTitle;
    this.vgThumb = vgThumb;
    this.videoViewClickStub = videoViewClickStub;
    this.videoViewContainer = videoViewContainer;
  }

  @Override
  @NonNull
  public InfoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaNativeAdTopTxtBottomSmallImg2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not turned into layout params until
    // some caller adds the view to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaNativeAdTopTxtBottomSmallImg2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root itself; the parent is
    // passed only so that layout params are generated from the root's layout_ attributes.
    View root = inflater.inflate(R.layout.smart_info_native_ad_top_txt_bottom_small_img_2, parent, false);
    // When attachToParent is true, parent must not be null because it is dereferenced here; adding
    // after inflation keeps bind working on the layout root rather than on the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaNativeAdTopTxtBottomSmallImg2Binding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed;
    // when several views are missing, the order of these checks decides which one is reported.
    missingId: {
      id = R.id.adLogoCntr;
      // findViewById casts to the declared type, so a view with this id but an unrelated class
      // throws ClassCastException instead of the missing-view error.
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
      ComBoxDownload3 comBoxDownload = rootView.findViewById(id);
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

      id = R.id.ivThumbBlur;
      ImageView ivThumbBlur = rootView.findViewById(id);
      if (ivThumbBlur == null) {
        break missingId;
      }

      // The root is cast directly with no lookup, so a root that is not an InfoFrameLayout throws
      // ClassCastException before the later ids are checked.
      InfoFrameLayout nativeAdContainer = (InfoFrameLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgThumb;
      CustomFrameLayout vgThumb = rootView.findViewById(id);
      if (vgThumb == null) {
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

      // Reached only after all twelve looked-up views are found to be non-null.
      return new PrireRaNativeAdTopTxtBottomSmallImg2Binding((InfoFrameLayout) rootView, adLogoCntr,
          adView, btnDebug, comBoxAdView, comBoxDownload, ivAdLogo, ivThumb, ivThumbBlur,
          nativeAdContainer, tvTitle, vgThumb, videoViewClickStub, videoViewContainer);
    }
    // Example: if vgThumb is absent, id still equals R.id.vgThumb, getResourceName returns a name
    // of the form package:id/vgThumb, and the exception message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

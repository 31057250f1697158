/*
 * Binds the third variant of the small-image ad layout to typed fields. Besides the thumbnail,
 * title and logo views, this variant adds tvAppPublisher, tvAppVer, btnAdless, btnFunction,
 * btnPerms, btnPrivacyPolicy and comBoxDownDetail. Both inflate overloads pass the inflated root
 * to bind, which looks up nineteen ids in a fixed order and builds the instance only when every
 * one is found. The root itself becomes nativeAdContainer, so the layout root must be an
 * InfoFrameLayout. The first missing id ends binding with a NullPointerException that names it.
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
import com.smart.system.infostream.ui.combox.ComBoxDownload2;
import com.smart.system.infostream.ui.widget.InfoFrameLayout;
import com.smart.system.infostream.widget.SpaceView;
import com.smart.system.uikit.widget.CustomFrameLayout;

/**
 * After construction nothing changes: each field is final, and bind has confirmed that every one
 * is non-null.
 */
public final class PrireRaNativeAdTopTxtBottomSmallImg3Binding implements ViewBinding {
  @NonNull
  private final InfoFrameLayout rootView;

  @NonNull
  public final FrameLayout adLogoCntr;

  @NonNull
  public final LinearLayout adView;

  /**
   * Typed as LinearLayout, unlike the other btn fields, which are TextView or Button; the cast in
   * bind only succeeds if the layout declares this id as a LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout btnAdless;

  @NonNull
  public final Button btnDebug;

  /**
   * Typed as TextView, so the layout may declare this view, btnPerms or btnPrivacyPolicy as any
   * TextView subclass, including Button.
   */
  @NonNull
  public final TextView btnFunction;

  @NonNull
  public final TextView btnPerms;

  @NonNull
  public final TextView btnPrivacyPolicy;

  @NonNull
  public final ComBoxAdViewStyle2 comBoxAdView;

  @NonNull
  public final LinearLayout comBoxDownDetail;

  /**
   * Uses ComBoxDownload2, where the Img2 binding uses ComBoxDownload3; each binding depends on its
   * own layout declaring the matching class.
   */
  @NonNull
  public final ComBoxDownload2 comBoxDownload;

  @NonNull
  public final ImageView ivAdLogo;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ImageView ivThumbBlur;

  @NonNull
  public final InfoFrameLayout nativeAdContainer;

  /**
   * Fills the thumbnail-container slot that the other two bindings expose as vgThumb, under a
   * different id and field name, so code shared across the variants cannot reach it by one name.
   */
  @NonNull
  public final CustomFrameLayout thumbCntr;

  @NonNull
  public final TextView tvAppPublisher;

  @NonNull
  public final TextView tvAppVer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SpaceView videoViewClickStub;

  @NonNull
  public final CustomChildLpFrameLayout videoViewContainer;

  /**
   * Private, so instances come only from bind, which passes nothing until every lookup has
   * returned a view.
   */
  private PrireRaNativeAdTopTxtBottomSmallImg3Binding(@NonNull InfoFrameLayout rootView,
      @NonNull FrameLayout adLogoCntr, @NonNull LinearLayout adView,
      @NonNull LinearLayout btnAdless, @NonNull Button btnDebug, @NonNull TextView btnFunction,
      @NonNull TextView btnPerms, @NonNull TextView btnPrivacyPolicy,
      @NonNull ComBoxAdViewStyle2 comBoxAdView, @NonNull LinearLayout comBoxDownDetail,
      @NonNull ComBoxDownload2 comBoxDownload, @NonNull ImageView ivAdLogo,
      @NonNull ImageView ivThumb, @NonNull ImageView ivThumbBlur,
      @NonNull InfoFrameLayout nativeAdContainer, @NonNull CustomFrameLayout thumbCntr,
      @NonNull TextView tvAppPublisher, @NonNull TextView tvAppVer, @NonNull TextView tvTitle,
      @NonNull SpaceView videoViewClickStub, @NonNull CustomChildLpFrameLayout videoViewContainer) {
    this.rootView = rootView;
    this.adLogoCntr = adLogoCntr;
    this.adView = adView;
    this.btnAdless = btnAdless;
    this.btnDebug = btnDebug;
    this.btnFunction = btnFunction;
    this.btnPerms = btnPerms;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.comBoxAdView = comBoxAdView;
    this.comBoxDownDetail = comBoxDownDetail;
    this.comBoxDownload = comBoxDownload;
    this.ivAdLogo = ivAdLogo;
    this.ivThumb = ivThumb;
    this.ivThumbBlur = ivThumbBlur;
    // Receives the same reference as rootView, so getRoot and nativeAdContainer return one object.
    this.nativeAdContainer = nativeAdContainer;
    this.thumbCntr = thumbCntr;
    this.tvAppPublisher = tvAppPublisher;
    this.tvAppVer = tvAppVer;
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
  public static PrireRaNativeAdTopTxtBottomSmallImg3Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaNativeAdTopTxtBottomSmallImg3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root; the parent is passed
    // only so layout params are generated from the root's layout_ attributes.
    View root = inflater.inflate(R.layout.smart_info_native_ad_top_txt_bottom_small_img_3, parent, false);
    // parent must not be null when attachToParent is true because it is dereferenced here;
    // attaching after inflation keeps the layout root as the view given to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaNativeAdTopTxtBottomSmallImg3Binding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // Because id is updated before each lookup, a break leaves it holding the id that just failed,
    // and the order of checks decides which id is reported first.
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

      id = R.id.btnAdless;
      // The generic findViewById casts to LinearLayout here, so a view with this id but a
      // different class fails with ClassCastException rather than the missing-view error.
      LinearLayout btnAdless = rootView.findViewById(id);
      if (btnAdless == null) {
        break missingId;
      }

      id = R.id.btnDebug;
      Button btnDebug = rootView.findViewById(id);
      if (btnDebug == null) {
        break missingId;
      }

      id = R.id.btnFunction;
      TextView btnFunction = rootView.findViewById(id);
      if (btnFunction == null) {
        break missingId;
      }

      id = R.id.btnPerms;
      TextView btnPerms = rootView.findViewById(id);
      if (btnPerms == null) {
        break missingId;
      }

      id = R.id.btnPrivacyPolicy;
      TextView btnPrivacyPolicy = rootView.findViewById(id);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.comBoxAdView;
      ComBoxAdViewStyle2 comBoxAdView = rootView.findViewById(id);
      if (comBoxAdView == null) {
        break missingId;
      }

      id = R.id.comBoxDownDetail;
      LinearLayout comBoxDownDetail = rootView.findViewById(id);
      if (comBoxDownDetail == null) {
        break missingId;
      }

      id = R.id.comBoxDownload;
      ComBoxDownload2 comBoxDownload = rootView.findViewById(id);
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

      // Cast without a lookup; a root that is not an InfoFrameLayout throws ClassCastException,
      // and the ids after this point are not checked.
      InfoFrameLayout nativeAdContainer = (InfoFrameLayout) rootView;

      id = R.id.thumbCntr;
      CustomFrameLayout thumbCntr = rootView.findViewById(id);
      if (thumbCntr == null) {
        break missingId;
      }

      id = R.id.tvAppPublisher;
      TextView tvAppPublisher = rootView.findViewById(id);
      if (tvAppPublisher == null) {
        break missingId;
      }

      id = R.id.tvAppVer;
      TextView tvAppVer = rootView.findViewById(id);
      if (tvAppVer == null) {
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

      // Reached only when all nineteen looked-up views are non-null.
      return new PrireRaNativeAdTopTxtBottomSmallImg3Binding((InfoFrameLayout) rootView,
          adLogoCntr, adView, btnAdless, btnDebug, btnFunction, btnPerms, btnPrivacyPolicy,
          comBoxAdView, comBoxDownDetail, comBoxDownload, ivAdLogo, ivThumb, ivThumbBlur,
          nativeAdContainer, thumbCntr, tvAppPublisher, tvAppVer, tvTitle, videoViewClickStub,
          videoViewContainer);
    }
    // Example: if only tvAppVer and tvTitle are missing, the tvAppVer check runs first, so id is
    // R.id.tvAppVer and the message ends with a name of the form package:id/tvAppVer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

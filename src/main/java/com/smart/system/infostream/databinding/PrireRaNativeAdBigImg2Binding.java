/*
 * Binds a larger ad layout than the single-image one: nineteen children found by ID, plus the
 * root, which must be an InfoFrameLayout and also becomes nativeAdContainer. Among the children
 * are two thumbnail images, a video container with a SpaceView stub, and several TextView and
 * LinearLayout entries. inflate creates the layout with layout params taken from the parent and
 * passes the root to bind. bind resolves the children in a fixed order and stops at the first one
 * that is absent, so an instance is built only from a fully resolved tree and none of its public
 * fields is null.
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
 * Instances come only from bind, which passes every resolved view to the private constructor.
 */
public final class PrireRaNativeAdBigImg2Binding implements ViewBinding {
  @NonNull
  private final InfoFrameLayout rootView;

  @NonNull
  public final FrameLayout adLogoCntr;

  @NonNull
  public final LinearLayout adView;

  /**
   * Typed as LinearLayout, so the layout must give btnAdless that class or a subclass; any other
   * view type fails the cast in bind.
   */
  @NonNull
  public final LinearLayout btnAdless;

  @NonNull
  public final Button btnDebug;

  /**
   * Typed as TextView although named like a button, so bind accepts any TextView subclass under
   * this ID, Button included; btnPerms and btnPrivacyPolicy follow the same rule.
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

  @NonNull
  public final ComBoxDownload2 comBoxDownload;

  @NonNull
  public final ImageView ivAdLogo;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ImageView ivThumbBlur;

  /**
   * Never searched for by ID: bind assigns the root itself, so this is the same object that
   * getRoot returns.
   */
  @NonNull
  public final InfoFrameLayout nativeAdContainer;

  @NonNull
  public final CustomFrameLayout thumbCntr;

  @NonNull
  public final TextView tvAppPublisher;

  @NonNull
  public final TextView tvAppVer;

  @NonNull
  public final TextView tvTitle;

  /**
   * Required like every other child; a layout without videoViewClickStub makes bind throw.
   */
  @NonNull
  public final SpaceView videoViewClickStub;

  @NonNull
  public final CustomChildLpFrameLayout videoViewContainer;

  private PrireRaNativeAdBigImg2Binding(@NonNull InfoFrameLayout rootView,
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
  public static PrireRaNativeAdBigImg2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaNativeAdBigImg2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only reads layout params from parent; adding the view
    // is handled by the next step.
    View root = inflater.inflate(R.layout.smart_info_native_ad_big_img_2, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaNativeAdBigImg2Binding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still set to the failing ID, so the code
    // after the block can name it.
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

      // Lookups run in the order written. If several views are missing, the exception names only
      // the first one in this order; for example, btnAdless is reported before btnDebug.
      id = R.id.btnAdless;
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
      // findViewById casts to ComBoxAdViewStyle2 at this assignment, so a view of another class
      // under comBoxAdView throws ClassCastException, not the missing-ID exception.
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

      // Cast instead of searched for. A root of any other class throws ClassCastException here,
      // even though the earlier children were all found.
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

      // Reached only when all nineteen ID lookups passed. The root is cast again for the rootView
      // field and is the same object as nativeAdContainer.
      return new PrireRaNativeAdBigImg2Binding((InfoFrameLayout) rootView, adLogoCntr, adView,
          btnAdless, btnDebug, btnFunction, btnPerms, btnPrivacyPolicy, comBoxAdView,
          comBoxDownDetail, comBoxDownload, ivAdLogo, ivThumb, ivThumbBlur, nativeAdContainer,
          thumbCntr, tvAppPublisher, tvAppVer, tvTitle, videoViewClickStub, videoViewContainer);
    }
    // For example, a missing videoViewContainer leaves id at R.id.videoViewContainer, and
    // getResourceName turns it into a package:id/videoViewContainer string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

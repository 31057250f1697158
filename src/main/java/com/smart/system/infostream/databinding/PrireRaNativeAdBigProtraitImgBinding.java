/*
 * Finds and holds typed references to the views of the big portrait-image native ad layout, so
 * callers do not have to look up each view by id themselves. A caller either inflates the layout
 * through one of the inflate overloads, which then pass the new root to bind, or calls bind
 * directly on a root it already has. bind looks up every required child in a fixed order and stops
 * at the first one that is absent, throwing with that view's resource name. Because the
 * constructor is private and only bind calls it, every public field of a returned instance refers
 * to a view that was found.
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

public final class PrireRaNativeAdBigProtraitImgBinding implements ViewBinding {
  /**
   * The root of the layout. It is the same object as nativeAdContainer, because bind passes the
   * one root view to both parameters.
   */
  @NonNull
  private final InfoFrameLayout rootView;

  @NonNull
  public final FrameLayout adLogoCntr;

  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final LinearLayout btnAdless;

  @NonNull
  public final Button btnDebug;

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
   * Not looked up by id: bind casts the root to InfoFrameLayout and stores it here, so this field
   * and getRoot() return the same instance.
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

  @NonNull
  public final SpaceView videoViewClickStub;

  @NonNull
  public final CustomChildLpFrameLayout videoViewContainer;

  /**
   * Private, so instances come only from bind, which calls this only after every lookup has
   * returned a non-null view.
   */
  private PrireRaNativeAdBigProtraitImgBinding(@NonNull InfoFrameLayout rootView,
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
  public static PrireRaNativeAdBigProtraitImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the inflated root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaNativeAdBigProtraitImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always passed as false. The parent only supplies LayoutParams for the root,
    // and attaching happens on the next line. If attachToParent is true while parent is null,
    // parent.addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.smart_info_native_ad_big_protrait_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so the root may already be in the parent when a missing view
    // makes bind throw.
    return bind(root);
  }

  @NonNull
  public static PrireRaNativeAdBigProtraitImgBinding bind(@NonNull View rootView) {
    // Set to each view's id just before that view is looked up. When a lookup fails, it still
    // holds the id of the view that was not found, and the code after the block uses it for the
    // error message.
    int id;
    // Labeled block. Any break skips straight to the throw after the block; the success path
    // leaves by the return inside it.
    missingId: {
      id = R.id.adLogoCntr;
      // findViewById searches the root and all its descendants. If a view with this id exists but
      // has another class, the cast throws ClassCastException rather than taking the missing-view
      // path.
      FrameLayout adLogoCntr = (FrameLayout) rootView.findViewById(id);
      if (adLogoCntr == null) {
        break missingId;
      }

      id = R.id.adView;
      LinearLayout adView = (LinearLayout) rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.btnAdless;
      LinearLayout btnAdless = (LinearLayout) rootView.findViewById(id);
      if (btnAdless == null) {
        break missingId;
      }

      id = R.id.btnDebug;
      Button btnDebug = (Button) rootView.findViewById(id);
      if (btnDebug == null) {
        break missingId;
      }

      id = R.id.btnFunction;
      TextView btnFunction = (TextView) rootView.findViewById(id);
      if (btnFunction == null) {
        break missingId;
      }

      id = R.id.btnPerms;
      TextView btnPerms = (TextView) rootView.findViewById(id);
      if (btnPerms == null) {
        break missingId;
      }

      id = R.id.btnPrivacyPolicy;
      TextView btnPrivacyPolicy = (TextView) rootView.findViewById(id);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.comBoxAdView;
      ComBoxAdViewStyle2 comBoxAdView = (ComBoxAdViewStyle2) rootView.findViewById(id);
      if (comBoxAdView == null) {
        break missingId;
      }

      id = R.id.comBoxDownDetail;
      LinearLayout comBoxDownDetail = (LinearLayout) rootView.findViewById(id);
      if (comBoxDownDetail == null) {
        break missingId;
      }

      id = R.id.comBoxDownload;
      ComBoxDownload2 comBoxDownload = (ComBoxDownload2) rootView.findViewById(id);
      if (comBoxDownload == null) {
        break missingId;
      }

      id = R.id.ivAdLogo;
      ImageView ivAdLogo = (ImageView) rootView.findViewById(id);
      if (ivAdLogo == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = (ImageView) rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.ivThumbBlur;
      ImageView ivThumbBlur = (ImageView) rootView.findViewById(id);
      if (ivThumbBlur == null) {
        break missingId;
      }

      // Casts the root itself, with no lookup and no update to id. A root of another class fails
      // here with ClassCastException.
      InfoFrameLayout nativeAdContainer = (InfoFrameLayout) rootView;

      id = R.id.thumbCntr;
      CustomFrameLayout thumbCntr = (CustomFrameLayout) rootView.findViewById(id);
      if (thumbCntr == null) {
        break missingId;
      }

      id = R.id.tvAppPublisher;
      TextView tvAppPublisher = (TextView) rootView.findViewById(id);
      if (tvAppPublisher == null) {
        break missingId;
      }

      id = R.id.tvAppVer;
      TextView tvAppVer = (TextView) rootView.findViewById(id);
      if (tvAppVer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.videoViewClickStub;
      SpaceView videoViewClickStub = (SpaceView) rootView.findViewById(id);
      if (videoViewClickStub == null) {
        break missingId;
      }

      id = R.id.videoViewContainer;
      CustomChildLpFrameLayout videoViewContainer = (CustomChildLpFrameLayout) rootView.findViewById(id);
      if (videoViewContainer == null) {
        break missingId;
      }

      // Arguments are positional, and many share a type (six are TextView, for example), so a
      // swapped pair would still compile. The order must track the constructor's parameter list.
      return new PrireRaNativeAdBigProtraitImgBinding((InfoFrameLayout) rootView, adLogoCntr,
          adView, btnAdless, btnDebug, btnFunction, btnPerms, btnPrivacyPolicy, comBoxAdView,
          comBoxDownDetail, comBoxDownload, ivAdLogo, ivThumb, ivThumbBlur, nativeAdContainer,
          thumbCntr, tvAppPublisher, tvAppVer, tvTitle, videoViewClickStub, videoViewContainer);
    }
    // getResourceName gives the full name in package:type/entry form for the id that failed. For
    // example, if both tvTitle and videoViewContainer were absent, tvTitle is reported, because it
    // is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the inflated smart_info_native_portrait_interstitial_ad_view layout to seventeen typed
 * final fields so callers avoid their own lookups. With a private constructor, instances come from
 * bind on an existing view or from inflate, which inflates the layout and passes the root on to
 * bind. bind checks each child in a fixed order and throws for the first one it cannot find, so a
 * returned binding never has a null field. getRoot returns the root under which every field was
 * found.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.ui.ad.CustomChildLpFrameLayout;
import com.smart.system.uikit.round.RoundImageView;
import com.smart.system.uikit.widget.CustomFrameLayout;
import com.smart.system.uikit.widget.RatioRoundImageView;

public final class PrireRaNativePortraitInterstitialAdViewBinding implements ViewBinding {
  /**
   * Holds the exact view handed to bind, cast to FrameLayout; the fields below are views that
   * findViewById located under it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as CustomFrameLayout here, so bind throws ClassCastException if the view with this ID in
   * the layout is of another class.
   */
  @NonNull
  public final CustomFrameLayout adBody;

  @NonNull
  public final FrameLayout adLogoCntr;

  @NonNull
  public final LinearLayout appInfo2;

  @NonNull
  public final LinearLayout bottomArea;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final TextView btnFunction;

  @NonNull
  public final TextView btnPerms;

  @NonNull
  public final TextView btnPrivacyPolicy;

  @NonNull
  public final TextView comBoxAuthor;

  @NonNull
  public final ImageView comBoxMisLike;

  @NonNull
  public final RoundImageView icon;

  @NonNull
  public final ImageView ivAdLogo;

  @NonNull
  public final RatioRoundImageView ivThumb;

  @NonNull
  public final TextView tvAppPublisher;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVer;

  @NonNull
  public final CustomChildLpFrameLayout videoViewContainer;

  /**
   * Only bind calls this, once all seventeen lookups are non-null. Many adjacent parameters share
   * the TextView type, so the argument order in bind must match this one by hand; the compiler
   * cannot catch a swap.
   */
  private PrireRaNativePortraitInterstitialAdViewBinding(@NonNull FrameLayout rootView,
      @NonNull CustomFrameLayout adBody, @NonNull FrameLayout adLogoCntr,
      @NonNull LinearLayout appInfo2, @NonNull LinearLayout bottomArea, @NonNull TextView btnAction,
      @NonNull TextView btnFunction, @NonNull TextView btnPerms,
      @NonNull TextView btnPrivacyPolicy, @NonNull TextView comBoxAuthor,
      @NonNull ImageView comBoxMisLike, @NonNull RoundImageView icon, @NonNull ImageView ivAdLogo,
      @NonNull RatioRoundImageView ivThumb, @NonNull TextView tvAppPublisher,
      @NonNull TextView tvTitle, @NonNull TextView tvVer,
      @NonNull CustomChildLpFrameLayout videoViewContainer) {
    this.rootView = rootView;
    this.adBody = adBody;
    this.adLogoCntr = adLogoCntr;
    this.appInfo2 = appInfo2;
    this.bottomArea = bottomArea;
    this.btnAction = btnAction;
    this.btnFunction = btnFunction;
    this.btnPerms = btnPerms;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.comBoxAuthor = comBoxAuthor;
    this.comBoxMisLike = comBoxMisLike;
    this.icon = icon;
    this.ivAdLogo = ivAdLogo;
    this.ivThumb = ivThumb;
    this.tvAppPublisher = tvAppPublisher;
    this.tvTitle = tvTitle;
    this.tvVer = tvVer;
    this.videoViewContainer = videoViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no layout params for the root from its XML attributes; the
   * caller sets them or adds the root to a container later.
   */
  @NonNull
  public static PrireRaNativePortraitInterstitialAdViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaNativePortraitInterstitialAdViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately from inflation: parent is passed only so the root gets
    // matching layout params, and addView then appends it. Passing true with a null parent throws
    // a NullPointerException at addView.
    View root = inflater.inflate(R.layout.smart_info_native_portrait_interstitial_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup is assigned to a local of the declared view class, so a child of the wrong class
   * throws ClassCastException rather than reaching the missing-ID report. The root itself must be
   * a FrameLayout, checked by the cast only after all lookups pass.
   */
  @NonNull
  public static PrireRaNativePortraitInterstitialAdViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Breaking out of this labelled block jumps past the return to the throw, with id holding the
    // failed ID. For example, a layout lacking bottomArea leaves id equal to R.id.bottomArea, and
    // nothing from btnAction on is searched for.
    missingId: {
      id = R.id.adBody;
      CustomFrameLayout adBody = rootView.findViewById(id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.adLogoCntr;
      FrameLayout adLogoCntr = rootView.findViewById(id);
      if (adLogoCntr == null) {
        break missingId;
      }

      id = R.id.appInfo2;
      LinearLayout appInfo2 = rootView.findViewById(id);
      if (appInfo2 == null) {
        break missingId;
      }

      id = R.id.bottomArea;
      LinearLayout bottomArea = rootView.findViewById(id);
      if (bottomArea == null) {
        break missingId;
      }

      id = R.id.btnAction;
      TextView btnAction = rootView.findViewById(id);
      if (btnAction == null) {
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

      id = R.id.comBoxAuthor;
      TextView comBoxAuthor = rootView.findViewById(id);
      if (comBoxAuthor == null) {
        break missingId;
      }

      id = R.id.comBoxMisLike;
      ImageView comBoxMisLike = rootView.findViewById(id);
      if (comBoxMisLike == null) {
        break missingId;
      }

      id = R.id.icon;
      RoundImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivAdLogo;
      ImageView ivAdLogo = rootView.findViewById(id);
      if (ivAdLogo == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      RatioRoundImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.tvAppPublisher;
      TextView tvAppPublisher = rootView.findViewById(id);
      if (tvAppPublisher == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVer;
      TextView tvVer = rootView.findViewById(id);
      if (tvVer == null) {
        break missingId;
      }

      id = R.id.videoViewContainer;
      CustomChildLpFrameLayout videoViewContainer = rootView.findViewById(id);
      if (videoViewContainer == null) {
        break missingId;
      }

      return new PrireRaNativePortraitInterstitialAdViewBinding((FrameLayout) rootView, adBody,
          adLogoCntr, appInfo2, bottomArea, btnAction, btnFunction, btnPerms, btnPrivacyPolicy,
          comBoxAuthor, comBoxMisLike, icon, ivAdLogo, ivThumb, tvAppPublisher, tvTitle, tvVer,
          videoViewContainer);
    }
    // Only reachable through a break; getResourceName expands the numeric ID to its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inflated smart_info_native_interstitial_ad_view layout so callers reach each child
 * through a typed final field instead of repeated lookups. The constructor is private, so an
 * instance comes only from bind on an existing view, or from inflate, which inflates the layout
 * and then hands its root to bind. bind resolves eighteen child views by ID and throws as soon as
 * one is absent, so any binding it returns has every field set. The only state is these view
 * references, all found under the single root that getRoot returns.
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

public final class PrireRaNativeInterstitialAdViewBinding implements ViewBinding {
  /**
   * The view given to bind, narrowed to FrameLayout there; every public field was found by
   * findViewById on this view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout adBody;

  @NonNull
  public final FrameLayout adLogoCntr;

  @NonNull
  public final LinearLayout appInfo1;

  @NonNull
  public final LinearLayout appInfo2;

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
  public final CustomFrameLayout thumbCntr;

  @NonNull
  public final TextView tvAppPublisher;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVer;

  @NonNull
  public final CustomChildLpFrameLayout videoViewContainer;

  private PrireRaNativeInterstitialAdViewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout adBody, @NonNull FrameLayout adLogoCntr,
      @NonNull LinearLayout appInfo1, @NonNull LinearLayout appInfo2, @NonNull TextView btnAction,
      @NonNull TextView btnFunction, @NonNull TextView btnPerms,
      @NonNull TextView btnPrivacyPolicy, @NonNull TextView comBoxAuthor,
      @NonNull ImageView comBoxMisLike, @NonNull RoundImageView icon, @NonNull ImageView ivAdLogo,
      @NonNull RatioRoundImageView ivThumb, @NonNull CustomFrameLayout thumbCntr,
      @NonNull TextView tvAppPublisher, @NonNull TextView tvTitle, @NonNull TextView tvVer,
      @NonNull CustomChildLpFrameLayout videoViewContainer) {
    this.rootView = rootView;
    this.adBody = adBody;
    this.adLogoCntr = adLogoCntr;
    this.appInfo1 = appInfo1;
    this.appInfo2 = appInfo2;
    this.btnAction = btnAction;
    this.btnFunction = btnFunction;
    this.btnPerms = btnPerms;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.comBoxAuthor = comBoxAuthor;
    this.comBoxMisLike = comBoxMisLike;
    this.icon = icon;
    this.ivAdLogo = ivAdLogo;
    this.ivThumb = ivThumb;
    this.thumbCntr = thumbCntr;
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
   * Inflates with no parent, so the inflater has no parent to build layout params for the root
   * from its XML attributes; use the three-argument form when the parent is known.
   */
  @NonNull
  public static PrireRaNativeInterstitialAdViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaNativeInterstitialAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand; passing parent still lets
    // the inflater build the root's layout params, and addView puts it after the parent's existing
    // children. attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.smart_info_native_interstitial_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any view is accepted, but its children must have the expected classes: each findViewById
   * result is cast to the declared local type, so a view of the wrong class throws
   * ClassCastException instead of the missing-view message. The root must be a FrameLayout for the
   * cast at the return, which runs only after all eighteen lookups succeed.
   */
  @NonNull
  public static PrireRaNativeInterstitialAdViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed check leaves this labelled block with break, skipping the return, while id still
    // holds the ID that failed. For example, if adBody, adLogoCntr and appInfo1 resolve but
    // appInfo2 does not, id equals R.id.appInfo2 at the throw and btnAction onward are never
    // looked up.
    missingId: {
      id = R.id.adBody;
      LinearLayout adBody = rootView.findViewById(id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.adLogoCntr;
      FrameLayout adLogoCntr = rootView.findViewById(id);
      if (adLogoCntr == null) {
        break missingId;
      }

      id = R.id.appInfo1;
      LinearLayout appInfo1 = rootView.findViewById(id);
      if (appInfo1 == null) {
        break missingId;
      }

      id = R.id.appInfo2;
      LinearLayout appInfo2 = rootView.findViewById(id);
      if (appInfo2 == null) {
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

      return new PrireRaNativeInterstitialAdViewBinding((FrameLayout) rootView, adBody,
          adLogoCntr, appInfo1, appInfo2, btnAction, btnFunction, btnPerms, btnPrivacyPolicy,
          comBoxAuthor, comBoxMisLike, icon, ivAdLogo, ivThumb, thumbCntr, tvAppPublisher, tvTitle,
          tvVer, videoViewContainer);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full
    // package:type/entry name, so the exception message names the layout ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the data-binding fields for the layout smart_info_native_ad_txt_img_3, one public final
 * reference per named view, plus a single bindable click-listener variable. The static inflate and
 * bind methods pass the layout id to ViewDataBinding. A subclass supplies the view array and the
 * setClickListener body. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(), so every path ends in one of the two deprecated overloads
 * that take an explicit component.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.ui.ad.CustomChildLpFrameLayout;
import com.smart.system.infostream.ui.combox.ComBoxAdView;
import com.smart.system.infostream.ui.combox.ComBoxDownAppNameLinearLayout;
import com.smart.system.infostream.ui.combox.ComBoxDownload2;
import com.smart.system.infostream.ui.widget.InfoFrameLayout;
import com.smart.system.infostream.widget.SpaceView;
import com.smart.system.uikit.widget.CustomFrameLayout;

public abstract class PrireRaNativeAdTxtImg3Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adLogoCntr;

  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final LinearLayout appInfoArea;

  @NonNull
  public final ComBoxDownAppNameLinearLayout appPublisherArea;

  @NonNull
  public final Button btnDebug;

  @NonNull
  public final ComBoxAdView comBoxAdView;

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

  @NonNull
  public final CustomFrameLayout thumbCntr;

  @NonNull
  public final TextView tvAppFunction;

  @NonNull
  public final View tvAppFunctionDivider;

  @NonNull
  public final TextView tvAppPermission;

  @NonNull
  public final View tvAppPermissionDivider;

  @NonNull
  public final TextView tvAppPrivacy;

  @NonNull
  public final TextView tvAppPublisher;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SpaceView videoViewClickStub;

  @NonNull
  public final CustomChildLpFrameLayout videoViewContainer;

  /**
   * Storage for the clickListener variable. The subclass's setClickListener writes it and
   * getClickListener reads it.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * The view arguments arrive already cast by the subclass from its bindings array.
   * _localFieldCount is the number of observable fields the base class should track.
   */
  protected PrireRaNativeAdTxtImg3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout adLogoCntr, LinearLayout adView, LinearLayout appInfoArea,
      ComBoxDownAppNameLinearLayout appPublisherArea, Button btnDebug, ComBoxAdView comBoxAdView,
      ComBoxDownload2 comBoxDownload, ImageView ivAdLogo, ImageView ivThumb, ImageView ivThumbBlur,
      InfoFrameLayout nativeAdContainer, CustomFrameLayout thumbCntr, TextView tvAppFunction,
      View tvAppFunctionDivider, TextView tvAppPermission, View tvAppPermissionDivider,
      TextView tvAppPrivacy, TextView tvAppPublisher, TextView tvAppVersion, TextView tvTitle,
      SpaceView videoViewClickStub, CustomChildLpFrameLayout videoViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLogoCntr = adLogoCntr;
    this.adView = adView;
    this.appInfoArea = appInfoArea;
    this.appPublisherArea = appPublisherArea;
    this.btnDebug = btnDebug;
    this.comBoxAdView = comBoxAdView;
    this.comBoxDownload = comBoxDownload;
    this.ivAdLogo = ivAdLogo;
    this.ivThumb = ivThumb;
    this.ivThumbBlur = ivThumbBlur;
    this.nativeAdContainer = nativeAdContainer;
    this.thumbCntr = thumbCntr;
    this.tvAppFunction = tvAppFunction;
    this.tvAppFunctionDivider = tvAppFunctionDivider;
    this.tvAppPermission = tvAppPermission;
    this.tvAppPermissionDivider = tvAppPermissionDivider;
    this.tvAppPrivacy = tvAppPrivacy;
    this.tvAppPublisher = tvAppPublisher;
    this.tvAppVersion = tvAppVersion;
    this.tvTitle = tvTitle;
    this.videoViewClickStub = videoViewClickStub;
    this.videoViewContainer = videoViewContainer;
  }

  /**
   * Abstract so the subclass decides how storing the listener interacts with its dirty flags.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  /**
   * Returns null until setClickListener has been given a listener.
   */
  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static PrireRaNativeAdTxtImg3Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and attach false, through the component overload
    // below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PrireRaNativeAdTxtImg3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only adds the default component. Root and attach behave as in the component overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrireRaNativeAdTxtImg3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the return type of the generic inflateInternal, so no cast
    // is needed here.
    return ViewDataBinding.<PrireRaNativeAdTxtImg3Binding>inflateInternal(inflater, R.layout.smart_info_native_ad_txt_img_3, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PrireRaNativeAdTxtImg3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached, with no parent to supply layout params.
    return ViewDataBinding.<PrireRaNativeAdTxtImg3Binding>inflateInternal(inflater, R.layout.smart_info_native_ad_txt_img_3, null, false, component);
  }

  public static PrireRaNativeAdTxtImg3Binding bind(@NonNull View view) {
    // Uses the default component, the same one the inflate overloads fall back to.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrireRaNativeAdTxtImg3Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for this layout id, so it is cast to this
    // type.
    return (PrireRaNativeAdTxtImg3Binding)bind(component, view, R.layout.smart_info_native_ad_txt_img_3);
  }
}

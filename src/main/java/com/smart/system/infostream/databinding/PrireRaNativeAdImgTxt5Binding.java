/*
 * Holds typed references to the views of the smart_info_native_ad_img_txt_5 layout, plus one
 * bindable click listener, and offers static factories that inflate or bind that layout. Each
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. The
 * non-deprecated overloads pass DataBindingUtil.getDefaultComponent() as the component. The object
 * returned is a concrete subclass, which hands the views to the protected constructor in a fixed
 * order and implements setClickListener. getClickListener only reads the shared mClickListener
 * field that the subclass writes.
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
import com.smart.system.infostream.ui.combox.ComBoxDownload4;
import com.smart.system.infostream.ui.widget.InfoFrameLayout;
import com.smart.system.infostream.widget.SpaceView;
import com.smart.system.uikit.widget.CustomFrameLayout;

/**
 * Every view field is final and is assigned once in the constructor, so a binding never switches
 * to another view after creation. Code that needs a fresh view tree must inflate a new binding.
 */
public abstract class PrireRaNativeAdImgTxt5Binding extends ViewDataBinding {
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
  public final ComBoxDownload4 comBoxDownload;

  @NonNull
  public final ImageView ivAdLogo;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ImageView ivThumbBlur;

  /**
   * The subclass fills this from slot 0 of its bindings array, which is the one slot its id table
   * does not assign.
   */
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
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SpaceView videoViewClickStub;

  @NonNull
  public final CustomChildLpFrameLayout videoViewContainer;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * The arguments are positional, and many share a type: seven TextViews, three ImageViews, two
   * LinearLayouts and two plain Views. If a subclass swaps two of them, it still compiles but
   * wires the wrong view to a field. The order must match the bindings indices used by
   * PrireRaNativeAdImgTxt5BindingImpl.
   */
  protected PrireRaNativeAdImgTxt5Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adLogoCntr, LinearLayout adView, LinearLayout appInfoArea,
      ComBoxDownAppNameLinearLayout appPublisherArea, Button btnDebug, ComBoxAdView comBoxAdView,
      ComBoxDownload4 comBoxDownload, ImageView ivAdLogo, ImageView ivThumb, ImageView ivThumbBlur,
      InfoFrameLayout nativeAdContainer, CustomFrameLayout thumbCntr, TextView tvAppFunction,
      View tvAppFunctionDivider, TextView tvAppPermission, View tvAppPermissionDivider,
      TextView tvAppPrivacy, TextView tvAppPublisher, TextView tvAppVersion, TextView tvDesc,
      TextView tvTitle, SpaceView videoViewClickStub, CustomChildLpFrameLayout videoViewContainer) {
    // The base class gets the root and the number of observable local fields. The subclass shown
    // passes 0, so no field of this binding is watched for changes.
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
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.videoViewClickStub = videoViewClickStub;
    this.videoViewContainer = videoViewContainer;
  }

  /**
   * Callers reach the subclass's implementation either directly or through setVariable with
   * BR.clickListener.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    // Returns whatever was last set, including null; it never reads a listener back from any view.
    return mClickListener;
  }

  @NonNull
  public static PrireRaNativeAdImgTxt5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component. A caller that needs a specific component has to use
    // the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PrireRaNativeAdImgTxt5Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no parent layout params
    // until it is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrireRaNativeAdImgTxt5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id here ties this class to its layout file.
    return ViewDataBinding.<PrireRaNativeAdImgTxt5Binding>inflateInternal(inflater, R.layout.smart_info_native_ad_img_txt_5, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PrireRaNativeAdImgTxt5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null root and attachToRoot false.
    return ViewDataBinding.<PrireRaNativeAdImgTxt5Binding>inflateInternal(inflater, R.layout.smart_info_native_ad_img_txt_5, null, false, component);
  }

  public static PrireRaNativeAdImgTxt5Binding bind(@NonNull View view) {
    // Binds a view that is already inflated instead of inflating one; the view must be the root of
    // this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrireRaNativeAdImgTxt5Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding choose the binding for this layout, and the cast then
    // narrows the result to this type.
    return (PrireRaNativeAdImgTxt5Binding)bind(component, view, R.layout.smart_info_native_ad_img_txt_5);
  }
}

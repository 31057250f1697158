/*
 * Gives typed access to the views of the smart_info_native_ad_img_txt_4 layout, with
 * comBoxDownload typed as ComBoxDownload2. inflate and bind pass this layout id to the data
 * binding runtime, which creates the concrete binding and supplies each view to the protected
 * constructor for storage in a public final field. The only bindable value is a
 * View.OnClickListener held in mClickListener, set through the abstract setter and read back by
 * the getter. The factories without a component resolve DataBindingUtil's default component and
 * then call the matching overload that takes one.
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

public abstract class PrireRaNativeAdImgTxt4Binding extends ViewDataBinding {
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

  /**
   * Root view of the layout, taken from slot 0 of the concrete binding's mapped array.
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
  public final TextView tvTitle;

  @NonNull
  public final SpaceView videoViewClickStub;

  @NonNull
  public final CustomChildLpFrameLayout videoViewContainer;

  /**
   * Null until the subclass setter stores a listener; the getter returns the last stored value
   * unchanged.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Views are stored exactly as given, so this parameter order must line up with the order of the
   * subclass's casts from its bindings array, or a field receives the wrong view or the cast
   * fails.
   */
  protected PrireRaNativeAdImgTxt4Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adLogoCntr, LinearLayout adView, LinearLayout appInfoArea,
      ComBoxDownAppNameLinearLayout appPublisherArea, Button btnDebug,
      ComBoxAdView comBoxAdView, ComBoxDownload2 comBoxDownload, ImageView ivAdLogo,
      ImageView ivThumb, ImageView ivThumbBlur, InfoFrameLayout nativeAdContainer,
      CustomFrameLayout thumbCntr, TextView tvAppFunction, View tvAppFunctionDivider,
      TextView tvAppPermission, View tvAppPermissionDivider, TextView tvAppPrivacy,
      TextView tvAppPublisher, TextView tvAppVersion, TextView tvTitle, SpaceView videoViewClickStub,
      CustomChildLpFrameLayout videoViewContainer) {
    // The local field count goes straight to ViewDataBinding, which uses it to size its tracking
    // of observable fields.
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
   * The concrete binding supplies this, and setVariable forwards the clickListener id to it.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static PrireRaNativeAdImgTxt4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the hierarchy to root, while the binding still holds the layout's own
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PrireRaNativeAdImgTxt4Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment by way of the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrireRaNativeAdImgTxt4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns its binding, typed by the explicit type
    // argument.
    return ViewDataBinding.<PrireRaNativeAdImgTxt4Binding>inflateInternal(inflater, R.layout.smart_info_native_ad_img_txt_4, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PrireRaNativeAdImgTxt4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form called with a null parent and attachToRoot false.
    return ViewDataBinding.<PrireRaNativeAdImgTxt4Binding>inflateInternal(inflater, R.layout.smart_info_native_ad_img_txt_4, null, false, component);
  }

  public static PrireRaNativeAdImgTxt4Binding bind(@NonNull View view) {
    // Only a view inflated from this layout resolves correctly, since the lookup uses its layout
    // id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrireRaNativeAdImgTxt4Binding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind finds the binding for view by layout id, and the cast expects this type.
    return (PrireRaNativeAdImgTxt4Binding)bind(component, view, R.layout.smart_info_native_ad_img_txt_4);
  }
}

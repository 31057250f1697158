/*
 * Holds typed references to the views of the smart_info_native_ad_roll_view layout, plus one
 * bindable click listener, and offers static factories that inflate or bind that layout. Each
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, and
 * the non-deprecated ones pass DataBindingUtil.getDefaultComponent(). A concrete subclass supplies
 * the views through the protected constructor and implements setClickListener, while
 * getClickListener reads the shared mClickListener field. Unlike in the img_txt_5 binding, adView
 * here is a CardView and comBoxDownload is a plain LinearLayout. Code written against one binding
 * therefore does not compile against the other for those fields.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.ui.ad.CustomChildLpFrameLayout;
import com.smart.system.infostream.ui.combox.ComBoxDownAppNameLinearLayout;
import com.smart.system.infostream.ui.widget.InfoFrameLayout;
import com.smart.system.infostream.widget.SpaceView;

public abstract class PrireRaNativeAdRollViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adLogoCntr;

  /**
   * A CardView, unlike the LinearLayout with the same name in the img_txt_5 binding.
   */
  @NonNull
  public final CardView adView;

  @NonNull
  public final LinearLayout appInfoArea;

  @NonNull
  public final ComBoxDownAppNameLinearLayout appPublisherArea;

  @NonNull
  public final LinearLayout bottomArea;

  @NonNull
  public final ImageView btnMisLike;

  /**
   * Typed as a plain LinearLayout here, so the methods of the ComBoxDownload types cannot be
   * reached through it without a cast.
   */
  @NonNull
  public final LinearLayout comBoxDownload;

  @NonNull
  public final TextView download;

  @NonNull
  public final ImageView ivAdLogo;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ImageView ivThumbBlur;

  @NonNull
  public final InfoFrameLayout nativeAdContainer;

  @NonNull
  public final FrameLayout thumbCntr;

  @NonNull
  public final LinearLayout topArea;

  @NonNull
  public final FrameLayout topRightArea;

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
  public final TextView tvCounter;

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
   * The arguments are positional, and many share a type: nine TextViews, four ImageViews, four
   * LinearLayouts, three FrameLayouts and two plain Views. Swapping two of the same type still
   * compiles but points a field at the wrong view, so the order must match the subclass's slot
   * assignment.
   */
  protected PrireRaNativeAdRollViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout adLogoCntr, CardView adView, LinearLayout appInfoArea,
      ComBoxDownAppNameLinearLayout appPublisherArea, LinearLayout bottomArea, ImageView btnMisLike,
      LinearLayout comBoxDownload, TextView download, ImageView ivAdLogo, ImageView ivThumb,
      ImageView ivThumbBlur, InfoFrameLayout nativeAdContainer, FrameLayout thumbCntr,
      LinearLayout topArea, FrameLayout topRightArea, TextView tvAppFunction,
      View tvAppFunctionDivider, TextView tvAppPermission, View tvAppPermissionDivider,
      TextView tvAppPrivacy, TextView tvAppPublisher, TextView tvAppVersion, TextView tvCounter,
      TextView tvDesc, TextView tvTitle, SpaceView videoViewClickStub,
      CustomChildLpFrameLayout videoViewContainer) {
    // The local field count from the subclass sets how many observable fields the base class
    // tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.adLogoCntr = adLogoCntr;
    this.adView = adView;
    this.appInfoArea = appInfoArea;
    this.appPublisherArea = appPublisherArea;
    this.bottomArea = bottomArea;
    this.btnMisLike = btnMisLike;
    this.comBoxDownload = comBoxDownload;
    this.download = download;
    this.ivAdLogo = ivAdLogo;
    this.ivThumb = ivThumb;
    this.ivThumbBlur = ivThumbBlur;
    this.nativeAdContainer = nativeAdContainer;
    this.thumbCntr = thumbCntr;
    this.topArea = topArea;
    this.topRightArea = topRightArea;
    this.tvAppFunction = tvAppFunction;
    this.tvAppFunctionDivider = tvAppFunctionDivider;
    this.tvAppPermission = tvAppPermission;
    this.tvAppPermissionDivider = tvAppPermissionDivider;
    this.tvAppPrivacy = tvAppPrivacy;
    this.tvAppPublisher = tvAppPublisher;
    this.tvAppVersion = tvAppVersion;
    this.tvCounter = tvCounter;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.videoViewClickStub = videoViewClickStub;
    this.videoViewContainer = videoViewContainer;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    // Returns the last listener set, or null if none has been set.
    return mClickListener;
  }

  @NonNull
  public static PrireRaNativeAdRollViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; a specific component can be passed only through the
    // deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PrireRaNativeAdRollViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrireRaNativeAdRollViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id here ties this class to its layout file.
    return ViewDataBinding.<PrireRaNativeAdRollViewBinding>inflateInternal(inflater, R.layout.smart_info_native_ad_roll_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PrireRaNativeAdRollViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with a null root and attachToRoot false.
    return ViewDataBinding.<PrireRaNativeAdRollViewBinding>inflateInternal(inflater, R.layout.smart_info_native_ad_roll_view, null, false, component);
  }

  public static PrireRaNativeAdRollViewBinding bind(@NonNull View view) {
    // Binds an existing view, which must be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrireRaNativeAdRollViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding type to build, and the cast narrows the
    // result to this class.
    return (PrireRaNativeAdRollViewBinding)bind(component, view, R.layout.smart_info_native_ad_roll_view);
  }
}

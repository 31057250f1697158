/*
 * Declares the data-binding holder for a home screen layout: typed references to its frames, image
 * views, sticky header and marquee text, plus a bindable click listener. A concrete subclass
 * supplied by the data binding library implements setClickListener. The three-argument inflate
 * fills in the library's default binding component and defers to the four-argument overload. That
 * overload hands the layout resource id to ViewDataBinding.inflateInternal, which creates the
 * views and the concrete subclass.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.widget.headerScrollview.HeaderScrollView;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.widget.headerScrollview.StickyLinearLayout;
import com.smart.system.weather.widget.MarqueeTextView;

public abstract class InfoFragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView fourthImageView;

  @NonNull
  public final HeaderScrollView headerScrollView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final MarqueeTextView marqueeTextView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final StickyLinearLayout stickyLayout;

  @NonNull
  public final ImageView thirdImageView;

  @NonNull
  public final FrameLayout topFrame;

  /**
   * Holds the listener that setClickListener receives. The annotation makes it a bindable
   * property, so layout expressions can read it and the subclass can notify those expressions when
   * it changes.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * _localFieldCount is passed to ViewDataBinding so it can size its tracking of observable
   * variables. Field order does not follow parameter order, so the assignments below need care
   * when editing.
   */
  protected InfoFragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bottomFrame, FrameLayout contentFrame, ImageView firstImageView,
      StickyLinearLayout stickyLayout, ImageView secondImageView, ImageView thirdImageView,
      ImageView fourthImageView, ImageView fifthImageView, LinearLayout linearLayout,
      LinearLayout secondLinearLayout, HeaderScrollView headerScrollView,
      MarqueeTextView marqueeTextView, FrameLayout topFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomFrame = bottomFrame;
    this.contentFrame = contentFrame;
    this.firstImageView = firstImageView;
    this.stickyLayout = stickyLayout;
    this.secondImageView = secondImageView;
    this.thirdImageView = thirdImageView;
    this.fourthImageView = fourthImageView;
    // The parameter named fifthImageView is stored in imageView, which is the only image field not
    // named in sequence.
    this.imageView = fifthImageView;
    this.linearLayout = linearLayout;
    this.headerScrollView = headerScrollView;
    this.marqueeTextView = marqueeTextView;
    this.topFrame = topFrame;
  }

  /**
   * The concrete subclass implements this, normally by storing the listener and scheduling a
   * rebind so that views wired to it in the layout receive it. Passing null clears the listener.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @NonNull
  public static InfoFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // DataBindingUtil.getDefaultComponent returns whatever binding component was set app-wide,
    // which may be null; the overload below accepts either.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InfoFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout, attaches it to parent only when attachToParent is true,
    // and returns the concrete subclass instance bound to the inflated root.
    return ViewDataBinding.<InfoFragmentHomeBinding>inflateInternal(inflater, 2131493080, parent, attachToParent, component);
  }
}

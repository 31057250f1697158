/*
 * Binds the smart_info_widget_fontscale layout, whose root LinearLayout is the only view exposed.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

public final class PrireRaWidgetFontscaleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Refers to the same object as root, because bind passes the one view for both. getRoot() and
   * this field are therefore interchangeable.
   */
  @NonNull
  public final LinearLayout rootView;

  private PrireRaWidgetFontscaleBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout rootView) {
    this.root = root;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PrireRaWidgetFontscaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so layout params come from parent, then adds to parent only when
   * attachToParent is true. That case requires parent to be non-null.
   */
  @NonNull
  public static PrireRaWidgetFontscaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_info_widget_fontscale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaWidgetFontscaleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails with ClassCastException here, before any instance is
    // built.
    LinearLayout rootView_ = (LinearLayout) rootView;

    return new PrireRaWidgetFontscaleBinding((LinearLayout) rootView, rootView_);
  }
}

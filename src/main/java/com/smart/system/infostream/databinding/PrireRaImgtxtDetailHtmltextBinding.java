/*
 * Wraps a layout whose root is a FrameLayout with no child views bound, so the binding carries
 * only that root. Both inflate overloads route through bind, which checks for null and casts.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

public final class PrireRaImgtxtDetailHtmltextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The root is the only state, so callers reach any content through getRoot.
   */
  private PrireRaImgtxtDetailHtmltextBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaImgtxtDetailHtmltextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaImgtxtDetailHtmltextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout params here. It is attached below only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.smart_info_imgtxt_detail_htmltext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaImgtxtDetailHtmltextBinding bind(@NonNull View rootView) {
    // A null view is rejected by name before the cast; a root that is not a FrameLayout instead
    // fails the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PrireRaImgtxtDetailHtmltextBinding((FrameLayout) rootView);
  }
}

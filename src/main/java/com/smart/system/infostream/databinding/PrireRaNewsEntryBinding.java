/*
 * Binds the smart_info_news_entry layout, whose only bound view is its top element, a
 * VerticalTouchFrameLayout. inflate builds the layout standalone, optionally adds it to a parent,
 * and bind wraps the root. No child lookups are made, so binding fails only on a null root or a
 * root of the wrong type.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.ui.newscard.entryWidget.VerticalTouchFrameLayout;

public final class PrireRaNewsEntryBinding implements ViewBinding {
  @NonNull
  private final VerticalTouchFrameLayout root;

  /**
   * This is the same object as root; both fields receive the one cast view.
   */
  @NonNull
  public final VerticalTouchFrameLayout rootView;

  private PrireRaNewsEntryBinding(@NonNull VerticalTouchFrameLayout root,
      @NonNull VerticalTouchFrameLayout rootView) {
    this.root = root;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public VerticalTouchFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PrireRaNewsEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaNewsEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_info_news_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaNewsEntryBinding bind(@NonNull View rootView) {
    // A null root would pass the casts unnoticed, so it is rejected here by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    VerticalTouchFrameLayout rootView2 = (VerticalTouchFrameLayout) rootView;

    return new PrireRaNewsEntryBinding((VerticalTouchFrameLayout) rootView, rootView2);
  }
}

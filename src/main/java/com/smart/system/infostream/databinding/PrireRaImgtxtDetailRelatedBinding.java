/*
 * Wraps a layout consisting of a single TextView root with no children to look up. The path is the
 * same as the other root-only bindings: inflate, optionally add to parent, then bind casts the
 * root.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

public final class PrireRaImgtxtDetailRelatedBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private PrireRaImgtxtDetailRelatedBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaImgtxtDetailRelatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaImgtxtDetailRelatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.smart_info_imgtxt_detail_related, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaImgtxtDetailRelatedBinding bind(@NonNull View rootView) {
    // A null input gets a named exception, while a root that is not a TextView fails the cast
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PrireRaImgtxtDetailRelatedBinding((TextView) rootView);
  }
}

/*
 * Binds a layout whose root is an InfoFrameLayout containing a FrameLayout adViewContainer. bind
 * finds the container by id and casts the root, so the same root object is exposed twice: through
 * the private rootView_ returned by getRoot and through the public rootView field. The inflate
 * overloads create the view and hand it to bind, and bind can also be used on a view inflated
 * elsewhere.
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
import com.smart.system.infostream.ui.widget.InfoFrameLayout;

public final class PrireRaImgtxtDetailAdCntrBinding implements ViewBinding {
  @NonNull
  private final InfoFrameLayout rootView_;

  @NonNull
  public final FrameLayout adViewContainer;

  /**
   * This is the same object as rootView_, because bind passes the one cast root view into both
   * constructor parameters.
   */
  @NonNull
  public final InfoFrameLayout rootView;

  private PrireRaImgtxtDetailAdCntrBinding(@NonNull InfoFrameLayout rootView_,
      @NonNull FrameLayout adViewContainer, @NonNull InfoFrameLayout rootView) {
    this.rootView_ = rootView_;
    this.adViewContainer = adViewContainer;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public InfoFrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static PrireRaImgtxtDetailAdCntrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaImgtxtDetailAdCntrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here and attaching happens below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.smart_info_imgtxt_detail_ad_cntr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaImgtxtDetailAdCntrBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adViewContainer;
      FrameLayout adViewContainer = rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not an InfoFrameLayout, and it is
      // reached only after the container lookup succeeds.
      InfoFrameLayout rootView_ = (InfoFrameLayout) rootView;

      return new PrireRaImgtxtDetailAdCntrBinding((InfoFrameLayout) rootView, adViewContainer,
          rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the pay-adless layout: a FrameLayout root with one required BuyAdlessView, exposed as
 * buyAdlessView. The one-argument inflate uses no parent and no attach. bind throws a
 * NullPointerException naming the ID when the view is absent.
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
import com.smart.system.infostream.adless.view.BuyAdlessView;

public final class PrireRaActivityPayAdlessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BuyAdlessView buyAdlessView;

  private PrireRaActivityPayAdlessBinding(@NonNull FrameLayout rootView,
      @NonNull BuyAdlessView buyAdlessView) {
    this.rootView = rootView;
    this.buyAdlessView = buyAdlessView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaActivityPayAdlessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityPayAdlessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout params. The add is
    // left to the explicit step below.
    View root = inflater.inflate(R.layout.smart_info_activity_pay_adless, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityPayAdlessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buyAdlessView;
      BuyAdlessView buyAdlessView = rootView.findViewById(id);
      if (buyAdlessView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new PrireRaActivityPayAdlessBinding((FrameLayout) rootView, buyAdlessView);
    }
    // getResourceName turns the failed integer id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the permission-tips layout, whose root is a single LinearLayout. There are no child
 * lookups here; both fields of the binding refer to the root view.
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

public final class PrireRaWeatherReqPermissionTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout reqPer;

  /**
   * Both arguments come from the same view in bind.
   */
  private PrireRaWeatherReqPermissionTipsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout reqPer) {
    this.rootView = rootView;
    this.reqPer = reqPer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaWeatherReqPermissionTipsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaWeatherReqPermissionTipsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_info_weather_req_permission_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaWeatherReqPermissionTipsBinding bind(@NonNull View rootView) {
    // Explicit null check; the exception's message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // reqPer is the root itself, so a root that is not a LinearLayout throws a ClassCastException
    // here.
    LinearLayout reqPer = (LinearLayout) rootView;

    // Because both fields refer to one object, a change made through reqPer also shows through
    // getRoot.
    return new PrireRaWeatherReqPermissionTipsBinding((LinearLayout) rootView, reqPer);
  }
}

/*
 * Binds the weather_req_permission_tips layout, which has no views with ids to resolve, so the
 * binding holds only its LinearLayout root. inflate builds the layout unattached, adds it to
 * parent when asked, and passes it to bind.
 */
package com.smart.sdk.weather.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.smart.sdk.weather.R;

public final class ReqPermissionTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ReqPermissionTipsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReqPermissionTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.weather_req_permission_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReqPermissionTipsBinding bind(@NonNull View rootView) {
    // Because there are no lookups that can fail, this null check and the LinearLayout cast below
    // are bind's only checks.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ReqPermissionTipsBinding((LinearLayout) rootView);
  }
}

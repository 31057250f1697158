/*
 * A ViewBinding that exposes only a root view, with no inflate or bind factory of its own.
 */
package com.smart.system.commonlib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CommonlibCustomWebViewBinding implements ViewBinding {
  @NonNull
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

/*
 * Binds an error layout whose root is a RelativeLayout and exposes its CommonErrorView as
 * errorView. inflate builds the tree from a layout resource and hands it to bind, which requires
 * two child views by ID and throws a NullPointerException naming the first one that is missing.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.smart.system.uikit.widget.CommonErrorView;

public final class ErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonErrorView errorView;

  private ErrorLayoutBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout cutout,
      @NonNull CommonErrorView errorLayout, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.errorView = errorLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that bind always receives the inflated root itself rather
    // than the parent.
    View root = inflater.inflate(2131492947, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131296623;
      FrameLayout cutout = rootView.findViewById(id);
      if (cutout == null) {
        break missingId;
      }

      id = 2131296703;
      CommonErrorView errorLayout = rootView.findViewById(id);
      if (errorLayout == null) {
        break missingId;
      }

      // The root view is passed twice to the constructor, once as rootView and once as root; it
      // must be a RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

      return new ErrorLayoutBinding((RelativeLayout) rootView, cutout, errorLayout, root);
    }
    // Reached only through a break, when id holds the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

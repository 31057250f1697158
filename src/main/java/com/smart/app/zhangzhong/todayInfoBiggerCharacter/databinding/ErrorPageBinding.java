/*
 * Binds an error page with a RelativeLayout root, exposing a title TextView, a CommonErrorView
 * from this app's widget package and a content FrameLayout. inflate creates the tree from a layout
 * resource and passes it to bind, which looks up four required children in a fixed order and stops
 * at the first missing one.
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
import android.widget.TextView;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.widget.CommonErrorView;
import com.smart.system.webview.R;

public final class ErrorPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CommonErrorView errorView;

  @NonNull
  public final FrameLayout contentContainer;

  private ErrorPageBinding(@NonNull RelativeLayout rootView, @NonNull TextView actionbarLayout,
      @NonNull CommonErrorView error, @NonNull FrameLayout fl, @NonNull FrameLayout actionbar) {
    this.rootView = rootView;
    this.titleText = actionbarLayout;
    this.errorView = error;
    this.contentContainer = fl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached with addView only when requested, so bind always
    // sees the page root.
    View root = inflater.inflate(2131492948, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the exception reports the
      // earliest one, starting with this title TextView.
      id = 2131296501;
      TextView actionbarLayout = rootView.findViewById(id);
      if (actionbarLayout == null) {
        break missingId;
      }

      id = R.id.errorView;
      CommonErrorView error = rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }

      id = 2131297566;
      FrameLayout fl = rootView.findViewById(id);
      if (fl == null) {
        break missingId;
      }

      id = 2131297567;
      FrameLayout cutout = rootView.findViewById(id);
      if (cutout == null) {
        break missingId;
      }

      // The cast requires the page root to be a RelativeLayout.
      return new ErrorPageBinding((RelativeLayout) rootView, actionbarLayout, error, fl, cutout);
    }
    // id holds the ID whose lookup returned null; getResourceName turns it into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the browser screen layout. The inflate overloads build the view tree from the layout
 * resource and hand it to bind. bind finds the action bar, its title, the back button and the web
 * view by ID, then keeps them in final fields. getRoot returns the LinearLayout at the top of the
 * tree.
 */
package com.smart.system.commonlib.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.commonlib.R;
import com.smart.system.commonlib.browser.CustomWebView;

public final class BrowserLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout actionBar;

  @NonNull
  public final TextView actionBarTitle;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CustomWebView webview;

  private BrowserLayoutBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout actionBar,
      @NonNull TextView actionBarTitle, @NonNull ImageView btnBack,
      @NonNull CustomWebView webview) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.actionBarTitle = actionBarTitle;
    this.btnBack = btnBack;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the parent only supplies layout params. The root is added
    // afterwards, and only when requested, so passing true with a null parent throws
    // NullPointerException at parent.addView.
    View root = inflater.inflate(R.layout.commonlib_activity_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id set to the first view
    // that was not found, and that ID is reported after the block.
    missingId: {
      id = R.id.actionBar;
      FrameLayout actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.actionBarTitle;
      TextView actionBarTitle = rootView.findViewById(id);
      if (actionBarTitle == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.webview;
      CustomWebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // The cast requires the passed root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new BrowserLayoutBinding((LinearLayout) rootView, actionBar, actionBarTitle, btnBack,
          webview);
    }
    // getResourceName turns the numeric ID into its resource name, so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

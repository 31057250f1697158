/*
 * Wraps the detail screen layout, whose root is a SwipeBackLayout, and exposes its ad web view,
 * back button, FrameLayout container and swipe-back layout. inflate builds the layout and passes
 * its root to bind. bind looks up the four children by id and throws, naming the first one
 * missing; only a complete set reaches the private constructor.
 */
package ticl.c.c.c.c.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.smart.system.webview.view.AdWebView;

import ticl.c.c.c.c.infostream.R$id;
import ticl.c.c.c.c.infostream.R$layout;
import ticl.app.sdk.core.lib.infostream.widget.SwipeBackLayout;

public final class PrireRaActivityDetailBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot. It is a different field from the public rootView, which
   * is a FrameLayout found inside the tree by the id rootView.
   */
  @NonNull
  private final SwipeBackLayout root;

  @NonNull
  public final AdWebView adWebView;

  @NonNull
  public final View btnBack;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SwipeBackLayout swipeBackLayout;

  private PrireRaActivityDetailBinding(@NonNull SwipeBackLayout root,
      @NonNull AdWebView adWebView, @NonNull View btnBack, @NonNull FrameLayout rootView,
      @NonNull SwipeBackLayout swipeBackLayout) {
    this.root = root;
    this.adWebView = adWebView;
    this.btnBack = btnBack;
    this.rootView = rootView;
    this.swipeBackLayout = swipeBackLayout;
  }

  @Override
  @NonNull
  public SwipeBackLayout getRoot() {
    return root;
  }

  @NonNull
  public static PrireRaActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R$layout.smart_info_activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a SwipeBackLayout, or the final cast throws ClassCastException. findViewById
   * also matches the root itself, so an id placed on the root resolves to the root.
   */
  @NonNull
  public static PrireRaActivityDetailBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      id = R$id.ad_web_view;
      AdWebView adWebView = rootView.findViewById(id);
      if (adWebView == null) {
        missingName = "adWebView";
        break missingId;
      }

      id = R$id.btnBack;
      View btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        missingName = "btnBack";
        break missingId;
      }

      id = R$id.rootView;
      // Named rootView2 because the parameter already uses rootView. The value is stored in the
      // public rootView field.
      FrameLayout rootView2 = rootView.findViewById(id);
      if (rootView2 == null) {
        missingName = "rootView";
        break missingId;
      }

      id = R$id.swipeBackLayout;
      SwipeBackLayout swipeBackLayout = rootView.findViewById(id);
      if (swipeBackLayout == null) {
        missingName = "swipeBackLayout";
        break missingId;
      }

      return new PrireRaActivityDetailBinding((SwipeBackLayout) rootView, adWebView, btnBack,
          rootView2, swipeBackLayout);
    }
    // Reached only via a break, so missingName names the first view not found. For example, it is
    // "btnBack" when the ad web view exists but the back button does not.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}

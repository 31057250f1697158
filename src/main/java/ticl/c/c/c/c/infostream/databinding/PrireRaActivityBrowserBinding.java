/*
 * Holds typed references to the browser screen's back button, title text and web view. Both
 * inflate overloads load the layout and pass its root to bind, which looks each child up by ID and
 * builds the binding through the private constructor. A caller that already has an inflated view
 * can call bind directly.
 */
package ticl.c.c.c.c.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ticl.c.c.c.c.infostream.R$id;
import ticl.c.c.c.c.infostream.R$layout;
import ticl.c.c.c.c.infostream.browser.CustomWebView;

public final class PrireRaActivityBrowserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final CustomWebView webview;

  private PrireRaActivityBrowserBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull TextView titleView, @NonNull CustomWebView webview) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.titleView = titleView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout's own root while
    // the parent still supplies layout params. A true attachToParent needs a non-null parent, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R$layout.smart_info_activity_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityBrowserBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so the error names the missing one.
    String missingId;
    missingId: {
      missingId = "btnBack";
      ImageView btnBack = rootView.findViewById(R$id.btn_back);
      if (btnBack == null) {
        break missingId;
      }

      missingId = "titleView";
      TextView titleView = rootView.findViewById(R$id.title_view);
      if (titleView == null) {
        break missingId;
      }

      missingId = "webview";
      CustomWebView webview = rootView.findViewById(R$id.webview);
      if (webview == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast throws ClassCastException if the
      // bound view is not a LinearLayout.
      return new PrireRaActivityBrowserBinding((LinearLayout) rootView, btnBack, titleView,
          webview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

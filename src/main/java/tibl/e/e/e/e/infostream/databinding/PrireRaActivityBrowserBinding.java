/*
 * Holds direct references to the browser activity layout: a back ImageView, a title TextView and a
 * CustomWebView, under a LinearLayout root. The inflate overloads build the layout and hand its
 * root to bind. bind looks up each child by ID once and throws, naming the first one absent, so a
 * returned binding holds all three views.
 */
package tibl.e.e.e.e.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tibl.app.sdk.core.lib.infostream.R;
import tibl.e.e.e.e.infostream.browser.CustomWebView;

public final class PrireRaActivityBrowserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final CustomWebView webview;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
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
    // Passing no parent means the root's layout_ attributes have nothing to resolve against, and
    // the result is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout parameters; attaching is done
    // separately by addView when asked, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.smart_info_activity_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityBrowserBinding bind(@NonNull View rootView) {
    // Reports the name of the first required view that is missing.
    String missingId;
    // The labeled block lets each failed lookup jump straight to the throw, with missingId already
    // naming that view; reaching the return means every lookup succeeded.
    missingId: {
      missingId = "btnBack";
      ImageView btnBack = rootView.findViewById(R.id.btn_back);
      if (btnBack == null) {
        break missingId;
      }

      missingId = "titleView";
      TextView titleView = rootView.findViewById(R.id.title_view);
      if (titleView == null) {
        break missingId;
      }

      missingId = "webview";
      CustomWebView webview = rootView.findViewById(R.id.webview);
      if (webview == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a LinearLayout; any other type throws
      // ClassCastException.
      return new PrireRaActivityBrowserBinding((LinearLayout) rootView, btnBack, titleView,
          webview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Looks up the back button, title text and custom web view inside the smart_info_activity_browser
 * layout and keeps them as final fields next to the LinearLayout root. Either inflate overload
 * creates the layout and passes it to bind. bind finds each child by ID and builds the holder only
 * when all three exist, so every public field is non-null once an instance exists.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tibl.d.d.d.d.infostream.R$id;
import tibl.d.d.d.d.infostream.R$layout;
import tibl.d.d.d.d.infostream.browser.CustomWebView;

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
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private PrireRaActivityBrowserBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView titleView, @NonNull CustomWebView webview) {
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
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and the
    // attaching happens below. parent must be non-null when attachToParent is true, because
    // addView is called on it directly.
    View root = inflater.inflate(R$layout.smart_info_activity_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityBrowserBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missing;
    // Each step records the view's name before its lookup, so a break leaves missing holding the
    // first absent ID. For example, if btn_back exists but title_view does not, missing is
    // titleView.
    missingId: {
      missing = "btnBack";
      ImageView btnBack = rootView.findViewById(R$id.btn_back);
      if (btnBack == null) {
        break missingId;
      }

      missing = "titleView";
      TextView titleView = rootView.findViewById(R$id.title_view);
      if (titleView == null) {
        break missingId;
      }

      missing = "webview";
      CustomWebView webview = rootView.findViewById(R$id.webview);
      if (webview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new PrireRaActivityBrowserBinding((LinearLayout) rootView, btnBack, titleView,
          webview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missing));
  }
}

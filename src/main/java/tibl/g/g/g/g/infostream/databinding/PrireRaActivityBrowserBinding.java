/*
 * Inflates the smart_info_activity_browser layout, or wraps an already inflated root, and holds
 * its LinearLayout root plus three required child views in final public fields. Both inflate
 * overloads end in bind. bind looks up each child by ID and constructs the binding only when every
 * one is found; otherwise it throws a NullPointerException naming the first missing field.
 */
package tibl.g.g.g.g.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;
import tibl.g.g.g.g.infostream.browser.CustomWebView;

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
   * Private so instances come only from bind, which has already checked each child view for null
   * before calling it.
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
    // With no parent, the root's layout params from XML are not applied, and the caller must
    // attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view, so attaching is left to the check below.
    View root = inflater.inflate(R$layout.smart_info_activity_browser, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityBrowserBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by name.
    String missingId;
    // A break jumps past the return to the throw below, so the throw runs only when a lookup
    // fails. For example, if btn_back exists but title_view does not, the message ends in
    // titleView.
    missingId: {
      missingId = "btnBack";
      ImageView btnBack = (ImageView) rootView.findViewById(R$id.btn_back);
      if (btnBack == null) {
        break missingId;
      }

      missingId = "titleView";
      TextView titleView = (TextView) rootView.findViewById(R$id.title_view);
      if (titleView == null) {
        break missingId;
      }

      missingId = "webview";
      CustomWebView webview = (CustomWebView) rootView.findViewById(R$id.webview);
      if (webview == null) {
        break missingId;
      }

      // The cast requires the view passed in to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new PrireRaActivityBrowserBinding((LinearLayout) rootView, btnBack, titleView,
          webview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

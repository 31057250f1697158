/*
 * Binds a layout of an error view, a progress bar and a web view that is inflated into a
 * caller-supplied parent, which then acts as the root. inflate checks the parent, fills it and
 * binds on it. bind looks the three views up by ID and throws, naming the first one that is
 * absent.
 */
package ticl.c.c.c.c.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ProgressBar;

import ticl.lib.smart.system.sdk.infostream.R;
import ticl.c.c.c.c.infostream.browser.SimpleWebView;
import ticl.app.sdk.core.lib.infostream.widget.NewsCardPagerErrorView;

public final class PrireRaCustomWebViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NewsCardPagerErrorView errorPage;

  @NonNull
  public final ProgressBar webviewProgressBar;

  @NonNull
  public final SimpleWebView wv;

  private PrireRaCustomWebViewBinding(@NonNull View rootView,
      @NonNull NewsCardPagerErrorView errorPage, @NonNull ProgressBar webviewProgressBar,
      @NonNull SimpleWebView wv) {
    this.rootView = rootView;
    this.errorPage = errorPage;
    this.webviewProgressBar = webviewProgressBar;
    this.wv = wv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaCustomWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches the content to the given parent, so bind below can search parent for
    // the new children.
    inflater.inflate(R.layout.smart_info_custom_web_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaCustomWebViewBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its field name set.
    int id;
    String missingId;
    missingId: {
      // Lookup order is errorPage, webviewProgressBar, wv. If errorPage is absent, the other two
      // are skipped and the message ends in errorPage.
      id = R.id.errorPage;
      NewsCardPagerErrorView errorPage = rootView.findViewById(id);
      if (errorPage == null) {
        missingId = "errorPage";
        break missingId;
      }

      id = R.id.webview_progress_bar;
      ProgressBar webviewProgressBar = rootView.findViewById(id);
      if (webviewProgressBar == null) {
        missingId = "webviewProgressBar";
        break missingId;
      }

      id = R.id.wv;
      SimpleWebView wv = rootView.findViewById(id);
      if (wv == null) {
        missingId = "wv";
        break missingId;
      }

      // rootView is stored as given, so getRoot returns the parent from inflate rather than a view
      // the layout created.
      return new PrireRaCustomWebViewBinding(rootView, errorPage, webviewProgressBar, wv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a web page screen made of an error view, a progress bar and a web view, all inflated into
 * a container the caller provides. inflate attaches the layout to that parent and binds the parent
 * itself, so getRoot returns the caller's container. bind requires all three ids and throws on the
 * first one it cannot find.
 */
package tibl.f.f.f.f.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import tibl.sdk.feed.news.core.infostream.R;
import tibl.sdk.core.news.feed.infostream.browser.SimpleWebView;
import tibl.f.f.f.f.infostream.widget.NewsCardPagerErrorView;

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
    // @NonNull alone does not stop a null at runtime; this check fails early with a short message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches directly to parent, and bind searches the whole parent rather than a single
    // inflated root.
    inflater.inflate(R.layout.smart_info_custom_web_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaCustomWebViewBinding bind(@NonNull View rootView) {
    // Holds the name of the view currently looked up, reported if it is missing.
    String missingId;
    // Lookups run in the order errorPage, webviewProgressBar, wv. If both the progress bar and the
    // web view are missing, the message names only webviewProgressBar.
    missingId: {
      missingId = "errorPage";
      NewsCardPagerErrorView errorPage = rootView.findViewById(R.id.errorPage);
      if (errorPage == null) {
        break missingId;
      }

      missingId = "webviewProgressBar";
      ProgressBar webviewProgressBar = rootView.findViewById(R.id.webview_progress_bar);
      if (webviewProgressBar == null) {
        break missingId;
      }

      missingId = "wv";
      SimpleWebView wv = rootView.findViewById(R.id.wv);
      if (wv == null) {
        break missingId;
      }

      return new PrireRaCustomWebViewBinding(rootView, errorPage, webviewProgressBar, wv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

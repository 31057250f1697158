/*
 * Holds the error page, progress bar and SimpleWebView of the smart_info_custom_web_view layout.
 * The layout is inflated into a caller-supplied parent and bound against that parent, which then
 * serves as the root.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ProgressBar;

import tibl.sdk.smart.news.feed.infostream.R;
import tibl.d.d.d.d.infostream.browser.SimpleWebView;
import tibl.d.d.d.d.infostream.widget.NewsCardPagerErrorView;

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
    // A null parent fails here with the message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.smart_info_custom_web_view, parent);
    // bind searches the parent's whole subtree, so a view with the same id that was already in the
    // parent can be found instead of the newly added one.
    return bind(parent);
  }

  @NonNull
  public static PrireRaCustomWebViewBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String missingName;
    // Lookups stop at the first miss: if errorPage exists but webview_progress_bar does not, the
    // message names webviewProgressBar and wv is never searched for.
    missingId: {
      missingName = "errorPage";
      NewsCardPagerErrorView errorPage = (NewsCardPagerErrorView) rootView.findViewById(R.id.errorPage);
      if (errorPage == null) {
        break missingId;
      }

      missingName = "webviewProgressBar";
      ProgressBar webviewProgressBar = (ProgressBar) rootView.findViewById(R.id.webview_progress_bar);
      if (webviewProgressBar == null) {
        break missingId;
      }

      missingName = "wv";
      SimpleWebView wv = (SimpleWebView) rootView.findViewById(R.id.wv);
      if (wv == null) {
        break missingId;
      }

      return new PrireRaCustomWebViewBinding(rootView, errorPage, webviewProgressBar, wv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}

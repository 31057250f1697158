/*
 * Binds a web page layout holding an error page view, a progress bar and a SimpleWebView. The
 * layout's views are inflated straight into a required parent, and that parent is then bound as
 * the root. bind checks the three views in order and throws on the first one that is missing.
 */
package tibl.g.g.g.g.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ProgressBar;

import tibl.news.feed.sdk.core.infostream.R;
import tibl.g.g.g.g.infostream.browser.SimpleWebView;
import tibl.news.feed.sdk.core.infostream.widget.NewsCardPagerErrorView;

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
    // The return value is unused because bind runs on parent, which now contains the inflated
    // views.
    inflater.inflate(R.layout.smart_info_custom_web_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaCustomWebViewBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing
    String missingId;
    // Lookup order decides the reported name: if both the progress bar and the web view are
    // absent, the message names webviewProgressBar.
    missing: {
      missingId = "errorPage";
      NewsCardPagerErrorView errorPage = rootView.findViewById(R.id.errorPage);
      if (errorPage == null) {
        break missing;
      }

      missingId = "webviewProgressBar";
      ProgressBar webviewProgressBar = rootView.findViewById(R.id.webview_progress_bar);
      if (webviewProgressBar == null) {
        break missing;
      }

      missingId = "wv";
      SimpleWebView wv = rootView.findViewById(R.id.wv);
      if (wv == null) {
        break missing;
      }

      // No cast is made, so any View containing the three ids can be bound, including one not
      // built by inflate.
      return new PrireRaCustomWebViewBinding(rootView, errorPage, webviewProgressBar, wv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

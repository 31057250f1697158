/*
 * Binds the smart_info_custom_web_view layout, which holds a SimpleWebView, its progress bar and
 * an error page. inflate adds the layout's views into the caller's parent and binds that parent,
 * so getRoot returns the caller's container.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ProgressBar;

import com.news.feed.sdk.core.infostream.browser.SimpleWebView;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.widget.NewsCardPagerErrorView;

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
    // The annotation alone does not stop null at runtime, so this check fails early with message
    // "parent" before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.smart_info_custom_web_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaCustomWebViewBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups run in the order errorPage, webview_progress_bar, wv, and the first null one names
    // the failure. For example, a tree with only wv present reports errorPage.
    missingId: {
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

      // No cast is applied, so the root may be any View type as long as the three children are
      // found under it.
      return new PrireRaCustomWebViewBinding(rootView, errorPage, webviewProgressBar, wv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

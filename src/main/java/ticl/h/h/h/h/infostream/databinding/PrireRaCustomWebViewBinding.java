/*
 * Binds a web page screen made of an error page, a progress bar and a web view, all inflated
 * directly into a caller's parent. inflate attaches the layout content to parent and then binds
 * parent, so getRoot returns the same group the caller passed in.
 */
package ticl.h.h.h.h.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import ticl.sdk.lib.base.feed.infostream.R;
import ticl.h.h.h.h.infostream.browser.SimpleWebView;
import ticl.sdk.lib.base.feed.infostream.widget.NewsCardPagerErrorView;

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
    // This is a run-time guard, since the @NonNull annotation alone does not stop a null parent;
    // the message names the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the content to parent at once; bind then searches within parent for the three
    // children.
    inflater.inflate(R.layout.smart_info_custom_web_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaCustomWebViewBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // The first missing view ends the search. For instance, a missing progress bar reports
    // "webviewProgressBar", and wv is never looked up.
    missingId: {
      missingId = "errorPage";
      NewsCardPagerErrorView errorPage = (NewsCardPagerErrorView) rootView.findViewById(R.id.errorPage);
      if (errorPage == null) {
        break missingId;
      }

      missingId = "webviewProgressBar";
      ProgressBar webviewProgressBar = (ProgressBar) rootView.findViewById(R.id.webview_progress_bar);
      if (webviewProgressBar == null) {
        break missingId;
      }

      missingId = "wv";
      SimpleWebView wv = (SimpleWebView) rootView.findViewById(R.id.wv);
      if (wv == null) {
        break missingId;
      }

      return new PrireRaCustomWebViewBinding(rootView, errorPage, webviewProgressBar, wv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

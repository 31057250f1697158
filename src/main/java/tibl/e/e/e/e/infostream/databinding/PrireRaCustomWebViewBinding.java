/*
 * Binds the smart_info_custom_web_view layout, which is inflated directly into a required parent.
 * That parent, not a view of the layout, becomes the binding's root. bind finds the error page,
 * progress bar and web view by id in that order and throws a NullPointerException naming the first
 * one that is absent.
 */
package tibl.e.e.e.e.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import java.util.Objects;

import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.R$layout;
import tibl.e.e.e.e.infostream.browser.SimpleWebView;
import tibl.e.e.e.e.infostream.widget.NewsCardPagerErrorView;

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
    // Fails before inflation with the message "parent" when no parent is given, because attaching
    // the layout needs a container.
    Objects.requireNonNull(parent, "parent");
    // Attaching form of inflate: afterwards the three children are findable beneath parent, which
    // is why bind receives parent.
    inflater.inflate(R$layout.smart_info_custom_web_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaCustomWebViewBinding bind(@NonNull View rootView) {
    // Name of the required view currently being looked up; reported if it is missing.
    String missingId;
    // Lookups run in the order errorPage, webviewProgressBar, wv. If only wv is missing, the
    // message ends in "wv".
    missingId: {
      missingId = "errorPage";
      NewsCardPagerErrorView errorPage = rootView.findViewById(R$id.errorPage);
      if (errorPage == null) {
        break missingId;
      }

      missingId = "webviewProgressBar";
      ProgressBar webviewProgressBar = rootView.findViewById(R$id.webview_progress_bar);
      if (webviewProgressBar == null) {
        break missingId;
      }

      missingId = "wv";
      SimpleWebView wv = rootView.findViewById(R$id.wv);
      if (wv == null) {
        break missingId;
      }

      return new PrireRaCustomWebViewBinding(rootView, errorPage, webviewProgressBar, wv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the smart_info_custom_web_view layout. inflate adds the
 * layout's views into a caller-supplied parent, and bind finds the error view, the progress bar
 * and the wv view under that parent and holds them in final fields. The parent itself serves as
 * the binding's root.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.ui.webNativeDetail.view.MyWebView;
import com.smart.system.uikit.widget.CommonErrorView;

import java.util.Objects;

public final class PrireRaCustomWebViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CommonErrorView errorView;

  @NonNull
  public final ProgressBar webviewProgressBar;

  @NonNull
  public final MyWebView wv;

  private PrireRaCustomWebViewBinding(@NonNull View rootView,
      @NonNull CommonErrorView errorView, @NonNull ProgressBar webviewProgressBar,
      @NonNull MyWebView wv) {
    this.rootView = rootView;
    this.errorView = errorView;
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
    // A null parent fails here with the message "parent" before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.smart_info_custom_web_view, parent);
    // The two-argument inflate attaches the new views to parent, so the lookups search parent for
    // their ids.
    return bind(parent);
  }

  @NonNull
  public static PrireRaCustomWebViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each step sets id before searching, so breaking out leaves id on the first view not found;
    // only that one is reported, even if later ones are missing too.
    missingId: {
      id = R.id.errorView;
      CommonErrorView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.webview_progress_bar;
      ProgressBar webviewProgressBar = rootView.findViewById(id);
      if (webviewProgressBar == null) {
        break missingId;
      }

      id = R.id.wv;
      MyWebView wv = rootView.findViewById(id);
      if (wv == null) {
        break missingId;
      }

      return new PrireRaCustomWebViewBinding(rootView, errorView, webviewProgressBar, wv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the feed's footer item layout. Its root is a BottomLoadingView holding a progress bar,
 * loading text, failure text, no-network text and an inner LinearLayout. inflate builds the tree
 * and can attach it. bind then collects the five child views into final fields in a fixed order
 * and stops at the first one it cannot find. After that the binding only hands out these
 * references and does not change the views itself.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import tibl.d.d.d.d.infostream.R;
import tibl.sdk.lib.content.feed.infostream.newscard.view.BottomLoadingView;

public final class PrireRaItemFootBinding implements ViewBinding {
  @NonNull
  private final BottomLoadingView rootView;

  @NonNull
  public final TextView bottomLoadingFailed;

  @NonNull
  public final TextView bottomLoadingNoNet;

  /**
   * Despite its name, this is an inner LinearLayout found by R.id.bottom_loading_view, not the
   * BottomLoadingView root that getRoot returns.
   */
  @NonNull
  public final LinearLayout bottomLoadingView;

  @NonNull
  public final TextView loadingTextView;

  @NonNull
  public final ProgressBar progressBarLoading;

  private PrireRaItemFootBinding(@NonNull BottomLoadingView rootView,
      @NonNull TextView bottomLoadingFailed, @NonNull TextView bottomLoadingNoNet,
      @NonNull LinearLayout bottomLoadingView, @NonNull TextView loadingTextView,
      @NonNull ProgressBar progressBarLoading) {
    this.rootView = rootView;
    this.bottomLoadingFailed = bottomLoadingFailed;
    this.bottomLoadingNoNet = bottomLoadingNoNet;
    this.bottomLoadingView = bottomLoadingView;
    this.loadingTextView = loadingTextView;
    this.progressBarLoading = progressBarLoading;
  }

  @Override
  @NonNull
  public BottomLoadingView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaItemFootBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params, and the caller
    // attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaItemFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, and attaching is done by addView below. So
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.smart_info_item_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaItemFootBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing from the layout.
    String missingId;
    // Each step records the field name before its lookup, so a break leaves that name for the
    // message. Example: if bottom_loading_failed and bottom_loading_no_net are found but
    // bottom_loading_view is not, the third break skips the return. The exception then reads
    // "Missing required view with ID: bottomLoadingView", which is the field name, not the
    // resource name.
    missingId: {
      missingId = "bottomLoadingFailed";
      TextView bottomLoadingFailed = rootView.findViewById(R.id.bottom_loading_failed);
      if (bottomLoadingFailed == null) {
        break missingId;
      }

      missingId = "bottomLoadingNoNet";
      TextView bottomLoadingNoNet = rootView.findViewById(R.id.bottom_loading_no_net);
      if (bottomLoadingNoNet == null) {
        break missingId;
      }

      missingId = "bottomLoadingView";
      LinearLayout bottomLoadingView = rootView.findViewById(R.id.bottom_loading_view);
      if (bottomLoadingView == null) {
        break missingId;
      }

      missingId = "loadingTextView";
      TextView loadingTextView = rootView.findViewById(R.id.loading_text_view);
      if (loadingTextView == null) {
        break missingId;
      }

      missingId = "progressBarLoading";
      ProgressBar progressBarLoading = rootView.findViewById(R.id.progress_bar_loading);
      if (progressBarLoading == null) {
        break missingId;
      }

      // The layout's root must be a BottomLoadingView, or this cast throws ClassCastException.
      return new PrireRaItemFootBinding((BottomLoadingView) rootView, bottomLoadingFailed,
          bottomLoadingNoNet, bottomLoadingView, loadingTextView, progressBarLoading);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

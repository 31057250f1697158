/*
 * Binds a view tree whose root is a BottomLoadingView and exposes five of its descendants as typed
 * fields: three TextViews, a LinearLayout and a ProgressBar. inflate creates the layout detached
 * from any parent, adds it to the parent only when attachToParent is true, and passes the new root
 * to bind. bind looks up each descendant by id in a fixed order and throws NullPointerException
 * naming the first one it does not find. If every lookup succeeds, it casts the root and builds
 * the instance.
 */
package tibl.f.f.f.f.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tibl.sdk.feed.news.core.infostream.R$id;
import tibl.sdk.feed.news.core.infostream.R$layout;
import tibl.f.f.f.f.infostream.newscard.view.BottomLoadingView;

public final class PrireRaItemFootBinding implements ViewBinding {
  /**
   * Typed as BottomLoadingView, so getRoot hands callers that type without a cast.
   */
  @NonNull
  private final BottomLoadingView rootView;

  @NonNull
  public final TextView bottomLoadingFailed;

  @NonNull
  public final TextView bottomLoadingNoNet;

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
    // Produces a detached root with no parent layout params; the caller must add it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaItemFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; it is not attached at this step.
    View root = inflater.inflate(R$layout.smart_info_item_foot, parent, false);
    // Requires a non-null parent when true, since addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaItemFootBinding bind(@NonNull View rootView) {
    // On the first missing view its name is recorded and the block is left.
    int id;
    String missingId;
    missingId: {
      // Resource ids here are snake_case while the error strings are camelCase. For example, a
      // missing R$id.bottom_loading_failed produces "Missing required view with ID:
      // bottomLoadingFailed".
      id = R$id.bottom_loading_failed;
      TextView bottomLoadingFailed = rootView.findViewById(id);
      if (bottomLoadingFailed == null) {
        missingId = "bottomLoadingFailed";
        break missingId;
      }

      id = R$id.bottom_loading_no_net;
      TextView bottomLoadingNoNet = rootView.findViewById(id);
      if (bottomLoadingNoNet == null) {
        missingId = "bottomLoadingNoNet";
        break missingId;
      }

      id = R$id.bottom_loading_view;
      LinearLayout bottomLoadingView = rootView.findViewById(id);
      if (bottomLoadingView == null) {
        missingId = "bottomLoadingView";
        break missingId;
      }

      id = R$id.loading_text_view;
      TextView loadingTextView = rootView.findViewById(id);
      if (loadingTextView == null) {
        missingId = "loadingTextView";
        break missingId;
      }

      id = R$id.progress_bar_loading;
      ProgressBar progressBarLoading = rootView.findViewById(id);
      if (progressBarLoading == null) {
        missingId = "progressBarLoading";
        break missingId;
      }

      // Throws ClassCastException if rootView is not a BottomLoadingView, even after all five
      // lookups have passed.
      return new PrireRaItemFootBinding((BottomLoadingView) rootView, bottomLoadingFailed,
          bottomLoadingNoNet, bottomLoadingView, loadingTextView, progressBarLoading);
    }
    // Reached only by a break, so missingId is always set here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

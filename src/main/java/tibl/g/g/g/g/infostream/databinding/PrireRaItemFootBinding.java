/*
 * Holds typed references to the list-footer layout, whose root is a BottomLoadingView containing
 * failure, no-network and loading text views, a progress bar and an inner LinearLayout. Either
 * inflate overload builds the tree and forwards its root to bind. bind looks up all five children,
 * then casts the root and constructs the holder. Callers then work through the public final fields
 * and getRoot, which all stay fixed to that one tree for the life of the binding.
 */
package tibl.g.g.g.g.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;
import tibl.sdk.news.feed.core.infostream.newscard.view2.BottomLoadingView;

/**
 * A view binding class for the layout file {@code "smart_info_item_foot.xml"}.
 */
public final class PrireRaItemFootBinding implements ViewBinding {
  /**
   * The root itself is the BottomLoadingView, while the bottomLoadingView field is a separate
   * LinearLayout child, so the two are never the same object.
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

  /**
   * Equivalent to calling the three-argument form with a null parent and false, so no container is
   * involved and the result is detached.
   */
  @NonNull
  public static PrireRaItemFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaItemFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view manually keeps the returned root the
    // inflated view itself, not the parent; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R$layout.smart_info_item_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaItemFootBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by field name.
    int id;
    String missingId;
    missingId: {
      id = R$id.bottom_loading_failed;
      missingId = "bottomLoadingFailed";
      // findViewById searches the whole subtree under rootView, so nesting depth inside the footer
      // does not matter, only that the ID exists somewhere below.
      TextView bottomLoadingFailed = rootView.findViewById(id);
      if (bottomLoadingFailed == null) {
        break missingId;
      }

      id = R$id.bottom_loading_no_net;
      missingId = "bottomLoadingNoNet";
      TextView bottomLoadingNoNet = rootView.findViewById(id);
      if (bottomLoadingNoNet == null) {
        break missingId;
      }

      id = R$id.bottom_loading_view;
      missingId = "bottomLoadingView";
      LinearLayout bottomLoadingView = rootView.findViewById(id);
      if (bottomLoadingView == null) {
        break missingId;
      }

      id = R$id.loading_text_view;
      missingId = "loadingTextView";
      TextView loadingTextView = rootView.findViewById(id);
      if (loadingTextView == null) {
        break missingId;
      }

      id = R$id.progress_bar_loading;
      missingId = "progressBarLoading";
      ProgressBar progressBarLoading = rootView.findViewById(id);
      if (progressBarLoading == null) {
        break missingId;
      }

      // The cast happens only after every child was found, so a root of the wrong type surfaces as
      // ClassCastException even when all IDs are present.
      return new PrireRaItemFootBinding((BottomLoadingView) rootView, bottomLoadingFailed,
          bottomLoadingNoNet, bottomLoadingView, loadingTextView, progressBarLoading);
    }
    // The message carries the field name rather than the numeric ID; for example, a footer lacking
    // only the progress bar reports "progressBarLoading".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

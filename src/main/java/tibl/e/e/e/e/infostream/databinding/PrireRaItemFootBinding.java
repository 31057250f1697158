/*
 * Binds the list footer layout whose root is a BottomLoadingView, exposing two TextViews for
 * failure states, a loading text, a ProgressBar and their LinearLayout. The one-argument inflate
 * delegates to the three-argument form with no parent. That form inflates detached, adds the root
 * to the parent only on request, and passes it to bind. bind finds five views by resource ID and
 * throws, naming the first absent one, before any object is built.
 */
package tibl.e.e.e.e.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.R$layout;
import tibl.e.e.e.e.infostream.newscard.view.BottomLoadingView;

public final class PrireRaItemFootBinding implements ViewBinding {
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
    // With no parent, the root's own layout_width and layout_height attributes are not turned into
    // layout parameters, and nothing attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaItemFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R$layout.smart_info_item_foot, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is dereferenced only on
    // this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaItemFootBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up; the first missing one ends up in the error.
    String missingId;
    missingId: {
      // The error names the Java field, not the resource: if R$id.bottom_loading_failed is absent
      // the message ends in "bottomLoadingFailed".
      missingId = "bottomLoadingFailed";
      TextView bottomLoadingFailed = rootView.findViewById(R$id.bottom_loading_failed);
      if (bottomLoadingFailed == null) {
        break missingId;
      }

      missingId = "bottomLoadingNoNet";
      TextView bottomLoadingNoNet = rootView.findViewById(R$id.bottom_loading_no_net);
      if (bottomLoadingNoNet == null) {
        break missingId;
      }

      missingId = "bottomLoadingView";
      LinearLayout bottomLoadingView = rootView.findViewById(R$id.bottom_loading_view);
      if (bottomLoadingView == null) {
        break missingId;
      }

      missingId = "loadingTextView";
      TextView loadingTextView = rootView.findViewById(R$id.loading_text_view);
      if (loadingTextView == null) {
        break missingId;
      }

      missingId = "progressBarLoading";
      ProgressBar progressBarLoading = rootView.findViewById(R$id.progress_bar_loading);
      if (progressBarLoading == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a BottomLoadingView; any other view fails
      // here with ClassCastException, after all five lookups have passed.
      return new PrireRaItemFootBinding((BottomLoadingView) rootView, bottomLoadingFailed,
          bottomLoadingNoNet, bottomLoadingView, loadingTextView, progressBarLoading);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

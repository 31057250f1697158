/*
 * Binds the footer row of a list, whose root is a BottomLoadingView holding a loading container, a
 * progress bar and text views for loading, failure and no-network messages. inflate creates the
 * view tree from the footer layout and hands its root to bind. bind resolves each of the five
 * children by id before building the binding. Every field is set once in the private constructor
 * and never reassigned, so a binding stays tied to the single view tree it was made from.
 */
package ticl.c.c.c.c.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ticl.c.c.c.c.infostream.R;
import ticl.c.c.c.c.infostream.newscard.view.BottomLoadingView;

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
    // Inflating with no parent leaves the root detached, so the caller must add it to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaItemFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from parent. The actual add to parent is left to the step below.
    View root = inflater.inflate(R.layout.smart_info_item_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaItemFootBinding bind(@NonNull View rootView) {
    // Each id is checked in turn. The first lookup that returns null names the missing view and
    // jumps straight to the throw, skipping the remaining lookups.
    String missingId;
    missingId: {
      TextView bottomLoadingFailed = (TextView) rootView.findViewById(R.id.bottom_loading_failed);
      if (bottomLoadingFailed == null) {
        missingId = "bottomLoadingFailed";
        break missingId;
      }

      TextView bottomLoadingNoNet = (TextView) rootView.findViewById(R.id.bottom_loading_no_net);
      if (bottomLoadingNoNet == null) {
        missingId = "bottomLoadingNoNet";
        break missingId;
      }

      LinearLayout bottomLoadingView = (LinearLayout) rootView.findViewById(R.id.bottom_loading_view);
      if (bottomLoadingView == null) {
        missingId = "bottomLoadingView";
        break missingId;
      }

      TextView loadingTextView = (TextView) rootView.findViewById(R.id.loading_text_view);
      if (loadingTextView == null) {
        missingId = "loadingTextView";
        break missingId;
      }

      ProgressBar progressBarLoading = (ProgressBar) rootView.findViewById(R.id.progress_bar_loading);
      if (progressBarLoading == null) {
        missingId = "progressBarLoading";
        break missingId;
      }

      // The cast fails with a ClassCastException if the root is not a BottomLoadingView, which
      // ties this binding to its own layout.
      return new PrireRaItemFootBinding((BottomLoadingView) rootView, bottomLoadingFailed,
          bottomLoadingNoNet, bottomLoadingView, loadingTextView, progressBarLoading);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

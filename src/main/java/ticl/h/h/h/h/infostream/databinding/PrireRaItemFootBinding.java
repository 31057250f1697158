/*
 * Binds the smart_info_item_foot layout, whose root is a BottomLoadingView, to its progress bar,
 * loading text, container and two failure texts. Callers get it from inflate, which creates the
 * root detached and adds it to parent only when asked, or from bind on an existing root. bind
 * checks five views in a fixed order and throws naming the first absent one, so a binding with a
 * missing field never exists.
 */
package ticl.h.h.h.h.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ticl.sdk.lib.base.feed.infostream.R;
import ticl.h.h.h.h.infostream.newscard.view.BottomLoadingView;

public final class PrireRaItemFootBinding implements ViewBinding {
  /**
   * Typed as BottomLoadingView so getRoot gives callers the custom view without a cast.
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

  /**
   * Private; only bind calls it, after every view has been found.
   */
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaItemFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout parameters here; attachToParent decides separately
    // whether addView runs, and needs a non-null parent when true.
    View root = inflater.inflate(R.layout.smart_info_item_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaItemFootBinding bind(@NonNull View rootView) {
    // Records the name of the view being looked up so the exception can report it.
    String missingId;
    // Reported names are field names, not resource names: a missing R.id.bottom_loading_failed is
    // reported as bottomLoadingFailed.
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

      // The root cast follows all five lookups, so a wrong-type root with every child present
      // throws ClassCastException instead of the missing-view message.
      return new PrireRaItemFootBinding((BottomLoadingView) rootView, bottomLoadingFailed,
          bottomLoadingNoNet, bottomLoadingView, loadingTextView, progressBarLoading);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

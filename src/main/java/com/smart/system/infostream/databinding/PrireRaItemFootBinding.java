/*
 * Holds typed references to the five child views of the smart_info_item_foot layout, whose root is
 * a BottomLoadingView. Both inflate overloads end in bind, which looks up every child by ID once
 * and throws if any is absent. After that, callers read the public final fields and never call
 * findViewById again.
 */
package com.smart.system.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.smart.system.infostream.R;
import com.smart.system.infostream.newscard.view.BottomLoadingView;

public final class PrireRaItemFootBinding implements ViewBinding {
  /**
   * Typed as BottomLoadingView rather than View so getRoot can return the specific class; bind
   * casts the given view to it.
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
    // With no parent, the root gets no layout params from a container, so the caller must attach
    // it and size it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaItemFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only supplies layout params; attaching happens
    // separately below, which lets inflate return the layout's own root instead of the parent.
    View root = inflater.inflate(R.layout.smart_info_item_foot, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaItemFootBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported in the exception.
    int id;
    missingId: {
      id = R.id.bottom_loading_failed;
      TextView bottomLoadingFailed = rootView.findViewById(id);
      if (bottomLoadingFailed == null) {
        break missingId;
      }

      id = R.id.bottom_loading_no_net;
      TextView bottomLoadingNoNet = rootView.findViewById(id);
      if (bottomLoadingNoNet == null) {
        break missingId;
      }

      id = R.id.bottom_loading_view;
      LinearLayout bottomLoadingView = rootView.findViewById(id);
      if (bottomLoadingView == null) {
        break missingId;
      }

      id = R.id.loading_text_view;
      TextView loadingTextView = rootView.findViewById(id);
      if (loadingTextView == null) {
        break missingId;
      }

      id = R.id.progress_bar_loading;
      ProgressBar progressBarLoading = rootView.findViewById(id);
      if (progressBarLoading == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is handed a root whose class is not
      // BottomLoadingView.
      return new PrireRaItemFootBinding((BottomLoadingView) rootView, bottomLoadingFailed,
          bottomLoadingNoNet, bottomLoadingView, loadingTextView, progressBarLoading);
    }
    // id still holds the last ID tried; for example, if bottom_loading_no_net is absent, the block
    // breaks after the second lookup and that name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

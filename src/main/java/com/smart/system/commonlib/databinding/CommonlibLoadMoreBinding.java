/*
 * Binds the load-more footer, which needs a ProgressBar, its FrameLayout container and a message
 * TextView. inflate adds the layout's views directly into the given parent and binds against that
 * parent, so the parent is the root. The progress bar must be found for binding to succeed, but
 * only the container and the message text are kept as fields.
 */
package com.smart.system.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.system.commonlib.R;

public final class CommonlibLoadMoreBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Container around the progress bar; toggling this frame affects the bar together with anything
   * else inside it.
   */
  @NonNull
  public final FrameLayout progressBarCntr;

  @NonNull
  public final TextView tvMsg;

  private CommonlibLoadMoreBinding(@NonNull View rootView, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout progressBarCntr, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.progressBarCntr = progressBarCntr;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonlibLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A non-null parent is required because the layout is inflated into it and the parent becomes
    // the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.commonlib_load_more, parent);
    return bind(parent);
  }

  @NonNull
  public static CommonlibLoadMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This lookup only makes the progress bar's presence a precondition; its result goes to the
      // constructor, which does not keep it.
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarCntr;
      FrameLayout progressBarCntr = rootView.findViewById(id);
      if (progressBarCntr == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      // No cast is applied, so any View, such as the parent passed in by inflate, is accepted as
      // root.
      return new CommonlibLoadMoreBinding(rootView, progressBar, progressBarCntr, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

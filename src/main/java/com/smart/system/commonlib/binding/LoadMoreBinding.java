/*
 * Binds the load-more layout's progress bar and message text. inflate adds the layout's views into
 * the given parent and binds against that parent, which then serves as the root; bind fails with
 * NullPointerException naming the first view it cannot find.
 */
package com.smart.system.commonlib.binding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.smart.system.commonlib.R;

public final class LoadMoreBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvMsg;

  private LoadMoreBinding(@NonNull View rootView, @NonNull ProgressBar progressBar,
      @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is inflated straight into parent, so a null parent is refused up front with an
    // exception naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching inflate returns the parent, not a new root, so bind is given parent directly and
    // the views are found as its descendants.
    inflater.inflate(R.layout.commonlib_load_more, parent);
    return bind(parent);
  }

  @NonNull
  public static LoadMoreBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it identifies which required view was missing
    // for the message built below.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      return new LoadMoreBinding(rootView, progressBar, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

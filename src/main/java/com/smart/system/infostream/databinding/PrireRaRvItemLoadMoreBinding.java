/*
 * Binds the two views of the smart_info_rv_item_load_more layout, a progress bar and a message
 * text, to an existing container. Unlike a row that is built on its own, inflate adds the layout's
 * content straight into the given parent and then binds that parent. As a result, getRoot returns
 * the caller's container rather than a new view. bind searches from whatever view it is given and
 * throws, naming the missing resource, if either child is absent.
 */
package com.smart.system.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.smart.system.infostream.R;

public final class PrireRaRvItemLoadMoreBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvMsg;

  private PrireRaRvItemLoadMoreBinding(@NonNull View rootView, @NonNull ProgressBar progressBar,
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
  public static PrireRaRvItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is inflated into parent and parent then becomes the binding's root, so inflation
    // cannot proceed without it. A null parent is rejected with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so the lookups in bind,
    // which start from parent, can find the new children.
    inflater.inflate(R.layout.smart_info_rv_item_load_more, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaRvItemLoadMoreBinding bind(@NonNull View rootView) {
    // Holds the id of the last looked-up view so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = (TextView) rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      // Unlike the other row bindings, the root is stored as a plain View without a cast, so any
      // view that contains both ids can be bound.
      return new PrireRaRvItemLoadMoreBinding(rootView, progressBar, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

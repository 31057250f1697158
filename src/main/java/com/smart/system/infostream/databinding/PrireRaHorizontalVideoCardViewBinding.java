/*
 * Binds a horizontal video card whose views are inflated directly into a caller's parent. That
 * parent becomes the root. inflate requires a parent, adds the layout's views to it and binds the
 * parent. bind finds the horizontal recycler and the over-scroll layout and throws if either is
 * absent.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.ui.newscard.videocard.HorizontalRecyclerView;
import com.smart.system.infostream.ui.newscard.videocard.OverScrollLayout;

import java.util.Objects;

public final class PrireRaHorizontalVideoCardViewBinding implements ViewBinding {
  /**
   * This holds the parent given to inflate, not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final HorizontalRecyclerView recyclerView;

  @NonNull
  public final OverScrollLayout scrollLayout;

  private PrireRaHorizontalVideoCardViewBinding(@NonNull View rootView,
      @NonNull HorizontalRecyclerView recyclerView, @NonNull OverScrollLayout scrollLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.scrollLayout = scrollLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaHorizontalVideoCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws NullPointerException with the message "parent" before inflation.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.smart_info_horizontal_video_card_view, parent);
    // The lookups cover the parent's entire subtree, including any children it had before this
    // call.
    return bind(parent);
  }

  @NonNull
  public static PrireRaHorizontalVideoCardViewBinding bind(@NonNull View rootView) {
    int id;
    // recyclerView is checked before scrollLayout, so if both are missing, the error names
    // recyclerView.
    missingId: {
      id = R.id.recyclerView;
      HorizontalRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollLayout;
      OverScrollLayout scrollLayout = rootView.findViewById(id);
      if (scrollLayout == null) {
        break missingId;
      }

      return new PrireRaHorizontalVideoCardViewBinding(rootView, recyclerView, scrollLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

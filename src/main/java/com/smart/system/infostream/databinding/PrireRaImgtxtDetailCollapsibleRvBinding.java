/*
 * Binds a layout made of a single RecyclerView that serves as both the root and the rvCollapsible
 * field. There is no child lookup, so bind only rejects a null view and casts the given view.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

public final class PrireRaImgtxtDetailCollapsibleRvBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * This is the same object as the root returned by getRoot, because bind assigns the one cast
   * view to both.
   */
  @NonNull
  public final RecyclerView rvCollapsible;

  private PrireRaImgtxtDetailCollapsibleRvBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvCollapsible) {
    this.rootView = rootView;
    this.rvCollapsible = rvCollapsible;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaImgtxtDetailCollapsibleRvBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaImgtxtDetailCollapsibleRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached. When attachToParent is true it is added to parent here, so
    // parent must not be null in that case.
    View root = inflater.inflate(R.layout.smart_info_imgtxt_detail_collapsible_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaImgtxtDetailCollapsibleRvBinding bind(@NonNull View rootView) {
    // The null check gives a named NullPointerException before the cast. A view that is not a
    // RecyclerView fails the cast with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView rvCollapsible = (RecyclerView) rootView;

    return new PrireRaImgtxtDetailCollapsibleRvBinding((RecyclerView) rootView, rvCollapsible);
  }
}

/*
 * Binds the smart_info_activity_custom_detail layout, whose SwipeBackLayout root holds a back view
 * and a FrameLayout content area. bind finds the two children by id. It then returns a binding
 * whose rootView and swipeBackLayout both refer to the root, or throws a NullPointerException
 * naming the first missing id.
 */
package com.smart.system.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.smart.system.infostream.R;
import com.smart.system.infostream.widget.SwipeBackLayout;

public final class PrireRaActivityCustomDetailBinding implements ViewBinding {
  @NonNull
  private final SwipeBackLayout rootView;

  /**
   * Typed as plain View, so a view of any type with this id satisfies bind.
   */
  @NonNull
  public final View btnBack;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final SwipeBackLayout swipeBackLayout;

  private PrireRaActivityCustomDetailBinding(@NonNull SwipeBackLayout rootView,
      @NonNull View btnBack, @NonNull FrameLayout contentView,
      @NonNull SwipeBackLayout swipeBackLayout) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.contentView = contentView;
    this.swipeBackLayout = swipeBackLayout;
  }

  @Override
  @NonNull
  public SwipeBackLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaActivityCustomDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityCustomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and attaching is done by addView, which throws
    // NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.smart_info_activity_custom_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityCustomDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it still holds the id that was not
    // found.
    missingId: {
      id = R.id.btnBack;
      View btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.contentView;
      FrameLayout contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a SwipeBackLayout; the same object
      // is also passed as the binding's root.
      SwipeBackLayout swipeBackLayout = (SwipeBackLayout) rootView;

      return new PrireRaActivityCustomDetailBinding((SwipeBackLayout) rootView, btnBack,
          contentView, swipeBackLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

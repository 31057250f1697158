/*
 * Binds a layout whose root is a SwipeBackLayout containing a back-button view and a FrameLayout
 * for content. inflate inflates the layout detached, adds the root to parent only when asked, then
 * calls bind. bind looks up the two children in order and throws naming the first missing id. The
 * root is cast rather than looked up by id, so bind throws ClassCastException for any other view
 * type.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.smart.system.infostream.widget.SwipeBackLayout;
import com.smart.system.webview.R;

public final class SwipeBackBinding implements ViewBinding {
  @NonNull
  private final SwipeBackLayout rootView;

  @NonNull
  public final View backButton;

  @NonNull
  public final FrameLayout contentLayout;

  /**
   * The last parameter is the same object as rootView, and only rootView is stored.
   */
  private SwipeBackBinding(@NonNull SwipeBackLayout rootView, @NonNull View backButton,
      @NonNull FrameLayout contentLayout, @NonNull SwipeBackLayout swipeBackLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public SwipeBackLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.swipe_back_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeBackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The back button is typed only as View, so any view type carrying this id is accepted.
      id = R.id.btnBack;
      View backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      FrameLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // Using the root itself avoids any id lookup for the swipe layout, but both casts require
      // the root to be a SwipeBackLayout.
      SwipeBackLayout swipeBackLayout = (SwipeBackLayout) rootView;

      return new SwipeBackBinding((SwipeBackLayout) rootView, backButton, contentLayout,
          swipeBackLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

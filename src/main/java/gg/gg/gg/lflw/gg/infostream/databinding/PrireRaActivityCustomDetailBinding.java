/*
 * Binds the smart_info_activity_custom_detail layout, whose top view is a SwipeBackLayout holding
 * a back control and a FrameLayout content area. Either inflate path ends in bind, which resolves
 * the three child IDs in order and returns an instance whose fields are all non-null.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.widget.SwipeBackLayout;

public final class PrireRaActivityCustomDetailBinding implements ViewBinding {
  @NonNull
  private final SwipeBackLayout rootView;

  /**
   * Typed only as View, so any view class may carry the btnBack ID.
   */
  @NonNull
  public final View btnBack;

  @NonNull
  public final FrameLayout contentView;

  /**
   * Looked up by ID like the others; since findViewById matches the view it is called on, this is
   * the same object as the top view when the top SwipeBackLayout has that ID.
   */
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
    View root = inflater.inflate(R.layout.smart_info_activity_custom_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityCustomDetailBinding bind(@NonNull View rootView) {
    // Fails with the name of the first required view that is not found.
    String missingId;
    missingId: {
      missingId = "btnBack";
      // Lookups run in field order, so with both btnBack and contentView absent the exception
      // names btnBack.
      View btnBack = rootView.findViewById(R.id.btnBack);
      if (btnBack == null) {
        break missingId;
      }

      missingId = "contentView";
      FrameLayout contentView = rootView.findViewById(R.id.contentView);
      if (contentView == null) {
        break missingId;
      }

      missingId = "swipeBackLayout";
      SwipeBackLayout swipeBackLayout = rootView.findViewById(R.id.swipeBackLayout);
      if (swipeBackLayout == null) {
        break missingId;
      }

      // Casting to SwipeBackLayout means bind accepts only a view of that class as the top view.
      return new PrireRaActivityCustomDetailBinding((SwipeBackLayout) rootView, btnBack,
          contentView, swipeBackLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

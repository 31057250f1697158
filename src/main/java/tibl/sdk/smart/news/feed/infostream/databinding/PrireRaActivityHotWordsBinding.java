/*
 * Gives typed access to the views of the hot words screen, built from
 * R$layout.smart_info_activity_hot_words. inflate produces the view tree and bind checks five
 * child ids in order: actionBar, btnBack, ivTitle, rootView and swipeBackLayout. A missing id
 * throws at the first gap; otherwise the views are stored in final fields. getRoot returns the
 * bound view, which must be a SwipeBackLayout.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import tibl.d.d.d.d.infostream.R$id;
import tibl.d.d.d.d.infostream.R$layout;
import tibl.d.d.d.d.infostream.widget.SwipeBackLayout;

public final class PrireRaActivityHotWordsBinding implements ViewBinding {
  /**
   * This is the view passed to bind, as opposed to the public rootView field, which is the
   * LinearLayout under the child id rootView.
   */
  @NonNull
  private final SwipeBackLayout rootView_;

  @NonNull
  public final FrameLayout actionBar;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwipeBackLayout swipeBackLayout;

  private PrireRaActivityHotWordsBinding(@NonNull SwipeBackLayout rootView_,
      @NonNull FrameLayout actionBar, @NonNull ImageButton btnBack, @NonNull ImageView ivTitle,
      @NonNull LinearLayout rootView, @NonNull SwipeBackLayout swipeBackLayout) {
    this.rootView_ = rootView_;
    this.actionBar = actionBar;
    this.btnBack = btnBack;
    this.ivTitle = ivTitle;
    this.rootView = rootView;
    this.swipeBackLayout = swipeBackLayout;
  }

  @Override
  @NonNull
  public SwipeBackLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static PrireRaActivityHotWordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached and no container-derived layout params
    // are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityHotWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is this layout's root and not parent. A
    // non-null parent only contributes layout params.
    View root = inflater.inflate(R$layout.smart_info_activity_hot_words, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or a NullPointerException is
      // thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityHotWordsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the throw at the end names the earliest id, in the order listed,
    // that was not found.
    String missingId;
    missingId: {
      missingId = "actionBar";
      FrameLayout actionBar = (FrameLayout) rootView.findViewById(R$id.actionBar);
      if (actionBar == null) {
        break missingId;
      }

      missingId = "btnBack";
      ImageButton btnBack = (ImageButton) rootView.findViewById(R$id.btnBack);
      if (btnBack == null) {
        break missingId;
      }

      missingId = "ivTitle";
      ImageView ivTitle = (ImageView) rootView.findViewById(R$id.ivTitle);
      if (ivTitle == null) {
        break missingId;
      }

      missingId = "rootView";
      // This local is the child with id rootView and fills the public rootView field. The outer
      // parameter becomes the private rootView_ field.
      LinearLayout rootView_ = (LinearLayout) rootView.findViewById(R$id.rootView);
      if (rootView_ == null) {
        break missingId;
      }

      missingId = "swipeBackLayout";
      SwipeBackLayout swipeBackLayout = (SwipeBackLayout) rootView.findViewById(R$id.swipeBackLayout);
      if (swipeBackLayout == null) {
        break missingId;
      }

      // This is reached only with all five views present. The cast requires the outer view to be a
      // SwipeBackLayout.
      return new PrireRaActivityHotWordsBinding((SwipeBackLayout) rootView, actionBar, btnBack,
          ivTitle, rootView_, swipeBackLayout);
    }
    // This is reached only by break, with missingId naming the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

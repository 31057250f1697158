/*
 * Binds the recommended channel screen layout to typed references for five required children under
 * a SwipeBackLayout top view. inflate builds the tree from
 * R.layout.smart_info_activity_recommend_channel, adds it to a parent when asked, and hands the
 * top view to bind. bind looks up each child by id in a fixed order and either returns an instance
 * with every field set or throws a NullPointerException naming the first absent id.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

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

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.widget.SwipeBackLayout;

public final class PrireRaActivityRecommendChannelBinding implements ViewBinding {
  @NonNull
  private final SwipeBackLayout root;

  @NonNull
  public final FrameLayout actionBar;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageView ivTitle;

  /**
   * Found by the id rootView as a LinearLayout; root, not this field, is the top view that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwipeBackLayout swipeBackLayout;

  private PrireRaActivityRecommendChannelBinding(@NonNull SwipeBackLayout root,
      @NonNull FrameLayout actionBar, @NonNull ImageButton btnBack, @NonNull ImageView ivTitle,
      @NonNull LinearLayout rootView, @NonNull SwipeBackLayout swipeBackLayout) {
    this.root = root;
    this.actionBar = actionBar;
    this.btnBack = btnBack;
    this.ivTitle = ivTitle;
    this.rootView = rootView;
    this.swipeBackLayout = swipeBackLayout;
  }

  @Override
  @NonNull
  public SwipeBackLayout getRoot() {
    return root;
  }

  @NonNull
  public static PrireRaActivityRecommendChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityRecommendChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the top view without attaching
    // it; attaching is left to addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.smart_info_activity_recommend_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityRecommendChannelBinding bind(@NonNull View rootView) {
    // Name of the first required view that is not found
    String missingId;
    // Each step sets missingId before its lookup and breaks to the throw below on null. For
    // example, if rootView is absent, the three earlier lookups succeeded, the message ends in
    // rootView, and swipeBackLayout is never looked up.
    missingId: {
      missingId = "actionBar";
      FrameLayout actionBar = rootView.findViewById(R.id.actionBar);
      if (actionBar == null) {
        break missingId;
      }

      missingId = "btnBack";
      ImageButton btnBack = rootView.findViewById(R.id.btnBack);
      if (btnBack == null) {
        break missingId;
      }

      missingId = "ivTitle";
      ImageView ivTitle = rootView.findViewById(R.id.ivTitle);
      if (ivTitle == null) {
        break missingId;
      }

      missingId = "rootView";
      LinearLayout rootView_ = rootView.findViewById(R.id.rootView);
      if (rootView_ == null) {
        break missingId;
      }

      missingId = "swipeBackLayout";
      SwipeBackLayout swipeBackLayout = rootView.findViewById(R.id.swipeBackLayout);
      if (swipeBackLayout == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast fails with ClassCastException if the
      // layout's top view is not a SwipeBackLayout.
      return new PrireRaActivityRecommendChannelBinding((SwipeBackLayout) rootView, actionBar,
          btnBack, ivTitle, rootView_, swipeBackLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the recommended channel screen, built from
 * R$layout.smart_info_activity_recommend_channel. It checks the same five ids and types as
 * PrireRaActivityHotWordsBinding, in the same order, and differs only in the layout it inflates.
 * bind fails at the first missing id; otherwise it stores the views in final fields. getRoot
 * returns the bound view cast to SwipeBackLayout.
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

public final class PrireRaActivityRecommendChannelBinding implements ViewBinding {
  /**
   * This is the outer view passed to bind, not the public rootView field, which holds the
   * LinearLayout found under the id rootView.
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

  private PrireRaActivityRecommendChannelBinding(@NonNull SwipeBackLayout rootView_,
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
  public static PrireRaActivityRecommendChannelBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the view detached and skips container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityRecommendChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is the layout root. Attaching to
    // parent is handled by the next step.
    View root = inflater.inflate(R$layout.smart_info_activity_recommend_channel, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityRecommendChannelBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the exception reports the first id, in order from actionBar
    // to swipeBackLayout, whose view was not found.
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
      // The local rootView_ is the child with id rootView and goes into the public rootView field.
      // The parameter rootView goes into the private rootView_ field.
      LinearLayout rootView_ = (LinearLayout) rootView.findViewById(R$id.rootView);
      if (rootView_ == null) {
        break missingId;
      }

      missingId = "swipeBackLayout";
      SwipeBackLayout swipeBackLayout = (SwipeBackLayout) rootView.findViewById(R$id.swipeBackLayout);
      if (swipeBackLayout == null) {
        break missingId;
      }

      // This is reached only once all five lookups returned views. The outer view must be a
      // SwipeBackLayout, or the cast throws.
      return new PrireRaActivityRecommendChannelBinding((SwipeBackLayout) rootView, actionBar,
          btnBack, ivTitle, rootView_, swipeBackLayout);
    }
    // This runs only after a break, with missingId holding the id that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

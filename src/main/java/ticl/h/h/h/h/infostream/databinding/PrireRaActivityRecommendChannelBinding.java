/*
 * Binds the recommend-channel layout, which has the same five child views and root type as the
 * hot-words binding but is inflated from its own layout resource. inflate creates the tree and
 * bind finds each child by ID in a fixed order. The private constructor stores the views only
 * after every lookup has returned one, so no field of a returned binding is null.
 */
package ticl.h.h.h.h.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ticl.sdk.lib.base.feed.infostream.R$id;
import ticl.sdk.lib.base.feed.infostream.R$layout;
import ticl.sdk.lib.base.feed.infostream.widget.SwipeBackLayout;

public final class PrireRaActivityRecommendChannelBinding implements ViewBinding {
  /**
   * The view handed to bind; getRoot returns it, and callers attach this one, not rootView, to a
   * window or parent.
   */
  @NonNull
  private final SwipeBackLayout root;

  @NonNull
  public final FrameLayout actionBar;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageView ivTitle;

  /**
   * Found under the rootView ID inside the tree; kept apart from root.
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
    // Shortcut for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityRecommendChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs layout params only; the manual add below runs when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R$layout.smart_info_activity_recommend_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityRecommendChannelBinding bind(@NonNull View rootView) {
    // Name of the view currently looked up, reported when it is missing.
    String missingId;
    // A failed lookup breaks to the throw with missingId holding that view's name. For example, if
    // swipeBackLayout is the only absent ID, all four earlier lookups run and the message ends in
    // "swipeBackLayout".
    missingId: {
      missingId = "actionBar";
      FrameLayout actionBar = rootView.findViewById(R$id.actionBar);
      if (actionBar == null) {
        break missingId;
      }

      missingId = "btnBack";
      ImageButton btnBack = rootView.findViewById(R$id.btnBack);
      if (btnBack == null) {
        break missingId;
      }

      missingId = "ivTitle";
      ImageView ivTitle = rootView.findViewById(R$id.ivTitle);
      if (ivTitle == null) {
        break missingId;
      }

      missingId = "rootView";
      LinearLayout rootView0 = rootView.findViewById(R$id.rootView);
      if (rootView0 == null) {
        break missingId;
      }

      missingId = "swipeBackLayout";
      SwipeBackLayout swipeBackLayout = rootView.findViewById(R$id.swipeBackLayout);
      if (swipeBackLayout == null) {
        break missingId;
      }

      // Reached only with all five views found; the top view must be a SwipeBackLayout or the cast
      // fails.
      return new PrireRaActivityRecommendChannelBinding((SwipeBackLayout) rootView, actionBar,
          btnBack, ivTitle, rootView0, swipeBackLayout);
    }
    // Signals an absent ID as a NullPointerException carrying the view name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the hot-words layout: a SwipeBackLayout top view with an action bar, back button, title
 * image and LinearLayout container, all held as final fields. The inflate methods build the tree
 * and delegate to bind. bind finds the five IDs in turn and either builds the binding or throws,
 * naming the first one it could not find.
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

public final class PrireRaActivityHotWordsBinding implements ViewBinding {
  /**
   * The view passed to bind, returned unchanged by getRoot.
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
   * The child found under the rootView ID; a separate reference from root unless the top view
   * itself carries that ID.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwipeBackLayout swipeBackLayout;

  private PrireRaActivityHotWordsBinding(@NonNull SwipeBackLayout root,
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
  public static PrireRaActivityHotWordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityHotWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; the add happens below only when requested, and requesting it
    // with a null parent fails at addView.
    View root = inflater.inflate(R$layout.smart_info_activity_hot_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityHotWordsBinding bind(@NonNull View rootView) {
    // Name of the view currently looked up, reported when it is missing.
    String missingId;
    // Each null result breaks out to the throw with missingId set to that name. For example, a
    // layout lacking ivTitle fails after actionBar and btnBack succeed, and rootView and
    // swipeBackLayout are never searched.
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

      // The cast needs the top view to be a SwipeBackLayout; any other root type raises
      // ClassCastException.
      return new PrireRaActivityHotWordsBinding((SwipeBackLayout) rootView, actionBar, btnBack,
          ivTitle, rootView0, swipeBackLayout);
    }
    // Reports the first missing view only, since the lookups stop there.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

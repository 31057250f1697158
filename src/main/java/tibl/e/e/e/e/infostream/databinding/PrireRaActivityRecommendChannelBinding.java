/*
 * Binds the recommend-channel layout to typed fields. It has the same five children, lookup order
 * and failure behaviour as PrireRaActivityHotWordsBinding but inflates a different layout
 * resource. bind resolves each child by ID and throws NullPointerException naming the first
 * missing one. getRoot returns the top view, which must be a SwipeBackLayout.
 */
package tibl.e.e.e.e.infostream.databinding;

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

import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.R$layout;
import tibl.e.e.e.e.infostream.widget.SwipeBackLayout;

public final class PrireRaActivityRecommendChannelBinding implements ViewBinding {
  /**
   * Top view of the bound tree, returned by getRoot; not the same field as the public rootView.
   */
  @NonNull
  private final SwipeBackLayout rootView_;

  @NonNull
  public final FrameLayout actionBar;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageView ivTitle;

  /**
   * View found under the ID rootView. It is the top view only if that view carries this ID.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwipeBackLayout swipeBackLayout;

  /**
   * Reached only from bind, once every lookup has returned a non-null view.
   */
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
  public static PrireRaActivityRecommendChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityRecommendChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attachment happens separately below, so the parent only
    // affects layout parameters otherwise.
    View root = inflater.inflate(R$layout.smart_info_activity_recommend_channel, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException, so callers passing true must supply a
      // container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityRecommendChannelBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported when it is missing.
    String missingId;
    // missingId is set before each search, so breaking out on the first null leaves it naming that
    // view. Example: if actionBar and btnBack are found but ivTitle is not, the exception ends in
    // ivTitle.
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
      LinearLayout rootView_ = rootView.findViewById(R$id.rootView);
      if (rootView_ == null) {
        break missingId;
      }

      missingId = "swipeBackLayout";
      SwipeBackLayout swipeBackLayout = rootView.findViewById(R$id.swipeBackLayout);
      if (swipeBackLayout == null) {
        break missingId;
      }

      // The cast fails with ClassCastException for any top view that is not a SwipeBackLayout.
      return new PrireRaActivityRecommendChannelBinding((SwipeBackLayout) rootView, actionBar,
          btnBack, ivTitle, rootView_, swipeBackLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

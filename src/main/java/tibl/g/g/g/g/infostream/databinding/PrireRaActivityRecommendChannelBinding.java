/*
 * Inflates the recommend-channel layout and binds its five required child views into an immutable
 * holder whose fields match those of the hot-words binding. inflate builds the tree and passes it
 * to bind. bind checks actionBar, btnBack, ivTitle, rootView and swipeBackLayout in that order,
 * stopping at the first absent one with a NullPointerException that names it. getRoot returns the
 * view bind received, cast to SwipeBackLayout.
 */
package tibl.g.g.g.g.infostream.databinding;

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

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;
import tibl.g.g.g.g.infostream.widget.SwipeBackLayout;

public final class PrireRaActivityRecommendChannelBinding implements ViewBinding {
  /**
   * Top view of the layout, exposed only through getRoot.
   */
  @NonNull
  private final SwipeBackLayout root;

  @NonNull
  public final FrameLayout actionBar;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by ID; may be the root object itself when the top element carries the swipeBackLayout
   * ID, since findViewById also checks the view it is called on.
   */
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
    // With no parent, the layout params declared on the resource's root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityRecommendChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes attach false so the method can return a binding around the inflated root;
    // attaching happens afterwards and then requires a non-null parent.
    View root = inflater.inflate(R$layout.smart_info_activity_recommend_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityRecommendChannelBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // A labelled block takes the place of nested ifs: any failed lookup breaks straight to the
    // throw and skips the later lookups.
    missingId: {
      id = R$id.actionBar;
      missingId = "actionBar";
      FrameLayout actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R$id.btnBack;
      missingId = "btnBack";
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R$id.ivTitle;
      missingId = "ivTitle";
      ImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R$id.rootView;
      missingId = "rootView";
      LinearLayout rootView_ = rootView.findViewById(id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R$id.swipeBackLayout;
      missingId = "swipeBackLayout";
      SwipeBackLayout swipeBackLayout = rootView.findViewById(id);
      if (swipeBackLayout == null) {
        break missingId;
      }

      return new PrireRaActivityRecommendChannelBinding((SwipeBackLayout) rootView, actionBar,
          btnBack, ivTitle, rootView_, swipeBackLayout);
    }
    // Example: with ivTitle absent, actionBar and btnBack are found, then this throws with the
    // message Missing required view with ID: ivTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

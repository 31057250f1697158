/*
 * Inflates the hot-words layout and binds five required child views into an immutable holder: an
 * action bar, a back button, a title image, an inner LinearLayout and a SwipeBackLayout. bind
 * looks each one up by ID in order and throws a NullPointerException naming the first ID not
 * found. getRoot returns the view given to bind, cast to SwipeBackLayout.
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

public final class PrireRaActivityHotWordsBinding implements ViewBinding {
  /**
   * Kept private; callers reach the top-level view only through getRoot.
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
   * Inner view found by the rootView ID, distinct from root unless the top element itself carries
   * that ID.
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
    // Equivalent to the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityHotWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; a true attachToParent adds the view to parent by hand, so
    // parent must then be non-null.
    View root = inflater.inflate(R$layout.smart_info_activity_hot_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityHotWordsBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // missingId always names the lookup in progress, so the break hands the right name to the
    // exception.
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

      // Example: a layout whose top element is a plain FrameLayout passes all five lookups yet
      // fails this cast with a ClassCastException.
      return new PrireRaActivityHotWordsBinding((SwipeBackLayout) rootView, actionBar, btnBack,
          ivTitle, rootView_, swipeBackLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

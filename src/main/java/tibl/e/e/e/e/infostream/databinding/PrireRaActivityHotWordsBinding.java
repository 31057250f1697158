/*
 * Binds the hot-words layout to typed fields. inflate builds its tree and passes the top view to
 * bind, which requires five descendants found by ID in a fixed order and throws
 * NullPointerException naming the first one missing. On success the private constructor keeps them
 * all, and getRoot returns the top view, which must be a SwipeBackLayout.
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

public final class PrireRaActivityHotWordsBinding implements ViewBinding {
  /**
   * Top view of the bound tree; getRoot returns this, not the public rootView field.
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
   * The LinearLayout found under the ID rootView, a separate object from rootView_ unless the top
   * view carries that ID.
   */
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityHotWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the step below decides attachment. A given parent still
    // shapes the root's layout parameters.
    View root = inflater.inflate(R$layout.smart_info_activity_hot_words, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; a null one throws NullPointerException when attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityHotWordsBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported when it is missing.
    String missingId;
    // Lookups stop at the first null, and missingId keeps the name assigned just before it. A tree
    // lacking ivTitle therefore reports ivTitle and never searches rootView or swipeBackLayout.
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

      // Throws ClassCastException when the view given to bind is not a SwipeBackLayout.
      return new PrireRaActivityHotWordsBinding((SwipeBackLayout) rootView, actionBar, btnBack,
          ivTitle, rootView_, swipeBackLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

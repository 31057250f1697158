/*
 * Binds the hot-words screen layout, whose root is a SwipeBackLayout, to typed fields. inflate
 * builds the tree and passes its root to bind, which looks up four children by id, throws on the
 * first one missing, and only then casts the root. The public rootView field is an inner
 * LinearLayout found by its own id, while getRoot and swipeBackLayout both return the outer root.
 */
package com.smart.system.infostream.databinding;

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

import com.smart.system.infostream.R;
import com.smart.system.infostream.widget.SwipeBackLayout;

public final class PrireRaActivityHotWordsBinding implements ViewBinding {
  @NonNull
  private final SwipeBackLayout rootView_;

  @NonNull
  public final FrameLayout actionBar;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageView ivTitle;

  /**
   * An inner LinearLayout with id rootView, not the root of the tree.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The same object that getRoot returns.
   */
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
    // parent only lends layout params here; attachment happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.smart_info_activity_hot_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityHotWordsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the shared error path below.
    int id;
    // id keeps the last id looked up, which the error path turns into a resource name.
    missingId: {
      id = R.id.actionBar;
      FrameLayout actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.rootView;
      // The local name differs from the rootView parameter; it holds the inner LinearLayout that
      // becomes the public rootView field.
      LinearLayout rootView_ = rootView.findViewById(id);
      if (rootView_ == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a root that is not a SwipeBackLayout
      // throws ClassCastException instead of the missing-view error.
      SwipeBackLayout swipeBackLayout = (SwipeBackLayout) rootView;

      return new PrireRaActivityHotWordsBinding(swipeBackLayout, actionBar, btnBack,
          ivTitle, rootView_, swipeBackLayout);
    }
    // For example, when btnBack is absent, actionBar is found, id is R.id.btnBack, and the message
    // ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the history layout, whose root is a SwipeBackLayout, to typed references for seven child
 * views: a FrameLayout, two ImageButtons, a NewsCardPagerErrorView, a PrireRaRecyclerView, a
 * RelativeLayout and a SwipeBackLayout. inflate() creates the tree and can attach it to a parent,
 * then passes the root to bind(). bind() finds each child by ID and keeps them in final fields. A
 * missing child ends binding with a NullPointerException naming the first absent view.
 */
package tibl.f.f.f.f.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tibl.sdk.feed.news.core.infostream.R;
import tibl.f.f.f.f.infostream.newscard.view.PrireRaRecyclerView;
import tibl.f.f.f.f.infostream.widget.NewsCardPagerErrorView;
import tibl.f.f.f.f.infostream.widget.SwipeBackLayout;

public final class PrireRaActivityHistoryBinding implements ViewBinding {
  /**
   * The root given to bind(), returned by getRoot(). The public swipeBackLayout field comes from a
   * separate lookup by ID and need not be the same view.
   */
  @NonNull
  private final SwipeBackLayout rootView_;

  @NonNull
  public final FrameLayout actionBar;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final NewsCardPagerErrorView errorPage;

  @NonNull
  public final PrireRaRecyclerView recyclerView;

  /**
   * A RelativeLayout found under the ID rootView somewhere in the tree, not the tree's root; that
   * is rootView_.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SwipeBackLayout swipeBackLayout;

  /**
   * Only bind() calls this, so every field is non-null once an instance exists.
   */
  private PrireRaActivityHistoryBinding(@NonNull SwipeBackLayout rootView_,
      @NonNull FrameLayout actionBar, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnDelete, @NonNull NewsCardPagerErrorView errorPage,
      @NonNull PrireRaRecyclerView recyclerView, @NonNull RelativeLayout rootView,
      @NonNull SwipeBackLayout swipeBackLayout) {
    this.rootView_ = rootView_;
    this.actionBar = actionBar;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.errorPage = errorPage;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.swipeBackLayout = swipeBackLayout;
  }

  @Override
  @NonNull
  public SwipeBackLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static PrireRaActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root keeps no container LayoutParams until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since parent.addView runs on it.
   */
  @NonNull
  public static PrireRaActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is always the layout's root, which is what bind()
    // must receive.
    View root = inflater.inflate(R.layout.smart_info_activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order. For example, with btnDelete and errorPage both absent, the error
   * names btnDelete. A view of the wrong class under one of these IDs fails its cast with
   * ClassCastException.
   */
  @NonNull
  public static PrireRaActivityHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first so a missing view can be reported.
    String missingName;
    // Any null result breaks out of this block to the throw, with missingName holding the failed
    // view's name.
    missingId: {
      missingName = "actionBar";
      FrameLayout actionBar = (FrameLayout) rootView.findViewById(R.id.actionBar);
      if (actionBar == null) {
        break missingId;
      }

      missingName = "btnBack";
      ImageButton btnBack = (ImageButton) rootView.findViewById(R.id.btnBack);
      if (btnBack == null) {
        break missingId;
      }

      missingName = "btnDelete";
      ImageButton btnDelete = (ImageButton) rootView.findViewById(R.id.btnDelete);
      if (btnDelete == null) {
        break missingId;
      }

      missingName = "errorPage";
      NewsCardPagerErrorView errorPage = (NewsCardPagerErrorView) rootView.findViewById(R.id.errorPage);
      if (errorPage == null) {
        break missingId;
      }

      missingName = "recyclerView";
      PrireRaRecyclerView recyclerView = (PrireRaRecyclerView) rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      missingName = "rootView";
      RelativeLayout rootView_ = (RelativeLayout) rootView.findViewById(R.id.rootView);
      if (rootView_ == null) {
        break missingId;
      }

      missingName = "swipeBackLayout";
      SwipeBackLayout swipeBackLayout = (SwipeBackLayout) rootView.findViewById(R.id.swipeBackLayout);
      if (swipeBackLayout == null) {
        break missingId;
      }

      // Reached once all seven views are found. The root must be a SwipeBackLayout, or this cast
      // throws.
      return new PrireRaActivityHistoryBinding((SwipeBackLayout) rootView, actionBar, btnBack,
          btnDelete, errorPage, recyclerView, rootView_, swipeBackLayout);
    }
    // Produces, for example, "Missing required view with ID: recyclerView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}

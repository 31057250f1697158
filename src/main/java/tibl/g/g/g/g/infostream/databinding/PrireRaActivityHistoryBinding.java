/*
 * Inflates the history-screen layout and collects seven required child views into an immutable
 * holder: an action bar with back and delete buttons, an error page, a list, an inner layout and a
 * SwipeBackLayout. inflate creates the view tree and passes it to bind, which looks each child up
 * by ID in a fixed order. bind throws a NullPointerException naming the first absent child.
 * getRoot returns the top view cast to SwipeBackLayout.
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
import android.widget.RelativeLayout;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;
import tibl.sdk.news.feed.core.infostream.newscard.view2.PrireRaRecyclerView;
import tibl.g.g.g.g.infostream.widget.NewsCardPagerErrorView;
import tibl.g.g.g.g.infostream.widget.SwipeBackLayout;

public final class PrireRaActivityHistoryBinding implements ViewBinding {
  /**
   * Top-level view from bind; the swipeBackLayout field is looked up separately by ID and, since
   * findViewById also checks the view itself, may be this same object when the top element has
   * that ID.
   */
  @NonNull
  private final SwipeBackLayout root;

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
   * Child found by the rootView ID, not the top-level view that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SwipeBackLayout swipeBackLayout;

  private PrireRaActivityHistoryBinding(@NonNull SwipeBackLayout root,
      @NonNull FrameLayout actionBar, @NonNull ImageButton btnBack, @NonNull ImageButton btnDelete,
      @NonNull NewsCardPagerErrorView errorPage, @NonNull PrireRaRecyclerView recyclerView,
      @NonNull RelativeLayout rootView, @NonNull SwipeBackLayout swipeBackLayout) {
    this.root = root;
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
    return root;
  }

  @NonNull
  public static PrireRaActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; when attachToParent is true the view is added to parent
    // afterwards, so parent must then be non-null, and the binding still wraps the inflated root.
    View root = inflater.inflate(R$layout.smart_info_activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityHistoryBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each lookup sets missingId first, so breaking out of this labelled block carries the failed
    // name to the throw below and skips the lookups after it.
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

      id = R$id.btnDelete;
      missingId = "btnDelete";
      ImageButton btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R$id.errorPage;
      missingId = "errorPage";
      NewsCardPagerErrorView errorPage = rootView.findViewById(id);
      if (errorPage == null) {
        break missingId;
      }

      id = R$id.recyclerView;
      missingId = "recyclerView";
      PrireRaRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R$id.rootView;
      missingId = "rootView";
      RelativeLayout rootView_ = rootView.findViewById(id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R$id.swipeBackLayout;
      missingId = "swipeBackLayout";
      SwipeBackLayout swipeBackLayout = rootView.findViewById(id);
      if (swipeBackLayout == null) {
        break missingId;
      }

      // The cast needs the top element to be a SwipeBackLayout; otherwise a ClassCastException
      // occurs instead of the missing-view error.
      return new PrireRaActivityHistoryBinding((SwipeBackLayout) rootView, actionBar, btnBack,
          btnDelete, errorPage, recyclerView, rootView_, swipeBackLayout);
    }
    // Example: without an errorPage ID, actionBar, btnBack and btnDelete are found, and then the
    // message ends with errorPage.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

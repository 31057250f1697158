/*
 * Gives typed access to the views of the history screen, inflated from
 * R$layout.smart_info_activity_history. inflate builds the view tree and calls bind, which
 * requires seven child ids in a fixed order and throws on the first one that is missing. The root
 * passed to bind must be a SwipeBackLayout, because the constructor call casts it to that type and
 * getRoot returns it. The list content, the error page and the back and delete buttons are exposed
 * as final public fields, so callers wire them up after binding.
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
import android.widget.RelativeLayout;

import tibl.d.d.d.d.infostream.R$id;
import tibl.d.d.d.d.infostream.R$layout;
import tibl.sdk.lib.content.feed.infostream.newscard.view.PrireRaRecyclerView;
import tibl.d.d.d.d.infostream.widget.NewsCardPagerErrorView;
import tibl.d.d.d.d.infostream.widget.SwipeBackLayout;

public final class PrireRaActivityHistoryBinding implements ViewBinding {
  /**
   * This holds the view given to bind, cast to SwipeBackLayout. It is distinct from the public
   * rootView field, which holds the RelativeLayout found under the id rootView.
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

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SwipeBackLayout swipeBackLayout;

  private PrireRaActivityHistoryBinding(@NonNull SwipeBackLayout rootView_,
      @NonNull FrameLayout actionBar, @NonNull ImageButton btnBack, @NonNull ImageButton btnDelete,
      @NonNull NewsCardPagerErrorView errorPage, @NonNull PrireRaRecyclerView recyclerView,
      @NonNull RelativeLayout rootView, @NonNull SwipeBackLayout swipeBackLayout) {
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
    // Inflates with no container, so nothing is attached and the root's layout params from the
    // layout file are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attach false, so the returned view is the layout root even when
    // parent is given; attaching is done separately below.
    View root = inflater.inflate(R$layout.smart_info_activity_history, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityHistoryBinding bind(@NonNull View rootView) {
    // This records the id being searched before each lookup, so the exception names the first id
    // that findViewById did not find. Lookups run in field order, starting with actionBar.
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

      missingId = "btnDelete";
      ImageButton btnDelete = (ImageButton) rootView.findViewById(R$id.btnDelete);
      if (btnDelete == null) {
        break missingId;
      }

      missingId = "errorPage";
      // The casts to NewsCardPagerErrorView and PrireRaRecyclerView require those exact types or
      // subclasses under these ids; otherwise ClassCastException is thrown rather than the
      // missing-view exception.
      NewsCardPagerErrorView errorPage = (NewsCardPagerErrorView) rootView.findViewById(R$id.errorPage);
      if (errorPage == null) {
        break missingId;
      }

      missingId = "recyclerView";
      PrireRaRecyclerView recyclerView = (PrireRaRecyclerView) rootView.findViewById(R$id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "rootView";
      // In this method the local rootView_ holds the child with id rootView and is passed to the
      // public rootView field. The parameter rootView becomes the private rootView_ field, so the
      // names are swapped relative to the fields.
      RelativeLayout rootView_ = (RelativeLayout) rootView.findViewById(R$id.rootView);
      if (rootView_ == null) {
        break missingId;
      }

      missingId = "swipeBackLayout";
      SwipeBackLayout swipeBackLayout = (SwipeBackLayout) rootView.findViewById(R$id.swipeBackLayout);
      if (swipeBackLayout == null) {
        break missingId;
      }

      // This is reached only when all seven lookups succeeded. The outer view must itself be a
      // SwipeBackLayout, or the cast throws.
      return new PrireRaActivityHistoryBinding((SwipeBackLayout) rootView, actionBar, btnBack,
          btnDelete, errorPage, recyclerView, rootView_, swipeBackLayout);
    }
    // This runs only after a break, and missingId holds the id whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

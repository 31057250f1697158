/*
 * Binds the favorites screen, whose root is a SwipeBackLayout, to typed fields for an action bar,
 * a back button, an error view, a PrireRaRecyclerView, an inner RelativeLayout and a
 * SwipeBackLayout, each found by id. inflate routes through bind, which resolves the six children
 * in field order and either constructs the binding or throws naming the first missing id.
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

public final class PrireRaActivityFavoriteBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to SwipeBackLayout; the public swipeBackLayout field is
   * found by a separate lookup by id.
   */
  @NonNull
  private final SwipeBackLayout root;

  @NonNull
  public final FrameLayout actionBar;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final NewsCardPagerErrorView errorPage;

  @NonNull
  public final PrireRaRecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SwipeBackLayout swipeBackLayout;

  private PrireRaActivityFavoriteBinding(@NonNull SwipeBackLayout root,
      @NonNull FrameLayout actionBar, @NonNull ImageButton btnBack,
      @NonNull NewsCardPagerErrorView errorPage, @NonNull PrireRaRecyclerView recyclerView,
      @NonNull RelativeLayout rootView, @NonNull SwipeBackLayout swipeBackLayout) {
    this.root = root;
    this.actionBar = actionBar;
    this.btnBack = btnBack;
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
  public static PrireRaActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R$layout.smart_info_activity_favorite, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityFavoriteBinding bind(@NonNull View rootView) {
    // Name of the first required view that is absent from the layout
    String missingId;
    // A missing view breaks out of the block with missingId naming it; reaching the end of the
    // block means all six lookups succeeded, and the return skips the throw.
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

      missingId = "errorPage";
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
      // The underscore keeps the local apart from the rootView parameter, which the later lookup
      // and the root cast still use.
      RelativeLayout rootView_ = (RelativeLayout) rootView.findViewById(R$id.rootView);
      if (rootView_ == null) {
        break missingId;
      }

      missingId = "swipeBackLayout";
      SwipeBackLayout swipeBackLayout = (SwipeBackLayout) rootView.findViewById(R$id.swipeBackLayout);
      if (swipeBackLayout == null) {
        break missingId;
      }

      return new PrireRaActivityFavoriteBinding((SwipeBackLayout) rootView, actionBar, btnBack,
          errorPage, recyclerView, rootView_, swipeBackLayout);
    }
    // Reports the name recorded before the failed lookup, for example "Missing required view with
    // ID: recyclerView" when only the list is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

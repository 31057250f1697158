/*
 * Binds the favorites screen: a SwipeBackLayout root with an action bar, back button, error page,
 * recycler view, a RelativeLayout and a SwipeBackLayout found by id. inflate builds the layout and
 * hands its root to bind. bind looks up six children by id in a fixed order and throws, naming the
 * first missing one; only a complete set reaches the private constructor.
 */
package ticl.c.c.c.c.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import ticl.c.c.c.c.infostream.R$id;
import ticl.c.c.c.c.infostream.R$layout;
import ticl.c.c.c.c.infostream.newscard.view.PrireRaRecyclerView;
import ticl.app.sdk.core.lib.infostream.widget.NewsCardPagerErrorView;
import ticl.app.sdk.core.lib.infostream.widget.SwipeBackLayout;

public final class PrireRaActivityFavoriteBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot, typed as SwipeBackLayout. The public swipeBackLayout
   * field comes from a separate lookup by id.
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
    // Inflated without attaching so that root is the layout root bind expects. When attachToParent
    // is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R$layout.smart_info_activity_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a SwipeBackLayout, or the final cast throws ClassCastException after every
   * lookup has passed.
   */
  @NonNull
  public static PrireRaActivityFavoriteBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      id = R$id.actionBar;
      FrameLayout actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        missingName = "actionBar";
        break missingId;
      }

      id = R$id.btnBack;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        missingName = "btnBack";
        break missingId;
      }

      id = R$id.errorPage;
      NewsCardPagerErrorView errorPage = rootView.findViewById(id);
      if (errorPage == null) {
        missingName = "errorPage";
        break missingId;
      }

      id = R$id.recyclerView;
      PrireRaRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        missingName = "recyclerView";
        break missingId;
      }

      id = R$id.rootView;
      RelativeLayout rootView2 = rootView.findViewById(id);
      if (rootView2 == null) {
        missingName = "rootView";
        break missingId;
      }

      // findViewById also tests the root itself, so if the root carries this id, this field and
      // getRoot return the same view.
      id = R$id.swipeBackLayout;
      SwipeBackLayout swipeBackLayout = rootView.findViewById(id);
      if (swipeBackLayout == null) {
        missingName = "swipeBackLayout";
        break missingId;
      }

      return new PrireRaActivityFavoriteBinding((SwipeBackLayout) rootView, actionBar, btnBack,
          errorPage, recyclerView, rootView2, swipeBackLayout);
    }
    // missingName is always set before any break. For example, a layout lacking only recyclerView
    // passes actionBar, btnBack and errorPage, then throws "Missing required view with ID:
    // recyclerView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}

/*
 * Binds the drama history screen: a RelativeLayout root with an action bar, back and delete
 * buttons, an error page, a refresh layout, a recycler view and a RelativeLayout found by id.
 * inflate builds the layout and passes its root to bind. bind looks up seven children by id in a
 * fixed order and throws, naming the first missing one. Otherwise it builds the binding through
 * the private constructor.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ticl.c.c.c.c.infostream.R$id;
import ticl.c.c.c.c.infostream.R$layout;
import ticl.c.c.c.c.infostream.newscard.view.PrireRaRecyclerView;
import ticl.app.sdk.core.lib.infostream.widget.NewsCardPagerErrorView;

public final class PrireRaActivityDramaHistoryBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. It is a different field from rootView, which holds a
   * RelativeLayout found by the id rootView.
   */
  @NonNull
  private final RelativeLayout root;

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
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rootView;

  private PrireRaActivityDramaHistoryBinding(@NonNull RelativeLayout root,
      @NonNull FrameLayout actionBar, @NonNull ImageButton btnBack, @NonNull ImageButton btnDelete,
      @NonNull NewsCardPagerErrorView errorPage, @NonNull PrireRaRecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rootView) {
    this.root = root;
    this.actionBar = actionBar;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.errorPage = errorPage;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PrireRaActivityDramaHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityDramaHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, which bind casts to
    // RelativeLayout. Attaching happens below and requires a non-null parent.
    View root = inflater.inflate(R$layout.smart_info_activity_drama_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout for the final cast to succeed. Each child must also be of
   * its declared type, since the generic findViewById result is cast on assignment.
   */
  @NonNull
  public static PrireRaActivityDramaHistoryBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      // Lookups run in this order and the first null one wins. For example, with both errorPage
      // and refreshLayout absent, actionBar, btnBack and btnDelete pass and the error names
      // errorPage.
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

      id = R$id.btnDelete;
      ImageButton btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        missingName = "btnDelete";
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

      id = R$id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        missingName = "refreshLayout";
        break missingId;
      }

      // findViewById also matches the view itself, so this resolves to the root when the root
      // carries the id rootView, and to a descendant otherwise. The local is named rootView2
      // because the parameter already uses rootView.
      id = R$id.rootView;
      RelativeLayout rootView2 = rootView.findViewById(id);
      if (rootView2 == null) {
        missingName = "rootView";
        break missingId;
      }

      // Argument order follows the constructor. btnBack and btnDelete are both ImageButton, so
      // swapping them would compile but put each into the other's field.
      return new PrireRaActivityDramaHistoryBinding((RelativeLayout) rootView, actionBar, btnBack,
          btnDelete, errorPage, recyclerView, refreshLayout, rootView2);
    }
    // Reached only by a break, so missingName holds the name of the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}

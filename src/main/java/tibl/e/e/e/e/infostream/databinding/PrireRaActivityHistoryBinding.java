/*
 * Binds the history-screen layout to typed fields. inflate builds the tree from its layout
 * resource and passes the top view to bind, which finds seven required descendants by ID in a
 * fixed order. A missing one aborts the lookups with a NullPointerException that names it.
 * Otherwise the private constructor stores them all, and getRoot returns the top view, which must
 * be a SwipeBackLayout.
 */
package tibl.e.e.e.e.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.R$layout;
import tibl.e.e.e.e.infostream.newscard.view.PrireRaRecyclerView;
import tibl.e.e.e.e.infostream.widget.NewsCardPagerErrorView;
import tibl.e.e.e.e.infostream.widget.SwipeBackLayout;

public final class PrireRaActivityHistoryBinding implements ViewBinding {
  /**
   * Top view of the bound tree, returned by getRoot. Despite the similar name, it is unrelated to
   * the public rootView field.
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
   * The RelativeLayout found under the ID rootView; getRoot does not return it.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Looked up by ID like the other children. If the top view carries this ID, findViewById returns
   * the top view itself and this field equals rootView_.
   */
  @NonNull
  public final SwipeBackLayout swipeBackLayout;

  /**
   * Called only from bind, after all seven lookups succeeded.
   */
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches below, so a non-null parent only supplies layout parameters
    // unless attachToParent is true.
    View root = inflater.inflate(R$layout.smart_info_activity_history, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityHistoryBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported when it is missing.
    String missingId;
    // The first null lookup breaks out with missingId still naming it. For instance, a layout
    // lacking btnDelete fails with "Missing required view with ID: btnDelete" before errorPage is
    // searched.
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

      missingId = "btnDelete";
      ImageButton btnDelete = rootView.findViewById(R$id.btnDelete);
      if (btnDelete == null) {
        break missingId;
      }

      missingId = "errorPage";
      NewsCardPagerErrorView errorPage = rootView.findViewById(R$id.errorPage);
      if (errorPage == null) {
        break missingId;
      }

      missingId = "recyclerView";
      PrireRaRecyclerView recyclerView = rootView.findViewById(R$id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "rootView";
      RelativeLayout rootView_ = rootView.findViewById(R$id.rootView);
      if (rootView_ == null) {
        break missingId;
      }

      missingId = "swipeBackLayout";
      SwipeBackLayout swipeBackLayout = rootView.findViewById(R$id.swipeBackLayout);
      if (swipeBackLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the view handed to bind is not a SwipeBackLayout.
      return new PrireRaActivityHistoryBinding((SwipeBackLayout) rootView, actionBar, btnBack,
          btnDelete, errorPage, recyclerView, rootView_, swipeBackLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

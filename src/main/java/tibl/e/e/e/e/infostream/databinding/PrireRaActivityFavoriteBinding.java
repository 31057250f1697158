/*
 * Binds the smart_info_activity_favorite layout, a SwipeBackLayout root, to six required children.
 * inflate builds the tree and hands it to bind, which finds each child in field order, throws
 * naming the first absent one, and otherwise constructs the binding. The private root field and
 * the public swipeBackLayout and rootView fields are obtained separately: root is the view passed
 * to bind, and the other two are looked up by id.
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

public final class PrireRaActivityFavoriteBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the view passed to bind, cast to SwipeBackLayout.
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

  /**
   * Found by id inside the tree. findViewById also checks the root itself, so when the root has
   * this id, the field and root are the same object.
   */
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
    // Precondition: parent must be non-null when attachToParent is true. Attaching after inflation
    // keeps the inflated root as the view bind searches.
    View root = inflater.inflate(R$layout.smart_info_activity_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityFavoriteBinding bind(@NonNull View rootView) {
    // Name of the first view that is missing, reported in the exception
    String missingId;
    // missingId is set before each lookup, so a break reports the view that failed. For example,
    // if recyclerView is absent, the message is "Missing required view with ID: recyclerView", and
    // actionBar, btnBack and errorPage, already found, are discarded.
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
      // Called rootView2 because the parameter holds the name rootView; it fills the public
      // rootView field, not root.
      RelativeLayout rootView2 = rootView.findViewById(R$id.rootView);
      if (rootView2 == null) {
        break missingId;
      }

      missingId = "swipeBackLayout";
      SwipeBackLayout swipeBackLayout = rootView.findViewById(R$id.swipeBackLayout);
      if (swipeBackLayout == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a SwipeBackLayout, otherwise a
      // ClassCastException is thrown here.
      return new PrireRaActivityFavoriteBinding((SwipeBackLayout) rootView, actionBar, btnBack,
          errorPage, recyclerView, rootView2, swipeBackLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

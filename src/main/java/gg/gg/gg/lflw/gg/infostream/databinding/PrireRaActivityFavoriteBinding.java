/*
 * Binds the favorites screen layout to typed view references. inflate builds the view tree from
 * R.layout.smart_info_activity_favorite, adds it to a parent if asked, and hands the top view to
 * bind. bind looks up six required children by id and stores them in final fields. If any child is
 * absent, bind throws a NullPointerException naming the first id not found, so every field of a
 * returned instance is non-null.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.newscard.view.PrireRaRecyclerView;
import gg.gg.gg.lflw.gg.infostream.widget.NewsCardPagerErrorView;
import gg.gg.gg.lflw.gg.infostream.widget.SwipeBackLayout;

public final class PrireRaActivityFavoriteBinding implements ViewBinding {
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

  /**
   * Found by the id rootView; not to be confused with root, which is the top view that was passed
   * to bind.
   */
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
    // The parent is passed only so the inflater can build layout params for the top view;
    // attaching is done below instead, so a null parent with attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.smart_info_activity_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityFavoriteBinding bind(@NonNull View rootView) {
    // Name of the first required view that is not found
    String missingId;
    // Each step records its id in missingId before the lookup and breaks out of this block on
    // null; the break lands on the throw below. For example, if actionBar is found but btnBack is
    // not, the message ends in btnBack and the remaining ids are never looked up.
    missingId: {
      missingId = "actionBar";
      FrameLayout actionBar = rootView.findViewById(R.id.actionBar);
      if (actionBar == null) {
        break missingId;
      }

      missingId = "btnBack";
      ImageButton btnBack = rootView.findViewById(R.id.btnBack);
      if (btnBack == null) {
        break missingId;
      }

      missingId = "errorPage";
      NewsCardPagerErrorView errorPage = rootView.findViewById(R.id.errorPage);
      if (errorPage == null) {
        break missingId;
      }

      missingId = "recyclerView";
      PrireRaRecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "rootView";
      RelativeLayout rootView_ = rootView.findViewById(R.id.rootView);
      if (rootView_ == null) {
        break missingId;
      }

      missingId = "swipeBackLayout";
      SwipeBackLayout swipeBackLayout = rootView.findViewById(R.id.swipeBackLayout);
      if (swipeBackLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast requires the layout's top view to be a
      // SwipeBackLayout, else it throws ClassCastException.
      return new PrireRaActivityFavoriteBinding((SwipeBackLayout) rootView, actionBar, btnBack,
          errorPage, recyclerView, rootView_, swipeBackLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

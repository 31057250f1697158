/*
 * Binds the history screen layout, a SwipeBackLayout at the top, to typed references for seven
 * required children, including a delete button. inflate builds the tree from
 * R.layout.smart_info_activity_history, optionally adds it to a parent, and passes the top view to
 * bind. bind finds each child by id and returns an instance only when all seven are present.
 * Otherwise it throws a NullPointerException naming the first missing id.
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

public final class PrireRaActivityHistoryBinding implements ViewBinding {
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
   * Found by the id rootView; distinct in name from root, the top view passed to bind, whose local
   * in bind is renamed rootView_ to avoid the clash.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Looked up by id like the others; findViewById also matches the view it is called on, so if the
   * top view carries this id, this field and root hold the same object.
   */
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to build layout params; attaching happens through addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.smart_info_activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityHistoryBinding bind(@NonNull View rootView) {
    // Name of the first required view that is not found
    String missingId;
    // Each step stores its id in missingId before the lookup and breaks out on null, reaching the
    // throw below. For example, if btnDelete is absent, actionBar and btnBack were found, the
    // message ends in btnDelete, and the last four ids are not looked up.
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

      missingId = "btnDelete";
      ImageButton btnDelete = rootView.findViewById(R.id.btnDelete);
      if (btnDelete == null) {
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

      // Reached only when all seven lookups succeed; the cast needs the top view to be a
      // SwipeBackLayout, else ClassCastException.
      return new PrireRaActivityHistoryBinding((SwipeBackLayout) rootView, actionBar, btnBack,
          btnDelete, errorPage, recyclerView, rootView_, swipeBackLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

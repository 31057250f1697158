/*
 * Binds the live list screen: a frame-layout root holding an error view, a pull-to-refresh layout
 * with a material header, and a recycler view. inflate delegates to bind. bind requires all four
 * ids in the order errorView, header, recyclerView, refreshLayout, and throws with the first
 * absent name.
 */
package app.cps.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.smart.system.cps.R;
import com.smart.system.cps.ui.widget.CommonErrorView;
import com.smart.system.cps.ui.widget.MyRecyclerView;

/**
 * {@link ViewBinding} for {@code smart_cps_fragment_live.xml}
 */
public final class LiveFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CommonErrorView errorView;

  @NonNull
  public final MyRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The header is passed in alongside the other views so that binding fails when it is absent. The
   * argument order matches bind's lookups.
   */
  public LiveFragmentBinding(@NonNull FrameLayout rootView, @NonNull CommonErrorView errorView,
      @NonNull MaterialHeader header, @NonNull MyRecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached on inflate, so parent only contributes layout parameters. Attaching
    // later requires a non-null parent.
    View root = inflater.inflate(R.layout.smart_cps_fragment_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.errorView;
      missingId = "errorView";
      CommonErrorView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      // A missing header stops the walk here, so recyclerView and refreshLayout are not looked up
      // and the message names header.
      id = R.id.header;
      missingId = "header";
      MaterialHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      missingId = "recyclerView";
      MyRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      missingId = "refreshLayout";
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout for the cast to succeed. The four found views are handed
      // over in lookup order.
      return new LiveFragmentBinding((FrameLayout) rootView, errorView, header, recyclerView,
          refreshLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

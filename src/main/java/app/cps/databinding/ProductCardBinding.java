/*
 * Binds the product card content into a container the caller supplies. inflate adds the
 * smart_cps_main_product_card views straight into parent and then binds against parent, so the
 * container itself becomes the root. bind requires three views, an error view, a recycler view and
 * a sort radio group. It throws a NullPointerException naming the first one missing.
 */
package app.cps.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import com.smart.system.cps.R;
import com.smart.system.cps.ui.widget.CommonErrorView;
import com.smart.system.cps.ui.widget.MyRecyclerView;
import com.smart.system.cps.ui.widget.SortRadioGroup;

public final class ProductCardBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container was passed in, not a view this layout
   * creates.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final CommonErrorView errorView;

  @NonNull
  public final MyRecyclerView recyclerView;

  @NonNull
  public final SortRadioGroup sortRadioGroup;

  public ProductCardBinding(@NonNull View rootView, @NonNull CommonErrorView errorView,
      @NonNull MyRecyclerView recyclerView, @NonNull SortRadioGroup sortRadioGroup) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.recyclerView = recyclerView;
    this.sortRadioGroup = sortRadioGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required, and a null one is rejected with the message parent before any
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to the non-null parent and returns the
    // parent. That is why bind is given parent rather than the return value.
    inflater.inflate(R.layout.smart_cps_main_product_card, parent);
    return bind(parent);
  }

  @NonNull
  public static ProductCardBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so a missing one can be reported.
    String missingId;
    // Each lookup searches parent and its descendants. The first null breaks out, and only that
    // view's name is reported.
    missing: {
      missingId = "rvErrorView";
      CommonErrorView errorView = (CommonErrorView) rootView.findViewById(R.id.rvErrorView);
      if (errorView == null) {
        break missing;
      }

      missingId = "rvProducts";
      MyRecyclerView recyclerView = (MyRecyclerView) rootView.findViewById(R.id.rvProducts);
      if (recyclerView == null) {
        break missing;
      }

      missingId = "sortRadioGroup";
      SortRadioGroup sortRadioGroup = (SortRadioGroup) rootView.findViewById(R.id.sortRadioGroup);
      if (sortRadioGroup == null) {
        break missing;
      }

      // rootView is passed through without a cast, so any container type works as the root.
      return new ProductCardBinding(rootView, errorView, recyclerView, sortRadioGroup);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

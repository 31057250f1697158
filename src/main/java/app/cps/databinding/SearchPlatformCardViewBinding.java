/*
 * Binds a card layout whose views are inflated straight into a caller-supplied ViewGroup, which
 * then serves as the binding's root. That parent becomes rootView, so the binding exposes an error
 * view, a product list and a sort control found beneath it. Unlike the other bindings shown, there
 * is no parent-free inflate: the layout is always added to a container.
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

public final class SearchPlatformCardViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final CommonErrorView errorView;

  @NonNull
  public final MyRecyclerView productRecyclerView;

  @NonNull
  public final SortRadioGroup sortRadioGroup;

  public SearchPlatformCardViewBinding(@NonNull View rootView,
      @NonNull CommonErrorView errorView, @NonNull MyRecyclerView productRecyclerView,
      @NonNull SortRadioGroup sortRadioGroup) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.productRecyclerView = productRecyclerView;
    this.sortRadioGroup = sortRadioGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchPlatformCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check gives a clear NullPointerException before inflation, since the @NonNull
    // annotation alone enforces nothing at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent and returns parent, so bind
    // is given the container rather than a new root.
    inflater.inflate(R.layout.smart_cps_search_platform_card_view, parent);
    return bind(parent);
  }

  /**
   * rootView is kept as a plain View, so no cast is needed and any container type is accepted.
   */
  @NonNull
  public static SearchPlatformCardViewBinding bind(@NonNull View rootView) {
    // Each lookup first records its ID name, which is reported if that view is missing.
    String missingId;
    missingId: {
      missingId = "errorView";
      CommonErrorView errorView = rootView.findViewById(R.id.errorView);
      if (errorView == null) {
        break missingId;
      }

      // The error message uses the layout ID rvProducts, while the field is named
      // productRecyclerView.
      missingId = "rvProducts";
      MyRecyclerView productRecyclerView = rootView.findViewById(R.id.rvProducts);
      if (productRecyclerView == null) {
        break missingId;
      }

      missingId = "sortRadioGroup";
      SortRadioGroup sortRadioGroup = rootView.findViewById(R.id.sortRadioGroup);
      if (sortRadioGroup == null) {
        break missingId;
      }

      return new SearchPlatformCardViewBinding(rootView, errorView, productRecyclerView,
          sortRadioGroup);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a row of sort buttons and spacers that are inflated straight into a parent supplied by the
 * caller. The binding's root is that parent, not a view from the layout. inflate adds the layout's
 * views to the parent and then calls bind on the parent. bind finds each RadioButton and Space by
 * ID, throws a named NullPointerException at the first one missing, and otherwise passes them to
 * the constructor, which keeps them in final fields.
 */
package app.cps.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.RadioButton;
import android.widget.Space;

import com.smart.system.cps.R;

public final class ProductSortGroupBinding implements ViewBinding {
  /**
   * Holds the view given to bind; through inflate this is the caller's parent.
   */
  @NonNull
  public final View root;

  @NonNull
  public final RadioButton commonButton;

  @NonNull
  public final RadioButton highRebateButton;

  /**
   * Plain android.widget.Space views, which take room in the layout but draw nothing.
   */
  @NonNull
  public final Space highRebateSpace;

  @NonNull
  public final RadioButton priceButton;

  @NonNull
  public final RadioButton rebatePercentButton;

  @NonNull
  public final Space rebatePercentSpace;

  @NonNull
  public final RadioButton salesButton;

  /**
   * Arguments are positional, and each button is followed by its Space in the order bind finds
   * them. Swapping two neighbours of the same type would still compile.
   */
  public ProductSortGroupBinding(@NonNull View rootView, @NonNull RadioButton commonButton,
      @NonNull RadioButton highRebateButton, @NonNull Space highRebateSpace,
      @NonNull RadioButton priceButton, @NonNull Space priceSpace,
      @NonNull RadioButton rebatePercentButton, @NonNull Space rebatePercentSpace,
      @NonNull RadioButton salesButton, @NonNull Space salesSpace) {
    this.root = rootView;
    this.commonButton = commonButton;
    this.highRebateButton = highRebateButton;
    this.highRebateSpace = highRebateSpace;
    this.priceButton = priceButton;
    this.rebatePercentButton = rebatePercentButton;
    this.rebatePercentSpace = rebatePercentSpace;
    this.salesButton = salesButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * The parent is required here because the layout's views are added directly into it, and the
   * parent itself becomes the binding root.
   */
  @NonNull
  public static ProductSortGroupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this explicit check fails with the message "parent"
    // before the inflater touches it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so they are already in place
    // before bind runs. If bind then throws, they stay attached.
    inflater.inflate(R.layout.smart_cps_product_sort_group_view, parent);
    // The lookup runs over the whole parent, so any view already in it that carries one of these
    // IDs could be matched instead of the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static ProductSortGroupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by name.
    String missingId;
    missingId: {
      missingId = "btnCommon";
      RadioButton commonButton = (RadioButton) rootView.findViewById(R.id.btnCommon);
      if (commonButton == null) {
        break missingId;
      }

      missingId = "btnHighRebate";
      RadioButton highRebateButton = (RadioButton) rootView.findViewById(R.id.btnHighRebate);
      if (highRebateButton == null) {
        break missingId;
      }

      // Spacer IDs are looked up like the buttons; a missing spacer fails bind with a name such as
      // btnHighRebateSpace.
      missingId = "btnHighRebateSpace";
      Space highRebateSpace = (Space) rootView.findViewById(R.id.btnHighRebateSpace);
      if (highRebateSpace == null) {
        break missingId;
      }

      missingId = "btnPrice";
      RadioButton priceButton = (RadioButton) rootView.findViewById(R.id.btnPrice);
      if (priceButton == null) {
        break missingId;
      }

      missingId = "btnPriceSpace";
      Space priceSpace = (Space) rootView.findViewById(R.id.btnPriceSpace);
      if (priceSpace == null) {
        break missingId;
      }

      missingId = "btnRebatePercent";
      RadioButton rebatePercentButton = (RadioButton) rootView.findViewById(R.id.btnRebatePercent);
      if (rebatePercentButton == null) {
        break missingId;
      }

      missingId = "btnRebatePercentSpace";
      Space rebatePercentSpace = (Space) rootView.findViewById(R.id.btnRebatePercentSpace);
      if (rebatePercentSpace == null) {
        break missingId;
      }

      missingId = "btnSales";
      RadioButton salesButton = (RadioButton) rootView.findViewById(R.id.btnSales);
      if (salesButton == null) {
        break missingId;
      }

      missingId = "btnSalesSpace";
      Space salesSpace = (Space) rootView.findViewById(R.id.btnSalesSpace);
      if (salesSpace == null) {
        break missingId;
      }

      // rootView is passed on without a cast, so any View type is accepted as the root.
      return new ProductSortGroupBinding(rootView, commonButton, highRebateButton, highRebateSpace,
          priceButton, priceSpace, rebatePercentButton, rebatePercentSpace, salesButton, salesSpace);
    }
    // Reached only by a break; the message ends with the first name not found, for example
    // "btnPriceSpace".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

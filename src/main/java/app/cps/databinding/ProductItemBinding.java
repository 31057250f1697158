/*
 * Gives typed access to the views of a product item layout whose root is a CardView. inflate
 * always inflates that layout detached and, when asked, adds it to the parent itself before
 * handing the tree to bind. bind finds eleven child views by ID in turn. It either returns a
 * binding holding all of them or throws a NullPointerException naming the first one absent, so a
 * returned binding never has a null field.
 */
package app.cps.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.cps.R;
import com.smart.system.cps.ui.widget.MyImageView;
import com.smart.system.cps.ui.widget.YuanTextView;
import com.smart.system.cps.ui.widget.ZhYuanTextView;

public final class ProductItemBinding implements ViewBinding {
  /**
   * Root of the item tree, returned by getRoot; bind casts the passed view to CardView, so a tree
   * with another root type fails with a ClassCastException.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final LinearLayout backPriceCntr;

  @NonNull
  public final TextView backPriceLabel;

  @NonNull
  public final MyImageView ivThumb;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final TextView tvBackPrice;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final YuanTextView tvCouponPrice;

  @NonNull
  public final ZhYuanTextView tvPrice;

  @NonNull
  public final TextView tvSales;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns each view to its field as given, with no checks; bind is the path that guarantees
   * every argument is non-null.
   */
  public ProductItemBinding(@NonNull CardView rootView, @NonNull LinearLayout backPriceCntr,
      @NonNull TextView backPriceLabel, @NonNull MyImageView ivThumb, @NonNull LinearLayout llCoupon,
      @NonNull TextView tvBackPrice, @NonNull TextView tvCoupon,
      @NonNull YuanTextView tvCouponPrice, @NonNull ZhYuanTextView tvPrice, @NonNull TextView tvSales,
      @NonNull TextView tvShopName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backPriceCntr = backPriceCntr;
    this.backPriceLabel = backPriceLabel;
    this.ivThumb = ivThumb;
    this.llCoupon = llCoupon;
    this.tvBackPrice = tvBackPrice;
    this.tvCoupon = tvCoupon;
    this.tvCouponPrice = tvCouponPrice;
    this.tvPrice = tvPrice;
    this.tvSales = tvSales;
    this.tvShopName = tvShopName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on null and
   * throws a NullPointerException.
   */
  @NonNull
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving parent lets the inflater build layout parameters from
    // parent without attaching, so the view is added at most once, by the addView below.
    View root = inflater.inflate(R.layout.smart_cps_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductItemBinding bind(@NonNull View rootView) {
    // Each break leaves missingId naming the view that was not found.
    String missingId;
    // Views are checked in this order, so with several absent only the earliest is reported; if
    // both ivThumb and tvTitle are missing, the message names ivThumb.
    missingId: {
      missingId = "backPriceCntr";
      LinearLayout backPriceCntr = rootView.findViewById(R.id.backPriceCntr);
      if (backPriceCntr == null) {
        break missingId;
      }

      missingId = "backPriceLabel";
      TextView backPriceLabel = rootView.findViewById(R.id.backPriceLabel);
      if (backPriceLabel == null) {
        break missingId;
      }

      missingId = "ivThumb";
      MyImageView ivThumb = rootView.findViewById(R.id.ivThumb);
      if (ivThumb == null) {
        break missingId;
      }

      missingId = "llCoupon";
      LinearLayout llCoupon = rootView.findViewById(R.id.llCoupon);
      if (llCoupon == null) {
        break missingId;
      }

      missingId = "tvBackPrice";
      TextView tvBackPrice = rootView.findViewById(R.id.tvBackPrice);
      if (tvBackPrice == null) {
        break missingId;
      }

      missingId = "tvCoupon";
      TextView tvCoupon = rootView.findViewById(R.id.tvCoupon);
      if (tvCoupon == null) {
        break missingId;
      }

      missingId = "tvCouponPrice";
      YuanTextView tvCouponPrice = rootView.findViewById(R.id.tvCouponPrice);
      if (tvCouponPrice == null) {
        break missingId;
      }

      missingId = "tvPrice";
      ZhYuanTextView tvPrice = rootView.findViewById(R.id.tvPrice);
      if (tvPrice == null) {
        break missingId;
      }

      missingId = "tvSales";
      TextView tvSales = rootView.findViewById(R.id.tvSales);
      if (tvSales == null) {
        break missingId;
      }

      missingId = "tvShopName";
      TextView tvShopName = rootView.findViewById(R.id.tvShopName);
      if (tvShopName == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the CardView cast is the one remaining way
      // this method can fail.
      return new ProductItemBinding((CardView) rootView, backPriceCntr, backPriceLabel, ivThumb,
          llCoupon, tvBackPrice, tvCoupon, tvCouponPrice, tvPrice, tvSales, tvShopName, tvTitle);
    }
    // Reached only through a break; for a missing tvSales the message reads "Missing required view
    // with ID: tvSales".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

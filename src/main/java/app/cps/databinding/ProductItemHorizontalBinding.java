/*
 * Gives typed access to the views of the horizontal product item layout, whose root is a CardView.
 * inflate builds that layout detached and, when asked, adds it to the parent itself before passing
 * the tree to bind. bind looks up twelve child views by ID in a fixed order and either constructs
 * the binding from them or throws a NullPointerException naming the first view it could not find.
 * Fields are final, so a binding keeps the same view references for its whole life.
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

public final class ProductItemHorizontalBinding implements ViewBinding {
  /**
   * Root of the item tree, returned by getRoot; bind casts the passed view to CardView, so any
   * other root type fails with a ClassCastException.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final LinearLayout areaRight;

  @NonNull
  public final LinearLayout backPriceCntr;

  @NonNull
  public final TextView backPriceLabel;

  @NonNull
  public final MyImageView ivThumb;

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
   * Copies the given views into fields with no checks of its own; bind is the caller that makes
   * sure none is null.
   */
  public ProductItemHorizontalBinding(@NonNull CardView rootView, @NonNull LinearLayout areaRight,
      @NonNull LinearLayout backPriceCntr, @NonNull TextView backPriceLabel,
      @NonNull MyImageView ivThumb, @NonNull LinearLayout llCoupon, @NonNull TextView tvBackPrice,
      @NonNull TextView tvCoupon, @NonNull YuanTextView tvCouponPrice,
      @NonNull ZhYuanTextView tvPrice, @NonNull TextView tvSales, @NonNull TextView tvShopName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.areaRight = areaRight;
    this.backPriceCntr = backPriceCntr;
    this.backPriceLabel = backPriceLabel;
    this.ivThumb = ivThumb;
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
   * parent may be null only when attachToParent is false; with true and a null parent, addView
   * throws a NullPointerException.
   */
  @NonNull
  public static ProductItemHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the parent only shapes layout parameters and the view is added
    // at most once, by the addView below.
    View root = inflater.inflate(R.layout.smart_cps_product_item_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductItemHorizontalBinding bind(@NonNull View rootView) {
    // Each break leaves missingId naming the view that was not found.
    String missingId;
    // areaRight is checked first here, so a tree missing both areaRight and tvTitle reports
    // areaRight, and no later lookup runs after the first miss.
    missingId: {
      missingId = "areaRight";
      LinearLayout areaRight = rootView.findViewById(R.id.areaRight);
      if (areaRight == null) {
        break missingId;
      }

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

      // Reached only when all twelve lookups found a view; the cast assumes the inflated tree's
      // root is a CardView.
      return new ProductItemHorizontalBinding((CardView) rootView, areaRight, backPriceCntr,
          backPriceLabel, ivThumb, llCoupon, tvBackPrice, tvCoupon, tvCouponPrice, tvPrice, tvSales,
          tvShopName, tvTitle);
    }
    // Reached only through a break; for a missing tvCoupon the message reads "Missing required
    // view with ID: tvCoupon".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

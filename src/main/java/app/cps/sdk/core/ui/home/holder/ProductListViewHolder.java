package app.cps.sdk.core.ui.home.holder;

import android.content.Context;

import androidx.annotation.NonNull;

import com.smart.system.cps.bean.ProductBean;

import app.activity.adapter.BaseViewHolder2;
import app.cps.databinding.ProductItemHorizontalBinding;

/** Home list product shown as a row (one column); a click on the row reports the product. */
public class ProductListViewHolder extends BaseViewHolder2<ProductBean> {
    public final ProductItemHorizontalBinding binding;

    public ProductListViewHolder(Context context, @NonNull ProductItemHorizontalBinding binding) {
        super(context, binding.getRoot());
        this.binding = binding;
        // The holder itself listens to clicks anywhere on the row.
        itemView.setOnClickListener(this);
    }

    @Override
    public void bind(ProductBean bean, int position) {
        super.bind(bean, position);
        // No coupon group is passed, so only the coupon text view is shown or hidden.
        ProductViews.bind(getContext(), bean, binding.ivThumb, binding.tvTitle, binding.tvShopName, binding.tvSales,
                binding.tvCouponPrice, binding.tvPrice, binding.tvCoupon, null,
                binding.backPriceCntr, binding.tvBackPrice);
    }
}

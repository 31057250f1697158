package app.cps.sdk.core.ui.home.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.smart.system.cps.bean.ProductBean;

import app.activity.adapter.BaseViewHolder2;
import app.cps.databinding.ProductItemBinding;

/** Home list product shown as a grid card (two columns); a click on the card reports the product. */
public class ProductViewHolder extends BaseViewHolder2<ProductBean> {
    public final ProductItemBinding binding;

    public ProductViewHolder(Context context, @NonNull ProductItemBinding binding) {
        super(context, binding.getRoot());
        this.binding = binding;
        itemView.setOnClickListener(this);
    }

    @Override
    public void bind(ProductBean bean, int position) {
        super.bind(bean, position);
        ProductViews.bind(getContext(), bean, binding.ivThumb, binding.tvTitle, binding.tvShopName, binding.tvSales,
                binding.tvCouponPrice, binding.tvPrice, binding.tvCoupon, binding.llCoupon,
                binding.backPriceCntr, binding.tvBackPrice);
    }
}

package app.cps.sdk.core.ui.home.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.smart.system.cps.R;
import com.smart.system.cps.SmartCPS;
import com.smart.system.cps.bean.ProductBean;
import com.smart.system.cps.ui.UiUtil;
import com.smart.system.cps.ui.widget.YuanTextView;
import com.smart.system.cps.ui.widget.ZhYuanTextView;

/**
 * Fills the views of a product card or row: cover, title, shop, sales, the price paid with the
 * list price struck beside it when a coupon lowers it, the coupon amount, and the rebate (not in
 * the light SDK).
 */
final class ProductViews {
    private ProductViews() {
    }

    static void bind(Context context, ProductBean bean, ImageView cover, TextView title, TextView shop, TextView sales,
                     YuanTextView couponPrice, ZhYuanTextView price, TextView coupon, @Nullable View couponGroup,
                     View backPriceGroup, TextView backPrice) {
        // The same logo shows while loading, after a failed load, and when the cover url is null.
        Glide.with(context)
                .load(bean.getCover())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.smart_cps_default_cover_logo)
                        .error(R.drawable.smart_cps_default_cover_logo)
                        .fallback(R.drawable.smart_cps_default_cover_logo))
                .into(cover);
        title.setText(UiUtil.newTitleSpannable(bean.getTitle(), null));
        shop.setText(bean.getShopName());
        // A server-formatted sales text wins. Otherwise the count is prefixed, so 1200 shows
        // "已售1200".
        sales.setText(!TextUtils.isEmpty(bean.getSalesStr()) ? bean.getSalesStr() : ("已售" + bean.getSales()));

        int real = UiUtil.getRealPrice(bean);
        couponPrice.setText(UiUtil.toYuanFormat(real));
        // The list price is shown only when it is strictly higher than the price paid; an equal
        // price hides it.
        if (real < bean.getPrice()) {
            price.setVisibility(View.VISIBLE);
            price.setText(UiUtil.toYuanFormat(bean.getPrice()));
        } else {
            price.setVisibility(View.GONE);
        }

        // When a group is given, the whole group is shown or hidden; otherwise only the text view
        // is.
        View couponView = couponGroup != null ? couponGroup : coupon;
        if (bean.getCouponAmount() > 0) {
            couponView.setVisibility(View.VISIBLE);
            coupon.setText(UiUtil.toYuanFormat(bean.getCouponAmount()) + "元券");
        } else {
            couponView.setVisibility(View.GONE);
        }

        // The rebate is never shown in the light SDK, and it is hidden when the fee is zero or
        // negative.
        if (!SmartCPS.isLightSDK() && bean.getBackFee() > 0) {
            backPriceGroup.setVisibility(View.VISIBLE);
            backPrice.setText(UiUtil.toYuanFormat(bean.getBackFee()));
        } else {
            backPriceGroup.setVisibility(View.GONE);
        }
    }
}

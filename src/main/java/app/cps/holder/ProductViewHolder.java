/*
 * Renders one live-room product row: cover, title, original and coupon prices, a rebate tag, and
 * buy and share buttons. bind fills the views from a ProductBean; taps reach onClick, which runs
 * the base onClick first and then buy or share. Both actions fetch a live product link through
 * LinkTransform, lock their button until the callback returns and report the tap and its outcome
 * to CpsStats. The constructor also styles the rebate tag and buy button and adds the same
 * spacer-resizing layout listener as the lottery row.
 */
package app.cps.holder;

import app.activity.adapter.BaseViewHolder2;
import app.cps.databinding.LiveDetailItemBinding;
import cps.stats.CpsStats;
import cps.stats.ErrorInfo;
import app.cps.sdk.core.util.DataCallback;
import app.cps.sdk.core.util.Logger;
import app.cps.sdk.core.util.ToastUtil;
import app.lifecycle.LinkTransform;
import app.lifecycle.LoginState;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import androidx.annotation.NonNull;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.smart.system.commonlib.FnRunnable;
import com.smart.system.infostream.common.ViewUtils;
import com.smart.system.cps.R;
import com.smart.system.cps.bean.ProductBean;
import com.smart.system.cps.bean.ProductLinkBean;
import com.smart.system.cps.ui.UiUtil;

public class ProductViewHolder extends BaseViewHolder2<ProductBean> {

    public LiveDetailItemBinding binding;

    public ProductViewHolder(Context context, @NonNull LiveDetailItemBinding binding) {
        super(context, binding.getRoot());
        this.binding = binding;
        ViewUtils.setGradientDrawable(binding.tvBackPrice, 3, Color.parseColor("#FEEEEF"), Color.WHITE, -1);
        ViewUtils.setGradientDrawable(binding.btnBuy, Integer.MAX_VALUE, Color.parseColor("#FC2B64"), Color.WHITE, -1);

        // Root, buy and share views all share this holder as listener; onClick tells them apart by
        // identity.
        binding.getRoot().setOnClickListener(this);
        binding.btnBuy.setOnClickListener(this);
        binding.btnShare.setOnClickListener(this);
        // Adjust the spacer so the row stays at least as tall as the thumbnail
        binding.rightArea.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                final int newHeight = bottom - top;
                final int oldHeight = oldBottom - oldTop;
                // Unchanged heights and an unmeasured thumbnail are skipped; a shorter column
                // raises the spacer minimum to the gap (thumbnail 300, column 250 gives 50), and a
                // taller one lowers it by the excess only when the minimum is larger than that
                // excess.
                if (oldHeight != newHeight) {
                    final int widgetHeight = binding.ivThumb.getMeasuredHeight();
                    Logger.log(tag, "onLayoutChange oldHeight:%d -> newHeight:%d, Thumb.getMeasuredHeight[%d]", oldHeight, newHeight, widgetHeight);
                    if (widgetHeight > 0) {
                        if (newHeight < widgetHeight) {
                            binding.space.setMinimumHeight(widgetHeight - newHeight);
                        } else if (newHeight > widgetHeight) {
                            int delta = newHeight - widgetHeight;
                            if (binding.space.getMinimumHeight() > delta) {
                                binding.space.setMinimumHeight(binding.space.getMinimumHeight() - delta);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * This row owns no timer, unlike the lottery row, so there is nothing of its own to release.
     */
    @Override
    public void onRecycled() {
        super.onRecycled();

    }

    @Override
    public void onClick(View v) {
        // Calling super first lets the base handler see every click, root included, before the
        // button checks run.
        super.onClick(v);
        if (v == binding.btnBuy) {
            buy(getData());
        } else if (v == binding.btnShare) {
            share(getData());
        }
    }

    public final void buy(ProductBean product) {
        // The button stays disabled until onSuccess or onError runs, so repeated taps do not start
        // a second link request.
        binding.btnBuy.setClickable(false);
        CpsStats.reportLiveDetailClick("BuyProduct", 1);
        LinkTransform.requestLiveProductLink(product, new DataCallback<ProductLinkBean>() {
            @Override
            public void onSuccess(ProductLinkBean response) {
                binding.btnBuy.setClickable(true);
                // getContext() must be an Activity; any other context makes this cast throw.
                UiUtil.startAppOrWebView((Activity) getContext(), product.getPlatform(), response, new FnRunnable<LoginState>() {
                    @Override
                    public void call(LoginState value) {
                        // A LoginState code of 1 is logged as Link_OpenApp, any other code as
                        // OpenWebView.
                        CpsStats.reportLiveDetailClickAfter("BuyProduct", 1, value.getCode() == 1 ? "Link_OpenApp" : "OpenWebView", null, null);
                    }
                });
            }

            @Override
            public void onError(ErrorInfo error) {
                binding.btnBuy.setClickable(true);
                ToastUtil.show("链接获取失败", 1);
                CpsStats.reportLiveDetailClickAfter("BuyProduct", 1, "LinkError", error, null);
            }
        });
    }

    public final void share(ProductBean product) {
        binding.btnShare.setClickable(false);
        CpsStats.reportLiveDetailClick("ShareProduct", 1);
        LinkTransform.requestLiveProductLink(product, new DataCallback<ProductLinkBean>() {
            @Override
            public void onSuccess(ProductLinkBean response) {
                binding.btnShare.setClickable(true);
                // The share text is built from the whole ProductBean plus the link, whereas the
                // lottery row passes its fields one by one.
                String shareText = UiUtil.newShareText(product, response);
                UiUtil.shareText((Activity) getContext(), shareText);
                CpsStats.reportLiveDetailClickAfter("ShareProduct", 1, "Link_Share", null, null);
            }

            @Override
            public void onError(ErrorInfo error) {
                binding.btnShare.setClickable(true);
                ToastUtil.show("链接获取失败", 1);
                CpsStats.reportLiveDetailClickAfter("ShareProduct", 1, "LinkError", error, null);
            }
        });
    }

    @Override
    public void bind(ProductBean bean, int position) {
        super.bind(bean, position);
        Glide.with(getContext())
                .load(bean.getCover())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.smart_cps_default_cover_logo)
                        .error(R.drawable.smart_cps_default_cover_logo)
                        .fallback(R.drawable.smart_cps_default_cover_logo))
                .into(binding.ivThumb);

        binding.tvTitle.setText(bean.title);
        // Example: price 2990 with coupon 2490 shows both; coupon 0, or a coupon equal to the
        // price, hides the price view and shows 2990 in the coupon slot.
        if (bean.getCouponPrice() != 0 && bean.getCouponPrice() != bean.getPrice()) {
            binding.tvPrice.setVisibility(View.VISIBLE);
            binding.tvPrice.setText(UiUtil.toYuanFormat(bean.getPrice()));
            binding.tvCouponPrice.setText(UiUtil.toYuanFormat(bean.getCouponPrice()));
        } else {
            binding.tvPrice.setVisibility(View.GONE);
            binding.tvCouponPrice.setText(UiUtil.toYuanFormat(bean.getPrice()));
        }
        // A positive back fee shows the amount formatted by toYuanFormat between fixed prefix and
        // suffix characters; otherwise INVISIBLE keeps the tag's space so the row layout does not
        // shift.
        if (bean.getBackFee() > 0) {
            binding.tvBackPrice.setVisibility(View.VISIBLE);
            binding.tvBackPrice.setText("返" + UiUtil.toYuanFormat(bean.getBackFee()) + "元");
        } else {
            binding.tvBackPrice.setVisibility(View.INVISIBLE);
        }

    }
}

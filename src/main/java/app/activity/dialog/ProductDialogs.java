/*
 * Builds the product card dialog shown for a parsed link and runs the purchase flow it starts: a
 * two-second jump dialog, then opening the product's platform app or a web view. The static
 * currentDialog holds the open card, so a new card replaces it. Each button, and the end of the
 * jump delay, clears it. The card shows cover, title, prices, shop, rebate and savings, and offers
 * close, detail, buy and share. A product flagged for price comparison shows a warning dialog
 * before the purchase.
 */
package app.activity.dialog;

import account.ModelRegistry;
import app.bean.LinkParseBean;
import app.cps.databinding.ClipLinkParseDialogBinding;
import cps.stats.CpsStats;
import app.database.DbProductFavoriteUtils;
import app.dialog.AppDialog;
import app.dialog.DialogActionListener;
import app.lifecycle.LoginState;
import app.cps.sdk.core.util.ListUtil;
import app.cps.sdk.core.util.ToastUtil;

import android.app.Activity;
import android.app.Dialog;
import androidx.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.smart.system.commonlib.FnRunnable;
import com.smart.system.commonlib.ThreadUtils2;
import com.smart.system.infostream.common.ViewUtils;
import com.smart.system.cps.R;
import com.smart.system.cps.SmartCPS;
import com.smart.system.cps.bean.ProductBean;
import com.smart.system.cps.bean.ProductLinkBean;
import com.smart.system.cps.ui.UiUtil;
import com.smart.system.cps.ui.activity.ProductDetailActivity;

public class ProductDialogs {

    /**
     * Set once a card is shown and reset to null on each way out of it, so the next
     * createProductDialog can dismiss a card that is still open.
     */
    public static Dialog currentDialog;

    /**
     * Only delegates to openProduct; the price-warning flow below calls it.
     */
    public static void jumpToProduct(Activity activity, ProductBean productBean, ProductLinkBean linkBean) {
        openProduct(activity, productBean, linkBean);
    }

    /**
     * The app or web-view launch runs only after the jump dialog's two-second delay, and the
     * LoginState callback takes no action on the state it receives.
     */
    public static void openProduct(Activity activity, ProductBean productBean, ProductLinkBean linkBean) {
        showJumpThen(activity,
                productBean,
                () -> UiUtil.startAppOrWebView(activity, productBean.getPlatform(),
                        linkBean, new FnRunnable<LoginState>() {

                            @Override
                            public void call(LoginState state) {

                            }
                        }));
    }

    public static Dialog createProductDialog(Activity activity, LinkParseBean linkParseBean) {
        // A card still open from an earlier call is dismissed first, so the new card replaces it.
        ListUtil.dismissDialog(currentDialog);

        ClipLinkParseDialogBinding binding = ClipLinkParseDialogBinding.inflate(activity.getLayoutInflater());

        ProductBean product = linkParseBean.getProduct();
        ProductLinkBean link = linkParseBean.getLink();

        // The default cover shows while the image loads, when loading fails, and when the cover
        // URL is null.
        Glide.with(activity)
                .load(product.getCover())
                .apply(new RequestOptions().placeholder(R.drawable.smart_cps_default_cover_logo)
                        .error(R.drawable.smart_cps_default_cover_logo)
                        .fallback(R.drawable.smart_cps_default_cover_logo))
                .into(binding.ivThumb);

        binding.tvTitle.setText(UiUtil.newTitleSpannable(product.getTitle(), UiUtil.getPlatformDrawable(activity,
                product.getPlatform(), product.getSource())));

        // 显示返金月估收益

        if (!SmartCPS.isLightSDK() && product.getBackFee() > 0) {
            // The estimated-income row shows only outside light SDK mode and only for a positive
            // rebate. Otherwise it keeps the layout's default visibility.
            binding.tvYuGuShouYiMoney.setText(UiUtil.toYuanFormat(product.getBackFee()));
            binding.vgYuGuShouYi.setVisibility(View.VISIBLE);
        }

        // With couponPrice 0, the regular price is shown as the main price and the second price
        // view is hidden. With price 1999 and couponPrice 1499, both prices are shown. When
        // couponPrice is equal to or above price, only couponPrice is shown.
        if (product.getCouponPrice() == 0) {
            binding.tvPrice.setVisibility(View.GONE);
            binding.tvCouponPrice.setText(UiUtil.toYuanFormat(product.getPrice()));
        } else {
            binding.tvCouponPrice.setText(UiUtil.toYuanFormat(product.getCouponPrice()));
            if (product.getCouponPrice() < product.getPrice()) {
                binding.tvPrice.setVisibility(View.VISIBLE);
                binding.tvPrice.setText(UiUtil.toYuanFormat(product.getPrice()));
            } else {
                binding.tvPrice.setVisibility(View.GONE);
            }
        }

        binding.tvShopName.setText(product.getShopName());
        // The buy and share buttons get mirror-image radius arrays: each has Integer.MAX_VALUE
        // where the other has 0. Buy uses the accent color and share uses 0xffff9000.
        ViewUtils.setGradientDrawable(binding.btnBuy,
                new float[]{0,
                        0,
                        Integer.MAX_VALUE,
                        Integer.MAX_VALUE, Integer.MAX_VALUE,
                        Integer.MAX_VALUE,
                        0,
                        0},
                activity.getResources().getColor(R.color.colorAccent),
                -1,
                -1);
        ViewUtils.setGradientDrawable(binding.btnShare,
                new float[]{Integer.MAX_VALUE,
                        Integer.MAX_VALUE,
                        0,
                        0, 0,
                        0,
                        Integer.MAX_VALUE,
                        Integer.MAX_VALUE},
                0xffff9000,
                -1,
                -1);

        binding.btnBuy.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Only a change in height is copied, as a minimum height, so the share button
                // stays at least as tall as the buy button after each relayout.
                int height = bottom - top;
                int oldHeight = oldBottom - oldTop;
                if(height != oldHeight) binding.btnShare.setMinimumHeight(height);
            }
        });

        // The share reward line appears only for a positive share price.
        if(product.getSharePrice() > 0) {
            binding.tvSharePrice.setVisibility(View.VISIBLE);
            binding.tvSharePrice.setText("返￥" + UiUtil.toYuanFormat(product.getSharePrice()));
        }else {
            binding.tvSharePrice.setVisibility(View.GONE);
        }

        // hasBackFee follows the same light-SDK rule as the income row above. When it is false, 0
        // is passed to buildCouponText in place of the rebate, so the savings text leaves the
        // rebate out.
        boolean hasBackFee = !SmartCPS.isLightSDK() && product.getBackFee() > 0;
        boolean hasCoupon = product.getCouponAmount() > 0;
        boolean hasGift = product.getGiftAmount() > 0;

        if (hasCoupon) {
            binding.tvBuy.setText("领券购买");
        } else {
            binding.tvBuy.setText("立即购买");
        }
        // buildCouponText returns null only when no amount is positive, and this branch has
        // already ruled that case out.
        if(!hasBackFee && !hasCoupon && !hasGift) {
            binding.tvSavePrice.setVisibility(View.GONE);
        }else {
            binding.tvSavePrice.setText(buildCouponText(hasBackFee ? product.getBackFee() : 0, product.getCouponAmount(), product.getGiftAmount()));
            binding.tvSavePrice.setVisibility(View.VISIBLE);
        }

        AppDialog dialog = new AppDialog.Builder(activity)
                .setView(binding.getRoot())
                .setCancelable(false)
                .build();
        dialog.show();
        // Close, detail, buy and share each dismiss the card and clear currentDialog, so a later
        // createProductDialog finds nothing left to dismiss.
        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CpsStats.reportProductDialogClick(product.getPlatform(),"click_close");
                dialog.dismiss();
                currentDialog = null;
            }
        });
        binding.cardProductInfo.setOnClickListener(v -> {
            ProductDetailActivity.start(activity, product, null, "ClipWatcher", 5);
            CpsStats.reportProductDialogClick(product.getPlatform(),"click_detail");
            dialog.dismiss();
            currentDialog = null;
        });
        binding.btnBuy.setOnClickListener(v -> {

            // The card is dismissed and the click is reported before any branching. The card is
            // therefore gone even when the warning is skipped because the activity is no longer
            // available.
            dialog.dismiss();
            currentDialog = null;
            CpsStats.reportProductDialogClick(product.getPlatform(),"click_buy");
            // A comparation value of 1 goes through the price-comparison warning; any other value
            // opens the product directly.
            boolean isWarning = product.getComparation() == 1;
            if (isWarning) {
                if (!ListUtil.isAvailable(activity)) return;
                UiUtil.showBiJiaWarningDialog(activity, "立即收藏", "仍要购买", new DialogActionListener() {
                    @Override
                    public void onFirstAction() {
                        // Goes through the same jump flow as a direct purchase.
                        jumpToProduct(activity, product, link);
                    }

                    @Override
                    public void onSecondAction() {
                        // The favorite update always yields TRUE, which the callback turns into a
                        // success toast.
                        ListUtil.runWithResult(product, item -> {
                            DbProductFavoriteUtils.updateFavStatus(item, true, ModelRegistry.getProductModel().getInstance());
                            return Boolean.TRUE;
                        }, new FnRunnable<Boolean>() {

                            @Override
                            public void call(Boolean aBoolean) {
                                ToastUtil.show("收藏成功", 0);
                            }
                        });
                    }
                });
            } else {
                openProduct(activity, product, link);
            }


        });

        binding.btnShare.setOnClickListener(v -> {
            String shareStr = "";
            // Share text is chosen in order: the link's share text, then its command, then its
            // short URL with a label. When all three are empty, an empty string is shared.
            if (!ListUtil.isEmptyText(link.getShareText())) {
                shareStr = link.getShareText();
            } else if (!ListUtil.isEmptyText(link.getCommand())) {
                shareStr = link.getCommand();
            } else if (!ListUtil.isEmptyText(link.getShortUrl())) {
                shareStr = "下单链接：" + link.getShortUrl();
            }
            UiUtil.shareText(activity, shareStr);
            CpsStats.reportProductDialogClick(product.getPlatform(),"click_share");
            dialog.dismiss();
            currentDialog = null;
        });
        // Recorded after show, so a later call can dismiss this card if it is still open.
        currentDialog = dialog;
        return dialog;
    }

    /**
     * Returns null when no amount is positive. Otherwise it joins the positive parts in the order
     * coupon, gift, rebate. With couponAmount 500, giftAmount 0 and backFee 200, it gives the
     * coupon part for 500 plus the rebate part for 200. With all three positive, the rebate moves
     * to a second line.
     */
    @Nullable
    public static String buildCouponText(int backFee, int couponAmount, int giftAmount) {
        boolean hasBackFee = backFee > 0;
        boolean hasCoupon = couponAmount > 0;
        boolean hasGift = giftAmount > 0;
        if (!hasBackFee && !hasCoupon && !hasGift) {
            return null;
        }
        String backFeeText = UiUtil.toYuanFormat(backFee);
        String couponText = UiUtil.toYuanFormat(couponAmount);
        String giftText = UiUtil.toYuanFormat(giftAmount);

        String text;
        if (hasCoupon && hasGift && hasBackFee) {
            text = String.format("券￥%s + 礼金￥%s\n返￥%s", couponText, giftText, backFeeText);
        } else if (hasCoupon && hasGift) {
            text = String.format("券￥%s + 礼金￥%s", couponText, giftText);
        } else if (hasCoupon && hasBackFee) {
            text = String.format("券￥%s + 返￥%s", couponText, backFeeText);
        } else if (hasGift && hasBackFee) {
            text = String.format("礼金￥%s + 返￥%s", giftText, backFeeText);
        } else if (hasCoupon) {
            text = String.format("券￥%s", couponText);
        } else if (hasGift) {
            text = String.format("礼金￥%s", giftText);
        } else {
            text = String.format("返￥%s", backFeeText);
        }
        return text;
    }

    /**
     * Works like JumpDialogs.showJumpThen, but it also clears currentDialog before running next,
     * even though the jump dialog itself is not stored there.
     */
    public static void showJumpThen(Activity activity, ProductBean product, Runnable next) {
        Dialog dialog = JumpDialogs.createJumpDialog(activity,
                product.getPlatform(),
                product.getBackFee(),
                product.getCouponAmount(),
                product.getGiftAmount());
        // 延后2 秒 进行调起
        ThreadUtils2.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ListUtil.dismissDialog(dialog);
                currentDialog = null;
                next.run();
            }
        }, 2 * 1000);
    }
}

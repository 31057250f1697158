/*
 * Shows a short dialog announcing the jump to a shopping platform, with the platform's name and
 * icon and a breakdown of the rebate, coupon and gift amounts. After two seconds it dismisses the
 * dialog and runs a follow-up action. showJump builds a fresh ProductBean with only the platform
 * set, so its amounts are whatever a new ProductBean carries. createJumpDialog inflates, fills and
 * shows the dialog, then returns it so the caller can dismiss it.
 */
package app.activity.dialog;

import app.cps.databinding.LaunchPlatformDialogBinding;
import app.dialog.AppDialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.smart.system.commonlib.ThreadUtils2;
import com.smart.system.infostream.common.ViewUtils;
import com.smart.system.cps.R;
import com.smart.system.cps.SmartCPS;
import com.smart.system.cps.bean.ProductBean;
import com.smart.system.cps.ui.UiUtil;

public class JumpDialogs {
    public static void showJump(Activity activity, int platform, Runnable next) {
        ProductBean bean = new ProductBean();
        bean.setPlatform(platform);
        showJumpThen(activity, bean, next);
    }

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
                // Runs on the main handler after 2000 ms. The dialog is dismissed before next
                // runs, and next must be non-null.
                dialog.dismiss();
                next.run();
            }
        }, 2 * 1000);
    }
    /**
     * Platform codes 1 to 4 each map to a shop icon drawable. Any other code returns null, and
     * createJumpDialog then leaves the layout's icon unchanged.
     */
    public static Integer getPlatformIcon(int platform) {
        return platform == 1 ? Integer.valueOf(R.drawable.smart_cps_ic_shop_douyin) :
                (platform == 2 ? Integer.valueOf(R.drawable.smart_cps_ic_shop_pdd) :
                        (platform == 3 ? Integer.valueOf(R.drawable.smart_cps_ic_shop_taobao) :
                                (platform == 4 ? Integer.valueOf(R.drawable.smart_cps_ic_shop_jingdong) : null)));
    }
    public static Dialog createJumpDialog(Activity activity,
                                          int platform,
                                          int backFee, int couponAmount, int giftAmount) {
        LaunchPlatformDialogBinding binding = LaunchPlatformDialogBinding.inflate(activity.getLayoutInflater());
        // The root gets a gradient background in 0xccffffff, a partly transparent white.
        ViewUtils.setGradientDrawable(binding.getRoot(), 10, -1, ViewUtils.dp2px(activity, 1), 0xccffffff);

        binding.tvTitle.setText("正在跳转" + UiUtil.getPlatformName(platform));

        Integer iconResId = getPlatformIcon(platform);
        if (iconResId != null) {
            binding.platformIcon.setImageResource(iconResId);
        }

        // In light SDK mode the rebate is zeroed before any check, so it is neither shown as a row
        // nor counted in the total.
        if(SmartCPS.isLightSDK()) {
            backFee = 0;
        }

        // Example: backFee 0, couponAmount 300 and giftAmount 0 turn both groups on. The total
        // shows 300 formatted by toYuanFormat, the coupon row shows, and the income and gift rows
        // are hidden. With all three amounts at zero, both groups are hidden.
        if (backFee == 0 && couponAmount == 0 && giftAmount == 0) {
            binding.vgFuLi.setVisibility(View.GONE);
            binding.vgJieSheng.setVisibility(View.GONE);
        } else {
            binding.vgFuLi.setVisibility(View.VISIBLE);
            binding.vgJieSheng.setVisibility(View.VISIBLE);
            // The savings total is the plain sum of the three amounts, all in the same unit,
            // formatted once by UiUtil.toYuanFormat.
            int jiessheng = backFee + couponAmount + giftAmount;
            binding.tvJieSheng.setText(UiUtil.toYuanFormat(jiessheng));
            // Each detail row appears only for a strictly positive amount. A negative amount hides
            // its row but still counts in the total above.
            if (backFee > 0) {
                binding.vgIncome.setVisibility(View.VISIBLE);
                binding.tvYuanIncome.setText(UiUtil.toYuanFormat(backFee));
            } else {
                binding.vgIncome.setVisibility(View.GONE);
            }

            if (couponAmount > 0) {
                binding.vgCoupon.setVisibility(View.VISIBLE);
                binding.tvYuanConpon.setText(UiUtil.toYuanFormat(couponAmount));
            } else {
                binding.vgCoupon.setVisibility(View.GONE);
            }

            if (giftAmount > 0) {
                binding.vgGift.setVisibility(View.VISIBLE);
                binding.tvYuanGift.setText(UiUtil.toYuanFormat(giftAmount));
            } else {
                binding.vgGift.setVisibility(View.GONE);
            }
        }
        AppDialog dialog = new AppDialog.Builder(activity)
                .setView(binding.getRoot())
                .setCancelable(false)
                .build();
        // The dialog is already showing when it is returned, and the caller is responsible for
        // dismissing it.
        dialog.show();
        return dialog;
    }
}

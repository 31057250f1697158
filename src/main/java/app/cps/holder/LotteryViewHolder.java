/*
 * Renders one lucky-bag lottery row: cover, title, prices and a countdown to the draw time, with
 * buy and share buttons. bind fills the views and starts the single CountdownTimer the holder
 * owns; its onTick rewrites the countdown text, and onRecycled cancels it so a reused row stops
 * getting ticks for its former item. Buy and share taps go through onClick to handlers that fetch
 * a lottery link, lock the pressed button until the callback returns, and report the tap and its
 * outcome to CpsStats.
 */
package app.cps.holder;

import app.activity.adapter.BaseViewHolder2;
import app.cps.databinding.LuckyItemBinding;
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
import com.smart.system.commonlib.CountdownTimer;
import com.smart.system.commonlib.FnRunnable;
import com.smart.system.infostream.common.ViewUtils;
import com.smart.system.cps.R;
import com.smart.system.cps.bean.LotteryInfoBean;
import com.smart.system.cps.bean.ProductLinkBean;
import com.smart.system.cps.ui.UiUtil;

import java.util.Locale;

public class LotteryViewHolder extends BaseViewHolder2<LotteryInfoBean> {


    public LuckyItemBinding binding;
    /**
     * Created once per holder and restarted by every bind; in this class only onRecycled cancels
     * it.
     */
    public CountdownTimer countdownTimer;

    public LotteryViewHolder(Context context, @NonNull LuckyItemBinding binding) {
        super(context, binding.getRoot());
        this.binding = binding;
        ViewUtils.setGradientDrawable(binding.buyButton, Integer.MAX_VALUE, Color.parseColor("#FC2B64"), Color.WHITE, -1);


        binding.getRoot().setOnClickListener(this);

        binding.buyButton.setOnClickListener(this);
        binding.shareButton.setOnClickListener(this);

        countdownTimer = new CountdownTimer() {
            @Override
            public void onTick(long millisUntilFinished) {
                // A tick of exactly 0 marks the end and sets the finished text; every other tick
                // makes the view visible and shows the remaining time as minutes and seconds
                // followed by the draw suffix.
                if (millisUntilFinished == 0) {
                    Logger.log(tag, "倒计时结束");
                    binding.backPriceText.setText("已开奖");
                } else {
                    binding.backPriceText.setVisibility(View.VISIBLE);
                    binding.backPriceText.setText(formatCountdown(millisUntilFinished)+"后开奖");
                }
            }
        };
        // Adjust the spacer so the row stays at least as tall as the thumbnail
        binding.rightArea.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                final int newHeight = bottom - top;
                final int oldHeight = oldBottom - oldTop;
                // Only a change in the column's height triggers an adjustment, and an unmeasured
                // thumbnail (height 0) skips it. Example: thumbnail 300 px and column 240 px set
                // the spacer minimum to 60; if the column then grows to 320, delta is 20 and the
                // minimum drops to 40; a minimum of 20 or less would be left unchanged.
                if (oldHeight != newHeight) {
                    final int widgetHeight = binding.thumbImage.getMeasuredHeight();
                    Logger.log(tag, "onLayoutChange oldHeight:%d -> newHeight:%d, Thumb.getMeasuredHeight[%d]", oldHeight, newHeight, widgetHeight);
                    if (widgetHeight > 0) {
                        if (newHeight < widgetHeight) {
                            binding.spacer.setMinimumHeight(widgetHeight - newHeight);
                        } else if (newHeight > widgetHeight) {
                            int delta = newHeight - widgetHeight;
                            if (binding.spacer.getMinimumHeight() > delta) {
                                binding.spacer.setMinimumHeight(binding.spacer.getMinimumHeight() - delta);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onRecycled() {
        super.onRecycled();
        countdownTimer.cancel();
    }


    @Override
    public void onClick(View v) {
        // The base onClick is not called, so a click on the root view, which also routes here,
        // matches neither button and does nothing in this class.
        LotteryInfoBean bean = getData();
        if (v == binding.buyButton) {
            handleBuy(bean);
        } else if (v == binding.shareButton) {
            handleShare(bean);
        }
    }
    /**
     * Delegates to formatMinutesSeconds; onTick builds its countdown text from this result.
     */
    public static String formatCountdown(long millisUntilFinished) {

            return formatMinutesSeconds(millisUntilFinished);


    }

    public static String formatMinutesSeconds(long millisUntilFinished) {
        // Whole hours are folded into the minutes, so minutes do not wrap at 60: 3725000 ms gives
        // "62:05". A negative input gives negative fields.
        int totalSeconds = (int) (millisUntilFinished / 1000);
        int hours = totalSeconds / 3600;
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        return String.format(Locale.getDefault(),
                "%02d:%02d",
                minutes, seconds);
    }
    @Override
    @Deprecated
    public void bind(LotteryInfoBean bean, int position) {
        super.bind(bean, position);
        Glide.with(getContext())
                .load(bean.getCover())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.smart_cps_default_cover_logo)
                        .error(R.drawable.smart_cps_default_cover_logo)
                        .fallback(R.drawable.smart_cps_default_cover_logo))
                .into(binding.thumbImage);

        binding.titleText.setText(bean.title);
        // The original price shows only when a nonzero coupon price differs from it: price 1999
        // with coupon 1599 shows both, while coupon 0 or 1999 hides the price view and puts 1999
        // in the coupon slot.
        if (bean.getCouponPrice() != 0 && bean.getCouponPrice() != bean.getPrice()) {
            binding.priceText.setVisibility(View.VISIBLE);
            binding.priceText.setText(UiUtil.toYuanFormat(bean.getPrice()));
            binding.couponPriceText.setText(UiUtil.toYuanFormat(bean.getCouponPrice()));
        } else {
            binding.priceText.setVisibility(View.GONE);
            binding.couponPriceText.setText(UiUtil.toYuanFormat(bean.getPrice()));
        }
        Logger.log(tag,"time::::"+bean.lotteryStartTime+"--"+bean.lotteryStartTime+"--"+System.currentTimeMillis());
        // Milliseconds left until the draw start; more than one second starts the timer, and
        // anything else, including a start time already past, shows the finished text at once.
        long countdown = bean.lotteryStartTime - System.currentTimeMillis();
        if (countdown > 1000) {
            binding.backPriceText.setVisibility(View.VISIBLE);
            Logger.log(tag, "倒计时开始：" + countdown);
            countdownTimer.start(countdown, 1000);
        } else {
            binding.backPriceText.setText("已开奖");
            Logger.log(tag, "福袋已经结束：" + countdown);
        }




    }



    public final void handleShare(LotteryInfoBean bean) {
        // The button stays unclickable until the link request calls back; both onSuccess and
        // onError turn it back on, so repeated taps do not send a second request meanwhile.
        binding.shareButton.setClickable(false);
        CpsStats.reportLiveDetailClick("ShareLottery", 1);
        LinkTransform.requestLotteryLink(bean, new DataCallback<ProductLinkBean>() {
            @Override
            public void onSuccess(ProductLinkBean response) {
                binding.shareButton.setClickable(true);
                String shareText = UiUtil.newShareText(bean.getPlatform(), bean.getTitle(), bean.getPrice(), bean.getCouponPrice(), response);
                // getContext() is cast to Activity, so the holder must be built with an Activity
                // context or this throws ClassCastException.
                UiUtil.shareText((Activity) getContext(), shareText);
                // The outcome report follows the earlier click report, tagged Link_Share on
                // success or LinkError with the error on failure.
                CpsStats.reportLiveDetailClickAfter("ShareLottery", 1, "Link_Share", null, null);
            }

            @Override
            public void onError(ErrorInfo error) {
                binding.shareButton.setClickable(true);
                ToastUtil.show("链接获取失败", 1);
                CpsStats.reportLiveDetailClickAfter("ShareLottery", 1, "LinkError", error, null);
            }
        });
    }

    public final void handleBuy(LotteryInfoBean bean) {
        // Same lock-and-restore pattern as handleShare, but a fetched link is opened in the
        // platform's app or a web view.
        binding.buyButton.setClickable(false);
        CpsStats.reportLiveDetailClick("BuyLottery", 1);
        LinkTransform.requestLotteryLink(bean, new DataCallback<ProductLinkBean>() {
            @Override
            public void onSuccess(ProductLinkBean response) {
                binding.buyButton.setClickable(true);
                UiUtil.startAppOrWebView((Activity) getContext(), bean.getPlatform(), response, new FnRunnable<LoginState>() {
                    @Override
                    public void call(LoginState value) {
                        // A LoginState code of 1 is reported as Link_OpenApp and any other code as
                        // OpenWebView.
                        CpsStats.reportLiveDetailClickAfter("BuyLottery", 1, value.getCode() == 1 ? "Link_OpenApp" : "OpenWebView", null, null);
                    }
                });
            }

            @Override
            public void onError(ErrorInfo error) {
                binding.buyButton.setClickable(true);
                ToastUtil.show("链接获取失败", 1);
                CpsStats.reportLiveDetailClickAfter("BuyLottery", 1, "LinkError", error, null);
            }

        });
    }
}

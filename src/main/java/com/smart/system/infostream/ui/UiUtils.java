/*
 * Static helpers for the news-feed UI, sharing no state of their own. addAdView inserts an ad view
 * into a container that starts collapsed and transparent, then grows it to the ad's laid-out
 * height once a layout pass reports one. setVisibility keeps a per-view list of hide reasons in a
 * view tag, so several callers can hide one view independently. Other helpers build debug labels
 * for feed items, title and toast text, rewrite a font-size query parameter, mask strings, and
 * walk fragment trees for logging. CenterImageSpan draws an inline image vertically centred on the
 * text line.
 */
package com.smart.system.infostream.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.commonlib.util.ResultHolder;
import com.smart.system.commonlib.util.LogUtils;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.R;
import com.smart.system.infostream.common.SimpleHandler;
import com.smart.system.infostream.common.data.DataCache;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.entity.InfoNewsApiExtra;
import com.smart.system.infostream.entity.InfoNewsBdExtra;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.entity.NewsCardItemAd;
import com.smart.system.infostream.entity.NewsEntryBean;
import com.smart.system.infostream.ui.widget.MyAdViewContainer;
import com.smart.system.infostream.widget.SwipeBackLayout;
import com.smart.system.infostream.constants.NewsDataSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class UiUtils {
    private static final String TAG = "UiUtils";

    /**
     * Requires the container's layout params to be MarginLayoutParams, since the animation casts
     * them. The adView's layout params must also be MarginLayoutParams, because the start callback
     * resets its top margin. The container is collapsed before the ad is added, so no frame shows
     * it at full size.
     */
    public static void addAdView(String logTAG, MyAdViewContainer container, @NonNull View adView, int minHeight, ViewGroup.LayoutParams params) {
        // The holder lets showAnimation reach the layout listener, which is created after it. Once
        // the animation runs, the listener is detached, so later layouts of the ad do not animate
        // again.
        ResultHolder<View.OnLayoutChangeListener> finalLayoutChangeListener = new ResultHolder<>(null);

        ArgRunnable<Integer> showAnimation = new ArgRunnable<Integer>() {

            @Override
            public void call(@NonNull Integer integer) {
                DebugLogUtil.d(logTAG, "addAdView FnRunnable expectedHeight:%d", integer);

                if (finalLayoutChangeListener.get() != null) {
                    adView.removeOnLayoutChangeListener(finalLayoutChangeListener.get());
                }

                // The animation grows the container from 0 to the expected height while alpha
                // follows the animated fraction. For example, halfway through the 400 ms run
                // toward a height of 300, the container is about 150 px tall at alpha 0.5.
                ValueAnimator animator = ValueAnimator.ofInt(0, integer);
                animator.addUpdateListener(animation -> {
                    Integer animatedValue = (Integer) animation.getAnimatedValue();
                    DebugLogUtil.d(logTAG, "addAdView ValueAnimator expectedHeight:%d, animatedValue:%d, adView.getMeasuredHeight:%d", integer, (animatedValue), adView.getMeasuredHeight());
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
                    layoutParams.height = animatedValue;
                    container.setLayoutParams(layoutParams);
                    container.setAlpha(animation.getAnimatedFraction());
                });

                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        DebugLogUtil.d(logTAG, "addAdView onAnimationEnd");
                        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                        // Going back to WRAP_CONTENT after the animation lets the container follow
                        // later size changes of the ad, instead of keeping the fixed animated
                        // height.
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        container.setAlpha(1);
                        container.setLayoutParams(layoutParams);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        DebugLogUtil.d(logTAG, "addAdView onAnimationStart");
                        container.setVisibility(View.VISIBLE);
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) adView.getLayoutParams();
                        layoutParams.topMargin = 0;
                        adView.setLayoutParams(layoutParams);
                    }
                });
                animator.setDuration(400);
                animator.start();
            }
        };

        // 广告View布局出高度后, 延时展开动画
        View.OnLayoutChangeListener layoutChangeListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // Layout passes that report zero height are ignored. The animation waits for a real
            // height.
            int height = bottom - top;
            DebugLogUtil.d(logTAG, "addAdView onLayoutChange height:%d", height);

            if (height > 0) {
                // minHeight is a floor. For example, a reported height of 80 with a minHeight of
                // 120 animates to 120, while 200 animates to 200.
                int expectedHeight = Math.max(minHeight, height);

                // 动画
                container.removeCallbacks(showAnimation);
                container.postDelayed(showAnimation.setArg(expectedHeight), 500);
            }
        };

        finalLayoutChangeListener.set(layoutChangeListener);
        adView.addOnLayoutChangeListener(layoutChangeListener);

        // The container starts at height 0 and alpha 0, so it takes no space until the animation
        // opens it.
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        layoutParams.height = 0;
        container.setLayoutParams(layoutParams);
        container.setAlpha(0);

        container.addView(adView, params);
    }

    // 倒计时
    public static void countDown(SimpleHandler handler, final int count, ArgRunnable<Integer> cb) {
        // Fires cb once per second with count, count-1, … down to 0, and the first call comes
        // after one second. For example, count 3 gives 3, 2, 1, 0 at 1, 2, 3 and 4 seconds. A
        // negative count does nothing. A destroyed handler stops the chain the next time a step is
        // about to be posted.
        if (count < 0) return;
        if (handler.isDestroyed()) return;

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ArgRunnable.call(cb, count);
                if (count > 0) {
                    countDown(handler, count - 1, cb);
                }
            }
        }, 1000);
    }

    @Nullable
    public static String getDebugMessage(Object dataList, @Nullable MultiChannel multiChannel, int position) {
        // Builds a one-line debug label chosen by the runtime type of the item. Types not matched
        // here return null.
        if (dataList instanceof InfoStreamNewsBean) {
            InfoStreamNewsBean item = (InfoStreamNewsBean) dataList;

            StringBuffer message = new StringBuffer();

            if (item.isAd()) {
                message.append(String.format("[自带%s广告] ", item.isAppDownload() ? "下载类" : ""));
            } else {
                // Baidu items show only the channel id. Other sources show source, channel and
                // item id.
                String displayText = (item.getDataSource() == NewsDataSource.baidu) ? "百度_" + item.getCpChannelId() : "API_" + item.getCpSrc() + "_" + item.getCpChannelId() + "_ID:" + item.getId();
                message.append("来源[" + displayText + "]").append(" ");
            }

            if (item.isFromCache()) {
                message.append("[本地缓存]").append(" ");
            }

            String useSceneDesc = InfoNewsUtils.getDebugUseSceneDesc(item.getUseScene());
            if (useSceneDesc != null) {
                message.append(useSceneDesc).append(" ");
            }

            if (item.getDataSource() == NewsDataSource.jijia) {
                // Each data source is cast to its own extra type, so getNewsExtra must return the
                // matching class for that source.
                InfoNewsApiExtra extra = (InfoNewsApiExtra) item.getNewsExtra();
                message.append("布局[").append(extra.getDisplay()).append("-").append(item.getRealItemViewType()).append("] ");
                message.append("前Ad[").append(extra.getAdKeyBefore()).append("] ").append("后Ad[").append(extra.getAdKeyAfter()).append("] ");
            } else if (item.getDataSource() == NewsDataSource.baidu) {
                InfoNewsBdExtra extra = (InfoNewsBdExtra) item.getNewsExtra();
                message.append("布局[").append(extra.getType()).append("] ");
            }

            message.append("资讯类型[").append(item.getNewsType()).append("] ");

            if (item.isHasPlayTitleVoice()) {
                message.append("[已播报] ");
            }

            if (item.getExpNewsBean() != null) {
                message.append("[重复内容] ");
            }

            return message.toString();
        }
        else if (dataList instanceof NewsEntryBean) {
            NewsEntryBean entryBean = (NewsEntryBean) dataList;
            StringBuffer message = new StringBuffer();
            // Shows the list position 1-based, followed by the part index as stored.
            message.append("[").append(position + 1).append("]")
                    .append("/")
                    .append("[").append(entryBean.getPartIndex()).append("]").append(" ")
                    .append(entryBean.getEntryCp())
                    .append(" 期望代码位[").append(entryBean.getExpectContentPosId()).append("]")
                    .append(" 实际代码位[").append(entryBean.getRealContentPosId()).append("]");
            return message.toString();
        }
        else if (dataList instanceof NewsCardItemAd) {
            NewsCardItemAd adBean = (NewsCardItemAd) dataList;

            AdSdkNativeAd adSdkNativeAd = adBean.getNativeAd();
            AdBaseView adBaseView = adBean.getExpressAdView();

            StringBuffer message = new StringBuffer();
            message.append("Ad[").append(adBean.getAdId()).append("]").append(" ");

            boolean isNativeAd = (adBean.getRenderType() == NewsCardItemAd.RenderType.NativeAd);
            message.append(isNativeAd ? "[返回元素]" : "[返回View]").append(" ");

            // Ads that arrive as a native element but carry no native ad object fall through to
            // the express-view branch. That branch prints the network type only when a view is
            // present.
            if (isNativeAd && adSdkNativeAd != null) {
                message.append("[").append(adSdkNativeAd.getNetType()).append("]")
                        .append("样式[").append(adSdkNativeAd.getAdStyleTypeString());

                if (adSdkNativeAd.getVideoView() != null) {
                    message.append("-视频");
                }

                message.append("] ");

                message.append(adSdkNativeAd.isUseCache() ? "来自缓存" : "实时加载")
                        .append(" 耗时[").append(adSdkNativeAd.getReqElapsedTime()).append("] ");

                message.append("reqId[").append(adSdkNativeAd.getReqId()).append("] ");
            } else {
                if (adBaseView != null) {
                    message.append("[").append(adBaseView.getNetType()).append("]");
                }
            }

            message.append("宽度[").append(adBean.getReqAdWidthDp()).append("dp] ");

            return message.toString();
        }
        else if (dataList instanceof NewsCardItem) {
            NewsCardItem newsCardItem = (NewsCardItem) dataList;
            StringBuffer message = new StringBuffer();
            message.append("[").append(position + 1).append("]")
                    .append("/")
                    .append("[").append(newsCardItem.getPartIndex()).append("]").append(" ");
            return message.toString();
        }

        return null;
    }

    /**
     * Returns null for any context that is not an Activity, for example an application context.
     */
    public static ViewGroup getDecorView(Context context) {
        ViewGroup decorViewGroup = null;
        if (context instanceof Activity) {
            decorViewGroup = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        }
        return decorViewGroup;
    }

    /**
     * Returns the first argument that is neither null nor empty. For example, (null, "", "a", "b")
     * gives "a". Returns null when there are no arguments or all of them are empty.
     */
    public static String getNonNullString(String... arr) {
        if (arr != null && arr.length > 0) {
            for (int i = 0; i < arr.length; i++) {
                if (!TextUtils.isEmpty(arr[i])) {
                    return arr[i];
                }
            }
        }
        return null;
    }

    @Nullable
    public static View getViewAtPosition(RecyclerView recyclerView, int position) {
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                return layoutManager.findViewByPosition(position);
            }
        }
        return null;
    }

    public static void hideSoftInputFromWindow(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            try {
                // When no view has focus, getCurrentFocus returns null. The resulting exception is
                // caught and only logged, so the call is harmless without focus.
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                DebugLogUtil.d("UiUtils", "hideSoftInputFromWindow", e);
            }
        }
    }

    /**
     * True only when the configured word limit is set and the title is strictly longer than it.
     * For example, a limit of 20 with a 25-character title gives true, and 20 characters gives
     * false.
     */
    public static boolean isTopTxtBottomImgReplaceTxtImg(@Nullable String title) {
        boolean ret = false;
        Integer topTxtBottomImgWords = InfoStreamManager.getConfig().getTopTxtBottomImgWords();
        if (topTxtBottomImgWords != null && title != null && title.length() > topTxtBottomImgWords) {
            ret = true;
        }
        return ret;
    }

    // 隐私信息保护改成前3位xxx后3位
    public static String maskMiddle(String phone) {
        // Strings of 6 characters or fewer come back unchanged. Longer ones keep the first and
        // last three characters around "xxx", so "abcdefgh" becomes "abcxxxfgh".
        if (phone != null && phone.length() > 6) {
            phone = phone.substring(0, 3) + "xxx" + phone.substring(phone.length() - 3);
        }
        return phone;
    }

    public static CharSequence newTitleSpannable(CharSequence title, Drawable drawable, View.OnClickListener imageClick) {
        SpannableStringBuilder result = new SpannableStringBuilder();
        // The two leading spaces give the image span a character to cover at index 0, so the title
        // text starts after the image.
        result.append("  ");
        // Bounds are set here because CenterImageSpan.draw centres the image using
        // getBounds().bottom.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        result.append(title);
        result.setSpan(new CenterImageSpan(drawable) {

            @Override
            public void onClick(View widget) {
                DebugLogUtil.d("ClickableImageSpan", "点击图片");
                if (null != imageClick) {
                    imageClick.onClick(widget);
                }
            }
        }, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    /**
     * Logs every fragment, then recurses into its child fragment manager with the index appended
     * to the path. For example, with path "root", the children of fragment 1 are logged under
     * "root-1" and their children under "root-1-0" and so on.
     */
    public static void printFragments(String TAG, FragmentManager fragmentManager, String path) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            View fragView = fragment.getView();
            LogUtils.d(TAG, "%s --> %s-%s, isAdded[%s], isResumed[%s], isDetached[%s], isHidden[%s], isVisible[%s], view:%s, view.getVisibility[%d], view.isAttachedToWindow[%s]",
                    path, fragment.getClass().getName(), Integer.toHexString(fragment.hashCode()), fragment.isAdded(), fragment.isResumed(), fragment.isDetached(), fragment.isHidden(), fragment.isVisible(), fragView, fragView != null ? fragView.getVisibility() : -1, fragView != null && fragView.isAttachedToWindow());
            printFragments(TAG, fragment.getChildFragmentManager(), path + "-" + i);
        }
    }

    /**
     * Does nothing when either the collection or the element is null, so callers can pass a
     * reasons list that was never created.
     */
    private static <E> void remove(Collection<E> collection, E e) {
        if (collection != null && e != null) {
            collection.remove(e);
        }
    }

    /**
     * Leaves the URL unchanged when it or the font size is null. Otherwise any existing parameter
     * is renamed so it no longer matches, and a new one is appended with "&".
     */
    public static String resetBaiduClickUrlPrefersfontsize(String url, @Nullable CpuLpFontSize bdFontScale) {
        DebugLogUtil.d("UiUtils", "[设置百度url字号] bdFontScale:%s", bdFontScale);

        if (url != null) {
            if (bdFontScale != null) {
                final String PREFERS_FONT_SIZE = "prefersfontsize=";

                if (url.contains(PREFERS_FONT_SIZE)) {
                    // For example, "p?prefersfontsize=2" becomes "p?prefersfontsize2=2" before the
                    // new value is appended. Only the appended parameter then carries the name
                    // prefersfontsize.
                    url = url.replace(PREFERS_FONT_SIZE, "prefersfontsize2=");// 移除原有
                    DebugLogUtil.d("UiUtils", "[设置百度url字号] url 去除原有prefersfontsize参数");
                }

                url += ("&" + PREFERS_FONT_SIZE + bdFontScale.getValue()); // 追加正确字号
                DebugLogUtil.d("UiUtils", "[设置百度url字号] url 追加prefersfontsize参数 final url:%s", url);
            }
        }
        return url;
    }

    /**
     * Null arguments leave the matching property as it is. Visibility is applied last, after alpha
     * and translation.
     */
    public static void resetViewProperties(View view, Integer visibility, Float alpha, Float translationX, Float translationY) {
        if (view != null) {
            if (alpha != null) {
                view.setAlpha(alpha);
            }

            if (translationX != null) {
                view.setTranslationX(translationX);
            }

            if (translationY != null) {
                view.setTranslationY(translationY);
            }

            if (visibility != null) {
                view.setVisibility(visibility);
            }
        }
    }

    public static void setSwipeEnable(SwipeBackLayout swipeBackLayout, boolean enable) {
        // On API 26 (Build.VERSION_CODES.O) enable requests are ignored, matching
        // settingSwipeBackLayout, which turns swipe off on that version.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            swipeBackLayout.setSwipeEnable(enable);
        }
    }

    /**
     * A view hidden for several reasons becomes visible again only after every one of them has
     * been cleared. For example, hiding for "a" and then "b" and then showing for "a" leaves it
     * GONE, and showing for "b" makes it VISIBLE.
     */
    public static void setVisibility(View view, boolean visible, @NonNull String reason) {
        if (view == null) return;

        ArrayList<String> reasons = null;
        final int SMART_INFO_VISIBILITY_GONE_REASON = R.id.smart_info_visibility_gone_reason;
        // The reason list lives in a view tag, so it travels with the view and is shared by every
        // caller of this method for that view.
        Object tag = view.getTag(SMART_INFO_VISIBILITY_GONE_REASON);
        if (tag instanceof ArrayList) {
            reasons = (ArrayList) tag;
        }

        if (visible) {
            remove(reasons, reason);
            if (CommonUtils2.isEmpty(reasons)) {
                view.setVisibility(View.VISIBLE);
            }
        } else {
            // The list is created only on the first hide, so views that were never hidden through
            // this method carry no tag.
            if (reasons == null) {
                reasons = new ArrayList<>();
                view.setTag(SMART_INFO_VISIBILITY_GONE_REASON, reasons);
            }
            CommonUtils2.addIfAbsent(reasons, reason);
            view.setVisibility(View.GONE);
        }
    }

    public static void settingSwipeBackLayout(SwipeBackLayout swipeBackLayout) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            swipeBackLayout.setSwipeEnable(false);
        }
    }

    public static void showSoftInput(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            try {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示自定义Toast
     */
    public static Toast showToast(Context context, String message, int duration) {
        Toast toast = new Toast(context);
        // Centred on screen and lifted 90 dp above centre.
        toast.setGravity(Gravity.CENTER, 0, -ViewUtils3.dp2px(context, 90));
        toast.setDuration(duration);

        TextView textView = new TextView(context);
        int padding = ViewUtils3.dp2px(context, 12);
        textView.setPadding(padding, padding, padding, padding);

        DrawableCreater drawableCreater = DrawableCreater.create(context);
        drawableCreater.setSolidColor(0x99000000);
        drawableCreater.setCornerRadius(8);
        textView.setBackground(drawableCreater.build());

        textView.setTextColor(0xffffffff);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.smart_info_standard_textSize_18sp));
        textView.setText(message);
        // Caps the text width at the screen width minus 60 dp, so long messages wrap instead of
        // reaching the screen edges.
        textView.setMaxWidth(DataCache.getScreenWidth(context) - ViewUtils3.dp2px(context, 60));

        toast.setView(textView);

        // The toast is already shown when returned, so the caller can keep the reference to cancel
        // it early.
        toast.show();

        return toast;
    }

    public static CharSequence toBoldSpannableString(CharSequence toSpan) {
        final SpannableString spannableString = new SpannableString(toSpan);
        // Bolds the whole text. SPAN_MARK_POINT means text inserted at the end of the span is also
        // bold.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), Spanned.SPAN_MARK_POINT);
        return spannableString;
    }

    /**
     * 获取播放最大百分比
     */
    public static int getMaxPlayPercent(long duration, long maxPlayPosition) {
        // Without a positive duration the result is 1. Otherwise it is the played share truncated
        // to a whole percent, so duration 200 and maxPlayPosition 50 give 25. Positions past the
        // duration give values over 100.
        long percent = 1;
        if (duration > 0) {
            percent = (int) (((float) maxPlayPosition / duration) * 100);
        }
        return (int) percent;
    }

    public static final String toVisibilityString(int visibility) {
        if (visibility == View.VISIBLE) return "VISIBLE";
        if (visibility == View.INVISIBLE) return "INVISIBLE";
        if (visibility == View.GONE) return "GONE";
        return "UNKNOWN";
    }


    public static class CenterImageSpan extends ClickableImageSpan {

        public CenterImageSpan(Drawable drawable) {
            super(drawable);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, @IntRange(from = 0) int start, @IntRange(from = 0) int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable drawable = getDrawable();
            Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
            // Places the drawable midway between the ascent and descent lines around baseline y.
            // For example, with y 100, ascent -30, descent 10 and a drawable 20 px tall, the line
            // centre is (110 + 70) / 2 = 90, so the image is drawn from 80 to 100.
            int transY = (y + metrics.descent + y + metrics.ascent) / 2 - drawable.getBounds().bottom / 2;
            canvas.save();
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }

        /**
         * Clicks do nothing here. newTitleSpannable overrides this method to forward clicks to its
         * listener.
         */
        @Override
        public void onClick(View widget) {

        }
    }


}

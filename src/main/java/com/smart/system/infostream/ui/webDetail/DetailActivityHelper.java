/*
 * Drives the extra controls of a news detail page: the collect (favorite) button with its success
 * snack bar and placement guide, the font-size button and a bottom floating tip that promotes it,
 * and the full-screen button. onCreate must run first because it stores the activity, the content
 * FrameLayout and the button group that every other method reads. Taps on collect flip the
 * favorite state locally, update the icon and feedback views, then ask PrireRaStream to persist
 * it. The font-tip state is kept in PrireRaPrefs as a FontTipsRecord, and delayed work runs on a
 * main-thread Handler that onDestroy clears. Font-size changes from the dialog are forwarded to an
 * optional listener.
 */
package com.smart.system.infostream.ui.webDetail;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.DateUtils2;
import com.smart.system.commonlib.JsonUtils;
import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.infostream.FontScaleSetting;
import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.DeviceUtils;
import com.smart.system.infostream.data.PrireRaPrefs;
import com.smart.system.infostream.databinding.PrireRaCollectGuideBinding;
import com.smart.system.infostream.databinding.PrireRaCollectSnackBarBinding;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.newscard.FnRunnable;
import com.smart.system.infostream.stats.PrireRaStatsUtils;
import com.smart.system.infostream.ui.widget.DetailPageButtonGroup;

import java.util.Date;

public class DetailActivityHelper implements View.OnClickListener, FontScaleSetting.OnFontScaleChangedListener {
    /**
     * Built from the caller's prefix so log lines from different hosting pages can be told apart.
     */
    private final String TAG;
    /**
     * Preference flag written as true when the collect guide is hidden with recordClosed set.
     */
    private static final String KEY_SHOWN_COLLECT_GUIDE = "collect_guide_done";
    /**
     * Preference key holding the font-tip FontTipsRecord as JSON; it is read back with getString
     * and parsed.
     */
    private static final String KEY_FONT_SCALE_SETTING_SUSPENDED_SHOWN = "font_scale_setting_shown_in_web_view_record";
    /**
     * Bound to the main looper so the delayed snack-bar hide and tip-record runnables touch views
     * on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Activity mActivity;
    private FrameLayout mContentView;
    private DetailPageButtonGroup mButtons;
    /**
     * All three are set once in onCreate and gate which buttons and guides appear.
     */
    private boolean mFontScaleSetting, mSupportCollectNews, mSupportFullscreen;
    @Nullable
    private InfoStreamNewsBean mNewsBean;
    private DetailActivityIntentParams mDetailIntentParams;
    @Nullable
    private FontScaleSetting.OnFontScaleChangedListener mOnFontScaleChangedListener;
    /**
     * Created on first use and then reused. Click and close remove it so a late "shown today"
     * write cannot overwrite the clicked/ended record.
     */
    private Runnable mRunnableFontScaleSettingShown = null;
    /**
     * Replaced each time the snack bar is shown, after the previous one is removed, so only the
     * newest 3.5 s timer fades it.
     */
    private Runnable mCollectSuccessSnackBarHideRunnable = null;
    private Runnable mPendingCollectGuideRunnable = null;
    private PrireRaCollectGuideBinding mCollectGuideViewBinding = null;
    private PrireRaCollectSnackBarBinding mCollectSuccessSnackBarViewBinding;
    /**
     * Loaded lazily in showFontScaleSettingSuspended. setFontScaleSettingRecord dereferences it,
     * so it must be called only after that load.
     */
    private FontTipsRecord mFontTipsRecord;


    public DetailActivityHelper(String prefix) {
        TAG = prefix + "-DetailActivityHelper";
    }


    private void onCollectGuideCloseClicked(View view) {
        hideCollectGuideView(true);
    }

    /**
     * Expects the binding to be inflated first, as inflateAndAddCollectGuide does. Listening on
     * both the button and the group repositions the guide when either relayouts. The view is
     * detached first because a view with a parent cannot be added again.
     */
    private void addCollectGuideView() {
        ViewGroup parentView = mCollectGuideViewBinding.getRoot();
        DebugLogUtil.d(TAG, "addCollectGuideView parentView:%s", parentView);
        mButtons.getBtnCollect().addOnLayoutChangeListener(mOnCollectButtonLayoutChangeListener);
        mButtons.addOnLayoutChangeListener(mOnCollectButtonLayoutChangeListener);
        FrameLayout.LayoutParams layoutParams = calculateCollectGuideLocation();

        ViewUtils3.removeFromParent(parentView);
        mContentView.addView(parentView, layoutParams);
    }

    private void onSnackBarGoClicked(View view) {
        PrireRaStream.getInstance().startFavoriteActivity(mActivity, "detailPage");
    }

    private View.OnLayoutChangeListener mOnCollectButtonLayoutChangeListener = new View.OnLayoutChangeListener() {

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            DebugLogUtil.d(TAG, "收藏按钮位置发生变化 oldLeft:%d -> left:%d, oldRight:%d --> right:%d",
                oldLeft, left, oldRight, right);
            // Only horizontal changes trigger repositioning; a move that keeps left and right
            // unchanged is ignored.
            if ((left == oldLeft && oldRight == right)) {
                return;
            }
            if (mButtons.getBtnCollect().getVisibility() != View.VISIBLE) {
                return;
            }
            // Nothing to move when the guide was never inflated or is not attached.
            if (mCollectGuideViewBinding == null || mCollectGuideViewBinding.getRoot().getParent() == null) {
                return;
            }
            FrameLayout.LayoutParams layoutParams = calculateCollectGuideLocation();
            mCollectGuideViewBinding.getRoot().setLayoutParams(layoutParams);
        }
    };

    /**
     * x is the collect button's horizontal centre and y its bottom edge, both relative to the
     * content view. For example, with the button at window x=900 and width 60, and the content at
     * x=0 and width 1080, x=930. With 23dp = 69px, rightMargin = 1080-930-69 = 81, so the guide's
     * right edge sits 23dp right of the button centre. topMargin subtracts the top padding because
     * FrameLayout applies margins inside the padding.
     */
    private FrameLayout.LayoutParams calculateCollectGuideLocation() {
        int[] loc0 = new int[2];
        View collectButton = mButtons.getBtnCollect();
        collectButton.getLocationInWindow(loc0);

        int[] loc1 = new int[2];
        View contentView = mContentView;
        contentView.getLocationInWindow(loc1);
        DebugLogUtil.d(TAG, "view1:(%d, %d), view2(%d, %d)", loc0[0], loc0[1], loc1[0], loc1[1]);
        int x = loc0[0] + collectButton.getWidth() / 2 - loc1[0];
        int y = loc0[1] + collectButton.getHeight() - loc1[1];
        DebugLogUtil.d(TAG, "x:%d, y:%d", x, y);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.END | Gravity.TOP;
        layoutParams.topMargin = y - contentView.getPaddingTop();
        layoutParams.rightMargin = contentView.getWidth() - x - ViewUtils3.dp2px(mActivity, 23);
        return layoutParams;
    }

    /**
     * Any running animation is cancelled first so an unfinished fade-in does not fight the
     * fade-out. The view is detached only when the fade ends.
     */
    private void fadeOutSnackBar(View snackBarView) {
        snackBarView.animate().cancel();
        snackBarView.animate()
            .alpha(0)
            .setDuration(200)
            .withEndAction(new Runnable() {
                @Override
                public void run() {
                    ViewUtils3.removeFromParent(snackBarView);
                }
            })
            .start();
    }

    private void removeFromContentView(ViewGroup collectSuspendedView) {
        mContentView.removeView(collectSuspendedView);
    }

    /**
     * The local state and icon change before the remote update. The button stays unclickable until
     * the update callback, so a second tap cannot start an overlapping update. Any tap also hides
     * the guide and records it as closed.
     */
    private void handleClickBtnCollect() {
        if (mNewsBean == null) {
            return;
        }
        hideCollectGuideView(true);
        if (mNewsBean.isFavStatus()) {
            mNewsBean.setFavStatus(false);
            mButtons.getBtnCollect().setBackgroundResource(R.drawable.smart_info_ic_collect);
            Toast.makeText(mActivity, "已取消收藏~", Toast.LENGTH_LONG).show();
            hideCollectSuccessSnackBar();
        } else {
            mNewsBean.setFavStatus(true);
            mButtons.getBtnCollect().setBackgroundResource(R.drawable.smart_info_ic_collected);
            showCollectSuccessSnackBar();
        }
        mButtons.getBtnCollect().setClickable(false);
        // The callback only re-enables the button.
        PrireRaStream.getInstance().updateFavoriteStatus("detailPage", mNewsBean, mNewsBean.isFavStatus(), new FnRunnable<Boolean>() {
            @Override
            protected void call(@NonNull Boolean newFavStatus) {
                mButtons.getBtnCollect().setClickable(true);
            }
        });
    }

    /**
     * Callers pass false when favorites are disabled, so the done flag is written only on a real
     * close.
     */
    private void hideCollectGuideView(boolean recordClosed) {
        if (mCollectGuideViewBinding != null) {
            mButtons.getBtnCollect().removeOnLayoutChangeListener(mOnCollectButtonLayoutChangeListener);
            mButtons.removeOnLayoutChangeListener(mOnCollectButtonLayoutChangeListener);
            mCollectGuideViewBinding.getRoot().setVisibility(View.GONE);
            ViewUtils3.removeFromParent(mCollectGuideViewBinding.getRoot());
            if (recordClosed) {
                PrireRaPrefs.get().putBoolean(mActivity, KEY_SHOWN_COLLECT_GUIDE, true);
            }
        }
    }

    private void hideCollectSuccessSnackBar() {
        if (mCollectSuccessSnackBarViewBinding != null) {
            View snackBarView = mCollectSuccessSnackBarViewBinding.getRoot();
            // Cancels the pending auto-hide so it does not fade the view again after this manual
            // hide.
            CommonUtils2.removeCallbacksOf(mHandler, mCollectSuccessSnackBarHideRunnable);
            snackBarView.animate().cancel();
            snackBarView.animate()
                .alpha(0.0f)
                .setDuration(200)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        ViewUtils3.removeFromParent(snackBarView);
                    }
                })
                .start();
        }
    }

    /**
     * Opens the font dialog with this helper as its listener, then fades out and removes the tip.
     * It also cancels the pending shown-record and marks the record clicked and ended for the
     * tip's date.
     */
    private void onFontScaleSettingClicked(ViewGroup suspendedView, String curDateStr, View view) {
        FontScaleSetting.getInstance().showDialog(mActivity, "browser_suspended", this);
        suspendedView.animate()
            .alpha(0)
            .setDuration(200)
            .withEndAction(() -> removeFromContentView(suspendedView))
            .start();
        CommonUtils2.removeCallbacksOf(mHandler, mRunnableFontScaleSettingShown);
        setFontScaleSettingRecord(true, true, curDateStr);
    }

    private void inflateCollectGuideView() {
        if (mCollectGuideViewBinding == null) {
            mCollectGuideViewBinding = PrireRaCollectGuideBinding.inflate(LayoutInflater.from(mActivity));
            mCollectGuideViewBinding.collectGudieClose.setOnClickListener(view -> onCollectGuideCloseClicked(view));
        }
    }

    private void inflateSnackBarView() {
        if (mCollectSuccessSnackBarViewBinding == null) {
            // Inflated against mContentView only for layout params and not attached here;
            // showCollectSuccessSnackBar adds it when needed.
            mCollectSuccessSnackBarViewBinding = PrireRaCollectSnackBarBinding.inflate(LayoutInflater.from(mActivity), mContentView, false);

            DrawableCreater creater = DrawableCreater.create(mActivity);
            creater.setCornerRadius(10);
            creater.setSolidColor(0xffec4444);
            creater.applyTo(mCollectSuccessSnackBarViewBinding.getRoot());

            mCollectSuccessSnackBarViewBinding.btnGo.setOnClickListener(view -> onSnackBarGoClicked(view));
        }
    }

    private void removeFromContentGroup(ViewGroup suspendedView) {
        mContentView.removeView(suspendedView);
    }

    private void inflateAndAddCollectGuide() {
        inflateCollectGuideView();
        addCollectGuideView();
    }

    private void onFontTipsCloseClicked(ViewGroup suspendView, String curDateStr, View view) {
        suspendView.animate()
            .alpha(0)
            .setDuration(200)
            .withEndAction(() -> removeFromContentGroup(suspendView))
            .start();
        CommonUtils2.removeCallbacksOf(mHandler, mRunnableFontScaleSettingShown);
        setFontScaleSettingRecord(true, true, curDateStr);
    }

    public void onCreate(@NonNull Activity activity, @NonNull FrameLayout contentView, @NonNull DetailPageButtonGroup buttons,
                         @NonNull DetailActivityIntentParams detailActivityIntentParams,
                         boolean fontSetting, boolean supportFullscreen) {
        mActivity = activity;
        mContentView = contentView;
        mFontScaleSetting = fontSetting;
        mSupportFullscreen = supportFullscreen;
        mButtons = buttons;
        mNewsBean = detailActivityIntentParams.getBaseNews();
        mDetailIntentParams = detailActivityIntentParams;
        // Collecting needs a news bean, the config switch, and the app not being in app-market
        // audit mode.
        mSupportCollectNews = mNewsBean != null && PrireRaStream.getPrireRaConfig().isSupportCollectNews() && !PrireRaStream.isAppMarketAuditMode();
        DebugLogUtil.d(TAG, "onCreate 是否支持收藏[%s], 是否支持设置字号[%s] %s", mSupportCollectNews, fontSetting, detailActivityIntentParams);
        if (mSupportCollectNews) {
            mButtons.getBtnCollect().setVisibility(View.VISIBLE);
            mButtons.getBtnCollect().setOnClickListener(this);
            refreshCollectButtonState();
        }
        if (fontSetting) {
            mButtons.getBtnFontScaleSetting().setOnClickListener(this);
            mButtons.getBtnFontScaleSetting().setVisibility(View.VISIBLE);
        }
        if (supportFullscreen) {
            PrireRaStatsUtils.detail_full_btn_exp(mNewsBean);
            mButtons.getBtnFullScreen().setVisibility(View.VISIBLE);

        }
        // Runs after the buttons are configured; the collect guide takes precedence over the font
        // tip.
        showGuideViewIfNeed();
    }

    private void showGuideViewIfNeed() {
        DebugLogUtil.d(TAG, "showGuideViewIfNeed");
        // The font tip is considered only when no collect guide was added.
        boolean addedCollectGuide = showCollectGuideViewIfNeed();
        if (addedCollectGuide) {
            return;
        }
        // 展示设置字号引导
        if (mFontScaleSetting) {
            showFontScaleSettingSuspended();
        }
    }

    /**
     * Its return value tells showGuideViewIfNeed whether a collect guide was added; false lets it
     * fall through to the font tip.
     */
    private boolean showCollectGuideViewIfNeed() {
        return false;
    }

    // 保存字号设置浮层的展示记录
    private void setFontScaleSettingRecord(boolean clicked, boolean end, String dateStr) {
        mFontTipsRecord.isClicked = clicked;
        mFontTipsRecord.isEnded = end;
        mFontTipsRecord.dateOfShown = dateStr;
        PrireRaPrefs.get().putObject(mActivity, KEY_FONT_SCALE_SETTING_SUSPENDED_SHOWN, mFontTipsRecord);
    }

    /**
     * Ignored when collecting is unsupported. Disabling cancels any pending guide work, hides the
     * button, and hides the guide without recording it as closed.
     */
    public void handleFavoriteEnableChanged(boolean enable) {
        DebugLogUtil.d(TAG, "onFavoriteEnableChanged enable:%s, supportCollect:%s",
            enable, mSupportCollectNews);
        if (!mSupportCollectNews) {
            return;
        }
        if (enable) {
            mButtons.getBtnCollect().setVisibility(View.VISIBLE);
            showCollectGuideViewIfNeed();
        } else {
            CommonUtils2.removeCallbacksOf(mHandler, mPendingCollectGuideRunnable);
            mButtons.getBtnCollect().setVisibility(View.GONE);
            hideCollectGuideView(false);
        }
    }

    /**
     * Alpha is set to 0 before attaching so the view fades in from invisible. It is attached only
     * if not already a child, so repeated favorites reuse one view. Each call restarts the 3.5 s
     * auto-fade.
     */
    private void showCollectSuccessSnackBar() {
        inflateSnackBarView();
        View snackBarView = mCollectSuccessSnackBarViewBinding.getRoot();
        snackBarView.setAlpha(0);
        if (!ViewUtils3.isChildView(mContentView, snackBarView)) {
            mContentView.addView(snackBarView);
        }
        snackBarView.animate().cancel();
        snackBarView.animate().alpha(1f).setDuration(200).start();
        CommonUtils2.removeCallbacksOf(mHandler, mCollectSuccessSnackBarHideRunnable);
        mCollectSuccessSnackBarHideRunnable = () -> fadeOutSnackBar(snackBarView);
        mHandler.postDelayed(mCollectSuccessSnackBarHideRunnable, 3500L);
    }

    @Override
    public void onClick(View v) {
        if (v == mButtons.getBtnCollect()) {
            handleClickBtnCollect();
        } else if (v == mButtons.getBtnFontScaleSetting()) {
            // Passing this makes font changes arrive in onFontScaleChanged, which forwards them.
            FontScaleSetting.getInstance().showDialog(mActivity, "browser", this);
        } else if (v == mButtons.getBtnFullScreen()) {
            // 全屏按钮点击暂无处理
        }
    }

    @Override
    public void onFontScaleChanged(float newScale) {
        if (mOnFontScaleChangedListener != null) {
            mOnFontScaleChangedListener.onFontScaleChanged(newScale);
        }
    }


    public void onResume() {
        // Re-queries the stored status on every resume, for example after returning from the
        // favorites screen opened by the snack bar.
        if (mSupportCollectNews) {
            refreshCollectButtonState();
        }
    }

    public void onPause() {

    }

    public void onDestroy() {
        // Drops every pending runnable, including the snack-bar hide and the tip record, so none
        // runs against this page after destruction.
        mHandler.removeCallbacksAndMessages(null);
    }

    public void setOnFontScaleChangedListener(@Nullable FontScaleSetting.OnFontScaleChangedListener onFontScaleChangedListener) {
        this.mOnFontScaleChangedListener = onFontScaleChangedListener;
    }

    /**
     * A missing or unparsable stored record falls back to a fresh one with nothing clicked or
     * ended.
     */
    private void showFontScaleSettingSuspended() {
        if (mFontTipsRecord == null) {
            String recordJson = PrireRaPrefs.get().getString(mActivity, KEY_FONT_SCALE_SETTING_SUSPENDED_SHOWN, null);
            mFontTipsRecord = JsonUtils.fromJsonSafe(recordJson, FontTipsRecord.class);
            if (mFontTipsRecord == null) {
                mFontTipsRecord = new FontTipsRecord();
            }
        }
        DebugLogUtil.d(TAG, "showFontScaleSettingSuspended mFontTipsRecord:" + mFontTipsRecord);
        // 用户已点击过浮层按钮或浮层已结束，则不再显示浮标。
        if (mFontTipsRecord.isClicked) {
            return;
        }
        if (mFontTipsRecord.isEnded) {
            return;
        }
        String curDateStr = DateUtils2.dateFormat.get().format(new Date());
        // Any stored date that differs from today's ends the tip for good while keeping the old
        // date, so the tip appears on at most one day. A record with no date or today's date lets
        // it show.
        if (mFontTipsRecord.dateOfShown != null && !mFontTipsRecord.dateOfShown.equals(curDateStr)) {
            // 浮标不会连续展示多天。同一天最多展示一次。从第二天开始不再展示。
            setFontScaleSettingRecord(false, true, mFontTipsRecord.dateOfShown);
            DebugLogUtil.d(TAG, "showFontScaleSettingSuspended 非当天 curDateStr:" + curDateStr);
            return;
        }
        final ViewGroup suspendedView = (ViewGroup) LayoutInflater.from(mActivity).inflate(R.layout.smart_info_fontscale_setting_suspended, null, false);
        // A full-width bar 72dp tall pinned to the bottom of the content view.
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.dp2px(mActivity, 72));
        contentParams.gravity = Gravity.BOTTOM;
        mContentView.addView(suspendedView, contentParams);
        suspendedView.findViewById(R.id.fm_fontscale_setting);
        View fontScaleSetting = suspendedView.findViewById(R.id.btn);
        DrawableCreater creater = DrawableCreater.create(mActivity);
        creater.setSolidColor(0xffef3737);
        creater.setCornerRadius(6);
        creater.applyTo(fontScaleSetting);
        fontScaleSetting.setOnClickListener(view -> onFontScaleSettingClicked(suspendedView, curDateStr, view));
        View close = suspendedView.findViewById(R.id.close);
        close.setOnClickListener(view -> onFontTipsCloseClicked(suspendedView, curDateStr, view));
        // If the tip stays up for 2 s without a click or close, today's date is recorded as shown.
        // Clicking or closing earlier removes this runnable.
        mHandler.postDelayed(mRunnableFontScaleSettingShown == null ? (mRunnableFontScaleSettingShown = new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "showFontScaleSettingSuspended 显示成功");
                // 显示成功后则记录当日已经显示
                setFontScaleSettingRecord(false, false, curDateStr);
            }
        }) : mRunnableFontScaleSettingShown, 2000);
    }

    private void refreshCollectButtonState() {
        if (mNewsBean == null) {
            return;
        }
        // Asynchronous. The callback stores the status on the bean and switches the collect icon
        // to match it.
        PrireRaStream.getInstance().checkFavoriteStatus(mNewsBean.getCustomId(), new FnRunnable<Boolean>() {
            @Override
            protected void call(@NonNull Boolean favStatus) {
                DebugLogUtil.d(TAG, "checkFavoriteStatus favStatus[%s]", favStatus);
                mNewsBean.setFavStatus(favStatus);
                if (favStatus) {
                    mButtons.getBtnCollect().setBackgroundResource(R.drawable.smart_info_ic_collected);
                } else {
                    mButtons.getBtnCollect().setBackgroundResource(R.drawable.smart_info_ic_collect);
                }
            }
        });
    }

    /**
     * Persisted font-tip state. isClicked or isEnded stops the tip for good, and dateOfShown
     * limits it to the day it was first recorded.
     */
    @Keep
    public static class FontTipsRecord {
        @Expose
        @SerializedName("dateOfShown")
        public String dateOfShown;

        /**
         * 用户点击过浮层上的设置字号或关闭按钮
         */
        @Expose
        @SerializedName("isClicked")
        public boolean isClicked = false;

        /**
         * 此浮层不会再允许展示
         */
        @Expose
        @SerializedName("isEnded")
        public boolean isEnded = false;

        @Override
        public String toString() {
            return "FontTipsRecord{" +
                "dateOfShown='" + dateOfShown + '\'' +
                ", isClicked=" + isClicked +
                ", isEnded=" + isEnded +
                '}';
        }
    }
}

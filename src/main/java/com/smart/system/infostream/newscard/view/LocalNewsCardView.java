/*
 * Shows a news feed card for one channel that depends on the device location. The list is shown
 * only while location permission is held; otherwise a panel with a request button replaces it. An
 * InfoStreamPresenterImpl, created in the constructor with this view as its NewsCardViewCallback,
 * loads the data and calls back into setAdapter, showRefreshView, setRefreshComplete and
 * showEmptyView. Pull, click and back gestures become top refreshes through
 * RecyclerViewListenerImpl, and scrolling near the end of the list asks the presenter for more
 * items. Lifecycle hooks (onResumeV2, onPauseV2, destroy) re-check permission, start a location
 * request if none is cached, and pass visibility changes to the presenter.
 */
package com.smart.system.infostream.newscard.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaEventCallback;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.PrireRaWidgetParams;
import com.smart.system.infostream.baiducpu.CpuNativeDataLoader;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.common.util.DeviceUtils;
import com.smart.system.infostream.easypermissions.EasyPermissions;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.newscard.presenter.InfoStreamPresenterImpl;
import com.smart.system.infostream.newscard.presenter.NewsCardViewCallback;
import com.smart.system.infostream.stats.InfoStreamStatisticsPolicy;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.newscard.RecyclerViewAdapter;
import com.smart.system.infostream.widget.NewsCardPagerErrorView;
import com.smart.system.weather.bean.LocationBean;
import com.smart.system.weather.location.BaiduMapLocationHelper;
import com.smart.system.weather.location.LocationManager2;
import com.smart.system.weather.model.PrefsHolder;
import com.smart.system.weather.ui.PermissionGuideDialog;

import java.util.List;

/**
 * 同城资讯分类的UI
 */
public class LocalNewsCardView extends AbsNewsCardView implements NewsCardViewCallback {
    /**
     * Log tag, built from the channel name in the constructor so that log lines from several cards
     * can be told apart.
     */
    private final String TAG;
    private final InfoStreamPresenterImpl mInfoStreamPresenter;
    private PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    private RecyclerViewAdapter mAdapter;
    private NewsCardPagerErrorView mErrorView;
    private ViewGroup mRecyclerViewContainer;

    /**
     * Set once the first scroll-end statistic has been sent; onResumeV2 clears it, so the
     * statistic is sent at most once per resume.
     */
    private boolean mIsFirstScrollChanged = false;
    private ReturnTopView mReturnTopView;
    private boolean mIsHotWordCardView = false;
    /**
     * Used only for the "enter_refresh" top refresh, which decides whether the presenter may clear
     * the old data; every other refresh passes false.
     */
    private boolean mAllowClearDataWhenRefresh = true;
    /**
     * True from showRefreshView until setRefreshComplete.
     */
    private boolean mIsPullRefreshing = false;
    private boolean darkMode;


    // 申请权限面板
    private LinearLayout mApplyPermsPanelView;

    /**
     * Retry handler for the load-error page: it hides the error view, then starts a refresh with a
     * null tag, which also brings back the loading page if the presenter still has no data.
     */
    private View.OnClickListener mOnErrorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DebugLogUtil.d(TAG, "点击重试");
            mErrorView.setGone();
            showRefreshView(null);
        }
    };

    /**
     * The order matters: the layout is inflated before setupView looks up its child views, and
     * onCardCreate runs only after the views exist. A location request starts here only if
     * permission is already granted, so constructing the card never prompts the user.
     */
    public LocalNewsCardView(Context context, @NonNull MultiChannel channel,
                             @NonNull NewsCardParams newsCardParams) {
        super(context, channel, newsCardParams);
        TAG = "NewsCardView-" + channel.getName();
        setBackgroundResource(R.color.smart_info_card_background_color);
        inflate(context, R.layout.smart_info_news_card_local, this);

        mInfoStreamPresenter = new InfoStreamPresenterImpl(getContext(), channel, newsCardParams, this);
        setupView();
        mInfoStreamPresenter.onCardCreate();

        if (EasyPermissions.hasPermissions(getContext(), LocationManager2.LOCATION_PERMISSIONS)) {
            locateIfNeed("init", context, null);
        }
    }


    /**
     * Calls endAction exactly once: at once with the cached location if one exists, at once with
     * null if permission is missing, or later from the location callback. Returns true only when
     * an asynchronous request was started, which lets callers show a loading page only while they
     * actually wait.
     */
    private boolean locateIfNeed(String action, Context context, ArgRunnable<LocationBean> endAction) {
        System.currentTimeMillis();
        LocationBean lastLoc = LocationManager2.getInstance().getLastLocation();
        if (lastLoc != null) {
            DebugLogUtil.d(TAG, "locateIfNeed[%s] 已有定位信息 %s", action, lastLoc);
            ArgRunnable.call(endAction, lastLoc);
            return false;
        }

        if (!EasyPermissions.hasPermissions(context, LocationManager2.LOCATION_PERMISSIONS)) {
            DebugLogUtil.d(TAG, "locateIfNeed[%s] 没有定位权限", action);
            ArgRunnable.call(endAction, null);
            return false;
        }

        // Asks for a location with a 10000 ms (10 second) limit.
        LocationManager2.getInstance().requestLocation(context, 10000L, new BaiduMapLocationHelper.LocationCallback() {
            @Override
            public void onSuccess(@NonNull LocationBean location) {
                DebugLogUtil.d(TAG, "locateIfNeed[%s].onSuccess 定位成功 %s", action, location);
                ArgRunnable.call(endAction, location);
            }

            @Override
            public void onError(int code, String errorMsg) {
                DebugLogUtil.d(TAG, "locateIfNeed[%s].onError 定位失败 %d, %s", action, code, errorMsg);
                // This path is reached only when the cached location was null, so endAction
                // receives null on a location error.
                ArgRunnable.call(endAction, lastLoc);
            }
        });
        return true;
    }
    
    /**
     * Requests fine location permission and reports the outcome through endAction: true if
     * granted, false if denied, null if no request was made.
     */
    private void applyPermissions(final Activity context, final ArgRunnable<Boolean> endAction) {
        boolean doNotAskAgain = PrefsHolder.get().getBoolean(context, "location_permission_denied_do_not_ask_again", false);
        DebugLogUtil.d(TAG, "applyPermissions doNotAskAgain:%s", doNotAskAgain);

        // After a permanent denial the system dialog would not appear, so a guide dialog is shown
        // instead. Confirming it clears the flag and opens the permission page. endAction gets
        // null at once, so the caller does not try to locate.
        if (doNotAskAgain) {
            PermissionGuideDialog.show(context, () -> {
                PrefsHolder.get().putBoolean(context, "location_permission_denied_do_not_ask_again", false);
                XXPermissions.startPermissionActivity(context, "android.permission.ACCESS_FINE_LOCATION");
            });
            ArgRunnable.call(endAction, null);
            return;
        }

        XXPermissions
                .with(context)
                .permission("android.permission.ACCESS_FINE_LOCATION")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        DebugLogUtil.d(TAG, "applyPermissions.onGranted allGranted:%s", all);
                        ArgRunnable.call(endAction, true);
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        DebugLogUtil.d(TAG, "applyPermissions.onDenied doNotAskAgain:%s", never);
                        ArgRunnable.call(endAction, false);
                        // Stores a permanent denial so that the next click goes straight to the
                        // guide dialog instead of a request that cannot succeed.
                        if (never) {
                            PrefsHolder.get().putBoolean(context, "location_permission_denied_do_not_ask_again", true);
                        }
                    }
                });
    }

    /**
     * Handler for the request-permission button; it does nothing unless the context is an
     * Activity. With permission, it locates and then refreshes. Without it, it requests permission
     * first and locates only if the result is true.
     */
    private void handleClickApplyPerms(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) getContext();

        if (EasyPermissions.hasPermissions(activity, LocationManager2.LOCATION_PERMISSIONS)) {
            // The callback ignores the location it receives and always hides the error view and
            // refreshes. If a cached location exists, locateIfNeed returns false and runs the
            // callback at once, so no loading page is shown.
            if (locateIfNeed("handleClickApplyPerms", activity, new ArgRunnable<LocationBean>() {
                @Override
                public void call(LocationBean arg) {
                    LocalNewsCardView.this.mErrorView.hideSelf();
                    LocalNewsCardView.this.refreshPageWhenPermsGained();
                }
            })) {
                mErrorView.showLoadingPage();
            }
        } else {
            applyPermissions(activity, new ArgRunnable<Boolean>() {
                @Override
                public void call(Boolean arg) {
                    // A null result (no request was made, the guide dialog was shown) and false
                    // (denied) both stop here.
                    if (arg != null && arg) {
                        if (locateIfNeed("handleClickApplyPerms", activity, new ArgRunnable<LocationBean>() {
                            @Override
                            public void call(LocationBean arg) {
                                LocalNewsCardView.this.mErrorView.hideSelf();
                                LocalNewsCardView.this.refreshPageWhenPermsGained();
                            }
                        })) {
                            mErrorView.showLoadingPage();
                        }
                    }
                }
            });
        }
    }

    // 权限重新获得时需要刷新页面以重新执行定位、重新加载列表数据等操作
    private void refreshPageWhenPermsGained() {
        // The refresh runs only if the card is resumed; otherwise the next onResumeV2 re-checks
        // permission by itself.
        if (isResumed()) {
            onResumeV2();
        }
    }


    public MultiChannel getChannel() {
        return getMultiChannel();
    }

    /**
     * 销毁卡片
     */
    @Override
    public void destroy() {
        DebugLogUtil.d(TAG, "destroy");
        int currentPosition = 0;
        if (mPullToRefreshRecyclerView != null) {
            currentPosition = mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
        }
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.onCardExit(currentPosition);
            mInfoStreamPresenter.releaseCardImage();
        }
    }

    @Override
    @Deprecated
    public void stop() {
        DebugLogUtil.d(TAG, "stop");
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.onCardStop();
        }
    }


    @Override
    public boolean isForeground() {
        return isCardResume();
    }

    @Override
    public boolean isResume() {
        return isCardResume();
    }

    @Override
    public boolean onBackPressed(boolean isBackExit) {
        DebugLogUtil.d(TAG, "onBackPressed realExit：" + isBackExit);
        // When the back press is not a real exit, it scrolls to the top and starts a refresh
        // tagged "back_refresh". It always returns false.
        if (!isBackExit) {
            mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("back_refresh");
        }
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.d(TAG, "onDetachedFromWindow");
    }

    @Override
    protected void onPauseV2() {
        super.onPauseV2();
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.onCardHide();
        }
    }

    /**
     * Permission is checked again on every resume, because it can be granted or revoked while the
     * card is hidden. The presenter is told the card is ready only when the list is visible. A
     * location request is started without a callback, so that a later refresh can find a cached
     * location.
     */
    @Override
    protected void onResumeV2() {
        super.onResumeV2();

        boolean hasPerms = EasyPermissions.hasPermissions(getContext(), LocationManager2.LOCATION_PERMISSIONS);
        if (hasPerms) {
            mApplyPermsPanelView.setVisibility(GONE);
            mRecyclerViewContainer.setVisibility(VISIBLE);
        }
        else {
            mApplyPermsPanelView.setVisibility(VISIBLE);
            mRecyclerViewContainer.setVisibility(GONE);
        }

        if (hasPerms) {
            mInfoStreamPresenter.onReadyToShow(true);
            mIsFirstScrollChanged = false;
        }

        locateIfNeed("show", getContext(), null);

    }

    @Override
    public void setAutoReadTextEnable(boolean enable) {
        super.setAutoReadTextEnable(enable);
        DebugLogUtil.d(TAG, "setAutoReadTextEnable %s", enable);
        mInfoStreamPresenter.setAutoReadTextEnable(enable);
    }

    public void setIgnoreJumpOtherPage(boolean ignore) {
        mInfoStreamPresenter.setIgnoreJumpOtherPage(ignore);
    }

    @Override
    public void setSupportReadTxt(boolean supportReadTxt) {
        super.setSupportReadTxt(supportReadTxt);
        DebugLogUtil.d(TAG, "setSupportReadTxt %s", supportReadTxt);
        if (mAdapter != null) {
            mAdapter.setSupportReadTxt(supportReadTxt);
        }
    }

    /**
     * mPullToRefreshRecyclerView is used here without a null check, unlike the presenter.
     */
    @Override
    public void setDarkMode(boolean isDarkMode) {
        this.darkMode = isDarkMode;
        mPullToRefreshRecyclerView.setDarkMode(isDarkMode);
        if (mInfoStreamPresenter!=null){
            mInfoStreamPresenter.setDarkMode(isDarkMode);
        }
    }

    public void setContainerType(int containerType) {
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.setContainerType(containerType);
        }
    }

    public void setCpuNativeDataLoader(CpuNativeDataLoader loader) {
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.setCpuNativeDataLoader(loader);
        }
    }

    /**
     * The pull-to-refresh header depends on the global setting: style 2 uses
     * PullToRefreshAnimHeader, 3 uses PullToRefreshAnimHeader2, and any other value uses the
     * default header.
     */
    protected void setupView() {

        mRecyclerViewContainer = (ViewGroup) findViewById(R.id.news_card_list_container);
        mReturnTopView = (ReturnTopView) findViewById(R.id.card_return_top_view);
        mPullToRefreshRecyclerView = (PullToRefreshRecyclerView) findViewById(R.id.pull_refresh_recycler_view);

        int refreshHeaderStyle = PrireRaStream.getInfoGlobalSettings().getRefreshHeaderStyle();
        if (refreshHeaderStyle == 2) {
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshAnimHeader(getContext()));
        } else if (refreshHeaderStyle == 3) {
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshAnimHeader2(getContext()));
        } else {
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshDefaultHeader(getContext()));
        }

        PrireRaWidgetParams prireRaWidgetParams = mNewsCardParams.getPrireRaWidgetParams();
        // Bold dividers get a 5 dp decoration; all other styles use the decoration's default.
        if (prireRaWidgetParams.getDividerStyle() == PrireRaWidgetParams.DIVIDER_STYLE_BOLD) {
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext(), DeviceUtils.dp2px(getContext(), 5)));
        } else {
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext()));
        }
        mPullToRefreshRecyclerView.setRecyclerViewListener(new RecyclerViewListenerImpl());
        mPullToRefreshRecyclerView.setPullToRefreshEnable(true);
        mPullToRefreshRecyclerView.getPrireRaRecyclerView().setCancelScrollStateSettlingWhenTouchDown(prireRaWidgetParams.isCancelScrollStateSettlingWhenTouchDown());

        // Registers the inner recycler view so that it receives this card's lifecycle events.
        getLifecycleViewManager().addLifecycleView(mPullToRefreshRecyclerView.getPrireRaRecyclerView());

        mErrorView = (NewsCardPagerErrorView) findViewById(R.id.errorView);
        mReturnTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("click_btn_refresh");
                mReturnTopView.disappearAnima();
            }
        });

        // When called from the constructor, mIsHotWordCardView still has its initial false value,
        // so rounding then comes only from setHotWordCardView.
        if (mIsHotWordCardView) {
            CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
        }


        // 申请权限面板
        mApplyPermsPanelView = findViewById(R.id.applyPermsPanel);
        // Same visibility rule as onResumeV2, so the first layout already matches the current
        // permission state before any resume.
        boolean hasPerms = EasyPermissions.hasPermissions(getContext(), LocationManager2.LOCATION_PERMISSIONS);
        if (hasPerms) {
            mApplyPermsPanelView.setVisibility(GONE);
            mRecyclerViewContainer.setVisibility(VISIBLE);
        }
        else {
            mApplyPermsPanelView.setVisibility(VISIBLE);
            mRecyclerViewContainer.setVisibility(GONE);
        }

        TextView btnApplyPerms = (TextView) findViewById(R.id.btnApplyPerms);
        ViewUtils3.setGradientDrawable(btnApplyPerms, 1000, ViewUtils3.dp2px(getContext(), 1), 0xffdbdbdb);
        btnApplyPerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClickApplyPerms(getContext());
            }
        });


    }

    /**
     * Number of unseen items at which the next page is loaded. It comes from the server
     * configuration, which must already be loaded.
     */
    private int getNeedRefreshCount() {
        return InfoStreamManager.getInstance().getConfigResponse().getData().getRemainNumberLoad();
    }

    class RecyclerViewListenerImpl implements PullToRefreshRecyclerView.RecyclerViewListener {

        @Override
        public void onScrollBegin() {
            PrireRaWidgetParams prireRaWidgetParams = mNewsCardParams.getPrireRaWidgetParams();
            if (prireRaWidgetParams != null && prireRaWidgetParams.getPrireRaEventCallback() != null) {
                prireRaWidgetParams.getPrireRaEventCallback().onScrollBegin();
            }
        }

        @Override
        public void onScrollEnd() {
            // Shows or hides the return-to-top button, then checks how near the end of the list
            // the user is. Example: 5 visible items starting at position 20 give currentCount 25;
            // with 30 items in total, 5 remain; if the configured threshold is 10, then 5 < 10 and
            // a bottom refresh is requested.
            if (mPullToRefreshRecyclerView == null) {
                return;
            }
            showReturnTopIfNeed();

            int visibleItemCount = mPullToRefreshRecyclerView.getItemViewCount();
            int firstVisibleItemPosition = mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
            int currentCount = visibleItemCount + firstVisibleItemPosition;
            // mAdapter is set by the presenter through setAdapter; scroll events are expected only
            // after that.
            int totalCount = mAdapter.getItemCount();
            int remainingCount = totalCount - currentCount;
            int needRefreshCount = getNeedRefreshCount();
            if (mInfoStreamPresenter != null) {
                mInfoStreamPresenter.onCardScrollEnd(currentCount);
                DebugLogUtil.d(TAG, "onScrollEnd current Count:" + currentCount + " total Count:" + totalCount + " needRefreshCount:" + needRefreshCount);

                if (remainingCount < needRefreshCount) {
                    mInfoStreamPresenter.onCardBottomRefresh();
                }
            }

            // Sends the page-scroll statistic only on the first scroll end after each resume.
            if (!mIsFirstScrollChanged) {
                InfoStreamStatisticsPolicy.infosPageScrollStatistics(getContext(), "2.66.6", getPositionId(), getChannel().getId());
                mIsFirstScrollChanged = true;
            }
        }

        @Override
        public void pullFromTop(Object args) {
            DebugLogUtil.d(TAG, "pullFromTop tag:" + args);
            if (mInfoStreamPresenter != null) {
                PrireRaEventCallback infoEventCallback = mNewsCardParams.getPrireRaWidgetParams().getPrireRaEventCallback();
                // String tags map to refresh sources. Only "enter_refresh" honours
                // mAllowClearDataWhenRefresh; the other three known tags never clear the data. An
                // unknown string tag starts no refresh. A non-string tag, null included, is
                // treated as a manual pull and reported as "top_refresh".
                if (args instanceof String) {
                    // 初始下拉刷新
                    if (args.equals("enter_refresh")) {
                        mInfoStreamPresenter.onCardTopRefresh(mAllowClearDataWhenRefresh, (String) args);
                        if (infoEventCallback != null) {
                            infoEventCallback.onPullRefresh("enter_refresh");
                        }
                    }
                    else if (args.equals("click_refresh")) {
                        mInfoStreamPresenter.onCardTopRefresh(false, (String) args);
                        if (infoEventCallback != null) {
                            infoEventCallback.onPullRefresh("click_refresh");
                        }
                    }
                    else if (args.equals("click_btn_refresh")) {
                        mInfoStreamPresenter.onCardTopRefresh(false, (String) args);
                        if (infoEventCallback != null) {
                            infoEventCallback.onPullRefresh("click_btn_refresh");
                        }
                    } else if (args.equals("back_refresh")) {
                        mInfoStreamPresenter.onCardTopRefresh(false, (String) args);
                        if (infoEventCallback != null) {
                            infoEventCallback.onPullRefresh("back_refresh");
                        }
                    }
                } else {
                    mInfoStreamPresenter.onCardTopRefresh(false, "top_refresh");
                    if (infoEventCallback != null) {
                        infoEventCallback.onPullRefresh("top_refresh");
                    }
                }
            }
        }
    }

    public void setNoTitle(boolean noTitle) {
    }

    public void setSideMargin(int margin) {
    }

    /**
     * The list view already exists when this is called after construction, so the corner clipping
     * is applied at once as well as being stored.
     */
    public void setHotWordCardView(boolean hotWordCardView) {
        mIsHotWordCardView = hotWordCardView;
        if (mIsHotWordCardView) {
            CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
        }
    }

    public void setAllowClearDataWhenRefresh(boolean allow) {
        mAllowClearDataWhenRefresh = allow;
    }

    @Override
    public void setAdapter(RecyclerViewAdapter adapter) {
        mAdapter = adapter;
        // The adapter is kept even if the list view is missing, so onScrollEnd can still read it.
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        mPullToRefreshRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setRefreshComplete(String hintText) {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        DebugLogUtil.d(TAG, "下拉刷新结束");
        // Clears the flag set in showRefreshView and shows the hint text as the refresh ends.
        mIsPullRefreshing = false;
        mPullToRefreshRecyclerView.setHintText(hintText);
        mPullToRefreshRecyclerView.setRefreshComplete();
    }

    @Override
    public void showRefreshView(Object tag) {
        DebugLogUtil.d(TAG, "showRefreshView %s, mPullToRefreshRecyclerView:%s", tag, mPullToRefreshRecyclerView);
        if (mPullToRefreshRecyclerView == null) {
            return;
        }

        int itemCount = mInfoStreamPresenter.getDataCount();
        DebugLogUtil.d(TAG, "showRefreshView tag:%s, dataCount[%d]", tag, itemCount);
        // The full-card loading page is shown only when there is no data, so an existing list
        // stays visible during a refresh.
        if (itemCount == 0) {
            mErrorView.showLoadingPage();
        }
        mIsPullRefreshing = true;
        mPullToRefreshRecyclerView.showRefreshView(tag);
    }

    @Override
    public void showEmptyView(boolean isShow) {
        DebugLogUtil.d(TAG, "showEmptyView show[%s]", isShow);
        // Shows the error page with a retry listener, or hides the error view when there is
        // something to show.
        if (isShow) {
            mErrorView.showLoadErrorPage(mOnErrorClickListener);
        } else {
            mErrorView.setGone();
        }
    }


    @Override
    public void scrollToPosition(int position) {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        mPullToRefreshRecyclerView.scrollToPosition(position);

        // The 50 ms delay lets the scroll settle before the first visible position is read;
        // reading it at once could give the old position.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showReturnTopIfNeed();
            }
        }, 50);
    }

    private void showReturnTopIfNeed() {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        if (mReturnTopView == null) {
            return;
        }

        DebugLogUtil.d(TAG, "showReturnTopIfNeed:" + mPullToRefreshRecyclerView.getFirstVisibleItemPosition());
        // The button appears once the first visible item is past position 0 and disappears again
        // at the top.
        if (mPullToRefreshRecyclerView.getFirstVisibleItemPosition() > 0) {
            mReturnTopView.setVisibility(VISIBLE);
            mReturnTopView.appearAnima();
        } else {
            mReturnTopView.disappearAnima();
        }
    }

    /**
     * Unlike other methods, this uses both views without null checks, so it must only be called
     * after setupView has found them.
     */
    @Override
    public void scrollToTopAndShowRefreshView(Object arg) {
        mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView(arg);
        mReturnTopView.disappearAnima();
    }

    public void releaseCard() {
    }


}

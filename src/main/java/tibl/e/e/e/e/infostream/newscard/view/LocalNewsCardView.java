/*
 * A news card for a location-based channel that shows its list only after fine location permission
 * is granted, and otherwise shows a panel with a grant button. The constructor inflates the
 * layout, creates the presenter, reads the permission state and then wires the views in setupView.
 * Card lifecycle calls are forwarded to the presenter, and show and hide forward only while
 * permission is held. The pull-to-refresh list reports scroll ends and top pulls through an inner
 * listener, which asks the presenter to load more near the bottom and to refresh by cause. The
 * presenter calls back through the NewsCardViewCallback methods to start or finish a refresh and
 * to show the error page.
 */
package tibl.e.e.e.e.infostream.newscard.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.ViewUtils3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tibl.e.e.e.e.infostream.InfoStreamManager;
import tibl.e.e.e.e.infostream.LocationManager;
import tibl.app.sdk.core.lib.infostream.R;
import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.e.e.e.e.infostream.baiducpu.CpuNativeDataLoader;
import tibl.app.sdk.core.lib.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.core.lib.infostream.common.util.CommonUtils;
import tibl.app.sdk.core.lib.infostream.common.util.DeviceUtils;
import tibl.e.e.e.e.infostream.easypermissions.EasyPermissions;
import tibl.e.e.e.e.infostream.entity.MultiChannel;
import tibl.e.e.e.e.infostream.newscard.DarkModeHelper;
import tibl.e.e.e.e.infostream.newscard.presenter.InfoStreamPresenterImpl;
import tibl.e.e.e.e.infostream.newscard.presenter.NewsCardViewCallback;
import tibl.e.e.e.e.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.e.e.e.e.infostream.widget.NewsCardPagerErrorView;

public class LocalNewsCardView extends AbsNewsCardView implements NewsCardViewCallback {
    /**
     * Reset on each show while permission is held and set by the first scroll end after it, so the
     * scroll statistic is sent once per showing.
     */
    private boolean mIsFirstScrollChanged = false;
    private boolean mIsHotWordCardView = false;
    private NewsCardPagerErrorView mErrorPage;
    private ReturnTopView mReturnTopView;
    private RecyclerViewBaseAdapter mAdapter;
    private PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    /**
     * Reaches the presenter only for an "enter_refresh" pull; every other pull cause refreshes
     * without clearing data.
     */
    private boolean mAllowClearDataWhenRefresh = true;
    private ViewGroup mRvContainer;
    private LinearLayout mVgGrantLocalPermission;
    private TextView mBtnGrantLocalPermission;
    /**
     * Read in the constructor and set true once fine location is granted; it picks the visible
     * panel and gates whether show and hide reach the presenter.
     */
    private boolean mLocationPermGranted = false;
    /**
     * A denial opens app settings only under this code; the rationale code below is used when the
     * system would still show a rationale.
     */
    private static final int RC_LOCATION_PERM = 122;
    private static final int RC_LOCATION_PERM_SHOULD_SHOW_RATIONALE = 123;
    private static String[] LOCATION_PERMS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * True between showRefreshView and setRefreshComplete; while true, an empty list does not make
     * show restart loading.
     */
    private boolean mIsPullRefreshing = false;
    private final String TAG;
    private final InfoStreamPresenterImpl mInfoStreamPresenter;
    private boolean darkMode;

    public LocalNewsCardView(Context context, @NonNull MultiChannel multiChannel, @NonNull PrireRaPage prireRaPage, int pageSource) {
        super(context, multiChannel, prireRaPage);
        // Set first because every later step logs with this tag.
        TAG = "NewsCardView-" + multiChannel.getName();

        // Inflation must come before setupView, which looks up the inflated views, and the
        // permission must be read before setupView because it picks which panel is shown.
        RelativeLayout.inflate(context, getLayoutResId(), this);
        mInfoStreamPresenter = new InfoStreamPresenterImpl(getContext(), multiChannel, prireRaPage, this);
        mLocationPermGranted = EasyPermissions.hasPermissions(getContext(), LOCATION_PERMS);
        setupView();
        DebugLogUtil.d(TAG, "mLocationPermGranted :" + mLocationPermGranted);
    }

    /**
     * Returns the remaining-item threshold from the current config; onScrollEnd starts a bottom
     * load when fewer items than this remain below the screen.
     */
    private int getNeedRefreshCount() {
        int count = InfoStreamManager.getInstance().getConfigResponse().getData().getRemainNumberLoad();
        return count;
    }

    private void handlePermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Acts only under the plain request code with fine location denied, and only for an
        // Activity context; when no rationale would be shown, the app settings screen is opened so
        // the user can grant it there.
        if (requestCode == RC_LOCATION_PERM && perms.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (getContext() instanceof Activity) {
                boolean shouldShowRationale = EasyPermissions.shouldShowRequestPermissionRationale((Activity) getContext(), LOCATION_PERMS);
                DebugLogUtil.d(TAG, "handlePermissionsDenied shouldShowRationale :" + shouldShowRationale);
                if (!shouldShowRationale) {
                    CommonUtils2.openAppSettings(getContext());
                    return;
                }
            }
        }
    }

    private void handlePermissionsGranted(int requestCode, @NonNull List<String> perms) {
        DebugLogUtil.d(TAG, "handlePermissionsGranted " + perms + ", requestCode:" + requestCode);
        // Fine location alone unlocks the list; a coarse-only grant leaves the permission panel in
        // place.
        if (perms.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            mLocationPermGranted = true;
            mVgGrantLocalPermission.setVisibility(View.GONE);
            mRvContainer.setVisibility(View.VISIBLE);
            // Re-runs show with the current foreground state so the presenter gets the show calls
            // it was skipped for while permission was missing.
            show(isCardForeground());

        }
    }

    private void showReturnTopIfNeed() {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        if (mReturnTopView == null) {
            return;
        }
        DebugLogUtil.d(TAG, "showReturnTopIfNeed:" + mPullToRefreshRecyclerView.getFirstVisibleItemPosition());
        // Any scroll past the first item shows the button; at position 0 it is animated away.
        if (mPullToRefreshRecyclerView.getFirstVisibleItemPosition() > 0) {
            mReturnTopView.setVisibility(VISIBLE);
            mReturnTopView.appearAnima();
        } else {
            mReturnTopView.disappearAnima();
        }
    }

    @Override
    public void setAdapter(RecyclerViewBaseAdapter adapter) {
        // Kept even when the list view is absent, because onScrollEnd reads the item count from
        // it.
        mAdapter = adapter;
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        mPullToRefreshRecyclerView.setAdapter(adapter);
    }

    public void setNoTitle(boolean isNoTitle) {

    }


    public void setSideMargin(int sideMargin) {

    }

    /**
     * 设置容器类型
     *
     * @param containerType 容器类型
     */
    public void setContainerType(int containerType) {
        mInfoStreamPresenter.setContainerType(containerType);
    }

    @Override
    public boolean onBackPressed(boolean goBackByBtn) {
        DebugLogUtil.d(TAG, "onBackPressed realExit：" + goBackByBtn);

        //非热词频道执行下拉刷新操作，热词频道返回则直接返回上一页
        boolean isHotWordChannel = getMultiChannel().isHotWordChannel();
        // Only a back that did not come from the button, on a non-hot-word channel, scrolls to top
        // and refreshes with "back_refresh", which pullFromTop handles without clearing data. Both
        // paths return false.
        if(!goBackByBtn && !isHotWordChannel){
            mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("back_refresh");
            return false;
        }
        return false;
    }

    /**
     * 隐藏卡片
     */
    @Override
    public void hide() {
        DebugLogUtil.d(TAG, "hide");

        super.hide();
        // Matches the check in show, so the presenter hears of a hide only for a card that could
        // load.
        if (mLocationPermGranted) {
            mInfoStreamPresenter.onCardHide();
        }
    }

    @Override
    public void releaseCard() {
        DebugLogUtil.d(TAG, "releaseCard source");
    }

    /**
     * 显示卡片，卡片未恢复或没有数据时进行初始化加载
     *
     * @param newForegroundStatus 是否处于前台
     */
    @Override
    public void show(boolean newForegroundStatus) {
        // Both flags are taken before super.show runs.
        boolean isLastForeground = isCardForeground();
        boolean isLastResume = isCardResume();

        DebugLogUtil.d(TAG, "show mIsResume(last)=" + isLastResume + ", mIsForeground(last)=" + isLastForeground + ", mIsForeground(cur)=" + newForegroundStatus + ", mIsPullRefreshing:" + mIsPullRefreshing);

        super.show(newForegroundStatus);
        if (mLocationPermGranted) {
            // Loads when the card was not resumed, or when it holds no items and no pull refresh
            // is running; for example, resumed with 0 items and not refreshing calls
            // onReadyToShow. Otherwise, a move from background to foreground only restarts
            // autoplay.
            if (!isLastResume || (!mIsPullRefreshing && mInfoStreamPresenter.calculateDataSize() == 0)) {
                mInfoStreamPresenter.onReadyToShow(newForegroundStatus);
            } else if (!isLastForeground && newForegroundStatus) {
                mInfoStreamPresenter.autoPlayIfNeed();
            }
            mIsFirstScrollChanged = false;
        }
        // The city check runs on each foreground show, whether or not permission is held.
        if (newForegroundStatus) {
            checkCity();
        }
    }

    /**
     * 获取城市名
     */
    private void checkCity() {
        LocationManager.getInstance().checkUpdateCity();
    }


    @Deprecated
    @Override
    public void pause() {
        DebugLogUtil.d(TAG, "pause");
    }

    @Deprecated
    @Override
    public void resume() {
        DebugLogUtil.d(TAG, "resume");
    }


    @Deprecated
    @Override
    public void stop() {
        DebugLogUtil.d(TAG, "stop");

        // Unlike hide, this reaches the presenter without a permission check.
        mInfoStreamPresenter.onCardStop();
    }

    @Deprecated
    @Override
    public void create() {
        DebugLogUtil.d(TAG, "create channel=" + getMultiChannel());
        // This hook maps to the presenter's resume event; onCardCreateNoLoad is the one that calls
        // onCardCreate.
        mInfoStreamPresenter.onCardResume();
    }

    @Override
    public void onCardCreateNoLoad() {
        DebugLogUtil.d(TAG, "onCardCreateNoLoad channel=" + getMultiChannel());
        mInfoStreamPresenter.onCardCreate();
    }

    @Override
    public void destroy() {
        DebugLogUtil.d(TAG, "destroy");
        // Falls back to 0 when the list view is missing; the exit position is reported before the
        // card images are released.
        int firstVisibleItemPosition = 0;
        if (mPullToRefreshRecyclerView != null) {
            firstVisibleItemPosition = mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
        }
        mInfoStreamPresenter.onCardExit(firstVisibleItemPosition);

        mInfoStreamPresenter.releaseCardImage();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.d(TAG, "onDetachedFromWindow");
    }


    protected int getLayoutResId() {
        return R.layout.smart_info_news_card_local;
    }

    protected void setupView() {
        mRvContainer = findViewById(R.id.news_card_list_container);
        mReturnTopView = findViewById(R.id.card_return_top_view);
        mPullToRefreshRecyclerView = findViewById(R.id.pull_refresh_recycler_view);
        // Header style 2 selects the animated pull header, and any other value selects the default
        // one.
        if (PrireRaStream.getInstance().getRefreshHeaderStyle() == 2) {
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshAnimHeader(getContext()));
        } else {
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshDefaultHeader(getContext()));
        }

        mVgGrantLocalPermission = findViewById(R.id.vgGrantLocalPermission);
        mBtnGrantLocalPermission = findViewById(R.id.btnGrantLocalPermission);

        // Divider style 1 gives the decoration 5 dp of padding; every other style uses the plain
        // decoration.
        if (mPrireRaPage.getPrireRaWidgetParams().getDividerStyle() == 1) {
            int padding = DeviceUtils.dp2px(getContext(), 5);
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext(), padding));
        } else {
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext()));
        }
        mPullToRefreshRecyclerView.setRecyclerViewListener(new RecyclerViewListenerImpl());
        // Hot-word channels cannot pull to refresh, which matches onBackPressed skipping their
        // refresh.
        mPullToRefreshRecyclerView.setPullToRefreshEnable(!getMultiChannel().isHotWordChannel());
        mErrorPage = findViewById(R.id.errorPage);
        mReturnTopView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // "click_btn_refresh" makes pullFromTop refresh without clearing existing data.
                mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("click_btn_refresh");
                mReturnTopView.disappearAnima();
            }
        });
        // Called from the constructor, this flag still holds its initial false, so the rounded
        // clip comes from setHotWordCardView.
        if (mIsHotWordCardView) {
            CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
        }
        // Only one of the permission panel and the list container is visible at a time;
        // handlePermissionsGranted later swaps them.
        if (!mLocationPermGranted) {
            mVgGrantLocalPermission.setVisibility(View.VISIBLE);
            mRvContainer.setVisibility(View.GONE);
        } else {
            mVgGrantLocalPermission.setVisibility(View.GONE);
            mRvContainer.setVisibility(View.VISIBLE);
        }
        int radius = 1000;
        ViewUtils3.setGradientDrawable(mBtnGrantLocalPermission, radius, ViewUtils3.dp2px(getContext(), 1), 0xffDBDBDB);
        mBtnGrantLocalPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing outside an Activity. If permission is already held, for example
                // after granting it in settings, the list is unlocked at once without a request.
                if (getContext() instanceof Activity) {

                    Activity activity = (Activity) getContext();
                    boolean hasPermissions = EasyPermissions.hasPermissions(activity, LOCATION_PERMS);
                    if (hasPermissions) {
                        handlePermissionsGranted(RC_LOCATION_PERM, Arrays.asList(LOCATION_PERMS));
                        return;
                    }

                    boolean shouldShowRationale = EasyPermissions.shouldShowRequestPermissionRationale(activity, LOCATION_PERMS);
                    DebugLogUtil.d(TAG, "click shouldShowRationale :" + shouldShowRationale);
                    // The request code records whether a rationale would be shown, so that only a
                    // denial under the plain code leads to app settings.
                    if (shouldShowRationale) {
                        ActivityCompat.requestPermissions(activity, LOCATION_PERMS, RC_LOCATION_PERM_SHOULD_SHOW_RATIONALE);
                    } else {
                        ActivityCompat.requestPermissions(activity, LOCATION_PERMS, RC_LOCATION_PERM);
                    }
                }
            }
        });

        // 创建要修改的文字内容
        String str = "“本地”需要您同意授权位置信息，等您授权后，该频道可提供本地的有趣内容与资讯";
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(str);

        TextView tvPermissionMsg = findViewById(R.id.tvPermissionMsg);
        int color = 0xffFF0000;
        // 设置部分文字颜色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        // Covers characters 11 to 14, the four that read "location information", because the span
        // end is exclusive; these indices only fit this exact text.
        builder.setSpan(foregroundColorSpan, 11, 15, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        tvPermissionMsg.setText(builder);
    }

    public void setAllowClearDataWhenRefresh(boolean allowClearDataWhenRefresh) {
        mAllowClearDataWhenRefresh = allowClearDataWhenRefresh;
    }

    public void setCpuNativeDataLoader(CpuNativeDataLoader dataLoader) {
        mInfoStreamPresenter.setCpuNativeDataLoader(dataLoader);
    }

    public void setSupportCache(boolean supportCache) {
        mInfoStreamPresenter.setSupportCache(supportCache);
    }

    /**
     * 设置暗黑模式
     *
     * @param darkMode 是否为暗黑模式
     */
    @Override
    public void setDarkMode(boolean darkMode) {
        // Needs the list view from setupView; the mode goes to the list, the presenter and the
        // load-failure text.
        this.darkMode = darkMode;
        mPullToRefreshRecyclerView.setDarkMode(darkMode);
        mInfoStreamPresenter.setDarkMode(darkMode);
        TextView loadingFailText = findViewById(R.id.info_stream_empty_view_text);
        DarkModeHelper.setLoadingFailTextColor(getContext(), loadingFailText, darkMode);
    }

    public MultiChannel getChannel() {
        return getMultiChannel();
    }


    @Override
    public void scrollToPosition(int position) {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        mPullToRefreshRecyclerView.scrollToPosition(position);
        // The return-top check runs 50 ms later, so it reads the first visible position after the
        // jump has had time to lay out.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showReturnTopIfNeed();
            }
        }, 50);
    }

    @Override
    public void scrollToTopAndShowRefreshView(Object tag) {
        // The tag decides in pullFromTop whether existing data is cleared.
        mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView(tag);
        mReturnTopView.disappearAnima();
    }


    public void setIgnoreJumpOtherPage(boolean ignore) {
        mInfoStreamPresenter.setIgnoreJumpOtherPage(ignore);
    }

    public void setHotWordCardView(boolean mIsHotWordCardView) {
        this.mIsHotWordCardView = mIsHotWordCardView;
        // Applied here because setupView has already run by the time this setter is called.
        if (mIsHotWordCardView) {
            CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
        }
    }

    @Override
    public boolean isForeground() {
        return isCardForeground();
    }

    @Override
    public boolean isResume() {
        return isCardResume();
    }

    class RecyclerViewListenerImpl implements PullToRefreshRecyclerView.RecyclerViewListener {
        @Override
        public void onScrollEnd() {
            if (mPullToRefreshRecyclerView == null) {
                return;
            }
            showReturnTopIfNeed();
            int firstVisibleItemPosition = mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
            int viewVisibleItemCount = mPullToRefreshRecyclerView.getItemViewCount();
            int currentCount = firstVisibleItemPosition + viewVisibleItemCount;
            int totalCount = mAdapter.getItemCount();
            int bottomCount = totalCount - currentCount;
            int needRefreshCount = getNeedRefreshCount();
            // The presenter gets each scroll-end count before the bottom-load decision is made.
            mInfoStreamPresenter.onCardScrollEnd(currentCount);
            DebugLogUtil.d(TAG, "onScrollEnd current Count:" + currentCount + " total Count:" + totalCount + " needRefreshCount:" + needRefreshCount);
            if (bottomCount < needRefreshCount) {
                mInfoStreamPresenter.onCardBottomRefresh();
            }
            if (!mIsFirstScrollChanged) {
                // 滑动统计
                InfoStreamStatisticsPolicy.infosPageScrollStatistics(getContext(), "tibl.e.e.e.e.infostream.BuildConfig.VERSION_NAME", getPositionId(), getChannel().getId());
                mIsFirstScrollChanged = true;
            }
        }

        @Override
        public void onScrollBegin() {

        }

        @Override
        public void pullFromTop(Object tag) {
            DebugLogUtil.d(TAG, "pullFromTop tag:" + tag);
            if (tag instanceof String) {
                if (tag.equals("enter_refresh")) {
                    mInfoStreamPresenter.onCardTopRefresh(mAllowClearDataWhenRefresh, (String) tag);
                } else if (tag.equals("click_refresh") || tag.equals("click_btn_refresh") || tag.equals("back_refresh")) {
                    mInfoStreamPresenter.onCardTopRefresh(false, (String) tag);
                }
            } else {
                mInfoStreamPresenter.onCardTopRefresh(false, "top_refresh");
            }
        }
    }

    /**
     * The error-page retry hides the page and starts a refresh with a null tag; if that reaches
     * pullFromTop, it is handled as "top_refresh".
     */
    private View.OnClickListener mLoadErrClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showEmptyView(false);
            showRefreshView(null);
        }
    };


    @Override
    public void showEmptyView(boolean show) {
        if (show) {
            // Each error page carries the retry listener, so a failed load can be retried from it.
            mErrorPage.showLoadErrorPage(mLoadErrClickListener);
        } else {
            mErrorPage.setGone();
        }
    }

    @Override
    public void showRefreshView(Object data) {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        DebugLogUtil.d(TAG, "下拉刷新开始");
        // Set before the refresh view starts, so a show during the pull does not trigger a second
        // load on an empty list.
        mIsPullRefreshing = true;
        mPullToRefreshRecyclerView.showRefreshView(data);
    }

    @Override
    public void setRefreshComplete(String tips) {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        DebugLogUtil.d(TAG, "下拉刷新结束");
        mIsPullRefreshing = false;
        // The tips text is set before completion, so the header can show it as the refresh
        // finishes.
        mPullToRefreshRecyclerView.setHintText(tips);
        mPullToRefreshRecyclerView.setRefreshComplete();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        DebugLogUtil.d(TAG, "onRequestPermissionsResult requestCode:" + requestCode + ", permissions:" + permissions + ", grantResults:" + grantResults);
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // Splits the results by index, so permissions and grantResults must have the same length.
        // Both handlers always run: with fine denied and coarse granted under code 122, the
        // granted list holds only coarse and unlocks nothing, while the denied list may open
        // settings.
        for (int i = 0, len = permissions.length; i < len; i++) {
            String perm = permissions[i];
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(perm);
            } else {
                denied.add(perm);
            }
        }
        handlePermissionsGranted(requestCode, granted);
        handlePermissionsDenied(requestCode, denied);
    }

}

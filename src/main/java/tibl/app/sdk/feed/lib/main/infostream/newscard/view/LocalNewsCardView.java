/*
 * Shows a pull-to-refresh news list for a local channel, gated behind location permission. Until
 * location is granted, a permission panel with a request button replaces the list container. Once
 * it is granted, the view forwards card lifecycle events (show, hide, stop, destroy) to an
 * InfoStreamPresenterImpl, which loads the data and calls back through NewsCardViewCallback to
 * start or end refreshes and show the error page. Scroll-end events from the list drive the
 * return-to-top button, loading more at the bottom and a one-time scroll statistic.
 * mIsPullRefreshing and mLocationPermGranted are shared between these paths and decide whether
 * show() reloads data.
 */
package tibl.app.sdk.feed.lib.main.infostream.newscard.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.smart.system.commonlib.SettingsUtils;
import com.smart.system.commonlib.ViewStyleUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tibl.f.f.f.f.a.infostream.InfoStreamManager;
import tibl.f.f.f.f.a.infostream.LocationManager;
import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.f.f.f.f.a.infostream.baiducpu.CpuNativeDataLoader;
import tibl.app.sdk.feed.lib.main.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.core.base.app.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.base.app.infostream.common.util.DeviceUtils;
import tibl.f.f.f.f.a.infostream.easypermissions.EasyPermissions;
import tibl.f.f.f.f.a.infostream.entity.MultiChannel;
import sdk.news.feed.core.lib.app.infostream.newscard.DarkModeHelper;
import tibl.app.feed.news.sdk.core.infostream.newscard.presenter.InfoStreamPresenterImpl;
import tibl.app.feed.news.sdk.core.infostream.newscard.presenter.NewsCardViewCallback;
import tibl.f.f.f.f.a.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.sdk.news.feed.lib.ui.infostream.widget.NewsCardPagerErrorView;
import tibl.app.sdk.feed.lib.infostream.R;

public class LocalNewsCardView extends AbsNewsCardView implements NewsCardViewCallback {

    /**
     * Only this request code opens app settings after a denial. A request sent with the rationale
     * code is not followed up when it is denied.
     */
    private static final int RC_LOCATION_PERM = 122;
    private static final int RC_LOCATION_PERM_SHOULD_SHOW_RATIONALE = 123;
    /**
     * Both permissions are requested together, but the grant and denial handlers only look for
     * ACCESS_FINE_LOCATION.
     */
    private static String[] LOCATION_PERMS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * Set per channel in the constructor, so log lines from several cards can be told apart.
     */
    private final String TAG;
    private RecyclerViewBaseAdapter mAdapter;
    private ReturnTopView mReturnTopView;
    private final InfoStreamPresenterImpl mInfoStreamPresenter;
    private ViewGroup mRvContainer;
    private PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    private NewsCardPagerErrorView mErrorPage;
    /**
     * Reset on every permission-granted show() and set after the first scroll end, so the scroll
     * statistic is sent once per show.
     */
    private boolean mIsFirstScrollChanged = false; //首次滑动埋点
    private boolean mIsHotWordCardView = false;
    private boolean mAllowClearDataWhenRefresh = true;
    private TextView mBtnGrantLocalPermission;
    private LinearLayout mVgGrantLocalPermission;
    private boolean mLocationPermGranted = false;
    /**
     * True from showRefreshView until setRefreshComplete. While it is true, show() does not reload
     * an empty list.
     */
    private boolean mIsPullRefreshing = false; //判断用户是否在下拉刷新时安居退出到后台

    public LocalNewsCardView(Context context, @NonNull MultiChannel channel,
                             @NonNull PrireRaPage prireRaPage, int containerType) {
        super(context, channel, prireRaPage);
        TAG = "NewsCardView-" + channel.getName();
        // The layout must be inflated before setupView looks up its child views. The permission
        // check must run before setupView, because setupView uses it to choose between the
        // permission panel and the list.
        inflate(context, getLayoutResId(), this);
        mInfoStreamPresenter = new InfoStreamPresenterImpl(getContext(), channel, prireRaPage, this);
        mLocationPermGranted = EasyPermissions.hasPermissions(getContext(), LOCATION_PERMS);
        setupView();
        DebugLogUtil.d(TAG, "mLocationPermGranted :" + mLocationPermGranted);
    }

    private int getNeedRefreshCount() {
        // Threshold of unseen items used by onScrollEnd. It is read from the loaded config on each
        // call, so the config response must already hold data.
        return InfoStreamManager.getInstance().getConfigResponse().getData().getRemainNumberLoad();
    }

    private void checkCity() {
    }

    private void handlePermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Denials from a request made with the rationale code are ignored here.
        if (requestCode == RC_LOCATION_PERM) {
            if (perms.contains(Manifest.permission.ACCESS_FINE_LOCATION) && getContext() instanceof Activity) {
                boolean shouldShowRationale = EasyPermissions.shouldShowRequestPermissionRationale((Activity) getContext(), LOCATION_PERMS);
                DebugLogUtil.d(TAG, "handlePermissionsDenied shouldShowRationale :" + shouldShowRationale);
                //用户选择了不再询问，跳转到应用设置页
                if (!shouldShowRationale) {
                    SettingsUtils.openAppSettings(getContext());
                }
            }
        }
    }

    /**
     * Ignores the request code, so a grant from either request code or from the button's
     * already-granted path swaps the panel for the list. It then calls show with the current
     * foreground state so the first load starts at once.
     */
    private void handlePermissionsGranted(int requestCode, @NonNull List<String> perms) {
        DebugLogUtil.d(TAG, "handlePermissionsGranted " + perms + ", requestCode:" + requestCode);
        if (perms.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            mLocationPermGranted = true;
            mVgGrantLocalPermission.setVisibility(GONE);
            mRvContainer.setVisibility(VISIBLE);
            show(isCardForeground());
        }
    }

    protected int getLayoutResId() {
        return R.layout.smart_info_news_card_local;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.d(TAG, "onDetachedFromWindow");
    }

    /**
     * 设置Adapter
     */
    @Override
    public void setAdapter(RecyclerViewBaseAdapter adapter) {
        // Kept even when the list view is missing, because onScrollEnd reads the total item count
        // from it.
        mAdapter = adapter;
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        mPullToRefreshRecyclerView.setAdapter(adapter);
    }

    /**
     * 结束下拉刷新
     */
    @Override
    public void setRefreshComplete(String tipString) {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        DebugLogUtil.d(TAG, "下拉刷新结束");
        // Clearing this flag lets a later show() reload if the list ended up empty.
        mIsPullRefreshing = false;
        mPullToRefreshRecyclerView.setHintText(tipString);
        mPullToRefreshRecyclerView.setRefreshComplete();
    }

    @Override
    public boolean onBackPressed(boolean backPressed) {
        DebugLogUtil.d(TAG, "onBackPressed realExit：" + backPressed);
        // Only when backPressed is false, and only on channels other than hot-word ones, does this
        // scroll to the top and refresh. The "back_refresh" tag makes pullFromTop refresh without
        // clearing data. The method returns false in every case.
        if (!backPressed) {
            //正常刷新
            if (!getMultiChannel().isHotWordChannel()) {
                mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("back_refresh");
            }
        }
        return false;
    }

    /**
     * 请求滚到指定位置
     *
     * @param index
     */
    @Override
    public void scrollToPosition(int index) {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        mPullToRefreshRecyclerView.scrollToPosition(index);
        //延迟一下,有可能刚好在底部，这样就不需要显示了
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showReturnTopIfNeed();
            }
        }, 50);
    }

    /**
     * 滚动到顶部并显示刷新
     */
    @Override
    public void scrollToTopAndShowRefreshView(Object tag) {
        // No null check here, so this must not be called before setupView has found the list.
        mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView(tag);
        mReturnTopView.disappearAnima();
    }

    @Override
    public void showRefreshView(Object tag) {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        DebugLogUtil.d(TAG, "下拉刷新开始");
        // Marked before the refresh view starts, so a show() that arrives during the refresh does
        // not reload.
        mIsPullRefreshing = true;
        mPullToRefreshRecyclerView.showRefreshView(tag);
    }


    @Override
    public void showEmptyView(boolean isShow) {
        if (isShow) {
            // The retry listener hides this page and starts a refresh with a null tag. pullFromTop
            // treats a non-String tag as "top_refresh" without clearing data.
            mErrorPage.showLoadErrorPage(mLoadErrClickListener);
        } else {
            mErrorPage.setGone();
        }
    }

    public MultiChannel getChannel() {
        return getMultiChannel();
    }

    @Override
    public boolean isForeground() {
        return isCardForeground();
    }

    @Override
    public boolean isResume() {
        return isCardResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        DebugLogUtil.d(TAG, "onRequestPermissionsResult requestCode:" + requestCode
                + ", permissions:" + permissions + ", grantResults:" + grantResults);
        // Splits results by index into granted and denied lists, so permissions and grantResults
        // are expected to have the same length. An empty list is a no-op in both handlers.
        List<String> perms = new ArrayList<>();
        List<String> deniedPerms = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                perms.add(permission);
            } else {
                deniedPerms.add(permission);
            }
        }
        handlePermissionsGranted(requestCode, perms);
        handlePermissionsDenied(requestCode, deniedPerms);
    }

    protected void setupView() {
        mRvContainer = (ViewGroup) findViewById(R.id.news_card_list_container);
        mReturnTopView = (ReturnTopView) findViewById(R.id.card_return_top_view);
        mPullToRefreshRecyclerView = (PullToRefreshRecyclerView) findViewById(R.id.pull_refresh_recycler_view);

        // Header style 2 selects the animated header, and any other value selects the default one.
        if (PrireRaStream.getInstance().getRefreshHeaderStyle() == 2) {
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshAnimHeader(getContext()));
        } else {
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshDefaultHeader(getContext()));
        }
        mVgGrantLocalPermission = (LinearLayout) findViewById(R.id.vgGrantLocalPermission);
        mBtnGrantLocalPermission = (TextView) findViewById(R.id.btnGrantLocalPermission);

        // Divider style 1 gives items a 5 dp spacing decoration. Other values use the decoration's
        // own default.
        if (mPrireRaPage.getPrireRaWidgetParams().getDividerStyle() == 1) {
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext(), DeviceUtils.dp2px(getContext(), 5)));
        } else {
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext()));
        }
        mPullToRefreshRecyclerView.setRecyclerViewListener(new RecyclerViewListenerImpl());
        // Hot-word channels cannot be pulled to refresh. onBackPressed also skips them.
        mPullToRefreshRecyclerView.setPullToRefreshEnable(!getMultiChannel().isHotWordChannel());
        mErrorPage = findViewById(R.id.errorPage);

        mReturnTopView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("click_btn_refresh");
                mReturnTopView.disappearAnima();
            }
        });

        // When setupView runs from the constructor, this flag still holds its initial false, so
        // the rounding is normally applied by setHotWordCardView.
        if (mIsHotWordCardView) {
            CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
        }
        // Only one of the permission panel and the list container is visible at a time.
        // handlePermissionsGranted later flips them.
        if (!mLocationPermGranted) {
            mVgGrantLocalPermission.setVisibility(VISIBLE);
            mRvContainer.setVisibility(GONE);
        } else {
            mVgGrantLocalPermission.setVisibility(GONE);
            mRvContainer.setVisibility(VISIBLE);
        }
        ViewStyleUtils.setGradientDrawable(mBtnGrantLocalPermission, 1000,
                ViewStyleUtils.dp2px(getContext(), 1),
                0xFFDBDBDB);
        mBtnGrantLocalPermission.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getContext() instanceof Activity) {
                    Activity activity = (Activity) getContext();
                    boolean isGranted = EasyPermissions.hasPermissions(activity, LOCATION_PERMS);
                    // If permission was granted elsewhere, for example in system settings, the
                    // system request is skipped and the grant path runs directly.
                    if (isGranted) {
                        handlePermissionsGranted(RC_LOCATION_PERM, Arrays.asList(LOCATION_PERMS));
                    } else {
                        boolean shouldShowRationale = EasyPermissions.shouldShowRequestPermissionRationale(activity, LOCATION_PERMS);
                        DebugLogUtil.d(TAG, "click shouldShowRationale :" + shouldShowRationale);
                        //先判断，再请求
                        int code = shouldShowRationale ? RC_LOCATION_PERM_SHOULD_SHOW_RATIONALE : RC_LOCATION_PERM;
                        ActivityCompat.requestPermissions(activity, LOCATION_PERMS, code);
                    }
                }
            }
        });

        String msg = "“本地”需要您同意授权位置信息，等您授权后，该频道可提供本地的有趣内容与资讯";
        SpannableStringBuilder sp = new SpannableStringBuilder();
        sp.append(msg);
        TextView tvPermissionMsg = (TextView) findViewById(R.id.tvPermissionMsg);
        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.RED);//设置前景色（字体颜色）为红色
        // Offsets 11 to 15 cover the four characters for "location information" in msg, and the
        // end index is exclusive. These numbers must change if msg is edited.
        sp.setSpan(fcs, 11, 15, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvPermissionMsg.setText(sp);
    }

    /**
     * @param isForeground true表示页面已切换到最前
     */
    @Override
    public void show(boolean isForeground) {
        // Both values are read before super.show, so the branches below compare the earlier state
        // with the new isForeground.
        boolean isResume = isCardResume();
        boolean wasForeground = isCardForeground();
        DebugLogUtil.d(TAG, "show mIsResume(last)=" + isResume + ", mIsForeground(last)=" + wasForeground
                + ", mIsForeground(cur)=" + isForeground + ", mIsPullRefreshing:" + mIsPullRefreshing);
        super.show(isForeground);
        if (mLocationPermGranted) {
            //如果是已经加载了数据的情况下，不需要重新设置data
            if (!isResume || (!mIsPullRefreshing && mInfoStreamPresenter.calculateDataSize() == 0)) {
                mInfoStreamPresenter.onReadyToShow(isForeground);
            } else {
                // Only a change from background to foreground resumes playback. A repeated
                // foreground show does nothing here.
                if (!wasForeground && isForeground) {
                    //之前不是foreground，有视频暂停了
                    mInfoStreamPresenter.autoPlayIfNeed();
                }
            }
            mIsFirstScrollChanged = false;
        }
        if (isForeground) {
            // Runs on every foreground show, even before location permission is granted.
            LocationManager.getInstance().checkUpdateCity();
        }
    }

    @Deprecated
    @Override
    public void create() {
        DebugLogUtil.d(TAG, "create channel=" + getMultiChannel());
        // Despite the method name, this forwards to the presenter's resume hook.
        mInfoStreamPresenter.onCardResume();
    }

    @Deprecated
    @Override
    public void resume() {
        DebugLogUtil.d(TAG, "resume");
    }

    @Override
    public void hide() {
        DebugLogUtil.d(TAG, "hide");
        super.hide();
        // Without permission the presenter never started loading, so only the base hide runs.
        if (!mLocationPermGranted) {
            return;
        }
        mInfoStreamPresenter.onCardHide();
    }

    @Deprecated
    @Override
    public void pause() {
        DebugLogUtil.d(TAG, "pause");
    }

    @Deprecated
    @Override
    public void stop() {
        DebugLogUtil.d(TAG, "stop");
        mInfoStreamPresenter.onCardStop();
    }

    @Override
    public void destroy() {
        DebugLogUtil.d(TAG, "destroy");
        // Falls back to position 0 when the list view is missing, and passes it to onCardExit
        // before card images are released.
        int firstVisiblePosition = 0;
        if (mPullToRefreshRecyclerView != null) {
            firstVisiblePosition = mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
        }
        mInfoStreamPresenter.onCardExit(firstVisiblePosition);
        mInfoStreamPresenter.releaseCardImage();
    }

    @Override
    public void releaseCard() {
        DebugLogUtil.d(TAG, "releaseCard source");
    }

    @Override
    public void onCardCreateNoLoad() {
        DebugLogUtil.d(TAG, "onCardCreateNoLoad channel=" + getMultiChannel());
        // Only creates the presenter side. Loading waits for show().
        mInfoStreamPresenter.onCardCreate();
    }

    public void setCpuNativeDataLoader(CpuNativeDataLoader dataLoader) {
        mInfoStreamPresenter.setCpuNativeDataLoader(dataLoader);
    }

    public void setContainerType(int containerType) {
        mInfoStreamPresenter.setContainerType(containerType);
    }

    public void setSideMargin(int sideMargin) {
    }

    public void setNoTitle(boolean noTitle) {
    }

    public void setSupportCache(boolean supportCache) {
        mInfoStreamPresenter.setSupportCache(supportCache);
    }

    public void setIgnoreJumpOtherPage(boolean ignoreJumpOtherPage) {
        mInfoStreamPresenter.setIgnoreJumpOtherPage(ignoreJumpOtherPage);
    }

    /**
     * Built as a field initializer, so it already exists when showEmptyView first uses it.
     */
    private View.OnClickListener mLoadErrClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            showEmptyView(false);
            showRefreshView(null);
        }
    };


    private boolean darkMode;

    @Override
    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        // Needs setupView to have found the list view before it is called.
        mPullToRefreshRecyclerView.setDarkMode(darkMode);
        mInfoStreamPresenter.setDarkMode(darkMode);
        TextView emptyText = (TextView) findViewById(R.id.info_stream_empty_view_text);
        DarkModeHelper.setLoadingFailTextColor(getContext(), emptyText, darkMode);
    }


    public void setHotWordCardView(boolean hotWordCardView) {
        mIsHotWordCardView = hotWordCardView;
        // setupView has already run by now, so the corner radius is applied here directly.
        if (mIsHotWordCardView) {
            CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
        }
    }

    public void setAllowClearDataWhenRefresh(boolean allowClearDataWhenRefresh) {
        mAllowClearDataWhenRefresh = allowClearDataWhenRefresh;
    }

    /**
     * 当RecyclerView上拉或者下拉时，FirstVisibleItem会有变化.
     * 判断是否显示到顶部按钮
     */
    private void showReturnTopIfNeed() {
        if (mPullToRefreshRecyclerView == null || mReturnTopView == null) {
            return;
        }
        DebugLogUtil.d(TAG, "showReturnTopIfNeed:" + mPullToRefreshRecyclerView.getFirstVisibleItemPosition());
        // Any first visible position above 0 shows the button with its appear animation. Position
        // 0 plays the disappear animation.
        if (mPullToRefreshRecyclerView.getFirstVisibleItemPosition() > 0) {
            mReturnTopView.setVisibility(VISIBLE);
            mReturnTopView.appearAnima();
        } else {
            mReturnTopView.disappearAnima();
        }
    }

    class RecyclerViewListenerImpl implements PullToRefreshRecyclerView.RecyclerViewListener {

        @Override
        public void onScrollBegin() {

        }

        @Override
        public void onScrollEnd() {
            if (mPullToRefreshRecyclerView == null) {
                return;
            }
            showReturnTopIfNeed();

            int firstItemPosition = mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
            // currentCount is the first visible position plus the number of item views. Example:
            // first 20 with 6 views gives 26. With a total of 30, remain is 4.
            int currentCount = firstItemPosition + mPullToRefreshRecyclerView.getItemViewCount();
            // mAdapter must have been set through setAdapter before scrolling ends.
            int totalCount = mAdapter.getItemCount();
            int remain = totalCount - currentCount;
            int needRefreshCount = getNeedRefreshCount();
            mInfoStreamPresenter.onCardScrollEnd(currentCount);

            DebugLogUtil.d(TAG, "onScrollEnd current Count:" + currentCount + " total Count:" + totalCount
                    + " needRefreshCount:" + needRefreshCount);
            //自动加载
            if (remain < needRefreshCount) {
                mInfoStreamPresenter.onCardBottomRefresh();
                if (remain == 0) {
                    //加载2次
                    mInfoStreamPresenter.onCardBottomRefresh();
                }
            }

            // Sends the scroll statistic once, until show() resets the flag.
            if (!mIsFirstScrollChanged) {
                InfoStreamStatisticsPolicy.infosPageScrollStatistics(getContext(), "1.34.18", getPositionId(), getChannel().getId());
                mIsFirstScrollChanged = true;
            }
        }

        @Override
        public void pullFromTop(Object tag) {
            DebugLogUtil.d(TAG, "pullFromTop tag:" + tag);
            if (tag instanceof String) {
                // Only "enter_refresh" honours mAllowClearDataWhenRefresh. The click and back tags
                // always keep existing data.
                if (tag.equals("enter_refresh")) {
                    mInfoStreamPresenter.onCardTopRefresh(mAllowClearDataWhenRefresh, (String) tag);
                } else if (tag.equals("click_refresh") || tag.equals("click_btn_refresh") || tag.equals("back_refresh")
                ) {
                    mInfoStreamPresenter.onCardTopRefresh(false, (String) tag);
                }
            } else {
                // Non-String tags, including null, refresh without clearing data under the
                // "top_refresh" tag. String tags not listed above start no refresh.
                mInfoStreamPresenter.onCardTopRefresh(false, "top_refresh");
            }
        }
    }
}

/*
 * Shows a local-news card whose feed is hidden until location permission is granted. The
 * constructor inflates the layout, creates the presenter and checks permission before setupView,
 * so the view starts on either the grant panel or the list. Clicking the grant button requests
 * permission, and results come back through onRequestPermissionsResult into the granted and denied
 * handlers; a grant sets mLocationPermGranted and calls show again. show and hide call the
 * presenter only while permission is held. Refresh and scroll events return through
 * RecyclerViewListenerImpl, which turns refresh tags into presenter calls and starts bottom
 * loading. mIsPullRefreshing is set by showRefreshView, cleared by setRefreshComplete and read by
 * show.
 */
package tibl.f.f.f.f.a.infostream.newscard.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.system.commonlib.CommonUtils;
import com.smart.system.commonlib.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tibl.f.f.f.f.a.infostream.InfoStreamManager;
import tibl.f.f.f.f.a.infostream.LocationManager;
import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu2.CpuNativeDataLoader;
import tibl.sdk.module.lib.base.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.base.lib.feed.infostream.common.util.DeviceUtils;
import tibl.app.feed.news.sdk.core.infostream.easypermissions.EasyPermissions;
import tibl.app.feed.news.sdk.core.infostream.entity.MultiChannel;
import tibl.app.sdk.news.feed.core.infostream.newscard.DarkModeHelper;
import tibl.f.f.f.f.a.infostream.newscard.presenter.InfoStreamPresenterImpl;
import tibl.f.f.f.f.a.infostream.newscard.presenter.NewsCardViewCallback;
import tibl.sdk.lib.news.feed.core.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.f.f.f.f.a.infostream.widget.NewsCardPagerErrorView;
import tibl.sdk.module.lib.base.infostream.R;

public class LocalNewsCardView extends AbsNewsCardView implements NewsCardViewCallback {

    /**
     * Built from the channel name in the constructor, so each channel's log lines can be told
     * apart.
     */
    private final String TAG;
    private final InfoStreamPresenterImpl mInfoStreamPresenter;
    //是否是热词频道
    private boolean mIsHotWordCardView = false;
    private ReturnTopView mReturnTopView;
    private PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    private NewsCardPagerErrorView mErrorPage;
    //检测首次滑动
    private boolean mIsFirstScrollChanged = false;
    private RecyclerViewBaseAdapter mAdapter;
    /**
     * Request code used when no rationale is due before asking; handlePermissionsDenied acts only
     * on this code.
     */
    private final static int RC_LOCATION_PERM = 122;
    /**
     * Passed to the presenter only for the "enter_refresh" tag; every other refresh tag passes
     * false.
     */
    private boolean mAllowClearDataWhenRefresh = true;
    private final static int RC_LOCATION_PERM_SHOULD_SHOW_RATIONALE = 123;
    private boolean darkMode;
    /**
     * Both fine and coarse location are requested, but only a fine-location grant unlocks the
     * card.
     */
    private static String[] LOCATION_PERMS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private LinearLayout mVgGrantLocalPermission;
    private TextView mBtnGrantLocalPermission;
    private ViewGroup mRvContainer;
    /**
     * Decides whether show and hide reach the presenter; set once in the constructor and
     * afterwards only switched to true.
     */
    private boolean mLocationPermGranted = false;
    /**
     * True from showRefreshView until setRefreshComplete; show uses it so that an empty list in
     * the middle of a pull refresh does not trigger a second load.
     */
    private boolean mIsPullRefreshing = false;

    /**
     * The order matters: views must be inflated and the permission flag computed before setupView,
     * which looks views up and picks the grant panel or the list from that flag.
     */
    public LocalNewsCardView(Context context, @NonNull MultiChannel channel, @NonNull PrireRaPage infoPage, int type) {
        super(context, channel, infoPage);
        TAG = "NewsCardView-" + channel.getName();
        RelativeLayout.inflate(context, getLayoutResId(), this);
        mInfoStreamPresenter = new InfoStreamPresenterImpl(getContext(), channel, infoPage, this);
        mLocationPermGranted = EasyPermissions.hasPermissions(getContext(), LOCATION_PERMS);
        setupView();
        DebugLogUtil.d(TAG, "mLocationPermGranted :" + mLocationPermGranted);
    }

    @Override
    public void setAdapter(RecyclerViewBaseAdapter adapter) {
        mAdapter = adapter;
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        mPullToRefreshRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onCardCreateNoLoad() {
        DebugLogUtil.d(TAG, "onCardCreateNoLoad channel=" + getMultiChannel());
        mInfoStreamPresenter.onCardCreate();
    }

    public void setSideMargin(int sideMargin) {
        //不处理
    }

    public void setNoTitle(boolean isNoTitle) {
    }

    private void checkCity() {

    }

    /**
     * Read from the global config on every scroll end rather than cached, so config changes take
     * effect on the next scroll.
     */
    private int getNeedRefreshCount() {
        return InfoStreamManager.getInstance().getConfigResponse().getData().getRemainNumberLoad();
    }

    protected int getLayoutResId() {
        return R.layout.smart_info_news_card_local;
    }


    @Override
    @Deprecated
    public void create() {
        DebugLogUtil.d(TAG, "create channel=" + getMultiChannel());
        mInfoStreamPresenter.onCardResume();
    }


    @Override
    @Deprecated
    public void pause() {
        DebugLogUtil.d(TAG, "pause");
    }

    @Override
    @Deprecated
    public void resume() {
        DebugLogUtil.d(TAG, "resume");
    }

    @Override
    @Deprecated
    public void stop() {
        DebugLogUtil.d(TAG, "stop");
        mInfoStreamPresenter.onCardStop();
    }

    @Override
    public void destroy() {
        DebugLogUtil.d(TAG, "destroy");
        int firstVisibleItemPos = 0;
        if (mPullToRefreshRecyclerView != null) {
            firstVisibleItemPos = mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
        }
        mInfoStreamPresenter.onCardExit(firstVisibleItemPos);
        mInfoStreamPresenter.releaseCardImage();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.d(TAG, "onDetachedFromWindow");
    }

    @Override
    public void show(boolean isForeground) {
        // Captured before super.show runs, so they describe the state left by the previous call.
        boolean isLastForeground = isCardForeground();
        boolean isLastResume = isCardResume();
        DebugLogUtil.d(TAG, "show mIsResume(last)=" + isLastResume
                + ", mIsForeground(last)=" + isLastForeground
                + ", mIsForeground(cur)=" + isForeground + ", mIsPullRefreshing:" + mIsPullRefreshing);
        super.show(isForeground);

        if (mLocationPermGranted) {

            // The presenter gets onReadyToShow when the card was not resumed before, or when it
            // holds no data and no pull refresh is running. Otherwise a move from background to
            // foreground only resumes autoplay. For example, an already resumed card with 20 items
            // that comes to the foreground calls autoPlayIfNeed.
            if (!isLastResume || (!mIsPullRefreshing && mInfoStreamPresenter.calculateDataSize() == 0)) {
                mInfoStreamPresenter.onReadyToShow(isForeground);
            } else if (!isLastForeground && isForeground) {
                mInfoStreamPresenter.autoPlayIfNeed();
            }
            // Reset so the first scroll after each show sends the scroll statistic again.
            mIsFirstScrollChanged = false;
        }
        // The city check runs on every foreground show, even while location permission is missing.
        if (isForeground) {
            LocationManager.getInstance().checkUpdateCity();
        }
    }

    @Override
    public void hide() {
        DebugLogUtil.d(TAG, "hide");
        super.hide();
        if (mLocationPermGranted) {
            mInfoStreamPresenter.onCardHide();
        }
    }

    @Override
    public void releaseCard() {
        DebugLogUtil.d(TAG, "releaseCard source");
    }

    @Override
    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        mPullToRefreshRecyclerView.setDarkMode(darkMode);
        mInfoStreamPresenter.setDarkMode(darkMode);
        TextView emptyView = (TextView) findViewById(R.id.info_stream_empty_view_text);
        DarkModeHelper.setLoadingFailTextColor(getContext(), emptyView, darkMode);
    }

    public void setContainerType(int containerType) {
        mInfoStreamPresenter.setContainerType(containerType);
    }

    public void setIgnoreJumpOtherPage(boolean ignoreJumpOtherPage) {
        mInfoStreamPresenter.setIgnoreJumpOtherPage(ignoreJumpOtherPage);
    }

    public void setSupportCache(boolean canCache) {
        mInfoStreamPresenter.setSupportCache(canCache);
    }

    public void setAllowClearDataWhenRefresh(boolean allowClearDataWhenRefresh) {
        this.mAllowClearDataWhenRefresh = allowClearDataWhenRefresh;
    }

    public void setCpuNativeDataLoader(CpuNativeDataLoader cpuNativeDataLoader) {
        mInfoStreamPresenter.setCpuNativeDataLoader(cpuNativeDataLoader);
    }

    protected void setupView() {

        mRvContainer = (ViewGroup) findViewById(R.id.news_card_list_container);
        mReturnTopView = (ReturnTopView) findViewById(R.id.card_return_top_view);
        mPullToRefreshRecyclerView = (PullToRefreshRecyclerView) findViewById(R.id.pull_refresh_recycler_view);
        // Header style 2 selects the animated refresh header; any other value selects the default
        // header.
        if (PrireRaStream.getInstance().getRefreshHeaderStyle() == 2) {
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshAnimHeader(getContext()));
        } else {
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshDefaultHeader(getContext()));
        }
        mVgGrantLocalPermission = (LinearLayout) findViewById(R.id.vgGrantLocalPermission);
        mBtnGrantLocalPermission = (TextView) findViewById(R.id.btnGrantLocalPermission);
        // 分割线
        if (mPrireRaPage.getPrireRaWidgetParams().getDividerStyle() == 1) {
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext(), DeviceUtils.dp2px(getContext(), 5)));
        } else {
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext()));
        }
        mPullToRefreshRecyclerView.setRecyclerViewListener(new RecyclerViewListenerImpl());
        // Hot-word channels cannot be pulled to refresh; onBackPressed skips its refresh for them
        // as well.
        mPullToRefreshRecyclerView.setPullToRefreshEnable(!getMultiChannel().isHotWordChannel());
        mErrorPage = (NewsCardPagerErrorView) findViewById(R.id.errorPage);
        mReturnTopView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回顶部
                final String refreshScenes = "click_btn_refresh";
                mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView(refreshScenes);
                mReturnTopView.disappearAnima();
            }
        });

        if (mIsHotWordCardView) {  //热词需要设置Cardview
            com.smart.system.commonlib.CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
        }

        // Exactly one of the grant panel and the list container is visible, based on the
        // permission state at construction.
        if (!mLocationPermGranted) {
            mVgGrantLocalPermission.setVisibility(View.VISIBLE);
            mRvContainer.setVisibility(View.GONE);
        } else {
            mVgGrantLocalPermission.setVisibility(View.GONE);
            mRvContainer.setVisibility(View.VISIBLE);
        }

        ViewUtils.setGradientDrawable(mBtnGrantLocalPermission,
                1000,
                ViewUtils.dp2px(getContext(), 1),
                0xffdbdbdb);

        // Does nothing unless the context is an Activity. If permission was granted elsewhere, for
        // example in system settings, it goes straight to the grant handler without asking again.
        mBtnGrantLocalPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    Activity activity = (Activity) getContext();
                    if (EasyPermissions.hasPermissions(activity, LOCATION_PERMS)) {
                        handlePermissionsGranted(RC_LOCATION_PERM, Arrays.asList(LOCATION_PERMS));
                    } else {
                        // Ask for both permissions
                        boolean shouldShowRationale = EasyPermissions.shouldShowRequestPermissionRationale(activity, LOCATION_PERMS);
                        DebugLogUtil.d(TAG, "click shouldShowRationale :" + shouldShowRationale);
                        // The request code records whether a rationale was due before asking;
                        // handlePermissionsDenied depends on this to tell a permanent refusal from
                        // a first one.
                        int requestCode = shouldShowRationale ? RC_LOCATION_PERM_SHOULD_SHOW_RATIONALE : RC_LOCATION_PERM;
                        ActivityCompat.requestPermissions(
                                activity,
                                LOCATION_PERMS,
                                requestCode);
                    }
                }
            }
        });

        SpannableStringBuilder spanString = new SpannableStringBuilder();
        spanString.append("“本地”需要您同意授权位置信息，等您授权后，该频道可提供本地的有趣内容与资讯");
        TextView tvPermMsg = (TextView) findViewById(R.id.tvPermissionMsg);
        // Colors characters 11 to 14 of the message red (the end index 15 is exclusive). The
        // offsets are tied to the message text, so changing the text means moving them too.
        spanString.setSpan(new ForegroundColorSpan(0xffff0000), 11, 15, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvPermMsg.setText(spanString);

    }

    @Override
    public boolean onBackPressed(boolean isForceFinish) {
        DebugLogUtil.d(TAG, "onBackPressed realExit：" + isForceFinish);
        if (!isForceFinish && !getMultiChannel().isHotWordChannel()) {
            String refreshScenes = "back_refresh";
            mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView(refreshScenes);
        }
        return false;
    }

    @Override
    public void setRefreshComplete(String failReason) {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        DebugLogUtil.d(TAG, "下拉刷新结束");
        mIsPullRefreshing = false;
        mPullToRefreshRecyclerView.setHintText(failReason);
        mPullToRefreshRecyclerView.setRefreshComplete();
    }

    @Override
    public void scrollToTopAndShowRefreshView(Object tag) {
        mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView(tag);
        mReturnTopView.disappearAnima();
    }

    @Override
    public void showRefreshView(Object tag) {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        DebugLogUtil.d(TAG, "下拉刷新开始");
        mIsPullRefreshing = true;
        mPullToRefreshRecyclerView.showRefreshView(tag);
    }

    /**
     * 滚动到对应位置
     *
     * @param lastCardPosition 要滚动到的位置
     */
    @Override
    public void scrollToPosition(int lastCardPosition) {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        mPullToRefreshRecyclerView.scrollToPosition(lastCardPosition);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showReturnTopIfNeed();
            }
        }, 50);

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

    /**
     * 设置是否为热词频道
     *
     * @param hotWordCardView 是否为热词频道
     */
    public void setHotWordCardView(boolean hotWordCardView) {
        this.mIsHotWordCardView = hotWordCardView;
        if (mIsHotWordCardView) {
            com.smart.system.commonlib.CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
        }
    }

    @Override
    public void showEmptyView(boolean show) {
        if (show) {
            mErrorPage.showLoadErrorPage(mLoadErrClickListener);
        } else {
            mErrorPage.setGone();
        }
    }

    //加载失败页点击后重新刷新
    private View.OnClickListener mLoadErrClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The error page is hidden first so the refresh indicator is not covered while
            // reloading.
            showEmptyView(false);
            showRefreshView(null);
        }
    };

    /**
     * 监听recyclerview 事件
     */
    class RecyclerViewListenerImpl implements PullToRefreshRecyclerView.RecyclerViewListener {

        @Override
        public void pullFromTop(Object tag) {
            DebugLogUtil.d(TAG, "pullFromTop tag:" + tag);
            if (tag instanceof String) {
                if (tag.equals("enter_refresh")) {
                    mInfoStreamPresenter.onCardTopRefresh(mAllowClearDataWhenRefresh, (String) tag);
                } else if (tag.equals("click_refresh") || tag.equals("click_btn_refresh") || tag.equals("back_refresh")) { //点击刷新  点击顶部刷新图标和按返回键 刷新
                    mInfoStreamPresenter.onCardTopRefresh(false, (String) tag);
                }
            } else {
                mInfoStreamPresenter.onCardTopRefresh(false, "top_refresh");
            }

        }

        @Override
        public void onScrollEnd() {
            if (mPullToRefreshRecyclerView == null) {
                return;
            }
            showReturnTopIfNeed();
            int firstVisibleItem = mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
            int childCount = mPullToRefreshRecyclerView.getItemViewCount();
            int curIndex = firstVisibleItem + childCount;

            int itemCount = mAdapter.getItemCount();

            int remainCount = itemCount - curIndex;
            int needRefreshCount = getNeedRefreshCount();
            mInfoStreamPresenter.onCardScrollEnd(curIndex);
            DebugLogUtil.d(TAG, "onScrollEnd current Count:" + curIndex
                    + " total Count:" + itemCount
                    + " needRefreshCount:" + needRefreshCount);

            // Bottom loading starts once fewer than the configured number of items remain below
            // the visible ones. Example: with 40 items, first visible at 30 and 6 on screen,
            // remain is 4, so a threshold of 5 loads more.
            if (remainCount < needRefreshCount) {
                mInfoStreamPresenter.onCardBottomRefresh();
            }

            // Sent once per show, because show resets the flag.
            if (!mIsFirstScrollChanged) {
                InfoStreamStatisticsPolicy.infosPageScrollStatistics(getContext(), "1.34.18", getPositionId(), getChannel().getId());
                mIsFirstScrollChanged = true;
            }
        }

        @Override
        public void onScrollBegin() {

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        DebugLogUtil.d(TAG, "onRequestPermissionsResult requestCode:" + requestCode
                + ", permissions:" + permissions
                + ", grantResults:" + grantResults);

        List<String> permissionsGranted = new ArrayList<>();
        List<String> permissionsDenied = new ArrayList<>();

        for (int i = 0; i < permissions.length; i++) {
            String perm = permissions[i];
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                permissionsGranted.add(perm);
            } else {
                permissionsDenied.add(perm);
            }
        }
        handlePermissionsGranted(requestCode, permissionsGranted);
        handlePermissionsDenied(requestCode, permissionsDenied);
    }

    /**
     * A grant that contains only coarse location leaves the card locked. Calling show after
     * unlocking loads the feed right away, as if the card had just been shown.
     */
    private void handlePermissionsGranted(int requestCode, @NonNull List<String> perms) {
        DebugLogUtil.d(TAG, "handlePermissionsGranted " + perms + ", requestCode:" + requestCode);
        if (perms.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            mLocationPermGranted = true;
            mVgGrantLocalPermission.setVisibility(View.GONE);
            mRvContainer.setVisibility(View.VISIBLE);
            show(isCardForeground());
        }
    }

    /**
     * Applies only to requests made when no rationale was due. If no rationale is due after the
     * denial either, the app settings page opens. For example, a user who chose never to be asked
     * again is denied at once and stays without rationale, so settings open. A first-time denial
     * makes a rationale due, so settings stay closed.
     */
    private void handlePermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Check if FINE LOCATION was denied
        if (requestCode == RC_LOCATION_PERM && perms.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (getContext() instanceof Activity) {
                Activity activity = (Activity) getContext();
                boolean shouldShowRationale = EasyPermissions.shouldShowRequestPermissionRationale(activity, LOCATION_PERMS);
                DebugLogUtil.d(TAG, "handlePermissionsDenied shouldShowRationale :" + shouldShowRationale);
                if (!shouldShowRationale) {
                    CommonUtils.openAppSettings(getContext());
                }
            }

        }
    }

    /**
     * The button is shown once the first visible item is past position 0 and animated away at the
     * top.
     */
    private void showReturnTopIfNeed() {
        if (mPullToRefreshRecyclerView == null || mReturnTopView == null) {
            return;
        }
        DebugLogUtil.d(TAG, "showReturnTopIfNeed:" + mPullToRefreshRecyclerView.getFirstVisibleItemPosition());
        if (mPullToRefreshRecyclerView.getFirstVisibleItemPosition() > 0) {
            mReturnTopView.setVisibility(VISIBLE);
            mReturnTopView.appearAnima();
        } else {
            mReturnTopView.disappearAnima();
        }
    }


}

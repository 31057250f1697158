/*
 * A news-card view for a location-based channel. It shows a pull-to-refresh list once location
 * permission is held, and otherwise a panel with a grant button. The constructor inflates the
 * layout and creates the presenter with this view as its callback. It then reads the permission
 * state and only then calls setupView, which picks the visible panel from that state. Lifecycle
 * calls are forwarded to the presenter, and show and hide only reach it when permission is held.
 * The presenter drives the view back through setAdapter, showRefreshView, setRefreshComplete and
 * showEmptyView. Scroll-end events decide when to load more and when to offer the return-to-top
 * button.
 */
package tibl.sdk.lib.core.base.impl.infostream.newscard.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.ViewUtils3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tibl.e.e.e.e.a.infostream.InfoStreamManager;
import tibl.e.e.e.e.a.infostream.LocationManager;
import tibl.e.e.e.e.a.infostream.PrireRaPage;
import tibl.e.e.e.e.a.infostream.PrireRaStream;
import tibl.e.e.e.e.a.infostream.baiducpu.CpuNativeDataLoader;
import tibl.sdk.lib.core.base.impl.infostream.common.debug.DebugLogUtil;
import tibl.embedded.sdk.lib.core.feed.infostream.common.util.CommonUtils;
import tibl.embedded.sdk.lib.core.feed.infostream.common.util.DeviceUtils;
import tibl.e.e.e.e.a.infostream.easypermissions.EasyPermissions;
import tibl.e.e.e.e.a.infostream.entity.MultiChannel;
import tibl.e.e.e.e.a.infostream.newscard.DarkModeHelper;
import tibl.e.e.e.e.a.infostream.newscard.presenter.InfoStreamPresenterImpl;
import tibl.e.e.e.e.a.infostream.newscard.presenter.NewsCardViewCallback;
import tibl.e.e.e.e.a.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.sdk.news.feed.core.main.infostream.widget.NewsCardPagerErrorView;
import tibl.sdk.lib.core.base.infostream.R;

/**
 * 本地新闻卡片
 */

public class LocalNewsCardView extends AbsNewsCardView implements NewsCardViewCallback {
    /**
     * Fine and coarse location are checked and requested together as one group.
     */
    private static String[] LOCATION_PERMS = { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
    /**
     * A denial under this code is ignored by handlePermissionsDenied, so it never opens the app
     * settings. A grant is still handled, because handlePermissionsGranted does not look at the
     * code.
     */
    private static final int RC_LOCATION_PERM_SHOULD_SHOW_RATIONALE = 123;
    private static final int RC_LOCATION_PERM = 122;
    private final InfoStreamPresenterImpl mInfoStreamPresenter;
    /**
     * Set once per instance from the channel name, so log lines from several cards can be told
     * apart.
     */
    private final String TAG;

    private RecyclerViewBaseAdapter mAdapter;
    private ViewGroup mRvContainer;
    private LinearLayout mVgGrantLocalPermission;
    private TextView mBtnGrantLocalPermission;

    private PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    private ReturnTopView mReturnTopView;
    private NewsCardPagerErrorView mErrorPage;

    /**
     * Reset to false by each show while permission is held. The next scroll end then records one
     * scroll statistic and sets it back to true.
     */
    private boolean mIsFirstScrollChanged = false;
    private boolean mIsHotWordCardView = false;
    /**
     * Only applied to refreshes tagged "enter_refresh". Every other top refresh passes false to
     * the presenter.
     */
    private boolean mAllowClearDataWhenRefresh = true;
    /**
     * Set at construction and changed only to true on a grant. It gates loading in show and the
     * presenter call in hide.
     */
    private boolean mLocationPermGranted = false;
    /**
     * True from showRefreshView until setRefreshComplete. While it is true, show does not treat an
     * empty list as a reason to load again.
     */
    private boolean mIsPullRefreshing = false;
    private boolean darkMode;


    /**
     * This is read from the config on every scroll end. It is the number of items left below the
     * visible ones under which a bottom load is requested.
     */
    private int getNeedRefreshCount(){
        return InfoStreamManager.getInstance().getConfigResponse().getData().getRemainNumberLoad();
    }

    /**
     * The retry action on the error page. It hides the error page and then starts a refresh with
     * no extra data.
     */
    private View.OnClickListener mLoadErrClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LocalNewsCardView.this.showEmptyView(false);
            LocalNewsCardView.this.showRefreshView(null);
        }
    };

    public LocalNewsCardView(@NonNull Context context, @NonNull MultiChannel channel, @NonNull PrireRaPage
            prireRaPage, int position) {
        super(context, channel, prireRaPage);
        TAG = "NewsCardView-" + channel.getName();

        // The layout must be inflated before setupView, or every findViewById there would return
        // null.
        inflate(context, getLayoutResId(), this);
        mInfoStreamPresenter = new InfoStreamPresenterImpl(getContext(), channel, prireRaPage, this);
        // This has to be known before setupView, which shows either the list or the grant panel
        // from it.
        mLocationPermGranted = EasyPermissions.hasPermissions(getContext(), LOCATION_PERMS);
        setupView();
        DebugLogUtil.d(TAG, "mLocationPermGranted :" + mLocationPermGranted);
    }

    /**
     * This only acts for request code 122 when fine location is among the denied permissions, and
     * only with an Activity context. When Android reports that no rationale should be shown after
     * a denial, the user can only grant from the app settings, so those settings are opened.
     */
    private void handlePermissionsDenied(int requestCode, @NonNull List<String> permsDenied) {
        if (requestCode == RC_LOCATION_PERM) {
            if (permsDenied.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                if (getContext() instanceof Activity) {
                    boolean shouldShowRationale = EasyPermissions.shouldShowRequestPermissionRationale((Activity) getContext(), LOCATION_PERMS);
                    DebugLogUtil.d(TAG, "handlePermissionsDenied shouldShowRationale :" + shouldShowRationale);
                    if (!shouldShowRationale) {
                        CommonUtils2.openAppSettings(getContext());
                    }
                }
            }
        }
    }

    /**
     * The request code is not checked. Only a grant of fine location counts: coarse alone leaves
     * the grant panel showing. On success it swaps to the list and calls show with the current
     * foreground state, so the first load starts at once.
     */
    private void handlePermissionsGranted(int requestCode, @NonNull List<String> permsGranted) {
        DebugLogUtil.d(TAG, "handlePermissionsGranted " + permsGranted + ", requestCode:" + requestCode);
        if (permsGranted.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            mLocationPermGranted = true;
            mVgGrantLocalPermission.setVisibility(View.GONE);
            mRvContainer.setVisibility(View.VISIBLE);
            show(isCardForeground());
        }
    }

    /**
     * The button appears once the first visible item is past position 0. For example, position 3
     * triggers the appear animation and position 0 the disappear one.
     */
    private void showReturnTopIfNeed() {
        if (mPullToRefreshRecyclerView == null || mReturnTopView == null) {
            return;
        }

        DebugLogUtil.d(TAG, "showReturnTopIfNeed:" + mPullToRefreshRecyclerView.getFirstVisibleItemPosition());
        if (mPullToRefreshRecyclerView.getFirstVisibleItemPosition() > 0) {
            mReturnTopView.setVisibility(View.VISIBLE);
            mReturnTopView.appearAnima();
        } else {
            mReturnTopView.disappearAnima();
        }
    }

    public void setSideMargin(int margin) {

    }

    public void setNoTitle(boolean isNoTitle) {

    }

    @Override
    @Deprecated
    public void create() {
        DebugLogUtil.d(TAG, "create channel=" + getMultiChannel());
        mInfoStreamPresenter.onCardResume();
    }

    @Override
    public void destroy() {
        DebugLogUtil.d(TAG, "destroy");
        int firstPosition = 0;
        if(null != mPullToRefreshRecyclerView){
            firstPosition = mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
        }

        mInfoStreamPresenter.onCardExit(firstPosition);
        mInfoStreamPresenter.releaseCardImage();
    }

    public MultiChannel getChannel() {
        return getMultiChannel();
    }

    protected int getLayoutResId() {
        return R.layout.smart_info_news_card_local;
    }

    @Override
    public void hide() {
        DebugLogUtil.d(TAG, "hide");
        super.hide();
        // This mirrors show, which only loads data while permission is held.
        if(mLocationPermGranted){
            mInfoStreamPresenter.onCardHide();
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

    @Override
    public boolean onBackPressed(boolean isExit) {
        DebugLogUtil.d(TAG, "onBackPressed realExit：" + isExit);
        boolean consumed = false;
        if (!isExit && !getMultiChannel().isHotWordChannel()) { // 按返回键刷新，热搜不需要刷新
            mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("back_refresh");
        }
        return consumed;
    }

    @Override
    public void onCardCreateNoLoad() {
        DebugLogUtil.d(TAG, "onCardCreateNoLoad channel=" + getMultiChannel());
        mInfoStreamPresenter.onCardCreate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.d(TAG, "onDetachedFromWindow");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        DebugLogUtil.d(TAG, "onRequestPermissionsResult requestCode:" + requestCode + ", permissions:" + permissions + ", grantResults:" + grantResults);
        List<String> permsGranted = new ArrayList<>();
        List<String> permsDenied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            String perm = permissions[i];
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                permsGranted.add(perm);
            } else {
                permsDenied.add(perm);
            }
        }
        handlePermissionsGranted(requestCode, permsGranted);
        handlePermissionsDenied(requestCode, permsDenied);
    }

    @Override
    @Deprecated
    public void pause() {
        DebugLogUtil.d(TAG, "pause");
    }

    @Override
    public void releaseCard() {
        DebugLogUtil.d(TAG, "releaseCard source");
    }

    @Override
    @Deprecated
    public void resume() {
        DebugLogUtil.d(TAG, "resume");
    }

    @Override
    public void scrollToPosition(final int position) {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }

        mPullToRefreshRecyclerView.scrollToPosition(position);
        // 延时设置返回顶部
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showReturnTopIfNeed();
            }
        }, 50);
    }

    @Override
    public void scrollToTopAndShowRefreshView(Object extraData) {
        mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView(extraData);
        mReturnTopView.disappearAnima();
    }

    @Override
    public void setAdapter(RecyclerViewBaseAdapter adapter) {
        mAdapter = adapter;
        if (mPullToRefreshRecyclerView == null) {
            return;
        }

        mPullToRefreshRecyclerView.setAdapter(adapter);
    }

    public void setAllowClearDataWhenRefresh(boolean allow) {
        mAllowClearDataWhenRefresh = allow;
    }

    public void setContainerType(int containerType) {
        mInfoStreamPresenter.setContainerType(containerType);
    }

    public void setCpuNativeDataLoader(CpuNativeDataLoader cpuNativeDataLoader) {
        mInfoStreamPresenter.setCpuNativeDataLoader(cpuNativeDataLoader);
    }

    @Override
    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        mPullToRefreshRecyclerView.setDarkMode(darkMode);
        mInfoStreamPresenter.setDarkMode(darkMode);

        TextView tvEmpty = (TextView) findViewById(R.id.info_stream_empty_view_text);
        DarkModeHelper.setLoadingFailTextColor(getContext(), tvEmpty, darkMode);
    }

    /**
     * setupView runs from the constructor while this flag still holds its initial false. Calling
     * this setter is therefore what applies the 30 rounded corners.
     */
    public void setHotWordCardView(boolean hotWordCardView) {
        mIsHotWordCardView = hotWordCardView;
        if (mIsHotWordCardView) {
            CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
        }
    }

    public void setIgnoreJumpOtherPage(boolean isIgnoreJumpOtherPage) {
        mInfoStreamPresenter.setIgnoreJumpOtherPage(isIgnoreJumpOtherPage);
    }

    @Override
    public void setRefreshComplete(String hint) {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        DebugLogUtil.d(TAG, "下拉刷新结束");
        mIsPullRefreshing = false;
        mPullToRefreshRecyclerView.setHintText(hint);
        mPullToRefreshRecyclerView.setRefreshComplete();
    }

    public void setSupportCache(boolean supportCache) {
        mInfoStreamPresenter.setSupportCache(supportCache);
    }

    protected void setupView() {
        mRvContainer = (ViewGroup) findViewById(R.id.news_card_list_container);
        mReturnTopView = (ReturnTopView) findViewById(R.id.card_return_top_view);
        mPullToRefreshRecyclerView = (PullToRefreshRecyclerView) findViewById(R.id.pull_refresh_recycler_view);
        // 设置刷新样式
        if (PrireRaStream.getInstance().getRefreshHeaderStyle() == 2) {
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshAnimHeader(getContext()));
        } else {
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshDefaultHeader(getContext()));
        }

        mVgGrantLocalPermission = (LinearLayout) findViewById(R.id.vgGrantLocalPermission);
        mBtnGrantLocalPermission = (TextView) findViewById(R.id.btnGrantLocalPermission);
        // 设置item间分隔线
        if (mPrireRaPage.getPrireRaWidgetParams().getDividerStyle() == 1) {
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext(), DeviceUtils.dp2px(getContext(), 5)));
        } else {
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext()));
        }
        mPullToRefreshRecyclerView.setRecyclerViewListener(new RecyclerViewListenerImpl());

        // Hot-word channels cannot be pulled to refresh. onBackPressed skips its refresh for them
        // too.
        mPullToRefreshRecyclerView.setPullToRefreshEnable(!getMultiChannel().isHotWordChannel()); // 热搜禁止刷新
        mErrorPage = (NewsCardPagerErrorView) findViewById(R.id.errorPage);
        // The click scrolls to the top and refreshes with "click_btn_refresh", which pullFromTop
        // handles without clearing data.
        mReturnTopView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("click_btn_refresh");
                mReturnTopView.disappearAnima();
            }
        });
        if (mIsHotWordCardView) {
            CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
        }

        // Without permission only the grant panel shows, and the list container is removed from
        // layout.
        if (!mLocationPermGranted) {
            mVgGrantLocalPermission.setVisibility(View.VISIBLE);
            mRvContainer.setVisibility(View.GONE);
        } else {
            mVgGrantLocalPermission.setVisibility(View.GONE);
            mRvContainer.setVisibility(View.VISIBLE);
        }

        ViewUtils3.setGradientDrawable(mBtnGrantLocalPermission, 1000, ViewUtils3.dp2px(getContext(), 1), 0xffdbdbdb);
        // Nothing happens unless the context is an Activity. If permission is already held, for
        // example granted in settings, it is handled directly as code 122. Otherwise the code
        // depends on the rationale flag: 123 when a rationale should be shown, else 122. Only a
        // denial under 122 can then lead to the settings page.
        mBtnGrantLocalPermission.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    Activity activity = (Activity)getContext();
                    if (EasyPermissions.hasPermissions(activity, LOCATION_PERMS)) {
                        handlePermissionsGranted(RC_LOCATION_PERM, Arrays.asList(LOCATION_PERMS));
                    } else {
                        boolean shouldShowRationale = EasyPermissions.shouldShowRequestPermissionRationale(activity, LOCATION_PERMS);
                        DebugLogUtil.d(TAG, "click shouldShowRationale :" + shouldShowRationale);

                        int rationaleCode = shouldShowRationale ? RC_LOCATION_PERM_SHOULD_SHOW_RATIONALE : RC_LOCATION_PERM;
                        ActivityCompat.requestPermissions(activity, LOCATION_PERMS, rationaleCode);
                    }
                }
            }
        });

        {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("“本地”需要您同意授权位置信息，等您授权后，该频道可提供本地的有趣内容与资讯");
            TextView tvPermissionMsg = (TextView)findViewById(R.id.tvPermissionMsg);
            // The red span covers character indices 11 to 14, with the end at 15 exclusive. It is
            // tied to this exact text, so editing the message means moving these indices.
            builder.setSpan(new ForegroundColorSpan(Color.RED), 11, 15, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvPermissionMsg.setText(builder);
        }
    }

    @Override
    public void show(boolean isForeground) {
        boolean last_isResume = isCardResume();
        boolean last_isForeground = isCardForeground();
        DebugLogUtil.d(TAG, "show mIsResume(last)=" + last_isResume + ", mIsForeground(last)=" + last_isForeground + ", mIsForeground(cur)=" + isForeground + ", mIsPullRefreshing:" + mIsPullRefreshing);
        super.show(isForeground);

        if(mLocationPermGranted) {
            if (!last_isResume || (!mIsPullRefreshing && mInfoStreamPresenter.calculateDataSize() == 0)) {
                // 未显示过或没有数据时，立即加载显示
                mInfoStreamPresenter.onReadyToShow(isForeground);
            } else if (last_isForeground != isForeground) {
                if (isForeground) {
                    // 后台 -》 前台
                    mInfoStreamPresenter.autoPlayIfNeed();
                }
            }

            mIsFirstScrollChanged = false;
        }

        // The city check runs on every foreground show, even without location permission.
        if (isForeground) {
            // 检查更新当前城市
            checkCity();
        }
    }

    private void checkCity() {
        LocationManager.getInstance().checkUpdateCity();
    }

    @Override
    public void showEmptyView(boolean isShow) {
        if (isShow) {
            mErrorPage.showLoadErrorPage(mLoadErrClickListener);
        } else {
            mErrorPage.setGone();
        }
    }

    @Override
    public void showRefreshView(Object extraData) {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }

        DebugLogUtil.d(TAG, "下拉刷新开始");
        mIsPullRefreshing = true;
        mPullToRefreshRecyclerView.showRefreshView(extraData);
    }

    @Override
    @Deprecated
    public void stop() {
        DebugLogUtil.d(TAG, "stop");
        // Deprecated, but unlike pause and resume it still notifies the presenter.
        mInfoStreamPresenter.onCardStop();
    }

    /**
     * Receives scroll and pull events from the list and turns them into presenter calls and
     * statistics.
     */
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
            int count = mPullToRefreshRecyclerView.getItemViewCount() + mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
            int totalCount = mAdapter.getItemCount();
            int remindCount = totalCount - count;
            final int mNeedRefreshCount = getNeedRefreshCount();
            mInfoStreamPresenter.onCardScrollEnd(count);
            DebugLogUtil.d(TAG, "onScrollEnd current Count:" + count + " total Count:" + totalCount + " needRefreshCount:" + mNeedRefreshCount);
            if (remindCount < mNeedRefreshCount) {
                mInfoStreamPresenter.onCardBottomRefresh();
            }
            if (!mIsFirstScrollChanged) {
                InfoStreamStatisticsPolicy.infosPageScrollStatistics(getContext(), "1.34.18", getPositionId(), getChannel().getId());
                mIsFirstScrollChanged = true;
            }
        }

        @Override
        public void pullFromTop(Object extraData) {
            DebugLogUtil.d(TAG, "pullFromTop tag:" + extraData);
            if (extraData instanceof String) {
                if (extraData.equals("enter_refresh")) {
                    mInfoStreamPresenter.onCardTopRefresh(mAllowClearDataWhenRefresh, (String) extraData);
                } else {
                    if (extraData.equals("click_refresh") || extraData.equals("click_btn_refresh") || extraData.equals("back_refresh")) {
                        mInfoStreamPresenter.onCardTopRefresh(false, (String) extraData);
                    }
                }
            } else {
                mInfoStreamPresenter.onCardTopRefresh(false, "top_refresh");
            }
        }
    }
}

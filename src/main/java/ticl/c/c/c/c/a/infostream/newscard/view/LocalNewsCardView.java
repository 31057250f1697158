/*
 * Shows the location-gated "local" news channel as a pull-to-refresh list, and drives an
 * InfoStreamPresenterImpl, which feeds data back through the NewsCardViewCallback methods and the
 * adapter. The constructor inflates the layout, builds the presenter, checks the location
 * permissions and then wires the views, so the presenter exists before any listener can call it.
 * Until fine location is granted, a grant prompt replaces the list container. Permission results
 * come back through onRequestPermissionsResult, which opens the list and calls show. Scroll and
 * pull events from the list become presenter refresh calls, and mIsPullRefreshing, set by the
 * refresh callbacks, decides in show whether the presenter must load again.
 */
package ticl.c.c.c.c.a.infostream.newscard.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.commonlib.CommonUtils;
import com.smart.system.commonlib.DrawableUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ticl.c.c.c.c.a.infostream.InfoStreamManager;
import ticl.c.c.c.c.a.infostream.LocationManager;
import ticl.c.c.c.c.a.infostream.PrireRaPage;
import ticl.c.c.c.c.a.infostream.PrireRaStream;
import ticl.sdk.content.feed.news.module.infostream.baiducpu.CpuNativeDataLoader;
import sdk.host.core.module.feature.impl.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.common.util.DeviceUtils;
import ticl.sdk.content.feed.news.core.infostream.easypermissions.EasyPermissions;
import ticl.c.c.c.c.a.infostream.entity.MultiChannel;
import ticl.plugin.sdk.shell.host.app.infostream.newscard.DarkModeHelper;
import ticl.core.sdk.lib.module.app.infostream.newscard.presenter.InfoStreamPresenterImpl;
import ticl.core.sdk.lib.module.app.infostream.newscard.presenter.NewsCardViewCallback;
import ticl.sdk.core.common.lib.app.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.app.sdk.lib.core.base.infostream.widget.NewsCardPagerErrorView;
import sdk.host.core.module.feature.infostream.R;

public class LocalNewsCardView extends AbsNewsCardView implements NewsCardViewCallback {

    /**
     * Built from the channel name in the constructor, so log lines from several cards of this type
     * can be told apart.
     */
    private final String TAG;

    public LocalNewsCardView(Context context, @NonNull MultiChannel channel, @NonNull PrireRaPage prireRaPage, int newsTabPosition) {
        super(context, channel, prireRaPage);
        TAG = "NewsCardView-" + channel.getName();
        inflate(context, getLayoutResId(), this);

        // Must be created before setupView runs, because the listeners attached there call the
        // presenter.
        mInfoStreamPresenter = new InfoStreamPresenterImpl(getContext(), channel, prireRaPage, this);
        // Assigned after the field initializer has run, so this result replaces the false default
        // before setupView reads it to choose between the grant prompt and the list.
        mLocationPermGranted = EasyPermissions.hasPermissions(getContext(), LOCATION_PERMS);
        setupView();
        DebugLogUtil.d(TAG, "mLocationPermGranted :" + mLocationPermGranted);
    }


    /**
     * Both location permissions are checked and requested together, but only the fine one counts
     * as a grant in handlePermissionsGranted and handlePermissionsDenied.
     */
    private static String[] LOCATION_PERMS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    public void setNoTitle(boolean noTitle) {
    }

    public void setSideMargin(int sideMargin) {
    }

    /**
     * Cleared on each show once location is granted, so the scroll statistic in onScrollEnd is
     * sent once per show.
     */
    private boolean mIsFirstScrollChanged = false;
    private boolean mIsHotWordCardView = false;
    private boolean mAllowClearDataWhenRefresh = true; //下拉刷新时否清空数据
    private boolean mLocationPermGranted = false;//是否开启了定位权限
    private RecyclerViewBaseAdapter mAdapter;
    private static final int RC_LOCATION_PERM = 122;
    /**
     * Used instead of RC_LOCATION_PERM when the system said a rationale was due before the
     * request; handlePermissionsDenied ignores this code, so such a denial never opens app
     * settings.
     */
    private static final int RC_LOCATION_PERM_SHOULD_SHOW_RATIONALE = 123;
    private TextView mBtnGrantLocalPermission;
    private PullToRefreshRecyclerView mPullToRefreshRecyclerView; //信息流列表，包装了recyclerview
    private ViewGroup mRvContainer;
    private ReturnTopView mReturnTopView;
    private NewsCardPagerErrorView mErrorPage;
    private LinearLayout mVgGrantLocalPermission;

    private final InfoStreamPresenterImpl mInfoStreamPresenter;
    /**
     * Set by showRefreshView and cleared by setRefreshComplete; show treats a refresh in progress
     * like already loaded data and does not ask the presenter to load again.
     */
    private boolean mIsPullRefreshing = false;//是否正在下拉刷新
    private boolean darkMode;

    @Override
    public boolean isForeground() {
        return isCardForeground();
    }

    @Override
    public boolean isResume() {
        return isCardResume();
    }

    public MultiChannel getChannel() {
        return getMultiChannel();
    }

    public void setCpuNativeDataLoader(CpuNativeDataLoader loader) {
        mInfoStreamPresenter.setCpuNativeDataLoader(loader);
    }

    public void setIgnoreJumpOtherPage(boolean ignoreJumpOtherPage) {
        mInfoStreamPresenter.setIgnoreJumpOtherPage(ignoreJumpOtherPage);
    }

    public void setAllowClearDataWhenRefresh(boolean allowClearDataWhenRefresh) {
        mAllowClearDataWhenRefresh = allowClearDataWhenRefresh;
    }

    public void setSupportCache(boolean isSupportCache) {
        mInfoStreamPresenter.setSupportCache(isSupportCache);
    }

    /**
     * Turns list events into presenter calls: reaching near the bottom loads more, and a pull at
     * the top starts a refresh whose clearing depends on the tag.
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

            // Visible item count plus the first visible position gives roughly the index just past
            // the last visible row. For example, 5 rows visible from position 20 gives 25; with 30
            // items, 5 remain, and a configured threshold of 6 triggers a bottom refresh since 5 <
            // 6.
            int currentCount = mPullToRefreshRecyclerView.getItemViewCount() + mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
            int totalCount = mAdapter.getItemCount();
            int tempCount = totalCount - currentCount;
            int preloadCount = getNeedRefreshCount();
            mInfoStreamPresenter.onCardScrollEnd(currentCount);
            DebugLogUtil.d(TAG, "onScrollEnd current Count:" + currentCount + " total Count:" + totalCount + " needRefreshCount:" + preloadCount);
            if (tempCount < preloadCount) {
                mInfoStreamPresenter.onCardBottomRefresh();
            }

            // The page-scroll statistic is sent only on the first scroll end after a show, and the
            // flag stops repeats until show clears it.
            if (!mIsFirstScrollChanged) {
                int positionId = getPositionId();
                String channelId = getChannel().getId();
                InfoStreamStatisticsPolicy.infosPageScrollStatistics(getContext(), "1.34.18", positionId, channelId);
                mIsFirstScrollChanged = true;
            }
        }


        @Override
        public void pullFromTop(Object tag) {
            DebugLogUtil.d(TAG, "pullFromTop tag:" + tag);
            // Only "enter_refresh" may clear existing data, and only if
            // setAllowClearDataWhenRefresh allowed it. The click and back tags always keep the
            // data, any other string does nothing, and a non-string or null tag refreshes as
            // "top_refresh" without clearing.
            if (tag instanceof String) {
                String pullTag = (String) tag;
                if (pullTag.equals("enter_refresh")) {
                    mInfoStreamPresenter.onCardTopRefresh(mAllowClearDataWhenRefresh, pullTag);
                } else if (pullTag.equals("click_refresh") || pullTag.equals("click_btn_refresh")
                        || pullTag.equals("back_refresh")) {
                    mInfoStreamPresenter.onCardTopRefresh(false, pullTag);
                }
            } else {
                mInfoStreamPresenter.onCardTopRefresh(false, "top_refresh");
            }
        }
    }

    /**
     * 暴露出的 adapter 设置-- 使 presenter 结构更清晰
     */
    @Override
    public void setAdapter(RecyclerViewBaseAdapter adapter) {
        // Kept even when the list view is missing, because onScrollEnd reads the item count from
        // this field.
        this.mAdapter = adapter;
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        mPullToRefreshRecyclerView.setAdapter(mAdapter);
    }

    protected int getLayoutResId() {
        return R.layout.smart_info_news_card_local;
    }

    protected void setupView() {
        mRvContainer = findViewById(R.id.news_card_list_container);
        mReturnTopView = findViewById(R.id.card_return_top_view);
        mPullToRefreshRecyclerView = findViewById(R.id.pull_refresh_recycler_view);
        // Refresh header style 2 selects the animated header; any other value gets the default
        // one.
        if (PrireRaStream.getInstance().getRefreshHeaderStyle() == 2) {
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshAnimHeader(getContext()));
        } else {
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshDefaultHeader(getContext()));
        }
        mVgGrantLocalPermission = findViewById(R.id.vgGrantLocalPermission);
        mBtnGrantLocalPermission = findViewById(R.id.btnGrantLocalPermission);

        // Divider style 1 uses a decoration built with a 5dp size; every other style uses the
        // decoration's default.
        if (mPrireRaPage.getPrireRaWidgetParams().getDividerStyle() == 1) {
            //设置列表的分割线
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext(), DeviceUtils.dp2px(getContext(), 5)));
        } else {
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext()));
        }
        mPullToRefreshRecyclerView.setRecyclerViewListener(new RecyclerViewListenerImpl());
        // Hot-word channels cannot be pulled to refresh; onBackPressed also skips its refresh for
        // them.
        mPullToRefreshRecyclerView.setPullToRefreshEnable(!getMultiChannel().isHotWordChannel());
        mErrorPage = findViewById(R.id.errorPage);

        mReturnTopView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("click_btn_refresh");
                mReturnTopView.disappearAnima();
            }
        });
        if (mIsHotWordCardView) {
            com.smart.system.commonlib.CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
        }

        // Only one of the grant prompt and the list container is visible, and
        // handlePermissionsGranted later switches the same pair.
        if (!mLocationPermGranted) {
            mVgGrantLocalPermission.setVisibility(VISIBLE);
            mRvContainer.setVisibility(GONE);
        } else {
            mVgGrantLocalPermission.setVisibility(GONE);
            mRvContainer.setVisibility(VISIBLE);
        }
        int strokeColor = 0xffdbdbdb;
        DrawableUtils.setGradientDrawable(mBtnGrantLocalPermission, 1000, DrawableUtils.dp2px(getContext(), 1), strokeColor);
        mBtnGrantLocalPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Permissions can only be requested from an Activity, so a click does nothing when
                // the view's context is not one.
                if (getContext() instanceof Activity) {
                    Activity activity = (Activity) getContext();
                    // If the permission was granted elsewhere in the meantime, the prompt is
                    // dismissed directly without asking again.
                    if (EasyPermissions.hasPermissions(activity, LOCATION_PERMS)) {
                        handlePermissionsGranted(RC_LOCATION_PERM, Arrays.asList(LOCATION_PERMS));
                    } else {
                        //没有定位权限
                        boolean shouldShowRequestPermissionRationale = EasyPermissions.shouldShowRequestPermissionRationale(activity,
                                LOCATION_PERMS);
                        DebugLogUtil.d(TAG, "click shouldShowRationale :" + shouldShowRequestPermissionRationale);
                        // The request code records whether a rationale was due before asking, and
                        // handlePermissionsDenied reads it to decide whether to send the user to
                        // settings.
                        int requestCode = shouldShowRequestPermissionRationale
                                ? RC_LOCATION_PERM_SHOULD_SHOW_RATIONALE : RC_LOCATION_PERM;
                        ActivityCompat.requestPermissions(activity, LOCATION_PERMS, requestCode);
                    }
                }
            }
        });

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("“本地”需要您同意授权位置信息，等您授权后，该频道可提供本地的有趣内容与资讯");
        TextView textView = findViewById(R.id.tvPermissionMsg);
        // Colours the characters from index 11 up to, but not including, index 15 of the message
        // red.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), 11, 15, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(spannableStringBuilder);
    }

    private void checkCity() {
    }

    /**
     * Number of rows left below the visible area at which onScrollEnd asks for more data, taken
     * from the server config response.
     */
    private int getNeedRefreshCount() {
        return InfoStreamManager.getInstance().getConfigResponse().getData().getRemainNumberLoad();
    }


    /**
     * Ignores the request code and reacts only when fine location is in the list. It opens the
     * list and calls show with the current foreground state, so loading starts at once instead of
     * waiting for the next visibility change.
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

    /**
     * Acts only for RC_LOCATION_PERM with fine location denied. If the system now reports that no
     * rationale is due, the permission dialog cannot explain itself, so the app settings screen is
     * opened instead.
     */
    private void handlePermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode != RC_LOCATION_PERM) {
            return;
        }
        if (perms.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (getContext() instanceof Activity) {
                Activity activity = (Activity) getContext();
                boolean shouldShowRationale = EasyPermissions.shouldShowRequestPermissionRationale(activity,
                        LOCATION_PERMS);
                DebugLogUtil.d(TAG, "handlePermissionsDenied shouldShowRationale :" + shouldShowRationale);
                if (!shouldShowRationale) {
                    CommonUtils.openAppSettings(getContext());
                }
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        DebugLogUtil.d(TAG, "onRequestPermissionsResult requestCode:"
                + requestCode + ", permissions:" + permissions + ", grantResults:" + grantResults);
        List<String> permissionGranted = new ArrayList<>();
        List<String> permissionDenied = new ArrayList<>();
        // Pairs each permission with the result at the same index in grantResults, then passes
        // both lists to the two handlers. Each handler checks its own conditions, so calling both
        // is harmless when one list is empty.
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                permissionGranted.add(permission);
            } else {
                permissionDenied.add(permission);
            }
        }
        handlePermissionsGranted(requestCode, permissionGranted);
        handlePermissionsDenied(requestCode, permissionDenied);
    }

    /**
     * Retry action on the error page: it hides the error and starts the refresh animation with a
     * null tag.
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
            mErrorPage.showLoadErrorPage(mLoadErrClickListener);
        } else {
            mErrorPage.setGone();
        }
    }

    @Override
    public void releaseCard() {
        DebugLogUtil.d(TAG, "releaseCard source");
    }

    @Override
    @Deprecated
    public void create() {
        DebugLogUtil.d(TAG, "create channel=" + getMultiChannel());
        // Marked deprecated but still resumes the presenter; onCardCreateNoLoad is the path that
        // calls onCardCreate.
        mInfoStreamPresenter.onCardResume();
    }

    @Override
    public void destroy() {
        DebugLogUtil.d(TAG, "destroy");
        // Falls back to position 0 when there is no list, so the presenter always gets an exit
        // position before card images are released.
        int firstVisiblePos = 0;
        if (mPullToRefreshRecyclerView != null) {
            firstVisiblePos = mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
        }
        mInfoStreamPresenter.onCardExit(firstVisiblePos);
        mInfoStreamPresenter.releaseCardImage();
    }

    @Override
    @Deprecated
    public void resume() {
        DebugLogUtil.d(TAG, "resume");
    }

    @Override
    @Deprecated
    public void pause() {
        DebugLogUtil.d(TAG, "pause");
    }

    @Override
    @Deprecated
    public void stop() {
        DebugLogUtil.d(TAG, "stop");
        mInfoStreamPresenter.onCardStop();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.d(TAG, "onDetachedFromWindow");
    }

    @Override
    public void setRefreshComplete(String endRefreshHint) {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        DebugLogUtil.d(TAG, "下拉刷新结束");
        // Clearing the flag here lets the next show ask the presenter to load again if it holds no
        // data.
        mIsPullRefreshing = false;
        mPullToRefreshRecyclerView.setHintText(endRefreshHint);
        mPullToRefreshRecyclerView.setRefreshComplete();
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

    @Override
    public void show(boolean isForeground) {
        // Both states are read before super.show, so the comparisons below use the values held
        // before this call.
        boolean isResume = isCardResume();
        boolean isForegroundOri = isCardForeground();
        DebugLogUtil.d(TAG, "show mIsResume(last)=" + isResume + ", mIsForeground(last)=" + isForegroundOri
                + ", mIsForeground(cur)=" + isForeground + ", mIsPullRefreshing:" + mIsPullRefreshing);
        super.show(isForeground);
        if (mLocationPermGranted) {
            // A card that was already resumed and has data, or has a refresh running, only
            // auto-plays when it moves from background to foreground. Any other case, such as a
            // first show or an empty list, asks the presenter to get ready, which may load.
            // Nothing here runs until location is granted.
            if (isResume && (mIsPullRefreshing || mInfoStreamPresenter.calculateDataSize() != 0)) {
                if (!isForegroundOri && isForeground) {
                    mInfoStreamPresenter.autoPlayIfNeed();
                }
            } else {
                mInfoStreamPresenter.onReadyToShow(isForeground);
            }
            mIsFirstScrollChanged = false;
        }
        // Checking for a city change needs only the foreground state, not the location permission.
        if (isForeground) {
            LocationManager.getInstance().checkUpdateCity();
        }
    }

    private void showReturnTopIfNeed() {
        if (mPullToRefreshRecyclerView == null || mReturnTopView == null) {
            return;
        }
        int firstVisiblePos = mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
        DebugLogUtil.d(TAG, "showReturnTopIfNeed:" + firstVisiblePos);
        // Any first visible position above 0 means the list is scrolled away from the top, so the
        // return-to-top button is shown with its appear animation.
        if (firstVisiblePos > 0) {
            mReturnTopView.setVisibility(VISIBLE);
            mReturnTopView.appearAnima();
        } else {
            mReturnTopView.disappearAnima();
        }
    }

    /**
     * Only turning the flag on applies the rounded clip; turning it off leaves any earlier
     * clipping in place.
     */
    public void setHotWordCardView(boolean hotWordCardView) {
        mIsHotWordCardView = hotWordCardView;
        if (hotWordCardView) {
            com.smart.system.commonlib.CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
        }
    }

    public void setContainerType(int containerType) {
        mInfoStreamPresenter.setContainerType(containerType);
    }

    @Override
    public boolean onBackPressed(boolean forceUpdateChannel) {
        DebugLogUtil.d(TAG, "onBackPressed realExit：" + forceUpdateChannel);
        // Returns false in every case. When the exit is not forced, it scrolls to the top and
        // starts a refresh with "back_refresh", one of the tags that pullFromTop maps to a refresh
        // that keeps the data.
        if (!forceUpdateChannel && !getMultiChannel().isHotWordChannel()) {
            mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("back_refresh");
        }
        return false;
    }

    @Override
    public void scrollToTopAndShowRefreshView(Object tag) {
        mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView(tag);
        mReturnTopView.disappearAnima();
    }

    @Override
    public void scrollToPosition(int position) {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        mPullToRefreshRecyclerView.scrollToPosition(position);
        // The 50ms delay gives the list time to apply the scroll, so the first visible position
        // read by showReturnTopIfNeed reflects the new position.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showReturnTopIfNeed();
            }
        }, 50);
    }

    @Override
    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        mPullToRefreshRecyclerView.setDarkMode(darkMode);
        mInfoStreamPresenter.setDarkMode(darkMode);
        // The error text view is looked up again on each call, so its colour follows the latest
        // mode given to the list and the presenter.
        TextView mTvLoadErrTips = findViewById(R.id.info_stream_empty_view_text);
        DarkModeHelper.setLoadingFailTextColor(getContext(), mTvLoadErrTips, darkMode);
    }

    @Override
    public void onCardCreateNoLoad() {
        DebugLogUtil.d(TAG, "onCardCreateNoLoad channel=" + getMultiChannel());
        mInfoStreamPresenter.onCardCreate();
    }
}

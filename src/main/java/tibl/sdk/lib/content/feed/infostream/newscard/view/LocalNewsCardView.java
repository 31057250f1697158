/*
 * Shows a local-content feed card whose list stays hidden until the location permission is
 * granted. The constructor inflates the layout and creates the presenter with this view as its
 * callback. It then checks the permission, and setupView uses that result to show either the grant
 * panel or the list. Lifecycle calls such as show, hide and destroy go to the presenter, and the
 * presenter reports back through callbacks like setAdapter, setRefreshComplete and showEmptyView.
 * Scroll and pull events from the refresh list drive the return-to-top button, bottom loading, top
 * refreshes and a first-scroll statistic.
 */
package tibl.sdk.lib.content.feed.infostream.newscard.view;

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
import com.smart.system.commonlib.ViewStyleUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tibl.d.d.d.d.infostream.InfoStreamManager;
import tibl.d.d.d.d.infostream.LocationManager;
import tibl.app.sdk.news.feed.infostream.R;
import tibl.d.d.d.d.infostream.PrireRaPage;
import tibl.d.d.d.d.infostream.PrireRaStream;
import tibl.sdk.app.core.lib.infostream.baiducpu.CpuNativeDataLoader;
import tibl.app.sdk.news.feed.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.lib.base.infostream.common.util.DeviceUtils;
import tibl.d.d.d.d.infostream.easypermissions.EasyPermissions;
import tibl.d.d.d.d.infostream.entity.MultiChannel;
import tibl.d.d.d.d.infostream.newscard.DarkModeHelper;
import tibl.d.d.d.d.infostream.newscard.presenter.InfoStreamPresenterImpl;
import tibl.d.d.d.d.infostream.newscard.presenter.NewsCardViewCallback;
import tibl.d.d.d.d.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.d.d.d.d.infostream.widget.NewsCardPagerErrorView;

public class LocalNewsCardView extends AbsNewsCardView implements NewsCardViewCallback {
    private final String TAG;
    /**
     * Used when the system says no rationale is due before the request; handlePermissionsDenied
     * reacts only to this code.
     */
    private static final int RC_LOCATION_PERM = 122;
    /**
     * Used when a rationale is due before the request, so a denial under this code never opens app
     * settings.
     */
    private static final int RC_LOCATION_PERM_SHOULD_SHOW_RATIONALE = 123;
    /**
     * Both location permissions are requested together, but handlePermissionsGranted only looks
     * for fine location.
     */
    private static String[] LOCATION_PERMS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    private PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    private RecyclerViewBaseAdapter mAdapter;
    /**
     * Reset in show once the permission is granted, so the scroll statistic in onScrollEnd is sent
     * once per show.
     */
    private boolean mIsFirstScrollChanged = false;
    private boolean mIsHotWordCardView = false;

    private ViewGroup mRvContainer;
    private LinearLayout mVgGrantLocalPermission;
    private TextView mBtnGrantLocalPermission;

    private ReturnTopView mReturnTopView;

    /**
     * Only the "enter_refresh" tag in pullFromTop reads this flag; every other tag refreshes
     * without clearing.
     */
    private boolean mAllowClearDataWhenRefresh = true;

    /**
     * Set in the constructor and later set only to true, in handlePermissionsGranted; while it is
     * false, show and hide skip the presenter.
     */
    private boolean mLocationPermGranted = false;

    /**
     * True from showRefreshView until setRefreshComplete; show treats a refresh in progress like
     * already having data.
     */
    private boolean mIsPullRefreshing = false;
    private boolean darkMode;

    private NewsCardPagerErrorView mErrorPage; // 错误页面
    /**
     * Retry hides the error page and starts a refresh with a null tag, and since null is not a
     * String, pullFromTop would take its "top_refresh" branch.
     */
    private View.OnClickListener mLoadErrClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showEmptyView(false);
            showRefreshView(null);
        }
    };


    private final InfoStreamPresenterImpl mInfoStreamPresenter;

    public LocalNewsCardView(
            Context context,
            @NonNull MultiChannel multiChannel,
            @NonNull PrireRaPage infoPageContainer,
            int position) {
        super(context,multiChannel,infoPageContainer);
        // Adds the channel name to the log tag so logs from several cards can be told apart.
        TAG = "NewsCardView-"+multiChannel.getName();
        // Must run before setupView, which finds its views in this inflated layout.
        inflate(context, getLayoutResId(), this);
        mInfoStreamPresenter = new InfoStreamPresenterImpl(getContext(), multiChannel, infoPageContainer, this);
        // Checked before setupView because setupView uses it to choose between the grant panel and
        // the list.
        mLocationPermGranted = EasyPermissions.hasPermissions(getContext(), LOCATION_PERMS);
        setupView();
        DebugLogUtil.d(TAG, "mLocationPermGranted :" + mLocationPermGranted);
    }


    public MultiChannel getChannel() {
        return getMultiChannel();
    }

    protected int getLayoutResId() {
        return R.layout.smart_info_news_card_local;
    }

    @Override
    public boolean isForeground() {
        return isCardForeground();
    }

    @Override
    public boolean isResume() {
        return isCardResume();
    }

    @Deprecated
    @Override
    public void create() {
        DebugLogUtil.d(TAG, "create channel=" + getMultiChannel());
        // This deprecated entry point forwards to the presenter's resume handling, not its create
        // handling.
        mInfoStreamPresenter.onCardResume();
    }

    @Override
    public void onCardCreateNoLoad() {
        DebugLogUtil.d(TAG, "onCardCreateNoLoad channel=" + getMultiChannel());
        mInfoStreamPresenter.onCardCreate();
    }

    @Deprecated
    @Override
    public void resume() {
        DebugLogUtil.d(TAG, "resume");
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
        // Reports the first visible item when leaving, or 0 if the list was never found.
        int firstPosition = mPullToRefreshRecyclerView != null ? mPullToRefreshRecyclerView.getFirstVisibleItemPosition() : 0;
        mInfoStreamPresenter.onCardExit(firstPosition);
        mInfoStreamPresenter.releaseCardImage();
    }

    @Override
    public void hide() {
        DebugLogUtil.d(TAG, "hide");
        super.hide();
        // Matches show: the presenter only takes part in the card lifecycle once the permission is
        // granted.
        if (mLocationPermGranted) {
            mInfoStreamPresenter.onCardHide();
        }
    }

    @Override
    public void show(boolean isForeground) {
        // Reads the previous resume and foreground state before super.show updates it. For
        // example, if the card was resumed in the background with data and is now shown in the
        // foreground, only autoplay runs. If it was not resumed, or had no data and no refresh
        // running, onReadyToShow loads it instead.
        boolean mIsResume = isCardResume();
        boolean mIsForeground = isCardForeground();
        DebugLogUtil.d(TAG, "show mIsResume(last)=" + mIsResume + ", mIsForeground(last)=" + mIsForeground + ", mIsForeground(cur)=" + isForeground + ", mIsPullRefreshing:" + mIsPullRefreshing);
        super.show(isForeground);
        if (mLocationPermGranted) {
            if (mIsResume && (mIsPullRefreshing || mInfoStreamPresenter.calculateDataSize() != 0)) {
                if (!mIsForeground && isForeground) {
                    mInfoStreamPresenter.autoPlayIfNeed();
                }
            } else {
                mInfoStreamPresenter.onReadyToShow(isForeground);
            }
            mIsFirstScrollChanged = false;
        }

        if (isForeground) {
            // Runs whenever the card comes to the foreground, even before the location permission
            // is granted.
            LocationManager.getInstance().checkUpdateCity();
        }
    }

    private void checkCity() {
    }


    @Override
    public void releaseCard() {
        DebugLogUtil.d(TAG, "releaseCard source");
    }


    @Override
    public boolean onBackPressed(boolean quickOperAction) {
        DebugLogUtil.d(TAG, "onBackPressed realExit：" + quickOperAction);
        // A normal back press outside hot-word channels scrolls to top and refreshes with
        // "back_refresh", which pullFromTop maps to a refresh that keeps existing data. It always
        // returns false.
        if (!quickOperAction && getMultiChannel().isHotWordChannel() == false) {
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
    public void setAdapter(RecyclerViewBaseAdapter adapter) {
        // Stored even when the list is missing, because onScrollEnd reads the total item count
        // from this field.
        mAdapter = adapter;
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        mPullToRefreshRecyclerView.setAdapter(adapter);
    }

    @Override
    public void scrollToTopAndShowRefreshView(Object tag) {
        // Unlike the other list calls here, this one has no null guard on the list.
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

    @Override
    public void scrollToPosition(int position) {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        mPullToRefreshRecyclerView.scrollToPosition(position);
        // 延时检查是否显示返回顶部按钮
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showReturnTopIfNeed();
            }
        }, 50);
    }

    @Override
    public void setRefreshComplete(String hintText) {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        DebugLogUtil.d(TAG, "下拉刷新结束");
        // Cleared before the hint is set and the list completes, so a show call during completion
        // no longer counts the card as refreshing.
        mIsPullRefreshing = false;
        mPullToRefreshRecyclerView.setHintText(hintText);
        mPullToRefreshRecyclerView.setRefreshComplete();
    }

    public void setAllowClearDataWhenRefresh(boolean allowClearWhenRefresh) {
        this.mAllowClearDataWhenRefresh = allowClearWhenRefresh;
    }

    public void setContainerType(int containerType) {
        mInfoStreamPresenter.setContainerType(containerType);
    }

    /**
     * 设置百度CPU数据loader
     */
    public void setCpuNativeDataLoader(CpuNativeDataLoader cpuNativeDataLoader) {
        mInfoStreamPresenter.setCpuNativeDataLoader(cpuNativeDataLoader);
    }

    @Override
    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        mPullToRefreshRecyclerView.setDarkMode(darkMode);
        mInfoStreamPresenter.setDarkMode(darkMode);
        // Looks up the error text view on each call so its color follows the current mode.
        TextView errFailView = (TextView) findViewById(R.id.info_stream_empty_view_text);
        DarkModeHelper.setLoadingFailTextColor(getContext(), errFailView, darkMode);
    }

    public void setIgnoreJumpOtherPage(boolean ignoreJump) {
        mInfoStreamPresenter.setIgnoreJumpOtherPage(ignoreJump);
    }

    protected void setupView() {
        mRvContainer = (ViewGroup) findViewById(R.id.news_card_list_container);
        mReturnTopView = (ReturnTopView) findViewById(R.id.card_return_top_view);
        mPullToRefreshRecyclerView = (PullToRefreshRecyclerView) findViewById(R.id.pull_refresh_recycler_view);
        // Header style 2 selects the animated header; any other value uses the default header.
        if (PrireRaStream.getInstance().getRefreshHeaderStyle() == 2) {
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshAnimHeader(getContext()));
        } else {
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshDefaultHeader(getContext()));
        }
        mVgGrantLocalPermission = (LinearLayout) findViewById(R.id.vgGrantLocalPermission);
        mBtnGrantLocalPermission = (TextView) findViewById(R.id.btnGrantLocalPermission);
        // Divider style 1 uses a decoration built with a 5 dp value; any other style uses the
        // default decoration.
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

        // Tapping return-to-top scrolls up and refreshes with "click_btn_refresh", which does not
        // clear existing data.
        mReturnTopView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //触发下拉刷新
                mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("click_btn_refresh");
                mReturnTopView.disappearAnima();
            }
        });
        if (mIsHotWordCardView) {
            com.smart.system.commonlib.CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
        }


        // Only one of the grant panel and the list container is visible at a time;
        // handlePermissionsGranted switches them later.
        if (!mLocationPermGranted) {
            mVgGrantLocalPermission.setVisibility(View.VISIBLE);
            mRvContainer.setVisibility(View.GONE);
        } else {
            mVgGrantLocalPermission.setVisibility(View.GONE);
            mRvContainer.setVisibility(View.VISIBLE);
        }

        // Gives the grant button a 1 dp light-gray border; the large corner radius rounds its ends
        // fully.
        ViewStyleUtils.setGradientDrawable(mBtnGrantLocalPermission, 1000,
                ViewStyleUtils.dp2px(getContext(),1), 0xffdbdbdb);

        mBtnGrantLocalPermission.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens when the context is not an Activity, because the permission
                // request needs one.
                if (getContext() instanceof Activity) {
                    Activity activity = (Activity) getContext();
                    // If the permission was granted elsewhere, for example in system settings, the
                    // panel opens at once without a request.
                    if (EasyPermissions.hasPermissions(activity, LOCATION_PERMS)) {
                        handlePermissionsGranted(RC_LOCATION_PERM, Arrays.asList(LOCATION_PERMS));
                    } else {
                        boolean shouldShowRationale = EasyPermissions.shouldShowRequestPermissionRationale(activity, LOCATION_PERMS);
                        DebugLogUtil.d(TAG, "click shouldShowRationale :" + shouldShowRationale);
                        // Records whether a rationale was due before asking, so the denial handler
                        // can tell a fresh refusal from a blocked prompt.
                        int requestCode = shouldShowRationale ? RC_LOCATION_PERM_SHOULD_SHOW_RATIONALE : RC_LOCATION_PERM;
                        ActivityCompat.requestPermissions(activity, LOCATION_PERMS, requestCode);
                    }
                }
            }
        });
        String message = "“本地”需要您同意授权位置信息，等您授权后，该频道可提供本地的有趣内容与资讯";
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(message);
        TextView tvMsg = (TextView) findViewById(R.id.tvPermissionMsg);
        // Colors characters 11 through 14 red (the end index is exclusive); the inclusive flags
        // also color text inserted at either edge.
        style.setSpan(new ForegroundColorSpan(Color.RED), 11, 15, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvMsg.setText(style);
    }

    private int getNeedRefreshCount() {
        // Remaining-item threshold from the server config; onScrollEnd starts bottom loading when
        // fewer items than this are left below the visible ones.
        int needRefreshCount = InfoStreamManager.getInstance().getConfigResponse().getData().getRemainNumberLoad();
        return needRefreshCount;
    }

    public void setSideMargin(int margin) {

    }

    public void setSupportCache(boolean supportCache) {
        mInfoStreamPresenter.setSupportCache(supportCache);
    }

    public void setNoTitle(boolean noTitle) {

    }


    public void setHotWordCardView(boolean isHotWordCardView) {
        mIsHotWordCardView = isHotWordCardView;
        if (isHotWordCardView) {
            com.smart.system.commonlib.CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        DebugLogUtil.d(TAG, "onRequestPermissionsResult requestCode:" + requestCode + ", permissions:" + permissions + ", grantResults:" + grantResults);
        List<String> grantedPermissions = new ArrayList<>();
        List<String> deniedPermissions = new ArrayList<>();
        // Assumes permissions and grantResults are parallel arrays of the same length, as the
        // platform delivers them.
        for (int index = 0; index < permissions.length; index++) {
            String perm = permissions[index];
            if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                grantedPermissions.add(perm);
            } else {
                deniedPermissions.add(perm);
            }
        }
        // Granted results are handled before denied ones, with the same request code passed to
        // both.
        handlePermissionsGranted(requestCode, grantedPermissions);
        handlePermissionsDenied(requestCode, deniedPermissions);
    }

    private void handlePermissionsGranted(int requestCode, @NonNull List<String> perms) {
        DebugLogUtil.d(TAG, "handlePermissionsGranted " + perms + ", requestCode:" + requestCode);
        // Only fine location unlocks the card; a result with coarse location alone leaves the
        // grant panel showing.
        if (perms.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            mLocationPermGranted = true;
            mVgGrantLocalPermission.setVisibility(View.GONE);
            mRvContainer.setVisibility(View.VISIBLE);

            // Re-runs show with the current foreground state, so the presenter, which was skipped
            // while locked, now loads the list.
            show(isCardForeground());
        }
    }

    private void handlePermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Example with code 122 (no rationale was due before the request): after a first-ever
        // denial a rationale becomes due, so nothing happens. If the prompt was blocked, the
        // denial comes at once, no rationale is due, and app settings open. Denials under code 123
        // never reach this branch.
        if (requestCode == RC_LOCATION_PERM && perms.contains(Manifest.permission.ACCESS_FINE_LOCATION) && getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            boolean shouldShowRationale = EasyPermissions.shouldShowRequestPermissionRationale(activity, LOCATION_PERMS);
            DebugLogUtil.d(TAG, "handlePermissionsDenied shouldShowRationale :" + shouldShowRationale);
            if (!shouldShowRationale) {
                CommonUtils.openAppSettings(getContext());
            }
        }
    }

    /**
     * 显示空
     */
    @Override
    public void showEmptyView(boolean show) {
        if (show) {
            // The error page uses the retry listener, which hides it and starts a refresh.
            mErrorPage.showLoadErrorPage(mLoadErrClickListener);
        } else {
            mErrorPage.setGone();
        }
    }

    private void showReturnTopIfNeed() {
        // Guards the delayed call from scrollToPosition and the scroll callback.
        if (mPullToRefreshRecyclerView == null || mReturnTopView == null) return;
        DebugLogUtil.d(TAG, "showReturnTopIfNeed:" + mPullToRefreshRecyclerView.getFirstVisibleItemPosition());
        // Any first visible item past position 0 shows the return-to-top button.
        if (mPullToRefreshRecyclerView.getFirstVisibleItemPosition() > 0) {
            mReturnTopView.setVisibility(View.VISIBLE);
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
            if (mPullToRefreshRecyclerView == null) return;
            showReturnTopIfNeed();
            // Example: first visible item 10 plus 5 from getItemViewCount gives 15; with 20 items
            // in total, 5 remain, and a threshold of 6 triggers a bottom refresh.
            int currentCount = mPullToRefreshRecyclerView.getFirstVisibleItemPosition() + mPullToRefreshRecyclerView.getItemViewCount();
            int totalCount = mAdapter.getItemCount();
            int needRefreshCount = totalCount - currentCount;
            int setting_needRefreshCount = getNeedRefreshCount();
            // The presenter gets the reached count on every scroll end, before the bottom-load
            // check.
            mInfoStreamPresenter.onCardScrollEnd(currentCount);
            DebugLogUtil.d(TAG, "onScrollEnd current Count:" + currentCount + " total Count:" + totalCount + " needRefreshCount:" + setting_needRefreshCount);

            //滑动到了最后条数了,需要刷新更多数据
            if (needRefreshCount < setting_needRefreshCount) {
                //直接刷新
                mInfoStreamPresenter.onCardBottomRefresh();
            }

            //埋点处理
            if (mIsFirstScrollChanged == false) {
                InfoStreamStatisticsPolicy.infosPageScrollStatistics(getContext(), "tibl.d.d.d.d.infostream.BuildConfig.VERSION_NAME", getPositionId(), getChannel().getId());
                mIsFirstScrollChanged = true;
            }
        }

        @Override
        public void pullFromTop(Object tag) {
            DebugLogUtil.d(TAG, "pullFromTop tag:" + tag);
            // "enter_refresh" may clear old data depending on mAllowClearDataWhenRefresh. The
            // click, button and back tags always keep the data, and other strings start no
            // refresh. A tag that is not a String refreshes as "top_refresh" without clearing.
            if (tag instanceof String) {
                //进入页面刷新
                if (((String) tag).equals("enter_refresh")) {
                    mInfoStreamPresenter.onCardTopRefresh(mAllowClearDataWhenRefresh, (String) tag);
                }else if (tag.equals("click_refresh") || tag.equals("click_btn_refresh") || tag.equals("back_refresh")){
                    mInfoStreamPresenter.onCardTopRefresh(false, (String) tag);
                }
            } else {
                mInfoStreamPresenter.onCardTopRefresh(false, "top_refresh");
            }
        }
    }
}

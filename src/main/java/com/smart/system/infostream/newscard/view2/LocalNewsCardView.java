/*
 * Shows a local-news card: a pull-to-refresh list driven by an InfoStreamPresenterImpl, hidden
 * behind a prompt that asks for location permission until it is granted. The constructor inflates
 * the layout, builds the presenter and checks location permission before setupView, which then
 * makes either the prompt or the list container visible. Lifecycle calls such as show, hide, stop
 * and destroy are passed on to the presenter, and show and hide reach it only once permission is
 * held. The presenter calls back through NewsCardViewCallback to start or end a refresh and to
 * show the error page, while scroll-end and pull events from the list flow back to the presenter
 * as bottom and top refreshes.
 */
package com.smart.system.infostream.newscard.view2;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.system.commonlib.CommonUtils;
import com.smart.system.commonlib.ViewStyleUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.LocationManager;
import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.baiducpu.CpuNativeDataLoader;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.DeviceUtils;
import com.smart.system.infostream.easypermissions.EasyPermissions;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.newscard.DarkModeHelper;
import com.smart.system.infostream.newscard.presenter.InfoStreamPresenterImpl;
import com.smart.system.infostream.newscard.presenter.NewsCardViewCallback;
import com.smart.system.infostream.stats.InfoStreamStatisticsPolicy;
import com.smart.system.infostream.widget.NewsCardPagerErrorView;
import com.smart.system.infostream.R;

public class LocalNewsCardView extends AbsNewsCardView implements NewsCardViewCallback {

    private final String TAG;

    private NewsCardPagerErrorView mErrorPage;
    private LinearLayout mVgGrantLocalPermission;

    private RecyclerViewBaseAdapter mAdapter;
    private PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    private ReturnTopView mReturnTopView;

    /**
     * Reset to false on every show while permission is held, and set to true after the first
     * scroll-end statistics report, so that report goes out at most once per show.
     */
    private boolean mIsFirstScrollChanged = false;
    private boolean mIsHotWordCardView = false;
    /**
     * Only an "enter_refresh" pull passes this value to the presenter; every other pull tag passes
     * false, so data is never cleared for those.
     */
    private boolean mAllowClearDataWhenRefresh = true;

    /**
     * Starts from the constructor's permission check and is set to true in
     * handlePermissionsGranted; nothing in this class sets it back to false.
     */
    private boolean mLocationPermGranted = false;

    private TextView mBtnGrantLocalPermission;
    private ViewGroup mRvContainer;

    /**
     * Both location permissions are requested together, but the grant and denial handlers only
     * look for the fine-location entry.
     */
    private static String[] LOCATION_PERMS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,};
    private static final int RC_LOCATION_PERM = 122;
    /**
     * Used when the system says a rationale should be shown; handlePermissionsDenied returns early
     * for this code, so a denial of such a request never opens app settings.
     */
    private static final int RC_LOCATION_PERM_SHOULD_SHOW_RATIONALE = 123;

    /**
     * True between showRefreshView and setRefreshComplete; show treats a refresh in progress the
     * same as already having data.
     */
    private boolean mIsPullRefreshing = false;

    private final InfoStreamPresenterImpl mInfoStreamPresenter;
    private boolean darkMode;

    public LocalNewsCardView(Context context, @NonNull MultiChannel channel, @NonNull PrireRaPage prireRaPage, int style) {
        super(context, channel, prireRaPage);
        TAG = "NewsCardView-" + channel.getName();
        // Inflation must come first because setupView looks up the inflated children, and the
        // permission check must come before setupView because it reads mLocationPermGranted to
        // pick which view is visible.
        RelativeLayout.inflate(context, getLayoutResId(), this);
        mInfoStreamPresenter = new InfoStreamPresenterImpl(getContext(), channel, prireRaPage, this);
        mLocationPermGranted = EasyPermissions.hasPermissions(getContext(), LOCATION_PERMS);
        setupView();
        DebugLogUtil.d(TAG, "mLocationPermGranted :"+mLocationPermGranted);
    }

    private void checkCity(){
    }

    private int getNeedRefreshCount() {
        // Threshold of rows left below the viewport; onScrollEnd asks for more data once fewer
        // than this many remain.
        return InfoStreamManager.getInstance().getConfigResponse().getData().getRemainNumberLoad();
    }

    /**
     * Acts only on RC_LOCATION_PERM denials that include fine location and only with an Activity
     * context. If the system no longer offers a rationale after a denial, the user is sent to the
     * app settings page instead of being asked again.
     */
    private void handlePermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode != RC_LOCATION_PERM) {
            return;
        }
        if (!perms.contains(Manifest.permission.ACCESS_FINE_LOCATION) || !(getContext() instanceof Activity)) {
            return;
        }
        boolean shouldShowRationale = EasyPermissions.shouldShowRequestPermissionRationale((Activity) getContext(), LOCATION_PERMS);
        DebugLogUtil.d(TAG, "handlePermissionsDenied shouldShowRationale :"+shouldShowRationale);
        if (!shouldShowRationale) {
            CommonUtils.openAppSettings(getContext());
        }
    }

    /**
     * Does not check the request code, so the permission button's click path can call it directly
     * with both permissions. Nothing happens unless fine location is in the list.
     */
    private void handlePermissionsGranted(int requestCode, @NonNull List<String> perms) {
        DebugLogUtil.d(TAG, "handlePermissionsGranted "+perms+", requestCode:"+requestCode);
        if (perms.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            mLocationPermGranted = true;
            mVgGrantLocalPermission.setVisibility(GONE);
            mRvContainer.setVisibility(VISIBLE);
            // 授权后重新触发 show 逻辑
            show(isCardForeground());
        }
    }

    @Deprecated
    @Override
    public void pause() {
        DebugLogUtil.d(TAG, "pause");
    }

    @Override
    public void destroy() {
        DebugLogUtil.d(TAG, "destroy");
        // Falls back to position 0 when the list view was not found; the presenter always receives
        // onCardExit and releaseCardImage.
        int position = 0;
        if (mPullToRefreshRecyclerView != null) {
            position = mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
        }
        mInfoStreamPresenter.onCardExit(position);
        mInfoStreamPresenter.releaseCardImage();
    }

    public void setCpuNativeDataLoader(CpuNativeDataLoader cpuNativeDataLoader){
        mInfoStreamPresenter.setCpuNativeDataLoader(cpuNativeDataLoader);
    }

    public void setContainerType(int containerType) {
        mInfoStreamPresenter.setContainerType(containerType);
    }

    public void setIgnoreJumpOtherPage(boolean ignoreJumpOtherPage) {
        mInfoStreamPresenter.setIgnoreJumpOtherPage(ignoreJumpOtherPage);
    }

    @Override
    public void setAdapter(RecyclerViewBaseAdapter adapter) {
        // The adapter is kept even when the list is missing, because onScrollEnd reads its item
        // count.
        mAdapter = adapter;
        if(mPullToRefreshRecyclerView == null){
            return;
        }
        mPullToRefreshRecyclerView.setAdapter(adapter);
    }

    public void setSideMargin(int sideMargin) {

    }

    @Override
    public void scrollToPosition(int position) {
        if(mPullToRefreshRecyclerView == null){
            return;
        }
        mPullToRefreshRecyclerView.scrollToPosition(position);
        // The 50 ms delay lets the jump take effect before the first visible position is read;
        // reading it right away could show or hide the return-to-top button for the old position.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showReturnTopIfNeed();
            }
        }, 50);
    }

    public void setNoTitle(boolean noTitle) {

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
        // Same gate as show, so the presenter never gets a hide for a card it was never shown
        // through.
        if(mLocationPermGranted){
            mInfoStreamPresenter.onCardHide();
        }
    }

    @Override
    public void show(boolean isForeground) {
        // Read before super.show so both flags hold the state from the previous call, not the new
        // one.
        final boolean isCardForeground = isCardForeground();
        final boolean isResume = isCardResume();
        DebugLogUtil.d(TAG, "show mIsResume(last)=" + isResume + ", mIsForeground(last)=" + isCardForeground + ", mIsForeground(cur)=" + isForeground +", mIsPullRefreshing:"+mIsPullRefreshing);
        super.show(isForeground);
        if(mLocationPermGranted){
            // Example: the card was already resumed with 12 items, sat in the background and now
            // comes forward, so autoplay is tried; if it was already in front, nothing is done. On
            // first entry, or with zero items and no pull refresh running, onReadyToShow runs
            // instead.
            if (isResume && (mIsPullRefreshing || mInfoStreamPresenter.calculateDataSize() != 0)) {
                // 页面已进入过且有数据，判断是否需要自动播放视频
                if (!isCardForeground && isForeground) {
                    mInfoStreamPresenter.autoPlayIfNeed();
                }
            } else {
                // 页面首次进入或无数据，准备展示
                mInfoStreamPresenter.onReadyToShow(isForeground);
            }
            mIsFirstScrollChanged = false;
        }
        // The city check runs whenever the card comes forward, whether or not location permission
        // has been granted.
        if(isForeground){
            // 检查是否需要更新城市信息
            LocationManager.getInstance().checkUpdateCity();
        }
    }

    @Override
    public boolean isResume() {
        return isCardResume();
    }

    @Deprecated
    @Override
    public void resume() {
        DebugLogUtil.d(TAG, "resume");
    }

    @Deprecated
    @Override
    public void create() {
        DebugLogUtil.d(TAG, "create channel="+getMultiChannel());
        mInfoStreamPresenter.onCardResume();
    }

    @Override
    public void onCardCreateNoLoad(){
        DebugLogUtil.d(TAG, "onCardCreateNoLoad channel="+getMultiChannel());
        mInfoStreamPresenter.onCardCreate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.d(TAG, "onDetachedFromWindow");
    }

    @Override
    public boolean isForeground() {
        return isCardForeground();
    }


    @Deprecated
    @Override
    public void stop() {
        DebugLogUtil.d(TAG, "stop");
        mInfoStreamPresenter.onCardStop();
    }

    @Override
    public boolean onBackPressed(boolean isExitApp) {
        DebugLogUtil.d(TAG, "onBackPressed realExit："+isExitApp);
        // Both branches return false, so this view never consumes the back press; the non-exit
        // case only scrolls up and starts a refresh tagged "back_refresh".
        if(isExitApp || getMultiChannel().isHotWordChannel()){
            return false;
        }
        // 非真正退出时，滑动到顶部并弹出下拉刷新View
        mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("back_refresh");
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults[i] belongs to permissions[i]. Example: fine denied and coarse granted gives
        // granted = [coarse], which the grant handler ignores, and denied = [fine], which may open
        // settings. The grant handler runs first so the list is shown before any denial handling.
        DebugLogUtil.d(TAG, "onRequestPermissionsResult requestCode:"+requestCode+", permissions:"+permissions+", grantResults:"+grantResults);
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i =0; i < permissions.length; i++) {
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

    private void showReturnTopIfNeed() {
        if(mPullToRefreshRecyclerView == null || mReturnTopView == null){
            return;
        }
        int position = mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
        DebugLogUtil.d(TAG, "showReturnTopIfNeed:"+position);
        // Any first visible position of 0 or less, meaning the top of the list or nothing
        // reported, hides the button.
        if (position > 0) {
            mReturnTopView.setVisibility(VISIBLE);
            mReturnTopView.appearAnima();
        } else {
            mReturnTopView.disappearAnima();
        }
    }

    protected void setupView() {
        mRvContainer = findViewById(R.id.news_card_list_container);
        mReturnTopView = (ReturnTopView) findViewById(R.id.card_return_top_view);
        mPullToRefreshRecyclerView = (PullToRefreshRecyclerView) findViewById(R.id.pull_refresh_recycler_view);

        // Header style 2 selects the animated pull header; every other value selects the default
        // header.
        if (PrireRaStream.getInstance().getRefreshHeaderStyle() == 2) {
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshAnimHeader(getContext()));
        } else {
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshDefaultHeader(getContext()));
        }
        mVgGrantLocalPermission = findViewById(R.id.vgGrantLocalPermission);
        mBtnGrantLocalPermission = findViewById(R.id.btnGrantLocalPermission);
        // Divider style 1 uses a decoration built with a 5dp value; any other style uses the
        // decoration's default.
        if (mPrireRaPage.getPrireRaWidgetParams().getDividerStyle() == 1) {
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext(), DeviceUtils.dp2px(getContext(), 5)));
        } else {
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext()));
        }

        mPullToRefreshRecyclerView.setRecyclerViewListener(new RecyclerViewListenerImpl());
        // Hot-word channels get no pull-to-refresh, which matches onBackPressed skipping the
        // refresh for them.
        mPullToRefreshRecyclerView.setPullToRefreshEnable(!getMultiChannel().isHotWordChannel());

        mErrorPage = (NewsCardPagerErrorView) findViewById(R.id.errorPage);
        mReturnTopView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("click_btn_refresh");
                mReturnTopView.disappearAnima();
            }
        });

        // setHotWordCardView applies the same 30 corner clipping when the flag is set after
        // construction.
        if (mIsHotWordCardView) {
            com.smart.system.infostream.common.util.CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
        }
        if (!mLocationPermGranted) {
            mVgGrantLocalPermission.setVisibility(VISIBLE);
            mRvContainer.setVisibility(GONE);
        } else {
            mVgGrantLocalPermission.setVisibility(GONE);
            mRvContainer.setVisibility(VISIBLE);
        }
        ViewStyleUtils.setGradientDrawable(mBtnGrantLocalPermission, 1000, ViewStyleUtils.dp2px(getContext(), 1), 0xFFDBDBDB);
        mBtnGrantLocalPermission.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a non-Activity context the button does nothing, since a permission request
                // needs an Activity.
                if (getContext() instanceof Activity) {
                    Activity context = (Activity) getContext();
                    boolean hasPermissions = EasyPermissions.hasPermissions(context, LOCATION_PERMS);
                    // If permission was granted elsewhere, such as in system settings, the grant
                    // path runs at once without a request.
                    if(hasPermissions){
                        handlePermissionsGranted(RC_LOCATION_PERM, Arrays.asList(LOCATION_PERMS));
                    }else{
                        boolean shouldShowRationale = EasyPermissions.shouldShowRequestPermissionRationale(context, LOCATION_PERMS);
                        DebugLogUtil.d(TAG, "click shouldShowRationale :"+shouldShowRationale);
                        // A request made while a rationale is shown gets the code that the denial
                        // handler ignores, so only requests made without a rationale can lead to
                        // the settings page.
                        int requestCode = shouldShowRationale ? RC_LOCATION_PERM_SHOULD_SHOW_RATIONALE : RC_LOCATION_PERM;
                        ActivityCompat.requestPermissions(context, LOCATION_PERMS, requestCode);
                    }
                }
            }
        });

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("“本地”需要您同意授权位置信息，等您授权后，该频道可提供本地的有趣内容与资讯");
        TextView tvPermissionMsg = findViewById(R.id.tvPermissionMsg);
        // The red span covers fixed character indices of this exact message, so it must be moved
        // if the text is edited.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), 11, 15, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvPermissionMsg.setText(spannableStringBuilder);
    }

    @Override
    public void scrollToTopAndShowRefreshView(Object obj) {
        // Also hides the return-to-top button, since the list is going back to the top.
        mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView(obj);
        mReturnTopView.disappearAnima();
    }

    public void setAllowClearDataWhenRefresh(boolean allowClearDataWhenRefresh) {
        mAllowClearDataWhenRefresh = allowClearDataWhenRefresh;
    }

    class RecyclerViewListenerImpl implements PullToRefreshRecyclerView.RecyclerViewListener {

        @Override
        public void onScrollBegin() {

        }

        @Override
        public void onScrollEnd() {
            if(mPullToRefreshRecyclerView == null){
                return;
            }
            showReturnTopIfNeed();
            // These counts come from the list, while the total comes from mAdapter, so the adapter
            // must be set before scrolling ends.
            final int itemViewCount = mPullToRefreshRecyclerView.getItemViewCount();
            final int first = mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
            // Example: first visible 20 with 6 items on screen gives current 26; with 30 items in
            // total, minus is 4, and a threshold of 5 triggers a bottom refresh.
            final int current = itemViewCount + first;
            final int total = mAdapter.getItemCount();
            final int minus = total - current;
            final int needLoadMoreItemCount = getNeedRefreshCount();
            mInfoStreamPresenter.onCardScrollEnd(current);

            DebugLogUtil.d(TAG, "onScrollEnd current Count:" + current +
                    " total Count:" + total + " needRefreshCount:" + needLoadMoreItemCount);
            if (minus < needLoadMoreItemCount) {
                mInfoStreamPresenter.onCardBottomRefresh();
            }

            if (!mIsFirstScrollChanged) {
                // 初次滑动打点上报
                InfoStreamStatisticsPolicy.infosPageScrollStatistics(getContext(), "1.34.18", getPositionId(),
                        getChannel().getId());
                mIsFirstScrollChanged = true;
            }
        }

        @Override
        public void pullFromTop(Object obj) {
            DebugLogUtil.d(TAG, "pullFromTop tag:"+obj);
            // "enter_refresh" honours mAllowClearDataWhenRefresh; the three click and back tags
            // refresh without clearing and keep their tag; any other string does nothing. A
            // non-String tag, null included, is sent as a non-clearing "top_refresh".
            if (obj instanceof String) {
                if (((String) obj).equals("enter_refresh")) {
                    mInfoStreamPresenter.onCardTopRefresh(mAllowClearDataWhenRefresh, (String) obj);
                } else if (((String) obj).equals("click_refresh") || ((String) obj).equals("click_btn_refresh")
                        || ((String) obj).equals("back_refresh")) {
                    mInfoStreamPresenter.onCardTopRefresh(false, (String) obj);
                }
            } else {
                mInfoStreamPresenter.onCardTopRefresh(false, "top_refresh");
            }
        }

    }

    public void setSupportCache(boolean supportCache) {
        mInfoStreamPresenter.setSupportCache(supportCache);
    }

    @Override
    public void showRefreshView(Object obj) {
        if(mPullToRefreshRecyclerView == null){
            return;
        }
        DebugLogUtil.d(TAG,"下拉刷新开始");
        // Set before the header shows so that a show call during the refresh takes the
        // existing-data branch.
        mIsPullRefreshing = true;
        mPullToRefreshRecyclerView.showRefreshView(obj);
    }

    @Override
    public void setRefreshComplete(String updateInfo) {
        if(mPullToRefreshRecyclerView == null){
            return;
        }
        DebugLogUtil.d(TAG,"下拉刷新结束");
        mIsPullRefreshing = false;
        // The hint text is set before the refresh completes, so the finished header can display
        // it.
        mPullToRefreshRecyclerView.setHintText(updateInfo);
        mPullToRefreshRecyclerView.setRefreshComplete();
    }

    @Override
    public void showEmptyView(boolean isShow) {
        if (isShow) {
            mErrorPage.showLoadErrorPage(mLoadErrClickListener);
        } else {
            mErrorPage.setGone();
        }
    }

    /**
     * Retry from the error page hides the page and starts a refresh with a null tag.
     */
    private OnClickListener mLoadErrClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            showEmptyView(false);
            showRefreshView(null);
        }
    };

    @Override
    public void releaseCard() {
        DebugLogUtil.d(TAG, "releaseCard source");
    }

    public void setHotWordCardView(boolean hotWordCardView) {
        mIsHotWordCardView = hotWordCardView;
        if (hotWordCardView) {
            com.smart.system.infostream.common.util.CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
        }
    }

    @Override
    public void setDarkMode(boolean dark) {
        // Dark mode is pushed to the list, the presenter and the error-page text so all three
        // match.
        this.darkMode = dark;
        mPullToRefreshRecyclerView.setDarkMode(dark);
        mInfoStreamPresenter.setDarkMode(dark);
        final TextView emptyViewText = findViewById(R.id.info_stream_empty_view_text);
        DarkModeHelper.setLoadingFailTextColor(getContext(), emptyViewText, dark);
    }

}

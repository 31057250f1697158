/*
 * Shows a news list for a local channel, but keeps the list behind a location-permission prompt
 * until fine location is granted. The constructor inflates the layout, creates the presenter and
 * reads the current permission state, and then setupView wires up the views. An inner listener
 * turns pull-to-refresh and scroll-end events from the list into presenter refresh calls. The
 * presenter reports back through the NewsCardViewCallback methods, such as showRefreshView,
 * setRefreshComplete and setAdapter. Permission results reach onRequestPermissionsResult, which
 * can open the list and re-run show so that loading starts.
 */
package ticl.c.c.c.c.infostream.newscard.view;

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

import ticl.c.c.c.c.infostream.InfoStreamManager;
import ticl.c.c.c.c.infostream.LocationManager;
import ticl.c.c.c.c.infostream.R;
import ticl.c.c.c.c.infostream.PrireRaPage;
import ticl.c.c.c.c.infostream.PrireRaStream;
import ticl.c.c.c.c.infostream.baiducpu.CpuNativeDataLoader;
import ticl.c.c.c.c.infostream.common.debug.DebugLogUtil;
import ticl.app.core.lib.sdk.infostream.common.util.DeviceUtils;
import ticl.c.c.c.c.infostream.easypermissions.EasyPermissions;
import ticl.c.c.c.c.infostream.entity.MultiChannel;
import ticl.lib.smart.system.sdk.infostream.newscard.DarkModeHelper;
import ticl.c.c.c.c.infostream.newscard.presenter.InfoStreamPresenterImpl;
import ticl.c.c.c.c.infostream.newscard.presenter.NewsCardViewCallback;
import ticl.c.c.c.c.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.app.sdk.core.lib.infostream.widget.NewsCardPagerErrorView;

public class LocalNewsCardView extends AbsNewsCardView implements NewsCardViewCallback {

    /**
     * Includes the channel name so that log lines from several cards can be told apart.
     */
    private final String TAG;
    private final InfoStreamPresenterImpl mInfoStreamPresenter;
    private ViewGroup mRvContainer;
    private PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    private RecyclerViewBaseAdapter mAdapter;
    private NewsCardPagerErrorView mErrorPage;
    /**
     * Set after the first scroll-end statistic is sent and reset by show, so at most one scroll
     * statistic is reported for each show while permission is granted.
     */
    private boolean mIsFirstScrollChanged = false; //是否是第一次滚动
    private boolean mIsHotWordCardView = false;

    /**
     * Only the "enter_refresh" pull uses this flag; every other refresh tag passes false to the
     * presenter.
     */
    private boolean mAllowClearDataWhenRefresh = true; //下拉刷新时，是否清除数据
    /**
     * First read in the constructor, and only ever set to true, by handlePermissionsGranted. It
     * decides both which view is visible and whether show asks the presenter to load.
     */
    private boolean mLocationPermGranted = false;
    /**
     * Set by showRefreshView and cleared by setRefreshComplete; show treats a pull in progress
     * like existing data and does not reload.
     */
    private boolean mIsPullRefreshing = false; // 是否正在下拉刷新

    private LinearLayout mVgGrantLocalPermission;
    private TextView mBtnGrantLocalPermission;
    private static final int RC_LOCATION_PERM = 122;
    /**
     * Used instead of RC_LOCATION_PERM when the system says a rationale should be shown;
     * handlePermissionsDenied only reacts to RC_LOCATION_PERM.
     */
    private static final int RC_LOCATION_PERM_SHOULD_SHOW_RATIONALE = 123;
    /**
     * Both permissions are requested together, but the grant and deny handlers only look for
     * ACCESS_FINE_LOCATION.
     */
    private static String[] LOCATION_PERMS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    private ReturnTopView mReturnTopView;

    private boolean darkMode;

    /**
     * The layout must be inflated and the permission flag read before setupView, because setupView
     * looks up the inflated children and picks the prompt or the list from that flag.
     */
    public LocalNewsCardView(Context context, @NonNull MultiChannel channel, @NonNull PrireRaPage prireRaPage, int widgetParams) {
        super(context, channel, prireRaPage);
        TAG = "NewsCardView-" + channel.getName();
        RelativeLayout.inflate(context, getLayoutResId(), this);
        mInfoStreamPresenter = new InfoStreamPresenterImpl(getContext(), channel, prireRaPage, this);
        mLocationPermGranted = EasyPermissions.hasPermissions(getContext(), LOCATION_PERMS);

        setupView();

        DebugLogUtil.d(TAG, "mLocationPermGranted :" + mLocationPermGranted);
    }

    /**
     * setupView runs inside the constructor while this flag is still false, so the rounded
     * clipping is applied here when the flag is set afterwards.
     */
    public void setHotWordCardView(boolean hotWordCardView) {
        mIsHotWordCardView = hotWordCardView;

        if (mIsHotWordCardView) {
            ticl.c.c.c.c.infostream.common.util.CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
        }
    }

    public void setSideMargin(int margin) {

    }

    public void setNoTitle(boolean noTitle) {
        //当前页面不需要处理标题
    }

    @Override
    public void releaseCard() {
        DebugLogUtil.d(TAG, "releaseCard source");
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
    public void onCardCreateNoLoad() {
        DebugLogUtil.d(TAG, "onCardCreateNoLoad channel=" + getMultiChannel());
        mInfoStreamPresenter.onCardCreate();
    }


    @Override
    @Deprecated
    public void stop() {
        DebugLogUtil.d(TAG, "stop");
        mInfoStreamPresenter.onCardStop();
    }

    @Override
    @Deprecated
    public void pause() {
        DebugLogUtil.d(TAG, "pause");
    }

    /**
     * Threshold of remaining unseen items, taken from the global config response, below which a
     * bottom load is started.
     */
    private int getNeedRefreshCount() {
        return InfoStreamManager.getInstance().getConfigResponse().getData().getRemainNumberLoad();
    }

    /**
     * 滑动到底部时回调方法，刷新卡片数据
     *
     */
    class RecyclerViewListenerImpl implements PullToRefreshRecyclerView.RecyclerViewListener {

        /**
         * 下拉刷新
         *
         * @param tag 刷新型
         */
        @Override
        public void pullFromTop(Object tag) {
            DebugLogUtil.d(TAG, "pullFromTop tag:" + tag);
            // Only "enter_refresh" honours mAllowClearDataWhenRefresh, and the click and back tags
            // always refresh without clearing. Any other String tag starts no refresh at all,
            // while a non-String tag, null included, becomes a plain "top_refresh".
            if (tag instanceof String) {
                if (tag.equals("enter_refresh")) {
                    mInfoStreamPresenter.onCardTopRefresh(mAllowClearDataWhenRefresh,(String) tag);
                } else if (tag.equals("click_refresh") || tag.equals("click_btn_refresh") || tag.equals("back_refresh")) {
                    mInfoStreamPresenter.onCardTopRefresh(false,(String) tag);
                }
            } else {
                mInfoStreamPresenter.onCardTopRefresh(false,"top_refresh");
            }
        }

        @Override
        public void onScrollBegin() {

        }

        @Override
        public void onScrollEnd() {
            if (mPullToRefreshRecyclerView == null)
                return;
            showReturnTopIfNeed();

            // The visible item count plus the first visible position approximates the index just
            // past the last visible item.
            int currentCount = mPullToRefreshRecyclerView.getItemViewCount() + mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
            int totalCount = mAdapter.getItemCount();
            // Example: with the first visible item at 10, 5 items visible and 20 in the adapter,
            // currentCount is 15 and leftCount is 5; a threshold of 6 then triggers
            // onCardBottomRefresh.
            int leftCount = totalCount - currentCount;
            int needRefreshCount = getNeedRefreshCount();
            mInfoStreamPresenter.onCardScrollEnd(currentCount);
            DebugLogUtil.d(TAG, "onScrollEnd current Count:" + currentCount + " total Count:" + totalCount + " needRefreshCount:" + needRefreshCount);
            // A load more starts once fewer items remain than the configured threshold.
            if (leftCount < needRefreshCount) {
                mInfoStreamPresenter.onCardBottomRefresh();
            }

            // Reported once per show, since show resets the flag.
            if (!mIsFirstScrollChanged) {
                InfoStreamStatisticsPolicy.infosPageScrollStatistics(getContext(), "ticl.c.c.c.c.infostream.BuildConfig.VERSION_NAME",getPositionId(),getChannel().getId());
                mIsFirstScrollChanged = true;
            }

        }

    }

    /**
     * Shows the return-to-top button as soon as the list is scrolled past its first item, and
     * animates it away when item 0 is back at the top.
     */
    private void showReturnTopIfNeed(){

        if (mPullToRefreshRecyclerView == null || mReturnTopView==null)
            return;

        int firstVisibleItemPosition = mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
        DebugLogUtil.d(TAG, "showReturnTopIfNeed:" + firstVisibleItemPosition);
        if (firstVisibleItemPosition > 0) {
            mReturnTopView.setVisibility(View.VISIBLE);
            mReturnTopView.appearAnima();
        } else {
            mReturnTopView.disappearAnima();
        }
    }

    public void setAllowClearDataWhenRefresh(boolean allowClearDataWhenRefresh) {
        mAllowClearDataWhenRefresh = allowClearDataWhenRefresh;
    }

    /**
     * Called by the presenter when a top refresh finishes; it clears mIsPullRefreshing so that a
     * later show with no data will reload.
     */
    @Override
    public void setRefreshComplete(String tips) {
        if (mPullToRefreshRecyclerView == null)
            return;
        DebugLogUtil.d(TAG, "下拉刷新结束");
        mIsPullRefreshing = false;
        mPullToRefreshRecyclerView.setHintText(tips);
        mPullToRefreshRecyclerView.setRefreshComplete();
    }

    @Override
    public void showRefreshView(Object tag) {
        if (mPullToRefreshRecyclerView == null)
            return;
        DebugLogUtil.d(TAG, "下拉刷新开始");
        mIsPullRefreshing = true;
        mPullToRefreshRecyclerView.showRefreshView(tag);
    }

    @Override
    public void setAdapter(RecyclerViewBaseAdapter adapter) {
        // Stored even when the list is missing, because onScrollEnd reads the item count from
        // mAdapter.
        mAdapter = adapter;
        if (mPullToRefreshRecyclerView == null)
            return;
        mPullToRefreshRecyclerView.setAdapter(adapter);
    }

    /**
     * Also hides the return-to-top button, since the list ends up at position 0.
     */
    @Override
    public void scrollToTopAndShowRefreshView(Object data) {
        mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView(data);
        mReturnTopView.disappearAnima();
    }

    public MultiChannel getChannel() {
        return getMultiChannel();
    }

    public void setSupportCache(boolean supportCache) {
        mInfoStreamPresenter.setSupportCache(supportCache);
    }

    public void setContainerType(int type) {
        mInfoStreamPresenter.setContainerType(type);
    }

    public void setCpuNativeDataLoader(CpuNativeDataLoader loader) {
        mInfoStreamPresenter.setCpuNativeDataLoader(loader);
    }

    public void setIgnoreJumpOtherPage(boolean ignore) {
        mInfoStreamPresenter.setIgnoreJumpOtherPage(ignore);
    }

    private void checkCity(){
    }

    /**
     * Loads only once location permission is granted. If the card was already resumed and has data
     * or a pull running, it only resumes autoplay on a background-to-foreground switch; otherwise
     * it hands the first display to onReadyToShow. Example: resumed, 12 items, going from
     * background to foreground gives autoPlayIfNeed and no reload.
     */
    @Override
    public void show(boolean isForeground) {
        // Read before super.show so that the checks below compare against the state from before
        // this call.
        boolean lastIsResume = isCardResume();
        boolean lastIsForeground = isCardForeground();
        DebugLogUtil.d(TAG, "show mIsResume(last)="
                + lastIsResume
                + ", mIsForeground" + "(last)="
                + lastIsForeground
                + ", mIsForeground(cur)=" + isForeground
                + ", mIsPullRefreshing:" + mIsPullRefreshing);
        super.show(isForeground);
        if (mLocationPermGranted) {
            if (lastIsResume && (mIsPullRefreshing || mInfoStreamPresenter.calculateDataSize() != 0)) {
                if (!lastIsForeground && isForeground) {
                    //switch from bg to fg
                    mInfoStreamPresenter.autoPlayIfNeed();
                }
            } else {
                mInfoStreamPresenter.onReadyToShow(isForeground);
            }
            // Lets the next scroll end report the page-scroll statistic again.
            mIsFirstScrollChanged=false;
        }

        // Runs even without location permission.
        if(isForeground){
            //首页可见时（包括卡片滑动到首页），如果定位城市发生变化，更新首页数据
            LocationManager.getInstance().checkUpdateCity();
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
    public boolean onBackPressed(boolean isInFeeds) {

        DebugLogUtil.d(TAG, "onBackPressed realExit："+isInFeeds);

        // Outside the feeds, and for non-hot-word channels, back scrolls the list to the top and
        // refreshes with "back_refresh". The method always returns false.
        if (!isInFeeds && !getMultiChannel().isHotWordChannel()) {

            mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("back_refresh");

        }

        return false;
    }

    @Override
    @Deprecated
    public void resume() {
        DebugLogUtil.d(TAG, "resume");
    }

    @Override
    public void showEmptyView(boolean showError) {
        // The error page gets mLoadErrClickListener as its retry action.
        if (showError) {
            mErrorPage.showLoadErrorPage(mLoadErrClickListener);
        } else {
            mErrorPage.setGone();
        }
    }


    @Override
    public void destroy() {
        DebugLogUtil.d(TAG, "destroy");
        // Stays 0 when there is no list, so the presenter still gets a valid position on exit.
        int firstItemPosition = 0;
        if (mPullToRefreshRecyclerView != null)
            firstItemPosition = mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
        // The exit position is reported before the card images are released.
        mInfoStreamPresenter.onCardExit(firstItemPosition);
        mInfoStreamPresenter.releaseCardImage();
    }

    /**
     * Retry hides the error page and calls showRefreshView with a null tag, which also marks a
     * pull as running.
     */
    private View.OnClickListener mLoadErrClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showEmptyView(false);
            showRefreshView(null);
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.d(TAG, "onDetachedFromWindow");
    }

    @Override
    public void scrollToPosition(final int itemCount) {

        if (mPullToRefreshRecyclerView == null)
            return;

        mPullToRefreshRecyclerView.scrollToPosition(itemCount);

        // The check is deferred by 50 ms so that it reads the first visible position after the
        // list has applied the scroll.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showReturnTopIfNeed();
            }
        }, 50);

    }

    protected void setupView() {
        mRvContainer = (ViewGroup) findViewById(R.id.news_card_list_container);
        mReturnTopView = findViewById(R.id.card_return_top_view);
        mPullToRefreshRecyclerView = (PullToRefreshRecyclerView) findViewById(R.id.pull_refresh_recycler_view);

        // Header style 2 selects the animated header; any other value uses the default header.
        if(PrireRaStream.getInstance().getRefreshHeaderStyle()==2){
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshAnimHeader(getContext()));
        }else {
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshDefaultHeader(getContext()));
        }

        mVgGrantLocalPermission = findViewById(R.id.vgGrantLocalPermission);
        mBtnGrantLocalPermission = findViewById(R.id.btnGrantLocalPermission);

        // Divider style 1 adds 5 dp of spacing between items; any other value uses the
        // decoration's default constructor.
        if (mPrireRaPage.getPrireRaWidgetParams().getDividerStyle() == 1){
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext(), DeviceUtils.dp2px( getContext(),5)));
        }else{
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext()));
        }
        mPullToRefreshRecyclerView.setRecyclerViewListener(new RecyclerViewListenerImpl());
        // Hot-word channels cannot be pulled to refresh, which matches onBackPressed skipping its
        // refresh for them.
        mPullToRefreshRecyclerView.setPullToRefreshEnable(!getMultiChannel().isHotWordChannel());
        mErrorPage = findViewById(R.id.errorPage);

        mReturnTopView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("click_btn_refresh");
                mReturnTopView.disappearAnima();

            }
        });

        // During construction this flag is still false, so this branch has no effect here;
        // setHotWordCardView applies the clipping later.
        if (mIsHotWordCardView){
            ticl.c.c.c.c.infostream.common.util.CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
        }

        // Exactly one of the permission prompt and the list container is visible at a time.
        if (!mLocationPermGranted) {
            mVgGrantLocalPermission.setVisibility(VISIBLE);
            mRvContainer.setVisibility(GONE);
        } else {
            mVgGrantLocalPermission.setVisibility(GONE);
            mRvContainer.setVisibility(VISIBLE);
        }
        ViewUtils.setGradientDrawable(mBtnGrantLocalPermission, 1000,
                ViewUtils.dp2px(getContext(), 1),
                0xffdbdbdb);
        mBtnGrantLocalPermission.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when the context is not an Activity. If permission was granted
                // meanwhile, for example in system settings, it goes straight to
                // handlePermissionsGranted; otherwise the request code records whether a rationale
                // was due.
                if (getContext() instanceof Activity) {
                    Activity activity = (Activity) getContext();
                    if (EasyPermissions.hasPermissions(activity, LOCATION_PERMS)) {
                        handlePermissionsGranted(RC_LOCATION_PERM, Arrays.asList(LOCATION_PERMS));
                    } else {
                        boolean shouldShowRationale = EasyPermissions.shouldShowRequestPermissionRationale(activity, LOCATION_PERMS);
                        DebugLogUtil.d(TAG, "click shouldShowRationale :" + shouldShowRationale);
                        int requestCode = RC_LOCATION_PERM;
                        if (shouldShowRationale) {
                            requestCode = RC_LOCATION_PERM_SHOULD_SHOW_RATIONALE;
                        }
                        ActivityCompat.requestPermissions(activity, LOCATION_PERMS, requestCode);
                    }
                }
            }
        });

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("“本地”需要您同意授权位置信息，等您授权后，该频道可提供本地的有趣内容与资讯");
        TextView tvPermissionMsg = findViewById(R.id.tvPermissionMsg);
        // The span's start and end are the lengths of two leading parts of the message, so the red
        // colour covers exactly the characters that the longer part adds.
        builder.setSpan(new ForegroundColorSpan(0xffff0000),
                "“本地”需要您同意授权".length(),
                "“本地”需要您同意授权位置信息".length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvPermissionMsg.setText(builder);
    }

    @Override
    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        mPullToRefreshRecyclerView.setDarkMode(darkMode);
        mInfoStreamPresenter.setDarkMode(darkMode);
        // The failure text is looked up again each time rather than kept in a field.
        TextView errorView = findViewById(R.id.info_stream_empty_view_text);
        DarkModeHelper.setLoadingFailTextColor(getContext(), errorView, darkMode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results arrive from the host, which must forward them here.
        DebugLogUtil.d(TAG, "onRequestPermissionsResult requestCode:"+requestCode+", permissions:"+permissions+", grantResults:"+grantResults);

        List<String> grantedList = new ArrayList<>();
        List<String> deniedList = new ArrayList<>();
        // Splits the results by index, pairing each permission with the grant result at the same
        // position.
        for (int i = 0, length = permissions.length; i < length; i++) {
            String permission = permissions[i];
            int grantResult = grantResults[i];
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                grantedList.add(permission);
            } else {
                deniedList.add(permission);
            }
        }
        // Granted results are handled before denied ones; handlePermissionsGranted does not check
        // the request code, so any grant of fine location opens the list.
        handlePermissionsGranted(requestCode, grantedList);
        handlePermissionsDenied(requestCode, deniedList);
    }

    /**
     * Acts only for RC_LOCATION_PERM with fine location denied. If Android then reports no
     * rationale should be shown, which follows a denial with "don't ask again", it opens the app
     * settings. A denial under RC_LOCATION_PERM_SHOULD_SHOW_RATIONALE never opens settings.
     */
    private void handlePermissionsDenied(int requestCode, @NonNull List<String> deniedList) {
        if (requestCode == RC_LOCATION_PERM && deniedList.contains(Manifest.permission.ACCESS_FINE_LOCATION)
                && getContext() instanceof Activity) {
            boolean shouldShowRationale = EasyPermissions.shouldShowRequestPermissionRationale((Activity) getContext(), LOCATION_PERMS);
            DebugLogUtil.d(TAG, "handlePermissionsDenied shouldShowRationale :" + shouldShowRationale);
            if (!shouldShowRationale) {
                CommonUtils.openAppSettings(getContext());
            }
        }
    }

    private void handlePermissionsGranted(int requestCode, @NonNull List<String> grantedList) {
        DebugLogUtil.d(TAG, "handlePermissionsGranted " + grantedList + ", requestCode:" + requestCode);
        // Coarse location alone leaves the prompt visible.
        if (grantedList.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            mLocationPermGranted = true;
            mVgGrantLocalPermission.setVisibility(GONE);
            mRvContainer.setVisibility(VISIBLE);
            // Re-runs show now that the flag is true, so that loading starts for the card's
            // current foreground state.
            show(isCardForeground());
        }
    }
}

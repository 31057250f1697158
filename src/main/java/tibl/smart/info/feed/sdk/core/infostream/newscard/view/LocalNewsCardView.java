/*
 * Shows the local-news channel as a pull-to-refresh card list that stays hidden behind a prompt
 * panel until fine location permission is granted. Tapping the prompt's button either continues at
 * once or asks the system for permission. The result comes back through
 * onRequestPermissionsResult, which on a grant swaps the panels and runs show again. List events
 * from the inner listener (scroll end, pull from top) become presenter calls for paging, top
 * refresh and statistics. The presenter, built with this view as its callback, drives the adapter,
 * the refresh header and the error page, and show and hide skip it while permission is missing.
 */
package tibl.smart.info.feed.sdk.core.infostream.newscard.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.commonlib.CommonUtils;
import com.smart.system.commonlib.UiUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tibl.shared.sdk.smart.lib.core.infostream.InfoStreamManager;
import tibl.shared.sdk.smart.lib.core.infostream.LocationManager;
import tibl.shared.sdk.smart.lib.core.infostream.PrireRaPage;
import tibl.shared.sdk.smart.lib.core.infostream.PrireRaStream;
import tibl.sdk.core.feed.lib.app.infostream.baiducpu.CpuNativeDataLoader;
import tibl.g.g.g.g.a.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.feed.lib.core.infostream.common.util.DeviceUtils;
import tibl.g.g.g.g.a.infostream.easypermissions.EasyPermissions;
import tibl.sdk.lib.core.impl.base.infostream.entity.MultiChannel;
import tibl.app.sdk.lib.core.impl.infostream.newscard.DarkModeHelper;
import tibl.g.g.g.g.a.infostream.newscard.presenter.InfoStreamPresenterImpl;
import tibl.g.g.g.g.a.infostream.newscard.presenter.NewsCardViewCallback;
import app.sdk.news.feed.lib.core.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.news.feed.sdk.core.base.infostream.widget.NewsCardPagerErrorView;
import tibl.news.feed.sdk.core.infostream.R;

public class LocalNewsCardView extends AbsNewsCardView implements NewsCardViewCallback {
    /**
     * Request code used when no rationale is expected; only denials carrying this code can lead to
     * opening the app settings page.
     */
    private static final int RC_LOCATION_PERM = 122;

    /**
     * Request code used when the system says a rationale should be shown; handlePermissionsDenied
     * ignores denials with this code, so no settings redirect follows.
     */
    private static final int RC_LOCATION_PERM_SHOULD_SHOW_RATIONALE = 123;
    // 是否为首次滑动
    private boolean mIsFirstScrollChanged = false;

    /**
     * Stays false through construction, because the constructor calls setupView before any setter
     * can run; setHotWordCardView changes it later.
     */
    private boolean mIsHotWordCardView = false;

    private RecyclerViewBaseAdapter mAdapter;
    private final InfoStreamPresenterImpl mInfoStreamPresenter;
    /**
     * 控制在顶部下拉刷新是否清除旧数据,默认清除旧数据
     */
    private boolean mAllowClearDataWhenRefresh = true;
    /**
     * 权限
     */
    private static String[] LOCATION_PERMS = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Read in the constructor before setupView so the right panel is visible from the start; set
     * to true only by handlePermissionsGranted, never back to false.
     */
    private boolean mLocationPermGranted = false;

    /**
     * Set by showRefreshView and cleared by setRefreshComplete; show reads it so that an empty
     * list does not start a second load while a refresh is running.
     */
    private boolean mIsPullRefreshing = false;

    private boolean darkMode;

    /**
     * Includes the channel name, so log lines from several card instances can be told apart.
     */
    private final String TAG;

    private ReturnTopView mReturnTopView;
    private PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    /**
     * 加载失败或网络错误页面
     */
    private NewsCardPagerErrorView mErrorPage;

    private ViewGroup mRvContainer;
    private LinearLayout mVgGrantLocalPermission;
    private TextView mBtnGrantLocalPermission;

    /**
     * Needs the layout already inflated and mLocationPermGranted already computed, as the
     * constructor ensures; a header is chosen by the configured style, with 2 giving the animated
     * header and any other value the default.
     */
    protected void setupView() {
        // RecyclerView的父容器
        mRvContainer = (ViewGroup) findViewById(R.id.news_card_list_container);
        mReturnTopView = (ReturnTopView) findViewById(R.id.card_return_top_view);
        mPullToRefreshRecyclerView = (PullToRefreshRecyclerView) findViewById(R.id.pull_refresh_recycler_view);

        if(PrireRaStream.getInstance().getRefreshHeaderStyle() == 2){
            PullToRefreshAnimHeader animHeader = new PullToRefreshAnimHeader(getContext());
            mPullToRefreshRecyclerView.setPullToRefreshHeader(animHeader);
        }else{
            PullToRefreshDefaultHeader defaultHeader = new PullToRefreshDefaultHeader(getContext());
            mPullToRefreshRecyclerView.setPullToRefreshHeader(defaultHeader);
        }
        mVgGrantLocalPermission = (LinearLayout) findViewById(R.id.vgGrantLocalPermission);
        mBtnGrantLocalPermission = (TextView) findViewById(R.id.btnGrantLocalPermission);

        // A divider style of 1 spaces items 5 dp apart; any other value uses the decoration's
        // default spacing.
        if (mPrireRaPage.getPrireRaWidgetParams().getDividerStyle() == 1) {
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext(),
                    DeviceUtils.dp2px(getContext(), 5)));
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
                // The tag is routed back through pullFromTop, which refreshes without clearing old
                // data.
                mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("click_btn_refresh");
                mReturnTopView.disappearAnima();
            }
        });

        if (mIsHotWordCardView) {
            tibl.g.g.g.g.a.infostream.common.util.CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
        }

        // Exactly one of the prompt panel and the list container is visible;
        // handlePermissionsGranted flips them once permission arrives.
        if (!mLocationPermGranted) {
            mVgGrantLocalPermission.setVisibility(VISIBLE);
            mRvContainer.setVisibility(GONE);
        } else {
            mVgGrantLocalPermission.setVisibility(GONE);
            mRvContainer.setVisibility(VISIBLE);
        }
        UiUtils.setGradientDrawable(mBtnGrantLocalPermission, 1000, UiUtils.dp2px(getContext(), 1), 0xffdbdbdb);
        mBtnGrantLocalPermission.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Permission can only be requested from an Activity, so a tap does nothing when
                // the view sits in any other context.
                if (getContext() instanceof Activity) {
                    Activity activity = (Activity) getContext();
                    // If permission was granted outside this view, the grant path runs directly
                    // with code 122 and no system dialog appears.
                    if (EasyPermissions.hasPermissions(activity, LOCATION_PERMS)) {
                        handlePermissionsGranted(RC_LOCATION_PERM, Arrays.asList(LOCATION_PERMS));
                    } else {
                        boolean shouldShowRationale = EasyPermissions.shouldShowRequestPermissionRationale((activity), LOCATION_PERMS);
                        DebugLogUtil.d(TAG, "click shouldShowRationale :" + shouldShowRationale);
                        // Example: on a first request the system reports no rationale, so 122 is
                        // used; if the user had denied once, rationale is true and 123 is used,
                        // which keeps a fresh denial from opening settings.
                        int nextRequestCode = shouldShowRationale ? RC_LOCATION_PERM_SHOULD_SHOW_RATIONALE : RC_LOCATION_PERM;
                        ActivityCompat.requestPermissions(activity, LOCATION_PERMS, nextRequestCode);
                    }
                }
            }
        });

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("“本地”需要您同意授权位置信息，等您授权后，该频道可提供本地的有趣内容与资讯");
        TextView tvPermissionMsg = (TextView) findViewById(R.id.tvPermissionMsg);
        // Colors characters 11 to 14 of the message red, the words naming location information;
        // the end index 15 is exclusive.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), 11, 15, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvPermissionMsg.setText(spannableStringBuilder);
    }

    /**
     * Order matters: the layout must be inflated before setupView looks up views, and the
     * permission flag must be set before setupView picks the visible panel.
     */
    public LocalNewsCardView(@NonNull Context context, @NonNull MultiChannel channel, @NonNull PrireRaPage prireRaPage, int tabIndex) {
        super(context, channel, prireRaPage);
        TAG = "NewsCardView-" + channel.getName();
        inflate(context, getLayoutResId(), this);
        mInfoStreamPresenter = new InfoStreamPresenterImpl(getContext(), channel, prireRaPage, this);
        mLocationPermGranted = EasyPermissions.hasPermissions(getContext(), LOCATION_PERMS);
        setupView();
        DebugLogUtil.d(TAG, "mLocationPermGranted :" + mLocationPermGranted);
    }

    class RecyclerViewListenerImpl implements PullToRefreshRecyclerView.RecyclerViewListener {
        @Override
        public void onScrollBegin() {

        }

        @Override
        public void onScrollEnd() {
            if (mPullToRefreshRecyclerView == null) return;

            showReturnTopIfNeed();

            // Visible item count plus first visible position gives the index just past the last
            // visible item; for example, first visible 20 with 6 items on screen gives 26.
            int currentCount = mPullToRefreshRecyclerView.getItemViewCount() + mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
            // Relies on setAdapter having been called before the user can scroll.
            int totalCount = mAdapter.getItemCount();
            // Continuing the example with 30 items gives 4 left; with a configured threshold of 5,
            // 4 < 5 so a bottom load is requested.
            int lastCount = totalCount - currentCount;
            int needRefreshCount = getNeedRefreshCount();
            mInfoStreamPresenter.onCardScrollEnd(currentCount);

            DebugLogUtil.d(TAG, "onScrollEnd current Count:" + currentCount + " total Count:" + totalCount + " needRefreshCount:" + needRefreshCount);
            if (lastCount < needRefreshCount) {
                mInfoStreamPresenter.onCardBottomRefresh();
            }

            // Sends the page-scroll statistic once per show, because show resets this flag while
            // permission is granted.
            if (!mIsFirstScrollChanged) {
                // 页面滑动
                InfoStreamStatisticsPolicy.infosPageScrollStatistics(LocalNewsCardView.this.getContext(),
                        "1.34.18", getPositionId(),
                        getChannel().getId());

                mIsFirstScrollChanged = true;
            }
        }

        @Override
        public void pullFromTop(Object tag) {
            DebugLogUtil.d(TAG, "pullFromTop tag:" + tag);
            // Only "enter_refresh" honors mAllowClearDataWhenRefresh; the click and back tags
            // always keep old data, and any other string triggers no refresh.
            if (tag instanceof String) {
                if (tag.equals("enter_refresh")) {
                    mInfoStreamPresenter.onCardTopRefresh(mAllowClearDataWhenRefresh, (String) tag);
                } else if (tag.equals("click_refresh") || tag.equals("click_btn_refresh") || tag.equals("back_refresh")) {
                    mInfoStreamPresenter.onCardTopRefresh(false, (String) tag);
                }
            } else {
                // 就是下拉刷新
                mInfoStreamPresenter.onCardTopRefresh(false, "top_refresh");
            }
        }
    }

    private void showReturnTopIfNeed() {
        if (mPullToRefreshRecyclerView == null || mReturnTopView == null) return;
        DebugLogUtil.d(TAG, "showReturnTopIfNeed:" + mPullToRefreshRecyclerView.getFirstVisibleItemPosition());
        //第一条可见都不是为0的话，则表明不是第一条，需要显示回到顶部按钮
        if (mPullToRefreshRecyclerView.getFirstVisibleItemPosition() > 0) {
            mReturnTopView.setVisibility(VISIBLE);
            mReturnTopView.appearAnima();
        } else {
            mReturnTopView.disappearAnima();
        }
    }

    @Override
    public void setAdapter(RecyclerViewBaseAdapter adapter) {
        // Stored even when the list view is missing, so onScrollEnd can still read the item count.
        mAdapter = adapter;
        if (mPullToRefreshRecyclerView == null) return;
        mPullToRefreshRecyclerView.setAdapter(adapter);
    }

    public MultiChannel getChannel() {
        return getMultiChannel();
    }

    protected int getLayoutResId() {
        return R.layout.smart_info_news_card_local;
    }

    @Override
    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        // Dereferences the list and the presenter without a null check, so it must run after
        // construction has finished.
        mPullToRefreshRecyclerView.setDarkMode(darkMode);

        mInfoStreamPresenter.setDarkMode(darkMode);

        // Looks the empty-view text up by id on every call instead of caching it.
        TextView mEmptyLoadingTextView = (TextView) findViewById(R.id.info_stream_empty_view_text);
        DarkModeHelper.setLoadingFailTextColor(getContext(), mEmptyLoadingTextView, darkMode);
    }

    @Override
    public void setRefreshComplete(String hintText) {
        if (mPullToRefreshRecyclerView == null)
            return;

        DebugLogUtil.d(TAG, "下拉刷新结束");
        // Clearing this flag lets a later show reload an empty list.
        mIsPullRefreshing = false;
        mPullToRefreshRecyclerView.setHintText(hintText);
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

    // 距底部剩余条数少于该值时加载更多
    private int getNeedRefreshCount() {
        // Threshold of remaining items below which onScrollEnd asks for more, read from the shared
        // configuration on every scroll end.
        return InfoStreamManager.getInstance().getConfigResponse().getData().getRemainNumberLoad();
    }

    @Override
    public void scrollToTopAndShowRefreshView(Object tag) {
        mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView(tag);
        mReturnTopView.disappearAnima();
    }

    @Override
    public void scrollToPosition(int pos) {
        if (mPullToRefreshRecyclerView == null)
            return;
        mPullToRefreshRecyclerView.scrollToPosition(pos);
        // The button state is checked again after 50 ms instead of at once, so it reads the first
        // visible position after the scroll call.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showReturnTopIfNeed();
            }
        }, 50);
    }

    @Override
    public void showEmptyView(boolean show) {
        if (show) {
            mErrorPage.showLoadErrorPage(mLoadErrClickListener);
        } else {
            mErrorPage.setGone();
        }
    }

    /**
     * 加载错误点击重新加载事件
     */
    private View.OnClickListener mLoadErrClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            showEmptyView(false);
            showRefreshView(null);
        }
    };

    /**------------生命周期管理开始-----------*/

    @Deprecated
    @Override
    public void create() {
        DebugLogUtil.d(TAG, "create channel=" + getMultiChannel());
        // This deprecated create hook forwards to the presenter's resume call, not to its create
        // call.
        mInfoStreamPresenter.onCardResume();
    }

    @Override
    public void onCardCreateNoLoad() {
        DebugLogUtil.d(TAG, "onCardCreateNoLoad channel=" + getMultiChannel());
        // Lets the presenter set up without loading; loading waits for show.
        mInfoStreamPresenter.onCardCreate();
    }

    @Override
    public void destroy() {
        DebugLogUtil.d(TAG, "destroy");

        // Falls back to 0 when the list is missing, so the exit report always gets a position.
        int firstVisible = 0;
        if (mPullToRefreshRecyclerView != null) {
            firstVisible = mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
        }
        // Exit is reported with the scroll position before images are released.
        mInfoStreamPresenter.onCardExit(firstVisible);

        mInfoStreamPresenter.releaseCardImage();
    }

    @Override
    public void releaseCard() {
        DebugLogUtil.d(TAG, "releaseCard source");
    }

    private void checkCity() {
    }

    @Override
    public void show(boolean foreground) {
        // Captured before super.show runs, so the checks below compare against the state from
        // before this call.
        boolean lastResume = isCardResume();
        boolean lastForeground = isCardForeground();

        DebugLogUtil.d(TAG, "show mIsResume(last)=" + lastResume + ", mIsForeground(last)=" +
                lastForeground + ", mIsForeground(cur)=" + foreground + ", mIsPullRefreshing:" + mIsPullRefreshing);
        super.show(foreground);

        // Without location permission only the city check below runs; the presenter is neither
        // loaded nor resumed.
        if (mLocationPermGranted) {
            // Loads when the card was not resumed before, or when no refresh is running and the
            // presenter holds zero items; otherwise, a move from background to foreground only
            // resumes autoplay.
            if (!lastResume || (!mIsPullRefreshing && mInfoStreamPresenter.calculateDataSize() == 0)) {
                mInfoStreamPresenter.onReadyToShow(foreground);
            } else if (!lastForeground && foreground) {
                mInfoStreamPresenter.autoPlayIfNeed();
            }

            mIsFirstScrollChanged = false;
        }

        if (foreground) {
            // Runs on every foreground show whether or not permission has been granted.
            LocationManager.getInstance().checkUpdateCity();
        }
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
        // Unlike show and hide, this deprecated hook reaches the presenter without checking
        // permission.
        mInfoStreamPresenter.onCardStop();
    }

    @Override
    public void hide() {
        DebugLogUtil.d(TAG, "hide");
        super.hide();
        // Mirrors show: the presenter hears about hiding only when it could have been shown.
        if (mLocationPermGranted) {
            mInfoStreamPresenter.onCardHide();
        }
    }

    @Override
    public boolean isResume() {
        return isCardResume();
    }

    @Override
    public boolean isForeground() {
        return isCardForeground();
    }

    @Override
    public boolean onBackPressed(boolean realExit) {
        DebugLogUtil.d(TAG, "onBackPressed realExit：" + realExit);
        // A back press that does not exit scrolls to the top and refreshes, keeping old data
        // through the "back_refresh" tag; hot-word channels skip it. Always returns false.
        if (!realExit && !getMultiChannel().isHotWordChannel()) {
            mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("back_refresh");
        }
        return false;
    }

    public void setNoTitle(boolean noTitle) {
    }

    public void setSideMargin(int margin) {
    }

    public void setContainerType(int type){
        mInfoStreamPresenter.setContainerType(type);
    }

    public void setSupportCache(boolean supportCache) {
        mInfoStreamPresenter.setSupportCache(supportCache);
    }

    public void setIgnoreJumpOtherPage(boolean ignoreJumpOtherPage) {
        mInfoStreamPresenter.setIgnoreJumpOtherPage(ignoreJumpOtherPage);
    }

    public void setHotWordCardView(boolean isHotWordCardView) {
        mIsHotWordCardView = isHotWordCardView;
        // Only rounds corners; passing false later does not remove clipping already applied.
        if (mIsHotWordCardView) {
            tibl.g.g.g.g.a.infostream.common.util.CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
        }
    }

    public void setAllowClearDataWhenRefresh(boolean allowClearDataWhenRefresh) {
        mAllowClearDataWhenRefresh = allowClearDataWhenRefresh;
    }

    public void setCpuNativeDataLoader(CpuNativeDataLoader cpuNativeDataLoader) {
        mInfoStreamPresenter.setCpuNativeDataLoader(cpuNativeDataLoader);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        DebugLogUtil.d(TAG, "onRequestPermissionsResult requestCode:" + requestCode +
                ", permissions:" + permissions + ", grantResults:" + grantResults);
        List<String> grantedPerms = new ArrayList<>();
        List<String> deniedPerms = new ArrayList<>();
        // Assumes grantResults has the same length as permissions and pairs entries by index.
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                grantedPerms.add(permission);
            } else {
                deniedPerms.add(permission);
            }
        }
        // Both handlers run for every result, each with its own list; the grant handler does not
        // check the request code.
        handlePermissionsGranted(requestCode, grantedPerms);
        handlePermissionsDenied(requestCode, deniedPerms);
    }

    private void handlePermissionsDenied(int requestCode, @NonNull List<String> deniedPerms) {
        // Acts only on code 122 with fine location denied and an Activity context.
        if ((requestCode == RC_LOCATION_PERM &&
                deniedPerms.contains(Manifest.permission.ACCESS_FINE_LOCATION)) && getContext() instanceof Activity) {
            boolean shouldShowRationale = EasyPermissions.shouldShowRequestPermissionRationale((Activity) getContext(), LOCATION_PERMS);
            DebugLogUtil.d(TAG, "handlePermissionsDenied shouldShowRationale :" + shouldShowRationale);
            // After a denial, no rationale means the user chose not to be asked again, so the only
            // remaining route is the app settings screen.
            if (!shouldShowRationale) {
                CommonUtils.openAppSettings(getContext());
            }
        }
    }

    private void handlePermissionsGranted(int requestCode, @NonNull List<String> grantedPerms) {
        DebugLogUtil.d(TAG, "handlePermissionsGranted " + grantedPerms + ", requestCode:" + requestCode);
        // Only fine location counts; coarse location granted alone leaves the prompt panel up.
        if (grantedPerms.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            mLocationPermGranted = true;
            mVgGrantLocalPermission.setVisibility(GONE);
            mRvContainer.setVisibility(VISIBLE);
            // Runs show again with the current foreground state so the list loads now that the
            // flag is set.
            show(isCardForeground());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.d(TAG, "onDetachedFromWindow");
    }
}

/*
 * Shows a pull-to-refresh news list for a location-based channel, and hides it behind a prompt
 * until fine location permission is granted. Until then the presenter is not told to show or hide
 * data. The constructor inflates the layout, builds an InfoStreamPresenterImpl with this view as
 * its callback and reads the permission state before calling setupView, so setupView relies on
 * both already being done. Scroll, pull and back events go from PullToRefreshRecyclerView through
 * RecyclerViewListenerImpl into presenter refresh calls. The presenter answers through
 * NewsCardViewCallback methods such as showRefreshView, setRefreshComplete and showEmptyView. In
 * show, mIsPullRefreshing and the presenter's data size decide whether a card that becomes visible
 * reloads or only resumes playback.
 */
package tibl.ext.lib.sdk.core.app.infostream.newscard.view;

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
import com.smart.system.commonlib.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tibl.app.sdk.news.feed.core.infostream.InfoStreamManager;
import tibl.app.sdk.news.feed.core.infostream.LocationManager;
import tibl.app.sdk.news.feed.core.infostream.PrireRaPage;
import tibl.app.sdk.news.feed.core.infostream.PrireRaStream;
import tibl.e.e.e.e.a.infostream.baiducpu.CpuNativeDataLoader;
import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import tibl.smart.libs.sdk.module.core.infostream.common.util.DeviceUtils;
import tibl.e.e.e.e.a.infostream.easypermissions.EasyPermissions;
import tibl.sdk.lib.core.ext.app.infostream.entity.MultiChannel;
import app.news.feed.sdk.lib.core.infostream.newscard.DarkModeHelper;
import tibl.e.e.e.e.a.infostream.newscard.presenter.InfoStreamPresenterImpl;
import tibl.e.e.e.e.a.infostream.newscard.presenter.NewsCardViewCallback;
import sdk.base.core.lib.module.app.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.e.e.e.e.a.infostream.widget.NewsCardPagerErrorView;
import tibl.e.e.e.e.infostream.R;

public class LocalNewsCardView extends AbsNewsCardView implements NewsCardViewCallback {

    /**
     * Built from the channel name, so log lines from several cards of this type can be told apart.
     */
    private final String TAG;

    private final InfoStreamPresenterImpl mInfoStreamPresenter;

    // 下拉刷新控件
    private PullToRefreshRecyclerView mPullToRefreshRecyclerView;

    // 返回顶部按钮
    private ReturnTopView mReturnTopView;

    // 错误丢失页面
    private NewsCardPagerErrorView mErrorPage;

    // 客户端的列表数据源
    private RecyclerViewBaseAdapter mAdapter;

    // 是否是第一次滑动，如果是第一次，上报status触发
    private boolean mIsFirstScrollChanged = false;

    // 是否是热词卡片样式
    private boolean mIsHotWordCardView = false;

    //是否允许刷新时清除数据
    private boolean mAllowClearDataWhenRefresh = true;

    /**
     * Set in showRefreshView and cleared in setRefreshComplete; show reads it so that a refresh
     * already in flight is not followed by a second load request.
     */
    private boolean mIsPullRefreshing = false;

    // 定位权限显示/隐藏
    private boolean mLocationPermGranted = false;
    private LinearLayout mVgGrantLocalPermission;
    private TextView mBtnGrantLocalPermission;
    private ViewGroup mRvContainer;
    /**
     * The grant button sends 123 when the system says a rationale should be shown and 122
     * otherwise; handlePermissionsDenied reacts only to 122.
     */
    private static final int RC_LOCATION_PERM = 122;
    private static final int RC_LOCATION_PERM_SHOULD_SHOW_RATIONALE = 123;
    /**
     * Fine and coarse location are requested together, but the granted and denied handlers look
     * only for ACCESS_FINE_LOCATION.
     */
    private static String[] LOCATION_PERMS = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest
            .permission.ACCESS_COARSE_LOCATION};
    private boolean darkMode;

    public LocalNewsCardView(Context context, @NonNull MultiChannel channel, @NonNull PrireRaPage prireRaPage, int
            smartId) {
        super(context, channel, prireRaPage);
        TAG = "NewsCardView-" + channel.getName();
        RelativeLayout.inflate(context, getLayoutResId(), this);
        mInfoStreamPresenter = new InfoStreamPresenterImpl(getContext(), channel, prireRaPage, this);
        // Read before setupView, which uses this flag to choose between the permission prompt and
        // the list container.
        mLocationPermGranted = EasyPermissions.hasPermissions(getContext(), LOCATION_PERMS);
        setupView();
        DebugLogUtil.d(TAG, "mLocationPermGranted :" + mLocationPermGranted);
    }

    /**
     * Comes from the global config response, so the config and its data must already be loaded
     * when a scroll ends; onScrollEnd starts a bottom load when fewer than this many items remain
     * below the visible ones.
     */
    private int getNeedRefreshCount() {
        return InfoStreamManager.getInstance().getConfigResponse().getData().getRemainNumberLoad();
    }

    /**
     * Acts only on code RC_LOCATION_PERM with fine location among the denied permissions, and only
     * when the context is an Activity. When the system would no longer show a rationale, the
     * permission dialog cannot be shown again, so the app settings screen is opened for the user
     * to grant it by hand.
     */
    private void handlePermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == RC_LOCATION_PERM) {
            if (perms.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                if (getContext() instanceof Activity) {
                    boolean shouldShowRationale = EasyPermissions.shouldShowRequestPermissionRationale((Activity)
                                    getContext(),
                            LOCATION_PERMS);
                    DebugLogUtil.d(TAG, "handlePermissionsDenied shouldShowRationale :" + shouldShowRationale);
                    if (!shouldShowRationale) {
                        CommonUtils.openAppSettings(getContext());
                    }
                }
            }
        }
    }

    /**
     * The request code is ignored, so a grant under either code, or the direct call from the
     * button when permission already exists, swaps the prompt for the list. Calling show with the
     * current foreground state then lets the presenter load right away.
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
     * A first visible position above 0 means the user has scrolled past the first item: at
     * position 3 the button appears with its animation, and at 0 it animates away.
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

    @Deprecated
    @Override
    public void create() {
        DebugLogUtil.d(TAG, "create channel=" + getMultiChannel());
        mInfoStreamPresenter.onCardResume();
    }

    @Override
    public void destroy() {
        DebugLogUtil.d(TAG, "destroy");
        // Stays 0 when the list view is missing, so the exit is reported as if at the top.
        int position = 0;
        if (mPullToRefreshRecyclerView != null) {
            position = mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
        }
        // The exit position is handed over before card images are released.
        mInfoStreamPresenter.onCardExit(position);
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
        // Skipped without permission, matching show, which never asked the presenter to show data
        // in that state.
        if (mLocationPermGranted) {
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
    public boolean onBackPressed(boolean realExit) {
        DebugLogUtil.d(TAG, "onBackPressed realExit：" + realExit);
        // 热词卡片，后退不触发刷新
        if (!realExit && !getMultiChannel().isHotWordChannel()) {
            mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("back_refresh");
        }
        return false;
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
        DebugLogUtil.d(TAG, "onRequestPermissionsResult requestCode:" + requestCode + ", permissions:" +
                permissions + ", grantResults:" + grantResults);
        // permissions and grantResults are read as parallel arrays by index. The granted handler
        // runs first; a grant of coarse location alone changes nothing on screen, while a denial
        // of fine location may still open settings.
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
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

    @Deprecated
    @Override
    public void pause() {
        DebugLogUtil.d(TAG, "pause");
    }

    @Override
    public void releaseCard() {
        DebugLogUtil.d(TAG, "releaseCard source");
    }

    @Deprecated
    @Override
    public void resume() {
        DebugLogUtil.d(TAG, "resume");
    }

    @Override
    public void scrollToPosition(int position) {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        mPullToRefreshRecyclerView.scrollToPosition(position);
        // The 50 ms delay gives the list time to lay out after the jump before the first visible
        // position is read for the return-top button.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showReturnTopIfNeed();
            }
        }, 50);

    }

    @Override
    public void scrollToTopAndShowRefreshView(Object obj) {
        mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView(obj);
        // After the jump the first visible position becomes 0, so the return-top button is hidden
        // at the same time.
        mReturnTopView.disappearAnima();
    }

    @Override
    public void setAdapter(RecyclerViewBaseAdapter adapter) {
        // Stored even when the list view is missing, because onScrollEnd reads the item count from
        // this field.
        mAdapter = adapter;
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        mPullToRefreshRecyclerView.setAdapter(adapter);
    }

    public void setAllowClearDataWhenRefresh(boolean allowClearDataWhenRefresh) {
        this.mAllowClearDataWhenRefresh = allowClearDataWhenRefresh;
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
        // The error text view is looked up by id on each call so that its loading-failure color
        // follows the new mode.
        TextView errorTextView = (TextView) findViewById(R.id.info_stream_empty_view_text);
        DarkModeHelper.setLoadingFailTextColor(getContext(), errorTextView, darkMode);
    }

    public void setHotWordCardView(boolean hotWordCard) {
        mIsHotWordCardView = hotWordCard;
        // At construction this flag is still false, so the rounding in setupView does not apply
        // then; this setter applies the 30 corner radius once the flag is set.
        if (mIsHotWordCardView) {
            tibl.e.e.e.e.a.infostream.common.util.CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView,
                    30);
        }
    }

    public void setIgnoreJumpOtherPage(boolean ignoreJumpOtherPage) {
        mInfoStreamPresenter.setIgnoreJumpOtherPage(ignoreJumpOtherPage);
    }

    public void setNoTitle(boolean noTitle) {
    }

    @Override
    public void setRefreshComplete(String content) {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        DebugLogUtil.d(TAG, "下拉刷新结束");
        // Cleared before the header is hidden, so a later show with an empty list goes back to
        // onReadyToShow instead of waiting on this refresh.
        mIsPullRefreshing = false;
        // 刷新完成
        mPullToRefreshRecyclerView.setHintText(content);
        mPullToRefreshRecyclerView.setRefreshComplete();
    }

    public void setSideMargin(int margin) {
    }

    public void setSupportCache(boolean supportCache) {
        mInfoStreamPresenter.setSupportCache(supportCache);
    }

    protected void setupView() {
        mRvContainer = (ViewGroup) findViewById(R.id.news_card_list_container);
        mReturnTopView = (ReturnTopView) findViewById(R.id.card_return_top_view);
        mPullToRefreshRecyclerView = (PullToRefreshRecyclerView) findViewById(R.id.pull_refresh_recycler_view);
        // Header style 2 selects the animated header, and any other value gets the default header.
        if (PrireRaStream.getInstance().getRefreshHeaderStyle() == 2) {
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshAnimHeader(getContext()));
        } else {
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshDefaultHeader(getContext()));
        }
        mVgGrantLocalPermission = (LinearLayout) findViewById(R.id.vgGrantLocalPermission);
        mBtnGrantLocalPermission = (TextView) findViewById(R.id.btnGrantLocalPermission);

        // Divider style 1 uses a decoration built with 5 dp converted to pixels; other styles use
        // the decoration's default.
        if (mPrireRaPage.getPrireRaWidgetParams().getDividerStyle() == 1) {
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext(), DeviceUtils.dp2px
                    (getContext(), 5)));
        } else {
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext()));
        }
        mPullToRefreshRecyclerView.setRecyclerViewListener(new RecyclerViewListenerImpl());

        // Hot word channels cannot be pulled to refresh, matching onBackPressed, which also skips
        // the refresh for them.
        mPullToRefreshRecyclerView.setPullToRefreshEnable(!getMultiChannel().isHotWordChannel());
        mErrorPage = (NewsCardPagerErrorView) findViewById(R.id.errorPage);
        mReturnTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击回到顶部
                mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("click_btn_refresh");
                mReturnTopView.disappearAnima();
            }
        });

        if (mIsHotWordCardView) {
            // 添加圆角
            tibl.e.e.e.e.a.infostream.common.util.CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView,
                    30);
        }
        // The choice rests on the permission state read in the constructor;
        // handlePermissionsGranted later flips it to the list.
        if (!mLocationPermGranted) {
            mVgGrantLocalPermission.setVisibility(VISIBLE);
            mRvContainer.setVisibility(GONE);
        } else {
            mVgGrantLocalPermission.setVisibility(GONE);
            mRvContainer.setVisibility(VISIBLE);
        }
        int mainColor = 0xFFDBDBDB;
        ViewUtils.setGradientDrawable(mBtnGrantLocalPermission, 1000, ViewUtils.dp2px
                (getContext(), 1), mainColor);
        mBtnGrantLocalPermission.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // If permission already exists, for example after it was granted in settings, the
                // dialog is skipped and the granted path runs with the full permission list.
                // Otherwise the request code records whether a rationale applied.
                if (getContext() instanceof Activity) {
                    Activity act = (Activity) getContext();
                    if (EasyPermissions.hasPermissions(act, LOCATION_PERMS)) {
                        handlePermissionsGranted(RC_LOCATION_PERM, Arrays.asList(LOCATION_PERMS));
                    } else {
                        boolean shouldShowRationale = EasyPermissions.shouldShowRequestPermissionRationale(act,
                                LOCATION_PERMS);
                        DebugLogUtil.d(TAG, "click shouldShowRationale :" + shouldShowRationale);
                        int reqCode = shouldShowRationale ? RC_LOCATION_PERM_SHOULD_SHOW_RATIONALE : RC_LOCATION_PERM;
                        ActivityCompat.requestPermissions(act, LOCATION_PERMS, reqCode);
                    }
                }
            }
        });
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String msg = "“本地”需要您同意授权位置信息，等您授权后，该频道可提供本地的有趣内容与资讯";
        builder.append(msg);
        TextView tvMsg = (TextView) findViewById(R.id.tvPermissionMsg);
        // The span covers character offsets 11 to 14 of msg (the end index 15 is exclusive), so
        // changing the message text shifts which characters turn red; with
        // SPAN_INCLUSIVE_INCLUSIVE, text inserted at either edge also takes the color.
        builder.setSpan(new ForegroundColorSpan(Color.RED), 11, 15, Spannable.SPAN_INCLUSIVE_INCLUSIVE);//颜色
        tvMsg.setText(builder);
    }

    private void checkCity() {
    }

    @Override
    public void show(boolean show) {
        // Both states are captured before super.show changes them, so the branch below compares
        // the old state with the new request.
        boolean lastForeground = isCardForeground();
        boolean lastResume = isCardResume();
        DebugLogUtil.d(TAG, "show mIsResume(last)=" + lastResume + ", mIsForeground(last)="
                + lastForeground + ", mIsForeground(cur)=" + show + ", mIsPullRefreshing:" + mIsPullRefreshing);
        super.show(show);
        if (mLocationPermGranted) {
            // A card that was already resumed and has data or a refresh running is not reloaded.
            // For example, a resumed card with 20 items that comes to the foreground only calls
            // autoPlayIfNeed, while a card with 0 items and no refresh calls onReadyToShow(true)
            // to load.
            if (lastResume && (mIsPullRefreshing || mInfoStreamPresenter.calculateDataSize() != 0)) {
                if (!lastForeground && show) {
                    mInfoStreamPresenter.autoPlayIfNeed();
                }
            } else {
                mInfoStreamPresenter.onReadyToShow(show);
            }
            // Reset so that the first scroll end after this show is reported to statistics again.
            mIsFirstScrollChanged = false;
        }
        // The city check runs on every show, whether or not permission has been granted.
        if (show) {
            //判断是否切城市了
            LocationManager.getInstance().checkUpdateCity();
        }
    }

    @Override
    public void showEmptyView(boolean flag) {
        // 显示空页面，点击后显示加载中..
        if (flag) {
            // The listener passed here hides the error page and starts a refresh, so tapping the
            // error page retries the load.
            mErrorPage.showLoadErrorPage(mLoadErrClickListener);
        } else {
            mErrorPage.setGone();
        }
    }

    @Override
    public void showRefreshView(Object obj) {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        // 显示下拉刷新
        DebugLogUtil.d(TAG, "下拉刷新开始");
        mIsPullRefreshing = true;
        mPullToRefreshRecyclerView.showRefreshView(obj);
    }

    @Override
    @Deprecated
    public void stop() {
        DebugLogUtil.d(TAG, "stop");
        mInfoStreamPresenter.onCardStop();
    }

    /**
     * Runs showEmptyView(false) before showRefreshView, so the error page is gone before the
     * refresh header appears; the tag is null, which pullFromTop treats as a plain top refresh.
     */
    private View.OnClickListener mLoadErrClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showEmptyView(false);
            showRefreshView(null);
        }
    };

    /**
     * Turns list events into presenter calls: scroll ends drive the return-top button, bottom
     * loading and a one-time scroll statistic, and pulls are mapped by their tag.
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
            // The sum is the index just past the last visible item. For example, with first
            // visible 10, 5 visible items and 40 in total, currentCount is 15 and count is 25; a
            // threshold of 30 then triggers a bottom load because 25 < 30.
            int currentCount = mPullToRefreshRecyclerView.getItemViewCount() + mPullToRefreshRecyclerView
                    .getFirstVisibleItemPosition();
            int totalCount = mAdapter.getItemCount();
            int count = totalCount - currentCount;
            int needRefreshCount = getNeedRefreshCount();
            // The scroll end is reported to the presenter before the threshold check, whether or
            // not a bottom load follows.
            mInfoStreamPresenter.onCardScrollEnd(currentCount);
            DebugLogUtil.d(TAG, "onScrollEnd current Count:" + currentCount + " total Count:" + totalCount +
                    " needRefreshCount:" + needRefreshCount);
            // count is the number of items below the last visible one; once it drops under the
            // configured threshold a bottom load starts.
            if (count < needRefreshCount) {
                mInfoStreamPresenter.onCardBottomRefresh();
            }
            if (!mIsFirstScrollChanged) { // 只上报第一次
                InfoStreamStatisticsPolicy.infosPageScrollStatistics(getContext(), "1.34.18",
                        getPositionId(), getChannel().getId());
                mIsFirstScrollChanged = true;
            }
        }

        /**
         * 下拉刷新
         */
        @Override
        public void pullFromTop(Object obj) {
            DebugLogUtil.d(TAG, "pullFromTop tag:" + obj);
            // "enter_refresh" follows mAllowClearDataWhenRefresh; the click and back tags always
            // keep data; any other String does nothing. Non-String tags, including null, refresh
            // as "top_refresh" without clearing data.
            if (obj instanceof String) {
                if (obj.equals("enter_refresh")) {
                    mInfoStreamPresenter.onCardTopRefresh(mAllowClearDataWhenRefresh, (String) obj);
                } else if (obj.equals("click_refresh") || obj.equals("click_btn_refresh")
                        || obj.equals("back_refresh")) {
                    mInfoStreamPresenter.onCardTopRefresh(false, (String) obj);
                }
            } else {
                mInfoStreamPresenter.onCardTopRefresh(false, "top_refresh");
            }

        }

    }
}

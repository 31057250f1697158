/*
 * Shows a location-gated local news feed as a pull-to-refresh list and drives it through an
 * InfoStreamPresenterImpl that calls back into this view. The constructor inflates the layout,
 * builds the presenter with this view as its callback, and reads the current location permission
 * state. setupView then shows either the grant prompt or the list container. The grant button
 * requests permissions, and the results routed into onRequestPermissionsResult swap the prompt for
 * the list and replay show(). show() and hide() forward to the presenter only once permission is
 * held, and scroll-end events trigger bottom loading and the return-to-top button.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.newscard.view;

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
import com.smart.system.commonlib.ViewUtils;

import com.smart.system.infostream2.InfoStreamManager;
import com.smart.system.infostream2.LocationManager;
import com.smart.system.infostream2.PrireRaPage;
import com.smart.system.infostream2.PrireRaStream;
import gg.gg.gg.lflw.gg.a.infostream.baiducpu.CpuNativeDataLoader;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.DeviceUtils;
import gg.gg.gg.lflw.gg.a.infostream.easypermissions.EasyPermissions;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.MultiChannel;
import gg.gg.gg.lflw.gg.a.infostream.newscard.DarkModeHelper;
import gg.gg.gg.lflw.gg.a.infostream.newscard.presenter.InfoStreamPresenterImpl;
import gg.gg.gg.lflw.gg.a.infostream.newscard.presenter.NewsCardViewCallback;
import gg.gg.gg.lflw.gg.a.infostream.stats.InfoStreamStatisticsPolicy;
import gg.gg.gg.lflw.gg.a.infostream.widget.NewsCardPagerErrorView;
import gg.gg.gg.lflw.gg.infostream.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LocalNewsCardView extends AbsNewsCardView implements NewsCardViewCallback {

    /**
     * Per-channel log tag; it is final but assigned in the constructor, once the channel name is
     * known.
     */
    private final String TAG ;
    /**
     * Request code whose denial is handled in handlePermissionsDenied; results with the other code
     * are split and granted ones are applied, but denials get no handling.
     */
    private static final int RC_LOCATION_PERM = 122;
    private static final int RC_LOCATION_PERM_SHOULD_SHOW_RATIONALE = 123;
    private static String[] LOCATION_PERMS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Still false while setupView runs from the constructor, so its corner-radius branch there
     * never fires; setHotWordCardView applies the radius afterwards.
     */
    private boolean mIsHotWordCardView = false;
    private ViewGroup mRvContainer;
    private ReturnTopView mReturnTopView;
    private PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    private RecyclerViewBaseAdapter mAdapter;
    private NewsCardPagerErrorView mErrorPage;
    private boolean mIsFirstScrollChanged = false;
    /**
     * Passed to the presenter only for "enter_refresh" pulls; every other refresh tag passes
     * false.
     */
    private boolean mAllowClearDataWhenRefresh = true;
    private final InfoStreamPresenterImpl mInfoStreamPresenter;
    /**
     * Gates every presenter call in show() and hide(); it only turns true in
     * handlePermissionsGranted or from the constructor check.
     */
    private boolean mLocationPermGranted = false;
    /**
     * Set in showRefreshView and cleared in setRefreshComplete, so show() can treat an in-flight
     * refresh like existing data.
     */
    private boolean mIsPullRefreshing = false;
    private boolean darkMode;
    private LinearLayout mVgGrantLocalPermission;
    private TextView mBtnGrantLocalPermission;


    /**
     * layoutResID is not used; the inflated layout comes from getLayoutResId(), which subclasses
     * may override. The presenter must exist before setupView because setupView's listeners call
     * into it.
     */
    public LocalNewsCardView(Context context, @NonNull MultiChannel multiChannel
            , @NonNull PrireRaPage prireRaPage, int layoutResID) {
        super(context, multiChannel, prireRaPage);
        TAG = "NewsCardView-" + multiChannel.getName();
        inflate(context, getLayoutResId(), this);
        mInfoStreamPresenter = new InfoStreamPresenterImpl(getContext(), multiChannel, prireRaPage, this);

        mLocationPermGranted = EasyPermissions.hasPermissions(getContext(), LOCATION_PERMS);
        setupView();

        DebugLogUtil.d(TAG, "mLocationPermGranted :" + mLocationPermGranted);
    }

    protected int getLayoutResId() {
        return R.layout.smart_info_news_card_local;
    }

    public void setCpuNativeDataLoader(CpuNativeDataLoader cpuNativeDataLoader) {
        mInfoStreamPresenter.setCpuNativeDataLoader(cpuNativeDataLoader);
    }


    @Override
    public boolean onBackPressed(boolean realExit) {
        DebugLogUtil.d(TAG, "onBackPressed realExit：" + realExit);
        // A real exit or a hot-word channel skips the refresh. Otherwise the list scrolls to the
        // top and refreshes with the "back_refresh" tag, which pullFromTop maps to a non-clearing
        // refresh. Returning false always leaves back handling to the caller.
        if (!realExit && !getMultiChannel().isHotWordChannel()) {
            mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("back_refresh");
        }

        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        DebugLogUtil.d(TAG, "onRequestPermissionsResult requestCode:" + requestCode + ", permissions:" + permissions + ", grantResults:" + grantResults);
        // Splits results by index, so permissions and grantResults are assumed to be the same
        // length. Granted ones are handled before denied ones, which means a mixed result can
        // reveal the list and still open settings.
        List<String> grantedPerms = new ArrayList<>();
        List<String> deniedPerms = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                grantedPerms.add(permission);
            } else {
                deniedPerms.add(permission);
            }
        }
        handlePermissionsGranted(requestCode, grantedPerms);
        handlePermissionsDenied(requestCode, deniedPerms);
    }

    private void handlePermissionsDenied(int requestCode, @NonNull List<String> deniedPerms) {
        switch (requestCode) {
            case RC_LOCATION_PERM: {
                // Only a fine-location denial matters here. When the system will no longer show a
                // rationale (the user has blocked the prompt), the app details settings screen
                // opens instead, since a new request would not show a dialog.
                if (deniedPerms.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    if (getContext() instanceof Activity) {
                        boolean shouldShowRationale = EasyPermissions.shouldShowRequestPermissionRationale((Activity) getContext(), LOCATION_PERMS);
                        DebugLogUtil.d(TAG, "handlePermissionsDenied shouldShowRationale :" + shouldShowRationale);
                        if (!shouldShowRationale) {
                            CommonUtils.goAppDetailSettings(getContext());
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * requestCode is not checked, so a fine-location grant under either request code reveals the
     * list. It then replays show() with the current foreground state so the presenter loads as if
     * the card had just been shown.
     */
    private void handlePermissionsGranted(int requestCode, @NonNull List<String> grantedPerms) {
        DebugLogUtil.d(TAG, "handlePermissionsGranted " + grantedPerms  + ", requestCode:" + requestCode);
        if (grantedPerms.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            mLocationPermGranted = true;
            mVgGrantLocalPermission.setVisibility(GONE);
            mRvContainer.setVisibility(VISIBLE);
            show(isCardForeground());
        }
    }

    public void setSupportCache(boolean supportCache) {
        mInfoStreamPresenter.setSupportCache(supportCache);
    }

    public void setAllowClearDataWhenRefresh(boolean allowClearDataWhenRefresh) {
        mAllowClearDataWhenRefresh = allowClearDataWhenRefresh;
    }

    /**
     * Hides the error page and starts a pull refresh. With a null tag, pullFromTop falls through
     * to a non-clearing "top_refresh".
     */
    private OnClickListener mLoadErrClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            showEmptyView(false);
            showRefreshView(null);
        }
    };

    protected void setupView() {
        mRvContainer = (ViewGroup) findViewById(R.id.news_card_list_container);
        mReturnTopView = (ReturnTopView) findViewById(R.id.card_return_top_view);
        mPullToRefreshRecyclerView = (PullToRefreshRecyclerView) findViewById(R.id.pull_refresh_recycler_view);
        // Header style 2 selects the animated refresh header; any other value selects the default
        // one.
        if (PrireRaStream.getInstance().getRefreshHeaderStyle() == 2) {
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshAnimHeader(getContext()));
        } else {
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshDefaultHeader(getContext()));
        }
        mVgGrantLocalPermission = findViewById(R.id.vgGrantLocalPermission);
        mBtnGrantLocalPermission = findViewById(R.id.btnGrantLocalPermission);

        int dividerStyle = mPrireRaPage.getPrireRaWidgetParams().getDividerStyle();
        // Divider style 1 adds a 5 dp spacing decoration; every other style uses the decoration's
        // default constructor.
        if (dividerStyle == 1) {
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext(), DeviceUtils.dp2px(getContext(), 5)));
        } else {
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext()));
        }
        mPullToRefreshRecyclerView.setRecyclerViewListener(new RecyclerViewListenerImpl());

        // Hot-word channels cannot be pulled to refresh, matching the back-press check that also
        // skips them.
        mPullToRefreshRecyclerView.setPullToRefreshEnable(!getMultiChannel().isHotWordChannel());
        mErrorPage = (NewsCardPagerErrorView) findViewById(R.id.errorPage);
        mReturnTopView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("click_btn_refresh");
                mReturnTopView.disappearAnima();
            }
        });
        if(mIsHotWordCardView) {
            gg.gg.gg.lflw.gg.a.infostream.common.util.CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
        }

        // Exactly one of the prompt and the list is visible; handlePermissionsGranted flips this
        // pair later.
        if (!mLocationPermGranted) {
            mVgGrantLocalPermission.setVisibility(VISIBLE);
            mRvContainer.setVisibility(GONE);
        } else {
            mVgGrantLocalPermission.setVisibility(GONE);
            mRvContainer.setVisibility(VISIBLE);
        }

        ViewUtils.setGradientDrawable(mBtnGrantLocalPermission
                , 1000
                , ViewUtils.dp2px(getContext(), 1)
                , 0xffdbdbdb);

        mBtnGrantLocalPermission.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens unless the context is an Activity, because requestPermissions
                // needs one. If permission is already held, for example granted in settings, the
                // grant path runs directly without a request.
                if (getContext() instanceof Activity) {
                    Activity activity = (Activity) getContext();
                    if (EasyPermissions.hasPermissions(activity, LOCATION_PERMS)) {
                        handlePermissionsGranted(RC_LOCATION_PERM, Arrays.asList(LOCATION_PERMS));
                        return;
                    }
                    boolean shouldShowRationale = EasyPermissions.shouldShowRequestPermissionRationale(activity, LOCATION_PERMS);
                    DebugLogUtil.d(TAG, "click shouldShowRationale :" + shouldShowRationale);
                    // The two codes differ only in what handlePermissionsDenied does afterwards: a
                    // denial under RC_LOCATION_PERM_SHOULD_SHOW_RATIONALE never redirects to
                    // settings.
                    if (shouldShowRationale) {
                        ActivityCompat.requestPermissions(activity, LOCATION_PERMS, RC_LOCATION_PERM_SHOULD_SHOW_RATIONALE);
                    } else {
                        ActivityCompat.requestPermissions(activity, LOCATION_PERMS, RC_LOCATION_PERM);
                    }
                }
            }
        });

        String showText = "“本地”需要您同意授权位置信息，等您授权后，该频道可提供本地的有趣内容与资讯";
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(showText);
        TextView tvPermissionMsg = findViewById(R.id.tvPermissionMsg);
        // Colors characters at indices 11 to 14 of the message red. The end index 15 is exclusive,
        // so editing showText means these offsets must be rechecked.
        ssb.setSpan(new ForegroundColorSpan(Color.RED), 11, 15, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvPermissionMsg.setText(ssb);
    }

    public void setHotWordCardView(boolean hotWordCardView) {
        mIsHotWordCardView = hotWordCardView;
        if(mIsHotWordCardView) {
            gg.gg.gg.lflw.gg.a.infostream.common.util.CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
        }
    }

    @Override
    @Deprecated
    public void create() {
        DebugLogUtil.d(TAG, "create channel=" + getMultiChannel());
        // Marked deprecated, but it still tells the presenter the card resumed.
        mInfoStreamPresenter.onCardResume();
    }

    @Override
    public void onCardCreateNoLoad() {
        DebugLogUtil.d(TAG, "onCardCreateNoLoad channel=" + getMultiChannel());
        mInfoStreamPresenter.onCardCreate();
    }

    @Override
    public void show(boolean status) {
        // Previous states are captured before super.show updates them, so transitions can be
        // detected.
        final boolean lastForeground = isCardForeground();
        final boolean lastResume = isCardResume();
        DebugLogUtil.d(TAG, "show mIsResume(last)=" + lastResume
                + ", mIsForeground(last)=" + lastForeground
                + ", mIsForeground(cur)=" + status + ", mIsPullRefreshing:" + mIsPullRefreshing);
        super.show(status);

        if (mLocationPermGranted) {
            // If the card was already resumed and has data or a refresh running, reloading is
            // skipped. It only autoplays on a background-to-foreground switch, for example
            // lastResume true, 20 items, lastForeground false and status true. Otherwise the
            // presenter is told the card is ready to show.
            if (lastResume && (mIsPullRefreshing || mInfoStreamPresenter.calculateDataSize() != 0)) {
                if (!lastForeground && status) {
                    mInfoStreamPresenter.autoPlayIfNeed();
                }
            } else {
                mInfoStreamPresenter.onReadyToShow(status);
            }
            // Resets the flag so the next scroll end reports the scroll statistic again for this
            // showing.
            mIsFirstScrollChanged = false;
        }
        // The city check runs on every foreground show, even without location permission.
        if (status) {
            checkCity();
        }
    }

    private void checkCity() {
        LocationManager.getInstance().checkUpdateCity();
    }

    public void setIgnoreJumpOtherPage(boolean ignoreJumpOtherPage) {
        mInfoStreamPresenter.setIgnoreJumpOtherPage(ignoreJumpOtherPage);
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
    public void destroy() {
        DebugLogUtil.d(TAG, "destroy");
        // Reports the first visible position, or 0 when the list was never found, so the presenter
        // can record where the user left. Card images are released after that.
        int currentLastIndex = 0;
        if (mPullToRefreshRecyclerView != null) {
            currentLastIndex = mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
        }
        mInfoStreamPresenter.onCardExit(currentLastIndex);
        mInfoStreamPresenter.releaseCardImage();
    }

    @Override
    public void setAdapter(RecyclerViewBaseAdapter adapter) {
        mAdapter = adapter;
        // The adapter is stored before the null check, so onScrollEnd can read its item count even
        // if the list view is missing.
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        mPullToRefreshRecyclerView.setAdapter(adapter);
    }

    @Override
    public void scrollToPosition(int pos) {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        mPullToRefreshRecyclerView.scrollToPosition(pos);
        //滚动后延迟判断是否需要显示返回顶部按钮
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showReturnTopIfNeed();
            }
        }, 50);
    }

    @Override
    public void showRefreshView(Object arg) {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        DebugLogUtil.d(TAG, "下拉刷新开始");
        // Marks the refresh before the list starts it, so a show() that happens during the refresh
        // skips onReadyToShow.
        mIsPullRefreshing = true;
        mPullToRefreshRecyclerView.showRefreshView(arg);
    }

    @Override
    public void scrollToTopAndShowRefreshView(Object arg) {
        mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView(arg);
        mReturnTopView.disappearAnima();
    }

    @Override
    public void showEmptyView(boolean isEmpty) {
        // An empty result shows the error page, whose retry listener hides it again and restarts a
        // refresh.
        if (isEmpty) {
            mErrorPage.showLoadErrorPage(mLoadErrClickListener);
        } else {
            mErrorPage.setGone();
        }
    }

    @Override
    public void setRefreshComplete(String hintText) {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        DebugLogUtil.d(TAG, "下拉刷新结束");
        // Cleared before the hint is set and the header closes, so later show() calls fall back to
        // the data-size check.
        mIsPullRefreshing = false;
        mPullToRefreshRecyclerView.setHintText(hintText);
        mPullToRefreshRecyclerView.setRefreshComplete();
    }

    class RecyclerViewListenerImpl implements PullToRefreshRecyclerView.RecyclerViewListener {

        @Override
        public void pullFromTop(Object arg) {
            DebugLogUtil.d(TAG, "pullFromTop tag:" + arg);
            // "enter_refresh" honours mAllowClearDataWhenRefresh. The click, button and back tags
            // refresh without clearing. Any other string does nothing, and a non-string or null
            // tag refreshes as "top_refresh".
            if (arg instanceof String) {
                if (arg.equals("enter_refresh")) {
                    mInfoStreamPresenter.onCardTopRefresh(mAllowClearDataWhenRefresh, (String) arg);
                } else if (arg.equals("click_refresh") || arg.equals("click_btn_refresh") || arg.equals("back_refresh")) {
                    mInfoStreamPresenter.onCardTopRefresh(false, (String) arg);
                }
            } else {
                mInfoStreamPresenter.onCardTopRefresh(false, "top_refresh");
            }
        }

        @Override
        public void onScrollBegin() {

        }

        @Override
        public void onScrollEnd() {
            if (mPullToRefreshRecyclerView == null) {
                return;
            }
            showReturnTopIfNeed();
            // Last reached index plus one. For example, 6 visible views with the first at position
            // 10 gives 16; with 20 items 4 remain, and a configured threshold of 5 triggers bottom
            // loading.
            int currentCount = mPullToRefreshRecyclerView.getItemViewCount() + mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
            int totalCount = mAdapter.getItemCount();
            int remainCount = totalCount - currentCount;
            int needRefreshCount = getNeedRefreshCount();
            mInfoStreamPresenter.onCardScrollEnd(currentCount);
            DebugLogUtil.d(TAG, "onScrollEnd current Count:" + currentCount
                    + " total Count:" + totalCount + " needRefreshCount:" + needRefreshCount);
            if (remainCount < needRefreshCount) {
                mInfoStreamPresenter.onCardBottomRefresh();
            }
            // The scroll statistic is sent only on the first scroll end after each show().
            if (!mIsFirstScrollChanged) {
                InfoStreamStatisticsPolicy.infosPageScrollStatistics(getContext(), "1.34.18",
                        getPositionId(), getChannel().getId());
                mIsFirstScrollChanged = true;
            }
        }
    }

    private int getNeedRefreshCount() {
        // Depends on the manager's config response and its data already being loaded when
        // scrolling ends.
        return InfoStreamManager.getInstance().getConfigResponse().getData().getRemainNumberLoad();
    }

    private void showReturnTopIfNeed() {
        if (mPullToRefreshRecyclerView == null || mReturnTopView == null) {
            return;
        }
        DebugLogUtil.d(TAG, "showReturnTopIfNeed:" + mPullToRefreshRecyclerView.getFirstVisibleItemPosition());
        // The button appears as soon as the first item has scrolled off the top and hides again
        // only at position 0.
        if (mPullToRefreshRecyclerView.getFirstVisibleItemPosition() > 0) {
            mReturnTopView.setVisibility(VISIBLE);
            mReturnTopView.appearAnima();
        } else {
            mReturnTopView.disappearAnima();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.d(TAG, "onDetachedFromWindow");

    }

    public void setNoTitle(boolean isNoTitle) {

    }

    public void setSideMargin(int sideMargin) {

    }

    /**
     * Forwarded as-is; the view itself keeps no container type.
     */
    public void setContainerType(int containerType) {
        mInfoStreamPresenter.setContainerType(containerType);
    }

    public MultiChannel getChannel() {
        return getMultiChannel();
    }

    @Override
    public void releaseCard() {
        DebugLogUtil.d(TAG, "releaseCard source");
    }

    @Override
    public void setDarkMode(boolean isDarkMode) {
        this.darkMode = isDarkMode;
        // The empty-view text's color is set through DarkModeHelper, since it is not part of the
        // list or presenter.
        mPullToRefreshRecyclerView.setDarkMode(darkMode);
        mInfoStreamPresenter.setDarkMode(darkMode);
        TextView emptyViewText = (TextView) findViewById(R.id.info_stream_empty_view_text);
        DarkModeHelper.setLoadingFailTextColor(getContext(), emptyViewText, isDarkMode);
    }

    @Override
    public boolean isResume() {
        // Both state getters return the base class's card state, which the presenter reads through
        // the callback interface.
        return isCardResume();
    }

    @Override
    public boolean isForeground() {
        return isCardForeground();
    }

}

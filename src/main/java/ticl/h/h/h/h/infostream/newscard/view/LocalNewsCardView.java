/*
 * A feed card for a local-news channel that keeps its list behind the location permission. Until
 * fine location is granted it shows a prompt panel; the prompt's button either requests the
 * permissions or, when already granted, switches straight to the list. Results come back through
 * onRequestPermissionsResult, which can open app settings after a refusal. Once granted, show and
 * hide pass visibility changes to InfoStreamPresenterImpl, which loads the data. The presenter
 * calls back into this view to start or finish pull-to-refresh and to show the error page. List
 * scroll events feed bottom loading, the return-to-top button and a one-time scroll statistic.
 */
package ticl.h.h.h.h.infostream.newscard.view;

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

import ticl.h.h.h.h.infostream.InfoStreamManager;
import ticl.h.h.h.h.infostream.LocationManager;
import ticl.sdk.lib.base.feed.infostream.R;
import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.h.h.h.h.infostream.PrireRaStream;
import ticl.h.h.h.h.infostream.baiducpu.CpuNativeDataLoader;
import ticl.sdk.lib.base.feed.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.common.util.DeviceUtils;
import ticl.h.h.h.h.infostream.easypermissions.EasyPermissions;
import ticl.h.h.h.h.infostream.entity.MultiChannel;
import ticl.h.h.h.h.infostream.newscard.DarkModeHelper;
import ticl.h.h.h.h.infostream.newscard.presenter.InfoStreamPresenterImpl;
import ticl.h.h.h.h.infostream.newscard.presenter.NewsCardViewCallback;
import ticl.h.h.h.h.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.sdk.lib.base.feed.infostream.widget.NewsCardPagerErrorView;

/**
 * 本地新闻
 */
public class LocalNewsCardView extends AbsNewsCardView implements NewsCardViewCallback {

    /**
     * Only a result with this code can lead to opening app settings in handlePermissionsDenied.
     */
    private static final int RC_LOCATION_PERM = 122;
    /**
     * Used when the system would show a rationale before asking; handlePermissionsDenied ignores
     * results with this code.
     */
    private static final int RC_LOCATION_PERM_SHOULD_SHOW_RATIONALE = 123;
    /**
     * Always requested and checked as a pair, but only ACCESS_FINE_LOCATION decides the granted
     * and denied handling.
     */
    private static String[] LOCATION_PERMS = {
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    };


    private final String TAG;
    private RecyclerViewBaseAdapter mAdapter;
    /**
     * Cleared on each show while permission is granted, so the scroll statistic in onScrollEnd is
     * sent at most once per show.
     */
    private boolean mIsFirstScrollChanged = false;
    private PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    private NewsCardPagerErrorView mErrorPage;
    private ReturnTopView mReturnTopView;
    private final InfoStreamPresenterImpl mInfoStreamPresenter;
    private boolean mIsHotWordCardView = false;
    /**
     * 调用{InfoStreamPresenter.onCardTopRefresh}时是否允许清空原有数据
     */
    private boolean mAllowClearDataWhenRefresh = true;
    /**
     * 主题模式切换
     */
    private boolean darkMode;

    /**
     * Read from the current grant in the constructor and only ever set to true afterwards; show
     * and hide skip the presenter while it is false.
     */
    private boolean mLocationPermGranted = false;
    private ViewGroup mRvContainer;
    private LinearLayout mVgGrantLocalPermission;
    private TextView mBtnGrantLocalPermission;
    /**
     * True between showRefreshView and setRefreshComplete; show treats a refresh in progress like
     * existing data and skips reloading.
     */
    private boolean mIsPullRefreshing = false;

    /**
     * Threshold of unseen items below which onScrollEnd asks for more; it comes from the loaded
     * config, with no fallback if that config is absent.
     */
    private int getNeedRefreshCount() {
        return InfoStreamManager.getInstance().getConfigResponse().getData().getRemainNumberLoad();
    }

    public LocalNewsCardView(Context context, @NonNull MultiChannel channel, @NonNull PrireRaPage
        prireRaPage, int position) {
        super(context, channel, prireRaPage);
        TAG = "NewsCardView-" + channel.getName();
        // Inflation must come before setupView, whose findViewById calls need the inflated views.
        inflate(context, getLayoutResId(), this);
        mInfoStreamPresenter = new InfoStreamPresenterImpl(getContext(), channel, prireRaPage, this);
        // Must be read before setupView, which uses it to choose whether the prompt or the list is
        // visible.
        mLocationPermGranted = EasyPermissions.hasPermissions(getContext(), LOCATION_PERMS);
        setupView();
        DebugLogUtil.d(TAG, "mLocationPermGranted :" + mLocationPermGranted);
    }

    private void handlePermissionsDenied(int requestCode, @NonNull List<String> deniedPermissions) {
        // Acts only on the plain request code and only when fine location was refused. If the
        // system would no longer show a rationale, the user is sent to app settings, since asking
        // again would show no dialog.
        if (requestCode == RC_LOCATION_PERM && deniedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            Context context = getContext();
            if (context instanceof Activity) {
                boolean shouldShowRationale = EasyPermissions.shouldShowRequestPermissionRationale((Activity) context,
                    LOCATION_PERMS);
                DebugLogUtil.d(TAG, "handlePermissionsDenied shouldShowRationale :" + shouldShowRationale);
                if (!shouldShowRationale) {
                    CommonUtils2.openAppSettings(getContext());
                }
            }
        }
    }

    private void handlePermissionsGranted(int requestCode, @NonNull List<String> grantedPermissions) {
        DebugLogUtil.d(TAG, "handlePermissionsGranted " + grantedPermissions + ", requestCode:" + requestCode);
        // The request code is not checked. A fine-location grant hides the prompt, reveals the
        // list and calls show with the current foreground state, so the first load starts without
        // waiting for the next visibility change.
        if (grantedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            mLocationPermGranted = true;
            mVgGrantLocalPermission.setVisibility(GONE);
            mRvContainer.setVisibility(VISIBLE);
            boolean foreground = isCardForeground();
            show(foreground);
        }
    }

    @Override
    public void setAdapter(RecyclerViewBaseAdapter adapter) {
        // Kept even when the list view is missing, because onScrollEnd reads the item count from
        // mAdapter.
        mAdapter = adapter;
        if (mPullToRefreshRecyclerView == null)
            return;
        mPullToRefreshRecyclerView.setAdapter(adapter);
    }

    protected void setupView() {
        mRvContainer = findViewById(R.id.news_card_list_container);
        mReturnTopView = findViewById((R.id.card_return_top_view));
        mPullToRefreshRecyclerView = findViewById(R.id.pull_refresh_recycler_view);
        // Header style 2 selects the animated header; any other value uses the default one.
        if (PrireRaStream.getInstance().getRefreshHeaderStyle() == 2) {
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshAnimHeader(getContext()));
        } else {
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshDefaultHeader(getContext()));
        }
        mVgGrantLocalPermission = findViewById(R.id.vgGrantLocalPermission);
        mBtnGrantLocalPermission = findViewById(R.id.btnGrantLocalPermission);
        // Divider style 1 gives 5 dp dividers; other values use the decoration's own default.
        if (mPrireRaPage.getPrireRaWidgetParams().getDividerStyle() == 1) {
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext(), DeviceUtils.dp2px(getContext(), 5)));
        } else {
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext()));
        }
        mPullToRefreshRecyclerView.setRecyclerViewListener(new RecyclerViewListenerImpl());
        // Hot-word channels cannot be pulled to refresh.
        mPullToRefreshRecyclerView.setPullToRefreshEnable(!getMultiChannel().isHotWordChannel());

        mErrorPage = findViewById(R.id.errorPage);
        mReturnTopView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tagged "click_btn_refresh", which pullFromTop turns into a top refresh that
                // keeps the current data.
                mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("click_btn_refresh");
                mReturnTopView.disappearAnima();
            }
        });

        if (mIsHotWordCardView) {
            CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
        }

        // Only one of the two is visible at a time, and handlePermissionsGranted later switches
        // them the same way.
        if (!mLocationPermGranted) {
            mVgGrantLocalPermission.setVisibility(VISIBLE);
            mRvContainer.setVisibility(GONE);
        } else {
            mVgGrantLocalPermission.setVisibility(GONE);
            mRvContainer.setVisibility(VISIBLE);
        }

        // Corner radius 1000 is far larger than the button, so it renders as a pill with a 1 dp
        // border.
        ViewUtils3.setGradientDrawable(mBtnGrantLocalPermission, 1000,
            ViewUtils3.dp2px(getContext(), 1), 0xffdbdbdb);
        mBtnGrantLocalPermission.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = getContext();
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    // If the permission was granted elsewhere, for example in settings, the panel
                    // is switched without asking again.
                    boolean granted = EasyPermissions.hasPermissions(activity, LOCATION_PERMS);
                    if (granted) {
                        handlePermissionsGranted(RC_LOCATION_PERM, Arrays.asList(LOCATION_PERMS));
                    } else {
                        boolean shouldShowRationale = EasyPermissions.shouldShowRequestPermissionRationale(activity,
                            LOCATION_PERMS);
                        DebugLogUtil.d(TAG, "click shouldShowRationale :" + shouldShowRationale);
                        // Choosing the code by the rationale state before the request means the
                        // settings fallback in handlePermissionsDenied runs only when no rationale
                        // was showing before this request.
                        int requestCode = shouldShowRationale ? RC_LOCATION_PERM_SHOULD_SHOW_RATIONALE :
                            RC_LOCATION_PERM;
                        ActivityCompat.requestPermissions(activity, LOCATION_PERMS,
                            requestCode);
                    }
                }
            }
        });

        SpannableStringBuilder builder = new SpannableStringBuilder();
        String permissionMsg = "“本地”需要您同意授权位置信息，等您授权后，该频道可提供本地的有趣内容与资讯";
        builder.append(permissionMsg);
        TextView tvMsg = findViewById(R.id.tvPermissionMsg);
        // Indices 11 to 15, with the end excluded, cover the four characters naming location
        // information; they are coloured red.
        builder.setSpan(new ForegroundColorSpan(Color.RED), 11, 15,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvMsg.setText(builder);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        DebugLogUtil.d(TAG, "onRequestPermissionsResult requestCode:" + requestCode + ", permissions:" + permissions + ", grantResults:" + grantResults);
        List<String> grantedPermissions = new ArrayList<>();
        List<String> deniedPermissions = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            final String permission = permissions[i];
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                grantedPermissions.add(permission);
            } else {
                deniedPermissions.add(permission);
            }
        }
        handlePermissionsGranted(requestCode, grantedPermissions);
        handlePermissionsDenied(requestCode, deniedPermissions);
    }

    @Override
    public void setDarkMode(boolean darkMode) {
        // Forwards the mode to the list and to the presenter, and recolours the empty-view text,
        // which needs the views found in setupView.
        this.darkMode = darkMode;
        mPullToRefreshRecyclerView.setDarkMode(darkMode);
        mInfoStreamPresenter.setDarkMode(darkMode);
        TextView textView = findViewById(R.id.info_stream_empty_view_text);
        DarkModeHelper.setLoadingFailTextColor(getContext(), textView, darkMode);
    }

    /**
     * 置小卡样式。
     */
    public void setHotWordCardView(boolean isHotWordCardView) {
        // Only applies the 30 px clipped corners; passing false later does not remove them.
        this.mIsHotWordCardView = isHotWordCardView;
        if (isHotWordCardView) {
            CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
        }
    }

    public void setNoTitle(boolean noTitle) {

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
    @Deprecated
    public void create() {
        DebugLogUtil.d(TAG, "create channel=" + getMultiChannel());
        // This legacy create path resumes the presenter instead of creating it; onCardCreateNoLoad
        // is the path that calls onCardCreate.
        mInfoStreamPresenter.onCardResume();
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
        // Only stop reaches the presenter; pause and resume just log.
        mInfoStreamPresenter.onCardStop();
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
    public void onCardCreateNoLoad() {
        DebugLogUtil.d(TAG, "onCardCreateNoLoad channel=" + getMultiChannel());
        // Creates the presenter's card state without the load that show starts later.
        mInfoStreamPresenter.onCardCreate();
    }

    @Override
    public boolean onBackPressed(boolean clientExit) {
        DebugLogUtil.d(TAG, "onBackPressed realExit：" + clientExit);
        // Always returns false, so back is never consumed here. When the user stays in the app and
        // the channel is not hot-word, the list scrolls to the top and refreshes with
        // "back_refresh", which keeps existing data.
        if (!clientExit && !getMultiChannel().isHotWordChannel())     // 如果不脱离主界面,则回到顶部刷新
            mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("back_refresh");
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.d(TAG, "onDetachedFromWindow");
    }


    @Override
    public void show(boolean isForeground) {
        // Both are read before super.show, so they hold the state from before this call, as the
        // log labels show.
        boolean mIsResume = isCardResume();
        boolean mIsForeground = isCardForeground();
        DebugLogUtil.d(TAG, "show mIsResume(last)=" + mIsResume + ", mIsForeground(last)=" + mIsForeground +
            ", mIsForeground(cur)=" + isForeground + ", mIsPullRefreshing:" + mIsPullRefreshing);
        super.show(isForeground);
        if (mLocationPermGranted) {
            // Already resumed with data or with a refresh running: no reload, only autoplay when
            // the card goes from background to foreground. Otherwise, for example on the first
            // show with 0 items, the presenter loads and refreshes. Without the permission nothing
            // reaches the presenter.
            if (mIsResume && (mIsPullRefreshing || mInfoStreamPresenter.calculateDataSize() != 0)) {
                if (!mIsForeground && isForeground)
                    mInfoStreamPresenter.autoPlayIfNeed();
            } else {//加载刷新
                mInfoStreamPresenter.onReadyToShow(isForeground);
            }
            mIsFirstScrollChanged = false; //重置
        }
        // The city check runs on every foreground show, even before the location permission is
        // granted.
        if (isForeground) {
            LocationManager.getInstance().checkUpdateCity();
        }
    }

    @Override
    public void hide() {
        DebugLogUtil.d(TAG, "hide");
        super.hide();
        // Matches show, so the presenter sees a hide only for a card that could have been shown to
        // it.
        if (mLocationPermGranted) {
            mInfoStreamPresenter.onCardHide();
        }
    }

    @Override
    public void setRefreshComplete(String hintMsg) {
        if (mPullToRefreshRecyclerView == null)
            return;
        DebugLogUtil.d(TAG, "下拉刷新结束");
        // Clears the flag that show uses to treat a refresh in progress as having data.
        mIsPullRefreshing = false;
        mPullToRefreshRecyclerView.setHintText(hintMsg);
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

    private void checkCity() {

    }

    @Override
    public void scrollToPosition(int position) {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        mPullToRefreshRecyclerView.scrollToPosition(position);
        // The first visible position is read 50 ms later so that it reflects the jump rather than
        // the layout before it.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showReturnTopIfNeed();
            }
        }, 50);

    }

    private void showReturnTopIfNeed() {
        if (mPullToRefreshRecyclerView == null || mReturnTopView == null) {
            return;
        }
        DebugLogUtil.d(TAG, "showReturnTopIfNeed:" + mPullToRefreshRecyclerView.getFirstVisibleItemPosition());
        // Any first visible item past index 0 counts as scrolled away from the top.
        if (mPullToRefreshRecyclerView.getFirstVisibleItemPosition() > 0) {
            mReturnTopView.setVisibility(VISIBLE);
            mReturnTopView.appearAnima();
        } else {
            mReturnTopView.disappearAnima();
        }
    }

    @Override
    public void scrollToTopAndShowRefreshView(Object tag) {
        mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView(tag);
        // Hides the return-to-top button right away, since the list is heading back to the top.
        mReturnTopView.disappearAnima();
    }


    @Override
    public void showEmptyView(boolean isShowEmptyView) {
        if (isShowEmptyView) {
            mErrorPage.showLoadErrorPage(mLoadErrClickListener);
        } else {
            mErrorPage.setGone();
        }
    }

    /**
     * Used by the error page's retry action: it hides the error page and then shows the refresh
     * view with no tag.
     */
    private View.OnClickListener mLoadErrClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            showEmptyView(false);
            showRefreshView(null);
        }
    };


    public void setSideMargin(int sideMargin) {

    }


    public MultiChannel getChannel() {
        return getMultiChannel();
    }

    protected int getLayoutResId() {
        return R.layout.smart_info_news_card_local;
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

            // Visible count plus first visible index gives the number of items reached so far.
            // Example: first visible 10 with 5 on screen gives 15; with 20 items the difference is
            // 5, so a threshold of 6 triggers a bottom load and a threshold of 5 does not.
            // mAdapter must have been set before the first scroll ends.
            int currentCount = mPullToRefreshRecyclerView.getItemViewCount() + mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
            int totalCount = mAdapter.getItemCount();
            int needRefreshCount = getNeedRefreshCount();

            int diff = (totalCount - currentCount);
            mInfoStreamPresenter.onCardScrollEnd(currentCount);
            DebugLogUtil.d(TAG, "onScrollEnd current Count:" + currentCount + " total Count:" + totalCount + " needRefreshCount:" + needRefreshCount);
            if (diff < needRefreshCount) {
                mInfoStreamPresenter.onCardBottomRefresh();
            }

            // First scroll end since the last show; the flag is set right after the statistic is
            // sent.
            if (!mIsFirstScrollChanged) {
                // 说明用户开始滑动了
                InfoStreamStatisticsPolicy.infosPageScrollStatistics(getContext(), "ticl.h.h.h.h.infostream.BuildConfig.VERSION_NAME", getPositionId(), getChannel().getId());
                mIsFirstScrollChanged = true;
            }
        }

        @Override
        public void pullFromTop(Object tag) {
            // Only "enter_refresh" may clear existing data, depending on
            // mAllowClearDataWhenRefresh. The click and back tags always refresh while keeping
            // data, and any other String does nothing. A non-String tag, including null, refreshes
            // as "top_refresh" and keeps data.
            DebugLogUtil.d(TAG, "pullFromTop tag:" + tag);
            if (tag instanceof String) {
                if (tag.equals("enter_refresh")) {
                    mInfoStreamPresenter.onCardTopRefresh(mAllowClearDataWhenRefresh, (String) tag);
                } else if (tag.equals("click_refresh") || tag.equals("click_btn_refresh") || tag.equals("back_refresh")) {
                    mInfoStreamPresenter.onCardTopRefresh(false, (String) tag);
                }
            } else {
                mInfoStreamPresenter.onCardTopRefresh(false, "top_refresh");
            }
        }

    }

    public void setContainerType(int containerType) {
        // This setter and the ones that follow pass their value straight to the presenter, which
        // holds the setting.
        mInfoStreamPresenter.setContainerType(containerType);
    }

    public void setAllowClearDataWhenRefresh(boolean allowClearDataWhenRefresh) {
        // Affects only refreshes tagged "enter_refresh"; all other top refreshes keep existing
        // data.
        this.mAllowClearDataWhenRefresh = allowClearDataWhenRefresh;
    }

    public void setIgnoreJumpOtherPage(boolean ignoreJumpOtherPage) {
        mInfoStreamPresenter.setIgnoreJumpOtherPage(ignoreJumpOtherPage);
    }

    public void setSupportCache(boolean supportCache) {
        mInfoStreamPresenter.setSupportCache(supportCache);
    }

    public void setCpuNativeDataLoader(CpuNativeDataLoader loader) {
        mInfoStreamPresenter.setCpuNativeDataLoader(loader);
    }


}

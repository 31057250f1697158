/*
 * A news card for a local channel that shows its feed only once location permission is granted;
 * until then it shows a grant panel with a button. The constructor inflates the layout, creates
 * the presenter that loads data, reads the current permission and then calls setupView, which
 * wires the pull-to-refresh list, error page, return-to-top button and grant button. show and hide
 * forward to the presenter only while mLocationPermGranted is true. Scroll-end events trigger
 * loading more, and pull events turn their tag into a top refresh. A permission result flows
 * through onRequestPermissionsResult into the granted and denied handlers, and a grant re-runs
 * show.
 */
package ticl.h.h.h.h.a.infostream.newscard.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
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

import ticl.h.h.h.h.a.infostream.InfoStreamManager;
import ticl.h.h.h.h.a.infostream.LocationManager;
import ticl.h.h.h.h.a.infostream.PrireRaPage;
import ticl.h.h.h.h.a.infostream.PrireRaStream;
import ticl.feed.sdk.core.ui.impl.infostream.baiducpu.CpuNativeDataLoader;
import ticl.h.h.h.h.a.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.a.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.common.util.DeviceUtils;
import ticl.h.h.h.h.a.infostream.easypermissions.EasyPermissions;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;
import ticl.sdk.core.lib.base.app.infostream.newscard.DarkModeHelper;
import ticl.h.h.h.h.a.infostream.newscard.presenter.InfoStreamPresenterImpl;
import ticl.h.h.h.h.a.infostream.newscard.presenter.NewsCardViewCallback;
import ticl.h.h.h.h.a.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.h.h.h.h.a.infostream.widget.NewsCardPagerErrorView;
import ticl.h.h.h.h.infostream.R;

public class LocalNewsCardView extends AbsNewsCardView implements NewsCardViewCallback {

    /**
     * Request code for a normal permission request. Only this code makes a denial open the app
     * settings.
     */
    private static final int RC_LOCATION_PERM = 122;
    /**
     * Used when the system says a rationale should be shown. A denial under this code does nothing
     * more.
     */
    private static final int RC_LOCATION_PERM_SHOULD_SHOW_RATIONALE = 123;
    /**
     * Both fine and coarse location are requested, but only the fine one unlocks the feed in
     * handlePermissionsGranted.
     */
    private static String[] LOCATION_PERMS = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private final String TAG;
    private final InfoStreamPresenterImpl mInfoStreamPresenter;
    private RecyclerViewBaseAdapter mAdapter;
    /**
     * Reset on each permitted show and set on the first scroll end, so the scroll statistic is
     * sent at most once per show.
     */
    private boolean mIsFirstScrollChanged = false;
    private ReturnTopView mReturnTopView;
    private PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    private boolean mIsHotWordCardView = false;
    private boolean darkMode;
    /**
     * Read only for the "enter_refresh" tag. Every other refresh passes false to the presenter.
     */
    private boolean mAllowClearDataWhenRefresh = true;
    private NewsCardPagerErrorView mErrorPage;
    private LinearLayout mVgGrantLocalPermission;
    private TextView mBtnGrantLocalPermission;
    /**
     * Gates every presenter call in show and hide. It is set from the permission check in the
     * constructor and becomes true later only in handlePermissionsGranted.
     */
    private boolean mLocationPermGranted = false;
    private ViewGroup mRvContainer;
    /**
     * True from showRefreshView until setRefreshComplete. show reads it so an empty list is not
     * reloaded while a refresh is still running.
     */
    private boolean mIsPullRefreshing = false;

    public LocalNewsCardView(Context context, @NonNull MultiChannel multiChannel, @NonNull PrireRaPage prireRaPage, int pager) {
        super(context, multiChannel, prireRaPage);
        TAG = "NewsCardView-" + multiChannel.getName();
        // The layout must be inflated before setupView looks up its views.
        inflate(context, getLayoutResId(), this);
        mInfoStreamPresenter = new InfoStreamPresenterImpl(getContext(), multiChannel, prireRaPage, this);
        // Read before setupView, because setupView uses it to pick whether the grant panel or the
        // list is visible.
        mLocationPermGranted = EasyPermissions.hasPermissions(getContext(), LOCATION_PERMS);
        setupView();
        DebugLogUtil.d(TAG, "mLocationPermGranted :" + mLocationPermGranted);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.d(TAG, "onDetachedFromWindow");
    }

    protected int getLayoutResId() {
        return R.layout.smart_info_news_card_local;
    }

    protected void setupView() {
        mRvContainer = findViewById(R.id.news_card_list_container);
        mReturnTopView = findViewById(R.id.card_return_top_view);
        // 1.初始化下拉刷新视图
        mPullToRefreshRecyclerView = findViewById(R.id.pull_refresh_recycler_view);
        int refreshHeaderStyle = PrireRaStream.getInstance().getRefreshHeaderStyle();
        // Style 2 selects the animated header, and any other value gets the default header.
        if(refreshHeaderStyle == 2){
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshAnimHeader(getContext()));
        }else{
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshDefaultHeader(getContext()));
        }
        // 本地授权UI
        mVgGrantLocalPermission = findViewById(R.id.vgGrantLocalPermission);
        mBtnGrantLocalPermission = findViewById(R.id.btnGrantLocalPermission);
        // 1.1 Divider
        if (mPrireRaPage.getPrireRaWidgetParams().getDividerStyle() == 1) {
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext(), DeviceUtils.dp2px(getContext(), 5)));
        } else {
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext()));
        }
        // 1.2 回调监听
        mPullToRefreshRecyclerView.setRecyclerViewListener(new RecyclerViewListenerImpl());
        // 1.3 热词频道不支持下拉刷新
        mPullToRefreshRecyclerView.setPullToRefreshEnable(!getMultiChannel().isHotWordChannel());
        // 2.异常页面视图
        mErrorPage = findViewById(R.id.errorPage);
        // 3.初始化返回顶部视图
        mReturnTopView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // This tag reaches pullFromTop, which refreshes without clearing data.
                mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("click_btn_refresh");
                mReturnTopView.disappearAnima();
            }
        });
        // 4.热词频道的背景圆角处理
        if (mIsHotWordCardView) {
            CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
        }
        // Exactly one of the grant panel and the list container is visible at a time, and
        // handlePermissionsGranted later switches to the list.
        if (mLocationPermGranted) {
            mVgGrantLocalPermission.setVisibility(View.GONE);
            mRvContainer.setVisibility(VISIBLE);
        } else {
            mVgGrantLocalPermission.setVisibility(View.VISIBLE);
            mRvContainer.setVisibility(GONE);
        }
        ViewUtils3.setGradientDrawable(mBtnGrantLocalPermission, 1000, ViewUtils3.dp2px(getContext(), 1), 0xFFDBDBDB);
        mBtnGrantLocalPermission.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click does nothing unless the view's context is an Activity, because the
                // permission request needs one.
                if (getContext() instanceof Activity) {
                    Activity activity = (Activity) getContext();
                    // If permission was granted elsewhere in the meantime, the granted path runs
                    // directly without a dialog.
                    if (EasyPermissions.hasPermissions(activity, LOCATION_PERMS)) {
                        handlePermissionsGranted(RC_LOCATION_PERM, Arrays.asList(LOCATION_PERMS));
                    } else {
                        int requestCode = RC_LOCATION_PERM;
                        boolean shouldShowRationale = EasyPermissions.shouldShowRequestPermissionRationale(activity, LOCATION_PERMS);
                        DebugLogUtil.d(TAG, "click shouldShowRationale :" + shouldShowRationale);
                        // When a rationale is due, the request uses code 123, so a later denial
                        // does not send the user to the app settings.
                        if (shouldShowRationale) {
                            requestCode = RC_LOCATION_PERM_SHOULD_SHOW_RATIONALE;
                        }
                        ActivityCompat.requestPermissions(activity, LOCATION_PERMS, requestCode);
                    }
                }
            }
        });

        SpannableStringBuilder spBuilder = new SpannableStringBuilder();
        spBuilder.append("\u201c\u672c\u5730\u201d\u9700\u8981\u60a8\u540c\u610f\u6388\u6743\u4f4d\u7f6e\u4fe1\u606f\uff0c\u7b49\u60a8\u6388\u6743\u540e\uff0c\u8be5\u9891\u9053\u53ef\u63d0\u4f9b\u672c\u5730\u7684\u6709\u8da3\u5185\u5bb9\u4e0e\u8d44\u8baf");
        TextView tvPermissionMsg = findViewById(R.id.tvPermissionMsg);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFFFF0000);
        // Colours the characters at indices 11 to 14 red, since the end index is exclusive. The
        // string must have at least 15 characters or setSpan throws.
        spBuilder.setSpan(colorSpan, 11, 15, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvPermissionMsg.setText(spBuilder);
    }

    public void setAllowClearDataWhenRefresh(boolean allow) {
        this.mAllowClearDataWhenRefresh = allow;
    }

    @Override
    public void setRefreshComplete(String updateText) {
        if(mPullToRefreshRecyclerView == null){
            return;
        }
        DebugLogUtil.d(TAG, "下拉刷新结束");
        mIsPullRefreshing = false;
        mPullToRefreshRecyclerView.setHintText(updateText);
        mPullToRefreshRecyclerView.setRefreshComplete();
    }

    @Override
    public void scrollToTopAndShowRefreshView(Object refreshTag) {
        mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView(refreshTag);
        // 关闭返回顶部动画
        mReturnTopView.disappearAnima();
    }

    @Override
    public void showRefreshView(Object refreshTag) {
        if(mPullToRefreshRecyclerView == null){
            return;
        }
        DebugLogUtil.d(TAG, "下拉刷新开始");
        mIsPullRefreshing = true;
        mPullToRefreshRecyclerView.showRefreshView(refreshTag);
    }

    @Override
    public void showEmptyView(boolean show) {
        // The error page's retry click hides the page and starts a new refresh through
        // mLoadErrClickListener.
        if(show){
            mErrorPage.showLoadErrorPage(mLoadErrClickListener);
        }else {
            mErrorPage.setGone();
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

    /**
     * API兼容性 注意使用
     *
     * @deprecated
     */
    @Override
    @Deprecated
    public void create() {
        DebugLogUtil.d(TAG, "create channel=" + getMultiChannel());
        mInfoStreamPresenter.onCardResume();
    }

    /**
     * API兼容性
     *
     * @deprecated
     */
    @Override
    @Deprecated
    public void resume() {
        DebugLogUtil.d(TAG, "resume");
    }

    /**
     * API兼容性
     *
     * @deprecated
     */
    @Override
    @Deprecated
    public void stop() {
        DebugLogUtil.d(TAG, "stop");
        mInfoStreamPresenter.onCardStop();
    }

    /**
     * API兼容性
     *
     * @deprecated
     */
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
    public void destroy() {
        DebugLogUtil.d(TAG, "destroy");
        int firstVisibilePosition = 0;
        if (mPullToRefreshRecyclerView != null) {
            firstVisibilePosition = mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
        }
        mInfoStreamPresenter.onCardExit(firstVisibilePosition);
        // 释放广告图片
        mInfoStreamPresenter.releaseCardImage();
    }

    public MultiChannel getChannel() {
        return getMultiChannel();
    }

    public void setNoTitle(boolean noTitle) {

    }

    public void setCpuNativeDataLoader(CpuNativeDataLoader loader) {
        mInfoStreamPresenter.setCpuNativeDataLoader(loader);
    }

    @Override
    public void onCardCreateNoLoad() {
        DebugLogUtil.d(TAG, "onCardCreateNoLoad channel=" + getMultiChannel());
        mInfoStreamPresenter.onCardCreate();
    }

    /**
     * Applies the 30-radius corner clipping when called with true. A later call with false does
     * not remove it.
     */
    public void setHotWordCardView(boolean isHotWordView) {
        this.mIsHotWordCardView = isHotWordView;
        if (mIsHotWordCardView) {
            CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
        }
    }

    @Override
    public void setAdapter(RecyclerViewBaseAdapter adapter) {
        this.mAdapter = adapter;
        if(mPullToRefreshRecyclerView == null){
            return;
        }
        mPullToRefreshRecyclerView.setAdapter(adapter);
    }

    @Override
    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        mPullToRefreshRecyclerView.setDarkMode(darkMode);
        mInfoStreamPresenter.setDarkMode(darkMode);
        // 异常页面
        TextView emptyViewTextTV = findViewById(R.id.info_stream_empty_view_text);
        DarkModeHelper.setLoadingFailTextColor(getContext(), emptyViewTextTV, darkMode);
    }

    @Override
    public void scrollToPosition(int pos) {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        mPullToRefreshRecyclerView.scrollToPosition(pos);
        // 稍后按新位置更新返回顶部视图
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showReturnTopIfNeed();
            }
        }, 50);
    }

    public void setContainerType(int containerType) {
        mInfoStreamPresenter.setContainerType(containerType);
    }

    public void setIgnoreJumpOtherPage(boolean ignoreJump) {
        mInfoStreamPresenter.setIgnoreJumpOtherPage(ignoreJump);
    }

    public void setSideMargin(int leftRightMargin) {

    }

    /**
     * 是否支持信息预缓存
     *
     * @param cache
     */
    public void setSupportCache(boolean cache) {
        mInfoStreamPresenter.setSupportCache(cache);
    }

    @Override
    public void show(boolean foreground) {
        boolean lastForeground = isCardForeground();
        boolean lastResume = isCardResume();
        DebugLogUtil.d(TAG, "show mIsResume(last)=" + lastResume + ", mIsForeground(last)=" + lastForeground + ", mIsForeground(cur)=" + foreground + ", mIsPullRefreshing:" + mIsPullRefreshing);
        super.show(foreground);
        if (mLocationPermGranted) {
            if (!lastResume || (!mIsPullRefreshing && mInfoStreamPresenter.calculateDataSize() == 0)) {
                mInfoStreamPresenter.onReadyToShow(foreground);
            } else if (!lastForeground && foreground) {
                mInfoStreamPresenter.autoPlayIfNeed();  // 自动播放
            }
            // 重置首屏滚动统计标识
            mIsFirstScrollChanged = false;
        }
        if (foreground) {
            // The city check runs on every foreground show, even without location permission.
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

    /**
     * 返回上级页面
     */
    @Override
    public boolean onBackPressed(boolean realBack) {
        DebugLogUtil.d(TAG, "onBackPressed realExit：" + realBack);
        if (!realBack && !getMultiChannel().isHotWordChannel()) {
            mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("back_refresh");
        }
        return false;
    }


    // ====================================================私有相关================================================
    private void checkCity() {
    }

    /**
     * Receives list events: scroll end drives the return-to-top button, load-more and a statistic,
     * and a pull from the top drives a top refresh.
     */
    class RecyclerViewListenerImpl implements PullToRefreshRecyclerView.RecyclerViewListener {

        @Override
        public void onScrollBegin() {
        }

        @Override
        public void onScrollEnd() {
            // 显示返回顶部视图
            if(mPullToRefreshRecyclerView == null){
                return;
            }
            showReturnTopIfNeed();
            // This is the index just past the last visible item. For example, first visible 10
            // with 6 items on screen gives 16; with 20 items and a threshold of 5, diff is 4, so
            // more is loaded.
            final int current = mPullToRefreshRecyclerView.getItemViewCount() + mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
            // setAdapter must have been called before the first scroll end, since mAdapter is read
            // here.
            int count = mAdapter.getItemCount();
            int diff = count - current;
            int refreshCount = getNeedRefreshCount();
            mInfoStreamPresenter.onCardScrollEnd(current);
            DebugLogUtil.d(TAG, "onScrollEnd current Count:" + current + " total Count:" + count + " needRefreshCount:" + refreshCount);
            // Loads more once fewer items remain below the view than the configured threshold.
            if (diff < refreshCount) {
                mInfoStreamPresenter.onCardBottomRefresh();
            }
            // "1.34.18" is passed as it stands, together with this card's position id and channel
            // id.
            if (!mIsFirstScrollChanged) {
                InfoStreamStatisticsPolicy.infosPageScrollStatistics(getContext(), "1.34.18", getPositionId(), getChannel().getId());
                mIsFirstScrollChanged = true;
            }
        }

        @Override
        public void pullFromTop(Object tag) {
            DebugLogUtil.d(TAG, "pullFromTop tag:" + tag);
            // 1. 带标签的刷新
            if (tag instanceof String) {
                //进入页面刷新
                if (tag.equals("enter_refresh")) {

                    mInfoStreamPresenter.onCardTopRefresh(mAllowClearDataWhenRefresh, (String) tag);
                    // 点击触发的刷新
                } else if (tag.equals("click_refresh")) {

                    mInfoStreamPresenter.onCardTopRefresh(false, (String) tag);
                    // 用户点击返回顶部按钮触发的刷新
                } else if (tag.equals("click_btn_refresh")) {

                    mInfoStreamPresenter.onCardTopRefresh(false, (String) tag);
                    // 手机返回按钮的刷新
                } else if (tag.equals("back_refresh")) {

                    mInfoStreamPresenter.onCardTopRefresh(false, (String) tag);
                }
            } else {
                // 2. 用户下拉触发的刷新
                mInfoStreamPresenter.onCardTopRefresh(false, "top_refresh");
            }
        }
    }

    /**
     * Shows the button with its appear animation once the first visible item is past index 0;
     * otherwise it plays the disappear animation. It does nothing if either view is missing.
     */
    private void showReturnTopIfNeed() {
        if (mPullToRefreshRecyclerView != null && mReturnTopView != null) {
            DebugLogUtil.d(TAG, "showReturnTopIfNeed:" + mPullToRefreshRecyclerView.getFirstVisibleItemPosition());
            if (mPullToRefreshRecyclerView.getFirstVisibleItemPosition() > 0) {
                mReturnTopView.setVisibility(VISIBLE);
                mReturnTopView.appearAnima();
            }else{
                mReturnTopView.disappearAnima();
            }
        }
    }

    private OnClickListener mLoadErrClickListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            // The error page is hidden first, then a refresh with a null tag starts.
            showEmptyView(false);
            showRefreshView(null);
        }
    };

    private int getNeedRefreshCount() {
        // The load-more threshold comes from the remote config data held by InfoStreamManager.
        return InfoStreamManager.getInstance().getConfigResponse().getData().getRemainNumberLoad();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        DebugLogUtil.d(TAG, "onRequestPermissionsResult requestCode:" + requestCode + ", permissions:" + permissions + ", grantResults:" + grantResults);
        List<String> realpermList = new ArrayList<>();
        List<String> deniedpermList = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            String perm = permissions[i];
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                realpermList.add(perm);
            } else {
                deniedpermList.add(perm);
            }
        }
        handlePermissionsGranted(requestCode, realpermList);
        handlePermissionsDenied(requestCode, deniedpermList);
    }

    /**
     * Only ACCESS_FINE_LOCATION unlocks the card, and coarse alone is ignored. It reveals the list
     * and calls show with the current foreground state, so loading starts now that the flag is
     * true.
     */
    private void handlePermissionsGranted(int requestCode, @NonNull List<String> perms) {
        DebugLogUtil.d(TAG, "handlePermissionsGranted " + perms + ", requestCode:" + requestCode);
        if (perms.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            mLocationPermGranted = true;
            mVgGrantLocalPermission.setVisibility(View.GONE);
            mRvContainer.setVisibility(VISIBLE);
            show(isCardForeground());//重新执行流程
        }
    }

    private void handlePermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Acts only on code 122 with fine location denied. If the system no longer offers a
        // rationale, the app settings screen opens so the user can grant permission there.
        if (requestCode == RC_LOCATION_PERM) {
            if (perms.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                if (this.getContext() instanceof Activity) {
                    Activity activity = (Activity) this.getContext();
                    boolean shouldShowRationale = EasyPermissions.shouldShowRequestPermissionRationale(activity, LOCATION_PERMS);
                    DebugLogUtil.d(TAG, "handlePermissionsDenied shouldShowRationale :" + shouldShowRationale);
                    if (!shouldShowRationale) {
                        CommonUtils2.openAppSettings(getContext());
                    }
                }
            }
        }
    }
}

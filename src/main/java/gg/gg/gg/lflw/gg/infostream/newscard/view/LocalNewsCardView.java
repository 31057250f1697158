/*
 * Shows a local-news channel card whose feed stays hidden behind a location-permission prompt
 * until fine location is granted. The constructor inflates the layout, builds the presenter with
 * this view as its callback, reads the current permission state and then wires the views in
 * setupView. The grant button requests permissions through ActivityCompat, and the outcome arrives
 * in onRequestPermissionsResult, which swaps the prompt for the list and calls show. After that,
 * show and hide pass lifecycle changes to the presenter, which drives the list back through the
 * NewsCardViewCallback methods, while the pull-to-refresh listener turns scroll and pull events
 * into top or bottom loads.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.view;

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
import com.smart.system.commonlib.ViewUtils;

import gg.gg.gg.lflw.gg.infostream.InfoStreamManager;
import gg.gg.gg.lflw.gg.infostream.LocationManager;
import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.PrireRaPage;
import gg.gg.gg.lflw.gg.infostream.PrireRaStream;
import com.news.feed.sdk.core.infostream.baiducpu.CpuNativeDataLoader;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.util.DeviceUtils;
import gg.gg.gg.lflw.gg.infostream.easypermissions.EasyPermissions;
import app.news.feed.sdk.core.infostream.entity.MultiChannel;
import gg.gg.gg.lflw.gg.infostream.newscard.DarkModeHelper;
import app.smart.info.stream.sdk.infostream.newscard.presenter.InfoStreamPresenterImpl;
import app.smart.info.stream.sdk.infostream.newscard.presenter.NewsCardViewCallback;
import gg.gg.gg.lflw.gg.infostream.stats.InfoStreamStatisticsPolicy;
import gg.gg.gg.lflw.gg.infostream.widget.NewsCardPagerErrorView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LocalNewsCardView extends AbsNewsCardView implements NewsCardViewCallback {

    /**
     * Code 122 is used when no rationale is due and 123 when one is; handlePermissionsDenied acts
     * only on 122, so a denial made under 123 leads to nothing further.
     */
    private static final int RC_LOCATION_PERM = 122;
    private static final int RC_LOCATION_PERM_SHOULD_SHOW_RATIONALE = 123;
    /**
     * The same array serves both the hasPermissions checks and the request itself, so the fine and
     * coarse permissions are always asked for together.
     */
    private static String[] LOCATION_PERMS = new String[]{
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"
    };
    private final String TAG;
    private PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    private ReturnTopView mReturnTopView;
    private RecyclerViewBaseAdapter mAdapter;
    /**
     * Reset by each permitted show and set after the first scroll-end statistic, so that statistic
     * is sent at most once per show.
     */
    private boolean mIsFirstScrollChanged = false;
    private final InfoStreamPresenterImpl mInfoStreamPresenter;
    private NewsCardPagerErrorView mErrorPage;
    private boolean darkMode;

    /**
     * Still false when setupView runs in the constructor, so the rounded clipping there is
     * skipped; setHotWordCardView applies it afterwards.
     */
    private boolean mIsHotWordCardView = false;
    /**
     * Only read for the "enter_refresh" tag in pullFromTop; every other refresh source keeps
     * existing data.
     */
    private boolean mAllowClearDataWhenRefresh = true;
    /**
     * Gates the presenter calls in show and hide; it is set in the constructor and afterwards only
     * ever turned true, by handlePermissionsGranted.
     */
    private boolean mLocationPermGranted = false;


    private LinearLayout mVgGrantLocalPermission;
    private TextView mBtnGrantLocalPermission;
    private ViewGroup mRvContainer;

    /**
     * The order matters: TAG must exist before logging, the layout must be inflated before
     * setupView looks up views, and the permission flag must be read before setupView decides
     * whether the prompt or the list is visible.
     */
    public LocalNewsCardView(Context context, @NonNull MultiChannel channel, @NonNull PrireRaPage prireRaPage, int widgetType) {
        super(context, channel, prireRaPage);
        TAG = "NewsCardView-" + channel.getName();
        inflate(context, getLayoutResId(), this);
        this.mInfoStreamPresenter = new InfoStreamPresenterImpl(getContext(), channel, prireRaPage, this);
        mLocationPermGranted = EasyPermissions.hasPermissions(getContext(), LOCATION_PERMS);
        setupView();
        DebugLogUtil.d(TAG, "mLocationPermGranted :" + mLocationPermGranted);
    }


    protected int getLayoutResId() {
        return R.layout.smart_info_news_card_local;
    }

    /**
     * 外部数据加载器
     *
     * @param loader
     */
    public void setCpuNativeDataLoader(CpuNativeDataLoader loader) {
        mInfoStreamPresenter.setCpuNativeDataLoader(loader);
    }


    /**
     * Always returns false. A back press that is not a real exit scrolls to the top and starts a
     * refresh tagged "back_refresh", which pullFromTop turns into a refresh that keeps data;
     * hot-word channels are skipped because pull-to-refresh is disabled for them.
     */
    @Override
    public boolean onBackPressed(boolean realExit) {
        DebugLogUtil.d(TAG, "onBackPressed realExit：" + realExit);
        if (!realExit) {
            //不是直接切换channel操作，才处理下拉刷新
            if (!getMultiChannel().isHotWordChannel()) {
                mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("back_refresh");
            }
        }

        return false;
    }

    /**
     * Splits the result by index, so permissions and grantResults must be the same length. An
     * empty result gives two empty lists and neither handler acts. For example, fine denied and
     * coarse granted leaves fine absent from the granted list, so the feed stays hidden, and the
     * denied path runs.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        DebugLogUtil.d(TAG, "onRequestPermissionsResult requestCode:" + requestCode + ", permissions:" + permissions + ", grantResults:" + grantResults);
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


    /**
     * Acts only for request code 122 with fine location denied and an Activity context. If no
     * rationale is due after the denial, further prompts will not appear, so the app's detail
     * settings page is opened instead.
     */
    private void handlePermissionsDenied(int requestCode, @NonNull List<String> denied) {
        if (requestCode == RC_LOCATION_PERM && denied.contains("android.permission.ACCESS_FINE_LOCATION")) {
            if (getContext() instanceof Activity) {
                boolean shouldShowRationale = EasyPermissions.shouldShowRequestPermissionRationale((Activity) getContext(), LOCATION_PERMS);
                DebugLogUtil.d(TAG, "handlePermissionsDenied shouldShowRationale :" + shouldShowRationale);
                if (!shouldShowRationale) {
                    CommonUtils.goAppDetailSettings(getContext());
                }
            }

        }
    }

    /**
     * The request code is ignored and fine location alone is enough. The list replaces the prompt
     * and show is called again with the current foreground state, so that with the flag now true
     * the presenter can start loading.
     */
    private void handlePermissionsGranted(int requestCode, @NonNull List<String> granted) {
        DebugLogUtil.d(TAG, "handlePermissionsGranted " + granted + ", requestCode:" + requestCode);
        if (granted.contains("android.permission.ACCESS_FINE_LOCATION")) {
            mLocationPermGranted = true;
            mVgGrantLocalPermission.setVisibility(GONE);
            mRvContainer.setVisibility(VISIBLE);
            show(isCardForeground());
        }
    }


    /**
     * 是否打开缓存功能
     *
     * @param support 要支持
     */
    public void setSupportCache(boolean support) {
        mInfoStreamPresenter.setSupportCache(support);
    }

    /**
     * 主动刷新后是否允许数据忽然消失
     */
    public void setAllowClearDataWhenRefresh(boolean allowClearDataWhenRefresh) {
        mAllowClearDataWhenRefresh = allowClearDataWhenRefresh;
    }

    /**
     * Retry action of the error page: the error page is hidden and a refresh starts with a null
     * tag, which pullFromTop handles as a "top_refresh" that keeps data.
     */
    private OnClickListener mLoadErrClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            LocalNewsCardView.this.showEmptyView(false);
            LocalNewsCardView.this.showRefreshView(null);
        }
    };

    protected void setupView() {
        mRvContainer = findViewById(R.id.news_card_list_container);
        mReturnTopView = (ReturnTopView) findViewById(R.id.card_return_top_view);
        mPullToRefreshRecyclerView = (PullToRefreshRecyclerView) findViewById(R.id.pull_refresh_recycler_view);
        // Header style 2 selects the animated refresh header; any other value falls back to the
        // default header.
        if (PrireRaStream.getInstance().getRefreshHeaderStyle() == 2) {
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshAnimHeader(getContext()));
        } else {
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshDefaultHeader(getContext()));
        }

        mVgGrantLocalPermission = findViewById(R.id.vgGrantLocalPermission);
        mBtnGrantLocalPermission = findViewById(R.id.btnGrantLocalPermission);

        int dividerStyle = mPrireRaPage.getPrireRaWidgetParams().getDividerStyle();
        // Divider style 1 uses a decoration with a 5 dp spacing; every other style uses the
        // decoration's default.
        if (dividerStyle == 1) {
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext(), DeviceUtils.dp2px(getContext(), 5)));
        } else {
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext()));
        }
        mPullToRefreshRecyclerView.setRecyclerViewListener(new RecyclerViewListenerImpl());
        // Hot-word channels cannot be pulled to refresh, which matches the check in onBackPressed.
        mPullToRefreshRecyclerView.setPullToRefreshEnable(!getMultiChannel().isHotWordChannel());
        mErrorPage = (NewsCardPagerErrorView) findViewById(R.id.errorPage);

        mReturnTopView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "click_btn_refresh" tag makes pullFromTop refresh without clearing the list.
                mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("click_btn_refresh");
                mReturnTopView.disappearAnima();
            }
        });


        if (mIsHotWordCardView) {
            gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
        }


        // Exactly one of the prompt and the list container is visible, chosen by the permission
        // state read in the constructor.
        if (!mLocationPermGranted) {
            mVgGrantLocalPermission.setVisibility(VISIBLE);
            mRvContainer.setVisibility(GONE);
        } else {
            mVgGrantLocalPermission.setVisibility(GONE);
            mRvContainer.setVisibility(VISIBLE);
        }
        // A corner radius of 1000 exceeds any button height, so the button gets fully rounded ends
        // with a 1 dp light-grey outline.
        ViewUtils.setGradientDrawable(mBtnGrantLocalPermission, 1000, ViewUtils.dp2px(getContext(), 1), 0xFFDBDBDB);
        mBtnGrantLocalPermission.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only works with an Activity context. If the permissions were granted elsewhere
                // in the meantime, such as in system settings, no request is made and the grant is
                // handled directly.
                if (getContext() instanceof Activity) {
                    Activity activity = (Activity) getContext();
                    if (EasyPermissions.hasPermissions(activity, LOCATION_PERMS)) {
                        handlePermissionsGranted(RC_LOCATION_PERM, Arrays.asList(LOCATION_PERMS));
                    } else {
                        boolean shouldShowRationale = EasyPermissions.shouldShowRequestPermissionRationale(activity, LOCATION_PERMS);
                        DebugLogUtil.d(TAG, "click shouldShowRationale :" + shouldShowRationale);
                        // The code records whether a rationale was due before asking; only a
                        // request made with no rationale due (code 122) can later redirect a
                        // denial to the settings page.
                        int reqCode = shouldShowRationale ? RC_LOCATION_PERM_SHOULD_SHOW_RATIONALE : RC_LOCATION_PERM;
                        ActivityCompat.requestPermissions(activity, LOCATION_PERMS, reqCode);
                    }
                }

            }
        });

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("“本地”需要您同意授权位置信息，等您授权后，该频道可提供本地的有趣内容与资讯");
        TextView tvPermissionMsg = findViewById(R.id.tvPermissionMsg);
        // Indices 11 to 15, end exclusive, cover the four characters that name location
        // information in the message, and these are shown in red.
        ssb.setSpan(new ForegroundColorSpan(Color.RED), 11, 15, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvPermissionMsg.setText(ssb);
    }

    /**
     * Setting true after construction applies the 30-pixel clipping; setting false does not remove
     * clipping that was already applied.
     */
    public void setHotWordCardView(boolean mIsHotWordCardView) {
        this.mIsHotWordCardView = mIsHotWordCardView;
        if (this.mIsHotWordCardView) {
            gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
        }
    }


    /**
     * Forwards to the presenter's resume handling rather than its create handling.
     */
    @Deprecated
    @Override
    public void create() {
        DebugLogUtil.d(TAG, "create channel=" + getMultiChannel());
        mInfoStreamPresenter.onCardResume();
    }

    @Override
    public void onCardCreateNoLoad() {
        DebugLogUtil.d(TAG, "onCardCreateNoLoad channel=" + getMultiChannel());
        mInfoStreamPresenter.onCardCreate();
    }

    /**
     * True from showRefreshView until setRefreshComplete, so show treats a refresh still running
     * like a card that already has data.
     */
    private boolean mIsPullRefreshing = false;

    @Override
    public void show(boolean isForeground) {
        // Both states are captured before super.show, which may update them, so that the
        // transition from the old state to the new one can be detected.
        boolean lastForeground = isCardForeground();
        boolean lastResume = isCardResume();
        DebugLogUtil.d(TAG, "show mIsResume(last)=" + lastResume + ", mIsForeground(last)=" + lastForeground + ", mIsForeground(cur)=" + isForeground + ", mIsPullRefreshing:" + mIsPullRefreshing);
        super.show(isForeground);
        if (mLocationPermGranted) {
            // A card that was already resumed and is refreshing or holding data does not reload;
            // it only triggers autoplay on a move from background to foreground. Otherwise the
            // presenter is told the card is ready to be shown, as on the first show after the
            // permission is granted.
            if (lastResume && (mIsPullRefreshing || mInfoStreamPresenter.calculateDataSize() != 0)) {
                if (!lastForeground && isForeground) {
                    //数据不为空的情况下，之前不是前台显示，即将要前台显示，调用自动播放接口。
                    mInfoStreamPresenter.autoPlayIfNeed();
                }
            } else {
                mInfoStreamPresenter.onReadyToShow(isForeground);
            }
            mIsFirstScrollChanged = false;
        }

        // The city check runs on every foreground show, whether or not permission was granted.
        if (isForeground) {
            LocationManager.getInstance().checkUpdateCity();
        }
    }

    private void checkCity() {
    }

    public void setIgnoreJumpOtherPage(boolean ignoreJumpOtherPage) {
        mInfoStreamPresenter.setIgnoreJumpOtherPage(ignoreJumpOtherPage);
    }


    /**
     * The presenter is only told to hide when permitted, which mirrors show, so a card without
     * permission never reaches it through show or hide.
     */
    @Override
    public void hide() {
        DebugLogUtil.d(TAG, "hide");
        super.hide();
        if (mLocationPermGranted) {
            mInfoStreamPresenter.onCardHide();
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

    /**
     * Unlike resume and pause, this still forwards to the presenter.
     */
    @Deprecated
    @Override
    public void stop() {
        DebugLogUtil.d(TAG, "stop");
        mInfoStreamPresenter.onCardStop();

    }

    /**
     * Falls back to position 0 when the recycler view is missing. The exit position is reported
     * before the card images are released, and neither step depends on the permission flag.
     */
    @Override
    public void destroy() {
        DebugLogUtil.d(TAG, "destroy");
        int firstPosition = 0;
        if (mPullToRefreshRecyclerView != null) {
            firstPosition = mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
        }
        mInfoStreamPresenter.onCardExit(firstPosition);
        mInfoStreamPresenter.releaseCardImage();
    }

    @Override
    public void setAdapter(RecyclerViewBaseAdapter adapter) {
        // The adapter is stored even when the recycler view is missing, because onScrollEnd reads
        // mAdapter directly for the item count.
        mAdapter = adapter;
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
        //处理手动刷新做悬浮按钮消失问题
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showReturnTopIfNeed();
            }
        }, 50);
    }

    @Override
    public void showRefreshView(Object tag) {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        DebugLogUtil.d(TAG, "下拉刷新开始");
        // Setting the flag before the refresh view starts lets a show call during the refresh skip
        // reloading.
        mIsPullRefreshing = true;
        mPullToRefreshRecyclerView.showRefreshView(tag);
    }

    @Override
    public void scrollToTopAndShowRefreshView(Object tag) {
        mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView(tag);
        mReturnTopView.disappearAnima();
    }

    @Override
    public void showEmptyView(boolean isShow) {
        // Passing true shows the load-error page with the retry listener; false hides it.
        if (isShow) {
            mErrorPage.showLoadErrorPage(mLoadErrClickListener);
        } else {
            mErrorPage.setGone();
        }
    }

    @Override
    public void setRefreshComplete(String hint) {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        DebugLogUtil.d(TAG, "下拉刷新结束");
        // The flag is cleared before the hint is set, so a later show judges the card by its data
        // size again.
        mIsPullRefreshing = false;
        mPullToRefreshRecyclerView.setHintText(hint);
        mPullToRefreshRecyclerView.setRefreshComplete();
    }


    @Override
    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        mPullToRefreshRecyclerView.setDarkMode(darkMode);
        mInfoStreamPresenter.setDarkMode(darkMode);
        TextView emptyViewText = findViewById(R.id.info_stream_empty_view_text);
        DarkModeHelper.setLoadingFailTextColor(getContext(), emptyViewText, darkMode);

    }

    /**
     * Inner class that reads the outer view's presenter, adapter and flags directly.
     */
    class RecyclerViewListenerImpl implements PullToRefreshRecyclerView.RecyclerViewListener {

        /**
         * Tag "enter_refresh" uses mAllowClearDataWhenRefresh; the click, button and back tags
         * always keep data; any other String is ignored; any non-String, including null, refreshes
         * as "top_refresh" and keeps data.
         */
        @Override
        public void pullFromTop(Object tag) {
            DebugLogUtil.d(TAG, "pullFromTop tag:" + tag);
            if (tag instanceof String) {
                if (tag.equals("enter_refresh")) {
                    mInfoStreamPresenter.onCardTopRefresh(mAllowClearDataWhenRefresh, (String) tag);
                } else if (tag.equals("click_refresh")
                        || tag.equals("click_btn_refresh")
                        || tag.equals("back_refresh")) {
                    //点击刷新、刷新按钮、返回键刷新来源，不清除数据
                    mInfoStreamPresenter.onCardTopRefresh(false, (String) tag);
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
            // The item view count plus the first visible position gives how far into the list the
            // user has reached. For example, 10 item views from position 40 give 50; with 55 items
            // 5 remain, and a threshold of 6 triggers loading more, since 5 < 6.
            int viewCount = mPullToRefreshRecyclerView.getItemViewCount() +
                    mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
            int itemCount = mAdapter.getItemCount();
            //还剩多少
            int remainCount = itemCount - viewCount;
            //还差多少的时候开始上拉加载更多
            int needRefreshCount = getNeedRefreshCount();

            mInfoStreamPresenter.onCardScrollEnd(viewCount);

            DebugLogUtil.d(TAG, "onScrollEnd current Count:" + viewCount + " total Count:" + itemCount
                    + " needRefreshCount:" + needRefreshCount);

            if (remainCount < needRefreshCount) {
                mInfoStreamPresenter.onCardBottomRefresh();
            }

            // Only the first scroll end after each permitted show is reported to statistics.
            if (!mIsFirstScrollChanged) {
                InfoStreamStatisticsPolicy.infosPageScrollStatistics(getContext(), "gg.gg.gg.lflw.gg.infostream.BuildConfig.VERSION_NAME", getPositionId(),
                        getChannel().getId());
                mIsFirstScrollChanged = true;
            }
        }
    }

    /**
     * Any first visible position above 0 shows the button with its appear animation; at position 0
     * it is hidden with the disappear animation.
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

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.d(TAG, "onDetachedFromWindow");
    }

    public void setNoTitle(boolean isNoTitle) {

    }

    public void setSideMargin(int sideMargin) {
    }

    public void setContainerType(int containerType) {
        mInfoStreamPresenter.setContainerType(containerType);
    }

    /**
     * Same value as getMultiChannel, used for the channel id in the scroll statistic.
     */
    public MultiChannel getChannel() {
        return getMultiChannel();
    }

    @Override
    public void releaseCard() {
        DebugLogUtil.d(TAG, "releaseCard source");
    }

    /**
     * Exposes the card's resume and foreground state to the presenter through the callback
     * interface.
     */
    @Override
    public boolean isResume() {
        return isCardResume();
    }

    @Override
    public boolean isForeground() {
        return isCardForeground();
    }

    /**
     * Reads the remaining-item threshold from the manager's current config response on every
     * scroll end, so config changes apply without recreating the card.
     */
    private int getNeedRefreshCount() {
        return InfoStreamManager.getInstance().getConfigResponse().getData().getRemainNumberLoad();
    }
}

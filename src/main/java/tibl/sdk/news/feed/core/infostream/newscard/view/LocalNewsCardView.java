/*
 * Shows the news feed for the special "local" channel and gates it on location permission. Until
 * fine location is granted, the list container is hidden and a prompt with a grant button is
 * shown. The button asks the Activity for permission, and the result comes back through
 * onRequestPermissionsResult, which reveals the list and calls show again. Loading, refresh and
 * statistics are handled by an InfoStreamPresenterImpl that this view creates with itself as the
 * callback. The view forwards lifecycle, pull and scroll events to it. mIsPullRefreshing and
 * mLocationPermGranted are set by those callbacks and read by show to decide whether to load.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.system.commonlib.CommonUtils;
import com.smart.system.commonlib.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tibl.f.f.f.f.infostream.InfoStreamManager;
import tibl.f.f.f.f.infostream.LocationManager;
import tibl.sdk.news.feed.core.infostream.R;
import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.app.sdk.feed.core.infostream.baiducpu.CpuNativeDataLoader;
import tibl.sdk.news.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.lib.infostream.common.util.DeviceUtils;
import tibl.f.f.f.f.infostream.easypermissions.EasyPermissions;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.f.f.f.f.infostream.newscard.DarkModeHelper;
import tibl.f.f.f.f.infostream.newscard.presenter.InfoStreamPresenterImpl;
import tibl.f.f.f.f.infostream.newscard.presenter.NewsCardViewCallback;
import tibl.f.f.f.f.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.app.news.feed.sdk.infostream.widget.NewsCardPagerErrorView;

/**
 * 特殊频道：“本地”的信息流视图
 */
public class LocalNewsCardView extends AbsNewsCardView implements NewsCardViewCallback {

    /**
     * Log tag made from a fixed prefix plus the channel name, so logs from several channel cards
     * can be told apart.
     */
    private final String TAG;  // 类名+频道

    /**
     * Created in the constructor after the layout is inflated. It receives this view as its
     * NewsCardViewCallback, so it calls back into methods such as setAdapter and showRefreshView.
     */
    private final InfoStreamPresenterImpl mInfoStreamPresenter;  // 信息流mInfoStreamPresenter
    private PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    private ReturnTopView mReturnTopView;
    private RecyclerViewBaseAdapter mAdapter;

    /**
     * Cleared on each show once permission is granted, and set on the first onScrollEnd after
     * that, so the scroll statistic is reported at most once per show.
     */
    private boolean mIsFirstScrollChanged = false;  // 是否第一次滑动，加此变量是为了第一次滑动点击数据上报
    private boolean mIsHotWordCardView = false;  // 是否是热词视图展示

    /**
     * Read only for the "enter_refresh" pull tag, where it is passed to the presenter as the
     * clear-data flag. Every other tag passes false.
     */
    private boolean mAllowClearDataWhenRefresh = true;

    private boolean darkMode;
    /**
     * Starts from a permission check in the constructor and is set to true only in
     * handlePermissionsGranted. While it is false, show does not ask the presenter to load.
     */
    private boolean mLocationPermGranted = false;
    /**
     * Request code used when no rationale was due before asking. Only a denial under this code can
     * lead to the app settings screen.
     */
    private static final int RC_LOCATION_PERM = 122;
    /**
     * Request code used when a rationale was due. Denials under this code are not sent to
     * settings.
     */
    private static final int RC_LOCATION_PERM_SHOULD_SHOW_RATIONALE = 123;
    private static String[] LOCATION_PERMS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private LinearLayout mVgGrantLocalPermission;
    private ViewGroup mRvContainer;
    private TextView mBtnGrantLocalPermission;
    /**
     * True between showRefreshView and setRefreshComplete, so show does not start a second load
     * during a refresh.
     */
    private boolean mIsPullRefreshing = false;
    private NewsCardPagerErrorView mErrorPage;  // 错误页面

    public LocalNewsCardView(Context context, @NonNull MultiChannel multiChannel, @NonNull PrireRaPage page, int position) {
        super(context, multiChannel, page);
        TAG = "NewsCardView-" + multiChannel.getName();

        // Inflation must run before the presenter is built and before setupView, because setupView
        // looks up child views from this layout.
        RelativeLayout.inflate(context, getLayoutResId(), this);
        mInfoStreamPresenter = new InfoStreamPresenterImpl(getContext(), multiChannel, page, this);
        mLocationPermGranted = EasyPermissions.hasPermissions(getContext(), LOCATION_PERMS);
        setupView();
        DebugLogUtil.d(TAG, "mLocationPermGranted :" + mLocationPermGranted);
    }

    /**
     * Binds the child views and picks the refresh header and item spacing from global and page
     * settings. It wires the return-to-top button and the permission prompt, and shows either the
     * prompt or the list depending on mLocationPermGranted.
     */
    protected void setupView() {
        mRvContainer = (ViewGroup) findViewById(R.id.news_card_list_container);
        mReturnTopView = (ReturnTopView) findViewById(R.id.card_return_top_view);
        mPullToRefreshRecyclerView = (PullToRefreshRecyclerView) findViewById(R.id.pull_refresh_recycler_view);

        // 设置下拉刷新样式
        if(PrireRaStream.getInstance().getRefreshHeaderStyle() == 2){
            // A header style of 2 selects the animated header; any other value selects the default
            // header.
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshAnimHeader(getContext()));
        }else{
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshDefaultHeader(getContext()));
        }

        mVgGrantLocalPermission = (LinearLayout) findViewById(R.id.vgGrantLocalPermission);
        mBtnGrantLocalPermission = (TextView) findViewById(R.id.btnGrantLocalPermission);


        // 设置分隔线|列表项上下的间距
        if(mPrireRaPage.getPrireRaWidgetParams().getDividerStyle() == 1){
            // A divider style of 1 adds 5 dp of spacing between items; otherwise the decoration's
            // default is used.
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext(),
                    DeviceUtils.dp2px(getContext(), 5)));
        }else {
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext()));
        }
        mPullToRefreshRecyclerView.setRecyclerViewListener(new RecyclerViewListenerImpl());
        // Hot-word channels cannot be pulled to refresh.
        mPullToRefreshRecyclerView.setPullToRefreshEnable(!getMultiChannel().isHotWordChannel());
        mErrorPage = (NewsCardPagerErrorView) findViewById(R.id.errorPage);

        // 返回置顶事件
        mReturnTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "click_btn_refresh" tag is one of those pullFromTop maps to a refresh that
                // does not clear data.
                mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("click_btn_refresh");
                mReturnTopView.disappearAnima();
            }
        });

        // 热词卡片
        if(mIsHotWordCardView){
            com.smart.system.commonlib.CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
        }

        if(!mLocationPermGranted) {
            mVgGrantLocalPermission.setVisibility(VISIBLE);
            mRvContainer.setVisibility(GONE);
        } else {
            mVgGrantLocalPermission.setVisibility(View.GONE);
            mRvContainer.setVisibility(VISIBLE);
        }

        // Gives the grant button a rounded background with a 1 dp outline.
        ViewUtils.setGradientDrawable(mBtnGrantLocalPermission, 1000, ViewUtils.dp2px(getContext(), 1), 0xFFDBDBDB);
        mBtnGrantLocalPermission.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Permission can only be requested from an Activity context; with any other
                // context the click does nothing.
                if(getContext() instanceof Activity){
                    Activity activity = (Activity) getContext();
                    if(EasyPermissions.hasPermissions(activity, LOCATION_PERMS)) {
                        // The permission may already be held, for example after the user enabled
                        // it in system settings. In that case the view unlocks at once without
                        // asking again.
                        handlePermissionsGranted(RC_LOCATION_PERM, Arrays.asList(LOCATION_PERMS));
                    } else {
                        boolean shouldShowRationale = EasyPermissions.shouldShowRequestPermissionRationale(activity, LOCATION_PERMS);
                        DebugLogUtil.d(TAG, "click shouldShowRationale :" + shouldShowRationale);
                        // The request code records whether a rationale was due before asking, so
                        // handlePermissionsDenied can tell a first denial from a repeated one.
                        ActivityCompat.requestPermissions(activity, LOCATION_PERMS, shouldShowRationale ? RC_LOCATION_PERM_SHOULD_SHOW_RATIONALE : RC_LOCATION_PERM);
                    }
                }
            }
        });

        // 权限说明文字
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("“本地”需要您同意授权位置信息，等您授权后，该频道可提供本地的有趣内容与资讯");
        TextView tvPermissionMsg = (TextView) findViewById(R.id.tvPermissionMsg);
        // Colours the characters from index 11 up to, but not including, index 15 of the message
        // red.
        ssb.setSpan(new ForegroundColorSpan(Color.RED), 11, 15, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvPermissionMsg.setText(ssb);
    }

    // 滑动到指定位置
    @Override
    public void scrollToPosition(int position) {
        if(mPullToRefreshRecyclerView == null){
            return;
        }
        mPullToRefreshRecyclerView.scrollToPosition(position);
        // The first visible position is read after a 50 ms delay, so it reflects the new scroll
        // position rather than the layout before the jump.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showReturnTopIfNeed();
            }
        }, 50);
    }

    // 显示返回置顶控件
    private void showReturnTopIfNeed(){
        if(mPullToRefreshRecyclerView == null || mReturnTopView == null){
            return;
        }
        int firstPosition = mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
        DebugLogUtil.d(TAG, "showReturnTopIfNeed:" + firstPosition);
        if(firstPosition > 0){
            mReturnTopView.setVisibility(VISIBLE);
            mReturnTopView.appearAnima();
        }else{
            mReturnTopView.disappearAnima();
        }
    }

    // 设置适配器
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

    /**
     * The count comes from the config response held by InfoStreamManager. onScrollEnd loads more
     * once fewer than this many items remain below the visible ones.
     */
    private int getNeedRefreshCount(){
        int needRefreshCount = InfoStreamManager.getInstance().getConfigResponse().getData().getRemainNumberLoad();
        return needRefreshCount;
    }

    // 启动card
    @Override
    @Deprecated
    public void create() {
        DebugLogUtil.d(TAG, "create channel=" + getMultiChannel());
        mInfoStreamPresenter.onCardResume();
    }

    // 显示card
    @Override
    public void show(boolean isForeground) {
        // The resume and foreground states are read before super.show updates them, so the checks
        // below compare the old state with the new one.
        boolean oldResume = isCardResume();
        boolean oldForeground = isCardForeground();
        DebugLogUtil.d(TAG, "show mIsResume(last)=" + oldResume + ", mIsForeground(last)=" + oldForeground + ", mIsForeground(cur)=" + isForeground + ", mIsPullRefreshing:" + mIsPullRefreshing);
        super.show(isForeground);
        if(mLocationPermGranted) {
            // Loads when the card was not resumed before, or when it holds no data and no pull
            // refresh is running. For example, with oldResume true, no refresh and 0 items, a load
            // starts. Otherwise, a card that moves from background to foreground only gets
            // autoplay.
            if (!(oldResume) || (!mIsPullRefreshing && mInfoStreamPresenter.calculateDataSize() == 0)) {
                mInfoStreamPresenter.onReadyToShow(isForeground);
            } else if (!oldForeground && isForeground) {
                mInfoStreamPresenter.autoPlayIfNeed();
            }
            mIsFirstScrollChanged = false;
        }

        if(isForeground){
            // The city check runs on every foreground show, even before permission is granted.
            checkCity();
        }
    }


    /**
     * 本地城市更新检测
     */
    private void checkCity(){
        LocationManager.getInstance().checkUpdateCity();
    }

    @Override
    public void releaseCard() {
        DebugLogUtil.d(TAG, "releaseCard source");
    }

    @Override
    public void destroy() {
        DebugLogUtil.d(TAG, "destroy");
        // Falls back to position 0 when the list is missing. The exit position is passed on before
        // card images are released.
        int position = 0;
        if(mPullToRefreshRecyclerView != null){
            position = mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
        }
        mInfoStreamPresenter.onCardExit(position);
        mInfoStreamPresenter.releaseCardImage();
    }

    // 设置单模块支持加载缓存
    public void setSupportCache(boolean isSupport) {
        mInfoStreamPresenter.setSupportCache(isSupport);
    }

    // 设置无标题栏
    public void setNoTitle(boolean isNoTitle) {
    }

    // 设置容器类型
    public void setContainerType(int type) {
        mInfoStreamPresenter.setContainerType(type);
    }

    // 设置是否为热词卡片(设置圆角)
    public void setHotWordCardView(boolean isHotWordCardView) {
        // setupView already ran in the constructor, while this flag was still false, so the corner
        // clipping is applied here.
        mIsHotWordCardView = isHotWordCardView;
        if(isHotWordCardView){
            com.smart.system.commonlib.CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
        }
    }

    // 显示下拉刷新
    @Override
    public void showRefreshView(Object object) {
        if(mPullToRefreshRecyclerView == null){
            return;
        }
        DebugLogUtil.d(TAG, "下拉刷新开始");
        // Set before the list starts its refresh, so a show call arriving meanwhile skips its own
        // load.
        mIsPullRefreshing = true;
        mPullToRefreshRecyclerView.showRefreshView(object);
    }

    // 刷新结束
    @Override
    public void setRefreshComplete(String hintText) {
        if(mPullToRefreshRecyclerView == null){
            return;
        }
        DebugLogUtil.d(TAG, "下拉刷新结束");
        // Cleared even though the hint text may be null. show can then load again if the data is
        // still empty.
        mIsPullRefreshing = false;
        mPullToRefreshRecyclerView.setHintText(hintText);
        mPullToRefreshRecyclerView.setRefreshComplete();
    }

    // 设置是否忽略跳转其他页面
    public void setIgnoreJumpOtherPage(boolean isIgnoreJumpOtherPage) {
        mInfoStreamPresenter.setIgnoreJumpOtherPage(isIgnoreJumpOtherPage);
    }


    @Override
    public void showEmptyView(boolean show) {
        // Shows the load-error page with a retry listener, or hides it.
        if (show) {
            mErrorPage.showLoadErrorPage(mLoadErrClickListener);
        } else {
            mErrorPage.setGone();
        }
    }


    /**
     * Retry hides the error page and starts the refresh view with a null tag.
     */
    private View.OnClickListener mLoadErrClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showEmptyView(false);
            showRefreshView(null);
        }
    };

    // 判断当前是否是前台显示
    @Override
    public boolean isForeground() {
        return isCardForeground();
    }

    @Override
    public boolean isResume() {
        return isCardResume();
    }

    // 返回事件分发
    @Override
    public boolean onBackPressed(boolean back) {
        DebugLogUtil.d(TAG, "onBackPressed realExit：" + back);
        // back is false when the press is not a real exit. The list then scrolls to the top and
        // refreshes, except on hot-word channels. The method always returns false.
        if(!back) {
            if(!getMultiChannel().isHotWordChannel()) {
                mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("back_refresh");
            }
        }
        return false;
    }

    // 获取当前频道信息
    public MultiChannel getChannel() {
        return getMultiChannel();
    }

    // 滑动监听回调
    class RecyclerViewListenerImpl implements PullToRefreshRecyclerView.RecyclerViewListener{

        @Override
        public void onScrollBegin() {
            // 滑动开始
        }

        @Override
        public void onScrollEnd() {
            if(mPullToRefreshRecyclerView == null){
                return;
            }
            showReturnTopIfNeed();
            // 滑动到底部，刷新处理
            int currentCount = mPullToRefreshRecyclerView.getItemViewCount() + mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
            int totalCount = mAdapter.getItemCount();
            int needRefreshCount = getNeedRefreshCount();
            int currentGapCount = totalCount - currentCount;
            // The presenter is told the scroll position on every scroll end, not only when more
            // items are loaded.
            mInfoStreamPresenter.onCardScrollEnd(currentCount);
            DebugLogUtil.d(TAG, "onScrollEnd current Count:" + currentCount + " total Count:" + totalCount + " needRefreshCount:" + needRefreshCount);
            if (currentGapCount < needRefreshCount) {
                mInfoStreamPresenter.onCardBottomRefresh();
            }
            if(!mIsFirstScrollChanged){
                // 判断是否有滑动
                InfoStreamStatisticsPolicy.infosPageScrollStatistics(getContext(),
                        "tibl.f.f.f.f.infostream.BuildConfig.VERSION_NAME", getPositionId(), getChannel().getId());
                mIsFirstScrollChanged = true;
            }
        }

        // 通过下拉进行刷新
        @Override
        public void pullFromTop(Object object) {
            DebugLogUtil.d(TAG, "pullFromTop tag:" + object);
            // String tags choose whether the refresh may clear data: only "enter_refresh" follows
            // mAllowClearDataWhenRefresh. Unknown strings trigger nothing. A non-string tag,
            // including null, refreshes as "top_refresh" without clearing.
            if(object instanceof String){
                if(object.equals("enter_refresh")){
                    mInfoStreamPresenter.onCardTopRefresh(mAllowClearDataWhenRefresh, (String) object);
                }else if(object.equals("click_refresh") || object.equals("click_btn_refresh") || object.equals("back_refresh")){
                    mInfoStreamPresenter.onCardTopRefresh(false, (String) object);
                }
            }else{
                mInfoStreamPresenter.onCardTopRefresh(false, "top_refresh");
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.d(TAG, "onDetachedFromWindow");
    }

    protected int getLayoutResId() {
        return R.layout.smart_info_news_card_local;
    }

    @Override
    @Deprecated
    public void pause() {
        DebugLogUtil.d(TAG, "pause");
    }

    @Override
    @Deprecated
    public void resume() {
        DebugLogUtil.d(TAG, "resume");
    }

    @Override
    @Deprecated
    public void stop() {
        DebugLogUtil.d(TAG, "stop");
        // Unlike pause and resume, which only log, stop forwards to the presenter.
        mInfoStreamPresenter.onCardStop();
    }

    @Override
    public void onCardCreateNoLoad() {
        DebugLogUtil.d(TAG, "onCardCreateNoLoad channel=" + getMultiChannel());
        // Called when the card is created without loading. Only onCardCreate runs; data loading
        // waits for show.
        mInfoStreamPresenter.onCardCreate();
    }

    @Override
    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        // Dark mode reaches the list, the presenter and the load-failed text.
        mPullToRefreshRecyclerView.setDarkMode(darkMode);
        mInfoStreamPresenter.setDarkMode(darkMode);
        TextView tvLoadingFail = findViewById(R.id.info_stream_empty_view_text);
        DarkModeHelper.setLoadingFailTextColor(getContext(), tvLoadingFail, darkMode);
    }

    public void setCpuNativeDataLoader(CpuNativeDataLoader loader) {
        mInfoStreamPresenter.setCpuNativeDataLoader(loader);
    }

    public void setAllowClearDataWhenRefresh(boolean isAllowClear) {
        mAllowClearDataWhenRefresh = isAllowClear;
    }

    public void setSideMargin(int margin) {}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Splits the results by index into granted and denied lists. grantResults is expected to
        // have an entry for every permission, and both handlers run with the original request
        // code.
        DebugLogUtil.d(TAG, "onRequestPermissionsResult requestCode:" + requestCode + ", permissions:" + permissions + ", grantResults:" + grantResults);
        List<String> grantedPerms = new ArrayList<>();
        List<String> deniedPerms = new ArrayList<>();
        for(int i = 0; i < permissions.length; ++i){
            String perm = permissions[i];
            if(grantResults[i] == PackageManager.PERMISSION_GRANTED){
                grantedPerms.add(perm);
            }else{
                deniedPerms.add(perm);
            }
        }
        handlePermissionsGranted(requestCode, grantedPerms);
        handlePermissionsDenied(requestCode, deniedPerms);
    }

    private void handlePermissionsGranted(int requestCode, @NonNull List<String> grantedPerms) {
        DebugLogUtil.d(TAG, "handlePermissionsGranted " + grantedPerms + ", requestCode:" + requestCode);
        // Only fine location unlocks the view; a grant of coarse location alone leaves the prompt
        // in place. After unlocking, show runs again so the presenter can load now that permission
        // is held.
        if(grantedPerms.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            mLocationPermGranted = true;
            mVgGrantLocalPermission.setVisibility(View.GONE);
            mRvContainer.setVisibility(VISIBLE);
            show(isCardForeground());
        }
    }

    private void handlePermissionsDenied(int requestCode, @NonNull List<String> deniedPerms) {
        // Acts only on requests made with no rationale due. If, after this denial, the rationale
        // check still reports false, the system will not ask again, so the user is sent to the app
        // settings screen.
        if(requestCode == RC_LOCATION_PERM && deniedPerms.contains(Manifest.permission.ACCESS_FINE_LOCATION) && getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            boolean shouldShowRationale = EasyPermissions.shouldShowRequestPermissionRationale(activity, LOCATION_PERMS);
            DebugLogUtil.d(TAG, "handlePermissionsDenied shouldShowRationale :" + shouldShowRationale);
            if(!shouldShowRationale) {
                CommonUtils.openAppSettings(getContext());
            }
        }
    }
}

/*
 * Shows one channel of the news feed as a pull-to-refresh list with an error/loading view and a
 * return-to-top button. The constructor inflates the layout and creates the presenter with itself
 * as callback, then wires the views in setupView. Card lifecycle calls such as show, hide, destroy
 * and stop, and list events from RecyclerViewListenerImpl, are forwarded to the presenter, which
 * calls back through NewsCardViewCallback to start or end refreshes, toggle the empty view and
 * scroll. mIsPullRefreshing and the presenter's data size decide whether show reloads or only
 * resumes.
 */
package tibl.e.e.e.e.infostream.newscard.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tibl.e.e.e.e.infostream.InfoStreamManager;
import tibl.app.sdk.core.lib.infostream.R$color;
import tibl.app.sdk.core.lib.infostream.R$id;
import tibl.app.sdk.core.lib.infostream.R$layout;
import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.e.e.e.e.infostream.PrireRaWidgetParams;
import tibl.e.e.e.e.infostream.baiducpu.CpuNativeDataLoader;
import tibl.app.sdk.core.lib.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.core.lib.infostream.common.util.CommonUtils;
import tibl.app.sdk.core.lib.infostream.common.util.DeviceUtils;
import tibl.e.e.e.e.infostream.entity.MultiChannel;
import tibl.e.e.e.e.infostream.newscard.presenter.InfoStreamPresenterImpl;
import tibl.e.e.e.e.infostream.newscard.presenter.NewsCardViewCallback;
import tibl.e.e.e.e.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.e.e.e.e.infostream.widget.NewsCardPagerErrorView;

public class NewsCardView extends AbsNewsCardView implements NewsCardViewCallback {
    private boolean darkMode;

    /**
     * Found in setupView from the inflated layout; methods that guard against null return without
     * doing anything when it is missing.
     */
    volatile PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    private ReturnTopView mReturnTopView;
    private String TAG = "NewsCardView";
    /**
     * Reset to false on each show; the first scroll end after that records a page scroll statistic
     * and sets it true, so the statistic fires once per show.
     */
    private boolean mIsFirstScrollChanged = false;
    private RecyclerViewBaseAdapter mAdapter;

    @Nullable
    private InfoStreamPresenterImpl mInfoStreamPresenter;
    private boolean mIsHotWordCardView = false;
    /**
     * Read only for the enter_refresh tag in pullFromTop, where it becomes the presenter's
     * clear-data argument; every other refresh tag passes false.
     */
    private boolean mAllowClearDataWhenRefresh = true;
    /**
     * True from showRefreshView until setRefreshComplete; show treats a running refresh like
     * existing data and does not ask the presenter to load again.
     */
    private boolean mIsPullRefreshing = false;

    //--------错误提示
    private NewsCardPagerErrorView mErrorView;

    public NewsCardView(Context context, @NonNull MultiChannel multiChannel, @NonNull PrireRaPage prireRaPage, int parentIndex) {
        super(context, multiChannel, prireRaPage);

        // The channel name is appended so log lines from several cards can be told apart.
        TAG = "NewsCardView-" + multiChannel.getName();
        setBackgroundResource(R$color.smart_info_card_background_color);
        // Inflating into this view must come before setupView, because setupView finds its
        // children by id.
        RelativeLayout.inflate(context, getLayoutResId(), this);
        mInfoStreamPresenter = new InfoStreamPresenterImpl(getContext(), multiChannel, prireRaPage, this);
        setupView();
    }

    public MultiChannel getChannel() {
        return getMultiChannel();
    }

    /**
     * The number of remaining items below which onScrollEnd asks for more; it is read from the
     * manager's config on each scroll end.
     */
    private int getNeedRefreshCount(){
       return  InfoStreamManager.getInstance().getConfigResponse().getData().getRemainNumberLoad();
    }

    public void setNoTitle(boolean isInvisible) {
    }

    @Override
    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        mPullToRefreshRecyclerView.setDarkMode(darkMode);
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.setDarkMode(darkMode);
        }
    }

    protected int getLayoutResId() {
        return R$layout.smart_info_news_card_view_layout_merge;
    }

    protected void setupView() {
        mReturnTopView = findViewById(R$id.card_return_top_view);
        mPullToRefreshRecyclerView = findViewById(R$id.pull_refresh_recycler_view);

        // Header style 2 selects the animated header; any other value falls back to the default
        // header.
        if(PrireRaStream.getInstance().getRefreshHeaderStyle() == 2){
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshAnimHeader(getContext()));
        }else{
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshDefaultHeader(getContext()));
        }
        if (mPrireRaPage.getPrireRaWidgetParams().getDividerStyle() == 1) {
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext(), DeviceUtils.dp2px(getContext(), 5)));
        } else {
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext()));
        }

        mPullToRefreshRecyclerView.setRecyclerViewListener(new RecyclerViewListenerImpl());
        // Hot word channels cannot be pulled to refresh, and the return-top button and back
        // handling also avoid refreshing them.
        mPullToRefreshRecyclerView.setPullToRefreshEnable(!getMultiChannel().isHotWordChannel());
        mErrorView = findViewById(R$id.errorView);

        // For normal channels a tap scrolls up and refreshes with click_btn_refresh, which
        // pullFromTop maps to a refresh that does not clear data; hot word channels only jump to
        // the first item.
        mReturnTopView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!getMultiChannel().isHotWordChannel()) {
                    mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("click_btn_refresh");
                } else {
                    mPullToRefreshRecyclerView.scrollToPosition(0);
                }
                mReturnTopView.disappearAnima();
            }
        });
        if(mIsHotWordCardView){
            CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView,30);
        }
    }

    public void setAllowClearDataWhenRefresh(boolean mAllowClearDataWhenRefresh) {
        this.mAllowClearDataWhenRefresh = mAllowClearDataWhenRefresh;
    }

    public void setSupportCache(boolean needCache) {
        if(mInfoStreamPresenter != null){
            mInfoStreamPresenter.setSupportCache(needCache);
        }
    }

    @Override
    public void setAdapter(RecyclerViewBaseAdapter adapter) {
        mAdapter = adapter;

        // The adapter is kept even when the list view is missing, because onScrollEnd reads its
        // item count.
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        mPullToRefreshRecyclerView.setAdapter(adapter);
    }

    public void setContainerType(int containerType) {
        if (mInfoStreamPresenter instanceof InfoStreamPresenterImpl) {
            ((InfoStreamPresenterImpl) mInfoStreamPresenter).setContainerType(containerType);
        }
    }

    public void setCpuNativeDataLoader(CpuNativeDataLoader cpuNativeDataLoader) {
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.setCpuNativeDataLoader(cpuNativeDataLoader);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.d(TAG, "onDetachedFromWindow");
    }

    @Override
    public void showRefreshView(Object tag) {
        if(mPullToRefreshRecyclerView==null){
            return;
        }
        // With no data yet there is nothing to keep on screen, so the full-page loading view is
        // shown as well as the refresh header.
        int dataCount = mInfoStreamPresenter.getDataCount();
        DebugLogUtil.d(TAG, "showRefreshView tag:%s, dataCount[%d]", tag, dataCount);
        if (dataCount == 0) {
            mErrorView.showLoadingPage();
        }
        mIsPullRefreshing = true;
        mPullToRefreshRecyclerView.showRefreshView(tag);
    }

    @Override
    public void setRefreshComplete(String hintText) {
        if(mPullToRefreshRecyclerView==null){
            return;
        }
        DebugLogUtil.d(TAG, "下拉刷新结束");
        mIsPullRefreshing = false;
        mPullToRefreshRecyclerView.setHintText(hintText);
        mPullToRefreshRecyclerView.setRefreshComplete();
    }

    @Override
    @Deprecated
    public void create() {
        DebugLogUtil.d(TAG, "create channel="+ getMultiChannel());
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.onCardResume();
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
    public void scrollToPosition(int position) {
        if(mPullToRefreshRecyclerView==null){
            return;
        }
        mPullToRefreshRecyclerView.scrollToPosition(position);
        // The 50 ms delay gives the scroll time to apply before the first visible position is read
        // to decide on the return-top button.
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
        // A first visible position above 0 means the top item is off screen, so the button
        // appears; at position 0 it is animated away.
        if (mPullToRefreshRecyclerView.getFirstVisibleItemPosition() > 0) {
            mReturnTopView.setVisibility(VISIBLE);
            mReturnTopView.appearAnima();
        } else {
            mReturnTopView.disappearAnima();
        }
    }

    @Override
    public void onCardCreateNoLoad() {
        DebugLogUtil.d(TAG, "onCardCreateNoLoad channel="+ getMultiChannel());
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.onCardCreate();
        }
    }

    @Override
    public void show(boolean isForeground) {
        // Read before super.show so they hold the card's state from before this call.
        boolean lastIsResume = isCardResume();
        boolean lastIsForeground = isCardForeground();
        DebugLogUtil.d(TAG, "show mIsResume(last)=" + lastIsResume
                + ", mIsForeground(last)=" + lastIsForeground + ", mIsForeground(cur)=" + isForeground
                + ", mIsPullRefreshing:" + mIsPullRefreshing);
        super.show(isForeground);

        // A card that was already resumed and has data or a running refresh is not reloaded; it
        // only starts autoplay when it moves from background to foreground. Otherwise the
        // presenter loads for the given foreground state.
        if (lastIsResume && (mIsPullRefreshing || mInfoStreamPresenter.calculateDataSize() != 0)) {
            if (!lastIsForeground && isForeground) {
                mInfoStreamPresenter.autoPlayIfNeed();
            }
        } else {
            // 开始处理加载卡片的操作
            mInfoStreamPresenter.onReadyToShow(isForeground);
        }
        mIsFirstScrollChanged = false;
    }


    @Override
    public void hide() {
        DebugLogUtil.d(TAG, "hide");
        super.hide();
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.onCardHide();
        }
    }

    @Override
    public void destroy() {
        DebugLogUtil.d(TAG, "destroy");

        // Defaults to 0 when the list view is missing; it is handed to the presenter on exit,
        // before card images are released.
        int firstVisibleItemPosition = 0;
        if(mPullToRefreshRecyclerView != null){
            firstVisibleItemPosition = mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
        }
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.onCardExit(firstVisibleItemPosition);
            mInfoStreamPresenter.releaseCardImage();
        }
    }

    @Override
    public void releaseCard() {
        DebugLogUtil.d(TAG, "releaseCard source");
        if (mReturnTopView != null) {
            mReturnTopView.release();
            mReturnTopView = null;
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
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.onCardStop();
        }
    }

    @Override
    public void showEmptyView(boolean isShow) {
        DebugLogUtil.d(TAG, "showEmptyView show[%s]", isShow);
        if (isShow) {
            // The retry listener hides this view and starts a new refresh.
            mErrorView.showLoadErrorPage(mOnErrorClickListener);
        } else {
            mErrorView.setGone();
        }
    }

    public void setHotWordCardView(boolean isHotWordCardView) {
        mIsHotWordCardView = isHotWordCardView;
        if(mIsHotWordCardView){
            CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView,30);
        }
    }

    public void setIgnoreJumpOtherPage(boolean ignoreJumpOtherPage) {
        mInfoStreamPresenter.setIgnoreJumpOtherPage(ignoreJumpOtherPage);
    }

    public void setSideMargin(int sideMargin) {
    }

    private OnClickListener mOnErrorClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {

            DebugLogUtil.d(TAG, "点击重试");
            mErrorView.setGone();
            // The null tag is not a String, so if it reaches pullFromTop it takes the top_refresh
            // branch and does not clear data.
            showRefreshView(null);//点击重试
        }
    };

    @Override
    public boolean onBackPressed(boolean needExit) {
        DebugLogUtil.d(TAG, "onBackPressed realExit："+needExit);
        // Back without exiting scrolls a normal channel up and refreshes with back_refresh;
        // returning false leaves the back press to the caller in every case.
        if(!needExit && !getMultiChannel().isHotWordChannel()){
            mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("back_refresh");
        }
        return false;
    }

    @Override
    public void scrollToTopAndShowRefreshView(Object tag) {
        mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView(tag);
        mReturnTopView.disappearAnima();
    }

    /**
     * Turns scroll and pull events from the list view into return-top updates, statistics and
     * presenter refresh requests.
     */
    class RecyclerViewListenerImpl implements PullToRefreshRecyclerView.RecyclerViewListener {
        @Override
        public void onScrollBegin() {
            PrireRaWidgetParams prireRaWidgetParams = getPrireRaPage().getPrireRaWidgetParams();
            if (prireRaWidgetParams != null && prireRaWidgetParams.getPrireRaEventCallback() != null) {
                prireRaWidgetParams.getPrireRaEventCallback().onScrollBegin();
            }
        }

        @Override
        public void onScrollEnd() {
            if(mPullToRefreshRecyclerView == null){
                return;
            }
            showReturnTopIfNeed();

            // Example: 5 visible rows starting at position 12 give currentBottomCount 17; with 20
            // items realBottomCount is 3, and a threshold of 5 triggers a bottom refresh.
            int currentBottomCount = mPullToRefreshRecyclerView.getItemViewCount() + mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
            int totalCount = mAdapter.getItemCount();
            int realBottomCount = totalCount - currentBottomCount;
            int needRefreshCount = getNeedRefreshCount();
            if (mInfoStreamPresenter != null) {
                mInfoStreamPresenter.onCardScrollEnd(currentBottomCount);
                DebugLogUtil.d(TAG, "onScrollEnd current Count:" + currentBottomCount + " total Count:" + totalCount + " needRefreshCount:" +needRefreshCount);
                if (realBottomCount < needRefreshCount) {// 剩余条数低于配置的阈值时加载更多
                    mInfoStreamPresenter.onCardBottomRefresh();
                    // With 17 items in that example realBottomCount is 0, so the list is at its
                    // very end and a second bottom refresh is requested.
                    if (realBottomCount == 0) {// 已滑到最底部，再请求一次
                        mInfoStreamPresenter.onCardBottomRefresh();
                    }

                }
            }

            if (!mIsFirstScrollChanged) {
                InfoStreamStatisticsPolicy.infosPageScrollStatistics(getContext(),
                        "1.34.18", getPositionId(), getChannel().getId());
                mIsFirstScrollChanged = true;
            }
        }

        @Override
        public void pullFromTop(Object tag) {
            DebugLogUtil.d(TAG, "pullFromTop tag:" + tag);
            if (mInfoStreamPresenter != null) {
                // enter_refresh honours mAllowClearDataWhenRefresh; click_refresh,
                // click_btn_refresh and back_refresh never clear data; other String tags start no
                // refresh; non-String tags, null included, refresh as top_refresh without
                // clearing.
                if(tag instanceof String){
                    if (tag.equals("enter_refresh")){
                        mInfoStreamPresenter.onCardTopRefresh(mAllowClearDataWhenRefresh,(String) tag);
                    }else if(tag.equals("click_refresh") || tag.equals("click_btn_refresh")
                            || tag.equals("back_refresh")){
                        mInfoStreamPresenter.onCardTopRefresh(false,(String)tag);
                    }
                }else {
                    mInfoStreamPresenter.onCardTopRefresh(false, "top_refresh");
                }
            }
        }
    }

}

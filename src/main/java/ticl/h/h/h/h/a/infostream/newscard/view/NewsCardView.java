/*
 * Shows one channel's news feed as a card: a pull-to-refresh list, a return-to-top button and an
 * error/loading view inflated from a merge layout. It builds an InfoStreamPresenterImpl and hands
 * itself in as the NewsCardViewCallback, so the presenter drives the view through setAdapter,
 * showEmptyView, showRefreshView, setRefreshComplete and scrollToPosition. Host lifecycle calls
 * (show, destroy, stop, onBackPressed) and list events from RecyclerViewListenerImpl are passed to
 * the presenter. mIsPullRefreshing is set by showRefreshView and cleared by setRefreshComplete,
 * and show() reads it to choose between resuming playback and asking the presenter to prepare
 * content.
 */
package ticl.h.h.h.h.a.infostream.newscard.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ticl.h.h.h.h.a.infostream.InfoStreamManager;
import ticl.h.h.h.h.a.infostream.PrireRaPage;
import ticl.h.h.h.h.a.infostream.PrireRaStream;
import ticl.h.h.h.h.a.infostream.PrireRaWidgetParams;
import ticl.feed.sdk.core.ui.impl.infostream.baiducpu.CpuNativeDataLoader;
import ticl.smart.news.feed.sdk.core.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.a.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.common.util.DeviceUtils;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;
import ticl.h.h.h.h.a.infostream.newscard.presenter.InfoStreamPresenterImpl;
import ticl.h.h.h.h.a.infostream.newscard.presenter.NewsCardViewCallback;
import ticl.h.h.h.h.a.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.h.h.h.h.a.infostream.widget.NewsCardPagerErrorView;
import ticl.smart.news.feed.sdk.infostream.R;

public class NewsCardView extends AbsNewsCardView  implements NewsCardViewCallback {
    /**
     * Not static: the constructor appends the channel name, so each card logs under its own
     * channel.
     */
    private String TAG = NewsCardView.class.getSimpleName();
    /**
     * 是否是第一次scroll，第一次滑动时上报统计
     */
    private boolean mIsFirstScrollChanged = false;

    /**
     * Set through setHotWordCardView; when true the list is clipped with rounded corners.
     */
    private boolean mIsHotWordCardView = false;

    /**
     * Read only in pullFromTop, and only for the "enter_refresh" tag; every other refresh tag
     * passes false to the presenter.
     */
    private boolean mAllowClearDataWhenRefresh = true;

    /**
     * Kept for onScrollEnd, which needs the total item count to decide when to load more.
     */
    private RecyclerViewBaseAdapter mAdapter;

    @Nullable
    private InfoStreamPresenterImpl mInfoStreamPresenter;

    private ReturnTopView mReturnTopView;
    volatile PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    private NewsCardPagerErrorView mErrorView;
    private boolean darkMode;
    /**
     * True from showRefreshView until setRefreshComplete, so show() can treat a card with a
     * refresh in flight like one that already has data.
     */
    private boolean mIsPullRefreshing = false;

    public NewsCardView(Context context, @NonNull MultiChannel multiChannel, @NonNull PrireRaPage page, int containerType) {
        super(context, multiChannel, page);
        TAG += "-" + multiChannel.getName();
        setBackgroundResource(R.color.smart_info_card_background_color);
        // Child views must exist before setupView looks them up, and the presenter is created
        // before setupView so nothing there sees a null presenter.
        inflate(context, getLayoutResId(), this);
        mInfoStreamPresenter = new InfoStreamPresenterImpl(getContext(), multiChannel, page, this);
        setupView();
    }




    private int getNeedRefreshCount() {
        // The threshold of remaining unseen items below which onScrollEnd asks for more; it comes
        // from the shared config response, not from this card.
        return InfoStreamManager.getInstance().getConfigResponse().getData().getRemainNumberLoad();
    }

    private void showReturnTopIfNeed() {
        if (mPullToRefreshRecyclerView != null && mReturnTopView != null) {
            DebugLogUtil.d(TAG, "showReturnTopIfNeed:" + mPullToRefreshRecyclerView.getFirstVisibleItemPosition());
            // The button shows once the first visible item is past position 0 and hides again when
            // the list is back at the top.
            if (mPullToRefreshRecyclerView.getFirstVisibleItemPosition() > 0) {
                mReturnTopView.setVisibility(VISIBLE);
                mReturnTopView.appearAnima();
            } else {
                mReturnTopView.disappearAnima();
            }
        }
    }


    @Override
    public void setAdapter(RecyclerViewBaseAdapter adapter) {
        // The adapter is stored even if the list view is missing, because onScrollEnd reads
        // mAdapter directly.
        this.mAdapter = adapter;
        if (mPullToRefreshRecyclerView == null) return;
        mPullToRefreshRecyclerView.setAdapter(adapter);
    }




    @Override
    @Deprecated
    public void create() {
        DebugLogUtil.d(TAG, "create channel=" + getMultiChannel());
        if (mInfoStreamPresenter != null){
            mInfoStreamPresenter.onCardResume();
        }
    }

    @Override
    public void showEmptyView(boolean show) {
        DebugLogUtil.d(TAG, "showEmptyView show[%s]", show);
        if (show) {
            // The error page's retry button uses mOnErrorClickListener, which hides the error and
            // starts a refresh.
            mErrorView.showLoadErrorPage(mOnErrorClickListener);
        } else {
            mErrorView.setGone();
        }
    }

    private OnClickListener mOnErrorClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            DebugLogUtil.d(TAG, "点击重试");
            mErrorView.setGone();
            // A null tag is not a String, so pullFromTop turns this retry into a "top_refresh"
            // that keeps existing data.
            showRefreshView(null);
        }
    };

    @Override
    public void onCardCreateNoLoad() {
        DebugLogUtil.d(TAG, "onCardCreateNoLoad channel=" + getMultiChannel());
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.onCardCreate();
        }
    }

    @Override
    public void destroy() {
        DebugLogUtil.d(TAG, "destroy");
        // Stays 0 when there is no list view, so onCardExit always receives a position.
        int firstPosition = 0;
        if (mPullToRefreshRecyclerView != null) {
            firstPosition = mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
        }
        if (mInfoStreamPresenter != null) {
            // The exit position is reported before card images are released.
            mInfoStreamPresenter.onCardExit(firstPosition);
            mInfoStreamPresenter.releaseCardImage();
        }
    }


    @Override
    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        mPullToRefreshRecyclerView.setDarkMode(darkMode);
        if (mInfoStreamPresenter != null){
            mInfoStreamPresenter.setDarkMode(darkMode);
        }
    }

    @Override
    @Deprecated
    public void pause() {
        DebugLogUtil.d(TAG, "pause");
    }

    @Override
    public boolean onBackPressed(boolean exit) {
        DebugLogUtil.d(TAG, "onBackPressed realExit：" + exit);
        // A real exit only returns false; otherwise a non-hot-word channel scrolls up and
        // refreshes with tag "back_refresh". The return value is false in every case.
        if (!exit) {
            if (!getMultiChannel().isHotWordChannel()) {
                mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("back_refresh");
            }
        }
        return false;
    }


    @Override
    public void releaseCard() {
        DebugLogUtil.d(TAG, "releaseCard source");
        if (mReturnTopView != null) {
            // Nulled so showReturnTopIfNeed skips the button after release.
            mReturnTopView.release();
            mReturnTopView = null;
        }
    }

    public MultiChannel getChannel() {
        return getMultiChannel();
    }

    protected int getLayoutResId() {
        return R.layout.smart_info_news_card_view_layout_merge;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.d(TAG, "onDetachedFromWindow");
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
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.onCardStop();
        }
    }


    public void setSideMargin(int sideMargin) {
    }

    @Override
    public void setRefreshComplete(String mode) {
        if(mPullToRefreshRecyclerView == null) return;
        DebugLogUtil.d(TAG, "下拉刷新结束");
        mIsPullRefreshing = false;
        mPullToRefreshRecyclerView.setHintText(mode);
        mPullToRefreshRecyclerView.setRefreshComplete();
    }

    @Override
    public void show(boolean foreground) {
        // Read before super.show so the choice below uses the foreground and resume state from
        // before this call.
        boolean lastForeground = isCardForeground();
        boolean lastResume = isCardResume();
        DebugLogUtil.d(TAG, "show mIsResume(last)=" + lastResume + ", mIsForeground(last)=" + lastForeground + ", mIsForeground(cur)=" + foreground + ", mIsPullRefreshing:" + mIsPullRefreshing);
        super.show(foreground);
        // A card that was already resumed and has data or a refresh in flight only starts
        // autoplay, and only when moving from background to foreground; any other case goes to
        // onReadyToShow, which receives the new foreground flag.
        if (lastResume && (mIsPullRefreshing || mInfoStreamPresenter.calculateDataSize() != 0)){
            if (!lastForeground && foreground) {
                mInfoStreamPresenter.autoPlayIfNeed();
            }
        } else {
            mInfoStreamPresenter.onReadyToShow(foreground);
        }
        // Reset so the first scroll after every show is reported again by onScrollEnd.
        mIsFirstScrollChanged = false;
    }


    public void setNoTitle(boolean noTitle) {

    }

    public void setCpuNativeDataLoader(CpuNativeDataLoader cpuNativeDataLoader) {
        if(mInfoStreamPresenter != null){
            mInfoStreamPresenter.setCpuNativeDataLoader(cpuNativeDataLoader);
        }
    }

    protected void setupView() {
        mReturnTopView = (ReturnTopView) findViewById(R.id.card_return_top_view);
        mPullToRefreshRecyclerView = (PullToRefreshRecyclerView) findViewById(R.id.pull_refresh_recycler_view);

        // Refresh header style 2 selects the Lottie-based PullToRefreshAnimHeader; any other value
        // falls back to the default header.
        if (PrireRaStream.getInstance().getRefreshHeaderStyle() == 2) {
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshAnimHeader(getContext()));
        } else {
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshDefaultHeader(getContext()));
        }

        // Divider style 1 builds the decoration with a 5 dp value converted to pixels; other
        // styles use the decoration's own default.
        if (mPrireRaPage.getPrireRaWidgetParams().getDividerStyle() == 1) {
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext(), DeviceUtils.dp2px(getContext(), 5)));
        } else {
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext()));
        }
        mPullToRefreshRecyclerView.setRecyclerViewListener(new RecyclerViewListenerImpl());
        // Hot-word channels cannot be pulled to refresh.
        mPullToRefreshRecyclerView.setPullToRefreshEnable(!getMultiChannel().isHotWordChannel());
        mErrorView = (NewsCardPagerErrorView) findViewById(R.id.errorView);
        mReturnTopView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button refreshes everything except a hot-word channel, where it only jumps
                // to position 0 without reloading.
                if (!getMultiChannel().isHotWordChannel()) {
                    mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("click_btn_refresh");
                } else {
                    mPullToRefreshRecyclerView.scrollToPosition(0);
                }
                mReturnTopView.disappearAnima();
            }
        });
        if (mIsHotWordCardView) {
            CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
        }
    }

    public void setHotWordCardView(boolean isHotWordCardView) {
        mIsHotWordCardView = isHotWordCardView;
        // The list view already exists here because setupView ran in the constructor, so rounding
        // takes effect when this is called after construction.
        if (mIsHotWordCardView) {
            CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
        }
    }

    public void setAllowClearDataWhenRefresh(boolean allowClearDataWhenRefresh) {
        mAllowClearDataWhenRefresh = allowClearDataWhenRefresh;
    }

    @Override
    public void scrollToTopAndShowRefreshView(Object tag) {
        mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView(tag);
        mReturnTopView.disappearAnima();
    }

    @Override
    public void showRefreshView(Object tag) {
        if(mPullToRefreshRecyclerView == null) return;
        // With no data yet, the error view switches to its loading page so the card is not blank
        // during the first load.
        int count = mInfoStreamPresenter.getDataCount();
        DebugLogUtil.d(TAG, "showRefreshView tag:%s, dataCount[%d]", tag, count);
        if (count == 0){
            mErrorView.showLoadingPage();
        }
        mIsPullRefreshing = true;
        mPullToRefreshRecyclerView.showRefreshView(tag);
    }

    public void setContainerType(int type) {
        // instanceof is false for null, so this acts as the null check before forwarding the
        // container type.
        if (mInfoStreamPresenter instanceof InfoStreamPresenterImpl){
            mInfoStreamPresenter.setContainerType(type);
        }
    }

    public void setSupportCache(boolean supportCache) {
        if (mInfoStreamPresenter != null){
            mInfoStreamPresenter.setSupportCache(supportCache);
        }
    }

    public void setIgnoreJumpOtherPage(boolean ignoreJumpOtherPage) {
        mInfoStreamPresenter.setIgnoreJumpOtherPage(ignoreJumpOtherPage);
    }

    @Override
    public void scrollToPosition(int position) {
        if (mPullToRefreshRecyclerView == null) return;
        mPullToRefreshRecyclerView.scrollToPosition(position);
        // The return-top check runs 50 ms later from the view's message queue instead of in the
        // same call as the scroll.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showReturnTopIfNeed();
            }
        }, 50);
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
     * Receives pull and scroll events from the list and turns them into presenter calls and
     * statistics.
     */
    class RecyclerViewListenerImpl implements PullToRefreshRecyclerView.RecyclerViewListener {

        @Override
        public void pullFromTop(Object tag) {
            DebugLogUtil.d(TAG, "pullFromTop tag:" + tag);
            if (mInfoStreamPresenter != null) {
                // Only "enter_refresh" may clear existing data, and only if
                // mAllowClearDataWhenRefresh is true; "click_refresh", "click_btn_refresh" and
                // "back_refresh" keep it; any other String tag does nothing. Any non-String tag,
                // including null from error retry, becomes "top_refresh" without clearing.
                if (tag instanceof String) {
                    if (tag.equals("enter_refresh")) {
                        mInfoStreamPresenter.onCardTopRefresh(mAllowClearDataWhenRefresh, (String) tag);
                    } else if (tag.equals("click_refresh")
                            || tag.equals("click_btn_refresh")
                            ||tag.equals("back_refresh")) {
                        mInfoStreamPresenter.onCardTopRefresh(false, (String) tag);
                    }
                } else {
                    mInfoStreamPresenter.onCardTopRefresh(false, "top_refresh");
                }
            }
        }

        @Override
        public void onScrollBegin() {
            PrireRaWidgetParams params = getPrireRaPage().getPrireRaWidgetParams();
            // Forwarded only when the page's widget params and their event callback are both set.
            if (params != null && params.getPrireRaEventCallback() != null) {
                params.getPrireRaEventCallback().onScrollBegin();
            }
        }

        @Override
        public void onScrollEnd() {
            if(mPullToRefreshRecyclerView == null) return;
            showReturnTopIfNeed();
            // Position just past the visible window, e.g. first visible 20 with 5 item views gives
            // 25; with 30 items, 5 remain.
            int currentVisibleItem = mPullToRefreshRecyclerView.getItemViewCount() + mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
            int size = mAdapter.getItemCount();
            int remainSize = size - currentVisibleItem;
            int needRefreshCount = getNeedRefreshCount();
            if (null != mInfoStreamPresenter) {
                mInfoStreamPresenter.onCardScrollEnd(currentVisibleItem);
                DebugLogUtil.d(TAG, "onScrollEnd current Count:" + currentVisibleItem + " total Count:" + size + " needRefreshCount:" + needRefreshCount);

                // With a threshold of 8, 5 remaining triggers a bottom load. When remainSize is 0
                // (25 of 25), onCardBottomRefresh is called a second time.
                if (remainSize < needRefreshCount) {
                    mInfoStreamPresenter.onCardBottomRefresh();
                    if (remainSize == 0) {
                        mInfoStreamPresenter.onCardBottomRefresh();
                    }
                }
            }
            // The scroll statistic is sent once per show, because show() clears the flag.
            if (!mIsFirstScrollChanged) {
                InfoStreamStatisticsPolicy.infosPageScrollStatistics(getContext(), "1.34.18", getPositionId(), getChannel().getId());
                mIsFirstScrollChanged = true;
            }
        }
    }
}

/*
 * Shows one channel's news feed in a pull-to-refresh RecyclerView and hands loading, paging and
 * lifecycle work to an InfoStreamPresenterImpl. The presenter calls back through the
 * NewsCardViewCallback methods, setAdapter, showRefreshView, setRefreshComplete and showEmptyView,
 * to drive the list, its header and the error page. The constructor must inflate the layout before
 * setupView looks up views, and it creates the presenter in between. show() picks between only
 * auto-playing and asking the presenter to load, based on the prior resume state and data.
 * Scroll-end events start bottom loading when too few unseen items remain, and pull-from-top tags
 * decide whether a refresh may clear existing data.
 */
package tibl.smart.info.feed.sdk.core.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import tibl.shared.sdk.smart.lib.core.infostream.InfoStreamManager;
import tibl.shared.sdk.smart.lib.core.infostream.PrireRaPage;
import tibl.shared.sdk.smart.lib.core.infostream.PrireRaStream;
import tibl.shared.sdk.smart.lib.core.infostream.PrireRaWidgetParams;
import tibl.sdk.core.feed.lib.app.infostream.baiducpu.CpuNativeDataLoader;
import tibl.g.g.g.g.a.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;
import tibl.app.sdk.feed.lib.core.infostream.common.util.DeviceUtils;
import tibl.sdk.lib.core.impl.base.infostream.entity.MultiChannel;
import tibl.g.g.g.g.a.infostream.newscard.presenter.InfoStreamPresenterImpl;
import tibl.g.g.g.g.a.infostream.newscard.presenter.NewsCardViewCallback;
import app.sdk.news.feed.lib.core.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.news.feed.sdk.core.base.infostream.widget.NewsCardPagerErrorView;
import tibl.news.feed.sdk.core.infostream.R$color;
import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;

/**
 * 单个频道卡片资讯页
 */

public class NewsCardView extends AbsNewsCardView implements NewsCardViewCallback {

    /**
     * The constructor appends "-" and the channel name, so log lines from different channel cards
     * can be told apart.
     */
    private String TAG = "NewsCardView";

    /**
     * Kept alongside the list view and presenter, which both receive the same flag in setDarkMode.
     */
    private boolean darkMode;

    /* ui */
    private ReturnTopView mReturnTopView;
    /**
     * Several methods return early when this is null, but setupView, onBackPressed,
     * scrollToTopAndShowRefreshView and setDarkMode use it without a check.
     */
    volatile PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    private NewsCardPagerErrorView mErrorView;

    /**
     * Created in the constructor; most callers still null-check it, while show, showRefreshView
     * and setIgnoreJumpOtherPage do not.
     */
    @Nullable
    private InfoStreamPresenterImpl mInfoStreamPresenter;
    /**
     * Stored even before the list view exists; onScrollEnd reads its item count as the total for
     * the bottom-refresh decision.
     */
    private RecyclerViewBaseAdapter mAdapter;

    /**
     * show() resets this to false, so onScrollEnd sends the scroll statistic at most once per
     * show.
     */
    private boolean mIsFirstScrollChanged = false;
    /*热词合集页 */
    private boolean mIsHotWordCardView = false;

    /**
     * Only the "enter_refresh" pull uses this value as the clear-data flag; the other refresh tags
     * always pass false.
     */
    private boolean mAllowClearDataWhenRefresh = true;

    /* 是否在下拉刷新 */
    private boolean mIsPullRefreshing = false;

    /**
     * The layout must be inflated into this view before setupView, because setupView finds its
     * children by id.
     */
    public NewsCardView(Context context, @NonNull MultiChannel channel, @NonNull PrireRaPage page, int itemHeight) {
        super(context, channel, page);
        TAG += "-" + channel.getName();
        setBackgroundResource(R$color.smart_info_card_background_color);
        RelativeLayout.inflate(context, getLayoutResId(), this);

        mInfoStreamPresenter = new InfoStreamPresenterImpl(getContext(), channel, page, this);

        setupView();
    }

    /**
     * Reads the remaining-item threshold from the shared config response; the chain assumes that
     * response and its data are already loaded.
     */
    private int getNeedRefreshCount() {
        return InfoStreamManager.getInstance().getConfigResponse().getData().getRemainNumberLoad();
    }

    private void showReturnTopIfNeed() {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        if (mReturnTopView == null) {
            return;
        }
        DebugLogUtil.d(TAG, "showReturnTopIfNeed:" + mPullToRefreshRecyclerView.getFirstVisibleItemPosition());
        // Any first visible position above 0 slides the return-to-top button in, and position 0
        // slides it out.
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
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.onCardResume();
        }
    }

    @Override
    public void destroy() {
        DebugLogUtil.d(TAG, "destroy");
        // Stays 0 when the list view is absent, so the presenter then gets position 0 on exit.
        int firstVisibleItemPosition = 0;
        if (mPullToRefreshRecyclerView != null) {
            firstVisibleItemPosition = mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
        }
        if (mInfoStreamPresenter != null) {
            // The exit position is reported before the card images are released.
            mInfoStreamPresenter.onCardExit(firstVisibleItemPosition);
            mInfoStreamPresenter.releaseCardImage();
        }
    }

    public MultiChannel getChannel() {
        return getMultiChannel();
    }

    protected int getLayoutResId() {
        return R$layout.smart_info_news_card_view_layout_merge;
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
    public boolean isForeground() {
        return isCardForeground();
    }

    @Override
    public boolean isResume() {
        return isCardResume();
    }

    @Override
    public void releaseCard() {
        DebugLogUtil.d(TAG, "releaseCard source");
        // Only the return-to-top view is released; setting it to null makes showReturnTopIfNeed
        // return early afterwards.
        if (mReturnTopView != null) {
            mReturnTopView.release();
            mReturnTopView = null;
        }
    }

    @Override
    public boolean onBackPressed(boolean realExit) {
        DebugLogUtil.d(TAG, "onBackPressed realExit：" + realExit);
        //热词合集页不响应返回刷新
        if (!realExit && !getMultiChannel().isHotWordChannel()) {
            mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("back_refresh");
        }
        return false;
    }

    @Override
    public void onCardCreateNoLoad() {
        DebugLogUtil.d(TAG, "onCardCreateNoLoad channel=" + getMultiChannel());
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.onCardCreate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.d(TAG, "onDetachedFromWindow");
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
    public void scrollToPosition(int position) {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        mPullToRefreshRecyclerView.scrollToPosition(position);
        // The 50 ms delay gives the scroll time to apply before showReturnTopIfNeed reads the
        // first visible position.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showReturnTopIfNeed();
            }
        }, 50L);
    }

    @Override
    public void scrollToTopAndShowRefreshView(Object tag) {
        // Unlike scrollToPosition, this uses both views without null checks, so it fails after
        // releaseCard has cleared mReturnTopView.
        mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView(tag);
        mReturnTopView.disappearAnima();
    }

    @Override
    public void setAdapter(RecyclerViewBaseAdapter adapter) {
        this.mAdapter = adapter;
        // When the list view is missing, the adapter is only stored and never attached here.
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        mPullToRefreshRecyclerView.setAdapter(adapter);
    }

    public void setAllowClearDataWhenRefresh(boolean allowClearDataWhenRefresh) {
        this.mAllowClearDataWhenRefresh = allowClearDataWhenRefresh;
    }

    public void setContainerType(int type) {
        // The instanceof test also fails for null, so a missing presenter is skipped.
        if (mInfoStreamPresenter instanceof InfoStreamPresenterImpl) {
            ((InfoStreamPresenterImpl) mInfoStreamPresenter).setContainerType(type);
        }
    }

    public void setCpuNativeDataLoader(CpuNativeDataLoader cpuNativeDataLoader) {
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.setCpuNativeDataLoader(cpuNativeDataLoader);
        }
    }

    @Override
    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        mPullToRefreshRecyclerView.setDarkMode(darkMode);
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.setDarkMode(darkMode);
        }
    }

    public void setHotWordCardView(boolean isHotWordCardView) {
        mIsHotWordCardView = isHotWordCardView;
        // Corner clipping is only applied, never removed; passing false later leaves existing
        // clipping in place.
        if (mIsHotWordCardView) {
            CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
        }
    }

    public void setIgnoreJumpOtherPage(boolean ignoreJumpOtherPage) {
        mInfoStreamPresenter.setIgnoreJumpOtherPage(ignoreJumpOtherPage);
    }

    public void setNoTitle(boolean showTitle) {
    }

    @Override
    public void setRefreshComplete(String hintText) {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }

        DebugLogUtil.d(TAG, "下拉刷新结束");
        // Clearing this flag means show() again relies only on the presenter's data size to decide
        // whether the card is already populated.
        mIsPullRefreshing = false;
        mPullToRefreshRecyclerView.setHintText(hintText);
        mPullToRefreshRecyclerView.setRefreshComplete();
    }

    public void setSideMargin(int margin) {
    }

    public void setSupportCache(boolean supportCache) {
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.setSupportCache(supportCache);
        }
    }

    protected void setupView() {
        mReturnTopView = (ReturnTopView) findViewById(R$id.card_return_top_view);
        mPullToRefreshRecyclerView = (PullToRefreshRecyclerView) findViewById(R$id.pull_refresh_recycler_view);

        // Refresh header style 2 selects the Lottie-animated header, and every other value selects
        // the progress-bar header.
        if (PrireRaStream.getInstance().getRefreshHeaderStyle() == 2) {
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshAnimHeader(getContext()));
        } else {
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshDefaultHeader(getContext()));
        }

        /* 创建rv分割线 */
        if (mPrireRaPage.getPrireRaWidgetParams().getDividerStyle() == 1) {
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext(), (DeviceUtils.dp2px(getContext(), 5))));
        } else {
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext()));
        }
        // Scroll and pull events from the list view reach the presenter through
        // RecyclerViewListenerImpl.
        mPullToRefreshRecyclerView.setRecyclerViewListener(new RecyclerViewListenerImpl());
        /* 热词合集页也不允许下拉刷新 */
        mPullToRefreshRecyclerView.setPullToRefreshEnable(!getMultiChannel().isHotWordChannel());

        mErrorView = (NewsCardPagerErrorView) findViewById(R$id.errorView);
        // Normal channels scroll to the top and refresh with "click_btn_refresh". Hot-word
        // channels, where pull refresh is disabled, only jump to position 0.
        mReturnTopView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!getMultiChannel().isHotWordChannel()) {
                    mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("click_btn_refresh");
                } else {
                    mPullToRefreshRecyclerView.scrollToPosition(0);
                }
                mReturnTopView.disappearAnima();
            }
        });
        // When the constructor calls setupView, the field initializer has already set this flag
        // false, so at that point clipping comes only from setHotWordCardView.
        if (mIsHotWordCardView) {
            CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
        }
    }

    @Override
    public void show(boolean isForeGround) {
        // The prior resume and foreground states are captured before super.show updates them.
        boolean lastIsResume = isCardResume();
        boolean lastIsForground = isCardForeground();
        boolean curIsForeground = isForeGround;
        DebugLogUtil.d(TAG, "show mIsResume(last)=" + lastIsResume + ", mIsForeground(last)=" + lastIsForground + ", mIsForeground(cur)=" + curIsForeground + ", mIsPullRefreshing:" + mIsPullRefreshing);
        //更新状态
        super.show(isForeGround);
        // A card that was already resumed and is refreshing or holds data only auto-plays, and
        // only on a background-to-foreground change. Otherwise, for example on the first show when
        // lastIsResume is false, the presenter is told to get ready, which is where loading can
        // start.
        if (lastIsResume && (mIsPullRefreshing || mInfoStreamPresenter.calculateDataSize() != 0)) {
            //更新 当前在前台
            if (!lastIsForground && curIsForeground) {
                mInfoStreamPresenter.autoPlayIfNeed();
            }
        } else {
            mInfoStreamPresenter.onReadyToShow(isForeGround);
        }
        // Allows the next scroll end after this show to send the scroll statistic again.
        mIsFirstScrollChanged = false;
    }

    @Override
    public void showEmptyView(boolean show) {
        DebugLogUtil.d(TAG, "showEmptyView show[%s]", show);
        if (show) {
            // The error page gets mOnErrorClickListener, so tapping it runs the retry path below.
            mErrorView.showLoadErrorPage(mOnErrorClickListener);
        } else {
            mErrorView.setGone();
        }
    }

    @Override
    public void showRefreshView(Object tag) {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        int dataCount = mInfoStreamPresenter.getDataCount();
        DebugLogUtil.d(TAG, "showRefreshView tag:%s, dataCount[%d]", tag, dataCount);
        // With no data yet, the full-page loading view is shown in addition to the pull header.
        if (dataCount == 0) {
            mErrorView.showLoadingPage();
        }
        // Set before showing the header, so a show() during the refresh treats the card as
        // populated.
        mIsPullRefreshing = true;
        mPullToRefreshRecyclerView.showRefreshView(tag);
    }

    @Deprecated
    @Override
    public void stop() {
        DebugLogUtil.d(TAG, "stop");
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.onCardStop();
        }
    }

    /**
     * Retry hides the error page and calls showRefreshView with a null tag. A null tag is not a
     * String, so if it reaches pullFromTop it takes the "top_refresh" branch, which does not clear
     * data.
     */
    private View.OnClickListener mOnErrorClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            DebugLogUtil.d(TAG, "点击重试");
            mErrorView.setGone();
            showRefreshView(null);
        }
    };

    class RecyclerViewListenerImpl implements PullToRefreshRecyclerView.RecyclerViewListener {

        @Override
        public void onScrollBegin() {
            // The scroll-begin event is forwarded to the host's event callback only when both the
            // widget params and the callback are set.
            PrireRaWidgetParams params = getPrireRaPage().getPrireRaWidgetParams();
            if (params != null && params.getPrireRaEventCallback()!=null) {
                params.getPrireRaEventCallback().onScrollBegin();
            }
        }

        @Override
        public void onScrollEnd() {
            if (mPullToRefreshRecyclerView == null) {
                return;
            }
            showReturnTopIfNeed();
            // The visible item count plus the first visible position gives the position just past
            // the last visible item. For example, first visible 10 with 6 visible gives 16; with
            // 20 items in total, sub is 4. With a threshold of 5, one bottom refresh is requested,
            // and sub 0 would request two.
            int currentCount = mPullToRefreshRecyclerView.getItemViewCount() + mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
            // Assumes setAdapter has run; mAdapter is not null-checked here.
            int totalCount = mAdapter.getItemCount();
            int sub = totalCount - currentCount;
            int needRefreshCount = getNeedRefreshCount();
            if (mInfoStreamPresenter != null) {
                mInfoStreamPresenter.onCardScrollEnd(currentCount);
                DebugLogUtil.d(TAG, "onScrollEnd current Count:" + currentCount + " total Count:" + totalCount + " needRefreshCount:" + needRefreshCount);
                /* 触底刷新 */
                if (sub < needRefreshCount) {
                    mInfoStreamPresenter.onCardBottomRefresh();
                    if (sub == 0) {//最后一页执行2次触底刷新
                        mInfoStreamPresenter.onCardBottomRefresh();
                    }
                }
            }

            // Sends the page-scroll statistic with the event id, position id and channel id, once
            // per show.
            if (!mIsFirstScrollChanged) {
                String positionId = getPositionId();
                InfoStreamStatisticsPolicy.infosPageScrollStatistics(getContext(), "1.34.18", positionId, getChannel().getId());
                mIsFirstScrollChanged = true;
            }
        }

        @Override
        public void pullFromTop(Object tag) {
            DebugLogUtil.d(TAG, "pullFromTop tag:" + tag);
            if (mInfoStreamPresenter != null) {
                // "enter_refresh" uses the configured clear flag. The click, button and back tags
                // always keep data. Any other String tag starts no refresh, and a non-String tag
                // refreshes as "top_refresh" without clearing.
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
    }
}

/*
 * One channel's feed card. It wraps a pull-to-refresh RecyclerView, an error and loading view, and
 * a return-to-top button, and forwards lifecycle and scroll events to an InfoStreamPresenterImpl,
 * which it creates and which calls back through NewsCardViewCallback. A refresh starts in
 * showRefreshView, which sets mIsPullRefreshing. The list's pullFromTop callback turns the refresh
 * tag into a presenter top refresh, and setRefreshComplete clears the flag. At scroll end the card
 * counts unread items and requests bottom loads when that count is below a configured threshold.
 * show() compares the previous resume and foreground state with the new one to decide between
 * loading data and autoplay.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view2;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import tibl.news.feed.sdk.core.infostream.InfoStreamManager;
import tibl.news.feed.sdk.core.infostream.R$color;
import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;
import tibl.news.feed.sdk.core.infostream.PrireRaPage;
import tibl.news.feed.sdk.core.infostream.PrireRaStream;
import tibl.news.feed.sdk.core.infostream.PrireRaWidgetParams;
import tibl.app.lib.sdk.core.infostream.baiducpu.CpuNativeDataLoader;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.g.g.g.g.infostream.common.util.DeviceUtils;
import tibl.g.g.g.g.infostream.entity.MultiChannel;
import tibl.g.g.g.g.infostream.newscard.presenter.InfoStreamPresenterImpl;
import tibl.g.g.g.g.infostream.newscard.presenter.NewsCardViewCallback;
import tibl.g.g.g.g.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.g.g.g.g.infostream.widget.NewsCardPagerErrorView;

/**
 * 资讯流新下拉刷新的默认卡片的相关UI配置，包括recyclerview列表和底部的刷新组以及errorview
 * <p>
 * 每一个{@link NewsCardView}对应了一个频道的列表
 */
public class NewsCardView extends AbsNewsCardView implements
        NewsCardViewCallback {

    /**
     * The constructor appends the channel name, so log lines from several cards can be told apart.
     */
    private String TAG = NewsCardView.class.getSimpleName();
    private boolean darkMode;

    /**
     * 负责单个卡片控件UI的处理
     */
    private RecyclerViewBaseAdapter mAdapter;
    /**
     * Shows the loading page when a refresh starts with no data, and shows the retry page through
     * showEmptyView.
     */
    private NewsCardPagerErrorView mErrorView;

    /**
     * 卡片Presenter
     */
    @Nullable
    private InfoStreamPresenterImpl mInfoStreamPresenter;

    /**
     * 热点切换频道时，首次滑动需要做统计
     */
    private boolean mIsFirstScrollChanged = false;
    /**
     * setupView runs inside the constructor while this is still false. So the corner clipping for
     * a hot-word card is only applied through setHotWordCardView(true).
     */
    private boolean mIsHotWordCardView = false;
    /**
     * Only consulted for the "enter_refresh" tag in pullFromTop. The other refresh tags always
     * pass false.
     */
    private boolean mAllowClearDataWhenRefresh = true;

    /**
     * 是否正在下拉刷新
     */
    private boolean mIsPullRefreshing = false;

    /**
     * Assigned in setupView during construction. Several methods return early when it is null,
     * while onBackPressed, scrollToTopAndShowRefreshView and setDarkMode use it directly.
     */
    volatile PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    /**
     * Set to null by releaseCard, after which showReturnTopIfNeed does nothing.
     */
    private ReturnTopView mReturnTopView;

    public NewsCardView(@NonNull Context context,
                        @NonNull MultiChannel multiChannel,
                        @NonNull PrireRaPage prireRaPage,
                        int position) {
        // The steps run in a fixed order. The layout must be inflated into this view before
        // setupView, because setupView finds its children by id. The presenter is created with
        // this card as its callback before the views are wired.
        super(context, multiChannel, prireRaPage);
        TAG = TAG + "-" + multiChannel.getName();
        setBackgroundResource(R$color.smart_info_card_background_color);
        RelativeLayout.inflate(context, getLayoutResId(), this);
        mInfoStreamPresenter = new InfoStreamPresenterImpl(getContext(), multiChannel, prireRaPage, this);
        setupView();
    }

    /**
     * Read from the manager's config response on every scroll end, so a config change applies to
     * the next scroll.
     */
    private int getNeedRefreshCount() {
        return InfoStreamManager.getInstance().getConfigResponse().getData().getRemainNumberLoad();
    }

    /**
     * The button appears once the first visible position is past 0. For example, position 3 makes
     * it visible and animates it in, while position 0 animates it out.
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

    /**
     * Deprecated entry point that maps to the presenter's resume handling.
     */
    @Override
    @Deprecated
    public void create() {
        DebugLogUtil.d(TAG, "create channel=" + getMultiChannel());
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.onCardResume();
        }
    }

    @Override
    public void destroy() {
        DebugLogUtil.d(TAG, "destroy");
        // Stays 0 when there is no list. The position is captured before the presenter is told the
        // card exited, and card images are released only after that.
        int firstVisibleItemPosition = 0;
        if (mPullToRefreshRecyclerView != null) {
            firstVisibleItemPosition = mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
        }
        if (mInfoStreamPresenter != null) {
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
        // The base hide runs first, then the presenter is notified.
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
    public boolean onBackPressed(boolean realExit) {
        // Only a back press that does not really exit scrolls a non-hot-word list to the top, with
        // the tag "back_refresh", which pullFromTop turns into a non-clearing top refresh. The
        // method always returns false, so this card never consumes the back press.
        DebugLogUtil.d(TAG, "onBackPressed realExit：" + realExit);
        if (!realExit && !getMultiChannel().isHotWordChannel()) {
            mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("back_refresh");
        }
        return false;
    }

    @Override
    public void onCardCreateNoLoad() {
        DebugLogUtil.d(TAG, "onCardCreateNoLoad channel=" + getMultiChannel());
        if (mInfoStreamPresenter != null) {
            // Notifies the presenter that the card was created, without this method itself
            // starting a load.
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
    public void releaseCard() {
        // Releases only the return-top button. The list and the presenter are handled by destroy.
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
    public void scrollToPosition(int position) {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        // RecyclerView applies scrollToPosition on its next layout pass. The return-top check is
        // therefore posted 50 ms later, so it reads the new first visible position.
        mPullToRefreshRecyclerView.scrollToPosition(position);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showReturnTopIfNeed();
            }
        }, 50);
    }

    @Override
    public void scrollToTopAndShowRefreshView(Object obj) {
        // The tag is passed on to the list, and the return-top button is animated away because the
        // list is headed to the top.
        mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView(obj);
        mReturnTopView.disappearAnima();
    }

    @Override
    public void setAdapter(RecyclerViewBaseAdapter adapter) {
        // The reference is kept even when there is no list, because onScrollEnd reads the total
        // item count from mAdapter.
        mAdapter = adapter;
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        mPullToRefreshRecyclerView.setAdapter(adapter);
    }

    public void setAllowClearDataWhenRefresh(boolean allowClearDataWhenRefresh) {
        mAllowClearDataWhenRefresh = allowClearDataWhenRefresh;
    }

    public void setContainerType(int containerType) {
        // instanceof is also false for null, so this doubles as the null check on the presenter.
        if (mInfoStreamPresenter instanceof InfoStreamPresenterImpl) {
            ((InfoStreamPresenterImpl) mInfoStreamPresenter).setContainerType(containerType);
        }
    }

    public void setCpuNativeDataLoader(CpuNativeDataLoader CpuNativeDataLoader) {
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.setCpuNativeDataLoader(CpuNativeDataLoader);
        }
    }

    @Override
    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        // The mode is pushed to both the list and the presenter, so both switch together.
        mPullToRefreshRecyclerView.setDarkMode(darkMode);
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.setDarkMode(darkMode);
        }
    }

    public void setHotWordCardView(boolean hotWordCardView) {
        mIsHotWordCardView = hotWordCardView;
        if (mIsHotWordCardView) {
            // Needed here because setupView already ran during construction, while the flag was
            // still false.
            CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView,
                    30);
        }
    }

    public void setIgnoreJumpOtherPage(boolean ignoreJumpOtherPage) {
        mInfoStreamPresenter.setIgnoreJumpOtherPage(ignoreJumpOtherPage);
    }

    public void setNoTitle(boolean noTitle) {
    }

    @Override
    public void setRefreshComplete(String msg) {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }

        DebugLogUtil.d(TAG, "下拉刷新结束");
        // Clearing this flag lets a later show() with an empty presenter start a load again. The
        // hint text is set before completion so the header shows the message.
        mIsPullRefreshing = false;
        mPullToRefreshRecyclerView.setHintText(msg);
        mPullToRefreshRecyclerView.setRefreshComplete();
    }

    public void setSideMargin(int m) {
    }

    public void setSupportCache(boolean supportCache) {
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.setSupportCache(supportCache);
        }
    }

    protected void setupView() {
        mReturnTopView = (ReturnTopView) findViewById(R$id.card_return_top_view);
        mPullToRefreshRecyclerView = (PullToRefreshRecyclerView) findViewById(R$id.pull_refresh_recycler_view);
        // Header style 2 selects the Lottie header, and any other value selects the default
        // header.
        if (PrireRaStream.getInstance().getRefreshHeaderStyle() == 2) {
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshAnimHeader(getContext()));
        } else {
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshDefaultHeader(getContext()));
        }

        // Divider style 1 adds a 5 dp spacing decoration, and any other style uses the
        // decoration's default spacing.
        if (mPrireRaPage.getPrireRaWidgetParams().getDividerStyle()== 1) {
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext(), DeviceUtils.dp2px(getContext(), 5)));
        } else {
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext()));
        }
        RecyclerViewListenerImpl recyclerViewListener = new RecyclerViewListenerImpl();
        mPullToRefreshRecyclerView.setRecyclerViewListener(recyclerViewListener);
        // Hot-word channels cannot be pulled to refresh. For them the return-top button below only
        // scrolls to position 0 instead of triggering a refresh.
        mPullToRefreshRecyclerView.setPullToRefreshEnable(!getMultiChannel().isHotWordChannel());

        mErrorView = (NewsCardPagerErrorView) findViewById(R$id.errorView);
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
        // Has effect only if setupView is called again after setHotWordCardView(true).
        if (mIsHotWordCardView) {
            CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView,
                    30);
        }
    }

    @Override
    public void show(boolean isForeground) {
        // Both previous states must be read before super.show updates them.
        boolean isLastForeground = isCardForeground();
        boolean isLastResume = isCardResume();
        DebugLogUtil.d(TAG, "show mIsResume(last)=" + isLastResume
                + ", mIsForeground(last)=" + isLastForeground
                + ", mIsForeground(cur)=" + isForeground
                + ", mIsPullRefreshing:" + mIsPullRefreshing);
        super.show(isForeground);
        // Data is loaded when the card was not resumed before, or when no refresh is running and
        // the presenter holds no data. For example, a resumed card with 0 items and no refresh
        // loads, while a resumed card with 10 items moving from background to foreground only
        // autoplays.
        if (!isLastResume || (!mIsPullRefreshing && mInfoStreamPresenter.calculateDataSize() == 0)) {
            //上次状态等于退出，当前状态不等于退出，控件当前处于onResume状态则加载数据
            mInfoStreamPresenter.onReadyToShow(isForeground);
        } else {
            if (isLastForeground || !isForeground) {
                //上次状态等于前台，不用deal
                //上次状态等于后台，当前状态等于后台，不用deal
            } else {
                //上次等于后台，当前状态等于前台 => 进行播放
                mInfoStreamPresenter.autoPlayIfNeed();
            }
        }
        // Reset on every show, so the first scroll end after each show reports statistics again.
        mIsFirstScrollChanged = false;
    }

    @Override
    public void showEmptyView(boolean isShow) {
        DebugLogUtil.d(TAG, "showEmptyView show[%s]", isShow);

        if (isShow) {
            // The retry page is wired to mOnErrorClickListener, which hides it and starts a new
            // refresh.
            mErrorView.showLoadErrorPage(mOnErrorClickListener);
        } else {
            mErrorView.setGone();
        }
    }

    @Override
    public void showRefreshView(Object obj) {

        if (mPullToRefreshRecyclerView == null) {
            return;
        }

        int dataCount = mInfoStreamPresenter.getDataCount();
        DebugLogUtil.d(TAG, "showRefreshView tag:%s, dataCount[%d]", obj, dataCount);

        //当前无数据，显示loading界面
        if (dataCount == 0) {
            mErrorView.showLoadingPage();
        }
        // Set before the refresh view is shown, so a show() arriving meanwhile does not start a
        // second load.
        mIsPullRefreshing = true;
        mPullToRefreshRecyclerView.showRefreshView(obj);
    }

    @Override
    @Deprecated
    public void stop() {
        DebugLogUtil.d(TAG, "stop");
        // Deprecated entry point that maps to the presenter's stop handling.
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.onCardStop();
        }
    }

    //点击重试
    private OnClickListener mOnErrorClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            DebugLogUtil.d(TAG, "点击重试");
            // The error page is hidden before refreshing. The null tag is not a String, so
            // pullFromTop handles it as a plain "top_refresh" if the tag is passed on to it.
            mErrorView.setGone();
            showRefreshView(null);
        }
    };

    /**
     * Receives scroll and pull events from the list and turns them into host callbacks, presenter
     * loads and statistics.
     */
    class RecyclerViewListenerImpl implements PullToRefreshRecyclerView.RecyclerViewListener {

        @Override
        public void onScrollBegin() {
            PrireRaWidgetParams prireRaWidgetParams = getPrireRaPage().getPrireRaWidgetParams();
            // The host's event callback is optional, so both the widget params and the callback
            // are null-checked.
            if (prireRaWidgetParams !=null && prireRaWidgetParams.getPrireRaEventCallback() !=null ) {
                prireRaWidgetParams.getPrireRaEventCallback().onScrollBegin();
            }
        }

        @Override
        public void onScrollEnd() {
            if (mPullToRefreshRecyclerView == null) {
                return;
            }

            showReturnTopIfNeed();

            int itemCount = mPullToRefreshRecyclerView.getItemViewCount();
            //当前列表最后一个的index
            int lastItem = itemCount + mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
            int totalCount = mAdapter.getItemCount();
            //最后一页还有多少条数据未阅读
            int unReadCount = totalCount - lastItem;
            int needRefreshCount = getNeedRefreshCount();

            if (mInfoStreamPresenter != null) {
                mInfoStreamPresenter.onCardScrollEnd(lastItem);

                DebugLogUtil.d(TAG, "onScrollEnd current Count:" + lastItem + " total Count:" + totalCount + " needRefreshCount:" + needRefreshCount);
                if (unReadCount < needRefreshCount) {
                    mInfoStreamPresenter.onCardBottomRefresh();
                    // When nothing is left unread, for example 25 items with lastItem 25,
                    // onCardBottomRefresh is called a second time.
                    if (unReadCount == 0) {
                        mInfoStreamPresenter.onCardBottomRefresh();
                    }
                }
            }

            // Statistics are sent once per show, because show() resets this flag.
            if (!mIsFirstScrollChanged) {
                InfoStreamStatisticsPolicy.infosPageScrollStatistics(getContext(),
                        "1.34.18", getPositionId(), getChannel().getId());

                mIsFirstScrollChanged = true;
            }
        }

        @Override
        public void pullFromTop(Object obj) {
            DebugLogUtil.d(TAG, "pullFromTop tag:" + obj);
            if (mInfoStreamPresenter != null) {
                // "enter_refresh" honours mAllowClearDataWhenRefresh. "click_refresh",
                // "click_btn_refresh" and "back_refresh" refresh without clearing. Any other
                // String does nothing, and a non-String tag, including null, refreshes without
                // clearing under "top_refresh".
                if (obj instanceof String) {
                    if (obj.equals("enter_refresh")) {
                        mInfoStreamPresenter.onCardTopRefresh(mAllowClearDataWhenRefresh, (String) obj);
                    } else {
                        if (obj.equals("click_refresh") || obj.equals("click_btn_refresh") || obj.equals("back_refresh")) {
                            mInfoStreamPresenter.onCardTopRefresh(false, (String) obj);
                        }
                    }
                } else {
                    mInfoStreamPresenter.onCardTopRefresh(false, "top_refresh");
                }
            }
        }
    }
}

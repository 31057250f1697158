/*
 * Hosts one channel's news feed inside a pull-to-refresh list and forwards lifecycle and scroll
 * events to a presenter that loads and manages the data. The constructor inflates the layout,
 * creates the presenter with this view as its callback, and then wires the child views in
 * setupView. setAdapter, showRefreshView, setRefreshComplete and showEmptyView are the hooks that
 * update the list, the header and the error page. Scroll ends drive the return-to-top button,
 * bottom loading when few items remain below, and a once-per-show scroll statistic. The
 * mIsPullRefreshing flag decides in show whether the presenter is asked to load again.
 */
package tibl.ext.lib.sdk.core.app.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import tibl.app.sdk.news.feed.core.infostream.InfoStreamManager;
import tibl.app.sdk.news.feed.core.infostream.PrireRaPage;
import tibl.app.sdk.news.feed.core.infostream.PrireRaStream;
import tibl.app.sdk.news.feed.core.infostream.PrireRaWidgetParams;
import tibl.e.e.e.e.a.infostream.baiducpu.CpuNativeDataLoader;
import tibl.sdk.news.feed.lib.core.infostream.common.debug.DebugLogUtil;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;
import tibl.smart.libs.sdk.module.core.infostream.common.util.DeviceUtils;
import tibl.sdk.lib.core.ext.app.infostream.entity.MultiChannel;
import tibl.e.e.e.e.a.infostream.newscard.presenter.InfoStreamPresenterImpl;
import tibl.e.e.e.e.a.infostream.newscard.presenter.NewsCardViewCallback;
import sdk.base.core.lib.module.app.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.e.e.e.e.a.infostream.widget.NewsCardPagerErrorView;
import tibl.sdk.news.feed.lib.infostream.R;

public class NewsCardView
        extends AbsNewsCardView implements NewsCardViewCallback {

    /**
     * Suffixed with the channel name in the constructor so log lines from several cards can be
     * told apart.
     */
    private String TAG = "NewsCardView";

    volatile PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    private ReturnTopView mReturnTopView;
    private RecyclerViewBaseAdapter mAdapter;
    /**
     * Reset by show and set after the first scroll end, so the scroll statistic is sent once per
     * show.
     */
    private boolean mIsFirstScrollChanged = false;
    private boolean mIsHotWordCardView = false;
    /**
     * Read only when a refresh tagged enter_refresh arrives; the other refresh tags always pass
     * false.
     */
    private boolean mAllowClearDataWhenRefresh = true;

    private NewsCardPagerErrorView mErrorView;
    /**
     * True from showRefreshView until setRefreshComplete; show uses it to avoid asking for data
     * while a refresh is running.
     */
    private boolean mIsPullRefreshing = false;

    @Nullable
    private InfoStreamPresenterImpl mInfoStreamPresenter;

    public NewsCardView(Context context, @NonNull MultiChannel multiChannel, @NonNull PrireRaPage prireRaPage, int position) {
        super(context, multiChannel, prireRaPage);
        TAG = TAG + '-' + multiChannel.getName();
        setBackgroundResource(R.color.smart_info_card_background_color);
        // The layout must be inflated before setupView, which looks up its child views by id.
        inflate(context, getLayoutResId(), this);
        mInfoStreamPresenter = new InfoStreamPresenterImpl(getContext(), multiChannel, prireRaPage, this);
        setupView();
    }

    /**
     * Minimum number of unseen items below the viewport before bottom loading starts; read from
     * the global config on every scroll end.
     */
    private int getNeedRefreshCount() {

        return InfoStreamManager.getInstance().getConfigResponse().getData().getRemainNumberLoad();
    }

    private void showReturnTopIfNeed() {
        if (mPullToRefreshRecyclerView == null || mReturnTopView == null) return;
        DebugLogUtil.d(TAG, "showReturnTopIfNeed:" + mPullToRefreshRecyclerView.getFirstVisibleItemPosition());
        // Any first visible position past 0 means the list is scrolled, so the button is shown and
        // animated in; at the top it animates out.
        if (mPullToRefreshRecyclerView.getFirstVisibleItemPosition() > 0) {
            mReturnTopView.setVisibility(View.VISIBLE);
            mReturnTopView.appearAnima();
        } else {
            mReturnTopView.disappearAnima();
        }
    }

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
        // Falls back to position 0 when the list view is absent; the presenter receives the exit
        // position before card images are released.
        int position = 0;
        if (mPullToRefreshRecyclerView != null) {
            position = mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
        }

        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.onCardExit(position);

            mInfoStreamPresenter.releaseCardImage();
        }
    }

    public MultiChannel getChannel() {
        return getMultiChannel();
    }

    protected int getLayoutResId() {
        return R.layout.smart_info_news_card_view_layout_merge;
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
    public boolean onBackPressed(boolean realExit) {
        DebugLogUtil.d(TAG, "onBackPressed realExit：" + realExit);
        // A back press that does not really exit scrolls to the top and starts a refresh tagged
        // back_refresh, except in hot-word channels, where pull-to-refresh is disabled; false is
        // returned in every case.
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
    public void scrollToPosition(int position) {
        if (mPullToRefreshRecyclerView == null) return;
        mPullToRefreshRecyclerView.scrollToPosition(position);
        // The first visible position is read 50 ms later, giving the list time to apply the jump
        // before the return-to-top button is updated.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showReturnTopIfNeed();
            }
        }, 50);
    }

    @Override
    public void scrollToTopAndShowRefreshView(Object tag) {
        mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView(tag);
        mReturnTopView.disappearAnima();
    }

    @Override
    public void setAdapter(RecyclerViewBaseAdapter adapter) {
        // The adapter is stored even when the list view is missing, because onScrollEnd reads its
        // item count.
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
        // instanceof is false for null, so this check also covers a missing presenter.
        if (mInfoStreamPresenter instanceof InfoStreamPresenterImpl) {
            mInfoStreamPresenter.setContainerType(containerType);
        }
    }

    public void setCpuNativeDataLoader(CpuNativeDataLoader cpuNativeDataLoader) {
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.setCpuNativeDataLoader(cpuNativeDataLoader);
        }
    }

    private boolean darkMode;

    @Override
    public void setDarkMode(boolean newMode) {
        this.darkMode = newMode;
        mPullToRefreshRecyclerView.setDarkMode(newMode);
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.setDarkMode(newMode);
        }
    }

    public void setHotWordCardView(boolean hotWordCardView) {
        mIsHotWordCardView = hotWordCardView;
        // Rounding is applied only when turning the mode on; passing false leaves any earlier
        // clipping in place.
        if (hotWordCardView) {
            CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
        }
    }

    public void setIgnoreJumpOtherPage(boolean newValue) {
        mInfoStreamPresenter.setIgnoreJumpOtherPage(newValue);
    }

    public void setNoTitle(boolean newMode) {

    }

    @Override
    public void setRefreshComplete(String text) {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        DebugLogUtil.d(TAG, "下拉刷新结束");
        // Clearing the flag lets a later show ask the presenter for data again if the list is
        // still empty.
        mIsPullRefreshing = false;
        mPullToRefreshRecyclerView.setHintText(text);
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
        mReturnTopView = (ReturnTopView) findViewById(R.id.card_return_top_view);
        mPullToRefreshRecyclerView = (PullToRefreshRecyclerView) findViewById(R.id.pull_refresh_recycler_view);
        // Header style 2 selects the animated header; any other value gets the default header.
        if (PrireRaStream.getInstance().getRefreshHeaderStyle() == 2) {
            mPullToRefreshRecyclerView.setPullToRefreshHeader((new PullToRefreshAnimHeader(getContext())));
        } else {
            mPullToRefreshRecyclerView.setPullToRefreshHeader((new PullToRefreshDefaultHeader(getContext())));
        }
        // Divider style 1 adds a 5 dp decoration; any other value uses the decoration's default
        // spacing.
        if (mPrireRaPage.getPrireRaWidgetParams().getDividerStyle() == 1) {
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext(), DeviceUtils.dp2px(getContext(), 5)));
        } else {
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext()));
        }
        mPullToRefreshRecyclerView.setRecyclerViewListener(new RecyclerViewListenerImpl());
        // Hot-word channels cannot be pulled to refresh, and for them the return-to-top click
        // below only scrolls.
        mPullToRefreshRecyclerView.setPullToRefreshEnable(!getMultiChannel().isHotWordChannel());
        mErrorView = (NewsCardPagerErrorView) findViewById(R.id.errorView);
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
        // During construction this field still holds its initial false, so the rounding is
        // normally applied later by setHotWordCardView.
        if (mIsHotWordCardView) {
            CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
        }
    }

    @Override
    public void show(boolean isCardForeground) {
        // Both states are read before super.show updates them, so the checks below compare the
        // previous state with the new one.
        final boolean isForegroundBeforeChangeState = isCardForeground();
        final boolean isResume = isCardResume();
        DebugLogUtil.d(TAG, "show mIsResume(last)=" + isResume
                + ", mIsForeground(last)=" + isForegroundBeforeChangeState
                + ", mIsForeground(cur)=" + isCardForeground + ", mIsPullRefreshing:" + mIsPullRefreshing);
        super.show(isCardForeground);
        // The presenter loads when the card was never resumed, or when no refresh is running and
        // it holds no data; otherwise it only autoplays when the card moves from background to
        // foreground.
        if (!isResume || (!mIsPullRefreshing && mInfoStreamPresenter.calculateDataSize() == 0)) {
            mInfoStreamPresenter.onReadyToShow(isCardForeground);
        } else {
            if (!isForegroundBeforeChangeState && isCardForeground) {
                mInfoStreamPresenter.autoPlayIfNeed();
            }
        }
        mIsFirstScrollChanged = false;
    }

    @Override
    public void showEmptyView(boolean show) {
        DebugLogUtil.d(TAG, "showEmptyView show[%s]", show);
        if (show) {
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
        // The full-page loading view appears only for an empty list; when data exists, only the
        // pull header shows.
        if (dataCount == 0) {
            mErrorView.showLoadingPage();
        }
        mIsPullRefreshing = true;
        mPullToRefreshRecyclerView.showRefreshView(tag);
    }

    @Override
    @Deprecated
    public void stop() {
        DebugLogUtil.d(TAG, "stop");
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.onCardStop();
        }
    }

    /**
     * Retry hides the error page and starts a refresh with a null tag.
     */
    private OnClickListener mOnErrorClickListener = new OnClickListener() {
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
            // params and the callback exist.
            PrireRaWidgetParams params = getPrireRaPage().getPrireRaWidgetParams();
            if (params == null || params.getPrireRaEventCallback() == null) {
                return;
            }
            params.getPrireRaEventCallback().onScrollBegin();
        }

        @Override
        public void onScrollEnd() {
            if (mPullToRefreshRecyclerView == null) {
                return;
            }
            showReturnTopIfNeed();
            // Worked example: first visible position 12 with 6 item views gives 18; with 20
            // adapter items, 2 remain below, and if the configured minimum is 5 the presenter is
            // asked for more.
            int currentCount = mPullToRefreshRecyclerView.getItemViewCount() + mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
            int totalCount = mAdapter.getItemCount();
            int needRefreshCount = totalCount - currentCount;    // items left below the visible ones
            int minNeedRefreshCount = getNeedRefreshCount();
            if (mInfoStreamPresenter != null) {
                mInfoStreamPresenter.onCardScrollEnd(currentCount);
                DebugLogUtil.d(TAG, "onScrollEnd current Count:" + currentCount + " total Count:" + totalCount + " needRefreshCount:" + minNeedRefreshCount);
                if (needRefreshCount < minNeedRefreshCount) {
                    mInfoStreamPresenter.onCardBottomRefresh();
                    // When nothing at all remains below, the bottom refresh is requested a second
                    // time.
                    if (needRefreshCount == 0) {
                        mInfoStreamPresenter.onCardBottomRefresh();
                    }
                }
            }
            if (!mIsFirstScrollChanged) {
                InfoStreamStatisticsPolicy.infosPageScrollStatistics(getContext(), "1.34.18", getPositionId(), getChannel().getId());
                mIsFirstScrollChanged = true;
            }
        }

        @Override
        public void pullFromTop(Object tag) {
            DebugLogUtil.d(TAG, "pullFromTop tag:" + tag);
            if (mInfoStreamPresenter == null) return;
            // Tag mapping: enter_refresh honors mAllowClearDataWhenRefresh; click_refresh,
            // click_btn_refresh and back_refresh never clear data; a non-String tag, including
            // null, becomes top_refresh; any other string is ignored.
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

/*
 * Shows one channel's news as a pull-to-refresh list with a return-to-top button and an error or
 * loading view, and drives it through an InfoStreamPresenterImpl. Host lifecycle calls such as
 * onCardCreateNoLoad, show, hide and destroy, and list events from RecyclerViewListenerImpl, are
 * forwarded to the presenter. The presenter is given this view as its NewsCardViewCallback and is
 * served by methods here such as setAdapter, showRefreshView, setRefreshComplete and
 * showEmptyView. mIsPullRefreshing is set when a refresh view is shown and cleared on completion,
 * and show() reads it to decide whether to reload.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.newscard.view;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.smart.system.infostream2.InfoStreamManager;
import com.smart.system.infostream2.PrireRaPage;
import com.smart.system.infostream2.PrireRaStream;
import com.smart.system.infostream2.PrireRaWidgetParams;
import gg.gg.gg.lflw.gg.a.infostream.baiducpu.CpuNativeDataLoader;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.DeviceUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.MultiChannel;
import gg.gg.gg.lflw.gg.a.infostream.newscard.presenter.InfoStreamPresenterImpl;
import gg.gg.gg.lflw.gg.a.infostream.newscard.presenter.NewsCardViewCallback;
import gg.gg.gg.lflw.gg.a.infostream.stats.InfoStreamStatisticsPolicy;
import gg.gg.gg.lflw.gg.a.infostream.widget.NewsCardPagerErrorView;
import gg.gg.gg.lflw.gg.infostream.R;

/**
 * 新闻频道展示View
 */
@SuppressLint("ViewConstructor")
public class NewsCardView extends AbsNewsCardView implements NewsCardViewCallback {
    /**
     * Suffixed with the channel name in the constructor so log lines from different cards can be
     * told apart.
     */
    private String TAG = "NewsCardView";

    //回到顶部view
    private ReturnTopView mReturnTopView;
    //错误view
    private NewsCardPagerErrorView mErrorView;
    /**
     * Kept so onScrollEnd can read the total item count; it is filled in through setAdapter.
     */
    private RecyclerViewBaseAdapter mAdapter;

    volatile PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    //是否第一次滑动
    private boolean mIsFirstScrollChanged = false;
    @Nullable
    private InfoStreamPresenterImpl mInfoStreamPresenter;
    private boolean darkMode;
    private boolean mIsHotWordCardView = false;
    /**
     * Consulted only for enter_refresh in pullFromTop; the other refresh tags never clear data.
     */
    private boolean mAllowClearDataWhenRefresh = true;
    /**
     * True between showRefreshView and setRefreshComplete; while set, show() does not reload even
     * if the list is empty.
     */
    private boolean mIsPullRefreshing = false;

    public NewsCardView(Context context, @NonNull MultiChannel channel, @NonNull PrireRaPage prireRaPage,
                        int rvType) {
        super(context, channel, prireRaPage);

        TAG = TAG + "-" + channel.getName();
        setBackgroundResource(R.color.smart_info_card_background_color);

        // setupView looks its child views up in this inflated layout, so inflation has to come
        // before it; the presenter is created with this view as its callback.
        inflate(context, getLayoutResId(), this);
        mInfoStreamPresenter = new InfoStreamPresenterImpl(getContext(), channel, prireRaPage, this);
        setupView();
    }

    protected int getLayoutResId() {
        return R.layout.smart_info_news_card_view_layout_merge;
    }

    public void setCpuNativeDataLoader(CpuNativeDataLoader baiduCpuDataLoader) {
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.setCpuNativeDataLoader(baiduCpuDataLoader);
        }
    }

    @Override
    public boolean onBackPressed(boolean realExit) {
        DebugLogUtil.d(TAG, "onBackPressed realExit：" + realExit);
        if (!realExit && !getMultiChannel().isHotWordChannel()) {
            mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("back_refresh");
        }
        return false;
    }

    public void setSupportCache(boolean supportCache) {
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.setSupportCache(supportCache);
        }
    }

    /**
     * 控制进入刷新（enter_refresh）时是否清空已有数据。
     */
    public void setAllowClearDataWhenRefresh(boolean isAllowClearDataWhenRefresh) {
        this.mAllowClearDataWhenRefresh = isAllowClearDataWhenRefresh;
    }

    protected void setupView() {
        mReturnTopView = findViewById(R.id.card_return_top_view);
        mPullToRefreshRecyclerView = findViewById(R.id.pull_refresh_recycler_view);
        // Header style 2 selects the animated header; any other value gets the default header with
        // a progress bar.
        if (PrireRaStream.getInstance().getRefreshHeaderStyle() == 2) {
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshAnimHeader(getContext()));
        } else {
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshDefaultHeader(getContext()));
        }
        int dividerStyle = mPrireRaPage.getPrireRaWidgetParams().getDividerStyle();
        // Divider style 1 builds the decoration with a 5dp value; any other style uses the
        // decoration's plain constructor.
        if (dividerStyle == 1) {
            mPullToRefreshRecyclerView.addItemDecoration(
                    new RecyclerViewDecoration(getContext(),
                            DeviceUtils.dp2px(getContext(), 5)));
        } else {
            mPullToRefreshRecyclerView.addItemDecoration(
                    new RecyclerViewDecoration(getContext()));
        }
        mPullToRefreshRecyclerView.setRecyclerViewListener(new RecyclerViewListenerImpl());
        // Hot-word channels cannot be pulled to refresh, and the click listener below makes the
        // return-top button only scroll for them instead of refreshing.
        mPullToRefreshRecyclerView.setPullToRefreshEnable(!getMultiChannel().isHotWordChannel());
        mErrorView = findViewById(R.id.errorView);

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
        if (mIsHotWordCardView) {
            CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
        }
    }

    public void setHotWordCardView(boolean hotWordCardView) {
        this.mIsHotWordCardView = hotWordCardView;
        // Applies the 30 corner clip right away, since the list view already exists once
        // construction has finished.
        if (this.mIsHotWordCardView) {
            CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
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
    public void onCardCreateNoLoad() {
        DebugLogUtil.d(TAG, "onCardCreateNoLoad channel=" + getMultiChannel());
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.onCardCreate();
        }
    }

    @Override
    public void show(boolean foreground) {
        // Read the previous foreground and resume state before super.show runs, so the decision
        // below works on the last values, as the log labels them.
        boolean isForeground = isCardForeground();
        boolean isResume = isCardResume();
        DebugLogUtil.d(TAG, "show mIsResume(last)=" + isResume
                + ", mIsForeground(last)=" + isForeground
                + ", mIsForeground(cur)=" + foreground
                + ", mIsPullRefreshing:" + mIsPullRefreshing);
        super.show(foreground);
        // Evaluates as !isResume || (!mIsPullRefreshing && size == 0). Example: resumed, not
        // refreshing, 0 items leads to onReadyToShow; resumed with 12 items, previously background
        // and now foreground, only calls autoPlayIfNeed.
        if (!isResume || !mIsPullRefreshing && mInfoStreamPresenter.calculateDataSize() == 0) {
            mInfoStreamPresenter.onReadyToShow(foreground);
        } else {
            if (!isForeground && foreground) {
                mInfoStreamPresenter.autoPlayIfNeed();
            }
        }
        mIsFirstScrollChanged = false;
    }

    public void setIgnoreJumpOtherPage(boolean ignoreJumpOtherPage) {
        mInfoStreamPresenter.setIgnoreJumpOtherPage(ignoreJumpOtherPage);
    }

    @Override
    public void hide() {
        DebugLogUtil.d(TAG, "hide");
        super.hide();
        if (mInfoStreamPresenter != null) {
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

    @Deprecated
    @Override
    public void stop() {
        DebugLogUtil.d(TAG, "stop");
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.onCardStop();
        }
    }

    @Override
    public void destroy() {
        DebugLogUtil.d(TAG, "destroy");
        // Stays 0 when the list is missing; the first visible position is read before onCardExit
        // so the presenter receives it, and card images are released afterwards.
        int firstPos = 0;
        if (mPullToRefreshRecyclerView != null) {
            firstPos = mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
        }

        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.onCardExit(firstPos);

            mInfoStreamPresenter.releaseCardImage();
        }
    }

    @Override
    public void setAdapter(RecyclerViewBaseAdapter adapter) {
        // Stored even when the list view is absent, because onScrollEnd reads mAdapter for the
        // total count.
        mAdapter = adapter;
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        mPullToRefreshRecyclerView.setAdapter(adapter);
    }

    @Override
    public void scrollToPosition(int position) {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        mPullToRefreshRecyclerView.scrollToPosition(position);
        // RecyclerView applies scrollToPosition on its next layout, so the first visible position
        // is checked 50 ms later rather than right away, when it could still be the old one.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showReturnTopIfNeed();
            }
        }, 50);

    }

    @Override
    public void showRefreshView(Object pullType) {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        int dataCount = mInfoStreamPresenter.getDataCount();
        DebugLogUtil.d(TAG, "showRefreshView tag:%s, dataCount[%d]", pullType, dataCount);
        // The full loading page appears only for an empty list; with data present only the pull
        // header shows above the existing items.
        if (dataCount == 0) {
            mErrorView.showLoadingPage();
        }
        mIsPullRefreshing = true;
        mPullToRefreshRecyclerView.showRefreshView(pullType);
    }

    @Override
    public void scrollToTopAndShowRefreshView(Object pullType) {
        mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView(pullType);
        mReturnTopView.disappearAnima();
    }

    /**
     * Retry on the error page hides it and restarts loading through showRefreshView with a null
     * pull type, which brings up the loading page again if there is still no data.
     */
    private View.OnClickListener mOnErrorClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            DebugLogUtil.d(TAG, "点击重试");
            mErrorView.setGone();
            //加载中
            showRefreshView(null);
        }
    };

    @Override
    public void showEmptyView(boolean isShow) {
        DebugLogUtil.d(TAG, "showEmptyView show[%s]", isShow);
        if (isShow) {
            mErrorView.showLoadErrorPage(mOnErrorClickListener);
        } else {
            mErrorView.setGone();
        }
    }

    @Override
    public void setRefreshComplete(String hintText) {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        DebugLogUtil.d(TAG, "下拉刷新结束");
        // Clears the flag that show() checks, then sets the hint text before telling the list that
        // the refresh has finished.
        mIsPullRefreshing = false;
        mPullToRefreshRecyclerView.setHintText(hintText);
        mPullToRefreshRecyclerView.setRefreshComplete();
    }


    @Override
    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        mPullToRefreshRecyclerView.setDarkMode(darkMode);
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.setDarkMode(darkMode);
        }
    }

    public void setNoTitle(boolean noTitle) {
    }

    public void setSideMargin(int margin) {
    }

    public void setContainerType(int type) {
        if (mInfoStreamPresenter instanceof InfoStreamPresenterImpl) {
            mInfoStreamPresenter.setContainerType(type);
        }

    }

    public MultiChannel getChannel() {
        return getMultiChannel();
    }

    /**
     * Turns pull and scroll events from PullToRefreshRecyclerView into presenter calls, return-top
     * updates and the first-scroll statistic.
     */
    class RecyclerViewListenerImpl implements PullToRefreshRecyclerView.RecyclerViewListener {

        @Override
        public void pullFromTop(Object pullType) {
            DebugLogUtil.d(TAG, "pullFromTop tag:" + pullType);
            if (mInfoStreamPresenter != null) {
                // Only enter_refresh may clear existing data, and only while
                // mAllowClearDataWhenRefresh is true; click_refresh, click_btn_refresh and
                // back_refresh refresh without clearing; any other String tag does nothing; a
                // non-String tag is reported as top_refresh.
                if (pullType instanceof String) {
                    if (pullType.equals("enter_refresh")) {
                        mInfoStreamPresenter.onCardTopRefresh(mAllowClearDataWhenRefresh, (String) pullType);
                    } else if (pullType.equals("click_refresh") || pullType.equals("click_btn_refresh") || pullType.equals("back_refresh")) {
                        mInfoStreamPresenter.onCardTopRefresh(false, (String) pullType);
                    }
                } else {
                    mInfoStreamPresenter.onCardTopRefresh(false, "top_refresh");
                }
            }
        }

        @Override
        public void onScrollBegin() {
            PrireRaWidgetParams param = getPrireRaPage().getPrireRaWidgetParams();
            if (param != null && param.getPrireRaEventCallback() != null) {
                param.getPrireRaEventCallback().onScrollBegin();
            }
        }

        @Override
        public void onScrollEnd() {
            if (mPullToRefreshRecyclerView == null) {
                return;
            }
            showReturnTopIfNeed();

            // Items reached so far equal the visible item count plus the first visible position.
            // Example: first visible 10 with 6 visible gives 16; with 20 in the adapter 4 remain,
            // and a configured threshold of 5 triggers onCardBottomRefresh.
            int currentCount = mPullToRefreshRecyclerView.getItemViewCount() + mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
            // 计算末尾数据去刷新.
            int totalCount = mAdapter.getItemCount();
            int remainCount = totalCount - currentCount;
            int needRefreshCount = getNeedRefreshCount();
            if (mInfoStreamPresenter != null) {
                mInfoStreamPresenter.onCardScrollEnd(currentCount);
                DebugLogUtil.d(TAG, "onScrollEnd current Count:" + currentCount + " total Count:" + totalCount + " needRefreshCount:" + needRefreshCount);

                if (remainCount < needRefreshCount) {
                    mInfoStreamPresenter.onCardBottomRefresh();
                    if (remainCount == 0) {
                        mInfoStreamPresenter.onCardBottomRefresh();
                    }
                }
            }

            // The scroll statistic is sent only on the first scroll end after each show().
            if (!mIsFirstScrollChanged) {
                InfoStreamStatisticsPolicy.infosPageScrollStatistics(getContext(),
                        "1.34.18", getPositionId(), getChannel().getId());
                mIsFirstScrollChanged = true;
            }
        }
    }

    /**
     * Shows the return-top button with its appear animation once the first visible item is past
     * position 0, and hides it at the top; does nothing after releaseCard has cleared the button.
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

    @Override
    public boolean isResume() {
        return isCardResume();
    }

    @Override
    public boolean isForeground() {
        return isCardForeground();
    }

    @Override
    public void releaseCard() {
        DebugLogUtil.d(TAG, "releaseCard source");
        // Releases and drops the return-top button; showReturnTopIfNeed checks for null, so later
        // scroll ends skip the button.
        if (mReturnTopView != null) {
            mReturnTopView.release();
            mReturnTopView = null;
        }
    }

    private int getNeedRefreshCount() {
        // Threshold of remaining items below which more are loaded, read from the manager's config
        // response on every scroll end.
        return InfoStreamManager.getInstance().getConfigResponse().getData().getRemainNumberLoad();
    }
}

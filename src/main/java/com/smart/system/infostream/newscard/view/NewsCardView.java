/*
 * Shows one channel's feed as a pull-to-refresh list and hands data and refresh decisions to an
 * InfoStreamPresenterImpl built in the constructor, with this view passed as its
 * NewsCardViewCallback so the presenter can call setAdapter, showRefreshView, setRefreshComplete
 * and showEmptyView. User gestures arrive through RecyclerViewListenerImpl: a pull from the top
 * becomes onCardTopRefresh with a clear-data flag chosen by the tag, and the end of a scroll
 * reports the reached position and asks for a bottom load when few items remain. The error view
 * shows a loading page while an empty list refreshes, and a retry page whose click starts a new
 * refresh. The constructor inflates the layout before setupView looks up child views, and runs
 * setupView before onCardCreate, so the list and its listeners exist before the presenter hears of
 * the card.
 */
package com.smart.system.infostream.newscard.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.analysis.DataMap;
import com.smart.system.commonlib.analysis.StatsAgent2;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaEventCallback;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.PrireRaWidgetParams;
import com.smart.system.infostream.baiducpu.CpuNativeDataLoader;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.common.util.DeviceUtils;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.newscard.presenter.InfoStreamPresenterImpl;
import com.smart.system.infostream.newscard.presenter.NewsCardViewCallback;
import com.smart.system.infostream.stats.InfoStreamStatisticsPolicy;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.newscard.RecyclerViewAdapter;
import com.smart.system.infostream.ui.newscard.StrictVisibleToUserRecyclerView;
import com.smart.system.infostream.widget.NewsCardPagerErrorView;

/**
 * 每一个信息tab的视图，提供了顶部刷新，底部刷新的能力等
 */
public class NewsCardView extends AbsNewsCardView implements NewsCardViewCallback {
    // debug TAG, 每一个view都不一样，方便调试
    private String TAG = "NewsCardView";
    /**
     * Set in setupView from the inflated layout; it carries the refresh header, the item
     * decoration, the scroll listener and the child-count listener.
     */
    volatile PullToRefreshRecyclerView mPullToRefreshRecyclerView;//列表RecyclerView
    private ReturnTopView mReturnTopView;//返回到顶部视图
    /**
     * Kept here as well as in the list because onScrollEnd reads its item count and
     * setSupportReadTxt forwards to it; null until setAdapter is called.
     */
    private RecyclerViewAdapter mAdapter;
    // 当前页面是否夜晚模式
    private boolean darkMode;
    /**
     * 第一次滚动屏幕标识
     */
    private boolean mIsFirstScrollChanged = false;
    /**
     * Owns the feed data and refresh logic; the lifecycle hooks below (create, resume, hide, stop,
     * exit) are forwarded to it.
     */
    private final InfoStreamPresenterImpl mInfoStreamPresenter;
    private NewsCardPagerErrorView mErrorView;
    /**
     * When true the list is clipped to rounded corners of radius 30; setHotWordCardView applies
     * the clip itself when it sets the flag.
     */
    private boolean mIsHotWordCardView = false;
    /**
     * Used by pullFromTop only for the enter_refresh tag; every other tag passes false to
     * onCardTopRefresh.
     */
    private boolean mAllowClearDataWhenRefresh = true;
    /**
     * Set in showRefreshView and cleared again in setRefreshComplete.
     */
    private boolean mIsPullRefreshing = false;

    public NewsCardView(Context context, @NonNull MultiChannel multiChannel, @NonNull NewsCardParams newsCardParams) {
        super(context, multiChannel, newsCardParams);
        // The channel name is added so logs from several cards can be told apart, e.g. a channel
        // named X logs under NewsCardView-X.
        TAG = "NewsCardView-" + multiChannel.getName();
        setBackgroundResource(R.color.smart_info_card_background_color);
        // The merge layout must be inflated into this view before setupView, whose findViewById
        // calls depend on it.
        RelativeLayout.inflate(context, R.layout.smart_info_news_card_view_layout_merge, this);
        mInfoStreamPresenter = new InfoStreamPresenterImpl(getContext(), multiChannel, newsCardParams, this);
        setupView();
        // Called last, after the views, header, decorations and listeners are in place.
        mInfoStreamPresenter.onCardCreate();
    }

    /**
     * 剩余未展示条数少于该值时触发底部加载
     */
    private int getNeedRefreshCount() {
        // Read fresh on each scroll end, so a newer config response takes effect on the next
        // check.
        return InfoStreamManager.getInstance().getConfigResponse().getData().getRemainNumberLoad();
    }

    /**
     * 是否需要显示返回顶部视图
     */
    private void showReturnTopIfNeed() {
        if (mPullToRefreshRecyclerView != null && mReturnTopView != null) {
            DebugLogUtil.d(TAG, "showReturnTopIfNeed:" + mPullToRefreshRecyclerView.getFirstVisibleItemPosition());
            //当前可视列表顶部item不等位置为0的时候，显示返回顶部按钮
            if (mPullToRefreshRecyclerView.getFirstVisibleItemPosition() > 0) {
                // Visibility is set before appearAnima so the animation runs on a visible view;
                // the hide branch only calls disappearAnima.
                mReturnTopView.setVisibility(VISIBLE);
                mReturnTopView.appearAnima();
            } else {
                mReturnTopView.disappearAnima();
            }
        }
    }

    @Override
    public void destroy() {
        DebugLogUtil.d(TAG, "destroy");
        // The first visible position is taken before handing off, or 0 when there is no list, so
        // onCardExit receives where the user left the card.
        int firstItemViewPosition = mPullToRefreshRecyclerView != null ? mPullToRefreshRecyclerView.getFirstVisibleItemPosition() : 0;

        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.onCardExit(firstItemViewPosition);
            // Card images are released only after onCardExit has been told the position.
            mInfoStreamPresenter.releaseCardImage();
        }
    }

    @Override
    @Deprecated
    public void stop() {
        DebugLogUtil.d(TAG, "stop");

        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.onCardStop();
        }
    }

    public MultiChannel getChannel() {
        return getMultiChannel();
    }

    @Override
    public boolean isForeground() {
        return isCardResume();
    }

    @Override
    public boolean isResume() {
        return isCardResume();
    }

    @Override
    public boolean onBackPressed(boolean isFriendCLick) {
        DebugLogUtil.d(TAG, "onBackPressed realExit：" + isFriendCLick);
        // Only a back press not flagged as a friend click scrolls up and starts a back_refresh;
        // returning false in both cases leaves the back press for the caller to handle.
        if (!isFriendCLick) {
            mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("back_refresh");
        }
        return false;
    }

    public void releaseCard() {

    }

    public void setNoTitle(boolean noTitle) {

    }

    public void setSideMargin(int margin) {

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.d(TAG, "onDetachedFromWindow");
    }

    @Override
    protected void onPauseV2() {
        super.onPauseV2();
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.onCardHide();
        }
    }

    @Override
    protected void onResumeV2() {
        super.onResumeV2();
        // onReadyToShow(true) runs on each resume, and the first-scroll flag is reset so
        // onScrollEnd sends the first-scroll statistic once per visit.
        mInfoStreamPresenter.onReadyToShow(true);
        mIsFirstScrollChanged = false;
    }


    /**
     * 跳转到某个位置
     *
     * @param position
     */
    @Override
    public void scrollToPosition(int position) {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        mPullToRefreshRecyclerView.scrollToPosition(position);
        // The return-top check waits 50 ms so the first visible position reflects the jump, since
        // a RecyclerView scrollToPosition only takes effect on a later layout pass.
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
        // The return-top button is hidden at once because the list is heading back to position 0.
        mReturnTopView.disappearAnima();
    }

    @Override
    public void setAdapter(RecyclerViewAdapter adapter) {
        mAdapter = adapter;
        // The adapter is stored even without a list, so onScrollEnd and setSupportReadTxt still
        // reach it.
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        mPullToRefreshRecyclerView.setAdapter(adapter);
    }

    /**
     * 刷新完调用此接口结束，并提示XX数据更新完成
     */
    @Override
    public void setRefreshComplete(String hintText) {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        DebugLogUtil.d(TAG, "下拉刷新结束");
        mIsPullRefreshing = false;
        // The hint text is set before the refresh is ended, and the pulling flag is cleared first.
        mPullToRefreshRecyclerView.setHintText(hintText);
        mPullToRefreshRecyclerView.setRefreshComplete();
    }

    protected void setupView() {
        mReturnTopView = findViewById(R.id.card_return_top_view);
        mPullToRefreshRecyclerView = findViewById(R.id.pull_refresh_recycler_view);
        int style = PrireRaStream.getInfoGlobalSettings().getRefreshHeaderStyle();

        // The header style comes from global settings: 2 picks the horizontal Lottie header, 3 the
        // vertical Lottie header that sizes itself by measuring, and any other value the default
        // header.
        if (style == 2) {
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshAnimHeader(getContext()));
        } else if (style == 3) {
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshAnimHeader2(getContext()));
        } else {
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshDefaultHeader(getContext()));
        }

        PrireRaWidgetParams params = mNewsCardParams.getPrireRaWidgetParams();
        // Bold dividers use a 5 dp decoration converted to pixels, e.g. 10 px at density 2;
        // otherwise the decoration keeps its own default size.
        if (params.getDividerStyle() == PrireRaWidgetParams.DIVIDER_STYLE_BOLD) {
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext(), DeviceUtils.dp2px(getContext(), 5)));
        } else {
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext()));
        }
        mPullToRefreshRecyclerView.setRecyclerViewListener(new RecyclerViewListenerImpl());
        mPullToRefreshRecyclerView.setPullToRefreshEnable(true);
        mPullToRefreshRecyclerView.getPrireRaRecyclerView().setCancelScrollStateSettlingWhenTouchDown(params.isCancelScrollStateSettlingWhenTouchDown());
        // The inner list is registered with this card's lifecycle view manager so it is tracked
        // along with the card.
        getLifecycleViewManager().addLifecycleView(mPullToRefreshRecyclerView.getPrireRaRecyclerView());
        mErrorView = findViewById(R.id.errorView);
        mReturnTopView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping return-top goes back to the top and starts a refresh tagged
                // click_btn_refresh, which pullFromTop runs without clearing data.
                mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("click_btn_refresh");
                mReturnTopView.disappearAnima();
            }
        });

        if (mIsHotWordCardView) {
            CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
        }

        mPullToRefreshRecyclerView.getPrireRaRecyclerView().setOnChildViewCountChangedListener(new StrictVisibleToUserRecyclerView.OnChildViewCountChangedListener() {
            @Override
            public void onChildViewCountChanged(String callScene, int count) {
                DebugLogUtil.d(TAG, "onChildViewCountChanged callScene[%s], count:%d", callScene, count);
                Context context = CommonLibManager.getContext();
                DataMap dataMap = DataMap.create();
                dataMap.putString("channelName", mMultiChannel.getName());
                dataMap.putString("callScene", callScene);
                // 超过50的数量统一按51上报
                int mPosition = count > 50 ? 51 : count;
                // For example a count of 72 is sent as 51 while 50 stays 50, so the value 51 means
                // more than 50.
                dataMap.putInt("position", mPosition);
                StatsAgent2.onEvent(context, "rv_child_view_changed", dataMap);
            }
        });
    }

    /**
     * 空数据，可以用来显示无网络提示框等
     *
     * @param show
     */
    @Override
    public void showEmptyView(boolean show) {
        DebugLogUtil.d(TAG, "showEmptyView show[%s]", show);
        if (show) {
            // The retry page gets mOnErrorClickListener, which hides the page and starts a refresh
            // with a null tag.
            mErrorView.showLoadErrorPage(mOnErrorClickListener);
        } else {
            mErrorView.setGone();
        }
    }

    /**
     * 显示顶部刷新视图
     */
    @Override
    public void showRefreshView(Object tag) {
        DebugLogUtil.d(TAG, "showRefreshView %s, mPullToRefreshRecyclerView:%s", tag, mPullToRefreshRecyclerView);
        if (mPullToRefreshRecyclerView == null) {
            return;
        }

        int count = mInfoStreamPresenter.getDataCount();
        DebugLogUtil.d(TAG, "showRefreshView tag:%s, dataCount[%d]", tag, count);
        //如果没有数据显示加载狂
        if (count == 0) {
            // Only an empty list gets the full loading page; with data on screen the pull header
            // alone shows progress.
            mErrorView.showLoadingPage();
        }
        // The flag is raised before the header shows, and setRefreshComplete lowers it again.
        mIsPullRefreshing = true;
        mPullToRefreshRecyclerView.showRefreshView(tag);
    }

    @Override
    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        // The mode is stored, then passed to both the list and the presenter so list chrome and
        // items match.
        mPullToRefreshRecyclerView.setDarkMode(this.darkMode);
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.setDarkMode(darkMode);
        }
    }

    @Override
    public void setAutoReadTextEnable(boolean b) {
        super.setAutoReadTextEnable(b);
        DebugLogUtil.d(TAG, "setAutoReadTextEnable %s", b);
        mInfoStreamPresenter.setAutoReadTextEnable(b);
    }

    @Override
    public void setSupportReadTxt(boolean support) {
        super.setSupportReadTxt(support);
        DebugLogUtil.d(TAG, "setSupportReadTxt %s", support);
        // Without an adapter yet, the setting is only kept by the superclass call above and not
        // passed to any list items.
        if (mAdapter != null) {
            mAdapter.setSupportReadTxt(support);
        }
    }

    public void setCpuNativeDataLoader(CpuNativeDataLoader cpuNativeDataLoader) {
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.setCpuNativeDataLoader(cpuNativeDataLoader);
        }
    }

    public void setContainerType(int containerType) {
        if (mInfoStreamPresenter instanceof InfoStreamPresenterImpl) {
            mInfoStreamPresenter.setContainerType(containerType);
        }
    }

    public void setIgnoreJumpOtherPage(boolean ignoreJumpOtherPage) {
        mInfoStreamPresenter.setIgnoreJumpOtherPage(ignoreJumpOtherPage);
    }

    public void setHotWordCardView(boolean hotWordCardView) {
        this.mIsHotWordCardView = hotWordCardView;
        // Passing false does not undo an earlier clip; only true applies the radius of 30.
        if (hotWordCardView) {
            CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
        }
    }

    /**
     * 设置"下拉刷新"时是否要清除数据（默认true），作用范围只对【enter_refresh】生效
     *
     * @param allowClearDataWhenRefresh
     */
    public void setAllowClearDataWhenRefresh(boolean allowClearDataWhenRefresh) {
        // pullFromTop reads this field when the pull happens, so a change takes effect on the next
        // enter_refresh.
        this.mAllowClearDataWhenRefresh = allowClearDataWhenRefresh;
    }

    /**
     * 内部列表触摸监听回调
     */
    class RecyclerViewListenerImpl implements PullToRefreshRecyclerView.RecyclerViewListener {
        //滚动列表
        @Override
        public void onScrollBegin() {
            // Scroll start is forwarded to the host's event callback only when both the params and
            // the callback are set.
            PrireRaWidgetParams params = mNewsCardParams.getPrireRaWidgetParams();
            if (params != null) {
                if (params.getPrireRaEventCallback() != null) {
                    params.getPrireRaEventCallback().onScrollBegin();
                }
            }
        }

        //滚动结束
        @Override
        public void onScrollEnd() {

            if (mPullToRefreshRecyclerView == null) {
                return;
            }
            showReturnTopIfNeed();
            // currentCount is the index just past the last visible item: first visible 10 with 8
            // visible items gives 18; with 25 adapter items diffCount is 7, and a threshold of 10
            // starts a bottom load.
            int currentCount = mPullToRefreshRecyclerView.getItemViewCount() + mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
            int totalCount = mAdapter.getItemCount();
            int diffCount = totalCount - currentCount;
            int needRefreshCount = getNeedRefreshCount();
            if (mInfoStreamPresenter != null) {
                // The reached position goes to the presenter first, then the bottom-load check
                // runs.
                mInfoStreamPresenter.onCardScrollEnd(currentCount);
                DebugLogUtil.d(TAG, "onScrollEnd current Count:" + currentCount + " total Count:" + totalCount + " needRefreshCount:" + needRefreshCount);
                if (diffCount < needRefreshCount) {
                    mInfoStreamPresenter.onCardBottomRefresh();
                }
            }

            //首次滚动时上报统计
            if (!mIsFirstScrollChanged) {
                // Sent once per resume, since onResumeV2 clears the flag.
                InfoStreamStatisticsPolicy.infosPageScrollStatistics(getContext(), "2.66.6",
                        getPositionId(), getChannel().getId());
                mIsFirstScrollChanged = true;
            }
        }

        @Override
        public void pullFromTop(Object tag) {
            DebugLogUtil.d(TAG, "pullFromTop tag:" + tag);
            if (mInfoStreamPresenter != null) {
                PrireRaWidgetParams params = mNewsCardParams.getPrireRaWidgetParams();
                PrireRaEventCallback callback = params.getPrireRaEventCallback();
                // Each string tag maps to a refresh kind: enter_refresh uses
                // mAllowClearDataWhenRefresh, the click and back tags never clear data, and any
                // other string does nothing; a non-string tag, null included, is treated as
                // top_refresh.
                if (tag instanceof String) {
                    if (tag.equals("enter_refresh")) {
                        mInfoStreamPresenter.onCardTopRefresh(mAllowClearDataWhenRefresh, (String) tag);
                        if (callback != null) callback.onPullRefresh("enter_refresh");
                    } else if (tag.equals("click_refresh") || tag.equals("click_btn_refresh") || tag.equals("back_refresh")) {
                        mInfoStreamPresenter.onCardTopRefresh(false, (String) tag);
                        if (callback != null) callback.onPullRefresh((String) tag);
                    }
                } else {
                    mInfoStreamPresenter.onCardTopRefresh(false, "top_refresh");
                    if (callback != null) callback.onPullRefresh("top_refresh");
                }

            }
        }
    }

    /**
     * 错误页点击回调
     */
    private View.OnClickListener mOnErrorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DebugLogUtil.d(TAG, "点击重试");
            // The error page is hidden first, then showRefreshView may show the loading page again
            // if there is still no data.
            mErrorView.setGone();
            showRefreshView(null);
        }
    };
}

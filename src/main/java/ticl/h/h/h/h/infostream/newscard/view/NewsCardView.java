/*
 * Hosts one channel's news list as a card. The constructor inflates the layout, and setupView
 * wires the pull-to-refresh list, the return-to-top button and the error view. An
 * InfoStreamPresenterImpl, created with this view as its callback, does the loading and pushes
 * results back through the NewsCardViewCallback methods (adapter, refresh state, empty view,
 * scrolling). Lifecycle calls such as show, hide and destroy are forwarded to it. At each scroll
 * end the view measures how many items remain below the viewport and asks the presenter for more
 * when that number falls under the configured threshold.
 */
package ticl.h.h.h.h.infostream.newscard.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ticl.h.h.h.h.infostream.InfoStreamManager;
import ticl.h.h.h.h.infostream.R$color;
import ticl.h.h.h.h.infostream.R$id;
import ticl.h.h.h.h.infostream.R$layout;
import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.h.h.h.h.infostream.PrireRaStream;
import ticl.h.h.h.h.infostream.PrireRaWidgetParams;
import ticl.h.h.h.h.infostream.baiducpu.CpuNativeDataLoader;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.common.util.DeviceUtils;
import ticl.h.h.h.h.infostream.entity.MultiChannel;
import ticl.h.h.h.h.infostream.newscard.presenter.InfoStreamPresenterImpl;
import ticl.h.h.h.h.infostream.newscard.presenter.NewsCardViewCallback;
import ticl.h.h.h.h.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.sdk.lib.base.feed.infostream.widget.NewsCardPagerErrorView;

/**
 * 新闻卡片view
 */

public class NewsCardView extends AbsNewsCardView implements NewsCardViewCallback {

    private String TAG = "NewsCardView";

    private ReturnTopView mReturnTopView;
    /**
     * Unlike the other view fields this one is volatile, and callback methods such as
     * showRefreshView and onScrollEnd null-check it before use.
     */
    volatile PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    private NewsCardPagerErrorView mErrorView;
    private RecyclerViewBaseAdapter mAdapter;

    @Nullable
    private InfoStreamPresenterImpl mInfoStreamPresenter;
    /**
     * Reset on every show, so the list-scroll statistic is sent once per showing, at the first
     * scroll end after it.
     */
    private boolean mIsFirstScrollChanged = false;
    private boolean mIsHotWordCardView = false;
    /**
     * Only the "enter_refresh" tag passes this flag to the presenter; the click and back refresh
     * tags and plain pulls always pass false instead.
     */
    private boolean mAllowClearDataWhenRefresh = true;

    /**
     * Set true by showRefreshView and false by setRefreshComplete; show treats a refresh in flight
     * the same as data that is already loaded.
     */
    private boolean  mIsPullRefreshing = false;
    private boolean darkMode;

    public NewsCardView(Context context, @NonNull MultiChannel channel, @NonNull PrireRaPage page,int containerType) {
        super(context, channel, page);
        // Suffixing the channel name keeps the log lines of several cards apart.
        TAG = TAG + "-" + channel.getName();
        setBackgroundResource(R$color.smart_info_card_background_color);
        inflate(context, getLayoutResId(), this);
        // Created after the layout is inflated; setupView runs next and looks up the child views
        // that the callback methods rely on.
        mInfoStreamPresenter = new InfoStreamPresenterImpl(getContext(), channel, page, this);

        setupView();
    }

    /**
     * 获取布置新闻卡片的布局id
     *
     * @return 布局id
     */
    protected int getLayoutResId() {
        return R$layout.smart_info_news_card_view_layout_merge;
    }

    /**
     * 设置视图
     */
    protected void setupView() {
        mReturnTopView = findViewById(R$id.card_return_top_view);
        mPullToRefreshRecyclerView = findViewById(R$id.pull_refresh_recycler_view);
        // Header style 2 selects the Lottie-animated header; any other value falls back to the
        // default header.
        if (PrireRaStream.getInstance().getRefreshHeaderStyle() == 2) {
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshAnimHeader(getContext()));
        } else {
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshDefaultHeader(getContext()));
        }

        // Divider style 1 gives the decoration a 5dp spacing converted to pixels for this device;
        // any other style uses the decoration's own default.
        if (mPrireRaPage.getPrireRaWidgetParams().getDividerStyle() == 1) {
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext(), DeviceUtils.dp2px(getContext(), 5)));
        } else {
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext()));
        }
        mPullToRefreshRecyclerView.setRecyclerViewListener(new RecyclerViewListenerImpl());
        // Hot-word channels get no pull-to-refresh; the return-top and back handlers make the same
        // check and only scroll these channels.
        mPullToRefreshRecyclerView.setPullToRefreshEnable( !getMultiChannel().isHotWordChannel());
        mErrorView = findViewById(R$id.errorView);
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
        // mIsHotWordCardView is still false when the constructor calls this, so the rounding
        // normally comes from setHotWordCardView instead.
        if (mIsHotWordCardView) {
            CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
        }
    }

    public void setIgnoreJumpOtherPage(boolean ignoreJumpOtherPage) {
        mInfoStreamPresenter.setIgnoreJumpOtherPage(ignoreJumpOtherPage);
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
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.onCardStop();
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

    public void setContainerType(int containerType) {
        // The instanceof test is also false for null, so nothing happens while there is no
        // presenter.
        if(mInfoStreamPresenter instanceof InfoStreamPresenterImpl){
            ((InfoStreamPresenterImpl)mInfoStreamPresenter).setContainerType(containerType);
        }
    }

    @Override
    public void onCardCreateNoLoad() {
        DebugLogUtil.d(TAG, "onCardCreateNoLoad channel=" + getMultiChannel());
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.onCardCreate();
        }
    }

    public MultiChannel getChannel() {
        return getMultiChannel();
    }

    @Override
    public void destroy() {
        DebugLogUtil.d(TAG, "destroy");
        // The first visible position defaults to 0 when the list is missing; it is handed to the
        // presenter on exit before card images are released.
        int pos = 0;
        if (mPullToRefreshRecyclerView != null) {
            pos = mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
        }
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.onCardExit(pos);
            mInfoStreamPresenter.releaseCardImage();
        }
    }

    /**
     * 返回事件处理
     * @param realExist 真实退出
     * @return 是否处理了返回事件
     */
    @Override
    public boolean onBackPressed(boolean realExist) {
        DebugLogUtil.d(TAG, "onBackPressed realExit：" + realExist);
        // A back press that does not really exit scrolls to the top and starts a "back_refresh"
        // for normal channels; returning false lets the caller go on handling the back event in
        // every case.
        if (!realExist && !getMultiChannel().isHotWordChannel()) {
            mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("back_refresh");
        }

        return false;
    }

    public void setAllowClearDataWhenRefresh(boolean allowClearDataWhenRefresh){
        mAllowClearDataWhenRefresh = allowClearDataWhenRefresh;
    }

    @Override
    public void releaseCard() {
        DebugLogUtil.d(TAG, "releaseCard source");
        if (null != mReturnTopView){
            mReturnTopView.release();
            mReturnTopView = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.d(TAG, "onDetachedFromWindow");
    }

    /**
     * 显示卡片
     */
    @Override
    public void show(boolean foreground) {
        // The previous foreground and resume states are read before super.show updates them, so
        // the checks below compare the old state with the new one.
        boolean currentIsForeground = isCardForeground();
        boolean currentIsResume = isCardResume();
        DebugLogUtil.d(TAG, "show mIsResume(last)=" + currentIsResume + ", mIsForeground(last)=" + currentIsForeground
                + ", mIsForeground(cur)=" + foreground + ", mIsPullRefreshing:" + mIsPullRefreshing);
        super.show(foreground);
        // A card that was already resumed and is either refreshing or holding data skips
        // preparation and only asks for autoplay on a background-to-foreground move (last
        // foreground false, new foreground true); any other card goes through onReadyToShow.
        if (currentIsResume && (mIsPullRefreshing || mInfoStreamPresenter.calculateDataSize() != 0)) {
            if (!currentIsForeground && foreground) {
                mInfoStreamPresenter.autoPlayIfNeed();
            }
        } else {
            mInfoStreamPresenter.onReadyToShow(foreground);
        }

        mIsFirstScrollChanged = false;
    }

    /**
     * 资源还在，但是不显示页面
     */
    @Override
    public void hide() {
        DebugLogUtil.d(TAG, "hide");
        super.hide();
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.onCardHide();
        }
    }

    /**
     * 取卡片实时的前后台状态
     */
    @Override
    public boolean isForeground() {
        return isCardForeground();
    }

    @Override
    public boolean isResume() {
        return isCardResume();
    }

    public void setSupportCache(boolean supportCache) {
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.setSupportCache(supportCache);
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

    public void setCpuNativeDataLoader(CpuNativeDataLoader cpuNativeDataLoader) {
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.setCpuNativeDataLoader(cpuNativeDataLoader);
        }
    }

    public void setHotWordCardView(boolean hotWordCardView) {
        mIsHotWordCardView = hotWordCardView;
        if (hotWordCardView) {
            CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30); //热词卡片设置裁切圆角
        }
    }

    @Override
    public void showRefreshView(Object tag) {
        if(mPullToRefreshRecyclerView==null){
            return;
        }
        int count  = mInfoStreamPresenter.getDataCount();
        DebugLogUtil.d(TAG, "showRefreshView tag:%s, dataCount[%d]", tag,count);

        // The full-page loading view appears only when nothing is loaded yet; with data present,
        // only the pull header shows.
        if (count == 0) {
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
        // Clearing the flag lets the next show fall back to checking the data count.
        mIsPullRefreshing = false;
        mPullToRefreshRecyclerView.setHintText(hintText);
        mPullToRefreshRecyclerView.setRefreshComplete();
    }

    @Override
    public void scrollToTopAndShowRefreshView(Object tag) {
        mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView(tag);
        mReturnTopView.disappearAnima();
    }

    @Override
    public void setAdapter(RecyclerViewBaseAdapter adapter) {
        mAdapter = adapter;
        if(mPullToRefreshRecyclerView==null){
            return;
        }
        mPullToRefreshRecyclerView.setAdapter(adapter);
    }

    // 出错
    private View.OnClickListener mOnErrorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            DebugLogUtil.d(TAG, "点击重试");
            // Retry hides the error page and restarts loading with a null tag; in pullFromTop any
            // non-String tag, null included, is handled as a plain pull.
            mErrorView.setGone();
            showRefreshView(null);
        }
    };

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
    public void scrollToPosition(int pos) {
        if(mPullToRefreshRecyclerView==null){
            return;
        }
        mPullToRefreshRecyclerView.scrollToPosition(pos);
        // The return-top check waits 50 ms, so the first visible position it reads reflects the
        // jump rather than the old position.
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
        // Any first visible position above 0 shows the button with its appear animation; position
        // 0 hides it.
        if (mPullToRefreshRecyclerView.getFirstVisibleItemPosition() > 0) {
            mReturnTopView.setVisibility(VISIBLE);
            mReturnTopView.appearAnima();
        } else {
            mReturnTopView.disappearAnima();
        }
    }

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
            if(mPullToRefreshRecyclerView ==null){
                return;
            }

            showReturnTopIfNeed();

            // currentCount is the index just past the last visible row. For example, first visible
            // 10 plus 5 visible views gives 15; with 20 adapter items bottomCount is 5, and a
            // threshold of 6 triggers a bottom refresh.
            int currentCount = mPullToRefreshRecyclerView.getItemViewCount() + mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
            int totalCount = mAdapter.getItemCount();
            int bottomCount = totalCount - currentCount;
            int needRefreshCount = getNeedRefreshCount();
            // 主动拉取新闻
            if (mInfoStreamPresenter != null) {
                mInfoStreamPresenter.onCardScrollEnd(currentCount);
                DebugLogUtil.d(TAG, "onScrollEnd current Count:" + currentCount + " " + "total Count:" + totalCount
                            + " " + "needRefreshCount:" + needRefreshCount);
                if (bottomCount < needRefreshCount) {
                    mInfoStreamPresenter.onCardBottomRefresh();
                    // When no items at all remain below the viewport, the bottom refresh is
                    // requested a second time in the same pass.
                    if (bottomCount == 0) {
                        mInfoStreamPresenter.onCardBottomRefresh();
                    }
                }
            }
           
            //统计列表滑动
            if(!mIsFirstScrollChanged){
                InfoStreamStatisticsPolicy.infosPageScrollStatistics(getContext(), "1.34.18", getPositionId(),getChannel().getId());
                mIsFirstScrollChanged = true;
            }
        }

        @Override
        public void pullFromTop(Object tag) {
            DebugLogUtil.d(TAG, "pullFromTop tag:" + tag);
            if (mInfoStreamPresenter != null) {
                // Only String tags are matched by name: "enter_refresh" forwards
                // mAllowClearDataWhenRefresh, the three click and back tags pass false, and any
                // other String starts no refresh. Non-String tags, including null, refresh as
                // "top_refresh" with false.
                if (tag instanceof String) {
                    if (((String) tag).equals("enter_refresh")) {
                        //入口下拉刷新
                        mInfoStreamPresenter.onCardTopRefresh(mAllowClearDataWhenRefresh,(String)tag);
                    } else if (((String) tag).equals("click_btn_refresh")
                            || ((String) tag).equals("click_refresh")
                            || tag.equals("back_refresh")) {
                        //点击按钮和文字刷新
                        mInfoStreamPresenter.onCardTopRefresh(false,(String)tag);
                    }
                } else {
                    //直接下拉刷新
                    mInfoStreamPresenter.onCardTopRefresh(false,"top_refresh");
                }
            }
        }
    }

    private int getNeedRefreshCount() {
        // The threshold is read from the manager's config response at every scroll end, so
        // onScrollEnd expects that response and its data to be loaded already.
        return InfoStreamManager.getInstance().getConfigResponse().getData().getRemainNumberLoad();
    }
}

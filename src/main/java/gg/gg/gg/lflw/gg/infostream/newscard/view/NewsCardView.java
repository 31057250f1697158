/*
 * Shows one channel's feed in a pull-to-refresh list and forwards lifecycle, refresh and scroll
 * events to a presenter. The presenter answers through the NewsCardViewCallback methods such as
 * showRefreshView, showEmptyView and setRefreshComplete. The constructor inflates the layout,
 * creates the presenter and then calls setupView, which finds the list and other child views the
 * later methods use. A pull-refreshing flag lets show() choose between asking the presenter to
 * load and only resuming autoplay. Scroll-end events drive the return-to-top button, bottom paging
 * and a one-time scroll statistic per showing.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import gg.gg.gg.lflw.gg.infostream.InfoStreamManager;
import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.PrireRaPage;
import gg.gg.gg.lflw.gg.infostream.PrireRaStream;
import gg.gg.gg.lflw.gg.infostream.PrireRaWidgetParams;
import com.news.feed.sdk.core.infostream.baiducpu.CpuNativeDataLoader;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.infostream.common.util.DeviceUtils;
import app.news.feed.sdk.core.infostream.entity.MultiChannel;
import app.smart.info.stream.sdk.infostream.newscard.presenter.InfoStreamPresenterImpl;
import app.smart.info.stream.sdk.infostream.newscard.presenter.NewsCardViewCallback;
import gg.gg.gg.lflw.gg.infostream.stats.InfoStreamStatisticsPolicy;
import gg.gg.gg.lflw.gg.infostream.widget.NewsCardPagerErrorView;

public class NewsCardView extends AbsNewsCardView implements NewsCardViewCallback {
    private String TAG = "NewsCardView";

    /**
     * Found in setupView; several methods still check it for null before touching the list.
     */
    volatile PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    private ReturnTopView mReturnTopView;
    private RecyclerViewBaseAdapter mAdapter;
    private NewsCardPagerErrorView mErrorView;

    /**
     * Cleared on every show() so onScrollEnd reports the page-scroll statistic once per showing.
     */
    private boolean mIsFirstScrollChanged = false;

    @Nullable
    private InfoStreamPresenterImpl mInfoStreamPresenter;
    private boolean darkMode;
    private boolean mIsHotWordCardView = false;

    /**
     * Only the enter_refresh tag reads this flag to decide whether a top refresh clears existing
     * data; every other tag passes false.
     */
    private boolean mAllowClearDataWhenRefresh = true;

    /**
     * Set in showRefreshView and cleared in setRefreshComplete; show() reads it so it does not ask
     * the presenter to load again while a refresh runs.
     */
    private boolean mIsPullRefreshing = false;

    public NewsCardView(Context context, @NonNull MultiChannel channel, @NonNull PrireRaPage prireRaPage, int layoutResID) {
        super(context, channel, prireRaPage);
        // Adds the channel name so log lines from several cards can be told apart.
        TAG = "NewsCardView-" + channel.getName();
        setBackgroundResource(R.color.smart_info_card_background_color);
        // Must run before setupView, which looks up child views by id in this inflated layout;
        // subclasses can override getLayoutResId to supply another layout.
        inflate(context, getLayoutResId(), this);
        // The presenter gets this view as its callback, so its later calls land in the callback
        // methods of this class.
        mInfoStreamPresenter = new InfoStreamPresenterImpl(getContext(), channel, prireRaPage, this);
        setupView();
    }

    protected int getLayoutResId() {
        return R.layout.smart_info_news_card_view_layout_merge;
    }

    public void setCpuNativeDataLoader(CpuNativeDataLoader cpuNativeDataLoader) {
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.setCpuNativeDataLoader(cpuNativeDataLoader);
        }
    }

    @Override
    public boolean onBackPressed(final boolean realExit) {
        DebugLogUtil.d(TAG, "onBackPressed realExit：" + realExit);
        // A non-final back on a regular channel scrolls to top and refreshes with tag
        // back_refresh, which pullFromTop turns into a non-clearing top refresh; both paths return
        // false, so the back press is never consumed here.
        if (!realExit && !getMultiChannel().isHotWordChannel()) {
            mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("back_refresh");
            return false;
        }
        return false;
    }


    public void setSupportCache(boolean supportCache) {
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.setSupportCache(supportCache);
        }
    }

    public void setAllowClearDataWhenRefresh(boolean allow) {
        mAllowClearDataWhenRefresh = allow;
    }

    protected void setupView() {
        mReturnTopView = findViewById(R.id.card_return_top_view);
        mPullToRefreshRecyclerView = findViewById(R.id.pull_refresh_recycler_view);
        // Header style 2 gives the Lottie animated header; any other value gives the progress-bar
        // header.
        if (PrireRaStream.getInstance().getRefreshHeaderStyle() == 2) {
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshAnimHeader(getContext()));
        } else {
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshDefaultHeader(getContext()));
        }
        int style = mPrireRaPage.getPrireRaWidgetParams().getDividerStyle();
        // Divider style 1 uses a 5 dp decoration; every other value uses the decoration's default
        // constructor.
        if (style == 1) {
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext(), DeviceUtils.dp2px(getContext(), 5)));
        } else {
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext()));
        }
        mPullToRefreshRecyclerView.setRecyclerViewListener(new RecyclerViewListenerImpl());
        // Hot-word channels get no pull-to-refresh; the back handler and the return-top click also
        // skip refreshing for them and only scroll.
        mPullToRefreshRecyclerView.setPullToRefreshEnable(!getMultiChannel().isHotWordChannel());
        mErrorView = findViewById(R.id.errorView);

        mReturnTopView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!getMultiChannel().isHotWordChannel()) {
                    mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("click_btn_refresh");

                } else {
                    mPullToRefreshRecyclerView.scrollToPosition(0);

                }
                // Hides the return-top button after either kind of jump.
                mReturnTopView.disappearAnima();
            }
        });
        // When the constructor calls setupView this flag is still false, so the 30 corner clip
        // normally comes from setHotWordCardView.
        if (mIsHotWordCardView) {
            CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
        }
    }

    public void setHotWordCardView(boolean isFullScreenHotWord) {
        this.mIsHotWordCardView = isFullScreenHotWord;
        if (mIsHotWordCardView) {
            CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
        }
    }


    @Override
    @Deprecated
    public void create() {
        DebugLogUtil.d(TAG, "create channel=" + getMultiChannel());
        if (mInfoStreamPresenter != null) {
            // Unlike its name, this deprecated entry point resumes the presenter rather than
            // creating it.
            mInfoStreamPresenter.onCardResume();
        }
    }

    /**
     * 仅仅创建界面元素，不做加载。
     */
    @Override
    public void onCardCreateNoLoad() {
        DebugLogUtil.d(TAG, "onCardCreateNoLoad channel=" + getMultiChannel());
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.onCardCreate();
        }
    }

    @Override
    public void show(boolean foreground) {
        // Read before super.show() so the checks below compare against the state left by the
        // earlier call.
        boolean mIsForegroundLast = isCardForeground();
        boolean mIsResumeLast = isCardResume();
        DebugLogUtil.d(TAG, "show mIsResume(last)=" + mIsResumeLast + ", mIsForeground(last)=" + mIsForegroundLast + ", mIsForeground(cur)=" + foreground + ", mIsPullRefreshing:" + mIsPullRefreshing);
        super.show(foreground);
        // The presenter loads when the card was not resumed before, or when no refresh is running
        // and it holds no data; otherwise only a background-to-foreground switch acts. Example: a
        // resumed card holding 20 items moving to foreground just resumes autoplay.
        if (!mIsResumeLast|| (!mIsPullRefreshing && mInfoStreamPresenter.calculateDataSize() == 0)) {
            mInfoStreamPresenter.onReadyToShow(foreground);
        } else {
            if (!mIsForegroundLast && foreground) {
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
    public void destroy() {
        DebugLogUtil.d(TAG, "destroy");
        // Stays 0 when the list was never found; otherwise the first visible position is handed to
        // the presenter's exit handling before card images are released.
        int lastPos = 0;
        if (mPullToRefreshRecyclerView != null) {
            lastPos = mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
        }
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.onCardExit(lastPos);
            mInfoStreamPresenter.releaseCardImage();
        }
    }

    @Override
    public void setAdapter(RecyclerViewBaseAdapter adapter) {
        mAdapter = adapter;
        if (mPullToRefreshRecyclerView == null) return;
        mPullToRefreshRecyclerView.setAdapter(adapter);
    }

    @Override
    public void scrollToPosition(int pos) {
        if (mPullToRefreshRecyclerView == null) return;
        mPullToRefreshRecyclerView.scrollToPosition(pos);
        // The return-top check is posted 50 ms later so it reads the first visible position after
        // the jump.
        postDelayed(new Runnable() {

            @Override
            public void run() {
                showReturnTopIfNeed();
            }
        }, 50);
    }

    @Override
    public void showRefreshView(Object o) {
        if (mPullToRefreshRecyclerView == null) return;
        int dataCount = mInfoStreamPresenter.getDataCount();
        DebugLogUtil.d(TAG, "showRefreshView tag:%s, dataCount[%d]", o, dataCount);
        // The full loading page appears only for an empty list; with data already shown, the pull
        // header alone signals progress.
        if (dataCount == 0) {
            mErrorView.showLoadingPage();
        }
        mIsPullRefreshing = true;
        mPullToRefreshRecyclerView.showRefreshView(o);
    }

    @Override
    public void scrollToTopAndShowRefreshView(Object tag) {

        mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView(tag);
        mReturnTopView.disappearAnima();

    }

    private View.OnClickListener mOnErrorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DebugLogUtil.d(TAG, "点击重试");
            // Retry hides the error page first, then starts a refresh with a null tag, so the
            // loading page comes back when there is no data.
            mErrorView.setGone();
            showRefreshView(null);
        }
    };

    /**
     * show=true，显示异常空白页
     * show=false，移除异常空白页。
     */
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
    public void setRefreshComplete(String hint) {
        if (mPullToRefreshRecyclerView == null) return;
        DebugLogUtil.d(TAG, "下拉刷新结束");
        // Clears the flag set in showRefreshView, letting a later show() with no data ask the
        // presenter to load again.
        mIsPullRefreshing = false;
        mPullToRefreshRecyclerView.setHintText(hint);//设置提示文案
        mPullToRefreshRecyclerView.setRefreshComplete();
    }

    @Override
    public void setDarkMode(boolean mode) {
        darkMode = mode;
        mPullToRefreshRecyclerView.setDarkMode(mode);
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.setDarkMode(mode);
        }
    }

    class RecyclerViewListenerImpl implements PullToRefreshRecyclerView.RecyclerViewListener {
        @Override
        public void pullFromTop(Object o) {
            DebugLogUtil.d(TAG, "pullFromTop tag:" + o);
            if (mInfoStreamPresenter != null) {
                // Tag mapping: enter_refresh honours mAllowClearDataWhenRefresh; click_refresh,
                // click_btn_refresh and back_refresh never clear; any other String is ignored; a
                // non-String tag, null included, refreshes as top_refresh without clearing.
                if (o instanceof String) {
                    if (o.equals("enter_refresh")) {
                        mInfoStreamPresenter.onCardTopRefresh(mAllowClearDataWhenRefresh, (String) o);
                    } else if (o.equals("click_refresh") || o.equals("click_btn_refresh") || o.equals("back_refresh")) {
                        mInfoStreamPresenter.onCardTopRefresh(false, (String) o);
                    }
                } else {
                    mInfoStreamPresenter.onCardTopRefresh(false, "top_refresh");
                }
            }
        }

        @Override
        public void onScrollBegin() {
            PrireRaWidgetParams prireRaWidgetParams = getPrireRaPage().getPrireRaWidgetParams();
            // Forwarded only when the page has widget params and an event callback set.
            if (prireRaWidgetParams != null && prireRaWidgetParams.getPrireRaEventCallback() != null) {
                prireRaWidgetParams.getPrireRaEventCallback().onScrollBegin();
            }
        }


        @Override
        public void onScrollEnd() {
            if (mPullToRefreshRecyclerView == null) return;
            showReturnTopIfNeed();
            // Items seen so far: first visible position plus visible row count. Example: first
            // visible 12 with 5 rows shown gives 17; with 20 items remain is 3, and a configured
            // threshold of 5 triggers a bottom load.
            int currentCount = mPullToRefreshRecyclerView.getItemViewCount() + mPullToRefreshRecyclerView.getFirstVisibleItemPosition();

            int totalCount = mAdapter.getItemCount();

            int remainCount = totalCount - currentCount;
            int needRefreshCount = getNeedRefreshCount();
            //滑动结束
            if (mInfoStreamPresenter != null) {
                mInfoStreamPresenter.onCardScrollEnd(currentCount);
                DebugLogUtil.d(TAG, "onScrollEnd current Count:" + currentCount + " total Count:" + totalCount + " needRefreshCount:" + needRefreshCount);
                if (remainCount < needRefreshCount) {
                    mInfoStreamPresenter.onCardBottomRefresh();
                    // At the very end of the list the bottom refresh is requested a second time in
                    // a row.
                    if (remainCount == 0) {//已滑到底部
                        mInfoStreamPresenter.onCardBottomRefresh();
                    }
                }
            }
            // The statistic is sent on the first scroll end after each show() and then suppressed
            // until show() resets the flag.
            if (!mIsFirstScrollChanged) {
                InfoStreamStatisticsPolicy.infosPageScrollStatistics(getContext(), gg.gg.gg.lflw.gg.infostream.BuildConfig.VERSION_NAME, getPositionId(), getChannel().getId());
                mIsFirstScrollChanged = true;
            }
        }
    }

    private void showReturnTopIfNeed() {
        if (mPullToRefreshRecyclerView == null || mReturnTopView == null) return;
        DebugLogUtil.d(TAG, "showReturnTopIfNeed:" + mPullToRefreshRecyclerView.getFirstVisibleItemPosition());
        // Any first visible position above 0 shows the button with its appear animation; position
        // 0 plays the disappear animation.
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

    public void setContainerType(int type) {
        // The instanceof test also guards against a null presenter.
        if(mInfoStreamPresenter instanceof InfoStreamPresenterImpl) {
            mInfoStreamPresenter.setContainerType(type);
        }
    }

    public MultiChannel getChannel() {
        return getMultiChannel();
    }

    @Override
    public void releaseCard() {
        DebugLogUtil.d(TAG, "releaseCard source");
        if (mReturnTopView != null) {
            // Once released and nulled, showReturnTopIfNeed returns early on its null check.
            mReturnTopView.release();
            mReturnTopView = null;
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

    private int getNeedRefreshCount() {
        // The remaining-item threshold is read from the manager's config response on every scroll
        // end, so config changes take effect without rebuilding the card.
        return InfoStreamManager.getInstance().getConfigResponse().getData().getRemainNumberLoad();
    }
}

/*
 * A rounded frame layout that shows a swipeable pager of channel cards, with an error view in its
 * place while channels load or fail. The presenter built in the constructor drives it through the
 * NewsCardPagerCallback methods. The three show*View calls hide the pager and pick an error state,
 * and onChannelInfoLoadComplete brings it back. setCardViews fills the adapter and hands the
 * channel names to the host's event callback, and onChannelPagerRefreshed reinstalls the
 * swipe-statistics listener. The host's lifecycle, back-key and reading settings are forwarded to
 * the presenter, which shares the PrireRaPage state with this view.
 */
package com.smart.system.infostream.newspagercard.view;

import android.content.Context;
import android.os.SystemClock;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.smart.system.commonlib.CommonUtils;
import com.smart.system.infostream.IPrireRaWidget;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.PrireRaEventCallback;
import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.PrireRaWidgetParams;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.databinding.PrireRaNewsCardPagerViewLayoutV2Binding;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.newscard.DarkModeHelper;
import com.smart.system.infostream.newscard.FnRunnable;
import com.smart.system.infostream.newscard.cache.AdViewCache;
import com.smart.system.infostream.newscard.view2.AbsNewsCardView;
import com.smart.system.infostream.newscard.view2.SimpleViewPager;
import com.smart.system.infostream.newspagercard.presenter.NewsCardPagerCallback;
import com.smart.system.infostream.newspagercard.presenter.NewsCardPagerPresenter;
import com.smart.system.infostream.widget.NewsCardPagerErrorView;
import com.smart.system.uikit.round.RoundFrameLayout;
import com.smart.system.videoplayer.SmartAbsVideoView;

import java.util.List;

public class NewsCardPagerViewV2 extends RoundFrameLayout implements IPrireRaWidget, NewsCardPagerCallback {
    private static final String TAG = "NewsCardPagerView";

    /**
     * setPositionId registers this view with InfoStreamManager only for ids other than this one,
     * while destroy always asks the manager to remove it.
     */
    private static final String DEFAULT_POSITION_ID = "default";

    /**
     * Read in initViews, which runs from the constructor while this is still false. setDarkMode
     * later stores it and passes it on to the presenter and the container background.
     */
    private boolean darkMode;

    private PrireRaWidgetParams mWidgetParams;

    private String mPositionId = DEFAULT_POSITION_ID;

    /**
     * Shared with the presenter. It carries the widget params and the auto-read-text flag, and its
     * entry element cache is destroyed in destroy.
     */
    private final PrireRaPage mPrireRaPage;

    private NewsCardPagerPresenter mNewsCardPagerPresenter;

    private PrireRaNewsCardPagerViewLayoutV2Binding binding;
    //加载刷新、无网点击事件
    private View.OnClickListener mRefreshClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mNewsCardPagerPresenter == null) {
                return;
            }
            com.smart.system.infostream.data.InfoDataModel.getConfigModel().fetchIfNeed("refresh_channel_from_click");
            mNewsCardPagerPresenter.onRequestRefreshChannel("refresh_channel_from_click");
        }
    };

    private NewsCardPagerErrorView mErrorView;

    private SimpleViewPager mViewPager;

    private NewsCardPagerAdapter mPagerAdapter;

    private ViewPager.OnPageChangeListener mPageChangeListener;

    public NewsCardPagerViewV2(Context context, PrireRaWidgetParams myWidgetParams) {
        super(context);
        // The layout is inflated into this view first, because initViews reads the error view and
        // the pager from the binding.
        binding = PrireRaNewsCardPagerViewLayoutV2Binding.inflate(LayoutInflater.from(context), this);
        mPrireRaPage = new PrireRaPage();
        mWidgetParams = myWidgetParams;
        // The page gets the widget params before the presenter is built with it, so the presenter
        // sees them from the start.
        mPrireRaPage.setPrireRaWidgetParams(mWidgetParams);
        mNewsCardPagerPresenter = new NewsCardPagerPresenter(context, this, mPrireRaPage);
        initViews(context, myWidgetParams);
    }

    /**
     * Runs every time the channel pager is refreshed; each refresh replaces the previous page-change
     * listener, and the default-enter statistic for page 0 is reported only on the first refresh.
     */
    private void initViewPagerListener() {
        /**
         * 统计初始页面
         */
        if (mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        } else {
            notifyUserDefaultEnterStatistics(0);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            public long mDragBegin = 0;  // 拖动开始的时间
            public long mDragFinish = 0; // 拖动结束的时间
            // mLastItem starts from the pager's current item, while mCurItem starts at 0. Each
            // selection then shifts mCurItem into mLastItem.
            int mLastItem = mViewPager.getCurrentItem(); //选择页面的位置
            int mCurItem = 0;

            @Override
            public void onPageSelected(int position) {
                DebugLogUtil.d(TAG, "onPageSelected:" + position);
                // For example, a swipe from page 0 to page 3 leaves mLastItem 0 and mCurItem 3, so
                // the presenter is told about page 0.
                mLastItem = mCurItem;
                mCurItem = position;
                // Selecting the page already current reports nothing; otherwise the presenter gets
                // the page being left, which it hides.
                if (position == mLastItem)
                    return;

                mNewsCardPagerPresenter.onSelectedPageChanged(mLastItem);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING: { //手指拨动ViewPager而滚动时会触发该事件
                        // A drag start is stamped only when a finger moves the pager. A tab
                        // click's setCurrentItem goes to settling without dragging, so it leaves
                        // this 0 and reports no drag statistic.
                        mDragBegin = SystemClock.elapsedRealtime();

                        break;
                    }
                    /**
                     * 手指抬起后，页面自动滑向最终位置时触发该事件
                     */
                    case ViewPager.SCROLL_STATE_SETTLING: {
                        // A fling's settling phase stamps the drag end. The IDLE case needs both
                        // stamps before it reports anything.
                        mDragFinish = SystemClock.elapsedRealtime();

                        break;
                    }
                    /**
                     * 拖动结束
                     */
                    case ViewPager.SCROLL_STATE_IDLE: {
                        // 两个事件都不为零
                        if (mDragBegin > 0 && mDragFinish > 0) {
                            if (mLastItem != mCurItem) { // 滑动成功
                                // The flag is 1 when the swipe lands on a lower index and 2 for a
                                // higher one. For example, 2 to 1 gives 1, and 1 to 2 gives 2.
                                int forwardFlag = (mCurItem <= mLastItem) ? 1 : 2;
                                notifyUserDragStatistics(mDragBegin, forwardFlag, mCurItem);

                            }
                        }
                        // Both stamps are cleared on every idle, so the next swipe must again be
                        // seen from dragging through settling.
                        mDragFinish = 0;
                        mDragBegin = 0;
                        break;
                    }
                    default: {
                        mDragFinish = 0;
                        mDragBegin = 0;
                        break;
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        };
        // Only one listener is ever attached, because initViewPagerListener removes the previous
        // one first.
        mViewPager.addOnPageChangeListener(mPageChangeListener);


    }


    private void initViews(Context context, PrireRaWidgetParams prireRaWidgetParams) {
        prireRaWidgetParams.getTabStyle();
        mErrorView = binding.errorView;
        // Runs while darkMode is still false, so the failure text starts in the light-mode color.
        DarkModeHelper.setLoadingFailTextColor(getContext(), mErrorView.getTextView(), darkMode);
        mViewPager = binding.viewPager;
        // The adapter is set here, once, so getPageCount and setCardViews can use it without a
        // null check.
        mPagerAdapter = new NewsCardPagerAdapter();
        mViewPager.setAdapter(mPagerAdapter);
    }

    private void notifyTabClickStatistics(int position) {
        mNewsCardPagerPresenter.onTabClickStatistics(position);
    }

    /**
     * 进入默认打开的页面统计
     */
    private void notifyUserDefaultEnterStatistics(int position) {
        mNewsCardPagerPresenter.onUserDefaultEnterStatistics(position);
    }

    private void notifyUserDragStatistics(long dragBegin, int forwardFlag, int curItem) {
        mNewsCardPagerPresenter.onUserDragStatistics(dragBegin, forwardFlag, curItem);
    }

    @Override
    public void create() {
        mNewsCardPagerPresenter.onCardCreate();
    }

    @Override
    public int getCurrentPage() {
        return mViewPager.getCurrentItem();
    }

    public NewsCardPagerPresenter getNewsCardPagerPresenter() {
        return mNewsCardPagerPresenter;
    }

    /**
     * A lost network hides the pager and shows the net-error page, where a tap triggers
     * mRefreshClickListener.
     */
    @Override
    public void showNoNetView() {
        mViewPager.setVisibility(GONE);
        mErrorView.showNetErrorPage(mRefreshClickListener);
    }

    @Override
    public void showRefreshView() {
        // While loading, the pager is hidden and the loading page shows, with no click listener.
        mViewPager.setVisibility(GONE);
        mErrorView.showLoadingPage();
    }

    @Override
    public void showEmptyView() {
        // An empty result shows the load-error page, which also retries through
        // mRefreshClickListener.
        mViewPager.setVisibility(GONE);
        mErrorView.showLoadErrorPage(mRefreshClickListener);
    }

    @Override
    public void onChannelInfoLoadComplete(List<MultiChannel> channelList) {
        // Loading finished: the pager is shown again and the error view is hidden.
        mViewPager.setVisibility(VISIBLE);
        mErrorView.setGone();
    }

    @Override
    public void onChannelPagerRefreshed() {
        initViewPagerListener();
    }

    public int getPageCount() {
        return mViewPager.getAdapter().getCount();
    }

    @Override
    public void setCardViews(List<AbsNewsCardView> cards) {
        // The adapter gets the cards first. The names are then mapped in the same order, so name i
        // labels page i.
        mPagerAdapter.setCards(cards);

        List<String> channelNames = CommonUtils.mapKeys(cards, new CommonUtils.GetKey<String, AbsNewsCardView>() {
            @Override
            public String getKey(AbsNewsCardView absNewsCardView) {
                return absNewsCardView.getMultiChannel().getName();
            }
        });

        // With no event callback in the widget params, the host is not told about the new channel
        // set.
        PrireRaEventCallback prireRaEventCallback = mWidgetParams.getPrireRaEventCallback();
        if (prireRaEventCallback != null) {
            // The host receives the pager and channelClickAction, so its own tab bar can follow
            // swipes and switch pages.
            prireRaEventCallback.onChannelSetChanged(mViewPager, channelNames, channelClickAction);

        }
    }

    /**
     * Takes a tab index from the host. It moves the pager there and reports a tab-click statistic
     * for that index.
     */
    private FnRunnable<Integer> channelClickAction = new FnRunnable<Integer>() {
        @Override
        public void call(Integer integer) {
            mViewPager.setCurrentItem(integer);
            notifyTabClickStatistics(integer);
        }
    };

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        mNewsCardPagerPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void destroy() {
        // The view is unregistered and the manager's dialog dismissed before the presenter and the
        // page's entry cache are torn down.
        InfoStreamManager.getInstance().removePagerView(this);
        InfoStreamManager.getInstance().dismissDialog();
        mNewsCardPagerPresenter.onCardDestroy();
        mPrireRaPage.getEntryElementCache().destroy();
    }

    @Override
    public void stop() {
        mNewsCardPagerPresenter.onStop();
    }

    /**
     * The flag is ignored, and the call behaves the same as show().
     */
    @Deprecated
    public void show(boolean isFromExternal) {
        show();
    }

    @Override
    public void show() {
        mNewsCardPagerPresenter.onVisible();
    }

    @Deprecated
    public void resume(boolean isFromExternal) {
        resume();
    }


    /**
     * This ends in show(), so resuming makes the presenter visible.
     */
    @Override
    @Deprecated
    public void resume() {
        DebugLogUtil.d(TAG, "onResume");
        resumeV2();
        show();
    }

    public void resumeV2() {

    }

    /**
     * Pausing is the same as hiding: the presenter goes invisible and all playing videos are
     * released.
     */
    @Override
    public void pause() {
        DebugLogUtil.d(TAG, "onPause");
        hide();
    }

    @Override
    public void hide() {
        // SmartAbsVideoView.releaseAllVideos is static, so it stops videos from any view, not only
        // this pager.
        mNewsCardPagerPresenter.onInvisible();
        SmartAbsVideoView.releaseAllVideos();
    }

    public void releaseAllAdView() {
        // The ad view cache is a singleton, so this releases the cached ad views of every user,
        // not only this pager's.
        AdViewCache.getInstance().releaseAllAdView();
    }

    @Override
    public View getView() {
        return this;
    }

    public void setPositionId(String positionId) {
        mPositionId = positionId;

        if (!DEFAULT_POSITION_ID.equals(positionId)) {
            InfoStreamManager.getInstance().addPagerView(this);
        }
    }

    @Override
    public String getPositionId() {
        return mPositionId;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }


    @Override
    protected void onDetachedFromWindow() {
        // The presenter is told about the detach before the framework's own detach work runs.
        mNewsCardPagerPresenter.onDetachedFromWindow();
        super.onDetachedFromWindow();
    }

    /**
     * A playing video consumes the back key first, for example to leave its player. Only then does
     * the presenter get a chance. Returning false lets the host handle the key.
     */
    @Override
    public boolean onBackPressed(boolean isFromExternal) {
        //视频播放时的处理相关
        if (SmartAbsVideoView.backPress()) {
            DebugLogUtil.d(TAG, "onBackPressed SmartVideoView.backPress");
            return true;
        }
        //内部View的处理
        if (mNewsCardPagerPresenter.onBackPressed(isFromExternal)) {
            return true;
        }
        return false;
    }


    public void setScrollEnable(boolean isScroll) {
        if (mViewPager != null) {
            mViewPager.setScrollEnable(isScroll);
        }
    }

    @Override
    public void setSupportReadTxt(boolean isSupport) {
        DebugLogUtil.d(TAG, "setSupportReadTxt %s", isSupport);
        // The new value is stored and passed to the presenter only when it differs, so repeated
        // calls with the same value do nothing.
        if (mWidgetParams.isSupportReadText() != isSupport) {
            mWidgetParams.setSupportReadText(isSupport);
            mNewsCardPagerPresenter.setSupportReadTxt(isSupport);
        }
    }

    @Override
    public void setAutoReadTextEnable(boolean autoReadText) {
        DebugLogUtil.d(TAG, "setAutoReadTextEnable %s", autoReadText);

        // As with read-text support, only a change is stored on the shared page and forwarded to
        // the presenter.
        if (mPrireRaPage.isAutoReadTextEnable() != autoReadText) {
            mPrireRaPage.setAutoReadTextEnable(autoReadText);
            mNewsCardPagerPresenter.setAutoReadTextEnable(autoReadText);
        }
    }

    public void setDarkMode(boolean isDarkMode) {
        darkMode = isDarkMode;
        mNewsCardPagerPresenter.setDarkMode(isDarkMode);
        DarkModeHelper.setCardContainerBackgroundColor(getContext(), this, isDarkMode);


    }

    @Override
    public void onPersonalRecommendStateChanged(boolean personalRecommendEnable) {
        // Every current channel is flagged so that its next refresh is attributed to the
        // personal-recommendation switch (as ui.newspager.NewsCardPagerView does).
        List<AbsNewsCardView> cards = mPagerAdapter.getCards();
        for (int i = 0; i < cards.size(); i++) {
            cards.get(i).getMultiChannel().setRefreshBecausePersonalRecommendSwitchChanged(true);
        }
    }

    /** The cards of this older pager put no limit on pulling down. */
    @Override
    public boolean canPullDown() {
        return true;
    }
}

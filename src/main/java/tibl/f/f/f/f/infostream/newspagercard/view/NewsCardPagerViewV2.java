/*
 * Hosts a swipeable pager of news card views and forwards its lifecycle, back-key and permission
 * events to a presenter that shares this view's page object. The presenter calls back into the
 * view through the callback methods. The loading, empty and no-network states hide the pager and
 * show the error view. setCardViews fills the adapter and gives the host the channel names and a
 * tab-click action. onChannelPagerRefreshed re-attaches the page-change listener, which times
 * drags and reports page changes. destroy unregisters the view and releases the page object's
 * cache after the presenter has been destroyed.
 */
package tibl.f.f.f.f.infostream.newspagercard.view;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.uikit.round.RoundFrameLayout;
import com.smart.system.videoplayer.SmartAbsVideoView;

import java.util.List;

import tibl.f.f.f.f.infostream.IPrireRaWidget;
import tibl.f.f.f.f.infostream.InfoStreamManager;
import tibl.f.f.f.f.infostream.PrireRaEventCallback;
import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.PrireRaWidgetParams;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.databinding.PrireRaNewsCardPagerViewLayoutV2Binding;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.sdk.feed.news.core.infostream.newscard.DarkModeHelper;
import tibl.sdk.feed.news.core.infostream.newscard.FnRunnable;
import tibl.f.f.f.f.infostream.newscard.cache.AdViewCache;
import tibl.f.f.f.f.infostream.newscard.view.AbsNewsCardView;
import tibl.f.f.f.f.infostream.newscard.view.SimpleViewPager;
import tibl.f.f.f.f.infostream.newspagercard.presenter.NewsCardPagerCallback;
import tibl.f.f.f.f.infostream.newspagercard.presenter.NewsCardPagerPresenter;
import tibl.f.f.f.f.infostream.widget.NewsCardPagerErrorView;

/**
 * CardPage卡片样式view集合
 */
public class NewsCardPagerViewV2 extends RoundFrameLayout implements IPrireRaWidget, NewsCardPagerCallback {

    private static final String TAG = "NewsCardPagerView";
    /**
     * Only a position id different from this value registers the view with InfoStreamManager in
     * setPositionId.
     */
    private static final String DEFAULT_POSITION_ID = "default";
    private PrireRaNewsCardPagerViewLayoutV2Binding binding;

    private SimpleViewPager mViewPager;

    private NewsCardPagerAdapter mPagerAdapter;

    private NewsCardPagerPresenter mNewsCardPagerPresenter;

    private NewsCardPagerErrorView mErrorView;

    private String mPositionId = DEFAULT_POSITION_ID;

    private boolean darkMode;

    private final PrireRaPage mPrireRaPage;

    private PrireRaWidgetParams mWidgetParams;

    /**
     * Kept so that initViewPagerListener can remove the previous listener before adding a new one;
     * otherwise every channel refresh would add another listener and each drag would be reported
     * several times.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;

    /**
     * The presenter is created before initViews and shares the PrireRaPage that destroy later
     * clears.
     */
    public NewsCardPagerViewV2(Context context, PrireRaWidgetParams params) {
        super(context);
        // Passing this as the parent attaches the inflated layout directly under this frame.
        binding = PrireRaNewsCardPagerViewLayoutV2Binding.inflate(LayoutInflater.from(context), this);
        mPrireRaPage = new PrireRaPage();
        mWidgetParams = params;
        mPrireRaPage.setPrireRaWidgetParams(params);
        mNewsCardPagerPresenter = new NewsCardPagerPresenter(context, this, mPrireRaPage);
        initViews(context, params);
    }

    private void initViewPagerListener() {
        // Runs on every channel refresh, so the default-enter statistic is reported for index 0
        // each time the pager is rebuilt.
        notifyUserDefaultEnterStatistics(0);
        if (mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            public long mDragFinish = 0;
            public long mDragBegin = 0;
            // mLastItem starts at the pager's current item when the listener is built, while
            // mCurItem starts at 0 until the first onPageSelected.
            int mLastItem = mViewPager.getCurrentItem();
            int mCurItem = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case SimpleViewPager.SCROLL_STATE_IDLE:
                        // 方向：1 向前滑动，2 向后滑动
                        if (mDragBegin > 0 && mDragFinish > 0 && mLastItem != mCurItem) {
                            notifyUserDragStatistics(mDragBegin, mCurItem <= mLastItem ? 1 : 2, mCurItem);
                        }
                        mDragFinish = 0;
                        mDragBegin = 0;
                        break;
                    case SimpleViewPager.SCROLL_STATE_DRAGGING:
                        // Marks the start time of a drag, which is passed on as dragBegin.
                        mDragBegin = SystemClock.elapsedRealtime();
                        break;
                    case SimpleViewPager.SCROLL_STATE_SETTLING:
                        // Only a non-zero value matters: it shows that the drag was released and
                        // went on to settle.
                        mDragFinish = SystemClock.elapsedRealtime();
                        break;
                    default:
                        // Any other state clears both times, so a half-finished drag is not
                        // reported later.
                        mDragFinish = 0;
                        mDragBegin = 0;
                        break;
                }
            }

            @Override
            public void onPageSelected(int position) {
                DebugLogUtil.d(TAG, "onPageSelected:" + position);
                // Shifts the old index into mLastItem before storing the new one, so the IDLE
                // branch can compare the two.
                mLastItem = mCurItem;
                mCurItem = position;

                if (mCurItem == mLastItem) {
                    return;
                }
                // The presenter receives the index of the page being left, not the newly selected
                // one.
                mNewsCardPagerPresenter.onSelectedPageChanged(mLastItem);
            }
        };
        mViewPager.addOnPageChangeListener(mPageChangeListener);
    }

    private void initViews(Context context, PrireRaWidgetParams params) {
        params.getTabStyle();

        mViewPager = binding.viewPager;
        mErrorView = binding.errorView;

        // darkMode is still false during construction, so the error text gets the light-mode
        // colour here; setDarkMode later changes only the container background.
        DarkModeHelper.setLoadingFailTextColor(getContext(), mErrorView.getTextView(), darkMode);

        mPagerAdapter = new NewsCardPagerAdapter();
        mViewPager.setAdapter(mPagerAdapter);
    }

    /**
     * Shared by the load-error and no-network pages, so a tap on either triggers a request and
     * then asks the presenter to reload the channels.
     */
    private View.OnClickListener mRefreshClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mNewsCardPagerPresenter == null) {
                return;
            }
            InfoStreamManager.getInstance().triggerRequest(4);
            mNewsCardPagerPresenter.onRequestRefreshChannel("refresh_channel_from_click");
        }
    };

    /**
     * Handed to the host's event callback in setCardViews; the index it receives is used directly
     * as the pager position and for the tab-click statistic.
     */
    private FnRunnable<Integer> channelClickAction = new FnRunnable<Integer>() {
        @Override
        public void call(Integer p) {
            mViewPager.setCurrentItem(p);
            notifyTabClickStatistics(p);
        }
    };

    private void notifyTabClickStatistics(int index) {
        mNewsCardPagerPresenter.onTabClickStatistics(index);
    }

    private void notifyUserDefaultEnterStatistics(int index) {
        mNewsCardPagerPresenter.onUserDefaultEnterStatistics(index);
    }

    /**
     * 统计用户滑动
     *
     * @param showIndex 当前页面的索引
     */
    private void notifyUserDragStatistics(long dragBegin, int direction, int showIndex) {
        mNewsCardPagerPresenter.onUserDragStatistics(dragBegin, direction, showIndex);
    }

    @Override
    public int getCurrentPage() {
        return mViewPager.getCurrentItem();
    }

    public int getPageCount() {
        final PagerAdapter adapter = mViewPager.getAdapter();
        // The adapter is set in initViews during construction, so it is present for the whole life
        // of the view.
        return adapter.getCount();
    }

    @Override
    public String getPositionId() {
        return mPositionId;
    }

    @Override
    public void setPositionId(String positionId) {
        this.mPositionId = positionId;
        // Registration here is undone by removePagerView in destroy.
        if (!DEFAULT_POSITION_ID.equals(positionId)) {
            InfoStreamManager.getInstance().addPagerView(this);
        }
    }

    public void setScrollEnable(boolean scrollEnable) {
        // Ignored if the pager has not been set up yet.
        if (mViewPager != null) {
            mViewPager.setScrollEnable(scrollEnable);
        }
    }

    @Override
    public void create() {
        mNewsCardPagerPresenter.onCardCreate();
    }

    @Deprecated
    public void show(boolean hasPermission) {
        show();
    }

    @Override
    public void show() {
        mNewsCardPagerPresenter.onVisible();
    }

    @Override
    public void hide() {
        // Videos are released globally through the static player call, not only those inside this
        // pager.
        mNewsCardPagerPresenter.onInvisible();
        // 停止视频播放
        SmartAbsVideoView.releaseAllVideos();
    }

    @Override
    public void destroy() {
        // 移除绑定的视图
        InfoStreamManager.getInstance().removePagerView(this);
        // 关闭弹窗
        InfoStreamManager.getInstance().dismissDialog();
        mNewsCardPagerPresenter.onCardDestroy();
        // 释放SmartInfoPage
        mPrireRaPage.getEntryElementCache().destroy();
    }

    @Override
    public void stop() {
        mNewsCardPagerPresenter.onStop();
    }

    @Deprecated
    public void resume(boolean hasPermission) {
        resume();
    }

    /**
     * Empty; resume() calls it before show().
     */
    public void resumeV2() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        mNewsCardPagerPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void pause() {
        // 停止视频播放
        DebugLogUtil.d(TAG, "onPause");
        // Pausing is the same as hiding, so it also stops all video playback.
        hide();
    }

    @Override
    @Deprecated
    public void resume() {
        DebugLogUtil.d(TAG, "onResume");
        resumeV2();
        show();
    }

    @Override
    public boolean onBackPressed(boolean keyEvent) {
        // 视频窗口，返回按键优先隐藏视频窗口
        if (SmartAbsVideoView.backPress()) {
            DebugLogUtil.d(TAG, "onBackPressed SmartVideoView.backPress");
            return true;
        }

        // 由presenter处理
        if (mNewsCardPagerPresenter.onBackPressed(keyEvent)) {
            return true;
        }

        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        // The presenter is told before the framework detaches the view.
        mNewsCardPagerPresenter.onDetachedFromWindow();
        super.onDetachedFromWindow();
    }

    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        mNewsCardPagerPresenter.setDarkMode(darkMode);
        // Stores the flag and passes it to the presenter, so the cards can follow the theme, and
        // repaints this container's background.
        DarkModeHelper.setCardContainerBackgroundColor(getContext(), this, darkMode);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public NewsCardPagerPresenter getNewsCardPagerPresenter() {
        return mNewsCardPagerPresenter;
    }

    @Override
    public void onChannelInfoLoadComplete(List<MultiChannel> channels) {
        // Shows the pager and hides the error view once channels have loaded.
        mViewPager.setVisibility(VISIBLE);
        mErrorView.setGone();
    }

    @Override
    public void showEmptyView() {
        mViewPager.setVisibility(GONE);
        mErrorView.showLoadErrorPage(mRefreshClickListener);
    }

    @Override
    public void showNoNetView() {
        mViewPager.setVisibility(GONE);
        mErrorView.showNetErrorPage(mRefreshClickListener);
    }

    @Override
    public void onChannelPagerRefreshed() {
        initViewPagerListener();
    }

    @Override
    public void showRefreshView() {
        mViewPager.setVisibility(GONE);
        mErrorView.showLoadingPage();
    }

    @Override
    public void setCardViews(List<AbsNewsCardView> cardViews) {
        // The adapter gets the cards before the names are sent to the host.
        mPagerAdapter.setCards(cardViews);
        // Channel names are taken in the same order as the cards, so a tab index the host returns
        // through channelClickAction matches the pager position.
        List<String> channelList = CommonUtils2.toKeyList(cardViews, new CommonUtils2.KeyExtractor<String, AbsNewsCardView>() {
            @Override
            public String getKey(AbsNewsCardView absNewsCardView) {
                return absNewsCardView.getMultiChannel().getName();
            }
        });
        PrireRaEventCallback eventCallback = mWidgetParams.getPrireRaEventCallback();
        // The event callback is optional; without it no tab bar is informed of the channel set.
        if (eventCallback != null) {
            eventCallback.onChannelSetChanged(mViewPager, channelList, channelClickAction);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public void releaseAllAdView() {
        // Releases every ad view in the shared process-wide cache, not only ads in this pager.
        AdViewCache.getInstance().releaseAllAdView();
    }
}

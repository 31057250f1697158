/*
 * Shows news cards in a swipeable pager inside a rounded frame, and passes lifecycle, visibility,
 * back-press and permission events to a NewsCardPagerPresenter that the constructor builds
 * together with a PrireRaPage holding the widget params. The presenter calls back through
 * NewsCardPagerCallback: setCardViews fills the adapter and publishes the channel names to the
 * host's event callback, onChannelPagerRefreshed reinstalls the page-change listener, and the
 * show...View methods swap the pager for the error view. Page changes, drags and tab clicks become
 * statistics calls on the presenter. setPositionId registers the view with InfoStreamManager for
 * any id other than the default, and destroy removes it again.
 */
package ticl.h.h.h.h.infostream.newspagercard.view;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.uikit.round.RoundFrameLayout;
import com.smart.system.videoplayer.SmartAbsVideoView;

import java.util.List;

import ticl.h.h.h.h.infostream.IPrireRaWidget;
import ticl.h.h.h.h.infostream.InfoStreamManager;
import ticl.h.h.h.h.infostream.PrireRaEventCallback;
import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.h.h.h.h.infostream.PrireRaWidgetParams;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.infostream.databinding.PrireRaNewsCardPagerViewLayoutV2Binding;
import ticl.h.h.h.h.infostream.entity.MultiChannel;
import ticl.h.h.h.h.infostream.newscard.DarkModeHelper;
import ticl.h.h.h.h.infostream.newscard.FnRunnable;
import ticl.h.h.h.h.infostream.newscard.cache.AdViewCache;
import ticl.h.h.h.h.infostream.newscard.view.AbsNewsCardView;
import ticl.h.h.h.h.infostream.newscard.view.SimpleViewPager;
import ticl.h.h.h.h.infostream.newspagercard.presenter.NewsCardPagerCallback;
import ticl.h.h.h.h.infostream.newspagercard.presenter.NewsCardPagerPresenter;
import ticl.sdk.lib.base.feed.infostream.widget.NewsCardPagerErrorView;

/**
 * 资讯卡片的ViewPager形式布局
 * 滚动和展示卡片内容，并控制NewsCardPagerPresenter
 */
public class NewsCardPagerViewV2 extends RoundFrameLayout implements IPrireRaWidget, NewsCardPagerCallback {
    /**
     * Position id kept until setPositionId is called; a view that keeps it is never registered
     * with InfoStreamManager.
     */
    private static final String DEFAULT_POSITION_ID = "default";
    private static final String TAG = "NewsCardPagerView";
    private PrireRaNewsCardPagerViewLayoutV2Binding binding;
    private SimpleViewPager mViewPager;
    private ViewPager.OnPageChangeListener mPageChangeListener;
    private NewsCardPagerErrorView mErrorView;
    private NewsCardPagerAdapter mPagerAdapter;
    private String mPositionId = DEFAULT_POSITION_ID;
    private PrireRaWidgetParams mWidgetParams;
    private NewsCardPagerPresenter mNewsCardPagerPresenter;
    private final PrireRaPage mPrireRaPage;
    /**
     * initViews reads this while it is still false, because the constructor runs before
     * setDarkMode can be called; setDarkMode later updates the presenter and background but not
     * the error text colour.
     */
    private boolean darkMode;

    public NewsCardPagerViewV2(Context context, PrireRaWidgetParams prireRaWidgetParams) {
        super(context);
        // Inflating with this as parent adds the layout as children; it must run before initViews,
        // which reads the binding's fields.
        binding = PrireRaNewsCardPagerViewLayoutV2Binding.inflate(LayoutInflater.from(context), this);
        mPrireRaPage = new PrireRaPage();
        mWidgetParams = prireRaWidgetParams;
        mPrireRaPage.setPrireRaWidgetParams(mWidgetParams);
        mNewsCardPagerPresenter = new NewsCardPagerPresenter(context, this, mPrireRaPage);
        initViews(context, prireRaWidgetParams);
    }

    /**
     * 资讯卡片滑动监听
     */
    private void initViewPagerListener() {
        // Runs on every channel pager refresh, so default-entry statistics for tab 0 are reported
        // each time, ahead of the listener being replaced.
        notifyUserDefaultEnterStatistics(0);
        //viewpager切换监听
        if (mPageChangeListener != null) {
            // Dropping the previous listener keeps refreshes from stacking listeners that would
            // each report every page change.
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        // mLastItem starts at the pager's current item and mCurItem at 0; each onPageSelected
        // shifts the new position into mCurItem and the old one into mLastItem.
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            int mLastItem = mViewPager.getCurrentItem();
            int mCurItem = 0;

            public long mDragBegin = 0;
            public long mDragFinish = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                DebugLogUtil.d(TAG, "onPageSelected:" + position);
                mLastItem = mCurItem;
                mCurItem = position;
                // Example: moving from page 0 to 2 sets mLastItem 0 and mCurItem 2; a selection
                // equal to the previous one is ignored.
                if (position == mLastItem) {
                    return;
                }
                // The presenter is given the index of the page being left, not the new one.
                mNewsCardPagerPresenter.onSelectedPageChanged(mLastItem);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    // Statistics need both timestamps, so only a user drag that went on to settle
                    // counts; a setCurrentItem scroll goes to SETTLING without DRAGGING and leaves
                    // mDragBegin at 0.
                    case ViewPager.SCROLL_STATE_IDLE:
                        //滑动完毕
                        if (mDragBegin > 0 && mDragFinish > 0) {
                            // 有滑动过，才有统计相关信息
                            if (mLastItem != mCurItem) {
                                // Direction 2 means a higher index (e.g. 1 to 3), 1 means a lower
                                // one.
                                int direction = mCurItem > mLastItem ? 2 : 1;
                                // The drag start time from elapsedRealtime is passed, not a
                                // duration.
                                notifyUserDragStatistics(mDragBegin, direction, mCurItem);
                            }
                        }
                        // Both timestamps are cleared at idle so the next gesture starts fresh.
                        mDragBegin = 0;
                        mDragFinish = 0;
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        //拖动开始
                        mDragBegin = SystemClock.elapsedRealtime();
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        //拖动结束
                        mDragFinish = SystemClock.elapsedRealtime();
                        break;
                    default:
                        mDragBegin = 0;
                        mDragFinish = 0;
                }
            }
        };
        mViewPager.addOnPageChangeListener(mPageChangeListener);

    }


    private void initViews(Context context, PrireRaWidgetParams prireRaWidgetParams) {
        prireRaWidgetParams.getTabStyle();
        mErrorView = binding.errorView;
        DarkModeHelper.setLoadingFailTextColor(getContext(), mErrorView.getTextView(), darkMode);
        mViewPager = binding.viewPager;
        // The adapter is created once and kept; setCardViews swaps its cards rather than replacing
        // the adapter.
        mViewPager.setAdapter(mPagerAdapter = new NewsCardPagerAdapter());
    }

    private void notifyTabClickStatistics(int tab) {
        mNewsCardPagerPresenter.onTabClickStatistics(tab);
    }

    private void notifyUserDefaultEnterStatistics(int tab) {
        mNewsCardPagerPresenter.onUserDefaultEnterStatistics(tab);
    }

    private void notifyUserDragStatistics(long dragTime, int direction, int toPage) {
        mNewsCardPagerPresenter.onUserDragStatistics(dragTime, direction, toPage);
    }

    @Override
    public void create() {
        mNewsCardPagerPresenter.onCardCreate();
    }


    @Override
    public void destroy() {
        // Unregisters from the manager and dismisses its dialog before the presenter is torn down,
        // then clears the page's entry element cache last.
        InfoStreamManager.getInstance().removePagerView(this);
        InfoStreamManager.getInstance().dismissDialog();
        mNewsCardPagerPresenter.onCardDestroy();
        mPrireRaPage.getEntryElementCache().destroy();
    }

    @Override
    public int getCurrentPage() {
        return mViewPager.getCurrentItem();
    }


    @Override
    public NewsCardPagerPresenter getNewsCardPagerPresenter() {
        return mNewsCardPagerPresenter;
    }


    public int getPageCount() {
        // Counts pages through the pager's adapter, which is the same object as mPagerAdapter.
        return mViewPager.getAdapter().getCount();
    }


    @Override
    public String getPositionId() {
        return mPositionId;
    }


    @Override
    public void hide() {
        mNewsCardPagerPresenter.onInvisible();
        // Releases every video through the player's static call, not only the ones in this pager.
        SmartAbsVideoView.releaseAllVideos();
    }


    @Override
    public boolean onBackPressed(boolean self) {
        // The video player gets the first chance (such as leaving its own playback mode); the
        // presenter is asked only if the player did not consume it, and false means neither did.
        if (SmartAbsVideoView.backPress()) {
            DebugLogUtil.d(TAG, "onBackPressed SmartVideoView.backPress");
            return true;
        }
        if (mNewsCardPagerPresenter.onBackPressed(self)) {
            return true;
        }
        return false;
    }


    @Override
    public void onChannelInfoLoadComplete(List<MultiChannel> cacheData) {
        // The channel list is not used here; this only undoes the pager hiding done by the
        // show...View methods.
        mViewPager.setVisibility(VISIBLE);
        mErrorView.setGone();
    }


    @Override
    public void onChannelPagerRefreshed() {
        initViewPagerListener();
    }

    @Override
    protected void onDetachedFromWindow() {
        mNewsCardPagerPresenter.onDetachedFromWindow();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        mNewsCardPagerPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void pause() {
        DebugLogUtil.d(TAG, "onPause");
        // Pausing goes through hide, so it also stops the presenter's visibility and releases all
        // videos.
        hide();
    }

    public void releaseAllAdView() {
        AdViewCache.getInstance().releaseAllAdView();
    }

    @Override
    @Deprecated
    public void resume() {
        DebugLogUtil.d(TAG, "onResume");
        // resumeV2 has an empty body, so resume amounts to show.
        resumeV2();
        show();
    }

    public void resumeV2() {
    }

    /**
     * 刷新ViewPage
     *
     * @param cards 卡片列表
     */
    @Override
    public void setCardViews(List<AbsNewsCardView> cards) {
        mPagerAdapter.setCards(cards);

        // One name per card in adapter order, so a tab's index in this list equals its pager page
        // index, which channelClickAction depends on.
        List<String> tabKeys = CommonUtils2.toKeyList(cards, new CommonUtils2.KeyExtractor<String, AbsNewsCardView>() {
            @Override
            public String getKey(AbsNewsCardView channel) {
                return channel.getMultiChannel().getName();
            }
        });
        PrireRaEventCallback prireRaEventCallback = mWidgetParams.getPrireRaEventCallback();
        if (prireRaEventCallback != null) {
            // The host gets the pager and the click action so its own tab bar can switch pages.
            prireRaEventCallback.onChannelSetChanged(mViewPager, tabKeys, channelClickAction);
        }
    }

    /**
     * Takes a page index; the smooth setCurrentItem also fires onPageSelected, so the presenter
     * hears of the page change as well as the tab click, but no drag statistics are sent.
     */
    private FnRunnable<Integer> channelClickAction = new FnRunnable<Integer>() {
        @Override
        public void call(Integer value) {
            mViewPager.setCurrentItem(value);
            notifyTabClickStatistics(value);
        }
    };

    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        mNewsCardPagerPresenter.setDarkMode(darkMode);
        DarkModeHelper.setCardContainerBackgroundColor(getContext(), this, darkMode);
    }

    @Override
    public void setPositionId(String positionId) {
        mPositionId = positionId;
        // Only the exact string "default" skips registration; any other value, null included,
        // registers this view.
        if (!DEFAULT_POSITION_ID.equals(positionId)) {
            InfoStreamManager.getInstance().addPagerView(this);
        }
    }


    /**
     * 设置滚动
     *
     * @param enable true支持滑动；false不支持滑动
     */
    public void setScrollEnable(boolean enable) {
        // Guarded because the pager field is only set once initViews has run.
        if (mViewPager != null) {
            mViewPager.setScrollEnable(enable);
        }
    }

    @Deprecated
    public void show(boolean onlyUpdate) {
        show();
    }

    @Deprecated
    public void resume(boolean onlyUpdate) {
        resume();
    }

    @Override
    public void show() {
        mNewsCardPagerPresenter.onVisible();
    }

    @Override
    public void showEmptyView() {
        // Each error state hides the pager; onChannelInfoLoadComplete shows it again.
        mViewPager.setVisibility(GONE);
        mErrorView.showLoadErrorPage(mRefreshClickListener);
    }

    @Override
    public void showNoNetView() {
        mViewPager.setVisibility(GONE);
        mErrorView.showNetErrorPage(mRefreshClickListener);
    }

    @Override
    public void showRefreshView() {
        mViewPager.setVisibility(GONE);
        mErrorView.showLoadingPage();
    }


    @Override
    public void stop() {
        mNewsCardPagerPresenter.onStop();
    }

    /**
     * Shared by the empty and no-network pages: it triggers a manager request and then asks the
     * presenter to reload channels with the given reason string.
     */
    private View.OnClickListener mRefreshClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mNewsCardPagerPresenter == null) {
                return;
            }
            InfoStreamManager.getInstance().triggerRequest(4);
            mNewsCardPagerPresenter.onRequestRefreshChannel("refresh_channel_from_click");
        }
    };

    @Override
    public View getView() {
        return this;
    }
}

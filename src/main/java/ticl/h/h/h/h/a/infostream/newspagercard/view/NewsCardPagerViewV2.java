/*
 * Hosts a pager of news-card channels inside a rounded frame and forwards lifecycle and user
 * events to a NewsCardPagerPresenter built in the constructor around a shared PrireRaPage. The
 * presenter calls back through NewsCardPagerCallback. setCardViews fills the adapter and hands the
 * channel names to the host's PrireRaEventCallback. showRefreshView, showEmptyView and
 * showNoNetView hide the pager behind the error view, and onChannelInfoLoadComplete brings it
 * back. Each onChannelPagerRefreshed reinstalls the page-change listener that reports drag and
 * selection statistics. setPositionId registers the view with InfoStreamManager for any id other
 * than "default", and destroy unregisters it.
 */
package ticl.h.h.h.h.a.infostream.newspagercard.view;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.uikit.round.RoundFrameLayout;
import com.smart.system.videoplayer.SmartAbsVideoView;

import java.util.List;

import ticl.h.h.h.h.a.infostream.IPrireRaWidget;
import ticl.h.h.h.h.a.infostream.InfoStreamManager;
import ticl.h.h.h.h.a.infostream.PrireRaEventCallback;
import ticl.h.h.h.h.a.infostream.PrireRaPage;
import ticl.h.h.h.h.a.infostream.PrireRaWidgetParams;
import ticl.sdk.core.lib.base.app.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;
import ticl.sdk.core.lib.base.app.infostream.newscard.DarkModeHelper;
import ticl.sdk.core.lib.base.app.infostream.newscard.FnRunnable;
import ticl.h.h.h.h.a.infostream.newscard.cache.AdViewCache;
import ticl.h.h.h.h.a.infostream.newscard.view.AbsNewsCardView;
import ticl.h.h.h.h.a.infostream.newscard.view.SimpleViewPager;
import ticl.sdk.core.lib.base.app.infostream.newspagercard.presenter.NewsCardPagerCallback;
import ticl.sdk.core.lib.base.app.infostream.newspagercard.presenter.NewsCardPagerPresenter;
import ticl.h.h.h.h.a.infostream.widget.NewsCardPagerErrorView;
import ticl.h.h.h.h.infostream.databinding.PrireRaNewsCardPagerViewLayoutV2Binding;

/**
 * 信息流
 */
public class NewsCardPagerViewV2 extends RoundFrameLayout implements IPrireRaWidget, NewsCardPagerCallback {
    private static final String TAG = "NewsCardPagerView";

    public NewsCardPagerViewV2(Context context, PrireRaWidgetParams params) {
        super(context);
        // Passing this as the parent attaches the inflated layout to this frame, and it must run
        // before initViews, which reads the binding's errorView and viewPager.
        binding = PrireRaNewsCardPagerViewLayoutV2Binding.inflate(LayoutInflater.from(context), this);
        mPrireRaPage = new PrireRaPage();
        mWidgetParams = params;
        // The page gets the params before the presenter is built, so the presenter receives an
        // already configured page.
        mPrireRaPage.setPrireRaWidgetParams(params);
        mNewsCardPagerPresenter = new NewsCardPagerPresenter(context, this, mPrireRaPage);
        initViews(context, params);
    }

    private PrireRaWidgetParams mWidgetParams;

    private static final String DEFAULT_POSITION_ID = "default";
    /**
     * Stays "default" until setPositionId, and only a different id causes registration with
     * InfoStreamManager.
     */
    private String mPositionId = DEFAULT_POSITION_ID;

    private PrireRaNewsCardPagerViewLayoutV2Binding binding;

    /**
     * It is still false when initViews runs from the constructor, so the error text color is first
     * set for light mode; setDarkMode updates this field afterwards.
     */
    private boolean darkMode;
    private NewsCardPagerPresenter mNewsCardPagerPresenter;

    private NewsCardPagerAdapter mPagerAdapter;
    private NewsCardPagerErrorView mErrorView;
    private SimpleViewPager mViewPager;
    private ViewPager.OnPageChangeListener mPageChangeListener;
    private final PrireRaPage mPrireRaPage;

    /**
     * The empty page and the no-network page both use this listener, so a retry from either fires
     * triggerRequest(4) and then a presenter channel refresh.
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

    /**
     * 频道被点击时执行的操作：切换到对应频道并统计Tab点击
     */
    private FnRunnable<Integer> channelClickAction = new FnRunnable<Integer>() {
        // The index comes from the host's tab UI through onChannelSetChanged. setCurrentItem also
        // fires onPageSelected, so a tab click reports both a tab click and a page change.
        @Override
        public void call(Integer p) {

            // 切换当前频道
            mViewPager.setCurrentItem(p);

            //统计点击Tab
            notifyTabClickStatistics(p);
        }
    };

    /**
     * Runs on every onChannelPagerRefreshed. Each call reports a default entry at tab 0 and
     * replaces the previous page-change listener.
     */
    private void initViewPagerListener() {
        // 页面统计，默认进入的tab位置，之后的页面切换监听
        notifyUserDefaultEnterStatistics(0);
        // Without this removal, every refresh would stack one more listener, and each drag or
        // selection would be reported once per refresh.
        if (mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            // Both timestamps must be non-zero at IDLE for a drag to be reported. A programmatic
            // setCurrentItem, such as a tab click, never enters DRAGGING, so it is not counted as
            // a drag.
            public long mDragBegin = 0;
            public long mDragFinish = 0;
            // mLastItem starts at the page shown when the listener is installed, while mCurItem
            // starts at 0 until the first onPageSelected.
            int mLastItem = mViewPager.getCurrentItem();
            int mCurItem = 0;

            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING: // 滑动开始
                        mDragBegin = SystemClock.elapsedRealtime();
                        break;

                    case ViewPager.SCROLL_STATE_SETTLING: // 滑动结束
                        mDragFinish = SystemClock.elapsedRealtime();
                        break;

                    case ViewPager.SCROLL_STATE_IDLE: // 滑动完成，稳定
                        // onPageSelected usually runs while settling, before IDLE. Example: a drag
                        // from page 2 to page 1 leaves last=2 and cur=1, so the direction is 1; a
                        // drag from 1 to 2 gives 2.
                        if (mDragBegin > 0 && mDragFinish > 0 && mLastItem != mCurItem) {
                            // 页面统计，滑动ViewPager
                            notifyUserDragStatistics(mDragBegin, mCurItem <= mLastItem ? 1 : 2, mCurItem);
                        }
                        // Resetting here makes every drag start from zero, so an old DRAGGING
                        // timestamp can't pair with a later settle.
                        mDragBegin = 0;
                        mDragFinish = 0;
                        break;
                    default:
                        mDragBegin = 0;
                        mDragFinish = 0;
                        break;
                }
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            public void onPageSelected(int position) {
                DebugLogUtil.d(TAG, "onPageSelected:" + position);
                // The previous index shifts into mLastItem before the new one is stored, and the
                // drag report at IDLE depends on this pair.
                mLastItem = mCurItem;
                mCurItem = position;

                // 切换后均未改变
                if (mCurItem == mLastItem) {
                    return;
                }

                // 通知外部页面切换
                mNewsCardPagerPresenter.onSelectedPageChanged(mLastItem);
            }
        };
        mViewPager.addOnPageChangeListener(mPageChangeListener);
    }

    private void initViews(Context context, PrireRaWidgetParams params) {
        mErrorView = binding.errorView;
        mViewPager = binding.viewPager;
        params.getTabStyle();
        DarkModeHelper.setLoadingFailTextColor(getContext(), mErrorView.getTextView(), darkMode);

        // Adapter
        mPagerAdapter = new NewsCardPagerAdapter();
        // The adapter starts with no cards, so the pager shows nothing until setCardViews supplies
        // them.
        mViewPager.setAdapter(mPagerAdapter);
    }

    private void notifyTabClickStatistics(int index) {
        mNewsCardPagerPresenter.onTabClickStatistics(index);
    }

    private void notifyUserDefaultEnterStatistics(int index) {
        mNewsCardPagerPresenter.onUserDefaultEnterStatistics(index);
    }

    private void notifyUserDragStatistics(final long dragTime, final int scrollDirection, final int scrollToPosition) {
        mNewsCardPagerPresenter.onUserDragStatistics(dragTime, scrollDirection, scrollToPosition);
    }

    @Override
    public void create() {
        mNewsCardPagerPresenter.onCardCreate();
    }

    @Override
    public void destroy() {
        // Teardown order: leave the manager's registry, dismiss its dialog, destroy the presenter,
        // then clear the page's entry element cache.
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
        // The adapter is always set in initViews, so this only fails if something replaces it with
        // null.
        return mViewPager.getAdapter().getCount();
    }

    @Override
    public String getPositionId() {
        return mPositionId;
    }

    @Override
    public void hide() {
        mNewsCardPagerPresenter.onInvisible();
        // releaseAllVideos is static, so it stops players beyond this view's pages.
        SmartAbsVideoView.releaseAllVideos();
    }

    @Override
    public boolean onBackPressed(boolean fromHardKey) {
        // The video player gets the first chance to consume back, then the presenter; false leaves
        // the key to the host.
        if (SmartAbsVideoView.backPress()) {
            DebugLogUtil.d(TAG, "onBackPressed SmartVideoView.backPress");

            return true;
        }

        if (mNewsCardPagerPresenter.onBackPressed(fromHardKey)) {
            return true;
        }

        return false;
    }

    @Override
    public void onChannelInfoLoadComplete(List<MultiChannel> multiChannels) {
        // Reverses the three show*View methods, which hide the pager and show the error view.
        mViewPager.setVisibility(View.VISIBLE);
        mErrorView.setGone();
    }

    @Override
    public void onChannelPagerRefreshed() {
        initViewPagerListener();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The presenter is notified while the view is still attached, before the framework detach
        // runs.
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
        // Pausing is treated the same as hiding: the presenter goes invisible and videos are
        // released.
        hide();
    }

    public void releaseAllAdView() {
        AdViewCache.getInstance().releaseAllAdView();
    }

    @Override
    @Deprecated
    public void resume() {
        DebugLogUtil.d(TAG, "onResume");
        // resumeV2 is empty, so resume comes down to show().
        resumeV2();
        show();
    }

    public void resumeV2() {

    }

    @Override
    public void setCardViews(List<AbsNewsCardView> views) {
        // The cards reach the adapter before the names reach the host. The names are built in the
        // same order as views, so tab index i maps to pager page i, which channelClickAction
        // relies on.
        mPagerAdapter.setCards(views);
        List<String> channelNames = CommonUtils2.toKeyList(views, new CommonUtils2.KeyExtractor<String, AbsNewsCardView>() {
            @Override
            public String getKey(AbsNewsCardView item) {
                return item.getMultiChannel().getName();
            }
        });
        // The event callback is optional. Without it, the cards still show but no tab UI learns
        // the channel list.
        PrireRaEventCallback mInfoEventListener = mWidgetParams.getPrireRaEventCallback();
        if (mInfoEventListener != null) {
            mInfoEventListener.onChannelSetChanged(mViewPager, channelNames, channelClickAction);
        }
    }

    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        mNewsCardPagerPresenter.setDarkMode(darkMode);
        // The presenter learns the mode before this container's background is recolored.
        DarkModeHelper.setCardContainerBackgroundColor(getContext(), this, darkMode);
    }

    @Override
    public void setPositionId(String positionId) {
        mPositionId = positionId;
        if (!DEFAULT_POSITION_ID.equals(positionId)) {
            InfoStreamManager.getInstance().addPagerView(this);
        }
    }

    public void setScrollEnable(boolean scrollEnable) {
        // The null check only matters before initViews; after construction mViewPager is set.
        if (mViewPager != null) {
            mViewPager.setScrollEnable(scrollEnable);
        }
    }

    @Override
    public void show() {
        mNewsCardPagerPresenter.onVisible();
    }

    @Override
    public void showEmptyView() {
        // Hiding the pager leaves the error view as the only visible content.
        mViewPager.setVisibility(View.GONE);

        mErrorView.showLoadErrorPage(mRefreshClickListener);
    }

    @Override
    public void showNoNetView() {
        mViewPager.setVisibility(View.GONE);

        mErrorView.showNetErrorPage(mRefreshClickListener);
    }

    @Override
    public void showRefreshView() {
        mViewPager.setVisibility(View.GONE);
        mErrorView.showLoadingPage();
    }

    @Override
    public void stop() {
        mNewsCardPagerPresenter.onStop();
    }

    @Deprecated
    public void show(boolean fromAic) {
        show();
    }

    @Deprecated
    public void resume(boolean fromAic) {
        resume();
    }

    @Override
    public View getView() {
        return this;
    }
}

/*
 * Shows a swipeable pager of channel card views over an error/loading view, and hands lifecycle,
 * back presses and usage statistics to a NewsCardPagerPresenter. The constructor inflates the
 * layout, builds a PrireRaPage from the widget params, and creates the presenter with this view as
 * its NewsCardPagerCallback. The callback methods switch between the pager and the empty, loading
 * and no-network pages, and pass the card list to the adapter. Each pager refresh installs a fresh
 * page-change listener. That listener turns page selections and drags into presenter calls. A
 * non-default position id registers the view with InfoStreamManager, and destroy() removes it
 * again.
 */
package tibl.f.f.f.f.a.infostream.newspagercard.view;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.uikit.round.RoundFrameLayout;
import com.smart.system.videoplayer.SmartAbsVideoView;

import java.util.List;

import tibl.f.f.f.f.a.infostream.IPrireRaWidget;
import tibl.f.f.f.f.a.infostream.InfoStreamManager;
import tibl.f.f.f.f.a.infostream.PrireRaEventCallback;
import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.f.f.f.f.a.infostream.PrireRaWidgetParams;
import tibl.sdk.news.feed.core.app.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.a.infostream.entity.MultiChannel;
import sdk.news.feed.core.lib.app.infostream.newscard.DarkModeHelper;
import sdk.news.feed.core.lib.app.infostream.newscard.FnRunnable;
import tibl.lib.sdk.core.feed.app.infostream.newscard.cache.AdViewCache;
import tibl.app.sdk.feed.lib.main.infostream.newscard.view.AbsNewsCardView;
import tibl.app.sdk.feed.lib.main.infostream.newscard.view.SimpleViewPager;
import tibl.sdk.news.feed.core.app.infostream.newspagercard.presenter.NewsCardPagerCallback;
import tibl.sdk.news.feed.core.app.infostream.newspagercard.presenter.NewsCardPagerPresenter;
import tibl.sdk.news.feed.lib.ui.infostream.widget.NewsCardPagerErrorView;
import tibl.f.f.f.f.infostream.databinding.PrireRaNewsCardPagerViewLayoutV2Binding;

public class NewsCardPagerViewV2 extends RoundFrameLayout implements IPrireRaWidget, NewsCardPagerCallback {

    private static final String TAG = "NewsCardPagerView";
    /**
     * Sentinel id: setPositionId only registers the view with InfoStreamManager when the id
     * differs from this value.
     */
    private static final String DEFAULT_POSITION_ID = "default";

    private String mPositionId = DEFAULT_POSITION_ID;
    private NewsCardPagerErrorView mErrorView;
    private NewsCardPagerAdapter mPagerAdapter;
    private SimpleViewPager mViewPager;
    private ViewPager.OnPageChangeListener mPageChangeListener;
    /**
     * Inflated into this layout by the constructor; initViews takes the error view and the pager
     * from it.
     */
    private PrireRaNewsCardPagerViewLayoutV2Binding binding;
    private final PrireRaPage mPrireRaPage;
    private NewsCardPagerPresenter mNewsCardPagerPresenter;
    private PrireRaWidgetParams mWidgetParams;
    /**
     * Stays false until setDarkMode runs, so initViews, called from the constructor, always colors
     * the error text with the non-dark value.
     */
    private boolean darkMode;

    /**
     * Passed to the empty and no-network pages as their retry action. It notifies
     * InfoStreamManager with request code 4 and then asks the presenter to reload the channels.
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
     * Given to the host's event callback in setCardViews; the host calls it with a channel index
     * to switch pages. The tab-click statistic is reported after the page change.
     */
    private FnRunnable<Integer> channelClickAction = new FnRunnable<Integer>() {
        @Override
        public void call(Integer integer) {
            mViewPager.setCurrentItem(integer);
            notifyTabClickStatistics(integer);
        }
    };

    /**
     * Inflation comes first because initViews reads the views from the binding. The page gets its
     * params before the presenter is built around it.
     */
    public NewsCardPagerViewV2(Context context, PrireRaWidgetParams params) {
        super(context);
        binding = PrireRaNewsCardPagerViewLayoutV2Binding.inflate(LayoutInflater.from(context), this);
        mPrireRaPage = new PrireRaPage();
        mWidgetParams = params;
        mPrireRaPage.setPrireRaWidgetParams(params);
        mNewsCardPagerPresenter = new NewsCardPagerPresenter(context, this, mPrireRaPage);
        initViews(context, params);
    }

    /**
     * Runs on every pager refresh and reports index 0 as the default entered channel each time.
     * Any earlier listener is removed first, so only one listener reports page changes.
     */
    private void initViewPagerListener() {
        //notify first enter
        notifyUserDefaultEnterStatistics(0);

        if (mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            // Both are nonzero only between a drag and the next idle state; an idle with both set
            // means a real user swipe.
            public long mDragBegin = 0, mDragFinish = 0;
            // Seeded from the pager's current item when the listener is built, while mCurItem
            // starts at 0.
            int mLastItem = mViewPager.getCurrentItem();
            int mCurItem = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                DebugLogUtil.d("NewsCardPagerView", "onPageSelected:" + position);
                // Shifts the previous page into mLastItem. The presenter is told the page that was
                // left, not the new one. Example: going from 0 to 2 sets mLastItem=0 and
                // mCurItem=2, and the presenter receives 0.
                mLastItem = mCurItem;
                mCurItem = position;
                if (position == mLastItem) {
                    return;
                }
                mNewsCardPagerPresenter.onSelectedPageChanged(mLastItem);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        // Reports only when a drag and a settle were both seen and the page
                        // actually changed. Direction is 2 toward a higher index and 1 toward a
                        // lower one, and the new page index is passed. setCurrentItem from a tab
                        // click settles without dragging, so it is never counted as a drag.
                        if (mDragBegin > 0 && mDragFinish > 0 && mLastItem != mCurItem) {
                            notifyUserDragStatistics(mDragBegin, (mCurItem > mLastItem ? 2 : 1), mCurItem);
                        }
                        // Clears the timestamps so the next gesture starts from zero.
                        mDragFinish = mDragBegin = 0;
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        mDragBegin = SystemClock.elapsedRealtime();
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        mDragFinish = SystemClock.elapsedRealtime();
                        break;
                    default:
                        mDragBegin = mDragFinish = 0;
                        break;
                }
            }
        };
        mViewPager.addOnPageChangeListener(mPageChangeListener);
    }

    private void initViews(Context context, PrireRaWidgetParams params) {
        mErrorView = binding.errorView;
        mViewPager = binding.viewPager;
        params.getTabStyle();
        // Uses the non-dark text color here, because darkMode cannot have been set yet.
        DarkModeHelper.setLoadingFailTextColor(getContext(), mErrorView.getTextView(), darkMode);
        // Starts empty; pages appear only once setCardViews hands cards to it.
        mPagerAdapter = new NewsCardPagerAdapter();
        mViewPager.setAdapter(mPagerAdapter);
    }

    private void notifyTabClickStatistics(int position) {
        mNewsCardPagerPresenter.onTabClickStatistics(position);
    }

    private void notifyUserDefaultEnterStatistics(int fromChannelIndex) {
        mNewsCardPagerPresenter.onUserDefaultEnterStatistics(fromChannelIndex);
    }

    private void notifyUserDragStatistics(long dragBeginTime, int dragDirection, int fromChannelIndex) {
        mNewsCardPagerPresenter.onUserDragStatistics(dragBeginTime, dragDirection, fromChannelIndex);
    }

    @Override
    public void create() {
        mNewsCardPagerPresenter.onCardCreate();
    }

    @Override
    public void destroy() {
        // Undoes the registration made in setPositionId, then shuts down the presenter and the
        // page's entry cache.
        InfoStreamManager.getInstance().removePagerView(this);
        InfoStreamManager.getInstance().dismissDialog();
        mNewsCardPagerPresenter.onCardDestroy();
        mPrireRaPage.getEntryElementCache().destroy();
    }

    public int getPageCount() {
        // Relies on the adapter that initViews always sets.
        return mViewPager.getAdapter().getCount();
    }

    @Override
    public int getCurrentPage() {
        return mViewPager.getCurrentItem();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void hide() {
        mNewsCardPagerPresenter.onInvisible();
        // Stops every video player in the process, not only those inside this pager.
        SmartAbsVideoView.releaseAllVideos();
    }

    @Override
    public void pause() {
        DebugLogUtil.d(TAG, "onPause");
        // Pausing is treated exactly like hiding.
        hide();
    }

    @Override
    @Deprecated
    public void resume() {
        DebugLogUtil.d(TAG, "onResume");
        // resumeV2 does nothing, so resuming amounts to show().
        resumeV2();
        show();
    }

    public void resumeV2() {
    }

    @Override
    public String getPositionId() {
        return mPositionId;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        mNewsCardPagerPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void setPositionId(String positionId) {
        mPositionId = positionId;
        if (!DEFAULT_POSITION_ID.equals(positionId)) {
            InfoStreamManager.getInstance().addPagerView(this);
        }
    }

    public void setScrollEnable(boolean scrollEnable) {
        // Guards calls made before the views exist.
        if (mViewPager != null) {
            mViewPager.setScrollEnable(scrollEnable);
        }
    }

    @Override
    public void setCardViews(List<AbsNewsCardView> cardViews) {
        // Channel names are built in card order, one per card, so a tab index matches a pager
        // index. Each card must have a non-null MultiChannel.
        mPagerAdapter.setCards(cardViews);
        List<String> channelNames = CommonUtils2.toKeyList(cardViews, new CommonUtils2.KeyExtractor<String, AbsNewsCardView>() {
            @Override
            public String getKey(AbsNewsCardView absNewsCardView) {
                return absNewsCardView.getMultiChannel().getName();
            }
        });
        PrireRaEventCallback eventCallback = mWidgetParams.getPrireRaEventCallback();
        // The host gets the pager, the names and channelClickAction so that it can build its own
        // tab strip.
        if (eventCallback != null) {
            eventCallback.onChannelSetChanged(mViewPager, channelNames, channelClickAction);
        }
    }

    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        mNewsCardPagerPresenter.setDarkMode(darkMode);
        // The presenter and the background are updated; the error text keeps the color it was
        // given in initViews.
        DarkModeHelper.setCardContainerBackgroundColor(getContext(), this, darkMode);
    }

    @Override
    public void show() {
        mNewsCardPagerPresenter.onVisible();
    }

    @Override
    public void stop() {
        mNewsCardPagerPresenter.onStop();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The presenter is notified before the framework detaches the view.
        mNewsCardPagerPresenter.onDetachedFromWindow();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * 显示空数据
     */
    @Override
    public void showEmptyView() {
        // The empty and no-network pages get the retry listener; the loading page offers no retry.
        mViewPager.setVisibility(GONE);
        mErrorView.showLoadErrorPage(mRefreshClickListener);
    }

    /**
     * 显示刷新
     */
    @Override
    public void showRefreshView() {
        mViewPager.setVisibility(GONE);
        mErrorView.showLoadingPage();
    }

    /**
     * 显示没网
     */
    @Override
    public void showNoNetView() {
        mViewPager.setVisibility(GONE);
        mErrorView.showNetErrorPage(mRefreshClickListener);
    }

    /**
     * 加载完成，显示内容
     */
    @Override
    public void onChannelInfoLoadComplete(List<MultiChannel> channelNames) {
        // Only toggles visibility; the card content itself arrives through setCardViews.
        mViewPager.setVisibility(VISIBLE);
        mErrorView.setGone();
    }

    @Override
    public void onChannelPagerRefreshed() {
        // Rebuilds the page listener, which also resends the default-enter statistic for index 0.
        initViewPagerListener();
    }

    public void releaseAllAdView() {
        // Clears the shared ad view cache for every pager, not only this one.
        AdViewCache.getInstance().releaseAllAdView();
    }

    @Override
    public boolean onBackPressed(boolean systemBack) {
        // A video player handling back (for example, leaving full screen) takes priority. The
        // presenter goes next. false lets the host handle the press.
        if (SmartAbsVideoView.backPress()) {
            DebugLogUtil.d(TAG, "onBackPressed SmartVideoView.backPress");
            return true;
        }
        if (mNewsCardPagerPresenter.onBackPressed(systemBack)) {
            return true;
        }
        return false;
    }

    @Override
    public NewsCardPagerPresenter getNewsCardPagerPresenter() {
        return mNewsCardPagerPresenter;
    }

    @Deprecated
    public void show(boolean force) {
        // Ignores force and behaves like show().
        show();
    }

    @Deprecated
    public void resume(boolean fromButtonCLick) {
        // Ignores the flag and behaves like resume().
        resume();
    }

}

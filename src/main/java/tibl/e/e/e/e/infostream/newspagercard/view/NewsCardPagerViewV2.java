/*
 * Shows a channel's news cards in a swipeable pager, swaps the pager for a loading or error view
 * when needed, and forwards lifecycle, back-press, permission and statistics events to a
 * NewsCardPagerPresenter. The constructor inflates the layout into this frame, builds a
 * PrireRaPage that carries the widget params, creates the presenter with this view as its
 * callback, and then attaches an empty pager adapter. Through the callback methods, setCardViews
 * fills the adapter and hands the channel names to the host's event callback,
 * onChannelPagerRefreshed installs a fresh page listener, and the show*View methods toggle which
 * of the pager and the error view is visible. Page selections, finished drags and tab clicks are
 * reported back to the presenter as statistics.
 */
package tibl.e.e.e.e.infostream.newspagercard.view;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.smart.system.commonlib.CommonUtils;
import com.smart.system.uikit.round.RoundFrameLayout;
import com.smart.system.videoplayer.SmartAbsVideoView;

import java.util.List;

import tibl.app.sdk.core.lib.infostream.newscard.cache.AdViewCache;
import tibl.e.e.e.e.infostream.IPrireRaWidget;
import tibl.e.e.e.e.infostream.InfoStreamManager;
import tibl.e.e.e.e.infostream.PrireRaEventCallback;
import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.e.e.e.e.infostream.PrireRaWidgetParams;
import tibl.app.sdk.core.lib.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.databinding.PrireRaNewsCardPagerViewLayoutV2Binding;
import tibl.e.e.e.e.infostream.entity.MultiChannel;
import tibl.e.e.e.e.infostream.newscard.DarkModeHelper;
import tibl.e.e.e.e.infostream.newscard.FnRunnable;
import tibl.e.e.e.e.infostream.newscard.view.AbsNewsCardView;
import tibl.e.e.e.e.infostream.newscard.view.SimpleViewPager;
import tibl.app.sdk.core.lib.infostream.newspagercard.presenter.NewsCardPagerCallback;
import tibl.app.sdk.core.lib.infostream.newspagercard.presenter.NewsCardPagerPresenter;
import tibl.e.e.e.e.infostream.widget.NewsCardPagerErrorView;

public class NewsCardPagerViewV2 extends RoundFrameLayout implements NewsCardPagerCallback, IPrireRaWidget {

    private static final String TAG = "NewsCardPagerView";
    /**
     * Until setPositionId is called with another value the view keeps this id, and only a
     * non-default id registers the view with InfoStreamManager.
     */
    private static final String DEFAULT_POSITION_ID = "default";

    private final PrireRaPage mPrireRaPage;
    private SimpleViewPager mViewPager;
    private NewsCardPagerAdapter mPagerAdapter;
    private NewsCardPagerErrorView mErrorView;
    private NewsCardPagerPresenter mNewsCardPagerPresenter;
    /**
     * initViews reads this flag during construction, while it still holds its default of false;
     * setDarkMode later updates only the presenter and the container background.
     */
    private boolean darkMode;
    private String mPositionId = DEFAULT_POSITION_ID;
    private PrireRaWidgetParams mWidgetParams;
    private PrireRaNewsCardPagerViewLayoutV2Binding binding;
    /**
     * Kept so that a later refresh can remove the old listener before adding a new one; without
     * that, listeners would pile up and each page change would be reported once per refresh.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;

    public NewsCardPagerViewV2(Context context, PrireRaWidgetParams widgetParams) {
        super(context);
        // Passing this as the parent attaches the inflated layout directly to this frame.
        binding = PrireRaNewsCardPagerViewLayoutV2Binding.inflate(LayoutInflater.from(context), this);
        mPrireRaPage = new PrireRaPage();
        mWidgetParams = widgetParams;
        mPrireRaPage.setPrireRaWidgetParams(widgetParams);
        // The page must already hold the widget params at this point, because the presenter is
        // given the same PrireRaPage instance.
        mNewsCardPagerPresenter = new NewsCardPagerPresenter(context, this, mPrireRaPage);
        // This must run after inflation, because it reads its views from the binding.
        initViews(context, widgetParams);
    }

    /**
     * Runs on every channel pager refresh. Each call reports default entry on page 0 again and
     * replaces the previous page listener.
     */
    private void initViewPagerListener() {
        ///用户默认进入推荐页面(首个)统计
        notifyUserDefaultEnterStatistics(0);

        if (mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            // This starting value is only read if the pager goes idle before any selection; the
            // first onPageSelected overwrites it with mCurItem, which starts at 0.
            int mLastItem = mViewPager.getCurrentItem();
            int mCurItem = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                DebugLogUtil.d(TAG, "onPageSelected:" + position);
                // For a move from page 2 to page 3, mLastItem becomes 2 and mCurItem becomes 3.
                // Selecting the page that is already current returns without notifying anyone.
                mLastItem = mCurItem;
                mCurItem = position;
                if (position == mLastItem) {
                    return;
                }
                // The presenter is given the page that was left, not the newly selected one.
                mNewsCardPagerPresenter.onSelectedPageChanged(mLastItem);
            }

            // Times from elapsedRealtime in milliseconds. When both are non-zero, the user dragged
            // and then released during the current scroll.
            public long mDragBegin = 0;
            public long mDragFinish = 0;

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE: {///停止
                        ///计算滑动信息
                        if (mDragBegin > 0 && mDragFinish > 0 && mLastItem != mCurItem) {
                            // The begin time is passed, not a duration. The direction is 1 when
                            // the page index did not increase (for example 3 to 2) and 2 when it
                            // increased (for example 2 to 3).
                            notifyUserDragStatistics(mDragBegin, mCurItem <= mLastItem ? 1 : 2, mCurItem);
                        }
                        // Both times are cleared at every idle. A scroll started by setCurrentItem
                        // never enters DRAGGING, so it is not reported as a drag.
                        mDragBegin = 0;
                        mDragFinish = 0;
                    }
                    break;
                    case ViewPager.SCROLL_STATE_DRAGGING: {///拖动中点击
                        // Re-entering the dragging state restarts the begin time.
                        mDragBegin = SystemClock.elapsedRealtime();
                    }
                    break;
                    case ViewPager.SCROLL_STATE_SETTLING: {///松手-手释放中
                        mDragFinish = SystemClock.elapsedRealtime();
                    }
                    break;
                    default: {
                        mDragBegin = 0;
                        mDragFinish = 0;
                    }
                }
            }
        };
        mViewPager.addOnPageChangeListener(mPageChangeListener);
    }


    private void initViews(Context context, PrireRaWidgetParams widgetParams) {
        widgetParams.getTabStyle();
        ///创建主界面
        mErrorView = binding.errorView;
        DarkModeHelper.setLoadingFailTextColor(getContext(), mErrorView.getTextView(), darkMode);
        mViewPager = binding.viewPager;
        // The adapter starts empty and gets its pages only when setCardViews runs.
        mPagerAdapter = new NewsCardPagerAdapter();
        mViewPager.setAdapter(mPagerAdapter);
    }

    private void notifyTabClickStatistics(int lastItem) {
        mNewsCardPagerPresenter.onTabClickStatistics(lastItem);
    }

    private void notifyUserDefaultEnterStatistics(int curItem) {
        mNewsCardPagerPresenter.onUserDefaultEnterStatistics(curItem);
    }

    private void notifyUserDragStatistics(long beginTime, int state, int position) {
        mNewsCardPagerPresenter.onUserDragStatistics(beginTime, state, position);
    }

    @Override
    public void setPositionId(String positionId) {
        mPositionId = positionId;
        if (!DEFAULT_POSITION_ID.equals(mPositionId)) {
            // Registration happens only here, and destroy removes the view again.
            InfoStreamManager.getInstance().addPagerView(this);
        }
    }

    @Override
    public void show() {
        mNewsCardPagerPresenter.onVisible();
    }

    @Override
    public void hide() {
        mNewsCardPagerPresenter.onInvisible();
        // This static call stops every video player, not only the ones inside this pager.
        SmartAbsVideoView.releaseAllVideos();
    }

    @Override
    public void create() {
        mNewsCardPagerPresenter.onCardCreate();
    }

    @Override
    @Deprecated
    public void resume() {
        DebugLogUtil.d(TAG, "onResume");
        // resume logs, calls resumeV2 and then shows the view; pause mirrors it by calling hide.
        resumeV2();
        show();
    }

    public void resumeV2(){

    }

    @Override
    public void pause() {
        DebugLogUtil.d(TAG, "onPause");
        hide();
    }

    @Override
    public void stop() {
        mNewsCardPagerPresenter.onStop();
    }

    @Override
    public void destroy() {
        // Teardown runs in this order: unregister from the manager, dismiss its dialog, destroy
        // the presenter, and finally clear the page's entry element cache.
        InfoStreamManager.getInstance().removePagerView(this);
        InfoStreamManager.getInstance().dismissDialog();
        mNewsCardPagerPresenter.onCardDestroy();
        mPrireRaPage.getEntryElementCache().destroy();
    }

    @Override
    public NewsCardPagerPresenter getNewsCardPagerPresenter() {
        return mNewsCardPagerPresenter;
    }

    public int getPageCount() {
        // The adapter is set in the constructor, so getAdapter is non-null here.
        return mViewPager.getAdapter().getCount();
    }

    @Override
    public int getCurrentPage() {
        return mViewPager.getCurrentItem();
    }

    public void releaseAllAdView() {
        AdViewCache.getInstance().releaseAllAdView();
    }

    @Override
    public boolean onBackPressed(boolean isQuitApp) {
        // A video player that handles back first consumes the event. Only after that does the
        // presenter decide, and false means neither of them handled it.
        if (SmartAbsVideoView.backPress()) {
            DebugLogUtil.d(TAG, "onBackPressed SmartVideoView.backPress");
            return true;
        }

        if (mNewsCardPagerPresenter.onBackPressed(isQuitApp)) {
            return true;
        }
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The presenter is notified before the view is detached from the window by super.
        mNewsCardPagerPresenter.onDetachedFromWindow();
        super.onDetachedFromWindow();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        mNewsCardPagerPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private View.OnClickListener mRefreshClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mNewsCardPagerPresenter == null) {
                return;
            }
            // Notifies InfoStreamManager with trigger code 4 and then asks the presenter to reload
            // the channels, tagging the request with the click source.
            InfoStreamManager.getInstance().triggerRequest(4);
            mNewsCardPagerPresenter.onRequestRefreshChannel("refresh_channel_from_click");
        }
    };

    /**
     * This is given to the host's event callback so that a tab tap can switch pages. Because
     * setCurrentItem also fires onPageSelected, one tap produces both a page-change report and a
     * tab-click report.
     */
    private FnRunnable<Integer> channelClickAction = new FnRunnable<Integer>() {
        @Override
        public void call(Integer position) {
            mViewPager.setCurrentItem(position);
            notifyTabClickStatistics(position);
        }
    };

    @Override
    public void setCardViews(List<AbsNewsCardView> cards) {
        mPagerAdapter.setCards(cards);
        // The list actually holds each card's channel name, in card order, so index i names pager
        // page i.
        List<String> channelIds = CommonUtils.toKeyList(cards, new CommonUtils.KeyExtractor<String, AbsNewsCardView>() {
            @Override
            public String getKey(AbsNewsCardView obj) {
                return obj.getMultiChannel().getName();
            }
        });
        PrireRaEventCallback eventCallback = mWidgetParams.getPrireRaEventCallback();
        // With no event callback, the cards still fill the pager, but no tab strip is told about
        // them.
        if (eventCallback != null) {
            eventCallback.onChannelSetChanged(mViewPager, channelIds, channelClickAction);
        }
    }

    @Override
    public void onChannelPagerRefreshed() {
        initViewPagerListener();
    }

    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        mNewsCardPagerPresenter.setDarkMode(darkMode);
        DarkModeHelper.setCardContainerBackgroundColor(getContext(), this, darkMode);
    }

    public void setScrollEnable(boolean scrollEnable) {
        // mViewPager is assigned in the constructor; the null check only matters if this runs
        // before then.
        if (mViewPager != null) {
            mViewPager.setScrollEnable(scrollEnable);
        }
    }

    @Override
    public String getPositionId() {
        return mPositionId;
    }

    @Override
    public void showRefreshView() {
        // The loading, empty and no-network views all hide the pager; onChannelInfoLoadComplete is
        // the only method here that shows it again.
        mViewPager.setVisibility(View.GONE);
        mErrorView.showLoadingPage();
    }

    @Override
    public void showEmptyView() {
        mViewPager.setVisibility(View.GONE);
        // The empty and no-network pages both use the same retry listener, which triggers a
        // channel refresh.
        mErrorView.showLoadErrorPage(mRefreshClickListener);
    }

    @Override
    public void showNoNetView() {
        mViewPager.setVisibility(View.GONE);
        mErrorView.showNetErrorPage(mRefreshClickListener);
    }

    @Override
    public void onChannelInfoLoadComplete(List<MultiChannel> multiChannelList) {
        mViewPager.setVisibility(View.VISIBLE);
        mErrorView.setGone();
    }

    @Deprecated
    public void show(boolean release){
        show();
    }

    @Deprecated
    public void resume(boolean release){
        resume();
    }

    @Override
    public View getView() {
        return this;
    }
}

/*
 * Hosts a horizontally paged set of news channel cards inside a rounded frame and forwards the
 * host's lifecycle, visibility, back-press and permission calls to a NewsCardPagerPresenter that
 * owns the loading and statistics logic. The constructor inflates the layout, builds the shared
 * PrireRaPage and presenter, and installs an adapter; the presenter then calls back through
 * NewsCardPagerCallback to switch between the pager and the error/loading view, to hand over card
 * views, and to signal a refresh that re-registers the page-change listener. Page changes from
 * finger drags and from tab clicks are turned into separate statistics calls on the presenter.
 */
package tibl.e.e.e.e.a.infostream.newspagercard.view;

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

import tibl.e.e.e.e.a.infostream.IPrireRaWidget;
import tibl.e.e.e.e.a.infostream.InfoStreamManager;
import tibl.e.e.e.e.a.infostream.PrireRaEventCallback;
import tibl.e.e.e.e.a.infostream.PrireRaPage;
import tibl.e.e.e.e.a.infostream.PrireRaWidgetParams;
import tibl.sdk.lib.core.base.impl.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.a.infostream.entity.MultiChannel;
import tibl.e.e.e.e.a.infostream.newscard.DarkModeHelper;
import tibl.e.e.e.e.a.infostream.newscard.FnRunnable;
import tibl.e.e.e.e.a.infostream.newscard.cache.AdViewCache;
import tibl.sdk.lib.core.base.impl.infostream.newscard.view.AbsNewsCardView;
import tibl.sdk.lib.core.base.impl.infostream.newscard.view.SimpleViewPager;
import tibl.sdk.lib.core.base.impl.infostream.newspagercard.presenter.NewsCardPagerCallback;
import tibl.sdk.lib.core.base.impl.infostream.newspagercard.presenter.NewsCardPagerPresenter;
import tibl.sdk.news.feed.core.main.infostream.widget.NewsCardPagerErrorView;
import tibl.e.e.e.e.infostream.databinding.PrireRaNewsCardPagerViewLayoutV2Binding;

public class NewsCardPagerViewV2 extends RoundFrameLayout implements IPrireRaWidget, NewsCardPagerCallback {
    private static final String TAG = "NewsCardPagerView";
    private static final String DEFAULT_POSITION_ID = "default";

    private PrireRaNewsCardPagerViewLayoutV2Binding binding;
    private final PrireRaPage mPrireRaPage;
    private NewsCardPagerPresenter mNewsCardPagerPresenter;
    private String mPositionId = DEFAULT_POSITION_ID;
    private PrireRaWidgetParams mWidgetParams;
    private NewsCardPagerAdapter mPagerAdapter;
    private boolean darkMode;
    private SimpleViewPager mViewPager;
    private NewsCardPagerErrorView mErrorView;
    private ViewPager.OnPageChangeListener mPageChangeListener;

    public NewsCardPagerViewV2(Context context, PrireRaWidgetParams widgetParams) {
        super(context);
        // Inflating with this as parent attaches the layout directly to this frame, so the
        // binding's views exist before initViews reads them.
        binding = PrireRaNewsCardPagerViewLayoutV2Binding.inflate(LayoutInflater.from(context), this);
        mPrireRaPage = new PrireRaPage();
        mWidgetParams = widgetParams;
        // The page must get the widget params before the presenter is built, since the presenter
        // receives this same PrireRaPage.
        mPrireRaPage.setPrireRaWidgetParams(mWidgetParams);
        mNewsCardPagerPresenter = new NewsCardPagerPresenter(context, this, mPrireRaPage);
        initViews(context, widgetParams);
    }

    /**
     * Runs on every channel pager refresh: it reports a default entry on page 0, then replaces any
     * earlier listener, so only one listener stays registered and statistics are not sent twice.
     */
    private void initViewPagerListener() {
        notifyUserDefaultEnterStatistics(0);
        if (mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            public long mDragBegin = 0;
            public long mDragFinish = 0;
            // Starts as the pager's current page so a first settle can be compared against where
            // the pager stood when the listener was built.
            int mLastItem = mViewPager.getCurrentItem();
            int mCurItem = 0;

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        // 手指按住页面时场景
                        mDragBegin = SystemClock.elapsedRealtime();
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        // 手指抬起或手指滑动，有短暂惯性效果
                        mDragFinish = SystemClock.elapsedRealtime();
                        break;
                    // A drag is reported only when a DRAGGING and a SETTLING both happened before
                    // IDLE and the page changed; a scroll that never entered DRAGGING leaves
                    // mDragBegin at 0 and is not counted as a drag. Slide type is 2 for moving to
                    // a higher index and 1 for a lower one, e.g. 1 to 3 gives 2.
                    case ViewPager.SCROLL_STATE_IDLE:
                        // 手指抬起到惯性效果结束的过程
                        if (mDragBegin > 0 && mDragFinish > 0) {
                            if (mLastItem != mCurItem) {
                                notifyUserDragStatistics(mDragBegin, mCurItem > mLastItem ? 2 : 1, mCurItem);
                            }
                        }
                        mDragBegin = mDragFinish = 0;
                        break;
                    default:
                        // Any other state clears both timestamps so a partial gesture cannot pair
                        // with a later one.
                        mDragBegin = mDragFinish = 0;
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                DebugLogUtil.d(TAG, "onPageSelected:" + i);

                mLastItem = mCurItem;
                mCurItem = i;
                if (mCurItem == mLastItem) {
                    return;
                }
                mNewsCardPagerPresenter.onSelectedPageChanged(mLastItem);
            }
        };
        mViewPager.addOnPageChangeListener(mPageChangeListener);
    }

    /**
     * The adapter starts empty and is filled later through setCardViews; because it is set here,
     * getPageCount can read the adapter without a null check.
     */
    private void initViews(Context context, PrireRaWidgetParams params) {
        mErrorView = binding.errorView;
        mViewPager = binding.viewPager;
        params.getTabStyle();
        DarkModeHelper.setLoadingFailTextColor(getContext(), mErrorView.getTextView(), darkMode);

        mPagerAdapter = new NewsCardPagerAdapter();
        mViewPager.setAdapter(mPagerAdapter);
    }

    @Override
    public void create() {
        mNewsCardPagerPresenter.onCardCreate();
    }

    @Override
    public void destroy() {
        // Unregisters from InfoStreamManager even if setPositionId never registered this view,
        // then tears down the presenter and the page's entry cache.
        InfoStreamManager.getInstance().removePagerView(this);
        InfoStreamManager.getInstance().dismissDialog();
        mNewsCardPagerPresenter.onCardDestroy();
        mPrireRaPage.getEntryElementCache().destroy();
    }

    @Override
    public int getCurrentPage() {
        return mViewPager.getCurrentItem();
    }

    public int getPageCount() {
        PagerAdapter adapter = mViewPager.getAdapter();
        return adapter.getCount();
    }

    @Override
    public String getPositionId() {
        return mPositionId;
    }

    @Override
    public void hide() {
        // Releasing videos goes through a static call on the video view class, so playback stops
        // for every video, not just this card's.
        mNewsCardPagerPresenter.onInvisible();
        SmartAbsVideoView.releaseAllVideos();
    }

    @Override
    public boolean onBackPressed(boolean isFinishBack) {
        // An active video view gets the back press first; only if it does not consume it does the
        // presenter decide.
        if (SmartAbsVideoView.backPress()) {
            DebugLogUtil.d(TAG, "onBackPressed SmartVideoView.backPress");
            return true;
        }
        if (mNewsCardPagerPresenter.onBackPressed(isFinishBack)) {
            return true;
        }
        return false;
    }

    @Override
    public void onChannelInfoLoadComplete(List<MultiChannel> channels) {
        mViewPager.setVisibility(View.VISIBLE);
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
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    private void notifyTabClickStatistics(int curItem) {
        mNewsCardPagerPresenter.onTabClickStatistics(curItem);
    }

    private void notifyUserDefaultEnterStatistics(int curItem) {
        mNewsCardPagerPresenter.onUserDefaultEnterStatistics(curItem);
    }

    private void notifyUserDragStatistics(long mDragBegin, int slideType, int curItem) {
        mNewsCardPagerPresenter.onUserDragStatistics(mDragBegin, slideType, curItem);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        mNewsCardPagerPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void pause() {
        DebugLogUtil.d(TAG, "onPause");
        hide();
    }

    public void releaseAllAdView() {
        AdViewCache.getInstance().releaseAllAdView();
    }

    public void resumeV2() {
    }

    /**
     * Calls the empty resumeV2 and then show, so resuming here only tells the presenter the card
     * is visible.
     */
    @Override
    @Deprecated
    public void resume() {
        DebugLogUtil.d(TAG, "onResume");
        resumeV2();
        show();
    }

    @Override
    public void setCardViews(List<AbsNewsCardView> views) {
        mPagerAdapter.setCards(views);

        List<String> names = CommonUtils2.toKeyList(views, new CommonUtils2.KeyExtractor<String, AbsNewsCardView>() {
            @Override
            public String getKey(AbsNewsCardView view) {
                return view.getMultiChannel().getName();
            }
        });

        PrireRaEventCallback prireRaEventCallback = mWidgetParams.getPrireRaEventCallback();
        if (prireRaEventCallback != null) {
            prireRaEventCallback.onChannelSetChanged(mViewPager, names, channelClickAction);
        }
    }

    public void setDarkMode(boolean darkMode) {
        // The field is kept for later reads, and the presenter and container background are
        // updated at once.
        this.darkMode = darkMode;
        mNewsCardPagerPresenter.setDarkMode(darkMode);

        DarkModeHelper.setCardContainerBackgroundColor(getContext(), this, darkMode);
    }

    @Override
    public void setPositionId(String positionId) {
        mPositionId = positionId;
        // Only a non-default position id registers this view with InfoStreamManager, so the
        // default id leaves it unregistered.
        if (!DEFAULT_POSITION_ID.equals(mPositionId)) {
            InfoStreamManager.getInstance().addPagerView(this);
        }
    }

    @Override
    public void stop(){
        mNewsCardPagerPresenter.onStop();
    }

    @Override
    public void show() {
        mNewsCardPagerPresenter.onVisible();
    }

    @Override
    public void showEmptyView() {
        // Each of the three error states hides the pager so only the error view is visible; the
        // first two attach the refresh listener.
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

    private View.OnClickListener mRefreshClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Guards a click arriving when no presenter is set; otherwise it triggers a manager
            // request and asks the presenter to reload the channels.
            if (mNewsCardPagerPresenter == null) {
                return;
            }
            InfoStreamManager.getInstance().triggerRequest(4);
            mNewsCardPagerPresenter.onRequestRefreshChannel("refresh_channel_from_click");
        }
    };

    private FnRunnable<Integer> channelClickAction = new FnRunnable<Integer>() {
        @Override
        public void call(Integer one) {
            mViewPager.setCurrentItem(one);
            notifyTabClickStatistics(one);
        }
    };

    @Override
    public NewsCardPagerPresenter getNewsCardPagerPresenter() {
        return mNewsCardPagerPresenter;
    }

    public void setScrollEnable(boolean isScrollEnable) {
        // Null check covers calls that reach this method while the pager field is unset.
        if (mViewPager != null) {
            mViewPager.setScrollEnable(isScrollEnable);
        }
    }

    @Deprecated
    public void resume(boolean orientationChange) {
        resume();
    }

    @Deprecated
    public void show(boolean orientationChange) {
        show();
    }

    @Override
    public View getView() {
        return this;
    }
}

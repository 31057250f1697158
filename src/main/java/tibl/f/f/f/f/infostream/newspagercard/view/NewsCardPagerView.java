/*
 * Hosts a tab strip and a swipeable pager of card views for one feed widget, and acts as the view
 * side of NewsCardPagerPresenter. The constructor inflates the layout, builds the shared
 * PrireRaPage from the widget params, creates the presenter with this view as its callback and
 * then wires the views. The presenter pushes results back through setCardViews,
 * onChannelPagerRefreshed and the show*View methods, while host lifecycle calls such as create,
 * show, hide, stop and destroy are forwarded to it. Tab taps, drags and page changes are reported
 * to the presenter for statistics and paging.
 */
package tibl.f.f.f.f.infostream.newspagercard.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.videoplayer.SmartAbsVideoView;

import java.util.List;

import tibl.f.f.f.f.infostream.IPrireRaWidget;
import tibl.f.f.f.f.infostream.InfoStreamManager;
import tibl.sdk.feed.news.core.infostream.R;
import tibl.f.f.f.f.infostream.PrireRaEventCallback;
import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.PrireRaTabStyle;
import tibl.f.f.f.f.infostream.PrireRaWidgetParams;
import tibl.sdk.feed.news.core.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.sdk.feed.news.core.infostream.newscard.DarkModeHelper;
import tibl.f.f.f.f.infostream.newscard.cache.AdViewCache;
import tibl.f.f.f.f.infostream.newscard.view.AbsNewsCardView;
import tibl.f.f.f.f.infostream.newscard.view.SimpleViewPager;
import tibl.sdk.feed.news.core.infostream.newspagercard.presenter.NewsCardPagerCallback;
import tibl.sdk.feed.news.core.infostream.newspagercard.presenter.NewsCardPagerPresenter;
import tibl.f.f.f.f.infostream.uikit.magicindicator.MagicIndicator;
import tibl.f.f.f.f.infostream.uikit.magicindicator.ViewPagerHelper;
import tibl.sdk.feed.news.core.infostream.uikit.magicindicator.buildins.UIUtil;
import tibl.sdk.feed.news.core.infostream.uikit.magicindicator.buildins.commonnavigator.CommonNavigator;
import tibl.sdk.feed.news.core.infostream.uikit.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import tibl.sdk.feed.news.core.infostream.uikit.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import tibl.sdk.feed.news.core.infostream.uikit.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import tibl.sdk.feed.news.core.infostream.uikit.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import tibl.f.f.f.f.infostream.widget.NewsCardPagerErrorView;

public class NewsCardPagerView extends RelativeLayout implements IPrireRaWidget,  NewsCardPagerCallback {
    private static final String TAG = "NewsCardPagerView";
    /**
     * Position id that means no registration: setPositionId only adds this view to
     * InfoStreamManager for other ids.
     */
    private static final String DEFAULT_POSITION_ID = "default";
    private final PrireRaPage mPrireRaPage;
    private SimpleViewPager mViewPager;
    private NewsCardPagerAdapter mPagerAdapter;
    private MagicIndicator mMagicIndicator;
    private View mDividerView;

    private LinearLayout mViewPagerContainer;
    private NewsCardPagerErrorView mErrorView;
    private String mPositionId = DEFAULT_POSITION_ID;

    private Paint mPaint = null;
    private List<String> mDebugMsg = null;

    private NewsCardPagerPresenter mNewsCardPagerPresenter;
    private ViewPager.OnPageChangeListener mPageChangeListener;
    private PrireRaWidgetParams mWidgetParams;
    private boolean darkMode;

    /**
     * Retry handler shared by the empty and no-network pages; it reports a trigger to
     * InfoStreamManager, then asks the presenter to reload channels with a reason tag, and does
     * nothing if there is no presenter.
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

    public NewsCardPagerView(Context context, PrireRaWidgetParams params) {
        super(context);
        // Inflates into this layout, which supplies the tab strip, error view, pager container,
        // tab layout and settings button that initViews looks up by id.
        RelativeLayout.inflate(context, R.layout.smart_info_news_card_pager_view_layout, this);
        mPrireRaPage = new PrireRaPage();
        PrireRaWidgetParams newParams = params;
        mWidgetParams = newParams;
        mPrireRaPage.setPrireRaWidgetParams(newParams);
        // The presenter receives this view as its callback and shares the same PrireRaPage, whose
        // entry element cache destroy later tears down.
        mNewsCardPagerPresenter = new NewsCardPagerPresenter(context, this, mPrireRaPage);
        initViews(context, params);
    }

    /**
     * The navigator adapter reads count and titles from mPagerAdapter whenever it is asked, so
     * setCardViews only needs to notify the navigator for the tabs to match the new cards. Fixed
     * tabs turn on adjust mode and also lose their side padding below.
     */
    private void initMagicIndicator(PrireRaTabStyle tabStyle) {
        MagicIndicator magicIndicator = this.mMagicIndicator;
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(tabStyle.isTabFixed());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mPagerAdapter.getCount();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = null;
                // With the indicator disabled this returns null, so no underline is drawn; when
                // enabled the line takes the selected text color and is 3dp high.
                if (tabStyle.isIndicatorEnable()) {
                    linePagerIndicator = new LinePagerIndicator(context);
                    linePagerIndicator.setMode(1);
                    linePagerIndicator.setColors(tabStyle.getTabTxtSelectColor());
                    linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                }
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context) {

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                        DebugLogUtil.d(TAG, "onDeselected index[%d], totalCount[%d]", index, totalCount);
                        // Selection only toggles bold when select-bold is on and the base text is
                        // not already bold; a bold base style is set once further down and stays.
                        if (tabStyle.isTabTxtSelectBold() && !tabStyle.isTabTxtBold()) {
                            CommonUtils.setTypefaceBold(this, false);
                        }
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                        DebugLogUtil.d(TAG, "onSelected index[%d], totalCount[%d]", index, totalCount);
                        if (tabStyle.isTabTxtSelectBold() && !tabStyle.isTabTxtBold()) {
                            CommonUtils.setTypefaceBold(this, true);
                        }
                    }
                };
                // The second arguments are the defaults handed to CommonUtils for the text unit
                // and size: sp and 16.
                scaleTransitionPagerTitleView.setTextSize(CommonUtils.getInt(tabStyle.getTabTxtSizeUnit(), TypedValue.COMPLEX_UNIT_SP), CommonUtils.getFloat(tabStyle.getTabTxtSize(), 16));
                scaleTransitionPagerTitleView.setSelectedScale(tabStyle.getTabTxtSelectScale());
                scaleTransitionPagerTitleView.setNormalColor(tabStyle.getTabTxtColor());
                scaleTransitionPagerTitleView.setSelectedColor(tabStyle.getTabTxtSelectColor());
                scaleTransitionPagerTitleView.setText(mPagerAdapter.getPageTitle(index));
                scaleTransitionPagerTitleView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // A tap moves the pager without a drag, so the page listener sees no
                        // DRAGGING state and records no drag statistic; the tap is reported
                        // separately.
                        mViewPager.setCurrentItem(index);
                        notifyTabClickStatistics(index);
                    }
                });
                int topMargin = UIUtil.dip2px(context, 4);
                // Scrollable tabs get 10dp side padding, fixed tabs none; every tab has 4dp top
                // and bottom padding and at least 40dp height.
                int leftAndRightWidth = !tabStyle.isTabFixed() ? UIUtil.dip2px(context, 10) : 0;
                scaleTransitionPagerTitleView.setPadding(leftAndRightWidth, topMargin, leftAndRightWidth, topMargin);
                scaleTransitionPagerTitleView.setMinimumHeight(UIUtil.dip2px(context, 40));
                if (tabStyle.isTabTxtBold()) {
                    scaleTransitionPagerTitleView.setTypeface(Typeface.DEFAULT_BOLD);
                }
                return scaleTransitionPagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding lets the indicator follow the pager's scroll and selection.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    /**
     * Runs on each onChannelPagerRefreshed: it reports a default entry on index 0, then swaps out
     * any earlier listener so only one is attached, and the new one starts with mLastItem at the
     * pager's current item and mCurItem at 0.
     */
    private void initViewPagerListener() {
        notifyUserDefaultEnterStatistics(0);
        if (mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            public long mDragFinish = 0;
            public long mDragBegin = 0;
            int mLastItem = mViewPager.getCurrentItem();
            int mCurItem = 0;

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        // A drag statistic needs both a DRAGGING and a SETTLING timestamp and a
                        // real page change. Example: dragging from page 0 to 1 sets mDragBegin,
                        // then mDragFinish, onPageSelected(1) makes last 0 and current 1, and on
                        // IDLE the report is (mDragBegin, 2, 1).
                        if (mDragBegin > 0 && mDragFinish > 0 && mLastItem != mCurItem) {
                            // direction: 2 when moving forward, 1 otherwise
                            notifyUserDragStatistics(mDragBegin, mCurItem > mLastItem ? 2 : 1, mCurItem);
                        }
                        // Both timestamps clear on idle so the next gesture must start a fresh
                        // drag.
                        mDragFinish = 0;
                        mDragBegin = 0;
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        mDragBegin = SystemClock.elapsedRealtime();
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        mDragFinish = SystemClock.elapsedRealtime();
                        break;
                    default:
                        mDragFinish = 0;
                        mDragBegin = 0;
                        break;
                }
            }

            @Override
            public void onPageScrolled(int i,float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                DebugLogUtil.d(TAG, "onPageSelected:" + position);
                // The previous index is kept before updating, and the presenter is told which page
                // was left, not which one was entered; reselecting the same index reports nothing.
                mLastItem = mCurItem;
                mCurItem = position;

                if (mCurItem == mLastItem) {
                    return;
                }

                mNewsCardPagerPresenter.onSelectedPageChanged(mLastItem);
            }
        };
        mViewPager.addOnPageChangeListener(mPageChangeListener);
    }

    private void initViews(Context context, PrireRaWidgetParams params) {
        final PrireRaTabStyle tabStyle = params.getTabStyle();
        mMagicIndicator = (MagicIndicator) findViewById(R.id.magicIndicator);
        mErrorView = (NewsCardPagerErrorView) findViewById(R.id.load_fail_container);
        // darkMode is still false here, as initViews runs from the constructor before setDarkMode
        // can be called, and setDarkMode does not reapply this text color.
        DarkModeHelper.setLoadingFailTextColor(getContext(), mErrorView.getTextView(), darkMode);
        mViewPagerContainer = (LinearLayout) findViewById(R.id.view_pager_container);

        // Pager and divider are built in code; the pager gets height 0 with weight 1 so it fills
        // whatever height the container has left, and the divider is 1px high and light gray.
        mViewPager = new SimpleViewPager(context);
        mPagerAdapter = new NewsCardPagerAdapter();
        mViewPager.setAdapter(mPagerAdapter);
        mDividerView = new View(context);
        mDividerView.setBackgroundColor(0xFFDDDDDD);
        // Bottom gravity places the pager above the divider at explicit indexes 0 and 1; any other
        // gravity appends the divider first, then the pager.
        if (tabStyle.getTabGravity() == Gravity.BOTTOM) {
            mViewPagerContainer.addView(mViewPager, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) 0, 1));
            mViewPagerContainer.addView(mDividerView, 1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        } else {
            mViewPagerContainer.addView(mDividerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
            mViewPagerContainer.addView(mViewPager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) 0, 1));
        }

        initMagicIndicator(tabStyle);
        View tabLayout = findViewById(R.id.tabLayout);

        if (tabStyle.getTabBgDrawable() != null) {
            ViewUtils3.setBackground(tabLayout, tabStyle.getTabBgDrawable());
        }

        // The settings button stays as laid out unless enabled; when shown it gets a white-tinted
        // icon and forwards clicks to the event callback from the widget params, read at click
        // time and skipped when null.
        if (tabStyle.isSupportBtnSetting()) {
            View btnSetting = findViewById(R.id.btnSetting);
            btnSetting.setVisibility(VISIBLE);
            Drawable drawable = getResources().getDrawable(R.drawable.smart_info_ic_setting);
            drawable.setTint(0xffffffff);
            btnSetting.setBackground(drawable);
            btnSetting.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    PrireRaEventCallback eventCallback = mWidgetParams.getPrireRaEventCallback();
                    if (eventCallback != null) {
                        eventCallback.onClickSetting();
                    }
                }
            });
        }
    }

    private void notifyTabClickStatistics(int index) {
        mNewsCardPagerPresenter.onTabClickStatistics(index);
    }

    private void notifyUserDefaultEnterStatistics(int curItem) {
        mNewsCardPagerPresenter.onUserDefaultEnterStatistics(curItem);
    }

    private void notifyUserDragStatistics(long timeStamp, int direction, int curItem) {
        mNewsCardPagerPresenter.onUserDragStatistics(timeStamp, direction, curItem);
    }

    @Override
    public void create() {
        mNewsCardPagerPresenter.onCardCreate();
    }

    /**
     * Unregisters from InfoStreamManager and dismisses its dialog before the presenter is
     * destroyed, then destroys the shared page's entry element cache.
     */
    @Override
    public void destroy() {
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

    @Override
    public View getView() {
        return this;
    }

    public int getPageCount() {
        // Counts pages through the adapter set in initViews, so it equals the number of cards last
        // passed to setCardViews.
        return mViewPager.getAdapter().getCount();
    }

    @Override
    public String getPositionId() {
        return this.mPositionId;
    }

    @Override
    public void hide() {
        // Besides telling the presenter, this releases video players through the static
        // SmartAbsVideoView call.
        mNewsCardPagerPresenter.onInvisible();
        SmartAbsVideoView.releaseAllVideos();
    }

    @Override
    public boolean onBackPressed(boolean isTaskRoot) {
        // A video view gets the back press first; otherwise the presenter decides, and false
        // leaves it to the host.
        if (SmartAbsVideoView.backPress()) {
            DebugLogUtil.d(TAG, "onBackPressed SmartVideoView.backPress");
            return true;
        }
        if (mNewsCardPagerPresenter.onBackPressed(isTaskRoot)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onChannelInfoLoadComplete(List<MultiChannel> result) {
        // The channel list is not used here; this only swaps the error view out for the pager
        // container.
        mViewPagerContainer.setVisibility(VISIBLE);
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

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        mNewsCardPagerPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void pause() {
        DebugLogUtil.d(TAG, "onPause");
        // Pausing is handled exactly as hide: presenter invisible and videos released.
        hide();
    }

    /**
     * 释放所有广告视图
     */
    public void releaseAllAdView() {
        AdViewCache.getInstance().releaseAllAdView();
    }

    @Deprecated
    @Override
    public void resume() {
        // Kept for older callers; it runs resumeV2 and then show.
        DebugLogUtil.d(TAG, "onResume");
        resumeV2();
        show();
    }

    public void resumeV2() {

    }

    @Override
    public void setCardViews(List<AbsNewsCardView> cards) {
        // The adapter is refilled before the navigator is notified, since the navigator reads
        // count and titles from it.
        mPagerAdapter.setCards(cards);
        mMagicIndicator.getNavigator().notifyDataSetChanged();

        // The tab strip and divider are visible with more than one card or when the settings
        // button is on; one card, or none, without settings hides both.
        int visibility = cards.size() > 1 || mWidgetParams.getTabStyle().isSupportBtnSetting() ? VISIBLE :GONE;
        mMagicIndicator.setVisibility(visibility);
        mDividerView.setVisibility(visibility);
    }

    public void setDarkMode(boolean darkMode) {
        // Stores the flag, forwards it to the presenter and repaints only this container's
        // background.
        this.darkMode = darkMode;
        mNewsCardPagerPresenter.setDarkMode(darkMode);
        DarkModeHelper.setCardContainerBackgroundColor(getContext(), this, darkMode);
    }

    @Override
    public void setPositionId(String positionId) {
        // Non-default ids register this view with InfoStreamManager, and destroy removes it;
        // setting the default id again does not unregister.
        this.mPositionId = positionId;

        if (!DEFAULT_POSITION_ID.equals(positionId)) {
            InfoStreamManager.getInstance().addPagerView(this);
        }
    }

    public void setScrollEnable(boolean scrollEnable) {
        if(mViewPager != null){
            mViewPager.setScrollEnable(scrollEnable);
        }
    }

    @Deprecated
    public void show(boolean isManual) {
        show();
    }

    @Override
    public void show() {
        mNewsCardPagerPresenter.onVisible();
    }

    @Override
    public void showEmptyView() {
        // Each error state hides the pager container; the empty and no-network pages carry the
        // retry listener, while the loading page offers no retry.
        mViewPagerContainer.setVisibility(GONE);
        mErrorView.showLoadErrorPage(mRefreshClickListener);
    }

    @Override
    public void showNoNetView() {
        mViewPagerContainer.setVisibility(GONE);
        mErrorView.showNetErrorPage(mRefreshClickListener);
    }

    @Override
    public void showRefreshView() {
        mViewPagerContainer.setVisibility(GONE);
        mErrorView.showLoadingPage();
    }

    @Override
    public void stop() {
        // Forwarded to the presenter only; unlike pause, videos are not released here.
        mNewsCardPagerPresenter.onStop();
    }

}

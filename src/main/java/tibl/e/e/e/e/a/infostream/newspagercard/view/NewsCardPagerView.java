/*
 * Hosts a tab bar and a pager of news card views, driven by a presenter that receives this view as
 * its callback. The constructor inflates the layout and builds a page model and the presenter,
 * then wires the pager, divider and tab indicator. The presenter pushes results back: setCardViews
 * fills the adapter and refreshes the tabs, the empty, no-network and loading methods swap the
 * pager container for the error view, and onChannelInfoLoadComplete swaps it back. Lifecycle calls
 * and tab clicks, first entry and drags are forwarded to the presenter.
 */
package tibl.e.e.e.e.a.infostream.newspagercard.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.videoplayer.SmartAbsVideoView;

import java.util.List;

import tibl.e.e.e.e.a.infostream.IPrireRaWidget;
import tibl.e.e.e.e.a.infostream.InfoStreamManager;
import tibl.e.e.e.e.a.infostream.PrireRaEventCallback;
import tibl.e.e.e.e.a.infostream.PrireRaPage;
import tibl.e.e.e.e.a.infostream.PrireRaTabStyle;
import tibl.e.e.e.e.a.infostream.PrireRaWidgetParams;
import tibl.sdk.lib.core.base.impl.infostream.common.debug.DebugLogUtil;
import tibl.embedded.sdk.lib.core.feed.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.a.infostream.entity.MultiChannel;
import tibl.e.e.e.e.a.infostream.newscard.DarkModeHelper;
import tibl.e.e.e.e.a.infostream.newscard.cache.AdViewCache;
import tibl.sdk.lib.core.base.impl.infostream.newscard.view.AbsNewsCardView;
import tibl.sdk.lib.core.base.impl.infostream.newscard.view.SimpleViewPager;
import tibl.sdk.lib.core.base.impl.infostream.newspagercard.presenter.NewsCardPagerCallback;
import tibl.sdk.lib.core.base.impl.infostream.newspagercard.presenter.NewsCardPagerPresenter;
import tibl.e.e.e.e.a.infostream.uikit.magicindicator.MagicIndicator;
import tibl.e.e.e.e.a.infostream.uikit.magicindicator.ViewPagerHelper;
import tibl.sdk.lib.core.base.impl.infostream.uikit.magicindicator.buildins.UIUtil;
import tibl.sdk.lib.core.base.impl.infostream.uikit.magicindicator.buildins.commonnavigator.CommonNavigator;
import tibl.sdk.lib.core.base.impl.infostream.uikit.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import tibl.sdk.lib.core.base.impl.infostream.uikit.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import tibl.sdk.lib.core.base.impl.infostream.uikit.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import tibl.sdk.lib.core.base.impl.infostream.uikit.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import tibl.sdk.news.feed.core.main.infostream.widget.NewsCardPagerErrorView;
import tibl.sdk.lib.core.base.infostream.R;

public class NewsCardPagerView extends RelativeLayout implements IPrireRaWidget, NewsCardPagerCallback {
    private static final String TAG = "NewsCardPagerView";

    private static final String DEFAULT_POSITION_ID = "default";

    private NewsCardPagerPresenter mNewsCardPagerPresenter;

    /**
     * Stays "default" until setPositionId; only a different id registers this view with
     * InfoStreamManager.
     */
    private String mPositionId = DEFAULT_POSITION_ID;

    private final PrireRaPage mPrireRaPage;

    private NewsCardPagerAdapter mPagerAdapter;

    private MagicIndicator mMagicIndicator;

    private NewsCardPagerErrorView mErrorView;

    private LinearLayout mViewPagerContainer;

    private SimpleViewPager mViewPager;

    private View mDividerView;

    private Paint mPaint = null;

    private List<String> mDebugMsg = null;

    private PrireRaWidgetParams mWidgetParams;

    private boolean darkMode;

    /**
     * Kept so initViewPagerListener can remove the previous listener first; otherwise every pager
     * refresh would stack another listener and repeat each presenter call.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;

    private View.OnClickListener mRefreshClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps on the error view's retry are ignored without a presenter; otherwise a request
            // is triggered and a channel refresh is asked for with a reason tag.
            if (mNewsCardPagerPresenter == null) {
                return;
            }
            InfoStreamManager.getInstance().triggerRequest(4);
            mNewsCardPagerPresenter.onRequestRefreshChannel("refresh_channel_from_click");
        }
    };

    public NewsCardPagerView(Context context, PrireRaWidgetParams prireRaWidgetParams) {
        super(context);
        // Inflation must come first because initViews looks up the inflated children by id.
        RelativeLayout.inflate(context, R.layout.smart_info_news_card_pager_view_layout, this);

        mPrireRaPage = new PrireRaPage();
        mWidgetParams = prireRaWidgetParams;
        mPrireRaPage.setPrireRaWidgetParams(prireRaWidgetParams);

        // The page already holds the widget params when the presenter receives it, and the
        // presenter is created before initViews.
        mNewsCardPagerPresenter = new NewsCardPagerPresenter(context, this, mPrireRaPage);

        initViews(context, prireRaWidgetParams);
    }

    /**
     * Needs mPagerAdapter and mViewPager to exist, because the navigator adapter reads counts and
     * titles from the pager adapter and the helper binds to the pager.
     */
    private void initMagicIndicator(final PrireRaTabStyle tabStyle) {
        MagicIndicator magicIndicator = mMagicIndicator;
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(tabStyle.isTabFixed());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Delegates to the pager adapter, so the tab count follows the cards once
                // setCardViews refreshes the navigator.
                return mPagerAdapter.getCount();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = null;
                // With the indicator disabled this returns null and no line is drawn under the
                // selected tab.
                if (tabStyle.isIndicatorEnable()) {
                    indicator = new LinePagerIndicator(context);
                    indicator.setMode(1);
                    indicator.setColors(tabStyle.getTabTxtSelectColor());
                    indicator.setLineHeight(UIUtil.dip2px(context, 3));
                }
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView pagerTitleView = new ScaleTransitionPagerTitleView(context) {
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                        DebugLogUtil.d(TAG, "onDeselected index[%d], totalCount[%d]", index, totalCount);
                        // Bold is toggled on selection only when select-bold is on and the base
                        // style is not already bold, since always-bold tabs get DEFAULT_BOLD
                        // further down and have nothing to toggle.
                        if (tabStyle.isTabTxtSelectBold()) {
                            if (!tabStyle.isTabTxtBold()) {
                                CommonUtils.setTypefaceBold(this, false);
                            }
                        }
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                        DebugLogUtil.d(TAG, "onSelected index[%d], totalCount[%d]", index, totalCount);
                        if (tabStyle.isTabTxtSelectBold()) {
                            if (!tabStyle.isTabTxtBold()) {
                                CommonUtils.setTypefaceBold(this, true);
                            }
                        }
                    }
                };
                // The unit and size come from the tab style, with SP and 16 passed to CommonUtils
                // as the fallback values.
                pagerTitleView.setTextSize(CommonUtils.getInt(tabStyle.getTabTxtSizeUnit(), TypedValue.COMPLEX_UNIT_SP), CommonUtils.getFloat(tabStyle.getTabTxtSize(), 16));
                pagerTitleView.setSelectedScale(tabStyle.getTabTxtSelectScale());
                pagerTitleView.setNormalColor(tabStyle.getTabTxtColor());
                pagerTitleView.setSelectedColor(tabStyle.getTabTxtSelectColor());
                // The title is read once when the tab view is built, so a changed title shows only
                // after the navigator rebuilds its tabs.
                pagerTitleView.setText(mPagerAdapter.getPageTitle(index));
                pagerTitleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The pager is moved first, then the tab click is reported with the
                        // clicked index.
                        mViewPager.setCurrentItem(index);
                        notifyTabClickStatistics(index);
                    }
                });
                // Vertical padding is always 4dp; horizontal padding is 10dp only for scrollable
                // tabs and 0 for fixed tabs, whose width adjust mode spreads out.
                int pagerTitleViewPadding = UIUtil.dip2px(context, 4);
                int leftPadding = 0;
                if (!tabStyle.isTabFixed()) {
                    leftPadding = UIUtil.dip2px(context, 10);
                }
                pagerTitleView.setPadding(leftPadding, pagerTitleViewPadding, leftPadding, pagerTitleViewPadding);
                pagerTitleView.setMinimumHeight(UIUtil.dip2px(context, 40));
                if (tabStyle.isTabTxtBold()) {
                    pagerTitleView.setTypeface(Typeface.DEFAULT_BOLD);
                }
                return pagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    private void initViewPagerListener() {
        // Reported for position 0 every time the presenter refreshes the pager, not only on first
        // show.
        notifyUserDefaultEnterStatistics(0);
        if (mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mViewPager.addOnPageChangeListener(mPageChangeListener = new ViewPager.OnPageChangeListener() {
            public long mDragBegin = 0;
            public long mDragFinish = 0;

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        // A drag is reported only if both a drag start and a settle time were
                        // recorded and the page changed. For example, dragging from page 1 to page
                        // 2 gives direction 2, and going from 2 back to 1 gives 1.
                        if (mDragBegin > 0 && mDragFinish > 0 && mLastItem != mCurItem) {
                            int direction = (mCurItem > mLastItem) ? 2 : 1;
                            notifyUserDragStatistics(mDragBegin, direction, mCurItem);
                        }
                        // Clearing both times on idle means a tab-click switch, which settles
                        // without dragging, is never counted as a drag.
                        mDragBegin = mDragFinish = 0;
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        mDragBegin = SystemClock.elapsedRealtime();
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        mDragFinish = SystemClock.elapsedRealtime();
                        break;
                    default:
                        mDragBegin = mDragFinish = 0;
                }
            }

            // mLastItem starts at the pager's item when the listener is made; each onPageSelected
            // shifts mCurItem into mLastItem before storing the new position.
            int mLastItem = mViewPager.getCurrentItem();
            int mCurItem = 0;

            @Override
            public void onPageSelected(int position) {
                DebugLogUtil.d(TAG, "onPageSelected:" + position);
                mLastItem = mCurItem;
                mCurItem = position;
                // Reselecting the same position is ignored; otherwise the presenter is told the
                // index of the page being left, not the new one.
                if (position == mLastItem) {
                    return;
                }
                mNewsCardPagerPresenter.onSelectedPageChanged(mLastItem);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
    }

    private void initViews(final Context context, PrireRaWidgetParams prireRaWidgetParams) {
        final PrireRaTabStyle tabStyle = prireRaWidgetParams.getTabStyle();
        mMagicIndicator = findViewById(R.id.magicIndicator);
        mErrorView = findViewById(R.id.load_fail_container);
        DarkModeHelper.setLoadingFailTextColor(getContext(), mErrorView.getTextView(), darkMode);
        mViewPagerContainer = findViewById(R.id.view_pager_container);
        // The pager and adapter are built here rather than inflated, so the container order below
        // decides where they sit.
        mViewPager = new SimpleViewPager(context);
        mPagerAdapter = new NewsCardPagerAdapter();
        mViewPager.setAdapter(mPagerAdapter);
        mDividerView = new View(context);
        mDividerView.setBackgroundColor(0xFFdddddd);

        // For bottom gravity the pager is placed above the divider; otherwise the divider goes
        // first. In both cases the pager has height 0 and weight 1 so it fills the space left
        // after the 1px divider.
        if (tabStyle.getTabGravity() == Gravity.BOTTOM) {
            mViewPagerContainer.addView(mViewPager, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            mViewPagerContainer.addView(mDividerView, 1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        } else {
            mViewPagerContainer.addView(mDividerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            mViewPagerContainer.addView(mViewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }

        initMagicIndicator(tabStyle);

        View tabBar = findViewById(R.id.tabLayout);
        // The tab bar keeps its layout background unless the style supplies a drawable.
        if (tabStyle.getTabBgDrawable() != null) {
            ViewUtils3.setBackground(tabBar, tabStyle.getTabBgDrawable());
        }

        // The settings button stays in its layout state unless supported; when shown it is tinted
        // white, and its click reads the event callback at click time and skips it when null.
        if (tabStyle.isSupportBtnSetting()) {
            View tabSettingButton = findViewById(R.id.btnSetting);
            tabSettingButton.setVisibility(View.VISIBLE);

            Drawable backgroundDrawable = getResources().getDrawable(R.drawable.smart_info_ic_setting);
            backgroundDrawable.setTint(0xffffffff);
            tabSettingButton.setBackground(backgroundDrawable);
            tabSettingButton.setOnClickListener(new OnClickListener() {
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

    private void notifyTabClickStatistics(int position) {
        mNewsCardPagerPresenter.onTabClickStatistics(position);
    }

    private void notifyUserDefaultEnterStatistics(int position) {
        mNewsCardPagerPresenter.onUserDefaultEnterStatistics(position);
    }

    private void notifyUserDragStatistics(long dragBeginTime, int direction, int position) {
        mNewsCardPagerPresenter.onUserDragStatistics(dragBeginTime, direction, position);
    }

    @Override
    public String getPositionId() {
        return mPositionId;
    }

    @Override
    public void destroy() {
        // Unregisters from the manager and dismisses its dialog before the presenter tears down,
        // then the page's entry element cache is destroyed last.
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
        // Counts the cards in the adapter, which equals the number of tabs after setCardViews.
        return mViewPager.getAdapter().getCount();
    }

    @Override
    public void hide() {
        mNewsCardPagerPresenter.onInvisible();
        // All playing videos are released after the presenter is told the view is hidden.
        SmartAbsVideoView.releaseAllVideos();
    }

    @Override
    public void onChannelInfoLoadComplete(List<MultiChannel> multiChannelList) {
        mViewPagerContainer.setVisibility(View.VISIBLE);
        mErrorView.setGone();
    }

    @Override
    public void onChannelPagerRefreshed() {
        initViewPagerListener();
    }

    @Override
    public boolean onBackPressed(boolean back) {
        // The video player gets the first chance to consume back, then the presenter; false lets
        // the host handle it.
        if (SmartAbsVideoView.backPress()) {
            DebugLogUtil.d(TAG, "onBackPressed SmartVideoView.backPress");
            return true;
        }
        if (mNewsCardPagerPresenter.onBackPressed(back)) {
            return true;
        }
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        // The presenter is told before the view finishes detaching.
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

    public void releaseAllAdView() {
        AdViewCache.getInstance().releaseAllAdView();
    }

    @Override
    @Deprecated
    public void resume() {
        DebugLogUtil.d(TAG, "onResume");
        // resumeV2 does nothing, so resume amounts to show.
        resumeV2();
        show();
    }

    public void resumeV2() {
    }

    @Override
    public void setCardViews(List<AbsNewsCardView> newsCardList) {
        // The adapter must be updated before the navigator refresh, because the navigator reads
        // count and titles from it.
        mPagerAdapter.setCards(newsCardList);
        mMagicIndicator.getNavigator().notifyDataSetChanged();

        // Tabs and divider are shown when there is more than one card or a settings button. For
        // example, one card with no settings button hides both, and two cards show them.
        int visibility = newsCardList.size() > 1 || mWidgetParams.getTabStyle().isSupportBtnSetting() ? View.VISIBLE : View.GONE;
        mMagicIndicator.setVisibility(visibility);
        mDividerView.setVisibility(visibility);
    }

    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        // The flag goes to the presenter and this view's background is recolored.
        mNewsCardPagerPresenter.setDarkMode(darkMode);
        DarkModeHelper.setCardContainerBackgroundColor(getContext(), this, darkMode);
    }

    @Override
    public void setPositionId(final String positionId) {
        mPositionId = positionId;
        if (!DEFAULT_POSITION_ID.equals(positionId)) {
            InfoStreamManager.getInstance().addPagerView(this);
        }
    }

    public void setScrollEnable(boolean scrollEnable) {
        // Guards a null pager before enabling or disabling swiping.
        if (mViewPager != null) {
            mViewPager.setScrollEnable(scrollEnable);
        }
    }

    /**
     * @deprecated Use {@link #show()} instead.
     */
    @Deprecated
    public void show(boolean animated) {
        // animated is ignored.
        show();
    }

    @Override
    public void show() {
        mNewsCardPagerPresenter.onVisible();
    }

    @Override
    public void showEmptyView() {
        // The empty, no-network and loading states all hide the pager container; only
        // onChannelInfoLoadComplete makes it visible again.
        mViewPagerContainer.setVisibility(View.GONE);
        // The retry tap goes to mRefreshClickListener, which asks the presenter to refresh the
        // channels.
        mErrorView.showLoadErrorPage(mRefreshClickListener);
    }

    @Override
    public void showNoNetView() {
        mViewPagerContainer.setVisibility(View.GONE);
        mErrorView.showNetErrorPage(mRefreshClickListener);
    }

    @Override
    public void showRefreshView() {
        mViewPagerContainer.setVisibility(View.GONE);
        mErrorView.showLoadingPage();
    }

    @Override
    public void stop() {
        mNewsCardPagerPresenter.onStop();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void create() {
        mNewsCardPagerPresenter.onCardCreate();
    }

    @Override
    public void pause() {
        DebugLogUtil.d(TAG, "onPause");
        // Pausing is the same as hiding: the presenter goes invisible and videos are released.
        hide();
    }

    /**
     * @deprecated Use {@link #resume()} instead.
     */
    @Deprecated
    public void resume(boolean animated) {
        // animated is ignored; this runs the same resume path.
        resume();
    }
}

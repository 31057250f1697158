/*
 * Hosts a tabbed pager of news cards. The constructor inflates the layout, builds a PrireRaPage
 * carrying the widget params and hands it to NewsCardPagerPresenter, then initViews builds the
 * pager, divider and tab indicator. The presenter drives the view back through
 * NewsCardPagerCallback: it switches between the loading, empty or no-network page and the pager,
 * and supplies the cards through setCardViews. Host lifecycle calls are forwarded to the
 * presenter, and tab clicks, page changes and drags become presenter statistics calls. Back
 * presses go first to the video player, then to the presenter.
 */
package com.smart.system.infostream.newspagercard.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import androidx.viewpager.widget.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.smart.system.infostream.common.ViewUtils;
import com.smart.system.indicator.MagicIndicator;
import com.smart.system.indicator.ViewPagerHelper;
import com.smart.system.indicator.buildins.UIUtil;
import com.smart.system.indicator.buildins.commonnavigator.CommonNavigator;
import com.smart.system.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.smart.system.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.smart.system.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.smart.system.indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.smart.system.infostream.IPrireRaWidget;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaEventCallback;
import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.PrireRaTabStyle;
import com.smart.system.infostream.PrireRaWidgetParams;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.newscard.DarkModeHelper;
import com.smart.system.infostream.newscard.cache.AdViewCache;
import com.smart.system.infostream.newscard.view2.AbsNewsCardView;
import com.smart.system.infostream.newscard.view2.SimpleViewPager;
import com.smart.system.infostream.newspagercard.presenter.NewsCardPagerCallback;
import com.smart.system.infostream.newspagercard.presenter.NewsCardPagerPresenter;
import com.smart.system.infostream.widget.NewsCardPagerErrorView;
import com.smart.system.videoplayer.SmartAbsVideoView;

import java.util.List;

public class NewsCardPagerView extends RelativeLayout implements IPrireRaWidget, NewsCardPagerCallback {

    private static final String TAG = "NewsCardPagerView";
    /**
     * A position id equal to this value keeps the view out of InfoStreamManager's pager-view
     * registry; see setPositionId.
     */
    private static final String DEFAULT_POSITION_ID = "default";

    private MagicIndicator mMagicIndicator;
    private SimpleViewPager mViewPager;
    private NewsCardPagerAdapter mPagerAdapter;
    private View mDividerView;
    private NewsCardPagerErrorView mErrorView;

    private String mPositionId = DEFAULT_POSITION_ID;

    private NewsCardPagerPresenter mNewsCardPagerPresenter;

    private LinearLayout mViewPagerContainer;

    private Paint mPaint = null;
    private List<String> mDebugMsg = null;

    private boolean darkMode;
    private final PrireRaPage mPrireRaPage;

    private PrireRaWidgetParams mWidgetParams;

    /**
     * Null until the first channel refresh; initViewPagerListener uses the null to tell its first
     * call apart.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;

    public NewsCardPagerView(Context context, PrireRaWidgetParams widgetParams) {
        super(context);

        // The layout is attached to this view, so the findViewById calls in initViews find its
        // children.
        inflate(context, R.layout.smart_info_news_card_pager_view_layout, this);

        mPrireRaPage = new PrireRaPage();
        mWidgetParams = widgetParams;
        mPrireRaPage.setPrireRaWidgetParams(widgetParams);
        // The presenter gets the shared PrireRaPage after widget params are set on it, so it
        // reads the right configuration.
        mNewsCardPagerPresenter = new NewsCardPagerPresenter(context, this, mPrireRaPage);

        // Views are built after the presenter exists, because tab clicks and the retry listener
        // call into it.
        initViews(context, widgetParams);
    }

    private void initMagicIndicator(final PrireRaTabStyle tabStyle) {
        MagicIndicator magicIndicator = mMagicIndicator;
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // In adjust mode, used for fixed tabs, titles get no side padding in getTitleView;
        // scrolling tabs get 10dp on each side.
        commonNavigator.setAdjustMode(tabStyle.isTabFixed());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows the pager adapter, so the navigator has to be notified
                // after the cards change, as setCardViews does.
                return mPagerAdapter.getCount();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView clipPagerTitleView = new ScaleTransitionPagerTitleView(context) {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                        DebugLogUtil.d(TAG, "onSelected index[%d], totalCount[%d]", index, totalCount);
                        // Bold-on-select only applies when titles are not bold all the time. For
                        // example, isTabTxtSelectBold true with isTabTxtBold false makes the
                        // selected title bold, and onDeselected turns it back.
                        if (tabStyle.isTabTxtSelectBold() && !tabStyle.isTabTxtBold()) {
                            CommonUtils.setTypefaceBold(this, true);
                        }
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                        DebugLogUtil.d(TAG, "onDeselected index[%d], totalCount[%d]", index, totalCount);
                        if (tabStyle.isTabTxtSelectBold() && !tabStyle.isTabTxtBold()) {
                            CommonUtils.setTypefaceBold(this, false);
                        }
                    }
                };

                // SP and 16 are the fallback unit and size passed to CommonUtils.getInt and
                // getFloat alongside the style's values.
                clipPagerTitleView.setTextSize(CommonUtils.getInt(tabStyle.getTabTxtSizeUnit(), TypedValue.COMPLEX_UNIT_SP), CommonUtils.getFloat(tabStyle.getTabTxtSize(), 16));
                clipPagerTitleView.setSelectedScale(tabStyle.getTabTxtSelectScale());
                clipPagerTitleView.setNormalColor(tabStyle.getTabTxtColor());
                clipPagerTitleView.setSelectedColor(tabStyle.getTabTxtSelectColor());
                clipPagerTitleView.setText(mPagerAdapter.getPageTitle(index));
                clipPagerTitleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When the index differs from the current page, this also triggers
                        // onPageSelected, so a tab click reports both the click statistic and a
                        // page change.
                        mViewPager.setCurrentItem(index);

                        notifyTabClickStatistics(index);
                    }
                });

                // A scrolling tab bar gives each title 10dp left and right and 4dp top and bottom;
                // fixed tabs keep the 4dp vertical padding with 0 at the sides.
                int paddingTop = UIUtil.dip2px(context, 4.0);
                int paddingLeft = 0;
                if (!tabStyle.isTabFixed()) {
                    paddingLeft = UIUtil.dip2px(context, 10);
                }
                clipPagerTitleView.setPadding(paddingLeft, paddingTop, paddingLeft, paddingTop);
                clipPagerTitleView.setMinimumHeight(UIUtil.dip2px(context, 40));

                // An always-bold style sets the typeface once here, and the select and deselect
                // callbacks then leave it alone.
                if (tabStyle.isTabTxtBold()) {
                    clipPagerTitleView.setTypeface(Typeface.DEFAULT_BOLD);
                }

                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator linePagerIndicator;

                // Returning null when the indicator is disabled leaves the tab bar without a line.
                // When enabled, the line is 3dp high in the selected text color.
                if (tabStyle.isIndicatorEnable()) {
                    linePagerIndicator = new LinePagerIndicator(context);
                    linePagerIndicator.setMode(1);
                    linePagerIndicator.setColors(tabStyle.getTabTxtSelectColor());
                    linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                } else {
                    linePagerIndicator = null;
                }
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the indicator so the
        // highlighted tab follows swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);


    }

    /**
     * Each call replaces the previous listener; the default-enter statistic for page 0 is sent
     * only on the first call.
     */
    private void initViewPagerListener() {
        if (mPageChangeListener == null) {
            notifyUserDefaultEnterStatistics(0);
        } else {
            // Removing the previous listener keeps exactly one of these attached, so each page
            // change is reported once.
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            long mDragBegin = 0;
            long mDragFinish = 0;
            // mCurItem starts at 0, and the first onPageSelected shifts that 0 into mLastItem,
            // overwriting this start value. So the first change is compared against page 0 even if
            // the pager started elsewhere.
            int mLastItem = mViewPager.getCurrentItem();
            int mCurItem = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                DebugLogUtil.d(TAG, "onPageSelected:" + position);
                mLastItem = mCurItem;
                mCurItem = position;
                if(position == mLastItem) {
                    return;
                }

                // The presenter gets the page being left, not the new one: swiping from 2 to 3
                // passes 2. Selecting the same index again returns early above.
                mNewsCardPagerPresenter.onSelectedPageChanged(mLastItem);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A swipe goes DRAGGING (start time), SETTLING (finish time), then IDLE, where a
                // page change reports the drag. A tab click's smooth scroll reaches SETTLING
                // without DRAGGING, so mDragBegin stays 0 and no drag statistic is sent.
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        // a finished drag that changed the page: direction 1 = backward, 2 = forward
                        if (mDragBegin > 0 && mDragFinish > 0 && mLastItem != mCurItem) {
                            // Example: moving from page 3 to 2 gives mCurItem 2 <= mLastItem 3, so
                            // direction 1 is sent with index 2.
                            notifyUserDragStatistics(mDragBegin, mCurItem <= mLastItem ? 1 : 2, mCurItem);
                        }
                        mDragBegin = 0;
                        mDragFinish = 0;
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        mDragBegin = SystemClock.elapsedRealtime();
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        mDragFinish = SystemClock.elapsedRealtime();
                        break;
                    default:
                        // Any other state clears both times so a later IDLE cannot report a stale
                        // drag.
                        mDragBegin = 0;
                        mDragFinish = 0;
                        break;
                }
            }
        };
        mViewPager.addOnPageChangeListener(mPageChangeListener);
    }

    private void initViews(Context context, final PrireRaWidgetParams widgetParam) {
        final PrireRaTabStyle tabStyle = widgetParam.getTabStyle();

        mMagicIndicator = findViewById(R.id.magicIndicator);

        mErrorView = findViewById(R.id.load_fail_container);

        // darkMode is still false here, since setDarkMode can only run after construction, so the
        // error text starts in light colors.
        DarkModeHelper.setLoadingFailTextColor(getContext(), mErrorView.getTextView(), darkMode);

        mViewPagerContainer = findViewById(R.id.view_pager_container);

        // The pager is created in code and placed into the layout's container rather than declared
        // in the layout.
        mViewPager = new SimpleViewPager(context);

        mPagerAdapter = new NewsCardPagerAdapter();
        mViewPager.setAdapter(mPagerAdapter);


        mDividerView = new View(context);
        mDividerView.setBackgroundColor(0xFFDDDDDD);

        // With tabs at the bottom the pager goes above the 1px divider; otherwise the divider
        // comes first. Both orders give the pager height 0 with weight 1, so it fills the space
        // left in the container.
        if(tabStyle.getTabGravity() == Gravity.BOTTOM) {
            mViewPagerContainer.addView(mViewPager, 0,
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            0, 1));
            mViewPagerContainer.addView(mDividerView, 1,
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            1));

        } else {
            mViewPagerContainer.addView(mDividerView,
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            1));
            mViewPagerContainer.addView(mViewPager,
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            0, 1));
        }

        // Must run after the pager and adapter exist, because the navigator reads mPagerAdapter
        // and binds to mViewPager.
        initMagicIndicator(tabStyle);

        View mTabLayout = findViewById(R.id.tabLayout);
        if(tabStyle.getTabBgDrawable() != null) {
            ViewUtils.setBackground(mTabLayout, tabStyle.getTabBgDrawable());
        }

        if(tabStyle.isSupportBtnSetting()) {
            View mBtnSetting = findViewById(R.id.btnSetting);

            mBtnSetting.setVisibility(View.VISIBLE);
            Resources resources = getResources();
            // The settings icon is tinted white and set as the button's background rather than its
            // content.
            Drawable btnSettingDrawable = resources.getDrawable(R.drawable.smart_info_ic_setting);
            btnSettingDrawable.setTint(0xFFFFFFFF);
            mBtnSetting.setBackground(btnSettingDrawable);
            mBtnSetting.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Settings clicks go to the host callback from the widget params, and do
                    // nothing if none is set.
                    PrireRaEventCallback prireRaEventCallback = mWidgetParams.getPrireRaEventCallback();
                    if (prireRaEventCallback != null) {
                        prireRaEventCallback.onClickSetting();
                    }
                }
            });
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The presenter is told before the framework's own detach handling runs.
        mNewsCardPagerPresenter.onDetachedFromWindow();
        super.onDetachedFromWindow();
    }

    private void notifyTabClickStatistics(int index) {
        mNewsCardPagerPresenter.onTabClickStatistics(index);
    }

    private void notifyUserDefaultEnterStatistics(int index) {
        mNewsCardPagerPresenter.onUserDefaultEnterStatistics(index);
    }

    private void notifyUserDragStatistics(long beginTime, int direction, int index) {
        mNewsCardPagerPresenter.onUserDragStatistics(beginTime, direction, index);
    }

    @Deprecated
    @Override
    public void resume() {
        DebugLogUtil.d(TAG, "onResume");
        // resumeV2 is empty, so resume amounts to show(), which marks the presenter visible.
        resumeV2();
        show();
    }

    @Override
    public void create() {
        mNewsCardPagerPresenter.onCardCreate();
    }

    @Deprecated
    public void show(boolean isScreenResume) {
        // The flag is ignored; both show calls behave the same.
        show();
    }

    @Override
    public void show() {
        mNewsCardPagerPresenter.onVisible();
    }

    @Override
    public void pause() {
        DebugLogUtil.d(TAG, "onPause");
        // Pausing is the same as hiding: the presenter goes invisible and videos are released.
        hide();
    }

    @Deprecated
    public void resume(boolean isScreenResume) {
        resume();
    }

    public void resumeV2() {
    }

    @Override
    public void destroy() {
        // InfoStreamManager only holds this view when setPositionId was given a non-default id;
        // the page's entry element cache is destroyed after the presenter.
        InfoStreamManager.getInstance().removePagerView(this);
        InfoStreamManager.getInstance().dismissDialog();
        mNewsCardPagerPresenter.onCardDestroy();

        mPrireRaPage.getEntryElementCache().destroy();
    }

    @Override
    public void stop() {
        mNewsCardPagerPresenter.onStop();
    }

    @Override
    public void hide() {
        mNewsCardPagerPresenter.onInvisible();

        // Videos are released through SmartAbsVideoView's static call after the presenter goes
        // invisible.
        SmartAbsVideoView.releaseAllVideos();
    }

    @Override
    public View getView() {
        return this;
    }

    public int getPageCount() {
        return mViewPager.getAdapter().getCount();
    }

    @Override
    public int getCurrentPage() {
        return mViewPager.getCurrentItem();
    }

    @Override
    public boolean onBackPressed(boolean checkHasDialog) {

        // The video player gets the first chance to consume back, and the presenter only sees the
        // press when it does not.
        if (SmartAbsVideoView.backPress()) {
            DebugLogUtil.d("NewsCardPagerView", "onBackPressed SmartVideoView.backPress");
            return true;
        }

        if(mNewsCardPagerPresenter.onBackPressed(checkHasDialog)) {
            return true;
        }

        return false;
    }

    public void setPositionId(String id) {
        mPositionId = id;
        // Each call with a non-default id calls addPagerView again, even if the id was already
        // set.
        if (!DEFAULT_POSITION_ID.equals(id)) {
            InfoStreamManager.getInstance().addPagerView(this);
        }
    }

    @Override
    public String getPositionId() {
        return mPositionId;
    }

    public void releaseAllAdView() {
        AdViewCache.getInstance().releaseAllAdView();
    }

    @Override
    public void setAutoReadTextEnable(boolean autoReadTextEnable) {
        // The presenter is only told when the value actually changes, so repeating the current
        // value does nothing.
        if(mPrireRaPage.isAutoReadTextEnable() != autoReadTextEnable) {
            mPrireRaPage.setAutoReadTextEnable(autoReadTextEnable);
            mNewsCardPagerPresenter.setAutoReadTextEnable(autoReadTextEnable);
        }
    }

    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        // Stores the flag, passes it to the presenter, and recolors this container's background.
        mNewsCardPagerPresenter.setDarkMode(darkMode);
        DarkModeHelper.setCardContainerBackgroundColor(getContext(), this, darkMode);
    }

    public NewsCardPagerPresenter getNewsCardPagerPresenter() {
        return mNewsCardPagerPresenter;
    }


    @Override
    public void onChannelPagerRefreshed() {
        // Called after a channel refresh. A new listener restarts page tracking, and the first
        // call also sends the default-enter statistic for page 0.
        initViewPagerListener();
    }

    @Override
    public void showEmptyView() {
        // Each status method hides the pager container and lets mErrorView show a state. The empty
        // and no-network pages get mRefreshClickListener so the user can retry.
        mViewPagerContainer.setVisibility(View.GONE);
        mErrorView.showLoadErrorPage(mRefreshClickListener);
    }

    @Override
    public void showRefreshView() {
        mViewPagerContainer.setVisibility(View.GONE);
        mErrorView.showLoadingPage();
    }

    @Override
    public void showNoNetView() {
        mViewPagerContainer.setVisibility(View.GONE);
        mErrorView.showNetErrorPage(mRefreshClickListener);
    }

    @Override
    public void onChannelInfoLoadComplete(List<MultiChannel> channelList) {
        // The channel list is not used here; the cards arrive separately through setCardViews.
        mViewPagerContainer.setVisibility(View.VISIBLE);
        mErrorView.setGone();
    }

    @Override
    public void setSupportReadTxt(boolean supportReadTxt) {
        if(mWidgetParams.isSupportReadText() != supportReadTxt) {
            // Stored on the shared widget params, and the presenter is only told when the value
            // changes.
            mWidgetParams.setSupportReadText(supportReadTxt);
            mNewsCardPagerPresenter.setSupportReadTxt(supportReadTxt);
        }
    }

    @Override
    public void setCardViews(List<AbsNewsCardView> cardViews) {
        mPagerAdapter.setCards(cardViews);
        // The navigator rebuilds its titles from the adapter, so it is notified after setCards.
        mMagicIndicator.getNavigator().notifyDataSetChanged();

        int visibility;
        // Example: zero or one card without the settings button hides the tab bar and divider. One
        // card with the settings button keeps both visible.
        if(cardViews.size() <= 1 && !mWidgetParams.getTabStyle().isSupportBtnSetting()) {
            visibility = View.GONE;
        } else {
            visibility = View.VISIBLE;
        }
        mMagicIndicator.setVisibility(visibility);
        mDividerView.setVisibility(visibility);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        mNewsCardPagerPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private OnClickListener mRefreshClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mNewsCardPagerPresenter == null) return;
            // The config fetch and the channel refresh are tagged with the same reason string.
            com.smart.system.infostream.data.InfoDataModel.getConfigModel().fetchIfNeed("refresh_channel_from_click");
            mNewsCardPagerPresenter.onRequestRefreshChannel("refresh_channel_from_click");
        }
    };

    public void setScrollEnable(boolean enabled) {
        if(mViewPager != null) {
            // Scroll enabling is handled by SimpleViewPager.
            mViewPager.setScrollEnable(enabled);
        }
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

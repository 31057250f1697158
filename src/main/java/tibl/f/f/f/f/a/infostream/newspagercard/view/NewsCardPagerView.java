/*
 * Hosts a tab strip over a ViewPager of news cards, plus a loading and error view that takes the
 * pager's place until channel info arrives. The constructor inflates the layout, builds a
 * presenter with this view as its callback, then builds the pager, adapter, divider and tab
 * navigator from the widget's tab style. The presenter drives the screen through the callback
 * methods: the show*View methods hide the pager container, onChannelInfoLoadComplete brings it
 * back, setCardViews fills the adapter and tabs, and onChannelPagerRefreshed re-attaches the page
 * listener. Host lifecycle calls are forwarded to the presenter, and tab clicks, drags and the
 * default entry are reported to it as statistics.
 */
package tibl.f.f.f.f.a.infostream.newspagercard.view;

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

import tibl.f.f.f.f.a.infostream.IPrireRaWidget;
import tibl.f.f.f.f.a.infostream.InfoStreamManager;
import tibl.f.f.f.f.a.infostream.PrireRaEventCallback;
import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.f.f.f.f.a.infostream.PrireRaTabStyle;
import tibl.f.f.f.f.a.infostream.PrireRaWidgetParams;
import tibl.sdk.lib.core.base.app.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.core.base.app.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.a.infostream.entity.MultiChannel;
import sdk.news.feed.core.lib.app.infostream.newscard.DarkModeHelper;
import tibl.lib.sdk.core.feed.app.infostream.newscard.cache.AdViewCache;
import tibl.app.sdk.feed.lib.main.infostream.newscard.view.AbsNewsCardView;
import tibl.app.sdk.feed.lib.main.infostream.newscard.view.SimpleViewPager;
import tibl.sdk.lib.core.base.app.infostream.newspagercard.presenter.NewsCardPagerCallback;
import tibl.sdk.lib.core.base.app.infostream.newspagercard.presenter.NewsCardPagerPresenter;
import tibl.sdk.core.base.lib.app.infostream.uikit.magicindicator.MagicIndicator;
import tibl.sdk.core.base.lib.app.infostream.uikit.magicindicator.ViewPagerHelper;
import tibl.sdk.lib.core.base.app.infostream.uikit.magicindicator.buildins.UIUtil;
import tibl.sdk.lib.core.base.app.infostream.uikit.magicindicator.buildins.commonnavigator.CommonNavigator;
import tibl.sdk.lib.core.base.app.infostream.uikit.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import tibl.sdk.lib.core.base.app.infostream.uikit.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import tibl.sdk.lib.core.base.app.infostream.uikit.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import tibl.sdk.lib.core.base.app.infostream.uikit.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import tibl.sdk.news.feed.lib.ui.infostream.widget.NewsCardPagerErrorView;
import tibl.sdk.lib.core.base.infostream.R;

public class NewsCardPagerView extends RelativeLayout implements IPrireRaWidget, NewsCardPagerCallback {

  private static final String TAG = "NewsCardPagerView";
  /**
   * A view keeping this id is not registered with InfoStreamManager (see setPositionId).
   */
  private static final String DEFAULT_POSITION_ID = "default";
  /**
   * Page state shared with the presenter; destroy releases its entry element cache.
   */
  private final PrireRaPage mPrireRaPage;
  private NewsCardPagerPresenter mNewsCardPagerPresenter;
  private SimpleViewPager mViewPager;
  private MagicIndicator mMagicIndicator;
  private NewsCardPagerAdapter mPagerAdapter;
  private NewsCardPagerErrorView mErrorView;
  private String mPositionId = DEFAULT_POSITION_ID;
  private PrireRaWidgetParams mWidgetParams;
  private LinearLayout mViewPagerContainer;
  private View mDividerView;
  /**
   * Kept so that each refresh can remove the previous listener before adding a new one.
   */
  private ViewPager.OnPageChangeListener mPageChangeListener;
  private Paint mPaint = null;
  private List<String> mDebugMsg = null;
  private boolean darkMode;

  /**
   * Retry handler used by both the empty page and the no-network page; it asks the presenter to
   * reload the channels.
   */
  private OnClickListener mRefreshClickListener = new OnClickListener() {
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
    // Inflated before initViews, which looks up the indicator, error view, pager container and tab
    // layout by id.
    inflate(context, R.layout.smart_info_news_card_pager_view_layout, this);
    mPrireRaPage = new PrireRaPage();
    mWidgetParams = params;
    mPrireRaPage.setPrireRaWidgetParams(params);
    mNewsCardPagerPresenter = new NewsCardPagerPresenter(context, this, mPrireRaPage);
    initViews(context, params);
  }

  /**
   * Builds a CommonNavigator whose tab count, titles and line indicator come from the pager
   * adapter and the tab style, then binds it to the pager so the tabs follow paging.
   */
  private void initMagicIndicator(final PrireRaTabStyle tabStyle) {
    MagicIndicator magicIndicator = mMagicIndicator;
    CommonNavigator commonNavigator = new CommonNavigator(getContext());
    // In adjust mode the fixed tabs get no side padding (see getTitleView), while scrolling tabs
    // get 10dp on each side.
    commonNavigator.setAdjustMode(tabStyle.isTabFixed());
    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        // Read live from the adapter, so the navigator must be notified after setCards, which
        // setCardViews does.
        int count = mPagerAdapter.getCount();
        return count;
      }

      @Override
      public IPagerTitleView getTitleView(final Context context, final int index) {
        ScaleTransitionPagerTitleView customPagerTitleView = new ScaleTransitionPagerTitleView(context) {
          @Override
          public void onDeselected(int index, int totalCount) {
            super.onDeselected(index, totalCount);
            DebugLogUtil.d(NewsCardPagerView.TAG, "onDeselected index[%d], totalCount[%d]", index, totalCount);
            // Bold is toggled here only when selection bolding is on and tabs are not already
            // bold; when all tabs are bold, the typeface is set once in getTitleView.
            if (tabStyle.isTabTxtSelectBold()) {
              // 选中加粗
              if (!tabStyle.isTabTxtBold()) {
                // 未选中非加粗
                CommonUtils.setTypefaceBold(this, false);
              }
            }
          }

          @Override
          public void onSelected(int index, int totalCount) {
            super.onSelected(index, totalCount);
            DebugLogUtil.d(NewsCardPagerView.TAG, "onSelected index[%d], totalCount[%d]", index, totalCount);

            if (tabStyle.isTabTxtSelectBold()) {
              // 选中加粗
              if (!tabStyle.isTabTxtBold()) {
                // 未选中非加粗
                CommonUtils.setTypefaceBold(this, true);
              }
            }
          }
        };
        customPagerTitleView.setTextSize(CommonUtils.getInt(tabStyle.getTabTxtSizeUnit(), TypedValue.COMPLEX_UNIT_SP), CommonUtils.getFloat(tabStyle.getTabTxtSize(), 16f));
        customPagerTitleView.setSelectedScale(tabStyle.getTabTxtSelectScale());
        customPagerTitleView.setNormalColor(tabStyle.getTabTxtColor());
        customPagerTitleView.setSelectedColor(tabStyle.getTabTxtSelectColor());

        CharSequence title = mPagerAdapter.getPageTitle(index);
        customPagerTitleView.setText(title);
        customPagerTitleView.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View v) {
            // A tab click moves the pager without a drag, so the page listener records no drag
            // start and reports no drag; the click is reported separately.
            mViewPager.setCurrentItem(index);

            notifyTabClickStatistics(index);
          }
        });

        int paddingLeftRight;
        if (tabStyle.isTabFixed()) {
          paddingLeftRight = 0;
        } else {
          paddingLeftRight = UIUtil.dip2px(context, 10);
        }

        int paddingTopBottom = UIUtil.dip2px(context, 4);
        customPagerTitleView.setPadding(paddingLeftRight, paddingTopBottom, paddingLeftRight, paddingTopBottom);
        customPagerTitleView.setMinimumHeight(UIUtil.dip2px(context, 40));
        if (tabStyle.isTabTxtBold()) {
          customPagerTitleView.setTypeface(Typeface.DEFAULT_BOLD);
        }

        return customPagerTitleView;
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        // Returns null when the style turns the indicator off; otherwise a line in the selected
        // text colour, 3dp high.
        LinePagerIndicator indicator = null;

        if (tabStyle.isIndicatorEnable()) {
          indicator = new LinePagerIndicator(context);
          indicator.setMode(1);
          indicator.setColors(tabStyle.getTabTxtSelectColor());
          indicator.setLineHeight(UIUtil.dip2px(context, 3));
        }

        return indicator;
      }
    });

    magicIndicator.setNavigator(commonNavigator);
    // Binding requires mViewPager, so initViews calls this only after the pager and adapter exist.
    ViewPagerHelper.bind(magicIndicator, mViewPager);
  }

  private void initViewPagerListener() {
    // Runs on every onChannelPagerRefreshed, and each run reports entering page 0 and replaces the
    // previous listener.
    notifyUserDefaultEnterStatistics(0);
    if (mPageChangeListener != null) {
      mViewPager.removeOnPageChangeListener(mPageChangeListener);
    }
    mPageChangeListener = new ViewPager.OnPageChangeListener() {
      // mCurItem starts at 0, matching the page 0 entry reported above.
      int mLastItem = mViewPager.getCurrentItem();
      int mCurItem = 0;
      public long mDragBegin = 0;
      public long mDragFinish = 0;

      @Override
      public void onPageScrollStateChanged(int state) {
        switch (state) {
          case SimpleViewPager.SCROLL_STATE_DRAGGING:
            mDragBegin = SystemClock.elapsedRealtime();
            break;
          case SimpleViewPager.SCROLL_STATE_SETTLING:
            mDragFinish = SystemClock.elapsedRealtime();
            break;
          case SimpleViewPager.SCROLL_STATE_IDLE:
            // Counts only a gesture that began dragging and then settled. For example, with
            // mCurItem 1, a swipe selects page 2, giving from 1 and to 2, so direction 2 is
            // reported with the drag start time. A tab click never sets mDragBegin, so it is not
            // reported here.
            if (mDragBegin > 0 && mDragFinish > 0) {
              int from = mLastItem;
              int to = mCurItem;
              if (from != to) {
                // 2 = dragged forward, 1 = dragged back
                int direction = (to > from) ? 2 : 1;
                notifyUserDragStatistics(mDragBegin, direction, to);
              }
            }
            // Cleared at every idle so the next gesture starts with no stale timestamps.
            mDragFinish = 0;
            mDragBegin = 0;
            break;
          default:
            mDragBegin = 0;
            mDragFinish = 0;
            break;
        }
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(final int position) {
        DebugLogUtil.d(TAG, "onPageSelected:" + position);
        // The presenter gets the page being left. For example, a move from 0 to 2 calls
        // onSelectedPageChanged(0); selecting the same page again calls nothing.
        mLastItem = mCurItem;
        mCurItem = position;
        if (position != mLastItem) {
          mNewsCardPagerPresenter.onSelectedPageChanged(mLastItem);
        }
      }
    };
    mViewPager.addOnPageChangeListener(mPageChangeListener);
  }

  /**
   * Wires the views found in the inflated layout, inserts the pager and divider into the
   * container, then sets up the tab navigator and optional settings button.
   */
  private void initViews(Context context, PrireRaWidgetParams params) {
    final PrireRaTabStyle tabStyle = params.getTabStyle();
    mMagicIndicator = (MagicIndicator) findViewById(R.id.magicIndicator);

    mErrorView = (NewsCardPagerErrorView) findViewById(R.id.load_fail_container);
    DarkModeHelper.setLoadingFailTextColor(getContext(), mErrorView.getTextView(), darkMode);

    mViewPagerContainer = (LinearLayout) findViewById(R.id.view_pager_container);

    mViewPager = new SimpleViewPager(context);
    mPagerAdapter = new NewsCardPagerAdapter();
    mViewPager.setAdapter(mPagerAdapter);

    View divider = new View(context);
    mDividerView = divider;
    divider.setBackgroundColor(0xFFDDDDDD);
    // With bottom gravity the pager takes index 0 and the divider index 1 below it; otherwise the
    // divider is appended first and the pager after it. The pager always fills the remaining
    // height through its weight of 1 and height of 0.
    if (tabStyle.getTabGravity() == Gravity.BOTTOM) {
      mViewPagerContainer.addView(mViewPager, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
      mViewPagerContainer.addView(divider, 1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
    } else {
      mViewPagerContainer.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
      mViewPagerContainer.addView(mViewPager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    initMagicIndicator(tabStyle);

    View tabLayout = findViewById(R.id.tabLayout);
    if (tabStyle.getTabBgDrawable() != null) {
      ViewUtils3.setBackground(tabLayout, tabStyle.getTabBgDrawable());
    }

    // The settings button is left as laid out unless the style supports it; its clicks are
    // forwarded to the host's event callback when one is set.
    if (tabStyle.isSupportBtnSetting()) {
      View btnSetting = findViewById(R.id.btnSetting);
      btnSetting.setVisibility(View.VISIBLE);

      Drawable drawableSetting = getResources().getDrawable(R.drawable.smart_info_ic_setting);
      drawableSetting.setTint(0xFFFFFFFF);
      btnSetting.setBackground(drawableSetting);
      btnSetting.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          PrireRaEventCallback prireRaEventCallback = mWidgetParams.getPrireRaEventCallback();
          if (prireRaEventCallback != null) {
            prireRaEventCallback.onClickSetting();
          }
        }
      });
    }
  }

  private void notifyTabClickStatistics(int index) {
    mNewsCardPagerPresenter.onTabClickStatistics(index);
  }

  private void notifyUserDefaultEnterStatistics(int position) {
    mNewsCardPagerPresenter.onUserDefaultEnterStatistics(position);
  }

  private void notifyUserDragStatistics(long time, int direction, int position) {
    mNewsCardPagerPresenter.onUserDragStatistics(time, direction, position);
  }

  @Override
  public View getView() {
    return this;
  }

  @Override
  public void create() {
    mNewsCardPagerPresenter.onCardCreate();
  }

  /**
   * Unregisters from InfoStreamManager and dismisses its dialog before the presenter and the page
   * cache are torn down.
   */
  @Override
  public void destroy() {
    InfoStreamManager.getInstance().removePagerView(this);
    InfoStreamManager.getInstance().dismissDialog();
    mNewsCardPagerPresenter.onCardDestroy();
    mPrireRaPage.getEntryElementCache().destroy();
  }

  @Override
  public boolean onBackPressed(boolean isBackPress) {
    // A video that handles back takes priority, then the presenter; false lets the host handle the
    // back press.
    if (SmartAbsVideoView.backPress()) {
      DebugLogUtil.d(TAG, "onBackPressed SmartVideoView.backPress");
      return true;
    }
    if (mNewsCardPagerPresenter.onBackPressed(isBackPress)) {
      return true;
    }
    return false;
  }

  /**
   * Runs resumeV2, then show, which makes the presenter visible.
   */
  @Override
  @Deprecated
  public void resume() {
    DebugLogUtil.d(TAG, "onResume");
    resumeV2();
    show();
  }

  @Deprecated
  public void resume(boolean isBackPress) {
    resume();
  }

  public void resumeV2() {
  }

  @Override
  public void pause() {
    DebugLogUtil.d(TAG, "onPause");
    // Pausing is the same as hiding, so the presenter goes invisible and all videos are released.
    hide();
  }

  @Override
  public void stop() {
    mNewsCardPagerPresenter.onStop();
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

  public void releaseAllAdView() {
    AdViewCache.getInstance().releaseAllAdView();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    mNewsCardPagerPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  /**
   * The flag is stored and passed to the presenter, and the container background is recoloured.
   */
  public void setDarkMode(boolean darkMode) {
    this.darkMode = darkMode;
    mNewsCardPagerPresenter.setDarkMode(darkMode);
    DarkModeHelper.setCardContainerBackgroundColor(getContext(), this, darkMode);
  }

  public void setScrollEnable(boolean scrollEnable) {
    if (mViewPager != null) {
      mViewPager.setScrollEnable(scrollEnable);
    }
  }

  @Override
  public void setPositionId(String positionId) {
    mPositionId = positionId;

    // Only a non-default id registers this view with the manager, while destroy unregisters it in
    // every case.
    if (!DEFAULT_POSITION_ID.equals(positionId)) {
      InfoStreamManager.getInstance().addPagerView(this);
    }
  }

  @Override
  public String getPositionId() {
    return mPositionId;
  }

  @Override
  public void show() {
    mNewsCardPagerPresenter.onVisible();
  }

  @Deprecated
  public void show(boolean isInit) {
    show();
  }

  @Override
  public void hide() {
    mNewsCardPagerPresenter.onInvisible();

    // Videos are released on every hide, including the hide done by pause.
    SmartAbsVideoView.releaseAllVideos();
  }

  @Override
  public void setCardViews(List<AbsNewsCardView> cards) {
    mPagerAdapter.setCards(cards);
    // The navigator is refreshed after the adapter so the tab count matches the new cards.
    mMagicIndicator.getNavigator().notifyDataSetChanged();

    int indicatorVisibility;
    // The tabs and divider are shown when there is more than one card or a settings button is
    // needed. For example, one card and no settings button sets both to GONE.
    if ((cards.size() > 1) || mWidgetParams.getTabStyle().isSupportBtnSetting()) {
      indicatorVisibility = VISIBLE;
    } else {
      indicatorVisibility = GONE;
    }
    mMagicIndicator.setVisibility(indicatorVisibility);
    mDividerView.setVisibility(indicatorVisibility);
  }

  @Override
  public void showRefreshView() {
    // The loading, empty and no-network states all hide the pager container; only
    // onChannelInfoLoadComplete makes it visible again.
    mViewPagerContainer.setVisibility(View.GONE);
    mErrorView.showLoadingPage();
  }

  @Override
  public void showEmptyView() {
    mViewPagerContainer.setVisibility(View.GONE);
    mErrorView.showLoadErrorPage(mRefreshClickListener);
  }

  @Override
  public void showNoNetView() {
    mViewPagerContainer.setVisibility(View.GONE);
    mErrorView.showNetErrorPage(mRefreshClickListener);
  }

  @Override
  public void onChannelInfoLoadComplete(List<MultiChannel> list) {
    mViewPagerContainer.setVisibility(View.VISIBLE);
    mErrorView.setGone();
  }

  @Override
  public void onChannelPagerRefreshed() {
    // Called on every pager refresh, so statistics listening restarts with each new set of pages.
    initViewPagerListener();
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
    // Gives the same count as mPagerAdapter, since that adapter is the one set on the pager in
    // initViews.
    return mViewPager.getAdapter().getCount();
  }
}

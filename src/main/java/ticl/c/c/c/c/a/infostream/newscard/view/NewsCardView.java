/*
 * Hosts one channel's news list: a pull-to-refresh RecyclerView, a return-to-top button and an
 * error/loading view. All three are driven by an InfoStreamPresenterImpl created in the
 * constructor with this view as its callback. Scroll and pull events flow from the list through
 * RecyclerViewListenerImpl into the presenter, asking for more items near the bottom and a top
 * refresh when pulled. The presenter calls back into setAdapter, showRefreshView,
 * setRefreshComplete and showEmptyView. mIsPullRefreshing is set when a refresh starts and cleared
 * when it completes, and show() reads it to decide between resuming autoplay and asking the
 * presenter to load.
 */
package ticl.c.c.c.c.a.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import ticl.c.c.c.c.a.infostream.InfoStreamManager;
import ticl.c.c.c.c.a.infostream.PrireRaPage;
import ticl.c.c.c.c.a.infostream.PrireRaStream;
import ticl.c.c.c.c.a.infostream.PrireRaWidgetParams;
import ticl.sdk.content.feed.news.module.infostream.baiducpu.CpuNativeDataLoader;
import ticl.c.c.c.c.a.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.common.util.DeviceUtils;
import ticl.c.c.c.c.a.infostream.entity.MultiChannel;
import ticl.core.sdk.lib.module.app.infostream.newscard.presenter.InfoStreamPresenterImpl;
import ticl.core.sdk.lib.module.app.infostream.newscard.presenter.NewsCardViewCallback;
import ticl.sdk.core.common.lib.app.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.app.sdk.lib.core.base.infostream.widget.NewsCardPagerErrorView;
import ticl.c.c.c.c.infostream.R;

/**
 * 新闻列表
 */
public class NewsCardView extends AbsNewsCardView implements NewsCardViewCallback {

  /**
   * Replaced in the constructor by a name that includes the channel, so log lines from several
   * cards can be told apart.
   */
  private String TAG = "NewsCardView";
  /**
   * Lets the scroll statistic fire at most once between calls to show(), which resets it to false.
   */
  private boolean mIsFirstScrollChanged = false;
  private boolean darkMode;
  /**
   * When true, the list is clipped with corner radius 30; setHotWordCardView applies the clip at
   * once.
   */
  private boolean mIsHotWordCardView = false;

  /**
   * Assigned in setupView; most callers return early when it is null.
   */
  volatile PullToRefreshRecyclerView mPullToRefreshRecyclerView;

  /**
   * Turns scroll and pull events from the list widget into presenter calls and return-top updates.
   */
  class RecyclerViewListenerImpl implements PullToRefreshRecyclerView.RecyclerViewListener {
    /**
     * 开始滚动
     */
    @Override
    public void onScrollBegin() {
      // Forwards the scroll start to the page's event callback only when the widget params supply
      // one.
      PrireRaWidgetParams params = getPrireRaPage().getPrireRaWidgetParams();
      if (params != null && params.getPrireRaEventCallback() != null) {
        params.getPrireRaEventCallback().onScrollBegin();
      }
    }

    @Override
    public void onScrollEnd() {
      if (mPullToRefreshRecyclerView == null) return;
      showReturnTopIfNeed();
      //获取item数
      int current = mPullToRefreshRecyclerView.getItemViewCount() + mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
      int itemCount = mAdapter.getItemCount();
      // current is the first visible index plus the visible view count, roughly the position just
      // past the screen. For example, first visible 20 with 6 views gives 26; with 40 items that
      // leaves 14, and a configured remain count of 15 triggers a bottom load.
      int remainCount = itemCount - current;
      int needRefreshCount = getNeedRefreshCount();//配置文件中配置余留模块数
      // The position is reported to the presenter on every scroll end, before the load check runs.
      if (null != mInfoStreamPresenter) {
        mInfoStreamPresenter.onCardScrollEnd(current);
        DebugLogUtil.d(TAG, "onScrollEnd current Count:" + current +
            " total Count:" + itemCount + " needRefreshCount:" + needRefreshCount);
        // A bottom refresh is requested once the unread tail is shorter than the configured count,
        // and requested a second time when none remain.
        if (remainCount < needRefreshCount) {
          mInfoStreamPresenter.onCardBottomRefresh();
          if (remainCount == 0) {
            mInfoStreamPresenter.onCardBottomRefresh();
          }
        }
      }

      // The page-scroll statistic is sent on the first scroll end after each show(), tagged with
      // this card's position id and channel id.
      if (!mIsFirstScrollChanged) {
        InfoStreamStatisticsPolicy.infosPageScrollStatistics(getContext(), "1.34.18", getPositionId(), getChannel().getId());
        mIsFirstScrollChanged = true;
      }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void pullFromTop(Object tag) {
      DebugLogUtil.d(TAG, "pullFromTop tag:" + tag);
      if (mInfoStreamPresenter != null) {
        // The tag names the refresh source. Only enter_refresh honours mAllowClearDataWhenRefresh;
        // the click and back sources always pass false, and any other String is ignored. A
        // non-String tag, null included, counts as a plain top pull.
        if (tag instanceof String) {
          if (tag.equals("enter_refresh")) {
            mInfoStreamPresenter.onCardTopRefresh(mAllowClearDataWhenRefresh, (String) tag);
          } else if (tag.equals("click_refresh") ||
              tag.equals("click_btn_refresh") ||
              tag.equals("back_refresh")) {
            mInfoStreamPresenter.onCardTopRefresh(false, (String) tag);
          }
        } else {
          mInfoStreamPresenter.onCardTopRefresh(false, "top_refresh");
        }
      }

    }
  }


  /**
   * Reads the remaining-item threshold from the config held by InfoStreamManager, so the config
   * response and its data must be loaded before the first scroll end.
   */
  private int getNeedRefreshCount() {
    return InfoStreamManager.getInstance().getConfigResponse().getData().getRemainNumberLoad();
  }

  /**
   * Shows the return-top button with its appear animation once the first visible item is past
   * position 0, and plays the disappear animation at the top.
   */
  private void showReturnTopIfNeed() {
    if (mPullToRefreshRecyclerView == null || mReturnTopView == null) return;
    DebugLogUtil.d(TAG, "showReturnTopIfNeed:" + mPullToRefreshRecyclerView.getFirstVisibleItemPosition());

    if (mPullToRefreshRecyclerView.getFirstVisibleItemPosition() > 0) {
      mReturnTopView.setVisibility(View.VISIBLE);
      mReturnTopView.appearAnima();
    } else {
      mReturnTopView.disappearAnima();
    }
  }

  /**
   * Set through setAdapter by the presenter; onScrollEnd reads its item count.
   */
  private RecyclerViewBaseAdapter mAdapter;
  private ReturnTopView mReturnTopView;
  private NewsCardPagerErrorView mErrorView;

  @Nullable
  private InfoStreamPresenterImpl mInfoStreamPresenter;

  /**
   * Consulted only for the enter_refresh pull; true by default, so that refresh may clear existing
   * data.
   */
  private boolean mAllowClearDataWhenRefresh = true;

  // 数据是否正在拉取中
  private boolean mIsPullRefreshing = false;

  /**
   * The instanceof test also rejects a null presenter, so the call is skipped when none exists.
   */
  public void setContainerType(int type) {
    if (mInfoStreamPresenter instanceof InfoStreamPresenterImpl) {
      mInfoStreamPresenter.setContainerType(type);
    }
  }

  /**
   * 是否允许在刷新时清理数据
   */
  public void setAllowClearDataWhenRefresh(boolean allowClearDataWhenRefresh) {
    this.mAllowClearDataWhenRefresh = allowClearDataWhenRefresh;
  }

  /**
   * The layout is inflated before the presenter is created and setupView runs, so setupView finds
   * the inflated children.
   */
  public NewsCardView(Context context, @NonNull MultiChannel multiChannel, @NonNull PrireRaPage prireRaPage, int cardType) {
    super(context, multiChannel, prireRaPage);

    TAG = "NewsCardView-" + multiChannel.getName();
    setBackgroundResource(R.color.smart_info_card_background_color);
    inflate(context, getLayoutResId(), this);
    mInfoStreamPresenter = new InfoStreamPresenterImpl(getContext(), multiChannel, prireRaPage, this);
    //初始化控件
    setupView();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    DebugLogUtil.d(TAG, "onDetachedFromWindow");
  }

  /**
   * The refresh header comes from PrireRaStream, where style 2 picks the animated header. Divider
   * style 1 adds a 5dp gap, and hot-word channels turn pull-to-refresh off.
   */
  protected void setupView() {
    mReturnTopView = findViewById(R.id.card_return_top_view);
    // 初始化下拉刷新控件
    mPullToRefreshRecyclerView = findViewById(R.id.pull_refresh_recycler_view);
    if (PrireRaStream.getInstance().getRefreshHeaderStyle() == 2) {
      mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshAnimHeader(getContext()));
    } else {
      mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshDefaultHeader(getContext()));
    }
    if (getPrireRaPage().getPrireRaWidgetParams().getDividerStyle() == 1) {
      mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext(), DeviceUtils.dp2px(getContext(), 5)));
    } else {
      mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext()));
    }
    mPullToRefreshRecyclerView.setRecyclerViewListener(new RecyclerViewListenerImpl());
    mPullToRefreshRecyclerView.setPullToRefreshEnable(!getMultiChannel().isHotWordChannel());
    mErrorView = findViewById(R.id.errorView);
    // The button scrolls up and starts a click_btn_refresh refresh; on hot-word channels it only
    // jumps to the first item, since pulling is disabled there.
    mReturnTopView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!getMultiChannel().isHotWordChannel()) {
          mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("click_btn_refresh");
        } else {
          mPullToRefreshRecyclerView.scrollToPosition(0);
        }
        mReturnTopView.disappearAnima();
      }
    });

    if (mIsHotWordCardView) {
      CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
    }
  }


  @Override
  public void show(boolean isForeground) {
    // The previous resume and foreground states are read before super.show updates them, so the
    // branch below can detect a transition.
    boolean IsForeground = isCardForeground();
    boolean IsResume = isCardResume();
    DebugLogUtil.d(TAG, "show mIsResume(last)=" + IsResume +
        ", mIsForeground(last)=" + IsForeground +
        ", mIsForeground(cur)=" + isForeground + ", mIsPullRefreshing:" + mIsPullRefreshing);

    super.show(isForeground);
    // If the card was already resumed and has data or a refresh in flight, nothing reloads, and
    // autoplay is only kicked on a move from background to foreground. In every other case the
    // presenter is told the card is ready to show.
    if (IsResume && (mIsPullRefreshing || mInfoStreamPresenter.calculateDataSize() != 0)) {
      if (!IsForeground && isForeground) {
        mInfoStreamPresenter.autoPlayIfNeed();
      }
    } else {
      mInfoStreamPresenter.onReadyToShow(isForeground);
    }
    mIsFirstScrollChanged = false;
  }

  @Override
  public void hide() {
    DebugLogUtil.d(TAG, "hide");
    super.hide();
    if (mInfoStreamPresenter != null) {
      mInfoStreamPresenter.onCardHide();
    }
  }

  /**
   * Ends a refresh: clears the flag read by show() and puts the result text in the header before
   * it collapses.
   */
  @Override
  public void setRefreshComplete(String text) {
    if (mPullToRefreshRecyclerView == null) return;
    DebugLogUtil.d(TAG, "下拉刷新结束");
    mIsPullRefreshing = false;
    mPullToRefreshRecyclerView.setHintText(text);
    mPullToRefreshRecyclerView.setRefreshComplete();
  }

  @Override
  public void setAdapter(RecyclerViewBaseAdapter adapter) {
    mAdapter = adapter;
    if (mPullToRefreshRecyclerView == null) return;
    mPullToRefreshRecyclerView.setAdapter(adapter);
  }

  @Override
  public void scrollToPosition(int index) {
    if (mPullToRefreshRecyclerView == null) return;
    mPullToRefreshRecyclerView.scrollToPosition(index);
    // scrollToPosition takes effect on the next layout pass, so the return-top check waits 50 ms
    // to read the new first visible position.
    postDelayed(new Runnable() {
      @Override
      public void run() {
        showReturnTopIfNeed();
      }
    }, 50);

  }

  @Override
  public void scrollToTopAndShowRefreshView(Object startType) {
    mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView(startType);
    mReturnTopView.disappearAnima();
  }

  @Override
  public void showRefreshView(Object startType) {
    if (mPullToRefreshRecyclerView == null) return;
    int dataCount = mInfoStreamPresenter.getDataCount();
    DebugLogUtil.d(TAG, "showRefreshView tag:%s, dataCount[%d]", startType, dataCount);
    // With no data, the full-page loading state is shown; otherwise only the pull header appears
    // over the existing list.
    if (dataCount == 0) {
      mErrorView.showLoadingPage();
    }

    // Set before the header starts, so show() treats the card as busy until setRefreshComplete
    // clears it.
    mIsPullRefreshing = true;
    mPullToRefreshRecyclerView.showRefreshView(startType);
  }

  @Override
  public boolean isResume() {
    return isCardResume();
  }

  @Override
  public boolean isForeground() {
    return isCardForeground();
  }

  @Override
  public void showEmptyView(boolean show) {
    DebugLogUtil.d(TAG, "showEmptyView show[%s]", show);
    if (show) {
      // The error page's retry listener hides the page and starts a new refresh with a null tag.
      mErrorView.showLoadErrorPage(mOnErrorClickListener);
    } else {
      mErrorView.setGone();
    }
  }

  private OnClickListener mOnErrorClickListener = new OnClickListener() {
    @Override
    public void onClick(View v) {
      DebugLogUtil.d(TAG, "点击重试");
      mErrorView.setGone();
      showRefreshView(null);
    }
  };

  @Override
  public void onCardCreateNoLoad() {
    DebugLogUtil.d(TAG, "onCardCreateNoLoad channel=" + getMultiChannel());
    if (mInfoStreamPresenter != null) {
      mInfoStreamPresenter.onCardCreate();
    }
  }

  /**
   * Dark mode is pushed to both the list widget and the presenter; the field keeps the last value.
   */
  @Override
  public void setDarkMode(boolean darkMode) {
    this.darkMode = darkMode;
    mPullToRefreshRecyclerView.setDarkMode(darkMode);
    if (mInfoStreamPresenter != null) {
      mInfoStreamPresenter.setDarkMode(darkMode);
    }
  }

  //================================================ 老接口  =============================================================

  @Override
  @Deprecated
  public void create() {
    // This older entry point maps to the presenter's resume step.
    DebugLogUtil.d(TAG, "create channel=" + getMultiChannel());
    if (mInfoStreamPresenter != null) {
      mInfoStreamPresenter.onCardResume();
    }
  }

  @Override
  @Deprecated
  public void resume() {
    DebugLogUtil.d(TAG, "resume");
  }

  @Override
  @Deprecated
  public void pause() {
    DebugLogUtil.d(TAG, "pause");
  }

  @Override
  @Deprecated
  public void stop() {
    DebugLogUtil.d(TAG, "stop");
    if (mInfoStreamPresenter != null) {
      mInfoStreamPresenter.onCardStop();
    }
  }

  @Override
  public void destroy() {
    DebugLogUtil.d(TAG, "destroy");

    // The first visible position is captured before exit and passed to the presenter; it is 0 when
    // the list is absent.
    int top = mPullToRefreshRecyclerView != null ?
        mPullToRefreshRecyclerView.getFirstVisibleItemPosition() : 0;
    if (mInfoStreamPresenter != null) {
      mInfoStreamPresenter.onCardExit(top);
      mInfoStreamPresenter.releaseCardImage();
    }
  }

  @Override
  public void releaseCard() {
    DebugLogUtil.d(TAG, "releaseCard source");

    // After release the field is nulled, so later showReturnTopIfNeed calls return early.
    if(mReturnTopView != null) {
      mReturnTopView.release();
      mReturnTopView = null;
    }
  }

  public MultiChannel getChannel() {
    return getMultiChannel();
  }

  public void setCpuNativeDataLoader(CpuNativeDataLoader cpuNativeDataLoader) {
    if (mInfoStreamPresenter != null) {
      mInfoStreamPresenter.setCpuNativeDataLoader(cpuNativeDataLoader);
    }
  }

  public void setSupportCache(boolean supportCache) {
    if (mInfoStreamPresenter != null) {
      mInfoStreamPresenter.setSupportCache(supportCache);
    }
  }

  protected int getLayoutResId() {
    return R.layout.smart_info_news_card_view_layout_merge;
  }

  @Override
  public boolean onBackPressed(boolean isAutoExit) {
    DebugLogUtil.d(TAG, "onBackPressed realExit：" + isAutoExit);

    // A back press that is not an automatic exit scrolls up and starts a back_refresh refresh,
    // except on hot-word channels. The method returns false in every case.
    if (!isAutoExit && !getMultiChannel().isHotWordChannel()) {
      mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("back_refresh");
    }
    return false;
  }

  public void setHotWordCardView(boolean hotWordCardView) {
    mIsHotWordCardView = hotWordCardView;
    // setupView has already run by the time this setter can be called, so the clip is applied here
    // directly.
    if (mIsHotWordCardView) {
      CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
    }
  }

  public void setNoTitle(boolean noTitle) {

  }

  public void setSideMargin(int margin) {

  }

  public void setIgnoreJumpOtherPage(boolean ignoreJumpOtherPage) {
    mInfoStreamPresenter.setIgnoreJumpOtherPage(ignoreJumpOtherPage);
  }
}

/*
 * Hosts one channel's feed in a pull-to-refresh list and passes list and lifecycle events to an
 * InfoStreamPresenterImpl built in the constructor, which receives this view as its
 * NewsCardViewCallback. The constructor must inflate the layout before setupView, which finds the
 * list, the return-to-top button and the error view, then wires the header, dividers, scroll
 * listener and button click. Scroll-end events update the return-to-top button, ask for more items
 * when few unseen ones remain, and send one scroll statistic per show. show either resumes
 * autoplay for a card that already has content or lets the presenter decide whether to load.
 */
package tibl.app.sdk.feed.lib.main.infostream.newscard.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tibl.f.f.f.f.a.infostream.InfoStreamManager;
import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.f.f.f.f.a.infostream.PrireRaWidgetParams;
import tibl.f.f.f.f.a.infostream.baiducpu.CpuNativeDataLoader;
import tibl.app.sdk.feed.lib.main.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.core.base.app.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.base.app.infostream.common.util.DeviceUtils;
import tibl.f.f.f.f.a.infostream.entity.MultiChannel;
import tibl.app.feed.news.sdk.core.infostream.newscard.presenter.InfoStreamPresenterImpl;
import tibl.app.feed.news.sdk.core.infostream.newscard.presenter.NewsCardViewCallback;
import tibl.f.f.f.f.a.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.sdk.news.feed.lib.ui.infostream.widget.NewsCardPagerErrorView;
import tibl.app.sdk.feed.lib.infostream.R;

public class NewsCardView extends AbsNewsCardView  implements NewsCardViewCallback {

  /**
   * Not static: the constructor appends the channel name so each card's log lines can be told
   * apart.
   */
  private String TAG = "NewsCardView";

  // 默认标志位
  private boolean mIsFirstScrollChanged = false;

  /**
   * Set only through setHotWordCardView; still false when setupView runs from the constructor.
   */
  private boolean mIsHotWordCardView = false;

  /**
   * Nulled by releaseCard; most methods that touch it check for null first.
   */
  private ReturnTopView mReturnTopView;

  /**
   * Consulted only for "enter_refresh" pulls; every other pull tag refreshes without clearing.
   */
  private boolean mAllowClearDataWhenRefresh = true;

   /**
    * Set once in setupView; several callbacks return early when it is null.
    */
   volatile PullToRefreshRecyclerView mPullToRefreshRecyclerView;

  private NewsCardPagerErrorView mErrorView;

  /**
   * Stored even if the list is missing; onScrollEnd reads its item count.
   */
  private RecyclerViewBaseAdapter mAdapter;

  /**
   * True from showRefreshView until setRefreshComplete; show counts a card mid-refresh as already
   * showing content.
   */
  private boolean mIsPullRefreshing = false;

  @Nullable private InfoStreamPresenterImpl mInfoStreamPresenter;

  private boolean darkMode;

  /**
   * Installed on the list in setupView; turns list gestures into presenter calls and host
   * callbacks.
   */
  class RecyclerViewListenerImpl implements PullToRefreshRecyclerView.RecyclerViewListener {

    // 滑动事件开始，通知外部回调
    @Override
    public void onScrollBegin() {
      // Host notification is optional: nothing happens unless the widget params carry an event
      // callback.
      PrireRaWidgetParams params = getPrireRaPage().getPrireRaWidgetParams();
      if (params != null && params.getPrireRaEventCallback() != null) {
        params.getPrireRaEventCallback().onScrollBegin();
      }
    }

    @Override
    public void onScrollEnd() {

      if (mPullToRefreshRecyclerView == null) {
        return;
      }

      // 管理返回顶部按钮
      showReturnTopIfNeed();

      // 拿到列表数据相关参数
      int currentCount = mPullToRefreshRecyclerView.getItemViewCount() +
          mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
      // currentCount is the first visible position plus the visible view count. Example: first
      // visible 12 with 6 views shown gives 18; with 20 items in total, unloadCount is 2.
      int totalCount = mAdapter.getItemCount();
      int unloadCount = totalCount - currentCount;
      // The threshold comes from the config response on every scroll end. With a threshold of 5,
      // the 2 unseen items above trigger a bottom refresh.
      int NeedRefreshCount = getNeedRefreshCount();

      InfoStreamPresenterImpl presenterImpl = mInfoStreamPresenter;
      if (presenterImpl != null) {
        // 通知 list 滑动结束了
        presenterImpl.onCardScrollEnd(currentCount);

        DebugLogUtil.d(TAG, "onScrollEnd current Count:" + currentCount
            + " total Count:" + totalCount + " needRefreshCount:" + NeedRefreshCount);

        // Loading starts before the real end. At exactly zero unseen items, onCardBottomRefresh is
        // called twice in the same pass.
        if (unloadCount < NeedRefreshCount) {
          presenterImpl.onCardBottomRefresh();
          // 说明已经到底了，仍然要去刷新
          if (unloadCount == 0) {
            presenterImpl.onCardBottomRefresh();
          }
        }
      }

      // 滚动上报只上报一次
      if (!mIsFirstScrollChanged) {
        // Sent only on the first scroll end after each show, because show resets the flag.
        InfoStreamStatisticsPolicy.infosPageScrollStatistics(getContext(), "1.34.18",
            getPositionId(), getChannel().getId());
        mIsFirstScrollChanged = true;
      }

    }

    @Override
    public void pullFromTop(Object tag) {
      // 发起刷列表请求
      DebugLogUtil.d(TAG, "pullFromTop tag:" + tag);
      // Routing of tags: "enter_refresh" follows mAllowClearDataWhenRefresh; click and back tags
      // never clear; any other String tag sends no request. A non-String tag, null included,
      // becomes a non-clearing "top_refresh".
      if (mInfoStreamPresenter != null) {
        if (tag instanceof String) {
          if (tag.equals("enter_refresh")) {
            mInfoStreamPresenter.onCardTopRefresh(mAllowClearDataWhenRefresh, (String) tag);
          } else if (tag.equals("click_refresh") || tag.equals("click_btn_refresh") || tag.equals("back_refresh")) {
            mInfoStreamPresenter.onCardTopRefresh(false, (String) tag);
          }
        } else {
          mInfoStreamPresenter.onCardTopRefresh(false, "top_refresh");
        }
      }
    }

  }

  /**
   * Affects only later "enter_refresh" pulls.
   */
  public void setAllowClearDataWhenRefresh(boolean allowClearDataWhenRefresh) {
    mAllowClearDataWhenRefresh = allowClearDataWhenRefresh;
  }

  public void setIgnoreJumpOtherPage(boolean ignore) {
    mInfoStreamPresenter.setIgnoreJumpOtherPage(ignore);
  }

  public NewsCardView(Context context,
                      @NonNull MultiChannel multiChannel,
                      @NonNull PrireRaPage prireRaPage,
                      int index) {
    super(context, multiChannel, prireRaPage);
    // Runs before any logging so every log line from this card carries the channel name.
    TAG = TAG + "-" + multiChannel.getName();
    setBackgroundResource(R.color.smart_info_card_background_color);
    // Must come before setupView, which looks up the children this inflation adds to the view.
    RelativeLayout.inflate(context, getLayoutResId(), this);
    // Created before setupView; the presenter holds this view as its callback target.
    mInfoStreamPresenter = new InfoStreamPresenterImpl(getContext(), multiChannel, prireRaPage, this);
    setupView();
  }

  private int getNeedRefreshCount() {
    // No caching, so a new config takes effect on the next scroll end.
    return InfoStreamManager.getInstance().getConfigResponse().getData().getRemainNumberLoad();
  }

  private void showReturnTopIfNeed() {
    if (mPullToRefreshRecyclerView == null || mReturnTopView == null) {
      return;
    }

    int mFirstVisibleItem = mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
    DebugLogUtil.d(TAG, "showReturnTopIfNeed:" + mFirstVisibleItem);

    // Any first visible position above 0 shows the button; 0 or below plays the disappear
    // animation. Visibility is set before appearAnima so the animation runs on a shown view.
    if (mFirstVisibleItem > 0) {
      mReturnTopView.setVisibility(View.VISIBLE);
      mReturnTopView.appearAnima();
    } else {
      mReturnTopView.disappearAnima();
    }

  }

  @Override
  @Deprecated
  public void create() {
    // Though deprecated, it still resumes the presenter.
    DebugLogUtil.d(TAG, "create " + "channel=" + getMultiChannel());
    if (mInfoStreamPresenter != null) {
      mInfoStreamPresenter.onCardResume();
    }
  }

  @Override
  public void destroy() {
    DebugLogUtil.d(TAG, "destroy");
    // Falls back to position 0 when the list is absent. The position goes to onCardExit before
    // card images are released.
    int firstVisiblePosition = 0;
    if (mPullToRefreshRecyclerView != null) {
      firstVisiblePosition = mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
    }
    if (mInfoStreamPresenter != null) {
      mInfoStreamPresenter.onCardExit(firstVisiblePosition);
      mInfoStreamPresenter.releaseCardImage();
    }
  }

  public MultiChannel getChannel() {
    return getMultiChannel();
  }

  protected int getLayoutResId() {
    return R.layout.smart_info_news_card_view_layout_merge;
  }

  @Override
  public void hide() {
    DebugLogUtil.d(TAG, "hide");
    // Base hide runs before the presenter is told, so card state is updated first.
    super.hide();
    if (mInfoStreamPresenter != null) {
      mInfoStreamPresenter.onCardHide();
    }
  }
  
  @Override
  public boolean isForeground() {
    return isCardForeground();
  }

  @Override
  public boolean isResume() {
    return isCardResume();
  }
  
  @Override
  public boolean onBackPressed(boolean needExit) {
    DebugLogUtil.d(TAG, "onBackPressed realExit：" + needExit);
    // 不需要退出，并且不是热词频道
    if (!needExit && !getMultiChannel().isHotWordChannel()) {
        //非热词频道 滚动至顶部显示刷新状态
        mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("back_refresh");
    }
    // Returns false on every path, including after scrolling back to the top.
    return false;
  }

  @Override
  public void onCardCreateNoLoad() {
    DebugLogUtil.d(TAG, "onCardCreateNoLoad " + "channel=" + getMultiChannel());
    if (mInfoStreamPresenter != null) {
      // Only creates the presenter's card state; loading waits for show.
      mInfoStreamPresenter.onCardCreate();
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    DebugLogUtil.d(TAG, "onDetachedFromWindow");
  }
  
  @Override
  @Deprecated
  public void pause() {
    // Logs only; no presenter call.
    DebugLogUtil.d(TAG, "pause");
  }

  @Override
  public void releaseCard() {
    // Only the return-to-top button is released here; the presenter and list are left as they are.
    DebugLogUtil.d(TAG, "releaseCard source");
    if (mReturnTopView != null) {
      mReturnTopView.release();
      mReturnTopView = null;
    }
  }
  
  @Override
  @Deprecated
  public void resume() {
    DebugLogUtil.d(TAG, "resume");
  }

  @Override
  public void scrollToPosition(int position) {
    if (mPullToRefreshRecyclerView == null) {
      return;
    }

    mPullToRefreshRecyclerView.scrollToPosition(position);

    // The button check waits 50 ms on the view's queue so it reads the first visible position
    // after the jump, not before.
    postDelayed(new Runnable() {
      @Override
      public void run() {
        showReturnTopIfNeed();
      }
    }, 50);
  }

  @Override
  public void scrollToTopAndShowRefreshView(Object params) {
    mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView(params);
    // Hides the return-to-top button because the list is heading to the top.
    mReturnTopView.disappearAnima();
  }

  @Override
  public void setAdapter(RecyclerViewBaseAdapter adapter) {
    // The adapter is kept even without a list, so onScrollEnd still has it for counting.
    mAdapter = adapter;
    if (mPullToRefreshRecyclerView == null) {
      return;
    }
    mPullToRefreshRecyclerView.setAdapter(adapter);
  }

  public void setContainerType(int containerType) {
    // instanceof is false for null, so this also works as the null check.
    if (mInfoStreamPresenter instanceof InfoStreamPresenterImpl) {
      mInfoStreamPresenter.setContainerType(containerType);
    }
  }

  public void setCpuNativeDataLoader(CpuNativeDataLoader cpuNativeDataLoader) {
    if (mInfoStreamPresenter != null) {
      mInfoStreamPresenter.setCpuNativeDataLoader(cpuNativeDataLoader);
    }
  }

  /**
   * The flag goes to the list and, when present, the presenter; the stored copy is only written
   * here.
   */
  @Override public void setDarkMode(boolean darkMode) {
    this.darkMode = darkMode;
    mPullToRefreshRecyclerView.setDarkMode(darkMode);
    if (mInfoStreamPresenter != null) {
      mInfoStreamPresenter.setDarkMode(darkMode);
    }
  }

  public void setNoTitle(boolean noTitle) {
    // Do nothing
  }

  /**
   * Turning the flag on clips the list's corners with radius 30; turning it off leaves any
   * clipping already applied.
   */
  public void setHotWordCardView(boolean hotWordCardView) {
    mIsHotWordCardView = hotWordCardView;
    if (mIsHotWordCardView) {
      CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
    }
  }

  @Override
  public void setRefreshComplete(String hintText) {
    if (mPullToRefreshRecyclerView == null) {
      return;
    }
    DebugLogUtil.d(TAG, "下拉刷新结束");
    // Clearing this flag means the next show judges the card only by its data size.
    mIsPullRefreshing = false;

    mPullToRefreshRecyclerView.setHintText(hintText);
    mPullToRefreshRecyclerView.setRefreshComplete();
  }

  public void setSideMargin(int paddingPX) {
  }

  public void setSupportCache(boolean supportCache) {
    if (mInfoStreamPresenter != null) {
      mInfoStreamPresenter.setSupportCache(supportCache);
    }
  }

  protected void setupView() {
    mReturnTopView = findViewById(R.id.card_return_top_view);
    mPullToRefreshRecyclerView = findViewById(R.id.pull_refresh_recycler_view);

    // Header style 2 selects the animated header; any other value gets the default header.
    if (PrireRaStream.getInstance().getRefreshHeaderStyle() == 2) {
      mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshAnimHeader(getContext()));
    } else {
      mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshDefaultHeader(getContext()));
    }

    // Divider style 1 passes a 5 dp value, converted to pixels, to the decoration; other styles
    // use its one-argument form.
    if (getPrireRaPage().getPrireRaWidgetParams().getDividerStyle() == 1) {
      mPullToRefreshRecyclerView.addItemDecoration(
          new RecyclerViewDecoration(getContext(), DeviceUtils.dp2px(getContext(), 5)));
    } else {
      mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext()));
    }

    mPullToRefreshRecyclerView.setRecyclerViewListener(new RecyclerViewListenerImpl());
    // Pull-to-refresh is off for hot-word channels, so they never reach pullFromTop by pulling.
    mPullToRefreshRecyclerView.setPullToRefreshEnable(!getMultiChannel().isHotWordChannel());

    mErrorView = findViewById(R.id.errorView);

    mReturnTopView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Hot-word channels just jump to position 0. Others scroll up with "click_btn_refresh",
        // which pullFromTop treats as a refresh that keeps existing data.
        if (!getMultiChannel().isHotWordChannel()) {
            mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("click_btn_refresh");
        } else {
            mPullToRefreshRecyclerView.scrollToPosition(0);
        }
        mReturnTopView.disappearAnima();
      }
    });

    // During the constructor call the flag is still false; setHotWordCardView applies the clipping
    // later.
    if (mIsHotWordCardView) {
      CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
    }

  }

  @Override
  public void show(boolean forceRefresh) {

    // Read before super.show so both values describe the state before this call.
    boolean mIsResume = isCardResume();
    boolean mIsForeground = isCardForeground();

    DebugLogUtil.d(TAG, "show mIsResume(last)=" + mIsResume + ", mIsForeground(last)="
        + mIsForeground + ", mIsForeground(cur)=" + forceRefresh
        + ", mIsPullRefreshing:" + mIsPullRefreshing);

    super.show(forceRefresh);

    // Example: a resumed card with 8 items coming back with forceRefresh true only calls
    // autoPlayIfNeed. A card not yet resumed, or resumed with no data and no refresh running,
    // calls onReadyToShow(forceRefresh).
    if (mIsResume && (mIsPullRefreshing || mInfoStreamPresenter.calculateDataSize() != 0)) {
      // 场景：已经展示过，从后台切到前台时自动播放
      if (!mIsForeground && forceRefresh) {
        mInfoStreamPresenter.autoPlayIfNeed();
      }
    } else {
      // 场景：没有展示过，需要判断是否自动刷新
      mInfoStreamPresenter.onReadyToShow(forceRefresh);

    }

    // 每切到一个清空一次
    mIsFirstScrollChanged = false;
  }

  @Override
  public void showEmptyView(boolean show) {
    DebugLogUtil.d(TAG, "showEmptyView show[%s]", show);
    if (show) {
      // The error page gets the retry listener, which starts a new refresh.
      mErrorView.showLoadErrorPage(mOnErrorClickListener);
    } else {
      mErrorView.setGone();
    }
  }

  @Override
  public void showRefreshView(Object params) {
    if (mPullToRefreshRecyclerView == null) {
      return;
    }

    // Only an empty list shows the full-page loading state; with data, only the pull header
    // appears.
    int dataCount = mInfoStreamPresenter.getDataCount();
    DebugLogUtil.d(TAG, "showRefreshView tag:%s, dataCount[%d]", params, dataCount);

    if (dataCount == 0) {
      mErrorView.showLoadingPage();
    }

    // Marks a refresh as running until setRefreshComplete.
    mIsPullRefreshing = true;
    mPullToRefreshRecyclerView.showRefreshView(params);
  }
  
  @Override
  @Deprecated
  public void stop() {
    DebugLogUtil.d(TAG, "stop");
    if (mInfoStreamPresenter != null) {
      // Though deprecated, it still stops the presenter.
      mInfoStreamPresenter.onCardStop();
    }
  }

  private View.OnClickListener mOnErrorClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      DebugLogUtil.d(TAG, "点击重试");
      // Retry hides the error page, then calls showRefreshView with null params; on an empty list
      // that shows the loading page.
      mErrorView.setGone();
      showRefreshView(null);
    }
  };
}

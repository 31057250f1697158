/*
 * Runs the pager of news cards: a single background worker fetches the channel list, sorts it by
 * its sort field and compares it with the channels of the current cards. On the main thread it
 * then rebuilds and installs new cards only when that set has changed, or shows the empty or
 * no-network view when there are no channels. Host lifecycle events go either to every card or
 * only to the card at the view's current page. mCards is replaced only on the main thread but is
 * also read by the worker during the comparison. The statistics methods report channel switches
 * for the card at a given position.
 */
package tibl.e.e.e.e.infostream.newspagercard.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.smart.system.videoplayer.SmartAbsVideoView;
import com.xiaodutv.BDVSDK;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import tibl.e.e.e.e.infostream.InfoStreamManager;
import tibl.e.e.e.e.infostream.R;
import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.e.e.e.e.infostream.baiducpu.CpuCardViewVideo;
import tibl.e.e.e.e.infostream.baiducpu.CpuManager;
import tibl.e.e.e.e.infostream.baiducpu.CpuNativeDataLoader;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.network.utils.NetWorkUtils;
import tibl.e.e.e.e.infostream.common.thread.Worker;
import tibl.e.e.e.e.infostream.common.thread.WorkerPool;
import tibl.e.e.e.e.infostream.common.util.CommonUtils;
import tibl.sdk.core.news.feed.infostream.entity.ChannelBean;
import tibl.sdk.core.news.feed.infostream.entity.MultiChannel;
import tibl.sdk.core.base.app.infostream.newscard.cache.AdViewCache;
import tibl.e.e.e.e.infostream.newscard.model.InfoStreamFromAPIImpl;
import tibl.e.e.e.e.infostream.newscard.presenter.DataSourcePortContext;
import tibl.e.e.e.e.infostream.newscard.view.AbsNewsCardView;
import tibl.e.e.e.e.infostream.newscard.view.BDNewsCardView;
import tibl.e.e.e.e.infostream.newscard.view.BaiduH5CardView;
import tibl.e.e.e.e.infostream.newscard.view.CpuNovelCardView;
import tibl.e.e.e.e.infostream.newscard.view.HotNewsCardView;
import tibl.e.e.e.e.infostream.newscard.view.LocalNewsCardView;
import tibl.e.e.e.e.infostream.newscard.view.NewsCardView;
import tibl.e.e.e.e.infostream.newscard.view.TTNewsCardView;
import tibl.e.e.e.e.infostream.newscard.view.TTNovelCardView;
import tibl.e.e.e.e.infostream.newspagercard.cache.InfoStreamChannelCache;
import tibl.app.sdk.lib.core.infostream.stats.PrireRaStatsUtils;

public class NewsCardPagerPresenter {
    private static final String TAG = "InfoStream_NewsCardPagerPresenter";
    /**
     * These tags name where onRequestRefreshChannel was called from; only create-view and click
     * show the refresh view first, while a version change refreshes without it.
     */
    public static final String REFRESH_CHANNEL_FROM_CREATE_VIEW = "refresh_channel_from_create_view";
    public static final String REFRESH_CHANNEL_FROM_CLICK = "refresh_channel_from_click";
    public static final String REFRESH_CHANNEL_FROM_VER_CHANGE = "refresh_channel_from_ver_change";

    private Context mContext;
    private DataSourcePortContext mInfoStreamPortContext;
    private NewsCardPagerCallback mCallbackView;
    /**
     * Cards in pager order, so a page index from the callback indexes this list; it is replaced as
     * a whole, never edited in place.
     */
    private List<AbsNewsCardView> mCards = new ArrayList<>();
    /**
     * Bound to the main looper, so the worker can post view updates to the UI thread.
     */
    private Handler mViewHandler;
    /**
     * Created on the first refresh with one thread, so refresh tasks run one at a time in the
     * order they are submitted.
     */
    private WorkerPool mWorkerPool;
    /**
     * Visibility state passed to show() when cards become visible, including right after a
     * rebuild.
     */
    private boolean mIsResumed = false;
    /**
     * Result of the last SDK init attempt; it keeps its old value when a refresh finds no matching
     * channel.
     */
    private boolean mIsBDSDKInit = false;
    @Nullable
    private CpuNativeDataLoader mCpuNativeDataLoader;
    private InfoStreamChannelCache mInfoStreamChannelCache;
    private final PrireRaPage mPrireRaPage;

    /**
     * Applied to hot-word, local and news cards when they are created, and to all existing cards
     * through setDarkMode.
     */
    private boolean darkMode;

    public NewsCardPagerPresenter(Context context, NewsCardPagerCallback callbackView, @NonNull PrireRaPage prireRaPage) {
        mContext = context;
        mCallbackView = callbackView;
        // Uses the main looper whatever thread constructs the presenter; no loading starts until
        // onCardCreate.
        mViewHandler = new Handler(Looper.getMainLooper());
        mInfoStreamPortContext = new DataSourcePortContext(new InfoStreamFromAPIImpl());
        mInfoStreamChannelCache = InfoStreamChannelCache.getInstance();
        mPrireRaPage = prireRaPage;
    }

    /**
     * onCardCreate调用
     * onRequestRefreshChannel(refreshType)
     */
    public void onCardCreate() {
        onRequestRefreshChannel(REFRESH_CHANNEL_FROM_CREATE_VIEW);
    }

    /**
     * onCardDestroy调用
     */
    public void onCardDestroy() {
        // Hides the current card before every card is destroyed, and only then releases the cached
        // ad views.
        callCurrentCardInvisible();
        callAllCardsDestroy();
        AdViewCache.getInstance().releaseAllAdView();
    }

    public void onStop() {
        callCurrentCardStop();
    }

    /**
     * 页面可见
     */
    public void onVisible() {
        // The flag is set first so that the current card's show() receives true.
        mIsResumed = true;
        callAllCardsResume();
        callCurrentCardVisible(mIsResumed);
    }

    /**
     * 页面不可见
     */
    public void onInvisible() {
        // The flag is cleared before hiding, so a rebuild that lands while hidden shows its
        // current card with false.
        mIsResumed = false;
        callCurrentCardInvisible();
        callAllCardsPause();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every card gets the result, not only the visible one.
        for (AbsNewsCardView view : mCards) {
            view.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    //交给当前卡片处理返回键
    public boolean onBackPressed(boolean isDoubleCheck) {
        // The looked-up card is null-checked, so with no matching card the back press is reported
        // as not handled.
        int index = mCallbackView.getCurrentPage();
        AbsNewsCardView curCard = CommonUtils.getListIndex(mCards, index);
        if (curCard != null) {
            return curCard.onBackPressed(isDoubleCheck);
        }
        return false;
    }

    //card.onDetachedFromWindow()
    public void onDetachedFromWindow() {
        // Releases every card but keeps the list, so the cards can still receive later calls.
        for (AbsNewsCardView view : mCards) {
            view.releaseCard();
        }
    }


    /**
     * @see #REFRESH_CHANNEL_FROM_CLICK
     * @see #REFRESH_CHANNEL_FROM_CREATE_VIEW
     * @see #REFRESH_CHANNEL_FROM_VER_CHANGE
     */
    public void onRequestRefreshChannel(final String fromWhere) {
        DebugLogUtil.d(TAG, "NewsCardPagerPresenter.onRequestRefreshChannel fromWhere: " + fromWhere);
        // The spinner is shown at once on the caller's thread; the fetch itself runs on the
        // worker.
        if (REFRESH_CHANNEL_FROM_CREATE_VIEW.equals(fromWhere) || REFRESH_CHANNEL_FROM_CLICK.equals(fromWhere)) {
            mCallbackView.showRefreshView();
        }

        if (mWorkerPool == null) {
            mWorkerPool = new WorkerPool(1);
        }
        mWorkerPool.execute(new Worker("REFRESH_CHANNELS") {
            @Override
            protected void runTask() {
                //判断是否有网
                if (InfoStreamManager.getInstance().getChannelResponse().getVer() == 0 && !NetWorkUtils.isNetworkAvailable(mContext)) {
                    mViewHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCallbackView.showNoNetView();
                        }
                    });
                    return;
                }

                // 处理infostream数据
                List<MultiChannel> allAvailMultiChannels = mInfoStreamPortContext.getChannel(mContext, mCallbackView.getPositionId());

                //预加载配置
                postPreloadKsEntry(allAvailMultiChannels);

                // 频道整合并根据sort字段排序
                final List<MultiChannel> finalAvailChannels = sortChannelBean(allAvailMultiChannels);

                DebugLogUtil.d(TAG, "show available channels " + finalAvailChannels);

                // 拿最新的频道数据和老的数据对比
                boolean needRefresh = isChannelsChanged(finalAvailChannels);

                //finalAvailChannels 不为空 且 需要刷新 ==》true
                if (!finalAvailChannels.isEmpty() && needRefresh) {
                    //保存到缓存里
                    mInfoStreamChannelCache.setCachedChannels(finalAvailChannels);
                } else if (finalAvailChannels.isEmpty()) {
                    //为空取缓存数据
                    finalAvailChannels.addAll(mInfoStreamChannelCache.getCachedChannels());
                    // The comparison is run again against the cached list; with an empty cache the
                    // list stays empty and the status view is chosen below.
                    needRefresh = isChannelsChanged(finalAvailChannels);

                    DebugLogUtil.d(TAG, "get no channel from remote ,try get it from cache " + finalAvailChannels);
                }

                // Effectively final copy for use in the posted runnable.
                final boolean finalIsNeedRefreshChannel = needRefresh;

                mViewHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!finalAvailChannels.isEmpty()) {
                            // Runs before the view gets the list: it may remove video channels
                            // from the list in place.
                            if (finalIsNeedRefreshChannel) {
                                handleBDVideo(finalAvailChannels);
                            }
                            //频道信息加载完成回调
                            mCallbackView.onChannelInfoLoadComplete(finalAvailChannels);

                            //若数据有更新，则刷新数据
                            if (finalIsNeedRefreshChannel) {
                                DebugLogUtil.d(TAG, "update pager!");
                                // The old cards are kept aside so they can be destroyed only after
                                // the new set is installed and created, and the pager never shows
                                // a destroyed card.
                                List<AbsNewsCardView> oldCards = mCards;
                                List<AbsNewsCardView> newCards = new ArrayList<>();
                                //处理多个频道展示内容
                                newCards = handleAllChannelData(finalAvailChannels, oldCards, newCards);
                                // The channels are already sorted by the same key and cards are
                                // created in channel order, so this keeps that order; it only
                                // matters if creation changed it.
                                newCards = sortCards(newCards);

                                mCards = newCards;
                                mCallbackView.setCardViews(newCards);//卡片重设为新的卡片组

                                // Calls onCardCreateNoLoad on the new cards, shows the current one
                                // and then notifies the view.
                                refreshChannelPager();

                                for (AbsNewsCardView view : oldCards) {
                                    //销毁旧卡片
                                    view.destroy();
                                }
                            }
                        } else {
                            //本地不存在任何卡：有网络显示暂无内容，否则显示无网络界面
                            if (NetWorkUtils.isNetworkAvailable(mContext)) {
                                mCallbackView.showEmptyView();
                            } else {
                                mCallbackView.showNoNetView();
                            }
                        }
                    }
                });
            }
        });
    }

    //排序 数字小得优先
    private List<MultiChannel> sortChannelBean(List<MultiChannel> list) {
        // Lists of size 0 or 1 are returned untouched. The sort is stable and ascending: sort
        // values 3, 1, 3 give 1, 3, 3, and the two 3s keep their fetch order.
        if (CommonUtils.getListSize(list) > 1) {
            Collections.sort(list, new Comparator<MultiChannel>() {
                @Override
                public int compare(MultiChannel o1, MultiChannel o2) {
                    return o1.getSort() - o2.getSort();
                }
            });
        }
        return list;
    }

    //排序
    private List<AbsNewsCardView> sortCards(List<AbsNewsCardView> list) {
        if (CommonUtils.getListSize(list) > 1) {
            Collections.sort(list, new Comparator<AbsNewsCardView>() {
                @Override
                public int compare(AbsNewsCardView o1, AbsNewsCardView o2) {
                    // Cards are ordered by their channel's sort value, ascending, in the same way
                    // as the channels.
                    return o1.getMultiChannel().getSort() - o2.getMultiChannel().getSort();
                }
            });
        }
        return list;
    }

    //pager刷新
    private void refreshChannelPager() {
        callAllCardsCreate();
        callCurrentCardVisible(mIsResumed);
        mCallbackView.onChannelPagerRefreshed();
    }

    /**
     * 销毁全部卡片
     */
    private void callAllCardsDestroy() {
        for (AbsNewsCardView view : mCards) {
            view.destroy();
        }
    }

    /**
     * 判断频道数据的改变
     */
    private boolean isChannelsChanged(List<MultiChannel> finalAvailChannels) {
        //老的数据是否和最新的数据一致
        int channelsSize = finalAvailChannels.size();
        // A size difference alone counts as a change, so adding or removing any channel forces a
        // rebuild.
        int cardsSize = mCards.size();
        if (channelsSize != cardsSize) {
            return true;
        }

        // Order is ignored: the same channels in a new order count as unchanged. With 3 cards and
        // 3 channels of which two match, count ends at 2, which is not 3, so the result is true.
        int count = 0;
        for (AbsNewsCardView view : mCards) {
            MultiChannel oldChannel = view.getMultiChannel();
            // A card without a channel always counts as a change.
            if (oldChannel == null) {
                return true;
            }

            for (MultiChannel newChannel : finalAvailChannels) {
                if (oldChannel.isSameChannel(newChannel)) {
                    count++;
                    // Stops at the first match, so each card adds at most one to count.
                    break;
                }
            }
        }

        return count != finalAvailChannels.size();
    }

    private List<AbsNewsCardView> handleAllChannelData(List<MultiChannel> allAvailMultiChannels, List<AbsNewsCardView> oldCards, List<AbsNewsCardView> newCards) {
        // The loader is created before the cards so that new hot-word, local and news cards get
        // the current one.
        String appSid = CpuManager.getInstance().getBdCpuAppSid();

        //有appSid且支持CPU SDK时创建数据加载器
        if (!TextUtils.isEmpty(appSid) && CpuManager.getInstance().isSupportCpuSdk()) {
            mCpuNativeDataLoader = new CpuNativeDataLoader(mContext, mCallbackView.getPositionId(), appSid);
        }

        //根据allAvailMultiChannels集合创建卡片
        for (MultiChannel multiChannel : allAvailMultiChannels) {
            // Cards are appended in channel order; a channel matching none of the types gets no
            // card, so the card list can be shorter than the channel list.
            createNewsCardView(newCards, multiChannel);
        }

        return newCards;
    }

    /**
     * 初始化百度视频SDK，失败或非activity上下文时删除百度视频频道
     */
    private void handleBDVideo(List<MultiChannel> allAvailMultiChannels) {
        //判断是否包含百度视频
        for (int i = 0, size = allAvailMultiChannels.size(); i < size; i++) {
            MultiChannel multiChannel = allAvailMultiChannels.get(i);
            if (multiChannel == null) {
                continue;
            }

            if (multiChannel.isBDChannel()) {
                if (mContext instanceof Activity) {
                    //SDK参数取自第一个频道的SDKBean
                    mIsBDSDKInit = initBDSdk(((Activity) mContext).getApplication(), multiChannel.getFirstChannel().getSDKBean());
                    DebugLogUtil.d(TAG, "hasBDChannel: mIsBDSDKInit = ? " + mIsBDSDKInit);
                }
                break;
            }
        }

        // With an Activity context, the matching channels are removed if either the stored flag or
        // the SDK's own state says init failed; any other context always removes them. The list is
        // changed in place.
        if (mContext instanceof Activity) {
            //百度SDK初始化失败
            if (!mIsBDSDKInit || !BDVSDK.isSDKInited()) {
                DebugLogUtil.d(TAG, "init bdv state fail.");
                removeBDChannelData(allAvailMultiChannels);
            }
        } else {
            //目前展示百度视频的一定要是 activity 上下文
            DebugLogUtil.d(TAG, "can't support bd sdk.");
            removeBDChannelData(allAvailMultiChannels);
        }
    }

    /**
     * 对应channel创建不同的卡片
     */
    private void createNewsCardView(List<AbsNewsCardView> newCards, MultiChannel multiChannel) {
        // The first matching predicate in this order decides the card type; each created card
        // blocks focus from its descendants.
        if (multiChannel.isTTNewsContentChannel() || multiChannel.isTTSmallVideoChannel() || multiChannel.isTTDramaChannel()) {
            TTNewsCardView newCard = new TTNewsCardView(mContext, multiChannel, mPrireRaPage);
            newCard.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            newCards.add(newCard);//新卡片组
        }
        // 百度视频
        else if (multiChannel.isBDChannel()) {
            DebugLogUtil.d(TAG, "create BDCardView --> ");

            BDNewsCardView newCard = new BDNewsCardView(mContext, multiChannel, mPrireRaPage);
            newCard.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            newCards.add(newCard);//新卡片组
        }
        // 热词
        else if (multiChannel.isHotWordChannel()) {
            DebugLogUtil.d(TAG, "create NewsCardView -->");

            HotNewsCardView newCard = new HotNewsCardView(mContext, multiChannel, mPrireRaPage, R.layout.smart_info_news_card_hot_word_merge);
            // The hot-word card has caching turned off and does not clear its data on refresh,
            // unlike the other news cards.
            newCard.setSupportCache(false);
            newCard.setHotWordCardView(true);
            newCard.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            newCard.setDarkMode(darkMode);
            newCard.setSideMargin(0);
            newCard.setNoTitle(true);
            newCard.setContainerType(2);
            newCards.add(newCard);//新卡片组

            newCard.setAllowClearDataWhenRefresh(false);
            newCard.setCpuNativeDataLoader(mCpuNativeDataLoader);
        }
        //本地
        else if (multiChannel.isLocalChannel()) {
            DebugLogUtil.d(TAG, "create NewsCardView -->");

            LocalNewsCardView newCard = new LocalNewsCardView(mContext, multiChannel, mPrireRaPage, R.layout.smart_info_news_card_view_layout_merge);
            newCard.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            newCard.setDarkMode(darkMode);
            newCard.setSideMargin(0);
            newCard.setNoTitle(true);
            newCard.setContainerType(2);
            newCards.add(newCard);//新卡片组

            newCard.setCpuNativeDataLoader(mCpuNativeDataLoader);
        }
        //新闻资讯
        else if (multiChannel.isNativeContent()) {
            DebugLogUtil.d(TAG, "create NewsCardView -->");

            NewsCardView newCard = new NewsCardView(mContext, multiChannel, mPrireRaPage, R.layout.smart_info_news_card_view_layout_merge);
            newCard.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            newCard.setDarkMode(darkMode);
            newCard.setSideMargin(0);
            newCard.setNoTitle(true);
            newCard.setContainerType(2);
            newCards.add(newCard);//新卡片组

            newCard.setCpuNativeDataLoader(mCpuNativeDataLoader);
        }
        // BD视频item
        else if (multiChannel.isBdCpuVideoChannel()) {
            DebugLogUtil.d(TAG, "create BDCardView --> ");

            CpuCardViewVideo newCard = new CpuCardViewVideo(mContext, multiChannel, mPrireRaPage);
            newCard.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            newCards.add(newCard);
        }
        //BD h5
        else if (multiChannel.isBdCpuH5Channel()){
            DebugLogUtil.d(TAG, "create isBdCpuH5Channel --> ");

            BaiduH5CardView newCard = new BaiduH5CardView(mContext, multiChannel,mPrireRaPage);
            newCard.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            newCards.add(newCard);//新卡片组
        }
        //BD小说
        else if (multiChannel.isBdCpuNovelChannel()) {
            CpuNovelCardView newCard = new CpuNovelCardView(mContext, multiChannel, mPrireRaPage);
            newCard.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            newCards.add(newCard);
        }
        // TT小说
        else if (multiChannel.isTTNovelChannel()) {
            TTNovelCardView newCard = new TTNovelCardView(mContext, multiChannel, mPrireRaPage);
            newCard.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            newCards.add(newCard);
        }


    }

    /**
     * 在给定的卡片列表里，找到与channel相同的news卡片视图
     */
    private NewsCardView findCardByChannel(List<NewsCardView> oldCards, MultiChannel multiChannel) {
        for (NewsCardView view : oldCards) {
            MultiChannel oldMultiChannel = view.getChannel();
            if (oldMultiChannel == null) {
                return null;
            }

            if (oldMultiChannel.isSameChannel(multiChannel)) {
                return view;
            }
        }
        return null;
    }

    /**
     * 删除百度视频类型channel
     */
    private void removeBDChannelData(List<MultiChannel> allAvailMultiChannels) {
        // Removes through the iterator so that deleting while traversing avoids
        // ConcurrentModificationException; the caller's list shrinks in place.
        Iterator<MultiChannel> iterator = allAvailMultiChannels.iterator();
        while (iterator.hasNext()) {
            MultiChannel multiChannel = iterator.next();
            if (multiChannel.isBDChannel()) {
                iterator.remove();
                DebugLogUtil.d(TAG, "removeChannelData channel = " + multiChannel.getName());
            }
        }
    }

    private void callAllCardsResume() {
        for (AbsNewsCardView view : mCards) {
            view.resume();
        }
    }

    private void callCurrentCardInvisible() {
        if (mCallbackView == null) {
            return;
        }
        // Does nothing when there are no cards or the current page is negative.
        if (!mCards.isEmpty() && mCallbackView.getCurrentPage() >= 0) {
            mCards.get(mCallbackView.getCurrentPage()).hide();
        }
    }

    private void callCurrentCardStop() {
        if (mCallbackView == null) {
            return;
        }
        // Only the current card is stopped; other cards get nothing.
        if (!mCards.isEmpty() && mCallbackView.getCurrentPage() >= 0) {
            mCards.get(mCallbackView.getCurrentPage()).stop();
        }
    }

    private void callCurrentCardVisible(boolean isResume) {
        if (mCards.isEmpty()) {
            return;
        }
        // The page index is looked up through getListIndex and the result is null-checked, so with
        // no matching card nothing is shown.
        int index = mCallbackView.getCurrentPage();
        AbsNewsCardView curCard = CommonUtils.getListIndex(mCards, index);
        DebugLogUtil.d(TAG, "callCurrentCardVisible curCard:" + curCard);
        if (curCard != null) {
            curCard.show(isResume);
        }
    }

    private void callAllCardsPause() {
        for (AbsNewsCardView view : mCards) {
            view.pause();
        }
    }

    private void callAllCardsCreate() {
        for (AbsNewsCardView view : mCards) {
            view.onCardCreateNoLoad();
        }
    }

    public static boolean initBDSdk(Application context, ChannelBean.SDKBean sdkBean) {
        // A disabled-SDK entry stops the attempt before any reflection, and false is returned.
        if (PrireRaStream.getInstance().getDisableSdkList().contains("com.xiaodutv.libbdvsdk")) {
            DebugLogUtil.d(TAG, "BDSdk已禁用");
            return false;
        }

        boolean isInited = false;
        try {
            // Looks up a public onCreate(Application, String, String, String) on the runtime class
            // of the application passed in.
            Method method = context.getClass().getMethod("onCreate", Application.class, String.class, String.class, String.class);
            DebugLogUtil.d(TAG, String.format("bd init -> appid= %s", sdkBean.getAppid()));
            // Called with a null target, which reflection accepts only for a static method; any
            // exception, including a missing method, is logged and leads to false.
            method.invoke(null, context, sdkBean.getAppid(), sdkBean.getAk(), sdkBean.getSk());
            isInited = true;
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "error:" + e.getMessage());
        }
        return isInited;
    }

    public void setDarkMode(boolean darkMode) {
        // The value is stored for cards created later and also pushed to every existing card.
        this.darkMode = darkMode;
        for (int i = 0; i < mCards.size(); i++) {
            AbsNewsCardView absNewsCardView = mCards.get(i);
            absNewsCardView.setDarkMode(darkMode);
        }
    }

    /**
     * 当前card选中时 展示广告
     *
     * @param position
     */
    public void onSelectedPageChanged(int position) {
        // The card at the callback's current page is shown first, then the card at the given
        // position is hidden, and finally all playing videos are released.
        callCurrentCardVisible(mIsResumed);
        pageHide(position);
        //清除全部正在播放的视频
        SmartAbsVideoView.releaseAllVideos();
    }

    /**
     * 用于停止切换后可视卡片上广告的展示
     */
    private void pageHide(int position) {
        // A position that finds no card is skipped.
        AbsNewsCardView absNewsCardView = CommonUtils.getListIndex(mCards, position);
        if (absNewsCardView != null) {
            absNewsCardView.hide();
        }
    }


    public void onUserDefaultEnterStatistics(int position) {
        AbsNewsCardView card = CommonUtils.getListIndex(mCards, position);
        if (card != null) {
            // Sends only the switch event with type 3, with no refresh event, unlike the drag and
            // click handlers.
            PrireRaStatsUtils.smart_info_switch(card.getMultiChannel(), 3);
        }
    }

    /**
     * 拖动频道，系统默认频道有变化
     *
     * @param time
     * @param fromPosition
     * @param toPosition
     */
    public void onUserDragStatistics(long time, int fromPosition, int toPosition) {
        // Only the destination card is reported; the time and source position are not sent.
        AbsNewsCardView toCard = CommonUtils.getListIndex(mCards, toPosition);
        if (toCard != null) {
            channelSwitchStatistics(toCard.getMultiChannel(), 1);
        }
    }

    /**
     * 点击item频道，系统默认频道有变化
     *
     * @param position
     */
    public void onTabClickStatistics(int position) {
        // Reported as type 2; drag uses type 1 and both add a refresh event.
        AbsNewsCardView card = CommonUtils.getListIndex(mCards, position);
        if (card != null) {
            channelSwitchStatistics(card.getMultiChannel(), 2);
        }
    }

    /**
     * 系统默认频道切换
     *
     * @param channel
     * @param type
     */
    private void channelSwitchStatistics(MultiChannel channel, int type) {
        //系统默认
        PrireRaStatsUtils.smart_info_switch(channel, type);
        //刷新数据
        PrireRaStatsUtils.smart_info_refresh(channel, 6);
    }

    private void postPreloadKsEntry(List<MultiChannel> allAvailMultiChannels) {
        // Runs on the worker thread and collects distinct content ids from channels whose position
        // id is non-null and equal to the view's. For example, ids [5, 7] and [7, 9] give 5, 7, 9.
        if (!CommonUtils.isEmpty(allAvailMultiChannels)) {
            final List<Long> csjContentPosIds = new ArrayList<>();
            for (int i = 0; i < allAvailMultiChannels.size(); i++) {
                MultiChannel multiChannel = allAvailMultiChannels.get(i);
                if (multiChannel.getPositionId() != null && (multiChannel.getPositionId() == null ||
                        multiChannel.getPositionId().equals(mCallbackView.getPositionId()))) {
                    List<Long> csjContentPosId = multiChannel.getTTContentIds();
                    if (!CommonUtils.isEmpty(csjContentPosId)) {
                        for (int k = 0; k < csjContentPosId.size(); k++) {
                            long tempCsjContentPosId = csjContentPosId.get(k);
                            // List.contains keeps each id once, while first-seen order is
                            // preserved.
                            if (!csjContentPosIds.contains(tempCsjContentPosId)) {
                                csjContentPosIds.add(tempCsjContentPosId);
                            }
                        }
                    }
                }
            }
            if (csjContentPosIds.size() > 0) {
                // The preload calls themselves are posted to the main thread, one per id, and are
                // skipped entirely when no ids were found.
                mViewHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < csjContentPosIds.size(); i++) {
                            mPrireRaPage.getEntryElementCache().preload(mContext, mCallbackView.getPositionId(), csjContentPosIds.get(i));
                        }
                    }
                });
            }
        }
    }

}

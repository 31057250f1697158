/*
 * Card that lists hot words fetched from BdHotWordManager in a rounded recycler view, with an
 * error view that covers loading and failure. show fetches the first batch when a refresh is
 * forced and no words are held; later batches come through the endless-scroll hook. Both paths map
 * each word to a CpuNativeCardItem of view type 10. Tapping such an item opens
 * PrireRaCpuRecChannelActivity for that word and reports a click, and exposures are reported too.
 */
package ticl.h.h.h.h.a.infostream.newscard.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.smart.system.commonlib.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import ticl.h.h.h.h.a.infostream.PrireRaPage;
import ticl.h.h.h.h.a.infostream.PrireRaWidgetParams;
import ticl.h.h.h.h.a.infostream.activity.PrireRaCpuRecChannelActivity;
import ticl.feed.sdk.core.ui.impl.infostream.baiducpu.BdHotWord;
import ticl.feed.sdk.core.ui.impl.infostream.baiducpu.BdHotWordManager;
import ticl.feed.sdk.core.ui.impl.infostream.baiducpu.CpuNativeCardItem;
import ticl.h.h.h.h.a.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.a.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItem;
import ticl.sdk.core.lib.base.app.infostream.newscard.FnRunnable;
import ticl.h.h.h.h.a.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.h.h.h.h.a.infostream.widget.NewsCardPagerErrorView;
import ticl.h.h.h.h.infostream.R$id;
import ticl.h.h.h.h.infostream.R$layout;

public class HotWordsCardView extends AbsNewsCardView implements BaseMultiItemAdapter.OnRvItemEventListener, View.OnClickListener {
    static final String TAG = "HotWordsCardView";
    private NewsCardPagerErrorView mErrorView;
    private PrireRaRecyclerView mRecyclerView;
    private MultiItemAdapter mMultiItemAdapter;
    /**
     * Filled only by a successful first load; show reads it to decide whether a first load is
     * still needed.
     */
    private List<BdHotWord> mHotWords = new ArrayList<>();

    public HotWordsCardView(Context context, @NonNull MultiChannel multiChannel, @NonNull PrireRaPage prireRaPage) {
        super(context, multiChannel, prireRaPage);

        setBackgroundColor(Color.WHITE);

        RelativeLayout.inflate(context, R$layout.smart_info_card_hot_words, this);
        mErrorView = (NewsCardPagerErrorView) findViewById(R$id.errorPage);
        mRecyclerView = (PrireRaRecyclerView) findViewById(R$id.recyclerView);
        CommonUtils.setClipViewCornerRadius(mErrorView, 30);
        CommonUtils.setClipViewCornerRadius(mRecyclerView, 30);

        initRecyclerView(context);
    }

    /**
     * Shows the footer loading state, then on callback hands the new batch to the adapter if it is
     * non-empty. The footer is ended with a completion message in both cases, so an empty batch
     * does not leave it in the loading state.
     */
    private void handleLoadMore() {
        mMultiItemAdapter.getFooterUIHandler().loadingMoreStart();
        BdHotWordManager.getInstance().lodeMore(10, new FnRunnable<List<BdHotWord>>() {
            @Override
            protected void call(@NonNull List<BdHotWord> hotWords) {
                if (!CommonUtils2.isEmptyList(hotWords)) {
                    mMultiItemAdapter.setData(toCpuNativeCardItem(hotWords));
                }
                mMultiItemAdapter.getFooterUIHandler().loadingMoreEnd("加载完成");
            }
        });
    }

    private void initRecyclerView(Context context) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new RecyclerViewDecoration(context));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // No wrapped listener is passed; the overridden hook routes end-of-list events to
        // handleLoadMore.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mRecyclerView, null) {
            @Override
            protected void onLoadMore() {
                DebugLogUtil.d(TAG, "onLoadMore");
                handleLoadMore();
            }
        });

        // A separate page object gives list images a corner radius of 4, independent of the card's
        // own mPrireRaPage.
        PrireRaPage fnPage = new PrireRaPage();
        fnPage.setPrireRaWidgetParams(PrireRaWidgetParams.obtain().setImageCornerRadius(4));
        mMultiItemAdapter = new MultiItemAdapter(context, mRecyclerView, fnPage, null);
        mMultiItemAdapter.setSupportLoadMore(true);
        // The adapter reports item clicks, exposures and other item events back to this card.
        mMultiItemAdapter.setOnRvItemEventListener(this);
        mRecyclerView.setAdapter(mMultiItemAdapter);
    }

    /**
     * First load: shows the loading page, then shows the error page on an empty result, or else
     * hides the error view, records the words and fills the adapter. The error page receives this
     * card, whose onClick calls loadMoreFirst again when the clicked view is mErrorView.
     */
    private void loadMoreFirst() {
        mErrorView.showLoadingPage();
        BdHotWordManager.getInstance().lodeMore(10, new FnRunnable<List<BdHotWord>>() {
            @Override
            protected void call(@NonNull List<BdHotWord> hotWords) {
                if (CommonUtils2.isEmptyList(hotWords)) {
                    mErrorView.showLoadErrorPage(HotWordsCardView.this);
                } else {
                    mErrorView.setGone();
                    // Cleared before adding, so a retried first load replaces the held words
                    // rather than appending to them.
                    mHotWords.clear();
                    mHotWords.addAll(hotWords);
                    mMultiItemAdapter.setData(toCpuNativeCardItem(hotWords));
                }
            }
        });
    }

    private void startHotWordRecommendActivity(Context context, String hotWord) {
        DebugLogUtil.d(TAG, "startHotWordRecommendActivity " + hotWord);
        List<Integer> listADPositionIds = mMultiChannel.getListADPositionIds();
        PrireRaWidgetParams prireRaWidgetParams = mPrireRaPage.getPrireRaWidgetParams();
        // Channel id and name get a _recommend suffix, so id 7 is sent as 7_recommend. Image
        // corner radius and ad padding come from this card's own page params, not from the list's
        // radius-4 page.
        Intent intent = new Intent(context, PrireRaCpuRecChannelActivity.class)
                .putExtra("posId", mMultiChannel.getPositionId())
                .putExtra("channelId", mMultiChannel.getId() + "_recommend")
                .putExtra("channelName", mMultiChannel.getName() + "_recommend")
                .putExtra("hotWord", hotWord)
                .putExtra("supportAdPadding", prireRaWidgetParams.supportAdPadding())
                .putExtra("imageCornerRadius", prireRaWidgetParams.getImageCornerRadius());

        // Ad extras are added only when the channel has list ad positions; the list is copied into
        // an ArrayList because the Intent extra requires that type.
        if (listADPositionIds != null) {
            intent.putIntegerArrayListExtra("listAdPos", new ArrayList<>(listADPositionIds))
                    .putExtra("listAdId", mMultiChannel.getListADPlaceId());
        }

        context.startActivity(intent);
    }

    /**
     * Sets display and view type on the item that each word's getData returns, keeping the words'
     * order.
     */
    private List<CpuNativeCardItem> toCpuNativeCardItem(List<BdHotWord> hotWords) {
        List<CpuNativeCardItem> list = new ArrayList<>();
        for (int i = 0; i < hotWords.size(); i++) {
            CpuNativeCardItem cardItem = hotWords.get(i).getData();
            cardItem.setDisplay(1004);
            cardItem.setItemViewType(10);
            list.add(cardItem);
        }
        return list;
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public void onClick(View v) {
        if (v == mErrorView) {
            loadMoreFirst();
        }
    }

    @Override
    public void onClickFavorite(View view, NewsCardItem newsCardItem, boolean checked, Runnable callback) {

    }

    @Override
    public void onItemClick(boolean clickOk, View v, NewsCardItem newsCardItem, int position, int viewType) {
        // Only view type 10, the type every item here gets in toCpuNativeCardItem, opens the
        // recommend page; the click report sends the item's display value as a string.
        if (viewType == 10 && newsCardItem instanceof CpuNativeCardItem) {
            CpuNativeCardItem item = (CpuNativeCardItem) newsCardItem;
            // 跳转到热词频道推荐页面
            startHotWordRecommendActivity(getContext(), item.getHotWord());
            // 上报
            InfoStreamStatisticsPolicy.infosCardItemClickStatistics(getContext(), mMultiChannel, "1.34.18", mMultiChannel.getPositionId(), mMultiChannel.getId(), null,
                    "baidu-yuansheng", "baidu-yuansheng",
                    2, String.valueOf(item.getDisplay()), item.getUseScene());
        }
    }

    @Override
    public void onItemExposure(View itemView, NewsCardItem newsCardItem, int position, int itemViewType) {
        // The cast expects every exposed item to be an InfoStreamNewsBean; its display value and
        // use scene go into the exposure report.
        InfoStreamNewsBean news = (InfoStreamNewsBean) newsCardItem;
        InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(
                getContext(), mMultiChannel, "1.34.18",
                mMultiChannel.getPositionId(), mMultiChannel.getId(), null,
                "baidu-yuansheng", "baidu-yuansheng",
                2, "", String.valueOf(news.getDisplay()), true,
                news.getUseScene());
    }

    @Override
    public void onItemMisLike(View itemView, NewsCardItem newsCardItem, int position, int itemViewType) {

    }

    @Override
    public void show(boolean focusRefresh) {
        super.show(focusRefresh);
        // Loads only on a forced refresh while no words are held. After a successful first load,
        // later refreshes do nothing here; a failed one leaves the list empty, so the next forced
        // refresh retries.
        if (focusRefresh && CommonUtils2.isEmptyList(mHotWords)) {
            loadMoreFirst();
        }
    }
}

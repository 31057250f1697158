/*
 * Shows a card listing hot words in a RecyclerView, with an error view covering the first load.
 * The first batch is fetched by loadMoreFirst when the card is shown detached with no stored
 * words, or when the error view is tapped; later batches come from the endless scroll listener
 * through handleLoadMore, which drives the adapter's footer. Each batch is turned into card items
 * by toCpuNativeCardItem. Tapping an item opens a recommendation activity for its word and sends
 * click statistics, and each exposed item sends exposure statistics.
 */
package tibl.ext.lib.sdk.core.app.infostream.newscard.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import tibl.app.sdk.news.feed.core.infostream.PrireRaPage;
import tibl.app.sdk.news.feed.core.infostream.PrireRaWidgetParams;
import tibl.e.e.e.e.a.infostream.activity.PrireRaCpuRecChannelActivity;
import tibl.e.e.e.e.a.infostream.baiducpu.BdHotWord;
import tibl.e.e.e.e.a.infostream.baiducpu.BdHotWordManager;
import tibl.e.e.e.e.a.infostream.baiducpu.CpuNativeCardItem;
import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.MultiChannel;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsCardItem;
import app.news.feed.sdk.lib.core.infostream.newscard.FnRunnable;
import sdk.base.core.lib.module.app.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.e.e.e.e.a.infostream.widget.NewsCardPagerErrorView;
import tibl.e.e.e.e.infostream.R;

public class HotWordsCardView extends AbsNewsCardView implements BaseMultiItemAdapter.OnRvItemEventListener, View.OnClickListener {
    static final String TAG = "HotWordsCardView";

    private PrireRaRecyclerView mRecyclerView;
    private MultiItemAdapter mMultiItemAdapter;
    private NewsCardPagerErrorView mErrorView;
    /**
     * Filled only by a successful first load; show checks whether it is empty to decide if the
     * first load still has to run.
     */
    private List<BdHotWord> mHotWords = new ArrayList<>();

    public HotWordsCardView(Context context, @NonNull MultiChannel channel, @NonNull PrireRaPage page) {
        super(context, channel, page);
        setBackgroundColor(Color.WHITE);
        // Inflates the layout with this view as parent, so errorPage and recyclerView can be found
        // on the next lines; both views are then clipped with a corner radius of 30.
        RelativeLayout.inflate(context, R.layout.smart_info_card_hot_words, this);
        mErrorView = findViewById(R.id.errorPage);
        mRecyclerView = findViewById(R.id.recyclerView);
        CommonUtils.setClipViewCornerRadius(mErrorView, 30);
        CommonUtils.setClipViewCornerRadius(mRecyclerView, 30);

        initRecyclerView(context);
    }

    private void initRecyclerView(Context context) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new RecyclerViewDecoration(context));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // Scrolling near the end of the list triggers onLoadMore, which runs handleLoadMore.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mRecyclerView, null) {
            @Override
            protected void onLoadMore() {
                DebugLogUtil.d(TAG, "onLoadMore");
                handleLoadMore();
            }
        });

        // A separate page object, not the card's own mPrireRaPage, so the list gets its own
        // widget params with a 4 image corner radius.
        PrireRaPage prireRaPage = new PrireRaPage();
        prireRaPage.setPrireRaWidgetParams(PrireRaWidgetParams
                .obtain().setImageCornerRadius(4)
        );
        mMultiItemAdapter = new MultiItemAdapter(context, mRecyclerView, prireRaPage, null);
        // Load-more is enabled on the adapter, and handleLoadMore later updates its footer
        // handler.
        mMultiItemAdapter.setSupportLoadMore(true);
        mMultiItemAdapter.setOnRvItemEventListener(this);
        mRecyclerView.setAdapter(mMultiItemAdapter);
    }

    @Override
    public void show(boolean detach) {
        super.show(detach);
        // Only a detached show with no stored words starts the first load, so showing a card again
        // after it has loaded does not fetch again; a show that is not detached never fetches
        // here.
        if (detach && com.smart.system.commonlib.CommonUtils.isListEmpty(mHotWords)) {
            loadMoreFirst();
        }
    }

    @Override
    public void hide() {
        super.hide();
    }

    /**
     * Puts the footer into its loading state and fetches a batch; the callback hands only
     * non-empty results to the adapter. The footer is ended with the completion text even when
     * nothing arrived, so the spinner does not stay visible. These results are not added to
     * mHotWords.
     */
    private void handleLoadMore() {
        MultiItemAdapter.FooterUIHandler footerUIHandler = mMultiItemAdapter.getFooterUIHandler();
        footerUIHandler.loadingMoreStart();
        BdHotWordManager.getInstance().lodeMore(10, new FnRunnable<List<BdHotWord>>() {
            @Override
            protected void call(@NonNull List<BdHotWord> hotWords) {
                if (!com.smart.system.commonlib.CommonUtils.isListEmpty(hotWords)) {
                    mMultiItemAdapter.setData(toCpuNativeCardItem(hotWords));
                }
                mMultiItemAdapter.getFooterUIHandler().loadingMoreEnd("加载完成");
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == mErrorView) {
            loadMoreFirst();
        }
    }

    /**
     * Fetches the first batch behind the error view's loading page. An empty result switches to
     * the error page and passes this card to it, and onClick retries when the clicked view is
     * mErrorView. Otherwise the error view is hidden, mHotWords is replaced with the batch and the
     * adapter gets the converted items.
     */
    private void loadMoreFirst() {
        mErrorView.showLoadingPage();
        BdHotWordManager.getInstance().lodeMore(10, new FnRunnable<List<BdHotWord>>() {
            @Override
            protected void call(@NonNull List<BdHotWord> hotWords) {
                if (com.smart.system.commonlib.CommonUtils.isListEmpty(hotWords)) {
                    mErrorView.showLoadErrorPage(HotWordsCardView.this);
                } else {
                    mErrorView.setGone();
                    mHotWords.clear();
                    mHotWords.addAll(hotWords);
                    mMultiItemAdapter.setData(toCpuNativeCardItem(hotWords));
                }
            }
        });
    }


    @Override
    public void onItemClick(boolean isContentView, View view, NewsCardItem item, int position, int itemViewType) {
        // Only items stamped with view type 10 by toCpuNativeCardItem, and only when they are
        // CpuNativeCardItem instances, open the recommendation page and are counted.
        if (itemViewType == 10) {
            if (item instanceof CpuNativeCardItem) {
                CpuNativeCardItem nativeCardItem = (CpuNativeCardItem) item;
                startHotWordRecommendActivity(getContext(), nativeCardItem.getHotWord());
                // item点击统计
                InfoStreamStatisticsPolicy.infosCardItemClickStatistics(getContext()
                        , mMultiChannel
                        , "1.34.18"
                        , mMultiChannel.getPositionId()
                        , mMultiChannel.getId()
                        , null
                        , "baidu-yuansheng"
                        , "baidu-yuansheng"
                        , 2
                        , String.valueOf(nativeCardItem.getDisplay())
                        , nativeCardItem.getUseScene());
            }
        }
    }

    @Override
    public void onItemMisLike(View view, NewsCardItem item, int position, int itemViewType) {

    }

    @Override
    public void onClickFavorite(View view, NewsCardItem item, boolean isChecked, Runnable action) {

    }

    @Override
    public void onItemExposure(View view, NewsCardItem item, int position, int itemViewType) {
        // The cast requires every exposed item to be an InfoStreamNewsBean. The call sends the
        // same fixed fields as the click statistics, plus the item's display value and use scene.
        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) item;
        InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(getContext()
                , mMultiChannel
                , "1.34.18"
                , mMultiChannel.getPositionId()
                , mMultiChannel.getId()
                , null
                , "baidu-yuansheng"
                , "baidu-yuansheng"
                , 2, ""
                , String.valueOf(newsBean.getDisplay())
                , true
                , newsBean.getUseScene());
    }

    /**
     * Builds the intent from the card's own mPrireRaPage widget params, not from the list's
     * separate page with radius 4. Channel id and name get a _recommend suffix, so a channel id of
     * 7 becomes "7_recommend".
     */
    private void startHotWordRecommendActivity(Context context, String hotWord) {
        DebugLogUtil.d(TAG, "startHotWordRecommendActivity " + hotWord);
        List<Integer> listAdPos = mMultiChannel.getListADPositionIds();
        PrireRaWidgetParams prireRaWidgetParams = mPrireRaPage.getPrireRaWidgetParams();
        Intent intent = new Intent(context, PrireRaCpuRecChannelActivity.class)
                .putExtra("posId", mMultiChannel.getPositionId())
                .putExtra("channelId", mMultiChannel.getId() + "_recommend")
                .putExtra("channelName", mMultiChannel.getName() + "_recommend")
                .putExtra("hotWord", hotWord)
                .putExtra("supportAdPadding", prireRaWidgetParams.supportAdPadding())
                .putExtra("imageCornerRadius", prireRaWidgetParams.getImageCornerRadius());
        if (listAdPos != null) {
            // The ad position list is copied into a new ArrayList because putIntegerArrayListExtra
            // takes an ArrayList<Integer>. Both ad extras are added only when the channel has a
            // position list.
            intent.putIntegerArrayListExtra("listAdPos", new ArrayList<>(listAdPos))
                    .putExtra("listAdId", mMultiChannel.getListADPlaceId());
        }
        context.startActivity(intent);
    }

    /**
     * Takes each hot word's own CpuNativeCardItem and stamps display 1004 and view type 10 on it
     * in place, so the returned list holds those same objects. An empty input gives an empty list.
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

}

/*
 * Card that lists hot words in a rounded recycler, fetched from BdHotWordManager in batches of 10.
 * The first foreground show with no stored words runs loadMoreFirst(), which shows the loading
 * page, then either the error page, whose tap retries, or hides it and fills mHotWords and the
 * adapter. Scrolling to the end calls handleLoadMore() through EndlessRecyclerOnScrollListener.
 * Each word becomes a CpuNativeCardItem of view type 10; clicking one opens the recommend channel
 * activity for that word, and both clicks and exposures are recorded as statistics.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.newscard.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;

import com.smart.system.infostream2.PrireRaPage;
import com.smart.system.infostream2.PrireRaWidgetParams;
import gg.gg.gg.lflw.gg.a.infostream.activity.PrireRaCpuRecChannelActivity;
import gg.gg.gg.lflw.gg.a.infostream.baiducpu.BdHotWord;
import gg.gg.gg.lflw.gg.a.infostream.baiducpu.BdHotWordManager;
import gg.gg.gg.lflw.gg.a.infostream.baiducpu.CpuNativeCardItem;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamNewsBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.MultiChannel;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.a.infostream.newscard.FnRunnable;
import gg.gg.gg.lflw.gg.a.infostream.stats.InfoStreamStatisticsPolicy;
import gg.gg.gg.lflw.gg.a.infostream.widget.NewsCardPagerErrorView;
import gg.gg.gg.lflw.gg.infostream.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 热点词
 */

public class HotWordsCardView extends AbsNewsCardView implements BaseMultiItemAdapter.OnRvItemEventListener, View.OnClickListener {
    static final String TAG = "HotWordsCardView";
    private NewsCardPagerErrorView mErrorView;
    private PrireRaRecyclerView mRecyclerView;
    private MultiItemAdapter mMultiItemAdapter;
    /**
     * Words from the last successful first load; while it is empty, a foreground show loads again.
     * handleLoadMore() does not add to it.
     */
    private List<BdHotWord> mHotWords = new ArrayList<>();

    public HotWordsCardView(Context context, @NonNull MultiChannel multiChannel, @NonNull PrireRaPage prireRaPage) {
        super(context, multiChannel, prireRaPage);
        setBackgroundColor(Color.WHITE);
        inflate(context, R.layout.smart_info_card_hot_words, this);
        mErrorView = (NewsCardPagerErrorView) findViewById(R.id.errorPage);
        mRecyclerView = (PrireRaRecyclerView) findViewById(R.id.recyclerView);
        // The error page and the list share the same clipped corner radius of 30.
        CommonUtils.setClipViewCornerRadius(mErrorView, 30);
        CommonUtils.setClipViewCornerRadius(mRecyclerView, 30);
        initRecyclerView(context);
    }

    @Override
    public void onClick(View v) {
        // Only the error view is handled; loadMoreFirst() passes this card to showLoadErrorPage,
        // so a tap on the error page repeats the first load.
        if (v == mErrorView) {
            loadMoreFirst();
        }
    }

    @Override
    public void show(boolean foreground) {
        super.show(foreground);
        // Background shows never fetch, and neither do shows after a successful load; a failed
        // load leaves mHotWords empty, so the next foreground show retries.
        if (foreground) {
            if (com.smart.system.commonlib.CommonUtils.isEmpty(mHotWords)) {
                loadMoreFirst();
            }
        }
    }

    private void loadMoreFirst() {
        mErrorView.showLoadingPage();
        // An empty batch shows the error page and leaves mHotWords and the adapter as they were.
        BdHotWordManager.getInstance().lodeMore(10, new FnRunnable<List<BdHotWord>>() {
            @Override
            protected void call(@NonNull List<BdHotWord> list) {
                if (com.smart.system.commonlib.CommonUtils.isEmpty(list)) {
                    mErrorView.showLoadErrorPage(HotWordsCardView.this);
                } else {
                    mErrorView.setGone();
                    // Cleared before adding, so mHotWords holds only this batch.
                    mHotWords.clear();
                    mHotWords.addAll(list);
                    mMultiItemAdapter.setData(toCpuNativeCardItem(list));
                }
            }
        });
    }

    /**
     * Sets display 1004 and view type 10 on the item each word returns; type 10 is the only type
     * onItemClick acts on.
     */
    private List<CpuNativeCardItem> toCpuNativeCardItem(List<BdHotWord> list) {
        List<CpuNativeCardItem> ret = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            BdHotWord bdHotWord = list.get(i);
            CpuNativeCardItem item = bdHotWord.getData();
            item.setDisplay(1004);
            item.setItemViewType(10);
            ret.add(item);
        }
        return ret;
    }

    @Override
    public void hide() {
        super.hide();
    }

    private void initRecyclerView(Context context) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        RecyclerViewDecoration itemDecoration = new RecyclerViewDecoration(context);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // No wrapped listener is passed; loading more is driven only by the idle-scroll end test.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mRecyclerView, null) {
            @Override
            protected void onLoadMore() {
                DebugLogUtil.d(TAG, "onLoadMore");
                handleLoadMore();
            }
        });
        // A separate page whose image corner radius is 4 is used for the list, not the card's own
        // mPrireRaPage.
        PrireRaPage prireRaPage = new PrireRaPage();
        PrireRaWidgetParams params = PrireRaWidgetParams.obtain().setImageCornerRadius(4);
        prireRaPage.setPrireRaWidgetParams(params);
        mMultiItemAdapter = new MultiItemAdapter(context, mRecyclerView, prireRaPage, null);
        // Load-more support provides the footer that handleLoadMore() drives.
        mMultiItemAdapter.setSupportLoadMore(true);
        mMultiItemAdapter.setOnRvItemEventListener(this);
        mRecyclerView.setAdapter(mMultiItemAdapter);
    }

    private void handleLoadMore() {
        // The footer shows progress until the callback ends it; it ends even for an empty batch,
        // and only a non-empty batch reaches the adapter.
        mMultiItemAdapter.getFooterUIHandler().loadingMoreStart();
        BdHotWordManager.getInstance().lodeMore(10, new FnRunnable<List<BdHotWord>>() {

            @Override
            protected void call(@NonNull List<BdHotWord> list) {
                if (!com.smart.system.commonlib.CommonUtils.isEmpty(list)) {
                    mMultiItemAdapter.setData(toCpuNativeCardItem(list));
                }
                mMultiItemAdapter.getFooterUIHandler().loadingMoreEnd("加载完成");
            }
        });
    }

    @Override
    public void onItemExposure(View view, NewsCardItem baseNews, int position, int itemViewType) {
        // The cast requires each exposed item to be an InfoStreamNewsBean, and it throws
        // ClassCastException otherwise.
        InfoStreamNewsBean newsItem = (InfoStreamNewsBean) baseNews;
        InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(getContext(), mMultiChannel,
                "1.34.18", mMultiChannel.getPositionId(), mMultiChannel.getId(),
                null, "baidu-yuansheng", "baidu-yuansheng",
                2, "", String.valueOf(newsItem.getDisplay()), true, newsItem.getUseScene());
    }

    /**
     * Favorites and dislikes are ignored for hot words, and endAction is never run.
     */
    @Override
    public void onClickFavorite(View view, NewsCardItem baseNews, boolean favorite, Runnable endAction) {

    }

    @Override
    public void onItemMisLike(View view, NewsCardItem baseNews, int position, int itemViewType) {

    }

    @Override
    public void onItemClick(boolean clickHasHandled, View view, NewsCardItem baseNews, int position, int itemViewType) {
        // Only hot-word items of view type 10 are handled; any other click is ignored.
        if (itemViewType == 10 && baseNews instanceof CpuNativeCardItem) {
            CpuNativeCardItem item = (CpuNativeCardItem) baseNews;
            startHotWordRecommendActivity(getContext(), item.getHotWord());
            InfoStreamStatisticsPolicy.infosCardItemClickStatistics(getContext(), mMultiChannel,
                    "1.34.18", mMultiChannel.getPositionId(), mMultiChannel.getId(), null,
                    "baidu-yuansheng", "baidu-yuansheng", 2,
                    String.valueOf(item.getDisplay()), item.getUseScene());
        }
    }

    /**
     * The channel id and name get a _recommend suffix, e.g. id 7 gives 7_recommend; the widget
     * params come from mPrireRaPage, not the page used by the list.
     */
    private void startHotWordRecommendActivity(Context activity, String hotWord) {
        DebugLogUtil.d(TAG, "startHotWordRecommendActivity " + hotWord);
        List<Integer> listAdPos = mMultiChannel.getListADPositionIds();
        PrireRaWidgetParams widgetParams = mPrireRaPage.getPrireRaWidgetParams();
        Intent intent = new Intent(activity, PrireRaCpuRecChannelActivity.class)
                .putExtra("posId", mMultiChannel.getPositionId())
                .putExtra("channelId", mMultiChannel.getId() + "_recommend")
                .putExtra("channelName", mMultiChannel.getName() + "_recommend")
                .putExtra("hotWord", hotWord)
                .putExtra("supportAdPadding", widgetParams.supportAdPadding())
                .putExtra("imageCornerRadius", widgetParams.getImageCornerRadius());
        // Ad positions and the list ad id are sent only when the channel has positions; the list
        // is copied into an ArrayList because the intent extra takes that type.
        if (listAdPos != null) {
            intent.putIntegerArrayListExtra("listAdPos", new ArrayList<>(listAdPos))
                    .putExtra("listAdId", mMultiChannel.getListADPlaceId());
        }
        activity.startActivity(intent);
    }
}

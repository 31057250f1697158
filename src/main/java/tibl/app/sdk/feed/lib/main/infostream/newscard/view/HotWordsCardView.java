/*
 * A card listing hot words in a PrireRaRecyclerView, with an error page that also shows loading.
 * Words arrive from BdHotWordManager.lodeMore in batches of 10. show(true) with nothing cached
 * calls loadMoreFirst, which ends on either the list or an error page whose tap retries through
 * onClick. Scrolling to near the end calls handleLoadMore through the listener subclass. Each
 * BdHotWord becomes its CpuNativeCardItem, marked as view type 10 and display 1004. Tapping a
 * type-10 item opens PrireRaCpuRecChannelActivity for that word and records a click; each exposure
 * records a statistic.
 */
package tibl.app.sdk.feed.lib.main.infostream.newscard.view;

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

import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.f.f.f.f.a.infostream.PrireRaWidgetParams;
import tibl.app.sdk.feed.lib.main.infostream.activity.PrireRaCpuRecChannelActivity;
import tibl.f.f.f.f.a.infostream.baiducpu.BdHotWord;
import tibl.f.f.f.f.a.infostream.baiducpu.BdHotWordManager;
import tibl.f.f.f.f.a.infostream.baiducpu.CpuNativeCardItem;
import tibl.app.sdk.feed.lib.main.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.core.base.app.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.a.infostream.entity.InfoStreamNewsBean;
import tibl.f.f.f.f.a.infostream.entity.MultiChannel;
import tibl.f.f.f.f.a.infostream.entity.NewsCardItem;
import sdk.news.feed.core.lib.app.infostream.newscard.FnRunnable;
import tibl.f.f.f.f.a.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.sdk.news.feed.lib.ui.infostream.widget.NewsCardPagerErrorView;
import tibl.app.sdk.feed.lib.infostream.R;

public class HotWordsCardView extends AbsNewsCardView implements BaseMultiItemAdapter.OnRvItemEventListener, View.OnClickListener  {

    static final String TAG = "HotWordsCardView";
    private NewsCardPagerErrorView mErrorView;
    private PrireRaRecyclerView mRecyclerView;
    /**
     * Filled only by loadMoreFirst; show uses its emptiness to decide whether an initial load is
     * needed, and handleLoadMore does not touch it.
     */
    private List<BdHotWord> mHotWords = new ArrayList<>();
    private MultiItemAdapter mMultiItemAdapter;

    public HotWordsCardView(Context context, @NonNull MultiChannel c, @NonNull PrireRaPage page) {
        super(context, c, page);
        setBackgroundColor(Color.WHITE);
        RelativeLayout.inflate(context, R.layout.smart_info_card_hot_words, this);
        mErrorView = findViewById(R.id.errorPage);
        mRecyclerView = findViewById(R.id.recyclerView);
        // Both the error page and the list are clipped to a corner radius of 30, so either one
        // looks the same when shown.
        CommonUtils.setClipViewCornerRadius(mErrorView, 30);
        CommonUtils.setClipViewCornerRadius(mRecyclerView, 30);
        initRecyclerView(context);
    }

    private void handleLoadMore() {
        // The footer enters its loading state before the request. The callback always ends it with
        // the done text, even when the batch is empty.
        mMultiItemAdapter.getFooterUIHandler().loadingMoreStart();
        BdHotWordManager.getInstance().lodeMore(10, new FnRunnable<List<BdHotWord>>() {

            @Override
            protected void call(@NonNull List<BdHotWord> data) {
                if (!CommonUtils2.isEmptyList(data)) {
                    // Only the items converted from this batch are passed to setData; an empty
                    // batch leaves the adapter's data as it was.
                    mMultiItemAdapter.setData(toCpuNativeCardItem(data));
                }
                mMultiItemAdapter.getFooterUIHandler().loadingMoreEnd("加载完成");
            }
        });
    }

    private void initRecyclerView(Context context) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new RecyclerViewDecoration(context));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // No wrapped listener is needed; the override connects an idle stop near the end to
        // handleLoadMore.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mRecyclerView, null) {
            @Override
            protected void onLoadMore() {
                DebugLogUtil.d(TAG, "onLoadMore");
                handleLoadMore();
            }
        });
        // A fresh page for the adapter instead of mPrireRaPage, so item images always use corner
        // radius 4.
        PrireRaPage ps = new PrireRaPage();
        ps.setPrireRaWidgetParams(PrireRaWidgetParams.obtain().setImageCornerRadius(4));
        // Built with the local page ps, so list images use radius 4, while
        // startHotWordRecommendActivity still reads the card's own mPrireRaPage params.
        mMultiItemAdapter = new MultiItemAdapter(context, mRecyclerView, ps, null);
        //开启加载更多功能
        mMultiItemAdapter.setSupportLoadMore(true);
        mMultiItemAdapter.setOnRvItemEventListener(this);
        mRecyclerView.setAdapter(mMultiItemAdapter);
    }

    private void loadMoreFirst() {
        // The loading page covers the list until the callback decides between the error page and
        // the data.
        mErrorView.showLoadingPage();
        BdHotWordManager.getInstance().lodeMore(10, new FnRunnable<List<BdHotWord>>() {
            @Override
            protected void call(@NonNull List<BdHotWord> data) {
                if (CommonUtils2.isEmptyList(data)) {
                    // Passing this as the click listener routes a tap on the error page to
                    // onClick, which calls loadMoreFirst again.
                    mErrorView.showLoadErrorPage(HotWordsCardView.this);
                } else {
                    mErrorView.setGone();
                    // The cached words are replaced, not appended, so the cache holds only the
                    // latest successful first load.
                    mHotWords.clear();
                    mHotWords.addAll(data);
                    mMultiItemAdapter.setData(toCpuNativeCardItem(data));
                }
            }
        });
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
    public void onClickFavorite(View v, NewsCardItem item, boolean favorite, Runnable callback) {
    }

    @Override
    public void onItemClick(boolean clickBlank, View itemView, NewsCardItem item, int position, int viewType) {
        // 10 is the type set in toCpuNativeCardItem, so only hot-word items open the recommend
        // screen and record a click.
        if (viewType == 10) {
            if(item instanceof CpuNativeCardItem){
                CpuNativeCardItem cpuNativeCardItem = (CpuNativeCardItem) item;
                startHotWordRecommendActivity(getContext(), cpuNativeCardItem.getHotWord());
                InfoStreamStatisticsPolicy.infosCardItemClickStatistics(getContext(), mMultiChannel, "1.34.18",
                        mMultiChannel.getPositionId(), mMultiChannel.getId(), null,
                        "baidu-yuansheng",
                        "baidu-yuansheng", 2,
                        String.valueOf(cpuNativeCardItem.getDisplay()),cpuNativeCardItem.getUseScene());
            }
        }
    }

    @Override
    public void onItemMisLike(View itemView, NewsCardItem item, int position, int viewType) {

    }

    @Override
    public void onItemExposure(View itemView, NewsCardItem item, int position, int viewType) {
        // The item is cast to InfoStreamNewsBean to read its display value and scene for the
        // exposure statistic.
        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) item;
        InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(getContext(), mMultiChannel, "1.34.18",
                mMultiChannel.getPositionId(), mMultiChannel.getId(), null,
                "baidu-yuansheng",
                "baidu-yuansheng", 2, "",
                String.valueOf(newsBean.getDisplay()), true,newsBean.getUseScene());
    }

    @Override
    public void show(boolean isCheckRefresh) {
        super.show(isCheckRefresh);
        // A load starts only when a refresh check is requested and nothing is cached; after one
        // success, later show(true) calls load nothing.
        if (isCheckRefresh && CommonUtils2.isEmptyList(mHotWords)) {
            loadMoreFirst();
        }
    }

    /**
     * Opens the recommend channel for one word. The channel id and name get a "_recommend" suffix,
     * so id 7 becomes "7_recommend". The ad extras are added only when the channel has an ad
     * position list, copied into an ArrayList because putIntegerArrayListExtra requires that type.
     */
    private void startHotWordRecommendActivity(Context context, String hotWord) {
        DebugLogUtil.d("HotWordsCardView", "startHotWordRecommendActivity " + hotWord);
        List<Integer> listADPositionIds = mMultiChannel.getListADPositionIds();
        PrireRaWidgetParams params = mPrireRaPage.getPrireRaWidgetParams();
        Intent intent = new Intent(context, PrireRaCpuRecChannelActivity.class)
                .putExtra("posId", mMultiChannel.getPositionId())
                .putExtra("channelId", mMultiChannel.getId() + "_recommend")
                .putExtra("channelName", mMultiChannel.getName() + "_recommend")
                .putExtra("hotWord", hotWord)
                .putExtra("supportAdPadding", params.supportAdPadding())
                .putExtra("imageCornerRadius", params.getImageCornerRadius());
        if (listADPositionIds != null) {
            intent.putIntegerArrayListExtra("listAdPos", new ArrayList<>(listADPositionIds))
                    .putExtra("listAdId", mMultiChannel.getListADPlaceId());
        }
        context.startActivity(intent);
    }
    /**
     * Keeps the input order and sets display 1004 and view type 10 on each object that getData
     * returns; onItemClick relies on type 10.
     */
    private List<CpuNativeCardItem> toCpuNativeCardItem(List<BdHotWord> data) {
        List<CpuNativeCardItem> cpuNativeCardItems = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            CpuNativeCardItem cpuNativeCardItem = data.get(i).getData();
            cpuNativeCardItem.setDisplay(1004);
            cpuNativeCardItem.setItemViewType(10);
            cpuNativeCardItems.add(cpuNativeCardItem);
        }
        return cpuNativeCardItems;
    }
}

/*
 * A card listing hot words in a load-more RecyclerView, with an error view that also serves as the
 * loading and retry screen. The first batch of 10 is fetched when the card is shown with animation
 * and holds no words yet; later batches come from the scroll listener's onLoadMore. Each batch of
 * BdHotWord becomes CpuNativeCardItem rows tagged with view type 10. Clicking such a row opens a
 * recommendation activity for its word and records click statistics; exposures are recorded as
 * well.
 */
package tibl.e.e.e.e.infostream.newscard.view;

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

import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.R$layout;
import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.e.e.e.e.infostream.PrireRaWidgetParams;
import tibl.e.e.e.e.infostream.activity.PrireRaCpuRecChannelActivity;
import tibl.e.e.e.e.infostream.baiducpu.BdHotWord;
import tibl.e.e.e.e.infostream.baiducpu.BdHotWordManager;
import tibl.e.e.e.e.infostream.baiducpu.CpuNativeCardItem;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.core.lib.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.infostream.entity.InfoStreamNewsBean;
import tibl.e.e.e.e.infostream.entity.MultiChannel;
import tibl.e.e.e.e.infostream.entity.NewsCardItem;
import tibl.e.e.e.e.infostream.newscard.FnRunnable;
import tibl.e.e.e.e.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.e.e.e.e.infostream.widget.NewsCardPagerErrorView;

public class HotWordsCardView extends AbsNewsCardView implements
        BaseMultiItemAdapter.OnRvItemEventListener, View.OnClickListener {
    static final String TAG = "HotWordsCardView";
    private PrireRaRecyclerView mRecyclerView;
    private MultiItemAdapter mMultiItemAdapter;
    private NewsCardPagerErrorView mErrorView;
    /**
     * Filled only by the first-page load, and used by show to decide whether that load still has
     * to run; later batches do not add to it.
     */
    private List<BdHotWord> mHotWords = new ArrayList<>();
    public HotWordsCardView(Context context, @NonNull MultiChannel multiChannel, @NonNull PrireRaPage prireRaPage) {
        super(context, multiChannel, prireRaPage);
        setBackgroundColor(Color.WHITE);
        RelativeLayout.inflate(context, R$layout.smart_info_card_hot_words,this);

        mErrorView = findViewById(R$id.errorPage);
        mRecyclerView = findViewById(R$id.recyclerView);

        CommonUtils.setClipViewCornerRadius(mErrorView, 30);
        CommonUtils.setClipViewCornerRadius(mRecyclerView, 30);

        initRecyclerView(context);
    }

    private void initRecyclerView(Context context) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new RecyclerViewDecoration(context));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The wrapped listener is null, so this listener only drives adapter notices and
        // load-more.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mRecyclerView, null) {
            @Override
            protected void onLoadMore() {
                DebugLogUtil.d(TAG, "onLoadMore");
                handleLoadMore();
            }
        });
        // The adapter gets its own page with image corner radius 4 instead of mPrireRaPage, so
        // the host's widget params do not reach list items.
        PrireRaPage backupPrireRaPage = new PrireRaPage();
        backupPrireRaPage.setPrireRaWidgetParams(PrireRaWidgetParams.obtain().setImageCornerRadius(4));
        mMultiItemAdapter = new MultiItemAdapter(context, mRecyclerView, backupPrireRaPage, null);
        mMultiItemAdapter.setSupportLoadMore(true);
        mMultiItemAdapter.setOnRvItemEventListener(this);
        mRecyclerView.setAdapter(mMultiItemAdapter);
    }

    @Override
    public void show(boolean anim) {
        super.show(anim);

        // Only an animated show with no words yet triggers the first load, so showing again after
        // a successful load does not refetch; a show without animation never loads.
        if (anim && CommonUtils2.isEmptyList(mHotWords)) {
            loadMoreFirst();
        }
    }

    @Override
    public void hide() {
        super.hide();
    }

    private void loadMoreFirst(){
        // The loading page stays up until the callback. An empty result switches it to the error
        // page with this card as click listener, so a tap retries through onClick.
        mErrorView.showLoadingPage();
        BdHotWordManager.getInstance().lodeMore(10, new FnRunnable<List<BdHotWord>>() {
            @Override
            protected void call(@NonNull List<BdHotWord> obj) {
                if (CommonUtils2.isEmptyList(obj)) {
                    mErrorView.showLoadErrorPage(HotWordsCardView.this);
                } else {
                    mErrorView.setGone();
                    // mHotWords is replaced by this batch, which makes it non-empty and stops
                    // later animated shows from loading again.
                    mHotWords.clear();
                    mHotWords.addAll(obj);
                    mMultiItemAdapter.setData(toCpuNativeCardItem(obj));
                }
            }
        });
    }

    private void handleLoadMore() {
        // The footer is put in its loading state before the request and ended in the callback
        // whether or not words came back; an empty batch leaves the list data unchanged.
        mMultiItemAdapter.getFooterUIHandler().loadingMoreStart();
        BdHotWordManager.getInstance().lodeMore(10, new FnRunnable<List<BdHotWord>>() {
            @Override
            protected void call(@NonNull List<BdHotWord> obj) {
                if(!CommonUtils2.isEmptyList(obj)) {
                    mMultiItemAdapter.setData(toCpuNativeCardItem(obj));
                }

                mMultiItemAdapter.getFooterUIHandler().loadingMoreEnd("加载完成");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only taps on the error view retry; any other view passed here is ignored.
        if(v == mErrorView) {
            loadMoreFirst();
        }
    }

    @Override
    public void onClickFavorite(View view, NewsCardItem newsCardItem, boolean isFavorite, Runnable onFinish) {

    }

    @Override
    public void onItemMisLike(View view, NewsCardItem newsCardItem, int position, int itemViewType) {

    }

    @Override
    public void onItemClick(boolean isTop, View view, NewsCardItem newsCardItem, int position, int itemViewType) {
        // Rows built by toCpuNativeCardItem carry view type 10, so only they open the
        // recommendation screen and are counted; other rows do nothing here.
        if(itemViewType == 10 && newsCardItem instanceof CpuNativeCardItem){
            CpuNativeCardItem cpuNativeCardItem = (CpuNativeCardItem)newsCardItem;
            startHotWordRecommendActivity(getContext(), cpuNativeCardItem.getHotWord());
            InfoStreamStatisticsPolicy.infosCardItemClickStatistics(getContext(), mMultiChannel, "tibl.e.e.e.e.infostream.BuildConfig.VERSION_NAME",
                    mMultiChannel.getPositionId(), mMultiChannel.getId(), null, "baidu-yuansheng", "baidu-yuansheng",
                    2, String.valueOf(cpuNativeCardItem.getDisplay()), cpuNativeCardItem.getUseScene());
        }
    }

    @Override
    public void onItemExposure(View view, NewsCardItem newsCardItem, int position, int itemViewType) {
        // The item is cast without a check, so every item reported here must be an
        // InfoStreamNewsBean.
        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean)newsCardItem;
        InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(getContext(), mMultiChannel, "tibl.e.e.e.e.infostream.BuildConfig.VERSION_NAME",
                mMultiChannel.getPositionId(), mMultiChannel.getId(), null, "baidu-yuansheng", "baidu-yuansheng",
                2, "", String.valueOf(infoStreamNewsBean.getDisplay()), true, infoStreamNewsBean.getUseScene());

    }

    private void startHotWordRecommendActivity(Context context, String hotWord) {
        DebugLogUtil.d(TAG, "startHotWordRecommendActivity " + hotWord);
        // The activity receives the host's widget params from mPrireRaPage, not the adapter's own
        // page.
        List<Integer> listADPosId =mMultiChannel.getListADPositionIds();
        PrireRaWidgetParams p = mPrireRaPage.getPrireRaWidgetParams();
        // Channel id and name get a _recommend suffix, so channel 7 named News becomes 7_recommend
        // and News_recommend.
        Intent intent = new Intent(context, PrireRaCpuRecChannelActivity.class)
                .putExtra("posId",mMultiChannel.getPositionId())
                .putExtra("channelId", mMultiChannel.getId()+"_recommend")
                .putExtra("channelName", mMultiChannel.getName()+"_recommend")
                .putExtra("hotWord", hotWord)
                .putExtra("supportAdPadding", p.supportAdPadding())
                .putExtra("imageCornerRadius", p.getImageCornerRadius());

        // Ad extras are added only when the channel has ad position ids; the list is copied into
        // an ArrayList because the intent extra needs that type.
        if(listADPosId != null){
            intent.putIntegerArrayListExtra("listAdPos", new ArrayList<Integer>(listADPosId)).
                    putExtra("listAdId", mMultiChannel.getListADPlaceId());
        }
        context.startActivity(intent);
    }

    private List<CpuNativeCardItem> toCpuNativeCardItem(List<BdHotWord> obj) {
        List<CpuNativeCardItem> newsCardItems = new ArrayList<>();
        for (int i = 0; i < obj.size(); i++) {
            // Each word's own CpuNativeCardItem is reused and changed in place, given display 1004
            // and view type 10 before it is added; an empty input gives an empty list.
            CpuNativeCardItem newsCardItem = obj.get(i).getData();
            newsCardItem.setDisplay(1004);
            newsCardItem.setItemViewType(10);
            newsCardItems.add(newsCardItem);
        }
        return newsCardItems;
    }
}

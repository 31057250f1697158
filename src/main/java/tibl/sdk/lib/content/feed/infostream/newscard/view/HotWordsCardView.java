/*
 * Shows a scrolling list of hot words inside a news card. Words arrive in batches of ten from the
 * BdHotWordManager singleton, and toCpuNativeCardItem turns each one into an item for the
 * MultiItemAdapter. The first batch loads when the card is shown while mHotWords is empty, or when
 * the error page is tapped. Later batches load when the endless scroll listener fires. Tapping an
 * item of view type 10 opens PrireRaCpuRecChannelActivity for that word, and both clicks and
 * exposures are reported to InfoStreamStatisticsPolicy.
 */
package tibl.sdk.lib.content.feed.infostream.newscard.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import tibl.d.d.d.d.infostream.R;
import tibl.d.d.d.d.infostream.PrireRaPage;
import tibl.d.d.d.d.infostream.PrireRaWidgetParams;
import tibl.d.d.d.d.infostream.activity.PrireRaCpuRecChannelActivity;
import tibl.sdk.app.core.lib.infostream.baiducpu.BdHotWord;
import tibl.sdk.app.core.lib.infostream.baiducpu.BdHotWordManager;
import tibl.sdk.app.core.lib.infostream.baiducpu.CpuNativeCardItem;
import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;
import tibl.d.d.d.d.infostream.entity.InfoStreamNewsBean;
import tibl.d.d.d.d.infostream.entity.MultiChannel;
import tibl.d.d.d.d.infostream.entity.NewsCardItem;
import tibl.d.d.d.d.infostream.newscard.FnRunnable;
import tibl.d.d.d.d.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.d.d.d.d.infostream.widget.NewsCardPagerErrorView;

/**
 * 热词卡片View
 */
public class HotWordsCardView extends AbsNewsCardView implements BaseMultiItemAdapter.OnRvItemEventListener, View.OnClickListener {

    static final String TAG="HotWordsCardView";

    private PrireRaRecyclerView mRecyclerView;
    private MultiItemAdapter mMultiItemAdapter;

    private NewsCardPagerErrorView mErrorView;
    /**
     * Holds the words from the last successful first load. show() treats an empty list as not
     * loaded yet, so it gates the automatic first fetch.
     */
    private List<BdHotWord> mHotWords = new ArrayList<>();

    /**
     * The view lookups must come before initRecyclerView, because that method configures
     * mRecyclerView and uses it to build the adapter.
     */
    public HotWordsCardView(Context context, @NonNull MultiChannel channel, @NonNull PrireRaPage prireRaPage) {
        super(context, channel, prireRaPage);
        setBackgroundColor(Color.WHITE);
        inflate(context, R.layout.smart_info_card_hot_words,this);
        mErrorView =  findViewById(R.id.errorPage);
        mRecyclerView = findViewById(R.id.recyclerView);
        
        //圆角矩形处理
        CommonUtils.setClipViewCornerRadius(mErrorView,30);
        CommonUtils.setClipViewCornerRadius(mRecyclerView,30);

        initRecyclerView(context);
    }

    /**
     * Asks for the next 10 words while the footer shows its loading state. In every callback,
     * non-empty results go to the adapter, and the footer ends with a completion message even if
     * nothing came back.
     */
    private void handleLoadMore() {
        mMultiItemAdapter.getFooterUIHandler().loadingMoreStart();
        BdHotWordManager.getInstance().lodeMore(10, new FnRunnable<List<BdHotWord>>() {
            @Override
            protected void call(@NonNull List<BdHotWord> cpuNativeCardItems) {

                if(!com.smart.system.commonlib.CommonUtils.isListEmpty(cpuNativeCardItems)){
                    mMultiItemAdapter.setData(toCpuNativeCardItem(cpuNativeCardItems));
                }
                mMultiItemAdapter.getFooterUIHandler().loadingMoreEnd("加载完成");
            }
        });
    }

    /**
     * Sets up the layout manager, dividers, animator and endless scroll listener, then the
     * adapter. The adapter has load-more enabled and this view as its item listener, so
     * onItemClick and onItemExposure receive its events.
     */
    private void initRecyclerView(Context context){

        //设置layoutManager
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        //设置divider
        mRecyclerView.addItemDecoration(new RecyclerViewDecoration(context));
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        mRecyclerView.setItemAnimator(itemAnimator);
        //滑动负载监听
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mRecyclerView,null){
            @Override
            protected void onLoadMore() {
                DebugLogUtil.d(TAG,"onLoadMore");
                HotWordsCardView.this.handleLoadMore();
            }
        });

        // The adapter gets its own page object so the 4px image corner radius does not change the
        // shared mPrireRaPage.
        PrireRaPage prireRaPage1 = new PrireRaPage();
        PrireRaWidgetParams params =PrireRaWidgetParams.obtain().setImageCornerRadius(4);
        prireRaPage1.setPrireRaWidgetParams(params);
        mMultiItemAdapter = new MultiItemAdapter(context,mRecyclerView,prireRaPage1,null);
        mMultiItemAdapter.setSupportLoadMore(true);
        mMultiItemAdapter.setOnRvItemEventListener(this);
        mRecyclerView.setAdapter(mMultiItemAdapter);
    }

    /**
     * Shows the loading page and fetches 10 words. An empty result switches to the error page with
     * this view as the click target, so a tap reaches onClick and retries. On success the error
     * view is hidden and both mHotWords and the adapter data are replaced.
     */
    private void loadMoreFirst() {
        mErrorView.showLoadingPage();
        BdHotWordManager.getInstance().lodeMore(10, new FnRunnable<List<BdHotWord>>() {
            @Override
            protected void call(@NonNull List<BdHotWord> bdHotWords) {
                if(com.smart.system.commonlib.CommonUtils.isListEmpty(bdHotWords)){
                    mErrorView.showLoadErrorPage(HotWordsCardView.this);
                    return;
                }
                mErrorView.setGone();
                mHotWords.clear();
                mHotWords.addAll(bdHotWords);
                mMultiItemAdapter.setData(toCpuNativeCardItem(bdHotWords));
            }
        });
    }

    /**
     * Channel id and name get a "_recommend" suffix, so id 7 becomes "7_recommend". The ad padding
     * flag and image corner radius come from the shared mPrireRaPage, not from the adapter's own
     * 4px page.
     */
    private void startHotWordRecommendActivity(Context context, String hotWord) {
        DebugLogUtil.d(TAG,"startHotWordRecommendActivity "+hotWord);
        List<Integer> listAdPos = mMultiChannel.getListADPositionIds();
        PrireRaWidgetParams params = mPrireRaPage.getPrireRaWidgetParams();
        Intent intent = new Intent(context, PrireRaCpuRecChannelActivity.class)
                .putExtra("posId", mMultiChannel.getPositionId())
                .putExtra("channelId", mMultiChannel.getId() + "_" + "recommend")
                .putExtra("channelName", mMultiChannel.getName() + "_" + "recommend")
                .putExtra("hotWord", hotWord)
                .putExtra("supportAdPadding",params.supportAdPadding())
                .putExtra("imageCornerRadius",params.getImageCornerRadius());

        // Ad positions and the ad place id are sent only when the channel has a position list. The
        // list is copied into an ArrayList because putIntegerArrayListExtra takes that type.
        if (listAdPos != null) {
            intent.putIntegerArrayListExtra("listAdPos", new ArrayList<>(listAdPos)) //传递adPos
                    .putExtra("listAdId", mMultiChannel.getListADPlaceId()); //传递adId
        }
        context.startActivity(intent);
    }

    /**
     * 转换cpu数据为自定义模式
     */
    private List<CpuNativeCardItem> toCpuNativeCardItem(List<BdHotWord> bdHotWords) {
        List<CpuNativeCardItem> list = new ArrayList<>();
        for (int i = 0; i< bdHotWords.size();i++){
            BdHotWord word = bdHotWords.get(i);
            CpuNativeCardItem newsCardItem = word.getData();
            // Each item is changed in place. View type 10 is the value onItemClick checks before
            // opening the recommend page, and 1004 is the display value sent with statistics.
            newsCardItem.setDisplay(1004);
            newsCardItem.setItemViewType(10);
            list.add(newsCardItem);
        }
        return list;
    }
    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public void show(boolean visible) {
        super.show(visible);
        if (visible && com.smart.system.commonlib.CommonUtils.isListEmpty(mHotWords)){
            loadMoreFirst();
        }
    }

    @Override
    public void onClickFavorite(View view, NewsCardItem newsCardItem, boolean isFavorite, Runnable callback) {

    }

    @Override
    public void onItemMisLike(View item, NewsCardItem newsCardItem, int position, int viewType) {

    }

    @Override
    public void onItemClick(boolean isIgnore, View itemView, NewsCardItem newsCardItem, int position, int viewType) {
        if (viewType == 10 && newsCardItem instanceof CpuNativeCardItem){
            CpuNativeCardItem item = (CpuNativeCardItem) newsCardItem;
            startHotWordRecommendActivity(getContext(),item.getHotWord());
            InfoStreamStatisticsPolicy.infosCardItemClickStatistics(getContext(), mMultiChannel, "tibl.d.d.d.d.infostream.BuildConfig.VERSION_NAME",
                    mMultiChannel.getPositionId(), mMultiChannel.getId(), null ,
                    "baidu-yuansheng", "baidu-yuansheng", 2, String.valueOf(item.getDisplay()),item.getUseScene());
        }
    }

    @Override
    public void onItemExposure(View item, NewsCardItem newsCardItem, int position, int viewType) {
        InfoStreamNewsBean info = (InfoStreamNewsBean) newsCardItem;
        InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(getContext(), mMultiChannel, "tibl.d.d.d.d.infostream.BuildConfig.VERSION_NAME",
                mMultiChannel.getPositionId(), mMultiChannel.getId(), null ,
                "baidu-yuansheng", "baidu-yuansheng", 2, "", String.valueOf(info.getDisplay()),true,info.getUseScene());
    }

    @Override
    public void onClick(View v) {
        if(v == mErrorView){
            loadMoreFirst();
        }
    }
}

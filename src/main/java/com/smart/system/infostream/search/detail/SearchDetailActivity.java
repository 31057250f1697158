package com.smart.system.infostream.search.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.analysis.ErrorInfo;
import com.smart.system.commonlib.bean.Result2;
import com.smart.system.commonlib.network.ApiCallback;
import com.smart.system.commonlib.network.ApiClient;
import com.smart.system.commonlib.network.JsonResult;
import com.smart.system.commonlib.network.RequestTag;
import com.smart.system.commonlib.reusable.RequestHolder;
import com.smart.system.commonlib.widget.OnRvItemEventListener;
import com.smart.system.infostream.activity.BaseActivity;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.databinding.PrireRaActivitySearchDetailBinding;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.network.Constants;
import com.smart.system.infostream.network.Service;
import com.smart.system.infostream.search.SearchUtils;
import com.smart.system.infostream.search.data.SearchResultItemBean;
import com.smart.system.infostream.ui.UiUtils;
import com.smart.system.infostream.ui.videoDetail.RelatedDataBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Detail page of a search result (intent "smartapp://prirera/searchdetail?..."): the article from
 * api/nav/2/search/detail as header, title ad, text and images collapsed under "read more", bottom
 * ad, then related results page by page.
 */
public class SearchDetailActivity extends BaseActivity implements View.OnClickListener, OnRvItemEventListener {
    private static final String TAG = "SearchDetailActivity";

    private PrireRaActivitySearchDetailBinding mBinding;
    private SearchDetailActivityIntentParams mIntentParams;
    private SearchDetailAdapter mAdapter;
    private ActivityPageData mPageData;
    private SearchDetailPresenter mPresenter;
    @Nullable
    private SearchDetailBean mDetailBean;

    /** Opens the detail page of a search result; false when it could not be started. */
    public static boolean start(Context context, SearchResultItemBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getId())) {
            return false;
        }
        Intent intent = new Intent(context, SearchDetailActivity.class);
        if (!TextUtils.isEmpty(bean.getIntent())) {
            intent.setData(Uri.parse(bean.getIntent()));
        }
        SearchDetailActivityIntentParams.putExtra(intent, bean);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            DebugLogUtil.e(TAG, "start", e);
            return false;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarColorInt(Color.WHITE);
        immersionBar.navigationBarColorInt(Color.WHITE);
        immersionBar.init();

        mBinding = PrireRaActivitySearchDetailBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        UiUtils.settingSwipeBackLayout(mBinding.swipeBackLayout);
        mBinding.btnBack.setOnClickListener(this);
        mBinding.btnDebug.setVisibility(View.GONE);

        mIntentParams = new SearchDetailActivityIntentParams(getIntent());
        SearchResultItemBean item = mIntentParams.getSearchResultItemBean();
        if (item == null || TextUtils.isEmpty(item.getId())) {
            finish();
            return;
        }
        ChannelBean channelBean = new ChannelBean();
        channelBean.setId("search");
        channelBean.setName("search");
        mPresenter = new SearchDetailPresenter(this);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SearchDetailAdapter(this, mBinding.recyclerView, new MultiChannel(channelBean, true));
        mAdapter.setOnRvItemEventListener(this);
        mPageData = new ActivityPageData(mIntentParams);
        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (mDetailBean != null && !recyclerView.canScrollVertically(1)) {
                    loadRelatedNews();
                }
            }
        });
        loadDetail(item.getId());
    }

    private void loadDetail(final String id) {
        SearchDetailBean cached = SearchDetailDataManager.getInstance().get(id);
        if (cached != null) {
            showDetail(cached);
            return;
        }
        mBinding.errorPage.setVisibility(View.GONE);
        RequestTag tag = RequestTag.create().setHttps(true);
        ApiClient.enqueue(Service.INSTANCE.getSearchDetail(id, "detail", Constants.getBaseQuery(), tag),
                new ApiCallback<JsonResult<SearchDetailBean>>() {
                    @Override
                    public void onSuccess(JsonResult<SearchDetailBean> result) {
                        if (isFinishingOrDestroyed()) {
                            return;
                        }
                        if (result != null && result.isSuccessful() && result.data != null) {
                            SearchDetailDataManager.getInstance().put(result.data);
                            showDetail(result.data);
                        } else {
                            showError(id);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        if (!isFinishingOrDestroyed()) {
                            showError(id);
                        }
                    }
                });
    }

    private void showError(final String id) {
        mBinding.errorPage.setVisibility(View.VISIBLE);
        mBinding.errorPage.setOnClickListener(v -> loadDetail(id));
    }

    private void showDetail(SearchDetailBean bean) {
        mDetailBean = bean;
        mBinding.errorPage.setVisibility(View.GONE);
        mPageData.add(new RequestHolder<>(bean, SearchDetailAdapter.ViewType.Header));
        mPageData.add(mPageData.getTitleAd());
        List<Object> parts = new ArrayList<>();
        if (bean.getContent() != null) {
            for (NewsTextBean text : bean.getContent()) {
                boolean image = !TextUtils.isEmpty(text.getImage());
                parts.add(new RequestHolder<>(text, image ? SearchDetailAdapter.ViewType.Img : SearchDetailAdapter.ViewType.Txt));
            }
        }
        mPageData.add(new RequestHolder<>(parts, SearchDetailAdapter.ViewType.CollapsibleRecyclerView));
        mPageData.add(mPageData.getReadMoreData());
        mPageData.add(mPageData.getTxtBottomAd());
        mPageData.add(new RequestHolder<>(null, SearchDetailAdapter.ViewType.relatedRecommendLabel));
        mAdapter.setData(mPageData.getData());
        loadRelatedNews();
    }

    private void loadRelatedNews() {
        if (mPageData.isRelatedNewsRequesting()
                || (mPageData.getRelatedNewsPage() > 0 && !mPageData.isRelatedNewsHasMore())) {
            return;
        }
        mPageData.setIsRelatedNewsRequesting(true);
        // the count of pages loaded is the next page (pages count from 0)
        mPresenter.getRelatedNewsFromServer(mIntentParams, mPageData.getRelatedNewsPage(),
                new ArgRunnable<Result2<RelatedDataBean>>() {
                    @Override
                    public void call(Result2<RelatedDataBean> result) {
                        if (isFinishingOrDestroyed()) {
                            return;
                        }
                        mPageData.setIsRelatedNewsRequesting(false);
                        mPageData.remove(mPageData.getRelatedErrorPage());
                        RelatedDataBean bean = result.getData();
                        if (bean == null) {
                            mPageData.add(mPageData.getRelatedErrorPage());
                        } else {
                            mPageData.addRelatedNewsPage();
                            mPageData.setRelatedNewsHasMore(bean.hasMore());
                            if (bean.getData() != null) {
                                mPageData.addAll(bean.getData());
                            }
                        }
                        mAdapter.setData(mPageData.getData());
                    }
                });
    }

    @Override
    public void onItemClick(View view, Object data, int pos, int realPos, Map<String, Object> extra) {
        if (data == mPageData.getReadMoreData()) {
            mAdapter.setCollapsed(false);
            mPageData.remove(data);
            mAdapter.setData(mPageData.getData());
        } else if (data == mPageData.getRelatedErrorPage()) {
            loadRelatedNews();
        } else if (data instanceof SearchResultItemBean) {
            SearchUtils.startSearchDetail(this, (SearchResultItemBean) data, false, null, "search_detail_related");
        }
    }

    @Override
    public void onCustomEvent(String customEventTag, View view, Object data, int pos, int realPos, Map<String, Object> extra) {
    }

    @Override
    public void onItemExposure(View view, Object data, int pos, int realPos, Map<String, Object> extra) {
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.btnBack) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
    }
}

package com.smart.system.cps.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.smart.system.cps.R;
import com.smart.system.cps.bean.ActivityInfoBean;
import com.smart.system.cps.bean.ProductBean;
import com.smart.system.cps.network.JsonResult;
import com.smart.system.cps.ui.UiUtil;
import com.smart.system.cps.ui.home.MainFragmentV2;

import java.util.List;

import a.a.a.a.i.scroll.VisibleRangeScrollListener;
import app.activity.adapter.NoOpItemClickListener;
import app.cps.databinding.ActivityCustomBinding;
import app.cps.network.CpsRequestUtil;
import app.cps.network.JsonResultCallback;
import app.cps.network.ServiceGenerator;
import app.cps.sdk.core.util.ListUtil;
import app.home.ui.HomeListAdapter;
import app.home.ui.LoadMoreMarker;
import cps.stats.CpsStats;
import cps.stats.ErrorInfo;

/**
 * Custom activity (type 2): the activity's own image over its products, ten per page, loading
 * more at the end; pull to refresh starts again from the first page.
 */
public class CustomActActivity extends BaseActivity implements View.OnClickListener {
    public ActivityCustomBinding binding;
    public ActivityInfoBean activityInfo;
    public String from;
    public HomeListAdapter adapter;
    /**
     * The same marker instance is appended after every first page, so the list always ends in one
     * load-more item.
     */
    public final LoadMoreMarker loadMoreMarker = new LoadMoreMarker();
    /**
     * Next page to ask for, 1-based. It only moves forward after a successful answer.
     */
    public int page = 1;
    private boolean loading;

    public static void start(Activity activity, ActivityInfoBean info, String from) {
        launch(activity, new Intent(activity, CustomActActivity.class).putExtra("activityInfo", info).putExtra("from", from));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCustomBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        activityInfo = (ActivityInfoBean) getIntent().getSerializableExtra("activityInfo");
        from = getIntent().getStringExtra("from");
        // Without the activity bean there is nothing to load, so the screen closes before any view
        // is wired.
        if (activityInfo == null) {
            finish();
            return;
        }
        binding.actionBarTitle.setText(activityInfo.getTitle());
        Glide.with(this).load(activityInfo.getOwnedImg()).into(binding.ivThumb);
        binding.btnBack.setOnClickListener(this);
        binding.btnSearch.setOnClickListener(this);
        adapter = new HomeListAdapter(this);
        adapter.setOnItemClickListener(new NoOpItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position, boolean isLongClick) {
                MainFragmentV2.handleItemClick(CustomActActivity.this, data, "CustomActPage");
            }
        });
        binding.rvProducts.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        binding.rvProducts.setAdapter(adapter);
        binding.rvProducts.addOnScrollListener(new VisibleRangeScrollListener(binding.rvProducts) {
            @Override
            public void onLoadMore() {
                load(false, null);
            }
        });
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                load(true, layout);
            }
        });
        // from is null when the caller passed none, and the report gets "" instead.
        CpsStats.reportCustomActExposure(from == null ? "" : from, activityInfo.getActivityId());
        binding.rvErrorView.showLoading();
        load(true, null);
    }

    /**
     * A refresh asks for page 1 and replaces the list. Otherwise it asks for the current page and
     * appends it. Only one request runs at a time.
     */
    private void load(final boolean refresh, @Nullable final RefreshLayout layout) {
        // A call made while a request is running is dropped. The pull-to-refresh spinner must
        // still be closed, or it would keep spinning.
        if (loading) {
            if (layout != null) {
                layout.finishRefresh();
            }
            return;
        }
        loading = true;
        // Example: after pages 1 and 2 have loaded, page is 3. A refresh then asks for page 1 and
        // sets page back to 2.
        final int requestPage = refresh ? 1 : page;
        ServiceGenerator.getApi().getActivityProducts(activityInfo.getActivityId(), requestPage, 10, CpsRequestUtil.buildDefaultParams())
                .enqueue(new JsonResultCallback<JsonResult<List<ProductBean>>>() {
                    @Override
                    public void onSuccess(JsonResult<List<ProductBean>> result) {
                        // Cleared before any early return, so a closed screen or an error code
                        // never leaves loading stuck true.
                        loading = false;
                        if (layout != null) {
                            layout.finishRefresh();
                        }
                        if (!ListUtil.isAvailable(CustomActActivity.this)) {
                            return;
                        }
                        // A non-zero code is handled like a network failure: only a refresh shows
                        // the retry view.
                        if (result.code != 0) {
                            onError(null);
                            return;
                        }
                        List<ProductBean> data = result.getData();
                        page = requestPage + 1;
                        if (refresh) {
                            // An empty first page shows the empty state and clears the list. An
                            // empty later page appends nothing, but page still advances.
                            if (ListUtil.isEmpty(data)) {
                                binding.rvErrorView.showError("暂无商品", R.drawable.smart_cps_img_listempty, null);
                                adapter.setData(null);
                                return;
                            }
                            binding.rvErrorView.hide();
                            adapter.setData(UiUtil.addLoadMoreBean(data, loadMoreMarker));
                        } else {
                            adapter.addData(data);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        loading = false;
                        if (layout != null) {
                            layout.finishRefresh();
                        }
                        // When a later page fails, nothing is shown and page stays unchanged, so
                        // the next scroll to the end asks for the same page again.
                        if (refresh && ListUtil.isAvailable(CustomActActivity.this)) {
                            binding.rvErrorView.showLoadFailed(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    binding.rvErrorView.showLoading();
                                    load(true, null);
                                }
                            });
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v == binding.btnBack) {
            finish();
        } else if (v == binding.btnSearch) {
            PlatformSearchActivity.start(this, "CustomActPage", activityInfo.getPlatform());
        }
    }
}

package com.smart.system.infostream.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPDrama;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.util.ImageLoadUtil;
import com.smart.system.infostream.R;
import com.smart.system.infostream.databinding.PrireRaActivityDramaHistoryBinding;
import com.smart.system.infostream.databinding.PrireRaRvItemDramaBinding;
import com.smart.system.infostream.tt.MyDPDrama;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The short dramas the user has watched, as the drama content SDK (ByteDance DP) keeps them: asked
 * page by page (pull to refresh, scroll for more); the empty state shows when it has none.
 */
public class DramaHistoryActivity extends BaseActivity implements View.OnClickListener {
    private static final int PAGE_SIZE = 20;
    private PrireRaActivityDramaHistoryBinding mBinding;
    private final List<MyDPDrama> mDramas = new ArrayList<>();
    private final DramaAdapter mAdapter = new DramaAdapter();
    private int mPage;

    public static void start(Context context) {
        Intent intent = new Intent(context, DramaHistoryActivity.class);
        CommonUtils2.startActivity(context, intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = PrireRaActivityDramaHistoryBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.btnBack.setOnClickListener(this);
        mBinding.btnDelete.setVisibility(View.GONE);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                load(1);
            }
        });
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                load(mPage + 1);
            }
        });
        mBinding.errorPage.showLoadingPage();
        load(1);
    }

    private void load(final int page) {
        DPSdk.factory().getDramaHistory(page, PAGE_SIZE, new IDPWidgetFactory.DramaCallback() {
            @Override
            public void onError(int code, String msg) {
                onHistory(page, null);
            }

            @Override
            public void onSuccess(List<? extends DPDrama> list, Map<String, Object> map) {
                onHistory(page, list);
            }
        });
    }

    private void onHistory(final int page, @Nullable final List<? extends DPDrama> list) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                mBinding.refreshLayout.finishRefresh();
                mBinding.refreshLayout.finishLoadMore();
                if (page == 1) {
                    mDramas.clear();
                }
                if (list != null) {
                    for (DPDrama drama : list) {
                        mDramas.add(new MyDPDrama(drama));
                    }
                    mPage = page;
                }
                mBinding.refreshLayout.setEnableLoadMore(list != null && list.size() >= PAGE_SIZE);
                mAdapter.notifyDataSetChanged();
                if (mDramas.isEmpty()) {
                    mBinding.errorPage.showLoadErrorPage(getString(R.string.smart_info_no_data),
                            R.drawable.smart_info_loading_detail_fail, DramaHistoryActivity.this);
                } else {
                    mBinding.errorPage.setGone();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.btnBack) {
            finish();
        } else if (v == mBinding.errorPage) {
            mBinding.errorPage.showLoadingPage();
            load(1);
        }
    }

    /** One row a drama: cover, title, episode reached and episodes in all. */
    private class DramaAdapter extends RecyclerView.Adapter<DramaAdapter.Holder> {
        private class Holder extends RecyclerView.ViewHolder {
            final PrireRaRvItemDramaBinding binding;

            Holder(PrireRaRvItemDramaBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(PrireRaRvItemDramaBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            MyDPDrama drama = mDramas.get(position);
            holder.binding.tvTitle.setText(drama.title);
            holder.binding.tvIndex.setText("看到第" + drama.index + "集");
            holder.binding.tvTotal.setText("共" + drama.total + "集");
            ImageLoadUtil.from(holder.itemView.getContext()).load(drama.coverImage).into(holder.binding.ivThumb);
        }

        @Override
        public int getItemCount() {
            return mDramas.size();
        }
    }
}

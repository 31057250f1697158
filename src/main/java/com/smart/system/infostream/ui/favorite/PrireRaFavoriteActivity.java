package com.smart.system.infostream.ui.favorite;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.smart.system.commonlib.widget.OnRvItemEventListener;
import com.smart.system.infostream.activity.BaseActivity;
import com.smart.system.infostream.data.db.DbUtils;
import com.smart.system.infostream.databinding.PrireRaActivityFavoriteBinding;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.newscard.FnRunnable;
import com.smart.system.infostream.ui.InfoNewsUtils;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.NewsJumpParams;
import com.smart.system.infostream.ui.UiUtils;
import com.smart.system.infostream.ui.favorite.FavUtils;
import com.smart.system.infostream.ui.favorite.FavoritesNewsAdapter;
import com.smart.system.infostream.ui.favorite.InfoFavoriteBean;

import java.util.List;
import java.util.Map;

/**
 * The user's favourite news, newest first and grouped by day; tapping one opens it, the star removes it.
 */
public class PrireRaFavoriteActivity extends BaseActivity implements View.OnClickListener, OnRvItemEventListener {
    protected PrireRaActivityFavoriteBinding mBinding;
    protected FavoritesNewsAdapter mAdapter;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = PrireRaActivityFavoriteBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        UiUtils.settingSwipeBackLayout(mBinding.swipeBackLayout);
        mBinding.btnBack.setOnClickListener(this);
        ChannelBean channelBean = new ChannelBean();
        channelBean.setId("favorite");
        channelBean.setName("favorite");
        // The adapter sees this list as the channel "favorite"; the history page builds the same
        // adapter with "history".
        mAdapter = new FavoritesNewsAdapter(this, new MultiChannel(channelBean, true), NewsCardParams.obtain());
        mAdapter.setOnRvItemEventListener(this);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerView.setAdapter(mAdapter);
        loadData();
    }

    protected void loadData() {
        // Date header rows are inserted where the callback runs. The adapter is only touched on
        // the main thread, through mMainHandler.
        DbUtils.queryFavorites(new FnRunnable<List<InfoFavoriteBean>>() {
            @Override
            protected void call(@NonNull List<InfoFavoriteBean> list) {
                final List<NewsCardItem> items = FavUtils.insertFavDateItem(list);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The query can return after the user has left, and showing data then
                        // would touch a finished activity.
                        if (isFinishingOrDestroyed()) {
                            return;
                        }
                        showData(items);
                    }
                });
            }
        });
    }

    /**
     * Null or empty still clears the list, and the error page serves as the empty state.
     */
    protected void showData(@Nullable List<NewsCardItem> items) {
        mAdapter.setData(items);
        if (items == null || items.isEmpty()) {
            mBinding.errorPage.showLoadErrorPage(null);
        } else {
            mBinding.errorPage.setGone();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.btnBack) {
            finish();
        }
    }

    @Override
    public void onItemClick(View view, Object data, int pos, int realPos, Map<String, Object> extra) {
        if (data instanceof InfoStreamNewsBean) {
            InfoNewsUtils.handleNewsClick(this, view, (InfoStreamNewsBean) data, null, null, null,
                    NewsJumpParams.obtain().setFrom("favorite"));
        }
    }

    @Override
    public void onCustomEvent(String customEventTag, View view, Object data, int pos, int realPos, Map<String, Object> extra) {
        // The star sends its new state in extra under "favorite_status". Only Boolean.TRUE keeps
        // the news a favourite; anything else removes it. The list is not reloaded, so the row
        // stays until the page opens again.
        if ("click_favorite".equals(customEventTag) && data instanceof InfoStreamNewsBean && extra != null) {
            Object status = extra.get("favorite_status");
            DbUtils.updateFavorite((InfoStreamNewsBean) data, Boolean.TRUE.equals(status), null);
        }
    }

    @Override
    public void onItemExposure(View view, Object data, int pos, int realPos, Map<String, Object> extra) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a showData still queued from the query, so it never runs after destroy.
        mMainHandler.removeCallbacksAndMessages(null);
        mAdapter.onDestroy();
    }
}

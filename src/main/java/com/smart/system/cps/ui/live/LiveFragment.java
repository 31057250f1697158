/*
 * Shows a pull-to-refresh, endlessly scrolling list of live rooms supplied by a LivePresenter. The
 * first page loads each time the view is created, pull-to-refresh reloads it, and scrolling near
 * the end fetches further pages that are appended. All three paths share the presenter, the
 * adapter and loadMoreState. Layout options come from a SmartCPSLiveWidgetParams looked up in the
 * ObjectHolder by the id given to newInstance, falling back to the default obtained at
 * construction. Tapping a live room opens its detail page and reports the click.
 */
package com.smart.system.cps.ui.live;

import app.cps.databinding.LiveFragmentBinding;
import cps.stats.CpsStats;
import cps.stats.ErrorInfo;
import app.activity.adapter.NoOpItemClickListener;
import app.home.ui.LoadMoreMarker;
import app.live.LiveListAdapter;
import app.live.LivePresenter;
import a.a.a.a.i.scroll.ItemListener;
import a.a.a.a.i.scroll.VisibleRangeScrollListener;
import app.cps.sdk.core.util.DataCallback;
import app.cps.sdk.core.util.ListUtil;
import app.cps.sdk.core.util.Logger;
import app.cps.sdk.core.util.ToastUtil;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.smart.system.commonlib.ObjectHolder;
import com.smart.system.cps.R;
import com.smart.system.cps.SmartCPSLiveWidgetParams;
import com.smart.system.cps.bean.LiveRoomBean;
import com.smart.system.cps.ui.UiUtil;
import com.smart.system.cps.ui.activity.LiveDetailActivity;
import com.smart.system.cps.ui.fragment.BaseFragment;

import java.util.List;

public class LiveFragment extends BaseFragment implements View.OnClickListener {

  public LiveFragmentBinding binding;

  public LivePresenter dataLoader = new LivePresenter();

  public LoadMoreMarker loadMoreState = new LoadMoreMarker();

  public LiveListAdapter adapter;
  public SmartCPSLiveWidgetParams widgetParams = SmartCPSLiveWidgetParams.obtain();

  /**
   * Only the params id goes into the arguments; the params object itself must already be in the
   * ObjectHolder under that id for onCreate to find it.
   */
  public static LiveFragment newInstance(String widgetParamsId) {
    LiveFragment fragment = new LiveFragment();
    Bundle bundle = new Bundle();
    bundle.putString("widgetParamsId", widgetParamsId);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onClick(View v) {
    // Tapping the error view retries the first-page load.
    if (v ==  binding.errorView) {
      loadData();
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle bundle = getArguments();
    if (bundle != null) {
      String widgetParamsId = bundle.getString("widgetParamsId");
      SmartCPSLiveWidgetParams params = (SmartCPSLiveWidgetParams) ObjectHolder.getInstance()
          .get(widgetParamsId);
      if (params != null) {
        widgetParams = params;
      }
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    Logger.logf(tag, "onCreateView %s", binding);
    // The binding outlives the view, so a recreated view reuses the already inflated layout and
    // setupViews runs only on the first inflation.
    if (binding == null) {
      binding = LiveFragmentBinding.inflate(inflater, container, false);
      setupViews();
    }

    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    loadData();
  }

  /**
   * Requests the first page (true) behind a loading state. A non-empty result replaces the adapter
   * data and hides the error view. An empty result or an error shows the same empty message, whose
   * retry button calls loadData again.
   */
  public final void loadData() {
    Logger.log(tag, "loadBaseData <START>  ");
    binding.errorView.showLoading();
    dataLoader.loadLiveList(true, new DataCallback<List<LiveRoomBean>>() {

      @Override
      public void onSuccess(List<LiveRoomBean> items) {
        if (!ListUtil.isEmpty(items)) {
          List<Object> newData = UiUtil.addLoadMoreBean(items, loadMoreState);

          Logger.logf(tag, "loadBaseData.fillView %s", newData);
          adapter.setData(newData);

          binding.errorView.hide();
        } else {
          binding.errorView.showError("暂无直播内容，请耐心等待",
              R.drawable.smart_cps_img_listempty,
              new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  loadData();
                }
              });
        }
      }

      @Override
      public void onError(ErrorInfo errorInfo) {
        binding.errorView.showError("暂无直播内容，请耐心等待",
            R.drawable.smart_cps_img_listempty,
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                loadData();
              }
            });
      }
    });
  }

  /**
   * Fetches the next page (false) while the adapter's load-more view shows progress, then sets its
   * text. A page of, say, 20 rooms is appended with a success message, while an empty page appends
   * nothing and asks the user to swipe up to retry, as an error does. When the adapter has no
   * load-more view, only the data is updated.
   */
  public final void loadMore() {
    ItemListener listener = adapter.getLoadMoreView();
    if (listener != null) {
      listener.onRefresh();
    }
    dataLoader.loadLiveList(false, new DataCallback<List<LiveRoomBean>>() {

      @Override
      public void onSuccess(List<LiveRoomBean> items) {
        boolean success = items.size() > 0;
        if (listener != null) {
          listener.onSelected("加载" + (success ? "成功" : "失败, 请上滑重试"));
        }

        Logger.logf(tag, "loadMore <END> success:%s", success);

        if (success) {
          adapter.addData(items);
        }
      }

      @Override
      public void onError(ErrorInfo errorInfo) {
        if (listener != null) {
          listener.onSelected("加载失败, 请上滑重试");
        }
      }
    });
  }

  /**
   * Unlike loadData, a successful refresh replaces the list even when it is empty and scrolls back
   * to the top; on error the old list stays and a toast is shown. The refresh indicator is
   * finished in both branches, so it stops whichever way the call ends.
   */
  public final void handlePullRefresh(RefreshLayout refreshLayout) {
    dataLoader.loadLiveList(true, new DataCallback<List<LiveRoomBean>>() {
      @Override
      public void onSuccess(List<LiveRoomBean> items) {
        refreshLayout.finishRefresh();

        Logger.log(tag, "handlePullRefresh Call->" + items);
        List<Object> newData = UiUtil.addLoadMoreBean(items, loadMoreState);
        adapter.setData(newData);
        ListUtil.scrollToPosition(binding.recyclerView, 0);
      }

      @Override
      public void onError(ErrorInfo errorInfo) {
        refreshLayout.finishRefresh();
        ToastUtil.show("刷新失败", Toast.LENGTH_SHORT);
      }
    });
  }

  public final void setupViews() {
    // setPadding sets all four sides, so a positive top margin also clears any other padding on
    // the root; a margin of zero or less leaves the padding untouched.
    if (widgetParams.contentTopMargin() > 0) {
      binding.getRoot()
          .setPadding(0, widgetParams.contentTopMargin(), 0, 0);
    }

    binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        handlePullRefresh(refreshLayout);
      }
    });

    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    adapter = new LiveListAdapter(getContext());

    binding.recyclerView.setLayoutManager(layoutManager);
    binding.recyclerView.setAdapter(adapter);

    binding.recyclerView.addOnScrollListener(
        new VisibleRangeScrollListener(binding.recyclerView) {
          @Override
          public void onLoadMore() {
            Logger.log(tag, "onLoadMore");
            loadMore();
          }
        });

    adapter.setOnItemClickListener(new NoOpItemClickListener() {

      @Override
      public void onItemClick(View view, Object item, int position, boolean isLeft) {
        // Only LiveRoomBean rows open the detail page and are reported; other rows are ignored.
        if (item instanceof LiveRoomBean) {
          LiveRoomBean newItem = (LiveRoomBean) item;
          LiveDetailActivity.start(getActivity(), newItem);
          CpsStats.reportLiveListClick(newItem, 1);
        }
      }
    });
  }
}

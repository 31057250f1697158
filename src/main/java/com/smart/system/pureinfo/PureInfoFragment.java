/*
 * Shows a vertical news feed in a RecyclerView fed by FeedPresenter and shown through
 * NewsListAdapter. Each time the view is created, refreshData shows a loading page and asks the
 * presenter for data, then replaces the list on success or shows a retry page on failure.
 * Scrolling to the end of the list calls loadMore, which appends results and reports progress
 * through the adapter's load-more handler. Tapping an InfoNewsBean item opens its click URL in
 * BrowserActivity.
 */
package com.smart.system.pureinfo;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.smart.system.commonlib.analysis.ErrorInfo;
import com.smart.system.commonlib.browser.BrowserActivity;
import com.smart.system.commonlib.browser.BrowserActivityParams;
import com.smart.system.commonlib.network.ReqResult;
import com.smart.system.commonlib.util.Logger;
import com.smart.system.commonlib.widget.EndlessRecyclerOnScrollListener;
import com.smart.system.commonlib.widget.LoadMoreUIHandler;
import com.smart.system.commonlib.widget.OnRvItemEventListenerAdapter;
import com.smart.system.commonlib.widget.RecyclerViewDecoration;
import com.smart.system.pureinfo.bean.InfoNewsBean;
import com.smart.system.pureinfo.databinding.PureInfoFragmentBinding;
import com.smart.system.pureinfo.ui.FeedPresenter;
import com.smart.system.pureinfo.ui.NewsListAdapter;
import com.smart.system.uikit.widget.CommonErrorView;

import java.util.List;
import java.util.Map;

public class PureInfoFragment extends Fragment {

	String TAG = "PureInfoFragment";

    private PureInfoFragmentBinding binding;
	/**
	 * Created with the fragment, so like the binding and adapter it outlives view recreation.
	 */
	private FeedPresenter mPureInfoPresenter = new FeedPresenter();
	private NewsListAdapter mProductsAdapter;
	
	/**
	 * The bundle stays empty; nothing here reads arguments.
	 */
	public static PureInfoFragment newInstance() {
        PureInfoFragment fragment = new PureInfoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

	/**
	 * Must run once per binding and before any load, because loadMore and refreshData both use
	 * mProductsAdapter.
	 */
	private void initView() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
		mProductsAdapter = new NewsListAdapter(getContext());

		binding.recyclerView.setLayoutManager(layoutManager);
		binding.recyclerView.setAdapter(mProductsAdapter);

		RecyclerViewDecoration itemDecoration = new RecyclerViewDecoration(getContext(),
				2,
				getResources().getDimensionPixelSize(R.dimen.pure_info_card_item_paddingStartOrEnd));
		binding.recyclerView.addItemDecoration(itemDecoration);

		binding.recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(binding.recyclerView) {
			@Override
			protected void onLoadMore() {
				Logger.log(TAG, "onLoadMore");
				loadMore();
			}
		});

        mProductsAdapter.setOnRvItemEventListener(new OnRvItemEventListenerAdapter() {
            @Override
            public void onItemClick(View view, Object object, int position, int itemViewType, Map<String, Object> ext) {
                if(object instanceof InfoNewsBean){
                    InfoNewsBean bean = (InfoNewsBean)object;
                    // A configured zoom of 100 is passed as null, leaving the browser default; any
                    // other value, such as 120, is applied.
                    int textSize = getResources().getInteger(R.integer.pure_info_webview_detail_text_zoom);
                    BrowserActivity.start(getActivity(), BrowserActivityParams.create()
                            .setUrl(bean.getClickUrl())
                            .setTitle("")
                            .setTextZoom(textSize != 100 ? textSize : null)
                    );
                }
            }
        });
	}

	/**
	 * The handler is read once before the request and captured by both callbacks, so the same
	 * handler is ended; a null handler only skips the status text. loadFeed gets false here, while
	 * refreshData passes true.
	 */
	private void loadMore() {
		LoadMoreUIHandler loadMoreUIHandler = mProductsAdapter.getLoadMoreUIHandler();
		if(loadMoreUIHandler != null){
			loadMoreUIHandler.loadingMoreStart("努力加载中...");
		}
		mPureInfoPresenter.loadFeed(false, new ReqResult<List<InfoNewsBean>>() {
			@Override
			public void onSuccess(List<InfoNewsBean> data) {
				mProductsAdapter.addData(data);
				if(loadMoreUIHandler != null){
					loadMoreUIHandler.loadingMoreEnd("加载成功");
				}
			}

			@Override
			public void onError(ErrorInfo errorInfo) {
				if(loadMoreUIHandler != null){
					loadMoreUIHandler.loadingMoreEnd("加载失败, 请上拉重试");
				}
			}
		});
	}
	
	/**
	 * On success the list is replaced, not appended. The error page's click handler calls
	 * refreshData again, which shows the loading page and repeats the whole request.
	 */
	private void refreshData(){
		Logger.log(TAG, "refreshData <start>");
        binding.errorView.showLoadingPage();
		mPureInfoPresenter.loadFeed(true, new ReqResult<List<InfoNewsBean>>() {
			@Override
			public void onSuccess(List<InfoNewsBean> data) {
                binding.errorView.hideSelf();
				mProductsAdapter.setData(data);
			}
			
			@Override
			public void onError(ErrorInfo errorInfo) {
			    binding.errorView.showLoadErrorPage("加载失败，点击重试", CommonErrorView.DRAW_RES_LOAD_FAIL, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refreshData();
                    }
                });
			}
		});
	}

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept across view recreation, so initView runs only when it is first
        // created; else each recreation would add another decoration and scroll listener.
        if(binding == null){
            binding = PureInfoFragmentBinding.inflate(inflater, container, false);
            initView();
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshData();
    }
}

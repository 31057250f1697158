package com.smart.system.infostream.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.analysis.ErrorInfo;
import com.smart.system.commonlib.network.ApiCallback;
import com.smart.system.commonlib.network.ApiClient;
import com.smart.system.commonlib.network.JsonResult;
import com.smart.system.commonlib.network.RequestTag;
import com.smart.system.commonlib.widget.BaseMultiItemAdapter;
import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.commonlib.widget.OnRvItemEventListener;
import com.smart.system.infostream.activity.BaseActivity;
import com.smart.system.infostream.activity.BaseActivityIntentParams;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.databinding.PrireRaActivitySearchHomeBinding;
import com.smart.system.infostream.databinding.PrireRaSearchHistoryBinding;
import com.smart.system.infostream.databinding.PrireRaSearchHotItemBinding;
import com.smart.system.infostream.network.Constants;
import com.smart.system.infostream.network.Service;
import com.smart.system.infostream.search.data.HotInfo;
import com.smart.system.infostream.search.data.SearchResultBean;
import com.smart.system.infostream.search.data.SearchResultBodyBean;
import com.smart.system.infostream.search.data.SearchResultItemBean;
import com.smart.system.infostream.search.data.SearchSdkManager;
import com.smart.system.infostream.search.view.SearchBoxView2;
import com.smart.system.infostream.search.viewholders.HotWordViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The search page: search box, history and related words, and the hot-search list; a search shows
 * its results (api/nav/2/search/list) in the same list, and a result opens through
 * SearchUtils.startSearchDetail. Reads the extras (or query parameters of a
 * "<scheme>://internal/search" link) "hotWord", "execSearch", "relatedWords" and "from".
 */
public class SearchHomeActivity extends BaseActivity implements View.OnClickListener, OnRvItemEventListener,
        SearchSdkManager.OnHistoryWordsChangedListener {
    private static final String TAG = "SearchHomeActivity";
    public static final String EXTRA_HOT_WORD = "hotWord";
    public static final String EXTRA_EXEC_SEARCH = "execSearch";
    public static final String EXTRA_RELATED_WORDS = "relatedWords";
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_SEARCH_BOX_POS_ID = "searchBoxPosId";
    /**
     * Only the first page of results is ever requested, at most 20 items.
     */
    private static final int PAGE_SIZE = 20;
    private static final int VIEW_TYPE_HOT = 1;
    private static final int VIEW_TYPE_RESULT = 2;

    private PrireRaActivitySearchHomeBinding mBinding;
    private PrireRaSearchHistoryBinding mHistoryBinding;
    private ListAdapter mAdapter;
    private String mFrom;
    private boolean mShowingResults;
    /**
     * This is raised on every search and on every return to the hot list. Callbacks carrying an
     * older number are dropped, so a late answer can't replace newer content.
     */
    private int mRequestSeq;

    /**
     * Opens the search page; with execSearch the hot word is searched at once.
     */
    public static void start(Context context, @Nullable String from, @Nullable String hotWord,
                             @Nullable ArrayList<String> relatedWords, boolean execSearch, @Nullable String searchBoxPosId) {
        Intent intent = new Intent(context, SearchHomeActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_HOT_WORD, hotWord);
        intent.putStringArrayListExtra(EXTRA_RELATED_WORDS, relatedWords);
        intent.putExtra(EXTRA_EXEC_SEARCH, execSearch);
        intent.putExtra(EXTRA_SEARCH_BOX_POS_ID, searchBoxPosId);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = PrireRaActivitySearchHomeBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.btnBack.setOnClickListener(this);

        BaseActivityIntentParams params = new BaseActivityIntentParams(getIntent());
        mFrom = params.getFrom();
        String hotWord = params.getValue(EXTRA_HOT_WORD);
        // Only the exact text "true" turns this on, for example execSearch=true in a link; "TRUE"
        // or "1" do not.
        boolean execSearch = "true".equals(params.getValue(EXTRA_EXEC_SEARCH));
        // Related words come only from the extras; a link's query can't carry them.
        ArrayList<String> relatedWords = getIntent().getStringArrayListExtra(EXTRA_RELATED_WORDS);

        // The history and related words live inside headerView, so hiding headerView while results
        // show hides them too.
        mHistoryBinding = PrireRaSearchHistoryBinding.inflate(LayoutInflater.from(this), mBinding.headerView, true);
        mHistoryBinding.ivDeleteHistory.setOnClickListener(this);
        fillWords(mHistoryBinding.tvRelatedWords, relatedWords);
        mHistoryBinding.relatedWords.setVisibility(relatedWords == null || relatedWords.isEmpty() ? View.GONE : View.VISIBLE);
        SearchSdkManager.getInstance().addHistoryWordsChangedListener(true, this);

        mAdapter = new ListAdapter(this);
        mAdapter.setOnRvItemEventListener(this);
        mBinding.rvHot.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvHot.setAdapter(mAdapter);

        mBinding.searchBox.setOnEventListener(new SearchBoxView2.OnEventListener() {
            @Override
            public void onSearchClick(String keywords) {
                search(keywords);
            }
        });
        if (!TextUtils.isEmpty(hotWord)) {
            mBinding.searchBox.setEditText(hotWord);
        }
        // execSearch without a hot word falls back to the hot list.
        if (execSearch && !TextUtils.isEmpty(hotWord)) {
            search(hotWord);
        } else {
            showHotList();
            mBinding.searchBox.requestEditFocus();
        }
    }

    private void fillWords(ViewGroup flowLayout, @Nullable List<String> words) {
        flowLayout.removeAllViews();
        if (words == null) {
            return;
        }
        // Converts 6dp to pixels; at density 3 that is 18px vertical padding and 36px horizontal
        // (pad * 2).
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        for (final String word : words) {
            // Empty words get no chip. A null list only clears the layout.
            if (TextUtils.isEmpty(word)) {
                continue;
            }
            TextView tv = new TextView(this);
            tv.setText(word);
            tv.setTextColor(0xFF333333);
            tv.setBackgroundColor(0xFFF2F2F2);
            tv.setPadding(pad * 2, pad, pad * 2, pad);
            // A tap puts the word into the box before searching, the same as a tap on a hot row.
            tv.setOnClickListener(v -> {
                mBinding.searchBox.setEditText(word);
                search(word);
            });
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, pad, pad);
            flowLayout.addView(tv, lp);
        }
    }

    @Override
    public void onHistoryWordsChanged(List<String> historyWords) {
        // The views are touched only on the main thread, whatever thread reports the change, and
        // only while the page is alive.
        runOnUiThread(() -> {
            if (isFinishingOrDestroyed()) {
                return;
            }
            fillWords(mHistoryBinding.flowLayout, historyWords);
            mHistoryBinding.historyContent.setVisibility(historyWords == null || historyWords.isEmpty() ? View.GONE : View.VISIBLE);
        });
    }

    private void showHotList() {
        mShowingResults = false;
        // Raising the number drops the answer of a search that is still pending after going back.
        mRequestSeq++;
        mBinding.headerView.setVisibility(View.VISIBLE);
        mBinding.layerError.setVisibility(View.GONE);
        List<HotInfo> cached = SearchSdkManager.getInstance().getHotInfos();
        // A cached list shows at once and the async answer replaces it later. An empty cache
        // leaves the list as it is until that answer.
        if (cached != null && !cached.isEmpty()) {
            mAdapter.setData(cached);
        }
        SearchSdkManager.getInstance().getHotInfosAsync(new ArgRunnable<List<HotInfo>>() {
            @Override
            public void call(List<HotInfo> list) {
                runOnUiThread(() -> {
                    // The answer is dropped if a search started meanwhile or the list is null.
                    if (!isFinishingOrDestroyed() && !mShowingResults && list != null) {
                        mAdapter.setData(list);
                    }
                });
            }
        });
    }

    /** Searches keywords: records it in the history and shows the first page of results. */
    private void search(@Nullable String keywords) {
        // null, empty and whitespace-only text do nothing. Other text is trimmed before it is
        // recorded and sent, so "  cat " becomes "cat".
        if (TextUtils.isEmpty(keywords) || TextUtils.isEmpty(keywords.trim())) {
            return;
        }
        final String word = keywords.trim();
        SearchSdkManager.getInstance().addHistoryWord("searchHome", word);
        mShowingResults = true;
        mBinding.headerView.setVisibility(View.GONE);
        mBinding.layerError.setVisibility(View.GONE);
        // Clearing at once keeps the old hot words or results from showing while the request runs.
        mAdapter.setData(null);
        final int seq = ++mRequestSeq;
        // pages count from 0, as the SDK's other paged calls (RelatedWidgetView) send them
        SearchResultBodyBean body = new SearchResultBodyBean(0, PAGE_SIZE, word, SearchSdkManager.getInstance().getLastSearchId());
        ApiClient.enqueue(Service.INSTANCE.getSearchResult(body, Constants.getBaseQuery(), RequestTag.create().setHttps(true)),
                new ApiCallback<JsonResult<SearchResultBean>>() {
                    @Override
                    public void onSuccess(JsonResult<SearchResultBean> result) {
                        // The answer is dropped if the page is gone or a newer search or a return
                        // to the hot list came after this request.
                        if (isFinishingOrDestroyed() || seq != mRequestSeq) {
                            return;
                        }
                        if (result != null && result.isSuccessful() && result.data != null) {
                            SearchSdkManager.getInstance().setLastSearchId(result.data.getSearchId());
                            List<SearchResultItemBean> items = result.data.getResults();
                            if (items != null) {
                                // Invalid items are removed from the list in place before it is
                                // shown.
                                SearchUtils.checkAndRemoveInvalidItems(items);
                            }
                            mAdapter.setData(items);
                            // If every item was removed, the page shows the error layer instead of
                            // an empty list.
                            mBinding.layerError.setVisibility(items == null || items.isEmpty() ? View.VISIBLE : View.GONE);
                        } else {
                            // An unsuccessful response or one without data also shows the error
                            // layer.
                            mBinding.layerError.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        // A stale failure is ignored, so it can't cover newer results with the
                        // error layer.
                        if (!isFinishingOrDestroyed() && seq == mRequestSeq) {
                            DebugLogUtil.d(TAG, "search %s failed %s", word, errorInfo);
                            mBinding.layerError.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    public void onItemClick(View view, Object data, int pos, int realPos, Map<String, Object> extra) {
        if (data instanceof HotInfo) {
            String word = ((HotInfo) data).getTitle();
            mBinding.searchBox.setEditText(word);
            search(word);
        } else if (data instanceof SearchResultItemBean) {
            // A null mFrom is reported as "search_home".
            SearchUtils.startSearchDetail(this, (SearchResultItemBean) data, false, null, mFrom != null ? mFrom : "search_home");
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
        } else if (v == mHistoryBinding.ivDeleteHistory) {
            SearchSdkManager.getInstance().clearHistoryWords();
        }
    }

    @Override
    public void onBackPressed() {
        // Back from the results returns to the hot list instead of closing the page.
        if (mShowingResults) {
            showHotList();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener keeps the process-wide manager from holding on to the destroyed
        // page.
        SearchSdkManager.getInstance().removeHistoryWordsListener(this);
        mAdapter.onDestroy();
    }

    /** Hot words (ranked rows) or search results (title and source). */
    private static class ListAdapter extends BaseMultiItemAdapter {

        ListAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getViewType(int position) {
            // Any item that is not a HotInfo gets a result row, which binds it as a
            // SearchResultItemBean.
            return mData.get(position) instanceof HotInfo ? VIEW_TYPE_HOT : VIEW_TYPE_RESULT;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        protected BaseViewHolder<Object> onItemCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_HOT) {
                // The raw cast is needed because the adapter holds items as Object.
                return (BaseViewHolder) new HotWordViewHolder(mContext, PrireRaSearchHotItemBinding.inflate(layoutInflater, parent, false));
            }
            return (BaseViewHolder) new ResultViewHolder(mContext, parent);
        }
    }

    private static class ResultViewHolder extends BaseViewHolder<SearchResultItemBean> {
        private final TextView mTitle;
        private final TextView mSource;

        ResultViewHolder(Context context, ViewGroup parent) {
            super(context, newItemView(context));
            android.widget.LinearLayout root = (android.widget.LinearLayout) itemView;
            // This depends on newItemView adding the title first and the source second.
            mTitle = (TextView) root.getChildAt(0);
            mSource = (TextView) root.getChildAt(1);
            itemView.setOnClickListener(this);
        }

        private static View newItemView(Context context) {
            android.widget.LinearLayout root = new android.widget.LinearLayout(context);
            root.setOrientation(android.widget.LinearLayout.VERTICAL);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            root.setPadding(pad, pad, pad, pad);
            // Rows take the full width of the list, and each row grows with its text.
            root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView title = new TextView(context);
            title.setTextColor(Color.BLACK);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            // Titles are cut after two lines, so every result row has a bounded height.
            title.setMaxLines(2);
            root.addView(title);
            TextView source = new TextView(context);
            source.setTextColor(0xFF999999);
            source.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            root.addView(source);
            return root;
        }

        @Override
        public void onBindViewHolder(SearchResultItemBean item, int position) {
            super.onBindViewHolder(item, position);
            mTitle.setText(item.getTitle());
            mSource.setText(item.getSource());
        }
    }
}

/*
 * Hosts a search screen with one results page per supported platform, shown in a view pager with a
 * tab strip. onCreate first trims and reorders the platform list from remote config, then builds
 * the tabs, one card view per platform and the saved search history chips; this order matters
 * because tabs, pages and cards are all indexed against the same list. A search takes the trimmed
 * input, records it in history, moves or adds its chip at the front and runs it only on the card
 * of the current page. Card views call back through the card contract for the current keyword, the
 * launch source and a login gate that allows one pending platform login at a time.
 */
package com.smart.system.cps.ui.activity;

import com.smart.system.commonlib.FnRunnable;
import app.bean.PlatformBean;
import account.CacheStore;
import account.ModelRegistry;
import app.cps.databinding.PlatformSearchBinding;
import app.lifecycle.PlatformLoginHelper;
import a.a.a.a.i.search.PlatformCardContract;
import a.a.a.a.i.search.SearchHistoryController;
import cps.core.sdk.internal.module.scroll.TextWatcherAdapter;
import app.cps.sdk.core.util.ListUtil;
import app.cps.sdk.core.util.Logger;
import app.cps.sdk.core.util.ToastUtil;
import cps.core.sdk.internal.widget.CommonDialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.smart.system.commonlib.CommonUtils;
import com.smart.system.commonlib.ThreadUtils2;
import com.smart.system.infostream.common.ViewUtils;
import com.smart.system.cps.R;
import com.smart.system.cps.ui.UiUtil;
import com.smart.system.cps.ui.search.CardViewAdapter;
import com.smart.system.cps.ui.search.PlatformCardView;
import com.smart.system.cps.ui.widget.ScaleTransitionPagerTitleView;
import com.smart.system.indicator.MagicIndicator;
import com.smart.system.indicator.ViewPagerHelper;
import com.smart.system.indicator.buildins.UIUtil;
import com.smart.system.indicator.buildins.commonnavigator.CommonNavigator;
import com.smart.system.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.smart.system.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.smart.system.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.smart.system.indicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PlatformSearchActivity extends BaseActivity
                implements View.OnClickListener, PlatformCardContract {

    /**
     * Launch options read from the starting intent, using the same extra keys that start() writes.
     */
    public static class SearchParams {
        public String source;
        public int defaultPlatform = -1; // 外部指定的平台，

        /**
         * A missing "defaultPlatform" extra yields -1, so no page is preselected; a missing "from"
         * extra leaves source null.
         */
        public static SearchParams fromIntent(Intent intent) {
            SearchParams searchParams = new SearchParams();
            searchParams.source = intent.getStringExtra("from");
            searchParams.defaultPlatform = intent.getIntExtra("defaultPlatform", -1);
            return searchParams;
        }
    }

    /**
     * Set in onCreate before any other method touches views, so every later method assumes it is
     * non-null.
     */
    public PlatformSearchBinding binding;
    public SearchParams params;
    /**
     * Persists the keyword list; the chips in flowLayout are the on-screen copy and are kept in
     * step by addHistoryView, highlightHistory and onClearConfirmed.
     */
    public SearchHistoryController history = new SearchHistoryController();
    /**
     * Holds one card per entry of platforms in the same order, so index i of the pager, the tab
     * strip and this list all refer to the same platform.
     */
    public List<PlatformCardView> cardViews = new ArrayList<>();
    /**
     * Null until a non-empty search runs and reset by clearSearch; cards read it through
     * getKeyword.
     */
    public String keyword = null;
    /**
     * True while a platform login started by canSearch has not yet reported back, which blocks a
     * second one.
     */
    public boolean registering = false;
    /**
     * Either 2 or 1; it is reloaded from CacheStore in initViews and flipped by toggleLayoutMode,
     * and each card receives it.
     */
    public int layoutMode = 2;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UiUtil.setStatusBarColor(this, Color.WHITE, UiUtil.getColor(R.color.smart_cps_bg_color), true);
        binding = PlatformSearchBinding.inflate(getLayoutInflater());
        params = SearchParams.fromIntent(getIntent());
        setContentView(binding.getRoot());
        filterSupportedPlatforms();
        initViews();
        loadSearchHistory();
    }

    // 可搜索的平台，按远程配置过滤和排序
    public final List<PlatformBean> platforms = ListUtil.asList(
                    new PlatformBean(1, "抖音", PlatformBean.DOUYIN_PACKAGE),
                    new PlatformBean(2, "拼多多", PlatformBean.PDD_PACKAGE),
                    new PlatformBean(3, "淘宝", PlatformBean.TAOBAO_PACKAGE),
                    new PlatformBean(4, "京东", PlatformBean.JD_PACKAGE));

    // 取配置中的平台与app中的所有平台交集，重新排序，调整 platforms列表
    public final void filterSupportedPlatforms() {
        // When the config list is empty or missing, the built-in platforms are kept unchanged in
        // their declared order.
        List<Integer> supportPlatforms = ModelRegistry.getRankingModel().getConfigInfo().getSupportPlatforms();
        if (!ListUtil.isEmpty(supportPlatforms)) {
            // Walks backwards so removing an entry does not shift the indexes still to be visited.
            for (int i = platforms.size()-1; i>=0; i--) {
                PlatformBean item = platforms.get(i);
                if (!supportPlatforms.contains(item.getId())) {
                    platforms.remove(i);
                }
            }

            // Every remaining id is in the config list, so indexOf is never -1 here; for example
            // config [3, 1] removes ids 2 and 4, then orders id 3 before id 1.
            Collections.sort(platforms, new Comparator<PlatformBean>() {
                @Override
                public int compare(PlatformBean o1, PlatformBean o2) {
                    return supportPlatforms.indexOf(o1.getId()) - supportPlatforms.indexOf(o2.getId());
                }
            });
        }
    }

    public final void initViews() {
        binding.btnBack.setOnClickListener(this);
        binding.btnSearch.setOnClickListener(this);
        binding.editClear.setOnClickListener(this);
        binding.btnDeleteHistory.setOnClickListener(this);
        binding.btnLayout.setOnClickListener(this);

        // Draws the rounded outline of the search box; a fill of 0 with a one-dp stroke in this
        // grey.
        int strokeColor = 0xFFA6A6A6;
        ViewUtils.setGradientDrawable(binding.searchBox,
                        Integer.MAX_VALUE, 0, ViewUtils.dp2px(getActivity(), 1), strokeColor);

        initTabs();

        CardViewAdapter cardAdapter = new CardViewAdapter();
        binding.viewPager.setAdapter(cardAdapter);

        // Read before the cards are built because each card takes the layout mode in its
        // constructor.
        layoutMode = CacheStore.getInt("search_list_layout_mode", 2);
        binding.btnLayout.setImageResource(layoutMode == 2
                        ? R.drawable.smart_cps_ic_grid
                        : R.drawable.smart_cps_ic_list);
        // Cards are created from the already filtered and sorted list, which keeps them aligned
        // with the tab titles.
        for (int i = 0; i < platforms.size(); i++) {
            PlatformCardView cardView = new PlatformCardView(getHostActivity(), platforms.get(i), layoutMode, this);
            cardViews.add(cardView);
        }

        cardAdapter.setViews(cardViews);

        // 设置默认平台
        if (params.defaultPlatform != -1) {
            // The id is looked up in the filtered list, so a platform removed by config is ignored
            // and the pager stays on its first page; the index is the position after sorting.
            PlatformBean defaultPlatform = CommonUtils.findFirst(platforms,
                            item -> item.getId() == params.defaultPlatform);
            if (defaultPlatform != null) {
                int index = platforms.indexOf(defaultPlatform);
                Logger.debug(logTag, "initView setCurrentItem(%d)", index);
                binding.viewPager.setCurrentItem(index);
            }
        }

        binding.edit.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.debug(logTag, "onTextChanged " + s);

                // The clear button shows only while the field holds text, typed or set in code.
                if (s.length() > 0) {
                    binding.editClear.setVisibility(View.VISIBLE);
                } else {
                    binding.editClear.setVisibility(View.GONE);
                }
            }
        });

        // Delayed by a second so text already placed in the field by then keeps the keyboard
        // closed.
        binding.edit.postDelayed(() -> showKeyboardIfEmpty(), 1000);

        binding.edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Logger.debug(logTag, "onEditorAction actionId[%d]", actionId);

                // Only the keyboard's search action is consumed; other actions return false so the
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(readInputText());
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Requests focus before showing the soft input, since the keyboard targets the focused view.
     */
    private void showKeyboardIfEmpty() {
        Editable editText = binding.edit.getText();
        Logger.debug(logTag, "确定是否弹出输入法键盘 edit text %s", editText);
        if (TextUtils.isEmpty(editText)) {
            binding.edit.requestFocus();
            UiUtil.showSoftInput(getActivity(), binding.edit);
        }
    }

    public final void initTabs() {
        MagicIndicator magicIndicator = binding.magicIndicator;
        CommonNavigator commonNavigator = new CommonNavigator(getHostActivity());
        // Filtering only removes entries, so the list never holds more than four here and the
        // titles are always laid out in adjust mode.
        commonNavigator.setAdjustMode(platforms.size() <= 4);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return platforms.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(0xFFEF3737);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context) {
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                        Logger.debug(logTag, "onDeselected index[%d], totalCount[%d]", index, totalCount);
                        ListUtil.setTextBold(this, false);
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                        Logger.debug(logTag, "onSelected index[%d], totalCount[%d]", index, totalCount);
                        ListUtil.setTextBold(this, true);
                    }
                };
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                titleView.setNormalColor(0xFF000000);
                titleView.setSelectedColor(0xFFEF3737);
                // The position indexes platforms directly, matching the card order given to the
                // pager adapter.
                titleView.setText(platforms.get(position).getName());
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Logger.debug(logTag, "titleView onClick index:%d", position);
                        // Tapping a title only changes the page; it does not run a search on that
                        // card.
                        binding.viewPager.setCurrentItem(position);
                    }
                });
                int paddingHorizontal = UIUtil.dip2px(context, 8);
                int paddingVertical = UIUtil.dip2px(context, 8);
                titleView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
                return titleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links the strip to the pager so page swipes update the selected title and its indicator.
        ViewPagerHelper.bind(magicIndicator, binding.viewPager);
    }

    /**
     * Relies on cardViews matching the pager order; the current pager item selects the card.
     */
    public final PlatformCardView getCurrentCardView() {
        return cardViews.get(binding.viewPager.getCurrentItem());
    }

    /**
     * Returns the trimmed text, so input of only spaces becomes an empty string and search rejects
     * it; null comes back only if the field has no text object.
     */
    public final String readInputText() {
        String keyWords = null;

        CharSequence input = binding.edit.getText();
        if (input != null) {
            String inputText = input.toString().trim();
            keyWords = inputText;
        }
        return keyWords;
    }

    public final void loadSearchHistory() {

        List<String> listHistory = history.getHistory();
        Logger.debug(logTag, "loadSearchHistory %s", listHistory);

        // Each entry goes through addHistoryView, which inserts at index 0, so the chips end up in
        // reverse list order; for example [a, b, c] shows as c, b, a.
        if (!ListUtil.isEmpty(listHistory)) {
            binding.searchHistoryCntr.setVisibility(View.VISIBLE);
            for (int i = 0; i< listHistory.size(); i++) {
                addHistoryView(listHistory.get(i));
            }
        }else{
            binding.searchHistoryCntr.setVisibility(View.GONE);
        }
    }

    public final void confirmClearHistory() {
        CommonDialog dialog = new CommonDialog.Builder(this)
                .setMessage("是否清空搜索历史？")
                .setPositiveButton("确定", (dlg, which) -> onClearConfirmed(dlg, which))
                .setNegativeButton("取消", (dlg, which) -> dlg.dismiss())
                .setCancelable(true)
                .create();

        dialog.show();
    }

    /**
     * Removes the chips and clears the stored list together so the screen and storage agree; the
     * container's visibility is left as it is.
     */
    private void onClearConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        binding.flowLayout.removeAllViews();
        history.clearHistory();
    }

    @Override
    public void onClick(View v) {

        // Views are matched by identity against the binding, so a click on any other view falls
        // through with no effect.
        if (v == binding.btnBack) {
            finish();
        } else if (v == binding.btnSearch) {
            Logger.debug(logTag, "onClick [btnSearch]");
            search(readInputText());
        } else if (v == binding.editClear) {
            Logger.debug(logTag, "onClick [editClear]");
            clearSearch();
        } else if (v == binding.btnDeleteHistory) {
            Logger.debug(logTag, "onClick [btnDeleteHistory]");
            confirmClearHistory();
        } else if (v == binding.btnLayout) {
            toggleLayoutMode();
        }
    }

    public final void toggleLayoutMode() {
        // 防止间隔太短点穿问题
        binding.btnLayout.setClickable(false);
        ThreadUtils2.mainHandler.postDelayed(() -> enableToggleButton(), 1000);
        // Flips between the two modes, for example 2 becomes 1 and 1 becomes 2, then saves the
        // choice so the next screen opens with it.
        int newLayoutMode = layoutMode == 2
                        ? 1
                        : 2;
        layoutMode = newLayoutMode;
        CacheStore.putInt("search_list_layout_mode", newLayoutMode);

        binding.btnLayout.setImageResource(newLayoutMode == 2
                        ? R.drawable.smart_cps_ic_grid
                        : R.drawable.smart_cps_ic_list);

        // Every card gets the new mode, including pages not on screen.
        for (int i = 0; i < cardViews.size(); i++) {
            cardViews.get(i).setListLayoutMode(newLayoutMode);
        }
    }

    private void enableToggleButton() {
        binding.btnLayout.setClickable(true);
    }

    /**
     * Drops the active keyword and shows history again, then empties every card's results, not
     * only those of the current page.
     */
    public final void clearSearch() {
        keyword = null;
        binding.edit.setText(null);
        binding.searchHistoryCntr.setVisibility(View.VISIBLE);

        // 清理搜索结果
        for (int i = 0; i < cardViews.size(); i++) {
            cardViews.get(i).clearResult();
        }
    }

    public final void search(String keywords) {
        Logger.debug(logTag, "handleClickSearch keyWords[%s]", keywords);
        // TextUtils.isEmpty also covers a null value, so both a null and an empty keyword only
        // show a toast.
        if (TextUtils.isEmpty(keywords)) {
            ToastUtil.show("请输入搜索内容", Toast.LENGTH_SHORT);
        } else {
            keyword = keywords;
            // History is updated before the chip reorder and the query run, so a repeated keyword
            // moves to the front of the chips instead of adding a duplicate chip.
            history.addHistory(keyword);
            highlightHistory(keyword);

            UiUtil.hideSoftInputFromWindow(getActivity());
            binding.searchHistoryCntr.setVisibility(View.GONE);
            PlatformCardView cardView = getCurrentCardView();
            Logger.debug(logTag, "handleClickSearch %s", cardView);
            // Only the card of the current page runs the query; other cards can still read the
            // keyword later through getKeyword.
            cardView.search(keyword);
            binding.edit.clearFocus();
        }
    }

    public final void addHistoryView(String keyword) {
        int marHorizontal = ViewUtils.dp2px(this, 8);
        int padHorizontal = ViewUtils.dp2px(this, 12);
        int padVertical = ViewUtils.dp2px(this, 5);
        TextView tvHistory = new TextView(this);
        tvHistory.setText(keyword);
        tvHistory.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvHistory.setMaxWidth(ViewUtils.dp2px(this, 180));
        tvHistory.setMaxLines(1);
        tvHistory.setTextColor(Color.BLACK);
        tvHistory.setEllipsize(TextUtils.TruncateAt.END);
        tvHistory.setPadding(padHorizontal, padVertical, padHorizontal, padVertical);
        // The tag holds the keyword so highlightHistory can find this chip with tagEquals.
        tvHistory.setTag(keyword);

        int fillColor = 0xFFE2E2E2;
        int strokeSize = -1;

        // Gives the chip a rounded grey fill; a stroke size of -1 is passed with the white stroke
        // color.
        ViewUtils.setGradientDrawable(tvHistory, Integer.MAX_VALUE, fillColor, strokeSize, Color.WHITE);

        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(marHorizontal, marHorizontal, 0, 0);
        // Inserting at index 0 puts the newest chip first in the flow layout.
        binding.flowLayout.addView(tvHistory, 0, lp);

        tvHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This keyword is the parameter captured by the chip, not the field; search then
                // moves this chip to the front through highlightHistory.
                binding.edit.setText(keyword);
                search(keyword);
            }
        });
    }

    public final void highlightHistory(String keyword) {
        int count = binding.flowLayout.getChildCount();
        // When the keyword already sits in the first chip there is nothing to reorder, so the
        // method returns early.
        if (count > 0) {
            View firstChild = binding.flowLayout.getChildAt(0);
            if (ListUtil.tagEquals(firstChild, keyword)) {
                return;
            }
        }

        View tv = null;
        for (int i = 0; i < count; i++) {
            View itemTextView = binding.flowLayout.getChildAt(i);
            if (ListUtil.tagEquals(itemTextView, keyword)) {
                tv = itemTextView;
                break;
            }
        }
        // An existing chip is moved to the front rather than copied; for example chips c, b, a
        // searched with a become a, c, b.
        if (tv != null) {
            binding.flowLayout.removeView(tv);
            binding.flowLayout.addView(tv, 0);
        } else {
            addHistoryView(keyword);
        }
    }

    /**
     * The extras written here are the ones SearchParams.fromIntent reads back.
     */
    public static void start(Activity context, String source, int defaultPlatform) {
        Intent intent = new Intent(context, PlatformSearchActivity.class)
                        .putExtra("from", source)
                        .putExtra("defaultPlatform", defaultPlatform);
        context.startActivity(intent);
    }

    // ====== PlatformCardContract impl ======

    @Override
    public String getKeyword() {
        // Returns the last successful search term, or null before any search or after clearSearch.
        return keyword;
    }

    @Override
    public boolean canSearch(PlatformBean platform) {
        Logger.debug(logTag, "registerPlatform %s", platform.getName());

        // A call made while a login is still pending returns false without starting another one.
        if (registering) {
            return false;
        }
        registering = true;

        // The flag is reset in the callback whatever the result; the method returns true as soon
        // as the request starts, without waiting for its outcome.
        PlatformLoginHelper.applyPlatformLogin(getActivity(), "SearchPage", platform.getId(),
                new FnRunnable<PlatformLoginHelper.AuthResult>() {
                    @Override
                    public void call(PlatformLoginHelper.AuthResult result) {
                        registering = false;
                    }
                });
        return true;
    }

    @Override
    public String getPlatform() {
        // Returns the "from" source passed at launch, not a platform id.
        return params.source;
    }

}

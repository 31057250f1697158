/*
 * Handles taps on a search box and on its search button. Each tap opens HotSearchActivity with the
 * given hot entry and a flag that says whether that screen should run the search at once, and each
 * tap is logged as a stats event. Two static helpers sit beside this. One builds a search-page URL
 * for a query; the other opens a result URL in the detail screen and records the search entry.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.activity.PrireRaDetailActivity;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.analysis.StatsEventReporter;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.m.AppUtils;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.ui.SearchBoxView;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.analysis.DataMap;
import com.smart.system.commonlib.analysis.StatsAgent2;
import com.smart.system.infostream.InfoStreamManager;

public class SearchClickListener implements View.OnClickListener {
    private Activity activity;
    private SearchBoxView searchBox;
    private HotInfo hotInfo;

    /** Clicks on searchBox and its search button; hotInfo is the hot word the button runs, or null. */
    public SearchClickListener(Activity activity, SearchBoxView searchBox, HotInfo hotInfo) {
        this.activity = activity;
        this.searchBox = searchBox;
        this.hotInfo = hotInfo;
    }

    public static String buildSearchUrl(String query) {
        // The query goes through AppUtils.urlEncode before it replaces the placeholder in this
        // fixed template.
        String queryUrl = "https://so.toutiao.com/search?keyword=__SEARCH_WORD__&pd=synthesis&traffic_source=WA1134&original_source=1&source=client";
        return queryUrl.replace("__SEARCH_WORD__", AppUtils.urlEncode(query));
    }

    private void jumpToHotSearch(HotInfo hotInfo, boolean execSearch) {
        // Tells the info stream manager, under this fixed key, that the app is moving to another
        // page; this happens before the activity starts.
        InfoStreamManager.getInstance().setIsJumpOtherPage("5b5e0708cf100029634e390924c47315", true);
        Intent intent = new Intent();
        intent.setClass(activity, HotSearchActivity.class);
        intent.putExtra("hot_info", hotInfo);
        // hotInfo may be null here; exec_search tells the search screen whether to run that entry
        // at once.
        intent.putExtra("exec_search", execSearch);
        activity.startActivity(intent);
    }

    public static void openInfoDetail(Activity activity, String url, String title) {
        // The title is not put in the intent; it is used only for the search-enter stats event
        // after the page starts.
        Intent intent = PrireRaDetailActivity.createIntent("search", url, "default");
        intent.putExtra("supportFavBtn", false);
        activity.startActivity(intent);
        StatsEventReporter.reportSearchEnter(activity, title);
    }

    @Override
    public void onClick(View v) {
        // A box tap always opens the search screen without running a search. A button tap runs the
        // hot entry only when one was given; otherwise it opens the plain search screen, just like
        // a box tap, but logs through a different stats call.
        if (v == searchBox) {
            jumpToHotSearch(hotInfo, false);
            StatsAgent2.onEvent(activity, "search_box_click",
                    DataMap.get().append("action", "open_search"));
        } else if (v == searchBox.getSearchBtn()) {
            if (hotInfo != null) {
                jumpToHotSearch(hotInfo, true);
                StatsEventReporter.reportSearchBoxClick(activity, "open_webview");
            } else {
                jumpToHotSearch(null, false);
                StatsEventReporter.reportSearchBoxClick(activity, "open_search");
            }
        }
    }
}

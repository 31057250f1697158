package com.smart.system.infostream.search;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.gson.Gson;
import com.smart.system.commonlib.browser.BrowserActivity;
import com.smart.system.infostream.PrireRaConfig;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.search.data.SearchResultItemBean;
import com.smart.system.infostream.search.detail.SearchDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Search results: which layouts are shown, the highlight of the key, and the page a result opens. */
@RunWith(RobolectricTestRunner.class)
public class SearchUtilsTest {

    /**
     * Gson parses a String leniently, which is why these literals can use unquoted keys and
     * single-quoted strings.
     */
    private static SearchResultItemBean item(String json) {
        return new Gson().fromJson(json, SearchResultItemBean.class);
    }

    @Test
    public void keyHighlightMarksRunsOfKeyCharacters() {
        List<int[]> segments = SearchUtils.findSameSegments("天气预报说天晴", "天气");
        // "天气" at 0..1 is a run; the lone "天" at 5 is dropped for a two-character key
        assertEquals(1, segments.size());
        assertArrayEquals(new int[]{0, 1}, segments.get(0));
        // a one-character key keeps every single match
        assertEquals(2, SearchUtils.findSameSegments("天气预报说天晴", "天").size());
    }

    @Test
    public void onlySupportedLayoutsStay() {
        // Types 1, 2, 10 and 13 must stay, in their order. Types 5 and 0 must be removed.
        List<SearchResultItemBean> list = new ArrayList<>(Arrays.asList(
                item("{id:'a',type:1}"), item("{id:'b',type:5}"), item("{id:'c',type:2}"),
                item("{id:'d',type:10}"), item("{id:'e',type:13}"), item("{id:'f',type:0}")));
        // The list is pruned in place, so it has to be mutable. A bare Arrays.asList is fixed-size
        // and would throw on removal.
        SearchUtils.checkAndRemoveInvalidItems(list);
        List<String> ids = new ArrayList<>();
        for (SearchResultItemBean b : list) {
            ids.add(b.getId());
        }
        assertEquals(Arrays.asList("a", "c", "d", "e"), ids);
    }

    @Test
    public void resultOpensItsDetailPageUntilTheDeadlineThenTheWebPage() {
        Application app = RuntimeEnvironment.getApplication();
        PrireRaStream.getInstance().init(app, PrireRaConfig.obtain());
        // This is one hour ahead, so the deadline is still open. The 1000L used below is one
        // second after the epoch, which is long past.
        long later = System.currentTimeMillis() + 3_600_000;
        String json = "{id:'r1',url:'https://example.com/r1',intent:'smartapp://prirera/searchdetail?id=r1',deadline:%d}";

        assertEquals("search_detail", SearchUtils.startSearchDetail(app, item(String.format(json, later)), false, null, "t"));
        // getNextStartedActivity pops the intent, so each check sees only the activity the call
        // just before it started.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchDetailActivity.class.getName(), started.getComponent().getClassName());

        // past the deadline, or forced: the web page of the result
        assertEquals("web_detail", SearchUtils.startSearchDetail(app, item(String.format(json, 1000L)), false, null, "t"));
        started = shadowOf(app).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://example.com/r1", started.getDataString());
        // Forcing the web page wins even when the deadline is still an hour away.
        assertEquals("web_detail", SearchUtils.startSearchDetail(app, item(String.format(json, later)), true, null, "t"));
    }
}

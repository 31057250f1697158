package com.smart.system.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.smart.system.webview.bean.AdPlacementDataBean;
import com.smart.system.webview.utils.AdConfigParser;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Top/bottom ad placements of the web view, as the server's placement config sets them up. */
@RunWith(RobolectricTestRunner.class)
public class AdPlacementTest {

    /**
     * The top position has two ads. a1 is on all day, has ratio 0, is listed for news.example and
     * matches only detail pages. a2 has ratio 1.5 and sc 0, and its time windows are the first
     * second after midnight plus one unparseable entry. The bottom position has only a js ad.
     */
    private static final String CONFIG = "{\"datas\":["
            + "{\"pid\":\"top\",\"data\":["
            + "  {\"i\":1,\"aid\":\"a1\",\"whr\":0,\"at\":[\"00:00:00-23:59:59\"],\"wl\":\"news.example\",\"pattern\":\".*/detail/.*\"},"
            + "  {\"i\":2,\"aid\":\"a2\",\"whr\":1.5,\"sc\":0,\"at\":[\"00:00:00-00:00:01\",\"bad\"]}]},"
            + "{\"pid\":\"bottom\",\"jsdata\":[{\"i\":\"j\",\"ju\":\"http://js.example/a.js\"}]}]}";

    private static AdPlacement placement(AdPlacementDataBean bean) {
        return new AdPlacement(RuntimeEnvironment.getApplication(), "top", bean, false);
    }

    @Test
    public void configIsGroupedByPositionWithDefaults() {
        Map<String, List<AdPlacementDataBean>> map = AdConfigParser.parseAdPlacementConfigJson(CONFIG);
        List<AdPlacementDataBean> top = map.get("top");
        assertEquals(2, top.size());
        // Placements keep the order of the config.
        assertEquals("a1", top.get(0).getAdID());
        // ratio 0: -1 (the ad keeps its own); no opportunity given: 1; user scroll supported by default
        assertEquals(-1f, top.get(0).getAspectRatio(), 0f);
        assertEquals(1, top.get(0).getAdOpportunity());
        assertEquals(1, top.get(0).getSupportUserScrolled());
        assertEquals(1.5f, top.get(1).getAspectRatio(), 0f);
        assertEquals(0, top.get(1).getAdOpportunity());
        // a position with only js ads has no placements
        assertNull(map.get("bottom"));
        // Empty input gives null, not an empty map.
        assertNull(AdConfigParser.parseAdPlacementConfigJson(""));
        // Js ads are read from the same string by a separate parser and are also keyed by
        // position.
        assertEquals("http://js.example/a.js", AdConfigParser.parseJsConfigJson(CONFIG).get("bottom").get(0).getJsUrl());
    }

    @Test
    public void configWithoutConfSectionIsReadWithoutCrashing() {
        // Passes as long as nothing throws; nothing is asserted.
        AdConfigParser.parseConfigJson(CONFIG, RuntimeEnvironment.getApplication()); // CONFIG has no "conf"
    }

    @Test
    public void placementShowsOnlyInItsTimeWindowOnListedPages() {
        List<AdPlacementDataBean> top = AdConfigParser.parseAdPlacementConfigJson(CONFIG).get("top");
        AdPlacement allDay = placement(top.get(0));
        AdPlacement past = placement(top.get(1));
        assertTrue(allDay.isShowingCurrentTime());
        // a2's only readable window is the first second after midnight. The "bad" entry does not
        // make it show at any other time.
        assertFalse(past.isShowingCurrentTime());

        // The entry news.example also admits the host m.news.example; other hosts are refused.
        assertTrue(allDay.isBlackListOrWhiteListOk("https://m.news.example/detail/1"));
        assertFalse(allDay.isBlackListOrWhiteListOk("https://other.example/detail/1"));
        assertTrue(allDay.isRegexOk("https://m.news.example/detail/1"));
        assertFalse(allDay.isRegexOk("https://m.news.example/list"));
        // no pattern: any page but an empty one
        assertTrue(past.isRegexOk("https://other.example/"));
        assertFalse(past.isRegexOk(""));
    }
}

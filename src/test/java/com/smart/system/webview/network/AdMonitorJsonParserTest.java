package com.smart.system.webview.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.SparseArray;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Monitor (tracking) urls of web view ads, in the old comma list and the JSON forms. */
@RunWith(RobolectricTestRunner.class)
public class AdMonitorJsonParserTest {

    @Test
    public void clickUrlsFromCommaListOrJsonArray() {
        // The empty entry between the double comma is dropped.
        assertEquals(Arrays.asList("http://m.example/c1", "http://m.example/c2"),
                AdMonitorJsonParser.parseClickPvMonitor("http://m.example/c1,,http://m.example/c2"));
        // In the JSON form, empty strings are dropped too.
        assertEquals(Arrays.asList("https://m.example/c1"),
                AdMonitorJsonParser.parseClickPvMonitor("[\"https://m.example/c1\",\"\"]"));
        // When no url remains, the result is null, not an empty list.
        assertNull(AdMonitorJsonParser.parseClickPvMonitor("[]"));
        assertNull(AdMonitorJsonParser.parseClickPvMonitor(""));
    }

    @Test
    public void exposureUrlsAreGroupedByDelay() {
        SparseArray<List<String>> pv = AdMonitorJsonParser.parsePvMonitorFromJson("["
                + "{\"vd\":0,\"tvmurl\":[\"http://m.example/t0\"],\"vmurl\":[\"http://m.example/v0\"]},"
                + "{\"vd\":3,\"vmurl\":[\"http://m.example/v3\"]},"
                + "{\"vmurl\":[\"http://m.example/v0b\"]},"
                + "{\"vd\":5,\"vmurl\":[]}]");
        // tvmurl wins over vmurl; a missing delay is 0 and joins that group
        assertEquals(Arrays.asList("http://m.example/v0b", "http://m.example/t0"), pv.get(0));
        assertEquals(Arrays.asList("http://m.example/v3"), pv.get(3));
        // A delay whose url list is empty gets no group at all.
        assertNull(pv.get(5));
    }
}

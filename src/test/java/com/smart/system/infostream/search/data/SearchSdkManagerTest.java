package com.smart.system.infostream.search.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.CommonLibManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search history words and the hot words list of the search page. */
@RunWith(RobolectricTestRunner.class)
public class SearchSdkManagerTest {

    /**
     * The manager is a process-wide singleton, so anything set here outlives a test unless it is
     * reset.
     */
    private final SearchSdkManager manager = SearchSdkManager.getInstance();

    /**
     * Resets the config so the disabled hot list of one test does not carry into the next.
     */
    @After
    public void restoreConfig() {
        manager.setSearchConfigBean(new SearchConfigBean());
    }

    private static Context ctx() {
        return CommonLibManager.getContext();
    }

    private static List<String> storedHistory() {
        String json = SearchPrefs.get().getString(ctx(), SearchPrefs.PREF_KEY_HISTORY_WORDS, null);
        // Returns null when nothing is stored, which tells a cleared history apart from a stored
        // empty list.
        return json == null ? null : new Gson().<List<String>>fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }

    @Test
    public void historyKeepsNewestFirstOnceCappedAndStored() {
        // Starts from an empty history, because the singleton and the prefs may still hold words
        // from another test.
        manager.clearHistoryWords();
        for (int i = 1; i <= 25; i++) {
            manager.addHistoryWord("test", "w" + i);
        }
        // An empty word must not take the front place: w25 stays the newest.
        manager.addHistoryWord("test", "");
        List<String> words = manager.getHistoryWords();
        assertEquals("w25", words.get(0));
        // With a cap of 20, the newest twenty are w6 to w25, so w7 is in and w5 is gone.
        assertTrue(words.size() <= 20);
        assertTrue(words.contains("w7"));
        assertFalse(words.contains("w5"));          // the oldest fell off the end

        manager.addHistoryWord("test", "w10");       // searched again: back to the front, once
        // words is the list fetched before this add, yet it shows the change, so getHistoryWords
        // hands out the live list.
        assertEquals("w10", words.get(0));
        assertEquals(1, Collections.frequency(words, "w10"));
        // After every add, the stored JSON matches the in-memory list, in the same order.
        assertEquals(words, storedHistory());

        manager.clearHistoryWords();
        assertTrue(manager.getHistoryWords().isEmpty());
        assertNull(storedHistory());                 // gone for the next start too
    }

    @Test
    public void hotWordsComeFromFreshCacheOrNotAtAll() {
        final List<List<HotInfo>> answers = new ArrayList<>();
        ArgRunnable<List<HotInfo>> cb = new ArgRunnable<List<HotInfo>>() {
            @Override
            public void call(List<HotInfo> data) {
                answers.add(data == null ? null : new ArrayList<>(data));
            }
        };
        SearchConfigBean off = new Gson().fromJson("{hotListEnabled:false}", SearchConfigBean.class);
        manager.setSearchConfigBean(off);
        // False means no request was started. The callback still fires exactly once, posted to the
        // main looper, which is why the looper is idled next.
        assertFalse(manager.getHotInfosAsync(cb));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answers.size());
        assertNull(answers.get(0));

        // a list fetched a minute ago is answered from the cache, without a request
        manager.setSearchConfigBean(new SearchConfigBean());
        SearchPrefs.get().putString(ctx(), SearchPrefs.PREF_KEY_HOT_INFOS, "[{title:'a'},{title:'b'}]");
        // A list saved one minute ago is still fresh enough to be answered from the cache.
        SearchPrefs.get().putLong(ctx(), SearchPrefs.PREF_KEY_LAST_REQ_TIME, System.currentTimeMillis() - 60_000);
        answers.clear();
        assertFalse(manager.getHotInfosAsync(cb));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answers.size());
        assertEquals("a", answers.get(0).get(0).getTitle());
        assertEquals(2, answers.get(0).size());
    }
}

package com.smart.system.infostream.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.search.HotSearchActivity;
import com.smart.standin.server.StandInServer;
import com.smart.system.infostream.PrireRaConfig;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.R;
import com.smart.system.infostream.search.detail.SearchDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Searching a word against the server (the stand-in, articles of stubs/standin-data): the app's
 * search page suggesting as a word is typed (so.toutiao.com m_sug over the JVM proxy, signed with
 * Agw-Auth: the keyword, then the matching titles) and the SDK search
 * page (api/nav/2/search/list), whose result opens the native detail (search/detail, relation).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchFromServerTest {

    private static final String WORD = "血压";
    /** The articles with the word: in the title first, then in the keywords / body. */
    private static final String HIT1 = "血压早晚测一测，这些细节要注意";
    /**
     * The word appears only in this article's keywords or body, so it must rank after HIT1.
     */
    private static final String HIT2 = "天冷了，心脑血管疾病要提防";

    /**
     * The server starts and stops around each test, not once per class.
     */
    @Before
    public void startServer() {
        StandInServer.start();
        StandInServer.applyProxySettings();
    }

    @After
    public void stopServer() {
        StandInServer.stop();
        System.clearProperty("http.proxyHost");
        // This keeps later tests off the stopped server's proxy.
        System.clearProperty("http.proxyPort");
    }

    @Test(timeout = 60000)
    public void typingAWordInTheSearchPageShowsSuggestions() throws Exception {
        Activity page = Robolectric.buildActivity(HotSearchActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        // The first EditText in the view tree is taken as the search box.
        EditText box = findEditText(root);
        box.setText(WORD);
        // HIT2 is the last suggestion, so seeing it means the suggestion list has arrived.
        waitFor(() -> findText(root, HIT2));
        // The keyword, HIT1 and HIT2 must be adjacent and in that order among all texts in the
        // tree.
        assertTrue(Collections.indexOfSubList(texts(root), Arrays.asList(WORD, HIT1, HIT2)) >= 0);
    }

    @Test(timeout = 60000)
    public void searchShowsMatchingArticlesAndAResultOpensItsDetail() throws Exception {
        PrireRaStream.getInstance().init(RuntimeEnvironment.getApplication(), PrireRaConfig.obtain());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchHomeActivity.class)
                .putExtra(SearchHomeActivity.EXTRA_HOT_WORD, WORD)
                .putExtra(SearchHomeActivity.EXTRA_EXEC_SEARCH, true);
        // The extras make the page search for the word as soon as it opens.
        Activity home = Robolectric.buildActivity(SearchHomeActivity.class, intent).setup().get();
        View root = home.getWindow().getDecorView();
        TextView first = waitFor(() -> findText(root, HIT1));
        List<String> texts = texts(root);
        // A hit in the title ranks before a hit in the keywords or body.
        assertTrue(texts.indexOf(HIT1) < texts.indexOf(HIT2));

        ((View) first.getParent()).performClick();
        // Robolectric only records the start, so the detail page is built below from that intent.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchDetailActivity.class.getName(), started.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(SearchDetailActivity.class, started).setup().get();
        View page = detail.getWindow().getDecorView();
        waitFor(() -> findText(page, HIT1));                      // header
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        // Related rows may be off screen and unbound, so each position is scrolled to and laid out
        // before searching. Returning null keeps waitFor polling.
        waitFor(() -> {                                           // related articles, further down
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                if (findText(page, HIT2) != null) {
                    return true;
                }
            }
            return null;
        });
    }

    /**
     * This polls up to 300 times, sleeping 20 ms between tries (about 6 s), and fails if found
     * never returns non-null. Idling first lets posted UI work and main-thread callbacks run.
     */
    private static <T> T waitFor(Supplier<T> found) throws InterruptedException {
        T t = null;
        for (int i = 0; i < 300 && t == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            t = found.get();
            if (t == null) {
                Thread.sleep(20);
            }
        }
        assertNotNull("not shown", t);
        return t;
    }

    private static EditText findEditText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = findEditText(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    private static TextView findText(View v, String text) {
        // A view that is not VISIBLE is skipped along with its subtree, so hidden text never
        // counts as shown.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Texts are collected depth-first in child order, hidden views included.
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}

package com.smart.app.zhangzhong.todayInfoBiggerCharacter;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.smart.system.infostream.activity.HotWordsActivity;
import com.smart.system.infostream.activity.SmartInfoCpuRecChannelActivity;
import com.smart.system.infostream.newscard.view.NewsCardView;

import java.time.Duration;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The hot-word pages after the app's start, opened by the intents their callers send (the hot-word
 * topic card, a tapped word). Both load through the Baidu content SDK, whose stand-in has no
 * content: the words page shows its empty state (a tap retries), and the page of one word shows the
 * recommend channel's card in its error state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppStart.PHONE)
public class HotWordsPagesTest {

    private static final String FAILED = "加载失败，请检查网络后重试";

    @BeforeClass
    public static void standIn() throws Exception {
        AppStart.pointAppAtStandIn();
    }

    @Test
    public void hotWordPages() throws Exception {
        Activity main = AppStart.launch();
        AppStart.agreeToConsent();
        View home = main.getWindow().getDecorView();
        List<String> titles = AppStartTest.feedTitles();
        // A feed title on the home screen marks the app's start as done before the pages open.
        assertTrue(AppStart.idleUntil(() -> AppStart.texts(home).stream().anyMatch(titles::contains), Duration.ofSeconds(60)));

        // These are the extras the callers send: the page takes its posId and channel from them.
        Intent words = new Intent(RuntimeEnvironment.getApplication(), HotWordsActivity.class)
                .putExtra("posId", "home").putExtra("channelId", "c1_hot").putExtra("channelName", "推荐_hot")
                .putExtra("supportAdPadding", true).putExtra("imageCornerRadius", 8);
        Activity page = Robolectric.buildActivity(HotWordsActivity.class, words).setup().get();
        View root = page.getWindow().getDecorView();
        // With no content, the words page shows FAILED in its empty state. The wait allows up to
        // 10 s.
        assertTrue("words page: " + AppStart.texts(root), AppStart.idleUntil(() -> AppStart.findText(root, FAILED) != null, Duration.ofSeconds(10)));
        View empty = (View) AppStart.findText(root, FAILED).getParent();
        // Climbs from the text to the first ancestor with a click listener, which is the view that
        // retries.
        while (!empty.hasOnClickListeners()) {
            empty = (View) empty.getParent();
        }
        empty.performClick(); // asks the SDK again
        // The retry gets no content either, so FAILED shows again.
        assertTrue(AppStart.idleUntil(() -> AppStart.findText(root, FAILED) != null, Duration.ofSeconds(10)));

        Intent word = new Intent(RuntimeEnvironment.getApplication(), SmartInfoCpuRecChannelActivity.class)
                .putExtra("posId", "home").putExtra("channelId", "c1_recommend").putExtra("channelName", "推荐_recommend")
                .putExtra("hotWord", "降雪").putExtra("supportAdPadding", true).putExtra("imageCornerRadius", 8);
        Activity results = Robolectric.buildActivity(SmartInfoCpuRecChannelActivity.class, word).setup().get();
        View wordPage = results.getWindow().getDecorView();
        assertTrue("word page: " + AppStart.texts(wordPage), AppStart.idleUntil(() -> AppStart.findText(wordPage, FAILED) != null, Duration.ofSeconds(10)));
        // The error on the word page shows inside a NewsCardView.
        assertNotNull(find(wordPage, NewsCardView.class));
    }

    /**
     * Depth-first search, v included. Returns the first view of cls, or null.
     */
    private static View find(View v, Class<?> cls) {
        if (cls.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }
}

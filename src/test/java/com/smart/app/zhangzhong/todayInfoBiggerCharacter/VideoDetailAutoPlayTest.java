package com.smart.app.zhangzhong.todayInfoBiggerCharacter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.standin.server.StandInServer;
import com.smart.system.infostream.ui.videoDetail.CustomDetailActivity;
import com.smart.system.infostream.ui.videoDetail.DetailPageVideoView;
import com.smart.system.videoplayer.videoplayer.player.BaseVideoView;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A video item tapped in the feed opens the video detail page with the caller's "autoPlay": as the
 * feed sends it (true) the video starts; the same page asked not to auto-play waits on its start
 * button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppStart.PHONE)
public class VideoDetailAutoPlayTest {

    private static final String VIDEO = "三分钟学会八段锦第一式";

    @Before
    public void standIn() throws Exception {
        StandInServer.stop(); // a fresh stand-in: the feed's paging starts at its first page
        AppStart.pointAppAtStandIn();
    }

    @Test
    public void autoPlayExtra() throws Exception {
        Activity main = AppStart.launch();
        AppStart.agreeToConsent();
        View home = main.getWindow().getDecorView();
        List<String> titles = AppStartTest.feedTitles();
        assertTrue(AppStart.idleUntil(() -> AppStart.texts(home).stream().anyMatch(titles::contains), Duration.ofSeconds(60)));
        assertTrue("the video item; screen shows " + AppStart.texts(home), AppStart.idleUntil(() -> {
            // Each poll that does not find the item scrolls the feed 400 px further.
            if (AppStart.findText(home, VIDEO) != null) return true;
            scroll(home);
            return false;
        }, Duration.ofSeconds(30)));
        View item = AppStart.findText(home, VIDEO);
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        item.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CustomDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The default is false, so a missing extra fails the check.
        assertTrue(intent.getBooleanExtra("autoPlay", false));

        // The same intent builds a second page. Only the copy has autoPlay set to false, and the
        // first intent is left as it was.
        assertNotEquals(BaseVideoView.STATE_IDLE, playStateOf(intent));
        assertEquals(BaseVideoView.STATE_IDLE, playStateOf(new Intent(intent).putExtra("autoPlay", false)));
    }

    @Test
    public void noLoadingRowOnceThePageHasLoaded() throws Exception {
        View home = AppStart.launch().getWindow().getDecorView();
        AppStart.agreeToConsent();
        List<String> titles = AppStartTest.feedTitles();
        assertTrue(AppStart.idleUntil(() -> AppStart.texts(home).stream().anyMatch(titles::contains), Duration.ofSeconds(60)));
        View page = AppStart.tapFeedItem(home, VIDEO).getWindow().getDecorView();
        // The page's texts are the message, so a stuck loading row shows what else was on screen.
        assertTrue(AppStart.texts(page).toString(), AppStart.idleUntil(() -> AppStart.findText(page, "正在加载…") == null, Duration.ofSeconds(20)));
    }

    private static int playStateOf(Intent intent) {
        // A fresh page is built for each intent and given 200 ms before its play state is read.
        // The page must hold a DetailPageVideoView.
        Activity page = Robolectric.buildActivity(CustomDetailActivity.class, intent).setup().get();
        AppStart.idle(Duration.ofMillis(200));
        return find(page.getWindow().getDecorView()).getCurrentPlayState();
    }

    private static void scroll(View v) {
        // Only shown lists are scrolled, so hidden lists keep their place.
        if (v instanceof RecyclerView && v.isShown()) ((RecyclerView) v).scrollBy(0, 400);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) scroll(((ViewGroup) v).getChildAt(i));
        }
    }

    /**
     * The search is depth-first, and the first match wins.
     */
    private static DetailPageVideoView find(View v) {
        if (v instanceof DetailPageVideoView) return (DetailPageVideoView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                DetailPageVideoView found = find(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}

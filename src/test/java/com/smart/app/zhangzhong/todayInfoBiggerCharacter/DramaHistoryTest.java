package com.smart.app.zhangzhong.todayInfoBiggerCharacter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.smart.system.infostream.activity.DramaHistoryActivity;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The drama history page, opened as the drama card's history badge opens it: it asks the drama
 * SDK, whose stand-in keeps no history, and shows the empty state, whose tap asks again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppStart.PHONE)
public class DramaHistoryTest {

    @BeforeClass
    public static void standIn() throws Exception {
        AppStart.pointAppAtStandIn();
    }

    @Test
    public void emptyHistoryFromTheSdk() throws Exception {
        Activity main = AppStart.launch();
        AppStart.agreeToConsent();
        DramaHistoryActivity.start(main);
        // Under Robolectric, start only records the intent. The page is built from that intent so
        // it opens as the badge would open it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(DramaHistoryActivity.class, intent).setup().get();
        AppStart.idle(Duration.ofMillis(200));
        View root = page.getWindow().getDecorView();
        View empty = AppStart.findText(root, "暂无新内容");
        assertNotNull("empty state; screen shows " + AppStart.texts(root), empty);
        // The empty text may have no listener of its own, so climb to the nearest ancestor that
        // has one. That ancestor is the view a tap reaches.
        while (!empty.hasOnClickListeners()) {
            empty = (View) empty.getParent();
        }
        // The tap asks the SDK again. The page must still show the empty state afterwards.
        empty.performClick();
        AppStart.idle(Duration.ofMillis(200));
        assertNotNull(AppStart.findText(root, "暂无新内容"));
        // After the second answer, the list still holds no rows.
        assertEquals(0, page.<androidx.recyclerview.widget.RecyclerView>findViewById(
                com.smart.system.infostream.R.id.recyclerView).getAdapter().getItemCount());
    }
}

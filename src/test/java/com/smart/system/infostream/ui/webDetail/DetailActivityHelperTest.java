package com.smart.system.infostream.ui.webDetail;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.smart.system.infostream.PrireRaConfig;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.R;
import com.smart.system.infostream.ui.widget.DetailPageButtonGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The font-size tip at the bottom of a web detail page. */
@RunWith(RobolectricTestRunner.class)
public class DetailActivityHelperTest {

    /** Opens a detail page with the font-size setting on; returns its content view. */
    private static FrameLayout openPage(Activity activity) {
        FrameLayout content = new FrameLayout(activity);
        // A new helper and content view on each call, so a second call shows what a freshly opened
        // page would show.
        new DetailActivityHelper("test").onCreate(activity, content, new DetailPageButtonGroup(activity, null),
                new DetailActivityIntentParams(new Intent()), true, false);
        return content;
    }

    @Test
    public void fontSizeTipShowsAndOnceClosedStaysClosed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrireRaStream.getInstance().init(activity.getApplication(), PrireRaConfig.obtain());
        View close = openPage(activity).findViewById(R.id.close);
        assertNotNull("tip shown", close);
        close.performClick();
        // Three seconds of main-looper time let posted or delayed work from the close run before
        // the second page is opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The closed state must outlive the view itself: a freshly opened page may not show the
        // tip again.
        assertNull("tip shown again", openPage(activity).findViewById(R.id.close));
    }
}

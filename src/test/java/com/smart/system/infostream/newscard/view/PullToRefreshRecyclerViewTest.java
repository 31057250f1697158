package com.smart.system.infostream.newscard.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;


/** The feed list's pull-to-refresh, as the feed page drives it. */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshRecyclerViewTest {

    @Test
    public void aRefreshStartedWhileTheCountHintShowsStaysARefresh() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshRecyclerView view = new PullToRefreshRecyclerView(activity);
        activity.setContentView(view);
        // An array lets the anonymous listener count pulls.
        final int[] pulls = {0};
        view.setRecyclerViewListener(new PullToRefreshRecyclerView.RecyclerViewListener() {
            @Override
            public void pullFromTop(Object tag) {
                pulls[0]++;
            }

            @Override
            public void onScrollBegin() {
            }

            @Override
            public void onScrollEnd() {
            }
        });

        view.showRefreshView(null);
        // Completing the refresh is what brings up the count hint.
        view.setRefreshComplete();
        // a new refresh starts while the "n new items" hint is still shown
        view.showRefreshView(null);
        // Two seconds of main-looper time pass, and the hint's timers must not end the second
        // refresh.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // the second refresh is still running, so asking again starts no third one
        view.showRefreshView(null);

        // Two pulls are counted: the first refresh and the one started during the hint.
        assertEquals(2, pulls[0]);
    }
}

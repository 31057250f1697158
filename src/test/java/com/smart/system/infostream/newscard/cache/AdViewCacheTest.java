package com.smart.system.infostream.newscard.cache;

import static org.junit.Assert.assertEquals;

import com.smart.system.advertisement.AdBaseView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cache of ad views already shown in the feed. */
@RunWith(RobolectricTestRunner.class)
public class AdViewCacheTest {

    @Test
    public void releasingACardDestroysEveryAdViewCachedForIt() {
        AdViewCache cache = new AdViewCache();
        final int[] destroyed = {0};
        Object card = new Object();
        for (int i = 0; i < 2; i++) { // the card's ad was shown, then loaded again
            // The same channel, ad and card key twice: both views are kept, the second does not
            // replace the first.
            cache.addViewCache("channel", "ad", card, new AdBaseView(RuntimeEnvironment.getApplication()) {
                @Override
                public void onDestroy() {
                    destroyed[0]++;
                }
            }, null);
        }
        cache.releaseViewCache("channel", "ad", card);
        // Releasing the card destroys each cached view once, two calls in all.
        assertEquals(2, destroyed[0]);
    }
}

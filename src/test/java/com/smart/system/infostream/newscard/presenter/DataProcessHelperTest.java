package com.smart.system.infostream.newscard.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.smart.system.commonlib.JsonUtils;
import com.smart.system.infostream.PrireRaConfig;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.entity.NewsCardItemAd;
import com.smart.system.infostream.newscard.cache.InfoStreamCache;
import com.smart.system.infostream.newscard.model.Result;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The presenter's data side: paging the channel cache for load-more, and placing ad slots. */
@RunWith(RobolectricTestRunner.class)
public class DataProcessHelperTest {

    @Before
    public void setUp() {
        PrireRaStream.getInstance().init(RuntimeEnvironment.getApplication(), PrireRaConfig.obtain());
    }

    /**
     * These are n style-1 news items with titles, ids n0 to n(n-1), so they pass the list check.
     */
    static List<NewsCardItem> news(int n) {
        List<NewsCardItem> out = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            InfoStreamNewsBean b = new InfoStreamNewsBean();
            b.setId("n" + i);
            b.setTitle("title " + i);
            b.setItemViewType(1);
            out.add(b);
        }
        return out;
    }

    @Test
    public void loadMorePagesThroughTheCacheUntilItRunsOut() throws Exception {
        MultiChannel mc = new MultiChannel(JsonUtils.GSON.fromJson("{\"i\":\"paging\",\"pid\":\"p2\"}", ChannelBean.class), true);
        // a channel cache left on disk by an earlier run (10 items: the refresh number)
        new InfoStreamCache(mc).addCacheInfo(mc.getFirstChannel(), news(10), InfoStreamCache.TYPE_ADD_HEADER, true);
        // The write is awaited by polling up to 100 × 50 ms = 5 s until all 10 items read back,
        // before the helper reads the cache.
        for (int i = 0; i < 100 && new InfoStreamCache(mc).readInfoNewsFile().size() < 10; i++) {
            Thread.sleep(50);
        }
        DataProcessHelper helper = DataProcessHelper.getInstance(RuntimeEnvironment.getApplication(), "p2", mc);
        // Paging starts from a reset count, as after a top refresh.
        helper.resetCount();

        // The first page is items 0 to 3 of the ten cached.
        InfoStreamResult first = helper.getDataFromCache(0, 4, true);
        assertSame(Result.Success, first.getResult());
        assertEquals(4, first.getNewsList().size());
        // load more: the list so far plus the next cached items
        InfoStreamResult more = helper.getDataFromCacheBottom(true);
        assertSame(Result.Success, more.getResult());
        // Load-more returns the whole list so far, not only the new items: 4 shown plus the
        // remaining 6 = 10.
        assertEquals(10, more.getNewsList().size());
        // the cache is used up: Exception sends the presenter to the network
        assertSame(Result.Exception, helper.getDataFromCacheBottom(true).getResult());
        // a new top refresh starts counting again
        helper.resetCount();
        // After the reset, the same cache pages again instead of answering Exception.
        assertSame(Result.Success, helper.getDataFromCacheBottom(true).getResult());
    }

    @Test
    public void adSlotsShiftByTheAdsAlreadyPlacedAndPlaceholdersFillTheFirst() {
        // "lar" gives the slot positions and "la" the ad id given to placeholders.
        ChannelBean ch = JsonUtils.GSON.fromJson("{\"i\":\"ads\",\"pid\":\"p3\",\"lar\":[2,5,30],\"la\":\"place1\"}", ChannelBean.class);
        List<NewsCardItem> data = news(10);
        InfoStreamNewsBean sdkAd = new InfoStreamNewsBean();
        sdkAd.setNewsAdType(1);

        // Items are inserted into data in place, and only the placed items are returned.
        List<NewsCardItem> placed = DataProcessHelper.addAdCardItems(data, ch, Collections.singletonList(sdkAd));

        // slot 30 lies past the list; slots 2 and 5 get a placeholder, then the supplied ad
        assertEquals(2, placed.size());
        // 10 news + 2 ads. Slot 30 is skipped because 30 > 10.
        assertEquals(12, data.size());
        assertTrue(data.get(2) instanceof NewsCardItemAd);
        assertEquals("place1", ((NewsCardItemAd) data.get(2)).getAdId());
        // The one supplied ad goes to slot 5, shifted by the ad already at 2 to index 5 + 1 = 6.
        // Slot 2 keeps a placeholder with id place1.
        assertSame(sdkAd, data.get(6));
    }

    @Test
    public void aSlotPastTheEndListedFirstDoesNotMoveTheOthers() {
        // These are the same slots with 30 listed first. The skipped slot must add no shift, so
        // slot 5 still lands at index 6.
        ChannelBean ch = JsonUtils.GSON.fromJson("{\"i\":\"ads2\",\"pid\":\"p4\",\"lar\":[30,2,5],\"la\":\"place1\"}", ChannelBean.class);
        List<NewsCardItem> data = news(10);

        // No ads are supplied, so both slots get placeholders.
        List<NewsCardItem> placed = DataProcessHelper.addAdCardItems(data, ch, null);

        // slot 30 lies past the list; slots 2 and 5 still get their placeholders
        assertEquals(2, placed.size());
        assertEquals(12, data.size());
        assertTrue(data.get(2) instanceof NewsCardItemAd);
        assertTrue(data.get(6) instanceof NewsCardItemAd);
    }
}

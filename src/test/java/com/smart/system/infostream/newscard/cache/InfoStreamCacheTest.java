package com.smart.system.infostream.newscard.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.smart.system.commonlib.JsonUtils;
import com.smart.system.infostream.PrireRaConfig;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.data.InfoDataModel;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.InfoStreamConfigResponse;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.NewsCardItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The per-channel news cache the feed pages through (memory, backed by a disk copy). */
@RunWith(RobolectricTestRunner.class)
public class InfoStreamCacheTest {

    @Before
    public void setUp() {
        PrireRaStream.getInstance().init(RuntimeEnvironment.getApplication(), PrireRaConfig.obtain());
    }

    static MultiChannel channel(String id) {
        // Each test uses its own channel id, so the two tests' caches stay apart.
        return new MultiChannel(JsonUtils.GSON.fromJson("{\"i\":\"" + id + "\",\"pid\":\"p1\"}", ChannelBean.class), true);
    }

    static List<NewsCardItem> news(String... ids) {
        List<NewsCardItem> out = new ArrayList<>();
        for (String id : ids) {
            InfoStreamNewsBean b = new InfoStreamNewsBean();
            b.setId(id);
            b.setTitle("title " + id);
            b.setItemViewType(1);
            out.add(b);
        }
        return out;
    }

    static List<String> ids(List<NewsCardItem> list) {
        List<String> out = new ArrayList<>();
        for (NewsCardItem i : list) {
            out.add(((InfoStreamNewsBean) i).getId());
        }
        return out;
    }

    @Test
    public void newItemsGoToTheirEndAndReadsStopPastTheEnd() {
        MultiChannel mc = channel("mem");
        InfoStreamCache cache = new InfoStreamCache(mc);
        // Header items are prepended as a block: z goes before a, and a, b, c keep their order.
        cache.addCacheInfo(mc.getFirstChannel(), news("a", "b", "c"), InfoStreamCache.TYPE_ADD_HEADER, false);
        cache.addCacheInfo(mc.getFirstChannel(), news("d", "e"), InfoStreamCache.TYPE_ADD_FOOTER, false);
        cache.addCacheInfo(mc.getFirstChannel(), news("z"), InfoStreamCache.TYPE_ADD_HEADER, false);

        assertEquals(Arrays.asList("z", "a", "b", "c"), ids(cache.getCacheInfo(0, 4, false)));
        // a read from a later position still returns the list from its start, up to the end
        assertEquals(Arrays.asList("z", "a", "b", "c", "d", "e"), ids(cache.getCacheInfo(4, 24, false)));
        // A start of 6 with six items is past the end: null, not an empty list.
        assertNull(cache.getCacheInfo(6, 26, false));

        // trimming keeps only the items still shown
        List<NewsCardItem> all = cache.getCacheInfo(0, 6, false);
        // Only the given items stay: a and c out of z, a, b, c, d, e.
        cache.clearInvalidMemory(Arrays.asList(all.get(1), all.get(3)));
        assertEquals(Arrays.asList("a", "c"), ids(cache.getCacheAllInfo(false)));
    }

    @Test
    public void diskCopyKeepsNoAdsAndRefillsAnEmptyMemoryUpToTheRefreshNumber() throws Exception {
        // the refresh number comes from the global feed config, which an earlier test may have
        // fetched from the stand-in (rn 8): back to the built-in config (10)
        ReflectionHelpers.setField(InfoDataModel.getConfigModel(), "mResponseConfigBean", new InfoStreamConfigResponse());
        MultiChannel mc = channel("disk");
        List<NewsCardItem> items = news("n1", "n2", "n3", "n4", "n5", "n6", "n7", "n8", "n9", "n10", "n11", "n12");
        InfoStreamNewsBean ad = new InfoStreamNewsBean();
        ad.setId("ad");
        ad.setTitle("ad");
        ad.setItemViewType(1);
        // This item is an ad, put at index 1 among twelve news; the disk copy must leave it out.
        ad.setNewsAdType(1);
        items.add(1, ad);
        // Written through a throwaway cache; later reads use new instances, so what they see comes
        // from disk.
        new InfoStreamCache(mc).addCacheInfo(mc.getFirstChannel(), items, InfoStreamCache.TYPE_ADD_HEADER, true);

        // the disk copy is written on its own thread
        List<NewsCardItem> read = null;
        // Up to 100 × 50 ms = 5 s for the writer thread.
        for (int i = 0; i < 100 && (read == null || read.isEmpty()); i++) {
            Thread.sleep(50);
            read = new InfoStreamCache(mc).readInfoNewsFile();
        }
        // the default refresh number (10) caps what comes back
        assertEquals(Arrays.asList("n1", "n2", "n3", "n4", "n5", "n6", "n7", "n8", "n9", "n10"), ids(read));

        InfoStreamCache fresh = new InfoStreamCache(mc);
        // A new cache with empty memory, read with true, refills from disk: 10 items.
        assertEquals(10, fresh.getCacheInfo(0, 20, true).size());
        // Read with false, a new cache does not go to disk and returns null.
        assertNull(new InfoStreamCache(mc).getCacheInfo(0, 20, false));
    }
}

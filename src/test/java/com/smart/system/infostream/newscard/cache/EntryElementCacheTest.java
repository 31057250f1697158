package com.smart.system.infostream.newscard.cache;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.smart.system.infostream.entity.IEntryElement;
import com.smart.system.infostream.entity.NewsEntry;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cache of small-video entry views that the feed rows take and give back while scrolling. */
@RunWith(RobolectricTestRunner.class)
public class EntryElementCacheTest {

    @Test
    public void entryScrolledInAndOutKeepsItsLiveView() {
        final Object[] boundEntry = {null};
        final boolean[] destroyed = {false};
        IEntryElement element = (IEntryElement) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IEntryElement.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "setNewsEntry": boundEntry[0] = args[0]; return null;
                        case "getNewsEntry": return boundEntry[0];
                        case "destroy": destroyed[0] = true; return null;
                        case "getLastUseTime": return 0L;
                        case "equals": return proxy == args[0];
                        case "hashCode": return System.identityHashCode(proxy);
                        default: return null;
                    }
                });
        NewsEntry entry = new NewsEntry();
        entry.setContentPosId(7);
        element.setNewsEntry(entry);
        EntryElementCache cache = new EntryElementCache();

        cache.recycleEntryElement(entry, element); // the row leaves the screen
        for (int i = 0; i < 6; i++) {              // and comes back, again and again
            assertSame(element, cache.getEntryElement(entry));
            cache.recycleEntryElement(entry, element);
        }
        assertFalse(destroyed[0]);
    }
}

package com.smart.system.infostream.newscard.cache;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.smart.system.infostream.entity.IEntryElement;
import com.smart.system.infostream.entity.NewsEntry;

import java.lang.reflect.Proxy;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

/** The cache of small-video entry views that the feed rows take and give back while scrolling. */
@RunWith(RobolectricTestRunner.class)
public class EntryElementCacheTest {

    @Test
    public void entryScrolledInAndOutKeepsItsLiveView() {
        final Object[] boundEntry = {null};
        final boolean[] destroyed = {false};
        // A dynamic proxy implements IEntryElement with only the calls the cache makes; other
        // methods return null.
        IEntryElement element = (IEntryElement) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IEntryElement.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "setNewsEntry": boundEntry[0] = args[0]; return null;
                        case "getNewsEntry": return boundEntry[0];
                        case "destroy": destroyed[0] = true; return null;
                        // A primitive return cannot be null: returning null here would throw on
                        // unboxing, hence 0L.
                        case "getLastUseTime": return 0L;
                        // Identity equals and hashCode so the cache finds this very element again.
                        case "equals": return proxy == args[0];
                        case "hashCode": return System.identityHashCode(proxy);
                        default: return null;
                    }
                });
        NewsEntry entry = new NewsEntry();
        entry.setContentPosId(7);
        element.setNewsEntry(entry);
        EntryElementCache cache = new EntryElementCache();

        // Recycling puts the live view into the cache without destroying it.
        cache.recycleEntryElement(entry, element); // the row leaves the screen
        // Six round trips: the same element comes back every time and is never destroyed.
        for (int i = 0; i < 6; i++) {              // and comes back, again and again
            assertSame(element, cache.getEntryElement(entry));
            cache.recycleEntryElement(entry, element);
        }
        assertFalse(destroyed[0]);
    }

    @Test
    public void fullCacheDropsTheLeastRecentlyUsedView() {
        EntryElementCache cache = new EntryElementCache();
        boolean[] destroyed = new boolean[6];
        // Six elements under one pos id; the cache holds fewer, so the oldest is destroyed and the
        // fifth is kept.
        for (int i = 0; i < 6; i++) {  // six rows leave the screen one after another
            final int n = i;
            final long[] lastUse = {0};
            IEntryElement element = (IEntryElement) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[]{IEntryElement.class}, (proxy, method, args) -> {
                        switch (method.getName()) {
                            // Whatever time the cache sets is kept and reported back, so eviction
                            // can order by it.
                            case "setLastUseTime": lastUse[0] = (Long) args[0]; return null;
                            case "getLastUseTime": return lastUse[0];
                            case "destroy": destroyed[n] = true; return null;
                            case "equals": return proxy == args[0];
                            case "hashCode": return System.identityHashCode(proxy);
                            default: return null;
                        }
                    });
            NewsEntry entry = new NewsEntry();
            entry.setContentPosId(7);
            cache.recycleEntryElement(entry, element);
            // One second apart so no two elements tie on last use.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        }
        assertTrue(destroyed[0]);
        assertFalse(destroyed[4]);
    }
}

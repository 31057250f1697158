package com.smart.system.infostream.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.smart.system.infostream.PrireRaConfig;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.ui.history.InfoHistoryBean;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/** The reading history store (greenDAO): one row per news, last read first, trimmed to a page. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.smart.system.infostream") // its clock follows ShadowSystemClock
public class DbHistoryTest {

    @Before
    public void setUp() {
        PrireRaStream.getInstance().init(RuntimeEnvironment.getApplication(), PrireRaConfig.obtain());
        // History and news are both cleared so earlier rows do not leak into the order.
        DbHistory.deleteAll();
        DbHelper.getDaoSession().getInfoStreamNewsBeanDao().deleteAll();
    }

    static InfoStreamNewsBean news(String id) {
        InfoStreamNewsBean b = new InfoStreamNewsBean();
        b.setId(id);
        b.setTitle("title " + id);
        b.setItemViewType(1);
        return b;
    }

    static List<String> ids(List<InfoHistoryBean> list) {
        List<String> out = new ArrayList<>();
        for (InfoHistoryBean h : list) {
            out.add(h.getNewsBean().getId());
        }
        return out;
    }

    @Test
    public void aReReadNewsMovesToTheTopOnce() {
        // n1 is read twice; the second read updates its row rather than adding another.
        for (String id : new String[]{"n1", "n2", "n1"}) {
            DbHistory.insertOrUpdateHistory(news(id));
            // Each read gets a later time, so the order follows the reads.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        }
        // n1 appears once and first, because its second read is the newest.
        assertEquals(Arrays.asList("n1", "n2"), ids(DbHistory.queryHistory(100)));
        // The argument caps the row count: 1 keeps only the newest.
        assertEquals(Arrays.asList("n1"), ids(DbHistory.queryHistory(1)));
    }

    @Test
    public void trimmingKeepsOnlyTheGivenPageAndClearEmpties() {
        for (String id : new String[]{"n1", "n2", "n3"}) {
            DbHistory.insertOrUpdateHistory(news(id));
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        }
        // The two newest (n3, n2) are kept; every row outside that page, here n1, is deleted.
        DbHistory.deleteOutOfRange(DbHistory.queryHistory(2));
        assertEquals(Arrays.asList("n3", "n2"), ids(DbHistory.queryHistory(100)));

        DbHistory.deleteAll();
        assertTrue(DbHistory.queryHistory(100).isEmpty());
    }
}

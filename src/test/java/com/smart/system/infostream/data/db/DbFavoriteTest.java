package com.smart.system.infostream.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.smart.system.infostream.PrireRaConfig;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.data.dao.DaoSession;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.ui.favorite.InfoFavoriteBean;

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

/** The favourites store (greenDAO): newest first, only rows whose news is stored. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.smart.system.infostream") // its clock follows ShadowSystemClock
public class DbFavoriteTest {

    @Before
    public void setUp() {
        PrireRaStream.getInstance().init(RuntimeEnvironment.getApplication(), PrireRaConfig.obtain());
        // Both tables are emptied so rows from another test do not show up in the lists.
        DaoSession s = DbHelper.getDaoSession();
        s.getInfoFavoriteBeanDao().deleteAll();
        s.getInfoStreamNewsBeanDao().deleteAll();
    }

    static InfoStreamNewsBean news(String id) {
        InfoStreamNewsBean b = new InfoStreamNewsBean();
        b.setId(id);
        b.setTitle("title " + id);
        b.setItemViewType(1);
        return b;
    }

    static List<String> ids(List<InfoFavoriteBean> list) {
        List<String> out = new ArrayList<>();
        for (InfoFavoriteBean f : list) {
            out.add(f.getNewsBean().getId());
            // Each listed row must carry its news marked as favourite, not just the id.
            assertTrue(f.getNewsBean().isFavStatus());
        }
        return out;
    }

    @Test
    public void favouritesListNewestFirstAndDeleteUnmarks() {
        DbFavorite.insertFavorite(news("n1"));
        // The one-second step gives the two rows different times, so newest-first is decided by
        // the clock and not by a tie.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        DbFavorite.insertFavorite(news("n2"));

        assertEquals(Arrays.asList("n2", "n1"), ids(DbFavorite.queryFavorites()));
        assertTrue(DbFavorite.checkFavoriteStatus("n1"));

        // A new bean with the same id is enough: deletion matches by id, not by object.
        DbFavorite.deleteFavorite(news("n1"));
        assertFalse(DbFavorite.checkFavoriteStatus("n1"));
        assertEquals(Arrays.asList("n2"), ids(DbFavorite.queryFavorites()));
    }

    @Test
    public void aFavouriteWhoseNewsIsGoneIsNotListed() {
        DbFavorite.insertFavorite(news("n3"));
        // Only the news row is removed; the favourite row stays.
        DbHelper.getDaoSession().getInfoStreamNewsBeanDao().deleteByKey("n3");

        // The orphaned favourite is left out of the list yet still counts as existing, so these
        // two checks can disagree.
        assertTrue(DbFavorite.queryFavorites().isEmpty());
        assertTrue(DbFavorite.checkFavoriteExist());
    }
}

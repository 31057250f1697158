package app.interstitial;

import static org.junit.Assert.assertEquals;

import account.CacheStore;

import com.smart.system.commonlib.DateUtils;
import com.smart.system.commonlib.util.Pair;
import com.smart.system.cps.SmartCPS;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The interstitial activity shown next is counted per day; other days' counts are dropped. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialActManagerTest {

    @Test
    public void countRestartsEachDayAndIsKept() {
        // CacheStore and InterstitialActManager run with the application held by SmartCPS, so it
        // is set before either is used.
        SmartCPS.getInstance().mApplication = RuntimeEnvironment.getApplication();
        String today = DateUtils.dateFormat.get().format(DateUtils.currentDate());
        Map<String, Integer> stored = new HashMap<>();
        // A count kept under a past day. The first manager must report 0 for today, not 5, because
        // only today's date is looked up.
        stored.put("2020-01-01", 5);
        CacheStore.put("activity_inter_index_cur_day", stored);
        assertEquals(0, (int) new InterstitialActManager().getTodayIndex().value);

        // Each new manager reads the cache anew, so the next one sees the 3 saved here.
        new InterstitialActManager().saveIndex(new Pair<>(today, 3));
        InterstitialActManager next = new InterstitialActManager();
        assertEquals(3, (int) next.getTodayIndex().value);
        // Only today's entry is left. The 2020-01-01 count is gone once today's is saved.
        assertEquals(1, next.getDateToIndexMap().size());
    }
}

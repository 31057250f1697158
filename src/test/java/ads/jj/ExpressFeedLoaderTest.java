package ads.jj;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A feed ad asked for by a live screen is requested from the JJ SDK. */
@RunWith(RobolectricTestRunner.class)
public class ExpressFeedLoaderTest {

    @After
    public void tearDown() {
        JJAdManager.setAppStatAgent(null);
    }

    @Test
    public void aLiveActivityGetsItsFeedAdRequested() {
        final List<String> requests = new ArrayList<>();
        JJAdManager.setAppStatAgent(new JJAdManager.AppStatAgent() {
            @Override public void onEvent(Context c, String id) { }
            @Override public void onEvent(Context c, String id, String v) { }
            @Override public void onEvent(Context c, String id, Map<String, String> p) {
                if ("req_ad_adapter".equals(id)) {
                    requests.add(p.get("pos_id"));
                }
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdConfigData config = new AdConfigData("app", "jj-feed", "feed_spot", 2);

        new ExpressFeedLoader().loadExpressFeedAd(activity, "random", 1, config, false, null, null);
        shadowOf(Looper.getMainLooper()).idle();

        // the request is reported once, under the caller's random id
        assertEquals(1, requests.size());
        assertEquals("random", requests.get(0));
    }
}

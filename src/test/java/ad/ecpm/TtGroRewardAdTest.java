package ad.ecpm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.RewardBundleModel;
import com.smart.system.advertisement.TTADPackage.TTAdManagerHolder;
import com.smart.system.advertisement.config.AdConfigData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A reward ad whose page went away is asked again by the next page, as GroMoreAdManager does. */
@RunWith(RobolectricTestRunner.class)
public class TtGroRewardAdTest {

    @Test
    public void aRewardAdAskedAgainAfterItsPageWentAwayAnswers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TTAdManagerHolder.init(activity, "app", "app");
        AdConfigData config = new AdConfigData("app", "gm-reward", "reward_spot", 2);
        // A loader destroyed before any request, as when its page goes away first.
        TtGroRewardAd loader = new TtGroRewardAd(activity);
        // onDestroy must not stop this loader from answering later requests.
        loader.onDestroy();

        final List<Integer> errors = new ArrayList<>();
        loader.showRewardAd(activity, "scene", config, "", "", new JJAdManager.RewardAdEventListener() {
            @Override public void onRewardError(int code, String message, AdConfigData c) { errors.add(code); }
            @Override public void onRewardLoaded(AdConfigData c) { }
            @Override public void onClicked() { }
            @Override public void onClosed() { }
            @Override public void onRewardedArrived(boolean b, String redCount, RewardBundleModel m) { }
            @Override public void onShowed(String scene) { }
            @Override public void onVideoComplete() { }
            @Override public void onDownloadStarted(String adName) { }
            @Override public void onDownloadFinished(String adName, String filename) { }
            @Override public void onInstalled(String adName, String csjVersionCode) { }
        }, false);
        // The SDK's no-fill is posted to the main looper, and idling delivers it.
        shadowOf(Looper.getMainLooper()).idle();

        // the SDK's no-fill (not a refusal with code 0) reaches the new page's listener
        assertEquals(1, errors.size());
        assertNotEquals(0, (int) errors.get(0));
    }
}

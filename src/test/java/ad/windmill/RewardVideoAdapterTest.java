package ad.windmill;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.RewardBundleModel;
import com.smart.system.advertisement.config.AdConfigData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Each reward request that ToBidAdManager makes through the adapter gets its answer. */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoAdapterTest {

    @Test
    public void aSecondRewardRequestIsAnsweredToo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdConfigData config = new AdConfigData("app", "tb-reward", "reward_spot", 2);
        // One adapter and one listener serve both requests, as in repeated use by ToBidAdManager.
        RewardVideoAdapter adapter = new RewardVideoAdapter();
        final List<Integer> errors = new ArrayList<>();
        JJAdManager.RewardAdEventListener listener = new JJAdManager.RewardAdEventListener() {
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
        };

        adapter.fetchRewardAd(activity, "scene", config, listener, true);
        // The first answer is delivered before the second request starts.
        shadowOf(Looper.getMainLooper()).idle();
        adapter.fetchRewardAd(activity, "scene", config, listener, true);
        shadowOf(Looper.getMainLooper()).idle();

        // the SDK's no-fill reaches the listener for both requests
        assertEquals(2, errors.size());
    }
}

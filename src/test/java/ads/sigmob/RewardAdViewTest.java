package ads.sigmob;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.RewardBundleModel;
import com.smart.system.advertisement.config.AdConfigData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** The Sigmob reward callbacks reach the caller's listener as what they are. */
@RunWith(RobolectricTestRunner.class)
public class RewardAdViewTest {

    private int loaded, rewards, completes, closes;

    private final JJAdManager.RewardAdEventListener listener = new JJAdManager.RewardAdEventListener() {
        @Override public void onRewardError(int code, String message, AdConfigData c) { }
        @Override public void onRewardLoaded(AdConfigData c) { loaded++; }
        @Override public void onClicked() { }
        @Override public void onClosed() { closes++; }
        @Override public void onRewardedArrived(boolean b, String redCount, RewardBundleModel m) { rewards++; }
        @Override public void onShowed(String scene) { }
        @Override public void onVideoComplete() { completes++; }
        @Override public void onDownloadStarted(String adName) { }
        @Override public void onDownloadFinished(String adName, String filename) { }
        @Override public void onInstalled(String adName, String csjVersionCode) { }
    };

    /** The listener the loader gave the SDK's ad, as the SDK holds it. */
    private static WindRewardedVideoAdListener sdkListener(RewardAdView view) throws Exception {
        Field adField = RewardAdView.class.getDeclaredField("rewardVideoAd");
        adField.setAccessible(true);
        Object ad = adField.get(view);
        Field listenerField = WindRewardedVideoAd.class.getDeclaredField("listener");
        listenerField.setAccessible(true);
        return (WindRewardedVideoAdListener) listenerField.get(ad);
    }

    @Test
    public void aWatchedVideoRewardsOnceAndReportsItsClose() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdConfigData config = new AdConfigData("app", "sm-reward", "reward_spot", 2);
        RewardAdView view = new RewardAdView(activity);
        view.showRewardAd(activity, "reward_spot", config, listener, false);
        shadowOf(Looper.getMainLooper()).idle();
        WindRewardedVideoAdListener sdk = sdkListener(view);

        // the SDK's order for a video watched to its end and then closed
        sdk.onVideoAdPlayStart("sm-reward");
        sdk.onVideoAdPlayEnd("sm-reward");
        sdk.onVideoAdReward("sm-reward");
        sdk.onVideoAdClosed("sm-reward");

        assertEquals(1, rewards);
        assertEquals(1, completes);
        assertEquals(1, closes);
    }

    @Test
    public void aLoadedVideoIsReportedAsLoadedAndGivesNoReward() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdConfigData config = new AdConfigData("app", "sm-reward", "reward_spot", 2);
        RewardAdView view = new RewardAdView(activity);
        view.showRewardAd(activity, "reward_spot", config, listener, false);
        shadowOf(Looper.getMainLooper()).idle();

        sdkListener(view).onVideoAdLoadSuccess("sm-reward");

        // nothing has been watched yet
        assertEquals(1, loaded);
        assertEquals(0, rewards);
    }
}

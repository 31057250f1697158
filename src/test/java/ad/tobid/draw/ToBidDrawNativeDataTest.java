package ad.tobid.draw;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.entity.AppDownStatus;
import com.windmill.sdk.natives.WMNativeAdData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The download state of a ToBid draw ad follows the SDK's download callbacks. */
@RunWith(RobolectricTestRunner.class)
public class ToBidDrawNativeDataTest {

    /** A download-type ad as the SDK hands it over; it keeps the download listener it is given. */
    private static class DownloadAd implements WMNativeAdData {
        AppDownloadListener downloadListener;

        @Override public int getInteractionType() { return 1; }
        @Override public void setDownloadListener(AppDownloadListener l) { downloadListener = l; }
    }

    @Test
    public void aFinishedDownloadShowsAsFinishedNotFailed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DownloadAd ad = new DownloadAd();
        ToBidDrawNativeData data = new ToBidDrawNativeData();
        data.setPartnerAd(ad);
        data.registerViewForInteraction(activity, new FrameLayout(activity), new ArrayList<>(), new ArrayList<>(),
                null, new JJAdNativeBaseViewBinder.Builder(0).build());

        ad.downloadListener.onDownloadActive(100, 40, "app.apk", "App");
        ad.downloadListener.onDownloadFinished(100, "app.apk", "App");

        // the feed card offers to install the app, not to retry a failed download
        assertEquals(AppDownStatus.DownSuccessful, new AdSdkNativeAd(data).getAppDownStatus());
        assertEquals(100, data.getDownloadProgress());
    }

    @Test
    public void aFinishedDownloadOfAToBidFeedAdShowsAsFinishedToo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DownloadAd ad = new DownloadAd();
        ToBidNativeData data = new ToBidNativeData();
        data.setPartnerAd(ad);
        data.registerViewForInteraction(activity, new FrameLayout(activity), new ArrayList<>(), new ArrayList<>(),
                null, new JJAdNativeBaseViewBinder.Builder(0).build());

        ad.downloadListener.onDownloadFinished(100, "app.apk", "App");

        assertEquals(AppDownStatus.DownSuccessful, new AdSdkNativeAd(data).getAppDownStatus());
    }
}

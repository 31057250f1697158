package com.smart.sdk.zhitouadvertise.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.FrameLayout;

import java.io.File;

import com.google.gson.Gson;
import com.smart.sdk.zhitouadvertise.AdConfig;
import com.smart.sdk.zhitouadvertise.JJZhitouAdConfig;
import com.smart.sdk.zhitouadvertise.JJZhitouAdManager;
import com.smart.sdk.zhitouadvertise.JJZhitouAdSDK;
import com.smart.sdk.zhitouadvertise.ad.AdConfigPrefs;
import com.smart.sdk.zhitouadvertise.ad.AdDataBean;
import com.smart.sdk.zhitouadvertise.ad.AdDataManager;
import com.smart.sdk.zhitouadvertise.util.CarrierInfo;
import com.smart.sdk.zhitouadvertise.util.IntentResolver;
import com.smart.sdk.zhitouadvertise.util.Md5Util;
import com.smart.standin.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Which cached zhitou splash ad may be shown: one answer (ad or error code) per load. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdLoaderTest {

    /**
     * Each Robolectric test gets a new Application, so the prefs cache and files written here last
     * only for one test.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        JJZhitouAdSDK.setConfig(new JJZhitouAdConfig.Builder().build());
    }

    /**
     * The last ad handed to onAdLoaded, so a test can show it after the load.
     */
    private SplashAd loaded;

    /** Loads with the given cached server answer; "loaded" or the error code. */
    private String load(String cachedAnswer) throws InterruptedException {
        AdConfigPrefs.getInstance(app).setSplashCacheAd(cachedAnswer);
        return load();
    }

    /** Loads with what the cache holds. */
    private String load() throws InterruptedException {
        AdConfig config = new AdConfig();
        config.setWidth(1080);
        config.setHeight(1920);
        // One-element array so the anonymous listener can write the answer. A second callback
        // turns it into "twice", which fails every assertion, because a load must answer exactly
        // once.
        final String[] answer = new String[1];
        new SplashAdLoader().loadSplashAd(app, config, new JJZhitouAdManager.JJSplashAdListener() {
            public void onAdLoaded(SplashAd ad) {
                loaded = ad;
                answer[0] = answer[0] == null ? "loaded" : "twice";
            }

            public void onError(int code, String message) {
                answer[0] = answer[0] == null ? String.valueOf(code) : "twice";
            }
        });
        // Polls up to 500 × 10 ms (5 s). Each round idles the main looper so callbacks posted
        // there can run.
        for (int i = 0; i < 500 && answer[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer[0];
    }

    /**
     * Every ad built here has adId 7 and the same image URL as the ads put into AdDataManager's
     * cache below, so those entries match it.
     */
    private static String ad(String fields) {
        return "{code:0,data:{adId:7,imageUrl:'http://img.example/s.jpg'," + fields + "}}";
    }

    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void theServersAnswerIsWhatTheNextLoadShows() throws Exception {
        StandInServer.start();
        StandInServer.applyProxySettings();
        try {
            // With nothing cached, the load fails with 10000 and starts the request whose answer
            // is kept.
            assertEquals("10000", load(null));
            // the load reports the installed apps; the stand-in's answer (no ad) is kept for the next load
            for (int i = 0; i < 500 && AdConfigPrefs.getInstance(app).getSplashCacheAd() == null; i++) {
                // The kept answer is written in the background; waits up to 5 s for it.
                Thread.sleep(10);
            }
            assertEquals(1, StandInServer.getRecords("zhitou/applist").size());
            // The kept answer holds no ad, so it gives the same 10001 as "{code:0}".
            assertEquals("10001", load());
        } finally {
            StandInServer.stop();
        }
    }

    @Test
    public void noUsableAnswer() throws Exception {
        assertEquals("10000", load(null));
        assertEquals("10001", load("{code:0}"));
        // A non-zero server code is passed on as the error code itself.
        assertEquals("503", load("{code:503,message:'busy'}"));
    }

    @Test
    public void expiredUsedUpOrImagelessAdsAreRefused() throws Exception {
        // effectiveTime 1000 is one second after the epoch, long past, so the ad counts as expired
        // (10002).
        assertEquals("10002", load(ad("actionType:5,webViewUrl:'http://p.example',effectiveTime:1000")));
        // the running exposure count of the stored ads counts, not the one in the cached answer
        AdDataManager.getCache().clear();
        AdDataManager.getCache().add(new Gson().fromJson("{adId:7,exposureCount:3,imageUrl:'http://img.example/s.jpg'}", AdDataBean.class));
        // Stored count 3 reaches maxExposureCount 3, so the ad is used up (10003) although the
        // answer says 0.
        assertEquals("10003", load(ad("actionType:5,webViewUrl:'http://p.example',maxExposureCount:3,exposureCount:0")));
        // No imageUrl gives 10004.
        assertEquals("10004", load("{code:0,data:{adId:8,actionType:5,webViewUrl:'http://p.example'}}"));
    }

    @Test
    public void onlyAnExpiredAdLosesItsCachedImage() throws Exception {
        // Cached images are named by the MD5 of their URL inside this directory.
        File dir = new File(CarrierInfo.getAppDir(app) + "Android/" + IntentResolver.getAppName(app));
        File kept = new File(dir, Md5Util.md5String("http://img.example/s.jpg"));
        File expired = new File(dir, Md5Util.md5String("http://img.example/old.jpg"));
        // mkdirs returns false when the directory already exists, hence the isDirectory fallback.
        assertTrue(dir.mkdirs() || dir.isDirectory());
        assertTrue(kept.createNewFile() && expired.createNewFile());
        // the ad without an expiry time (0) and one that ended long ago
        AdDataManager.getCache().clear();
        AdDataManager.getCache().add(new Gson().fromJson("{adId:7,imageUrl:'http://img.example/s.jpg'}", AdDataBean.class));
        AdDataManager.getCache().add(new Gson().fromJson("{adId:9,imageUrl:'http://img.example/old.jpg',effectiveTime:1000}", AdDataBean.class));
        assertEquals("loaded", load(ad("actionType:5,webViewUrl:'http://p.example'")));
        // The expired image is deleted after the load has answered; waits up to 5 s.
        for (int i = 0; i < 500 && expired.exists(); i++) {
            Thread.sleep(10);
        }
        assertFalse(expired.exists());
        assertTrue(kept.exists());
    }

    @Test
    public void eachShownSplashCountsTowardItsExposureLimit() throws Exception {
        // maxExposureCount 2: two shown splashes use it up, so the third load is refused.
        String twice = ad("actionType:5,webViewUrl:'http://p.example',maxExposureCount:2");
        for (int shown = 0; shown < 2; shown++) {
            assertEquals("loaded", load(twice));
            // Showing the splash, not loading it, is what counts an exposure.
            loaded.showSplashView(new FrameLayout(app));
        }
        assertEquals("10003", load(twice));
    }

    @Test
    public void actionNeedsItsPageOrApp() throws Exception {
        String web = ad("actionType:1,webViewUrl:'http://p.example',packageName:'com.shop.app'");
        String open = ad("actionType:2,packageName:'com.shop.app'");
        // A web ad whose app is not installed is shown.
        assertEquals("loaded", load(web));
        // An app-opening ad (actionType 2) needs its app installed, otherwise 10006.
        assertEquals("10006", load(open));
        install("com.shop.app");
        // a web ad for an app the user already has is not shown
        assertEquals("10005", load(web));
        assertEquals("loaded", load(open));
        // An unknown actionType gives 10007.
        assertEquals("10007", load(ad("actionType:9,webViewUrl:'http://p.example'")));
    }
}

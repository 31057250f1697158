package com.smart.system.infostream.ui.ad.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.weather.ad.NativeInterstitialAdView;
import com.smart.system.weather.ad.NativePortraitInterstitialAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** An ad view that a list reuses is filled again with another ad. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdViewRefillTest {

    private static AdSdkNativeAd ad(ViewGroup container, View video) {
        AdBaseData<Object> data = new AdBaseData<Object>() {};
        data.setThirdParteAdContainer(container);
        data.setVideoView(video);
        return new AdSdkNativeAd(data);
    }

    private static AbsNativeAdView[] views(Activity activity) {
        return new AbsNativeAdView[]{new ImgTxtAdView(activity), new ImgTxtAdView5(activity), new TxtImgDownAdView(activity),
                new BigImgAdView(activity), new BigImgAdView2(activity), new BigPortraitImgAdView(activity), new DrawAdView(activity),
                new ImgTxtAdView2(activity), new ImgTxtAdView3(activity), new ImgTxtAdView4(activity),
                new LeftTxtRightPortraitImgAdView(activity), new RollAdView(activity),
                new TopImgBottomTxtAdView(activity), new TopImgBottomTxtAdView2(activity), new TopTxtBottomSmallImgAdView(activity),
                new TopTxtBottomSmallImgAdView2(activity), new TopTxtBottomSmallImgAdView3(activity), new TxtImgAdView(activity),
                new TxtImgAdView2(activity), new TxtImgAdView3(activity), new VideoAdView(activity),
                new NativeInterstitialAdView(activity), new NativePortraitInterstitialAdView(activity)};
    }

    @Test
    public void aRefilledViewHoldsOnlyTheNewAdsContainerWithTheLayoutInIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<AbsNativeAdView> views = new ArrayList<>(Arrays.asList(views(activity)));
        views.add(new BarrageAdView(activity, null));
        for (AbsNativeAdView view : views) {
            FrameLayout second = new FrameLayout(activity);
            view.fillAdData(ad(new FrameLayout(activity), new View(activity)));
            AdSdkNativeAd next = ad(second, new View(activity));
            view.fillAdData(next);
            view.fillAdData(next); // the same ad shown again

            assertEquals(1, view.getChildCount());
            assertSame(second, view.getChildAt(0));
            assertEquals(1, second.getChildCount());
        }
    }

    @Test
    public void aRefilledViewShowsOnlyTheNewAdsVideo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (AbsNativeAdView view : views(activity)) {
            View first = new View(activity);
            View second = new View(activity);
            view.fillAdData(ad(null, first));
            AdSdkNativeAd next = ad(null, second);
            view.fillAdData(next);
            view.fillAdData(next); // the same ad shown again

            assertNull(first.getParent());
            assertEquals(1, ((ViewGroup) second.getParent()).getChildCount());
        }
    }
}

package com.smart.system.infostream.newscard.vh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.R;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.entity.NewsCardItemAd;
import com.smart.system.infostream.newscard.AdSdkViewCache;
import com.smart.system.infostream.newscard.cache.WaitingAdCallBackEntry;
import com.smart.system.infostream.newscard.view.BaseMultiItemAdapter;
import com.smart.system.infostream.ui.ad.view.AbsNativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A feed ad row whose native ad is handed on to another row as the list scrolls. */
@RunWith(RobolectricTestRunner.class)
public class AdPlaceHolderTest {

    /** The ad cache answers at once with the ad it holds, or not at all. */
    private static class OneAdPage extends PrireRaPage {
        /**
         * This is set between binds to choose whether the next bind gets the ad.
         */
        AdSdkNativeAd ad;
        private final AdSdkViewCache cache = new AdSdkViewCache(5) {
            @Override
            public void getAdView(Context context, ChannelBean channelBean, String newsPageName, String channelId,
                                  String channelTag, NewsCardItemAd obj, boolean isNightModel, int width, int height,
                                  WaitingAdCallBackEntry callBack) {
                // With no ad the callback is never called, so the row stays waiting, like a slot
                // whose ad has not loaded.
                if (ad != null) {
                    callBack.onLoadSuccess(ad);
                }
            }
        };

        @Override
        public AdSdkViewCache getAdSdkViewCache() {
            return cache;
        }
    }

    /** The ad cache answers at once with the ad view it holds. */
    private static class OneViewPage extends PrireRaPage {
        final AdBaseView<Object> view;
        private final AdSdkViewCache cache = new AdSdkViewCache(5) {
            @Override
            public void getAdView(Context context, ChannelBean channelBean, String newsPageName, String channelId,
                                  String channelTag, NewsCardItemAd obj, boolean isNightModel, int width, int height,
                                  WaitingAdCallBackEntry callBack) {
                // Every request gets the same view, so a rebind receives the view the row already
                // shows.
                callBack.onLoadSuccess(view);
            }
        };

        OneViewPage(AdBaseView<Object> view) {
            this.view = view;
        }

        @Override
        public AdSdkViewCache getAdSdkViewCache() {
            return cache;
        }
    }

    private static class TappableAdView extends AbsNativeAdView {
        TappableAdView(Context context) {
            super(context);
        }

        /**
         * The click fires through whatever status listener the ad view holds now.
         */
        void tap() {
            mOnStatusListener.onAdClick(mNativeAd);
        }
    }

    private static AdPlaceHolder row(Context context, PrireRaPage page) {
        // The row is inflated with a parent for its layout params but not attached to it.
        View view = LayoutInflater.from(context).inflate(R.layout.smart_info_rv_item_adplace, new FrameLayout(context), false);
        return new AdPlaceHolder(view, -21, page, null);
    }

    @Test
    public void anAdPassedToAnotherRowStillReportsItsClicksThere() {
        Context context = RuntimeEnvironment.getApplication();
        OneAdPage page = new OneAdPage();
        TappableAdView adView = new TappableAdView(context);
        AdSdkNativeAd ad = new AdSdkNativeAd(new AdBaseData<Object>() {});
        ad.setNativeAdView(adView);
        AdPlaceHolder first = row(context, page);
        AdPlaceHolder second = row(context, page);
        // An array lets the anonymous listener count; only the second row counts clicks.
        final int[] clicks = {0};
        second.setOnRvItemEventListener(new BaseMultiItemAdapter.OnRvItemEventListenerAdapter() {
            @Override
            public void onItemClick(boolean fromSystem, View view, NewsCardItem item, int viewType, int position) {
                clicks[0]++;
            }
        });

        // the ad shows in the first row, which scrolls away; the cache hands it to the second row
        page.ad = ad;
        first.onBindViewHolder(new NewsCardItemAd("a", "p"), 0);
        // Recycling the first row frees the ad, so the second row's bind receives the same ad and
        // view.
        first.onViewRecycled();
        second.onBindViewHolder(new NewsCardItemAd("a", "p"), 1);
        // the first row is reused for a slot whose ad has not come yet, and scrolls away again
        page.ad = null;
        first.onBindViewHolder(new NewsCardItemAd("b", "p"), 2);
        // Rebinding and recycling the first row again must not take the ad's click handling back
        // from the second row.
        first.onViewRecycled();

        adView.tap();
        // Exactly one click is reported, through the second row's listener.
        assertEquals(1, clicks[0]);
    }

    @Test
    public void aRowBoundAgainToItsShownAdKeepsShowingItOnce() {
        Context context = RuntimeEnvironment.getApplication();
        AdBaseView<Object> adView = new AdBaseView<>(context);
        AdPlaceHolder row = row(context, new OneViewPage(adView));
        NewsCardItemAd item = new NewsCardItemAd("a", "p");

        // the item changes and the list binds the same row to it again, without recycling it
        row.onBindViewHolder(item, 0);
        // The second bind gets the view already in the container, and it must neither be added
        // twice nor be removed.
        row.onBindViewHolder(item, 0);

        ViewGroup container = row.itemView.findViewById(R.id.adViewContainer);
        // The view is still a child of this row's container.
        assertSame(container, adView.getParent());
        // The container holds the view once.
        assertEquals(1, container.getChildCount());
    }
}

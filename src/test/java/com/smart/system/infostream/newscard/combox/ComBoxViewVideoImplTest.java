package com.smart.system.infostream.newscard.combox;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The play count under a video card, as a recycled card shows it. */
@RunWith(RobolectricTestRunner.class)
public class ComBoxViewVideoImplTest {

    @Test
    public void aHighPlayCountIsRedAgainAfterTheCardShowedAnAd() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        ComBoxViewVideoImpl box = new ComBoxViewVideoImpl(RuntimeEnvironment.getApplication(), parent, null);

        // a video watched 150000 times, then an ad, then again a video watched 150000 times
        box.setTextParams(null, false, 150000);
        // The middle call is an ad with a count of 0; the card is reused for the next video.
        box.setTextParams(null, true, 0);
        box.setTextParams(null, false, 150000);

        // Whatever colour the ad call left, the third call must set the high-count colour again.
        assertEquals(0xffef3737, box.mTvSecond.getCurrentTextColor());
    }
}

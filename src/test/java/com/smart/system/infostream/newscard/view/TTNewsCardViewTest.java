package com.smart.system.infostream.newscard.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.ContextThemeWrapper;

import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.ui.NewsCardParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A TT card whose context wraps the Activity is built, not thrown away. */
@RunWith(RobolectricTestRunner.class)
public class TTNewsCardViewTest {

    @Test
    public void aCardOnAThemedContextIsBuiltWithoutContent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChannelBean channel = new ChannelBean();
        channel.setCpKey("chuanshanjia-xiaoshipin");
        channel.setSdkChannelId("draw");

        // The context wraps the Activity rather than being one, and the card must still build with
        // it.
        TTNewsCardView card = new TTNewsCardView(new ContextThemeWrapper(activity, 0),
                new MultiChannel(channel, false), NewsCardParams.obtain());

        // With no content loaded, the card still has an error view, and back is not consumed.
        assertNotNull(card.getErrorView());
        assertFalse(card.onBackPressed(false));
    }
}

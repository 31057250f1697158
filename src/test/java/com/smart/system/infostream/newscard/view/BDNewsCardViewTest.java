package com.smart.system.infostream.newscard.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.MultiChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** A BD video card shown on an Activity plays the channel it was built for. */
@RunWith(RobolectricTestRunner.class)
public class BDNewsCardViewTest {

    private static MultiChannel channel(String sdkChannelId) {
        ChannelBean channel = new ChannelBean();
        channel.setSdkChannelId(sdkChannelId);
        channel.setPositionId("pos1");
        return new MultiChannel(channel, false);
    }

    @Test
    public void showUsesTheCardsChannelId() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BDNewsCardView card = new BDNewsCardView(activity, channel("1057"), PrireRaPage.obtain());

        card.show(true);

        assertEquals(1057, (int) ReflectionHelpers.<Integer>getField(card, "mChannelId"));
    }

    @Test
    public void showUsesTheCardsChannelIdInView2() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        com.smart.system.infostream.newscard.view2.BDNewsCardView card =
                new com.smart.system.infostream.newscard.view2.BDNewsCardView(activity, channel("1057"), PrireRaPage.obtain());

        card.show(true);

        assertEquals(1057, (int) ReflectionHelpers.<Integer>getField(card, "mChannelId"));
    }

    @Test
    public void releasingTwiceWithoutShowThenShowingRebuildsTheCard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BDNewsCardView card = new BDNewsCardView(activity, channel("1057"), PrireRaPage.obtain());
        com.smart.system.infostream.newscard.view2.BDNewsCardView card2 =
                new com.smart.system.infostream.newscard.view2.BDNewsCardView(activity, channel("1057"), PrireRaPage.obtain());

        card.releaseCard();
        card.releaseCard();
        card.show(true);
        card2.releaseCard();
        card2.releaseCard();
        card2.show(true);

        assertEquals(1057, (int) ReflectionHelpers.<Integer>getField(card, "mChannelId"));
        assertEquals(1057, (int) ReflectionHelpers.<Integer>getField(card2, "mChannelId"));
    }

    @Test
    public void cardWithoutActivityShowsFailTextOnCreateAndRelease() {
        BDNewsCardView card = new BDNewsCardView(RuntimeEnvironment.getApplication(), channel("1057"), PrireRaPage.obtain());
        com.smart.system.infostream.newscard.view2.BDNewsCardView card2 =
                new com.smart.system.infostream.newscard.view2.BDNewsCardView(RuntimeEnvironment.getApplication(), channel("1057"), PrireRaPage.obtain());

        card.onCardCreateNoLoad();
        card.releaseCard();
        card2.onCardCreateNoLoad();
        card2.releaseCard();

        assertEquals(View.VISIBLE, ReflectionHelpers.<View>getField(card, "mFailText").getVisibility());
        assertEquals(View.VISIBLE, ReflectionHelpers.<View>getField(card2, "mFailText").getVisibility());
    }
}

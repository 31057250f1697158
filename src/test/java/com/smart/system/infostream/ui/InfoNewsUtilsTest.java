package com.smart.system.infostream.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.smart.system.commonlib.JsonUtils;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.InfoNewsApiBean;
import com.smart.system.infostream.entity.InfoNewsApiExtra;
import com.smart.system.infostream.entity.InfoStreamNewsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How an item of the list.do answer becomes a feed card. */
@RunWith(RobolectricTestRunner.class)
public class InfoNewsUtilsTest {

    /**
     * cpId is a fallback. An item "ac" of -1 counts as missing and takes cpId, while 3 is kept as
     * is.
     */
    static InfoStreamNewsBean card(String item, ChannelBean ch, Integer cpId) {
        InfoNewsApiBean api = JsonUtils.GSON.fromJson(item, InfoNewsApiBean.class);
        return InfoNewsUtils.newInfoStreamNewsBean(api, ch, cpId, null, null);
    }

    @Test
    public void listItemsBecomeCardsOfTheirChannel() {
        ChannelBean ch = JsonUtils.GSON.fromJson("{\"i\":\"c9\",\"cp\":\"chanKey\",\"pid\":\"p9\"}", ChannelBean.class);

        // The ad case: flag 3, display 10, and a videoType query parameter on the custom intent.
        InfoStreamNewsBean ad = card("{\"i\":\"x1\",\"t\":\"T\",\"d\":10,\"flag\":3,\"cpkey\":\"itemKey\",\"ac\":-1,"
                + "\"it\":\"smartapp://prirera/customdetail?videoType=2\"}", ch, 7);
        assertEquals(11, ad.getItemViewType());       // display 10 is drawn as style 11
        assertEquals(2, ad.getNewsAdType());          // flags 2 and 3: app download ads
        assertTrue(ad.isAd());
        assertEquals("chanKey", ad.getCpKey());       // the channel's key wins over the item's
        assertEquals(7, ad.getCpId());                // the caller's cp id fills a missing one
        // The videoType query parameter of the intent ends up in the extra as 2.
        assertEquals(Integer.valueOf(2), ((InfoNewsApiExtra) ad.getNewsExtra()).getVideoType());

        // Display 8 and flag 5 are neither a known card style nor an ad flag.
        InfoStreamNewsBean news = card("{\"i\":\"x2\",\"t\":\"T\",\"d\":8,\"flag\":5,\"ac\":3}", ch, 7);
        assertEquals(-1, news.getItemViewType());     // an unknown display: dropped later by the check
        assertFalse(news.isAd());
        assertEquals(3, news.getCpId());
    }
}

package com.smart.system.infostream.newscard.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.smart.system.commonlib.JsonUtils;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.PrireRaConfig;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.InfoStreamConfigBean;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.entity.NewsEntryBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The news-list check: what a channel may show of a fetched list. */
@RunWith(RobolectricTestRunner.class)
public class DataCheckHelperTest {

    @Before
    public void setUp() {
        PrireRaStream.getInstance().init(RuntimeEnvironment.getApplication(), PrireRaConfig.obtain());
    }

    @After
    public void tearDown() {
        // The config response is shared by the whole SDK, so the sensitive-word lists installed by
        // one test are reset after each test.
        InfoStreamManager.getInstance().getConfigResponse().setData(new InfoStreamConfigBean());
    }

    /**
     * Images go into a mutable list in the given order.
     */
    static InfoStreamNewsBean news(String id, int viewType, String title, String... images) {
        InfoStreamNewsBean b = new InfoStreamNewsBean();
        b.setId(id);
        b.setTitle(title);
        b.setItemViewType(viewType);
        b.setImageUrls(new ArrayList<>(Arrays.asList(images)));
        return b;
    }

    static ChannelBean channel(String json) {
        return JsonUtils.GSON.fromJson(json, ChannelBean.class);
    }

    /**
     * This assumes every remaining item is an InfoStreamNewsBean; a NewsEntryBean left in the list
     * would throw ClassCastException here.
     */
    static List<String> ids(List<NewsCardItem> list) {
        List<String> out = new ArrayList<>();
        for (NewsCardItem i : list) {
            out.add(((InfoStreamNewsBean) i).getId());
        }
        return out;
    }

    @Test
    public void itemsTheirStyleCannotShowAreDropped() {
        ChannelBean ch = channel("{\"i\":\"c1\",\"cp\":\"jj\"}");
        // Style 1 needs a non-empty title, and style 4 is dropped with two images but kept with
        // three. Style 7 is dropped even with a title and an image, and the NewsEntryBean is
        // dropped too.
        List<NewsCardItem> list = new ArrayList<>(Arrays.asList(
                news("text", 1, "t"),
                news("textNoTitle", 1, ""),
                news("three2", 4, "t", "a", "b"),
                news("three3", 4, "t", "a", "b", "c"),
                news("unknownStyle", 7, "t", "a"),
                new NewsEntryBean()));

        // The check filters the list in place and stamps the channel, scene and cp key on what
        // stays.
        DataCheckHelper.checkNewsCardInfoData(list, ch, 5);

        // Survivors keep their original order.
        assertEquals(Arrays.asList("text", "three3"), ids(list));
        InfoStreamNewsBean kept = (InfoStreamNewsBean) list.get(1);
        assertSame(ch, kept.getChannelBean());
        assertEquals(5, kept.getUseScene());
        assertEquals("jj", kept.getCpKey());
    }

    @Test
    public void videoOnlyChannelKeepsVideosAndAds() {
        InfoStreamNewsBean video = news("video", 9, "t", "thumb");
        video.setNewsType(1);
        InfoStreamNewsBean ad = news("ad", 1, "t");
        ad.setNewsAdType(1);
        // On a channel with "vol":1, plain text goes, while the video (news type 1) stays. The ad
        // (ad type 1) also stays, though it is a style-1 text item.
        List<NewsCardItem> list = new ArrayList<>(Arrays.asList(news("text", 1, "t"), video, ad));

        DataCheckHelper.checkNewsCardInfoData(list, channel("{\"i\":\"c2\",\"vol\":1}"), 3);

        assertEquals(Arrays.asList("video", "ad"), ids(list));
    }

    @Test
    public void sensitiveWordsDropNewsAndAdsEachByTheirOwnList() {
        // News titles are checked only against sensWords, and ads (either nonzero ad type) only
        // against nativeAdSensWords.
        InfoStreamManager.getInstance().getConfigResponse().setData(JsonUtils.GSON.fromJson(
                "{\"sensWords\":[\"\",\"gamble\"],\"nativeAdSensWords\":[\"loan\"]}", InfoStreamConfigBean.class));
        InfoStreamNewsBean adGamble = news("adGamble", 1, "gamble here");
        adGamble.setNewsAdType(1);
        InfoStreamNewsBean adLoan = news("adLoan", 1, "cheap loan");
        adLoan.setNewsAdType(2);
        List<NewsCardItem> list = new ArrayList<>(Arrays.asList(
                news("newsGamble", 1, "gamble here"), news("newsLoan", 1, "cheap loan"), adGamble, adLoan));

        DataCheckHelper.checkNewsCardInfoData(list, channel("{\"i\":\"c3\"}"), 3);
        // newsLoan passes the news list and adGamble passes the ad list.
        assertEquals(Arrays.asList("newsLoan", "adGamble"), ids(list));

        // a channel with the news filter off ("sf":0) keeps the news, still filters the ads
        List<NewsCardItem> list2 = new ArrayList<>(Arrays.asList(news("newsGamble", 1, "gamble here"), adLoan));
        // "sf":0 turns off only the news filter, so adLoan still goes by the ad list.
        DataCheckHelper.checkNewsCardInfoData(list2, channel("{\"i\":\"c4\",\"sf\":0}"), 3);
        assertEquals(Arrays.asList("newsGamble"), ids(list2));
    }
}

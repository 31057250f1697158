package com.smart.system.infostream.newscard.presenter;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.smart.system.commonlib.JsonUtils;
import com.smart.system.infostream.PrireRaConfig;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.newscard.model.Result;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Mixing cached API-channel news into a loaded page. */
@RunWith(RobolectricTestRunner.class)
public class JjApiMixedHelperTest {

    @Test
    public void cachedNewsForAPositionPastTheListStaysForTheNextPage() {
        PrireRaStream.getInstance().init(RuntimeEnvironment.getApplication(), PrireRaConfig.obtain());
        // Of the "acr" positions, 1 fits inside a two-item page and 5 does not.
        ChannelBean ch = JsonUtils.GSON.fromJson("{\"i\":\"api\",\"pid\":\"p7\",\"at\":0,\"acr\":[1,5]}", ChannelBean.class);
        // The stubbed source answers every request with two news items, which become the helper's
        // cache.
        JjApiMixedHelper helper = new JjApiMixedHelper(new MultiChannel(ch, true), new DataSourcePortContext(null) {
            @Override
            public InfoStreamResult getAllNews(Context context, String positionId, ChannelBean channelBean, String origin, int pageNo, int pageSize) {
                return new InfoStreamResult(Result.Success, DataProcessHelperTest.news(2));
            }
        });
        // The assertions right after this need the cache filled by the time it returns.
        helper.reqMoreIfNeed(RuntimeEnvironment.getApplication());

        // position 5 is past a two-item page: only one cached item goes in
        List<NewsCardItem> page = DataProcessHelperTest.news(2);
        helper.addJjApiNews(page);
        // 2 + 1 = 3, because only the item for position 1 goes in.
        assertEquals(3, page.size());
        // the other cached item is still there for the next page
        List<NewsCardItem> next = DataProcessHelperTest.news(2);
        helper.addJjApiNews(next);
        // The leftover item goes into this page, again giving 2 + 1 = 3.
        assertEquals(3, next.size());
    }
}

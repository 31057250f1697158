package com.smart.system.infostream.module.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.smart.system.infostream.data.config.DrawVideoRulesConfigBean;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.NewsCardItemAd;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Where the draw feed puts ad slots among the videos.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewPager2DataTest {

    @Test
    public void adSlotsGoBetweenTheVideosAndLoseNone() {
        // First ad at 3, then five videos (4 to 8) before the next ad at 9: the interval counts
        // videos between ads.
        DrawVideoRulesConfigBean rules = new Gson().fromJson("{\"drawAdFirstPosition\":3,\"drawAdInterval\":5}", DrawVideoRulesConfigBean.class);
        ViewPager2Data data = new ViewPager2Data(new DrawWidgetConfigBean(rules).setDrawAdId("draw").setDrawAdPosId("drawAd_x"));
        List<InfoStreamNewsBean> videos = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            InfoStreamNewsBean b = new InfoStreamNewsBean();
            b.setId("v" + i);
            b.setTitle("video " + i);
            videos.add(b);
        }
        data.addBaseNews(videos);

        // ads at 3 and 9, with all ten videos in order around them
        List<Object> shown = data.getData();
        // 10 videos + 2 ads; a third ad would fall at 15, past the end.
        assertEquals(12, shown.size());
        List<Object> videosShown = new ArrayList<>();
        for (int i = 0; i < shown.size(); i++) {
            if (shown.get(i) instanceof NewsCardItemAd) {
                assertTrue("ad at " + i, i == 3 || i == 9);
            } else {
                videosShown.add(shown.get(i));
            }
        }
        // Videos keep their order and none is dropped or repeated.
        assertEquals(videos, videosShown);
    }
}

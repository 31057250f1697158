package com.smart.system.infostream.entity;

import static org.junit.Assert.assertEquals;

import com.smart.system.commonlib.JsonUtils;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Which child source a channel asks first: weight decayed by the requests already made. */
@RunWith(RobolectricTestRunner.class)
public class MultiChannelTest {

    @Test
    public void requestsLowerASourcesTurnAndAReloadedConfigStartsAfresh() {
        ChannelBean a = JsonUtils.GSON.fromJson("{\"i\":\"a\",\"w\":100,\"wc\":50,\"at\":1}", ChannelBean.class);
        ChannelBean b = JsonUtils.GSON.fromJson("{\"i\":\"b\",\"w\":60,\"wc\":100,\"at\":0}", ChannelBean.class);
        MultiChannel mc = new MultiChannel(a, true);
        mc.addChannel(b);

        // No requests yet: a (weight 100) ranks before b (60).
        assertEquals(Arrays.asList(a, b), mc.getNextDataSourceByWeight());
        mc.recordChildChannelCount(RuntimeEnvironment.getApplication(), a); // 100 * 0.5 = 50 < 60
        assertEquals(Arrays.asList(b, a), mc.getNextDataSourceByWeight());
        assertEquals(Collections.singletonList(b), mc.getNextDataSourceByWeight(true)); // API sources only

        // A reloaded copy does not carry the request count over, so a leads again.
        mc.set(mc.cloneObject());
        assertEquals(Arrays.asList(a, b), mc.getNextDataSourceByWeight());
    }
}

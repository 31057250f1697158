package com.smart.system.infostream.macroreplace;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * How monitor URL macros expand from one event's values.
 */
@RunWith(RobolectricTestRunner.class)
public class MacroReplaceHelperTest {

    @Test
    public void monitorUrlsGetTheEventValues() {
        // 12345 is the event time in millis: __EVENT_TIME_SECOND__ gives 12345 / 1000 = 12, the
        // remainder dropped.
        MacroReplaceBean bean = MacroReplaceBean.obtain(12345L)
                .setReferPage(MacroReplaceBean.REFER_PAGE_DETAIL)
                .setPosition("3")
                .setVideoPlayDuration(4000L)
                .setVideoEndReason(MacroReplaceBean.VIDEO_STATE_RESET);
        Map<String, String> headers = Collections.singletonMap("User-Agent", "t");
        List<HttpRequestParams> out = MacroReplaceHelper.replaceMacros(bean, Arrays.asList(
                "http://m/a?p=__REFER_PAGE__&pos=__POSITION__&end=__VIDEO_END__&st=__VIDEO_STATE__",
                "http://m/b?t=__EVENT_TIME__&s=__EVENT_TIME_SECOND__&pct=__PERCENT__&auto=__AUTO__"), headers);

        assertEquals(2, out.size());
        // Each macro is replaced in place and the rest of the URL is kept as it was.
        assertEquals("http://m/a?p=detail&pos=3&end=4000&st=1", out.get(0).getUrl());
        // unset numbers expand to 0, an unset auto-play flag to nothing; seconds drop the millis
        assertEquals("http://m/b?t=12345&s=12&pct=0&auto=", out.get(1).getUrl());
        // Every output request carries the headers it was given.
        assertEquals(headers, out.get(1).getHeaders());
    }
}

package com.smart.system.pureinfo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.smart.standin.server.StandInServer;
import com.smart.system.commonlib.analysis.ErrorInfo;
import com.smart.system.commonlib.network.ReqResult;
import com.smart.system.pureinfo.InfoContext;
import com.smart.system.pureinfo.RequestParams;
import com.smart.system.pureinfo.bean.InfoNewsBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Paging of the simple-mode news list against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FeedPresenterTest {

    @After
    public void tearDown() {
        // The server is stopped after every test, since this test starts and stops it itself
        // midway.
        StandInServer.stop();
    }

    /** Titles of the page loaded, or null when the load failed. */
    private static List<String> load(FeedPresenter presenter) throws InterruptedException {
        final Object[] answer = new Object[1];
        presenter.loadFeed(false, new ReqResult<List<InfoNewsBean>>() {
            public void onSuccess(List<InfoNewsBean> result) {
                List<String> titles = new ArrayList<>();
                for (InfoNewsBean b : result) {
                    titles.add(b.getTitle());
                }
                answer[0] = titles;
            }

            public void onError(ErrorInfo errorInfo) {
                answer[0] = errorInfo;
            }
        });
        // Polls up to 1000 rounds of 10 ms, about 10 s. The answer is delivered on the main
        // looper, so the looper is idled each round.
        for (int i = 0; i < 1000 && answer[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no answer", answer[0]);
        // An ErrorInfo answer maps to null, which is how callers detect a failed load.
        return answer[0] instanceof List ? (List<String>) answer[0] : null;
    }

    @Test
    public void nextPageOnlyAfterASuccessfulLoad() throws Exception {
        InfoContext.getInstance().init(RuntimeEnvironment.getApplication(),
                RequestParams.create().setUrl("1.0").setLabel("test").setTag("pkg"));
        StandInServer.start();
        // A separate presenter first records what pages 0 and 1 look like, so the second presenter
        // can be compared against them.
        FeedPresenter reference = new FeedPresenter();
        List<String> page0 = load(reference);
        List<String> page1 = load(reference);
        assertFalse(page0.isEmpty());
        assertNotNull(page0.get(0));
        // The two pages must differ, or a repeated page 0 would go unnoticed.
        assertNotEquals(page0, page1);

        FeedPresenter presenter = new FeedPresenter();
        assertEquals(page0, load(presenter));
        StandInServer.stop();
        // With the server down the load fails, and the page to load next must not move on.
        assertEquals(null, load(presenter));
        StandInServer.start();
        // the failed page is asked again, not skipped
        assertEquals(page1, load(presenter));
    }
}

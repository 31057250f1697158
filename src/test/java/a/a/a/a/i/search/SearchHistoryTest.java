package a.a.a.a.i.search;

import static org.junit.Assert.assertEquals;

import com.smart.system.cps.SmartCPS;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {

    @Test
    public void recentWordsAreKeptOnceNewestLastAtMost30AndStored() {
        // Must run before the first SearchHistory is built, since a fresh instance later reads the
        // stored words back through this application.
        SmartCPS.getInstance().mApplication = RuntimeEnvironment.getApplication();
        SearchHistory history = new SearchHistory();
        // Thirty-one words into a list that holds 30, so the oldest, w1, is pushed out.
        for (int i = 1; i <= 31; i++) {
            history.addWord("w" + i);
        }
        // An empty word is not stored: the size stays 30 and w2 stays first.
        history.addWord("");
        history.addWord("w5");
        List<String> words = history.getWords();
        assertEquals(30, words.size());
        // w1 fell off the front, w5 moved to the end instead of being stored twice
        assertEquals(Arrays.asList("w2", "w3", "w4", "w6"), words.subList(0, 4));
        assertEquals("w5", words.get(29));
        // a new process reads the same list back
        assertEquals(words, new SearchHistory().getWords());

        // Clearing through the controller empties the stored list, as a fresh SearchHistory shows.
        new SearchHistoryController().clearHistory();
        assertEquals(0, new SearchHistory().getWords().size());
    }
}

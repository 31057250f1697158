/*
 * Routes adding, reading and clearing of search history to the one process-wide SearchHistory
 * instance, so all controllers share it.
 */
package a.a.a.a.i.search;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Thin wrapper over the shared SearchHistory instance.
 */
public class SearchHistoryController {

    public void addHistory(String word) {
        SearchHistory.getInstance().addWord(word);
    }

    @NonNull
    public List<String> getHistory() {
        // Returns the live cached list, not a copy.
        return SearchHistory.getInstance().getWords();
    }

    public void clearHistory() {
        SearchHistory.getInstance().clear();
    }
}

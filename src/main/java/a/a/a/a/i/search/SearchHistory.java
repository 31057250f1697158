/*
 * Keeps up to 30 recent search words, oldest first, saved in CacheStore under "history_words". The
 * list is loaded the first time getWords runs and then kept in memory. addWord and clear change
 * that list and write the whole list back. getInstance returns one shared instance.
 */
package a.a.a.a.i.search;

import account.CacheStore;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import app.cps.sdk.core.util.ListUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SearchHistory {

    public List<String> words = null;

    public static SearchHistory getInstance() {
        return SingletonHolder.getInstance();
    }

    public void addWord(String word) {
        if (TextUtils.isEmpty(word)) {
            return;
        }

        List<String> words = getWords();
        String last = ListUtil.getItem(words, words.size() - 1);
        // Repeating the newest word changes nothing and skips the cache write.
        if (word.equals(last)) {
            return;
        }

        // Removing first moves an earlier copy to the end, so no word appears twice. Adding "b" to
        // [a, b, c] gives [a, c, b].
        words.remove(word);
        words.add(word);

        // Trims from the front, so the oldest words are dropped first.
        int max = 30;
        if (words.size() > max) {
            while (words.size() > max) {
                words.remove(0);
            }
        }
        CacheStore.put("history_words", words);
    }

    @NonNull
    public List<String> getWords() {
        if (words == null) {
            Type type = new TypeToken<List<String>>() {
            }.getType();
            List<String> cache = (List<String>) CacheStore.get("history_words", type);
            if (cache != null) {
                words = cache;
            } else {
                words = new ArrayList<>();
            }
        }
        return words;
    }

    public SearchHistory() {
    }

    public void clear() {
        List<String> words = getWords();
        words.clear();
        CacheStore.put("history_words", words);
    }

    public static class SingletonHolder {
        public static final SearchHistory instance;

        static {
            instance = new SearchHistory();
        }

        public static SearchHistory getInstance() {
            return instance;
        }
    }
}

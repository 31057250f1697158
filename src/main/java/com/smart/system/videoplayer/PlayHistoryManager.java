/*
 * Remembers playback progress per video URL across app restarts and implements ProgressManager's
 * getSavedProgress and saveProgress on top of that store. Each entry lives in a private
 * SharedPreferences file, keyed by URL, with a small JSON value holding the save time and
 * progress. The entries are mirrored in an in-memory list, ordered oldest first and loaded lazily
 * on first use. Reads and changes of that list go through one lock, and setProgress trims the
 * oldest entries once the list reaches 50, then writes the removals and the new entry to
 * preferences in one editor.
 */
package com.smart.system.videoplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.videoplayer.videoplayer.player.ProgressManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayHistoryManager extends ProgressManager {
    private static final String TAG = "PlayHistoryManager";
    private static final int MAX_SIZE = 50;
    private static final int THRESHOLD = 20;

    private static String PF_NAME = "com_smart_system_videoplayer_play_history";
    /**
     * When false, reads return 0 and writes are ignored; nothing in this class changes it.
     */
    private static boolean SAVE_PROGRESS = true;
    /**
     * Guards mHistorySet; it is held for every read or change of the list, but preference writes
     * happen after it is released.
     */
    private final Object mLock = new Object();
    /**
     * Null until first access, then the cached copy of the preference file sorted by time, oldest
     * first.
     */
    private List<History> mHistorySet;

    private PlayHistoryManager() {
    }

    @Nullable
    private History findHistory(@Nullable List<History> historySet, String url) {
        if (historySet != null && url != null) {
            for (int i = historySet.size() - 1; i >= 0; i--) {
                History h = historySet.get(i);
                if (url.equals(h.url)) {
                    return h;
                }
            }
        }
        return null;
    }

    @Nullable
    private static History fromJson(String url, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            History h = new History();
            h.url = url;
            h.time = jsonObject.optLong("time");
            h.progress = jsonObject.optLong("progress");
            return h;
        } catch (JSONException e) {
            return null;
        }
    }

    @NonNull
    private ArrayList<History> getAllHistory(@NonNull Context context) {
        ArrayList<History> historySet = new ArrayList<>();

        try {
            SharedPreferences preference = getSharedPrefs(context);
            Map<String, ?> prefMap = preference.getAll();
            if (prefMap != null) {
                for (Map.Entry<String, ?> entry : prefMap.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    if (value instanceof String) {
                        History history = fromJson(key, (String) value);
                        if (history != null) {
                            historySet.add(history);
                        }
                    }
                }

                // oldest first
                Collections.sort(historySet, new Comparator<History>() {
                    @Override
                    public int compare(History o1, History o2) {
                        return Long.compare(o1.time, o2.time);
                    }
                });

                DebugLogUtil.isLogcatEnable();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return historySet;
    }

    @NonNull
    private List<History> getHistorySet(Context context) {
        if (mHistorySet == null) {
            mHistorySet = getAllHistory(context);
        }
        return mHistorySet;
    }

    public static PlayHistoryManager getInstance() {
        return SingletonHolder.instance;
    }

    private SharedPreferences.Editor getPrefsEditor(Context context) {
        return getSharedPrefs(context).edit();
    }

    private SharedPreferences getSharedPrefs(Context context) {
        return context.getSharedPreferences(PF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Builds the JSON by hand; both fields are numbers, so no escaping is needed, and fromJson
     * reads them back under the same keys.
     */
    private static String toJson(long time, long progress) {
        return "{"
                + "\"time\""
                + ": "
                + time
                + ", \"progress\""
                + ": "
                + progress
                + "}";
    }

    /**
     * Returns 0 when saving is off or the URL has no entry, so callers cannot tell either case
     * apart from a saved 0.
     */
    public long getProgress(Context context, String url) {
        if (!SAVE_PROGRESS) {
            return 0;
        } else {
            synchronized (this.mLock) {
                List<History> historySet = this.getHistorySet(context);
                History history = this.findHistory(historySet, url);
                long progress = 0;
                if (history != null) {
                    progress = history.progress;
                }
                return progress;
            }
        }
    }

    @Override
    public long getSavedProgress(String url) {
        Context context = CommonLibManager.getContext();
        return this.getProgress(context, url);
    }

    @Override
    public void saveProgress(String url, long progress) {
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG, "saveProgress progress[%d] %s", progress, url);
        }
        Context context = CommonLibManager.getContext();
        this.setProgress(context, url, progress);
    }

    /**
     * Only values above 1000 or exactly 0 are stored, so values from 1 to 1000 and negatives are
     * dropped and any earlier value stays; 0 overwrites the entry, so a later getProgress returns
     * 0. A null or empty url is ignored.
     */
    public void setProgress(Context context, @Nullable String url, long progress) {
        if (SAVE_PROGRESS) {
            boolean isLog = DebugLogUtil.isLogcatEnable();
            if (isLog) {
                DebugLogUtil.d(TAG, "PlayHistory setProgress url: " + url + ", progress:" + progress);
            }

            if (!TextUtils.isEmpty(url)) {
                if (progress > 1000L || progress == 0) {
                    long time = System.currentTimeMillis();
                    List<History> removeCandidate = null;
                    synchronized (this.mLock) {
                        List<History> historySet = this.getHistorySet(context);
                        History old = this.findHistory(historySet, url);
                        if (old != null) {
                            historySet.remove(old);
                        }
                        // Example: saving a new URL while 50 entries are stored drops the 20
                        // oldest, leaving 30, then appends one to reach 31; re-saving a URL
                        // already in a full list first removes its old entry, leaving 49, so
                        // nothing is trimmed.
                        int size = historySet.size();
                        if (size >= 50) {
                            removeCandidate = new ArrayList<>();

                            int i;
                            for (i = 0; i < 20; ++i) {
                                // Index 0 is the oldest entry because the list is kept in time
                                // order.
                                History remove = historySet.remove(0);
                                removeCandidate.add(remove);
                                if (isLog) {
                                    DebugLogUtil.d(TAG, "PlayHistory setProgress 清除历史记录: " + remove);
                                }
                            }
                        }

                        if (isLog) {
                            DebugLogUtil.d(TAG, "PlayHistory setProgress 原size: " + size + ", 新size: " + historySet.size());
                        }

                        // Appending keeps the list in time order, since time is the current clock.
                        // Saving a URL again replaces its earlier in-memory entry, which is
                        // removed above.
                        History history = new History(url, time, progress);
                        historySet.add(history);
                        if (isLog) {
                            DebugLogUtil.d(TAG, "PlayHistory setProgress 保存历史记录: " + history.toString());
                        }
                    }
                    // The editor is built outside the lock; the trimmed URLs cannot include url,
                    // because its old entry was taken out of the list before trimming.
                    SharedPreferences.Editor editor = getPrefsEditor(context);
                    if (removeCandidate != null) {
                        for (int i = 0; i < removeCandidate.size(); ++i) {
                            History remove = removeCandidate.get(i);
                            editor.remove(remove.url);
                        }
                    }

                    editor.putString(url, toJson(time, progress));
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so a failed write is not reported here.
                    editor.apply();
                }
            }
        }
    }

    /**
     * One saved entry: url doubles as the preference key, time holds the wall-clock milliseconds
     * of the save, and the no-argument constructor serves fromJson.
     */
    public static class History {
        long time;
        long progress;
        String url;

        public History(String url, long time, long progress) {
            this.url = url;
            this.time = time;
            this.progress = progress;
        }

        public History() {
        }

        @Override
        public String toString() {
            return "History{" +
                    "time=" + time +
                    ", progress=" + progress +
                    ", url='" + url + '\'' +
                    '}';
        }
    }

    /**
     * Holder-class singleton: the instance is created when SingletonHolder is first loaded, and
     * the JVM makes that class initialization thread-safe.
     */
    private static class SingletonHolder {
        private static PlayHistoryManager instance = new PlayHistoryManager();
    }
}

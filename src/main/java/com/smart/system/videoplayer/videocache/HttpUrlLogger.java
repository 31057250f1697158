/*
 * Keeps a process-wide, in-memory record of video cache activity: per-url counters held in
 * UrlLogger objects, and timestamped log lines that are either grouped by url or ungrouped. print
 * formats a line and stores it under its url, or in a 50-entry ungrouped list when the url is
 * empty; getLogs returns one url's lines followed by all ungrouped lines. mLock guards the
 * counters and LOCK_LOG guards the log collections, so the two parts never block each other. Both
 * maps keep access order and evict the least recently used url once past their limit.
 */
package com.smart.system.videoplayer.videocache;

import android.text.TextUtils;
import android.util.Log;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.common.debug.DebugLogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HttpUrlLogger {

    /**
     * Lazy holder: the single instance is created when getInstance first loads this class.
     */
    private static class Holder {
        private static HttpUrlLogger INSTANCE = new HttpUrlLogger();
    }

    public static HttpUrlLogger getInstance() {
        return Holder.INSTANCE;
    }

    public static boolean isLogEnabled() {
        return InfoStreamManager.getConfig().getReportVideoCacheLogs();
    }

    /**
     * Records 20 urls with counts 0..19, then adds to urls 15 and 18 again so they move to the end
     * of the access order, and logs every entry in that order.
     */
    public static void test(String[] args) {
        HttpUrlLogger httpUrlLogger = new HttpUrlLogger();
        for (int i = 0; i < 20; i++) {
            httpUrlLogger.addUrlLogger("http://www.baidu.com" + i, i);
        }
        httpUrlLogger.addUrlLogger("http://www.baidu.com15", 40);
        httpUrlLogger.addUrlLogger("http://www.baidu.com18", 30);

        // 获取所有元素
        for (Map.Entry<String, UrlLogger> entry : httpUrlLogger.mUrlLoggers.entrySet()) {
            DebugLogUtil.d("VideoCacheLog", "Key: " + entry.getKey() + ", Value: " + entry.getValue());
        }
    }

    private static final int MAX_SIZE = 50;
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("MM.dd HH:mm:ss.SSS", Locale.UK);
    /**
     * Each thread gets one reusable Date, which print resets to the current time before
     * formatting.
     */
    private static final ThreadLocal<Date> DATE = new ThreadLocal<Date>() {
        @Override
        protected Date initialValue() {
            return new Date();
        }
    };

    private final Object mLock = new Object();
    private final Object LOCK_LOG = new Object();
    private FixedSizeList<String> mUngroupedLogs = new FixedSizeList<>(MAX_SIZE);//未分组的日志
    /**
     * Access-ordered map: get and put move a url to the end, and the put that brings size to 51
     * removes the least recently used url.
     */
    private final Map<String, UrlLogger> mUrlLoggers = new LinkedHashMap<String, UrlLogger>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, UrlLogger> eldest) {
            return size() > MAX_SIZE;
        }
    };

    /**
     * Holds log lines for only the 4 most recently printed or queried urls; adding a fifth url
     * evicts the oldest one together with all its lines.
     */
    private final LinkedHashMap<String, List<String>> mUrlToLogs = new LinkedHashMap<String, List<String>>(4, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, List<String>> eldest) {
            return size() > 4;
        }
    };

    private HttpUrlLogger() {
    }

    public UrlLogger addUrlLogger(String url, long count) {
        synchronized (mLock) {
            UrlLogger urlLogger = mUrlLoggers.get(url);
            if (urlLogger == null) {
                urlLogger = new UrlLogger(url);
                mUrlLoggers.put(url, urlLogger);
            }
            urlLogger.increaseCount(count);
            return urlLogger;
        }
    }

    public List<String> getLogs(String url) {
        synchronized (LOCK_LOG) {
            if (Logger.IS_DEBUG) {
                Log.d("VideoCacheLog", "getLogs url:" + url + ", mUrlToLogs size:" + mUrlToLogs.size() + " mUngroupedLogs size:" + mUngroupedLogs.size());
            }
            for (Map.Entry<String, List<String>> entry : mUrlToLogs.entrySet()) {
                String url2 = entry.getKey();
                List<String> list2 = entry.getValue();
                if (Logger.IS_DEBUG) {
                    Log.d("VideoCacheLog", "getLogs url:" + url2 + ", 日志个数:" + list2.size());
                }
            }
            List<String> list = new ArrayList<>();
            // This get also moves the url to the end of the access order, so querying a url
            // protects its lines from eviction.
            List<String> urlLogs = mUrlToLogs.get(url);
            if (!CommonUtils2.isEmpty(urlLogs)) {
                list.addAll(urlLogs);
            }
            if (!CommonUtils2.isEmpty(mUngroupedLogs)) {
                list.addAll(mUngroupedLogs);
            }
            return list;
        }
    }

    public void print(String tag, String url, String msg) {
        try {
            Date date = DATE.get();
            // initialValue always supplies a Date, so in practice only a null msg returns here
            // without logging.
            if (date == null || msg == null) {
                return;
            }
            date.setTime(System.currentTimeMillis());
            StringBuffer buf = new StringBuffer();
            buf.append(dateFormat.format(date))
                    .append(" ").append(android.os.Process.myPid())
                    .append(" ").append(android.os.Process.myTid())
                    .append(" ").append(Thread.currentThread().getName())
                    .append(" ").append(tag)
                    .append(": ").append(msg);
            // Only the collections are locked; the line is built outside the lock. An empty or
            // null url goes to the bounded ungrouped list; any other url goes to its own list,
            // created on first use.
            synchronized (LOCK_LOG) {
                if (TextUtils.isEmpty(url)) {
                    mUngroupedLogs.add(buf.toString());
                } else {
                    List<String> list = mUrlToLogs.get(url);
                    if (list == null) {
                        list = new ArrayList<String>();
                        mUrlToLogs.put(url, list);
                    }
                    list.add(buf.toString());
                }
            }
        } catch (Exception e) {
            if (Logger.IS_DEBUG) {
                Log.d("VideoCacheLog", "print Exception:" + e);
            }
        }
    }
}

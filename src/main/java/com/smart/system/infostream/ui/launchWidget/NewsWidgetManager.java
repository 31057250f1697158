/*
 * Shared base for the news widget managers, holding three caches: the news items, the per-widget
 * records, and a map from widget name to the date string of its last activation report. Each cache
 * is loaded lazily from NewsWidgetPrefs on first use and then served from memory; the news and
 * widget lists are pruned as they load. Writers change the memory copy and save it back, always
 * for news data and only on request for widget records. getInstance picks a main-process or
 * other-process subclass, and the hook methods at the end return defaults or do nothing.
 */
package com.smart.system.infostream.ui.launchWidget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.TimeUtils;
import com.smart.system.commonlib.analysis.DataMap;
import com.smart.system.commonlib.analysis.StatsAgent2;
import com.smart.system.commonlib.AdConfigManager;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.DateUtils2;
import com.smart.system.commonlib.JsonUtils;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.module.appwidget.HotListAlertHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class NewsWidgetManager implements INewsWidgetManager {

    /**
     * volatile so that the double-checked locking in getInstance gives other threads a fully built
     * instance.
     */
    private static volatile NewsWidgetManager INSTANCE;

    /** 缓存资讯数据 */
    protected List<WidgetNewsBean> mNewsData = null;

    /** 缓存插件数据 */
    private List<NewsWidgetInfo> mWidgetInfos = null;

    /** 记录桌面插件上报激活日期 */
    private Map<String, String> mWidgetActiveStatsDate;

    /**
     * Log tag supplied by the subclass and used by getNewsData's debug output.
     */
    protected final String TAG;
    private boolean mIsUserAlreadyConfirm;

    public NewsWidgetManager(String tag) {
        TAG = tag;
    }

    /**
     * The process check runs only on the first call; the implementation created then is returned
     * from every later call in that process.
     */
    public static INewsWidgetManager getInstance() {
        if (INSTANCE == null) {
            synchronized (NewsWidgetManager.class) {
                if (INSTANCE == null) {
                    if (CommonUtils2.isMainProcess(AdConfigManager.getContext())) {
                        INSTANCE = new NewsWidgetManagerImpl();
                    } else {
                        INSTANCE = new NewsWidgetManagerProcessImpl();
                    }

                }
            }
        }
        return INSTANCE;
    }

    private Map<String, String> getWidgetActiveStatsDate() {
        if (mWidgetActiveStatsDate == null) {
            Context context = AdConfigManager.getContext();
            // The key ends with a suffix from CommonUtils2.getKeySuffix; setWidgetActiveStatsDate
            // builds the same key, so the two must stay identical for reads to find writes.
            String key = "widget_active_stats-" + CommonUtils2.getKeySuffix(context);
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            Map<String, String> list = NewsWidgetPrefs.get().getObject(context, key, type);
            // When storage gives null, an empty map is cached, so this method never returns null.
            if (list != null) {
                mWidgetActiveStatsDate = list;
            } else {
                mWidgetActiveStatsDate = new HashMap<>();
            }
        }
        return mWidgetActiveStatsDate;
    }

    private List<NewsWidgetInfo> getWidgetInfos() {
        if (mWidgetInfos != null) {
            return mWidgetInfos;
        }
        Context context = AdConfigManager.getContext();
        // Like the stats key, this key is per suffix, and updateWidgetInfo saves under the same
        // string.
        String key = "widget_infos-" + CommonUtils2.getKeySuffix(context);
        String json = NewsWidgetPrefs.get().getString(context, key, null);
        Type type = new TypeToken<ArrayList<NewsWidgetInfo>>() {
        }.getType();
        List<NewsWidgetInfo> list = JsonUtils.fromJsonType(json, type);

        if (list != null) {
            //去除超过30天未更新的插件数据
            final long currentTime = TimeUtils.currentTimeMillis();
            // Walks backwards so that removals do not shift indexes still to be visited.
            // 2592000000 ms is 30 × 24 × 3600 × 1000; a record updated 31 days ago has a gap of
            // 2678400000 ms and is dropped. The pruned list is written back only when
            // updateWidgetInfo saves.
            for (int i = list.size() - 1; i >= 0; i--) {
                if (currentTime - list.get(i).getLastUpdateTime() > 2592000000L) {
                    list.remove(i);
                }
            }
        }
        if (list != null) {
            mWidgetInfos = list;
        } else {
            mWidgetInfos = new ArrayList<>();
        }
        return mWidgetInfos;
    }

    /**
     * 记录桌面插件激活日期，每天只上报一次
     * @param appWidgetName widget
     * @param reportDate 上报日期
     */
    private void setWidgetActiveStatsDate(String appWidgetName, String reportDate) {
        // Updates the cached map first and then saves the whole map, so each name's date is stored
        // together with all the others.
        getWidgetActiveStatsDate().put(appWidgetName, reportDate);

        Context context = AdConfigManager.getContext();
        String key = "widget_active_stats-" + CommonUtils2.getKeySuffix(context);
        NewsWidgetPrefs.get().putObject(context, key, getWidgetActiveStatsDate());
    }

    @NonNull
    protected final List<WidgetNewsBean> getNewsData() {
        if (mNewsData != null) {
            return mNewsData;
        }
        // Reads the fixed news_data key, which, unlike the widget keys, has no per-context suffix.
        String json = NewsWidgetPrefs.get().getString(AdConfigManager.getContext(), "news_data", null);
        List<WidgetNewsBean> newsList = JsonUtils.fromJsonType(json, new TypeToken<ArrayList<WidgetNewsBean>>() {
        }.getType());
        DebugLogUtil.d(TAG, "getNewsData list:%s", newsList);
        if (newsList != null) {
            // Items without a news bean are dropped, walking backwards so that the remaining
            // indexes stay valid.
            for (int i = newsList.size() - 1; i >= 0; i--) {
                if (newsList.get(i).getNewsBean() == null) {
                    newsList.remove(i);
                }
            }
        }
        // Parsing that gives null leads to an empty list being cached, so the result is never
        // null, as @NonNull promises.
        if (newsList != null) {
            mNewsData = newsList;
        } else {
            mNewsData = new ArrayList<>();
        }
        return mNewsData;
    }

    @Override
    public HotListAlertHelper getHotListAlertHelper() {
        // The base class has no helper to offer and returns null.
        return null;
    }

    /**
     * 获取widget新闻信息
     * @param appWidgetId appWidgetId
     * @param appWidgetProvider appWidgetProvider
     * @return NewsWidgetInfo
     */
    @Override
    public NewsWidgetInfo getWidgetInfo(int appWidgetId, @NonNull String appWidgetProvider) {
        List<NewsWidgetInfo> list = getWidgetInfos();
        // Matches on both id and provider and returns the first match, or null when no record
        // matches.
        for (int i = 0, size = list.size(); i < size; i++) {
            NewsWidgetInfo newsWidgetInfo = CommonUtils2.getSafely(list, i);
            if (newsWidgetInfo != null && newsWidgetInfo.getAppWidgetId() == appWidgetId
                    && appWidgetProvider.equals(newsWidgetInfo.getAppWidgetProvider())) {
                return newsWidgetInfo;
            }
        }
        return null;
    }

    protected final void setNewsData(List<WidgetNewsBean> newsList) {
        // The caller's list becomes the cache and is saved at once; a null list leaves mNewsData
        // null, so the next getNewsData call reads storage again.
        mNewsData = newsList;
        NewsWidgetPrefs.get().putObject(AdConfigManager.getContext(), "news_data", mNewsData);
    }

    @Override
    public void setUserAlreadyConfirm(boolean confirm) {
        mIsUserAlreadyConfirm = confirm;
    }

    /** 桌面插件激活上报，每天一次 */
    @Override
    public void statsWidgetActive(String appWidgetName) {
        String lastDate = getWidgetActiveStatsDate().get(appWidgetName);
        // The current date is formatted as a string and compared with the string last stored for
        // this name. The event fires only when they differ: a widget reported under yesterday's
        // string reports again on its first call today, and a second call today does nothing.
        String date = DateUtils2.dateFormat.get().format(DateUtils2.fromMillis(TimeUtils.currentTimeMillis()));
        if (lastDate == null || !lastDate.equals(date)) {
            DataMap dataMap = DataMap.create();
            dataMap.put("appWidgetName", appWidgetName);
            StatsAgent2.onEvent(AdConfigManager.getContext(), "info_widget_active", dataMap);

            setWidgetActiveStatsDate(appWidgetName, date);
        }
    }

    /**
     * 更新桌面插件新闻信息
     * @param newInfo NewsWidgetInfo
     * @param store 是否持久化到文件中
     */
    @Override
    public void updateWidgetInfo(NewsWidgetInfo newInfo, boolean store) {
        if (newInfo == null) {
            return;
        }
        List<NewsWidgetInfo> list = getWidgetInfos();

        NewsWidgetInfo findNewsWidgetInfo = null;
        // Records are matched by app widget id alone, unlike getWidgetInfo, which also checks the
        // provider.
        for (int i = 0, size = list.size(); i < size; i++) {
            NewsWidgetInfo newsWidgetInfo = CommonUtils2.getSafely(list, i);
            if (newsWidgetInfo != null && newsWidgetInfo.getAppWidgetId() == newInfo.getAppWidgetId()) {
                findNewsWidgetInfo = newsWidgetInfo;
                break;
            }
        }
        // The old record is removed and the new one appended, so an updated widget moves to the
        // end of the list.
        if (findNewsWidgetInfo != null) {
            list.remove(findNewsWidgetInfo);
        }
        list.add(newInfo);
        // With store false, only the in-memory list changes, and the change stays unsaved until a
        // later call stores the list.
        if (store) {
            Context context = AdConfigManager.getContext();
            String key = "widget_infos-" + CommonUtils2.getKeySuffix(context);
            NewsWidgetPrefs.get().putObject(context, key, list);
        }
    }

    /** 供子类实现 */
    @Override
    public boolean showNewsWidgetAlert(Activity activity, String widgetName, final Runnable positiveRunnable) {
        // The base class shows no alert and returns false.
        return false;
    }

    @Override
    @Nullable
    @WorkerThread
    public List<WidgetNewsBean> getData(int row, int column, List<String> validIds) {
        // The base class returns null; the annotations mark the method for a worker thread and
        // allow a null result.
        return null;
    }

    /**
     * This overload, the one taking an action and class name, and processWidgetNewsClicked do
     * nothing here.
     */
    @Override
    public void refreshWidget(Intent intent, boolean newsChanged) {
    }

    @Override
    public void refreshWidget(int action, String className, boolean newsChanged) {
    }

    /**
     * Click handling for widget buttons and news items is left entirely to subclasses.
     */
    @Override
    public void processWidgetNewsClicked(int appWidgetId, String appWidgetProvider, int btnId, String newsId) {
    }
}

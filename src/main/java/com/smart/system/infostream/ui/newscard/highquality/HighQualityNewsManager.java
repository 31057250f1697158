/*
 * Process-wide singleton that keeps one HighQualityTask per channel, keyed by cpId followed by
 * cpChannelId, and creates the task on first use from either public method. Both methods are
 * synchronized on the manager, so map access and the task calls they make run one at a time.
 */
package com.smart.system.infostream.ui.newscard.highquality;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.InfoStreamListResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 高质量内容管理器，按 cpId 与 cpChannelId 管理各自的 HighQualityTask。
 */
public class HighQualityNewsManager {
    final static String TAG = "HighQualityNewsManager";
    /**
     * volatile lets the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static HighQualityNewsManager INSTANCE;
    private Map<String, HighQualityTask> mTasks = new HashMap<>();

    private HighQualityNewsManager(){};
    public static HighQualityNewsManager getInstance() {
        if (null == INSTANCE) {
            synchronized (HighQualityNewsManager.class) {
                if (null == INSTANCE) {
                    INSTANCE = new HighQualityNewsManager();
                }
            }
        }
        return INSTANCE;
    }

    @WorkerThread
    @Nullable
    public synchronized List<String> getHighNewsIds(int cpId, String cpChannelId) {
        List<String> result = null;
        {
            // Example: cpId 5 and channel "news" give the key "5news", the same suffix
            // HighQualityPrefs appends after its prefix.
            String key = cpId + cpChannelId;
            HighQualityTask task = mTasks.get(key);
            if (task == null) {
                task = new HighQualityTask(cpId, cpChannelId);
                mTasks.put(key, task);
            }
            // The manager lock is held for the whole task call, including its preference and
            // database reads.
            result = task.getHighNewsIds();
        }
        DebugLogUtil.d(TAG, "getHighNewsIds %d-%s 最终结果%s", cpId, cpChannelId, result);
        return result;
    }

    public synchronized void refreshIfNeed(int cpId, String cpChannelId,
                                           InfoStreamListResponse.HighQualityConfig highQualityConfig) {
        // A missing server config returns before any task is created.
        if(highQualityConfig == null) {
            return;
        }

        String key = cpId + cpChannelId;
        HighQualityTask task = mTasks.get(key);
        if (task == null) {
            task = new HighQualityTask(cpId, cpChannelId);
            mTasks.put(key, task);
        }
        // The callback only logs; the task posts it to the main thread when a fetch ends.
        task.refreshIfNeed(highQualityConfig, new ArgRunnable<Boolean>() {
            @Override
            public void call(Boolean result) {
                DebugLogUtil.d(TAG, "refreshIfNeed %d-%s 请求成功:%s", cpId, cpChannelId, result);
            }
        });
    }
}

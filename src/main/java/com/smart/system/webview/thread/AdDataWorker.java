/*
 * Fetches the ad configuration text through WebViewAdDataGetService, starts the JS file
 * predownload, parses ad placements, stores the conf section, then passes the parsed map to every
 * registered callback. If the fetch throws NetException, each callback gets that exception
 * instead. Callbacks live in one static set shared by all instances, and adding or removing them
 * is posted to NotImmediateWorkerPool rather than done on the caller's thread.
 */
package com.smart.system.webview.thread;

import android.content.Context;

import com.smart.system.webview.bean.AdPlacementDataBean;
import com.smart.system.webview.callback.AdConfigCallback;
import com.smart.system.webview.common.network.NetException;
import com.smart.system.webview.common.network.service.BaseGetService;
import com.smart.system.webview.common.thread.NotImmediateWorkerPool;
import com.smart.system.webview.common.thread.Worker;
import com.smart.system.webview.network.WebViewAdDataGetService;
import com.smart.system.webview.utils.AdConfigParser;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdDataWorker extends Worker {
    private final Context mContext;
    /**
     * Static, so a callback registered once hears the result of every AdDataWorker run.
     */
    private static Set<AdConfigCallback> sCallbacks = new HashSet<>();

    public AdDataWorker(Context context) {
        mContext = context;
    }

    /**
     * Registering the same callback twice keeps a single entry, since the set ignores duplicates.
     */
    public static void addConfigCallback(final AdConfigCallback configCallback) {
        // 放到线程池
        NotImmediateWorkerPool.getInstance().execute(new Worker() {
            @Override
            protected void runTask() {
                sCallbacks.add(configCallback);
            }
        });
    }

    public static void removeConfigCallback(final AdConfigCallback configCallback) {
        // 放到线程池
        NotImmediateWorkerPool.getInstance().execute(new Worker() {
            @Override
            protected void runTask() {
                sCallbacks.remove(configCallback);
            }
        });
    }

    @Override
    protected void runTask() {
        BaseGetService<String> service = new WebViewAdDataGetService(mContext);
        try {
            // The JS download step only queues a worker, so parsing below goes ahead without
            // waiting for any file.
            String data = service.getData();
            // 下载js文件
            AdConfigParser.downloadJsFilesIfNeed(mContext, data);
            // 这里开始广告解析
            Map<String, List<AdPlacementDataBean>> result = AdConfigParser.parseAdPlacementConfigJson(data);
            // Both parsers and this call catch their own errors, so only the NetException from
            // getData reaches the catch below.
            AdConfigParser.parseConfigJson(data, mContext);
            for (AdConfigCallback item : sCallbacks) {
                item.onConfigResponseSuccess(result);
            }
        } catch (NetException e) {
            for (AdConfigCallback item : sCallbacks) {
                item.onConfigResponseFailed(e);
            }
            e.printStackTrace();
        }
    }

}

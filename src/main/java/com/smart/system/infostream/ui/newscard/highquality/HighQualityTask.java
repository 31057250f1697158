/*
 * Keeps one channel's high-quality news ids in step with the server config and hands them out in
 * batches. readHighQualityConfig loads the persisted bean once, and every later read, change and
 * write goes through that same object. refreshIfNeed copies changed server fields. When the switch
 * is not 0 and the server version is newer than the fetched data, it marks a request as in flight
 * and runs requestHighNewsIds on a background thread. That fetch drops ids already exposed, stamps
 * dataVersion, persists the bean and reports to the main thread; getHighNewsIds later removes up
 * to newsCount unexposed ids from the stored list and persists what remains.
 */
package com.smart.system.infostream.ui.newscard.highquality;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.DateUtils2;
import com.smart.system.commonlib.JsonUtils;
import com.smart.system.commonlib.ThreadUtils2;
import com.smart.system.commonlib.module.console.ConsoleLog;
import com.smart.system.commonlib.network.ApiClient;
import com.smart.system.commonlib.network.JsonResult;
import com.smart.system.commonlib.util.LogUtils;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.data.db.AbsExpNewsBean;
import com.smart.system.infostream.data.db.DbExpNewsUtils;
import com.smart.system.infostream.entity.InfoStreamListResponse;
import com.smart.system.infostream.network.Constants;
import com.smart.system.infostream.network.Service;
import com.smart.system.infostream.ui.newscard.RecentReqDateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 高质量内容任务
 */
public class HighQualityTask {
    private final String TAG;
    private final int cpId;
    private final String cpChannelId;
    private HighQualityNewsConfigBean mHighQualityConfig;
    /**
     * 请求中，拒绝其它请求
     */
    private boolean mIsRequesting;

    public HighQualityTask(int cpId, String cpChannelId) {
        this.cpId = cpId;
        this.cpChannelId = cpChannelId;
        // The hash suffix tells apart log lines from different task instances for the same
        // channel.
        this.TAG = "HighQualityTask-"+cpId+"-"+cpChannelId+"-"+Integer.toHexString(hashCode());
    }

    /**
     * 请求高质量新闻id，过滤已曝光的新闻后写入缓存并回调结果
     */
    private void requestHighNewsIds(Date startDate, Date endDate, HighQualityNewsConfigBean config, ArgRunnable callback) {
        String startTime = DateUtils2.compactDateFormat.get().format(startDate);
        String endTime = DateUtils2.compactDateFormat.get().format(endDate);
        DebugLogUtil.d(TAG, "refreshIfNeed startTime:%s, endTime:%s", startTime, endTime);
        List<String> highQualityIds = null;

        JsonResult<List<String>> jsonResult = ApiClient.execute(Service.INSTANCE.getHighNewsIds(startTime, endTime,
                String.valueOf(cpId), cpChannelId, Constants.getBaseQuery())).getData();
        // On a null or unsuccessful result the bean is left unchanged, so dataVersion stays behind
        // version and the next refreshIfNeed tries again.
        if(jsonResult!=null && jsonResult.isSuccessful()) {
            List<String> data = jsonResult.getData();
            // A successful response with no ids still yields an empty list, which then replaces
            // the stored ids.
            highQualityIds = new ArrayList<>();
            if(!CommonUtils2.isEmpty(data)) {
                List<AbsExpNewsBean> beans = CommonUtils2.mapList(data, id -> new AbsExpNewsBean(id));
                // The check fills getExpNewsBean for ids recorded as exposed; only ids left
                // without one are kept.
                DbExpNewsUtils.checkExpNewsBean("HighQuality", beans, false);
                for(int i=0; i<beans.size(); i++) {
                    AbsExpNewsBean bean = beans.get(i);
                    // 过滤已曝光的新闻Id
                    if(bean.getExpNewsBean() == null) {
                        highQualityIds.add(bean.getId());
                    }
                }
            }

            // 成功回调写入数据缓存
            config.setDataVersion(config.getVersion());
            // The fetched ids replace the whole stored list, so ids left over from an older
            // version are dropped.
            config.setNewsIds(highQualityIds);
            writeHighQualityConfig(config);
            ArgRunnable.call(ThreadUtils2.getMainHandler(), callback, Boolean.TRUE);
        } else {
            ArgRunnable.call(ThreadUtils2.getMainHandler(), callback, Boolean.FALSE);
        }
        // Cleared after both success and failure, which lets the next refreshIfNeed start another
        // fetch.
        mIsRequesting = false;
    }

    /**
     * Returns one day before the last recorded request date, keeping its time of day, or one day
     * before now when no date is recorded; a last date of the 10th at 14:00 gives the 9th at
     * 14:00.
     */
    private Date getEndDate(){
        Date newsShowDate = RecentReqDateUtils.getInstance().getLastDate(PrireRaStream.getAppCtx());
        if(newsShowDate==null){
            newsShowDate=new Date();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(newsShowDate);
        // 取最近请求日期的前一天
        calendar.add(Calendar.DATE, -1);
        return calendar.getTime();
    }

    private Date getStartDate(){
        Date startDate;
        Calendar calendar = Calendar.getInstance();
        // The window always starts 30 days before the current moment.
        calendar.add(Calendar.DATE, -30);
        startDate = calendar.getTime();
        return startDate;
    }

    /**
     * 服务端配置变化
     */
    private boolean isConfigChanged(HighQualityNewsConfigBean config, InfoStreamListResponse.HighQualityConfig serverConfig) {
        // Only the three server-supplied fields are compared; dataVersion and the id list are not
        // part of the check.
        return config.getVersion()!=serverConfig.version
                || config.getHighQualitySwitch()!=serverConfig.highQualitySwitch
                || config.getNewsCount()!=serverConfig.newsCount;
    }

    @NonNull
    private HighQualityNewsConfigBean readHighQualityConfig() {
        // The preference is read only on the first call. A missing or unparsable value yields a
        // new bean with switch 0 and version 0, and the same object is returned on every later
        // call.
        if(mHighQualityConfig == null) {
            String json = HighQualityPrefs.get().getString(PrireRaStream.getAppCtx(),
                    HighQualityPrefs.prefKeyHighQualityConfig(cpId, cpChannelId), null);
            HighQualityNewsConfigBean config = JsonUtils.fromJsonSafe(json, HighQualityNewsConfigBean.class);
            if(config != null) {
                mHighQualityConfig = config;
            } else {
                mHighQualityConfig = new HighQualityNewsConfigBean();
            }
        }
        return mHighQualityConfig;
    }

    /**
     * 唯一可以写入缓存的地方
     */
    private void writeHighQualityConfig(HighQualityNewsConfigBean config) {
        // The whole bean, including the remaining ids, overwrites this channel's previous entry.
        String json = JsonUtils.toJson(config);
        HighQualityPrefs.get().putString(PrireRaStream.getAppCtx(), HighQualityPrefs.prefKeyHighQualityConfig(cpId, cpChannelId), json);
    }

    /**
     * 取出最多 newsCount 条未曝光的高质量新闻id，并更新缓存。
     */
    @WorkerThread
    @Nullable
    public synchronized List<String> getHighNewsIds() {
        List<String> highQualityIds = null;
        try {
            // 读取本地数据
            HighQualityNewsConfigBean config = readHighQualityConfig();
            if (DebugLogUtil.isLogcatEnable()) {
                LogUtils.debugFormat(TAG, "getHighNewsIds %s", config);
            }
            // Ids are served only when the switch is 1 and newsCount is positive; otherwise the
            // method returns null without touching the cache.
            if(config.getHighQualitySwitch() == 1
                    && config.getNewsCount() > 0){
                // 开启情况下，不一定有数据
                boolean cacheChanged = false;
                List<String> newsIds = config.getNewsIds();
                if(!CommonUtils2.isEmpty(newsIds)) {
                    // 过滤已曝光的新闻Id
                    List<AbsExpNewsBean> beans = CommonUtils2.mapList(newsIds, id -> new AbsExpNewsBean(id));
                    DbExpNewsUtils.checkExpNewsBean("HighQuality", beans, false);
                    // The loop walks the bean list, not newsIds, so removing ids by value from
                    // newsIds does not shift the indices being iterated.
                    for(int i=0; i<beans.size(); i++) {
                        AbsExpNewsBean bean = beans.get(i);
                        // 已曝光
                        if(bean.getExpNewsBean() != null) {
                            // 从缓存列表中删除已曝光新闻Id
                            newsIds.remove(bean.getId());
                            cacheChanged = true;
                            DebugLogUtil.d(TAG, "getHighNewsIds 删除已曝光数据：%s", bean.getExpNewsBean());
                        }
                    }
                    if(DebugLogUtil.isLogcatEnable()) {
                        LogUtils.debugFormat(TAG, "getHighNewsIds 过滤完已重复曝光内容%s", newsIds);
                    }
                }

                // 读取数据
                if(!CommonUtils2.isEmpty(newsIds)){
                    highQualityIds = new ArrayList<>();
                    // Takes ids from the head of the list. With newsCount 3 and [a, b, c, d, e] it
                    // returns [a, b, c] and leaves [d, e] to be persisted; with only [a, b] it
                    // returns both and stops early.
                    for (int i = 0; i < config.getNewsCount(); i++) {
                        if(newsIds.size() ==0){
                            break;
                        }
                        String id = newsIds.remove(0);
                        highQualityIds.add(id);
                        cacheChanged = true;
                    }
                }

                // Written only when an exposed id was removed or ids were handed out, so an empty
                // or unchanged list causes no write.
                if(cacheChanged) {
                    // 持久化存储
                    writeHighQualityConfig(config);
                }
            }
        } catch (Exception e) {
            // Any exception is logged, and the method returns null or the ids gathered before the
            // failure.
            DebugLogUtil.d(TAG, "getHighNewsIds", e);
        }
        return highQualityIds;
    }


    public synchronized void refreshIfNeed(@NonNull InfoStreamListResponse.HighQualityConfig serverConfig, ArgRunnable<Boolean> callback) {
        // Set under this lock before the background fetch starts and cleared by that fetch, so
        // calls made in between return here.
        if(mIsRequesting) {
            DebugLogUtil.d(TAG, "refreshIfNeed 正在请求... return");
            return;
        }

        // 读取本地数据
        HighQualityNewsConfigBean config = readHighQualityConfig();

        boolean configChanged = isConfigChanged(config, serverConfig);
        if(DebugLogUtil.isLogcatEnable()) {
            LogUtils.debugFormat(TAG, "refreshIfNeed 本地:%s", config);
            LogUtils.debugFormat(TAG, "refreshIfNeed 服务端配置是否发生变化[%s], 服务端配置:%s", configChanged, serverConfig);
        }
        // Changed server fields are persisted right away, whether or not a fetch follows.
        // dataVersion is kept as it was, so a raised version fails the check below and leads to a
        // fetch.
        if(configChanged) {
            // 同步服务端配置
            config.setVersion(serverConfig.version);
            config.setHighQualitySwitch(serverConfig.highQualitySwitch);
            config.setNewsCount(serverConfig.newsCount);

            // 持久化存储
            writeHighQualityConfig(config);
        }

        // 总开关已关闭
        if(config.getHighQualitySwitch() == 0) {
            // Only a switch of exactly 0 stops here; any other value goes on to the version check.
            DebugLogUtil.d(TAG, "refreshIfNeed 开关是[关闭] return");
            if(DebugLogUtil.isLogcatEnable()) {
                ConsoleLog.logFormatted("【高质】%d-%s 开关是[关闭]", cpId, cpChannelId);
            }
            return;
        }

        // 当前最新数据已更新
        if(config.getVersion() <= config.getDataVersion()) {
            // Example: version 5 with dataVersion 5 stops here; once the server raises version to
            // 6, 6 is greater than 5 and the fetch goes ahead.
            DebugLogUtil.d(TAG, "refreshIfNeed 版本已更新 return");
            if(DebugLogUtil.isLogcatEnable()) {
                ConsoleLog.logFormatted("【高质】%d-%s 数据已更新", cpId, cpChannelId);
            }
            return;
        }

        Date startDate = getStartDate();
        Date endDate = getEndDate();
        DebugLogUtil.d(TAG, "refreshIfNeed startDate:%s, endDate:%s", startDate, endDate);
        // An old last request date leaves no window. A last date 40 days back gives an end 41 days
        // back, which is before a start 30 days back, so nothing is requested.
        if(endDate == null || startDate.after(endDate)) {
            DebugLogUtil.d(TAG, "refreshIfNeed 日期不合法 return");
            return;
        }

        mIsRequesting = true;
        // The cached bean itself is handed to the worker, which updates it in place when the
        // response arrives.
        ThreadUtils2.execute(() -> requestHighNewsIds(startDate, endDate, config, callback));
    }
}

/*
 * Keeps push messages and request time ranges in memory and persists them through PushPrefsHolder
 * under "push_messages" and "req_time_range". Each list is loaded lazily on first access and then
 * cached. Every later read and every mutating method works on that same list object and writes the
 * whole list back after a change. Incoming messages are merged without duplicates.
 * removeInvalidMessages prunes messages that were sent, have expired or are inconsistent, and also
 * cancels their pending send callbacks on the main handler.
 */
package com.smart.system.commonlib.push.jpush;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.TimeUtils;
import com.smart.system.commonlib.ThreadUtils2;
import com.smart.system.commonlib.util.LogUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据处理类
 * - 推送消息保存
 * - 推送消息获取
 *
 */
public class JPushDataModel {


    /**
     * 推送消息列表
     */
    private List<JPushMessageBean> messages;

    /**
     * 请求时间范围列表缓存
     */
    private List<ReqTimeRangeBean> timeRanges;

    /**
     * 查找通知
     */
    private JPushMessageBean findMessageByHash(List<JPushMessageBean> list, int hashCode) {
        // Matches on hashCode alone, which covers pushId, title, content, the three time values
        // and intent. Returns the first match, or null, including for a null list.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                JPushMessageBean m = list.get(i);
                if (m.hashCode() == hashCode) {
                    return m;
                }
            }
        }
        return null;
    }

    /**
     * 添加推送消息
     */
    public void addPushMessages(List<JPushMessageBean> newPushMessages) {
        // The cached list is mutated in place, so the in-memory cache holds the new messages even
        // before they are saved.
        List<JPushMessageBean> list = getMessages();

        boolean changed = false;
        if (newPushMessages != null) {
            for (int i = 0; i < newPushMessages.size(); i++) {
                JPushMessageBean message = newPushMessages.get(i);
                int hashCode = message.hashCode();
                // Each added message goes into the same list being searched, so duplicates inside
                // newPushMessages also collapse to a single entry.
                if (findMessageByHash(list, hashCode) == null) {
                    list.add(message);
                    changed = true;
                }
            }
        }
        LogUtils.logFormat("JPushDataModel", "addPushMessageList changed:%s", changed);
        // Storage is written only when at least one message was added.
        if (changed) {
            PushPrefsHolder.getPrefs().putObject(CommonLibManager.getContext(), "push_messages", list);
        }
    }

    /**
     * 删除失效的消息
     */
    public void removeInvalidMessages() {
        LogUtils.log("JPushDataModel", "checkRemoveInvalidMessages");

        List<JPushMessageBean> list = getMessages();
        int count = list.size();
        final long currentTime = TimeUtils.currentTimeMillis();
        boolean changed = false;
        // Walks backwards so that removing an element does not shift the indices still to be
        // visited.
        for (int i = count - 1; i >= 0; --i) {
            JPushMessageBean message = list.get(i);
            // getShowEndTime returns the static end-time override when one is set, so the expiry
            // check uses it too.
            boolean exceedEndDate = message.getShowEndTime() < currentTime;

            if (message.isHasBeenSent() || exceedEndDate || !message.isValid()) {
                list.remove(message);
                // The send runnable is removed from the main handler and detached, so a dropped
                // message cannot still post its notification.
                CommonUtils2.removeCallbacksOf(ThreadUtils2.getMainHandler(), message.getSendNotificationRunnable());
                message.setSendNotificationRunnable(null);
                LogUtils.logFormat("JPushDataModel", "checkRemoveInvalidMessages remove %s", message);
                changed = true;
            }
        }

        if (changed) {
            PushPrefsHolder.getPrefs().putObject(CommonLibManager.getContext(), "push_messages", list);
        }
    }

    /**
     * 读取 push 消息
     */
    @NonNull
    public List<JPushMessageBean> getMessages() {
        // Loaded once per instance. When nothing is stored, an empty ArrayList is cached, so
        // callers never get null. The TypeToken keeps the generic element type for
        // deserialization.
        if (messages == null) {
            Type typeOfSrc = new TypeToken<List<JPushMessageBean>>() {
            }.getType();
            List<JPushMessageBean> list = (List<JPushMessageBean>) PushPrefsHolder.getPrefs().getGenericObject(CommonLibManager.getContext(), "push_messages", typeOfSrc);
            messages = (list != null ? list : new ArrayList<>());
        }
        return messages;
    }

    /**
     * 读取 push req time range
     */
    @NonNull
    public List<ReqTimeRangeBean> getTimeRanges() {
        if (timeRanges == null) {
            Type typeOfSrc = new TypeToken<List<ReqTimeRangeBean>>() {
            }.getType();
            List<ReqTimeRangeBean> list = (List<ReqTimeRangeBean>) PushPrefsHolder.getPrefs().getGenericObject(CommonLibManager.getContext(), "req_time_range", typeOfSrc);
            timeRanges = (list != null ? list : new ArrayList<>());
        }
        return timeRanges;
    }


    /**
     * 保存 push time range
     */
    public void saveTimeRanges(List<ReqTimeRangeBean> newTimeRanges) {
        // The cached list's content is replaced with the new entries, while the argument list
        // itself is what gets written to storage.
        List<ReqTimeRangeBean> timeRanges = getTimeRanges();
        CommonUtils2.replaceAll(timeRanges, newTimeRanges);
        PushPrefsHolder.getPrefs().putObject(CommonLibManager.getContext(), "req_time_range", newTimeRanges);
    }


    /**
     * 更新 push time range
     */
    public void updateTimeRange(@NonNull ReqTimeRangeBean timeRange, Long reqTimestamp) {
        // The success time is set on the passed object and then the whole cached list is written.
        // The change therefore reaches storage only when timeRange is one of the objects in that
        // list.
        List<ReqTimeRangeBean> list = getTimeRanges();
        timeRange.setLastReqSuccessTime(reqTimestamp);
        PushPrefsHolder.getPrefs().putObject(CommonLibManager.getContext(), "req_time_range", list);
    }

}

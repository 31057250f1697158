package com.smart.system.infostream.ui.newscard;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.DateUtils2;
import com.smart.system.commonlib.JsonUtils;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.data.PrireRaPrefs;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 最近请求数据的日期记录
 */
public class RecentReqDateUtils {

    static final String TAG = "RecentReqDateUtils";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile RecentReqDateUtils instance;

    private List<String> mRecentReqDateList;

    private RecentReqDateUtils(){}

    public static RecentReqDateUtils getInstance() {
        if (instance == null) {
            synchronized (RecentReqDateUtils.class) {
                if (instance == null) {
                    instance = new RecentReqDateUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized so the list is loaded only once; a missing pref value, or one that
     * fromJsonSafeType returns as null, starts an empty list.
     */
    private synchronized  List<String> getRecentReqDateList(Context context) {
        if (mRecentReqDateList == null) {
            // 从sp中读取，List<String>
            final String dateString = PrireRaPrefs.get().getString(context, "recent_req_date", null);
            List<String> list = JsonUtils.fromJsonSafeType(dateString, new TypeToken<List<String>>(){}.getType());
            if (list != null) {
                mRecentReqDateList = list;
            } else {
                mRecentReqDateList = new ArrayList<>();
            }
        }
        return mRecentReqDateList;
    }

    /**
     * 获取最近请求数据的日期记录
     * @return 最近请求数据的日期记录，或者null
     */
    public @Nullable
    Date getLastDate(Context ctx) {
        Date result = null;
        String dateString = getLastDateString(ctx);
        if (dateString != null) {
            try {
                // A string that fails to parse is ignored, so the method returns null, the same as
                // when no earlier date exists.
                result = DateUtils2.compactDateFormat.get().parse(dateString);
            } catch (Exception ignored) {}
        }
        return result;
    }

    /**
     * 获取最近请求数据的日期记录
     * @return 最近请求数据的日期记录，或者null
     */
    public @Nullable String getLastDateString(Context ctx) {
        final List<String> dateList = getRecentReqDateList(ctx);
        // 获取当前日期
        String curDateStr = DateUtils2.compactDateFormat.get().format(DateUtils2.today());
        DebugLogUtil.d(TAG, "getLastDateString 日期队列:%s, 当前日期:%s", dateList, curDateStr);
        String result = null;

        int size = CommonUtils2.getListSize(dateList);
        for (int i=0; i<size; i++) {
            String dateString = CommonUtils2.getListItem(dateList, i);
            // Null entries and today's entry are skipped. For example, a list of [today, D1] gives
            // D1, [D1, D0] gives D1 when no request has been recorded today, and [today] gives
            // null.
            if (!(dateString != null && !curDateStr.equals(dateString))) {
                continue;
            }
            result = dateString;
            break;
        }

        DebugLogUtil.d(TAG, "getLastDateString 日期队列:%s, curDateStr:%s, result:%s", dateList, curDateStr, result);
        return result;
    }

    public synchronized void updateLastReqDate() {
        // The application context is used because no caller context is passed in.
        Context ctx = PrireRaStream.getAppCtx();
        final List<String> dateList = getRecentReqDateList(ctx);
        // 获取当前日期
        String curDateStr = DateUtils2.compactDateFormat.get().format(DateUtils2.today());
        DebugLogUtil.d(TAG, "updateLastReqDate 日期队列:%s, 当前日期:%s", dateList, curDateStr);

        String dateString = CommonUtils2.getListItem(dateList, 0);
        // If today's date is already at the front, nothing is changed or written, so prefs are
        // updated at most once per day.
        if (dateString != null && dateString.equals(curDateStr)) {
            DebugLogUtil.d(TAG, "updateLastReqDate 日期队列:%s, 当前日期:%s 已经保存成功", dateList, curDateStr);
            return;
        }

        dateList.add(0, curDateStr);
        // 只保存最新的两条记录
        if (dateList.size() > 2) {
            for (int i=2; i<dateList.size(); i++) {
                dateList.remove(2);
            }
        }
        DebugLogUtil.d(TAG, "updateLastReqDate 日期队列:%s, 当前日期:%s", dateList, curDateStr);

        // 保存到sp
        String newDateString = JsonUtils.toJson(dateList);
        PrireRaPrefs.get().putString(ctx, "recent_req_date", newDateString);
    }

}

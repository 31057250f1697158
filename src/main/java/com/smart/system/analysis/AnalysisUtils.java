/*
 * Helpers for the event store and the upload request. They trim the events table to its newest
 * rows, build the signed query parameters sent with each upload, and reset the table's
 * autoincrement counter. The event thread runs the trim before each upload and the reset once the
 * table has been emptied.
 */
package com.smart.system.analysis;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import com.smart.system.analysis.dao.EventDaoSession;
import com.smart.system.analysis.dao.EventBeanDao;
import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.DeviceInfoUtils;
import com.smart.system.commonlib.bean.LoginInfoBean;
import com.smart.system.commonlib.data.CustomArrayMap;
import com.smart.system.commonlib.data.DataManager;
import com.smart.system.commonlib.util.DigestUtils;
import com.smart.system.commonlib.util.LogUtils;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;

public class AnalysisUtils {

    /**
     * 删除超出范围的事件
     */
    public static void deleteOutOfRangeEvents() {
        EventDaoSession daoSession = AnalysisDbHelper.getDaoSession();
        SQLiteDatabase db = AnalysisDbHelper.getDatabase();
        if (daoSession != null && db != null) {
            // Deletes every row whose id is not among the 10000 highest ids, which keeps the
            // newest events. For example, with ids 1 to 10500 the rows 1 to 500 are removed.
            // Nothing happens when the database failed to open.
            String where = new StringBuffer()
                    .append(EventBeanDao.Properties.Id.columnName)
                    .append(" not in (select ")
                    .append(EventBeanDao.Properties.Id.columnName)
                    .append(" from ")
                    .append("EVENTS")
                    .append(" order by ")
                    .append(EventBeanDao.Properties.Id.columnName)
                    .append(" desc limit ")
                    .append(10000)
                    .append(")")
                    .toString();
            LogUtils.d("Utils", "deleteOutOfRange where:%s", where);
            try {
                // A failed delete is only logged, and the caller's upload still goes ahead.
                int deleted = db.delete("EVENTS", where, null);
                LogUtils.d("Utils", "deleteOutOfRange ret:%d", deleted);
            } catch (Exception e) {
                LogUtils.exception("Utils", "deleteOutOfRange exception", e);
            }
        }
    }

    public static String sign(String... args) {
        // Joins the arguments with an ampersand and digests the result, so sign("a", "b") digests
        // "a&b". Changing the argument order changes the signature.
        String temp = String.join("&", args);
        return DigestUtils.digest(temp);
    }

    public static Map<String, String> buildCommonParams() {
        LoginInfoBean loginInfoBean = DataManager.getLoginInfoModel().getLoginInfo();
        // Falls back to an empty user id when no login info is cached, so the signature can still
        // be built.
        String uid = "";
        if (loginInfoBean != null) {
            uid = loginInfoBean.getUserId();
        }
        Application application = CommonLibManager.getInstance().getApplication();
        String version = DeviceInfoUtils.getAppVersionWithEnv(application, true);
        String timestamp = String.valueOf(System.currentTimeMillis());
        String appId = CommonLibManager.getInstance().getAppId();
        String osVersion = String.valueOf(Build.VERSION.SDK_INT);
        String model = Build.MODEL;
        CustomArrayMap<String, String> urlParams = new CustomArrayMap<>();
        urlParams.addEntryIfNotNull("u", uid);
        urlParams.addEntryIfNotNull("aid", appId);
        urlParams.addEntryIfNotNull("ch", CommonLibManager.getInstance().getChannelId());
        urlParams.addEntryIfNotNull("v", version);
        urlParams.addEntryIfNotNull("pkg", application.getPackageName());
        urlParams.addEntryIfNotNull("m", model);
        urlParams.addEntryIfNotNull("b", Build.BRAND);
        urlParams.addEntryIfNotNull("d", osVersion);
        urlParams.addEntryIfNotNull("t", timestamp);

        // Signs the same uid, version, model, SDK level, timestamp and app id values that are sent
        // as parameters, in this fixed order. The timestamp is the one sent as "t".
        String sign = AnalysisUtils.sign(uid, version, model, osVersion, timestamp, appId);
        urlParams.addEntryIfNotNull("s", sign);

        urlParams.addEntryIfNotNull("sv", "1.0.8");
        urlParams.addEntryIfNotNull("sp", "com.smart.system.analysis");
        return urlParams;
    }

    /**
     * 重置自动递增(主要用于greenDao框架)
     */
    public static void resetAutoIncrement(EventDaoSession daoSession, AbstractDao<EventBean, Long> dao) {
        try {
            // Sets SQLite's stored sequence value for the events table back to 0. When the table
            // is empty, the next inserted row therefore gets id 1 again. Failures are only logged.
            String sql = "update sqlite_sequence SET seq = 0 where name ='" + dao.getTablename() + "'";
            daoSession.getDatabase().execSQL(sql);
        } catch (Exception e) {
            LogUtils.error("DbUtils", "resetAutoIncrement", e);
        }
    }
}

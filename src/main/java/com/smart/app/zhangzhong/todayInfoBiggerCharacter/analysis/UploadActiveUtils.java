/*
 * Sends three kinds of one-time activation uploads for this install: the system activation, the
 * custom activation, and custom retention on days 1 to 7 after a successful custom activation.
 * Each public entry point checks eligibility through the upload behavior, asks for the OAID, and
 * then runs the matching private step. That step reads a status record, sets an in-progress
 * marker, and does the network work on a new thread, which writes the result record back. Records
 * are cached in memory and saved as JSON in SharedPrefs, so a finished state survives restarts.
 * The next-day upload needs a custom-activation record with status 1.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.analysis;

import androidx.annotation.IntRange;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.DebugLogUtil;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.MyApplication;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.analysis.uploadactive.IUploadBehavior;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.analysis.uploadactive.UploadRecord;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.analysis.uploadactive.DefaultUploadBehavior;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.analysis.uploadactive.UploadResult;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.network.JsonHolder;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.SharedPrefs;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.m.AppUtils;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.m.DateFormats;
import com.smart.system.commonlib.DeviceUtils;
import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.util.oaid.OAIdUtils;
import com.smart.system.infostream.common.network.utils.NetWorkUtils;
import com.smart.system.infostream.common.thread.UiThreadUtil;

import java.util.Date;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadActiveUtils {
    private static final String KEY_ACTIVE_NEXT_DAY_STATUS = "upload_active_next_day_record";
    private static final String TAG = "UploadActiveUtils";
    /**
     * One Date shared by all upload steps; each step resets it to the current time before
     * formatting or comparing.
     */
    private final Date today = new Date();
    /**
     * 业务自定义激活的记录
     */
    private final Hashtable<String, UploadRecord> recordCache = new Hashtable<>();
    @Nullable
    private Hashtable<String, UploadRecord> nextDayRecordCache;
    /**
     * Boxed so that null can mean "not yet read"; after the first read, the stored value (-1 when
     * absent) is reused.
     */
    private Long newUserVersionCode = null;

    /**
     * All eligibility checks and network requests go through this behavior object.
     */
    private final IUploadBehavior uploadBehavior = createUploadBehavior();

    @NonNull
    private static IUploadBehavior createUploadBehavior() {
        return new DefaultUploadBehavior();
    }

    private UploadActiveUtils() {
    }

    public static UploadActiveUtils getInstance() {
        return InstanceHolder.instance;
    }

    private long getNewUserVersionCode() {
        if (newUserVersionCode == null) {
            newUserVersionCode = SharedPrefs.getLong("new_user_version_code", -1L);
        }
        return newUserVersionCode;
    }

    @MainThread
    public void uploadCustomActiveWhenNextDay() {
        // The behavior object decides eligibility from the stored version code; when it rejects
        // the install, nothing is uploaded and, in debug builds only, a toast explains why.
        long newUserVerCode = getNewUserVersionCode();
        DebugLogUtil.log(TAG, "uploadCustomActiveWhenNextDay newUserVerCode:" + newUserVerCode + ", vc:10101003");
        if (uploadBehavior.isEligibleForUpload(newUserVerCode)) {
            OAIdUtils.requestOaid(MyApplication.getInstance(), new ArgRunnable<String>() {
                @Override
                public void call(String oaid) {
                    // The callback ignores the OAID it receives; the ID used later comes from
                    // getUniqueId, which reads the cached OAID when none is stored.
                    uploadCustomActiveNextDay();
                }
            });
        } else {
            showToast("[自定义激活]旧版本升级上来，不回传自定义激活");
        }
    }

    @MainThread
    public void uploadCustomActive() {
        long newUserVerCode = getNewUserVersionCode();
        DebugLogUtil.log(TAG, "uploadCustomActive newUserVerCode:" + newUserVerCode + ", vc:10101003");
        if (uploadBehavior.isEligibleForUpload(newUserVerCode)) {
            OAIdUtils.requestOaid(MyApplication.getInstance(), new ArgRunnable<String>() {
                @Override
                public void call(String oaid) {
                    uploadCustomActiveCurDay();
                }
            });
        } else {
            showToast("[自定义激活]旧版本升级上来，不回传自定义激活");
        }
    }


    @MainThread
    public void uploadSystemActive() {
        long newUserVerCode = getNewUserVersionCode();
        DebugLogUtil.log(TAG, "uploadSystemActive newUserVerCode:" + newUserVerCode + ", vc:10101003");
        if (uploadBehavior.isEligibleForUpload(newUserVerCode)) {
            OAIdUtils.requestOaid(MyApplication.getInstance(), new ArgRunnable<String>() {
                @Override
                public void call(String oaid) {
                    uploadSystemActiveCurDay();
                }
            });
        } else {
            showToast("[系统激活]旧版本升级上来，不回传系统激活");
        }
    }

    /**
     * 回传自定义激活当日
     */
    private void uploadCustomActiveCurDay() {
        @NonNull final UploadRecord uploadRecord = getRecord("upload_active_record");
        DebugLogUtil.log(TAG, "uploadCustomActiveCurDay uploadRecord:" + uploadRecord);
        // Only status 0 (no record) uploads. Failures are saved as -1, so a custom activation is
        // tried at most once per install, apart from a process that dies before the thread saves.
        if (uploadRecord.status == 0) { //无激活回传记录
            today.setTime(System.currentTimeMillis());
            final String curDateStr = DateFormats.DATE_FORMAT.get().format(today);// 当前日期
            // The in-memory -1 blocks a second call in this process while the thread is still
            // running; it is not persisted, so a crash before the result leaves the stored state
            // unchanged.
            saveRecord("upload_active_record", -1L, curDateStr, false);//先保存回传中的状态
            new Thread(() -> {
                MyApplication context = MyApplication.getInstance();
                boolean networkAvailable = NetWorkUtils.isNetworkAvailable(context);
                if (!networkAvailable) { // 无网络不回传
                    DebugLogUtil.log(TAG, "uploadCustomActiveCurDay 无网络");
                    saveRecord("upload_active_record", -1L, curDateStr, true);// 保存记录，回传失败"-1",避免再次请求
                    StatsEventReporter.reportUploadActiveBreak("customActive", "netNotConnected", null);
                    showToast("[自定义激活]无网络不回传");
                    return;
                }
                DeviceUniqueId deviceUniqueId = getUniqueId();
                DebugLogUtil.log(TAG, "uploadCustomActiveCurDay " + deviceUniqueId);
                if (deviceUniqueId.hasNoIds()) { //imei和oaid都是空，不回传
                    saveRecord("upload_active_record", -1L, curDateStr, true);// 保存记录，回传失败"-1",避免再次请求
                    StatsEventReporter.reportUploadActiveBreak("customActive", "uniqueIdNotFound", null);
                    showToast("[自定义激活]无uniqueId不回传");
                    return;
                }

                UploadResult result = uploadBehavior.uploadCustomActive(deviceUniqueId);
                // The date saved is the day the upload started, and the next-day step measures its
                // day offset from that date.
                saveRecord("upload_active_record", result.success ? 1L : -1L, curDateStr, true);// 保存记录，回传成功"1"，回传失败"-1"
                StatsEventReporter.reportUploadActiveResult("upload_custom_active", result, curDateStr);
                showToast("[自定义激活]回传" + (result.success ? "成功" : "失败"));
                DebugLogUtil.log(TAG, "uploadCustomActiveCurDay req result:" + result + ", curDateStr:" + curDateStr);

            }).start();
        }
    }

    private static void showToast(String content) {
        // Toasts appear only when debug logging is on; they are posted to the UI thread because
        // callers may be on background threads.
        if (DebugLogUtil.isDebugEnabled()) {
            UiThreadUtil.getInstance().runOnUiThread(() -> Toast.makeText(MyApplication.getInstance(), content, Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * 回传自定义激活次日
     */
    private void uploadCustomActiveNextDay() {
        // 取激活记录
        UploadRecord customActiveRecord = getRecord("upload_active_record");
        DebugLogUtil.log(TAG, "uploadCustomActiveNextDay customActiveRecord:" + customActiveRecord);
        // Retention uploads depend on a custom activation that succeeded (status 1); -1 or 0 stops
        // here.
        if (customActiveRecord.status != 1) { // 激活未回传成功
            return;
        }

        // 当前日期
        today.setTime(System.currentTimeMillis());

        final String activeDateStr = customActiveRecord.date;
        Date activeDate = DateFormats.parseDate(activeDateStr);
        String curDateStr = DateFormats.DATE_FORMAT.get().format(today);
        // If the stored date cannot be parsed, diffDay becomes 0 and the range check below
        // returns. Example: activated on day D, now D+2, so diffDay is 2 and the record key is
        // "2".
        int diffDay = activeDate != null ? DateFormats.diffDays(activeDate, today) : 0;
        DebugLogUtil.log(TAG, "uploadCustomActiveNextDay diffDay:" + diffDay + ", activeDateStr:" + activeDateStr + ", curDateStr:" + curDateStr);
        // Only days 1 through 7 after activation qualify; the same day and anything later than a
        // week are skipped.
        if (diffDay > 7 || diffDay < 1) { // 不在次留的回传期间
            return;
        }

        final String dayKey = String.valueOf(diffDay);
        UploadRecord nextDayRecord = getNextDayRecord(diffDay);
        DebugLogUtil.log(TAG, "uploadCustomActiveNextDay nextDayRecord:" + nextDayRecord);
        // Any nonzero status (in progress, success or saved failure) means this day was already
        // handled, so each day is tried at most once.
        if (nextDayRecord.status != 0) { // 已处理过的节点不回传
            return;
        }
        // Changes the cached map entry itself, blocking repeat calls for this day in this process
        // without writing to SharedPrefs.
        nextDayRecord.status = -1; //表示正在回传

        new Thread(() -> {
            MyApplication context = MyApplication.getInstance();
            boolean networkAvailable = NetWorkUtils.isNetworkAvailable(context);
            if (!networkAvailable) { // 无网络不回传
                DebugLogUtil.log(TAG, "uploadCustomActiveNextDay 无网络");
                // A failure is saved as -1 under the day key, so this day will not be tried again
                // even after a restart.
                saveNextDayRecord(dayKey, new UploadRecord(curDateStr, -1));
                StatsEventReporter.reportUploadActiveBreak("customActiveNextDay", "netNotConnected", diffDay);
                showToast("[自定义" + diffDay + "日留]无网络不回传");
                return;
            }
            DeviceUniqueId deviceUniqueId = getUniqueId();
            DebugLogUtil.log(TAG, "uploadCustomActiveNextDay " + deviceUniqueId);
            if (deviceUniqueId.hasNoIds()) { //imei和oaid都是空，不回传
                saveNextDayRecord(dayKey, new UploadRecord(curDateStr, -1));
                StatsEventReporter.reportUploadActiveBreak("customActiveNextDay", "uniqueIdNotFound", diffDay);
                showToast("[自定义" + diffDay + "日留]无uniqueId不回传");
                return;
            }

            // The day number goes to the behavior, so each day from 1 to 7 is a separate upload.
            UploadResult result = uploadBehavior.uploadDayActive(diffDay, deviceUniqueId);
            saveNextDayRecord(dayKey, new UploadRecord(curDateStr, result.success ? 1 : -1));
            StatsEventReporter.reportUploadCustomActiveNextDay(dayKey, result, curDateStr);
            showToast("[自定义" + diffDay + "日留]回传" + (result.success ? "成功" : "失败"));
            DebugLogUtil.log(TAG, "uploadCustomActiveNextDay req result:" + result);

        }).start();

    }

    private void uploadSystemActiveCurDay() {
        UploadRecord uploadRecord = getRecord("upload_system_active_record");
        DebugLogUtil.log(TAG, "uploadSystemActiveCurDay uploadRecord:" + uploadRecord);
        // Unlike the custom activation, any status other than 1 retries, so a failed system
        // activation can be tried again on a later call.
        if (uploadRecord.status != 1) { //非回传成功
            // 当前日期
            today.setTime(System.currentTimeMillis());
            final String curDateStr = DateFormats.DATE_FORMAT.get().format(today);// 当前日期
            // Here 1 in memory is the in-progress marker, which blocks re-entry during the upload.
            // It is not persisted, so a restart retries from the stored state.
            saveRecord("upload_system_active_record", 1, curDateStr, false); //"1",表示正在回传

            new Thread(() -> {
                MyApplication context = MyApplication.getInstance();
                boolean networkAvailable = NetWorkUtils.isNetworkAvailable(context);
                if (!networkAvailable) { // 无网络不回传
                    DebugLogUtil.log(TAG, "uploadSystemActiveCurDay 无网络");
                    // Resets the memory status to 0, so a later call in the same process retries;
                    // the stored record is left unchanged.
                    saveRecord("upload_system_active_record", 0, curDateStr, false);// 保存记录，回传失败"0",待下次回传
                    StatsEventReporter.reportUploadActiveBreak("systemActive", "netNotConnected", null);
                    showToast("[系统激活]无网络不回传");
                    return;
                }
                DeviceUniqueId deviceUniqueId = getUniqueId();
                DebugLogUtil.log(TAG, "uploadSystemActiveCurDay " + deviceUniqueId);
                if (deviceUniqueId.hasNoIds()) { //imei和oaid都是空，不回传
                    saveRecord("upload_system_active_record", 0, curDateStr, false);// 保存记录，回传失败"0",待下次回传
                    StatsEventReporter.reportUploadActiveBreak("systemActive", "uniqueIdNotFound", null);
                    showToast("[系统激活]无uniqueId不回传");
                    return;
                }

                UploadResult result = uploadBehavior.uploadActive(deviceUniqueId);
                // Persisted for both outcomes: 1 stops all future uploads, and 0 lets the next
                // call retry.
                saveRecord("upload_system_active_record", result.success ? 1 : 0, curDateStr, true);// 保存记录，回传成功"1"，回传失败"0",待下次回传
                StatsEventReporter.reportUploadActiveResult("upload_system_active", result, curDateStr);
                showToast("[系统激活]回传" + (result.success ? "成功" : "失败"));
                DebugLogUtil.log(TAG, "uploadSystemActiveCurDay req result:" + result + ", activeDateStr:" + curDateStr);

            }).start();
        }
    }

    @NonNull
    private UploadRecord getNextDayRecord(@IntRange(from = 1, to = 7) int era) {
        Hashtable<String, UploadRecord> nextDayRecordMap = getNextDayRecordMap();

        String key = String.valueOf(era);

        UploadRecord data = nextDayRecordMap.get(key);
        if (data == null) {
            data = new UploadRecord();
            nextDayRecordMap.put(key, data);
        }

        return data;
    }

    /**
     * 默认所有节点都未回传，0表示没回传
     */
    @NonNull
    private Hashtable<String, UploadRecord> getNextDayRecordMap() {
        if (nextDayRecordCache == null) {
            String value = SharedPrefs.getString(KEY_ACTIVE_NEXT_DAY_STATUS, null);
            // Absent or unparseable JSON gives null, which is replaced by an empty map, so callers
            // always get a usable map.
            nextDayRecordCache = AppUtils.parseJson(value, new TypeToken<Hashtable<String, UploadRecord>>() {
            }.getType());
            if (nextDayRecordCache == null) {
                nextDayRecordCache = new Hashtable<>();
            } else {
                DebugLogUtil.log(TAG, "getActiveNextDayStatusMap " + nextDayRecordCache);
            }
        }
        return nextDayRecordCache;
    }

    private void saveNextDayRecord(String key, UploadRecord record) {
        Hashtable<String, UploadRecord> nextDayRecordMap = getNextDayRecordMap();
        nextDayRecordMap.put(key, record);

        // The whole map, including any unsaved in-progress entries, is serialized and stored under
        // one key.
        String json = JsonHolder.gson.toJson(nextDayRecordMap);
        DebugLogUtil.log(TAG, "setActiveNextDayUploadRecord " + json);
        SharedPrefs.putString(KEY_ACTIVE_NEXT_DAY_STATUS, json);
    }

    /**
     * persist=false updates only the memory cache. Callers use it for in-progress markers and for
     * the system activation's retry state.
     */
    private void saveRecord(String key, long status, String date, boolean persist) {
        UploadRecord record = new UploadRecord(date, status);
        recordCache.put(key, record);

        if (persist) {
            SharedPrefs.putString(key, JsonHolder.gson.toJson(record));
        }
    }

    @NonNull
    private UploadRecord getRecord(String key) {
        // The memory cache takes precedence over SharedPrefs; the stored JSON is read at most once
        // per key per process.
        UploadRecord record = recordCache.get(key);
        if (record == null) {
            String value = SharedPrefs.getString(key, null);
            record = AppUtils.fromJson(value, UploadRecord.class);
            if (record == null) {
                record = new UploadRecord();
            }
            recordCache.put(key, record);
        }
        return record;
    }

    private interface BreakReason {
    }

    private interface EventType {
    }

    @NonNull
    public static DeviceUniqueId getUniqueId() {
        // An ID pair stored earlier takes precedence, so later calls reuse the first non-empty
        // IMEI/OAID found, even if the device values change.
        String uniqueIdJson = SharedPrefs.getString("upload_active_unique_id", null);
        DeviceUniqueId uniqueId = new DeviceUniqueId();
        if (uniqueIdJson != null) {
            try {
                JSONObject object = new JSONObject(uniqueIdJson);
                uniqueId.imei = object.optString("imei");
                uniqueId.oaid = object.optString("oaid");

                return uniqueId; // 直接返回，避免下面一段逻辑

            } catch (JSONException e) {
                // A parse failure falls through to reading the IDs from the device.
                e.printStackTrace();
            }
        }

        if (TextUtils.isEmpty(uniqueId.imei)
                && TextUtils.isEmpty(uniqueId.oaid)) {
            // Reads the IMEI and the cached OAID only when both are empty; the OAID requested by
            // the entry points should already be cached by then.
            uniqueId.imei = DeviceUtils.getImei(MyApplication.getInstance());
            uniqueId.oaid = OAIdUtils.getCachedOaid();
        }
        boolean isImeiEmpty = TextUtils.isEmpty(uniqueId.imei);
        boolean isOaidEmpty = TextUtils.isEmpty(uniqueId.oaid);

        // The pair is stored only when at least one ID is present, with the empty one left out of
        // the JSON. When nothing is found, the next call tries the device again.
        if (!isImeiEmpty || !isOaidEmpty) {
            JSONObject object = new JSONObject();
            try {
                if (!isImeiEmpty) {
                    object.put("imei", uniqueId.imei);
                }
                if (!isOaidEmpty) {
                    object.put("oaid", uniqueId.oaid);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            SharedPrefs.putString("upload_active_unique_id", object.toString());
        }

        return uniqueId;

    }


    /**
     * Holder-class singleton: the JVM creates the instance on the first getInstance call, and
     * class initialization makes that creation thread-safe.
     */
    private static class InstanceHolder {
        private static final UploadActiveUtils instance = new UploadActiveUtils();
    }

}

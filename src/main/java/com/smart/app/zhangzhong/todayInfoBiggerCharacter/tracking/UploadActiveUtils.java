/*
 * Tracks and uploads three kinds of activation reports for this device: a one-time "custom active"
 * report, day 1 to 7 follow-up reports counted from the day the custom report succeeded, and a
 * "system active" report. Each public upload method checks version eligibility with the uploader,
 * waits for an OAID request, then checks a cached status record and, if allowed, starts a
 * background thread. That thread checks the network, resolves a device id, calls the uploader and
 * saves the outcome to memory and preferences. Records, the id and the meets counters are loaded
 * lazily from PreferenceStore and then kept in fields of the single shared instance. The counters
 * either live only in memory or are persisted, depending on an AppConfig flag read on every call.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.tracking;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.IntRange;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.AppConfig;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.AppLogger;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.MyApplication;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.PreferenceStore;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.analysis.uploadactive.UploadBehavior;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.analysis.uploadactive.UploadBehaviorImpl;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.analysis.uploadactive.UploadRecord;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.analysis.uploadactive.UploadResult;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.dialogs.ListUtils;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.json.JsonHelper;
import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.DateUtils2;
import com.smart.system.commonlib.DeviceInfoUtils;
import com.smart.system.commonlib.DeviceUtils;
import com.smart.system.commonlib.JsonUtils;
import com.smart.system.commonlib.ThreadUtils2;
import com.smart.system.commonlib.TimeUtils;
import com.smart.system.commonlib.util.oaid.OAIdUtils;
import com.smart.system.infostream.common.network.utils.NetWorkUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadActiveUtils {

    private static final String TAG = "UploadActiveUtils";

    /**
     * Cached upload records keyed by preference key. Entries are filled from preferences on first
     * read and replaced by saveRecord. A Hashtable is used because its single get and put calls
     * are synchronized, and the upload threads write here while the main thread reads.
     */
    private final Hashtable<String, UploadRecord> records = new Hashtable<>();

    /**
     * Performs the actual uploads and the version-eligibility check. It is created once in the
     * constructor.
     */
    private final UploadBehavior uploader;
    /**
     * Follow-up records keyed by the day number as a string ("1" to "7"). It stays null until
     * getNextDayRecordMap loads it from preferences.
     */
    private Hashtable<String, UploadRecord> nextDayRecords;

    /**
     * Null means the value has not been read from preferences yet. After the first read it holds
     * the stored value, or -1 when nothing is stored.
     */
    private Long newUserVersionCode = null;

    /**
     * Timestamps in milliseconds at which the custom-active conditions were met. They are loaded
     * once from preferences and pruned to the last 24 hours by recordCustomActiveMeets.
     */
    private List<Long> customActiveTimestamps;
    /**
     * Per-date count of follow-up condition hits, keyed by the formatted current date. Entries for
     * earlier dates are never removed here.
     */
    private HashMap<String, Integer> nextDayMeetsCountByDate;

    /**
     * Counters used only when the persistence flag is off. They reset whenever the process
     * restarts.
     */
    private int customMeetsCountInMemory = 0;
    private int nextDayMeetsCountInMemory = 0;

    /**
     * The private constructor plus InstanceHolder make getInstance the only way to get an
     * instance, created lazily on first access.
     */
    private UploadActiveUtils() {
        uploader = createUploader();
    }

    public static UploadActiveUtils getInstance() {
        return InstanceHolder.instance;
    }

    @NonNull
    private UploadBehavior createUploader() {
        return new UploadBehaviorImpl();
    }

    /**
     * Shows toasts only in debug builds. The toast is posted to the main handler because most
     * callers run on the upload threads.
     */
    private void showToast(final String text) {
        if (AppLogger.isDebug()) {
            ThreadUtils2.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MyApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 上报当次自然日（也就是当天）自定义激活
     */
    private void uploadCustomActiveToday() {
        final UploadRecord uploadRecord = getRecord("upload_active_record");
        AppLogger.log(TAG, "uploadCustomActiveCurDay uploadRecord:" + uploadRecord);
        // Only a status of 0 starts an upload. A persisted -1 from an earlier failure and a 1 from
        // a success both block it, and so does the in-memory -1 set below while a thread is
        // running.
        if (0L == uploadRecord.status) {
            final String dateStr = DateUtils2.dateFormat.get().format(DateUtils2.fromMillis(TimeUtils.currentTimeMillis()));
            // Marks the upload as in progress in memory only (no persistence), so a second call
            // before the thread finishes sees -1 and returns.
            saveRecord("upload_active_record", -1L, dateStr, false);
            // uploadCustomActiveCurDay
            new Thread(() -> doUploadCustomActive(dateStr)).start();
        }
    }

    /**
     * 1~7日留存上报
     *
     * 第一步:判断当前上报条件是否满足
     * 第二步:判断当天是否已经回传
     * 第三步:判断网络成功与否，上报成功与否
     * 第四步:本地留存保存回传记录
     */
    private void uploadCustomActiveNextDay() {
        UploadRecord customActiveRecord = getRecord("upload_active_record");
        AppLogger.log(TAG, "uploadCustomActiveNextDay customActiveRecord:" + customActiveRecord);
        // Follow-up reports depend on a successful custom report, because its stored date is the
        // base for the day count.
        if (customActiveRecord.status != 1L) {
            // 自定义激活未上传成功，不需要上传1~7日留存
            return;
        }

        final Date today = DateUtils2.fromMillis(TimeUtils.currentTimeMillis());

        final String activeDateStr = customActiveRecord.date;
        Date activeDate = DateUtils2.parseDate(DateUtils2.dateFormat.get(), activeDateStr);
        final String curDateStr = DateUtils2.dateFormat.get().format(today);
        // An unparsable or missing active date gives 0, which the range check below rejects. For
        // example, active on day D and checked on day D+3 gives 3 and key "3".
        int diffDay = activeDate != null ? DateUtils2.daysBetween(activeDate, today) : 0;
        AppLogger.log(TAG, "uploadCustomActiveNextDay diffDay:" + diffDay + ", activeDateStr:" + activeDateStr
                + ", curDateStr:" + curDateStr);

        // Day 0 (the activation day itself) and anything past day 7 are outside the follow-up
        // window.
        if (diffDay > 7 || diffDay < 1) {
            // 当天或者已经超过7日，无需回传1~7日留存
            return;
        }

        final String dayKey = String.valueOf(diffDay);

        final UploadRecord uploadRecord = getNextDayRecord(diffDay);
        AppLogger.log(TAG, "uploadCustomActiveNextDay nextDayRecord:" + uploadRecord);
        // A record in its initial state has status 0. -1 means a failed or in-progress attempt and
        // 1 means success, so each day number is uploaded at most once.
        if (uploadRecord.status != 0L) {
            // 已经回传过或正在回传
            return;
        }

        // Sets the in-progress flag directly on the cached map entry without persisting it. It
        // only blocks repeat calls within this process until doUploadCustomActiveNextDay saves a
        // new record.
        uploadRecord.status = -1L;
        // uploadCustomActiveNextDay
        new Thread(() -> doUploadCustomActiveNextDay(dayKey, curDateStr, diffDay)).start();
    }

    /**
     * 上传当次自然日（也就是当天）系统激活
     */
    private void uploadSystemActiveToday() {
        final UploadRecord uploadRecord = getRecord("upload_system_active_record");
        AppLogger.log(TAG, "uploadSystemActiveCurDay uploadRecord:" + uploadRecord);
        // Unlike the custom report, system active retries on any status other than 1. Failures
        // below store 0 again.
        if (1L != uploadRecord.status) {
            final String dateStr = DateUtils2.dateFormat.get().format(DateUtils2.fromMillis(TimeUtils.currentTimeMillis()));
            // Optimistically stores 1 in memory only, so calls made while the upload thread runs
            // are skipped. The thread then overwrites it with the real outcome.
            saveRecord("upload_system_active_record", 1L, dateStr, false);
            // uploadSystemActiveCurDay
            new Thread(() -> doUploadSystemActive(dateStr)).start();
        }
    }

    @NonNull
    private UploadRecord getNextDayRecord(@IntRange(from = 1, to = 7) int day) {
        Hashtable<String, UploadRecord> nextDayRecordMap = getNextDayRecordMap();
        String dayKey = String.valueOf(day);
        UploadRecord nextDayRecord = nextDayRecordMap.get(dayKey);
        if (nextDayRecord == null) {
            nextDayRecord = new UploadRecord();
            nextDayRecordMap.put(dayKey, nextDayRecord);
        }
        return nextDayRecord;
    }

    @NonNull
    private Hashtable<String, UploadRecord> getNextDayRecordMap() {
        if (nextDayRecords == null) {
            String activeNextDayStatusMapStr = PreferenceStore.getString("upload_active_next_day_record", null);
            Type type = new TypeToken<Hashtable<String, UploadRecord>>() {
            }.getType();
            // A missing or unparsable preference yields null and falls back to an empty map. The
            // local variable shadows the field until it is assigned below.
            Hashtable<String, UploadRecord> nextDayRecords = ListUtils.parseJson(activeNextDayStatusMapStr, type);

            if (nextDayRecords == null) {
                nextDayRecords = new Hashtable<>();
            } else {
                AppLogger.log(TAG, "getActiveNextDayStatusMap " + nextDayRecords);
            }
            this.nextDayRecords = nextDayRecords;
        }
        return nextDayRecords;
    }

    @NonNull
    private List<Long> getCustomTimestamps() {
        if (customActiveTimestamps != null) {
            return customActiveTimestamps;
        }
        String json = PreferenceStore.getString("custom_active_meets_conditions_timestamp", null);
        Type type = new TypeToken<List<Long>>() {
        }.getType();
        // The list is kept mutable because recordCustomActiveMeets adds to and removes from this
        // same cached instance.
        List<Long> timestamps = ListUtils.parseJson(json, type);
        if (timestamps == null) {
            timestamps = new ArrayList<>();
        }
        customActiveTimestamps = timestamps;
        return customActiveTimestamps;
    }

    private long getNewUserVersionCode() {
        if (newUserVersionCode == null) {
            newUserVersionCode = PreferenceStore.getLong("new_user_version_code", -1L);
        }
        return newUserVersionCode;
    }

    private HashMap<String, Integer> getNextDayMeetsCountMap() {
        if (nextDayMeetsCountByDate != null) {
            return nextDayMeetsCountByDate;
        }
        String json = PreferenceStore.getString("next_day_meets_conditions_date_to_count", null);
        Type type = new TypeToken<HashMap<String, Integer>>() {}.getType();
        HashMap<String, Integer> countMap = JsonUtils.fromJsonType(json, type);
        if (countMap != null) {
            nextDayMeetsCountByDate = countMap;
        } else {
            nextDayMeetsCountByDate = new HashMap<>();
        }
        return nextDayMeetsCountByDate;
    }

    @NonNull
    private UploadRecord getRecord(String key) {
        // Reads preferences only on a cache miss. A missing or unparsable entry becomes a new
        // default record, which is then cached so later calls return the same object.
        UploadRecord uploadRecord = records.get(key);
        if (uploadRecord == null) {
            uploadRecord = ListUtils.parseObject(PreferenceStore.getString(key, null), UploadRecord.class);
            if (uploadRecord == null) {
                uploadRecord = new UploadRecord();
            }
            records.put(key, uploadRecord);
        }
        return uploadRecord;
    }

    @NonNull
    public static UniqueId getUniqueId() {
        // The id is stored as a JSON object with optional "imei" and "oaid" fields.
        String imeiAndOaidStr = PreferenceStore.getString("upload_active_unique_id", null);

        final UniqueId uniqueId = new UniqueId();
        {
            if (imeiAndOaidStr != null) {
                try {
                    JSONObject jsonObject = new JSONObject(imeiAndOaidStr);
                    uniqueId.imei = jsonObject.optString("imei");
                    uniqueId.oaid = jsonObject.optString("oaid");
                    // Any stored JSON that parses is returned as is. optString yields an empty
                    // string for absent fields, so a stored id may still be empty.
                    return uniqueId; // Found ID
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // Not ID saved, get an ID from OAID/IMEI providers.
        if (TextUtils.isEmpty(uniqueId.imei) && TextUtils.isEmpty(uniqueId.oaid)) {
            uniqueId.imei = DeviceUtils.getImei(MyApplication.getInstance());
            uniqueId.oaid = OAIdUtils.getCachedOaid();
        }

        // Save the ID
        {
            boolean isEmptyImei = TextUtils.isEmpty(uniqueId.imei);
            boolean isEmptyOaid = TextUtils.isEmpty(uniqueId.oaid);
            // An id is written only if at least one part is non-empty. An empty lookup is
            // therefore retried on the next call instead of being cached.
            if (!(isEmptyImei && isEmptyOaid)) {
                JSONObject jsonObject = new JSONObject();
                try {
                    if (!isEmptyImei) {
                        jsonObject.put("imei", uniqueId.imei);
                    }
                    if (!isEmptyOaid) {
                        jsonObject.put("oaid", uniqueId.oaid);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                PreferenceStore.putString("upload_active_unique_id", jsonObject.toString());
            }
        }

        return uniqueId;
    }

    /**
     * 上报当次自然日（也就是当天）自定义激活
     */
    private void doUploadCustomActive(String activeDateStr) {
        if (!NetWorkUtils.isNetworkAvailable(MyApplication.getInstance())) {
            AppLogger.log(TAG, "uploadCustomActiveCurDay 无网络");
            // Saves -1 persistently, so the status check in uploadCustomActiveToday blocks this
            // report from running again, even after a restart.
            saveRecord("upload_active_record", -1L, activeDateStr, true);
            StatsUtils2.reportActiveBreakReason("customActive", "netNotConnected", null);
            showToast("[自定义激活]无网络不回传");
            return;
        }

        UniqueId uniqueId = getUniqueId();
        AppLogger.log(TAG, "uploadCustomActiveCurDay " + uniqueId);
        if (uniqueId.isEmpty()) {
            saveRecord("upload_active_record", -1L, activeDateStr, true);
            StatsUtils2.reportActiveBreakReason("customActive", "uniqueIdNotFound", null);
            showToast("[自定义激活]无uniqueId不回传");
            return;
        }

        // This call runs on the background thread started by uploadCustomActiveToday. Its result
        // decides between status 1 and -1, and that status is persisted.
        UploadResult result = uploader.uploadOnStartup(uniqueId);
        saveRecord("upload_active_record", result.success ? 1L : -1L, activeDateStr, true);
        StatsUtils2.reportUploadActiveResult("upload_custom_active", result, activeDateStr);

        showToast("[自定义激活]回传" + (result.success ? "成功" : "失败"));

        AppLogger.log(TAG, "uploadCustomActiveCurDay req result:" + result + ", curDateStr:" + activeDateStr);
    }

    /**
     * 上报自定义激活后第1~7日留存
     */
    private void doUploadCustomActiveNextDay(String dayKey, String activeDateStr, int diffDay) {
        if (!NetWorkUtils.isNetworkAvailable(MyApplication.getInstance())) {
            AppLogger.log(TAG, "uploadCustomActiveNextDay 无网络");
            // The date stored in the follow-up record is the current date passed in as curDateStr,
            // not the activation date. The version code is taken at save time.
            saveNextDayRecord(dayKey, new UploadRecord(activeDateStr, DeviceInfoUtils.getVersionCode(MyApplication.getInstance()), -1L));
            StatsUtils2.reportActiveBreakReason("customActiveNextDay", "netNotConnected", diffDay);
            showToast("[自定义" + diffDay + "日留]无网络不回传");
            return;
        }

        UniqueId uniqueId = getUniqueId();
        AppLogger.log(TAG, "uploadCustomActiveNextDay " + uniqueId);
        if (uniqueId.isEmpty()) {
            saveNextDayRecord(dayKey, new UploadRecord(activeDateStr, DeviceInfoUtils.getVersionCode(MyApplication.getInstance()), -1L));
            StatsUtils2.reportActiveBreakReason("customActiveNextDay", "uniqueIdNotFound", diffDay);
            showToast("[自定义" + diffDay + "日留]无uniqueId不回传");
            return;
        }

        // diffDay (1 to 7) tells the uploader which follow-up day this report is for.
        UploadResult result = uploader.uploadWithDayType(diffDay, uniqueId);
        saveNextDayRecord(dayKey, new UploadRecord(activeDateStr, DeviceInfoUtils.getVersionCode(MyApplication.getInstance()), result.success ? 1L : -1L));
        StatsUtils2.reportUploadCustomActiveNextDay(dayKey, result, activeDateStr);

        showToast("[自定义" + diffDay + "日留]回传" + (result.success ? "成功" : "失败"));

        AppLogger.log(TAG, "uploadCustomActiveNextDay req result:" + result);
    }

    /**
     * 上传当次自然日（也就是当天）系统激活
     */
    private void doUploadSystemActive(String curDateStr) {
        if (!NetWorkUtils.isNetworkAvailable(MyApplication.getInstance())) {
            AppLogger.log(TAG, "uploadSystemActiveCurDay 无网络");
            // The 0 is kept only in memory, so the next uploadSystemActive call in this process
            // retries, and a restart reloads the last persisted status.
            saveRecord("upload_system_active_record", 0L, curDateStr, false);
            StatsUtils2.reportActiveBreakReason("systemActive", "netNotConnected", null);
            showToast("[系统激活]无网络不回传");
            return;
        }

        UniqueId uniqueId = getUniqueId();
        AppLogger.log(TAG, "uploadSystemActiveCurDay " + uniqueId);
        if (uniqueId.isEmpty()) {
            saveRecord("upload_system_active_record", 0L, curDateStr, false);
            StatsUtils2.reportActiveBreakReason("systemActive", "uniqueIdNotFound", null);
            showToast("[系统激活]无uniqueId不回传");
            return;
        }

        UploadResult result = uploader.uploadManually(uniqueId);
        // Only a completed request persists its status. A failure stores 0 so that later calls try
        // again.
        saveRecord("upload_system_active_record", result.success ? 1L : 0L, curDateStr, true);
        StatsUtils2.reportUploadActiveResult("upload_system_active", result, curDateStr);

        showToast("[系统激活]回传" + (result.success ? "成功" : "失败"));

        AppLogger.log(TAG, "uploadSystemActiveCurDay req result:" + result + ", activeDateStr:" + curDateStr);
    }

    /**
     * Rewrites the whole follow-up map to preferences on every save, so one preference holds all
     * day entries.
     */
    private void saveNextDayRecord(String dayKey, UploadRecord record) {
        Hashtable<String, UploadRecord> nextDayRecords = getNextDayRecordMap();
        nextDayRecords.put(dayKey, record);
        String json = JsonHelper.GSON.toJson(nextDayRecords);
        AppLogger.log(TAG, "setActiveNextDayUploadRecord " + json);
        PreferenceStore.putString("upload_active_next_day_record", json);
    }

    /**
     * Always builds a new record stamped with the current app version code, replacing the cached
     * object. isPersistence decides whether it also reaches preferences.
     */
    private void saveRecord(String key, long status, String date, boolean isPersistence) {
        UploadRecord uploadRecord = new UploadRecord(date, DeviceInfoUtils.getVersionCode(MyApplication.getInstance()), status);
        records.put(key, uploadRecord);
        if (isPersistence) {
            String json = JsonHelper.GSON.toJson(uploadRecord);
            PreferenceStore.putString(key, json);
        }
    }

    @MainThread
    public void uploadCustomActive() {
        long newUserVerCode = getNewUserVersionCode();
        AppLogger.log(TAG, "uploadCustomActive" + " newUserVerCode:" + newUserVerCode + ", vc:10207002");
        // All three entry points share this gate. An ineligible stored version code only produces
        // a debug toast.
        if (uploader.isVersionEligible(newUserVerCode)) {
            // The callback's argument is unused. The OAID reaches the upload through
            // OAIdUtils.getCachedOaid inside getUniqueId.
            OAIdUtils.requestOaid(MyApplication.getInstance(), new ArgRunnable<String>() {
                @Override
                public void call(String arg) {
                    uploadCustomActiveToday();
                }
            });
        } else {
            showToast("[自定义激活]旧版本升级上来，不回传自定义激活");
        }
    }

    @MainThread
    public void uploadCustomActiveWhenNextDay() {
        long newUserVerCode = getNewUserVersionCode();
        AppLogger.log(TAG, "uploadCustomActiveWhenNextDay" + " newUserVerCode:" + newUserVerCode + ", vc:10207002");
        // Same gate and OAID wait as uploadCustomActive, but this leads to the day 1 to 7
        // follow-up path.
        if (uploader.isVersionEligible(newUserVerCode)) {
            OAIdUtils.requestOaid(MyApplication.getInstance(), new ArgRunnable<String>() {
                @Override
                public void call(String arg) {
                    uploadCustomActiveNextDay();
                }
            });
        } else {
            showToast("[自定义激活]旧版本升级上来，不回传自定义激活");
        }
    }

    @MainThread
    public void uploadSystemActive() {
        long newUserVerCode = getNewUserVersionCode();
        AppLogger.log(TAG, "uploadSystemActive" + " newUserVerCode:" + newUserVerCode + ", vc:10207002");
        // Same gate and OAID wait, leading to the system-active path.
        if (uploader.isVersionEligible(newUserVerCode)) {
            OAIdUtils.requestOaid(MyApplication.getInstance(), new ArgRunnable<String>() {
                @Override
                public void call(String arg) {
                    uploadSystemActiveToday();
                }
            });
        } else {
            showToast("[系统激活]旧版本升级上来，不回传系统激活");
        }
    }

    /**
     * Repeats the date-window checks of uploadCustomActiveNextDay without looking at the per-day
     * record. A true result therefore does not mean that day's report is still pending.
     */
    public boolean canUploadNextDayActive() {
        UploadRecord customActiveRecord = getRecord("upload_active_record");
        if (AppLogger.DEBUG) {
            AppLogger.log(TAG, "canUploadNextDayActive customActiveRecord:" + customActiveRecord);
        }
        if (customActiveRecord.status != 1L) {
            return false;
        }
        final Date today = DateUtils2.fromMillis(TimeUtils.currentTimeMillis());
        final String activeDateStr = customActiveRecord.date;
        Date activeDate = DateUtils2.parseDate(DateUtils2.dateFormat.get(), activeDateStr);
        final String curDateStr = DateUtils2.dateFormat.get().format(today);
        // As in uploadCustomActiveNextDay, an unparsable date gives 0, which fails the window
        // check below.
        int diffDay = activeDate != null ? DateUtils2.daysBetween(activeDate, today) : 0;

        if (AppLogger.DEBUG) {
            AppLogger.log(TAG, "canUploadNextDayActive diffDay:" + diffDay + ", activeDateStr:" + activeDateStr
                    + ", curDateStr:" + curDateStr);
        }

        if (diffDay > 7 || diffDay < 1) {
            // 当天或者已经超过7日，无需回传1~7日留存
            return false;
        }

        return true;
    }

    public int getCustomActiveMeetsCount() {
        boolean isPersistence = AppConfig.getInstance().isActivationEventRecordPersistence();
        // With persistence off, the count is a plain in-memory total since process start, with no
        // 24-hour window.
        if (!isPersistence) {
            return customMeetsCountInMemory;
        }

        // 当前时间戳 - 24小时
        final long startTime = TimeUtils.currentTimeMillis() - 24 * 60 * 60 * 1000L;
        List<Long> timestamps = getCustomTimestamps();
        int count = 0;
        for (int i = 0; i < timestamps.size(); i++) {
            Long timestamp = timestamps.get(i);
            // Filters without removing. Stale entries are pruned only when recordCustomActiveMeets
            // runs.
            if (timestamp != null && timestamp >= startTime) {
                count++;
            }
        }
        return count;
    }

    public int getNextDayMeetsCount() {
        boolean isPersistence = AppConfig.getInstance().isActivationEventRecordPersistence();
        if (!isPersistence) {
            return nextDayMeetsCountInMemory;
        }

        HashMap<String, Integer> nextDayMeetsCountMap = getNextDayMeetsCountMap();
        long curTime = TimeUtils.currentTimeMillis();
        String curDateStr = DateUtils2.dateFormat.get().format(DateUtils2.fromMillis(curTime));
        // Only today's date key counts, so hits recorded on earlier dates give 0 after the date
        // changes.
        Integer count = nextDayMeetsCountMap.get(curDateStr);
        return count != null ? count : 0;
    }

    public boolean isCustomActiveUploaded() {
        UploadRecord customActiveRecord = getRecord("upload_active_record");
        {
            // Only a confirmed success (1) counts. In-progress and failed states (-1) do not.
            return customActiveRecord.status == 1L;
        }
    }

    public void recordCustomActiveMeets() {
        boolean isPersistence = AppConfig.getInstance().isActivationEventRecordPersistence();
        if (!isPersistence) {
            customMeetsCountInMemory++;
            return;
        }

        final long curTime = TimeUtils.currentTimeMillis();
        // 当前时间戳 - 24小时
        final long startTime = curTime - 24 * 60 * 60 * 1000L;
        List<Long> timestamps = getCustomTimestamps();
        timestamps.add(curTime);
        // Iterates backwards so that removing by index does not shift elements that have not been
        // checked yet. Null entries are dropped too.
        for (int i = timestamps.size() - 1; i >= 0; i--) {
            Long timestamp = timestamps.get(i);
            if (timestamp == null || timestamp < startTime) {
                timestamps.remove(i);
            }
        }
        if (AppLogger.DEBUG) {
            AppLogger.logFormat(TAG, "setCustomActiveMeetsConditionsCount startTime[%d], curTime[%d]", startTime, curTime, timestamps);
        }
        // Persists the pruned cached list, so the stored list and the cached list match after each
        // call.
        PreferenceStore.putObject("custom_active_meets_conditions_timestamp", timestamps);
    }

    public void recordNextDayMeets() {
        boolean isPersistence = AppConfig.getInstance().isActivationEventRecordPersistence();
        if (!isPersistence) {
            nextDayMeetsCountInMemory++;
            return;
        }

        HashMap<String, Integer> nextDayMeetsCountMap = getNextDayMeetsCountMap();

        long curTime = TimeUtils.currentTimeMillis();
        String curDateStr = DateUtils2.dateFormat.get().format(DateUtils2.fromMillis(curTime));
        Integer count = nextDayMeetsCountMap.get(curDateStr);

        if (AppLogger.DEBUG) {
            AppLogger.logFormat(TAG, "setNextDayMeetsConditionsCount curDateStr[%s], count[%s]", curDateStr, count);
        }

        // The first hit on a date stores 1. Later hits on that date increment it, for example 1 to
        // 2.
        count = count != null ? count + 1 : 1;
        nextDayMeetsCountMap.put(curDateStr, count);

        // Writes the whole map, including counts for earlier dates.
        PreferenceStore.putObject("next_day_meets_conditions_date_to_count", nextDayMeetsCountMap);

        if (AppLogger.DEBUG) {
            AppLogger.logFormat(TAG, "setNextDayMeetsConditionsCount curDateStr[%s], curTime[%d]", curDateStr, curTime, nextDayMeetsCountMap);
        }
    }

    private static class InstanceHolder {
        /**
         * The class holder is initialized only when getInstance first touches it, and the JVM
         * makes that initialization happen once.
         */
        private static final UploadActiveUtils instance = new UploadActiveUtils();
    }

}

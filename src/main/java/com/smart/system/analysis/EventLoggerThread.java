/*
 * Runs every event write and upload on one background HandlerThread, so inserts and uploads are
 * handled one at a time in the order they were posted. addEvent and requestUpload only post
 * messages, with what 1 and 0. handleMessage then dispatches them to methods that write events
 * through the greenDAO session, or send them to LogUploadApi in batches, deleting each batch once
 * it is accepted. An upload also trims the table first and stores its start time, which
 * UploadScheduler reads to plan the next run.
 */
package com.smart.system.analysis;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.smart.system.analysis.dao.EventDaoSession;
import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.DateUtils2;
import com.smart.system.commonlib.analysis.ErrorCodes;
import com.smart.system.commonlib.bean.Result2;
import com.smart.system.commonlib.network.ApiClient;
import com.smart.system.commonlib.network.JsonResult;
import com.smart.system.commonlib.util.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;

import retrofit2.Call;

public class EventLoggerThread extends HandlerThread implements Handler.Callback {

    private static volatile EventLoggerThread INSTANCE;

    private final Handler handler;

    private EventLoggerThread(String name) {
        super(name);
        // The thread must be started before getLooper is called, because getLooper waits for the
        // looper to exist. The handler then runs on this thread.
        start();
        this.handler = new Handler(getLooper(), this);
    }


    static EventLoggerThread getInstance() {
        if (INSTANCE == null) {
            synchronized (EventLoggerThread.class) {
                if (INSTANCE == null) {
                    INSTANCE = new EventLoggerThread("commonlib_logger_thread");
                }
            }
        }
        return INSTANCE;
    }

    public void addEvent(String eventId, Map<String, String> data) {
        Message msg = handler.obtainMessage(1);
        // The timestamp is taken when the event is posted, not when it is written.
        msg.obj = new EventBean(eventId, System.currentTimeMillis(), data);
        handler.sendMessage(msg);
    }

    public void requestUpload() {
        Message msg = handler.obtainMessage(0);
        handler.sendMessage(msg);
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Once the thread is interrupted, pending messages are skipped.
        if (Thread.currentThread().isInterrupted()) return false;

        switch (msg.what) {
            case 1:
                handleAddEvent((EventBean) msg.obj);
                break;
            case 0:
                handleUploadEvents();
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well. This Handler is a
        // plain instance, so nothing more happens.
        return false;
    }

    /**
     * 写入数据库
     */
    @WorkerThread
    private void handleAddEvent(EventBean eventBean) {
        try {
            EventDaoSession daoSession = AnalysisDbHelper.getDaoSession();
            if (daoSession != null) {
                long ret = daoSession.getEventBeanDao().insert(eventBean);
                LogUtils.d("SmartStats.LoggerThread", "handleMessageAddEvent rowId:%d, %s", ret, eventBean);
            } else {
                LogUtils.i("SmartStats.LoggerThread", "handleMessageAddEvent DaoSession is null");
            }
        } catch (Exception e) {
            // An insert failure is logged and that event is lost.
            LogUtils.error("SmartStats.LoggerThread", "addEvent", e);
        }
    }

    /**
     * 上传事件
     */
    @WorkerThread
    private void handleUploadEvents() {
        EventDaoSession daoSession = AnalysisDbHelper.getDaoSession();
        if (null == daoSession) {
            LogUtils.i("SmartStats.LoggerThread", "handleMessageUploadEvents DaoSession is null");
            return;
        }
        //删除超出范围的数据
        AnalysisUtils.deleteOutOfRangeEvents();

        long startTime = System.currentTimeMillis();
        long lastUploadTime = AnalysisPrefs.getPrefs().getLong(CommonLibManager.getContext(),
                "upload_events_time", 0);
        AbstractDao<EventBean, Long> dao = daoSession.getEventBeanDao();
        long dataCount = dao.queryBuilder().count();

        LogUtils.d("SmartStats.LoggerThread", "handleMessageUploadEvents <start> 数据个数：%d", dataCount);
        if (dataCount > 0) {
            int limit = 1000, requestCount = 1;
            //当数据超过limit时需要多次请求, 否则只需要1次请求
            if (dataCount >= 10 || DateUtils2.isSameDayAsToday(lastUploadTime)) {
                // Number of 1000-row batches, rounded up: 2500 rows gives 2 full batches plus 1
                // for the remaining 500, so 3 requests. With fewer than 10 rows the result is 1
                // either way.
                requestCount = (int) (dataCount % limit == 0 ? dataCount / limit : (dataCount / limit) + 1);
            }

            LogUtils.d("SmartStats.LoggerThread", "handleMessageUploadEvents 数据个数[%d], 每次上传条数[%d], 需要查询次数[%d]",
                    dataCount, limit, requestCount);

            for (int i = 0; i < requestCount; i++) {
                // Always reads the first 1000 remaining rows, with no offset. This works because a
                // successful batch is deleted before the next read.
                List<EventBean> list = dao.queryBuilder().limit(limit).list();
                int size = CommonUtils2.getListSize(list);
                LogUtils.d("SmartStats.LoggerThread", "handleMessageUploadEvents 第%d次请求<start>...数据个数[%d]", i + 1, size);
                List<Long> ids = new ArrayList<>();
                for (int j = 0; j < list.size(); j++) {
                    ids.add(list.get(j).getId());
                }
                Call<JsonResult<Void>> call = LogUploadApi.API.uploadLogs(list,
                        AnalysisUtils.buildCommonParams());
                Result2<JsonResult<Void>> result = ApiClient.execute(call);
                JsonResult jsonResult = result.getData();
                // A batch counts as sent only when a result body came back and the error code is
                // SUCCESS.
                boolean isSuccess = jsonResult != null && result.getError() == ErrorCodes.SUCCESS;
                LogUtils.d("SmartStats.LoggerThread", "handleMessageUploadEvents 第%d次请求, 上传成功[%s]", i + 1, isSuccess);
                if (isSuccess) {
                    dao.deleteByKeyInTx(ids);
                } else {
                    // On failure the batch stays in the table for a later upload, and the
                    // remaining batches are skipped.
                    break;
                }
            }
            dataCount = dao.queryBuilder().count();
            LogUtils.d("SmartStats.LoggerThread", "handleMessageUploadEvents 数据个数%d", dataCount);
            if (dataCount == 0) {
                //如果数据全部都删除完毕, 需要重置自动递增的值
                AnalysisUtils.resetAutoIncrement(AnalysisDbHelper.getDaoSession(), dao);
            }
        }

        // The start time is stored whether or not any batch succeeded, and also when there was
        // nothing to send.
        AnalysisPrefs.getPrefs().putLong(CommonLibManager.getContext(),
                "upload_events_time", startTime);
        LogUtils.d("SmartStats.LoggerThread", "handleMessageUploadEvents <end> 耗时[%d]",
                System.currentTimeMillis() - startTime);
    }

}

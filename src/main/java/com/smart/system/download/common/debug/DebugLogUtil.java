/*
 * Debug logger that sends each message to up to three places: logcat, a per-tag folder on external
 * storage, and an optional caller-given directory. A static initializer sets the tag first, which
 * records whether the log folder exists, and then scans that folder's subdirectories into the
 * keyword list. Every public level method builds the tag string "tag --> version" and the message
 * "callerTag --> msg", then calls log(). File writes are queued onto a single worker thread, so
 * file appends run one at a time in call order and do not block the caller. Logcat output depends
 * on a debug folder existing under the storage root, which is checked once at class load.
 */
package com.smart.system.download.common.debug;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DebugLogUtil {
    private static String sTag;
    /**
     * Four-space separator placed between the fields of each file log line.
     */
    private static final String EMPTY = "    ";
    private static final String LOG_FILENAME = "_Log.txt";
    /**
     * Folder under the external storage root whose presence switches on logcat output.
     */
    private static final String LOGCAT_ENABLE_DIR = "Smart_System_Environment_Config/Smart_Download_Sdk_debug";
    public static final boolean DEBUG = true;
    private final static SimpleDateFormat OUT_DATA_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final static SimpleDateFormat FILE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    // 存储根目录下存在该目录时才输出到logcat
    private static boolean sLogcatEnable = TextUtils.isEmpty(LOGCAT_ENABLE_DIR)
            || new File(Environment.getExternalStorageDirectory(), LOGCAT_ENABLE_DIR).exists();
    /**
     * Set by setLogTag; when false, writeLog2Floder and initKeyguardList do nothing.
     */
    private static boolean sLogFolderExists = false;
    private static String sLogFolderPath;
    /**
     * Appended to the tag in every line, e.g. "Smart_Download_Sdk --> 1.0.33".
     */
    private static String sVersion = "1.0.33";
    /**
     * Names of the log folder's subdirectories; a message containing one of them is also written
     * into that subdirectory.
     */
    private static List<String> keywordList = new ArrayList<>();
    private static LinkedBlockingQueue<Runnable> mSingleQueue;
    /**
     * One core and one max thread with an unbounded queue: tasks never get rejected for capacity
     * and they run strictly in submission order. Core threads do not time out here, so the 1000 ms
     * keep-alive has no effect.
     */
    private static ThreadPoolExecutor executorService;

    static {
        // Must run before initKeyguardList, which reads the sLogFolderExists and sLogFolderPath
        // values that setLogTag fills in.
        setLogTag("Smart_Download_Sdk");
        initKeyguardList();
        mSingleQueue = new LinkedBlockingQueue<>();
        executorService = new ThreadPoolExecutor(1, 1,
                1000, TimeUnit.MILLISECONDS, mSingleQueue, Executors.defaultThreadFactory());
    }

    /**
     * VERBOSE has no case in writeLog2Logcat, so verbose messages reach only the files.
     */
    private enum LOG_LEVEL {
        ERROR, WARN, INFO, DEBUG, VERBOSE;
    }

    /**
     * Prints e's stack trace and then walks getCause() to print each cause in turn, into one
     * string.
     */
    private static String changeThrowable2String(Throwable e) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        e.printStackTrace(printWriter);
        Throwable cause = e.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        return writer.toString();
    }

    /**
     * Returns true if the file already exists; otherwise creates any missing parent directories
     * and then the file, returning false if mkdirs fails or createNewFile throws or reports no
     * creation.
     */
    public static boolean createFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            return true;
        } else {
            File pfile = file.getParentFile();
            if (!pfile.exists()) {
                if (!pfile.mkdirs()) {
                    return false;
                }
            }
            try {
                return file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * An empty userLog means no extra directory gets a copy of the line.
     */
    public static void d(String tag, String msg) {
        log(tag, msg, LOG_LEVEL.DEBUG, "");
    }

    public static void d(String tag, String msg, Throwable error) {
        d(tag, getExceptionLogMessage(msg, error));
    }

    public static void e(String tag, String msg) {
        e(tag, msg, "");
    }

    public static void e(String tag, String msg, Throwable error) {
        e(tag, msg, error, "");
    }

    /**
     * userLog is a directory path; when it is non-empty, the line is also appended to a dated file
     * inside it.
     */
    public static void e(String tag, String msg, String userLog) {
        log(tag, msg, LOG_LEVEL.ERROR, userLog);
    }

    public static void e(String tag, String msg, Throwable error, String userLog) {
        log(tag, getExceptionLogMessage(msg, error), LOG_LEVEL.ERROR, userLog);
    }

    // 日志目录下的每个子目录名作为关键字, 包含该关键字的日志另写一份到子目录
    private static void initKeyguardList() {
        if (!sLogFolderExists) return;
        File folderPath = new File(sLogFolderPath);
        File[] files = folderPath.listFiles();
        if(files == null || files.length == 0){
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                keywordList.add(file.getName());
            }
        }
    }

    /**
     * Logcat is written synchronously, while both file sinks only queue work on the executor.
     */
    private static void log(String tag, String msg, LOG_LEVEL logLevel, String userLog) {
        String logTag = getLogTag();
        String logMsg = getLogMessage(tag, msg);
        writeLog2Logcat(logTag, logMsg, logLevel);
        writeLog2Floder(logTag, logMsg, logLevel);
        writeLog2Path(logTag, logMsg, logLevel, userLog);
    }

    /**
     * 格式化异常日志信息
     *
     * @param msg       日志内容
     * @param throwable 异常
     * @return 格式化后的异常日志
     */
    public static String getExceptionLogMessage(String msg, Throwable throwable) {
        // Produces "msg --> exception --->" followed by the full trace text.
        StringBuilder msgBuilder = new StringBuilder(msg).append(" --> exception --->")
                .append(changeThrowable2String(throwable));
        return msgBuilder.toString();
    }

    private static String getLogMessage(String tag, String msg) {
        // Wraps the caller's tag into the message, e.g. "Net --> timeout", which is also the text
        // that keyword matching searches.
        StringBuilder warpMsgBuilder = new StringBuilder(tag).append(" --> ").append(msg);
        return warpMsgBuilder.toString();
    }

    private static String getLogTag() {
        StringBuilder tagBuilder = new StringBuilder(sTag).append(" --> ").append(sVersion);
        return tagBuilder.toString();
    }

    public static void i(String tag, String msg) {
        log(tag, msg, LOG_LEVEL.INFO, "");
    }

    public static void i(String tag, String msg, Throwable error) {
        i(tag, getExceptionLogMessage(msg, error));
    }

    /**
     * Goes through the ERROR level, so it reaches logcat and the folder under the same conditions
     * as e().
     */
    public static void mustLog(String tag, String msg) {
        e(tag, msg);
    }

    /**
     * Rebuilds the folder path as storageRoot/tag and rechecks whether it exists; keywordList is
     * not rescanned.
     */
    public static void setLogTag(String tag) {
        sTag = tag;
        StringBuilder builder = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath()).append(File.separator).append(sTag);
        File file = new File(builder.toString());
        sLogFolderPath = file.getAbsolutePath();
        sLogFolderExists = file.exists();
    }

    public static void v(String tag, String msg) {
        log(tag, msg, LOG_LEVEL.VERBOSE, "");
    }

    public static void v(String tag, String msg, Throwable error) {
        v(tag, getExceptionLogMessage(msg, error));
    }

    public static void w(String tag, String msg) {
        log(tag, msg, LOG_LEVEL.WARN, "");
    }

    public static void w(String tag, String msg, Throwable error) {
        w(tag, getExceptionLogMessage(msg, error));
    }

    /**
     * Concatenation uses the exception's toString(), so only its class and message are logged,
     * without a stack trace.
     */
    public static void w(String tag, Exception ex) {
        log(tag, "" + ex, LOG_LEVEL.WARN, "");
    }

    /**
     * Writes to the main folder, then once more for each keyword found in the message: with a
     * subdirectory "Net", the message "Net --> timeout" is also written under sLogFolderPath/Net.
     */
    private static void writeLog2Floder(String log, String logMsg, DebugLogUtil.LOG_LEVEL logLevel) {
        if (!sLogFolderExists) return;
        writeLogToFile(logLevel.toString(), log, logMsg, sLogFolderPath);
        if (keywordList == null || keywordList.size() == 0) {
            return;
        }
        for (String keyword : keywordList) {
            if (!TextUtils.isEmpty(keyword)) {
                if (logMsg.contains(keyword)) {
                    StringBuilder stringBuilder = new StringBuilder(sLogFolderPath)
                            .append(File.separator).append(keyword);
                    writeLogToFile(logLevel.toString(), log, logMsg, stringBuilder.toString());
                }
            }
        }
    }

    /**
     * Every case also checks sLogcatEnable, and VERBOSE has no case, so nothing is printed when
     * the flag is false or the level is verbose.
     */
    private static void writeLog2Logcat(String tag, String msg, LOG_LEVEL logLevel) {
        switch (logLevel) {
            case DEBUG:
                if (sLogcatEnable) Log.d(tag, msg);
                break;
            case INFO:
                if (sLogcatEnable) Log.i(tag, msg);
                break;
            case WARN:
                if (sLogcatEnable) Log.w(tag, msg);
                break;
            case ERROR:
                if (sLogcatEnable) Log.e(tag, msg);
                break;
        }
    }

    private static void writeLog2Path(String tag, String msg, LOG_LEVEL logLevel, String userLog) {
        if (!TextUtils.isEmpty(userLog)) {
            writeLogToFile(logLevel.toString(), tag, msg, userLog);
        }
    }

    /**
     * The queued task writes the line "timestamp    LEVEL    tag    message" to
     * filePath/sTag_<yyyy-MM-dd>_Log.txt, so each directory gets one file per tag per day. sTag is
     * read when the task runs, not when it is queued.
     */
    private static void writeLogToFile(final String logLevel, final String log, final String logMsg, final String filePath) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                FileOutputStream os = null;
                OutputStreamWriter dataWriter = null;
                BufferedWriter bufferWriter = null;
                try {
                    Date date = new Date();
                    // Each task builds its own formatters, so no SimpleDateFormat instance is
                    // shared between threads.
                    String fileDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
                    StringBuilder stringBuilder = new StringBuilder(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date))
                            .append(EMPTY)
                            .append(logLevel)
                            .append(EMPTY)
                            .append(log)
                            .append(EMPTY)
                            .append(logMsg);
                    StringBuilder pathBuilder = new StringBuilder(filePath);
                    pathBuilder.append(File.separator);
                    pathBuilder.append(sTag);
                    pathBuilder.append("_");
                    pathBuilder.append(fileDate);
                    pathBuilder.append(DebugLogUtil.LOG_FILENAME);
                    File file = new File(pathBuilder.toString());
                    if (!file.exists()) {
                        // If the file cannot be created, the line is dropped silently.
                        if (!createFile(pathBuilder.toString())) {
                            return;
                        }
                    }
                    // Opens in append mode, so earlier lines of the same day are kept.
                    os = new FileOutputStream(file, true);
                    dataWriter = new OutputStreamWriter(os, "UTF-8");
                    bufferWriter = new BufferedWriter(dataWriter);
                    bufferWriter.write(stringBuilder.toString());
                    bufferWriter.newLine();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Closing the BufferedWriter flushes the buffered line to disk.
                    if (bufferWriter != null) {
                        try {
                            bufferWriter.close();
                        } catch (IOException exception) {
                            exception.printStackTrace();
                        }
                    }
                    if (bufferWriter != null) {
                        try {
                            dataWriter.close();
                        } catch (IOException exception) {
                            exception.printStackTrace();
                        }
                    }
                    if (bufferWriter != null) {
                        try {
                            os.close();
                        } catch (IOException exception) {
                            exception.printStackTrace();
                        }
                    }
                }
            }
        });
    }
}

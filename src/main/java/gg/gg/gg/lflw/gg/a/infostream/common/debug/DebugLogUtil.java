/*
 * Sends debug messages to Android logcat and to dated text files on external storage. Each of
 * these outputs is switched on only by a folder that already exists there. The static fields and
 * the static block run in the order they are written. They fix the tag and its folder, scan that
 * folder's subfolders as keywords, and start a one-thread executor that queues every file write.
 * Most level methods go through log(). log() builds a versioned tag and a "callerTag --> text"
 * message. It then writes to logcat, to the tag folder and matching keyword subfolders, and
 * finally to an optional caller path. The logcat and folder flags are computed once, not
 * re-checked on every call.
 */
package gg.gg.gg.lflw.gg.a.infostream.common.debug;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.smart.system.console.ConsoleLog;

import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DebugLogUtil {
    // file folder for User sdcard root path
    private final static String LOGCAT_ENABLE_DIR = "Smart_System_Environment_Config/Smart_InfoStream_SDK_debug";
    public final static boolean DEBUG = true;
    private static final String LOG_FILENAME = "_Log.txt";
    private static final String EMPTY = "    ";

    //是否打开ADB子调试接口
    private static boolean sLogcatEnable = TextUtils.isEmpty(LOGCAT_ENABLE_DIR)
            || new File(Environment.getExternalStorageDirectory(), LOGCAT_ENABLE_DIR).exists();

    /**
     * The flag was computed once when the class loaded, so creating or deleting the marker folder
     * afterwards changes nothing until the class is loaded again.
     */
    public static boolean isLogcatEnable() {
        return sLogcatEnable;
    }

    private static String sVersion = "1.34.18";
    private static String sTag;
    private static String sLogFolderPath;
    private static boolean sLogFolderExists;

    /**
     * This re-resolves the folder path and its existence flag but does not re-scan keywordList,
     * which keeps the subfolders found at class load. sTag is read again when each queued file
     * write runs, so changing it also renames later log files.
     */
    public static void setLogTag(String tag) {
        sTag = tag;
        File LogFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + sTag);
        sLogFolderPath = LogFolder.getAbsolutePath();
        sLogFolderExists = LogFolder.exists();
    }

    private enum LOG_LEVEL {
        ERROR, WARN, INFO, DEBUG, VERBOSE
    }

    /**
     * This is declared above the static block so its empty initializer runs first. Placed below
     * the block, it would overwrite the list that initKeyguardList builds.
     */
    private static List<String> keywordList = new ArrayList<>();

    private static LinkedBlockingQueue<Runnable> mSingleQueue;
    /**
     * With one core thread, one maximum thread and an unbounded queue, file writes run one at a
     * time in the order they were submitted. The 1000 ms keep-alive applies only to threads beyond
     * the core thread, so the single worker is kept.
     */
    private static ThreadPoolExecutor executorService;

    // 系统启动时初始化 Log
    static {
        // This must run before initKeyguardList, which reads the folder path and existence flag
        // set here.
        setLogTag("Smart_InfoStream_Sdk");
        initKeyguardList();

        mSingleQueue = new LinkedBlockingQueue<Runnable>();
        executorService = new ThreadPoolExecutor(1, 1, 1000, TimeUnit.MILLISECONDS, mSingleQueue, Executors.defaultThreadFactory());
    }

    /**
     * Only direct subdirectory names become keywords; plain files are ignored. A missing, empty or
     * unlistable folder leaves the list empty.
     */
    private static void initKeyguardList() {
        if (!sLogFolderExists) {
            return;
        }
        File folder = new File(sLogFolderPath);
        File[] listFiles = folder.listFiles();
        if (listFiles != null && listFiles.length != 0) {
            ArrayList<String> folderNameList = new ArrayList<String>();
            for (File tempFile : listFiles) {
                if (tempFile.isDirectory()) {
                    folderNameList.add(tempFile.getName());
                }
            }
            keywordList = folderNameList;
        }
    }

    public static void e(String tag, String text) {
        e(tag, text, "");
    }

    public static void e(String tag, String text, Throwable ex) {
        e(tag, text, ex, "");
    }

    /**
     * This overload writes only to logcat and never to files. The string is formatted only when
     * logcat is enabled, and the result reads as "tag->message" rather than using the " --> "
     * separator.
     */
    public static void d(String tag, String msgFormat, Object... args) {
        if (isLogcatEnable()) {
            String tagWithVersion = getLogTag();
            Log.d(tagWithVersion, tag + "->" + String.format(msgFormat, args));
        }
    }

    public static void d(String tag, String text) {
        log(tag, text, LOG_LEVEL.DEBUG, "");
    }

    /**
     * The Throwable overloads append the stack trace to the text, then reuse the plain overload of
     * the same level.
     */
    public static void d(String tag, String text, Throwable ex) {
        String logMsg = getExceptionLogMessage(text, ex);
        d(tag, logMsg);
    }

    public static void i(String tag, String text) {
        log(tag, text, LOG_LEVEL.INFO, "");
    }

    public static void i(String tag, String text, Throwable ex) {
        String logMsg = getExceptionLogMessage(text, ex);
        i(tag, logMsg);
    }

    public static void v(String tag, String text) {
        log(tag, text, LOG_LEVEL.VERBOSE, "");
    }

    public static void v(String tag, String text, Throwable ex) {
        String logMsg = getExceptionLogMessage(text, ex);
        v(tag, logMsg);
    }

    public static void w(String tag, String text) {
        log(tag, text, LOG_LEVEL.WARN, "");
    }

    public static void w(String tag, Exception e) {
        // Concatenating with "" logs only the exception's toString(), with no stack trace, and
        // gives "null" for a null argument.
        log(tag, e + "", LOG_LEVEL.WARN, "");
    }

    public static void w(String tag, String text, Throwable ex) {
        String logMsg = getExceptionLogMessage(text, ex);
        w(tag, logMsg);
    }

    /**
     * This takes the ERROR path with no extra path, so it is gated exactly like e().
     */
    public static void mustLog(String tag, String text) {
        e(tag, text);
    }

    public static void e(String tag, String text, Throwable ex, String path) {
        String logMsg = getExceptionLogMessage(text, ex);
        log(tag, logMsg, LOG_LEVEL.ERROR, path);
    }

    public static void e(String tag, String text, String path) {
        log(tag, text, LOG_LEVEL.ERROR, path);
    }

    public static String getExceptionLogMessage(String text, Throwable ex) {
        // A null text or a null ex makes this throw a NullPointerException. Example: "load failed"
        // becomes "load failed --> exception --->" followed by the printed trace.
        StringBuilder sb = new StringBuilder(text);
        sb.append(" --> exception --->");
        sb.append(changeThrowable2String(ex));
        return sb.toString();
    }

    private static String getLogTag() {
        // Example: with the default tag this gives "Smart_InfoStream_Sdk --> 1.34.18".
        StringBuilder sb = new StringBuilder(sTag);
        sb.append(" --> ");
        sb.append(sVersion);
        return sb.toString();
    }

    private static String getLogMessage(String tag, String text) {
        StringBuilder sb = new StringBuilder(tag);
        sb.append(" --> ");
        sb.append(text);
        return sb.toString();
    }

    private static void log(String tag, String text, LOG_LEVEL logLevel, String path) {
        String tagWithVersion = getLogTag();
        String msg = getLogMessage(tag, text);
        // The logcat write is synchronous. The two file steps only enqueue work on the executor
        // and return at once.
        writeLog2Logcat(tagWithVersion, msg, logLevel);
        writeLog2Floder(tagWithVersion, msg, logLevel);
        writeLog2Path(tagWithVersion, msg, logLevel, path);
    }

    private static void writeLog2Logcat(String tag, String text, LOG_LEVEL logLevel) {
        // VERBOSE has no case, so verbose messages never reach logcat, though they are still
        // written to the log folders.
        switch (logLevel) {
            case DEBUG:
                if (isLogcatEnable()) {
                    Log.d(tag, text);
                }
                break;
            case INFO:
                if (isLogcatEnable()) {
                    Log.i(tag, text);
                }
                break;
            case WARN:
                if (isLogcatEnable()) {
                    Log.w(tag, text);
                }
                break;
            case ERROR:
                if (isLogcatEnable()) {
                    Log.e(tag, text);
                }
                break;
        }
    }

    private static void writeLog2Floder(String tag, String text, LOG_LEVEL logLevel) {
        if (!sLogFolderExists) {
            return;
        }
        //total
        writeLogToFile(logLevel.toString(), tag, text, sLogFolderPath);
        //keyguard
        if (keywordList == null || keywordList.size() == 0) {
            return;
        }
        for (String packageNameString : keywordList) {
            // The match is on the full message, including the caller-tag prefix. For example, a
            // subfolder "Feed" with the message "FeedLoader --> ok" puts the line in both the main
            // file and Feed's file.
            if (!TextUtils.isEmpty(packageNameString) && text.contains(packageNameString)) {
                StringBuilder sb = new StringBuilder(sLogFolderPath);
                sb.append(File.separator);
                sb.append(packageNameString);
                writeLogToFile(logLevel.toString(), tag, text, sb.toString());
            }
        }
    }

    private static void writeLog2Path(String tag, String text, LOG_LEVEL logLevel, String path) {
        // path names a folder, not a file; writeLogToFile appends the dated file name to it.
        if (!TextUtils.isEmpty(path)) {
            writeLogToFile(logLevel.toString(), tag, text, path);
        }
    }

    private static void writeLogToFile(String mylogtype, String tag, String text, String logFolderPath) {
        // The body runs later on the worker thread, so the timestamp records when the write runs,
        // not when log was called. A message queued just before midnight can land in the next
        // day's file.
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                Date nowTime = new Date();
                SimpleDateFormat sdf0 = new SimpleDateFormat("yyyy-MM-dd");
                String needWriteFiel = sdf0.format(nowTime);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String needWriteMessage = sdf.format(nowTime);
                StringBuilder sb = new StringBuilder(needWriteMessage);
                sb.append(EMPTY);
                sb.append(mylogtype);
                sb.append(EMPTY);
                sb.append(tag);
                sb.append(EMPTY);
                sb.append(text);
                // This builds "<folder>/<sTag>_<yyyy-MM-dd>_Log.txt", one file per folder per day.
                // Each line is the time, level, tag and text, separated by four spaces.
                StringBuilder sb2 = new StringBuilder(logFolderPath);
                sb2.append(File.separator);
                sb2.append(sTag);
                sb2.append("_");
                sb2.append(needWriteFiel);
                sb2.append(LOG_FILENAME);
                // 构建文件
                File file = new File(sb2.toString());
                FileOutputStream filerWriter = null;
                OutputStreamWriter outPutWriter = null;
                BufferedWriter bufWriter = null;
                try {
                    boolean createFile = true;
                    if (!file.exists()) {
                        // Missing parent folders are created here. If creation fails, the message
                        // is dropped without any error.
                        createFile = createFile(sb2.toString());
                    }
                    if (createFile) {
                        // Opening in append mode keeps earlier lines from the same day.
                        filerWriter = new FileOutputStream(file, true);
                        outPutWriter = new OutputStreamWriter(filerWriter, "UTF-8");
                        bufWriter = new BufferedWriter(outPutWriter);
                        bufWriter.write(sb.toString());
                        bufWriter.newLine();
                    }
                } catch (IOException e) {
                    // Errors are only printed, so the worker thread survives and keeps serving
                    // later writes.
                    e.printStackTrace();
                } finally {
                    try {
                        if (bufWriter != null) {
                            // Closing the buffered writer flushes the line into the file.
                            bufWriter.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        if (bufWriter != null) {
                            outPutWriter.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        if (bufWriter != null) {
                            filerWriter.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    private static String changeThrowable2String(Throwable ex) {
        Writer mWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(mWriter);
        // printStackTrace already prints the "Caused by" chain. The loop then prints each cause's
        // trace again as a separate block.
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        return mWriter.toString();
    }

    /**
     * 创建文件
     *
     * @param fullPath
     * @return 文件是否创建成功
     */
    public static boolean createFile(String fullPath) {
        // This returns true when the file already exists or was just created. If another caller
        // creates the file in between, createNewFile returns false.
        File file = new File(fullPath);
        if (file.exists()) {
            return true;
        }
        File dir = file.getParentFile();
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * null means no lookup has been done yet. After the first call, the lookup result is cached
     * for the life of the class.
     */
    private static Boolean sConsoleLog = null;

    public static boolean supportConsoleLog() {
        if (sConsoleLog == null) {
            sConsoleLog = CommonUtils.findClass("com.smart.system.console.ConsoleLog");
        }
        return sConsoleLog;
    }

    public static void consoleLog(String msg) {
        // The lookup is checked first, and && short-circuits, so ConsoleLog is only called when
        // the lookup succeeded and logcat is enabled.
        if (supportConsoleLog() && isLogcatEnable()) {
            ConsoleLog.println(msg);
        }
    }

    public static void consoleLog(String msgFormat, Object... args) {
        // The format string is applied only after both checks pass.
        if (supportConsoleLog() && isLogcatEnable()) {
            ConsoleLog.println(String.format(msgFormat, args));
        }
    }
}

/*
 * Routes debug messages to three places: Android logcat, dated text files, and an optional folder
 * the caller passes in. Logcat output is allowed only if a marker directory existed on external
 * storage when the class loaded. File output goes to a folder named after the log tag. A message
 * is also copied into any subfolder of that folder whose name appears in the message. Every public
 * level method ends in log, which builds one combined tag and message and gives them to each sink
 * in turn. File writes are queued on a single-thread executor, so appends happen one at a time in
 * the order they were submitted.
 */
package gg.gg.gg.lflw.gg.infostream.common.debug;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.smart.system.console.ConsoleLog;

import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;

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

    private static final String LOGCAT_ENABLE_DIR = "Smart_System_Environment_Config/Smart_InfoStream_SDK_debug";
    private static final String LOG_FILENAME = "_Log.txt";
    private static final String EMPTY = "    ";
    public static final boolean DEBUG = true;

    /**
     * Decided once at class load. Creating or deleting the marker directory later has no effect
     * until the process restarts.
     */
    private static boolean sLogcatEnable = TextUtils.isEmpty(LOGCAT_ENABLE_DIR) || new File(Environment.getExternalStorageDirectory(), LOGCAT_ENABLE_DIR).exists();
    private static String sTag;
    private static String sVersion = "1.34.18";
    private static String sLogFolderPath;
    /**
     * Set only by setLogTag. File logging to the tag folder happens only if the folder already
     * existed then; this class never creates that folder.
     */
    private static boolean sLogFolderExists;
    /**
     * Names of the subdirectories of the tag folder. A message that contains one of these names is
     * also written into that subdirectory.
     */
    private static List<String> keywordList = new ArrayList<>();
    private enum LOG_LEVEL
    {
        ERROR,WARN,INFO,DEBUG,VERBOSE
    }

    /**
     * Null means the class lookup has not run yet; supportConsoleLog fills it on its first call.
     */
    private static Boolean sConsoleLog = null;

    public static boolean isLogcatEnable(){
        return sLogcatEnable;
    }

    /**
     * Changing the tag moves the file-log folder to the external storage root plus the tag, and
     * checks again whether it exists. It does not rebuild keywordList, which was read from the
     * first folder at class load.
     */
    public static void setLogTag(String logTag) {
        sTag = logTag;
        File logFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + sTag);
        sLogFolderPath = logFolder.getAbsolutePath();
        sLogFolderExists = logFolder.exists();
    }

    static {
        // The order is required: initKeyguardList reads the folder path and the exists flag, and
        // setLogTag sets them first.
        setLogTag("Smart_InfoStream_Sdk");
        initKeyguardList();
    }

    /**
     * Only directories are collected, so plain files in the folder, such as the daily logs, are
     * skipped. If listFiles returns null because the folder cannot be read, the list stays empty.
     */
    private static void initKeyguardList(){
        if(!sLogFolderExists){
            return;
        }
        File rootFolder = new File(sLogFolderPath);
        File[] keyguardIds = rootFolder.listFiles();
        if(keyguardIds == null || keyguardIds.length == 0){
            return;
        }
        for(File file:keyguardIds){
            if(file.isDirectory()){
                keywordList.add(file.getName());
            }
        }
    }

    /**
     * The queue has no capacity limit, so tasks are never rejected. With one core thread and one
     * maximum thread, every write task runs on a single worker in FIFO order, and lines from
     * concurrent callers never interleave.
     */
    private static LinkedBlockingQueue<Runnable> mSingleQueue = new LinkedBlockingQueue<>();
    private static ThreadPoolExecutor executorService =new ThreadPoolExecutor(1, 1, 
        1000, TimeUnit.MILLISECONDS, mSingleQueue, Executors.defaultThreadFactory());  //创建ThreadPoolExecutor

    public static void e(String tag, String info) {
        e(tag, info, "");
    }

    public static void e(String tag, String exception, Throwable e) {
        e(tag, exception, e, "");
    }
    
    /**
     * Unlike the other levels, this formatted variant writes only to logcat and never to files.
     * String.format runs only when logcat is enabled.
     */
    public static void d(String tag, String formatStr, Object... params) {
        if(sLogcatEnable){
            String _TAG = getLogTag();
            Log.d(_TAG, tag + "->" + String.format(formatStr, params));
        }
    }

    public static void d(String tag, String msg) {
        log(tag, msg, LOG_LEVEL.DEBUG, "");
    }


    public static void d(String tag, String exception, Throwable e) {
        String message = getExceptionLogMessage(exception, e);
        d(tag, message);
    }

    public static void i(String tag, String msg) {
        log(tag, msg, LOG_LEVEL.INFO, "");
    }

    public static void i(String tag, String exception, Throwable e) {
        String message = getExceptionLogMessage(exception, e);
        i(tag, message);
    }


    public static void v(String tag, String msg) {
        log(tag, msg, LOG_LEVEL.VERBOSE, "");
    }

    public static void v(String tag, String exception, Throwable e) {
        String message = getExceptionLogMessage(exception, e);
        v(tag, message);
    }

    public static void w(String tag, String msg) {
        log(tag, msg, LOG_LEVEL.WARN, "");
    }

    /**
     * Uses only the exception's toString text, with no stack trace.
     */
    public static void w(String tag, Exception e) {
        log(tag, e + "", LOG_LEVEL.WARN, "");
    }

    public static void w(String tag, String exception, Throwable e) {
        String message = getExceptionLogMessage(exception, e);
        w(tag, message);
    }

    /**
     * Logs at ERROR level, so the message reaches logcat and the file sinks just as e does.
     */
    public static void mustLog(String tag, String msg){
        e(tag, msg);
    }

    public static void e(String tag, String exception, Throwable e, String privatePath) {
        String message = getExceptionLogMessage(exception, e);
		log(tag, message, LOG_LEVEL.ERROR, privatePath);
    }

    public static void e(String tag, String msg, String privatePath) {
        log(tag, msg, LOG_LEVEL.ERROR, privatePath);
    }

    /**
     * Example: ("load failed", ex) gives "load failed --> exception --->" followed by the stack
     * trace text. A null exception string makes the StringBuilder constructor throw
     * NullPointerException.
     */
    public static String getExceptionLogMessage(String exception, Throwable e) {
        StringBuilder stringBuilder = new StringBuilder(exception)
                .append(" --> exception ---")
                .append(">")
                .append(changeThrowable2String(e));
        return stringBuilder.toString();
    }

    /**
     * Builds sTag, then " --> ", then sVersion. Every sink gets this same combined tag.
     */
    private static String getLogTag() {
        StringBuilder stringBuilder = new StringBuilder(sTag)
                .append(" --> ")
                .append(sVersion);
        return stringBuilder.toString();
    }

    private static String getLogMessage(String tag, String info) {
        StringBuilder stringBuilder = new StringBuilder(tag).append(" --> ").append(info);
        return stringBuilder.toString();
    }
	
	/**
	 * The message goes to logcat, the tag folder and privatePath independently. An empty
	 * privatePath skips only the last of these.
	 */
	private static void log(String tag, String msg, LOG_LEVEL level, String privatePath) {
        String TAG = getLogTag();
        String message = getLogMessage(tag, msg);
        writeLog2Logcat(TAG, message, level);
        writeLog2Floder(TAG, message, level);
		writeLog2Path(TAG, message, level, privatePath);
    }

    /**
     * VERBOSE falls to the default branch, so verbose messages never reach logcat, although they
     * are still written to the files.
     */
    private static void writeLog2Logcat(String tag, String message, LOG_LEVEL level) {
        switch (level) {
        	case DEBUG:
            if(sLogcatEnable){
                Log.d(tag, message);
			}
                break;
            case INFO:
                if(sLogcatEnable){
                    Log.i(tag, message);
                }
                break;
            case WARN:
                if(sLogcatEnable){
                    Log.w(tag, message);
                }
                break;
            case ERROR:
                if(sLogcatEnable){
                    Log.e(tag, message);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The message is written to the tag folder first, then once more into each keyword subfolder
     * it names. A message matching two names ends up in three files.
     */
    private static void writeLog2Floder(String tag, String message, LOG_LEVEL level) {
        if(!sLogFolderExists){
            return ;
        }
        writeLogToFile(level.toString(), tag, message, sLogFolderPath);
        if(keywordList == null || keywordList.size() == 0){
            return ;
        }
        for(String name : keywordList){
            if (!TextUtils.isEmpty(name) && message.contains(name)) {
                StringBuilder pathStringBuilder = new StringBuilder(sLogFolderPath);
                pathStringBuilder.append(File.separator);
                pathStringBuilder.append(name);
                writeLogToFile(level.toString(), tag, message, pathStringBuilder.toString());
            }
        }
    }
	
	private static void writeLog2Path(String tag, String message, LOG_LEVEL level, String privatePath) {
		if(!TextUtils.isEmpty(privatePath)){
			writeLogToFile(level.toString(), tag, message, privatePath);
		}
    }

    /**
     * Runs on the single worker thread. Each folder gets one file per calendar day, named from
     * sTag, the date and the suffix. sTag is read when the task runs, so a setLogTag call made
     * between queueing and running changes the file name. Each line is the timestamp, level, tag
     * and text, joined by four spaces.
     */
    private static void writeLogToFile(final String mylogtype, final String tag, final String text, final String folderPath) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                Date nowtime = new Date();
                String needWriteFiel = new SimpleDateFormat("yyyy-MM-dd").format(nowtime);
                StringBuilder message = new StringBuilder(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(nowtime) + EMPTY);
                message.append(mylogtype);
                message.append(EMPTY);
                message.append(tag);
                message.append(EMPTY);
                message.append(text);
                StringBuilder stringBuilder = new StringBuilder(folderPath);
                stringBuilder.append(File.separator);
                stringBuilder.append(sTag);
                stringBuilder.append("_");
                stringBuilder.append(needWriteFiel);
                stringBuilder.append(LOG_FILENAME);
                File file = new File(stringBuilder.toString());
                FileOutputStream filerWriter = null;
                OutputStreamWriter outPutWriter = null;
                BufferedWriter bufWriter = null;
                try {
                    boolean isSuccess = true;
                    // Missing parent directories are created here. This lets keyword subfolders
                    // and privatePath receive writes without any setup. If creation fails, the
                    // line is dropped without notice.
                    if (!file.exists()) {
                        isSuccess = createFile(stringBuilder.toString());
                    }
                    if (isSuccess) {
                        // Opens in append mode, so earlier lines from the same day are kept.
                        filerWriter = new FileOutputStream(file, true);
                        outPutWriter = new OutputStreamWriter(filerWriter, "UTF-8");
                        bufWriter = new BufferedWriter(outPutWriter);
                        bufWriter.write(message.toString());
                        bufWriter.newLine();
                    }
                } catch (IOException e) {
                    // The write runs asynchronously, so an IO error is only printed here and the
                    // caller never learns of it.
                    e.printStackTrace();
                } finally {
                    try {
                        if (bufWriter != null) bufWriter.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        if (bufWriter != null)  outPutWriter.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        if (bufWriter != null) filerWriter.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Prints the throwable's trace, then follows getCause and prints each cause's trace into the
     * same buffer. A null throwable throws NullPointerException.
     */
    private static String changeThrowable2String(Throwable throwable) {
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        Throwable cause = throwable.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        return writer.toString();
    }

    /**
     * Returns true if the file already exists or is newly created. Returns false if the parent
     * directories cannot be made, or if createNewFile returns false or throws.
     */
    public static boolean createFile(String destFileName) {
        File file = new File(destFileName);
        if (file.exists()) {
            return true;
        }
        File parent = file.getParentFile();
        if (!parent.exists()) {
            if (!parent.mkdirs()) {
                return false;
            }
        }

        try {
            if (file.createNewFile()) {
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The class lookup runs only on the first call; after that the stored Boolean is returned.
     */
    public static boolean supportConsoleLog() {
        if(sConsoleLog == null) {
            sConsoleLog = CommonUtils.findClass("com.smart.system.console.ConsoleLog");
        }

        return sConsoleLog;
    }

    public static void consoleLog(String message) {
        // Both the class check and the logcat marker must pass, otherwise the message is dropped.
        if(supportConsoleLog() && isLogcatEnable()) {
            ConsoleLog.println(message);
        }
    }

    /**
     * Formatting happens only after both checks pass, so skipped calls never parse the format
     * string.
     */
    public static void consoleLog(String message, Object... formatParams) {
        if(supportConsoleLog() && isLogcatEnable()) {
            ConsoleLog.println(String.format(message, formatParams));
        }
    }
}

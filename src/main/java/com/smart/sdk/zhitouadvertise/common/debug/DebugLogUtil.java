/*
 * Sends each message to logcat and appends it to dated text files under a directory on external
 * storage. Each output is switched by what exists when the class loads: logcat by a marker file,
 * file logging by the log directory, and per-topic copies by its subdirectories. debug, info and
 * error all go through logInternal, which builds a header and a message and hands file writes to a
 * single-thread executor, so writes happen off the caller's thread in the order they were
 * submitted.
 */
package com.smart.sdk.zhitouadvertise.common.debug;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DebugLogUtil {

    /**
     * Unbounded queue, so writes are never rejected for capacity but can pile up if disk writes
     * are slow.
     */
    private static LinkedBlockingQueue<Runnable> taskQueue;
    private static ThreadPoolExecutor executor;
    /**
     * Used as the directory name under external storage, as the prefix of each log file name and
     * in the header.
     */
    private static String logDirName = "Smart_zhitou";
    private static boolean logDirExists;
    private static String logDirPath;
    private static List<String> subDirNames = new ArrayList<>();
    private static boolean logcatEnabled;
    private static String sdkVersion = "4.26.3";

    static {
        // Checked once; creating the marker file later has no effect until the process restarts.
        logcatEnabled = TextUtils.isEmpty("Smart_System_Environment_Config/Smart_Advertisement_Sdk_debug") || new File(
                Environment.getExternalStorageDirectory(),
                "Smart_System_Environment_Config/Smart_Advertisement_Sdk_debug").exists();
        // Must run before loadSubDirNames, which reads the logDirExists and logDirPath values set
        // here.
        setLogDirName(logDirName);
        loadSubDirNames();
        taskQueue = new LinkedBlockingQueue<>();
        // One core thread and one maximum thread, so lines bound for the same file are appended in
        // the order they were logged.
        executor = new ThreadPoolExecutor(1, 1, 1000, TimeUnit.MILLISECONDS, taskQueue,
                Executors.defaultThreadFactory());
    }

    private enum LOG_LEVEL {
        ERROR,
        WARN,
        INFO,
        DEBUG,
        VERBOSE
    }

    public static void debug(String tag, final String msg) {
        logInternal(tag, msg, LOG_LEVEL.DEBUG, "");
    }

    public static void error(String tag, final String msg) {
        // Passes an empty path, so errors go to logcat and the log directory tree with no extra
        // target file.
        errorToFile(tag, msg, "");
    }

    public static void reportError(String tag, final String msg) {
        error(tag, msg);
    }

    public static void info(String tag, final String msg) {
        logInternal(tag, msg, LOG_LEVEL.INFO, "");
    }

    public static void errorToFile(String tag, final String msg, String filePath) {
        logInternal(tag, msg, LOG_LEVEL.ERROR, filePath);
    }

    /**
     * Records the names of the log directory's immediate subdirectories and does nothing if the
     * directory was missing or empty. It runs only from the static initializer, so subdirectories
     * created later are not seen.
     */
    private static void loadSubDirNames() {
        if (!logDirExists) {
            return;
        }
        File dirFile = new File(logDirPath);
        File[] files = dirFile.listFiles();
        if (files == null || files.length == 0) {
            return;
        }

        for (File file : files) {
            if (file.isDirectory()) {
                subDirNames.add(file.getName());
            }
        }
    }

    /**
     * Repoints logDirPath and checks again whether it exists, but subDirNames keeps the names
     * loaded at class load.
     */
    public static void setLogDirName(String dirName) {
        logDirName = dirName;
        File logDirFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + logDirName);
        logDirPath = logDirFile.getAbsolutePath();
        logDirExists = logDirFile.exists();
    }

    private static String buildHeader() {
        // With the defaults the header is "Smart_zhitou --> 4.26.3"; it serves as the logcat tag
        // and appears in each file line.
        StringBuilder headerSB = new StringBuilder(logDirName).append(" --> ").append(sdkVersion);
        return headerSB.toString();
    }

    private static String buildMessage(String tag, String msg) {
        StringBuilder messageSB = new StringBuilder(tag).append(" --> ").append(msg);
        return messageSB.toString();
    }

    private static void logInternal(String tag, final String msg, LOG_LEVEL level, String filePath) {
        String header = buildHeader();
        String message = buildMessage(tag, msg);
        printLogcat(header, message, level);
        writeToSubDirFiles(header, message, level);
        writeToFileIfPath(header, message, level, filePath);
    }

    private static void printLogcat(String header, String message, LOG_LEVEL level) {
        // VERBOSE has no case here, so it never reaches logcat; the file writes still happen.
        switch (level) {
            case DEBUG:
                if (logcatEnabled) {
                    Log.d(header, message);
                }
                break;
            case WARN:
                if (logcatEnabled) {
                    Log.w(header, message);
                }
                break;
            case ERROR:
                if (logcatEnabled) {
                    Log.e(header, message);
                }
                break;
            case INFO:
                if (logcatEnabled) {
                    Log.i(header, message);
                }
                break;
        }
    }

    private static void writeToFileIfPath(String header, final String message, final LOG_LEVEL level, String filePath) {
        // A null or empty path means no extra file write.
        if (!TextUtils.isEmpty(filePath)) {
            writeLogFile(level.toString(), header, message, filePath);
        }
    }

    private static void writeToSubDirFiles(String header, final String message, final LOG_LEVEL level) {
        if (!logDirExists) {
            return;
        }

        // Every message goes to the top-level directory first, whether or not it matches any
        // subdirectory.
        writeLogFile(level.toString(), header, message, logDirPath);

        if(subDirNames == null || subDirNames.size() == 0) {
            return;
        }

        // also write into each subdirectory whose name occurs in the message
        for (String subdir : subDirNames) {
            // The message includes the tag, and the match is case-sensitive: with a subdirectory
            // named "splash", a tag "SplashLoader" does not match, but a message containing
            // "splash" also lands in logDirPath/splash.
            if (TextUtils.isEmpty(subdir) || !message.contains(subdir)) {
                continue;
            }

            StringBuilder subDirPathSB = new StringBuilder(logDirPath).append(File.separator).append(subdir);
            writeLogFile(level.toString(), header, message, subDirPathSB.toString());
        }

    }

    private static void writeLogFile(final String level, final String header, final String message, final String targetFilePath) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // One Date feeds both formats, so the day in the file name and the line's
                // timestamp always agree.
                Date date = new Date();
                SimpleDateFormat dateF = new SimpleDateFormat("yyyy-MM-dd");
                String time = dateF.format(date);


                SimpleDateFormat logDataF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String logData = logDataF.format(date);
                StringBuilder logSB = new StringBuilder(logData);
                logSB.append("    ").append(level).append("    ").append(header).append("    ").append(message);

                StringBuilder fileName = new StringBuilder(targetFilePath);
                // File name pattern is <target>/Smart_zhitou_yyyy-MM-dd_Log.txt, giving one file
                // per day in each directory.
                fileName.append(File.separator).append(logDirName).append("_").append(time).append("_Log.txt");
                File file = new File(fileName.toString());

                FileOutputStream fos = null;
                OutputStreamWriter outputStreamWriter = null;
                BufferedWriter bufferedWriter = null;
                try {
                    // If the file or its parent cannot be created, the line is dropped without any
                    // error.
                    if (!file.exists()) {
                        boolean exists = ensureFileExists(fileName.toString());
                        if (!exists) {
                            return;
                        }
                    }

                    // true opens the file in append mode, so earlier lines from the same day are
                    // kept.
                    fos = new FileOutputStream(file, true);
                    outputStreamWriter = new OutputStreamWriter(fos, "UTF-8");
                    bufferedWriter = new BufferedWriter(outputStreamWriter);
                    bufferedWriter.write(logSB.toString());
                    bufferedWriter.newLine();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Each close has its own try, so a failure while closing one stream does not
                    // skip the others.
                    try {
                        if (bufferedWriter != null) {
                            bufferedWriter.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    try {
                        if (bufferedWriter != null) {
                            outputStreamWriter.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    try {
                        if (bufferedWriter != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * Creates any missing parent directories and then the empty file. It returns true if the file
     * already existed, and false if mkdirs or createNewFile fails, including when the file
     * appeared between the check and the create.
     */
    public static boolean ensureFileExists(String path) {
        File file = new File(path);
        if (file.exists()) {
            return true;
        } else {
            File parent = file.getParentFile();
            if (!parent.exists()) {
                if (!parent.mkdirs()){
                    return false;
                }
            }
            try {
                return file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return false;
        }
    }
}

/*
 * Sends tagged log messages either to Android logcat or, once init has been given a directory, to
 * one appended text file, filtered by a minimum level. All state is static and set by init: the
 * level, the file location and the file flag. The singleton instance carries none of it. The
 * static d, i, w and e methods only fetch the instance and call the matching private method.
 * Before init the level is 0 and file logging is off, so every message goes to logcat.
 */
package com.ixribex.cameraptp.util;

import android.util.Log;

import io.sentry.android.core.SentryLogcatAdapter;
import io.sentry.instrumentation.file.SentryFileWriter;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TsLog {
    private static String TAG = "TsLog";

    public final static int LEVEL_DEBUG = 1;
    public final static int LEVEL_INFO = 2;
    public final static int LEVEL_WARNING = 3;
    public final static int LEVEL_ERROR = 4;

    /**
     * Minimum level that passes: a message at level L is dropped when logLevel > L. With 3, d and
     * i are dropped while w and e pass; 0 or 1 lets all through, and any value above 4 silences
     * even errors.
     */
    private static int logLevel = 0;
    private static String logFilePath;
    private static String logFileName;
    private static boolean shouldLogToFile;

    private TsLog() {
    }

    // singleton with Lazy initialization
    public static class SingletonHolder {
        /**
         * Built when the holder class is first loaded, which is on the first getInstance call.
         */
        private static TsLog instance = new TsLog();

        private SingletonHolder() {
        }
    }

    public static synchronized TsLog getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Opens the file in append mode for every message and closes it through try-with-resources, so
     * nothing stays open between calls; lines read as timestamp, space, type letter, slash, tag,
     * colon, message. On a failed write the message is lost and only the exception is reported.
     */
    private void writeToFile(String logType, String tag, String msg) {
        File logFile = new File(logFilePath, logFileName);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        String timestamp = sdf.format(new Date());
        try (Writer fileWriter = new SentryFileWriter(logFile, true)) {
            fileWriter.append(timestamp)
                    .append(' ')
                    .append(logType)
                    .append('/')
                    .append(tag)
                    .append(": ")
                    .append(msg)
                    .append("\n");
        } catch (IOException io) {
            SentryLogcatAdapter.e(TAG, "Failed to log message", io);
        }
    }

    /**
     * The level is stored even when the path is null or empty, which turns file logging off.
     * Otherwise the directory is created if absent and a new file name is chosen.
     */
    public static void init(int logLevel, String logDirPath) {
        TsLog.logLevel = logLevel;
        if (logDirPath == null || logDirPath.isEmpty()) {
            shouldLogToFile = false;
            return;
        }

        File logDir = new File(logDirPath);
        if (!logDir.exists())
            logDir.mkdirs();

        String logFileName = generateFileName();
        TsLog.logFilePath = logDirPath;
        TsLog.logFileName = logFileName;
        Log.i(TAG, "log path: " + TsLog.logFilePath + "/" + TsLog.logFileName);
        shouldLogToFile = true;
    }

    private static String generateFileName() {
        Date today = new Date();
        // Minute resolution: two init calls at 14:05 both produce a name ending in -14-05.txt, and
        // writeToFile's append mode then merges their output.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        String dateString = formatter.format(today);
        return "TsALog-" + dateString + ".txt";
    }

    private void debug(String tag, String msg) {
        if (logLevel > LEVEL_DEBUG)
            return;
        if (shouldLogToFile)
            writeToFile("D", tag, msg);
        else
            Log.d(tag, msg);
    }

    public static void d(String tag, String msg) {
        TsLog log = TsLog.getInstance();
        log.debug(tag, msg);
    }

    private void info(String tag, String msg) {
        if (logLevel > LEVEL_INFO)
            return;
        if (shouldLogToFile)
            writeToFile("I", tag, msg);
        else
            Log.i(tag, msg);
    }

    public static void i(String tag, String msg) {
        TsLog log = TsLog.getInstance();
        log.info(tag, msg);
    }

    private void warning(String tag, String msg) {
        if (logLevel > LEVEL_WARNING)
            return;
        if (shouldLogToFile)
            writeToFile("W", tag, msg);
        else
            Log.w(tag, msg);
    }

    public static void w(String tag, String msg) {
        TsLog log = TsLog.getInstance();
        log.warning(tag, msg);
    }

    private void error(String tag, String msg) {
        if (logLevel > LEVEL_ERROR)
            return;
        // For errors the logcat branch goes through Sentry's logcat adapter rather than Log.e.
        if (shouldLogToFile)
            writeToFile("E", tag, msg);
        else
            SentryLogcatAdapter.e(tag, msg);
    }

    public static void e(String tag, String msg) {
        TsLog log = TsLog.getInstance();
        log.error(tag, msg);
    }
}

/*
 * Sends tagged log messages either to Android logcat or to one text file, and drops messages below
 * a minimum level. init sets that level. For a non-empty path, init also creates the directory and
 * fixes a timestamped file name. The static d, i, w and e methods forward through a holder-based
 * singleton to instance methods, and all of these read the same static fields. Errors and file
 * writes go through Sentry's logcat adapter and file writer.
 */
package com.ixribex.cameraftpserver;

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

    /**
     * False until init receives a non-empty path, so messages logged before init go to logcat.
     */
    private static boolean shouldLogToFile;
    // Log levels
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    /**
     * A message is kept when logLevel is at most its level. With LEVEL_WARNING set, d and i are
     * dropped while w and e pass, and the default of 0 keeps every message.
     */
    public static final int LEVEL_ERROR = 4;

    // Current log level
    private static int logLevel;

    // log file path
    private static String logFilePath;
    /**
     * Fixed once per init call, so every message of that run is appended to the same file.
     */
    private static String logFileName;

    private TsLog() {
    }

    // Singleton instance
    public static class SingletonHolder {
        /**
         * Created on the first getInstance call, when the JVM initializes the holder class.
         */
        private static TsLog instance = new TsLog();

        private SingletonHolder() {
        }
    }

    public static synchronized TsLog getInstance() {
        return SingletonHolder.instance;
    }

    // Method to initialize the singleton with parameters
    public static void init(int level, String path) {
        // The level is stored before the path check, so it also filters logcat output.
        logLevel = level;
        if(path == null||path.isEmpty()) {
            shouldLogToFile = false;
        } else {
            File logDirectory = new File(path);
            if(!logDirectory.exists()) logDirectory.mkdirs();
            logFileName = generateFileName();
            logFilePath = path;
            Log.i("TsLog", "log path: " + logFilePath + "/" + logFileName);
            shouldLogToFile = true;
        }
    }

    public static void d(String tag, String message) {
        getInstance().debug(tag, message);
    }
    public static void i(String tag, String message) {
        getInstance().info(tag, message);
    }
    public static void w(String tag, String message) {
        getInstance().warning(tag, message);
    }
    public static void e(String tag, String message) {
        getInstance().error(tag, message);
    }

    /**
     * The name has minute resolution. An init at 14:05 yields a name ending in -14-05.txt, and two
     * inits within that minute share the file, with their lines appended one after another.
     */
    private static String generateFileName() {
        // Generate a file name with the format TsAFtpLog-YYYY-MM-DD-hh-mm.txt
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        String formattedDate = sdf.format(date);
        return "TsAFtpLog-" + formattedDate + ".txt";
    }

    private void debug(String tag, String message) {
        if (logLevel <= LEVEL_DEBUG) {
            if(shouldLogToFile) {
                writeToFile("D", tag, message);
            } else {
                Log.i(tag, message);
            }
        }
    }

    private void info(String tag, String message) {
        if (logLevel <= LEVEL_INFO) {
            if(shouldLogToFile) {
                writeToFile("I", tag, message);
            } else {
                Log.i(tag, message);
            }
        }
    }

    private void warning(String tag, String message) {
        if (logLevel <= LEVEL_WARNING) {
            if(shouldLogToFile) {
                writeToFile("W", tag, message);
            } else {
                Log.w(tag, message);
            }
        }
    }

    private void error(String tag, String message) {
        if (logLevel <= LEVEL_ERROR) {
            if(shouldLogToFile) {
                writeToFile("E", tag, message);
            } else {
                SentryLogcatAdapter.e(tag, message);
            }
        }
    }

    /**
     * Reopens the file in append mode for each message and closes it afterward. Each message
     * becomes one line: timestamp, space, level letter, slash, tag, colon and message.
     */
    private void writeToFile(String level, String tag, String message) {
        // Write the log message to a file
        File file = new File(logFilePath, logFileName);
        String formattedMessage = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date());

        try (Writer writer = new SentryFileWriter(file, true)) {
            writer.append(formattedMessage)
                    .append(' ')
                    .append(level)
                    .append('/')
                    .append(tag)
                    .append(": ")
                    .append(message)
                    .append("\n");
        } catch (IOException e) {
            // A failed write is reported to logcat and the message is lost; nothing is thrown to
            // the caller.
            SentryLogcatAdapter.e("TsLog", "Failed to log message", e);
        }
    }
}

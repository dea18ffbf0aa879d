/*
 * Every method that writes a log line first calls initXLog, which on first success sets up XLog
 * with a rotating, age-cleaned file printer, then passes the message to XLog at the matching
 * level, optionally under a tag. Setup uses double-checked locking on a volatile flag, so
 * concurrent first calls configure XLog once, and a setup that throws leaves the flag false so the
 * next call retries. The debug switch is computed once by a lazy value and picks the level
 * threshold and whether a logcat printer is added. The many short names and aliases all funnel
 * into the same few methods, while the Logger2 factories build a Logger2 without calling initXLog.
 */
package app.media

import android.util.Log
import com.pelvofen.framework.BaseApplication
import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.Logger
import com.elvishew.xlog.XLog
import com.elvishew.xlog.flattener.ClassicFlattener
import com.elvishew.xlog.formatter.message.throwable.DefaultThrowableFormatter
import com.elvishew.xlog.printer.AndroidPrinter
import com.elvishew.xlog.printer.file.FilePrinter
import com.elvishew.xlog.printer.file.backup.FileSizeBackupStrategy2
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy
import io.sentry.android.core.SentryLogcatAdapter
import log.Logger2
import java.io.File
import kotlin.jvm.JvmStatic

/**
 * 统一日志门面，基于 XLog，日志文件写入应用内部目录 files/xLog。
 */
@Suppress("unused")
object LogUtil {

    private const val TAG = "Logger"
    /**
     * 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms; log files last modified longer ago than this
     * are removed by the clean strategy.
     */
    private const val LOG_RETENTION_MS = 30L * 24 * 60 * 60 * 1000 // 只保留一个月内的日志

    /**
     * Lazy, so computeDebugEnabled runs once, on the first isDebugEnabled call.
     */
    private val debugEnabledLazy: Lazy<Boolean> = lazy { computeDebugEnabled() }

    // 初始化相关变量
    private val initLock = Any()

    /**
     * 是否已完成初始化（仅在主动写日志时初始化）。
     */
    @Volatile
    private var initialized = false

    /**
     * Always returns false, so setup takes the non-debug path: level threshold 4 and the file
     * printer only.
     */
    private fun computeDebugEnabled(): Boolean {
        return false
    }

    /** Whether debug-level output is on (computed once). */
    @JvmStatic
    fun isDebugEnabled(): Boolean = debugEnabledLazy.value

    /** Same as [isDebugEnabled]; [tag] does not change the answer. */
    @JvmStatic
    fun isDebugEnabled(tag: String): Boolean = isDebugEnabled()

    /**
     * The tag is ignored; the answer is the global debug switch.
     */
    @JvmStatic
    fun isLogEnabled(tag: String): Boolean = isDebugEnabled()

    /**
     * 初始化 XLog。
     */
    private fun initXLog() {
        // A fast path without the lock; it works because initialized is volatile and is set only
        // after XLog.init returns.
        if (initialized) return

        synchronized(initLock) {
            // Checked again under the lock, because another thread may have finished setup while
            // this one waited.
            if (initialized) return

            // Any exception in setup is reported through SentryLogcatAdapter and leaves
            // initialized false, so the next log call tries again.
            try {
                val appContext = BaseApplication.application
                val logDir = File(appContext.filesDir, "xLog")

                val logConfiguration = LogConfiguration.Builder()
                    .tag(TAG)
                    .disableThreadInfo()
                    .disableStackTrace()
                    .disableBorder()
                    .throwableFormatter(DefaultThrowableFormatter())
                    // 调试时输出全部级别，否则只输出 4 及以上级别
                    .logLevel(if (isDebugEnabled()) Int.MIN_VALUE else 4)
                    .build()

                // The backup strategy rolls the file at 5 × 1024 × 1024 = 5,242,880 bytes and
                // keeps up to 5 backups; ClassicFlattener sets the line format in the file.
                val filePrinter = FilePrinter.Builder(logDir.absolutePath)
                    .cleanStrategy(FileLastModifiedCleanStrategy(LOG_RETENTION_MS))
                    .flattener(ClassicFlattener())
                    .backupStrategy(FileSizeBackupStrategy2(5L * 1024 * 1024, 5))
                    .build()

                // Logcat output through AndroidPrinter is added only when debug is on; otherwise
                // lines go only to the file.
                if (isDebugEnabled()) {
                    XLog.init(logConfiguration, filePrinter, AndroidPrinter(true))
                } else {
                    XLog.init(logConfiguration, filePrinter)
                }

                // Set last, so a failure in any earlier step leaves setup to be retried.
                initialized = true
                Log.d(TAG, "XLog 初始化完成")
            } catch (e: Exception) {
                SentryLogcatAdapter.e(TAG, "XLog 初始化失败", e)
            }
        }
    }

    // ============ 日志级别 ============

    @JvmStatic
    fun verbose(msg: String) {
        // After the first successful setup, this costs one volatile read per call.
        initXLog()
        XLog.v(msg)
    }

    @JvmStatic
    fun verboseTagged(tag: String, msg: String) {
        initXLog()
        // Tagged methods build a logger for the given tag on each call; untagged ones use the
        // configured TAG "Logger".
        XLog.tag(tag).v(msg)
    }

    @JvmStatic
    fun logTagged(tag: String, msg: String) {
        initXLog()
        // Writes at info level, the same as infoTagged.
        XLog.tag(tag).i(msg)
    }

    @JvmStatic
    fun debug(msg: String) {
        initXLog()
        XLog.d(msg)
    }

    @JvmStatic
    fun debugTagged(tag: String, msg: String) {
        initXLog()
        XLog.tag(tag).d(msg)
    }

    @JvmStatic
    fun info(msg: String) {
        initXLog()
        XLog.i(msg)
    }

    @JvmStatic
    fun infoTagged(tag: String, msg: String) {
        initXLog()
        XLog.tag(tag).i(msg)
    }

    @JvmStatic
    fun warn(msg: String) {
        initXLog()
        XLog.w(msg)
    }

    @JvmStatic
    fun warnTagged(tag: String, msg: String) {
        initXLog()
        XLog.tag(tag).w(msg)
    }

    @JvmStatic
    fun errorTagged(tag: String, msg: String, e: Throwable) {
        initXLog()
        XLog.tag(tag).e(msg, e)
    }

    @JvmStatic
    fun wtf(msg: String) {
        initXLog()
        // Writes through XLog.e, so wtf lines share the error level.
        XLog.e(msg)
    }

    @JvmStatic
    fun wtfTagged(tag: String, msg: String) {
        initXLog()
        XLog.tag(tag).e(msg)
    }

    @JvmStatic
    fun throwableTagged(tag: String, e: Throwable) {
        initXLog()
        XLog.tag(tag).e(e)
    }

    /**
     * Does not call initXLog.
     */
    @JvmStatic
    fun taggedBuilder(tag: String): Logger2 = Logger2(tag)

    /** The XLog logger behind a [Logger2] tagged [tag]. */
    @JvmStatic
    fun xLogger(tag: String): Logger {
        // Sets up XLog first so the built Logger uses the configuration from initXLog.
        initXLog()
        return XLog.tag(tag).build()
    }

    // ============ 短名与别名：(tag, msg) 形式 ============

    @JvmStatic
    fun v(msg: String) = verbose(msg)

    @JvmStatic
    fun v(tag: String, msg: String) = verboseTagged(tag, msg)

    @JvmStatic
    fun d(msg: String) = debug(msg)

    @JvmStatic
    fun d(tag: String, msg: String) = debugTagged(tag, msg)

    @JvmStatic
    fun i(msg: String) = info(msg)

    @JvmStatic
    fun i(tag: String, msg: String) = infoTagged(tag, msg)

    @JvmStatic
    fun w(msg: String) = warn(msg)

    @JvmStatic
    fun w(tag: String, msg: String) = warnTagged(tag, msg)

    /**
     * Error aliases without a throwable go to wtf or wtfTagged; those with a throwable go to
     * errorTagged.
     */
    @JvmStatic
    fun e(msg: String) = wtf(msg)

    @JvmStatic
    fun e(tag: String, msg: String) = wtfTagged(tag, msg)

    @JvmStatic
    fun e(tag: String, msg: String, tr: Throwable) = errorTagged(tag, msg, tr)

    @JvmStatic
    fun debug(tag: String, msg: String) = debugTagged(tag, msg)

    @JvmStatic
    fun debugTag(tag: String, msg: String) = debugTagged(tag, msg)

    @JvmStatic
    fun verboseTag(tag: String, msg: String) = verboseTagged(tag, msg)

    @JvmStatic
    fun info(tag: String, msg: String) = infoTagged(tag, msg)

    @JvmStatic
    fun infoTag(tag: String, msg: String) = infoTagged(tag, msg)

    @JvmStatic
    fun logInfo(tag: String, msg: String) = infoTagged(tag, msg)

    @JvmStatic
    fun warn(tag: String, msg: String) = warnTagged(tag, msg)

    @JvmStatic
    fun wtf(tag: String, msg: String) = wtfTagged(tag, msg)

    @JvmStatic
    fun error(tag: String, msg: String) = wtfTagged(tag, msg)

    @JvmStatic
    fun error(tag: String, msg: String, tr: Throwable) = errorTagged(tag, msg, tr)

    /** Error without a throwable. */
    @JvmStatic
    fun errorTagged(tag: String, msg: String) = wtfTagged(tag, msg)

    /** Info-level line under [tag]. */
    @JvmStatic
    fun xtLog(tag: String, msg: String) = infoTagged(tag, msg)

    /** Fine (verbose-level) line under [tag]. */
    @JvmStatic
    fun xtLogFine(tag: String, msg: String) = verboseTagged(tag, msg)

    @JvmStatic
    fun logThrowable(tag: String, e: Throwable) = throwableTagged(tag, e)

    // ============ 带标签的日志记录器 ============

    @JvmStatic
    fun getLogger(tag: String): Logger2 = taggedBuilder(tag)

    @JvmStatic
    fun logger(tag: String): Logger2 = taggedBuilder(tag)

    @JvmStatic
    fun tagged(tag: String): Logger2 = taggedBuilder(tag)

    @JvmStatic
    fun createLogger(tag: String): Logger2 = taggedBuilder(tag)

    @JvmStatic
    fun TaggedBuilder(tag: String): Logger2 = taggedBuilder(tag)

    fun isInitialized(): Boolean = initialized

    /**
     *1.创建文件夹 2.返回创建的文件
     */
    private fun ensureDirectory(dir: File): File {
        // The directory is returned whether or not mkdirs succeeds, so callers cannot assume it
        // exists; both outcomes are reported through SentryLogcatAdapter.e.
        if (!dir.exists()) {
            val created = dir.mkdirs()
            if (created) {
                SentryLogcatAdapter.e(TAG, "文件夹已创建：${dir.absolutePath}")
            } else {
                SentryLogcatAdapter.e(TAG, "文件夹创建失败：${dir.absolutePath}")
            }
        }
        return dir
    }

    private fun externalDirFile(childDirName: String): File? {
        val app = BaseApplication.application
        val externalBaseDir = app.getExternalFilesDir(null)
        // getExternalFilesDir can return null when shared storage is not available; no directory
        // is created then.
        if (externalBaseDir == null) {
            SentryLogcatAdapter.e(TAG, "SD卡沙盒目录无法访问")
            return null
        }

        return ensureDirectory(File(externalBaseDir, childDirName))
    }


}

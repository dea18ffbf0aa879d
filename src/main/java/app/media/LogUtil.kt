package app.media

import android.util.Log
import com.pelvofen.framework.BaseApplication
import io.sentry.android.core.q2_2
import java.io.File
import kotlin.jvm.JvmStatic

/**
 * 统一日志门面，基于 XLog，日志文件写入应用内部目录 files/xLog。
 */
@Suppress("unused")
object LogUtil {

    private const val TAG = "Logger"
    /**
     * 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms. That is above Int.MAX_VALUE, so the first
     * factor must stay a Long (30L).
     */
    private const val LOG_RETENTION_MS = 30L * 24 * 60 * 60 * 1000 // 只保留一个月内的日志

    /**
     * Computed once. computeDebugEnabled returns false, so the level below is always 4 and the
     * two-argument setup call is used.
     */
    private val debugEnabledLazy: Lazy<Boolean> = lazy { computeDebugEnabled() }

    // 初始化相关变量
    private val initLock = Any()

    /**
     * 是否已完成初始化（仅在主动写日志时初始化）。
     */
    @Volatile
    private var initialized = false

    private fun computeDebugEnabled(): Boolean {
        return false
    }

    private val isDebugEnabled: Boolean
        get() = debugEnabledLazy.value

    /**
     * 初始化 XLog。
     */
    private fun initXLog() {
        // Double-checked locking. The volatile read skips the lock once setup is done, and the
        // second check stops two racing threads from both running setup.
        if (initialized) return

        synchronized(initLock) {
            if (initialized) return

            try {
                val appContext = BaseApplication.application
                // Logs go under the internal files directory, which needs no storage permission.
                val logDir = File(appContext.filesDir, "xLog")

                val logConfiguration = u3.b_2.a_2()
                    .N(TAG)
                    .u()
                    .w()
                    .v()
                    .D(y3.a_2())
                    // 调试时输出全部级别，否则只输出 4 及以上级别
                    .E(if (isDebugEnabled) Int.MIN_VALUE else 4)
                    .t()

                val filePrinter = j4.a_2.b_2(logDir.absolutePath)
                    .c(l4.b_2(LOG_RETENTION_MS))
                    .g(v3.a_2())
                    .a(k4.d_2(5L * 1024 * 1024, 5))
                    .b()

                if (isDebugEnabled) {
                    u3.h_2.H(logConfiguration, filePrinter, i4.a_2(true))
                } else {
                    u3.h_2.H(logConfiguration, filePrinter)
                }

                // Set only after setup succeeds, so a failed attempt is tried again on the next
                // log call.
                initialized = true
                Log.d(TAG, "XLog 初始化完成")
            } catch (e: Exception) {
                // Setup errors are logged and swallowed so that a log call never throws to its
                // caller.
                q2_2.g(TAG, "XLog 初始化失败", e)
            }
        }
    }

    // ============ 日志级别 ============

    @JvmStatic
    fun verbose(msg: String) {
        // Every entry point sets up logging on first use, so no separate init call is needed.
        initXLog()
        u3.h_2.d0(msg)
    }

    @JvmStatic
    fun verboseTagged(tag: String, msg: String) {
        initXLog()
        u3.h_2.Z(tag).o0(msg)
    }

    @JvmStatic
    fun logTagged(tag: String, msg: String) {
        initXLog()
        u3.h_2.Z(tag).H(msg)
    }

    @JvmStatic
    fun debug(msg: String) {
        initXLog()
        u3.h_2.g(msg)
    }

    @JvmStatic
    fun debugTagged(tag: String, msg: String) {
        initXLog()
        u3.h_2.Z(tag).z(msg)
    }

    @JvmStatic
    fun info(msg: String) {
        initXLog()
        u3.h_2.o(msg)
    }

    @JvmStatic
    fun infoTagged(tag: String, msg: String) {
        initXLog()
        // Makes the same call as logTagged.
        u3.h_2.Z(tag).H(msg)
    }

    @JvmStatic
    fun warn(msg: String) {
        initXLog()
        u3.h_2.x(msg)
    }

    @JvmStatic
    fun warnTagged(tag: String, msg: String) {
        initXLog()
        u3.h_2.Z(tag).Q(msg)
    }

    @JvmStatic
    fun errorTagged(tag: String, msg: String, e: Throwable) {
        initXLog()
        u3.h_2.Z(tag).I(msg, e)
    }

    @JvmStatic
    fun wtf(msg: String) {
        initXLog()
        u3.h_2.i0(msg)
    }

    @JvmStatic
    fun wtfTagged(tag: String, msg: String) {
        initXLog()
        u3.h_2.Z(tag).t0(msg)
    }

    @JvmStatic
    fun throwableTagged(tag: String, e: Throwable) {
        initXLog()
        u3.h_2.Z(tag).G(e)
    }

    @JvmStatic
    fun taggedBuilder(tag: String): u3.f_2 {
        initXLog()
        return u3.h_2.Z(tag).x()
    }

    fun isInitialized(): Boolean = initialized

    /**
     *1.创建文件夹 2.返回创建的文件
     */
    private fun ensureDirectory(dir: File): File {
        // If mkdirs fails this is only logged and the directory is still returned, so it may not
        // exist.
        if (!dir.exists()) {
            val created = dir.mkdirs()
            if (created) {
                q2_2.f(TAG, "文件夹已创建：${dir.absolutePath}")
            } else {
                q2_2.f(TAG, "文件夹创建失败：${dir.absolutePath}")
            }
        }
        return dir
    }

    private fun externalDirFile(childDirName: String): File? {
        val app = BaseApplication.application
        val externalBaseDir = app.getExternalFilesDir(null)
        // getExternalFilesDir returns null when shared storage is not available.
        if (externalBaseDir == null) {
            q2_2.f(TAG, "SD卡沙盒目录无法访问")
            return null
        }

        return ensureDirectory(File(externalBaseDir, childDirName))
    }


}

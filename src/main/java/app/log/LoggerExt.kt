/*
 * Sends strings and throwables to LogUtil under tags that depend on Logger2's flag. When the flag
 * is on, each function takes one stack frame, formats it with Logger2.formatCaller and may add a
 * prefix such as "C&", "E~" or "EG~". When it is off, the function uses a fixed tag and skips the
 * stack walk. The frames are taken at fixed indexes, so they hold only when the extension is
 * called directly or through the inline wrappers at the end. logChunked, logEngineChunked and
 * writeCacheLog do nothing while the flag is off.
 */
package app.log

import app.media.LogUtil
import com.pelvofen.framework.BaseApplication
import java.io.File

/**
 * Discards its receiver, and Logger2.println and logDeprecated end here, so their text is never
 * logged.
 */
fun String.logNoOp() {
}

/* 基础日志输出（调试级） */
fun String.logDebug() {
    if (Logger2.isEnabled()) {
        val st = Thread.currentThread().stackTrace
        // Index 3 read here is the same frame that currentCaller() reaches with index 4, because
        // that helper adds one frame of its own.
        val caller = st[3]
        LogUtil.debugTagged(Logger2.formatCaller(caller), this)
    } else {
        LogUtil.debugTagged("LoggerUtils", this)
    }
}

/* 相机日志输出 */
fun String.logCamera() {
    if (Logger2.isEnabled()) {
        val st = Thread.currentThread().stackTrace
        val caller = st[3]
        LogUtil.debugTagged("C&${Logger2.formatCaller(caller)}", this)
    } else {
        // With the flag off this goes through xtLog under "CAMERA$", not debugTagged.
        LogUtil.xtLog("CAMERA$", this)
    }
}

/* 特效日志输出 */
fun String.logEffect() {
    if (Logger2.isEnabled()) {
        LogUtil.debugTagged("E~${Logger2.formatCaller(Logger2.currentCaller())}", this)
    } else {
        LogUtil.debugTagged("EFFECT$", this)
    }
}

fun String.logInfo() {
    if (Logger2.isEnabled()) {
        LogUtil.xtLog(Logger2.formatCaller(Logger2.currentCaller()), this)
    } else {
        LogUtil.xtLog("LoggerUtils", this)
    }
}

fun String.logFine() {
    if (Logger2.isEnabled()) {
        val caller = Logger2.currentCaller()
        LogUtil.xtLogFine(Logger2.formatCaller(caller), this)
    } else {
        LogUtil.xtLogFine("LoggerUtils", this)
    }
}

//普通级别日志
fun String.logFineCaller() {
    if (Logger2.isEnabled()) {
        val st = Thread.currentThread().stackTrace
        // Index 4 read directly reaches one frame further out than logFine, which goes through
        // currentCaller(); that frame is the caller of whoever called this function.
        val caller = st[4]
        LogUtil.xtLogFine(Logger2.formatCaller(caller), this)
    } else {
        LogUtil.xtLogFine(Logger2.TAG, this)
    }
}

//普通级别日志
fun String.logCameraFine() {
    if (Logger2.isEnabled()) {
        val st = Thread.currentThread().stackTrace
        val caller = st[3]
        LogUtil.xtLogFine("C&${Logger2.formatCaller(caller)}", this)
    } else {
        LogUtil.xtLogFine("CAMERA$", this)
    }
}

//普通级别日志
fun String.logEngineFine() {
    if (Logger2.isEnabled()) {
        LogUtil.xtLogFine("EG~${Logger2.formatCaller(Logger2.currentCaller())}", this)
    } else {
        LogUtil.xtLogFine("Engine$", this)
    }
}

/**
 *  缓存
 */
fun String.writeCacheLog() {
    // Nothing is written while the flag is off.
    if (!Logger2.isEnabled()) return
    // Any exception, such as a failed write, is swallowed and the text is lost.
    try {
        val cacheLog =
                File(BaseApplication.application.getExternalFilesDir(null), "cacheLog.txt")
        // An existing file is emptied before the append, so the file only ever holds the last
        // string passed here.
        if (cacheLog.exists()) {
            cacheLog.writeText("")
        }
        cacheLog.appendText(this)
    } catch (e: Exception) {
    }
}

/**
 * URL 请求
 */
fun String.logRequest() {
    if (Logger2.isEnabled()) {
        LogUtil.debugTagged("R&${Logger2.formatCaller(Logger2.currentCaller())}", this)
    } else {
        LogUtil.debugTagged("URL$", this)
    }
}

/* 分段日志输出（处理超长字符串） */
fun String.logChunked() {
    // With the flag off nothing is logged at all, not even under a fixed tag.
    if (!Logger2.isEnabled()) return
    val caller = Logger2.currentCaller()
    val formattedTag = Logger2.formatCaller(caller)
    // A 450-char string gives chunks of 200, 200 and 50, each logged under the same tag; an empty
    // string gives no chunks and logs nothing.
    val chunks = this.chunked(200)

    chunks.forEachIndexed { _, chunk ->
        LogUtil.v(formattedTag, chunk)
    }
}

/* 引擎状态详细日志输出（含分段） */
fun String.logEngineChunked() {
    if (!Logger2.isEnabled()) return
    val caller = Logger2.currentCaller()
    val formattedTag = "EG~${Logger2.formatCaller(caller)}"
    // Same 200-char split as logChunked, with "EG~" in front of the caller tag.
    val chunks = this.chunked(200)

    chunks.forEachIndexed { _, chunk ->
        LogUtil.v(formattedTag, chunk)
    }
}

/* 引擎状态堆栈跟踪日志 */
fun String.logEngineStack(complex: Boolean = false) {
    if (Logger2.isEnabled()) {
        val st = Thread.currentThread().stackTrace
        // One frame further out than the frame logEngineTrace names through currentCaller().
        val caller = st[4]
        val call = Logger2.formatCaller(caller)
        // The complex form writes to standard output through println, not LogUtil. It prints every
        // frame of the current stack, these logging frames included, between two separator lines
        // and then the message.
        if (complex) {
            println("EG~====================")
            for (line in Thread.currentThread().stackTrace) {
                println("EG~$line")
            }
            println("EG~${this}")
            println("EG~====================")
        } else {
            LogUtil.v("EG~$call", this)
        }
    } else {
        LogUtil.v("LoggerUtils", this)
    }
}

/* 引擎状态Trace日志输出 */
fun String.logEngineTrace() {
    if (Logger2.isEnabled()) {
        LogUtil.v("EG~${Logger2.formatCaller(Logger2.currentCaller())}", this)
    } else {
        LogUtil.v("Engine$", this)
    }
}

/* 异常信息专用日志 */
fun Throwable.logThrowable() {
    if (!Logger2.isEnabled()) {
        // With the flag off the whole throwable goes to LogUtil.logThrowable, and the function
        // returns before any stack walk.
        LogUtil.logThrowable(Logger2.TAG, this)
        return
    }
    val caller = Logger2.currentCaller()
    val formattedTag = Logger2.formatCaller(caller)
    // Logs the cause when there is one, otherwise the throwable itself, always with an empty
    // message.
    LogUtil.e(formattedTag, "", this.cause ?: this)
}

@Deprecated("使用 .D() 代替", ReplaceWith("D()"))
fun String.logDeprecated() {
    // Always a no-op, so the message is discarded.
    logNoOp()
}

fun String.logAction() {
    if (Logger2.isEnabled()) {
        LogUtil.debugTagged("&A${Logger2.formatCaller(Logger2.currentCaller())}", this)
    } else {
        LogUtil.debugTagged("LoggerUtils", this)
    }
}

/* 原始数据直接输出（不带格式修饰） */
fun String.logRaw() {
    if (Logger2.isEnabled()) {
        LogUtil.v(Logger2.formatCaller(Logger2.currentCaller()), this)
    } else {
        LogUtil.v("LoggerUtils", this)
    }
}

/* 错误日志输出 */
fun String.logError() {
    if (Logger2.isEnabled()) {
        // Both branches log at the wtfTagged level; only the tag changes.
        LogUtil.wtfTagged(Logger2.formatCaller(Logger2.currentCaller()), this)
    } else {
        LogUtil.wtfTagged("LoggerUtils", this)
    }
}

fun String.logErrorCaller() {
    if (Logger2.isEnabled()) {
        val st = Thread.currentThread().stackTrace
        // Differs from logError only in naming the frame one step further out.
        val caller = st[4]
        LogUtil.wtfTagged(Logger2.formatCaller(caller), this)
    } else {
        LogUtil.wtfTagged("LoggerUtils", this)
    }
}


/* 堆栈跟踪日志（完整堆栈或简化堆栈） */
fun String.logStack(complex: Boolean = false) {
    if (Logger2.isEnabled()) {
        val st = Thread.currentThread().stackTrace
        // Same frame choice and complex printing as logEngineStack, without the "EG~" prefix.
        val caller = st[4]
        val call = Logger2.formatCaller(caller)
        if (complex) {
            println("====================")
            for (line in Thread.currentThread().stackTrace) {
                println(line)
            }
            println(this)
            println("====================")
        } else {
            LogUtil.v(call, this)
        }
    } else {
        LogUtil.v("LoggerUtils", this)
    }
}

// Plain-call forms of the extensions above (`logNoOp("x")` == `"x".logNoOp()`). They are inline so
// that the caller frame the extensions read from the stack trace stays the same.
@Suppress("NOTHING_TO_INLINE")
@JvmName("logNoOpOf")
inline fun logNoOp(message: String) = message.logNoOp()

/**
 * An extension String.logX() compiles to a static method logX(String) in this file's class. A
 * top-level logX(String) would clash with it, so each wrapper gets its own JVM name.
 */
@Suppress("NOTHING_TO_INLINE")
@JvmName("logDebugOf")
inline fun logDebug(message: String) = message.logDebug()

@Suppress("NOTHING_TO_INLINE")
@JvmName("logCameraOf")
inline fun logCamera(message: String) = message.logCamera()

@Suppress("NOTHING_TO_INLINE")
@JvmName("logEffectOf")
inline fun logEffect(message: String) = message.logEffect()

@Suppress("NOTHING_TO_INLINE")
@JvmName("logInfoOf")
inline fun logInfo(message: String) = message.logInfo()

@Suppress("NOTHING_TO_INLINE")
@JvmName("logFineOf")
inline fun logFine(message: String) = message.logFine()

@Suppress("NOTHING_TO_INLINE")
@JvmName("logCameraFineOf")
inline fun logCameraFine(message: String) = message.logCameraFine()

@Suppress("NOTHING_TO_INLINE")
@JvmName("logEngineFineOf")
inline fun logEngineFine(message: String) = message.logEngineFine()

@Suppress("NOTHING_TO_INLINE")
@JvmName("logRequestOf")
inline fun logRequest(message: String) = message.logRequest()

@Suppress("NOTHING_TO_INLINE")
@JvmName("logEngineTraceOf")
inline fun logEngineTrace(message: String) = message.logEngineTrace()

@Suppress("NOTHING_TO_INLINE")
@JvmName("logRawOf")
inline fun logRaw(message: String) = message.logRaw()

@Suppress("NOTHING_TO_INLINE")
@JvmName("logErrorOf")
inline fun logError(message: String) = message.logError()

/**
 * complex defaults to false and is passed through unchanged.
 */
@Suppress("NOTHING_TO_INLINE")
@JvmName("logStackOf")
inline fun logStack(message: String, complex: Boolean = false) = message.logStack(complex)

// Short names: logD/logI/logV("…") log at debug, info and raw level.
@Suppress("NOTHING_TO_INLINE")
inline fun logD(message: String) = message.logDebug()

@Suppress("NOTHING_TO_INLINE")
inline fun logI(message: String) = message.logInfo()

@Suppress("NOTHING_TO_INLINE")
inline fun logV(message: String) = message.logRaw()

/*
 * Keeps the one on/off flag that every logging extension in this package reads, and turns a stack
 * frame into a short "Class.line" tag for them; as an android.util.Printer it drops each line it
 * is given.
 */
package app.log

import android.util.Printer
import java.util.Locale

object Logger2 : Printer {
    /**
     * Starts false; while false the extensions use fixed tags and skip the stack walk.
     */
    private var enabled = false

    const val TAG: String = "LoggerUtils"

    const val PRE: String = "u_"

    const val stackDepth: Int = 2

    const val maxLength: Int = 100

    fun currentCaller(): StackTraceElement {
        // The index is fixed, so the frame returned moves whenever a call is added or removed
        // between the log site and here.
        return Thread.currentThread().stackTrace[4]
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    /**
     * 格式化调用信息：返回 “类名.行号” 格式，类名超长时截取
     */
    fun formatCaller(caller: StackTraceElement): String {
        // 提取类名（去除包名）
        val className = caller.className.substring(caller.className.lastIndexOf(".") + 1)
        // 类名过长时截取
        val showClassName = if (className.length > 15) className.substring(0, 15) else className
        // 拼接格式：类名.行号
        return "$showClassName.${caller.lineNumber}".format(Locale.CHINA)
    }


    //截取+拼接u_前缀
    // 仅当文本超长时截取，否则直接拼接前缀
    fun truncateWithPrefix(text: String): String {
        // Texts over 98 chars keep their first 97, so 150 chars become "u_" plus 97 (99 in all),
        // while 98 chars stay whole (100 in all).
        return if (text.length > maxLength - 2) {
            "${PRE}${text.substring(0, maxLength - 3)}"
        } else {
            "${PRE}${text}"
        }
    }

    fun setEnabled(enable: Boolean) {
        enabled = enable
    }

    /**
     * Every line is sent to logNoOp and discarded.
     */
    override fun println(x: String) {
        x.logNoOp()
    }
}

package logger

import app.media.LogUtil

/** Debug line under [tag]. */
fun printTagLog(tag: String, msg: String) = LogUtil.debugTagged(tag, msg)

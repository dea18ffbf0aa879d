package logging

/** Tagged log lines (`LogHelper.info(TAG, "…")`). */
typealias LogHelper = app.media.LogUtil

/*
 * Turns one ExportEntity into display values: a failure or success label, its color, a
 * done-of-total count and a short local time. Each is computed once at construction, so a changed
 * entity needs a new instance.
 */
package export

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.pelvofen.core.model.database.entity.ExportEntity
import com.pelvofen.pixcake.R
import java.time.Instant
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.TimeZone

data class ExportFailReasonDesc(val exportEntity: ExportEntity) {
    /**
     * Any failedCount above zero counts as failed; zero counts as success.
     */
    val failed = exportEntity.failedCount > 0
    val reasonText = if (failed) {
        StringUtils.getString(R.string.export_failed_reason_failed_num, exportEntity.failedCount)
    } else {
        StringUtils.getString(R.string.export_success)
    }
    val colorRes = ColorUtils.getColor(if (failed) R.color.color_f53f3f else R.color.white)
    val successText = StringUtils.getString(
        R.string.export_failed_reason_success_num,
        exportEntity.doneCount,
        exportEntity.totalCount,
    )
    /**
     * Uses the device's default zone, e.g. a timestamp at 9:05 on 7 March local time gives 3/7
     * 09:05.
     */
    val timeText = DateTimeFormatter.ofPattern("M/d HH:mm")
        .format(
            LocalDateTime.ofInstant(
                Instant.ofEpochMilli(exportEntity.timestamp),
                TimeZone.getDefault().toZoneId()
            )
        )
}

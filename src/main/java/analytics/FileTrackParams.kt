package analytics

import com.pelvofen.core.model.database.entity.FileEntity
import preset.track.imageReportParams

/** Tracking properties describing a photo. */
object FileTrackParams {
    /** project/image id, hash, resolution, format and size of [file]. */
    fun of(file: FileEntity): Map<String, Any?> = file.imageReportParams()
}

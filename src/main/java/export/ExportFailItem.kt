package export

import com.pelvofen.core.model.database.entity.ExportItemEntity
import effect.ext.codeDetail

/**
 * One failed photo in the export failure list: its file name and why it failed.
 */
data class ExportFailItem(
    val fileName: String,
    val entityValue: ExportItemEntity,
) {
    /** The failure reason shown for the photo. */
    val reasonText: String = entityValue.codeDetail
}

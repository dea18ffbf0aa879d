/*
 * Names one color match image by its id, its cover or detail type and its remote URL; data-class
 * equality compares all three.
 */
package colormatch.glide

import com.pelvofen.pixcake.ui.edit.panel.vm.colormatch.glide.OssImageType

data class OssImageModel(
    val colorMatchId: Int,
    val ossImageType: OssImageType, // COVER / DETAIL
    val ossImageUrl: String
) {

    override fun toString(): String {
        return "OssImageModel(colorMatchId=$colorMatchId, ossImageType=$ossImageType, ossImageUrl=$ossImageUrl)"
    }

}

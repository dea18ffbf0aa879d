/*
 * Wraps one color-match sample as list-item UI data. It derives cover and detail image models and
 * a zero-padded index label from the sample; for example, index 3 gives "03". It exposes click and
 * long-click commands that forward to the supplied callbacks, and it reports an exposure event
 * when the item is shown.
 */
package app.colormatch

import com.drake.brv.BindingAdapter
import com.pelvofen.core.model.network.colormatch.ColorMatchSampleData
import com.pelvofen.pixcake.service.ExposureTracker
import com.pelvofen.pixcake.ui.edit.panel.vm.colormatch.glide.OssImageType
import colormatch.glide.OssImageModel
import app.tree.ViewHolderCallback
import binding.BindingCommand

/**
 * 调色/详情页-样例项ui数据模型
 */
data class ColorMatchDetailSampleItem(
    val sampleData: ColorMatchSampleData,
    val index: Int,
    var isSelected: Boolean,
    val onSampleClickListener: (Int) -> Unit,
    val onSampleLongClickListener: (Int) -> Unit,
    /* <uiOnly> 用于控制滑动选择时，是否标识成选中态 */
    var isDraggingSelect: Boolean = true
) : ViewHolderCallback {

    /** 封面图数据 **/
    val coverImage = OssImageModel(
        sampleData.colorMatchId,
        OssImageType.COVER,
        sampleData.iconUri
    )

    /** 详情图数据 **/
    val detailImage: OssImageModel?
        get() {
            // This is recomputed on every read. It is null when the sample has no reference image,
            // and otherwise only the first URI is used.
            return sampleData.refImgUriList.firstOrNull()?.let {
                OssImageModel(sampleData.colorMatchId, OssImageType.DETAIL, it)
            }
        }

    /** 编号数据 **/
    val indexText: String = String.format("%02d", index)

    /** 点击事件 **/
    val clickAction = BindingCommand<Any?> {
        // A click passes the sample's colorMatchId, while a long click passes the list index, so
        // the two callbacks receive different kinds of Int.
        onSampleClickListener.invoke(sampleData.colorMatchId)
    }

    /** 长按点击事件 **/
    val longClickAction = BindingCommand<Any?> {
        onSampleLongClickListener.invoke(index)
    }

    override fun onItemBind(holder: BindingAdapter.BindingViewHolder) {
    }

    override fun onItemShown(holder: BindingAdapter.BindingViewHolder) {
        // Exposure is recorded under the ai_color_match category, keyed by colorMatchId, each time
        // the item is shown.
        ExposureTracker.trackMaterialExposure("ai_color_match", sampleData.colorMatchId.toString())
    }
}

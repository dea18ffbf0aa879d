/*
 * Item model for one sample group in the color-match list, exposing observable fields that layouts
 * bind to. Selection lives in selected, and vipSelected and freeSelected derive from it and
 * vipOnly, being re-read whenever selected changes. The cover is identified by coverColorMatchId
 * and coverUrl, which updateCoverSample replaces together before refreshing coverImage. Clicks go
 * to the two listener callbacks, and each attach of the item's view reports an exposure for the
 * current cover id.
 */
package com.pelvofen.pixcake.ui.edit.panel.vm.colormatch

import android.view.View
import androidx.databinding.ObservableField
import com.blankj.utilcode.util.StringUtils
import com.drake.brv.BindingAdapter
import com.pelvofen.core.model.network.colormatch.ColorMatchSampleData
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.service.ExposureTracker
import com.pelvofen.pixcake.ui.edit.panel.vm.colormatch.glide.OssImageType
import command.BindingCommand
import app.tree.ViewHolderCallback
import logger.printTagLog
import colormatch.glide.OssImageModel

class ColorMatchSampleGroupItemModel(
    val vipOnly: Boolean,
    val sampleGroupName: String,
    val sampleList: List<ColorMatchSampleData>,
    var position: Int,
    /** 作为封面的样本 colorMatchId */
    var coverColorMatchId: Int,
    /** 封面图片 URL */
    private var coverUrl: String,
    private val onSampleGroupClickListener: (isVip: Boolean, colorMatch: Int) -> Unit,
    private val onItemActionListener: ((View, Int, Boolean) -> Unit)? = null
) : ViewHolderCallback {
    
    // region Fields
    var selected = ObservableField(false)

    val itemClickCommand = BindingCommand<Any?> {
        // A negative cover id is rejected before the selection changes, so no listener is called;
        // zero passes.
        if (coverColorMatchId < 0) {
            printTagLog("ColorMatchSampleGroupItemModel", "onItemClick: coverColorMatchId invalid")
            return@BindingCommand
        }
        selected.set(true)
        // The first argument is always true, whatever vipOnly holds.
        onSampleGroupClickListener(true, coverColorMatchId)
    }

    val viewClickCommand = BindingCommand<View> {
        // Reports the clicked view, the stored position and whether the group is selected; a null
        // selected counts as false.
        onItemActionListener?.invoke(it, position, selected.get() == true)
    }

    /**
     * Passing selected as a dependency makes this field notify whenever selected does; for
     * example, vipOnly true with selected true gives true, and selected false gives false.
     */
    val vipSelected = object : ObservableField<Boolean>(selected) {
        override fun get(): Boolean {
            return vipOnly && selected.get() == true
        }
    }

    val freeSelected = object : ObservableField<Boolean>(selected) {
        override fun get(): Boolean {
            return !vipOnly && selected.get() == true
        }
    }
    
    /** 样本总数 */
    val sampleCount = sampleList.size
    
    /**某一个分组下面的总样式数量*/
    val sampleCountText = object : ObservableField<String>() {
        override fun get(): String {
            return StringUtils.getString(R.string.sample_count_format, sampleCount)
        }
    }
    val coverImage = object : ObservableField<OssImageModel?>() {
        override fun get(): OssImageModel? {
            // An id of zero or below yields no image model.
            return if (coverColorMatchId <= 0) null
            else OssImageModel(
                coverColorMatchId,
                OssImageType.COVER,
                coverUrl
            )
        }
    }



    fun updateCoverSample(colorMatchId: Int) {
        // An id that is not in sampleList leaves the cover unchanged.
        val sample = sampleList.find { it.colorMatchId == colorMatchId } ?: return
        this.coverColorMatchId = colorMatchId
        coverUrl = sample.iconUri
        // coverImage has no dependencies, so this notification is what makes bindings read the new
        // cover.
        coverImage.notifyChange()
    }

    /**
     * 检查分组是否全部处于禁用状态（即所有子项的 isDisable 都为 true）
     */
    fun isAllDisabled(): Boolean {
        return sampleList.all { it.isDisable }
    }

    // endregion

    // region Methods
    override fun onViewAttached(holder: BindingAdapter.BindingViewHolder) {
        // This fires on every attach, so a view that is detached and attached again reports again.
        val configName = "ai_looks"
        val sampleId = coverColorMatchId.toString()
        ExposureTracker.trackExposure(
            configName,
            sampleId
        )
    }

    override fun onViewDetached(holder: BindingAdapter.BindingViewHolder) {}
    // endregion
}

package inpainting

import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ui.edit.factory.EditFactory
import com.pelvofen.pixcake.ui.edit.factory.EffectFlagMaker
import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectSeekBarItemModel
import effect.tab.EffectCategoryModel

/** Items of the inpainting (spot healing) panel. */
object InpaintingPanel {

    /**
     * Adds the brush size and hardness sliders of the spot healing tool to [categoryModel]; both
     * show their titles. Their defaults are kept for the tool as a whole (under flagKey_none), so
     * the flags are bound with no category key.
     */
    fun addSpotHealingItems(
        categoryModel: EffectCategoryModel,
        makeItemModel: (EditPanelItemModel, EffectFlagType?, EffectFlagType?, Any?) -> EffectFlagMaker,
    ) {
        EditFactory.registerCategory(
            categoryModel,
            makeItemModel(EffectSeekBarItemModel(), null, null, null)
                .chainFlags(EffectFlag.inpainting_size)
                .setTitleFromResource(R.string.effect_inpainting_size)
                .setShowTitle(true),
            makeItemModel(EffectSeekBarItemModel(), null, null, null)
                .chainFlags(EffectFlag.inpainting_hardness)
                .setTitleFromResource(R.string.effect_inpainting_hardness)
                .setShowTitle(true),
        )
    }
}

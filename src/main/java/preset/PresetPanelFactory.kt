package preset

import com.pelvofen.core.model.MaterialType
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ui.edit.factory.EditFactory
import com.pelvofen.pixcake.ui.edit.factory.EffectFlagMaker
import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialViewModel
import effect.tab.EffectCategoryModel

object PresetPanelFactory {

    /**
     * Each preset category holds one material list of its own material type, bound to preset_id:
     * recommended, custom (mine) and the hot (system) presets.
     */
    fun buildItems(
        categoryModel: EffectCategoryModel,
        makeItemModel: (EditPanelItemModel, EffectFlagType?, EffectFlagType?, Any?) -> EffectFlagMaker
    ) {
        // Categories other than the three preset ones add no item.
        val (type, titleId) = when (categoryModel.category) {
            EffectCategory.preset_recommend -> MaterialType.preset_recommend to R.string.preset
            EffectCategory.preset_custom -> MaterialType.preset_custom to R.string.preset
            EffectCategory.preset_hot -> MaterialType.preset to R.string.preset
            else -> return
        }
        EditFactory.registerCategory(
            categoryModel,
            makeItemModel(EffectMaterialViewModel(type), null, null, null)
                .chainFlags(EffectFlag.preset_id)
                .setTitleFromResource(titleId)
        )
    }
}

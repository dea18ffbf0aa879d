package app.edit.category

import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.pixcake.ui.edit.factory.EditFactory
import com.pelvofen.pixcake.ui.edit.factory.EffectFlagMaker
import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.transform.CropItemBindingModel
import com.pelvofen.pixcake.ui.edit.panel.vm.transform.RotateItemBindingModel
import effect.tab.EffectCategoryModel

object EditCategoryRouter {
    fun bindCategory(
        categoryModel: EffectCategoryModel,
        makeItemModel: (EditPanelItemModel, EffectFlagType, EffectFlagType?, Any?) -> EffectFlagMaker
    ) {
        // Categories other than crop and rotate add no item.
        when (categoryModel.category) {
            EffectCategory.crop_cate -> bindCropItem(categoryModel, makeItemModel)
            EffectCategory.rotate_cate -> bindRotateItem(categoryModel, makeItemModel)
            else -> {}
        }
    }

    /**
     * Crop and rotate items are built identically: beauty_other as the flag type, null for the
     * optional type and extra argument. Only the binding model and chained flag differ.
     */
    fun bindCropItem(
        categoryModel: EffectCategoryModel,
        makeItemModel: (EditPanelItemModel, EffectFlagType, EffectFlagType?, Any?) -> EffectFlagMaker
    ) {
        // The item is flagged with EffectFlag.crop before it is added, so it is fully configured
        // when EditFactory receives it.
        val vm = makeItemModel.invoke(
            CropItemBindingModel(),
            EffectFlagType.beauty_other,
            null,
            null
        ).chainFlags(EffectFlag.crop)
        EditFactory.addItem(categoryModel, vm)
    }

    fun bindRotateItem(
        categoryModel: EffectCategoryModel,
        makeItemModel: (EditPanelItemModel, EffectFlagType, EffectFlagType?, Any?) -> EffectFlagMaker
    ) {
        val vm = makeItemModel.invoke(
            RotateItemBindingModel(),
            EffectFlagType.beauty_other,
            null,
            null
        ).chainFlags(EffectFlag.rotate)
        EditFactory.addItem(categoryModel, vm)
    }
}

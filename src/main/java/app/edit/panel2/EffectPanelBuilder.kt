/*
 * Builds the slider items of an editing panel for an effect category and registers them with
 * EditFactory. buildItems dispatches on the category, and only the clothes adjustment category
 * produces items. Each item comes from the caller's factory, which is given a fresh
 * EffectSeekBarItemModel and three nulls. The returned EffectFlagMaker is then configured by
 * chained calls for its flag, its title and, where set, its lock and group.
 */
package app.edit.panel2

import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ui.edit.factory.EditFactory
import com.pelvofen.pixcake.ui.edit.factory.EffectFlagMaker
import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectSeekBarItemModel
import effect.tab.EffectCategoryModel
import kotlin.Function4 as ItemModelFactory

object EffectPanelBuilder {

    /**
     * 构建集合
     */
    fun buildItems(
        categoryModel: EffectCategoryModel,
        makeItemModel: ItemModelFactory<EditPanelItemModel, EffectFlagType?, EffectFlagType?, Any?, EffectFlagMaker>,
    ) {
        val category: EffectCategory = categoryModel.category
        when (category) {
            // Any other category falls into the empty branch, so nothing is registered for it.
            EffectCategory.clothesAdjustment -> addClothesAdjustmentItems(categoryModel, makeItemModel)
            else -> {}
        }
    }


    /**
     * Registers two top-level entries. The first is the locked dewrinkle slider, with two wrinkle
     * sliders grouped under it. The second is the clothes edge smoothing slider.
     */
    fun addClothesAdjustmentItems(
        categoryModel: EffectCategoryModel,
        makeItemModel: ItemModelFactory<EditPanelItemModel, EffectFlagType?, EffectFlagType?, Any?, EffectFlagMaker>
    ) {
        // Each factory call gets its own new EffectSeekBarItemModel, so no two items share a model
        // instance.
        EditFactory.registerCategory(
            categoryModel,
            //去褶皱
            makeItemModel(EffectSeekBarItemModel(), null, null, null)
                .chainFlags(EffectFlag.dewrinkle_clothing)
                .setTitleFromResource(R.string.effect_basic_dewrinkle_clothing)
                .setLocked(true)
                .groupWith(
                    true,
                    makeItemModel(EffectSeekBarItemModel(), null, null, null)
                        .chainFlags(EffectFlag.remove_coarse_wrinkles)
                        .setTitleFromResource(R.string.effect_basic_remove_fine_wrinkles), //去粗折--即精细型折痕
                    makeItemModel(EffectSeekBarItemModel(), null, null, null)
                        .chainFlags(EffectFlag.remove_fine_wrinkles)
                        .setTitleFromResource(R.string.effect_basic_remove_coarse_wrinkles) //去细皱--即大范围折痕
                ),
            //衣边平滑
            makeItemModel(EffectSeekBarItemModel(), null, null, null)
                .chainFlags(EffectFlag.remove_cothes_edge_smooth)
                .setTitleFromResource(R.string.effect_basic_remove_cothes_edge_smooth)
        )
    }

}

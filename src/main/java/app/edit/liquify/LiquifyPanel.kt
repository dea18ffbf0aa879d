/*
 * Builds the control items for each liquify brush category and registers them with EditFactory.
 * addCategoryItems wraps the caller's item factory so each item shows its title, then dispatches
 * on the category to one private builder. Categories other than the nine liquify ones register
 * nothing. Most builders rely on createSeekBarItems, which yields size, density, pressure and rate
 * sliders bound to the given category and differing only in which of the last two are enabled. The
 * push-left and twirl builders append a switch bound to liquify_direction, each with its own
 * title.
 */
package app.edit.liquify

import effect.tab.EffectCategoryModel
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ui.edit.factory.EditFactory
import com.pelvofen.pixcake.ui.edit.factory.EffectFlagMaker
import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectSeekBarItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.SwitchItemModel

object LiquifyPanel {

    /**
     * Bloat passes false to setFeatureEnabled on the pressure slider and true on the rate slider,
     * the same setup as pucker.
     */
    private fun EffectCategoryModel.addBloatItems(makeItemModel: (EditPanelItemModel, EffectFlagType?, EffectFlagType?, Any?) -> EffectFlagMaker) {
        val array = makeItemModel.createSeekBarItems(
            EffectCategory.liquify_bloat,
            showPressureItem = false,
            showRateItem = true
        )
        EditFactory.registerCategory(this, *array)
    }

    /**
     * The caller's makeItemModel turns a panel item model, two optional flag types and an extra
     * value into an EffectFlagMaker; every builder here passes null for the last three.
     */
    fun addCategoryItems(
        categoryModel: EffectCategoryModel,
        makeItemModel: (EditPanelItemModel, EffectFlagType?, EffectFlagType?, Any?) -> EffectFlagMaker
    ) {
        // Every item made for a liquify tool is created with its title shown
        val titledItemModel: (EditPanelItemModel, EffectFlagType?, EffectFlagType?, Any?) -> EffectFlagMaker =
            { itemModel, type, type1, extra ->
                makeItemModel(itemModel, type, type1, extra).setShowTitle(true)
            }
        // For example, liquify_twirlClockwise registers four sliders plus a direction switch,
        // while any category not listed falls to else and leaves the model untouched.
        when (categoryModel.category) {
            EffectCategory.liquify_forwardWarp -> categoryModel.addForwardWarpItems(titledItemModel)
            EffectCategory.liquify_freezeMask -> categoryModel.addFreezeMaskItems(titledItemModel)
            EffectCategory.liquify_pucker -> categoryModel.addPuckerItems(titledItemModel)
            EffectCategory.liquify_bloat -> categoryModel.addBloatItems(titledItemModel)
            EffectCategory.liquify_pushLeft -> categoryModel.addPushLeftItems(titledItemModel)
            EffectCategory.liquify_reconstruct -> categoryModel.addReconstructItems(titledItemModel)
            EffectCategory.liquify_smooth -> categoryModel.addSmoothItems(titledItemModel)
            EffectCategory.liquify_thawMask -> categoryModel.addThawMaskItems(titledItemModel)
            EffectCategory.liquify_twirlClockwise -> categoryModel.addTwirlClockwiseItems(titledItemModel)
            else -> Unit
        }
    }

    /**
     * The positional arguments mean pressure true and rate false, so forward warp shares the
     * push-left slider setup.
     */
    private fun EffectCategoryModel.addForwardWarpItems(makeItemModel: (EditPanelItemModel, EffectFlagType?, EffectFlagType?, Any?) -> EffectFlagMaker) {
        val array = makeItemModel.createSeekBarItems(EffectCategory.liquify_forwardWarp, true, false)
        EditFactory.registerCategory(this, *array)
    }

    private fun EffectCategoryModel.addFreezeMaskItems(
        makeItemModel: (EditPanelItemModel, EffectFlagType?, EffectFlagType?, Any?) -> EffectFlagMaker
    ) {
        // Freeze mask and thaw mask use the same setup: pressure true, rate false.
        val array =  makeItemModel.createSeekBarItems(EffectCategory.liquify_freezeMask, showPressureItem = true, showRateItem = false)
        EditFactory.registerCategory(this, *array)
    }

    private fun EffectCategoryModel.addPuckerItems(makeItemModel: (EditPanelItemModel, EffectFlagType?, EffectFlagType?, Any?) -> EffectFlagMaker) {
        val array = makeItemModel.createSeekBarItems(EffectCategory.liquify_pucker, showPressureItem = false, showRateItem = true)
        EditFactory.registerCategory(this, *array)
    }

    private fun EffectCategoryModel.addPushLeftItems(makeItemModel: (EditPanelItemModel, EffectFlagType?, EffectFlagType?, Any?) -> EffectFlagMaker) {
        val effectCategory = EffectCategory.liquify_pushLeft

        // Positional arguments again mean pressure true and rate false.
        val seekBarItems = makeItemModel.createSeekBarItems(effectCategory, true, false)

        // The spread keeps the four sliders first and the switch last, so this category registers
        // five items in that order; the switch is bound to liquify_direction for push left and
        // titled as push reverse.
        val array = arrayOf(
            *seekBarItems,
            makeItemModel(SwitchItemModel(), null, null, null)
                .bindFlagInCategory(EffectFlag.liquify_direction, effectCategory)
                .setTitleFromResource(R.string.effect_liquify_push_reverse),
        )

        EditFactory.registerCategory(this, *array)
    }

    private fun EffectCategoryModel.addReconstructItems(makeItemModel: (EditPanelItemModel, EffectFlagType?, EffectFlagType?, Any?) -> EffectFlagMaker) {
        // Reconstruct and smooth pass true for both, so all four sliders are created with their
        // feature enabled.
        val array =  makeItemModel.createSeekBarItems(EffectCategory.liquify_reconstruct, showPressureItem = true, showRateItem = true)
        EditFactory.registerCategory(this, *array)
    }

    private fun EffectCategoryModel.addSmoothItems(makeItemModel: (EditPanelItemModel, EffectFlagType?, EffectFlagType?, Any?) -> EffectFlagMaker) {
        val array = makeItemModel.createSeekBarItems(EffectCategory.liquify_smooth, showPressureItem = true, showRateItem = true)
        EditFactory.registerCategory(this, *array)
    }

    private fun EffectCategoryModel.addThawMaskItems(makeItemModel: (EditPanelItemModel, EffectFlagType?, EffectFlagType?, Any?) -> EffectFlagMaker,) {
        val array = makeItemModel.createSeekBarItems(EffectCategory.liquify_thawMask, showPressureItem = true, showRateItem = false)
        EditFactory.registerCategory(this, *array)
    }

    private fun EffectCategoryModel.addTwirlClockwiseItems(makeItemModel: (EditPanelItemModel, EffectFlagType?, EffectFlagType?, Any?) -> EffectFlagMaker) {
        val effectCategory = EffectCategory.liquify_twirlClockwise

        // Twirl passes true for both pressure and rate; its appended direction switch carries the
        // rotation reverse title rather than the push reverse one.
        val seekBarItems = makeItemModel.createSeekBarItems(effectCategory, true, true)

        val array = arrayOf(
            *seekBarItems,
            makeItemModel(SwitchItemModel(), null, null, null)
                .bindFlagInCategory(EffectFlag.liquify_direction, effectCategory)
                .setTitleFromResource(R.string.effect_liquify_rotation_reverse),
        )

        EditFactory.registerCategory(this, *array)
    }

    /**
     * Extension on the factory function type, so invoke calls the wrapped factory. Each item gets
     * a fresh EffectSeekBarItemModel, so no two items share a model. The array always holds four
     * entries in size, density, pressure, rate order. The two booleans only reach
     * setFeatureEnabled on the last two entries, and both default to true when omitted.
     */
    private fun ((EditPanelItemModel, EffectFlagType?, EffectFlagType?, Any?) -> EffectFlagMaker).createSeekBarItems(
        category: EffectCategory,
        showPressureItem: Boolean = true,
        showRateItem: Boolean = true,
    ): Array<EffectFlagMaker> = arrayOf(
        invoke(EffectSeekBarItemModel(), null, null, null)
            .bindFlagInCategory(EffectFlag.liquify_size, category)
            .setTitleFromResource(R.string.effect_liquify_size),

        invoke(EffectSeekBarItemModel(), null, null, null)
            .bindFlagInCategory(EffectFlag.liquify_density, category)
            .setTitleFromResource(R.string.effect_liquify_density),

        invoke(EffectSeekBarItemModel(), null, null, null)
            .bindFlagInCategory(EffectFlag.liquify_pressure, category)
            .setTitleFromResource(R.string.effect_liquify_pressure)
            .setFeatureEnabled(showPressureItem),

        invoke(EffectSeekBarItemModel(), null, null, null)
            .bindFlagInCategory(EffectFlag.liquify_rate, category)
            .setTitleFromResource(R.string.effect_liquify_rate)
            .setFeatureEnabled(showRateItem),
    )

}

/*
 * Category-tab click listener that forwards the selected tab to
 * EffectMaterialViewModel.onSelectCategory.
 */
package com.pelvofen.pixcake.ui.edit.panel.vm.material

internal class SetupGroupPagerSelectCategory(
    private val viewModel: EffectMaterialViewModel
) : Function1<EffectMaterialCategoryViewModel, Unit> {
    override fun invoke(item: EffectMaterialCategoryViewModel) {
        viewModel.onSelectCategory(item)
    }
}

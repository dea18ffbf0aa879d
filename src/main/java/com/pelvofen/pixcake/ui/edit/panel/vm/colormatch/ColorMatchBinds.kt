/*
 * Data-binding adapters for the color-match panel, linking layout attributes to click commands,
 * image loading, list setup and paging. When a StateLayout shows its empty state, the add and
 * agreement views get throttled clicks, and each click forwards to an optional command. Horizontal
 * lists are set up with three item layouts keyed by model type and can be scrolled to an index.
 * Item spacing is replaced rather than stacked on each rebind. Scrolls and page changes are posted
 * to the view's message queue rather than run during binding.
 */
package com.pelvofen.pixcake.ui.edit.panel.vm.colormatch

import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import click.throttleClick
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.statelayout.StateLayout
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ui.edit.colormatch.EdgeSpaceItemDecoration
import command.BindingCommand
import logging.printLog
import colormatch.glide.OssImageModel

//region BindingAdapter
@BindingAdapter(
    value = ["bindEmptyAddClickListener", "bindEmptyAgreementClickListener"],
    requireAll = false
)
fun StateLayout.bindEmptyClickListeners(
    addCommand: BindingCommand<View>?,
    agreementCommand: BindingCommand<View>?
) {
    // This callback runs each time the empty state is shown, with this being the empty view, so
    // click handlers go onto whatever view StateLayout supplies at that moment.
    onEmpty { payload ->
        setupEmptyViewClicks(addCommand, agreementCommand, this, payload)
    }
}

private fun setupEmptyViewClicks(
    addCommand: BindingCommand<View>?,
    agreementCommand: BindingCommand<View>?,
    onEmpty: View,
    payload: Any?
) {
    // The empty layout must contain both ll_add and cl_agreement, because the !! throws if either
    // is absent.
    val addView: View = onEmpty.findViewById<View>(R.id.ll_add)!!
    addView.throttleClick { view -> invokeAddClick(addCommand, view) }
    val agreementView: View = onEmpty.findViewById<View>(R.id.cl_agreement)!!
    agreementView.throttleClick { view ->
        invokeAgreementClick(
            agreementCommand,
            view
        )
    }
}

private fun invokeAddClick(command: BindingCommand<View>?, view: View) {
    // A null command, as when the attribute is not bound, makes the click do nothing.
    command?.execute(view)
}

private fun invokeAgreementClick(command: BindingCommand<View>?, view: View) {
    command?.execute(view)
}

@BindingAdapter("bindColorMatchImage")
fun ImageView.loadColorMatchImage(model: OssImageModel?) {
    Glide.with(context)
        .asBitmap()
        .load(model)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .into(this)
}

@BindingAdapter(value = ["bindEdgeSpace", "bindItemSpace"], requireAll = true)
fun RecyclerView.bindEdgeSpaceItemDecoration(edgeSpace: Float, itemSpace: Float) {
    printLog("bindEdgeSpaceItemDecoration: ${itemDecorationCount}")
    // Remove from the end so the remaining indices stay valid
    for (i in itemDecorationCount - 1 downTo 0) {
        removeItemDecorationAt(i)
    }
    // All earlier decorations were removed above, so each rebind leaves exactly one and the
    // spacing does not grow with every update.
    addItemDecoration(
        EdgeSpaceItemDecoration(
            edgeSpace,
            edgeSpace,
            itemSpace,
            false
        )
    )
}

@BindingAdapter(value = ["bindMatchColorRv", "bindMatchColorRvIndex"], requireAll = false)
fun bindMatchColorList(
    recyclerView: RecyclerView,
    list: List<Any>?,
    integer: Int? = null
) {
    // The setup and the model list are applied again on every bind.
    recyclerView.linear(RecyclerView.HORIZONTAL).setup { setupMatchColorTypes() }.models = list
    // A null or negative index leaves the scroll position alone; for example, 3 scrolls to the
    // fourth item once the posted task runs.
    if (integer != null && integer >= 0) {
        recyclerView.post { recyclerView.scrollToPosition(integer) }
    }
}

private fun com.drake.brv.BindingAdapter.setupMatchColorTypes() {
    addType<ColorMatchGroupItemModel>(R.layout.item_color_match_group)
    addType<ColorMatchSampleGroupItemModel>(R.layout.item_color_match_sample_group)
    addType<ColorMatchAddButtonItemModel>(R.layout.item_color_match_add_button)
}


@BindingAdapter("bindVPagerItemIndex")
fun ViewPager2.bindViewPagerItemIndex(index: Int) {
    // This switches pages without animation, after the view's already queued work has run.
    post { setCurrentItem(index, false) }
}

@BindingAdapter("onCheckedChangeCommand")
fun RadioGroup.bindCheckedChangeCommand(listener: BindingCommand<Int>) {
    setOnCheckedChangeListener { group, checkedId ->
        dispatchCheckedChange(listener, group, checkedId)
    }
}

private fun dispatchCheckedChange(
    listener: BindingCommand<Int>,
    group: RadioGroup?,
    checkedId: Int
) {
    // RadioGroup reports -1 when the check is cleared, and that value is forwarded as well.
    listener.execute(checkedId)
}

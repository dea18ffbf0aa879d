/*
 * A popup window shows several lists of popup entries one after another in a single scrolling
 * list. Each list gets its own BindingAdapter, and the adapters are joined in one shared
 * ConcatAdapter. Building the window inflates the layout, sets up a blurred background, the title
 * bar and the list, then measures the content so its size can be read before it is shown. A row
 * click reaches itemClickListener directly, or in multiSelect mode through the adapter's checked
 * state, which is copied into each entity's isChecked. updateDataSet later puts new models into
 * the existing adapters by index.
 */
package com.pelvofen.pxwidget.alert.widget

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.PopupWindow
import androidx.core.view.isVisible
import androidx.core.widget.PopupWindowCompat
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.pelvofen.pxwidget.R
import com.pelvofen.pxwidget.databinding.ItemCommonPopupWindowBinding
import com.pelvofen.pxwidget.databinding.ItemCommonPopupWindowIconBinding
import com.pelvofen.pxwidget.databinding.ViewCommonListPopupWindowBinding
import eightbitlab.com.blurview.BlurView

/**
 * singleSelect only matters when multiSelect is true, where it makes the adapter keep one row
 * checked at a time; without multiSelect every row click goes straight to itemClickListener.
 */
class MultiDataSetPopupWindow(
    context: Context,
    private val datasetList: List<List<CommonPopupWindow.CommonPopupEntity>>,
    private var itemClickListener: ((Int, CommonPopupWindow.CommonPopupEntity) -> Unit)?,
    private val multiSelect: Boolean = false,
    private var title: String? = null,
    private val showDivider: Boolean = true,
    private val singleSelect: Boolean = true
) : PopupWindow(context) {

    val binding: ViewCommonListPopupWindowBinding =
        ViewCommonListPopupWindowBinding.inflate(LayoutInflater.from(context))

    /**
     * These hold meaningful values only after the measure at the end of initView, which places no
     * size limit, so they report the content's natural size.
     */
    val contentWidth get() = contentView.measuredWidth
    val contentHeight get() = contentView.measuredHeight
    /**
     * Shared by every dataset adapter, and onBind reads its itemCount to find the last row of the
     * whole list.
     */
    private var concatAdapter = ConcatAdapter()

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        setBackgroundDrawable(null)
        initView()
    }

    private fun createAdapter(dataset: List<CommonPopupWindow.CommonPopupEntity>): BindingAdapter {
        return BindingAdapter().apply {

            // BindingAdapter picks the row layout from the class of each model, so each entity
            // kind gets its own layout.
            addType<CommonPopupWindow.CommonPopupEntity>(R.layout.item_common_popup_window)
            addType<CommonPopupWindow.CommonPopupTitleEntity>(R.layout.item_common_popup_window_title)
            addType<CommonPopupWindow.CommonPopupIconEntity>(R.layout.item_common_popup_window_icon)
            addType<CommonPopupWindow.CommonPopupEntityDivider>(R.layout.item_common_popup_window_divider)
            addType<CommonPopupWindow.CommonPopupEntityBottom>(R.layout.item_common_popup_window_bottom)

            onBind {
                // Pressed background depends on the row's position across all datasets
                val background = when (layoutPosition) {
                    0 -> R.drawable.bg_common_pop_item_pressed_first
                    // layoutPosition counts rows across all concatenated adapters, so datasets of
                    // 3 and 2 rows give positions 0 to 4, with 0 drawn as first and 4 as last. The
                    // total comes from the rows currently held by the concatenated adapters.
                    concatAdapter.itemCount - 1 -> R.drawable.bg_common_pop_item_pressed_last
                    else -> R.drawable.bg_common_pop_item_pressed
                }

                // A row uses only one of these layouts, so one of the two calls finds no binding
                // and does nothing.
                getBindingOrNull<ItemCommonPopupWindowBinding>()?.container?.setBackgroundResource(
                    background
                )
                getBindingOrNull<ItemCommonPopupWindowIconBinding>()?.container?.setBackgroundResource(
                    background
                )

                val entity = getModel<CommonPopupWindow.CommonPopupEntity>()
                // The adapter's checked state is set again from the entity each time a row is
                // bound, so the check follows the model rather than the recycled view.
                if (multiSelect) {
                    setChecked(bindingAdapterPosition, entity.isChecked)
                }
            }

            onFastClick(R.id.item) {
                if (multiSelect) {
                    // In single mode a click only ever checks, and the adapter unchecks the other
                    // row; otherwise each click flips the row.
                    if (singleSelect) setChecked(bindingAdapterPosition, true)
                    else checkedSwitch(bindingAdapterPosition)
                } else {
                    // bindingAdapterPosition is the index inside this dataset's own adapter, so
                    // the first row of the second dataset is reported as 0, not as its place in
                    // the whole list.
                    itemClickListener?.invoke(bindingAdapterPosition, getModel(bindingAdapterPosition))
                }
            }

            onFastClick(R.id.cl_icon) {
                itemClickListener?.invoke(bindingAdapterPosition, getModel(bindingAdapterPosition))
            }

            if (multiSelect) {
                singleMode = singleSelect
                // Copies each check change into the entity, refreshes its bound views and reports
                // the new state to the listener.
                onChecked { position, isChecked, _ ->
                    val entity = getModel<CommonPopupWindow.CommonPopupEntity>(position)
                    entity.isChecked = isChecked
                    entity.notifyChange()
                    itemClickListener?.invoke(position, entity)
                }
            }
            models = dataset
        }
    }

    private fun setupRecyclerView(recyclerView: RecyclerView, datasets: List<List<CommonPopupWindow.CommonPopupEntity>>) {
        recyclerView.linear()

        if (showDivider) {
            recyclerView.divider(R.drawable.ic_common_popup_divider)
        }

        // Adapters are added in dataset order, which is the index order updateDataSet depends on.
        datasets.forEach { dataset ->
            concatAdapter.addAdapter(createAdapter(dataset))
        }

        recyclerView.adapter = concatAdapter
    }

    private fun initView() {
        binding.apply {
            ivBlurry.setupBlur()
            clTitle.isVisible = !title.isNullOrBlank()
            tvTitle.text = title
            ivClose.setOnClickListener { dismiss() }
            setupRecyclerView(rvList, datasetList)
        }
        // The size is measured once here, before the window is shown.
        contentView.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
    }

    private fun BlurView.setupBlur() {
        // The blur uses the activity's content area behind the popup when the context is an
        // Activity, and otherwise the root of the popup's own view tree.
        val rootView: ViewGroup = if (contentView.context is Activity) {
            (contentView.context as Activity).window.decorView
                .findViewById<ViewGroup>(android.R.id.content)!!
        } else {
            contentView.rootView as ViewGroup
        }

        // Auto update redraws the blur whenever the content behind it changes.
        this.setupWith(rootView)
            .setBlurRadius(25f)
            .setBlurAutoUpdate(true)

        // The blurred image is clipped to the outline of the view's background.
        outlineProvider = ViewOutlineProvider.BACKGROUND
        clipToOutline = true
    }

    fun showAnchored(anchor: View, xOffset: Int, yOffset: Int, gravity: Int) {
        // The window is shown unfocusable while the immersive flags are applied to its content.
        // Focus is then turned back on, and update() applies that flag to the window that is
        // already showing.
        isFocusable = false
        PopupWindowCompat.showAsDropDown(this, anchor, xOffset, yOffset, gravity)
        contentView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        isFocusable = true
        update()
    }

    fun updateDataSet(datasetList: List<List<CommonPopupWindow.CommonPopupEntity>>) {
        Log.d(MultiDataSetPopupWindow::class.java.simpleName,"updateDataSet: ${datasetList.size}")
        // Dataset index i replaces the models of the i-th adapter, in the order they were added in
        // setupRecyclerView. Extra datasets get a new adapter appended, and missing ones leave their
        // adapter's rows unchanged.
        datasetList.forEachIndexed { index, dataset ->
            val adapter = concatAdapter.adapters.getOrNull(index) as BindingAdapter?
            if (adapter != null) adapter.models = dataset
            else concatAdapter.addAdapter(createAdapter(dataset))
        }
    }
}

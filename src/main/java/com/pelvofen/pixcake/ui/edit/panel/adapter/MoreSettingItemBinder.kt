/*
 * Builds the row for a "more settings" item. Each bind creates a fresh child adapter on the row's
 * RecyclerView and stores it in mChildrenAdapter. It then submits either all children or only the
 * first, depending on enabledState. That binder-wide field links the two steps, so
 * bindChildrenRecycler must run before bindChildrenData, and the field holds the adapter of the
 * row bound most recently.
 */
package com.pelvofen.pixcake.ui.edit.panel.adapter

import ext.value
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.pelvofen.pixcake.databinding.BottomPopupItemMoresettingBinding
import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.MoreSettingItemModel
import effect.ext.value

/**
 * Binds a "more settings" item; when collapsed only its first child is shown.
 * */
class MoreSettingItemBinder :
    BaseMultiItemAdapter.OnMultiItem<EditPanelItemModel, DataBindingHolder<BottomPopupItemMoresettingBinding>>() {

    /**
     * Shared by every row this binder binds. It is lateinit, so reading it before the first
     * bindChildrenRecycler throws UninitializedPropertyAccessException.
     */
    private lateinit var mChildrenAdapter: BottomPanelRvAdapter
    private val TAG = MoreSettingItemBinder::class.java.simpleName

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): DataBindingHolder<BottomPopupItemMoresettingBinding> =
        DataBindingHolder(
            BottomPopupItemMoresettingBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )

    override fun onBind(
        holder: DataBindingHolder<BottomPopupItemMoresettingBinding>,
        position: Int,
        model: EditPanelItemModel?
    ) {
        if (model == null) return
        Log.d(TAG, "onBind: ${model.children.get()?.map { "${it.labelField.value}-${it.className}" }}")
        // The cast throws ClassCastException for any other model type.
        val model = (model as MoreSettingItemModel)
        bindChildrenRecycler(holder, model)
        bindChildrenData(model)
        holder.binding.model = model
        holder.binding.executePendingBindings()
    }


    private fun bindChildrenRecycler(
        holder: DataBindingHolder<BottomPopupItemMoresettingBinding>,
        model: MoreSettingItemModel,
    ) {
        val rvChildren = holder.binding.recyclerView
        // A recycled row gets a new adapter here, so it shows no children left from its previous
        // item until bindChildrenData submits the new list.
        mChildrenAdapter = BottomPanelRvAdapter()
        rvChildren.adapter = mChildrenAdapter
        rvChildren.layoutManager =
            LinearLayoutManager(
                holder.itemView.context,
                RecyclerView.VERTICAL,
                false
            )
    }

    private fun bindChildrenData(model: MoreSettingItemModel) {
        model.registerFirstSeekbarProgressChanged()

        // Example: with four children, enabledState true submits all four, while false or null
        // submits one. A null children list submits null either way.
        val size = if (model.enabledState.get() == true) {
            model.children.get()
        } else {
            // When collapsed (state false or null), only the first child is shown.
            model.children.get()?.take(1)
        }
        Log.d(TAG, "bindChildrenData: ${size?.map { "${it.labelField.value} - ${it.className}" }}")
        mChildrenAdapter.submitList(size)
    }
}

/*
 * Forms the shared base for an edit panel helper. It acts as its own LifecycleOwner by handing
 * back the lifecycle passed in, and on construction it starts a coroutine that feeds the view
 * model's panel events into a PanelStateCollector built around this helper. Subclasses fill in the
 * open hooks (show, reloadData, onCategoryChanged, getPanelHeight), while the base keeps the
 * active PanelListener and a showing flag, which hidePanel and release both reset. Category lists
 * and selected positions are cached in maps keyed by strings built from the selected tab. The
 * companion object holds, in one place, which item model class uses which row layout and which row
 * layouts get dividers, so every panel list binds the same way.
 */
package com.pelvofen.pixcake.ui.edit.panel

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.pelvofen.core.model.effect.EffectHistoryModel
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectDeviceInfoItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectFlipItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectMenuItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectSeekBarItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.MoreSettingItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EditMenuItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.SeekBarEffectItem
import com.pelvofen.pixcake.ui.edit.panel.vm.SwitchItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.LensProfileItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.MoreSettingChildItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectCategoryMenuItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.SkinColorItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.MakeupLipItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.WhiteBalanceItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EditStyleItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EditSliderItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectCategoryListMenuItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectCategoryItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.colormatch.ColorMatchItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialViewModel
import com.pelvofen.pixcake.ui.edit.panel.vm.transform.CropItemBindingModel
import com.pelvofen.pixcake.ui.edit.panel.vm.transform.RotateItemBindingModel
import com.pelvofen.pixcake.ui.edit.vm.EditViewModel
import app.edit.panel.CategoryItem
import app.edit.panel.EditPanelAdjustItemModel
import app.edit.panel.EditPanelFilterItemModel
import app.edit.panel.IconItem
import app.edit.panel.PanelGroup
import effect.tab.EffectCategoryModel
import kotlinx.coroutines.launch

/**
 * Both lifecycleScope and the event collection depend on the lifecycle getter, which returns
 * ownerLifecycle, so the helper lives and dies with whatever lifecycle the caller passes in.
 */
open class BaseEditPanelHelper(
    val viewModel: EditViewModel,
    val contentView: View,
    val tabBar: View,
    private val ownerLifecycle: Lifecycle
) : LifecycleOwner {

    /**
     * Only release and hidePanel write this flag here, and both set it to false; raising it to
     * true is left to subclasses.
     */
    var showing: Boolean = false

    init {
        // The `ownerLifecycle` constructor property is assigned before this init block runs, so
        // `lifecycleScope` already has the lifecycle to bind to. Panel events are collected only
        // while that lifecycle lives, and collection is cancelled when it is destroyed.
        lifecycleScope.launch {
            viewModel.getPanelEventsFlow().collect(PanelStateCollector(this@BaseEditPanelHelper))
        }
    }

    /**
     * The base reports zero height; a panel with a real measured height overrides this.
     */
    open fun getPanelHeight(): Float {
        return 0f
    }


    /**
     * 面板显示监听器
     */
    interface PanelListener {

        fun onShow()

        fun onCategorySelected(position: Int, category: EffectCategoryModel?)

        fun onDismiss()

        fun currentPosition(): Int

        fun isShowing(): Boolean

        //隐藏当前面板
        fun onHide(currentPosition: Int)

        /**
         * The returned Boolean says whether the action was taken; the empty listener below returns
         * false and never runs the action.
         */
        fun runIfReady(action: (() -> Unit)?): Boolean

        /** Called before the panel starts showing this listener's categories. */
        fun onBeforeShow() {
            // The default forwards to onShow, so an implementation that only overrides onShow is
            // still told before the panel shows.
            onShow()
        }

        /** Called once the panel shows this listener's categories. */
        fun onAfterShow() {
        }

        /** Whether this panel consumed the back press; false lets the panel close. */
        fun onBackPressed(): Boolean = false

        /**
         * Whether closing the panel is held back (for example to confirm unsaved edits);
         * [dismiss] closes it once the user agrees.
         */
        fun shouldBlockDismiss(dismiss: (() -> Unit)?): Boolean = false

        /** The category opened when this panel is shown without a target. */
        fun defaultIndex(): Int = 0

        /**
         * Whether switching to another tab is held back; [onContinue] performs the switch once
         * the panel allows it.
         */
        fun interceptSwitch(onContinue: () -> Unit): Boolean = shouldBlockDismiss(onContinue)
    }

    /**
     * An empty hook; the base ignores the category change and the focus request.
     */
    open fun onCategoryChanged(
        categoryModel: EffectCategoryModel,
        requestFocus: Boolean,
    ) {
    }

    /**
     * Only release and hidePanel write this here, both to null, so assigning the active listener
     * is up to subclasses.
     */
    var currentPanel: PanelListener? = null

    /** The panel's root view (the slide drawer on phones). */
    fun getDrawerView(): View = contentView

    /** Drops the current panel listener when the page goes away. */
    open fun release() {
        // Unlike hidePanel, this drops the listener without calling its onHide.
        currentPanel = null
        showing = false
    }

    open fun hidePanel() {
        // onHide is called before the reference is cleared on the next line; in the other order
        // the listener would never hear about the hide. A null panel skips the call but still
        // resets the state.
        currentPanel?.onHide(getSelectedPosition())
        currentPanel = null
        showing = false
    }

    /**
     * Neither list is assigned in this class, so reading one before a subclass sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView
    lateinit var rvCategory: RecyclerView
    var selectedGroup: EffectCategoryItem? = null
    /**
     * Both maps start empty; positionMap is read through getSelectedKey, so it holds one selected
     * position per tab title.
     */
    val categoryMap = HashMap<String, List<EffectCategoryItem>>()
    val positionMap = HashMap<String, Int>()

    open fun onInit() {

    }


    /**
     * Nullable parts are joined as text, so tab "Color" with group "Skin" gives "Color-Skin", and
     * with no selected tab the key is "null-null".
     */
    fun getEffectKey(): String {
        return viewModel.effectViewModel.getSelectedTab()?.title + "-" + viewModel.effectViewModel.getSelectedTab()?.selectedGroup?.group
    }


    /**
     * With no selected tab this yields the string "null", so every such case shares one position
     * entry.
     */
    fun getSelectedKey(): String {
        return viewModel.effectViewModel.getSelectedTab()?.title.toString()
    }

    override val lifecycle: Lifecycle
        get() = ownerLifecycle

    open fun getSelectedPosition(): Int {
        // A tab with no stored position falls back to index 0.
        return positionMap[getSelectedKey()] ?: 0
    }

    open fun onShow() {
    }

    open fun onRefresh() {
    }

    /**
     *
     * @param categories List<EffectCategoryModel>?
     * @param position 当前页签位置
     */
    @SuppressLint("NotifyDataSetChanged")
    open fun reloadData(categories: List<EffectCategoryModel>?, position: Int = -1) {
        // The base ignores both categories and position and only calls onShow; subclasses that
        // override this decide how the list is refilled.
        onShow()
    }

    /**
     * Does nothing in the base, so a bare helper never shows the given panel.
     */
    open fun show(panel: PanelListener?, position: Int = -1) {
    }


    companion object {

        /**
         * Dividers are drawn only between rows whose layout is one of the types added below; other
         * rows, such as image grids or menus, get none.
         */
        fun applyDivider(recyclerView: RecyclerView) {
            recyclerView.divider {
                includeVisible = false
                addType(R.layout.bottom_popup_item_title)
                addType(R.layout.bottom_popup_item_seekbar)
                addType(R.layout.bottom_popup_item_amount_seekbar)
                addType(R.layout.bottom_popup_item_switch)
                addType(R.layout.bottom_popup_item_link_seekbar)
                addType(R.layout.bottom_popup_item_moresetting)
                // A 12-unit gap, with the true flag asking BRV to read it as dp.
                setDivider(12, true)
            }
        }

        /**
         * 添加通用配置，如分割线等
         *
         * @param isPad Boolean 是否是pad的布局
         */
        fun setupRecyclerView(recyclerView: RecyclerView, isPad: Boolean = false) {
            // The divider is added before the adapter setup, so setupRecyclerView gives spacing
            // and item types together, while calling setup alone gives types without dividers.
            applyDivider(recyclerView)
            setup(recyclerView, isPad)
        }

        fun setup(recyclerView: RecyclerView, isPad: Boolean = false) {
            recyclerView.setup {
                // Each addType links a model class to a row layout, so the class of each bound
                // item picks the layout it is inflated with.
                addType<EditMenuItemModel>(R.layout.bottom_popup_item_title)

                addType<EffectSeekBarItemModel>(R.layout.bottom_popup_item_seekbar)

                addType<EffectMaterialViewModel>(R.layout.bottom_popup_item_image_grid)

                addType<SeekBarEffectItem>(R.layout.bottom_popup_item_amount_seekbar)

                addType<SwitchItemModel>(R.layout.bottom_popup_item_switch)
                addType<LensProfileItemModel>(R.layout.bottom_popup_item_spinner)
                addType<MoreSettingChildItemModel>(R.layout.bottom_popup_item_link_seekbar)
                addType<MoreSettingItemModel>(R.layout.bottom_popup_item_moresetting)
                addType<EffectDeviceInfoItemModel>(R.layout.bottom_popup_item_lens_device_info)
                // The pad build picks a different menu row layout for the same model class; every
                // other mapping is the same on both.
                if (isPad) {
                    addType<EffectMenuItemModel>(R.layout.bottom_pop_up_item_menu_pad)
                } else {
                    addType<EffectMenuItemModel>(R.layout.bottom_pop_up_item_menu)
                }

                addType<CropItemBindingModel>(R.layout.bottom_popup_item_crop)
                addType<RotateItemBindingModel>(R.layout.bottom_popup_item_rotate)
                addType<EffectCategoryItemModel>(R.layout.bottom_pop_up_item_menu_cell)
                addType<ColorMatchItemModel>(R.layout.bottom_popup_item_color_match)
                addType<EffectHistoryModel>(R.layout.item_edit_history)
                addType<CategoryItem>(R.layout.item_category_header)
                addType<PanelGroup>(R.layout.bottom_popup_item_pad_manual_tool_panel)
                addType<EditPanelAdjustItemModel>(R.layout.bottom_popup_item_pad_title)
                addType<EditPanelFilterItemModel>(R.layout.bottom_popup_item_pad_sub_title)
                addType<IconItem>(R.layout.bottom_popup_item_pad_manual_tool_icon)
                addType<MakeupLipItemModel>(R.layout.bottom_popup_item_makeup_lipstick)
                addType<WhiteBalanceItemModel>(R.layout.bottom_popup_item_white_balance_preset)
                // Several models from here down share bottom_popup_base, so the layout id alone
                // does not tell these rows apart.
                addType<EditStyleItemModel>(R.layout.bottom_popup_base)
                addType<EffectCategoryMenuItemModel>(R.layout.bottom_popup_base)
                addType<EffectCategoryListMenuItemModel>(R.layout.bottom_popup_base)
                addType<EditSliderItemModel>(R.layout.bottom_popup_base)
                addType<SkinColorItemModel>(R.layout.bottom_popup_base)
                addType<EffectFlipItemModel>(R.layout.bottom_popup_base)
                addType<EditPanelItemModel>(R.layout.bottom_popup_base)
                // Every row, whatever its type, is handed to nameLinkedRow once it has been bound.
                onBind { nameLinkedRow(this) }
            }
        }

        fun setupLinear(recyclerView: RecyclerView, isPad: Boolean = false) {
            // linear() gives the RecyclerView a linear layout manager and returns the same view,
            // which is why it can be passed straight into setupRecyclerView.
            setupRecyclerView(recyclerView.linear(), isPad)
        }
    }


    /**
     * A listener that does nothing: it reports position 0, not showing, and refuses runIfReady. It
     * is open, so a subclass can override only the callbacks it needs.
     */
    open class EmptyPanelListener : PanelListener {
        override fun onShow() {
        }

        override fun onCategorySelected(position: Int, category: EffectCategoryModel?) {

        }

        override fun onDismiss() {

        }

        override fun currentPosition(): Int {
            return 0
        }

        override fun isShowing(): Boolean {
            return false
        }

        override fun onHide(currentPosition: Int) {

        }

        override fun runIfReady(action: (() -> Unit)?): Boolean {
            return false
        }
    }


}

// Stand-in for BRV (com.github.liangjingkanji:BRV, package com.drake.brv), which no registry here
// serves: a data-binding RecyclerView adapter with item types, click, check and expand handling.
package com.drake.brv

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drake.brv.item.ItemAttached
import com.drake.brv.item.ItemBind
import com.drake.brv.item.ItemExpand
import com.drake.brv.listener.ItemDifferCallback
import com.drake.brv.listener.OnHoverAttachListener
import com.drake.brv.reflect.TypeList
import com.drake.brv.utils.BRV
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.typeOf

open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    /** The RecyclerView this adapter is attached to. */
    var rv: RecyclerView? = null

    private var onCreate: (BindingViewHolder.(viewType: Int) -> Unit)? = null
    private var onBind: (BindingViewHolder.() -> Unit)? = null
    private var onChecked: ((position: Int, checked: Boolean, allChecked: Boolean) -> Unit)? = null
    private var onExpand: (BindingViewHolder.(Boolean) -> Unit)? = null
    private val clickListeners = HashMap<Int, Pair<BindingViewHolder.(Int) -> Unit, Boolean>>()
    private val longClickListeners = HashMap<Int, BindingViewHolder.(Int) -> Unit>()

    /** Minimum interval in ms between two clicks handled by [onFastClick]. */
    var clickThrottle: Long = 500

    fun onCreate(block: BindingViewHolder.(viewType: Int) -> Unit) {
        onCreate = block
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    /** Click on the views [id] of an item; every click is delivered. */
    fun onClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (i in id) clickListeners[i] = block to false
    }

    /** Click on the views [id] of an item; clicks closer than [clickThrottle] are dropped. */
    fun onFastClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (i in id) clickListeners[i] = block to true
    }

    fun onLongClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (i in id) longClickListeners[i] = block
    }

    fun onChecked(block: (position: Int, checked: Boolean, allChecked: Boolean) -> Unit) {
        onChecked = block
    }

    fun onExpand(block: BindingViewHolder.(Boolean) -> Unit) {
        onExpand = block
    }

    // <editor-fold desc="types">
    val typePool = LinkedHashMap<KType, Any.(Int) -> Int>()
    val interfacePool = LinkedHashMap<KType, Any.(Int) -> Int>()

    inline fun <reified M> addType(@LayoutRes layout: Int) {
        if (M::class.java.isInterface) {
            interfacePool[typeOf<M>()] = { layout }
        } else {
            typePool[typeOf<M>()] = { layout }
        }
    }

    inline fun <reified M> addType(noinline block: M.(position: Int) -> Int) {
        @Suppress("UNCHECKED_CAST")
        val b = block as Any.(Int) -> Int
        if (M::class.java.isInterface) interfacePool[typeOf<M>()] = b else typePool[typeOf<M>()] = b
    }

    inline fun <reified M> addInterfaceType(noinline block: Any.(position: Int) -> Int) {
        interfacePool[typeOf<M>()] = block
    }

    private fun typeMatches(type: KType, model: Any, exact: Boolean): Boolean {
        val cls = (type.classifier as? KClass<*>)?.java ?: return false
        val sameClass = if (exact) cls == model.javaClass else cls.isInstance(model)
        return if (model is TypeList<*>) sameClass && type.arguments == model.type.arguments else sameClass
    }

    override fun getItemViewType(position: Int): Int {
        val model = getModel<Any>(position)
        typePool.entries.firstOrNull { typeMatches(it.key, model, true) }?.let { return it.value.invoke(model, position) }
        typePool.entries.firstOrNull { typeMatches(it.key, model, false) }?.let { return it.value.invoke(model, position) }
        interfacePool.entries.firstOrNull { typeMatches(it.key, model, false) }?.let { return it.value.invoke(model, position) }
        throw NoSuchPropertyException("No item type added for ${model.javaClass.name}; call addType<${model.javaClass.simpleName}>(layout)")
    }

    class NoSuchPropertyException(message: String) : RuntimeException(message)
    // </editor-fold>

    // <editor-fold desc="models">
    private var _models: MutableList<Any?>? = null

    /** The items shown; setting it replaces the list and refreshes the whole adapter. */
    var models: List<Any?>?
        get() = _models
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            _models = when (value) {
                null -> null
                is ArrayList -> value
                else -> value.toMutableList()
            }
            flattenExpanded()
            checkedPosition.clear()
            notifyDataSetChanged()
        }

    /** The items as a mutable list, created on first use. */
    val mutable: MutableList<Any?>
        get() = _models ?: ArrayList<Any?>().also { _models = it }

    val modelCount: Int
        get() = _models?.size ?: 0

    /**
     * In this stub the item count is the model count alone, so adapter positions and model
     * positions are the same here; in BRV headers and footers are also counted, and model
     * positions are shifted by the header count.
     */
    override fun getItemCount(): Int = modelCount

    @Suppress("UNCHECKED_CAST")
    fun <M> getModel(position: Int): M = _models!![position] as M

    @Suppress("UNCHECKED_CAST")
    fun <M> getModelOrNull(position: Int): M? = _models?.getOrNull(position) as? M

    /** Adds [models] at [index] (the end by default). */
    fun addModels(models: List<Any?>?, index: Int = -1) {
        if (models.isNullOrEmpty()) return
        val list = mutable
        val at = if (index < 0 || index > list.size) list.size else index
        list.addAll(at, models)
        notifyItemRangeInserted(at, models.size)
    }

    /** Replaces the items with [newModels], dispatching only the changes [itemDifferCallback] finds. */
    fun setDifferModels(newModels: List<Any?>?, detectMoves: Boolean = true, commitCallback: Runnable? = null) {
        val oldModels = _models ?: emptyList<Any?>()
        val newList = newModels?.toMutableList()
        val callback = itemDifferCallback
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldModels.size
            override fun getNewListSize() = newList?.size ?: 0
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val o = oldModels[oldItemPosition]; val n = newList!![newItemPosition]
                return if (o == null || n == null) o === n else callback.areItemsTheSame(o, n)
            }
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val o = oldModels[oldItemPosition]; val n = newList!![newItemPosition]
                return if (o == null || n == null) o === n else callback.areContentsTheSame(o, n)
            }
            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                val o = oldModels[oldItemPosition]; val n = newList!![newItemPosition]
                return if (o == null || n == null) null else callback.getChangePayload(o, n)
            }
        }, detectMoves)
        _models = newList
        checkedPosition.clear()
        result.dispatchUpdatesTo(this)
        commitCallback?.run()
    }

    /** Decides item identity and content equality for [setDifferModels]. */
    var itemDifferCallback: ItemDifferCallback = ItemDifferCallback.DEFAULT

    /** Told when a hover (sticky) item view is attached to or detached from its floating position. */
    var onHoverAttachListener: OnHoverAttachListener? = null
    // </editor-fold>

    // <editor-fold desc="view holders">
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        val holder = BindingViewHolder(itemView)
        for ((id, listener) in clickListeners) {
            val view = holder.itemView.findViewById<View>(id) ?: continue
            val (block, throttle) = listener
            var lastClick = 0L
            view.setOnClickListener {
                if (throttle) {
                    val now = System.currentTimeMillis()
                    if (now - lastClick < clickThrottle) return@setOnClickListener
                    lastClick = now
                }
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) block.invoke(holder, id)
            }
        }
        for ((id, block) in longClickListeners) {
            val view = holder.itemView.findViewById<View>(id) ?: continue
            view.setOnLongClickListener {
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) block.invoke(holder, id)
                true
            }
        }
        onCreate?.invoke(holder, viewType)
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.bind(getModel(position))
    }

    override fun onViewAttachedToWindow(holder: BindingViewHolder) {
        (holder._data as? ItemAttached)?.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: BindingViewHolder) {
        (holder._data as? ItemAttached)?.onViewDetachedFromWindow(holder)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        rv = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        if (rv === recyclerView) rv = null
    }
    // </editor-fold>

    // <editor-fold desc="checked">
    /** Positions of the checked items. */
    val checkedPosition = ArrayList<Int>()

    /** Only one item can be checked at a time; checking another unchecks the previous one. */
    var singleMode = false
        set(value) {
            field = value
            if (value && checkedPosition.size > 1) {
                val keep = checkedPosition.last()
                checkedPosition.toList().filter { it != keep }.forEach { setChecked(it, false) }
            }
        }

    val checkedCount: Int
        get() = checkedPosition.size

    fun isCheckedAll(): Boolean = modelCount > 0 && checkedCount == modelCount

    @Suppress("UNCHECKED_CAST")
    fun <M> getCheckedModels(): List<M> = checkedPosition.map { getModel<Any?>(it) as M }

    /** Checks or unchecks the item at [position] and reports it to [onChecked]. */
    fun setChecked(position: Int, checked: Boolean) {
        if (position !in 0 until modelCount) return
        if (checkedPosition.contains(position) == checked) return
        if (checked) {
            if (singleMode) {
                checkedPosition.toList().forEach { setChecked(it, false) }
            }
            checkedPosition.add(position)
        } else {
            checkedPosition.remove(position)
        }
        onChecked?.invoke(position, checked, isCheckedAll())
    }

    /** Inverts the checked state of the item at [position]. */
    fun checkedSwitch(position: Int) {
        setChecked(position, !checkedPosition.contains(position))
    }

    /** Checks every item, or unchecks every item when [checked] is false. */
    fun checkedAll(checked: Boolean = true) {
        if (checked) {
            if (singleMode) return
            for (i in 0 until modelCount) if (!checkedPosition.contains(i)) setChecked(i, true)
        } else {
            checkedPosition.toList().forEach { setChecked(it, false) }
        }
    }
    // </editor-fold>

    // <editor-fold desc="expand">
    /** Puts the children of models already marked expanded into the list. */
    private fun flattenExpanded() {
        val list = _models ?: return
        var i = 0
        while (i < list.size) {
            val item = list[i]
            if (item is ItemExpand && item.itemExpand) {
                val rows = expandedRows(item, 0)
                list.addAll(i + 1, rows)
                i += rows.size
            }
            i++
        }
    }

    private fun expandedCount(item: ItemExpand): Int {
        val sub = item.getItemSublist() ?: return 0
        var count = sub.size
        for (child in sub) if (child is ItemExpand && child.itemExpand) count += expandedCount(child)
        return count
    }

    /** Rows that an expanded [item] shows below itself; children are opened [depth] levels deep (-1: all). */
    private fun expandedRows(item: ItemExpand, depth: Int): MutableList<Any?> {
        val rows = ArrayList<Any?>()
        for (child in item.getItemSublist() ?: return rows) {
            rows.add(child)
            if (child is ItemExpand) {
                if (depth != 0) child.itemExpand = true
                if (child.itemExpand) rows.addAll(expandedRows(child, if (depth > 0) depth - 1 else depth))
            }
        }
        return rows
    }

    /**
     * Shows the children of the item at [position], opening nested groups [depth] levels deep
     * (-1: all levels); returns how many rows were inserted.
     */
    fun expand(position: Int, scrollTop: Boolean = false, depth: Int = 0): Int {
        val item = getModelOrNull<ItemExpand>(position) ?: return 0
        if (item.itemExpand) return 0
        item.itemExpand = true
        notifyItemChanged(position)
        val holder = rv?.findViewHolderForLayoutPosition(position) as? BindingViewHolder
        holder?.let { onExpand?.invoke(it, true) }
        val list = expandedRows(item, depth)
        if (list.isEmpty()) return 0
        mutable.addAll(position + 1, list)
        shiftChecked(position, list.size)
        notifyItemRangeInserted(position + 1, list.size)
        if (scrollTop) rv?.scrollToPosition(position)
        return list.size
    }

    /** Hides the children of the item at [position]; returns how many rows were removed. */
    fun collapse(position: Int): Int {
        val item = getModelOrNull<ItemExpand>(position) ?: return 0
        if (!item.itemExpand) return 0
        val count = expandedCount(item)
        item.itemExpand = false
        notifyItemChanged(position)
        val holder = rv?.findViewHolderForLayoutPosition(position) as? BindingViewHolder
        holder?.let { onExpand?.invoke(it, false) }
        if (count == 0) return 0
        val list = mutable
        repeat(count) { list.removeAt(position + 1) }
        checkedPosition.removeAll { it in position + 1..position + count }
        shiftChecked(position + count, -count)
        notifyItemRangeRemoved(position + 1, count)
        return count
    }

    /** Expands a collapsed item and collapses an expanded one. */
    fun expandOrCollapse(position: Int, scrollTop: Boolean = false, depth: Int = 0): Int {
        val item = getModelOrNull<ItemExpand>(position) ?: return 0
        return if (item.itemExpand) collapse(position) else expand(position, scrollTop, depth)
    }

    private fun shiftChecked(after: Int, by: Int) {
        for (i in checkedPosition.indices) if (checkedPosition[i] > after) checkedPosition[i] += by
    }
    // </editor-fold>

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val context: Context = itemView.context
        val adapter: BindingAdapter = this@BindingAdapter

        /** The model last bound to this holder. */
        lateinit var _data: Any private set

        /** The binding of the item view: its data binding, or a view binding made on first use. */
        @PublishedApi
        internal var viewBinding: ViewBinding? = try {
            DataBindingUtil.bind<ViewDataBinding>(itemView)
        } catch (e: Throwable) {
            null
        }

        /** Position of the model in [models]. */
        val modelPosition: Int
            get() = layoutPosition

        internal fun bind(model: Any?) {
            if (model != null) _data = model
            if (model is ItemBind) model.onBind(this)
            (viewBinding as? ViewDataBinding)?.let {
                it.setVariable(BRV.modelId, model)
                it.executePendingBindings()
            }
            onBind?.invoke(this)
        }

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = _data as M

        @Suppress("UNCHECKED_CAST")
        fun <M> getModelOrNull(): M? = if (this::_data.isInitialized) _data as? M else null

        /** The binding of the item layout; a view binding class is bound through its static bind(View). */
        inline fun <reified B : ViewBinding> getBinding(): B = getBindingOrNull<B>()
            ?: throw NullPointerException("The item view cannot be bound as ${B::class.java.name}")

        inline fun <reified B : ViewBinding> getBindingOrNull(): B? {
            (viewBinding as? B)?.let { return it }
            return try {
                (B::class.java.getMethod("bind", View::class.java).invoke(null, itemView) as B).also { viewBinding = it }
            } catch (e: Exception) {
                null
            }
        }

        fun <V : View> findView(@IdRes id: Int): V = itemView.findViewById<V>(id)!!

        fun expand(scrollTop: Boolean = false, depth: Int = 0): Int = adapter.expand(layoutPosition, scrollTop, depth)

        fun collapse(): Int = adapter.collapse(layoutPosition)

        fun expandOrCollapse(scrollTop: Boolean = false, depth: Int = 0): Int =
            adapter.expandOrCollapse(layoutPosition, scrollTop, depth)
    }
}

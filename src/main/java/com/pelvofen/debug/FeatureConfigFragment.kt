/*
 * Lists the debug config models, lets the user toggle each one or edit its value, and saves every
 * change at once. The models list is the same instance the DebugConfigAdapter holds, so loadModels
 * refills it in place and then notifies. The adapter calls back through ItemListener into
 * onToggled and onItemClicked. Both paths end in saveModel, which re-reads the stored settings,
 * replaces the entry for that model's type and writes them back. setupRecyclerView must run before
 * loadModels, because loadModels uses the adapter.
 */
package com.pelvofen.debug
import model.DebugConfigModel

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didichuxing.doraemonkit.kit.core.BaseFragment
import com.pelvofen.cache.debug.initDebugItems
import com.pelvofen.cache.debug.loadDebugSettings
import com.pelvofen.cache.debug.saveDebugSettings
import app.prefs.AppPrefs

class FeatureConfigFragment : BaseFragment(), DebugConfigAdapter.ItemListener {

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: DebugConfigAdapter
    /**
     * This list is handed to the adapter by reference and is never reassigned, only cleared and
     * refilled.
     */
    private val models = mutableListOf<DebugConfigModel>()

    override fun onRequestLayout(): Int = R.layout.fragment_debug_config

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 返回按钮
        view.findViewById<ImageView>(R.id.btnBack)!!.setOnClickListener {
            finish()
        }

        recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)!!
        setupRecyclerView()

        // The adapter is set by setupRecyclerView just above; calling this first would hit an
        // uninitialized lateinit.
        loadModels()
    }

    private fun setupRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter = DebugConfigAdapter(models, this)
        recyclerView.adapter = adapter

        recyclerView.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )
    }

    fun loadModels() {
        val debugSettings = AppPrefs.loadDebugSettings()

        // initDebugItems runs only while the local list is empty, which it is on this instance's
        // first load.
        if (models.isEmpty()) {
            debugSettings.initDebugItems()
        }

        models.clear()
        // If the stored items are null, the list stays empty and the screen shows no rows.
        debugSettings.items?.let { models.addAll(it.values) }
        adapter.notifyDataSetChanged()
    }

    /**
     * The settings are reloaded on each save rather than cached, so the write starts from the
     * latest stored copy; the entry keyed by model.type is overwritten, so each type keeps one
     * entry.
     */
    fun saveModel(model: DebugConfigModel) {
        val debugSettings = AppPrefs.loadDebugSettings()
        val configs = debugSettings.items ?: linkedMapOf()

        configs[model.type] = model
        debugSettings.items = configs
        AppPrefs.saveDebugSettings(debugSettings)
    }


    /**
     * The order matters: the flag is flipped, then saved, and then onChanged sees the new value;
     * the row redraw is posted so it runs after the current click handling.
     */
    override fun onToggled(model: DebugConfigModel) {
        model.enabled = !model.enabled
        saveModel(model)
        model.onChanged?.invoke(model)

        // 刷新当前项
        recyclerView.post {
            refreshItem(model)
        }
    }

    override fun onItemClicked(model: DebugConfigModel) {
        // Disabled or non-editable items ignore clicks, so no dialog opens.
        if (!model.enabled || !model.isEditable) return

        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(model.title)
        builder.setMessage(model.description)

        val input = EditText(requireContext()).apply {
            hint = model.hint ?: model.title // 使用模型中的提示文本
        }
        builder.setView(input)

        builder.setNegativeButton("取消", null)
        // Cancel has no handler, so only Confirm changes the value.
        builder.setPositiveButton("确认") { _, _ ->
            onInputConfirmed(model, input)
        }
        builder.show()
    }

    /**
     * Surrounding spaces are trimmed, so "  abc " is stored as "abc", and blank input is stored as
     * an empty string.
     */
    private fun onInputConfirmed(model: DebugConfigModel, input: EditText) {
        // 更新模型值
        model.value = input.text.toString().trim()

        // 保存更新后的配置
        saveModel(model)

        // 调用确认回调（如果有）
        model.onConfirm?.invoke()

        // 刷新UI
        val index = models.indexOf(model)
        adapter.notifyItemChanged(index)
    }

    private fun refreshItem(model: DebugConfigModel) {
        val index = models.indexOf(model)
        // indexOf compares with equals; a model that is no longer in the list gives -1 and is
        // skipped.
        if (index != -1) {
            adapter.notifyItemChanged(index)
        }
    }
}

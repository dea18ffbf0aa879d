/*
 * Binds a fixed list of DebugConfigModel entries to rows showing a title, a switch and an optional
 * value text. It reports row taps and switch toggles to an ItemListener. The adapter only reads
 * the models and never changes them itself. A changed checked or value state shows only after the
 * caller updates the model and the row is bound again.
 */
package com.pelvofen.debug
import model.DebugConfigModel
import com.pelvofen.framework.ext.visible

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

class DebugConfigAdapter(
    private val items: List<DebugConfigModel>,
    private val listener: ItemListener
) : RecyclerView.Adapter<DebugConfigAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! calls make holder creation fail if item_debug_config lacks any of these ids.
         */
        val titleView: TextView = view.findViewById<TextView>(R.id.titleView)!!
        val switchView: SwitchCompat = view.findViewById<SwitchCompat>(R.id.switchView)!!
        val valueView: TextView = view.findViewById<TextView>(R.id.valueView)!!

        fun bind(debugConfig: DebugConfigModel) {
            titleView.text = debugConfig.config.title
            // Removed first so that setting isChecked on a recycled row does not fire onToggled
            // for the item the row showed before.
            switchView.setOnCheckedChangeListener(null)
            switchView.isChecked = debugConfig.checked
            valueView.text = debugConfig.value ?: ""
            valueView.visibility = if (debugConfig.visible) View.VISIBLE else View.GONE

            // Only the model is passed, not the new checked state, so the listener has to work
            // that state out itself.
            switchView.setOnCheckedChangeListener { _, _ ->
                listener.onToggled(debugConfig)
            }

            itemView.setOnClickListener {
                listener.onItemClicked(debugConfig)
            }
        }
    }

    interface ItemListener {
        fun onItemClicked(item: DebugConfigModel)
        fun onToggled(item: DebugConfigModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_debug_config, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size
}

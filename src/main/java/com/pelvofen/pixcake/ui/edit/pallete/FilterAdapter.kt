/*
 * Shows a list of filter names in a RecyclerView, one item_filter row per name, and reports taps
 * through the caller's callback. Rows are reused, so bind sets the text and replaces the click
 * listener each time, and a reused row reports the name it now shows.
 */
package com.pelvofen.pixcake.ui.edit.pallete

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvofen.pixcake.R

class FilterAdapter(
    private val filterList: List<String>,
    private val onFilterClick: (String) -> Unit
) : RecyclerView.Adapter<FilterAdapter.FilterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_filter, parent, false)
        return FilterViewHolder(view)
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        holder.bind(filterList[position])
    }

    override fun getItemCount(): Int = filterList.size

    inner class FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once per holder instead of on every bind.
         */
        private val textView: TextView = itemView.findViewById(R.id.textFilter)

        fun bind(filter: String) {
            textView.text = filter
            itemView.setOnClickListener { onFilterClick(filter) }
        }
    }
}

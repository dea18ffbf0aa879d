/*
 * Base screen for simple tap-to-pick lists. onViewCreated wires the back button and builds a
 * RecyclerView with a ListConfigAdapter, whose click lambda forwards each tapped item to
 * onItemSelected. Subclasses supply rows through setItems after super.onViewCreated and override
 * onItemSelected to act on a choice. Each row shows a title, plus a value when one is present.
 */
package com.pelvofen.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didichuxing.doraemonkit.kit.core.BaseFragment

open class ListFragment : BaseFragment() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: ListConfigAdapter

    override fun onRequestLayout(): Int = R.layout.fragment_debug_config

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 返回按钮
        view.findViewById<ImageView>(R.id.btnBack)!!.setOnClickListener {
            finish()
        }

        recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)!!
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter = ListConfigAdapter { model ->
            onItemSelected(model)
        }
        recyclerView.adapter = adapter

        recyclerView.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )
    }

    /**
     * Call this only after super.onViewCreated; before that the lateinit adapter is unset and
     * accessing it throws. The whole list is replaced and every row is redrawn.
     */
    fun setItems(data: List<DebugItem>) {
        adapter.items = data
        adapter.notifyDataSetChanged()
    }

    /**
     * The default does nothing, so a subclass that does not override it gets rows that ignore
     * taps.
     */
    open fun onItemSelected(model: DebugItem) {

    }


    class ListConfigAdapter(
        private val listener: (DebugItem) -> Unit
    ) : RecyclerView.Adapter<ListConfigAdapter.ViewHolder>() {

        /**
         * setItems swaps in a new list; the adapter never changes this one itself.
         */
        var items: List<DebugItem> = ArrayList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_list_config, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            holder.bind(item)
        }

        override fun getItemCount(): Int = items.size

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val titleView: TextView = itemView.findViewById<TextView>(R.id.titleView)!!
            private val valueView: TextView = itemView.findViewById<TextView>(R.id.valueView)!!

            fun bind(model: DebugItem) {
                titleView.text = model.title
                valueView.text = model.value ?: ""
                // A null or empty value hides the value view, so the row shows only its title; a
                // value such as "abc" is shown.
                valueView.visibility = if (model.value.isNullOrEmpty()) View.GONE else View.VISIBLE

                // 点击事件
                itemView.setOnClickListener {
                    // The listener is set again on each bind, so a recycled row always reports the
                    // item it currently shows.
                    listener.invoke(model)
                }
            }


        }
    }
}

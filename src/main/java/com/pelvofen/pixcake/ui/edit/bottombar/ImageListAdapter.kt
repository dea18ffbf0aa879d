/*
 * Shows image URIs as Glide-loaded thumbnails and tracks one selected index, starting at 0.
 * Tapping a thumbnail or calling selectPosition stores the index and reports it through
 * onImageClick. Only selectPosition asks RecyclerView to redraw the old and new items.
 */
package com.pelvofen.pixcake.ui.edit.bottombar

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelvofen.pixcake.R

class ImageListAdapter(
    private val items: List<Uri>,
    private val onImageClick: (Int) -> Unit,
) : RecyclerView.Adapter<ImageListAdapter.ViewHolder>() {
    private var selectedPosition = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_thumbnail, parent, false)

        val holder = ViewHolder(view)

        return holder
    }

    /**
     * Out-of-range positions are ignored with no callback; with 5 items, 5 or -1 leave the
     * selection unchanged.
     */
    fun selectPosition(position: Int) {
        // 边界检查
        if (position >= items.size || position < 0) return

        val lastSelected = selectedPosition
        selectedPosition = position

        // 单项刷新场景优化
        if (lastSelected != -1) {
            // lastSelected is -1 only if setSelectedPosition stored -1 earlier.
            notifyItemChanged(lastSelected)
        }
        notifyItemChanged(selectedPosition)

        onImageClick?.invoke(selectedPosition)
    }

    private fun handleItemClick(position: Int, view: View) {
        selectedPosition = position
        onImageClick(position)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The item is read at layoutPosition, while the click handler keeps the bound position
        // argument.
        val currentPos = holder.layoutPosition
        val item = items[currentPos]

        Glide.with(holder.itemView.context)
               .load(item)
               .into(holder.thumbnail)

        holder.thumbnail.setOnClickListener { view ->
             handleItemClick(position, view)
        }
    }
    override fun getItemCount() = items.size

    fun getSelectedPosition(): Int = selectedPosition

    /**
     * Stores the index with no bounds check, no refresh and no callback.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbnail: ImageView = itemView.findViewById(R.id.imageView)
    }
}

/*
 * Renders one grid cell from an Item. bind sets the RAW label, the selection mark and the selected
 * overlay, then asks the image loader held in SelectionSpec for the thumbnail. As a
 * SquareFrameLayout, the cell is as tall as it is wide.
 */
package com.xt.matisse.internal.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.xt.matisse.MimeType
import com.xt.matisse.R
import com.xt.matisse.databinding.MediaGridContentBinding
import com.xt.matisse.internal.entity.Item
import config.SelectionSpec

/** One photo of the picker's grid: its thumbnail, a RAW label, and the selection mark. */
class MediaGrid @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SquareFrameLayout(context, attrs) {
    val binding: MediaGridContentBinding = MediaGridContentBinding.inflateInto(LayoutInflater.from(context), this)

    fun bind(item: Item, selected: Boolean, thumbnailSize: Int, placeholder: Drawable) {
        // Shows the RAW label when any RAW MIME type lists the item's extension, which is
        // lowercased first so case does not matter.
        binding.tvRaw.visibility = if (MimeType.ofRaw().any { it.extensions.contains(item.extension?.lowercase()) }) View.VISIBLE else View.GONE
        binding.checkView.setImageResource(if (selected) R.drawable.ic_preview_radio_on else R.drawable.ic_preview_radio_off)
        binding.flSelected.visibility = if (selected) View.VISIBLE else View.GONE
        // This runs on every bind, so a reused cell gets this item's thumbnail instead of keeping
        // the previous one.
        SelectionSpec.getInstance().imageLoader.loadThumbnail(context, thumbnailSize, placeholder, binding.mediaThumbnail, item)
    }
}

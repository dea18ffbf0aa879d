/*
 * Shows up to three images, given as URL strings, in a grid that fills this FrameLayout. setImages
 * clears the old children and picks a layout by list size: one full-size image, two side by side,
 * or two stacked on the left beside one tall image on the right. URLs past the third are ignored,
 * and an empty list leaves the view blank. Each ImageView is loaded through Glide with its own
 * ImageLoadListener, which restyles that view once the load succeeds or fails.
 */
package com.pelvofen.pxwidget.alert.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class MultiImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Glide callback that sets one ImageView's background and scale type from the load result;
     * both methods return false, so Glide still goes on to update the target itself.
     */
    class ImageLoadListener(
        private val imageView: ImageView,
        private val multiImageView: MultiImageView
    ) :
        RequestListener<Drawable> {
        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            imageView.background = null
            // Drops any fill colour and crops the loaded image to cover the whole slot.
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            // A dark fill marks the slot whose image failed, and CENTER shows any remaining
            // drawable unscaled.
            imageView.setBackgroundColor(
                multiImageView.context.getColor(com.pelvofen.pxwidget.R.color.color_181818)
            )
            imageView.scaleType = ImageView.ScaleType.CENTER
            return false
        }
    }

    /**
     * Every slot starts as CENTER_CROP; the listener may change this once the load ends.
     */
    fun createImageView() = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    private fun addSingleImage(url: String) {
        val imageView = createImageView()
        // Added with FrameLayout's default params, which fill the view.
        addView(imageView)
        loadImage(imageView, url)
    }

    private fun addThreeImages(first: String, second: String, third: String) {
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            // The root fills this FrameLayout, and its children share the width by weight.
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        }

        val leftContainer = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Width 0 with weight 1 gives the left column and the right image half the width each.
            layoutParams = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.MATCH_PARENT,
                1f
            )
        }

        val topLeft = createImageView().apply {
            // Height 0 with weight 1 splits the column height evenly between the two left images.
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                0,
                1f
            )
        }

        val bottomLeft = createImageView().apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                0,
                1f
            )
        }

        leftContainer.addView(topLeft)
        leftContainer.addView(bottomLeft)

        val right = createImageView().apply {
            layoutParams = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.MATCH_PARENT,
                1f
            )
        }

        root.addView(leftContainer)
        root.addView(right)
        addView(root)

        // Loading starts once every view is in the tree; topLeft, bottomLeft and right take the
        // first, second and third URL.
        loadImage(topLeft, first)
        loadImage(bottomLeft, second)
        loadImage(right, third)
    }

    private fun addTwoImages(first: String, second: String) {
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        }

        val left = createImageView().apply {
            layoutParams = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.MATCH_PARENT,
                1f
            )
        }

        val right = createImageView().apply {
            layoutParams = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.MATCH_PARENT,
                1f
            )
        }

        root.addView(left)
        root.addView(right)
        addView(root)

        loadImage(left, first)
        loadImage(right, second)
    }

    private fun loadImage(imageView: ImageView, url: String) {
        // centerCrop crops the decoded image to the view's size, and a new listener per request
        // lets each callback reach its own ImageView.
        Glide.with(context)
            .load(url)
            .centerCrop()
            .listener(ImageLoadListener(imageView, this))
            .into(imageView)
    }

    fun setImages(urls: List<String>) {
        // Old children go first, so calling again replaces the grid instead of stacking a new one
        // over it.
        removeAllViews()
        when (urls.size) {
            0 -> Unit
            1 -> addSingleImage(urls[0])
            2 -> addTwoImages(urls[0], urls[1])
            else -> addThreeImages(urls[0], urls[1], urls[2])
        }
    }
}

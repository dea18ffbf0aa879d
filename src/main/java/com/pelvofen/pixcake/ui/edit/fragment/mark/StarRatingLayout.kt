/*
 * Shows a horizontal row of five star images, inflated from layout_star_rating, whose rating is
 * set by touch or through setRating. A touch is mapped to a star count using each star's left
 * edge. Moving beyond the slop switches to drag mode, where the rating follows the finger;
 * otherwise lifting the finger counts as a tap. Every change goes through setRating, which clamps
 * the value, redraws the stars and notifies the single listener only when the value actually
 * changes.
 */
package com.pelvofen.pixcake.ui.edit.fragment.mark

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.LinearLayout
import com.pelvofen.framework.ext.dpToPxInt
import com.pelvofen.pixcake.R
import kotlin.math.abs

class StarRatingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val stars: List<ImageView>
    private val starSelectedRes = R.drawable.svg_star_select
    private val starUnselectedRes = R.drawable.svg_star_unselect
    private var rating: Int = 0
    private var downX = 0f
    private var dragging = false
    /**
     * A horizontal movement larger than this since ACTION_DOWN turns the gesture into a drag.
     */
    private val touchSlop = 2.dpToPxInt()

    private var ratingListener: OnRatingChangeListener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        LayoutInflater.from(context).inflate(R.layout.layout_star_rating, this, true)
        stars = listOf(
            findViewById<ImageView>(R.id.star_1)!!,
            findViewById<ImageView>(R.id.star_2)!!,
            findViewById<ImageView>(R.id.star_3)!!,
            findViewById<ImageView>(R.id.star_4)!!,
            findViewById<ImageView>(R.id.star_5)!!
        )

        initTouch()
    }

    fun getRating(): Int = rating

    fun interface OnRatingChangeListener {
        fun onRatingChanged(rating: Int)
    }

    // Number of stars whose left edge lies at or before x
    private fun indexAt(x: Float): Int {
        // With x past star 3's left edge but before star 4's, the loop yields 3; with x left of
        // the first star, it yields 0. The loop stops at the first star beyond x, which relies on
        // stars being listed left to right.
        var idx = 0
        for ((i, star) in stars.withIndex()) {
            if (x >= star.left) idx = i + 1 else break
        }
        return idx
    }

    private fun handleTouch(event: MotionEvent) {
        val hovered = indexAt(event.x)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                dragging = false
            }

            MotionEvent.ACTION_MOVE -> {
                if (!dragging && abs(event.x - downX) > touchSlop) dragging = true
                // In drag mode, each move sets the rating to the hovered count, so the listener
                // may fire several times per gesture.
                if (dragging) setRating(hovered)
            }

            // A tap on the current rating clears it
            MotionEvent.ACTION_UP -> {
                // After a drag, lifting the finger leaves the rating where the last move put it.
                if (!dragging) setRating(if (hovered == rating) 0 else hovered)
            }
        }
    }

    private fun updateStars() {
        stars.forEachIndexed { i, img ->
            img.setImageResource(if (i < rating) starSelectedRes else starUnselectedRes)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initTouch() {
        // Returning true consumes every event, so this view keeps receiving ACTION_MOVE and
        // ACTION_UP after ACTION_DOWN.
        setOnTouchListener { _, event -> handleTouch(event); true }
    }

    fun setOnRatingChangeListener(listener: OnRatingChangeListener) {
        ratingListener = listener
    }

    fun setRating(value: Int) {
        // Values outside 0 to 5 are clamped, for example 7 becomes 5 and -1 becomes 0; an
        // unchanged result returns early without redrawing or notifying.
        val newRating = value.coerceIn(0, stars.size)
        if (newRating == rating) return
        rating = newRating
        updateStars()
        ratingListener?.onRatingChanged(rating)
    }

}

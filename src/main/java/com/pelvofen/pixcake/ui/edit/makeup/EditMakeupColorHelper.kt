/*
 * Drives the makeup color panel of the edit screen from the makeup view model's state. When the
 * helper is registered as a lifecycle observer, onCreate sets up the list adapter and starts
 * collecting that state. A clicked item is handed to the view model. A Success state fills the
 * list and reveals the panel, either with a scale-in animation or by simply showing it, and
 * attaches a canvas touch listener that dims the panel while the canvas is pressed. An Empty state
 * clears the list, hides the panel and detaches that listener.
 */
package com.pelvofen.pixcake.ui.edit.makeup

import android.view.MotionEvent
import android.view.ViewPropertyAnimator
import android.view.animation.DecelerateInterpolator
import androidx.activity.viewModels
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.drake.brv.utils.divider
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.databinding.ActivityEditBinding
import com.pelvofen.pixcake.ext.collectLatestOnStarted
import com.pelvofen.pixcake.ui.edit.EditActivity
import com.pelvofen.pixcake.ui.edit.panel.applyPanelLayout
import com.pelvofen.pixcake.ui.edit.vm.EditViewModel
import app.media.LogUtil
import touch.CanvasTouchListener

/**
 * Presentation helper for the makeup color-select panel of the Edit page.
 *
 * Owns all View + lifecycle-bound listeners for the makeup color panel:
 *  - brv RecyclerView setup + click -> makeupViewModel.selectColor
 *  - state collection -> fill or clear the color list
 *  - canvasView.addTouchListener(ColorTouchListener), which changes the panel alpha on canvas touches
 */
internal class EditMakeupColorHelper(
    editActivity: EditActivity,
    binding: ActivityEditBinding,
) : DefaultLifecycleObserver {

    private val logger by lazy { LogUtil.getLogger("EditMakeupColorHelper") }

    /**
     * Comes from the activity's viewModels delegate, so it is the same activity-scoped
     * EditViewModel the activity gets.
     */
    private val viewModel by editActivity.viewModels<EditViewModel>()

    private val rootView = binding.makeupColorBinding.root
    private val colorList = binding.makeupColorBinding.rvMakeupColorList

    private val canvasView = binding.canvasView

    /**
     * Lazy so that add and remove always see one listener instance; an Empty state before any
     * Success creates it just to remove it.
     */
    private val touchListenerLazy = lazy { ColorTouchListener(this) }

    /**
     * Keeps the last reveal animation so that a new reveal can cancel one that is still running.
     */
    private var animator: ViewPropertyAnimator? = null

    /**
     * The adapter is set up before collection starts, so the first Success state already finds a
     * configured list.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        setupColorList()
        observeColorState(owner)
    }

    private fun setupColorList() {
        colorList.applyPanelLayout()
            .divider {
                setDivider(2, true)
            }.setup {
                addType<MakeupColorEntity>(R.layout.item_makeup_color_select)
                // The model bound to the clicked fl_root view is read with getModel and passed to
                // the view model.
                onFastClick(R.id.fl_root) {
                    val model = getModel<MakeupColorEntity>()
                    viewModel.makeupViewModel.onMakeupColorClick(model)
                }
            }
    }

    private fun observeColorState(owner: LifecycleOwner) {
        owner.collectLatestOnStarted(viewModel.makeupViewModel.state) { state ->
            when (state) {
                is ColorListState.Success -> {
                    // The state's animateShow flag is what the method receives as byClick, and it
                    // chooses between the animated and the plain reveal.
                    onMakeupColorListUpdate(state.colorList, state.animateShow)
                    // Runs on every Success state, not only the first.
                    canvasView.addTouchListener(touchListenerLazy.value)
                }

                is ColorListState.Empty -> {
                    colorList.models = emptyList()
                    rootView.isVisible = false
                    canvasView.removeTouchListener(touchListenerLazy.value)
                }

                // Init leaves the panel as it is.
                ColorListState.Init -> Unit
            }
        }
    }

    /**
     * Update the makeup color RecyclerView list.
     *
     * Three-phase approach:
     * 1. Hide (INVISIBLE) and submit the new list.
     * 2. post() → scroll — drive the list to the selected item,
     * then hand off to the correct path:
     * - byClick == true  → scrollToPosition() + showColorListAnimation()
     * - byClick == false → smoothScrollToPosition() + VISIBLE (no animation)
     * 3. showColorListAnimation() — animate the root view scale
     * using the measured size as pivot.
     */
    private fun onMakeupColorListUpdate(colorList: List<MakeupColorEntity>, byClick: Boolean) {
        logger.info("onMakeupColorListUpdate: ${colorList.size} - $byClick")
        // INVISIBLE rather than GONE keeps the panel in layout, so it still gets measured, and the
        // reveal animation uses that measured size as its pivot.
        rootView.isInvisible = true
        this.colorList.models = colorList
        // Deferred with post so the scroll and the reveal run after the newly submitted list has
        // had a chance to lay out.
        rootView.post {
            // This is -1 when no item is selected, which skips the scroll; a selected third item
            // gives index 2.
            val index = colorList.indexOfFirst { it.isSelected }
            if (byClick) {
                if (index >= 0) {
                    // Jumps straight to the item, because the panel is about to animate in and an
                    // in-flight scroll would be wasted.
                    this.colorList.scrollToPosition(index)
                }
                showColorListAnimation()
            } else {
                if (index >= 0) {
                    this.colorList.smoothScrollToPosition(index)
                }
                rootView.isVisible = true
            }
        }
    }

    private fun showColorListAnimation() {
        // A reveal still in flight is cancelled so two animators never drive the same properties.
        animator?.cancel()
        with(rootView) {
            logger.info("showColorListAnimation: $measuredWidth - $measuredHeight")
            isVisible = true
            alpha = 0f
            scaleY = 0f
            // The pivot sits at the bottom center, so the panel grows upward from its bottom edge;
            // a 300 by 120 panel gets pivotX 150 and pivotY 120.
            pivotY = measuredHeight.toFloat()
            pivotX = measuredWidth / 2f
            animator = animate()
                .alpha(1f)
                .scaleY(1f)
                .setDuration(200)
                .setInterpolator(DecelerateInterpolator())
                .apply {
                    start()
                }
        }
    }

    /**
     * A nested class rather than an inner one, so it reaches the panel only through the helper it
     * is given.
     */
    class ColorTouchListener(private val helper: EditMakeupColorHelper) : CanvasTouchListener() {
        override fun onTouchUp(event: MotionEvent) {
            super.onTouchUp(event)
            // Lifting the finger restores full opacity.
            helper.rootView.alpha = 1f
        }

        override fun onTouchDown(event: MotionEvent) {
            super.onTouchDown(event)
            // While the canvas is pressed, the panel drops to 30% opacity so the image under it
            // shows through.
            helper.rootView.alpha = 0.3f
        }

    }
}

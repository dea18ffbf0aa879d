/*
 * Wraps an image view and a crop overlay, both inflated from one layout, into a single cropping
 * widget with a floating size label. The image view reports crop-rect and aspect-ratio changes to
 * the overlay, and the overlay reports frame edits and image bounds back. Calls that need a
 * laid-out bitmap go through runOrQueue, which keeps them in lazyTaskList until the image view
 * signals layout and then runs them in order. Whenever the overlay reports a crop change, the
 * label is resized, filled with text and centred near the top edge of the crop rect.
 * animateDisplayText fades the label in, holds it, and then fades it out.
 */
package com.pelvofen.pixcake.ui.edit.crop.view

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.IntRange
import ad.MathUtils
import app.threading.TaskExecutors
import com.pelvofen.framework.ext.dpToPxInt
import com.pelvofen.framework.ext.setGone
import com.pelvofen.framework.ext.setVisible
import com.pelvofen.pixcake.R
import crop.CropParams
import listener.CropBoundsChangeListener
import o9.DisplayConvertListener
import overlay.OverlayViewChangeListener
import overlay.TextDisplayCallback
import app.common.AppConfig

class CropView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val cropImageView: GestureCropImageView
    val overlayView: OverlayView
    val displayTextView: TextView
    private var displayListener: DisplayConvertListener? = null
    /**
     * Tasks waiting for the bitmap layout. They are added by runOrQueue, then run in list order
     * and cleared by the image view's layout callback.
     */
    private val lazyTaskList by lazy { ArrayList<Runnable>() }
    /**
     * The dp sizes are converted to pixels once, on first use.
     */
    private val marginTop by lazy { 24.dpToPxInt() }
    /**
     * A crop rect at or below this width switches the label to the narrow, small-text layout.
     */
    private val minWidth by lazy { 92.dpToPxInt() }
    private val displayMinWidth by lazy { 70.dpToPxInt() }

    init {
        LayoutInflater.from(context).inflate(R.layout.crop_view, this, true)
        // The !! makes construction fail at once if the inflated layout lacks any of these ids.
        cropImageView = findViewById<GestureCropImageView>(R.id.image_view_crop)!!
        overlayView = findViewById<OverlayView>(R.id.view_overlay)!!
        displayTextView = findViewById<TextView>(R.id.tv_text)!!
        // Both children read their settings from the same typed array, so recycle must come after
        // both reads.
        context.obtainStyledAttributes(attrs, R.styleable.crop_cropView, 0, 0).apply {
            overlayView.initFromTypedArray(this)
            cropImageView.readAspectRatioAttributes(this)
            recycle()
        }
        setupListeners()
        // Both branches set the same values: a centred crop rect with dimming on touch and
        // pinch-to-zoom on the overlay, and rotation, scaling and gestures turned off on the image
        // view.
        if (AppConfig.isFeatureEnabled()) {
            overlayView.apply {
                setCropRectInCenter(true)
                setFreeStyleCropRestoreRect(false)
                setDimOnTouchEnabled(true)
                setEnablePinchToZoom(true)
                setFreestyleCropMode(1)
                setAllowMoveWhenNotTouchingCrop(false)
            }
            cropImageView.apply {
                setClipIoImageBounds(true)
                setRotateEnabled(false)
                setScaleEnabled(false)
                setGestureEnabled(false)
            }
        } else {
            overlayView.apply {
                setCropRectInCenter(true)
                setFreeStyleCropRestoreRect(false)
                setDimOnTouchEnabled(true)
                setEnablePinchToZoom(true)
                setFreestyleCropMode(1)
                setAllowMoveWhenNotTouchingCrop(false)
            }
            cropImageView.apply {
                setClipIoImageBounds(true)
                setRotateEnabled(false)
                setScaleEnabled(false)
                setGestureEnabled(false)
            }
        }
    }

    fun setImageModel(model: Any) {
        cropImageView.loadImageModel(model)
    }

    fun resetAspectRatio() {
        // The image's own ratio goes to the overlay first, so the frame matches the ratio that the
        // following crop reset uses.
        cropImageView.sourceAspectRatio.apply {
            overlayView.updateTargetAspectRatio(this)
        }
        cropImageView.resetCropToImage()
    }

    /**
     * Each of these one-liners forwards straight to the image view method it calls and returns its
     * result.
     */
    fun fitImageToBounds() = cropImageView.rotateBackToZero()
    fun fitCropToImage() = cropImageView.rotateCounterClockwise(true, true)
    fun fitCenterImage() = cropImageView.rotateClockwise(true, true)
    fun zoomImage(scale: Float) = cropImageView.rotateImage(scale)
    fun setRotateEnabled(enabled: Boolean) = cropImageView.setRotateEnabled(enabled)
    fun setImageScale(scale: Float) = cropImageView.rotateImageTo(scale)
    fun setImageScaled(enabled: Boolean) = cropImageView.rotateCounterClockwise(enabled)
    fun setImageCentered(enabled: Boolean) = cropImageView.rotateClockwise(enabled)
    fun setScaleAndWrap(scale: Float) {
        // Rescales, then re-fits the image to the crop bounds with the same flags that
        // setZoomWhenReady uses.
        cropImageView.rotateImageTo(scale)
        cropImageView.setImageToWrapCropBounds(false, true)
    }

    fun setZoomWhenReady(zoom: Float) {
        // Image view calls must run on the main thread. From any other thread, the same two steps
        // are handed to TaskExecutors.runOnMain instead.
        if (TaskExecutors.isMainThread()) {
            cropImageView.rotateImage(zoom)
            cropImageView.setImageToWrapCropBounds(false, true)
        } else {
            TaskExecutors.runOnMain {
                cropImageView.rotateImage(zoom)
                cropImageView.setImageToWrapCropBounds(false, true)
            }
        }
    }

    fun setImageToWrapCropBoundsAnimDuration(@IntRange(from = 100) duration: Long) {
        cropImageView.setImageToWrapCropBoundsAnimDuration(duration)
    }

    /**
     * 设置裁剪的参数
     *
     * @param cropParams
     */
    fun setCropParams(cropParams: CropParams?) {
        // Before layout, or with no drawable, the params go to the front of the queue, so they
        // apply before tasks queued earlier. For example, queued task A followed by this call
        // gives [params, A].
        if (!cropImageView.mBitmapLaidOut || cropImageView.drawable == null) runOrQueue(true) {
            cropImageView.setCropParams(
                cropParams
            )
        }
        else cropImageView.setCropParams(cropParams)
    }

    fun setTransformImageListener(listener: TransformImageView.TransformListener?) {
        cropImageView.setTransformImageListener(listener)
    }

    fun setTargetAspectRatio(targetAspectRatio: Float) {
        // Re-wraps after the ratio change so the image is fitted to the new crop bounds.
        cropImageView.setTargetAspectRatio(targetAspectRatio)
        cropImageView.setImageToWrapCropBounds()
    }

    fun setFreeRatio() {
        //设置非固定宽高比模式
        overlayView.setFreeStyleCropKeepRation(false)
        overlayView.invalidate()
    }

    fun setOriginalRatio() {
        overlayView.setFreeStyleCropKeepRation(true)
        overlayView.invalidate()
        // Passes 0f as the target ratio, where setFixedRatio passes the caller's value.
        cropImageView.setTargetAspectRatio(0f)
        cropImageView.setImageToWrapCropBounds()
    }

    fun setFixedRatio(ratio: Float) {
        overlayView.setFreeStyleCropKeepRation(true)
        overlayView.invalidate()
        cropImageView.setTargetAspectRatio(ratio)
        cropImageView.setImageToWrapCropBounds()
    }

    fun setMaxBitmapSize(maxSize: Int) {
        cropImageView.maxBitmapSize = maxSize
    }

    fun setMaxScaleMultiplier(maxScaleMultiplier: Float) {
        cropImageView.setMaxScaleMultiplier(maxScaleMultiplier)
    }

    fun setDisplayListener(displayConvertListener: DisplayConvertListener) {
        displayListener = displayConvertListener
    }

    /**
     * Links the two children both ways: image view events update the overlay, and overlay events
     * update the image view. The label callback is also installed here. Called once from init;
     * calling it again replaces these listeners.
     */
    fun setupListeners() {
        cropImageView.setTransformImageListener(object : TransformImageView.TransformListener {
            override fun onLoadFailed(e: Exception) {}
            override fun onScaleChanged(currentScale: Float) {}
            override fun onImageLaidOut() {
                if (!lazyTaskList.isEmpty()) {
                    // Posting with a zero delay runs the queue in a later message, after the
                    // layout callback has returned.
                    cropImageView.postDelayed({ runPendingTasks() }, 0)
                }
            }

            override fun onRotationChanged(angle: Float) {}
            private fun runPendingTasks() {
                // Tasks run in list order, so front-queued crop params run first. The list is then
                // emptied, so no task runs twice.
                for (cmd in lazyTaskList) {
                    cmd.run()
                }
                lazyTaskList.clear()
            }
        })
        cropImageView.cropBoundsChangeListener = object : CropBoundsChangeListener {
            override fun onCropRectChanged(cropRect: RectF?) {
                // A null rect is ignored, and the overlay keeps its current frame.
                if (cropRect != null) overlayView.setCropRect(cropRect)
            }

            override fun onTargetAspectRatioChanged(cropRatio: Float) {
                // The silent setter is used here, while onAspectRatioChanged below uses the full
                // setter with the switch and keep flags.
                overlayView.setTargetAspectRatioSilently(cropRatio)
            }

            override fun onFlipDirectionChanged(anticlockwise: Boolean) {
                // A mirror keeps the photo's outline, so the crop frame stays as it is.
            }

            override fun onAspectRatioChanged(
                targetAspectRatio: Float, switchAspectRatio: Boolean, keepCropRect: Int
            ) {
                overlayView.setTargetAspectRatio(
                    targetAspectRatio, switchAspectRatio, keepCropRect
                )
            }
        }
        overlayView.apply {
            setOverlayViewChangeListener(object : OverlayViewChangeListener {
                override fun onCropRectRestored(newCropRect: RectF, oldCropRect: RectF) {
                    // On restore, the image view is given both rects so it can apply the change
                    // before it stores the new rect.
                    cropImageView.applyCropRectChange(newCropRect, oldCropRect)
                    cropImageView.setCropRect(newCropRect)
                }

                override fun onImageBoundsChanged(imageBounds: RectF) {
                    cropImageView.setImageBounds(imageBounds)
                }

                override fun onCropRectUpdated(cropRect: RectF) {
                    cropImageView.setCropRect(cropRect)
                }
            })
            setTextDisplayCallback(object : TextDisplayCallback {
                override fun onCropRectChanged(cropRect: RectF, showText: Boolean) {
                    if (showText) {
                        // With minWidth at 92dp, an 80dp-wide crop gets a fixed 70dp label at 9sp.
                        // A 200dp crop gets a wrap-content label at 12sp.
                        if (cropRect.width() <= minWidth) {
                            val params = displayTextView.layoutParams
                            // The width check means layout params and text size are only reset
                            // when the mode actually flips, not on every drag event.
                            if (params.width != displayMinWidth) {
                                params.width = displayMinWidth
                                displayTextView.layoutParams = params
                                displayTextView.textSize = 9f
                            }
                        } else {
                            val params = displayTextView.layoutParams
                            if (params.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
                                params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                                displayTextView.layoutParams = params
                                displayTextView.textSize = 12f
                            }
                        }
                        // The text is set before positioning, but the centring uses the label's
                        // current measured width.
                        val text = formatDisplayText(cropRect)
                        setDisplayText(text)
                        positionDisplayText(cropRect)
                    } else {
                        setDisplayText(null)
                    }
                }
            })
        }
    }

    fun doAnimatePressAnimate() = cropImageView.animateFlipHorizontal()

    fun doAnimatePressRecover() = cropImageView.animateFlipVertical()

    val isImageReady: Boolean
        get() = cropImageView.isImageReady

    val direction: Int
        get() = cropImageView.direction

    val maxBitmapSize: Int
        get() = cropImageView.maxBitmapSize

    val cropParams: CropParams?
        get() = cropImageView.getCropParams()

    private fun formatDisplayText(cropRect: RectF): String {
        val listener = displayListener
        if (listener != null) {
            // If the listener returns null, the text becomes empty, which setDisplayText treats as
            // "hide the label".
            return listener.convert(cropRect, true) ?: ""
        }
        // Without a listener, the text is the rect's width and height, for example "300 x 200 px".
        return "${MathUtils.formatFloat(cropRect.width())} x ${MathUtils.formatFloat(cropRect.height())} px"
    }

    fun positionDisplayText(cropRect: RectF?) {
        if (cropRect != null) {
            val centerX = cropRect.centerX()
            val marginY = marginTop
            // The label is centred on the crop rect: centerX 500, label width 100 and paddingLeft
            // 0 give x = 450. y sits 24dp below the crop top.
            val textX =
                centerX - displayTextView.width / 2f + paddingLeft
            val textY = cropRect.top + marginY
            displayTextView.x = textX
            displayTextView.y = textY
        }
    }

    fun setDisplayText(text: String?) {
        // Null or empty text hides the label rather than showing an empty box.
        if (text.isNullOrEmpty()) {
            displayTextView.setGone()
        } else {
            displayTextView.text = text
            displayTextView.setVisible()
        }
    }

    fun animateDisplayText() {
        // The label starts fully transparent, so the fades below control what the user sees.
        displayTextView.alpha = 0f
        displayTextView.setVisible()
        val content = displayTextView.text
        // With no text yet, the callback fills it at once. After 300ms plus one post on the label,
        // it runs again so positioning uses a measured width, then a quick 50ms fade-in follows.
        if (content.isNullOrEmpty()) {
            overlayView.getTextDisplayCallback()?.onCropRectChanged(overlayView.cropViewRect, true)
            overlayView.postDelayed({
                displayTextView.post {
                    overlayView.getTextDisplayCallback()?.onCropRectChanged(overlayView.cropViewRect, true)
                    displayTextView.setVisible()
                    // 淡入效果
                    fadeInView(displayTextView, duration = 50).withEndAction {
                        // 淡出效果
                        fadeOutView(displayTextView, startDelay = 1200, duration = 200).withEndAction {
                            displayTextView.setGone()
                            // Alpha is restored to 1 after hiding, so a later setDisplayText shows
                            // the label fully opaque.
                            displayTextView.alpha = 1f
                        }
                    }
                }
            }, 300)
        } else {
            // When text already exists, it is refreshed and repositioned, then faded in over
            // 200ms. It stays for 1200ms and fades out over 200ms.
            overlayView.getTextDisplayCallback()?.onCropRectChanged(overlayView.cropViewRect, true)
            fadeInView(displayTextView, duration = 200).withEndAction {
                // 淡出效果
                fadeOutView(displayTextView, startDelay = 1200, duration = 200).withEndAction {
                    displayTextView.setGone()
                    displayTextView.alpha = 1f
                }
            }
        }
    }

    fun queueTask(cmd: Runnable) {
        // Ordinary tasks go to the back of the queue, behind any crop params.
        runOrQueue(false, cmd)
    }

    /** Runs the task once the bitmap is laid out, otherwise keeps it until then. */
    fun runOrQueue(addToFront: Boolean, cmd: Runnable) {
        if (cropImageView.mBitmapLaidOut) {
            // Even when the bitmap is already laid out, the task is posted rather than run inline,
            // so it runs after the current message.
            cropImageView.post { cmd.run() }
        } else if (addToFront) {
            lazyTaskList.add(0, cmd)
        } else {
            lazyTaskList.add(cmd)
        }
    }

    companion object {
        private fun fadeInView(view: View, duration: Long): ViewPropertyAnimator {
            // Cancelling first stops an earlier fade from finishing or firing its end action over
            // the new one. Start delay is set explicitly because the view's animator keeps
            // settings between uses.
            view.animate().cancel()
            return view.animate().setStartDelay(0).alpha(1f).setDuration(duration)
        }

        private fun fadeOutView(view: View, startDelay: Long = 0, duration: Long): ViewPropertyAnimator {
            view.animate().cancel()
            return view.animate().setStartDelay(startDelay).alpha(0f).setDuration(duration)
        }
    }
}

// Stand-in for BlurView (com.github.Dimezis:BlurView, package eightbitlab.com.blurview), which no
// registry here serves. A plain FrameLayout: it keeps the blur settings but draws no blur, showing
// its overlay colour (if any) behind its children.
package eightbitlab.com.blurview

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorInt

class BlurView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val facade = Facade()

    /** The view whose content would be blurred behind this one. */
    var blurRoot: ViewGroup? = null
        private set

    init {
        setWillNotDraw(false)
    }

    /** Starts blurring [rootView] behind this view; returns the settings to adjust. */
    fun setupWith(rootView: ViewGroup): BlurViewFacade {
        blurRoot = rootView
        return facade
    }

    override fun draw(canvas: Canvas) {
        if (facade.enabled && facade.overlayColor != 0) canvas.drawColor(facade.overlayColor)
        super.draw(canvas)
    }

    private inner class Facade : BlurViewFacade {
        var radius = 16f
        var autoUpdate = true
        var enabled = true
        var overlayColor = 0

        override fun setBlurRadius(radius: Float): BlurViewFacade = apply { this.radius = radius }
        override fun setBlurAutoUpdate(enabled: Boolean): BlurViewFacade = apply { autoUpdate = enabled }
        override fun setBlurEnabled(enabled: Boolean): BlurViewFacade = apply {
            this.enabled = enabled
            invalidate()
        }
        override fun setOverlayColor(@ColorInt overlayColor: Int): BlurViewFacade = apply {
            this.overlayColor = overlayColor
            invalidate()
        }
    }
}

/** The blur settings of a [BlurView]. */
interface BlurViewFacade {
    fun setBlurRadius(radius: Float): BlurViewFacade
    fun setBlurAutoUpdate(enabled: Boolean): BlurViewFacade
    fun setBlurEnabled(enabled: Boolean): BlurViewFacade
    fun setOverlayColor(@ColorInt overlayColor: Int): BlurViewFacade
}

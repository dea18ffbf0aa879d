// Stand-in for ShapeBlurView (package net.center.blurview), which no registry here serves: used
// only as a view in layouts, so a plain View that draws nothing of its own.
package net.center.blurview

import android.content.Context
import android.util.AttributeSet
import android.view.View

class ShapeBlurView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr)

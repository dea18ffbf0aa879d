package com.pelvofen.pixcake.ui.edit.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.pelvofen.pixcake.databinding.LayoutEditToolbarBinding
import com.pelvofen.pixcake.databinding.LayoutEditToolbarNormalBinding
import com.pelvofen.pixcake.databinding.LayoutEditToolbarToolBinding

/**
 * The editor's top bar. It holds the normal bar (back, export, history, more) and one bar for each
 * full-screen tool; [setState] shows exactly one of them: 0 normal, 1 transform, 2 liquify,
 * 3 inpaint. Any other value shows the normal bar.
 */
class EditToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // The layout is a <merge>, so its bars become direct children of this view.
    private val binding = LayoutEditToolbarBinding.inflate(LayoutInflater.from(context), this)

    val bindingNormal: LayoutEditToolbarNormalBinding
        get() = binding.toolbarNormal

    val bindingTransform: LayoutEditToolbarToolBinding
        get() = binding.toolBarTransform

    init {
        setState(STATE_NORMAL)
    }

    fun getBindingLiquify(): LayoutEditToolbarToolBinding = binding.toolBarLiquify

    fun getBindingInpaint(): LayoutEditToolbarToolBinding = binding.toolBarInpaint

    fun setState(state: Int) {
        val shown = if (state in STATE_NORMAL..STATE_INPAINT) state else STATE_NORMAL
        binding.toolbarNormal.root.isVisible = shown == STATE_NORMAL
        binding.toolBarTransform.root.isVisible = shown == STATE_TRANSFORM
        binding.toolBarLiquify.root.isVisible = shown == STATE_LIQUIFY
        binding.toolBarInpaint.root.isVisible = shown == STATE_INPAINT
    }

    companion object {
        const val STATE_NORMAL = 0
        const val STATE_TRANSFORM = 1
        const val STATE_LIQUIFY = 2
        const val STATE_INPAINT = 3
    }
}

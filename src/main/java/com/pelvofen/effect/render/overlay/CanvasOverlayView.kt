/*
 * A FrameLayout that inflates its overlay layout into itself and shows at most one of three
 * file-failure prompts, or hides itself. applyFileSupportOption turns a FileSupportOption into a
 * state and hands it to setState. setState sets this view's own visibility and switches each child
 * prompt on or off. The init block calls setState, so the layout is inflated and hidden once
 * construction finishes.
 */
package com.pelvofen.effect.render.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.IntDef
import com.pelvofen.core.model.database.entity.FileSupportOption
import com.pelvofen.effect.databinding.LayoutCanvasOverlayViewBinding

/**
 * 画布覆盖视图 - 负责显示各种提示性界面
 * 使用 FrameLayout 作为容器，内部包含各种提示布局
 */
class CanvasOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The state codes are plain Ints. The source-retained State annotation only lets lint check
     * callers, and does nothing at runtime.
     */
    companion object {
        const val STATE_HIDDEN = 0
        const val STATE_UNSUPPORTED_FORMAT = 1
        const val STATE_UNSUPPORTED_SIZE = 2
        const val STATE_UNSUPPORTED_OPEN_ERROR = 3

        @IntDef(STATE_HIDDEN, STATE_UNSUPPORTED_FORMAT, STATE_UNSUPPORTED_SIZE,STATE_UNSUPPORTED_OPEN_ERROR)
        @Retention(AnnotationRetention.SOURCE)
        annotation class State
    }

    /**
     * The binding attaches the inflated children to this view the first time it is read. It must
     * be declared above init, because init reads it through setState and Kotlin runs initializers
     * in declaration order.
     */
    private val binding: LayoutCanvasOverlayViewBinding by lazy {
        LayoutCanvasOverlayViewBinding.inflate(LayoutInflater.from(context), this)
    }

    init {
        setState(STATE_HIDDEN)
    }

    @State
    fun applyFileSupportOption(option: FileSupportOption?): Int {
        // A null option, or any option not listed, falls to STATE_HIDDEN. For example,
        // UNSUPPORTED_SIZE gives 2, which shows only the too-large prompt.
        val state = when (option) {
            FileSupportOption.UNSUPPORTED_FORMAT -> STATE_UNSUPPORTED_FORMAT
            FileSupportOption.UNSUPPORTED_SIZE -> STATE_UNSUPPORTED_SIZE
            FileSupportOption.UNSUPPORTED_OPEN_ERROR -> STATE_UNSUPPORTED_OPEN_ERROR
            else -> STATE_HIDDEN
        }
        setState(state)
        return state
    }

    /**
     * 设置提示类型
     * @param state 提示类型，传入 [STATE_HIDDEN] 可隐藏所有提示
     */
    fun setState(@State state: Int) {
        // GONE removes the whole overlay from layout. The children are still reset below, so a
        // later visible state never shows two prompts at once.
        visibility = if (state == STATE_HIDDEN) View.GONE else View.VISIBLE

        // 根据类型显示对应的提示，其余隐藏
        binding.layoutLoadImageFail.root.visibility =
            if (state == STATE_UNSUPPORTED_FORMAT) View.VISIBLE else View.GONE
        binding.layoutLoadImageToLarge.root.visibility =
            if (state == STATE_UNSUPPORTED_SIZE) View.VISIBLE else View.GONE
        binding.layoutLoadImageOpenError.root.visibility =
            if (state == STATE_UNSUPPORTED_OPEN_ERROR) View.VISIBLE else View.GONE
    }
}

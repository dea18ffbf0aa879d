package com.pelvofen.pixcake.ui.edit

import android.view.View
import androidx.lifecycle.Observer
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.pixcake.ui.edit.model.EffectGroup
import kotlin.jvm.internal.FunctionAdapter

/**
 * Any group not listed here, including the female one, falls back to beauty_female.
 */
fun EffectGroup.toEffectFlagType(): EffectFlagType {
    return when (this) {
        EffectGroup.CLOTHES_COMBINE -> EffectFlagType.combine
        EffectGroup.CLOTHES_MALE -> EffectFlagType.beauty_male
        EffectGroup.CLOTHES_CHILDREN -> EffectFlagType.beauty_children
        EffectGroup.CLOTHES_OLD_MALE -> EffectFlagType.beauty_old_male
        EffectGroup.CLOTHES_OLD_FEMALE -> EffectFlagType.beauty_old_female
        else -> EffectFlagType.beauty_female
    }
}

fun setVisible(view: View?, visible: Boolean) {
    // GONE rather than INVISIBLE, so a hidden view takes no layout space.
    view?.visibility = if (visible) View.VISIBLE else View.GONE
}

/** 将函数包装为 Observer，按被包装的函数判等 */
class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    /**
     * Exposing the wrapped function lets equals and hashCode compare functions. Two wrappers of
     * the same function instance are therefore equal and hash alike.
     */
    override val functionDelegate: Function<*>
        get() = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}

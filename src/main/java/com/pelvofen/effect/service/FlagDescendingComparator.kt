/*
 * Sorts flag models by flag in descending order; an element that is not an EffectFlagModel throws
 * ClassCastException.
 */
package com.pelvofen.effect.service

import com.pelvofen.core.model.effect.EffectFlagModel

class FlagDescendingComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int =
        compareValues((b as EffectFlagModel).flag, (a as EffectFlagModel).flag)
}

/*
 * Two-argument function ignoring both inputs and always returning the fixed value.
 */
package com.pelvofen.pixcake.ui.edit

import kotlin.jvm.internal.Lambda

class CategoryMenuAddTypeLayout2(private val value: Int) :
    Lambda<Int>(2),
    (Any, Int) -> Int {
    override fun invoke(p1: Any, p2: Int): Int = value
}

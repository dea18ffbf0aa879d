/*
 * Two-argument function that ignores both arguments and returns the layout int given at
 * construction.
 */
package com.pelvofen.pixcake.ui.edit.panel

import kotlin.jvm.internal.Lambda

// 不论参数如何，始终返回固定的布局资源
class ConstantLayoutLambda57 constructor(private val layout: Int) : Lambda<Int>(2),
    (Any, Int) -> Int {
    override fun invoke(p1: Any, p2: Int): Int {
        return layout
    }
}

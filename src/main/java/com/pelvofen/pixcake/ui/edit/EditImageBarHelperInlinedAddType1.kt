/*
 * Acts as an (item, position) to layout-id function wherever a Function2 selector is expected.
 */
package com.pelvofen.pixcake.ui.edit

// 不论条目与位置，始终返回同一布局
class EditImageBarHelperInlinedAddType1(private val layout: Int) : Function2<Any, Int, Int> {
    override fun invoke(item: Any, position: Int): Int = layout
}

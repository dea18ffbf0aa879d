/*
 * Maps any item and any position to the single layout id given at construction.
 */
package com.pelvofen.pixcake.ui.edit

class EditImageBarHelperInlinedAddType2(private val layout: Int) : Function2<Any, Int, Int> {
    override fun invoke(item: Any, position: Int): Int = layout
}

/*
 * Returns the activity's ViewModel store, read from the activity at each invocation rather than
 * captured at construction.
 */
package com.pelvofen.pixcake.ui.edit

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class EditActivityStore1(private val activity: ComponentActivity) :
    Lambda<ViewModelStore>(0),
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}

/*
 * Returns the activity's default ViewModel provider factory, read from the activity at each
 * invocation rather than captured at construction.
 */
package com.pelvofen.pixcake.ui.edit

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class EditActivityFactory4(private val activity: ComponentActivity) :
    Lambda<ViewModelProvider.Factory>(0),
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}

/*
 * Resolves a RouterViewModel for a panel item from the FragmentActivity found last in
 * ActivityUtils' activity list, scoped to that activity's ViewModelStore. It caches the result
 * weakly. After the first successful lookup it registers one destroy listener on the panel item,
 * and that listener drops the cache.
 */
package com.pelvofen.pixcake.ui.edit.schema

import androidx.annotation.MainThread
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelLazy
import com.blankj.utilcode.util.ActivityUtils
import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel
import kotlin.properties.ReadOnlyProperty as ReadOnlyPropertyDelegate
import java.lang.ref.WeakReference
import kotlin.reflect.KProperty

internal class RouterViewModelDelegate :
    ReadOnlyPropertyDelegate<EditPanelItemModel, RouterViewModel?> {

    private var cachedViewModel: WeakReference<RouterViewModel>? = null
    private var listenerRegistered = false

    override fun getValue(
        thisRef: EditPanelItemModel,
        property: KProperty<*>
    ): RouterViewModel? {
        // The cached instance is reused only while it is still reachable; once it has been
        // collected, the lookup runs again.
        cachedViewModel?.get()?.let { return it }
        val activity = ActivityUtils.getActivityList()
            .asReversed()
            .firstOrNull { it is FragmentActivity } as? FragmentActivity
        // If no FragmentActivity exists, the result is null, and nothing is cached or registered.
        val viewModel = activity?.let {
            // Because the activity's store is used, every caller sharing that activity gets the
            // same instance.
            ViewModelLazy(
                RouterViewModel::class,
                { it.viewModelStore },
                { it.defaultViewModelProviderFactory },
                { it.defaultViewModelCreationExtras }
            ).value
        }

        if (viewModel != null) {
            cachedViewModel = WeakReference(viewModel)
        }

        if (viewModel != null && !listenerRegistered) {
            listenerRegistered = true
            thisRef.addListener(object : EditPanelItemModel.OnDestroyListener {
                override fun onDestroy() {
                    // Resetting this flag lets a later access register a new listener.
                    listenerRegistered = false
                    clearCachedViewModel()
                }
            })
        }

        return viewModel
    }

    @MainThread
    fun clearCachedViewModel() {
        cachedViewModel?.clear()
        cachedViewModel = null
    }
}

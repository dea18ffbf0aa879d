/*
 * Holds navigation requests for bottom fragments and effect tabs, and exposes them to observers as
 * read-only flows. Show and close requests are written straight into state flows, each wrapped in
 * a new SingleUseHolder. Tab changes and preset-import completion are emitted inside launchMain
 * blocks. Selecting a tab remembers the last compatible one, so showNotFragmentTab can emit it
 * again later, and closeTab clears it. requestClose also records the request's tab in currentTab.
 */
package com.pelvofen.pixcake.ui

import androidx.lifecycle.ViewModel
import com.pelvofen.framework.base.BottomFragment
import com.pelvofen.framework.ext.launchMain
import com.pelvofen.pixcake.ui.edit.AnimationStyle
import com.pelvofen.pixcake.ui.edit.model.EffectTab
import effect.tab.isCompatibleTab
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class NavigationViewModel : ViewModel() {
    private val closeState = MutableStateFlow(SingleUseHolder<CloseRequestEntity>(null))
    val closeStateFlow: StateFlow<SingleUseHolder<CloseRequestEntity>> = closeState.asStateFlow()

    private val fragmentState = MutableStateFlow(SingleUseHolder<ShowRequestEntity>(null))
    val fragmentStateFlow = fragmentState.asStateFlow()

    /**
     * Null means no tab is shown, and the Boolean is true only for the emission from
     * showNotFragmentTab. Because this is a StateFlow, emitting a pair equal to the current one
     * does not notify collectors.
     */
    private val tabState = MutableStateFlow<Pair<EffectTab?, Boolean>?>(null)
    val tabStateFlow = tabState.asStateFlow()

    /**
     * This flow has no replay or buffer, so an emission made while nothing is collecting is
     * dropped.
     */
    private val importPresetChannel = MutableSharedFlow<Boolean>()
    val importPresetEvents: SharedFlow<Boolean> = importPresetChannel.asSharedFlow()

    // Last shown tab that passed isCompatibleTab; re-emitted by showNotFragmentTab.
    private var fragmentTab: EffectTab? = null
    var currentTab: EffectTab? = null
        private set


    fun showFragment(
        fragment: BottomFragment<*>,
        tab: EffectTab,
        animation: AnimationStyle = AnimationStyle.SLIDE_VERTICAL
    ) {
        fragmentState.value = SingleUseHolder(ShowRequestEntity(fragment, animation, tab))
    }



    fun setImportPresetFinish() {
        launchMain({
            importPresetChannel.emit(true)
        })
    }

    fun showNotFragmentTab() {
        launchMain({
            tabState.emit(Pair(fragmentTab, true))
        })
    }

    fun showTab(tab: EffectTab) {
        launchMain({
            tabState.emit(Pair(tab, false))
            if (tab.isCompatibleTab()) {
                fragmentTab = tab
            }
        })
    }

    fun closeTab() {
        launchMain({
            tabState.emit(null)
            fragmentTab = null
        })
    }

    fun requestClose(
        mode: CloseMode, tab: EffectTab, animation: AnimationStyle = AnimationStyle.SLIDE_VERTICAL
    ) {
        closeState.value = SingleUseHolder(CloseRequestEntity(mode, animation, tab))
        currentTab = tab
    }
}

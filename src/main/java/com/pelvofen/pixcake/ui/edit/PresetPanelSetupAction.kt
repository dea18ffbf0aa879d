/*
 * Opens the preset panel on the edit screen. If the preset helper has a fragment,
 * AppConfig.isPresetPanelEnabled decides how it is shown: directly in the panel container, or
 * through the navigation view model with the preset tab and animation. In both cases the helper is
 * then marked visible. Whether or not a fragment exists, the menu layout is hidden, the panel
 * frame is shown if the binding has one, and the helper's fragment, which may be null, is
 * registered as the bottom fragment.
 */
package com.pelvofen.pixcake.ui.edit

import android.view.View
import android.widget.FrameLayout
import com.pelvofen.framework.base.BottomFragment
import com.pelvofen.framework.ext.setGone
import com.pelvofen.framework.ext.setVisible
import com.pelvofen.framework.ext.showFragment
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ui.edit.model.EffectTab
import app.common.AppConfig
import kotlinx.coroutines.CoroutineScope

internal class PresetPanelSetupAction(private val activity: EditActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val fragment: BottomFragment? = activity.presetHelper.fragment
        if (fragment != null) {
            if (AppConfig.isPresetPanelEnabled) {
                EditActivity.editViewModelOf(activity)!!.setPanelVisible(true)
                activity.showFragment(R.id.panelContainer, fragment)
            } else {
                EditActivity.navigationViewModelOf(activity)!!
                    .showPanel(fragment, EffectTab.PRESET, AnimationStyle.PRESET)
            }

            activity.presetHelper.setPanelVisible(true)
        }

        val root: View = EditActivity.bindingOf(activity)!!.layoutMenu.root
        root.setGone()
        val panelFrame: FrameLayout? = EditActivity.bindingOf(activity)!!.panelFrame
        if (panelFrame != null) {
            panelFrame.setVisible()
        }

        EditActivity.setBottomFragment(activity, activity.presetHelper.fragment)
    }
}

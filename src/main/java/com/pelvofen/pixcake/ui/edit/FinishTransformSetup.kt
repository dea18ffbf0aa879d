/*
 * Updates panels only after the transform processor's apply completes.
 */
package com.pelvofen.pixcake.ui.edit

internal suspend fun EditActivity.finishTransformSetup() {
    getTransformProcessor().awaitApply()
    panelHelper.update()
}

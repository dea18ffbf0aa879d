package com.pelvofen.common.utils

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity

/**
 * Asks for the app's storage permissions (PermissionUtils2.getStoragePermissions) for one
 * activity, optionally showing why first, and reports the outcome to [onResult]: whether all were
 * granted, whether a denial was final ("don't ask again"), and the denied permissions. The
 * rationale dialog is left for the result handler to dismiss (PermissionUtils2.dismissDialog).
 *
 * Create it before the activity is started: it registers an activity-result launcher.
 */
class PermissionHelper private constructor(
    private val activity: FragmentActivity,
    private val onResult: (allGranted: Boolean, isNeverAskAgain: Boolean, deniedList: List<String>) -> Unit,
) {
    private val launcher: ActivityResultLauncher<Array<String>> =
        activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            val denied = results.filterValues { granted -> !granted }.keys.toList()
            // A denied permission whose rationale may no longer be shown was refused for good.
            val neverAskAgain = denied.any { !activity.shouldShowRequestPermissionRationale(it) }
            onResult(denied.isEmpty(), denied.isNotEmpty() && neverAskAgain, denied)
        }

    /**
     * Requests the permissions; with [showRationale], the [title]/[content] dialog is shown while
     * the system prompt is up. Already granted permissions are reported at once.
     */
    fun requestAppPermissions(showRationale: Boolean, title: String, content: String) {
        val permissions = PermissionUtils2.getStoragePermissions()
        if (PermissionUtils2.hasPermissions(activity, permissions)) {
            onResult(true, false, emptyList())
            return
        }
        if (showRationale) {
            PermissionUtils2.showPermissionDialog(activity, title, content)
        }
        launcher.launch(permissions)
    }

    companion object {
        @JvmStatic
        fun create(
            activity: FragmentActivity,
            onResult: (allGranted: Boolean, isNeverAskAgain: Boolean, deniedList: List<String>) -> Unit,
        ): PermissionHelper = PermissionHelper(activity, onResult)
    }
}

/*
 * Wraps the AndroidX photo picker so an activity or fragment can pick one or several media items
 * and receive the chosen URIs through a FilePickListener. A caller first attaches the helper to
 * its activity or fragment, which registers both result launchers and a lifecycle observer, and
 * then calls launchPicker. The result callbacks send an empty or null selection to
 * onNothingSelected and anything else to onFilesSelected.
 */
package com.xt.matisse.internal.utils

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.log.logNoOp
import com.pelvofen.common.utils.PickMultipleVisualMediaEx
import com.pelvofen.common.utils.PickVisualMediaEx

class FilePickUtil(val onFilePickListener: FilePickListener) {
    /**
     * Both launchers stay null until one of the attach methods runs, so launching before attaching
     * does nothing.
     */
    private var pickMultipleLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = null
    private var pickSingleLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = null


    /**
     * registerForActivityResult must run before the activity is started, so this belongs in early
     * setup such as onCreate; attaching again replaces both launchers and adds another lifecycle
     * observer.
     */
    fun attachToActivity(activity: ComponentActivity) {
        pickMultipleLauncher =
            activity.registerForActivityResult(PickMultipleVisualMediaEx()) { uris ->
                logNoOp("Number of items selected: ${uris.size}")

                if (uris.isEmpty()) {
                    onFilePickListener.onNothingSelected()
                    return@registerForActivityResult
                }

                // 持久化权限
                for (u in uris) {
                    activity.contentResolver
                        .takePersistableUriPermission(u, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }

                onFilePickListener.onFilesSelected(uris)
            }

        pickSingleLauncher = activity.registerForActivityResult(PickVisualMediaEx()) { uri ->
            logNoOp("item selected: $uri")
            if (uri == null) {
                onFilePickListener.onNothingSelected()
                return@registerForActivityResult
            }

            // A single pick is wrapped in a one-item list so both launchers report through the
            // same callback.
            onFilePickListener.onFilesSelected(listOf(uri))
        }
        observeLifecycle(activity)
    }

    fun attachToFragment(fragment: Fragment) {
        pickMultipleLauncher =
            fragment.registerForActivityResult(PickMultipleVisualMediaEx()) { uris ->
                logNoOp("Number of items selected: ${uris.size}")
                if (uris.isEmpty()) {
                    onFilePickListener.onNothingSelected()
                    return@registerForActivityResult
                }

                onFilePickListener.onFilesSelected(uris)
            }

        pickSingleLauncher = fragment.registerForActivityResult(PickVisualMediaEx()) { uri ->
            logNoOp("item selected: $uri")
            if (uri == null) {
                onFilePickListener.onNothingSelected()
                return@registerForActivityResult
            }

            onFilePickListener.onFilesSelected(listOf(uri))
        }
        observeLifecycle(fragment)
    }

    fun launchPicker(single: Boolean = false) {
        // Launch the photo picker and let the user choose files of any type.
        if (single) {
            pickSingleLauncher?.launch(
                PickVisualMediaRequest(
                    ActivityResultContracts.PickVisualMedia.SingleMimeType(
                        "*/*"
                    )
                )
            )
        } else {
            pickMultipleLauncher?.launch(
                PickVisualMediaRequest(
                    ActivityResultContracts.PickVisualMedia.SingleMimeType(
                        "*/*"
                    )
                )
            )
        }
    }

    fun observeLifecycle(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                cleanup()
            }
        })
    }

    fun cleanup() {
    }

    /**
     * onNothingSelected has an empty default body, so implementers only have to override
     * onFilesSelected.
     */
    interface FilePickListener {
        fun onNothingSelected() {}
        fun onFilesSelected(files: List<Uri>)
    }
}

/*
 * Opens a multi-select image picker tied to an activity's lifecycle and turns its selections into
 * PickItem values handed to an ImagePickListener. attach or attachFragment must run first: they
 * build the picker builder and register an observer that calls onCleared when the activity is
 * destroyed. pickImage does nothing while no builder is held. Each pickImage call reconfigures the
 * same builder and sets the shared selection callback, which maps every selected Item to a
 * PickItem or reports a cancel. PickItem can later fill in a missing name or extension through
 * resolveDetails.
 */
package com.pelvofen.pixcake.common

import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.FileUtils
import android.database.sqlite.SQLiteException
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.pelvofen.cache.debug.DebugConfig
import com.pelvofen.cache.debug.DebugPrefs
import com.pelvofen.cache.debug.DebugType
import com.xt.matisse.MimeType
import com.xt.matisse.internal.entity.Item
import globals.Globals
import logger.Logger2
import app.media.LogUtil
import app.extension.getDisplayName
import picker.Picker
import picker.PickerBuilder
import selection.SelectionResultCallback
import app.common.AppConfig
import java.io.File

class ImagePickUtil(
    private val onImagePickListener: ImagePickListener,
) {
    interface ImagePickListener {
        fun onImagesPicked(itemList: List<PickItem>)
        fun onCancelled() {}
    }

    /**
     * The fields are var so resolveDetails can fill them in place. init cleans only a name that is
     * passed in; a null name stays null.
     */
    data class PickItem(
        val uri: Uri,
        var mimeType: String?,
        var displayName: String?,
        var extension: String?,
    ) {

        init {
            displayName = displayName?.sanitizeName()
        }

        fun resolveDetails() {
            // Returns at once when both name and extension are present; otherwise both values are
            // recomputed, even the one already set.
            if (!displayName.isNullOrBlank() && !extension.isNullOrBlank()) return
            // 先尝试从URI获取文件对象（带异常捕获，防止SQLiteException）
            val file: File? = try {
                UriUtils.uri2FileNoCacheCopy(uri)
            } catch (e: SQLiteException) {
                // 捕获SQLiteException，记录错误但不崩溃
                LogUtil.wtf("ImagePickUtil", "Failed to get file from URI (SQLiteException): ${e.message}")
                null
            } catch (e: Exception) {
                // 捕获其他异常
                LogUtil.wtf("ImagePickUtil", "Failed to get file from URI: ${e.message}")
                null
            }

            // Without a file, both values come from the URI's display name instead.
            if (file == null) {
                val contentDisplayName = uri.getDisplayName()
                displayName = contentDisplayName.sanitizeName()
                extension = FileUtils.getFileExtension(contentDisplayName)
            } else {
                displayName = FileUtils.getFileName(file)!!.sanitizeName()
                extension = FileUtils.getFileExtension(file)
            }
        }

        fun String.sanitizeName(): String {
            // Keeps ASCII letters, digits, CJK characters from U+4E00 to U+9FA5, underscore,
            // hyphen and dot, and turns every other character into an underscore, so "my
            // photo(1).jpg" becomes "my_photo_1_.jpg".
            return replace(Regex("[^a-zA-Z0-9\\u4e00-\\u9fa5_\\-.]"), "_")
        }
    }

    private var picker: PickerBuilder? = null
    private val logger: Logger2 by lazy { LogUtil.taggedBuilder("ImagePickUtil") }

    private val selectionListener = object : SelectionResultCallback {
        override fun onSelected(
            itemList: List<Item>,
            pathList: List<String>
        ) {
            logger.debug("pickImage, onSelected: ${itemList.size}")
            val items = itemList.map { item ->
                PickItem(
                    uri = item.contentUri,
                    mimeType = item.mimeType,
                    displayName = item.displayName,
                    extension = item.extension,
                )
            }
            onImagePickListener.onImagesPicked(items)
        }

        override fun onCancel() {
            logger.debug("pickImage, onCancel")
            onImagePickListener.onCancelled()
        }
    }

    fun attach(activity: ComponentActivity) {
        picker = createPicker(activity)
    }

    fun attachFragment(fragment: Fragment) {
        picker = createPicker(fragment.requireActivity())
    }

    private fun createPicker(activity: ComponentActivity): PickerBuilder {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                logger.debug("Activity onDestroy: ${owner.javaClass.simpleName}")
                onCleared()
            }
        })

        val isHighPerformance = AppConfig.isHighPerformance()
        // The value is passed to spanCount: 3 when AppConfig reports high performance, 6
        // otherwise.
        val threadCount = if (isHighPerformance) {
            3
        } else {
            6
        }
        return Picker.from(activity)
            .mimeTypes(MimeType.ofImageWithRaw(), false)
            .singleType(true)
            .maxSelectable(1000)
            .spanCount(threadCount)
            .orientation(1)
            .thumbnailScale(0.6f)
            .capture(false)
            .originalEnable(true)
            .showPreview(false)
    }

    fun onCleared() {
        logger.debug("onCleared")
        // Detaches the callback only when it is still this instance's listener, leaving any other
        // callback in place.
        if (picker?.getSelectionCallback() == selectionListener) {
            logger.debug("onCleared, remove listener: $selectionListener")
            picker?.setSelectionCallback(null)
        }
        picker?.setResultListener(null)
        picker = null
    }

    fun pickImage(
        maxSelectable: Int = 1000,
        countable: Boolean = true,
        mimeTypes: Set<MimeType>? = null,
    ) {
        picker?.let { builder ->
            builder.maxSelectable(maxSelectable)
            // A null set keeps whatever types the builder already holds, from createPicker or an
            // earlier call.
            if (mimeTypes != null) {
                builder.setMimeTypes(mimeTypes)
            }
            builder.countable(countable)
            // Select-all is enabled only when the loaded debug settings turn on the matching debug
            // type.
            val debugSettings = DebugPrefs.loadDebugSettings(Globals.instance)
            builder.selectAllEnabled(
                DebugConfig.isDebugEnabled(debugSettings, DebugType.enableMatisseSelectAll)
            )
            logger.debug("pickImage, listener: $selectionListener")
            builder.setSelectionCallback(selectionListener)
            builder.start()
        }
    }
}

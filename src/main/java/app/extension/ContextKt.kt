/*
 * Context extensions for clipboard read and write, the app's documents directory as a file or
 * FileProvider URI, raw display size in pixels, and network-type checks that delegate to
 * NetworkUtils. Each function fetches its system service on every call, so nothing is cached
 * between calls.
 */
package app.extension

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.NetworkUtils
import java.io.File

fun Context.copyToClipboard(text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("label", text)
    clipboard.setPrimaryClip(clip)
}

fun Context.getDocumentsUri(isNeedFileProvider: Boolean = false): Uri {
    // Falls back to internal app storage when getExternalFilesDir returns null, for example when
    // external storage is unavailable.
    val dirFile: File = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) ?: getFilesDir()
    val uri: Uri
    if (isNeedFileProvider) {
        // The authority is the package name plus ".fileprovider"; the manifest must declare a
        // provider with that authority whose paths cover this directory, or getUriForFile throws
        // IllegalArgumentException.
        uri = FileProvider.getUriForFile(this, this.getPackageName() + ".fileprovider", dirFile)
    } else {
        uri = Uri.fromFile(dirFile)
    }
    return uri
}

fun Context.getScreenHeight(): Int {
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val dm = DisplayMetrics()
    wm.defaultDisplay.getMetrics(dm)
    return dm.heightPixels
}

fun Context.getScreenWidth(): Int {
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val dm = DisplayMetrics()
    wm.defaultDisplay.getMetrics(dm)
    return dm.widthPixels
}

val Context.isWifiConnected: Boolean
    get() = NetworkUtils.isWifiConnected()

val Context.isMobileConnected: Boolean
    get() = NetworkUtils.isMobileData()

/**
 * True only when mobile data is active and Wi-Fi is not.
 */
val Context.isMobileOnly: Boolean
    get() = this.isMobileConnected && !this.isWifiConnected

fun Context.getClipboardText(): String? {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val primaryClip = clipboard.primaryClip
    // A missing or empty clip gives null; only the first item is read, and an item with no text
    // also gives null.
    if (primaryClip == null || primaryClip.getItemCount() <= 0) {
        return null
    }
    return primaryClip.getItemAt(0).text?.toString()
}

/*
 * Builds and removes app file paths: the camera thumbnail directory under the cache, per-user and
 * per-project sync effect paths under the external files directory, and deletion of a path.
 * Deletion logs problems through SentryLogcatAdapter and returns a flag instead of throwing. Some
 * getters create directories as a side effect, so calling them touches the filesystem.
 */
package app.extension

import android.content.Context
import app.log.logFine
import com.pelvofen.framework.BaseApplication
import io.sentry.android.core.SentryLogcatAdapter
import java.io.File

fun getAppCameraThumbDir(): String {
    // Uses internal cache when external cache is null; the mkdirs result is ignored, so the path
    // is returned even if it could not be created.
    val cacheRoot = BaseApplication.application.externalCacheDir ?: BaseApplication.application.cacheDir
    val thumbDir = cacheRoot.toString() + "/camera/thumb"
    val dir = File(thumbDir)
    if (!dir.exists()) {
        dir.mkdirs()
    }
    return thumbDir
}

/**
 * Returns false when the path is missing, is neither file nor directory, or an exception is
 * caught; the directory branch reports true once deletion has been attempted.
 */
fun String.deletePath(): Boolean {
    var deleted = false

    try {
        val file = File(this)
        if (!file.exists()) {
            SentryLogcatAdapter.w("FileExt", "路径不存在: $this")
        } else {
            if (file.isFile) {
                SentryLogcatAdapter.w("FileExt", "路径是文件不是目录: $this")
                deleted = file.delete()
            } else if (file.isDirectory) {
                val fileArray = file.listFiles()
                // An empty directory gets a plain delete; otherwise, including when listFiles
                // returns null, deleteRecursively removes the contents first.
                if (fileArray != null && fileArray.size == 0) {
                    file.delete()
                } else {
                    file.deleteRecursively()
                }
                deleted = true
            } else {
                SentryLogcatAdapter.w("FileExt", "未知文件类型: $this")
            }
        }
        return deleted
    } catch (e: SecurityException) {
        SentryLogcatAdapter.e("FileExt", "删除失败: 权限不足 $this", e)
    } catch (e: Exception) {
        SentryLogcatAdapter.e("FileExt", "删除失败: $this", e)
    }
    return deleted
}

fun Context.getCameraThumbDir(): String {
    // Same subpath as getAppCameraThumbDir but on this Context's external cache, with no fallback
    // and no directory creation.
    return this.externalCacheDir.toString() + "/camera/thumb"
}

fun Context.getSyncEffectPath(userId: String?, projectId: Long, effectDir: String?, prefix: String): String? {
    // Example: userId "7", projectId 3, effectDir "blur", prefix "a" gives
    // ".../users/user_7/projects/project_3/syncEffect/blur/a_blur"; a null userId is rendered as
    // "user_null" by the template.
    val path = "${getExternalFilesDir(null)}/users/user_$userId/projects/project_$projectId/syncEffect/$effectDir/${prefix}_$effectDir"
    val file = File(path)
    val parentDir = file.parentFile
    // Only the parent directory is created, never the file; null is returned only when that mkdirs
    // fails.
    if (parentDir != null && !parentDir.exists()) {
        val success = parentDir.mkdirs()
        if (!success) {
            logFine("创建文件失败 $path");
            return null;
        }
    }
    return path
}

/*
 * Derives device-dependent limits from total memory and debug settings, and writes and deletes
 * files behind URIs. The limit getters bucket total memory, either in GiB (divided by 2^30) or in
 * millions of bytes. The ARS writers validate their input, resolve a target URI through
 * FilePathService and stream the bytes to it. When a step fails they record an ExportCode and a
 * message on the export item and return null. The simpler writers return false for null input
 * instead of throwing.
 */
package com.pelvofen.effect.utils

import android.net.Uri
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.pelvofen.cache.debug.DebugType
import com.pelvofen.cache.debug.getDebugItem
import com.pelvofen.cache.debug.loadDebugSettings
import com.pelvofen.core.model.ExportCode
import com.pelvofen.core.model.database.entity.ExportItemEntity
import app.common.AppConfig
import app.common.DeviceInfo
import app.extension.toFile
import app.log.logDebug
import app.log.logError
import app.prefs.AppPrefs
import java.io.File
import java.io.IOException

@Suppress("MemberVisibilityCanBePrivate")
object FileService {

    /** The service itself, for callers that reach it through an instance. */
    val instance: FileService get() = this

    // 是否启用导出大小限制
    fun isExportLimitEnabled(): Boolean {
        // This returns a constant true, so getExportMaxFileSize always consults the debug settings
        // first.
        return true
    }

    fun getDefaultLimit(): Int {
        // This is the fallback limit, used whenever no positive, enabled debug override exists.
        return 10000
    }

    // 得到导出文件的限制大小
    fun getExportMaxFileSize(): Long {
        val limit = when(isExportLimitEnabled()) {
            true -> AppPrefs.loadDebugSettings().getDebugItem(DebugType.exportMaxFileSize).run {
                // A missing or non-numeric debug value becomes 0, which the check below treats as
                // "no override".
                val debugLimit = value?.toLongOrNull() ?: 0L
                when(enabled && debugLimit > 0) {
                    // This return leaves getExportMaxFileSize directly from inside the inline run
                    // block. An enabled value of "500" returns 500, while a disabled item or a
                    // value of "0" falls through to 10000.
                    true -> return debugLimit
                    else -> getDefaultLimit()
                }
            }
            else -> getDefaultLimit()
        }

        return limit.toLong()
    }

    // 判断本机是不是低端机
    fun isLowMemoryDevice(): Boolean {
        // Total bytes divided by 2^30 gives GiB. A 6 GiB device gives 6.0 and counts as low
        // memory.
        val level = DeviceInfo.getTotalMemory() / 1073741824.0
        return (level < 8f)
    }

    // 按设备内存得到的缓存阈值
    fun getCacheSizeLimit(): Long {
        // Dividing by 10^6 gives millions of bytes. For example, 3,000,000,000 bytes gives 3000,
        // which lands in the under-3200 tier and returns 7000.
        val deviceSize = DeviceInfo.getTotalMemory() / 1000000L
        return when {
            deviceSize < 2200L -> 6000L
            deviceSize < 3200L -> 7000L
            deviceSize < 4200L -> 10000L
            else -> 12000L
        }
    }

    // 按设备内存得到的阈值
    fun getMemoryClassLimit(): Int {
        val deviceSize = DeviceInfo.getTotalMemory() / 1073741824.0
        return when {
            // The 8 GiB cut matches isLowMemoryDevice, so low-memory devices always get 11000.
            deviceSize >= 8f -> 13000
            else -> 11000
        }
    }

    // 按设备内存得到的预览最大尺寸
    fun getPreviewMaxSize(): Int {
        // For example, 8,000,000,000 bytes gives 8000, which is below 8200 and yields 2048. A 16
        // GiB device exceeds 12200 and yields 4000.
        val deviceSize = DeviceInfo.getTotalMemory() / 1000000L
        val size = when {
            deviceSize < 8200L -> 2048
            deviceSize < 12200L -> 3000
            else -> 4000
        }
        return size
    }

    // ---------------------------------------------------------

    // 删除文件
    fun deleteFile(uri: Uri?): Boolean {
        // A null URI returns false without touching storage. Exceptions from the delete are logged
        // and also reported as false.
        if (uri == null) return false
        return try {
            val success = FileUtils.delete(uri.path)
            success
        } catch (e: Exception) {
            ("【FileService.removeItem】删除文件失败: $e").logError()
            false
        }
    }

    // 写封面
    fun writeCover(bytes: ByteArray?, projectId: Long, fileName: String, coverId: Long): Uri? {
        if (bytes == null) return null
        // The target location comes from the projectId, fileName and coverId together. Null bytes
        // return earlier, before any path is resolved.
        val uri = CacheLocation.ProjectCover(projectId, fileName, coverId).resolveUri()
        if (uri == null) {
            ("【FileService.writeCover】写入项目封面文件失败，获取地址失败").logError()
            return null
        }
        return if (FileIOUtils.writeFileFromBytesByStream(uri.toFile(), bytes)) uri else null
    }

    fun writeExportArs(bytes: ByteArray?, item: ExportItemEntity?): Uri? {
        // An empty array is rejected as well as null. The item is only marked when it is present,
        // and a null array is printed as "null" in the message.
        if (bytes == null || bytes.isEmpty() || item == null) {
            if (item != null) {
                item.apply {
                    code = ExportCode.WRITE_ARS_FAILED.value
                    errorMsg =
                        "⚠️⚠️⚠️【FileService.writeExportArs】无效的Data: ${bytes.contentToString()}"
                }
            }
            return null
        }

        val fromUri = FilePathService.getArsUri(item) ?: return run {
            item.run {
                code = ExportCode.WRITE_ARS_FAILED.value
                errorMsg = "⚠️⚠️⚠️【FileService.writeExportArs】写入ars文件失败，获取地址失败"
            }
            null
        }
        try {
            if (FileIOUtils.writeFileFromBytesByStream(fromUri.toFile(), bytes)) return fromUri
            // A false write result is rethrown as an exception so that both failure kinds reach
            // one catch. That catch records HAS_NO_SPACE when storage is short and
            // WRITE_ARS_FAILED otherwise.
            throw IOException("writeFileFromBytesByStream returned false")
        } catch (e: Exception) {
            item.run {
                code = if (AppConfig.hasEnoughSpace()) ExportCode.WRITE_ARS_FAILED.value else ExportCode.HAS_NO_SPACE.value
                errorMsg = "【FileService.writeExportArs】写入ars文件失败 $e"
            }

        }
        return null
    }


    fun writeExportArsQ(bytes: ByteArray?, item: ExportItemEntity?): Uri? {
        // The input checks mirror writeExportArs, but they use the WRITE_ARS_Q_FAILED code.
        if (bytes == null || bytes.isEmpty() || item == null) {
            item?.run {
                code = ExportCode.WRITE_ARS_Q_FAILED.value
                errorMsg =
                    "⚠️⚠️⚠️【FileService.writeExportArs_q】无效的Data: ${bytes.contentToString()}"
            }
            return null
        }

        val uri = FilePathService.getArsQ2Uri(item) ?: return run {
            item.run {
                code = ExportCode.WRITE_ARS_Q_FAILED.value
                errorMsg =
                    "⚠️⚠️⚠️【FileService.writeExportArs_q】写入ars_q文件失败，获取地址失败"
            }
            null
        }
        // Here a failed write returns null without setting any code on the item.
        return if (FileIOUtils.writeFileFromBytesByStream(uri.toFile(), bytes)) uri else null
    }

    fun writeStringToUri(value: String?, uri: Uri?): Boolean {
        // A null or empty string returns false. writeBytesToUri below checks only for null, so it
        // accepts an empty array.
        return if (!value.isNullOrEmpty() && uri != null) {
            FileIOUtils.writeFileFromString(uri.toFile(), value)
        } else false
    }

    fun writeBytesToUri(bytes: ByteArray?, uri: Uri?): Boolean {
        return if (bytes != null && uri != null) {
            FileIOUtils.writeFileFromBytesByStream(uri.toFile(), bytes)
        } else false
    }

    fun writeTempFile(bytes: ByteArray?, path: String): Boolean {
        return if (bytes == null) false
        else try {
            // The path is resolved under the JVM temp directory. Exceptions are logged at debug
            // level and returned as false.
            val tmpRoot = System.getProperty("java.io.tmpdir")
            val dstFile = File(tmpRoot, path)
            FileIOUtils.writeFileFromBytesByStream(dstFile, bytes)
        } catch (e: Exception) {
            ("【FileService.writeTempFile】写入临时文件错误，path = $path, error = $e").logDebug()
            false
        }
    }


}

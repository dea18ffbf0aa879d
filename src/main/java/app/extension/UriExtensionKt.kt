package app.extension

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Size
import androidx.core.content.FileProvider
import app.log.logFine
import app.log.logNoOp
import app.media.saveBitmap
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.UriUtils
import com.pelvofen.common.utils.ImageUtil
import com.pelvofen.framework.BaseApplication
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.URLDecoder
import logger.Logger2

/**
 * 将 Uri 转换为 File 对象。
 * file scheme 或 /storage/、/data/ 路径直接构造 File，其他情况使用 UriUtils.uri2File 进行转换，失败或结果为空时回退到解码后的路径。
 *
 * @receiver Uri，可为任意 Scheme。
 * @return File 对象。
 */
fun Uri.toFile(): File {
    // 编码路径中的 + 保留为字面加号后进行一次 URL 解码，失败时使用已解码的路径
    val uriPathDecoded: String? = try {
        encodedPath?.replace("+", "%2B")?.let { URLDecoder.decode(it, "UTF-8") }
    } catch (ignored: Exception) {
        path
    }

    return when {
        // 处理 file:// Scheme
        scheme == "file" -> File(uriPathDecoded ?: "")
        // 检查常见内部存储路径前缀
        uriPathDecoded?.startsWith("/storage/") == true ||
        uriPathDecoded?.startsWith("/data/") == true -> File(uriPathDecoded)
        // 其他情况，使用 UriUtils.uri2File 尝试转换
        else -> {
            try {
                UriUtils.uri2File(this) ?: File(uriPathDecoded ?: "")
            } catch (e: Exception) {
                File(uriPathDecoded ?: "")
            }
        }
    }
}

/**
 * 在当前 Uri 路径后追加一个新的路径段。
 *
 * @param path 要追加的新文件名或目录名。
 * @return 包含新路径段的新 Uri，构建失败时返回原 Uri。
 */
infix fun Uri.appendPath(path: String): Uri = buildUpon()?.appendPath(path)?.build() ?: this

/**
 * 复制此 (Source) Uri 的内容到给定的目标文件 (File)。
 * 使用 BaseApplication.application 获取上下文。
 *
 * @receiver Source Uri。
 * @param destinationFile 目标文件。
 */
fun Uri.copyUriToFile(destinationFile: File?) {
    destinationFile?.run {
        try {
            // 使用 FileDescriptor 从 ContentResolver 获取输入流
            BaseApplication.application.contentResolver.openFileDescriptor(this@copyUriToFile, "r")
                ?.use { parcelFileDescriptor ->
                    FileInputStream(parcelFileDescriptor.fileDescriptor).use { inputStream ->
                        FileOutputStream(this).use { outputStream ->
                            // 执行数据流复制
                            inputStream.copyTo(outputStream)
                        }
                    }
                } ?: Logger2.log(this@copyUriToFile.toString())
        } catch (e: Exception) {
            val msg = e.message ?: (this@copyUriToFile.toString() + " -> " + path)
            Logger2.log(msg)
        }
    }
}

/**
 * 将此 Uri 的内容复制到另一个 Uri。
 *
 * @receiver Source Uri。
 * @param context Android 上下文。
 * @param destinationUri 目标 Uri。
 * @return 成功返回 true，失败返回 false。
 */
fun Uri.copyUriToUri(context: Context, destinationUri: Uri?): Boolean {
    return if (destinationUri == null) {
        false
    } else {
        try {
            // 打开源 Uri 的输入流
            context.contentResolver.openInputStream(this)?.use { input ->
                // 打开目标 Uri 的输出流
                context.contentResolver.openOutputStream(destinationUri)?.use { out ->
                    // 执行数据流复制
                    input.copyTo(out)
                    true
                } ?: throw IOException("")
            } ?: throw IOException("")
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }
}

/**
 * 仅针对 'file' scheme Uri，确保其父目录存在。
 *
 * @receiver File Uri。
 * @return 父目录是否存在。
 */
fun Uri.ensureParentDirs(): Boolean =
    if (scheme != "file") true
    else {
        // 确保路径不为 null
        path?.let { path ->
            // 获取父目录，如果父目录为 null 则返回 false
            File(path).parentFile?.let { parentFile ->
                // 如果父目录不存在，则尝试创建；否则直接返回 true
                if (!parentFile.exists()) parentFile.mkdirs() else true
            } ?: false
        } ?: false
    }

/**
 * 移除 URL 中的所有文件扩展名。
 * 使用 stripExtensions 递归移除。
 *
 * @receiver Uri。
 * @return 移除文件扩展名后的新 Uri。
 */
fun Uri.dropFileExtension(): Uri {
    val path = this.path ?: return this
    val file = File(path)
    val baseName = file.name.stripExtensions()
    val parent = file.parentFile?.absolutePath ?: ""
    return buildUpon().path("$parent/$baseName").build()
}

/**
 * 检查 ContentResolver 中此 Uri 是否存在任何行。
 *
 * @receiver Uri。
 * @return 是否存在数据行。
 */
fun Uri.hasRows(): Boolean = try {
    BaseApplication.application.contentResolver
        .query(this, null, null, null, null)
        ?.use { it.moveToFirst() } ?: false
} catch (e: Exception) {
    e.printStackTrace()
    false
}

/**
 * 从 Uri 解码位图，并根据 EXIF 方向信息进行旋转/翻转校正。
 *
 * @receiver Uri。
 * @param context Android 上下文。
 * @return 校正后的 Bitmap，如果失败则为 null。
 */
fun Uri.decodeOriented(context: Context): Bitmap? {
    val exifStream = context.contentResolver.openInputStream(this)
    return exifStream?.use { inputStream ->
        // 读取 EXIF 方向信息
        val exif = ExifInterface(exifStream)
        val orientation =
            exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)

        // 重新打开流以解码位图
        context.contentResolver.openInputStream(this)?.use { bitmapStream ->
            val options = BitmapFactory.Options().apply { inSampleSize = 1 } // 采样率设置为1（原始大小）
            val bitmap = BitmapFactory.decodeStream(bitmapStream, null, options)
            if (bitmap == null) return null

            val matrix = Matrix()
            // 根据 EXIF 方向应用变换矩阵
            when (orientation) {
                ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.postScale(-1f, 1f)
                ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.postScale(1f, -1f)
                ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
                ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
                ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
                else -> return bitmap // 其他方向不需要变换
            }
            // 创建新的位图（已应用变换）
            Bitmap.createBitmap(
                bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true
            )
        }
    }
}

/**
 * 为此 Uri 生成唯一的 ID 字符串。
 *
 * @receiver Uri。
 * @return 唯一的 ID 字符串。
 */
fun Uri.generateUid(): String {
    // 结合 Uri 的哈希值和当前时间戳以确保唯一性
    return "uid_" + toString().hashCode() + "_" + System.currentTimeMillis()
}

/**
 * 获取此 Uri 所代表文件的显示名称。
 * 对于 'content' scheme，它查询内容提供器以获得 DISPLAY_NAME。
 *
 * @receiver Uri。
 * @return 显示名称字符串。
 */
fun Uri.getDisplayName(): String {
    // 尝试从内容提供器查询显示名称
    val nameFromProvider = if (scheme.equals("content", ignoreCase = true)) {
        BaseApplication.application.contentResolver
            .query(
                this,
                arrayOf(OpenableColumns.DISPLAY_NAME), // 投影：显示名称
                null, null, null
            )
            ?.use { cursor ->
                if (cursor.moveToFirst()) { // 移动到第一行
                    val idx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME) // 获取列索引
                    if (idx != -1) cursor.getString(idx) else null // 返回名称或 null
                } else null
            }
    } else null

    // 如果 Provider 查询失败或结果为空，则从路径中提取文件名
    val fallback = path?.substringAfterLast('/') // 从路径中获取最后一部分
    // 最终名称：如果 Provider 名称为 null/空，则使用 fallback；如果 fallback 也为 null/空，则使用时间戳生成唯一名称
    val finalName =
        if (nameFromProvider.isNullOrEmpty()) fallback else nameFromProvider
    return if (finalName.isNullOrEmpty()) {
        "content_img_${System.currentTimeMillis()}"
    } else finalName
}

/**
 * 根据此 Uri 的路径，通过 kotlin.io 的文件函数得到字符串。
 *
 * @receiver Uri。
 * @return 结果字符串，路径为空时返回空字符串。
 */
fun Uri.readFileText(): String {
    val filePath = path ?: return ""
    return File(filePath).readText()
}

/**
 * 返回此 Uri 是否代表一个存在的目录。
 *
 * @receiver Uri。
 * @return 是否是目录。
 */
fun Uri.isDirectory(): Boolean {
    // 仅支持 'file' scheme
    if (scheme != "file") return false
    val filePath = path ?: return false
    return File(filePath).isDirectory
}

/**
 * 检查此 Uri 是否指向一个可访问的文件或内容。
 *
 * @receiver Uri。
 * @param context Android 上下文。
 * @return 是否可访问。
 */
fun Uri.isAvailable(context: Context): Boolean {
    if (scheme == ContentResolver.SCHEME_CONTENT) {
        return try {
            // 对于 content:// URI，检查是否能成功查询到内容
            context.contentResolver.query(this, arrayOf(OpenableColumns.SIZE), null, null, null)
                ?.use { cursor ->
                    // cursor.count > 0 表示查询到内容 URI 存在且可访问
                    cursor.count > 0
                } ?: false
        } catch (e: Exception) {
            // 捕获权限问题或其他异常
            false
        }
    }

    // 对于 file:// 和其他 scheme，按路径检查
    return FileUtils.isFileExists(path)
}

/**
 * 判断两个 Uri 是否指向同一文件。
 * 仅支持 'file' scheme 之间的比较 (通过 File.getCanonicalFile() 比较规范路径)。
 *
 * @receiver 第一个 Uri。
 * @param other 第二个 Uri。
 * @return 是否是同一个文件。
 */
fun Uri.isSameFile(other: Uri): Boolean {
    if (scheme == "file" && other.scheme == "file") {
        try {
            val p1 = this.path.orEmpty()
            val p2 = other.path.orEmpty()
            // 解码路径后使用规范路径进行比较 (处理 . 和 .. 符号)
            return File(Uri.decode(p1)).canonicalFile == File(Uri.decode(p2)).canonicalFile
        } catch (_: Exception) {
            // 忽略异常，返回 false
        }
    }
    return false
}

/**
 * 解码缩放后的位图并校正方向。
 * 解码位图使用 ImageUtil.loadSampledBitmap，然后根据 EXIF 方向旋转。
 *
 * @receiver 文件路径。
 * @param maxWidth 最大解码宽度。
 * @param maxHeight 最大解码高度。
 * @return 校正后的 Bitmap，如果失败则为 null。
 */
fun String.decodeScaledBitmap(maxWidth: Int = 800, maxHeight: Int = 800): Bitmap? {
    try {
        val start = System.currentTimeMillis()

        // 使用 ImageUtil 进行采样解码
        var bitmap: Bitmap? = ImageUtil.loadSampledBitmap(this, Size(maxWidth, maxHeight))
        FileInputStream(this).use { inputStream ->
            // 读取 EXIF 方向信息
            val exif = ExifInterface(inputStream)
            val orientation: Int = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED
            )

            // 根据方向旋转位图
            bitmap = bitmap?.let { rotateBitmap(it, orientation) }
        }

        val elapsed = System.currentTimeMillis() - start
        "$elapsed${bitmap?.width}".logNoOp() // 打印解码耗时和宽度
        return bitmap
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
}

/**
 * 移动此 Uri 到目标 Uri。
 * 统一处理本地文件 <-> File 和 内容提供器 <-> 内容提供器 之间的移动。
 *
 * @receiver Source Uri。
 * @param destinationUri 目标 Uri。
 * @param context Android 上下文。
 * @return 成功返回 true，失败返回 false。
 */
fun Uri.moveUri(destinationUri: Uri, context: Context): Boolean {
    return try {
        val isSourceContent = scheme == ContentResolver.SCHEME_CONTENT
        val isDestinationContent = destinationUri.scheme == ContentResolver.SCHEME_CONTENT

        if (!isSourceContent && !isDestinationContent) {
            // Case 1: 本地文件 -> 本地文件 (使用 File.renameTo)
            val sourceFile = File(path)
            val destinationFile = File(destinationUri.path)
            return sourceFile.renameTo(destinationFile)
        }

        // Case 2: 内容提供器 <-> 内容/文件 (使用流复制 + 删除)
        val inputStream: InputStream? = context.contentResolver.openInputStream(this)
        val outputStream: OutputStream? = context.contentResolver.openOutputStream(destinationUri)
        if (inputStream == null || outputStream == null) return false

        // 执行数据流复制
        inputStream.use { inStr ->
            outputStream.use { outStr ->
                inStr.copyTo(outStr)
            }
        }

        // 删除源文件或内容
        val deleted: Boolean = if (isSourceContent) {
            context.contentResolver.delete(this, null, null) > 0
        } else {
            File(path).delete()
        }
        deleted
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

/**
 * 递归移除字符串中的所有扩展名。
 */
fun String.stripExtensions(): String {
    // 查找最后一个 '.' 的位置
    val idx = lastIndexOf('.')
    // 如果找到且不是第一个字符，则递归调用
    return if (idx > 0) substring(0, idx).stripExtensions() else this
}

/**
 * 获取此 Uri 所在目录的父 Uri。
 *
 * @receiver Uri。
 * @return 父 Uri。
 */
fun Uri.getParentUri(): Uri? {
    when (scheme?.lowercase()) {
        // 处理 file:// Scheme
        "file" -> return path?.let { File(it).parentFile }?.let { Uri.fromFile(it) } ?: this
        // 处理 content:// Scheme
        "content" -> {
            val context = BaseApplication.application
            if (DocumentsContract.isDocumentUri(context, this)) {
                context.contentResolver
                    .query(this, arrayOf(DocumentsContract.Document.COLUMN_MIME_TYPE), null, null, null)
                    ?.use { cursor ->
                        if (cursor.moveToFirst() && cursor.getString(0) == DocumentsContract.Document.MIME_TYPE_DIR) return this
                    }
            }
        }
    }
    // 对于通用 Uri，通过移除最后一个路径段来模拟父目录
    val p = path ?: return this
    val lastSlash = p.lastIndexOf('/')
    return if (lastSlash > 0) buildUpon().path(p.substring(0, lastSlash)).build() else this
}

/**
 * 读取此 Uri 的 EXIF 方向信息。
 *
 * @receiver Uri。
 * @param context Android 上下文。
 * @return EXIF 方向常量，如果无法打开流则为 ORIENTATION_UNDEFINED (0)。
 */
fun Uri.getExifOrientation(context: Context): Int {
    return context.contentResolver.openInputStream(this)?.use {
        val exif = ExifInterface(it)
        exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
    } ?: ExifInterface.ORIENTATION_UNDEFINED
}

/**
 * 将此 Uri 的内容读取为字节数组。
 *
 * @receiver Uri。
 * @param context Android 上下文。
 * @return 字节数组，如果失败则为 null。
 */
fun Uri.readBytes(context: Context): ByteArray? {
    return try {
        val istream: InputStream? = when (scheme) {
            // 支持 content:// Scheme
            ContentResolver.SCHEME_CONTENT -> context.contentResolver.openInputStream(this)
            // 支持 file:// Scheme
            "file" -> FileInputStream(path)
            else -> null
        }
        // 读取所有字节
        istream?.use { it.readBytes() }
    } catch (e: IOException) {
        e.printStackTrace()
        null
    }
}

/**
 * 读取文件中的文本内容，并返回为字符串。
 */
fun Uri.readFileToString(): String {
    return FileIOUtils.readFile2String(UriUtils.uri2File(this))
}

/**
 * 根据 EXIF 方向信息旋转位图。
 *
 * @param bitmap 原始 Bitmap。
 * @param orientation EXIF 方向常量。
 * @return 旋转后的 Bitmap。
 */
fun rotateBitmap(bitmap: Bitmap, orientation: Int): Bitmap {
    val matrix = Matrix()
    when (orientation) {
        ExifInterface.ORIENTATION_NORMAL, ExifInterface.ORIENTATION_UNDEFINED -> return bitmap
        ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.preScale(-1f, 1f)
        ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
        ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
        ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.preScale(1f, -1f)
        ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
        else -> return bitmap
    }
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
}

/**
 * 从图片文件路径生成缩略图并将其保存到指定路径。
 * 使用 decodeScaledBitmap() 确保内存效率和方向正确。
 *
 * @receiver 源图片文件路径。
 * @param thumbPath 缩略图保存路径。
 */
fun String.saveThumbnail(thumbPath: String) {
    if (isEmpty()) {
        "".logFine()
        return
    }

    // 解码并生成缩略图
    val thumbBitmap = decodeScaledBitmap()

    if (thumbBitmap == null) {
        "".logFine()
        return
    }

    // 保存位图到指定路径
    thumbBitmap.saveBitmap(thumbPath)
}

/**
 * 将此 Uri 转换为 Content Uri (用于分享给其他应用)。
 * content scheme 直接返回，file scheme 使用 FileProvider 转换。
 *
 * @receiver Uri。
 * @param context Android 上下文。
 * @return Content Uri，如果失败则为 null。
 */
fun Uri.toContentUri(context: Context): Uri? {
    return when (scheme) {
        ContentResolver.SCHEME_CONTENT -> {
            this
        }
        "file" -> {
            val path = path ?: return null
            val file = File(path)
            if (file.exists()) {
                // 使用 FileProvider.getUriForFile 转换为可分享的 content:// URI
                FileProvider.getUriForFile(
                    context,
                    "com.example.photoapp", // Authority
                    file
                )
            } else null
        }
        else -> null
    }
}

/**
 * 将此 Uri 的文件扩展名替换为 ".jpg"。
 *
 * @receiver Uri。
 * @return 替换扩展名后的新 Uri。
 */
fun Uri.toJpegUri(): Uri {
    val s = toString()
    val slash = s.lastIndexOf('/')
    val dot = s.lastIndexOf('.')
    val base = if (dot > slash) s.substring(0, dot) else s
    return Uri.parse(base + ".jpg")
}

/**
 * 尝试获取 content:// Scheme 对应的文件路径 (使用 MediaStore)。
 *
 * @receiver Source Uri。
 * @param context Android 上下文。
 * @return 文件路径字符串，或 Uri 的 toString()。
 */
fun Uri.getDataPath(context: Context): String {
    // 查询 MediaStore 的 DATA 列
    val projection = arrayOf(MediaStore.Images.Media.DATA)

    val path = context.contentResolver.query(this, projection, null, null, null)
        ?.use { cursor ->
            if (cursor.moveToFirst()) {
                // 获取 DATA 列的值
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
            } else null
        }

    // 如果查询失败或结果为空，则返回原始 Uri 字符串
    return path ?: toString()
}

/**
 * Makes sure the file behind this file URI exists (parent folders included) so it can be written;
 * other schemes and a null URI are left alone.
 */
fun Uri?.prepareFile() {
    val path = this?.takeIf { it.scheme == null || it.scheme == "file" }?.path ?: return
    val file = File(path)
    file.parentFile?.mkdirs()
    if (!file.exists()) {
        file.createNewFile()
    }
}

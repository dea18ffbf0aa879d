/*
 * Provides stateless helpers on a singleton object for Android file work: copying assets to
 * storage or the cache directory, creating and deleting files and directories, summing sizes, and
 * reading or writing bytes and text. Many helpers catch exceptions, print or log them, and return
 * false or null instead of throwing; readText and readAssetBytes let exceptions reach the caller.
 * deleteRecursively and calculateSize walk directories through listFiles and recursion, and both
 * consult a caller-supplied FileFilter. getExternalFolder chains getExternalFilesDir and
 * createFolder, and falls back to the application Context from AppConfig when no Context is given.
 */
package com.pelvofen.common.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.common.AppConfig
import log.Logger
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileFilter
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter

object FileUtils {

    /**
     * 从 assets 拷贝文件到外部存储
     */
    fun copyAssetToFile(context: Context, assetFileName: String, destinationFile: File): Boolean {
        try {
            // The only early failure is a missing parent that mkdirs can't create. A null parent
            // (a bare file name) or an existing parent goes straight to the copy.
            if (destinationFile.parentFile?.exists() == false &&
                !destinationFile.parentFile!!.mkdirs()
            ) {
                Logger.error("Failed to create directories for $destinationFile")
                return false
            }
            // use closes both streams even when the copy throws. FileOutputStream truncates an
            // existing destination, and the copy uses a 4096-byte buffer.
            context.assets.open(assetFileName).use { inputStream ->
                FileOutputStream(destinationFile).use { outputStream ->
                    inputStream.copyTo(outputStream, 4096)
                }
            }
            return true
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * 确保指定目录存在（若不存在则创建）
     */
    fun ensureDir(directory: File): Boolean {
        // Returns true for any existing path, even a regular file, so true does not prove the path
        // is a directory.
        return if (!directory.exists()) directory.mkdirs() else true
    }

    /**
     * 创建目录及其父目录
     * @param file 要创建的目录
     * @return 是否成功创建或目录已存在
     */
    fun makeDirs(file: File?): Boolean {
        if (file == null) return false
        // Unlike ensureDir, an existing regular file falls through to mkdirs, which returns false,
        // so it is logged as a failure.
        if (file.exists() && file.isDirectory) return true

        return try {
            if (file.mkdirs()) {
                // Re-checks after mkdirs succeeds, so true here always means a directory now
                // exists.
                file.exists() && file.isDirectory
            } else {
                Logger.error("failed to create directory: $file")
                false
            }
        } catch (e: Exception) {
            Logger.error("failed to create directory: ${e.message}, $file")
            false
        }
    }

    /**
     * 创建文件（必要时创建多级父目录）
     */
    fun createFile(fileName: String): File? {
        val file = File(fileName)

        try {
            // 获取父目录，并创建所有不存在的目录
            if (file.parentFile != null && !file.parentFile.mkdirs()) {
                // mkdirs also returns false when the parent already exists. Only a parent that is
                // still missing leads to null.
                if (!file.parentFile!!.exists()) {
                    // 如果目录创建失败，返回 null
                    println("无法创建多级目录: ${file.parentFile!!.absolutePath}")
                    return null
                }
            }

            // 如果文件不存在则创建
            if (!file.exists()) {
                // createNewFile's result is ignored. An existing file is returned untouched, not
                // truncated.
                file.createNewFile()
            }

            return file
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return null;
    }

    /**
     * 删除文件
     * 注意：此方法会物理删除文件，请谨慎使用
     * @param file 要删除的文件
     * @return 是否删除成功
     */
    fun deleteFile(file: File): Boolean {
        try {
            // A missing file reports false, the same as a failed delete, so the result alone can't
            // tell the two apart.
            return if (file.exists()) {
                file.delete()
            } else {
                false
            }
        }catch (error:Exception){
            error.printStackTrace()
            return false;
        }


    }

    /**
     * 递归删除文件或文件夹
     * @param dir 要删除的目录
     * @param filter 文件过滤器
     * @return 是否删除成功
     */
    fun deleteRecursively(dir: File, filter: FileFilter): Boolean {

        // 检查目录是否存在
        if (!dir.exists()) {
            return true // 目录不存在视为删除成功
        }

        // 检查是否为目录
        if (!dir.isDirectory) {
            return false // 不是目录，不处理
        }

        // Becomes false on the first failed item, and the loop stops there, so later items are
        // left in place.
        var allDeleted = true
        // 获取目录内容
        val contents = dir.listFiles() ?: return true // 无法获取目录内容时视为删除成功
        // 遍历目录内容
        for (item in contents) {
            // 如果是文件且满足过滤条件，直接删除
            val deleted = if (item.isFile && filter.accept(item)) {
                item.delete()
            }
            // 如果是目录，递归删除
            else if (item.isDirectory) {
                //递归删除子目录内容
                val allSubDeleted = deleteRecursively(item, filter)
                // 如果当前项满足过滤条件, 才删除当前目录
                if (filter.accept(item)) {
                    // The filter decides whether the directory itself is removed, and File.delete
                    // fails on a directory that still holds filtered-out files. This delete result
                    // does not affect the return value. Example: with a filter accepting only
                    // .log, a/x.log is deleted, a/y.txt and a/ stay, and the call returns true.
                    item.delete()
                }
                // 结果以子目录内容的删除结果为准
                allSubDeleted
            }
            // 如果项目不满足过滤条件且不是目录，跳过（不删除）
            else {
                true // 不删除，但不影响整体成功状态
            }
            // 更新成功状态，任一项失败即停止
            if (!deleted) {
                allDeleted = false
                break
            }
        }

        return allDeleted
    }

    /**
     * 检查文件是否存在
     * @param file 要检查的文件
     * @return 文件是否存在
     */
    fun fileExists(file: File?) : Boolean {
        return file?.exists() ?: false
    }

    /**
     * 递归遍历目录，计算目录下所有满足过滤条件的文件总大小
     * @param filter 文件过滤器
     * @return 总文件大小（字节数）
     */
    fun calculateSize(dir: File, filter: FileFilter): Long {
        var totalSize = 0L

        // 检查是否为目录
        if (!dir.isDirectory) {
            return totalSize // 不是目录，返回0
        }

        // listFiles returns null on an I/O error or missing permission, and that case counts as
        // size 0.
        val files = dir.listFiles() ?: return totalSize

        // 递归遍历目录
        for (file in files) {
            if (file.isDirectory) {
                // 递归处理子目录
                totalSize += calculateSize(file, filter)
            } else {
                // 处理文件
                if (filter.accept(file)) {
                    // Directories are never passed to the filter here, so a filter can't prune
                    // whole subtrees. Example: files of 100 and 50 bytes where only the 100-byte
                    // file passes give 100.
                    totalSize += file.length()
                }
            }
        }

        return totalSize
    }

    /**
     * 读取文件为字符串（UTF-8）
     * @param file 要读取的文件
     * @return 文件内容字符串
     */
    fun readText(file: File): String? {
        // Uses Kotlin's File.readText with its UTF-8 default. Unlike readFileAsString, I/O errors
        // propagate to the caller.
        return file.readText()
    }

    /**
     * 将assets文件拷贝到缓存目录
     * @param context 上下文
     * @param assetFileName assets中的文件名
     * @return 缓存目录下的文件，如果失败返回null
     */
    fun copyAssetToCache(context: Context, assetFileName: String): File? {
        try {
            // 打开assets中的文件流
            val inputStream = context.assets.open(assetFileName)
            // use closes the asset stream when the block exits, including on the return of
            // cacheFile.
            inputStream.use {

            // 在缓存目录创建文件
            val cacheFile = File(context.cacheDir, assetFileName)

            // 如果文件不存在则创建
            if (!cacheFile.exists()) {
                // A nested assetFileName needs its parent directories under cacheDir to exist
                // already; otherwise createNewFile throws and null is returned. An existing file
                // is overwritten below.
                cacheFile.createNewFile()
            }

            // 将输入流写入缓存文件
            val outputStream = FileOutputStream(cacheFile)
            outputStream.use {
            inputStream.copyTo(outputStream)

            // 关闭流
            inputStream.close()
            outputStream.close()
            }

            return cacheFile
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return null;
    }

    /**
     * 获取文件长度，文件不存在时返回 -1
     */
    fun getFileLength(file: File): Long {
        // -1 separates a missing file from an existing empty one, which gives 0.
        return if (file.exists()) file.length() else -1
    }

    /**
     * 获取文件或目录的大小
     * 如果是文件，满足过滤条件时返回文件大小
     * 如果是目录，递归计算所有满足过滤条件的文件大小之和
     * 
     * @param file 文件或目录
     * @param filter 文件过滤器
     * @return 文件或目录的总大小（字节数）
     */
    fun getSize(file: File, filter: FileFilter): Long {
        // A directory is handed to calculateSize, which filters only files. A single path is
        // filtered directly, and a path that doesn't exist is not a directory, so if the filter
        // accepts it, it reports length 0.
        return if (file.isDirectory) {
            calculateSize(file, filter)
        } else if (filter.accept(file)) {
            file.length()
        } else {
            0L
        }
    }

    /**
     * 获取外部存储的应用专属沙盒目录，不存在则自动创建
     * @param context 上下文（为空时使用应用 Context）
     * @param folderName 自定义文件夹名称
     * @return 沙盒目录对应的 File 对象
     */
    fun getExternalFolder(
        context: Context? = null,
        folderName: String,
    ): File? {
        // Falls back to the application Context held by AppConfig when the caller passes none.
        val ctx = context ?: AppConfig.getAppContext()
        // 1. 获取应用专属的外部存储沙盒目录
        val externalSandboxDir = getExternalFilesDir(ctx)

        // 2. 检查 SD 卡/外部存储是否可用
        if (externalSandboxDir == null) {
            println("SD卡沙盒目录无法访问")
            return null
        }

        // 3. 拼接自定义文件夹路径，并创建文件夹（不存在则创建）
        val targetFolder = File(externalSandboxDir, folderName)
        // createFolder only prints whether mkdirs worked, so the folder is returned whether or not
        // it exists now.
        createFolder(targetFolder)
        return targetFolder
    }

    /**
     * 传入文件夹 File 对象，自动判断是否存在，不存在则创建
     * @param folder 待检查/创建的目标文件夹（可包含多级路径，如 File("parent/child")）
     */
    fun createFolder(folder: File): File {
        // An existing path, even a regular file, is returned as is without any check.
        if (!folder.exists()) {
            // 创建多级文件夹（如 parent/child/grandchild）
            val isCreated = folder.mkdirs()
            // 打印创建结果
            if (isCreated) {
                println("文件夹已创建：${folder.absolutePath}")
            } else {
                println("文件夹创建失败：${folder.absolutePath}")
            }
        }
        return folder
    }

    /**
     * 获取外部存储沙盒目录（应用专属）
     * @param context 应用 Context
     * @return 沙盒目录 File 对象，若不可用则返回 null
     */
    fun getExternalFilesDir(context: Context): File? {
        // 参数 null 表示获取主外部存储的根沙盒目录
        return context.getExternalFilesDir(null)
    }

    /**
     * 从assets目录加载Bitmap资源
     * @param file assets目录下的文件路径
     * @return 加载的Bitmap对象，如果加载失败则返回null
     */
    fun loadBitmapFromAssets(file: String): Bitmap? {
        return try {
            val inputStream = AppConfig.getAppContext().assets.open(file)
            // use closes the asset stream after decoding. Any exception, including a missing
            // asset, yields null, and decodeStream itself returns null for data it can't decode.
            inputStream.use {
                BitmapFactory.decodeStream(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 从 assets 加载 Bitmap
     */
    fun loadBitmap(context: Context, fileName: String): Bitmap? {
        // Catches only IOException, so a missing asset yields null while other exceptions
        // propagate.
        return try {
            val inputStream: InputStream = context.assets.open(fileName)
            val bitmap = BitmapFactory.decodeStream(inputStream)
            inputStream.close()
            bitmap
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 从Asset读取全量字节
     *
     * @param context 上下文
     * @param fileName Asset文件名（如"demo.wasm"）
     * @return 字节数组，读取失败抛IOException
     */
    @Throws(IOException::class)
    fun readAssetBytes(context: Context, fileName: String): ByteArray {
        // Reads the whole asset into memory. use closes the stream, and IOException reaches the
        // caller as declared.
        return context.assets.open(fileName).use { it.readBytes() }
    }

    /**
     * 读取文件为字节数组
     * 
     * @param file 要读取的文件
     * @return 文件内容的字节数组，如果读取失败返回null
     */
    fun readBytes(file: File): ByteArray? {
        return try {
            FileInputStream(file).use { inputStream ->
                inputStream.readBytes()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 读取文件内容为字符串（UTF-8）
     * 
     * @param file 要读取的文件
     * @return 文件内容的字符串，如果读取失败返回null
     */
    fun readFileAsString(file: File): String? {
        return try {
            // Decodes explicitly as UTF-8 through an 8192-char buffer. use closes the reader
            // together with the streams it wraps.
            BufferedReader(InputStreamReader(FileInputStream(file), Charsets.UTF_8), 8192).use { reader ->
                reader.readText()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 将字节数组写入文件
     * 
     * @param file 要写入的文件
     * @param data 要写入的字节数组
     * @return 写入是否成功
     */
    fun writeBytes(file: File, data: ByteArray): Boolean {
        return try {
            // FileOutputStream creates or truncates the file. The parent directory must already
            // exist; otherwise the IOException is caught and false is returned.
            FileOutputStream(file).use { outputStream ->
                outputStream.write(data)
            }
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 将字符串写入文件
     * 
     * @param file 要写入的文件
     * @param content 要写入的字符串内容
     * @param append 是否追加模式，默认为false（覆盖写入）
     * @return 写入是否成功
     */
    fun writeText(file: File, content: String, append: Boolean = false): Boolean {
        // append selects FileOutputStream's append mode, and false truncates the file first. The
        // text is encoded as UTF-8 and flushed when use closes the writer.
        return try {
            // Buffer size 8KB
            BufferedWriter(OutputStreamWriter(FileOutputStream(file, append), Charsets.UTF_8), 8192).use { writer ->
                writer.write(content)
            }
            true  // Success returns true
        } catch (e: IOException) {
            e.printStackTrace()
            false  // Failure returns false
        }
    }
}

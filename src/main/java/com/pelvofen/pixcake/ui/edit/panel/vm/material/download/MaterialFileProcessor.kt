/*
 * Unpacks a downloaded ZIP into the directory that holds it and reports the outcome as a
 * ProcessResult instead of throwing. processDownload first checks whether that directory already
 * has visible non-ZIP siblings and, if so, skips all work. Otherwise unzipMaterial extracts into a
 * temporary subfolder, moveExtractedFiles strips one wrapping folder if present and renames
 * entries into place under unique names, and the temporary folder is then deleted. The returned
 * list holds every path under the directory that did not exist before extraction.
 */
package com.pelvofen.pixcake.ui.edit.panel.vm.material.download

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ZipUtils
import app.media.LogUtil
import java.io.File

/**
 * 素材下载后续处理类 - 负责ZIP文件的解压和验证
 */
class MaterialFileProcessor {
    
    /**
     * 处理结果数据类
     */
    data class ProcessResult(
        val success: Boolean,
        val extractedFiles: List<File> = emptyList(),
        val error: Exception? = null
    )

    private val logger by lazy {
        LogUtil.taggedBuilder("MaterialCloudRes-Ext")
    }

    /**
     * 处理下载的文件：检查是否已解压 -> 解压并移动文件 -> 清理隐藏文件
     *
     * @param zipFile 下载的ZIP文件
     * @return 处理结果
     */
    fun processDownload(zipFile: File): ProcessResult {
        // Any exception from the helpers becomes success = false with the exception attached and
        // an empty file list.
        return try {
            logger.debug("开始处理下载文件: ${zipFile.absolutePath}")

            // 检查文件是否已解压
            if (isAlreadyExtracted(zipFile)) {
                logger.info("文件已解压过，跳过解压步骤: ${zipFile.name}")
                // Returns success with an empty extractedFiles list, so an empty list alone does
                // not mean nothing is on disk.
                return ProcessResult(success = true)
            }

            // 解压文件
            val extractedFiles = unzipMaterial(zipFile)

            ProcessResult(
                success = true,
                extractedFiles = extractedFiles
            )
        } catch (e: Exception) {
            logger.e("处理下载文件失败: ${zipFile.absolutePath}", e)
            ProcessResult(
                success = false,
                error = e
            )
        }
    }
    
    /**
     * 判断文件是否已解压
     * 通过检查同目录下是否有解压后的文件来判断
     */
    private fun isAlreadyExtracted(file: File): Boolean {
        // An exception here yields false, so processing falls through to a fresh unzip.
        return try {
            val parentDir = file.parentFile ?: return false
            // Any visible entry other than the ZIP itself and other .zip files counts. For
            // example, a folder holding only a.zip and b.zip gives false, but a.zip plus
            // readme.txt gives true.
            val extractedFiles = parentDir.listFiles { extractedFile ->
                extractedFile.isHidden.not() && extractedFile.name.startsWith(".").not() &&
                    !extractedFile.name.endsWith(".zip", ignoreCase = true) && extractedFile.name != file.name
            }

            // listFiles returns null when the parent cannot be listed, and that case is treated as
            // not extracted.
            val isExtracted = extractedFiles?.isNotEmpty() == true
            if (isExtracted) {
                logger.info("发现已解压的文件，判断为已解压: ${extractedFiles.size} 个文件")
            }

            isExtracted
        } catch (e: Exception) {
            logger.e("检查文件解压状态时发生异常", e)
            false
        }
    }
    
    /**
     * 解压素材文件到当前目录（确保不会创建嵌套文件夹）
     */
    private fun unzipMaterial(zipFile: File): List<File> {
        logger.debug("开始解压素材文件: ${zipFile.absolutePath}")

        // 直接解压到ZIP文件所在目录，避免创建嵌套文件夹
        val targetDir = zipFile.parentFile ?: throw IllegalStateException("无法获取zip文件的父目录: ${zipFile.absolutePath}")

        val existingFiles = targetDir.walk().toSet()

        // 创建临时解压目录
        val tempDir = File(targetDir, "temp_${System.currentTimeMillis()}")

        // runCatching turns a ZipUtils exception into null, so a thrown error and an empty archive
        // take the same failure path.
        val extractedFiles = runCatching {
            ZipUtils.unzipFile(zipFile, tempDir)
        }.getOrNull()

        if (extractedFiles.isNullOrEmpty()) {
            // 清理临时目录
            tempDir.deleteRecursively()
            throw IllegalStateException("解压失败: ${zipFile.absolutePath}")
        }

        logger.info("素材文件解压成功，开始移动文件到当前目录")

        // 移动临时目录中的文件到目标目录
        moveExtractedFiles(tempDir, targetDir)

        // 清理临时目录
        tempDir.deleteRecursively()

        logger.info("素材文件处理完成，已展开到: ${targetDir.absolutePath}")
        // The result includes new directories and nested files but not targetDir itself. The
        // temporary folder is already deleted at this point, so it is not listed.
        return targetDir.walk().filter { it != targetDir && it !in existingFiles }.toList()
    }

    /**
     * 生成目标目录下不重名的文件，重名时在名称后追加序号
     */
    private fun uniqueTargetFile(parent: File, source: File): File {
        // Example: if photo.png exists, the name tries photo_1.png, then photo_2.png, and so on. A
        // directory named lut.v2 becomes lut_1, because directories get no extension back.
        var candidate = File(parent, source.name)
        var suffix = 1
        while (candidate.exists()) {
            val nameWithoutExt = source.nameWithoutExtension
            val extension = if (source.isDirectory) "" else source.extension
            val newName = if (extension.isNotEmpty()) {
                "${nameWithoutExt}_$suffix.$extension"
            } else {
                "${nameWithoutExt}_$suffix"
            }
            candidate = File(parent, newName)
            suffix++
        }
        return candidate
    }
    
    /**
     * 移动解压文件到目标目录
     * 检测temp目录结构：只有一个文件夹时移动其内容，否则移动全部内容
     */
    private fun moveExtractedFiles(sourceDir: File, targetDir: File) {
        try {
            if (LogUtil.isDebugEnabled()) {
                logger.debug("开始移动文件到目标目录: ${targetDir.absolutePath}")
            }

            // 先删除temp目录下直接存在的隐藏文件和特殊名称的文件
            sourceDir.listFiles()?.forEach { file ->
                if (file.name.startsWith("__") || file.name.startsWith(".")) {
                    if (LogUtil.isDebugEnabled()) {
                        logger.debug("尝试删除隐藏文件: ${file.name}")
                    }
                    // These are top-level entries whose names start with "__" or ".". Removing
                    // them keeps them out of the single-folder check below.
                    val deleted = FileUtils.delete(file)
                    if (LogUtil.isDebugEnabled()) {
                        logger.debug("删除隐藏文件 ${file.name} ${if (deleted) "成功" else "失败"}")
                    }
                }
            }

            // 检查sourceDir下是否只有一个文件夹（忽略隐藏文件夹）
            val sourceItems = sourceDir.listFiles()?.filter { !it.name.startsWith("__") && !it.name.startsWith(".") } ?: emptyList()
            // An archive holding only pack/ has the contents of pack moved up. An archive holding
            // pack/ plus a.png has both moved as they are.
            val actualContentDir = if (sourceItems.size == 1 && sourceItems[0].isDirectory) {
                // temp目录下只有一个文件夹，移动该文件夹下的所有内容
                val singleFolder = sourceItems[0]
                logger.info("检测到temp目录下只有一个文件夹: '${singleFolder.name}'，将移动该文件夹下的所有文件到目标目录")
                singleFolder
            } else {
                // temp目录下有多个文件或文件夹，直接移动所有内容
                logger.info("temp目录下有多个文件或文件夹，直接移动所有内容到目标目录")
                sourceDir
            }

            // 移动实际内容目录下的所有文件和文件夹
            actualContentDir.listFiles()?.forEach { sourceFile ->
                val targetFile = uniqueTargetFile(targetDir, sourceFile)

                // A failed rename is only logged. The entry stays in the temporary folder and is
                // deleted with it afterwards.
                if (sourceFile.renameTo(targetFile)) {
                    logger.debug("移动成功: ${sourceFile.name} -> ${targetFile.name}")
                } else {
                    logger.error("移动失败: ${sourceFile.absolutePath}")
                }
            }

            // 删除目标目录中的隐藏文件
            deleteHiddenFiles(targetDir)

        } catch (e: Exception) {
            logger.e("移动文件时发生异常", e)
            // Rethrowing makes processDownload report failure. In that case the deleteRecursively
            // call after this method in unzipMaterial does not run.
            throw e
        }
    }
    
    /**
     * 清理隐藏文件
     */
    private fun deleteHiddenFiles(directory: File) {
        try {
            // Walks the entire target tree, pre-existing content included. It deletes only files
            // whose names start with ".", keeps directories, and logs errors without throwing.
            directory.walk().forEach { file ->
                if (file.isFile && file.name.startsWith(".")) {
                    if (file.delete()) {
                        logger.debug("删除隐藏文件: ${file.absolutePath}")
                    } else {
                        logger.warn("删除隐藏文件失败: ${file.absolutePath}")
                    }
                }
            }
        } catch (e: Exception) {
            logger.e("清理隐藏文件时发生异常", e)
        }
    }
}

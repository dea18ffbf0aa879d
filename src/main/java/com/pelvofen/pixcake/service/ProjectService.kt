/*
 * Keeps a project's database rows in step with its files and builds bug-report bundles. Database
 * work runs on one shared IO scope: getAllFileInProject drops file rows whose stored location no
 * longer resolves, hands back the rest, then asks updateProjectCoversAndTotalCount to rewrite the
 * project's covers and count. writeFeedbackZip fills a fresh temp folder with the current image,
 * effect render, masks, JSON snapshots, logs and sometimes the database. It zips and natively
 * encrypts that folder, zips an oversized original separately, and returns the archives. zipFiles
 * can then pack those archives into one upload file.
 */
package com.pelvofen.pixcake.service

import com.blankj.utilcode.util.ZipUtils
import com.blankj.utilcode.util.FileUtils
import android.database.sqlite.SQLiteDatabaseCorruptException
import android.graphics.Bitmap
import com.pelvofen.common.utils.FileUtils as CommonFileUtils
import com.blankj.utilcode.util.FileIOUtils
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.database.entity.ProjectEntity
import com.pelvofen.core.model.effect.EffectModule
import com.pelvofen.effect.jni.EngineService
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.effect.service.impl.ImageCacheType
import com.pelvofen.effect.utils.FilePathService
import com.pelvofen.framework.BaseApplication
import app.common.AppConfig
import entityext.getFileUri
import effect.ext.getModuleUri
import entityext.getStoreUri
import app.log.logError
import app.extension.isAvailable
import app.extension.listToJson
import app.extension.toFile
import app.media.JsonUtil
import app.log.logNoOp
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ProjectService {
    /**
     * Shared by every launch here and never cancelled in this object, so work outlives the caller
     * and callbacks run on an IO thread.
     */
    val scope = CoroutineScope(Dispatchers.IO)

    /**
     * A null string writes nothing, so a failed serialization leaves that file out of the bundle.
     */
    private fun writeStringFile(dir: File, str: String?, fileName: String) {
        if (str != null) {
            FileIOUtils.writeFileFromString(File(dir, fileName), str)
        }
    }

    fun checkFile(file: FileEntity) {
    }

    /**
     * With a null project nothing is launched and onResult is never called; otherwise onResult
     * runs on the IO thread.
     */
    fun getAllFileInProject(project: ProjectEntity?, onResult: (List<FileEntity>) -> Unit) {
        project?.let {
            scope.launch {
                val resultList = DBHelper.getFileDao().getFilesByProjectId(it.projectId)
                // An empty project reports an empty list and skips the cover update.
                if(resultList.isEmpty()) {
                    onResult(mutableListOf())
                    return@launch
                }
                val mutableResultList = resultList.toMutableList()
                var hasRemoved = false
                // Removing through the iterator avoids a ConcurrentModificationException while
                // pruning in place.
                mutableResultList.iterator().let { ite ->
                    while (ite.hasNext()) {
                        val file = ite.next()
                        // A file whose store location no longer resolves is dropped both from the
                        // result and from the database.
                        if (file.getStoreUri() == null) {
                            ite.remove()
                            DBHelper.getFileDao().removeFile(file)
                            "文件已失效，移除文件：file = ${file.storePath}".logNoOp()
                            hasRemoved = true
                        }
                    }
                }
                // The caller gets the pruned list before the cover rewrite, which is launched
                // separately and may finish later.
                onResult(mutableResultList)
                if (hasRemoved) {
                    // With add left false, covers are replaced by the surviving paths and the
                    // count becomes their number.
                    updateProjectCoversAndTotalCount(it, files = mutableResultList)
                }
            }
        }
    }

    suspend fun getDistinctProjectName(name: String?, oldName: String? = null, projectId: Long? = null): String {
        // A null name keeps the old name, or becomes empty when there is none.
        if (name == null) return oldName ?: ""
        val project = DBHelper.getProjectDao().getProjectByName(name)
        if (project == null) {
            return name
        }
        // Renaming a project to its own current name is allowed unchanged.
        if (projectId != null && project.projectId == projectId) {
            return name
        }
        val namesPattern = "$name([0-9]*)"
        // If the pattern query throws, the taken name is returned as is.
        val names = try {
            DBHelper.getProjectDao()
                .getProjectNamesByPattern(namesPattern)
        } catch (e: Exception) {
            return name
        }
        // Example: "Trip" exists and the query returns "Trip(1)" and "Trip(2)", so the loop
        // settles on "Trip(3)"; a match equal to oldName counts as free, so a project already
        // called "Trip(1)" keeps it.
        var index = 1
        var distinctName = "$name($index)"
        while (names.any { it == distinctName && it != oldName }) {
            distinctName = "$name(${++index})"
        }
        return distinctName
    }

    fun updateProjectCoversAndTotalCount(project: ProjectEntity?, add: Boolean = false, files: List<FileEntity>? = null) {
        if (project == null) return
        scope.launch {
            val covers = files?.map { it.storePath }
            // Null files does nothing; an empty list with add false clears the covers and sets the
            // count to 0, while an empty list with add true changes nothing.
            if (covers != null && (covers.size > 0 || !add)) {
                // Added photos join the project's stored covers and count
                val stored = if (add) DBHelper.getProjectDao().getProjectById(project.projectId) else null
                // Example of add: 2 new paths and a stored count of 5 give a count of 7, with the
                // new paths listed ahead of the stored covers.
                DBHelper.getProjectDao()
                    .updateProjectCovers(project.projectId, (covers + stored?.covers.orEmpty()).listToJson(), AppConfig.getUpdateTime(), covers.size + (stored?.count ?: 0))
            }
        }
    }

    /**
     * Returns null when no temp folder can be made, when the image folder is unavailable, or when
     * encryption fails.
     */
    suspend fun writeFeedbackZip(project: ProjectEntity?, feedbackInfo: Map<String, Any>?): List<File>? {
        val context = AppConfig.getAppContext()
        val appFile = BaseApplication.application.filesDir
        // Clearing the folder first keeps files from an earlier report out of this one.
        CommonFileUtils.getExternalFolder(context, "temp")?.let {
            if (it.exists()) {
                it.deleteRecursively()
            }
            it.mkdirs()
            var sendOriginPic = false
            val fileList = EffectEngine.current()
            val uri = fileList?.getFileUri()
            val fileSize = fileList?.info?.fileSize ?: 0L
            // The limit is 20 × 1024 × 1024 = 20,971,520 bytes; with no current file the size
            // defaults to 0, so this branch is taken.
            if (fileSize < 20L * 1024L * 1024L) {
                // 小于20M时直接附带原图
                sendOriginPic = true
                // If the original cannot be read nothing is copied, yet sendOriginPic stays true,
                // so no separate image zip is made either.
                if (uri != null && uri.isAvailable(context)) {
                    FileUtils.copy(uri.toFile(), File(it, uri.lastPathSegment ?: "origin"))
                }
            }

            // 处理Effect效果图
            fileList?.effect?.let { effect ->
                val effectUri = FilePathService.getCachedImageUri(ImageCacheType.EFFECT_IMAGE, uri, effect.projectId, effect.effectId, null, EffectEngine.isReady())
                // The effect is rendered fresh from the engine and saved at JPEG quality 100 under
                // the cache URI's last path segment.
                val bitmap = EffectEngine.getBitmapFromEffect(ImageCacheType.EFFECT_IMAGE, effect.effectId, fileList)
                if (effectUri != null && bitmap != null) {
                    val imageFile = File(it, "${effectUri.lastPathSegment}.jpeg")
                    FileOutputStream(imageFile).use { f -> bitmap.compress(Bitmap.CompressFormat.JPEG, 100, f) }
                }

                // 处理Effect mask信息
                for (module in EffectModule.entries) {
                    // Masks are looked up for every effect module, and only those that can be read
                    // are copied.
                    effect.getModuleUri(module, true)?.let { maskUri ->
                        if (maskUri.isAvailable(context)) {
                            FileUtils.copy(maskUri.toFile(), File(it, maskUri.lastPathSegment ?: "mask"))
                        }
                    }
                }
            }

            // 附带预览缓存文件
            var postfixes = listOf("", "")
            postfixes.forEach { postfix->
                val validUri = if (postfix == "")
                    FilePathService.getArsRootUri(uri, false)
                else FilePathService.getRawOriginCacheUri(uri, false)
                if (validUri != null && validUri.isAvailable(context)){
                    FileUtils.copy(validUri.toFile(), File(it, postfix))
                }
            }


            // These snapshots record the current file, its effect, the project and the user's
            // remarks as JSON.
            writeStringFile(it, JsonUtil.toJsonString(fileList), "file.json")
            writeStringFile(it, JsonUtil.toJsonString(fileList?.effect), "effect.json")
            writeStringFile(it, JsonUtil.toJsonString(project), "project.json")
            writeStringFile(it, JsonUtil.toJsonString(feedbackInfo), "remarks.json")

            FileUtils.copy("$appFile/xLog", "${it.absolutePath}/xLog")
            try {
                // This probe query only decides whether to attach the raw database: it is copied
                // only on a corruption exception, and other exceptions propagate.
                DBHelper.getProjectDao().hasAnyProject()
            } catch (e: SQLiteDatabaseCorruptException) {
                FileUtils.copy(DBHelper.getDatabasePath(), "${it.absolutePath}/userDb")
            }
            FileUtils.copy("$appFile/previewLogDir", "${it.absolutePath}/previewLogDir")
            FileUtils.copy("$appFile/exportLogDir", "${it.absolutePath}/exportLogDir")
            FileUtils.copy("$appFile/tetheredCameraDir", "${it.absolutePath}/tetheredCameraDir")

            val startTime = AppConfig.getUpdateTime()
            val zipFile = File(context.getExternalFilesDir(null), "feedback.zip")
            val zipImgFile = File(context.getExternalFilesDir(null), "feedback_img.zip")
            try {
                // A zip failure is only logged; the flow still goes on to encrypt the path.
                ZipUtils.zipFile(it, zipFile)
            } catch (e: Exception) {
                (e.message ?: "").logError()
            }
            // 原图过大时单独压缩
            var encryptZip = if (!sendOriginPic && uri != null) {
                try {
                    if(uri.isAvailable(context)) {
                        // An unavailable image folder aborts the whole method with null.
                        val imageFolder = CommonFileUtils.getExternalFolder(context, "feedback_img") ?: return null
                        val imageFile = File(imageFolder, uri.lastPathSegment ?: "origin")
                        if (imageFolder.exists()) {
                            imageFolder.deleteRecursively()
                        }
                        imageFolder.mkdirs()
                        FileUtils.copy(uri.toFile(), imageFile)
                        ZipUtils.zipFile(imageFolder, zipImgFile)
                        zipImgFile
                    } else null
                } catch (e: Exception) {
                    (e.message ?: "").logError()
                    null
                }
            } else null
            // 压缩完成后删除临时文件夹
            it.deleteRecursively()
            "问题上报文件压缩成功  ${ System.currentTimeMillis() - startTime }".logNoOp()
            val path = zipFile.path
            // Only the main zip is encrypted, and 0 means success; the list then holds the image
            // zip first, if any, then the main zip.
            val encryptRet = EngineService.nativeEncryptFile(path)
            return if (encryptRet == 0) {
                "问题上报文件已加密".logNoOp()
                listOfNotNull(encryptZip, zipFile)
            } else {
                null
            }
        }
        // Reached only when the temp folder could not be obtained.
        return null
    }

    /** The feedback attachments of [project] (see [writeFeedbackZip]); null when none were made. */
    suspend fun collectFeedbackFiles(project: ProjectEntity?, feedbackInfo: Map<String, Any>?): List<File>? =
        writeFeedbackZip(project, feedbackInfo)

    /**
     * Packs [files] into one zip next to the first file ("feedback_upload.zip" in the app's
     * external files folder when possible) and returns it.
     */
    fun zipFiles(files: List<File>): File {
        val context = AppConfig.getAppContext()
        // The zip goes to the app's external files folder, or its internal files folder when that
        // is null, wherever the inputs live.
        val dir = context.getExternalFilesDir(null) ?: context.filesDir
        val zip = File(dir, "feedback_upload.zip")
        // Deleting an earlier zip keeps the archive limited to this call's files.
        if (zip.exists()) zip.delete()
        ZipUtils.zipFiles(files, zip)
        return zip
    }

    suspend fun getProjectById(projectId: Long): ProjectEntity? =
        DBHelper.getProjectDao().getProjectById(projectId)
}

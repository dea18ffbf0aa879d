/*
 * Builds the app's file locations for imports, logs, caches, presets, projects, exports and
 * per-image side folders, as Uri or File values. Most Uri results pass through getChildUri, which
 * appends a relative path to a parent (by default the lazily read external cache root) and can
 * create that directory. getUserUri, getProjectUri and getExportItemUri add user, project and
 * export segments on top of it, while getParentUri puts folders such as a_c_m, ars,
 * aiPalettePreset and effect/<id> beside an image. Flags named existing, exist, create or
 * needExists, depending on the method, either create folders or make a lookup return null unless
 * the target is available.
 */
package com.pelvofen.effect.utils

import android.net.Uri
import androidx.core.net.toUri
import com.blankj.utilcode.util.FileUtils as UtilFileUtils
import com.pelvofen.common.utils.FileUtils
import com.pelvofen.core.model.ExportOptions
import com.pelvofen.core.model.FaceEntity
import com.pelvofen.core.model.MaterialType
import com.pelvofen.core.model.database.entity.ExportEntity
import com.pelvofen.core.model.database.entity.ExportItemEntity
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.effect.EffectModule
import com.pelvofen.effect.model.EffectRetouchType
import com.pelvofen.effect.service.impl.ImageCacheType
import com.pelvofen.framework.BaseApplication
import app.common.AppConfig
import effect.ext.ensureSourceUri
import effect.ext.getFormatName
import app.extension.appendPath
import app.extension.dropFileExtension
import app.extension.getParentUri as uriParent
import app.extension.isAvailable
import app.extension.toFile
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import logging.Logger2
import app.prefs.AppPrefs
import app.log.logEngineTrace
import app.log.logNoOp
import app.log.logRaw

/**
 * Each path is resolved from a lazily read root, so AppConfig.getContext() must be set before the first
 * call that needs filesDir or cacheRootUri.
 */
object FilePathService {
    /**
     * Start of the EFFECT_IMAGE and EFFECT_THUMB cache file names built in getCachedImageUri,
     * followed by the realtime mode and the effect id.
     */
    const val effectImagePrefix = "effectImage_"
    const val effectThumbPrefix = "effectThumb_"

    /** The service itself, for callers that reach it through an instance. */
    val instance: FilePathService get() = this

    /**
     * 根目录
     */
    fun getRootPath(): String {
        // Same value as getBasePath: the absolute path of the app's internal files directory.
        return getBasePath()
    }

    /**
     * 当前应用内部 files 目录（懒加载）
     */
    private val filesDir: File by lazy {
        // The File is read once, on first access, and reused by every later call.
        AppConfig.getContext().filesDir
    }

    private val basePath: String by lazy {
        filesDir.absolutePath
    }

    /**
     * The JVM method name is set explicitly, so Java callers see getBasePathValue.
     */
    @JvmName("getBasePathValue")
    fun getBasePath(): String = basePath

    /**
     * 获取导入路径
     */
    fun getImportPath(
        projectId: Long
    ): String {
        // The pattern gives folder names like YYYY-MM-DD-HH_mm_ss, and the zone is fixed at
        // Asia/Shanghai, so the name does not follow the device's zone.
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd-HH_mm_ss", Locale.getDefault())
        format.timeZone = TimeZone.getTimeZone("Asia/Shanghai")
        val timeStamp = format.format(Date())
        // Unlike the other paths, imports go under the external files directory, not the cache
        // root. Without a login the user id is 0, so project 7 gives
        // .../users/user_0/projects/project_7/import/<time>.
        val externalFilesDir = BaseApplication.application.getExternalFilesDir(null)
        val userInfo = AppPrefs.getLoginInfo()
        val userId = userInfo?.userId ?: 0L

        return "$externalFilesDir/users/user_$userId/projects/project_$projectId/import/$timeStamp"
    }

    /**
     * This log folder and the three below are plain File children of the internal root, and none
     * of them is created here.
     */
    fun getExportLogDir(): File {
        return File(getRootPath(), "exportLogDir")
    }

    fun getPreviewLogDir(): File {
        return File(getRootPath(), "previewLogDir")
    }

    fun getCameraPhotoCacheDir(): File {
        return File(getRootPath(), "cameraPhotoCacheDir")
    }

    fun getTetheredCameraDir(): File {
        return File(getRootPath(), "tetheredCameraDir")
    }

    /**
     * The face folders are File children of the JVM temp directory and are not created here.
     */
    fun getBeautyFaceRegUri(): File {
        return File(System.getProperty("java.io.tmpdir"), "face_res")
    }

    fun getBeautyFaceReqUri(): File {
        return File(System.getProperty("java.io.tmpdir"), "face_req")
    }

    fun getFeedBackZipDir(): File? {
        // The temp-dir property can be absent, and then the error is logged and null is returned.
        val tempDirPath = System.getProperty("java.io.tmpdir") ?: run {
            Logger2.logError("获取系统临时目录失败")
            return null
        }

        val feedBackDir = File(tempDirPath, "feedBackZip")
        // Callers get either a directory that exists or null, because a failed mkdirs returns
        // null.
        if (!feedBackDir.exists()) {
            if (!feedBackDir.mkdirs()) {
                Logger2.logError("如果不存在则创建: ${feedBackDir.absolutePath}")
                return null
            }
        }

        return feedBackDir
    }

    /**
     * 拼接子路径，按需创建目录
     */
    fun getChildUri(
        path: String,
        parentPath: Uri? = getCacheRootUri(),
        isCreate: Boolean = true
    ): Uri? {
        // A null parent, for example a cache root that could not be read, gives null. When
        // isCreate is set, the whole appended path is made as a directory, so pass only folder
        // paths with it.
        val result = parentPath?.appendPath(path)
        if (isCreate) {
            result?.mkdirIfMissing()
        }
        return result
    }

    /**
     * 目录不存在时创建
     */
    fun Uri?.mkdirIfMissing(): Boolean {
        // Returns true only when this call made the directory. An existing folder or a null Uri
        // gives false, so the result is not an existence test.
        if (this == null) return false
        val file = this.toFile()
        if (!file.exists()) {
            return file.mkdirs()
        }
        return false
    }

    /**
     * 初始化基础路径（触发懒加载）
     */
    fun mkBaseDirs() {
        // Forces the lazy roots to be read now, so later path calls do not pay for the first
        // lookup.
        getCacheRootUri()
        filesDir()
        getBasePath()
    }

    private val cacheRootUri: Uri? by lazy {
        // If FileUtils gives no folder the root stays null, and every getChildUri call that uses
        // the default parent then returns null.
        val root = FileUtils.getExternalFolder(AppConfig.getContext(), "")
        root?.toUri()
    }

    @JvmName("getCacheRootUriValue")
    fun getCacheRootUri(): Uri? = cacheRootUri

    /**
     * A path under the cache root, e.g. "users/user_1/projects/project_2/", with an optional
     * [child] below it; with [create] the directory is made when missing.
     */
    fun getStorePathUri(path: String, child: String? = null, create: Boolean = false): Uri? =
        getChildUri(if (child.isNullOrEmpty()) path else "${path.trimEnd('/')}/$child", getCacheRootUri(), create)

    fun getFaceReqUri(
        exportItem: ExportItemEntity?,
        create: Boolean
    ): Uri? {
        // getExportItemUri already creates the export item folder, and face_req is only appended
        // to it.
        val parent = getExportItemUri(exportItem)
        val candidate = parent?.appendPath("face_req")

        // Without create the candidate comes back unchecked. With create nothing is made here; the
        // Uri is returned only if it is already available.
        if (!create) {
            return candidate
        }

        return if (candidate != null && candidate.isAvailable(AppConfig.getContext())) candidate else null
    }


    /**
     * AI look
     */
    fun getAiLookUri(
        exportItem: ExportItemEntity?,
    ): Uri? {
        // aiLook sits inside the export item folder, and only the item folder is created.
        return getExportItemUri(exportItem)?.appendPath("aiLook")
    }


    /**
     * A_C_M文件
     */
    fun getAcmUri(
        imageURL: Uri?, create: Boolean
    ): Uri? {
        // Folder beside the image: .../img/photo.jpg gives .../img/a_c_m.
        return getChildUri("a_c_m", getParentUri(imageURL), create)
    }

    /**
     * A_C_M文件
     */
    fun getAcmChildUri(
        childFileName: String?, imageURL: Uri?, create: Boolean
    ): Uri? {
        childFileName ?: return null
        imageURL ?: return null

        val context = AppConfig.getContext()

        // The a_c_m folder is always created here, whatever create is. The flag only decides
        // whether the child must already be available, e.g. childFileName "x" gives .../a_c_m/x.
        val acmUri = getAcmUri(imageURL, true) ?: return null
        val result = acmUri.appendPath(childFileName)
        if (!create) return result

        return if (result.isAvailable(context)) {
            result
        } else {
            null
        }
    }

    /**
     * A_C_M 文件 ，生成的单张图文件
     */
    fun getAcmThumbUri(
        colorName: String?,
        imageURL: Uri?,
        create: Boolean
    ): Uri? {
        colorName ?: return null
        imageURL ?: return null

        val context = AppConfig.getContext()

        val acmUri = getAcmUri(imageURL, true) ?: return null
        // The _t suffix marks this variant: colorName "red" gives .../a_c_m/red_t.
        val result = acmUri.appendPath(colorName + "_t")
        if (!create) return result

        return if (result.isAvailable(context)) {
            result
        } else {
            null
        }
    }

    /**
     * A_C_M 文件 ，生成的单张图文件
     */
    fun getAcmVariantUri(
        colorName: String?,
        imageURL: Uri?,
        create: Boolean
    ): Uri? {
        colorName ?: return null
        imageURL ?: return null

        val context = AppConfig.getContext()

        val acmUri = getAcmUri(imageURL, true) ?: return null
        // The _2 suffix marks this variant: colorName "red" gives .../a_c_m/red_2.
        val result = acmUri.appendPath(colorName + "_2")
        if (!create) return result

        return if (result.isAvailable(context)) {
            result
        } else {
            null
        }
    }

    /**
     * 获取变色对应文件
     */
    fun getPaletteUri(
        colorId: Int,
        isDownloadFile: Boolean,
        exist: Boolean = false
    ): Uri? {
        val context = AppConfig.getContext()

        // Downloaded presets live under the user's preset/download folder and shared ones under
        // <cache root>/common/presets; both folders are created on demand. colorId 5 gives
        // palette_5.json.
        val presetDir = when {
            isDownloadFile -> getPresetDownloadUri()
            else -> getCommonPresetsUri()
        }
        val result = presetDir?.appendPath("palette_$colorId.json")
        if (!exist) return result
        return if (result?.isAvailable(context) == true) {
            result
        } else {
            null
        }
    }

    /**
     * 美白对应文件
     */
    fun getBeautyUri(
        whiteId: Int,
        isDownloadFile: Boolean,
        exist: Boolean = false
    ): Uri? {
        val context = AppConfig.getContext()

        // Same folder choice as getPaletteUri, with whiteId 2 giving beauty_2.json.
        val presetDir = when {
            isDownloadFile -> getPresetDownloadUri()
            else -> getCommonPresetsUri()
        }
        val result = presetDir?.appendPath("beauty_$whiteId.json")
        if (!exist) return result
        return if (result?.isAvailable(context) == true) {
            result
        } else {
            null
        }
    }

    /**
     * 预设对应文件
     */
    fun getAiPalettePresetUri(imageURL: Uri?, existing: Boolean): Uri? {
        // The aiPalettePreset folder beside the image is created first. With existing set, it is
        // returned only when it exists on disk.
        val presetUri = getChildUri(
            "aiPalettePreset",
            getParentUri(imageURL),
            true
        ) ?: return null

        // The Uri is rebuilt from the File path, so the result is a file Uri.
        val presetFile = File(presetUri.path)

        if (!existing) {
            return presetFile.toUri()
        }

        return if (presetFile.exists()) presetFile.toUri() else null
    }

    /**
     * ars文件夹
     */
    fun getArsUri(exportItem: ExportItemEntity?): Uri? {
        // ars and ars_q2 are subfolders of the export item folder, and they themselves are not
        // created.
        return getExportItemUri(exportItem)?.appendPath("ars")
    }

    /**
     * ars2文件夹
     */
    fun getArsQ2Uri(exportItem: ExportItemEntity?): Uri? {
        return getExportItemUri(exportItem)?.appendPath("ars_q2")
    }

    /**
     * 底层ars文件夹
     */
    fun getArsRootUri(path: Uri?, create: Boolean): Uri? {
        // ars folder beside the image, e.g. .../img/photo.jpg gives .../img/ars.
        return getChildUri("ars", getParentUri(path), create)
    }

    /**
     * 底层 ars 数据文件地址转换
     * 转换成对应模块的文件路径
     */
    fun getRetouchArsUri(path: Uri?, type: EffectRetouchType, existing: Boolean): Uri? {
        // The ars folder is created whatever existing is; existing only checks the data file.
        val arsUri = getArsRootUri(path, true) ?: return null
        // Each retouch type picks the middle of the file name: BASE gives ars_base_V1, and an
        // unlisted type with value 9 gives ars_combined_9_V1.
        val typeStr = when (type) {
            EffectRetouchType.BG_MISTAKE -> "mistake"
            EffectRetouchType.COLLAR_BONE_POINT -> "bone"
            EffectRetouchType.BASE -> "base"
            EffectRetouchType.CLOTHES -> "clothes"
            EffectRetouchType.ALL_TYPE -> "all"
            else -> "combined_${type.value}"
        }
        if (typeStr.isEmpty()) return null
        val arsFile = File(arsUri.path, "ars_${typeStr}_V1")
        if (!existing) return arsFile.toUri()
        return if (arsFile.exists()) arsFile.toUri() else null
    }

    /**
     * 基础ars文件夹
     */
    fun getBaseQs2Uri(path: Uri?, existing: Boolean): Uri? {
        return getRetouchArsUri(path, EffectRetouchType.BASE, existing)
    }

    /**
     * file路径转uri
     */
    fun getFileUriForStorePath(
        storePath: String?,
        createRequired: Boolean = true
    ): Uri? {
        // A null store path gives null before anything is logged.
        storePath ?: return null
        ("fileURLForStorePath: $storePath").logRaw()
        val file = File((storePath))
        return if (createRequired) {
            // When createRequired is set, the uri is returned only if a file exists at storePath.
            if (UtilFileUtils.isFileExists(storePath)) file.toUri() else null
        } else {
            // Without createRequired the file need not exist.
            file.toUri()
        }
    }

    /**
     * 存储路径对应的项目缓存路径
     */
    fun getProjectCacheFilePath(
        path: String,
        projectId: Long,
        create: Boolean = true
    ): String? {
        // Moves a store path into the project cache while keeping its parent folder name and file
        // name. Store path .../T1/a.jpg with project 3 gives
        // <user>/projects/project_3/cache/T1/a.jpg.
        val fileUri = getFileUriForStorePath(path, false) ?: return null
        // The second argument is passed on as createIfNeeded, so this call creates the project
        // cache folder.
        val cacheUri = getProjectCacheUri(projectId, true) ?: return null
        // A path with no parent segment adds an empty segment instead.
        val parentName = fileUri.uriParent()?.lastPathSegment ?: ""
        val result = cacheUri.appendPath(parentName).appendPath(fileUri.lastPathSegment ?: "")
        if (create) {
            // Creates the parent folder of the result as a directory, not the last segment.
            result.uriParent().mkdirIfMissing()
        }
        return result.path
    }

    fun getAiEffectThumbUri(
        imagePath: Uri?,
        aiId: String?,
        effectModule: EffectModule,
        existing: Boolean = false
    ): Uri? {
        if (imagePath == null) return null
        if (aiId == null) return null
        // The result is <image dir>/effect/<aiId>/<storePathPrefix>_<aiId>. The folder is created,
        // and existing then requires the file itself to exist.
        val result: Uri = getUndoRedoUri(aiId, imagePath, true)
            ?.appendPath(effectModule.storePathPrefix + "_" + aiId) ?: return null
        if (!existing) return result
        return if (result.toFile().exists()) result else null
    }

    /**
     * 图片对应的缓存目录
     */
    fun getCacheDirUri(
        imageURL: Uri?,
        create: Boolean = true
    ): Uri? {
        imageURL ?: return null
        // Mirrors the image's last two folders under a cache folder four levels up. For
        // /a/b/c/d/img.jpg the parent is d and the grandparent is c, which gives /a/cache/c/d.
        val parent = imageURL.uriParent()
        val grandParent = parent?.uriParent()
        var result: Uri? = null
        if (grandParent != null) {
            val cacheRoot = grandParent.uriParent()?.uriParent()?.appendPath("cache")
            if (cacheRoot != null) {
                result = cacheRoot.appendPath(grandParent.lastPathSegment ?: "")
                    .appendPath(parent.lastPathSegment ?: "")
            }
        }
        // mkdirIfMissing accepts null, so a path too shallow to have a cache root just returns
        // null.
        if (create) {
            result.mkdirIfMissing()
        }
        return result
    }

    fun getCachedImageUri(
        type: ImageCacheType,
        originalUri: Uri?,
        projectID: Long?,
        effectID: Long?,
        clusterID: Long?,
        isPaletteRealTime: Boolean,
        needCheckLocalExists: Boolean = false
    ): Uri? {
        Logger2.logSync("准备获取缓存图路径")
        // getCacheDirUri uses its default create, so the cache directory is made even for an
        // existence check.
        val result = getCacheDirUri(originalUri)
        if (result == null) {
            Logger2.logSync("缓存图路径为空")
            return null
        }

        // The file name in the cache directory depends on the type. FACEBOX_THUMB needs
        // clusterID, and the effect types need effectID. A missing value yields null.
        val prefix = when (type) {
            ImageCacheType.ORIGINAL_IMAGE -> "originalImage"
            ImageCacheType.ORIGINAL_THUMB -> "originalThumb"
            ImageCacheType.FACEBOX_THUMB ->
                clusterID?.let { it ->
                    "faceboxThumb_$it"
                }

            ImageCacheType.EFFECT_LUT_IMAGE -> "effectLutImage"
            // isPaletteRealTime picks the onRealTime or offRealTime name. For example,
            // isPaletteRealTime true and effectID 1 give effectImage_onRealTime_1.
            ImageCacheType.EFFECT_IMAGE -> effectID?.let { it ->
                "$effectImagePrefix${if (isPaletteRealTime) "onRealTime" else "offRealTime"}_$it"
            }

            ImageCacheType.EFFECT_THUMB -> effectID?.let { it ->
                "$effectThumbPrefix${if (isPaletteRealTime) "onRealTime" else "offRealTime"}_$it"
            }

            ImageCacheType.NONE -> null
        }
        // NONE, or a type whose id is missing, ends here with null.
        if (prefix == null) return null

        // The cache file is named by the name from the when above alone, with no extension.
        val filePath = File(result.path, prefix)
        ("【缓存】最终缓存路径 ${filePath.absolutePath}").logEngineTrace()
        // Only needCheckLocalExists requires the file to exist already.
        if (needCheckLocalExists) {
            if (!filePath.exists()) {
                Logger2.logSync("缓存图文件不存在：${filePath.path}")
                return null
            }
            Logger2.logSync("缓存图文件存在：${filePath.path}")
            return filePath.toUri()
        }
        Logger2.logSync("缓存图路径：${filePath.path}")
        return filePath.toUri()
    }

    fun isPhotoCached(
        imagePath: Uri?,
        timestamp: Long?
    ): Boolean {
        if (imagePath == null) return false
        if (timestamp != null) {
            // The timestamp names an entry in the aiPalettePreset folder beside the image.
            // Timestamp 42 checks <image dir>/aiPalettePreset/42, and false comes back if the
            // folder or the entry is missing.
            val cachePathURL = getAiPalettePresetUri(
                imageURL = imagePath, existing = true
            )
            val cacheFile = cachePathURL?.appendPath(timestamp.toString())

            return cacheFile?.isAvailable(BaseApplication.application) ?: return false
        }
        return false
    }

    /**
     * 工程列表
     */
    fun listProjectFiles(userId: String = AppPrefs.getUserIdString() ?: ""): Array<File>? {
        // The projects folder is not created. File.listFiles gives null when the path is not a
        // readable directory, and that null is passed on.
        return getUserUri("projects", false, userId)?.path?.let { File(it).listFiles() }
    }

    /**
     * 封面路径
     */
    fun getCoversUri(
        projectId: Long,
        existing: Boolean
    ): Uri? {
        // existing is passed as createIfNeeded, so true creates the covers folder.
        return getUserUri("projects/project_$projectId/covers/", existing)
    }

    /**
     * 美颜文件目录
     */
    fun getBeautyPresetUri(): Uri? {
        // This preset folder and the next three are created on every call.
        return getUserUri("preset/beauty/", true)
    }

    /**
     * fr文件目录
     */
    fun getFrPresetUri(): Uri? {
        return getUserUri("preset/fr/", true)
    }

    /**
     * palette文件目录
     */
    fun getPalettePresetUri(): Uri? {
        return getUserUri("preset/palette/", true)
    }

    /**
     * 自定义下载文件夹路径
     */
    fun getPresetDownloadUri(): Uri? {
        return getUserUri("preset/download", true)
    }

    /**
     * 共用preset
     */
    fun getCommonPresetsUri(): Uri? {
        return getChildUri("common/presets", getCacheRootUri(), true)
    }


    /**
     * 通用用户路径
     */
    fun getUserUri(
        path: String,
        createIfNeeded: Boolean,
        userId: String = AppPrefs.getUserIdString() ?: ""
    ): Uri? {
        // Every user-specific location comes through here: user "5" and path "preset/fr/" give
        // <cache root>/users/user_5/preset/fr/.
        return getChildUri("users/user_$userId/$path", getCacheRootUri(), createIfNeeded)
    }

    /**
     * 获取项目路径
     *
     * @param projectId        项目ID
     * @param child            子路径
     * @param createIfNeeded   是否创建
     */
    fun getProjectUri(
        projectId: Long?,
        child: String? = null,
        createIfNeeded: Boolean
    ): Uri? {
        projectId ?: return null

        // The child replaces the project Uri only when getChildUri returns one. Project 4 with
        // child "faceCluster" gives .../projects/project_4/faceCluster.
        var result = getUserUri("projects/project_$projectId", createIfNeeded)
        child?.let {
            getChildUri(it, result, createIfNeeded)?.also { parent ->
                result = parent
            }
        }
        return result
    }

    /**
     * 获取共享的特效传递目录
     *
     * @param projectId  项目ID
     * @param folderName 文件夹名称
     * @param isCreate 是否创建
     * @return 共享的特效传递目录，如果无效则返回 null
     */
    fun getSyncEffectUri(
        projectId: Long?,
        folderName: String?,
        isCreate: Boolean
    ): Uri? {
        projectId ?: return null
        folderName ?: return null
        // An empty name is rejected, so the result is always a named folder under syncEffect.
        if (folderName.isEmpty()) {
            return null
        }

        return getProjectUri(
            projectId = projectId,
            child = "syncEffect/$folderName", isCreate
        )
    }

    /**
     * Folder of a project's face-cluster data (the engine keeps frc.json there); with [auto] it
     * is created when missing.
     */
    fun getFaceClusterUri(projectId: Long, auto: Boolean): Uri? =
        getProjectUri(projectId, "faceCluster", auto)

    /**
     * 缓存文件夹
     */
    fun getProjectCacheUri(projectId: Long, existing: Boolean, userId: String = AppPrefs.getUserIdString() ?: ""): Uri? {
        // existing is passed as createIfNeeded, so true creates the cache folder.
        return getUserUri(path = "projects/project_$projectId/cache/", existing, userId)
    }

    /**
     * 缓存文件夹
     */
    fun getProjectCacheDir(projectFile: File): File = File(projectFile, "cache")

    fun getRawOriginCacheUri(imageURL: Uri?, create: Boolean = false): Uri? {
        // rawOrignCache sits beside the image and is not created by default.
        return getChildUri("rawOrignCache", getParentUri(imageURL), create)
    }

    /**
     * 封面地址路径
     */
    fun getCoverPath(projectId: Long, coverId: Long, create: Boolean): String? {
        val parentDir = getCoversUri(projectId, create) ?: return null
        // Project 2 with cover 8 gives .../project_2/covers/cover_8, and only the covers folder
        // may be created.
        return parentDir.appendPath("cover_$coverId").path
    }

    fun trackDatabasePath(): String {
        // The track folder in the internal files directory is made when missing, before the
        // database path is returned.
        val trackDir = File(filesDir(), "track").apply {
            if (!exists()) mkdirs()
        }
        return File(trackDir, "track.db").absolutePath
    }

    fun tempEffectUri(create: Boolean): Uri? {
        return getUserUri("tempEffect", create)
    }

    fun getParentUri(imageURL: Uri?): Uri? {
        imageURL ?: return null

        // Gives the folder holding the image, which is the anchor for all per-image side folders.
        return imageURL.uriParent()
    }

    fun filesDir(): File = filesDir

    fun getUndoRedoUri(
        undoRedoId: String,
        fileURL: Uri,
        isCreate: Boolean
    ): Uri? {
        // Gives <image dir>/effect/<undoRedoId>, created when isCreate is set.
        return getParentUri(fileURL)?.let {
            getChildUri(
                "effect/$undoRedoId", it, isCreate
            )
        }
    }

    /**
     * Store file of an effect module in the undo-redo folder next to an image, named
     * <storePathPrefix>_<undoRedoId>, e.g. <image dir>/effect/<id>/<prefix>_<id>; the folder is
     * created when missing. Null without an image uri or undo-redo id.
     */
    fun getModuleUri(fileUri: Uri?, undoRedoId: String?, module: EffectModule): Uri? {
        fileUri ?: return null
        undoRedoId ?: return null
        return getUndoRedoUri(undoRedoId, fileUri, true)?.appendPath("${module.storePathPrefix}_$undoRedoId")
    }

    fun getEffectUriForId(
        effectId: Long?,
        effectModule: EffectModule,
        needExists: Boolean = false
    ): Uri? {
        val context = AppConfig.getContext()

        // The file sits in the user's tempEffect folder, which is created here. Id 12 and rawValue
        // r give 12_r, and a null effectId gives null.
        var result = effectId?.let { id ->
            val folder = tempEffectUri(true)
            val child = "${id}_${effectModule.rawValue}"
            folder?.appendPath(child)
        }

        // With needExists the Uri is kept only if it is available, otherwise null.
        if (needExists) {
            result = result?.takeIf { uri ->
                uri.isAvailable(context)
            }
        }

        return result
    }

    fun getExportDirUri(
        exportEntity: ExportEntity?,
        isCreate: Boolean = false,
        userId: String = AppPrefs.getUserIdString() ?: ""
    ): Uri? {
        // Project 3 with export 9 gives .../projects/project_3/export/9/, which is created only
        // with isCreate.
        val exportItem = exportEntity ?: return null
        val exportId = exportItem.exportId
        val projectId = exportItem.projectId
        return getUserUri(
            path = "projects/project_$projectId/export/$exportId/", isCreate, userId
        )
    }

    /**
     * 封装 导出路径
     */
    fun getExportItemUri(
        item: ExportItemEntity?
    ): Uri? {
        val itemOpt = item ?: return null
        val exportId = itemOpt.exportId
        val projectId = itemOpt.projectId
        // A source Uri is required, and without one the result is null.
        val sourceUri = itemOpt.ensureSourceUri() ?: return null

        // The folder name joins the source name without extension, the format name and the item
        // id, e.g. photo.jpg and item 5 give photo_<format>_5. The folder is always created.
        val sourceFileName = sourceUri.dropFileExtension().getLastPathSegment()
        val formatName = itemOpt.getFormatName()

        val itemId = itemOpt.itemId
        val relativePath =
            "projects/project_$projectId/export/$exportId/${sourceFileName}_${formatName}_${itemId}"

        return getUserUri(path = relativePath, true)
    }

    fun getExportImageUri(
        item: ExportItemEntity?,
        exportOption: ExportOptions,
        exportFormat: String
    ): Uri? {
        item ?: return null

        val oldImageUri = item.ensureSourceUri() ?: return null
        val fileStr = oldImageUri.path
        ("getExportImageURL, oldPath: $fileStr").logNoOp()
        // Only the item folder is created; the image file path is just built.
        val newPrefix = getExportItemUri(item)?.path ?: return null
        // The file name is the old path's name without extension, plus the option suffix and the export format
        // extension.
        val newFileStr =
            UtilFileUtils.getFileNameNoExtension(fileStr) + exportOption.appendLastPath + "." + exportFormat

        // Source /x/photo.jpg, appendLastPath "_s" and format "png" give <item
        // folder>/photo_s.png.
        val newFilePath = newPrefix + File.separator + newFileStr
        ("getExportImageURL, newFile: $newFilePath").logNoOp()
        return newFilePath.toUri()
    }

    /**
     * ars文件夹
     */
    fun getArsQRetouchUri(path: Uri?, existing: Boolean): Uri? {
        // The ars folder beside the image is always created. The file ars_q_retouch_V1 is checked
        // only when existing is set.
        val arsUri = getChildUri("ars", getParentUri(path), true) ?: return null
        val typeStr = "retouch"
        val arsFile = File(
            arsUri.path,
            "ars_q_${typeStr}_V1"
        )
        if (!existing) return arsFile.toUri()
        return if (arsFile.exists()) arsFile.toUri() else null
    }


    fun getFaceResUri(
        face: FaceEntity,
        entity: FileEntity? = null,
        path: String? = null
    ): Uri? {
        // An explicit path wins over the entity's storePath, and having neither gives null.
        val storePath = path ?: entity?.storePath ?: return null

        val indexId = face.indexId ?: return null
        // The face_res folder under the Uri resolved for the store path is created. The face's
        // indexId names the entry inside it, e.g. indexId 3 gives .../face_res/3.
        val folder = getChildUri(
            "face_res", CacheLocation.ImportedImageDirectory(storePath).resolveUri(), true
        ) ?: return null
        return folder.appendPath("$indexId")
    }

    fun getMaterialUri(
        type: MaterialType,
        id: Long?,
        canCreate: Boolean,
        existing: Boolean
    ): Uri? {
        val materialId = id ?: return null

        val pathString = type.pathString
        // pathString p and id 7 give <user>/material/p/7, which is created only with canCreate.
        val path = "material/$pathString/$materialId"

        val uri = getUserUri(path, canCreate)
        if (!existing) return uri

        val context = AppConfig.getContext()
        // With existing set, the Uri is kept only if it is already available.
        return uri?.takeIf { it.isAvailable(context) }
    }

    fun materialDir(): File? {
        val application = BaseApplication.application
        // Unlike getMaterialUri, this folder comes from FileUtils for the application and has no
        // user segment.
        return FileUtils.getExternalFolder(application, "material")
    }

}

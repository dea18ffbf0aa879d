/*
 * Extension functions and properties on EffectEntity that keep one store path per effect module in
 * `ext`, turn those paths into Uris through FilePathService, and move effect files between
 * folders. syncStorePaths fills `ext.fileStorePath` and the module paths from a FileEntity, and
 * fileStoreUri and recoverEffectData read `ext.fileStorePath`. recoverEffectData copies existing
 * module files into the folder for the entity's undoRedoId and points `ext` at the copies.
 * copyModuleStorePath shares path strings with another entity, and copyEffect copies file contents
 * to it. Most Uri accessors come in pairs that differ only in the isCreate flag passed to
 * getFileUriForStorePath, and the JSON readers fall back to an EffectEngine preset when the stored
 * file is missing or blank.
 */
package effect.ext

import android.annotation.SuppressLint
import android.net.Uri
import androidx.core.net.toUri
import app.extension.isSameFile
import app.extension.toFile
import app.log.logEngineFine
import app.log.logNoOp
import app.media.JsonUtil
import app.utils.Logger2
import com.pelvofen.common.utils.FileUtils
import com.pelvofen.core.model.FRPresetModel
import com.pelvofen.core.model.FaceEntity
import com.pelvofen.core.model.database.entity.EffectEntity
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.effect.EffectModule
import com.pelvofen.core.model.effect.EffectValue
import com.pelvofen.core.model.effect.LiquifyMode
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.effect.utils.FilePathService
import java.io.File
import java.nio.file.Files
import java.nio.file.StandardCopyOption

/**
 * 初始化相关路径
 */
fun EffectEntity.syncStorePaths(file: FileEntity) {
    // The file store path is set before the null-effect check, so even a null-effect entity gets a
    // usable fileStoreUri afterwards.
    this.ext.fileStorePath = file.storePath
    // A null value from effectValue.get() counts as "not a null effect", so path setup goes on in
    // that case.
    if (this.effectValue.get()?.isNullEffect == true) {
        "初始化效果相关路径  路径为空  ".logEngineFine()
        return
    }
    val filePathService = FilePathService
    // For each module in EffectModule.file, the location is derived from the file store Uri and
    // undoRedoId; a module whose Uri comes back null keeps whatever path it had before.
    EffectModule.file.forEach { effectModule ->
        val moduleUri =
            filePathService.getModuleUri(file.storePath.toUri(), undoRedoId, effectModule)
        if (moduleUri != null) {
            this.ext.setStorePath(effectModule, moduleUri.path)
        }
    }
}

/**
 * 校验效果数据路径是否为undoRedoId文件夹，如果不是，则复制到undoRedoId文件夹
 */
fun EffectEntity.recoverEffectData() {
    // An entity for which isNull() is true is left untouched.
    if (this.isNull()) return
    val filePathService = FilePathService
    // Each target below is the module's location inside the folder for this entity's undoRedoId
    // under fileStoreUri; the stored source paths are compared or copied against these.
    val beautyDirPath =
        filePathService.getModuleUri(fileStoreUri, undoRedoId, EffectModule.BEAUTY)
    val paletteDirPath =
        filePathService.getModuleUri(fileStoreUri, undoRedoId, EffectModule.PALETTE)
    val frDirPath =
        filePathService.getModuleUri(fileStoreUri, undoRedoId, EffectModule.FR)
    val removeFlawDirPath = filePathService.getModuleUri(
        fileStoreUri,
        undoRedoId,
        EffectModule.PAINT_MASK_REMOVE_FLAW
    )
    val idPhotoDirPath = filePathService.getModuleUri(
        fileStoreUri,
        undoRedoId,
        EffectModule.PAINT_MASK_ID_PHOTO
    )
    val backgroundDirPath = filePathService.getModuleUri(
        fileStoreUri,
        undoRedoId,
        EffectModule.PAINT_MASK_BACKGROUND
    )
    val skyDirPath =
        filePathService.getModuleUri(fileStoreUri, undoRedoId, EffectModule.PAINT_MASK_SKY)
    val clothesDirPath = filePathService.getModuleUri(
        fileStoreUri,
        undoRedoId,
        EffectModule.PAINT_MASK_CLOTHES
    )
    val liquifyDirPath =
        filePathService.getModuleUri(fileStoreUri, undoRedoId, EffectModule.LIQUIFY)
    val patchToolDirPath = filePathService.getModuleUri(
        fileStoreUri,
        undoRedoId,
        EffectModule.INPAINTING_PATCH_TOOL
    )
    val cloneStampToolDirPath = filePathService.getModuleUri(
        fileStoreUri,
        undoRedoId,
        EffectModule.INPAINTING_CLONE_STAMP
    )
    val spotHealingDirPath = filePathService.getModuleUri(
        fileStoreUri,
        undoRedoId,
        EffectModule.INPAINTING_SPOT_HEALING
    )

    // 如果生成路径为空，则不做处理
    if (beautyDirPath == null ||
        paletteDirPath == null ||
        frDirPath == null ||
        removeFlawDirPath == null ||
        idPhotoDirPath == null ||
        backgroundDirPath == null ||
        skyDirPath == null ||
        clothesDirPath == null ||
        liquifyDirPath == null ||
        patchToolDirPath == null ||
        cloneStampToolDirPath == null ||
        spotHealingDirPath == null
    ) {
        // If even one of the twelve targets is null, nothing is copied for any module, including
        // modules whose own target exists.
        return
    }

    // One try covers every copy, so an exception in one module stops all later modules, while
    // modules already handled keep their new paths.
    try {
        // 本地化美化文件信息
        beautyUri?.let { beautyUri ->
            if (!beautyUri.isSameFile(beautyDirPath)) {
                // 复制文件到当前图片存储目录
                this@recoverEffectData.copyFile(beautyUri.toFile(), beautyDirPath.toFile())
                // The path is reassigned only after copyFile returns, so a copy that throws leaves
                // the old beauty path in place. Beauty, palette and FR read their sources with
                // isCreate false and skip files already at the target.
                this@recoverEffectData.ext.beautyStorePath = beautyDirPath.path
            }
        }

        // 本地化修色文件信息
        paletteUri?.let { paletteUri ->
            if (!paletteUri.isSameFile(paletteDirPath)) {
                // Same pattern as beauty: a palette file already at its undoRedoId location is
                // neither copied nor repointed.
                this@recoverEffectData.copyFile(paletteUri.toFile(), paletteDirPath.toFile())
                this@recoverEffectData.ext.paletteStorePath = paletteDirPath.path
            }
        }

        // 变形路径
        frUri?.let { faceReshapeDirPath ->
            if (!faceReshapeDirPath.isSameFile(frDirPath)) {
                // Here the source is the entity's current frUri and the target is frDirPath.
                this@recoverEffectData.copyFile(faceReshapeDirPath.toFile(), frDirPath.toFile())
                this@recoverEffectData.ext.frStorePath = frDirPath.path
            }
        }

        // 液化存储路径
        getModuleUri(EffectModule.LIQUIFY, true)?.let { liquifyUri ->
            this@recoverEffectData.copyFile(liquifyUri.toFile(), liquifyDirPath.toFile())
            // From liquify onward there is no isSameFile check; copyFile itself skips a copy only
            // when the two absolute paths are equal. These sources are read with isCreate true.
            this@recoverEffectData.ext.liquifyStorePath = liquifyDirPath.path
        }

        // 祛痘路径
        getModuleUri(EffectModule.PAINT_MASK_REMOVE_FLAW, true)?.let { removeFlawUri ->
            this@recoverEffectData.copyFile(removeFlawUri.toFile(), removeFlawDirPath.toFile())
            // The remove-flaw mask follows the same copy-then-repoint order as liquify.
            this@recoverEffectData.ext.removeFlawPaintMaskStorePath = removeFlawDirPath.path
        }

        // 衣服遮罩路径
        getModuleUri(EffectModule.PAINT_MASK_CLOTHES, true)?.let { clothesUri ->
            this@recoverEffectData.copyFile(clothesUri.toFile(), clothesDirPath.toFile())
            // Clothes masks are stored under `clotherPaintMaskStorePath`, the name
            // getModuleStorePath also reads.
            this@recoverEffectData.ext.clotherPaintMaskStorePath = clothesDirPath.path
        }

        // 背景遮罩路径
        getModuleUri(EffectModule.PAINT_MASK_BACKGROUND, true)?.let { backgroundUri ->
            this@recoverEffectData.copyFile(backgroundUri.toFile(), backgroundDirPath.toFile())
            // Background mask: copied to its undoRedoId target, then `ext` is repointed.
            this@recoverEffectData.ext.backgroundPaintMaskStorePath = backgroundDirPath.path
        }

        // 证件照路径
        getModuleUri(EffectModule.PAINT_MASK_ID_PHOTO, true)?.let { idPhotoUri ->
            this@recoverEffectData.copyFile(idPhotoUri.toFile(), idPhotoDirPath.toFile())
            // ID-photo mask: same copy-then-repoint step.
            this@recoverEffectData.ext.idPhotoPaintMaskStorePath = idPhotoDirPath.path
        }

        // 天空路径
        getModuleUri(EffectModule.PAINT_MASK_SKY, true)?.let { skyUri ->
            this@recoverEffectData.copyFile(skyUri.toFile(), skyDirPath.toFile())
            // Sky mask: same copy-then-repoint step.
            this@recoverEffectData.ext.skyPaintMaskStorePath = skyDirPath.path
        }

        // 修补工具路径
        getModuleUri(EffectModule.INPAINTING_PATCH_TOOL, true)?.let { patchToolUri ->
            this@recoverEffectData.copyFile(patchToolUri.toFile(), patchToolDirPath.toFile())
            // Patch-tool inpainting data: same copy-then-repoint step.
            this@recoverEffectData.ext.patchToolInpaintingStorePath = patchToolDirPath.path
        }

        // 污点修复路径
        getModuleUri(EffectModule.INPAINTING_SPOT_HEALING, true)?.let { spotHealingUri ->
            this@recoverEffectData.copyFile(spotHealingUri.toFile(), spotHealingDirPath.toFile())
            // Spot-healing inpainting data: same copy-then-repoint step.
            this@recoverEffectData.ext.spotHealingInpaintingStorePath = spotHealingDirPath.path
        }

        // 克隆章路径
        getModuleUri(EffectModule.INPAINTING_CLONE_STAMP, true)?.let { cloneStampUri ->
            this@recoverEffectData.copyFile(cloneStampUri.toFile(), cloneStampToolDirPath.toFile())
            // The clone-stamp source goes to cloneStampToolDirPath, the Uri built for
            // INPAINTING_CLONE_STAMP.
            this@recoverEffectData.ext.cloneStampInpaintingStorePath = cloneStampToolDirPath.path
        }

    } catch (e: Exception) {
        // Failures are only logged; the caller gets no signal, and `ext` may hold a mix of old and
        // new paths.
        Logger2.error("【EffectEntity.recoverEffectData】error = " + e)
    }
}

fun EffectEntity.resetEffects() {
}


/**
 * 拷贝指定模块的存储路径到当前模块存储路径。
 */
fun EffectEntity.copyModuleStorePath(
    from: EffectEntity,
    module: EffectModule
) {
    // Only path strings are copied, not files, so afterwards both entities point at the same file
    // on disk. Modules not listed here change nothing.
    when (module) {
        EffectModule.BEAUTY -> {
            this.ext.beautyStorePath = from.ext.beautyStorePath
        }

        EffectModule.PALETTE -> {
            this.ext.paletteStorePath = from.ext.paletteStorePath
        }

        EffectModule.FR -> {
            this.ext.frStorePath = from.ext.frStorePath
        }

        EffectModule.LIQUIFY -> {
            this.ext.liquifyStorePath = from.ext.liquifyStorePath
        }

        EffectModule.PAINT_MASK_REMOVE_FLAW -> {
            this.ext.removeFlawPaintMaskStorePath = from.ext.removeFlawPaintMaskStorePath
        }

        EffectModule.PAINT_MASK_SKIN -> {
            this.ext.skinPaintMaskStorePath = from.ext.skinPaintMaskStorePath
        }

        EffectModule.PAINT_MASK_HAIR -> {
            this.ext.hairPaintMaskStorePath = from.ext.hairPaintMaskStorePath
        }

        EffectModule.PAINT_MASK_CLOTHES -> {
            this.ext.clotherPaintMaskStorePath = from.ext.clotherPaintMaskStorePath
        }

        EffectModule.PAINT_MASK_BACKGROUND -> {
            this.ext.backgroundPaintMaskStorePath = from.ext.backgroundPaintMaskStorePath
        }

        EffectModule.PAINT_MASK_ID_PHOTO -> {
            this.ext.idPhotoPaintMaskStorePath = from.ext.idPhotoPaintMaskStorePath
        }

        EffectModule.PAINT_MASK_SKY -> {
            this.ext.skyPaintMaskStorePath = from.ext.skyPaintMaskStorePath
        }

        EffectModule.INPAINTING_PATCH_TOOL -> {
            this.ext.patchToolInpaintingStorePath = from.ext.patchToolInpaintingStorePath
        }

        EffectModule.INPAINTING_SPOT_HEALING -> {
            this.ext.spotHealingInpaintingStorePath = from.ext.spotHealingInpaintingStorePath
        }

        EffectModule.INPAINTING_CLONE_STAMP -> {
            this.ext.cloneStampInpaintingStorePath = from.ext.cloneStampInpaintingStorePath
        }

        EffectModule.TRANSFORM -> {
            // For TRANSFORM the beauty store path is what gets shared.
            this.ext.beautyStorePath = from.ext.beautyStorePath
        }

        EffectModule.FACE_EDIT -> {
            // Faces are taken through parseFaces, which gives a re-parsed list, falls back to
            // from.faces if parsing fails, or gives null when from has no faces.
            this.faces = from.parseFaces()
        }

        else -> {}
    }

}

/**
 * 响应外部通知。
 */
fun EffectEntity.onNotification(notification: Any) {
}

/**
 * 拷贝指定模块的效果从另一个EffectModel。
 *
 * @param effectModel 目标EffectModel，效果文件将被拷贝到其存储路径
 * @param module 要拷贝的效果模块
 * @return 如果拷贝成功，则返回true，否则返回false
 */
@SuppressLint("NewApi")
fun EffectEntity.copyEffect(effectModel: EffectEntity?, module: EffectModule?): Boolean {
    // A null target entity or null module gives false without any file access.
    val model = effectModel ?: return false
    val effectModule = module ?: return false

    // The source uses this entity's isCreate=true Uri, and the destination uses the target
    // entity's isCreate=false Uri. Only BEAUTY, PALETTE and FR are supported.
    val srcUri: Uri? = when (effectModule) {
        EffectModule.BEAUTY -> this.beautyAltUri
        EffectModule.PALETTE -> this.paletteAltUri
        EffectModule.FR -> this.frAltUri
        else -> null
    }

    val dstUri: Uri? = when (effectModule) {
        EffectModule.BEAUTY -> model.beautyUri
        EffectModule.PALETTE -> model.paletteUri
        EffectModule.FR -> model.frUri
        else -> null
    }

    ("同步${effectModule.rawValue}效果  将文件${srcUri}拷贝到${dstUri}").logNoOp()
    // Any other module, or a path that cannot be resolved on either side, ends here with false.
    if (srcUri == null || dstUri == null) {
        return false
    }
    return try {
        // REPLACE_EXISTING overwrites the destination file. java.nio.file.Files needs API level
        // 26, which is why the NewApi lint check is suppressed on this function.
        Files.copy(srcUri.toFile().toPath(), dstUri.toFile().toPath(), StandardCopyOption.REPLACE_EXISTING)
        true
    } catch (e: Exception) {
        // I/O errors are logged and turned into false instead of being thrown.
        Logger2.error("【EffectModel.copyEffect】error = " + e)
        false
    }
}


/**
 * 通过流拷贝文件。
 * 此函数将源文件的内容拷贝到目标文件中，源与目标相同时不做处理。
 */
fun EffectEntity.copyFile(srcFile: File?, dstFile: File?) {
    // A null source or destination is a silent no-op.
    if (srcFile == null) {
        return
    }
    if (dstFile == null) {
        return
    }
    // Without this check, opening the output stream would truncate the very file being read. Only
    // absolute paths are compared, not canonical ones.
    if (srcFile.absolutePath == dstFile.absolutePath) {
        return
    }
    // `use` closes both streams even on failure; exceptions are not caught here, so they reach the
    // caller (recoverEffectData catches them). The destination's existing content is replaced.
    srcFile.inputStream().use { input ->
        dstFile.outputStream().use { output ->
            input.copyTo(output)
        }
    }
}

/**
 * Plain read of the beauty path in `ext`, with no Uri conversion.
 */
val EffectEntity.beautyStorePath: String?
    get() {
        return this.ext.beautyStorePath
    }

/**
 * 获取美化效果的URI。
 *
 * @return 美化效果的URI。
 */
val EffectEntity.beautyUri: Uri?
    get() {
        // isCreate is false here; beautyAltUri below is the same lookup with true.
        val storePath = this.ext.beautyStorePath
        return FilePathService.getFileUriForStorePath(storePath, false)
    }

/**
 * 获取美化效果的URI（isCreate为true）。
 *
 * @return 美化效果的URI。
 */
val EffectEntity.beautyAltUri: Uri?
    get() {
        // recoverEffectData reads beautyUri, while copyEffect uses this isCreate=true variant as
        // its source.
        val storePath = this.ext.beautyStorePath
        return FilePathService.getFileUriForStorePath(storePath, true)
    }

/**
 * Converts faces to JSON and back, so the result is rebuilt as FaceEntity objects. On an exception
 * or a null result it returns the original list.
 */
fun EffectEntity.parseFaces(): List<FaceEntity>? {
    val faceList = this.faces ?: return null
    var result: List<FaceEntity>? = null
    val json = JsonUtil.helper.listToJson(this.faces)
    try {
        result = JsonUtil.helper.fromJsonObjectList(json, FaceEntity::class.java)
            .toList()
    } catch (e: Exception) {
        Logger2.error("result = null, faces = ${this.faces}")
    }
    // When faces is null, the function has already returned null at the first line.
    return result ?: this.faces
}

val EffectEntity.undoRedoUri: Uri?
    get() {
        val undoRedoId = this.undoRedoId
        val fileStoreUri = this.fileStoreUri
        // Both the undoRedoId and a resolvable file store Uri are required; if either is missing
        // the result is null.
        return if (undoRedoId != null && fileStoreUri != null) {
            FilePathService.getUndoRedoUri(undoRedoId, fileStoreUri, false)
        } else {
            null
        }
    }

/**
 * A null or unmapped module yields a null store path, which is passed on to getFileUriForStorePath
 * as it is.
 */
fun EffectEntity.getModuleUri(module: EffectModule?, isCreate: Boolean): Uri? {
    val storePath = this.getModuleStorePath(module)
    return FilePathService.getFileUriForStorePath(storePath, isCreate)
}

val EffectEntity.fileStoreUri: Uri?
    get() {
        val fileStorePath = this.ext.fileStorePath
        // Uses the overload that takes only the path, with no isCreate argument.
        return FilePathService.getFileUriForStorePath(fileStorePath)
    }

/**
 * 获取FR的URI（isCreate为true），与frAltUri2相同。
 */
val EffectEntity.frAltUriCopy: Uri?
    get() = this.frAltUri

/**
 * 获取FR的URI，与frUri2相同。
 */
val EffectEntity.frUriCopy: Uri?
    get() = this.frUri

/**
 * 获取Fr存储的URI。
 * @return 返回FR存储路径对应的Uri。如果不存在，则返回null。
 */
val EffectEntity.frUri: Uri?
    get() {
        val storePath = this.ext.frStorePath
        // isCreate is false; copyEffect uses this form for the destination side.
        return FilePathService.getFileUriForStorePath(storePath, false)
    }

/**
 * 获取FR的URI（isCreate为true）。
 *
 * 使用FR存储路径通过FilePathService获取URI。
 *
 * @return 返回FR的URI，类型为Uri?。
 */
val EffectEntity.frAltUri: Uri?
    get() {
        val storePath = this.ext.frStorePath
        // frPreset parses from this isCreate=true Uri.
        return FilePathService.getFileUriForStorePath(storePath, true)
    }


/**
 * 获取FR参数的JSON字符串。
 *
 * 本扩展属性通过调用FR预设的mapString方法来获取当前FR预设的JSON字符串表示。
 *
 * @return 返回FR预设的JSON字符串表示；没有人脸参数时返回null。
 */
val EffectEntity.frParamsJson: String?
    get() {
        val framesPresetEntity = this.frPreset
        // The preset is parsed again on every access, because frPreset has no cache. An empty
        // faceParams gives null instead of serialized JSON.
        if (framesPresetEntity.faceParams.isNotEmpty()) {
            return framesPresetEntity.mapString()
        }
        return null
    }
val EffectEntity.frPreset: FRPresetModel
    get() {
        // Each read calls parsePreset on frAltUri.
        return com.pelvofen.core.model.FRPresetModel.Companion
            .parsePreset(frAltUri)
    }

fun EffectEntity.hasEffectValue(): Boolean {
    // True only when the held value is HAS_EFFECT; a null value gives false.
    return effectValue.get() == EffectValue.HAS_EFFECT
}

/**
 * 检查是否包含任何效果数据，包括转换效果和其它模块效果。
 * 如果存在转换效果或任何数据模块存在存储URI，则返回true，否则返回false。
 */
fun EffectEntity.hasAnyEffectData(): Boolean {
    // The transform flag wins over everything else, even when no module has a file.
    if (ext.hasTransformEffect) {
        return true
    }
    // Stops at the first data module whose isCreate=true Uri is non-null; an empty dataModule list
    // gives false unless the transform flag is set.
    for (module in EffectModule.dataModule) {
        if (hasModuleStore(module)) {
            return true
        }
    }
    return false
}

fun EffectEntity.hasModuleStore(module: EffectModule): Boolean {
    // A module counts as stored when getModuleUri with isCreate true returns non-null; modules
    // without a store-path mapping always give false.
    return getModuleUri(module, true) != null
}

/**
 * 获取液化效果的模式。
 *
 * 基于液化模块的存储URI是否存在来确定液化效果的状态。
 *
 * @return LiquifyMode 返回液化效果的模式，可能的值为 LiquifyMode.ON 或 LiquifyMode.OFF。
 */
fun EffectEntity.getLiquifyMode(): LiquifyMode {
    // ON exactly when hasModuleStore finds a liquify Uri, otherwise OFF.
    if (hasModuleStore(EffectModule.LIQUIFY)) {
        return LiquifyMode.ON
    } else {
        return LiquifyMode.OFF
    }
}

/**
 * 获取美颜效果JSON字符串。
 * 本扩展属性用于从指定路径读取美颜效果的JSON字符串。
 * 如果路径为空或读取内容为空，将返回默认的美颜效果JSON字符串。
 *
 * @return 美颜效果JSON字符串或默认值。
 */
val EffectEntity.beautyJson: String?
    get() {
        val storePath = this.ext.beautyStorePath
        var json = if (storePath != null) {
            // The file is read straight from the stored path string, not through FilePathService.
            FileUtils.readFileAsString(File(storePath))
        } else {
            null
        }

        // A missing path, a blank file or a null read all fall back to the beauty preset from
        // EffectEngine.
        if (json.isNullOrBlank()) {
            val model = EffectEngine.getBeautyPreset()
            json = model?.jsonString
        }
        // When there is neither a file nor a preset, the result is an empty string, never null.
        return json ?: ""
    }

/**
 * 获取调色效果的 JSON 字符串。
 * 它首先尝试从存储路径读取文件，如果读取内容为空，则从预设模型中获取 JSON 字符串。
 * 如果以上两步都失败，则返回默认值空字符串。
 *
 * @return 返回调色效果的 JSON 字符串，如果无法获取则为空字符串。
 */
val EffectEntity.paletteJson: String?
    get() {
        val storePath = this.ext.paletteStorePath
        var json = if (storePath != null) {
            // Same read-then-fallback order as beautyJson, using the palette path.
            FileUtils.readFileAsString(File(storePath))
        } else {
            null
        }

        if (json.isNullOrBlank()) {
            // 若无法从本地文件读取，则获取预设模型的效果
            val model = EffectEngine.getPalettePreset()
            json = model?.jsonString
        }
        // The empty-string fallback means callers never see null here either.
        return json ?: ""
    }


/**
 * 获取调色的存储路径。
 */
val EffectEntity.paletteStorePath: String?
    get() = this.ext.paletteStorePath

/**
 * 获取调色板的URI，与paletteUri2相同。
 */
val EffectEntity.paletteUriCopy: Uri?
    get() = this.paletteUri

/**
 * 获取调色板的URI。
 *
 * 该扩展属性通过查询文件路径服务来获取指定存储路径的文件URI（isCreate为false）。
 *
 * @return 返回调色板的URI，如果无法获取则返回null。
 */
val EffectEntity.paletteUri: Uri?
    get() {
        val storePath = this.ext.paletteStorePath
        // isCreate is false; copyEffect uses this form as the destination for PALETTE.
        return FilePathService.getFileUriForStorePath(storePath, false)
    }

/**
 * 获取调色板的URI（isCreate为true）。
 *
 * 它先获取存储路径，然后通过FilePathService将其转换为URI。
 *
 * @return 返回转换后的URI，如果转换失败则返回null。
 */
val EffectEntity.paletteAltUri: Uri?
    get() {
        val storePath = this.ext.paletteStorePath
        // isCreate is true; copyEffect uses this form as the source for PALETTE.
        return FilePathService.getFileUriForStorePath(storePath, true)
    }

fun EffectEntity.getModuleStorePath(module: EffectModule?): String? {
        // A null module returns null. Modules with no branch below, such as TRANSFORM and
        // FACE_EDIT, also return null, so getModuleUri and hasModuleStore treat them as having no
        // store.
        module ?: return null
        // 根据效果模块返回对应的存储路径
        return when (module) {
            EffectModule.BEAUTY -> this.ext.beautyStorePath
            EffectModule.PALETTE -> this.ext.paletteStorePath
            EffectModule.FR -> this.ext.frStorePath
            EffectModule.LIQUIFY -> this.ext.liquifyStorePath
            EffectModule.PAINT_MASK_REMOVE_FLAW -> this.ext.removeFlawPaintMaskStorePath
            EffectModule.PAINT_MASK_SKIN -> this.ext.skinPaintMaskStorePath
            EffectModule.PAINT_MASK_HAIR -> this.ext.hairPaintMaskStorePath
            EffectModule.PAINT_MASK_CLOTHES -> this.ext.clotherPaintMaskStorePath
            EffectModule.PAINT_MASK_BACKGROUND -> this.ext.backgroundPaintMaskStorePath
            EffectModule.PAINT_MASK_ID_PHOTO -> this.ext.idPhotoPaintMaskStorePath
            EffectModule.PAINT_MASK_SKY -> this.ext.skyPaintMaskStorePath
            EffectModule.INPAINTING_PATCH_TOOL -> this.ext.patchToolInpaintingStorePath
            EffectModule.INPAINTING_SPOT_HEALING -> this.ext.spotHealingInpaintingStorePath
            EffectModule.INPAINTING_CLONE_STAMP -> this.ext.cloneStampInpaintingStorePath
            else -> null
        }
    }

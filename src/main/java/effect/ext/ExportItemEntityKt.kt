/*
 * Extensions on an export record that work out where an exported image goes, what extension it
 * gets and how its result is reported. ensureExportUri and ensureSourceUri resolve URIs through
 * FilePathService and cache them in _exportURL and _url. exportURLs passes each requested option
 * to getOptionUri, which derives a sibling file name from the cached base export URI.
 * exportExtension prefers the cached export URI's extension, but ensureExportUri calls it before
 * caching, so the first base path takes its extension from the format. codeDetail turns the stored
 * codes and message into display text.
 */
package effect.ext

import android.net.Uri
import androidx.core.net.toFile
import app.common.AppConfig
import app.extension.appendPath
import app.extension.dropFileExtension
import app.extension.prepareFile
import app.extension.getParentUri
import app.logging.Logger2
import com.pelvofen.common.defines.ResponseIndex
import com.pelvofen.core.model.ExportCode
import com.pelvofen.core.model.ExportFormat
import com.pelvofen.core.model.ExportOptions
import com.pelvofen.core.model.FRPresetModel
import com.pelvofen.core.model.database.entity.ExportItemEntity
import com.pelvofen.effect.R
import com.pelvofen.effect.jni.NativeExportService
import com.pelvofen.effect.utils.FilePathService
import java.io.File

fun ExportItemEntity.isSavedSuccessfully(): Boolean {
    // Success requires both conditions; a null code or any other codeIndex counts as not saved.
    if (codeIndex == ResponseIndex.NONE && code == ExportCode.SAVE_SUCCESS.value) {
        return true
    }
    return false
}

fun ExportItemEntity.getFormatName(): String {
    return when (originalFormat) {
        1 -> "jpeg"
        2 -> "png"
        3 -> "raw"
        4 -> "tiff"
        5 -> "heic"
        else -> "unknown"
    }
}

fun ExportItemEntity.getProjectKey(): String {
    // A null fileId becomes 0, e.g. projectId 7 with no fileId gives "7_0".
    return projectId.toString() + "_" + (fileId ?: 0L)
}

val ExportItemEntity.effectPreset: FRPresetModel?
    get() = effect?.frPreset

val ExportItemEntity.effectName: String?
    get() = effect?.frParamsJson

fun ExportItemEntity.exportURLs(options: List<ExportOptions>?, exportOptions: List<ExportOptions>): List<Uri> {
    // Options whose URI cannot be resolved are dropped, so the result can be shorter than the
    // input.
    if (options.isNullOrEmpty()) {
        Logger2.log("【export.ExportItemEntity.exportURLs】exportOptions.count = 0")
        return emptyList()
    }
    val uriList: MutableList<Uri> = mutableListOf<Uri>()
    for (option in options) {
        val url: Uri? = this.getOptionUri(option, exportOptions)
        if (url != null) {
            uriList.add(url)
        }
    }

    return uriList
}

fun ExportItemEntity.getOptionUri(option: ExportOptions, exportOptions: List<ExportOptions>): Uri? {
    val uri: Uri? = this.ensureExportUri()
    if (uri == null){
        return null
    }
    when (option) {
        // DEFAULT always keeps the base name unchanged.
        ExportOptions.DEFAULT -> return uri
        else -> {}
    }
    // This counts all exportOptions, not the requested ones, so a single configured option also
    // gets no suffix.
    if (exportOptions.size == 1) {
        return uri
    }

    // Example: base ".../IMG_1.jpg" with appendLastPath "_s" gives ".../IMG_1_s.jpg"; with no
    // extension the name is just "IMG_1_s".
    val nameWithoutExtension: Uri = uri.dropFileExtension()
    val baseName = nameWithoutExtension.lastPathSegment
    val separator = option.appendLastPath

    val newName = baseName + separator
    val extension: String = uri.path?.let { File(it).extension }.orEmpty()
    val fileName = if (extension.isEmpty()) newName else "$newName.$extension"
    val  result : Uri? = nameWithoutExtension.getParentUri()?.appendPath(fileName)

    return result
}

fun ExportItemEntity.ensureExportUri(): Uri? {
    // Only a non-null URI is reused; a null result is computed again on every call.
    if (this._exportURL != null) {
        return _exportURL
    }

    val exportOptions = ExportOptions.DEFAULT

    val uri: Uri? =
        FilePathService.getExportImageUri(this, exportOptions , this.exportExtension)

    this._exportURL = uri

    return this._exportURL
}

fun ExportItemEntity.getExistingUri(): Uri? {
    // Returns the URI only when the file already exists on disk.
    val tempURI: Uri? = FilePathService.getArsQ2Uri(this)
    if (tempURI != null) {
        val exists = tempURI.toFile().exists()
        return if (exists) tempURI else null
    }

    return null
}

fun ExportItemEntity.getSavedUri(): Uri? {
    // The URI goes through prepareFile before it is returned; a null URI skips that step.
    val uri: Uri? = FilePathService.getArsUri(this)
    if (uri != null) {
        uri.prepareFile()
    }
    return uri
}

fun ExportItemEntity.newNativeExporter(): NativeExportService {
    return NativeExportService()
}

val ExportItemEntity.exportExtension: String
    get() {
        // The cached export URI's extension wins; an empty one falls through to the format.
        val exportUri = this._exportURL
        if (exportUri != null) {
            val extension: String? = exportUri.path?.let { File(it).extension }
            if (!(extension == null || extension.isEmpty())) {
                return extension
            }
        }

        var string = ""

        when (this.exportFormat) {
            // Example: originalFormat 3 gives "jpg" here, although getFormatName calls it "raw";
            // codes not listed leave the string empty.
            ExportFormat.ORIGINAL -> when (this.originalFormat) {
                1, 3, 5 -> string = "jpg"
                2 -> string = "png"
                4 -> string = "tiff"
            }

            ExportFormat.JPG -> string = "jpg"
            ExportFormat.PNG -> string = "png"
            ExportFormat.TIFF -> string = "tiff"
            else -> string = ""
        }

        // 无法由导出格式确定时，取源文件的扩展名
        if (string.length <= 0) {
            // "jpeg" is used only when the source URI or its path is null.
            val url = this.ensureSourceUri()
            if (url != null) {
                val extension: String? = url.path?.let { File(it).extension }
                if (extension != null) {
                    return extension
                }
            }
            string = "jpeg"
        }
        return string
    }

val ExportItemEntity.codeDetail: String
    get() {
        val context = AppConfig.getContext()
        // A null codeIndex becomes EXPORT and a null code becomes UNCONSUME, giving a header such
        // as "<label>: <rawValue>_<code>".
        val codeIndex = if ((this.codeIndex != null)) this.codeIndex!! else ResponseIndex.EXPORT
        val codeValue = if (this.code != null) this.code!! else ExportCode.UNCONSUME.value
        val result = context.getString(R.string.export_error_code) + ": " + codeIndex.rawValue + "_" + codeValue + "\n"
        var codeMsg : String? = null
        // With an error message, a null code is looked up as 0; the text then falls back to
        // errorMsg and finally to the generic unknown-error string.
        if (this.errorMsg != null && !this.errorMsg.isNullOrBlank()){
            codeMsg = ExportCode.Companion.displayCode(codeIndex, this.code ?: 0)
        }else{
            codeMsg = ExportCode.Companion.displayCode(codeIndex, codeValue)
        }
        codeMsg = codeMsg ?: this.errorMsg
        codeMsg = codeMsg ?: context.getString(R.string.export_unkown_error)

        return result + codeMsg
    }

fun ExportItemEntity.ensureSourceUri(): Uri? {
    if (this._url != null) {
        return this._url
    }

    val url = FilePathService.getFileUriForStorePath(this.filePath)
    this._url = url

    return _url
}

/*
 * Supplies Glide with an InputStream for a color match image. A local .jpg next to the computed
 * path is used when it is present. Otherwise the image is downloaded to that path, turned into the
 * .jpg by a native call and then opened. The opened stream is kept in a field so that cleanup can
 * close it after Glide has read it.
 */
package colormatch.glide

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.pelvofen.common.ui.edit.colormatch.NativeAIColorMatchUtils
import com.pelvofen.pixcake.ui.edit.colormatch.AIColorMatchUtils
import com.pelvofen.pixcake.ui.edit.colormatch.AliYunOssUtil
import com.pelvofen.pixcake.ui.edit.panel.vm.colormatch.glide.OssImageType
import app.media.LogUtil
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

class OssImageDataFetcher(
    private val model: OssImageModel
) : DataFetcher<InputStream> {

    private val logger by lazy { LogUtil.taggedBuilder("ColorMatchKeyDataFetch") }

    @Volatile
    private var stream: InputStream? = null

    override fun getDataClass(): Class<InputStream> = InputStream::class.java

    /**
     * Errors while closing are swallowed, and the field is cleared so that a second cleanup does
     * nothing.
     */
    override fun cleanup() {
        runCatching { stream?.close() }
        stream = null
    }

    override fun cancel() {}

    override fun getDataSource(): DataSource = DataSource.REMOTE

    override fun loadData(
        priority: Priority,
        callback: DataFetcher.DataCallback<in InputStream>
    ) {
        val path = when (model.ossImageType) {
            OssImageType.COVER -> "${AIColorMatchUtils.getBasePath()}${model.colorMatchId}/cover"
            OssImageType.DETAIL -> "${AIColorMatchUtils.getBasePath()}${model.colorMatchId}/detail"
        }
        // The download target has no extension, and only the .jpg written from it is read; for
        // example base/7/cover is downloaded and base/7/cover.jpg is opened.
        val path1 = "${path}.jpg"
        val file = File(path1)
        // A file already on disk skips the network call and reports ready at once, on the calling
        // thread.
        if (file.exists()) {
            callback.onDataReady(
                BufferedInputStream(FileInputStream(file)).also { stream = it }
            )
            return
        }

        val ossDownloadManager = AliYunOssUtil.instance

        ossDownloadManager.downloadFile(
            path,
            model.ossImageUrl,
            object : AliYunOssUtil.DownloadCallback {
                override fun onSuccess() {
                    logger.log("onDownloadSuccess: ${model.colorMatchId}")
                    val result = NativeAIColorMatchUtils.nativeSaveCoverAndDetailImages(
                        path,
                        path1
                    )
                    logger.log("onDownloadSuccess result: $result")
                    val file = File(path1)
                    // A nonzero native result or a missing output file counts as failure, and the
                    // result code is put in the message.
                    if (result != 0 || !file.exists()) {
                        callback.onLoadFailed(Exception("download failed: $result"))
                    } else {
                        callback.onDataReady(
                            BufferedInputStream(FileInputStream(file)).also { stream = it }
                        )
                    }
                }

                override fun onFailure(exception: Exception) {
                    callback.onLoadFailed(exception)
                }
            }
        )
    }

}

/*
 * Pairs each OssImageModel with a cache key and a fetcher so Glide can look it up or load it;
 * width, height and options are ignored, and every model is accepted.
 */
package colormatch.glide

import com.bumptech.glide.load.Options as DecodeOptions
import com.bumptech.glide.load.model.ModelLoader
import java.io.InputStream

class OssImageModelLoader : ModelLoader<OssImageModel, InputStream> {

    override fun handles(model: OssImageModel): Boolean = true

    override fun buildLoadData(
        model: OssImageModel,
        width: Int,
        height: Int,
        options: DecodeOptions
    ): ModelLoader.LoadData<InputStream> =
        ModelLoader.LoadData(
            OssImageCacheKey(model),
            OssImageDataFetcher(model)
        )

}

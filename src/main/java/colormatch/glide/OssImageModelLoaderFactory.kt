/*
 * Gives Glide a new OssImageModelLoader each time it builds loaders for OssImageModel; the loader
 * holds no state, so teardown has nothing to release.
 */
package colormatch.glide

import com.bumptech.glide.load.model.MultiModelLoaderFactory as MaterialCellEvent
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import java.io.InputStream

class OssImageModelLoaderFactory : ModelLoaderFactory<OssImageModel, InputStream> {

    override fun build(multiFactory: MaterialCellEvent): ModelLoader<OssImageModel, InputStream> {
        return OssImageModelLoader()
    }

    override fun teardown() {}

}

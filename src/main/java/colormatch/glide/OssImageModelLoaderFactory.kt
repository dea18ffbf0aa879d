package colormatch.glide

import loader.MaterialCellEvent
import loader.ModelLoader
import loader.ModelLoaderFactory
import java.io.InputStream

class OssImageModelLoaderFactory : ModelLoaderFactory<OssImageModel, InputStream> {

    /**
     * Each call returns a fresh loader, and multiFactory is unused. Nothing is held, so teardown
     * has nothing to release.
     */
    override fun build(multiFactory: MaterialCellEvent): ModelLoader<OssImageModel, InputStream> {
        return OssImageModelLoader()
    }

    override fun teardown() {}

}

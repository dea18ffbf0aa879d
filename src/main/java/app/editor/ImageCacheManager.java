/*
 * Declares image loading and caching for the editor: loading thumbnail, cached and effect images,
 * receiving load results per layer, and saving, reading, checking and deleting cached images.
 * Cache entries are keyed by cache type, file, an optional strong key and a pixCookId, and can be
 * turned into bitmaps, files or URIs; there are also begin and end calls for compare rendering. A
 * nested helper resolves left-out trailing arguments from an integer bitmask: a left-out pixCookId
 * becomes 0, and a left-out readyToSign is read from the engine's ready state at call time.
 * loadImage is the only suspending method.
 */
package app.editor;

import android.graphics.Bitmap;
import android.net.Uri;

import com.pelvofen.core.model.PixCookResult;
import com.pelvofen.core.model.database.entity.FileEntity;
import com.pelvofen.core.model.database.entity.FileSupportOption;
import com.pelvofen.core.model.jni.PXImage;
import com.pelvofen.core.model.jni.PXImageModelType;
import com.pelvofen.effect.model.EffectLoadImageType;
import com.pelvofen.effect.service.EffectEngine;
import com.pelvofen.effect.service.PreviewRenderType;
import com.pelvofen.effect.service.impl.ImageCacheType;
import com.pelvofen.proto.ImageCache;

import java.io.File;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ImageCacheManager {

    boolean loadEffectImageIfNeeded();

    boolean loadThumbImage(@Nullable FileEntity file, @NotNull Function0<Unit> renderBefore);


    /**
     * loadThumbImage reports only a boolean, but this returns a non-null PreviewRenderType; both
     * take a renderBefore callback.
     */
    @NotNull PreviewRenderType
    loadCacheImage(@Nullable FileEntity file, @NotNull Function0<Unit> renderBefore);

    /**
     * Here renderBefore is a plain boolean, while the load methods above take it as a callback of
     * the same name.
     */
    void didLoadOriginalImage(@Nullable FileEntity file, @NotNull FileSupportOption option, boolean renderBefore);

    void didLoadPixCookResult(long layerId, @NotNull PixCookResult result);

    void didLoadImage(long layerId, @NotNull EffectLoadImageType effectLoadImageType, @Nullable PixCookResult pixCookResult);

    void cancelAllTasks();

    void saveImageCache(@NotNull ImageCacheType cacheType, @Nullable FileEntity file,
                        @Nullable PXImage pxImage, long pixCookId);

    /**
     * getPXImageCacheFile and getImageCacheInfo take the same five-part key: cache type, optional
     * strong key, file, pixCookId and readyToSign. The default helper fills the last two the same
     * way for all three.
     */
    @Nullable ImageCache.PXImageCache getPXImageCache(@NotNull ImageCacheType cacheType, @Nullable Long strongKey, @Nullable FileEntity file, long pixCookId, boolean readyToSign);

    @Nullable File
    getPXImageCacheFile(@NotNull ImageCacheType cacheType, @Nullable Long strongKey, @Nullable FileEntity file, long pixCookId, boolean readyToSign);

    void deleteImageCache(@NotNull ImageCacheType cacheType, @Nullable FileEntity file, long pixCookId);

    boolean hasImageCache(@NotNull ImageCacheType cacheType, @Nullable FileEntity file, long pixCookId);

    @Nullable
    Object loadImage(@NotNull Continuation<? super Unit> continuation);

    @Nullable
    Bitmap getImageCacheBitmap(@NotNull ImageCacheType cacheType, @Nullable FileEntity file, long pixCookId);

    @Nullable
    Bitmap getImageCacheBitmapById(@NotNull ImageCacheType cacheType, @Nullable Long strongKey, @Nullable FileEntity file, long pixCookId);

    @Nullable
    Uri saveBitmapToUri(@Nullable Uri oldUri, long pixCookId, @Nullable Bitmap bitmap);


    @Nullable Pair<PXImageModelType, String> getImageCacheInfo(@NotNull ImageCacheType cacheType, @Nullable Long strongKey, @Nullable FileEntity file, long pixCookId, boolean readyToSign);

    @Nullable Uri getThumbCacheUri(@Nullable Uri fileUri, long projectID);

    void beginCompareRender();

    void endCompareRender();

    // 带默认参数调用的静态入口
    final class DefaultImpls {
        public static void didLoadImage$default(ImageCacheManager imageCacheManager, long layerId, EffectLoadImageType effectLoadImageType, PixCookResult pixCookResult, int mask, Object marker) {
            // Each helper in this class throws UnsupportedOperationException for a non-null
            // marker, so the last argument must be null.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: didLoadImage");
            }
            // Bit value 4 is the third argument, so a left-out pixCookResult becomes null, the
            // same as passing null directly.
            if ((mask & 4) != 0) {
                pixCookResult = null;
            }
            imageCacheManager.didLoadImage(layerId, effectLoadImageType, pixCookResult);
        }

        public static @Nullable ImageCache.PXImageCache getPXImageCache$default(ImageCacheManager imageCacheManager, ImageCacheType imageCacheType, Long strongKey, FileEntity fileEntity, long pixCookId, boolean readyToSign, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPXImageCache");
            }
            // Bit value 8 is the fourth argument, pixCookId, which defaults to 0. Bit value 16 is
            // the fifth, readyToSign, which takes the engine's isReady() value at that moment. For
            // example, mask 24 with pixCookId 7 and readyToSign false calls getPXImageCache with 0
            // and whatever isReady() returns then.
            if ((mask & 8) != 0) {
                pixCookId = 0;
            }
            if ((mask & 16) != 0) {
                readyToSign = EffectEngine.INSTANCE.isReady();
            }
            return imageCacheManager.getPXImageCache(imageCacheType, strongKey, fileEntity, pixCookId, readyToSign);
        }

        public static @Nullable File getPXImageCacheFile$default(ImageCacheManager imageCacheManager, ImageCacheType imageCacheType, Long strongKey, FileEntity fileEntity, long pixCookId, boolean readyToSign, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPXImageCacheFile");
            }
            // Uses the same bit layout and defaults as getPXImageCache$default, so a file lookup
            // and an entry lookup built from the same arguments and mask get the same key values.
            if ((mask & 8) != 0) {
                pixCookId = 0;
            }
            if ((mask & 16) != 0) {
                readyToSign = EffectEngine.INSTANCE.isReady();
            }
            return imageCacheManager.getPXImageCacheFile(imageCacheType, strongKey, fileEntity, pixCookId, readyToSign);
        }

        public static void deleteImageCache$default(ImageCacheManager imageCacheManager, ImageCacheType imageCacheType, FileEntity fileEntity, long pixCookId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: deleteImageCache");
            }
            // pixCookId is the third argument here, so its bit is 4 rather than 8. A left-out id
            // becomes 0, the same default that saveImageCache$default passes.
            if ((mask & 4) != 0) {
                pixCookId = 0;
            }
            imageCacheManager.deleteImageCache(imageCacheType, fileEntity, pixCookId);
        }

        public static boolean hasImageCache$default(ImageCacheManager imageCacheManager, ImageCacheType imageCacheType, FileEntity fileEntity, long pixCookId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: hasImageCache");
            }
            // Also uses bit value 4 and default 0, so hasImageCache with a left-out id checks the
            // same id value that saveImageCache$default passes when its id is left out.
            if ((mask & 4) != 0) {
                pixCookId = 0;
            }
            return imageCacheManager.hasImageCache(imageCacheType, fileEntity, pixCookId);
        }

        public static @Nullable Bitmap
        getImageCacheBitmapById$default(ImageCacheManager imageCacheManager, ImageCacheType imageCacheType,
                                    Long strongKey, FileEntity fileEntity, long pixCookId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getImageCacheBitmapById");
            }
            // strongKey moves pixCookId to the fourth position, so its bit is 8 here and 4 in
            // getImageCacheBitmap$default; both default it to 0. strongKey itself has no default.
            if ((mask & 8) != 0) {
                pixCookId = 0;
            }
            return imageCacheManager.getImageCacheBitmapById(imageCacheType, strongKey, fileEntity, pixCookId);
        }

        public static @Nullable Bitmap
        getImageCacheBitmap$default(ImageCacheManager imageCacheManager, ImageCacheType imageCacheType,
                                    FileEntity fileEntity, long pixCookId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getImageCacheBitmap");
            }
            if ((mask & 4) != 0) {
                pixCookId = 0;
            }
            return imageCacheManager.getImageCacheBitmap(imageCacheType, fileEntity, pixCookId);
        }

        public static @Nullable Pair
        getImageCacheInfo$default(ImageCacheManager imageCacheManager, ImageCacheType imageCacheType,
                                  Long strongKey, FileEntity fileEntity, long pixCookId, boolean readyToSign, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getImageCacheInfo");
            }
            if ((mask & 8) != 0) {
                pixCookId = 0;
            }
            // This helper stores the resolved flag in a separate local instead of reassigning the
            // parameter, but the result is the same: bit 16 selects isReady(), otherwise the
            // passed value is used.
            boolean ready;
            if ((mask & 16) != 0) ready = EffectEngine.INSTANCE.isReady();
            else ready = readyToSign;
            return imageCacheManager.getImageCacheInfo(imageCacheType, strongKey, fileEntity, pixCookId, ready);
        }

        public static void saveImageCache$default(ImageCacheManager imageCacheManager, ImageCacheType imageCacheType, FileEntity fileEntity, PXImage pxImage, long pixCookId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: saveImageCache");
            }
            // pixCookId is the fourth argument, after pxImage, so bit 8 defaults it to 0.
            // fileEntity and pxImage have no defaults and are passed as given, null included.
            if ((mask & 8) != 0) {
                pixCookId = 0;
            }
            imageCacheManager.saveImageCache(imageCacheType, fileEntity, pxImage, pixCookId);
        }
    }
}

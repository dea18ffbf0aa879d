package app.gallery.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.xt.matisse.internal.entity.Album;
import com.xt.matisse.internal.entity.Item;

/**
 * Image loading used for thumbnails, album covers, previews and full images. Thumbnail, cover and
 * preview loads take one size and a placeholder, while full and resized loads take separate width
 * and height and no placeholder. supportsAnimatedImages tells callers whether this loader handles
 * animated images.
 */
public interface ImageLoader {

    /**
     * Load thumbnail image.
     *
     * @param context      context.
     * @param resize       target size.
     * @param placeholder  placeholder.
     * @param imageView    image view.
     * @param uri          image item.
     */
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Item uri);

    /**
     * Load album cover.
     *
     * @param context      context.
     * @param resize       target size.
     * @param placeholder  placeholder.
     * @param imageView    image view.
     * @param uri          album.
     */
    void loadAlbumCover(Context context, int resize, Drawable placeholder, ImageView imageView, Album uri);

    /**
     * Load full size image.
     *
     * @param context    context.
     * @param resizeX    resize width.
     * @param resizeY    resize height.
     * @param imageView  image view.
     * @param uri        image URI.
     */
    void loadFullImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    /**
     * Load resized image.
     *
     * @param context    context.
     * @param resizeX    resize width.
     * @param resizeY    resize height.
     * @param imageView  image view.
     * @param uri        image URI.
     */
    void loadResizedImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    /**
     * Load preview image.
     *
     * @param context    context.
     * @param resize     target size.
     * @param placeholder placeholder.
     * @param imageView  image view.
     * @param uri        image URI.
     */
    void loadPreviewImage(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    /**
     * Check whether the image loader supports loading animated images.
     *
     * @return true for supports loading animated images.
     */
    boolean supportsAnimatedImages();

}

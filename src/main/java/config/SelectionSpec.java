package config;

import java.util.Set;

import app.gallery.image.GlideImageLoader;
import app.gallery.image.ImageLoader;

import com.xt.matisse.MimeType;
import com.xt.matisse.R;

import listener.OriginalCheckListener;
import selection.SelectionResultCallback;

/**
 * The picker's options for the pick in progress, set by PickerBuilder.start before it opens
 * MatisseActivity and read by the picker's screens.
 */
public final class SelectionSpec {

    private static final SelectionSpec INSTANCE = new SelectionSpec();

    /** False until a pick has been configured; MatisseActivity closes at once without it. */
    public boolean initialized;
    public int themeId = R.style.Matisse_Default;
    public Set<MimeType> mimeTypes = MimeType.ofImageWithRaw();
    public int maxSelectable = 1;
    public int spanCount = 3;
    /** Thumbnails are loaded at this share of a grid cell's width. */
    public float thumbnailScale = 0.5f;
    public boolean showPreview = true;
    public boolean showSelectAll;
    public boolean captureEnabled;
    public CaptureStrategy captureStrategy;
    public boolean filePickEnabled;
    public boolean singleFilePick;
    /** Whether the "original" toggle shows; images over originalMaxSize MB can't be sent as originals. */
    public boolean originalable;
    public int originalMaxSize = Integer.MAX_VALUE;
    public OriginalCheckListener originalCheckListener;
    public SelectionResultCallback resultCallback;
    public ImageLoader imageLoader = new GlideImageLoader();

    private SelectionSpec() {
    }

    public static SelectionSpec getInstance() {
        return INSTANCE;
    }

    /** One photo at most: a tap returns it and the bottom bar is hidden. */
    public boolean singleSelectionModeEnabled() {
        return maxSelectable == 1;
    }
}

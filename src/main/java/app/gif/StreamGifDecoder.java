/*
 * Lets a Glide GIF decoder that takes a ByteBuffer decode from an InputStream. handles() first
 * rejects requests with animation disabled, then asks the header parsers whether the stream is a
 * GIF. decode() reads the whole stream into memory, wraps the bytes and passes them, with the same
 * size and options, to the wrapped decoder. The parsers and array pool are used only for that type
 * check.
 */
package app.gif;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.resource.gif.GifOptions;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public class StreamGifDecoder implements ResourceDecoder<InputStream, GifDrawable> {
    public static final String TAG = "StreamGifDecoder";
    public final ResourceDecoder<ByteBuffer, GifDrawable> gifDecoder;
    public final ArrayPool bitmapPool;
    public final List<ImageHeaderParser> parsers;

    public StreamGifDecoder(List<ImageHeaderParser> parsers, ResourceDecoder<ByteBuffer, GifDrawable> gifDecoder, ArrayPool bitmapPool) {
        this.parsers = parsers;
        this.gifDecoder = gifDecoder;
        this.bitmapPool = bitmapPool;
    }

    /**
     * Copies the stream into a byte array in 16 KiB chunks until read returns -1. An empty stream
     * gives a zero-length array. An IOException gives null and is logged only when WARN is
     * loggable for this tag.
     */
    public static byte[] readStream(InputStream inputStream) {
        final ByteArrayOutputStream baos = new ByteArrayOutputStream(16384);

        try {
            byte[] buffer = new byte[16384];
            for (int available = 0; (available = inputStream.read(buffer)) != -1; ) {
                baos.write(buffer, 0, available);
            }
            baos.flush();
        } catch (IOException e) {
            if (Log.isLoggable(TAG, Log.WARN)) {
                SentryLogcatAdapter.w(TAG, "Error reading data from stream", e);
            }
            // Null signals a failed read rather than empty data, which decode checks for.
            return null;
        }

        return baos.toByteArray();
    }

    @Override
    public Resource<GifDrawable> decode(@NonNull InputStream source, int width, int height, @NonNull Options options) throws IOException {
        byte[] data = readStream(source);
        // A failed read produces no resource, so null is returned before the wrapped decoder is
        // called.
        if (data == null) {
            return null;
        }

        // Wrapping reuses the read bytes for the buffer's content without a further copy.
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        return gifDecoder.decode(byteBuffer, width, height, options);
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) throws IOException {
        // The flag is checked first, so the stream's header is not read at all when animation is
        // disabled.
        return !options.get(GifOptions.DISABLE_ANIMATION)
                && ImageHeaderParserUtils.getType(parsers, source, bitmapPool) == ImageHeaderParser.ImageType.GIF;
    }
}

/*
 * Declares preview control: starting, updating and retrying a preview from a PreviewBody or an
 * effect key, previewLoadArs for a body, a synchronous sync of AI look parameters, merging two
 * retouch type values, and reacting to file loads and thumbnail display. Most preview calls are
 * suspending, and updatePreview and retryPreview also report a Boolean result through a callback.
 * A nested helper resolves left-out trailing arguments from an integer bitmask.
 */
package app.editor;

import com.pelvofen.core.model.database.entity.FileEntity;
import com.pelvofen.effect.model.EffectRetouchType;
import com.pelvofen.effect.model.PreviewBody;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PreviewManager {

    @Nullable
    Long mergeRetouchTypes(@Nullable Long projectRetouchType, @Nullable Long effectRetouchType);

    @Nullable Object
    startPreview(@NotNull PreviewBody previewBody, @NotNull Continuation<? super Unit> continuation);

    void syncAILookParamsToNative();

    @Nullable Object
    updatePreview(@Nullable Long effectKey, @Nullable String timestamp, @Nullable EffectRetouchType type, float strength, boolean isAll, @NotNull Function1<? super Boolean, Unit> onResult, @NotNull Continuation<? super Unit> continuation);


    @Nullable Object
    retryPreview(@Nullable PreviewBody previewBody, @NotNull Function1<? super Boolean, Unit> onResult, @NotNull Continuation<? super Unit> continuation);

    @Nullable Object
    retryPreviewIfNeeded(boolean skipCache, @NotNull Continuation<? super Boolean> continuation);

    void onFileLoaded(@Nullable FileEntity file);

    void showThumbImage(@Nullable FileEntity file);

    @Nullable Object
    previewLoadArs(@NotNull PreviewBody body, @NotNull Continuation<? super Unit> continuation);


    // 带默认参数调用的静态入口
    final class DefaultImpls {
        /**
         * Ignores its argument and returns Unit. It backs the default callback of
         * retryPreview$default, so a left-out callback still receives the Boolean result and does
         * nothing with it.
         */
        public static Unit ignoreResult(boolean result) {
            return Unit.INSTANCE;
        }

        public static @Nullable Object retryPreview$default(PreviewManager previewManager, PreviewBody previewBody, Function1 itemCallback, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: retryPreview");
            }
            if ((mask & 2) != 0) {
                // Bit value 2 is the second argument. A left-out callback is replaced by one that
                // unboxes the result and discards it, so the implementation gets a callback object
                // instead of the argument passed in.
                itemCallback = result -> ignoreResult((boolean) result);
            }
            // Bit value 1 passes null for previewBody instead of the given value.
            return previewManager.retryPreview((mask & 1) != 0 ? null : previewBody, itemCallback, continuation);
        }

        public static @Nullable Object retryPreviewIfNeeded$default(PreviewManager previewManager, boolean skipCache, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: retryPreviewIfNeeded");
            }
            // A left-out skipCache defaults to true, so a bare retryPreviewIfNeeded call asks to
            // skip the cache.
            if ((mask & 1) != 0) {
                skipCache = true;
            }
            return previewManager.retryPreviewIfNeeded(skipCache, continuation);
        }

        public static @Nullable Object updatePreview$default(PreviewManager previewManager, Long effectKey, String timestamp, EffectRetouchType type, float strength, boolean isAll, Function1 onResult, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updatePreview-WlwzBkU");
            }
            if ((mask & 4) != 0) {
                type = null;
            }
            // Bit 4 sets type to null and bit 16 forces isAll to true; effectKey, timestamp,
            // strength and onResult have no defaults. For example, mask 20 with isAll false gives
            // type null and isAll true.
            return previewManager.updatePreview(effectKey, timestamp, type, strength, (mask & 16) != 0 ? true : isAll, onResult, continuation);
        }
    }
}

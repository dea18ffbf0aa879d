/*
 * Declares handling of a PixCookResult and of CompleteData for a file, both as suspending calls
 * that resume with Unit. It also has a plain call that updates flag states for a file that may be
 * null.
 */
package app.editor;

import com.pelvofen.core.model.PixCookResult;
import com.pelvofen.core.model.database.entity.FileEntity;
import com.pelvofen.core.model.jni.CompleteData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PixCookRepository {
    @Nullable
    Object onParseAIResponse(@NotNull PixCookResult pixCookResult, @Nullable FileEntity fileEntity, @NotNull Continuation<? super Unit> continuation);

    void updateFlagStates(@Nullable FileEntity fileEntity);

    @Nullable
    Object onResponseFaceData(@Nullable FileEntity fileEntity, @NotNull CompleteData completeData, @NotNull Continuation<? super Unit> continuation);
}

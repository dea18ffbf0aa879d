/*
 * Declares storage and update operations for image effects: reading a file's effect history,
 * applying or deleting history entries, inserting, saving and updating effect entities, computing
 * an effect value and sending an effect signal. Methods that take a Continuation follow Kotlin's
 * suspending-call convention, so each returns either its declared result or the coroutine
 * suspension marker, which is why the Java return type is Object. A nested helper fills in
 * left-out trailing arguments from bits of an integer mask and then calls the instance method.
 */
package app.editor;

import com.pelvofen.core.model.database.entity.EffectEntity;
import com.pelvofen.core.model.database.entity.FileEntity;
import com.pelvofen.core.model.effect.EffectHistoryModel;
import com.pelvofen.core.model.effect.EffectModule;
import com.pelvofen.core.model.effect.EffectValue;
import com.pelvofen.effect.service.EffectEngine;
import com.pelvofen.effect.utils.EffectSignal;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface EffectRepository {

    /**
     * Resumes with a pair made of a list of history entries and a single entry. effectEntity may
     * be null, and the default helper passes null when the caller leaves it out.
     */
    @Nullable
    Object getFileHistories(@NotNull FileEntity file,
                            @Nullable EffectEntity effectEntity,
                            @NotNull Continuation<? super Pair<? extends List<EffectHistoryModel>,
                                    EffectHistoryModel>> continuation);

    @Nullable
    Object restoreTempEffectIfNeeded(@NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object applyHistory(@NotNull EffectHistoryModel history,
                        boolean isUpdate,
                        @NotNull Continuation<? super Boolean> continuation);

    @Nullable
    Object updateOnlyFreeEffect(@Nullable FileEntity file,
                            @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object deleteHistories(@NotNull List<EffectHistoryModel> histories,
                         @NotNull Continuation<? super Unit> continuation);

    /**
     * Takes no Continuation, so it is a plain call that cannot suspend.
     */
    void writeEffectModule(@NotNull EffectModule model, @NotNull EffectEntity entity);

    @Nullable
    Object insertEffect(@NotNull FileEntity fileEntity, @NotNull EffectEntity newEffect,
                        @NotNull EffectSignal signal, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object updateFileEffect(@NotNull EffectEntity effectEntity,
                            boolean saveHistory,
                            boolean isSendSignal,
                            @NotNull Continuation<? super Boolean> continuation);

    /**
     * Also a plain call that returns its value directly, or null. fileEntity may be left out
     * through the default helper.
     */
    @Nullable
    EffectValue getEffectValue(@NotNull EffectEntity effectEntity,
                               @Nullable FileEntity fileEntity,
                               boolean isSendSignal,
                               boolean isSynchronousUpdate);

    void clearTempEffect();

    @Nullable
    Object saveEffect(@NotNull EffectEntity entity,
                      @NotNull Continuation<? super Unit> continuation);

    @Nullable Object
    sendEffectSignalIfNeeded(
            @Nullable FileEntity fileEntity,
            @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object updateEffectValue(@NotNull EffectEntity effectEntity,
                             @Nullable FileEntity fileEntity,
                             boolean saveHistory,
                             boolean isSendSignal,
                             @NotNull Continuation<? super Boolean> continuation);

    // 带默认参数调用的静态入口
    final class DefaultImpls {
        /**
         * Bit value 2 marks the second argument, effectEntity, as left out, and null is then
         * passed instead of the given value. The file has no default, so bit 1 is ignored here.
         */
        public static @Nullable Object getFileHistories$default(EffectRepository effectRepository, FileEntity fileEntity, EffectEntity effectEntity, Continuation continuation, int mask, Object marker) {
            // Each helper here rejects a non-null marker with UnsupportedOperationException, so
            // callers must pass null as the last argument.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFileHistories");
            }
            return effectRepository.getFileHistories(fileEntity, (mask & 2) != 0 ? null : effectEntity, continuation);
        }

        public static EffectValue getEffectValue$default(EffectRepository effectRepository, EffectEntity effectEntity,
                                                         FileEntity fileEntity, boolean isSendSignal, boolean isSynchronousUpdate, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getEffectValue");
            }
            // Only fileEntity can be defaulted, to null; isSendSignal and isSynchronousUpdate are
            // used exactly as passed.
            if ((mask & 2) != 0) {
                fileEntity = null;
            }
            return effectRepository.getEffectValue(effectEntity, fileEntity, isSendSignal, isSynchronousUpdate);
        }

        public static @Nullable Object sendEffectSignalIfNeeded$default(EffectRepository effectRepository, FileEntity fileEntity, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendEffectSignalIfNeeded");
            }
            // The default for a left-out file is read from the shared engine singleton at call
            // time, so two calls can get different files if the engine's current file changes
            // between them.
            if ((mask & 1) != 0) {
                fileEntity = EffectEngine.INSTANCE.getCurrentFile();
            }
            return effectRepository.sendEffectSignalIfNeeded(fileEntity, continuation);
        }

        public static @Nullable Object updateEffectValue$default(EffectRepository effectRepository,
                                                                 EffectEntity effectEntity,
                                                                 FileEntity fileEntity,
                                                                 boolean saveHistory,
                                                                 boolean isSendSignal,
                                                                 Continuation continuation,
                                                                 int mask,
                                                                 Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateEffectValue");
            }
            // There are three defaults, by argument position: bit 2 clears fileEntity, bit 4 sets
            // saveHistory to false and bit 8 sets isSendSignal to false. For example, mask 12
            // keeps the given file but forces both flags to false.
            if ((mask & 2) != 0) {
                fileEntity = null;
            }
            if ((mask & 4) != 0) {
                saveHistory = false;
            }
            if ((mask & 8) != 0) {
                isSendSignal = false;
            }
            return effectRepository.updateEffectValue(effectEntity, fileEntity, saveHistory, isSendSignal, continuation);
        }

        public static @Nullable Object updateFileEffect$default(EffectRepository effectRepository, EffectEntity effectEntity,
                                                                boolean saveHistory, boolean isSendSignal, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateFileEffect");
            }
            // Here a left-out isSendSignal defaults to true, the opposite of updateEffectValue's
            // default, so moving a caller between the two changes whether a signal is asked for.
            // saveHistory has no default.
            if ((mask & 4) != 0) {
                isSendSignal = true;
            }
            return effectRepository.updateFileEffect(effectEntity, saveHistory, isSendSignal, continuation);
        }
    }
}

/*
 * Interface for a crop and transform editor. It covers crop type, angle, ratio, scale, flips, the
 * grid, reset, confirm and cancel, and it answers queries on rotation, crop state and detected
 * face count. awaitApply is a suspending call written with a Continuation, so it returns either
 * its result or the coroutine suspension marker. DefaultImpls holds the static helper that
 * resolves an omitted onConfirm before delegating to the instance method.
 */
package com.pelvofen.pixcake.ui.edit.transrom;

import com.pelvofen.core.model.CropType;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface CropEditor {
    @Nullable
    Object awaitApply(@NonNull Continuation<? super Unit> continuation);

    void setCropType(@NonNull CropType cropType);

    void onEditSizeClick(int type, @Nullable Function0<Unit> onConfirm);

    void setAngle(float angle);

    void setRatio(int ratio);

    void setScale(float width, float height);

    void showCropPanel();

    void clearCrop();

    void flipVertical();

    void flipHorizontal();

    boolean isRotated();

    boolean isCropEnabled();

    int getDetectedFaceCount();

    void resetCrop();

    void toggleGrid();

    void reset();

    void confirm();

    void cancel();

    final class DefaultImpls {
        // Backs calls that leave out onConfirm; bit 1 of mask marks it as omitted.
        public static void onEditSizeClick(@NonNull final CropEditor editor, int type, @Nullable Function0<Unit> onConfirm,
                                           int mask, @Nullable final Object defaultsMarker) {
            // A non-null marker signals a super call that uses default arguments. This helper
            // refuses that case with UnsupportedOperationException instead of delegating.
            if (defaultsMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onEditSizeClick");
            }
            // Example: mask 2 sets bit 1, so a passed callback is discarded and null is forwarded.
            // Mask 0 forwards onConfirm exactly as given.
            if ((mask & (1 << 1)) != 0) {
                onConfirm = null;
            }
            editor.onEditSizeClick(type, onConfirm);
        }
    }
}

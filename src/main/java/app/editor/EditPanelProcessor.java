/*
 * Declares the editing panel's callbacks for progress tips, loading state, mask display, file
 * changes and processing runs keyed by a string. Its nested helper gives defaults for left-out
 * trailing arguments of process and showMask, chosen by bits in an integer mask, and then calls
 * the instance method. A non-null marker argument is rejected with an exception.
 */
package app.editor;

import com.pelvofen.core.model.database.entity.FileEntity;
import com.pelvofen.core.model.effect.SelectiveAdjustmentType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface EditPanelProcessor {
    void updateProgressTip(@NotNull String title, int value, int totalValue);

    void hideMaskDelayed();

    void onFileChanged(@Nullable FileEntity fileEntity);

    void process(boolean force, @NotNull String key, @Nullable Function0<Unit> onComplete);

    void clearProgressTip();

    void setLoading(boolean loading);

    void showMask(@NotNull SelectiveAdjustmentType selectiveAdjustmentType, boolean selective, boolean refresh);

    // 带默认参数调用的静态入口
    final class DefaultImpls {
        public static void process$default(EditPanelProcessor editPanelProcessor, boolean force, String key, Function0 onComplete, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: process");
            }
            // Bit value 4 is the third argument, so a left-out completion callback becomes null
            // and process gets no completion callback.
            if ((mask & 4) != 0) {
                onComplete = null;
            }
            editPanelProcessor.process(force, key, onComplete);
        }

        public static void showMask$default(EditPanelProcessor editPanelProcessor, SelectiveAdjustmentType selectiveAdjustmentType, boolean selective, boolean refresh, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showMask");
            }
            // A left-out refresh defaults to true, not false, so a bare showMask call asks for a
            // refresh.
            if ((mask & 4) != 0) {
                refresh = true;
            }
            editPanelProcessor.showMask(selectiveAdjustmentType, selective, refresh);
        }
    }
}

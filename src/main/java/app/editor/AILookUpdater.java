/*
 * Declares operations to apply an AI look with a palette preset, to compute a look's strength from
 * effect parameters and a flag source, and to switch a look on or off by id. A nested helper lets
 * callers leave out the optional strength: it reads an integer bitmask, fills in the default and
 * calls the instance method, and it throws if the last marker argument is not null.
 */
package app.editor;

import com.pelvofen.core.model.AILookModel;
import com.pelvofen.core.model.AIPalettePreset;
import com.pelvofen.core.model.PalettePresetModel;
import com.pelvofen.core.model.effect.EffectFlagType;
import com.pelvofen.core.model.effect.EffectParamModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AILookUpdater {
    void updateAILook(@Nullable AILookModel look, @NotNull PalettePresetModel preset, @Nullable Float strength);

    float computeLookStrength(@NotNull EffectParamModel effectParamModel, @Nullable AILookModel editAILook, @Nullable AIPalettePreset editAILookPreset, @NotNull EffectFlagType source);

    void setLookEnabled(@Nullable String id, boolean enabled);

    // 带默认参数调用的静态入口
    final class DefaultImpls {
        public static void updateAILook$default(AILookUpdater aILookUpdater, AILookModel aILookModel, PalettePresetModel palettePresetModel, Float strength, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateAILook");
            }
            // Bit value 4 marks the third argument, strength, as left out, so it becomes null
            // before the call goes on.
            if ((mask & 4) != 0) {
                strength = null;
            }
            aILookUpdater.updateAILook(aILookModel, palettePresetModel, strength);
        }
    }
}

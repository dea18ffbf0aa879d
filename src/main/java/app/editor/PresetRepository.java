/*
 * Declares loading of palette and beauty presets by id, by file, by preset key or by path, reading
 * preset text, normalizing JSON for either kind, and mapping a Uri to preset names. Path-based
 * loads return the preset paired with a string. The nested Companion class gives defaults for
 * left-out trailing flags of loadBeauty and loadBeautyByPath from an integer bitmask before
 * calling the instance method, and it rejects a non-null marker.
 */
package app.editor;

import android.net.Uri;

import com.pelvofen.core.model.BeautyPresetModel;
import com.pelvofen.core.model.PalettePresetModel;
import com.pelvofen.core.model.database.entity.FileEntity;

import java.util.Map;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PresetRepository {

    @Nullable Map<Integer, String>
    getPresetNamesFromUri(@Nullable Uri uri);

    @Nullable BeautyPresetModel
    getBeautyPreset(@Nullable Long id);

    @Nullable PalettePresetModel
    getPalettePreset(@Nullable FileEntity fileEntity);

    @Nullable BeautyPresetModel
    getBeautyPresetByFile(@Nullable FileEntity file);

    @Nullable PalettePresetModel
    loadPalettePreset(@Nullable FileEntity file, @Nullable String presetKey, boolean persist);

    @Nullable PalettePresetModel
    getDefaultPalettePreset(@Nullable Long id);

    @Nullable BeautyPresetModel
    loadBeauty(@Nullable FileEntity file, @Nullable String presetKey, boolean persist, boolean ensureFor8K, boolean applyWithoutSend);

    @Nullable kotlin.Pair<String, PalettePresetModel>
    loadPalettePresetByPath(@Nullable String path, boolean persist);

    @Nullable kotlin.Pair<String, BeautyPresetModel>
    loadBeautyByPath(@Nullable String path, boolean persist, boolean allowFolder);

    @NotNull String
    normalizePaletteJson(@NotNull String jsonString);

    @NotNull
    String readPresetText(@Nullable String path);

    @NotNull
    String normalizeBeautyJson(@NotNull String jsonString);

    final class Companion {
        public static @Nullable BeautyPresetModel loadBeauty$default(PresetRepository presetRepository, FileEntity fileEntity, String presetKey, boolean persist, boolean ensureFor8K, boolean applyWithoutSend, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadBeauty");
            }
            // Only the last two flags can be left out: bit 8 sets ensureFor8K to false and bit 16
            // sets applyWithoutSend to false. File, presetKey and persist are always passed
            // through. For example, mask 16 with both flags true keeps ensureFor8K true and turns
            // applyWithoutSend false.
            if ((mask & 8) != 0) {
                ensureFor8K = false;
            }
            if ((mask & 16) != 0) {
                applyWithoutSend = false;
            }
            return presetRepository.loadBeauty(fileEntity, presetKey, persist, ensureFor8K, applyWithoutSend);
        }

        public static Pair loadBeautyByPath$default(PresetRepository presetRepository, String path, boolean persist, boolean allowFolder, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadBeautyByPath");
            }
            // allowFolder is the third argument, under bit 4, and defaults to false; persist has
            // no default.
            if ((mask & 4) != 0) {
                allowFolder = false;
            }
            return presetRepository.loadBeautyByPath(path, persist, allowFolder);
        }
    }
}

/*
 * Declares how effect flag values are converted and queried. It maps between slider progress,
 * stored effect values and display strings, and reads ranges, minimums and base values for an
 * EffectFlagModel and an optional FileEntity. It also checks whether a flag or parameter is edited
 * or supported. Every method returns directly; none takes a Continuation.
 * EffectValueMapperDefaults applies per-parameter defaults from a bit mask, mostly nulling the
 * value or file, and floatToInt's bridge falls back to the ScaleTable list.
 */
package app.editor;

import com.pelvofen.core.model.BeautyPresetModel;
import com.pelvofen.core.model.database.entity.FileEntity;
import com.pelvofen.core.model.effect.EffectCategory;
import com.pelvofen.core.model.effect.EffectFlagModel;
import com.pelvofen.core.model.effect.EffectFlagType;
import com.pelvofen.core.model.effect.EffectParamModel;

import java.util.List;

public interface EffectValueMapper {
  boolean isEdit(@androidx.annotation.NonNull EffectCategory category,@androidx.annotation.NonNull EffectFlagType flag, boolean edit);

  /**
   * mapping is the integer list used to turn input into an int; a bridge call with bit 2 set uses
   * ScaleTable's 41-entry list.
   */
  int floatToInt(float input, @androidx.annotation.NonNull List<Integer> mapping);

  @androidx.annotation.Nullable
  Object getDefaultValue(int index,@androidx.annotation.NonNull EffectFlagType type,@androidx.annotation.Nullable FileEntity fileEntity);

  boolean isSupported(@androidx.annotation.NonNull EffectFlagModel effectFlag,@androidx.annotation.Nullable Object value,@androidx.annotation.Nullable FileEntity fileEntity);

  /**
   * mapEffectValue, mapSliderValue and mapDisplayValue all accept a null Float, which is also what
   * their bridges substitute as the default.
   */
  float mapEffectValue(@androidx.annotation.NonNull EffectFlagModel effectFlag,@androidx.annotation.Nullable Float value,@androidx.annotation.Nullable FileEntity fileEntity);

  /**
   * Only getRange has a bridge; getRangeMin and getRangeMax always need the file argument passed
   * explicitly, even though it is nullable.
   */
  float getRange(@androidx.annotation.NonNull EffectFlagModel effectFlag,@androidx.annotation.Nullable FileEntity fileEntity);

  @androidx.annotation.Nullable
  Object loadFlagValue(@androidx.annotation.Nullable EffectFlagModel effectFlag,@androidx.annotation.Nullable FileEntity fileEntity);

  void reset();

  @androidx.annotation.Nullable
  Object loadPairedValue(@androidx.annotation.Nullable EffectFlagModel primaryModel,@androidx.annotation.Nullable EffectFlagModel pairedModel,@androidx.annotation.Nullable FileEntity fileEntity);

  float getRangeMin(@androidx.annotation.NonNull EffectFlagModel effectFlagModel,@androidx.annotation.Nullable FileEntity file);

  float getBaseValue(@androidx.annotation.NonNull EffectFlagModel effectFlag,@androidx.annotation.Nullable FileEntity fileEntity);

  /**
   * Pure float signature whose three reference points come in the order max, mid, min, not
   * ascending.
   */
  float normalize(float value,float max,float mid,float min);

  @androidx.annotation.Nullable
  Object loadRangeValue(@androidx.annotation.Nullable EffectFlagModel effectFlag,@androidx.annotation.Nullable FileEntity fileEntity);

  /**
   * This variant takes an EffectParamModel and a file.
   */
  boolean isEditParam(@androidx.annotation.NonNull EffectParamModel effect,@androidx.annotation.NonNull EffectFlagType flagType,@androidx.annotation.Nullable FileEntity fileEntity, boolean isActive);

  float getRangeMax(@androidx.annotation.NonNull EffectFlagModel effectFlag,@androidx.annotation.Nullable FileEntity fileEntity);

  long getRetouchType(@androidx.annotation.Nullable BeautyPresetModel preset);

  float mapSliderValue(@androidx.annotation.Nullable EffectFlagModel effectFlag, @androidx.annotation.Nullable Float progress,@androidx.annotation.Nullable FileEntity file);

  float getMinValue(@androidx.annotation.NonNull EffectFlagModel effectFlag,@androidx.annotation.Nullable FileEntity file);

  @androidx.annotation.NonNull
  String mapDisplayValue(@androidx.annotation.NonNull EffectFlagModel effectFlag, @androidx.annotation.Nullable Float value,@androidx.annotation.Nullable FileEntity fileEntity);

  /**
   * Takes a nullable new value, so a default can be set to null.
   */
  void setDefaultValue(@androidx.annotation.NonNull EffectFlagModel effectFlag,@androidx.annotation.Nullable Object newValue);

  float scaleValue(float value, float centerY, float baseScale, float baseRange, float targetRange, boolean sy);

  boolean isFlagEdited(@androidx.annotation.NonNull EffectFlagModel effectFlag,@androidx.annotation.Nullable FileEntity fileEntity);

  float interpolate(float from, float to, float t, float startY, float endY);

  // Default-argument bridges: each set bit of mask makes the matching parameter take its default.
  public static final class EffectValueMapperDefaults {
    /**
     * A non-null superCall throws before forwarding, as in every bridge here. Bit 2 swaps in the
     * shared ScaleTable list, so all defaulted calls use the same List instance.
     */
    public static int floatToInt(EffectValueMapper effectValueMapper, float input, List mapping, int mask, Object superCall) {
      if (superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: cctFloatToInt");
      }
      if ((mask & 2) != 0) {
        mapping = ScaleTable.getScaleValues();
      }
      return effectValueMapper.floatToInt(input, mapping);
    }

    public static float getRange(EffectValueMapper effectValueMapper, EffectFlagModel effectFlagModel, FileEntity fileEntity, int mask, Object superCall) {
      if (superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRange");
      }
      // Bit 2 nulls the file; the flag model has no default.
      if ((mask & 2) != 0) {
        fileEntity = null;
      }
      return effectValueMapper.getRange(effectFlagModel, fileEntity);
    }

    public static String mapDisplayValue(EffectValueMapper effectValueMapper, EffectFlagModel effectFlagModel, Float value, FileEntity fileEntity, int mask, Object superCall) {
      if (superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: mapDisplayValue");
      }
      // Bits 2 and 4 null the value and file independently. Example: mask 6 calls
      // mapDisplayValue(flag, null, null), and mask 2 discards even a non-null value.
      if ((mask & 2) != 0) {
        value = null;
      }
      if ((mask & 4) != 0) {
        fileEntity = null;
      }
      return effectValueMapper.mapDisplayValue(effectFlagModel, value, fileEntity);
    }

    public static boolean isSupported(EffectValueMapper effectValueMapper, EffectFlagModel effectFlagModel, Object value, FileEntity fileEntity, int mask, Object superCall) {
      if (superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: hasEffect");
      }
      // Same bit pattern as the mapDisplayValue bridge: bit 2 nulls value, bit 4 nulls the file.
      if ((mask & 2) != 0) {
        value = null;
      }
      if ((mask & 4) != 0) {
        fileEntity = null;
      }
      return effectValueMapper.isSupported(effectFlagModel, value, fileEntity);
    }

    public static float mapSliderValue(EffectValueMapper effectValueMapper, EffectFlagModel effectFlagModel, Float progress, FileEntity fileEntity, int mask, Object superCall) {
      if (superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: mapSliderValue");
      }
      // With bit 2 set, a caller-given progress is replaced by null regardless of its value; bit 4
      // does the same for the file.
      if ((mask & 2) != 0) {
        progress = null;
      }
      if ((mask & 4) != 0) {
        fileEntity = null;
      }
      return effectValueMapper.mapSliderValue(effectFlagModel, progress, fileEntity);
    }

    public static boolean isEdit(EffectValueMapper effectValueMapper, EffectCategory effectCategory, EffectFlagType effectFlagType, boolean edit, int mask, Object superCall) {
      if (superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: isEdit");
      }
      // edit defaults to true, so a call that omits it passes isEdit(category, flag, true).
      if ((mask & 4) != 0) {
        edit = true;
      }
      return effectValueMapper.isEdit(effectCategory, effectFlagType, edit);
    }

    public static float mapEffectValue(EffectValueMapper effectValueMapper, EffectFlagModel effectFlagModel, Float value, FileEntity fileEntity, int mask, Object superCall) {
      if (superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: mapEffectValue");
      }
      // Same 2 and 4 bits as the other mapping bridges; mask 4 alone keeps the value but drops the
      // file.
      if ((mask & 2) != 0) {
        value = null;
      }
      if ((mask & 4) != 0) {
        fileEntity = null;
      }
      return effectValueMapper.mapEffectValue(effectFlagModel, value, fileEntity);
    }

    public static boolean isEditParam(EffectValueMapper effectValueMapper, EffectParamModel effectParamModel, EffectFlagType effectFlagType, FileEntity fileEntity, boolean isActive, int mask, Object superCall) {
      if (superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: isEdit");
      }
      // isActive is the fourth parameter, hence bit 8, and defaults to true; the nullable file has
      // no default in this bridge.
      if ((mask & 8) != 0) {
        isActive = true;
      }
      return effectValueMapper.isEditParam(effectParamModel, effectFlagType, fileEntity, isActive);
    }

    public static Object getDefaultValue(EffectValueMapper effectValueMapper, int index, EffectFlagType effectFlagType, FileEntity fileEntity, int mask, Object superCall) {
      if (superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDefaultValue");
      }
      // index and type always come from the caller; bit 4 nulls the file.
      if ((mask & 4) != 0) {
        fileEntity = null;
      }
      return effectValueMapper.getDefaultValue(index, effectFlagType, fileEntity);
    }
  }
}

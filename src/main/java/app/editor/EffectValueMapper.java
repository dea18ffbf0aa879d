package app.editor;

import com.pelvofen.core.model.BeautyPresetModel;
import com.pelvofen.core.model.database.entity.FileEntity;
import com.pelvofen.core.model.effect.EffectCategory;
import com.pelvofen.core.model.effect.EffectFlagModel;
import com.pelvofen.core.model.effect.EffectFlagType;
import com.pelvofen.core.model.effect.EffectParamModel;

import java.util.List;

/**
 * Flag values pass between slider, display and effect forms here. fileEntity is Nullable2
 * throughout, and the bridges below default it to null.
 */
public interface EffectValueMapper {
  boolean isEdit(@annotations.NonNull2 EffectCategory category,@annotations. NonNull2 EffectFlagType flag, boolean edit);

  int floatToInt(float input, @annotations.NonNull2 List<Integer> mapping);

  @annotations.Nullable2
  Object getDefaultValue(int index,@annotations. NonNull2 EffectFlagType type,@annotations.Nullable2 FileEntity fileEntity);

  boolean hasEffect(@annotations.NonNull2 EffectFlagModel effectFlag,@annotations.Nullable2 Object value,@annotations.Nullable2 FileEntity fileEntity);

  float mapEffectValue(@annotations.NonNull2 EffectFlagModel effectFlag,@annotations.Nullable2 Float value,@annotations.Nullable2 FileEntity fileEntity);

  float getRange(@annotations.NonNull2 EffectFlagModel effectFlag,@annotations.Nullable2 FileEntity fileEntity);

  @annotations.Nullable2
  Object loadFlagValue(@annotations.Nullable2 EffectFlagModel effectFlag,@annotations.Nullable2 FileEntity fileEntity);

  void reset();

  @annotations.Nullable2
  Object loadPairedValue(@annotations.Nullable2 EffectFlagModel prevPair,@annotations.Nullable2 EffectFlagModel parentFlag,@annotations.Nullable2 FileEntity fileEntity);

  float getMaxValue(@annotations.NonNull2 EffectFlagModel effectFlagModel,@annotations.Nullable2 FileEntity file);

  float getBaseValue(@annotations.NonNull2 EffectFlagModel effectFlag,@annotations.Nullable2 FileEntity fileEntity);

  float normalize(float value,float min,float max,float scale);

  @annotations.Nullable2
  Object loadRangeValue(@annotations.Nullable2 EffectFlagModel effectFlag,@annotations.Nullable2 FileEntity fileEntity);

  /**
   * This overload takes an EffectParamModel and a file. Its default bridge is named isEditParam.
   */
  boolean isEdit(@annotations.NonNull2 EffectParamModel effect,@annotations.NonNull2 EffectFlagType flagType,@annotations.Nullable2 FileEntity fileEntity, boolean isActive);

  float getSliderMin(@annotations.NonNull2 EffectFlagModel effectFlag,@annotations.Nullable2 FileEntity fileEntity);

  long getPresetId(@annotations.Nullable2 BeautyPresetModel preset);

  float mapSliderValue(@annotations.Nullable2 EffectFlagModel effectFlag, @annotations.Nullable2 Float progress,@annotations.Nullable2 FileEntity file);

  float getMinValue(@annotations.NonNull2 EffectFlagModel effectFlag,@annotations.Nullable2 FileEntity file);

  @annotations.NonNull2
  String mapDisplayValue(@annotations.NonNull2 EffectFlagModel effectFlag, @annotations.Nullable2 Float value,@annotations.Nullable2 FileEntity fileEntity);

  void setFlagValue(@annotations.NonNull2 EffectFlagModel effectFlag,@annotations.Nullable2 Object newValue);

  float scaleValue(float value, float centerY, float baseScale, float baseRange, float targetRange, boolean sy);

  boolean isSupported(@annotations.NonNull2 EffectFlagModel effectFlag,@annotations.Nullable2 FileEntity fileEntity);

  float interpolate(float from, float to, float t, float startY, float endY);

  // Default-argument bridges: each set bit of mask makes the matching parameter take its default.
  public static final class EffectValueMapperDefaults {
    /**
     * Bit 2 is the second parameter. It swaps mapping for ScaleTable.getScaleValues(), the shared
     * 41-entry list. input is never defaulted.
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

    /**
     * Bit 2 sets fileEntity to null; effectFlagModel is never defaulted.
     */
    public static float getRange(EffectValueMapper effectValueMapper, EffectFlagModel effectFlagModel, FileEntity fileEntity, int mask, Object superCall) {
      if (superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRange");
      }
      if ((mask & 2) != 0) {
        fileEntity = null;
      }
      return effectValueMapper.getRange(effectFlagModel, fileEntity);
    }

    /**
     * Bit 2 sets value to null and bit 4 sets fileEntity to null. For example, mask 6 gives
     * mapDisplayValue(flag, null, null).
     */
    public static String mapDisplayValue(EffectValueMapper effectValueMapper, EffectFlagModel effectFlagModel, Float value, FileEntity fileEntity, int mask, Object superCall) {
      if (superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: mapDisplayValue");
      }
      if ((mask & 2) != 0) {
        value = null;
      }
      if ((mask & 4) != 0) {
        fileEntity = null;
      }
      return effectValueMapper.mapDisplayValue(effectFlagModel, value, fileEntity);
    }

    /**
     * This follows the same bit 2 and bit 4 layout as mapDisplayValue. Here value is an Object
     * rather than a Float.
     */
    public static boolean hasEffect(EffectValueMapper effectValueMapper, EffectFlagModel effectFlagModel, Object value, FileEntity fileEntity, int mask, Object superCall) {
      if (superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: hasEffect");
      }
      if ((mask & 2) != 0) {
        value = null;
      }
      if ((mask & 4) != 0) {
        fileEntity = null;
      }
      return effectValueMapper.hasEffect(effectFlagModel, value, fileEntity);
    }

    /**
     * progress (bit 2) and fileEntity (bit 4) both default to null.
     */
    public static float mapSliderValue(EffectValueMapper effectValueMapper, EffectFlagModel effectFlagModel, Float progress, FileEntity fileEntity, int mask, Object superCall) {
      if (superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: mapSliderValue");
      }
      if ((mask & 2) != 0) {
        progress = null;
      }
      if ((mask & 4) != 0) {
        fileEntity = null;
      }
      return effectValueMapper.mapSliderValue(effectFlagModel, progress, fileEntity);
    }

    /**
     * Bit 4 is the third parameter, so mask 4 forces edit to true.
     */
    public static boolean isEdit(EffectValueMapper effectValueMapper, EffectCategory effectCategory, EffectFlagType effectFlagType, boolean edit, int mask, Object superCall) {
      if (superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: isEdit");
      }
      if ((mask & 4) != 0) {
        edit = true;
      }
      return effectValueMapper.isEdit(effectCategory, effectFlagType, edit);
    }

    /**
     * Bits 2 and 4 null out value and fileEntity. Mask 0 passes all arguments unchanged.
     */
    public static float mapEffectValue(EffectValueMapper effectValueMapper, EffectFlagModel effectFlagModel, Float value, FileEntity fileEntity, int mask, Object superCall) {
      if (superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: mapEffectValue");
      }
      if ((mask & 2) != 0) {
        value = null;
      }
      if ((mask & 4) != 0) {
        fileEntity = null;
      }
      return effectValueMapper.mapEffectValue(effectFlagModel, value, fileEntity);
    }

    /**
     * This bridges the four-parameter isEdit overload. Bit 8 is the fourth parameter and forces
     * isActive to true.
     */
    public static boolean isEditParam(EffectValueMapper effectValueMapper, EffectParamModel effectParamModel, EffectFlagType effectFlagType, FileEntity fileEntity, boolean isActive, int mask, Object superCall) {
      if (superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: isEdit");
      }
      if ((mask & 8) != 0) {
        isActive = true;
      }
      return effectValueMapper.isEdit(effectParamModel, effectFlagType, fileEntity, isActive);
    }

    /**
     * Only fileEntity (bit 4) has a default, null. index and type always pass through.
     */
    public static Object getDefaultValue(EffectValueMapper effectValueMapper, int index, EffectFlagType effectFlagType, FileEntity fileEntity, int mask, Object superCall) {
      if (superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDefaultValue");
      }
      if ((mask & 4) != 0) {
        fileEntity = null;
      }
      return effectValueMapper.getDefaultValue(index, effectFlagType, fileEntity);
    }
  }
}

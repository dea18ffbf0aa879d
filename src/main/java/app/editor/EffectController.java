/*
 * Declares the editor's effect-editing operations. These reload effect modules, set single or
 * batched flag values, reset effects by category, flag or group, and run suspending apply and
 * prepare steps. Setting a value is controlled by switches for queueing, stack saving,
 * PixCookResult syncing and internal use. EffectControllerDefaults gives static bridges that fill
 * in omitted arguments and forward to the matching method on the controller passed in. Mask bits
 * count the parameters after the controller from the left: 1 for the first, 2 for the second, 4
 * for the third, 8 for the fourth, and so on. A bridge checks only the bits of parameters that
 * have a default.
 */
package app.editor;

import com.pelvofen.core.model.database.entity.EffectEntity;
import com.pelvofen.core.model.database.entity.MaterialEntity;
import com.pelvofen.core.model.database.entity.preset.PresetEntity;
import com.pelvofen.core.model.effect.EffectCategory;
import com.pelvofen.core.model.effect.EffectFlagModel;
import com.pelvofen.core.model.effect.EffectFlagType;
import com.pelvofen.core.model.effect.EffectModule;
import com.pelvofen.core.model.effect.SelectiveAdjustmentType;
import com.pelvofen.effect.model.EffectRetouchType;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;


public interface EffectController {
  void reloadEffectModules(@androidx.annotation.NonNull List<? extends EffectModule> modules);

  void cacheValuesIfNeeded();

  void reloadEffectModule(@androidx.annotation.NonNull EffectModule module, @androidx.annotation.Nullable EffectEntity entity);

  void resetEffect(@androidx.annotation.NonNull EffectCategory category,@androidx.annotation.NonNull EffectFlagType flag, boolean enable);

  /**
   * Always yields a non-null pair of strings; the bridge below defaults fetch to false.
   */
  @androidx.annotation.NonNull
  Pair<String, String>fetchOrCreateMask(boolean fetch);

  void resetAllEffects();

  void resetPaletteEffect();

  void resetPortraitEffect();

  void resetPictureEffect();

  /**
   * The four booleans are independent switches passed through as given;
   * EffectControllerDefaults.setFlagModel can default only the last two.
   */
  void setFlagModel(
      @androidx.annotation.Nullable EffectFlagModel model,
      @androidx.annotation.Nullable Object value,
      boolean queueSync,
      boolean saveStack,
      boolean syncPixCookResult,
      boolean internal
  );

  /**
   * Overload of resetEffect keyed by one nullable flag model instead of a category and flag type.
   */
  void resetEffect(@androidx.annotation.Nullable EffectFlagModel flagModel);

  void setExtFlagModel(
      @androidx.annotation.NonNull EffectFlagModel model,
      @androidx.annotation.Nullable Object value,
      boolean syncEffect,
      boolean internal,
      boolean syncPixCookResult
  );

  void setEffectList(@androidx.annotation.NonNull List<? extends EffectFlagModel> models,@androidx.annotation.NonNull List<? extends Object> values, boolean record, boolean log,boolean queueSync);

  void setEffect(@androidx.annotation.Nullable EffectFlagModel model,@androidx.annotation.Nullable Object value, boolean save, boolean queue,@androidx.annotation.NonNull String tag);

  void setEffectNoQueue(@androidx.annotation.Nullable EffectFlagModel model,@androidx.annotation.Nullable Object value, boolean thread, boolean internal,@androidx.annotation.NonNull String tag);

  void syncBgReplaceToProject(@androidx.annotation.Nullable EffectFlagModel model);

  /**
   * Returns a nullable Object directly; none and suggest both default to false through the bridge.
   */
  @androidx.annotation.Nullable
  Object updateFlagModelValue(@androidx.annotation.Nullable Object value,@androidx.annotation.NonNull EffectFlagModel currentModel, boolean none,boolean suggest);

  void updateSelectiveAdjustment(@androidx.annotation.NonNull SelectiveAdjustmentType type);

  void updateBindEnable();

  void onResponseEffect(boolean isUserAction);

  void clearEffectCaches();

  void restoreExtFlags();

  void syncLinkedFlags(boolean loading);

  /**
   * Synchronous check on a long preview id; the answer comes back directly rather than through a
   * continuation.
   */
  boolean isPreviewStale(long previewId);

  /**
   * Suspending: returns Unit when done or a suspension marker, resuming continuation later;
   * prepareEffect follows the same convention with a Boolean result.
   */
  @androidx.annotation.Nullable
  Object applyEffect(@androidx.annotation.NonNull EffectEntity entity, @androidx.annotation.NonNull Continuation<? super Unit> continuation);

  @androidx.annotation.Nullable
  Object prepareEffect(
      @androidx.annotation.Nullable Object effectGroup,
      @androidx.annotation.Nullable String effectId,
      @androidx.annotation.Nullable EffectRetouchType retouchType,
      float value,
      boolean sync,
      @androidx.annotation.NonNull Continuation<? super Boolean> continuation
  );

  // Default-argument bridges: each set bit of mask makes the matching parameter take its default.
  public static final class EffectControllerDefaults {
    public static void resetEffect(EffectController effectController, EffectCategory effectCategory, EffectFlagType effectFlagType, boolean enable, int mask, Object superCall) {
      // A non-null superCall throws UnsupportedOperationException before any default is applied,
      // so the controller is not called; every bridge in this class starts with the same check.
      if (superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: resetEffect");
      }
      // Only enable, the third parameter, has a default, so bits 1 and 2 are ignored. Example:
      // mask 4 with enable false still calls resetEffect(category, flag, true).
      if ((mask & 4) != 0) {
        enable = true;
      }
      effectController.resetEffect(effectCategory, effectFlagType, enable);
    }

    public static Pair fetchOrCreateMask(EffectController effectController, boolean fetch, int mask, Object superCall) {
      if (superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchOrCreateMask");
      }
      // Bit 1 selects fetch = false; with mask 0 the caller's flag passes through unchanged.
      if ((mask & 1) != 0) {
        fetch = false;
      }
      return effectController.fetchOrCreateMask(fetch);
    }

    public static void setEffectList(EffectController effectController, List models, List values, boolean record, boolean log, boolean queueSync, int mask, Object superCall) {
      if (superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setEffectList");
      }
      // Only queueSync, the fifth parameter, has a default (true); models, values, record and log
      // always come from the caller.
      if ((mask & 16) != 0) {
        queueSync = true;
      }
      effectController.setEffectList(models, values, record, log, queueSync);
    }

    public static void setFlagModel(EffectController effectController, EffectFlagModel effectFlagModel, Object value, boolean queueSync, boolean saveStack, boolean syncPixCookResult, boolean internal, int mask, Object superCall) {
      if (superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setFlagModel");
      }
      // Defaults are resolved inline: bit 16 turns syncPixCookResult off and bit 32 turns internal
      // off, while queueSync and saveStack have no default. Example: mask 48 calls
      // setFlagModel(model, value, queueSync, saveStack, false, false).
      effectController.setFlagModel(effectFlagModel, value, queueSync, saveStack, (mask & 16) != 0 ? false : syncPixCookResult, (mask & 32) != 0 ? false : internal);
    }

    public static void setEffectNoQueue(EffectController effectController, EffectFlagModel effectFlagModel, Object value, boolean thread, boolean internal, String tag, int mask, Object superCall) {
      if (superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setEffectNoQueue");
      }
      // Three defaults apply: bit 4 sets thread false, bit 8 sets internal true, and bit 16 sets
      // the tag to the method's own name. Example: mask 24 keeps thread and gives internal true
      // with tag "setEffectNoQueue".
      if ((mask & 4) != 0) {
        thread = false;
      }
      if ((mask & 8) != 0) {
        internal = true;
      }
      if ((mask & 16) != 0) {
        tag = "setEffectNoQueue";
      }
      effectController.setEffectNoQueue(effectFlagModel, value, thread, internal, tag);
    }

    public static void setEffect(EffectController effectController, EffectFlagModel effectFlagModel, Object value, boolean save, boolean queue, String tag, int mask, Object superCall) {
      if (superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setEffect");
      }
      // Bit 4 sets save false, bit 8 sets queue true, and bit 16 sets the tag "SetEffect".
      // Example: mask 12 gives setEffect(model, value, false, true, tag).
      if ((mask & 4) != 0) {
        save = false;
      }
      if ((mask & 8) != 0) {
        queue = true;
      }
      if ((mask & 16) != 0) {
        tag = "SetEffect";
      }
      effectController.setEffect(effectFlagModel, value, save, queue, tag);
    }

    public static Object prepareEffect(EffectController effectController, Object effectGroup, String effectId, EffectRetouchType effectRetouchType, float value, boolean sync, Continuation continuation, int mask, Object superCall) {
      if (superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: prepareEffect-IiLI4KE");
      }
      // value defaults to 0.0f under bit 8 and sync to true under bit 16. The continuation goes
      // straight through, and the result, possibly a suspension marker, is returned as is.
      return effectController.prepareEffect(effectGroup, effectId, effectRetouchType, (mask & 8) != 0 ? 0.0f : value, (mask & 16) != 0 ? true : sync, continuation);
    }

    public static Object updateFlagModelValue(EffectController effectController, Object value, EffectFlagModel effectFlagModel, boolean none, boolean suggest, int mask, Object superCall) {
      if (superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateFlagModelValue");
      }
      // Both trailing flags default to false, so mask 12 equals a call with none and suggest both
      // false.
      if ((mask & 4) != 0) {
        none = false;
      }
      if ((mask & 8) != 0) {
        suggest = false;
      }
      return effectController.updateFlagModelValue(value, effectFlagModel, none, suggest);
    }

    public static void reloadEffectModule(EffectController effectController, EffectModule effectModule, EffectEntity effectEntity, int mask, Object superCall) {
      if (superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reloadEffectModule");
      }
      // Bit 2 replaces the entity with null, which the nullable second parameter of
      // reloadEffectModule accepts.
      if ((mask & 2) != 0) {
        effectEntity = null;
      }
      effectController.reloadEffectModule(effectModule, effectEntity);
    }

    public static void setExtFlagModel(EffectController effectController, EffectFlagModel effectFlagModel, Object value, boolean syncEffect, boolean internal, boolean syncPixCookResult, int mask, Object superCall) {
      if (superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setExtFlagModel");
      }
      // Only internal, the fourth parameter and so bit 8, has a default (false). Bits 4 and 16 are
      // not consulted, so syncEffect and syncPixCookResult always come from the caller.
      effectController.setExtFlagModel(effectFlagModel, value, syncEffect, (mask & 8) != 0 ? false : internal, syncPixCookResult);
    }
  }
}

package app.editor;

import com.pelvofen.core.model.FaceEntity;
import com.pelvofen.core.model.database.entity.EffectEntity;
import com.pelvofen.core.model.database.entity.FileEntity;
import com.pelvofen.effect.model.SyncSettingViewModel;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import functions.CompositeKeyHashSetter;

/**
 * Methods that take a Continuation are Kotlin suspend calls, so their Object return may be the
 * suspension marker rather than the value.
 */
public interface EffectSyncer {
  @annotations.Nullable2
  Object syncFile(@annotations.Nullable2 EffectEntity effect, @annotations.Nullable2 FileEntity fileEntity, boolean queue, @annotations.NonNull2 Continuation<? super Boolean> continuation);

  boolean syncFaceData(@annotations.Nullable2 EffectEntity effectEntity, @annotations.Nullable2 EffectEntity effect,boolean logic,@annotations.Nullable2 Map<Long, ? extends List<FaceEntity>> cacheMap);

  void cancelAll();

  @annotations.Nullable2
  Object findEffectById(long effectId, @annotations.NonNull2 Continuation<? super EffectEntity> continuation);

  void pauseFiles(@annotations.NonNull2 List<FileEntity> fileEntities);

  void stopSync();

  @annotations.Nullable2
  Object waitForSync(@annotations.NonNull2 Continuation<? super Unit> continuation);

  void resumeSyncTaskIfNeeded(@annotations.NonNull2 List<FileEntity> fileEntities, @annotations.Nullable2 CompositeKeyHashSetter<? super Integer, ? super Integer, Unit> compositeGroup);

  @annotations.Nullable2
  Object isFileSynced(@annotations.Nullable2 FileEntity file,@annotations.NonNull2 Continuation<? super Boolean> continuation);

  @annotations.Nullable2
  Object processFiles(@annotations.Nullable2 List<FileEntity> file,@annotations.NonNull2 Continuation<? super Unit> continuation);

  // Default-argument bridges: each set bit of mask makes the matching parameter take its default.
  public static final class EffectSyncerDefaults {
    /**
     * Bit 2 is the second parameter. It replaces the callback with null, and fileEntities has no
     * default.
     */
    public static void resumeSyncTaskIfNeeded(EffectSyncer effectSyncer, List fileEntities, CompositeKeyHashSetter compositeKeyHashSetter, int mask, Object superCall) {
      if (superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: resumeSyncTaskIfNeeded");
      }
      if ((mask & 2) != 0) {
        compositeKeyHashSetter = null;
      }
      effectSyncer.resumeSyncTaskIfNeeded(fileEntities, compositeKeyHashSetter);
    }

    /**
     * Bit 4 sets logic to false and bit 8 sets cacheMap to null, so mask 12 gives syncFaceData(a,
     * b, false, null).
     */
    public static boolean syncFaceData(EffectSyncer effectSyncer, EffectEntity effectEntity, EffectEntity effect, boolean logic, Map cacheMap, int mask, Object superCall) {
      if (superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: syncFr");
      }
      if ((mask & 4) != 0) {
        logic = false;
      }
      if ((mask & 8) != 0) {
        cacheMap = null;
      }
      return effectSyncer.syncFaceData(effectEntity, effect, logic, cacheMap);
    }
  }

  /**
   * The suspend result is delivered as an Integer through the continuation. The callback is
   * NonNull2 and has no default bridge.
   */
  @annotations.Nullable2
  Object syncEffectFiles(@annotations.NonNull2 EffectEntity effect, @annotations.NonNull2 List<FileEntity> fileEntity,@annotations.NonNull2 CompositeKeyHashSetter<? super Integer, ? super Integer, Unit> listCompose, @annotations.NonNull2 Continuation<? super Integer> continuation);

  @annotations.Nullable2
  Object createEffectFromFile(@annotations.NonNull2 FileEntity file, @annotations.NonNull2 SyncSettingViewModel model,@annotations.NonNull2 Continuation<? super EffectEntity>continuation);
}

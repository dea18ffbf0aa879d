/*
 * Declares operations for syncing effects across files. These build a sync effect, queue sync
 * tasks over FileEntity lists, resume, check and clean unfinished tasks, and sync face data and
 * palette effects. Seven methods are suspending calls that return their result or a suspension
 * marker and resume the continuation later. cancelAll, cleanUnfinishedSyncTask,
 * onSyncTaskFinished, resumeSyncTaskIfNeeded and syncFaceData return directly.
 * EffectSyncerDefaults fills in omitted trailing arguments for two of the direct methods.
 */
package app.editor;

import com.pelvofen.core.model.FaceEntity;
import com.pelvofen.core.model.database.entity.EffectEntity;
import com.pelvofen.core.model.database.entity.FileEntity;
import com.pelvofen.effect.model.SyncSettingViewModel;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

public interface EffectSyncer {
  @androidx.annotation.Nullable
  Object syncPaletteEffectAfterPreview(@androidx.annotation.Nullable EffectEntity effect, @androidx.annotation.Nullable FileEntity file, boolean needRefresh, @androidx.annotation.NonNull Continuation<? super Boolean> continuation);

  /**
   * Returns directly; cacheMap, when given, maps Long keys to lists of FaceEntity.
   */
  boolean syncFaceData(@androidx.annotation.Nullable EffectEntity effectEntity, @androidx.annotation.Nullable EffectEntity effect,boolean logic,@androidx.annotation.Nullable Map<Long, ? extends List<FaceEntity>> cacheMap);

  void cancelAll();

  @androidx.annotation.Nullable
  Object getSyncEffect(long syncId, @androidx.annotation.NonNull Continuation<? super EffectEntity> continuation);

  void cleanUnfinishedSyncTask(@androidx.annotation.NonNull List<FileEntity> fileEntities);

  void onSyncTaskFinished();

  @androidx.annotation.Nullable
  Object checkUnfinishedSyncTask(@androidx.annotation.NonNull Continuation<? super Unit> continuation);

  /**
   * compositeGroup is an optional callback taking two Integer arguments; the bridge can default it
   * to null.
   */
  void resumeSyncTaskIfNeeded(@androidx.annotation.NonNull List<FileEntity> fileEntities, @androidx.annotation.Nullable Function2<? super Integer, ? super Integer, Unit> compositeGroup);

  @androidx.annotation.Nullable
  Object syncFileEffectFirstIfNeededWithFile(@androidx.annotation.Nullable FileEntity file,@androidx.annotation.NonNull Continuation<? super Boolean> continuation);

  @androidx.annotation.Nullable
  Object syncEffectFiles(@androidx.annotation.Nullable List<FileEntity> file,@androidx.annotation.NonNull Continuation<? super Unit> continuation);

  // Default-argument bridges: each set bit of mask makes the matching parameter take its default.
  public static final class EffectSyncerDefaults {
    public static void resumeSyncTaskIfNeeded(EffectSyncer effectSyncer, List fileEntities, Function2 compositeKeyHashSetter, int mask, Object superCall) {
      if (superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: resumeSyncTaskIfNeeded");
      }
      // Bit 2 drops the callback to null; fileEntities has no default. A non-null superCall throws
      // before anything is forwarded.
      if ((mask & 2) != 0) {
        compositeKeyHashSetter = null;
      }
      effectSyncer.resumeSyncTaskIfNeeded(fileEntities, compositeKeyHashSetter);
    }

    public static boolean syncFaceData(EffectSyncer effectSyncer, EffectEntity effectEntity, EffectEntity effect, boolean logic, Map cacheMap, int mask, Object superCall) {
      if (superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: syncFr");
      }
      // logic defaults to false under bit 4 and cacheMap to null under bit 8, so mask 12 calls
      // syncFaceData(effectEntity, effect, false, null).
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
   * Suspending and resolving to an Integer. Unlike the callback of resumeSyncTaskIfNeeded,
   * listCompose here is non-null and has no bridge default.
   */
  @androidx.annotation.Nullable
  Object addSyncEffectTask(@androidx.annotation.NonNull EffectEntity effect, @androidx.annotation.NonNull List<FileEntity> fileEntity,@androidx.annotation.NonNull Function2<? super Integer, ? super Integer, Unit> listCompose, @androidx.annotation.NonNull Continuation<? super Integer> continuation);

  @androidx.annotation.Nullable
  Object makeSyncEffect(@androidx.annotation.NonNull FileEntity file, @androidx.annotation.NonNull SyncSettingViewModel model,@androidx.annotation.NonNull Continuation<? super EffectEntity>continuation);
}

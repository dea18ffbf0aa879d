/*
 * Maps rows of the effect table to EffectEntity objects and back for the EffectDao interface,
 * running every call through CoroutinesRoom.execute. Writes take one of three paths: the entity
 * adapters, which match on effect_id and bind all 55 columns through __bindEffect; shared
 * statements, compiled once, that change or delete rows by one or two columns and go through
 * __executeShared; and IN-list statements, built per call by __executeWithIdList for lists of ids.
 * Reads acquire a pooled RoomSQLiteQuery, bind it and hand it to __queryList or __querySingle,
 * which map the cursor with __readEffects and __readExt and then release it. The two @Transaction
 * methods run EffectDao's default bodies inside withTransaction.
 */
package com.pelvofen.core.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelvofen.core.model.AILookModel;
import com.pelvofen.core.model.FaceEntity;
import com.pelvofen.core.model.PresetLabel;
import com.pelvofen.core.model.database.entity.EditPictureBeautifyBackgroundOption;
import com.pelvofen.core.model.database.entity.EffectEntity;
import com.pelvofen.core.model.database.entity.EffectExtEntity;
import com.pelvofen.core.model.database.entity.EffectPictureExtModel;
import com.pelvofen.core.model.database.entity.LiquifyModeState;
import com.pelvofen.core.model.database.entity.LiquifyPinEdge;
import com.pelvofen.core.model.database.entity.converter.EffectTagConverter;
import com.pelvofen.core.model.database.entity.converter.EffectTypeConverter;
import com.pelvofen.core.model.database.entity.converter.FileTypeConverter;
import com.pelvofen.core.model.database.entity.converter.LongListConverter;
import com.pelvofen.core.model.database.entity.converter.ObservableTypeCover;
import com.pelvofen.core.model.effect.EffectHistoryMessage;
import com.pelvofen.core.model.effect.EffectTag;
import com.pelvofen.core.model.effect.EffectValue;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the effect table. Every public method but the constructor is a suspend function,
 * which is why it takes a Continuation and returns Object. Each database call is traced in a
 * child Sentry span when a span is active on the calling thread. Rows map every column of
 * SELECT * into an EffectEntity, with the ext_ columns embedded as its EffectExtEntity.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EffectDaoImpl implements EffectDao {
  // The operation name put on every child span, so all of this DAO's database work can be grouped
  // in traces.
  private static final String SPAN_OPERATION = "db.sql.room";

  // Put on each span as its description. It names the DAO interface, not this class, so traces
  // name the DAO the app calls.
  private static final String SPAN_DESCRIPTION = "com.pelvofen.core.database.dao.EffectDao";

  /**
   * The ext_ columns in table order; their positions match EffectExtEntity's constructor.
   */
  private static final String[] EXT_COLUMNS = {"ext_is_only_palette",
      "ext_is_delete_bg_replace_material", "ext_is_delete_sky_replace_material", "ext_history_msg",
      "ext_retouch_type", "ext_preset_label", "ext_ai_look", "ext_ai_color_match_id",
      "ext_is_edit_ailook", "ext_palette_amount", "ext_enable_palette_amount",
      "ext_common_palette_flags", "ext_main_body_palette_flags", "ext_background_palette_flags",
      "ext_file_store_path", "ext_beauty_store_path", "ext_palette_store_path",
      "ext_fr_store_path", "ext_remove_flaw_paint_mask_store_path",
      "ext_background_paint_mask_store_path", "ext_clother_paint_mask_store_path",
      "ext_id_photo_paint_mask_store_path", "ext_sky_paint_mask_store_path",
      "ext_liquify_store_path", "ext_patch_tool_inpainting_store_path",
      "ext_spot_healing_inpainting_store_path", "ext_clone_stamp_inpainting_store_path",
      "ext_pin_edge", "ext_picture_ext", "ext_rotate_ori_angle", "ext_crop_roi",
      "ext_old_crop_roi", "ext_old_rotate", "ext_old_flip", "ext_liquify_mode",
      "ext_blemish_background_option", "ext_moore_background_option", "ext_bg_mistake_option",
      "ext_dependency_needs_fetch", "ext_skin_paint_mask_store_path",
      "ext_hair_paint_mask_store_path"};

  // Every adapter, shared statement and transaction in this class works on this one database. Each
  // beginTransaction below is paired with an endTransaction on it.
  public final RoomDatabase __db;

  // Its SQL is INSERT OR REPLACE. An insert whose effect_id already exists replaces that row
  // instead of failing, so insertEffect also serves as an upsert.
  public final EntityInsertionAdapter<EffectEntity> __insertionAdapterOfEffectEntity;

  /**
   * Converters are created once per DAO and reused for every row.
   */
  public final LongListConverter __longListConverter = new LongListConverter();

  // Converts effect_value between the entity's ObservableField and its stored text, in
  // __bindEffect (position 11) and __readEffects.
  public final ObservableTypeCover __observableTypeCover = new ObservableTypeCover();

  // Converts the faces list, the AI look and the picture ext to text and back. One instance serves
  // both binding and reading.
  public final EffectTypeConverter __effectTypeConverter = new EffectTypeConverter();

  // Used only for ext_history_msg, in both directions.
  public final FileTypeConverter __fileTypeConverter = new FileTypeConverter();

  // Turns an EffectTag into the text bound for the tag filters of the SELECTs and of
  // updateTagById.
  public final EffectTagConverter __effectTagConverter = new EffectTagConverter();

  /**
   * Both adapters match rows on effect_id alone.
   */
  public final EntityDeletionOrUpdateAdapter<EffectEntity> __deletionAdapterOfEffectEntity;

  // Its SQL is UPDATE OR ABORT: a constraint failure aborts the statement and throws, so the
  // surrounding transaction is never marked successful. handle returns the number of rows changed,
  // which is 0 when no row has the entity's effect_id.
  public final EntityDeletionOrUpdateAdapter<EffectEntity> __updateAdapterOfEffectEntity;

  // Each shared statement holds one fixed SQL text. acquire hands out the cached compiled
  // statement, or a fresh one while another caller holds it, so concurrent callers never share
  // bound arguments.
  public final SharedSQLiteStatement __preparedStmtOfDeleteEffectsByFile;

  public final SharedSQLiteStatement __preparedStmtOfDeleteEffectsByProject;

  public final SharedSQLiteStatement __preparedStmtOfUpdateTagById;

  public final SharedSQLiteStatement __preparedStmtOfUpdateFrSyncEffectId;

  public final SharedSQLiteStatement __preparedStmtOfUpdateSyncEffectId;

  public final SharedSQLiteStatement __preparedStmtOfUpdateUpdateTime;

  // Removes all rows of one file that carry one tag.
  public final SharedSQLiteStatement __preparedStmtOfDeleteOriginalEffects;

  // Only rows created strictly after the given time (create_time > ?) are removed. A row with
  // exactly that create_time stays.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAfterCreateTime;

  // Called with a null projectId, the OR ? IS NULL branch is true for every row, so the tag is
  // removed across all projects.
  public final SharedSQLiteStatement __preparedStmtOfDeleteEffectsByTag;

  // The faces column alone is rewritten; the other columns of the row keep their values.
  public final SharedSQLiteStatement __preparedStmtOfUpdateFaces;

  public final SharedSQLiteStatement __preparedStmtOfUpdatePresetSuitId;

  /**
   * Builds every adapter and shared statement against the one database. No SQL runs here.
   */
  public EffectDaoImpl(@NonNull final RoomDatabase __db) {
    // Only stored here. The adapters and statements below compile their SQL on first use, not in
    // this constructor.
    this.__db = __db;
    this.__insertionAdapterOfEffectEntity = new EntityInsertionAdapter<EffectEntity>(__db) {
      // An effect_id of 0 is bound as NULL through nullif, so SQLite assigns a new row id.
      @Override
      @NonNull
      public String createQuery() {
        // The 55 columns listed here must keep the order of __bindEffect's positions. Adding a
        // column means changing this list, the update SQL, __bindEffect, EXT_COLUMNS and both
        // readers together.
        return "INSERT OR REPLACE INTO `effect` (`effect_id`,`version`,`file_id`,`project_id`,`sync_effect_id`,`undo_redo_id`,`preset_suit_id`,`tag`,`create_time`,`update_time`,`effect_value`,`cluster_ids`,`fr_sync_effect_id`,`faces`,`ext_is_only_palette`,`ext_is_delete_bg_replace_material`,`ext_is_delete_sky_replace_material`,`ext_history_msg`,`ext_retouch_type`,`ext_preset_label`,`ext_ai_look`,`ext_ai_color_match_id`,`ext_is_edit_ailook`,`ext_palette_amount`,`ext_enable_palette_amount`,`ext_common_palette_flags`,`ext_main_body_palette_flags`,`ext_background_palette_flags`,`ext_file_store_path`,`ext_beauty_store_path`,`ext_palette_store_path`,`ext_fr_store_path`,`ext_remove_flaw_paint_mask_store_path`,`ext_background_paint_mask_store_path`,`ext_clother_paint_mask_store_path`,`ext_id_photo_paint_mask_store_path`,`ext_sky_paint_mask_store_path`,`ext_liquify_store_path`,`ext_patch_tool_inpainting_store_path`,`ext_spot_healing_inpainting_store_path`,`ext_clone_stamp_inpainting_store_path`,`ext_pin_edge`,`ext_picture_ext`,`ext_rotate_ori_angle`,`ext_crop_roi`,`ext_old_crop_roi`,`ext_old_rotate`,`ext_old_flip`,`ext_liquify_mode`,`ext_blemish_background_option`,`ext_moore_background_option`,`ext_bg_mistake_option`,`ext_dependency_needs_fetch`,`ext_skin_paint_mask_store_path`,`ext_hair_paint_mask_store_path`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final EffectEntity entity) {
        // Insert and update share one binder, so their positions 1 to 55 cannot drift apart.
        __bindEffect(statement, entity);
      }
    };
    // handleMultiple runs this statement once per entity. An entity whose effect_id has no row is
    // skipped without an error.
    this.__deletionAdapterOfEffectEntity = new EntityDeletionOrUpdateAdapter<EffectEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `effect` WHERE `effect_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final EffectEntity entity) {
        // Only the key is bound. The other fields of the entity play no part in a delete.
        statement.bindLong(1, entity.getEffectId());
      }
    };
    this.__updateAdapterOfEffectEntity = new EntityDeletionOrUpdateAdapter<EffectEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // effect_id is both set and matched. Positions 1 and 56 both carry entity.getEffectId(),
        // so the row keeps its key, and the 0-to-NULL nullif of the insert is not applied here.
        return "UPDATE OR ABORT `effect` SET `effect_id` = ?,`version` = ?,`file_id` = ?,`project_id` = ?,`sync_effect_id` = ?,`undo_redo_id` = ?,`preset_suit_id` = ?,`tag` = ?,`create_time` = ?,`update_time` = ?,`effect_value` = ?,`cluster_ids` = ?,`fr_sync_effect_id` = ?,`faces` = ?,`ext_is_only_palette` = ?,`ext_is_delete_bg_replace_material` = ?,`ext_is_delete_sky_replace_material` = ?,`ext_history_msg` = ?,`ext_retouch_type` = ?,`ext_preset_label` = ?,`ext_ai_look` = ?,`ext_ai_color_match_id` = ?,`ext_is_edit_ailook` = ?,`ext_palette_amount` = ?,`ext_enable_palette_amount` = ?,`ext_common_palette_flags` = ?,`ext_main_body_palette_flags` = ?,`ext_background_palette_flags` = ?,`ext_file_store_path` = ?,`ext_beauty_store_path` = ?,`ext_palette_store_path` = ?,`ext_fr_store_path` = ?,`ext_remove_flaw_paint_mask_store_path` = ?,`ext_background_paint_mask_store_path` = ?,`ext_clother_paint_mask_store_path` = ?,`ext_id_photo_paint_mask_store_path` = ?,`ext_sky_paint_mask_store_path` = ?,`ext_liquify_store_path` = ?,`ext_patch_tool_inpainting_store_path` = ?,`ext_spot_healing_inpainting_store_path` = ?,`ext_clone_stamp_inpainting_store_path` = ?,`ext_pin_edge` = ?,`ext_picture_ext` = ?,`ext_rotate_ori_angle` = ?,`ext_crop_roi` = ?,`ext_old_crop_roi` = ?,`ext_old_rotate` = ?,`ext_old_flip` = ?,`ext_liquify_mode` = ?,`ext_blemish_background_option` = ?,`ext_moore_background_option` = ?,`ext_bg_mistake_option` = ?,`ext_dependency_needs_fetch` = ?,`ext_skin_paint_mask_store_path` = ?,`ext_hair_paint_mask_store_path` = ? WHERE `effect_id` = ?";
      }

      // Positions 1 to 55 are bound as for the insert; the key goes in position 56.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final EffectEntity entity) {
        __bindEffect(statement, entity);
        statement.bindLong(56, entity.getEffectId());
      }
    };
    // Removes every effect of one file, whatever its tag. The result is the number of rows
    // removed.
    this.__preparedStmtOfDeleteEffectsByFile = __sharedStatement(__db, "DELETE FROM effect WHERE file_id = ?");
    // Removes every effect of one project, whatever its file or tag.
    this.__preparedStmtOfDeleteEffectsByProject = __sharedStatement(__db, "DELETE FROM effect WHERE project_id = ?");
    // Both tag and key are plain placeholders; the tag text comes from EffectTagConverter in
    // updateTagById.
    this.__preparedStmtOfUpdateTagById = __sharedStatement(__db, "UPDATE effect SET tag = ? WHERE effect_id = ?");
    // Position 1 may be NULL (see updateFrSyncEffectId), which clears the link.
    this.__preparedStmtOfUpdateFrSyncEffectId = __sharedStatement(__db, "UPDATE effect SET fr_sync_effect_id = ? WHERE effect_id = ?");
    this.__preparedStmtOfUpdateSyncEffectId = __sharedStatement(__db, "UPDATE effect SET sync_effect_id = ? WHERE effect_id = ?");
    // Rewrites update_time only. getRecentEffects orders by this column, so this changes which
    // effects count as recent.
    this.__preparedStmtOfUpdateUpdateTime = __sharedStatement(__db, "UPDATE effect SET update_time = ? WHERE effect_id = ?");
    this.__preparedStmtOfDeleteOriginalEffects = __sharedStatement(__db, "DELETE FROM effect WHERE file_id = ? AND tag = ?");
    // The three placeholders are bound in this order: file, time, tag.
    this.__preparedStmtOfDeleteAfterCreateTime = __sharedStatement(__db, "DELETE FROM effect WHERE file_id = ? AND create_time > ? AND tag = ?");
    // :projectId appears twice in the query, so it takes two placeholders.
    this.__preparedStmtOfDeleteEffectsByTag = __sharedStatement(__db, "DELETE FROM effect WHERE tag = ? AND (project_id = ? OR ? IS NULL)");
    this.__preparedStmtOfUpdateFaces = __sharedStatement(__db, "UPDATE effect SET faces = ? WHERE effect_id = ?");
    // A null preset id is bound as NULL and clears the column.
    this.__preparedStmtOfUpdatePresetSuitId = __sharedStatement(__db, "UPDATE effect SET preset_suit_id = ? WHERE effect_id = ?");
  }

  // Gives each SQL text its own SharedSQLiteStatement. createQuery returns the captured string
  // whenever the statement has to be compiled.
  @NonNull
  private static SharedSQLiteStatement __sharedStatement(@NonNull final RoomDatabase db,
      @NonNull final String sql) {
    return new SharedSQLiteStatement(db) {
      @Override
      @NonNull
      public String createQuery() {
        return sql;
      }
    };
  }

  /**
   * No type converters have to be supplied when the database is built; every converter this DAO
   * uses is created directly in this class.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returning an empty list means the database builder does not have to supply any converter
    // instance for this DAO.
    return Collections.emptyList();
  }

  /**
   * Binds one statement argument; implemented once per query that uses a shared statement.
   */
  private interface Binder {
    /**
     * Called after the statement is acquired and before it runs. Positions are 1-based and must
     * follow the placeholders of that statement's SQL.
     */
    void bind(@NonNull SupportSQLiteStatement statement);
  }

  /**
   * Returns a child span of the active Sentry span, or null when there is none.
   */
  @Nullable
  private static ISpan __startSpan() {
    // Sentry.getSpan gives the span bound to the current scope, if any. Without one, no span is
    // created and the callers skip every span call.
    final ISpan _parent = Sentry.getSpan();
    return _parent != null ? _parent.startChild(SPAN_OPERATION, SPAN_DESCRIPTION) : null;
  }

  private static void __bindNullableLong(@NonNull final SupportSQLiteStatement statement,
      final int index, @Nullable final Long value) {
    // SupportSQLiteStatement has no bind that takes a boxed null, so null must go through bindNull
    // or the Long would fail on unboxing.
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindLong(index, value);
    }
  }

  private static void __bindNullableString(@NonNull final SupportSQLiteStatement statement,
      final int index, @Nullable final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  // The Float is widened to double for bindDouble. For example, 0.1f is stored as
  // 0.10000000149011612, and reading it back with getFloat gives 0.1f again.
  private static void __bindNullableDouble(@NonNull final SupportSQLiteStatement statement,
      final int index, @Nullable final Float value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindDouble(index, value);
    }
  }

  /**
   * Enums without a converter are stored by name, as Room does for enum columns.
   */
  @Nullable
  private static String __enumToString(@Nullable final Enum<?> value) {
    // Stores the constant's name, such as a tag stored as its name text. Renaming an enum constant
    // therefore changes what existing rows must hold.
    return value == null ? null : value.name();
  }

  @Nullable
  private static <E extends Enum<E>> E __stringToEnum(@NonNull final Class<E> type,
      @Nullable final String value) {
    // Enum.valueOf throws IllegalArgumentException for text that names no constant, so a row
    // holding a renamed or removed name fails the whole read. NULL gives null.
    return value == null ? null : Enum.valueOf(type, value);
  }

  /**
   * Positions 1 to 55 follow the column list of the insert exactly.
   */
  private void __bindEffect(@NonNull final SupportSQLiteStatement statement,
      @NonNull final EffectEntity entity) {
    // For the insert, 0 in this position becomes NULL through nullif, so SQLite picks the next row
    // id. For the update, the id is bound as it is.
    statement.bindLong(1, entity.getEffectId());
    // version has no NULL branch; it is a primitive on the entity, and a missing column reads back
    // as 1.
    statement.bindLong(2, entity.getVersion());
    __bindNullableLong(statement, 3, entity.getFileId());
    __bindNullableLong(statement, 4, entity.getProjectId());
    __bindNullableLong(statement, 5, entity.getSyncEffectId());
    __bindNullableString(statement, 6, entity.getUndoRedoId());
    __bindNullableString(statement, 7, entity.getPresetSuitId());
    // The tag column is written by enum name here, and read back by name through __stringToEnum.
    __bindNullableString(statement, 8, __enumToString(entity.getTag()));
    __bindNullableLong(statement, 9, entity.getCreateTime());
    __bindNullableLong(statement, 10, entity.getUpdateTime());
    // Unlike most columns, effect_value is bound with no NULL branch. Reading treats a NULL value
    // as EffectValue.ORIGINAL.
    statement.bindString(11, __observableTypeCover.fromObservableInt(entity.getEffectValue()));
    __bindNullableString(statement, 12, __longListConverter.fromLongList(entity.getClusterIds()));
    __bindNullableLong(statement, 13, entity.getFrSyncEffectId());
    final List<FaceEntity> _faces = entity.getFaces();
    // The faces are copied into a new ArrayList before conversion. A null list writes NULL, which
    // reads back as null, not as an empty list.
    __bindNullableString(statement, 14, _faces == null ? null : __effectTypeConverter.fromFaceModelList(new ArrayList<FaceEntity>(_faces)));
    final EffectExtEntity _ext = entity.get_ext();
    // A missing ext writes NULL into all 41 ext columns. __readExt then sees only NULLs and gives
    // the row a null ext again, so the round trip keeps the null.
    if (_ext == null) {
      // With no ext, all 41 ext columns are NULL.
      for (int _index = 15; _index <= 55; _index++) {
        statement.bindNull(_index);
      }
      return;
    }
    // The ext booleans are bound as 1 or 0 and never NULL. So any row whose ext was present has
    // non-NULL ext columns and reads back with a non-null ext, even when every other ext field is
    // null.
    statement.bindLong(15, _ext.isOnlyPalette() ? 1 : 0);
    statement.bindLong(16, _ext.isDeleteBgReplaceMaterial() ? 1 : 0);
    statement.bindLong(17, _ext.isDeleteSkyReplaceMaterial() ? 1 : 0);
    // Each ext position here equals its EXT_COLUMNS index plus 15. For example, ext_history_msg is
    // EXT_COLUMNS[3] and is bound at 18.
    __bindNullableString(statement, 18, __fileTypeConverter.fromEffectHistoryMessage(_ext.getHistoryMsg()));
    __bindNullableLong(statement, 19, _ext.getRetouchType());
    __bindNullableString(statement, 20, __enumToString(_ext.getPresetLabel()));
    __bindNullableString(statement, 21, __effectTypeConverter.fromAILookModel(_ext.getAiLook()));
    __bindNullableString(statement, 22, _ext.getAiColorMatchId());
    statement.bindLong(23, _ext.isEditAILook() ? 1 : 0);
    // Through __bindNullableDouble, a null amount stays NULL while a value is widened to double.
    __bindNullableDouble(statement, 24, _ext.getPaletteAmount());
    statement.bindLong(25, _ext.getEnablePaletteAmount() ? 1 : 0);
    // The three palette flag lists go through fromIntList, and __readExt reads them back with
    // toIntList from the same converter instance.
    __bindNullableString(statement, 26, __longListConverter.fromIntList(_ext.getCommonPaletteFlags()));
    __bindNullableString(statement, 27, __longListConverter.fromIntList(_ext.getMainBodyPaletteFlags()));
    __bindNullableString(statement, 28, __longListConverter.fromIntList(_ext.getBackgroundPaletteFlags()));
    __bindNullableString(statement, 29, _ext.getFileStorePath());
    __bindNullableString(statement, 30, _ext.getBeautyStorePath());
    __bindNullableString(statement, 31, _ext.getPaletteStorePath());
    __bindNullableString(statement, 32, _ext.getFrStorePath());
    __bindNullableString(statement, 33, _ext.getRemoveFlawPaintMaskStorePath());
    __bindNullableString(statement, 34, _ext.getBackgroundPaintMaskStorePath());
    __bindNullableString(statement, 35, _ext.getClotherPaintMaskStorePath());
    __bindNullableString(statement, 36, _ext.getIdPhotoPaintMaskStorePath());
    __bindNullableString(statement, 37, _ext.getSkyPaintMaskStorePath());
    __bindNullableString(statement, 38, _ext.getLiquifyStorePath());
    __bindNullableString(statement, 39, _ext.getPatchToolInpaintingStorePath());
    __bindNullableString(statement, 40, _ext.getSpotHealingInpaintingStorePath());
    __bindNullableString(statement, 41, _ext.getCloneStampInpaintingStorePath());
    // The pin edge is stored by name. On reading, NULL becomes LiquifyPinEdge's DEFAULT, so a null
    // written here does not come back as null.
    __bindNullableString(statement, 42, __enumToString(_ext.getPinEdge()));
    __bindNullableString(statement, 43, __effectTypeConverter.fromEffectPictureExtModel(_ext.getPictureExt()));
    __bindNullableDouble(statement, 44, _ext.getRotateOriAngle());
    __bindNullableString(statement, 45, _ext.getCropRoi());
    __bindNullableString(statement, 46, _ext.getOldCropRoi());
    // old_rotate is the one ext float with no NULL branch. When read back, a NULL or missing
    // column becomes 0.0f.
    statement.bindDouble(47, _ext.getOldRotate());
    __bindNullableString(statement, 48, __longListConverter.fromIntList(_ext.getOldFlip()));
    __bindNullableString(statement, 49, __enumToString(_ext.getLiquifyMode()));
    __bindNullableString(statement, 50, __enumToString(_ext.getBlemishBackgroundOption()));
    __bindNullableString(statement, 51, __enumToString(_ext.getMooreBackgroundOption()));
    __bindNullableString(statement, 52, __enumToString(_ext.getBgMistakeOption()));
    // The dependency set is stored through fromStringSet of the list converter and read back with
    // its toStringSet.
    __bindNullableString(statement, 53, __longListConverter.fromStringSet(_ext.getDependencyNeedsFetch()));
    __bindNullableString(statement, 54, _ext.getSkinPaintMaskStorePath());
    __bindNullableString(statement, 55, _ext.getHairPaintMaskStorePath());
  }

  @Nullable
  private static Long __getNullableLong(@NonNull final Cursor cursor, final int index) {
    // An index of -1 means CursorUtil found no such column in the cursor. Both that case and SQL
    // NULL give null instead of throwing.
    return index == -1 || cursor.isNull(index) ? null : cursor.getLong(index);
  }

  @Nullable
  private static String __getNullableString(@NonNull final Cursor cursor, final int index) {
    return index == -1 || cursor.isNull(index) ? null : cursor.getString(index);
  }

  @Nullable
  private static Float __getNullableFloat(@NonNull final Cursor cursor, final int index) {
    // Read with getFloat, so a stored double is narrowed back to float precision.
    return index == -1 || cursor.isNull(index) ? null : cursor.getFloat(index);
  }

  private static boolean __getBoolean(@NonNull final Cursor cursor, final int index) {
    // An absent or NULL column reads as false. Any nonzero integer reads as true, so a stored 2
    // also gives true.
    return index != -1 && !cursor.isNull(index) && cursor.getInt(index) != 0;
  }

  /**
   * Reads every row of the cursor. Columns are located by name once, so any SELECT * over the
   * effect table maps the same way; a missing column reads as null, 0 or false.
   */
  @NonNull
  private List<EffectEntity> __readEffects(@NonNull final Cursor cursor) {
    // Each column is located by name once, before the row loop, not once per row.
    final int _indexOfEffectId = CursorUtil.getColumnIndex(cursor, "effect_id");
    final int _indexOfVersion = CursorUtil.getColumnIndex(cursor, "version");
    final int _indexOfFileId = CursorUtil.getColumnIndex(cursor, "file_id");
    final int _indexOfProjectId = CursorUtil.getColumnIndex(cursor, "project_id");
    final int _indexOfSyncEffectId = CursorUtil.getColumnIndex(cursor, "sync_effect_id");
    final int _indexOfUndoRedoId = CursorUtil.getColumnIndex(cursor, "undo_redo_id");
    final int _indexOfPresetSuitId = CursorUtil.getColumnIndex(cursor, "preset_suit_id");
    final int _indexOfTag = CursorUtil.getColumnIndex(cursor, "tag");
    final int _indexOfCreateTime = CursorUtil.getColumnIndex(cursor, "create_time");
    final int _indexOfUpdateTime = CursorUtil.getColumnIndex(cursor, "update_time");
    final int _indexOfEffectValue = CursorUtil.getColumnIndex(cursor, "effect_value");
    final int _indexOfClusterIds = CursorUtil.getColumnIndex(cursor, "cluster_ids");
    final int _indexOfFrSyncEffectId = CursorUtil.getColumnIndex(cursor, "fr_sync_effect_id");
    final int _indexOfFaces = CursorUtil.getColumnIndex(cursor, "faces");
    // _extIndexes keeps the order of EXT_COLUMNS, so idx[k] in __readExt always means
    // EXT_COLUMNS[k]. For example, idx[27] is ext_pin_edge, which __bindEffect writes at position
    // 42.
    final int[] _extIndexes = new int[EXT_COLUMNS.length];
    for (int _i = 0; _i < EXT_COLUMNS.length; _i++) {
      _extIndexes[_i] = CursorUtil.getColumnIndex(cursor, EXT_COLUMNS[_i]);
    }
    // getCount sizes the list up front. For a cursor of 20 rows, the list holds 20 entities
    // without growing.
    final List<EffectEntity> _result = new ArrayList<EffectEntity>(cursor.getCount());
    // A fresh cursor sits before its first row, so moveToNext both advances and ends the loop
    // after the last row. An empty cursor gives an empty list.
    while (cursor.moveToNext()) {
      // A cursor with no effect_id column gives 0, and one with no version column gives 1. A
      // present column is read without a NULL check.
      final long _tmpEffectId = _indexOfEffectId == -1 ? 0L : cursor.getLong(_indexOfEffectId);
      final int _tmpVersion = _indexOfVersion == -1 ? 1 : cursor.getInt(_indexOfVersion);
      final String _tmpEffectValueText = __getNullableString(cursor, _indexOfEffectValue);
      // A NULL or missing effect_value gives a new ObservableField holding EffectValue.ORIGINAL,
      // so the field is never null.
      final ObservableField<EffectValue> _tmpEffectValue = _tmpEffectValueText == null
          ? new ObservableField<EffectValue>(EffectValue.ORIGINAL)
          : __observableTypeCover.toObservableInt(_tmpEffectValueText);
      final String _tmpFacesText = __getNullableString(cursor, _indexOfFaces);
      // The converter's list is cast unchecked to List<FaceEntity>. A NULL faces column stays
      // null.
      final List<FaceEntity> _tmpFaces = _tmpFacesText == null ? null : (List<FaceEntity>) (List<?>) __effectTypeConverter.toFaceModelList(_tmpFacesText);
      // The arguments are positional and follow the order of EffectEntity's constructor, which is
      // also the order of the first 14 columns of the insert.
      _result.add(new EffectEntity(
          _tmpEffectId,
          _tmpVersion,
          __getNullableLong(cursor, _indexOfFileId),
          __getNullableLong(cursor, _indexOfProjectId),
          __getNullableLong(cursor, _indexOfSyncEffectId),
          __getNullableString(cursor, _indexOfUndoRedoId),
          __getNullableString(cursor, _indexOfPresetSuitId),
          __stringToEnum(EffectTag.class, __getNullableString(cursor, _indexOfTag)),
          __getNullableLong(cursor, _indexOfCreateTime),
          __getNullableLong(cursor, _indexOfUpdateTime),
          _tmpEffectValue,
          __longListConverter.toLongList(__getNullableString(cursor, _indexOfClusterIds)),
          __getNullableLong(cursor, _indexOfFrSyncEffectId),
          _tmpFaces,
          __readExt(cursor, _extIndexes)));
    }
    return _result;
  }

  /**
   * As with Room's embedded objects, the ext is null only when every ext_ column is NULL.
   */
  @Nullable
  private EffectExtEntity __readExt(@NonNull final Cursor cursor, @NonNull final int[] idx) {
    // Stops at the first ext column that is present and not NULL, since one such column is enough
    // to build an ext.
    boolean _hasValue = false;
    for (final int _index : idx) {
      if (_index != -1 && !cursor.isNull(_index)) {
        _hasValue = true;
        break;
      }
    }
    if (!_hasValue) {
      return null;
    }
    // Converters run only on non-NULL text; a NULL history message stays null without calling the
    // converter.
    final String _historyText = __getNullableString(cursor, idx[3]);
    final EffectHistoryMessage _history = _historyText == null ? null : __fileTypeConverter.toEffectHistoryMessage(_historyText);
    final String _aiLookText = __getNullableString(cursor, idx[6]);
    final AILookModel _aiLook = _aiLookText == null ? null : __effectTypeConverter.toAILookModel(_aiLookText);
    final LiquifyPinEdge _storedPinEdge = __stringToEnum(LiquifyPinEdge.class, __getNullableString(cursor, idx[27]));
    // A NULL pin edge becomes LiquifyPinEdge's DEFAULT, so the ext always holds a pin edge.
    final LiquifyPinEdge _pinEdge = _storedPinEdge != null ? _storedPinEdge : LiquifyPinEdge.Companion.getDEFAULT();
    final String _pictureText = __getNullableString(cursor, idx[28]);
    final EffectPictureExtModel _storedPicture = _pictureText == null ? null : __effectTypeConverter.toEffectPictureExtModel(_pictureText);
    // A NULL picture ext, or one the converter returns as null, becomes a new
    // EffectPictureExtModel, so the field is never null.
    final EffectPictureExtModel _picture = _storedPicture != null ? _storedPicture : new EffectPictureExtModel();
    final Float _oldRotate = __getNullableFloat(cursor, idx[32]);
    // A NULL liquify mode falls back to LiquifyModeState's DEFAULT, as the pin edge does.
    final LiquifyModeState _storedLiquifyMode = __stringToEnum(LiquifyModeState.class, __getNullableString(cursor, idx[34]));
    final LiquifyModeState _liquifyMode = _storedLiquifyMode != null ? _storedLiquifyMode : LiquifyModeState.Companion.getDEFAULT();
    // toStringSet is handed the text even when it is null, so how a NULL column is read is left to
    // the converter.
    final Set<String> _dependencyNeedsFetch = __longListConverter.toStringSet(__getNullableString(cursor, idx[38]));
    // The arguments follow EXT_COLUMNS in order, and idx[k] feeds the k-th parameter. Moving one
    // means changing EXT_COLUMNS, __bindEffect and this call together.
    return new EffectExtEntity(
        __getBoolean(cursor, idx[0]),
        __getBoolean(cursor, idx[1]),
        __getBoolean(cursor, idx[2]),
        _history,
        __getNullableLong(cursor, idx[4]),
        __stringToEnum(PresetLabel.class, __getNullableString(cursor, idx[5])),
        _aiLook,
        __getNullableString(cursor, idx[7]),
        __getBoolean(cursor, idx[8]),
        __getNullableFloat(cursor, idx[9]),
        __getBoolean(cursor, idx[10]),
        __longListConverter.toIntList(__getNullableString(cursor, idx[11])),
        __longListConverter.toIntList(__getNullableString(cursor, idx[12])),
        __longListConverter.toIntList(__getNullableString(cursor, idx[13])),
        __getNullableString(cursor, idx[14]),
        __getNullableString(cursor, idx[15]),
        __getNullableString(cursor, idx[16]),
        __getNullableString(cursor, idx[17]),
        __getNullableString(cursor, idx[18]),
        __getNullableString(cursor, idx[19]),
        __getNullableString(cursor, idx[20]),
        __getNullableString(cursor, idx[21]),
        __getNullableString(cursor, idx[22]),
        __getNullableString(cursor, idx[23]),
        __getNullableString(cursor, idx[24]),
        __getNullableString(cursor, idx[25]),
        __getNullableString(cursor, idx[26]),
        _pinEdge,
        _picture,
        __getNullableFloat(cursor, idx[29]),
        __getNullableString(cursor, idx[30]),
        __getNullableString(cursor, idx[31]),
        _oldRotate == null ? 0.0f : _oldRotate,
        __longListConverter.toIntList(__getNullableString(cursor, idx[33])),
        _liquifyMode,
        __stringToEnum(EditPictureBeautifyBackgroundOption.class, __getNullableString(cursor, idx[35])),
        __stringToEnum(EditPictureBeautifyBackgroundOption.class, __getNullableString(cursor, idx[36])),
        __stringToEnum(EditPictureBeautifyBackgroundOption.class, __getNullableString(cursor, idx[37])),
        _dependencyNeedsFetch,
        __getNullableString(cursor, idx[39]),
        __getNullableString(cursor, idx[40]));
  }

  /**
   * Runs a SELECT on Room's executor outside a transaction and maps every row. The pooled query
   * is released once the cursor is closed.
   */
  private Object __queryList(@NonNull final RoomSQLiteQuery statement,
      @NonNull final Continuation<? super List<EffectEntity>> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read runs without a transaction, on Room's query executor, rather than on
    // the transaction executor the writes use.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<EffectEntity>>() {
      @Override
      @NonNull
      public List<EffectEntity> call() throws Exception {
        final ISpan _span = __startSpan();
        // With maybeCopy false the cursor is read directly. It is closed in finally even when
        // mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, statement, false, null);
        try {
          return __readEffects(_cursor);
        } finally {
          // After release the query returns to RoomSQLiteQuery's shared pool and must not be
          // touched again, which is why every caller acquires a new one.
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
          statement.release();
        }
      }
    }, $completion);
  }

  /**
   * As __queryList, but yields only the first row, or null when there is none.
   */
  private Object __querySingle(@NonNull final RoomSQLiteQuery statement,
      @NonNull final Continuation<? super EffectEntity> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<EffectEntity>() {
      @Override
      @Nullable
      public EffectEntity call() throws Exception {
        final ISpan _span = __startSpan();
        final Cursor _cursor = DBUtil.query(__db, statement, false, null);
        try {
          final List<EffectEntity> _rows = __readEffects(_cursor);
          // Only the first mapped row is kept. The queries sent here either have LIMIT 1 or match
          // the primary key, so at most one row comes back.
          return _rows.isEmpty() ? null : _rows.get(0);
        } finally {
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
          statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Runs one shared UPDATE or DELETE statement in its own transaction and yields the number of
   * rows changed. The statement goes back to its slot even when the transaction throws.
   */
  private Object __executeShared(@NonNull final SharedSQLiteStatement shared,
      @NonNull final Binder binder, @NonNull final Continuation<? super Integer> $completion) {
    // true sends the work to Room's transaction executor, where the explicit beginTransaction
    // below runs.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan _span = __startSpan();
        // The acquired statement must go back through release (see the outer finally), or the
        // cached statement would stay marked as in use.
        final SupportSQLiteStatement _stmt = shared.acquire();
        binder.bind(_stmt);
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of changed rows. For example, deleting a file
            // that has 3 effects yields 3.
            final Integer _result = _stmt.executeUpdateDelete();
            // Only this call makes endTransaction commit. If the statement throws first,
            // endTransaction rolls back.
            __db.setTransactionSuccessful();
            if (_span != null) {
              _span.setStatus(SpanStatus.OK);
            }
            return _result;
          } finally {
            // Commits or rolls back in finally, so no transaction is left open on the thread
            // whatever happens.
            __db.endTransaction();
            if (_span != null) {
              _span.finish();
            }
          }
        } finally {
          shared.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Compiles a statement whose IN list has one placeholder per id, as Room does for collection
   * arguments, and runs it in a transaction. firstArgs placeholders come before the list.
   */
  private Object __executeWithIdList(@NonNull final String head, final int firstArgs,
      @NonNull final List<Long> ids, @NonNull final Binder firstBinder,
      @NonNull final Continuation<? super Integer> $completion) {
    // The statement is compiled per call, since its number of placeholders follows the size of the
    // list.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan _span = __startSpan();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append(head);
        // Writes one ? per id, joined by commas. Two ids give "IN (?,?)".
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        firstBinder.bind(_stmt);
        // The list follows the leading placeholders. For updateFrSyncEffectIds with ids [7, 9],
        // firstArgs is 1, so 7 and 9 go to positions 2 and 3.
        int _argIndex = firstArgs + 1;
        for (final Long _item : ids) {
          // A null id is bound as NULL, and NULL never equals a key in an IN list, so that entry
          // changes nothing.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object insertEffect(final EffectEntity entity,
      final Continuation<? super Long> $completion) {
    // The insert runs in its own transaction on the transaction executor; an exception rolls it
    // back and reaches the caller.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        final ISpan _span = __startSpan();
        __db.beginTransaction();
        try {
          // Returns the row id of the inserted row. For an entity whose effect_id is 0, that is
          // the id SQLite assigned through the nullif.
          final Long _result = __insertionAdapterOfEffectEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object insertEffects(final List<EffectEntity> effects,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        final ISpan _span = __startSpan();
        __db.beginTransaction();
        try {
          // All rows are inserted in one transaction, so either every entity is stored or none is.
          // The ids come back in the list's order.
          final List<Long> _result = __insertionAdapterOfEffectEntity.insertAndReturnIdsList(effects);
          __db.setTransactionSuccessful();
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object updateEffect(final EffectEntity entity,
      final Continuation<? super Integer> $completion) {
    // Both update methods go through the same adapter and transaction; they differ only in name.
    return __updateOne(entity, $completion);
  }

  @Override
  public Object updateEffectRef(final EffectEntity entity,
      final Continuation<? super Integer> $completion) {
    return __updateOne(entity, $completion);
  }

  private Object __updateOne(@NonNull final EffectEntity entity,
      @NonNull final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan _span = __startSpan();
        __db.beginTransaction();
        try {
          // The row is matched on effect_id and every column is rewritten from the entity. The
          // result is 0 when the id is unknown.
          final Integer _result = __updateAdapterOfEffectEntity.handle(entity);
          __db.setTransactionSuccessful();
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteEffects(final List<EffectEntity> effects,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _span = __startSpan();
        __db.beginTransaction();
        try {
          // All deletions share one transaction, so a failure part way leaves every row in place.
          __deletionAdapterOfEffectEntity.handleMultiple(effects);
          __db.setTransactionSuccessful();
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object getEffectsByProject(final long projectId,
      final Continuation<? super List<EffectEntity>> $completion) {
    // The argument count sizes the pooled query's bindings and must match the number of ? in the
    // SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM effect WHERE project_id = ?", 1);
    _statement.bindLong(1, projectId);
    return __queryList(_statement, $completion);
  }

  @Override
  public Object deleteEffectsByFile(final long fileId,
      final Continuation<? super Integer> $completion) {
    return __executeShared(__preparedStmtOfDeleteEffectsByFile, new Binder() {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement) {
        statement.bindLong(1, fileId);
      }
    }, $completion);
  }

  @Override
  public Object deleteEffectsByProject(final long projectId,
      final Continuation<? super Integer> $completion) {
    return __executeShared(__preparedStmtOfDeleteEffectsByProject, new Binder() {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement) {
        statement.bindLong(1, projectId);
      }
    }, $completion);
  }

  @Override
  public Object getEffects(final EffectTag tag, final int count,
      final Continuation<? super List<EffectEntity>> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM effect WHERE tag = ? LIMIT ?", 2);
    // The tag is bound through EffectTagConverter, while LIMIT takes the count as a number.
    _statement.bindString(1, __effectTagConverter.effectTagToString(tag));
    _statement.bindLong(2, count);
    return __queryList(_statement, $completion);
  }

  @Override
  public Object updateTagById(final EffectTag tag, final long effectId,
      final Continuation<? super Integer> $completion) {
    return __executeShared(__preparedStmtOfUpdateTagById, new Binder() {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement) {
        statement.bindString(1, __effectTagConverter.effectTagToString(tag));
        statement.bindLong(2, effectId);
      }
    }, $completion);
  }

  @Override
  public Object getFileEffects(final long fileId, final EffectTag tagFile,
      final EffectTag tagTemp, final Continuation<? super List<EffectEntity>> $completion) {
    // Newest first. Rows with either of the two tags are returned together in one list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM effect WHERE file_id = ? AND (tag = ? OR tag = ?) ORDER BY create_time DESC", 3);
    _statement.bindLong(1, fileId);
    _statement.bindString(2, __effectTagConverter.effectTagToString(tagFile));
    _statement.bindString(3, __effectTagConverter.effectTagToString(tagTemp));
    return __queryList(_statement, $completion);
  }

  @Override
  public Object getFaceSyncEffects(final long projectId, final EffectTag faceSyncTag,
      final Continuation<? super List<EffectEntity>> $completion) {
    // Newest first, limited to one project and one tag.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM effect WHERE project_id = ? AND tag = ? ORDER BY create_time DESC", 2);
    _statement.bindLong(1, projectId);
    _statement.bindString(2, __effectTagConverter.effectTagToString(faceSyncTag));
    return __queryList(_statement, $completion);
  }

  @Override
  public Object updateFrSyncEffectId(final Long frSyncEffectId, final long effectId,
      final Continuation<? super Integer> $completion) {
    return __executeShared(__preparedStmtOfUpdateFrSyncEffectId, new Binder() {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement) {
        // A null id binds NULL, which unlinks the effect from its sync.
        __bindNullableLong(statement, 1, frSyncEffectId);
        statement.bindLong(2, effectId);
      }
    }, $completion);
  }

  @Override
  public Object updateFrSyncEffectIds(final Long frSyncEffectId, final List<Long> effectIds,
      final Continuation<? super Integer> $completion) {
    // The head ends at the open bracket; __executeWithIdList appends the placeholders and the
    // closing bracket.
    return __executeWithIdList("UPDATE effect SET fr_sync_effect_id = ? WHERE effect_id IN (", 1, effectIds, new Binder() {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement) {
        __bindNullableLong(statement, 1, frSyncEffectId);
      }
    }, $completion);
  }

  @Override
  public Object getFrSyncedEffects(final long fileId,
      final Continuation<? super List<EffectEntity>> $completion) {
    // Only effects of the file that have a fr_sync_effect_id set are returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM effect WHERE file_id = ? AND fr_sync_effect_id IS NOT NULL", 1);
    _statement.bindLong(1, fileId);
    return __queryList(_statement, $completion);
  }

  @Override
  public Object updateSyncEffectId(final Long syncEffectId, final long effectId,
      final Continuation<? super Integer> $completion) {
    return __executeShared(__preparedStmtOfUpdateSyncEffectId, new Binder() {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement) {
        __bindNullableLong(statement, 1, syncEffectId);
        statement.bindLong(2, effectId);
      }
    }, $completion);
  }

  @Override
  public Object getRecentEffects(final long fileId, final int count,
      final Continuation<? super List<EffectEntity>> $completion) {
    // Ordered by update_time, not create_time, so updateUpdateTime changes the order. LIMIT keeps
    // at most count rows.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM effect WHERE file_id = ? ORDER BY update_time DESC LIMIT ?", 2);
    _statement.bindLong(1, fileId);
    _statement.bindLong(2, count);
    return __queryList(_statement, $completion);
  }

  @Override
  public Object updateUpdateTime(final long effectId, final long updateTime,
      final Continuation<? super Integer> $completion) {
    return __executeShared(__preparedStmtOfUpdateUpdateTime, new Binder() {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement) {
        // The placeholders follow the SQL: the new time first, then the key.
        statement.bindLong(1, updateTime);
        statement.bindLong(2, effectId);
      }
    }, $completion);
  }

  @Override
  public Object getEffectsByTag(final long fileId, final EffectTag tempTag,
      final Continuation<? super List<EffectEntity>> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM effect WHERE file_id = ? AND tag = ? ORDER BY file_id ASC", 2);
    _statement.bindLong(1, fileId);
    _statement.bindString(2, __effectTagConverter.effectTagToString(tempTag));
    return __queryList(_statement, $completion);
  }

  @Override
  public Object getLatestEffectBefore(final long fileId, final long timestamp,
      final Continuation<? super EffectEntity> $completion) {
    // Strictly before: an effect whose create_time equals timestamp is not returned. Among earlier
    // ones, the latest wins.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM effect WHERE file_id = ? AND create_time < ? ORDER BY create_time DESC LIMIT 1", 2);
    _statement.bindLong(1, fileId);
    _statement.bindLong(2, timestamp);
    return __querySingle(_statement, $completion);
  }

  @Override
  public Object deleteOriginalEffects(final long fileId, final EffectTag tag,
      final Continuation<? super Integer> $completion) {
    return __executeShared(__preparedStmtOfDeleteOriginalEffects, new Binder() {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement) {
        statement.bindLong(1, fileId);
        // Here the tag is bound as its enum name, the way __bindEffect writes the tag column.
        statement.bindString(2, tag.name());
      }
    }, $completion);
  }

  @Override
  public Object deleteAfterCreateTime(final long fileId, final long currentTime,
      final EffectTag tag, final Continuation<? super Integer> $completion) {
    return __executeShared(__preparedStmtOfDeleteAfterCreateTime, new Binder() {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement) {
        statement.bindLong(1, fileId);
        statement.bindLong(2, currentTime);
        statement.bindString(3, tag.name());
      }
    }, $completion);
  }

  @Override
  public Object getEffectsBetween(final long fileId, final long fromTime, final long toTime,
      final EffectTag tempTag, final Continuation<? super List<EffectEntity>> $completion) {
    // BETWEEN includes both ends. With from 100 and to 200, effects created at 100 and at 200 are
    // both returned, oldest first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM effect WHERE file_id = ? AND create_time BETWEEN ? AND ? AND tag = ? ORDER BY create_time ASC", 4);
    _statement.bindLong(1, fileId);
    _statement.bindLong(2, fromTime);
    _statement.bindLong(3, toTime);
    _statement.bindString(4, __effectTagConverter.effectTagToString(tempTag));
    return __queryList(_statement, $completion);
  }

  @Override
  public Object getLatestEffect(final Long fileId,
      final Continuation<? super EffectEntity> $completion) {
    // Latest here means the highest effect_id, not the newest create_time. A null fileId binds
    // NULL, and file_id = NULL matches no row, so the result is then null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM effect WHERE file_id = ? ORDER BY effect_id DESC LIMIT 1", 1);
    if (fileId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, fileId);
    }
    return __querySingle(_statement, $completion);
  }

  @Override
  public Object deleteEffectsByTag(final EffectTag tag, final Long projectId,
      final Continuation<? super Integer> $completion) {
    return __executeShared(__preparedStmtOfDeleteEffectsByTag, new Binder() {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement) {
        // projectId fills both of its placeholders. A value limits the delete to that project, and
        // null removes the tag everywhere.
        statement.bindString(1, tag.name());
        __bindNullableLong(statement, 2, projectId);
        __bindNullableLong(statement, 3, projectId);
      }
    }, $completion);
  }

  @Override
  public Object getAllEffects(final Continuation<? super List<EffectEntity>> $completion) {
    // No arguments, so the pooled query is acquired with a count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM effect ", 0);
    return __queryList(_statement, $completion);
  }

  @Override
  public Object getEffect(final long effectId,
      final Continuation<? super EffectEntity> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM effect WHERE effect_id = ?", 1);
    _statement.bindLong(1, effectId);
    // Yields null when no row has this id.
    return __querySingle(_statement, $completion);
  }

  @Override
  public Object deleteByFileIds(final List<Long> fileIds,
      final Continuation<? super Integer> $completion) {
    // firstArgs 0 puts the first file id at position 1.
    return __executeWithIdList("DELETE FROM effect WHERE file_id IN (", 0, fileIds, new Binder() {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement) {
        // The id list is the only argument.
      }
    }, $completion);
  }

  @Override
  public Object getEffectsByIds(final List<Long> effectIds,
      final Continuation<? super List<EffectEntity>> $completion) {
    // The IN list is built per call, and the pooled query is sized to the number of ids.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM effect WHERE effect_id IN (");
    final int _inputSize = effectIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    int _argIndex = 1;
    for (final Long _item : effectIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    return __queryList(_statement, $completion);
  }

  @Override
  public Object deleteEffectsByIds(final List<Long> effectIds,
      final Continuation<? super Integer> $completion) {
    // As deleteByFileIds, but matching the primary key.
    return __executeWithIdList("DELETE FROM effect WHERE effect_id IN (", 0, effectIds, new Binder() {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement) {
        // The id list is the only argument.
      }
    }, $completion);
  }

  @Override
  public Object updateFaces(final List<FaceEntity> faces, final long effectId,
      final Continuation<? super Integer> $completion) {
    return __executeShared(__preparedStmtOfUpdateFaces, new Binder() {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement) {
        // Converted the same way as the faces column in __bindEffect, so updateFaces and a full
        // update store the same text.
        __bindNullableString(statement, 1, faces == null ? null : __effectTypeConverter.fromFaceModelList(new ArrayList<FaceEntity>(faces)));
        statement.bindLong(2, effectId);
      }
    }, $completion);
  }

  @Override
  public Object updatePresetSuitId(final String presetSuitId, final long effectId,
      final Continuation<? super Integer> $completion) {
    return __executeShared(__preparedStmtOfUpdatePresetSuitId, new Binder() {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement) {
        __bindNullableString(statement, 1, presetSuitId);
        statement.bindLong(2, effectId);
      }
    }, $completion);
  }

  /**
   * The @Transaction default body runs inside one Room transaction.
   */
  @Override
  public Object updateEffectFaces(final Map effectFaces, final Continuation $completion) {
    // withTransaction suspends until the default body finishes. The DAO calls that body makes run
    // inside the same transaction, so its changes commit together or not at all.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> EffectDao.DefaultImpls.updateEffectFaces(EffectDaoImpl.this, effectFaces, __cont), $completion);
  }

  /**
   * The @Transaction default body runs inside one Room transaction.
   */
  @Override
  public Object cleanupOldEffects(final long fileId, final EffectEntity currentEffect,
      final Continuation<? super Integer> $completion) {
    // The default cleanup body runs in one transaction, so its reads and deletes see one
    // consistent table and commit together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> EffectDao.DefaultImpls.cleanupOldEffects(EffectDaoImpl.this, fileId, currentEffect, __cont), $completion);
  }
}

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
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.pelvofen.core.model.ImageMetaInfoEntity;
import com.pelvofen.core.model.database.entity.FileDefaultValueEntity;
import com.pelvofen.core.model.database.entity.FileEntity;
import com.pelvofen.core.model.database.entity.FileExtEntity;
import com.pelvofen.core.model.database.entity.FileInfoEntity;
import com.pelvofen.core.model.database.entity.FileSupportOption;
import com.pelvofen.core.model.database.entity.SymmetryStatusInfoEntity;
import com.pelvofen.core.model.database.entity.converter.FileTypeConverter;
import com.pelvofen.core.model.database.entity.converter.LongListConverter;
import com.pelvofen.core.model.database.entity.converter.ObservableTypeCover;
import com.pelvofen.core.model.effect.EditStateFlag;
import com.pelvofen.core.model.effect.EffectBgPureMode;
import com.pelvofen.core.model.effect.EffectFlag;
import com.pelvofen.core.model.effect.EffectFlagType;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

// FileDao implementation: its type converters, the database handle,
// the insertion, update and delete adapters and shared statements, and every query of the
// `file` table. Every database call is traced in a child Sentry span when a span is active.
@SuppressWarnings({"unchecked", "deprecation"})
public final class FileDaoImpl implements FileDao {
  public final RoomDatabase __db;

  /**
   * Converters are created once per DAO and reused for every row.
   */
  public final LongListConverter __longListConverter = new LongListConverter();

  public final ObservableTypeCover __observableTypeCover = new ObservableTypeCover();

  public final FileTypeConverter __fileTypeConverter = new FileTypeConverter();

  public final EntityInsertionAdapter<FileEntity> __insertionAdapterOfFileEntity;

  /**
   * Deletion and update share the EntityDeletionOrUpdateAdapter type, so only the field decides
   * which operation runs; swapping them compiles but runs the wrong SQL.
   */
  public final EntityDeletionOrUpdateAdapter<FileEntity> __deletionAdapterOfFileEntity;

  public final EntityDeletionOrUpdateAdapter<FileEntity> __updateAdapterOfFileEntity;

  /**
   * Each SharedSQLiteStatement reuses one compiled statement through acquire and release, so
   * every acquire must be released before the statement can be reused. In most of them,
   * parameter 1 is the new value and parameter 2 picks the rows to change.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public final SharedSQLiteStatement __preparedStmtOfClearAll;

  public final SharedSQLiteStatement __preparedStmtOfUpdateStorePathRating;

  public final SharedSQLiteStatement __preparedStmtOfUpdateFilesModifyTime;

  public final SharedSQLiteStatement __preparedStmtOfUpdateIsExported;

  public final SharedSQLiteStatement __preparedStmtOfUpdateFileName;

  public final SharedSQLiteStatement __preparedStmtOfUpdateFileUUID;

  public final SharedSQLiteStatement __preparedStmtOfUpdateSyncEffectIds;

  public final SharedSQLiteStatement __preparedStmtOfClearAllFileDidLoadFace;

  public final SharedSQLiteStatement __preparedStmtOfUpdateDidLoadFaceSyncValue;

  public final SharedSQLiteStatement __preparedStmtOfUpdateSupportOption;

  public final SharedSQLiteStatement __preparedStmtOfUpdateFileNameById;

  public final SharedSQLiteStatement __preparedStmtOfUpdateFileMark;

  public final SharedSQLiteStatement __preparedStmtOfUpdateEffectFlag;

  public final SharedSQLiteStatement __preparedStmtOfDeleteFileByName;

  public final SharedSQLiteStatement __preparedStmtOfDeleteFilesByIds;

  public final SharedSQLiteStatement __preparedStmtOfClearSyncEffectIds;

  /**
   * Builds every adapter and shared statement against the one database. No SQL runs here; each
   * query string is only asked for when its statement is first used.
   */
  public FileDaoImpl(@NonNull final RoomDatabase database) {
    __db = database;
    this.__insertionAdapterOfFileEntity = new EntityInsertionAdapter<FileEntity>(database) {
      // A file_id of 0 is bound as NULL so that SQLite assigns a new row id.
      @Override
      @NonNull
      public String createQuery() {
        // On a conflict, OR REPLACE deletes the existing row with that file_id and writes this
        // entity in its place, so every column is overwritten, including ext columns that end up
        // NULL.
        return "INSERT OR REPLACE INTO `file` (`file_id`,`project_id`,`effect_id`,`last_effect_cache_time`,`sync_effect_ids`,`export_uuid`,`name`,`did_load_face`,`store_path`,`thumb_path`,`import_url`,`is_exported`,`is_effect`,`rating`,`orientation`,`import_time`,`modify_time`,`update_edit_state`,`only_free_effect`,`ext_support_option`,`ext_last_render_effect_id`,`ext_file_md5`,`ext_ars_md5`,`ext_did_update_faces`,`ext_meta_info`,`ext_raw_crop_roi`,`ext_ai_expired_time_stamp`,`ext_symmetry_status_info`,`ext_repair_breast_valid`,`ext_regulate_smile`,`ext_gentle_smile`,`ext_sky_is_valid`,`ext_if_bl_image`,`ext_head_pose3d_v`,`ext_head_pose3d_h`,`ext_head_pose3d_tilt`,`ext_teeth_beautify_status`,`ext_teeth_alignment_status`,`ext_enable_body_beauty_flag_map`,`ext_mistake_pure_mode`,`ext_bg_pure_mode`,`ext_default_values`,`info_format`,`info_width`,`info_height`,`info_capture_time`,`info_modify_time`,`info_file_size`,`info_file_name`,`info_device_model`,`info_make`,`info_star_rating`,`info_ori_orientation`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Positions 1 to 53 follow the column list in the query exactly. Any column added, removed
      // or reordered must change in both places together, or values land in the wrong columns.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FileEntity entity) {
        // The raw id is bound here. A value of 0 becomes NULL only through nullif in the SQL.
        statement.bindLong(1, entity.getFileId());
        statement.bindLong(2, entity.getProjectId());
        // Nullable wrapper fields are stored as SQL NULL rather than a default number.
        if (entity.getEffectId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getEffectId());
        }
        statement.bindLong(4, entity.getLastEffectCacheTime());
        // The id list is stored as one text value from the converter. A null result from the
        // converter is stored as NULL.
        final String _tmp = __longListConverter.fromLongList(entity.getSyncEffectIds());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        if (entity.getExportUUID() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getExportUUID());
        }
        // Name, store path and thumb path are bound with no null check, so the entity must supply
        // non-null strings for them.
        statement.bindString(7, entity.getName());
        // Booleans are stored as 1 for true and 0 for false.
        final int _tmp_1 = entity.getDidLoadFace() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        statement.bindString(9, entity.getStorePath());
        statement.bindString(10, entity.getThumbPath());
        if (entity.getImportURL() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getImportURL());
        }
        // These two flags go through the converter, which turns them into a long value.
        statement.bindLong(12, __observableTypeCover.fromObservableBoolean(entity.isExported()));
        statement.bindLong(13, __observableTypeCover.fromObservableBoolean(entity.isEffect()));
        if (entity.getRating() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getRating());
        }
        statement.bindLong(15, entity.getOrientation());
        statement.bindLong(16, entity.getImportTime());
        statement.bindLong(17, entity.getModifyTime());
        // The edit state converter's result is bound with no null check, so that converter must
        // return a string.
        statement.bindString(18, __observableTypeCover.fromObservableEditStateFlag(entity.getUpdateEditState()));
        final int _tmp_2 = entity.getOnlyFreeEffect() ? 1 : 0;
        statement.bindLong(19, _tmp_2);
        // The ext fields are flattened into columns 20 to 42 of this same table rather than kept
        // in a separate table.
        final FileExtEntity _tmpExt = entity.get_ext();
        if (_tmpExt != null) {
          final Integer _tmp_3 = __fileTypeConverter.fromSupportOption(_tmpExt.getSupportOption());
          if (_tmp_3 == null) {
            statement.bindNull(20);
          } else {
            statement.bindLong(20, _tmp_3);
          }
          if (_tmpExt.getLastRenderEffectId() == null) {
            statement.bindNull(21);
          } else {
            statement.bindLong(21, _tmpExt.getLastRenderEffectId());
          }
          if (_tmpExt.getFileMd5() == null) {
            statement.bindNull(22);
          } else {
            statement.bindString(22, _tmpExt.getFileMd5());
          }
          if (_tmpExt.getArsMd5() == null) {
            statement.bindNull(23);
          } else {
            statement.bindString(23, _tmpExt.getArsMd5());
          }
          // This column holds 0 or 1 here, but NULL when the entity has no ext.
          final int _tmp_4 = _tmpExt.getDidUpdateFaces() ? 1 : 0;
          statement.bindLong(24, _tmp_4);
          final String _tmp_5 = __fileTypeConverter.imageMetaInfoEntityToJson(_tmpExt.getMetaInfo());
          if (_tmp_5 == null) {
            statement.bindNull(25);
          } else {
            statement.bindString(25, _tmp_5);
          }
          if (_tmpExt.getRawCropRoi() == null) {
            statement.bindNull(26);
          } else {
            statement.bindString(26, _tmpExt.getRawCropRoi());
          }
          if (_tmpExt.getAiExpiredTimeStamp() == null) {
            statement.bindNull(27);
          } else {
            statement.bindLong(27, _tmpExt.getAiExpiredTimeStamp());
          }
          final String _tmp_6 = __fileTypeConverter.fromSymmetryStatusInfoEntity(_tmpExt.getSymmetryStatusInfo());
          if (_tmp_6 == null) {
            statement.bindNull(28);
          } else {
            statement.bindString(28, _tmp_6);
          }
          final String _tmp_7 = __fileTypeConverter.fromBooleanList(_tmpExt.getRepairBreastValid());
          if (_tmp_7 == null) {
            statement.bindNull(29);
          } else {
            statement.bindString(29, _tmp_7);
          }
          final String _tmp_8 = __fileTypeConverter.fromBooleanList(_tmpExt.getRegulateSmile());
          if (_tmp_8 == null) {
            statement.bindNull(30);
          } else {
            statement.bindString(30, _tmp_8);
          }
          final String _tmp_9 = __fileTypeConverter.fromBooleanList(_tmpExt.getGentleSmile());
          if (_tmp_9 == null) {
            statement.bindNull(31);
          } else {
            statement.bindString(31, _tmp_9);
          }
          final String _tmp_10 = __fileTypeConverter.fromBooleanList(_tmpExt.getSkyIsValid());
          if (_tmp_10 == null) {
            statement.bindNull(32);
          } else {
            statement.bindString(32, _tmp_10);
          }
          final Integer _tmp_11;
          // This flag has three states: null is stored as NULL, true as 1 and false as 0.
          if (_tmpExt.getIfBLImage() == null) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _tmpExt.getIfBLImage() ? 1 : 0;
          }
          if (_tmp_11 == null) {
            statement.bindNull(33);
          } else {
            statement.bindLong(33, _tmp_11);
          }
          final String _tmp_12 = __fileTypeConverter.fromBooleanList(_tmpExt.getHeadPose3D_V());
          if (_tmp_12 == null) {
            statement.bindNull(34);
          } else {
            statement.bindString(34, _tmp_12);
          }
          final String _tmp_13 = __fileTypeConverter.fromBooleanList(_tmpExt.getHeadPose3D_H());
          if (_tmp_13 == null) {
            statement.bindNull(35);
          } else {
            statement.bindString(35, _tmp_13);
          }
          final String _tmp_14 = __fileTypeConverter.fromBooleanList(_tmpExt.getHeadPose3D_Tilt());
          if (_tmp_14 == null) {
            statement.bindNull(36);
          } else {
            statement.bindString(36, _tmp_14);
          }
          final String _tmp_15 = __fileTypeConverter.fromBooleanList(_tmpExt.getTeethBeautifyStatus());
          if (_tmp_15 == null) {
            statement.bindNull(37);
          } else {
            statement.bindString(37, _tmp_15);
          }
          final String _tmp_16 = __fileTypeConverter.fromBooleanList(_tmpExt.getTeethAlignmentStatus());
          if (_tmp_16 == null) {
            statement.bindNull(38);
          } else {
            statement.bindString(38, _tmp_16);
          }
          final String _tmp_17 = __fileTypeConverter.fromEffectFlagMap(_tmpExt.getEnableBodyBeautyFlagMap());
          if (_tmp_17 == null) {
            statement.bindNull(39);
          } else {
            statement.bindString(39, _tmp_17);
          }
          // convertModeToString is only reached for a non-null mode; a null mode is stored as
          // NULL.
          if (_tmpExt.getMistakePureMode() == null) {
            statement.bindNull(40);
          } else {
            statement.bindString(40, __convertModeToString(_tmpExt.getMistakePureMode()));
          }
          if (_tmpExt.getBgPureMode() == null) {
            statement.bindNull(41);
          } else {
            statement.bindString(41, __convertModeToString(_tmpExt.getBgPureMode()));
          }
          final String _tmp_18 = __fileTypeConverter.fromFileDefaultValueEntityList(_tmpExt.getDefaultValues());
          if (_tmp_18 == null) {
            statement.bindNull(42);
          } else {
            statement.bindString(42, _tmp_18);
          }
        } else {
          // With no ext, all 23 ext columns are NULL. That includes did_update_faces, which is
          // otherwise always 0 or 1.
          statement.bindNull(20);
          statement.bindNull(21);
          statement.bindNull(22);
          statement.bindNull(23);
          statement.bindNull(24);
          statement.bindNull(25);
          statement.bindNull(26);
          statement.bindNull(27);
          statement.bindNull(28);
          statement.bindNull(29);
          statement.bindNull(30);
          statement.bindNull(31);
          statement.bindNull(32);
          statement.bindNull(33);
          statement.bindNull(34);
          statement.bindNull(35);
          statement.bindNull(36);
          statement.bindNull(37);
          statement.bindNull(38);
          statement.bindNull(39);
          statement.bindNull(40);
          statement.bindNull(41);
          statement.bindNull(42);
        }
        // info is used without a null check, so a null info throws NullPointerException here,
        // before the statement runs. Of the info columns, only ori_orientation can be NULL.
        final FileInfoEntity _tmpInfo = entity.getInfo();
        statement.bindLong(43, _tmpInfo.getFormat());
        statement.bindLong(44, _tmpInfo.getWidth());
        statement.bindLong(45, _tmpInfo.getHeight());
        statement.bindLong(46, _tmpInfo.getCaptureTime());
        statement.bindLong(47, _tmpInfo.getModifyTime());
        statement.bindLong(48, _tmpInfo.getFileSize());
        statement.bindString(49, _tmpInfo.getFileName());
        statement.bindString(50, _tmpInfo.getDeviceModel());
        statement.bindString(51, _tmpInfo.getMake());
        statement.bindLong(52, _tmpInfo.getStarRating());
        if (_tmpInfo.getOriOrientation() == null) {
          statement.bindNull(53);
        } else {
          statement.bindLong(53, _tmpInfo.getOriOrientation());
        }
      }
    };
    // Rows are matched on file_id alone; the entity's other fields play no part in the delete.
    this.__deletionAdapterOfFileEntity = new EntityDeletionOrUpdateAdapter<FileEntity>(database) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `file` WHERE `file_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FileEntity entity) {
        statement.bindLong(1, entity.getFileId());
      }
    };
    this.__updateAdapterOfFileEntity = new EntityDeletionOrUpdateAdapter<FileEntity>(database) {
      @Override
      @NonNull
      public String createQuery() {
        // With OR ABORT, a constraint conflict stops this statement and undoes its changes, unlike
        // the insert, which replaces the row.
        return "UPDATE OR ABORT `file` SET `file_id` = ?,`project_id` = ?,`effect_id` = ?,`last_effect_cache_time` = ?,`sync_effect_ids` = ?,`export_uuid` = ?,`name` = ?,`did_load_face` = ?,`store_path` = ?,`thumb_path` = ?,`import_url` = ?,`is_exported` = ?,`is_effect` = ?,`rating` = ?,`orientation` = ?,`import_time` = ?,`modify_time` = ?,`update_edit_state` = ?,`only_free_effect` = ?,`ext_support_option` = ?,`ext_last_render_effect_id` = ?,`ext_file_md5` = ?,`ext_ars_md5` = ?,`ext_did_update_faces` = ?,`ext_meta_info` = ?,`ext_raw_crop_roi` = ?,`ext_ai_expired_time_stamp` = ?,`ext_symmetry_status_info` = ?,`ext_repair_breast_valid` = ?,`ext_regulate_smile` = ?,`ext_gentle_smile` = ?,`ext_sky_is_valid` = ?,`ext_if_bl_image` = ?,`ext_head_pose3d_v` = ?,`ext_head_pose3d_h` = ?,`ext_head_pose3d_tilt` = ?,`ext_teeth_beautify_status` = ?,`ext_teeth_alignment_status` = ?,`ext_enable_body_beauty_flag_map` = ?,`ext_mistake_pure_mode` = ?,`ext_bg_pure_mode` = ?,`ext_default_values` = ?,`info_format` = ?,`info_width` = ?,`info_height` = ?,`info_capture_time` = ?,`info_modify_time` = ?,`info_file_size` = ?,`info_file_name` = ?,`info_device_model` = ?,`info_make` = ?,`info_star_rating` = ?,`info_ori_orientation` = ? WHERE `file_id` = ?";
      }

      // Binds positions 1 to 53 the same way as the insert, plus the key in position 54.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FileEntity entity) {
        // There is no nullif here. An entity with file_id 0 sets file_id = 0 WHERE file_id = 0, so
        // it changes nothing unless a row already has id 0.
        statement.bindLong(1, entity.getFileId());
        statement.bindLong(2, entity.getProjectId());
        if (entity.getEffectId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getEffectId());
        }
        statement.bindLong(4, entity.getLastEffectCacheTime());
        final String _tmp = __longListConverter.fromLongList(entity.getSyncEffectIds());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        if (entity.getExportUUID() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getExportUUID());
        }
        statement.bindString(7, entity.getName());
        final int _tmp_1 = entity.getDidLoadFace() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        statement.bindString(9, entity.getStorePath());
        statement.bindString(10, entity.getThumbPath());
        if (entity.getImportURL() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getImportURL());
        }
        statement.bindLong(12, __observableTypeCover.fromObservableBoolean(entity.isExported()));
        statement.bindLong(13, __observableTypeCover.fromObservableBoolean(entity.isEffect()));
        if (entity.getRating() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getRating());
        }
        statement.bindLong(15, entity.getOrientation());
        statement.bindLong(16, entity.getImportTime());
        statement.bindLong(17, entity.getModifyTime());
        statement.bindString(18, __observableTypeCover.fromObservableEditStateFlag(entity.getUpdateEditState()));
        final int _tmp_2 = entity.getOnlyFreeEffect() ? 1 : 0;
        statement.bindLong(19, _tmp_2);
        final FileExtEntity _tmpExt = entity.get_ext();
        if (_tmpExt != null) {
          final Integer _tmp_3 = __fileTypeConverter.fromSupportOption(_tmpExt.getSupportOption());
          if (_tmp_3 == null) {
            statement.bindNull(20);
          } else {
            statement.bindLong(20, _tmp_3);
          }
          if (_tmpExt.getLastRenderEffectId() == null) {
            statement.bindNull(21);
          } else {
            statement.bindLong(21, _tmpExt.getLastRenderEffectId());
          }
          if (_tmpExt.getFileMd5() == null) {
            statement.bindNull(22);
          } else {
            statement.bindString(22, _tmpExt.getFileMd5());
          }
          if (_tmpExt.getArsMd5() == null) {
            statement.bindNull(23);
          } else {
            statement.bindString(23, _tmpExt.getArsMd5());
          }
          final int _tmp_4 = _tmpExt.getDidUpdateFaces() ? 1 : 0;
          statement.bindLong(24, _tmp_4);
          final String _tmp_5 = __fileTypeConverter.imageMetaInfoEntityToJson(_tmpExt.getMetaInfo());
          if (_tmp_5 == null) {
            statement.bindNull(25);
          } else {
            statement.bindString(25, _tmp_5);
          }
          if (_tmpExt.getRawCropRoi() == null) {
            statement.bindNull(26);
          } else {
            statement.bindString(26, _tmpExt.getRawCropRoi());
          }
          if (_tmpExt.getAiExpiredTimeStamp() == null) {
            statement.bindNull(27);
          } else {
            statement.bindLong(27, _tmpExt.getAiExpiredTimeStamp());
          }
          final String _tmp_6 = __fileTypeConverter.fromSymmetryStatusInfoEntity(_tmpExt.getSymmetryStatusInfo());
          if (_tmp_6 == null) {
            statement.bindNull(28);
          } else {
            statement.bindString(28, _tmp_6);
          }
          final String _tmp_7 = __fileTypeConverter.fromBooleanList(_tmpExt.getRepairBreastValid());
          if (_tmp_7 == null) {
            statement.bindNull(29);
          } else {
            statement.bindString(29, _tmp_7);
          }
          final String _tmp_8 = __fileTypeConverter.fromBooleanList(_tmpExt.getRegulateSmile());
          if (_tmp_8 == null) {
            statement.bindNull(30);
          } else {
            statement.bindString(30, _tmp_8);
          }
          final String _tmp_9 = __fileTypeConverter.fromBooleanList(_tmpExt.getGentleSmile());
          if (_tmp_9 == null) {
            statement.bindNull(31);
          } else {
            statement.bindString(31, _tmp_9);
          }
          final String _tmp_10 = __fileTypeConverter.fromBooleanList(_tmpExt.getSkyIsValid());
          if (_tmp_10 == null) {
            statement.bindNull(32);
          } else {
            statement.bindString(32, _tmp_10);
          }
          final Integer _tmp_11;
          if (_tmpExt.getIfBLImage() == null) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _tmpExt.getIfBLImage() ? 1 : 0;
          }
          if (_tmp_11 == null) {
            statement.bindNull(33);
          } else {
            statement.bindLong(33, _tmp_11);
          }
          final String _tmp_12 = __fileTypeConverter.fromBooleanList(_tmpExt.getHeadPose3D_V());
          if (_tmp_12 == null) {
            statement.bindNull(34);
          } else {
            statement.bindString(34, _tmp_12);
          }
          final String _tmp_13 = __fileTypeConverter.fromBooleanList(_tmpExt.getHeadPose3D_H());
          if (_tmp_13 == null) {
            statement.bindNull(35);
          } else {
            statement.bindString(35, _tmp_13);
          }
          final String _tmp_14 = __fileTypeConverter.fromBooleanList(_tmpExt.getHeadPose3D_Tilt());
          if (_tmp_14 == null) {
            statement.bindNull(36);
          } else {
            statement.bindString(36, _tmp_14);
          }
          final String _tmp_15 = __fileTypeConverter.fromBooleanList(_tmpExt.getTeethBeautifyStatus());
          if (_tmp_15 == null) {
            statement.bindNull(37);
          } else {
            statement.bindString(37, _tmp_15);
          }
          final String _tmp_16 = __fileTypeConverter.fromBooleanList(_tmpExt.getTeethAlignmentStatus());
          if (_tmp_16 == null) {
            statement.bindNull(38);
          } else {
            statement.bindString(38, _tmp_16);
          }
          final String _tmp_17 = __fileTypeConverter.fromEffectFlagMap(_tmpExt.getEnableBodyBeautyFlagMap());
          if (_tmp_17 == null) {
            statement.bindNull(39);
          } else {
            statement.bindString(39, _tmp_17);
          }
          if (_tmpExt.getMistakePureMode() == null) {
            statement.bindNull(40);
          } else {
            statement.bindString(40, __convertModeToString(_tmpExt.getMistakePureMode()));
          }
          if (_tmpExt.getBgPureMode() == null) {
            statement.bindNull(41);
          } else {
            statement.bindString(41, __convertModeToString(_tmpExt.getBgPureMode()));
          }
          final String _tmp_18 = __fileTypeConverter.fromFileDefaultValueEntityList(_tmpExt.getDefaultValues());
          if (_tmp_18 == null) {
            statement.bindNull(42);
          } else {
            statement.bindString(42, _tmp_18);
          }
        } else {
          statement.bindNull(20);
          statement.bindNull(21);
          statement.bindNull(22);
          statement.bindNull(23);
          statement.bindNull(24);
          statement.bindNull(25);
          statement.bindNull(26);
          statement.bindNull(27);
          statement.bindNull(28);
          statement.bindNull(29);
          statement.bindNull(30);
          statement.bindNull(31);
          statement.bindNull(32);
          statement.bindNull(33);
          statement.bindNull(34);
          statement.bindNull(35);
          statement.bindNull(36);
          statement.bindNull(37);
          statement.bindNull(38);
          statement.bindNull(39);
          statement.bindNull(40);
          statement.bindNull(41);
          statement.bindNull(42);
        }
        final FileInfoEntity _tmpInfo = entity.getInfo();
        statement.bindLong(43, _tmpInfo.getFormat());
        statement.bindLong(44, _tmpInfo.getWidth());
        statement.bindLong(45, _tmpInfo.getHeight());
        statement.bindLong(46, _tmpInfo.getCaptureTime());
        statement.bindLong(47, _tmpInfo.getModifyTime());
        statement.bindLong(48, _tmpInfo.getFileSize());
        statement.bindString(49, _tmpInfo.getFileName());
        statement.bindString(50, _tmpInfo.getDeviceModel());
        statement.bindString(51, _tmpInfo.getMake());
        statement.bindLong(52, _tmpInfo.getStarRating());
        if (_tmpInfo.getOriOrientation() == null) {
          statement.bindNull(53);
        } else {
          statement.bindLong(53, _tmpInfo.getOriOrientation());
        }
        // The WHERE key is the same id bound in position 1, so the row keeps its id while every
        // other column is rewritten.
        statement.bindLong(54, entity.getFileId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes one row by id, the same as the delete adapter, but without needing a whole
        // entity.
        final String _query = "DELETE FROM file WHERE file_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // This sets effect_id to the bound value on the single row with the given file_id.
        final String _query = "UPDATE file SET effect_id = ? WHERE file_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStorePathRating = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // This is keyed by store_path, not file_id, so every row that shares the path gets the new
        // rating.
        final String _query = "UPDATE file SET rating = ? WHERE store_path = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFilesModifyTime = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // This writes info_modify_time, the column from the embedded info, and leaves the
        // top-level modify_time column unchanged.
        final String _query = "UPDATE file SET info_modify_time = ? WHERE file_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIsExported = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE file SET is_exported = ? WHERE file_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFileName = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE file SET name = ? WHERE file_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFileUUID = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE file SET export_uuid = ? WHERE file_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSyncEffectIds = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE file SET sync_effect_ids = ? WHERE file_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAllFileDidLoadFace = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // The SQL matches the statement below; the two differ only in the value the caller binds,
        // and each keeps its own compiled statement.
        final String _query = "UPDATE file SET did_load_face = ? WHERE file_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDidLoadFaceSyncValue = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE file SET did_load_face = ? WHERE file_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSupportOption = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // This sets ext_support_option to the bound value for one row only. The other ext columns
        // are left as they are.
        final String _query = "UPDATE file SET ext_support_option = ? WHERE file_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFileNameById = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // Numbered placeholders: updateFileNameById binds the id first and the name second.
        final String _query = "UPDATE file SET name = ?2 WHERE file_id = ?1";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFileMark = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // The mark is the star rating; updateFileMark binds the id first and the mark second.
        final String _query = "UPDATE file SET rating = ?2 WHERE file_id = ?1";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEffectFlag = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE file SET is_effect = ? WHERE file_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFileByName = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM file WHERE name = ? AND project_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFilesByIds = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // The id list arrives as one JSON array text from LongListConverter, e.g. "[3,7]". It is
        // turned into ",3,7," and each row's ",<file_id>," is looked up in it.
        final String _query = "DELETE FROM file WHERE (',' || replace(replace(replace(?, '[', ''), ']', ''), ' ', '') || ',') LIKE ('%,' || file_id || ',%') AND project_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearSyncEffectIds = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // Same JSON id-list matching as the delete above; only rows still on the given effect
        // have their sync_effect_ids cleared.
        final String _query = "UPDATE file SET sync_effect_ids = NULL WHERE (',' || replace(replace(replace(?, '[', ''), ']', ''), ' ', '') || ',') LIKE ('%,' || file_id || ',%') AND effect_id = ?";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters have to be supplied when the database is built; the three converters
    // above are created directly in this class.
    return Collections.emptyList();
  }

  @Override
  public Object insertFile(final FileEntity fileEntity,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // Sentry.getSpan() is null when no transaction is active on this thread. Then no child
        // span is started and every later span call is skipped.
        final ISpan _parentSpan = Sentry.getSpan();
        ISpan _span = null;
        if (_parentSpan != null) {
          _span = _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao");
        }
        // The insert runs in an explicit transaction. Marking it successful before endTransaction
        // is what commits it. If the insert throws, endTransaction rolls back instead.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfFileEntity.insertAndReturnId(fileEntity);
          __db.setTransactionSuccessful();
          if (_span != null) {
            // The span is marked OK only after the transaction is marked successful. A failed
            // write finishes the span with no status set.
            _span.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          // endTransaction comes before the span finishes, so the traced time includes the commit
          // or rollback.
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }
    }, $completion);
  }

  /**
   * Default bodies of the Kotlin interface FileDao live in FileDao.DefaultImpls, so this Java
   * class has to forward to them explicitly.
   */
  public final Object saveFiles(List fileList, Continuation $completion) {
    return FileDao.DefaultImpls.saveFiles(this, fileList, $completion);
  }

  @Override
  public Object isFaceLoaded(final long fileId, final Continuation<? super Boolean> $completion) {
    final String _sql = "SELECT did_load_face FROM file WHERE file_id = ?";
    // The query comes from Room's shared pool and must be released in every path. The finally
    // block below does this after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fileId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Reads pass false for the transaction flag and carry a cancellation signal, so cancelling the
    // coroutine can abort the running query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      @NonNull
      public Boolean call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        ISpan _span = null;
        if (_parentSpan != null) {
          _span = _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // SQLite stores the flag as an integer, and any nonzero value reads as true. A file_id
          // with no row also yields false, so a missing file looks the same as one whose faces are
          // not loaded.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp != 0;
          } else {
            _result = false;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteFilesByIds(final List<Long> ids, final long projectId,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        ISpan _span = null;
        if (_parentSpan != null) {
          _span = _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao");
        }
        // The shared statement is reused across calls. The outer finally hands it back even when
        // the transaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFilesByIds.acquire();
        int _argIndex = 1;
        // The whole id list is turned into a single string and bound to one placeholder. A null
        // from the converter is bound as SQL NULL.
        final String _tmp = __longListConverter.fromLongList(ids);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, projectId);
        try {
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
        } finally {
          // The statement is released only after endTransaction, so it is never returned to the
          // pool while its transaction is still open.
          __preparedStmtOfDeleteFilesByIds.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteFiles(final List<FileEntity> files,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        ISpan _span = null;
        if (_parentSpan != null) {
          _span = _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao");
        }
        __db.beginTransaction();
        try {
          // The deletion adapter matches each entity by primary key. An empty list deletes
          // nothing, but the empty transaction still commits.
          __deletionAdapterOfFileEntity.handleMultiple(files);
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
  public Object existsByImportUrl(final long projectId, final String importUrl,
      final Continuation<? super Boolean> $completion) {
    // EXISTS always returns exactly one row, 0 or 1. A null importUrl is bound as NULL, and
    // "import_url = NULL" is never true, so the result is false.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM file WHERE project_id = ? AND import_url = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    _argIndex = 2;
    if (importUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, importUrl);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      @NonNull
      public Boolean call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        ISpan _span = null;
        if (_parentSpan != null) {
          _span = _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp != 0;
          } else {
            _result = false;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object replaceFiles(final List<FileEntity> files,
      final Continuation<? super Unit> $completion) {
    // All of upsertFileList runs inside one Room transaction, so a failure partway through rolls
    // back the whole list.
    return RoomDatabaseKt.withTransaction(__db, _cont -> FileDaoImpl.this.upsertFileList(files, _cont), $completion);
  }

  /**
   * The caller supplies and owns this query. Only column 0 of the first row is read. An empty
   * result gives 0.
   */
  @Override
  public Object countFiles(final SupportSQLiteQuery query,
      final Continuation<? super Integer> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        ISpan _span = null;
        if (_parentSpan != null) {
          _span = _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao");
        }
        // Unlike the pooled queries, this query is not released here because it was not acquired
        // from Room's pool.
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object processFiles(final List<FileEntity> fileList,
      final Continuation<? super Unit> $completion) {
    return FileDao.DefaultImpls.processFiles(FileDaoImpl.this, fileList, $completion);
  }

  @Override
  public Object updateFileMark(final long fileId, final long markInfo,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        ISpan _span = null;
        if (_parentSpan != null) {
          _span = _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao");
        }
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFileMark.acquire();
        int _argIndex = 1;
        // As with the flag update, fileId goes in position 1 and markInfo in position 2, matching
        // the placeholder order.
        _stmt.bindLong(_argIndex, fileId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, markInfo);
        try {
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
        } finally {
          __preparedStmtOfUpdateFileMark.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object filterFiles(final Long projectId, final boolean isJPEGImg, final boolean isRawImg,
      final boolean isOther, final boolean isEdit, final boolean isUnEdit, final boolean isExport,
      final boolean isUnExport, final boolean mark0, final boolean mark1, final boolean mark2,
      final boolean mark3, final boolean mark4, final boolean mark5,
      final String sortBy, final FileDao.SortOrder sortOrder,
      final Continuation<? super List<FileEntity>> $completion) {
    return FileDao.DefaultImpls.filterFiles(FileDaoImpl.this, projectId, isJPEGImg, isRawImg, isOther, isEdit, isUnEdit, isExport, isUnExport, mark0, mark1, mark2, mark3, mark4, mark5, sortBy, sortOrder, $completion);
  }

  @Override
  public Object updateFiles(final List<FileEntity> files,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        ISpan _span = null;
        if (_parentSpan != null) {
          _span = _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao");
        }
        __db.beginTransaction();
        try {
          // The update adapter also matches by primary key. Entities with no matching row are
          // skipped without error.
          __updateAdapterOfFileEntity.handleMultiple(files);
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

  // Loads every file row whose sync_effect_ids is set. Each row is mapped into a FileEntity with
  // its nested ext and info parts, and an empty list is returned when none match.
  @Override
  public Object getFilesWithSyncEffects(
      final Continuation<? super List<FileEntity>> $completion) {
    final String _sql = "SELECT * FROM file WHERE sync_effect_ids IS NOT NULL";
    // The argument count must equal the number of ? placeholders, which is 0 for this query.
    // RoomSQLiteQuery pools instances by that size.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal __cancellationSignal = DBUtil.createCancellationSignal();
    // The read runs outside a transaction (false). The cancellation signal lets a cancelled
    // coroutine abort the query. The result or exception is delivered through $completion.
    return CoroutinesRoom.execute(__db, false, __cancellationSignal, new Callable<List<FileEntity>>() {
      @Override
      @NonNull
      public List<FileEntity> call() throws Exception {
        ISpan _l;
        // A child span is opened only when a Sentry span is already active on this thread. With no
        // active span, _l stays null and the query runs untraced. Both branches must assign _l,
        // because the finally block depends on it.
        final ISpan _parentSpan = Sentry.getSpan();
        if (_parentSpan != null) {
          _l = _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao");
        } else {
          _l = null;
        }
        // The cursor is read directly without copying, so it must stay open until the mapping loop
        // ends.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name because the query uses SELECT *. A column that is
          // renamed or missing in the table throws IllegalArgumentException here, before any row
          // is mapped.
          final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfEffectId = CursorUtil.getColumnIndexOrThrow(_cursor, "effect_id");
          final int _cursorIndexOfLastEffectCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_effect_cache_time");
          final int _cursorIndexOfSyncEffectIds = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_effect_ids");
          final int _cursorIndexOfExportUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "export_uuid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDidLoadFace = CursorUtil.getColumnIndexOrThrow(_cursor, "did_load_face");
          final int _cursorIndexOfStorePath = CursorUtil.getColumnIndexOrThrow(_cursor, "store_path");
          final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_path");
          final int _cursorIndexOfImportUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "import_url");
          final int _cursorIndexOfIsExported = CursorUtil.getColumnIndexOrThrow(_cursor, "is_exported");
          final int _cursorIndexOfIsEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "is_effect");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
          final int _cursorIndexOfImportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "import_time");
          final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modify_time");
          final int _cursorIndexOfUpdateEditState = CursorUtil.getColumnIndexOrThrow(_cursor, "update_edit_state");
          final int _cursorIndexOfOnlyFreeEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "only_free_effect");
          final int _cursorIndexOfSupportOption = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_support_option");
          final int _cursorIndexOfLastRenderEffectId = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_last_render_effect_id");
          final int _cursorIndexOfFileMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_file_md5");
          final int _cursorIndexOfArsMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_ars_md5");
          final int _cursorIndexOfDidUpdateFaces = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_did_update_faces");
          final int _cursorIndexOfMetaInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_meta_info");
          final int _cursorIndexOfRowCropROI = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_raw_crop_roi");
          final int _cursorIndexOfAiExpiredTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_ai_expired_time_stamp");
          final int _cursorIndexOfSymmetryStatusInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_symmetry_status_info");
          final int _cursorIndexOfIsRepairBreastsValid = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_repair_breast_valid");
          final int _cursorIndexOfIsRegulateSmileValid = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_regulate_smile");
          final int _cursorIndexOfIsGentleSmileValid = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_gentle_smile");
          final int _cursorIndexOfIsSkyValid = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_sky_is_valid");
          final int _cursorIndexOfIsBlFace = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_if_bl_image");
          final int _cursorIndexOfIsHeadPoseV = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_head_pose3d_v");
          final int _cursorIndexOfIsHeadPoseH = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_head_pose3d_h");
          final int _cursorIndexOfIsHeadPoseTilt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_head_pose3d_tilt");
          final int _cursorIndexOfTeethBeautifyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_teeth_beautify_status");
          final int _cursorIndexOfTeethAlignmentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_teeth_alignment_status");
          final int _cursorIndexOfEnableBodyBeautyFlagMap = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_enable_body_beauty_flag_map");
          final int _cursorIndexOfMistakePureMode = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_mistake_pure_mode");
          final int _cursorIndexOfBgPureMode = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_bg_pure_mode");
          final int _cursorIndexOfDefaultValues = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_default_values");
          final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "info_format");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "info_width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "info_height");
          final int _cursorIndexOfCaptureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "info_capture_time");
          final int _cursorIndexOfInfoModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "info_modify_time");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "info_file_size");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "info_file_name");
          final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "info_device_model");
          final int _cursorIndexOfMake = CursorUtil.getColumnIndexOrThrow(_cursor, "info_make");
          final int _cursorIndexOfStarRating = CursorUtil.getColumnIndexOrThrow(_cursor, "info_star_rating");
          final int _cursorIndexOfOriOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "info_ori_orientation");
          // Sizing the list from getCount makes the cursor count its rows up front. An empty table
          // yields an empty list, never null.
          final List<FileEntity> _result = new ArrayList<FileEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FileEntity _item;
            final long _tmpFileId;
            _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
            final long _tmpProjectId;
            _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
            final Long _tmpEffectId;
            // Nullable columns are tested with isNull first, because Cursor.getLong on a NULL
            // returns 0. Without the test, a missing effect id would turn into 0 instead of null.
            // Columns read without this test, such as last_effect_cache_time, read NULL as 0.
            if (_cursor.isNull(_cursorIndexOfEffectId)) {
              _tmpEffectId = null;
            } else {
              _tmpEffectId = _cursor.getLong(_cursorIndexOfEffectId);
            }
            final long _tmpLastEffectCacheTime;
            _tmpLastEffectCacheTime = _cursor.getLong(_cursorIndexOfLastEffectCacheTime);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSyncEffectIds)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSyncEffectIds);
            }
            final List<Long> _tmpSyncEffectIds;
            // The WHERE clause already excludes NULL sync_effect_ids, so _tmp is non-null for
            // every row this query returns. It is still passed through the nullable path shared
            // with the column's converter.
            _tmpSyncEffectIds = __longListConverter.toLongList(_tmp);
            final String _tmpExportUuid;
            if (_cursor.isNull(_cursorIndexOfExportUuid)) {
              _tmpExportUuid = null;
            } else {
              _tmpExportUuid = _cursor.getString(_cursorIndexOfExportUuid);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final boolean _tmpDidLoadFace;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDidLoadFace);
            // Booleans are stored as integers, and any non-zero value counts as true. For example,
            // 2 reads as true and only 0 reads as false.
            _tmpDidLoadFace = _tmp_1 != 0;
            final String _tmpStorePath;
            _tmpStorePath = _cursor.getString(_cursorIndexOfStorePath);
            final String _tmpThumbPath;
            _tmpThumbPath = _cursor.getString(_cursorIndexOfThumbPath);
            final String _tmpImportUrl;
            if (_cursor.isNull(_cursorIndexOfImportUrl)) {
              _tmpImportUrl = null;
            } else {
              _tmpImportUrl = _cursor.getString(_cursorIndexOfImportUrl);
            }
            final ObservableField<Boolean> _tmpIsExported;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsExported);
            // is_exported and is_effect are stored as integers and wrapped in an
            // ObservableField<Boolean> by the converter, so every loaded entity gets its own field
            // instance.
            _tmpIsExported = __observableTypeCover.toObservableBoolean(_tmp_2);
            final ObservableField<Boolean> _tmpIsEffect;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsEffect);
            _tmpIsEffect = __observableTypeCover.toObservableBoolean(_tmp_3);
            final Integer _tmpRating;
            if (_cursor.isNull(_cursorIndexOfRating)) {
              _tmpRating = null;
            } else {
              _tmpRating = _cursor.getInt(_cursorIndexOfRating);
            }
            final int _tmpOrientation;
            _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
            final long _tmpImportTime;
            _tmpImportTime = _cursor.getLong(_cursorIndexOfImportTime);
            final long _tmpModifyTime;
            _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfUpdateEditState);
            final ObservableField<EditStateFlag> _tmpUpdateEditState;
            _tmpUpdateEditState = __observableTypeCover.toObservableEditStateFlag(_tmp_4);
            final boolean _tmpOnlyFreeEffect;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfOnlyFreeEffect);
            _tmpOnlyFreeEffect = _tmp_5 != 0;
            final FileExtEntity _tmpExt;
            final boolean _cursorAllNull;
            // The ext object is set to null only when every ext_ column is NULL. If even one of
            // them holds a value, a FileExtEntity is built and the other NULL columns become null
            // fields. A NULL ext_did_update_faces is read with getInt, so it becomes false. Any
            // new ext_ column has to be added to this chain as well. Otherwise a row where only
            // that column is set would load with a null ext, and its value would be dropped.
            _cursorAllNull = _cursor.isNull(_cursorIndexOfSupportOption) && _cursor.isNull(_cursorIndexOfLastRenderEffectId) && _cursor.isNull(_cursorIndexOfFileMD5) && _cursor.isNull(_cursorIndexOfArsMD5) && _cursor.isNull(_cursorIndexOfDidUpdateFaces) && _cursor.isNull(_cursorIndexOfMetaInfo) && _cursor.isNull(_cursorIndexOfRowCropROI) && _cursor.isNull(_cursorIndexOfAiExpiredTimeStamp) && _cursor.isNull(_cursorIndexOfSymmetryStatusInfo) && _cursor.isNull(_cursorIndexOfIsRepairBreastsValid) && _cursor.isNull(_cursorIndexOfIsRegulateSmileValid) && _cursor.isNull(_cursorIndexOfIsGentleSmileValid) && _cursor.isNull(_cursorIndexOfIsSkyValid) && _cursor.isNull(_cursorIndexOfIsBlFace) && _cursor.isNull(_cursorIndexOfIsHeadPoseV) && _cursor.isNull(_cursorIndexOfIsHeadPoseH) && _cursor.isNull(_cursorIndexOfIsHeadPoseTilt) && _cursor.isNull(_cursorIndexOfTeethBeautifyStatus) && _cursor.isNull(_cursorIndexOfTeethAlignmentStatus) && _cursor.isNull(_cursorIndexOfEnableBodyBeautyFlagMap) && _cursor.isNull(_cursorIndexOfMistakePureMode) && _cursor.isNull(_cursorIndexOfBgPureMode) && _cursor.isNull(_cursorIndexOfDefaultValues);
            if (_cursorAllNull) {
              _tmpExt = null;
            } else {
              final FileSupportOption _tmpSupportOption;
              final Integer _tmp_6;
              if (_cursor.isNull(_cursorIndexOfSupportOption)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getInt(_cursorIndexOfSupportOption);
              }
              _tmpSupportOption = __fileTypeConverter.toSupportOption(_tmp_6);
              final Long _tmpLastRenderEffectId;
              if (_cursor.isNull(_cursorIndexOfLastRenderEffectId)) {
                _tmpLastRenderEffectId = null;
              } else {
                _tmpLastRenderEffectId = _cursor.getLong(_cursorIndexOfLastRenderEffectId);
              }
              final String _tmpFileMD5;
              if (_cursor.isNull(_cursorIndexOfFileMD5)) {
                _tmpFileMD5 = null;
              } else {
                _tmpFileMD5 = _cursor.getString(_cursorIndexOfFileMD5);
              }
              final String _tmpArsMD5;
              if (_cursor.isNull(_cursorIndexOfArsMD5)) {
                _tmpArsMD5 = null;
              } else {
                _tmpArsMD5 = _cursor.getString(_cursorIndexOfArsMD5);
              }
              final boolean _tmpDidUpdateFaces;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfDidUpdateFaces);
              _tmpDidUpdateFaces = _tmp_7 != 0;
              final ImageMetaInfoEntity _tmpMetaInfo;
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfMetaInfo)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfMetaInfo);
              }
              // A NULL column skips the converter entirely, so jsonToImageMetaInfoEntity only ever
              // receives non-null text. The same two-step check guards every converted ext_ column
              // below.
              if (_tmp_8 == null) {
                _tmpMetaInfo = null;
              } else {
                _tmpMetaInfo = __fileTypeConverter.jsonToImageMetaInfoEntity(_tmp_8);
              }
              final String _tmpRowCropROI;
              if (_cursor.isNull(_cursorIndexOfRowCropROI)) {
                _tmpRowCropROI = null;
              } else {
                _tmpRowCropROI = _cursor.getString(_cursorIndexOfRowCropROI);
              }
              final Long _tmpAiExpiredTimeStamp;
              if (_cursor.isNull(_cursorIndexOfAiExpiredTimeStamp)) {
                _tmpAiExpiredTimeStamp = null;
              } else {
                _tmpAiExpiredTimeStamp = _cursor.getLong(_cursorIndexOfAiExpiredTimeStamp);
              }
              final SymmetryStatusInfoEntity _tmpSymmetryStatusInfo;
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfSymmetryStatusInfo)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfSymmetryStatusInfo);
              }
              if (_tmp_9 == null) {
                _tmpSymmetryStatusInfo = null;
              } else {
                _tmpSymmetryStatusInfo = __fileTypeConverter.toSymmetryStatusInfoEntity(_tmp_9);
              }
              final List<Boolean> _tmpIsRepairBreastsValid;
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfIsRepairBreastsValid)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfIsRepairBreastsValid);
              }
              if (_tmp_10 == null) {
                _tmpIsRepairBreastsValid = null;
              } else {
                _tmpIsRepairBreastsValid = __fileTypeConverter.toBooleanList(_tmp_10);
              }
              final List<Boolean> _tmpIsRegulateSmileValid;
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfIsRegulateSmileValid)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfIsRegulateSmileValid);
              }
              if (_tmp_11 == null) {
                _tmpIsRegulateSmileValid = null;
              } else {
                _tmpIsRegulateSmileValid = __fileTypeConverter.toBooleanList(_tmp_11);
              }
              final List<Boolean> _tmpIsGentleSmileValid;
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfIsGentleSmileValid)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfIsGentleSmileValid);
              }
              if (_tmp_12 == null) {
                _tmpIsGentleSmileValid = null;
              } else {
                _tmpIsGentleSmileValid = __fileTypeConverter.toBooleanList(_tmp_12);
              }
              final List<Boolean> _tmpIsSkyValid;
              final String _tmp_13;
              if (_cursor.isNull(_cursorIndexOfIsSkyValid)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getString(_cursorIndexOfIsSkyValid);
              }
              if (_tmp_13 == null) {
                _tmpIsSkyValid = null;
              } else {
                _tmpIsSkyValid = __fileTypeConverter.toBooleanList(_tmp_13);
              }
              // ext_if_bl_image is tri-state: NULL gives null, 0 gives false, and any other
              // integer gives true. The explicit null check keeps an unknown value from reading as
              // false.
              final Boolean _tmpIsBlFace;
              final Integer _tmp_14;
              if (_cursor.isNull(_cursorIndexOfIsBlFace)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getInt(_cursorIndexOfIsBlFace);
              }
              if (_tmp_14 == null) {
                _tmpIsBlFace = null;
              } else {
                _tmpIsBlFace = _tmp_14 != 0;
              }
              final List<Boolean> _tmpIsHeadPoseV;
              final String _tmp_15;
              if (_cursor.isNull(_cursorIndexOfIsHeadPoseV)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getString(_cursorIndexOfIsHeadPoseV);
              }
              if (_tmp_15 == null) {
                _tmpIsHeadPoseV = null;
              } else {
                _tmpIsHeadPoseV = __fileTypeConverter.toBooleanList(_tmp_15);
              }
              final List<Boolean> _tmpIsHeadPoseH;
              final String _tmp_16;
              if (_cursor.isNull(_cursorIndexOfIsHeadPoseH)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = _cursor.getString(_cursorIndexOfIsHeadPoseH);
              }
              if (_tmp_16 == null) {
                _tmpIsHeadPoseH = null;
              } else {
                _tmpIsHeadPoseH = __fileTypeConverter.toBooleanList(_tmp_16);
              }
              final List<Boolean> _tmpIsHeadPoseTilt;
              final String _tmp_17;
              if (_cursor.isNull(_cursorIndexOfIsHeadPoseTilt)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = _cursor.getString(_cursorIndexOfIsHeadPoseTilt);
              }
              if (_tmp_17 == null) {
                _tmpIsHeadPoseTilt = null;
              } else {
                _tmpIsHeadPoseTilt = __fileTypeConverter.toBooleanList(_tmp_17);
              }
              final List<Boolean> _tmpTeethBeautifyStatus;
              final String _tmp_18;
              if (_cursor.isNull(_cursorIndexOfTeethBeautifyStatus)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = _cursor.getString(_cursorIndexOfTeethBeautifyStatus);
              }
              if (_tmp_18 == null) {
                _tmpTeethBeautifyStatus = null;
              } else {
                _tmpTeethBeautifyStatus = __fileTypeConverter.toBooleanList(_tmp_18);
              }
              final List<Boolean> _tmpTeethAlignmentStatus;
              final String _tmp_19;
              if (_cursor.isNull(_cursorIndexOfTeethAlignmentStatus)) {
                _tmp_19 = null;
              } else {
                _tmp_19 = _cursor.getString(_cursorIndexOfTeethAlignmentStatus);
              }
              if (_tmp_19 == null) {
                _tmpTeethAlignmentStatus = null;
              } else {
                _tmpTeethAlignmentStatus = __fileTypeConverter.toBooleanList(_tmp_19);
              }
              final Map<EffectFlagType, List<EffectFlag>> _tmpEnableBodyBeautyFlagMap;
              final String _tmp_20;
              if (_cursor.isNull(_cursorIndexOfEnableBodyBeautyFlagMap)) {
                _tmp_20 = null;
              } else {
                _tmp_20 = _cursor.getString(_cursorIndexOfEnableBodyBeautyFlagMap);
              }
              if (_tmp_20 == null) {
                _tmpEnableBodyBeautyFlagMap = null;
              } else {
                _tmpEnableBodyBeautyFlagMap = __fileTypeConverter.toEffectFlagMap(_tmp_20);
              }
              final EffectBgPureMode _tmpMistakePureMode;
              if (_cursor.isNull(_cursorIndexOfMistakePureMode)) {
                _tmpMistakePureMode = null;
              } else {
                // The pure-mode columns hold text. A NULL column gives a null mode without calling
                // the string mapper.
                _tmpMistakePureMode = __convertStringToMode(_cursor.getString(_cursorIndexOfMistakePureMode));
              }
              final EffectBgPureMode _tmpBgPureMode;
              if (_cursor.isNull(_cursorIndexOfBgPureMode)) {
                _tmpBgPureMode = null;
              } else {
                _tmpBgPureMode = __convertStringToMode(_cursor.getString(_cursorIndexOfBgPureMode));
              }
              final List<FileDefaultValueEntity> _tmpDefaultValues;
              final String _tmp_23;
              if (_cursor.isNull(_cursorIndexOfDefaultValues)) {
                _tmp_23 = null;
              } else {
                _tmp_23 = _cursor.getString(_cursorIndexOfDefaultValues);
              }
              if (_tmp_23 == null) {
                _tmpDefaultValues = null;
              } else {
                _tmpDefaultValues = __fileTypeConverter.toFileDefaultValueEntityList(_tmp_23);
              }
              // The arguments are positional and must follow the FileExtEntity constructor order.
              // Several neighbours share the type List<Boolean>, so swapping two of them still
              // compiles but puts values into the wrong fields.
              _tmpExt = new FileExtEntity(_tmpSupportOption,_tmpLastRenderEffectId,_tmpFileMD5,_tmpArsMD5,_tmpDidUpdateFaces,_tmpMetaInfo,_tmpRowCropROI,_tmpAiExpiredTimeStamp,_tmpSymmetryStatusInfo,_tmpIsRepairBreastsValid,_tmpIsRegulateSmileValid,_tmpIsGentleSmileValid,_tmpIsSkyValid,_tmpIsBlFace,_tmpIsHeadPoseV,_tmpIsHeadPoseH,_tmpIsHeadPoseTilt,_tmpTeethBeautifyStatus,_tmpTeethAlignmentStatus,_tmpEnableBodyBeautyFlagMap,_tmpMistakePureMode,_tmpBgPureMode,_tmpDefaultValues);
            }
            // The info_ columns have no all-null check, so a FileInfoEntity is always built. NULL
            // numeric columns read as 0 here.
            final int _tmpFormat;
            _tmpFormat = _cursor.getInt(_cursorIndexOfFormat);
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            final long _tmpCaptureTime;
            _tmpCaptureTime = _cursor.getLong(_cursorIndexOfCaptureTime);
            final long _tmpModifyTime_1;
            // This comes from info_modify_time, a separate column from the top-level modify_time
            // read earlier. The two are not kept in sync by this code.
            _tmpModifyTime_1 = _cursor.getLong(_cursorIndexOfInfoModifyTime);
            final long _tmpFileSize;
            _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
            final String _tmpName_1;
            _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
            final String _tmpDeviceModel;
            _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
            final String _tmpMake;
            _tmpMake = _cursor.getString(_cursorIndexOfMake);
            final int _tmpStarRating;
            _tmpStarRating = _cursor.getInt(_cursorIndexOfStarRating);
            final Integer _tmpOriOrientation;
            if (_cursor.isNull(_cursorIndexOfOriOrientation)) {
              _tmpOriOrientation = null;
            } else {
              _tmpOriOrientation = _cursor.getInt(_cursorIndexOfOriOrientation);
            }
            final FileInfoEntity _tmpFileInfo;
            _tmpFileInfo = new FileInfoEntity(_tmpFormat,_tmpWidth,_tmpHeight,_tmpCaptureTime,_tmpModifyTime_1,_tmpFileSize,_tmpName_1,_tmpDeviceModel,_tmpMake,_tmpStarRating,_tmpOriOrientation);
            // Positional again, and the order is not the column order. ext comes before importTime
            // and modifyTime, and fileInfo comes after them. Match the FileEntity constructor, not
            // the cursor indexes above.
            _item = new FileEntity(_tmpFileId,_tmpProjectId,_tmpEffectId,_tmpLastEffectCacheTime,_tmpSyncEffectIds,_tmpExportUuid,_tmpName,_tmpDidLoadFace,_tmpStorePath,_tmpThumbPath,_tmpImportUrl,_tmpIsExported,_tmpIsEffect,_tmpRating,_tmpOrientation,_tmpExt,_tmpImportTime,_tmpModifyTime,_tmpFileInfo,_tmpUpdateEditState,_tmpOnlyFreeEffect);
            _result.add(_item);
          }
          return _result;
        } finally {
          // This cleanup runs after a normal return and after any exception in the mapping. The
          // cursor is closed first and the span finished next. The statement is released last,
          // because it was acquired outside this Callable and must go back to Room's pool exactly
          // once. Nothing may read _statement after this point.
          _cursor.close();
          if (_l != null) {
            _l.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns the distinct names in one project that match a GLOB pattern.
  @Override
  public Object getDistinctFileNames(final long projectId, final String pattern,
      final Continuation<? super List<String>> $completion) {
    // DISTINCT collapses repeated names within the project. There is no ORDER BY, so the order of
    // the returned names is not defined.
    final String _sql = "SELECT DISTINCT name FROM file WHERE project_id = ? AND name GLOB ?";
    // Two placeholders, bound by 1-based index: 1 is project_id and 2 is the GLOB pattern.
    // Reordering the SQL means rebinding these indexes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    _argIndex = 2;
    // GLOB uses SQLite's case-sensitive matching with * and ? as wildcards. For example, "IMG_*"
    // matches "IMG_0001" but not "img_0001". Callers must escape literal * ? [ in a name
    // themselves.
    _statement.bindString(_argIndex, pattern);
    final CancellationSignal __cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, __cancellationSignal, new Callable<List<String>>() {
      @Override
      @NonNull
      public List<String> call() throws Exception {
        ISpan _l;
        final ISpan _parentSpan = Sentry.getSpan();
        if (_parentSpan != null) {
          _l = _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao");
        } else {
          _l = null;
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            // Index 0 is safe because the query selects exactly one column, name.
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_l != null) {
            _l.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  // Counts the files in a project that pass the type, edit, export and mark filters.
  @Override
  public Object countFilteredFiles(final Long projectId, final boolean isJPEGImg,
      final boolean isRawImg, final boolean isOther, final boolean isEdit, final boolean isUnEdit,
      final boolean isExport, final boolean isUnExport, final boolean mark0,
      final boolean mark1, final boolean mark2, final boolean mark3,
      final boolean mark4, final boolean mark5, final Continuation<? super Integer> $completion) {
    // This has no query of its own. It forwards every filter flag, in declaration order, to the
    // default body declared on FileDao. Adding or reordering parameters there must be mirrored
    // here.
    return FileDao.DefaultImpls.countFilteredFiles(FileDaoImpl.this,projectId,isJPEGImg,isRawImg,isOther,isEdit,isUnEdit,isExport,isUnExport,mark0,mark1,mark2,mark3,mark4,mark5,$completion);
  }

    @Override
    public int updateSupportOption(final long fileId,
            final FileSupportOption newOption) {
        ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_childSpan = null;
        if (_sentry_tracer != null) {
            _sentry_childSpan = _sentry_tracer.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao");
        }
        // Blocking call: Room throws here if a suspending transaction is active on this thread,
        // since that transaction's connection cannot be reached from this thread.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSupportOption.acquire();
        int _argIndex = 1;
        final Integer _tmp = __fileTypeConverter.fromSupportOption(newOption);
        // The converter may map an option to null, which is stored as SQL NULL.
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, _tmp);
        }
        // Binding order follows the shared statement's placeholders: option first, then file id.
        _argIndex = 2;
        _stmt.bindLong(_argIndex, fileId);
        try {
            __db.beginTransaction();
            try {
                // Returns the number of rows changed, so 0 means no file had this id.
                final int _result = _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
                // Status OK is set only on success, so a failed update leaves the span finished
                // without a status.
                if (_sentry_childSpan != null) {
                    _sentry_childSpan.setStatus(io.sentry.SpanStatus.OK);
                }
                return _result;
            } finally {
                __db.endTransaction();
                if (_sentry_childSpan != null) {
                    _sentry_childSpan.finish();
                }
            }
        } finally {
            // The shared statement goes back to its pool only after the transaction has ended.
            __preparedStmtOfUpdateSupportOption.release(_stmt);
        }
    }

    @Override
    public Object saveFile(final FileEntity file, final Continuation<? super Unit> $completion) {
        return FileDao.DefaultImpls.saveFile(FileDaoImpl.this, file, $completion);
    }

    @Override
    public Object insertFiles(final List<FileEntity> files,
            final Continuation<? super List<Long>> $completion) {
        // True runs the block on Room's transaction executor.
        return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
            @Override
            @NonNull
            public List<Long> call() throws Exception {
                ISpan _sentry_tracer = Sentry.getSpan();
                ISpan _sentry_childSpan = null;
                if (_sentry_tracer != null) {
                    _sentry_childSpan = _sentry_tracer.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao");
                }
                __db.beginTransaction();
                try {
                    java.util.List<java.lang.Long> _result = __insertionAdapterOfFileEntity.insertAndReturnIdsList(files);
                    __db.setTransactionSuccessful();
                    if (_sentry_childSpan != null) {
                        _sentry_childSpan.setStatus(io.sentry.SpanStatus.OK);
                    }
                    return _result;
                } finally {
                    __db.endTransaction();
                    if (_sentry_childSpan != null) {
                        _sentry_childSpan.finish();
                    }
                }
            }
        }, $completion);
    }

    @Override
    public Object countFilesInProject(final long projectId,
            final Continuation<? super Integer> $completion) {
        final String _sql = "SELECT count(*) FROM file WHERE project_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, projectId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // False runs a plain read, and the signal lets coroutine cancellation abort the running
        // query.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            @NonNull
            public Integer call() throws Exception {
                ISpan _sentry_tracer = Sentry.getSpan();
                ISpan _sentry_childSpan = null;
                if (_sentry_tracer != null) {
                    _sentry_childSpan = _sentry_tracer.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao");
                }
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // count(*) yields one row, so the 0 fallback covers only an empty cursor.
                    if (_cursor.moveToFirst()) {
                        final int _tmp;
                        _tmp = _cursor.getInt(0);
                        _result = _tmp;
                    } else {
                        _result = 0;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    if (_sentry_childSpan != null) {
                        _sentry_childSpan.finish();
                    }
                    // Released after the cursor closes, returning the pooled query object for
                    // reuse.
                    _statement.release();
                }
            }
        }, $completion);
    }

  @Override
  public Object getFile(final long project_id, final String name,
      final Continuation<? super FileEntity> $completion) {
    // LIMIT 1 means at most one row is read. Without an ORDER BY, SQLite does not fix which row
    // wins when several share a project_id and name.
    final String _sql = "SELECT * FROM file WHERE project_id = ? AND name = ? LIMIT 1";
    // The query object comes from a shared pool. The count 2 must equal the number of
    // placeholders, and the finally block must release it on every path.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Bind indices start at 1 and follow placeholder order: project_id first, then name. Swapping
    // them would bind a string to the id slot.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, project_id);
    _argIndex = 2;
    _statement.bindString(_argIndex, name);
    // The signal lets the running query be cancelled when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read runs without a surrounding transaction, because it is a single SELECT.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FileEntity>() {
      @Override
      @Nullable
      public FileEntity call() throws Exception {
        // A child span is opened only when a Sentry span is already active on this thread.
        // Otherwise nothing is traced and _span stays null.
        ISpan _currentSpan = Sentry.getSpan();
        ISpan _span=null;
        if (_currentSpan != null) {
          _span = _currentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up once, before any row is read. getColumnIndexOrThrow fails
          // the whole call if the table no longer has one of these columns, so renaming a column
          // needs a matching change here.
          final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfEffectId = CursorUtil.getColumnIndexOrThrow(_cursor, "effect_id");
          final int _cursorIndexOfLastEffectCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_effect_cache_time");
          final int _cursorIndexOfSyncEffectIds = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_effect_ids");
          final int _cursorIndexOfExportUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "export_uuid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDidLoadFace = CursorUtil.getColumnIndexOrThrow(_cursor, "did_load_face");
          final int _cursorIndexOfStorePath = CursorUtil.getColumnIndexOrThrow(_cursor, "store_path");
          final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_path");
          final int _cursorIndexOfImportUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "import_url");
          final int _cursorIndexOfIsExported = CursorUtil.getColumnIndexOrThrow(_cursor, "is_exported");
          final int _cursorIndexOfIsEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "is_effect");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
          final int _cursorIndexOfImportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "import_time");
          final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modify_time");
          final int _cursorIndexOfUpdateEditState = CursorUtil.getColumnIndexOrThrow(_cursor, "update_edit_state");
          final int _cursorIndexOfOnlyFreeEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "only_free_effect");
          final int _cursorIndexOfExtSupportOption = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_support_option");
          final int _cursorIndexOfExtLastRenderEffectId = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_last_render_effect_id");
          final int _cursorIndexOfExtFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_file_md5");
          final int _cursorIndexOfExtArsMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_ars_md5");
          final int _cursorIndexOfExtDidUpdateFaces = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_did_update_faces");
          final int _cursorIndexOfExtMetaInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_meta_info");
          final int _cursorIndexOfExtRawCropRoi = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_raw_crop_roi");
          final int _cursorIndexOfExtAiExpiredTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_ai_expired_time_stamp");
          final int _cursorIndexOfExtSymmetryStatusInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_symmetry_status_info");
          final int _cursorIndexOfExtRepairBreastValid = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_repair_breast_valid");
          final int _cursorIndexOfExtRegulateSmile = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_regulate_smile");
          final int _cursorIndexOfExtGentleSmile = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_gentle_smile");
          final int _cursorIndexOfExtSkyIsValid = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_sky_is_valid");
          final int _cursorIndexOfExtIfBlImage = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_if_bl_image");
          final int _cursorIndexOfExtHeadPose3dV = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_head_pose3d_v");
          final int _cursorIndexOfExtHeadPose3dH = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_head_pose3d_h");
          final int _cursorIndexOfExtHeadPose3dTilt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_head_pose3d_tilt");
          final int _cursorIndexOfExtTeethBeautifyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_teeth_beautify_status");
          final int _cursorIndexOfExtTeethAlignmentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_teeth_alignment_status");
          final int _cursorIndexOfExtEnableBodyBeautyFlagMap = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_enable_body_beauty_flag_map");
          final int _cursorIndexOfExtMistakePureMode = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_mistake_pure_mode");
          final int _cursorIndexOfExtBgPureMode = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_bg_pure_mode");
          final int _cursorIndexOfExtDefaultValues = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_default_values");
          final int _cursorIndexOfInfoFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "info_format");
          final int _cursorIndexOfInfoWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "info_width");
          final int _cursorIndexOfInfoHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "info_height");
          final int _cursorIndexOfInfoCaptureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "info_capture_time");
          final int _cursorIndexOfInfoModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "info_modify_time");
          final int _cursorIndexOfInfoFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "info_file_size");
          final int _cursorIndexOfInfoFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "info_file_name");
          final int _cursorIndexOfInfoDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "info_device_model");
          final int _cursorIndexOfInfoMake = CursorUtil.getColumnIndexOrThrow(_cursor, "info_make");
          final int _cursorIndexOfInfoStarRating = CursorUtil.getColumnIndexOrThrow(_cursor, "info_star_rating");
          final int _cursorIndexOfInfoOriOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "info_ori_orientation");
          final FileEntity _result;
          // No matching row yields null rather than an exception.
          if (_cursor.moveToFirst()) {
            final long _tmpFileId;
            _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
            final long _tmpProjectId;
            _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
            final Long _tmpEffectId;
            // Cursor.getLong returns 0 for NULL, so the isNull check is what keeps a missing
            // effect_id as null instead of 0.
            if (_cursor.isNull(_cursorIndexOfEffectId)) {
              _tmpEffectId = null;
            } else {
              _tmpEffectId = _cursor.getLong(_cursorIndexOfEffectId);
            }
            final long _tmpLastEffectCacheTime;
            _tmpLastEffectCacheTime = _cursor.getLong(_cursorIndexOfLastEffectCacheTime);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSyncEffectIds)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSyncEffectIds);
            }
            final List<Long> _tmpSyncEffectIds;
            // Unlike the ext fields, a NULL sync_effect_ids is passed to the converter as null, so
            // the converter decides what a missing list becomes.
            _tmpSyncEffectIds = __longListConverter.toLongList(_tmp);
            final String _tmpExportUuid;
            if (_cursor.isNull(_cursorIndexOfExportUuid)) {
              _tmpExportUuid = null;
            } else {
              _tmpExportUuid = _cursor.getString(_cursorIndexOfExportUuid);
            }
            final String _tmpName;
            // name, store_path and thumb_path are read without isNull checks, so a NULL value
            // there comes back as a null String in a field the entity may not expect to be null.
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final boolean _tmpDidLoadFace;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDidLoadFace);
            // Booleans are stored as integers, and any nonzero value means true. A NULL
            // did_load_face reads as 0 and becomes false.
            _tmpDidLoadFace = _tmp_1 != 0;
            final String _tmpStorePath;
            _tmpStorePath = _cursor.getString(_cursorIndexOfStorePath);
            final String _tmpThumbPath;
            _tmpThumbPath = _cursor.getString(_cursorIndexOfThumbPath);
            final String _tmpImportUrl;
            if (_cursor.isNull(_cursorIndexOfImportUrl)) {
              _tmpImportUrl = null;
            } else {
              _tmpImportUrl = _cursor.getString(_cursorIndexOfImportUrl);
            }
            final int _tmp_2;
            // is_exported is read with getInt before conversion, so NULL reaches the observable
            // converter as 0.
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsExported);
            final ObservableField<Boolean> _tmpIsExported;
            _tmpIsExported = __observableTypeCover.toObservableBoolean(_tmp_2);
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsEffect);
            final ObservableField<Boolean> _tmpIsEffect;
            _tmpIsEffect = __observableTypeCover.toObservableBoolean(_tmp_3);
            final Integer _tmpRating;
            if (_cursor.isNull(_cursorIndexOfRating)) {
              _tmpRating = null;
            } else {
              _tmpRating = _cursor.getInt(_cursorIndexOfRating);
            }
            final int _tmpOrientation;
            _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
            final long _tmpImportTime;
            _tmpImportTime = _cursor.getLong(_cursorIndexOfImportTime);
            final long _tmpModifyTime;
            _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
            final String _tmp_4;
            // update_edit_state is read without a null check, so a NULL value goes to the
            // converter as null.
            _tmp_4 = _cursor.getString(_cursorIndexOfUpdateEditState);
            final ObservableField<EditStateFlag> _tmpUpdateEditState;
            _tmpUpdateEditState = __observableTypeCover.toObservableEditStateFlag(_tmp_4);
            final boolean _tmpOnlyFreeEffect;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfOnlyFreeEffect);
            _tmpOnlyFreeEffect = _tmp_5 != 0;
            final FileExtEntity _tmpExt;
            // The embedded ext entity is null only when every one of its columns is null
            if (!(_cursor.isNull(_cursorIndexOfExtSupportOption) && _cursor.isNull(_cursorIndexOfExtLastRenderEffectId) && _cursor.isNull(_cursorIndexOfExtFileMd5) && _cursor.isNull(_cursorIndexOfExtArsMd5) && _cursor.isNull(_cursorIndexOfExtDidUpdateFaces) && _cursor.isNull(_cursorIndexOfExtMetaInfo) && _cursor.isNull(_cursorIndexOfExtRawCropRoi) && _cursor.isNull(_cursorIndexOfExtAiExpiredTimeStamp) && _cursor.isNull(_cursorIndexOfExtSymmetryStatusInfo) && _cursor.isNull(_cursorIndexOfExtRepairBreastValid) && _cursor.isNull(_cursorIndexOfExtRegulateSmile) && _cursor.isNull(_cursorIndexOfExtGentleSmile) && _cursor.isNull(_cursorIndexOfExtSkyIsValid) && _cursor.isNull(_cursorIndexOfExtIfBlImage) && _cursor.isNull(_cursorIndexOfExtHeadPose3dV) && _cursor.isNull(_cursorIndexOfExtHeadPose3dH) && _cursor.isNull(_cursorIndexOfExtHeadPose3dTilt) && _cursor.isNull(_cursorIndexOfExtTeethBeautifyStatus) && _cursor.isNull(_cursorIndexOfExtTeethAlignmentStatus) && _cursor.isNull(_cursorIndexOfExtEnableBodyBeautyFlagMap) && _cursor.isNull(_cursorIndexOfExtMistakePureMode) && _cursor.isNull(_cursorIndexOfExtBgPureMode) && _cursor.isNull(_cursorIndexOfExtDefaultValues))) {
              // From here on, one non-null ext column is enough to build the whole FileExtEntity.
              // Each of its fields can still be null on its own, except did_update_faces, which is
              // read as a primitive.
              final FileSupportOption _tmpSupportOption;
              final Integer _tmp_7;
              if (_cursor.isNull(_cursorIndexOfExtSupportOption)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getInt(_cursorIndexOfExtSupportOption);
              }
              // The support option converter also receives null when the column is NULL. It is not
              // skipped the way the JSON fields are.
              _tmpSupportOption = __fileTypeConverter.toSupportOption(_tmp_7);
              final Long _tmpLastRenderEffectId;
              if (_cursor.isNull(_cursorIndexOfExtLastRenderEffectId)) {
                _tmpLastRenderEffectId = null;
              } else {
                _tmpLastRenderEffectId = _cursor.getLong(_cursorIndexOfExtLastRenderEffectId);
              }
              final String _tmpFileMd5;
              if (_cursor.isNull(_cursorIndexOfExtFileMd5)) {
                _tmpFileMd5 = null;
              } else {
                _tmpFileMd5 = _cursor.getString(_cursorIndexOfExtFileMd5);
              }
              final String _tmpArsMd5;
              if (_cursor.isNull(_cursorIndexOfExtArsMd5)) {
                _tmpArsMd5 = null;
              } else {
                _tmpArsMd5 = _cursor.getString(_cursorIndexOfExtArsMd5);
              }
              final boolean _tmpDidUpdateFaces;
              final int _tmp_8;
              // A NULL did_update_faces reads as 0 through getInt and becomes false, so a partly
              // filled ext row never yields a null here.
              _tmp_8 = _cursor.getInt(_cursorIndexOfExtDidUpdateFaces);
              _tmpDidUpdateFaces = _tmp_8 != 0;
              final ImageMetaInfoEntity _tmpMetaInfo;
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfExtMetaInfo)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfExtMetaInfo);
              }
              // The JSON converters below are only ever called with non-null text. A NULL column
              // gives a null field without calling the converter.
              if (_tmp_9 == null) {
                _tmpMetaInfo = null;
              } else {
                _tmpMetaInfo = __fileTypeConverter.jsonToImageMetaInfoEntity(_tmp_9);
              }
              final String _tmpRawCropRoi;
              if (_cursor.isNull(_cursorIndexOfExtRawCropRoi)) {
                _tmpRawCropRoi = null;
              } else {
                _tmpRawCropRoi = _cursor.getString(_cursorIndexOfExtRawCropRoi);
              }
              final Long _tmpAiExpiredTimeStamp;
              if (_cursor.isNull(_cursorIndexOfExtAiExpiredTimeStamp)) {
                _tmpAiExpiredTimeStamp = null;
              } else {
                _tmpAiExpiredTimeStamp = _cursor.getLong(_cursorIndexOfExtAiExpiredTimeStamp);
              }
              final SymmetryStatusInfoEntity _tmpSymmetryStatusInfo;
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfExtSymmetryStatusInfo)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfExtSymmetryStatusInfo);
              }
              if (_tmp_10 == null) {
                _tmpSymmetryStatusInfo = null;
              } else {
                _tmpSymmetryStatusInfo = __fileTypeConverter.toSymmetryStatusInfoEntity(_tmp_10);
              }
              final List<Boolean> _tmpRepairBreastValid;
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfExtRepairBreastValid)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfExtRepairBreastValid);
              }
              if (_tmp_11 == null) {
                _tmpRepairBreastValid = null;
              } else {
                _tmpRepairBreastValid = __fileTypeConverter.toBooleanList(_tmp_11);
              }
              final List<Boolean> _tmpRegulateSmile;
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfExtRegulateSmile)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfExtRegulateSmile);
              }
              if (_tmp_12 == null) {
                _tmpRegulateSmile = null;
              } else {
                _tmpRegulateSmile = __fileTypeConverter.toBooleanList(_tmp_12);
              }
              final List<Boolean> _tmpGentleSmile;
              final String _tmp_13;
              if (_cursor.isNull(_cursorIndexOfExtGentleSmile)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getString(_cursorIndexOfExtGentleSmile);
              }
              if (_tmp_13 == null) {
                _tmpGentleSmile = null;
              } else {
                _tmpGentleSmile = __fileTypeConverter.toBooleanList(_tmp_13);
              }
              final List<Boolean> _tmpSkyIsValid;
              final String _tmp_14;
              if (_cursor.isNull(_cursorIndexOfExtSkyIsValid)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getString(_cursorIndexOfExtSkyIsValid);
              }
              if (_tmp_14 == null) {
                _tmpSkyIsValid = null;
              } else {
                _tmpSkyIsValid = __fileTypeConverter.toBooleanList(_tmp_14);
              }
              final Boolean _tmpIfBlImage;
              final Integer _tmp_15;
              if (_cursor.isNull(_cursorIndexOfExtIfBlImage)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getInt(_cursorIndexOfExtIfBlImage);
              }
              // ext_if_bl_image is kept three-valued: NULL stays null, 0 is false, and any other
              // integer is true. For example, 2 reads as true.
              if (_tmp_15 == null) {
                _tmpIfBlImage = null;
              } else {
                _tmpIfBlImage = _tmp_15 != 0;
              }
              final List<Boolean> _tmpHeadPose3dV;
              final String _tmp_16;
              if (_cursor.isNull(_cursorIndexOfExtHeadPose3dV)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = _cursor.getString(_cursorIndexOfExtHeadPose3dV);
              }
              if (_tmp_16 == null) {
                _tmpHeadPose3dV = null;
              } else {
                _tmpHeadPose3dV = __fileTypeConverter.toBooleanList(_tmp_16);
              }
              final List<Boolean> _tmpHeadPose3dH;
              final String _tmp_17;
              if (_cursor.isNull(_cursorIndexOfExtHeadPose3dH)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = _cursor.getString(_cursorIndexOfExtHeadPose3dH);
              }
              if (_tmp_17 == null) {
                _tmpHeadPose3dH = null;
              } else {
                _tmpHeadPose3dH = __fileTypeConverter.toBooleanList(_tmp_17);
              }
              final List<Boolean> _tmpHeadPose3dTilt;
              final String _tmp_18;
              if (_cursor.isNull(_cursorIndexOfExtHeadPose3dTilt)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = _cursor.getString(_cursorIndexOfExtHeadPose3dTilt);
              }
              if (_tmp_18 == null) {
                _tmpHeadPose3dTilt = null;
              } else {
                _tmpHeadPose3dTilt = __fileTypeConverter.toBooleanList(_tmp_18);
              }
              final List<Boolean> _tmpTeethBeautifyStatus;
              final String _tmp_19;
              if (_cursor.isNull(_cursorIndexOfExtTeethBeautifyStatus)) {
                _tmp_19 = null;
              } else {
                _tmp_19 = _cursor.getString(_cursorIndexOfExtTeethBeautifyStatus);
              }
              if (_tmp_19 == null) {
                _tmpTeethBeautifyStatus = null;
              } else {
                _tmpTeethBeautifyStatus = __fileTypeConverter.toBooleanList(_tmp_19);
              }
              final List<Boolean> _tmpTeethAlignmentStatus;
              final String _tmp_20;
              if (_cursor.isNull(_cursorIndexOfExtTeethAlignmentStatus)) {
                _tmp_20 = null;
              } else {
                _tmp_20 = _cursor.getString(_cursorIndexOfExtTeethAlignmentStatus);
              }
              if (_tmp_20 == null) {
                _tmpTeethAlignmentStatus = null;
              } else {
                _tmpTeethAlignmentStatus = __fileTypeConverter.toBooleanList(_tmp_20);
              }
              final Map<EffectFlagType, List<EffectFlag>> _tmpEnableBodyBeautyFlagMap;
              final String _tmp_21;
              if (_cursor.isNull(_cursorIndexOfExtEnableBodyBeautyFlagMap)) {
                _tmp_21 = null;
              } else {
                _tmp_21 = _cursor.getString(_cursorIndexOfExtEnableBodyBeautyFlagMap);
              }
              if (_tmp_21 == null) {
                _tmpEnableBodyBeautyFlagMap = null;
              } else {
                _tmpEnableBodyBeautyFlagMap = __fileTypeConverter.toEffectFlagMap(_tmp_21);
              }
              final EffectBgPureMode _tmpMistakePureMode;
              final String _tmp_22;
              if (_cursor.isNull(_cursorIndexOfExtMistakePureMode)) {
                _tmp_22 = null;
              } else {
                _tmp_22 = _cursor.getString(_cursorIndexOfExtMistakePureMode);
              }
              if (_tmp_22 == null) {
                _tmpMistakePureMode = null;
              } else {
                // Both pure-mode columns go through the same helper, so they must share one text
                // format.
                _tmpMistakePureMode = __convertStringToMode(_tmp_22);
              }
              final EffectBgPureMode _tmpBgPureMode;
              final String _tmp_23;
              if (_cursor.isNull(_cursorIndexOfExtBgPureMode)) {
                _tmp_23 = null;
              } else {
                _tmp_23 = _cursor.getString(_cursorIndexOfExtBgPureMode);
              }
              if (_tmp_23 == null) {
                _tmpBgPureMode = null;
              } else {
                _tmpBgPureMode = __convertStringToMode(_tmp_23);
              }
              // This list is left raw; its element type comes only from
              // toFileDefaultValueEntityList.
              final List _tmpDefaultValues;
              final String _tmp_24;
              if (_cursor.isNull(_cursorIndexOfExtDefaultValues)) {
                _tmp_24 = null;
              } else {
                _tmp_24 = _cursor.getString(_cursorIndexOfExtDefaultValues);
              }
              if (_tmp_24 == null) {
                _tmpDefaultValues = null;
              } else {
                _tmpDefaultValues = __fileTypeConverter.toFileDefaultValueEntityList(_tmp_24);
              }
              _tmpExt = new FileExtEntity(_tmpSupportOption,_tmpLastRenderEffectId,_tmpFileMd5,_tmpArsMd5,_tmpDidUpdateFaces,_tmpMetaInfo,_tmpRawCropRoi,_tmpAiExpiredTimeStamp,_tmpSymmetryStatusInfo,_tmpRepairBreastValid,_tmpRegulateSmile,_tmpGentleSmile,_tmpSkyIsValid,_tmpIfBlImage,_tmpHeadPose3dV,_tmpHeadPose3dH,_tmpHeadPose3dTilt,_tmpTeethBeautifyStatus,_tmpTeethAlignmentStatus,_tmpEnableBodyBeautyFlagMap,_tmpMistakePureMode,_tmpBgPureMode,_tmpDefaultValues);
            } else {
              _tmpExt = null;
            }
            // The info columns have no all-null check, so FileInfoEntity is always built. A NULL
            // number column reads as 0 and a NULL text column reads as null.
            final int _tmpFormat;
            _tmpFormat = _cursor.getInt(_cursorIndexOfInfoFormat);
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfInfoWidth);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfInfoHeight);
            final long _tmpCaptureTime;
            _tmpCaptureTime = _cursor.getLong(_cursorIndexOfInfoCaptureTime);
            final long _tmpModifyTime_1;
            _tmpModifyTime_1 = _cursor.getLong(_cursorIndexOfInfoModifyTime);
            final long _tmpFileSize;
            _tmpFileSize = _cursor.getLong(_cursorIndexOfInfoFileSize);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfInfoFileName);
            final String _tmpDeviceModel;
            _tmpDeviceModel = _cursor.getString(_cursorIndexOfInfoDeviceModel);
            final String _tmpMake;
            _tmpMake = _cursor.getString(_cursorIndexOfInfoMake);
            final int _tmpStarRating;
            _tmpStarRating = _cursor.getInt(_cursorIndexOfInfoStarRating);
            final Integer _tmpOriOrientation;
            if (_cursor.isNull(_cursorIndexOfInfoOriOrientation)) {
              _tmpOriOrientation = null;
            } else {
              _tmpOriOrientation = _cursor.getInt(_cursorIndexOfInfoOriOrientation);
            }
            final FileInfoEntity _tmpInfo = new FileInfoEntity(_tmpFormat,_tmpWidth,_tmpHeight,_tmpCaptureTime,_tmpModifyTime_1,_tmpFileSize,_tmpFileName,_tmpDeviceModel,_tmpMake,_tmpStarRating,_tmpOriOrientation);
            // The argument order follows the FileEntity constructor, not the column order: ext
            // goes between orientation and import_time, and info and update_edit_state come after
            // modify_time. Reordering columns needs no change here, but reordering constructor
            // parameters does.
            _result = new FileEntity(_tmpFileId,_tmpProjectId,_tmpEffectId,_tmpLastEffectCacheTime,_tmpSyncEffectIds,_tmpExportUuid,_tmpName,_tmpDidLoadFace,_tmpStorePath,_tmpThumbPath,_tmpImportUrl,_tmpIsExported,_tmpIsEffect,_tmpRating,_tmpOrientation,_tmpExt,_tmpImportTime,_tmpModifyTime,_tmpInfo,_tmpUpdateEditState,_tmpOnlyFreeEffect);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed, the span is finished and the pooled query is released even when
          // mapping a row throws.
          _cursor.close();
          ISpan _span_1 = _span;
          if (_span_1 != null) {
            _span_1.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Deletes the file with this name in the given project and returns how many rows were removed,
   * which is 0 when none matched.
   */
  @Override
  public Object deleteFileByName(final String name, final long project_id,
      final Continuation<? super Integer> $completion) {
    // true runs the call in Room's transaction context. The delete also opens its own transaction
    // below.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        ISpan _currentSpan = Sentry.getSpan();
        ISpan _span = null;
        if (_currentSpan != null) {
          _span = _currentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao");
        }
        // The statement is borrowed from a shared holder. It is returned in the outer finally so
        // the holder can hand it out again, even if binding or the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFileByName.acquire();
        // The bind order here is name, then project_id. It must follow the placeholder order of
        // the delete statement's SQL, which is the reverse of getFile.
        int _argIndex = 1;
        _stmt.bindString(_argIndex, name);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, project_id);
        try {
          // If setTransactionSuccessful is not reached, endTransaction rolls the delete back.
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of rows affected.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            // The span is marked OK only after a successful delete. On an exception it is finished
            // without a status.
            ISpan _span_1 = _span;
            if (_span_1 != null) {
              _span_1.setStatus(SpanStatus.OK);
            }
            return _result;
          } finally {
            // endTransaction runs before the span finishes, so the span covers the commit or the
            // rollback.
            __db.endTransaction();
            ISpan _span_2 = _span;
            if (_span_2 != null) {
              _span_2.finish();
            }
          }
        } finally {
          __preparedStmtOfDeleteFileByName.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object queryFiles(final SupportSQLiteQuery query,
      final Continuation<? super List<FileEntity>> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means the read runs without an enclosing transaction. The cancellation signal
    // is handed to CoroutinesRoom.execute so the read is tied to the calling coroutine's
    // cancellation.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FileEntity>>() {
      @Override
      @NonNull
      public List<FileEntity> call() throws Exception {
        final ISpan _span = Sentry.getSpan();
        // A child span is started only when the current thread already has an active span.
        // Otherwise _child stays null and every later finish call is skipped.
        final ISpan _child = _span != null ? _span.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao") : null;
        // The caller builds the query and therefore decides its column set. Nothing here resolves
        // column indexes, and each row's mapping is left to convertCursorToFile.
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          // The list is presized to the row count so the loop does not regrow it. For a query with
          // no rows it is simply an empty list, never null.
          final List<FileEntity> _result = new ArrayList<FileEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FileEntity _item_1 = mapCursorToFileEntity(_cursor);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // Closing the cursor and finishing the span sit in finally, so both still happen when
          // row conversion throws partway through the result.
          _cursor.close();
          if (_child != null) {
            _child.finish();
          }
        }
      }
    }, $completion);
  }

  /**
   * Returns every file row whose project_id equals the given id, with the embedded ext and info
   * columns mapped into one FileEntity per row. An unknown id yields an empty list.
   */
  @Override
  public Object getFilesByProjectId(final long projectId, final Continuation<? super List<FileEntity>> $completion) {
    final String _sql = "SELECT * FROM file WHERE project_id = ?";
    // The second argument of acquire is the number of bind parameters. It must match the single
    // placeholder in _sql. The pooled statement is handed back to the pool in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite bind indexes start at 1, not 0.
    int _argIndex = 1;
    // The id is bound before execute is called, so the statement already holds it when the
    // callable later runs on the database executor.
    _statement.bindLong(_argIndex, projectId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FileEntity>>() {
      @Override
      @NonNull
      public List<FileEntity> call() throws Exception {
        final ISpan _span = Sentry.getSpan();
        final ISpan _child = _span != null ? _span.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Every index is resolved once, before the loop. getColumnIndexOrThrow fails the whole
          // read if a column is missing from the table rather than returning -1, so renaming a
          // column without updating this mapping breaks every call.
          final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfEffectId = CursorUtil.getColumnIndexOrThrow(_cursor, "effect_id");
          final int _cursorIndexOfLastEffectCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_effect_cache_time");
          final int _cursorIndexOfSyncEffectIds = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_effect_ids");
          final int _cursorIndexOfExportUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "export_uuid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDidLoadFace = CursorUtil.getColumnIndexOrThrow(_cursor, "did_load_face");
          final int _cursorIndexOfStorePath = CursorUtil.getColumnIndexOrThrow(_cursor, "store_path");
          final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_path");
          final int _cursorIndexOfImportUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "import_url");
          final int _cursorIndexOfIsExported = CursorUtil.getColumnIndexOrThrow(_cursor, "is_exported");
          final int _cursorIndexOfIsEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "is_effect");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
          final int _cursorIndexOfImportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "import_time");
          final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modify_time");
          final int _cursorIndexOfUpdateEditState = CursorUtil.getColumnIndexOrThrow(_cursor, "update_edit_state");
          final int _cursorIndexOfOnlyFreeEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "only_free_effect");
          final int _cursorIndexOfSupportOption = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_support_option");
          final int _cursorIndexOfLastRenderEffectId = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_last_render_effect_id");
          final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_file_md5");
          final int _cursorIndexOfArsMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_ars_md5");
          final int _cursorIndexOfDidUpdateFaces = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_did_update_faces");
          final int _cursorIndexOfMetaInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_meta_info");
          final int _cursorIndexOfRawCropRoi = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_raw_crop_roi");
          final int _cursorIndexOfAiExpiredTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_ai_expired_time_stamp");
          final int _cursorIndexOfSymmetryStatusInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_symmetry_status_info");
          final int _cursorIndexOfRepairBreastValid = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_repair_breast_valid");
          final int _cursorIndexOfRegulateSmile = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_regulate_smile");
          final int _cursorIndexOfGentleSmile = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_gentle_smile");
          final int _cursorIndexOfSkyIsValid = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_sky_is_valid");
          final int _cursorIndexOfIfBlImage = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_if_bl_image");
          final int _cursorIndexOfHeadPose3dV = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_head_pose3d_v");
          final int _cursorIndexOfHeadPose3dH = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_head_pose3d_h");
          final int _cursorIndexOfHeadPose3dTilt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_head_pose3d_tilt");
          final int _cursorIndexOfTeethBeautifyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_teeth_beautify_status");
          final int _cursorIndexOfTeethAlignmentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_teeth_alignment_status");
          final int _cursorIndexOfEnableBodyBeautyFlagMap = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_enable_body_beauty_flag_map");
          final int _cursorIndexOfMistakePureMode = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_mistake_pure_mode");
          final int _cursorIndexOfBgPureMode = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_bg_pure_mode");
          final int _cursorIndexOfDefaultValues = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_default_values");
          final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "info_format");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "info_width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "info_height");
          final int _cursorIndexOfCaptureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "info_capture_time");
          // info_modify_time is a separate column from modify_time. The _1 suffix keeps the two
          // index variables apart.
          final int _cursorIndexOfModifyTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "info_modify_time");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "info_file_size");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "info_file_name");
          final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "info_device_model");
          final int _cursorIndexOfMake = CursorUtil.getColumnIndexOrThrow(_cursor, "info_make");
          final int _cursorIndexOfStarRating = CursorUtil.getColumnIndexOrThrow(_cursor, "info_star_rating");
          final int _cursorIndexOfOriOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "info_ori_orientation");
          final List<FileEntity> _result = new ArrayList<FileEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FileEntity _item_1;
            final long _tmpFileId;
            _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
            final long _tmpProjectId_1;
            _tmpProjectId_1 = _cursor.getLong(_cursorIndexOfProjectId);
            final Long _tmpEffectId;
            // getLong cannot signal NULL, so isNull is checked first to keep a missing effect id
            // distinct from an id of 0.
            if (_cursor.isNull(_cursorIndexOfEffectId)) {
              _tmpEffectId = null;
            } else {
              _tmpEffectId = _cursor.getLong(_cursorIndexOfEffectId);
            }
            final long _tmpLastEffectCacheTime;
            _tmpLastEffectCacheTime = _cursor.getLong(_cursorIndexOfLastEffectCacheTime);
            final List<Long> _tmpSyncEffectIds;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSyncEffectIds)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSyncEffectIds);
            }
            // The raw text, possibly null, is always passed to toLongList. Unlike the ext JSON
            // columns below, the converter decides what a NULL column becomes.
            _tmpSyncEffectIds = __longListConverter.toLongList(_tmp);
            final String _tmpExportUuid;
            if (_cursor.isNull(_cursorIndexOfExportUuid)) {
              _tmpExportUuid = null;
            } else {
              _tmpExportUuid = _cursor.getString(_cursorIndexOfExportUuid);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final boolean _tmpDidLoadFace;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDidLoadFace);
            // Booleans are stored as integers, and any non-zero value counts as true. For example,
            // 2 reads as true and 0 as false.
            _tmpDidLoadFace = _tmp_1 != 0;
            final String _tmpStorePath;
            _tmpStorePath = _cursor.getString(_cursorIndexOfStorePath);
            final String _tmpThumbPath;
            _tmpThumbPath = _cursor.getString(_cursorIndexOfThumbPath);
            final String _tmpImportUrl;
            if (_cursor.isNull(_cursorIndexOfImportUrl)) {
              _tmpImportUrl = null;
            } else {
              _tmpImportUrl = _cursor.getString(_cursorIndexOfImportUrl);
            }
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsExported);
            final ObservableField<Boolean> _tmpIsExported;
            // is_exported and is_effect are plain integers in the table. The converter wraps them
            // in an ObservableField, so each row gets its own observable holder.
            _tmpIsExported = __observableTypeCover.toObservableBoolean(_tmp_2);
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsEffect);
            final ObservableField<Boolean> _tmpIsEffect;
            _tmpIsEffect = __observableTypeCover.toObservableBoolean(_tmp_3);
            final Integer _tmpRating;
            if (_cursor.isNull(_cursorIndexOfRating)) {
              _tmpRating = null;
            } else {
              _tmpRating = _cursor.getInt(_cursorIndexOfRating);
            }
            final int _tmpOrientation;
            _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
            final long _tmpImportTime;
            _tmpImportTime = _cursor.getLong(_cursorIndexOfImportTime);
            final long _tmpModifyTime;
            _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
            final String _tmp_4;
            // update_edit_state is read as a string with no isNull check. Whatever getString
            // returns is passed straight to the converter.
            _tmp_4 = _cursor.getString(_cursorIndexOfUpdateEditState);
            final ObservableField<EditStateFlag> _tmpUpdateEditState;
            _tmpUpdateEditState = __observableTypeCover.toObservableEditStateFlag(_tmp_4);
            final boolean _tmpOnlyFreeEffect;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfOnlyFreeEffect);
            _tmpOnlyFreeEffect = _tmp_5 != 0;
            // The embedded ext entity is null only when every one of its columns is null
            final FileExtEntity _tmpExt;
            // A single non-null ext column is enough to build a FileExtEntity. The remaining ext
            // fields then come out as null, or as false for ext_did_update_faces. For example, a
            // row with only ext_file_md5 set yields an ext with that hash and nothing else.
            if (_cursor.isNull(_cursorIndexOfSupportOption) && _cursor.isNull(_cursorIndexOfLastRenderEffectId) && _cursor.isNull(_cursorIndexOfFileMd5) && _cursor.isNull(_cursorIndexOfArsMd5) && _cursor.isNull(_cursorIndexOfDidUpdateFaces) && _cursor.isNull(_cursorIndexOfMetaInfo) && _cursor.isNull(_cursorIndexOfRawCropRoi) && _cursor.isNull(_cursorIndexOfAiExpiredTimeStamp) && _cursor.isNull(_cursorIndexOfSymmetryStatusInfo) && _cursor.isNull(_cursorIndexOfRepairBreastValid) && _cursor.isNull(_cursorIndexOfRegulateSmile) && _cursor.isNull(_cursorIndexOfGentleSmile) && _cursor.isNull(_cursorIndexOfSkyIsValid) && _cursor.isNull(_cursorIndexOfIfBlImage) && _cursor.isNull(_cursorIndexOfHeadPose3dV) && _cursor.isNull(_cursorIndexOfHeadPose3dH) && _cursor.isNull(_cursorIndexOfHeadPose3dTilt) && _cursor.isNull(_cursorIndexOfTeethBeautifyStatus) && _cursor.isNull(_cursorIndexOfTeethAlignmentStatus) && _cursor.isNull(_cursorIndexOfEnableBodyBeautyFlagMap) && _cursor.isNull(_cursorIndexOfMistakePureMode) && _cursor.isNull(_cursorIndexOfBgPureMode) && _cursor.isNull(_cursorIndexOfDefaultValues)) {
              _tmpExt = null;
            } else {
              final FileSupportOption _tmpSupportOption;
              final Integer _tmp_6;
              if (_cursor.isNull(_cursorIndexOfSupportOption)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getInt(_cursorIndexOfSupportOption);
              }
              // The nullable Integer goes to toSupportOption even when it is null, so the
              // converter decides the option used for a NULL column.
              _tmpSupportOption = __fileTypeConverter.toSupportOption(_tmp_6);
              final Long _tmpLastRenderEffectId;
              if (_cursor.isNull(_cursorIndexOfLastRenderEffectId)) {
                _tmpLastRenderEffectId = null;
              } else {
                _tmpLastRenderEffectId = _cursor.getLong(_cursorIndexOfLastRenderEffectId);
              }
              final String _tmpFileMd5;
              if (_cursor.isNull(_cursorIndexOfFileMd5)) {
                _tmpFileMd5 = null;
              } else {
                _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
              }
              final String _tmpArsMd5;
              if (_cursor.isNull(_cursorIndexOfArsMd5)) {
                _tmpArsMd5 = null;
              } else {
                _tmpArsMd5 = _cursor.getString(_cursorIndexOfArsMd5);
              }
              final boolean _tmpDidUpdateFaces;
              final int _tmp_7;
              // This column is read with getInt without an isNull check. When the ext entity
              // exists only because other ext columns are set, a NULL here reads as 0, which is
              // false on SQLite cursors.
              _tmp_7 = _cursor.getInt(_cursorIndexOfDidUpdateFaces);
              _tmpDidUpdateFaces = _tmp_7 != 0;
              final ImageMetaInfoEntity _tmpMetaInfo;
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfMetaInfo)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfMetaInfo);
              }
              // The JSON converters are called only with non-null text. A NULL column gives a null
              // field without ever reaching jsonToImageMetaInfoEntity, and the same pattern
              // applies to the list and map columns below.
              if (_tmp_8 == null) {
                _tmpMetaInfo = null;
              } else {
                _tmpMetaInfo = __fileTypeConverter.jsonToImageMetaInfoEntity(_tmp_8);
              }
              final String _tmpRawCropRoi;
              if (_cursor.isNull(_cursorIndexOfRawCropRoi)) {
                _tmpRawCropRoi = null;
              } else {
                _tmpRawCropRoi = _cursor.getString(_cursorIndexOfRawCropRoi);
              }
              final Long _tmpAiExpiredTimeStamp;
              if (_cursor.isNull(_cursorIndexOfAiExpiredTimeStamp)) {
                _tmpAiExpiredTimeStamp = null;
              } else {
                _tmpAiExpiredTimeStamp = _cursor.getLong(_cursorIndexOfAiExpiredTimeStamp);
              }
              final SymmetryStatusInfoEntity _tmpSymmetryStatusInfo;
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfSymmetryStatusInfo)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfSymmetryStatusInfo);
              }
              if (_tmp_9 == null) {
                _tmpSymmetryStatusInfo = null;
              } else {
                _tmpSymmetryStatusInfo = __fileTypeConverter.toSymmetryStatusInfoEntity(_tmp_9);
              }
              final List<Boolean> _tmpRepairBreastValid;
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfRepairBreastValid)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfRepairBreastValid);
              }
              if (_tmp_10 == null) {
                _tmpRepairBreastValid = null;
              } else {
                // The six boolean-list columns that follow share this shape. Each one is NULL to
                // null; otherwise toBooleanList parses the stored text.
                _tmpRepairBreastValid = __fileTypeConverter.toBooleanList(_tmp_10);
              }
              final List<Boolean> _tmpRegulateSmile;
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfRegulateSmile)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfRegulateSmile);
              }
              if (_tmp_11 == null) {
                _tmpRegulateSmile = null;
              } else {
                _tmpRegulateSmile = __fileTypeConverter.toBooleanList(_tmp_11);
              }
              final List<Boolean> _tmpGentleSmile;
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfGentleSmile)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfGentleSmile);
              }
              if (_tmp_12 == null) {
                _tmpGentleSmile = null;
              } else {
                _tmpGentleSmile = __fileTypeConverter.toBooleanList(_tmp_12);
              }
              final List<Boolean> _tmpSkyIsValid;
              final String _tmp_13;
              if (_cursor.isNull(_cursorIndexOfSkyIsValid)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getString(_cursorIndexOfSkyIsValid);
              }
              if (_tmp_13 == null) {
                _tmpSkyIsValid = null;
              } else {
                _tmpSkyIsValid = __fileTypeConverter.toBooleanList(_tmp_13);
              }
              final Boolean _tmpIfBlImage;
              final Integer _tmp_14;
              if (_cursor.isNull(_cursorIndexOfIfBlImage)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getInt(_cursorIndexOfIfBlImage);
              }
              // The value is kept three-state: NULL gives null, 0 gives false, and any other
              // integer gives true.
              if (_tmp_14 == null) {
                _tmpIfBlImage = null;
              } else {
                _tmpIfBlImage = _tmp_14 != 0;
              }
              final List<Boolean> _tmpHeadPose3dV;
              final String _tmp_15;
              if (_cursor.isNull(_cursorIndexOfHeadPose3dV)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getString(_cursorIndexOfHeadPose3dV);
              }
              if (_tmp_15 == null) {
                _tmpHeadPose3dV = null;
              } else {
                _tmpHeadPose3dV = __fileTypeConverter.toBooleanList(_tmp_15);
              }
              final List<Boolean> _tmpHeadPose3dH;
              final String _tmp_16;
              if (_cursor.isNull(_cursorIndexOfHeadPose3dH)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = _cursor.getString(_cursorIndexOfHeadPose3dH);
              }
              if (_tmp_16 == null) {
                _tmpHeadPose3dH = null;
              } else {
                _tmpHeadPose3dH = __fileTypeConverter.toBooleanList(_tmp_16);
              }
              final List<Boolean> _tmpHeadPose3dTilt;
              final String _tmp_17;
              if (_cursor.isNull(_cursorIndexOfHeadPose3dTilt)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = _cursor.getString(_cursorIndexOfHeadPose3dTilt);
              }
              if (_tmp_17 == null) {
                _tmpHeadPose3dTilt = null;
              } else {
                _tmpHeadPose3dTilt = __fileTypeConverter.toBooleanList(_tmp_17);
              }
              final List<Boolean> _tmpTeethBeautifyStatus;
              final String _tmp_18;
              if (_cursor.isNull(_cursorIndexOfTeethBeautifyStatus)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = _cursor.getString(_cursorIndexOfTeethBeautifyStatus);
              }
              if (_tmp_18 == null) {
                _tmpTeethBeautifyStatus = null;
              } else {
                _tmpTeethBeautifyStatus = __fileTypeConverter.toBooleanList(_tmp_18);
              }
              final List<Boolean> _tmpTeethAlignmentStatus;
              final String _tmp_19;
              if (_cursor.isNull(_cursorIndexOfTeethAlignmentStatus)) {
                _tmp_19 = null;
              } else {
                _tmp_19 = _cursor.getString(_cursorIndexOfTeethAlignmentStatus);
              }
              if (_tmp_19 == null) {
                _tmpTeethAlignmentStatus = null;
              } else {
                _tmpTeethAlignmentStatus = __fileTypeConverter.toBooleanList(_tmp_19);
              }
              final Map<EffectFlagType, List<EffectFlag>> _tmpEnableBodyBeautyFlagMap;
              final String _tmp_20;
              if (_cursor.isNull(_cursorIndexOfEnableBodyBeautyFlagMap)) {
                _tmp_20 = null;
              } else {
                _tmp_20 = _cursor.getString(_cursorIndexOfEnableBodyBeautyFlagMap);
              }
              if (_tmp_20 == null) {
                _tmpEnableBodyBeautyFlagMap = null;
              } else {
                // The map is rebuilt from its stored text by toEffectFlagMap. A NULL column leaves
                // the map null rather than empty.
                _tmpEnableBodyBeautyFlagMap = __fileTypeConverter.toEffectFlagMap(_tmp_20);
              }
              final EffectBgPureMode _tmpMistakePureMode;
              if (_cursor.isNull(_cursorIndexOfMistakePureMode)) {
                _tmpMistakePureMode = null;
              } else {
                // Both pure-mode columns go through convertStringToMode only when the column is
                // non-null, so a NULL column stays a null mode.
                _tmpMistakePureMode = __convertStringToMode(_cursor.getString(_cursorIndexOfMistakePureMode));
              }
              final EffectBgPureMode _tmpBgPureMode;
              if (_cursor.isNull(_cursorIndexOfBgPureMode)) {
                _tmpBgPureMode = null;
              } else {
                _tmpBgPureMode = __convertStringToMode(_cursor.getString(_cursorIndexOfBgPureMode));
              }
              final List<FileDefaultValueEntity> _tmpDefaultValues;
              final String _tmp_23;
              if (_cursor.isNull(_cursorIndexOfDefaultValues)) {
                _tmp_23 = null;
              } else {
                _tmp_23 = _cursor.getString(_cursorIndexOfDefaultValues);
              }
              if (_tmp_23 == null) {
                _tmpDefaultValues = null;
              } else {
                _tmpDefaultValues = __fileTypeConverter.toFileDefaultValueEntityList(_tmp_23);
              }
              // Arguments follow the FileExtEntity constructor order. Adding or reordering an ext
              // column needs a matching change here and in the NULL check above.
              _tmpExt = new FileExtEntity(_tmpSupportOption,_tmpLastRenderEffectId,_tmpFileMd5,_tmpArsMd5,_tmpDidUpdateFaces,_tmpMetaInfo,_tmpRawCropRoi,_tmpAiExpiredTimeStamp,_tmpSymmetryStatusInfo,_tmpRepairBreastValid,_tmpRegulateSmile,_tmpGentleSmile,_tmpSkyIsValid,_tmpIfBlImage,_tmpHeadPose3dV,_tmpHeadPose3dH,_tmpHeadPose3dTilt,_tmpTeethBeautifyStatus,_tmpTeethAlignmentStatus,_tmpEnableBodyBeautyFlagMap,_tmpMistakePureMode,_tmpBgPureMode,_tmpDefaultValues);
            }
            // The info columns are read with getInt, getLong or getString directly. FileInfoEntity
            // is always constructed, so unlike ext the info part is never null. Only
            // info_ori_orientation keeps NULL distinct from 0.
            final int _tmpFormat;
            _tmpFormat = _cursor.getInt(_cursorIndexOfFormat);
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            final long _tmpCaptureTime;
            _tmpCaptureTime = _cursor.getLong(_cursorIndexOfCaptureTime);
            final long _tmpModifyTime_1;
            _tmpModifyTime_1 = _cursor.getLong(_cursorIndexOfModifyTime_1);
            final long _tmpFileSize;
            _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            final String _tmpDeviceModel;
            _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
            final String _tmpMake;
            _tmpMake = _cursor.getString(_cursorIndexOfMake);
            final int _tmpStarRating;
            _tmpStarRating = _cursor.getInt(_cursorIndexOfStarRating);
            final Integer _tmpOriOrientation;
            if (_cursor.isNull(_cursorIndexOfOriOrientation)) {
              _tmpOriOrientation = null;
            } else {
              _tmpOriOrientation = _cursor.getInt(_cursorIndexOfOriOrientation);
            }
            final FileInfoEntity _tmpInfo = new FileInfoEntity(_tmpFormat,_tmpWidth,_tmpHeight,_tmpCaptureTime,_tmpModifyTime_1,_tmpFileSize,_tmpFileName,_tmpDeviceModel,_tmpMake,_tmpStarRating,_tmpOriOrientation);
            // Argument order follows the FileEntity constructor, not the column order. For
            // example, ext is passed before import_time and modify_time even though its columns
            // are read after them.
            _item_1 = new FileEntity(_tmpFileId,_tmpProjectId_1,_tmpEffectId,_tmpLastEffectCacheTime,_tmpSyncEffectIds,_tmpExportUuid,_tmpName,_tmpDidLoadFace,_tmpStorePath,_tmpThumbPath,_tmpImportUrl,_tmpIsExported,_tmpIsEffect,_tmpRating,_tmpOrientation,_tmpExt,_tmpImportTime,_tmpModifyTime,_tmpInfo,_tmpUpdateEditState,_tmpOnlyFreeEffect);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_child != null) {
            _child.finish();
          }
          // The pooled statement is released last, after the cursor that used it is closed. Doing
          // this in finally means a failing read still returns it to the pool, and it must not be
          // touched after this line.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Emits every row of the file table as a FileEntity list, and emits again after any write to
  // that table.
  @Override
  @NonNull
  public Flow<List<FileEntity>> observeAllFiles() {
    final String _sql = "SELECT * FROM file";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The flow re-runs this callable each time the file table is invalidated, so one acquired
    // statement serves every emission. That is why it is released in finalize rather than after
    // each query, unlike the one-shot lookup below.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"file"}, new Callable<List<FileEntity>>() {
      @Override
      @NonNull
      public List<FileEntity> call() throws Exception {
        // A tracing child span is opened only when a parent span is active on this thread.
        // Otherwise the query runs untraced.
        final ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_parentSpan;
        if (_sentry_tracer != null) {
          _sentry_parentSpan = _sentry_tracer.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao");
        } else {
          _sentry_parentSpan = null;
        }
        // The query runs without a cancellation signal and without copying the cursor, so rows are
        // read straight from the live cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws if SELECT * no longer returns a column under exactly this
          // name, so renaming a column breaks this read until the name is changed here too.
          final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfEffectId = CursorUtil.getColumnIndexOrThrow(_cursor, "effect_id");
          final int _cursorIndexOfLastEffectCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_effect_cache_time");
          final int _cursorIndexOfSyncEffectIds = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_effect_ids");
          final int _cursorIndexOfExportUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "export_uuid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDidLoadFace = CursorUtil.getColumnIndexOrThrow(_cursor, "did_load_face");
          final int _cursorIndexOfStorePath = CursorUtil.getColumnIndexOrThrow(_cursor, "store_path");
          final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_path");
          final int _cursorIndexOfImportUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "import_url");
          final int _cursorIndexOfIsExported = CursorUtil.getColumnIndexOrThrow(_cursor, "is_exported");
          final int _cursorIndexOfIsEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "is_effect");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
          final int _cursorIndexOfImportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "import_time");
          final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modify_time");
          final int _cursorIndexOfUpdateEditState = CursorUtil.getColumnIndexOrThrow(_cursor, "update_edit_state");
          final int _cursorIndexOfOnlyFreeEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "only_free_effect");
          // Columns with the ext_ prefix belong to the embedded FileExtEntity, and those with the
          // info_ prefix belong to the embedded FileInfoEntity.
          final int _cursorIndexOfSupportOption = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_support_option");
          final int _cursorIndexOfLastRenderEffectId = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_last_render_effect_id");
          final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_file_md5");
          final int _cursorIndexOfArsMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_ars_md5");
          final int _cursorIndexOfDidUpdateFaces = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_did_update_faces");
          final int _cursorIndexOfMetaInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_meta_info");
          final int _cursorIndexOfRawCropRoi = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_raw_crop_roi");
          final int _cursorIndexOfAiExpiredTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_ai_expired_time_stamp");
          final int _cursorIndexOfSymmetryStatusInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_symmetry_status_info");
          final int _cursorIndexOfRepairBreastValid = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_repair_breast_valid");
          final int _cursorIndexOfRegulateSmile = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_regulate_smile");
          final int _cursorIndexOfGentleSmile = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_gentle_smile");
          final int _cursorIndexOfSkyIsValid = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_sky_is_valid");
          final int _cursorIndexOfIfBLImage = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_if_bl_image");
          final int _cursorIndexOfHeadPose3DV = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_head_pose3d_v");
          final int _cursorIndexOfHeadPose3DH = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_head_pose3d_h");
          final int _cursorIndexOfHeadPose3DTilt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_head_pose3d_tilt");
          final int _cursorIndexOfTeethBeautifyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_teeth_beautify_status");
          final int _cursorIndexOfTeethAlignmentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_teeth_alignment_status");
          final int _cursorIndexOfEnableBodyBeautyFlagMap = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_enable_body_beauty_flag_map");
          final int _cursorIndexOfMistakePureMode = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_mistake_pure_mode");
          final int _cursorIndexOfBgPureMode = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_bg_pure_mode");
          final int _cursorIndexOfDefaultValues = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_default_values");
          final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "info_format");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "info_width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "info_height");
          final int _cursorIndexOfCaptureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "info_capture_time");
          final int _cursorIndexOfFileModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "info_modify_time");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "info_file_size");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "info_file_name");
          final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "info_device_model");
          final int _cursorIndexOfMake = CursorUtil.getColumnIndexOrThrow(_cursor, "info_make");
          final int _cursorIndexOfStarRating = CursorUtil.getColumnIndexOrThrow(_cursor, "info_star_rating");
          final int _cursorIndexOfOriOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "info_ori_orientation");
          // The list is presized to the row count. An empty table gives an empty list, never null.
          final List<FileEntity> _result = new ArrayList<FileEntity>(_cursor.getCount());
          // moveToNext starts before the first row, so no separate moveToFirst is needed.
          while (_cursor.moveToNext()) {
            final FileEntity _item;
            final long _tmpFileId;
            _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
            final long _tmpProjectId;
            _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
            final Long _tmpEffectId;
            // Nullable columns are checked with isNull first, because getLong and getInt return 0
            // for NULL, and null would then be indistinguishable from a stored 0.
            if (_cursor.isNull(_cursorIndexOfEffectId)) {
              _tmpEffectId = null;
            } else {
              _tmpEffectId = _cursor.getLong(_cursorIndexOfEffectId);
            }
            final long _tmpLastEffectCacheTime;
            _tmpLastEffectCacheTime = _cursor.getLong(_cursorIndexOfLastEffectCacheTime);
            final List<Long> _tmpSyncEffectIds;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSyncEffectIds)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSyncEffectIds);
            }
            // The converter receives null when sync_effect_ids is NULL, so it must accept null
            // input.
            _tmpSyncEffectIds = __longListConverter.toLongList(_tmp);
            final String _tmpExportUUID;
            if (_cursor.isNull(_cursorIndexOfExportUUID)) {
              _tmpExportUUID = null;
            } else {
              _tmpExportUUID = _cursor.getString(_cursorIndexOfExportUUID);
            }
            final String _tmpName;
            // name, store_path and thumb_path are read without a null check, so these columns are
            // treated as never NULL.
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final boolean _tmpDidLoadFace;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDidLoadFace);
            // Booleans are stored as integers, and any non-zero value reads as true.
            _tmpDidLoadFace = _tmp_1 != 0;
            final String _tmpImagePath;
            _tmpImagePath = _cursor.getString(_cursorIndexOfStorePath);
            final String _tmpLocalThumbPath;
            _tmpLocalThumbPath = _cursor.getString(_cursorIndexOfThumbPath);
            final String _tmpImportUrl;
            if (_cursor.isNull(_cursorIndexOfImportUrl)) {
              _tmpImportUrl = null;
            } else {
              _tmpImportUrl = _cursor.getString(_cursorIndexOfImportUrl);
            }
            final int _tmpIsExported;
            _tmpIsExported = _cursor.getInt(_cursorIndexOfIsExported);
            // The integer flag is wrapped in an ObservableField by the converter, so each entity
            // gets its own observable wrapper.
            final ObservableField<Boolean> _tmpIsExportedField = __observableTypeCover.toObservableBoolean(_tmpIsExported);
            final int _tmpIsEffect;
            _tmpIsEffect = _cursor.getInt(_cursorIndexOfIsEffect);
            final ObservableField<Boolean> _tmpIsEffectField = __observableTypeCover.toObservableBoolean(_tmpIsEffect);
            final Integer _tmpRating;
            if (_cursor.isNull(_cursorIndexOfRating)) {
              _tmpRating = null;
            } else {
              _tmpRating = _cursor.getInt(_cursorIndexOfRating);
            }
            final int _tmpOrientation;
            _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
            final long _tmpImportTime;
            _tmpImportTime = _cursor.getLong(_cursorIndexOfImportTime);
            final long _tmpModifyTime;
            _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
            final String _tmpUpdateEditStateFlag;
            _tmpUpdateEditStateFlag = _cursor.getString(_cursorIndexOfUpdateEditState);
            // update_edit_state is read as a raw string with no null check and handed to the
            // converter, which turns it into an ObservableField.
            final ObservableField<EditStateFlag> _tmpUpdateEditStateFlagField = __observableTypeCover.toObservableEditStateFlag(_tmpUpdateEditStateFlag);
            final boolean _tmpIsOnlyFreeEffect;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfOnlyFreeEffect);
            _tmpIsOnlyFreeEffect = _tmp_2 != 0;
            final FileExtEntity _tmpExtSupportOption;
            // The embedded FileExtEntity is left null only when every ext_ column of the row is
            // NULL. If even one of them holds a value, the whole object is built, and the columns
            // that are NULL become null fields. The exception is ext_did_update_faces, which is
            // read with getInt and no null check, so a NULL there is read as 0 and gives false.
            if (!(_cursor.isNull(_cursorIndexOfSupportOption) && _cursor.isNull(_cursorIndexOfLastRenderEffectId) && _cursor.isNull(_cursorIndexOfFileMd5) && _cursor.isNull(_cursorIndexOfArsMd5) && _cursor.isNull(_cursorIndexOfDidUpdateFaces) && _cursor.isNull(_cursorIndexOfMetaInfo) && _cursor.isNull(_cursorIndexOfRawCropRoi) && _cursor.isNull(_cursorIndexOfAiExpiredTimeStamp) && _cursor.isNull(_cursorIndexOfSymmetryStatusInfo) && _cursor.isNull(_cursorIndexOfRepairBreastValid) && _cursor.isNull(_cursorIndexOfRegulateSmile) && _cursor.isNull(_cursorIndexOfGentleSmile) && _cursor.isNull(_cursorIndexOfSkyIsValid) && _cursor.isNull(_cursorIndexOfIfBLImage) && _cursor.isNull(_cursorIndexOfHeadPose3DV) && _cursor.isNull(_cursorIndexOfHeadPose3DH) && _cursor.isNull(_cursorIndexOfHeadPose3DTilt) && _cursor.isNull(_cursorIndexOfTeethBeautifyStatus) && _cursor.isNull(_cursorIndexOfTeethAlignmentStatus) && _cursor.isNull(_cursorIndexOfEnableBodyBeautyFlagMap) && _cursor.isNull(_cursorIndexOfMistakePureMode) && _cursor.isNull(_cursorIndexOfBgPureMode) && _cursor.isNull(_cursorIndexOfDefaultValues))) {
              final FileSupportOption _tmpSupportOption;
              final Integer _tmp_3;
              if (_cursor.isNull(_cursorIndexOfSupportOption)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getInt(_cursorIndexOfSupportOption);
              }
              _tmpSupportOption = __fileTypeConverter.toSupportOption(_tmp_3);
              final Long _tmpLastRenderEffectId;
              if (_cursor.isNull(_cursorIndexOfLastRenderEffectId)) {
                _tmpLastRenderEffectId = null;
              } else {
                _tmpLastRenderEffectId = _cursor.getLong(_cursorIndexOfLastRenderEffectId);
              }
              final String _tmpFileMd5;
              if (_cursor.isNull(_cursorIndexOfFileMd5)) {
                _tmpFileMd5 = null;
              } else {
                _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
              }
              final String _tmpArsMd5;
              if (_cursor.isNull(_cursorIndexOfArsMd5)) {
                _tmpArsMd5 = null;
              } else {
                _tmpArsMd5 = _cursor.getString(_cursorIndexOfArsMd5);
              }
              final boolean _tmpDidUpdateFaces;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfDidUpdateFaces);
              _tmpDidUpdateFaces = _tmp_4 != 0;
              final ImageMetaInfoEntity _tmpMetaInfo;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfMetaInfo)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfMetaInfo);
              }
              // The JSON converters in this block are never called with null; a NULL column yields
              // a null field directly.
              if (_tmp_5 == null) {
                _tmpMetaInfo = null;
              } else {
                _tmpMetaInfo = __fileTypeConverter.jsonToImageMetaInfoEntity(_tmp_5);
              }
              final String _tmpRawCropRoi;
              if (_cursor.isNull(_cursorIndexOfRawCropRoi)) {
                _tmpRawCropRoi = null;
              } else {
                _tmpRawCropRoi = _cursor.getString(_cursorIndexOfRawCropRoi);
              }
              final Long _tmpAiExpiredTimeStamp;
              if (_cursor.isNull(_cursorIndexOfAiExpiredTimeStamp)) {
                _tmpAiExpiredTimeStamp = null;
              } else {
                _tmpAiExpiredTimeStamp = _cursor.getLong(_cursorIndexOfAiExpiredTimeStamp);
              }
              final SymmetryStatusInfoEntity _tmpSymmetryStatusInfo;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfSymmetryStatusInfo)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfSymmetryStatusInfo);
              }
              if (_tmp_6 == null) {
                _tmpSymmetryStatusInfo = null;
              } else {
                _tmpSymmetryStatusInfo = __fileTypeConverter.toSymmetryStatusInfoEntity(_tmp_6);
              }
              final List<Boolean> _tmpRepairBreastValid;
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfRepairBreastValid)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfRepairBreastValid);
              }
              if (_tmp_7 == null) {
                _tmpRepairBreastValid = null;
              } else {
                _tmpRepairBreastValid = __fileTypeConverter.toBooleanList(_tmp_7);
              }
              final List<Boolean> _tmpRegulateSmile;
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfRegulateSmile)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfRegulateSmile);
              }
              if (_tmp_8 == null) {
                _tmpRegulateSmile = null;
              } else {
                _tmpRegulateSmile = __fileTypeConverter.toBooleanList(_tmp_8);
              }
              final List<Boolean> _tmpGentleSmile;
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfGentleSmile)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfGentleSmile);
              }
              if (_tmp_9 == null) {
                _tmpGentleSmile = null;
              } else {
                _tmpGentleSmile = __fileTypeConverter.toBooleanList(_tmp_9);
              }
              final List<Boolean> _tmpSkyIsValid;
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfSkyIsValid)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfSkyIsValid);
              }
              if (_tmp_10 == null) {
                _tmpSkyIsValid = null;
              } else {
                _tmpSkyIsValid = __fileTypeConverter.toBooleanList(_tmp_10);
              }
              // This value is tri-state: NULL gives null, 0 gives false and any other integer
              // gives true.
              final Boolean _tmpIfBLImage;
              final Integer _tmp_11;
              if (_cursor.isNull(_cursorIndexOfIfBLImage)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getInt(_cursorIndexOfIfBLImage);
              }
              if (_tmp_11 == null) {
                _tmpIfBLImage = null;
              } else {
                _tmpIfBLImage = _tmp_11 != 0;
              }
              final List<Boolean> _tmpHeadPose3D_V;
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfHeadPose3DV)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfHeadPose3DV);
              }
              if (_tmp_12 == null) {
                _tmpHeadPose3D_V = null;
              } else {
                _tmpHeadPose3D_V = __fileTypeConverter.toBooleanList(_tmp_12);
              }
              final List<Boolean> _tmpHeadPose3D_H;
              final String _tmp_13;
              if (_cursor.isNull(_cursorIndexOfHeadPose3DH)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getString(_cursorIndexOfHeadPose3DH);
              }
              if (_tmp_13 == null) {
                _tmpHeadPose3D_H = null;
              } else {
                _tmpHeadPose3D_H = __fileTypeConverter.toBooleanList(_tmp_13);
              }
              final List<Boolean> _tmpHeadPose3D_Tilt;
              final String _tmp_14;
              if (_cursor.isNull(_cursorIndexOfHeadPose3DTilt)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getString(_cursorIndexOfHeadPose3DTilt);
              }
              if (_tmp_14 == null) {
                _tmpHeadPose3D_Tilt = null;
              } else {
                _tmpHeadPose3D_Tilt = __fileTypeConverter.toBooleanList(_tmp_14);
              }
              final List<Boolean> _tmpTeethBeautifyStatus;
              final String _tmp_15;
              if (_cursor.isNull(_cursorIndexOfTeethBeautifyStatus)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getString(_cursorIndexOfTeethBeautifyStatus);
              }
              if (_tmp_15 == null) {
                _tmpTeethBeautifyStatus = null;
              } else {
                _tmpTeethBeautifyStatus = __fileTypeConverter.toBooleanList(_tmp_15);
              }
              final List<Boolean> _tmpTeethAlignmentStatus;
              final String _tmp_16;
              if (_cursor.isNull(_cursorIndexOfTeethAlignmentStatus)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = _cursor.getString(_cursorIndexOfTeethAlignmentStatus);
              }
              if (_tmp_16 == null) {
                _tmpTeethAlignmentStatus = null;
              } else {
                _tmpTeethAlignmentStatus = __fileTypeConverter.toBooleanList(_tmp_16);
              }
              final Map<EffectFlagType, List<EffectFlag>> _tmpEnableBodyBeautyFlagMap;
              final String _tmp_17;
              if (_cursor.isNull(_cursorIndexOfEnableBodyBeautyFlagMap)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = _cursor.getString(_cursorIndexOfEnableBodyBeautyFlagMap);
              }
              if (_tmp_17 == null) {
                _tmpEnableBodyBeautyFlagMap = null;
              } else {
                _tmpEnableBodyBeautyFlagMap = __fileTypeConverter.toEffectFlagMap(_tmp_17);
              }
              final EffectBgPureMode _tmpMistakePureMode;
              if (_cursor.isNull(_cursorIndexOfMistakePureMode)) {
                _tmpMistakePureMode = null;
              } else {
                // The mistake and bg pure-mode columns share the same string-to-mode conversion,
                // which is only reached for non-NULL strings.
                _tmpMistakePureMode = __convertStringToMode(_cursor.getString(_cursorIndexOfMistakePureMode));
              }
              final EffectBgPureMode _tmpBgPureMode;
              if (_cursor.isNull(_cursorIndexOfBgPureMode)) {
                _tmpBgPureMode = null;
              } else {
                _tmpBgPureMode = __convertStringToMode(_cursor.getString(_cursorIndexOfBgPureMode));
              }
              final List<FileDefaultValueEntity> _tmpDefaultValues;
              final String _tmp_18;
              if (_cursor.isNull(_cursorIndexOfDefaultValues)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = _cursor.getString(_cursorIndexOfDefaultValues);
              }
              if (_tmp_18 == null) {
                _tmpDefaultValues = null;
              } else {
                _tmpDefaultValues = __fileTypeConverter.toFileDefaultValueEntityList(_tmp_18);
              }
              // These constructor arguments are positional, so their order must match the
              // FileExtEntity constructor exactly.
              _tmpExtSupportOption = new FileExtEntity(_tmpSupportOption,_tmpLastRenderEffectId,_tmpFileMd5,_tmpArsMd5,_tmpDidUpdateFaces,_tmpMetaInfo,_tmpRawCropRoi,_tmpAiExpiredTimeStamp,_tmpSymmetryStatusInfo,_tmpRepairBreastValid,_tmpRegulateSmile,_tmpGentleSmile,_tmpSkyIsValid,_tmpIfBLImage,_tmpHeadPose3D_V,_tmpHeadPose3D_H,_tmpHeadPose3D_Tilt,_tmpTeethBeautifyStatus,_tmpTeethAlignmentStatus,_tmpEnableBodyBeautyFlagMap,_tmpMistakePureMode,_tmpBgPureMode,_tmpDefaultValues);
            } else  {
              _tmpExtSupportOption = null;
            }
            final int _tmpFormat;
            _tmpFormat = _cursor.getInt(_cursorIndexOfFormat);
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            final long _tmpCaptureTime;
            _tmpCaptureTime = _cursor.getLong(_cursorIndexOfCaptureTime);
            final long _tmpFileModifyTime;
            _tmpFileModifyTime = _cursor.getLong(_cursorIndexOfFileModifyTime);
            final long _tmpFileSize;
            _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            final String _tmpDeviceModel;
            _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
            final String _tmpMake;
            _tmpMake = _cursor.getString(_cursorIndexOfMake);
            final int _tmpStarRating;
            _tmpStarRating = _cursor.getInt(_cursorIndexOfStarRating);
            final Integer _tmpOriOrientation;
            if (_cursor.isNull(_cursorIndexOfOriOrientation)) {
              _tmpOriOrientation = null;
            } else {
              _tmpOriOrientation = _cursor.getInt(_cursorIndexOfOriOrientation);
            }
            // The info_ columns are read without null checks, so FileInfoEntity is always built,
            // and only info_ori_orientation can be null.
            final FileInfoEntity _tmpInfo = new FileInfoEntity(_tmpFormat,_tmpWidth,_tmpHeight,_tmpCaptureTime,_tmpFileModifyTime,_tmpFileSize,_tmpFileName,_tmpDeviceModel,_tmpMake,_tmpStarRating,_tmpOriOrientation);
            // The arguments are positional as well. The ext entity comes before the import and
            // modify times, and info comes before the edit-state field.
            _item = new FileEntity(_tmpFileId,_tmpProjectId,_tmpEffectId,_tmpLastEffectCacheTime,_tmpSyncEffectIds,_tmpExportUUID,_tmpName,_tmpDidLoadFace,_tmpImagePath,_tmpLocalThumbPath,_tmpImportUrl,_tmpIsExportedField,_tmpIsEffectField,_tmpRating,_tmpOrientation,_tmpExtSupportOption,_tmpImportTime,_tmpModifyTime,_tmpInfo,_tmpUpdateEditStateFlagField,_tmpIsOnlyFreeEffect);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The span is finished after the cursor is closed, so its duration also covers reading
          // every row, including when the read throws.
          if (_sentry_parentSpan != null) {
            _sentry_parentSpan.finish();
          }
        }
      }

      // This releases the shared statement back to Room's pool only once the callable itself is
      // collected. Releasing it sooner would hand it out while the flow could still re-run it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Returns each distinct file name in one project that matches a GLOB pattern.
  @Override
  public Object getDistinctFileNamesByGlob(final long projectId, final String namePattern,
      final Continuation<? super List<String>> $completion) {
    // GLOB is case-sensitive and uses *, ? and [...] as wildcards, not LIKE's % and _. For
    // example, "IMG_*" matches "IMG_0001" but not "img_0001". DISTINCT collapses files in the same
    // project that share a name into one entry.
    final String _sql = "SELECT DISTINCT name FROM file WHERE project_id = ? AND name GLOB ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Bind indices are 1-based and follow the order of the ? placeholders: project id first, then
    // the pattern.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    _argIndex = 2;
    _statement.bindString(_argIndex, namePattern);
    // The signal lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The second argument is false, so Room does not wrap this read in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      @NonNull
      public List<String> call() throws Exception {
        final ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_parentSpan;
        if (_sentry_tracer != null) {
          _sentry_parentSpan = _sentry_tracer.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao");
        } else {
          _sentry_parentSpan = null;
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            // Only the name column is selected, so it is always at index 0.
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentry_parentSpan != null) {
            _sentry_parentSpan.finish();
          }
          // This is a one-shot query, so the statement is released in the same finally block,
          // after the cursor is closed, and on every exit path.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Runs insertFileList inside one Room transaction. If it throws, none of the list's writes are
  // committed.
  @Override
  public Object insertFileListInTransaction(final List<FileEntity> files, final Continuation<? super Unit> $completion) {
    // withTransaction suspends until the transaction ends, and the continuation passed to
    // insertFileList belongs to that transaction scope.
    return RoomDatabaseKt.withTransaction(__db, (continuation) -> insertFileList(files, continuation), $completion);
  }

  // Returns the file in the same project with the latest import_time among those whose file_id is
  // below fileId, or null if there is none. Rows are picked by id but ranked by import time. For
  // example, with fileId 7, id 3 imported at 500 and id 5 imported at 200, the result is id 3.
  @Override
  public Object findPreviousFile(final long projectId, final long fileId,
      final Continuation<? super FileEntity> $completion) {
    final String _sql = "SELECT * FROM file WHERE project_id = ? AND file_id < ? ORDER BY import_time DESC LIMIT 1";
    // The 2 is the number of "?" placeholders in _sql. It must change together with the bindLong
    // calls below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Bind indexes are 1-based and follow placeholder order: 1 is project_id and 2 is the file_id
    // bound.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, fileId);
    // This lets the running query be cancelled when the awaiting coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction is opened, because a single SELECT needs none.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FileEntity>() {
      @Override
      @Nullable
      public FileEntity call() throws Exception {
        // Trace the query as a child of the current Sentry span, if any
        ISpan _tmpSpan;
        // With no active span there is nothing to attach to, and every span call below is skipped.
        final ISpan _parentSpan = Sentry.getSpan();
        if (_parentSpan != null) {
          _tmpSpan = _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao");
        } else {
          _tmpSpan = null;
        }
        final ISpan _span = _tmpSpan;
        // The cursor is closed in the finally block below, so it is released on both the success
        // and the exception path.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name because the query is SELECT *. Each lookup throws if the
          // column is missing, so renaming a column means changing the name here.
          final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfCacheEffectId = CursorUtil.getColumnIndexOrThrow(_cursor, "effect_id");
          final int _cursorIndexOfLastEffectRenderTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_effect_cache_time");
          final int _cursorIndexOfSyncEffectIds = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_effect_ids");
          final int _cursorIndexOfExportUUid = CursorUtil.getColumnIndexOrThrow(_cursor, "export_uuid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDidLoadFacemodel = CursorUtil.getColumnIndexOrThrow(_cursor, "did_load_face");
          final int _cursorIndexOfStorePath = CursorUtil.getColumnIndexOrThrow(_cursor, "store_path");
          final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_path");
          final int _cursorIndexOfImportUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "import_url");
          final int _cursorIndexOfExported = CursorUtil.getColumnIndexOrThrow(_cursor, "is_exported");
          final int _cursorIndexOfEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "is_effect");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
          final int _cursorIndexOfImportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "import_time");
          final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modify_time");
          final int _cursorIndexOfUpdateEditState = CursorUtil.getColumnIndexOrThrow(_cursor, "update_edit_state");
          final int _cursorIndexOfOnlyFreeEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "only_free_effect");
          final int _cursorIndexOfSupportOption = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_support_option");
          final int _cursorIndexOfLastRenderEffectId = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_last_render_effect_id");
          final int _cursorIndexOfFileMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_file_md5");
          final int _cursorIndexOfArsMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_ars_md5");
          final int _cursorIndexOfDidUpdateFaces = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_did_update_faces");
          final int _cursorIndexOfMetaInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_meta_info");
          final int _cursorIndexOfRawCropRoi = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_raw_crop_roi");
          final int _cursorIndexOfAiExpiredTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_ai_expired_time_stamp");
          final int _cursorIndexOfSymmetryStatusInfoEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_symmetry_status_info");
          final int _cursorIndexOfRepairBreastValid = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_repair_breast_valid");
          final int _cursorIndexOfRegulateSmile = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_regulate_smile");
          final int _cursorIndexOfGentleSmile = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_gentle_smile");
          final int _cursorIndexOfSkyIsValid = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_sky_is_valid");
          final int _cursorIndexOfIfBLImage = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_if_bl_image");
          final int _cursorIndexOfHeadPose3dV = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_head_pose3d_v");
          final int _cursorIndexOfHeadPose3dH = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_head_pose3d_h");
          final int _cursorIndexOfHeadPose3dTilt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_head_pose3d_tilt");
          final int _cursorIndexOfTeethBeautifyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_teeth_beautify_status");
          final int _cursorIndexOfTeethAlignmentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_teeth_alignment_status");
          final int _cursorIndexOfEnableBodyBeautyFlagMap = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_enable_body_beauty_flag_map");
          final int _cursorIndexOfMistakePureMode = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_mistake_pure_mode");
          final int _cursorIndexOfBgPureMode = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_bg_pure_mode");
          final int _cursorIndexOfDefaultValues = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_default_values");
          final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "info_format");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "info_width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "info_height");
          final int _cursorIndexOfCaptureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "info_capture_time");
          final int _cursorIndexOfModifyTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "info_modify_time");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "info_file_size");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "info_file_name");
          final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "info_device_model");
          final int _cursorIndexOfMake = CursorUtil.getColumnIndexOrThrow(_cursor, "info_make");
          final int _cursorIndexOfStarRating = CursorUtil.getColumnIndexOrThrow(_cursor, "info_star_rating");
          final int _cursorIndexOfOriOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "info_ori_orientation");
          final FileEntity _result;
          // Only the first row is read. LIMIT 1 means there is never a second one, and an empty
          // result gives null.
          if(_cursor.moveToFirst()) {
            final long _tmpFileId;
            _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
            final long _tmpExtProjectId;
            _tmpExtProjectId = _cursor.getLong(_cursorIndexOfProjectId);
            // A boxed Long keeps a NULL effect_id as null instead of letting it become 0.
            final Long _tmpCacheEffectId;
            if (_cursor.isNull(_cursorIndexOfCacheEffectId)) {
              _tmpCacheEffectId = null;
            } else {
              _tmpCacheEffectId = _cursor.getLong(_cursorIndexOfCacheEffectId);
            }
            final long _tmpLastEffectRenderTime;
            _tmpLastEffectRenderTime = _cursor.getLong(_cursorIndexOfLastEffectRenderTime);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSyncEffectIds)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSyncEffectIds);
            }
            final List<Long> _tmpSyncEffectIds;
            // The converter also receives null when sync_effect_ids is NULL. It decides what an
            // absent list becomes.
            _tmpSyncEffectIds = __longListConverter.toLongList(_tmp);
            final String _tmpExportUUid;
            if (_cursor.isNull(_cursorIndexOfExportUUid)) {
              _tmpExportUUid = null;
            } else {
              _tmpExportUUid = _cursor.getString(_cursorIndexOfExportUUid);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final boolean _tmpDidLoadFacemodel;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDidLoadFacemodel);
            // The flag is stored as an integer, and any non-zero value reads as true.
            _tmpDidLoadFacemodel = _tmp_1 != 0;
            final String _tmpStorePath;
            _tmpStorePath = _cursor.getString(_cursorIndexOfStorePath);
            final String _tmpThumbPath;
            _tmpThumbPath = _cursor.getString(_cursorIndexOfThumbPath);
            final String _tmpImportUrl;
            if (_cursor.isNull(_cursorIndexOfImportUrl)) {
              _tmpImportUrl = null;
            } else {
              _tmpImportUrl = _cursor.getString(_cursorIndexOfImportUrl);
            }
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfExported);
            final ObservableField<Boolean> _tmpExported;
            // The raw integer goes to the converter unchanged. is_effect below goes through the
            // same path.
            _tmpExported = __observableTypeCover.toObservableBoolean(_tmp_2);
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfEffect);
            final ObservableField<Boolean> _tmpEffect;
            _tmpEffect = __observableTypeCover.toObservableBoolean(_tmp_3);
            final Integer _tmpRating;
            if (_cursor.isNull(_cursorIndexOfRating)) {
              _tmpRating = null;
            } else {
              _tmpRating = _cursor.getInt(_cursorIndexOfRating);
            }
            final int _tmpOrientation;
            _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
            final long _tmpImportTime;
            _tmpImportTime = _cursor.getLong(_cursorIndexOfImportTime);
            final long _tmpModifyTime;
            _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
            final ObservableField<EditStateFlag> _tmpUpdateEditState;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfUpdateEditState);
            // update_edit_state is read with no null check before it is handed to the converter.
            _tmpUpdateEditState = __observableTypeCover.toObservableEditStateFlag(_tmp_4);
            final boolean _tmpOnlyFreeEffect;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfOnlyFreeEffect);
            _tmpOnlyFreeEffect = _tmp_5 != 0;
            final FileExtEntity _tmpExtInfo;
            // No ext info at all when every ext column is null
            if (_cursor.isNull(_cursorIndexOfSupportOption) && _cursor.isNull(_cursorIndexOfLastRenderEffectId)
                && _cursor.isNull(_cursorIndexOfFileMD5) && _cursor.isNull(_cursorIndexOfArsMD5)
                && _cursor.isNull(_cursorIndexOfDidUpdateFaces) && _cursor.isNull(_cursorIndexOfMetaInfo)
                && _cursor.isNull(_cursorIndexOfRawCropRoi) && _cursor.isNull(_cursorIndexOfAiExpiredTimeStamp)
                && _cursor.isNull(_cursorIndexOfSymmetryStatusInfoEntity) && _cursor.isNull(_cursorIndexOfRepairBreastValid)
                && _cursor.isNull(_cursorIndexOfRegulateSmile) && _cursor.isNull(_cursorIndexOfGentleSmile)
                && _cursor.isNull(_cursorIndexOfSkyIsValid) && _cursor.isNull(_cursorIndexOfIfBLImage)
                && _cursor.isNull(_cursorIndexOfHeadPose3dV) && _cursor.isNull(_cursorIndexOfHeadPose3dH)
                && _cursor.isNull(_cursorIndexOfHeadPose3dTilt) && _cursor.isNull(_cursorIndexOfTeethBeautifyStatus)
                && _cursor.isNull(_cursorIndexOfTeethAlignmentStatus) && _cursor.isNull(_cursorIndexOfEnableBodyBeautyFlagMap)
                && _cursor.isNull(_cursorIndexOfMistakePureMode) && _cursor.isNull(_cursorIndexOfBgPureMode)
                && _cursor.isNull(_cursorIndexOfDefaultValues)) {
              // If even one ext column is non-null, a FileExtEntity is built and the other NULL
              // ext columns become null fields.
              _tmpExtInfo = null;
            } else {
              // This converter is called even for NULL, unlike the text columns below, which skip
              // their converter on NULL.
              final FileSupportOption _tmpSupportOption;
              final Integer _tmp_6;
              if (_cursor.isNull(_cursorIndexOfSupportOption)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getInt(_cursorIndexOfSupportOption);
              }
              _tmpSupportOption = __fileTypeConverter.toSupportOption(_tmp_6);
              final Long _tmpLastRenderEffectId;
              if (_cursor.isNull(_cursorIndexOfLastRenderEffectId)) {
                _tmpLastRenderEffectId = null;
              } else {
                _tmpLastRenderEffectId = _cursor.getLong(_cursorIndexOfLastRenderEffectId);
              }
              final String _tmpFileMD5;
              if (_cursor.isNull(_cursorIndexOfFileMD5)) {
                _tmpFileMD5 = null;
              } else {
                _tmpFileMD5 = _cursor.getString(_cursorIndexOfFileMD5);
              }
              final String _tmpArsMD5;
              if (_cursor.isNull(_cursorIndexOfArsMD5)) {
                _tmpArsMD5 = null;
              } else {
                _tmpArsMD5 = _cursor.getString(_cursorIndexOfArsMD5);
              }
              // This field is primitive, so it has no null state, unlike most ext fields.
              final boolean _tmpDidUpdateFaces;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfDidUpdateFaces);
              _tmpDidUpdateFaces = _tmp_7 != 0;
              final ImageMetaInfoEntity _tmpMetaInfo;
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfMetaInfo)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfMetaInfo);
              }
              // JSON text reaches the converter only when it is present. A NULL column yields a
              // null field, so the converter never sees null.
              if (_tmp_8 == null) {
                _tmpMetaInfo = null;
              } else {
                _tmpMetaInfo = __fileTypeConverter.jsonToImageMetaInfoEntity(_tmp_8);
              }
              final String _tmpRawCropRoi;
              if (_cursor.isNull(_cursorIndexOfRawCropRoi)) {
                _tmpRawCropRoi = null;
              } else {
                _tmpRawCropRoi = _cursor.getString(_cursorIndexOfRawCropRoi);
              }
              final Long _tmpAiExpiredTimeStamp;
              if (_cursor.isNull(_cursorIndexOfAiExpiredTimeStamp)) {
                _tmpAiExpiredTimeStamp = null;
              } else {
                _tmpAiExpiredTimeStamp = _cursor.getLong(_cursorIndexOfAiExpiredTimeStamp);
              }
              final SymmetryStatusInfoEntity _tmpSymmetryStatusInfoEntity;
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfSymmetryStatusInfoEntity)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfSymmetryStatusInfoEntity);
              }
              if (_tmp_9 == null) {
                _tmpSymmetryStatusInfoEntity = null;
              } else {
                _tmpSymmetryStatusInfoEntity = __fileTypeConverter.toSymmetryStatusInfoEntity(_tmp_9);
              }
              final List<Boolean> _tmpRepairBreastValid;
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfRepairBreastValid)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfRepairBreastValid);
              }
              if (_tmp_10 == null) {
                _tmpRepairBreastValid = null;
              } else {
                _tmpRepairBreastValid = __fileTypeConverter.toBooleanList(_tmp_10);
              }
              final List<Boolean> _tmpRegulateSmile;
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfRegulateSmile)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfRegulateSmile);
              }
              if (_tmp_11 == null) {
                _tmpRegulateSmile = null;
              } else {
                _tmpRegulateSmile = __fileTypeConverter.toBooleanList(_tmp_11);
              }
              final List<Boolean> _tmpGentleSmile;
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfGentleSmile)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfGentleSmile);
              }
              if (_tmp_12 == null) {
                _tmpGentleSmile = null;
              } else {
                _tmpGentleSmile = __fileTypeConverter.toBooleanList(_tmp_12);
              }
              final List<Boolean> _tmpSkyIsValid;
              final String _tmp_13;
              if (_cursor.isNull(_cursorIndexOfSkyIsValid)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getString(_cursorIndexOfSkyIsValid);
              }
              if (_tmp_13 == null) {
                _tmpSkyIsValid = null;
              } else {
                _tmpSkyIsValid = __fileTypeConverter.toBooleanList(_tmp_13);
              }
              // The Boolean is kept boxed, so it has three states: null for NULL, false for 0 and
              // true for any other value.
              final Boolean _tmpIfBLImage;
              final Integer _tmp_14;
              if (_cursor.isNull(_cursorIndexOfIfBLImage)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getInt(_cursorIndexOfIfBLImage);
              }
              if (_tmp_14 == null) {
                _tmpIfBLImage = null;
              } else {
                _tmpIfBLImage = _tmp_14 != 0;
              }
              final List<Boolean> _tmpHeadPose3dV;
              final String _tmp_15;
              if (_cursor.isNull(_cursorIndexOfHeadPose3dV)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getString(_cursorIndexOfHeadPose3dV);
              }
              if (_tmp_15 == null) {
                _tmpHeadPose3dV = null;
              } else {
                _tmpHeadPose3dV = __fileTypeConverter.toBooleanList(_tmp_15);
              }
              final List<Boolean> _tmpHeadPose3dH;
              final String _tmp_16;
              if (_cursor.isNull(_cursorIndexOfHeadPose3dH)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = _cursor.getString(_cursorIndexOfHeadPose3dH);
              }
              if (_tmp_16 == null) {
                _tmpHeadPose3dH = null;
              } else {
                _tmpHeadPose3dH = __fileTypeConverter.toBooleanList(_tmp_16);
              }
              final List<Boolean> _tmpHeadPose3dTilt;
              final String _tmp_17;
              if (_cursor.isNull(_cursorIndexOfHeadPose3dTilt)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = _cursor.getString(_cursorIndexOfHeadPose3dTilt);
              }
              if (_tmp_17 == null) {
                _tmpHeadPose3dTilt = null;
              } else {
                _tmpHeadPose3dTilt = __fileTypeConverter.toBooleanList(_tmp_17);
              }
              final List<Boolean> _tmpTeethBeautifyStatus;
              final String _tmp_18;
              if (_cursor.isNull(_cursorIndexOfTeethBeautifyStatus)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = _cursor.getString(_cursorIndexOfTeethBeautifyStatus);
              }
              if (_tmp_18 == null) {
                _tmpTeethBeautifyStatus = null;
              } else {
                _tmpTeethBeautifyStatus = __fileTypeConverter.toBooleanList(_tmp_18);
              }
              final List<Boolean> _tmpTeethAlignmentStatus;
              final String _tmp_19;
              if (_cursor.isNull(_cursorIndexOfTeethAlignmentStatus)) {
                _tmp_19 = null;
              } else {
                _tmp_19 = _cursor.getString(_cursorIndexOfTeethAlignmentStatus);
              }
              if (_tmp_19 == null) {
                _tmpTeethAlignmentStatus = null;
              } else {
                _tmpTeethAlignmentStatus = __fileTypeConverter.toBooleanList(_tmp_19);
              }
              final Map<EffectFlagType, List<EffectFlag>> _tmpEnableBodyBeautyFlagMap;
              final String _tmp_20;
              if (_cursor.isNull(_cursorIndexOfEnableBodyBeautyFlagMap)) {
                _tmp_20 = null;
              } else {
                _tmp_20 = _cursor.getString(_cursorIndexOfEnableBodyBeautyFlagMap);
              }
              if (_tmp_20 == null) {
                _tmpEnableBodyBeautyFlagMap = null;
              } else {
                _tmpEnableBodyBeautyFlagMap = __fileTypeConverter.toEffectFlagMap(_tmp_20);
              }
              // The mistake and background pure modes both go through convertStringToMode, but
              // only when the column is not NULL.
              final EffectBgPureMode _tmpMistakePureMode;
              if (_cursor.isNull(_cursorIndexOfMistakePureMode)) {
                _tmpMistakePureMode = null;
              } else {
                _tmpMistakePureMode = __convertStringToMode(_cursor.getString(_cursorIndexOfMistakePureMode));
              }
              final EffectBgPureMode _tmpBgPureMode;
              if (_cursor.isNull(_cursorIndexOfBgPureMode)) {
                _tmpBgPureMode = null;
              } else {
                _tmpBgPureMode = __convertStringToMode(_cursor.getString(_cursorIndexOfBgPureMode));
              }
              final List _tmpDefaultValues;
              final String _tmp_21;
              if (_cursor.isNull(_cursorIndexOfDefaultValues)) {
                _tmp_21 = null;
              } else {
                _tmp_21 = _cursor.getString(_cursorIndexOfDefaultValues);
              }
              if (_tmp_21 == null) {
                _tmpDefaultValues = null;
              } else {
                _tmpDefaultValues = __fileTypeConverter.toFileDefaultValueEntityList(_tmp_21);
              }
              // Arguments are positional and must follow the FileExtEntity constructor order
              // exactly. Swapping two List<Boolean> values would still compile.
              _tmpExtInfo = new FileExtEntity(_tmpSupportOption,_tmpLastRenderEffectId,_tmpFileMD5,_tmpArsMD5,_tmpDidUpdateFaces,_tmpMetaInfo,_tmpRawCropRoi,_tmpAiExpiredTimeStamp,_tmpSymmetryStatusInfoEntity,_tmpRepairBreastValid,_tmpRegulateSmile,_tmpGentleSmile,_tmpSkyIsValid,_tmpIfBLImage,_tmpHeadPose3dV,_tmpHeadPose3dH,_tmpHeadPose3dTilt,_tmpTeethBeautifyStatus,_tmpTeethAlignmentStatus,_tmpEnableBodyBeautyFlagMap,_tmpMistakePureMode,_tmpBgPureMode,_tmpDefaultValues);
            }
            // The info columns are always read and FileInfoEntity is always built, so a returned
            // file never has a null info.
            final FileInfoEntity _tmpInfo;
            final int _tmpFormat;
            _tmpFormat = _cursor.getInt(_cursorIndexOfFormat);
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            final long _tmpCaptureTime;
            _tmpCaptureTime = _cursor.getLong(_cursorIndexOfCaptureTime);
            final long _tmpModifyTime_1;
            _tmpModifyTime_1 = _cursor.getLong(_cursorIndexOfModifyTime_1);
            final long _tmpFileSize;
            _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            final String _tmpDeviceModel;
            _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
            final String _tmpMake;
            _tmpMake = _cursor.getString(_cursorIndexOfMake);
            final int _tmpStarRating;
            _tmpStarRating = _cursor.getInt(_cursorIndexOfStarRating);
            final Integer _tmpOriOrientation;
            // info_ori_orientation is the only info column that may be NULL, and it stays null in
            // the entity.
            if (_cursor.isNull(_cursorIndexOfOriOrientation)) {
              _tmpOriOrientation = null;
            } else {
              _tmpOriOrientation = _cursor.getInt(_cursorIndexOfOriOrientation);
            }
            _tmpInfo = new FileInfoEntity(_tmpFormat,_tmpWidth,_tmpHeight,_tmpCaptureTime,_tmpModifyTime_1,_tmpFileSize,_tmpFileName,_tmpDeviceModel,_tmpMake,_tmpStarRating,_tmpOriOrientation);
            // Arguments are positional in constructor order, which differs from column order. For
            // example, ext info comes before import_time here.
            _result = new FileEntity(_tmpFileId,_tmpExtProjectId,_tmpCacheEffectId,_tmpLastEffectRenderTime,_tmpSyncEffectIds,_tmpExportUUid,_tmpName,_tmpDidLoadFacemodel,_tmpStorePath,_tmpThumbPath,_tmpImportUrl,_tmpExported,_tmpEffect,_tmpRating,_tmpOrientation,_tmpExtInfo,_tmpImportTime,_tmpModifyTime,_tmpInfo,_tmpUpdateEditState,_tmpOnlyFreeEffect);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Cleanup runs on success and on exception: close the cursor, finish the span, then
          // release the statement.
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
// Releasing returns the query object to Room's shared pool, so _statement must not be touched
// after this point.
_statement.release();
        }
      }
    }, $completion);
  }

  // Updates the stored row matching the entity's primary key.
  @Override
  public Object updateFile(final FileEntity entity, final Continuation<? super Unit> $completion) {
    // true runs this as a write inside a transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        ISpan _tmpSpan;
        final ISpan _parentSpan = Sentry.getSpan();
        if (_parentSpan != null) {
          _tmpSpan = _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao");
        } else {
          _tmpSpan = null;
        }
        final ISpan _span = _tmpSpan;
        // The write is wrapped in an explicit transaction. If handle throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the change back.
        __db.beginTransaction();
        try {
          // The number of rows handle updated is ignored, so an entity whose key has no row
          // changes nothing and gives no signal.
          __updateAdapterOfFileEntity.handle(entity);
          __db.setTransactionSuccessful();
          // The span is marked OK only after the commit is flagged. On an exception it is finished
          // with no status set.
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } finally {
          // endTransaction is in finally so the transaction is always closed before the span is
          // finished.
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object clearSyncEffectIds(final List<Long> fileIds, final long effectId,
      final Continuation<? super Integer> $completion) {
    // Passing true asks Room to run the callable for a write inside a transaction. The callable
    // still opens its own transaction around the single UPDATE/DELETE.
    return CoroutinesRoom.execute(__db, true, new java.util.concurrent.Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // Sentry.getSpan() gives null when no span is active. In that case _span stays null and
        // every later span call is skipped.
        ISpan _sentryTracer = Sentry.getSpan();
        ISpan _span;
        if (_sentryTracer != null) {
          _span = _sentryTracer.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao");
        } else {
          _span = null;
        }
        // The shared statement is acquired here and handed back in the outer finally at the end,
        // so it can be reused by the next call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearSyncEffectIds.acquire();
        // The whole id list is bound as one string in parameter 1. A null result from the
        // converter is bound as SQL NULL, not as an empty string.
        String _tmp = __longListConverter.fromLongList(fileIds);
        if (_tmp == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, _tmp);
        }
        // Parameter 2 is the effect id. The order of bindings must follow the placeholders in the
        // shared statement's SQL.
        _stmt.bindLong(2, effectId);
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the count of rows changed. This count is the Integer the
            // coroutine resumes with, and 0 means no row matched.
            final Integer _result = _stmt.executeUpdateDelete();
            // Without setTransactionSuccessful, the endTransaction in the finally block would roll
            // the update back. The span is marked OK only on this path. When the update throws,
            // the span is still finished but its status is never set.
            __db.setTransactionSuccessful();
            if (_span != null) {
              _span.setStatus(SpanStatus.OK);
            }
            return _result;
          } finally {
            // endTransaction runs in a finally block, so it always runs. It commits only if
            // setTransactionSuccessful was reached and otherwise rolls back.
            __db.endTransaction();
            if (_span != null) {
              _span.finish();
            }
          }
        } finally {
          __preparedStmtOfClearSyncEffectIds.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllFiles(final Continuation<? super List<FileEntity>> $completion) {
    final String _sql = "SELECT * FROM file";
    // The query has no placeholders, so it is acquired with 0 bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false runs this read outside a transaction. The cancellation signal lets cancelling the
    // calling coroutine abort the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FileEntity>>() {
      @Override
      @NonNull
      public List<FileEntity> call() throws Exception {
        // No span is created without an active Sentry span, which is why every use of _span
        // further down is null-guarded.
        ISpan _sentryTracer = Sentry.getSpan();
        ISpan _span;
        if (_sentryTracer != null) {
          _span = _sentryTracer.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao");
        } else {
          _span = null;
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once by name before the loop, not per row.
          // getColumnIndexOrThrow fails at once if any listed column is missing from the file
          // table.
          final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfEffectId = CursorUtil.getColumnIndexOrThrow(_cursor, "effect_id");
          final int _cursorIndexOfLastEffectCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_effect_cache_time");
          final int _cursorIndexOfSyncEffectIds = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_effect_ids");
          final int _cursorIndexOfExportUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "export_uuid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDidLoadFace = CursorUtil.getColumnIndexOrThrow(_cursor, "did_load_face");
          final int _cursorIndexOfStorePath = CursorUtil.getColumnIndexOrThrow(_cursor, "store_path");
          final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_path");
          final int _cursorIndexOfImportUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "import_url");
          final int _cursorIndexOfIsExported = CursorUtil.getColumnIndexOrThrow(_cursor, "is_exported");
          final int _cursorIndexOfIsEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "is_effect");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
          final int _cursorIndexOfImportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "import_time");
          final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modify_time");
          final int _cursorIndexOfUpdateEditState = CursorUtil.getColumnIndexOrThrow(_cursor, "update_edit_state");
          final int _cursorIndexOfOnlyFreeEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "only_free_effect");
          final int _cursorIndexOfExtSupportOption = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_support_option");
          final int _cursorIndexOfExtLastRenderEffectId = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_last_render_effect_id");
          final int _cursorIndexOfExtFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_file_md5");
          final int _cursorIndexOfExtArsMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_ars_md5");
          final int _cursorIndexOfExtDidUpdateFaces = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_did_update_faces");
          final int _cursorIndexOfExtMetaInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_meta_info");
          final int _cursorIndexOfExtRawCropRoi = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_raw_crop_roi");
          final int _cursorIndexOfExtAiExpiredTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_ai_expired_time_stamp");
          final int _cursorIndexOfExtSymmetryStatusInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_symmetry_status_info");
          final int _cursorIndexOfExtRepairBreastValid = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_repair_breast_valid");
          final int _cursorIndexOfExtRegulateSmile = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_regulate_smile");
          final int _cursorIndexOfExtGentleSmile = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_gentle_smile");
          final int _cursorIndexOfExtSkyIsValid = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_sky_is_valid");
          final int _cursorIndexOfExtIfBlImage = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_if_bl_image");
          final int _cursorIndexOfExtHeadPose3dV = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_head_pose3d_v");
          final int _cursorIndexOfExtHeadPose3dH = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_head_pose3d_h");
          final int _cursorIndexOfExtHeadPose3dTilt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_head_pose3d_tilt");
          final int _cursorIndexOfExtTeethBeautifyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_teeth_beautify_status");
          final int _cursorIndexOfExtTeethAlignmentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_teeth_alignment_status");
          final int _cursorIndexOfExtEnableBodyBeautyFlagMap = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_enable_body_beauty_flag_map");
          final int _cursorIndexOfExtMistakePureMode = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_mistake_pure_mode");
          final int _cursorIndexOfExtBgPureMode = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_bg_pure_mode");
          final int _cursorIndexOfExtDefaultValues = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_default_values");
          final int _cursorIndexOfInfoFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "info_format");
          final int _cursorIndexOfInfoWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "info_width");
          final int _cursorIndexOfInfoHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "info_height");
          final int _cursorIndexOfInfoCaptureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "info_capture_time");
          final int _cursorIndexOfInfoModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "info_modify_time");
          final int _cursorIndexOfInfoFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "info_file_size");
          final int _cursorIndexOfInfoFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "info_file_name");
          final int _cursorIndexOfInfoDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "info_device_model");
          final int _cursorIndexOfInfoMake = CursorUtil.getColumnIndexOrThrow(_cursor, "info_make");
          final int _cursorIndexOfInfoStarRating = CursorUtil.getColumnIndexOrThrow(_cursor, "info_star_rating");
          final int _cursorIndexOfInfoOriOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "info_ori_orientation");
          // The list is presized to the row count. An empty table returns an empty list, never
          // null.
          final List<FileEntity> _result = new ArrayList<FileEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FileEntity _item;
            final long _tmpFileId;
            _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
            final long _tmpProjectId;
            _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
            final Long _tmpEffectId;
            // effect_id is nullable. A NULL column gives a null Long, while a stored 0 gives 0.
            if (_cursor.isNull(_cursorIndexOfEffectId)) {
              _tmpEffectId = null;
            } else {
              _tmpEffectId = _cursor.getLong(_cursorIndexOfEffectId);
            }
            final long _tmpLastEffectCacheTime;
            _tmpLastEffectCacheTime = _cursor.getLong(_cursorIndexOfLastEffectCacheTime);
            final List<Long> _tmpSyncEffectIds;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSyncEffectIds)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSyncEffectIds);
            }
            // sync_effect_ids is stored as one string per row. The converter is called even when
            // that string is null, so it decides what a NULL column becomes.
            _tmpSyncEffectIds = __longListConverter.toLongList(_tmp_1);
            final String _tmpExportUuid;
            if (_cursor.isNull(_cursorIndexOfExportUuid)) {
              _tmpExportUuid = null;
            } else {
              _tmpExportUuid = _cursor.getString(_cursorIndexOfExportUuid);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final boolean _tmpDidLoadFace;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfDidLoadFace);
            // Booleans are stored as integers, and any non-zero value reads as true.
            _tmpDidLoadFace = _tmp_2 != 0;
            final String _tmpStorePath;
            _tmpStorePath = _cursor.getString(_cursorIndexOfStorePath);
            final String _tmpThumbPath;
            _tmpThumbPath = _cursor.getString(_cursorIndexOfThumbPath);
            final String _tmpImportUrl;
            if (_cursor.isNull(_cursorIndexOfImportUrl)) {
              _tmpImportUrl = null;
            } else {
              _tmpImportUrl = _cursor.getString(_cursorIndexOfImportUrl);
            }
            final ObservableField<Boolean> _tmpIsExported;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsExported);
            // is_exported and is_effect are stored as integers but exposed as
            // ObservableField<Boolean> through the observable type converter.
            _tmpIsExported = __observableTypeCover.toObservableBoolean(_tmp_3);
            final ObservableField<Boolean> _tmpIsEffect;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsEffect);
            _tmpIsEffect = __observableTypeCover.toObservableBoolean(_tmp_4);
            final Integer _tmpRating;
            // A NULL rating stays null rather than being read as 0.
            if (_cursor.isNull(_cursorIndexOfRating)) {
              _tmpRating = null;
            } else {
              _tmpRating = _cursor.getInt(_cursorIndexOfRating);
            }
            final int _tmpOrientation;
            _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
            final long _tmpImportTime;
            _tmpImportTime = _cursor.getLong(_cursorIndexOfImportTime);
            final long _tmpModifyTime;
            _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
            final ObservableField<EditStateFlag> _tmpUpdateEditState;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfUpdateEditState);
            // update_edit_state is read as a string with no null check and passed straight to the
            // edit-state converter.
            _tmpUpdateEditState = __observableTypeCover.toObservableEditStateFlag(_tmp_5);
            final boolean _tmpOnlyFreeEffect;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfOnlyFreeEffect);
            _tmpOnlyFreeEffect = _tmp_6 != 0;
            final FileExtEntity _tmpExt;
            final boolean _tmp_7;
            // FileEntity.ext is null only when every one of these 23 ext_ columns is NULL. A
            // single non-NULL ext_ column is enough to build a full FileExtEntity, with the other
            // fields left null or read as shown below. Any column added to FileExtEntity must also
            // be added to this check, or a row holding only that value would load with a null ext.
            if (_cursor.isNull(_cursorIndexOfExtSupportOption)&&_cursor.isNull(_cursorIndexOfExtLastRenderEffectId)&&_cursor.isNull(_cursorIndexOfExtFileMd5)&&_cursor.isNull(_cursorIndexOfExtArsMd5)&&_cursor.isNull(_cursorIndexOfExtDidUpdateFaces)&&_cursor.isNull(_cursorIndexOfExtMetaInfo)&&_cursor.isNull(_cursorIndexOfExtRawCropRoi)&&_cursor.isNull(_cursorIndexOfExtAiExpiredTimeStamp)&&_cursor.isNull(_cursorIndexOfExtSymmetryStatusInfo)&&_cursor.isNull(_cursorIndexOfExtRepairBreastValid)&&_cursor.isNull(_cursorIndexOfExtRegulateSmile)&&_cursor.isNull(_cursorIndexOfExtGentleSmile)&&_cursor.isNull(_cursorIndexOfExtSkyIsValid)&&_cursor.isNull(_cursorIndexOfExtIfBlImage)&&_cursor.isNull(_cursorIndexOfExtHeadPose3dV)&&_cursor.isNull(_cursorIndexOfExtHeadPose3dH)&&_cursor.isNull(_cursorIndexOfExtHeadPose3dTilt)&&_cursor.isNull(_cursorIndexOfExtTeethBeautifyStatus)&&_cursor.isNull(_cursorIndexOfExtTeethAlignmentStatus)&&_cursor.isNull(_cursorIndexOfExtEnableBodyBeautyFlagMap)&&_cursor.isNull(_cursorIndexOfExtMistakePureMode)&&_cursor.isNull(_cursorIndexOfExtBgPureMode)&&_cursor.isNull(_cursorIndexOfExtDefaultValues)) {
              _tmp_7 = true;
            } else {
              _tmp_7 = false;
            }
            if (_tmp_7) {
              _tmpExt = null;
            } else {
              final FileSupportOption _tmpSupportOption;
              final Integer _tmp_8;
              if (_cursor.isNull(_cursorIndexOfExtSupportOption)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getInt(_cursorIndexOfExtSupportOption);
              }
              // The support option converter is the only ext converter that is also called when
              // the column is NULL, with a null Integer. The JSON and list converters below are
              // called only with a non-null string.
              _tmpSupportOption = __fileTypeConverter.toSupportOption(_tmp_8);
              final Long _tmpExtLastRenderEffectId;
              if (_cursor.isNull(_cursorIndexOfExtLastRenderEffectId)) {
                _tmpExtLastRenderEffectId = null;
              } else {
                _tmpExtLastRenderEffectId = _cursor.getLong(_cursorIndexOfExtLastRenderEffectId);
              }
              final String _tmpExtFileMd5;
              if (_cursor.isNull(_cursorIndexOfExtFileMd5)) {
                _tmpExtFileMd5 = null;
              } else {
                _tmpExtFileMd5 = _cursor.getString(_cursorIndexOfExtFileMd5);
              }
              final String _tmpExtArsMd5;
              if (_cursor.isNull(_cursorIndexOfExtArsMd5)) {
                _tmpExtArsMd5 = null;
              } else {
                _tmpExtArsMd5 = _cursor.getString(_cursorIndexOfExtArsMd5);
              }
              final boolean _tmpDidUpdateFaces;
              final int _tmp_9;
              // Unlike its neighbours, ext_did_update_faces is read with getInt and no null check.
              // It is then turned into a plain boolean, so this field has no null state inside a
              // non-null FileExtEntity.
              _tmp_9 = _cursor.getInt(_cursorIndexOfExtDidUpdateFaces);
              _tmpDidUpdateFaces = _tmp_9 != 0;
              final ImageMetaInfoEntity _tmpMetaInfo;
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfExtMetaInfo)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfExtMetaInfo);
              }
              // A NULL column stays null without reaching the converter, so
              // jsonToImageMetaInfoEntity only ever receives a non-null string.
              if (_tmp_10 == null) {
                _tmpMetaInfo = null;
              } else {
                _tmpMetaInfo = __fileTypeConverter.jsonToImageMetaInfoEntity(_tmp_10);
              }
              final String _tmpRawCropRoi;
              if (_cursor.isNull(_cursorIndexOfExtRawCropRoi)) {
                _tmpRawCropRoi = null;
              } else {
                _tmpRawCropRoi = _cursor.getString(_cursorIndexOfExtRawCropRoi);
              }
              final Long _tmpAiExpiredTimeStamp;
              if (_cursor.isNull(_cursorIndexOfExtAiExpiredTimeStamp)) {
                _tmpAiExpiredTimeStamp = null;
              } else {
                _tmpAiExpiredTimeStamp = _cursor.getLong(_cursorIndexOfExtAiExpiredTimeStamp);
              }
              final SymmetryStatusInfoEntity _tmpSymmetryStatusInfo;
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfExtSymmetryStatusInfo)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfExtSymmetryStatusInfo);
              }
              if (_tmp_11 == null) {
                _tmpSymmetryStatusInfo = null;
              } else {
                _tmpSymmetryStatusInfo = __fileTypeConverter.toSymmetryStatusInfoEntity(_tmp_11);
              }
              final List<Boolean> _tmpRepairBreastValid;
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfExtRepairBreastValid)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfExtRepairBreastValid);
              }
              if (_tmp_12 == null) {
                _tmpRepairBreastValid = null;
              } else {
                _tmpRepairBreastValid = __fileTypeConverter.toBooleanList(_tmp_12);
              }
              final List<Boolean> _tmpRegulateSmile;
              final String _tmp_13;
              if (_cursor.isNull(_cursorIndexOfExtRegulateSmile)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getString(_cursorIndexOfExtRegulateSmile);
              }
              if (_tmp_13 == null) {
                _tmpRegulateSmile = null;
              } else {
                _tmpRegulateSmile = __fileTypeConverter.toBooleanList(_tmp_13);
              }
              final List<Boolean> _tmpGentleSmile;
              final String _tmp_14;
              if (_cursor.isNull(_cursorIndexOfExtGentleSmile)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getString(_cursorIndexOfExtGentleSmile);
              }
              if (_tmp_14 == null) {
                _tmpGentleSmile = null;
              } else {
                _tmpGentleSmile = __fileTypeConverter.toBooleanList(_tmp_14);
              }
              final List<Boolean> _tmpSkyIsValid;
              final String _tmp_15;
              if (_cursor.isNull(_cursorIndexOfExtSkyIsValid)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getString(_cursorIndexOfExtSkyIsValid);
              }
              if (_tmp_15 == null) {
                _tmpSkyIsValid = null;
              } else {
                _tmpSkyIsValid = __fileTypeConverter.toBooleanList(_tmp_15);
              }
              // This is a nullable boolean kept in three states. NULL gives null, 0 gives false
              // and any other value gives true, so a stored 2 reads as true.
              final Boolean _tmpIfBlImage;
              final Integer _tmp_16;
              if (_cursor.isNull(_cursorIndexOfExtIfBlImage)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = _cursor.getInt(_cursorIndexOfExtIfBlImage);
              }
              if (_tmp_16 == null) {
                _tmpIfBlImage = null;
              } else {
                _tmpIfBlImage = _tmp_16 != 0;
              }
              final List<Boolean> _tmpHeadPose3dV;
              final String _tmp_17;
              if (_cursor.isNull(_cursorIndexOfExtHeadPose3dV)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = _cursor.getString(_cursorIndexOfExtHeadPose3dV);
              }
              if (_tmp_17 == null) {
                _tmpHeadPose3dV = null;
              } else {
                _tmpHeadPose3dV = __fileTypeConverter.toBooleanList(_tmp_17);
              }
              final List<Boolean> _tmpHeadPose3dH;
              final String _tmp_18;
              if (_cursor.isNull(_cursorIndexOfExtHeadPose3dH)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = _cursor.getString(_cursorIndexOfExtHeadPose3dH);
              }
              if (_tmp_18 == null) {
                _tmpHeadPose3dH = null;
              } else {
                _tmpHeadPose3dH = __fileTypeConverter.toBooleanList(_tmp_18);
              }
              final List<Boolean> _tmpHeadPose3dTilt;
              final String _tmp_19;
              if (_cursor.isNull(_cursorIndexOfExtHeadPose3dTilt)) {
                _tmp_19 = null;
              } else {
                _tmp_19 = _cursor.getString(_cursorIndexOfExtHeadPose3dTilt);
              }
              if (_tmp_19 == null) {
                _tmpHeadPose3dTilt = null;
              } else {
                _tmpHeadPose3dTilt = __fileTypeConverter.toBooleanList(_tmp_19);
              }
              final List<Boolean> _tmpTeethBeautifyStatus;
              final String _tmp_20;
              if (_cursor.isNull(_cursorIndexOfExtTeethBeautifyStatus)) {
                _tmp_20 = null;
              } else {
                _tmp_20 = _cursor.getString(_cursorIndexOfExtTeethBeautifyStatus);
              }
              if (_tmp_20 == null) {
                _tmpTeethBeautifyStatus = null;
              } else {
                _tmpTeethBeautifyStatus = __fileTypeConverter.toBooleanList(_tmp_20);
              }
              final List<Boolean> _tmpTeethAlignmentStatus;
              final String _tmp_21;
              if (_cursor.isNull(_cursorIndexOfExtTeethAlignmentStatus)) {
                _tmp_21 = null;
              } else {
                _tmp_21 = _cursor.getString(_cursorIndexOfExtTeethAlignmentStatus);
              }
              if (_tmp_21 == null) {
                _tmpTeethAlignmentStatus = null;
              } else {
                _tmpTeethAlignmentStatus = __fileTypeConverter.toBooleanList(_tmp_21);
              }
              final Map<EffectFlagType, List<EffectFlag>> _tmpEnableBodyBeautyFlagMap;
              final String _tmp_22;
              if (_cursor.isNull(_cursorIndexOfExtEnableBodyBeautyFlagMap)) {
                _tmp_22 = null;
              } else {
                _tmp_22 = _cursor.getString(_cursorIndexOfExtEnableBodyBeautyFlagMap);
              }
              if (_tmp_22 == null) {
                _tmpEnableBodyBeautyFlagMap = null;
              } else {
                _tmpEnableBodyBeautyFlagMap = __fileTypeConverter.toEffectFlagMap(_tmp_22);
              }
              final EffectBgPureMode _tmpMistakePureMode;
              final String _tmp_23;
              if (_cursor.isNull(_cursorIndexOfExtMistakePureMode)) {
                _tmp_23 = null;
              } else {
                _tmp_23 = _cursor.getString(_cursorIndexOfExtMistakePureMode);
              }
              if (_tmp_23 == null) {
                _tmpMistakePureMode = null;
              } else {
                // Both the mistake and the background pure-mode columns are decoded by the same
                // convertStringToMode helper, and only for non-null strings.
                _tmpMistakePureMode = __convertStringToMode(_tmp_23);
              }
              final EffectBgPureMode _tmpBgPureMode;
              final String _tmp_24;
              if (_cursor.isNull(_cursorIndexOfExtBgPureMode)) {
                _tmp_24 = null;
              } else {
                _tmp_24 = _cursor.getString(_cursorIndexOfExtBgPureMode);
              }
              if (_tmp_24 == null) {
                _tmpBgPureMode = null;
              } else {
                _tmpBgPureMode = __convertStringToMode(_tmp_24);
              }
              final List<FileDefaultValueEntity> _tmpDefaultValues;
              final String _tmp_25;
              if (_cursor.isNull(_cursorIndexOfExtDefaultValues)) {
                _tmp_25 = null;
              } else {
                _tmp_25 = _cursor.getString(_cursorIndexOfExtDefaultValues);
              }
              if (_tmp_25 == null) {
                _tmpDefaultValues = null;
              } else {
                _tmpDefaultValues = __fileTypeConverter.toFileDefaultValueEntityList(_tmp_25);
              }
              _tmpExt = new FileExtEntity(_tmpSupportOption,_tmpExtLastRenderEffectId,_tmpExtFileMd5,_tmpExtArsMd5,_tmpDidUpdateFaces,_tmpMetaInfo,_tmpRawCropRoi,_tmpAiExpiredTimeStamp,_tmpSymmetryStatusInfo,_tmpRepairBreastValid,_tmpRegulateSmile,_tmpGentleSmile,_tmpSkyIsValid,_tmpIfBlImage,_tmpHeadPose3dV,_tmpHeadPose3dH,_tmpHeadPose3dTilt,_tmpTeethBeautifyStatus,_tmpTeethAlignmentStatus,_tmpEnableBodyBeautyFlagMap,_tmpMistakePureMode,_tmpBgPureMode,_tmpDefaultValues);
            }
            // Unlike ext, FileInfoEntity is always built. Its columns are read without null
            // checks, except info_ori_orientation, which keeps NULL as null.
            final FileInfoEntity _tmpInfo;
            final int _tmpFormat;
            _tmpFormat = _cursor.getInt(_cursorIndexOfInfoFormat);
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfInfoWidth);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfInfoHeight);
            final long _tmpCaptureTime;
            _tmpCaptureTime = _cursor.getLong(_cursorIndexOfInfoCaptureTime);
            // This is info_modify_time from the info columns, separate from the row's own
            // modify_time read earlier into _tmpModifyTime.
            final long _tmpModifyTime_1;
            _tmpModifyTime_1 = _cursor.getLong(_cursorIndexOfInfoModifyTime);
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfInfoFileSize);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfInfoFileName);
            final String _tmpDeviceModel;
            _tmpDeviceModel = _cursor.getString(_cursorIndexOfInfoDeviceModel);
            final String _tmpMake;
            _tmpMake = _cursor.getString(_cursorIndexOfInfoMake);
            final int _tmpStarRating;
            _tmpStarRating = _cursor.getInt(_cursorIndexOfInfoStarRating);
            final Integer _tmpOri_orientation;
            if (_cursor.isNull(_cursorIndexOfInfoOriOrientation)) {
              _tmpOri_orientation = null;
            } else {
              _tmpOri_orientation = _cursor.getInt(_cursorIndexOfInfoOriOrientation);
            }
            _tmpInfo = new FileInfoEntity(_tmpFormat,_tmpWidth,_tmpHeight,_tmpCaptureTime,_tmpModifyTime_1,_tmpSize,_tmpFileName,_tmpDeviceModel,_tmpMake,_tmpStarRating,_tmpOri_orientation);
            // The argument order follows the FileEntity constructor, not the column order. For
            // example, ext comes before importTime and modifyTime, and info comes before
            // updateEditState, so the positions must match the constructor exactly.
            _item = new FileEntity(_tmpFileId,_tmpProjectId,_tmpEffectId,_tmpLastEffectCacheTime,_tmpSyncEffectIds,_tmpExportUuid,_tmpName,_tmpDidLoadFace,_tmpStorePath,_tmpThumbPath,_tmpImportUrl,_tmpIsExported,_tmpIsEffect,_tmpRating,_tmpOrientation,_tmpExt,_tmpImportTime,_tmpModifyTime,_tmpInfo,_tmpUpdateEditState,_tmpOnlyFreeEffect);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The finally block always closes the cursor, finishes the span and releases the query,
          // whether mapping succeeds or throws.
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

    @Override
    public Object getSyncEffectIds(final long fileId, final Continuation<? super String> $completion) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT sync_effect_ids FROM file WHERE file_id = ?", 1);
        query.bindLong(1, fileId);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        // The signal lets cancelling the coroutine cancel the running query.
        return CoroutinesRoom.execute(__db, false, signal, new Callable<String>() {
            @Override
            @Nullable
            public String call() throws Exception {
                ISpan span = Sentry.getSpan();
                String syncEffectIds = null;
                ISpan childSpan;
                if (span != null) {
                    childSpan = span.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao");
                } else {
                    childSpan = null;
                }
                Cursor cursor = DBUtil.query(__db, query, false, null);
                try {
                    // Yields null when no row matches or the column is NULL.
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        syncEffectIds = cursor.getString(0);
                    }
                } finally {
                    cursor.close();
                    if (childSpan != null) {
                        childSpan.finish();
                    }
                    // The query is released here inside the callable, so it is used only once.
                    query.release();
                }
                return syncEffectIds;
            }
        }, $completion);
    }

    @Override
    public Pair<String, List<Object>> buildFileFilterQuery(final Long projectId, final boolean isJPEGImg, final boolean isRawImg,
            final boolean isOther, final boolean isEdit, final boolean isUnEdit, final boolean isExport,
            final boolean isUnExport, final boolean mark0, final boolean mark1, final boolean mark2,
            final boolean mark3, final boolean mark4, final boolean mark5) {
        // Delegates to the interface's Kotlin default implementation; this call runs no query.
        return FileDao.DefaultImpls.buildFileFilterQuery(this, projectId, isJPEGImg, isRawImg, isOther, isEdit, isUnEdit, isExport,
                isUnExport, mark0, mark1, mark2, mark3, mark4, mark5);
    }

  // Returns the most recently imported file of the project, or null if the project has none.
  @Override
  public Object findLatestFile(final long projectId,
      final Continuation<? super FileEntity> $completion) {
    // Both placeholders take the same project id. A project with no files gives MAX() = NULL, and
    // comparing against NULL matches no row, so the cursor is empty. When several files share the
    // newest import_time, all of them match, but only the first row the cursor yields is mapped.
    // The query sets no order among such ties.
    final String _sql = "SELECT * FROM file WHERE project_id = ? AND import_time = (SELECT MAX(import_time) FROM file WHERE project_id = ?)";
    // The argument count of 2 must match the number of placeholders in _sql.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, projectId);
    // This signal is handed to CoroutinesRoom.execute so that cancelling the calling coroutine can
    // stop the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the query outside a transaction. The callable runs when the coroutine
    // executes and completes $completion with the mapped entity or null.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FileEntity>() {
      @Override
      @Nullable
      public FileEntity call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _sentrySpan = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Every column index is resolved once, before the rows are read. getColumnIndexOrThrow
          // throws if the table lacks the column, so a schema without any of these names fails
          // here rather than returning a partial entity.
          final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfEffectId = CursorUtil.getColumnIndexOrThrow(_cursor, "effect_id");
          final int _cursorIndexOfLastEffectCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_effect_cache_time");
          final int _cursorIndexOfSyncEffectIds = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_effect_ids");
          final int _cursorIndexOfExportUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "export_uuid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDidLoadFace = CursorUtil.getColumnIndexOrThrow(_cursor, "did_load_face");
          final int _cursorIndexOfStorePath = CursorUtil.getColumnIndexOrThrow(_cursor, "store_path");
          final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_path");
          final int _cursorIndexOfImportUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "import_url");
          final int _cursorIndexOfIsExported = CursorUtil.getColumnIndexOrThrow(_cursor, "is_exported");
          final int _cursorIndexOfIsEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "is_effect");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
          final int _cursorIndexOfImportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "import_time");
          final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modify_time");
          final int _cursorIndexOfUpdateEditState = CursorUtil.getColumnIndexOrThrow(_cursor, "update_edit_state");
          final int _cursorIndexOfOnlyFreeEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "only_free_effect");
          final int _cursorIndexOfExtSupportOption = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_support_option");
          final int _cursorIndexOfExtLastRenderEffectId = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_last_render_effect_id");
          final int _cursorIndexOfExtFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_file_md5");
          final int _cursorIndexOfExtArsMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_ars_md5");
          final int _cursorIndexOfExtDidUpdateFaces = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_did_update_faces");
          final int _cursorIndexOfExtMetaInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_meta_info");
          final int _cursorIndexOfExtRawCropRoi = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_raw_crop_roi");
          final int _cursorIndexOfExtAiExpiredTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_ai_expired_time_stamp");
          final int _cursorIndexOfExtSymmetryStatusInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_symmetry_status_info");
          final int _cursorIndexOfExtRepairBreastValid = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_repair_breast_valid");
          final int _cursorIndexOfExtRegulateSmile = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_regulate_smile");
          final int _cursorIndexOfExtGentleSmile = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_gentle_smile");
          final int _cursorIndexOfExtSkyIsValid = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_sky_is_valid");
          final int _cursorIndexOfExtIfBlImage = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_if_bl_image");
          final int _cursorIndexOfExtHeadPose3dV = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_head_pose3d_v");
          final int _cursorIndexOfExtHeadPose3dH = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_head_pose3d_h");
          final int _cursorIndexOfExtHeadPose3dTilt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_head_pose3d_tilt");
          final int _cursorIndexOfExtTeethBeautifyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_teeth_beautify_status");
          final int _cursorIndexOfExtTeethAlignmentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_teeth_alignment_status");
          final int _cursorIndexOfExtEnableBodyBeautyFlagMap = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_enable_body_beauty_flag_map");
          final int _cursorIndexOfExtMistakePureMode = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_mistake_pure_mode");
          final int _cursorIndexOfExtBgPureMode = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_bg_pure_mode");
          final int _cursorIndexOfExtDefaultValues = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_default_values");
          final int _cursorIndexOfInfoFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "info_format");
          final int _cursorIndexOfInfoWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "info_width");
          final int _cursorIndexOfInfoHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "info_height");
          final int _cursorIndexOfInfoCaptureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "info_capture_time");
          final int _cursorIndexOfInfoModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "info_modify_time");
          final int _cursorIndexOfInfoFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "info_file_size");
          final int _cursorIndexOfInfoFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "info_file_name");
          final int _cursorIndexOfInfoDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "info_device_model");
          final int _cursorIndexOfInfoMake = CursorUtil.getColumnIndexOrThrow(_cursor, "info_make");
          final int _cursorIndexOfInfoStarRating = CursorUtil.getColumnIndexOrThrow(_cursor, "info_star_rating");
          final int _cursorIndexOfInfoOriOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "info_ori_orientation");
          final FileEntity _result;
          // An empty result yields null instead of throwing. Only the first row is ever read.
          if (_cursor.moveToFirst()) {
            final long _tmpFileId;
            _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
            final long _tmpProjectId;
            _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
            final Long _tmpEffectId;
            // Nullable columns are checked with isNull first because getLong and getInt give 0 for
            // NULL. The check keeps a missing value distinct from a stored 0.
            if (_cursor.isNull(_cursorIndexOfEffectId)) {
              _tmpEffectId = null;
            } else {
              _tmpEffectId = _cursor.getLong(_cursorIndexOfEffectId);
            }
            final long _tmpLastEffectCacheTime;
            _tmpLastEffectCacheTime = _cursor.getLong(_cursorIndexOfLastEffectCacheTime);
            final List<Long> _tmpSyncEffectIds;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSyncEffectIds)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSyncEffectIds);
            }
            // The converter receives null when sync_effect_ids is NULL. Unlike the ext_ list
            // columns, the null is passed on rather than short-circuited here.
            _tmpSyncEffectIds = __longListConverter.toLongList(_tmp);
            final String _tmpExportUuid;
            if (_cursor.isNull(_cursorIndexOfExportUuid)) {
              _tmpExportUuid = null;
            } else {
              _tmpExportUuid = _cursor.getString(_cursorIndexOfExportUuid);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final boolean _tmpDidLoadFace;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDidLoadFace);
            // Booleans are stored as integers, and any non-zero value reads as true.
            _tmpDidLoadFace = _tmp_1 != 0;
            final String _tmpStorePath;
            _tmpStorePath = _cursor.getString(_cursorIndexOfStorePath);
            final String _tmpThumbPath;
            _tmpThumbPath = _cursor.getString(_cursorIndexOfThumbPath);
            final String _tmpImportUrl;
            if (_cursor.isNull(_cursorIndexOfImportUrl)) {
              _tmpImportUrl = null;
            } else {
              _tmpImportUrl = _cursor.getString(_cursorIndexOfImportUrl);
            }
            final ObservableField<Boolean> _tmpIsExported;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsExported);
            // is_exported and is_effect are wrapped in ObservableField by the converter rather
            // than read as plain booleans.
            _tmpIsExported = __observableTypeCover.toObservableBoolean(_tmp_2);
            final ObservableField<Boolean> _tmpIsEffect;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsEffect);
            _tmpIsEffect = __observableTypeCover.toObservableBoolean(_tmp_3);
            final Integer _tmpRating;
            if (_cursor.isNull(_cursorIndexOfRating)) {
              _tmpRating = null;
            } else {
              _tmpRating = _cursor.getInt(_cursorIndexOfRating);
            }
            final int _tmpOrientation;
            _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
            final long _tmpImportTime;
            _tmpImportTime = _cursor.getLong(_cursorIndexOfImportTime);
            final long _tmpModifyTime;
            _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
            final ObservableField<EditStateFlag> _tmpUpdateEditState;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfUpdateEditState);
            // update_edit_state is read without an isNull check. The converter gets whatever
            // getString returns for this column.
            _tmpUpdateEditState = __observableTypeCover.toObservableEditStateFlag(_tmp_4);
            final boolean _tmpOnlyFreeEffect;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfOnlyFreeEffect);
            _tmpOnlyFreeEffect = _tmp_5 != 0;
            final FileExtEntity _tmpFileExt;
            // The embedded FileExtEntity is null only when all 23 ext_ columns are NULL. If even
            // one holds a value, the whole object is built and the other fields take their NULL
            // handling below. A new ext_ column must be added both to this check and to the
            // constructor call, or a row where only that column is set would map to a null ext.
            if (_cursor.isNull(_cursorIndexOfExtSupportOption) && _cursor.isNull(_cursorIndexOfExtLastRenderEffectId) && _cursor.isNull(_cursorIndexOfExtFileMd5) && _cursor.isNull(_cursorIndexOfExtArsMd5) && _cursor.isNull(_cursorIndexOfExtDidUpdateFaces) && _cursor.isNull(_cursorIndexOfExtMetaInfo) && _cursor.isNull(_cursorIndexOfExtRawCropRoi) && _cursor.isNull(_cursorIndexOfExtAiExpiredTimeStamp) && _cursor.isNull(_cursorIndexOfExtSymmetryStatusInfo) && _cursor.isNull(_cursorIndexOfExtRepairBreastValid) && _cursor.isNull(_cursorIndexOfExtRegulateSmile) && _cursor.isNull(_cursorIndexOfExtGentleSmile) && _cursor.isNull(_cursorIndexOfExtSkyIsValid) && _cursor.isNull(_cursorIndexOfExtIfBlImage) && _cursor.isNull(_cursorIndexOfExtHeadPose3dV) && _cursor.isNull(_cursorIndexOfExtHeadPose3dH) && _cursor.isNull(_cursorIndexOfExtHeadPose3dTilt) && _cursor.isNull(_cursorIndexOfExtTeethBeautifyStatus) && _cursor.isNull(_cursorIndexOfExtTeethAlignmentStatus) && _cursor.isNull(_cursorIndexOfExtEnableBodyBeautyFlagMap) && _cursor.isNull(_cursorIndexOfExtMistakePureMode) && _cursor.isNull(_cursorIndexOfExtBgPureMode) && _cursor.isNull(_cursorIndexOfExtDefaultValues)) {
              _tmpFileExt = null;
            } else {
              final FileSupportOption _tmpSupportOption;
              final Integer _tmp_6;
              if (_cursor.isNull(_cursorIndexOfExtSupportOption)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getInt(_cursorIndexOfExtSupportOption);
              }
              // toSupportOption receives a null Integer when the column is NULL, so the converter
              // decides what a missing option maps to.
              _tmpSupportOption = __fileTypeConverter.toSupportOption(_tmp_6);
              final Long _tmpLastRenderEffectId;
              if (_cursor.isNull(_cursorIndexOfExtLastRenderEffectId)) {
                _tmpLastRenderEffectId = null;
              } else {
                _tmpLastRenderEffectId = _cursor.getLong(_cursorIndexOfExtLastRenderEffectId);
              }
              final String _tmpFileMd5;
              if (_cursor.isNull(_cursorIndexOfExtFileMd5)) {
                _tmpFileMd5 = null;
              } else {
                _tmpFileMd5 = _cursor.getString(_cursorIndexOfExtFileMd5);
              }
              final String _tmpArsMd5;
              if (_cursor.isNull(_cursorIndexOfExtArsMd5)) {
                _tmpArsMd5 = null;
              } else {
                _tmpArsMd5 = _cursor.getString(_cursorIndexOfExtArsMd5);
              }
              final boolean _tmpDidUpdateFaces;
              final int _tmp_7;
              // This column is read without an isNull check. A NULL here reads as 0, so
              // didUpdateFaces becomes false whenever another ext_ column triggers building the
              // object.
              _tmp_7 = _cursor.getInt(_cursorIndexOfExtDidUpdateFaces);
              _tmpDidUpdateFaces = _tmp_7 != 0;
              final ImageMetaInfoEntity _tmpMetaInfo;
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfExtMetaInfo)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfExtMetaInfo);
              }
              // The JSON-backed converters are called only with a non-null string. A NULL column
              // stays null without touching the converter. The same pattern repeats for each list,
              // map and object column below.
              if (_tmp_8 == null) {
                _tmpMetaInfo = null;
              } else {
                _tmpMetaInfo = __fileTypeConverter.jsonToImageMetaInfoEntity(_tmp_8);
              }
              final String _tmpRawCropRoi;
              if (_cursor.isNull(_cursorIndexOfExtRawCropRoi)) {
                _tmpRawCropRoi = null;
              } else {
                _tmpRawCropRoi = _cursor.getString(_cursorIndexOfExtRawCropRoi);
              }
              final Long _tmpAiExpiredTimeStamp;
              if (_cursor.isNull(_cursorIndexOfExtAiExpiredTimeStamp)) {
                _tmpAiExpiredTimeStamp = null;
              } else {
                _tmpAiExpiredTimeStamp = _cursor.getLong(_cursorIndexOfExtAiExpiredTimeStamp);
              }
              final SymmetryStatusInfoEntity _tmpSymmetryStatusInfo;
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfExtSymmetryStatusInfo)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfExtSymmetryStatusInfo);
              }
              if (_tmp_9 == null) {
                _tmpSymmetryStatusInfo = null;
              } else {
                _tmpSymmetryStatusInfo = __fileTypeConverter.toSymmetryStatusInfoEntity(_tmp_9);
              }
              final List<Boolean> _tmpRepairBreastValid;
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfExtRepairBreastValid)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfExtRepairBreastValid);
              }
              if (_tmp_10 == null) {
                _tmpRepairBreastValid = null;
              } else {
                _tmpRepairBreastValid = __fileTypeConverter.toBooleanList(_tmp_10);
              }
              final List<Boolean> _tmpRegulateSmile;
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfExtRegulateSmile)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfExtRegulateSmile);
              }
              if (_tmp_11 == null) {
                _tmpRegulateSmile = null;
              } else {
                _tmpRegulateSmile = __fileTypeConverter.toBooleanList(_tmp_11);
              }
              final List<Boolean> _tmpGentleSmile;
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfExtGentleSmile)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfExtGentleSmile);
              }
              if (_tmp_12 == null) {
                _tmpGentleSmile = null;
              } else {
                _tmpGentleSmile = __fileTypeConverter.toBooleanList(_tmp_12);
              }
              final List<Boolean> _tmpSkyIsValid;
              final String _tmp_13;
              if (_cursor.isNull(_cursorIndexOfExtSkyIsValid)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getString(_cursorIndexOfExtSkyIsValid);
              }
              if (_tmp_13 == null) {
                _tmpSkyIsValid = null;
              } else {
                _tmpSkyIsValid = __fileTypeConverter.toBooleanList(_tmp_13);
              }
              final Boolean _tmpIfBlImage;
              final Integer _tmp_14;
              if (_cursor.isNull(_cursorIndexOfExtIfBlImage)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getInt(_cursorIndexOfExtIfBlImage);
              }
              if (_tmp_14 == null) {
                _tmpIfBlImage = null;
              } else {
                // This is a three-state value: NULL stays null, 0 becomes false, and any other
                // integer becomes true.
                _tmpIfBlImage = _tmp_14 != 0;
              }
              final List<Boolean> _tmpHeadPose3dV;
              final String _tmp_15;
              if (_cursor.isNull(_cursorIndexOfExtHeadPose3dV)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getString(_cursorIndexOfExtHeadPose3dV);
              }
              if (_tmp_15 == null) {
                _tmpHeadPose3dV = null;
              } else {
                _tmpHeadPose3dV = __fileTypeConverter.toBooleanList(_tmp_15);
              }
              final List<Boolean> _tmpHeadPose3dH;
              final String _tmp_16;
              if (_cursor.isNull(_cursorIndexOfExtHeadPose3dH)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = _cursor.getString(_cursorIndexOfExtHeadPose3dH);
              }
              if (_tmp_16 == null) {
                _tmpHeadPose3dH = null;
              } else {
                _tmpHeadPose3dH = __fileTypeConverter.toBooleanList(_tmp_16);
              }
              final List<Boolean> _tmpHeadPose3dTilt;
              final String _tmp_17;
              if (_cursor.isNull(_cursorIndexOfExtHeadPose3dTilt)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = _cursor.getString(_cursorIndexOfExtHeadPose3dTilt);
              }
              if (_tmp_17 == null) {
                _tmpHeadPose3dTilt = null;
              } else {
                _tmpHeadPose3dTilt = __fileTypeConverter.toBooleanList(_tmp_17);
              }
              final List<Boolean> _tmpTeethBeautifyStatus;
              final String _tmp_18;
              if (_cursor.isNull(_cursorIndexOfExtTeethBeautifyStatus)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = _cursor.getString(_cursorIndexOfExtTeethBeautifyStatus);
              }
              if (_tmp_18 == null) {
                _tmpTeethBeautifyStatus = null;
              } else {
                _tmpTeethBeautifyStatus = __fileTypeConverter.toBooleanList(_tmp_18);
              }
              final List<Boolean> _tmpTeethAlignmentStatus;
              final String _tmp_19;
              if (_cursor.isNull(_cursorIndexOfExtTeethAlignmentStatus)) {
                _tmp_19 = null;
              } else {
                _tmp_19 = _cursor.getString(_cursorIndexOfExtTeethAlignmentStatus);
              }
              if (_tmp_19 == null) {
                _tmpTeethAlignmentStatus = null;
              } else {
                _tmpTeethAlignmentStatus = __fileTypeConverter.toBooleanList(_tmp_19);
              }
              final Map<EffectFlagType, List<EffectFlag>> _tmpEnableBodyBeautyFlagMap;
              final String _tmp_20;
              if (_cursor.isNull(_cursorIndexOfExtEnableBodyBeautyFlagMap)) {
                _tmp_20 = null;
              } else {
                _tmp_20 = _cursor.getString(_cursorIndexOfExtEnableBodyBeautyFlagMap);
              }
              if (_tmp_20 == null) {
                _tmpEnableBodyBeautyFlagMap = null;
              } else {
                _tmpEnableBodyBeautyFlagMap = __fileTypeConverter.toEffectFlagMap(_tmp_20);
              }
              final EffectBgPureMode _tmpMistakePureMode;
              if (_cursor.isNull(_cursorIndexOfExtMistakePureMode)) {
                _tmpMistakePureMode = null;
              } else {
                // __convertStringToMode is reached only for a non-null value, so NULL maps to a
                // null mode.
                _tmpMistakePureMode = __convertStringToMode(_cursor.getString(_cursorIndexOfExtMistakePureMode));
              }
              final EffectBgPureMode _tmpBgPureMode;
              if (_cursor.isNull(_cursorIndexOfExtBgPureMode)) {
                _tmpBgPureMode = null;
              } else {
                _tmpBgPureMode = __convertStringToMode(_cursor.getString(_cursorIndexOfExtBgPureMode));
              }
              final List _tmpDefaultValues;
              final String _tmp_23;
              if (_cursor.isNull(_cursorIndexOfExtDefaultValues)) {
                _tmp_23 = null;
              } else {
                _tmp_23 = _cursor.getString(_cursorIndexOfExtDefaultValues);
              }
              if (_tmp_23 == null) {
                _tmpDefaultValues = null;
              } else {
                _tmpDefaultValues = __fileTypeConverter.toFileDefaultValueEntityList(_tmp_23);
              }
              // The arguments follow FileExtEntity's parameter order, not the order the columns
              // appear in the SELECT.
              _tmpFileExt = new FileExtEntity(_tmpSupportOption,_tmpLastRenderEffectId,_tmpFileMd5,_tmpArsMd5,_tmpDidUpdateFaces,_tmpMetaInfo,_tmpRawCropRoi,_tmpAiExpiredTimeStamp,_tmpSymmetryStatusInfo,_tmpRepairBreastValid,_tmpRegulateSmile,_tmpGentleSmile,_tmpSkyIsValid,_tmpIfBlImage,_tmpHeadPose3dV,_tmpHeadPose3dH,_tmpHeadPose3dTilt,_tmpTeethBeautifyStatus,_tmpTeethAlignmentStatus,_tmpEnableBodyBeautyFlagMap,_tmpMistakePureMode,_tmpBgPureMode,_tmpDefaultValues);
            }
            final int _tmpFormat;
            _tmpFormat = _cursor.getInt(_cursorIndexOfInfoFormat);
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfInfoWidth);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfInfoHeight);
            final long _tmpCaptureTime;
            _tmpCaptureTime = _cursor.getLong(_cursorIndexOfInfoCaptureTime);
            final long _tmpModifyTime_1;
            _tmpModifyTime_1 = _cursor.getLong(_cursorIndexOfInfoModifyTime);
            final long _tmpFileSize;
            _tmpFileSize = _cursor.getLong(_cursorIndexOfInfoFileSize);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfInfoFileName);
            final String _tmpDeviceModel;
            _tmpDeviceModel = _cursor.getString(_cursorIndexOfInfoDeviceModel);
            final String _tmpMake;
            _tmpMake = _cursor.getString(_cursorIndexOfInfoMake);
            final int _tmpStarRating;
            _tmpStarRating = _cursor.getInt(_cursorIndexOfInfoStarRating);
            final Integer _tmpOriOrientation;
            if (_cursor.isNull(_cursorIndexOfInfoOriOrientation)) {
              _tmpOriOrientation = null;
            } else {
              _tmpOriOrientation = _cursor.getInt(_cursorIndexOfInfoOriOrientation);
            }
            final FileInfoEntity _tmpFileInfo;
            // The info_ columns have no null guard, so FileInfoEntity is always built. Numeric
            // NULLs come back as 0. Only ori_orientation keeps NULL as null.
            _tmpFileInfo = new FileInfoEntity(_tmpFormat,_tmpWidth,_tmpHeight,_tmpCaptureTime,_tmpModifyTime_1,_tmpFileSize,_tmpFileName,_tmpDeviceModel,_tmpMake,_tmpStarRating,_tmpOriOrientation);
            // The constructor's argument order differs from the order the columns were read in:
            // the ext object sits between orientation and importTime, and fileInfo between
            // modifyTime and updateEditState. Keep this order in step with FileEntity's parameter
            // list. Adjacent long or String arguments would not raise a type error if swapped.
            _result = new FileEntity(_tmpFileId,_tmpProjectId,_tmpEffectId,_tmpLastEffectCacheTime,_tmpSyncEffectIds,_tmpExportUuid,_tmpName,_tmpDidLoadFace,_tmpStorePath,_tmpThumbPath,_tmpImportUrl,_tmpIsExported,_tmpIsEffect,_tmpRating,_tmpOrientation,_tmpFileExt,_tmpImportTime,_tmpModifyTime,_tmpFileInfo,_tmpUpdateEditState,_tmpOnlyFreeEffect);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // This runs on both the return and the exception path. The cursor is closed before the
          // statement is released, and _statement must not be touched after release().
          _cursor.close();
          // _sentrySpan is null whenever _parentSpan was null, so this guard is required.
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getFileById(final long fileId, final Continuation<? super FileEntity> $completion) {
    final String _sql = "SELECT * FROM file WHERE file_id = ?";
    // The statement is taken from Room's shared pool sized for exactly one bind argument. It must
    // go back through release() in the finally block, or the pooled instance is never reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite bind indexes start at 1, not 0.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fileId);
    // This signal lets cancellation of the calling coroutine cancel the running query through
    // CoroutinesRoom.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the query runs outside a transaction. The Callable runs off the caller's thread,
    // and its return value resumes $completion.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FileEntity>() {
      @Override
      @Nullable
      public FileEntity call() throws Exception {
        // Tracing is optional. A child span is opened only when Sentry already has an active span,
        // so with no active span the query runs untraced and nothing is finished later.
        ISpan _parentSpan = Sentry.getSpan();
        ISpan _span = null;
        if (_parentSpan != null) {
          _span = _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao");
        }
        // The false flag asks DBUtil not to copy the cursor, so rows are read straight from the
        // live cursor, which must stay open until the finally block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Every column index is resolved before checking for a row. A column missing from the
          // table makes getColumnIndexOrThrow throw even when no row has this file_id, so schema
          // changes must keep all of these names.
          final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfEffectId = CursorUtil.getColumnIndexOrThrow(_cursor, "effect_id");
          final int _cursorIndexOfLastEffectCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_effect_cache_time");
          final int _cursorIndexOfSyncEffectIds = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_effect_ids");
          final int _cursorIndexOfExportUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "export_uuid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDidLoadFace = CursorUtil.getColumnIndexOrThrow(_cursor, "did_load_face");
          final int _cursorIndexOfStorePath = CursorUtil.getColumnIndexOrThrow(_cursor, "store_path");
          final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_path");
          final int _cursorIndexOfImportUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "import_url");
          final int _cursorIndexOfIsExported = CursorUtil.getColumnIndexOrThrow(_cursor, "is_exported");
          final int _cursorIndexOfIsEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "is_effect");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
          final int _cursorIndexOfImportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "import_time");
          final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modify_time");
          final int _cursorIndexOfUpdateEditState = CursorUtil.getColumnIndexOrThrow(_cursor, "update_edit_state");
          final int _cursorIndexOfOnlyFreeEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "only_free_effect");
          final int _cursorIndexOfExtSupportOption = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_support_option");
          final int _cursorIndexOfExtLastRenderEffectId = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_last_render_effect_id");
          final int _cursorIndexOfExtFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_file_md5");
          final int _cursorIndexOfExtArsMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_ars_md5");
          final int _cursorIndexOfExtDidUpdateFaces = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_did_update_faces");
          final int _cursorIndexOfExtMetaInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_meta_info");
          final int _cursorIndexOfExtRawCropRoi = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_raw_crop_roi");
          final int _cursorIndexOfExtAiExpiredTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_ai_expired_time_stamp");
          final int _cursorIndexOfExtSymmetryStatusInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_symmetry_status_info");
          final int _cursorIndexOfExtRepairBreastValid = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_repair_breast_valid");
          final int _cursorIndexOfExtRegulateSmile = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_regulate_smile");
          final int _cursorIndexOfExtGentleSmile = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_gentle_smile");
          final int _cursorIndexOfExtSkyIsValid = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_sky_is_valid");
          final int _cursorIndexOfExtIfBlImage = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_if_bl_image");
          final int _cursorIndexOfExtHeadPose3dV = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_head_pose3d_v");
          final int _cursorIndexOfExtHeadPose3dH = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_head_pose3d_h");
          final int _cursorIndexOfExtHeadPose3dTilt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_head_pose3d_tilt");
          final int _cursorIndexOfExtTeethBeautifyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_teeth_beautify_status");
          final int _cursorIndexOfExtTeethAlignmentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_teeth_alignment_status");
          final int _cursorIndexOfExtEnableBodyBeautyFlagMap = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_enable_body_beauty_flag_map");
          final int _cursorIndexOfExtMistakePureMode = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_mistake_pure_mode");
          final int _cursorIndexOfExtBgPureMode = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_bg_pure_mode");
          final int _cursorIndexOfExtDefaultValues = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_default_values");
          final int _cursorIndexOfInfoFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "info_format");
          final int _cursorIndexOfInfoWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "info_width");
          final int _cursorIndexOfInfoHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "info_height");
          final int _cursorIndexOfInfoCaptureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "info_capture_time");
          final int _cursorIndexOfInfoModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "info_modify_time");
          final int _cursorIndexOfInfoFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "info_file_size");
          final int _cursorIndexOfInfoFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "info_file_name");
          final int _cursorIndexOfInfoDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "info_device_model");
          final int _cursorIndexOfInfoMake = CursorUtil.getColumnIndexOrThrow(_cursor, "info_make");
          final int _cursorIndexOfInfoStarRating = CursorUtil.getColumnIndexOrThrow(_cursor, "info_star_rating");
          final int _cursorIndexOfInfoOriOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "info_ori_orientation");
          final FileEntity _result;
          // Only the first row is mapped; any further rows are ignored. An empty result skips all
          // mapping and yields null.
          if (_cursor.moveToFirst()) {
            final long _tmpFileId;
            // Non-nullable numeric columns are read without an isNull check. A NULL there reads
            // back as 0 from the cursor.
            _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
            final long _tmpProjectId;
            _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
            final Long _tmpEffectId;
            // Nullable numeric columns need the isNull check because getLong on NULL returns 0,
            // which would be indistinguishable from a stored id of 0.
            if (_cursor.isNull(_cursorIndexOfEffectId)) {
              _tmpEffectId = null;
            } else {
              _tmpEffectId = _cursor.getLong(_cursorIndexOfEffectId);
            }
            final long _tmpLastEffectCacheTime;
            _tmpLastEffectCacheTime = _cursor.getLong(_cursorIndexOfLastEffectCacheTime);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSyncEffectIds)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSyncEffectIds);
            }
            final List<Long> _tmpSyncEffectIds;
            // Unlike the ext columns, this string goes to the list converter even when the column
            // is NULL. The converter therefore receives null directly and decides what an absent
            // list becomes.
            _tmpSyncEffectIds = __longListConverter.toLongList(_tmp);
            final String _tmpExportUuid;
            if (_cursor.isNull(_cursorIndexOfExportUuid)) {
              _tmpExportUuid = null;
            } else {
              _tmpExportUuid = _cursor.getString(_cursorIndexOfExportUuid);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final boolean _tmpDidLoadFace;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDidLoadFace);
            // Booleans are stored as integers, and any nonzero value counts as true. For example,
            // 1 and 2 both give true, while 0, and NULL read as 0, give false.
            _tmpDidLoadFace = _tmp_1 != 0;
            final String _tmpStorePath;
            _tmpStorePath = _cursor.getString(_cursorIndexOfStorePath);
            final String _tmpThumbPath;
            _tmpThumbPath = _cursor.getString(_cursorIndexOfThumbPath);
            final String _tmpImportUrl;
            if (_cursor.isNull(_cursorIndexOfImportUrl)) {
              _tmpImportUrl = null;
            } else {
              _tmpImportUrl = _cursor.getString(_cursorIndexOfImportUrl);
            }
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsExported);
            final ObservableField<Boolean> _tmpIsExported;
            // The stored integer is wrapped into an ObservableField by the converter rather than
            // kept as a plain boolean. is_effect below gets the same treatment.
            _tmpIsExported = __observableTypeCover.toObservableBoolean(_tmp_2);
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsEffect);
            final ObservableField<Boolean> _tmpIsEffect;
            _tmpIsEffect = __observableTypeCover.toObservableBoolean(_tmp_3);
            final Integer _tmpRating;
            if (_cursor.isNull(_cursorIndexOfRating)) {
              _tmpRating = null;
            } else {
              _tmpRating = _cursor.getInt(_cursorIndexOfRating);
            }
            final int _tmpOrientation;
            _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
            final long _tmpImportTime;
            _tmpImportTime = _cursor.getLong(_cursorIndexOfImportTime);
            final long _tmpModifyTime;
            _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
            final String _tmp_4;
            // update_edit_state has no isNull check, so the edit-state converter gets whatever
            // getString returns for the column.
            _tmp_4 = _cursor.getString(_cursorIndexOfUpdateEditState);
            final ObservableField<EditStateFlag> _tmpUpdateEditState;
            _tmpUpdateEditState = __observableTypeCover.toObservableEditStateFlag(_tmp_4);
            final boolean _tmpOnlyFreeEffect;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfOnlyFreeEffect);
            _tmpOnlyFreeEffect = _tmp_5 != 0;
            final FileExtEntity _tmpFileExtEntity;
            // The embedded ext entity is only absent when every one of its columns is null.
            if (_cursor.isNull(_cursorIndexOfExtSupportOption) && _cursor.isNull(_cursorIndexOfExtLastRenderEffectId) && _cursor.isNull(_cursorIndexOfExtFileMd5) && _cursor.isNull(_cursorIndexOfExtArsMd5) && _cursor.isNull(_cursorIndexOfExtDidUpdateFaces) && _cursor.isNull(_cursorIndexOfExtMetaInfo) && _cursor.isNull(_cursorIndexOfExtRawCropRoi) && _cursor.isNull(_cursorIndexOfExtAiExpiredTimeStamp) && _cursor.isNull(_cursorIndexOfExtSymmetryStatusInfo) && _cursor.isNull(_cursorIndexOfExtRepairBreastValid) && _cursor.isNull(_cursorIndexOfExtRegulateSmile) && _cursor.isNull(_cursorIndexOfExtGentleSmile) && _cursor.isNull(_cursorIndexOfExtSkyIsValid) && _cursor.isNull(_cursorIndexOfExtIfBlImage) && _cursor.isNull(_cursorIndexOfExtHeadPose3dV) && _cursor.isNull(_cursorIndexOfExtHeadPose3dH) && _cursor.isNull(_cursorIndexOfExtHeadPose3dTilt) && _cursor.isNull(_cursorIndexOfExtTeethBeautifyStatus) && _cursor.isNull(_cursorIndexOfExtTeethAlignmentStatus) && _cursor.isNull(_cursorIndexOfExtEnableBodyBeautyFlagMap) && _cursor.isNull(_cursorIndexOfExtMistakePureMode) && _cursor.isNull(_cursorIndexOfExtBgPureMode) && _cursor.isNull(_cursorIndexOfExtDefaultValues)) {
              _tmpFileExtEntity = null;
            } else {
              // When any single ext column is non-null, the whole ext entity is built. Every other
              // ext column that is NULL then becomes null or a default in that entity.
              final Integer _tmpExtSupportOption;
              if (_cursor.isNull(_cursorIndexOfExtSupportOption)) {
                _tmpExtSupportOption = null;
              } else {
                _tmpExtSupportOption = _cursor.getInt(_cursorIndexOfExtSupportOption);
              }
              final FileSupportOption _tmpExtSupportOption_1;
              // The support-option converter is called even when the column is NULL, so it must
              // accept a null Integer.
              _tmpExtSupportOption_1 = __fileTypeConverter.toSupportOption(_tmpExtSupportOption);
              final Long _tmpExtLastRenderEffectId;
              if (_cursor.isNull(_cursorIndexOfExtLastRenderEffectId)) {
                _tmpExtLastRenderEffectId = null;
              } else {
                _tmpExtLastRenderEffectId = _cursor.getLong(_cursorIndexOfExtLastRenderEffectId);
              }
              final String _tmpExtFileMd5;
              if (_cursor.isNull(_cursorIndexOfExtFileMd5)) {
                _tmpExtFileMd5 = null;
              } else {
                _tmpExtFileMd5 = _cursor.getString(_cursorIndexOfExtFileMd5);
              }
              final String _tmpExtArsMd5;
              if (_cursor.isNull(_cursorIndexOfExtArsMd5)) {
                _tmpExtArsMd5 = null;
              } else {
                _tmpExtArsMd5 = _cursor.getString(_cursorIndexOfExtArsMd5);
              }
              final boolean _tmpExtDidUpdateFaces;
              final int _tmp_6;
              // ext_did_update_faces has no isNull check. If the ext entity is built because some
              // other ext column is set, a NULL here reads as 0 and becomes false.
              _tmp_6 = _cursor.getInt(_cursorIndexOfExtDidUpdateFaces);
              _tmpExtDidUpdateFaces = _tmp_6 != 0;
              final String _tmpExtMetaInfo;
              if (_cursor.isNull(_cursorIndexOfExtMetaInfo)) {
                _tmpExtMetaInfo = null;
              } else {
                _tmpExtMetaInfo = _cursor.getString(_cursorIndexOfExtMetaInfo);
              }
              final ImageMetaInfoEntity _tmpExtMetaInfo_1;
              // The JSON-style converters below are called only for non-null text. A NULL column
              // yields a null field without invoking the converter.
              if (_tmpExtMetaInfo == null) {
                _tmpExtMetaInfo_1 = null;
              } else {
                _tmpExtMetaInfo_1 = __fileTypeConverter.jsonToImageMetaInfoEntity(_tmpExtMetaInfo);
              }
              final String _tmpExtRawCropRoi;
              if (_cursor.isNull(_cursorIndexOfExtRawCropRoi)) {
                _tmpExtRawCropRoi = null;
              } else {
                _tmpExtRawCropRoi = _cursor.getString(_cursorIndexOfExtRawCropRoi);
              }
              final Long _tmpExtAiExpiredTimeStamp;
              if (_cursor.isNull(_cursorIndexOfExtAiExpiredTimeStamp)) {
                _tmpExtAiExpiredTimeStamp = null;
              } else {
                _tmpExtAiExpiredTimeStamp = _cursor.getLong(_cursorIndexOfExtAiExpiredTimeStamp);
              }
              final String _tmpExtSymmetryStatusInfo;
              if (_cursor.isNull(_cursorIndexOfExtSymmetryStatusInfo)) {
                _tmpExtSymmetryStatusInfo = null;
              } else {
                _tmpExtSymmetryStatusInfo = _cursor.getString(_cursorIndexOfExtSymmetryStatusInfo);
              }
              final SymmetryStatusInfoEntity _tmpExtSymmetryStatusInfo_1;
              if (_tmpExtSymmetryStatusInfo == null) {
                _tmpExtSymmetryStatusInfo_1 = null;
              } else {
                _tmpExtSymmetryStatusInfo_1 = __fileTypeConverter.toSymmetryStatusInfoEntity(_tmpExtSymmetryStatusInfo);
              }
              final String _tmpExtRepairBreastValid;
              if (_cursor.isNull(_cursorIndexOfExtRepairBreastValid)) {
                _tmpExtRepairBreastValid = null;
              } else {
                _tmpExtRepairBreastValid = _cursor.getString(_cursorIndexOfExtRepairBreastValid);
              }
              final List<Boolean> _tmpExtRepairBreastValid_1;
              if (_tmpExtRepairBreastValid == null) {
                _tmpExtRepairBreastValid_1 = null;
              } else {
                _tmpExtRepairBreastValid_1 = __fileTypeConverter.toBooleanList(_tmpExtRepairBreastValid);
              }
              final String _tmpExtRegulateSmile;
              if (_cursor.isNull(_cursorIndexOfExtRegulateSmile)) {
                _tmpExtRegulateSmile = null;
              } else {
                _tmpExtRegulateSmile = _cursor.getString(_cursorIndexOfExtRegulateSmile);
              }
              final List<Boolean> _tmpExtRegulateSmile_1;
              if (_tmpExtRegulateSmile == null) {
                _tmpExtRegulateSmile_1 = null;
              } else {
                _tmpExtRegulateSmile_1 = __fileTypeConverter.toBooleanList(_tmpExtRegulateSmile);
              }
              final String _tmpExtGentleSmile;
              if (_cursor.isNull(_cursorIndexOfExtGentleSmile)) {
                _tmpExtGentleSmile = null;
              } else {
                _tmpExtGentleSmile = _cursor.getString(_cursorIndexOfExtGentleSmile);
              }
              final List<Boolean> _tmpExtGentleSmile_1;
              if (_tmpExtGentleSmile == null) {
                _tmpExtGentleSmile_1 = null;
              } else {
                _tmpExtGentleSmile_1 = __fileTypeConverter.toBooleanList(_tmpExtGentleSmile);
              }
              final String _tmpExtSkyIsValid;
              if (_cursor.isNull(_cursorIndexOfExtSkyIsValid)) {
                _tmpExtSkyIsValid = null;
              } else {
                _tmpExtSkyIsValid = _cursor.getString(_cursorIndexOfExtSkyIsValid);
              }
              final List<Boolean> _tmpExtSkyIsValid_1;
              if (_tmpExtSkyIsValid == null) {
                _tmpExtSkyIsValid_1 = null;
              } else {
                _tmpExtSkyIsValid_1 = __fileTypeConverter.toBooleanList(_tmpExtSkyIsValid);
              }
              final Integer _tmpExtIfBlImage;
              if (_cursor.isNull(_cursorIndexOfExtIfBlImage)) {
                _tmpExtIfBlImage = null;
              } else {
                _tmpExtIfBlImage = _cursor.getInt(_cursorIndexOfExtIfBlImage);
              }
              // ext_if_bl_image keeps three states: NULL becomes null, 0 becomes false, and any
              // other integer, e.g. 1, becomes true.
              final Boolean _tmpExtIfBlImage_1;
              if (_tmpExtIfBlImage == null) {
                _tmpExtIfBlImage_1 = null;
              } else {
                _tmpExtIfBlImage_1 = _tmpExtIfBlImage != 0;
              }
              final String _tmpExtHeadPose3dV;
              if (_cursor.isNull(_cursorIndexOfExtHeadPose3dV)) {
                _tmpExtHeadPose3dV = null;
              } else {
                _tmpExtHeadPose3dV = _cursor.getString(_cursorIndexOfExtHeadPose3dV);
              }
              final List<Boolean> _tmpExtHeadPose3dV_1;
              if (_tmpExtHeadPose3dV == null) {
                _tmpExtHeadPose3dV_1 = null;
              } else {
                _tmpExtHeadPose3dV_1 = __fileTypeConverter.toBooleanList(_tmpExtHeadPose3dV);
              }
              final String _tmpExtHeadPose3dH;
              if (_cursor.isNull(_cursorIndexOfExtHeadPose3dH)) {
                _tmpExtHeadPose3dH = null;
              } else {
                _tmpExtHeadPose3dH = _cursor.getString(_cursorIndexOfExtHeadPose3dH);
              }
              final List<Boolean> _tmpExtHeadPose3dH_1;
              if (_tmpExtHeadPose3dH == null) {
                _tmpExtHeadPose3dH_1 = null;
              } else {
                _tmpExtHeadPose3dH_1 = __fileTypeConverter.toBooleanList(_tmpExtHeadPose3dH);
              }
              final String _tmpExtHeadPose3dTilt;
              if (_cursor.isNull(_cursorIndexOfExtHeadPose3dTilt)) {
                _tmpExtHeadPose3dTilt = null;
              } else {
                _tmpExtHeadPose3dTilt = _cursor.getString(_cursorIndexOfExtHeadPose3dTilt);
              }
              final List<Boolean> _tmpExtHeadPose3dTilt_1;
              if (_tmpExtHeadPose3dTilt == null) {
                _tmpExtHeadPose3dTilt_1 = null;
              } else {
                _tmpExtHeadPose3dTilt_1 = __fileTypeConverter.toBooleanList(_tmpExtHeadPose3dTilt);
              }
              final String _tmpExtTeethBeautifyStatus;
              if (_cursor.isNull(_cursorIndexOfExtTeethBeautifyStatus)) {
                _tmpExtTeethBeautifyStatus = null;
              } else {
                _tmpExtTeethBeautifyStatus = _cursor.getString(_cursorIndexOfExtTeethBeautifyStatus);
              }
              final List<Boolean> _tmpExtTeethBeautifyStatus_1;
              if (_tmpExtTeethBeautifyStatus == null) {
                _tmpExtTeethBeautifyStatus_1 = null;
              } else {
                _tmpExtTeethBeautifyStatus_1 = __fileTypeConverter.toBooleanList(_tmpExtTeethBeautifyStatus);
              }
              final String _tmpExtTeethAlignmentStatus;
              if (_cursor.isNull(_cursorIndexOfExtTeethAlignmentStatus)) {
                _tmpExtTeethAlignmentStatus = null;
              } else {
                _tmpExtTeethAlignmentStatus = _cursor.getString(_cursorIndexOfExtTeethAlignmentStatus);
              }
              final List<Boolean> _tmpExtTeethAlignmentStatus_1;
              if (_tmpExtTeethAlignmentStatus == null) {
                _tmpExtTeethAlignmentStatus_1 = null;
              } else {
                _tmpExtTeethAlignmentStatus_1 = __fileTypeConverter.toBooleanList(_tmpExtTeethAlignmentStatus);
              }
              final String _tmpExtEnableBodyBeautyFlagMap;
              if (_cursor.isNull(_cursorIndexOfExtEnableBodyBeautyFlagMap)) {
                _tmpExtEnableBodyBeautyFlagMap = null;
              } else {
                _tmpExtEnableBodyBeautyFlagMap = _cursor.getString(_cursorIndexOfExtEnableBodyBeautyFlagMap);
              }
              final Map<EffectFlagType, List<EffectFlag>> _tmpExtEnableBodyBeautyFlagMap_1;
              if (_tmpExtEnableBodyBeautyFlagMap == null) {
                _tmpExtEnableBodyBeautyFlagMap_1 = null;
              } else {
                _tmpExtEnableBodyBeautyFlagMap_1 = __fileTypeConverter.toEffectFlagMap(_tmpExtEnableBodyBeautyFlagMap);
              }
              // Both pure-mode columns go through __convertStringToMode, but only when non-null. A
              // NULL column leaves the mode null without calling it.
              final EffectBgPureMode _tmpExtMistakePureMode;
              if (_cursor.isNull(_cursorIndexOfExtMistakePureMode)) {
                _tmpExtMistakePureMode = null;
              } else {
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfExtMistakePureMode);
                _tmpExtMistakePureMode = __convertStringToMode(_tmp_7);
              }
              final EffectBgPureMode _tmpExtBgPureMode;
              if (_cursor.isNull(_cursorIndexOfExtBgPureMode)) {
                _tmpExtBgPureMode = null;
              } else {
                final String _tmp_8;
                _tmp_8 = _cursor.getString(_cursorIndexOfExtBgPureMode);
                _tmpExtBgPureMode = __convertStringToMode(_tmp_8);
              }
              final String _tmpExtDefaultValues;
              if (_cursor.isNull(_cursorIndexOfExtDefaultValues)) {
                _tmpExtDefaultValues = null;
              } else {
                _tmpExtDefaultValues = _cursor.getString(_cursorIndexOfExtDefaultValues);
              }
              // The raw List type is the reason for the unchecked suppression on the class.
              final List _tmpExtDefaultValues_1;
              if (_tmpExtDefaultValues == null) {
                _tmpExtDefaultValues_1 = null;
              } else {
                _tmpExtDefaultValues_1 = __fileTypeConverter.toFileDefaultValueEntityList(_tmpExtDefaultValues);
              }
              // Arguments are positional and must follow FileExtEntity's constructor order. Two
              // adjacent values of the same type swapped here would still compile.
              _tmpFileExtEntity = new FileExtEntity(_tmpExtSupportOption_1,_tmpExtLastRenderEffectId,_tmpExtFileMd5,_tmpExtArsMd5,_tmpExtDidUpdateFaces,_tmpExtMetaInfo_1,_tmpExtRawCropRoi,_tmpExtAiExpiredTimeStamp,_tmpExtSymmetryStatusInfo_1,_tmpExtRepairBreastValid_1,_tmpExtRegulateSmile_1,_tmpExtGentleSmile_1,_tmpExtSkyIsValid_1,_tmpExtIfBlImage_1,_tmpExtHeadPose3dV_1,_tmpExtHeadPose3dH_1,_tmpExtHeadPose3dTilt_1,_tmpExtTeethBeautifyStatus_1,_tmpExtTeethAlignmentStatus_1,_tmpExtEnableBodyBeautyFlagMap_1,_tmpExtMistakePureMode,_tmpExtBgPureMode,_tmpExtDefaultValues_1);
            }
            // The info entity has no all-null check and is always constructed. Its NULL numeric
            // columns read as 0.
            final FileInfoEntity _tmpInfo;
            final int _tmpFormat;
            _tmpFormat = _cursor.getInt(_cursorIndexOfInfoFormat);
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfInfoWidth);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfInfoHeight);
            final long _tmpCaptureTime;
            _tmpCaptureTime = _cursor.getLong(_cursorIndexOfInfoCaptureTime);
            final long _tmpModifyTime_1;
            // This is info_modify_time, kept apart from the top-level modify_time read earlier.
            // The two are separate columns and are passed to different constructors.
            _tmpModifyTime_1 = _cursor.getLong(_cursorIndexOfInfoModifyTime);
            final long _tmpFileSize;
            _tmpFileSize = _cursor.getLong(_cursorIndexOfInfoFileSize);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfInfoFileName);
            final String _tmpDeviceModel;
            _tmpDeviceModel = _cursor.getString(_cursorIndexOfInfoDeviceModel);
            final String _tmpMake;
            _tmpMake = _cursor.getString(_cursorIndexOfInfoMake);
            final int _tmpStarRating;
            _tmpStarRating = _cursor.getInt(_cursorIndexOfInfoStarRating);
            final Integer _tmpOriOrientation;
            if (_cursor.isNull(_cursorIndexOfInfoOriOrientation)) {
              _tmpOriOrientation = null;
            } else {
              _tmpOriOrientation = _cursor.getInt(_cursorIndexOfInfoOriOrientation);
            }
            // Positional arguments follow FileInfoEntity's constructor order.
            _tmpInfo = new FileInfoEntity(_tmpFormat,_tmpWidth,_tmpHeight,_tmpCaptureTime,_tmpModifyTime_1,_tmpFileSize,_tmpFileName,_tmpDeviceModel,_tmpMake,_tmpStarRating,_tmpOriOrientation);
            // The constructor order differs from the column order. The ext entity sits between
            // orientation and import_time, and info sits between modify_time and
            // update_edit_state, so any reordering of FileEntity's constructor must be mirrored
            // here.
            _result = new FileEntity(_tmpFileId,_tmpProjectId,_tmpEffectId,_tmpLastEffectCacheTime,_tmpSyncEffectIds,_tmpExportUuid,_tmpName,_tmpDidLoadFace,_tmpStorePath,_tmpThumbPath,_tmpImportUrl,_tmpIsExported,_tmpIsEffect,_tmpRating,_tmpOrientation,_tmpFileExtEntity,_tmpImportTime,_tmpModifyTime,_tmpInfo,_tmpUpdateEditState,_tmpOnlyFreeEffect);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Cleanup runs even if a converter throws mid-row. The cursor is closed first, then the
          // span is finished, then the pooled statement is released.
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
          // Releasing only after the cursor is closed keeps the pooled statement from being reused
          // while its results are still being read.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getFilesByProjectId2(final long projectId,
      final Continuation<? super List<FileEntity>> $completion) {
    // Rows come back in ascending file_id order. When no file belongs to the project, the result
    // is an empty list, never null.
    final String _sql = "SELECT * FROM file WHERE project_id = ? ORDER BY file_id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    // The signal lets cancelling the calling coroutine abort the running query instead of letting
    // it finish unobserved.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read is not wrapped in a transaction, so a multi-row read may interleave
    // with concurrent writes.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FileEntity>>() {
      @Override
      @NonNull
      public List<FileEntity> call() throws Exception {
        // A tracing child span is opened only when a span is already active on the current scope.
        // Every later use checks for null.
        final ISpan _scope = Sentry.getSpan();
        final ISpan _span = _scope == null ? null : _scope.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao");
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent. Because
          // the query is SELECT *, the table schema must still contain every one of these names,
          // including the prefixed columns of the embedded ext_ and info_ groups.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfEffectId = CursorUtil.getColumnIndexOrThrow(_cursor, "effect_id");
          final int _cursorIndexOfLastEffectCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_effect_cache_time");
          final int _cursorIndexOfSyncEffectIds = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_effect_ids");
          final int _cursorIndexOfExportUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "export_uuid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDidLoadFace = CursorUtil.getColumnIndexOrThrow(_cursor, "did_load_face");
          final int _cursorIndexOfStorePath = CursorUtil.getColumnIndexOrThrow(_cursor, "store_path");
          final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_path");
          final int _cursorIndexOfImportUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "import_url");
          final int _cursorIndexOfIsExported = CursorUtil.getColumnIndexOrThrow(_cursor, "is_exported");
          final int _cursorIndexOfIsEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "is_effect");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
          final int _cursorIndexOfImportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "import_time");
          final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modify_time");
          final int _cursorIndexOfUpdateEditState = CursorUtil.getColumnIndexOrThrow(_cursor, "update_edit_state");
          final int _cursorIndexOfOnlyUseFreeEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "only_free_effect");
          final int _cursorIndexOfExtensionSupportOption = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_support_option");
          final int _cursorIndexOfExtensionLastSelectBodyEffectId = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_last_render_effect_id");
          final int _cursorIndexOfExtensionMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_file_md5");
          final int _cursorIndexOfExtensionArsMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_ars_md5");
          final int _cursorIndexOfExtensionDidUpdateFaces = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_did_update_faces");
          final int _cursorIndexOfExtensionMetaInfoEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_meta_info");
          final int _cursorIndexOfExtensionRawCropROIJson = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_raw_crop_roi");
          final int _cursorIndexOfExtensionAiExpiredTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_ai_expired_time_stamp");
          final int _cursorIndexOfExtensionAiSymmetryStatusInfoEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_symmetry_status_info");
          final int _cursorIndexOfExtensionAiRepairBreastValid = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_repair_breast_valid");
          final int _cursorIndexOfExtensionAiRegulateSmile = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_regulate_smile");
          final int _cursorIndexOfExtensionAiGentleSmile = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_gentle_smile");
          final int _cursorIndexOfExtensionSkyIsValid = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_sky_is_valid");
          final int _cursorIndexOfExtensionIfBlImage = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_if_bl_image");
          final int _cursorIndexOfExtensionHeadPose3dV = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_head_pose3d_v");
          final int _cursorIndexOfExtensionHeadPose3dH = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_head_pose3d_h");
          final int _cursorIndexOfExtensionHeadPose3dTilt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_head_pose3d_tilt");
          final int _cursorIndexOfExtensionTeethBeautifyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_teeth_beautify_status");
          final int _cursorIndexOfExtensionTeethAlignmentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_teeth_alignment_status");
          final int _cursorIndexOfExtensionEnableBodyBeautyFlagMap = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_enable_body_beauty_flag_map");
          final int _cursorIndexOfExtensionMistakePureMode = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_mistake_pure_mode");
          final int _cursorIndexOfExtensionBgPureMode = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_bg_pure_mode");
          final int _cursorIndexOfExtensionDefaultValues = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_default_values");
          final int _cursorIndexOfInfoImportFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "info_format");
          final int _cursorIndexOfInfoImportWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "info_width");
          final int _cursorIndexOfInfoImportHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "info_height");
          final int _cursorIndexOfInfoCaptureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "info_capture_time");
          final int _cursorIndexOfInfoModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "info_modify_time");
          final int _cursorIndexOfInfoImportFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "info_file_size");
          final int _cursorIndexOfInfoImportFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "info_file_name");
          final int _cursorIndexOfInfoDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "info_device_model");
          final int _cursorIndexOfInfoMake = CursorUtil.getColumnIndexOrThrow(_cursor, "info_make");
          final int _cursorIndexOfInfoStarRating = CursorUtil.getColumnIndexOrThrow(_cursor, "info_star_rating");
          final int _cursorIndexOfInfoOriginalOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "info_ori_orientation");
          // Preallocated to the row count, so the list does not need to grow while rows are added.
          final List<FileEntity> _result = new ArrayList<FileEntity>(_cursor.getCount());
          // moveToNext starts before the first row, so an empty cursor skips the loop entirely.
          while (_cursor.moveToNext()) {
            final FileEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpProjectId;
            _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
            final Long _tmpEffectId;
            if (_cursor.isNull(_cursorIndexOfEffectId)) {
              _tmpEffectId = null;
            } else {
              _tmpEffectId = _cursor.getLong(_cursorIndexOfEffectId);
            }
            final long _tmpLastEffectCacheTime;
            _tmpLastEffectCacheTime = _cursor.getLong(_cursorIndexOfLastEffectCacheTime);
            final List<Long> _tmpSyncEffectIds;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSyncEffectIds)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSyncEffectIds);
            }
            // Unlike the JSON columns below, a NULL sync_effect_ids is handed to the converter as
            // null rather than being short-circuited here. Whatever the converter returns for null
            // becomes the entity's list.
            _tmpSyncEffectIds = __longListConverter.toLongList(_tmp);
            final String _tmpExportUuid;
            if (_cursor.isNull(_cursorIndexOfExportUuid)) {
              _tmpExportUuid = null;
            } else {
              _tmpExportUuid = _cursor.getString(_cursorIndexOfExportUuid);
            }
            // name, store_path and thumb_path are read with no null check, so a NULL in any of
            // them yields null in a field the entity may expect to be set.
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            // Booleans are stored as integers, and any non-zero value reads as true.
            final boolean _tmpDidLoadFace;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDidLoadFace);
            _tmpDidLoadFace = _tmp_1 != 0;
            final String _tmpStorePath;
            _tmpStorePath = _cursor.getString(_cursorIndexOfStorePath);
            final String _tmpThumbPath;
            _tmpThumbPath = _cursor.getString(_cursorIndexOfThumbPath);
            final String _tmpImportUrl;
            if (_cursor.isNull(_cursorIndexOfImportUrl)) {
              _tmpImportUrl = null;
            } else {
              _tmpImportUrl = _cursor.getString(_cursorIndexOfImportUrl);
            }
            // is_exported and is_effect are stored as integers and wrapped in ObservableField by
            // the converter. Each call builds a fresh field per row, so observers attached to one
            // loaded entity do not see another load.
            final ObservableField<Boolean> _tmpIsExportedField;
            final int _tmpIsExported;
            _tmpIsExported = _cursor.getInt(_cursorIndexOfIsExported);
            _tmpIsExportedField = __observableTypeCover.toObservableBoolean(_tmpIsExported);
            final ObservableField<Boolean> _tmpIsEffectField;
            final int _tmpIsEffect;
            _tmpIsEffect = _cursor.getInt(_cursorIndexOfIsEffect);
            _tmpIsEffectField = __observableTypeCover.toObservableBoolean(_tmpIsEffect);
            final Integer _tmpRating;
            if (_cursor.isNull(_cursorIndexOfRating)) {
              _tmpRating = null;
            } else {
              _tmpRating = _cursor.getInt(_cursorIndexOfRating);
            }
            final int _tmpOrientation;
            _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
            final long _tmpImportTime;
            _tmpImportTime = _cursor.getLong(_cursorIndexOfImportTime);
            final long _tmpModifyTime;
            _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
            // update_edit_state is read with getString and no null check, so a NULL column reaches
            // the converter as null.
            final ObservableField<EditStateFlag> _tmpUpdateEditState;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfUpdateEditState);
            _tmpUpdateEditState = __observableTypeCover.toObservableEditStateFlag(_tmp_2);
            final boolean _tmpOnlyUseFreeEffect;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfOnlyUseFreeEffect);
            _tmpOnlyUseFreeEffect = _tmp_3 != 0;
            final FileExtEntity _tmpExtension;
            // The embedded extension is null only when every one of these 23 ext_ columns is NULL.
            // A single non-null ext_ column builds a full FileExtEntity, and its other fields then
            // come out null or false. Any new ext_ column must be added both to this check and to
            // the constructor below; otherwise a row holding only that column would load with no
            // extension at all.
            if (_cursor.isNull(_cursorIndexOfExtensionSupportOption) && _cursor.isNull(_cursorIndexOfExtensionLastSelectBodyEffectId) && _cursor.isNull(_cursorIndexOfExtensionMd5) && _cursor.isNull(_cursorIndexOfExtensionArsMd5) && _cursor.isNull(_cursorIndexOfExtensionDidUpdateFaces) && _cursor.isNull(_cursorIndexOfExtensionMetaInfoEntity) && _cursor.isNull(_cursorIndexOfExtensionRawCropROIJson) && _cursor.isNull(_cursorIndexOfExtensionAiExpiredTimeStamp) && _cursor.isNull(_cursorIndexOfExtensionAiSymmetryStatusInfoEntity) && _cursor.isNull(_cursorIndexOfExtensionAiRepairBreastValid) && _cursor.isNull(_cursorIndexOfExtensionAiRegulateSmile) && _cursor.isNull(_cursorIndexOfExtensionAiGentleSmile) && _cursor.isNull(_cursorIndexOfExtensionSkyIsValid) && _cursor.isNull(_cursorIndexOfExtensionIfBlImage) && _cursor.isNull(_cursorIndexOfExtensionHeadPose3dV) && _cursor.isNull(_cursorIndexOfExtensionHeadPose3dH) && _cursor.isNull(_cursorIndexOfExtensionHeadPose3dTilt) && _cursor.isNull(_cursorIndexOfExtensionTeethBeautifyStatus) && _cursor.isNull(_cursorIndexOfExtensionTeethAlignmentStatus) && _cursor.isNull(_cursorIndexOfExtensionEnableBodyBeautyFlagMap) && _cursor.isNull(_cursorIndexOfExtensionMistakePureMode) && _cursor.isNull(_cursorIndexOfExtensionBgPureMode) && _cursor.isNull(_cursorIndexOfExtensionDefaultValues)) {
              _tmpExtension = null;
            } else {
              final FileSupportOption _tmpSupportOption;
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfExtensionSupportOption)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfExtensionSupportOption);
              }
              // A NULL support option is passed to the converter as null. It is not
              // short-circuited, so the converter decides the value for a missing option.
              _tmpSupportOption = __fileTypeConverter.toSupportOption(_tmp_5);
              final Long _tmpLastSelectBodyEffectId;
              if (_cursor.isNull(_cursorIndexOfExtensionLastSelectBodyEffectId)) {
                _tmpLastSelectBodyEffectId = null;
              } else {
                _tmpLastSelectBodyEffectId = _cursor.getLong(_cursorIndexOfExtensionLastSelectBodyEffectId);
              }
              final String _tmpMd5;
              if (_cursor.isNull(_cursorIndexOfExtensionMd5)) {
                _tmpMd5 = null;
              } else {
                _tmpMd5 = _cursor.getString(_cursorIndexOfExtensionMd5);
              }
              final String _tmpArsMd5;
              if (_cursor.isNull(_cursorIndexOfExtensionArsMd5)) {
                _tmpArsMd5 = null;
              } else {
                _tmpArsMd5 = _cursor.getString(_cursorIndexOfExtensionArsMd5);
              }
              // did_update_faces is read with getInt and no null check. If this column is NULL
              // while another ext_ column is set, the flag becomes whatever getInt returns for
              // NULL, compared against 0, rather than null.
              final boolean _tmpDidUpdateFaces;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfExtensionDidUpdateFaces);
              _tmpDidUpdateFaces = _tmp_6 != 0;
              final ImageMetaInfoEntity _tmpMetaInfoEntity;
              final ImageMetaInfoEntity _tmp_7;
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfExtensionMetaInfoEntity)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfExtensionMetaInfoEntity);
              }
              // Each JSON-backed column follows the same two steps. SQL NULL maps straight to a
              // null field, and the converter runs only on a non-null string. The converter
              // therefore never sees null here, but it will see an empty or malformed string if
              // one was stored.
              if (_tmp_8 == null) {
                _tmp_7 = null;
              } else {
                _tmp_7 = __fileTypeConverter.jsonToImageMetaInfoEntity(_tmp_8);
              }
              _tmpMetaInfoEntity = _tmp_7;
              final String _tmpRawCropROIJson;
              if (_cursor.isNull(_cursorIndexOfExtensionRawCropROIJson)) {
                _tmpRawCropROIJson = null;
              } else {
                _tmpRawCropROIJson = _cursor.getString(_cursorIndexOfExtensionRawCropROIJson);
              }
              final Long _tmpAiExpiredTimeStamp;
              if (_cursor.isNull(_cursorIndexOfExtensionAiExpiredTimeStamp)) {
                _tmpAiExpiredTimeStamp = null;
              } else {
                _tmpAiExpiredTimeStamp = _cursor.getLong(_cursorIndexOfExtensionAiExpiredTimeStamp);
              }
              final SymmetryStatusInfoEntity _tmpAiSymmetryStatusInfoEntity;
              final SymmetryStatusInfoEntity _tmp_9;
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfExtensionAiSymmetryStatusInfoEntity)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfExtensionAiSymmetryStatusInfoEntity);
              }
              if (_tmp_10 == null) {
                _tmp_9 = null;
              } else {
                _tmp_9 = __fileTypeConverter.toSymmetryStatusInfoEntity(_tmp_10);
              }
              _tmpAiSymmetryStatusInfoEntity = _tmp_9;
              final List<Boolean> _tmpAiRepairBreastValid;
              final List<Boolean> _tmp_11;
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfExtensionAiRepairBreastValid)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfExtensionAiRepairBreastValid);
              }
              if (_tmp_12 == null) {
                _tmp_11 = null;
              } else {
                _tmp_11 = __fileTypeConverter.toBooleanList(_tmp_12);
              }
              _tmpAiRepairBreastValid = _tmp_11;
              final List<Boolean> _tmpAiRegulateSmile;
              final List<Boolean> _tmp_13;
              final String _tmp_14;
              if (_cursor.isNull(_cursorIndexOfExtensionAiRegulateSmile)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getString(_cursorIndexOfExtensionAiRegulateSmile);
              }
              if (_tmp_14 == null) {
                _tmp_13 = null;
              } else {
                _tmp_13 = __fileTypeConverter.toBooleanList(_tmp_14);
              }
              _tmpAiRegulateSmile = _tmp_13;
              final List<Boolean> _tmpAiGentleSmile;
              final List<Boolean> _tmp_15;
              final String _tmp_16;
              if (_cursor.isNull(_cursorIndexOfExtensionAiGentleSmile)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = _cursor.getString(_cursorIndexOfExtensionAiGentleSmile);
              }
              if (_tmp_16 == null) {
                _tmp_15 = null;
              } else {
                _tmp_15 = __fileTypeConverter.toBooleanList(_tmp_16);
              }
              _tmpAiGentleSmile = _tmp_15;
              final List<Boolean> _tmpSkyIsValid;
              final List<Boolean> _tmp_17;
              final String _tmp_18;
              if (_cursor.isNull(_cursorIndexOfExtensionSkyIsValid)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = _cursor.getString(_cursorIndexOfExtensionSkyIsValid);
              }
              if (_tmp_18 == null) {
                _tmp_17 = null;
              } else {
                _tmp_17 = __fileTypeConverter.toBooleanList(_tmp_18);
              }
              _tmpSkyIsValid = _tmp_17;
              // This is kept as a three-state value. NULL stays null, 0 becomes false and any
              // other integer becomes true, so "unknown" remains distinct from "false".
              final Boolean _tmpIfBlImage;
              final Integer _tmp_19;
              if (_cursor.isNull(_cursorIndexOfExtensionIfBlImage)) {
                _tmp_19 = null;
              } else {
                _tmp_19 = _cursor.getInt(_cursorIndexOfExtensionIfBlImage);
              }
              if (_tmp_19 == null) {
                _tmpIfBlImage = null;
              } else {
                _tmpIfBlImage = _tmp_19 != 0;
              }
              final List<Boolean> _tmpHeadPose3dV;
              final List<Boolean> _tmp_20;
              final String _tmp_21;
              if (_cursor.isNull(_cursorIndexOfExtensionHeadPose3dV)) {
                _tmp_21 = null;
              } else {
                _tmp_21 = _cursor.getString(_cursorIndexOfExtensionHeadPose3dV);
              }
              if (_tmp_21 == null) {
                _tmp_20 = null;
              } else {
                _tmp_20 = __fileTypeConverter.toBooleanList(_tmp_21);
              }
              _tmpHeadPose3dV = _tmp_20;
              final List<Boolean> _tmpHeadPose3dH;
              final List<Boolean> _tmp_22;
              final String _tmp_23;
              if (_cursor.isNull(_cursorIndexOfExtensionHeadPose3dH)) {
                _tmp_23 = null;
              } else {
                _tmp_23 = _cursor.getString(_cursorIndexOfExtensionHeadPose3dH);
              }
              if (_tmp_23 == null) {
                _tmp_22 = null;
              } else {
                _tmp_22 = __fileTypeConverter.toBooleanList(_tmp_23);
              }
              _tmpHeadPose3dH = _tmp_22;
              final List<Boolean> _tmpHeadPose3dTilt;
              final List<Boolean> _tmp_24;
              final String _tmp_25;
              if (_cursor.isNull(_cursorIndexOfExtensionHeadPose3dTilt)) {
                _tmp_25 = null;
              } else {
                _tmp_25 = _cursor.getString(_cursorIndexOfExtensionHeadPose3dTilt);
              }
              if (_tmp_25 == null) {
                _tmp_24 = null;
              } else {
                _tmp_24 = __fileTypeConverter.toBooleanList(_tmp_25);
              }
              _tmpHeadPose3dTilt = _tmp_24;
              final List<Boolean> _tmpTeethBeautifyStatus;
              final List<Boolean> _tmp_26;
              final String _tmp_27;
              if (_cursor.isNull(_cursorIndexOfExtensionTeethBeautifyStatus)) {
                _tmp_27 = null;
              } else {
                _tmp_27 = _cursor.getString(_cursorIndexOfExtensionTeethBeautifyStatus);
              }
              if (_tmp_27 == null) {
                _tmp_26 = null;
              } else {
                _tmp_26 = __fileTypeConverter.toBooleanList(_tmp_27);
              }
              _tmpTeethBeautifyStatus = _tmp_26;
              final List<Boolean> _tmpTeethAlignmentStatus;
              final List<Boolean> _tmp_28;
              final String _tmp_29;
              if (_cursor.isNull(_cursorIndexOfExtensionTeethAlignmentStatus)) {
                _tmp_29 = null;
              } else {
                _tmp_29 = _cursor.getString(_cursorIndexOfExtensionTeethAlignmentStatus);
              }
              if (_tmp_29 == null) {
                _tmp_28 = null;
              } else {
                _tmp_28 = __fileTypeConverter.toBooleanList(_tmp_29);
              }
              _tmpTeethAlignmentStatus = _tmp_28;
              final Map<EffectFlagType, List<EffectFlag>> _tmpEnableBodyBeautyFlagMap;
              final Map<EffectFlagType, List<EffectFlag>> _tmp_30;
              final String _tmp_31;
              if (_cursor.isNull(_cursorIndexOfExtensionEnableBodyBeautyFlagMap)) {
                _tmp_31 = null;
              } else {
                _tmp_31 = _cursor.getString(_cursorIndexOfExtensionEnableBodyBeautyFlagMap);
              }
              if (_tmp_31 == null) {
                _tmp_30 = null;
              } else {
                _tmp_30 = __fileTypeConverter.toEffectFlagMap(_tmp_31);
              }
              _tmpEnableBodyBeautyFlagMap = _tmp_30;
              // Both pure-mode columns use the same string-to-EffectBgPureMode conversion. NULL
              // yields null without calling it.
              final EffectBgPureMode _result_1;
              if (_cursor.isNull(_cursorIndexOfExtensionMistakePureMode)) {
                _result_1 = null;
              } else {
                _result_1 = __convertStringToMode(_cursor.getString(_cursorIndexOfExtensionMistakePureMode));
              }
              final EffectBgPureMode _result_2;
              if (_cursor.isNull(_cursorIndexOfExtensionBgPureMode)) {
                _result_2 = null;
              } else {
                _result_2 = __convertStringToMode(_cursor.getString(_cursorIndexOfExtensionBgPureMode));
              }
              final List<FileDefaultValueEntity> _tmpDefaultValues;
              final List<FileDefaultValueEntity> _tmp_34;
              final String _tmp_35;
              if (_cursor.isNull(_cursorIndexOfExtensionDefaultValues)) {
                _tmp_35 = null;
              } else {
                _tmp_35 = _cursor.getString(_cursorIndexOfExtensionDefaultValues);
              }
              if (_tmp_35 == null) {
                _tmp_34 = null;
              } else {
                _tmp_34 = __fileTypeConverter.toFileDefaultValueEntityList(_tmp_35);
              }
              _tmpDefaultValues = _tmp_34;
              // The arguments follow FileExtEntity's constructor parameter order, not the column
              // order. Mistake pure mode is passed before bg pure mode, so swapping the two
              // results would silently exchange the modes.
              _tmpExtension = new FileExtEntity(_tmpSupportOption,_tmpLastSelectBodyEffectId,_tmpMd5,_tmpArsMd5,_tmpDidUpdateFaces,_tmpMetaInfoEntity,_tmpRawCropROIJson,_tmpAiExpiredTimeStamp,_tmpAiSymmetryStatusInfoEntity,_tmpAiRepairBreastValid,_tmpAiRegulateSmile,_tmpAiGentleSmile,_tmpSkyIsValid,_tmpIfBlImage,_tmpHeadPose3dV,_tmpHeadPose3dH,_tmpHeadPose3dTilt,_tmpTeethBeautifyStatus,_tmpTeethAlignmentStatus,_tmpEnableBodyBeautyFlagMap,_result_1,_result_2,_tmpDefaultValues);
            }
            // Unlike the extension, the info group is always built, even when all of its columns
            // are NULL. Its non-nullable fields are read with no null check, so only
            // info_ori_orientation can come back as null.
            final FileInfoEntity _tmpInfo;
            final int _tmpInfoImportFormat;
            _tmpInfoImportFormat = _cursor.getInt(_cursorIndexOfInfoImportFormat);
            final int _tmpInfoImportWidth;
            _tmpInfoImportWidth = _cursor.getInt(_cursorIndexOfInfoImportWidth);
            final int _tmpInfoImportHeight;
            _tmpInfoImportHeight = _cursor.getInt(_cursorIndexOfInfoImportHeight);
            final long _tmpInfoCaptureTime;
            _tmpInfoCaptureTime = _cursor.getLong(_cursorIndexOfInfoCaptureTime);
            final long _tmpInfoModifyTime;
            _tmpInfoModifyTime = _cursor.getLong(_cursorIndexOfInfoModifyTime);
            final long _tmpInfoImportFileSize;
            _tmpInfoImportFileSize = _cursor.getLong(_cursorIndexOfInfoImportFileSize);
            final String _tmpInfoImportFileName;
            _tmpInfoImportFileName = _cursor.getString(_cursorIndexOfInfoImportFileName);
            final String _tmpInfoDeviceModel;
            _tmpInfoDeviceModel = _cursor.getString(_cursorIndexOfInfoDeviceModel);
            final String _tmpInfoMake;
            _tmpInfoMake = _cursor.getString(_cursorIndexOfInfoMake);
            final int _tmpInfoStarRating;
            _tmpInfoStarRating = _cursor.getInt(_cursorIndexOfInfoStarRating);
            final Integer _tmpInfoOriginalOrientation;
            if (_cursor.isNull(_cursorIndexOfInfoOriginalOrientation)) {
              _tmpInfoOriginalOrientation = null;
            } else {
              _tmpInfoOriginalOrientation = _cursor.getInt(_cursorIndexOfInfoOriginalOrientation);
            }
            _tmpInfo = new FileInfoEntity(_tmpInfoImportFormat,_tmpInfoImportWidth,_tmpInfoImportHeight,_tmpInfoCaptureTime,_tmpInfoModifyTime,_tmpInfoImportFileSize,_tmpInfoImportFileName,_tmpInfoDeviceModel,_tmpInfoMake,_tmpInfoStarRating,_tmpInfoOriginalOrientation);
            // The arguments follow FileEntity's constructor order, which differs from the column
            // order: extension comes before importTime and modifyTime, and info and
            // updateEditState come near the end. Check the order against the constructor whenever
            // a field is added.
            _item = new FileEntity(_tmpId,_tmpProjectId,_tmpEffectId,_tmpLastEffectCacheTime,_tmpSyncEffectIds,_tmpExportUuid,_tmpName,_tmpDidLoadFace,_tmpStorePath,_tmpThumbPath,_tmpImportUrl,_tmpIsExportedField,_tmpIsEffectField,_tmpRating,_tmpOrientation,_tmpExtension,_tmpImportTime,_tmpModifyTime,_tmpInfo,_tmpUpdateEditState,_tmpOnlyUseFreeEffect);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cleanup runs even if a converter or constructor throws midway. The cursor is closed
          // and the span finished, and then the pooled query is released. The query must not be
          // used after release, because the pool may hand it out again.
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Renames one file and resolves to the number of rows changed. The result is 0 when no file has
   * this id, and no error is raised.
   */
  @Override
  public Object updateFileNameById(final int fileId, final String fileName,
      final Continuation<? super Integer> $completion) {
    // true runs this write through Room's transactional dispatch. It is still wrapped explicitly
    // in beginTransaction and endTransaction below.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan _scope = Sentry.getSpan();
        final ISpan _span = _scope == null ? null : _scope.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao");
        // The shared statement is acquired from a reusable slot and must be handed back with
        // release, which the outer finally guarantees even when the transaction cannot begin.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFileNameById.acquire();
        // fileId is bound to the first placeholder and fileName to the second. The SQL behind this
        // shared statement must keep the same placeholder order.
        int _argIndex = 1;
        // The int id is widened to long for binding, so any int value, including negatives, binds
        // unchanged.
        _stmt.bindLong(_argIndex, fileId);
        _argIndex = 2;
        _stmt.bindString(_argIndex, fileName);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            // The transaction is marked successful only after the update returns. If the update
            // throws, endTransaction rolls it back.
            __db.setTransactionSuccessful();
            // The span is marked OK only on success. On a failure it is still finished below, but
            // without an OK status.
            if (_span != null) {
              _span.setStatus(SpanStatus.OK);
            }
            return _result;
          } finally {
            // endTransaction runs before the statement is released, so the transaction never
            // outlives the statement's use.
            __db.endTransaction();
            if (_span != null) {
              _span.finish();
            }
          }
        } finally {
          __preparedStmtOfUpdateFileNameById.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteById(final long id, final Continuation<? super Unit> $completion) {
    // The true flag runs the callable as a transaction-bound write.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        ISpan parentSpan = Sentry.getSpan();
        // A child span is made only when a Sentry span is already active; otherwise tracing is
        // skipped.
        ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao") : null;
        final SupportSQLiteStatement stmt = __preparedStmtOfDeleteById.acquire();
        // SQLite parameter indexes start at 1.
        int _argIndex = 1;
        stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // An id with no matching row deletes nothing and still completes normally.
            stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (span != null) {
              span.setStatus(SpanStatus.OK);
            }
            return Unit.INSTANCE;
          } finally {
            // Ending without setTransactionSuccessful rolls the delete back. The span is finished
            // either way but keeps OK status only on success.
            __db.endTransaction();
            if (span != null) {
              span.finish();
            }
          }
        } finally {
          // Returns the shared statement to its owner even when binding or the delete throws, so
          // later calls can acquire it again.
          __preparedStmtOfDeleteById.release(stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final FileEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        ISpan parentSpan = Sentry.getSpan();
        ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao") : null;
        __db.beginTransaction();
        try {
          __deletionAdapterOfFileEntity.handle(entity);
          __db.setTransactionSuccessful();
          if (span != null) {
            span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          if (span != null) {
            span.finish();
          }
        }
      }
    }, $completion);
  }

  /**
   * Loads every file whose id is in fileIdList. The query runs as a suspending call on Room's
   * coroutine executor.
   */
  @Override
  public Object getFilesByIds(final List<Long> fileIdList,
      final Continuation<? super List<FileEntity>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list needs one placeholder per id. For ids [7, 9] the SQL becomes "SELECT * FROM file
    // WHERE file_id IN (?,?)".
    _stringBuilder.append("SELECT * FROM file WHERE file_id IN (");
    final int _inputSize = fileIdList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the number of placeholders, or binding would run past the
    // statement's slots.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite parameters are numbered from 1, so for [7, 9] id 7 goes to slot 1 and id 9 to slot 2.
    int _argIndex = 1;
    for (long _item : fileIdList) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the query outside a transaction. The cancellation signal is handed over
    // so a cancelled coroutine can stop the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FileEntity>>() {
      @Override
      @NonNull
      public List<FileEntity> call() throws Exception {
        // Trace the query as a child of the current Sentry span, if there is one
        final ISpan _sentryTracer = Sentry.getSpan();
        // The span stays null when no parent span is active, so the finally block must check it
        // before finishing.
        ISpan _sentrySpan = null;
        if (_sentryTracer != null)   {
          _sentrySpan = _sentryTracer.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each lookup throws if the column is missing from the result. Renaming or dropping a
          // column in the schema fails here at runtime, not at compile time.
          final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfEffectId = CursorUtil.getColumnIndexOrThrow(_cursor, "effect_id");
          final int _cursorIndexOfLastEffectCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_effect_cache_time");
          final int _cursorIndexOfSyncEffectIds = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_effect_ids");
          final int _cursorIndexOfExportUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "export_uuid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDidLoadFace = CursorUtil.getColumnIndexOrThrow(_cursor, "did_load_face");
          final int _cursorIndexOfStorePath = CursorUtil.getColumnIndexOrThrow(_cursor, "store_path");
          final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_path");
          final int _cursorIndexOfImportUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "import_url");
          final int _cursorIndexOfIsExported = CursorUtil.getColumnIndexOrThrow(_cursor, "is_exported");
          final int _cursorIndexOfIsEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "is_effect");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
          final int _cursorIndexOfImportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "import_time");
          final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modify_time");
          final int _cursorIndexOfUpdateEditState = CursorUtil.getColumnIndexOrThrow(_cursor, "update_edit_state");
          final int _cursorIndexOfOnlyFreeEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "only_free_effect");
          final int _cursorIndexOfExtSupportOption = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_support_option");
          final int _cursorIndexOfExtLastRenderEffectId = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_last_render_effect_id");
          final int _cursorIndexOfExtFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_file_md5");
          final int _cursorIndexOfExtArsMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_ars_md5");
          final int _cursorIndexOfExtDidUpdateFaces = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_did_update_faces");
          final int _cursorIndexOfExtMetaInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_meta_info");
          final int _cursorIndexOfExtRawCropRoi = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_raw_crop_roi");
          final int _cursorIndexOfExtAiExpiredTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_ai_expired_time_stamp");
          final int _cursorIndexOfExtSymmetryStatusInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_symmetry_status_info");
          final int _cursorIndexOfExtRepairBreastValid = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_repair_breast_valid");
          final int _cursorIndexOfExtRegulateSmile = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_regulate_smile");
          final int _cursorIndexOfExtGentleSmile = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_gentle_smile");
          final int _cursorIndexOfExtSkyIsValid = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_sky_is_valid");
          final int _cursorIndexOfExtIfBlImage = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_if_bl_image");
          final int _cursorIndexOfExtHeadPose3dV = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_head_pose3d_v");
          final int _cursorIndexOfExtHeadPose3dH = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_head_pose3d_h");
          final int _cursorIndexOfExtHeadPose3dTilt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_head_pose3d_tilt");
          final int _cursorIndexOfExtTeethBeautifyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_teeth_beautify_status");
          final int _cursorIndexOfExtTeethAlignmentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_teeth_alignment_status");
          final int _cursorIndexOfExtEnableBodyBeautyFlagMap = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_enable_body_beauty_flag_map");
          final int _cursorIndexOfExtMistakePureMode = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_mistake_pure_mode");
          final int _cursorIndexOfExtBgPureMode = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_bg_pure_mode");
          final int _cursorIndexOfExtDefaultValues = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_default_values");
          final int _cursorIndexOfInfoFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "info_format");
          final int _cursorIndexOfInfoWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "info_width");
          final int _cursorIndexOfInfoHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "info_height");
          final int _cursorIndexOfInfoCaptureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "info_capture_time");
          final int _cursorIndexOfInfoModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "info_modify_time");
          final int _cursorIndexOfInfoFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "info_file_size");
          final int _cursorIndexOfInfoFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "info_file_name");
          final int _cursorIndexOfInfoDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "info_device_model");
          final int _cursorIndexOfInfoMake = CursorUtil.getColumnIndexOrThrow(_cursor, "info_make");
          final int _cursorIndexOfInfoStarRating = CursorUtil.getColumnIndexOrThrow(_cursor, "info_star_rating");
          final int _cursorIndexOfInfoOriOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "info_ori_orientation");
          // The list is sized from the row count up front. Rows come back in SQLite's order, not
          // in the order of fileIdList. Ids with no row are simply absent, and a repeated id still
          // yields its row once.
          final List<FileEntity> _result = new ArrayList<FileEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final long _tmpFileId;
            _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
            final long _tmpProjectId;
            _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
            final Long _tmpEffectId;
            // Nullable columns are checked with isNull first, because getLong cannot report a SQL
            // NULL. This keeps a missing effect id as null instead of a number.
            if (_cursor.isNull(_cursorIndexOfEffectId)) {
              _tmpEffectId = null;
            } else {
              _tmpEffectId = _cursor.getLong(_cursorIndexOfEffectId);
            }
            final long _tmpLastEffectCacheTime;
            _tmpLastEffectCacheTime = _cursor.getLong(_cursorIndexOfLastEffectCacheTime);
            final List<Long> _tmpSyncEffectIds;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSyncEffectIds)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSyncEffectIds);
            }
            // The converter is called even when the column is NULL. Whatever it returns for null
            // becomes syncEffectIds.
            _tmpSyncEffectIds = __longListConverter.toLongList(_tmp);
            final String _tmpExportUuid;
            if (_cursor.isNull(_cursorIndexOfExportUuid)) {
              _tmpExportUuid = null;
            } else {
              _tmpExportUuid = _cursor.getString(_cursorIndexOfExportUuid);
            }
            final String _tmpName;
            // This column and the path columns below are read without a null check, so they are
            // treated as non-null in the schema.
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final boolean _tmpDidLoadFace;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDidLoadFace);
            // Booleans are stored as integers: any nonzero value reads as true and 0 as false.
            _tmpDidLoadFace = _tmp_1 != 0;
            final String _tmpStorePath;
            _tmpStorePath = _cursor.getString(_cursorIndexOfStorePath);
            final String _tmpThumbPath;
            _tmpThumbPath = _cursor.getString(_cursorIndexOfThumbPath);
            final String _tmpImportUrl;
            if (_cursor.isNull(_cursorIndexOfImportUrl)) {
              _tmpImportUrl = null;
            } else {
              _tmpImportUrl = _cursor.getString(_cursorIndexOfImportUrl);
            }
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsExported);
            final ObservableField<Boolean> _tmpIsExported;
            // The stored integer is wrapped in an ObservableField by the converter. Writing these
            // columns back has to go through the matching converter.
            _tmpIsExported = __observableTypeCover.toObservableBoolean(_tmp_2);
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsEffect);
            final ObservableField<Boolean> _tmpIsEffect;
            _tmpIsEffect = __observableTypeCover.toObservableBoolean(_tmp_3);
            final Integer _tmpRating;
            if (_cursor.isNull(_cursorIndexOfRating)) {
              _tmpRating = null;
            } else {
              _tmpRating = _cursor.getInt(_cursorIndexOfRating);
            }
            final int _tmpOrientation;
            _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
            final long _tmpImportTime;
            _tmpImportTime = _cursor.getLong(_cursorIndexOfImportTime);
            final long _tmpModifyTime;
            _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfUpdateEditState);
            final ObservableField<EditStateFlag> _tmpUpdateEditState;
            _tmpUpdateEditState = __observableTypeCover.toObservableEditStateFlag(_tmp_4);
            final boolean _tmpOnlyFreeEffect;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfOnlyFreeEffect);
            _tmpOnlyFreeEffect = _tmp_5 != 0;
            final FileExtEntity _tmpFileExtEntity;
            // The nested FileExtEntity is null only when every ext_ column is NULL. If even one of
            // them holds a value, the whole object is built and the other fields take whatever
            // their NULL columns map to below.
            if (_cursor.isNull(_cursorIndexOfExtSupportOption) && _cursor.isNull(_cursorIndexOfExtLastRenderEffectId) && _cursor.isNull(_cursorIndexOfExtFileMd5) && _cursor.isNull(_cursorIndexOfExtArsMd5) && _cursor.isNull(_cursorIndexOfExtDidUpdateFaces) && _cursor.isNull(_cursorIndexOfExtMetaInfo) && _cursor.isNull(_cursorIndexOfExtRawCropRoi) && _cursor.isNull(_cursorIndexOfExtAiExpiredTimeStamp) && _cursor.isNull(_cursorIndexOfExtSymmetryStatusInfo) && _cursor.isNull(_cursorIndexOfExtRepairBreastValid) && _cursor.isNull(_cursorIndexOfExtRegulateSmile) && _cursor.isNull(_cursorIndexOfExtGentleSmile) && _cursor.isNull(_cursorIndexOfExtSkyIsValid) && _cursor.isNull(_cursorIndexOfExtIfBlImage) && _cursor.isNull(_cursorIndexOfExtHeadPose3dV) && _cursor.isNull(_cursorIndexOfExtHeadPose3dH) && _cursor.isNull(_cursorIndexOfExtHeadPose3dTilt) && _cursor.isNull(_cursorIndexOfExtTeethBeautifyStatus) && _cursor.isNull(_cursorIndexOfExtTeethAlignmentStatus) && _cursor.isNull(_cursorIndexOfExtEnableBodyBeautyFlagMap) && _cursor.isNull(_cursorIndexOfExtMistakePureMode) && _cursor.isNull(_cursorIndexOfExtBgPureMode) && _cursor.isNull(_cursorIndexOfExtDefaultValues)) {
              _tmpFileExtEntity = null;
            } else {
              final FileSupportOption _tmpSupportOption;
              final Integer _tmp_6;
              if (_cursor.isNull(_cursorIndexOfExtSupportOption)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getInt(_cursorIndexOfExtSupportOption);
              }
              // Unlike most ext_ fields, the support option goes through its converter even when
              // the column is NULL. The converter decides what a missing value means.
              _tmpSupportOption = __fileTypeConverter.toSupportOption(_tmp_6);
              final Long _tmpLastRenderEffectId;
              if (_cursor.isNull(_cursorIndexOfExtLastRenderEffectId)) {
                _tmpLastRenderEffectId = null;
              } else {
                _tmpLastRenderEffectId = _cursor.getLong(_cursorIndexOfExtLastRenderEffectId);
              }
              final String _tmpFileMd5;
              if (_cursor.isNull(_cursorIndexOfExtFileMd5)) {
                _tmpFileMd5 = null;
              } else {
                _tmpFileMd5 = _cursor.getString(_cursorIndexOfExtFileMd5);
              }
              final String _tmpArsMd5;
              if (_cursor.isNull(_cursorIndexOfExtArsMd5)) {
                _tmpArsMd5 = null;
              } else {
                _tmpArsMd5 = _cursor.getString(_cursorIndexOfExtArsMd5);
              }
              final boolean _tmpDidUpdateFaces;
              final int _tmp_7;
              // This read has no isNull check, unlike its neighbours, so a NULL here does not come
              // out as null.
              _tmp_7 = _cursor.getInt(_cursorIndexOfExtDidUpdateFaces);
              _tmpDidUpdateFaces = _tmp_7 != 0;
              final ImageMetaInfoEntity _tmpMetaInfo;
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfExtMetaInfo)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfExtMetaInfo);
              }
              // The JSON-backed fields only reach their converter with non-null text. A NULL
              // column leaves the field null without parsing.
              if (_tmp_8 == null) {
                _tmpMetaInfo = null;
              } else {
                _tmpMetaInfo = __fileTypeConverter.jsonToImageMetaInfoEntity(_tmp_8);
              }
              final String _tmpRawCropRoi;
              if (_cursor.isNull(_cursorIndexOfExtRawCropRoi)) {
                _tmpRawCropRoi = null;
              } else {
                _tmpRawCropRoi = _cursor.getString(_cursorIndexOfExtRawCropRoi);
              }
              final Long _tmpAiExpiredTimeStamp;
              if (_cursor.isNull(_cursorIndexOfExtAiExpiredTimeStamp)) {
                _tmpAiExpiredTimeStamp = null;
              } else {
                _tmpAiExpiredTimeStamp = _cursor.getLong(_cursorIndexOfExtAiExpiredTimeStamp);
              }
              final SymmetryStatusInfoEntity _tmpSymmetryStatusInfo;
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfExtSymmetryStatusInfo)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfExtSymmetryStatusInfo);
              }
              if (_tmp_9 == null) {
                _tmpSymmetryStatusInfo = null;
              } else {
                _tmpSymmetryStatusInfo = __fileTypeConverter.toSymmetryStatusInfoEntity(_tmp_9);
              }
              final List<Boolean> _tmpRepairBreastValid;
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfExtRepairBreastValid)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfExtRepairBreastValid);
              }
              if (_tmp_10 == null) {
                _tmpRepairBreastValid = null;
              } else {
                // The boolean-list columns here and below each hold text that toBooleanList turns
                // into a List of Boolean. A NULL column stays null.
                _tmpRepairBreastValid = __fileTypeConverter.toBooleanList(_tmp_10);
              }
              final List<Boolean> _tmpRegulateSmile;
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfExtRegulateSmile)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfExtRegulateSmile);
              }
              if (_tmp_11 == null) {
                _tmpRegulateSmile = null;
              } else {
                _tmpRegulateSmile = __fileTypeConverter.toBooleanList(_tmp_11);
              }
              final List<Boolean> _tmpGentleSmile;
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfExtGentleSmile)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfExtGentleSmile);
              }
              if (_tmp_12 == null) {
                _tmpGentleSmile = null;
              } else {
                _tmpGentleSmile = __fileTypeConverter.toBooleanList(_tmp_12);
              }
              final List<Boolean> _tmpSkyIsValid;
              final String _tmp_13;
              if (_cursor.isNull(_cursorIndexOfExtSkyIsValid)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getString(_cursorIndexOfExtSkyIsValid);
              }
              if (_tmp_13 == null) {
                _tmpSkyIsValid = null;
              } else {
                _tmpSkyIsValid = __fileTypeConverter.toBooleanList(_tmp_13);
              }
              // This field has three states: null when the column is NULL, false for 0, and true
              // for any other integer.
              final Boolean _tmpIfBlImage;
              final Integer _tmp_14;
              if (_cursor.isNull(_cursorIndexOfExtIfBlImage)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getInt(_cursorIndexOfExtIfBlImage);
              }
              if (_tmp_14 == null) {
                _tmpIfBlImage = null;
              } else {
                _tmpIfBlImage = _tmp_14 != 0;
              }
              final List<Boolean> _tmpHeadPose3dV;
              final String _tmp_15;
              if (_cursor.isNull(_cursorIndexOfExtHeadPose3dV)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getString(_cursorIndexOfExtHeadPose3dV);
              }
              if (_tmp_15 == null) {
                _tmpHeadPose3dV = null;
              } else {
                _tmpHeadPose3dV = __fileTypeConverter.toBooleanList(_tmp_15);
              }
              final List<Boolean> _tmpHeadPose3dH;
              final String _tmp_16;
              if (_cursor.isNull(_cursorIndexOfExtHeadPose3dH)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = _cursor.getString(_cursorIndexOfExtHeadPose3dH);
              }
              if (_tmp_16 == null) {
                _tmpHeadPose3dH = null;
              } else {
                _tmpHeadPose3dH = __fileTypeConverter.toBooleanList(_tmp_16);
              }
              final List<Boolean> _tmpHeadPose3dTilt;
              final String _tmp_17;
              if (_cursor.isNull(_cursorIndexOfExtHeadPose3dTilt)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = _cursor.getString(_cursorIndexOfExtHeadPose3dTilt);
              }
              if (_tmp_17 == null) {
                _tmpHeadPose3dTilt = null;
              } else {
                _tmpHeadPose3dTilt = __fileTypeConverter.toBooleanList(_tmp_17);
              }
              final List<Boolean> _tmpTeethBeautifyStatus;
              final String _tmp_18;
              if (_cursor.isNull(_cursorIndexOfExtTeethBeautifyStatus)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = _cursor.getString(_cursorIndexOfExtTeethBeautifyStatus);
              }
              if (_tmp_18 == null) {
                _tmpTeethBeautifyStatus = null;
              } else {
                _tmpTeethBeautifyStatus = __fileTypeConverter.toBooleanList(_tmp_18);
              }
              final List<Boolean> _tmpTeethAlignmentStatus;
              final String _tmp_19;
              if (_cursor.isNull(_cursorIndexOfExtTeethAlignmentStatus)) {
                _tmp_19 = null;
              } else {
                _tmp_19 = _cursor.getString(_cursorIndexOfExtTeethAlignmentStatus);
              }
              if (_tmp_19 == null) {
                _tmpTeethAlignmentStatus = null;
              } else {
                _tmpTeethAlignmentStatus = __fileTypeConverter.toBooleanList(_tmp_19);
              }
              // The flag map is stored as a single text column. toEffectFlagMap rebuilds the map
              // keyed by EffectFlagType.
              final Map<EffectFlagType, List<EffectFlag>> _tmpEnableBodyBeautyFlagMap;
              final String _tmp_20;
              if (_cursor.isNull(_cursorIndexOfExtEnableBodyBeautyFlagMap)) {
                _tmp_20 = null;
              } else {
                _tmp_20 = _cursor.getString(_cursorIndexOfExtEnableBodyBeautyFlagMap);
              }
              if (_tmp_20 == null) {
                _tmpEnableBodyBeautyFlagMap = null;
              } else {
                _tmpEnableBodyBeautyFlagMap = __fileTypeConverter.toEffectFlagMap(_tmp_20);
              }
              final EffectBgPureMode _tmpMistakePureMode;
              if (_cursor.isNull(_cursorIndexOfExtMistakePureMode)) {
                _tmpMistakePureMode = null;
              } else {
                // Stored mode text is turned back into an enum by __convertStringToMode. Its
                // spelling must match what __convertModeToString writes, so renaming an
                // EffectBgPureMode constant breaks rows that are already stored.
                _tmpMistakePureMode = __convertStringToMode(_cursor.getString(_cursorIndexOfExtMistakePureMode));
              }
              final EffectBgPureMode _tmpBgPureMode;
              if (_cursor.isNull(_cursorIndexOfExtBgPureMode)) {
                _tmpBgPureMode = null;
              } else {
                _tmpBgPureMode = __convertStringToMode(_cursor.getString(_cursorIndexOfExtBgPureMode));
              }
              final List<FileDefaultValueEntity> _tmpDefaultValues;
              final String _tmp_23;
              if (_cursor.isNull(_cursorIndexOfExtDefaultValues)) {
                _tmp_23 = null;
              } else {
                _tmp_23 = _cursor.getString(_cursorIndexOfExtDefaultValues);
              }
              if (_tmp_23 == null) {
                _tmpDefaultValues = null;
              } else {
                _tmpDefaultValues = __fileTypeConverter.toFileDefaultValueEntityList(_tmp_23);
              }
              // Arguments are positional and must follow FileExtEntity's constructor order, not
              // the column order. Swapping two fields of the same type, such as two boolean lists,
              // would still compile.
              _tmpFileExtEntity = new FileExtEntity(_tmpSupportOption,_tmpLastRenderEffectId,_tmpFileMd5,_tmpArsMd5,_tmpDidUpdateFaces,_tmpMetaInfo,_tmpRawCropRoi,_tmpAiExpiredTimeStamp,_tmpSymmetryStatusInfo,_tmpRepairBreastValid,_tmpRegulateSmile,_tmpGentleSmile,_tmpSkyIsValid,_tmpIfBlImage,_tmpHeadPose3dV,_tmpHeadPose3dH,_tmpHeadPose3dTilt,_tmpTeethBeautifyStatus,_tmpTeethAlignmentStatus,_tmpEnableBodyBeautyFlagMap,_tmpMistakePureMode,_tmpBgPureMode,_tmpDefaultValues);
            }
            final int _tmpFormat;
            _tmpFormat = _cursor.getInt(_cursorIndexOfInfoFormat);
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfInfoWidth);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfInfoHeight);
            final long _tmpCaptureTime;
            _tmpCaptureTime = _cursor.getLong(_cursorIndexOfInfoCaptureTime);
            // This is the info_modify_time column, kept apart from the row's own modify_time read
            // earlier.
            final long _tmpModifyTime_1;
            _tmpModifyTime_1 = _cursor.getLong(_cursorIndexOfInfoModifyTime);
            final long _tmpFileSize;
            _tmpFileSize = _cursor.getLong(_cursorIndexOfInfoFileSize);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfInfoFileName);
            final String _tmpDeviceModel;
            _tmpDeviceModel = _cursor.getString(_cursorIndexOfInfoDeviceModel);
            final String _tmpMake;
            _tmpMake = _cursor.getString(_cursorIndexOfInfoMake);
            final int _tmpStarRating;
            // star_rating is read as a plain int, while the top-level rating column keeps NULL as
            // null.
            _tmpStarRating = _cursor.getInt(_cursorIndexOfInfoStarRating);
            final Integer _tmpOriOrientation;
            if (_cursor.isNull(_cursorIndexOfInfoOriOrientation)) {
              _tmpOriOrientation = null;
            } else {
              _tmpOriOrientation = _cursor.getInt(_cursorIndexOfInfoOriOrientation);
            }
            // FileInfoEntity, unlike FileExtEntity, is always built and is never null, even when
            // its columns are empty.
            final FileInfoEntity _tmpFileInfoEntity;
            _tmpFileInfoEntity = new FileInfoEntity(_tmpFormat,_tmpWidth,_tmpHeight,_tmpCaptureTime,_tmpModifyTime_1,_tmpFileSize,_tmpFileName,_tmpDeviceModel,_tmpMake,_tmpStarRating,_tmpOriOrientation);
            // The constructor order differs from the column order: the ext entity sits after
            // orientation, and the info entity and update edit state come after the times.
            _result.add(new FileEntity(_tmpFileId,_tmpProjectId,_tmpEffectId,_tmpLastEffectCacheTime,_tmpSyncEffectIds,_tmpExportUuid,_tmpName,_tmpDidLoadFace,_tmpStorePath,_tmpThumbPath,_tmpImportUrl,_tmpIsExported,_tmpIsEffect,_tmpRating,_tmpOrientation,_tmpFileExtEntity,_tmpImportTime,_tmpModifyTime,_tmpFileInfoEntity,_tmpUpdateEditState,_tmpOnlyFreeEffect));
          }
          // An empty result is an empty list, never null.
          return _result;
        } finally {
          // The cursor is closed before the statement goes back to Room's pool. The statement is
          // released only after the cursor no longer needs it.
          _cursor.close();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  // Maps a background pure mode to the text stored in the database
  public final String __convertModeToString(@NonNull final EffectBgPureMode _value) {
    switch (_value) {
      case UNPURE:
        return "UNPURE";
      case PURE:
        return "PURE";
      // Any constant not listed here throws IllegalArgumentException, so a new EffectBgPureMode
      // value must get a case before it can be written.
      default:
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  @Override
  public Object updateEffectFlag(final boolean isEffect, final long fileId,
      final Continuation<? super Integer> $completion) {
    // The true flag marks this as a transaction call, so Room runs the callable on its transaction
    // executor. The suspend result is the updated row count.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        Integer _result;
        // Tracing is optional. A child span is created only when a Sentry span is already active,
        // and every later use checks for null.
        final ISpan _sentryTracer = Sentry.getSpan();
        final ISpan _currentSpan;
        if (_sentryTracer != null) {
          _currentSpan = _sentryTracer.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao");
        } else {
          _currentSpan = null;
        }
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEffectFlag.acquire();
        // Parameter indexes start at 1: the first placeholder takes the flag and the second the
        // file id. The boolean is bound as 1 or 0 because SQLite has no boolean type.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, isEffect ? 1 : 0);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, fileId);
        try {
          // The update runs in an explicit transaction. endTransaction in the finally commits only
          // if setTransactionSuccessful was reached, so an exception from executeUpdateDelete
          // rolls the change back.
          __db.beginTransaction();
          try {
            // Number of rows changed, which is 0 when no file has this id.
            _result = _stmt.executeUpdateDelete();
            // If the update throws, neither this call nor the OK status is reached. The
            // transaction rolls back and the span finishes with no status set.
            __db.setTransactionSuccessful();
            if (_currentSpan != null) {
              _currentSpan.setStatus(SpanStatus.OK);
            }
            return _result;
          } finally {
            // Runs on both the success and failure paths. The span is finished only after the
            // transaction has ended, so its duration includes the commit or rollback.
            __db.endTransaction();
            if (_currentSpan != null) {
              _currentSpan.finish();
            }
          }
        } finally {
          // The statement comes from a shared pool and must be returned even when the transaction
          // fails. Releasing it in the outer finally also covers an exception from
          // beginTransaction.
          __preparedStmtOfUpdateEffectFlag.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Matches the stored text exactly and case-sensitively against the two enum names. Any other
   * string, such as "pure", throws IllegalArgumentException, which aborts mapping of the whole
   * row. Both callers in this class check for null before calling.
   */
  public final EffectBgPureMode __convertStringToMode(@NonNull final String value) {
    switch (value) {
      case "PURE": {
        return EffectBgPureMode.PURE;
      }
      case "UNPURE": {
        return EffectBgPureMode.UNPURE;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
      }
    }
  }

  @Override
  public Object getIdsByFileId(final long fileId, final Continuation<? super List<Long>> $completion) {
    // Delegates to the default body declared on the FileDao interface, reached through its
    // DefaultImpls class.
    return FileDao.DefaultImpls.getIdsByFileId(this, fileId, $completion);
  }

  /**
   * Builds a FileEntity from the cursor's current row without moving the cursor. Columns are
   * located by name, so the cursor may hold any subset of them. A missing column yields 0, false
   * or null, depending on the field's type, instead of failing.
   */
  public final FileEntity mapCursorToFileEntity(@NonNull final Cursor cursor) {
    // getColumnIndex returns -1 for a column absent from the result set, and every read below
    // tests for that first.
    final int _cursorIndexOffileId = CursorUtil.getColumnIndex(cursor, "file_id");
    final int _cursorIndexOfprojectId = CursorUtil.getColumnIndex(cursor, "project_id");
    final int _cursorIndexOfeffectId = CursorUtil.getColumnIndex(cursor, "effect_id");
    final int _cursorIndexOflastEffectCacheTime = CursorUtil.getColumnIndex(cursor, "last_effect_cache_time");
    final int _cursorIndexOfsyncEffectIds = CursorUtil.getColumnIndex(cursor, "sync_effect_ids");
    final int _cursorIndexOfexportUuid = CursorUtil.getColumnIndex(cursor, "export_uuid");
    final int _cursorIndexOfname = CursorUtil.getColumnIndex(cursor, "name");
    final int _cursorIndexOfdidLoadFace = CursorUtil.getColumnIndex(cursor, "did_load_face");
    final int _cursorIndexOfstorePath = CursorUtil.getColumnIndex(cursor, "store_path");
    final int _cursorIndexOfthumbPath = CursorUtil.getColumnIndex(cursor, "thumb_path");
    final int _cursorIndexOfimportUrl = CursorUtil.getColumnIndex(cursor, "import_url");
    final int _cursorIndexOfisExported = CursorUtil.getColumnIndex(cursor, "is_exported");
    final int _cursorIndexOfisEffect = CursorUtil.getColumnIndex(cursor, "is_effect");
    final int _cursorIndexOfrating = CursorUtil.getColumnIndex(cursor, "rating");
    final int _cursorIndexOforientation = CursorUtil.getColumnIndex(cursor, "orientation");
    final int _cursorIndexOfimportTime = CursorUtil.getColumnIndex(cursor, "import_time");
    final int _cursorIndexOfmodifyTime = CursorUtil.getColumnIndex(cursor, "modify_time");
    final int _cursorIndexOfupdateEditState = CursorUtil.getColumnIndex(cursor, "update_edit_state");
    final int _cursorIndexOfonlyFreeEffect = CursorUtil.getColumnIndex(cursor, "only_free_effect");
    final int _cursorIndexOfsupportOption = CursorUtil.getColumnIndex(cursor, "ext_support_option");
    final int _cursorIndexOflastRenderEffectId = CursorUtil.getColumnIndex(cursor, "ext_last_render_effect_id");
    final int _cursorIndexOffileMd5 = CursorUtil.getColumnIndex(cursor, "ext_file_md5");
    final int _cursorIndexOfarsMd5 = CursorUtil.getColumnIndex(cursor, "ext_ars_md5");
    final int _cursorIndexOfdidUpdateFaces = CursorUtil.getColumnIndex(cursor, "ext_did_update_faces");
    final int _cursorIndexOfimageMetaInfoEntity = CursorUtil.getColumnIndex(cursor, "ext_meta_info");
    final int _cursorIndexOfrawCropRoi = CursorUtil.getColumnIndex(cursor, "ext_raw_crop_roi");
    final int _cursorIndexOfaiExpiredTimeStamp = CursorUtil.getColumnIndex(cursor, "ext_ai_expired_time_stamp");
    final int _cursorIndexOfsymmetryStatusInfo = CursorUtil.getColumnIndex(cursor, "ext_symmetry_status_info");
    final int _cursorIndexOfrepairBreastFaceValid = CursorUtil.getColumnIndex(cursor, "ext_repair_breast_valid");
    final int _cursorIndexOfregulateSmileFaceValid = CursorUtil.getColumnIndex(cursor, "ext_regulate_smile");
    final int _cursorIndexOfgentleSmileFaceValid = CursorUtil.getColumnIndex(cursor, "ext_gentle_smile");
    final int _cursorIndexOfskyIsValid = CursorUtil.getColumnIndex(cursor, "ext_sky_is_valid");
    final int _cursorIndexOfifBlImage = CursorUtil.getColumnIndex(cursor, "ext_if_bl_image");
    final int _cursorIndexOfheadPose3dV = CursorUtil.getColumnIndex(cursor, "ext_head_pose3d_v");
    final int _cursorIndexOfheadPose3dH = CursorUtil.getColumnIndex(cursor, "ext_head_pose3d_h");
    final int _cursorIndexOfheadPose3dTilt = CursorUtil.getColumnIndex(cursor, "ext_head_pose3d_tilt");
    final int _cursorIndexOfteethBeautifyStatus = CursorUtil.getColumnIndex(cursor, "ext_teeth_beautify_status");
    final int _cursorIndexOfteethAlignmentStatus = CursorUtil.getColumnIndex(cursor, "ext_teeth_alignment_status");
    final int _cursorIndexOfenableBodyBeautyFlagMap = CursorUtil.getColumnIndex(cursor, "ext_enable_body_beauty_flag_map");
    final int _cursorIndexOfmistakePureMode = CursorUtil.getColumnIndex(cursor, "ext_mistake_pure_mode");
    final int _cursorIndexOfbgPureMode = CursorUtil.getColumnIndex(cursor, "ext_bg_pure_mode");
    final int _cursorIndexOfdefaultValues = CursorUtil.getColumnIndex(cursor, "ext_default_values");
    final int _cursorIndexOfformat = CursorUtil.getColumnIndex(cursor, "info_format");
    final int _cursorIndexOfwidth = CursorUtil.getColumnIndex(cursor, "info_width");
    final int _cursorIndexOfheight = CursorUtil.getColumnIndex(cursor, "info_height");
    final int _cursorIndexOfcaptureTime = CursorUtil.getColumnIndex(cursor, "info_capture_time");
    final int _cursorIndexOffileModifyTime = CursorUtil.getColumnIndex(cursor, "info_modify_time");
    final int _cursorIndexOffileSize = CursorUtil.getColumnIndex(cursor, "info_file_size");
    final int _cursorIndexOffileName = CursorUtil.getColumnIndex(cursor, "info_file_name");
    final int _cursorIndexOfdeviceModel = CursorUtil.getColumnIndex(cursor, "info_device_model");
    final int _cursorIndexOfmake = CursorUtil.getColumnIndex(cursor, "info_make");
    final int _cursorIndexOfstarRating = CursorUtil.getColumnIndex(cursor, "info_star_rating");
    final int _cursorIndexOforiOrientation = CursorUtil.getColumnIndex(cursor, "info_ori_orientation");
    // Primitive fields have no null marker, so an absent column falls back to 0.
    final long _tmpFileId;
    if (_cursorIndexOffileId == -1) {
      _tmpFileId = 0L;
    } else {
      _tmpFileId = cursor.getLong(_cursorIndexOffileId);
    }
    final long _tmpProjectId;
    if (_cursorIndexOfprojectId == -1) {
      _tmpProjectId = 0L;
    } else {
      _tmpProjectId = cursor.getLong(_cursorIndexOfprojectId);
    }
    // For nullable columns, both an absent column and a SQL NULL map to null.
    final Long _tmpEffectId;
    if (_cursorIndexOfeffectId != -1) {
      if (cursor.isNull(_cursorIndexOfeffectId)) {
        _tmpEffectId = null;
      } else {
        _tmpEffectId = cursor.getLong(_cursorIndexOfeffectId);
      }
    } else {
      _tmpEffectId = null;
    }
    final long _tmpLastEffectCacheTime;
    if (_cursorIndexOflastEffectCacheTime == -1) {
      _tmpLastEffectCacheTime = 0L;
    } else {
      _tmpLastEffectCacheTime = cursor.getLong(_cursorIndexOflastEffectCacheTime);
    }
    // An absent column gives null without calling the converter. A present column passes its text,
    // possibly null, to toLongList, which decides what null becomes.
    final List<Long> _tmpSyncEffectIds;
    if (_cursorIndexOfsyncEffectIds == -1) {
      _tmpSyncEffectIds = null;
    } else {
      final String _tmp;
      if (cursor.isNull(_cursorIndexOfsyncEffectIds)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfsyncEffectIds);
      }
      _tmpSyncEffectIds = __longListConverter.toLongList(_tmp);
    }
    final String _tmpExportUuid;
    if (_cursorIndexOfexportUuid == -1) {
      _tmpExportUuid = null;
    } else {
      if (cursor.isNull(_cursorIndexOfexportUuid)) {
        _tmpExportUuid = null;
      } else {
        _tmpExportUuid = cursor.getString(_cursorIndexOfexportUuid);
      }
    }
    final String _tmpName;
    if (_cursorIndexOfname == -1) {
      _tmpName = null;
    } else {
      _tmpName = cursor.getString(_cursorIndexOfname);
    }
    // Stored as an integer: any non-zero value reads as true, and an absent column reads as false.
    final boolean _tmpDidLoadFace;
    if (_cursorIndexOfdidLoadFace == -1) {
      _tmpDidLoadFace = false;
    } else {
      final int _tmp_1;
      _tmp_1 = cursor.getInt(_cursorIndexOfdidLoadFace);
      _tmpDidLoadFace = _tmp_1 != 0;
    }
    final String _tmpStorePath;
    if (_cursorIndexOfstorePath == -1) {
      _tmpStorePath = null;
    } else {
      _tmpStorePath = cursor.getString(_cursorIndexOfstorePath);
    }
    final String _tmpThumbPath;
    if (_cursorIndexOfthumbPath == -1) {
      _tmpThumbPath = null;
    } else {
      _tmpThumbPath = cursor.getString(_cursorIndexOfthumbPath);
    }
    final String _tmpImportUrl;
    if (_cursorIndexOfimportUrl == -1) {
      _tmpImportUrl = null;
    } else {
      if (cursor.isNull(_cursorIndexOfimportUrl)) {
        _tmpImportUrl = null;
      } else {
        _tmpImportUrl = cursor.getString(_cursorIndexOfimportUrl);
      }
    }
    // An absent column leaves the field null rather than an ObservableField holding false.
    // Otherwise the converter wraps the stored integer.
    final ObservableField<Boolean> _tmpIsExported;
    if (_cursorIndexOfisExported == -1) {
      _tmpIsExported = null;
    } else {
      final int _tmp_2;
      _tmp_2 = cursor.getInt(_cursorIndexOfisExported);
      _tmpIsExported = __observableTypeCover.toObservableBoolean(_tmp_2);
    }
    final ObservableField<Boolean> _tmpIsEffect;
    if (_cursorIndexOfisEffect == -1) {
      _tmpIsEffect = null;
    } else {
      final int _tmp_3;
      _tmp_3 = cursor.getInt(_cursorIndexOfisEffect);
      _tmpIsEffect = __observableTypeCover.toObservableBoolean(_tmp_3);
    }
    // Nullable, so an unset rating stays null. The primitive starRating in info falls back to 0
    // instead.
    final Integer _tmpRating;
    if (_cursorIndexOfrating == -1) {
      _tmpRating = null;
    } else {
      if (cursor.isNull(_cursorIndexOfrating)) {
        _tmpRating = null;
      } else {
        _tmpRating = cursor.getInt(_cursorIndexOfrating);
      }
    }
    final int _tmpOrientation;
    if (_cursorIndexOforientation == -1) {
      _tmpOrientation = 0;
    } else {
      _tmpOrientation = cursor.getInt(_cursorIndexOforientation);
    }
    final long _tmpImportTime;
    if (_cursorIndexOfimportTime == -1) {
      _tmpImportTime = 0L;
    } else {
      _tmpImportTime = cursor.getLong(_cursorIndexOfimportTime);
    }
    final long _tmpModifyTime;
    if (_cursorIndexOfmodifyTime == -1) {
      _tmpModifyTime = 0L;
    } else {
      _tmpModifyTime = cursor.getLong(_cursorIndexOfmodifyTime);
    }
    // The flag is stored as text and read without a NULL test, so the converter decides what a
    // NULL or unknown string becomes.
    final ObservableField<EditStateFlag> _tmpUpdateEditState;
    if (_cursorIndexOfupdateEditState == -1) {
      _tmpUpdateEditState = null;
    } else {
      final String _tmp_4;
      _tmp_4 = cursor.getString(_cursorIndexOfupdateEditState);
      _tmpUpdateEditState = __observableTypeCover.toObservableEditStateFlag(_tmp_4);
    }
    final boolean _tmpOnlyFreeEffect;
    if (_cursorIndexOfonlyFreeEffect == -1) {
      _tmpOnlyFreeEffect = false;
    } else {
      final int _tmp_5;
      _tmp_5 = cursor.getInt(_cursorIndexOfonlyFreeEffect);
      _tmpOnlyFreeEffect = _tmp_5 != 0;
    }
    // The embedded ext entity is only built when at least one of its columns is present and not null.
    final boolean _flag;
    if (_cursorIndexOfsupportOption != -1) {
      if (!cursor.isNull(_cursorIndexOfsupportOption)) {
        _flag = true;
      } else {
        _flag = false;
      }
    } else {
      _flag = false;
    }
    final boolean _flag_1;
    if (_cursorIndexOflastRenderEffectId != -1) {
      if (!cursor.isNull(_cursorIndexOflastRenderEffectId)) {
        _flag_1 = true;
      } else {
        _flag_1 = false;
      }
    } else {
      _flag_1 = false;
    }
    final boolean _flag_2;
    if (_cursorIndexOffileMd5 != -1) {
      if (!cursor.isNull(_cursorIndexOffileMd5)) {
        _flag_2 = true;
      } else {
        _flag_2 = false;
      }
    } else {
      _flag_2 = false;
    }
    final boolean _flag_3;
    if (_cursorIndexOfarsMd5 != -1) {
      if (!cursor.isNull(_cursorIndexOfarsMd5)) {
        _flag_3 = true;
      } else {
        _flag_3 = false;
      }
    } else {
      _flag_3 = false;
    }
    final boolean _flag_4;
    if (_cursorIndexOfdidUpdateFaces != -1) {
      if (!cursor.isNull(_cursorIndexOfdidUpdateFaces)) {
        _flag_4 = true;
      } else {
        _flag_4 = false;
      }
    } else {
      _flag_4 = false;
    }
    final boolean _flag_5;
    if (_cursorIndexOfimageMetaInfoEntity != -1) {
      if (!cursor.isNull(_cursorIndexOfimageMetaInfoEntity)) {
        _flag_5 = true;
      } else {
        _flag_5 = false;
      }
    } else {
      _flag_5 = false;
    }
    final boolean _flag_6;
    if (_cursorIndexOfrawCropRoi != -1) {
      if (!cursor.isNull(_cursorIndexOfrawCropRoi)) {
        _flag_6 = true;
      } else {
        _flag_6 = false;
      }
    } else {
      _flag_6 = false;
    }
    final boolean _flag_7;
    if (_cursorIndexOfaiExpiredTimeStamp != -1) {
      if (!cursor.isNull(_cursorIndexOfaiExpiredTimeStamp)) {
        _flag_7 = true;
      } else {
        _flag_7 = false;
      }
    } else {
      _flag_7 = false;
    }
    final boolean _flag_8;
    if (_cursorIndexOfsymmetryStatusInfo != -1) {
      if (!cursor.isNull(_cursorIndexOfsymmetryStatusInfo)) {
        _flag_8 = true;
      } else {
        _flag_8 = false;
      }
    } else {
      _flag_8 = false;
    }
    final boolean _flag_9;
    if (_cursorIndexOfrepairBreastFaceValid != -1) {
      if (!cursor.isNull(_cursorIndexOfrepairBreastFaceValid)) {
        _flag_9 = true;
      } else {
        _flag_9 = false;
      }
    } else {
      _flag_9 = false;
    }
    final boolean _flag_10;
    if (_cursorIndexOfregulateSmileFaceValid != -1) {
      if (!cursor.isNull(_cursorIndexOfregulateSmileFaceValid)) {
        _flag_10 = true;
      } else {
        _flag_10 = false;
      }
    } else {
      _flag_10 = false;
    }
    final boolean _flag_11;
    if (_cursorIndexOfgentleSmileFaceValid != -1) {
      if (!cursor.isNull(_cursorIndexOfgentleSmileFaceValid)) {
        _flag_11 = true;
      } else {
        _flag_11 = false;
      }
    } else {
      _flag_11 = false;
    }
    final boolean _flag_12;
    if (_cursorIndexOfskyIsValid != -1) {
      if (!cursor.isNull(_cursorIndexOfskyIsValid)) {
        _flag_12 = true;
      } else {
        _flag_12 = false;
      }
    } else {
      _flag_12 = false;
    }
    final boolean _flag_13;
    if (_cursorIndexOfifBlImage != -1) {
      if (!cursor.isNull(_cursorIndexOfifBlImage)) {
        _flag_13 = true;
      } else {
        _flag_13 = false;
      }
    } else {
      _flag_13 = false;
    }
    final boolean _flag_14;
    if (_cursorIndexOfheadPose3dV != -1) {
      if (!cursor.isNull(_cursorIndexOfheadPose3dV)) {
        _flag_14 = true;
      } else {
        _flag_14 = false;
      }
    } else {
      _flag_14 = false;
    }
    final boolean _flag_15;
    if (_cursorIndexOfheadPose3dH != -1) {
      if (!cursor.isNull(_cursorIndexOfheadPose3dH)) {
        _flag_15 = true;
      } else {
        _flag_15 = false;
      }
    } else {
      _flag_15 = false;
    }
    final boolean _flag_16;
    if (_cursorIndexOfheadPose3dTilt != -1) {
      if (!cursor.isNull(_cursorIndexOfheadPose3dTilt)) {
        _flag_16 = true;
      } else {
        _flag_16 = false;
      }
    } else {
      _flag_16 = false;
    }
    final boolean _flag_17;
    if (_cursorIndexOfteethBeautifyStatus != -1) {
      if (!cursor.isNull(_cursorIndexOfteethBeautifyStatus)) {
        _flag_17 = true;
      } else {
        _flag_17 = false;
      }
    } else {
      _flag_17 = false;
    }
    final boolean _flag_18;
    if (_cursorIndexOfteethAlignmentStatus != -1) {
      if (!cursor.isNull(_cursorIndexOfteethAlignmentStatus)) {
        _flag_18 = true;
      } else {
        _flag_18 = false;
      }
    } else {
      _flag_18 = false;
    }
    final boolean _flag_19;
    if (_cursorIndexOfenableBodyBeautyFlagMap != -1) {
      if (!cursor.isNull(_cursorIndexOfenableBodyBeautyFlagMap)) {
        _flag_19 = true;
      } else {
        _flag_19 = false;
      }
    } else {
      _flag_19 = false;
    }
    final boolean _flag_20;
    if (_cursorIndexOfmistakePureMode != -1) {
      if (!cursor.isNull(_cursorIndexOfmistakePureMode)) {
        _flag_20 = true;
      } else {
        _flag_20 = false;
      }
    } else {
      _flag_20 = false;
    }
    final boolean _flag_21;
    if (_cursorIndexOfbgPureMode != -1) {
      if (!cursor.isNull(_cursorIndexOfbgPureMode)) {
        _flag_21 = true;
      } else {
        _flag_21 = false;
      }
    } else {
      _flag_21 = false;
    }
    final boolean _flag_22;
    if (_cursorIndexOfdefaultValues != -1) {
      if (!cursor.isNull(_cursorIndexOfdefaultValues)) {
        _flag_22 = true;
      } else {
        _flag_22 = false;
      }
    } else {
      _flag_22 = false;
    }
    final boolean _flag_23;
    // If every ext column is absent from the result set or holds NULL, ext stays null instead of
    // becoming an entity full of nulls. A row saved with all ext fields empty therefore reads back
    // with a null ext. A new ext column needs its own flag in this expression, or a row with only
    // that column set would read back with no ext at all.
    _flag_23 = _flag || _flag_1 || _flag_2 || _flag_3 || _flag_4 || _flag_5 || _flag_6 || _flag_7 || _flag_8 || _flag_9 || _flag_10 || _flag_11 || _flag_12 || _flag_13 || _flag_14 || _flag_15 || _flag_16 || _flag_17 || _flag_18 || _flag_19 || _flag_20 || _flag_21 || _flag_22;
    final FileExtEntity _tmpExt;
    // Inside this branch each ext column is still read on its own, so NULL columns become null
    // fields within a non-null ext.
    if (_flag_23) {
      final FileSupportOption _tmpSupportOption;
      if (_cursorIndexOfsupportOption == -1) {
        _tmpSupportOption = null;
      } else {
        final Integer _tmp_6;
        if (cursor.isNull(_cursorIndexOfsupportOption)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = cursor.getInt(_cursorIndexOfsupportOption);
        }
        _tmpSupportOption = __fileTypeConverter.toSupportOption(_tmp_6);
      }
      final Long _tmpLastRenderEffectId;
      if (_cursorIndexOflastRenderEffectId == -1) {
        _tmpLastRenderEffectId = null;
      } else {
        if (cursor.isNull(_cursorIndexOflastRenderEffectId)) {
          _tmpLastRenderEffectId = null;
        } else {
          _tmpLastRenderEffectId = cursor.getLong(_cursorIndexOflastRenderEffectId);
        }
      }
      final String _tmpFileMd5;
      if (_cursorIndexOffileMd5 == -1) {
        _tmpFileMd5 = null;
      } else {
        if (cursor.isNull(_cursorIndexOffileMd5)) {
          _tmpFileMd5 = null;
        } else {
          _tmpFileMd5 = cursor.getString(_cursorIndexOffileMd5);
        }
      }
      final String _tmpArsMd5;
      if (_cursorIndexOfarsMd5 == -1) {
        _tmpArsMd5 = null;
      } else {
        if (cursor.isNull(_cursorIndexOfarsMd5)) {
          _tmpArsMd5 = null;
        } else {
          _tmpArsMd5 = cursor.getString(_cursorIndexOfarsMd5);
        }
      }
      // Unlike its ext neighbours this field is a primitive. An absent column gives false, and the
      // value is read with getInt with no NULL test.
      final boolean _tmpDidUpdateFaces;
      if (_cursorIndexOfdidUpdateFaces == -1) {
        _tmpDidUpdateFaces = false;
      } else {
        final int _tmp_7;
        _tmp_7 = cursor.getInt(_cursorIndexOfdidUpdateFaces);
        _tmpDidUpdateFaces = _tmp_7 != 0;
      }
      // JSON-backed columns call the converter only for non-null text. NULL stays null, so these
      // converters never receive null from this method.
      final ImageMetaInfoEntity _tmpImageMetaInfoEntity;
      if (_cursorIndexOfimageMetaInfoEntity == -1) {
        _tmpImageMetaInfoEntity = null;
      } else {
        final String _tmpTemp;
        if (cursor.isNull(_cursorIndexOfimageMetaInfoEntity)) {
          _tmpTemp = null;
        } else {
          _tmpTemp = cursor.getString(_cursorIndexOfimageMetaInfoEntity);
        }
        final String _tmp_8;
        _tmp_8 = _tmpTemp;
        if (_tmp_8 != null) {
          _tmpImageMetaInfoEntity = __fileTypeConverter.jsonToImageMetaInfoEntity(_tmp_8);
        } else {
          _tmpImageMetaInfoEntity = null;
        }
      }
      final String _tmpRawCropRoi;
      if (_cursorIndexOfrawCropRoi == -1) {
        _tmpRawCropRoi = null;
      } else {
        if (cursor.isNull(_cursorIndexOfrawCropRoi)) {
          _tmpRawCropRoi = null;
        } else {
          _tmpRawCropRoi = cursor.getString(_cursorIndexOfrawCropRoi);
        }
      }
      final Long _tmpAiExpiredTimeStamp;
      if (_cursorIndexOfaiExpiredTimeStamp == -1) {
        _tmpAiExpiredTimeStamp = null;
      } else {
        if (cursor.isNull(_cursorIndexOfaiExpiredTimeStamp)) {
          _tmpAiExpiredTimeStamp = null;
        } else {
          _tmpAiExpiredTimeStamp = cursor.getLong(_cursorIndexOfaiExpiredTimeStamp);
        }
      }
      final SymmetryStatusInfoEntity _tmpSymmetryStatusInfo;
      if (_cursorIndexOfsymmetryStatusInfo == -1) {
        _tmpSymmetryStatusInfo = null;
      } else {
        final String _tmpTemp_1;
        if (cursor.isNull(_cursorIndexOfsymmetryStatusInfo)) {
          _tmpTemp_1 = null;
        } else {
          _tmpTemp_1 = cursor.getString(_cursorIndexOfsymmetryStatusInfo);
        }
        final String _tmp_9;
        _tmp_9 = _tmpTemp_1;
        if (_tmp_9 != null) {
          _tmpSymmetryStatusInfo = __fileTypeConverter.toSymmetryStatusInfoEntity(_tmp_9);
        } else {
          _tmpSymmetryStatusInfo = null;
        }
      }
      final List<Boolean> _tmpRepairBreastFaceValid;
      if (_cursorIndexOfrepairBreastFaceValid == -1) {
        _tmpRepairBreastFaceValid = null;
      } else {
        final String _tmpTemp_2;
        if (cursor.isNull(_cursorIndexOfrepairBreastFaceValid)) {
          _tmpTemp_2 = null;
        } else {
          _tmpTemp_2 = cursor.getString(_cursorIndexOfrepairBreastFaceValid);
        }
        final String _tmp_10;
        _tmp_10 = _tmpTemp_2;
        if (_tmp_10 != null) {
          _tmpRepairBreastFaceValid = __fileTypeConverter.toBooleanList(_tmp_10);
        } else {
          _tmpRepairBreastFaceValid = null;
        }
      }
      final List<Boolean> _tmpRegulateSmileFaceValid;
      if (_cursorIndexOfregulateSmileFaceValid == -1) {
        _tmpRegulateSmileFaceValid = null;
      } else {
        final String _tmpTemp_3;
        if (cursor.isNull(_cursorIndexOfregulateSmileFaceValid)) {
          _tmpTemp_3 = null;
        } else {
          _tmpTemp_3 = cursor.getString(_cursorIndexOfregulateSmileFaceValid);
        }
        final String _tmp_11;
        _tmp_11 = _tmpTemp_3;
        if (_tmp_11 != null) {
          _tmpRegulateSmileFaceValid = __fileTypeConverter.toBooleanList(_tmp_11);
        } else {
          _tmpRegulateSmileFaceValid = null;
        }
      }
      final List<Boolean> _tmpGentleSmileFaceValid;
      if (_cursorIndexOfgentleSmileFaceValid == -1) {
        _tmpGentleSmileFaceValid = null;
      } else {
        final String _tmpTemp_4;
        if (cursor.isNull(_cursorIndexOfgentleSmileFaceValid)) {
          _tmpTemp_4 = null;
        } else {
          _tmpTemp_4 = cursor.getString(_cursorIndexOfgentleSmileFaceValid);
        }
        final String _tmp_12;
        _tmp_12 = _tmpTemp_4;
        if (_tmp_12 != null) {
          _tmpGentleSmileFaceValid = __fileTypeConverter.toBooleanList(_tmp_12);
        } else {
          _tmpGentleSmileFaceValid = null;
        }
      }
      final List<Boolean> _tmpSkyIsValid;
      if (_cursorIndexOfskyIsValid == -1) {
        _tmpSkyIsValid = null;
      } else {
        final String _tmpTemp_5;
        if (cursor.isNull(_cursorIndexOfskyIsValid)) {
          _tmpTemp_5 = null;
        } else {
          _tmpTemp_5 = cursor.getString(_cursorIndexOfskyIsValid);
        }
        final String _tmp_13;
        _tmp_13 = _tmpTemp_5;
        if (_tmp_13 != null) {
          _tmpSkyIsValid = __fileTypeConverter.toBooleanList(_tmp_13);
        } else {
          _tmpSkyIsValid = null;
        }
      }
      // Tri-state value: NULL stays null, 0 is false, and any other integer, such as 2, is true.
      final Boolean _tmpIfBlImage;
      if (_cursorIndexOfifBlImage == -1) {
        _tmpIfBlImage = null;
      } else {
        final Integer _tmp_14;
        if (cursor.isNull(_cursorIndexOfifBlImage)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = cursor.getInt(_cursorIndexOfifBlImage);
        }
        final Integer _tmp_15;
        _tmp_15 = _tmp_14;
        _tmpIfBlImage = _tmp_15 == null ? null : _tmp_15 != 0;
      }
      final List<Boolean> _tmpHeadPose3dV;
      if (_cursorIndexOfheadPose3dV == -1) {
        _tmpHeadPose3dV = null;
      } else {
        final String _tmpTemp_6;
        if (cursor.isNull(_cursorIndexOfheadPose3dV)) {
          _tmpTemp_6 = null;
        } else {
          _tmpTemp_6 = cursor.getString(_cursorIndexOfheadPose3dV);
        }
        final String _tmp_16;
        _tmp_16 = _tmpTemp_6;
        if (_tmp_16 != null) {
          _tmpHeadPose3dV = __fileTypeConverter.toBooleanList(_tmp_16);
        } else {
          _tmpHeadPose3dV = null;
        }
      }
      final List<Boolean> _tmpHeadPose3dH;
      if (_cursorIndexOfheadPose3dH == -1) {
        _tmpHeadPose3dH = null;
      } else {
        final String _tmpTemp_7;
        if (cursor.isNull(_cursorIndexOfheadPose3dH)) {
          _tmpTemp_7 = null;
        } else {
          _tmpTemp_7 = cursor.getString(_cursorIndexOfheadPose3dH);
        }
        final String _tmp_17;
        _tmp_17 = _tmpTemp_7;
        if (_tmp_17 != null) {
          _tmpHeadPose3dH = __fileTypeConverter.toBooleanList(_tmp_17);
        } else {
          _tmpHeadPose3dH = null;
        }
      }
      final List<Boolean> _tmpHeadPose3dTilt;
      if (_cursorIndexOfheadPose3dTilt == -1) {
        _tmpHeadPose3dTilt = null;
      } else {
        final String _tmpTemp_8;
        if (cursor.isNull(_cursorIndexOfheadPose3dTilt)) {
          _tmpTemp_8 = null;
        } else {
          _tmpTemp_8 = cursor.getString(_cursorIndexOfheadPose3dTilt);
        }
        final String _tmp_18;
        _tmp_18 = _tmpTemp_8;
        if (_tmp_18 != null) {
          _tmpHeadPose3dTilt = __fileTypeConverter.toBooleanList(_tmp_18);
        } else {
          _tmpHeadPose3dTilt = null;
        }
      }
      final List<Boolean> _tmpTeethBeautifyStatus;
      if (_cursorIndexOfteethBeautifyStatus == -1) {
        _tmpTeethBeautifyStatus = null;
      } else {
        final String _tmpTemp_9;
        if (cursor.isNull(_cursorIndexOfteethBeautifyStatus)) {
          _tmpTemp_9 = null;
        } else {
          _tmpTemp_9 = cursor.getString(_cursorIndexOfteethBeautifyStatus);
        }
        final String _tmp_19;
        _tmp_19 = _tmpTemp_9;
        if (_tmp_19 != null) {
          _tmpTeethBeautifyStatus = __fileTypeConverter.toBooleanList(_tmp_19);
        } else {
          _tmpTeethBeautifyStatus = null;
        }
      }
      final List<Boolean> _tmpTeethAlignmentStatus;
      if (_cursorIndexOfteethAlignmentStatus == -1) {
        _tmpTeethAlignmentStatus = null;
      } else {
        final String _tmpTemp_10;
        if (cursor.isNull(_cursorIndexOfteethAlignmentStatus)) {
          _tmpTemp_10 = null;
        } else {
          _tmpTemp_10 = cursor.getString(_cursorIndexOfteethAlignmentStatus);
        }
        final String _tmp_20;
        _tmp_20 = _tmpTemp_10;
        if (_tmp_20 != null) {
          _tmpTeethAlignmentStatus = __fileTypeConverter.toBooleanList(_tmp_20);
        } else {
          _tmpTeethAlignmentStatus = null;
        }
      }
      // The stored text is parsed into a map keyed by EffectFlagType. NULL gives a null map, not
      // an empty one.
      final Map<EffectFlagType, List<EffectFlag>> _tmpEnableBodyBeueatyFlagMap;
      if (_cursorIndexOfenableBodyBeautyFlagMap == -1) {
        _tmpEnableBodyBeueatyFlagMap = null;
      } else {
        final String _tmpTemp_11;
        if (cursor.isNull(_cursorIndexOfenableBodyBeautyFlagMap)) {
          _tmpTemp_11 = null;
        } else {
          _tmpTemp_11 = cursor.getString(_cursorIndexOfenableBodyBeautyFlagMap);
        }
        final String _tmp_21;
        _tmp_21 = _tmpTemp_11;
        if (_tmp_21 != null) {
          _tmpEnableBodyBeueatyFlagMap = __fileTypeConverter.toEffectFlagMap(_tmp_21);
        } else {
          _tmpEnableBodyBeueatyFlagMap = null;
        }
      }
      final EffectBgPureMode _tmpMistakePureMode;
      if (_cursorIndexOfmistakePureMode == -1) {
        _tmpMistakePureMode = null;
      } else {
        final String _tmp_22;
        if (cursor.isNull(_cursorIndexOfmistakePureMode)) {
          _tmp_22 = null;
        } else {
          _tmp_22 = cursor.getString(_cursorIndexOfmistakePureMode);
        }
        // A NULL column yields null without calling the converter. A non-null string other than
        // PURE or UNPURE throws from toEffectBgPureMode.
        _tmpMistakePureMode = _tmp_22 == null ? null : __convertStringToMode(_tmp_22);
      }
      final EffectBgPureMode _tmpBgPureMode;
      if (_cursorIndexOfbgPureMode == -1) {
        _tmpBgPureMode = null;
      } else {
        final String _tmp_23;
        if (cursor.isNull(_cursorIndexOfbgPureMode)) {
          _tmp_23 = null;
        } else {
          _tmp_23 = cursor.getString(_cursorIndexOfbgPureMode);
        }
        _tmpBgPureMode = _tmp_23 == null ? null : __convertStringToMode(_tmp_23);
      }
      final List<FileDefaultValueEntity> _tmpDefaultValues;
      if (_cursorIndexOfdefaultValues == -1) {
        _tmpDefaultValues = null;
      } else {
        final String _tmpTemp_12;
        if (cursor.isNull(_cursorIndexOfdefaultValues)) {
          _tmpTemp_12 = null;
        } else {
          _tmpTemp_12 = cursor.getString(_cursorIndexOfdefaultValues);
        }
        final String _tmp_24;
        _tmp_24 = _tmpTemp_12;
        if (_tmp_24 != null) {
          _tmpDefaultValues = __fileTypeConverter.toFileDefaultValueEntityList(_tmp_24);
        } else {
          _tmpDefaultValues = null;
        }
      }
      // Arguments are positional and must stay in FileExtEntity constructor order. Swapping two
      // values of the same type, such as fileMd5 and arsMd5 or two of the boolean lists, would
      // still compile.
      _tmpExt = new FileExtEntity(_tmpSupportOption,_tmpLastRenderEffectId,_tmpFileMd5,_tmpArsMd5,_tmpDidUpdateFaces,_tmpImageMetaInfoEntity,_tmpRawCropRoi,_tmpAiExpiredTimeStamp,_tmpSymmetryStatusInfo,_tmpRepairBreastFaceValid,_tmpRegulateSmileFaceValid,_tmpGentleSmileFaceValid,_tmpSkyIsValid,_tmpIfBlImage,_tmpHeadPose3dV,_tmpHeadPose3dH,_tmpHeadPose3dTilt,_tmpTeethBeautifyStatus,_tmpTeethAlignmentStatus,_tmpEnableBodyBeueatyFlagMap,_tmpMistakePureMode,_tmpBgPureMode,_tmpDefaultValues);
    } else {
      _tmpExt = null;
    }
    // The info entity is always built, unlike ext, so an absent info column just contributes 0 or
    // null.
    final FileInfoEntity _tmpInfo;
    final int _tmpFormat;
    if (_cursorIndexOfformat == -1) {
      _tmpFormat = 0;
    } else {
      _tmpFormat = cursor.getInt(_cursorIndexOfformat);
    }
    final int _tmpWidth;
    if (_cursorIndexOfwidth == -1) {
      _tmpWidth = 0;
    } else {
      _tmpWidth = cursor.getInt(_cursorIndexOfwidth);
    }
    final int _tmpHeight;
    if (_cursorIndexOfheight == -1) {
      _tmpHeight = 0;
    } else {
      _tmpHeight = cursor.getInt(_cursorIndexOfheight);
    }
    final long _tmpCaptureTime;
    if (_cursorIndexOfcaptureTime == -1) {
      _tmpCaptureTime = 0L;
    } else {
      _tmpCaptureTime = cursor.getLong(_cursorIndexOfcaptureTime);
    }
    final long _tmpFileModifyTime;
    if (_cursorIndexOffileModifyTime == -1) {
      _tmpFileModifyTime = 0L;
    } else {
      _tmpFileModifyTime = cursor.getLong(_cursorIndexOffileModifyTime);
    }
    final long _tmpFileSize;
    if (_cursorIndexOffileSize == -1) {
      _tmpFileSize = 0L;
    } else {
      _tmpFileSize = cursor.getLong(_cursorIndexOffileSize);
    }
    final String _tmpFileName;
    if (_cursorIndexOffileName == -1) {
      _tmpFileName = null;
    } else {
      _tmpFileName = cursor.getString(_cursorIndexOffileName);
    }
    final String _tmpDeviceModel;
    if (_cursorIndexOfdeviceModel == -1) {
      _tmpDeviceModel = null;
    } else {
      _tmpDeviceModel = cursor.getString(_cursorIndexOfdeviceModel);
    }
    final String _tmpMake;
    if (_cursorIndexOfmake == -1) {
      _tmpMake = null;
    } else {
      _tmpMake = cursor.getString(_cursorIndexOfmake);
    }
    final int _tmpStarRating;
    if (_cursorIndexOfstarRating == -1) {
      _tmpStarRating = 0;
    } else {
      _tmpStarRating = cursor.getInt(_cursorIndexOfstarRating);
    }
    // Keeps NULL distinct from 0, unlike orientation above, which is a primitive and falls back to
    // 0.
    final Integer _tmpOriOrientation;
    if (_cursorIndexOforiOrientation == -1) {
      _tmpOriOrientation = null;
    } else {
      if (cursor.isNull(_cursorIndexOforiOrientation)) {
        _tmpOriOrientation = null;
      } else {
        _tmpOriOrientation = cursor.getInt(_cursorIndexOforiOrientation);
      }
    }
    _tmpInfo = new FileInfoEntity(_tmpFormat,_tmpWidth,_tmpHeight,_tmpCaptureTime,_tmpFileModifyTime,_tmpFileSize,_tmpFileName,_tmpDeviceModel,_tmpMake,_tmpStarRating,_tmpOriOrientation);
    // Arguments follow FileEntity's constructor order, not the order the columns were read. Ext
    // sits between orientation and importTime, and updateEditState comes after info. Adding a
    // field means updating both this call and the column lookups above.
    return new FileEntity(_tmpFileId,_tmpProjectId,_tmpEffectId,_tmpLastEffectCacheTime,_tmpSyncEffectIds,_tmpExportUuid,_tmpName,_tmpDidLoadFace,_tmpStorePath,_tmpThumbPath,_tmpImportUrl,_tmpIsExported,_tmpIsEffect,_tmpRating,_tmpOrientation,_tmpExt,_tmpImportTime,_tmpModifyTime,_tmpInfo,_tmpUpdateEditState,_tmpOnlyFreeEffect);
  }

  @Override
  public Object saveFilesInTransaction(final List<FileEntity> files,
      final Continuation<? super Unit> $completion) {
    // All writes made by saveFiles share one transaction. If it throws partway, none of the files
    // are saved. The lambda receives the transaction's continuation, so saveFiles runs inside that
    // transaction scope.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> FileDaoImpl.this.saveFiles(files, __cont), $completion);
  }

  @Override
  public Object findFileById(final long fileId, final Continuation<? super FileEntity> $completion) {
    // LIMIT 1 means at most one row is read, even if file_id were not unique. With no match, the
    // result is null.
    final String _sql = "SELECT * FROM file WHERE file_id = ? LIMIT 1";
    // The query object is taken from a shared pool with one argument slot. It must be released
    // exactly once, after the cursor is closed; that happens in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fileId);
    // The signal lets the query be interrupted when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks this as a read that does not need to run inside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FileEntity>() {
      @Override
      @Nullable
      public FileEntity call() throws Exception {
        // When no span is active, _trace stays null, so every later use of it is null-checked.
        final ISpan _sentryTrace = Sentry.getSpan();
        final ISpan _trace;
        if (_sentryTrace != null) {
          _trace = _sentryTrace.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao");
        } else {
          _trace = null;
        }
        // The cursor is read in place rather than copied into memory first, so it must stay open
        // until every column below has been read. It is closed in the finally block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved by name once, before any row is read. If the table lacks
          // any of these columns, the lookup throws instead of returning -1. Renaming a column in
          // the entity therefore fails here at query time.
          final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfEffectId = CursorUtil.getColumnIndexOrThrow(_cursor, "effect_id");
          final int _cursorIndexOfLastEffectCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_effect_cache_time");
          final int _cursorIndexOfSyncEffectIds = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_effect_ids");
          final int _cursorIndexOfExportUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "export_uuid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDidLoadFace = CursorUtil.getColumnIndexOrThrow(_cursor, "did_load_face");
          final int _cursorIndexOfStorePath = CursorUtil.getColumnIndexOrThrow(_cursor, "store_path");
          final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_path");
          final int _cursorIndexOfImportUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "import_url");
          final int _cursorIndexOfIsExported = CursorUtil.getColumnIndexOrThrow(_cursor, "is_exported");
          final int _cursorIndexOfIsEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "is_effect");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
          final int _cursorIndexOfImportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "import_time");
          final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modify_time");
          final int _cursorIndexOfUpdateEditState = CursorUtil.getColumnIndexOrThrow(_cursor, "update_edit_state");
          final int _cursorIndexOfOnlyFreeEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "only_free_effect");
          final int _cursorIndexOfSupportOption = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_support_option");
          final int _cursorIndexOfLastRenderEffectId = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_last_render_effect_id");
          final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_file_md5");
          final int _cursorIndexOfArsMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_ars_md5");
          final int _cursorIndexOfDidUpdateFaces = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_did_update_faces");
          final int _cursorIndexOfMetaInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_meta_info");
          final int _cursorIndexOfRawCropRoi = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_raw_crop_roi");
          final int _cursorIndexOfAiExpiredTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_ai_expired_time_stamp");
          final int _cursorIndexOfSymmetryStatusInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_symmetry_status_info");
          final int _cursorIndexOfRepairBreastValid = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_repair_breast_valid");
          final int _cursorIndexOfRegulateSmile = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_regulate_smile");
          final int _cursorIndexOfGentleSmile = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_gentle_smile");
          final int _cursorIndexOfSkyIsValid = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_sky_is_valid");
          final int _cursorIndexOfIfBlImage = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_if_bl_image");
          final int _cursorIndexOfHeadPose3dV = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_head_pose3d_v");
          final int _cursorIndexOfHeadPose3dH = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_head_pose3d_h");
          final int _cursorIndexOfHeadPose3dTilt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_head_pose3d_tilt");
          final int _cursorIndexOfTeethBeautifyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_teeth_beautify_status");
          final int _cursorIndexOfTeethAlignmentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_teeth_alignment_status");
          final int _cursorIndexOfEnableBodyBeautyFlagMap = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_enable_body_beauty_flag_map");
          final int _cursorIndexOfMistakePureMode = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_mistake_pure_mode");
          final int _cursorIndexOfBgPureMode = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_bg_pure_mode");
          final int _cursorIndexOfDefaultValues = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_default_values");
          final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "info_format");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "info_width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "info_height");
          final int _cursorIndexOfCaptureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "info_capture_time");
          // The suffix exists because the table has two modify-time columns: modify_time on the
          // file and info_modify_time in the embedded info.
          final int _cursorIndexOfModifyTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "info_modify_time");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "info_file_size");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "info_file_name");
          final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "info_device_model");
          final int _cursorIndexOfMake = CursorUtil.getColumnIndexOrThrow(_cursor, "info_make");
          final int _cursorIndexOfStarRating = CursorUtil.getColumnIndexOrThrow(_cursor, "info_star_rating");
          final int _cursorIndexOfOriOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "info_ori_orientation");
          final FileEntity _result;
          // An empty result leaves moveToFirst false, and the method returns null instead of
          // throwing.
          if (_cursor.moveToFirst()) {
            final long _tmpFileId;
            _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
            final long _tmpProjectId;
            _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
            final Long _tmpEffectId;
            // Nullable columns are checked with isNull first so SQL NULL stays null in the boxed
            // value rather than turning into 0.
            if (_cursor.isNull(_cursorIndexOfEffectId)) {
              _tmpEffectId = null;
            } else {
              _tmpEffectId = _cursor.getLong(_cursorIndexOfEffectId);
            }
            final long _tmpLastEffectCacheTime;
            _tmpLastEffectCacheTime = _cursor.getLong(_cursorIndexOfLastEffectCacheTime);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSyncEffectIds)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSyncEffectIds);
            }
            final List<Long> _tmpSyncEffectIds;
            // Unlike the ext JSON columns, sync_effect_ids is passed to the converter even when it
            // is null. What a null string maps to is decided there.
            _tmpSyncEffectIds = __longListConverter.toLongList(_tmp);
            final String _tmpExportUuid;
            if (_cursor.isNull(_cursorIndexOfExportUuid)) {
              _tmpExportUuid = null;
            } else {
              _tmpExportUuid = _cursor.getString(_cursorIndexOfExportUuid);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final boolean _tmpDidLoadFace;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDidLoadFace);
            // Any non-zero value counts as true. For example, 2 reads as true and only 0 reads as
            // false.
            _tmpDidLoadFace = _tmp_1 != 0;
            final String _tmpStorePath;
            _tmpStorePath = _cursor.getString(_cursorIndexOfStorePath);
            final String _tmpThumbPath;
            _tmpThumbPath = _cursor.getString(_cursorIndexOfThumbPath);
            final String _tmpImportUrl;
            if (_cursor.isNull(_cursorIndexOfImportUrl)) {
              _tmpImportUrl = null;
            } else {
              _tmpImportUrl = _cursor.getString(_cursorIndexOfImportUrl);
            }
            final ObservableField<Boolean> _tmpIsExported;
            final int _tmpTmp;
            _tmpTmp = _cursor.getInt(_cursorIndexOfIsExported);
            // is_exported is read as a plain integer and wrapped by the converter into an
            // observable value. It is not checked for null first.
            _tmpIsExported = __observableTypeCover.toObservableBoolean(_tmpTmp);
            final ObservableField<Boolean> _tmpIsEffect;
            final int _tmpTmp_1;
            _tmpTmp_1 = _cursor.getInt(_cursorIndexOfIsEffect);
            _tmpIsEffect = __observableTypeCover.toObservableBoolean(_tmpTmp_1);
            final Integer _tmpRating;
            if (_cursor.isNull(_cursorIndexOfRating)) {
              _tmpRating = null;
            } else {
              _tmpRating = _cursor.getInt(_cursorIndexOfRating);
            }
            final int _tmpOrientation;
            _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
            final long _tmpImportTime;
            _tmpImportTime = _cursor.getLong(_cursorIndexOfImportTime);
            final long _tmpModifyTime;
            _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
            final String _tmpUpdateEditState;
            _tmpUpdateEditState = _cursor.getString(_cursorIndexOfUpdateEditState);
            final ObservableField<EditStateFlag> _tmpUpdateEditState_1;
            // The stored edit state string is handed to the converter as read, with no null check
            // here.
            _tmpUpdateEditState_1 = __observableTypeCover.toObservableEditStateFlag(_tmpUpdateEditState);
            final boolean _tmpOnlyFreeEffect;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfOnlyFreeEffect);
            _tmpOnlyFreeEffect = _tmp_2 != 0;
            final FileExtEntity _tmpExt;
            // The embedded ext entity is null only when every one of its columns is null
            if (_cursor.isNull(_cursorIndexOfSupportOption) && _cursor.isNull(_cursorIndexOfLastRenderEffectId) && _cursor.isNull(_cursorIndexOfFileMd5) && _cursor.isNull(_cursorIndexOfArsMd5) && _cursor.isNull(_cursorIndexOfDidUpdateFaces) && _cursor.isNull(_cursorIndexOfMetaInfo) && _cursor.isNull(_cursorIndexOfRawCropRoi) && _cursor.isNull(_cursorIndexOfAiExpiredTimeStamp) && _cursor.isNull(_cursorIndexOfSymmetryStatusInfo) && _cursor.isNull(_cursorIndexOfRepairBreastValid) && _cursor.isNull(_cursorIndexOfRegulateSmile) && _cursor.isNull(_cursorIndexOfGentleSmile) && _cursor.isNull(_cursorIndexOfSkyIsValid) && _cursor.isNull(_cursorIndexOfIfBlImage) && _cursor.isNull(_cursorIndexOfHeadPose3dV) && _cursor.isNull(_cursorIndexOfHeadPose3dH) && _cursor.isNull(_cursorIndexOfHeadPose3dTilt) && _cursor.isNull(_cursorIndexOfTeethBeautifyStatus) && _cursor.isNull(_cursorIndexOfTeethAlignmentStatus) && _cursor.isNull(_cursorIndexOfEnableBodyBeautyFlagMap) && _cursor.isNull(_cursorIndexOfMistakePureMode) && _cursor.isNull(_cursorIndexOfBgPureMode) && _cursor.isNull(_cursorIndexOfDefaultValues)) {
              _tmpExt = null;
            } else {
              final FileSupportOption _tmpSupportOption;
              final Integer _tmpTmp_2;
              if (_cursor.isNull(_cursorIndexOfSupportOption)) {
                _tmpTmp_2 = null;
              } else {
                _tmpTmp_2 = _cursor.getInt(_cursorIndexOfSupportOption);
              }
              // The support option is passed to the converter even when the column is null. The
              // boxed Integer keeps null distinct from 0.
              _tmpSupportOption = __fileTypeConverter.toSupportOption(_tmpTmp_2);
              final Long _tmpLastRenderEffectId;
              if (_cursor.isNull(_cursorIndexOfLastRenderEffectId)) {
                _tmpLastRenderEffectId = null;
              } else {
                _tmpLastRenderEffectId = _cursor.getLong(_cursorIndexOfLastRenderEffectId);
              }
              final String _tmpFileMd5;
              if (_cursor.isNull(_cursorIndexOfFileMd5)) {
                _tmpFileMd5 = null;
              } else {
                _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
              }
              final String _tmpArsMd5;
              if (_cursor.isNull(_cursorIndexOfArsMd5)) {
                _tmpArsMd5 = null;
              } else {
                _tmpArsMd5 = _cursor.getString(_cursorIndexOfArsMd5);
              }
              final boolean _tmpDidUpdateFaces;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfDidUpdateFaces);
              _tmpDidUpdateFaces = _tmp_3 != 0;
              final ImageMetaInfoEntity _tmpMetaInfo;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfMetaInfo)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfMetaInfo);
              }
              // JSON-backed columns skip the converter on null, so the converters are only ever
              // given non-null strings.
              if (_tmp_4 == null) {
                _tmpMetaInfo = null;
              } else {
                _tmpMetaInfo = __fileTypeConverter.jsonToImageMetaInfoEntity(_tmp_4);
              }
              final String _tmpRawCropRoi;
              if (_cursor.isNull(_cursorIndexOfRawCropRoi)) {
                _tmpRawCropRoi = null;
              } else {
                _tmpRawCropRoi = _cursor.getString(_cursorIndexOfRawCropRoi);
              }
              final Long _tmpAiExpiredTimeStamp;
              if (_cursor.isNull(_cursorIndexOfAiExpiredTimeStamp)) {
                _tmpAiExpiredTimeStamp = null;
              } else {
                _tmpAiExpiredTimeStamp = _cursor.getLong(_cursorIndexOfAiExpiredTimeStamp);
              }
              final SymmetryStatusInfoEntity _tmpSymmetryStatusInfo;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfSymmetryStatusInfo)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfSymmetryStatusInfo);
              }
              if (_tmp_5 == null) {
                _tmpSymmetryStatusInfo = null;
              } else {
                _tmpSymmetryStatusInfo = __fileTypeConverter.toSymmetryStatusInfoEntity(_tmp_5);
              }
              final List<Boolean> _tmpRepairBreastValid;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfRepairBreastValid)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfRepairBreastValid);
              }
              if (_tmp_6 == null) {
                _tmpRepairBreastValid = null;
              } else {
                _tmpRepairBreastValid = __fileTypeConverter.toBooleanList(_tmp_6);
              }
              final List<Boolean> _tmpRegulateSmile;
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfRegulateSmile)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfRegulateSmile);
              }
              if (_tmp_7 == null) {
                _tmpRegulateSmile = null;
              } else {
                _tmpRegulateSmile = __fileTypeConverter.toBooleanList(_tmp_7);
              }
              final List<Boolean> _tmpGentleSmile;
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfGentleSmile)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfGentleSmile);
              }
              if (_tmp_8 == null) {
                _tmpGentleSmile = null;
              } else {
                _tmpGentleSmile = __fileTypeConverter.toBooleanList(_tmp_8);
              }
              final List<Boolean> _tmpSkyIsValid;
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfSkyIsValid)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfSkyIsValid);
              }
              if (_tmp_9 == null) {
                _tmpSkyIsValid = null;
              } else {
                _tmpSkyIsValid = __fileTypeConverter.toBooleanList(_tmp_9);
              }
              // This is a three-state value: NULL stays null, 0 becomes false, and any other
              // number becomes true.
              final Boolean _tmpIfBlImage;
              final Integer _tmp_10;
              if (_cursor.isNull(_cursorIndexOfIfBlImage)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getInt(_cursorIndexOfIfBlImage);
              }
              if (_tmp_10 == null) {
                _tmpIfBlImage = null;
              } else {
                _tmpIfBlImage = _tmp_10 != 0;
              }
              final List<Boolean> _tmpHeadPose3dV;
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfHeadPose3dV)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfHeadPose3dV);
              }
              if (_tmp_11 == null) {
                _tmpHeadPose3dV = null;
              } else {
                _tmpHeadPose3dV = __fileTypeConverter.toBooleanList(_tmp_11);
              }
              final List<Boolean> _tmpHeadPose3dH;
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfHeadPose3dH)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfHeadPose3dH);
              }
              if (_tmp_12 == null) {
                _tmpHeadPose3dH = null;
              } else {
                _tmpHeadPose3dH = __fileTypeConverter.toBooleanList(_tmp_12);
              }
              final List<Boolean> _tmpHeadPose3dTilt;
              final String _tmp_13;
              if (_cursor.isNull(_cursorIndexOfHeadPose3dTilt)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getString(_cursorIndexOfHeadPose3dTilt);
              }
              if (_tmp_13 == null) {
                _tmpHeadPose3dTilt = null;
              } else {
                _tmpHeadPose3dTilt = __fileTypeConverter.toBooleanList(_tmp_13);
              }
              final List<Boolean> _tmpTeethBeautifyStatus;
              final String _tmp_14;
              if (_cursor.isNull(_cursorIndexOfTeethBeautifyStatus)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getString(_cursorIndexOfTeethBeautifyStatus);
              }
              if (_tmp_14 == null) {
                _tmpTeethBeautifyStatus = null;
              } else {
                _tmpTeethBeautifyStatus = __fileTypeConverter.toBooleanList(_tmp_14);
              }
              final List<Boolean> _tmpTeethAlignmentStatus;
              final String _tmp_15;
              if (_cursor.isNull(_cursorIndexOfTeethAlignmentStatus)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getString(_cursorIndexOfTeethAlignmentStatus);
              }
              if (_tmp_15 == null) {
                _tmpTeethAlignmentStatus = null;
              } else {
                _tmpTeethAlignmentStatus = __fileTypeConverter.toBooleanList(_tmp_15);
              }
              final Map<EffectFlagType, List<EffectFlag>> _tmpEnableBodyBeautyFlagMap;
              final String _tmp_16;
              if (_cursor.isNull(_cursorIndexOfEnableBodyBeautyFlagMap)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = _cursor.getString(_cursorIndexOfEnableBodyBeautyFlagMap);
              }
              if (_tmp_16 == null) {
                _tmpEnableBodyBeautyFlagMap = null;
              } else {
                _tmpEnableBodyBeautyFlagMap = __fileTypeConverter.toEffectFlagMap(_tmp_16);
              }
              final EffectBgPureMode _tmpMistakePureMode;
              // The mode string is converted only when present. A NULL column gives a null mode
              // without calling convertStringToMode.
              if (_cursor.isNull(_cursorIndexOfMistakePureMode)) {
                _tmpMistakePureMode = null;
              } else {
                _tmpMistakePureMode = __convertStringToMode(_cursor.getString(_cursorIndexOfMistakePureMode));
              }
              final EffectBgPureMode _tmpBgPureMode;
              if (_cursor.isNull(_cursorIndexOfBgPureMode)) {
                _tmpBgPureMode = null;
              } else {
                _tmpBgPureMode = __convertStringToMode(_cursor.getString(_cursorIndexOfBgPureMode));
              }
              // The list is untyped here; its elements come from toFileDefaultValueEntityList.
              final List _tmpDefaultValues;
              final String _tmp_17;
              if (_cursor.isNull(_cursorIndexOfDefaultValues)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = _cursor.getString(_cursorIndexOfDefaultValues);
              }
              if (_tmp_17 == null) {
                _tmpDefaultValues = null;
              } else {
                _tmpDefaultValues = __fileTypeConverter.toFileDefaultValueEntityList(_tmp_17);
              }
              // FileExtEntity is also built by position. Each argument must line up with the
              // constructor parameter of the same type and meaning. Several neighbours share
              // List<Boolean>, so a swap would still compile.
              _tmpExt = new FileExtEntity(_tmpSupportOption,_tmpLastRenderEffectId,_tmpFileMd5,_tmpArsMd5,_tmpDidUpdateFaces,_tmpMetaInfo,_tmpRawCropRoi,_tmpAiExpiredTimeStamp,_tmpSymmetryStatusInfo,_tmpRepairBreastValid,_tmpRegulateSmile,_tmpGentleSmile,_tmpSkyIsValid,_tmpIfBlImage,_tmpHeadPose3dV,_tmpHeadPose3dH,_tmpHeadPose3dTilt,_tmpTeethBeautifyStatus,_tmpTeethAlignmentStatus,_tmpEnableBodyBeautyFlagMap,_tmpMistakePureMode,_tmpBgPureMode,_tmpDefaultValues);
            }
            final FileInfoEntity _tmpInfo;
            final int _tmpFormat;
            // The info columns are read without null checks, apart from info_ori_orientation, so
            // they are expected to be non-null.
            _tmpFormat = _cursor.getInt(_cursorIndexOfFormat);
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            final long _tmpCaptureTime;
            _tmpCaptureTime = _cursor.getLong(_cursorIndexOfCaptureTime);
            final long _tmpModifyTime_1;
            _tmpModifyTime_1 = _cursor.getLong(_cursorIndexOfModifyTime_1);
            final long _tmpFileSize;
            _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            final String _tmpDeviceModel;
            _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
            final String _tmpMake;
            _tmpMake = _cursor.getString(_cursorIndexOfMake);
            final int _tmpStarRating;
            _tmpStarRating = _cursor.getInt(_cursorIndexOfStarRating);
            final Integer _tmpOriOrientation;
            if (_cursor.isNull(_cursorIndexOfOriOrientation)) {
              _tmpOriOrientation = null;
            } else {
              _tmpOriOrientation = _cursor.getInt(_cursorIndexOfOriOrientation);
            }
            _tmpInfo = new FileInfoEntity(_tmpFormat,_tmpWidth,_tmpHeight,_tmpCaptureTime,_tmpModifyTime_1,_tmpFileSize,_tmpFileName,_tmpDeviceModel,_tmpMake,_tmpStarRating,_tmpOriOrientation);
            // The FileEntity constructor takes its arguments by position, and that order differs
            // from the column order: ext comes after orientation and before importTime, and the
            // edit state comes near the end. Reorder these arguments only together with the
            // constructor.
            _result = new FileEntity(_tmpFileId,_tmpProjectId,_tmpEffectId,_tmpLastEffectCacheTime,_tmpSyncEffectIds,_tmpExportUuid,_tmpName,_tmpDidLoadFace,_tmpStorePath,_tmpThumbPath,_tmpImportUrl,_tmpIsExported,_tmpIsEffect,_tmpRating,_tmpOrientation,_tmpExt,_tmpImportTime,_tmpModifyTime,_tmpInfo,_tmpUpdateEditState_1,_tmpOnlyFreeEffect);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Cleanup runs in this order: close the cursor, finish the span, then release the
          // statement. The pooled statement is handed back only after the cursor built from it is
          // closed. Releasing it earlier could let another query rebind it while this one is still
          // reading.
          _cursor.close();
          if (_trace != null) _trace.finish();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * This delegates to the interface's default body, passing this DAO. Any DAO calls made inside
   * that body come back into this class.
   */
  public final Object insertFileList(final List files, final Continuation $completion) {
    return FileDao.DefaultImpls.insertFileList(FileDaoImpl.this, files, $completion);
  }

  /**
   * This delegates to the interface's default body with this DAO as the receiver.
   */
  public final Object upsertFileList(final List files, final Continuation $completion) {
    return FileDao.DefaultImpls.upsertFileList(FileDaoImpl.this, files, $completion);
  }

  @Override
  public Object updateExportStatus(final boolean isExported, final long fileId,
      final Continuation<? super Integer> $completion) {
    // true marks this as a write, so Room runs the callable in a write context.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan _sentryTrace = Sentry.getSpan();
        final ISpan _trace;
        if (_sentryTrace != null) {
          _trace = _sentryTrace.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao");
        } else {
          _trace = null;
        }
        // One prepared statement is reused across calls, so arguments are rebound on every call.
        // Position 1 takes the export flag and position 2 the file id, matching the order of the
        // statement's placeholders.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIsExported.acquire();
        int _argIndex = 1;
        final int _tmp;
        // The boolean is stored as an integer: true becomes 1 and false becomes 0. Reads treat any
        // non-zero value as true.
        _tmp = isExported ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, fileId);
        try {
          // The update runs in an explicit transaction. If executeUpdateDelete throws,
          // setTransactionSuccessful is skipped, so endTransaction in the finally block rolls back
          // and the span finishes without an OK status.
          __db.beginTransaction();
          try {
            // This is the number of rows changed. It is 0 when no file has this id, and callers
            // get 0 rather than an exception.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (_trace != null) _trace.setStatus(SpanStatus.OK);
            return _result;
          } finally {
            __db.endTransaction();
            if (_trace != null) _trace.finish();
          }
        } finally {
          // The outer finally returns the shared statement even when beginTransaction itself
          // throws. Without it, the statement would never go back for reuse.
          __preparedStmtOfUpdateIsExported.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * This delegates to the interface's default body with this DAO as the receiver.
   */
  public final Object deleteFileList(final List files, final Continuation $completion) {
    return FileDao.DefaultImpls.deleteFileList(FileDaoImpl.this, files, $completion);
  }
  /**
   * Points the file at another effect row. Returns the number of rows changed, so 0 means no
   * file has that id.
   */
  @Override
  public Object updateEffectId(final long effectId, final long fileId,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao") : null;
        // "UPDATE file SET effect_id = ? WHERE file_id = ?": the effect id goes first.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, effectId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, fileId);
        try {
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
        } finally {
          __preparedStmtOfClearAll.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Stores whether the faces of one file have been loaded. Returns the number of rows changed.
   */
  @Override
  public Object updateDidLoadFace(final long fileId, final boolean didLoadFace,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao") : null;
        // "UPDATE file SET did_load_face = ? WHERE file_id = ?": booleans are stored as 0/1.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDidLoadFaceSyncValue.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, didLoadFace ? 1 : 0);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, fileId);
        try {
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
        } finally {
          __preparedStmtOfUpdateDidLoadFaceSyncValue.release(_stmt);
        }
      }
    }, $completion);
  }
}

package com.pelvofen.core.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelvofen.core.model.ImageMetaInfoEntity;
import com.pelvofen.core.model.database.entity.FileDefaultValueEntity;
import com.pelvofen.core.model.database.entity.FileEntity;
import com.pelvofen.core.model.database.entity.FileExtEntity;
import com.pelvofen.core.model.database.entity.FileInfoEntity;
import com.pelvofen.core.model.database.entity.FileSupportOption;
import com.pelvofen.core.model.database.entity.SymmetryStatusInfoEntity;
import com.pelvofen.core.model.effect.EditStateFlag;
import com.pelvofen.core.model.effect.EffectBgPureMode;
import com.pelvofen.core.model.effect.EffectFlag;
import com.pelvofen.core.model.effect.EffectFlagType;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of {@link FileDao}.
 */
public final class FileDaoImpl implements FileDao {
  /**
   * All reads and writes in this class run against this database instance.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<FileEntity> __insertionAdapterOfFileEntity;

  public final SharedSQLiteStatement __preparedStmtOfClear;

  public final SharedSQLiteStatement __preparedStmtOfUpdateFileExtDidLoadFaceById;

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
        final Cursor _cursor = DBUtil.query(FileDaoImpl.getDatabase(FileDaoImpl.this), _statement, false, null);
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
            _tmpSyncEffectIds = FileDaoImpl.getLongListConverter(FileDaoImpl.this).toLongList(_tmp);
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
            _tmpIsExportedField = FileDaoImpl.getObservableTypeCover(FileDaoImpl.this).toObservableBoolean(_tmpIsExported);
            final ObservableField<Boolean> _tmpIsEffectField;
            final int _tmpIsEffect;
            _tmpIsEffect = _cursor.getInt(_cursorIndexOfIsEffect);
            _tmpIsEffectField = FileDaoImpl.getObservableTypeCover(FileDaoImpl.this).toObservableBoolean(_tmpIsEffect);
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
            _tmpUpdateEditState = FileDaoImpl.getObservableTypeCover(FileDaoImpl.this).toObservableEditStateFlag(_tmp_2);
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
              _tmpSupportOption = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toSupportOption(_tmp_5);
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
                _tmp_7 = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).jsonToImageMetaInfoEntity(_tmp_8);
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
                _tmp_9 = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toSymmetryStatusInfoEntity(_tmp_10);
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
                _tmp_11 = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_12);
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
                _tmp_13 = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_14);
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
                _tmp_15 = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_16);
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
                _tmp_17 = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_18);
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
                _tmp_20 = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_21);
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
                _tmp_22 = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_23);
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
                _tmp_24 = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_25);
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
                _tmp_26 = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_27);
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
                _tmp_28 = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_29);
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
                _tmp_30 = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toEffectFlagMap(_tmp_31);
              }
              _tmpEnableBodyBeautyFlagMap = _tmp_30;
              // Both pure-mode columns use the same string-to-EffectBgPureMode conversion. NULL
              // yields null without calling it.
              final EffectBgPureMode _result_1;
              if (_cursor.isNull(_cursorIndexOfExtensionMistakePureMode)) {
                _result_1 = null;
              } else {
                _result_1 = FileDaoImpl.convertStringToMode(FileDaoImpl.this, _cursor.getString(_cursorIndexOfExtensionMistakePureMode));
              }
              final EffectBgPureMode _result_2;
              if (_cursor.isNull(_cursorIndexOfExtensionBgPureMode)) {
                _result_2 = null;
              } else {
                _result_2 = FileDaoImpl.convertStringToMode(FileDaoImpl.this, _cursor.getString(_cursorIndexOfExtensionBgPureMode));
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
                _tmp_34 = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toFileDefaultValueEntityList(_tmp_35);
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
        final SupportSQLiteStatement _stmt = FileDaoImpl.getUpdateFileNameStatement(FileDaoImpl.this).acquire();
        // fileId is bound to the first placeholder and fileName to the second. The SQL behind this
        // shared statement must keep the same placeholder order.
        int _argIndex = 1;
        // The int id is widened to long for binding, so any int value, including negatives, binds
        // unchanged.
        _stmt.bindLong(_argIndex, fileId);
        _argIndex = 2;
        _stmt.bindString(_argIndex, fileName);
        try {
          FileDaoImpl.getDatabase(FileDaoImpl.this).beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            // The transaction is marked successful only after the update returns. If the update
            // throws, endTransaction rolls it back.
            FileDaoImpl.getDatabase(FileDaoImpl.this).setTransactionSuccessful();
            // The span is marked OK only on success. On a failure it is still finished below, but
            // without an OK status.
            if (_span != null) {
              _span.setStatus(SpanStatus.OK);
            }
            return _result;
          } finally {
            // endTransaction runs before the statement is released, so the transaction never
            // outlives the statement's use.
            FileDaoImpl.getDatabase(FileDaoImpl.this).endTransaction();
            if (_span != null) {
              _span.finish();
            }
          }
        } finally {
          FileDaoImpl.getUpdateFileNameStatement(FileDaoImpl.this).release(_stmt);
        }
      }
    }, $completion);
  }
}

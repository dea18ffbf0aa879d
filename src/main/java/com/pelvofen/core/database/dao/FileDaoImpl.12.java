package com.pelvofen.core.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.pelvofen.core.model.ImageMetaInfoEntity;
import com.pelvofen.core.model.database.entity.FileEntity;
import com.pelvofen.core.model.database.entity.FileExtEntity;
import com.pelvofen.core.model.database.entity.FileInfoEntity;
import com.pelvofen.core.model.database.entity.FileSupportOption;
import com.pelvofen.core.model.database.entity.SymmetryStatusInfoEntity;
import com.pelvofen.core.model.effect.EditStateFlag;
import com.pelvofen.core.model.effect.EffectBgPureMode;
import com.pelvofen.core.model.effect.EffectFlag;
import com.pelvofen.core.model.effect.EffectFlagType;
import io.sentry.d5_2;
import io.sentry.l1_2;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

/**
 * This class maps rows of the file table to FileEntity. The ext_ prefixed columns become the
 * embedded FileExtEntity, and the info_ prefixed columns become FileInfoEntity.
 */
public final class FileDaoImpl implements FileDao {
  /**
   * This is the database every query in this class runs against.
   */
  public final RoomDatabase __db;

  public final SharedSQLiteStatement __preparedStmt;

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
        final l1_2 _parentSpan = d5_2.U();
        final l1_2 _sentrySpan = _parentSpan != null ? _parentSpan.P("db.sql.room", "com.pelvofen.core.database.dao.FileDao") : null;
        final Cursor _cursor = DBUtil.query(__getDatabase(FileDaoImpl.this), _statement, false, null);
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
            _tmpSyncEffectIds = __getLongListConverter(FileDaoImpl.this).toLongList(_tmp);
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
            _tmpIsExported = __getObservableTypeCover(FileDaoImpl.this).toObservableBoolean(_tmp_2);
            final ObservableField<Boolean> _tmpIsEffect;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsEffect);
            _tmpIsEffect = __getObservableTypeCover(FileDaoImpl.this).toObservableBoolean(_tmp_3);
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
            _tmpUpdateEditState = __getObservableTypeCover(FileDaoImpl.this).toObservableEditStateFlag(_tmp_4);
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
              _tmpSupportOption = __getFileTypeConverter(FileDaoImpl.this).toSupportOption(_tmp_6);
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
                _tmpMetaInfo = __getFileTypeConverter(FileDaoImpl.this).jsonToImageMetaInfoEntity(_tmp_8);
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
                _tmpSymmetryStatusInfo = __getFileTypeConverter(FileDaoImpl.this).toSymmetryStatusInfoEntity(_tmp_9);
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
                _tmpRepairBreastValid = __getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_10);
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
                _tmpRegulateSmile = __getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_11);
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
                _tmpGentleSmile = __getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_12);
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
                _tmpSkyIsValid = __getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_13);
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
                _tmpHeadPose3dV = __getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_15);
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
                _tmpHeadPose3dH = __getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_16);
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
                _tmpHeadPose3dTilt = __getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_17);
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
                _tmpTeethBeautifyStatus = __getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_18);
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
                _tmpTeethAlignmentStatus = __getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_19);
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
                _tmpEnableBodyBeautyFlagMap = __getFileTypeConverter(FileDaoImpl.this).toEffectFlagMap(_tmp_20);
              }
              final EffectBgPureMode _tmpMistakePureMode;
              if (_cursor.isNull(_cursorIndexOfExtMistakePureMode)) {
                _tmpMistakePureMode = null;
              } else {
                // __convertStringToMode is reached only for a non-null value, so NULL maps to a
                // null mode.
                _tmpMistakePureMode = __convertStringToMode(FileDaoImpl.this, _cursor.getString(_cursorIndexOfExtMistakePureMode));
              }
              final EffectBgPureMode _tmpBgPureMode;
              if (_cursor.isNull(_cursorIndexOfExtBgPureMode)) {
                _tmpBgPureMode = null;
              } else {
                _tmpBgPureMode = __convertStringToMode(FileDaoImpl.this, _cursor.getString(_cursorIndexOfExtBgPureMode));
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
                _tmpDefaultValues = __getFileTypeConverter(FileDaoImpl.this).toFileDefaultValueEntityList(_tmp_23);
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
            _sentrySpan.F();
          }
          _statement.release();
        }
      }
    }, $completion);
  }
}

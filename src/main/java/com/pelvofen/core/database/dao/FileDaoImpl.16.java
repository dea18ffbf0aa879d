package com.pelvofen.core.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of FileDao. Each row of the file table becomes a FileEntity, and the columns
 * prefixed ext_ and info_ are folded into its nested FileExtEntity and FileInfoEntity.
 */
public final class FileDaoImpl implements FileDao {
  public final RoomDatabase __db;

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
            _tmpSyncEffectIds = __getLongListConverter().toLongList(_tmp);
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
            _tmpIsExported = __getObservableTypeCover().toObservableBoolean(_tmp_2);
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsEffect);
            final ObservableField<Boolean> _tmpIsEffect;
            _tmpIsEffect = __getObservableTypeCover().toObservableBoolean(_tmp_3);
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
            _tmpUpdateEditState = __getObservableTypeCover().toObservableEditStateFlag(_tmp_4);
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
              _tmpSupportOption = __getFileTypeConverter().toSupportOption(_tmp_6);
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
                _tmpMetaInfo = __getFileTypeConverter().jsonToImageMetaInfoEntity(_tmp_8);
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
                _tmpSymmetryStatusInfo = __getFileTypeConverter().toSymmetryStatusInfoEntity(_tmp_9);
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
                _tmpRepairBreastValid = __getFileTypeConverter().toBooleanList(_tmp_10);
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
                _tmpRegulateSmile = __getFileTypeConverter().toBooleanList(_tmp_11);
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
                _tmpGentleSmile = __getFileTypeConverter().toBooleanList(_tmp_12);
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
                _tmpSkyIsValid = __getFileTypeConverter().toBooleanList(_tmp_13);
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
                _tmpHeadPose3dV = __getFileTypeConverter().toBooleanList(_tmp_15);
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
                _tmpHeadPose3dH = __getFileTypeConverter().toBooleanList(_tmp_16);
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
                _tmpHeadPose3dTilt = __getFileTypeConverter().toBooleanList(_tmp_17);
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
                _tmpTeethBeautifyStatus = __getFileTypeConverter().toBooleanList(_tmp_18);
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
                _tmpTeethAlignmentStatus = __getFileTypeConverter().toBooleanList(_tmp_19);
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
                _tmpEnableBodyBeautyFlagMap = __getFileTypeConverter().toEffectFlagMap(_tmp_20);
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
                _tmpDefaultValues = __getFileTypeConverter().toFileDefaultValueEntityList(_tmp_23);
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
}

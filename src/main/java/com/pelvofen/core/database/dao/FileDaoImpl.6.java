package com.pelvofen.core.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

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

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

/**
 * Room data access for the file table. Every method runs its SQL through CoroutinesRoom as a
 * suspending call and, when a Sentry span is active, records the work as a "db.sql.room" child
 * span.
 */
public final class FileDaoImpl implements FileDao {
  public final RoomDatabase __db;
  public final EntityInsertionAdapter<FileEntity> __insertionAdapterOfFileEntity;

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
        final Cursor _cursor = DBUtil.query(FileDaoImpl.getDatabase(FileDaoImpl.this), _statement, false, null);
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
            _tmpSyncEffectIds = FileDaoImpl.getLongListConverter(FileDaoImpl.this).toLongList(_tmp);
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
            _tmpIsExported = FileDaoImpl.getObservableTypeCover(FileDaoImpl.this).toObservableBoolean(_tmp_2);
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsEffect);
            final ObservableField<Boolean> _tmpIsEffect;
            _tmpIsEffect = FileDaoImpl.getObservableTypeCover(FileDaoImpl.this).toObservableBoolean(_tmp_3);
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
            _tmpUpdateEditState = FileDaoImpl.getObservableTypeCover(FileDaoImpl.this).toObservableEditStateFlag(_tmp_4);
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
              _tmpSupportOption = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toSupportOption(_tmp_7);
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
                _tmpMetaInfo = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).jsonToImageMetaInfoEntity(_tmp_9);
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
                _tmpSymmetryStatusInfo = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toSymmetryStatusInfoEntity(_tmp_10);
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
                _tmpRepairBreastValid = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_11);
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
                _tmpRegulateSmile = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_12);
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
                _tmpGentleSmile = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_13);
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
                _tmpSkyIsValid = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_14);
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
                _tmpHeadPose3dV = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_16);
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
                _tmpHeadPose3dH = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_17);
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
                _tmpHeadPose3dTilt = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_18);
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
                _tmpTeethBeautifyStatus = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_19);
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
                _tmpTeethAlignmentStatus = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_20);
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
                _tmpEnableBodyBeautyFlagMap = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toEffectFlagMap(_tmp_21);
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
                _tmpMistakePureMode = FileDaoImpl.toEffectBgPureMode(FileDaoImpl.this, _tmp_22);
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
                _tmpBgPureMode = FileDaoImpl.toEffectBgPureMode(FileDaoImpl.this, _tmp_23);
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
                _tmpDefaultValues = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toFileDefaultValueEntityList(_tmp_24);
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
        final SupportSQLiteStatement _stmt = FileDaoImpl.getDeleteFileByNameStatement(FileDaoImpl.this).acquire();
        // The bind order here is name, then project_id. It must follow the placeholder order of
        // the delete statement's SQL, which is the reverse of getFile.
        int _argIndex = 1;
        _stmt.bindString(_argIndex, name);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, project_id);
        try {
          // If setTransactionSuccessful is not reached, endTransaction rolls the delete back.
          FileDaoImpl.getDatabase(FileDaoImpl.this).beginTransaction();
          try {
            // executeUpdateDelete returns the number of rows affected.
            final Integer _result = _stmt.executeUpdateDelete();
            FileDaoImpl.getDatabase(FileDaoImpl.this).setTransactionSuccessful();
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
            FileDaoImpl.getDatabase(FileDaoImpl.this).endTransaction();
            ISpan _span_2 = _span;
            if (_span_2 != null) {
              _span_2.finish();
            }
          }
        } finally {
          FileDaoImpl.getDeleteFileByNameStatement(FileDaoImpl.this).release(_stmt);
        }
      }
    }, $completion);
  }
}

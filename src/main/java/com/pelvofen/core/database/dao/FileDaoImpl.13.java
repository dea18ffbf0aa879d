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
import io.sentry.ISpan;
import io.sentry.Sentry;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FileDaoImpl implements FileDao {
  public final RoomDatabase database;

  public final SharedSQLiteStatement statement;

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
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<FileEntity>() {
      @Override
      @Nullable
      public FileEntity call() throws Exception {
        // Tracing is optional. A child span is opened only when Sentry already has an active span,
        // so with no active span the query runs untraced and nothing is finished later.
        ISpan _cmRoomSpan = Sentry.getSpan();
        ISpan _cmRoomTrace_4 = null;
        if (_cmRoomSpan != null) {
          _cmRoomTrace_4 = _cmRoomSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao");
        }
        // The false flag asks DBUtil not to copy the cursor, so rows are read straight from the
        // live cursor, which must stay open until the finally block.
        final Cursor _cursor = DBUtil.query(FileDaoImpl.accessDatabase(FileDaoImpl.this), _statement, false, null);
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
            _tmpSyncEffectIds = FileDaoImpl.accessLongListConverter(FileDaoImpl.this).toLongList(_tmp);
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
            _tmpIsExported = FileDaoImpl.accessObservableTypeCover(FileDaoImpl.this).toObservableBoolean(_tmp_2);
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsEffect);
            final ObservableField<Boolean> _tmpIsEffect;
            _tmpIsEffect = FileDaoImpl.accessObservableTypeCover(FileDaoImpl.this).toObservableBoolean(_tmp_3);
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
            _tmpUpdateEditState = FileDaoImpl.accessObservableTypeCover(FileDaoImpl.this).toObservableEditStateFlag(_tmp_4);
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
              _tmpExtSupportOption_1 = FileDaoImpl.accessFileTypeConverter(FileDaoImpl.this).toSupportOption(_tmpExtSupportOption);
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
                _tmpExtMetaInfo_1 = FileDaoImpl.accessFileTypeConverter(FileDaoImpl.this).jsonToImageMetaInfoEntity(_tmpExtMetaInfo);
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
                _tmpExtSymmetryStatusInfo_1 = FileDaoImpl.accessFileTypeConverter(FileDaoImpl.this).toSymmetryStatusInfoEntity(_tmpExtSymmetryStatusInfo);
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
                _tmpExtRepairBreastValid_1 = FileDaoImpl.accessFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmpExtRepairBreastValid);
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
                _tmpExtRegulateSmile_1 = FileDaoImpl.accessFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmpExtRegulateSmile);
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
                _tmpExtGentleSmile_1 = FileDaoImpl.accessFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmpExtGentleSmile);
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
                _tmpExtSkyIsValid_1 = FileDaoImpl.accessFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmpExtSkyIsValid);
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
                _tmpExtHeadPose3dV_1 = FileDaoImpl.accessFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmpExtHeadPose3dV);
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
                _tmpExtHeadPose3dH_1 = FileDaoImpl.accessFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmpExtHeadPose3dH);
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
                _tmpExtHeadPose3dTilt_1 = FileDaoImpl.accessFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmpExtHeadPose3dTilt);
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
                _tmpExtTeethBeautifyStatus_1 = FileDaoImpl.accessFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmpExtTeethBeautifyStatus);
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
                _tmpExtTeethAlignmentStatus_1 = FileDaoImpl.accessFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmpExtTeethAlignmentStatus);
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
                _tmpExtEnableBodyBeautyFlagMap_1 = FileDaoImpl.accessFileTypeConverter(FileDaoImpl.this).toEffectFlagMap(_tmpExtEnableBodyBeautyFlagMap);
              }
              // Both pure-mode columns go through __convertStringToMode, but only when non-null. A
              // NULL column leaves the mode null without calling it.
              final EffectBgPureMode _tmpExtMistakePureMode;
              if (_cursor.isNull(_cursorIndexOfExtMistakePureMode)) {
                _tmpExtMistakePureMode = null;
              } else {
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfExtMistakePureMode);
                _tmpExtMistakePureMode = FileDaoImpl.__convertStringToMode(FileDaoImpl.this, _tmp_7);
              }
              final EffectBgPureMode _tmpExtBgPureMode;
              if (_cursor.isNull(_cursorIndexOfExtBgPureMode)) {
                _tmpExtBgPureMode = null;
              } else {
                final String _tmp_8;
                _tmp_8 = _cursor.getString(_cursorIndexOfExtBgPureMode);
                _tmpExtBgPureMode = FileDaoImpl.__convertStringToMode(FileDaoImpl.this, _tmp_8);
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
                _tmpExtDefaultValues_1 = FileDaoImpl.accessFileTypeConverter(FileDaoImpl.this).toFileDefaultValueEntityList(_tmpExtDefaultValues);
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
          if (_cmRoomTrace_4 != null) {
            _cmRoomTrace_4.finish();
          }
          // Releasing only after the cursor is closed keeps the pooled statement from being reused
          // while its results are still being read.
          _statement.release();
        }
      }
    }, $completion);
  }
}

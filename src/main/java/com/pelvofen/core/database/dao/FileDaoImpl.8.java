package com.pelvofen.core.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.pelvofen.core.model.ImageMetaInfoEntity;
import com.pelvofen.core.model.database.entity.FileDefaultValueEntity;
import com.pelvofen.core.model.database.entity.FileEntity;
import com.pelvofen.core.model.database.entity.FileExtEntity;
import com.pelvofen.core.model.database.entity.FileInfoEntity;
import com.pelvofen.core.model.database.entity.FileSupportOption;
import com.pelvofen.core.model.database.entity.SymmetryStatusInfoEntity;
import com.pelvofen.core.model.database.entity.converter.FileTypeConverter;
import com.pelvofen.core.model.database.entity.converter.ObservableTypeCover;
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
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

// This file holds part of the FileDaoImpl class: the query over all files, the
// glob-based name lookup and a transaction wrapper.
// Members used here and declared in other parts of the class:
//   public static RoomDatabase getDatabase(FileDaoImpl dao)
//   public static FileTypeConverter getFileTypeConverter(FileDaoImpl dao)
//   public static LongListConverter getLongListConverter(FileDaoImpl dao)
//   public static ObservableTypeCover getObservableTypeCover(FileDaoImpl dao)
//   public static EffectBgPureMode convertStringToMode(FileDaoImpl dao, String value)
//   public final Object insertFileList(List list, Continuation continuation)
@SuppressWarnings({"unchecked", "deprecation"})
public final class FileDaoImpl implements FileDao {
  @NonNull
  public final RoomDatabase __db;

  @NonNull
  public final ObservableTypeCover __observableTypeCover = new ObservableTypeCover();

  @NonNull
  public final FileTypeConverter __fileTypeConverter = new FileTypeConverter();

  @NonNull
  public final EntityDeletionOrUpdateAdapter<FileEntity> __deletionOrUpdateAdapterOfFileEntity;

  // Emits every row of the file table as a FileEntity list, and emits again after any write to
  // that table.
  @Override
  @NonNull
  public Flow<List<FileEntity>> getAllFiles() {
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
        final Cursor _cursor = DBUtil.query(FileDaoImpl.getDatabase(FileDaoImpl.this), _statement, false, null);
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
            _tmpSyncEffectIds = FileDaoImpl.getLongListConverter(FileDaoImpl.this).toLongList(_tmp);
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
            final ObservableField<Boolean> _tmpIsExportedField = FileDaoImpl.getObservableTypeCover(FileDaoImpl.this).toObservableBoolean(_tmpIsExported);
            final int _tmpIsEffect;
            _tmpIsEffect = _cursor.getInt(_cursorIndexOfIsEffect);
            final ObservableField<Boolean> _tmpIsEffectField = FileDaoImpl.getObservableTypeCover(FileDaoImpl.this).toObservableBoolean(_tmpIsEffect);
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
            final ObservableField<EditStateFlag> _tmpUpdateEditStateFlagField = FileDaoImpl.getObservableTypeCover(FileDaoImpl.this).toObservableEditStateFlag(_tmpUpdateEditStateFlag);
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
              _tmpSupportOption = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toSupportOption(_tmp_3);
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
                _tmpMetaInfo = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).jsonToImageMetaInfoEntity(_tmp_5);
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
                _tmpSymmetryStatusInfo = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toSymmetryStatusInfoEntity(_tmp_6);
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
                _tmpRepairBreastValid = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_7);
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
                _tmpRegulateSmile = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_8);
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
                _tmpGentleSmile = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_9);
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
                _tmpSkyIsValid = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_10);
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
                _tmpHeadPose3D_V = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_12);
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
                _tmpHeadPose3D_H = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_13);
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
                _tmpHeadPose3D_Tilt = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_14);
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
                _tmpTeethBeautifyStatus = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_15);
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
                _tmpTeethAlignmentStatus = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_16);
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
                _tmpEnableBodyBeautyFlagMap = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toEffectFlagMap(_tmp_17);
              }
              final EffectBgPureMode _tmpMistakePureMode;
              if (_cursor.isNull(_cursorIndexOfMistakePureMode)) {
                _tmpMistakePureMode = null;
              } else {
                // The mistake and bg pure-mode columns share the same string-to-mode conversion,
                // which is only reached for non-NULL strings.
                _tmpMistakePureMode = FileDaoImpl.convertStringToMode(FileDaoImpl.this, _cursor.getString(_cursorIndexOfMistakePureMode));
              }
              final EffectBgPureMode _tmpBgPureMode;
              if (_cursor.isNull(_cursorIndexOfBgPureMode)) {
                _tmpBgPureMode = null;
              } else {
                _tmpBgPureMode = FileDaoImpl.convertStringToMode(FileDaoImpl.this, _cursor.getString(_cursorIndexOfBgPureMode));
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
                _tmpDefaultValues = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toFileDefaultValueEntityList(_tmp_18);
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
        final Cursor _cursor = DBUtil.query(FileDaoImpl.getDatabase(FileDaoImpl.this), _statement, false, null);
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
  public Object updateFiles2(final List<FileEntity> files, final Continuation<? super Unit> $completion) {
    // withTransaction suspends until the transaction ends, and the continuation passed to
    // insertFileList belongs to that transaction scope.
    return RoomDatabaseKt.withTransaction(__db, (continuation) -> insertFileList(files, continuation), $completion);
  }
}

package com.pelvofen.core.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.util.CursorUtil;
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
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for file rows. Rows are mapped by column name through mapCursorToFileEntity. The
 * effect-flag update uses a shared pooled statement inside an explicit transaction, with an
 * optional Sentry span.
 */
public final class FileDaoImpl implements FileDao {
  public final RoomDatabase __db;

  /**
   * Converter instances are created once per DAO and reused for every row mapped.
   */
  public final LongListConverter longListConverter = new LongListConverter();

  public final ObservableTypeCover observableTypeCover = new ObservableTypeCover();

  public final FileTypeConverter fileTypeConverter = new FileTypeConverter();

  public final EntityInsertionAdapter<FileEntity> __insertionAdapterOfFileEntity;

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
        final SupportSQLiteStatement _stmt = FileDaoImpl.getUpdateEffectFlagStatement(FileDaoImpl.this).acquire();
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
          FileDaoImpl.getDatabase(FileDaoImpl.this).beginTransaction();
          try {
            // Number of rows changed, which is 0 when no file has this id.
            _result = _stmt.executeUpdateDelete();
            // If the update throws, neither this call nor the OK status is reached. The
            // transaction rolls back and the span finishes with no status set.
            FileDaoImpl.getDatabase(FileDaoImpl.this).setTransactionSuccessful();
            if (_currentSpan != null) {
              _currentSpan.setStatus(SpanStatus.OK);
            }
            return _result;
          } finally {
            // Runs on both the success and failure paths. The span is finished only after the
            // transaction has ended, so its duration includes the commit or rollback.
            FileDaoImpl.getDatabase(FileDaoImpl.this).endTransaction();
            if (_currentSpan != null) {
              _currentSpan.finish();
            }
          }
        } finally {
          // The statement comes from a shared pool and must be returned even when the transaction
          // fails. Releasing it in the outer finally also covers an exception from
          // beginTransaction.
          FileDaoImpl.getUpdateEffectFlagStatement(FileDaoImpl.this).release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Matches the stored text exactly and case-sensitively against the two enum names. Any other
   * string, such as "pure", throws IllegalArgumentException, which aborts mapping of the whole
   * row. Both callers in this class check for null before calling.
   */
  public final EffectBgPureMode toEffectBgPureMode(@NonNull final String value) {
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
      _tmpSyncEffectIds = longListConverter.toLongList(_tmp);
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
      _tmpIsExported = observableTypeCover.toObservableBoolean(_tmp_2);
    }
    final ObservableField<Boolean> _tmpIsEffect;
    if (_cursorIndexOfisEffect == -1) {
      _tmpIsEffect = null;
    } else {
      final int _tmp_3;
      _tmp_3 = cursor.getInt(_cursorIndexOfisEffect);
      _tmpIsEffect = observableTypeCover.toObservableBoolean(_tmp_3);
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
      _tmpUpdateEditState = observableTypeCover.toObservableEditStateFlag(_tmp_4);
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
        _tmpSupportOption = fileTypeConverter.toSupportOption(_tmp_6);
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
          _tmpImageMetaInfoEntity = fileTypeConverter.jsonToImageMetaInfoEntity(_tmp_8);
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
          _tmpSymmetryStatusInfo = fileTypeConverter.toSymmetryStatusInfoEntity(_tmp_9);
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
          _tmpRepairBreastFaceValid = fileTypeConverter.toBooleanList(_tmp_10);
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
          _tmpRegulateSmileFaceValid = fileTypeConverter.toBooleanList(_tmp_11);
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
          _tmpGentleSmileFaceValid = fileTypeConverter.toBooleanList(_tmp_12);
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
          _tmpSkyIsValid = fileTypeConverter.toBooleanList(_tmp_13);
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
          _tmpHeadPose3dV = fileTypeConverter.toBooleanList(_tmp_16);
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
          _tmpHeadPose3dH = fileTypeConverter.toBooleanList(_tmp_17);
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
          _tmpHeadPose3dTilt = fileTypeConverter.toBooleanList(_tmp_18);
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
          _tmpTeethBeautifyStatus = fileTypeConverter.toBooleanList(_tmp_19);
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
          _tmpTeethAlignmentStatus = fileTypeConverter.toBooleanList(_tmp_20);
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
          _tmpEnableBodyBeueatyFlagMap = fileTypeConverter.toEffectFlagMap(_tmp_21);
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
        _tmpMistakePureMode = _tmp_22 == null ? null : toEffectBgPureMode(_tmp_22);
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
        _tmpBgPureMode = _tmp_23 == null ? null : toEffectBgPureMode(_tmp_23);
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
          _tmpDefaultValues = fileTypeConverter.toFileDefaultValueEntityList(_tmp_24);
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
}

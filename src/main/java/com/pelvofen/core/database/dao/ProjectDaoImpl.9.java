package com.pelvofen.core.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelvofen.core.model.CapturePreviewType;
import com.pelvofen.core.model.FileFilterType;
import com.pelvofen.core.model.FileOrderType;
import com.pelvofen.core.model.FileSortType;
import com.pelvofen.core.model.FilterComparatorType;
import com.pelvofen.core.model.FilterFormatType;
import com.pelvofen.core.model.FilterStarLevel;
import com.pelvofen.core.model.database.entity.ProjectEntity;
import com.pelvofen.core.model.database.entity.ProjectExtEntity;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the project table. Reads run on coroutines, and deletes run blocking inside their
 * own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProjectDaoImpl implements ProjectDao {
  public final RoomDatabase __db;

  // Shared statement reused across calls to deleteProjectById. Each call acquires it and releases
  // it in a finally block.
  public final SharedSQLiteStatement __preparedStmtOfDeleteProject;

  // Shared statement reused across calls to deleteExportItems, handled the same way.
  public final SharedSQLiteStatement __preparedStmtOfClearAll;

  @Override
  public Object getProjectsNeedingRename(final Continuation<? super List<ProjectEntity>> $completion) {
    // Matches only rows whose needs_rename is exactly 1. The row reader below maps any non-zero
    // value to true, so a row holding 2 would read as true but is never selected here.
    final String _sql = "SELECT * FROM project WHERE needs_rename = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The second argument is false, so the read is not wrapped in a transaction. The cancellation
    // signal lets a cancelled coroutine abort the running query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ProjectEntity>>() {
      @Override
      @NonNull
      public List<ProjectEntity> call() throws Exception {
        // A child span is opened only while a Sentry span is active on this thread. With none, the
        // query runs untraced.
        ISpan _sentryTracer = Sentry.getSpan();
        ISpan _sentrySpan = null;
        if (_sentryTracer != null) {
          _sentrySpan = _sentryTracer.startChild("db.sql.room", "com.pelvofen.core.database.dao.ProjectDao");
        }
        final Cursor _cursor = DBUtil.query(ProjectDaoImpl.getDatabase(ProjectDaoImpl.this), _statement, false, null);
        try {
          // SELECT * must return every column listed here. A renamed or dropped column makes
          // getColumnIndexOrThrow throw before any row is read.
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfCovers = CursorUtil.getColumnIndexOrThrow(_cursor, "covers");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final int _cursorIndexOfNeedsRename = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_rename");
          final int _cursorIndexOfNeedsUpdateCover = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_update_cover");
          final int _cursorIndexOfIsOfflineCreate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_offline_create");
          final int _cursorIndexOfServiceProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "service_project_id");
          // Read as a primitive long, so a NULL project_service_id arrives as 0 rather than null.
          final int _cursorIndexOfProjectId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "project_service_id");
          final int _cursorIndexOfExtAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_app_version");
          final int _cursorIndexOfExtBuildVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_build_version");
          final int _cursorIndexOfExtSortType = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_sort_type");
          final int _cursorIndexOfExtOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_order_type");
          final int _cursorIndexOfExtFilterType = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_filter_type");
          final int _cursorIndexOfExtFilterStarLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_filter_star_level");
          final int _cursorIndexOfExtFilterStarComparator = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_filter_star_comparator");
          final int _cursorIndexOfExtFilterFormatType = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_filter_format_type");
          final int _cursorIndexOfExtDidAlertSyncSetting = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_did_alert_sync_setting");
          final int _cursorIndexOfIsShowFaceBox = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_is_show_face_box");
          final int _cursorIndexOfCaptureCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_capture_custom_name");
          final int _cursorIndexOfCaptureEffectPresetName = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_capture_effect_preset_name");
          final int _cursorIndexOfCapturePreviewType = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_capture_preview_type");
          final int _cursorIndexOfCaptureFormatType = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_capture_format_type");
          final int _cursorIndexOfCaptureNameFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_capture_name_format");
          final int _cursorIndexOfCaptureDateFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_capture_date_format");
          final int _cursorIndexOfCaptureEffectPresetSuitId = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_capture_effect_preset_suit_id");
          final int _cursorIndexOfBgReplacePreservedArea = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_bg_replace_preserved_area");
          final int _cursorIndexOfBgReplaceFillMode = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_bg_replace_fill_mode");
          final int _cursorIndexOfIsSelectedMyPresetsTab = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_is_selected_my_presets_tab");
          // Sized from the cursor's row count, so an empty result gives an empty list, not null.
          final List<ProjectEntity> _result = new ArrayList<ProjectEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ProjectEntity _item;
            final long _tmpProjectId;
            _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Integer _tmpCount;
            if (_cursor.isNull(_cursorIndexOfCount)) {
              _tmpCount = null;
            } else {
              _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCovers)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCovers);
            }
            // A NULL covers column is passed to the converter as null. What it returns for null
            // decides whether covers can be null.
            final List<String> _tmpCovers = ProjectDaoImpl.getStringListConverter(ProjectDaoImpl.this).stringToList(_tmp);
            final Long _tmpCreateTime;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreateTime = null;
            } else {
              _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            final Long _tmpUpdateTime;
            if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
              _tmpUpdateTime = null;
            } else {
              _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            }
            final Boolean _tmpNeedsRename;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfNeedsRename)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfNeedsRename);
            }
            // Tri-state mapping: NULL stays null, 0 gives false, and any other value gives true.
            // For example, 1 and -1 both read as true.
            _tmpNeedsRename = _tmp_1 == null ? null : _tmp_1 != 0;
            final Boolean _tmpNeedsUpdateCover;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfNeedsUpdateCover)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfNeedsUpdateCover);
            }
            _tmpNeedsUpdateCover = _tmp_2 == null ? null : _tmp_2 != 0;
            final Boolean _tmpIsOfflineCreate;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsOfflineCreate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsOfflineCreate);
            }
            _tmpIsOfflineCreate = _tmp_3 == null ? null : _tmp_3 != 0;
            final Long _tmpServiceProjectId;
            if (_cursor.isNull(_cursorIndexOfServiceProjectId)) {
              _tmpServiceProjectId = null;
            } else {
              _tmpServiceProjectId = _cursor.getLong(_cursorIndexOfServiceProjectId);
            }
            final long _tmpProjectId_1;
            _tmpProjectId_1 = _cursor.getLong(_cursorIndexOfProjectId_1);
            final ProjectExtEntity _tmpExt;
            // The ext object is null only when all twenty ext columns are NULL. If even one holds
            // a value, the object is built, and its primitive fields read NULL as 0 or false.
            final boolean _cursorIndexIsNull = _cursor.isNull(_cursorIndexOfExtAppVersion) && _cursor.isNull(_cursorIndexOfExtBuildVersion) && _cursor.isNull(_cursorIndexOfExtSortType) && _cursor.isNull(_cursorIndexOfExtOrderType) && _cursor.isNull(_cursorIndexOfExtFilterType) && _cursor.isNull(_cursorIndexOfExtFilterStarLevel) && _cursor.isNull(_cursorIndexOfExtFilterStarComparator) && _cursor.isNull(_cursorIndexOfExtFilterFormatType) && _cursor.isNull(_cursorIndexOfExtDidAlertSyncSetting) && _cursor.isNull(_cursorIndexOfIsShowFaceBox) && _cursor.isNull(_cursorIndexOfCaptureCustomName) && _cursor.isNull(_cursorIndexOfCaptureEffectPresetName) && _cursor.isNull(_cursorIndexOfCapturePreviewType) && _cursor.isNull(_cursorIndexOfCaptureFormatType) && _cursor.isNull(_cursorIndexOfCaptureNameFormat) && _cursor.isNull(_cursorIndexOfCaptureDateFormat) && _cursor.isNull(_cursorIndexOfCaptureEffectPresetSuitId) && _cursor.isNull(_cursorIndexOfBgReplacePreservedArea) && _cursor.isNull(_cursorIndexOfBgReplaceFillMode) && _cursor.isNull(_cursorIndexOfIsSelectedMyPresetsTab);
            if (_cursorIndexIsNull) {
              _tmpExt = null;
            } else {
              final String _tmpAppVersion;
              _tmpAppVersion = _cursor.getString(_cursorIndexOfExtAppVersion);
              final String _tmpBuildVersion;
              _tmpBuildVersion = _cursor.getString(_cursorIndexOfExtBuildVersion);
              final FileSortType _tmpSortType;
              final int _tmp_4;
              // No NULL check here either: a NULL sort or order column reaches its converter as 0.
              _tmp_4 = _cursor.getInt(_cursorIndexOfExtSortType);
              _tmpSortType = ProjectDaoImpl.getFileTypeConverter(ProjectDaoImpl.this).toFileSortType(_tmp_4);
              final FileOrderType _tmpOrderType;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfExtOrderType);
              _tmpOrderType = ProjectDaoImpl.getFileTypeConverter(ProjectDaoImpl.this).toFileOrderType(_tmp_5);
              final FileFilterType _tmpFilterType;
              final Integer _tmp_6;
              // Read with getInt and no NULL check, so a NULL filter type reaches the converter as
              // 0, not null. The star level, comparator and format columns below pass null through
              // instead.
              _tmp_6 = _cursor.getInt(_cursorIndexOfExtFilterType);
              _tmpFilterType = ProjectDaoImpl.getProjectTypeConverter(ProjectDaoImpl.this).toFileFilterType(_tmp_6);
              final FilterStarLevel _tmpFilterStarLevel;
              final Integer _tmp_7;
              if (_cursor.isNull(_cursorIndexOfExtFilterStarLevel)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getInt(_cursorIndexOfExtFilterStarLevel);
              }
              // The nullable Integer is handed to the converter as is, so a NULL column reaches it
              // as null.
              _tmpFilterStarLevel = ProjectDaoImpl.getProjectTypeConverter(ProjectDaoImpl.this).toFilterStarLevel(_tmp_7);
              final FilterComparatorType _tmpStarComparatorType;
              final Integer _tmp_8;
              if (_cursor.isNull(_cursorIndexOfExtFilterStarComparator)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getInt(_cursorIndexOfExtFilterStarComparator);
              }
              _tmpStarComparatorType = ProjectDaoImpl.getProjectTypeConverter(ProjectDaoImpl.this).toFilterComparatorType(_tmp_8);
              final FilterFormatType _tmpFormatType;
              final Integer _tmp_9;
              if (_cursor.isNull(_cursorIndexOfExtFilterFormatType)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getInt(_cursorIndexOfExtFilterFormatType);
              }
              _tmpFormatType = ProjectDaoImpl.getProjectTypeConverter(ProjectDaoImpl.this).toFilterFormatType(_tmp_9);
              final boolean _tmpDidAlertSyncSetting;
              final int _tmp_10;
              // Primitive boolean: NULL and 0 both give false, and any non-zero value gives true.
              _tmp_10 = _cursor.getInt(_cursorIndexOfExtDidAlertSyncSetting);
              _tmpDidAlertSyncSetting = _tmp_10 != 0;
              final boolean _tmpIsShowFaceBox;
              final int _tmp_11;
              _tmp_11 = _cursor.getInt(_cursorIndexOfIsShowFaceBox);
              _tmpIsShowFaceBox = _tmp_11 != 0;
              final String _tmpCaptureCustomName;
              _tmpCaptureCustomName = _cursor.getString(_cursorIndexOfCaptureCustomName);
              final String _tmpCaptureEffectPresetName;
              _tmpCaptureEffectPresetName = _cursor.getString(_cursorIndexOfCaptureEffectPresetName);
              final CapturePreviewType _tmpCapturePreviewType;
              final Integer _tmp_12;
              if (_cursor.isNull(_cursorIndexOfCapturePreviewType)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getInt(_cursorIndexOfCapturePreviewType);
              }
              _tmpCapturePreviewType = ProjectDaoImpl.getProjectTypeConverter(ProjectDaoImpl.this).toCapturePreviewType(_tmp_12);
              final String _tmpCaptureFormatType;
              _tmpCaptureFormatType = _cursor.getString(_cursorIndexOfCaptureFormatType);
              final int _tmpCaptureNameFormat;
              // Primitive ints: a NULL name or date format reads as 0.
              _tmpCaptureNameFormat = _cursor.getInt(_cursorIndexOfCaptureNameFormat);
              final int _tmpCaptureDateFormat;
              _tmpCaptureDateFormat = _cursor.getInt(_cursorIndexOfCaptureDateFormat);
              final String _tmpCaptureEffectPresetSuitId;
              _tmpCaptureEffectPresetSuitId = _cursor.getString(_cursorIndexOfCaptureEffectPresetSuitId);
              final Integer _tmpBgReplacePreservedArea;
              if (_cursor.isNull(_cursorIndexOfBgReplacePreservedArea)) {
                _tmpBgReplacePreservedArea = null;
              } else {
                _tmpBgReplacePreservedArea = _cursor.getInt(_cursorIndexOfBgReplacePreservedArea);
              }
              final Integer _tmpBgReplaceFillMode;
              if (_cursor.isNull(_cursorIndexOfBgReplaceFillMode)) {
                _tmpBgReplaceFillMode = null;
              } else {
                _tmpBgReplaceFillMode = _cursor.getInt(_cursorIndexOfBgReplaceFillMode);
              }
              final Boolean _tmpIsSelectedMyPresetsTab;
              final Integer _tmp_13;
              if (_cursor.isNull(_cursorIndexOfIsSelectedMyPresetsTab)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getInt(_cursorIndexOfIsSelectedMyPresetsTab);
              }
              // Same tri-state mapping as the flags above: NULL stays null, and any non-zero value
              // gives true.
              _tmpIsSelectedMyPresetsTab = _tmp_13 == null ? null : _tmp_13 != 0;
              _tmpExt = new ProjectExtEntity(_tmpAppVersion,_tmpBuildVersion,_tmpSortType,_tmpOrderType,_tmpFilterType,_tmpFilterStarLevel,_tmpStarComparatorType,_tmpFormatType,_tmpDidAlertSyncSetting,_tmpIsShowFaceBox,_tmpCaptureCustomName,_tmpCaptureEffectPresetName,_tmpCapturePreviewType,_tmpCaptureFormatType,_tmpCaptureNameFormat,_tmpCaptureDateFormat,_tmpCaptureEffectPresetSuitId,_tmpBgReplacePreservedArea,_tmpBgReplaceFillMode,_tmpIsSelectedMyPresetsTab);
            }
            _item = new ProjectEntity(_tmpProjectId,_tmpName,_tmpCount,_tmpCovers,_tmpCreateTime,_tmpUpdateTime,_tmpNeedsRename,_tmpNeedsUpdateCover,_tmpIsOfflineCreate,_tmpServiceProjectId,_tmpExt,_tmpProjectId_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
          // After release the pooled query may be reused by another call, so it must not be
          // touched again.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public void deleteProjectById(final long projectId) {
    ISpan _sentryTracer_1 = Sentry.getSpan();
    ISpan _sentrySpan_1 = null;
    if (_sentryTracer_1 != null) {
      _sentrySpan_1 = _sentryTracer_1.startChild("db.sql.room", "com.pelvofen.core.database.dao.ProjectDao");
    }
    // Throws if this blocking call is made on a thread inside a suspending Room transaction, where
    // it could deadlock.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProject.acquire();
    // SQLite bind indexes start at 1.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, projectId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // Must come before endTransaction. Without it, endTransaction rolls the delete back.
        __db.setTransactionSuccessful();
        // The span is marked OK only when the delete commits. On an exception it is finished with
        // no status.
        if (_sentrySpan_1 != null) _sentrySpan_1.setStatus(SpanStatus.OK);
      } finally {
        __db.endTransaction();
        if (_sentrySpan_1 != null) {
          _sentrySpan_1.finish();
        }
      }
    } finally {
      // Released even if the transaction throws, so the shared statement can be reused by the next
      // call.
      __preparedStmtOfDeleteProject.release(_stmt);
    }
  }

  @Override
  public void deleteExportItems(final long projectId) {
    ISpan _sentryTracer = Sentry.getSpan();
    ISpan _sentrySpan = null;
    if (_sentryTracer != null) {
      _sentrySpan = _sentryTracer.startChild("db.sql.room", "com.pelvofen.core.database.dao.ProjectDao");
    }
    __db.assertNotSuspendingTransaction();
    // Binds the project id to the statement held in __preparedStmtOfClearAll and runs it in its
    // own transaction, as deleteProjectById does.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, projectId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        if (_sentrySpan != null) _sentrySpan.setStatus(SpanStatus.OK);
      } finally {
        __db.endTransaction();
        if (_sentrySpan != null) {
          _sentrySpan.finish();
        }
      }
    } finally {
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  @Override
  public Object saveProject(final ProjectEntity project, final Continuation<? super Unit> $completion) {
    // Delegates to the interface's default insertProjectAndUpdate and passes this DAO as the
    // receiver.
    return ProjectDao.DefaultImpls.insertProjectAndUpdate(this, project, $completion);
  }
}

package com.pelvofen.core.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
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
import com.pelvofen.core.model.database.entity.FileEntity;
import com.pelvofen.core.model.database.entity.ProjectEntity;
import com.pelvofen.core.model.database.entity.ProjectExtEntity;
import com.pelvofen.core.model.database.entity.ProjectWithFilesEntity;
import com.pelvofen.core.model.database.entity.converter.FileTypeConverter;
import com.pelvofen.core.model.database.entity.converter.ProjectTypeConverter;
import com.pelvofen.core.model.database.entity.converter.StringListConverter;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/*
 * The static accessors getDatabase, getUpdateCoversStatement and getUpdateNeedsUpdateCoverStatement,
 * and loadFilesByProjectIds, are declared elsewhere in this class.
 */
public final class ProjectDaoImpl implements ProjectDao {
  /**
   * One converter of each kind serves this DAO and is reused for every row it maps.
   */
  public final StringListConverter __stringListConverter = new StringListConverter();

  public final FileTypeConverter __fileTypeConverter = new FileTypeConverter();

  public final ProjectTypeConverter __projectTypeConverter = new ProjectTypeConverter();

  public final RoomDatabase __db;

  public final EntityInsertionAdapter<ProjectEntity> __insertionAdapterOfProjectEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteExportTask;

  @Override
  public List<ProjectWithFilesEntity> getRecentProjectsWithFiles() {
    // Both passes over this cursor and the file load run in one transaction, so the projects and
    // their files come from the same database state.
    final String _sql = "SELECT * FROM project ORDER BY update_time DESC";
    final ISpan _medrcSpan = Sentry.getSpan();
    // A child span is opened only when a Sentry span is active; with no active span, all span
    // calls below are skipped.
    final ISpan _medrcChildSpan = _medrcSpan != null ? _medrcSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.ProjectDao") : null;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This blocking method must not be called from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    ISpan _medrcChildSpan_1 = _medrcChildSpan;
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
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
        final int _cursorIndexOfProjectServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_service_id");
        final int _cursorIndexOfExtAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_app_version");
        final int _cursorIndexOfExtBuildVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_build_version");
        final int _cursorIndexOfExtSortType = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_sort_type");
        final int _cursorIndexOfExtOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_order_type");
        final int _cursorIndexOfExtFilterType = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_filter_type");
        final int _cursorIndexOfExtFilterStarLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_filter_star_level");
        final int _cursorIndexOfExtFilterStarComparator = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_filter_star_comparator");
        final int _cursorIndexOfExtFilterFormatType = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_filter_format_type");
        final int _cursorIndexOfExtDidAlertSyncSetting = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_did_alert_sync_setting");
        final int _cursorIndexOfExtIsShowFaceBox = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_is_show_face_box");
        final int _cursorIndexOfExtCaptureCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_capture_custom_name");
        final int _cursorIndexOfExtCaptureEffectPresetName = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_capture_effect_preset_name");
        final int _cursorIndexOfExtCapturePreviewType = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_capture_preview_type");
        final int _cursorIndexOfExtCaptureFormatType = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_capture_format_type");
        final int _cursorIndexOfExtCaptureNameFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_capture_name_format");
        final int _cursorIndexOfExtCaptureDateFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_capture_date_format");
        final int _cursorIndexOfExtCaptureEffectPresetSuitId = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_capture_effect_preset_suit_id");
        final int _cursorIndexOfExtBgReplacePreservedArea = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_bg_replace_preserved_area");
        final int _cursorIndexOfExtBgReplaceFillMode = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_bg_replace_fill_mode");
        final int _cursorIndexOfExtIsSelectedMyPresetsTab = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_is_selected_my_presets_tab");
        // Keys are project ids. Each distinct id gets an empty list once, so duplicate rows for
        // the same id share one list, and a project with no files keeps an empty list.
        final LongSparseArray<ArrayList<FileEntity>> _collectionFiles = new LongSparseArray<ArrayList<FileEntity>>();
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfProjectId);
          if (!_collectionFiles.containsKey(_tmpKey)) {
            _collectionFiles.put(_tmpKey, new ArrayList<FileEntity>());
          }
        }
        // The first loop left the cursor past the last row. Resetting to -1 makes the next
        // moveToNext land on the first row again; without it the second loop would build nothing.
        _cursor.moveToPosition(-1);
        // This must run after every id has been collected and before the second pass reads the
        // lists back at the bottom of the loop.
        loadFilesByProjectIds(_collectionFiles);
        // The capacity is the row count, because each row adds exactly one entry.
        final List<ProjectWithFilesEntity> _result = new ArrayList<ProjectWithFilesEntity>(_cursor.getCount());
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
          final List<String> _tmpCovers;
          // The stored text, or null, goes to the converter unchanged. What a null column becomes
          // is up to StringListConverter.
          _tmpCovers = __stringListConverter.stringToList(_tmp);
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
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfNeedsRename)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfNeedsRename);
          }
          final Boolean _tmpNeedsRename;
          // Flags are stored as INTEGER. NULL stays null and any nonzero value is true, so 2 reads
          // as true, just like 1.
          _tmpNeedsRename = _tmp_1 == null ? null : _tmp_1 != 0;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfNeedsUpdateCover)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfNeedsUpdateCover);
          }
          final Boolean _tmpNeedsUpdateCover;
          _tmpNeedsUpdateCover = _tmp_2 == null ? null : _tmp_2 != 0;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfIsOfflineCreate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsOfflineCreate);
          }
          final Boolean _tmpIsOfflineCreate;
          _tmpIsOfflineCreate = _tmp_3 == null ? null : _tmp_3 != 0;
          final Long _tmpServiceProjectId;
          if (_cursor.isNull(_cursorIndexOfServiceProjectId)) {
            _tmpServiceProjectId = null;
          } else {
            _tmpServiceProjectId = _cursor.getLong(_cursorIndexOfServiceProjectId);
          }
          final long _tmpProjectServiceId;
          _tmpProjectServiceId = _cursor.getLong(_cursorIndexOfProjectServiceId);
          final ProjectExtEntity _tmpExt;
          // The ext object is null only when every ext_ column is NULL. If even one is set, the
          // whole object is built, and columns read with getInt or getString without an isNull
          // check are taken as they come.
          if (_cursor.isNull(_cursorIndexOfExtAppVersion) && _cursor.isNull(_cursorIndexOfExtBuildVersion) && _cursor.isNull(_cursorIndexOfExtSortType) && _cursor.isNull(_cursorIndexOfExtOrderType) && _cursor.isNull(_cursorIndexOfExtFilterType) && _cursor.isNull(_cursorIndexOfExtFilterStarLevel) && _cursor.isNull(_cursorIndexOfExtFilterStarComparator) && _cursor.isNull(_cursorIndexOfExtFilterFormatType) && _cursor.isNull(_cursorIndexOfExtDidAlertSyncSetting) && _cursor.isNull(_cursorIndexOfExtIsShowFaceBox) && _cursor.isNull(_cursorIndexOfExtCaptureCustomName) && _cursor.isNull(_cursorIndexOfExtCaptureEffectPresetName) && _cursor.isNull(_cursorIndexOfExtCapturePreviewType) && _cursor.isNull(_cursorIndexOfExtCaptureFormatType) && _cursor.isNull(_cursorIndexOfExtCaptureNameFormat) && _cursor.isNull(_cursorIndexOfExtCaptureDateFormat) && _cursor.isNull(_cursorIndexOfExtCaptureEffectPresetSuitId) && _cursor.isNull(_cursorIndexOfExtBgReplacePreservedArea) && _cursor.isNull(_cursorIndexOfExtBgReplaceFillMode) && _cursor.isNull(_cursorIndexOfExtIsSelectedMyPresetsTab)) {
            _tmpExt = null;
          } else {
            final String _tmpAppVersion;
            _tmpAppVersion = _cursor.getString(_cursorIndexOfExtAppVersion);
            final String _tmpBuildVersion;
            _tmpBuildVersion = _cursor.getString(_cursorIndexOfExtBuildVersion);
            final FileSortType _tmpSortType;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfExtSortType);
            _tmpSortType = __fileTypeConverter.toFileSortType(_tmp_4);
            final FileOrderType _tmpOrderType;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfExtOrderType);
            _tmpOrderType = __fileTypeConverter.toFileOrderType(_tmp_5);
            final FileFilterType _tmpFileFilterType;
            final Integer _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfExtFilterType);
            _tmpFileFilterType = __projectTypeConverter.toFileFilterType(_tmp_6);
            final FilterStarLevel _tmpFilterStarLevel;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfExtFilterStarLevel)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfExtFilterStarLevel);
            }
            _tmpFilterStarLevel = __projectTypeConverter.toFilterStarLevel(_tmp_7);
            final FilterComparatorType _tmpFilterStarComparator;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfExtFilterStarComparator)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfExtFilterStarComparator);
            }
            _tmpFilterStarComparator = __projectTypeConverter.toFilterComparatorType(_tmp_8);
            final FilterFormatType _tmpFormatType;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfExtFilterFormatType)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfExtFilterFormatType);
            }
            _tmpFormatType = __projectTypeConverter.toFilterFormatType(_tmp_9);
            final boolean _tmpDidAlertSyncSetting;
            final int _tmp_10;
            // This column is read without a null check; nonzero is true.
            _tmp_10 = _cursor.getInt(_cursorIndexOfExtDidAlertSyncSetting);
            _tmpDidAlertSyncSetting = _tmp_10 != 0;
            final boolean _tmpIsShowFaceBox;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfExtIsShowFaceBox);
            _tmpIsShowFaceBox = _tmp_11 != 0;
            final String _tmpCapturecustomName;
            _tmpCapturecustomName = _cursor.getString(_cursorIndexOfExtCaptureCustomName);
            final String _tmpCaptureEffectPresetName;
            _tmpCaptureEffectPresetName = _cursor.getString(_cursorIndexOfExtCaptureEffectPresetName);
            final CapturePreviewType _tmpCapturePreviewType;
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfExtCapturePreviewType)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfExtCapturePreviewType);
            }
            _tmpCapturePreviewType = __projectTypeConverter.toCapturePreviewType(_tmp_12);
            final String _tmpCaptureFormatType;
            _tmpCaptureFormatType = _cursor.getString(_cursorIndexOfExtCaptureFormatType);
            final int _tmpCaptureNameFormat;
            _tmpCaptureNameFormat = _cursor.getInt(_cursorIndexOfExtCaptureNameFormat);
            final int _tmpCaptureDateFormat;
            _tmpCaptureDateFormat = _cursor.getInt(_cursorIndexOfExtCaptureDateFormat);
            final String _tmpCaptureEffectPresetSuitId;
            _tmpCaptureEffectPresetSuitId = _cursor.getString(_cursorIndexOfExtCaptureEffectPresetSuitId);
            final Integer _tmpMBgReplacePreservedArea;
            if (_cursor.isNull(_cursorIndexOfExtBgReplacePreservedArea)) {
              _tmpMBgReplacePreservedArea = null;
            } else {
              _tmpMBgReplacePreservedArea = _cursor.getInt(_cursorIndexOfExtBgReplacePreservedArea);
            }
            final Integer _tmpMBgReplaceFillMode;
            if (_cursor.isNull(_cursorIndexOfExtBgReplaceFillMode)) {
              _tmpMBgReplaceFillMode = null;
            } else {
              _tmpMBgReplaceFillMode = _cursor.getInt(_cursorIndexOfExtBgReplaceFillMode);
            }
            final Boolean _tmpMIsSelectedMyPresetsTab;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfExtIsSelectedMyPresetsTab)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfExtIsSelectedMyPresetsTab);
            }
            _tmpMIsSelectedMyPresetsTab = _tmp_13 == null ? null : _tmp_13 != 0;
            _tmpExt = new ProjectExtEntity(_tmpAppVersion,_tmpBuildVersion,_tmpSortType,_tmpOrderType,_tmpFileFilterType,_tmpFilterStarLevel,_tmpFilterStarComparator,_tmpFormatType,_tmpDidAlertSyncSetting,_tmpIsShowFaceBox,_tmpCapturecustomName,_tmpCaptureEffectPresetName,_tmpCapturePreviewType,_tmpCaptureFormatType,_tmpCaptureNameFormat,_tmpCaptureDateFormat,_tmpCaptureEffectPresetSuitId,_tmpMBgReplacePreservedArea,_tmpMBgReplaceFillMode,_tmpMIsSelectedMyPresetsTab);
          }
          _item = new ProjectEntity(_tmpProjectId,_tmpName,_tmpCount,_tmpCovers,_tmpCreateTime,_tmpUpdateTime,_tmpNeedsRename,_tmpNeedsUpdateCover,_tmpIsOfflineCreate,_tmpServiceProjectId,_tmpExt,_tmpProjectServiceId);
          final ArrayList<FileEntity> _tmpFilesCollection;
          final long _tmpKey_1;
          // Files are matched by the same project_id column that keyed the map in the first pass.
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfProjectId);
          _tmpFilesCollection = _collectionFiles.get(_tmpKey_1);
          _result.add(new ProjectWithFilesEntity(_item,_tmpFilesCollection));
        }
        // The transaction is marked successful only after every row has mapped. An exception
        // before this point makes endTransaction roll back.
        __db.setTransactionSuccessful();
        if (_medrcChildSpan_1 != null) {
          // finish(OK) runs only on the success path. The call in the outer finally still ends the
          // span when an exception skipped this.
          _medrcChildSpan_1.finish(SpanStatus.OK);
        }
        return _result;
      } finally {
        // The cursor closes and the query is released before endTransaction runs in the outer
        // finally.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
      if (_medrcChildSpan_1 != null) {
        _medrcChildSpan_1.finish();
      }
    }
  }

  @Override
  public Object updateProjectCovers(final long projectId, final String coversJson,
      final long updateTime, final int count, final Continuation<? super Unit> $completion) {
    // The true flag runs the callable inside a transaction off the caller's thread; the suspend
    // result is returned through $completion.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _medrcSpan = Sentry.getSpan();
        final ISpan _medrcChildSpan = _medrcSpan != null ? _medrcSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.ProjectDao") : null;
        // This shared statement is acquired before binding and released in the outer finally, so
        // it is returned even when the update throws.
        final SupportSQLiteStatement _stmt = getUpdateCoversStatement(ProjectDaoImpl.this).acquire();
        // Bind positions must match the placeholders in the shared UPDATE statement: 1 covers, 2
        // update time, 3 count, 4 project id. Reordering these calls writes values into the wrong
        // columns.
        int _argIndex = 1;
        // coversJson must be non-null, because bindString rejects null.
        _stmt.bindString(_argIndex, coversJson);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, updateTime);
        _argIndex = 3;
        // The int count is widened to long; SQLite stores it as INTEGER either way.
        _stmt.bindLong(_argIndex, count);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, projectId);
        ISpan _medrcChildSpan_1 = _medrcChildSpan;
        try {
          getDatabase(ProjectDaoImpl.this).beginTransaction();
          try {
            // If no row has this projectId, the update changes nothing, and the call still returns
            // normally.
            _stmt.executeUpdateDelete();
            // The transaction is marked successful only after the update returns. If the update
            // throws, endTransaction rolls back.
            getDatabase(ProjectDaoImpl.this).setTransactionSuccessful();
            if (_medrcChildSpan_1 != null) {
              _medrcChildSpan_1.finish(SpanStatus.OK);
            }
            return Unit.INSTANCE;
          } finally {
            // endTransaction commits or rolls back before the statement is released in the outer
            // finally.
            getDatabase(ProjectDaoImpl.this).endTransaction();
            if (_medrcChildSpan_1 != null) {
              _medrcChildSpan_1.finish();
            }
          }
        } finally {
          getUpdateCoversStatement(ProjectDaoImpl.this).release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateNeedsCoverFlag(final long projectId, final boolean needsUpdateCover,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _medrcSpan = Sentry.getSpan();
        final ISpan _medrcChildSpan = _medrcSpan != null ? _medrcSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.ProjectDao") : null;
        final SupportSQLiteStatement _stmt = getUpdateNeedsUpdateCoverStatement(ProjectDaoImpl.this).acquire();
        int _argIndex = 1;
        // The boolean is written as 1 or 0, the same encoding the read path turns back into true
        // for any nonzero value.
        final int _tmp = needsUpdateCover ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // Position 2 is the project id in the WHERE clause; position 1 is the flag value.
        _stmt.bindLong(_argIndex, projectId);
        ISpan _medrcChildSpan_1 = _medrcChildSpan;
        try {
          getDatabase(ProjectDaoImpl.this).beginTransaction();
          try {
            // The row count is ignored, so a missing project does not cause a failure.
            _stmt.executeUpdateDelete();
            getDatabase(ProjectDaoImpl.this).setTransactionSuccessful();
            if (_medrcChildSpan_1 != null) {
              _medrcChildSpan_1.finish(SpanStatus.OK);
            }
            return Unit.INSTANCE;
          } finally {
            getDatabase(ProjectDaoImpl.this).endTransaction();
            if (_medrcChildSpan_1 != null) {
              _medrcChildSpan_1.finish();
            }
          }
        } finally {
          getUpdateNeedsUpdateCoverStatement(ProjectDaoImpl.this).release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public void deleteExportTasks(final long projectId) {
    final ISpan _medrcSpan = Sentry.getSpan();
    final ISpan _medrcChildSpan = _medrcSpan != null ? _medrcSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.ProjectDao") : null;
    // This is a blocking call. It is asserted before the shared statement is acquired, so a misuse
    // fails without taking the statement.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExportTask.acquire();
    int _argIndex = 1;
    // The single placeholder is the project id whose export tasks are deleted.
    _stmt.bindLong(_argIndex, projectId);
    ISpan _medrcChildSpan_1 = _medrcChildSpan;
    try {
      __db.beginTransaction();
      try {
        // Deleting zero rows is not an error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        if (_medrcChildSpan_1 != null) {
          _medrcChildSpan_1.finish(SpanStatus.OK);
        }
      } finally {
        // This commits the delete only if setTransactionSuccessful was reached; otherwise the
        // delete is rolled back.
        __db.endTransaction();
        if (_medrcChildSpan_1 != null) {
          _medrcChildSpan_1.finish();
        }
      }
    } finally {
      // The prepared statement is shared across calls, so it must be released on every path,
      // including failures.
      __preparedStmtOfDeleteExportTask.release(_stmt);
    }
  }
}

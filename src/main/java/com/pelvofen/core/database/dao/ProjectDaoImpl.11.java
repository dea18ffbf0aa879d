package com.pelvofen.core.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room DAO for the project table that maps each row to a ProjectEntity, with the ext_ prefixed
 * columns folded into an optional embedded ProjectExtEntity.
 */
public final class ProjectDaoImpl implements ProjectDao {
  public final RoomDatabase __db;

  @Override
  public Object listAllProjects(final Continuation<? super List<ProjectEntity>> continuation) {
    final String _sql = "SELECT * FROM project";
    // The query takes no bind arguments, so the pooled statement is acquired with zero slots. It
    // is released in the finally block, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false runs the read outside a transaction. The cancellation signal lets
    // CoroutinesRoom abort the query when the calling coroutine is cancelled.
    return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<ProjectEntity>>() {
      @Override
      @NonNull
      public List<ProjectEntity> call() throws Exception {
        // A child span is opened only when Sentry has an active span. With none, tracing is
        // skipped and the null check in the finally block avoids finishing a span that was never
        // started.
        final ISpan _sentry_span_2 = Sentry.getSpan();
        final ISpan _sentry_table_span_2;
        if (_sentry_span_2 != null) {
          _sentry_table_span_2 = _sentry_span_2.startChild("db.sql.room",
              "com.pelvofen.core.database.dao.ProjectDao");
        } else {
          _sentry_table_span_2 = null;
        }
        // The cursor is not copied, so rows are read directly from the open query. It must be
        // closed on every path, which the finally block does.
        final Cursor _cursor = DBUtil.query(ProjectDaoImpl.accessDb(ProjectDaoImpl.this), _statement, false, null);
        try {
          // Each lookup throws if its column is absent. A column renamed or dropped in the entity
          // without a matching schema migration therefore fails here, before any row is read.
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
          // Sized to the cursor's row count so the list does not grow while rows are added.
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
            final List<String> _tmpCovers;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCovers)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCovers);
            }
            // A NULL covers column reaches the converter as null. The converter alone decides what
            // list, if any, that becomes.
            _tmpCovers = ProjectDaoImpl.accessStringListConverter(ProjectDaoImpl.this).stringToList(_tmp);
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
            // Nullable flags are three-state: NULL stays null, 0 becomes false and any other value
            // becomes true, so a stored 2 reads as true.
            if (_tmp_1 == null) {
              _tmpNeedsRename = null;
            } else {
              _tmpNeedsRename = _tmp_1 != 0;
            }
            final Boolean _tmpNeedsUpdateCover;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfNeedsUpdateCover)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfNeedsUpdateCover);
            }
            if (_tmp_2 == null) {
              _tmpNeedsUpdateCover = null;
            } else {
              _tmpNeedsUpdateCover = _tmp_2 != 0;
            }
            final Boolean _tmpIsOfflineCreate;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsOfflineCreate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsOfflineCreate);
            }
            if (_tmp_3 == null) {
              _tmpIsOfflineCreate = null;
            } else {
              _tmpIsOfflineCreate = _tmp_3 != 0;
            }
            final Long _tmpServiceProjectId;
            if (_cursor.isNull(_cursorIndexOfServiceProjectId)) {
              _tmpServiceProjectId = null;
            } else {
              _tmpServiceProjectId = _cursor.getLong(_cursorIndexOfServiceProjectId);
            }
            final long _tmpProjectServiceId;
            // Unlike service_project_id, this column is read as a primitive long with no null
            // check.
            _tmpProjectServiceId = _cursor.getLong(_cursorIndexOfProjectServiceId);
            final ProjectExtEntity _tmpExt;
            // The embedded ext object is null only when every one of its twenty columns is NULL.
            // If any single column holds a value, the object is built and the non-nullable fields
            // are read without null checks. A new ext column must be added to this test as well as
            // to the reads below.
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
              _tmpSortType = ProjectDaoImpl.accessFileTypeConverter(ProjectDaoImpl.this).toFileSortType(_tmp_4);
              final FileOrderType _tmpOrderType;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfExtOrderType);
              _tmpOrderType = ProjectDaoImpl.accessFileTypeConverter(ProjectDaoImpl.this).toFileOrderType(_tmp_5);
              final FileFilterType _tmpFilterType;
              final Integer _tmp_6;
              // Although held in an Integer, this value is read without a null check, so the
              // converter always receives a number here, unlike the star level, comparator and
              // format type below.
              _tmp_6 = _cursor.getInt(_cursorIndexOfExtFilterType);
              _tmpFilterType = ProjectDaoImpl.accessProjectTypeConverter(ProjectDaoImpl.this).toFileFilterType(_tmp_6);
              final FilterStarLevel _tmpStarLevel;
              final Integer _tmp_7;
              if (_cursor.isNull(_cursorIndexOfExtFilterStarLevel)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getInt(_cursorIndexOfExtFilterStarLevel);
              }
              _tmpStarLevel = ProjectDaoImpl.accessProjectTypeConverter(ProjectDaoImpl.this).toFilterStarLevel(_tmp_7);
              final FilterComparatorType _tmpStarComparator;
              final Integer _tmp_8;
              if (_cursor.isNull(_cursorIndexOfExtFilterStarComparator)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getInt(_cursorIndexOfExtFilterStarComparator);
              }
              _tmpStarComparator = ProjectDaoImpl.accessProjectTypeConverter(ProjectDaoImpl.this).toFilterComparatorType(_tmp_8);
              final FilterFormatType _tmpFormatType;
              final Integer _tmp_9;
              if (_cursor.isNull(_cursorIndexOfExtFilterFormatType)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getInt(_cursorIndexOfExtFilterFormatType);
              }
              _tmpFormatType = ProjectDaoImpl.accessProjectTypeConverter(ProjectDaoImpl.this).toFilterFormatType(_tmp_9);
              final boolean _tmpDidAlertSyncSetting;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfExtDidAlertSyncSetting);
              // These two flags are plain booleans inside ext: any non-zero value is true.
              _tmpDidAlertSyncSetting = _tmp_10 != 0;
              final boolean _tmpIsShowFaceBox;
              final int _tmp_11;
              _tmp_11 = _cursor.getInt(_cursorIndexOfExtIsShowFaceBox);
              _tmpIsShowFaceBox = _tmp_11 != 0;
              final String _tmpCaptureCustomName;
              _tmpCaptureCustomName = _cursor.getString(_cursorIndexOfExtCaptureCustomName);
              final String _tmpCaptureEffectPresetName;
              _tmpCaptureEffectPresetName = _cursor.getString(_cursorIndexOfExtCaptureEffectPresetName);
              final CapturePreviewType _tmpCapturePreviewType;
              final Integer _tmp_12;
              if (_cursor.isNull(_cursorIndexOfExtCapturePreviewType)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getInt(_cursorIndexOfExtCapturePreviewType);
              }
              _tmpCapturePreviewType = ProjectDaoImpl.accessProjectTypeConverter(ProjectDaoImpl.this).toCapturePreviewType(_tmp_12);
              final String _tmpCaptureFormatType;
              _tmpCaptureFormatType = _cursor.getString(_cursorIndexOfExtCaptureFormatType);
              final int _tmpCaptureNameFormat;
              _tmpCaptureNameFormat = _cursor.getInt(_cursorIndexOfExtCaptureNameFormat);
              final int _tmpCaptureDateFormat;
              _tmpCaptureDateFormat = _cursor.getInt(_cursorIndexOfExtCaptureDateFormat);
              final String _tmpCaptureEffectPresetSuitId;
              _tmpCaptureEffectPresetSuitId = _cursor.getString(_cursorIndexOfExtCaptureEffectPresetSuitId);
              final Integer _tmpBgReplacePreservedArea;
              if (_cursor.isNull(_cursorIndexOfExtBgReplacePreservedArea)) {
                _tmpBgReplacePreservedArea = null;
              } else {
                _tmpBgReplacePreservedArea = _cursor.getInt(_cursorIndexOfExtBgReplacePreservedArea);
              }
              final Integer _tmpBgReplaceFillMode;
              if (_cursor.isNull(_cursorIndexOfExtBgReplaceFillMode)) {
                _tmpBgReplaceFillMode = null;
              } else {
                _tmpBgReplaceFillMode = _cursor.getInt(_cursorIndexOfExtBgReplaceFillMode);
              }
              final Boolean _tmpIsSelectedMyPresetsTab;
              final Integer _tmp_13;
              if (_cursor.isNull(_cursorIndexOfExtIsSelectedMyPresetsTab)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getInt(_cursorIndexOfExtIsSelectedMyPresetsTab);
              }
              if (_tmp_13 == null) {
                _tmpIsSelectedMyPresetsTab = null;
              } else {
                _tmpIsSelectedMyPresetsTab = _tmp_13 != 0;
              }
              // Argument order must match the ProjectExtEntity constructor, not the column order.
              // Several neighbouring parameters share a type, so a swap would compile and silently
              // misassign fields.
              _tmpExt = new ProjectExtEntity(_tmpAppVersion,_tmpBuildVersion,_tmpSortType,_tmpOrderType,_tmpFilterType,_tmpStarLevel,_tmpStarComparator,_tmpFormatType,_tmpDidAlertSyncSetting,_tmpIsShowFaceBox,_tmpCaptureCustomName,_tmpCaptureEffectPresetName,_tmpCapturePreviewType,_tmpCaptureFormatType,_tmpCaptureNameFormat,_tmpCaptureDateFormat,_tmpCaptureEffectPresetSuitId,_tmpBgReplacePreservedArea,_tmpBgReplaceFillMode,_tmpIsSelectedMyPresetsTab);
            }
            // The constructor takes ext before projectServiceId, which is the reverse of the order
            // in which these values are read. Keep this call aligned with the constructor
            // signature.
            _item = new ProjectEntity(_tmpProjectId,_tmpName,_tmpCount,_tmpCovers,_tmpCreateTime,_tmpUpdateTime,_tmpNeedsRename,_tmpNeedsUpdateCover,_tmpIsOfflineCreate,_tmpServiceProjectId,_tmpExt,_tmpProjectServiceId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The span is finished in the finally block so it is closed even when mapping a row
          // throws.
          if (_sentry_table_span_2 != null) {
            _sentry_table_span_2.finish();
          }
          _statement.release();
        }
      }
    }, continuation);
  }

  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

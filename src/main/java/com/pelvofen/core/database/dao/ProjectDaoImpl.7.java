package com.pelvofen.core.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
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
import com.pelvofen.core.model.database.entity.converter.LongListConverter;
import com.pelvofen.core.model.database.entity.converter.ObservableTypeCover;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room DAO for the project table. Each query is wrapped in an optional Sentry span, and Room
 * resources are released in finally blocks.
 */
public final class ProjectDaoImpl implements ProjectDao {
    public final LongListConverter longListConverter = new LongListConverter();

    public final ObservableTypeCover observableTypeCover = new ObservableTypeCover();

    public final RoomDatabase database;

    public final SharedSQLiteStatement sharedStatement;

    @Override
    public Object getProjectByName(final String name,
            final Continuation<? super ProjectEntity> $completion) {
        // LIMIT 1 returns at most one project. If several rows share the same name, the query sets
        // no order, so which row comes back is not fixed. When no row matches, the result is null.
        final String _sql = "SELECT * FROM project WHERE name = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, name);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Passing false runs the query without opening a transaction. The cancellation signal lets
        // a cancelled coroutine abort the running query.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<ProjectEntity>() {
            @Override
            @Nullable
            public ProjectEntity call() throws Exception {
                ISpan _sentrySpan = Sentry.getSpan();
                // A child span is opened only when a Sentry span is already active on this thread.
                // Otherwise all tracing calls below are skipped.
                ISpan _sentryRoomSpan = _sentrySpan != null ? _sentrySpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.ProjectDao") : null;
                // The cursor is not copied into memory here, so it must be fully read before the
                // finally block closes it.
                final Cursor _cursor = DBUtil.query(ProjectDaoImpl.getDatabase(ProjectDaoImpl.this), _statement, false, null);
                try {
                    // Each column index is looked up by name, so the mapping does not depend on
                    // column order in SELECT *. A renamed or missing column throws here before any
                    // row is read.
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
                    final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_app_version");
                    final int _cursorIndexOfBuildVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_build_version");
                    final int _cursorIndexOfSortType = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_sort_type");
                    final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_order_type");
                    final int _cursorIndexOfFilterType = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_filter_type");
                    final int _cursorIndexOfFilterStarLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_filter_star_level");
                    final int _cursorIndexOfFilterStarComparator = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_filter_star_comparator");
                    final int _cursorIndexOfFilterFormatType = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_filter_format_type");
                    final int _cursorIndexOfDidAlertSyncSetting = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_did_alert_sync_setting");
                    final int _cursorIndexOfIsShowFaceBox = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_is_show_face_box");
                    final int _cursorIndexOfCaptureCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_capture_custom_name");
                    final int _cursorIndexOfCaptureEffectPresetName = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_capture_effect_preset_name");
                    final int _cursorIndexOfCapturePreviewType = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_capture_preview_type");
                    final int _cursorIndexOfCaptureFormatTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_capture_format_type");
                    final int _cursorIndexOfCaptureNameFormatValue = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_capture_name_format");
                    final int _cursorIndexOfCaptureDateFormatValue = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_capture_date_format");
                    final int _cursorIndexOfEffectPresetSuitId = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_capture_effect_preset_suit_id");
                    final int _cursorIndexOfBgReplacePreservedAreaType = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_bg_replace_preserved_area");
                    final int _cursorIndexOfBgReplaceFillModeValue = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_bg_replace_fill_mode");
                    final int _cursorIndexOfIsSelectedMyPresetsTab = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_is_selected_my_presets_tab");
                    final ProjectEntity _result;
                    // An empty result leaves the cursor before the first row, so moveToFirst
                    // returns false and the method yields null rather than throwing.
                    if (_cursor.moveToFirst()) {
                        final long _tmpProjectId;
                        // project_id is read as a primitive long with no null check, since every
                        // stored row is expected to have one.
                        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final Integer _tmpCount;
                        if (_cursor.isNull(_cursorIndexOfCount)) {
                            _tmpCount = null;
                        } else {
                            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                        }
                        final String _tmpCovers;
                        if (_cursor.isNull(_cursorIndexOfCovers)) {
                            _tmpCovers = null;
                        } else {
                            _tmpCovers = _cursor.getString(_cursorIndexOfCovers);
                        }
                        // Covers are stored as one string column and expanded into a list here. A
                        // NULL column is passed through to the converter as null.
                        final List<String> _tmpCovers_1 = ProjectDaoImpl.getStringListConverter(ProjectDaoImpl.this).stringToList(_tmpCovers);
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
                        final Integer _tmp;
                        // Nullable flags use three states: NULL stays null, 0 becomes false, and
                        // any other integer becomes true.
                        if (_cursor.isNull(_cursorIndexOfNeedsRename)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfNeedsRename);
                        }
                        if (_tmp == null) {
                            _tmpNeedsRename = null;
                        } else {
                            _tmpNeedsRename = _tmp != 0;
                        }
                        final Boolean _tmpNeedsUpdateCover;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfNeedsUpdateCover)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfNeedsUpdateCover);
                        }
                        if (_tmp_1 == null) {
                            _tmpNeedsUpdateCover = null;
                        } else {
                            _tmpNeedsUpdateCover = _tmp_1 != 0;
                        }
                        final Boolean _tmpIsOfflineCreate;
                        final Integer _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfIsOfflineCreate)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfIsOfflineCreate);
                        }
                        if (_tmp_2 == null) {
                            _tmpIsOfflineCreate = null;
                        } else {
                            _tmpIsOfflineCreate = _tmp_2 != 0;
                        }
                        final Long _tmpServiceProjectId;
                        if (_cursor.isNull(_cursorIndexOfServiceProjectId)) {
                            _tmpServiceProjectId = null;
                        } else {
                            _tmpServiceProjectId = _cursor.getLong(_cursorIndexOfServiceProjectId);
                        }
                        final long _tmpProjectServiceId;
                        // project_service_id is read into a primitive long with no null check, so
                        // the entity treats it as always present. service_project_id above stays
                        // nullable.
                        _tmpProjectServiceId = _cursor.getLong(_cursorIndexOfProjectServiceId);
                        final ProjectExtEntity _tmpExtProject;
                        // The embedded ext entity is null only when all of its columns are null
                        if (_cursor.isNull(_cursorIndexOfAppVersion) && _cursor.isNull(_cursorIndexOfBuildVersion) && _cursor.isNull(_cursorIndexOfSortType) && _cursor.isNull(_cursorIndexOfOrderType) && _cursor.isNull(_cursorIndexOfFilterType) && _cursor.isNull(_cursorIndexOfFilterStarLevel) && _cursor.isNull(_cursorIndexOfFilterStarComparator) && _cursor.isNull(_cursorIndexOfFilterFormatType) && _cursor.isNull(_cursorIndexOfDidAlertSyncSetting) && _cursor.isNull(_cursorIndexOfIsShowFaceBox) && _cursor.isNull(_cursorIndexOfCaptureCustomName) && _cursor.isNull(_cursorIndexOfCaptureEffectPresetName) && _cursor.isNull(_cursorIndexOfCapturePreviewType) && _cursor.isNull(_cursorIndexOfCaptureFormatTypeName) && _cursor.isNull(_cursorIndexOfCaptureNameFormatValue) && _cursor.isNull(_cursorIndexOfCaptureDateFormatValue) && _cursor.isNull(_cursorIndexOfEffectPresetSuitId) && _cursor.isNull(_cursorIndexOfBgReplacePreservedAreaType) && _cursor.isNull(_cursorIndexOfBgReplaceFillModeValue) && _cursor.isNull(_cursorIndexOfIsSelectedMyPresetsTab)) {
                            _tmpExtProject = null;
                        } else {
                            final ProjectExtEntity _tmpExtProject_1;
                            final String _tmpAppVersion;
                            _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
                            final String _tmpBuildVersion;
                            _tmpBuildVersion = _cursor.getString(_cursorIndexOfBuildVersion);
                            final FileSortType _tmpSortType;
                            final int _tmp_3;
                            // The sort, order and filter type columns are read without a null
                            // check. The entity treats them as required whenever any ext column is
                            // set. This differs from the star level, comparator and format columns
                            // below, which map NULL to null before conversion.
                            _tmp_3 = _cursor.getInt(_cursorIndexOfSortType);
                            _tmpSortType = ProjectDaoImpl.getFileTypeConverter(ProjectDaoImpl.this).toFileSortType(_tmp_3);
                            final FileOrderType _tmpOrderType;
                            final int _tmp_4;
                            _tmp_4 = _cursor.getInt(_cursorIndexOfOrderType);
                            _tmpOrderType = ProjectDaoImpl.getFileTypeConverter(ProjectDaoImpl.this).toFileOrderType(_tmp_4);
                            final FileFilterType _tmpFilterType;
                            final Integer _tmp_5;
                            _tmp_5 = _cursor.getInt(_cursorIndexOfFilterType);
                            _tmpFilterType = ProjectDaoImpl.getProjectTypeConverter(ProjectDaoImpl.this).toFileFilterType(_tmp_5);
                            final FilterStarLevel _tmpFilterStarLevel;
                            final Integer _tmp_6;
                            if (_cursor.isNull(_cursorIndexOfFilterStarLevel)) {
                                _tmp_6 = null;
                            } else {
                                _tmp_6 = _cursor.getInt(_cursorIndexOfFilterStarLevel);
                            }
                            _tmpFilterStarLevel = ProjectDaoImpl.getProjectTypeConverter(ProjectDaoImpl.this).toFilterStarLevel(_tmp_6);
                            final FilterComparatorType _tmpFilterStarComparator;
                            final Integer _tmp_7;
                            if (_cursor.isNull(_cursorIndexOfFilterStarComparator)) {
                                _tmp_7 = null;
                            } else {
                                _tmp_7 = _cursor.getInt(_cursorIndexOfFilterStarComparator);
                            }
                            _tmpFilterStarComparator = ProjectDaoImpl.getProjectTypeConverter(ProjectDaoImpl.this).toFilterComparatorType(_tmp_7);
                            final FilterFormatType _tmpFilterFormatType;
                            final Integer _tmp_8;
                            if (_cursor.isNull(_cursorIndexOfFilterFormatType)) {
                                _tmp_8 = null;
                            } else {
                                _tmp_8 = _cursor.getInt(_cursorIndexOfFilterFormatType);
                            }
                            _tmpFilterFormatType = ProjectDaoImpl.getProjectTypeConverter(ProjectDaoImpl.this).toFilterFormatType(_tmp_8);
                            // These two flags are primitive, so they are never null once the ext
                            // entity exists. Any nonzero value reads as true.
                            final boolean _tmpDidAlertSyncSetting;
                            final int _tmp_9;
                            _tmp_9 = _cursor.getInt(_cursorIndexOfDidAlertSyncSetting);
                            _tmpDidAlertSyncSetting = _tmp_9 != 0;
                            final boolean _tmpIsShowFaceBox;
                            final int _tmp_10;
                            _tmp_10 = _cursor.getInt(_cursorIndexOfIsShowFaceBox);
                            _tmpIsShowFaceBox = _tmp_10 != 0;
                            final String _tmpCaptureCustomName;
                            _tmpCaptureCustomName = _cursor.getString(_cursorIndexOfCaptureCustomName);
                            final String _tmpCaptureEffectPresetName;
                            _tmpCaptureEffectPresetName = _cursor.getString(_cursorIndexOfCaptureEffectPresetName);
                            final CapturePreviewType _tmpCapturePreviewType;
                            final Integer _tmp_11;
                            if (_cursor.isNull(_cursorIndexOfCapturePreviewType)) {
                                _tmp_11 = null;
                            } else {
                                _tmp_11 = _cursor.getInt(_cursorIndexOfCapturePreviewType);
                            }
                            _tmpCapturePreviewType = ProjectDaoImpl.getProjectTypeConverter(ProjectDaoImpl.this).toCapturePreviewType(_tmp_11);
                            final String _tmpCaptureFormatTypeName;
                            _tmpCaptureFormatTypeName = _cursor.getString(_cursorIndexOfCaptureFormatTypeName);
                            final int _tmpCaptureNameFormatValue;
                            _tmpCaptureNameFormatValue = _cursor.getInt(_cursorIndexOfCaptureNameFormatValue);
                            final int _tmpCaptureDateFormatValue;
                            _tmpCaptureDateFormatValue = _cursor.getInt(_cursorIndexOfCaptureDateFormatValue);
                            final String _tmpEffectPresetSuitId;
                            _tmpEffectPresetSuitId = _cursor.getString(_cursorIndexOfEffectPresetSuitId);
                            // These two values are kept as raw nullable integers, with no type
                            // converter. Callers see exactly the stored number or null.
                            final Integer _tmpBgReplacePreservedAreaType;
                            if (_cursor.isNull(_cursorIndexOfBgReplacePreservedAreaType)) {
                                _tmpBgReplacePreservedAreaType = null;
                            } else {
                                _tmpBgReplacePreservedAreaType = _cursor.getInt(_cursorIndexOfBgReplacePreservedAreaType);
                            }
                            final Integer _tmpBgReplaceFillModeValue;
                            if (_cursor.isNull(_cursorIndexOfBgReplaceFillModeValue)) {
                                _tmpBgReplaceFillModeValue = null;
                            } else {
                                _tmpBgReplaceFillModeValue = _cursor.getInt(_cursorIndexOfBgReplaceFillModeValue);
                            }
                            final Boolean _tmpIsSelectedMyPresetsTab;
                            final Integer _tmp_14;
                            if (_cursor.isNull(_cursorIndexOfIsSelectedMyPresetsTab)) {
                                _tmp_14 = null;
                            } else {
                                _tmp_14 = _cursor.getInt(_cursorIndexOfIsSelectedMyPresetsTab);
                            }
                            if (_tmp_14 == null) {
                                _tmpIsSelectedMyPresetsTab = null;
                            } else {
                                _tmpIsSelectedMyPresetsTab = _tmp_14 != 0;
                            }
                            _tmpExtProject_1 = new ProjectExtEntity(_tmpAppVersion,_tmpBuildVersion,_tmpSortType,_tmpOrderType,_tmpFilterType,_tmpFilterStarLevel,_tmpFilterStarComparator,_tmpFilterFormatType,_tmpDidAlertSyncSetting,_tmpIsShowFaceBox,_tmpCaptureCustomName,_tmpCaptureEffectPresetName,_tmpCapturePreviewType,_tmpCaptureFormatTypeName,_tmpCaptureNameFormatValue,_tmpCaptureDateFormatValue,_tmpEffectPresetSuitId,_tmpBgReplacePreservedAreaType,_tmpBgReplaceFillModeValue,_tmpIsSelectedMyPresetsTab);
                            _tmpExtProject = _tmpExtProject_1;
                        }
                        // The ext entity passed here is null only in the all-columns-NULL case
                        // handled above. Otherwise it is fully populated.
                        _result = new ProjectEntity(_tmpProjectId,_tmpName,_tmpCount,_tmpCovers_1,_tmpCreateTime,_tmpUpdateTime,_tmpNeedsRename,_tmpNeedsUpdateCover,_tmpIsOfflineCreate,_tmpServiceProjectId,_tmpExtProject,_tmpProjectServiceId);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    if (_sentryRoomSpan != null) {
                        _sentryRoomSpan.finish();
                    }
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * The default interface implementation runs inside one transaction, so every delete it issues
     * either commits together or rolls back together. The span is marked OK only when no exception
     * was thrown. It is finished either way.
     */
    @Override
    public void deleteProjectAndRelated(final long projectId) {
        final ISpan _sentrySpan = Sentry.getSpan();
        final ISpan _sentryRoomSpan = _sentrySpan != null ? _sentrySpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.ProjectDao") : null;
        database.beginTransaction();
        try {
            // This runs synchronously on the calling thread, unlike the suspend queries in this
            // class. Its nested DAO calls join the open transaction instead of starting their own.
            ProjectDao.DefaultImpls.deleteProjectAndRelated(ProjectDaoImpl.this, projectId);
            // This must stay the last step inside try. Any exception thrown before it leaves the
            // transaction unmarked, and endTransaction then rolls everything back.
            database.setTransactionSuccessful();
            if (_sentryRoomSpan != null) {
                _sentryRoomSpan.setStatus(SpanStatus.OK);
            }
        } finally {
            database.endTransaction();
            if (_sentryRoomSpan != null) {
                _sentryRoomSpan.finish();
            }
        }
    }

    @Override
    public Object getProjectNamesByPattern(final String pattern,
            final Continuation<? super List<String>> $completion) {
        // GLOB is case-sensitive and treats *, ? and [...] as wildcards, so "Trip*" matches "Trip
        // 2" but not "trip 2". A caller matching a literal name that contains those characters has
        // to escape them first. DISTINCT returns each matching name once, even if several projects
        // share it.
        final String _sql = "SELECT DISTINCT name FROM project WHERE name GLOB ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, pattern);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<String>>() {
            @Override
            @NonNull
            public List<String> call() throws Exception {
                ISpan _sentrySpan = Sentry.getSpan();
                ISpan _sentryRoomSpan = _sentrySpan != null ? _sentrySpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.ProjectDao") : null;
                final Cursor _cursor = DBUtil.query(ProjectDaoImpl.getDatabase(ProjectDaoImpl.this), _statement, false, null);
                try {
                    // The list is sized from the row count up front. No matches gives an empty
                    // list, never null.
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _item;
                        // Index 0 is safe because the query selects exactly one column.
                        _item = _cursor.getString(0);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    if (_sentryRoomSpan != null) {
                        _sentryRoomSpan.finish();
                    }
                    _statement.release();
                }
            }
        }, $completion);
    }
}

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
 * Room DAO implementation that maps rows of the project table to ProjectEntity, with the ext_
 * columns forming an embedded ProjectExtEntity.
 */
public final class ProjectDaoImpl implements ProjectDao {
    public final RoomDatabase db;
    public final SharedSQLiteStatement sharedStatement;

    @Override
    public Object getAllProjects(Continuation<? super List<ProjectEntity>> continuation) {
        // Most recently updated projects come first. SQLite orders NULL below every value, so rows
        // with a null update_time come last.
        String str = "SELECT * FROM project ORDER BY update_time DESC";
        // There are no bind arguments because the SQL has no placeholders.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(str, 0);
        // This lets coroutine cancellation abort the running query.
        final CancellationSignal signal = DBUtil.createCancellationSignal();
        final ProjectDaoImpl projectDaoImpl = this;
        // false means the work is not wrapped in a transaction. That is enough for this single
        // SELECT.
        return CoroutinesRoom.execute(this.db, false, signal, new Callable<List<ProjectEntity>>() {
            @Override
            @NonNull
            public List<ProjectEntity> call() throws Exception {
                ProjectExtEntity projectExt;
                ISpan parentSpan = Sentry.getSpan();
                // A child span is created only when a Sentry span is already active. Otherwise
                // span stays null and the finally block skips it.
                ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.ProjectDao") : null;
                Cursor cursor = DBUtil.query(ProjectDaoImpl.accessDb(projectDaoImpl), query, false, null);
                try {
                    // Indices are resolved once, before the loop. A missing column throws here,
                    // before any row is mapped.
                    int indexProjectId = CursorUtil.getColumnIndexOrThrow(cursor, "project_id");
                    int indexName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int indexCount = CursorUtil.getColumnIndexOrThrow(cursor, "count");
                    int indexCovers = CursorUtil.getColumnIndexOrThrow(cursor, "covers");
                    int indexCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
                    int indexUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "update_time");
                    int indexNeedsRename = CursorUtil.getColumnIndexOrThrow(cursor, "needs_rename");
                    int indexNeedsUpdateCover = CursorUtil.getColumnIndexOrThrow(cursor, "needs_update_cover");
                    int indexIsOfflineCreate = CursorUtil.getColumnIndexOrThrow(cursor, "is_offline_create");
                    int indexServiceProjectId = CursorUtil.getColumnIndexOrThrow(cursor, "service_project_id");
                    int indexProjectServiceId = CursorUtil.getColumnIndexOrThrow(cursor, "project_service_id");
                    int indexExtAppVersion = CursorUtil.getColumnIndexOrThrow(cursor, "ext_app_version");
                    int indexExtBuildVersion = CursorUtil.getColumnIndexOrThrow(cursor, "ext_build_version");
                    int indexExtSortType = CursorUtil.getColumnIndexOrThrow(cursor, "ext_sort_type");
                    int indexExtOrderType = CursorUtil.getColumnIndexOrThrow(cursor, "ext_order_type");
                    int indexExtFilterType = CursorUtil.getColumnIndexOrThrow(cursor, "ext_filter_type");
                    int indexExtFilterStarLevel = CursorUtil.getColumnIndexOrThrow(cursor, "ext_filter_star_level");
                    int indexExtFilterStarComparator = CursorUtil.getColumnIndexOrThrow(cursor, "ext_filter_star_comparator");
                    int indexExtFilterFormatType = CursorUtil.getColumnIndexOrThrow(cursor, "ext_filter_format_type");
                    int indexExtDidAlertSyncSetting = CursorUtil.getColumnIndexOrThrow(cursor, "ext_did_alert_sync_setting");
                    int indexExtIsShowFaceBox = CursorUtil.getColumnIndexOrThrow(cursor, "ext_is_show_face_box");
                    int indexExtCaptureCustomName = CursorUtil.getColumnIndexOrThrow(cursor, "ext_capture_custom_name");
                    int indexExtCaptureEffectPresetName = CursorUtil.getColumnIndexOrThrow(cursor, "ext_capture_effect_preset_name");
                    int indexExtCapturePreviewType = CursorUtil.getColumnIndexOrThrow(cursor, "ext_capture_preview_type");
                    int indexExtCaptureFormatType = CursorUtil.getColumnIndexOrThrow(cursor, "ext_capture_format_type");
                    int indexExtCaptureNameFormat = CursorUtil.getColumnIndexOrThrow(cursor, "ext_capture_name_format");
                    int indexExtCaptureDateFormat = CursorUtil.getColumnIndexOrThrow(cursor, "ext_capture_date_format");
                    int indexExtCaptureEffectPresetSuitId = CursorUtil.getColumnIndexOrThrow(cursor, "ext_capture_effect_preset_suit_id");
                    int indexExtBgReplacePreservedArea = CursorUtil.getColumnIndexOrThrow(cursor, "ext_bg_replace_preserved_area");
                    int indexExtBgReplaceFillMode = CursorUtil.getColumnIndexOrThrow(cursor, "ext_bg_replace_fill_mode");
                    int indexExtIsSelectedMyPresetsTab = CursorUtil.getColumnIndexOrThrow(cursor, "ext_is_selected_my_presets_tab");
                    // The list is sized from the row count. An empty table yields an empty list,
                    // never null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long projectId = cursor.getLong(indexProjectId);
                        String name = cursor.getString(indexName);
                        Integer count = cursor.isNull(indexCount) ? null : Integer.valueOf(cursor.getInt(indexCount));
                        // A NULL covers column is passed to the converter as null, not as an empty
                        // string.
                        List<String> covers = ProjectDaoImpl.accessStringListConverter(projectDaoImpl).stringToList(cursor.isNull(indexCovers) ? null : cursor.getString(indexCovers));
                        Long createTime = cursor.isNull(indexCreateTime) ? null : Long.valueOf(cursor.getLong(indexCreateTime));
                        Long updateTime = cursor.isNull(indexUpdateTime) ? null : Long.valueOf(cursor.getLong(indexUpdateTime));
                        Integer needsRenameValue = cursor.isNull(indexNeedsRename) ? null : Integer.valueOf(cursor.getInt(indexNeedsRename));
                        // SQLite stores booleans as integers. Any non-zero value is true, so 2
                        // maps to true. A NULL column stays null rather than becoming false.
                        Boolean needsRename = needsRenameValue == null ? null : Boolean.valueOf(needsRenameValue.intValue() != 0);
                        Integer needsUpdateCoverValue = cursor.isNull(indexNeedsUpdateCover) ? null : Integer.valueOf(cursor.getInt(indexNeedsUpdateCover));
                        Boolean needsUpdateCover = needsUpdateCoverValue == null ? null : Boolean.valueOf(needsUpdateCoverValue.intValue() != 0);
                        Integer offlineCreateValue = cursor.isNull(indexIsOfflineCreate) ? null : Integer.valueOf(cursor.getInt(indexIsOfflineCreate));
                        Boolean isOfflineCreate = offlineCreateValue == null ? null : Boolean.valueOf(offlineCreateValue.intValue() != 0);
                        Long serviceProjectId = cursor.isNull(indexServiceProjectId) ? null : Long.valueOf(cursor.getLong(indexServiceProjectId));
                        // This is read as a primitive with no isNull check, unlike
                        // serviceProjectId above.
                        long projectServiceId = cursor.getLong(indexProjectServiceId);
                        // The embedded ext entity is null only when all of its columns are null
                        if (cursor.isNull(indexExtAppVersion) && cursor.isNull(indexExtBuildVersion) && cursor.isNull(indexExtSortType) && cursor.isNull(indexExtOrderType) && cursor.isNull(indexExtFilterType) && cursor.isNull(indexExtFilterStarLevel) && cursor.isNull(indexExtFilterStarComparator) && cursor.isNull(indexExtFilterFormatType) && cursor.isNull(indexExtDidAlertSyncSetting) && cursor.isNull(indexExtIsShowFaceBox) && cursor.isNull(indexExtCaptureCustomName) && cursor.isNull(indexExtCaptureEffectPresetName) && cursor.isNull(indexExtCapturePreviewType) && cursor.isNull(indexExtCaptureFormatType) && cursor.isNull(indexExtCaptureNameFormat) && cursor.isNull(indexExtCaptureDateFormat) && cursor.isNull(indexExtCaptureEffectPresetSuitId) && cursor.isNull(indexExtBgReplacePreservedArea) && cursor.isNull(indexExtBgReplaceFillMode) && cursor.isNull(indexExtIsSelectedMyPresetsTab)) {
                            projectExt = null;
                        } else {
                            // The else branch runs when at least one ext column is non-null, so
                            // the other columns read here may still be null. Only some are
                            // null-checked; the rest go straight to getString/getInt and feed the
                            // constructor as they come back.
                            String appVersion = cursor.getString(indexExtAppVersion);
                            String buildVersion = cursor.getString(indexExtBuildVersion);
                            FileSortType fileSortType = ProjectDaoImpl.accessFileTypeConverter(projectDaoImpl).toFileSortType(cursor.getInt(indexExtSortType));
                            FileOrderType fileOrderType = ProjectDaoImpl.accessFileTypeConverter(projectDaoImpl).toFileOrderType(cursor.getInt(indexExtOrderType));
                            // Unlike the neighbouring converters, this one always gets a non-null
                            // Integer, because the column is not null-checked first.
                            FileFilterType fileFilterType = ProjectDaoImpl.accessProjectTypeConverter(projectDaoImpl).toFileFilterType(Integer.valueOf(cursor.getInt(indexExtFilterType)));
                            FilterStarLevel filterStarLevel = ProjectDaoImpl.accessProjectTypeConverter(projectDaoImpl).toFilterStarLevel(cursor.isNull(indexExtFilterStarLevel) ? null : Integer.valueOf(cursor.getInt(indexExtFilterStarLevel)));
                            FilterComparatorType filterComparatorType = ProjectDaoImpl.accessProjectTypeConverter(projectDaoImpl).toFilterComparatorType(cursor.isNull(indexExtFilterStarComparator) ? null : Integer.valueOf(cursor.getInt(indexExtFilterStarComparator)));
                            FilterFormatType filterFormatType = ProjectDaoImpl.accessProjectTypeConverter(projectDaoImpl).toFilterFormatType(cursor.isNull(indexExtFilterFormatType) ? null : Integer.valueOf(cursor.getInt(indexExtFilterFormatType)));
                            boolean didAlertSyncSetting = cursor.getInt(indexExtDidAlertSyncSetting) != 0;
                            boolean isShowFaceBox = cursor.getInt(indexExtIsShowFaceBox) != 0;
                            String captureCustomName = cursor.getString(indexExtCaptureCustomName);
                            String captureEffectPresetName = cursor.getString(indexExtCaptureEffectPresetName);
                            CapturePreviewType capturePreviewType = ProjectDaoImpl.accessProjectTypeConverter(projectDaoImpl).toCapturePreviewType(cursor.isNull(indexExtCapturePreviewType) ? null : Integer.valueOf(cursor.getInt(indexExtCapturePreviewType)));
                            String captureFormatType = cursor.getString(indexExtCaptureFormatType);
                            int captureNameFormat = cursor.getInt(indexExtCaptureNameFormat);
                            int captureDateFormat = cursor.getInt(indexExtCaptureDateFormat);
                            String captureEffectPresetSuitId = cursor.getString(indexExtCaptureEffectPresetSuitId);
                            Integer bgReplacePreservedArea = cursor.isNull(indexExtBgReplacePreservedArea) ? null : Integer.valueOf(cursor.getInt(indexExtBgReplacePreservedArea));
                            Integer bgReplaceFillMode = cursor.isNull(indexExtBgReplaceFillMode) ? null : Integer.valueOf(cursor.getInt(indexExtBgReplaceFillMode));
                            Integer selectedMyPresetsTabValue = cursor.isNull(indexExtIsSelectedMyPresetsTab) ? null : Integer.valueOf(cursor.getInt(indexExtIsSelectedMyPresetsTab));
                            Boolean isSelectedMyPresetsTab = selectedMyPresetsTabValue == null ? null : Boolean.valueOf(selectedMyPresetsTabValue.intValue() != 0);
                            projectExt = new ProjectExtEntity(appVersion, buildVersion, fileSortType, fileOrderType, fileFilterType, filterStarLevel, filterComparatorType, filterFormatType, didAlertSyncSetting, isShowFaceBox, captureCustomName, captureEffectPresetName, capturePreviewType, captureFormatType, captureNameFormat, captureDateFormat, captureEffectPresetSuitId, bgReplacePreservedArea, bgReplaceFillMode, isSelectedMyPresetsTab);
                        }
                        // The constructor takes projectExt before projectServiceId, which is not
                        // the column order. Keep the arguments aligned with the constructor, not
                        // the cursor.
                        arrayList.add(new ProjectEntity(projectId, name, count, covers, createTime, updateTime, needsRename, needsUpdateCover, isOfflineCreate, serviceProjectId, projectExt, projectServiceId));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    if (span != null) {
                        span.finish();
                    }
                    query.release();
                }
            }
        }, continuation);
    }
}

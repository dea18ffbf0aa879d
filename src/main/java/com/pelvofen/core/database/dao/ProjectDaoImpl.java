/*
 * Maps the `project` table to ProjectEntity objects and back, and runs the single-statement
 * updates and deletes that other code uses to edit a project or clear rows linked to it. The
 * constructor builds one insertion adapter, one deletion adapter, one update adapter and nine
 * shared prepared statements, all bound to the same RoomDatabase. Each DAO method borrows one of
 * these or builds a RoomSQLiteQuery, binds its arguments, and runs it, usually inside a
 * transaction that is committed only after setTransactionSuccessful. Reads walk a Cursor column by
 * column and rebuild the embedded ProjectExtEntity, treating it as absent when every one of its
 * columns is NULL. Suspending methods hand a Callable to CoroutinesRoom, blocking ones run on the
 * calling thread, and most methods open a Sentry child span when a parent span is active.
 */
package com.pelvofen.core.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.pelvofen.core.model.CapturePreviewType;
import com.pelvofen.core.model.FileFilterType;
import com.pelvofen.core.model.FileOrderType;
import com.pelvofen.core.model.FileSortType;
import com.pelvofen.core.model.FilterComparatorType;
import com.pelvofen.core.model.FilterFormatType;
import com.pelvofen.core.model.FilterStarLevel;
import com.pelvofen.core.model.ImageMetaInfoEntity;
import com.pelvofen.core.model.database.entity.FileEntity;
import com.pelvofen.core.model.database.entity.ProjectEntity;
import com.pelvofen.core.model.database.entity.ProjectExtEntity;
import com.pelvofen.core.model.database.entity.ProjectWithFilesEntity;
import com.pelvofen.core.model.database.entity.SymmetryStatusInfoEntity;
import com.pelvofen.core.model.database.entity.converter.FileTypeConverter;
import com.pelvofen.core.model.database.entity.converter.LongListConverter;
import com.pelvofen.core.model.database.entity.converter.ObservableTypeCover;
import com.pelvofen.core.model.database.entity.converter.ProjectTypeConverter;
import com.pelvofen.core.model.database.entity.converter.StringListConverter;
import com.pelvofen.core.model.effect.EffectBgPureMode;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

// Room DAO implementation: converters, entity adapters and prepared statements for the project table.
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProjectDaoImpl implements ProjectDao {
    // The database that every adapter, prepared statement and query in this class runs against;
    // each beginTransaction here is paired with endTransaction on this same object, and
    // getAllProjects reaches it through accessDb.
    public final RoomDatabase __db;

    // Compiled once and rebound for each call of insertProject; its bind method decides how each
    // ProjectEntity field lands in the 31 insert placeholders.
    public final EntityInsertionAdapter<ProjectEntity> __insertionAdapterOfProjectEntity;

    // One instance serves every covers conversion in this class: listToString on writes through
    // the two adapters and stringToList on every project read, so the stored text format is
    // whatever this converter defines.
    public final StringListConverter __stringListConverter = new StringListConverter();

    // Used by deleteProject; it binds only the entity's project id, so two entities with the same
    // id delete the same row.
    public final EntityDeletionOrUpdateAdapter<ProjectEntity> __deletionAdapterOfProjectEntity;

    // Shared by the project readers for ext_sort_type and ext_order_type, by both adapters for the
    // reverse mapping, and by loadFilesByProjectIds for file ext columns such as support option,
    // meta info and the boolean lists.
    public final FileTypeConverter __fileTypeConverter = new FileTypeConverter();

    // Handles the project ext enums in both directions: filter type, star level, star comparator,
    // filter format and capture preview type.
    public final ProjectTypeConverter __projectTypeConverter = new ProjectTypeConverter();

    // Used by updateProject to overwrite an existing row, which it finds by the entity's project
    // id.
    public final EntityDeletionOrUpdateAdapter<ProjectEntity> __updateAdapterOfProjectEntity;

    // Only loadFilesByProjectIds uses it, to turn the stored sync_effect_ids text into a List of
    // Long.
    public final LongListConverter __longListConverter = new LongListConverter();

    // Backs deleteProjectById: one compiled DELETE on the project table, handed out by acquire and
    // returned by release.
    public final SharedSQLiteStatement __preparedStmtOfDeleteProjectStatement;

    // Backs deleteEffects, which clears rows of the effect table that carry the given project id.
    public final SharedSQLiteStatement __preparedStmtOfDeleteEffects;

    // Backs deleteExportTasks on the export_task table.
    public final SharedSQLiteStatement __preparedStmtOfDeleteExportTaskStatement;

    // Turns stored file columns into ObservableField holders: the is_exported and is_effect ints
    // and the update_edit_state text, all read in loadFilesByProjectIds.
    public final ObservableTypeCover __observableTypeCover = new ObservableTypeCover();

    // Backs deleteExportItems on the export_item table.
    public final SharedSQLiteStatement __preparedStmtOfDeleteExportItems;

    // Backs deleteFaces on the face table.
    public final SharedSQLiteStatement __preparedStmtOfDeleteFaces;

    // Backs updateProjectName; it sets name and update_time together in one statement.
    public final SharedSQLiteStatement __preparedStmtOfUpdateNameAndTimeStatement;

    // Backs updateUpdateTime, which touches only update_time.
    public final SharedSQLiteStatement __preparedStmtOfUpdateUpdateTime;

    // Backs updateProjectCovers, which sets covers, update_time and count in one statement.
    public final SharedSQLiteStatement __preparedStmtOfUpdateProjectCovers;

    // Backs updateNeedsCoverFlag, which writes only needs_update_cover.
    public final SharedSQLiteStatement __preparedStmtOfUpdateNeedsCoverFlag;

    // Runs no SQL; it only builds the adapter and statement objects, each tied to the same
    // database. A SharedSQLiteStatement compiles its query when it is first acquired, so an error
    // in one of these SQL strings would surface on the first call of the method that uses it, not
    // here.
    public ProjectDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfProjectEntity = new EntityInsertionAdapter<ProjectEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // The project id placeholder is wrapped in nullif(?, 0): binding 0 stores NULL in
                // the key column so SQLite assigns a new id, while binding 42 writes exactly 42.
                // OR REPLACE turns a key clash into delete-then-insert, so inserting id 42 when
                // row 42 already exists leaves a single row holding the new values instead of
                // failing.
                return "INSERT OR REPLACE INTO `project` (`project_id`,`name`,`count`,`covers`,`create_time`,`update_time`,`needs_rename`,`needs_update_cover`,`is_offline_create`,`service_project_id`,`project_service_id`,`ext_app_version`,`ext_build_version`,`ext_sort_type`,`ext_order_type`,`ext_filter_type`,`ext_filter_star_level`,`ext_filter_star_comparator`,`ext_filter_format_type`,`ext_did_alert_sync_setting`,`ext_is_show_face_box`,`ext_capture_custom_name`,`ext_capture_effect_preset_name`,`ext_capture_preview_type`,`ext_capture_format_type`,`ext_capture_name_format`,`ext_capture_date_format`,`ext_capture_effect_preset_suit_id`,`ext_bg_replace_preserved_area`,`ext_bg_replace_fill_mode`,`ext_is_selected_my_presets_tab`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Positions bound here must follow the column list in createQuery one for one: 1 to 11
            // are the project's own columns and 12 to 31 the flattened ProjectExtEntity.
            // Reordering either list without the other would write values into the wrong columns
            // without any error.
            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final ProjectEntity entity) {
                // project_id goes to the nullif placeholder, so a zero here is what asks the
                // database for a freshly assigned key.
                statement.bindLong(1, entity.getProjectId());
                statement.bindString(2, entity.getName());
                // Nullable numbers keep NULL instead of collapsing to 0, so an unknown count stays
                // distinct from a count of 0 when the readers test isNull.
                if (entity.getCount() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.getCount());
                }
                // The covers list is serialised first; if the converter returns null the column is
                // stored as NULL, and the readers later hand that NULL back to stringToList.
                final String _tmp = __stringListConverter.listToString(entity.getCovers());
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp);
                }
                if (entity.getCreateTime() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getCreateTime());
                }
                if (entity.getUpdateTime() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getUpdateTime());
                }
                // Nullable Booleans become 1, 0 or NULL: TRUE gives 1, FALSE gives 0 and null
                // gives NULL. Readers reverse this with a non-zero test, so a stored 1 comes back
                // as TRUE.
                final Integer _tmp_1;
                if (entity.getNeedsRename() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = entity.getNeedsRename() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmp_1);
                }
                final Integer _tmp_2;
                if (entity.getNeedsUpdateCover() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = entity.getNeedsUpdateCover() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, _tmp_2);
                }
                final Integer _tmp_3;
                if (entity.isOfflineCreate() == null) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = entity.isOfflineCreate() ? 1 : 0;
                }
                if (_tmp_3 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, _tmp_3);
                }
                // service_project_id is nullable and may be stored as NULL, while
                // project_service_id on the next line is bound with no null branch.
                if (entity.getServiceProjectId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, entity.getServiceProjectId());
                }
                statement.bindLong(11, entity.getProjectServiceId());
                // With an ext present its 20 fields go to positions 12 to 31; with none, the else
                // branch binds all 20 as NULL, which is the one state the readers turn back into a
                // null ext.
                final ProjectExtEntity _tmp_4 = entity.get_ext();
                if (_tmp_4 != null) {
                    statement.bindString(12, _tmp_4.getAppVersion());
                    statement.bindString(13, _tmp_4.getBuildVersion());
                    // Sort, order and filter type are bound straight from their converters with no
                    // null branch, while the star level, comparator, format and preview converters
                    // return Integer and can store NULL.
                    statement.bindLong(14, __fileTypeConverter.fromFileSortType(_tmp_4.getSortType()));
                    statement.bindLong(15, __fileTypeConverter.fromFileOrderType(_tmp_4.getOrderType()));
                    statement.bindLong(16, __projectTypeConverter.fromFileFilterType(_tmp_4.getFilterType()));
                    final Integer _tmp_5 = __projectTypeConverter.fromFilterStarLevel(_tmp_4.getFilterStarLevel());
                    if (_tmp_5 == null) {
                        statement.bindNull(17);
                    } else {
                        statement.bindLong(17, _tmp_5);
                    }
                    final Integer _tmp_6 = __projectTypeConverter.fromFilterComparatorType(_tmp_4.getFilterStarComparator());
                    if (_tmp_6 == null) {
                        statement.bindNull(18);
                    } else {
                        statement.bindLong(18, _tmp_6);
                    }
                    final Integer _tmp_7 = __projectTypeConverter.fromFilterFormatType(_tmp_4.getFilterFormatType());
                    if (_tmp_7 == null) {
                        statement.bindNull(19);
                    } else {
                        statement.bindLong(19, _tmp_7);
                    }
                    // Inside a present ext these two flags are plain booleans, so on this branch
                    // they are stored as 1 or 0 and never as NULL.
                    final int _tmp_8 = _tmp_4.getDidAlertSyncSetting() ? 1 : 0;
                    statement.bindLong(20, _tmp_8);
                    final int _tmp_9 = _tmp_4.isShowFaceBox() ? 1 : 0;
                    statement.bindLong(21, _tmp_9);
                    // The string ext fields are bound with bindString and no null branch, unlike
                    // the nullable numeric fields further down.
                    statement.bindString(22, _tmp_4.getCaptureCustomName());
                    statement.bindString(23, _tmp_4.getCaptureEffectPresetName());
                    final Integer _tmp_10 = __projectTypeConverter.fromCapturePreviewType(_tmp_4.getCapturePreviewType());
                    if (_tmp_10 == null) {
                        statement.bindNull(24);
                    } else {
                        statement.bindLong(24, _tmp_10);
                    }
                    statement.bindString(25, _tmp_4.getCaptureFormatType());
                    // Name format and date format are plain ints written as they are; preserved
                    // area and fill mode below are nullable and may be stored as NULL.
                    statement.bindLong(26, _tmp_4.getCaptureNameFormat());
                    statement.bindLong(27, _tmp_4.getCaptureDateFormat());
                    statement.bindString(28, _tmp_4.getCaptureEffectPresetSuitId());
                    if (_tmp_4.getBgReplacePreservedArea() == null) {
                        statement.bindNull(29);
                    } else {
                        statement.bindLong(29, _tmp_4.getBgReplacePreservedArea());
                    }
                    if (_tmp_4.getBgReplaceFillMode() == null) {
                        statement.bindNull(30);
                    } else {
                        statement.bindLong(30, _tmp_4.getBgReplaceFillMode());
                    }
                    final Integer _tmp_11;
                    if (_tmp_4.isSelectedMyPresetsTab() == null) {
                        _tmp_11 = null;
                    } else {
                        _tmp_11 = _tmp_4.isSelectedMyPresetsTab() ? 1 : 0;
                    }
                    if (_tmp_11 == null) {
                        statement.bindNull(31);
                    } else {
                        statement.bindLong(31, _tmp_11);
                    }
                } else {
                    // Clearing every ext column, the two flags included, is what lets a reader
                    // recognise the ext as absent; leaving even one column non-NULL would make
                    // readers build an ext.
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                    statement.bindNull(15);
                    statement.bindNull(16);
                    statement.bindNull(17);
                    statement.bindNull(18);
                    statement.bindNull(19);
                    statement.bindNull(20);
                    statement.bindNull(21);
                    statement.bindNull(22);
                    statement.bindNull(23);
                    statement.bindNull(24);
                    statement.bindNull(25);
                    statement.bindNull(26);
                    statement.bindNull(27);
                    statement.bindNull(28);
                    statement.bindNull(29);
                    statement.bindNull(30);
                    statement.bindNull(31);
                }
            }
        };
        // Deletes by project_id only, so the other fields of the passed entity play no part; if no
        // row has that id, nothing is removed and no error is raised.
        this.__deletionAdapterOfProjectEntity = new EntityDeletionOrUpdateAdapter<ProjectEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM `project` WHERE `project_id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final ProjectEntity entity) {
                statement.bindLong(1, entity.getProjectId());
            }
        };
        // OR ABORT makes a constraint failure abort just this statement and undo its own change,
        // rather than deleting other rows as OR REPLACE would. All 31 columns are rewritten, so
        // the stored row ends up equal to the entity, NULL fields included.
        this.__updateAdapterOfProjectEntity = new EntityDeletionOrUpdateAdapter<ProjectEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "UPDATE OR ABORT `project` SET `project_id` = ?,`name` = ?,`count` = ?,`covers` = ?,`create_time` = ?,`update_time` = ?,`needs_rename` = ?,`needs_update_cover` = ?,`is_offline_create` = ?,`service_project_id` = ?,`project_service_id` = ?,`ext_app_version` = ?,`ext_build_version` = ?,`ext_sort_type` = ?,`ext_order_type` = ?,`ext_filter_type` = ?,`ext_filter_star_level` = ?,`ext_filter_star_comparator` = ?,`ext_filter_format_type` = ?,`ext_did_alert_sync_setting` = ?,`ext_is_show_face_box` = ?,`ext_capture_custom_name` = ?,`ext_capture_effect_preset_name` = ?,`ext_capture_preview_type` = ?,`ext_capture_format_type` = ?,`ext_capture_name_format` = ?,`ext_capture_date_format` = ?,`ext_capture_effect_preset_suit_id` = ?,`ext_bg_replace_preserved_area` = ?,`ext_bg_replace_fill_mode` = ?,`ext_is_selected_my_presets_tab` = ? WHERE `project_id` = ?";
            }

            // Positions 1 to 31 are bound exactly as in the insertion adapter; the extra position
            // 32 selects the row to change.
            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final ProjectEntity entity) {
                // project_id is set to the same id that position 32 uses in the WHERE clause, so
                // the key itself stays unchanged.
                statement.bindLong(1, entity.getProjectId());
                statement.bindString(2, entity.getName());
                if (entity.getCount() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.getCount());
                }
                final String _tmp = __stringListConverter.listToString(entity.getCovers());
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp);
                }
                if (entity.getCreateTime() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getCreateTime());
                }
                if (entity.getUpdateTime() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getUpdateTime());
                }
                final Integer _tmp_1;
                if (entity.getNeedsRename() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = entity.getNeedsRename() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmp_1);
                }
                final Integer _tmp_2;
                if (entity.getNeedsUpdateCover() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = entity.getNeedsUpdateCover() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, _tmp_2);
                }
                final Integer _tmp_3;
                if (entity.isOfflineCreate() == null) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = entity.isOfflineCreate() ? 1 : 0;
                }
                if (_tmp_3 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, _tmp_3);
                }
                if (entity.getServiceProjectId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, entity.getServiceProjectId());
                }
                statement.bindLong(11, entity.getProjectServiceId());
                // An entity with no ext wipes all 20 ext columns of the stored row, because the
                // else branch below binds each of them as NULL.
                final ProjectExtEntity _tmp_4 = entity.get_ext();
                if (_tmp_4 != null) {
                    statement.bindString(12, _tmp_4.getAppVersion());
                    statement.bindString(13, _tmp_4.getBuildVersion());
                    statement.bindLong(14, __fileTypeConverter.fromFileSortType(_tmp_4.getSortType()));
                    statement.bindLong(15, __fileTypeConverter.fromFileOrderType(_tmp_4.getOrderType()));
                    statement.bindLong(16, __projectTypeConverter.fromFileFilterType(_tmp_4.getFilterType()));
                    final Integer _tmp_5 = __projectTypeConverter.fromFilterStarLevel(_tmp_4.getFilterStarLevel());
                    if (_tmp_5 == null) {
                        statement.bindNull(17);
                    } else {
                        statement.bindLong(17, _tmp_5);
                    }
                    final Integer _tmp_6 = __projectTypeConverter.fromFilterComparatorType(_tmp_4.getFilterStarComparator());
                    if (_tmp_6 == null) {
                        statement.bindNull(18);
                    } else {
                        statement.bindLong(18, _tmp_6);
                    }
                    final Integer _tmp_7 = __projectTypeConverter.fromFilterFormatType(_tmp_4.getFilterFormatType());
                    if (_tmp_7 == null) {
                        statement.bindNull(19);
                    } else {
                        statement.bindLong(19, _tmp_7);
                    }
                    final int _tmp_8 = _tmp_4.getDidAlertSyncSetting() ? 1 : 0;
                    statement.bindLong(20, _tmp_8);
                    final int _tmp_9 = _tmp_4.isShowFaceBox() ? 1 : 0;
                    statement.bindLong(21, _tmp_9);
                    statement.bindString(22, _tmp_4.getCaptureCustomName());
                    statement.bindString(23, _tmp_4.getCaptureEffectPresetName());
                    final Integer _tmp_10 = __projectTypeConverter.fromCapturePreviewType(_tmp_4.getCapturePreviewType());
                    if (_tmp_10 == null) {
                        statement.bindNull(24);
                    } else {
                        statement.bindLong(24, _tmp_10);
                    }
                    statement.bindString(25, _tmp_4.getCaptureFormatType());
                    statement.bindLong(26, _tmp_4.getCaptureNameFormat());
                    statement.bindLong(27, _tmp_4.getCaptureDateFormat());
                    statement.bindString(28, _tmp_4.getCaptureEffectPresetSuitId());
                    if (_tmp_4.getBgReplacePreservedArea() == null) {
                        statement.bindNull(29);
                    } else {
                        statement.bindLong(29, _tmp_4.getBgReplacePreservedArea());
                    }
                    if (_tmp_4.getBgReplaceFillMode() == null) {
                        statement.bindNull(30);
                    } else {
                        statement.bindLong(30, _tmp_4.getBgReplaceFillMode());
                    }
                    final Integer _tmp_11;
                    if (_tmp_4.isSelectedMyPresetsTab() == null) {
                        _tmp_11 = null;
                    } else {
                        _tmp_11 = _tmp_4.isSelectedMyPresetsTab() ? 1 : 0;
                    }
                    if (_tmp_11 == null) {
                        statement.bindNull(31);
                    } else {
                        statement.bindLong(31, _tmp_11);
                    }
                } else {
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                    statement.bindNull(15);
                    statement.bindNull(16);
                    statement.bindNull(17);
                    statement.bindNull(18);
                    statement.bindNull(19);
                    statement.bindNull(20);
                    statement.bindNull(21);
                    statement.bindNull(22);
                    statement.bindNull(23);
                    statement.bindNull(24);
                    statement.bindNull(25);
                    statement.bindNull(26);
                    statement.bindNull(27);
                    statement.bindNull(28);
                    statement.bindNull(29);
                    statement.bindNull(30);
                    statement.bindNull(31);
                }
                // Position 32 is the WHERE value. An entity with id 7 binds 7 at positions 1 and
                // 32, so only row 7 is overwritten; with no row 7 the update changes nothing.
                statement.bindLong(32, entity.getProjectId());
            }
        };
        // Each statement below is handed out by acquire and must come back through release, which
        // the methods do in a finally block; that keeps one compiled statement reusable across
        // calls even after a failed execute.
        this.__preparedStmtOfDeleteProjectStatement = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM project WHERE project_id = ?";
                return _query;
            }
        };
        // The effect, export_task, export_item and face deletes all key on project_id and remove
        // every matching row; each runs as its own call with its own transaction, so callers that
        // need them to succeed or fail together must wrap them in an enclosing transaction.
        this.__preparedStmtOfDeleteEffects = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM effect WHERE project_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteExportTaskStatement = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM export_task WHERE project_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteExportItems = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM export_item WHERE project_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteFaces = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM face WHERE project_id = ?";
                return _query;
            }
        };
        // Writing name and update_time in one statement means a reader sees either both old values
        // or both new ones.
        this.__preparedStmtOfUpdateNameAndTimeStatement = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "UPDATE project SET name = ?, update_time = ? WHERE project_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateUpdateTime = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "UPDATE project SET update_time = ? WHERE project_id = ?";
                return _query;
            }
        };
        // Three columns change in one statement; the covers value is bound as the caller's string
        // and does not pass through StringListConverter, so it has to be in the format
        // stringToList reads back.
        this.__preparedStmtOfUpdateProjectCovers = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "UPDATE project SET covers = ?, update_time = ?, count = ? WHERE project_id = ?";
                return _query;
            }
        };
        // Writes only the flag; update_time is left as it was, unlike the name and covers updates.
        this.__preparedStmtOfUpdateNeedsCoverFlag = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "UPDATE project SET needs_update_cover = ? WHERE project_id = ?";
                return _query;
            }
        };
    }

    // These static accessors let code outside this class reach the adapters, converters and
    // statements.
    public static RoomDatabase accessDb(ProjectDaoImpl dao) {
        return dao.__db;
    }

    public static EntityDeletionOrUpdateAdapter accessDeletionAdapterOfProjectEntity(ProjectDaoImpl dao) {
        return dao.__deletionAdapterOfProjectEntity;
    }

    // getAllProjects reads the database and three converters through accessDb and these converter
    // accessors from inside its anonymous Callable; they return the same instances the other
    // methods use directly, so conversions behave the same either way.
    public static FileTypeConverter accessFileTypeConverter(ProjectDaoImpl dao) {
        return dao.__fileTypeConverter;
    }

    public static EntityInsertionAdapter accessInsertionAdapterOfProjectEntity(ProjectDaoImpl dao) {
        return dao.__insertionAdapterOfProjectEntity;
    }

    public static SharedSQLiteStatement accessUpdateCoversStatement(ProjectDaoImpl dao) {
        return dao.__preparedStmtOfUpdateProjectCovers;
    }

    public static SharedSQLiteStatement accessUpdateNeedsUpdateCoverStatement(ProjectDaoImpl dao) {
        return dao.__preparedStmtOfUpdateNeedsCoverFlag;
    }

    public static SharedSQLiteStatement accessUpdateNameAndTimeStatement(ProjectDaoImpl dao) {
        return dao.__preparedStmtOfUpdateNameAndTimeStatement;
    }

    public static SharedSQLiteStatement accessUpdateTimeStatement(ProjectDaoImpl dao) {
        return dao.__preparedStmtOfUpdateUpdateTime;
    }

    public static ProjectTypeConverter accessProjectTypeConverter(ProjectDaoImpl dao) {
        return dao.__projectTypeConverter;
    }

    public static StringListConverter accessStringListConverter(ProjectDaoImpl dao) {
        return dao.__stringListConverter;
    }

    public static EntityDeletionOrUpdateAdapter accessUpdateAdapterOfProjectEntity(ProjectDaoImpl dao) {
        return dao.__updateAdapterOfProjectEntity;
    }

    // The empty list tells Room that no type converters have to be supplied from outside; every
    // converter used here is created in the field initialisers above.
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

  // Maps stored pure-mode text to its enum by exact, case-sensitive match: "PURE" gives PURE and
  // "UNPURE" gives UNPURE. Any other text, "pure" for instance, throws IllegalArgumentException,
  // which aborts the whole file load. Callers pass only non-null text; a null would make the
  // String switch throw NullPointerException.
  public final EffectBgPureMode __EffectBgPureMode_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "UNPURE": return EffectBgPureMode.UNPURE;
      case "PURE": return EffectBgPureMode.PURE;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Fills each project's list in the map with the files whose project_id matches its key.
  public final void loadFilesByProjectIds(@NonNull final LongSparseArray<ArrayList<FileEntity>> _map) {
    // No keys means no project to fill, so no query is built or run and the method returns at
    // once.
    if (_map.isEmpty()) {
      return;
    }
    // Each key becomes one bound parameter, and 999 is SQLite's long-standing default ceiling for
    // parameters in one statement. Larger maps go to RelationUtil, which splits them into smaller
    // maps and calls fetchFilesByProjectIds on each; the true flag marks the values as lists to be
    // filled in place. With 1500 projects the batched path runs, while 999 still fit in one query.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (_tmpMap) -> fetchFilesByProjectIds(_tmpMap));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Every file column is named explicitly, and the fixed indices 0 to 52 assigned below depend
    // on this exact order; adding or moving a column here means shifting those indices too.
    _stringBuilder.append("SELECT `file_id`,`project_id`,`effect_id`,`last_effect_cache_time`,`sync_effect_ids`,`export_uuid`,`name`,`did_load_face`,`store_path`,`thumb_path`,`import_url`,`is_exported`,`is_effect`,`rating`,`orientation`,`import_time`,`modify_time`,`update_edit_state`,`only_free_effect`,`ext_support_option`,`ext_last_render_effect_id`,`ext_file_md5`,`ext_ars_md5`,`ext_did_update_faces`,`ext_meta_info`,`ext_raw_crop_roi`,`ext_ai_expired_time_stamp`,`ext_symmetry_status_info`,`ext_repair_breast_valid`,`ext_regulate_smile`,`ext_gentle_smile`,`ext_sky_is_valid`,`ext_if_bl_image`,`ext_head_pose3d_v`,`ext_head_pose3d_h`,`ext_head_pose3d_tilt`,`ext_teeth_beautify_status`,`ext_teeth_alignment_status`,`ext_enable_body_beauty_flag_map`,`ext_mistake_pure_mode`,`ext_bg_pure_mode`,`ext_default_values`,`info_format`,`info_width`,`info_height`,`info_capture_time`,`info_modify_time`,`info_file_size`,`info_file_name`,`info_device_model`,`info_make`,`info_star_rating`,`info_ori_orientation` FROM `file` WHERE `project_id` IN (");
    final int _inputSize = _map.size();
    // Writes one '?' per key, comma separated: with keys 4, 9 and 12 the SQL ends in IN (?,?,?),
    // and the loop below binds 4, 9 and 12 to positions 1, 2 and 3 in the map's key order.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the key count because the query has no other parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _i = 0; _i < _map.size(); _i++) {
      long _item = _map.keyAt(_i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // No copy and no cancellation signal are requested; the cursor is read in one pass and closed
    // in the finally below.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // _cursorIndexOfColumn: the column index of the column used as the map's keys.
      final int _cursorIndexOfColumn = CursorUtil.getColumnIndex(_cursor, "project_id");
      // Without a project_id column no row could be matched to a list, so the lists are left as
      // they are; the finally still closes the cursor on this early return.
      if (_cursorIndexOfColumn == -1) {
        return;
      }
      // These are positions in the explicit SELECT list above, not name lookups, so they stay
      // correct only while that list keeps its order.
      final int _columnIndexOfFileId = 0;
      final int _columnIndexOfProjectId = 1;
      final int _columnIndexOfEffectId = 2;
      final int _columnIndexOfLastEffectCacheTime = 3;
      final int _columnIndexOfSyncEffectIds = 4;
      final int _columnIndexOfExportUuid = 5;
      final int _columnIndexOfName = 6;
      final int _columnIndexOfDidLoadFace = 7;
      final int _columnIndexOfStorePath = 8;
      final int _columnIndexOfThumbPath = 9;
      final int _columnIndexOfImportUrl = 10;
      final int _columnIndexOfIsExported = 11;
      final int _columnIndexOfIsEffect = 12;
      final int _columnIndexOfRating = 13;
      final int _columnIndexOfOrientation = 14;
      final int _columnIndexOfImportTime = 15;
      final int _columnIndexOfModifyTime = 16;
      final int _columnIndexOfUpdateEditState = 17;
      final int _columnIndexOfOnlyFreeEffect = 18;
      final int _columnIndexOfSupportOption = 19;
      final int _columnIndexOfLastRenderEffectId = 20;
      final int _columnIndexOfFileMd5 = 21;
      final int _columnIndexOfArsMd5 = 22;
      final int _columnIndexOfDidUpdateFaces = 23;
      final int _columnIndexOfMetaInfo = 24;
      final int _columnIndexOfRawCropRoi = 25;
      final int _columnIndexOfAiExpiredTimeStamp = 26;
      final int _columnIndexOfSymmetryStatusInfo = 27;
      final int _columnIndexOfRepairBreastValid = 28;
      final int _columnIndexOfRegulateSmile = 29;
      final int _columnIndexOfGentleSmile = 30;
      final int _columnIndexOfSkyIsValid = 31;
      final int _columnIndexOfIfBlImage = 32;
      final int _columnIndexOfHeadPose3dV = 33;
      final int _columnIndexOfHeadPose3dH = 34;
      final int _columnIndexOfHeadPose3dTilt = 35;
      final int _columnIndexOfTeethBeautifyStatus = 36;
      final int _columnIndexOfTeethAlignmentStatus = 37;
      final int _columnIndexOfEnableBodyBeautyFlagMap = 38;
      final int _columnIndexOfMistakePureMode = 39;
      final int _columnIndexOfBgPureMode = 40;
      final int _columnIndexOfDefaultValues = 41;
      final int _columnIndexOfFormat = 42;
      final int _columnIndexOfWidth = 43;
      final int _columnIndexOfHeight = 44;
      final int _columnIndexOfCaptureTime = 45;
      final int _columnIndexOfModifyTime_1 = 46;
      final int _columnIndexOfFileSize = 47;
      final int _columnIndexOfFileName = 48;
      final int _columnIndexOfDeviceModel = 49;
      final int _columnIndexOfMake = 50;
      final int _columnIndexOfStarRating = 51;
      final int _columnIndexOfOriOrientation = 52;
      while (_cursor.moveToNext()) {
        // Each row's project_id picks the list to append to; a row whose id has no entry in the
        // map is skipped, so this loop never adds keys to the map.
        final ArrayList<FileEntity> _tmpRelation = _map.get(_cursor.getLong(_cursorIndexOfColumn));
        if (_tmpRelation != null) {
          final long _tmpFileId;
          _tmpFileId = _cursor.getLong(_columnIndexOfFileId);
          final long _tmpProjectId;
          _tmpProjectId = _cursor.getLong(_columnIndexOfProjectId);
          final Long _tmpEffectId;
          // effect_id is nullable, so a NULL becomes a null Long rather than 0.
          if (_cursor.isNull(_columnIndexOfEffectId)) {
            _tmpEffectId = null;
          } else {
            _tmpEffectId = _cursor.getLong(_columnIndexOfEffectId);
          }
          final long _tmpLastEffectCacheTime;
          _tmpLastEffectCacheTime = _cursor.getLong(_columnIndexOfLastEffectCacheTime);
          final String _tmp;
          if (_cursor.isNull(_columnIndexOfSyncEffectIds)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_columnIndexOfSyncEffectIds);
          }
          final List<Long> _tmpSyncEffectIds;
          // LongListConverter receives the raw text even when it is NULL, so what a missing sync
          // list turns into is decided by that converter.
          _tmpSyncEffectIds = __longListConverter.toLongList(_tmp);
          final String _tmpExportUuid;
          if (_cursor.isNull(_columnIndexOfExportUuid)) {
            _tmpExportUuid = null;
          } else {
            _tmpExportUuid = _cursor.getString(_columnIndexOfExportUuid);
          }
          final String _tmpName;
          // name, store_path and thumb_path are read with getString and no isNull check, unlike
          // export_uuid and import_url around them.
          _tmpName = _cursor.getString(_columnIndexOfName);
          final boolean _tmpDidLoadFace;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_columnIndexOfDidLoadFace);
          // Stored flags count as true for any non-zero value, so 1 gives true and 0 gives false.
          _tmpDidLoadFace = _tmp_1 != 0;
          final String _tmpStorePath;
          _tmpStorePath = _cursor.getString(_columnIndexOfStorePath);
          final String _tmpThumbPath;
          _tmpThumbPath = _cursor.getString(_columnIndexOfThumbPath);
          final String _tmpImportUrl;
          if (_cursor.isNull(_columnIndexOfImportUrl)) {
            _tmpImportUrl = null;
          } else {
            _tmpImportUrl = _cursor.getString(_columnIndexOfImportUrl);
          }
          final androidx.databinding.ObservableField<java.lang.Boolean> _tmpIsExported;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_columnIndexOfIsExported);
          // is_exported and is_effect are read as ints and wrapped in ObservableField holders by
          // ObservableTypeCover, so FileEntity receives observable values rather than plain
          // booleans.
          _tmpIsExported = __observableTypeCover.toObservableBoolean(_tmp_2);
          final androidx.databinding.ObservableField<java.lang.Boolean> _tmpIsEffect;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_columnIndexOfIsEffect);
          _tmpIsEffect = __observableTypeCover.toObservableBoolean(_tmp_3);
          final Integer _tmpRating;
          if (_cursor.isNull(_columnIndexOfRating)) {
            _tmpRating = null;
          } else {
            _tmpRating = _cursor.getInt(_columnIndexOfRating);
          }
          final int _tmpOrientation;
          _tmpOrientation = _cursor.getInt(_columnIndexOfOrientation);
          final long _tmpImportTime;
          _tmpImportTime = _cursor.getLong(_columnIndexOfImportTime);
          final long _tmpModifyTime;
          _tmpModifyTime = _cursor.getLong(_columnIndexOfModifyTime);
          final androidx.databinding.ObservableField<com.pelvofen.core.model.effect.EditStateFlag> _tmpUpdateEditState;
          final String _tmp_4;
          _tmp_4 = _cursor.getString(_columnIndexOfUpdateEditState);
          // update_edit_state is read as text without a NULL check and turned into an observable
          // edit-state holder by the converter.
          _tmpUpdateEditState = __observableTypeCover.toObservableEditStateFlag(_tmp_4);
          final boolean _tmpOnlyFreeEffect;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_columnIndexOfOnlyFreeEffect);
          _tmpOnlyFreeEffect = _tmp_5 != 0;
          final com.pelvofen.core.model.database.entity.FileExtEntity _tmpExtProperty;
          // All 23 ext NULL tests are evaluated before anything is built, so the nested
          // FileExtEntity can be left null when the row carries none of its values.
          final boolean _cursorIndexOfSupportOptionIsNull = _cursor.isNull(_columnIndexOfSupportOption);
          final boolean _cursorIndexOfLastRenderEffectIdIsNull = _cursor.isNull(_columnIndexOfLastRenderEffectId);
          final boolean _cursorIndexOfFileMd5IsNull = _cursor.isNull(_columnIndexOfFileMd5);
          final boolean _cursorIndexOfArsMd5IsNull = _cursor.isNull(_columnIndexOfArsMd5);
          final boolean _cursorIndexOfDidUpdateFacesIsNull = _cursor.isNull(_columnIndexOfDidUpdateFaces);
          final boolean _cursorIndexOfMetaInfoIsNull = _cursor.isNull(_columnIndexOfMetaInfo);
          final boolean _cursorIndexOfRawCropRoiIsNull = _cursor.isNull(_columnIndexOfRawCropRoi);
          final boolean _cursorIndexOfAiExpiredTimeStampIsNull = _cursor.isNull(_columnIndexOfAiExpiredTimeStamp);
          final boolean _cursorIndexOfSymmetryStatusInfoIsNull = _cursor.isNull(_columnIndexOfSymmetryStatusInfo);
          final boolean _cursorIndexOfRepairBreastValidIsNull = _cursor.isNull(_columnIndexOfRepairBreastValid);
          final boolean _cursorIndexOfRegulateSmileIsNull = _cursor.isNull(_columnIndexOfRegulateSmile);
          final boolean _cursorIndexOfGentleSmileIsNull = _cursor.isNull(_columnIndexOfGentleSmile);
          final boolean _cursorIndexOfSkyIsValidIsNull = _cursor.isNull(_columnIndexOfSkyIsValid);
          final boolean _cursorIndexOfIfBlImageIsNull = _cursor.isNull(_columnIndexOfIfBlImage);
          final boolean _cursorIndexOfHeadPose3dVIsNull = _cursor.isNull(_columnIndexOfHeadPose3dV);
          final boolean _cursorIndexOfHeadPose3dHIsNull = _cursor.isNull(_columnIndexOfHeadPose3dH);
          final boolean _cursorIndexOfHeadPose3dTiltIsNull = _cursor.isNull(_columnIndexOfHeadPose3dTilt);
          final boolean _cursorIndexOfTeethBeautifyStatusIsNull = _cursor.isNull(_columnIndexOfTeethBeautifyStatus);
          final boolean _cursorIndexOfTeethAlignmentStatusIsNull = _cursor.isNull(_columnIndexOfTeethAlignmentStatus);
          final boolean _cursorIndexOfEnableBodyBeautyFlagMapIsNull = _cursor.isNull(_columnIndexOfEnableBodyBeautyFlagMap);
          final boolean _cursorIndexOfMistakePureModeIsNull = _cursor.isNull(_columnIndexOfMistakePureMode);
          final boolean _cursorIndexOfBgPureModeIsNull = _cursor.isNull(_columnIndexOfBgPureMode);
          final boolean _cursorIndexOfDefaultValuesIsNull = _cursor.isNull(_columnIndexOfDefaultValues);
          // One non-NULL ext column is enough to build the FileExtEntity; its other fields then
          // become null, except did_update_faces, which is read with getInt and no NULL check.
          final boolean _extEntityIsNull = _cursorIndexOfSupportOptionIsNull && _cursorIndexOfLastRenderEffectIdIsNull && _cursorIndexOfFileMd5IsNull && _cursorIndexOfArsMd5IsNull && _cursorIndexOfDidUpdateFacesIsNull && _cursorIndexOfMetaInfoIsNull && _cursorIndexOfRawCropRoiIsNull && _cursorIndexOfAiExpiredTimeStampIsNull && _cursorIndexOfSymmetryStatusInfoIsNull && _cursorIndexOfRepairBreastValidIsNull && _cursorIndexOfRegulateSmileIsNull && _cursorIndexOfGentleSmileIsNull && _cursorIndexOfSkyIsValidIsNull && _cursorIndexOfIfBlImageIsNull && _cursorIndexOfHeadPose3dVIsNull && _cursorIndexOfHeadPose3dHIsNull && _cursorIndexOfHeadPose3dTiltIsNull && _cursorIndexOfTeethBeautifyStatusIsNull && _cursorIndexOfTeethAlignmentStatusIsNull && _cursorIndexOfEnableBodyBeautyFlagMapIsNull && _cursorIndexOfMistakePureModeIsNull && _cursorIndexOfBgPureModeIsNull && _cursorIndexOfDefaultValuesIsNull;
          if (_extEntityIsNull) {
            _tmpExtProperty = null;
          } else {
            final com.pelvofen.core.model.database.entity.FileSupportOption _tmpSupportOptionConv;
            final Integer _tmpSupportOption;
            if (_cursor.isNull(_columnIndexOfSupportOption)) {
              _tmpSupportOption = null;
            } else {
              _tmpSupportOption = _cursor.getInt(_columnIndexOfSupportOption);
            }
            // The support option converter receives a nullable Integer, so a NULL column reaches
            // it as null rather than 0.
            _tmpSupportOptionConv = __fileTypeConverter.toSupportOption(_tmpSupportOption);
            final Long _tmpLastRenderEffectId;
            if (_cursor.isNull(_columnIndexOfLastRenderEffectId)) {
              _tmpLastRenderEffectId = null;
            } else {
              _tmpLastRenderEffectId = _cursor.getLong(_columnIndexOfLastRenderEffectId);
            }
            final String _tmpFileMd5Conv;
            if (_cursor.isNull(_columnIndexOfFileMd5)) {
              _tmpFileMd5Conv = null;
            } else {
              _tmpFileMd5Conv = _cursor.getString(_columnIndexOfFileMd5);
            }
            final String _tmpArsMd5Conv;
            if (_cursor.isNull(_columnIndexOfArsMd5)) {
              _tmpArsMd5Conv = null;
            } else {
              _tmpArsMd5Conv = _cursor.getString(_columnIndexOfArsMd5);
            }
            final boolean _tmpDidUpdateFacesConv;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_columnIndexOfDidUpdateFaces);
            _tmpDidUpdateFacesConv = _tmp_6 != 0;
            final ImageMetaInfoEntity _tmpMetaInfoConv;
            final String _tmp_7;
            if (_cursor.isNull(_columnIndexOfMetaInfo)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_columnIndexOfMetaInfo);
            }
            // meta_info is parsed by jsonToImageMetaInfoEntity only when the column is non-NULL,
            // so that converter never receives null; the same guard wraps every converted text
            // column below.
            _tmpMetaInfoConv = _tmp_7 == null ? null : __fileTypeConverter.jsonToImageMetaInfoEntity(_tmp_7);
            final String _tmpRawCropRoiConv;
            if (_cursor.isNull(_columnIndexOfRawCropRoi)) {
              _tmpRawCropRoiConv = null;
            } else {
              _tmpRawCropRoiConv = _cursor.getString(_columnIndexOfRawCropRoi);
            }
            final Long _tmpAiExpiredTimeStampConv;
            if (_cursor.isNull(_columnIndexOfAiExpiredTimeStamp)) {
              _tmpAiExpiredTimeStampConv = null;
            } else {
              _tmpAiExpiredTimeStampConv = _cursor.getLong(_columnIndexOfAiExpiredTimeStamp);
            }
            final SymmetryStatusInfoEntity _tmpSymmetryStatusInfoConv;
            final String _tmp_8;
            if (_cursor.isNull(_columnIndexOfSymmetryStatusInfo)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_columnIndexOfSymmetryStatusInfo);
            }
            _tmpSymmetryStatusInfoConv = _tmp_8 == null ? null : __fileTypeConverter.toSymmetryStatusInfoEntity(_tmp_8);
            final List<Boolean> _tmpRepairBreastValidConv;
            final String _tmp_9;
            if (_cursor.isNull(_columnIndexOfRepairBreastValid)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_columnIndexOfRepairBreastValid);
            }
            // Each of these text columns becomes a List of Boolean through toBooleanList, or null
            // when the column is NULL.
            _tmpRepairBreastValidConv = _tmp_9 == null ? null : __fileTypeConverter.toBooleanList(_tmp_9);
            final List<Boolean> _tmpRegulateSmileConv;
            final String _tmp_10;
            if (_cursor.isNull(_columnIndexOfRegulateSmile)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_columnIndexOfRegulateSmile);
            }
            _tmpRegulateSmileConv = _tmp_10 == null ? null : __fileTypeConverter.toBooleanList(_tmp_10);
            final List<Boolean> _tmpGentleSmileConv;
            final String _tmp_11;
            if (_cursor.isNull(_columnIndexOfGentleSmile)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_columnIndexOfGentleSmile);
            }
            _tmpGentleSmileConv = _tmp_11 == null ? null : __fileTypeConverter.toBooleanList(_tmp_11);
            final List<Boolean> _tmpSkyIsValidConv;
            final String _tmp_12;
            if (_cursor.isNull(_columnIndexOfSkyIsValid)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_columnIndexOfSkyIsValid);
            }
            _tmpSkyIsValidConv = _tmp_12 == null ? null : __fileTypeConverter.toBooleanList(_tmp_12);
            final Boolean _tmpIfBlImageConv;
            final Integer _tmp_13;
            if (_cursor.isNull(_columnIndexOfIfBlImage)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_columnIndexOfIfBlImage);
            }
            // A nullable int becomes a nullable Boolean: NULL gives null, 0 gives false, and 1 or
            // any other non-zero value gives true.
            _tmpIfBlImageConv = _tmp_13 == null ? null : _tmp_13 != 0;
            final List<Boolean> _tmpHeadPose3dVConv;
            final String _tmp_14;
            if (_cursor.isNull(_columnIndexOfHeadPose3dV)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_columnIndexOfHeadPose3dV);
            }
            _tmpHeadPose3dVConv = _tmp_14 == null ? null : __fileTypeConverter.toBooleanList(_tmp_14);
            final List<Boolean> _tmpHeadPose3dHConv;
            final String _tmp_15;
            if (_cursor.isNull(_columnIndexOfHeadPose3dH)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_columnIndexOfHeadPose3dH);
            }
            _tmpHeadPose3dHConv = _tmp_15 == null ? null : __fileTypeConverter.toBooleanList(_tmp_15);
            final List<Boolean> _tmpHeadPose3dTiltConv;
            final String _tmp_16;
            if (_cursor.isNull(_columnIndexOfHeadPose3dTilt)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_columnIndexOfHeadPose3dTilt);
            }
            _tmpHeadPose3dTiltConv = _tmp_16 == null ? null : __fileTypeConverter.toBooleanList(_tmp_16);
            final List<Boolean> _tmpTeethBeautifyStatusConv;
            final String _tmp_17;
            if (_cursor.isNull(_columnIndexOfTeethBeautifyStatus)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_columnIndexOfTeethBeautifyStatus);
            }
            _tmpTeethBeautifyStatusConv = _tmp_17 == null ? null : __fileTypeConverter.toBooleanList(_tmp_17);
            final List<Boolean> _tmpTeethAlignmentStatusConv;
            final String _tmp_18;
            if (_cursor.isNull(_columnIndexOfTeethAlignmentStatus)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_columnIndexOfTeethAlignmentStatus);
            }
            _tmpTeethAlignmentStatusConv = _tmp_18 == null ? null : __fileTypeConverter.toBooleanList(_tmp_18);
            final Map<com.pelvofen.core.model.effect.EffectFlagType, List<com.pelvofen.core.model.effect.EffectFlag>> _tmpEnableBodyBeautyFlagMapConv;
            final String _tmp_19;
            if (_cursor.isNull(_columnIndexOfEnableBodyBeautyFlagMap)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getString(_columnIndexOfEnableBodyBeautyFlagMap);
            }
            // The body-beauty flag map is rebuilt from its text by toEffectFlagMap only when the
            // column holds a value.
            _tmpEnableBodyBeautyFlagMapConv = _tmp_19 == null ? null : __fileTypeConverter.toEffectFlagMap(_tmp_19);
            final EffectBgPureMode _tmpMistakePureModeConv;
            final String _tmp_20;
            if (_cursor.isNull(_columnIndexOfMistakePureMode)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getString(_columnIndexOfMistakePureMode);
            }
            // Both pure-mode columns go through __EffectBgPureMode_stringToEnum, so an
            // unrecognised stored value throws here and ends the load with that exception.
            _tmpMistakePureModeConv = _tmp_20 == null ? null : __EffectBgPureMode_stringToEnum(_tmp_20);
            final EffectBgPureMode _tmpBgPureModeConv;
            final String _tmp_21;
            if (_cursor.isNull(_columnIndexOfBgPureMode)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getString(_columnIndexOfBgPureMode);
            }
            _tmpBgPureModeConv = _tmp_21 == null ? null : __EffectBgPureMode_stringToEnum(_tmp_21);
            final List<com.pelvofen.core.model.database.entity.FileDefaultValueEntity> _tmpDefaultValuesConv;
            final String _tmp_22;
            if (_cursor.isNull(_columnIndexOfDefaultValues)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getString(_columnIndexOfDefaultValues);
            }
            _tmpDefaultValuesConv = _tmp_22 == null ? null : __fileTypeConverter.toFileDefaultValueEntityList(_tmp_22);
            // FileExtEntity arguments are positional and follow column indices 19 to 41 in order;
            // a new ext column needs its value placed at the matching constructor position.
            _tmpExtProperty = new com.pelvofen.core.model.database.entity.FileExtEntity(_tmpSupportOptionConv,_tmpLastRenderEffectId,_tmpFileMd5Conv,_tmpArsMd5Conv,_tmpDidUpdateFacesConv,_tmpMetaInfoConv,_tmpRawCropRoiConv,_tmpAiExpiredTimeStampConv,_tmpSymmetryStatusInfoConv,_tmpRepairBreastValidConv,_tmpRegulateSmileConv,_tmpGentleSmileConv,_tmpSkyIsValidConv,_tmpIfBlImageConv,_tmpHeadPose3dVConv,_tmpHeadPose3dHConv,_tmpHeadPose3dTiltConv,_tmpTeethBeautifyStatusConv,_tmpTeethAlignmentStatusConv,_tmpEnableBodyBeautyFlagMapConv,_tmpMistakePureModeConv,_tmpBgPureModeConv,_tmpDefaultValuesConv);
          }
          // The info columns are read without NULL checks except info_ori_orientation, so a
          // FileInfoEntity is built for every row, unlike the optional ext above.
          final com.pelvofen.core.model.database.entity.FileInfoEntity _tmpFileInfo;
          final int _tmpFormat;
          _tmpFormat = _cursor.getInt(_columnIndexOfFormat);
          final int _tmpWidth;
          _tmpWidth = _cursor.getInt(_columnIndexOfWidth);
          final int _tmpHeight;
          _tmpHeight = _cursor.getInt(_columnIndexOfHeight);
          final long _tmpCaptureTime;
          _tmpCaptureTime = _cursor.getLong(_columnIndexOfCaptureTime);
          final long _tmpModifyTime_1;
          _tmpModifyTime_1 = _cursor.getLong(_columnIndexOfModifyTime_1);
          final long _tmpFileSize;
          _tmpFileSize = _cursor.getLong(_columnIndexOfFileSize);
          final String _tmpFileName;
          _tmpFileName = _cursor.getString(_columnIndexOfFileName);
          final String _tmpDeviceModel;
          _tmpDeviceModel = _cursor.getString(_columnIndexOfDeviceModel);
          final String _tmpMake;
          _tmpMake = _cursor.getString(_columnIndexOfMake);
          final int _tmpStarRating;
          _tmpStarRating = _cursor.getInt(_columnIndexOfStarRating);
          final Integer _tmpOriOrientation;
          if (_cursor.isNull(_columnIndexOfOriOrientation)) {
            _tmpOriOrientation = null;
          } else {
            _tmpOriOrientation = _cursor.getInt(_columnIndexOfOriOrientation);
          }
          _tmpFileInfo = new com.pelvofen.core.model.database.entity.FileInfoEntity(_tmpFormat,_tmpWidth,_tmpHeight,_tmpCaptureTime,_tmpModifyTime_1,_tmpFileSize,_tmpFileName,_tmpDeviceModel,_tmpMake,_tmpStarRating,_tmpOriOrientation);
          // Files are appended in cursor order; the query has no ORDER BY, so that order is
          // whatever SQLite returns. The FileEntity constructor takes the ext before the import
          // and modify times, which differs from the column order, so arguments follow the
          // constructor.
          _tmpRelation.add(new com.pelvofen.core.model.database.entity.FileEntity(_tmpFileId,_tmpProjectId,_tmpEffectId,_tmpLastEffectCacheTime,_tmpSyncEffectIds,_tmpExportUuid,_tmpName,_tmpDidLoadFace,_tmpStorePath,_tmpThumbPath,_tmpImportUrl,_tmpIsExported,_tmpIsEffect,_tmpRating,_tmpOrientation,_tmpExtProperty,_tmpImportTime,_tmpModifyTime,_tmpFileInfo,_tmpUpdateEditState,_tmpOnlyFreeEffect));
        }
      }
    } finally {
      // Runs on every exit path, including the early return when project_id is missing and any
      // exception thrown by a converter.
      _cursor.close();
    }
  }

  // Callback for batched fetching of large key sets.
  public final Unit fetchFilesByProjectIds(LongSparseArray array) {
    // The sub-map passed here is small enough for one statement, so this call takes the
    // single-query path and fills the lists it shares with the caller's map.
    loadFilesByProjectIds(array);
    // RelationUtil's callback is a Kotlin function returning Unit, so the Java side returns
    // Unit.INSTANCE.
    return Unit.INSTANCE;
  }

  // Blocking read of every project, newest update_time first, each paired with its files. The
  // project query and the file query run in one transaction, so both read the same database state
  // and a file committed between them cannot appear without its project.
  @Override
  public List<ProjectWithFilesEntity> getRecentProjectsWithFiles() {
    final String _sql = "SELECT * FROM project ORDER BY update_time DESC";
    // Sentry.getSpan returns the active span or null; a child span is opened only in the first
    // case, so without an active trace nothing is recorded.
    final ISpan _parentSpan = Sentry.getSpan();
    final ISpan _childSpan = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.ProjectDao") : null;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room refuses this blocking transaction when the thread is already inside a suspending
    // transaction started with withTransaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Unlike the other reads, true is passed here so DBUtil may copy the result into memory
      // before the two passes below walk it.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Indices are looked up by column name, so the column order of SELECT * does not matter; a
        // missing column throws instead of reading the wrong data.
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
        // First pass: register each distinct project id with an empty list. The containsKey check
        // keeps a repeated id from replacing a list that already exists.
        final LongSparseArray<ArrayList<FileEntity>> _collectionFiles = new LongSparseArray<ArrayList<FileEntity>>();
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfProjectId);
          if (!_collectionFiles.containsKey(_tmpKey)) {
            _collectionFiles.put(_tmpKey, new ArrayList<FileEntity>());
          }
        }
        // Rewinds to before the first row; without this the second moveToNext loop would start
        // past the end and the result would be empty.
        _cursor.moveToPosition(-1);
        // Fills every registered list in place before any project is built, so each
        // ProjectWithFilesEntity below gets a complete list; a project with no files keeps its
        // empty list.
        loadFilesByProjectIds(_collectionFiles);
        // Sized to the project row count, which is also the number of results returned.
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
          // stringToList receives the raw covers text, NULL included, so what a missing covers
          // value becomes is up to the converter.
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
          // NULL stays null and any stored number becomes a Boolean: 1 gives TRUE and 0 gives
          // FALSE.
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
          // Twenty ext columns are tested and the ext stays null only if all are NULL. A row with
          // just ext_app_version set still gets a ProjectExtEntity, whose plain int and flag
          // fields are then read with getInt and no NULL check.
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
            // ext_filter_type is read with getInt and boxed without a NULL check, unlike the three
            // filter columns after it, which pass null to their converters.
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
            // ProjectExtEntity arguments are positional and mirror bind positions 12 to 31 of the
            // adapters; the constructor, the adapters and the readers have to keep the same order
            // when a field is added.
            _tmpExt = new ProjectExtEntity(_tmpAppVersion,_tmpBuildVersion,_tmpSortType,_tmpOrderType,_tmpFileFilterType,_tmpFilterStarLevel,_tmpFilterStarComparator,_tmpFormatType,_tmpDidAlertSyncSetting,_tmpIsShowFaceBox,_tmpCapturecustomName,_tmpCaptureEffectPresetName,_tmpCapturePreviewType,_tmpCaptureFormatType,_tmpCaptureNameFormat,_tmpCaptureDateFormat,_tmpCaptureEffectPresetSuitId,_tmpMBgReplacePreservedArea,_tmpMBgReplaceFillMode,_tmpMIsSelectedMyPresetsTab);
          }
          // ProjectEntity takes the ext before projectServiceId, while the table lists
          // project_service_id first; arguments here follow the constructor, not the columns.
          _item = new ProjectEntity(_tmpProjectId,_tmpName,_tmpCount,_tmpCovers,_tmpCreateTime,_tmpUpdateTime,_tmpNeedsRename,_tmpNeedsUpdateCover,_tmpIsOfflineCreate,_tmpServiceProjectId,_tmpExt,_tmpProjectServiceId);
          final ArrayList<FileEntity> _tmpFilesCollection;
          final long _tmpKey_1;
          // project_id is read again for the lookup; every id was registered in the first pass, so
          // this finds the list filled by loadFilesByProjectIds.
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfProjectId);
          _tmpFilesCollection = _collectionFiles.get(_tmpKey_1);
          // Each result holds the list object stored in the map, so two rows with the same id
          // would share one list.
          _result.add(new ProjectWithFilesEntity(_item,_tmpFilesCollection));
        }
        // Marked successful before returning, so endTransaction in the outer finally commits
        // instead of rolling back.
        __db.setTransactionSuccessful();
        if (_childSpan != null) {
          // On success the span finishes with OK status; the outer finally also calls finish, so
          // the span is closed on the failure path too.
          _childSpan.finish(SpanStatus.OK);
        }
        return _result;
      } finally {
        // The cursor closes and the query goes back to Room's pool before the transaction ends in
        // the outer finally.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Commits when setTransactionSuccessful was reached; if a converter or query threw part-way,
      // the transaction rolls back and the exception propagates to the caller.
      __db.endTransaction();
      if (_childSpan != null) {
        _childSpan.finish();
      }
    }
  }

  // Suspends the caller while the Callable runs through CoroutinesRoom.execute; the true argument
  // marks the work as a transaction, matching the beginTransaction inside.
  @Override
  public Object updateProjectCovers(final long projectId, final String coversJson,
      final long updateTime, final int count, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // A child span exists only under an active parent; it is finished with OK on success and
        // finished again in the inner finally.
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _childSpan = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.ProjectDao") : null;
        // Positions follow SET order then WHERE: 1 covers, 2 update_time, 3 count, 4 project_id.
        // For project 5 with count 3 and time 1000, only row 5 receives those values.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProjectCovers.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, coversJson);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, updateTime);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, count);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, projectId);
        // Arguments are bound before the transaction opens, and the outer finally releases the
        // statement even if beginTransaction or the update throws.
        try {
          __db.beginTransaction();
          try {
            // The returned row count is dropped, so updating a project id that does not exist
            // completes without error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (_childSpan != null) {
              _childSpan.finish(SpanStatus.OK);
            }
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
            if (_childSpan != null) {
              _childSpan.finish();
            }
          }
        } finally {
          // Hands the compiled statement back so the next call can reuse it instead of compiling
          // another.
          __preparedStmtOfUpdateProjectCovers.release(_stmt);
        }
      }
    }, $completion);
  }

  // Suspending write of the cover flag alone, in its own transaction.
  @Override
  public Object updateNeedsCoverFlag(final long projectId, final boolean needsUpdateCover,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _childSpan = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.ProjectDao") : null;
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNeedsCoverFlag.acquire();
        int _argIndex = 1;
        // true is stored as 1 and false as 0, the encoding that getProjectsNeedingCoverUpdate
        // tests with needs_update_cover = 1.
        final int _tmp = needsUpdateCover ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, projectId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (_childSpan != null) {
              _childSpan.finish(SpanStatus.OK);
            }
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
            if (_childSpan != null) {
              _childSpan.finish();
            }
          }
        } finally {
          __preparedStmtOfUpdateNeedsCoverFlag.release(_stmt);
        }
      }
    }, $completion);
  }

  // Blocking delete of every export_task row for the given project, committed in its own
  // transaction before the method returns.
  @Override
  public void deleteExportTasks(final long projectId) {
    final ISpan _parentSpan = Sentry.getSpan();
    final ISpan _childSpan = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.ProjectDao") : null;
    // Room rejects this blocking call when the thread is already inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExportTaskStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, projectId);
    try {
      __db.beginTransaction();
      try {
        // The deleted-row count is discarded, so a project with no export tasks is not an error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        if (_childSpan != null) {
          _childSpan.finish(SpanStatus.OK);
        }
      } finally {
        __db.endTransaction();
        if (_childSpan != null) {
          _childSpan.finish();
        }
      }
    } finally {
      __preparedStmtOfDeleteExportTaskStatement.release(_stmt);
    }
  }

  // Suspending update of update_time alone: position 1 is the new time and position 2 the project
  // id.
  @Override
  public Object updateUpdateTime(final long projectId, final long updateTime,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _sentrySpan = Sentry.getSpan();
        ISpan _sentryInnerSpan = null;;
        if (_sentrySpan != null) {
          _sentryInnerSpan = _sentrySpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.ProjectDao");
        }
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUpdateTime.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, updateTime);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, projectId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            // Only the status is set here; the finally finishes the span once, on both success and
            // failure.
            if (_sentryInnerSpan != null) {
              _sentryInnerSpan.setStatus(SpanStatus.OK);
            }
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
            if (_sentryInnerSpan != null) {
              _sentryInnerSpan.finish();
            }
          }
        } finally {
          __preparedStmtOfUpdateUpdateTime.release(_stmt);
        }
      }
    }, $completion);
  }

  // Blocking delete of every effect row linked to the project id, in its own transaction.
  @Override
  public void deleteEffects(final long projectId) {
    final ISpan _sentrySpan = Sentry.getSpan();
    ISpan _sentryInnerSpan = null;;
    if (_sentrySpan != null) {
      _sentryInnerSpan = _sentrySpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.ProjectDao");
    }
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEffects.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, projectId);
    try {
      __db.beginTransaction();
      try {
        // Rows removed are neither counted nor returned, so an id with no effects passes silently.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        if (_sentryInnerSpan != null) {
          _sentryInnerSpan.setStatus(SpanStatus.OK);
        }
      } finally {
        __db.endTransaction();
        if (_sentryInnerSpan != null) {
          _sentryInnerSpan.finish();
        }
      }
    } finally {
      __preparedStmtOfDeleteEffects.release(_stmt);
    }
  }

  // Blocking count of all project rows. No transaction is opened; the single SELECT reads one
  // consistent state by itself.
  @Override
  public int countProjects() {
    final ISpan _sentrySpan = Sentry.getSpan();
    ISpan _sentryInnerSpan = null;;
    if (_sentrySpan != null) {
      _sentryInnerSpan = _sentrySpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.ProjectDao");
    }
    final String _sql = "SELECT COUNT(*) FROM project";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row, so the fallback to 0 only covers a cursor with no rows at all.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The span finishes here with no status set, closing it whether or not the read succeeded.
      if (_sentryInnerSpan != null) {
        _sentryInnerSpan.finish();
      }
      _statement.release();
    }
  }

  // Suspending full-row update through the update adapter. Because every column is rewritten, a
  // field left null on the entity replaces the stored value with NULL.
  @Override
  public Object updateProject(final ProjectEntity project,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _sentrySpan = Sentry.getSpan();
        ISpan _sentryInnerSpan = null;;
        if (_sentrySpan != null) {
          _sentryInnerSpan = _sentrySpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.ProjectDao");
        }
        __db.beginTransaction();
        try {
          // handle binds the entity and runs the UPDATE once; the entity's project id selects the
          // row.
          __updateAdapterOfProjectEntity.handle(project);
          __db.setTransactionSuccessful();
          if (_sentryInnerSpan != null) {
            _sentryInnerSpan.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          if (_sentryInnerSpan != null) {
            _sentryInnerSpan.finish();
          }
        }
      }
    }, $completion);
  }

  // Suspending existence check. COUNT(project_id) counts non-NULL ids, so 3 rows give true and 0
  // rows give false.
  @Override
  public Object hasAnyProject(final Continuation<? super Boolean> $completion) {
    final String _sql = "SELECT COUNT(project_id) FROM project";
    // The query is acquired outside the Callable and released in its finally, so each call of this
    // method acquires a fresh one.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction wraps this read; the cancellation signal lets cancelling the
    // coroutine stop the running query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      @NonNull
      public Boolean call() throws Exception {
        final ISpan _sentrySpan = Sentry.getSpan();
        ISpan _sentryInnerSpan = null;;
        if (_sentrySpan != null) {
          _sentryInnerSpan = _sentrySpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.ProjectDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp != 0;
          } else {
            _result = false;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentryInnerSpan != null) {
            _sentryInnerSpan.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  // Suspending delete of the row whose project_id matches the entity; rows in other tables keyed
  // by that id are left in place.
  @Override
  public Object deleteProject(final ProjectEntity project,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _sentrySpan = Sentry.getSpan();
        ISpan _sentryInnerSpan = null;;
        if (_sentrySpan != null) {
          _sentryInnerSpan = _sentrySpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.ProjectDao");
        }
        __db.beginTransaction();
        try {
          // Runs the DELETE for this one entity; its fields other than the id are ignored.
          __deletionAdapterOfProjectEntity.handle(project);
          __db.setTransactionSuccessful();
          if (_sentryInnerSpan != null) {
            _sentryInnerSpan.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          if (_sentryInnerSpan != null) {
            _sentryInnerSpan.finish();
          }
        }
      }
    }, $completion);
  }

  // Returns a Flow that runs this query when collected and again after each change to the project
  // table, emitting the whole list each time, highest project_id first.
  @Override
  public Flow<List<ProjectEntity>> observeProjects() {
    final String _sql = "SELECT * FROM project ORDER BY project_id DESC";
    // This one query object serves every emission of the flow, which is why call does not release
    // it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false makes each re-run a plain read outside a transaction; the table array names the
    // invalidation source, so writes to other tables trigger no new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"project"}, new Callable<List<ProjectEntity>>() {
      @Override
      @NonNull
      public List<ProjectEntity> call() throws Exception {
        final ISpan _sentrySpan = Sentry.getSpan();
        ISpan _sentryInnerSpan = null;;
        if (_sentrySpan != null) {
          _sentryInnerSpan = _sentrySpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.ProjectDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
          // A fresh list is built on every run, and this code does not touch a list after
          // returning it.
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
            final String _tmpCovers;
            if (_cursor.isNull(_cursorIndexOfCovers)) {
              _tmpCovers = null;
            } else {
              _tmpCovers = _cursor.getString(_cursorIndexOfCovers);
            }
            final List<String> _tmpCovers_1;
            // Covers text goes through stringToList as in the other readers, NULL included.
            _tmpCovers_1 = __stringListConverter.stringToList(_tmpCovers);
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
            final Integer _tmpNeedsRename;
            if (_cursor.isNull(_cursorIndexOfNeedsRename)) {
              _tmpNeedsRename = null;
            } else {
              _tmpNeedsRename = _cursor.getInt(_cursorIndexOfNeedsRename);
            }
            final Boolean _tmpNeedsRename_1;
            if (_tmpNeedsRename == null) {
              _tmpNeedsRename_1 = null;
            } else {
              _tmpNeedsRename_1 = _tmpNeedsRename != 0;
            }
            final Integer _tmpNeedsUpdateCover;
            if (_cursor.isNull(_cursorIndexOfNeedsUpdateCover)) {
              _tmpNeedsUpdateCover = null;
            } else {
              _tmpNeedsUpdateCover = _cursor.getInt(_cursorIndexOfNeedsUpdateCover);
            }
            final Boolean _tmpNeedsUpdateCover_1;
            if (_tmpNeedsUpdateCover == null) {
              _tmpNeedsUpdateCover_1 = null;
            } else {
              _tmpNeedsUpdateCover_1 = _tmpNeedsUpdateCover != 0;
            }
            final Integer _tmpIsOfflineCreate;
            if (_cursor.isNull(_cursorIndexOfIsOfflineCreate)) {
              _tmpIsOfflineCreate = null;
            } else {
              _tmpIsOfflineCreate = _cursor.getInt(_cursorIndexOfIsOfflineCreate);
            }
            final Boolean _tmpIsOfflineCreate_1;
            if (_tmpIsOfflineCreate == null) {
              _tmpIsOfflineCreate_1 = null;
            } else {
              _tmpIsOfflineCreate_1 = _tmpIsOfflineCreate != 0;
            }
            final Long _tmpServiceProjectId;
            if (_cursor.isNull(_cursorIndexOfServiceProjectId)) {
              _tmpServiceProjectId = null;
            } else {
              _tmpServiceProjectId = _cursor.getLong(_cursorIndexOfServiceProjectId);
            }
            final long _tmpProjectServiceId;
            _tmpProjectServiceId = _cursor.getLong(_cursorIndexOfProjectServiceId);
            final ProjectExtEntity _tmpExt;
            final boolean _tmp;
            final boolean _tmp_1;
            // The ext stays null only when all twenty ext columns are NULL, which is exactly what
            // the adapters write for a missing ext.
            if (_cursor.isNull(_cursorIndexOfExtAppVersion) && _cursor.isNull(_cursorIndexOfExtBuildVersion) && _cursor.isNull(_cursorIndexOfExtSortType) && _cursor.isNull(_cursorIndexOfExtOrderType) && _cursor.isNull(_cursorIndexOfExtFilterType) && _cursor.isNull(_cursorIndexOfExtFilterStarLevel) && _cursor.isNull(_cursorIndexOfExtFilterStarComparator) && _cursor.isNull(_cursorIndexOfExtFilterFormatType) && _cursor.isNull(_cursorIndexOfExtDidAlertSyncSetting) && _cursor.isNull(_cursorIndexOfExtIsShowFaceBox) && _cursor.isNull(_cursorIndexOfExtCaptureCustomName) && _cursor.isNull(_cursorIndexOfExtCaptureEffectPresetName) && _cursor.isNull(_cursorIndexOfExtCapturePreviewType) && _cursor.isNull(_cursorIndexOfExtCaptureFormatType) && _cursor.isNull(_cursorIndexOfExtCaptureNameFormat) && _cursor.isNull(_cursorIndexOfExtCaptureDateFormat) && _cursor.isNull(_cursorIndexOfExtCaptureEffectPresetSuitId) && _cursor.isNull(_cursorIndexOfExtBgReplacePreservedArea) && _cursor.isNull(_cursorIndexOfExtBgReplaceFillMode) && _cursor.isNull(_cursorIndexOfExtIsSelectedMyPresetsTab)) {
              _tmpExt = null;
            } else {
              final String _tmpAppVersion;
              _tmpAppVersion = _cursor.getString(_cursorIndexOfExtAppVersion);
              final String _tmpBuildVersion;
              _tmpBuildVersion = _cursor.getString(_cursorIndexOfExtBuildVersion);
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfExtSortType);
              final FileSortType _tmpSortType;
              _tmpSortType = __fileTypeConverter.toFileSortType(_tmp_2);
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfExtOrderType);
              final FileOrderType _tmpOrderType;
              _tmpOrderType = __fileTypeConverter.toFileOrderType(_tmp_3);
              final Integer _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfExtFilterType);
              final FileFilterType _tmpFilterType;
              _tmpFilterType = __projectTypeConverter.toFileFilterType(_tmp_4);
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfExtFilterStarLevel)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfExtFilterStarLevel);
              }
              final FilterStarLevel _tmpFilterStarLevel;
              _tmpFilterStarLevel = __projectTypeConverter.toFilterStarLevel(_tmp_5);
              final Integer _tmp_6;
              if (_cursor.isNull(_cursorIndexOfExtFilterStarComparator)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getInt(_cursorIndexOfExtFilterStarComparator);
              }
              final FilterComparatorType _tmpFilterStarComparator;
              _tmpFilterStarComparator = __projectTypeConverter.toFilterComparatorType(_tmp_6);
              final Integer _tmp_7;
              if (_cursor.isNull(_cursorIndexOfExtFilterFormatType)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getInt(_cursorIndexOfExtFilterFormatType);
              }
              final FilterFormatType _tmpFilterFormatType;
              _tmpFilterFormatType = __projectTypeConverter.toFilterFormatType(_tmp_7);
              final boolean _tmpDidAlertSyncSetting;
              // The flag is read with getInt and no NULL check, then compared with 0.
              _tmp = _cursor.getInt(_cursorIndexOfExtDidAlertSyncSetting) != 0;
              _tmpDidAlertSyncSetting = _tmp;
              final boolean _tmpIsShowFaceBox;
              _tmp_1 = _cursor.getInt(_cursorIndexOfExtIsShowFaceBox) != 0;
              _tmpIsShowFaceBox = _tmp_1;
              final String _tmpCaptureCustomName;
              _tmpCaptureCustomName = _cursor.getString(_cursorIndexOfExtCaptureCustomName);
              final String _tmpCaptureEffectPresetName;
              _tmpCaptureEffectPresetName = _cursor.getString(_cursorIndexOfExtCaptureEffectPresetName);
              final Integer _tmp_8;
              if (_cursor.isNull(_cursorIndexOfExtCapturePreviewType)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getInt(_cursorIndexOfExtCapturePreviewType);
              }
              final CapturePreviewType _tmpCapturePreviewType;
              _tmpCapturePreviewType = __projectTypeConverter.toCapturePreviewType(_tmp_8);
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
              final Integer _tmpIsSelectedMyPresetsTab;
              if (_cursor.isNull(_cursorIndexOfExtIsSelectedMyPresetsTab)) {
                _tmpIsSelectedMyPresetsTab = null;
              } else {
                _tmpIsSelectedMyPresetsTab = _cursor.getInt(_cursorIndexOfExtIsSelectedMyPresetsTab);
              }
              final Boolean _tmpIsSelectedMyPresetsTab_1;
              if (_tmpIsSelectedMyPresetsTab == null) {
                _tmpIsSelectedMyPresetsTab_1 = null;
              } else {
                _tmpIsSelectedMyPresetsTab_1 = _tmpIsSelectedMyPresetsTab != 0;
              }
              _tmpExt = new ProjectExtEntity(_tmpAppVersion,_tmpBuildVersion,_tmpSortType,_tmpOrderType,_tmpFilterType,_tmpFilterStarLevel,_tmpFilterStarComparator,_tmpFilterFormatType,_tmpDidAlertSyncSetting,_tmpIsShowFaceBox,_tmpCaptureCustomName,_tmpCaptureEffectPresetName,_tmpCapturePreviewType,_tmpCaptureFormatType,_tmpCaptureNameFormat,_tmpCaptureDateFormat,_tmpCaptureEffectPresetSuitId,_tmpBgReplacePreservedArea,_tmpBgReplaceFillMode,_tmpIsSelectedMyPresetsTab_1);
            }
            // ProjectEntity takes the ext before projectServiceId, so arguments follow the
            // constructor rather than the column order.
            _item = new ProjectEntity(_tmpProjectId,_tmpName,_tmpCount,_tmpCovers_1,_tmpCreateTime,_tmpUpdateTime,_tmpNeedsRename_1,_tmpNeedsUpdateCover_1,_tmpIsOfflineCreate_1,_tmpServiceProjectId,_tmpExt,_tmpProjectServiceId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor and the span are closed per run; the query itself is released in
          // finalize below.
          _cursor.close();
          if (_sentryInnerSpan != null) {
            _sentryInnerSpan.finish();
          }
        }
      }

      @Override
      public void finalize() {
        // Releasing here rather than after each run keeps the bound query usable for later
        // emissions; it goes back to Room's pool only when this Callable is finalized by the
        // garbage collector.
        _statement.release();
      }
    });
  }

  // Blocking delete of every face row carrying the project id, in its own transaction.
  @Override
  public void deleteFaces(final long projectId) {
    final ISpan _sentrySpan = Sentry.getSpan();
    final ISpan _tmpParentSpan = _sentrySpan != null ? _sentrySpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.ProjectDao") : null;
    // Room rejects this call when it is made from inside a suspending transaction.
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFaces.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, projectId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        if (_tmpParentSpan != null) {
          _tmpParentSpan.setStatus(SpanStatus.OK);
        }
      } finally {
        __db.endTransaction();
        if (_tmpParentSpan != null) {
          _tmpParentSpan.finish();
        }
      }
    } finally {
      __preparedStmtOfDeleteFaces.release(_stmt);
    }
  }

  // Suspending rename: positions are 1 name, 2 update_time, 3 project id. Renaming project 4 to
  // "Trip" at time 2000 changes only row 4.
  @Override
  public Object updateProjectName(final long projectId, final String name, final long updateTime,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _sentrySpan = Sentry.getSpan();
        final ISpan _tmpParentSpan = _sentrySpan != null ? _sentrySpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.ProjectDao") : null;
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNameAndTimeStatement.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, name);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, updateTime);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, projectId);
        try {
          __db.beginTransaction();
          try {
            // No rows change when the id does not exist, and no error is raised.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (_tmpParentSpan != null) {
              _tmpParentSpan.setStatus(SpanStatus.OK);
            }
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
            if (_tmpParentSpan != null) {
              _tmpParentSpan.finish();
            }
          }
        } finally {
          __preparedStmtOfUpdateNameAndTimeStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  // Suspending read of projects flagged for a cover update. The test is equality with 1, so rows
  // whose flag is 0 or NULL are left out.
  @Override
  public Object getProjectsNeedingCoverUpdate(
      final Continuation<? super List<ProjectEntity>> $completion) {
    // No ORDER BY, so the projects come back in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM project WHERE needs_update_cover = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ProjectEntity>>() {
      @Override
      @NonNull
      public List<ProjectEntity> call() throws Exception {
        final ISpan _sentrySpan = Sentry.getSpan();
        final ISpan _tmpParentSpan = _sentrySpan != null ? _sentrySpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.ProjectDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
            // The covers text is converted through the shared StringListConverter, NULL included.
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
            final Boolean _tmpNeedsRename;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfNeedsRename)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfNeedsRename);
            }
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
            _tmpProjectServiceId = _cursor.getLong(_cursorIndexOfProjectServiceId);
            final ProjectExtEntity _tmpExt;
            // The ext is rebuilt only when at least one of the twenty ext columns holds a value.
            if (_cursor.isNull(_cursorIndexOfExtAppVersion) && _cursor.isNull(_cursorIndexOfExtBuildVersion) && _cursor.isNull(_cursorIndexOfExtSortType) && _cursor.isNull(_cursorIndexOfExtOrderType) && _cursor.isNull(_cursorIndexOfExtFilterType) && _cursor.isNull(_cursorIndexOfExtFilterStarLevel) && _cursor.isNull(_cursorIndexOfExtFilterStarComparator) && _cursor.isNull(_cursorIndexOfExtFilterFormatType) && _cursor.isNull(_cursorIndexOfExtDidAlertSyncSetting) && _cursor.isNull(_cursorIndexOfExtIsShowFaceBox) && _cursor.isNull(_cursorIndexOfExtCaptureCustomName) && _cursor.isNull(_cursorIndexOfExtCaptureEffectPresetName) && _cursor.isNull(_cursorIndexOfExtCapturePreviewType) && _cursor.isNull(_cursorIndexOfExtCaptureFormatType) && _cursor.isNull(_cursorIndexOfExtCaptureNameFormat) && _cursor.isNull(_cursorIndexOfExtCaptureDateFormat) && _cursor.isNull(_cursorIndexOfExtCaptureEffectPresetSuitId) && _cursor.isNull(_cursorIndexOfExtBgReplacePreservedArea) && _cursor.isNull(_cursorIndexOfExtBgReplaceFillMode) && _cursor.isNull(_cursorIndexOfExtIsSelectedMyPresetsTab)) {
              _tmpExt = null;
            } else {
              final String _tmpAppVersion;
              _tmpAppVersion = _cursor.getString(_cursorIndexOfExtAppVersion);
              final String _tmpBuildVersion;
              _tmpBuildVersion = _cursor.getString(_cursorIndexOfExtBuildVersion);
              final int _tmpSortType;
              _tmpSortType = _cursor.getInt(_cursorIndexOfExtSortType);
              final FileSortType _tmpSortType_1;
              _tmpSortType_1 = __fileTypeConverter.toFileSortType(_tmpSortType);
              final int _tmpOrderType;
              _tmpOrderType = _cursor.getInt(_cursorIndexOfExtOrderType);
              final FileOrderType _tmpOrderType_1;
              _tmpOrderType_1 = __fileTypeConverter.toFileOrderType(_tmpOrderType);
              final FileFilterType _tmpFilterType;
              final Integer _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfExtFilterType);
              _tmpFilterType = __projectTypeConverter.toFileFilterType(_tmp_4);
              final FilterStarLevel _tmpFilterStarLevel;
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfExtFilterStarLevel)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfExtFilterStarLevel);
              }
              _tmpFilterStarLevel = __projectTypeConverter.toFilterStarLevel(_tmp_5);
              final FilterComparatorType _tmpFilterStarComparator;
              final Integer _tmp_6;
              if (_cursor.isNull(_cursorIndexOfExtFilterStarComparator)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getInt(_cursorIndexOfExtFilterStarComparator);
              }
              _tmpFilterStarComparator = __projectTypeConverter.toFilterComparatorType(_tmp_6);
              final FilterFormatType _tmpFilterFormatType;
              final Integer _tmp_7;
              if (_cursor.isNull(_cursorIndexOfExtFilterFormatType)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getInt(_cursorIndexOfExtFilterFormatType);
              }
              _tmpFilterFormatType = __projectTypeConverter.toFilterFormatType(_tmp_7);
              final boolean _tmpDidAlertSyncSetting;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfExtDidAlertSyncSetting);
              _tmpDidAlertSyncSetting = _tmp_8 != 0;
              final boolean _tmpIsShowFaceBox;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfExtIsShowFaceBox);
              _tmpIsShowFaceBox = _tmp_9 != 0;
              final String _tmpCaptureCustomName;
              _tmpCaptureCustomName = _cursor.getString(_cursorIndexOfExtCaptureCustomName);
              final String _tmpCaptureEffectPresetName;
              _tmpCaptureEffectPresetName = _cursor.getString(_cursorIndexOfExtCaptureEffectPresetName);
              final CapturePreviewType _tmpCapturePreviewType;
              final Integer _tmp_10;
              if (_cursor.isNull(_cursorIndexOfExtCapturePreviewType)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getInt(_cursorIndexOfExtCapturePreviewType);
              }
              _tmpCapturePreviewType = __projectTypeConverter.toCapturePreviewType(_tmp_10);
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
              final Integer _tmp_11;
              if (_cursor.isNull(_cursorIndexOfExtIsSelectedMyPresetsTab)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getInt(_cursorIndexOfExtIsSelectedMyPresetsTab);
              }
              if (_tmp_11 == null) {
                _tmpIsSelectedMyPresetsTab = null;
              } else {
                _tmpIsSelectedMyPresetsTab = _tmp_11 != 0;
              }
              _tmpExt = new ProjectExtEntity(_tmpAppVersion,_tmpBuildVersion,_tmpSortType_1,_tmpOrderType_1,_tmpFilterType,_tmpFilterStarLevel,_tmpFilterStarComparator,_tmpFilterFormatType,_tmpDidAlertSyncSetting,_tmpIsShowFaceBox,_tmpCaptureCustomName,_tmpCaptureEffectPresetName,_tmpCapturePreviewType,_tmpCaptureFormatType,_tmpCaptureNameFormat,_tmpCaptureDateFormat,_tmpCaptureEffectPresetSuitId,_tmpBgReplacePreservedArea,_tmpBgReplaceFillMode,_tmpIsSelectedMyPresetsTab);
            }
            // Constructor order puts the ext before projectServiceId, as in the other readers.
            _item = new ProjectEntity(_tmpProjectId,_tmpName,_tmpCount,_tmpCovers,_tmpCreateTime,_tmpUpdateTime,_tmpNeedsRename,_tmpNeedsUpdateCover,_tmpIsOfflineCreate,_tmpServiceProjectId,_tmpExt,_tmpProjectServiceId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_tmpParentSpan != null) {
            _tmpParentSpan.finish();
          }
          // Released here because this query is used once, unlike the flow query in
          // observeProjects.
          _statement.release();
        }
      }
    }, $completion);
  }

    // Suspending read of all projects, newest update_time first. SQLite sorts NULL below every
    // value, so in this descending order projects with no update_time come last.
    @Override
    public Object getAllProjects(Continuation<? super List<ProjectEntity>> continuation) {
        String str = "SELECT * FROM project ORDER BY update_time DESC";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(str, 0);
        final CancellationSignal signal = DBUtil.createCancellationSignal();
        // The anonymous Callable below reaches this DAO's database and converters through the
        // static accessors, using this captured reference.
        final ProjectDaoImpl projectDaoImpl = this;
        return CoroutinesRoom.execute(__db, false, signal, new Callable<List<ProjectEntity>>() {
            @Override
            @NonNull
            public List<ProjectEntity> call() throws Exception {
                ProjectExtEntity projectExt;
                ISpan parentSpan = Sentry.getSpan();
                ISpan span = parentSpan != null ? parentSpan.startChild("__db.sql.room", "com.pelvofen.core.database.dao.ProjectDao") : null;
                // Read without a transaction or copy; the cancellation signal lets a cancelled
                // coroutine stop the query.
                Cursor cursor = DBUtil.query(ProjectDaoImpl.accessDb(projectDaoImpl), query, false, null);
                try {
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
                    // Pre-sized to the row count so the list does not grow while rows are added.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long projectId = cursor.getLong(indexProjectId);
                        String name = cursor.getString(indexName);
                        // Each nullable column is tested with isNull first, so NULL becomes null
                        // rather than 0.
                        Integer count = cursor.isNull(indexCount) ? null : Integer.valueOf(cursor.getInt(indexCount));
                        List<String> covers = ProjectDaoImpl.accessStringListConverter(projectDaoImpl).stringToList(cursor.isNull(indexCovers) ? null : cursor.getString(indexCovers));
                        Long createTime = cursor.isNull(indexCreateTime) ? null : Long.valueOf(cursor.getLong(indexCreateTime));
                        Long updateTime = cursor.isNull(indexUpdateTime) ? null : Long.valueOf(cursor.getLong(indexUpdateTime));
                        Integer needsRenameValue = cursor.isNull(indexNeedsRename) ? null : Integer.valueOf(cursor.getInt(indexNeedsRename));
                        // Stored 1 gives TRUE, 0 gives FALSE and NULL gives null.
                        Boolean needsRename = needsRenameValue == null ? null : Boolean.valueOf(needsRenameValue.intValue() != 0);
                        Integer needsUpdateCoverValue = cursor.isNull(indexNeedsUpdateCover) ? null : Integer.valueOf(cursor.getInt(indexNeedsUpdateCover));
                        Boolean needsUpdateCover = needsUpdateCoverValue == null ? null : Boolean.valueOf(needsUpdateCoverValue.intValue() != 0);
                        Integer offlineCreateValue = cursor.isNull(indexIsOfflineCreate) ? null : Integer.valueOf(cursor.getInt(indexIsOfflineCreate));
                        Boolean isOfflineCreate = offlineCreateValue == null ? null : Boolean.valueOf(offlineCreateValue.intValue() != 0);
                        Long serviceProjectId = cursor.isNull(indexServiceProjectId) ? null : Long.valueOf(cursor.getLong(indexServiceProjectId));
                        long projectServiceId = cursor.getLong(indexProjectServiceId);
                        // The embedded ext entity is null only when all of its columns are null
                        if (cursor.isNull(indexExtAppVersion) && cursor.isNull(indexExtBuildVersion) && cursor.isNull(indexExtSortType) && cursor.isNull(indexExtOrderType) && cursor.isNull(indexExtFilterType) && cursor.isNull(indexExtFilterStarLevel) && cursor.isNull(indexExtFilterStarComparator) && cursor.isNull(indexExtFilterFormatType) && cursor.isNull(indexExtDidAlertSyncSetting) && cursor.isNull(indexExtIsShowFaceBox) && cursor.isNull(indexExtCaptureCustomName) && cursor.isNull(indexExtCaptureEffectPresetName) && cursor.isNull(indexExtCapturePreviewType) && cursor.isNull(indexExtCaptureFormatType) && cursor.isNull(indexExtCaptureNameFormat) && cursor.isNull(indexExtCaptureDateFormat) && cursor.isNull(indexExtCaptureEffectPresetSuitId) && cursor.isNull(indexExtBgReplacePreservedArea) && cursor.isNull(indexExtBgReplaceFillMode) && cursor.isNull(indexExtIsSelectedMyPresetsTab)) {
                            projectExt = null;
                        } else {
                            String appVersion = cursor.getString(indexExtAppVersion);
                            String buildVersion = cursor.getString(indexExtBuildVersion);
                            // Sort and order type are read with getInt and no NULL check before
                            // their converters run.
                            FileSortType fileSortType = ProjectDaoImpl.accessFileTypeConverter(projectDaoImpl).toFileSortType(cursor.getInt(indexExtSortType));
                            FileOrderType fileOrderType = ProjectDaoImpl.accessFileTypeConverter(projectDaoImpl).toFileOrderType(cursor.getInt(indexExtOrderType));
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
                            // ProjectExtEntity arguments are positional and follow the same field
                            // order as the adapter bindings.
                            projectExt = new ProjectExtEntity(appVersion, buildVersion, fileSortType, fileOrderType, fileFilterType, filterStarLevel, filterComparatorType, filterFormatType, didAlertSyncSetting, isShowFaceBox, captureCustomName, captureEffectPresetName, capturePreviewType, captureFormatType, captureNameFormat, captureDateFormat, captureEffectPresetSuitId, bgReplacePreservedArea, bgReplaceFillMode, isSelectedMyPresetsTab);
                        }
                        // ProjectEntity takes the ext before projectServiceId, so arguments follow
                        // the constructor, not the columns.
                        arrayList.add(new ProjectEntity(projectId, name, count, covers, createTime, updateTime, needsRename, needsUpdateCover, isOfflineCreate, serviceProjectId, projectExt, projectServiceId));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    if (span != null) {
                        span.finish();
                    }
                    // Releases the query back to Room's pool after the cursor is closed and the
                    // span finished.
                    query.release();
                }
            }
        }, continuation);
    }

    // Suspending lookup by exact name, returning the first matching project or null. With no ORDER
    // BY, which of several same-named projects comes back is unspecified.
    @Override
    public Object getProjectByName(final String name,
            final Continuation<? super ProjectEntity> $completion) {
        final String _sql = "SELECT * FROM project WHERE name = ? LIMIT 1";
        // One parameter, bound below before the Callable is scheduled.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, name);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ProjectEntity>() {
            @Override
            @Nullable
            public ProjectEntity call() throws Exception {
                ISpan _sentrySpan = Sentry.getSpan();
                ISpan _sentryRoomSpan = _sentrySpan != null ? _sentrySpan.startChild("__db.sql.room", "com.pelvofen.core.database.dao.ProjectDao") : null;
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
                    // Only the first row is read; LIMIT 1 allows at most one, and an empty cursor
                    // yields null.
                    if (_cursor.moveToFirst()) {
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
                        final String _tmpCovers;
                        if (_cursor.isNull(_cursorIndexOfCovers)) {
                            _tmpCovers = null;
                        } else {
                            _tmpCovers = _cursor.getString(_cursorIndexOfCovers);
                        }
                        final List<String> _tmpCovers_1 = __stringListConverter.stringToList(_tmpCovers);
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
                            _tmp_3 = _cursor.getInt(_cursorIndexOfSortType);
                            _tmpSortType = __fileTypeConverter.toFileSortType(_tmp_3);
                            final FileOrderType _tmpOrderType;
                            final int _tmp_4;
                            _tmp_4 = _cursor.getInt(_cursorIndexOfOrderType);
                            _tmpOrderType = __fileTypeConverter.toFileOrderType(_tmp_4);
                            final FileFilterType _tmpFilterType;
                            final Integer _tmp_5;
                            _tmp_5 = _cursor.getInt(_cursorIndexOfFilterType);
                            _tmpFilterType = __projectTypeConverter.toFileFilterType(_tmp_5);
                            final FilterStarLevel _tmpFilterStarLevel;
                            final Integer _tmp_6;
                            if (_cursor.isNull(_cursorIndexOfFilterStarLevel)) {
                                _tmp_6 = null;
                            } else {
                                _tmp_6 = _cursor.getInt(_cursorIndexOfFilterStarLevel);
                            }
                            _tmpFilterStarLevel = __projectTypeConverter.toFilterStarLevel(_tmp_6);
                            final FilterComparatorType _tmpFilterStarComparator;
                            final Integer _tmp_7;
                            if (_cursor.isNull(_cursorIndexOfFilterStarComparator)) {
                                _tmp_7 = null;
                            } else {
                                _tmp_7 = _cursor.getInt(_cursorIndexOfFilterStarComparator);
                            }
                            _tmpFilterStarComparator = __projectTypeConverter.toFilterComparatorType(_tmp_7);
                            final FilterFormatType _tmpFilterFormatType;
                            final Integer _tmp_8;
                            if (_cursor.isNull(_cursorIndexOfFilterFormatType)) {
                                _tmp_8 = null;
                            } else {
                                _tmp_8 = _cursor.getInt(_cursorIndexOfFilterFormatType);
                            }
                            _tmpFilterFormatType = __projectTypeConverter.toFilterFormatType(_tmp_8);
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
                            _tmpCapturePreviewType = __projectTypeConverter.toCapturePreviewType(_tmp_11);
                            final String _tmpCaptureFormatTypeName;
                            _tmpCaptureFormatTypeName = _cursor.getString(_cursorIndexOfCaptureFormatTypeName);
                            final int _tmpCaptureNameFormatValue;
                            _tmpCaptureNameFormatValue = _cursor.getInt(_cursorIndexOfCaptureNameFormatValue);
                            final int _tmpCaptureDateFormatValue;
                            _tmpCaptureDateFormatValue = _cursor.getInt(_cursorIndexOfCaptureDateFormatValue);
                            final String _tmpEffectPresetSuitId;
                            _tmpEffectPresetSuitId = _cursor.getString(_cursorIndexOfEffectPresetSuitId);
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
                        _result = new ProjectEntity(_tmpProjectId,_tmpName,_tmpCount,_tmpCovers_1,_tmpCreateTime,_tmpUpdateTime,_tmpNeedsRename,_tmpNeedsUpdateCover,_tmpIsOfflineCreate,_tmpServiceProjectId,_tmpExtProject,_tmpProjectServiceId);
                    } else {
                        // No project with this name gives null, so callers must handle an absent
                        // result.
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

    // Blocking; runs the interface's default deleteProjectAndRelated inside one transaction on
    // this database. If that default calls methods here that begin their own transactions, Android
    // nests them inside this one, so everything commits only once setTransactionSuccessful below
    // is reached, and an exception anywhere rolls all of it back.
    @Override
    public void deleteProjectAndRelated(final long projectId) {
        final ISpan _sentrySpan = Sentry.getSpan();
        final ISpan _sentryRoomSpan = _sentrySpan != null ? _sentrySpan.startChild("__db.sql.room", "com.pelvofen.core.database.dao.ProjectDao") : null;
        __db.beginTransaction();
        try {
            // Passes this DAO as the receiver, so the default's calls land on the methods of this
            // class.
            ProjectDao.DefaultImpls.deleteProjectAndRelated(ProjectDaoImpl.this, projectId);
            // Reached only if the default returns without throwing; otherwise the finally rolls
            // back.
            __db.setTransactionSuccessful();
            if (_sentryRoomSpan != null) {
                _sentryRoomSpan.setStatus(SpanStatus.OK);
            }
        } finally {
            __db.endTransaction();
            if (_sentryRoomSpan != null) {
                _sentryRoomSpan.finish();
            }
        }
    }

    // Suspending read of the distinct project names that match a GLOB pattern.
    @Override
    public Object getProjectNamesByPattern(final String pattern,
            final Continuation<? super List<String>> $completion) {
        final String _sql = "SELECT DISTINCT name FROM project WHERE name GLOB ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The pattern is bound as given; GLOB uses * and ? as wildcards and is case-sensitive, so
        // "Trip*" matches "Trip" and "Trip 2" but not "trip".
        _statement.bindString(_argIndex, pattern);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
            @Override
            @NonNull
            public List<String> call() throws Exception {
                ISpan _sentrySpan = Sentry.getSpan();
                ISpan _sentryRoomSpan = _sentrySpan != null ? _sentrySpan.startChild("__db.sql.room", "com.pelvofen.core.database.dao.ProjectDao") : null;
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // DISTINCT collapses duplicate names, so two projects called "Trip" yield one
                    // entry.
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _item;
                        // Index 0 is the only selected column, name.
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

  // Suspending lookup by primary key, returning the project or null.
  @Override
  public Object getProjectById(final Long projectId,
      final Continuation<? super ProjectEntity> $completion) {
    final String _sql = "SELECT * FROM project WHERE project_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL; in SQL project_id = NULL is never true, so a null id yields a null
    // result.
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, projectId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ProjectEntity>() {
      @Override
      @Nullable
      public ProjectEntity call() throws Exception {
        // A child span is created only when a Sentry span is already active on this thread;
        // otherwise tracing is skipped and _childSpan stays null.
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _childSpan;
        if (_parentSpan != null) {
          _childSpan = _parentSpan.startChild("db.sql.room","com.pelvofen.core.database.dao.ProjectDao");
        } else {
          _childSpan = null;
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
          final ProjectEntity _result;
          if (_cursor.moveToFirst()) {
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
            final Boolean _tmpNeedsRename;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfNeedsRename)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfNeedsRename);
            }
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
            _tmpProjectServiceId = _cursor.getLong(_cursorIndexOfProjectServiceId);
            final ProjectExtEntity _tmpExt;
            // The embedded ext entity is absent only when every one of its columns is null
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
              final FileFilterType _tmpFilterType;
              final Integer _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfExtFilterType);
              _tmpFilterType = __projectTypeConverter.toFileFilterType(_tmp_6);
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
              final FilterFormatType _tmpFilterFormatType;
              final Integer _tmp_9;
              if (_cursor.isNull(_cursorIndexOfExtFilterFormatType)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getInt(_cursorIndexOfExtFilterFormatType);
              }
              _tmpFilterFormatType = __projectTypeConverter.toFilterFormatType(_tmp_9);
              final boolean _tmpDidAlertSyncSetting;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfExtDidAlertSyncSetting);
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
              _tmpCapturePreviewType = __projectTypeConverter.toCapturePreviewType(_tmp_12);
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
              _tmpExt = new ProjectExtEntity(_tmpAppVersion,_tmpBuildVersion,_tmpSortType,_tmpOrderType,_tmpFilterType,_tmpFilterStarLevel,_tmpFilterStarComparator,_tmpFilterFormatType,_tmpDidAlertSyncSetting,_tmpIsShowFaceBox,_tmpCaptureCustomName,_tmpCaptureEffectPresetName,_tmpCapturePreviewType,_tmpCaptureFormatType,_tmpCaptureNameFormat,_tmpCaptureDateFormat,_tmpCaptureEffectPresetSuitId,_tmpBgReplacePreservedArea,_tmpBgReplaceFillMode,_tmpIsSelectedMyPresetsTab);
            }
            // Constructor order puts the ext before projectServiceId, as in the other readers.
            _result = new ProjectEntity(_tmpProjectId,_tmpName,_tmpCount,_tmpCovers,_tmpCreateTime,_tmpUpdateTime,_tmpNeedsRename,_tmpNeedsUpdateCover,_tmpIsOfflineCreate,_tmpServiceProjectId,_tmpExt,_tmpProjectServiceId);
          } else {
            // No row for this id gives null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_childSpan != null) {
            _childSpan.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  // Suspending insert that returns the row id of the stored project.
  @Override
  public Object insertProject(final ProjectEntity entity,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _childSpan;
        if (_parentSpan != null) {
          _childSpan = _parentSpan.startChild("db.sql.room","com.pelvofen.core.database.dao.ProjectDao");
        } else {
          _childSpan = null;
        }
        __db.beginTransaction();
        try {
          // insertAndReturnId reports the inserted row's id; with id 0 passed in, nullif let the
          // database choose it, so this is how callers learn the new key.
          final Long _result = __insertionAdapterOfProjectEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          if (_childSpan != null) {
            _childSpan.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          __db.endTransaction();
          if (_childSpan != null) {
            _childSpan.finish();
          }
        }
      }
    }, $completion);
  }

  // Suspending read of projects whose needs_rename is stored as 1; rows holding 0 or NULL are left
  // out.
  @Override
  public Object getProjectsNeedingRename(final Continuation<? super List<ProjectEntity>> $completion) {
    final String _sql = "SELECT * FROM project WHERE needs_rename = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ProjectEntity>>() {
      @Override
      @NonNull
      public List<ProjectEntity> call() throws Exception {
        ISpan _sentryTracer = Sentry.getSpan();
        ISpan _sentrySpan = null;
        if (_sentryTracer != null) {
          _sentrySpan = _sentryTracer.startChild("db.sql.room", "com.pelvofen.core.database.dao.ProjectDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
          // _cursorIndexOfProjectId_1 holds the position of project_service_id, not project_id;
          // its value ends up as the last ProjectEntity argument.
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
            final List<String> _tmpCovers = __stringListConverter.stringToList(_tmp);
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
            // NULL stays null, 1 gives TRUE and 0 gives FALSE.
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
            // The same all-NULL rule for the ext, first computed into one boolean.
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
              _tmp_4 = _cursor.getInt(_cursorIndexOfExtSortType);
              _tmpSortType = __fileTypeConverter.toFileSortType(_tmp_4);
              final FileOrderType _tmpOrderType;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfExtOrderType);
              _tmpOrderType = __fileTypeConverter.toFileOrderType(_tmp_5);
              final FileFilterType _tmpFilterType;
              final Integer _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfExtFilterType);
              _tmpFilterType = __projectTypeConverter.toFileFilterType(_tmp_6);
              final FilterStarLevel _tmpFilterStarLevel;
              final Integer _tmp_7;
              if (_cursor.isNull(_cursorIndexOfExtFilterStarLevel)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getInt(_cursorIndexOfExtFilterStarLevel);
              }
              _tmpFilterStarLevel = __projectTypeConverter.toFilterStarLevel(_tmp_7);
              final FilterComparatorType _tmpStarComparatorType;
              final Integer _tmp_8;
              if (_cursor.isNull(_cursorIndexOfExtFilterStarComparator)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getInt(_cursorIndexOfExtFilterStarComparator);
              }
              _tmpStarComparatorType = __projectTypeConverter.toFilterComparatorType(_tmp_8);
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
              _tmpCapturePreviewType = __projectTypeConverter.toCapturePreviewType(_tmp_12);
              final String _tmpCaptureFormatType;
              _tmpCaptureFormatType = _cursor.getString(_cursorIndexOfCaptureFormatType);
              final int _tmpCaptureNameFormat;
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
              _tmpIsSelectedMyPresetsTab = _tmp_13 == null ? null : _tmp_13 != 0;
              _tmpExt = new ProjectExtEntity(_tmpAppVersion,_tmpBuildVersion,_tmpSortType,_tmpOrderType,_tmpFilterType,_tmpFilterStarLevel,_tmpStarComparatorType,_tmpFormatType,_tmpDidAlertSyncSetting,_tmpIsShowFaceBox,_tmpCaptureCustomName,_tmpCaptureEffectPresetName,_tmpCapturePreviewType,_tmpCaptureFormatType,_tmpCaptureNameFormat,_tmpCaptureDateFormat,_tmpCaptureEffectPresetSuitId,_tmpBgReplacePreservedArea,_tmpBgReplaceFillMode,_tmpIsSelectedMyPresetsTab);
            }
            // The value read from project_service_id is passed last, matching the constructor
            // order used elsewhere.
            _item = new ProjectEntity(_tmpProjectId,_tmpName,_tmpCount,_tmpCovers,_tmpCreateTime,_tmpUpdateTime,_tmpNeedsRename,_tmpNeedsUpdateCover,_tmpIsOfflineCreate,_tmpServiceProjectId,_tmpExt,_tmpProjectId_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  // Blocking delete of the project row only; rows in the effect, export_task, export_item and face
  // tables are removed by their own methods.
  @Override
  public void deleteProjectById(final long projectId) {
    ISpan _sentryTracer_1 = Sentry.getSpan();
    ISpan _sentrySpan_1 = null;
    if (_sentryTracer_1 != null) {
      _sentrySpan_1 = _sentryTracer_1.startChild("db.sql.room", "com.pelvofen.core.database.dao.ProjectDao");
    }
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProjectStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, projectId);
    try {
      __db.beginTransaction();
      try {
        // The row count is discarded, so an id with no project passes silently.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        if (_sentrySpan_1 != null) _sentrySpan_1.setStatus(SpanStatus.OK);
      } finally {
        __db.endTransaction();
        if (_sentrySpan_1 != null) {
          _sentrySpan_1.finish();
        }
      }
    } finally {
      __preparedStmtOfDeleteProjectStatement.release(_stmt);
    }
  }

  // Blocking delete of export_item rows keyed by the project id; it returns only after the delete
  // has committed.
  @Override
  public void deleteExportItems(final long projectId) {
    ISpan _sentryTracer = Sentry.getSpan();
    ISpan _sentrySpan = null;
    if (_sentryTracer != null) {
      _sentrySpan = _sentryTracer.startChild("db.sql.room", "com.pelvofen.core.database.dao.ProjectDao");
    }
    __db.assertNotSuspendingTransaction();
    // Binds the project id to the statement held in __preparedStmtOfDeleteExportItems and runs it in its
    // own transaction, as deleteProjectById does.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExportItems.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, projectId);
    try {
      __db.beginTransaction();
      try {
        // The deleted-row count is discarded.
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
      __preparedStmtOfDeleteExportItems.release(_stmt);
    }
  }

  // Suspending save that hands the whole job to the interface default insertProjectAndUpdate.
  @Override
  public Object saveProject(final ProjectEntity project, final Continuation<? super Unit> $completion) {
    // No span or transaction is opened here, so whatever atomicity saving has comes from
    // insertProjectAndUpdate itself.
    return ProjectDao.DefaultImpls.insertProjectAndUpdate(this, project, $completion);
  }

  // Suspending read of projects updated strictly before the given time. With expiredTime 1000, a
  // row at 999 is returned while rows at 1000 or with NULL update_time are not.
  @Override
  public Object getProjectsUpdatedBefore(final long expiredTime,
      final Continuation<? super List<ProjectEntity>> $completion) {
    final String _sql = "SELECT * FROM project WHERE update_time < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once before the Callable is scheduled; the same value applies to the single run.
    _statement.bindLong(_argIndex, expiredTime);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ProjectEntity>>() {
      @Override
      @NonNull
      public List<ProjectEntity> call() throws Exception {
        ISpan _sentrySpan = Sentry.getSpan();
        final ISpan _sentryBoundSpanCallable;
        if (_sentrySpan != null) {
          _sentryBoundSpanCallable = _sentrySpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.ProjectDao");
        } else {
          _sentryBoundSpanCallable = null;
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
          // Pre-sized to the matching row count.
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
            final String _tmpCovers;
            if (_cursor.isNull(_cursorIndexOfCovers)) {
              _tmpCovers = null;
            } else {
              _tmpCovers = _cursor.getString(_cursorIndexOfCovers);
            }
            final List<String> _tmpCovers_1;
            _tmpCovers_1 = __stringListConverter.stringToList(_tmpCovers);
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
            _tmpProjectServiceId = _cursor.getLong(_cursorIndexOfProjectServiceId);
            // The ext field is rebuilt below unless all its columns are NULL.
            final ProjectExtEntity _tmpExt;
            // The embedded ext entity is null only when all of its columns are null
            if (_cursor.isNull(_cursorIndexOfExtAppVersion) && _cursor.isNull(_cursorIndexOfExtBuildVersion) && _cursor.isNull(_cursorIndexOfExtSortType) && _cursor.isNull(_cursorIndexOfExtOrderType) && _cursor.isNull(_cursorIndexOfExtFilterType) && _cursor.isNull(_cursorIndexOfExtFilterStarLevel) && _cursor.isNull(_cursorIndexOfExtFilterStarComparator) && _cursor.isNull(_cursorIndexOfExtFilterFormatType) && _cursor.isNull(_cursorIndexOfExtDidAlertSyncSetting) && _cursor.isNull(_cursorIndexOfExtIsShowFaceBox) && _cursor.isNull(_cursorIndexOfExtCaptureCustomName) && _cursor.isNull(_cursorIndexOfExtCaptureEffectPresetName) && _cursor.isNull(_cursorIndexOfExtCapturePreviewType) && _cursor.isNull(_cursorIndexOfExtCaptureFormatType) && _cursor.isNull(_cursorIndexOfExtCaptureNameFormat) && _cursor.isNull(_cursorIndexOfExtCaptureDateFormat) && _cursor.isNull(_cursorIndexOfExtCaptureEffectPresetSuitId) && _cursor.isNull(_cursorIndexOfExtBgReplacePreservedArea) && _cursor.isNull(_cursorIndexOfExtBgReplaceFillMode) && _cursor.isNull(_cursorIndexOfExtIsSelectedMyPresetsTab)) {
              _tmpExt = null;
            } else {
              final String _tmpAppVersion;
              _tmpAppVersion = _cursor.getString(_cursorIndexOfExtAppVersion);
              final String _tmpBuildVersion;
              _tmpBuildVersion = _cursor.getString(_cursorIndexOfExtBuildVersion);
              final FileSortType _tmpSortType;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfExtSortType);
              _tmpSortType = __fileTypeConverter.toFileSortType(_tmp_3);
              final FileOrderType _tmpOrderType;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfExtOrderType);
              _tmpOrderType = __fileTypeConverter.toFileOrderType(_tmp_4);
              final FileFilterType _tmpFilterType;
              final Integer _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfExtFilterType);
              _tmpFilterType = __projectTypeConverter.toFileFilterType(_tmp_5);
              final FilterStarLevel _tmpFilterStarLevel;
              final Integer _tmp_6;
              if (_cursor.isNull(_cursorIndexOfExtFilterStarLevel)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getInt(_cursorIndexOfExtFilterStarLevel);
              }
              _tmpFilterStarLevel = __projectTypeConverter.toFilterStarLevel(_tmp_6);
              final FilterComparatorType _tmpFilterStarComparator;
              final Integer _tmp_7;
              if (_cursor.isNull(_cursorIndexOfExtFilterStarComparator)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getInt(_cursorIndexOfExtFilterStarComparator);
              }
              _tmpFilterStarComparator = __projectTypeConverter.toFilterComparatorType(_tmp_7);
              final FilterFormatType _tmpFilterFormatType;
              final Integer _tmp_8;
              if (_cursor.isNull(_cursorIndexOfExtFilterFormatType)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getInt(_cursorIndexOfExtFilterFormatType);
              }
              _tmpFilterFormatType = __projectTypeConverter.toFilterFormatType(_tmp_8);
              final boolean _tmpDidAlertSyncSetting;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfExtDidAlertSyncSetting);
              _tmpDidAlertSyncSetting = _tmp_9 != 0;
              final boolean _tmpIsShowFaceBox;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfExtIsShowFaceBox);
              _tmpIsShowFaceBox = _tmp_10 != 0;
              final String _tmpCaptureCustomName;
              _tmpCaptureCustomName = _cursor.getString(_cursorIndexOfExtCaptureCustomName);
              final String _tmpCaptureEffectPresetName;
              _tmpCaptureEffectPresetName = _cursor.getString(_cursorIndexOfExtCaptureEffectPresetName);
              final CapturePreviewType _tmpCapturePreviewType;
              final Integer _tmp_11;
              if (_cursor.isNull(_cursorIndexOfExtCapturePreviewType)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getInt(_cursorIndexOfExtCapturePreviewType);
              }
              _tmpCapturePreviewType = __projectTypeConverter.toCapturePreviewType(_tmp_11);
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
              final Integer _tmp_12;
              if (_cursor.isNull(_cursorIndexOfExtIsSelectedMyPresetsTab)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getInt(_cursorIndexOfExtIsSelectedMyPresetsTab);
              }
              if (_tmp_12 == null) {
                _tmpIsSelectedMyPresetsTab = null;
              } else {
                _tmpIsSelectedMyPresetsTab = _tmp_12 != 0;
              }
              _tmpExt = new ProjectExtEntity(_tmpAppVersion,_tmpBuildVersion,_tmpSortType,_tmpOrderType,_tmpFilterType,_tmpFilterStarLevel,_tmpFilterStarComparator,_tmpFilterFormatType,_tmpDidAlertSyncSetting,_tmpIsShowFaceBox,_tmpCaptureCustomName,_tmpCaptureEffectPresetName,_tmpCapturePreviewType,_tmpCaptureFormatType,_tmpCaptureNameFormat,_tmpCaptureDateFormat,_tmpCaptureEffectPresetSuitId,_tmpBgReplacePreservedArea,_tmpBgReplaceFillMode,_tmpIsSelectedMyPresetsTab);
            }
            // Constructor order puts the ext before projectServiceId, as in the other readers.
            _item = new ProjectEntity(_tmpProjectId,_tmpName,_tmpCount,_tmpCovers_1,_tmpCreateTime,_tmpUpdateTime,_tmpNeedsRename,_tmpNeedsUpdateCover,_tmpIsOfflineCreate,_tmpServiceProjectId,_tmpExt,_tmpProjectServiceId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentryBoundSpanCallable != null) {
            _sentryBoundSpanCallable.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  // Suspending read of every project with no ORDER BY, so callers that need a stable order must
  // sort the list themselves.
  @Override
  public Object listAllProjects(final Continuation<? super List<ProjectEntity>> continuation) {
    final String _sql = "SELECT * FROM project";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<ProjectEntity>>() {
      @Override
      @NonNull
      public List<ProjectEntity> call() throws Exception {
        final ISpan _sentry_span_2 = Sentry.getSpan();
        final ISpan _sentry_table_span_2;
        if (_sentry_span_2 != null) {
          _sentry_table_span_2 = _sentry_span_2.startChild("db.sql.room",
              "com.pelvofen.core.database.dao.ProjectDao");
        } else {
          _sentry_table_span_2 = null;
        }
        // Plain read with no transaction or copy; the cancellation signal lets a cancelled
        // coroutine stop the query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
            // Covers text goes through stringToList even when NULL.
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
            final Boolean _tmpNeedsRename;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfNeedsRename)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfNeedsRename);
            }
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
            _tmpProjectServiceId = _cursor.getLong(_cursorIndexOfProjectServiceId);
            final ProjectExtEntity _tmpExt;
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
              final FileFilterType _tmpFilterType;
              final Integer _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfExtFilterType);
              _tmpFilterType = __projectTypeConverter.toFileFilterType(_tmp_6);
              final FilterStarLevel _tmpStarLevel;
              final Integer _tmp_7;
              if (_cursor.isNull(_cursorIndexOfExtFilterStarLevel)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getInt(_cursorIndexOfExtFilterStarLevel);
              }
              _tmpStarLevel = __projectTypeConverter.toFilterStarLevel(_tmp_7);
              final FilterComparatorType _tmpStarComparator;
              final Integer _tmp_8;
              if (_cursor.isNull(_cursorIndexOfExtFilterStarComparator)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getInt(_cursorIndexOfExtFilterStarComparator);
              }
              _tmpStarComparator = __projectTypeConverter.toFilterComparatorType(_tmp_8);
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
              _tmp_10 = _cursor.getInt(_cursorIndexOfExtDidAlertSyncSetting);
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
              _tmpCapturePreviewType = __projectTypeConverter.toCapturePreviewType(_tmp_12);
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
              // Ext arguments are positional in the same order as the adapter bindings.
              _tmpExt = new ProjectExtEntity(_tmpAppVersion,_tmpBuildVersion,_tmpSortType,_tmpOrderType,_tmpFilterType,_tmpStarLevel,_tmpStarComparator,_tmpFormatType,_tmpDidAlertSyncSetting,_tmpIsShowFaceBox,_tmpCaptureCustomName,_tmpCaptureEffectPresetName,_tmpCapturePreviewType,_tmpCaptureFormatType,_tmpCaptureNameFormat,_tmpCaptureDateFormat,_tmpCaptureEffectPresetSuitId,_tmpBgReplacePreservedArea,_tmpBgReplaceFillMode,_tmpIsSelectedMyPresetsTab);
            }
            // Constructor order puts the ext before projectServiceId.
            _item = new ProjectEntity(_tmpProjectId,_tmpName,_tmpCount,_tmpCovers,_tmpCreateTime,_tmpUpdateTime,_tmpNeedsRename,_tmpNeedsUpdateCover,_tmpIsOfflineCreate,_tmpServiceProjectId,_tmpExt,_tmpProjectServiceId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentry_table_span_2 != null) {
            _sentry_table_span_2.finish();
          }
          _statement.release();
        }
      }
    }, continuation);
  }

  // Rethrows any Throwable unchanged; because the cast to T is unchecked and erased, a checked
  // exception passes through without being declared, and the RuntimeException return type lets a
  // caller write throw rethrow$(e) so the compiler sees the branch end.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

package com.pelvofen.core.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.pelvofen.core.model.database.entity.ProjectEntity;
import com.pelvofen.core.model.database.entity.ProjectExtEntity;
import com.pelvofen.core.model.database.entity.converter.FileTypeConverter;
import com.pelvofen.core.model.database.entity.converter.LongListConverter;
import com.pelvofen.core.model.database.entity.converter.ObservableTypeCover;
import com.pelvofen.core.model.database.entity.converter.ProjectTypeConverter;
import com.pelvofen.core.model.database.entity.converter.StringListConverter;
import java.util.Collections;
import java.util.List;

// Room DAO implementation: converters, entity adapters and prepared statements for the project table.
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProjectDaoImpl implements ProjectDao {
    // Every adapter and shared statement below is created against this one database instance.
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<ProjectEntity> __insertionAdapterOfProjectEntity;

    // Converters are created once per DAO and shared by the insert and update adapters, so both
    // write the same encoding for a given value.
    public final StringListConverter __stringListConverter = new StringListConverter();

    public final EntityDeletionOrUpdateAdapter<ProjectEntity> __deletionAdapterOfProjectEntity;

    public final FileTypeConverter __fileTypeConverter = new FileTypeConverter();

    public final ProjectTypeConverter __projectTypeConverter = new ProjectTypeConverter();

    public final EntityDeletionOrUpdateAdapter<ProjectEntity> __updateAdapterOfProjectEntity;

    public final LongListConverter __longListConverter = new LongListConverter();

    public final SharedSQLiteStatement __preparedStmtOfDeleteProjectStatement;

    public final SharedSQLiteStatement __preparedStmtOfDeleteByIdStatement;

    public final SharedSQLiteStatement __preparedStmtOfDeleteExportTaskStatement;

    public final ObservableTypeCover __observableTypeCover = new ObservableTypeCover();

    public final SharedSQLiteStatement __preparedStmtOfClearAllStatement;

    public final SharedSQLiteStatement __preparedStmtOfDeleteByIdStatement_1;

    public final SharedSQLiteStatement __preparedStmtOfUpdateNameAndTimeStatement;

    public final SharedSQLiteStatement __preparedStmtOfClearStatement;

    public final SharedSQLiteStatement __preparedStmtOfStatement;

    public final SharedSQLiteStatement __preparedStmtOfSharedStatement;

    // Nothing runs against the database here; each adapter or statement supplies its SQL through
    // createQuery when it is first used.
    public ProjectDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfProjectEntity = new EntityInsertionAdapter<ProjectEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // nullif(?, 0) sends a projectId of 0 to the table as NULL rather than 0. Any
                // other id targets that exact row, and OR REPLACE overwrites a row that already
                // holds it instead of failing.
                return "INSERT OR REPLACE INTO `project` (`project_id`,`name`,`count`,`covers`,`create_time`,`update_time`,`needs_rename`,`needs_update_cover`,`is_offline_create`,`service_project_id`,`project_service_id`,`ext_app_version`,`ext_build_version`,`ext_sort_type`,`ext_order_type`,`ext_filter_type`,`ext_filter_star_level`,`ext_filter_star_comparator`,`ext_filter_format_type`,`ext_did_alert_sync_setting`,`ext_is_show_face_box`,`ext_capture_custom_name`,`ext_capture_effect_preset_name`,`ext_capture_preview_type`,`ext_capture_format_type`,`ext_capture_name_format`,`ext_capture_date_format`,`ext_capture_effect_preset_suit_id`,`ext_bg_replace_preserved_area`,`ext_bg_replace_fill_mode`,`ext_is_selected_my_presets_tab`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final ProjectEntity entity) {
                // Positions 1–31 follow the column list in the INSERT exactly. Adding or moving a
                // column means shifting every index after it, here and in the update adapter.
                statement.bindLong(1, entity.getProjectId());
                // name has no null branch, so the entity must always carry a name.
                statement.bindString(2, entity.getName());
                if (entity.getCount() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.getCount());
                }
                // covers are stored as one string produced by the converter; a null result is
                // stored as NULL.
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
                // Nullable Booleans become 1, 0 or NULL, so an unset flag stays distinct from
                // false in the table.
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
                // projectServiceId is bound with no null check, unlike serviceProjectId above.
                statement.bindLong(11, entity.getProjectServiceId());
                // With no ext object, all twenty ext_ columns (12–31) are written as NULL. With
                // one, fields bound through bindString or from primitives have no null branch and
                // must be set.
                final ProjectExtEntity _tmp_4 = entity.get_ext();
                if (_tmp_4 != null) {
                    statement.bindString(12, _tmp_4.getAppVersion());
                    statement.bindString(13, _tmp_4.getBuildVersion());
                    statement.bindLong(14, __fileTypeConverter.fromFileSortType(_tmp_4.getSortType()));
                    statement.bindLong(15, __fileTypeConverter.fromFileOrderType(_tmp_4.getOrderType()));
                    statement.bindLong(16, __projectTypeConverter.fromFileFilterType(_tmp_4.getFilterType()));
                    // These converters may return null; the column then gets NULL instead of a
                    // number.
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
                    // These two flags are plain booleans, so they are always 1 or 0 when ext is
                    // present.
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
                    // The null branch must cover the same twenty positions as the branch above, or
                    // stale or unbound parameters would reach the statement.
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
        // Only the key is bound, so deletion matches on project_id alone and ignores every other
        // field of the passed entity.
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
        this.__updateAdapterOfProjectEntity = new EntityDeletionOrUpdateAdapter<ProjectEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // OR ABORT makes a constraint violation undo this statement's changes and fail it,
                // while leaving an enclosing transaction open. The key appears twice: once in SET
                // and once in WHERE.
                return "UPDATE OR ABORT `project` SET `project_id` = ?,`name` = ?,`count` = ?,`covers` = ?,`create_time` = ?,`update_time` = ?,`needs_rename` = ?,`needs_update_cover` = ?,`is_offline_create` = ?,`service_project_id` = ?,`project_service_id` = ?,`ext_app_version` = ?,`ext_build_version` = ?,`ext_sort_type` = ?,`ext_order_type` = ?,`ext_filter_type` = ?,`ext_filter_star_level` = ?,`ext_filter_star_comparator` = ?,`ext_filter_format_type` = ?,`ext_did_alert_sync_setting` = ?,`ext_is_show_face_box` = ?,`ext_capture_custom_name` = ?,`ext_capture_effect_preset_name` = ?,`ext_capture_preview_type` = ?,`ext_capture_format_type` = ?,`ext_capture_name_format` = ?,`ext_capture_date_format` = ?,`ext_capture_effect_preset_suit_id` = ?,`ext_bg_replace_preserved_area` = ?,`ext_bg_replace_fill_mode` = ?,`ext_is_selected_my_presets_tab` = ? WHERE `project_id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final ProjectEntity entity) {
                // Bindings 1–31 mirror the insert adapter line for line, so the two bind bodies
                // must change together.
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
                // The 32nd parameter is the WHERE key. SET writes the same getProjectId() value,
                // so the row keeps its key. An id with no matching row changes nothing and inserts
                // nothing.
                statement.bindLong(32, entity.getProjectId());
            }
        };
        // Each SharedSQLiteStatement reuses one compiled statement. A caller acquires it, binds,
        // executes and releases it so the cached copy can be used again. This one removes the
        // project row itself by id.
        this.__preparedStmtOfDeleteProjectStatement = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM project WHERE project_id = ?";
                return _query;
            }
        };
        // Deletes the project's rows from effect, not from project; the single parameter is
        // project_id.
        this.__preparedStmtOfDeleteByIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM effect WHERE project_id = ?";
                return _query;
            }
        };
        // Deletes the project's rows from export_task; the single parameter is project_id.
        this.__preparedStmtOfDeleteExportTaskStatement = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM export_task WHERE project_id = ?";
                return _query;
            }
        };
        // Deletes the project's rows from export_item; the single parameter is project_id.
        this.__preparedStmtOfClearAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM export_item WHERE project_id = ?";
                return _query;
            }
        };
        // Deletes the project's rows from face; the single parameter is project_id.
        this.__preparedStmtOfDeleteByIdStatement_1 = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM face WHERE project_id = ?";
                return _query;
            }
        };
        // Parameter order is name, update_time, project_id. Other columns are left as they are, so
        // a rename does not reset covers or count.
        this.__preparedStmtOfUpdateNameAndTimeStatement = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "UPDATE project SET name = ?, update_time = ? WHERE project_id = ?";
                return _query;
            }
        };
        // Touches only update_time; parameter order is update_time, project_id.
        // accessUpdateTimeStatement hands this one out.
        this.__preparedStmtOfClearStatement = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "UPDATE project SET update_time = ? WHERE project_id = ?";
                return _query;
            }
        };
        // Parameter order is covers, update_time, count, project_id. covers is a plain string
        // here, so callers must encode the list the way stringListConverter does, or reads through
        // the adapters will not match. accessUpdateCoversStatement hands this one out.
        this.__preparedStmtOfStatement = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "UPDATE project SET covers = ?, update_time = ?, count = ? WHERE project_id = ?";
                return _query;
            }
        };
        // Parameter order is needs_update_cover, project_id. Binding 1 or 0 keeps the value in
        // line with how the adapters store this flag.
        this.__preparedStmtOfSharedStatement = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "UPDATE project SET needs_update_cover = ? WHERE project_id = ?";
                return _query;
            }
        };
    }

    // These static accessors let code outside this class reach the adapters, converters and
    // statements. The access* names, not the field names, say what each statement does: for
    // example, accessUpdateNeedsUpdateCoverStatement returns the one stored as
    // __preparedStmtOfSharedStatement.
    public static RoomDatabase accessDb(ProjectDaoImpl dao) {
        return dao.__db;
    }

    public static EntityDeletionOrUpdateAdapter accessDeletionAdapterOfProjectEntity(ProjectDaoImpl dao) {
        return dao.__deletionAdapterOfProjectEntity;
    }

    public static FileTypeConverter accessFileTypeConverter(ProjectDaoImpl dao) {
        return dao.__fileTypeConverter;
    }

    public static EntityInsertionAdapter accessInsertionAdapterOfProjectEntity(ProjectDaoImpl dao) {
        return dao.__insertionAdapterOfProjectEntity;
    }

    public static SharedSQLiteStatement accessUpdateCoversStatement(ProjectDaoImpl dao) {
        return dao.__preparedStmtOfStatement;
    }

    public static SharedSQLiteStatement accessUpdateNeedsUpdateCoverStatement(ProjectDaoImpl dao) {
        return dao.__preparedStmtOfSharedStatement;
    }

    public static SharedSQLiteStatement accessUpdateNameAndTimeStatement(ProjectDaoImpl dao) {
        return dao.__preparedStmtOfUpdateNameAndTimeStatement;
    }

    public static SharedSQLiteStatement accessUpdateTimeStatement(ProjectDaoImpl dao) {
        return dao.__preparedStmtOfClearStatement;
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

    // Empty because every converter above is created here with its no-argument constructor, so
    // none has to be supplied when the database is built.
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

/*
 * Builds and checks a ten-table SQLite schema for Room and hands out cached DAO objects bound to
 * this database. createOpenHelper wraps a RoomOpenHelper delegate whose callbacks do four jobs:
 * create the tables on a new file, drop them on a destructive migration, turn on foreign keys and
 * change tracking when the file opens, and compare each table against its expected shape.
 * createInvalidationTracker lists the same ten tables, so writes to them can reach observers.
 * clearAllTables empties those tables in one transaction. The nine DAO getters each build their
 * implementation once, under this object's lock, and keep it in a volatile field.
 */
package com.pelvofen.core.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.pelvofen.core.database.migration.AutoMigration1;
import com.pelvofen.core.database.migration.AutoMigration2;
import com.pelvofen.core.database.migration.AutoMigration3;
import com.pelvofen.core.database.migration.AutoMigration4;
import com.pelvofen.core.database.migration.AutoMigration5;
import com.pelvofen.core.database.migration.AutoMigration6;
import com.pelvofen.core.database.migration.AutoMigration7;

import com.pelvofen.core.database.dao.EffectDao;
import com.pelvofen.core.database.dao.EffectDaoImpl;
import com.pelvofen.core.database.dao.ExportDao;
import com.pelvofen.core.database.dao.ExportItemDao;
import com.pelvofen.core.database.dao.ExportItemDaoImpl;
import com.pelvofen.core.database.dao.ExportTaskDaoImpl;
import com.pelvofen.core.database.dao.FaceDao;
import com.pelvofen.core.database.dao.FaceDaoImpl;
import com.pelvofen.core.database.dao.FileDao;
import com.pelvofen.core.database.dao.FileDaoImpl;
import com.pelvofen.core.database.dao.MaterialDao;
import com.pelvofen.core.database.dao.MaterialDaoImpl;
import com.pelvofen.core.database.dao.MaterialGroupDao;
import com.pelvofen.core.database.dao.MaterialGroupDaoImpl;
import com.pelvofen.core.database.dao.PresetDao;
import com.pelvofen.core.database.dao.PresetDaoImpl;
import com.pelvofen.core.database.dao.ProjectDao;
import com.pelvofen.core.database.dao.ProjectDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The warning suppression covers the whole class. The class overrides the schema, tracker,
 * converter and migration hooks of PXDatabase and its nine DAO getters. The delegate and
 * clearAllTables rely on members inherited through PXDatabase: mCallbacks, mDatabase and the
 * transaction helpers.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PXDatabase_Impl extends PXDatabase {
  // Cached PresetDao, null until getPresetDao first runs. It is volatile so that a thread reading
  // a non-null value also sees a fully built PresetDaoImpl; this lets the getter skip the lock on
  // later calls.
  public volatile PresetDao presetDao;

  // Same lazy cache for FileDao. getFileDao fills it once with a FileDaoImpl that receives this
  // database.
  public volatile FileDao fileDao;

  // Lazy cache for ProjectDao, written only inside getProjectDao's synchronized block and read
  // without the lock afterwards.
  public volatile ProjectDao projectDao;

  // Lazy cache for MaterialDao, set once by getMaterialDao and read without locking after that.
  public volatile MaterialDao materialDao;

  // Lazy cache for MaterialGroupDao, filled on the first getMaterialGroupDao call.
  public volatile MaterialGroupDao materialGroupDao;

  // Lazy cache for EffectDao, filled on the first getEffectDao call with an EffectDaoImpl bound to
  // this database.
  public volatile EffectDao effectDao;

  // Lazy cache for FaceDao, set inside getFaceDao's lock and returned directly on later calls.
  public volatile FaceDao faceDao;

  // Holds the ExportDao, created as ExportTaskDaoImpl by getExportDao.
  public volatile ExportDao exportDao;

  // Lazy cache for ExportItemDao, set once by getExportItemDao.
  public volatile ExportItemDao exportItemDao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // RoomOpenHelper drives the opening of the file and calls this delegate to create, migrate or
    // validate the schema. It compares the hash kept in room_master_table with the first string
    // passed after the delegate. The 10 given to Delegate is the schema version the file must
    // reach. Opening an older file therefore runs migrations up to 10. If the configuration allows
    // a destructive fallback, it runs dropAllTables followed by createAllTables instead.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(10) {
      // Runs when the schema has to be built, with the statements in this order. The preset table
      // can name preset_category in its foreign key before that table exists, because SQLite
      // resolves the reference only when rows change. IF NOT EXISTS keeps a leftover table of the
      // same name as it is, so a different shape then surfaces in onValidateSchema.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // preset rows point at preset_category through cate_id. Once foreign keys are enabled in
        // onOpen, ON DELETE CASCADE removes a category's presets when the category is deleted.
        // is_hot has DEFAULT 0, so an INSERT that omits it still meets NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `preset` (`preset_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cate_id` INTEGER NOT NULL, `preset_suit_id` TEXT NOT NULL, `preset_name` TEXT NOT NULL, `is_recommend` INTEGER NOT NULL, `beauty_cfg_path` TEXT, `palette_cfg_path` TEXT, `is_useable` INTEGER NOT NULL, `sort_index` INTEGER NOT NULL, `min_version` INTEGER NOT NULL, `max_version` INTEGER NOT NULL, `icon_url` TEXT, `is_new` INTEGER NOT NULL, `created_timestamp` INTEGER NOT NULL, `updated_timestamp` INTEGER NOT NULL, `deleted_timestamp` INTEGER NOT NULL, `label` INTEGER NOT NULL, `is_hot` INTEGER NOT NULL DEFAULT 0, FOREIGN KEY(`cate_id`) REFERENCES `preset_category`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Each file row belongs to a project through project_id with ON DELETE CASCADE, so
        // deleting a project removes its files while foreign keys are on. The ext_ columns are all
        // nullable. The info_ columns are NOT NULL except info_ori_orientation. only_free_effect,
        // info_device_model and info_make carry DEFAULT clauses, so an INSERT may leave them out.
        db.execSQL("CREATE TABLE IF NOT EXISTS `file` (`file_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `project_id` INTEGER NOT NULL, `effect_id` INTEGER, `last_effect_cache_time` INTEGER NOT NULL, `sync_effect_ids` TEXT, `export_uuid` TEXT, `name` TEXT NOT NULL, `did_load_face` INTEGER NOT NULL, `store_path` TEXT NOT NULL, `thumb_path` TEXT NOT NULL, `import_url` TEXT, `is_exported` INTEGER NOT NULL, `is_effect` INTEGER NOT NULL, `rating` INTEGER, `orientation` INTEGER NOT NULL, `import_time` INTEGER NOT NULL, `modify_time` INTEGER NOT NULL, `update_edit_state` TEXT NOT NULL, `only_free_effect` INTEGER NOT NULL DEFAULT 0, `ext_support_option` INTEGER, `ext_last_render_effect_id` INTEGER, `ext_file_md5` TEXT, `ext_ars_md5` TEXT, `ext_did_update_faces` INTEGER, `ext_meta_info` TEXT, `ext_raw_crop_roi` TEXT, `ext_ai_expired_time_stamp` INTEGER, `ext_symmetry_status_info` TEXT, `ext_repair_breast_valid` TEXT, `ext_regulate_smile` TEXT, `ext_gentle_smile` TEXT, `ext_sky_is_valid` TEXT, `ext_if_bl_image` INTEGER, `ext_head_pose3d_v` TEXT, `ext_head_pose3d_h` TEXT, `ext_head_pose3d_tilt` TEXT, `ext_teeth_beautify_status` TEXT, `ext_teeth_alignment_status` TEXT, `ext_enable_body_beauty_flag_map` TEXT, `ext_mistake_pure_mode` TEXT, `ext_bg_pure_mode` TEXT, `ext_default_values` TEXT, `info_format` INTEGER NOT NULL, `info_width` INTEGER NOT NULL, `info_height` INTEGER NOT NULL, `info_capture_time` INTEGER NOT NULL, `info_modify_time` INTEGER NOT NULL, `info_file_size` INTEGER NOT NULL, `info_file_name` TEXT NOT NULL, `info_device_model` TEXT NOT NULL DEFAULT '', `info_make` TEXT NOT NULL DEFAULT '', `info_star_rating` INTEGER NOT NULL, `info_ori_orientation` INTEGER, FOREIGN KEY(`project_id`) REFERENCES `project`(`project_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // project has no foreign keys of its own but is the parent of file. Only project_id, name
        // and project_service_id are NOT NULL. Some nullable columns still carry defaults, such as
        // 0 for is_offline_create and 'RAW+JPG' for ext_capture_format_type. SQLite applies a
        // default only when the column is left out of the INSERT, not when NULL is written.
        db.execSQL("CREATE TABLE IF NOT EXISTS `project` (`project_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `count` INTEGER, `covers` TEXT, `create_time` INTEGER, `update_time` INTEGER, `needs_rename` INTEGER, `needs_update_cover` INTEGER, `is_offline_create` INTEGER DEFAULT 0, `service_project_id` INTEGER DEFAULT 0, `project_service_id` INTEGER NOT NULL DEFAULT 0, `ext_app_version` TEXT, `ext_build_version` TEXT, `ext_sort_type` INTEGER, `ext_order_type` INTEGER, `ext_filter_type` INTEGER, `ext_filter_star_level` INTEGER, `ext_filter_star_comparator` INTEGER, `ext_filter_format_type` INTEGER, `ext_did_alert_sync_setting` INTEGER, `ext_is_show_face_box` INTEGER, `ext_capture_custom_name` TEXT, `ext_capture_effect_preset_name` TEXT, `ext_capture_preview_type` INTEGER, `ext_capture_format_type` TEXT DEFAULT 'RAW+JPG', `ext_capture_name_format` INTEGER DEFAULT 0, `ext_capture_date_format` INTEGER DEFAULT 0, `ext_capture_effect_preset_suit_id` TEXT, `ext_bg_replace_preserved_area` INTEGER, `ext_bg_replace_fill_mode` INTEGER, `ext_is_selected_my_presets_tab` INTEGER)");
        // preset_category's id is INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite makes it an
        // alias of the rowid. An id written by the caller is kept. An omitted one usually gets one
        // above the largest current id. Ids of deleted rows can come back.
        db.execSQL("CREATE TABLE IF NOT EXISTS `preset_category` (`id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `type` INTEGER NOT NULL, `is_noname` INTEGER NOT NULL, `cate_order` INTEGER NOT NULL, `created_timestamp` INTEGER NOT NULL, `updated_timestamp` INTEGER NOT NULL, `deleted_timestamp` INTEGER NOT NULL, `is_expand` INTEGER NOT NULL, `is_recommend` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // effect declares no foreign keys, so its file_id and project_id are plain nullable
        // integers that SQLite neither checks nor cascades. Deleting a file or project leaves its
        // effect rows in place. Only effect_id, version and effect_value are NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `effect` (`effect_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `version` INTEGER NOT NULL, `file_id` INTEGER, `project_id` INTEGER, `sync_effect_id` INTEGER, `undo_redo_id` TEXT, `preset_suit_id` TEXT, `tag` TEXT, `create_time` INTEGER, `update_time` INTEGER, `effect_value` TEXT NOT NULL, `cluster_ids` TEXT, `fr_sync_effect_id` INTEGER, `faces` TEXT, `ext_is_only_palette` INTEGER, `ext_is_delete_bg_replace_material` INTEGER, `ext_is_delete_sky_replace_material` INTEGER, `ext_history_msg` TEXT, `ext_retouch_type` INTEGER, `ext_preset_label` TEXT, `ext_ai_look` TEXT, `ext_ai_color_match_id` TEXT, `ext_is_edit_ailook` INTEGER, `ext_palette_amount` REAL, `ext_enable_palette_amount` INTEGER, `ext_common_palette_flags` TEXT, `ext_main_body_palette_flags` TEXT, `ext_background_palette_flags` TEXT, `ext_file_store_path` TEXT, `ext_beauty_store_path` TEXT, `ext_palette_store_path` TEXT, `ext_fr_store_path` TEXT, `ext_remove_flaw_paint_mask_store_path` TEXT, `ext_background_paint_mask_store_path` TEXT, `ext_clother_paint_mask_store_path` TEXT, `ext_id_photo_paint_mask_store_path` TEXT, `ext_sky_paint_mask_store_path` TEXT, `ext_liquify_store_path` TEXT, `ext_patch_tool_inpainting_store_path` TEXT, `ext_spot_healing_inpainting_store_path` TEXT, `ext_clone_stamp_inpainting_store_path` TEXT, `ext_pin_edge` TEXT, `ext_picture_ext` TEXT, `ext_rotate_ori_angle` REAL, `ext_crop_roi` TEXT, `ext_old_crop_roi` TEXT, `ext_old_rotate` REAL, `ext_old_flip` TEXT, `ext_liquify_mode` TEXT, `ext_blemish_background_option` TEXT, `ext_moore_background_option` TEXT, `ext_bg_mistake_option` TEXT, `ext_dependency_needs_fetch` TEXT, `ext_skin_paint_mask_store_path` TEXT, `ext_hair_paint_mask_store_path` TEXT)");
        // face_id is INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL. As a rowid alias it still
        // receives a value when NULL or nothing is inserted, and AUTOINCREMENT keeps ids of
        // deleted rows from being reused. age is the only other NOT NULL column, and project_id
        // and file_id have no foreign key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `face` (`face_id` INTEGER PRIMARY KEY AUTOINCREMENT, `project_id` INTEGER, `file_id` INTEGER, `_cluster_id` INTEGER, `_index_id` INTEGER, `age` INTEGER NOT NULL, `gender` INTEGER, `face_type` INTEGER, `add_option` TEXT, `face_box_normalized` TEXT, `is_delete` INTEGER, `is_fr_preset_edit` INTEGER, `sync_timestamp` INTEGER)");
        // export_item refers to export_task and project only by the values in export_id and
        // project_id; neither is a foreign key. item_id is the auto-incrementing key although it
        // is the tenth column. A column's place in the list has no bearing on which column is the
        // key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `export_item` (`export_id` INTEGER NOT NULL, `project_id` INTEGER NOT NULL, `project_service_id` INTEGER NOT NULL DEFAULT 0, `file_id` INTEGER, `file_path` TEXT NOT NULL, `original_format` INTEGER, `export_format` TEXT NOT NULL, `preset_type` TEXT, `effect` TEXT, `item_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT, `state` TEXT, `code_index` TEXT, `code` INTEGER, `error_msg` TEXT, `needs_report` INTEGER NOT NULL, `item_ext` TEXT)");
        // export_task keys on export_id without AUTOINCREMENT, so callers can supply the id that
        // export_item rows repeat. When omitted, quality_value defaults to 100 and
        // project_service_id to 0. The counters total_count, done_count, unsave_count and
        // failed_count are NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `export_task` (`export_id` INTEGER NOT NULL, `project_id` INTEGER NOT NULL, `project_service_id` INTEGER NOT NULL DEFAULT 0, `project_name` TEXT, `timestamp` INTEGER NOT NULL, `update_timestamp` INTEGER NOT NULL, `state` INTEGER NOT NULL, `is_delete_cache` INTEGER NOT NULL, `total_count` INTEGER NOT NULL, `done_count` INTEGER NOT NULL, `unsave_count` INTEGER NOT NULL, `failed_count` INTEGER NOT NULL, `is_srgb` INTEGER NOT NULL, `quality` TEXT NOT NULL, `quality_value` INTEGER NOT NULL DEFAULT 100, `format` TEXT NOT NULL, `export_to` TEXT NOT NULL, `preset_suit_id` TEXT, `is_suspend` INTEGER NOT NULL, `_ext` TEXT, PRIMARY KEY(`export_id`))");
        // material's key primary_id is its second column, after image_path_extension. entity_id
        // and group_id are NOT NULL integers with no foreign key to material_group. default_value
        // is a REAL column; despite its name, it carries no SQL DEFAULT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `material` (`image_path_extension` TEXT NOT NULL, `primary_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `material_type` INTEGER NOT NULL, `from_type` INTEGER NOT NULL, `download_state` INTEGER NOT NULL, `entity_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `name` TEXT, `sort` INTEGER NOT NULL, `md5` TEXT, `sha1` TEXT, `is_disable` INTEGER NOT NULL, `is_new` INTEGER NOT NULL, `path` TEXT, `group_id` INTEGER NOT NULL, `icon_url` TEXT, `default_value` REAL NOT NULL, `color` TEXT, `target_audience` INTEGER NOT NULL, `show_audience` INTEGER NOT NULL)");
        // material_group has its own auto-incrementing primary_id plus a separate NOT NULL id
        // column that has no unique constraint. item_ids is NOT NULL text. created_at, updated_at
        // and deleted_at are nullable TEXT, not integers.
        db.execSQL("CREATE TABLE IF NOT EXISTS `material_group` (`primary_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `material_type` INTEGER NOT NULL, `group_type` INTEGER NOT NULL, `from_type` INTEGER NOT NULL, `item_ids` TEXT NOT NULL, `id` INTEGER NOT NULL, `server_type` INTEGER NOT NULL, `name` TEXT, `user_id` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `is_disable` INTEGER NOT NULL, `created_at` TEXT, `updated_at` TEXT, `deleted_at` TEXT)");
        // Room's own bookkeeping table is created alongside the entity tables. It is not dropped
        // in dropAllTables and not listed in createInvalidationTracker.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE writes the fixed-id row with the same hash string that RoomOpenHelper
        // receives after the delegate, replacing any earlier row. A database built here therefore
        // passes the identity check when it is next opened.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ac5061633ab568bab04e94fbbe449b1a')");
      }

      // Called when Room discards the old schema instead of migrating it, so all rows in these ten
      // tables are lost. preset and file, the two tables with foreign keys, are dropped before
      // preset_category and project, the tables those keys reference. room_master_table stays, and
      // createAllTables rewrites its row afterwards.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `preset`");
        db.execSQL("DROP TABLE IF EXISTS `file`");
        db.execSQL("DROP TABLE IF EXISTS `project`");
        db.execSQL("DROP TABLE IF EXISTS `preset_category`");
        db.execSQL("DROP TABLE IF EXISTS `effect`");
        db.execSQL("DROP TABLE IF EXISTS `face`");
        db.execSQL("DROP TABLE IF EXISTS `export_item`");
        db.execSQL("DROP TABLE IF EXISTS `export_task`");
        db.execSQL("DROP TABLE IF EXISTS `material`");
        db.execSQL("DROP TABLE IF EXISTS `material_group`");
        // mCallbacks is the inherited callback list and is null when no callbacks were registered.
        // The size is read once before the loop. Callbacks hear of the destructive step only after
        // every drop above has run.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs on a new file after createAllTables. It only forwards to registered callbacks, so a
      // callback's onCreate already finds the tables in place and can insert starting rows.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs each time the file opens, after any creation or migration. The order of the steps
      // below decides what the callbacks find when they run.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Saved first so that the inherited database reference points at this connection before
        // the tracker and the callbacks use it.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up Room's change tracking on this connection before the callbacks run.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Runs before the migration steps; DBUtil.dropFtsSyncTriggers removes Room's FTS
      // synchronisation triggers from the file.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // No work after migrations. Schema checking happens in onValidateSchema, not here.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Builds the expected TableInfo for each table, reads the live definition, and returns at
      // the first difference, so tables after a failing one are not checked. Tables are checked in
      // the same order createAllTables creates them. RoomOpenHelper calls this after migrations
      // and when createAllTables met tables that already existed. It throws with the returned
      // message when the result is not valid.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // The capacity 18 is preset's column count. Each Column takes the name, the declared type,
        // whether it is NOT NULL, its place in the primary key (0 when outside it) and its default
        // as SQL text or null. These must agree with the CREATE statement, or equals fails.
        final HashMap<String, TableInfo.Column> _columnsPreset = new HashMap<String, TableInfo.Column>(18);
        // preset_id is NOT NULL and the first and only primary key column, so its position is 1.
        _columnsPreset.put("preset_id", new TableInfo.Column("preset_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreset.put("cate_id", new TableInfo.Column("cate_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreset.put("preset_suit_id", new TableInfo.Column("preset_suit_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreset.put("preset_name", new TableInfo.Column("preset_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreset.put("is_recommend", new TableInfo.Column("is_recommend", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreset.put("beauty_cfg_path", new TableInfo.Column("beauty_cfg_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreset.put("palette_cfg_path", new TableInfo.Column("palette_cfg_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreset.put("is_useable", new TableInfo.Column("is_useable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreset.put("sort_index", new TableInfo.Column("sort_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreset.put("min_version", new TableInfo.Column("min_version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreset.put("max_version", new TableInfo.Column("max_version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreset.put("icon_url", new TableInfo.Column("icon_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreset.put("is_new", new TableInfo.Column("is_new", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreset.put("created_timestamp", new TableInfo.Column("created_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreset.put("updated_timestamp", new TableInfo.Column("updated_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreset.put("deleted_timestamp", new TableInfo.Column("deleted_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreset.put("label", new TableInfo.Column("label", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is compared as the SQL text "0", exactly as written after DEFAULT in the
        // CREATE statement. Changing one side without the other makes validation fail.
        _columnsPreset.put("is_hot", new TableInfo.Column("is_hot", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPreset = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments run: referenced table, ON DELETE action, ON UPDATE action, local
        // columns, referenced columns. This reads as cate_id referencing preset_category.id, with
        // CASCADE on delete and NO ACTION on update.
        _foreignKeysPreset.add(new TableInfo.ForeignKey("preset_category", "CASCADE", "NO ACTION", Arrays.asList("cate_id"), Arrays.asList("id")));
        // No indices are expected on preset.
        final HashSet<TableInfo.Index> _indicesPreset = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPreset = new TableInfo("preset", _columnsPreset, _foreignKeysPreset, _indicesPreset);
        // Reads the live table's columns, foreign keys and indices from the open database, for
        // comparison with the expected definition.
        final TableInfo _existingPreset = TableInfo.read(db, "preset");
        // A mismatch returns at once. The message names the table and its entity class and prints
        // both definitions, so the log shows which column or key differs.
        if (! _infoPreset.equals(_existingPreset)) {
          return new RoomOpenHelper.ValidationResult(false, "preset(com.pelvofen.core.model.database.entity.preset.PresetEntity).\n"
                  + " Expected:\n" + _infoPreset + "\n"
                  + " Found:\n" + _existingPreset);
        }
        // file has 53 columns. A new column in the CREATE statement needs a matching put here, or
        // this check fails whenever it runs against a table built by that statement.
        final HashMap<String, TableInfo.Column> _columnsFile = new HashMap<String, TableInfo.Column>(53);
        _columnsFile.put("file_id", new TableInfo.Column("file_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("project_id", new TableInfo.Column("project_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // effect_id refers to an effect row by value only; no foreign key is declared for it in
        // either definition.
        _columnsFile.put("effect_id", new TableInfo.Column("effect_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("last_effect_cache_time", new TableInfo.Column("last_effect_cache_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("sync_effect_ids", new TableInfo.Column("sync_effect_ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("export_uuid", new TableInfo.Column("export_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("did_load_face", new TableInfo.Column("did_load_face", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("store_path", new TableInfo.Column("store_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("thumb_path", new TableInfo.Column("thumb_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("import_url", new TableInfo.Column("import_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("is_exported", new TableInfo.Column("is_exported", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("is_effect", new TableInfo.Column("is_effect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("rating", new TableInfo.Column("rating", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("orientation", new TableInfo.Column("orientation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("import_time", new TableInfo.Column("import_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("modify_time", new TableInfo.Column("modify_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("update_edit_state", new TableInfo.Column("update_edit_state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected default "0" matches DEFAULT 0 on only_free_effect, and notNull is true
        // because the column is also NOT NULL.
        _columnsFile.put("only_free_effect", new TableInfo.Column("only_free_effect", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("ext_support_option", new TableInfo.Column("ext_support_option", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("ext_last_render_effect_id", new TableInfo.Column("ext_last_render_effect_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("ext_file_md5", new TableInfo.Column("ext_file_md5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("ext_ars_md5", new TableInfo.Column("ext_ars_md5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("ext_did_update_faces", new TableInfo.Column("ext_did_update_faces", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("ext_meta_info", new TableInfo.Column("ext_meta_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("ext_raw_crop_roi", new TableInfo.Column("ext_raw_crop_roi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("ext_ai_expired_time_stamp", new TableInfo.Column("ext_ai_expired_time_stamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("ext_symmetry_status_info", new TableInfo.Column("ext_symmetry_status_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("ext_repair_breast_valid", new TableInfo.Column("ext_repair_breast_valid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("ext_regulate_smile", new TableInfo.Column("ext_regulate_smile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("ext_gentle_smile", new TableInfo.Column("ext_gentle_smile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("ext_sky_is_valid", new TableInfo.Column("ext_sky_is_valid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("ext_if_bl_image", new TableInfo.Column("ext_if_bl_image", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("ext_head_pose3d_v", new TableInfo.Column("ext_head_pose3d_v", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("ext_head_pose3d_h", new TableInfo.Column("ext_head_pose3d_h", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("ext_head_pose3d_tilt", new TableInfo.Column("ext_head_pose3d_tilt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("ext_teeth_beautify_status", new TableInfo.Column("ext_teeth_beautify_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("ext_teeth_alignment_status", new TableInfo.Column("ext_teeth_alignment_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("ext_enable_body_beauty_flag_map", new TableInfo.Column("ext_enable_body_beauty_flag_map", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("ext_mistake_pure_mode", new TableInfo.Column("ext_mistake_pure_mode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("ext_bg_pure_mode", new TableInfo.Column("ext_bg_pure_mode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("ext_default_values", new TableInfo.Column("ext_default_values", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("info_format", new TableInfo.Column("info_format", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("info_width", new TableInfo.Column("info_width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("info_height", new TableInfo.Column("info_height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("info_capture_time", new TableInfo.Column("info_capture_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("info_modify_time", new TableInfo.Column("info_modify_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("info_file_size", new TableInfo.Column("info_file_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("info_file_name", new TableInfo.Column("info_file_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Text defaults keep their SQL quotes in the expected value, the same text that follows
        // DEFAULT in the CREATE statement.
        _columnsFile.put("info_device_model", new TableInfo.Column("info_device_model", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("info_make", new TableInfo.Column("info_make", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("info_star_rating", new TableInfo.Column("info_star_rating", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("info_ori_orientation", new TableInfo.Column("info_ori_orientation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFile = new HashSet<TableInfo.ForeignKey>(1);
        // file's single foreign key: project_id references project.project_id, with CASCADE on
        // delete and NO ACTION on update. Both actions must match the live table.
        _foreignKeysFile.add(new TableInfo.ForeignKey("project", "CASCADE", "NO ACTION", Arrays.asList("project_id"), Arrays.asList("project_id")));
        final HashSet<TableInfo.Index> _indicesFile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFile = new TableInfo("file", _columnsFile, _foreignKeysFile, _indicesFile);
        final TableInfo _existingFile = TableInfo.read(db, "file");
        if (! _infoFile.equals(_existingFile)) {
          return new RoomOpenHelper.ValidationResult(false, "file(com.pelvofen.core.model.database.entity.FileEntity).\n"
                  + " Expected:\n" + _infoFile + "\n"
                  + " Found:\n" + _existingFile);
        }
        // 31 project columns. The foreign key set is empty because project only appears as the
        // referenced side.
        final HashMap<String, TableInfo.Column> _columnsProject = new HashMap<String, TableInfo.Column>(31);
        _columnsProject.put("project_id", new TableInfo.Column("project_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("count", new TableInfo.Column("count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("covers", new TableInfo.Column("covers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("create_time", new TableInfo.Column("create_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("update_time", new TableInfo.Column("update_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("needs_rename", new TableInfo.Column("needs_rename", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("needs_update_cover", new TableInfo.Column("needs_update_cover", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // is_offline_create and service_project_id are nullable with default 0.
        // project_service_id, two lines down, is NOT NULL with default 0. Both the notNull flag
        // and the default text have to match.
        _columnsProject.put("is_offline_create", new TableInfo.Column("is_offline_create", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("service_project_id", new TableInfo.Column("service_project_id", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("project_service_id", new TableInfo.Column("project_service_id", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("ext_app_version", new TableInfo.Column("ext_app_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("ext_build_version", new TableInfo.Column("ext_build_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("ext_sort_type", new TableInfo.Column("ext_sort_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("ext_order_type", new TableInfo.Column("ext_order_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("ext_filter_type", new TableInfo.Column("ext_filter_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("ext_filter_star_level", new TableInfo.Column("ext_filter_star_level", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("ext_filter_star_comparator", new TableInfo.Column("ext_filter_star_comparator", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("ext_filter_format_type", new TableInfo.Column("ext_filter_format_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("ext_did_alert_sync_setting", new TableInfo.Column("ext_did_alert_sync_setting", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("ext_is_show_face_box", new TableInfo.Column("ext_is_show_face_box", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("ext_capture_custom_name", new TableInfo.Column("ext_capture_custom_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("ext_capture_effect_preset_name", new TableInfo.Column("ext_capture_effect_preset_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("ext_capture_preview_type", new TableInfo.Column("ext_capture_preview_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is the quoted SQL text 'RAW+JPG', copied from the CREATE statement.
        _columnsProject.put("ext_capture_format_type", new TableInfo.Column("ext_capture_format_type", "TEXT", false, 0, "'RAW+JPG'", TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("ext_capture_name_format", new TableInfo.Column("ext_capture_name_format", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("ext_capture_date_format", new TableInfo.Column("ext_capture_date_format", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("ext_capture_effect_preset_suit_id", new TableInfo.Column("ext_capture_effect_preset_suit_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("ext_bg_replace_preserved_area", new TableInfo.Column("ext_bg_replace_preserved_area", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("ext_bg_replace_fill_mode", new TableInfo.Column("ext_bg_replace_fill_mode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("ext_is_selected_my_presets_tab", new TableInfo.Column("ext_is_selected_my_presets_tab", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProject = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProject = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProject = new TableInfo("project", _columnsProject, _foreignKeysProject, _indicesProject);
        final TableInfo _existingProject = TableInfo.read(db, "project");
        if (! _infoProject.equals(_existingProject)) {
          return new RoomOpenHelper.ValidationResult(false, "project(com.pelvofen.core.model.database.entity.ProjectEntity).\n"
                  + " Expected:\n" + _infoProject + "\n"
                  + " Found:\n" + _existingProject);
        }
        // 11 preset_category columns. id is primary key position 1 and NOT NULL in both
        // definitions.
        final HashMap<String, TableInfo.Column> _columnsPresetCategory = new HashMap<String, TableInfo.Column>(11);
        _columnsPresetCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPresetCategory.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPresetCategory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPresetCategory.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPresetCategory.put("is_noname", new TableInfo.Column("is_noname", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPresetCategory.put("cate_order", new TableInfo.Column("cate_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPresetCategory.put("created_timestamp", new TableInfo.Column("created_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPresetCategory.put("updated_timestamp", new TableInfo.Column("updated_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPresetCategory.put("deleted_timestamp", new TableInfo.Column("deleted_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPresetCategory.put("is_expand", new TableInfo.Column("is_expand", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPresetCategory.put("is_recommend", new TableInfo.Column("is_recommend", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPresetCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPresetCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPresetCategory = new TableInfo("preset_category", _columnsPresetCategory, _foreignKeysPresetCategory, _indicesPresetCategory);
        final TableInfo _existingPresetCategory = TableInfo.read(db, "preset_category");
        if (! _infoPresetCategory.equals(_existingPresetCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "preset_category(com.pelvofen.core.model.entity.preset.PresetCategoryEntity).\n"
                  + " Expected:\n" + _infoPresetCategory + "\n"
                  + " Found:\n" + _existingPresetCategory);
        }
        // 55 effect columns and no keys besides the primary key. A column listed as INTEGER here
        // but declared REAL in the live table, or the reverse, fails the check; this includes the
        // amount and angle columns.
        final HashMap<String, TableInfo.Column> _columnsEffect = new HashMap<String, TableInfo.Column>(55);
        _columnsEffect.put("effect_id", new TableInfo.Column("effect_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEffect.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEffect.put("file_id", new TableInfo.Column("file_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEffect.put("project_id", new TableInfo.Column("project_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEffect.put("sync_effect_id", new TableInfo.Column("sync_effect_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEffect.put("undo_redo_id", new TableInfo.Column("undo_redo_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEffect.put("preset_suit_id", new TableInfo.Column("preset_suit_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEffect.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEffect.put("create_time", new TableInfo.Column("create_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEffect.put("update_time", new TableInfo.Column("update_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEffect.put("effect_value", new TableInfo.Column("effect_value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEffect.put("cluster_ids", new TableInfo.Column("cluster_ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEffect.put("fr_sync_effect_id", new TableInfo.Column("fr_sync_effect_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEffect.put("faces", new TableInfo.Column("faces", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEffect.put("ext_is_only_palette", new TableInfo.Column("ext_is_only_palette", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEffect.put("ext_is_delete_bg_replace_material", new TableInfo.Column("ext_is_delete_bg_replace_material", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEffect.put("ext_is_delete_sky_replace_material", new TableInfo.Column("ext_is_delete_sky_replace_material", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEffect.put("ext_history_msg", new TableInfo.Column("ext_history_msg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEffect.put("ext_retouch_type", new TableInfo.Column("ext_retouch_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEffect.put("ext_preset_label", new TableInfo.Column("ext_preset_label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEffect.put("ext_ai_look", new TableInfo.Column("ext_ai_look", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEffect.put("ext_ai_color_match_id", new TableInfo.Column("ext_ai_color_match_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEffect.put("ext_is_edit_ailook", new TableInfo.Column("ext_is_edit_ailook", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEffect.put("ext_palette_amount", new TableInfo.Column("ext_palette_amount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEffect.put("ext_enable_palette_amount", new TableInfo.Column("ext_enable_palette_amount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEffect.put("ext_common_palette_flags", new TableInfo.Column("ext_common_palette_flags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEffect.put("ext_main_body_palette_flags", new TableInfo.Column("ext_main_body_palette_flags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEffect.put("ext_background_palette_flags", new TableInfo.Column("ext_background_palette_flags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEffect.put("ext_file_store_path", new TableInfo.Column("ext_file_store_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEffect.put("ext_beauty_store_path", new TableInfo.Column("ext_beauty_store_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEffect.put("ext_palette_store_path", new TableInfo.Column("ext_palette_store_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEffect.put("ext_fr_store_path", new TableInfo.Column("ext_fr_store_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEffect.put("ext_remove_flaw_paint_mask_store_path", new TableInfo.Column("ext_remove_flaw_paint_mask_store_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEffect.put("ext_background_paint_mask_store_path", new TableInfo.Column("ext_background_paint_mask_store_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEffect.put("ext_clother_paint_mask_store_path", new TableInfo.Column("ext_clother_paint_mask_store_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEffect.put("ext_id_photo_paint_mask_store_path", new TableInfo.Column("ext_id_photo_paint_mask_store_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEffect.put("ext_sky_paint_mask_store_path", new TableInfo.Column("ext_sky_paint_mask_store_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEffect.put("ext_liquify_store_path", new TableInfo.Column("ext_liquify_store_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEffect.put("ext_patch_tool_inpainting_store_path", new TableInfo.Column("ext_patch_tool_inpainting_store_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEffect.put("ext_spot_healing_inpainting_store_path", new TableInfo.Column("ext_spot_healing_inpainting_store_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEffect.put("ext_clone_stamp_inpainting_store_path", new TableInfo.Column("ext_clone_stamp_inpainting_store_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEffect.put("ext_pin_edge", new TableInfo.Column("ext_pin_edge", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEffect.put("ext_picture_ext", new TableInfo.Column("ext_picture_ext", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEffect.put("ext_rotate_ori_angle", new TableInfo.Column("ext_rotate_ori_angle", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEffect.put("ext_crop_roi", new TableInfo.Column("ext_crop_roi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEffect.put("ext_old_crop_roi", new TableInfo.Column("ext_old_crop_roi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEffect.put("ext_old_rotate", new TableInfo.Column("ext_old_rotate", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEffect.put("ext_old_flip", new TableInfo.Column("ext_old_flip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEffect.put("ext_liquify_mode", new TableInfo.Column("ext_liquify_mode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEffect.put("ext_blemish_background_option", new TableInfo.Column("ext_blemish_background_option", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEffect.put("ext_moore_background_option", new TableInfo.Column("ext_moore_background_option", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEffect.put("ext_bg_mistake_option", new TableInfo.Column("ext_bg_mistake_option", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEffect.put("ext_dependency_needs_fetch", new TableInfo.Column("ext_dependency_needs_fetch", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEffect.put("ext_skin_paint_mask_store_path", new TableInfo.Column("ext_skin_paint_mask_store_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEffect.put("ext_hair_paint_mask_store_path", new TableInfo.Column("ext_hair_paint_mask_store_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEffect = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEffect = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEffect = new TableInfo("effect", _columnsEffect, _foreignKeysEffect, _indicesEffect);
        final TableInfo _existingEffect = TableInfo.read(db, "effect");
        if (! _infoEffect.equals(_existingEffect)) {
          return new RoomOpenHelper.ValidationResult(false, "effect(com.pelvofen.core.model.database.entity.EffectEntity).\n"
                  + " Expected:\n" + _infoEffect + "\n"
                  + " Found:\n" + _existingEffect);
        }
        // 13 face columns, no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsFace = new HashMap<String, TableInfo.Column>(13);
        // notNull is false for face_id to match the CREATE statement, which omits NOT NULL, even
        // though face_id is primary key position 1.
        _columnsFace.put("face_id", new TableInfo.Column("face_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFace.put("project_id", new TableInfo.Column("project_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFace.put("file_id", new TableInfo.Column("file_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFace.put("_cluster_id", new TableInfo.Column("_cluster_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFace.put("_index_id", new TableInfo.Column("_index_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFace.put("age", new TableInfo.Column("age", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFace.put("gender", new TableInfo.Column("gender", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFace.put("face_type", new TableInfo.Column("face_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFace.put("add_option", new TableInfo.Column("add_option", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFace.put("face_box_normalized", new TableInfo.Column("face_box_normalized", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFace.put("is_delete", new TableInfo.Column("is_delete", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFace.put("is_fr_preset_edit", new TableInfo.Column("is_fr_preset_edit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFace.put("sync_timestamp", new TableInfo.Column("sync_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFace = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFace = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFace = new TableInfo("face", _columnsFace, _foreignKeysFace, _indicesFace);
        final TableInfo _existingFace = TableInfo.read(db, "face");
        if (! _infoFace.equals(_existingFace)) {
          return new RoomOpenHelper.ValidationResult(false, "face(com.pelvofen.core.model.FaceEntity).\n"
                  + " Expected:\n" + _infoFace + "\n"
                  + " Found:\n" + _existingFace);
        }
        // 17 export_item columns.
        final HashMap<String, TableInfo.Column> _columnsExportItem = new HashMap<String, TableInfo.Column>(17);
        _columnsExportItem.put("export_id", new TableInfo.Column("export_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExportItem.put("project_id", new TableInfo.Column("project_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExportItem.put("project_service_id", new TableInfo.Column("project_service_id", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsExportItem.put("file_id", new TableInfo.Column("file_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExportItem.put("file_path", new TableInfo.Column("file_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExportItem.put("original_format", new TableInfo.Column("original_format", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExportItem.put("export_format", new TableInfo.Column("export_format", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExportItem.put("preset_type", new TableInfo.Column("preset_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExportItem.put("effect", new TableInfo.Column("effect", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // item_id is primary key position 1 although it is the tenth column. export_id, listed
        // first, has position 0 here.
        _columnsExportItem.put("item_id", new TableInfo.Column("item_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExportItem.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExportItem.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExportItem.put("code_index", new TableInfo.Column("code_index", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExportItem.put("code", new TableInfo.Column("code", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExportItem.put("error_msg", new TableInfo.Column("error_msg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExportItem.put("needs_report", new TableInfo.Column("needs_report", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExportItem.put("item_ext", new TableInfo.Column("item_ext", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExportItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExportItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExportItem = new TableInfo("export_item", _columnsExportItem, _foreignKeysExportItem, _indicesExportItem);
        final TableInfo _existingExportItem = TableInfo.read(db, "export_item");
        if (! _infoExportItem.equals(_existingExportItem)) {
          return new RoomOpenHelper.ValidationResult(false, "export_item(com.pelvofen.core.model.database.entity.ExportItemEntity).\n"
                  + " Expected:\n" + _infoExportItem + "\n"
                  + " Found:\n" + _existingExportItem);
        }
        // 20 export_task columns.
        final HashMap<String, TableInfo.Column> _columnsExportTask = new HashMap<String, TableInfo.Column>(20);
        // export_id is the key here, at position 1, while export_item treats the same column name
        // as an ordinary NOT NULL integer.
        _columnsExportTask.put("export_id", new TableInfo.Column("export_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExportTask.put("project_id", new TableInfo.Column("project_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExportTask.put("project_service_id", new TableInfo.Column("project_service_id", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsExportTask.put("project_name", new TableInfo.Column("project_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExportTask.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExportTask.put("update_timestamp", new TableInfo.Column("update_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExportTask.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExportTask.put("is_delete_cache", new TableInfo.Column("is_delete_cache", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExportTask.put("total_count", new TableInfo.Column("total_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExportTask.put("done_count", new TableInfo.Column("done_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExportTask.put("unsave_count", new TableInfo.Column("unsave_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExportTask.put("failed_count", new TableInfo.Column("failed_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExportTask.put("is_srgb", new TableInfo.Column("is_srgb", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExportTask.put("quality", new TableInfo.Column("quality", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected default "100" mirrors DEFAULT 100, so a row inserted without quality_value
        // stores 100.
        _columnsExportTask.put("quality_value", new TableInfo.Column("quality_value", "INTEGER", true, 0, "100", TableInfo.CREATED_FROM_ENTITY));
        _columnsExportTask.put("format", new TableInfo.Column("format", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExportTask.put("export_to", new TableInfo.Column("export_to", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExportTask.put("preset_suit_id", new TableInfo.Column("preset_suit_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExportTask.put("is_suspend", new TableInfo.Column("is_suspend", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExportTask.put("_ext", new TableInfo.Column("_ext", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExportTask = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExportTask = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExportTask = new TableInfo("export_task", _columnsExportTask, _foreignKeysExportTask, _indicesExportTask);
        final TableInfo _existingExportTask = TableInfo.read(db, "export_task");
        if (! _infoExportTask.equals(_existingExportTask)) {
          return new RoomOpenHelper.ValidationResult(false, "export_task(com.pelvofen.core.model.database.entity.ExportEntity).\n"
                  + " Expected:\n" + _infoExportTask + "\n"
                  + " Found:\n" + _existingExportTask);
        }
        // 21 material columns. The columns sit in a map keyed by name, so the order of these put
        // calls does not affect the comparison.
        final HashMap<String, TableInfo.Column> _columnsMaterial = new HashMap<String, TableInfo.Column>(21);
        _columnsMaterial.put("image_path_extension", new TableInfo.Column("image_path_extension", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("primary_id", new TableInfo.Column("primary_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("material_type", new TableInfo.Column("material_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("from_type", new TableInfo.Column("from_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("download_state", new TableInfo.Column("download_state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("entity_id", new TableInfo.Column("entity_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("md5", new TableInfo.Column("md5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("sha1", new TableInfo.Column("sha1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("is_disable", new TableInfo.Column("is_disable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("is_new", new TableInfo.Column("is_new", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("icon_url", new TableInfo.Column("icon_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // default_value is REAL and NOT NULL with a null default here, meaning the live column
        // must have no DEFAULT clause.
        _columnsMaterial.put("default_value", new TableInfo.Column("default_value", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("target_audience", new TableInfo.Column("target_audience", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("show_audience", new TableInfo.Column("show_audience", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMaterial = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMaterial = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMaterial = new TableInfo("material", _columnsMaterial, _foreignKeysMaterial, _indicesMaterial);
        final TableInfo _existingMaterial = TableInfo.read(db, "material");
        if (! _infoMaterial.equals(_existingMaterial)) {
          return new RoomOpenHelper.ValidationResult(false, "material(com.pelvofen.core.model.database.entity.MaterialEntity).\n"
                  + " Expected:\n" + _infoMaterial + "\n"
                  + " Found:\n" + _existingMaterial);
        }
        // 14 material_group columns.
        final HashMap<String, TableInfo.Column> _columnsMaterialGroup = new HashMap<String, TableInfo.Column>(14);
        _columnsMaterialGroup.put("primary_id", new TableInfo.Column("primary_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterialGroup.put("material_type", new TableInfo.Column("material_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterialGroup.put("group_type", new TableInfo.Column("group_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterialGroup.put("from_type", new TableInfo.Column("from_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterialGroup.put("item_ids", new TableInfo.Column("item_ids", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is a NOT NULL non-key column (position 0); primary_id above is the key.
        _columnsMaterialGroup.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterialGroup.put("server_type", new TableInfo.Column("server_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterialGroup.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterialGroup.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterialGroup.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterialGroup.put("is_disable", new TableInfo.Column("is_disable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterialGroup.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterialGroup.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterialGroup.put("deleted_at", new TableInfo.Column("deleted_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMaterialGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMaterialGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMaterialGroup = new TableInfo("material_group", _columnsMaterialGroup, _foreignKeysMaterialGroup, _indicesMaterialGroup);
        final TableInfo _existingMaterialGroup = TableInfo.read(db, "material_group");
        if (! _infoMaterialGroup.equals(_existingMaterialGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "material_group(com.pelvofen.core.model.database.entity.MaterialGroupEntity).\n"
                  + " Expected:\n" + _infoMaterialGroup + "\n"
                  + " Found:\n" + _existingMaterialGroup);
        }
        // Reached only when all ten tables matched their expected definitions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ac5061633ab568bab04e94fbbe449b1a", "c8bf6799441ca319b69fe9b7f66beaae");
    // Wraps the callback in a SupportSQLiteOpenHelper configuration using the context and database
    // name from the Room configuration. The factory held by that configuration decides which
    // SQLite implementation sits underneath.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The returned helper opens the file on its first getWritableDatabase or getReadableDatabase
    // call. The delegate callbacks above run at that point.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the ten tables whose changes Room tracks. A table left out of this list would not notify
  // observers when written. The two empty maps mean no FTS shadow tables and no views.
  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "preset","file","project","preset_category","effect","face","export_item","export_task","material","material_group");
  }

  // Empties all ten tables inside one transaction, then checkpoints and compacts the file.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the Room builder allowed main-thread queries.
    super.assertNotMainThread();
    // Getting the writable database here can trigger creation or migration if the file has not
    // been opened yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The deletes share one transaction, so they commit together or, on failure, not at all.
      super.beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // preset is cleared before preset_category, and file before project, but the deferred checks
      // would allow either order.
      _db.execSQL("DELETE FROM `preset`");
      _db.execSQL("DELETE FROM `file`");
      _db.execSQL("DELETE FROM `project`");
      _db.execSQL("DELETE FROM `preset_category`");
      _db.execSQL("DELETE FROM `effect`");
      _db.execSQL("DELETE FROM `face`");
      _db.execSQL("DELETE FROM `export_item`");
      _db.execSQL("DELETE FROM `export_task`");
      _db.execSQL("DELETE FROM `material`");
      _db.execSQL("DELETE FROM `material_group`");
      // Without this mark, endTransaction rolls the deletes back. That is what happens when one of
      // the DELETE statements throws.
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a statement throws, so the transaction is closed and the checkpoint below
      // still runs.
      super.endTransaction();
      // In WAL mode this copies the log back into the main file. The cursor is closed at once
      // because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer transaction
      // opened by the caller is still active.
      if (!_db.inTransaction()) {
        // Rebuilds the database file to give back the space freed by the deletes.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each of the nine DAO interfaces to the converter classes its implementation reports. Room
  // checks these against the converters supplied to the builder.
  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The key is the interface, while the list comes from the implementation class the matching
    // getter creates.
    _typeConvertersMap.put(PresetDao.class, PresetDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FileDao.class, FileDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ProjectDao.class, ProjectDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EffectDao.class, EffectDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FaceDao.class, FaceDaoImpl.getRequiredConverters());
    // ExportDao's converters come from ExportTaskDaoImpl, the class getExportDao creates.
    _typeConvertersMap.put(ExportDao.class, ExportTaskDaoImpl.getRequiredConverters());
    // The ExportItemDao entry pairs the interface with ExportItemDaoImpl, the class
    // getExportItemDao builds.
    _typeConvertersMap.put(ExportItemDao.class, ExportItemDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MaterialDao.class, MaterialDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MaterialGroupDao.class, MaterialGroupDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set: none of the auto-migrations needs a spec class, so the builder does not
  // have to supply one.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns fresh instances of seven auto-migrations on each call. Room picks among these and any
  // migrations added to the builder by their start and end versions, chaining them to reach
  // version 10. Their position in the list does not set the order in which they run.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    _autoMigrations.add(new AutoMigration1());
    _autoMigrations.add(new AutoMigration2());
    _autoMigrations.add(new AutoMigration3());
    _autoMigrations.add(new AutoMigration4());
    _autoMigrations.add(new AutoMigration5());
    _autoMigrations.add(new AutoMigration6());
    _autoMigrations.add(new AutoMigration7());
    return _autoMigrations;
  }

  // Double-checked lazy creation. The fast path returns the cached object without locking.
  // Otherwise the lock on this database is taken and the field checked again, so two threads
  // racing on the first call create only one PresetDaoImpl.
  @Override
  public PresetDao getPresetDao() {
    // Volatile read. Once set, the field is not written again, so later calls return here without
    // locking.
    if (presetDao != null) {
      return presetDao;
    } else {
      // All nine getters lock the same monitor, so first-time creation of different DAOs runs one
      // at a time.
      synchronized(this) {
        // Second check under the lock. Another thread may have created the DAO between the first
        // check and acquiring the lock.
        if(presetDao == null) {
          presetDao = new PresetDaoImpl(this);
        }
        // Returned under the lock, so a caller that lost the race gets the instance the winning
        // thread stored.
        return presetDao;
      }
    }
  }

  // Same double-checked pattern as getPresetDao, creating at most one FileDaoImpl per database
  // object.
  @Override
  public FileDao getFileDao() {
    // Fast path for calls after the first, with no locking.
    if (fileDao != null) {
      return fileDao;
    } else {
      synchronized(this) {
        // Rechecked inside the lock so that racing first calls build only one FileDaoImpl.
        if(fileDao == null) {
          fileDao = new FileDaoImpl(this);
        }
        return fileDao;
      }
    }
  }

  // Lazily creates and caches the ProjectDaoImpl with the same lock-and-recheck steps.
  @Override
  public ProjectDao getProjectDao() {
    if (projectDao != null) {
      return projectDao;
    } else {
      synchronized(this) {
        // The null check under the monitor decides which racing thread builds the ProjectDaoImpl;
        // the others reuse it.
        if(projectDao == null) {
          projectDao = new ProjectDaoImpl(this);
        }
        return projectDao;
      }
    }
  }

  // Lazily creates and caches the MaterialDaoImpl, passing this database to its constructor.
  @Override
  public MaterialDao getMaterialDao() {
    if (materialDao != null) {
      return materialDao;
    } else {
      synchronized(this) {
        // Only the first thread into the lock sees null and builds the MaterialDaoImpl.
        if(materialDao == null) {
          materialDao = new MaterialDaoImpl(this);
        }
        return materialDao;
      }
    }
  }

  // Lazily creates and caches the MaterialGroupDaoImpl; later calls return the stored object.
  @Override
  public MaterialGroupDao getMaterialGroupDao() {
    if (materialGroupDao != null) {
      return materialGroupDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock, as in the other getters.
        if(materialGroupDao == null) {
          materialGroupDao = new MaterialGroupDaoImpl(this);
        }
        return materialGroupDao;
      }
    }
  }

  // Lazily creates and caches the EffectDaoImpl under this database's monitor.
  @Override
  public EffectDao getEffectDao() {
    if (effectDao != null) {
      return effectDao;
    } else {
      synchronized(this) {
        // A second null test inside the lock prevents a duplicate EffectDaoImpl when two threads
        // arrive together.
        if(effectDao == null) {
          effectDao = new EffectDaoImpl(this);
        }
        return effectDao;
      }
    }
  }

  // Lazily creates and caches the FaceDaoImpl, returning the stored instance on later calls.
  @Override
  public FaceDao getFaceDao() {
    if (faceDao != null) {
      return faceDao;
    } else {
      synchronized(this) {
        // Checked again after taking the lock, since another thread may have set faceDao
        // meanwhile.
        if(faceDao == null) {
          faceDao = new FaceDaoImpl(this);
        }
        return faceDao;
      }
    }
  }

  // Returns the ExportDao, built as ExportTaskDaoImpl and cached in exportDao.
  @Override
  public ExportDao getExportDao() {
    if (exportDao != null) {
      return exportDao;
    } else {
      synchronized(this) {
        // Rechecked under the shared lock before building the ExportTaskDaoImpl.
        if(exportDao == null) {
          exportDao = new ExportTaskDaoImpl(this);
        }
        return exportDao;
      }
    }
  }

  // Lazily creates and caches the ExportItemDaoImpl with the same lock-and-recheck steps.
  @Override
  public ExportItemDao getExportItemDao() {
    if (exportItemDao != null) {
      return exportItemDao;
    } else {
      synchronized(this) {
        // Only the first thread to find the field still null inside the lock constructs the
        // ExportItemDaoImpl.
        if(exportItemDao == null) {
          exportItemDao = new ExportItemDaoImpl(this);
        }
        return exportItemDao;
      }
    }
  }
}

package com.pelvofen.core.database.migration;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Brings a database written by an older schema version up to the tables of the current
 * PXDatabase: missing tables are created, missing columns are added, missing indexes are built.
 * Existing rows and columns are left as they are. The statements below are the same ones
 * PXDatabase_Impl.createAllTables runs, so a migrated file passes Room's schema validation.
 * Running it again changes nothing.
 */
final class SchemaCatchUp {
  /**
   * Each entry's first backquoted word has to be its table name, since tableName reads it and
   * addMissingColumns renames exactly that first occurrence. For a table that already exists only
   * missing columns are added; its PRIMARY KEY and FOREIGN KEY clauses stay as the old table
   * declared them.
   */
  private static final String[] TABLES = {
      "CREATE TABLE IF NOT EXISTS `preset` (`preset_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cate_id` INTEGER NOT NULL, `preset_suit_id` TEXT NOT NULL, `preset_name` TEXT NOT NULL, `is_recommend` INTEGER NOT NULL, `beauty_cfg_path` TEXT, `palette_cfg_path` TEXT, `is_useable` INTEGER NOT NULL, `sort_index` INTEGER NOT NULL, `min_version` INTEGER NOT NULL, `max_version` INTEGER NOT NULL, `icon_url` TEXT, `is_new` INTEGER NOT NULL, `created_timestamp` INTEGER NOT NULL, `updated_timestamp` INTEGER NOT NULL, `deleted_timestamp` INTEGER NOT NULL, `label` INTEGER NOT NULL, `is_hot` INTEGER NOT NULL DEFAULT 0, FOREIGN KEY(`cate_id`) REFERENCES `preset_category`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
      "CREATE TABLE IF NOT EXISTS `file` (`file_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `project_id` INTEGER NOT NULL, `effect_id` INTEGER, `last_effect_cache_time` INTEGER NOT NULL, `sync_effect_ids` TEXT, `export_uuid` TEXT, `name` TEXT NOT NULL, `did_load_face` INTEGER NOT NULL, `store_path` TEXT NOT NULL, `thumb_path` TEXT NOT NULL, `import_url` TEXT, `is_exported` INTEGER NOT NULL, `is_effect` INTEGER NOT NULL, `rating` INTEGER, `orientation` INTEGER NOT NULL, `import_time` INTEGER NOT NULL, `modify_time` INTEGER NOT NULL, `update_edit_state` TEXT NOT NULL, `only_free_effect` INTEGER NOT NULL DEFAULT 0, `ext_support_option` INTEGER, `ext_last_render_effect_id` INTEGER, `ext_file_md5` TEXT, `ext_ars_md5` TEXT, `ext_did_update_faces` INTEGER, `ext_meta_info` TEXT, `ext_raw_crop_roi` TEXT, `ext_ai_expired_time_stamp` INTEGER, `ext_symmetry_status_info` TEXT, `ext_repair_breast_valid` TEXT, `ext_regulate_smile` TEXT, `ext_gentle_smile` TEXT, `ext_sky_is_valid` TEXT, `ext_if_bl_image` INTEGER, `ext_head_pose3d_v` TEXT, `ext_head_pose3d_h` TEXT, `ext_head_pose3d_tilt` TEXT, `ext_teeth_beautify_status` TEXT, `ext_teeth_alignment_status` TEXT, `ext_enable_body_beauty_flag_map` TEXT, `ext_mistake_pure_mode` TEXT, `ext_bg_pure_mode` TEXT, `ext_default_values` TEXT, `info_format` INTEGER NOT NULL, `info_width` INTEGER NOT NULL, `info_height` INTEGER NOT NULL, `info_capture_time` INTEGER NOT NULL, `info_modify_time` INTEGER NOT NULL, `info_file_size` INTEGER NOT NULL, `info_file_name` TEXT NOT NULL, `info_device_model` TEXT NOT NULL DEFAULT '', `info_make` TEXT NOT NULL DEFAULT '', `info_star_rating` INTEGER NOT NULL, `info_ori_orientation` INTEGER, FOREIGN KEY(`project_id`) REFERENCES `project`(`project_id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
      "CREATE TABLE IF NOT EXISTS `project` (`project_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `count` INTEGER, `covers` TEXT, `create_time` INTEGER, `update_time` INTEGER, `needs_rename` INTEGER, `needs_update_cover` INTEGER, `is_offline_create` INTEGER DEFAULT 0, `service_project_id` INTEGER DEFAULT 0, `project_service_id` INTEGER NOT NULL DEFAULT 0, `ext_app_version` TEXT, `ext_build_version` TEXT, `ext_sort_type` INTEGER, `ext_order_type` INTEGER, `ext_filter_type` INTEGER, `ext_filter_star_level` INTEGER, `ext_filter_star_comparator` INTEGER, `ext_filter_format_type` INTEGER, `ext_did_alert_sync_setting` INTEGER, `ext_is_show_face_box` INTEGER, `ext_capture_custom_name` TEXT, `ext_capture_effect_preset_name` TEXT, `ext_capture_preview_type` INTEGER, `ext_capture_format_type` TEXT DEFAULT 'RAW+JPG', `ext_capture_name_format` INTEGER DEFAULT 0, `ext_capture_date_format` INTEGER DEFAULT 0, `ext_capture_effect_preset_suit_id` TEXT, `ext_bg_replace_preserved_area` INTEGER, `ext_bg_replace_fill_mode` INTEGER, `ext_is_selected_my_presets_tab` INTEGER)",
      "CREATE TABLE IF NOT EXISTS `preset_category` (`id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `type` INTEGER NOT NULL, `is_noname` INTEGER NOT NULL, `cate_order` INTEGER NOT NULL, `created_timestamp` INTEGER NOT NULL, `updated_timestamp` INTEGER NOT NULL, `deleted_timestamp` INTEGER NOT NULL, `is_expand` INTEGER NOT NULL, `is_recommend` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `effect` (`effect_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `version` INTEGER NOT NULL, `file_id` INTEGER, `project_id` INTEGER, `sync_effect_id` INTEGER, `undo_redo_id` TEXT, `preset_suit_id` TEXT, `tag` TEXT, `create_time` INTEGER, `update_time` INTEGER, `effect_value` TEXT NOT NULL, `cluster_ids` TEXT, `fr_sync_effect_id` INTEGER, `faces` TEXT, `ext_is_only_palette` INTEGER, `ext_is_delete_bg_replace_material` INTEGER, `ext_is_delete_sky_replace_material` INTEGER, `ext_history_msg` TEXT, `ext_retouch_type` INTEGER, `ext_preset_label` TEXT, `ext_ai_look` TEXT, `ext_ai_color_match_id` TEXT, `ext_is_edit_ailook` INTEGER, `ext_palette_amount` REAL, `ext_enable_palette_amount` INTEGER, `ext_common_palette_flags` TEXT, `ext_main_body_palette_flags` TEXT, `ext_background_palette_flags` TEXT, `ext_file_store_path` TEXT, `ext_beauty_store_path` TEXT, `ext_palette_store_path` TEXT, `ext_fr_store_path` TEXT, `ext_remove_flaw_paint_mask_store_path` TEXT, `ext_background_paint_mask_store_path` TEXT, `ext_clother_paint_mask_store_path` TEXT, `ext_id_photo_paint_mask_store_path` TEXT, `ext_sky_paint_mask_store_path` TEXT, `ext_liquify_store_path` TEXT, `ext_patch_tool_inpainting_store_path` TEXT, `ext_spot_healing_inpainting_store_path` TEXT, `ext_clone_stamp_inpainting_store_path` TEXT, `ext_pin_edge` TEXT, `ext_picture_ext` TEXT, `ext_rotate_ori_angle` REAL, `ext_crop_roi` TEXT, `ext_old_crop_roi` TEXT, `ext_old_rotate` REAL, `ext_old_flip` TEXT, `ext_liquify_mode` TEXT, `ext_blemish_background_option` TEXT, `ext_moore_background_option` TEXT, `ext_bg_mistake_option` TEXT, `ext_dependency_needs_fetch` TEXT, `ext_skin_paint_mask_store_path` TEXT, `ext_hair_paint_mask_store_path` TEXT)",
      "CREATE TABLE IF NOT EXISTS `face` (`face_id` INTEGER PRIMARY KEY AUTOINCREMENT, `project_id` INTEGER, `file_id` INTEGER, `_cluster_id` INTEGER, `_index_id` INTEGER, `age` INTEGER NOT NULL, `gender` INTEGER, `face_type` INTEGER, `add_option` TEXT, `face_box_normalized` TEXT, `is_delete` INTEGER, `is_fr_preset_edit` INTEGER, `sync_timestamp` INTEGER)",
      "CREATE TABLE IF NOT EXISTS `export_item` (`export_id` INTEGER NOT NULL, `project_id` INTEGER NOT NULL, `project_service_id` INTEGER NOT NULL DEFAULT 0, `file_id` INTEGER, `file_path` TEXT NOT NULL, `original_format` INTEGER, `export_format` TEXT NOT NULL, `preset_type` TEXT, `effect` TEXT, `item_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT, `state` TEXT, `code_index` TEXT, `code` INTEGER, `error_msg` TEXT, `needs_report` INTEGER NOT NULL, `item_ext` TEXT)",
      "CREATE TABLE IF NOT EXISTS `export_task` (`export_id` INTEGER NOT NULL, `project_id` INTEGER NOT NULL, `project_service_id` INTEGER NOT NULL DEFAULT 0, `project_name` TEXT, `timestamp` INTEGER NOT NULL, `update_timestamp` INTEGER NOT NULL, `state` INTEGER NOT NULL, `is_delete_cache` INTEGER NOT NULL, `total_count` INTEGER NOT NULL, `done_count` INTEGER NOT NULL, `unsave_count` INTEGER NOT NULL, `failed_count` INTEGER NOT NULL, `is_srgb` INTEGER NOT NULL, `quality` TEXT NOT NULL, `quality_value` INTEGER NOT NULL DEFAULT 100, `format` TEXT NOT NULL, `export_to` TEXT NOT NULL, `preset_suit_id` TEXT, `is_suspend` INTEGER NOT NULL, `_ext` TEXT, PRIMARY KEY(`export_id`))",
      "CREATE TABLE IF NOT EXISTS `material` (`image_path_extension` TEXT NOT NULL, `primary_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `material_type` INTEGER NOT NULL, `from_type` INTEGER NOT NULL, `download_state` INTEGER NOT NULL, `entity_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `name` TEXT, `sort` INTEGER NOT NULL, `md5` TEXT, `sha1` TEXT, `is_disable` INTEGER NOT NULL, `is_new` INTEGER NOT NULL, `path` TEXT, `group_id` INTEGER NOT NULL, `icon_url` TEXT, `default_value` REAL NOT NULL, `color` TEXT, `target_audience` INTEGER NOT NULL, `show_audience` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `material_group` (`primary_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `material_type` INTEGER NOT NULL, `group_type` INTEGER NOT NULL, `from_type` INTEGER NOT NULL, `item_ids` TEXT NOT NULL, `id` INTEGER NOT NULL, `server_type` INTEGER NOT NULL, `name` TEXT, `user_id` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `is_disable` INTEGER NOT NULL, `created_at` TEXT, `updated_at` TEXT, `deleted_at` TEXT)"
  };

  /**
   * apply runs each entry as written on every call, so for a second run to change nothing each
   * statement has to succeed when its index already exists.
   */
  private static final String[] INDEXES = {

  };

  /**
   * The class is only used through its static methods.
   */
  private SchemaCatchUp() {
  }

  /**
   * Works directly on the handle passed in and opens no transaction of its own; a failing
   * statement throws out of apply after the earlier statements have already run.
   */
  static void apply(@NonNull final SupportSQLiteDatabase db) {
    for (final String createTable : TABLES) {
      final String table = tableName(createTable);
      if (!tableExists(db, table)) {
        db.execSQL(createTable);
        // A freshly created table already has every column of its definition, so the column check
        // is skipped.
        continue;
      }
      addMissingColumns(db, table, createTable);
    }
    // Indexes come after the tables so every table and column they refer to exists by then.
    for (final String createIndex : INDEXES) {
      db.execSQL(createIndex);
    }
  }

  @NonNull
  private static String tableName(@NonNull final String createTable) {
    // Example: "CREATE TABLE IF NOT EXISTS `file` (..." puts start just past the first backquote
    // and yields the name file up to the next backquote.
    final int start = createTable.indexOf('`') + 1;
    return createTable.substring(start, createTable.indexOf('`', start));
  }

  private static boolean tableExists(@NonNull final SupportSQLiteDatabase db,
      @NonNull final String table) {
    // The name is bound as an argument, and type = 'table' keeps an index or view with that name
    // from counting.
    final Cursor cursor = db.query("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?",
        new Object[] {table});
    try {
      // True when at least one row matched, that is, when the table exists.
      return cursor.moveToFirst();
    } finally {
      // Closed in finally so the cursor is released even when reading throws.
      cursor.close();
    }
  }

  @NonNull
  private static Set<String> columnNames(@NonNull final SupportSQLiteDatabase db,
      @NonNull final String table) {
    final Set<String> names = new HashSet<>();
    final Cursor cursor = db.query("PRAGMA table_info(`" + table + "`)");
    try {
      final int nameIndex = cursor.getColumnIndexOrThrow("name");
      while (cursor.moveToNext()) {
        names.add(cursor.getString(nameIndex));
      }
    } finally {
      cursor.close();
    }
    return names;
  }

  /**
   * The current definition is built under a scratch name, and every column it has that the old
   * table lacks is added with its type, NOT NULL flag and default. SQLite only adds a NOT NULL
   * column with a non-null default, so such a column without one gets 0, '' or an empty blob.
   */
  private static void addMissingColumns(@NonNull final SupportSQLiteDatabase db,
      @NonNull final String table, @NonNull final String createTable) {
    final Set<String> existing = columnNames(db, table);
    // For the file table this is _schema_catch_up_file, a name no entry of TABLES uses.
    final String scratch = "_schema_catch_up_" + table;
    // Drops a scratch table left by an earlier run that stopped midway; the CREATE below keeps IF
    // NOT EXISTS and would otherwise reuse the old layout.
    db.execSQL("DROP TABLE IF EXISTS `" + scratch + "`");
    // Only the first backquoted name is replaced: in the preset statement `preset_category` is
    // left alone because the character after preset is not a backquote, and a reference such as
    // `project` in the file statement comes later and is untouched.
    db.execSQL(createTable.replaceFirst("`" + table + "`", "`" + scratch + "`"));
    // SQLite parses the definition itself, so the type, NOT NULL flag and default read here are
    // exactly what the statement declares.
    final Cursor cursor = db.query("PRAGMA table_info(`" + scratch + "`)");
    try {
      final int nameIndex = cursor.getColumnIndexOrThrow("name");
      final int typeIndex = cursor.getColumnIndexOrThrow("type");
      // notnull is 1 for a column declared NOT NULL and 0 otherwise.
      final int notNullIndex = cursor.getColumnIndexOrThrow("notnull");
      // dflt_value is the default as written in SQL, quotes included, such as 0, '' or 'RAW+JPG',
      // so it can be appended to the ALTER statement unchanged.
      final int defaultIndex = cursor.getColumnIndexOrThrow("dflt_value");
      while (cursor.moveToNext()) {
        final String name = cursor.getString(nameIndex);
        // Columns the old table already has are kept as they are, even when their type or
        // constraints differ from the current definition.
        if (existing.contains(name)) {
          continue;
        }
        final String type = cursor.getString(typeIndex);
        final boolean notNull = cursor.getInt(notNullIndex) != 0;
        String defaultValue = cursor.isNull(defaultIndex) ? null : cursor.getString(defaultIndex);
        // Example: `last_effect_cache_time` INTEGER NOT NULL has no default and gets DEFAULT 0;
        // `name` TEXT NOT NULL would get DEFAULT ''.
        if (notNull && defaultValue == null) {
          defaultValue = emptyValueFor(type);
        }
        // Example result: ALTER TABLE `file` ADD COLUMN `only_free_effect` INTEGER NOT NULL
        // DEFAULT 0, which gives every existing row the value 0.
        final StringBuilder column = new StringBuilder("ALTER TABLE `").append(table)
            .append("` ADD COLUMN `").append(name).append("` ").append(type);
        if (notNull) {
          column.append(" NOT NULL");
        }
        if (defaultValue != null) {
          column.append(" DEFAULT ").append(defaultValue);
        }
        db.execSQL(column.toString());
      }
    } finally {
      cursor.close();
      // The scratch table is dropped in finally, so it is removed even when an ALTER throws.
      db.execSQL("DROP TABLE IF EXISTS `" + scratch + "`");
    }
  }

  @NonNull
  private static String emptyValueFor(@NonNull final String type) {
    // A fixed locale keeps the upper-casing the same on every device.
    final String upper = type.toUpperCase(Locale.US);
    // These substrings follow SQLite's rule for text affinity, so types such as VARCHAR or NCHAR
    // also get an empty string.
    if (upper.contains("CHAR") || upper.contains("CLOB") || upper.contains("TEXT")) {
      return "''";
    }
    // x'' is an empty blob literal.
    if (upper.contains("BLOB")) {
      return "x''";
    }
    // Every other type, INTEGER and REAL among those used here, gets 0.
    return "0";
  }
}

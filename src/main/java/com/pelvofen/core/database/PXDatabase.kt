/*
 * Declares the Room schema at version 10: ten entity tables, the converters for non-primitive
 * columns and one DAO getter per area, all implemented by Room's generated subclass. Versions 2 to
 * 9 are upgraded by auto migrations derived from exported schema files. The step from 9 to 10 is
 * the handwritten MIGRATION_9_10. DBHelper hands that step to the builder through getMigration.
 */
package com.pelvofen.core.database

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.pelvofen.core.database.dao.EffectDao
import com.pelvofen.core.database.dao.ExportItemDao
import com.pelvofen.core.database.dao.FaceDao
import com.pelvofen.core.database.dao.FileDao
import com.pelvofen.core.database.dao.ProjectDao
import com.pelvofen.core.database.dao.ExportDao
import com.pelvofen.core.database.dao.MaterialDao
import com.pelvofen.core.database.dao.MaterialGroupDao
import com.pelvofen.core.database.dao.PresetDao
import com.pelvofen.core.model.FaceEntity
import com.pelvofen.core.model.database.entity.EffectEntity
import com.pelvofen.core.model.database.entity.ExportEntity
import com.pelvofen.core.model.database.entity.ExportItemEntity
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.database.entity.MaterialEntity
import com.pelvofen.core.model.database.entity.MaterialGroupEntity
import com.pelvofen.core.model.database.entity.ProjectEntity
import com.pelvofen.core.model.database.entity.converter.FileTypeConverter
import com.pelvofen.core.model.database.entity.converter.LongListConverter
import com.pelvofen.core.model.database.entity.converter.ObservableTypeCover
import com.pelvofen.core.model.database.entity.converter.UriConverter
import com.pelvofen.core.model.database.entity.preset.PresetEntity
import com.pelvofen.core.model.entity.preset.PresetCategoryEntity

/**
 * Changing any entity requires raising version and adding a migration path. AutoMigration needs
 * the exported schema JSON for both ends, which is why exportSchema is true. Without a path,
 * DBHelper's destructive fallback wipes the user's database on upgrade.
 */
@Database(
    version = 10,
    exportSchema = true,
    entities = [
        PresetEntity::class,
        FileEntity::class,
        ProjectEntity::class,
        PresetCategoryEntity::class,
        EffectEntity::class,
        FaceEntity::class,
        ExportItemEntity::class,
        ExportEntity::class,
        MaterialEntity::class,
        MaterialGroupEntity::class,
    ],
    autoMigrations = [
        AutoMigration(
            from = 2, to = 3,
        ),
        AutoMigration(
            from = 3, to = 4,
        ),
        AutoMigration(
            from = 4, to = 5,
        ),
        AutoMigration(
            from = 5, to = 6,
        ),
        AutoMigration(
            from = 6, to = 7,
        ),
        AutoMigration(
            from = 7, to = 8,
        ),
        AutoMigration(
            from = 8, to = 9,
        ),
    ]
)
/**
 * Room applies these converters across the whole database, so any entity field whose type one of
 * them handles is stored through it.
 */
@TypeConverters(
    value = [
        LongListConverter::class,
        UriConverter::class,
        FileTypeConverter::class,
        ObservableTypeCover::class,
    ]
)
/**
 * DBHelper builds this class with Room.databaseBuilder. Each abstract getter is filled in by
 * generated code, so adding a DAO only needs a new abstract method here.
 */
abstract class PXDatabase : RoomDatabase() {

    abstract fun getMaterialDao(): MaterialDao

    abstract fun getFileDao(): FileDao

    abstract fun getProjectDao(): ProjectDao

    abstract fun getMaterialGroupDao(): MaterialGroupDao

    abstract fun getEffectDao(): EffectDao

    abstract fun getFaceDao(): FaceDao

    abstract fun getExportItemDao(): ExportItemDao

    abstract fun getExportDao(): ExportDao

    abstract fun getPresetDao(): PresetDao

    companion object {

        /**
         * Replaces NULL with a fixed default in each listed project column. It does not change the
         * table definition, so the version 10 project entity must already match the existing
         * columns for Room's post-migration schema check to pass. Running it twice is harmless
         * because only NULL rows change.
         */
        val MIGRATION_9_10 = object : Migration(9, 10) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("UPDATE project SET ext_app_version = '' WHERE ext_app_version IS NULL")
                db.execSQL("UPDATE project SET ext_build_version = '' WHERE ext_build_version IS NULL")
                db.execSQL("UPDATE project SET ext_capture_custom_name = '' WHERE ext_capture_custom_name IS NULL")
                db.execSQL("UPDATE project SET ext_capture_effect_preset_name = '' WHERE ext_capture_effect_preset_name IS NULL")
                db.execSQL("UPDATE project SET ext_capture_effect_preset_suit_id = '' WHERE ext_capture_effect_preset_suit_id IS NULL")
                db.execSQL("UPDATE project SET ext_sort_type = 0 WHERE ext_sort_type IS NULL")
                db.execSQL("UPDATE project SET ext_order_type = 0 WHERE ext_order_type IS NULL")
                // The non-zero defaults in this migration are 6 for ext_filter_type and 1 for
                // ext_is_show_face_box; all other numeric columns get 0 and text columns get an
                // empty string.
                db.execSQL("UPDATE project SET ext_filter_type = 6 WHERE ext_filter_type IS NULL")
                db.execSQL("UPDATE project SET ext_filter_star_level = 0 WHERE ext_filter_star_level IS NULL")
                db.execSQL("UPDATE project SET ext_filter_star_comparator = 0 WHERE ext_filter_star_comparator IS NULL")
                db.execSQL("UPDATE project SET ext_capture_preview_type = 0 WHERE ext_capture_preview_type IS NULL")
                db.execSQL("UPDATE project SET ext_did_alert_sync_setting = 0 WHERE ext_did_alert_sync_setting IS NULL")
                db.execSQL("UPDATE project SET ext_is_show_face_box = 1 WHERE ext_is_show_face_box IS NULL")
            }
        }

        /**
         * Returns only the 9-to-10 step. A later manual migration would require changing this
         * return type or DBHelper's addMigrations call, since addMigrations currently receives a
         * single value.
         */
        fun getMigration(): Migration = MIGRATION_9_10
    }
}

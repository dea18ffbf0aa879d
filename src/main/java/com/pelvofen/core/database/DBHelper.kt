/*
 * Keeps one Room database open for the logged-in user and reopens it when that user changes. Every
 * DAO accessor goes through getDatabase, which compares the cached user id with LoginManager's
 * current id; a missing login model counts as id 0. On a mismatch, openDatabaseForUser closes the
 * old instance and builds one backed by a per-user file. The cached instance and its user id are
 * shared state, so each method that changes them is synchronized on the object.
 * createDatabaseForUser and createDatabase build extra instances outside that cache, and the
 * caller must close them through closeDatabase.
 */
package com.pelvofen.core.database

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

import com.pelvofen.core.database.dao.EffectDao
import com.pelvofen.core.database.dao.ExportItemDao
import com.pelvofen.core.database.dao.FaceDao
import com.pelvofen.core.database.dao.FileDao
import com.pelvofen.core.database.dao.MaterialGroupDao
import com.pelvofen.core.database.dao.PresetDao
import com.pelvofen.core.database.dao.ProjectDao
import com.pelvofen.core.database.dao.ExportDao
import com.pelvofen.core.database.dao.MaterialDao
import com.pelvofen.framework.BaseApplication

import log.LogUtil

import login.LoginManager

object DBHelper {

    private const val TAG = "DBHelper"

    /**
     * Assigned together with cachedUserId in openDatabaseForUser; closeCurrentDatabase sets only
     * this field back to null.
     */
    private var database: PXDatabase? = null

    private var cachedUserId: Long? = null

    /**
     * Version 9 upgrades to 10 through the manual migration, and the annotation's auto migrations
     * cover versions 2 to 9. Any other path, such as a file at version 1, is dropped and recreated
     * empty by fallbackToDestructiveMigration, so its data is lost.
     */
    private fun buildRoomDatabase(databaseName: String): PXDatabase {
        return Room.databaseBuilder(
            BaseApplication.getContext(),
            PXDatabase::class.java,
            databaseName
        )
            .addMigrations(PXDatabase.getMigration())
            .fallbackToDestructiveMigration()
            .addCallback(object : RoomDatabase.Callback() {
                override fun onOpen(db: SupportSQLiteDatabase) {
                    super.onOpen(db)
                    db.execSQL("PRAGMA foreign_keys = ON;")
                }
            })
            .build()
    }

    /**
     * Meant for instances from createDatabaseForUser; the cached database and cachedUserId are
     * left untouched.
     */
    @Synchronized
    fun closeDatabase(pxDatabase: PXDatabase) {
        pxDatabase.close()
    }

    @Synchronized
    fun closeCurrentDatabase() {
        try {
            database?.let { db ->
                if (db.isOpen) {
                    db.close()
                    LogUtil.d("[DBHelper] 数据库已关闭")
                }
            }
        } catch (e: Exception) {
            LogUtil.e("[DBHelper] 关闭数据库异常：${e.message}")
        } finally {
            // The reference is cleared even when close throws, so the next open always builds a
            // fresh instance.
            database = null
        }
    }

    @Synchronized
    fun openDatabaseForUser(): PXDatabase {
        val currentUserId = LoginManager.getLoginModel()?.userId ?: 0L

        // Example: the cache holds user 5 and the login now reports 7, so the user-5 database is
        // closed and the file for 7 is opened. Because cachedUserId is still 5 at this point, the
        // log shows "5 -> 7".
        database?.let { currentDb ->
            if (cachedUserId != null && cachedUserId == currentUserId) {
                LogUtil.d("[DBHelper] 数据库已创建，userId=$cachedUserId")
                return currentDb
            }
            LogUtil.d("[DBHelper] 切换用户：${cachedUserId} -> $currentUserId，关闭旧数据库")
            closeCurrentDatabase()
        }

        val databaseName = getDatabaseFileName(currentUserId)
        LogUtil.d("[DBHelper] 创建数据库：$databaseName")

        try {
            val db = buildRoomDatabase(databaseName)
            database = db
            cachedUserId = currentUserId
        } catch (e: Exception) {
            LogUtil.e("[DBHelper] 创建数据库失败：${e.message}")
            // The exception is rethrown and both fields keep their earlier values; database is
            // already null after a user switch.
            throw e
        }

        // This cannot be null here: the try block either assigned it or threw.
        return database!!
    }

    fun getEffectDao(): EffectDao {
        return getDatabase().getEffectDao()
    }

    fun getExportItemDao(): ExportItemDao {
        return getDatabase().getExportItemDao()
    }

    fun getExportDao(): ExportDao {
        return getDatabase().getExportDao()
    }

    fun getFaceDao(): FaceDao {
        return getDatabase().getFaceDao()
    }

    /**
     * After resetDatabaseState, cachedUserId is null, so the first branch reopens the database.
     * The second branch is reached only when the ids match but the instance was closed by
     * closeCurrentDatabase alone.
     */
    @Synchronized
    fun getDatabase(): PXDatabase {
        val currentUserId = LoginManager.getLoginModel()?.userId ?: 0L

        // 检查用户是否匹配
        if (cachedUserId == null || cachedUserId != currentUserId) {
            LogUtil.e("[DBHelper] 检测到用户不匹配！数据库用户=$cachedUserId，登录用户=$currentUserId，自动切换")
            return openDatabaseForUser()
        }

        return database ?: run {
            LogUtil.d("[DBHelper] 数据库未初始化，自动创建")
            openDatabaseForUser()
        }
    }

    fun getFileDao(): FileDao {
        return getDatabase().getFileDao()
    }

    fun getCachedUserId(): Long? = cachedUserId

    /**
     * Builds the same name as getDatabaseFileName for the currently logged-in user, not for the
     * cached one; the file does not have to exist yet.
     */
    fun getDatabasePath(): String {
        val context = BaseApplication.getContext()
        val userId = LoginManager.getLoginModel()?.userId ?: 0L
        val databaseName = "PixCake_${userId}.db"
        val databasePath = context.getDatabasePath(databaseName)
        return databasePath.absolutePath
    }

    fun getDatabaseFileName(userId: Long): String {
        return "PixCake_$userId.db"
    }

    /**
     * This method is not synchronized itself, but it only calls the synchronized
     * openDatabaseForUser.
     */
    fun ensureDatabase() {
        openDatabaseForUser()
    }

    /**
     * Returns true once openDatabaseForUser has succeeded, until closeCurrentDatabase clears the
     * reference; it does not check the login.
     */
    fun isDatabaseCreated(): Boolean {
        return database != null
    }

    // Builds a separate database instance for the given user without touching the cached one
    @Synchronized
    fun createDatabaseForUser(userId: Long): PXDatabase {
        return buildRoomDatabase(getDatabaseFileName(userId))
    }

    fun getMaterialDao(): MaterialDao {
        return getDatabase().getMaterialDao()
    }

    fun getMaterialGroupDao(): MaterialGroupDao {
        return getDatabase().getMaterialGroupDao()
    }

    fun getPresetDao(): PresetDao {
        return getDatabase().getPresetDao()
    }

    fun getProjectDao(): ProjectDao {
        return getDatabase().getProjectDao()
    }

    // The same DAOs in the other forms callers use: as properties (DBHelper.fileDao) and as
    // short functions (DBHelper.fileDao()). The property getters carry other JVM names so they do
    // not clash with the get...Dao() functions.
    val fileDao: FileDao
        /**
         * Each read calls getDatabase again and may switch users. A DAO held across a login change
         * keeps pointing at the old, closed instance.
         */
        @JvmName("fileDaoValue") get() = getFileDao()

    val projectDao: ProjectDao
        @JvmName("projectDaoValue") get() = getProjectDao()

    val effectDao: EffectDao
        @JvmName("effectDaoValue") get() = getEffectDao()

    val exportItemDao: ExportItemDao
        @JvmName("exportItemDaoValue") get() = getExportItemDao()

    val faceDao: FaceDao
        @JvmName("faceDaoValue") get() = getFaceDao()

    val materialDao: MaterialDao
        @JvmName("materialDaoValue") get() = getMaterialDao()

    val materialGroupDao: MaterialGroupDao
        @JvmName("materialGroupDaoValue") get() = getMaterialGroupDao()

    val exportDao: ExportDao
        @JvmName("exportDaoValue") get() = getExportDao()

    val presetDao: PresetDao
        @JvmName("presetDaoValue") get() = getPresetDao()

    fun fileDao(): FileDao = getFileDao()

    fun projectDao(): ProjectDao = getProjectDao()

    fun effectDao(): EffectDao = getEffectDao()

    fun materialDao(): MaterialDao = getMaterialDao()

    /**
     * Same as createDatabaseForUser: a separate instance that the caller closes with closeDatabase.
     */
    fun createDatabase(userId: Long): PXDatabase = createDatabaseForUser(userId)

    /**
     * Clearing the id as well makes the next getDatabase take the user-mismatch path, even for the
     * same user.
     */
    @Synchronized
    fun resetDatabaseState() {
        LogUtil.d("[DBHelper] 重置数据库状态，当前 userId=$cachedUserId")
        closeCurrentDatabase()
        cachedUserId = null
    }
}

/*
 * Room entity for the project table that keeps counters, timestamps, sync identifiers and flags in
 * columns, and per-project view settings in an embedded ProjectExtEntity whose columns carry the
 * ext_ prefix. The ignored computed properties read and write filter, sort and version settings
 * through ext. The ext getter creates and stores a fresh ProjectExtEntity in _ext, so the first
 * such read changes the entity, and later setter writes land in _ext and persist on the next save.
 * The display properties turn updateTime, stored in seconds or milliseconds, into formatted
 * strings.
 */
package com.pelvofen.core.model.database.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import app.common.AppConfig
import app.extension.DEFAULT_DATE_FORMAT
import app.extension.formatDateUs

import com.pelvofen.core.model.FileFilterType
import com.pelvofen.core.model.FileSortingParam
import com.pelvofen.core.model.FilterComparatorType
import com.pelvofen.core.model.FilterFormatType
import com.pelvofen.core.model.FilterStarLevel
import com.pelvofen.core.model.database.entity.converter.ProjectTypeConverter
import com.pelvofen.core.model.database.entity.converter.StringListConverter

import appinfo.CacheInfo

import java.util.Date
import kotlin.math.min

@Entity(
    tableName = "project"
)
@TypeConverters(
    StringListConverter::class,
    ProjectTypeConverter::class
)
data class ProjectEntity (
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "project_id")
    var projectId: Long = 0,

    @ColumnInfo(name = "name")
    var name: String = "",

    @ColumnInfo(name = "count")
    var count: Int? = 0,

    @Transient
    @ColumnInfo(name = "covers")
    var covers: MutableList<String>? = null,

    @ColumnInfo(name = "create_time")
    var createTime: Long? = 0,

    @ColumnInfo(name = "update_time")
    var updateTime: Long? = 0,

    @ColumnInfo(name = "needs_rename")
    var needsRename: Boolean? = false,

    @ColumnInfo(name = "needs_update_cover")
    var needsUpdateCover: Boolean? = true,

    @ColumnInfo(name = "is_offline_create", defaultValue = "0")
    var isOfflineCreate: Boolean? = false,

    @ColumnInfo(name = "service_project_id", defaultValue = "0")
    var serviceProjectId: Long? = null,

    @Embedded(prefix = "ext_")
    var _ext: ProjectExtEntity? = null,

    @ColumnInfo(name = "project_service_id", defaultValue = "0")
    var projectServiceId: Long = 0
) {

    //服务端的工程id
    fun fetchRealServiceProjectId(): Long? {
        // A zero or null server id falls back to the local projectId; otherwise an offline-created
        // project yields null instead of its server id.
        return if (this.serviceProjectId == 0L || this.serviceProjectId == null) {
            projectId
        } else {
            if (this.isOfflineCreate == true) null else this.serviceProjectId
        }
    }

    // Recreated with the current app version when missing or when its app version is empty
    @get:Ignore
    var ext: ProjectExtEntity
        get() = _ext?.takeIf { it.appVersion?.isEmpty() != true }
            ?: ProjectExtEntity().also {
                // The takeIf keeps an existing ext whose appVersion is null, so only a null _ext
                // or an empty appVersion string triggers this replacement.
                it.appVersion = CacheInfo.versionName()
                it.buildVersion = "${CacheInfo.versionCode()}"
                _ext = it
            }
        set(value) {
            _ext = value
        }

    @get:Ignore
    val defaultCaptureName: String
        get() = AppConfig.HELPER.buildCaptureName(name)


    @get:Ignore
    val displayEditedTime: String
        get() {
            // Both display properties format updateTime, and a null value becomes 0, which shows
            // as the epoch.
            val date = displayTimestamp(updateTime ?: 0)
            return date.formatDateUs(DEFAULT_DATE_FORMAT)
        }

    @get:Ignore
    val displayUpdateTime: String
        get() {
            val date = displayTimestamp(updateTime ?: 0)
            return date.formatDateUs("MMM d, yyyy, h:mm a")
        }

    @get:Ignore
    var filterType: FileFilterType
        get() = ext.filterType ?: FileFilterType.All
        set(value) {
            // The check compares against the defaulted getter, so assigning All while
            // ext.filterType is null leaves it null.
            if (filterType != value)
                ext.filterType = value
        }

    @get:Ignore
    var formatFilter: FilterFormatType?
        get() {
            // This getter never returns null; assigning null only makes later reads fall back to
            // JPEG.
            return ext.filterFormatType ?: FilterFormatType.JPEG
        }
        set(value) {
            ext.filterFormatType = value
        }

    @get:Ignore
    val projectVersion: String
        get() = with(ext) {
            // Yields appVersion and buildVersion joined by a hyphen, or an empty string if either
            // is null or empty.
            if (appVersion.isNullOrEmpty() || buildVersion.isNullOrEmpty())
                ""
            else
                "${appVersion}-${buildVersion}"
        }

    @get:Ignore
    val shouldUpdateCover: Boolean
        get() {
            val coverCount = covers?.size ?: 0
            // A cover refresh is due when flagged or when fewer covers exist than min(count, 3);
            // for count 5 and two covers, 2 < 3 gives true.
            return needsUpdateCover == true || coverCount < min(
                count ?: 0,
                3
            )
        }


    @get:Ignore
    val sortingParam: FileSortingParam
        get() {
            return ext.sortingParam ?: FileSortingParam()
        }

    @get:Ignore
    var starCompareType: FilterComparatorType
        get() {
            return ext.filterStarComparator ?: FilterComparatorType.GreaterOrEqual
        }
        set(value) {
            ext.filterStarComparator = value
        }

    @get:Ignore
    var starFilter: FilterStarLevel
        get() {
            return ext.filterStarLevel ?: FilterStarLevel.Star0
        }
        set(value) {
            ext.filterStarLevel = value
        }

    fun resetFilter() {
        ext.resetFilter()
    }

    fun displayTimestamp(timestamp: Long): Date {
        val timestampSeconds =
            if (timestamp > 1000000000000L) {
                timestamp / 1000
            } else {
                timestamp
            }
        return Date(timestampSeconds * 1000)
    }
}

/*
 * Keeps the color-match groups, sample groups and samples in memory, split into an official set
 * and a user set, and mirrors each server response into SharedPreferences as JSON. Each load
 * method calls the API service. On success it caches the list and sorts user lists. On an error
 * response or an exception it reads the cached JSON back instead, and it stores the result in the
 * matching field. Lookups such as display names and disabled samples read those fields.
 * getCoverImage returns the cover path under basePath and, when no file exists there, blocks while
 * it finds the sample and fetches its cover through Glide.
 */
package com.pelvofen.pixcake.ui.edit.colormatch

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.reflect.TypeToken
import com.pelvofen.core.model.network.colormatch.ColorMatchGroupData
import com.pelvofen.core.model.network.colormatch.ColorMatchSampleData
import com.pelvofen.core.model.network.colormatch.ColorMatchSampleGroupData
import com.pelvofen.core.network.PXApi
import com.pelvofen.core.network.service.ColorMatchApiService
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.effect.utils.FilePathService
import com.pelvofen.pixcake.App
import com.pelvofen.pixcake.ui.edit.panel.vm.colormatch.glide.OssImageType
import kotlin.properties.ReadOnlyProperty as ReadOnlyPropertyDelegate
import entityext.getFileUri
import kotlinx.coroutines.runBlocking
import logfactory.LogFactory
import logging.Logger2
import colormatch.glide.OssImageModel
import app.prefs.AppPrefs
import kotlin.reflect.KProperty

/**
 * AI 调色工具类
 */
class AIColorMatchUtils {
    companion object {
        const val TAG = "AIColorMatchUtils"

        /**
         * The synchronized lazy builds one shared instance on first access, so concurrent first
         * callers all get the same object.
         */
        private val INSTANCE: Lazy<AIColorMatchUtils> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AIColorMatchUtils() }

        val instance: AIColorMatchUtils
            get() = INSTANCE.value

        /** 素材存储基础路径，结构: /material/colormatch/{colorMatchId}/cover */
        @JvmField
        val basePath: String = PathUtils.getInternalAppFilesPath() + "/material/colormatch/"

        /**
         * getCoverImage appends the id and "/cover" to this path. For id 42 the path is basePath +
         * "42/cover".
         */
        fun getBasePath(): String = basePath
    }

    /**
     * Only notifyListener fires this. The flag says whether the official set or the user set
     * changed.
     */
    interface Listener {
        fun onChanged(isOfficial: Boolean)
    }

    private val logger: Logger2 by lazy { LogFactory.create(TAG) }

    /**
     * The inner lazy creates the service on first read, so PXApi.create runs once per instance and
     * only when a load is first made.
     */
    private val mApiService: ColorMatchApiService by object : ReadOnlyPropertyDelegate<Any, ColorMatchApiService> {
        private val service by lazy { PXApi.create(ColorMatchApiService::class.java) }

        override fun getValue(thisRef: Any, property: KProperty<*>): ColorMatchApiService = service
    }

    /**
     * The six list fields start as empty lists. Only clearCache sets the two group fields to null.
     * The isNullOrEmpty checks below treat null and empty the same way.
     */
    private var listener: Listener? = null
    private var officialGroups: List<ColorMatchGroupData>? = emptyList()
    private var userGroups: List<ColorMatchGroupData>? = emptyList()

    private var officialSampleGroups: List<ColorMatchSampleGroupData>? = emptyList()
    private var userSampleGroups: List<ColorMatchSampleGroupData>? = emptyList()

    private var officialSamples: List<ColorMatchSampleData>? = emptyList()
    private var userSamples: List<ColorMatchSampleData>? = emptyList()

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Only the group lists and the listener are dropped. Samples and sample groups stay loaded, so
     * name lookups and containsAllIds keep working.
     */
    fun clearCache() {
        officialGroups = null
        userGroups = null
        listener = null
    }

    /**
     * Returns true only when every requested id is among the user samples. For user ids [1,2,3],
     * the query [1,3] gives true and [1,4] gives false. The result is false while userSamples is
     * null, and an empty query gives true otherwise.
     */
    fun containsAllIds(colorMatchIds: List<Int>): Boolean {
        return userSamples?.map { it.colorMatchId }?.containsAll(colorMatchIds) ?: false
    }

    fun onAdjustChanged(value: Float, maxValue: Int?) {
    }

    suspend fun loadGroupFromServer(isOfficial: Boolean): List<ColorMatchGroupData> {
        logger.debug("loadGroupFromServer: $isOfficial")
        val result = try {
            val resp = mApiService.getColorMatchGroup(isOfficial)
            logger.debug("loadGroupFromServer: ${resp?.code} - ${resp?.message}")
            // When data is null on success, an empty list is still written to the cache, replacing
            // the previous copy.
            if (resp?.isSuccess() == true) {
                val list = resp.data ?: emptyList()
                saveGroupCache(isOfficial, list)
                list.toMutableList()
            } else {
                getGroupFromCache(isOfficial)
            }
        } catch (e: Exception) {
            logger.error("AIColorMatch error: ${e.message}")
            getGroupFromCache(isOfficial)
        }
        if (isOfficial) officialGroups = result else userGroups = result
        return result
    }

    suspend fun loadSampleGroupFromServer(isOfficial: Boolean): List<ColorMatchSampleGroupData> {
        logger.debug("loadSampleGroupFromServer: $isOfficial")
        val result = try {
            val resp = mApiService.getColorMatchSampleGroup(isOfficial)
            logger.debug("loadSampleGroupFromServer: ${resp?.code} - ${resp?.message}")
            if (resp?.isSuccess() == true) {
                // Unlike the group loader, null data returns at once. This skips the cache write
                // and leaves the sample-group field unchanged.
                val list = resp.data ?: return emptyList()
                saveSampleGroupCache(isOfficial, list)
                // The sort works on a copy, so the cached JSON keeps the server order.
                list.toMutableList().also { sortSampleGroups(isOfficial, it) }
            } else {
                getSampleGroupFromCache(isOfficial)
            }
        } catch (e: Exception) {
            logger.error("AIColorMatch error: ${e.message}")
            getSampleGroupFromCache(isOfficial)
        }
        if (isOfficial) officialSampleGroups = result else userSampleGroups = result
        return result
    }

    suspend fun loadSampleFromServer(isOfficial: Boolean): List<ColorMatchSampleData> {
        logger.debug("loadSampleFromServer: $isOfficial")
        val result = try {
            val resp = mApiService.getColorMatchSample(isOfficial)
            logger.debug("loadSampleFromServer: ${resp?.code} - ${resp?.message}")
            if (resp?.isSuccess() == true) {
                // Null data returns an empty list without caching it or updating officialSamples
                // or userSamples.
                val list = resp.data ?: return emptyList()
                saveSampleCache(isOfficial, list)
                list.toMutableList().also { sortSamples(isOfficial, it) }
            } else {
                getSampleFromCache(isOfficial)
            }
        } catch (e: Exception) {
            logger.error("AIColorMatch error: ${e.message}")
            getSampleFromCache(isOfficial)
        }
        if (isOfficial) officialSamples = result else userSamples = result
        return result
    }

    /**
     * target.get() waits on the calling thread until Glide finishes, with the disk cache bypassed.
     * The finally block clears the target even when get throws, and the exception then reaches the
     * caller.
     */
    private fun downloadCover(data: ColorMatchSampleData) {
        logger.debug("realDownloadCoverImage: ${data.name} - ${data.colorMatchId}")
        val target = Glide.with(App.instance).asBitmap()
            .load(OssImageModel(data.colorMatchId, OssImageType.COVER, data.iconUri))
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .submit()
        try {
            target.get()
        } finally {
            Glide.with(App.instance).clear(target)
        }
    }

    private fun saveGroupCache(isOfficial: Boolean, list: List<ColorMatchGroupData>) {
        val json = GsonUtils.toJson(list)
        // The boolean becomes part of the key, giving "keyColorMatchGroup_true" for official and
        // "keyColorMatchGroup_false" for user. getGroupFromCache reads the same key.
        SPStaticUtils.put("keyColorMatchGroup_$isOfficial", json)
    }

    private fun saveSampleGroupCache(isOfficial: Boolean, list: List<ColorMatchSampleGroupData>) {
        val json = GsonUtils.toJson(list)
        SPStaticUtils.put("keyColorMatchSampleGroup_$isOfficial", json)
    }

    private fun saveSampleCache(isOfficial: Boolean, list: List<ColorMatchSampleData>) {
        val json = GsonUtils.toJson(list)
        SPStaticUtils.put("keyColorMatchSample_$isOfficial", json)
    }

    private fun sortSampleGroups(isOfficial: Boolean, list: MutableList<ColorMatchSampleGroupData>) {
        // Official groups keep server order. User groups sort by sort descending, then by the
        // newest parsed updatedAt, then by the newest parsed createdAt.
        if (isOfficial) return
        list.sortWith(
            compareByDescending<ColorMatchSampleGroupData> { it.sort }
                .thenByDescending { it.updatedAt.parseInstant() }
                .thenByDescending { it.createdAt.parseInstant() }
        )
    }

    private fun sortSamples(isOfficial: Boolean, list: MutableList<ColorMatchSampleData>) {
        // Here sort is ascending, unlike sample groups. Sort values 3, 1, 2 become 1, 2, 3, while
        // groups with those values become 3, 2, 1.
        if (isOfficial) return
        list.sortWith(
            compareBy<ColorMatchSampleData> { it.sort }
                .thenByDescending { it.updatedAt.parseInstant() }
                .thenByDescending { it.createdAt.parseInstant() }
        )
    }

    fun getSampleDisplayName(colorMatchId: Long, includeSampleName: Boolean = false): String {
        // The result is empty when neither official nor user samples are loaded.
        if (officialSamples.isNullOrEmpty() && userSamples.isNullOrEmpty()) return ""
        // A user sample takes priority and yields its own name.
        val userSample = findSampleById(userSamples, colorMatchId)
        if (userSample != null) return userSample.name
        val officialSample = findSampleById(officialSamples, colorMatchId)
        if (officialSample != null) {
            // For an official sample the result is its subgroup's name. When includeSampleName is
            // set, the sample name is appended with no separator, so "Film" and "Warm" give
            // "FilmWarm". An unmatched subgroup gives an empty group name.
            val groupName = officialSampleGroups?.firstOrNull { it.id == officialSample.subgroupId }?.name.orEmpty()
            return if (includeSampleName) groupName + officialSample.name else groupName
        }
        return ""
    }

    suspend fun downloadCoverImage(colorMatchId: Long) {
        // Official samples are searched first. Each set is loaded from the server only when its
        // field is null or empty. An id found in neither set returns without downloading anything.
        if (officialSamples.isNullOrEmpty()) {
            officialSamples = loadSampleFromServer(true)
        }
        val officialSample = findSampleById(officialSamples, colorMatchId)
        if (officialSample != null) {
            logger.debug("downloadCoverImage, office sample")
            downloadCover(officialSample)
            return
        }

        if (userSamples.isNullOrEmpty()) {
            userSamples = loadSampleFromServer(false)
        }
        val userSample = findSampleById(userSamples, colorMatchId)
        if (userSample != null) {
            logger.debug("downloadCoverImage, mine sample")
            downloadCover(userSample)
            return
        }
    }

    fun findSampleById(list: List<ColorMatchSampleData>?, colorMatchId: Long): ColorMatchSampleData? {
        // The model id is widened to Long before comparing, and the first match wins.
        return list?.firstOrNull { it.colorMatchId.toLong() == colorMatchId }
    }

    /**
     * runBlocking holds the calling thread through any sample load and cover download. The same
     * path string is returned whether or not a file exists there afterwards.
     */
    fun getCoverImage(colorMatchId: Long): String = runBlocking {
        val coverImagePath = basePath + colorMatchId + "/cover"
        logger.debug("getCoverImage: $coverImagePath")
        if (FileUtils.isFileExists(coverImagePath)) {
            coverImagePath
        } else {
            downloadCoverImage(colorMatchId)
            coverImagePath
        }
    }

    fun notifyListener(isOfficial: Boolean) {
        listener?.onChanged(isOfficial)
    }

    // ==================== 缓存读取 ====================

    fun getGroupFromCache(isOfficial: Boolean): List<ColorMatchGroupData> {
        // Reads back what saveGroupCache wrote.
        logger.debug("getGroupFromCache: $isOfficial")
        val json = SPStaticUtils.getString("keyColorMatchGroup_$isOfficial", "")
        // A missing key reads as "", which returns an empty list.
        if (json.isBlank()) return emptyList()
        return try {
            val type = object : TypeToken<List<ColorMatchGroupData>>() {}.type
            // If Gson yields null, the !! throws and the catch turns that into an empty list.
            // Malformed JSON also ends up there.
            val result = GsonUtils.fromJson<List<ColorMatchGroupData>>(json, type)!!
            // A user cache is rejected whole if any entry's userId differs from the current one.
            // Cached ids [7,7,9] with current user "7" give an empty list.
            if (!isOfficial && result.any { it.userId.toString() != AppPrefs.userIdString }) emptyList() else result
        } catch (e: Exception) {
            logger.error("AIColorMatch error: ${e.message}")
            emptyList()
        }
    }

    fun getSampleGroupFromCache(isOfficial: Boolean): List<ColorMatchSampleGroupData> {
        logger.debug("getSampleGroupFromCache: $isOfficial")
        val json = SPStaticUtils.getString("keyColorMatchSampleGroup_$isOfficial", "")
        if (json.isBlank()) return emptyList()
        return try {
            val type = object : TypeToken<List<ColorMatchSampleGroupData>>() {}.type
            val result = GsonUtils.fromJson<List<ColorMatchSampleGroupData>>(json, type)!!
            // Applies the same whole-list user check as the group cache.
            if (!isOfficial && result.any { it.userId.toString() != AppPrefs.userIdString }) emptyList() else result
        } catch (e: Exception) {
            logger.error("AIColorMatch error: ${e.message}")
            emptyList()
        }
    }

    fun getSampleFromCache(isOfficial: Boolean): List<ColorMatchSampleData> {
        logger.debug("getSampleFromCache: $isOfficial")
        val json = SPStaticUtils.getString("keyColorMatchSample_$isOfficial", "")
        if (json.isBlank()) return emptyList()
        return try {
            val type = object : TypeToken<List<ColorMatchSampleData>>() {}.type
            val result = GsonUtils.fromJson<List<ColorMatchSampleData>>(json, type)!!
            // Applies the same user check. Official caches are returned without it.
            if (!isOfficial && result.any { it.userId.toString() != AppPrefs.userIdString }) emptyList() else result
        } catch (e: Exception) {
            logger.error("AIColorMatch error: ${e.message}")
            emptyList()
        }
    }

    fun findDisabledSample(colorMatchId: Int): ColorMatchSampleData? {
        // Searches only user samples and returns the first entry with this id that is also flagged
        // isDisable.
        return userSamples?.find { it.colorMatchId == colorMatchId && it.isDisable }
    }

    fun hasCachedCover(colorMatchId: Int): Boolean {
        val file = EffectEngine.currentFile()
        // With no current file or no file URI, the answer is true without any lookup.
        val uri = file?.getFileUri() ?: return true
        val fps = FilePathService.instance
        // The variant lookup runs only when the thumbnail lookup returns null. Either non-null URI
        // counts as cached.
        return fps.getAcmThumbUri(colorMatchId.toString(), uri, true) != null
                || fps.getAcmVariantUri(colorMatchId.toString(), uri, true) != null
    }

}

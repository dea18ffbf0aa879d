/*
 * Builds the edit panel's effect-material lists from the local material database.
 * loadCloudMaterials returns every group of a material type, and loadSinglePageCloudMaterials
 * returns one flat list from the first group only. Both drop disabled materials and convert each
 * remaining one to an EffectMaterialEntity, whose default color and degree come from its effect
 * config via the native parser in parseEffectDefaults. Both also put an empty "无" entry at index
 * 0. The flat list additionally filters by audience visibility and orders materials by the
 * priority the audience helpers compute for the person type, then by sort.
 */
package com.pelvofen.pixcake.ui.edit.panel.vm.material

import android.content.Context
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.MaterialType
import com.pelvofen.core.model.database.entity.MaterialAudience
import com.pelvofen.core.model.database.entity.MaterialEntity
import com.pelvofen.core.model.effect.EffectPersonType
import com.pelvofen.core.model.entity.EffectMaterialEntity
import com.pelvofen.core.model.entity.EffectMaterialGroupEntity
import com.pelvofen.core.model.entity.EffectMaterialItemType
import com.pelvofen.core.model.jni.NativeEffectConfigParser
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.media.LogUtil

/**
 * Cloud material entity and effect configuration conversion utilities.
 */
object EffectMaterialExt {
    /**
     * Tag for this object's debug logs; the load-error log in loadSinglePageCloudMaterials uses
     * its own literal tag instead.
     */
    private const val TAG = "EffectMaterialViewModel"
    private const val EFFECT_CONFIG_PATH_PREFIX = "effect/config/"

    /**
     * Loads the cloud material groups of [type], each led by an empty option.
     * Hot groups (id <= 0) are placed first.
     */
    suspend fun loadCloudMaterials(context: Context, type: MaterialType): List<EffectMaterialGroupEntity> {
        val materialGroupDao = DBHelper.getMaterialGroupDao()
        val materialDao = DBHelper.getMaterialDao()

        // Groups come back in DAO order, and both passes below walk them in that same order.
        val effectGroupEntity = materialGroupDao.getByMaterialType(type.rawValue).toMutableList()

        // Keyed by group id; only groups left with at least one enabled material get a key.
        val controlMaterialMap = mutableMapOf<Long, List<EffectMaterialEntity>>()

        effectGroupEntity.forEach { group ->
            val materialItemIds = group.getMaterialItemIdsList()
            // An id of zero or below marks a hot group; here it only changes logging, and
            // placement happens in the second pass.
            if (group.id <= 0) {
                LogUtil.debugTag(TAG, "热门数据加载${group.name}size${materialItemIds.size}")
            }
            val filteredMaterial = if (materialItemIds.isEmpty()) {
                emptyList<MaterialEntity>()
            } else {
                // The DAO query runs on the caller's dispatcher; only the filtering and sorting
                // are switched to Dispatchers.IO.
                val queriedMaterials = materialDao.getByEntityIds(materialItemIds)
                withContext(Dispatchers.IO) {
                    queriedMaterials.filter { !it.isDisable }.sortedWith(EffectMaterialSortComparator())
                }
            }

            // Groups without materials get no entry
            if (filteredMaterial.isNotEmpty()) {
                val entities = filteredMaterial.map { material ->
                    EffectMaterialEntity.convert(material) {
                        val path = material.path
                        var color: String? = null
                        var degree: Double? = null
                        if (!path.isNullOrEmpty()) {
                            val defaults = parseEffectDefaults(path, type)
                            color = defaults?.toHexColor()
                            degree = defaults?.defaultDegree?.toDouble()
                        }
                        (color ?: "#00000000") to (degree ?: 0.0)
                    }
                }.toMutableList()
                // Because the empty option takes index 0, the material at position i of
                // filteredMaterial ends up at i + 1 in the group.
                entities.add(0, EffectMaterialEntity(0L, "无", "", "", itemType = EffectMaterialItemType.EMPTY))
                controlMaterialMap[group.id] = entities
            }
        }

        val finalCloudGroups = mutableListOf<EffectMaterialGroupEntity>()

        effectGroupEntity.forEach { group ->
            val currentGroupId: Long = group.id
            val groupName: String = group.name ?: ""
            // A group with no key in the map still produces a group entity, but with an empty
            // material list and no "无" entry.
            val currentMaterials = (controlMaterialMap[currentGroupId] ?: emptyList())

            val groupEntity = EffectMaterialGroupEntity(
                (currentGroupId).toInt(),
                groupName,
                currentMaterials
            )

            if (group.id <= 0) {
                LogUtil.debugTag(TAG, "热门数据置顶${groupName}size${currentMaterials.size}")
                // Each hot group is inserted at index 0, so several hot groups end up in reverse
                // DAO order ahead of all others: hot A then hot B yields [B, A, ...].
                finalCloudGroups.add(0, groupEntity) // 热门置顶
            } else {
                finalCloudGroups.add(groupEntity)
            }
        }

        return finalCloudGroups
    }

    /**
     * Load Single-Page Materials (Flat List).
     * Returns a combined list: [Empty Option] + [Materials...]
     */
    suspend fun loadSinglePageCloudMaterials(context: Context, type: MaterialType, personType: EffectPersonType): List<EffectMaterialEntity> {
        // Entries are added only after every query and conversion succeeds, so a failure earlier
        // leaves this list empty for the catch block.
        val list = mutableListOf<EffectMaterialEntity>()

        try {
            val materialGroupDao = DBHelper.getMaterialGroupDao()
            val materialDao = DBHelper.getMaterialDao()

            // Take first group only
            val categories = materialGroupDao.getByMaterialType(type.rawValue)
            // If no group exists, targetGroup is null, which makes materialIds null and rawList
            // empty.
            val targetGroup = categories.getOrNull(0)
            val materialIds = targetGroup?.getMaterialItemIdsList()

            val rawList = if (materialIds.isNullOrEmpty()) emptyList()
            else materialDao.getByEntityIds(materialIds).filter { !it.isDisable }

            // This block only computes visibility and targeting for logging and has no effect on
            // the returned list.
            if (LogUtil.isDebugEnabled()) {
                LogUtil.debugTag(TAG, "children list size${rawList.size} " + rawList.map { it.name } + "person $personType")
                val visibleList = rawList.filter { it.isVisibleTo(personType) }
                LogUtil.debugTag(TAG, "过滤显示受众 list size${visibleList.size} " + visibleList
                    .map { it.name ?: "none" } + "person $personType")

                visibleList.forEach {
                    if (it.isTargetedTo(personType)) {
                        LogUtil.debugTag(TAG, "pin list ${it.name}" + " person $personType")
                    }
                }
            }

            // Sort for the person and convert
            val parsedEntities = withContext(Dispatchers.IO) {
                // sortForPerson also filters, so materials not visible to personType are dropped
                // here, after the debug logs above have counted them.
                val sorted = sortForPerson(rawList, personType)
                if (LogUtil.isDebugEnabled()) {
                    LogUtil.debugTag(TAG, "=== 排序后的素材列表 (personType: $personType) ===")
                    sorted.forEachIndexed { index, material ->
                        val priority = material.priorityFor(personType)
                        LogUtil.debugTag(TAG, "[$index] ${material.name} | priority=$priority, sort=${material.sort}, targetAudience=${material.targetAudience}")
                    }
                }
                sorted.map { entity ->
                    EffectMaterialEntity.convert(entity) {
                        val path = entity.path
                        var color: String? = null
                        var degree: Double? = null
                        if (!path.isNullOrEmpty()) {
                            val defaults = parseEffectDefaults(path, type)
                            color = defaults?.toHexColor()
                            degree = defaults?.defaultDegree?.toDouble()
                        }
                        (color ?: "#00000000") to (degree ?: 0.0)
                    }
                }
            }

            // "None" Option
            list.add(0, EffectMaterialEntity(0L, "无", "", "", itemType = EffectMaterialItemType.EMPTY))
            list.addAll(parsedEntities)

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any failure still returns the "无" option, as when there are no materials.
            LogUtil.infoTag("EffectMaterialExt", "Load error: ${e.message}")
            // The guard keeps the "无" entry from being added twice when the failure happens after
            // the entry was added.
            if (list.isEmpty()) {
                list.add(EffectMaterialEntity(0L, "无", "", "", itemType = EffectMaterialItemType.EMPTY))
            }
        }
        return list
    }

    /**
     * Keeps the materials shown to [personType] and sorts them by audience priority,
     * then by their sort value.
     */
    fun sortForPerson(materials: List<MaterialEntity>, personType: EffectPersonType): List<MaterialEntity> {
        // A lower priority value sorts first, and ties fall back to ascending sort. For a male
        // person, MALE at sort 5 precedes FEMALE at sort 1, because 1000 < 3000.
        val comparator = Comparator<MaterialEntity> { entity, other ->
            val weightCompare = entity.priorityFor(personType).compareTo(other.priorityFor(personType))
            if (weightCompare != 0) {
                weightCompare
            } else {
                entity.sort.compareTo(other.sort)
            }
        }
        // sortedWith is stable, so materials equal in both priority and sort keep their DAO order.
        return materials.filter { it.isVisibleTo(personType) }.sortedWith(comparator)
    }

    /**
     * A showAudience of NONE is visible to every person type. For EffectPersonType.all, the later
     * branch is reached only when showAudience is not NONE, so it returns false: a MALE-only
     * material is hidden from all. Other person types need their own bit set in showAudience.
     */
    private fun MaterialEntity.isVisibleTo(person: EffectPersonType): Boolean {
        val mask = person.audienceBit()
        if (showAudience == MaterialAudience.NONE.value) return true
        return if (person == EffectPersonType.all) {
            showAudience == MaterialAudience.NONE.value
        } else {
            (showAudience and mask) != 0
        }
    }

    /**
     * This is used only by the debug logging in loadSinglePageCloudMaterials. A targetAudience of
     * NONE is never treated as targeted.
     */
    private fun MaterialEntity.isTargetedTo(person: EffectPersonType): Boolean {
        if (targetAudience == MaterialAudience.NONE.value) return false
        val mask = person.audienceBit()
        return (targetAudience and mask) != 0
    }

    /**
     * 根据人物类型和 targetAudience 确定优先级
     *
     * targetAudience 是位掩码，可以包含多个受众类型的组合
     *
     * 规则：
     * - NONE 按照女性优先级排序（默认）
     * - 女性人物：女性 > 老年女性 > 男性 > 老年男性 > 儿童
     * - 男性人物：男性 > 老年男性 > 女性 > 老年女性 > 儿童
     * - 老年男性：老年男性 > 男性 > 老年女性 > 女性 > 儿童
     * - 老年女性：老年女性 > 女性 > 老年男性 > 男性 > 儿童
     * - 儿童：儿童 > 女性 > 老年女性 > 男性 > 老年男性
     */
    private fun MaterialEntity.priorityFor(targetType: EffectPersonType): Int {
        // NONE 按照女性受众处理（默认）
        val effectiveAudience = if (targetAudience == MaterialAudience.NONE.value) {
            // An untargeted material therefore ranks as female-targeted, for example at 3000 for a
            // male person and 1000 for a female one.
            MaterialAudience.FEMALE.value
        } else {
            targetAudience
        }
        // The first matching bit wins, so a mask with several audiences takes the best rank among
        // them: FEMALE|MALE for a male person gives 1000. A mask with none of the five bits gets
        // 999000 and sorts after everything else.
        return when (targetType) {
            // EffectPersonType.all shares the female ordering.
            EffectPersonType.female, EffectPersonType.all -> {
                // 女性人物：女性 > 老年女性 > 男性 > 老年男性 > 儿童
                when {
                    (effectiveAudience and MaterialAudience.FEMALE.value) != 0 -> 1000
                    (effectiveAudience and MaterialAudience.ELDERLY_FEMALE.value) != 0 -> 2000
                    (effectiveAudience and MaterialAudience.MALE.value) != 0 -> 3000
                    (effectiveAudience and MaterialAudience.ELDERLY_MALE.value) != 0 -> 4000
                    (effectiveAudience and MaterialAudience.CHILDREN.value) != 0 -> 5000
                    else -> 999000
                }
            }
            EffectPersonType.male -> {
                // 男性人物：男性 > 老年男性 > 女性 > 老年女性 > 儿童
                when {
                    (effectiveAudience and MaterialAudience.MALE.value) != 0 -> 1000
                    (effectiveAudience and MaterialAudience.ELDERLY_MALE.value) != 0 -> 2000
                    (effectiveAudience and MaterialAudience.FEMALE.value) != 0 -> 3000
                    (effectiveAudience and MaterialAudience.ELDERLY_FEMALE.value) != 0 -> 4000
                    (effectiveAudience and MaterialAudience.CHILDREN.value) != 0 -> 5000
                    else -> 999000
                }
            }
            EffectPersonType.oldMale -> {
                // 老年男性：老年男性 > 男性 > 老年女性 > 女性 > 儿童
                when {
                    (effectiveAudience and MaterialAudience.ELDERLY_MALE.value) != 0 -> 1000
                    (effectiveAudience and MaterialAudience.MALE.value) != 0 -> 2000
                    (effectiveAudience and MaterialAudience.ELDERLY_FEMALE.value) != 0 -> 3000
                    (effectiveAudience and MaterialAudience.FEMALE.value) != 0 -> 4000
                    (effectiveAudience and MaterialAudience.CHILDREN.value) != 0 -> 5000
                    else -> 999000
                }
            }
            EffectPersonType.oldFemale -> {
                // 老年女性：老年女性 > 女性 > 老年男性 > 男性 > 儿童
                when {
                    (effectiveAudience and MaterialAudience.ELDERLY_FEMALE.value) != 0 -> 1000
                    (effectiveAudience and MaterialAudience.FEMALE.value) != 0 -> 2000
                    (effectiveAudience and MaterialAudience.ELDERLY_MALE.value) != 0 -> 3000
                    (effectiveAudience and MaterialAudience.MALE.value) != 0 -> 4000
                    (effectiveAudience and MaterialAudience.CHILDREN.value) != 0 -> 5000
                    else -> 999000
                }
            }
            EffectPersonType.children -> {
                // 儿童：儿童 > 女性 > 老年女性 > 男性 > 老年男性
                when {
                    (effectiveAudience and MaterialAudience.CHILDREN.value) != 0 -> 1000
                    (effectiveAudience and MaterialAudience.FEMALE.value) != 0 -> 2000
                    (effectiveAudience and MaterialAudience.ELDERLY_FEMALE.value) != 0 -> 3000
                    (effectiveAudience and MaterialAudience.MALE.value) != 0 -> 4000
                    (effectiveAudience and MaterialAudience.ELDERLY_MALE.value) != 0 -> 5000
                    else -> 999000
                }
            }
        }
    }

    /**
     * Maps each person type to its single audience bit, and all maps to NONE. isVisibleTo handles
     * all before using the mask.
     */
    private fun EffectPersonType.audienceBit(): Int {
        return when (this) {
            EffectPersonType.male -> MaterialAudience.MALE.value
            EffectPersonType.female -> MaterialAudience.FEMALE.value
            EffectPersonType.children -> MaterialAudience.CHILDREN.value
            EffectPersonType.oldMale -> MaterialAudience.ELDERLY_MALE.value
            EffectPersonType.oldFemale -> MaterialAudience.ELDERLY_FEMALE.value
            EffectPersonType.all -> MaterialAudience.NONE.value
        }
    }

    /**
     * Parses the effect config defaults for [effectPath].
     */
    fun parseEffectDefaults(effectPath: String, materialType: MaterialType): NativeEffectConfigParser.EffectDefaultValue? {
        // effectPath is appended directly after "effect/config/" with no separator handling.
        val relativePath = EFFECT_CONFIG_PATH_PREFIX + effectPath
        if (LogUtil.isDebugEnabled()) {
            LogUtil.verboseTag(TAG, "getEffectDefaultValue: $relativePath")
        }
        // A material type with no matching effect type yields null, which leads the callers to use
        // their "#00000000" and 0.0 fallbacks.
        val effectType = NativeEffectConfigParser.EffectType.fromMaterialType(materialType) ?: return null
        return NativeEffectConfigParser.nativeParseEffectDefaults(relativePath, effectType.value)
    }

    fun NativeEffectConfigParser.EffectDefaultValue.toHexColor(): String {
        // Fewer than four components yield the transparent fallback. Otherwise component 3 is
        // written first, followed by components 0–2: [0x11, 0x22, 0x33, 0x44] becomes "#44112233".
        val color = defaultColor.takeIf { it.size >= 4 }
        return color?.let {
            "#%02X%02X%02X%02X".format(it[3], it[0], it[1], it[2])
        } ?: "#00000000"
    }
}

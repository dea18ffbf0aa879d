/*
 * Gson model of a hot-material response in which each HotEntityEntity pairs a resource type code
 * with a list of entity ids.
 */
package com.pelvofen.core.model.entity.resp

import com.google.gson.annotations.SerializedName

data class MaterialHotResEntity(
    @SerializedName("hot_entity") var hotEntity: List<HotEntityEntity>? = null
) {
    data class HotEntityEntity(
        @SerializedName("entity_id") var entityId: List<Long>? = null,
        @SerializedName("resource_type") var resourceType: Int = 0
    )
}

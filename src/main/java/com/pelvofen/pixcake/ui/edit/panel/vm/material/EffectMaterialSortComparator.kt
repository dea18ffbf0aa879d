/*
 * Orders materials by ascending sort value; loadCloudMaterials uses it for each group's enabled
 * materials.
 */
package com.pelvofen.pixcake.ui.edit.panel.vm.material

import com.pelvofen.core.model.database.entity.MaterialEntity

class EffectMaterialSortComparator : Comparator<MaterialEntity> {
    override fun compare(o1: MaterialEntity, o2: MaterialEntity): Int {
        return compareValues(o1.sort, o2.sort)
    }
}

package app.material

import com.pelvofen.core.model.MaterialType

/** The material types that ship a config file in the assets. */
object MaterialTypes {

    /** Every [MaterialType] whose configPath is set, in declaration order. */
    @JvmStatic
    fun getMaterialTypes(): List<MaterialType> =
        MaterialType.entries.filter { it.configPath.isNotEmpty() }
}

/*
 * Builds the face-reshape edit panel when the factory callback delivers a category model. onResult
 * captures that model in a local makeItemModel helper and creates a menu maker over seven
 * sub-categories. It also prepares a preset material model that first gets engine flag models
 * through attachEngineModels. It then passes the helper and each sub-category's menu position to
 * the build*Items functions, which return ordered lists of slider makers and left/right group
 * makers, each list stamped with that same position. The lists are gathered in a map keyed by
 * sub-category, attached to the menu and registered last, so every maker exists before
 * registration.
 */
package com.pelvofen.pixcake.ui.edit.factory.portrait

import com.pelvofen.core.model.MaterialType
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ui.edit.factory.EditFactory
import com.pelvofen.pixcake.ui.edit.factory.EditFactoryCallback
import com.pelvofen.pixcake.ui.edit.factory.EffectFlagMaker
import effect.tab.EffectCategoryModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectMenuItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectSeekBarItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.MoreSettingChildItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialViewModel

/**
 * Singleton that holds no state: every value it builds is local to one onResult call, so a second
 * call creates fresh makers and a fresh index map rather than reusing earlier ones.
 */
object FaceReshapeFactory : EditFactoryCallback {
    /**
     * Looks up a category's position in the menu list, and the first call forces the lazy map to
     * be built.
     */
    private fun resolveIndex(
        lazyMap: Lazy<Map<EffectCategory, Int>>,
        category: EffectCategory
    ): Int {
        // The elvis fallback means an unknown category never throws; it yields 0, the same value
        // the first menu entry gets.
        return lazyMap.value[category] ?: 0
    }

    /**
     * Maps each category to its position in the list. With the seven categories from onResult this
     * gives facial_preset→0, face_shape→1, 3d→2, eyebrows→3, eyes→4, nose→5 and mouth→6. If a
     * category appeared twice, toMap would keep the later index.
     */
    private fun buildIndexMap(menuItems: List<EffectCategory>): Map<EffectCategory, Int> {
        return menuItems.mapIndexed { index, category -> category to index }.toMap()
    }

    /**
     * 构建所有item model
     */
    override fun onResult(categoryModel: EffectCategoryModel) {
        // Local helper that captures categoryModel, so the builders only need to supply an item
        // model. When it is passed as ::makeItemModel to a (EditPanelItemModel) -> EffectFlagMaker
        // parameter, the three flag parameters take their null defaults. Every maker the builders
        // create therefore has no origin type, target type or copy setting.
        fun makeItemModel(
            model: EditPanelItemModel = EditPanelItemModel(),
            originFlagType: EffectFlagType? = null,
            targetFlagType: EffectFlagType? = null,
            justCopyFromOriginFlags: Any? = null,
        ): EffectFlagMaker = EditFactory.createFlagMaker(
            categoryModel,
            model,
            originFlagType,
            targetFlagType,
            justCopyFromOriginFlags
        )

        // This order sets both the menu order given to EffectMenuItemModel and the index each
        // sub-category gets from buildIndexMap; reordering it shifts every span count passed
        // below.
        val categories = listOf(
            EffectCategory.faceReshap_facial_preset,
            EffectCategory.faceReshap_face_shape,
            EffectCategory.faceReshap_3d_face_reshape,
            EffectCategory.faceReshap_eyebrows,
            EffectCategory.faceReshap_eyes,
            EffectCategory.faceReshap_nose,
            EffectCategory.faceReshap_mouth,
        )
        // Built on the first resolveIndex call, which is the preset entry inside itemsData, and
        // then reused for the other six lookups of this call.
        val lazyIndexMap = lazy { buildIndexMap(categories) }

        // Menu maker over the seven categories under faceReshap, with history shown; the item
        // lists reach it later through applyCategoryMenus.
        val menuItemModel = makeItemModel(
            EffectMenuItemModel(
                categories,
                menuType = EffectCategory.faceReshap,
            )
        ).setShowHistory(true)

        // Preset material model; it is wrapped directly into a maker, so the preset category holds
        // a single item instead of sliders.
        val presetModel = EffectMaterialViewModel(MaterialType.faceReshap_facial_preset)
        // Runs before makeItemModel wraps the model below, so the maker gets a model that already
        // carries the supplement flag models.
        presetModel.attachEngineModels()

        // Keys match the categories list one to one, and mapOf keeps insertion order, so the menus
        // map iterates in menu order. Each builder gets ::makeItemModel and its own position; for
        // example, the nose list gets 5 and the mouth list gets 6.
        val itemsData = mapOf(
            Pair(
                EffectCategory.faceReshap_facial_preset,
                listOf(
                    makeItemModel(presetModel)
                        .setSpanCount(resolveIndex(lazyIndexMap, EffectCategory.faceReshap_facial_preset))
                        .chainFlags(EffectFlag.reshap_facial_preset)
                        .notifyChanged()
                )
            ),

            Pair(
                EffectCategory.faceReshap_face_shape,
                buildFaceItems(::makeItemModel, resolveIndex(lazyIndexMap, EffectCategory.faceReshap_face_shape))
            ),
            Pair(
                EffectCategory.faceReshap_3d_face_reshape,
                build3dItems(::makeItemModel, resolveIndex(lazyIndexMap, EffectCategory.faceReshap_3d_face_reshape))
            ),
            Pair(
                EffectCategory.faceReshap_eyebrows,
                buildEyebrowItems(::makeItemModel, resolveIndex(lazyIndexMap, EffectCategory.faceReshap_eyebrows))
            ),
            Pair(
                EffectCategory.faceReshap_eyes,
                buildEyeItems(::makeItemModel, resolveIndex(lazyIndexMap, EffectCategory.faceReshap_eyes))
            ),
            Pair(
                EffectCategory.faceReshap_nose,
                buildNoseItems(::makeItemModel, resolveIndex(lazyIndexMap, EffectCategory.faceReshap_nose))
            ),
            Pair(
                EffectCategory.faceReshap_mouth,
                buildMouthItems(::makeItemModel, resolveIndex(lazyIndexMap, EffectCategory.faceReshap_mouth))
            )
        )
        // Registration comes after every maker is built. facial_preset is given as the selected
        // category and addNotifier is on.
        EditFactory.registerCategory(
            categoryModel,
            menuItemModel.applyCategoryMenus(
                selectCategory = EffectCategory.faceReshap_facial_preset,
                addNotifier = true,
                menus = itemsData
            )
        )
    }

    /**
     * Extension on the preset model. For each flag from reshapeFlags it asks EffectEngine for the
     * flag model of type beauty_female and adds it as a supplement. Flags for which the engine
     * returns null are skipped without error, so fewer models than flags may be added.
     */
    fun EffectMaterialViewModel.attachEngineModels() {
        // reshapeFlags builds a new list on every call, and iteration follows its order, so
        // supplements are added from the face flags first to the mouth flags last.
        reshapeFlags().forEach { flag ->
            EffectEngine.findFlagModel(flag.value, EffectFlagType.beauty_female)
                ?.let { addSupplementFlagModel(it) }
        }
    }

    /**
     * Lists every flag that the category builders below chain, including both halves of each
     * left/right group and both gummy smile halves. A flag added to a builder but not here gets no
     * supplement on the preset model.
     */
    fun reshapeFlags(): List<EffectFlag> {
        // Grouped as face, eyes, eyebrows, nose, 3D head pose, then mouth. Within this object only
        // attachEngineModels reads the list, where its order sets the order of lookups.
        return listOf(
            EffectFlag.reshap_face_left, EffectFlag.reshap_face_right,
            EffectFlag.reshap_temple_left, EffectFlag.reshap_temple_right,
            EffectFlag.reshap_cheekbone_left, EffectFlag.reshap_cheekbone_right,
            EffectFlag.reshap_jaw_left, EffectFlag.reshap_jaw_right,
            EffectFlag.ai_outline, EffectFlag.face_size_small, EffectFlag.reshap_jaw_length,
            EffectFlag.reshap_face_width_left, EffectFlag.reshap_face_width_right,
            EffectFlag.reshap_hairline, EffectFlag.reshap_philtrum,
            EffectFlag.reshap_middle_section, EffectFlag.reshap_lower_section,
            EffectFlag.reshap_taper_chin, EffectFlag.reshap_chin_length,
            EffectFlag.full_eye_size_left, EffectFlag.full_eye_size_right,
            EffectFlag.eyeball_size_left, EffectFlag.eyeball_size_right,
            EffectFlag.eye_height_left, EffectFlag.eye_height_right,
            EffectFlag.eye_width_left, EffectFlag.eye_width_right,
            EffectFlag.eye_distance_left, EffectFlag.eye_distance_right,
            EffectFlag.eye_tilt_left, EffectFlag.eye_tilt_right,
            EffectFlag.eye_position_left, EffectFlag.eye_position_right,
            EffectFlag.reshap_thickness_left, EffectFlag.reshap_thickness_right,
            EffectFlag.eyebrow_distance_left, EffectFlag.eyebrow_distance_right,
            EffectFlag.eyebrow_tilt_left, EffectFlag.eyebrow_tilt_right,
            EffectFlag.arch_height_left, EffectFlag.arch_height_right,
            EffectFlag.eyebrow_position_left, EffectFlag.eyebrow_position_right,
            EffectFlag.reshap_nose_size, EffectFlag.reshap_nose_length,
            EffectFlag.reshap_nose_bridge, EffectFlag.reshap_nose_width,
            EffectFlag.reshap_nose_tip,
            EffectFlag.facial_reshape_head_pose_vertical,
            EffectFlag.facial_reshape_head_pose_horizontal,
            EffectFlag.facial_reshape_head_pose_tilt,
            EffectFlag.reshap_mouth_size, EffectFlag.reshap_mouth_width,
            EffectFlag.reshap_mouth_position, EffectFlag.gummy_smile_left,
            EffectFlag.gummy_smile_right, EffectFlag.reshap_m_lips,
            EffectFlag.reshap_mouth_tilt, EffectFlag.reshap_upper_lip,
            EffectFlag.reshap_lower_lip,
        )
    }

    /**
     * Mouth list with nine outer makers: single-flag titled sliders, a gummy smile group holding
     * left and right sliders, and the trailing item. m is the wrapped makeItemModel and index is
     * the mouth position, 6 with the current categories.
     */
    fun buildMouthItems(
        m: (EditPanelItemModel) -> EffectFlagMaker,
        index: Int,
    ): List<EffectFlagMaker> {
        // The gummy smile group is the only group in these builders set to unchecked by default
        // with auto select off; every other group keeps the maker's own defaults.
        return listOf(
            m(EffectSeekBarItemModel())
                .chainFlags(EffectFlag.reshap_mouth_size)
                .setTitleFromResource(R.string.effect_face_reshap_mouth_size),
            m(EffectSeekBarItemModel())
                .chainFlags(EffectFlag.reshap_mouth_width)
                .setTitleFromResource(R.string.effect_face_reshap_mouth_width),
            m(EffectSeekBarItemModel())
                .chainFlags(EffectFlag.reshap_mouth_position)
                .setTitleFromResource(R.string.effect_face_reshap_mouth_position),
            m(MoreSettingChildItemModel())
                .setTitleFromResource(R.string.effect_teeth_beautify_gummy_smile)
                .setDefaultChecked(false)
                .setAutoSelect(false)
                .attachSubMakers(
                    listOf(
                        m(EffectSeekBarItemModel()).chainFlags(EffectFlag.gummy_smile_left),
                        m(EffectSeekBarItemModel()).chainFlags(EffectFlag.gummy_smile_right),
                    )
                ),
            m(EffectSeekBarItemModel())
                .chainFlags(EffectFlag.reshap_m_lips)
                .setTitleFromResource(R.string.effect_face_reshap_m_lips),
            m(EffectSeekBarItemModel())
                .chainFlags(EffectFlag.reshap_mouth_tilt)
                .setTitleFromResource(R.string.effect_face_reshap_mouth_tilt),
            m(EffectSeekBarItemModel())
                .chainFlags(EffectFlag.reshap_upper_lip)
                .setTitleFromResource(R.string.effect_face_reshap_upper_lip),
            m(EffectSeekBarItemModel())
                .chainFlags(EffectFlag.reshap_lower_lip)
                .setTitleFromResource(R.string.effect_face_reshap_lower_lip),
            m(EditPanelItemModel()).setSeekProgress(8f),
        ).apply {
            // Applies to every outer element, the trailing EditPanelItemModel included. Sub-makers
            // passed to attachSubMakers are not in this list, so this loop leaves them untouched.
            forEach { it.setSpanCount(index) }
        }
    }

    /**
     * Nose list: five single-flag titled sliders for size, length, bridge, width and tip, then the
     * trailing item; it receives index 5.
     */
    fun buildNoseItems(
        m: (EditPanelItemModel) -> EffectFlagMaker,
        index: Int,
    ): List<EffectFlagMaker> {
        // The trailing item has no flag and no title, only setSeekProgress(8f); every builder ends
        // with this same item.
        return listOf(
            m(EffectSeekBarItemModel())
                .chainFlags(EffectFlag.reshap_nose_size)
                .setTitleFromResource(R.string.effect_face_reshap_nose_size),
            m(EffectSeekBarItemModel())
                .chainFlags(EffectFlag.reshap_nose_length)
                .setTitleFromResource(R.string.effect_face_reshap_nose_length),
            m(EffectSeekBarItemModel())
                .chainFlags(EffectFlag.reshap_nose_bridge)
                .setTitleFromResource(R.string.effect_face_reshap_nose_bridge),
            m(EffectSeekBarItemModel())
                .chainFlags(EffectFlag.reshap_nose_width)
                .setTitleFromResource(R.string.effect_face_reshap_nose_width),
            m(EffectSeekBarItemModel())
                .chainFlags(EffectFlag.reshap_nose_tip)
                .setTitleFromResource(R.string.effect_face_reshap_nose_tip),
            m(EditPanelItemModel()).setSeekProgress(8f),
        ).apply {
            // The same span loop as in the other builders, so all six nose makers share one value.
            forEach { it.setSpanCount(index) }
        }
    }

    /**
     * Eye list: seven titled groups, each a MoreSettingChildItemModel with a left and a right
     * slider, then the trailing item; it receives index 4.
     */
    fun buildEyeItems(
        m: (EditPanelItemModel) -> EffectFlagMaker,
        index: Int,
    ): List<EffectFlagMaker> {
        // These groups keep the maker's default checked and auto select settings, unlike the gummy
        // smile group in the mouth list.
        return listOf(
            m(MoreSettingChildItemModel())
                .setTitleFromResource(R.string.effect_face_reshap_full_eye_size)
                .attachSubMakers(
                    listOf(
                        m(EffectSeekBarItemModel()).chainFlags(EffectFlag.full_eye_size_left),
                        m(EffectSeekBarItemModel()).chainFlags(EffectFlag.full_eye_size_right),
                    )
                ),
            m(MoreSettingChildItemModel())
                .setTitleFromResource(R.string.effect_face_reshap_eyeball_size)
                .attachSubMakers(
                    listOf(
                        m(EffectSeekBarItemModel()).chainFlags(EffectFlag.eyeball_size_left),
                        m(EffectSeekBarItemModel()).chainFlags(EffectFlag.eyeball_size_right),
                    )
                ),
            m(MoreSettingChildItemModel())
                .setTitleFromResource(R.string.effect_face_reshap_eye_height)
                .attachSubMakers(
                    listOf(
                        m(EffectSeekBarItemModel()).chainFlags(EffectFlag.eye_height_left),
                        m(EffectSeekBarItemModel()).chainFlags(EffectFlag.eye_height_right),
                    )
                ),
            m(MoreSettingChildItemModel())
                .setTitleFromResource(R.string.effect_face_reshap_eye_width)
                .attachSubMakers(
                    listOf(
                        m(EffectSeekBarItemModel()).chainFlags(EffectFlag.eye_width_left),
                        m(EffectSeekBarItemModel()).chainFlags(EffectFlag.eye_width_right),
                    )
                ),
            m(MoreSettingChildItemModel())
                .setTitleFromResource(R.string.effect_face_reshap_eye_distance)
                .attachSubMakers(
                    listOf(
                        m(EffectSeekBarItemModel()).chainFlags(EffectFlag.eye_distance_left),
                        m(EffectSeekBarItemModel()).chainFlags(EffectFlag.eye_distance_right),
                    )
                ),
            m(MoreSettingChildItemModel())
                .setTitleFromResource(R.string.effect_face_reshap_eye_tilt)
                .attachSubMakers(
                    listOf(
                        m(EffectSeekBarItemModel()).chainFlags(EffectFlag.eye_tilt_left),
                        m(EffectSeekBarItemModel()).chainFlags(EffectFlag.eye_tilt_right),
                    )
                ),
            m(MoreSettingChildItemModel())
                .setTitleFromResource(R.string.effect_face_reshap_eye_position)
                .attachSubMakers(
                    listOf(
                        m(EffectSeekBarItemModel()).chainFlags(EffectFlag.eye_position_left),
                        m(EffectSeekBarItemModel()).chainFlags(EffectFlag.eye_position_right),
                    )
                ),
            m(EditPanelItemModel()).setSeekProgress(8f),
        ).apply {
            // Sets the span count on the seven groups and the trailing item; the fourteen
            // left/right sub-sliders stay untouched.
            forEach { it.setSpanCount(index) }
        }
    }

    /**
     * Eyebrow list: five left/right groups for thickness, distance, tilt, arch height and
     * position, then the trailing item; it receives index 3.
     */
    fun buildEyebrowItems(
        m: (EditPanelItemModel) -> EffectFlagMaker,
        index: Int,
    ): List<EffectFlagMaker> {
        // Each sub-slider carries exactly one flag and no title; only the group row carries a
        // title.
        return listOf(
            m(MoreSettingChildItemModel())
                .setTitleFromResource(R.string.effect_face_reshap_thickness)
                .attachSubMakers(
                    listOf(
                        // thickness_left/right
                        // 眉毛浓淡
                        m(EffectSeekBarItemModel()).chainFlags(EffectFlag.reshap_thickness_left),
                        m(EffectSeekBarItemModel()).chainFlags(EffectFlag.reshap_thickness_right),
                    )
                ),
            m(MoreSettingChildItemModel())
                .setTitleFromResource(R.string.effect_face_reshap_eyebrow_distance)
                .attachSubMakers(
                    listOf(
                        // distance_left/right
                        // 两眉间距
                        m(EffectSeekBarItemModel()).chainFlags(EffectFlag.eyebrow_distance_left),
                        m(EffectSeekBarItemModel()).chainFlags(EffectFlag.eyebrow_distance_right),
                    )
                ),
            m(MoreSettingChildItemModel())
                .setTitleFromResource(R.string.effect_face_reshap_eyebrow_tilt)
                .attachSubMakers(
                    listOf(
                        // tilt_left/right
                        // 眉毛角度
                        m(EffectSeekBarItemModel()).chainFlags(EffectFlag.eyebrow_tilt_left),
                        m(EffectSeekBarItemModel()).chainFlags(EffectFlag.eyebrow_tilt_right),
                    )
                ),
            m(MoreSettingChildItemModel())
                .setTitleFromResource(R.string.effect_face_reshap_arch_height)
                .attachSubMakers(
                    listOf(
                        // height_left/right
                        // 眉毛弧度
                        m(EffectSeekBarItemModel()).chainFlags(EffectFlag.arch_height_left),
                        m(EffectSeekBarItemModel()).chainFlags(EffectFlag.arch_height_right),
                    )
                ),
            m(MoreSettingChildItemModel())
                .setTitleFromResource(R.string.effect_face_reshap_eyebrow_position)
                .attachSubMakers(
                    listOf(
                        // position_left/right
                        // 眉毛位置
                        m(EffectSeekBarItemModel()).chainFlags(EffectFlag.eyebrow_position_left),
                        m(EffectSeekBarItemModel()).chainFlags(EffectFlag.eyebrow_position_right),
                    )
                ),
            m(EditPanelItemModel()).setSeekProgress(8f),
        ).apply {
            // Same loop: six outer makers share one value, and the ten sub-sliders are left as
            // they are.
            forEach { it.setSpanCount(index) }
        }
    }

    /**
     * 3D list: three single-flag head pose sliders for vertical, horizontal and tilt, then the
     * trailing item; it receives index 2.
     */
    fun build3dItems(
        m: (EditPanelItemModel) -> EffectFlagMaker,
        index: Int,
    ): List<EffectFlagMaker> {
        // These three flags also appear in reshapeFlags, so the preset model gets supplements for
        // them whenever the engine finds them.
        return listOf(
            m(EffectSeekBarItemModel())
                .chainFlags(EffectFlag.facial_reshape_head_pose_vertical)
                .setTitleFromResource(R.string.effect_face_reshap_3d_vertical),
            m(EffectSeekBarItemModel())
                .chainFlags(EffectFlag.facial_reshape_head_pose_horizontal)
                .setTitleFromResource(R.string.effect_face_reshap_3d_horizontal),
            m(EffectSeekBarItemModel())
                .chainFlags(EffectFlag.facial_reshape_head_pose_tilt)
                .setTitleFromResource(R.string.effect_face_reshap_3d_tilt),
            m(EditPanelItemModel()).setSeekProgress(8f),
        ).apply {
            // Applies the 3D position to all four outer makers.
            forEach { it.setSpanCount(index) }
        }
    }

    /**
     * Face shape list, receiving index 1. It mixes five left/right groups with single sliders, and
     * list order is the order handed on in the menus map.
     */
    fun buildFaceItems(
        m: (EditPanelItemModel) -> EffectFlagMaker,
        index: Int,
    ): List<EffectFlagMaker> {
        // ai_outline is the only item here given a seek bar value (5f) and set visible in the
        // panel, and hairline is the only one pinned; the other sliders keep the maker defaults.
        return listOf(
            /*面颊 start*/
            m(MoreSettingChildItemModel())
                .setTitleFromResource(R.string.effect_face_reshap_face)
                .attachSubMakers(
                    listOf(
                        // face_left/right
                        // 面盘大小
                        m(EffectSeekBarItemModel()).chainFlags(EffectFlag.reshap_face_left),
                        m(EffectSeekBarItemModel()).chainFlags(EffectFlag.reshap_face_right),
                    )
                ),
            m(MoreSettingChildItemModel())
                .setTitleFromResource(R.string.effect_face_reshap_temple)
                .attachSubMakers(
                    listOf(
                        // temple_left/right
                        // 太阳穴
                        m(EffectSeekBarItemModel()).chainFlags(EffectFlag.reshap_temple_left),
                        m(EffectSeekBarItemModel()).chainFlags(EffectFlag.reshap_temple_right),
                    )
                ),
            m(MoreSettingChildItemModel())
                .setTitleFromResource(R.string.effect_face_reshap_cheekbone)
                .attachSubMakers(
                    listOf(
                        // cheekbone_left/right
                        // 颧骨调节
                        m(EffectSeekBarItemModel()).chainFlags(EffectFlag.reshap_cheekbone_left),
                        m(EffectSeekBarItemModel()).chainFlags(EffectFlag.reshap_cheekbone_right),
                    )
                ),
            m(MoreSettingChildItemModel())
                .setTitleFromResource(R.string.effect_face_reshap_jaw)
                .attachSubMakers(
                    listOf(
                        // jaw_left/right
                        // 腮部调节
                        m(EffectSeekBarItemModel()).chainFlags(EffectFlag.reshap_jaw_left),
                        m(EffectSeekBarItemModel()).chainFlags(EffectFlag.reshap_jaw_right),
                    )
                ),
            /*面颊 end*/
            /*一级item start*/
            m(EffectSeekBarItemModel())
                .chainFlags(EffectFlag.ai_outline)
                .setTitleFromResource(R.string.effect_face_reshap_ai_outline)
                .setSeekBarValue(5f).setVisibleInPanel(true)
            /*一级item end*/,
            m(EffectSeekBarItemModel())
                .chainFlags(EffectFlag.face_size_small)
                .setTitleFromResource(R.string.effect_face_reshap_face_size),
            m(EffectSeekBarItemModel())
                .chainFlags(EffectFlag.reshap_jaw_length)
                .setTitleFromResource(R.string.effect_face_reshap_jaw_length),
            /*脸部调整 start*/
            m(MoreSettingChildItemModel())
                .setTitleFromResource(R.string.effect_face_reshap_face_width)
                .attachSubMakers(
                    listOf(
                        // face_width_left/right
                        // 脸颊宽度
                        m(EffectSeekBarItemModel()).chainFlags(EffectFlag.reshap_face_width_left),
                        m(EffectSeekBarItemModel()).chainFlags(EffectFlag.reshap_face_width_right),
                    )
                ),
            /*脸部调整 end*/
            /*一级item start*/
            m(EffectSeekBarItemModel())
                .chainFlags(EffectFlag.reshap_hairline)
                .setTitleFromResource(R.string.effect_face_reshap_hairline).setPinned(true),
            m(EffectSeekBarItemModel())
                .chainFlags(EffectFlag.reshap_philtrum)
                .setTitleFromResource(R.string.effect_face_reshap_philtrum),
            m(EffectSeekBarItemModel())
                .chainFlags(EffectFlag.reshap_middle_section)
                .setTitleFromResource(R.string.effect_face_reshap_middle_section),
            m(EffectSeekBarItemModel())
                .chainFlags(EffectFlag.reshap_lower_section)
                .setTitleFromResource(R.string.effect_face_reshap_lower_section),
            m(EffectSeekBarItemModel())
                .chainFlags(EffectFlag.reshap_taper_chin)
                .setTitleFromResource(R.string.effect_face_reshap_taper_chin),
            m(EffectSeekBarItemModel())
                .chainFlags(EffectFlag.reshap_chin_length)
                .setTitleFromResource(R.string.effect_face_reshap_chin_length),
            /*一级item end*/
            m(EditPanelItemModel()).setSeekProgress(8f),
        ).apply {
            // Covers all fifteen outer makers, including the trailing item; the ten left/right
            // sub-sliders inside the five groups stay outside this loop.
            forEach { it.setSpanCount(index) }
        }
    }
}

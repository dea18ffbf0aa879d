/*
 * Holds the state for a color-match detail screen: a list of selectable body-part entries
 * published through a StateFlow, plus seven slider groups built from effect flags. levelSeekbar
 * covers the amount flag and every tone and color flag, toneSeekbar and paletteSeekbar split those
 * by kind, the two detail groups cover the eleven body parts without background, and the two
 * background groups hold one flag each. The init block fills items with defaults, toggleMainBody
 * and unselectAllMainBody replace the list with updated copies, and syncSelectionState reads the
 * current list to enable detail sliders per part. setAllProgress pushes one value into every
 * group.
 */
package com.pelvofen.pixcake.ui.edit.colormatch

import androidx.lifecycle.viewModelScope
import com.skydoves.bindables.BindingViewModel
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.pixcake.R
import app.colormatch.ColorMatchMainBodyType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ColorMatchDetailViewModel : BindingViewModel() {

    /**
     * Typed as Any, so every reader filters with an is-check on ColorMatchMainBodyType. The list
     * stays empty until the init coroutine emits, so syncSelectionState called before then touches
     * no flags and sets both detail groups' state to hasSelection alone.
     */
    val items = MutableStateFlow<List<Any>>(arrayListOf())

    /**
     * Holds 27 delegates, all enabled: the amount flag, 13 tone flags and 13 color flags. Each
     * createSeekbarItem call constructs a new delegate, so a flag shared with another group has a
     * separate delegate object there.
     */
    val levelSeekbar = ColorMatchDetailSeekbarModel(R.string.ai_color_match_level, *arrayOf(
        createSeekbarItem(EffectFlag.ai_color_match_amount,true),
        createSeekbarItem(EffectFlag.ai_color_match_tone,true),
        createSeekbarItem(EffectFlag.ai_color_match_face_tone,true),
        createSeekbarItem(EffectFlag.ai_color_match_body_tone,true),
        createSeekbarItem(EffectFlag.ai_color_match_hair_tone,true),
        createSeekbarItem(EffectFlag.ai_color_match_cloth_tone,true),
        createSeekbarItem(EffectFlag.ai_color_match_eyebrow_tone,true),
        createSeekbarItem(EffectFlag.ai_color_match_eyes_white_tone,true),
        createSeekbarItem(EffectFlag.ai_color_match_eyes_iris_tone,true),
        createSeekbarItem(EffectFlag.ai_color_match_lip_tone,true),
        createSeekbarItem(EffectFlag.ai_color_match_teeth_tone,true),
        createSeekbarItem(EffectFlag.ai_color_match_oral_tone,true),
        createSeekbarItem(EffectFlag.ai_color_match_accessory_tone,true),
        createSeekbarItem(EffectFlag.ai_color_match_background_tone,true),
        createSeekbarItem(EffectFlag.ai_color_match_color,true),
        createSeekbarItem(EffectFlag.ai_color_match_face_color,true),
        createSeekbarItem(EffectFlag.ai_color_match_body_color,true),
        createSeekbarItem(EffectFlag.ai_color_match_hair_color,true),
        createSeekbarItem(EffectFlag.ai_color_match_cloth_color,true),
        createSeekbarItem(EffectFlag.ai_color_match_eyebrow_color,true),
        createSeekbarItem(EffectFlag.ai_color_match_eyes_white_color,true),
        createSeekbarItem(EffectFlag.ai_color_match_eyes_iris_color,true),
        createSeekbarItem(EffectFlag.ai_color_match_lip_color,true),
        createSeekbarItem(EffectFlag.ai_color_match_teeth_color,true),
        createSeekbarItem(EffectFlag.ai_color_match_oral_color,true),
        createSeekbarItem(EffectFlag.ai_color_match_accessory_color,true),
        createSeekbarItem(EffectFlag.ai_color_match_background_color,true)
    ))

    val toneSeekbar = ColorMatchDetailSeekbarModel(R.string.effect_basic_tone, *arrayOf(
        createSeekbarItem(EffectFlag.ai_color_match_tone, true),
        createSeekbarItem(EffectFlag.ai_color_match_face_tone, true),
        createSeekbarItem(EffectFlag.ai_color_match_body_tone, true),
        createSeekbarItem(EffectFlag.ai_color_match_hair_tone, true),
        createSeekbarItem(EffectFlag.ai_color_match_cloth_tone, true),
        createSeekbarItem(EffectFlag.ai_color_match_eyebrow_tone, true),
        createSeekbarItem(EffectFlag.ai_color_match_eyes_white_tone, true),
        createSeekbarItem(EffectFlag.ai_color_match_eyes_iris_tone, true),
        createSeekbarItem(EffectFlag.ai_color_match_lip_tone, true),
        createSeekbarItem(EffectFlag.ai_color_match_teeth_tone, true),
        createSeekbarItem(EffectFlag.ai_color_match_oral_tone, true),
        createSeekbarItem(EffectFlag.ai_color_match_accessory_tone, true),
        createSeekbarItem(EffectFlag.ai_color_match_background_tone, true)
    ))

    val paletteSeekbar = ColorMatchDetailSeekbarModel(R.string.palette, *arrayOf(
        createSeekbarItem(EffectFlag.ai_color_match_color, true),
        createSeekbarItem(EffectFlag.ai_color_match_face_color, true),
        createSeekbarItem(EffectFlag.ai_color_match_body_color, true),
        createSeekbarItem(EffectFlag.ai_color_match_hair_color, true),
        createSeekbarItem(EffectFlag.ai_color_match_cloth_color, true),
        createSeekbarItem(EffectFlag.ai_color_match_eyebrow_color, true),
        createSeekbarItem(EffectFlag.ai_color_match_eyes_white_color, true),
        createSeekbarItem(EffectFlag.ai_color_match_eyes_iris_color, true),
        createSeekbarItem(EffectFlag.ai_color_match_lip_color, true),
        createSeekbarItem(EffectFlag.ai_color_match_teeth_color, true),
        createSeekbarItem(EffectFlag.ai_color_match_oral_color, true),
        createSeekbarItem(EffectFlag.ai_color_match_accessory_color, true),
        createSeekbarItem(EffectFlag.ai_color_match_background_color, true)))

    /**
     * Only the face flag starts enabled, which lines up with the face entry being the one given an
     * extra true argument in emitDefaultItems. syncSelectionState later overwrites each of these
     * flags' enabled state. Background tone is left out here and lives in toneBackgroundSeekbar.
     */
    val toneDetailSeekbar = ColorMatchDetailSeekbarModel(R.string.effect_basic_tone, *arrayOf(
        createSeekbarItem(EffectFlag.ai_color_match_face_tone, true),
        createSeekbarItem(EffectFlag.ai_color_match_body_tone),
        createSeekbarItem(EffectFlag.ai_color_match_hair_tone),
        createSeekbarItem(EffectFlag.ai_color_match_cloth_tone),
        createSeekbarItem(EffectFlag.ai_color_match_eyebrow_tone),
        createSeekbarItem(EffectFlag.ai_color_match_eyes_white_tone),
        createSeekbarItem(EffectFlag.ai_color_match_eyes_iris_tone),
        createSeekbarItem(EffectFlag.ai_color_match_lip_tone),
        createSeekbarItem(EffectFlag.ai_color_match_teeth_tone),
        createSeekbarItem(EffectFlag.ai_color_match_oral_tone),
        createSeekbarItem(EffectFlag.ai_color_match_accessory_tone)
    ))

    /**
     * Uses the same eleven body parts in the same order as toneDetailSeekbar, paired with the
     * color flags, so one selection change updates matching rows in both groups.
     */
    val colorDetailSeekbar = ColorMatchDetailSeekbarModel(R.string.palette, *arrayOf(
        createSeekbarItem(EffectFlag.ai_color_match_face_color, true),
        createSeekbarItem(EffectFlag.ai_color_match_body_color),
        createSeekbarItem(EffectFlag.ai_color_match_hair_color),
        createSeekbarItem(EffectFlag.ai_color_match_cloth_color),
        createSeekbarItem(EffectFlag.ai_color_match_eyebrow_color),
        createSeekbarItem(EffectFlag.ai_color_match_eyes_white_color),
        createSeekbarItem(EffectFlag.ai_color_match_eyes_iris_color),
        createSeekbarItem(EffectFlag.ai_color_match_lip_color),
        createSeekbarItem(EffectFlag.ai_color_match_teeth_color),
        createSeekbarItem(EffectFlag.ai_color_match_oral_color),
        createSeekbarItem(EffectFlag.ai_color_match_accessory_color)))

    val toneBackgroundSeekbar = ColorMatchDetailSeekbarModel(R.string.effect_basic_tone, *arrayOf(
        createSeekbarItem(EffectFlag.ai_color_match_background_tone, true)))

    val colorBackgroundSeekbar = ColorMatchDetailSeekbarModel(R.string.palette, *arrayOf(
        createSeekbarItem(EffectFlag.ai_color_match_background_color, true)))

    init {
        // emit is a suspend call, so it must run in a coroutine, and the Main dispatcher publishes
        // the first list on the main thread. Because it is launched, items can still be empty
        // right after construction.
        viewModelScope.launch(Dispatchers.Main) {
            emitDefaultItems()
        }
    }

    /**
     * enable defaults to false, which the detail groups rely on to start every part except face
     * disabled.
     */
    fun createSeekbarItem(flag: EffectFlag, isEnable: Boolean = false) = ColorMatchDetailSeekbarModel.EffectFlagDelegate(flag, enable = isEnable)

    // A body part's detail sliders are enabled when the global switch is on or the part itself is selected.
    fun syncSelectionState(hasSelection: Boolean) {
        // Starts from the global switch and becomes true once any selected entry is seen. For
        // example, with hasSelection false and only the hair entry selected, the hair tone and
        // color flags are enabled, all other part flags are disabled, and both groups stay
        // enabled; with nothing selected, every part flag and both groups are disabled.
        var anyTraitEnabled = hasSelection
        items.value.forEach { item ->
            if (item is ColorMatchMainBodyType) {
                anyTraitEnabled = anyTraitEnabled || item.isSelected
                // Only flags named by entries in items are touched; a flag with no matching entry
                // keeps whatever enabled value it had.
                toneDetailSeekbar.setFlagEnabled(item.toneFlag, hasSelection || item.isSelected)
                colorDetailSeekbar.setFlagEnabled(item.colorFlag, hasSelection || item.isSelected)
            }
        }
        toneDetailSeekbar.enabledState.set(anyTraitEnabled)
        colorDetailSeekbar.enabledState.set(anyTraitEnabled)
    }

    /**
     * Sends the same value to all seven groups, including the background groups, with no per-group
     * scaling here.
     */
    fun setAllProgress(progress: Int) {
        levelSeekbar.setSteps(progress)
        toneSeekbar.setSteps(progress)
        paletteSeekbar.setSteps(progress)
        toneDetailSeekbar.setSteps(progress)
        colorDetailSeekbar.setSteps(progress)
        toneBackgroundSeekbar.setSteps(progress)
        colorBackgroundSeekbar.setSteps(progress)
    }    

    /**
     * Replaces the whole list, so calling this again clears any selections made since. The entry
     * order matches the flag order in the detail groups.
     */
    suspend fun emitDefaultItems() {
        items.emit(listOf(
            ColorMatchMainBodyType("面部皮肤",EffectFlag.ai_color_match_face_tone,EffectFlag.ai_color_match_face_color,true),
            ColorMatchMainBodyType("身体皮肤",EffectFlag.ai_color_match_body_tone,EffectFlag.ai_color_match_body_color),
            ColorMatchMainBodyType("头发",EffectFlag.ai_color_match_hair_tone,EffectFlag.ai_color_match_hair_color),
            ColorMatchMainBodyType("衣服",EffectFlag.ai_color_match_cloth_tone,EffectFlag.ai_color_match_cloth_color),
            ColorMatchMainBodyType("眉毛",EffectFlag.ai_color_match_eyebrow_tone,EffectFlag.ai_color_match_eyebrow_color),
            ColorMatchMainBodyType("眼白",EffectFlag.ai_color_match_eyes_white_tone,EffectFlag.ai_color_match_eyes_white_color),
            ColorMatchMainBodyType("眼瞳",EffectFlag.ai_color_match_eyes_iris_tone,EffectFlag.ai_color_match_eyes_iris_color),
            ColorMatchMainBodyType("嘴唇",EffectFlag.ai_color_match_lip_tone,EffectFlag.ai_color_match_lip_color),
            ColorMatchMainBodyType("牙齿",EffectFlag.ai_color_match_teeth_tone,EffectFlag.ai_color_match_teeth_color),
            ColorMatchMainBodyType("口腔",EffectFlag.ai_color_match_oral_tone,EffectFlag.ai_color_match_oral_color),
            ColorMatchMainBodyType("关联物品",EffectFlag.ai_color_match_accessory_tone,EffectFlag.ai_color_match_accessory_color)))
    }

    /**
     * Matches entries by name, so duplicate names would all be updated. Returns the launched Job;
     * the new value is visible in items only after it runs.
     */
    fun toggleMainBody(name: String, selected: Boolean) = viewModelScope.launch(Dispatchers.Main){
        // If no entry matches, the new list equals the old one, and MutableStateFlow, which
        // compares values by equality, does not notify collectors.
        items.emit(items.value.map { item ->
            if (item is ColorMatchMainBodyType && item.name == name)
                // A new entry and a new list are built rather than changed in place, so the
                // StateFlow sees a different value and collectors receive it.
                item.copy(isSelected = selected) else item
        }.toList())
    }

    /**
     * Neither this nor toggleMainBody updates the sliders' enabled state; syncSelectionState reads
     * items.value, so it reflects this change only after the launched coroutine has emitted.
     */
    fun unselectAllMainBody() = viewModelScope.launch(Dispatchers.Main){
        items.emit(items.value.map {
            if (it is ColorMatchMainBodyType) it.copy(isSelected = false) else it
        }.toList())
    }

}

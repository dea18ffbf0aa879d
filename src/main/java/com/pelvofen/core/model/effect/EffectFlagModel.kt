/*
 * EffectFlagModel wraps one effect flag: its constructor reads per-flag behaviour from the
 * optional config map into properties, and it holds a current value plus typed accessors. The
 * typed accessors read paramModel's fields first and fall back to valueObserver. Enablement
 * combines the flag's own switch with the parent binding, and each change is published by setting
 * a new EffectFlagUpdateOptionObj on updateObserver. A file-level map stores a per-instance
 * default value through an extension property.
 */
package com.pelvofen.core.model.effect

import android.annotation.SuppressLint
import androidx.databinding.ObservableField
import app.extension.getValue
import app.extension.setValue
import app.extension.toIntegerOrNull
import log.Logger2
import java.util.HashMap

/**
 * 用于绑定需要进行修改的flag的value
 * 简化了修改flag的操作
 */
@SuppressLint("SuspiciousIndentation")
class EffectFlagModel(val flag: EffectFlag, val type: EffectFlagType, val key: Any?, val config: Map<EffectFlagConfigKey, Any?>?) {
    /**
     * When set, the typed accessors below read it first and write only to it; when null, their
     * setters do nothing.
     */
    var paramModel: EffectParamModel? = null
    var role: EffectFlagRole = EffectFlagRole.none
    var historyInfo: EffectFlagHistoryInfo = EffectFlagHistoryInfo()
    /**
     * Starts at 0, so before any write a dynamic flag's value reads 0, and intValue and floatValue
     * read 0 and 0f when paramModel is null.
     */
    val valueObserver = ObservableField<Any?>(0)
    val updateObserver = ObservableField(EffectFlagUpdateOptionObj())
    var trackData: EffectFlagTrackData? = null

    /**
     * Flags whose number is negative keep their live value in valueObserver. The getter then
     * ignores the backing field, and a null write leaves the observer, and so the getter, at its
     * previous value.
     */
    var value: Any? = null
    // 获取: 如果是动态参数, 则获取特定值
        get() {
            if (flag.value < 0) {
                return valueObserver.getValue()
            }
            return field
        }
        // 设置: 如果是动态参数, 则设置特定值
        set(it) {
            field = it

            if (flag.value < 0 && it != null) {
                valueObserver.setValue(it)
            }
        }

    var beginValue: Any? = null

    var lazyValue: Any? = null
    /**
     * 是否动态变更了默认值
     */
    var isDynamicDefaultValue = false

    private var flagEnable = true // 此flag的可用性
    private var enableByBindParent = true // 当前flag的父模型是否可用
    var enableFlagType: List<EffectFlagType>? = null
        private set

    /**
     * 绑定可用的flagModel
     */
    var bindEnableToFlagModels: List<EffectFlagModel>? = null
    /**
     * 绑定可用的flagModel
     */
    var bindEnableFromFlagModels: List<EffectFlagModel>? = null

    /**
     * 排斥其他模型
     */
    var exclusionFlagModels: List<EffectFlagModel>? = null

    /**
     * 分类
     */
    var categoryType: EffectCategory? = config?.get(EffectFlagConfigKey.CATEGORY) as? EffectCategory

    /**
     * 实时模式
     */
    val realTimeMode = (config?.get(EffectFlagConfigKey.REAL_TIME_MODE) as? RealTimeMode) ?: RealTimeMode.disable
    /**
     * 忽略变更
     */
    val ignoreEdit = when (val value = config?.get(EffectFlagConfigKey.IGNORE_EDIT)) {
        is Boolean -> value
        is List<*> -> value.contains(type)
        else -> false
    }
    /**
     * 忽略历史模块变更
     */
    val ignoreHistory = (config?.get(EffectFlagConfigKey.IGNORE_HISTORY) as? Boolean) ?: false

    // 未忽略历史时，从配置中读取历史标题与模块
    init {
        if (!ignoreHistory) {
            // Example: a HISTORY_MODULE of 3 becomes modules ["3"]. A value of any other type than
            // String or Number leaves modules untouched.
            historyInfo.title = config?.get(EffectFlagConfigKey.HISTORY_TITLE) as? String
            when (val module = config?.get(EffectFlagConfigKey.HISTORY_MODULE)) {
                is String -> historyInfo.modules = mutableListOf(module)
                is Number -> historyInfo.modules = mutableListOf(module.toString())
            }
        }
    }

    /**
     * 历史模块值类型
     */
    var historyValueType = config?.get(EffectFlagConfigKey.VALUE_TYPE) as? EffectHistoryValueType

    /**
     * As with ignoreEdit, a Boolean applies to every type, while a list makes this true only for
     * models whose type it contains, e.g. listOf(typeA) enables it for typeA alone.
     */
    val isTwoway = when (val value = config?.get(EffectFlagConfigKey.TWOWAY_SLIDER)) {
        is Boolean -> value
        is List<*> -> value.contains(type)
        else -> false
    }

    val isStep = (config?.get(EffectFlagConfigKey.STEP_SLIDER) as? Boolean) ?: false
    /**
     * Unlike most flags here this defaults to true; only an explicit Boolean false in the config
     * turns it off.
     */
    val isValid = (config?.get(EffectFlagConfigKey.IS_VALID) as? Boolean) ?: true
    /**
     * flag取值的小数点精度
     */
    val decimalCount = (config?.get(EffectFlagConfigKey.DECIMAL_COUNT)).toIntegerOrNull() ?: 0

    /**
     * 绑定关联的flag
     */
    val linkFlags = config?.get(EffectFlagConfigKey.LINK_FLAGS) as? List<EffectFlag>
    /**
     * 排斥其他模型
     */
    val exclusionFlags = config?.get(EffectFlagConfigKey.EXCLUSION_FLAGS) as? List<EffectFlag>
    /**
     * 依赖的外部能力
     */
    var dependencies = config?.get(EffectFlagConfigKey.DEPENDENCY)?.let { if (it is EffectDependencyType) listOf(it) else it as? List<EffectDependencyType> }

    /**
     * 指定flag的值需要取百分比，并映射参数区间中的对应值送给底层
     */
    val shouldMapSliderValue = when (val value = config?.get(EffectFlagConfigKey.SHOULD_MAP_SLIDER_VALUE)) {
        is Boolean -> value
        is List<*> -> value.contains(type)
        else -> false
    }
    /**
     * 指定flag的值需要将百分比取值映射至值范围内
     */
    val shouldMapDisplayValue = (config?.get(EffectFlagConfigKey.SHOULD_MAP_DISPLAY_VALUE)) as? Boolean ?: false

    val cacheValueByFlag = config?.get(EffectFlagConfigKey.CACHE_VALUE_BY_FLAG) as? EffectFlag
    val cacheValueLinkFlags = config?.get(EffectFlagConfigKey.CACHE_VALUE_LINK_FLAGS) as? List<EffectFlag>

    /**
     * 当BindEnableOption != null时配置
     * 当前flag的可用性取决于bindEnableFlags中的flag，使用的时候，更新BindEnableOption即可
     *
     *  此处可能还需要一个可用或不可用时的回调？
     */
    val bindEnableFromFlags = config?.get(EffectFlagConfigKey.BIND_ENABLE_FROM_FLAGS) as? List<EffectFlag>
    /**
     * 当BindEnableOption != null时配置
     */
    val bindEnableToFlags = config?.get(EffectFlagConfigKey.BIND_ENABLE_TO_FLAGS) as? List<EffectFlag>
    /**
     * 可用性取决于哪些flag
     */
    val bindEnableOption = config?.get(EffectFlagConfigKey.BIND_ENABLE_OPTION) as? EffectBindOption
    /**
     * 是否需要将值写入预置属性
     */
    val shouldWritePresetDefaultValue = (config?.get(EffectFlagConfigKey.SHOULD_WRITE_PRESET_DEFAULT_VALUE)) as? Boolean ?: true

    /**
     * 预置属性取值
     */
    val defaultPresetValue = config?.get(EffectFlagConfigKey.DEFAULT_PRESET_VALUE)

    var intValue: Int?
        get() {
            // Example: with no paramModel and an observer value of 2.7, this returns 2 because
            // toInt truncates; it returns null when the observer holds a non-number.
            return paramModel?.ie ?: (valueObserver.getValue() as? Number)?.let { return@let it.toInt() }
        }
        set(it) {
            paramModel?.ie = it
        }

    var floatValue: Float?
        get() {
            return paramModel?.fe ?: (valueObserver.getValue() as? Number)?.let { return@let it.toFloat() }
        }
        set(it) {
            paramModel?.fe = it
        }

    var stringValue: String?
        get() {
            return paramModel?.se ?: valueObserver.getValue() as? String
        }
        set(it) {
            paramModel?.se = it
        }

    var arrayValue: List<Int>?
        get() {
            // The cast is unchecked, so any List in the observer is returned whatever its element
            // type.
            return paramModel?.ae ?: valueObserver.getValue() as? List<Int>
        }
        set(it) {
            paramModel?.ae = it
        }

    var boolValue: Boolean?
        get() {
            // Never null: true only for exactly 1f, so a null or 0.5f float reads false; the
            // setter stores null as 0f.
            return floatValue == 1f
        }
        set(it) {
            floatValue = if (it == true) 1f else 0f
        }

    val getDefaultPresetValue: Any
        get() {
            // Falls back to -1 when the config gives no preset value.
            return defaultPresetValue ?: -1
        }
    val enable: Boolean
        get() {
            // Both the flag's own switch and the parent binding must be on.
            return flagEnable && enableByBindParent
        }

    val enableByBindParentState: Boolean
        get() = enableByBindParent

    val flagEnableState: Boolean
        get() = flagEnable

    val makeCustomParamModel : EffectParamModel
        get() {
            // Only String, Int, List and Float observer values are copied into the new model. A
            // Long or Double is logged and leaves every field unset, though the flag number is
            // still passed.
            val customModel = EffectParamModel(this.flag.value)
            when (val value = this.valueObserver.getValue()) {
                is String -> customModel.se = value
                is Int -> customModel.ie = value
                is List<*> -> customModel.ae = value as List<Int>
                is Float -> customModel.fe = value
                else -> Logger2.log("构造CustomParamModel错误，Value = $value")
            }

            return customModel
        }

    val maskName: String
        get() {
            return this.type.maskName
        }

    val personType: EffectPersonType
        get() {
            return this.type.personType
        }

    fun updateEnableByBindParent(enableByBindParent: Boolean) {
        // Returning early keeps an unchanged state from notifying observers again.
        if (this.enableByBindParent == enableByBindParent) {
            return
        }

        this.enableByBindParent = enableByBindParent


        updateObserver.set(EffectFlagUpdateOptionObj(EffectFlagUpdateOption.enable))
    }

    fun updateEnableFlagType(enableFlagType: List<EffectFlagType>?) {
        // && binds tighter than ||, so a non-null empty list always stores and notifies, even when
        // repeated. Other input notifies only when it differs from the current list, e.g. null
        // over null does nothing.
        if (enableFlagType != null && enableFlagType.isEmpty() || this.enableFlagType != enableFlagType) {
            this.enableFlagType = enableFlagType
            updateObserver.set(EffectFlagUpdateOptionObj(EffectFlagUpdateOption.enable))
        }
    }

    fun updateFlagEnable(flagEnable: Boolean) {
        // Unlike updateEnableByBindParent, this notifies even when the value is unchanged.
        this.flagEnable = flagEnable
        updateObserver.set(EffectFlagUpdateOptionObj(EffectFlagUpdateOption.enable))
    }

    fun isDynamicValue(): Boolean {
        // Also true when value equals defaultPresetValue, e.g. a non-negative flag never assigned,
        // with no preset configured, compares null to null.
        return this.floatValue == -1f || this.value == this.defaultPresetValue
    }

    override fun toString(): String {
        return "EffectFlagModel(flag=$flag, type=$type, key=$key, config=$config)"
    }
}

/**
 * 用于记录动态参数的原始值
 */
private val defaultValuesMap = HashMap<EffectFlagModel, Any>()
/**
 * The class does not override equals or hashCode, so entries are keyed by instance. An entry stays
 * in the map until the property is set to null, which removes it.
 */
var EffectFlagModel.defaultValue: Any?
    get() = defaultValuesMap[this]
    set(newValue) {
        if (newValue != null) {
            defaultValuesMap[this] = newValue
        } else {
            defaultValuesMap.remove(this)
        }
    }

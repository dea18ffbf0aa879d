/*
 * Shows a full-window dialog where the user types a target width and height, in pixels or
 * centimetres, plus a DPI, and passes the result to a ResizeListener. The pair
 * pixelWidth/pixelHeight is the single source of truth. Text watchers convert each typed display
 * value to pixels, and the ratio lock derives the other side. Unit or DPI changes only re-render
 * the fields from those pixels. Code that writes text goes through withSilentUpdate so the
 * watchers ignore it. Limits come from Config in pixels and are converted to display units for
 * hints; confirming re-checks the displayed values, clamps the pixels, calls onConfirm and
 * dismisses.
 */
package com.pelvofen.pixcake.ui.edit.transrom.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.extension.toIntegerOrNull
import app.media.LogUtil
import app.softinput.hideSoftInputFromEditText
import app.softinput.showSoftInput
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelvofen.framework.ext.dpToPxFloat
import com.pelvofen.framework.ext.dpToPxInt
import com.pelvofen.framework.ext.setGone
import com.pelvofen.framework.ext.setVisible
import com.pelvofen.pxwidget.alert.widget.CommonPopupWindow
import com.xt.matisse.R
import gesture.UnitConverter
import java.io.Serializable
import java.util.Locale
import kotlin.math.roundToInt

class ResizeInputDialogFragment : DialogFragment() {
    
    /**
     * Set by setListener, which show calls, and cleared in onDestroy. Every callback is null-safe,
     * so a dialog without a listener still works but reports nothing.
     */
    private var listener: ResizeListener? = null
    
    /**
     * These lateinit views are assigned in bindViews from onViewCreated. Any method that touches
     * them before that throws UninitializedPropertyAccessException.
     */
    private lateinit var dialogPanel: ViewGroup
    private lateinit var editTextWidth: EditText
    private lateinit var editTextHeight: EditText
    private lateinit var editTextDpi: EditText
    private lateinit var ivConstraint: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvUnit: TextView
    private lateinit var ivUnit: ImageView
    private lateinit var clDpi: ViewGroup
    
    /**
     * Written by the keyboard listener registered in onStart. It is only used there to decide when
     * to close the unit popup.
     */
    private var keyboardVisible = false
    /**
     * True while code, not the user, is changing an EditText. Each size watcher callback returns
     * early when it is set, so a computed height write does not re-enter the height logic and
     * bounce back into the width.
     */
    private var updatingText = false
    
    // 使用像素作为全局状态
    private var pixelWidth = 0.0
    /**
     * Pixel values may be fractional: after ratio sync, a width of 300 with ratio 1.6 gives a
     * height of 187.5. Rounding happens only in formatValue and in the hasChanged comparison.
     */
    private var pixelHeight = 0.0
    
    // 弹窗相关
    private var popupWindow: CommonPopupWindow? = null

    /**
     * Replaced through copy by the ratio toggles, never mutated in place. keepRatio and ratio here
     * are the live lock state, while cropWidth, cropHeight, dpi and unit stay the opening values
     * that hasChanged compares against.
     */
    private var config = Config()
    /**
     * Either UNIT_TYPE_PX or UNIT_TYPE_CM; any other number takes the pixel path in every when
     * branch.
     */
    private var unit = UNIT_TYPE_PX
    /**
     * Kept within MIN_DPI..MAX_DPI by handleDpiChange and setDpi, and only read for centimetre
     * conversions.
     */
    private var dpi = DEFAULT_DPI
    
    /**
     * DPI输入框变化监听
     */
    private fun bindDpiWatcher() {
        // The immediate callback updates dpi while the user types; the delayed one only reports
        // and rewrites out-of-range input.
        editTextDpi.attachDelayedTextWatcher(
            coroutineScope = viewLifecycleOwner.lifecycleScope,
            immediateCallback = ::onDpiTextChanged,
            delayedCallback = ::onDpiTextApplied
        )
    }
    
    private fun onDpiTextChanged(editable: Editable?) {
        handleDpiChange(editable?.toString())
    }
    
    private fun onDpiTextApplied(editable: Editable?) {
        // Skips empty text so a cleared field is not reset. In-range values were already applied
        // by onDpiTextChanged, so setDpi here only acts on values below 1 or above 999.
        if (editable.isNullOrEmpty() || updatingText) return
        editable.toString().toIntOrNull()?.let { setDpi(it) }
    }
    
    /**
     * DPI焦点监听
     */
    private fun bindDpiFocus() {
        // Commits on focus loss only; gaining focus does nothing.
        editTextDpi.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) return@setOnFocusChangeListener
            commitDpiInput()
        }
    }
    
    /**
     * 高度输入框变化监听
     */
    private fun bindHeightWatcher() {
        editTextHeight.attachDelayedTextWatcher(
            coroutineScope = viewLifecycleOwner.lifecycleScope,
            immediateCallback = ::onHeightTextChanged,
            delayedCallback = ::onHeightTextValidated
        )
    }
    
    /**
     * Immediate path: converts and syncs on each keystroke, ahead of the delayed validation.
     */
    private fun onHeightTextChanged(editable: Editable?) {
        if (updatingText) return
        handleHeightChange(editable?.toString())
    }
    
    private fun onHeightTextValidated(editable: Editable?) {
        if (updatingText) return
        // Only the focused field is validated, so a height changed by code while the width field
        // has focus is neither checked nor toasted here.
        if (editTextHeight.hasFocus()) validateAndShowHint(editTextHeight, "高度")
    }

    private fun setupDpiInput() {
        // applyInputFilters configures both size fields for the current unit, so it must run after
        // loadConfigValues has read unit from the config.
        applyInputFilters()
        editTextDpi.inputType = InputType.TYPE_CLASS_NUMBER
        bindDpiFocus()
    }
    
    private fun setupInputs() {
        // Called last in onViewCreated, after the initial texts are written, so those first
        // setText calls reach no watcher.
        bindDpiWatcher()
        bindWidthWatcher()
        bindHeightWatcher()
    }
    
    private fun setupUnitSelector() {
        // With the selector hidden, the DPI row is hidden too and the unit stays whatever
        // Config.unit supplied.
        val showUnitSelector = config.showSelect
        if (showUnitSelector) {
            ivUnit.setVisible()
            clDpi.setVisible()
            tvUnit.text = getUnitLabel()
            tvUnit.setOnClickListener { onUnitClick(it) }
            ivUnit.setOnClickListener { onUnitIconClick(it) }
        } else {
            ivUnit.setGone()
            clDpi.setGone()
        }
    }
    
    private fun onUnitClick(view: View) {
        showUnitPopup()
    }
    
    private fun onUnitIconClick(view: View) {
        showUnitPopup()
    }
    
    private fun bindWidthWatcher() {
        editTextWidth.attachDelayedTextWatcher(
            coroutineScope = viewLifecycleOwner.lifecycleScope,
            immediateCallback = ::onWidthTextChanged,
            delayedCallback = ::onWidthTextValidated
        )
    }
    
    private fun onWidthTextChanged(editable: Editable?) {
        if (updatingText) return
        handleWidthChange(editable?.toString())
    }
    
    private fun onWidthTextValidated(editable: Editable?) {
        if (updatingText) return
        if (editTextWidth.hasFocus()) validateAndShowHint(editTextWidth, "宽度")
    }

    // 高度 ← 宽度（等比）
    private fun syncHeightFromWidth() {
        // Height follows width as width ÷ ratio: ratio 1.5 and width 300 px give height 200 px,
        // written into the height field without firing its watcher. Callers check ratio > 0 first,
        // and the result is not clamped to the height limits here.
        pixelHeight = pixelWidth / config.ratio
        val (_, h) = toDisplayValues(pixelWidth, pixelHeight)
        setTextSilently(editTextHeight, formatValue(h), h) { 
            LogUtil.debugTagged(TAG, "calculateConstrainedHeight: editTextHeight=$h") 
        }
    }

    // 宽度 ← 高度（等比）
    private fun syncWidthFromHeight() {
        // The inverse of syncHeightFromWidth, width = height × ratio: height 200 at ratio 1.5
        // gives 300.
        pixelWidth = pixelHeight * config.ratio
        val (w, _) = toDisplayValues(pixelWidth, pixelHeight)
        setTextSilently(editTextWidth, formatValue(w), w) { 
            LogUtil.debugTagged(TAG, "calculateConstrainedWidth: editTextWidth=$w") 
        }
    }

    // 高度 ← 用户输入
    private fun handleHeightChange(raw: String?) {
        // Empty or unparsable text, such as a lone ".", leaves pixelHeight and the tag at their
        // previous values.
        if (raw.isNullOrEmpty()) return
        val displayHeight = raw.toDoubleOrNull() ?: return

        pixelHeight = toPixelValue(displayHeight)
        // The tag caches the parsed number so readDisplayValue returns it instead of reparsing the
        // text.
        editTextHeight.tag = displayHeight
        LogUtil.debugTagged(TAG, "handleWidthChange: displayHeight=$displayHeight")

        // With the ratio lock on, the width follows and nothing is clamped. Without it,
        // pixelHeight is clamped to the config pixel limits while the text keeps what was typed:
        // typing 5000 with a max of 4000 stores 4000 but still shows 5000.
        if (config.keepRatio && config.ratio > 0) {
            syncWidthFromHeight()
        } else {
            pixelHeight = clampValue(pixelHeight, false)
        }
    }

    // 宽度 ← 用户输入
    private fun handleWidthChange(raw: String?) {
        // Same parsing rules as handleHeightChange: empty or unparsable input changes nothing.
        if (raw.isNullOrEmpty()) return
        val displayWidth = raw.toDoubleOrNull() ?: return

        // In pixel mode the typed value is the pixel value; in cm mode it is converted at the
        // current dpi.
        pixelWidth = toPixelValue(displayWidth)
        editTextWidth.tag = displayWidth
        LogUtil.debugTagged(TAG, "handleWidthChange: displayWidth=$displayWidth")

        // Mirrors the height case: with the lock on the height follows, and otherwise only the
        // stored pixel width is clamped, not the text.
        if (config.keepRatio && config.ratio > 0) {
            syncHeightFromWidth()
        } else {
            pixelWidth = clampValue(pixelWidth, true)
        }
    }
    
    private fun showUnitPopup() {
        // A second tap while the popup is open is ignored, so at most one popup exists at a time.
        if (popupWindow?.isShowing == true) return
        
        // A fresh popup is built each time so the checked entry matches the current unit.
        popupWindow = createUnitPopup(buildUnitEntries())
        ivUnit.setImageResource(R.drawable.ic_arrow_drop_up_gray)
        tvUnit.isSelected = true
        positionUnitPopup()
    }
    
    private fun positionUnitPopup() {
        val location = IntArray(2)
        tvUnit.getLocationOnScreen(location)
        
        // Screen coordinates: x starts 50dp left of the unit label. y starts at the label's top
        // minus the popup height, moves up by the panel's translation and height, then back down
        // by 55dp.
        val xOff = location[0] - 50.dpToPxInt()
        var yOff = location[1] - (popupWindow?.height ?: 0)
        yOff -= dialogPanel.translationY.toInt()
        yOff = yOff - dialogPanel.height + 55.dpToPxInt()

        popupWindow?.showAtLocation(tvUnit, Gravity.NO_GRAVITY, xOff, yOff)
    }
    
    private fun onPopupItemSelected(position: Int, data: CommonPopupWindow.CommonPopupEntity) {
        onPopupEntitySelected(data)
    }
    
    private fun dismissUnitPopup() {
        // Dismissing triggers onPopupDismissed, which calls back here. The isShowing check keeps
        // that second call from dismissing again, and popupWindow is nulled either way.
        popupWindow?.takeIf { it.isShowing }?.dismiss()
        popupWindow = null
    }
    
    private fun onPopupEntitySelected(entity: CommonPopupWindow.CommonPopupEntity?) {
        // originData carries the unit number set in buildUnitEntries. If it can't be read as an
        // integer nothing happens and the popup stays open; picking the current unit just closes
        // it.
        val newUnit = entity?.originData.toIntegerOrNull()
        newUnit?.let {
            if (it != unit) {
                switchUnit(it)
            }
            dismissUnitPopup()
        }
    }
    
    private fun onPopupDismissed() {
        // Runs on every dismissal, whether from a selection, an outside touch or the keyboard
        // closing, and restores the arrow and label state set in showUnitPopup.
        ivUnit.setImageResource(R.drawable.ic_arrow_drop_down)
        tvUnit.isSelected = false
        dismissUnitPopup()
    }

    /**
     * 单位切换：仅改变展示，不影响 pixelWidth/Height
     */
    private fun switchUnit(newUnit: Int) {
        // Filters are applied before the texts are rewritten so the fields accept centimetre
        // values with decimals.
        unit = newUnit
        applyInputFilters()

        tvUnit.text = getUnitLabel()
        // Because pixels are untouched, switching px → cm → px returns the same pixel values; only
        // the texts and tags change.
        refreshDisplayTexts()

        LogUtil.debugTagged(TAG, "Unit switched to: ${getUnitLabel()}")
    }
    
    /**
     * 读取最新的显示限制值
     */
    private fun calculateDisplayLimits(): DisplayLimits = when (unit) {
        // Config limits are pixel values. In cm mode each is converted at the current dpi, so the
        // centimetre limits move whenever dpi changes.
        UNIT_TYPE_PX -> DisplayLimits(
            minWidth = config.widthMinSize,
            maxWidth = config.widthMaxSize,
            minHeight = config.heightMinSize,
            maxHeight = config.heightMaxSize,
        )
        UNIT_TYPE_CM -> DisplayLimits(
            minWidth = UnitConverter.toDisplay(dpi.toDouble(), config.widthMinSize),
            maxWidth = UnitConverter.toDisplay(dpi.toDouble(), config.widthMaxSize),
            minHeight = UnitConverter.toDisplay(dpi.toDouble(), config.heightMinSize),
            maxHeight = UnitConverter.toDisplay(dpi.toDouble(), config.heightMaxSize),
        )
        else -> DisplayLimits(
            minWidth = config.widthMinSize,
            maxWidth = config.widthMaxSize,
            minHeight = config.heightMinSize,
            maxHeight = config.heightMaxSize,
        )
    }.also {
        LogUtil.debugTagged(TAG, "calculateDisplayLimits: $unit display=$it")
    }

    // 宽高比按钮切换
    private fun toggleRatioConstraint() {
        // Turning the lock on captures the ratio from the current field values. Turning it off
        // keeps the stored ratio but stops syncing.
        if (!config.keepRatio) enableRatioConstraint() else disableRatioConstraint()
        updateRatioIcon()
    }

    // 开启宽高比
    private fun enableRatioConstraint() {
        // Values are read in the current display unit, so clamping uses display limits, not pixel
        // limits.
        val currentWidth = readDisplayValue(editTextWidth)
        val currentHeight = readDisplayValue(editTextHeight)
        val limits = calculateDisplayLimits()

        // 先对当前值做一次约束
        val (correctedWidth, correctedHeight) = clampPair(currentWidth, currentHeight, limits)
        
        // Only when clamping changed something are the fields rewritten, the pixel state refreshed
        // and a toast shown.
        if (correctedWidth != currentWidth || correctedHeight != currentHeight) {
            setDisplayValues(correctedWidth, correctedHeight)
            ToastUtils.showShort("数值已调整到有效范围内，${if (unit == UNIT_TYPE_CM) UNIT_CM else UNIT_PX}")
        }

        // The ratio is width ÷ height of the corrected display values, so 400 × 300 gives 1.3333;
        // a zero height falls back to 1.
        val ratio = if (correctedHeight > 0) (correctedWidth / correctedHeight).toFloat() else 1f
        config = config.copy(keepRatio = true, ratio = ratio)
        LogUtil.debugTagged(TAG, "Ratio constraint enabled: ratio=$ratio")
    }
    
    // 取消宽高比
    private fun disableRatioConstraint() {
        // ratio keeps its old value, but handleWidthChange and handleHeightChange check keepRatio
        // first, so it is no longer used.
        config = config.copy(keepRatio = false)
        LogUtil.debugTagged(TAG, "Ratio constraint disabled")
    }
    
    /**
     * 约束数值到指定范围内
     */
    private fun clampValue(value: Double, isWidth: Boolean): Double = when {
        // Limits are in pixels, so callers must pass pixel values. coerceIn throws
        // IllegalArgumentException if a config minimum exceeds its maximum.
        isWidth -> value.coerceIn(config.widthMinSize, config.widthMaxSize)
        else -> value.coerceIn(config.heightMinSize, config.heightMaxSize)
    }

    // --------- 工具方法 ---------
    private fun applyInputFilters() {
        // Both branches replace whatever filters the size fields had. Pixel fields take digits
        // only, while centimetre fields also take a decimal point.
        when (unit) {
            UNIT_TYPE_CM -> {
                // 厘米：小数输入（最多 2 位）
                editTextWidth.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                editTextHeight.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                val filters = arrayOf(DecimalInputFilter(decimalDigits = 2))
                editTextWidth.filters = filters
                editTextHeight.filters = filters
            }
            else -> {
                // 像素：整数输入
                editTextWidth.inputType = InputType.TYPE_CLASS_NUMBER
                editTextHeight.inputType = InputType.TYPE_CLASS_NUMBER
                editTextWidth.filters = emptyArray()
                editTextHeight.filters = emptyArray()
            }
        }
    }

    private fun toPixelValue(displayValue: Double): Double = when (unit) {
        // Pixel mode passes the value through unchanged, because a px field already holds the
        // pixel state.
        UNIT_TYPE_CM -> UnitConverter.toPixels(dpi.toDouble(), displayValue)
        else         -> displayValue
    }

    /**
     * Writes both fields silently with their numbers as tags, then derives the pixel state from
     * the display values so text, tag and pixels agree.
     */
    private fun setDisplayValues(w: Double, h: Double) {
        val ws = formatValue(w)
        val hs = formatValue(h)
        setTextPairs(
            editTextWidth to (ws to w),
            editTextHeight to (hs to h)
        )
        pixelWidth  = toPixelValue(w)
        pixelHeight = toPixelValue(h)
    }

    /**
     * 由像素源更新显示文本。
     */
    private fun refreshDisplayTexts() {
        // Tags store the unrounded display values, so readDisplayValue keeps full precision even
        // though cm text shows two decimals and px text is rounded.
        val (wDisplay, hDisplay) = toDisplayValues(pixelWidth, pixelHeight)
        // Unlike setTextSilently, this does not move the cursor to the end.
        withSilentUpdate {
            when (unit) {
                UNIT_TYPE_CM -> {
                    val ws = formatValue(wDisplay)
                    val hs = formatValue(hDisplay)
                    editTextWidth.setText(ws)
                    editTextHeight.setText(hs)
                    editTextWidth.tag = wDisplay
                    editTextHeight.tag = hDisplay
                }
                else -> {
                    val ws = formatValue(wDisplay)
                    val hs = formatValue(hDisplay)
                    editTextWidth.setText(ws)
                    editTextHeight.setText(hs)
                    editTextWidth.tag = wDisplay
                    editTextHeight.tag = hDisplay
                }
            }
        }
    }

    /**
     * Pixel mode returns its inputs unchanged.
     */
    private fun toDisplayValues(w: Double, h: Double): DisplayValues = when (unit) {
        UNIT_TYPE_CM -> DisplayValues(
            width = UnitConverter.toDisplay(dpi.toDouble(), w),
            height = UnitConverter.toDisplay(dpi.toDouble(), h)
        )
        else -> DisplayValues(w, h)
    }

    private fun updateRatioIcon() {
        // When the switch is hidden, the icon is left as the layout defines it.
        if (config.showRatioSwitch) {
            ivConstraint.setImageResource(
                if (config.keepRatio) com.pelvofen.pixcake.R.drawable.ic_constraint
                else com.pelvofen.pixcake.R.drawable.ic_un_constraint
            )
        }
    }

    private fun updatePixelFromDpi() {
        // Only cm mode needs this: the typed centimetre values stay fixed, so a DPI change alters
        // the pixel size rather than the displayed numbers. In px mode dpi has no effect on
        // pixels.
        if (unit != UNIT_TYPE_CM) return
        val widthCm = readDisplayValue(editTextWidth)
        val heightCm = readDisplayValue(editTextHeight)

        pixelWidth = UnitConverter.toPixels(dpi.toDouble(), widthCm)
        pixelHeight = UnitConverter.toPixels(dpi.toDouble(), heightCm)
        LogUtil.debugTagged(TAG, "updateGlobalPixelValuesFromDisplayValues: widthCm=$widthCm, heightCm=$heightCm, dpi=$dpi, pixelWidth=$pixelWidth, pixelHeight=$pixelHeight")
    }

    /**
     * 安全设置文本，不触发监听器
     */
    private inline fun withSilentUpdate(block: () -> Unit) {
        // Saving and restoring the previous flag lets silent updates nest, so an inner block
        // cannot clear the flag while an outer one is still writing. The finally clause restores
        // the flag even if setText throws.
        val previousState = updatingText
        updatingText = true
        try {
            block()
        } finally {
            updatingText = previousState
        }
    }

    private fun setTextSilently(
        target: EditText,
        value: String,
        tag: Any? = null,
        doBeforeSetText: (() -> Unit)? = null
    ) {
        withSilentUpdate {
            target.setText(value)
            // A null tag leaves the existing tag untouched, so calls without one, like those on
            // the DPI field, keep any old tag.
            tag?.let { target.tag = it }
            // Puts the cursor at the end so further typing continues after the new text.
            target.setSelection(target.text.length)
            // doBeforeSetText runs after setText and the tag assignment, still inside the silent
            // block.
            doBeforeSetText?.invoke()
        }
    }

    private fun setTextPairs(vararg pairs: Pair<EditText, Pair<String, Any?>>) {
        // Applies the same per-field steps as setTextSilently to every pair under one silent
        // block.
        withSilentUpdate {
            pairs.forEach { (target, value) ->
                target.setText(value.first)
                value.second?.let { target.tag = it }
                target.setSelection(target.text.length)
            }
        }
    }

    private fun formatValue(value: Double): String {
        // Non-finite values, such as a division by a zero ratio, render as "0" instead of
        // "Infinity" or "NaN".
        return if (value.isInfinite() || value.isNaN()) {
            LogUtil.wtfTagged(TAG, "Invalid value encountered: $value")
            "0"
        } else {
            when (unit) {
                UNIT_TYPE_CM -> String.format(Locale.US, "%.2f", value)
                else         -> value.roundToInt().toString()
            }
        }
    }

    private fun readDisplayValue(editText: EditText): Double {
        // The tag wins over the text: a number tag is used as is, a string tag is parsed, and an
        // unparsable value reads as 0.0. Because the tag outlives the text, a field the user
        // cleared still reads as its last parsed number.
        return when (val tag = editText.tag) {
            is Number -> tag.toDouble()
            is String -> tag.toDoubleOrNull() ?: 0.0
            null -> editText.text.toString().toDoubleOrNull() ?: 0.0
            else -> {
                LogUtil.wtfTagged(TAG, "Unexpected tag type: ${tag::class.java.simpleName}")
                editText.text.toString().toDoubleOrNull() ?: 0.0
            }
        }
    }

    /**
     * 按比例校正数值
     */
    private fun correctValueWithRatio(
        targetValue: Double,
        isWidth: Boolean,
        limits: DisplayLimits
    ): Pair<Double, Double> {
        // Returns a (width, height) pair in display units. The edited side is clamped first; with
        // the ratio lock on, the other side is derived, and if it falls outside its range it is
        // pinned to that bound and the edited side is recomputed from it.
        LogUtil.debugTagged(TAG,"correctValueWithRatioConstraint: target=$targetValue, isWidth=$isWidth, keepRatio=${config.keepRatio}, ratio=${config.ratio}")

        if (config.keepRatio && config.ratio > 0) {
            val ratio = config.ratio.toDouble()

            return if (isWidth) {
                // 宽度输入框，高度跟随宽度
                val correctedWidth = targetValue.coerceIn(limits.minWidth, limits.maxWidth)
                val correspondingHeight = correctedWidth / ratio
                LogUtil.debugTagged(TAG,"Width adjustment: correctedWidth=$correctedWidth, correspondingHeight=$correspondingHeight")

                // 如果高度超出范围，则以高度为准
                when {
                    // With width limits 1–2000, height limits 1–1000 and ratio 1, a typed width of
                    // 2500 clamps to 2000. That would make the height 2000, above 1000, so the
                    // height becomes 1000 and the width 1000. The recomputed width is not clamped
                    // again.
                    correspondingHeight > limits.maxHeight -> {
                        val finalHeight = limits.maxHeight
                        val finalWidth = finalHeight * ratio
                        LogUtil.debugTagged(TAG,"Height over limit: finalWidth=$finalWidth, finalHeight=$finalHeight")
                        Pair(finalWidth, finalHeight)
                    }
                    correspondingHeight < limits.minHeight -> {
                        val finalHeight = limits.minHeight
                        val finalWidth = finalHeight * ratio
                        LogUtil.debugTagged(TAG,"Height under limit: finalWidth=$finalWidth, finalHeight=$finalHeight")
                        Pair(finalWidth, finalHeight)
                    }
                    else -> {
                        val finalWidth = correctedWidth
                        val finalHeight = correspondingHeight
                        LogUtil.debugTagged(TAG,"Width adjustment OK: width=$finalWidth, height=$finalHeight")
                        Pair(finalWidth, finalHeight)
                    }
                }
            } else {
                // 高度输入框，宽度跟随高度
                val correctedHeight = targetValue.coerceIn(limits.minHeight, limits.maxHeight)
                // With ratio 2 and a width max of 1200, a typed height of 800 would give a width
                // of 1600, so the width becomes 1200 and the height 600.
                val correspondingWidth = correctedHeight * ratio
                LogUtil.debugTagged(TAG,"Height adjustment: correctedHeight=$correctedHeight, correspondingWidth=$correspondingWidth")

                // 如果宽度超出范围，则以宽度为准
                return when {
                    correspondingWidth > limits.maxWidth -> {
                        val finalWidth = limits.maxWidth
                        val finalHeight = finalWidth / ratio
                        LogUtil.debugTagged(TAG,"Width over limit: finalWidth=$finalWidth, finalHeight=$finalHeight")
                        Pair(finalWidth, finalHeight)
                    }

                    correspondingWidth < limits.minWidth -> {
                        val finalWidth = limits.minWidth
                        val finalHeight = finalWidth / ratio
                        LogUtil.debugTagged(TAG,"Width under limit: finalWidth=$finalWidth, finalHeight=$finalHeight")
                        Pair(finalWidth, finalHeight)
                    }

                    else -> {
                        val finalHeight = correctedHeight
                        val finalWidth = correspondingWidth
                        LogUtil.debugTagged(TAG,"Height adjustment OK: width=$finalWidth, height=$finalHeight")
                        Pair(finalWidth, finalHeight)
                    }
                }
            }
        } else {
            // 未开启宽高约束时，直接按目标产值矫正，保留另一侧当前值
            return if (isWidth) {
                // Without the lock, the other side is returned as currently read, without
                // clamping.
                val correctedWidth = targetValue.coerceIn(limits.minWidth, limits.maxWidth)
                val currentHeight = readDisplayValue(editTextHeight)
                LogUtil.debugTagged(TAG,"No ratio constraint: correctedWidth=$correctedWidth, currentHeight=$currentHeight")
                Pair(correctedWidth, currentHeight)
            } else {
                val correctedHeight = targetValue.coerceIn(limits.minHeight, limits.maxHeight)
                val currentWidth = readDisplayValue(editTextWidth)
                LogUtil.debugTagged(TAG,"No ratio constraint: currentWidth=$currentWidth, correctedHeight=$correctedHeight")
                return Pair(currentWidth, correctedHeight)
            }
        }
    }
    
    /**
     * 验证并显示提示信息
     */
    private fun validateAndShowHint(editText: EditText, fieldName: String) {
        // 输入为空时不校验
        val rawString = editText.text.toString()
        // Empty text is never validated, so clearing a field shows no hint.
        if (rawString.isEmpty()) return
        val rawNumber = readDisplayValue(editText)
        val limits = calculateDisplayLimits()
        // The field is matched by identity with the two size fields; any other EditText returns
        // without a hint.
        val (min, max) = when (editText) {
            editTextWidth -> limits.minWidth to limits.maxWidth
            editTextHeight -> limits.minHeight to limits.maxHeight
            else -> return
        }
        LogUtil.debugTagged(TAG, "validateAndShowHint: $fieldName, value=$rawNumber, min=$min, max=$max, keepRatio=${config.keepRatio}")
        // ① 低于最小
        if (rawNumber < min) {
            LogUtil.debugTagged(TAG, "validateAndShowHint: $fieldName $rawNumber 不能小于${formatValue(min)}")
        }
        // ② 高于最大
        else if (rawNumber > max) {
            val formattedMax = formatValue(max)
            LogUtil.debugTagged(TAG, "validateAndShowHint: $fieldName $rawNumber 不能大于${formattedMax}")

            // ③ 根据维度矫正
            val isWidth = editText == editTextWidth
            // Only values above the maximum are corrected, and with the ratio lock on the
            // correction can move both fields.
            val (correctedWidth, correctedHeight) = correctValueWithRatio(rawNumber, isWidth, limits)

            // ④ 同时刷新两侧显示
            val widthText = formatValue(correctedWidth)
            val heightText = formatValue(correctedHeight)

            setTextSilently(editTextWidth, widthText, correctedWidth) {
                LogUtil.debugTagged(TAG, "updateEditTextSafely: editTextWidth=$widthText")
            }
            setTextSilently(editTextHeight, heightText, correctedHeight) {
                LogUtil.debugTagged(TAG, "updateEditTextSafely: editTextWidth=$heightText")
            }
            // The pixel state is set from the corrected display values so it matches the rewritten
            // fields.
            pixelWidth = toPixelValue(correctedWidth)
            pixelHeight = toPixelValue(correctedHeight)

            // ⑤ 输出 toast，基于主动修正方向
            val finalMsg = if (config.keepRatio && config.ratio > 0) {
                val primaryValue = if (isWidth) correctedWidth else correctedHeight
                "$fieldName" + "不能大于${formatValue(primaryValue)}"
            } else {
                "$fieldName" + "不能大于$formattedMax"
            }
            ToastUtils.showShort(finalMsg)
        }
        // 其余情况视为合法，不弹 Toast
    }
    
    private fun dismissDialog() {
        dismiss()
    }

    /**
     * 校验像素值 → 约束 → 通知外部
     */
    private fun confirmDimensions() {
        // Uses the pixel state, not the field text, so the last values the watchers parsed are
        // what gets confirmed.
        val finalW = pixelWidth
        val finalH = pixelHeight

        // Zero or negative pixels stop the confirm with a toast and keep the dialog open.
        if (finalW <= 0 || finalH <= 0) {
            LogUtil.wtfTagged(TAG, "Invalid dimensions: width=$finalW, height=$finalH")
            ToastUtils.showShort("请输入有效的尺寸数值")
            return
        }

        // validateAll checks the displayed values against the display limits and shows its own
        // toast; on failure the dialog stays open.
        if (!validateAll()) {
            LogUtil.wtfTagged(TAG, "Validation failed for dimensions: width=$finalW, height=$finalH")
            return
        }

        // 检查是否有变化（只有显示比例开关打开时才需要）
        val hasChanged = config.showRatioSwitch && (
            finalW.roundToInt() != config.cropWidth.roundToInt() ||
            finalH.roundToInt() != config.cropHeight.roundToInt() ||
            dpi != config.dpi ||
            unit != config.unit
        )

        // Pixels are clamped to the config limits as a last step before onConfirm. hasChanged
        // above compares rounded pixels, so 199.6 against a cropWidth of 200 counts as unchanged,
        // and it is always false when showRatioSwitch is off.
        val clampedFinalWidth = finalW.coerceIn(config.widthMinSize, config.widthMaxSize)
        val clampedFinalHeight = finalH.coerceIn(config.heightMinSize, config.heightMaxSize)

        LogUtil.debugTagged(TAG, "Confirm dimensions: width=$clampedFinalWidth, height=$clampedFinalHeight, dpi=$dpi, unit=$unit")

        // The listener receives pixels whatever the display unit, together with the dpi and unit
        // the user ended with.
        listener?.onConfirm(clampedFinalWidth, clampedFinalHeight, dpi, unit, config.keepRatio, hasChanged)

        dismiss()
    }

    // 把 EditText 数值“提交”进全局
    private fun commitDpiInput() {
        // Runs on focus loss. An empty field is left as is, and dpi keeps its last value.
        val text = editTextDpi.text.toString()
        if (text.isEmpty()) return
        val newDpi = text.toIntOrNull()
        // toIntOrNull also returns null on Int overflow, as with "99999999999", so such input
        // restores the current dpi text. Parsed values go to setDpi, which only acts on them when
        // they are outside 1..999.
        if (newDpi != null) setDpi(newDpi) else {
            ToastUtils.showShort("请输入有效的DPI值")
            setTextSilently(editTextDpi, dpi.toString())
        }
    }

    /**
     * 集中处理 DPI 输入框变化
     * 1. 数值限制在 1-999 之间
     * 2. 仅在 unit == CM 时更新像素值
     */
    private fun handleDpiChange(rawInput: String?) {
        // Silent writes are ignored, so setDpi rewriting the field does not come back through
        // here.
        if (rawInput.isNullOrEmpty() || updatingText ) return

        val newDpi = rawInput.toIntOrNull() ?: return

        // Typing 1500 sets dpi to 999 at once, while the field still shows 1500 until setDpi or
        // focus loss rewrites it.
        val clamped = newDpi.coerceIn(MIN_DPI, MAX_DPI)
        // An unchanged clamped value skips the recompute: with dpi already 1, typing "0" clamps to
        // 1 and changes nothing.
        if (clamped != dpi) {
            dpi = clamped

            // 像素值在 CM 模式下需要重新计算
            if (unit == UNIT_TYPE_CM) updatePixelFromDpi()
        }
    }

    private fun setDpi(newDpi: Int) {
        // Only out-of-range input is handled: it shows a toast, silently writes the nearest bound
        // back into the field and applies it.
        if (newDpi < MIN_DPI) {
            ToastUtils.showShort("DPI值不能小于$MIN_DPI")
            setTextSilently(editTextDpi, MIN_DPI.toString())
            dpi = MIN_DPI
            if (unit == UNIT_TYPE_CM) updatePixelFromDpi()
        } else if (newDpi > MAX_DPI) {
            ToastUtils.showShort("DPI值不能大于$MAX_DPI")
            setTextSilently(editTextDpi, MAX_DPI.toString())
            dpi = MAX_DPI
            if (unit == UNIT_TYPE_CM) updatePixelFromDpi()
        }
    }

    /**
     * Unknown units fall back to the pixel label.
     */
    private fun getUnitLabel(): String = when (unit) {
        UNIT_TYPE_PX -> UNIT_PIXEL_LABEL
        UNIT_TYPE_CM -> UNIT_CM_LABEL
        else         -> UNIT_PIXEL_LABEL
    }

    private fun buildUnitEntries(): List<CommonPopupWindow.CommonPopupEntity> {
        // The second constructor argument marks the current unit as checked; the third is the unit
        // number read back in onPopupEntitySelected.
        val pixelEntity = CommonPopupWindow.CommonPopupEntity(
            UNIT_PIXEL_LABEL, unit == UNIT_TYPE_PX, UNIT_TYPE_PX
        )
        val cmEntity = CommonPopupWindow.CommonPopupEntity(
            UNIT_CM_LABEL, unit == UNIT_TYPE_CM, UNIT_TYPE_CM
        )
        return listOf(pixelEntity, cmEntity)
    }

    private fun createUnitPopup(
        entities: List<CommonPopupWindow.CommonPopupEntity>
    ): CommonPopupWindow {
        return CommonPopupWindow(
            requireContext(),
            entities.toMutableList(),
            { position, data -> onPopupItemSelected(position, data) },
            true
        ).apply {
            width = 108.dpToPxInt()
            elevation = 5.dpToPxFloat()
            // Not taking focus leaves the keyboard and the edit field active while the popup is
            // open; isOutsideTouchable lets a touch outside close it.
            isFocusable = false
            isOutsideTouchable = true
            // Every dismissal path ends in onPopupDismissed.
            setOnDismissListener { onPopupDismissed() }
        }
    }

    private fun bindRatioSwitch() {
        updateRatioIcon()
        // loadConfigValues disables ivConstraint when showRatioSwitch is false, so taps only get
        // here when the switch is shown.
        ivConstraint.setOnClickListener { onRatioSwitchClick(it) }
    }

    private fun onRatioSwitchClick(view: View) {
        toggleRatioConstraint()
    }

    private fun bindButtons() {
        // requireView works here because bindButtons runs from onViewCreated.
        val btnConfirm: TextView = requireView().requireViewById<TextView>(com.pelvofen.pixcake.R.id.dialog_panel_confirm)
        val btnCancel: TextView = requireView().requireViewById<TextView>(com.pelvofen.pixcake.R.id.dialog_panel_cancel)
        btnConfirm.setOnClickListener { onConfirmClick(it) }
        btnCancel.setOnClickListener { onCancelClick(it) }
    }

    private fun onConfirmClick(view: View) {
        confirmDimensions()
    }

    private fun onCancelClick(view: View) {
        // Cancel notifies first and then dismisses, so the listener also receives onDismiss right
        // after onCancel.
        listener?.onCancel()
        dismissDialog()
    }

    private fun loadConfigValues() {
        // 读取原始像素值并重置全局缓存
        pixelWidth = config.cropWidth
        pixelHeight = config.cropHeight
        dpi = config.dpi
        tvTitle.text = config.title
        unit = config.unit

        // 宽高比开关仅在显示比例开关时可用
        ivConstraint.isEnabled = config.showRatioSwitch
        // Written before the DPI watcher is attached, so this does not run handleDpiChange.
        editTextDpi.setText(dpi.toString())
    }

    private fun bindViews(view: View) {
        dialogPanel = view.requireViewById<ViewGroup>(com.pelvofen.pixcake.R.id.dialog_panel)
        clDpi = view.requireViewById<ViewGroup>(com.pelvofen.pixcake.R.id.cl_dpi)
        editTextWidth = view.requireViewById<EditText>(com.pelvofen.pixcake.R.id.dialog_edit_text_width)
        editTextHeight = view.requireViewById<EditText>(com.pelvofen.pixcake.R.id.dialog_edit_text_height)
        editTextDpi = view.requireViewById<EditText>(com.pelvofen.pixcake.R.id.et_dpi)
        ivConstraint = view.requireViewById<ImageView>(com.pelvofen.pixcake.R.id.ivConstraint)
        tvTitle = view.requireViewById<TextView>(com.pelvofen.pixcake.R.id.tv_title)
        tvUnit = view.requireViewById<TextView>(com.pelvofen.pixcake.R.id.tv_unit)
        ivUnit = view.requireViewById<ImageView>(com.pelvofen.pixcake.R.id.iv_unit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android 13 (API 33) added the typed getSerializable; older versions use the untyped call
        // with a safe cast. A missing or mismatched argument keeps the default Config.
        val argConfig = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(KEY_CONFIG, Config::class.java)
        } else {
            arguments?.getSerializable(KEY_CONFIG) as? Config
        }
        argConfig?.let { config = it }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(com.pelvofen.pixcake.R.layout.dialog_resize_input, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: views first, then config values, then input types and listeners that read
        // unit and config, then the initial render, and the watchers last.
        bindViews(view)
        loadConfigValues()
        setupDpiInput()
        bindButtons()
        setupUnitSelector()
        bindRatioSwitch()

        // 初始化显示（根据当前单位渲染）
        refreshDisplayTexts()
        setupInputs()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Window features must be requested before content is set, which is why this happens in
        // onCreateDialog.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // onShown fires once the dialog is on screen, not when the fragment is created.
        dialog.setOnShowListener { onDialogShown(it) }
        return dialog
    }

    private fun onDialogShown(dialogInterface: DialogInterface) {
        listener?.onShown()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Fires for confirm and cancel alike, since both end in dismiss.
        super.onDismiss(dialog)
        listener?.onDismiss()
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.apply {
                // A full-size, transparent, undimmed window leaves the panel drawing to the
                // layout. ADJUST_RESIZE shrinks the window when the keyboard appears.
                setLayout(MATCH_PARENT, MATCH_PARENT)
                setGravity(Gravity.BOTTOM)
                setDimAmount(0f)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            }
            // Back presses and outside taps do not close the dialog; only the confirm and cancel
            // buttons do.
            setCancelable(false)
        }
        dialog?.window?.let {
            // Unregistering first stops onStart, which can run again after onStop, from stacking
            // listeners on the same window.
            KeyboardUtils.unregisterSoftInputChangedListener(it)
            KeyboardUtils.registerSoftInputChangedListener(it) { height ->
                keyboardVisible = height > 0
                // Hiding the keyboard also closes the unit popup, which was positioned against the
                // panel as it stood when the popup opened.
                if (!keyboardVisible) dismissUnitPopup()
            }
        }
        // Opens the keyboard on the width field each time the dialog starts.
        editTextWidth.showSoftInput()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The popup and keyboard are cleaned up here, and the listener is dropped so the fragment
        // keeps no reference to the caller after destruction.
        dialog?.window?.let { KeyboardUtils.fixSoftInputLeaks(it) }
        dismissUnitPopup()
        listener = null
        editTextWidth.hideSoftInputFromEditText()
    }

    /**
     * 校验全部
     */
    private fun validateAll(): Boolean {
        // Reads display values, tags first, and compares them with limits in the same unit. Both
        // sides are checked, so one toast can list two problems.
        val rawWidth = readDisplayValue(editTextWidth)
        val rawHeight = readDisplayValue(editTextHeight)

        val limits = calculateDisplayLimits()
        val unitLabel = if (unit == UNIT_TYPE_CM) UNIT_CM else UNIT_PX

        LogUtil.debugTagged(TAG, "validateAllAndShowHint width=$rawWidth, height=$rawHeight, limits=$limits, unit=$unitLabel")

        val tips = mutableListOf<String>()

        if (rawWidth < limits.minWidth) {
            tips += "宽度需大于${formatValue(limits.minWidth)}$unitLabel"
        } else if (rawWidth > limits.maxWidth) {
            tips += "宽度需小于${formatValue(limits.maxWidth)}$unitLabel"
        }

        if (rawHeight < limits.minHeight) {
            tips += "高度需大于${formatValue(limits.minHeight)}$unitLabel"
        } else if (rawHeight > limits.maxHeight) {
            tips += "高度需小于${formatValue(limits.maxHeight)}$unitLabel"
        }

        return if (tips.isEmpty()) {
            true
        } else {
            // All tips are joined with a full-width comma into one short toast.
            ToastUtils.showShort(tips.joinToString("，"))
            false
        }
    }

    /**
     * 显示单位的最小与最大限制
     */
    private data class DisplayLimits(
        val minWidth: Double,
        val maxWidth: Double,
        val minHeight: Double,
        val maxHeight: Double,
    )

    /**
     * 显示单位显示的尺寸对。
     */
    private data class DisplayValues(
        val width: Double,
        val height: Double,
    )

    /**
     * 限制数值在区间内。
     */
    private fun clampPair(
        width: Double,
        height: Double,
        limits: DisplayLimits,
    ): Pair<Double, Double> {
        /**
         * Each side is clamped on its own, so the ratio between them can change;
         * enableRatioConstraint then takes its ratio from the clamped pair.
         */
        val clampedWidth = width.coerceIn(limits.minWidth, limits.maxWidth)
        val clampedHeight = height.coerceIn(limits.minHeight, limits.maxHeight)
        return clampedWidth to clampedHeight
    }
    
    /**
     * 设置监听器
     */
    fun setListener(listener: ResizeListener?) {
        // show() calls this. Only the config goes into the arguments bundle, so a fragment the
        // system recreates starts with no listener until this is called again.
        this.listener = listener
    }
    
    /**
     * 修改尺寸输入框监听器
     */
    interface ResizeListener : VisibilityListener {
        /**
         * 确定
         */
        fun onConfirm(
            width: Double,
            height: Double,
            dpi: Int = DEFAULT_DPI,
            sizeUnit: Int = UNIT_TYPE_PX,
            keepRatio: Boolean,
            hasChanged: Boolean = false
        )
        /**
         * Called only from the cancel button, before the dialog is dismissed.
         */
        fun onCancel()
    }

    /**
     * 弹窗显示监听器
     */
    interface VisibilityListener {
        /**
         * 弹窗显示
         */
        fun onShown()

        /**
         * 弹窗隐藏
         */
        fun onDismiss()
    }
    
    /**
     * 配置类
     *
     * 仅当显示比例开关打开，且宽高、dpi 或单位其中一项有变化时，点击“确定”回调中的 hasChanged 才为 true。
     *
     * @property title 标题
     * @property showRatioSwitch 是否显示比例切换开关
     * @property showSelect 是否显示单位选择
     * @property keepRatio 是否保持宽高比
     * @property cropWidth 宽度
     * @property cropHeight 高度
     * @property ratio 宽高比
     * @property widthMaxSize 宽度最大值
     * @property heightMaxSize 高度最大值
     * @property widthMinSize 宽度最小值
     * @property heightMinSize 高度最小值
     * @property dpi DPI 默认300
     * @property unit 单位 1: 像素, 2: 厘米
     * 都给到最小值1,避免边界问题
     */
    data class Config(
        val title: String = "修改尺寸",
        val showRatioSwitch: Boolean = false, // 显示比例开关
        val showSelect: Boolean = false, // 是否显示单位选择
        var keepRatio: Boolean = true,
        var cropWidth: Double = 1.0,
        var cropHeight: Double = 1.0,
        var ratio: Float = 0f,
        val widthMaxSize: Double = 2.0,
        val heightMaxSize: Double = 2.0,
        val widthMinSize: Double = 1.0,
        val heightMinSize: Double = 1.0,
        val dpi: Int = DEFAULT_DPI,
        val unit: Int = UNIT_TYPE_PX
    ) : Serializable

    companion object {
        private const val TAG = "ResizeInputDialog"
        private const val KEY_CONFIG  = "key_config"
        private const val UNIT_TYPE_PX = 1
        private const val UNIT_TYPE_CM = 2
        private const val DEFAULT_DPI  = 300
        /**
         * The bounds that handleDpiChange and setDpi apply to every DPI value.
         */
        private const val MIN_DPI = 1
        private const val MAX_DPI = 999
        private const val UNIT_PIXEL_LABEL = "像素px"
        private const val UNIT_CM_LABEL  = "厘米cm"

        /**
         * Short suffixes used in the validation toasts, kept separate from the longer popup
         * labels.
         */
        private const val UNIT_CM = "cm"
        private const val UNIT_PX = "px"
        
        /**
         * 显示弹窗
         *
         * @param fragmentManager FragmentManager
         * @param config 配置
         * @param listener 监听器
         */
        fun show(
            fragmentManager: FragmentManager,
            config: Config = Config(),
            listener: ResizeListener? = null
        ) {
            val fragment = ResizeInputDialogFragment()
            val args = Bundle()
            // Config is Serializable, so it survives in the arguments bundle and is read back in
            // onCreate.
            args.putSerializable(KEY_CONFIG, config)
            fragment.arguments = args
            fragment.setListener(listener)
            // Commits through a new transaction tagged with TAG; the dialog appears once the
            // fragment manager runs it.
            fragment.show(fragmentManager.beginTransaction(), TAG)
        }
    }
}

/*
 * Supplies data-binding adapters that let layout attributes drive views: click and long-click
 * commands, Glide image loading, text and background colors, corner clipping, sizes, margins,
 * paddings, text styling, selection and visibility. The binding framework picks each top-level
 * function by its @BindingAdapter attribute names and calls it again whenever a bound value
 * changes, so each listener or property it sets replaces what an earlier call left on that view.
 * Adapters with requireAll=false get null, false or 0 for attributes the layout leaves out, not
 * the Kotlin default values, which is why many branches test for null or false explicitly. One
 * ColorStateList, built from stateSets and colors when the file class loads, backs the image tint
 * adapter and is exposed through the getters near the end.
 */
@file:JvmName("ViewBindKt")

package adapter

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.viewpager2.widget.ViewPager2

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pelvofen.framework.R
import com.pelvofen.framework.ext.dpToPx
import com.pelvofen.framework.ext.dpToPxFloat
import com.pelvofen.framework.ext.dpToPxInt
import com.pelvofen.framework.ext.getResourceColor
import com.pelvofen.framework.ext.setMarginsAll
import com.pelvofen.framework.ext.setMarginsOrKeep
import com.pelvofen.framework.ext.setSizeOrKeep
import com.pelvofen.framework.ext.slideDown
import com.pelvofen.framework.ext.slideUp

import util.MathUtils

import app.media.UrlCacheKey
import app.log.logFine
import app.log.logRaw

import app.click.SafeClickListener
import common.WiredCameraManager

import command.BindingCommand
import binding.EditBarStyle

//定义按钮三种状态
const val STATUS_SELECTED = 0
/**
 * setTxtStatus and setImgStatus test these codes, and any value other than STATUS_SELECTED or
 * STATUS_UNSELECTED takes the disabled branch, not only STATUS_DISABLED.
 */
const val STATUS_UNSELECTED = 1
const val STATUS_DISABLED = 2
/**
 * ColorStateList returns the color of the first state set that matches, so the order matters: a
 * disabled view gets the disabled color even while pressed, and the empty set, which matches any
 * state, must stay last or it would hide the others.
 */
private val stateSets = arrayOf(
    intArrayOf(-android.R.attr.state_enabled), // 禁用状态
    intArrayOf(android.R.attr.state_pressed), // 按下状态
    intArrayOf(android.R.attr.state_selected), // 选中状态
    intArrayOf() // 默认状态
)
// 各状态对应的颜色
private   val colors = arrayListOf(
    R.color.gray11.getResourceColor(),
    R.color.gray11.getResourceColor(),
   if (WiredCameraManager.useWhiteAccent) R.color.white.getResourceColor() else R.color.color_ffe050.getResourceColor(),
    R.color.gray8.getResourceColor()
)

/**
 * colors is read by index in step with stateSets: disabled and pressed use gray11, selected uses
 * white or color_ffe050 depending on WiredCameraManager.useWhiteAccent as read at class load, and
 * the default uses gray8. toIntArray copies the list, so later changes to colors do not reach this
 * list.
 */
private val colorStateList = ColorStateList(stateSets, colors.toIntArray())

/**
 * Any change of the checked state, from the user or from code, runs the command; the new value is
 * not passed on.
 */
@BindingAdapter("isCheckedAttrChanged")
fun checkedChange(view: SwitchCompat, checkedChange: BindingCommand<*>?) {
    view.setOnCheckedChangeListener { _, _ ->
        checkedChange?.execute()
    }
}
/**
 * When the layout omits isThrottleFirst the binding passes null, which falls to the
 * SafeClickListener branch, so only an explicit false installs the plain listener.
 */
@BindingAdapter(value = ["onClickCommand", "isThrottleFirst"], requireAll = false)
@SuppressLint("CheckResult")
@JvmName("applyClick")
fun onClickCommand(
    view: View,
    clickCommand: BindingCommand<*>?,
    isThrottleFirst: Boolean? = true
) {
    if (isThrottleFirst == false) {
        view.setOnClickListener { clickCommand?.execute() }
    } else {
        view.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                clickCommand?.execute()
            }
        })
    }
}
/**
 * resId goes straight to setImageResource, so it must be a drawable resource id.
 */
@BindingAdapter("binImageRes")
@JvmName("applyImageRes")
fun setImgSrc(imageView: ImageView, resId: Int) {
    imageView.setImageResource(resId)
}
/**
 * A placeholder of type Int or Drawable doubles as the error image unless errorImage is given, in
 * which case errorImage replaces it. Other types are logged and ignored, and the load still runs.
 */
@BindingAdapter(value = ["bindImageSource", "bindPlaceholder", "bindErrorImage", "bindCustomKey"], requireAll = false)
@SuppressLint("CheckResult")
@JvmName("applyImage")
fun Imgurl(
    imageView: ImageView,
    imageSource: Any?,
    placeholder: Any? = null,
    errorImage: Any? = null,
    customKey: Boolean = false
) {
    val requestOptions = RequestOptions()

    if (placeholder != null) {
        when (placeholder) {
            is Int -> requestOptions.placeholder(placeholder)
            is Drawable -> requestOptions.placeholder(placeholder)
            else -> "Unsupported placeholder source type.".logFine()
        }
        if (errorImage == null) {
            when (placeholder) {
                is Int -> requestOptions.error(placeholder)
                is Drawable -> requestOptions.error(placeholder)
                else -> "Unsupported errorImage source type.".logFine()
            }
        }
    }
    if (errorImage != null) {
        when (errorImage) {
            is Int -> requestOptions.error(errorImage)
            is Drawable -> requestOptions.error(errorImage)
            else -> "Unsupported errorImage source type.".logFine()
        }
    }

    // The options become the defaults of the RequestManager for this context, and each branch
    // below builds its request from it.
    val requestBuilder = Glide.with(imageView.context).applyDefaultRequestOptions(requestOptions)

    if (imageSource != null) {
        when (imageSource) {
            is String -> {
                // 开启 customKey 且为带 OSSAccessKeyId 参数的 http(s) 链接时使用自定义签名
                val isCustomKey = customKey && Uri.parse(imageSource).let {
                    (it.scheme == "http" || it.scheme == "https") &&
                            it.queryParameterNames.any { param -> param == "OSSAccessKeyId" }
                }

                // For example, an https URL whose query holds OSSAccessKeyId, bound with
                // bindCustomKey true, takes this branch; the same URL with bindCustomKey false, or
                // a content URI, goes to the plain load.
                if (isCustomKey) {
                    val modifiedUrl = imageSource
                    // The builder gets a UrlCacheKey signature for the same URL before into()
                    // starts the request.
                    val builder = requestBuilder.load(modifiedUrl)

                    // 使用自定义签名
                    builder.signature(UrlCacheKey(modifiedUrl, null))
                    builder.into(imageView)
                } else {
                    requestBuilder.load(imageSource).into(imageView)
                }
            }

            is Uri -> requestBuilder.load(imageSource).into(imageView)
            is Int -> requestBuilder.load(imageSource).into(imageView)
            is Drawable -> requestBuilder.load(imageSource).into(imageView)
            else -> "Unsupported imageSource source type.".logFine()
        }
    } else {
        // 当 imageSource 为 null 时清除图片
        requestBuilder.load("").into(imageView)
    }
}



/**
 * A null view from the throttled listener is replaced by the bound view, so the command always
 * receives a non-null View.
 */
@BindingAdapter(value = ["onClickWithViewCommand", "isThrottleFirst"], requireAll = false)
@SuppressLint("CheckResult")
@JvmName("applyClickWithView")
fun onClickWithViewCommand(
    view: View,
    clickCommand: BindingCommand<View>?,
    isThrottleFirst: Boolean? = true
) {
    if (isThrottleFirst == false) {
        view.setOnClickListener { clickCommand?.executeWith(it) }
    } else {
        view.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                clickCommand?.executeWith(v ?: view)
            }
        })
    }
}


/**
 * Returning true marks the long press as handled, so the release that follows does not also
 * deliver a normal click.
 */
@BindingAdapter(value = ["onLongClickCommand"], requireAll = false)
@JvmName("applyLongClick")
fun onLongClickCommand(view: View, longClickCommand: BindingCommand<*>?) {
    view.setOnLongClickListener {
        longClickCommand?.execute()
        true
    }
}

/**
 * Same as onLongClickCommand, but the pressed view is passed to the command.
 */
@BindingAdapter(value = ["onLongClickWithViewCommand"], requireAll = false)
@JvmName("applyLongClickWithView")
fun onLongClickWithViewCommand(view: View, longClickCommand: BindingCommand<View>?) {
    view.setOnLongClickListener {
        longClickCommand?.executeWith(it)
        true
    }
}


/**
 * 设置渐变背景，至少需要两个颜色
 */
@BindingAdapter(value = [ "bindGradientBackground", "bindOrientation"], requireAll = false)
@JvmName("applyGradientBackground")
fun setGradientBackground(
    view: View,
    colors: IntArray?,
    orientation: GradientDrawable.Orientation? = null
) {
    // A null array or one with a single color leaves the current background untouched; for
    // example, two colors and no orientation give a top-to-bottom gradient.
    colors?.takeIf { it.size > 1 }?.let {
        view.background = GradientDrawable(
            orientation ?: GradientDrawable.Orientation.TOP_BOTTOM,
            it
        )
    }
}


@BindingAdapter("bindHeightToPx")
@JvmName("applyHeightPx")
fun setHeight(view: View, height: Int) {
    // Assigning the params back, rather than only changing them, makes the view request a new
    // layout; layoutParams must already exist, which holds once the view sits in an inflated
    // layout.
    view.layoutParams = view.layoutParams.apply {
        this.height = height.dpToPxInt()
    }
}

@BindingAdapter("bindPadding")
@JvmName("setPaddingDp")
fun setPadding(view: View, padding: Int) {
    // The same dp value is converted once per side and replaces any earlier padding on all four
    // sides.
    view.setPadding(
        padding.dpToPxInt(),
        padding.dpToPxInt(),
        padding.dpToPxInt(),
        padding.dpToPxInt()
    )
}

@BindingAdapter("enableAlpha")
fun enableAlpha(view: View, isEnable: Boolean) {
    view.isEnabled = isEnable
    // A disabled view is drawn at 30 percent opacity as a visual cue; isEnabled alone would not
    // change how it looks.
    view.alpha = if (isEnable)  1.0f else 0.3f
}

@BindingAdapter("bindVisibility")
@JvmName("applyVisibility")
fun setVisibility(view: View, show: Boolean) {
    // GONE frees the view's space in the layout, unlike setIsVisible, which uses INVISIBLE.
    view.visibility =
        if (show) View.VISIBLE else View.GONE
}

/**
 * Colors are strings for Color.parseColor, such as "#RRGGBB" or "#AARRGGBB"; a string it cannot
 * parse throws IllegalArgumentException.
 */
@BindingAdapter(value = ["bindTxtNormalColor","bindTxtSelectColor","bindTxtIsSelect","bindTxtPressedColor"],requireAll=false)
@SuppressLint("ClickableViewAccessibility")
fun setTextColor(view: TextView, bindNormalColor: String, selectColor: String? = null,isSelect: Boolean?=null,pressedColor:String ?=null) {
    // 设置普通状态的颜色
    view.setTextColor(Color.parseColor(bindNormalColor))
    // The selected color replaces the normal one set just above.
    if(isSelect == true && selectColor!=null){
        "设置选中状态颜色 $selectColor".logRaw()
        view.setTextColor(Color.parseColor(selectColor))
    }

   // The listener returns false, so touches still reach the view's own handling and clicks keep
   // working; each binding pass installs a new listener holding the current colors.
   view.setOnTouchListener { _, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 设置按压状态的颜色
                pressedColor?.let { it1 ->
                    "设置按压状态颜色 $it1".logRaw()
                    view.setTextColor(Color.parseColor(it1))
                }
            }
            // On release or cancel the text goes back to bindNormalColor, whatever the selected
            // state.
            MotionEvent.ACTION_UP,MotionEvent.ACTION_CANCEL -> {
                // 恢复普通状态的颜色
                "设置按压取消状态颜色 $bindNormalColor".logRaw()
                view.setTextColor(Color.parseColor(bindNormalColor))
            }
        }
        false
    }
}

@BindingAdapter(value = ["bindImgNormalColor","bindImgSelectColor","bindIsSelect"],requireAll=false)
@SuppressLint("ClickableViewAccessibility")
@JvmName("applyImgColor")
fun setImgColor(view: ImageView, bindImgNormalColor: String, selectColor: String? = null,isSelect: Boolean?=null) {
    if(isSelect == true && selectColor!=null){
        "设置选中状态颜色 $selectColor".logRaw()
        // ImageView.setColorFilter with a color int tints the image in SRC_ATOP mode, so the color
        // takes the shape of the drawable.
        view.setColorFilter(Color.parseColor(selectColor))
    }else{
        view.setColorFilter(Color.parseColor(bindImgNormalColor))

    }
}  @BindingAdapter(value = ["bindNormalColor","bindSelectColor","bindIsSelect","bindPressedColor"],requireAll=false)
/**
 * Works like setTextColor, but on the background color, and release or cancel restores the
 * selected color when isSelect is true and a selected color is given.
 */
@SuppressLint("ClickableViewAccessibility")
fun setColor(view: View, bindNormalColor: String, selectColor: String? = null,isSelect: Boolean?=null,pressedColor:String ?=null) {
    // 设置普通状态的颜色
    view.setBackgroundColor(Color.parseColor(bindNormalColor))
    if(isSelect == true && selectColor!=null){
        "设置选中状态颜色 $selectColor".logRaw()
        view.setBackgroundColor(Color.parseColor(selectColor))
    }

   view.setOnTouchListener { v, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 设置按压状态的颜色
                pressedColor?.let { v.setBackgroundColor(Color.parseColor(it)) }
            }
            MotionEvent.ACTION_UP,MotionEvent.ACTION_CANCEL -> {
                // 恢复普通或选中状态的颜色
                v.setBackgroundColor(Color.parseColor(if (isSelect == true && selectColor != null) selectColor else bindNormalColor))
            }
        }
        false
    }
}
/**
 * requireAll=true means the adapter runs only when both attributes are set; a null animation
 * resource shows the drawable as a still image instead.
 */
@BindingAdapter(value = ["bindLottieAnimRes","bindLottieImageDrawable"],requireAll=true)
@JvmName("applyLottie")
fun setLottie(view: LottieAnimationView, bindLottieAnimRes: Int? = null,bindLottieImageDrawable:Drawable?){
    if(bindLottieAnimRes ==null){
        view.setImageDrawable(bindLottieImageDrawable)
    }else{
        view.setAnimation(bindLottieAnimRes)
    }
}

/**
 * Radii are dp values; bindAllRadius wins over the per-corner values, and a corner left null gets
 * 0, so only bindRadiusTopLeft=8 rounds just the top-left corner.
 */
@BindingAdapter(value = ["bindAllRadius","bindRadiusTopLeft","bindRadiusTopRight","bindRadiusBottomRight","bindRadiusBottomLeft"],requireAll=false)
@JvmName("applyRadius")
fun setRadius(
    view: View,
    bindAllRadius: Int? = null,
    bindRadiusTopLeft: Int? = null,
    bindRadiusTopRight: Int? = null,
    bindRadiusBottomRight: Int? = null,
    bindRadiusBottomLeft: Int? = null
) {
    view.clipToOutline = true

    // Path.addRoundRect expects eight floats, an x and y radius per corner in clockwise order from
    // top-left, so each value appears twice.
    val radii = if (bindAllRadius != null) {
        floatArrayOf(
            bindAllRadius.dpToPxFloat(), bindAllRadius.dpToPxFloat(),
            bindAllRadius.dpToPxFloat(), bindAllRadius.dpToPxFloat(),
            bindAllRadius.dpToPxFloat(), bindAllRadius.dpToPxFloat(),
            bindAllRadius.dpToPxFloat(), bindAllRadius.dpToPxFloat()
        )
    } else {
        floatArrayOf(
            bindRadiusTopLeft?.dpToPxFloat() ?: 0f, bindRadiusTopLeft?.dpToPxFloat() ?: 0f,
            bindRadiusTopRight?.dpToPxFloat() ?: 0f, bindRadiusTopRight?.dpToPxFloat() ?: 0f,
            bindRadiusBottomRight?.dpToPxFloat() ?: 0f, bindRadiusBottomRight?.dpToPxFloat() ?: 0f,
            bindRadiusBottomLeft?.dpToPxFloat() ?: 0f, bindRadiusBottomLeft?.dpToPxFloat() ?: 0f
        )
    }

    view.outlineProvider = object : ViewOutlineProvider() {
        // The outline is rebuilt from the view's current width and height each time it is
        // requested, so it follows size changes, while the radii stay as captured at binding time.
        override fun getOutline(view: View, outline: Outline) {
            val path = Path()
            path.addRoundRect(
                0f, 0f, view.width.toFloat(), view.height.toFloat(),
                radii, Path.Direction.CW
            )
            outline.setConvexPath(path)
        }
    }
}
/**
 * An Int color here is read as a color resource id through ContextCompat, unlike setText, where an
 * Int is used as a color value.
 */
@BindingAdapter(value = ["bindBgColor","bindRadius","bindStrokeWidth","bindStrokeColor"],requireAll=false)
fun applyBackgroundDrawable(view: View, backgroundColor: Any?,bindRadius: Int?=null,
                            bindStrokeWidth: Float?=null,bindStrokeColor: Any?=null) {
    val drawable = GradientDrawable()

    // Set shape
    drawable.shape = GradientDrawable.RECTANGLE

    // Set background color
    backgroundColor?.let {
        // A bad color string, a missing resource or another type is caught and printed, leaving
        // the drawable with no fill while radius and stroke still apply.
        try {
            val color = when (it) {
                is Int -> ContextCompat.getColor(view.context, it)
                is String -> Color.parseColor(it)
                else -> throw IllegalArgumentException("backgroundColor must be either a color resource or a color string.")
            }
            drawable.setColor(color)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    bindRadius?.let {
        drawable.cornerRadius=bindRadius.dpToPxFloat()
    }

    // Set stroke
    if (bindStrokeColor != null && bindStrokeWidth != null) {
        try {
            val color = when (bindStrokeColor) {
                is Int -> ContextCompat.getColor(view.context, bindStrokeColor)
                is String -> Color.parseColor(bindStrokeColor)
                else -> throw IllegalArgumentException("strokeColor must be either a color resource or a color string.")
            }
            drawable.setStroke(bindStrokeWidth.dpToPx(), color)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    // Set the background drawable
    view.background = drawable
}

@BindingAdapter("bindSelected")
@JvmName("applySelected")
fun setSelected(view: View, selected:Boolean) {
    view.isSelected=selected
}


@BindingAdapter("bindScaleType")
@JvmName("applyScaleType")
fun setScaleType(imageView: ImageView, scaleType: ImageView.ScaleType?) {
    // A null scale type leaves the current one in place.
    scaleType?.let { imageView.setScaleType(it) }
}

@BindingAdapter(value = ["bindHeight","bindWidth"],requireAll=false)
@JvmName("applySize")
fun setSize(view: View,bindHeight: Int? = null,bindWidth:Int?=null) {
    // With neither value set the view is left as it is.
    if (bindHeight != null && bindWidth != null) {
        view.setSizeOrKeep(bindWidth, bindHeight)// 设置宽度和高度
    } else if (bindHeight != null) {
        view.setSizeOrKeep(height = bindHeight) // 只设置高度
    } else if (bindWidth != null) {
        view.setSizeOrKeep(width = bindWidth) // 只设置宽度
    }
}


@BindingAdapter("bindOnClickListener")
fun bindOnclick(view: View, listener: View.OnClickListener?) {
    view.setOnClickListener(listener)
}

@BindingAdapter("bindMargin")
fun setMargin(view: View, margin: Int) {
    view.setMarginsAll(margin)
}

@BindingAdapter("bindMarginTop")
@JvmName("applyMarginTop")
fun setMarginTop(view: View, margin: Boolean) {
    // true gives a 16 dp top margin and false gives 0.
    view.setMarginsOrKeep(top = (if(margin) 16 else 0).dpToPxInt())
}

@BindingAdapter("bindMarginBottom")
@JvmName("applyMarginBottom")
fun setMarginBottom(view: View, margin: Float) {
    // The Float is truncated to whole pixels, so 12.7 becomes 12.
    view.setMarginsOrKeep(bottom = margin.toInt())
}

@BindingAdapter("bindMarginVertical")
fun setMarginVertical(view: View, margin: Float) {
    view.setMarginsOrKeep(top = margin.toInt(), bottom = margin.toInt())
}

@BindingAdapter("bindMarginHorizontal")
@JvmName("applyMarginHorizontal")
fun setMarginHorizontal(view: View, margin: Float) {
    view.setMarginsOrKeep(start = margin.toInt(), end = margin.toInt())
}

@BindingAdapter("bindMarginStart")
@JvmName("applyMarginStart")
fun setMarginStart(view: View, margin: Boolean) {
    // true gives an 8 dp start margin and false gives 12 dp.
    view.setMarginsOrKeep(start = if(margin) 8.dpToPxInt() else 12.dpToPxInt())
}

@BindingAdapter("bindIsVisible")
@JvmName("applyIsVisible")
fun setIsVisible(view: View, isVisible: Boolean) {
    view.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
}

@BindingAdapter("bindPaddingVertical")
fun setPaddingVertical(view: View, margin: Float) {
    // Left and right padding are set to 0, replacing whatever the view had.
    view.setPadding(0, margin.toInt(), 0, margin.toInt())
}


/**
 * 设置最大高度
 */
@BindingAdapter("bindMaxHeight")
fun setMaxHeight(view: View, maxHeight: Int) {
    // A value of 0 or below is ignored, and so is any view whose height is not WRAP_CONTENT when
    // bound.
    if (maxHeight <= 0) return

    // 检查初始高度是否为 WRAP_CONTENT
    if (view.layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) return

    // 将maxHeight从dp转换为px
    val maxHeightInPx = maxHeight.dpToPxInt()

    // 每次绘制时根据测量高度调整高度
    view.viewTreeObserver.addOnDrawListener {
        // 获取当前测量的高度
        val currentMeasuredHeight = view.measuredHeight

        // A result below maxHeightInPx returns the view to WRAP_CONTENT; any other result becomes
        // its fixed height.
        val finalHeight = MathUtils.atMost(currentMeasuredHeight, maxHeightInPx)
            .let { if (it < maxHeightInPx) ViewGroup.LayoutParams.WRAP_CONTENT else it }

        // 仅当最终高度与当前高度不同时，才更新布局参数
        if (view.layoutParams.height != finalHeight) {
            view.layoutParams = view.layoutParams.apply {
                height = finalHeight
            }
        }
    }
}

@BindingAdapter(value = ["bindPercentSize", "bindPercentWidth", "bindPercentOther"], requireAll = false)
@JvmName("applyPercentSize")
fun setPercentSize(view: View, percent: Int? = null,percentWidth:Int? = null,percentOther: Int = 0) {
    if (percent != null) {
        // percent is a divisor, and the result is a square. For example, if ScreenUtils.getScreenWidth() returns 1080,
        // percentOther is 0 and percent is 4, each side becomes 270 px. percent takes priority
        // over percentWidth.
        val size = ((ScreenUtils.getScreenWidth() - percentOther.dpToPxInt()).toFloat() / percent).toInt()
        view.setSizeOrKeep(size, size)
    }else if(percentWidth!=null){
        // The same formula with percentWidth as divisor, and the result is also square; a divisor
        // of 0 gives an infinite float, which toInt turns into Int.MAX_VALUE.
        val size = ((ScreenUtils.getScreenWidth() -percentOther.dpToPxInt()).toFloat() / percentWidth).toInt()
        view.setSizeOrKeep(size, size)
    }
}

/**
 * 设置下划线
 */
@BindingAdapter("underLine")
fun setUnderLine(textView: TextView, underLine: Boolean) {
    if (underLine) {
        // or sets only the underline bit and keeps the other paint flags.
        textView.paintFlags = textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    } else {
        // and with the inverted flag clears only the underline bit.
        textView.paintFlags = textView.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
    }
}

/**
 * 设置删除线
 */
@BindingAdapter("throughLine")
fun setThroughText(textView: TextView, throughLine: Boolean) {
    if (throughLine) {
        textView.paintFlags = textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    } else {
        // Clears only the strike-through bit and keeps the other flags.
        textView.paintFlags = textView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }
}
@BindingAdapter("backgroundRes")
@JvmName("applyBackgroundRes")
fun setBackgroundResource(view: View, @DrawableRes resId: Int) {
    view.setBackgroundResource(resId)
}

@BindingAdapter("bindImgColorList")
@JvmName("applyImgTint")
fun setImgTintList(view: ImageView, bindTxt: Boolean) {
    // false leaves any tint set earlier; every bound ImageView shares the same ColorStateList.
    if(bindTxt) view.setImageTintList(colorStateList)
}

@BindingAdapter("bindText","bindTextColor","bindTextBold","bindTextWeight", requireAll = false)
@JvmName("applyText")
fun setText(view: TextView, bindTextVariant: Any?, bindTextColor: Any?,bindTextBold:Boolean?,bindTextWeight:Int?) {
    if (bindTextVariant != null) {
            // An Int is shown as its number, not looked up as a string resource; other types, such
            // as a non-String CharSequence, leave the text as it was.
            when (bindTextVariant) {
                is String -> {
                    // 处理 String 类型
                    view.text = bindTextVariant
                }
                is Int-> {
                    // 处理 int 类型
                    view.text = bindTextVariant.toString()
                }
                is Float-> {
                    // 处理 float 类型
                    view.text = bindTextVariant.toString()
                }
                is Double-> {
                    // 处理 double 类型
                    view.text = bindTextVariant.toString()
                }
            }
    }

    bindTextColor?.let {
            // A String is parsed and an Int is taken as a color value.
            when (it) {
                is String -> {
                    // 处理 String 类型
                    view.setTextColor(Color.parseColor(it))
                }
                is Int -> {
                    // 处理 int 类型
                    view.setTextColor(it)
                }
            }
    }

    if (bindTextBold == true) {
        view.setTypeface(view.typeface, Typeface.BOLD)
    }

    bindTextWeight?.let {
        // The weight is passed as a Typeface style, so it must be one of NORMAL, BOLD, ITALIC or
        // BOLD_ITALIC; set after bindTextBold, it takes effect when both are given.
        view.setTypeface(view.typeface, bindTextWeight)
    }
}
@BindingAdapter("bindTxtStatus")
@JvmName("applyTxtStatus")
fun setTxtStatus(textView: TextView, status: Int) {
    // The two selection branches do not touch isEnabled; only the else branch changes it, setting
    // it to false.
    when(status){
        STATUS_SELECTED->textView.setSelected(true)
        STATUS_UNSELECTED->textView.setSelected(false)
        else->textView.setEnabled(false)
    }
}

@BindingAdapter(value = ["bindTranslationX","bindTranslationY"],requireAll=false)
fun setTranslation(view: View, translationX: Float? = null, translationY: Float? = null) {
    // A null value leaves that axis as it is.
    translationX?.let { view.translationX = it }
    translationY?.let { view.translationY = it }
}

@BindingAdapter("bindImgStatus")
@JvmName("applyImgStatus")
fun setImgStatus(view: ImageView, status: Int) {
    when(status){
        STATUS_SELECTED->view.setSelected(true)
        STATUS_UNSELECTED->view.setSelected(false)
        else->view.setEnabled(false)
    }
}
@BindingAdapter("bindGetView")
@JvmName("applyGetView")
fun setBindView(view: View, clickCommand: EditBarStyle<View>?) {
    // The bound view is passed to accept on each binding pass, if a value is bound.
    clickCommand?.accept(view)
}
@BindingAdapter("bindSlideShow")
@JvmName("slideMenuShow")
fun setSlideShow(view: View, show: Boolean) {
    // A hidden menu is gone, so its rows take no taps while it is away.
    if (show) {
        // The view is made visible before it slides in so the animation can be seen; when hiding,
        // GONE waits for the end of the slide.
        view.visibility = View.VISIBLE
        view.slideDown()
    } else {
        view.slideUp(onEnd = { view.visibility = View.GONE })
    }
}

@BindingAdapter("bindPerformClick")
@JvmName("performClickIf")
fun setPerformClick(view: View, bindPerformClick: Boolean) {
    if(bindPerformClick){
        // The click runs on every binding pass where the value is true, calling the view's click
        // listener each time.
        view.performClick()
    }
}

@BindingAdapter("bindEnable")
@JvmName("applyEnable")
fun setBtnEnable(view: View, enable: Boolean) {
    view.isEnabled=enable
}

@BindingAdapter("bindVPUserInputEnable")
@JvmName("applyVpUserInput")
fun setAdsImages(vp: ViewPager2, enable: Boolean) {
    // false blocks swiping only; setting the current item from code still changes pages.
    vp.isUserInputEnabled =enable
}


/**
 * These return the same instances the tint adapter uses; colors is a mutable list, but changing it
 * does not change colorStateList.
 */
fun getStateSets() = stateSets
fun getColors() = colors
fun getColorStateList() = colorStateList

@BindingAdapter("setSelected")
fun setViewSelected(view: View, selected: Boolean) {
    // Same effect as setSelected, under a different attribute name.
    view.isSelected = selected
}

@BindingAdapter("bindLayoutHeight")
fun setLayoutHeight(view: View, height: Float) {
    // The Float comes from a dimension and is already in pixels; it is truncated.
    view.layoutParams = view.layoutParams.apply {
        this.height = height.toInt()
    }
}

@BindingAdapter("bindIndent")
fun setIndent(view: View, indent: Float) {
    // The indent is a start padding in pixels; the other paddings are kept.
    view.setPaddingRelative(indent.toInt(), view.paddingTop, view.paddingEnd, view.paddingBottom)
}

@BindingAdapter("bindOnSingleClickListener")
fun setOnSingleClickListener(view: View, listener: View.OnClickListener?) {
    // Clicks that follow too closely are dropped, like onClickCommand does.
    if (listener == null) {
        view.setOnClickListener(null)
        return
    }
    // A null listener clears the click listener and returns before this point, so no wrapper is
    // installed with nothing to call; a null view in onSafeClick falls back to the bound view.
    view.setOnClickListener(object : SafeClickListener() {
        override fun onSafeClick(v: View?) {
            listener.onClick(v ?: view)
        }
    })
}

/*
 * Builds a list popup: a PopupWindow whose content hosts a RecyclerView that renders
 * CommonPopupEntity subclasses through a BindingAdapter, framed by an optional title bar, confirm
 * and cancel buttons, a dim layer and a blurred background. Construction inflates, configures and
 * pre-measures everything, so measured sizes can be read before showing. The overridden show
 * methods tie the window to the LifecycleOwner found in the anchor's context, and the dismiss
 * paths drop that observer. expandedHeight, written by showDropDownAnimated, tells dismiss whether
 * to run the collapse animation. In fullWidth mode the window covers the screen and layoutAnchored
 * places the content beside the anchor.
 */
@file:JvmName("CommonPopupWindowLayout")

package com.pelvofen.pxwidget.alert.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.method.MovementMethod
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.widget.PopupWindowCompat
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.pelvofen.pxwidget.R
import com.pelvofen.pxwidget.databinding.ItemCommonPopupWindowBinding
import com.pelvofen.pxwidget.databinding.ItemCommonPopupWindowIconBinding
import com.pelvofen.pxwidget.databinding.ViewCommonListPopupWindowBinding
import eightbitlab.com.blurview.BlurView
import click.throttleClick
import kotlin.math.max
import kotlin.math.min

/**
 * 通用列表弹窗
 *
 * 使用 BindingAdapter 按数据类型渲染不同的列表项。
 *
 * @param context 上下文
 * @param dataset 列表数据
 * @param itemClickCallback 点击或选中变化回调
 * @param selectable 是否可选中
 * @param singleSelect 可选中时是否单选
 * @param blurBackground 是否显示 BlurView 毛玻璃背景
 * @param fullWidth 是否铺满窗口并显示遮罩层
 * @param dimColor 遮罩层颜色
 * @param animated 显示后是否旋转首项图标
 * @param animateDismiss 关闭时高度收起动画
 */
class CommonPopupWindow(
    context: Context,
    private val dataset: MutableList<CommonPopupEntity>,
    private var itemClickCallback: ((position: Int, intent: CommonPopupEntity) -> Unit)?,
    private val selectable: Boolean = false,
    private var title: String? = null,
    private val showDivider: Boolean = true,
    private val singleSelect: Boolean = true,
    private val backgroundRes: Int = R.drawable.bg_common_pop_window,
    private val blurBackground: Boolean = true,
    private val fullWidth: Boolean = false,
    @ColorRes private var dimColor: Int = R.color.default_color,
    private var animated: Boolean = false,
    private val animateDismiss: Boolean = false,
    private val confirmText: String? = null,
    private val confirmListener: View.OnClickListener? = null,
    private val cancelText: String? = null,
    private val cancelListener: View.OnClickListener? = null,
    private val horizontal: Boolean = false,
    private val bottomSheet: Boolean = true
) : PopupWindow(context), LifecycleEventObserver {

    /**
     * Inflated as a property initializer, which runs before the init block, so the binding already
     * exists when init assigns it as the content view.
     */
    private var binding: ViewCommonListPopupWindowBinding =
        ViewCommonListPopupWindowBinding.inflate(LayoutInflater.from(context))

    /**
     * Assigned in initContentRv during construction; getCheckedItem and updateDataSet rely on it,
     * and it is set once the constructor returns.
     */
    lateinit var bindingAdapter: BindingAdapter
    /**
     * Set when a show method finds an owner in the anchor's context chain, and cleared by dismiss
     * and dismissSafely so the window stops observing once it is closed.
     */
    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * Full content height measured by showDropDownAnimated; it stays 0 until then. dismiss
     * compares the current content height with it to decide whether to collapse.
     */
    private var expandedHeight = 0

    /**
     * contentView must be set before setupViews, which measures it and takes its context for the
     * blur source.
     */
    init {
        contentView = binding.root
        // fullWidth makes the window span the screen so the dim layer can cover it; otherwise the
        // window wraps its content.
        width = if (fullWidth) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        height = if (fullWidth) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        // Cleared here; setupViews puts backgroundRes back on the window in non-fullWidth mode.
        setBackgroundDrawable(null)
        setupViews(binding)
    }

    /**
     * Applies each constructor flag to the inflated views and builds the list, then measures
     * contentView with UNSPECIFIED specs so the measured-size accessors return the unconstrained
     * size before the window is shown.
     */
    private fun setupViews(binding: ViewCommonListPopupWindowBinding) {
        // 遮罩层: 仅 fullWidth 模式显示
        binding.vDim.setOnClickListener(::onDimClick)
        binding.vDim.visibility = if (fullWidth) View.VISIBLE else View.GONE
        binding.vDim.setBackgroundColor(if (fullWidth)ColorUtils.getColor(dimColor)else ColorUtils.getColor(R.color.transparent))

        // 内容区尺寸与位置: bottomSheet 时贴底，否则靠 END 一侧
        val lp = binding.flContent.layoutParams as FrameLayout.LayoutParams
        // A fixed 393dp side panel only in fullWidth non-bottomSheet mode; every other mode fills
        // the window's width.
        lp.width = if (fullWidth && !bottomSheet) SizeUtils.dp2px(393f) else ViewGroup.LayoutParams.MATCH_PARENT
        // Example: fullWidth with bottomSheet gives WRAP_CONTENT height and BOTTOM gravity, so the
        // list sits as a sheet at the bottom; every other combination stretches the height.
        lp.height = if (fullWidth && bottomSheet) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
        lp.gravity = if (bottomSheet) Gravity.BOTTOM else Gravity.END
        binding.flContent.layoutParams = lp

        // Only one layer carries backgroundRes: the content frame in fullWidth mode, where the
        // window itself fills the screen, or the window when it wraps its content.
        if(fullWidth){
            binding.flContent.setBackgroundResource(backgroundRes)
            setBackgroundDrawable(null)
        }else{
            binding.flContent.setBackgroundColor(Color.TRANSPARENT)
            setBackgroundDrawable(ResourceUtils.getDrawable(backgroundRes))
        }

        // 毛玻璃背景
        binding.ivBlurry.visibility = if (blurBackground) View.VISIBLE else View.INVISIBLE
        // Blur is set up at construction, before showing, so applyBlur resolves its source from
        // the context available now.
        if (blurBackground) applyBlur(binding.ivBlurry)

        // 标题与确认/取消按钮
        binding.clTitle.visibility = if (title.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.tvTitle.text = title
        binding.ivClose.setOnClickListener(::onCloseClick)
        binding.btnConfirm.visibility = if (confirmText.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.btnConfirm.text = confirmText
        // These handlers only forward to confirmListener and cancelListener; neither dismisses the
        // window, and a null listener makes the tap do nothing.
        binding.btnConfirm.throttleClick(action = ::onConfirmClick)
        binding.btnCancel.visibility = if (cancelText.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.btnCancel.text = cancelText
        binding.btnCancel.throttleClick(action = ::onCancelClick)
        // 内容区
        initContentRv(binding)

        // 测量内容尺寸
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    }

    fun initContentRv(binding: ViewCommonListPopupWindowBinding) {
        binding.rvList.apply {
            linear( if (horizontal) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL)

            if (showDivider) {
                divider(R.drawable.ic_common_popup_divider)
            }

            // BindingAdapter 配置
            bindingAdapter = setup {
                addType<CommonPopupEntity>(R.layout.item_common_popup_window)
                addType<CommonPopupTitleEntity>(R.layout.item_common_popup_window_title)
                addType<CommonPopupLeftIconEntity>(R.layout.item_common_popup_window_left_icon)
                addType<CommonPopupIconEntity>(R.layout.item_common_popup_window_icon)
                addType<CommonPopupEntityDivider>(R.layout.item_common_popup_window_divider)
                addType<CommonPopupEntityBottom>(R.layout.item_common_popup_window_bottom)
                addType<CommonPopupExpendEntity>(R.layout.item_common_popup_window_expend)
                addType<CommonPopupSingleMsgEntity>(R.layout.item_common_popup_window_single_msg)
                addType<CommonPopupTwoCellEntity>(R.layout.item_common_popup_window_two_cell)
                addType<CommonPopupMaterialEntity>(R.layout.item_common_popup_window_material)
                addType<CommonPopupHorizontalDivider>(R.layout.item_common_popup_window_horizontal_divider)

                onBind {
                    // Picks a pressed background by position; only rows whose binding is one of
                    // the two item layouts receive it, and other types keep their own.
                    val background = getItemBackground(layoutPosition)

                    // 动态背景
                    getBindingOrNull<ItemCommonPopupWindowBinding>()?.container?.setBackgroundResource(background)
                    getBindingOrNull<ItemCommonPopupWindowIconBinding>()?.container?.setBackgroundResource(background)
                    // Every registered type extends CommonPopupEntity, so reading the base type
                    // works for any row. When selectable, the adapter's checked positions are
                    // synced from each model's isChecked as rows bind, so preset selections show
                    // up.
                    val item = getModel<CommonPopupEntity>()
                    if (selectable) {
                        if (item.isChecked) checkedPosition.add(layoutPosition) else checkedPosition.remove(layoutPosition)
                    }
                }

                onFastClick(R.id.btn_left) {
                    val item = getModel<CommonPopupTwoCellEntity>()
                    // isLeft records which half was tapped, so the callback can tell the two
                    // buttons apart on the same entity.
                    item.isLeft = true
                    itemClickCallback?.invoke(layoutPosition,item)
                }
                onFastClick(R.id.btn_right) {
                    val item = getModel<CommonPopupTwoCellEntity>()
                    item.isLeft = false
                    itemClickCallback?.invoke(layoutPosition,item)
                }
                // 点击: 单选=setChecked, 多选=切换选中
                onFastClick(R.id.item) {
                    // In selectable mode the callback is not called here; it comes from onChecked
                    // below for each item whose checked state changes.
                    if (selectable) {
                        if (singleSelect) {
                            setChecked(layoutPosition, true)  // 单选: 自动取消前一个
                        } else {
                            checkedSwitch(layoutPosition)  // 多选: toggle
                        }
                    } else {
                        itemClickCallback?.invoke(layoutPosition, getModel<CommonPopupEntity>(layoutPosition))
                    }
                }

                // 图标项点击: 回调当前数据
                onFastClick(R.id.cl_icon) {
                    // Icon and material rows report the click directly, even when the popup is
                    // selectable.
                    itemClickCallback?.invoke(layoutPosition, getModel<CommonPopupEntity>(layoutPosition))
                }

                onFastClick(R.id.item_material) {
                    itemClickCallback?.invoke(layoutPosition, getModel<CommonPopupEntity>(layoutPosition))
                }

                // 选中状态变化
                if (selectable) {
                    // singleMode makes the adapter uncheck the previously checked position when
                    // another one is checked.
                    singleMode = singleSelect
                    onChecked { position, checked, _ ->
                        val intent = getModel<CommonPopupEntity>(position)
                        // Writing isChecked and calling notifyChange refreshes views bound to this
                        // observable model; the callback then receives the entity with its new
                        // state.
                        intent.isChecked = checked
                        intent.notifyChange()
                        itemClickCallback?.invoke(position, intent)
                    }
                }
            }
            // The adapter is given the same list object this window holds, which updateDataSet
            // later refills in place.
            bindingAdapter.models = dataset
        }
    }

    /** 当前选中的第一项，不可选中时为 null */
    fun getCheckedItem(): CommonPopupEntity? {
        // Null when not selectable; otherwise the first model the adapter reports as checked, or
        // null when none is.
        if (!selectable) return null
        return bindingAdapter.getCheckedModels<CommonPopupEntity>().getOrNull(0)
    }

    private fun getItemBackground(position: Int) =  when {
        // Uses dataset's size. Example with three items: position 0 gets the first variant, 1 the
        // plain one, 2 the last; a single item gets the single variant.
        dataset.size == 1 -> R.drawable.bg_common_pop_item_pressed_single
        position == 0 -> R.drawable.bg_common_pop_item_pressed_first
        position == dataset.size - 1 -> R.drawable.bg_common_pop_item_pressed_last
        else -> R.drawable.bg_common_pop_item_pressed
    }

    // ----- 尺寸 -----

    fun getContentMeasuredHeight() = binding.flContent.measuredHeight

    fun getContentMeasuredWidth() = binding.flContent.measuredWidth

    /**
     * Values come from the latest measure or layout pass: the one at construction, the one in
     * showDropDownAnimated, or a later layout.
     */
    fun getPopupMeasuredHeight() = contentView.measuredHeight

    fun getPopupMeasuredWidth() = contentView.measuredWidth

    /**
     * Reassigning layoutParams is what requests a new layout; changing the fields of lp alone
     * would not.
     */
    fun setContentHeight(height: Int) {
        val lp = binding.flContent.layoutParams
        lp.height = height
        binding.flContent.layoutParams = lp
    }

    fun setContentWidth(width: Int) {
        val lp = binding.flContent.layoutParams
        lp.width = width
        binding.flContent.layoutParams = lp
    }

    // ----- 点击事件 -----

    private fun onDimClick(view: View) {
        // The dim layer and close icon go through the overridden dismiss, so animateDismiss still
        // applies.
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        confirmListener?.onClick(view)
    }

    private fun onCancelClick(view: View) {
        cancelListener?.onClick(view)

    }

    // ----- 缩放动画 -----

    /** 隐藏遮罩并缩放内容，动画结束后关闭 */
    fun scaleOutAndDismiss(scale: Float = 1.0f) {
        // Hides vMask and scales back (the default 1.0 undoes scaleIn's 0.95), then closes through
        // dismissSafely, which skips the collapse branch of dismiss.
        binding.vMask.visibility = View.GONE
        contentView?.animate()
            ?.scaleX(scale)
            ?.scaleY(scale)
            ?.setDuration(300)
            ?.withEndAction { dismissSafely() }
            ?.start()
    }

    /** 显示遮罩并缩放内容 */
    fun scaleIn(scale: Float = 0.95f) {
        // Scales the whole content view around its default pivot; the end action is empty, so
        // nothing follows the animation.
        binding.vMask.visibility = View.VISIBLE
        contentView?.animate()
            ?.scaleX(scale)
            ?.scaleY(scale)
            ?.setDuration(300)
            ?.withEndAction { }
            ?.start()
    }

    // ----- 生命周期与定位 -----

    override fun dismiss() {
        // The observer is dropped first on every path, including the animated one, so a later
        // pause cannot call dismiss again during the collapse.
        lifecycleOwner?.lifecycle?.removeObserver(this)
        lifecycleOwner = null
        if (!animateDismiss) {
            super.dismiss()
            return
        }

        // 展开动画模式: 高度收起 expandedHeight → 0
        if (contentView.height == expandedHeight) {
            // Collapses only while the content is still at the height showDropDownAnimated
            // expanded it to; a window shown any other way closes at once.
            collapseAndDismiss()
        } else {
            super.dismiss()
        }
    }

    /**
     * 收起动画: 高度 expandedHeight → 0，配合箭头旋转 90→0，动画结束后 dismiss。
     */
    private fun collapseAndDismiss() {
        // Animates the window height from the current content height to 0 over 250 ms while the
        // first icon rotates back, then closes through dismissSafely.
        contentView?.apply {
            val animator = ValueAnimator.ofInt(height, 0).apply {
                duration = 250
                addUpdateListener { anim ->
                    if (isShowing) {
                        try {
                            // The qualified width is the popup's width field; inside apply on
                            // contentView a bare width would be the view's pixel width. Update
                            // failures during the animation are ignored.
                            update(this@CommonPopupWindow.width, anim.animatedValue as Int)
                        } catch (_: Exception) {}
                    }
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // dismissSafely calls PopupWindow.dismiss directly, so the overridden
                        // dismiss and its height check are not re-entered.
                        dismissSafely()
                    }
                })
            }
            rotateIcon(false)
            animator.start()
        }
    }

    /**
     * 应用 BlurView: root → activity decorView
     */
    private fun applyBlur(blurView : BlurView) {
        // With an Activity context the blur samples the activity's content view; otherwise it uses
        // the top of contentView's own hierarchy, which at construction is the popup's layout.
        val activity = contentView.context
        val rootView =  if (activity is Activity) {
            activity.window.decorView.findViewById<View>(android.R.id.content)
        } else {
            (contentView.rootView)
        }
        // The cast requires the chosen root to be a ViewGroup; auto update keeps the blur redrawn
        // as the source changes.
        blurView.setupWith(rootView as ViewGroup)
            .setBlurRadius(25f)
            .setBlurAutoUpdate(true)

        // Clipping to the background outline keeps the blur within the background drawable's
        // shape.
        blurView.outlineProvider = ViewOutlineProvider.BACKGROUND
        blurView.clipToOutline = true
    }

    // ----- 显示辅助方法 -----

    /**
     * 以不可聚焦方式显示并设置沉浸式全屏 flag，随后恢复 focusable 并刷新窗口。
     */
    fun showDropDownCompat(anchor: View, xoff: Int, yoff: Int, gravity: Int) {
        // The window is shown unfocusable, the immersive and fullscreen flags are set on its
        // content, and focusable is then restored; update() applies that change to the window
        // already showing.
        isFocusable = false
        PopupWindowCompat.showAsDropDown(this, anchor, xoff, yoff, gravity)
        contentView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        isFocusable = true
        update()
    }

    /**
     * 动画展开: 测量 contentView 真实高度，从 44 展开到 expandedHeight。
     */
    fun showDropDownAnimated(anchor: View, xoff: Int = 0, yoff: Int = 0, gravity: Int ) {
        // ① 测量完整列表的真实高度
        contentView.measure(
            if (width >= 0) View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
            else View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(), View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // Width is measured EXACTLY when it holds a pixel size, else AT_MOST the screen width,
        // since WRAP_CONTENT and MATCH_PARENT are negative. The UNSPECIFIED height gives the
        // list's full height, kept for the animation and for dismiss.
        expandedHeight = contentView.measuredHeight

        // ② 高度设为 44 (收缩)
        height = 44
        // ③ 显示窗口
        showAsDropDown(anchor, xoff, yoff, gravity)

        // ④ 高度 44 → expandedHeight，结束后按需旋转箭头
        val animator = ValueAnimator.ofInt(44, expandedHeight).apply {
            // Height 44 is set before showing, so the window opens collapsed. Example:
            // expandedHeight 600 animates the height from 44 to 600 over 250 ms, and updates stop
            // if the window closes midway.
            duration = 250
            addUpdateListener { anim -> if (isShowing) update(width, anim.animatedValue as Int) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Posted so the rotation runs after the final layout, when the first row has a
                    // view holder.
                    if (animated) contentView.post { rotateIcon() }
                }
            })
        }
        animator.start()
    }

    /** 安全 dismiss: 忽略关闭时的异常 */
    private fun dismissSafely() {
        // Same cleanup as dismiss, but calls PopupWindow.dismiss directly with exceptions ignored,
        // skipping the animateDismiss branch.
        lifecycleOwner?.lifecycle?.removeObserver(this)
        lifecycleOwner = null
        try { super.dismiss() } catch (_: Exception) {}
    }

    /** 更新数据列表 */
    fun updateDataSet(dataset: List<CommonPopupEntity>) {
        Log.d(CommonPopupWindow::class.java.simpleName, "updateDataSet: ${dataset.size}")
        // Contents are copied into the existing list rather than replacing it, so
        // getItemBackground sees the new size.
        this.dataset.clear()
        this.dataset += dataset
        bindingAdapter.models = this.dataset
    }

    // ----- 生命周期跟随 -----

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // Pause or destroy closes the window, and closing drops the observer and the
            // reference, so the window doesn't hold a destroyed owner.
            Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_DESTROY -> dismiss()
            else -> {}
        }
    }

    override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int, gravity: Int) {
        // In fullWidth mode the window is shown at the anchor's window, covering the screen, and
        // the content frame is placed by margins; showAtLocation here also attaches the lifecycle
        // and rotates the icon.
        if (fullWidth) {
            showAtLocation(anchor, gravity, 0, 0)
            positionContent(anchor, xoff, yoff, gravity)
        } else {
            // super receives the offsets and gravity unchanged. If no LifecycleOwner is found in
            // the anchor's context chain, the window is not tied to any lifecycle.
            super.showAsDropDown(anchor, xoff, yoff, gravity)
            // 关联 anchor context 的 LifecycleOwner
            findLifecycleOwner(anchor)?.let { owner ->
                lifecycleOwner = owner
                owner.lifecycle.addObserver(this)
            }
            // post 确保布局完成后旋转首项图标
            if (animated) contentView.post { onShownAsDropDown() }
        }
    }
    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        // Registration follows super.showAtLocation, so if showing throws, nothing is registered.
        super.showAtLocation(parent, gravity, x, y)
        // 同样关联 LifecycleOwner
        findLifecycleOwner(parent)?.let { owner ->
            lifecycleOwner = owner
            owner.lifecycle.addObserver(this)
        }
        // post 确保布局完成后旋转首项图标
        if (animated) contentView.post { onShownAtLocation() }
    }

    // ------- 动画回调 -----

    /**
     * showDropDown 回调: 显示后旋转箭头 0→90
     */
    private fun onShownAsDropDown() {
        rotateIcon()
    }

    /**
     * showAtLocation 回调: 显示后旋转箭头 0→90
     */
    private fun onShownAtLocation(){
        rotateIcon()
    }

    // ----- 内部工具 -----

    private fun findLifecycleOwner(view: View): LifecycleOwner? {
        // Walks the ContextWrapper chain through baseContext and returns the first context that is
        // a LifecycleOwner; reaching a context that is not a ContextWrapper returns null.
        var ctx: Context? = view.context
        while (ctx is ContextWrapper) {
            if (ctx is LifecycleOwner) return ctx
            ctx = ctx.baseContext
        }
        return null
    }

    /**
     * 箭头旋转动画: 0→90 或 90→0
     * OPEN: 0→90, CLOSE: 90→0
     */
    fun rotateIcon(expand: Boolean = true) {
        // Only the first row's iv_icon rotates, to 90 degrees when expanding or 0 when collapsing.
        // If that row has no view holder yet, the call does nothing, which is why callers post it.
        val vh = binding.rvList.findViewHolderForAdapterPosition(0) ?: return
        val targetDegrees = if (expand) 90f else -0f
        vh.itemView?.findViewById<ImageView>(R.id.iv_icon)
            ?.animate()
            ?.rotation(targetDegrees)
            ?.setDuration(200)
            ?.start()
    }

    /**
     * fullWidth 模式下将内容定位到 anchor 下方，通过 leftMargin/topMargin 偏移。
     */
    private fun positionContent(anchor: View, xoff: Int, yoff: Int, gravity: Int): Boolean {
        // The anchor position and screen metrics are read now, while the margins are computed in a
        // post so flContent has been laid out and its size is known. The result is whether the
        // post was queued.
        val anchorLoc = IntArray(2).also { anchor.getLocationOnScreen(it) }
        val anchorX  = anchorLoc[0]
        val anchorY  = anchorLoc[1]
        val anchorW  = anchor.width
        val anchorH  = anchor.height
        val screenW  = ScreenUtils.getScreenWidth()
        val screenH  = ScreenUtils.getScreenHeight()
        val statusH  = BarUtils.getStatusBarHeight()
        val navH     = BarUtils.getNavBarHeight()
        return binding.flContent.post {
            layoutAnchored(
                binding, gravity, anchor,
                anchorX, anchorW, xoff,
                statusH, anchorY, anchorH, yoff,
                screenW, navH, screenH,
            )
        }
    }

    /**
     * Base model for every row type; BaseObservable lets a row refresh on notifyChange, as
     * onChecked does. Open properties let subclasses redeclare them in their own constructors.
     */
    open class CommonPopupEntity(
        open var title: String?,
        open var isChecked: Boolean = false,
        open var originData: Any? = null,
        open var enabled: Boolean = true,
        open var isHighlighted: Boolean = false
    ) : BaseObservable()

    /**
     * minHeight is read from application resources once, when the entity is created; fontWeight is
     * recomputed from isChecked on every read.
     */
    data class CommonPopupEntityBottom(
        override var title: String?,
        override var isChecked: Boolean = false,
        override var originData: Any? = null,
        override var enabled: Boolean = true,
        var description: String? = null,
        val minHeight: Int = Utils.getApp().resources.getDimensionPixelSize(R.dimen.dp_56)
    ) : CommonPopupEntity(title, isChecked, originData, enabled) {

        /** 选中时使用半粗字重 */
        val fontWeight: Int
            get() = if (isChecked) Utils.getApp().resources.getInteger(R.integer.font_weight_semi_bold)
            else Utils.getApp().resources.getInteger(R.integer.font_weight_normal)
    }

    /**
     * A single shared instance, so every divider row in a list is the same object.
     */
    object CommonPopupEntityDivider : CommonPopupEntity(null)

    data class CommonPopupExpendEntity(
        override var title: String?,
        override var isChecked: Boolean = false,
        override var originData: Any? = null,
        override var enabled: Boolean,
        var description: String? = null
    ) : CommonPopupEntity(title, isChecked, originData, enabled)

    data class CommonPopupHorizontalDivider(val width: Int) : CommonPopupEntity(null)

    /**
     * titleColorResId holds a ColorStateList resolved when the entity is created, not a resource
     * id.
     */
    data class CommonPopupIconEntity(
        override var title: String?,
        var iconResId: Int = 0,
        override var enabled: Boolean = true,
        override var originData: Any? = null,
        val titleColorResId: ColorStateList? = ContextCompat.getColorStateList(Utils.getApp(), R.color.text_color_common_popup),
        val paddingHorizontal: Float = Utils.getApp().resources.getDimension(R.dimen.dp_8)
    ) : CommonPopupEntity(title, originData = originData, enabled = enabled)

    data class CommonPopupLeftIconEntity(
        override var title: String?,
        var iconResId: Int = 0,
        override var enabled: Boolean = true,
        override var originData: Any? = null,
        val titleColorResId: ColorStateList? = ContextCompat.getColorStateList(Utils.getApp(), R.color.text_color_common_popup)
    ) : CommonPopupEntity(title, originData = originData, enabled = enabled)

    data class CommonPopupMaterialEntity(
        override var title: String? = null,
        var imageUrl: String? = null,
        override var isChecked: Boolean = false,
        override var originData: Any? = null
    ) : CommonPopupEntity(title, isChecked, originData)

    data class CommonPopupSingleMsgEntity(
        var msg: CharSequence?,
        val paddingHorizontal: Float = Utils.getApp().resources.getDimension(R.dimen.dp_24),
        val textColor: Int = -1,
        val movementMethod: MovementMethod? = null
    ) : CommonPopupEntity("")

    data class CommonPopupTitleEntity(override var title: String?) : CommonPopupEntity(title)

    /**
     * isLeft is rewritten by the btn_left and btn_right handlers just before the callback runs.
     */
    data class CommonPopupTwoCellEntity(
        override var title: String? = null,
        val leftIcon: Int,
        val leftIconDisabled: Int,
        val leftEnable: ObservableField<Boolean>,
        val rightIcon: Int = 0,
        val rightIconDisabled: Int,
        val rightEnable: ObservableField<Boolean>,
        var isLeft: Boolean = false
    ) : CommonPopupEntity(title)
}

/**
 * 按 anchor 位置设置 flContent 的边距，并限制在屏幕可见范围内。
 */
private fun layoutAnchored(
    binding: ViewCommonListPopupWindowBinding,
    gravity: Int, anchor: View,
    anchorX: Int, anchorW: Int, xoff: Int,
    statusH: Int, anchorY: Int, anchorH: Int, yoff: Int,
    screenW: Int, navH: Int, screenH: Int,
) {
    val cw = binding.flContent.width
    val ch = binding.flContent.height
    // Resolves START and END against the anchor's layout direction and keeps only the horizontal
    // bits, so the RIGHT check also covers END in left-to-right layouts.
    val absoluteHGravity = Gravity.getAbsoluteGravity(gravity, anchor.layoutDirection) and 7
    var xp = anchorX
    if (absoluteHGravity == Gravity.RIGHT) {
        xp += anchorW
    }
    // Example: anchorX 100, anchorW 200 and xoff 16 with END in left-to-right give xp 316; with
    // content 800 wide on a 1080 screen, maxX is 280, so xp clamps to 280.
    xp += xoff
    val maxX = screenW - cw
    xp = min(max(0, xp), maxX)
    // The top margin is measured below the status bar. Example: anchorY 300, anchorH 120, yoff 0
    // and statusH 80 give 340, then the value is clamped so the content's bottom stays above the
    // navigation bar.
    var yp = anchorY + anchorH + yoff - statusH
    yp = min(max(0, yp), screenH - navH - ch)
    val lp = binding.flContent.layoutParams as FrameLayout.LayoutParams
    // Gravity becomes TOP|START so the margins act as absolute offsets, replacing the BOTTOM or
    // END gravity set in setupViews.
    lp.gravity = Gravity.TOP or Gravity.START
    lp.leftMargin = xp
    lp.topMargin = yp
    binding.flContent.layoutParams = lp
}

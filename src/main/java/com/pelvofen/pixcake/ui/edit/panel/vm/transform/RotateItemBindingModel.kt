/*
 * Backs the rotate panel: it builds the rotate and flip buttons, turns ruler drags, double taps
 * and bus events into angle text and ruler state, and forwards actions to the transform controller
 * fetched from ObjectRegistry. Button clicks route through onItemClicked, and while the ruler is
 * being dragged the seeking flag stops button actions. The ruler listener keeps the last reported
 * angle and applies it once the fling ends. Bus observers are registered on attach or refresh and
 * removed on detach, which also resets the text and ruler state.
 */
package com.pelvofen.pixcake.ui.edit.panel.vm.transform

import androidx.databinding.ObservableField
import androidx.lifecycle.Observer
import app.talvetix.RotateChangeEvent
import app.talvetix.RulerViewState
import app.media.LogUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ui.edit.crop.view.ScaleRulerView
import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.ObjectRegistry
import com.pelvofen.pixcake.ui.edit.transrom.CropEditor as OnTransformListener
import java.util.Locale
import kotlin.math.abs
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class RotateItemBindingModel : EditPanelItemModel() {
    companion object {
        const val TAG = "RotateItemBindingModel"
    }

    /**
     * 控制器委托
     */
    private val transformProcessor: OnTransformListener?
        by object : ReadOnlyProperty<EditPanelItemModel, OnTransformListener?> {
            // Runs on every read of transformProcessor, so each use asks ObjectRegistry again; a
            // null result turns each ?. call below into a no-op.
            override fun getValue(thisRef: EditPanelItemModel, property: KProperty<*>): OnTransformListener? {
                return ObjectRegistry.getInstance(OnTransformListener::class.java)
            }
        }

    private val logger by lazy {
        LogUtil.taggedBuilder("RotateItemBindingModel")

    }
    /**
     * 对应的按钮
     */
    var items: ObservableField<List<RotateItemModel>> = ObservableField<List<RotateItemModel>>()

    /**
     * 标尺的状态
     */
    var rotateState: ObservableField<RulerViewState> = ObservableField(
        RulerViewState(
            needUpdate = false
        )
    )

    /**
     * Shown angle: zero is written as 0.0 with no degree sign, other values as one decimal plus °.
     */
    val angleText = ObservableField<String>("0.0")

    /**
     * Both observers are kept so onDetach can remove the same instances from LiveEventBus; null
     * means not registered.
     */
    private var resetObserver: Observer<RulerViewState>? = null
    private var rotateChangeObserver: Observer<RotateChangeEvent>? = null

    /**
     * Changed only by an AutoType click; other types leave it as is.
     */
    private var selectedItem: RotateItemModel? = null


    private fun publishItems(
        polledList: List<RotateItemModel>,
    ) {
        items.set(polledList)
    }

    /**
     * Selection and action dispatch are independent: a repeat click on the selected item still
     * falls through to the when below.
     */
    private fun onItemClicked(clickData: RotateItemModel) {
        if (selectedItem == clickData) {
            logger.debug("重复选中" + clickData.entity)
        } else if (clickData.entity.type == RotateType.AutoType) {
            logger.debug("AI水平")
                //选中效果
            selectedItem?.deselect()
            selectedItem = clickData
            clickData.select()
        }

        // For the four transform types the controller call is skipped, with only a warning logged,
        // while the ruler is being dragged.
        when (clickData.entity.type) {
            RotateType.AutoType -> {
                logger.debug("AI水平")
            }

            RotateType.RotateLeftType -> {
                if (seeking) {
                    logger.warn("正在滑动刻度")
                } else {
                    transformProcessor?.cancel()
                }
            }

            RotateType.RotateRightType -> {
                if (seeking) {
                    logger.warn("正在滑动刻度")
                } else {
                    transformProcessor?.flipHorizontal()
                }
            }

            RotateType.FlipHorizontalType -> {
                if (seeking) {
                    logger.warn("正在滑动刻度")
                } else {
                    transformProcessor?.clearCrop()
                }
            }

            RotateType.FlipVerticalType -> {
                if (seeking) {
                    logger.warn("正在滑动刻度")
                } else {
                    transformProcessor?.flipVertical()
                }
            }
        }

    }

    /**
     * Set true at ruler scroll start and false at fling end; beginRefresh and onDetach also clear
     * it.
     */
    var seeking = false

    /**
     * reset的监听
     */
    val resetListener: ScaleRulerView.DoubleClickListener by lazy {
        // Double tap puts the ruler back to 0 with needUpdate=true, clears the text, then asks the
        // controller to reset the crop; seeking is left as is.
        object : ScaleRulerView.DoubleClickListener {
            override fun onDoubleClick() {
                rotateState.set(
                    RulerViewState(
                        needUpdate = true,
                        value = 0f
                    )
                )
                //重置
                angleText.set("0.0")

                transformProcessor?.resetCrop()
            }

        }
    }

    /**
     * 刻度尺监听器
     */
    val seekListener: ScaleRulerView.ValueChangeAdapter by lazy {
        // Captured by the listener below and shared by its callbacks, so the one lazy instance
        // keeps the latest angle between onValueChanged and onFlingEnd.
        var lastValue = 0f
        object : ScaleRulerView.ValueChangeAdapter() {
            override fun onValueChanged(value: Float, delta: Float) {
                logger.debug("onValueChange value=$value,delta=$delta")
                // The controller gets every raw value and delta, even ones that isZeroAngle treats
                // as zero.
                transformProcessor?.setScale(value, delta)

                // Example: 0.0000004 counts as zero, so lastValue becomes 0 and text 0.0; 12.34
                // gives 12.3° with the default locale's decimal mark.
                if (isZeroAngle(value)) {
                    lastValue = 0f
                    angleText.set("0.0")
                } else {
                    lastValue = value
                    angleText.set(
                        String.format(
                            Locale.getDefault(),
                            "%.1f°",
                            value
                        )
                    )
                }

                // needUpdate stays false on this path, while the bus and double-tap paths set it
                // true.
                rotateState.set(
                    RulerViewState(
                        isReset = false,
                        needUpdate = false, value
                    )
                )
            }

            /**
             * 开始滑动
             */
            override fun onScrollStart() {
                super.onScrollStart()
                seeking = true
                logger.debug("onSeekStart")
                transformProcessor?.confirm()
            }

            override fun onFlingEnd() {
                super.onFlingEnd()
                seeking = false
                logger.debug("onSeekEnd")
                // reset runs before setAngle, so the angle applied is the last one onValueChanged
                // stored, or 0 if it was near zero.
                transformProcessor?.reset()
                // apply the last angle reported while seeking
                transformProcessor?.setAngle(lastValue)
            }

        }
    }

    /**
     * Tolerance check: values whose size is under 1e-6 read as zero.
     */
    fun isZeroAngle(x: Float): Boolean {
        return abs(x) < 1e-6f
    }


    fun loadRotateItems() {
        // Builds the list only once per model: a non-empty items value returns early, so refreshes
        // keep the same item objects.
        if (items.get()?.isNotEmpty() == true) {
            logger.debug("rotateData 已经初始化")
            return
        }
        val datas = mutableListOf<RotateEntity>()
        datas.add(
            RotateEntity(
                type = RotateType.RotateLeftType,
                name = "向左90°",
                icon = R.drawable.ic_rotate_r_clock_wise
            )
        )
        datas.add(
            RotateEntity(
                type = RotateType.RotateRightType,
                name = "向右90°",
                icon = R.drawable.ic_rotate_clock_wise
            )
        )
        datas.add(
            RotateEntity(
                type = RotateType.FlipHorizontalType,
                name = "水平翻转",
                icon = R.drawable.ic_rotate_flip_horizonal
            )
        )
        datas.add(
            RotateEntity(
                type = RotateType.FlipVerticalType,
                name = "垂直翻转",
                icon = R.drawable.ic_rotate_flip_vertical
            )
        )
        // Index is unused; each item's click lambda forwards the clicked item to onItemClicked, so
        // all four buttons share one handler.
        val clickDataMapper = datas.mapIndexed { _, entity ->
            RotateItemModel(entity) {
                //点击事件
                onItemClicked(it)
            }
        }
        publishItems(clickDataMapper)
    }

    override fun onAttach()  {
        super.onAttach()
        logger.debug("onStart")
        // observeLiveEvents is null-guarded, so repeat calls here and in beginRefresh register
        // each observer once.
        observeLiveEvents()
        observeLiveEvents()
    }

    override fun beginRefresh() {
        super.beginRefresh()
        logger.debug("onShow")
        loadRotateItems()
        seeking = false
        observeLiveEvents()
        val state = rotateState.get()
        if (state != null) {
            // Example: a stored value of 15 with needUpdate=false is copied with needUpdate=true,
            // so the kept angle is pushed again on show; a value of exactly 0 is left alone.
            if (!state.needUpdate && state.value != 0f) {
                rotateState.set(
                    state.copy(
                        isReset = false,
                        needUpdate = true
                    )
                )
            }
        }
    }

    fun observeLiveEvents() {
        if (this.resetObserver == null) {
            val observer = object : Observer<RulerViewState> {
                override fun onChanged(value: RulerViewState) {
                    logger.debug("reset Observer onChanged " + value)
                    // Takes the posted state unchanged but always shows 0.0, whatever its value.
                    rotateState.set(value)
                    angleText.set("0.0")
                }
            }
            this.resetObserver = observer
            LogUtil.debugTagged(TAG,"LiveEventBus observeForever")
            // observeForever is not bound to a lifecycle, so the observer stays until onDetach
            // removes it.
            LiveEventBus
                .get("reset", RulerViewState::class.java)
                .observeForever(observer)
        }

        if (this.rotateChangeObserver == null) {
            val observer = object : Observer<RotateChangeEvent> {
                override fun onChanged(value: RotateChangeEvent) {
                    logger.debug("mRotateChangeObserver onChanged $value")
                    // The event's angle is pushed to the ruler with needUpdate=true and shown with
                    // °, so 0 appears as 0.0°.
                    rotateState.set(
                        RulerViewState(
                            isReset = false,
                            needUpdate = true, value.angle
                        )
                    )
                    angleText.set(
                        String.format(
                            Locale.getDefault(),
                            "%.1f°",
                            value.angle
                        )
                    )
                }

            }
            this.rotateChangeObserver = observer
            LogUtil.debugTagged(TAG,"LiveEventBus mRotateChangeObserver")
            LiveEventBus
                .get("RotateChangeEvent", RotateChangeEvent::class.java)
                .observeForever(observer)
        }
    }

    /**
     * Clearing the observer fields lets the next attach or refresh register fresh ones; state
     * falls back to a default RulerViewState and text 0.0.
     */
    override fun onDetach() {
        super.onDetach()
        logger.debug("onDestroy")
        seeking = false
        //移除监听器
        resetObserver?.let {
            logger.debug("LiveEventBus removeObserver")
            LiveEventBus
                .get("reset", RulerViewState::class.java)
                .removeObserver(it)
            this.resetObserver = null
        }
        rotateChangeObserver?.let {
            logger.debug("LiveEventBus mRotateChangeObserver")
            LiveEventBus
                .get("RotateChangeEvent", RotateChangeEvent::class.java)
                .removeObserver(it)
            this.rotateChangeObserver = null
        }
        angleText.set("0.0")
        rotateState.set(
            RulerViewState()
        )

    }

    /**
     * One button's data: its action type, label text and drawable resource id.
     */
    data class RotateEntity (
        val type: RotateType,
        val name: String,
        val icon: Int
    )

    sealed class RotateType(type: Int) {
        object AutoType : RotateType(1)
        object RotateLeftType : RotateType(2)
        object RotateRightType : RotateType(3)
        object FlipHorizontalType : RotateType(4)
        object FlipVerticalType : RotateType(5)
    }
}

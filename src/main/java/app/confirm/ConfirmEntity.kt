package app.confirm

import app.analytics.event.TrackEvent
import com.pelvofen.common.R
import com.pelvofen.framework.ext.getResourceColor
import com.pelvofen.pxwidget.R as PxWidgetR

/**
 * Only ensure is required. Both colour defaults are resolved from resources for each new instance;
 * inputTxt and isCheckBox are var and can change after construction.
 */
data class ConfirmEntity(
    val title: String? = null,//主标题
    val content: String? = null,//副标题
    val hint: String? = null,//输入框placeholder
    var inputTxt: String? = null,//输入框文本
    val cancel: String? = null,//关闭按钮
    val ensure: String,//确定按钮
    val cancelTxtColor: Int = R.color.white.getResourceColor(),//关闭按钮字体颜色
    val ensureTxtColor: Int = (PxWidgetR.color.color_ffdd4c.getResourceColor()),//确定按钮字体颜色
    val checkBoxTxt: String? = null,//选择框文本
    var isCheckBox: Boolean = false,//是否勾选
    var trackEvent: TrackEvent? = null//打点事件
) : DialogEntity() {
    override val trackEventValue: TrackEvent?
        get() = trackEvent

    /** The check box state, under the name the dialog uses. */
    var isCheckBoxSelected: Boolean
        get() = isCheckBox
        set(value) {
            isCheckBox = value
        }
}

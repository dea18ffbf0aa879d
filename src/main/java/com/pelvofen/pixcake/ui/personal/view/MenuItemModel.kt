package com.pelvofen.pixcake.ui.personal.view

import androidx.annotation.StringRes

/**
 * 菜单项数据模型
 */
data class MenuItemModel(
    @StringRes val textResId: Int,
    val iconResId: Int? = null,
    val valueText: String = "",
    val isShowArrow: Boolean = true,
    @StringRes val descResId: Int? = null
)

/*
 * Sealed banner data state: Init before data arrives and Success holding the list; the nested
 * ActiveState is not a subclass and pairs a page-active flag with a mutable consumed marker.
 */
package com.pelvofen.pixcake.ui.home.banner

import com.pelvofen.core.model.HomeBannerModel

/** Banner 数据状态 */
sealed class BannerState {
    data object Init : BannerState()
    data class Success(val bannerList: List<HomeBannerModel>) : BannerState()

    /**
     * 当前页是否处于活动状态
     */
    data class ActiveState(val isActive: Boolean, var consumed: Boolean = false)
}

/*
 * Holds a user account payload read through Gson, where most fields are nullable. Its helpers work
 * out a remaining count: getCurrentLeftCount first tries the string from getDisplayingLeftCount,
 * which returns null when the hidden flag is set or the string is "*". If that gives no number, it
 * falls back to summing the unexpired VIP entries. Other helpers read the role id and account type
 * from userInfo.
 */
package com.pelvofen.core.model.network

import app.common.AppConfig
import com.google.gson.annotations.SerializedName

data class UserModel(
    @SerializedName("user_info")
    var userInfo : UserInfo? = null,
    @SerializedName("vip_info")
    var vipInfo: List<VipInfo>? = null,
    @SerializedName("org_info")
    var orgInfo: OrgInfo? = null,
    @SerializedName("total_count_str")
    var totalCountStr: String? = null,
    @SerializedName("left_count_str")
    var leftCountStr: String? = null,
    @SerializedName("subscription_desc")
    var subscriptionDesc: String? = null,
    @SerializedName("subscription_schedule_desc")
    var subscriptionScheduleDesc: String? = null,
    @SerializedName("show_complete_info_ex")
    var showCompleteInfoEx: Boolean? = null,
    @SerializedName("isShareCount")
    var isShareCount: Boolean = false,
    @SerializedName("isHideCount")
    var isHideCount: Boolean = false,
    @SerializedName("show_vip_button")
    var showVipButton : Boolean? = null,
    /**是否隐藏剩余订阅数*/
    @SerializedName("is_hidden_count")
    var isHiddenCount: Boolean? = null,
    @SerializedName("ipad_activity_entrance_info")
    var ipadActivityEntranceInfo: ActivityEntranceInfo? = null,
    @SerializedName("subscription_info")
    var subscriptionInfo: SubscriptionInfo? = null,
    @SerializedName("social_list")
    var socialList : List<SocialInfo>? = null
){
    /**
     * A leftCountStr of "12" yields 12, while "", "abc", "*" or a hidden count fall back to
     * getVipLeftCount.
     */
    fun getCurrentLeftCount(): Long {
        return getDisplayingLeftCount()?.takeIf { it.isNotEmpty() }?.toLongOrNull()
            ?: getVipLeftCount()
    }

    fun getDisplayingLeftCount(): String? {
        if (isHiddenCount == true || leftCountStr == "*") {
            return null
        }
        return leftCountStr
    }

    fun getShowPerfectInfo(): Boolean {
        return showCompleteInfoEx ?: false
    }

    /**
     * Entries whose isExpired is true at AppConfig.HELPER.currentTime() are dropped, and a null
     * vipInfo gives 0.
     */
    fun getVipLeftCount(): Long {
        return vipInfo
            ?.filter { it.isExpired(AppConfig.HELPER.currentTime()).not() }
            ?.sumOf {
                it.leftCount
            } ?: 0
    }

    fun getVipTotalCount(): Long {
        return vipInfo?.sumOf { it.totalCount } ?: 0
    }

    /**判断是否隐藏剩余数*/
    fun isHideRemainCount(): Boolean{
        // This is true only when both strings are "*", and it ignores isHiddenCount, unlike
        // getDisplayingLeftCount.
        return (totalCountStr == "*" && leftCountStr == "*")
    }

    /**是否有后台管理权限*/
    fun isHighLevelAdmin() = userInfo?.roleId == 3L || userInfo?.roleId == 2L

    /**是否非游客账号*/
    fun isRealAccount() = userInfo?.type == AccountType.PHONE.value
}

/*
 * Describes the supported ID photo formats, each with a numeric code, a dpi and a width and
 * height. createIDPhotoType turns a stored or transmitted code back into a constant and falls back
 * to None for any code it does not know.
 */
package com.pelvofen.core.model

enum class IDPhotoType(
    val value: Int,
    val dpi: Int,
    val width: Float,
    val height: Float
) {
    /**
     * None holds all zeros and is the fallback that createIDPhotoType returns for unmatched codes.
     */
    None(0, 0, 0.0f, 0.0f),
    Admission(1, 300, 1.97f, 2.57f),                            // 中考照
    DriveCard(2, 300, 2.2f, 3.2f),                              // 驾驶证
    Servant(3, 300, 2.5f, 3.5f),                                // 公务员
    /**
     * IDCard is the only entry at 350 dpi; every other entry except None uses 300.
     */
    IDCard(4, 350, 2.6f, 3.2f),                                 // 证件照
    OneInch(5, 300, 2.54f, 3.56f),                              // 1寸
    TwoInch(6, 300, 3.3f, 4.8f),                                // 2寸
    PassPort(7, 300, 3.3f, 4.8f),                               // 护照
    EuropeanVisa(8, 300, 3.5f, 4.5f),                           // 欧盟签证
    JudicialExamination(9, 300, 3.5f, 5.3f),                        // 国家司法考试
    WeddingPhoto(10, 300, 3.5f, 5.3f),                               // 登记结婚
    MalaysiaVisa(11, 300, 3.5f, 5f),                                  // 马来西亚签证
    JapanVisa(12, 300, 4.5f, 4.5f),                               // 日本签证
    XueXinNet(13, 300, 4.06f, 5.42f),                              // 学信网
    USVisa(14, 300, 5.1f, 5.1f),                               // 美国签证
    WeddingBigPhoto(15, 300, 6f, 4f),                                // 登记结婚大副
    WeddingBigBigPhoto(16, 300, 10f, 15f),                               // 婚礼照片
    IDCardBigPhoto(17, 300, 8.47f, 8.47f),                              // 大头证件照
    SocialSecurityCard(18, 300, 2.6f, 3.2f),                              // 社保卡
    SmallerOneInch(19, 300, 2.2f, 3.2f),                              // 小1寸
    BiggerOneInch(20, 300, 3.3f, 4.8f),                              // 大1寸
    SmallerTwoInch(21, 300, 3.5f, 4.5f),                              // 小2寸
    BiggerTwoInch(22, 300, 3.5f, 5.3f),                              // 大2寸
    /**
     * Codes are matched on the value field, not the ordinal: SmartIDCrop has ordinal 23 but value
     * 24, and no entry uses 23, so createIDPhotoType(23) returns None.
     */
    SmartIDCrop(24, 300, 3.5f, 5.3f),                              // 智能证件照
    NewOneInch(25, 300, 2.5f, 3.5f),                              // 新一寸
    NewTwoInch(26, 300, 3.5f, 5.3f);                              // 新二寸


    companion object {
        fun createIDPhotoType(rawValue: Int): IDPhotoType {
            // A linear search over all entries where the first match wins; since every value is
            // distinct, at most one entry can match.
            return entries.find { it.value == rawValue } ?: None
        }
    }
}

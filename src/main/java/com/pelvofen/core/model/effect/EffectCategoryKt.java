package com.pelvofen.core.model.effect;

import com.pelvofen.framework.ext.ResourceExtKt;

import java.util.List;

import kotlin.collections.CollectionsKt;

import androidx.annotation.NonNull;

/**
 * Fixed groups of effect categories, plus the panel height bounds. Each list is built once and
 * shared by every caller.
 */
public final class EffectCategoryKt {
    /**
     * Iteration order is the order the categories are listed here.
     */
    @NonNull
    private static final List<EffectCategory> kCategoryGroupCommonPalette = CollectionsKt.listOf(new EffectCategory[]{EffectCategory.filter, EffectCategory.basic_cate, EffectCategory.hsl, EffectCategory.colorGrading, EffectCategory.detail, EffectCategory.curve, EffectCategory.grain, EffectCategory.lensAdjust, EffectCategory.rgbCalibration});

    /**
     * Points at the common palette list rather than copying it, so editing the common group also
     * changes this one.
     */
    @NonNull
    private static final List<EffectCategory> kCategoryGroupPalette = kCategoryGroupCommonPalette;

    @NonNull
    private static final List<EffectCategory> kCategoryGroupMainBodyPalette = CollectionsKt.listOf(new EffectCategory[]{EffectCategory.whiteBalance_mainBody, EffectCategory.lightAdjust_mainBody});

    @NonNull
    private static final List<EffectCategory> kCategoryGroupBackgroundPalette = CollectionsKt.listOf(new EffectCategory[]{EffectCategory.whiteBalance_background, EffectCategory.lightAdjust_background});

    @NonNull
    private static final List<EffectCategory> kCategoryGroupPortrait = CollectionsKt.listOf(new EffectCategory[]{EffectCategory.removeFlaw, EffectCategory.skinAdjust, EffectCategory.faceReshap, EffectCategory.facialExpression, EffectCategory.teethBeautify, EffectCategory.eyeEnhance, EffectCategory.makeu_cate, EffectCategory.hairAdjust, EffectCategory.bodyBeautify});

    @NonNull
    private static final List<EffectCategory> kCategoryGroupPicture = CollectionsKt.listOf(new EffectCategory[]{EffectCategory.picture_bgAdjustment_mistake, EffectCategory.picture_bgAdjustment_blemish, EffectCategory.picture_bgAdjustment_moore, EffectCategory.picture_bgAdjustment_enhance, EffectCategory.picture_bgReplace, EffectCategory.picture_skyReplace});

    /**
     * Single-element list: listOf with one argument takes the category directly instead of an
     * array.
     */
    @NonNull
    private static final List<EffectCategory> kCategoryGroupClothes = CollectionsKt.listOf(EffectCategory.clothesAdjustment);

    @NonNull
    private static final List<EffectCategory> kCategoryGroupTransform = CollectionsKt.listOf(new EffectCategory[]{EffectCategory.crop_cate, EffectCategory.rotate_cate});

    @NonNull
    private static final List<EffectCategory> kCategoryGroupLiquify = CollectionsKt.listOf(new EffectCategory[]{EffectCategory.liquify_forwardWarp, EffectCategory.liquify_smooth, EffectCategory.liquify_twirlClockwise, EffectCategory.liquify_pucker, EffectCategory.liquify_bloat, EffectCategory.liquify_pushLeft, EffectCategory.liquify_reconstruct, EffectCategory.liquify_freezeMask, EffectCategory.liquify_thawMask});

    @NonNull
    public static final List<EffectCategory> getKCategoryGroupCommonPalette() {
        return kCategoryGroupCommonPalette;
    }

    @NonNull
    public static final List<EffectCategory> getKCategoryGroupPalette() {
        return kCategoryGroupPalette;
    }

    @NonNull
    public static final List<EffectCategory> getKCategoryGroupMainBodyPalette() {
        return kCategoryGroupMainBodyPalette;
    }

    @NonNull
    public static final List<EffectCategory> getKCategoryGroupBackgroundPalette() {
        return kCategoryGroupBackgroundPalette;
    }

    @NonNull
    public static final List<EffectCategory> getKCategoryGroupPortrait() {
        return kCategoryGroupPortrait;
    }

    @NonNull
    public static final List<EffectCategory> getKCategoryGroupPicture() {
        return kCategoryGroupPicture;
    }

    @NonNull
    public static final List<EffectCategory> getKCategoryGroupClothes() {
        return kCategoryGroupClothes;
    }

    @NonNull
    public static final List<EffectCategory> getKCategoryGroupTransform() {
        return kCategoryGroupTransform;
    }

    @NonNull
    public static final List<EffectCategory> getKCategoryGroupLiquify() {
        return kCategoryGroupLiquify;
    }

    /**
     * Computed on every call, not cached. At a density factor of 3, 378 dp would be 1134 px.
     */
    public static final int FIX_MAX_HEIGHT() {
        return ResourceExtKt.dpToPxInt(378);
    }

    /**
     * Lower bound, also computed per call; 244 dp is below the 378 dp maximum, so min never
     * exceeds max.
     */
    public static final int FIX_MIN_HEIGHT() {
        return ResourceExtKt.dpToPxInt(244);
    }
}

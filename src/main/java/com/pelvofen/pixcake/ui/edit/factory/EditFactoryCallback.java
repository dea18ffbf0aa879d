/*
 * Single-method callback delivering one non-null EffectCategoryModel through onResult.
 */
package com.pelvofen.pixcake.ui.edit.factory;

import effect.tab.EffectCategoryModel;

import androidx.annotation.NonNull;

public interface EditFactoryCallback {
    void onResult(@NonNull EffectCategoryModel effect);
}

package com.pelvofen.pixcake.ui.edit.factory;

import effect.tab.EffectCategoryModel;

import zg.NonNull2;

public interface EditFactoryCallback {
    /**
     * Receives the resulting effect category; the argument is marked non-null.
     */
    void onResult(@NonNull2 EffectCategoryModel effect);
}

// Stands in for the output of Glide's annotation processor (glide:compiler), which this build does
// not run: the app-wide module Glide looks up by this name, delegating to the app's
// @GlideModule class CustomAppGlideModel, so its model loaders (file thumbnails, colour-match
// covers from OSS) are registered.
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pelvofen.pixcake.common.glide.CustomAppGlideModel;

import java.util.Collections;
import java.util.Set;

@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final CustomAppGlideModel appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new CustomAppGlideModel();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }
}

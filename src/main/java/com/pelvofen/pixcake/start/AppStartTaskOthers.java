/*
 * Main-thread startup task that runs after AppStartTaskCommon. It logs device info, runs the
 * privacy "others" stage when consent is already stored, then initializes CameraCachePhotoManager
 * whether or not consent was given.
 */
package com.pelvofen.pixcake.start;

import androidx.compose.runtime.internal.StabilityInferred;

import com.aice.appstartfaster.task.AppStartTask;
import com.pelvofen.pixcake.service.CameraCachePhotoManager;
import com.pelvofen.pixcake.service.PrivacyConsentInitializer;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.prefs.AppPrefs;

import androidx.annotation.NonNull;

@StabilityInferred(parameters = 1)
public final class AppStartTaskOthers extends BaseAppStartTask {
    public static final int $stable = 0;

    @Override // com.aice.appstartfaster.task.AppStartTask
    @NonNull
    public List<Class<? extends AppStartTask>> getDependsTaskList() {
        // Listing the common task as a dependency makes the startup framework run this task after
        // it.
        return CollectionsKt.mutableListOf(AppStartTaskCommon.class);
    }

    @Override // com.aice.appstartfaster.task.AppStartTask
    public boolean isRunOnMainThread() {
        return true;
    }

    @Override // com.aice.appstartfaster.task.AppStartTask
    public void run() {
        AppInfoLogger.INSTANCE.logDeviceInfo();
        // Without stored consent the stage is skipped here. It can still run later through
        // initAfterPrivacyGiven, since its flag allows one run.
        if (AppPrefs.INSTANCE.isConsentGiven()) {
            PrivacyConsentInitializer.instance.initAfterPrivacyGivenOthers();
        }
        CameraCachePhotoManager.INSTANCE.init();
    }
}

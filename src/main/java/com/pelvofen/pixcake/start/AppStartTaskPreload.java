/*
 * Background startup task that runs after AppStartTaskUrgent. It starts NativeLoader's preload
 * and, when consent is stored, runs the privacy preload stage.
 */
package com.pelvofen.pixcake.start;

import androidx.compose.runtime.internal.StabilityInferred;

import com.aice.appstartfaster.task.AppStartTask;
import com.pelvofen.pixcake.service.PrivacyConsentInitializer;

import java.util.ArrayList;
import java.util.List;

import app.config.NativeLoader;
import app.prefs.AppPrefs;

import androidx.annotation.NonNull;

@StabilityInferred(parameters = 1)
public final class AppStartTaskPreload extends BaseAppStartTask {
    public static final int $stable = 0;

    @Override // com.aice.appstartfaster.task.AppStartTask
    @NonNull
    public List<Class<? extends AppStartTask>> getDependsTaskList() {
        // The urgent task is the only dependency, so this task waits for it to finish first.
        ArrayList arrayList = new ArrayList();
        arrayList.add(AppStartTaskUrgent.class);
        return arrayList;
    }

    @Override // com.aice.appstartfaster.task.AppStartTask
    public boolean isRunOnMainThread() {
        // Returning false keeps this task off the main thread; BaseAppStartTask supplies the IO
        // executor for it.
        return false;
    }

    @Override // com.aice.appstartfaster.task.AppStartTask
    public void run() {
        // Preload starts before the consent check, so it runs for every launch; registerTrackerSdk
        // later blocks on NativeLoader.awaitLoaded.
        NativeLoader.INSTANCE.preload();
        if (AppPrefs.INSTANCE.isConsentGiven()) {
            PrivacyConsentInitializer.instance.initAfterPrivacyGivenPreload();
        }
    }
}

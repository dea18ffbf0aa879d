/*
 * Main-thread startup task that sets up launch essentials with the application context. It
 * initializes MMKV and TheRouter, copies two resource booleans and the build channel into
 * AppConfig.HELPER, runs the privacy urgent stage if consent is stored, and registers the
 * color-match cover provider. AppStartTaskPreload lists this task as its dependency, so it waits
 * for this work to finish.
 */
package com.pelvofen.pixcake.start;

import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;

import com.tencent.mmkv.MMKV;
import com.therouter.TheRouter;
import com.pelvofen.common.ui.edit.colormatch.NativeAIColorMatchUtils;
import com.pelvofen.framework.BaseApplication;
import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.service.PrivacyConsentInitializer;

import app.common.AppConfig;
import app.prefs.AppPrefs;

import channel.ChannelUtils;

@StabilityInferred(parameters = 1)
public final class AppStartTaskUrgent extends BaseAppStartTask {
    public static final int $stable = 0;

    @Override // com.aice.appstartfaster.task.AppStartTask
    public boolean isRunOnMainThread() {
        return true;
    }

    @Override // com.aice.appstartfaster.task.AppStartTask
    public void run() {
        BaseApplication.Companion companion = BaseApplication.Companion;
        Context context = companion.getApplication();
        MMKV.initialize(context);
        TheRouter.init(context);
        AppConfig.ConfigHelper configHelper = AppConfig.HELPER;
        // Both flags are read from resources, so their values follow the resource qualifiers the
        // device matches.
        configHelper.setCacheEnabled(context.getResources().getBoolean(R.bool.is_wide_screen));
        configHelper.setAnalyticsEnabled(context.getResources().getBoolean(R.bool.is_phone));
        configHelper.setChannel(ChannelUtils.getChannel(companion.getApplication()));
        // With consent stored, crash reporting and OAID start here at launch. Otherwise the stage
        // is left for initAfterPrivacyGiven.
        if (AppPrefs.INSTANCE.isConsentGiven()) {
            PrivacyConsentInitializer.instance.initAfterPrivacyGivenUrgent();
        }
        // Native color-match code calls this provider to turn a sample id into a cover image path.
        NativeAIColorMatchUtils.registerCoverImageProvider(new ColorMatchCoverProvider());
    }
}

package com.pelvofen.pixcake.utils;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.text.StringsKt;

import app.prefs.AppPrefs;
import app.prefs.CacheProxy;
import com.pelvofen.framework.BaseApplication;

import androidx.annotation.NonNull;

/**
 * 启动状态：用于区分“首次启动”和“再次启动”，并在首次启动时持久化标记
 */
@StabilityInferred(parameters = 1)
public final class AppLaunchState {

    @NonNull
    public static final String KEY_HAS_LAUNCHED = "has_launched" ;

    public static final int STABLE_VERSION = 0 ;

    @NonNull
    public static final AppLaunchState INSTANCE = new AppLaunchState();

    /**
     * 是否再次启动
     */
    public boolean isReturningLaunch() {
        // Not read-only: the first call ever saves the flag; the answer holds for the process.
        return !markFirstLaunch() ;
    }

    /** This process's answer, taken at the first call, and the application run it belongs to. */
    private Boolean firstLaunch;
    private Object answeredIn;

    /**
     * 标记首次启动
     * return true 首次启动
     */
    public synchronized boolean markFirstLaunch() {
        Object run = BaseApplication.application;
        if (firstLaunch != null && answeredIn == run) return firstLaunch;
        answeredIn = run;
        AppPrefs prefs = AppPrefs.INSTANCE;
        boolean hasLaunched = prefs.readBool(KEY_HAS_LAUNCHED, false, false);
        // The flag is written only when it is absent; every call in the first launch's process
        // returns true.
        if (!hasLaunched) {
            prefs.write(KEY_HAS_LAUNCHED, Boolean.TRUE, false);
        }
        firstLaunch = !hasLaunched;
        return firstLaunch ;
    }

    /**
     * 启动状态
     */
    @NonNull
    public String describeStatus() {
        boolean hasLaunched;
        synchronized (this) {
            hasLaunched = firstLaunch != null && answeredIn == BaseApplication.application
                    ? !firstLaunch : hasLaunched();
        }
        StringBuilder sb = new StringBuilder();
        sb.append("\n        启动状态信息:\n        - 是否已启动过: ");
        sb.append(hasLaunched);
        sb.append("\n        - 是否首次启动: ");
        sb.append(!hasLaunched);
        sb.append("\n        ");
        return StringsKt.trimIndent(sb.toString());
    }

    /**
     * 是否已启动过
     */
    public boolean hasLaunched() {
        // Read-only counterpart of markFirstLaunch; it never writes the flag.
        AppPrefs prefs = AppPrefs.INSTANCE;
        return prefs.readBool(KEY_HAS_LAUNCHED, false, false);
    }

}

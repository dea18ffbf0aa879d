/*
 * Runs the setup that may happen only after the user accepts the privacy terms, in four stages:
 * urgent, preload, common and others. Each stage has its own static AtomicBoolean, so it runs at
 * most once per process. This holds whether a startup task calls the stage alone or
 * initAfterPrivacyGiven runs all four in order under its own initStarted guard. No flag is ever
 * reset. The common stage posts tracker registration to a worker handler, which waits for
 * NativeLoader before it initializes the tracker.
 */
package com.pelvofen.pixcake.service;

import androidx.compose.runtime.internal.StabilityInferred;

import agreement.AgreementChecker;

import app.common.AppConfig;
import app.config.NativeLoader;
import app.media.LogUtil;
import app.prefs.AppPrefs;
import app.threading.TaskExecutors;

import com.pelvofen.framework.BaseApplication;
import com.pelvofen.pixcake.push.PushManager;
import com.pelvofen.pixcake.utils.OaidHelper;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import log.Logger;

import androidx.annotation.NonNull;

@StabilityInferred(parameters = 0)
public final class PrivacyConsentInitializer {
    /**
     * 日志标签常量。
     */
    @NonNull
    public static final String TAG = "PrivacyConsentService";

    /**
     * 初始化器实例，使用单例模式避免重复初始化。
     */
    @NonNull
    public static final PrivacyConsentInitializer instance = new PrivacyConsentInitializer();

    /**
     * 延迟初始化的日志记录器。
     */
    @NonNull
    public static final Lazy loggerDelegate = LazyKt.lazy(
            new Function0<Logger>() {
                @Override
                public final Logger invoke() {
                    // Kotlin's default lazy is synchronized, so concurrent first calls to
                    // getLogger build a single logger, which is then reused.
                    return createLogger();
                }
            });
    /**
     * 初始化启动标志，确保只执行一次。
     */
    @NonNull
    public static final AtomicBoolean initStarted = new AtomicBoolean(false);

    /**
     * 第一阶段初始化已执行标志。
     */
    @NonNull
    public static final AtomicBoolean urgentInitDone = new AtomicBoolean(false);

    /**
     * 第二阶段初始化已执行标志。
     */
    @NonNull
    public static final AtomicBoolean preloadInitDone = new AtomicBoolean(false);

    /**
     * 第三阶段初始化已执行标志。
     */
    @NonNull
    public static final AtomicBoolean commonInitDone = new AtomicBoolean(false);

    /**
     * 第四阶段初始化已执行标志。
     */
    @NonNull
    public static final AtomicBoolean othersInitDone = new AtomicBoolean(false);

    public static final int $stable = 8;

    public PrivacyConsentInitializer() {
    }

    /**
     * 创建带标签的日志记录器。
     *
     * @return 日志记录器。
     */
    public static final Logger createLogger() {
        // Uses the same text as TAG.
        return LogUtil.taggedBuilder("PrivacyConsentService");
    }

    /**
     * 获取日志记录器实例。
     *
     * @return 日志记录器。
     */
    public final Logger getLogger() {
        return (Logger) loggerDelegate.getValue();
    }

    /**
     * 执行隐私政策同意后的完整初始化流程。
     * 通过原子操作确保只执行一次，并按顺序完成四个初始化阶段。
     */
    public final void initAfterPrivacyGiven() {
        // The trace is written before the guard, so repeated calls still appear in the log even
        // when they do nothing.
        getLogger().trace("initAfterPrivacyGiven");
        // Only the first caller passes; later or concurrent callers return at once, even while the
        // first call is still running its stages.
        if (!initStarted.compareAndSet(false, true)) {
            return;
        }
        // The stages run in this order on the caller's thread. A stage a startup task already ran
        // returns at once through its own flag. For example, if the urgent task ran at launch, the
        // call here does nothing and the other three still run.
        initAfterPrivacyGivenUrgent();
        initAfterPrivacyGivenPreload();
        initAfterPrivacyGivenCommon();
        initAfterPrivacyGivenOthers();
    }

    /**
     * 获取初始化是否已开始的标志。
     *
     * @return 如果初始化已开始返回 true，否则返回 false。
     */
    public final boolean isInitStarted() {
        return initStarted.get();
    }

    /**
     * 初始化第一阶段：关键组件初始化。
     * 包括 OAID 获取等必须立即执行的操作。
     */
    public final void initAfterPrivacyGivenUrgent() {
        getLogger().trace("initAfterPrivacyGivenUrgent");
        // The flag is set before any work, so if a call below throws, this stage is not retried by
        // later calls.
        if (!urgentInitDone.compareAndSet(false, true)) {
            return;
        }
        CrashReporter.INSTANCE.init(BaseApplication.Companion.getApplication());
        CrashReporter.INSTANCE.reportEvent(AppPrefs.INSTANCE.getUserIdString());
        OaidHelper.INSTANCE.init(BaseApplication.Companion.getApplication());
    }

    /**
     * 初始化第二阶段：预加载组件初始化。
     */
    public final void initAfterPrivacyGivenPreload() {
        getLogger().trace("initAfterPrivacyGivenPreload");
        if (!preloadInitDone.compareAndSet(false, true)) {
            return;
        }
        // This stage does nothing beyond logging, but its flag still marks it as done.
        getLogger().note("initAfterPrivacyGivenPreload");
    }

    /**
     * 初始化第三阶段：通用组件初始化。
     * 包括 Tracker SDK、微信 SDK、抖音 SDK 等第三方服务的注册。
     */
    public final void initAfterPrivacyGivenCommon() {
        getLogger().trace("initAfterPrivacyGivenCommon");
        if (!commonInitDone.compareAndSet(false, true)) {
            return;
        }
        // Posting returns at once, so the WXSdkService and DouYinSdkService calls below do not
        // wait for tracker registration.
        instance.registerTrackerSdkAsync();
        WXSdkService.INSTANCE.ensureRegistered();
        DouYinSdkService.INSTANCE.initSdkSafely();
    }

    /**
     * 初始化第四阶段：其他组件初始化。
     * 包括推送管理器等可选组件。
     */
    public final void initAfterPrivacyGivenOthers() {
        getLogger().trace("initAfterPrivacyGivenOthers");
        if (!othersInitDone.compareAndSet(false, true)) {
            return;
        }
        // Push starts only if the agreement check also passes. If it fails, othersInitDone is
        // already set, so no later call tries push again.
        if (AgreementChecker.isAgreed(AppConfig.HELPER.getContext())) {
            PushManager.Companion.getInstance().initPush();
        }
    }

    /**
     * 异步注册 Tracker SDK。
     * 通过 Handler 投递执行 SDK 注册。
     */
    public final void registerTrackerSdkAsync() {
        // Moves the blocking NativeLoader wait in registerTrackerSdk off the calling thread onto
        // the work handler's thread.
        TaskExecutors.getWorkHandler().post(new Runnable() {
            @Override
            public final void run() {
                PrivacyConsentInitializer.registerTrackerSdk();
            }
        });
    }

    /**
     * 注册 Tracker SDK 并初始化相关服务。
     */
    public static final void registerTrackerSdk() {
        instance.getLogger().d(TAG, "registerTrackerSdk TrackService start");
        // Tracker init runs only after this wait returns. Other tasks posted to the same handler
        // queue wait behind it.
        NativeLoader.INSTANCE.awaitLoaded();
        TrackService.INSTANCE.initTracker();
        instance.getLogger().d(TAG, "registerTrackerSdk TrackService complete");
    }
}

/*
 * Holds one process-wide coroutine scope on the IO dispatcher with a SupervisorJob, so a failing
 * child coroutine does not cancel its siblings or the scope itself.
 */
package com.pelvofen.pixcake.service;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import androidx.annotation.NonNull;

@StabilityInferred(parameters = 0)
public final class AppCoroutineScope {
    /**
     * 协程作用域实例，使用单例模式。
     */
    @NonNull
    public static final AppCoroutineScope instance = new AppCoroutineScope();

    /**
     * 协程作用域实例。
     */
    @NonNull
    public static final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)));

    public static final int $stable = 8;

    public AppCoroutineScope() {
    }

    /**
     * 获取协程作用域实例。
     *
     * @return CoroutineScope 实例。
     */
    @NonNull
    public final CoroutineScope getScope() {
        // Every caller gets the same static scope, so cancelling it stops all coroutines launched
        // through it.
        return scope;
    }
}

package com.pelvofen.core.network.routerservice;

import com.therouter.inject.g_2;

import annotation.Nullable2;

/**
 * loginSchema may return null, so callers must handle a missing schema.
 */
@g_2
public interface LoginService {

    boolean isLoginActivity();

    /**
     * 登录schema
     */
    @Nullable2
    String loginSchema();

}

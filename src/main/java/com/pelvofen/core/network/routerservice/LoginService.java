/*
 * Router contract marked @Singleton that reports whether the login screen is the current activity
 * and gives a login schema string, which may be null.
 */
package com.pelvofen.core.network.routerservice;

import com.therouter.inject.Singleton;

import androidx.annotation.Nullable;

@Singleton
public interface LoginService {

    boolean isLoginActivity();

    /**
     * 登录schema
     */
    @Nullable
    String loginSchema();

}

/*
 * Routes the ByteDance open SDK's OpenLogService calls into the app's LogUtil. Each of the four
 * levels drops the entry when the tag or message is null, and otherwise passes both to the same
 * LogUtil.debugTagged call, so d, e, i and w all end up with one tagged output.
 */
package com.pelvofen.pixcake.service;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bytedance.sdk.open.aweme.core.OpenLogService;

import app.media.LogUtil;

import androidx.annotation.Nullable;

@StabilityInferred(parameters = 1)
public final class OpenLogAdapter implements OpenLogService {
    public static final int $stable = 0;

    public OpenLogAdapter() {
    }

    @Override // com.bytedance.sdk.open.aweme.core.OpenLogService
    public void d(@Nullable String tag, @Nullable String msg) {
        // A null tag or message is dropped silently rather than forwarded or replaced.
        if (tag == null || msg == null) {
            return;
        }
        LogUtil.debugTagged(tag, msg);
    }

    @Override // com.bytedance.sdk.open.aweme.core.OpenLogService
    public void e(@Nullable String tag, @Nullable String msg) {
        if (tag == null || msg == null) {
            return;
        }
        LogUtil.debugTagged(tag, msg);
    }

    @Override // com.bytedance.sdk.open.aweme.core.OpenLogService
    public void i(@Nullable String tag, @Nullable String msg) {
        if (tag == null || msg == null) {
            return;
        }
        LogUtil.debugTagged(tag, msg);
    }

    @Override // com.bytedance.sdk.open.aweme.core.OpenLogService
    public void w(@Nullable String tag, @Nullable String msg) {
        if (tag == null || msg == null) {
            return;
        }
        LogUtil.debugTagged(tag, msg);
    }
}

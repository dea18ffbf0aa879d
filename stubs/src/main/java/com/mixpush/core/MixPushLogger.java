// Stand-in for MixPush (com.mixpush.core): where the push client writes its log.
package com.mixpush.core;

public interface MixPushLogger {
    void log(String tag, String content);

    void log(String tag, String content, Throwable e);
}

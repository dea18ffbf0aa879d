// Stand-in for the Aliyun number-authentication SDK (com.mobile.auth.gatewayauth): the SDK's log
// switch.
package com.mobile.auth.gatewayauth;

public final class PnsReporter {
    private volatile boolean loggerEnable = true;

    public void setLoggerEnable(boolean enable) {
        loggerEnable = enable;
    }

    boolean isLoggerEnable() {
        return loggerEnable;
    }
}

// Stand-in for MixPush (com.mixpush.core): the outcome of registering with a vendor push
// platform: the device token (regId) and the platform's name.
package com.mixpush.core;

public class RegisterResult {
    private final String regId;
    private final String platform;

    public RegisterResult(String regId, String platform) {
        this.regId = regId;
        this.platform = platform;
    }

    public String getRegId() {
        return regId;
    }

    public String getPlatform() {
        return platform;
    }
}

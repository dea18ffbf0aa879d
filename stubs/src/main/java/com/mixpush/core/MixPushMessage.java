// Stand-in for MixPush (com.mixpush.core), the vendor-push aggregator, which no registry here
// serves: one notification as the receiver gets it; payload is the JSON the server attached.
package com.mixpush.core;

public class MixPushMessage {
    private final String payload;

    public MixPushMessage(String payload) {
        this.payload = payload;
    }

    public String getPayload() {
        return payload;
    }

    @Override
    public String toString() {
        return "MixPushMessage{payload='" + payload + "'}";
    }
}

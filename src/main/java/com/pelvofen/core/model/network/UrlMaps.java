package com.pelvofen.core.model.network;

import annotation.Nullable2;

/**
 * mobilePurchase is nullable, so callers check it before reading its URL.
 */
public final class UrlMaps {
    @Nullable2
    private final UrlItem mobilePurchase;

    public UrlMaps(@Nullable2 UrlItem mobilePurchase) {
        this.mobilePurchase = mobilePurchase;
    }

    @Nullable2
    public final UrlItem getMobilePurchase() {
        return mobilePurchase;
    }
}

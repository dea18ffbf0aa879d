/*
 * Immutable holder for one optional UrlItem, the mobile purchase entry. The field may be null, so
 * callers of getMobilePurchase must check for null.
 */
package com.pelvofen.core.model.network;

import androidx.annotation.Nullable;

public final class UrlMaps {
    @Nullable
    private final UrlItem mobilePurchase;

    public UrlMaps(@Nullable UrlItem mobilePurchase) {
        this.mobilePurchase = mobilePurchase;
    }

    @Nullable
    public final UrlItem getMobilePurchase() {
        return mobilePurchase;
    }
}

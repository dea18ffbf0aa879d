/*
 * Stateless ItemCallback that casts each item to Map.Entry and returns the result of
 * ProxySupport.mapEntry for it.
 */
package app.reflect.proxy;

import java.util.Map;

import functions.ItemCallback;

public class MapEntryMapper implements ItemCallback {
    @Override
    public Object invoke(final Object entry) {
        return ProxySupport.mapEntry((Map.Entry) entry);

    }

    public static final MapEntryMapper INSTANCE = new MapEntryMapper();
}

/*
 * Zero-argument function that captures a Map; each invoke hands the Map to
 * ProxySupport.computeForMap and returns the result.
 */
package app.reflect.proxy;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public class MapInvokeFunction implements Function0<Object> {
    public MapInvokeFunction(final Map map) {
        this.map = map;
    }

    @Override
    public Object invoke() {
        return ProxySupport.computeForMap(map);

    }

    public final Map map;
}

/*
 * Wraps a deferred call: it captures a Class and a Map, and each time invoke runs it passes both
 * to ProxySupport.computeForClass and returns the result.
 */
package app.reflect.proxy;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public class ClassMapInvokeFunction implements Function0<Object> {
    public ClassMapInvokeFunction(final Class type, final Map map) {
        this.type = type;
        this.map = map;
    }

    @Override
    public Object invoke() {
        return ProxySupport.computeForClass(type, map);

    }

    public final Class   type;
    public final Map map;
}

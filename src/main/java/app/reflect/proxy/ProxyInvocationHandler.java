/*
 * InvocationHandler for java.lang.reflect.Proxy instances that holds no logic of its own. The
 * constructor stores a Class, a Map, two b0_2 values and a List of method signatures. invoke
 * passes all of these to ProxySupport.invokeProxy, together with the proxy instance, the called
 * Method and its arguments.
 */
package app.reflect.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import kotlin.b0_2;

public class ProxyInvocationHandler implements InvocationHandler {
    public ProxyInvocationHandler(final Class          type,
            final Map            map,
            final b0_2           returnMapping,
            final b0_2           argMapping,
            final List           methodSignatures) {
        this.type             = type;
        this.map              = map;
        this.returnConverter  = returnMapping;
        this.argConverter     = argMapping;
        this.methodSignatures = methodSignatures;
    }

    @Override
    public Object invoke(final Object instance, final Method method, final Object[] args) {
        // Proxy passes a null args for methods without parameters, and it is forwarded unchanged.
        return ProxySupport.invokeProxy(type, map, returnConverter, argConverter, methodSignatures, instance, method, args);
    }

    public final Class              type;
    public final Map                map;
    public final b0_2               returnConverter;
    public final b0_2               argConverter;
    public final List               methodSignatures;
}

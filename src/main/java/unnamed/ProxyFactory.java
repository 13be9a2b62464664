/*
 * Returns a JDK dynamic proxy of the interface type whose calls all go to handler, or null when
 * handler is null.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public class ProxyFactory {

    // java动态代理
    public static Object create(Class type, InvocationHandler handler) {
        if(handler == null) {
            return null;
        } else {
            // 实例化的类的classloader是 ProxyFactory.class.getClassLoader()
            return type.cast(Proxy.newProxyInstance(ProxyFactory.class.getClassLoader(), new Class[]{type}, handler));
        }
    }
}

/*
 * Keeps one map from a class to its registered handler and a second map of cached instances;
 * re-registering a class replaces its handler.
 */
package unnamed;

import java.util.HashMap;

public final class BindingRegistry implements TypeRegistry {
    public final HashMap factories;
    public final HashMap instances;
    public final Scope defaultScope;

    public BindingRegistry() {
        this.factories = new HashMap();
        this.instances = new HashMap();
        this.defaultScope = Scope.DEFAULT;
    }

    @Override
    public final TypeRegistry register(final Class clazz, final ErrorHandler handler) {
        this.factories.put(clazz, handler);
        // Dropping the cached instance after replacing the handler keeps an object built under the
        // old handler from remaining beside the new one.
        this.instances.remove(clazz);
        return this;
    }
}

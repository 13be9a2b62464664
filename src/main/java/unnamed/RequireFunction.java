/*
 * Script-side require: evaluates its single argument to an API name and returns the result of that
 * name's registry factory, or undefined when there is none. Native function results are cached by
 * name, so later calls return the same object. Any other result is built again on each call.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

public final class RequireFunction extends NativeFunction {
    public final HashMap cache;
    public final ApiRegistry provider;

    public RequireFunction(final ApiRegistry provider) {
        super("require");
        this.cache = new HashMap();
        this.provider = provider;
    }

    @Override
    public final JsValue invoke(final JsScope scope, final List list) {
        ArgumentChecks.checkArgCount(1, "require", list);
        final JsValue argument = scope.evaluator.evaluate(scope, (JsValue)list.get(0));
        final String name = argument.asString();
        if (this.cache.containsKey(name)) {
            return (JsValue)this.cache.get(name);
        }
        final ApiRegistry provider = this.provider;
        JsValue api;
        if (provider.factories.containsKey(name)) {
            final Callable callable = (Callable)this.provider.factories.get(name);
            try {
                api = (JsValue)callable.call();
            }
            catch (Exception ex) {
                // Any exception from a factory surfaces as an IllegalStateException that names the
                // requested API.
                throw new IllegalStateException("Failed to create API implementation: ".concat(String.valueOf(name)));
            }
        }
        else {
            api = JsValue.UNDEFINED;
        }
        if (api instanceof NativeFunction) {
            this.cache.put(name, (NativeFunction)api);
        }
        return api;
    }
}

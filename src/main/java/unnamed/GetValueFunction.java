/*
 * Script function registered as "getValue" that takes two arguments. It evaluates both, uses the
 * first as a string key into the values stored under the provider's scope name, and returns the
 * stored string, or else the evaluated second argument.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class GetValueFunction extends NamedFunction {
    public final KeyValueProvider store;

    public GetValueFunction(KeyValueProvider provider) {
        super("getValue");
        this.store = provider;
    }

    @Override
    public final JsValue call(JsScope scope, List list) {
        // The argument count is checked before either argument is evaluated.
        ArgChecks.requireCount(2, "getValue", list);
        JsValue key = scope.evaluator.evaluate(scope, (JsValue) list.get(0));
        // The fallback is evaluated even when the key exists, so any side effect it has always
        // runs.
        JsValue fallback = scope.evaluator.evaluate(scope, (JsValue) list.get(1));
        String name = key.asString();
        ScopedValueStore valueStore = (ScopedValueStore) this.store;
        Map map = (Map) ((ValueRegistry) valueStore.registry).valuesByScope.get((String) valueStore.scopeName);
        String value;
        // A missing scope map, a missing key or a key mapped to null all return the fallback.
        if (map != null && map.containsKey(name)) {
            value = (String) map.get(name);
        } else {
            value = null;
        }
        return value != null ? new JsString(value) : fallback;
    }
}

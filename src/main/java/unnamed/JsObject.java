/*
 * Models a script-language object as a map from property names to values, with fixed conversions:
 * NaN as a number, true as a boolean and a constant string value. Equality and hashing follow the
 * map, copy duplicates values except host objects, and method calls other than toString go to a
 * generic invoker with the name wrapped as a string.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class JsObject implements JsValue, JsHost {
    public final HashMap properties = new HashMap();

    @Override
    public final Double toNumber() {
        return Double.NaN;
    }

    @Override
    public final JsValue copy() {
        JsObject copy = new JsObject();
        // JsObject itself implements JsHost, so nested objects are shared by reference rather than
        // copied; only other value kinds get their own copy.
        for (Map.Entry prop : (Set<Map.Entry>) properties.entrySet()) {
            if (prop.getValue() instanceof JsHost) {
                copy.properties.put(prop.getKey(), prop.getValue());
            } else {
                copy.properties.put(prop.getKey(), ((JsValue) prop.getValue()).copy());
            }
        }
        return copy;
    }

    @Override
    public final String getStringValue() {
        return "[object Object]";
    }
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof JsObject)) return false;

        JsObject other = (JsObject) o;

        return properties.equals(other.properties);
    }

    @Override
    public final int hashCode() {
        return properties.hashCode();
    }
    @Override
    public final Boolean toBoolean() {
        return true;
    }

    @Override
    public final Iterator keyIterator() {
        return new KeyIterator(properties.keySet().iterator());
    }

    @Override
    public final boolean hasProperty(String name) {
        return properties.containsKey(name);
    }

    @Override
    public JsValue callMethod(String name, JsScope scope, ArrayList args) {
        if ("toString".equals(name)) {
            return new JsString(toString());
        } else {
            return FunctionInvoker.invoke(this, new JsString(name), scope, args);
        }
    }

    @Override
    public final JsValue getProperty(String name) {
        if (properties.containsKey(name)) {
            // Absent names yield UNDEFINED, never null.
            return (JsValue) properties.get(name);
        } else {
            return JsValue.UNDEFINED;
        }
    }

    @Override
    public final void setProperty(String name, JsValue value) {
        // Null deletes the property, so the map never stores null values.
        if (value == null) {
            properties.remove(name);
        } else {
            properties.put(name, value);
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");

        if (!properties.isEmpty()) {
            for (Object key : properties.keySet()) {
                sb.append(String.format("%s: %s,", key, properties.get(key)));
            }
            // Drops the trailing comma, e.g. "{a: 1,b: 2," becomes "{a: 1,b: 2}"; entry order
            // follows HashMap iteration.
            sb.deleteCharAt(sb.lastIndexOf(","));
        }
        sb.append("}");

        return sb.toString();
    }
}

/*
 * Converts a JSONObject into an Android Bundle, recursing into nested objects and choosing a put
 * method from a map keyed by each value's runtime class. Only booleans, ints, longs, doubles,
 * strings and arrays of strings are accepted; anything else raises IllegalArgumentException.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonBundleConverter {
    public static final HashMap typeHandlers;

    /**
     * For example {"a":1,"b":{"c":"x"},"d":null} gives an int a, a nested bundle b holding string
     * c, and no entry for d, since JSON nulls are skipped.
     */
    public static final Bundle jsonToBundle(JSONObject jsonObject) throws JSONException {
        TypeHandler typeHandler;
        Checks.checkNotNullParameter(jsonObject, "jsonObject");
        Bundle bundle = new Bundle();
        Iterator keys = jsonObject.keys();
        while (keys.hasNext()) {
            String str = (String) keys.next();
            Object obj = jsonObject.get(str);
            if (obj != JSONObject.NULL) {
                if (obj instanceof JSONObject) {
                    JSONObject jSONObject = (JSONObject) obj;
                    bundle.putBundle(str, jsonToBundle(jSONObject));
                } else {
                    // Lookup is by exact class, so a value whose class is not a key, even a
                    // subclass, is rejected.
                    HashMap hashMap = typeHandlers;
                    Class<?> cls = obj.getClass();
                    Object obj2 = hashMap.get(cls);
                    if (obj2 != null) {
                        typeHandler = (TypeHandler) obj2;
                    } else {
                        throw new IllegalArgumentException("Unsupported type: " + String.valueOf(obj.getClass()));
                    }
                    Checks.checkNotNullExpressionValue(str, "key");
                    switch (typeHandler.kind) {
                        case 0:
                            bundle.putBoolean(str, ((Boolean) obj).booleanValue());
                            break;
                        case 1:
                            bundle.putInt(str, ((Integer) obj).intValue());
                            break;
                        case 4:
                            bundle.putString(str, (String) obj);
                            break;
                        // Reached for kind 6, JSONArray; every element must be a String, so a
                        // number or a JSON null element throws, and an empty array still stores an
                        // empty list.
                        default:
                            JSONArray jSONArray = (JSONArray) obj;
                            ArrayList<String> arrayList = new ArrayList<>();
                            if (jSONArray.length() != 0) {
                                int length = jSONArray.length();
                                for (int i = 0; i < length; i++) {
                                    Object obj3 = jSONArray.get(i);
                                    if (obj3 instanceof String) {
                                        arrayList.add((String) obj3);
                                    } else {
                                        throw new IllegalArgumentException("Unexpected type in an array: " + String.valueOf(obj3.getClass()));
                                    }
                                }
                                bundle.putStringArrayList(str, arrayList);
                                break;
                            } else {
                                bundle.putStringArrayList(str, arrayList);
                                break;
                            }
                        case 2:
                            bundle.putLong(str, ((Long) obj).longValue());
                            break;
                        case 3:
                            bundle.putDouble(str, ((Double) obj).doubleValue());
                            break;
                        // String arrays are registered but cannot come from parsed JSON, so this
                        // kind is rejected.
                        case 5:
                            throw new IllegalArgumentException("Unexpected type from JSON");
                    }
                }
            }
        }
        return bundle;
    }

    static {
        HashMap hashMap = new HashMap();
        typeHandlers = hashMap;
        hashMap.put(Boolean.class, new TypeHandler(0));
        hashMap.put(Integer.class, new TypeHandler(1));
        hashMap.put(Long.class, new TypeHandler(2));
        hashMap.put(Double.class, new TypeHandler(3));
        hashMap.put(String.class, new TypeHandler(4));
        hashMap.put(String[].class, new TypeHandler(5));
        hashMap.put(JSONArray.class, new TypeHandler(6));
    }
}

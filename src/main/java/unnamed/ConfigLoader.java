/*
 * Builds a snapshot of every configuration value known to a remote-config helper, keyed by name,
 * by merging its auto-refresh and non-auto-refresh caches. For each key the auto-refresh value
 * wins, and reading it also queues notifications to the helper's active listeners on its executor.
 * Otherwise the non-auto-refresh value is used, and a key found in neither cache gets an empty
 * value. A static helper turns a JSON array of objects into a list of string maps.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigLoader {
    public final ConfigFetchHandler configFetchHandler;
    public final Executor executor;
    public final ConfigStore frcLocalConfigStore;
    public final ConfigStore frcIndexConfigStore;
    public final ConfigCache frcCache;
    public final RemoteConfigHelper remoteConfigManager;
    public final MutableConfigStore settingsCache;

    public ConfigLoader(ConfigFetchHandler firebaseRemoteConfigValueFetcher, Executor executor, ConfigStore autoRefreshConfigStore, ConfigStore defaultsConfigStore, ConfigStore remoteConfigStore, ConfigCache frcCache, RemoteConfigHelper frcEventLogger, MutableConfigStore frcMutableConfigStore) {
        this.configFetchHandler = firebaseRemoteConfigValueFetcher;
        this.executor = executor;
        this.frcLocalConfigStore = autoRefreshConfigStore;
        this.frcIndexConfigStore = defaultsConfigStore;
        this.frcCache = frcCache;
        this.remoteConfigManager = frcEventLogger;
        this.settingsCache = frcMutableConfigStore;
    }

    /**
     * Each array element must be a JSON object, or getJSONObject throws JSONException; every value
     * is read with getString. An empty array gives an empty list.
     */
    public static ArrayList toMapList(JSONArray jsonArray) throws JSONException {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            HashMap hashMap = new HashMap();
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            Iterator<String> it = jsonObject.keys();
            while (it.hasNext()) {
                String next = it.next();
                hashMap.put(next, jsonObject.getString(next));
            }
            arrayList.add(hashMap);
        }
        return arrayList;
    }

    public final HashMap getAll() {
        RemoteConfigHelper frcRemoteConfigManager = this.remoteConfigManager;

        // Using a set means a key present in both caches is looked up only once.
        HashSet hashSet = new HashSet();
        hashSet.addAll(RemoteConfigHelper.getKeys(frcRemoteConfigManager.frcAutoRefreshCache));
        hashSet.addAll(RemoteConfigHelper.getKeys(frcRemoteConfigManager.frcNonAutoRefreshCache));
        HashMap hashMap = new HashMap();
        Iterator it = hashSet.iterator();
        while (it.hasNext()) {
            String autoRefreshValue;
            String str = (String) it.next();
            // The container lookup is repeated for every key. A missing container or a missing key
            // reads as null instead of failing.
            ConfigContainer autoRefreshContainer = RemoteConfigHelper.getContainer(frcRemoteConfigManager.frcAutoRefreshCache);
            if (autoRefreshContainer != null) {
                try {
                    autoRefreshValue = autoRefreshContainer.configs.getString(str);
                } catch (JSONException e) {
                    autoRefreshValue = null;
                }
            } else {
                autoRefreshValue = null;
            }
            ConfigValue value;
            if (autoRefreshValue != null) {
                ConfigContainer activatedContainer = RemoteConfigHelper.getContainer(frcRemoteConfigManager.frcAutoRefreshCache);
                if (activatedContainer != null) {
                    // Iterates under the listener set's monitor. Each listener gets its own
                    // executor task carrying the key and the container, so notifications fire as a
                    // side effect of reading.
                    synchronized (frcRemoteConfigManager.activeListeners) {
                        Iterator it2 = frcRemoteConfigManager.activeListeners.iterator();
                        while (it2.hasNext()) {
                            frcRemoteConfigManager.executor.execute(new DispatchRunnable((ConfigUpdateListener) it2.next(), 5, str, activatedContainer));
                        }
                    }
                }
                // The number records which branch produced the value: 2 here, 1 for the
                // non-auto-refresh cache, and 0 when neither cache has the key.
                value = new ConfigValue(autoRefreshValue, 2);
            } else {
                String nonAutoRefreshValue;
                ConfigContainer nonAutoRefreshContainer = RemoteConfigHelper.getContainer(frcRemoteConfigManager.frcNonAutoRefreshCache);
                if (nonAutoRefreshContainer != null) {
                    try {
                        nonAutoRefreshValue = nonAutoRefreshContainer.configs.getString(str);
                    } catch (JSONException e) {
                        nonAutoRefreshValue = null;
                    }
                } else {
                    nonAutoRefreshValue = null;
                }
                if (nonAutoRefreshValue == null) {
                    value = new ConfigValue("", 0);
                } else {
                    value = new ConfigValue(nonAutoRefreshValue, 1);
                }
            }
            hashMap.put(str, value);
        }
        return hashMap;
    }
}

/*
 * Assembles an OData request URL from a service root, an entity set and optional query options.
 * Callers set the public fields and then call build, which reads the current fields on every call.
 */
package unnamed;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A query on one OData entity set: the set's URL with $filter, $orderby, $expand and $select and
 * any custom parameters, each left out when unset.
 */
public class ODataQuery {
    public final Class<?> entityType;
    public String filter;
    public String orderBy;
    public String expand;
    public String select;
    public final Map<String, String> customParams = new LinkedHashMap<>();

    private final String entitySetUrl;

    public ODataQuery(String serviceUrl, Class<?> entityType, String entitySet) {
        this.entityType = entityType;
        // Adds a slash only when it is missing, so "svc" and "svc/" with set "Films" both give
        // "svc/Films".
        this.entitySetUrl = (serviceUrl.endsWith("/") ? serviceUrl : serviceUrl + "/") + entitySet;
    }

    public String build() {
        StringBuilder query = new StringBuilder();
        append(query, "$filter", filter);
        append(query, "$orderby", orderBy);
        append(query, "$expand", expand);
        append(query, "$select", select);
        for (Map.Entry<String, String> param : customParams.entrySet()) {
            append(query, param.getKey(), param.getValue());
        }
        // With nothing set, the bare set URL comes back, with no trailing "?".
        return query.length() == 0 ? entitySetUrl : entitySetUrl + "?" + query;
    }

    private static void append(StringBuilder query, String name, String value) {
        if (value == null || value.isEmpty()) {
            return;
        }
        if (query.length() > 0) {
            query.append('&');
        }
        // Only the value is percent-encoded, e.g. filter "Id eq 1" becomes "$filter=Id%20eq%201".
        // Names, custom ones included, go in as given.
        query.append(name).append('=').append(Uri.encode(value));
    }
}

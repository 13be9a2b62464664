/*
 * Stand-in backend server (stubs/server): one incoming HTTP call, as the route handlers see it.
 * The path is relative to the service root that the call came in on, the query keeps every value
 * of a repeated name, and the body is parsed as JSON on first use.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Request {
    final String method;
    final String path;
    final String baseUrl;
    private final HttpExchange exchange;
    private final Map<String, List<String>> query = new LinkedHashMap<>();
    final String rawBody;
    private JsonObject body;

    Request(HttpExchange exchange, String path, String baseUrl, String rawBody) {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod().toUpperCase();
        this.path = path.isEmpty() ? "/" : path;
        this.baseUrl = baseUrl;
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String name = decode(eq < 0 ? pair : pair.substring(0, eq)).toLowerCase();
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                query.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
            }
        }
        this.rawBody = rawBody;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** Path parameters when the method and the pattern ({} for one segment) match, else null. */
    String[] match(String method, String pattern) {
        if (!this.method.equals(method)) {
            return null;
        }
        String[] want = pattern.split("/");
        String[] have = path.split("/");
        if (want.length != have.length) {
            return null;
        }
        List<String> params = new ArrayList<>();
        for (int i = 0; i < want.length; i++) {
            if (want[i].equals("{}")) {
                params.add(decode(have[i]));
            } else if (!want[i].equalsIgnoreCase(have[i])) {
                return null;
            }
        }
        return params.toArray(new String[0]);
    }

    /** First value of a query parameter, names compared without case. */
    String param(String name) {
        List<String> values = query.get(name.toLowerCase());
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** Every value of a query parameter, repeated names and comma-separated lists both split out. */
    List<String> params(String name) {
        List<String> values = query.getOrDefault(name.toLowerCase(), Collections.emptyList());
        List<String> out = new ArrayList<>();
        for (String value : values) {
            for (String part : value.split(",")) {
                if (!part.trim().isEmpty()) {
                    out.add(part.trim());
                }
            }
        }
        return out;
    }

    boolean flag(String name, boolean fallback) {
        String value = param(name);
        return value == null || value.isEmpty() ? fallback : Boolean.parseBoolean(value);
    }

    String header(String name) {
        String value = exchange.getRequestHeaders().getFirst(name);
        return value == null || value.isEmpty() ? null : value;
    }

    JsonObject body() {
        if (body == null) {
            JsonElement parsed = rawBody.isBlank() ? null : JsonParser.parseString(rawBody);
            body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        }
        return body;
    }
}

/*
 * Stand-in backend server (stubs/server): what a route handler answers, a status code and a JSON
 * body (or none).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Response {
    final int status;
    final JsonElement body;

    private Response(int status, JsonElement body) {
        this.status = status;
        this.body = body;
    }

    static Response ok(JsonElement body) {
        return new Response(200, body);
    }

    static Response empty() {
        return new Response(204, null);
    }

    static Response status(int status, JsonElement body) {
        return new Response(status, body);
    }

    /** A Mobile API error body: {"errorCode": code, "errors": [message]}. */
    static Response error(int status, Object errorCode, String message) {
        JsonObject body = new JsonObject();
        if (errorCode instanceof Number) {
            body.addProperty("errorCode", (Number) errorCode);
        } else if (errorCode != null) {
            body.addProperty("errorCode", errorCode.toString());
        }
        body.add("errors", Js.array(message));
        return new Response(status, body);
    }
}

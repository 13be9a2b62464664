/*
 * Stand-in backend server (stubs/server): what a route handler answers, a status code and a JSON
 * body (or none, or the bytes of a media file), and the result codes of the legacy services.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

final class Response {
    /** Result codes by number, as the legacy services' numeric ResponseCode fields carry them. */
    static final List<String> RESULT_CODES = List.of("OK", "UnexpectedError", "InvalidRequestData", "SeatsUnavailable",
        "SessionStarted", "OrderAlreadyCompleted", "VoucherNotValid", "VoucherPinRequired", "VoucherPinIncorrect",
        "VouchersDisallowed", "NumberOfVoucherRedemptionsExceeded", "DuplicateVoucher", "PaymentDeclined",
        "InsufficientFunds", "InsufficientPoints", "GiftCardNotFound", "GiftCardPinIncorrect", "BookingAlreadyRefunded",
        "NoLoyaltyMember", "MemberNotFound", "MemberPasswordIncorrect", "MemberEmailIncorrect",
        "LoyaltyUserNameAlreadyExists", "LoyaltyUserAlreadyRegistered", "LoyaltyNotSupportedAtCinema");

    final int status;
    final JsonElement body;
    final byte[] bytes;
    final String contentType;
    String location;

    private Response(int status, JsonElement body, byte[] bytes, String contentType) {
        this.status = status;
        this.body = body;
        this.bytes = bytes;
        this.contentType = contentType;
    }

    static Response redirect(String location) {
        Response r = new Response(302, null, null, null);
        r.location = location;
        return r;
    }

    static Response ok(JsonElement body) {
        return new Response(200, body, null, "application/json; charset=utf-8");
    }

    static Response empty() {
        return new Response(204, null, null, null);
    }

    static Response status(int status, JsonElement body) {
        return new Response(status, body, null, "application/json; charset=utf-8");
    }

    static Response file(byte[] bytes, String contentType) {
        return new Response(200, null, bytes, contentType);
    }

    /** A Mobile API error body: {"errorCode": code, "errors": [{"description": message}]}. */
    static Response error(int status, Object errorCode, String message) {
        JsonObject body = new JsonObject();
        if (errorCode instanceof Number) {
            body.addProperty("errorCode", (Number) errorCode);
        } else if (errorCode != null) {
            body.addProperty("errorCode", errorCode.toString());
        }
        body.add("errors", Js.array(Js.object("description", message)));
        return status(status, body);
    }

    static int resultNumber(String code) {
        int n = RESULT_CODES.indexOf(code);
        return n < 0 ? 99 : n;
    }

    /** The outcome fields of a legacy answer: Result by name, ResponseCode by number, ErrorDescription. */
    static JsonObject result(String code, String description) {
        return Js.object("Result", code, "ResponseCode", resultNumber(code), "ErrorDescription", description);
    }

    static JsonObject okResult() {
        return result("OK", null);
    }
}

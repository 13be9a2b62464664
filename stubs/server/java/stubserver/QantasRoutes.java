/*
 * Plain stand-in of the outside points scheme that the app's Qantas points payment signs in to, under {host}/qantas:
 * a sign-in page (OAuth authorization code, PKCE checked) that lists the catalogue's qantas members and sends the
 * browser back to the app's redirect address with a code, a token endpoint that trades the code for an access token
 * and the member's user_id, and the members' points balances, which the server's payment parameters read and its
 * /pay lowers. The app's sign-in library sends the token request over https only, so this also listens on an https
 * port of its own (secureUrl), with the self-signed certificate in stubs/server/data/qantas-tls.p12. The scheme
 * itself is outside and is not rebuilt.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

final class QantasRoutes {
    static final String PATH = "/qantas";
    private final Catalogue catalogue;
    private final HttpHandler serve;
    private final Map<String, JsonObject> codes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private HttpsServer https;

    QantasRoutes(Catalogue catalogue, HttpHandler serve) {
        this.catalogue = catalogue;
        this.serve = serve;
    }

    Response handle(Request r) {
        if (r.match("GET", "/authorize") != null) {
            return authorize(r);
        } else if (r.match("POST", "/token") != null) {
            return token(r);
        }
        return null;
    }

    private JsonObject scheme() {
        return Js.obj(catalogue.data, "qantas");
    }

    /** The member with the user id, or null. */
    JsonObject member(String userId) {
        return Catalogue.byKey(Js.objects(scheme(), "members"), "userId", userId);
    }

    /** The sign-in page: a link per member; following one sends the browser back to the app with a code. */
    private Response authorize(Request r) {
        String redirect = r.param("redirect_uri");
        if (redirect == null || !"code".equals(r.param("response_type")) || !Js.str(scheme(), "clientId").equals(r.param("client_id"))) {
            return Response.error(400, "invalid_request", "a known client_id, redirect_uri and response_type=code are required");
        }
        JsonObject member = member(r.param("member"));
        if (member == null) {
            StringBuilder html = new StringBuilder("<html><body><h1>Sign in to your points account</h1>");
            for (JsonObject m : Js.objects(scheme(), "members")) {
                html.append("<p><a href=\"").append(r.baseUrl).append(PATH).append("/authorize?member=").append(SignInRoutes.encode(Js.str(m, "userId")));
                for (String name : new String[] {"client_id", "redirect_uri", "response_type", "scope", "state", "code_challenge", "code_challenge_method"}) {
                    html.append(r.param(name) != null ? "&amp;" + name + "=" + SignInRoutes.encode(r.param(name)) : "");
                }
                html.append("\">").append(Js.str(m, "name")).append("</a></p>");
            }
            return Response.file(html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        }
        String code = UUID.randomUUID().toString();
        codes.put(code, Js.object("userId", Js.str(member, "userId"), "redirect_uri", redirect, "code_challenge", r.param("code_challenge")));
        return Response.redirect(redirect + (redirect.contains("?") ? "&" : "?") + "code=" + SignInRoutes.encode(code)
            + (r.param("state") != null ? "&state=" + SignInRoutes.encode(r.param("state")) : ""));
    }

    private Response token(Request r) {
        JsonObject grant = SignInRoutes.redeem(r, codes);
        if (grant == null) {
            return Response.status(400, Js.object("error", "invalid_grant", "error_description", "the code is not known or does not match"));
        }
        String access = UUID.randomUUID().toString();
        tokens.put(access, Js.str(grant, "userId"));
        return Response.ok(Js.object("token_type", "Bearer", "expires_in", 3600, "access_token", access, "user_id", Js.str(grant, "userId")));
    }

    /**
     * The bounds of a points payment of the amount for the member (the payment parameters' cardNumber): at least the
     * scheme's minimum, at most the amount and what the member's points are worth; too few points are refused (101).
     */
    Response parameters(JsonObject body) {
        JsonObject member = member(Js.str(body, "cardNumber"));
        double dollarsPerPoint = Js.dbl(scheme(), "dollarsPerPoint", 0.01);
        long min = Js.num(scheme(), "minInCents", 100);
        long max = member == null ? 0 : Math.min(Js.num(body, "amountInCents", 0), (long) (Js.num(member, "points", 0) * dollarsPerPoint * 100));
        if (max < min) {
            return Response.error(400, "101", "not enough points for a points payment");
        }
        return Response.ok(Js.object("minAmount", min, "maxAmount", max, "dollarsPerPointRatio", dollarsPerPoint));
    }

    /**
     * Runs the payment when each points payment of the request (an access token of this scheme and its member's card)
     * is covered by the member's points, then takes the points; else refuses it.
     */
    <T> T pay(JsonElement request, Supplier<T> payment) {
        List<JsonObject> spends = new ArrayList<>();
        collect(request, spends);
        Map<JsonObject, Long> points = new HashMap<>();
        for (JsonObject spend : spends) {
            JsonObject member = member(tokens.get(Js.str(spend, "walletAccessToken")));
            // the app makes the card number of the member id's last seven digits
            String id = member == null ? "" : Js.str(member, "userId");
            if (member == null || !Js.str(spend, "cardNumber").contains(id.substring(Math.max(0, id.length() - 7)))) {
                throw new Orders.Refused("PaymentDeclined", "the points account's sign-in is not known");
            }
            points.merge(member, Math.round(Js.num(spend, "paymentValueCents", 0) / (Js.dbl(scheme(), "dollarsPerPoint", 0.01) * 100)), Long::sum);
        }
        points.forEach((member, spent) -> {
            if (Js.num(member, "points", 0) < spent) {
                throw new Orders.Refused("InsufficientPoints", "not enough points in the points account");
            }
        });
        T out = payment.get();
        points.forEach((member, spent) -> member.addProperty("points", Js.num(member, "points", 0) - spent));
        return out;
    }

    /** The payments of a request that pay with this scheme's points: a wallet access token and a card number. */
    private static void collect(JsonElement e, List<JsonObject> out) {
        if (e != null && e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (Js.str(o, "walletAccessToken") != null && Js.str(o, "cardNumber") != null) {
                out.add(o);
            }
            o.entrySet().forEach(entry -> collect(entry.getValue(), out));
        } else if (e != null && e.isJsonArray()) {
            e.getAsJsonArray().forEach(item -> collect(item, out));
        }
    }

    /** This stand-in's https address (the token endpoint's), listening from the first call. */
    synchronized String secureUrl() throws IOException {
        if (https == null) {
            https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls()));
            https.createContext("/", serve);
            https.start();
        }
        return "https://127.0.0.1:" + https.getAddress().getPort() + PATH;
    }

    /** TLS with the stand-in's certificate, which it presents and trusts: a device that trusts it uses this too. */
    static SSLContext tls() {
        try (InputStream in = Files.newInputStream(Path.of(Server.DEFAULT_CATALOGUE).resolveSibling("qantas-tls.p12"))) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, "stand-in".toCharArray());
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, "stand-in".toCharArray());
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init(store);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
            return context;
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    void stop() {
        if (https != null) {
            https.stop(0);
        }
    }
}

/*
 * Plain stand-in of the outside sign-in service (social sign-on, an OpenID Connect provider), under
 * {host}/signin: its discovery document, its keys, a sign-in page that lists the catalogue's
 * signInPersons and sends the browser back to the app's redirect address with a code, and a token
 * endpoint that trades the code (with its PKCE verifier) for an access token and an RS256-signed ID
 * token of that person. The service itself is outside and is not rebuilt; this serves plain http on
 * this machine, under an https issuer name, since the sign-in library accepts no other issuer.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class SignInRoutes {
    static final String PATH = "/signin";
    private static final Base64.Encoder B64 = Base64.getUrlEncoder().withoutPadding();
    private final Catalogue catalogue;
    private final KeyPair keys;
    private final Map<String, JsonObject> codes = new HashMap<>();

    SignInRoutes(Server server) {
        this.catalogue = server.catalogue;
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keys = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The name that the service gives itself in its tokens. */
    private static String issuer(Request r) {
        return r.baseUrl.replaceFirst("^http:", "https:") + PATH;
    }

    Response handle(Request r) {
        String base = r.baseUrl + PATH;
        if (r.match("GET", "/.well-known/openid-configuration") != null) {
            return Response.ok(Js.object("issuer", issuer(r), "authorization_endpoint", base + "/v1/authorize",
                "token_endpoint", base + "/v1/token", "jwks_uri", base + "/v1/keys",
                "response_types_supported", Js.array("code"), "id_token_signing_alg_values_supported", Js.array("RS256")));
        } else if (r.match("GET", "/v1/keys") != null) {
            RSAPublicKey key = (RSAPublicKey) keys.getPublic();
            return Response.ok(Js.object("keys", Js.array(Js.object("kty", "RSA", "alg", "RS256", "use", "sig", "kid", "stand-in",
                "n", B64.encodeToString(unsigned(key.getModulus())), "e", B64.encodeToString(unsigned(key.getPublicExponent()))))));
        } else if (r.match("GET", "/v1/authorize") != null) {
            return authorize(r);
        } else if (r.match("POST", "/v1/token") != null) {
            return token(r);
        }
        return null;
    }

    /** The sign-in page: a link per person; following one sends the browser back to the app with a code. */
    private Response authorize(Request r) {
        String redirect = r.param("redirect_uri");
        if (redirect == null || !"code".equals(r.param("response_type"))) {
            return Response.error(400, "invalid_request", "redirect_uri and response_type=code are required");
        }
        JsonObject person = Catalogue.byKey(catalogue.list("signInPersons"), "sub", r.param("person"));
        if (person == null) {
            StringBuilder html = new StringBuilder("<html><body><h1>Sign in</h1>");
            for (JsonObject p : catalogue.list("signInPersons")) {
                html.append("<p><a href=\"").append(r.baseUrl).append(PATH).append("/v1/authorize?person=").append(encode(Js.str(p, "sub")));
                for (String name : new String[] {"client_id", "redirect_uri", "response_type", "scope", "state", "nonce", "code_challenge", "code_challenge_method"}) {
                    html.append(r.param(name) != null ? "&amp;" + name + "=" + encode(r.param(name)) : "");
                }
                html.append("\">")
                    .append(Js.str(p, "given_name")).append(' ').append(Js.str(p, "family_name")).append("</a></p>");
            }
            return Response.file(html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        }
        String code = UUID.randomUUID().toString();
        codes.put(code, Js.object("sub", Js.str(person, "sub"), "client_id", r.param("client_id"), "redirect_uri", redirect,
            "nonce", r.param("nonce"), "code_challenge", r.param("code_challenge")));
        return Response.redirect(redirect + (redirect.contains("?") ? "&" : "?") + "code=" + encode(code)
            + (r.param("state") != null ? "&state=" + encode(r.param("state")) : ""));
    }

    private Response token(Request r) {
        JsonObject grant = redeem(r, codes);
        if (grant == null) {
            return Response.status(400, Js.object("error", "invalid_grant", "error_description", "the code is not known or does not match"));
        }
        JsonObject person = Catalogue.byKey(catalogue.list("signInPersons"), "sub", Js.str(grant, "sub"));
        long now = Instant.now().getEpochSecond();
        JsonObject claims = person.deepCopy();
        claims.addProperty("iss", issuer(r));
        claims.addProperty("aud", Js.str(grant, "client_id") != null ? Js.str(grant, "client_id") : "");
        claims.addProperty("iat", now);
        claims.addProperty("exp", now + 3600);
        JsonObject access = claims.deepCopy();
        claims.addProperty("nonce", Js.str(grant, "nonce"));
        return Response.ok(Js.object("token_type", "Bearer", "expires_in", 3600, "scope", Js.str(grant, "scope"),
            "access_token", sign(access), "id_token", sign(claims)));
    }

    private String sign(JsonObject claims) {
        String head = B64.encodeToString("{\"alg\":\"RS256\",\"kid\":\"stand-in\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String body = B64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        try {
            Signature rsa = Signature.getInstance("SHA256withRSA");
            rsa.initSign(keys.getPrivate());
            rsa.update((head + "." + body).getBytes(StandardCharsets.UTF_8));
            return head + "." + body + "." + B64.encodeToString(rsa.sign());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The grant of the token request's code (taken from the codes, with the request's scope), or null when the code is
     * not known or its redirect address or PKCE verifier does not match.
     */
    static JsonObject redeem(Request r, Map<String, JsonObject> codes) {
        Map<String, String> form = new HashMap<>();
        for (String pair : r.rawBody.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        JsonObject grant = codes.remove(String.valueOf(form.get("code")));
        if (!"authorization_code".equals(form.get("grant_type")) || grant == null
            || !String.valueOf(form.get("redirect_uri")).equals(Js.str(grant, "redirect_uri"))
            || Js.str(grant, "code_challenge") != null && !Js.str(grant, "code_challenge").equals(challenge(form.get("code_verifier")))) {
            return null;
        }
        grant.addProperty("scope", form.get("scope"));
        return grant;
    }

    private static String challenge(String verifier) {
        try {
            return verifier == null ? null : B64.encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] unsigned(BigInteger n) {
        byte[] bytes = n.toByteArray();
        return bytes[0] == 0 ? Arrays.copyOfRange(bytes, 1, bytes.length) : bytes;
    }

    static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}

/*
 * Stand-in backend server (stubs/server): loyalty members, held in memory from the catalogue's
 * members. It checks logins and passwords, signs members in on a user session or with tokens
 * (a session token for the legacy service, a JWT-shaped access token and a refresh token for the
 * Mobile API), and keeps their details, points, rewards, messages, ratings and watch lists.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Members {
    static final String[] PRIVATE_FIELDS = {"password", "items", "messages", "watchlist", "ratings", "activities"};

    private final Catalogue catalogue;
    private final List<JsonObject> members = new ArrayList<>();
    private final Map<String, String> sessionMembers = new HashMap<>();
    private final Map<String, String> accessTokens = new HashMap<>();
    private final Map<String, Long> accessExpiry = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Map<String, String> externalIdentities = new HashMap<>();
    private final byte[] signingKey = new byte[32];
    private int nextMember;

    Members(Catalogue catalogue) {
        this.catalogue = catalogue;
        for (JsonObject m : catalogue.list("members")) {
            members.add(m.deepCopy());
        }
        nextMember = members.size() + 1;
        new SecureRandom().nextBytes(signingKey);
    }

    // ---- look-ups ----------------------------------------------------------------------------

    JsonObject byId(String memberId) {
        return Catalogue.byKey(members, "memberId", memberId);
    }

    /** A member by user name, email, card number or member id. */
    JsonObject byLogin(String login) {
        if (login == null) {
            return null;
        }
        for (String key : new String[] {"userName", "email", "cardNumber", "memberId"}) {
            JsonObject m = Catalogue.byKey(members, key, login.trim());
            if (m != null) {
                return m;
            }
        }
        return null;
    }

    String memberIdForSession(String userSessionId) {
        return userSessionId == null ? null : sessionMembers.get(userSessionId);
    }

    /** The member signed in with a legacy session token or a current access token. */
    JsonObject byToken(String token) {
        if (token == null) {
            return null;
        }
        Long expiry = accessExpiry.get(token);
        if (expiry != null && expiry < Instant.now().getEpochSecond()) {
            return null;
        }
        return byId(accessTokens.get(token));
    }

    boolean tokenExpired(String token) {
        Long expiry = accessExpiry.get(token);
        return expiry != null && expiry < Instant.now().getEpochSecond();
    }

    // ---- signing in --------------------------------------------------------------------------

    /** Checks a login and password; the Refused code says which of the two was wrong. */
    JsonObject validate(String login, String email, String password) {
        JsonObject m = login != null ? byLogin(login) : byLogin(email);
        if (m == null) {
            throw new Orders.Refused(email != null && login == null ? "MemberEmailIncorrect" : "MemberNotFound", "no member " + (login != null ? login : email));
        }
        if (!Js.str(m, "password").equals(password)) {
            throw new Orders.Refused("MemberPasswordIncorrect", "wrong password for " + Js.str(m, "userName"));
        }
        return m;
    }

    /** An anonymous member signs in by its id alone; a member with a login needs its password. */
    JsonObject anonymous(String memberId) {
        JsonObject m = byId(memberId);
        if (m == null || !Js.bool(m, "isAnonymous", false)) {
            throw new Orders.Refused("MemberNotFound", "no anonymous member " + memberId);
        }
        return m;
    }

    /** Binds a member to a user session, so that its orders are the member's. */
    void signIn(String userSessionId, JsonObject member) {
        if (userSessionId != null) {
            sessionMembers.put(userSessionId, Js.str(member, "memberId"));
        }
    }

    /** A session token for the legacy loyalty service, good until the member signs in again. */
    String sessionToken(JsonObject member) {
        String token = UUID.randomUUID().toString();
        accessTokens.put(token, Js.str(member, "memberId"));
        return token;
    }

    /** A new access token (JWT-shaped, with the member's claims) and refresh token: tokenInfo of the Mobile API. */
    JsonObject issueTokens(JsonObject member) {
        long now = Instant.now().getEpochSecond();
        long lifetime = Js.num(catalogue.data, "accessTokenSeconds", 3600);
        String memberId = Js.str(member, "memberId");
        JsonObject claims = Js.object("sub", memberId, "unique_name", Js.str(member, "userName"),
            "given_name", Js.str(member, "firstName"), "family_name", Js.str(member, "lastName"), "email", Js.str(member, "email"),
            "nbf", now, "exp", now + lifetime, "iat", now, "iss", "stubserver", "aud", "mobile");
        String access = jwt(claims);
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, memberId);
        accessExpiry.put(access, now + lifetime);
        refreshTokens.put(refresh, memberId);
        return Js.object("accessToken", access, "tokenType", "Bearer", "expiresIn", lifetime, "refreshToken", refresh);
    }

    /**
     * An access token for an identity of an outside sign-in service (the claims of its token, whose signature
     * that service vouches for) that no member is linked to yet; a member created with it is linked.
     */
    JsonObject issueExternalTokens(String issuer, JsonObject external) {
        long now = Instant.now().getEpochSecond();
        long lifetime = Js.num(catalogue.data, "accessTokenSeconds", 3600);
        JsonObject claims = Js.object("sub", Js.str(external, "sub"), "given_name", Js.str(external, "given_name"),
            "family_name", Js.str(external, "family_name"), "email", Js.str(external, "email"),
            "vista_external_issuer_name", issuer, "vista_external_issuer_id", Js.str(external, "sub"),
            "nbf", now, "exp", now + lifetime, "iat", now, "iss", "stubserver", "aud", "mobile");
        String access = jwt(claims);
        externalIdentities.put(access, Js.str(external, "sub"));
        return Js.object("accessToken", access, "tokenType", "Bearer", "expiresIn", lifetime, "refreshToken", null);
    }

    /** The outside identity that an access token of issueExternalTokens stands for, or null. */
    String externalIdentity(String token) {
        return token == null ? null : externalIdentities.get(token);
    }

    JsonObject byExternalId(String externalId) {
        return externalId == null ? null : Catalogue.byKey(members, "externalID", externalId);
    }

    /** The claims of a JSON web token, or null when it is not one. */
    static JsonObject claims(String token) {
        String[] parts = token == null ? new String[0] : token.split("\\.");
        try {
            return parts.length < 2 ? null : com.google.gson.JsonParser.parseString(
                new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** New tokens for a refresh token, which is used up. */
    JsonObject refresh(String refreshToken) {
        String memberId = refreshToken == null ? null : refreshTokens.remove(refreshToken);
        JsonObject m = byId(memberId);
        if (m == null) {
            throw new Orders.Refused("MemberNotFound", "refresh token not known");
        }
        return issueTokens(m);
    }

    private String jwt(JsonObject claims) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String head = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String body = b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signingKey, "HmacSHA256"));
            byte[] signature = mac.doFinal((head + "." + body).getBytes(StandardCharsets.UTF_8));
            return head + "." + body + "." + b64.encodeToString(signature);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    void signOut(JsonObject member) {
        String memberId = Js.str(member, "memberId");
        accessTokens.values().removeIf(memberId::equals);
        refreshTokens.values().removeIf(memberId::equals);
        sessionMembers.values().removeIf(memberId::equals);
    }

    // ---- details -----------------------------------------------------------------------------

    /** The member as the Mobile API shows it (camelCase, no password or private lists). */
    static JsonObject entity(JsonObject member) {
        JsonObject out = member.deepCopy();
        for (String field : PRIVATE_FIELDS) {
            out.remove(field);
        }
        return out;
    }

    /** The member as the legacy loyalty service shows it (PascalCase). */
    static JsonObject v1(JsonObject member) {
        return Js.pascal(entity(member)).getAsJsonObject();
    }

    /** Checks that a user name and email are free; the Refused code names the one in use. */
    void checkNewDetails(String userName, String email, String exceptMemberId) {
        JsonObject byName = userName == null ? null : Catalogue.byKey(members, "userName", userName);
        if (byName != null && !Js.str(byName, "memberId").equals(exceptMemberId)) {
            throw new Orders.Refused("LoyaltyUserNameAlreadyExists", "user name " + userName + " is taken");
        }
        JsonObject byEmail = email == null ? null : Catalogue.byKey(members, "email", email);
        if (byEmail != null && !Js.str(byEmail, "memberId").equals(exceptMemberId)) {
            throw new Orders.Refused("LoyaltyUserAlreadyRegistered", "email " + email + " is registered");
        }
    }

    /** Whether a member holds the value under the key. */
    boolean holds(String key, String value) {
        return value != null && Catalogue.byKey(members, key, value) != null;
    }

    /** A new member from the given details, with a new id and card number and no points. */
    JsonObject create(JsonObject details) {
        JsonObject d = Js.camel(details).getAsJsonObject();
        String email = Js.str(d, "email");
        String userName = Js.str(d, "userName") != null ? Js.str(d, "userName") : email;
        // An anonymous member (the app makes one per device) has no login until it signs up.
        boolean anonymous = Js.bool(d, "isAnonymous", false);
        if (!anonymous && (userName == null || Js.str(d, "password") == null)) {
            throw new Orders.Refused("InvalidRequestData", "a new member needs a login and a password");
        }
        if (!anonymous) {
            checkNewDetails(userName, email, null);
        }
        int n = nextMember++;
        JsonObject m = d.deepCopy();
        m.addProperty("memberId", String.format("M%04d", n));
        m.addProperty("cardNumber", String.format("70000000%08d", n));
        m.addProperty("userName", userName);
        m.addProperty("isAnonymous", anonymous);
        m.addProperty("giftCard", false);
        m.addProperty("giftCardBalance", 0.0);
        JsonObject first = members.isEmpty() ? null : members.get(0);
        m.addProperty("clubID", Js.str(d, "clubID") != null ? Js.str(d, "clubID") : Js.str(first, "clubID"));
        m.addProperty("clubName", Js.str(first, "clubName"));
        JsonArray balances = new JsonArray();
        for (JsonObject b : Js.objects(first, "balanceList")) {
            JsonObject fresh = b.deepCopy();
            fresh.addProperty("pointsRemaining", 0);
            fresh.addProperty("lifetimePointsBalanceDisplay", 0);
            balances.add(fresh);
        }
        m.add("balanceList", balances);
        m.add("expiryPointsList", new JsonArray());
        m.add("messages", new JsonArray());
        m.add("items", Js.object("TicketTypeList", new JsonArray(), "ConcessionList", new JsonArray(),
            "DiscountList", new JsonArray(), "AdvanceBookingList", new JsonArray()));
        m.add("watchlist", new JsonArray());
        members.add(m);
        return m;
    }

    /** Copies the given details onto the member; its id, card, points and password stay. */
    void update(JsonObject member, JsonObject details) {
        JsonObject d = Js.camel(details).getAsJsonObject();
        checkNewDetails(Js.str(d, "userName"), Js.str(d, "email"), Js.str(member, "memberId"));
        Set<String> fixed = Set.of("memberId", "cardNumber", "balanceList", "expiryPointsList", "password", "clubName");
        for (Map.Entry<String, JsonElement> e : d.entrySet()) {
            if (!fixed.contains(e.getKey()) && !e.getValue().isJsonNull()) {
                member.add(e.getKey(), e.getValue().deepCopy());
            }
        }
    }

    void changePassword(JsonObject member, String oldPassword, String newPassword) {
        if (oldPassword != null && !oldPassword.equals(Js.str(member, "password"))) {
            throw new Orders.Refused("MemberPasswordIncorrect", "the current password is wrong");
        }
        if (newPassword == null || newPassword.length() < Js.num(catalogue.data, "passwordMinLength", 6)) {
            throw new Orders.Refused("InvalidRequestData", "the new password is too short");
        }
        member.addProperty("password", newPassword);
    }

    void delete(JsonObject member) {
        signOut(member);
        members.remove(member);
    }

    // ---- points and rewards ------------------------------------------------------------------

    private static JsonObject defaultBalance(JsonObject member) {
        List<JsonObject> balances = Js.objects(member, "balanceList");
        for (JsonObject b : balances) {
            if (Js.bool(b, "isDefault", false)) {
                return b;
            }
        }
        return balances.isEmpty() ? null : balances.get(0);
    }

    double points(JsonObject member) {
        return Js.dbl(defaultBalance(member), "pointsRemaining", 0);
    }

    /** How many points pay the given amount, at the default balance's redemption rate (dollars per point). */
    double pointsFor(JsonObject member, long amountInCents) {
        double rate = Js.dbl(defaultBalance(member), "redemptionRate", 0.01);
        return Math.ceil(amountInCents / 100.0 / rate);
    }

    void addPoints(JsonObject member, double points) {
        JsonObject balance = defaultBalance(member);
        if (balance == null) {
            return;
        }
        balance.addProperty("pointsRemaining", Js.dbl(balance, "pointsRemaining", 0) + points);
        if (points > 0) {
            balance.addProperty("lifetimePointsBalanceDisplay", Js.dbl(balance, "lifetimePointsBalanceDisplay", 0) + points);
        }
    }

    /** The member's reward of that id in the named item list, checked to have the quantity left. */
    JsonObject checkRecognition(String memberId, String list, String recognitionId, int quantity) {
        JsonObject member = byId(memberId);
        if (member == null) {
            throw new Orders.Refused("NoLoyaltyMember", "a reward needs a signed-in member");
        }
        JsonObject item = Catalogue.byKey(Js.objects(Js.obj(member, "items"), list), "RecognitionId", recognitionId);
        if (item == null || Js.num(item, "QtyAvailable", 0) < quantity) {
            throw new Orders.Refused("InvalidRequestData", "reward " + recognitionId + " is not available");
        }
        if (Js.num(item, "PointsCost", 0) * quantity > points(member)) {
            throw new Orders.Refused("InsufficientPoints", "reward " + recognitionId + " costs more points than the member has");
        }
        return item;
    }

    void useRecognition(JsonObject member, String list, String recognitionId, int quantity) {
        JsonObject item = Catalogue.byKey(Js.objects(Js.obj(member, "items"), list), "RecognitionId", recognitionId);
        if (item != null) {
            item.addProperty("QtyAvailable", Math.max(0, Js.num(item, "QtyAvailable", 0) - quantity));
        }
    }

    // ---- messages, activity, ratings, watch list ---------------------------------------------

    JsonArray list(JsonObject member, String name) {
        JsonElement e = member.get(name);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            member.add(name, e);
        }
        return e.getAsJsonArray();
    }

    JsonObject message(JsonObject member, String messageId) {
        JsonObject message = Catalogue.byKey(Js.objects(member, "messages"), "MessageId", messageId);
        if (message == null) {
            throw new Orders.Refused("InvalidRequestData", "no message " + messageId);
        }
        return message;
    }

    JsonObject addActivity(JsonObject member, JsonObject activity) {
        JsonArray activities = list(member, "activities");
        JsonObject entry = activity.deepCopy();
        entry.addProperty("ActivityId", String.valueOf(activities.size() + 1));
        entry.addProperty("RecordedAt", Instant.now().toString());
        activities.add(entry);
        return entry;
    }

    /** Records (or replaces) the member's rating of one thing of a kind: Film, FilmTrailer or Experience. */
    void rate(JsonObject member, String kind, String subjectId, JsonObject rating) {
        JsonArray ratings = list(member, "ratings");
        for (int i = ratings.size() - 1; i >= 0; i--) {
            JsonObject r = ratings.get(i).getAsJsonObject();
            if (kind.equals(Js.str(r, "Kind")) && subjectId.equals(Js.str(r, "SubjectId"))) {
                ratings.remove(i);
            }
        }
        JsonObject entry = rating.deepCopy();
        entry.addProperty("Kind", kind);
        entry.addProperty("SubjectId", subjectId);
        ratings.add(entry);
    }

    List<JsonObject> ratings(JsonObject member, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : Js.objects(member, "ratings")) {
            if (kind.equals(Js.str(r, "Kind"))) {
                JsonObject copy = r.deepCopy();
                copy.remove("Kind");
                copy.remove("SubjectId");
                out.add(copy);
            }
        }
        return out;
    }
}

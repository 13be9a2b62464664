/*
 * Stand-in backend server (stubs/server): the Mobile API routes, under the app's apiV1Url. Lists
 * are plain JSON arrays with camelCase names; the catalogue gives cinemas, films, sessions, ticket
 * types and concessions, the orders and members give bookings, payments and sign-in.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class MobileRoutes implements Server.Routes {
    private final Catalogue catalogue;
    private final Orders orders;
    private final Members members;
    private final QantasRoutes qantas;
    final List<JsonObject> helpRequests = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();

    MobileRoutes(Server server) {
        this.catalogue = server.catalogue;
        this.orders = server.orders;
        this.members = server.members;
        this.qantas = server.qantas;
    }

    @Override
    public Response handle(Request r) {
        String[] p;
        if ((p = r.match("GET", "/features")) != null) {
            return Response.ok(Js.object("connectVersion", Js.str(catalogue.data, "connectVersion"),
                "connectDisplayVersion", Js.str(catalogue.data, "connectVersion"), "features", catalogue.copyOf("features")));
        } else if ((p = r.match("GET", "/app-launch-data")) != null) {
            return Response.ok(appLaunchData(r.baseUrl));
        } else if ((p = r.match("GET", "/cinemas")) != null) {
            return Response.ok(Js.arrayOf(cinemas(r)));
        } else if ((p = r.match("GET", "/films")) != null) {
            return Response.ok(films(r));
        } else if ((p = r.match("GET", "/sessions")) != null) {
            JsonArray out = new JsonArray();
            for (Catalogue.Session s : sessions(r)) {
                out.add(s.entity(orders.seatsAvailable(s)));
            }
            return Response.ok(out);
        } else if ((p = r.match("GET", "/sessions/dates")) != null) {
            Set<String> dates = new LinkedHashSet<>();
            for (Catalogue.Session s : sessions(r)) {
                dates.add(s.start.toLocalDate().format(Catalogue.DATE));
            }
            return Response.ok(Js.array(dates.toArray()));
        } else if ((p = r.match("GET", "/cinemas/{}/sessions/{}/tickets")) != null) {
            return tickets(r, p[0], p[1]);
        } else if ((p = r.match("GET", "/concessions/grouped-by-tabs")) != null) {
            return Response.ok(Js.object("concessionTabs", concessionTabs(r.param("cinemaId")), "errorDescription", "", "responseCode", 0));
        } else if ((p = r.match("GET", "/recommendations/concessions")) != null) {
            return Response.ok(Js.object("concessions", recommendedConcessions(r.param("cinemaId"))));
        } else if ((p = r.match("GET", "/recommendations/cinemas")) != null) {
            return Response.ok(Js.object("cinemas", recommendedCinemas(r)));
        } else if ((p = r.match("GET", "/recommendations/films")) != null) {
            return Response.ok(Js.object("films", recommendedFilms(r)));
        } else if ((p = r.match("GET", "/payment-methods")) != null) {
            return Response.ok(paymentMethods(r.param("cinemaId")));
        } else if ((p = r.match("POST", "/cinema/{}/query-payment-parameters")) != null) {
            return queryPaymentParameters(r.body());
        } else if ((p = r.match("POST", "/orders/{}/pay")) != null) {
            return pay(r, p[0]);
        } else if ((p = r.match("POST", "/cinemas/{}/bookings/{}/refund")) != null) {
            return refund(r, p[0], p[1]);
        } else if ((p = r.match("GET", "/bookings")) != null) {
            JsonArray out = new JsonArray();
            for (Orders.Booking b : orders.bookingsFor(r.param("userSessionId"), memberId(r, r.param("userSessionId")))) {
                out.add(orders.bookingEntity(b));
            }
            return Response.ok(out);
        } else if ((p = r.match("GET", "/bookings/{}")) != null) {
            Orders.Booking b = orders.booking(p[0]);
            if (b == null || (r.param("cinemaId") != null && !r.param("cinemaId").equalsIgnoreCase(b.order.cinemaId))) {
                return Response.error(404, "BookingNotFound", "no booking " + p[0]);
            }
            return Response.ok(orders.bookingEntity(b));
        } else if ((p = r.match("GET", "/tag-bookings/{}")) != null) {
            return tagBookings(p[0]);
        } else if ((p = r.match("POST", "/cinemas/{}/help")) != null) {
            return help(r, p[0]);
        } else if ((p = r.match("GET", "/messages")) != null) {
            return Response.ok(messages(r.param("currentVersion")));
        } else if ((p = r.match("POST", "/feedback")) != null) {
            if (Js.str(r.body(), "message") == null) {
                return Response.error(400, "InvalidRequestData", "feedback needs a message");
            }
            feedback.add(r.body());
            return Response.empty();
        } else if ((p = r.match("GET", "/feedback")) != null) {
            return Js.bool(catalogue.data, "feedbackAvailable", true) ? Response.empty() : Response.error(404, "NotAvailable", "feedback is off");
        } else if ((p = r.match("POST", "/loyalty/authenticate")) != null) {
            return authenticate(r);
        }
        return null;
    }

    // ---- launch data, cinemas, films, sessions -----------------------------------------------

    /** The launch data; a setting's {host} is the server's address. */
    private JsonObject appLaunchData(String host) {
        JsonArray settings = new JsonArray();
        for (JsonObject s : catalogue.list("settings")) {
            settings.add(Js.object("name", Js.str(s, "ID"), "value", Js.get(s, "Value") == null ? null : Js.get(s, "Value").getAsString().replace("{host}", host)));
        }
        JsonArray siteGroups = new JsonArray();
        for (JsonObject g : catalogue.list("siteGroups")) {
            JsonArray ids = new JsonArray();
            Js.objects(g, "Cinemas").forEach(c -> ids.add(Js.str(c, "ID")));
            siteGroups.add(Js.object("id", Js.str(g, "ID"), "name", Js.str(g, "Name"), "cinemaIds", ids));
        }
        return Js.object("regions", catalogue.copyOf("regions"), "settings", settings, "siteGroups", siteGroups,
            "cinemas", catalogue.copyOf("cinemas"), "loyaltySettings", Js.get(catalogue.data, "loyaltySettings"),
            "customerRatingTypes", catalogue.copyOf("customerRatingTypes"), "tipsConfigurations", catalogue.copyOf("tipsConfigurations"));
    }

    /** The cinemas asked for (all when none are named), within the region of the Connect-Region-Code header. */
    private List<JsonObject> cinemas(Request r) {
        List<String> ids = ids(r, "cinemaId");
        String region = r.header("Connect-Region-Code");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : catalogue.list("cinemas")) {
            if ((ids.isEmpty() || ids.contains(Js.str(c, "id"))) && (region == null || region.equals(Js.str(c, "regionId")))) {
                out.add(c.deepCopy());
            }
        }
        return out;
    }

    private static List<String> ids(Request r, String name) {
        List<String> ids = new ArrayList<>(r.params(name));
        ids.addAll(r.params(name + "s"));
        ids.addAll(r.params(name + "[]"));
        return ids;
    }

    /** Films shown at the asked cinemas (at any cinema when none are named). */
    private JsonArray films(Request r) {
        List<String> cinemaIds = ids(r, "cinemaId");
        List<JsonObject> films = new ArrayList<>(catalogue.list("films"));
        films.sort(Comparator.comparingLong(f -> Js.num(f, "displaySequence", 0)));
        JsonArray out = new JsonArray();
        for (JsonObject film : films) {
            JsonObject entity = catalogue.filmEntity(film);
            boolean shown = false;
            for (String id : Js.strings(entity, "cinemaIds")) {
                shown |= cinemaIds.isEmpty() || cinemaIds.contains(id);
            }
            if (shown) {
                out.add(entity);
            }
        }
        return out;
    }

    /**
     * Sessions filtered by cinema, film, region and the start/end dates (a date alone covers the
     * whole day), from the film's opening day on, leaving out started ones unless asked for.
     */
    private List<Catalogue.Session> sessions(Request r) {
        List<String> cinemaIds = ids(r, "cinemaId");
        List<String> filmIds = ids(r, "filmId");
        Set<String> regionCinemas = new LinkedHashSet<>();
        cinemas(r).forEach(c -> regionCinemas.add(Js.str(c, "id")));
        LocalDateTime from = dateTime(r.param("start"), false);
        LocalDateTime to = dateTime(r.param("end"), true);
        boolean started = r.flag("includeStartedSessions", false);
        LocalDateTime now = LocalDateTime.now();
        List<Catalogue.Session> out = new ArrayList<>();
        for (Catalogue.Session s : catalogue.sessions()) {
            JsonObject film = catalogue.film(s.filmId);
            LocalDate opening = LocalDate.now().plusDays(Js.num(film, "openingInDays", 0));
            if ((cinemaIds.isEmpty() || cinemaIds.contains(s.cinemaId)) && (filmIds.isEmpty() || filmIds.contains(s.filmId))
                && regionCinemas.contains(s.cinemaId) && !s.start.toLocalDate().isBefore(opening)
                && (from == null || !s.start.isBefore(from)) && (to == null || !s.start.isAfter(to))
                && (started || s.start.isAfter(now))) {
                out.add(s);
            }
        }
        out.sort(Comparator.comparing((Catalogue.Session s) -> s.start).thenComparing(s -> s.cinemaId));
        return out;
    }

    static LocalDateTime dateTime(String value, boolean endOfDay) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        String v = value.length() > 19 ? value.substring(0, 19) : value;
        if (v.length() == 10) {
            LocalDate d = LocalDate.parse(v);
            return endOfDay ? d.atTime(23, 59, 59) : d.atStartOfDay();
        }
        return LocalDateTime.parse(v);
    }

    // ---- tickets and concessions -------------------------------------------------------------

    private Response tickets(Request r, String cinemaId, String sessionId) {
        Catalogue.Session session = catalogue.session(cinemaId, sessionId);
        if (session == null) {
            return Response.ok(Js.object("responseCode", "InvalidRequestData", "tickets", new JsonArray(),
                "errorDescription", "no session " + sessionId + " at cinema " + cinemaId));
        }
        boolean member = memberId(r, r.param("userSessionId")) != null;
        JsonArray out = new JsonArray();
        for (JsonObject t : catalogue.ticketTypesFor(session)) {
            if (Js.bool(t, "voucherOnly", false) || (Js.bool(t, "isAvailableForLoyaltyMembersOnly", false) && !member)) {
                continue;
            }
            JsonObject copy = t.deepCopy();
            copy.remove("voucherOnly");
            copy.addProperty("cinemaId", cinemaId);
            if (!r.flag("returnDiscountInfo", true)) {
                copy.add("discountsAvailable", new JsonArray());
            }
            out.add(copy);
        }
        return Response.ok(Js.object("responseCode", "OK", "tickets", out, "errorDescription", null));
    }

    private JsonArray concessionTabs(String cinemaId) {
        JsonObject cinema = catalogue.cinema(cinemaId);
        JsonArray out = new JsonArray();
        if (cinema == null || !Js.bool(cinema, "hasConcessions", false)) {
            return out;
        }
        for (JsonObject tab : catalogue.concessionTabsFor(cinemaId)) {
            JsonObject copy = tab.deepCopy();
            copy.remove("cinemaIds");
            out.add(copy);
        }
        return out;
    }

    /** The cinema's concessions, the most bought first. */
    private JsonArray recommendedConcessions(String cinemaId) {
        Map<String, Integer> sold = new LinkedHashMap<>();
        for (JsonObject tab : catalogue.concessionTabsFor(cinemaId)) {
            Js.objects(tab, "concessionItems").forEach(i -> sold.put(Js.str(i, "id"), 0));
        }
        for (Orders.Booking b : orders.bookings()) {
            for (Orders.Concession c : b.order.concessions) {
                sold.computeIfPresent(c.itemId, (k, v) -> v + c.quantity);
            }
        }
        JsonArray out = new JsonArray();
        sold.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(e -> out.add(Js.object("id", e.getKey())));
        return out;
    }

    /** The member's preferred cinema, then cinemas the member booked at, then the rest. */
    private JsonArray recommendedCinemas(Request r) {
        JsonObject member = members.byToken(r.header("loyaltySessionToken"));
        Set<String> ids = new LinkedHashSet<>();
        if (member != null) {
            for (JsonElement n : Js.get(member, "preferredComplexList") == null ? new JsonArray() : member.getAsJsonArray("preferredComplexList")) {
                ids.add(String.format("%04d", n.getAsInt()));
            }
            for (Orders.Booking b : orders.bookingsFor(null, Js.str(member, "memberId"))) {
                ids.add(b.order.cinemaId);
            }
        }
        cinemas(r).forEach(c -> ids.add(Js.str(c, "id")));
        JsonArray out = new JsonArray();
        for (String id : ids) {
            if (catalogue.cinema(id) != null) {
                out.add(Js.object("id", id));
            }
        }
        return out;
    }

    /** Films on the member's watch list, then the best rated, leaving out films the member has booked. */
    private JsonArray recommendedFilms(Request r) {
        JsonObject member = members.byToken(r.header("loyaltySessionToken"));
        Set<String> booked = new LinkedHashSet<>();
        List<String> watched = new ArrayList<>();
        if (member != null) {
            orders.bookingsFor(null, Js.str(member, "memberId")).forEach(b -> booked.add(orders.session(b.order) == null ? "" : orders.session(b.order).filmId));
            watched.addAll(Js.strings(member, "watchlist"));
        }
        List<JsonObject> films = new ArrayList<>(catalogue.list("films"));
        films.sort(Comparator.comparing((JsonObject f) -> !watched.contains(Js.str(f, "id")))
            .thenComparing(f -> -Js.dbl(f, "averageRating", 0)));
        JsonArray out = new JsonArray();
        for (JsonObject f : films) {
            if (!booked.contains(Js.str(f, "id"))) {
                out.add(Js.object("id", Js.str(f, "id")));
            }
        }
        return out;
    }

    // ---- payment -----------------------------------------------------------------------------

    private JsonArray paymentMethods(String cinemaId) {
        JsonArray out = new JsonArray();
        for (JsonObject m : catalogue.list("paymentMethods")) {
            if (cinemaId == null || Js.strings(m, "cinemaIds").contains(cinemaId)) {
                JsonObject copy = m.deepCopy();
                copy.remove("cinemaIds");
                out.add(copy);
            }
        }
        return out;
    }

    /** How much of an amount a points card may pay: none for the declining card, else up to the card limit. */
    private Response queryPaymentParameters(JsonObject body) {
        if ("QFF".equals(Js.str(body, "cardType"))) {
            return qantas.parameters(body);
        }
        JsonObject rules = Js.obj(catalogue.data, "payment");
        long amount = Js.num(body, "amountInCents", 0);
        String card = Js.str(body, "cardNumber");
        long min = Js.num(rules, "pointsCardMinInCents", 100);
        long max = Js.num(rules, "pointsCardMaxInCents", 20000);
        boolean declined = card == null || card.replaceAll("[ -]", "").equals(catalogue.decliningCardNumber());
        long approved = declined || amount < min ? 0 : Math.min(amount, max);
        return Response.ok(Js.object("approvedAmount", approved, "minAmount", min, "maxAmount", max,
            "dollarsPerPointRatio", Js.dbl(rules, "dollarsPerPoint", 0.01)));
    }

    private Response pay(Request r, String orderId) {
        Orders.Order order = orders.find(orderId);
        if (order == null) {
            return Response.error(404, "InvalidRequestData", "no order " + orderId);
        }
        if (order.memberId == null) {
            JsonObject member = members.byToken(r.header("loyaltySessionToken"));
            order.memberId = member == null ? null : Js.str(member, "memberId");
        }
        Orders.Booking booking;
        try {
            booking = order.booking != null ? order.booking : qantas.pay(r.body(), () -> orders.pay(order, r.body()));
        } catch (Orders.Refused e) {
            JsonObject body = Js.object("result", e.code, "vistaTransNumber", null, "errorDescription", e.getMessage(),
                "errorCode", e.code, "errors", Js.array(Js.object("description", e.getMessage())));
            return Response.status(400, body);
        }
        JsonObject member = members.byId(order.memberId);
        return Response.ok(Js.object("loyaltyMember", member == null ? null : Members.entity(member),
            "passCollection", new JsonArray(), "booking", orders.bookingEntity(booking)));
    }

    private Response refund(Request r, String cinemaId, String bookingId) {
        Orders.Booking b = orders.booking(bookingId);
        if (b == null || !cinemaId.equalsIgnoreCase(b.order.cinemaId)) {
            return Response.error(404, "BookingNotFound", "no booking " + bookingId + " at cinema " + cinemaId);
        }
        String userSessionId = Js.str(r.body(), "userSessionId");
        String memberId = memberId(r, userSessionId);
        if (!b.order.id.equals(userSessionId) && (memberId == null || !memberId.equals(b.order.memberId))) {
            return Response.error(403, "NotYourBooking", "booking " + bookingId + " belongs to another customer");
        }
        orders.refund(b, Js.str(r.body(), "giftCardNumber"));
        return Response.ok(Js.array(orders.bookingEntity(b)));
    }

    private Response tagBookings(String tag) {
        Orders.Booking b = orders.booking(tag);
        if (b == null || b.refunded) {
            return Response.error(404, "BookingNotFound", "no booking for tag " + tag);
        }
        JsonObject entity = orders.bookingEntity(b);
        JsonObject info = Js.object("tag", tag);
        for (String key : new String[] {"bookingId", "cinemaId", "cinemaName", "sessionId", "filmId", "filmTitle", "showtime", "screenName", "tickets"}) {
            info.add(key, Js.value(Js.get(entity, key)));
        }
        return Response.ok(Js.array(info));
    }

    private Response help(Request r, String cinemaId) {
        JsonObject body = r.body();
        String bookingId = Js.str(body, "bookingId");
        if (catalogue.cinema(cinemaId) == null || (bookingId != null && orders.booking(bookingId) == null)) {
            return Response.error(404, "InvalidRequestData", "no booking " + bookingId + " at cinema " + cinemaId);
        }
        JsonObject entry = body.deepCopy();
        entry.addProperty("cinemaId", cinemaId);
        helpRequests.add(entry);
        return Response.empty();
    }

    /** In-app messages meant for the asking app version and later ones. */
    private JsonArray messages(String currentVersion) {
        JsonArray out = new JsonArray();
        for (JsonObject m : catalogue.list("inAppMessages")) {
            if (currentVersion == null || compareVersions(currentVersion, Js.str(m, "minimumVersion")) >= 0) {
                out.add(m.deepCopy());
            }
        }
        return out;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("[^0-9]+");
        String[] y = (b == null ? "0" : b).split("[^0-9]+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int u = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int v = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (u != v) {
                return Integer.compare(u, v);
            }
        }
        return 0;
    }

    // ---- sign-in -----------------------------------------------------------------------------

    /** The member of the loyaltySessionToken header, else the one signed in on the user session. */
    private String memberId(Request r, String userSessionId) {
        JsonObject member = members.byToken(r.header("loyaltySessionToken"));
        return member != null ? Js.str(member, "memberId") : members.memberIdForSession(userSessionId);
    }

    private Response authenticate(Request r) {
        JsonObject body = r.body();
        String type = Js.str(body, "authenticationType");
        String userSessionId = UUID.randomUUID().toString().replace("-", "");
        JsonObject member;
        if ("Anonymous".equalsIgnoreCase(type) && Js.str(body, "identifier") == null) {
            return Response.ok(Js.object("tokenInfo", null, "loyaltyMember", null, "userSessionId", userSessionId));
        } else if ("Anonymous".equalsIgnoreCase(type)) {
            member = members.anonymous(Js.str(body, "identifier"));
        } else if ("Password".equalsIgnoreCase(type)) {
            member = members.byLogin(Js.str(body, "identifier"));
            if (member == null || !Js.str(member, "password").equals(Js.str(body, "secret"))) {
                return Response.error(400, 100, "the login or password is wrong");
            }
        } else if ("Loyalty".equalsIgnoreCase(type)) {
            String token = r.header("loyaltySessionToken");
            if (members.tokenExpired(token)) {
                return Response.error(400, 101, "the token has expired");
            }
            member = members.byToken(token);
            if (member == null) {
                return Response.error(400, 100, "the token is not known");
            }
        } else if ("External".equalsIgnoreCase(type)) {
            JsonObject issuer = Catalogue.byKey(catalogue.list("externalIssuers"), "name", Js.str(body, "identifier"));
            JsonObject external = Members.claims(Js.str(body, "secret"));
            member = issuer != null ? members.byLogin(Js.str(issuer, "memberLogin"))
                : external != null ? members.byExternalId(Js.str(external, "sub")) : null;
            if (member == null && issuer == null && external != null && Js.str(external, "sub") != null) {
                // an outside identity with no member yet: a token that lets the app sign it up
                return Response.ok(Js.object("tokenInfo", members.issueExternalTokens(Js.str(body, "identifier"), external),
                    "loyaltyMember", null, "userSessionId", userSessionId));
            }
            if (member == null) {
                return Response.error(400, 100, "issuer " + Js.str(body, "identifier") + " is not known");
            }
        } else {
            return Response.error(400, "InvalidRequestData", "unknown authentication type " + type);
        }
        members.signIn(userSessionId, member);
        return Response.ok(Js.object("tokenInfo", members.issueTokens(member), "loyaltyMember", Members.entity(member),
            "userSessionId", userSessionId));
    }
}

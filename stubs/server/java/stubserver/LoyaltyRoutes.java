/*
 * Stand-in backend server (stubs/server): the loyalty routes. RESTLoyalty (v1, all POST,
 * PascalCase, Result in every answer) signs members in, creates, updates and deletes them and
 * keeps their rewards, messages, activity and ratings; the v2 loyalty service reads the member of
 * an access token, refreshes tokens, lists external issuers and keeps the watch list.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class LoyaltyRoutes {
    private final Catalogue catalogue;
    private final Members members;

    LoyaltyRoutes(Server server) {
        this.catalogue = server.catalogue;
        this.members = server.members;
    }

    /** The member that a legacy call is about: its session token, else its user session, else its member id. */
    private JsonObject member(Request r, JsonObject body) {
        JsonObject m = members.byToken(r.header("loyaltySessionToken"));
        if (m == null) {
            m = members.byId(members.memberIdForSession(Js.str(body, "UserSessionId")));
        }
        if (m == null) {
            m = members.byId(Js.str(body, "MemberId"));
        }
        if (m == null) {
            throw new Orders.Refused("NoLoyaltyMember", "no member is signed in");
        }
        return m;
    }

    private static JsonObject memberAnswer(JsonObject member, String token) {
        JsonObject out = Response.okResult();
        out.add("LoyaltyMember", Members.v1(member));
        out.addProperty("LoyaltySessionToken", token);
        return out;
    }

    // ---- RESTLoyalty v1 ----------------------------------------------------------------------

    Response v1(Request r) {
        if (!r.method.equals("POST")) {
            return null;
        }
        JsonObject body = r.body();
        switch (r.path.toLowerCase()) {
            case "/member":
                return Response.ok(memberAnswer(member(r, body), r.header("loyaltySessionToken")));
            case "/member/create": {
                JsonObject details = Js.obj(body, "LoyaltyMember") != null ? Js.obj(body, "LoyaltyMember") : body;
                JsonObject m = members.create(details);
                String externalId = members.externalIdentity(r.header("loyaltySessionToken"));
                if (externalId != null) {
                    m.addProperty("externalID", externalId);
                }
                members.signIn(Js.str(body, "UserSessionId"), m);
                return Response.ok(memberAnswer(m, members.sessionToken(m)));
            }
            case "/member/update":
                return update(r, body);
            case "/member/delete": {
                JsonObject m = member(r, body);
                if (Js.str(body, "MemberId") != null && !Js.str(body, "MemberId").equals(Js.str(m, "memberId"))) {
                    throw new Orders.Refused("MemberNotFound", "member " + Js.str(body, "MemberId") + " is not the signed-in member");
                }
                members.delete(m);
                return Response.ok(Response.okResult());
            }
            case "/member/validate": {
                String login = Js.str(body, "MemberLogin") != null ? Js.str(body, "MemberLogin") : Js.str(body, "MemberCardNumber");
                JsonObject m = login == null && Js.str(body, "MemberEmail") == null && Js.str(body, "MemberId") != null
                    ? members.anonymous(Js.str(body, "MemberId"))
                    : members.validate(login, Js.str(body, "MemberEmail"), Js.str(body, "MemberPassword"));
                members.signIn(Js.str(body, "UserSessionId"), m);
                return Response.ok(memberAnswer(m, members.sessionToken(m)));
            }
            case "/member/verifynewmembershipdetails": {
                JsonObject details = Js.obj(body, "LoyaltyMember") != null ? Js.obj(body, "LoyaltyMember") : body;
                String email = Js.str(details, "Email");
                // The answer says which of the given details a member already holds.
                JsonObject out = Response.okResult();
                out.addProperty("UserNameAlreadyInUse", members.holds("userName", Js.str(details, "UserName")));
                out.addProperty("EmailAlreadyInUse", members.holds("email", email));
                return Response.ok(out);
            }
            case "/member/items": {
                JsonObject out = Response.okResult();
                JsonObject items = Js.obj(member(r, body), "items");
                for (String list : new String[] {"TicketTypeList", "ConcessionList", "DiscountList", "AdvanceBookingList"}) {
                    JsonArray available = new JsonArray();
                    for (JsonObject item : Js.objects(items, list)) {
                        if (Js.num(item, "QtyAvailable", 0) > 0) {
                            available.add(memberItem(item));
                        }
                    }
                    out.add(list, available);
                }
                return Response.ok(out);
            }
            case "/member/messages": {
                JsonObject out = Response.okResult();
                JsonArray messages = new JsonArray();
                for (JsonElement message : members.list(member(r, body), "messages")) {
                    messages.add(memberMessage(message.getAsJsonObject()));
                }
                out.add("MessageList", messages);
                return Response.ok(out);
            }
            case "/member/messages/respond": {
                JsonObject message = members.message(member(r, body), Js.str(body, "MessageId"));
                JsonObject answer = body.deepCopy();
                answer.remove("MessageId");
                answer.remove("UserSessionId");
                message.add("Response", answer);
                message.addProperty("IsRead", true);
                return Response.ok(Response.okResult());
            }
            case "/member/messages/markasread":
                members.message(member(r, body), Js.str(body, "MessageId")).addProperty("IsRead", true);
                return Response.ok(Response.okResult());
            case "/member/activity/add": {
                JsonObject entry = members.addActivity(member(r, body), body);
                JsonObject out = Response.okResult();
                out.addProperty("ActivityId", Js.str(entry, "ActivityId"));
                return Response.ok(out);
            }
            case "/member/customerratings": {
                JsonObject m = member(r, body);
                return Response.ok(Js.object("ResponseCode", "OK", "ResponseMessage", null,
                    "FilmRatings", Js.arrayOf(members.ratings(m, "Film")), "FilmTrailerRatings", Js.arrayOf(members.ratings(m, "FilmTrailer"))));
            }
            case "/member/customerratings/film/submit":
                return rate(r, body, "Film", "FilmId");
            case "/member/customerratings/filmtrailer/submit":
                return rate(r, body, "FilmTrailer", "FilmId");
            case "/member/customerratings/experience": {
                JsonObject out = Response.okResult();
                out.add("Ratings", Js.arrayOf(members.ratings(member(r, body), "Experience")));
                return Response.ok(out);
            }
            case "/member/customerratings/experience/submit":
                return rate(r, body, "Experience", null);
            default:
                return null;
        }
    }

    /** Applies changed details, a new password (checked against the old one when given) and a push token. */
    private Response update(Request r, JsonObject body) {
        JsonObject m = member(r, body);
        JsonObject details = Js.obj(body, "LoyaltyMember");
        String newPassword = Js.str(body, "NewPassword");
        if (newPassword == null && details != null && Js.str(details, "Password") != null
            && !Js.str(details, "Password").equals(Js.str(m, "password"))) {
            newPassword = Js.str(details, "Password");
        }
        if (newPassword != null) {
            String old = Js.str(body, "OldPassword") != null ? Js.str(body, "OldPassword") : Js.str(body, "CurrentPassword");
            members.changePassword(m, old, newPassword);
        }
        if (details != null) {
            members.update(m, details);
        }
        JsonObject push = Js.obj(body, "PushNotificationSubscription");
        if (push != null) {
            m.add("pushNotificationSubscription", Js.camel(push));
        }
        return Response.ok(memberAnswer(m, r.header("loyaltySessionToken")));
    }

    /**
     * Records the member's rating of a film (score 0 to 10), a trailer (liked or not) or a visit, as the
     * client's Rating object; a film is named by its FilmIdentifier's head-office code.
     */
    private Response rate(Request r, JsonObject body, String kind, String subjectField) {
        JsonObject m = member(r, body);
        JsonObject rating = Js.obj(body, "Rating") != null ? Js.obj(body, "Rating") : body;
        JsonObject film = Js.obj(rating, "FilmIdentifier");
        String subject = film != null ? Js.str(film, "HOCode") : subjectField != null ? Js.str(rating, subjectField)
            : visit(rating);
        if (subject == null) {
            throw new Orders.Refused("InvalidRequestData", "a rating needs a subject");
        }
        if (kind.equals("Film")) {
            double score = Js.dbl(rating, "Score", -1);
            if (score < 0 || score > 10) {
                throw new Orders.Refused("InvalidRequestData", "a film rating needs a score from 0 to 10");
            }
        }
        if (kind.startsWith("Film") && catalogue.film(subject) == null) {
            throw new Orders.Refused("InvalidRequestData", "no film " + subject);
        }
        members.rate(m, kind, subject, rating);
        return Response.ok(Response.okResult());
    }

    /** An experience rating's subject: the visit (cinema and transaction) and what of it is rated. */
    private static String visit(JsonObject rating) {
        String cinema = Js.str(rating, "LoyaltyCinemaId");
        String transaction = Js.str(rating, "CinemaTransactionNumber");
        return cinema == null || transaction == null ? null : cinema + "/" + transaction + "/" + Js.str(rating, "RatingType");
    }

    /** A stored reward in the shape of the app's member item. */
    private static JsonObject memberItem(JsonObject item) {
        String vistaId = Js.str(item, "TicketTypeCode") != null ? Js.str(item, "TicketTypeCode") : Js.str(item, "ItemId");
        JsonObject out = item.deepCopy();
        out.addProperty("RecognitionID", Js.str(item, "RecognitionId"));
        out.addProperty("VistaID", vistaId);
        out.addProperty("Name", Js.str(item, "Description"));
        out.addProperty("QtyEarned", Js.num(item, "QtyAvailable", 0));
        out.addProperty("QtyIsUnlimited", false);
        out.add("PricingStructure", Js.object("PointsCost", Js.num(item, "PointsCost", 0)));
        return out;
    }

    /** A stored message in the shape of the app's loyalty message; a read one carries the time it was read. */
    private static JsonObject memberMessage(JsonObject message) {
        String readAt = Js.str(message, "ReadAt");
        if (readAt == null && Js.bool(message, "IsRead", false)) {
            readAt = java.time.LocalDateTime.now().format(Catalogue.DATE_TIME);
            message.addProperty("ReadAt", readAt);
        }
        return Js.object("MessageId", Js.str(message, "MessageId"), "RecognitionId", Js.num(message, "RecognitionId", 0),
            "ResponseRequired", Js.bool(message, "ResponseRequired", false), "MessageSubject", Js.str(message, "Subject"),
            "MessageText", Js.str(message, "Body"), "MessageReadDate", readAt,
            "ResponseDataType", Js.str(message, "ResponseDataType") != null ? Js.str(message, "ResponseDataType") : "None");
    }

    // ---- loyalty v2 --------------------------------------------------------------------------

    Response v2(Request r) {
        String[] p;
        String token = r.header("loyaltySessionToken");
        if ((p = r.match("GET", "/auth/external-issuers")) != null) {
            JsonArray issuers = new JsonArray();
            for (JsonObject issuer : catalogue.list("externalIssuers")) {
                issuers.add(Js.str(issuer, "name"));
            }
            return Response.ok(Js.object("externalIssuers", issuers));
        } else if ((p = r.match("POST", "/auth/refresh-authentication")) != null) {
            try {
                return Response.ok(members.refresh(Js.str(r.body(), "refreshToken")));
            } catch (Orders.Refused e) {
                return Response.error(400, 100, e.getMessage());
            }
        } else if ((p = r.match("GET", "/member")) != null) {
            JsonObject m = signedIn(token);
            return Response.ok(Js.object("tokenInfo", null, "loyaltyMember", Members.entity(m), "userSessionId", null));
        } else if ((p = r.match("GET", "/member/watchlist")) != null) {
            return watchList(signedIn(token));
        } else if ((p = r.match("POST", "/member/watchlist")) != null || (p = r.match("POST", "/member/watchlist/{}")) != null) {
            JsonObject m = signedIn(token);
            String filmId = p.length > 0 ? p[0] : Js.str(r.body(), "filmId");
            if (catalogue.film(filmId) == null) {
                return Response.error(404, "InvalidRequestData", "no film " + filmId);
            }
            JsonArray list = members.list(m, "watchlist");
            if (!list.contains(Js.value(filmId))) {
                list.add(filmId);
            }
            return watchList(m);
        } else if ((p = r.match("DELETE", "/member/watchlist/{}")) != null || (p = r.match("DELETE", "/member/watchlist")) != null) {
            JsonObject m = signedIn(token);
            String filmId = p.length > 0 ? p[0] : Js.str(r.body(), "filmId");
            if (!members.list(m, "watchlist").remove(Js.value(filmId))) {
                return Response.error(404, "InvalidRequestData", "film " + filmId + " is not on the watch list");
            }
            return watchList(m);
        }
        return null;
    }

    private JsonObject signedIn(String token) {
        JsonObject m = members.byToken(token);
        if (m == null) {
            throw new Orders.Refused("NoLoyaltyMember", members.tokenExpired(token) ? "the token has expired" : "no member is signed in");
        }
        return m;
    }

    private Response watchList(JsonObject member) {
        JsonArray out = new JsonArray();
        for (JsonElement filmId : members.list(member, "watchlist")) {
            out.add(Js.object("filmId", filmId.getAsString()));
        }
        return Response.ok(Js.object("watchlist", out));
    }
}

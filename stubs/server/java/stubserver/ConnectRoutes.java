/*
 * Stand-in backend server (stubs/server): the legacy Connect routes on the app's host, RESTData
 * (seat plans, tickets, vouchers, discount availability), the signed RESTData v2 order calls,
 * RESTTicketing (the order: tickets, seats, discounts, concessions, gift cards, points, deals,
 * external payment), RESTBooking (collection) and payment access tokens. Legacy answers are
 * PascalCase and carry Result; a refused call answers 200 with its Result code.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

final class ConnectRoutes {
    private final Catalogue catalogue;
    private final Orders orders;
    private final Members members;

    ConnectRoutes(Server server) {
        this.catalogue = server.catalogue;
        this.orders = server.orders;
        this.members = server.members;
    }

    // ---- RESTData ----------------------------------------------------------------------------

    Response restData(Request r) {
        String[] p;
        if ((p = r.match("GET", "/cinemas/{}/sessions/{}/seat-plan")) != null) {
            Catalogue.Session session = session(p[0], p[1]);
            Orders.Order order = orders.find(r.param("userSessionId"));
            JsonObject out = Response.okResult();
            out.add("SeatLayoutData", orders.theatre(order != null && order.booking == null && session.id.equals(order.sessionId) ? order : null, session));
            return Response.ok(out);
        } else if ((p = r.match("GET", "/cinemas/{}/sessions/{}/tickets-for-barcode")) != null) {
            Catalogue.Session session = session(p[0], p[1]);
            String barcode = r.param("voucherBarcode");
            JsonObject voucher = catalogue.voucher(barcode);
            orders.checkVoucher(barcode, voucher == null ? null : Js.str(voucher, "pin"), null, session.cinemaId, 1);
            JsonObject type = catalogue.ticketType(Js.str(voucher, "ticketTypeCode"));
            if (type == null || !catalogue.ticketTypesFor(session).contains(type)) {
                throw new Orders.Refused("VouchersDisallowed", "voucher " + barcode + " has no ticket for this session");
            }
            JsonObject ticket = Js.pascal(type).getAsJsonObject();
            ticket.addProperty("OptionalBarcode", barcode);
            ticket.addProperty("IsVoucherPinRequired", Js.str(voucher, "pin") != null);
            JsonObject out = Response.okResult();
            out.add("Tickets", Js.array(ticket));
            return Response.ok(out);
        } else if ((p = r.match("GET", "/cinemas/{}/sessions/{}/tickets")) != null) {
            Catalogue.Session session = session(p[0], p[1]);
            boolean member = members.memberIdForSession(r.param("userSessionId")) != null;
            JsonArray tickets = new JsonArray();
            for (JsonObject t : catalogue.ticketTypesFor(session)) {
                if (!Js.bool(t, "voucherOnly", false) && (member || !Js.bool(t, "isAvailableForLoyaltyMembersOnly", false))) {
                    JsonObject copy = Js.pascal(t).getAsJsonObject();
                    copy.remove("VoucherOnly");
                    tickets.add(copy);
                }
            }
            JsonObject out = Response.okResult();
            out.add("Tickets", tickets);
            return Response.ok(out);
        } else if ((p = r.match("GET", "/cinemas/{}/discount-availability")) != null) {
            return Response.ok(discountAvailability(p[0], null));
        } else if ((p = r.match("GET", "/cinemas/{}/sessions/{}/discount-availability")) != null) {
            return Response.ok(discountAvailability(p[0], session(p[0], p[1])));
        }
        return null;
    }

    private Catalogue.Session session(String cinemaId, String sessionId) {
        Catalogue.Session session = catalogue.session(cinemaId, sessionId);
        if (session == null) {
            throw new Orders.Refused("InvalidRequestData", "no session " + sessionId + " at cinema " + cinemaId);
        }
        return session;
    }

    /** Each discount that the cinema's (or the session's) ticket types offer; none once the session has started. */
    private JsonObject discountAvailability(String cinemaId, Catalogue.Session session) {
        if (catalogue.cinema(cinemaId) == null) {
            throw new Orders.Refused("InvalidRequestData", "no cinema " + cinemaId);
        }
        List<JsonObject> types = new ArrayList<>();
        if (session != null) {
            types.addAll(catalogue.ticketTypesFor(session));
        } else {
            for (Catalogue.Session s : catalogue.sessions()) {
                if (s.cinemaId.equals(cinemaId)) {
                    catalogue.ticketTypesFor(s).stream().filter(t -> !types.contains(t)).forEach(types::add);
                }
            }
        }
        boolean started = session != null && session.start.isBefore(LocalDateTime.now());
        Set<String> codes = new LinkedHashSet<>();
        JsonArray out = new JsonArray();
        for (JsonObject t : types) {
            for (JsonObject d : Js.objects(t, "discountsAvailable")) {
                if (codes.add(Js.str(d, "code"))) {
                    out.add(Js.object("Code", Js.str(d, "code"), "IsAvailable", !started, "HOPK", Js.str(d, "code"),
                        "UnavailableReason", started ? 1 : 0));
                }
            }
        }
        return Js.object("DiscountAvailabilities", out, "ResponseCode", 0, "ErrorDescription", "");
    }

    // ---- RESTData v2 (signed order calls) ----------------------------------------------------

    Response restDataV2(Request r) {
        try {
            return restDataV2Call(r);
        } catch (Orders.Refused e) {
            // these calls answer a refusal with HTTP 400 and the number that the app reads for the call
            int code;
            if (r.match("PUT", "/orders/{}/sessions/{}/tickets") != null && e.code.equals("SeatsUnavailable")) {
                code = 110;
            } else if (r.match("POST", "/orders/{}/deal-vouchers") != null) {
                code = e.code.equals("NumberOfVoucherRedemptionsExceeded") ? 100 : e.code.equals("VoucherNotValid") ? 101 : 0;
            } else if (r.match("DELETE", "/orders/{}/deal-vouchers") != null) {
                code = 110;
            } else {
                throw e;
            }
            return Response.error(400, code, e.getMessage());
        }
    }

    private Response restDataV2Call(Request r) {
        String[] p;
        JsonObject body = r.body();
        if ((p = r.match("POST", "/orders")) != null) {
            String cinemaId = Js.str(body, "cinemaId");
            if (catalogue.cinema(cinemaId) == null) {
                throw new Orders.Refused("InvalidRequestData", "no cinema " + cinemaId);
            }
            Orders.Order order = orders.open(Orders.newOrderId(), cinemaId);
            JsonObject member = members.byToken(r.header("loyaltySessionToken"));
            if (member != null) {
                order.memberId = Js.str(member, "memberId");
                members.signIn(order.id, member);
            }
            return Response.ok(Js.object("order", Js.object("cinemaId", cinemaId, "userSessionId", order.id)));
        } else if ((p = r.match("PUT", "/orders/{}/tip")) != null) {
            orders.setTip(orders.existing(p[0]), Js.num(body, "amountInCents", 0));
            return Response.empty();
        } else if ((p = r.match("POST", "/gift-cards/balance")) != null) {
            JsonObject card = orders.checkGiftCard(Js.str(body, "cardNumber"), Js.str(body, "cardPin"));
            return Response.ok(Js.object("responseCode", "OK", "cardNumber", Orders.masked(Js.str(card, "cardNumber")),
                "cardExpiry", LocalDate.now().plusDays(Js.num(card, "expiresInDays", 365)).format(Catalogue.DATE),
                "balanceInCents", orders.giftCardBalance(card)));
        } else if ((p = r.match("POST", "/orders/{}/deal-vouchers")) != null) {
            Orders.Order order = orders.existing(p[0]);
            JsonObject voucher = catalogue.voucher(Js.str(body, "barcode"));
            Integer redemptions = Js.bool(body, "useAllAvailableRedemptions", false) && voucher != null
                ? Integer.valueOf(orders.voucherRedemptionsLeft(voucher))
                : Js.get(body, "redemptions") == null ? null : Integer.valueOf((int) Js.num(body, "redemptions", 1));
            orders.applyDealVoucher(order, Js.str(body, "barcode"), Js.str(body, "dealDefinitionId"), redemptions);
            return Response.empty();
        } else if ((p = r.match("DELETE", "/orders/{}/deal-vouchers")) != null) {
            orders.removeDealVoucher(orders.existing(p[0]), Js.str(body, "barcode"));
            return Response.empty();
        } else if ((p = r.match("PUT", "/orders/{}/sessions/{}/tickets")) != null) {
            Orders.Order order = orders.existing(p[0]);
            JsonObject member = members.byToken(r.header("loyaltySessionToken"));
            if (member != null && order.memberId == null) {
                order.memberId = Js.str(member, "memberId");
            }
            List<Orders.TicketRequest> requests = new ArrayList<>();
            boolean chosenSeats = false;
            for (JsonObject line : Js.objects(body, "tickets")) {
                JsonObject detail = Js.obj(line, "ticketDetails");
                Orders.TicketRequest t = new Orders.TicketRequest();
                t.ticketTypeCode = Js.str(detail, "ticketTypeCode");
                t.barcode = Js.str(detail, "voucherBarcode");
                t.pin = Js.str(detail, "voucherBarcodePin");
                t.recognitionId = Js.str(detail, "loyaltyRecognitionId");
                for (JsonObject seat : Js.objects(line, "seats")) {
                    t.seats.add(new int[] {(int) Js.num(seat, "areaNumber", 1), (int) Js.num(seat, "rowIndex", 0), (int) Js.num(seat, "columnIndex", 0)});
                    chosenSeats = true;
                }
                requests.add(t);
            }
            boolean allocate = !chosenSeats && Js.bool(body, "useSeatAutoAllocation", true);
            if (chosenSeats && requests.stream().allMatch(t -> t.ticketTypeCode == null)) {
                List<int[]> seats = new ArrayList<>();
                requests.forEach(t -> seats.addAll(t.seats));
                orders.holdSeats(order, catalogue.session(order.cinemaId, p[1]), seats);
                return Response.ok(orders.v2(order));
            }
            orders.setTickets(order, catalogue.session(order.cinemaId, p[1]), requests, allocate);
            return Response.ok(orders.v2(order));
        } else if ((p = r.match("GET", "/vouchers/{}")) != null) {
            JsonObject voucher = Catalogue.byKey(catalogue.list("vouchers"), "id", p[0]);
            voucher = voucher != null ? voucher : catalogue.voucher(p[0]);
            if (voucher == null) {
                // 110: the voucher's details could not be had
                return Response.error(400, 110, "no voucher " + p[0]);
            }
            int left = Math.max(0, orders.voucherRedemptionsLeft(voucher));
            boolean forTickets = Js.str(voucher, "ticketTypeCode") != null;
            return Response.ok(Js.object("id", Js.str(voucher, "id"), "code", Js.str(voucher, "code"), "typeName", Js.str(voucher, "typeName"),
                "ticketRedemptions", forTickets ? Js.object("available", left) : null,
                "paymentRedemptions", null,
                "miscellaneousRedemptions", forTickets ? null : Js.object("available", left, "deals", voucherDeals(voucher)),
                "status", left == 0 ? "Redeemed" : Js.str(voucher, "status"),
                "validFromDateTime", LocalDate.now().minusDays(1).format(Catalogue.DATE),
                "expiryDateTime", LocalDate.now().plusDays(Js.num(voucher, "validInDays", 30)).format(Catalogue.DATE)));
        } else if ((p = r.match("POST", "/vouchers/validate")) != null) {
            Catalogue.Session session = session(Js.str(body, "cinemaId"), Js.str(body, "sessionId"));
            JsonObject voucher = orders.checkVoucher(Js.str(body, "barcode"), Js.str(body, "pin"), null, session.cinemaId, 1);
            JsonArray types = new JsonArray();
            JsonObject type = catalogue.ticketType(Js.str(voucher, "ticketTypeCode"));
            if (type != null && catalogue.ticketTypesFor(session).contains(type)) {
                types.add(Js.object("ticketTypeCode", Js.str(type, "ticketTypeCode")));
            }
            return Response.ok(Js.object("ticketTypes", types, "numberOfRedemptionsRemaining", orders.voucherRedemptionsLeft(voucher)));
        } else if ((p = r.match("PUT", "/orders/{}/cinemas/{}/seat-swaps")) != null) {
            Orders.Booking booking = orders.booking(p[0]);
            if (booking == null || !p[1].equalsIgnoreCase(booking.order.cinemaId)) {
                return Response.error(404, "BookingNotFound", "no booking for order " + p[0]);
            }
            orders.swapSeats(booking, Js.objects(body, "swaps"));
            return Response.empty();
        }
        return null;
    }

    // ---- RESTTicketing -----------------------------------------------------------------------

    Response ticketing(Request r) {
        String[] p;
        JsonObject body = r.body();
        if ((p = r.match("POST", "/order/tickets")) != null) {
            return addTickets(body);
        } else if ((p = r.match("DELETE", "/order/tickets")) != null) {
            Orders.Order order = orders.existing(Js.str(body, "UserSessionId"));
            List<String> ids = new ArrayList<>();
            for (JsonObject removal : Js.objects(body, "TicketRemovals")) {
                for (String value : Js.strings(removal, "Tickets")) {
                    ids.add(order.tickets.stream().filter(t -> value.equals(t.barcode)).map(t -> t.id).findFirst().orElse(value));
                }
                ids.addAll(Js.strings(removal, "PackageTicketIds"));
            }
            orders.removeTickets(order, ids, Js.strings(body, "TicketTypeCodes"));
            return orderAnswer(order, false);
        } else if ((p = r.match("POST", "/order/discount")) != null) {
            Orders.Order order = orders.existing(Js.str(body, "UserSessionId"));
            orders.applyDiscounts(order, Js.objects(body, "TicketDiscounts"));
            return orderAnswer(order, false);
        } else if ((p = r.match("POST", "/order/gift-card")) != null) {
            Orders.Order order = orders.existing(Js.str(body, "userSessionId"));
            orders.applyGiftCard(order, Js.str(body, "cardNumber"), Js.str(body, "cardPin"), Js.num(body, "amountInCents", 0));
            return giftCards(order);
        } else if ((p = r.match("DELETE", "/order/gift-card")) != null) {
            Orders.Order order = orders.existing(Js.str(body, "userSessionId"));
            orders.removeGiftCard(order, (int) Js.num(body, "cardIndex", 0));
            return giftCards(order);
        } else if ((p = r.match("POST", "/order/loyalty-points-payment")) != null) {
            Orders.Order order = orders.existing(Js.str(body, "userSessionId"));
            orders.applyPoints(order, Js.str(body, "cardNumber"), Js.num(body, "amountInCents", 0));
            return points(order);
        } else if ((p = r.match("DELETE", "/order/loyalty-points-payment")) != null) {
            Orders.Order order = orders.existing(Js.str(body, "userSessionId"));
            orders.removePoints(order);
            return points(order);
        } else if ((p = r.match("POST", "/order/cancel")) != null) {
            String id = Js.str(body, "UserSessionId");
            return Response.ok(orders.cancel(id) ? Response.okResult() : Response.result("InvalidRequestData", "no open order " + id));
        } else if ((p = r.match("POST", "/order/externalwalletpayment")) != null) {
            Orders.Order order = orders.existing(Js.str(body, "UserSessionId"));
            Orders.Booking booking = orders.pay(order, body);
            JsonObject out = Response.okResult();
            out.addProperty("VistaBookingNumber", booking.bookingNumber);
            out.addProperty("VistaBookingId", booking.id);
            out.addProperty("VistaTransNumber", booking.bookingNumber);
            return Response.ok(out);
        } else if ((p = r.match("POST", "/order/startexternalpayment")) != null) {
            return startExternalPayment(r, body);
        } else if ((p = r.match("GET", "/order/externalpayment/{}")) != null) {
            return finishExternalPayment(r, p[0]);
        } else if ((p = r.match("POST", "/wallet")) != null) {
            JsonObject member = members.byId(Js.str(body, "MemberId"));
            member = member != null ? member : members.byId(members.memberIdForSession(Js.str(body, "UserSessionId")));
            if (member == null) {
                throw new Orders.Refused("NoLoyaltyMember", "a card wallet needs a member");
            }
            JsonObject out = Response.okResult();
            out.add("CardWallet", Js.pascal(members.list(member, "cardWallet")));
            return Response.ok(out);
        } else if ((p = r.match("GET", "/cinemas/{}/deal/{}")) != null) {
            JsonObject deal = catalogue.deal(p[1]);
            if (deal == null || !Js.strings(deal, "cinemaIds").contains(p[0])) {
                throw new Orders.Refused("InvalidRequestData", "no deal " + p[1] + " at cinema " + p[0]);
            }
            JsonObject out = Response.okResult();
            out.addProperty("DealDefinitionId", Js.str(deal, "DealDefinitionId"));
            out.add("DealGroups", Js.get(deal, "DealGroups").deepCopy());
            return Response.ok(out);
        } else if ((p = r.match("POST", "/dealsuggestions")) != null) {
            return dealSuggestions(body);
        } else if ((p = r.match("POST", "/order/seats/get")) != null) {
            Orders.Order order = orders.existing(Js.str(body, "UserSessionId"));
            Catalogue.Session session = orders.session(order);
            if (session == null) {
                throw new Orders.Refused("InvalidRequestData", "the order has no session");
            }
            JsonObject out = Response.okResult();
            out.add("Order", orders.v1(order));
            out.add("SeatLayoutData", orders.theatre(order, session));
            out.addProperty("SeatsNotAllocated", order.seats.isEmpty() && !order.tickets.isEmpty());
            return Response.ok(out);
        } else if ((p = r.match("POST", "/order/seats")) != null) {
            Orders.Order order = orders.existing(Js.str(body, "UserSessionId"));
            List<int[]> seats = new ArrayList<>();
            for (JsonObject s : Js.objects(body, "SelectedSeats")) {
                seats.add(new int[] {(int) Js.num(s, "AreaNumber", 1), (int) Js.num(s, "RowIndex", 0), (int) Js.num(s, "ColumnIndex", 0)});
            }
            try {
                orders.setSeats(order, seats);
            } catch (Orders.Refused e) {
                // the order stays as it was, and comes back with the refusal
                JsonObject out = Response.result(e.code, e.getMessage());
                out.add("Order", orders.v1(order));
                return Response.ok(out);
            }
            return orderAnswer(order, true);
        } else if ((p = r.match("POST", "/order/validate/membertickets")) != null) {
            return validateMemberTickets(body);
        } else if ((p = r.match("POST", "/order/concessions")) != null) {
            Orders.Order order = orders.open(Js.str(body, "UserSessionId"), Js.str(body, "CinemaId"));
            if (Js.str(body, "SessionId") != null && order.sessionId == null) {
                order.sessionId = session(order.cinemaId, Js.str(body, "SessionId")).id;
            }
            orders.setConcessions(order, Js.objects(body, "Concessions"), Js.bool(body, "ReplaceExistingConcessions", false),
                Js.str(Js.obj(body, "InSeatOrderDeliveryInfo"), "Comment"));
            String linked = Js.str(body, "LinkedBookingId");
            order.linkedBookingId = linked == null || linked.isEmpty() ? null : linked;
            return orderAnswer(order, false);
        }
        return null;
    }

    /**
     * Sets the order's tickets for a session. Lines that all carry voucher barcodes join the
     * tickets the order has; any other request replaces them.
     */
    private Response addTickets(JsonObject body) {
        Orders.Order order = orders.open(Js.str(body, "UserSessionId"), Js.str(body, "CinemaId"));
        Catalogue.Session session = session(Js.str(body, "CinemaId"), Js.str(body, "SessionId"));
        List<Orders.TicketRequest> requests = new ArrayList<>();
        boolean vouchersOnly = true;
        for (JsonObject line : Js.objects(body, "TicketTypes")) {
            Orders.TicketRequest t = new Orders.TicketRequest();
            t.barcode = Js.str(line, "OptionalBarcode");
            t.pin = Js.str(line, "OptionalBarcodePin");
            t.quantity = (int) Js.num(line, "Qty", 1);
            t.recognitionId = Js.str(line, "LoyaltyRecognitionId");
            t.ticketTypeCode = Js.str(line, "TicketTypeCode");
            if (t.ticketTypeCode == null && t.barcode != null) {
                t.ticketTypeCode = Js.str(catalogue.voucher(t.barcode), "ticketTypeCode");
            }
            vouchersOnly &= t.barcode != null;
            requests.add(t);
        }
        if (vouchersOnly && session.id.equals(order.sessionId)) {
            for (int i = order.tickets.size() - 1; i >= 0; i--) {
                Orders.Ticket held = order.tickets.get(i);
                Orders.TicketRequest t = new Orders.TicketRequest();
                t.ticketTypeCode = held.ticketTypeCode;
                t.barcode = held.barcode;
                t.recognitionId = held.recognitionId;
                t.pin = held.barcode == null ? null : Js.str(catalogue.voucher(held.barcode), "pin");
                requests.add(0, t);
            }
        }
        orders.setTickets(order, session, requests, !Js.bool(body, "SkipAutoAllocation", false));
        JsonObject out = Response.okResult();
        out.addProperty("ExtendedResultCode", "OK");
        out.add("Order", orders.v1(order));
        if (Js.bool(body, "ReturnSeatData", false)) {
            out.add("SeatLayoutData", orders.theatre(order, session));
        }
        out.addProperty("SeatsNotAllocated", order.seats.isEmpty());
        return Response.ok(out);
    }

    private Response orderAnswer(Orders.Order order, boolean seatData) {
        JsonObject out = Response.okResult();
        out.add("Order", orders.v1(order));
        Catalogue.Session session = orders.session(order);
        if (seatData && session != null) {
            out.add("SeatLayoutData", orders.theatre(order, session));
        }
        return Response.ok(out);
    }

    private Response giftCards(Orders.Order order) {
        JsonArray cards = new JsonArray();
        for (JsonObject g : order.giftCards) {
            cards.add(Js.object("CardIndex", Js.num(g, "cardIndex", 0), "CardNumberMasked", Orders.masked(Js.str(g, "cardNumber")),
                "AmountInCents", Js.num(g, "amountInCents", 0)));
        }
        return Response.ok(Js.object("ResponseCode", 0, "GiftCards", cards, "OrderValueRemaining", orders.totals(order).remaining));
    }

    private Response points(Orders.Order order) {
        JsonArray payments = new JsonArray();
        if (order.points != null) {
            payments.add(Js.object("AmountInCents", Js.num(order.points, "amountInCents", 0), "CardNumber", Js.str(order.points, "cardNumber")));
        }
        return Response.ok(Js.object("ResponseCode", 0, "LoyaltyPointsPayments", payments,
            "OrderValueRemainingInCents", orders.totals(order).remaining));
    }

    /**
     * Starts a web payment: the answer holds a page of this server that stands for the payment
     * provider. Opening it pays the order and sends the browser on to the app's return address.
     * Asked for launch data, it also gives a payment app the page as the QR to pay.
     */
    private Response startExternalPayment(Request r, JsonObject body) {
        Orders.Order order = orders.existing(Js.str(body, "UserSessionId"));
        if (orders.totals(order).remaining <= 0) {
            throw new Orders.Refused("InvalidRequestData", "nothing is left to pay");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        JsonObject info = Js.obj(body, "ExternalPaymentInfo");
        String returnUrl = null;
        for (String name : new String[] {"ReturnUrl", "CallbackUrl", "SuccessUrl", "RedirectUrl"}) {
            returnUrl = returnUrl != null ? returnUrl : Js.str(info, name) != null ? Js.str(info, name) : Js.str(body, name);
        }
        externalPayments.add(Js.object("token", token, "orderId", order.id, "returnUrl", returnUrl,
            "loyaltySessionToken", r.header("loyaltySessionToken")));
        String url = r.baseUrl + "/WSVistaWebClient/RESTTicketing.svc/order/externalpayment/" + token;
        JsonObject out = Response.okResult();
        out.addProperty("PaymentUrl", url);
        out.addProperty("RedirectUrl", url);
        out.addProperty("ExternalPaymentToken", token);
        if (Js.bool(info, "ReturnApplicationLaunchData", false)) {
            // a payment app's launch data (the OCBC app's): the QR that it pays, this payment's page, which its bank opens, and the transaction number
            out.add("ApplicationLaunchData", Js.array(Js.object("key", "TxnIdentifier", "value", url), Js.object("key", "PaymentTransNo", "value", token)));
        }
        return Response.ok(out);
    }

    private final List<JsonObject> externalPayments = new ArrayList<>();

    private Response finishExternalPayment(Request r, String token) {
        JsonObject payment = Catalogue.byKey(externalPayments, "token", token);
        if (payment == null) {
            return Response.error(404, "InvalidRequestData", "no payment " + token);
        }
        externalPayments.remove(payment);
        Orders.Order order = orders.find(Js.str(payment, "orderId"));
        String outcome;
        String reference;
        try {
            Orders.Booking booking = order.booking != null ? order.booking : orders.pay(order, Js.object("paymentType", "External"));
            outcome = "OK";
            reference = booking.bookingNumber;
        } catch (Orders.Refused e) {
            outcome = e.code;
            reference = null;
        }
        String back = Js.str(payment, "returnUrl");
        if (back == null) {
            return Response.ok(Js.object("Result", outcome, "VistaBookingNumber", reference));
        }
        String query = "result=" + outcome + (reference == null ? "" : "&bookingNumber=" + URLEncoder.encode(reference, StandardCharsets.UTF_8));
        return Response.redirect(back + (back.contains("?") ? "&" : "?") + query);
    }

    /** The deal that a deal voucher unlocks, where it is sold. */
    private JsonArray voucherDeals(JsonObject voucher) {
        JsonArray out = new JsonArray();
        JsonObject deal = catalogue.deal(Js.str(voucher, "dealDefinitionId"));
        if (deal != null) {
            out.add(Js.object("id", Js.str(deal, "DealDefinitionId"), "cinemaIds", Js.get(deal, "cinemaIds").deepCopy(),
                "description", Js.str(deal, "Description"), "hopk", Js.str(deal, "hopk")));
        }
        return out;
    }

    /** Deals at the order's cinema that the given tickets and concessions don't already meet. */
    private Response dealSuggestions(JsonObject body) {
        String cinemaId = Js.str(body, "CinemaId");
        int tickets = 0;
        for (JsonObject s : Js.objects(body, "Sessions")) {
            for (JsonObject t : Js.objects(s, "TicketTypes")) {
                tickets += (int) Js.num(t, "Quantity", Js.num(t, "Qty", 1));
            }
        }
        List<String> items = new ArrayList<>();
        Js.objects(body, "Concessions").forEach(c -> items.add(Js.str(c, "ItemId")));
        JsonArray out = new JsonArray();
        for (JsonObject deal : catalogue.list("deals")) {
            if (Js.strings(deal, "cinemaIds").contains(cinemaId)
                && !(tickets >= Js.num(deal, "minimumTickets", 0) && items.contains(Js.str(deal, "itemId")))) {
                out.add(Js.object("DealDefinitionId", Js.str(deal, "DealDefinitionId"), "Description", Js.str(deal, "Description"),
                    "HOPK", Js.str(deal, "hopk"), "LimitPerOrder", 1, "ExcludesExistingDeals", true, "ExcludesExistingDealsAvailable", 1,
                    "DealGroups", Js.get(deal, "DealGroups").deepCopy()));
            }
        }
        JsonObject answer = Response.okResult();
        answer.add("DealSuggestions", out);
        return Response.ok(answer);
    }

    /** A member ticket is valid when the card number belongs to a member and the ticket type is sold for the session;
     * a subscription ticket also needs the card's member to hold an active subscription that the ticket type takes. */
    private Response validateMemberTickets(JsonObject body) {
        Catalogue.Session session = session(Js.str(body, "CinemaId"), Js.str(body, "SessionId"));
        List<String> cards = Js.findAll(body, "CardNumber");
        cards.addAll(Js.findAll(body, "MemberCardNumber"));
        cards.addAll(Js.findAll(body, "MemberCard"));
        JsonArray valid = new JsonArray();
        for (JsonObject line : Js.objects(body, "TicketTypes")) {
            JsonObject type = catalogue.ticketType(Js.str(line, "TicketTypeCode"));
            if (type == null || !catalogue.ticketTypesFor(session).contains(type)) {
                throw new Orders.Refused("InvalidRequestData", "ticket type " + Js.str(line, "TicketTypeCode") + " is not sold for this session");
            }
            valid.add(Js.object("TicketTypeCode", Js.str(type, "ticketTypeCode"), "Qty", Js.num(line, "Qty", 1)));
        }
        if (cards.isEmpty() || cards.stream().anyMatch(c -> members.byLogin(c.trim()) == null)) {
            throw new Orders.Refused("InvalidRequestData", "This card is not known.");
        }
        for (JsonObject line : Js.objects(body, "TicketTypes")) {
            JsonObject type = catalogue.ticketType(Js.str(line, "TicketTypeCode"));
            if (Js.bool(type, "isSubscriptionTicket", false) && cards.stream().map(c -> Js.obj(Js.obj(members.byLogin(c.trim()), "subscriptions"), "current"))
                    .anyMatch(s -> Js.num(s, "status", -1) != 0 || !Js.strings(type, "subscriptionIds").contains(Js.str(s, "subscriptionId")))) {
                throw new Orders.Refused("InvalidRequestData", "This card has no active subscription for this ticket.");
            }
        }
        JsonObject out = Response.okResult();
        out.add("ValidatedTicketTypes", valid);
        return Response.ok(out);
    }

    // ---- RESTBooking and payment tokens ------------------------------------------------------

    Response booking(Request r) {
        String[] p;
        if ((p = r.match("POST", "/booking/markcollected")) != null) {
            JsonObject body = r.body();
            String number = Js.str(body, "BookingNumber") != null ? Js.str(body, "BookingNumber") : Js.str(body, "VistaBookingNumber");
            Orders.Booking b = orders.booking(number);
            if (b == null || (Js.str(body, "CinemaId") != null && !Js.str(body, "CinemaId").equalsIgnoreCase(b.order.cinemaId))) {
                throw new Orders.Refused("InvalidRequestData", "no booking " + number);
            }
            JsonObject out = Response.okResult();
            out.addProperty("PickupNumber", orders.markCollected(b));
            return Response.ok(out);
        }
        return null;
    }

    /**
     * The card processor's authorization for its drop-in at a cinema: a tokenization key (static, of the form
     * environment_key_merchant that Braintree's library takes); the processor itself is not rebuilt.
     */
    Response payment(Request r) {
        String[] p;
        if ((p = r.match("GET", "/cinemas/{}/payment-access-tokens/{}")) != null) {
            if (catalogue.cinema(p[0]) == null) {
                return Response.error(404, "InvalidRequestData", "no cinema " + p[0]);
            }
            return Response.ok(Js.object("token", "sandbox_standin_cinema" + p[0], "tokenType", p[1], "cinemaId", p[0]));
        }
        return null;
    }
}

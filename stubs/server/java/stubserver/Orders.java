/*
 * Stand-in backend server (stubs/server): orders and bookings. An order, keyed by its user session
 * id, holds tickets for one session, the seats it holds, concessions, a tip, deal vouchers, gift
 * card, loyalty point and balance card payments. Prices always come from the catalogue. Paying turns the order
 * into a booking: its seats become sold, vouchers, gift cards and points are spent and the member
 * earns points. A booking can be refunded, collected, or have its seats swapped.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Orders {
    /** A request that the data refuses; code is the result code name the app checks. */
    static final class Refused extends RuntimeException {
        final String code;

        Refused(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class Ticket {
        String id;
        String ticketTypeCode;
        String description;
        String areaCategoryCode;
        int seatsPerTicket;
        int originalPriceInCents;
        int priceInCents;
        int bookingFeeInCents;
        int bookingFeeTaxInCents;
        String barcode;
        String discountCode;
        String recognitionId;
        String dealDefinitionId;
    }

    static final class Concession {
        String id;
        String itemId;
        String description;
        int quantity;
        int unitPriceInCents;
        final List<JsonObject> modifiers = new ArrayList<>();
        final List<JsonObject> children = new ArrayList<>();
        String recognitionId;
        int pointsCost;
        String dealDefinitionId;

        int lineTotal() {
            int unit = unitPriceInCents;
            for (JsonObject m : modifiers) {
                unit += (int) Js.num(m, "finalPriceInCents", 0) * (int) Js.num(m, "quantity", 1);
            }
            return unit * quantity;
        }
    }

    static final class Order {
        final String id;
        String cinemaId;
        String sessionId;
        String memberId;
        final List<Ticket> tickets = new ArrayList<>();
        final List<String> seats = new ArrayList<>();
        final List<Concession> concessions = new ArrayList<>();
        String deliveryComment;
        String linkedBookingId;
        int tipInCents;
        final List<JsonObject> giftCards = new ArrayList<>();
        JsonObject points;
        final List<JsonObject> dealVouchers = new ArrayList<>();
        LocalDateTime touched = LocalDateTime.now();
        Booking booking;

        Order(String id) {
            this.id = id;
        }
    }

    static final class Booking {
        String id;
        String bookingNumber;
        Order order;
        int totalInCents;
        JsonArray payments = new JsonArray();
        boolean refunded;
        String pickupNumber;
        LocalDateTime created;
        double pointsEarned;
        double pointsRedeemed;
        boolean seatsSwapped;
    }

    static final class Totals {
        int tickets;
        int bookingFees;
        int bookingFeeTax;
        int concessions;
        int dealDiscount;
        int tip;
        int total;
        int tax;
        int giftCards;
        int points;
        int remaining;
    }

    private final Catalogue catalogue;
    private final Members members;
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<Booking> bookings = new ArrayList<>();
    private final Map<String, Integer> voucherUses = new HashMap<>();
    private final Map<String, Long> giftCardBalances = new HashMap<>();
    /**
     * Orders, bookings, voucher uses and gift card balances exist only in this object's memory,
     * and booking numbers simply count up from here. A real ticketing backend keeps them beyond
     * the life of the process.
     */
    private long nextBookingNumber = 100001;
    private int nextLineId = 1;

    Orders(Catalogue catalogue, Members members) {
        this.catalogue = catalogue;
        this.members = members;
        addPastBookings();
    }

    // ---- orders ------------------------------------------------------------------------------

    static String newOrderId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    Order find(String id) {
        return id == null ? null : orders.get(id);
    }

    /** The open order of this id, made when there is none yet or the last one is paid. */
    Order open(String id, String cinemaId) {
        if (id == null) {
            throw new Refused("InvalidRequestData", "no user session id");
        }
        Order order = orders.get(id);
        // A paid order stays with its booking; the user session goes on with a new one.
        if (order == null || order.booking != null) {
            order = new Order(id);
            orders.put(id, order);
        }
        if (order.memberId == null) {
            order.memberId = members.memberIdForSession(id);
        }
        if (cinemaId != null) {
            if (order.cinemaId != null && !order.cinemaId.equalsIgnoreCase(cinemaId) && !isEmpty(order)) {
                throw new Refused("InvalidRequestData", "order " + id + " belongs to cinema " + order.cinemaId);
            }
            order.cinemaId = cinemaId;
        }
        order.touched = LocalDateTime.now();
        return order;
    }

    Order existing(String id) {
        Order order = orders.get(id);
        if (order == null || order.booking != null) {
            throw new Refused("InvalidRequestData", "no open order " + id);
        }
        order.touched = LocalDateTime.now();
        return order;
    }

    private static boolean isEmpty(Order o) {
        return o.tickets.isEmpty() && o.concessions.isEmpty();
    }

    /** Drops an open order and everything it holds. */
    boolean cancel(String id) {
        Order order = orders.get(id);
        if (order == null || order.booking != null) {
            return false;
        }
        orders.remove(id);
        return true;
    }

    Catalogue.Session session(Order o) {
        return o.sessionId == null ? null : catalogue.session(o.cinemaId, o.sessionId);
    }

    // ---- seats -------------------------------------------------------------------------------

    private boolean holding(Order o) {
        long holdMinutes = Js.num(catalogue.data, "orderHoldMinutes", 20);
        return o.booking == null && o.touched.isAfter(LocalDateTime.now().minusMinutes(holdMinutes));
    }

    /** Seats of a session that the given order can't have: sold before, booked, or held by another open order. */
    Set<String> taken(Catalogue.Session session, Order except) {
        Set<String> out = new HashSet<>();
        for (Catalogue.Seat seat : session.presold()) {
            out.add(seat.key());
        }
        for (Booking b : bookings) {
            if (!b.refunded && session.id.equals(b.order.sessionId)) {
                out.addAll(b.order.seats);
            }
        }
        for (Order o : orders.values()) {
            if (o != except && session.id.equals(o.sessionId) && holding(o)) {
                out.addAll(o.seats);
            }
        }
        return out;
    }

    int seatsAvailable(Catalogue.Session session) {
        return session.screen.seats.size() - taken(session, null).size();
    }

    /** How many seats the order's tickets need in each area category. */
    Map<String, Integer> seatsNeeded(Order o) {
        Map<String, Integer> out = new LinkedHashMap<>();
        for (Ticket t : o.tickets) {
            out.merge(t.areaCategoryCode, t.seatsPerTicket, Integer::sum);
        }
        return out;
    }

    JsonObject theatre(Order o, Catalogue.Session session) {
        Set<String> mine = new HashSet<>(o == null ? List.of() : o.seats);
        return session.screen.theatre(mine, taken(session, o), o == null ? Map.of() : seatsNeeded(o));
    }

    /** Holds the best free seats for every ticket still without one, keeping seats already held. */
    private void allocate(Order o, Catalogue.Session session) {
        Map<String, Integer> needed = seatsNeeded(o);
        Set<String> taken = taken(session, o);
        List<String> kept = new ArrayList<>();
        Map<String, Integer> have = new HashMap<>();
        for (String key : o.seats) {
            Catalogue.Seat seat = seatByKey(session, key);
            int want = needed.getOrDefault(seat.areaCategoryCode, 0);
            if (have.getOrDefault(seat.areaCategoryCode, 0) < want && !taken.contains(key)) {
                kept.add(key);
                have.merge(seat.areaCategoryCode, 1, Integer::sum);
            }
        }
        for (Map.Entry<String, Integer> need : needed.entrySet()) {
            int missing = need.getValue() - have.getOrDefault(need.getKey(), 0);
            if (missing > 0) {
                List<String> found = bestSeats(session, need.getKey(), missing, taken, kept);
                if (found == null) {
                    throw new Refused("SeatsUnavailable", "not enough free seats in area " + need.getKey());
                }
                kept.addAll(found);
            }
        }
        o.seats.clear();
        o.seats.addAll(kept);
    }

    /** A block of free seats side by side in the rows nearest two thirds back, else any free seats. */
    private static List<String> bestSeats(Catalogue.Session session, String category, int count, Set<String> taken, List<String> kept) {
        List<Catalogue.Seat> free = new ArrayList<>();
        int maxRow = 0;
        for (Catalogue.Seat s : session.screen.seats) {
            if (s.areaCategoryCode.equals(category) && !taken.contains(s.key()) && !kept.contains(s.key())) {
                free.add(s);
            }
            maxRow = Math.max(maxRow, s.row);
        }
        if (free.size() < count) {
            return null;
        }
        int bestRow = Math.round(maxRow * 2 / 3f);
        free.sort((a, b) -> a.area != b.area ? a.area - b.area
            : Math.abs(a.row - bestRow) != Math.abs(b.row - bestRow) ? Math.abs(a.row - bestRow) - Math.abs(b.row - bestRow)
            : a.row != b.row ? a.row - b.row : a.column - b.column);
        for (int i = 0; i + count <= free.size(); i++) {
            boolean block = true;
            for (int j = 1; j < count && block; j++) {
                Catalogue.Seat prev = free.get(i + j - 1);
                Catalogue.Seat next = free.get(i + j);
                block = prev.area == next.area && prev.row == next.row && next.column == prev.column + 1;
            }
            if (block) {
                List<String> out = new ArrayList<>();
                for (int j = 0; j < count; j++) {
                    out.add(free.get(i + j).key());
                }
                return out;
            }
        }
        List<String> out = new ArrayList<>();
        for (int j = 0; j < count; j++) {
            out.add(free.get(j).key());
        }
        return out;
    }

    private static Catalogue.Seat seatByKey(Catalogue.Session session, String key) {
        String[] p = key.split(":");
        return session.screen.seat(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    /** Replaces the seats that the order holds; each seat must exist, be free, and match a ticket's area. */
    void setSeats(Order o, List<int[]> positions) {
        Catalogue.Session session = session(o);
        if (session == null || o.tickets.isEmpty()) {
            throw new Refused("InvalidRequestData", "the order has no tickets to seat");
        }
        Set<String> taken = taken(session, o);
        Map<String, Integer> needed = seatsNeeded(o);
        Map<String, Integer> chosen = new HashMap<>();
        List<String> keys = new ArrayList<>();
        for (int[] p : positions) {
            Catalogue.Seat seat = session.screen.seat(p[0], p[1], p[2]);
            if (seat == null) {
                throw new Refused("InvalidRequestData", "no seat at area " + p[0] + " row " + p[1] + " column " + p[2]);
            }
            if (taken.contains(seat.key())) {
                throw new Refused("SeatsUnavailable", "seat " + seat.label() + " is taken");
            }
            if (keys.contains(seat.key())) {
                throw new Refused("InvalidRequestData", "seat " + seat.label() + " is chosen twice");
            }
            keys.add(seat.key());
            chosen.merge(seat.areaCategoryCode, 1, Integer::sum);
        }
        if (!chosen.equals(needed)) {
            throw new Refused("InvalidRequestData", "the seats " + chosen + " don't match the tickets " + needed);
        }
        o.seats.clear();
        o.seats.addAll(keys);
    }

    /** Holds seats for an order that has no tickets yet (seats first); the tickets chosen next are seated in them. */
    void holdSeats(Order o, Catalogue.Session session, List<int[]> positions) {
        if (session == null) {
            throw new Refused("InvalidRequestData", "no such session");
        }
        if (session.start.isBefore(LocalDateTime.now())) {
            throw new Refused("SessionStarted", "session " + session.id + " has started");
        }
        Set<String> taken = taken(session, o);
        List<String> keys = new ArrayList<>();
        for (int[] p : positions) {
            Catalogue.Seat seat = session.screen.seat(p[0], p[1], p[2]);
            if (seat == null) {
                throw new Refused("InvalidRequestData", "no seat at area " + p[0] + " row " + p[1] + " column " + p[2]);
            }
            if (taken.contains(seat.key()) || keys.contains(seat.key())) {
                throw new Refused("SeatsUnavailable", "seat " + seat.label() + " is taken");
            }
            keys.add(seat.key());
        }
        o.cinemaId = session.cinemaId;
        o.sessionId = session.id;
        o.tickets.clear();
        o.seats.clear();
        o.seats.addAll(keys);
    }

    // ---- tickets -----------------------------------------------------------------------------

    static final class TicketRequest {
        String ticketTypeCode;
        int quantity = 1;
        String barcode;
        String pin;
        String recognitionId;
        final List<int[]> seats = new ArrayList<>();
    }

    /**
     * Sets the order's tickets for a session, priced from the catalogue. Vouchers and loyalty
     * recognitions are checked; seats are allocated unless the caller picks them.
     */
    void setTickets(Order o, Catalogue.Session session, List<TicketRequest> requests, boolean allocate) {
        if (session == null) {
            throw new Refused("InvalidRequestData", "no such session");
        }
        if (session.start.isBefore(LocalDateTime.now())) {
            throw new Refused("SessionStarted", "session " + session.id + " has started");
        }
        List<Ticket> tickets = new ArrayList<>();
        Map<String, Integer> perType = new HashMap<>();
        Map<String, Integer> perVoucher = new HashMap<>();
        List<int[]> seats = new ArrayList<>();
        for (TicketRequest r : requests) {
            JsonObject type = catalogue.ticketType(r.ticketTypeCode);
            if (type == null || !catalogue.ticketTypesFor(session).contains(type)) {
                throw new Refused("InvalidRequestData", "ticket type " + r.ticketTypeCode + " is not sold for this session");
            }
            int count = perType.merge(r.ticketTypeCode, r.quantity, Integer::sum);
            if (count > Js.num(type, "quantityAvailablePerOrder", 10)) {
                throw new Refused("InvalidRequestData", "too many " + Js.str(type, "description") + " tickets");
            }
            if (Js.bool(type, "voucherOnly", false) || r.barcode != null) {
                checkVoucher(r.barcode, r.pin, r.ticketTypeCode, session.cinemaId, perVoucher.merge(r.barcode == null ? "" : r.barcode, r.quantity, Integer::sum));
            }
            if (r.recognitionId != null) {
                members.checkRecognition(o.memberId, "TicketTypeList", r.recognitionId, r.quantity);
            }
            for (int i = 0; i < r.quantity; i++) {
                Ticket t = new Ticket();
                t.id = String.valueOf(nextLineId++);
                t.ticketTypeCode = r.ticketTypeCode;
                t.description = Js.str(type, "description");
                t.areaCategoryCode = Js.str(type, "areaCategoryCode");
                t.seatsPerTicket = (int) Js.num(type, "seatsPerTicket", 1);
                t.originalPriceInCents = (int) Js.num(type, "priceInCents", 0);
                t.priceInCents = r.recognitionId != null ? 0 : t.originalPriceInCents;
                JsonObject fee = Js.obj(type, "bookingFee");
                t.bookingFeeInCents = (int) Js.num(fee, "FinalPriceInCents", 0);
                t.bookingFeeTaxInCents = (int) Js.num(fee, "TaxInCents", 0);
                t.barcode = r.barcode;
                t.recognitionId = r.recognitionId;
                tickets.add(t);
            }
            seats.addAll(r.seats);
        }
        String previousSession = o.sessionId;
        List<Ticket> previousTickets = new ArrayList<>(o.tickets);
        List<String> previousSeats = new ArrayList<>(o.seats);
        if (!session.id.equals(o.sessionId)) {
            o.seats.clear();
        }
        o.cinemaId = session.cinemaId;
        o.sessionId = session.id;
        o.tickets.clear();
        o.tickets.addAll(tickets);
        try {
            if (!seats.isEmpty()) {
                setSeats(o, seats);
            } else if (allocate) {
                allocate(o, session);
            } else {
                o.seats.retainAll(new ArrayList<>());
            }
        } catch (Refused e) {
            o.sessionId = previousSession;
            o.tickets.clear();
            o.tickets.addAll(previousTickets);
            o.seats.clear();
            o.seats.addAll(previousSeats);
            throw e;
        }
    }

    /** Removes the listed tickets (by id, or by ticket type code one at a time) and frees their seats. */
    void removeTickets(Order o, List<String> ticketIds, List<String> ticketTypeCodes) {
        for (String id : ticketIds) {
            if (!o.tickets.removeIf(t -> t.id.equals(id))) {
                throw new Refused("InvalidRequestData", "no ticket " + id);
            }
        }
        for (String code : ticketTypeCodes) {
            Iterator<Ticket> it = o.tickets.iterator();
            boolean removed = false;
            while (it.hasNext() && !removed) {
                if (it.next().ticketTypeCode.equals(code)) {
                    it.remove();
                    removed = true;
                }
            }
            if (!removed) {
                throw new Refused("InvalidRequestData", "no " + code + " ticket in the order");
            }
        }
        Catalogue.Session session = session(o);
        if (session != null) {
            Map<String, Integer> needed = seatsNeeded(o);
            Map<String, Integer> have = new HashMap<>();
            o.seats.removeIf(key -> {
                String category = seatByKey(session, key).areaCategoryCode;
                return have.merge(category, 1, Integer::sum) > needed.getOrDefault(category, 0);
            });
        }
    }

    /** Checks a voucher barcode, its pin, its ticket type, its cinema and that it has uses left. */
    JsonObject checkVoucher(String barcode, String pin, String ticketTypeCode, String cinemaId, int uses) {
        JsonObject voucher = catalogue.voucher(barcode);
        if (voucher == null || !"Active".equalsIgnoreCase(Js.str(voucher, "status"))) {
            throw new Refused("VoucherNotValid", "voucher " + barcode + " is not valid");
        }
        String wantPin = Js.str(voucher, "pin");
        if (wantPin != null && pin == null) {
            throw new Refused("VoucherPinRequired", "voucher " + barcode + " needs its pin");
        }
        if (wantPin != null && !wantPin.equals(pin)) {
            throw new Refused("VoucherPinIncorrect", "wrong pin for voucher " + barcode);
        }
        if (ticketTypeCode != null && !ticketTypeCode.equals(Js.str(voucher, "ticketTypeCode"))) {
            throw new Refused("VouchersDisallowed", "voucher " + barcode + " is not for ticket type " + ticketTypeCode);
        }
        if (cinemaId != null && !Js.strings(voucher, "cinemaIds").contains(cinemaId)) {
            throw new Refused("VoucherNotValid", "voucher " + barcode + " is not valid at cinema " + cinemaId);
        }
        if (uses > voucherRedemptionsLeft(voucher)) {
            throw new Refused("NumberOfVoucherRedemptionsExceeded", "voucher " + barcode + " has " + voucherRedemptionsLeft(voucher) + " uses left");
        }
        return voucher;
    }

    int voucherRedemptionsLeft(JsonObject voucher) {
        return (int) Js.num(voucher, "redemptionsLeft", 0) - voucherUses.getOrDefault(Js.str(voucher, "barcode"), 0);
    }

    /** Applies ticket discounts by code: the first ticket of the named type (or any that offers it) gets the price. */
    void applyDiscounts(Order o, List<JsonObject> discounts) {
        for (JsonObject d : discounts) {
            String code = Js.str(d, "DiscountCode") != null ? Js.str(d, "DiscountCode") : Js.str(d, "Code");
            String typeCode = Js.str(d, "TicketTypeCode");
            boolean applied = false;
            for (Ticket t : o.tickets) {
                if (applied || t.discountCode != null || (typeCode != null && !typeCode.equals(t.ticketTypeCode))) {
                    continue;
                }
                JsonObject offer = Catalogue.byKey(Js.objects(catalogue.ticketType(t.ticketTypeCode), "discountsAvailable"), "code", code);
                if (offer == null) {
                    continue;
                }
                if (Js.bool(offer, "isLoyaltyOnly", false) && o.memberId == null) {
                    throw new Refused("NoLoyaltyMember", "discount " + code + " is for loyalty members");
                }
                t.discountCode = code;
                t.priceInCents = (int) Js.num(offer, "priceToUseInCents", t.priceInCents);
                applied = true;
            }
            if (!applied) {
                throw new Refused("InvalidRequestData", "discount " + code + " fits no ticket in the order");
            }
        }
    }

    // ---- concessions -------------------------------------------------------------------------

    /** Sets or adds concession lines, each priced from the catalogue with its modifiers. */
    void setConcessions(Order o, List<JsonObject> lines, boolean replace, String comment) {
        if (o.cinemaId == null) {
            throw new Refused("InvalidRequestData", "the order has no cinema");
        }
        List<Concession> added = new ArrayList<>();
        for (JsonObject line : lines) {
            String itemId = first(line, "ItemId", "HeadOfficeItemCode", "Id");
            JsonObject item = catalogue.concessionItem(o.cinemaId, itemId);
            if (item == null) {
                throw new Refused("InvalidRequestData", "concession " + itemId + " is not sold at cinema " + o.cinemaId);
            }
            Concession c = new Concession();
            c.id = String.valueOf(nextLineId++);
            c.itemId = Js.str(item, "id");
            c.description = Js.str(item, "description");
            c.quantity = (int) Js.num(line, "Quantity", Js.num(line, "Qty", 1));
            if (c.quantity < 1) {
                throw new Refused("InvalidRequestData", "quantity of " + itemId + " must be at least 1");
            }
            c.unitPriceInCents = (int) Js.num(item, "priceInCents", 0);
            c.recognitionId = Js.str(line, "RecognitionId");
            c.dealDefinitionId = Js.str(line, "DealDefinitionId");
            if (c.recognitionId != null) {
                JsonObject recognition = members.checkRecognition(o.memberId, "ConcessionList", c.recognitionId, c.quantity);
                c.pointsCost = (int) Js.num(recognition, "PointsCost", 0) * c.quantity;
                c.unitPriceInCents = 0;
            }
            addModifiers(c, item, Js.objects(line, "Modifiers"));
            for (JsonObject child : Js.objects(item, "packageChildItems")) {
                c.children.add(child);
            }
            added.add(c);
        }
        if (replace) {
            o.concessions.clear();
        }
        o.concessions.addAll(added);
        if (comment != null) {
            o.deliveryComment = comment;
        }
    }

    private static void addModifiers(Concession c, JsonObject item, List<JsonObject> chosen) {
        Map<String, Integer> perGroup = new HashMap<>();
        for (JsonObject m : chosen) {
            String id = first(m, "ModifierItemId", "ModifierId", "ItemId", "Id");
            JsonObject group = null;
            JsonObject modifier = null;
            for (JsonObject g : Js.objects(item, "modifierGroups")) {
                JsonObject found = Catalogue.byKey(Js.objects(g, "modifiers"), "id", id);
                if (found != null) {
                    group = g;
                    modifier = found;
                }
            }
            if (modifier == null) {
                throw new Refused("InvalidRequestData", "modifier " + id + " doesn't go with " + c.itemId);
            }
            int quantity = (int) Js.num(m, "Quantity", 1);
            String groupId = Js.str(group, "id");
            int before = perGroup.getOrDefault(groupId, 0);
            int after = perGroup.merge(groupId, quantity, Integer::sum);
            if (after > Js.num(group, "maximumQuantity", Integer.MAX_VALUE)) {
                throw new Refused("InvalidRequestData", "too many " + Js.str(group, "description") + " modifiers");
            }
            int free = (int) Math.max(0, Math.min(quantity, Js.num(group, "freeQuantity", 0) - before));
            int price = (int) Js.num(modifier, "priceInCents", 0);
            c.modifiers.add(Js.object("modifierId", id, "description", Js.str(modifier, "description"),
                "finalPriceInCents", quantity == 0 ? 0 : price * (quantity - free) / quantity, "quantity", quantity));
        }
        for (JsonObject g : Js.objects(item, "modifierGroups")) {
            if (perGroup.getOrDefault(Js.str(g, "id"), 0) < Js.num(g, "minimumQuantity", 0)) {
                throw new Refused("InvalidRequestData", Js.str(g, "description") + " needs a choice");
            }
        }
    }

    private static String first(JsonObject o, String... names) {
        for (String n : names) {
            String v = Js.str(o, n);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    // ---- deals, tips, gift cards, points -----------------------------------------------------

    void setTip(Order o, long amountInCents) {
        if (amountInCents < 0) {
            throw new Refused("InvalidRequestData", "a tip can't be negative");
        }
        o.tipInCents = (int) amountInCents;
    }

    void applyDealVoucher(Order o, String barcode, String dealId, Integer redemptions) {
        JsonObject voucher = checkVoucher(barcode, null, null, o.cinemaId, redemptions == null ? 1 : redemptions);
        if (dealId == null || !dealId.equals(Js.str(voucher, "dealDefinitionId"))) {
            throw new Refused("VoucherNotValid", "voucher " + barcode + " is not for deal " + dealId);
        }
        o.dealVouchers.removeIf(v -> barcode.equals(Js.str(v, "barcode")));
        o.dealVouchers.add(Js.object("barcode", barcode, "dealDefinitionId", dealId, "redemptions", redemptions == null ? 1 : redemptions));
        JsonObject deal = catalogue.deal(dealId);
        boolean item = o.concessions.stream().anyMatch(c -> c.itemId.equals(Js.str(deal, "itemId")) && c.dealDefinitionId == null);
        if (item && o.tickets.size() >= Js.num(deal, "minimumTickets", 0) && !dealsMet(o).contains(deal)
            && o.tickets.stream().noneMatch(t -> dealId.equals(t.dealDefinitionId))) {
            // the voucher redeems the deal on the order's item; its discount comes off a ticket, which the order then holds under the deal
            o.tickets.stream().filter(t -> t.dealDefinitionId == null && t.barcode == null).findFirst().ifPresent(t -> {
                t.dealDefinitionId = dealId;
                t.priceInCents = Math.max(0, t.priceInCents - (int) Js.num(deal, "priceOffInCents", 0));
            });
        }
    }

    void removeDealVoucher(Order o, String barcode) {
        JsonObject voucher = o.dealVouchers.stream().filter(v -> barcode.equals(Js.str(v, "barcode"))).findFirst().orElse(null);
        if (voucher == null) {
            throw new Refused("InvalidRequestData", "voucher " + barcode + " is not on the order");
        }
        o.dealVouchers.remove(voucher);
        String dealId = Js.str(voucher, "dealDefinitionId");
        for (Ticket t : o.tickets) {
            if (dealId.equals(t.dealDefinitionId)) {
                t.dealDefinitionId = null;
                t.priceInCents += (int) Js.num(catalogue.deal(dealId), "priceOffInCents", 0);
            }
        }
    }

    /** The deals whose conditions the order meets: enough tickets and the deal's item taken under the deal, applied once each. */
    List<JsonObject> dealsMet(Order o) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject deal : catalogue.list("deals")) {
            if (o.cinemaId == null || !Js.strings(deal, "cinemaIds").contains(o.cinemaId)) {
                continue;
            }
            boolean tickets = o.tickets.size() >= Js.num(deal, "minimumTickets", 0);
            boolean item = o.concessions.stream().anyMatch(c -> c.itemId.equals(Js.str(deal, "itemId"))
                && Js.str(deal, "DealDefinitionId").equals(c.dealDefinitionId));
            if (tickets && item) {
                out.add(deal);
            }
        }
        return out;
    }

    /** Deals at the order's cinema that it doesn't meet yet. */
    List<JsonObject> dealsSuggested(Order o) {
        List<JsonObject> met = dealsMet(o);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject deal : catalogue.list("deals")) {
            if (o.cinemaId != null && Js.strings(deal, "cinemaIds").contains(o.cinemaId) && !met.contains(deal)) {
                out.add(deal);
            }
        }
        return out;
    }

    /** The deals that the order could still meet, as the legacy order lists them. */
    JsonArray suggestedDealsV1(Order o) {
        JsonArray out = new JsonArray();
        for (JsonObject deal : dealsSuggested(o)) {
            out.add(Js.object("DealDefinitionId", Js.str(deal, "DealDefinitionId"), "Description", Js.str(deal, "Description"),
                "HOPK", Js.str(deal, "hopk"), "LimitPerOrder", 1, "ExcludesExistingDeals", true, "ExcludesExistingDealsAvailable", 1));
        }
        return out;
    }

    long giftCardBalance(JsonObject card) {
        return giftCardBalances.computeIfAbsent(Js.str(card, "cardNumber"), k -> Js.num(card, "balanceInCents", 0));
    }

    JsonObject checkGiftCard(String cardNumber, String pin) {
        JsonObject card = catalogue.giftCard(cardNumber);
        if (card == null) {
            throw new Refused("GiftCardNotFound", "no gift card " + cardNumber);
        }
        if (Js.str(card, "pin") != null && !Js.str(card, "pin").equals(pin)) {
            throw new Refused("GiftCardPinIncorrect", "wrong pin for gift card " + cardNumber);
        }
        return card;
    }

    void applyGiftCard(Order o, String cardNumber, String pin, long amountInCents) {
        JsonObject card = checkGiftCard(cardNumber, pin);
        int remaining = totals(o).remaining;
        long pending = o.giftCards.stream().filter(g -> cardNumber.equals(Js.str(g, "cardNumber"))).mapToLong(g -> Js.num(g, "amountInCents", 0)).sum();
        long amount = amountInCents <= 0 ? Math.min(remaining, giftCardBalance(card) - pending) : amountInCents;
        if (amount <= 0 || amount > remaining) {
            throw new Refused("InvalidRequestData", "the order has " + remaining + " cents left to pay");
        }
        if (amount + pending > giftCardBalance(card)) {
            throw new Refused("InsufficientFunds", "gift card " + cardNumber + " holds " + giftCardBalance(card) + " cents");
        }
        int index = o.giftCards.stream().mapToInt(g -> (int) Js.num(g, "cardIndex", 0)).max().orElse(0) + 1;
        o.giftCards.add(Js.object("cardIndex", index, "cardNumber", cardNumber, "amountInCents", amount));
    }

    void removeGiftCard(Order o, int cardIndex) {
        if (!o.giftCards.removeIf(g -> Js.num(g, "cardIndex", 0) == cardIndex)) {
            throw new Refused("InvalidRequestData", "no gift card " + cardIndex + " on the order");
        }
    }

    static String masked(String cardNumber) {
        int keep = Math.min(4, cardNumber.length());
        return "*".repeat(cardNumber.length() - keep) + cardNumber.substring(cardNumber.length() - keep);
    }

    /** Pays part of the order with the member's points, at the balance's redemption rate. */
    void applyPoints(Order o, String cardNumber, long amountInCents) {
        JsonObject member = members.byLogin(cardNumber);
        if (member == null) {
            throw new Refused("MemberNotFound", "no member with card " + cardNumber);
        }
        int remaining = totals(o).remaining + (o.points == null ? 0 : (int) Js.num(o.points, "amountInCents", 0));
        if (amountInCents <= 0 || amountInCents > remaining) {
            throw new Refused("InvalidRequestData", "the order has " + remaining + " cents left to pay");
        }
        double points = members.pointsFor(member, amountInCents);
        double pending = o.concessions.stream().mapToInt(c -> c.pointsCost).sum();
        if (points + pending > members.points(member)) {
            throw new Refused("InsufficientPoints", "the member has " + members.points(member) + " points");
        }
        o.points = Js.object("cardNumber", cardNumber, "amountInCents", amountInCents, "points", points, "memberId", Js.str(member, "memberId"));
    }

    void removePoints(Order o) {
        o.points = null;
    }

    Totals totals(Order o) {
        Totals t = new Totals();
        for (Ticket ticket : o.tickets) {
            t.tickets += ticket.priceInCents;
            t.bookingFees += ticket.bookingFeeInCents;
            t.bookingFeeTax += ticket.bookingFeeTaxInCents;
        }
        for (Concession c : o.concessions) {
            t.concessions += c.lineTotal();
        }
        for (JsonObject deal : dealsMet(o)) {
            t.dealDiscount += (int) Js.num(deal, "priceOffInCents", 0);
        }
        t.tip = o.tipInCents;
        t.total = Math.max(0, t.tickets + t.bookingFees + t.concessions - t.dealDiscount + t.tip);
        t.tax = catalogue.taxOf(Math.max(0, t.tickets + t.concessions - t.dealDiscount)) + t.bookingFeeTax;
        for (JsonObject g : o.giftCards) {
            t.giftCards += (int) Js.num(g, "amountInCents", 0);
        }
        t.points = o.points == null ? 0 : (int) Js.num(o.points, "amountInCents", 0);
        t.remaining = Math.max(0, t.total - t.giftCards - t.points);
        return t;
    }

    // ---- payment and bookings ----------------------------------------------------------------

    /**
     * Pays what is left of an order with the cards and tokens in the request, then books it. A card
     * whose number is the catalogue's declining test number is declined, and so is a saved card's
     * token that is not in the member's card wallet, and a request whose stated payment values don't
     * add up to what is owed.
     */
    Booking pay(Order o, JsonElement request) {
        if (isEmpty(o)) {
            throw new Refused("InvalidRequestData", "the order is empty");
        }
        Catalogue.Session session = session(o);
        if (session != null) {
            Set<String> taken = taken(session, o);
            for (String key : o.seats) {
                if (taken.contains(key)) {
                    throw new Refused("SeatsUnavailable", "a seat of the order has been taken");
                }
            }
            if (!seatsNeeded(o).equals(countByCategory(session, o.seats))) {
                throw new Refused("InvalidRequestData", "not every ticket has a seat");
            }
        }
        Totals totals = totals(o);
        String declining = catalogue.decliningCardNumber();
        // No card is charged here. Every card number other than the catalogue's declining one is
        // accepted, whereas a real payment processor checks the card itself.
        for (String number : Js.findAll(request, "cardNumber")) {
            if (number.replaceAll("[ -]", "").equals(declining)) {
                throw new Refused("PaymentDeclined", "card " + masked(number) + " was declined");
            }
        }
        long stated = 0;
        for (String value : Js.findAll(request, "paymentValueCents")) {
            stated += Long.parseLong(value);
        }
        if (stated > 0 && stated != totals.remaining) {
            throw new Refused("PaymentDeclined", "payments of " + stated + " cents don't match " + totals.remaining + " cents owed");
        }
        for (JsonObject g : o.giftCards) {
            String number = Js.str(g, "cardNumber");
            long balance = giftCardBalance(catalogue.giftCard(number));
            if (balance < Js.num(g, "amountInCents", 0)) {
                throw new Refused("InsufficientFunds", "gift card " + masked(number) + " no longer holds enough");
            }
        }
        JsonObject member = o.memberId == null ? null : members.byId(o.memberId);
        for (String token : Js.findAll(request, "cardHash")) {
            boolean saved = false;
            for (JsonElement c : member == null ? new JsonArray() : members.list(member, "cardWallet")) {
                saved |= token.equals(Js.str(c.getAsJsonObject(), "cardToken"));
            }
            if (!saved) {
                throw new Refused("PaymentDeclined", "card " + token + " is not in the member's card wallet");
            }
        }
        double pointsToSpend = (o.points == null ? 0 : Js.dbl(o.points, "points", 0)) + o.concessions.stream().mapToInt(c -> c.pointsCost).sum();
        JsonObject pointsMember = o.points == null ? member : members.byId(Js.str(o.points, "memberId"));
        if (pointsToSpend > 0 && (pointsMember == null || members.points(pointsMember) < pointsToSpend)) {
            throw new Refused("InsufficientPoints", "not enough loyalty points");
        }
        List<JsonObject> balanceCards = balanceCardPayments(o, request);

        Booking b = new Booking();
        b.order = o;
        b.created = LocalDateTime.now();
        b.bookingNumber = String.valueOf(nextBookingNumber++);
        b.id = b.bookingNumber;
        b.totalInCents = totals.total;
        for (JsonObject g : o.giftCards) {
            String number = Js.str(g, "cardNumber");
            giftCardBalances.put(number, giftCardBalance(catalogue.giftCard(number)) - Js.num(g, "amountInCents", 0));
            b.payments.add(Js.object("type", "GiftCard", "cardNumber", masked(number), "amountInCents", Js.num(g, "amountInCents", 0)));
        }
        if (pointsToSpend > 0) {
            members.addPoints(pointsMember, -pointsToSpend);
            b.pointsRedeemed = pointsToSpend;
            b.payments.add(Js.object("type", "Points", "cardNumber", Js.str(pointsMember, "cardNumber"), "amountInCents", totals.points, "points", pointsToSpend));
        }
        long byBalanceCards = 0;
        for (JsonObject p : balanceCards) {
            JsonObject holder = members.byLogin(Js.str(p, "cardNumber"));
            long cents = Js.num(p, "paymentValueCents", 0);
            holder.addProperty("giftCardBalance", (Math.round(Js.dbl(holder, "giftCardBalance", 0) * 100) - cents) / 100.0);
            byBalanceCards += cents;
            b.payments.add(Js.object("type", "LoyaltyCard", "cardNumber", masked(Js.str(p, "cardNumber")), "amountInCents", cents));
        }
        if (totals.remaining > byBalanceCards) {
            List<String> cards = Js.findAll(request, "cardNumber");
            balanceCards.forEach(p -> cards.remove(Js.str(p, "cardNumber")));
            b.payments.add(Js.object("type", cards.isEmpty() ? "Token" : "Card", "cardNumber", cards.isEmpty() ? null : masked(cards.get(0)),
                "amountInCents", totals.remaining - byBalanceCards, "paymentStatus", "P", "nonce", nonce(request)));
        }
        for (Ticket t : o.tickets) {
            if (t.barcode != null) {
                voucherUses.merge(t.barcode, 1, Integer::sum);
            }
            if (t.recognitionId != null && member != null) {
                members.useRecognition(member, "TicketTypeList", t.recognitionId, 1);
            }
        }
        for (Concession c : o.concessions) {
            if (c.recognitionId != null && member != null) {
                members.useRecognition(member, "ConcessionList", c.recognitionId, c.quantity);
            }
        }
        for (JsonObject v : o.dealVouchers) {
            voucherUses.merge(Js.str(v, "barcode"), (int) Js.num(v, "redemptions", 1), Integer::sum);
        }
        if (member != null) {
            long earned = totals.total / 100 * Js.num(Js.obj(catalogue.data, "payment"), "pointsEarnedPerDollar", 0);
            members.addPoints(member, earned);
            b.pointsEarned = earned;
            saveCardsToWallet(member, request);
        }
        o.booking = b;
        bookings.add(b);
        return b;
    }

    /** The nonce that a Braintree payment's token carries (the processor's drop-in made it, the processor would charge it), or null. */
    private static String nonce(JsonElement request) {
        for (String token : Js.findAll(request, "paymentToken")) {
            if (token.startsWith("{")) {
                return Js.str(com.google.gson.JsonParser.parseString(token).getAsJsonObject(), "nonce");
            }
        }
        return null;
    }

    /**
     * The payments by the order's member's balance card (a loyalty card with a gift card balance, in dollars at the
     * member); each is refused, as the backend refuses a declined payment, when the balance holds less than it pays.
     */
    private List<JsonObject> balanceCardPayments(Order o, JsonElement request) {
        JsonObject paymentRequest = request != null && request.isJsonObject() ? Js.obj(request.getAsJsonObject(), "paymentRequest") : null;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : Js.objects(paymentRequest, "paymentInfoCollection")) {
            JsonObject holder = Js.str(p, "cardNumber") == null ? null : members.byLogin(Js.str(p, "cardNumber"));
            if (holder == null || !Js.bool(holder, "giftCard", false)) {
                continue;
            }
            if (!Js.str(holder, "memberId").equals(o.memberId) || Math.round(Js.dbl(holder, "giftCardBalance", 0) * 100) < Js.num(p, "paymentValueCents", 0)) {
                throw new Refused("PaymentDeclined", "balance card " + masked(Js.str(p, "cardNumber")) + " can't pay " + Js.num(p, "paymentValueCents", 0) + " cents");
            }
            out.add(p);
        }
        return out;
    }

    /** Cards paid with that ask to be saved join the member's card wallet, once each. */
    private void saveCardsToWallet(JsonObject member, JsonElement request) {
        JsonObject paymentRequest = request != null && request.isJsonObject() ? Js.obj(request.getAsJsonObject(), "paymentRequest") : null;
        JsonArray wallet = members.list(member, "cardWallet");
        for (JsonObject p : Js.objects(paymentRequest, "paymentInfoCollection")) {
            String number = Js.str(p, "cardNumber");
            if (!Js.bool(p, "saveCardToWallet", false) || number == null) {
                continue;
            }
            // The wallet token is derived from the card number's Java hashCode. A real card vault
            // issues its own token when it stores the card.
            String token = "tok-" + Integer.toHexString(number.replaceAll("[ -]", "").hashCode());
            boolean known = false;
            for (JsonElement c : wallet) {
                known |= token.equals(Js.str(c.getAsJsonObject(), "cardToken"));
            }
            if (!known) {
                wallet.add(Js.object("cardToken", token, "maskedCardNumber", masked(number.replaceAll("[ -]", "")),
                    "expiryDate", Js.str(p, "cardExpiryMonth") + "/" + Js.str(p, "cardExpiryYear"), "cardType", Js.str(p, "cardType")));
            }
        }
    }

    private static Map<String, Integer> countByCategory(Catalogue.Session session, List<String> keys) {
        Map<String, Integer> out = new LinkedHashMap<>();
        for (String key : keys) {
            out.merge(seatByKey(session, key).areaCategoryCode, 1, Integer::sum);
        }
        return out;
    }

    List<Booking> bookings() {
        return new ArrayList<>(bookings);
    }

    Booking booking(String idOrNumber) {
        for (Booking b : bookings) {
            if (b.id.equals(idOrNumber) || b.bookingNumber.equals(idOrNumber) || b.order.id.equals(idOrNumber)) {
                return b;
            }
        }
        return null;
    }

    /** Bookings of a user session, or of every session of the member signed in on it. */
    List<Booking> bookingsFor(String userSessionId, String memberId) {
        List<Booking> out = new ArrayList<>();
        for (Booking b : bookings) {
            if (b.order.id.equals(userSessionId) || (memberId != null && memberId.equals(b.order.memberId))) {
                out.add(b);
            }
        }
        return out;
    }

    /** Refunds a booking before its session starts, to a gift card when one is named, else to its payments. */
    void refund(Booking b, String giftCardNumber) {
        if (b.refunded) {
            throw new Refused("BookingAlreadyRefunded", "booking " + b.bookingNumber + " is already refunded");
        }
        Catalogue.Session session = session(b.order);
        if (session != null && session.start.isBefore(LocalDateTime.now())) {
            throw new Refused("SessionStarted", "session of booking " + b.bookingNumber + " has started");
        }
        if (giftCardNumber != null) {
            JsonObject card = catalogue.giftCard(giftCardNumber);
            if (card == null) {
                throw new Refused("GiftCardNotFound", "no gift card " + giftCardNumber);
            }
            // the booking fee is not refunded
            giftCardBalances.put(giftCardNumber, giftCardBalance(card) + b.totalInCents - totals(b.order).bookingFees);
        } else {
            for (JsonObject g : b.order.giftCards) {
                String number = Js.str(g, "cardNumber");
                giftCardBalances.put(number, giftCardBalance(catalogue.giftCard(number)) + Js.num(g, "amountInCents", 0));
            }
        }
        for (JsonElement p : b.payments) {
            JsonObject payment = p.getAsJsonObject();
            if ("Points".equals(Js.str(payment, "type"))) {
                members.addPoints(members.byLogin(Js.str(payment, "cardNumber")), Js.dbl(payment, "points", 0));
            }
        }
        for (Ticket t : b.order.tickets) {
            if (t.barcode != null) {
                voucherUses.merge(t.barcode, -1, Integer::sum);
            }
        }
        b.refunded = true;
    }

    /** Marks a booking's concessions as collected and gives it a pickup number. */
    String markCollected(Booking b) {
        if (b.refunded) {
            throw new Refused("BookingAlreadyRefunded", "booking " + b.bookingNumber + " was refunded");
        }
        if (b.pickupNumber == null) {
            b.pickupNumber = String.valueOf(100 + bookings.indexOf(b));
        }
        return b.pickupNumber;
    }

    /** Moves booked tickets (by their sequence number, from 1) to free seats of the same area category, once a booking. */
    void swapSeats(Booking b, List<JsonObject> swaps) {
        Catalogue.Session session = session(b.order);
        if (session == null || b.refunded || b.seatsSwapped) {
            throw new Refused("InvalidRequestData", "booking " + b.bookingNumber + " can't change seats");
        }
        b.refunded = true;
        Set<String> taken = taken(session, b.order);
        b.refunded = false;
        List<String> seats = new ArrayList<>(b.order.seats);
        for (JsonObject swap : swaps) {
            int index = (int) Js.num(swap, "ticketSequenceNumber", 0) - 1;
            JsonObject to = Js.obj(swap, "newSeat");
            Catalogue.Seat seat = session.screen.seat((int) Js.num(to, "areaNumber", 0), (int) Js.num(to, "rowIndex", -1), (int) Js.num(to, "columnIndex", -1));
            if (index < 0 || index >= seats.size() || seat == null) {
                throw new Refused("InvalidRequestData", "bad seat swap " + swap);
            }
            if (taken.contains(seat.key()) && !b.order.seats.contains(seat.key())) {
                throw new Refused("SeatsUnavailable", "seat " + seat.label() + " is taken");
            }
            if (!seatByKey(session, seats.get(index)).areaCategoryCode.equals(seat.areaCategoryCode)) {
                throw new Refused("InvalidRequestData", "seat " + seat.label() + " is in another area");
            }
            seats.set(index, seat.key());
        }
        if (new HashSet<>(seats).size() != seats.size()) {
            throw new Refused("InvalidRequestData", "two tickets on one seat");
        }
        b.order.seats.clear();
        b.order.seats.addAll(seats);
        b.seatsSwapped = true;
    }

    // ---- shapes ------------------------------------------------------------------------------

    private JsonObject seatOf(Catalogue.Session session, Order o, int index) {
        if (session == null || index >= o.seats.size()) {
            return null;
        }
        return seatJson(seatByKey(session, o.seats.get(index)));
    }

    private static JsonObject seatJson(Catalogue.Seat seat) {
        return Js.object("areaCategoryCode", seat.areaCategoryCode, "areaNumber", seat.area, "rowIndex", seat.row,
            "columnIndex", seat.column, "rowDisplay", seat.rowName, "columnDisplay", seat.number);
    }

    /** The order in the legacy PascalCase shape that the RESTTicketing answers carry. */
    JsonObject v1(Order o) {
        Catalogue.Session session = session(o);
        Totals totals = totals(o);
        JsonArray tickets = new JsonArray();
        int seatIndex = 0;
        for (Ticket t : o.tickets) {
            JsonObject seat = seatOf(session, o, seatIndex);
            seatIndex += t.seatsPerTicket;
            tickets.add(Js.object(
                "Id", t.id, "TicketTypeCode", t.ticketTypeCode, "Description", t.description, "AltDescription", "",
                "PriceCents", t.priceInCents, "DefaultPriceCents", t.originalPriceInCents, "FinalPriceCents", t.priceInCents,
                "DiscountPriceCents", t.originalPriceInCents - t.priceInCents, "AmountSavedCents", t.originalPriceInCents - t.priceInCents,
                "Barcode", t.barcode, "LoyaltyRecognitionId", t.recognitionId, "LoyaltyRecognitionSequence", 0, "DealDefinitionId", t.dealDefinitionId,
                "SeatData", seat == null ? Js.str(areaOf(session, t.areaCategoryCode), "description") : Js.str(seat, "rowDisplay") + Js.str(seat, "columnDisplay"),
                "SeatRowId", seat == null ? null : Js.str(seat, "rowDisplay"),
                "SeatNumber", seat == null ? null : Js.str(seat, "columnDisplay"),
                "SeatAreaCatCode", t.areaCategoryCode,
                "SeatAreaNumber", seat == null ? null : Js.get(seat, "areaNumber"),
                "SeatRowIndex", seat == null ? null : Js.get(seat, "rowIndex"),
                "SeatColumnIndex", seat == null ? null : Js.get(seat, "columnIndex"),
                "IsTicketPackage", Js.bool(catalogue.ticketType(t.ticketTypeCode), "isPackageTicket", false),
                "DiscountsAvailable", Js.pascal(Js.get(catalogue.ticketType(t.ticketTypeCode), "discountsAvailable")),
                "BookingFee", Js.object("FinalPriceInCents", t.bookingFeeInCents, "TaxInCents", t.bookingFeeTaxInCents),
                "IsDeliverable", false));
        }
        JsonArray sessions = new JsonArray();
        if (session != null) {
            sessions.add(Js.object("SessionId", session.id, "CinemaId", session.cinemaId, "FilmTitle", session.filmTitle(),
                "FilmClassification", session.filmRating(), "ShowingRealDateTime", session.start.format(Catalogue.DATE_TIME),
                "ScreenName", session.screen.name, "Tickets", tickets));
        }
        JsonArray concessions = new JsonArray();
        for (Concession c : o.concessions) {
            concessions.add(Js.object("Id", c.id, "ItemId", c.itemId, "Description", c.description, "Quantity", c.quantity,
                "PriceCents", c.unitPriceInCents, "FinalPriceCents", c.lineTotal(), "RecognitionId", c.recognitionId,
                "Modifiers", Js.pascal(Js.arrayOf(c.modifiers))));
        }
        JsonArray dealVouchers = new JsonArray();
        for (JsonObject v : o.dealVouchers) {
            dealVouchers.add(Js.pascal(v));
        }
        return Js.object(
            "UserSessionId", o.id, "CinemaId", o.cinemaId,
            "TotalValueCents", totals.total, "TaxValueCents", totals.tax, "BookingFeeValueCents", totals.bookingFees,
            "DealDiscountValueCents", totals.dealDiscount, "TipValueCents", totals.tip,
            "TotalOrderCount", o.tickets.size(), "Sessions", sessions, "Concessions", concessions,
            "OrderDealVouchers", dealVouchers, "SuggestedDeals", suggestedDealsV1(o), "HasLoyaltyMember", o.memberId != null,
            "VistaBookingNumber", o.booking == null ? null : o.booking.bookingNumber);
    }

    private static JsonObject areaOf(Catalogue.Session session, String category) {
        if (session == null) {
            return null;
        }
        for (JsonObject area : session.screen.areas) {
            if (category.equals(Js.str(area, "areaCategoryCode"))) {
                return area;
            }
        }
        return null;
    }

    /** The order in the camelCase shape of OrderV2Response. */
    JsonObject v2(Order o) {
        Catalogue.Session session = session(o);
        Totals totals = totals(o);
        JsonArray sessions = new JsonArray();
        if (session != null) {
            JsonArray tickets = new JsonArray();
            int seatIndex = 0;
            for (Ticket t : o.tickets) {
                JsonArray seats = new JsonArray();
                for (int i = 0; i < t.seatsPerTicket; i++) {
                    JsonObject seat = seatOf(session, o, seatIndex++);
                    if (seat != null) {
                        seats.add(seat);
                    }
                }
                JsonObject type = catalogue.ticketType(t.ticketTypeCode);
                JsonArray childTickets = new JsonArray();
                JsonArray childConcessions = new JsonArray();
                JsonObject content = Js.obj(type, "packageContent");
                for (JsonObject child : Js.objects(content, "tickets")) {
                    childTickets.add(Js.object("ticketTypeCode", Js.str(child, "ticketTypeCode"), "ticketCode", Js.str(child, "ticketTypeCode"),
                        "description", Js.str(child, "description"), "finalPriceInCents", 0, "originalPriceInCents", 0, "taxInCents", 0,
                        "dealDefinitionId", "", "dealDescription", ""));
                }
                for (JsonObject child : Js.objects(content, "concessions")) {
                    childConcessions.add(Js.object("itemId", Js.str(child, "id"), "description", Js.str(child, "description"),
                        "finalPriceInCents", 0, "originalPriceInCents", 0, "taxInCents", 0, "dealDefinitionId", "", "dealDescription", "",
                        "modifiers", new JsonArray(), "smartModifiers", new JsonArray(), "smartModifierExtras", new JsonArray()));
                }
                JsonObject details = Js.object(
                    "ticketId", Integer.parseInt(t.id), "ticketTypeCode", t.ticketTypeCode, "ticketCode", t.ticketTypeCode,
                    "description", t.description, "finalPriceInCents", t.priceInCents, "originalPriceInCents", t.originalPriceInCents,
                    "taxInCents", catalogue.taxOf(t.priceInCents), "voucherBarcode", t.barcode == null ? "" : t.barcode,
                    "loyaltyRecognitionId", t.recognitionId == null ? "" : t.recognitionId, "loyaltyRecognitionSequence", 0,
                    "dealDefinitionId", t.dealDefinitionId == null ? "" : t.dealDefinitionId, "dealDescription", "", "dealSequence", 0,
                    "isTicketPackage", Js.bool(type, "isPackageTicket", false),
                    "childTickets", childTickets, "childConcessions", childConcessions, "bookingStatus", o.booking == null ? 0 : 1,
                    "bookingFee", Js.object("FinalPriceInCents", t.bookingFeeInCents, "TaxInCents", t.bookingFeeTaxInCents),
                    "savedInCents", t.originalPriceInCents - t.priceInCents);
                tickets.add(Js.object("ticketDetails", details, "seats", seats));
            }
            sessions.add(Js.object("id", Integer.parseInt(session.id), "filmTitle", session.filmTitle(),
                "filmClassification", session.filmRating(), "startTime", session.start.format(Catalogue.DATE_TIME),
                "allocatedSeating", true, "tickets", tickets,
                "inSeatDeliveryFee", Js.object("priceType", 0, "fixedPriceInCents", 0, "priceInCents", 0, "FinalPriceInCents", 0)));
        }
        JsonArray concessions = new JsonArray();
        for (Concession c : o.concessions) {
            JsonArray children = new JsonArray();
            for (JsonObject child : c.children) {
                children.add(Js.object("itemId", Js.str(child, "id"), "description", Js.str(child, "description"),
                    "finalPriceInCents", 0, "originalPriceInCents", 0, "taxInCents", 0, "dealDefinitionId", "", "dealDescription", "",
                    "modifiers", new JsonArray(), "smartModifiers", new JsonArray(), "smartModifierExtras", new JsonArray()));
            }
            JsonObject firstSeat = session == null || o.seats.isEmpty() ? null : seatJson(seatByKey(session, o.seats.get(0)));
            concessions.add(Js.object(
                "id", c.id, "itemId", c.itemId, "description", c.description,
                "finalPriceInCents", c.lineTotal(), "originalPriceInCents", c.unitPriceInCents * c.quantity,
                "taxInCents", catalogue.taxOf(c.lineTotal()), "loyaltyRecognitionId", c.recognitionId == null ? 0 : 1,
                "loyaltyRecognitionSequence", 0, "dealDefinitionId", "", "dealDescription", "", "dealSequence", 0,
                "childConcessions", children, "modifiers", Js.arrayOf(c.modifiers), "smartModifiers", new JsonArray(),
                "smartModifierExtras", new JsonArray(), "recipeItems", new JsonArray(),
                "delivery", Js.object("inSeatDelivery", Js.object("sessionId", o.sessionId == null ? "" : o.sessionId,
                    "seat", firstSeat == null ? null : Js.object("rowDisplay", Js.str(firstSeat, "rowDisplay"), "columnDisplay", Js.str(firstSeat, "columnDisplay"),
                        "areaNumber", Js.get(firstSeat, "areaNumber"), "columnIndex", Js.get(firstSeat, "columnIndex"), "rowIndex", Js.get(firstSeat, "rowIndex")),
                    "comment", o.deliveryComment == null ? "" : o.deliveryComment)),
                "sessionId", o.sessionId == null ? 0 : Integer.parseInt(o.sessionId), "bookingStatus", o.booking == null ? 0 : 1));
        }
        JsonArray fees = new JsonArray();
        for (Ticket t : o.tickets) {
            fees.add(Js.object("finalPriceInCents", t.bookingFeeInCents, "taxInCents", t.bookingFeeTaxInCents, "bookingStatus", o.booking == null ? 0 : 1));
        }
        JsonObject order = Js.object(
            "cinemaId", o.cinemaId, "userSessionId", o.id, "orderTotalValueInCents", totals.total, "taxValueInCents", totals.tax,
            "bookingFeeTotalValueInCents", totals.bookingFees, "bookingFeeTaxValueInCents", totals.bookingFeeTax,
            "ticketFeeTotalValueInCents", 0, "loyaltyPointsPayableValueInCents", totals.points,
            "sessions", sessions, "concessions", concessions, "bookingFees", fees);
        JsonArray suggested = new JsonArray();
        for (JsonObject deal : dealsSuggested(o)) {
            suggested.add(Js.object("id", Js.str(deal, "DealDefinitionId"), "description", Js.str(deal, "Description"),
                "isSeasonPass", false, "isTicketUpgrade", false, "limitPerOrder", 1, "requiresLoyalty", false,
                "requiresVoucher", catalogue.list("vouchers").stream().anyMatch(v -> Js.str(deal, "DealDefinitionId").equals(Js.str(v, "dealDefinitionId"))),
                "excludesExistingDeals", true, "excludesExistingDealsAvailable", 1, "hopk", Js.str(deal, "hopk")));
        }
        return Js.object("order", order, "suggestedDeals", suggested);
    }

    /** A booking in the Mobile API's camelCase shape. */
    /** A booking's payments as the Mobile API lists them, with their tender category, masked card and value. */
    private static JsonArray paymentEntities(Booking b) {
        JsonArray out = new JsonArray();
        for (JsonElement p : b.payments) {
            JsonObject payment = p.getAsJsonObject().deepCopy();
            String type = Js.str(payment, "type");
            payment.addProperty("tenderCategory", "GiftCard".equals(type) ? "SVS" : "Points".equals(type) ? "LOYALTY" : "CREDIT");
            payment.addProperty("maskedCardNumber", "Points".equals(type) ? null : Js.str(payment, "cardNumber"));
            payment.addProperty("paymentValueInCents", Js.num(payment, "amountInCents", 0));
            out.add(payment);
        }
        return out;
    }

    JsonObject bookingEntity(Booking b) {
        Order o = b.order;
        Catalogue.Session session = session(o);
        JsonObject cinema = catalogue.cinema(o.cinemaId);
        JsonArray tickets = new JsonArray();
        int seatIndex = 0;
        for (int i = 0; i < o.tickets.size(); i++) {
            Ticket t = o.tickets.get(i);
            JsonArray seats = new JsonArray();
            for (int s = 0; s < t.seatsPerTicket; s++) {
                JsonObject seat = seatOf(session, o, seatIndex++);
                if (seat != null) {
                    seats.add(seat);
                }
            }
            tickets.add(Js.object("sequenceNumber", i + 1, "ticketTypeCode", t.ticketTypeCode, "description", t.description,
                "priceInCents", t.priceInCents, "barcode", b.bookingNumber + "-" + (i + 1), "seats", seats,
                "seat", seats.isEmpty() ? null : seats.get(0)));
        }
        // food ordered for a booking at a cinema that delivers goes to that booking's seats, when the item can be delivered
        Booking linked = o.linkedBookingId == null ? null : booking(o.linkedBookingId);
        Catalogue.Session linkedSession = linked == null ? null : session(linked.order);
        JsonArray deliverySeats = new JsonArray();
        for (int i = 0; linkedSession != null && linkedSession.cinemaHasDelivery() && i < linked.order.seats.size(); i++) {
            deliverySeats.add(seatOf(linkedSession, linked.order, i));
        }
        JsonArray concessions = new JsonArray();
        for (Concession c : o.concessions) {
            // a booking's line gives the item's own price; the app adds each modifier's price and multiplies by the quantity
            JsonArray modifiers = new JsonArray();
            for (JsonObject m : c.modifiers) {
                modifiers.add(Js.object("modifierItemId", Js.str(m, "modifierId"), "description", Js.str(m, "description"),
                    "quantity", Js.num(m, "quantity", 1), "priceInCents", Js.num(m, "finalPriceInCents", 0)));
            }
            boolean delivered = !deliverySeats.isEmpty() && Js.bool(catalogue.concessionItem(o.cinemaId, c.itemId), "isAvailableForInSeatDelivery", false);
            concessions.add(Js.object("itemId", c.itemId, "description", c.description, "quantity", c.quantity,
                "priceInCents", c.unitPriceInCents, "modifiers", modifiers,
                "deliveryOption", delivered ? 1 : 2, "deliverySeats", delivered ? deliverySeats : null));
        }
        Totals totals = totals(o);
        boolean started = session != null && session.start.isBefore(LocalDateTime.now());
        // a booking made under an anonymous member belongs to no member that signs in
        JsonObject member = o.memberId == null ? null : members.byId(o.memberId);
        String memberId = member == null || Js.bool(member, "isAnonymous", false) ? null : o.memberId;
        return Js.object(
            "id", b.id, "bookingId", b.id, "bookingNumber", b.bookingNumber, "vistaBookingNumber", b.bookingNumber,
            "bookingReference", b.bookingNumber, "userSessionId", o.id, "memberId", memberId,
            "cinemaId", o.cinemaId, "cinemaName", cinema == null ? null : Js.str(cinema, "name"),
            "sessionId", o.sessionId, "filmId", session == null ? null : session.filmId,
            "filmTitle", session == null ? null : session.filmTitle(),
            "showtime", session == null ? null : session.start.format(Catalogue.DATE_TIME),
            "endTime", session == null ? null : session.end.format(Catalogue.DATE_TIME),
            "screenName", session == null ? null : session.screen.name,
            "tickets", tickets, "concessions", concessions,
            "totalValueInCents", b.totalInCents, "bookingFeeInCents", totals.bookingFees, "tipInCents", totals.tip,
            "taxValueInCents", totals.tax, "payments", paymentEntities(b),
            "bookingDate", b.created.format(Catalogue.DATE_TIME),
            "isRefunded", b.refunded, "isRefundable", !b.refunded && !started,
            "isConcessionOnly", o.tickets.isEmpty(), "isCollected", b.pickupNumber != null, "pickupNumber", b.pickupNumber,
            "deliveryComment", o.deliveryComment, "childBookings", new JsonArray(), "tags", Js.array("invite-" + b.id),
            "canSwapSeats", !b.refunded && !b.seatsSwapped && !started && !o.seats.isEmpty(),
            "isDeliverable", session != null && session.cinemaHasDelivery(),
            "loyaltyPointsEarned", b.pointsEarned, "loyaltyPointsRedeemed", b.pointsRedeemed,
            "vistaTransNumber", Integer.parseInt(b.bookingNumber), "barcode", b.bookingNumber);
    }

    /** The catalogue's past bookings: a member's tickets and food at a session of yesterday, paid by card. */
    private void addPastBookings() {
        for (JsonObject entry : catalogue.list("pastBookings")) {
            LocalDateTime start = LocalDate.now().minusDays(1).atTime(LocalTime.parse(Js.str(entry, "time")));
            Order o = new Order(newOrderId());
            for (Catalogue.Session s : catalogue.sessions()) {
                if (s.cinemaId.equals(Js.str(entry, "cinemaId")) && s.filmId.equals(Js.str(entry, "filmId")) && s.start.equals(start)) {
                    o.cinemaId = s.cinemaId;
                    o.sessionId = s.id;
                }
            }
            if (o.sessionId == null) {
                continue;
            }
            o.memberId = Js.str(entry, "memberId");
            for (String code : Js.strings(entry, "ticketTypeCodes")) {
                JsonObject type = catalogue.ticketType(code);
                Ticket t = new Ticket();
                t.id = String.valueOf(nextLineId++);
                t.ticketTypeCode = code;
                t.description = Js.str(type, "description");
                t.areaCategoryCode = Js.str(type, "areaCategoryCode");
                t.seatsPerTicket = (int) Js.num(type, "seatsPerTicket", 1);
                t.originalPriceInCents = (int) Js.num(type, "priceInCents", 0);
                t.priceInCents = t.originalPriceInCents;
                t.bookingFeeInCents = (int) Js.num(Js.obj(type, "bookingFee"), "FinalPriceInCents", 0);
                t.bookingFeeTaxInCents = (int) Js.num(Js.obj(type, "bookingFee"), "TaxInCents", 0);
                o.tickets.add(t);
            }
            allocate(o, session(o));
            setConcessions(o, Js.objects(entry, "concessions"), true, null);
            Booking b = new Booking();
            b.order = o;
            b.created = start.minusDays(2);
            b.bookingNumber = String.valueOf(nextBookingNumber++);
            b.id = b.bookingNumber;
            b.totalInCents = totals(o).total;
            b.pointsEarned = b.totalInCents / 100 * Js.num(Js.obj(catalogue.data, "payment"), "pointsEarnedPerDollar", 0);
            b.payments.add(Js.object("type", "Card", "cardNumber", masked(Js.str(entry, "cardNumber")), "amountInCents", b.totalInCents, "paymentStatus", "P"));
            o.booking = b;
            orders.put(o.id, o);
            bookings.add(b);
        }
    }
}

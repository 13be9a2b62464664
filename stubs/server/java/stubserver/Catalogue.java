/*
 * Stand-in backend server (stubs/server): the catalogue read from data/catalogue.json. It makes the
 * sessions of the coming days from the weekly schedule, lays out each screen's seats from its row
 * patterns and answers look-ups of cinemas, films, ticket types, concessions, vouchers and deals.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves a catalogue read as JSON from a file path or, failing that, a class-path resource. The
 * constructor lays out every screen's seats from its row patterns. sessions() rebuilds the dated
 * sessions from the weekly schedule whenever the day changes, and adds one to each entry that must
 * always have a session starting soon; session() runs it first, so look-ups see today's set.
 * Look-ups by id, code, barcode or card number match case-insensitively through byKey. Session and
 * Screen turn this state into session JSON and a seat map whose statuses come from the caller's
 * held and taken seat keys.
 */
final class Catalogue {
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final DateTimeFormatter DATE = DateTimeFormatter.ISO_LOCAL_DATE;

    final JsonObject data;
    private final List<Screen> screens = new ArrayList<>();
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private LocalDate sessionsMadeFor;

    Catalogue(JsonObject data) {
        this.data = data;
        for (JsonObject s : list("screens")) {
            screens.add(new Screen(s));
        }
    }

    /** Reads the file at the given path, or the class-path resource of that name when no file is there. */
    static Catalogue load(String location) throws IOException {
        Path path = Path.of(location);
        if (Files.isRegularFile(path)) {
            try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
                return new Catalogue(JsonParser.parseReader(reader).getAsJsonObject());
            }
        }
        InputStream in = Catalogue.class.getClassLoader().getResourceAsStream(location);
        if (in == null) {
            throw new IOException("catalogue not found: " + location);
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Catalogue(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    List<JsonObject> list(String name) {
        return Js.objects(data, name);
    }

    JsonArray copyOf(String name) {
        JsonElement e = data.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray().deepCopy() : new JsonArray();
    }

    static JsonObject byKey(List<JsonObject> items, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject item : items) {
            if (value.equalsIgnoreCase(Js.str(item, key))) {
                return item;
            }
        }
        return null;
    }

    JsonObject cinema(String id) {
        return byKey(list("cinemas"), "id", id);
    }

    JsonObject film(String id) {
        return byKey(list("films"), "id", id);
    }

    /** A film with its opening date worked out from openingInDays and the cinemas that show it. */
    JsonObject filmEntity(JsonObject film) {
        JsonObject out = film.deepCopy();
        long days = Js.num(film, "openingInDays", 0);
        out.remove("openingInDays");
        out.addProperty("openingDate", LocalDate.now().plusDays(days).atStartOfDay().format(DATE_TIME));
        JsonArray cinemaIds = new JsonArray();
        for (JsonObject s : list("schedule")) {
            String cinemaId = Js.str(s, "cinemaId");
            if (Js.str(film, "id").equals(Js.str(s, "filmId")) && !cinemaIds.contains(Js.value(cinemaId))) {
                cinemaIds.add(cinemaId);
            }
        }
        out.add("cinemaIds", cinemaIds);
        JsonArray links = new JsonArray();
        for (JsonElement cinemaId : cinemaIds) {
            JsonArray names = new JsonArray();
            for (JsonObject s : list("schedule")) {
                if (Js.str(film, "id").equals(Js.str(s, "filmId")) && cinemaId.getAsString().equals(Js.str(s, "cinemaId"))) {
                    Js.strings(s, "attributes").stream().map(Js::value).filter(a -> !names.contains(a)).forEach(names::add);
                }
            }
            links.add(Js.object("cinemaId", cinemaId.getAsString(), "attributeShortNames", names));
        }
        out.add("cinemaAttributeLinks", links);
        return out;
    }

    int taxRatePercent() {
        return (int) Js.num(data, "taxRatePercent", 0);
    }

    /** The tax held in a tax-inclusive price. */
    int taxOf(long priceInCents) {
        int rate = taxRatePercent();
        return (int) Math.round(priceInCents * rate / (100.0 + rate));
    }

    // ---- sessions ----------------------------------------------------------------------------

    /**
     * Every session from yesterday to daysAhead days on, made afresh when the date changes; a schedule
     * entry with startsWithinMinutes always has a session that starts within that many minutes.
     */
    synchronized List<Session> sessions() {
        LocalDate today = LocalDate.now();
        if (!today.equals(sessionsMadeFor)) {
            sessions.values().removeIf(s -> !s.scheduleEntry.has("startsWithinMinutes"));
            int daysAhead = (int) Js.num(data, "daysAhead", 7);
            List<JsonObject> schedule = list("schedule");
            for (int day = -1; day <= daysAhead; day++) {
                LocalDate date = today.plusDays(day);
                for (int i = 0; i < schedule.size(); i++) {
                    JsonObject entry = schedule.get(i);
                    List<String> times = Js.strings(entry, "times");
                    for (int t = 0; t < times.size(); t++) {
                        long id = (i + 1) * 100000L + (date.toEpochDay() % 1000) * 100 + t;
                        Session session = new Session(String.valueOf(id), entry, date.atTime(LocalTime.parse(times.get(t))));
                        sessions.put(session.id, session);
                    }
                }
            }
            sessionsMadeFor = today;
        }
        List<JsonObject> schedule = list("schedule");
        for (int i = 0; i < schedule.size(); i++) {
            JsonObject entry = schedule.get(i);
            long within = Js.num(entry, "startsWithinMinutes", 0);
            LocalDateTime now = LocalDateTime.now();
            if (within > 0 && sessions.values().stream().noneMatch(s -> s.scheduleEntry.equals(entry)
                    && s.start.isAfter(now) && !s.start.isAfter(now.plusMinutes(within)))) {
                LocalDateTime start = now.plusMinutes(within).withSecond(0).withNano(0);
                start = start.minusMinutes(start.getMinute() % 5);
                long id = (i + 1) * 100000000L + (start.toLocalDate().toEpochDay() % 1000) * 10000 + start.getHour() * 60 + start.getMinute();
                sessions.put(String.valueOf(id), new Session(String.valueOf(id), entry, start));
            }
        }
        return new ArrayList<>(sessions.values());
    }

    Session session(String cinemaId, String sessionId) {
        sessions();
        Session s = sessions.get(sessionId);
        return s != null && (cinemaId == null || s.cinemaId.equalsIgnoreCase(cinemaId)) ? s : null;
    }

    Screen screen(String cinemaId, int number) {
        for (Screen s : screens) {
            if (s.cinemaId.equalsIgnoreCase(cinemaId) && s.number == number) {
                return s;
            }
        }
        throw new IllegalStateException("no screen " + number + " at cinema " + cinemaId);
    }

    final class Session {
        final String id;
        final String cinemaId;
        final String filmId;
        final LocalDateTime start;
        final LocalDateTime end;
        final JsonObject scheduleEntry;
        final Screen screen;

        Session(String id, JsonObject entry, LocalDateTime start) {
            this.id = id;
            this.scheduleEntry = entry;
            this.cinemaId = Js.str(entry, "cinemaId");
            this.filmId = Js.str(entry, "filmId");
            this.start = start;
            JsonObject film = film(filmId);
            this.end = start.plusMinutes(film == null ? 120 : Js.num(film, "runTime", 120));
            this.screen = screen(cinemaId, (int) Js.num(entry, "screenNumber", 1));
        }

        String filmTitle() {
            JsonObject film = film(filmId);
            return film == null ? "" : Js.str(film, "title");
        }

        String filmRating() {
            JsonObject film = film(filmId);
            return film == null ? "" : Js.str(film, "rating");
        }

        /** Seats sold before the server started, "area:RowSeat" in the data, e.g. "1:A5". */
        List<Seat> presold() {
            List<Seat> out = new ArrayList<>();
            for (String label : Js.strings(scheduleEntry, "soldSeats")) {
                Seat seat = screen.seatByLabel(label);
                if (seat != null) {
                    out.add(seat);
                }
            }
            return out;
        }

        JsonObject entity(int seatsAvailable) {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("cinemaId", cinemaId);
            o.addProperty("filmId", filmId);
            o.addProperty("scheduledFilmId", filmId);
            o.addProperty("filmTitle", filmTitle());
            o.addProperty("showtime", start.format(DATE_TIME));
            o.addProperty("endTime", end.format(DATE_TIME));
            o.addProperty("businessDate", start.toLocalDate().format(DATE));
            o.addProperty("screenName", screen.name);
            o.addProperty("screenNumber", screen.number);
            o.add("attributeShortNames", Js.arrayOf(Js.strings(scheduleEntry, "attributes").stream()
                .map(a -> Js.value(a)).collect(java.util.stream.Collectors.toList())));
            o.addProperty("isAllocatedSeating", true);
            o.addProperty("seatsAvailable", seatsAvailable);
            o.addProperty("soldOutStatus", seatsAvailable == 0 ? 2 : seatsAvailable < 5 ? 1 : 0);
            o.addProperty("isConcessionOnly", false);
            o.addProperty("isDeliverable", cinemaHasDelivery());
            return o;
        }

        boolean cinemaHasDelivery() {
            JsonObject cinema = cinema(cinemaId);
            for (JsonObject op : Js.objects(cinema, "cinemaOperators")) {
                if (Js.bool(op, "hasDeliveryConcessions", false)) {
                    return true;
                }
            }
            return false;
        }
    }

    // ---- screens and seats -------------------------------------------------------------------

    static final class Seat {
        final int area;
        final String areaCategoryCode;
        final int row;
        final int column;
        final String rowName;
        final String number;
        final char kind;

        Seat(int area, String areaCategoryCode, int row, int column, String rowName, String number, char kind) {
            this.area = area;
            this.areaCategoryCode = areaCategoryCode;
            this.row = row;
            this.column = column;
            this.rowName = rowName;
            this.number = number;
            this.kind = kind;
        }

        String key() {
            return area + ":" + row + ":" + column;
        }

        String label() {
            return rowName + number;
        }

        JsonObject position() {
            return Js.object("AreaNumber", area, "RowIndex", row, "ColumnIndex", column);
        }
    }

    final class Screen {
        final String cinemaId;
        final int number;
        final String name;
        final List<JsonObject> areas;
        final List<Seat> seats = new ArrayList<>();

        Screen(JsonObject s) {
            cinemaId = Js.str(s, "cinemaId");
            number = (int) Js.num(s, "screenNumber", 1);
            name = Js.str(s, "name");
            areas = Js.objects(s, "areas");
            for (JsonObject area : areas) {
                int areaNumber = (int) Js.num(area, "number", 1);
                String code = Js.str(area, "areaCategoryCode");
                List<String> rows = Js.strings(area, "rows");
                for (int r = 0; r < rows.size(); r++) {
                    String[] parts = rows.get(r).split(":", 2);
                    int seatNumber = 0;
                    for (int c = 0; c < parts[1].length(); c++) {
                        char kind = parts[1].charAt(c);
                        if (kind != '.') {
                            seats.add(new Seat(areaNumber, code, r, c, parts[0], String.valueOf(++seatNumber), kind));
                        }
                    }
                }
            }
        }

        Seat seat(int area, int row, int column) {
            for (Seat s : seats) {
                if (s.area == area && s.row == row && s.column == column) {
                    return s;
                }
            }
            return null;
        }

        Seat seatByLabel(String label) {
            String[] parts = label.split(":", 2);
            for (Seat s : seats) {
                if (String.valueOf(s.area).equals(parts[0]) && s.label().equalsIgnoreCase(parts[1])) {
                    return s;
                }
            }
            return null;
        }

        /**
         * The seat layout in the legacy PascalCase shape. Seats in {@code mine} are Reserved (held by
         * the asking order), seats in {@code taken} are Sold, and the area categories list the asking
         * order's seats and how many of its tickets each category still has to seat.
         */
        JsonObject theatre(java.util.Set<String> mine, java.util.Set<String> taken, Map<String, Integer> ticketsPerCategory) {
            JsonArray areaArray = new JsonArray();
            int top = 0;
            int widest = 0;
            for (JsonObject area : areas) {
                int areaNumber = (int) Js.num(area, "number", 1);
                List<String> rows = Js.strings(area, "rows");
                int columns = 0;
                JsonArray rowArray = new JsonArray();
                for (int r = 0; r < rows.size(); r++) {
                    String[] parts = rows.get(r).split(":", 2);
                    columns = Math.max(columns, parts[1].length());
                    JsonArray seatArray = new JsonArray();
                    for (Seat seat : seats) {
                        if (seat.area != areaNumber || seat.row != r) {
                            continue;
                        }
                        String status = mine.contains(seat.key()) ? "Reserved" : taken.contains(seat.key()) ? "Sold" : "Empty";
                        seatArray.add(Js.object(
                            "Id", seat.number,
                            "Position", seat.position(),
                            "Priority", 0,
                            "SeatStyle", seat.kind == 'W' ? "WHEELCHAIR" : seat.kind == 'C' ? "COMPANION" : "NORMAL",
                            "SeatsInGroup", null,
                            "OriginalStatus", status,
                            "Status", status));
                    }
                    rowArray.add(Js.object("PhysicalName", parts[0], "Seats", seatArray));
                }
                widest = Math.max(widest, columns);
                areaArray.add(Js.object(
                    "Number", areaNumber,
                    "AreaCategoryCode", Js.str(area, "areaCategoryCode"),
                    "Description", Js.str(area, "description"),
                    "DescriptionAlt", "",
                    "IsAllocatedSeating", true,
                    "HasSofaSeatingEnabled", false,
                    "Left", 0, "Top", top, "Width", columns, "Height", rows.size(),
                    "ColumnCount", columns, "RowCount", rows.size(),
                    "Rows", rowArray));
                top += rows.size() + 1;
            }
            JsonArray categories = new JsonArray();
            for (String code : categoryCodes()) {
                JsonArray selected = new JsonArray();
                for (Seat seat : seats) {
                    if (seat.areaCategoryCode.equals(code) && mine.contains(seat.key())) {
                        selected.add(seat.position());
                    }
                }
                int toAllocate = ticketsPerCategory.getOrDefault(code, 0);
                categories.add(Js.object(
                    "AreaCategoryCode", code,
                    "SeatsToAllocate", toAllocate,
                    "SeatsAllocatedCount", selected.size(),
                    "SeatsNotAllocatedCount", Math.max(0, toAllocate - selected.size()),
                    "SelectedSeats", selected,
                    "IsInSeatDeliveryEnabled", false));
            }
            return Js.object("Areas", areaArray, "AreaCategories", categories,
                "BoundaryLeft", 0, "BoundaryRight", widest, "BoundaryTop", 0,
                "ScreenStart", 0, "ScreenWidth", widest);
        }

        List<String> categoryCodes() {
            List<String> codes = new ArrayList<>();
            for (JsonObject area : areas) {
                String code = Js.str(area, "areaCategoryCode");
                if (!codes.contains(code)) {
                    codes.add(code);
                }
            }
            return codes;
        }
    }

    // ---- products ----------------------------------------------------------------------------

    JsonObject ticketType(String code) {
        return byKey(list("ticketTypes"), "ticketTypeCode", code);
    }

    /** Ticket types sold for a session: those priced for an area category that its screen has. */
    List<JsonObject> ticketTypesFor(Session session) {
        List<String> codes = session.screen.categoryCodes();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : list("ticketTypes")) {
            if (codes.contains(Js.str(t, "areaCategoryCode"))) {
                out.add(t);
            }
        }
        return out;
    }

    List<JsonObject> concessionTabsFor(String cinemaId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject tab : list("concessionTabs")) {
            if (cinemaId == null || Js.strings(tab, "cinemaIds").contains(cinemaId)) {
                out.add(tab);
            }
        }
        return out;
    }

    JsonObject concessionItem(String cinemaId, String itemId) {
        for (JsonObject tab : concessionTabsFor(cinemaId)) {
            JsonObject item = byKey(Js.objects(tab, "concessionItems"), "id", itemId);
            if (item == null) {
                item = byKey(Js.objects(tab, "concessionItems"), "headOfficeItemCode", itemId);
            }
            if (item != null) {
                return item;
            }
        }
        return null;
    }

    JsonObject voucher(String barcode) {
        return byKey(list("vouchers"), "barcode", barcode);
    }

    JsonObject deal(String dealId) {
        return byKey(list("deals"), "DealDefinitionId", dealId);
    }

    JsonObject giftCard(String cardNumber) {
        return byKey(list("giftCards"), "cardNumber", cardNumber);
    }

    String decliningCardNumber() {
        return Js.str(Js.obj(data, "payment"), "decliningCardNumber");
    }
}

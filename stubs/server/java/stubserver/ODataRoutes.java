/*
 * Stand-in backend server (stubs/server): the OData entity sets that the app reads (settings,
 * site groups, attributes, loyalty settings, sign-up fields, clubs, adverts) answered as
 * {"value": [...]} with $filter, $select, $orderby and custom parameters applied, and the CDN's
 * media, served from data/media/<entity>/<code>.png or .jpg beside the catalogue when present.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class ODataRoutes {
    private final Catalogue catalogue;
    private final Path mediaDir;

    ODataRoutes(Server server, Path mediaDir) {
        this.catalogue = server.catalogue;
        this.mediaDir = mediaDir;
    }

    Response handle(Request r) {
        if (!r.method.equals("GET")) {
            return null;
        }
        String set = r.path.replaceAll("^/+", "").replaceAll("\\(\\)$", "");
        List<JsonObject> rows;
        if (set.equalsIgnoreCase("Settings")) {
            rows = catalogue.list("settings");
        } else if (set.equalsIgnoreCase("SiteGroups")) {
            rows = catalogue.list("siteGroups");
        } else {
            rows = Js.objects(Js.obj(catalogue.data, "odata"), set);
            if (Js.get(Js.obj(catalogue.data, "odata"), set) == null) {
                return Response.status(404, Js.object("odata.error", Js.object("code", "NotFound", "message", Js.object("value", "no entity set " + set))));
            }
        }
        String posType = r.param("posType");
        String filter = r.param("$filter");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            if ((posType == null || Js.str(row, "PosType") == null || posType.equalsIgnoreCase(Js.str(row, "PosType")))
                && (filter == null || truthy(new Filter(filter).evaluate(row)))) {
                out.add(row.deepCopy());
            }
        }
        if (set.equalsIgnoreCase("Settings")) {
            out.stream().filter(row -> Js.str(row, "Value") != null)
                .forEach(row -> row.addProperty("Value", Js.str(row, "Value").replace("{host}", r.baseUrl)));
        }
        if (set.equalsIgnoreCase("GetMemberFieldSettings")) {
            return Response.ok(memberFieldSettings(out));
        }
        if (set.equalsIgnoreCase("GetLoyaltySettings") && !out.isEmpty()) {
            // a function import that returns one entity: the object itself, not a collection
            return Response.ok(out.get(0));
        }
        String orderBy = r.param("$orderby");
        if (orderBy != null) {
            String[] parts = orderBy.trim().split("\\s+");
            // $orderby here reads a single property name plus an optional asc or desc, and it
            // compares the values as text through Js.str. An OData service can sort by several
            // comma-separated properties in turn, and it compares each property by its type.
            Comparator<JsonObject> order = Comparator.comparing(o -> String.valueOf(Js.str(o, parts[0])));
            out.sort(parts.length > 1 && parts[1].equalsIgnoreCase("desc") ? order.reversed() : order);
        }
        String select = r.param("$select");
        JsonArray value = new JsonArray();
        for (JsonObject row : out) {
            value.add(select == null ? row : select(row, select));
        }
        return Response.ok(Js.object("value", value));
    }

    /** The field rows of one POS type as the app reads them: a flag a field for each of display, edit and required. */
    private static JsonObject memberFieldSettings(List<JsonObject> rows) {
        JsonObject display = new JsonObject();
        JsonObject edit = new JsonObject();
        JsonObject required = new JsonObject();
        for (JsonObject row : rows) {
            String field = Js.str(row, "FieldName");
            display.addProperty(field, Js.bool(row, "IsVisible", false));
            edit.addProperty(field, Js.bool(row, "IsEditable", false));
            required.addProperty(field, Js.bool(row, "IsMandatory", false));
        }
        return Js.object("DisplayFields", display, "EditFields", edit, "RequiredFields", required);
    }

    /** Keeps the selected properties; "Nav/Prop" keeps Prop of each object under Nav. */
    private static JsonObject select(JsonObject row, String select) {
        JsonObject out = new JsonObject();
        for (String field : select.split(",")) {
            String[] path = field.trim().split("/", 2);
            JsonElement v = Js.get(row, path[0]);
            if (v == null) {
                continue;
            }
            if (path.length == 1) {
                out.add(path[0], v.deepCopy());
                continue;
            }
            JsonArray nested = out.has(path[0]) ? out.getAsJsonArray(path[0]) : new JsonArray();
            List<JsonObject> items = Js.objects(row, path[0]);
            for (int i = 0; i < items.size(); i++) {
                if (nested.size() <= i) {
                    nested.add(new JsonObject());
                }
                JsonElement inner = Js.get(items.get(i), path[1]);
                nested.get(i).getAsJsonObject().add(path[1], inner == null ? null : inner.deepCopy());
            }
            out.add(path[0], nested);
        }
        return out;
    }

    private static boolean truthy(Object v) {
        return Boolean.TRUE.equals(v);
    }

    /** A small evaluator of OData $filter expressions: and, or, not, eq, ne, gt, ge, lt, le and string functions. */
    static final class Filter {
        private final String text;
        private int pos;
        private JsonObject row;

        Filter(String text) {
            this.text = text;
        }

        Object evaluate(JsonObject row) {
            this.row = row;
            pos = 0;
            Object v = or();
            skipSpace();
            if (pos != text.length()) {
                throw new Orders.Refused("InvalidRequestData", "can't read $filter at " + text.substring(pos));
            }
            return v;
        }

        private Object or() {
            Object v = and();
            while (keyword("or")) {
                Object right = and();
                v = truthy(v) || truthy(right);
            }
            return v;
        }

        private Object and() {
            Object v = unary();
            while (keyword("and")) {
                Object right = unary();
                v = truthy(v) && truthy(right);
            }
            return v;
        }

        private Object unary() {
            if (keyword("not")) {
                return !truthy(unary());
            }
            Object left = operand();
            for (String op : new String[] {"eq", "ne", "gt", "ge", "lt", "le"}) {
                if (keyword(op)) {
                    return compare(op, left, operand());
                }
            }
            return left;
        }

        private static Object compare(String op, Object a, Object b) {
            int c;
            if (a instanceof Number && b instanceof Number) {
                c = Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            } else if (a == null || b == null) {
                c = a == b ? 0 : 1;
                return op.equals("eq") ? c == 0 : op.equals("ne") && c != 0;
            } else {
                c = String.valueOf(a).compareTo(String.valueOf(b));
            }
            switch (op) {
                case "eq": return c == 0;
                case "ne": return c != 0;
                case "gt": return c > 0;
                case "ge": return c >= 0;
                case "lt": return c < 0;
                default: return c <= 0;
            }
        }

        private Object operand() {
            skipSpace();
            char ch = text.charAt(pos);
            if (ch == '(') {
                pos++;
                Object v = or();
                expect(')');
                return v;
            }
            if (ch == '\'') {
                StringBuilder s = new StringBuilder();
                pos++;
                while (true) {
                    char c = text.charAt(pos++);
                    if (c == '\'' && pos < text.length() && text.charAt(pos) == '\'') {
                        s.append('\'');
                        pos++;
                    } else if (c == '\'') {
                        return s.toString();
                    } else {
                        s.append(c);
                    }
                }
            }
            int start = pos;
            while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos)) || "._/-".indexOf(text.charAt(pos)) >= 0)) {
                pos++;
            }
            String word = text.substring(start, pos);
            skipSpace();
            if (pos < text.length() && text.charAt(pos) == '(') {
                pos++;
                List<Object> args = new ArrayList<>();
                skipSpace();
                if (text.charAt(pos) != ')') {
                    args.add(or());
                    while (peek(',')) {
                        pos++;
                        args.add(or());
                    }
                }
                expect(')');
                return call(word, args);
            }
            if (word.equals("true") || word.equals("false")) {
                return Boolean.parseBoolean(word);
            }
            if (word.equals("null")) {
                return null;
            }
            if (word.matches("-?[0-9]+(\\.[0-9]+)?")) {
                // Only plain decimal numbers are read as literals here. OData's typed literals,
                // such as datetime'...' or guid'...', are not recognised. The service itself reads
                // them.
                return Double.parseDouble(word);
            }
            JsonElement e = Js.get(row, word);
            if (e == null || !e.isJsonPrimitive()) {
                return null;
            }
            JsonPrimitive p = e.getAsJsonPrimitive();
            return p.isBoolean() ? (Object) p.getAsBoolean() : p.isNumber() ? (Object) p.getAsDouble() : p.getAsString();
        }

        private static Object call(String name, List<Object> args) {
            String a = args.isEmpty() || args.get(0) == null ? "" : String.valueOf(args.get(0));
            String b = args.size() < 2 || args.get(1) == null ? "" : String.valueOf(args.get(1));
            // This stub supports only these string functions and refuses any other. OData also
            // defines functions such as length, indexof, substring, concat and the date parts,
            // which a full service evaluates.
            switch (name.toLowerCase()) {
                case "tolower": return a.toLowerCase();
                case "toupper": return a.toUpperCase();
                case "trim": return a.trim();
                case "startswith": return a.startsWith(b);
                case "endswith": return a.endsWith(b);
                case "substringof": return b.contains(a);
                case "contains": return a.contains(b);
                default: throw new Orders.Refused("InvalidRequestData", "unknown $filter function " + name);
            }
        }

        private boolean keyword(String word) {
            skipSpace();
            int end = pos + word.length();
            if (text.regionMatches(true, pos, word, 0, word.length()) && end < text.length()
                && !Character.isLetterOrDigit(text.charAt(end)) && text.charAt(end) != '_') {
                pos = end;
                return true;
            }
            return false;
        }

        private boolean peek(char c) {
            skipSpace();
            return pos < text.length() && text.charAt(pos) == c;
        }

        private void expect(char c) {
            if (!peek(c)) {
                throw new Orders.Refused("InvalidRequestData", "expected " + c + " in $filter " + text);
            }
            pos++;
        }

        private void skipSpace() {
            while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
                pos++;
            }
        }
    }

    // ---- CDN ---------------------------------------------------------------------------------

    /** GET /media/entity/get/<entity>/<code>: the file of that name in the media folder, else 404. */
    Response media(Request r) {
        String[] p = r.match("GET", "/media/entity/get/{}/{}");
        if (p == null) {
            return null;
        }
        for (Map.Entry<String, String> type : Map.of(".png", "image/png", ".jpg", "image/jpeg").entrySet()) {
            Path file = mediaDir.resolve(p[0]).resolve(p[1].replaceAll("[^A-Za-z0-9_.-]", "_") + type.getKey()).normalize();
            if (file.startsWith(mediaDir) && Files.isRegularFile(file)) {
                try {
                    return Response.file(Files.readAllBytes(file), type.getValue());
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return Response.error(404, "NotFound", "no media " + p[0] + "/" + p[1]);
    }
}

/*
 * Stand-in backend server (stubs/server): a small working replacement of the cinema backend that
 * the app calls, on the JDK's HTTP server. It serves the Mobile API, the legacy Connect services
 * (RESTData, RESTTicketing, RESTLoyalty, the loyalty v2 service and RESTBooking), OData and the
 * CDN under the paths that the app appends to its host, OData and CDN settings, all from one data
 * file and the orders, bookings and members that it keeps in memory.
 *
 * Start it on its own with: mvn -q -o test-compile, then
 *   java -cp target/test-classes:$HOME/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar stubserver.Server [port] [catalogue.json]
 * or in a test with Server.start(0) and point the app's settings at server.hostUrl().
 */
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.DateTimeException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Server {
    public static final String DEFAULT_CATALOGUE = "stubs/server/data/catalogue.json";
    public static final String API_V1_PATH = "/WSVistaWebClient/api/mobile/v1";
    public static final String ODATA_PATH = "/WSVistaWebClient/OData.svc";
    public static final String CDN_PATH = "/CDN";

    /** How a family of services reports a refused request. */
    enum Style { MOBILE, LEGACY, ODATA }

    interface Routes {
        /** The answer to a request, or null when no route of this service matches it. */
        Response handle(Request request);
    }

    private static final class Mount {
        final String prefix;
        final Style style;
        final Routes routes;

        Mount(String prefix, Style style, Routes routes) {
            this.prefix = prefix;
            this.style = style;
            this.routes = routes;
        }
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final List<Mount> mounts = new ArrayList<>();
    final Catalogue catalogue;
    final Members members;
    final Orders orders;
    final QantasRoutes qantas;
    final MobileRoutes mobile;

    private Server(Catalogue catalogue, Path mediaDir, int port) throws IOException {
        this.catalogue = catalogue;
        this.members = new Members(catalogue);
        this.orders = new Orders(catalogue, members);
        this.qantas = new QantasRoutes(catalogue, this::serve);
        ConnectRoutes connect = new ConnectRoutes(this);
        LoyaltyRoutes loyalty = new LoyaltyRoutes(this);
        ODataRoutes odata = new ODataRoutes(this, mediaDir);
        mounts.add(new Mount(API_V1_PATH, Style.MOBILE, mobile = new MobileRoutes(this)));
        mounts.add(new Mount("/WSVistaWebClient/RESTData.svc/v2", Style.MOBILE, connect::restDataV2));
        mounts.add(new Mount("/WSVistaWebClient/RESTData.svc", Style.LEGACY, connect::restData));
        mounts.add(new Mount("/WSVistaWebClient/RESTTicketing.svc", Style.LEGACY, connect::ticketing));
        mounts.add(new Mount("/WSVistaWebClient/RESTBooking.svc", Style.LEGACY, connect::booking));
        mounts.add(new Mount("/WSVistaWebClient/RESTLoyalty.svc", Style.LEGACY, loyalty::v1));
        mounts.add(new Mount("/WSVistaWebClient/loyalty", Style.MOBILE, loyalty::v2));
        mounts.add(new Mount(ODATA_PATH, Style.ODATA, odata::handle));
        mounts.add(new Mount("/WSWebClient/OData.svc", Style.ODATA, odata::handle));
        mounts.add(new Mount(CDN_PATH, Style.MOBILE, odata::media));
        mounts.add(new Mount("/WSVistaWebClient", Style.MOBILE, connect::payment));
        mounts.add(new Mount("/pages", Style.MOBILE, this::page));
        mounts.add(new Mount(SignInRoutes.PATH, Style.MOBILE, new SignInRoutes(this)::handle));
        mounts.add(new Mount(QantasRoutes.PATH, Style.MOBILE, qantas::handle));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
    }

    /** Starts a server with the default catalogue on the given port (0 picks a free one). */
    public static Server start(int port) throws IOException {
        return start(DEFAULT_CATALOGUE, port);
    }

    public static Server start(String catalogue, int port) throws IOException {
        Path dir = Path.of(catalogue).toAbsolutePath().getParent();
        Server server = new Server(Catalogue.load(catalogue), dir.resolve("media"), port);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for the app's host setting (vista_hostUrl); the Mobile API lies under it at API_V1_PATH. */
    public String hostUrl() {
        return "http://127.0.0.1:" + port();
    }

    public String oDataUrl() {
        return hostUrl() + ODATA_PATH;
    }

    public String cdnUrl() {
        return hostUrl() + CDN_PATH;
    }

    /** The value for the app's sign-in service setting (okta_issuerUrl): the stand-in of the outside sign-in service. */
    public String signInUrl() {
        return hostUrl() + SignInRoutes.PATH;
    }

    /** A page of the catalogue's pages (about, privacy, terms) as HTML. */
    private Response page(Request r) {
        String[] p = r.match("GET", "/{}");
        String html = p == null ? null : Js.str(Js.obj(catalogue.data, "pages"), p[0]);
        return html == null ? null : Response.file(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    public void stop() {
        http.stop(0);
        qantas.stop();
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Server server = start(args.length > 1 ? args[1] : DEFAULT_CATALOGUE, port);
        System.out.println("stand-in backend on " + server.hostUrl()
            + " (Mobile API " + server.hostUrl() + API_V1_PATH + ", OData " + server.oDataUrl() + ", CDN " + server.cdnUrl() + ")");
    }

    private void serve(HttpExchange exchange) throws IOException {
        Response response;
        String path = exchange.getRequestURI().getRawPath();
        try {
            response = dispatch(exchange, path);
        } catch (JsonParseException | IllegalArgumentException | DateTimeException e) {
            response = Response.error(400, "InvalidRequestData", String.valueOf(e));
        } catch (RuntimeException e) {
            response = Response.error(500, "UnexpectedError", String.valueOf(e));
        }
        byte[] bytes = response.bytes != null ? response.bytes
            : response.body == null ? new byte[0] : response.body.toString().getBytes(StandardCharsets.UTF_8);
        if (response.location != null) {
            exchange.getResponseHeaders().set("Location", response.location);
        }
        if (response.contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", response.contentType);
        }
        exchange.sendResponseHeaders(response.status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private Response dispatch(HttpExchange exchange, String path) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        for (Mount mount : mounts) {
            if (path.regionMatches(true, 0, mount.prefix, 0, mount.prefix.length())
                && (path.length() == mount.prefix.length() || path.charAt(mount.prefix.length()) == '/')) {
                Request request = new Request(exchange, path.substring(mount.prefix.length()), hostUrl(), body);
                Response response;
                try {
                    synchronized (this) {
                        response = mount.routes.handle(request);
                    }
                } catch (Orders.Refused e) {
                    response = refusal(mount.style, e);
                }
                if (response != null) {
                    return response;
                }
            }
        }
        return Response.error(404, "NotFound", "no route for " + exchange.getRequestMethod() + " " + path);
    }

    private static Response refusal(Style style, Orders.Refused e) {
        switch (style) {
            case LEGACY:
                JsonObject result = Response.result(e.code, e.getMessage());
                result.addProperty("ExtendedResultCode", e.code);
                return Response.ok(result);
            case ODATA:
                return Response.status(400, Js.object("odata.error", Js.object("code", e.code, "message", Js.object("value", e.getMessage()))));
            default:
                boolean unauthorised = e.code.equals("NoLoyaltyMember") || e.code.equals("MemberNotFound");
                return Response.error(unauthorised ? 401 : 400, e.code, e.getMessage());
        }
    }
}

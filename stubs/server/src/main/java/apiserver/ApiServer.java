// Stands in for the app's backend. The app's own HTTP API (the Retrofit services in
// com.pelvofen.core.network.service, plus the user-API, tracker, URL-info and share-id calls made
// directly with OkHttp) cannot be had, so this small server on the JDK's HTTP server answers the
// same endpoints, in the request and response shapes the app's models parse, with state of its own.
// This file: start-up, routing and the token check. Handlers are split by service (*Handlers.java),
// state is in Store.java, request/reply plumbing in Http.java.
//
//   java -jar api-server-1.2.7.jar [port] [--data DIR] [--quota N] [--merchant NAME:PASSWORD]...
//
// binds 127.0.0.1 (port 0: any free port) and prints its base URL. Tests start it in-process with
// ApiServer.start(port) and stop it with stop() on the returned handle.
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ApiServer {

    /** Exports a new user can make before buying more (payment is not available here). */
    public static final int DEFAULT_QUOTA = 20;

    /** The HTTP status the app treats as an invalid token (ResponseCode.TOKEN_ERROR). */
    static final int TOKEN_ERROR = 401;

    /** Whether an endpoint needs a valid Authorization token. */
    enum Auth { NONE, TOKEN }

    interface Handler {
        Http.Reply handle(Http.Request request) throws Exception;
    }

    /** Where the handler files register their endpoints. */
    interface Routes {
        void add(String method, String path, Auth auth, Handler handler);
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Auth auth;
        final Handler handler;

        Route(String method, String path, Auth auth, Handler handler) {
            this.method = method;
            this.segments = normalize(path).substring(1).split("/");
            this.auth = auth;
            this.handler = handler;
        }

        /** The values of its {placeholders} when the path matches, else null. */
        List<String> match(String[] path) {
            if (path.length != segments.length) return null;
            List<String> params = new ArrayList<>();
            for (int i = 0; i < segments.length; i++) {
                if (segments[i].startsWith("{") && segments[i].endsWith("}")) {
                    params.add(Http.decode(path[i]));
                } else if (!segments[i].equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    /** A running server: where it is, and how to stop it. */
    public static final class Handle {
        private final ApiServer server;

        private Handle(ApiServer server) {
            this.server = server;
        }

        /** http://127.0.0.1:PORT, without a trailing slash. */
        public String baseUrl() {
            return "http://127.0.0.1:" + server.http.getAddress().getPort();
        }

        public int port() {
            return server.http.getAddress().getPort();
        }

        public void stop() {
            server.http.stop(0);
            server.pool.shutdownNow();
        }

        /**
         * The verification code currently issued for a phone (what an SMS would have carried), or
         * null.
         */
        public String issuedCode(String phoneCc, String phone) {
            synchronized (server.store) {
                return server.store.currentCode(Store.phoneKey(phoneCc, phone));
            }
        }

        /** The home banners /v1/banner/list answers from now on (HomeBannerModel's JSON fields). */
        public void setBanners(List<Map<String, Object>> banners) {
            synchronized (server.store) {
                server.store.state.banners = new ArrayList<>(banners);
            }
        }

        /** The AI looks /v1/api/look/get/basic and /get/info answer from now on (AILookInfoRes's JSON fields). */
        public void setAiLooks(List<Map<String, Object>> looks) {
            synchronized (server.store) {
                server.store.state.aiLooks = new ArrayList<>(looks);
            }
        }

        /** The official colour-match catalogue the color_match queries answer from now on (see Store.State). */
        public void setOfficialColorMatch(List<Map<String, Object>> groups, List<Map<String, Object>> subgroups,
                List<Map<String, Object>> samples) {
            synchronized (server.store) {
                server.store.state.officialColorGroups = new ArrayList<>(groups);
                server.store.state.officialColorSubgroups = new ArrayList<>(subgroups);
                server.store.state.officialColorSamples = new ArrayList<>(samples);
            }
        }

        /**
         * The app package update_config offers from now on to a client whose version is lower
         * than [version]; [releaseNote] is ReleaseNoteEntity JSON (title, updateContent).
         */
        public void setRelease(String version, String packageName, byte[] apk, String releaseNote, boolean forced) {
            Store.Release release = new Store.Release();
            release.version = version;
            release.packageName = packageName;
            release.apk = apk.clone();
            release.releaseNote = releaseNote;
            release.forced = forced;
            synchronized (server.store) {
                server.store.state.release = release;
            }
        }

        /** Adds a merchant account that signs in with [account] and [password] (business login). */
        public void addMerchant(String account, String password) throws IOException {
            synchronized (server.store) {
                server.store.createMerchant(account, password);
                server.store.save();
            }
        }

        /** Everything the server keeps, as JSON. */
        public String stateJson() {
            synchronized (server.store) {
                return Http.GSON.toJson(server.store.state);
            }
        }
    }

    private final Store store;
    private final HttpServer http;
    private final ExecutorService pool;
    private final List<Route> routes = new ArrayList<>();

    private ApiServer(int port, Path dataDir, int quota) throws IOException {
        store = new Store(dataDir, quota);
        Routes add = (method, path, auth, handler) -> routes.add(new Route(method, path, auth, handler));
        AccountHandlers.register(add, store);
        ConfigHandlers.register(add, store);
        ProjectExportHandlers.register(add, store);
        PresetHandlers.register(add, store);
        ResourceHandlers.register(add, store);
        ColorMatchHandlers.register(add, store);

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(8);
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on 127.0.0.1 (port 0: a free one), without a data directory. */
    public static Handle start(int port) throws IOException {
        return start(port, null, DEFAULT_QUOTA);
    }

    /**
     * Starts a server on 127.0.0.1. With a data directory its state is kept there across restarts;
     * quota is the number of exports each new user starts with.
     */
    public static Handle start(int port, Path dataDir, int quota) throws IOException {
        return new Handle(new ApiServer(port, dataDir, quota));
    }

    public static void main(String[] args) throws IOException {
        int port = 0;
        Path dataDir = null;
        int quota = DEFAULT_QUOTA;
        List<String> merchants = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--data" -> dataDir = Path.of(args[++i]);
                case "--quota" -> quota = Integer.parseInt(args[++i]);
                case "--merchant" -> merchants.add(args[++i]);
                case "-h", "--help" -> {
                    System.out.println("usage: api-server [port] [--data DIR] [--quota N] [--merchant NAME:PASSWORD]...");
                    return;
                }
                default -> port = Integer.parseInt(args[i]);
            }
        }
        Handle handle = start(port, dataDir, quota);
        for (String merchant : merchants) {
            int colon = merchant.indexOf(':');
            if (colon <= 0) throw new IllegalArgumentException("--merchant takes NAME:PASSWORD");
            handle.addMerchant(merchant.substring(0, colon), merchant.substring(colon + 1));
        }
        System.out.println(handle.baseUrl());
        System.out.flush();
    }

    static String normalize(String path) {
        String p = path == null || path.isEmpty() ? "/" : path.replaceAll("/{2,}", "/");
        if (!p.startsWith("/")) p = "/" + p;
        if (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
        String path = normalize(exchange.getRequestURI().getRawPath());
        Http.Reply reply;
        try {
            byte[] body = Http.readBody(exchange.getRequestBody(),
                    exchange.getRequestHeaders().getFirst("Content-Encoding"));
            Http.Request request = new Http.Request(method, path, exchange.getRequestURI().getRawQuery(),
                    exchange.getRequestHeaders(), body);
            reply = dispatch(request);
        } catch (Http.ApiException e) {
            reply = e.toReply();
        } catch (Exception e) {
            e.printStackTrace();
            reply = Http.Reply.json(500, Http.obj("code", 500, "message", "server error: " + e));
        }
        System.out.println("[api-server] " + method + " " + path + " -> " + reply.status);
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        boolean noBody = reply.body.length == 0 || method.equals("HEAD");
        exchange.sendResponseHeaders(reply.status, noBody ? -1 : reply.body.length);
        if (!noBody) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
        exchange.close();
    }

    private Http.Reply dispatch(Http.Request request) throws Exception {
        String[] segments = request.path.substring(1).split("/");
        Route found = null;
        boolean pathKnown = false;
        for (Route route : routes) {
            List<String> params = route.match(segments);
            if (params == null) continue;
            pathKnown = true;
            if (route.method.equals(request.method)) {
                found = route;
                request.pathParams = params;
                break;
            }
        }
        if (found == null) {
            return pathKnown
                    ? Http.Reply.json(405, Http.obj("code", 405, "message", request.method + " not allowed here"))
                    : Http.Reply.json(404, Http.obj("code", 404, "message", "no such endpoint: " + request.path));
        }
        synchronized (store) {
            request.token = token(request);
            request.user = store.userForToken(request.token);
            if (found.auth == Auth.TOKEN) requireUser(request);
            try {
                return found.handler.handle(request);
            } finally {
                if (!request.method.equals("GET")) store.save();
            }
        }
    }

    /**
     * The logged-in user; a missing, unknown or expired token is refused with the app's token-error
     * status, which sends the app to its login page.
     */
    static Store.User requireUser(Http.Request request) {
        if (request.user == null) {
            throw new Http.ApiException(TOKEN_ERROR, TOKEN_ERROR,
                    request.token == null ? "not logged in" : "token invalid or expired, please log in again");
        }
        return request.user;
    }

    /** The token the app sends raw in Authorization (a "Bearer " prefix is also understood). */
    private static String token(Http.Request request) {
        List<String> values = request.headers.get("Authorization");
        if (values == null) return null;
        for (String value : values) {
            String v = value.trim();
            if (v.regionMatches(true, 0, "Bearer ", 0, 7)) v = v.substring(7).trim();
            if (!v.isEmpty()) return v;
        }
        return null;
    }
}

// Stand-in for the app's middleware: a small working replacement, written from the app's calls.
// Plain JDK HttpServer + Gson; routes, request parsing, auth and the error bodies the app tells apart.
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public final class StubServer {
    static final Gson IN = new Gson();
    static final Gson OUT = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final DateTimeFormatter FECHA = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    /** The image host that the seed names; every answer points it at this server, which serves the images. */
    static final String IMAGENES = "https://img.tiendas.example";

    interface H { Object run(Ctx c, String[] p) throws Exception; }
    private static final class Ruta {
        final String metodo; final Pattern patron; final H h;
        Ruta(String metodo, String patron, H h) { this.metodo = metodo; this.patron = Pattern.compile(patron, Pattern.CASE_INSENSITIVE); this.h = h; }
    }

    private final HttpServer http;
    private final List<Ruta> rutas = new ArrayList<>();
    final Datos datos;

    private StubServer(int port, Datos datos) throws IOException {
        this.datos = datos;
        Catalogo.registrar(this);
        Carretilla.registrar(this);
        Cuentas.registrar(this);
        Pago.registrar(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::atender);
        http.start();
    }

    public static StubServer start(int port) {
        try (Reader r = Files.newBufferedReader(Paths.get(System.getProperty("stub.seed", "stubs/seed.json")), StandardCharsets.UTF_8)) {
            Datos d = IN.fromJson(r, Datos.class);
            d.preparar();
            return new StubServer(port, d);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Middleware sustituto escuchando en http://127.0.0.1:" + s.port());
    }

    void ruta(String metodo, String patron, H h) { rutas.add(new Ruta(metodo, patron, h)); }

    private void atender(HttpExchange ex) throws IOException {
        Resp r = null;
        try {
            Ctx c = new Ctx(ex, datos);
            synchronized (datos) {
                for (Ruta ru : rutas) {
                    Matcher m = ru.patron.matcher(c.path);
                    if (!ru.metodo.equals(c.metodo) || !m.matches()) continue;
                    String[] p = new String[m.groupCount()];
                    for (int i = 0; i < p.length; i++) p[i] = m.group(i + 1);
                    Object o = ru.h.run(c, p);
                    r = o == null ? new Resp(200, null, null) : o instanceof Resp ? (Resp) o : json(200, o);
                    break;
                }
            }
            if (r == null) r = error(404, "Recurso no encontrado: " + c.path);
        } catch (Resp e) {
            r = e;
        } catch (JsonParseException | IllegalStateException | NumberFormatException | ClassCastException e) {
            r = error(400, "Solicitud inválida.");
        } catch (Exception e) {
            e.printStackTrace();
            r = error(500, "Error interno del servidor.");
        }
        r.enviar(ex);
    }

    // --- Request ----------------------------------------------------------------------------------
    static final class Ctx {
        final HttpExchange ex;
        final String metodo, path;
        final Map<String, String> q = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final JsonObject body;
        final String token;
        final Datos.Usuario user;

        Ctx(HttpExchange ex, Datos d) throws IOException {
            this.ex = ex;
            metodo = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            path = ex.getRequestURI().getPath();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null)
                for (String par : raw.split("&")) {
                    int i = par.indexOf('=');
                    if (i < 0) q.put(dec(par), "");
                    else q.put(dec(par.substring(0, i)), dec(par.substring(i + 1)));
                }
            String texto = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonElement b = texto.isBlank() ? null : JsonParser.parseString(texto);
            body = b != null && b.isJsonObject() ? b.getAsJsonObject() : new JsonObject();
            String a = ex.getRequestHeaders().getFirst("Authorization");
            String t = a != null && a.regionMatches(true, 0, "Bearer ", 0, 7) ? a.substring(7).trim().replace("\"", "") : null;
            token = vacio(t) || t.equals("null") ? null : t;
            user = d.porToken(token);
        }

        private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

        String q(String k) { String v = q.get(k); return vacio(v) ? null : v; }

        String host() { return StubServer.host(ex); }

        String cookie(String nombre) {
            for (String linea : ex.getRequestHeaders().getOrDefault("Cookie", List.of()))
                for (String c : linea.split(";")) {
                    String[] kv = c.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals(nombre)) return kv[1];
                }
            return null;
        }

        /** Endpoints that need a session answer 401 without a valid bearer token. */
        Datos.Usuario requerido() {
            if (user == null) throw error(401, "Sesión no válida. Inicie sesión nuevamente.");
            return user;
        }
    }

    // --- Responses --------------------------------------------------------------------------------
    static final class Resp extends RuntimeException {
        final int status;
        final String tipo, cuerpo;
        final Map<String, String> headers = new LinkedHashMap<>();
        byte[] bytes;

        Resp(int status, String tipo, String cuerpo) { super(null, null, false, false); this.status = status; this.tipo = tipo; this.cuerpo = cuerpo; }

        Resp header(String k, String v) { headers.put(k, v); return this; }

        void enviar(HttpExchange ex) throws IOException {
            byte[] b = bytes != null ? bytes : cuerpo == null ? new byte[0] : cuerpo.replace(IMAGENES, host(ex)).getBytes(StandardCharsets.UTF_8);
            if (tipo != null) ex.getResponseHeaders().set("Content-Type", tipo);
            headers.forEach(ex.getResponseHeaders()::set);
            ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
            if (b.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(b); }
            ex.close();
        }
    }

    static String host(HttpExchange ex) { String h = ex.getRequestHeaders().getFirst("Host"); return "http://" + (h == null ? "127.0.0.1" : h); }

    static Resp json(int status, Object body) { return new Resp(status, "application/json; charset=utf-8", OUT.toJson(body)); }
    static Resp texto(int status, String t) { return new Resp(status, "text/plain; charset=utf-8", t); }
    static Resp html(String t) { return new Resp(200, "text/html; charset=utf-8", t); }
    /** A plain 8x8 PNG of one solid colour. */
    static Resp imagen(int rgb) throws IOException {
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64; i++) img.setRGB(i % 8, i / 8, rgb);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        Resp r = new Resp(200, "image/png", null); r.bytes = png.toByteArray(); return r;
    }
    static Resp redireccion(int status, String location) { return new Resp(status, null, null).header("Location", location); }

    /** Generic 400 body RespuestaGenericaBadRequest {"error":[...]}. */
    static Resp error(int status, String... mensajes) { return json(status, o("error", Arrays.asList(mensajes))); }

    /** 400 + TIPOERROR: PEDIDOEXCEPTION (class api/PedidoException). */
    static Resp pedidoEx(int tipo, Datos.Tienda correcta, String mensaje) {
        return json(400, o("tipoError", tipo, "idTiendaCorrecta", correcta == null ? null : correcta.id,
                "nombreTiendaCorrecta", correcta == null ? null : correcta.nombre, "mensajes", List.of(mensaje), "error", List.of()))
                .header("TIPOERROR", "PEDIDOEXCEPTION");
    }

    static Resp giftCardEx(int tipo, String mensaje) {
        return json(400, o("tipoError", tipo, "message", mensaje)).header("TIPOERROR", "GIFTCARDEXCEPTION");
    }

    static Resp contrasenaEx(int tipo) { return json(400, o("tipoError", tipo)).header("TIPOERROR", "CONTRASENAEXCEPTION"); }

    // --- JSON helpers (keys read case-insensitively, with the aliases the app's callers use) -------
    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            j.add((String) kv[i], kv[i + 1] == null ? JsonNull.INSTANCE : kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : OUT.toJsonTree(kv[i + 1]));
        return j;
    }

    static JsonElement campo(JsonObject o, String... nombres) {
        if (o != null)
            for (String n : nombres)
                for (Map.Entry<String, JsonElement> e : o.entrySet())
                    if (e.getKey().equalsIgnoreCase(n) && !e.getValue().isJsonNull()) return e.getValue();
        return null;
    }

    static String s(JsonObject o, String... n) {
        JsonElement e = campo(o, n);
        String v = e == null ? null : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
        return vacio(v) || v.equals("[TODAS]") ? null : v;
    }

    static double d(JsonObject o, double def, String... n) { JsonElement e = campo(o, n); return e == null ? def : e.getAsDouble(); }

    static boolean b(JsonObject o, String... n) { JsonElement e = campo(o, n); return e != null && e.getAsBoolean(); }

    static JsonObject obj(JsonObject o, String... n) { JsonElement e = campo(o, n); return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject(); }

    static boolean vacio(String s) { return s == null || s.trim().isEmpty(); }
}

// Stand-in for the app's middleware: a small working replacement, written from the app's calls.
// Accounts and login, client profile, favourites, recipients, order history, gift cards, shared carts.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import stubserver.Datos.*;

import static stubserver.StubServer.*;

final class Cuentas {
    private Cuentas() {}

    private static final String EMAIL = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+";

    static void registrar(StubServer srv) {
        Datos d = srv.datos;
        // --- Login (answers the token as a JSON string) -------------------------------------------
        srv.ruta("POST", "/api/cuenta/autenticar", (c, p) -> {
            Usuario u = d.porNombre(s(c.body, "user", "usuario"));
            if (u == null || !u.contrasena.equals(s(c.body, "password"))) return error(401, "Credenciales inválidas.");
            return sesion(d, u, c.body);
        });
        srv.ruta("POST", "/api/cuenta/autenticarFacebook", (c, p) -> {
            Usuario u = porFacebook(d, s(c.body, "facebookId"));
            if (u == null || s(c.body, "accessToken") == null) return error(401, "La cuenta de Facebook no está vinculada a ningún usuario.");
            return sesion(d, u, c.body);
        });
        srv.ruta("POST", "/api/cuenta/vincularFacebook", (c, p) -> {
            Usuario u = d.porNombre(s(c.body, "user", "usuario"));
            String fb = s(c.body, "facebookId");
            if (u == null || !u.contrasena.equals(s(c.body, "password"))) return error(401, "Credenciales inválidas.");
            Usuario otro = porFacebook(d, fb);
            if (fb == null || otro != null && otro != u) return texto(400, "La cuenta de Facebook ya está vinculada a otro usuario.");
            u.idFacebook = fb;
            return sesion(d, u, c.body);
        });
        srv.ruta("POST", "/api/cuenta/recuperar-contrasena", (c, p) -> {
            String email = s(c.body, "email", "correo", "correoElectronico");
            if (email == null || !email.matches(EMAIL)) return contrasenaEx(1);
            Usuario u = d.porNombre(email);
            return u == null || !u.email.equalsIgnoreCase(email) ? contrasenaEx(0) : null;
        });

        // --- Client ------------------------------------------------------------------------------
        srv.ruta("GET", "/api/cliente", (c, p) -> d.clienteDto(c.requerido()));
        srv.ruta("POST", "/api/cliente", (c, p) -> registro(d, c.body));
        srv.ruta("POST", "/api/cliente/([^/]+)/favoritos/([^/]+)", (c, p) -> {
            Usuario u = duenio(c, p[0]);
            if (!d.prods.containsKey(p[1])) return error(404, "El producto no existe.");
            u.favoritos.add(p[1]);
            return o("idProducto", p[1], "idCliente", u.id, "id", "fav-" + u.id + "-" + p[1]);
        });
        srv.ruta("DELETE", "/api/cliente/([^/]+)/favoritos/([^/]+)", (c, p) -> {
            duenio(c, p[0]).favoritos.remove(p[1]);
            return null;
        });
        srv.ruta("POST", "/api/cliente/([^/]+)/beneficiarios", (c, p) -> {
            Usuario u = duenio(c, p[0]);
            Benef b = new Benef();
            llenar(d, b, c.body);
            b.id = "ben-" + d.siguiente();
            u.beneficiarios.add(b);
            return null;
        });
        srv.ruta("PUT", "/api/cliente/([^/]+)/beneficiarios/([^/]+)", (c, p) -> {
            Benef b = duenio(c, p[0]).beneficiarios.stream().filter(x -> x.id.equals(p[1])).findFirst().orElse(null);
            if (b == null) return error(404, "El beneficiario no existe.");
            llenar(d, b, c.body);
            return null;
        });
        srv.ruta("DELETE", "/api/cliente/([^/]+)/beneficiarios/([^/]+)", (c, p) ->
                duenio(c, p[0]).beneficiarios.removeIf(x -> x.id.equals(p[1])) ? null : error(404, "El beneficiario no existe."));
        srv.ruta("GET", "/api/cliente/pedidos", (c, p) -> {
            Usuario u = c.requerido();
            LocalDate a = fecha(c.q("fechaInicio")), b = fecha(c.q("fechaFin"));
            if (a != null && b != null && a.isAfter(b)) { LocalDate x = a; a = b; b = x; }
            List<JsonObject> res = new ArrayList<>();
            for (PedidoHist h : u.pedidos) {
                JsonObject j = d.historialDto(u, h);
                LocalDate f = LocalDateTime.parse(j.get("fechaIngreso").getAsString(), FECHA).toLocalDate();
                if ((a == null || !f.isBefore(a)) && (b == null || !f.isAfter(b))) res.add(j);
            }
            res.sort(Comparator.comparing((JsonObject j) -> j.get("fechaIngreso").getAsString()).reversed());
            return res;
        });
        srv.ruta("GET", "/api/cliente/pedidos/(\\d+)", (c, p) -> {
            Usuario u = c.requerido();
            for (PedidoHist h : u.pedidos) if (String.valueOf(h.codigo).equals(p[0])) return d.historialDto(u, h);
            return error(404, "El pedido no existe.");
        });

        // --- Gift cards --------------------------------------------------------------------------
        srv.ruta("GET", "/api/giftcards", (c, p) -> {
            List<JsonObject> res = new ArrayList<>();
            for (GiftCard g : c.requerido().giftcards) res.add(giftCardDto(g));
            return res;
        });
        srv.ruta("POST", "/api/giftcards", (c, p) -> {
            Usuario u = c.requerido();
            if (!u.confiable) return error(400, "Su usuario no está habilitado para registrar gift cards.");
            String n = String.valueOf(s(c.body, "numeroGiftCard")).replaceAll("\\s", "");
            if (!n.matches("\\d{16}")) return giftCardEx(1, "El número de gift card debe tener 16 dígitos.");
            for (Usuario x : d.usuarios)
                for (GiftCard g : x.giftcards)
                    if (g.numero.equals(n))
                        return x == u ? error(400, "La gift card ya está registrada en su cuenta.") : giftCardEx(3, "La gift card pertenece a otro usuario.");
            GiftCard g = d.giftcardsLibres.stream().filter(x -> x.numero.equals(n)).findFirst().orElse(null);
            if (g == null) return giftCardEx(2, "No se encontró la gift card " + mascara(n) + ".");
            if (activas(u) >= d.maxGiftCardsActivas) return giftCardEx(0, "Ha alcanzado el límite de " + d.maxGiftCardsActivas + " gift cards activas.");
            d.giftcardsLibres.remove(g);
            g.codigo = d.siguiente();
            g.activa = true;
            g.fechaIngreso = Datos.ahora();
            u.giftcards.add(g);
            return giftCardDto(g);
        });
        srv.ruta("GET", "/api/giftcard/consulta", (c, p) -> {
            GiftCard g = tarjeta(c.requerido(), c.q("idGiftCard"));
            return o("Mensaje", "OK", "Saldo", g.saldo);
        });
        srv.ruta("PUT", "/api/giftcard/activar", (c, p) -> {
            Usuario u = c.requerido();
            GiftCard g = tarjeta(u, c.q("idGiftCard"));
            if (!g.activa && activas(u) >= d.maxGiftCardsActivas)
                return giftCardEx(0, "Ha alcanzado el límite de " + d.maxGiftCardsActivas + " gift cards activas.");
            g.activa = true;
            return null;
        });
        srv.ruta("PUT", "/api/giftcard/desactivar", (c, p) -> {
            tarjeta(c.requerido(), c.q("idGiftCard")).activa = false;
            return null;
        });
        srv.ruta("GET", "/api/giftcard/usuario-confiable", (c, p) -> o("esUsuarioConfiable", c.requerido().confiable));

        // --- Shared carts: link -> short url -> signed address; grant; revoke --------------------
        srv.ruta("GET", "/api/vinculacion/Tienda/([^/]+)", (c, p) -> {
            Usuario u = c.requerido();
            Tienda t = d.tienda(p[0]);
            Carrito k = Carretilla.propio(d, u.idUsuario, t);
            long fecha = System.currentTimeMillis();
            String hash = Datos.firma("enlace|" + u.idUsuario + "|" + fecha + "|" + t.id);
            String corto = hash.substring(0, 10);
            d.enlacesCortos.put(corto, "idUsuario=" + u.idUsuario + "&fecha=" + fecha + "&hash=" + hash);
            return o("urlVinculacion", c.host() + "/v/" + corto, "idPedido", k.id, "tienda", o("id", t.id, "nombre", t.nombre), "propietario", propietario(u));
        });
        srv.ruta("GET", "/v/([^/]+)", (c, p) -> {
            String q = d.enlacesCortos.get(p[0]);
            return q == null ? error(404, "El enlace no existe.") : redireccion(302, c.host() + "/compartir?" + q);
        });
        srv.ruta("GET", "/compartir", (c, p) -> texto(200, "Abra este enlace con la app para unirse a la carretilla compartida."));
        srv.ruta("POST", "/api/vinculacion", (c, p) -> {
            Usuario u = c.requerido();
            Usuario owner = d.porIdUsuario(String.valueOf(s(c.body, "idUsuarioCompartio")));
            String hash = s(c.body, "hash");
            JsonElement f = campo(c.body, "fecha");
            long fecha = f == null ? 0 : f.getAsLong();
            Tienda t = null;
            if (owner != null)
                for (Tienda x : d.tiendas.values()) if (Datos.firma("enlace|" + owner.idUsuario + "|" + fecha + "|" + x.id).equals(hash)) t = x;
            if (t == null) return pedidoEx(25, null, "El enlace para compartir la carretilla no es válido.");
            if (System.currentTimeMillis() - fecha > d.horasVigenciaEnlace * 3_600_000L) return pedidoEx(26, null, "El enlace ha vencido. Pida uno nuevo.");
            if (owner != u) d.grants.computeIfAbsent(owner.idUsuario, x -> new LinkedHashMap<>()).put(u.idUsuario, t.id);
            Carrito k = Carretilla.propio(d, owner.idUsuario, t);
            JsonObject r = compartido(d, owner, k, owner == u);
            r.addProperty("idPedido", k.id);
            r.add("tienda", o("id", t.id, "nombre", t.nombre));
            return r;
        });
        srv.ruta("GET", "/api/vinculacion/datos/([^/]+)", (c, p) -> {
            Usuario u = c.requerido();
            Carrito mio = Carretilla.propio(d, u.idUsuario, d.tienda(p[0]));
            List<JsonObject> accesos = new ArrayList<>(), pedidos = new ArrayList<>();
            accesos.add(o("idPedido", mio.id, "idCliente", u.id, "idUsuario", u.idUsuario, "nombre", u.nombre, "apellido", u.apellido, "esCreador", true));
            pedidos.add(compartido(d, u, mio, true));
            for (Map.Entry<String, String> g : d.grants.getOrDefault(u.idUsuario, Map.of()).entrySet()) {
                Usuario inv = d.porIdUsuario(g.getKey());
                Carrito k = Carretilla.propio(d, u.idUsuario, d.tiendas.get(g.getValue()));
                accesos.add(o("idPedido", k.id, "idCliente", inv.id, "idUsuario", inv.idUsuario, "nombre", inv.nombre, "apellido", inv.apellido, "esCreador", false));
            }
            for (Map.Entry<String, Map<String, String>> g : d.grants.entrySet())
                if (g.getValue().containsKey(u.idUsuario))
                    pedidos.add(compartido(d, d.porIdUsuario(g.getKey()),
                            Carretilla.propio(d, g.getKey(), d.tiendas.get(g.getValue().get(u.idUsuario))), false));
            return o("accesos", accesos, "pedidosCompartidos", pedidos);
        });
        srv.ruta("POST", "/api/vinculacion/desvincular/([^/]+)", (c, p) -> {
            Usuario u = c.requerido();
            String otro = s(c.body, "idUsuarioDesvincular");
            Map<String, String> mios = d.grants.getOrDefault(u.idUsuario, new HashMap<>());
            if (b(c.body, "desvicularTodos", "desvincularTodos")) mios.clear();
            else if (otro == null) return error(400, "Indique el usuario a desvincular.");
            else {
                mios.remove(otro);
                d.grants.getOrDefault(otro, new HashMap<>()).remove(u.idUsuario);
            }
            return null;
        });
    }

    static Resp sesion(Datos d, Usuario u, JsonObject body) {
        Carretilla.fusionar(d, u, s(body, "idPedido"), s(body, "idTienda"));
        return json(200, Datos.token(u));
    }

    static Usuario porFacebook(Datos d, String fb) {
        for (Usuario u : d.usuarios) if (fb != null && fb.equals(u.idFacebook)) return u;
        return null;
    }

    /** Registration; accepts the DTO's keys and the names RegistroActivity's named arguments use. */
    static Object registro(Datos d, JsonObject j) {
        String usuario = s(j, "usuario", "nombreUsuario"), pass = s(j, "contrasenaTexto", "password"), email = s(j, "email", "correoElectronico");
        String nombre = s(j, "nombre"), apellido = s(j, "apellido"), celular = s(j, "celular"), fb = s(j, "idFacebook", "facebookUserId");
        List<String> e = new ArrayList<>();
        if (usuario == null) e.add("El usuario es requerido.");
        else if (d.porNombre(usuario) != null) e.add("El usuario ya existe.");
        if (pass == null || pass.length() < 6) e.add("La contraseña debe tener al menos 6 caracteres.");
        if (email == null || !email.matches(EMAIL)) e.add("El correo electrónico no es válido.");
        else if (d.porNombre(email) != null) e.add("El correo electrónico ya está registrado.");
        if (nombre == null || apellido == null) e.add("Nombre y apellido son requeridos.");
        if (celular == null || !celular.matches("\\d{8}")) e.add("El celular debe tener 8 dígitos.");
        if (fb != null && porFacebook(d, fb) != null) e.add("La cuenta de Facebook ya está vinculada a otro usuario.");
        if (!e.isEmpty()) return error(400, e.toArray(new String[0]));
        Usuario u = new Usuario();
        int n = d.siguiente();
        u.idUsuario = "u-" + n;
        u.id = "c-" + n;
        u.usuario = usuario;
        u.contrasena = pass;
        u.email = email;
        u.nombre = nombre;
        u.apellido = apellido;
        u.celular = celular;
        u.idFacebook = fb;
        u.tipoDocumento = (int) d(j, 0, "tipoDocumento");
        u.numeroDocumento = s(j, "numeroDocumento", "numDocumento");
        d.usuarios.add(u);
        Carretilla.fusionar(d, u, s(j, "idPedido"), s(j, "idTienda"));
        return d.clienteDto(u);
    }

    /** Client-scoped paths must name the caller's own client id. */
    static Usuario duenio(Ctx c, String idCliente) {
        Usuario u = c.requerido();
        if (!u.id.equalsIgnoreCase(idCliente)) throw error(403, "No puede modificar datos de otro cliente.");
        return u;
    }

    static void llenar(Datos d, Benef b, JsonObject j) {
        String nombre = s(j, "nombre"), apellido = s(j, "apellido"), dir = s(j, "direccion"), mun = s(j, "municipio");
        String col = s(j, "idColonia"), cel = s(j, "celular"), tel = s(j, "telefono");
        Zona z = mun == null ? null : d.municipios.get(mun);
        List<String> e = new ArrayList<>();
        if (nombre == null || apellido == null) e.add("Nombre y apellido son requeridos.");
        if (dir == null) e.add("La dirección es requerida.");
        if (z == null) e.add("Seleccione un municipio válido.");
        else if (col != null && !z.colonias.containsKey(col)) e.add("La colonia no pertenece al municipio seleccionado.");
        if (cel == null || !cel.matches("\\d{8}")) e.add("El celular debe tener 8 dígitos.");
        if (tel != null && !tel.matches("\\d{8}")) e.add("El teléfono debe tener 8 dígitos.");
        if (!e.isEmpty()) throw error(400, e.toArray(new String[0]));
        b.nombre = nombre;
        b.apellido = apellido;
        b.email = s(j, "email") == null ? "" : s(j, "email");
        b.telefono = tel;
        b.celular = cel;
        b.direccion = dir;
        b.municipio = mun;
        b.idColonia = col;
    }

    static LocalDate fecha(String s) {
        try {
            return s == null ? null : LocalDate.parse(s, DateTimeFormatter.ofPattern("d/M/yyyy"));
        } catch (RuntimeException e) {
            throw error(400, "Fecha inválida: " + s + " (use dd/MM/yyyy).");
        }
    }

    static String mascara(String n) { return n.length() < 16 ? n : n.substring(0, 4) + "********" + n.substring(12); }

    static JsonObject giftCardDto(GiftCard g) { return o("codigo", g.codigo, "giftcard", mascara(g.numero), "activa", g.activa, "fechaIngreso", g.fechaIngreso); }

    static long activas(Usuario u) { return u.giftcards.stream().filter(g -> g.activa).count(); }

    static GiftCard tarjeta(Usuario u, String id) {
        for (GiftCard g : u.giftcards) if (String.valueOf(g.codigo).equals(id)) return g;
        throw giftCardEx(3, "La gift card no pertenece a su usuario.");
    }

    static JsonObject propietario(Usuario u) {
        return o("idUsuarioCarretilla", u.idUsuario, "idCliente", u.id, "nombre", u.nombre, "apellido", u.apellido);
    }

    static JsonObject compartido(Datos d, Usuario owner, Carrito k, boolean mio) {
        Tienda t = d.tiendas.get(k.idTienda);
        return o("idUsuarioCreoPedido", owner.idUsuario, "nombre", owner.nombre, "apellido", owner.apellido, "idTiendaPedido", t.id,
                "nombreTienda", t.nombre, "esMio", mio, "pedidoCompartido", d.pedidoDto(k), "propietario", propietario(owner));
    }
}

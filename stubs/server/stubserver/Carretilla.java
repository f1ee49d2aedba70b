// Stand-in for the app's middleware: a small working replacement, written from the app's calls.
// Open carts (per user and store, or per guest order id), delivery data, and the stand-in payment page.
package stubserver;

import com.google.gson.JsonObject;
import java.math.BigDecimal;
import stubserver.Datos.*;

import static stubserver.StubServer.*;

final class Carretilla {
    private Carretilla() {}

    static void registrar(StubServer srv) {
        Datos d = srv.datos;
        srv.ruta("GET", "/api/Carretilla", (c, p) -> {
            Carrito k = resolver(d, c, consulta(c), false);
            if ("true".equalsIgnoreCase(c.q("eliminarDatosEntrega"))) k.entrega = null;
            return d.pedidoDto(k);
        });
        srv.ruta("GET", "/api/Carretilla/MontoTotal", (c, p) -> {
            Carrito k = resolver(d, c, consulta(c), false);
            return o("estaAutenticado", c.user != null, "idPedido", k.id, "idTienda", k.idTienda, "monto", Datos.monto(d.pedidoDto(k)));
        });
        srv.ruta("POST", "/api/Carretilla/Detalle", (c, p) -> {
            Carrito k = resolver(d, c, obj(c.body, "datosPedido", "datoPedido"), true);
            Tienda t = d.tiendas.get(k.idTienda);
            String ipt = s(c.body, "idProductoTienda");
            boolean editar = b(c.body, "editarCantidad");
            Prod x = d.porIdProductoTienda(ipt, t);
            Linea l = x == null ? null : k.lineas.stream().filter(y -> y.idProducto.equals(x.id)).findFirst().orElse(null);
            double antes = l == null ? 0 : l.cantidad, nueva = editar ? d(c.body, 0, "cantidad") : antes + d(c.body, 0, "cantidad");
            String msg = x == null ? "El producto no está disponible en " + t.nombre + "." : validar(x, x.tiendas.get(t.codigo), nueva, editar);
            if (msg == null) {
                if (nueva <= 0) k.lineas.remove(l);
                else if (l != null) l.cantidad = nueva;
                else k.lineas.add(linea(d, x.id, nueva));
            }
            return o("existoso", msg == null, "mensaje", msg != null ? msg : editar ? "Cantidad actualizada." : "Producto agregado a la carretilla.",
                    "cantidadReal", msg == null ? nueva : antes, "cantidadSolicitada", nueva, "idPedido", k.id, "pedido", d.pedidoDto(k),
                    "idProductoTienda", ipt, "estaAutenticado", c.user != null);
        });
        srv.ruta("DELETE", "/api/Carretilla/Detalle", (c, p) -> {
            Carrito k = resolver(d, c, obj(c.body, "datoPedido", "datosPedido"), false);
            String id = s(c.body, "idDetalle");
            if (!k.lineas.removeIf(l -> l.id.equals(id))) return pedidoEx(14, null, "La línea a eliminar no existe en la carretilla.");
            return d.pedidoDto(k);
        });
        srv.ruta("DELETE", "/api/Carretilla", (c, p) -> {
            Carrito k = resolver(d, c, c.body, false);
            k.lineas.clear();
            k.entrega = null;
            return d.pedidoDto(k);
        });
        srv.ruta("POST", "/api/Carretilla/CambiarTienda", (c, p) -> {
            c.requerido();
            Carrito k = resolver(d, c, obj(c.body, "configGetPedido"), true);
            Tienda nueva = d.tienda(s(c.body, "idTiendaNueva"));
            return d.pedidoDto(nueva.id.equals(k.idTienda) ? k : mover(d, k, nueva));
        });
        srv.ruta("POST", "/api/Carretilla/ValidarPedido", (c, p) -> {
            Carrito k = resolver(d, c, c.body, false);
            Tienda t = d.tiendas.get(k.idTienda);
            JsonObject ped = d.pedidoDto(k);
            double total = ped.get("totalProductosNormales").getAsDouble(), minimo = d.catalogo.get("montoMinimoCompra").getAsDouble();
            if (k.lineas.isEmpty()) return error(400, "La carretilla está vacía.");
            if (total < minimo) return error(400, "El monto mínimo de compra es $" + String.format("%.2f", minimo) + ".");
            for (Linea l : k.lineas) {
                Prod x = d.prods.get(l.idProducto);
                if (l.cantidad > x.tiendas.get(t.codigo)[2]) return error(400, "No hay existencias suficientes de " + x.nombre + ".");
            }
            if (total > d.montoMaximoCompra)
                return pedidoEx(33, null, "El monto máximo por compra es $" + String.format("%.2f", d.montoMaximoCompra) + ".");
            return ped;
        });
        srv.ruta("POST", "/api/Carretilla/EntregaDomicilio", (c, p) -> entrega(d, c, 1));
        srv.ruta("POST", "/api/Carretilla/EntregaSucursal", (c, p) -> entrega(d, c, 2));
    }

    static JsonObject consulta(Ctx c) {
        return o("idTienda", c.q("IdTienda"), "idPedido", c.q("IdPedido"), "IdUsuarioCompartido", c.q("IdUsuarioCompartido"));
    }

    /** Which cart a request addresses: shared owner's (if granted), the caller's own, or the guest order. */
    static Carrito resolver(Datos d, Ctx c, JsonObject dp, boolean crear) {
        Tienda t = d.tienda(s(dp, "idTienda"));
        String duenio = s(dp, "IdUsuarioCompartido");
        Usuario u = c.user;
        if (duenio != null && (u == null || !duenio.equalsIgnoreCase(u.idUsuario))) {
            if (u == null) throw error(401, "Inicie sesión para ver la carretilla compartida.");
            Usuario owner = d.porIdUsuario(duenio);
            String tg = owner == null || !d.grants.containsKey(owner.idUsuario) ? null : d.grants.get(owner.idUsuario).get(u.idUsuario);
            if (tg == null) throw error(403, "Ya no tiene acceso a esta carretilla compartida.");
            if (!tg.equals(t.id)) throw pedidoEx(16, d.tiendas.get(tg), "La carretilla compartida está en otra sala.");
            return propio(d, owner.idUsuario, t);
        }
        if (u != null) return propio(d, u.idUsuario, t);
        String id = s(dp, "idPedido");
        Carrito g = id == null ? null : d.carts.get(id);
        if (g == null || g.idUsuario != null) {
            g = nuevo(d, null, t);
            if (!crear) g.id = "";
            else d.carts.put(g.id, g);
        } else if (!g.idTienda.equals(t.id)) mover(d, g, t);
        return g;
    }

    static Carrito propio(Datos d, String idUsuario, Tienda t) {
        return d.carts.computeIfAbsent(idUsuario + "|" + t.id, k -> nuevo(d, idUsuario, t));
    }

    static Carrito nuevo(Datos d, String idUsuario, Tienda t) {
        Carrito k = new Carrito();
        k.codigo = d.siguiente();
        k.id = "ped-" + k.codigo;
        k.idUsuario = idUsuario;
        k.idTienda = t.id;
        k.fecha = Datos.ahora();
        return k;
    }

    static Linea linea(Datos d, String idProducto, double cantidad) {
        Linea l = new Linea();
        l.id = "det-" + d.siguiente();
        l.idProducto = idProducto;
        l.cantidad = cantidad;
        return l;
    }

    /** Adds a quantity to a cart (merging guest carts or moved carts), capped at the product's maximum. */
    static void sumar(Datos d, Carrito k, String idProducto, double cantidad) {
        Prod x = d.prods.get(idProducto);
        for (Linea l : k.lineas)
            if (l.idProducto.equals(idProducto)) { l.cantidad = Math.min(x.max, l.cantidad + cantidad); return; }
        k.lineas.add(linea(d, idProducto, Math.min(x.max, cantidad)));
    }

    /** Moves a cart to another store: drops lines the store does not list, merges into an existing cart there. */
    static Carrito mover(Datos d, Carrito k, Tienda t) {
        String vieja = k.idTienda;
        k.lineas.removeIf(l -> !d.prods.get(l.idProducto).tiendas.containsKey(t.codigo));
        k.entrega = null;
        if (k.idUsuario == null) { k.idTienda = t.id; return k; }
        d.carts.remove(k.idUsuario + "|" + vieja);
        Carrito destino = d.carts.get(k.idUsuario + "|" + t.id);
        if (destino == null) {
            k.idTienda = t.id;
            d.carts.put(k.idUsuario + "|" + t.id, destino = k);
        } else for (Linea l : k.lineas) sumar(d, destino, l.idProducto, l.cantidad);
        if (d.grants.containsKey(k.idUsuario)) d.grants.get(k.idUsuario).replaceAll((g, s) -> s.equals(vieja) ? t.id : s);
        return destino;
    }

    /** Login/registration: the guest order's lines join the user's cart for the selected store. */
    static void fusionar(Datos d, Usuario u, String idPedido, String idTienda) {
        Carrito g = idPedido == null ? null : d.carts.get(idPedido);
        if (g == null || g.idUsuario != null) return;
        d.carts.remove(idPedido);
        Tienda t = d.tiendas.getOrDefault(idTienda == null ? g.idTienda : idTienda, d.tiendas.get(g.idTienda));
        Carrito k = propio(d, u.idUsuario, t);
        for (Linea l : g.lineas) if (d.prods.get(l.idProducto).tiendas.containsKey(t.codigo)) sumar(d, k, l.idProducto, l.cantidad);
    }

    static String validar(Prod x, double[] pr, double q, boolean editar) {
        if (q <= 0) return editar ? null : "La cantidad debe ser mayor que cero.";
        if (pr[2] <= 0) return x.nombre + " está agotado en esta sala.";
        if (q < x.min) return "La cantidad mínima de compra de " + x.nombre + " es " + num(x.min) + ".";
        if (q > x.max) return "La cantidad máxima de compra de " + x.nombre + " es " + num(x.max) + ".";
        if (q > pr[2]) return "Solo hay " + num(pr[2]) + " disponibles de " + x.nombre + ".";
        double m = q / x.multiplo;
        if (Math.abs(m - Math.round(m)) > 1e-6) return "La cantidad de " + x.nombre + " debe ser múltiplo de " + num(x.multiplo) + ".";
        return null;
    }

    static String num(double v) { return BigDecimal.valueOf(v).stripTrailingZeros().toPlainString(); }

    static Object entrega(Datos d, Ctx c, int tipo) {
        Usuario u = c.requerido();
        Carrito k = resolver(d, c, obj(c.body, "configGetPedido"), false);
        Tienda t = d.tiendas.get(k.idTienda);
        String idB = s(c.body, "idDireccion");
        Benef b = u.beneficiarios.stream().filter(x -> x.id.equals(idB)).findFirst().orElse(null);
        if (b == null) return error(400, "El beneficiario seleccionado no existe.");
        Zona z = d.municipios.get(b.municipio);
        if (tipo == 1 && (z == null || !z.sucursales.contains(t.codigo)))
            return error(400, t.nombre + " no entrega a domicilio en " + (z == null ? "ese municipio" : z.nombre) + ".");
        if (tipo == 2) {
            Tienda sala = d.tienda(s(c.body, "idSucursal"));
            if (!sala.id.equals(t.id)) return error(400, "La sala de retiro debe ser la sala de la carretilla (" + t.nombre + ").");
            if (!sala.carryOut) return error(400, sala.nombre + " no ofrece retiro en sala.");
        }
        k.entrega = b;
        k.tipoEntrega = tipo;
        return d.pedidoDto(k);
    }
}

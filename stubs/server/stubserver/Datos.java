// Stand-in for the app's middleware: a small working replacement, written from the app's calls.
// In-memory state loaded from stubs/seed.json and the JSON shapes the app's DTOs read.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static stubserver.StubServer.*;

final class Datos {
    // Seed fields (names as in seed.json)
    JsonObject catalogo;
    JsonArray banners;
    List<Cat> categorias;
    List<Marca> marcas;
    List<Prod> productos;
    List<Usuario> usuarios;
    List<Seccion> seccionesEspeciales;
    List<JsonObject> popups;
    List<GiftCard> giftcardsLibres;
    List<Carrito> carritos;
    List<Grant> compartidos;
    double montoMaximoCompra, costoEnvio;
    int maxGiftCardsActivas, horasVigenciaEnlace, tamanoPagina;

    static final class Cat { String id, nombre, padre, imagen; int orden; }
    static final class Marca { String id, nombre, imagen; }
    static final class Prod {
        String id, nombre, descripcionCorta, descripcionLarga, marca, categoria, promoMm, textoPromo;
        boolean superpack;
        double min = 1, max, multiplo = 1;
        List<String> imagenes = new ArrayList<>(), codigos = new ArrayList<>();
        Map<String, double[]> tiendas = new HashMap<>(); // store code -> [precio, precioNormal, existencia]
    }
    static final class Usuario {
        String idUsuario, id, usuario, contrasena, idFacebook, nombre, apellido, email, celular, numeroDocumento;
        int tipoDocumento;
        boolean confiable;
        List<Benef> beneficiarios = new ArrayList<>();
        Set<String> favoritos = new LinkedHashSet<>();
        List<GiftCard> giftcards = new ArrayList<>();
        List<PedidoHist> pedidos = new ArrayList<>();
    }
    static final class Benef { String id, alias, nombre, apellido, email, telefono, celular, direccion, municipio, idColonia; }
    static final class GiftCard { int codigo; String numero, fechaIngreso; boolean activa; double saldo; }
    static final class PedidoHist {
        int codigo, diasAtras;
        String estado, tipoEntrega, idTienda, idBeneficiario, codigoEcommerce, tipoPago, numeroTarjetaParcial;
        double costoShipping, descuentoTarjeta;
        List<Linea> lineas = new ArrayList<>();
    }
    static final class Seccion { int idContenido, idTipo; String titulo; List<String> productos; }
    static final class Grant { String propietario, invitado, idTienda; }
    static final class Carrito {
        String id, idTienda, idUsuario, fecha; // idUsuario null = guest order
        int codigo;
        List<Linea> lineas = new ArrayList<>();
        Benef entrega;
        int tipoEntrega; // 1 home delivery, 2 store pickup
    }
    static final class Linea { String id, idProducto; double cantidad; }
    static final class Tienda { String id, nombre, codigo, direccion; boolean carryOut; }
    static final class Zona { String id, nombre, departamento; List<String> sucursales; Map<String, String> colonias = new HashMap<>(); }

    // Runtime state
    transient Map<String, Tienda> tiendas = new LinkedHashMap<>();
    transient Map<String, Prod> prods = new LinkedHashMap<>();
    transient Map<String, Cat> cats = new LinkedHashMap<>();
    transient Map<String, Marca> marcasPorId = new HashMap<>();
    transient Map<String, Zona> municipios = new HashMap<>();
    transient Map<String, Carrito> carts = new HashMap<>();              // "idUsuario|idTienda" or guest order id
    transient Map<String, Map<String, String>> grants = new HashMap<>(); // owner -> (grantee -> store)
    transient Map<String, String> enlacesCortos = new HashMap<>(); // short code -> query of the signed link
    transient Set<String> popupsServidos = new HashSet<>();
    transient int secuencia = 5000;

    /** Catalogue nodes (sucursal, departamento, municipio, colonia) as the app's Catalogos DTO has them. */
    static final class Nodo {
        String id, idTienda, nombre, direccion;
        List<Dato> datosSucursal = List.of(), datosZona = List.of();
        List<Nodo> zonasHijas = List.of();
        String dato(String n) {
            for (Dato d : datosSucursal.isEmpty() ? datosZona : datosSucursal) if (d.nombreDato.equals(n)) return d.valor;
            return "";
        }
    }
    static final class Dato { String nombreDato, valor; }

    void preparar() {
        for (Nodo s : IN.fromJson(catalogo.get("sucursales"), Nodo[].class)) {
            Tienda t = new Tienda();
            t.id = s.idTienda;
            t.nombre = s.nombre;
            t.direccion = s.direccion;
            t.codigo = s.dato("IdSelectos");
            t.carryOut = s.dato("TieneCarryOut").equalsIgnoreCase("true");
            tiendas.put(t.id, t);
        }
        for (Nodo dep : IN.fromJson(catalogo.get("departamentos"), Nodo[].class))
            for (Nodo m : dep.zonasHijas) {
                Zona z = new Zona();
                z.id = m.id;
                z.nombre = m.nombre;
                z.departamento = dep.nombre;
                z.sucursales = Arrays.asList(m.dato("sucursalesAtiende").split(","));
                m.zonasHijas.forEach(c -> z.colonias.put(c.id, c.nombre));
                municipios.put(z.id, z);
            }
        categorias.forEach(c -> cats.put(c.id, c));
        marcas.forEach(m -> marcasPorId.put(m.id, m));
        productos.forEach(p -> prods.put(p.id, p));
        for (Carrito c : carritos) {
            c.id = "ped-" + (++secuencia);
            c.codigo = secuencia;
            c.fecha = ahora();
            c.lineas.forEach(l -> l.id = "det-" + (++secuencia));
            carts.put(c.idUsuario + "|" + c.idTienda, c);
        }
        for (Grant g : compartidos) grants.computeIfAbsent(g.propietario, k -> new LinkedHashMap<>()).put(g.invitado, g.idTienda);
    }

    static final DateTimeFormatter DMY_HM = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm");

    static String ahora() { return LocalDateTime.now().withNano(0).format(FECHA); }
    static double r2(double v) { return Math.round(v * 100) / 100.0; }
    int siguiente() { return ++secuencia; }

    // --- Identity -------------------------------------------------------------------------------
    static String firma(String texto) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec("stub-middleware-clave".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal(texto.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.substring(0, 32);
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    /** Stateless token, stable across restarts. */
    static String token(Usuario u) { return "tok-" + u.idUsuario + "-" + firma("token|" + u.idUsuario).substring(0, 20); }

    Usuario porToken(String token) {
        if (token == null) return null;
        for (Usuario u : usuarios) if (token(u).equals(token)) return u;
        return null;
    }
    Usuario porIdUsuario(String id) { for (Usuario u : usuarios) if (u.idUsuario.equalsIgnoreCase(id)) return u; return null; }
    Usuario porNombre(String n) { for (Usuario u : usuarios) if (u.usuario.equalsIgnoreCase(n) || u.email.equalsIgnoreCase(n)) return u; return null; }

    // --- Catalogue lookups ----------------------------------------------------------------------
    /** A missing store id means the catalogue's default store. */
    Tienda tienda(String id) {
        Tienda t = tiendas.get(id == null ? catalogo.get("idTiendaDefecto").getAsString() : id);
        if (t == null) throw error(400, "La sala seleccionada no existe.");
        return t;
    }
    static String idProductoTienda(Prod p, Tienda t) { return p.id + "-" + t.codigo; }
    Prod porIdProductoTienda(String ipt, Tienda t) {
        if (ipt == null || !ipt.endsWith("-" + t.codigo)) return null;
        Prod p = prods.get(ipt.substring(0, ipt.length() - t.codigo.length() - 1));
        return p != null && p.tiendas.containsKey(t.codigo) ? p : null;
    }
    String rutaCategoria(String idCat) {
        Cat c = cats.get(idCat);
        if (c == null) return "";
        return c.padre == null ? c.nombre : rutaCategoria(c.padre) + ">" + c.nombre;
    }
    boolean enCategoria(Prod p, String idCat) {
        for (Cat c = cats.get(p.categoria); c != null; c = c.padre == null ? null : cats.get(c.padre))
            if (c.id.equalsIgnoreCase(idCat)) return true;
        return false;
    }
    String marca(Prod p) { Marca m = marcasPorId.get(p.marca); return m == null ? "" : m.nombre; }
    String imagenMarca(Prod p) { Marca m = marcasPorId.get(p.marca); return m == null ? "" : m.imagen; }
    static String imagen(Prod p) { return p.imagenes.isEmpty() ? "" : p.imagenes.get(0); }
    static String normalizar(String s) {
        return Normalizer.normalize(s == null ? "" : s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }
    boolean coincide(Prod p, String texto) {
        if (vacio(texto)) return true;
        String todo = normalizar(p.nombre + " " + p.descripcionCorta + " " + marca(p) + " " + rutaCategoria(p.categoria) + " " + String.join(" ", p.codigos));
        for (String w : normalizar(texto).trim().split("\\s+")) if (!todo.contains(w)) return false;
        return true;
    }
    String textoZona(Benef b) {
        Zona z = municipios.get(b.municipio);
        if (z == null) return "";
        String col = b.idColonia == null ? null : z.colonias.get(b.idColonia);
        return (col == null ? "" : col + ", ") + z.nombre + ", " + z.departamento;
    }

    // --- DTOs -----------------------------------------------------------------------------------
    /** ProductoSearchSelectosOutputDto */
    JsonObject itemBusqueda(Prod p, Tienda t) {
        double[] pr = p.tiendas.get(t.codigo);
        String ipt = idProductoTienda(p, t);
        JsonArray datos = new JsonArray();
        if (p.textoPromo != null) datos.add(o("Dato", "TEXTO_PROMOCION_MM", "Valor", p.textoPromo, "idProductoTienda", ipt, "Id", "dpt-" + ipt));
        return o("activoReal", true, "codigosInternos", p.codigos, "compraMaximaReal", p.max, "compraMinimaReal", p.min,
                "datosProducto", "[]", "datosProductoTienda", datos.toString(), "descripcionCorta", p.descripcionCorta,
                "descripcionLarga", p.descripcionLarga, "disponibilidadReal", pr[2], "estaEnPromocion", pr[0] < pr[1] || p.promoMm != null,
                "id", ipt, "idMarca", p.marca, "idProducto", p.id, "idTienda", t.id, "multiploCompra", p.multiplo, "nombre", p.nombre,
                "nombreCategorias", List.of(rutaCategoria(p.categoria)), "nombreMarca", marca(p), "precio", pr[0], "precioNormal", pr[1],
                "urlImagenMarca", imagenMarca(p), "urlImagenPrincipal", imagen(p));
    }

    /** ProductoSelectosAdminOutput */
    JsonObject productoDetalle(Prod p, Tienda t, Usuario u) {
        double[] pr = p.tiendas.get(t.codigo);
        return o("cantidadMaximaCompra", p.max, "cantidadMinimaCompra", p.min, "datosProducto", new JsonArray(),
                "descripcionCorta", p.descripcionCorta, "descripcionLarga", p.descripcionLarga, "disponibilidadReal", pr[2],
                "id", p.id, "imagenesProductos", p.imagenes, "multiploCompra", p.multiplo, "nombre", p.nombre, "precio", pr[0],
                "precioNormal", pr[1], "activo", true, "idProductoTienda", idProductoTienda(p, t),
                "esFavoritoUsuario", u != null && u.favoritos.contains(p.id), "textoPromoMM", p.textoPromo);
    }

    /** PedidoOutputDto of an open cart; prices always come from the current store listing. */
    JsonObject pedidoDto(Carrito c) {
        Tienda t = tiendas.get(c.idTienda);
        Usuario owner = c.idUsuario == null ? null : porIdUsuario(c.idUsuario);
        String idCliente = owner == null ? "" : owner.id;
        JsonArray det = new JsonArray();
        double total = 0;
        for (Linea l : c.lineas) {
            Prod p = prods.get(l.idProducto);
            double[] pr = p.tiendas.get(t.codigo);
            det.add(o("id", l.id, "descripcion", p.nombre, "cantidad", l.cantidad, "precioUnitario", pr[0], "precioUnitarioNormal", pr[1],
                    "fechaVencimiento", "", "idTipoDetalle", 0, "idProducto", p.id, "idCliente", idCliente, "idApiDescuento", "",
                    "datos", new JsonArray(), "dependientes", new JsonArray(), "validoCompra", l.cantidad <= pr[2],
                    "urlImagenPrincipal", imagen(p), "multiploCompra", p.multiplo, "compraMaximaReal", p.max, "compraMinimaReal", p.min,
                    "urlImagenMarca", imagenMarca(p), "idMarca", p.marca, "idProductoTienda", idProductoTienda(p, t)));
            total += pr[0] * l.cantidad;
        }
        JsonObject entrega = null;
        if (c.entrega != null) {
            Benef b = c.entrega;
            boolean sala = c.tipoEntrega == 2;
            entrega = o("idBeneficiario", b.id, "nombre", b.nombre, "apellido", b.apellido, "eMail", b.email, "telefonos", b.celular,
                    "idTipoEntrega", c.tipoEntrega, "idSucursal", sala ? t.id : "", "nombreSucursal", sala ? t.nombre : "",
                    "textoDireccion", b.direccion, "textosZona", textoZona(b), "idZona", b.municipio);
            if (!sala && !c.lineas.isEmpty())
                det.add(o("id", "envio-" + c.id, "descripcion", "Costo de envío", "cantidad", 1.0, "precioUnitario", costoEnvio,
                        "precioUnitarioNormal", costoEnvio, "fechaVencimiento", "", "idTipoDetalle", 1, "idProducto", "", "idCliente", idCliente,
                        "idApiDescuento", "", "datos", new JsonArray(), "dependientes", new JsonArray(), "validoCompra", true,
                        "urlImagenPrincipal", "", "multiploCompra", 1.0, "compraMaximaReal", 1.0, "compraMinimaReal", 1.0,
                        "urlImagenMarca", null, "idMarca", null, "idProductoTienda", ""));
        }
        return o("id", c.id, "codigoCorto", c.codigo, "idEstadoPedido", 1, "idEstadoPago", 0, "idEstadoFormaPago", 0, "fechaIngreso", c.fecha,
                "fechaEntregaSolicitada", null, "fechaEntregaPactada", null, "fechaEntregado", null, "fechaAnulado", null,
                "idMoneda", "USD", "nombreMoneda", "Dólar", "prefijoMoneda", "$", "idCuenta", "acc-1", "idTienda", t.id, "nombreTienda", t.nombre,
                "idClienteCreo", idCliente, "nombreClienteCreo", owner == null ? "Invitado" : owner.nombre + " " + owner.apellido,
                "informacionEntrega", entrega, "datos", new JsonArray(), "detalles", det, "cupones", new JsonArray(),
                "historicos", List.of(o("idEstado", 1, "fecha", c.fecha)), "totalProductosNormales", r2(total));
    }

    /** What the app shows as the cart amount: every line's unit price times quantity. */
    static double monto(JsonObject pedido) {
        double m = 0;
        for (JsonElement e : pedido.getAsJsonArray("detalles"))
            m += e.getAsJsonObject().get("precioUnitario").getAsDouble() * e.getAsJsonObject().get("cantidad").getAsDouble();
        return r2(m);
    }

    JsonObject beneficiarioDto(Usuario u, Benef b) {
        List<JsonObject> datos = new ArrayList<>();
        if (!vacio(b.telefono)) datos.add(o("dato", "TELEFONOFIJO", "valor", b.telefono, "id", b.id + "-tel"));
        if (!vacio(b.idColonia)) datos.add(o("dato", "SUBZONA", "valor", b.idColonia, "id", b.id + "-col"));
        return o("alias", b.alias == null ? "" : b.alias, "nombre", b.nombre, "apellido", b.apellido, "email", b.email, "telefonos", b.celular,
                "textoDireccion", b.direccion, "textosZona", textoZona(b), "idZona", b.municipio, "idCliente", u.id, "activa", true,
                "tipoDocumento", null, "numeroDocumento", "", "id", b.id, "datosBeneficiario", datos);
    }

    JsonObject clienteDto(Usuario u) {
        List<JsonObject> bens = new ArrayList<>(), favs = new ArrayList<>();
        u.beneficiarios.forEach(b -> bens.add(beneficiarioDto(u, b)));
        for (String id : u.favoritos) {
            Prod p = prods.get(id);
            if (p == null) continue;
            List<JsonObject> codigos = new ArrayList<>();
            p.codigos.forEach(cb -> codigos.add(o("codigoInterno", cb, "id", "ci-" + cb)));
            favs.add(o("nombre", p.nombre, "descripcionLarga", p.descripcionLarga, "urlPrincipal", imagen(p), "codigosInternos", codigos,
                    "nombreMarca", marca(p), "urlMarca", imagenMarca(p), "nombresCategorias", List.of(rutaCategoria(p.categoria)),
                    "idProducto", p.id, "idCliente", u.id, "id", "fav-" + u.id + "-" + p.id));
        }
        return o("beneficiarios", bens, "favoritos", favs, "idUsuario", u.idUsuario, "nombre", u.nombre, "apellido", u.apellido,
                "email", u.email, "idCuenta", "acc-1", "agregaPedidoAFavoritos", false, "datos", new JsonArray(), "telefonos", u.celular,
                "tipoDocumento", u.tipoDocumento, "numeroDocumento", u.numeroDocumento == null ? "" : u.numeroDocumento,
                "id", u.id, "token", token(u), "idPedido", null);
    }

    /** PedidoSelectosOutputDto of a past order; its date is counted back from today. */
    JsonObject historialDto(Usuario u, PedidoHist h) {
        Tienda t = tiendas.get(h.idTienda);
        Benef b = u.beneficiarios.stream().filter(x -> x.id.equals(h.idBeneficiario)).findFirst().orElse(new Benef());
        LocalDateTime f = LocalDateTime.now().minusDays(h.diasAtras).withHour(10).withMinute(15).withSecond(0).withNano(0);
        List<JsonObject> det = new ArrayList<>();
        double total = 0, cantidad = 0;
        for (Linea l : h.lineas) {
            Prod p = prods.get(l.idProducto);
            double[] pr = p.tiendas.get(t.codigo);
            det.add(o("idPedidoSelectos", h.codigo, "idProductoSelectos", Integer.parseInt(p.id.replaceAll("\\D", "")), "precioCompra", pr[0],
                    "esOferta", pr[0] < pr[1], "cantidad", l.cantidad, "cantidadEntregada", h.estado.equals("ENT") ? l.cantidad : 0.0,
                    "precioAntesMixMatch", pr[1], "nombre", p.nombre, "precio", pr[0], "precioNormal", pr[1],
                    "urlImagenProducto", imagen(p), "idProducto", p.id));
            total += pr[0] * l.cantidad;
            cantidad += l.cantidad;
        }
        boolean dom = "DOM".equals(h.tipoEntrega);
        return o("codigo", h.codigo, "numeroTarjetaParcial", h.numeroTarjetaParcial, "usuario", u.usuario, "fechaIngreso", f.format(FECHA),
                "observaciones", null, "beneficiario", null, "fechaEntrega", null, "horaInicioEntrega", null, "horaFinEntrega", null,
                "nombreBeneficiario", b.nombre, "apellidoBeneficiario", b.apellido, "emailBeneficiario", b.email, "sucursalBeneficiario", null,
                "telefonoBeneficiario", b.telefono == null ? "" : b.telefono, "celularBeneficiario", b.celular, "municipioBeneficiario", null,
                "direccionBeneficiario", b.direccion, "tipoComprobante", null, "tipoEntrega", h.tipoEntrega, "fechaProcesado", null,
                "codigoShipping", null, "razonSocial", null, "giro", null, "nit", null, "tipoSustitucion", null, "fechaRetiroReal", null,
                "tipoPago", h.tipoPago, "detalles", det, "nombreSucursal", t.nombre, "textosZonas", dom ? textoZona(b) : "",
                "textosSucursal", t.direccion, "estado", h.estado, "montoPago", r2(total + h.costoShipping - h.descuentoTarjeta),
                "costoShipping", h.costoShipping, "descuentoTarjeta", h.descuentoTarjeta, "codigoEcommerce", h.codigoEcommerce,
                "cantidadProductos", (int) cantidad, "fechaIngresoFormateada", f.format(DMY_HM),
                "fechaEntregaSolicitadaFormateada", h.estado.equals("ENT") ? f.plusDays(1).format(DMY_HM).substring(0, 10) : null);
    }
}

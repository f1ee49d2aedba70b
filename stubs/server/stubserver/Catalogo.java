// Stand-in for the app's middleware: a small working replacement, written from the app's calls.
// Catalogue, banners, category menu, product detail, searches and advertising popups.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDateTime;
import java.util.*;
import java.util.function.Predicate;
import stubserver.Datos.*;

import static stubserver.StubServer.*;

final class Catalogo {
    private Catalogo() {}

    static void registrar(StubServer srv) {
        Datos d = srv.datos;
        srv.ruta("GET", "/api/catalogo", (c, p) -> d.catalogo);
        srv.ruta("GET", "/api/catalogo/banners", (c, p) -> d.banners);
        // One menu serves every store; an unknown store id (the app's test screen sends one) gets the default's.
        srv.ruta("GET", "/api/menu/([^/]+)", (c, p) -> menu(d, d.tienda(d.tiendas.containsKey(p[0]) ? p[0] : null), c.q("idCategoriaPadre")));
        srv.ruta("GET", "/api/producto/codigo-barra/([^/]+)/Tienda/([^/]+)", (c, p) -> {
            Tienda t = d.tienda(p[1]);
            for (Prod x : d.productos)
                if (x.codigos.contains(p[0].trim()) && x.tiendas.containsKey(t.codigo)) return d.productoDetalle(x, t, c.user);
            return error(404, "No se encontró un producto con el código " + p[0] + " en esta sala.");
        });
        srv.ruta("GET", "/api/producto/([^/]+)/Tienda/([^/]+)", (c, p) -> {
            Tienda t = d.tienda(p[1]);
            Prod x = d.prods.get(p[0]);
            if (x == null || !x.tiendas.containsKey(t.codigo)) return error(404, "Producto no encontrado en esta sala.");
            return d.productoDetalle(x, t, c.user);
        });

        srv.ruta("POST", "/api/busqueda", (c, p) -> {
            String texto = s(c.body, "palabraClave", "criterioBusqueda");
            boolean oferta = b(c.body, "soloProductosEnPromocion", "esOferta");
            return buscar(d, c.body, x -> d.coincide(x, texto) && (!oferta || enOferta(d, x, c.body)), !vacio(texto));
        });
        srv.ruta("POST", "/api/busqueda/categoria", (c, p) -> {
            String cat = s(c.body, "idCategoria"), texto = s(c.body, "palabraClave"), barra = s(c.body, "codigoBarra");
            boolean oferta = b(c.body, "esOferta");
            return buscar(d, c.body, x -> (cat == null || d.enCategoria(x, cat)) && d.coincide(x, texto)
                    && (barra == null || x.codigos.contains(barra)) && (!oferta || enOferta(d, x, c.body)), false);
        });
        srv.ruta("POST", "/api/busqueda/categoria-especial", (c, p) -> {
            int tipo = (int) d(c.body, 1, "tipoPromocion");
            String texto = s(c.body, "palabraClave"), promo = s(c.body, "IdTipoPromoMm");
            return buscar(d, c.body, x -> d.coincide(x, texto) && (tipo == 2 ? x.superpack
                    : x.promoMm != null && (promo == null || promo.equalsIgnoreCase(x.promoMm))), false);
        });
        srv.ruta("POST", "/api/busqueda/mis-favoritos", (c, p) -> {
            Usuario u = c.requerido();
            Tienda t = d.tienda(s(c.body, "idTienda"));
            boolean todos = b(c.body, "incluirSinDisponibilidad");
            return buscar(d, c.body, x -> u.favoritos.contains(x.id) && (todos || x.tiendas.get(t.codigo)[2] > 0), false);
        });
        srv.ruta("GET", "/api/busqueda/seccion-especial", (c, p) -> {
            Tienda t = d.tienda(c.q("idTienda"));
            for (Seccion s : d.seccionesEspeciales)
                if (String.valueOf(s.idContenido).equals(c.q("idContenido")) && String.valueOf(s.idTipo).equals(c.q("idTipo"))) {
                    List<JsonObject> items = new ArrayList<>();
                    for (String id : s.productos) {
                        Prod x = d.prods.get(id);
                        if (x != null && x.tiendas.containsKey(t.codigo)) items.add(d.itemBusqueda(x, t));
                    }
                    return o("titulo", s.titulo, "productosOutPut", items);
                }
            return error(404, "La sección especial no existe.");
        });

        // Every image the answers name points here (StubServer.IMAGENES): a plain square, one solid colour per kind.
        Map<String, Integer> colores = Map.of("banners", 0x1565C0, "p", 0x2E7D32, "cat", 0xF9A825, "marcas", 0x6A1B9A, "popups", 0xC62828);
        srv.ruta("GET", "/(banners|p|cat|marcas|popups)/.+", (c, p) -> imagen(colores.get(p[0].toLowerCase(Locale.ROOT))));
        // Each popup is served once per subscriber: the app keeps downloaded popups until shown.
        srv.ruta("GET", "/api/popuppublicidad", (c, p) -> {
            String sub = c.q("IdSuscrito"), tienda = c.q("IdTienda");
            JsonArray res = new JsonArray();
            for (JsonObject pop : d.popups) {
                String ts = pop.get("tiendas").toString(), clave = sub + "|" + pop.get("idPopup").getAsInt();
                if (!ts.equals("null") && tienda != null && !ts.contains("\"" + tienda + "\"")) continue;
                if (LocalDateTime.parse(pop.get("fechaFinPublicacion").getAsString(), FECHA).isBefore(LocalDateTime.now())) continue;
                if (sub != null && !d.popupsServidos.add(clave)) continue;
                JsonObject out = pop.deepCopy();
                out.remove("tiendas");
                res.add(out);
            }
            return res;
        });
    }

    static boolean enOferta(Datos d, Prod x, JsonObject body) {
        double[] pr = x.tiendas.get(d.tienda(s(body, "idTienda")).codigo);
        return pr[0] < pr[1];
    }

    /** Filters the store's products, then brand/category-path filters and paging; filter lists come from the unfiltered match. */
    static JsonObject buscar(Datos d, JsonObject body, Predicate<Prod> filtro, boolean conCategorias) {
        Tienda t = d.tienda(s(body, "idTienda"));
        String marca = s(body, "nombreMarca", "marca"), ruta = s(body, "nombreCategoria", "categoriaId");
        int pagina = Math.max(1, (int) d(body, 1, "pagina"));
        Set<String> marcas = new TreeSet<>(), rutas = new TreeSet<>(), catIds = new LinkedHashSet<>();
        List<Prod> res = new ArrayList<>();
        for (Prod x : d.productos) {
            if (!x.tiendas.containsKey(t.codigo) || !filtro.test(x)) continue;
            String r = d.rutaCategoria(x.categoria);
            marcas.add(d.marca(x));
            rutas.add(r);
            catIds.add(x.categoria);
            if ((marca == null || marca.equalsIgnoreCase(d.marca(x))) && (ruta == null || r.equalsIgnoreCase(ruta) || r.startsWith(ruta + ">")))
                res.add(x);
        }
        List<JsonObject> items = new ArrayList<>(), categorias = new ArrayList<>();
        for (int i = (pagina - 1) * d.tamanoPagina; i < Math.min(res.size(), pagina * d.tamanoPagina); i++) items.add(d.itemBusqueda(res.get(i), t));
        if (conCategorias)
            for (String id : catIds) {
                Cat k = d.cats.get(id);
                categorias.add(o("accion", "", "activo", true, "controlador", "", "datosItems", List.of(), "descripcionCorta", k.nombre,
                        "descripcionLarga", "", "id", "mi-" + k.id, "idCategoria", k.id, "idItemPadre", k.padre == null ? "" : "mi-" + k.padre,
                        "idTipoItem", 1, "nivel", nivel(d, k), "nombre", k.nombre, "nombreImagen", k.id + ".png", "orden", k.orden,
                        "tipoItem", "CATEGORIA", "url", ""));
            }
        return o("cantidadResultados", res.size(), "categorias", categorias, "productos", items, "nombreMarcas", marcas,
                "nombreCategorias", rutas, "sonPromociones", false);
    }

    static int nivel(Datos d, Cat k) { return k.padre == null ? 1 : 1 + nivel(d, d.cats.get(k.padre)); }

    /** MenuOutputDto: the whole tree (or the subtree under idCategoriaPadre) as one flat list. */
    static JsonObject menu(Datos d, Tienda t, String padre) {
        List<JsonObject> items = new ArrayList<>();
        for (Cat k : d.categorias) {
            boolean dentro = padre == null;
            for (Cat a = k.padre == null ? null : d.cats.get(k.padre); !dentro && a != null; a = a.padre == null ? null : d.cats.get(a.padre))
                dentro = a.id.equalsIgnoreCase(padre);
            if (!dentro) continue;
            items.add(o("accion", null, "activo", true, "controlador", null, "datosItems", List.of(), "descripcionCorta", k.nombre,
                    "descripcionLarga", null, "id", "mi-" + k.id, "idCategoria", k.id,
                    "idItemPadre", k.padre == null || k.padre.equalsIgnoreCase(padre) ? null : "mi-" + k.padre, "idTipoItem", 1,
                    "nivel", nivel(d, k), "nombre", k.nombre, "nombreImagen", k.id + ".png", "orden", k.orden, "tipoItem", "CATEGORIA",
                    "url", null, "urlImagen", k.imagen));
        }
        return o("activo", true, "datosMenu", List.of(), "id", "menu-app-" + t.codigo, "nombre", "Menú App", "items", items);
    }
}

// Stand-in for the billing service's payment page (GET /ProcesoPago/Pago): a plain page that lets the
// app's PagoActivity run (Datos del pago -> ConfirmarPago -> Error). It never takes a payment.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;
import stubserver.Datos.*;

import static stubserver.StubServer.*;

final class Pago {
    private Pago() {}

    private static final Map<String, String> MOTIVOS = Map.of(
            "sesion", "No se pudo identificar al usuario. Inicie sesión nuevamente.",
            "vacia", "La carretilla está vacía.",
            "beneficiario", "Seleccione un beneficiario antes de pagar.",
            "compartida", "Una carretilla compartida solo la puede pagar su propietario.",
            "sin-cobro", "Pago no realizado: este servicio de cobro es un sustituto de pruebas y no procesa pagos. Su carretilla se conserva.");

    static void registrar(StubServer srv) {
        Datos d = srv.datos;
        srv.ruta("GET", "/ProcesoPago/Pago", (c, p) -> {
            String tienda = c.q("idTienda");
            Object r = revisar(d, c, tienda);
            if (r instanceof Resp) return r;
            Carrito k = (Carrito) r;
            JsonObject ped = d.pedidoDto(k);
            Benef b = k.entrega;
            StringBuilder filas = new StringBuilder();
            for (JsonElement e : ped.getAsJsonArray("detalles")) {
                JsonObject l = e.getAsJsonObject();
                filas.append("<tr><td>").append(esc(l.get("descripcion").getAsString())).append(" &times; ")
                        .append(Carretilla.num(l.get("cantidad").getAsDouble())).append("</td><td align=\"right\">$")
                        .append(String.format("%.2f", l.get("precioUnitario").getAsDouble() * l.get("cantidad").getAsDouble())).append("</td></tr>");
            }
            Resp res = html(pagina("Datos del pago", "",
                    "<p><b>Sala:</b> " + esc(ped.get("nombreTienda").getAsString()) + "</p>"
                    + "<p><b>" + (k.tipoEntrega == 1 ? "Entrega a domicilio" : "Retiro en sala") + ":</b> " + esc(b.nombre + " " + b.apellido)
                    + "<br>" + esc(b.direccion + ", " + d.textoZona(b)) + "</p>"
                    + "<button onclick=\"if(window.app)app.goToEditBeneficiario('" + esc(b.id) + "')\">Editar beneficiario</button>"
                    + "<table>" + filas + "</table><p><b>Total: $" + String.format("%.2f", Datos.monto(ped)) + "</b></p>"
                    + "<a class=\"boton\" href=\"/ProcesoPago/ConfirmarPago?idTienda=" + esc(tienda) + "\">Continuar</a>"
                    + "<button onclick=\"if(window.app)app.goToCheckout()\">Volver a la carretilla</button>"));
            return c.token == null ? res : res.header("Set-Cookie", "stubpago=" + c.token + "; Path=/ProcesoPago; HttpOnly");
        });
        srv.ruta("GET", "/ProcesoPago/ConfirmarPago", (c, p) -> {
            String tienda = c.q("idTienda");
            Object r = revisar(d, c, tienda);
            if (r instanceof Resp) return r;
            return html(pagina("Confirmar pago", "function redirectToPago(){location.href='/ProcesoPago/Pago?idTienda=" + esc(tienda) + "';}",
                    "<p>Total a pagar: <b>$" + String.format("%.2f", Datos.monto(d.pedidoDto((Carrito) r))) + "</b></p>"
                    + "<form method=\"post\" action=\"/ProcesoPago/Pagar?idTienda=" + esc(tienda) + "\"><button type=\"submit\">Pagar</button></form>"
                    + "<button onclick=\"redirectToPago()\">Regresar</button>"));
        });
        srv.ruta("POST", "/ProcesoPago/Pagar", (c, p) -> {
            Object r = revisar(d, c, c.q("idTienda"));
            return r instanceof Resp ? r : redireccion(303, "/ProcesoPago/Error?motivo=sin-cobro&idTienda=" + c.q("idTienda"));
        });
        srv.ruta("GET", "/ProcesoPago/Error", (c, p) -> html(pagina("Pago no realizado", "",
                "<p>" + esc(MOTIVOS.getOrDefault(String.valueOf(c.q("motivo")), "No fue posible procesar el pago.")) + "</p>"
                + "<button onclick=\"if(window.app)app.goToCheckout()\">Volver a la carretilla</button>")));
    }

    /** The session comes from the first request's bearer header, later from the page cookie. */
    private static Object revisar(Datos d, Ctx c, String tienda) {
        Usuario u = d.porToken(c.token != null ? c.token : c.cookie("stubpago"));
        String motivo = null;
        Carrito k = u == null || tienda == null ? null : d.carts.get(u.idUsuario + "|" + tienda);
        String compartido = c.q("idUsuarioCompartido");
        if (u == null) motivo = "sesion";
        else if (compartido != null && !compartido.equalsIgnoreCase(u.idUsuario)) motivo = "compartida";
        else if (k == null || k.lineas.isEmpty()) motivo = "vacia";
        else if (k.entrega == null) motivo = "beneficiario";
        return motivo == null ? k : redireccion(302, "/ProcesoPago/Error?motivo=" + motivo + "&idTienda=" + tienda);
    }

    private static String pagina(String titulo, String script, String cuerpo) {
        return "<!DOCTYPE html><html lang=\"es\"><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + titulo + "</title><style>body{font-family:sans-serif;margin:16px}.aviso{background:#fff3cd;padding:8px}"
                + "button,.boton{display:block;width:100%;margin:8px 0;padding:12px;text-align:center}table{width:100%}</style>"
                // The app injects $(document).ajaxStart/ajaxComplete after each page; no jQuery here, so a no-op $ takes them.
                + "<script>var $=window.jQuery||function(){return{ajaxStart:function(){},ajaxComplete:function(){}};};" + script + "</script></head><body>"
                + "<p class=\"aviso\">Página sustituta del servicio de cobro (entorno de pruebas): no procesa pagos.</p><h2>" + titulo + "</h2>"
                + cuerpo + "</body></html>";
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }
}

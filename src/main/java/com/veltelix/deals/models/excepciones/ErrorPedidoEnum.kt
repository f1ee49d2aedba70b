/*
 * Order error codes. Gson reads and writes each constant as its @SerializedName string, and codigo
 * holds the same number as an Int.
 */
package com.veltelix.deals.models.excepciones

import com.google.gson.annotations.SerializedName

/**
 * Numbering starts at 1, unlike the sibling enums. Under Gson's default enum handling, a JSON
 * value of "0" or any string not listed here deserializes to null rather than throwing.
 */
enum class ErrorPedidoEnum (val codigo: Int) {
    @SerializedName("1")
    FechaPactadaEnPasado(1),

    @SerializedName("2")
    FechaSolicitadaEnPasado(2),

    @SerializedName("3")
    ProductoNoEsPadre(3),

    @SerializedName("4")
    ProductoEsPadre(4),

    @SerializedName("5")
    CuentaIncorrecta(5),

    @SerializedName("6")
    EstadoInvalido(6),

    @SerializedName("7")
    SubProductoNoExiste(7),

    @SerializedName("8")
    ClienteNoExiste(8),

    @SerializedName("9")
    NoAutorizado(9),

    @SerializedName("10")
    IntentoPagoInvalido(10),

    @SerializedName("11")
    ProductoNoExiste(11),

    @SerializedName("12")
    SubProductosRepetidos(12),

    @SerializedName("13")
    FechaPactadaInvalida(13),

    @SerializedName("14")
    DetalleEliminarNoExiste(14),

    @SerializedName("15")
    DatosEntregaNoValido(15),

    @SerializedName("16")
    TiendaIncorrecta(16),

    @SerializedName("17")
    DetalleDependienteInvalido(17),

    @SerializedName("18")
    PedidoNoExiste(18),

    @SerializedName("19")
    AtributosInvalidos(19),

    @SerializedName("20")
    ClienteNoEspecificado(20),

    @SerializedName("21")
    ProviderInternalError(21),

    @SerializedName("22")
    ProviderNotFound(22),

    @SerializedName("23")
    ErrorAplicacionDescuento(23),

    @SerializedName("24")
    PedidoVencido(24),

    @SerializedName("25")
    HashCompartidoInvalido(25),

    @SerializedName("26")
    EnlanceCompartidoVencido(26),

    /**
     * EstadoNoValido (27) and EstadoInvalido (6) are separate constants with distinct codes, so a
     * check for one never matches the other.
     */
    @SerializedName("27")
    EstadoNoValido(27),

    @SerializedName("28")
    DetallesNoValidos(28),

    @SerializedName("29")
    NoAutenticado(29),

    @SerializedName("30")
    ErrorAgregarCarretilla(30),

    @SerializedName("31")
    ErrorModalState(31),

    @SerializedName("32")
    ErrorParametrosRecalculos(32),

    @SerializedName("33")
    ExcedeMaximoCompra(33),

    /**
     * The highest code is 34. A new constant needs both its annotation string and its codigo set
     * to the next unused number.
     */
    @SerializedName("34")
    ExcedeCantidadPedidosPorUsuario(34)
}

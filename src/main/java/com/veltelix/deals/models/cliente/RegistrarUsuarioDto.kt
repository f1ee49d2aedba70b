/*
 * Holds the data for a user registration: login and password text, name, email, document, contact
 * details, country, an optional Facebook id and token, and optional order and store ids.
 */
package com.veltelix.deals.models.cliente

/**
 * The class does no validation, so the Int codes (tipoDocumento, estadoCivil, genero, idPais) take
 * any value.
 */
data class RegistrarUsuarioDto(
        var usuario: String,
        var contrasenaTexto: String,
        var nombre: String,
        var apellido: String,
        var email: String,
        var tipoDocumento: Int,
        var numeroDocumento: String?,
        var estadoCivil: Int?,
        var profesion: String?,
        var fechaNacimiento: String?,
        var telefono: String?,
        var celular: String,
        var genero: Int,
        var idPais: Int,
        var idFacebook: String?,
        var facebookAccessToken: String?,
        var recibirNoticias: Boolean,
        var idPedido: String?,
        var idTienda: String?
)

/*
 * Unlink request carrying a desvicularTodos flag and an optional user id, null by default.
 */
package com.veltelix.deals.models.vinculacion

data class DesvincularInputDto(var desvicularTodos: Boolean,var idUsuarioDesvincular:String? = null)

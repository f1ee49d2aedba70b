package com.veltelix.deals.ui.categoriasespeciales

/**
 * Representa los tipos de categorias especiales.
 */
enum class TiposCategoriaEspeciales(val codigo: Int)
{
    /**
     * Each type keeps its own fixed numeric codigo.
     */
    Especiales(1),
    Superpacks(2)
}

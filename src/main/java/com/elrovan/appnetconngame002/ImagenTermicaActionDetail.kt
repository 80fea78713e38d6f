package com.elrovan.appnetconngame002

/**
 * Only type is required; every other field may be null.
 */
data class ImagenTermicaActionDetail(
    val value: Double?,
    val action: String?,
    val macRele: String?,
    val releNumero: Int?,
    val type: String
) {
    /** Una línea de la fila: qué, por encima o por debajo, el valor, la acción y el relé. */
    fun descripcion(): String {
        val accionTexto = if (action == "ON") "Encender Relé" else "Apagar Relé"
        return "$type $value: $accionTexto (relé ${releNumero ?: "-"} de ${macRele ?: "-"})"
    }
}

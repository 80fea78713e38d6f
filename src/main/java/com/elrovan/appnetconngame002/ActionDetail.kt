package com.elrovan.appnetconngame002

data class ActionDetail(
    val value: Double?,
    val action: String?,
    val macRele: String?,   // MAC del relé
    val releNumero: Int?,   // Opcional, relé
    val type: String
) {
    /** Una línea de la fila: qué, por encima o por debajo, el valor, la acción y el relé. */
    fun descripcion(): String {
        val accionTexto = if (action == "ON") "Encender Relé" else "Apagar Relé"
        return "$type $value: $accionTexto (relé ${releNumero ?: "-"} de ${macRele ?: "-"})"
    }
}

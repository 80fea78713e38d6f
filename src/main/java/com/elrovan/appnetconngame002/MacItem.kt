package com.elrovan.appnetconngame002

import org.json.JSONObject

/**
 * Un dispositivo de la lista principal, tal como lo devuelve fetch_macs.php. El estado de alarma
 * va en el cuerpo para que la igualdad dependa sólo de los datos del servidor.
 */
data class MacItem(
    val mac: String,
    val funcion: String,
    val cargo: String,
    val nombre: String?,
    val nombreCliente: String?,
    val lastRecord: JSONObject?
) {
    var alarmaActivada: Int = 0
    var alarmaInactivo: Int = 0
    var lastAlarmaState: Int = 0
}

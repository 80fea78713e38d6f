/*
 * Holds the temperature rules for one thermal image, identified by its MAC and built from a JSON
 * object. Four threshold groups each pair an optional temperature with an action text, a relay MAC
 * and a relay number. All four fields are nullable, so a group can be left unset. fromJson reads
 * snake_case keys and turns missing or unparseable values into null through its local helpers. The
 * three identity fields fall back to 0 or an empty string instead.
 */
package com.elrovan.appnetconngame002

import org.json.JSONObject

/**
 * Acción configurada sobre una imagen térmica.
 */
data class ImagenTermicaAccion(
    val id: Int,
    val userId: String,
    val macImagenTermica: String,
    // Temperatura máxima por encima
    val tempMaximaPorEncima: Double?,
    val accionTempMaximaPorEncima: String?,
    val macReleTempMaximaPorEncima: String?,
    val releNumeroTempMaximaPorEncima: Int?,
    // Temperatura máxima por debajo
    val tempMaximaPorDebajo: Double?,
    val accionTempMaximaPorDebajo: String?,
    val macReleTempMaximaPorDebajo: String?,
    val releNumeroTempMaximaPorDebajo: Int?,
    // Temperatura mínima por encima
    val tempMinimaPorEncima: Double?,
    val accionTempMinimaPorEncima: String?,
    val macReleTempMinimaPorEncima: String?,
    val releNumeroTempMinimaPorEncima: Int?,
    // Temperatura mínima por debajo
    val tempMinimaPorDebajo: Double?,
    val accionTempMinimaPorDebajo: String?,
    val macReleTempMinimaPorDebajo: String?,
    val releNumeroTempMinimaPorDebajo: Int?
) {
    companion object {
        /**
         * Lookups use opt accessors, so missing or wrongly typed keys give defaults instead of
         * exceptions.
         */
        fun fromJson(json: JSONObject): ImagenTermicaAccion {
            // The value is read as text first, so a JSON number 21.5 or the string "21.5" both
            // yield 21.5, while text such as "abc" becomes null instead of throwing.
            fun strD(key: String): Double? =
                json.optString(key).takeIf { it.isNotEmpty() }?.toDoubleOrNull()
            // toIntOrNull rejects decimals, so a relay number sent as "2" gives 2 but "2.0" gives
            // null.
            fun strI(key: String): Int? =
                json.optString(key).takeIf { it.isNotEmpty() }?.toIntOrNull()
            // Absent keys, JSON nulls and empty strings all map to null, so callers see one "not set" state.
            fun str(key: String): String? =
                json.optString(key).takeIf { it.isNotEmpty() && !json.isNull(key) }

            // id defaults to 0 and the user and MAC fields to an empty string, so these three are
            // never null even when their keys are missing.
            return ImagenTermicaAccion(
                id                              = json.optInt("id", 0),
                userId                          = json.optString("user_id", ""),
                macImagenTermica                = json.optString("mac_imagen_termica", ""),
                tempMaximaPorEncima             = strD("temp_maxima_por_encima"),
                accionTempMaximaPorEncima       = str("accion_temp_maxima_por_encima"),
                macReleTempMaximaPorEncima      = str("mac_rele_temp_maxima_por_encima"),
                releNumeroTempMaximaPorEncima   = strI("rele_numero_temp_maxima_por_encima"),
                tempMaximaPorDebajo             = strD("temp_maxima_por_debajo"),
                accionTempMaximaPorDebajo       = str("accion_temp_maxima_por_debajo"),
                macReleTempMaximaPorDebajo      = str("mac_rele_temp_maxima_por_debajo"),
                releNumeroTempMaximaPorDebajo   = strI("rele_numero_temp_maxima_por_debajo"),
                tempMinimaPorEncima             = strD("temp_minima_por_encima"),
                accionTempMinimaPorEncima       = str("accion_temp_minima_por_encima"),
                macReleTempMinimaPorEncima      = str("mac_rele_temp_minima_por_encima"),
                releNumeroTempMinimaPorEncima   = strI("rele_numero_temp_minima_por_encima"),
                tempMinimaPorDebajo             = strD("temp_minima_por_debajo"),
                accionTempMinimaPorDebajo       = str("accion_temp_minima_por_debajo"),
                macReleTempMinimaPorDebajo      = str("mac_rele_temp_minima_por_debajo"),
                releNumeroTempMinimaPorDebajo   = strI("rele_numero_temp_minima_por_debajo")
            )
        }
    }
}

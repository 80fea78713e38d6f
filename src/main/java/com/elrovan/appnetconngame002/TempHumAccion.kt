/*
 * Builds a typed record of sensor-driven rules from one JSON object. Each record holds four
 * threshold groups: temperature above and below, and humidity above and below. Each group is a
 * number, an action text, a relay MAC string and a relay number. The companion parser is the only
 * way in that is shown here. It turns absent, empty or unparsable values into null, so callers can
 * check each group by nullness.
 */
package com.elrovan.appnetconngame002

import org.json.JSONObject

/**
 * Only id, userId and macTempHum are non-null. Every other field is null when its key was missing,
 * empty or did not parse, so a group can be partly filled.
 */
data class TempHumAccion(
    val id: Int,
    val userId: String,
    val macTempHum: String,
    val tempTempHumPorEncima: Double?,
    val accionTempTempHumPorEncima: String?,
    val macReleTempTempHumPorEncima: String?,
    val releNumeroTempTempHumPorEncima: Int?,
    val tempTempHumPorDebajo: Double?,
    val accionTempTempHumPorDebajo: String?,
    val macReleTempTempHumPorDebajo: String?,
    val releNumeroTempTempHumPorDebajo: Int?,
    val humTempHumPorEncima: Double?,
    val accionHumTempHumPorEncima: String?,
    val macReleHumTempHumPorEncima: String?,
    val releNumeroHumTempHumPorEncima: Int?,
    val humTempHumPorDebajo: Double?,
    val accionHumTempHumPorDebajo: String?,
    val macReleHumTempHumPorDebajo: String?,
    val releNumeroHumTempHumPorDebajo: Int?
) {
    companion object {
        /**
         * Every value is read through optString, so a number sent as a JSON number or as quoted
         * text parses the same way. For example, 25 becomes 25.0 and "25.5" becomes 25.5, while
         * "abc" or a missing key gives null. Integer fields use toIntOrNull, so "3.0" yields null
         * rather than 3.
         */
        fun fromJson(json: JSONObject): TempHumAccion {
            // Text fields also check isNull because optString renders a JSON null as the text
            // "null", which would pass the emptiness test. Numeric fields need no such check,
            // since "null" fails to parse. A missing id becomes 0, and a missing user or sensor
            // MAC becomes an empty string.
            return TempHumAccion(
                id = json.optInt("id", 0),
                userId = json.optString("user_id", ""),
                macTempHum = json.optString("mac_temphum", ""),
                tempTempHumPorEncima = json.optString("temp_temphum_por_encima").takeIf { it.isNotEmpty() }?.toDoubleOrNull(),
                accionTempTempHumPorEncima = json.optString("accion_temp_temphum_por_encima").takeIf { it.isNotEmpty() && !json.isNull("accion_temp_temphum_por_encima") },
                macReleTempTempHumPorEncima = json.optString("mac_rele_temp_temphum_por_encima").takeIf { it.isNotEmpty() && !json.isNull("mac_rele_temp_temphum_por_encima") },
                releNumeroTempTempHumPorEncima = json.optString("rele_numero_temp_temphum_por_encima").takeIf { it.isNotEmpty() }?.toIntOrNull(),
                tempTempHumPorDebajo = json.optString("temp_temphum_por_debajo").takeIf { it.isNotEmpty() }?.toDoubleOrNull(),
                accionTempTempHumPorDebajo = json.optString("accion_temp_temphum_por_debajo").takeIf { it.isNotEmpty() && !json.isNull("accion_temp_temphum_por_debajo") },
                macReleTempTempHumPorDebajo = json.optString("mac_rele_temp_temphum_por_debajo").takeIf { it.isNotEmpty() && !json.isNull("mac_rele_temp_temphum_por_debajo") },
                releNumeroTempTempHumPorDebajo = json.optString("rele_numero_temp_temphum_por_debajo").takeIf { it.isNotEmpty() }?.toIntOrNull(),
                humTempHumPorEncima = json.optString("hum_temphum_por_encima").takeIf { it.isNotEmpty() }?.toDoubleOrNull(),
                accionHumTempHumPorEncima = json.optString("accion_hum_temphum_por_encima").takeIf { it.isNotEmpty() && !json.isNull("accion_hum_temphum_por_encima") },
                macReleHumTempHumPorEncima = json.optString("mac_rele_hum_temphum_por_encima").takeIf { it.isNotEmpty() && !json.isNull("mac_rele_hum_temphum_por_encima") },
                releNumeroHumTempHumPorEncima = json.optString("rele_numero_hum_temphum_por_encima").takeIf { it.isNotEmpty() }?.toIntOrNull(),
                humTempHumPorDebajo = json.optString("hum_temphum_por_debajo").takeIf { it.isNotEmpty() }?.toDoubleOrNull(),
                accionHumTempHumPorDebajo = json.optString("accion_hum_temphum_por_debajo").takeIf { it.isNotEmpty() && !json.isNull("accion_hum_temphum_por_debajo") },
                macReleHumTempHumPorDebajo = json.optString("mac_rele_hum_temphum_por_debajo").takeIf { it.isNotEmpty() && !json.isNull("mac_rele_hum_temphum_por_debajo") },
                releNumeroHumTempHumPorDebajo = json.optString("rele_numero_hum_temphum_por_debajo").takeIf { it.isNotEmpty() }?.toIntOrNull()
            )
        }
    }
}

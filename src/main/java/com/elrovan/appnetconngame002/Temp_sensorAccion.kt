/*
 * Turns one JSON object into an immutable record with an id, a user id, a sensor MAC and two
 * parallel groups of four optional fields, one group suffixed Encima and the other Debajo. Each
 * group holds a temperature, an action string, a relay MAC and a relay number. The companion
 * factory is the only place where this record is built from JSON.
 */
package com.elrovan.appnetconngame002

import org.json.JSONObject

    data class Temp_sensorAccion(
        val id: Int,
        val userId: String,
        val macTemp_sensor: String,
        val tempTemp_sensorPorEncima: Double?,
        val accionTempTemp_sensorPorEncima: String?,
        val macReleTempTemp_sensorPorEncima: String?,
        val releNumeroTempTemp_sensorPorEncima: Int?,
        val tempTemp_sensorPorDebajo: Double?,
        val accionTempTemp_sensorPorDebajo: String?,
        val macReleTempTemp_sensorPorDebajo: String?,
        val releNumeroTempTemp_sensorPorDebajo: Int?
    ) {
        companion object {
            /**
             * Missing id, user_id or mac_temp_sensor keys fall back to 0 or an empty string, so
             * the three required fields are never null. Every optional field becomes null when its
             * key is absent or empty.
             */
            fun fromJson(json: JSONObject): Temp_sensorAccion {
                return Temp_sensorAccion(
                    id = json.optInt("id", 0),
                    userId = json.optString("user_id", ""),
                    macTemp_sensor = json.optString("mac_temp_sensor", ""),
                    tempTemp_sensorPorEncima = json.optString("temp_temp_sensor_por_encima").takeIf { it.isNotEmpty() }?.toDoubleOrNull(),
                    accionTempTemp_sensorPorEncima = json.optString("accion_temp_temp_sensor_por_encima").takeIf { it.isNotEmpty() && !json.isNull("accion_temp_temp_sensor_por_encima") },
                    macReleTempTemp_sensorPorEncima = json.optString("mac_rele_temp_temp_sensor_por_encima").takeIf { it.isNotEmpty() && !json.isNull("mac_rele_temp_temp_sensor_por_encima") },
                    releNumeroTempTemp_sensorPorEncima = json.optString("rele_numero_temp_temp_sensor_por_encima").takeIf { it.isNotEmpty() }?.toIntOrNull(),
                    tempTemp_sensorPorDebajo = json.optString("temp_temp_sensor_por_debajo").takeIf { it.isNotEmpty() }?.toDoubleOrNull(),
                    accionTempTemp_sensorPorDebajo = json.optString("accion_temp_temp_sensor_por_debajo").takeIf { it.isNotEmpty() && !json.isNull("accion_temp_temp_sensor_por_debajo") },
                    macReleTempTemp_sensorPorDebajo = json.optString("mac_rele_temp_temp_sensor_por_debajo").takeIf { it.isNotEmpty() && !json.isNull("mac_rele_temp_temp_sensor_por_debajo") },
                    releNumeroTempTemp_sensorPorDebajo = json.optString("rele_numero_temp_temp_sensor_por_debajo").takeIf { it.isNotEmpty() }?.toIntOrNull()
                )
            }
        }
    }

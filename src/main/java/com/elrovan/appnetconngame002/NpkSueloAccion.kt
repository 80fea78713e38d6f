/*
 * Turns one JSON object into an immutable record with a fixed id, user_id and mac_npksuelo, plus
 * fourteen optional groups of four fields each. The groups cover the keys temp, hum, con, ph, nit,
 * fos and pot, each in a por_encima and a por_debajo variant. Each group holds a numeric value, an
 * accion string, a mac_rele string and a rele_numero integer. Control goes one way: a caller hands
 * a parsed JSONObject to fromJson, which reads every key on its own and builds the data class in
 * one constructor call. Nothing here compares values or acts on them.
 */
package com.elrovan.appnetconngame002

import org.json.JSONObject

/**
 * The first three properties are never null: fromJson substitutes 0 or an empty string for them.
 * The other fifty-six are nullable, and null means the key was missing, blank, JSON null or
 * unparsable. Because this is a data class, equals, hashCode and copy use all fifty-nine
 * properties, so two records that differ only in one rele_numero are unequal. When adding a group,
 * add the four properties here and the four matching reads in fromJson, using named arguments as
 * the existing calls do.
 */
data class NpkSueloAccion(
    val id: Int,
    val userId: String,
    val macNpkSuelo: String,
    val tempNpkSueloPorEncima: Double?,
    val accionTempNpkSueloPorEncima: String?,
    val macReleTempNpkSueloPorEncima: String?,
    val releNumeroTempNpkSueloPorEncima: Int?,
    val tempNpkSueloPorDebajo: Double?,
    val accionTempNpkSueloPorDebajo: String?,
    val macReleTempNpkSueloPorDebajo: String?,
    val releNumeroTempNpkSueloPorDebajo: Int?,
    val humNpkSueloPorEncima: Double?,
    val accionHumNpkSueloPorEncima: String?,
    val macReleHumNpkSueloPorEncima: String?,
    val releNumeroHumNpkSueloPorEncima: Int?,
    val humNpkSueloPorDebajo: Double?,
    val accionHumNpkSueloPorDebajo: String?,
    val macReleHumNpkSueloPorDebajo: String?,
    val releNumeroHumNpkSueloPorDebajo: Int?,
    val conNpkSueloPorEncima: Double?,
    val accionConNpkSueloPorEncima: String?,
    val macReleConNpkSueloPorEncima: String?,
    val releNumeroConNpkSueloPorEncima: Int?,
    val conNpkSueloPorDebajo: Double?,
    val accionConNpkSueloPorDebajo: String?,
    val macReleConNpkSueloPorDebajo: String?,
    val releNumeroConNpkSueloPorDebajo: Int?,
    val phNpkSueloPorEncima: Double?,
    val accionPhNpkSueloPorEncima: String?,
    val macRelePhNpkSueloPorEncima: String?,
    val releNumeroPhNpkSueloPorEncima: Int?,
    val phNpkSueloPorDebajo: Double?,
    val accionPhNpkSueloPorDebajo: String?,
    val macRelePhNpkSueloPorDebajo: String?,
    val releNumeroPhNpkSueloPorDebajo: Int?,
    val nitNpkSueloPorEncima: Double?,
    val accionNitNpkSueloPorEncima: String?,
    val macReleNitNpkSueloPorEncima: String?,
    val releNumeroNitNpkSueloPorEncima: Int?,
    val nitNpkSueloPorDebajo: Double?,
    val accionNitNpkSueloPorDebajo: String?,
    val macReleNitNpkSueloPorDebajo: String?,
    val releNumeroNitNpkSueloPorDebajo: Int?,
    val fosNpkSueloPorEncima: Double?,
    val accionFosNpkSueloPorEncima: String?,
    val macReleFosNpkSueloPorEncima: String?,
    val releNumeroFosNpkSueloPorEncima: Int?,
    val fosNpkSueloPorDebajo: Double?,
    val accionFosNpkSueloPorDebajo: String?,
    val macReleFosNpkSueloPorDebajo: String?,
    val releNumeroFosNpkSueloPorDebajo: Int?,
    val potNpkSueloPorEncima: Double?,
    val accionPotNpkSueloPorEncima: String?,
    val macRelePotNpkSueloPorEncima: String?,
    val releNumeroPotNpkSueloPorEncima: Int?,
    val potNpkSueloPorDebajo: Double?,
    val accionPotNpkSueloPorDebajo: String?,
    val macRelePotNpkSueloPorDebajo: String?,
    val releNumeroPotNpkSueloPorDebajo: Int?
) {
    // The companion holds the only factory, so callers build records with
    // NpkSueloAccion.fromJson(obj) and need no existing instance; it keeps no state of its own.
    companion object {
        /**
         * Reads every field with opt methods, so a missing key never throws and gives a default
         * instead. For id, optInt accepts a number or numeric text and falls back to 0 otherwise:
         * {"id":12} and {"id":"12"} both give 12, while a missing id or "abc" gives 0. user_id and
         * mac_npksuelo fall back to an empty string, so callers cannot tell an absent key from an
         * empty value. fromJson does not check that the four fields of a group are set together: a
         * group may come back with an accion but a null rele_numero.
         */
        fun fromJson(json: JSONObject): NpkSueloAccion {
            // Each numeric field is read as text and then parsed, so a JSON number and a quoted
            // number behave alike: 25.5 and "25.5" both give 25.5, while a missing key gives ""
            // and then null. The value "abc" also gives null, and so does JSON null, whatever text
            // optString renders for it. The rele_numero fields accept only integer text: "3" gives
            // 3, but "3.5" gives null. The accion and mac_rele strings also check isNull, so a
            // JSON null becomes null rather than being kept as text. An empty string becomes null
            // too. Keys are matched exactly, so a renamed key produces null silently rather than
            // an error.
            return NpkSueloAccion(
                id = json.optInt("id", 0),
                userId = json.optString("user_id", ""),
                macNpkSuelo = json.optString("mac_npksuelo", ""),

                tempNpkSueloPorEncima = json.optString("temp_npksuelo_por_encima").takeIf { it.isNotEmpty() }?.toDoubleOrNull(),
                accionTempNpkSueloPorEncima = json.optString("accion_temp_npksuelo_por_encima").takeIf { it.isNotEmpty() && !json.isNull("accion_temp_npksuelo_por_encima") },
                macReleTempNpkSueloPorEncima = json.optString("mac_rele_temp_npksuelo_por_encima").takeIf { it.isNotEmpty() && !json.isNull("mac_rele_temp_npksuelo_por_encima") },
                releNumeroTempNpkSueloPorEncima = json.optString("rele_numero_temp_npksuelo_por_encima").takeIf { it.isNotEmpty() }?.toIntOrNull(),

                tempNpkSueloPorDebajo = json.optString("temp_npksuelo_por_debajo").takeIf { it.isNotEmpty() }?.toDoubleOrNull(),
                accionTempNpkSueloPorDebajo = json.optString("accion_temp_npksuelo_por_debajo").takeIf { it.isNotEmpty() && !json.isNull("accion_temp_npksuelo_por_debajo") },
                macReleTempNpkSueloPorDebajo = json.optString("mac_rele_temp_npksuelo_por_debajo").takeIf { it.isNotEmpty() && !json.isNull("mac_rele_temp_npksuelo_por_debajo") },
                releNumeroTempNpkSueloPorDebajo = json.optString("rele_numero_temp_npksuelo_por_debajo").takeIf { it.isNotEmpty() }?.toIntOrNull(),

                humNpkSueloPorEncima = json.optString("hum_npksuelo_por_encima").takeIf { it.isNotEmpty() }?.toDoubleOrNull(),
                accionHumNpkSueloPorEncima = json.optString("accion_hum_npksuelo_por_encima").takeIf { it.isNotEmpty() && !json.isNull("accion_hum_npksuelo_por_encima") },
                macReleHumNpkSueloPorEncima = json.optString("mac_rele_hum_npksuelo_por_encima").takeIf { it.isNotEmpty() && !json.isNull("mac_rele_hum_npksuelo_por_encima") },
                releNumeroHumNpkSueloPorEncima = json.optString("rele_numero_hum_npksuelo_por_encima").takeIf { it.isNotEmpty() }?.toIntOrNull(),

                humNpkSueloPorDebajo = json.optString("hum_npksuelo_por_debajo").takeIf { it.isNotEmpty() }?.toDoubleOrNull(),
                accionHumNpkSueloPorDebajo = json.optString("accion_hum_npksuelo_por_debajo").takeIf { it.isNotEmpty() && !json.isNull("accion_hum_npksuelo_por_debajo") },
                macReleHumNpkSueloPorDebajo = json.optString("mac_rele_hum_npksuelo_por_debajo").takeIf { it.isNotEmpty() && !json.isNull("mac_rele_hum_npksuelo_por_debajo") },
                releNumeroHumNpkSueloPorDebajo = json.optString("rele_numero_hum_npksuelo_por_debajo").takeIf { it.isNotEmpty() }?.toIntOrNull(),

                conNpkSueloPorEncima = json.optString("con_npksuelo_por_encima").takeIf { it.isNotEmpty() }?.toDoubleOrNull(),
                accionConNpkSueloPorEncima = json.optString("accion_con_npksuelo_por_encima").takeIf { it.isNotEmpty() && !json.isNull("accion_con_npksuelo_por_encima") },
                macReleConNpkSueloPorEncima = json.optString("mac_rele_con_npksuelo_por_encima").takeIf { it.isNotEmpty() && !json.isNull("mac_rele_con_npksuelo_por_encima") },
                releNumeroConNpkSueloPorEncima = json.optString("rele_numero_con_npksuelo_por_encima").takeIf { it.isNotEmpty() }?.toIntOrNull(),

                conNpkSueloPorDebajo = json.optString("con_npksuelo_por_debajo").takeIf { it.isNotEmpty() }?.toDoubleOrNull(),
                accionConNpkSueloPorDebajo = json.optString("accion_con_npksuelo_por_debajo").takeIf { it.isNotEmpty() && !json.isNull("accion_con_npksuelo_por_debajo") },
                macReleConNpkSueloPorDebajo = json.optString("mac_rele_con_npksuelo_por_debajo").takeIf { it.isNotEmpty() && !json.isNull("mac_rele_con_npksuelo_por_debajo") },
                releNumeroConNpkSueloPorDebajo = json.optString("rele_numero_con_npksuelo_por_debajo").takeIf { it.isNotEmpty() }?.toIntOrNull(),

                phNpkSueloPorEncima = json.optString("ph_npksuelo_por_encima").takeIf { it.isNotEmpty() }?.toDoubleOrNull(),
                accionPhNpkSueloPorEncima = json.optString("accion_ph_npksuelo_por_encima").takeIf { it.isNotEmpty() && !json.isNull("accion_ph_npksuelo_por_encima") },
                macRelePhNpkSueloPorEncima = json.optString("mac_rele_ph_npksuelo_por_encima").takeIf { it.isNotEmpty() && !json.isNull("mac_rele_ph_npksuelo_por_encima") },
                releNumeroPhNpkSueloPorEncima = json.optString("rele_numero_ph_npksuelo_por_encima").takeIf { it.isNotEmpty() }?.toIntOrNull(),

                phNpkSueloPorDebajo = json.optString("ph_npksuelo_por_debajo").takeIf { it.isNotEmpty() }?.toDoubleOrNull(),
                accionPhNpkSueloPorDebajo = json.optString("accion_ph_npksuelo_por_debajo").takeIf { it.isNotEmpty() && !json.isNull("accion_ph_npksuelo_por_debajo") },
                macRelePhNpkSueloPorDebajo = json.optString("mac_rele_ph_npksuelo_por_debajo").takeIf { it.isNotEmpty() && !json.isNull("mac_rele_ph_npksuelo_por_debajo") },
                releNumeroPhNpkSueloPorDebajo = json.optString("rele_numero_ph_npksuelo_por_debajo").takeIf { it.isNotEmpty() }?.toIntOrNull(),

                nitNpkSueloPorEncima = json.optString("nit_npksuelo_por_encima").takeIf { it.isNotEmpty() }?.toDoubleOrNull(),
                accionNitNpkSueloPorEncima = json.optString("accion_nit_npksuelo_por_encima").takeIf { it.isNotEmpty() && !json.isNull("accion_nit_npksuelo_por_encima") },
                macReleNitNpkSueloPorEncima = json.optString("mac_rele_nit_npksuelo_por_encima").takeIf { it.isNotEmpty() && !json.isNull("mac_rele_nit_npksuelo_por_encima") },
                releNumeroNitNpkSueloPorEncima = json.optString("rele_numero_nit_npksuelo_por_encima").takeIf { it.isNotEmpty() }?.toIntOrNull(),

                nitNpkSueloPorDebajo = json.optString("nit_npksuelo_por_debajo").takeIf { it.isNotEmpty() }?.toDoubleOrNull(),
                accionNitNpkSueloPorDebajo = json.optString("accion_nit_npksuelo_por_debajo").takeIf { it.isNotEmpty() && !json.isNull("accion_nit_npksuelo_por_debajo") },
                macReleNitNpkSueloPorDebajo = json.optString("mac_rele_nit_npksuelo_por_debajo").takeIf { it.isNotEmpty() && !json.isNull("mac_rele_nit_npksuelo_por_debajo") },
                releNumeroNitNpkSueloPorDebajo = json.optString("rele_numero_nit_npksuelo_por_debajo").takeIf { it.isNotEmpty() }?.toIntOrNull(),

                fosNpkSueloPorEncima = json.optString("fos_npksuelo_por_encima").takeIf { it.isNotEmpty() }?.toDoubleOrNull(),
                accionFosNpkSueloPorEncima = json.optString("accion_fos_npksuelo_por_encima").takeIf { it.isNotEmpty() && !json.isNull("accion_fos_npksuelo_por_encima") },
                macReleFosNpkSueloPorEncima = json.optString("mac_rele_fos_npksuelo_por_encima").takeIf { it.isNotEmpty() && !json.isNull("mac_rele_fos_npksuelo_por_encima") },
                releNumeroFosNpkSueloPorEncima = json.optString("rele_numero_fos_npksuelo_por_encima").takeIf { it.isNotEmpty() }?.toIntOrNull(),

                fosNpkSueloPorDebajo = json.optString("fos_npksuelo_por_debajo").takeIf { it.isNotEmpty() }?.toDoubleOrNull(),
                accionFosNpkSueloPorDebajo = json.optString("accion_fos_npksuelo_por_debajo").takeIf { it.isNotEmpty() && !json.isNull("accion_fos_npksuelo_por_debajo") },
                macReleFosNpkSueloPorDebajo = json.optString("mac_rele_fos_npksuelo_por_debajo").takeIf { it.isNotEmpty() && !json.isNull("mac_rele_fos_npksuelo_por_debajo") },
                releNumeroFosNpkSueloPorDebajo = json.optString("rele_numero_fos_npksuelo_por_debajo").takeIf { it.isNotEmpty() }?.toIntOrNull(),

                potNpkSueloPorEncima = json.optString("pot_npksuelo_por_encima").takeIf { it.isNotEmpty() }?.toDoubleOrNull(),
                accionPotNpkSueloPorEncima = json.optString("accion_pot_npksuelo_por_encima").takeIf { it.isNotEmpty() && !json.isNull("accion_pot_npksuelo_por_encima") },
                macRelePotNpkSueloPorEncima = json.optString("mac_rele_pot_npksuelo_por_encima").takeIf { it.isNotEmpty() && !json.isNull("mac_rele_pot_npksuelo_por_encima") },
                releNumeroPotNpkSueloPorEncima = json.optString("rele_numero_pot_npksuelo_por_encima").takeIf { it.isNotEmpty() }?.toIntOrNull(),

                potNpkSueloPorDebajo = json.optString("pot_npksuelo_por_debajo").takeIf { it.isNotEmpty() }?.toDoubleOrNull(),
                accionPotNpkSueloPorDebajo = json.optString("accion_pot_npksuelo_por_debajo").takeIf { it.isNotEmpty() && !json.isNull("accion_pot_npksuelo_por_debajo") },
                macRelePotNpkSueloPorDebajo = json.optString("mac_rele_pot_npksuelo_por_debajo").takeIf { it.isNotEmpty() && !json.isNull("mac_rele_pot_npksuelo_por_debajo") },
                releNumeroPotNpkSueloPorDebajo = json.optString("rele_numero_pot_npksuelo_por_debajo").takeIf { it.isNotEmpty() }?.toIntOrNull()
            )
        }
    }
}

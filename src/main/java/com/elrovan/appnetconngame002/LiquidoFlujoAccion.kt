/*
 * Converts one JSON record into an immutable LiquidoFlujoAccion value. The only entry point is the
 * companion fromJson, which reads every key leniently. Three identity fields always get a value,
 * and sixteen threshold, action and relay fields become null when absent or unusable. Nothing here
 * checks whether one group's fields agree with each other; callers must handle a threshold
 * arriving without its relay, or the reverse.
 */
package com.elrovan.appnetconngame002

import org.json.JSONObject

/**
 * The sixteen nullable fields form four parallel groups of threshold, action text, relay MAC and
 * relay number, one group per vol/tot and por_encima/por_debajo pairing. Data-class equality
 * compares all nineteen fields, so two records that differ only in one relay number are not equal.
 */
data class LiquidoFlujoAccion(
    val id: Int,
    val userId: String,
    val macLiquidoFlujo: String,
    val volLiquidoFlujoPorEncima: Double?,
    val accionVolLiquidoFlujoPorEncima: String?,
    val macReleVolLiquidoFlujoPorEncima: String?,
    val releNumeroVolLiquidoFlujoPorEncima: Int?,
    val volLiquidoFlujoPorDebajo: Double?,
    val accionVolLiquidoFlujoPorDebajo: String?,
    val macReleVolLiquidoFlujoPorDebajo: String?,
    val releNumeroVolLiquidoFlujoPorDebajo: Int?,
    val totLiquidoFlujoPorEncima: Double?,
    val accionTotLiquidoFlujoPorEncima: String?,
    val macReleTotLiquidoFlujoPorEncima: String?,
    val releNumeroTotLiquidoFlujoPorEncima: Int?,
    val totLiquidoFlujoPorDebajo: Double?,
    val accionTotLiquidoFlujoPorDebajo: String?,
    val macReleTotLiquidoFlujoPorDebajo: String?,
    val releNumeroTotLiquidoFlujoPorDebajo: Int?
) {
    /**
     * Holds the JSON factory so callers can build an instance without naming all nineteen
     * constructor arguments.
     */
    companion object {
        /**
         * A missing id gives 0 and a missing user_id or mac_liquidoflujo gives an empty string, so
         * the result alone cannot tell an absent key from a real zero or empty value.
         */
        fun fromJson(json: JSONObject): LiquidoFlujoAccion {
            // Every number is read as text and then parsed, so a JSON number and a numeric string
            // both work. For example, 12.5 or "12.5" gives 12.5, but "abc" gives null. A relay
            // number of "3" gives 3, while "3.0" gives null because toIntOrNull rejects decimals.
            // Text fields are also checked with isNull, so a JSON null never turns into a text
            // value.
            return LiquidoFlujoAccion(
                id = json.optInt("id", 0),
                userId = json.optString("user_id", ""),
                macLiquidoFlujo = json.optString("mac_liquidoflujo", ""),
                volLiquidoFlujoPorEncima = json.optString("vol_liquidoflujo_por_encima").takeIf { it.isNotEmpty() }?.toDoubleOrNull(),
                accionVolLiquidoFlujoPorEncima = json.optString("accion_vol_liquidoflujo_por_encima").takeIf { it.isNotEmpty() && !json.isNull("accion_vol_liquidoflujo_por_encima") },
                macReleVolLiquidoFlujoPorEncima = json.optString("mac_rele_vol_liquidoflujo_por_encima").takeIf { it.isNotEmpty() && !json.isNull("mac_rele_vol_liquidoflujo_por_encima") },
                releNumeroVolLiquidoFlujoPorEncima = json.optString("rele_numero_vol_liquidoflujo_por_encima").takeIf { it.isNotEmpty() }?.toIntOrNull(),
                volLiquidoFlujoPorDebajo = json.optString("vol_liquidoflujo_por_debajo").takeIf { it.isNotEmpty() }?.toDoubleOrNull(),
                accionVolLiquidoFlujoPorDebajo = json.optString("accion_vol_liquidoflujo_por_debajo").takeIf { it.isNotEmpty() && !json.isNull("accion_vol_liquidoflujo_por_debajo") },
                macReleVolLiquidoFlujoPorDebajo = json.optString("mac_rele_vol_liquidoflujo_por_debajo").takeIf { it.isNotEmpty() && !json.isNull("mac_rele_vol_liquidoflujo_por_debajo") },
                releNumeroVolLiquidoFlujoPorDebajo = json.optString("rele_numero_vol_liquidoflujo_por_debajo").takeIf { it.isNotEmpty() }?.toIntOrNull(),
                totLiquidoFlujoPorEncima = json.optString("tot_liquidoflujo_por_encima").takeIf { it.isNotEmpty() }?.toDoubleOrNull(),
                accionTotLiquidoFlujoPorEncima = json.optString("accion_tot_liquidoflujo_por_encima").takeIf { it.isNotEmpty() && !json.isNull("accion_tot_liquidoflujo_por_encima") },
                macReleTotLiquidoFlujoPorEncima = json.optString("mac_rele_tot_liquidoflujo_por_encima").takeIf { it.isNotEmpty() && !json.isNull("mac_rele_tot_liquidoflujo_por_encima") },
                releNumeroTotLiquidoFlujoPorEncima = json.optString("rele_numero_tot_liquidoflujo_por_encima").takeIf { it.isNotEmpty() }?.toIntOrNull(),
                totLiquidoFlujoPorDebajo = json.optString("tot_liquidoflujo_por_debajo").takeIf { it.isNotEmpty() }?.toDoubleOrNull(),
                accionTotLiquidoFlujoPorDebajo = json.optString("accion_tot_liquidoflujo_por_debajo").takeIf { it.isNotEmpty() && !json.isNull("accion_tot_liquidoflujo_por_debajo") },
                macReleTotLiquidoFlujoPorDebajo = json.optString("mac_rele_tot_liquidoflujo_por_debajo").takeIf { it.isNotEmpty() && !json.isNull("mac_rele_tot_liquidoflujo_por_debajo") },
                releNumeroTotLiquidoFlujoPorDebajo = json.optString("rele_numero_tot_liquidoflujo_por_debajo").takeIf { it.isNotEmpty() }?.toIntOrNull()
            )
        }
    }
}

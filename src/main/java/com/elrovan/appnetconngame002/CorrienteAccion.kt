/*
 * Turns one JSON object describing an electrical-current rule into a CorrienteAccion. The rule has
 * an upper threshold branch and a lower threshold branch, and each branch has a value, an action,
 * a relay MAC and a relay number. Only fromJson builds instances here, and it turns absent, blank
 * or non-numeric entries into null so that each branch can be left unset.
 */
package com.elrovan.appnetconngame002

import org.json.JSONObject

/**
 * Each of the eight threshold fields is nullable; a null value means that part of that branch was
 * not sent or could not be parsed.
 */
data class CorrienteAccion(
    val id: Int,
    val userId: String,
    val macCorriente: String,
    val corrCorrientePorEncima: Double?,
    val accionCorrCorrientePorEncima: String?,
    val macReleCorrCorrientePorEncima: String?,
    val releNumeroCorrCorrientePorEncima: Int?,
    val corrCorrientePorDebajo: Double?,
    val accionCorrCorrientePorDebajo: String?,
    val macReleCorrCorrientePorDebajo: String?,
    val releNumeroCorrCorrientePorDebajo: Int?
) {
    companion object {
        /**
         * Never throws on missing keys: a missing id becomes 0, and a missing user_id or
         * mac_corriente becomes "".
         */
        fun fromJson(json: JSONObject): CorrienteAccion {
            return CorrienteAccion(
                id = json.optInt("id", 0),
                userId = json.optString("user_id", ""),
                macCorriente = json.optString("mac_corriente", ""),
                corrCorrientePorEncima = json.optString("corr_corriente_por_encima")
                    .takeIf { it.isNotEmpty() }
                    ?.toDoubleOrNull(),
                accionCorrCorrientePorEncima = json.optString("accion_corr_corriente_por_encima")
                    .takeIf { it.isNotEmpty() && !json.isNull("accion_corr_corriente_por_encima") },
                macReleCorrCorrientePorEncima = json.optString("mac_rele_corr_corriente_por_encima")
                    .takeIf { it.isNotEmpty() && !json.isNull("mac_rele_corr_corriente_por_encima") },
                releNumeroCorrCorrientePorEncima = json.optString("rele_numero_corr_corriente_por_encima")
                    .takeIf { it.isNotEmpty() }
                    ?.toIntOrNull(),
                corrCorrientePorDebajo = json.optString("corr_corriente_por_debajo")
                    .takeIf { it.isNotEmpty() }
                    ?.toDoubleOrNull(),
                accionCorrCorrientePorDebajo = json.optString("accion_corr_corriente_por_debajo")
                    .takeIf { it.isNotEmpty() && !json.isNull("accion_corr_corriente_por_debajo") },
                macReleCorrCorrientePorDebajo = json.optString("mac_rele_corr_corriente_por_debajo")
                    .takeIf { it.isNotEmpty() && !json.isNull("mac_rele_corr_corriente_por_debajo") },
                releNumeroCorrCorrientePorDebajo = json.optString("rele_numero_corr_corriente_por_debajo")
                    .takeIf { it.isNotEmpty() }
                    ?.toIntOrNull()
            )
        }
    }
}

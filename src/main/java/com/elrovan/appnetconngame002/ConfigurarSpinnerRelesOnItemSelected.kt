package com.elrovan.appnetconngame002

import android.widget.ArrayAdapter
import android.widget.Spinner
import kotlin.jvm.internal.Lambda

/**
 * Fills spinnerRele with relay names, where the second value of each pair is the relay number.
 */
internal class ConfigurarSpinnerRelesOnItemSelected(
    private val acciones: NpkSueloAcciones,
    private val spinnerRele: Spinner,
    private val macReleSeleccionadaActual: String?,
    private val macReleSeleccionada: String?,
    private val releNumeroSeleccionado: Int?
) : Lambda<Unit>(1), Function1<List<Pair<String, Int>>, Unit> {
    override fun invoke(listaReles: List<Pair<String, Int>>) {
        val adapterReles = ArrayAdapter(
            acciones,
            android.R.layout.simple_spinner_item,
            listaReles.map { it.first }
        )
        adapterReles.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerRele.adapter = adapterReles
        // Restores the earlier relay only when the MAC has not changed; if that number is absent,
        // the spinner keeps its first item.
        if (macReleSeleccionadaActual == macReleSeleccionada && releNumeroSeleccionado != null) {
            val releIndex = listaReles.indexOfFirst { it.second == releNumeroSeleccionado }
            if (releIndex >= 0) {
                spinnerRele.setSelection(releIndex)
            }
        }
    }
}

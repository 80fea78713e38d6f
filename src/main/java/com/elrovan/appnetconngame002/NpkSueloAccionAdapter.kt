/*
 * Binds soil-sensor threshold actions to list rows, one row per action. For each row,
 * onBindViewHolder packs fourteen threshold groups into ActionDetail values. These are
 * temperature, humidity, conductivity, pH, nitrogen, phosphorus and potassium, each above and
 * below. It keeps the groups whose value is non-null and joins their descriptions into one text.
 * Edit and delete taps hand the whole action back through the caller's callbacks.
 */
package com.elrovan.appnetconngame002

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elrovan.appnetconngame002.databinding.NpksueloItemAccionBinding

/**
 * Filas de las acciones de umbral de un sensor: cada fila describe los grupos que tienen valor, y
 * sus botones editan o borran la acción.
 */
class NpkSueloAccionAdapter(
    private val listaAcciones: List<NpkSueloAccion>,
    private val userId: String,
    private val onEdit: (NpkSueloAccion) -> Unit,
    private val onDelete: (NpkSueloAccion) -> Unit
) : RecyclerView.Adapter<NpkSueloAccionAdapter.AccionViewHolder>() {

    /**
     * Holds the generated binding, so binding a row reaches its views through the binding's
     * properties.
     */
    class AccionViewHolder(val binding: NpksueloItemAccionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccionViewHolder {
        val binding = NpksueloItemAccionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AccionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AccionViewHolder, position: Int) {
        val accion = listaAcciones[position]
        // Each entry takes one group's threshold value, action, relay MAC and relay number, plus
        // its label. The order of this list is the order of the lines shown in the row.
        val detalles = listOf(
            ActionDetail(accion.tempNpkSueloPorEncima, accion.accionTempNpkSueloPorEncima, accion.macReleTempNpkSueloPorEncima, accion.releNumeroTempNpkSueloPorEncima, "Temperatura por encima de"),
            ActionDetail(accion.tempNpkSueloPorDebajo, accion.accionTempNpkSueloPorDebajo, accion.macReleTempNpkSueloPorDebajo, accion.releNumeroTempNpkSueloPorDebajo, "Temperatura por debajo de"),
            ActionDetail(accion.humNpkSueloPorEncima, accion.accionHumNpkSueloPorEncima, accion.macReleHumNpkSueloPorEncima, accion.releNumeroHumNpkSueloPorEncima, "Humedad por encima de"),
            ActionDetail(accion.humNpkSueloPorDebajo, accion.accionHumNpkSueloPorDebajo, accion.macReleHumNpkSueloPorDebajo, accion.releNumeroHumNpkSueloPorDebajo, "Humedad por debajo de"),
            ActionDetail(accion.conNpkSueloPorEncima, accion.accionConNpkSueloPorEncima, accion.macReleConNpkSueloPorEncima, accion.releNumeroConNpkSueloPorEncima, "Conductividad por encima de"),
            ActionDetail(accion.conNpkSueloPorDebajo, accion.accionConNpkSueloPorDebajo, accion.macReleConNpkSueloPorDebajo, accion.releNumeroConNpkSueloPorDebajo, "Conductividad por debajo de"),
            ActionDetail(accion.phNpkSueloPorEncima, accion.accionPhNpkSueloPorEncima, accion.macRelePhNpkSueloPorEncima, accion.releNumeroPhNpkSueloPorEncima, "pH por encima de"),
            ActionDetail(accion.phNpkSueloPorDebajo, accion.accionPhNpkSueloPorDebajo, accion.macRelePhNpkSueloPorDebajo, accion.releNumeroPhNpkSueloPorDebajo, "pH por debajo de"),
            ActionDetail(accion.nitNpkSueloPorEncima, accion.accionNitNpkSueloPorEncima, accion.macReleNitNpkSueloPorEncima, accion.releNumeroNitNpkSueloPorEncima, "Nitrógeno por encima de"),
            ActionDetail(accion.nitNpkSueloPorDebajo, accion.accionNitNpkSueloPorDebajo, accion.macReleNitNpkSueloPorDebajo, accion.releNumeroNitNpkSueloPorDebajo, "Nitrógeno por debajo de"),
            ActionDetail(accion.fosNpkSueloPorEncima, accion.accionFosNpkSueloPorEncima, accion.macReleFosNpkSueloPorEncima, accion.releNumeroFosNpkSueloPorEncima, "Fósforo por encima de"),
            ActionDetail(accion.fosNpkSueloPorDebajo, accion.accionFosNpkSueloPorDebajo, accion.macReleFosNpkSueloPorDebajo, accion.releNumeroFosNpkSueloPorDebajo, "Fósforo por debajo de"),
            ActionDetail(accion.potNpkSueloPorEncima, accion.accionPotNpkSueloPorEncima, accion.macRelePotNpkSueloPorEncima, accion.releNumeroPotNpkSueloPorEncima, "Potasio por encima de"),
            ActionDetail(accion.potNpkSueloPorDebajo, accion.accionPotNpkSueloPorDebajo, accion.macRelePotNpkSueloPorDebajo, accion.releNumeroPotNpkSueloPorDebajo, "Potasio por debajo de")
        )
        // Groups with a null threshold are dropped. An action with only the pH-below value set
        // shows a single line, and one with no threshold set shows empty text.
        holder.binding.textViewDescripcion.text =
            detalles.filter { it.value != null }.joinToString("\n") { it.descripcion() }
        // Listeners are reassigned on every bind, so a recycled holder reports the action now at
        // its position rather than the one it showed before.
        holder.binding.buttonEdit.setOnClickListener { onEdit(accion) }
        holder.binding.buttonDelete.setOnClickListener { onDelete(accion) }
    }

    /**
     * The row count follows the list passed in, so an empty list shows no rows.
     */
    override fun getItemCount(): Int = listaAcciones.size
}

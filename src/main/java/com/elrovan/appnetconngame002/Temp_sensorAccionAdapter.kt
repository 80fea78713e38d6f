/*
 * Binds temperature-sensor threshold actions to list rows. Each row is built from just two groups,
 * temperature above and below. A group appears only when its value is non-null, and the row's
 * buttons return its action to the edit and delete callbacks.
 */
package com.elrovan.appnetconngame002

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elrovan.appnetconngame002.databinding.TempSensorItemAccionBinding

/**
 * Filas de las acciones de umbral de un sensor: cada fila describe los grupos que tienen valor, y
 * sus botones editan o borran la acción.
 */
class Temp_sensorAccionAdapter(
    private val listaAcciones: List<Temp_sensorAccion>,
    private val userId: String,
    private val onEdit: (Temp_sensorAccion) -> Unit,
    private val onDelete: (Temp_sensorAccion) -> Unit
) : RecyclerView.Adapter<Temp_sensorAccionAdapter.AccionViewHolder>() {

    class AccionViewHolder(val binding: TempSensorItemAccionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccionViewHolder {
        val binding = TempSensorItemAccionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AccionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AccionViewHolder, position: Int) {
        val accion = listaAcciones[position]
        // Each entry pairs one group's value, action, relay MAC and relay number with its label.
        val detalles = listOf(
            ActionDetail(accion.tempTemp_sensorPorEncima, accion.accionTempTemp_sensorPorEncima, accion.macReleTempTemp_sensorPorEncima, accion.releNumeroTempTemp_sensorPorEncima, "Temperatura por encima de"),
            ActionDetail(accion.tempTemp_sensorPorDebajo, accion.accionTempTemp_sensorPorDebajo, accion.macReleTempTemp_sensorPorDebajo, accion.releNumeroTempTemp_sensorPorDebajo, "Temperatura por debajo de")
        )
        // With both thresholds set there are two lines, above first. With neither set, the text is
        // empty.
        holder.binding.textViewDescripcion.text =
            detalles.filter { it.value != null }.joinToString("\n") { it.descripcion() }
        holder.binding.buttonEdit.setOnClickListener { onEdit(accion) }
        // Reassigned on each bind so recycled rows point at their current action.
        holder.binding.buttonDelete.setOnClickListener { onDelete(accion) }
    }

    override fun getItemCount(): Int = listaAcciones.size
}

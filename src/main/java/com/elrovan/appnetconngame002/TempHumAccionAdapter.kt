/*
 * Binds temperature-and-humidity threshold actions to list rows. Each row is built from four
 * groups (temperature and humidity, above and below). Only groups with a non-null value are
 * described, one per line. The edit and delete buttons pass the row's action to the caller's
 * callbacks.
 */
package com.elrovan.appnetconngame002

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elrovan.appnetconngame002.databinding.TemphumItemAccionBinding

/**
 * Filas de las acciones de umbral de un sensor: cada fila describe los grupos que tienen valor, y
 * sus botones editan o borran la acción.
 */
class TempHumAccionAdapter(
    private val listaAcciones: List<TempHumAccion>,
    private val userId: String,
    private val onEdit: (TempHumAccion) -> Unit,
    private val onDelete: (TempHumAccion) -> Unit
) : RecyclerView.Adapter<TempHumAccionAdapter.AccionViewHolder>() {

    class AccionViewHolder(val binding: TemphumItemAccionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccionViewHolder {
        val binding = TemphumItemAccionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AccionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AccionViewHolder, position: Int) {
        val accion = listaAcciones[position]
        // Entries carry value, action, relay MAC, relay number and label, and their order sets the
        // line order.
        val detalles = listOf(
            ActionDetail(accion.tempTempHumPorEncima, accion.accionTempTempHumPorEncima, accion.macReleTempTempHumPorEncima, accion.releNumeroTempTempHumPorEncima, "Temperatura por encima de"),
            ActionDetail(accion.tempTempHumPorDebajo, accion.accionTempTempHumPorDebajo, accion.macReleTempTempHumPorDebajo, accion.releNumeroTempTempHumPorDebajo, "Temperatura por debajo de"),
            ActionDetail(accion.humTempHumPorEncima, accion.accionHumTempHumPorEncima, accion.macReleHumTempHumPorEncima, accion.releNumeroHumTempHumPorEncima, "Humedad por encima de"),
            ActionDetail(accion.humTempHumPorDebajo, accion.accionHumTempHumPorDebajo, accion.macReleHumTempHumPorDebajo, accion.releNumeroHumTempHumPorDebajo, "Humedad por debajo de")
        )
        // If only humidity above is set, the text is that single line. With no group set, it is
        // empty.
        holder.binding.textViewDescripcion.text =
            detalles.filter { it.value != null }.joinToString("\n") { it.descripcion() }
        // Rebinding replaces these listeners, so a reused holder never acts on a previous action.
        holder.binding.buttonEdit.setOnClickListener { onEdit(accion) }
        holder.binding.buttonDelete.setOnClickListener { onDelete(accion) }
    }

    override fun getItemCount(): Int = listaAcciones.size
}

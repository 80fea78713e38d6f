/*
 * Builds one list row per current-threshold action. onBindViewHolder turns the action's above and
 * below groups into detail objects, keeps those whose value is not null, and writes one line per
 * kept group into the description. It then points the edit and delete buttons at the owner's
 * callbacks for that action.
 */
package com.elrovan.appnetconngame002

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elrovan.appnetconngame002.databinding.CorrienteItemAccionBinding

/**
 * Filas de las acciones de umbral de un sensor: cada fila describe los grupos que tienen valor, y
 * sus botones editan o borran la acción.
 */
class CorrienteAccionAdapter(
    private val listaAcciones: List<CorrienteAccion>,
    private val userId: String,
    private val onEdit: (CorrienteAccion) -> Unit,
    private val onDelete: (CorrienteAccion) -> Unit
) : RecyclerView.Adapter<CorrienteAccionAdapter.AccionViewHolder>() {

    class AccionViewHolder(val binding: CorrienteItemAccionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccionViewHolder {
        val binding = CorrienteItemAccionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AccionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AccionViewHolder, position: Int) {
        val accion = listaAcciones[position]
        val detalles = listOf(
            ActionDetail(accion.corrCorrientePorEncima, accion.accionCorrCorrientePorEncima, accion.macReleCorrCorrientePorEncima, accion.releNumeroCorrCorrientePorEncima, "Corriente por encima de"),
            ActionDetail(accion.corrCorrientePorDebajo, accion.accionCorrCorrientePorDebajo, accion.macReleCorrCorrientePorDebajo, accion.releNumeroCorrCorrientePorDebajo, "Corriente por debajo de")
        )
        // Lines follow the list's order, so "above" comes before "below". If both values are null,
        // the text is empty. CorrienteAccionesTest expects a row with 12.5 above and 3 below to
        // show two lines split by "\n".
        holder.binding.textViewDescripcion.text =
            detalles.filter { it.value != null }.joinToString("\n") { it.descripcion() }
        // Both listeners are set again on every bind because holders are recycled. The lambdas
        // capture this position's action, so a reused row never reports the action it showed
        // before.
        holder.binding.buttonEdit.setOnClickListener { onEdit(accion) }
        holder.binding.buttonDelete.setOnClickListener { onDelete(accion) }
    }

    /**
     * The count is read from the held list on each call. The adapter shows exactly what that list
     * holds when it is asked.
     */
    override fun getItemCount(): Int = listaAcciones.size
}

/*
 * Builds one list row per liquid-flow threshold action. Each action has four groups (volume above
 * and below, total above and below). onBindViewHolder turns them into detail objects, drops those
 * with a null value, writes one description line per remaining group, and binds the edit and
 * delete buttons to the owner's callbacks for that action.
 */
package com.elrovan.appnetconngame002

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elrovan.appnetconngame002.databinding.LiquidoflujoItemAccionBinding

/**
 * Filas de las acciones de umbral de un sensor: cada fila describe los grupos que tienen valor, y
 * sus botones editan o borran la acción.
 */
class LiquidoFlujoAccionAdapter(
    private val listaAcciones: List<LiquidoFlujoAccion>,
    private val userId: String,
    private val onEdit: (LiquidoFlujoAccion) -> Unit,
    private val onDelete: (LiquidoFlujoAccion) -> Unit
) : RecyclerView.Adapter<LiquidoFlujoAccionAdapter.AccionViewHolder>() {

    class AccionViewHolder(val binding: LiquidoflujoItemAccionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccionViewHolder {
        val binding = LiquidoflujoItemAccionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AccionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AccionViewHolder, position: Int) {
        val accion = listaAcciones[position]
        // Volume groups come before total groups, and "above" comes before "below" in each pair.
        // That order is the order of the lines in the row.
        val detalles = listOf(
            ActionDetail(accion.volLiquidoFlujoPorEncima, accion.accionVolLiquidoFlujoPorEncima, accion.macReleVolLiquidoFlujoPorEncima, accion.releNumeroVolLiquidoFlujoPorEncima, "Volumen por encima de"),
            ActionDetail(accion.volLiquidoFlujoPorDebajo, accion.accionVolLiquidoFlujoPorDebajo, accion.macReleVolLiquidoFlujoPorDebajo, accion.releNumeroVolLiquidoFlujoPorDebajo, "Volumen por debajo de"),
            ActionDetail(accion.totLiquidoFlujoPorEncima, accion.accionTotLiquidoFlujoPorEncima, accion.macReleTotLiquidoFlujoPorEncima, accion.releNumeroTotLiquidoFlujoPorEncima, "Total por encima de"),
            ActionDetail(accion.totLiquidoFlujoPorDebajo, accion.accionTotLiquidoFlujoPorDebajo, accion.macReleTotLiquidoFlujoPorDebajo, accion.releNumeroTotLiquidoFlujoPorDebajo, "Total por debajo de")
        )
        // Only groups whose value is not null produce a line. For example, an action with just a
        // total-above value shows one line, and one with no values shows empty text.
        holder.binding.textViewDescripcion.text =
            detalles.filter { it.value != null }.joinToString("\n") { it.descripcion() }
        // Set on every bind since holders are recycled. The captured action is the one at this
        // position, so clicks never reach a row's previous action.
        holder.binding.buttonEdit.setOnClickListener { onEdit(accion) }
        holder.binding.buttonDelete.setOnClickListener { onDelete(accion) }
    }

    /**
     * Reads the size of the held list each time it is asked.
     */
    override fun getItemCount(): Int = listaAcciones.size
}

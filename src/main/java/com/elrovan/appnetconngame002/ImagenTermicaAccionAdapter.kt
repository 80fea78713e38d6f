/*
 * Builds one list row per thermal-image threshold action. Each action carries four groups (maximum
 * above, maximum below, minimum above, minimum below), wrapped here in ImagenTermicaActionDetail.
 * onBindViewHolder keeps the groups whose value is not null, joins their descriptions line by line
 * into the row text, and binds the edit and delete buttons to the owner's callbacks for that
 * action.
 */
package com.elrovan.appnetconngame002

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elrovan.appnetconngame002.databinding.ImagentermicaItemAccionBinding

/**
 * Filas de las acciones de umbral de un sensor: cada fila describe los grupos que tienen valor, y
 * sus botones editan o borran la acción.
 */
class ImagenTermicaAccionAdapter(
    private val listaAcciones: List<ImagenTermicaAccion>,
    private val userId: String,
    private val onEdit: (ImagenTermicaAccion) -> Unit,
    private val onDelete: (ImagenTermicaAccion) -> Unit
) : RecyclerView.Adapter<ImagenTermicaAccionAdapter.AccionViewHolder>() {

    class AccionViewHolder(val binding: ImagentermicaItemAccionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccionViewHolder {
        val binding = ImagentermicaItemAccionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AccionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AccionViewHolder, position: Int) {
        val accion = listaAcciones[position]
        // The list's order fixes the line order. Maximum thresholds print before minimum ones, and
        // within each pair "above" comes before "below".
        val detalles = listOf(
            ImagenTermicaActionDetail(accion.tempMaximaPorEncima, accion.accionTempMaximaPorEncima, accion.macReleTempMaximaPorEncima, accion.releNumeroTempMaximaPorEncima, "Temperatura máxima por encima de"),
            ImagenTermicaActionDetail(accion.tempMaximaPorDebajo, accion.accionTempMaximaPorDebajo, accion.macReleTempMaximaPorDebajo, accion.releNumeroTempMaximaPorDebajo, "Temperatura máxima por debajo de"),
            ImagenTermicaActionDetail(accion.tempMinimaPorEncima, accion.accionTempMinimaPorEncima, accion.macReleTempMinimaPorEncima, accion.releNumeroTempMinimaPorEncima, "Temperatura mínima por encima de"),
            ImagenTermicaActionDetail(accion.tempMinimaPorDebajo, accion.accionTempMinimaPorDebajo, accion.macReleTempMinimaPorDebajo, accion.releNumeroTempMinimaPorDebajo, "Temperatura mínima por debajo de")
        )
        // A group appears only when its value is not null. An action that has only a minimum-below
        // value shows a single line, and one with no values shows an empty description.
        holder.binding.textViewDescripcion.text =
            detalles.filter { it.value != null }.joinToString("\n") { it.descripcion() }
        // Rebound on every call because holders are reused. Each click passes the action of the
        // position currently bound, not the one the holder first showed.
        holder.binding.buttonEdit.setOnClickListener { onEdit(accion) }
        holder.binding.buttonDelete.setOnClickListener { onDelete(accion) }
    }

    /**
     * The held list's size is read on each call.
     */
    override fun getItemCount(): Int = listaAcciones.size
}

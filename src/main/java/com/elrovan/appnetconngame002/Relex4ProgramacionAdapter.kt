/*
 * Binds a list of relay schedule entries to RecyclerView rows and hands edit or delete taps back
 * to the listener. onCreateViewHolder inflates a row once. onBindViewHolder fills that row from
 * the entry at its position and attaches the button listeners. The adapter only reads the list, so
 * removing an entry and refreshing the rows is up to the listener's owner.
 */
package com.elrovan.appnetconngame002

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class Relex4ProgramacionAdapter(
    private val programaciones: List<Relex4HoraProgramacion>,
    private val listener: OnProgramacionActionListener
) : RecyclerView.Adapter<Relex4ProgramacionAdapter.ProgramacionViewHolder>() {

    class ProgramacionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textViewHora: TextView = itemView.findViewById(R.id.textViewHora)
        val textViewEstado: TextView = itemView.findViewById(R.id.textViewEstado)
        val textViewRele: TextView=itemView.findViewById(R.id.textViewRele)
        val textViewFechaDia: TextView = itemView.findViewById(R.id.textViewFechaDia)
        val buttonEditar: ImageButton = itemView.findViewById(R.id.buttonEditar)
        val buttonBorrar: ImageButton = itemView.findViewById(R.id.buttonBorrar)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramacionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.relex4_item_programacion, parent, false)
        return ProgramacionViewHolder(view)
    }

    override fun onBindViewHolder(holder: ProgramacionViewHolder, position: Int) {
        val programacion = programaciones[position]

        // Cortamos los segundos
        val horaSinSegundos = programacion.hora.substring(0, 5) // "HH:mm"

        holder.textViewHora.text = "Hora: $horaSinSegundos"
        holder.textViewEstado.text = "Estado: ${programacion.estado}"
        holder.textViewRele.text = "Relé: ${programacion.rele}"
        val fecha = programacion.fecha
        val dia = programacion.dia

        // A date takes precedence over a weekday, and the literal text "null" also counts as
        // absent; with neither, the line is set to GONE so it takes no space.
        if (!fecha.isNullOrEmpty() && fecha != "null") {
            holder.textViewFechaDia.text = "Fecha: $fecha"
            holder.textViewFechaDia.visibility = View.VISIBLE
        } else if (!dia.isNullOrEmpty() && dia != "null") {
            holder.textViewFechaDia.text = "Día: $dia"
            holder.textViewFechaDia.visibility = View.VISIBLE
        } else {
            holder.textViewFechaDia.visibility = View.GONE
        }

        // Listeners are set again on every bind, so a recycled holder always acts on the entry it
        // currently shows.
        holder.buttonEditar.setOnClickListener {
            listener.onEditarProgramacion(programacion)
        }

        holder.buttonBorrar.setOnClickListener {
            listener.onBorrarProgramacion(programacion)
        }
    }

    override fun getItemCount(): Int = programaciones.size
}

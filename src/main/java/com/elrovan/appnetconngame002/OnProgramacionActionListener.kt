/*
 * Callbacks for editing or deleting one Relex4HoraProgramacion entry.
 */
package com.elrovan.appnetconngame002

interface OnProgramacionActionListener {
    fun onEditarProgramacion(programacion: Relex4HoraProgramacion)
    fun onBorrarProgramacion(programacion: Relex4HoraProgramacion)
}

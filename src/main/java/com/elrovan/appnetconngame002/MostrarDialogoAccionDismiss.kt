package com.elrovan.appnetconngame002

import android.app.AlertDialog
import kotlin.jvm.internal.Lambda

internal class MostrarDialogoAccionDismiss(
    private val acciones: NpkSueloAcciones,
    private val alertDialog: AlertDialog
) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * Reloads the actions list before the dialog closes.
     */
    override fun invoke() {
        acciones.obtenerAcciones()
        alertDialog.dismiss()
    }
}

package com.elrovan.appnetconngame002

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class LiquidoFlujoAccionesTest {
    private lateinit var servidor: ServidorDePrueba

    // Una acción guardada: volumen por debajo (relé 4 del segundo activador) y total por encima
    private val accionGuardada = """{"id":"21","user_id":"7","mac_liquidoflujo":"LF:01",
        "vol_liquidoflujo_por_debajo":"2.5","accion_vol_liquidoflujo_por_debajo":"ON",
        "mac_rele_vol_liquidoflujo_por_debajo":"RL:02","rele_numero_vol_liquidoflujo_por_debajo":"4",
        "tot_liquidoflujo_por_encima":"1000","accion_tot_liquidoflujo_por_encima":"OFF",
        "mac_rele_tot_liquidoflujo_por_encima":"RL:01","rele_numero_tot_liquidoflujo_por_encima":"2"}"""

    @Before
    fun iniciar() {
        servidor = ServidorDePrueba()
        servidor.responder("relex4_obtener_acciones.php") { "[$accionGuardada]" }
        servidor.responder("relex4_obtener_mac_relex4.php") {
            """[{"mac":"RL:01","nombre":"Bombas"},{"mac":"RL:02","nombre":"Válvulas"}]"""
        }
        servidor.responder("relex4_obtener_nombres_reles.php") { p ->
            val m = p.form["mac_rele"]
            """{"nombre_r1":"$m-a","nombre_r2":"$m-b","nombre_r3":"","nombre_r4":"$m-d"}"""
        }
        servidor.responder("guardar_accion.php") { """{"success":true}""" }
        servidor.responder("eliminar_accion.php") { """{"success":true}""" }
        RuntimeEnvironment.getApplication().getSharedPreferences("user_prefs", Context.MODE_PRIVATE).edit()
            .putString("user_id", "7").putString("email", "ana@mail.example").commit()
    }

    @After
    fun cerrar() = servidor.close()

    /** Abre la pantalla como la app: la tarjeta abre las opciones y su botón Acciones la pantalla. */
    private fun abrirAcciones(): LiquidoFlujoAcciones {
        val intentOpciones = Intent(RuntimeEnvironment.getApplication(), LiquidoFlujoOpciones::class.java)
            .putExtra("mac", "LF:01").putExtra("funcion", "LiquidoFlujo")
            .putExtra("nombre", "Caudalímetro").putExtra("nombre_cliente", "Finca")
        val opciones = Robolectric.buildActivity(LiquidoFlujoOpciones::class.java, intentOpciones).setup().get()
        opciones.findViewById<Button>(R.id.buttonAcciones).performClick()
        val siguiente = shadowOf(opciones).nextStartedActivity
        return Robolectric.buildActivity(LiquidoFlujoAcciones::class.java, siguiente).setup().get()
    }

    /** Espera a que la lista muestre tantas filas como se indica y las devuelve. */
    private fun filas(actividad: LiquidoFlujoAcciones, cuantas: Int): List<View> {
        val lista = actividad.findViewById<RecyclerView>(R.id.recyclerViewAcciones)
        esperarHasta {
            lista.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            lista.layout(0, 0, 1080, 20000)
            lista.childCount == cuantas
        }
        return (0 until lista.childCount).map { lista.getChildAt(it) }
    }

    /** Espera a que el diálogo tenga cargados los cuatro selectores de relé y lo devuelve. */
    private fun dialogoListo(): AlertDialog {
        val dialogo = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        val reles = listOf(R.id.spinnerReleVolLiquidoFlujoPorEncima, R.id.spinnerReleVolLiquidoFlujoPorDebajo,
            R.id.spinnerReleTotLiquidoFlujoPorEncima, R.id.spinnerReleTotLiquidoFlujoPorDebajo)
        esperarHasta { reles.all { dialogo.findViewById<Spinner>(it).adapter?.count == 4 } }
        return dialogo
    }

    @Test
    fun muestraUnaLineaPorUmbralConValorDeCadaAccionGuardada() {
        val (fila) = filas(abrirAcciones(), 1)

        assertEquals(mapOf("user_id" to "7", "mac_liquidoflujo" to "LF:01"),
            servidor.peticionesA("relex4_obtener_acciones.php").first().form)
        assertEquals("Volumen por debajo de 2.5: Encender Relé (relé 4 de RL:02)\n" +
            "Total por encima de 1000.0: Apagar Relé (relé 2 de RL:01)",
            fila.findViewById<TextView>(R.id.textViewDescripcion).text.toString())
    }

    @Test
    fun guardarUnaAccionNuevaEnviaIdCeroYRecargaLaLista() {
        val actividad = abrirAcciones()
        filas(actividad, 1)
        actividad.findViewById<View>(R.id.fabAddAction).performClick()
        val dialogo = dialogoListo()
        dialogo.findViewById<EditText>(R.id.editTextTotLiquidoFlujoPorDebajo).setText("300")
        dialogo.findViewById<Spinner>(R.id.spinnerAccionTotLiquidoFlujoPorDebajo).setSelection(1)
        dialogo.findViewById<Spinner>(R.id.spinnerMacReleTotLiquidoFlujoPorDebajo).setSelection(1)
        val rele = dialogo.findViewById<Spinner>(R.id.spinnerReleTotLiquidoFlujoPorDebajo)
        esperarHasta { rele.selectedItem == "Relé 1 / RL:02-a" }
        rele.setSelection(3)

        dialogo.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        esperarHasta { servidor.peticionesA("relex4_obtener_acciones.php").size == 2 && !dialogo.isShowing }

        val enviado = servidor.peticionesA("guardar_accion.php").single().form
        assertEquals(listOf("0", "7", "LF:01"), listOf(enviado["id"], enviado["user_id"], enviado["mac_liquidoflujo"]))
        assertEquals(listOf("300.0", "OFF", "RL:02", "4"), listOf(enviado["tot_liquidoflujo_por_debajo"],
            enviado["accion_tot_liquidoflujo_por_debajo"], enviado["mac_rele_tot_liquidoflujo_por_debajo"],
            enviado["rele_numero_tot_liquidoflujo_por_debajo"]))
        // Un umbral sin valor va vacío
        assertEquals("", enviado["vol_liquidoflujo_por_encima"])
    }

    @Test
    fun editarPrecargaLaAccionYGuardarEnviaSuIdConLosMismosValores() {
        val actividad = abrirAcciones()
        filas(actividad, 1).first().findViewById<View>(R.id.buttonEdit).performClick()
        val dialogo = dialogoListo()
        esperarHasta { dialogo.findViewById<Spinner>(R.id.spinnerReleVolLiquidoFlujoPorDebajo).selectedItemPosition == 3 }
        assertEquals("1000.0", dialogo.findViewById<EditText>(R.id.editTextTotLiquidoFlujoPorEncima).text.toString())

        dialogo.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        esperarHasta { servidor.peticionesA("relex4_obtener_acciones.php").size == 2 }

        val enviado = servidor.peticionesA("guardar_accion.php").single().form
        assertEquals("21", enviado["id"])
        assertEquals(listOf("2.5", "ON", "RL:02", "4"), listOf(enviado["vol_liquidoflujo_por_debajo"],
            enviado["accion_vol_liquidoflujo_por_debajo"], enviado["mac_rele_vol_liquidoflujo_por_debajo"],
            enviado["rele_numero_vol_liquidoflujo_por_debajo"]))
        assertEquals(listOf("1000.0", "OFF", "RL:01", "2"), listOf(enviado["tot_liquidoflujo_por_encima"],
            enviado["accion_tot_liquidoflujo_por_encima"], enviado["mac_rele_tot_liquidoflujo_por_encima"],
            enviado["rele_numero_tot_liquidoflujo_por_encima"]))
        assertEquals("", enviado["vol_liquidoflujo_por_encima"])
    }

    @Test
    fun borrarEnviaElIdDeLaAccionYRecargaLaLista() {
        val actividad = abrirAcciones()
        filas(actividad, 1).first().findViewById<View>(R.id.buttonDelete).performClick()
        esperarHasta { servidor.peticionesA("relex4_obtener_acciones.php").size == 2 }

        assertEquals(mapOf("id" to "21"), servidor.peticionesA("eliminar_accion.php").single().form)
    }
}

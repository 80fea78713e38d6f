/*
 * Robolectric tests for LiquidoFlujoAcciones, the list of relay actions for flow device LF:01,
 * opened through the Acciones button of LiquidoFlujoOpciones. ServidorDePrueba serves one saved
 * action with a volume threshold and a total threshold, plus two relay activators whose relay
 * names come from each mac. The tests cover the row text, saving a new action with id "0", editing
 * an action so that its id and values make the round trip, deleting by id, list changes only on
 * the main thread, nulls from the server and saving without activators. After a save or a delete,
 * the tests wait for the actions to be fetched a second time.
 */
package com.elrovan.appnetconngame002

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.CountDownLatch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
        // nombre_r3 is blank, yet relay positions still match relay numbers: the tests below pick
        // position 3 to post relay "4", and position 3 is preselected for a saved relay 4.
        servidor.prepararAcciones("""[{"mac":"RL:01","nombre":"Bombas"},{"mac":"RL:02","nombre":"Válvulas"}]""") { m ->
            """{"nombre_r1":"$m-a","nombre_r2":"$m-b","nombre_r3":"","nombre_r4":"$m-d"}"""
        }
    }

    @After
    fun cerrar() = servidor.close()

    private fun abrirAcciones() = abrirDesdeOpciones(LiquidoFlujoOpciones::class.java, R.id.buttonAcciones,
        LiquidoFlujoAcciones::class.java, "LF:01", "LiquidoFlujo", "Caudalímetro")

    /** Espera a que el diálogo tenga cargados los cuatro selectores de relé y lo devuelve. */
    private fun dialogoListo() = dialogoConReles(
        R.id.spinnerReleVolLiquidoFlujoPorEncima, R.id.spinnerReleVolLiquidoFlujoPorDebajo,
        R.id.spinnerReleTotLiquidoFlujoPorEncima, R.id.spinnerReleTotLiquidoFlujoPorDebajo)

    @Test
    fun muestraUnaLineaPorUmbralConValorDeCadaAccionGuardada() {
        // The single saved action yields one row that holds every threshold it sets.
        val (fila) = abrirAcciones().esperarFilas(1)

        assertEquals(mapOf("user_id" to "7", "mac_liquidoflujo" to "LF:01"),
            servidor.peticionesA("relex4_obtener_acciones.php").first().form)
        // Threshold values are printed as decimals, so "1000" shows as "1000.0"; ON reads Encender
        // and OFF reads Apagar.
        assertEquals("Volumen por debajo de 2.5: Encender Relé (relé 4 de RL:02)\n" +
            "Total por encima de 1000.0: Apagar Relé (relé 2 de RL:01)",
            fila.findViewById<TextView>(R.id.textViewDescripcion).text.toString())
    }

    @Test
    fun guardarUnaAccionNuevaEnviaIdCeroYRecargaLaLista() {
        val actividad = abrirAcciones()
        actividad.esperarFilas(1)
        actividad.findViewById<View>(R.id.fabAddAction).performClick()
        val dialogo = dialogoListo()
        dialogo.findViewById<EditText>(R.id.editTextTotLiquidoFlujoPorDebajo).setText("300")
        // Index 1 of the action spinner posts "OFF".
        dialogo.findViewById<Spinner>(R.id.spinnerAccionTotLiquidoFlujoPorDebajo).setSelection(1)
        // Index 1 picks activator RL:02, which makes the dialog reload the relay spinner with that
        // activator's names.
        dialogo.findViewById<Spinner>(R.id.spinnerMacReleTotLiquidoFlujoPorDebajo).setSelection(1)
        val rele = dialogo.findViewById<Spinner>(R.id.spinnerReleTotLiquidoFlujoPorDebajo)
        // Waits for RL:02's names, so that the selection below applies to the reloaded list.
        esperarHasta { rele.selectedItem == "Relé 1 / RL:02-a" }
        // Position 3 is relay 4, even with relay 3 unnamed, so "4" is posted.
        rele.setSelection(3)

        dialogo.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // A second fetch of the actions together with the closed dialog shows that the save
        // finished and the list was reloaded.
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
        actividad.esperarFilas(1).first().findViewById<View>(R.id.buttonEdit).performClick()
        val dialogo = dialogoListo()
        // The saved relay 4 is preselected at position 3 once RL:02's names load; saving before
        // that could send another relay.
        esperarHasta { dialogo.findViewById<Spinner>(R.id.spinnerReleVolLiquidoFlujoPorDebajo).selectedItemPosition == 3 }
        // The saved "1000" is loaded into the dialog field as "1000.0".
        assertEquals("1000.0", dialogo.findViewById<EditText>(R.id.editTextTotLiquidoFlujoPorEncima).text.toString())

        dialogo.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        esperarHasta { servidor.peticionesA("relex4_obtener_acciones.php").size == 2 }

        // With no edits, both saved thresholds go back unchanged along with the action's own id
        // "21".
        val enviado = servidor.peticionesA("guardar_accion.php").single().form
        assertEquals("21", enviado["id"])
        assertEquals(listOf("2.5", "ON", "RL:02", "4"), listOf(enviado["vol_liquidoflujo_por_debajo"],
            enviado["accion_vol_liquidoflujo_por_debajo"], enviado["mac_rele_vol_liquidoflujo_por_debajo"],
            enviado["rele_numero_vol_liquidoflujo_por_debajo"]))
        assertEquals(listOf("1000.0", "OFF", "RL:01", "2"), listOf(enviado["tot_liquidoflujo_por_encima"],
            enviado["accion_tot_liquidoflujo_por_encima"], enviado["mac_rele_tot_liquidoflujo_por_encima"],
            enviado["rele_numero_tot_liquidoflujo_por_encima"]))
        // A threshold that was never set stays blank.
        assertEquals("", enviado["vol_liquidoflujo_por_encima"])
    }

    @Test
    fun borrarEnviaElIdDeLaAccionYRecargaLaLista() {
        val actividad = abrirAcciones()
        actividad.esperarFilas(1).first().findViewById<View>(R.id.buttonDelete).performClick()
        esperarHasta { servidor.peticionesA("relex4_obtener_acciones.php").size == 2 }

        // Deleting posts only the action id.
        assertEquals(mapOf("id" to "21"), servidor.peticionesA("eliminar_accion.php").single().form)
    }

    @Test
    fun laListaCambiaSoloEnElHiloPrincipal() {
        // La respuesta espera a que la pantalla esté abierta, así la recibe OkHttp con el hilo principal quieto
        val soltar = CountDownLatch(1)
        // The latch holds back the server's reply until countDown below, after the activity is
        // already open.
        servidor.responder("relex4_obtener_acciones.php") { soltar.await(); "[$accionGuardada]" }
        val actividad = abrirAcciones()
        val lista = actividad.findViewById<RecyclerView>(R.id.recyclerViewAcciones)
        soltar.countDown()

        // Even after the reply has been handled, the adapter must still report zero items until
        // the main thread applies the update.
        esperarPublicacionEnUi()
        assertEquals(0, lista.adapter!!.itemCount) // sin aviso al adaptador, su lista sigue como se muestra
        // The row appears once the main thread has run.
        actividad.esperarFilas(1)
    }

    @Test
    fun unNullDelServidorEsUnCampoSinValor() {
        servidor.responder("relex4_obtener_acciones.php") {
            """[{"id":"22","user_id":"7","mac_liquidoflujo":"LF:01","vol_liquidoflujo_por_encima":"9",
            "accion_vol_liquidoflujo_por_encima":null,"mac_rele_vol_liquidoflujo_por_encima":null,"rele_numero_vol_liquidoflujo_por_encima":null}]"""
        }
        val fila = abrirAcciones().esperarFilas(1).single()

        // A null action reads as Apagar and null relay fields show as "-", while "9" still shows
        // as "9.0".
        assertEquals("Volumen por encima de 9.0: Apagar Relé (relé - de -)", fila.texto(R.id.textViewDescripcion))
    }

    @Test
    fun sinActivadoresGuardarEnviaLaAccionSinRele() {
        // An empty activator list leaves the dialog with no relay to choose.
        servidor.responder("relex4_obtener_mac_relex4.php") { "[]" }
        abrirAcciones().findViewById<View>(R.id.fabAddAction).performClick()
        // dialogoListo would wait for relay spinners that never fill here, so the latest dialog is
        // taken directly.
        val dialogo = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // The fields are filled only after the activator list has been requested.
        esperarHasta { servidor.peticionesA("relex4_obtener_mac_relex4.php").isNotEmpty() }

        dialogo.findViewById<EditText>(R.id.editTextVolLiquidoFlujoPorEncima).setText("300")
        dialogo.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        esperarHasta { !dialogo.isShowing }

        // assertEnviado checks only the listed keys; the threshold that was set and an unset one
        // both post an empty relay mac.
        assertEnviado(mapOf("vol_liquidoflujo_por_encima" to "300.0", "mac_rele_vol_liquidoflujo_por_encima" to "",
            "mac_rele_tot_liquidoflujo_por_debajo" to ""), servidor.peticionesA("guardar_accion.php").single().form)
    }
}

/*
 * Robolectric tests for TempHumAcciones, the list of threshold actions of temp/hum device AA:01,
 * opened from TempHumOpciones. The server serves the current value of guardadas as the saved
 * actions and two relex4 activators with their relay names, and it accepts every save and delete.
 * The tests cover three areas. First, the row text built from each saved action. Second, the form
 * posted by the add and edit dialogs, with their activator, relay and action selectors. Third, the
 * reload after save or delete, and how nulls and an empty activator list are handled. Adapter
 * changes are tested as well: they must wait for the main looper.
 */
package com.elrovan.appnetconngame002

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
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
class TempHumAccionesTest {
    /**
     * A fresh server per test, closed in cerrar so port 443 is free again.
     */
    private lateinit var servidor: ServidorDePrueba

    /** Lo que relex4_obtener_acciones.php devuelve en cada momento. */
    private var guardadas = "[]"

    // Acción guardada: temperatura por debajo y humedad por encima, los otros dos grupos vacíos
    private val accionGuardada = """[{"id":"12","user_id":"7","mac_temphum":"AA:01",
        "temp_temphum_por_encima":"","accion_temp_temphum_por_encima":"","mac_rele_temp_temphum_por_encima":"","rele_numero_temp_temphum_por_encima":"",
        "temp_temphum_por_debajo":"5","accion_temp_temphum_por_debajo":"OFF","mac_rele_temp_temphum_por_debajo":"BB:02","rele_numero_temp_temphum_por_debajo":"4",
        "hum_temphum_por_encima":"80.5","accion_hum_temphum_por_encima":"ON","mac_rele_hum_temphum_por_encima":"BB:01","rele_numero_hum_temphum_por_encima":"2",
        "hum_temphum_por_debajo":"","accion_hum_temphum_por_debajo":"","mac_rele_hum_temphum_por_debajo":"","rele_numero_hum_temphum_por_debajo":""}]"""

    @Before
    fun iniciar() {
        servidor = ServidorDePrueba()
        // The lambda reads guardadas on every request, so a test can change it between the first
        // load and a reload.
        servidor.responder("relex4_obtener_acciones.php") { guardadas }
        // BB:01 has an empty third relay name, yet the edit test still expects four entries in its
        // relay selector.
        servidor.prepararAcciones("""[{"mac":"BB:01","nombre":"Riego"},{"mac":"BB:02","nombre":"Galpón"}]""") { mac ->
            if (mac == "BB:01") """{"nombre_r1":"Bomba","nombre_r2":"Válvula","nombre_r3":"","nombre_r4":"Luz"}"""
            else """{"nombre_r1":"Ventilador","nombre_r2":"Estufa","nombre_r3":"Humidificador","nombre_r4":"Extractor"}"""
        }
    }

    @After
    fun cerrar() = servidor.close()

    /**
     * These arguments are the mac, funcion and nombre extras; the client name keeps its default
     * "Finca".
     */
    private fun abrirAcciones() = abrirDesdeOpciones(TempHumOpciones::class.java, R.id.buttonAcciones,
        TempHumAcciones::class.java, "AA:01", "Temp/Hum", "Invernadero")

    @Test
    fun muestraUnaFilaPorAccionConSusGruposConValor() {
        guardadas = accionGuardada
        // Only the non-empty groups appear, one line each: "5" with OFF and BB:02 relay 4 gives
        // "Temperatura por debajo de 5.0: Apagar Relé (relé 4 de BB:02)".
        val fila = abrirAcciones().esperarFilas(1).single()

        assertEquals(
            "Temperatura por debajo de 5.0: Apagar Relé (relé 4 de BB:02)\n" +
                "Humedad por encima de 80.5: Encender Relé (relé 2 de BB:01)",
            fila.findViewById<TextView>(R.id.textViewDescripcion).text.toString())
        // The test uses first() because later reloads add more requests with the same form.
        assertEquals(mapOf("user_id" to "7", "mac_temphum" to "AA:01"),
            servidor.peticionesA("relex4_obtener_acciones.php").first().form)
    }

    @Test
    fun guardarUnaAccionNuevaEnviaIdCeroConLoElegidoYRecarga() {
        abrirAcciones().findViewById<View>(R.id.fabAddAction).performClick()
        val dialogo = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // Relay labels read "Relé n / name". This wait ensures BB:01's names, the first
        // activator's, have loaded before anything is chosen.
        esperarReles(dialogo, R.id.spinnerReleTempTempHumPorEncima, "Relé 1 / Bomba")

        dialogo.findViewById<EditText>(R.id.editTextTempTempHumPorEncima).setText("30.5")
        // Position 1 selects the second activator, BB:02.
        dialogo.spinner(R.id.spinnerMacReleTempTempHumPorEncima).setSelection(1)
        // Choosing a relay before BB:02's names arrive would act on BB:01's old adapter, so the
        // test waits for "Ventilador" first.
        esperarReles(dialogo, R.id.spinnerReleTempTempHumPorEncima, "Relé 1 / Ventilador")
        // Position 2 is the third relay, so rele_numero is sent as "3".
        dialogo.spinner(R.id.spinnerReleTempTempHumPorEncima).setSelection(2)
        dialogo.findViewById<EditText>(R.id.editTextHumTempHumPorDebajo).setText("40")
        // Position 1 maps to "OFF". The untouched temperature action stays at position 0, "ON",
        // and the untouched humidity relay gives BB:01 relay 1.
        dialogo.spinner(R.id.spinnerAccionHumTempHumPorDebajo).setSelection(1)
        dialogo.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        esperarHasta { !dialogo.isShowing }

        val enviado = servidor.peticionesA("guardar_accion.php").single().form
        // A new action is sent with id "0", and empty strings for the thresholds left blank;
        // assertEnviado compares only these keys.
        assertEnviado(mapOf(
            "id" to "0", "user_id" to "7", "mac_temphum" to "AA:01",
            "temp_temphum_por_encima" to "30.5", "accion_temp_temphum_por_encima" to "ON",
            "mac_rele_temp_temphum_por_encima" to "BB:02", "rele_numero_temp_temphum_por_encima" to "3",
            "hum_temphum_por_debajo" to "40.0", "accion_hum_temphum_por_debajo" to "OFF",
            "mac_rele_hum_temphum_por_debajo" to "BB:01", "rele_numero_hum_temphum_por_debajo" to "1",
            "temp_temphum_por_debajo" to "", "hum_temphum_por_encima" to ""), enviado)
        // One request comes from opening the screen and the second from the reload after the save.
        esperarHasta { servidor.peticionesA("relex4_obtener_acciones.php").size == 2 } // recarga la lista
    }

    @Test
    fun editarUnaAccionLaRellenaYEnviaSuIdConLosValoresGuardados() {
        guardadas = accionGuardada
        val fila = abrirAcciones().esperarFilas(1).single()
        fila.findViewById<View>(R.id.buttonEdit).performClick()
        val dialogo = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        esperarHasta {
            // The wait holds until the saved relays are preselected: relay 4 of BB:02 is position
            // 3, and relay 2 of BB:01 is position 1.
            dialogo.spinner(R.id.spinnerReleTempTempHumPorDebajo).adapter?.getItem(0) == "Relé 1 / Ventilador" &&
                dialogo.spinner(R.id.spinnerReleTempTempHumPorDebajo).selectedItemPosition == 3 &&
                dialogo.spinner(R.id.spinnerReleHumTempHumPorEncima).adapter?.count == 4 &&
                dialogo.spinner(R.id.spinnerReleHumTempHumPorEncima).selectedItemPosition == 1
        }
        // The stored "5" is shown as "5.0".
        assertEquals("5.0", dialogo.findViewById<EditText>(R.id.editTextTempTempHumPorDebajo).text.toString())

        dialogo.findViewById<EditText>(R.id.editTextHumTempHumPorEncima).setText("85")
        dialogo.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        esperarHasta { !dialogo.isShowing }

        // The edit keeps id 12 and the stored groups, with only the typed "85" changed to "85.0".
        val enviado = servidor.peticionesA("guardar_accion.php").single().form
        assertEnviado(mapOf(
            "id" to "12", "user_id" to "7", "mac_temphum" to "AA:01",
            "temp_temphum_por_debajo" to "5.0", "accion_temp_temphum_por_debajo" to "OFF",
            "mac_rele_temp_temphum_por_debajo" to "BB:02", "rele_numero_temp_temphum_por_debajo" to "4",
            "hum_temphum_por_encima" to "85.0", "accion_hum_temphum_por_encima" to "ON",
            "mac_rele_hum_temphum_por_encima" to "BB:01", "rele_numero_hum_temphum_por_encima" to "2",
            "temp_temphum_por_encima" to "", "hum_temphum_por_debajo" to ""), enviado)
    }

    @Test
    fun borrarEnviaElIdDeLaFilaYRecargaLaLista() {
        guardadas = accionGuardada
        val actividad = abrirAcciones()
        val fila = actividad.esperarFilas(1).single()
        // The list is emptied before the click so that the reload after the delete returns no
        // actions.
        guardadas = "[]"
        fila.findViewById<View>(R.id.buttonDelete).performClick()

        // The wait holds until the reload has left zero rows.
        actividad.esperarFilas(0)
        // The delete sends only the row's id.
        assertEquals(mapOf("id" to "12"), servidor.peticionesA("eliminar_accion.php").single().form)
    }

    @Test
    fun laListaCambiaSoloEnElHiloPrincipal() {
        // La respuesta espera a que la pantalla esté abierta, así la recibe OkHttp con el hilo principal quieto
        val soltar = CountDownLatch(1)
        servidor.responder("relex4_obtener_acciones.php") { soltar.await(); accionGuardada }
        val actividad = abrirAcciones()
        val lista = actividad.findViewById<RecyclerView>(R.id.recyclerViewAcciones)
        // The reply is released only after setup has finished, so the response is handled on a
        // background thread.
        soltar.countDown()

        // This returns once that thread has posted its update, without running it.
        esperarPublicacionEnUi()
        // The adapter still reports 0 until the main looper runs; esperarFilas then runs it and
        // sees the row.
        assertEquals(0, lista.adapter!!.itemCount) // sin aviso al adaptador, su lista sigue como se muestra
        actividad.esperarFilas(1)
    }

    @Test
    fun unNullDelServidorEsUnCampoSinValor() {
        guardadas = """[{"id":"14","user_id":"7","mac_temphum":"AA:01","hum_temphum_por_encima":"70",
            "accion_hum_temphum_por_encima":null,"mac_rele_hum_temphum_por_encima":null,"rele_numero_hum_temphum_por_encima":null}]"""
        val fila = abrirAcciones().esperarFilas(1).single()

        // The null action is shown as Apagar, and the null relay and mac are shown as "-".
        assertEquals("Humedad por encima de 70.0: Apagar Relé (relé - de -)", fila.texto(R.id.textViewDescripcion))
    }

    @Test
    fun sinActivadoresGuardarEnviaLaAccionSinRele() {
        servidor.responder("relex4_obtener_mac_relex4.php") { "[]" }
        abrirAcciones().findViewById<View>(R.id.fabAddAction).performClick()
        val dialogo = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // The test waits for the activator request so the dialog has its empty list before saving.
        esperarHasta { servidor.peticionesA("relex4_obtener_mac_relex4.php").isNotEmpty() }

        dialogo.findViewById<EditText>(R.id.editTextTempTempHumPorEncima).setText("30")
        dialogo.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        esperarHasta { !dialogo.isShowing }

        // With no activators, both relay macs are sent empty.
        assertEnviado(mapOf("temp_temphum_por_encima" to "30.0", "mac_rele_temp_temphum_por_encima" to "",
            "mac_rele_hum_temphum_por_debajo" to ""), servidor.peticionesA("guardar_accion.php").single().form)
    }
}

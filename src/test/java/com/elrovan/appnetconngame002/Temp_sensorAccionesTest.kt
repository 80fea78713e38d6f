/*
 * Robolectric tests for Temp_sensorAcciones, the list of above and below temperature actions for
 * sensor AA:03, opened from Temp_sensorOpciones. The server returns the current guardadas string
 * as the saved actions, two relex4 activators with relay names, and success for save and delete.
 * The tests check the text of each row and the fields the add and edit dialogs post. They also
 * check the reload after a save or delete, how nulls and an empty activator list are shown or
 * sent, and that the adapter changes only when the main looper runs.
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
class Temp_sensorAccionesTest {
    /**
     * Each test creates the server on port 443; cerrar stops it.
     */
    private lateinit var servidor: ServidorDePrueba

    /** Lo que relex4_obtener_acciones.php devuelve en cada momento. */
    private var guardadas = "[]"

    // Dos acciones guardadas: la 12 con los dos umbrales, la 13 solo con el de por debajo
    private val accion12 = """{"id":"12","user_id":"7","mac_temp_sensor":"AA:03",
        "temp_temp_sensor_por_encima":"28.5","accion_temp_temp_sensor_por_encima":"ON","mac_rele_temp_temp_sensor_por_encima":"BB:01","rele_numero_temp_temp_sensor_por_encima":"2",
        "temp_temp_sensor_por_debajo":"3","accion_temp_temp_sensor_por_debajo":"OFF","mac_rele_temp_temp_sensor_por_debajo":"BB:02","rele_numero_temp_temp_sensor_por_debajo":"4"}"""
    /**
     * Action 13 has a blank above group and a negative threshold, giving a row with a single line.
     */
    private val accion13 = """{"id":"13","user_id":"7","mac_temp_sensor":"AA:03",
        "temp_temp_sensor_por_encima":"","accion_temp_temp_sensor_por_encima":"","mac_rele_temp_temp_sensor_por_encima":"","rele_numero_temp_temp_sensor_por_encima":"",
        "temp_temp_sensor_por_debajo":"-2.5","accion_temp_temp_sensor_por_debajo":"ON","mac_rele_temp_temp_sensor_por_debajo":"BB:02","rele_numero_temp_temp_sensor_por_debajo":"1"}"""

    @Before
    fun iniciar() {
        servidor = ServidorDePrueba()
        // The reply reads guardadas on every request, so a test can change the list before a
        // reload.
        servidor.responder("relex4_obtener_acciones.php") { guardadas }
        // When the mac is not BB:01, the lambda returns BB:02's names, including when the mac is
        // null.
        servidor.prepararAcciones("""[{"mac":"BB:01","nombre":"Riego"},{"mac":"BB:02","nombre":"Galpón"}]""") { mac ->
            if (mac == "BB:01") """{"nombre_r1":"Bomba","nombre_r2":"Válvula","nombre_r3":"","nombre_r4":"Luz"}"""
            else """{"nombre_r1":"Ventilador","nombre_r2":"Estufa","nombre_r3":"Humidificador","nombre_r4":"Extractor"}"""
        }
    }

    @After
    fun cerrar() = servidor.close()

    private fun abrirAcciones() = abrirDesdeOpciones(Temp_sensorOpciones::class.java, R.id.buttonAcciones,
        Temp_sensorAcciones::class.java, "AA:03", "Temperatura", "Cámara")

    @Test
    fun muestraUnaFilaPorAccionConUnaLineaPorUmbralConValor() {
        // Rows follow the order of the JSON array: action 12, then action 13.
        guardadas = "[$accion12,$accion13]"
        // For example, "3" with OFF on BB:02 relay 4 becomes "Temperatura por debajo de 3.0:
        // Apagar Relé (relé 4 de BB:02)".
        val textos = abrirAcciones().esperarFilas(2).map { it.findViewById<TextView>(R.id.textViewDescripcion).text.toString() }

        assertEquals(listOf(
            "Temperatura por encima de 28.5: Encender Relé (relé 2 de BB:01)\n" +
                "Temperatura por debajo de 3.0: Apagar Relé (relé 4 de BB:02)",
            "Temperatura por debajo de -2.5: Encender Relé (relé 1 de BB:02)"), textos)
        // first() is used because saves and deletes trigger further requests with the same form.
        assertEquals(mapOf("user_id" to "7", "mac_temp_sensor" to "AA:03"),
            servidor.peticionesA("relex4_obtener_acciones.php").first().form)
    }

    @Test
    fun guardarUnaAccionNuevaEnviaIdCeroConLoElegidoYRecarga() {
        abrirAcciones().findViewById<View>(R.id.fabAddAction).performClick()
        val dialogo = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // This waits until the first activator, BB:01, has its relay names, shown as "Relé n /
        // name".
        esperarReles(dialogo, R.id.spinnerReleTempTemp_sensorPorEncima, "Relé 1 / Bomba")

        dialogo.findViewById<EditText>(R.id.editTextTempTemp_sensorPorEncima).setText("35")
        // Action position 1 maps to "OFF".
        dialogo.spinner(R.id.spinnerAccionTempTemp_sensorPorEncima).setSelection(1)
        // Position 1 selects the second activator, BB:02, whose relay names then load in the
        // background.
        dialogo.spinner(R.id.spinnerMacReleTempTemp_sensorPorEncima).setSelection(1)
        // The relay must not be picked until BB:02's names have replaced BB:01's.
        esperarReles(dialogo, R.id.spinnerReleTempTemp_sensorPorEncima, "Relé 1 / Ventilador")
        // Position 2 is the third relay, sent as "3".
        dialogo.spinner(R.id.spinnerReleTempTemp_sensorPorEncima).setSelection(2)
        dialogo.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        esperarHasta { !dialogo.isShowing }

        // A new action posts id "0", and the blank below threshold is sent as an empty string.
        assertEnviado(mapOf(
            "id" to "0", "user_id" to "7", "mac_temp_sensor" to "AA:03",
            "temp_temp_sensor_por_encima" to "35.0", "accion_temp_temp_sensor_por_encima" to "OFF",
            "mac_rele_temp_temp_sensor_por_encima" to "BB:02", "rele_numero_temp_temp_sensor_por_encima" to "3",
            "temp_temp_sensor_por_debajo" to ""), servidor.peticionesA("guardar_accion.php").single().form)
        // One request comes from opening the screen and one from the reload after the save.
        esperarHasta { servidor.peticionesA("relex4_obtener_acciones.php").size == 2 } // recarga la lista
    }

    @Test
    fun editarUnaAccionLaRellenaYEnviaSuIdConLosValoresGuardados() {
        guardadas = "[$accion12]"
        abrirAcciones().esperarFilas(1).single().findViewById<View>(R.id.buttonEdit).performClick()
        val dialogo = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // The wait holds until the dialog preselects the stored relays: relay 2 of BB:01 is
        // position 1, and relay 4 of BB:02 is position 3.
        esperarHasta {
            dialogo.spinner(R.id.spinnerReleTempTemp_sensorPorEncima).adapter?.getItem(0) == "Relé 1 / Bomba" &&
                dialogo.spinner(R.id.spinnerReleTempTemp_sensorPorEncima).selectedItemPosition == 1 &&
                dialogo.spinner(R.id.spinnerReleTempTemp_sensorPorDebajo).adapter?.getItem(0) == "Relé 1 / Ventilador" &&
                dialogo.spinner(R.id.spinnerReleTempTemp_sensorPorDebajo).selectedItemPosition == 3
        }
        // The stored "28.5" is shown unchanged.
        assertEquals("28.5", dialogo.findViewById<EditText>(R.id.editTextTempTemp_sensorPorEncima).text.toString())

        dialogo.findViewById<EditText>(R.id.editTextTempTemp_sensorPorDebajo).setText("4")
        dialogo.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        esperarHasta { !dialogo.isShowing }

        // Only the below threshold changed, to "4.0"; id 12 and every other stored value are
        // posted back.
        assertEnviado(mapOf(
            "id" to "12", "user_id" to "7", "mac_temp_sensor" to "AA:03",
            "temp_temp_sensor_por_encima" to "28.5", "accion_temp_temp_sensor_por_encima" to "ON",
            "mac_rele_temp_temp_sensor_por_encima" to "BB:01", "rele_numero_temp_temp_sensor_por_encima" to "2",
            "temp_temp_sensor_por_debajo" to "4.0", "accion_temp_temp_sensor_por_debajo" to "OFF",
            "mac_rele_temp_temp_sensor_por_debajo" to "BB:02", "rele_numero_temp_temp_sensor_por_debajo" to "4"),
            servidor.peticionesA("guardar_accion.php").single().form)
    }

    @Test
    fun borrarEnviaElIdDeLaFilaYRecargaLaLista() {
        guardadas = "[$accion12,$accion13]"
        val actividad = abrirAcciones()
        // The second row is action 13.
        val segunda = actividad.esperarFilas(2)[1]
        // The list is set before the click so the reload after the delete returns only action 12.
        guardadas = "[$accion12]"
        segunda.findViewById<View>(R.id.buttonDelete).performClick()

        actividad.esperarFilas(1)
        // The delete sends only the id of the clicked row.
        assertEquals(mapOf("id" to "13"), servidor.peticionesA("eliminar_accion.php").single().form)
    }

    @Test
    fun laListaCambiaSoloEnElHiloPrincipal() {
        // La respuesta espera a que la pantalla esté abierta, así la recibe OkHttp con el hilo principal quieto
        val soltar = CountDownLatch(1)
        // The reply blocks until the latch opens, so it cannot arrive during setup.
        servidor.responder("relex4_obtener_acciones.php") { soltar.await(); "[$accion12,$accion13]" }
        val actividad = abrirAcciones()
        val lista = actividad.findViewById<RecyclerView>(R.id.recyclerViewAcciones)
        // The latch is released after setup, so the response is handled off the main thread.
        soltar.countDown()

        // This returns once the update has been posted to the main looper, but it does not run it.
        esperarPublicacionEnUi()
        // The adapter count stays 0 until the main looper runs; esperarFilas then runs it and
        // finds both rows.
        assertEquals(0, lista.adapter!!.itemCount) // sin aviso al adaptador, su lista sigue como se muestra
        actividad.esperarFilas(2)
    }

    @Test
    fun unNullDelServidorEsUnCampoSinValor() {
        guardadas = """[{"id":"14","user_id":"7","mac_temp_sensor":"AA:03","temp_temp_sensor_por_debajo":"1.5",
            "accion_temp_temp_sensor_por_debajo":null,"mac_rele_temp_temp_sensor_por_debajo":null,"rele_numero_temp_temp_sensor_por_debajo":null}]"""
        val fila = abrirAcciones().esperarFilas(1).single()

        // The null action is shown as Apagar, and the null relay and mac are shown as "-".
        assertEquals("Temperatura por debajo de 1.5: Apagar Relé (relé - de -)", fila.texto(R.id.textViewDescripcion))
    }

    @Test
    fun sinActivadoresGuardarEnviaLaAccionSinRele() {
        // This overrides the two activators set in iniciar with an empty list.
        servidor.responder("relex4_obtener_mac_relex4.php") { "[]" }
        abrirAcciones().findViewById<View>(R.id.fabAddAction).performClick()
        val dialogo = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // The test waits for the activator request so the dialog has received its empty list
        // before saving.
        esperarHasta { servidor.peticionesA("relex4_obtener_mac_relex4.php").isNotEmpty() }

        dialogo.findViewById<EditText>(R.id.editTextTempTemp_sensorPorEncima).setText("35")
        dialogo.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        esperarHasta { !dialogo.isShowing }

        // With no activators, both groups send an empty relay mac.
        assertEnviado(mapOf("temp_temp_sensor_por_encima" to "35.0", "mac_rele_temp_temp_sensor_por_encima" to "",
            "mac_rele_temp_temp_sensor_por_debajo" to ""), servidor.peticionesA("guardar_accion.php").single().form)
    }
}

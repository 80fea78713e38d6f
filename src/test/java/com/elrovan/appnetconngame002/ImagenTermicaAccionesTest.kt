/*
 * Robolectric tests for ImagenTermicaAcciones, the list of relay actions for thermal device IT:01,
 * opened through the Acciones button of ImagenTermicaOpciones. ServidorDePrueba serves one saved
 * action, and through prepararAcciones it serves two relay activators whose relay names are built
 * from each mac. The tests cover how a saved action is described in its row, saving a new action
 * with id "0", editing one so that its id and values make the round trip, and deleting by id. They
 * also cover the list changing only on the main thread, null fields from the server, and saving
 * when there are no activators. After a save or a delete, the tests wait for the actions to be
 * fetched a second time.
 */
package com.elrovan.appnetconngame002

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.Spinner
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
class ImagenTermicaAccionesTest {
    private lateinit var servidor: ServidorDePrueba

    // Una acción guardada: máxima por encima (relé 3 del segundo activador) y mínima por debajo
    private val accionGuardada = """{"id":"12","user_id":"7","mac_imagen_termica":"IT:01",
        "temp_maxima_por_encima":"45.5","accion_temp_maxima_por_encima":"ON",
        "mac_rele_temp_maxima_por_encima":"RL:02","rele_numero_temp_maxima_por_encima":"3",
        "temp_maxima_por_debajo":"","accion_temp_maxima_por_debajo":"","mac_rele_temp_maxima_por_debajo":"",
        "rele_numero_temp_maxima_por_debajo":"",
        "temp_minima_por_debajo":"5","accion_temp_minima_por_debajo":"OFF",
        "mac_rele_temp_minima_por_debajo":"RL:01","rele_numero_temp_minima_por_debajo":"1"}"""

    @Before
    fun iniciar() {
        servidor = ServidorDePrueba()
        // Wrapped in brackets because the endpoint returns a JSON array of actions.
        servidor.responder("relex4_obtener_acciones.php") { "[$accionGuardada]" }
        // Relay names are built from the mac, so a selected item such as "Relé 1 / RL:02-a" proves
        // which activator's names the dialog loaded.
        servidor.prepararAcciones("""[{"mac":"RL:01","nombre":"Bombas"},{"mac":"RL:02","nombre":"Ventilación"}]""") { m ->
            """{"nombre_r1":"$m-a","nombre_r2":"$m-b","nombre_r3":"$m-c","nombre_r4":""}"""
        }
    }

    @After
    fun cerrar() = servidor.close()

    private fun abrirAcciones() = abrirDesdeOpciones(ImagenTermicaOpciones::class.java, R.id.buttonAcciones,
        ImagenTermicaAcciones::class.java, "IT:01", "Imagen/termica", "Cámara")

    /** Espera a que el diálogo tenga cargados los cuatro selectores de relé y lo devuelve. */
    private fun dialogoListo() = dialogoConReles(
        R.id.spinnerReleTempMaximaPorEncima, R.id.spinnerReleTempMaximaPorDebajo,
        R.id.spinnerReleTempMinimaPorEncima, R.id.spinnerReleTempMinimaPorDebajo)

    @Test
    fun muestraUnaLineaPorUmbralConValorDeCadaAccionGuardada() {
        val actividad = abrirAcciones()
        // Destructuring takes the first row; the single saved action yields one row that holds
        // every threshold it sets.
        val (fila) = actividad.esperarFilas(1)

        // first() is used because the list is fetched again after changes; this checks the form of
        // the initial fetch.
        assertEquals(mapOf("user_id" to "7", "mac_imagen_termica" to "IT:01"),
            servidor.peticionesA("relex4_obtener_acciones.php").first().form)
        // Each set threshold becomes one line: the value is printed as a decimal ("5" shows as
        // "5.0"), ON reads Encender and OFF reads Apagar, followed by the relay number and mac.
        assertEquals("Temperatura máxima por encima de 45.5: Encender Relé (relé 3 de RL:02)\n" +
            "Temperatura mínima por debajo de 5.0: Apagar Relé (relé 1 de RL:01)", fila.texto(R.id.textViewDescripcion))
    }

    @Test
    fun guardarUnaAccionNuevaEnviaIdCeroYRecargaLaLista() {
        val actividad = abrirAcciones()
        actividad.esperarFilas(1)
        actividad.findViewById<View>(R.id.fabAddAction).performClick()
        val dialogo = dialogoListo()
        dialogo.findViewById<EditText>(R.id.editTextTempMaximaPorEncima).setText("40")
        // Index 1 picks the second activator, RL:02, which makes the dialog load that activator's
        // relay names.
        dialogo.findViewById<Spinner>(R.id.spinnerMacReleTempMaximaPorEncima).setSelection(1)
        // Waits until the relay spinner holds RL:02's names, so that the selection below applies
        // to the reloaded list.
        esperarHasta { dialogo.findViewById<Spinner>(R.id.spinnerReleTempMaximaPorEncima).selectedItem == "Relé 1 / RL:02-a" }
        // Position 1 is relay 2: spinner positions start at zero but the form carries the relay
        // number, so "2" is posted.
        dialogo.findViewById<Spinner>(R.id.spinnerReleTempMaximaPorEncima).setSelection(1)

        dialogo.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // A second fetch of the actions together with the closed dialog shows that the save
        // finished and the list was reloaded.
        esperarHasta { servidor.peticionesA("relex4_obtener_acciones.php").size == 2 && !dialogo.isShowing }

        val enviado = servidor.peticionesA("guardar_accion.php").single().form
        assertEquals("0", enviado["id"])
        assertEquals("7", enviado["user_id"])
        assertEquals("IT:01", enviado["mac_imagen_termica"])
        // The "40" typed is posted as "40.0"; the action spinner was left at its default, which
        // posts "ON".
        assertEquals("40.0", enviado["temp_maxima_por_encima"])
        assertEquals("ON", enviado["accion_temp_maxima_por_encima"])
        assertEquals("RL:02", enviado["mac_rele_temp_maxima_por_encima"])
        assertEquals("2", enviado["rele_numero_temp_maxima_por_encima"])
        // Un umbral sin valor va vacío
        assertEquals("", enviado["temp_minima_por_debajo"])
    }

    @Test
    fun editarPrecargaLaAccionYGuardarEnviaSuIdConLosMismosValores() {
        val actividad = abrirAcciones()
        actividad.esperarFilas(1).first().findViewById<View>(R.id.buttonEdit).performClick()
        val dialogo = dialogoListo()
        // Saved relay 3 is preselected at position 2 only after RL:02's names load, so the test
        // waits for it before saving.
        esperarHasta { dialogo.findViewById<Spinner>(R.id.spinnerReleTempMaximaPorEncima).selectedItemPosition == 2 }
        assertEquals("45.5", dialogo.findViewById<EditText>(R.id.editTextTempMaximaPorEncima).text.toString())

        dialogo.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        esperarHasta { servidor.peticionesA("relex4_obtener_acciones.php").size == 2 }

        // With no edits, every saved value is sent back along with the action's own id "12".
        val enviado = servidor.peticionesA("guardar_accion.php").single().form
        assertEquals("12", enviado["id"])
        assertEquals(listOf("45.5", "ON", "RL:02", "3"), listOf(enviado["temp_maxima_por_encima"],
            enviado["accion_temp_maxima_por_encima"], enviado["mac_rele_temp_maxima_por_encima"],
            enviado["rele_numero_temp_maxima_por_encima"]))
        // The "5" from the server returns as "5.0" after passing through the dialog's number
        // field.
        assertEquals(listOf("5.0", "OFF", "RL:01", "1"), listOf(enviado["temp_minima_por_debajo"],
            enviado["accion_temp_minima_por_debajo"], enviado["mac_rele_temp_minima_por_debajo"],
            enviado["rele_numero_temp_minima_por_debajo"]))
        // A blank threshold stays blank on the way back.
        assertEquals("", enviado["temp_maxima_por_debajo"])
    }

    @Test
    fun borrarEnviaElIdDeLaAccionYRecargaLaLista() {
        val actividad = abrirAcciones()
        actividad.esperarFilas(1).first().findViewById<View>(R.id.buttonDelete).performClick()
        esperarHasta { servidor.peticionesA("relex4_obtener_acciones.php").size == 2 }

        // Deleting posts only the action id.
        assertEquals(mapOf("id" to "12"), servidor.peticionesA("eliminar_accion.php").single().form)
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
            """[{"id":"14","user_id":"7","mac_imagen_termica":"IT:01","temp_maxima_por_encima":"9",
            "accion_temp_maxima_por_encima":null,"mac_rele_temp_maxima_por_encima":null,"rele_numero_temp_maxima_por_encima":null}]"""
        }
        // A null action reads as Apagar and null relay fields show as "-", while the threshold "9"
        // still shows as "9.0".
        val fila = abrirAcciones().esperarFilas(1).single()

        assertEquals("Temperatura máxima por encima de 9.0: Apagar Relé (relé - de -)", fila.texto(R.id.textViewDescripcion))
    }

    @Test
    fun sinActivadoresGuardarEnviaLaAccionSinRele() {
        // An empty activator list leaves the dialog with no relay to choose.
        servidor.responder("relex4_obtener_mac_relex4.php") { "[]" }
        abrirAcciones().findViewById<View>(R.id.fabAddAction).performClick()
        // dialogoListo would wait for loaded relay spinners, which never fill here, so the latest
        // dialog is taken directly.
        val dialogo = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // The fields are filled only after the activator list has been requested.
        esperarHasta { servidor.peticionesA("relex4_obtener_mac_relex4.php").isNotEmpty() }

        dialogo.findViewById<EditText>(R.id.editTextTempMaximaPorEncima).setText("40")
        dialogo.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        esperarHasta { !dialogo.isShowing }

        // assertEnviado checks only the listed keys; the threshold that was set and the unset ones
        // both post an empty relay mac.
        assertEnviado(mapOf("temp_maxima_por_encima" to "40.0", "mac_rele_temp_maxima_por_encima" to "",
            "mac_rele_temp_minima_por_debajo" to ""), servidor.peticionesA("guardar_accion.php").single().form)
    }
}

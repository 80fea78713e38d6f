/*
 * Tests the NPK soil actions screen opened from NpkSueloOpciones: the list of saved actions from
 * relex4_obtener_acciones.php, the add and edit dialog with its fourteen relay selectors, and the
 * save and delete round trips. The server returns one saved action with a pH-below and a
 * potassium-above threshold. prepararAcciones registers two relay boards, RL:01 and RL:02, and
 * relay names derived from the MAC, such as RL:02-a, with relay 3 left unnamed. After every save
 * or delete the list must be fetched a second time, which the tests use as their completion
 * signal.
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
class NpkSueloAccionesTest {
    private lateinit var servidor: ServidorDePrueba

    // Una acción guardada: pH por debajo (relé 4 del segundo activador) y potasio por encima
    private val accionGuardada = """{"id":"33","user_id":"7","mac_npksuelo":"NP:01",
        "ph_npksuelo_por_debajo":"5.5","accion_ph_npksuelo_por_debajo":"ON",
        "mac_rele_ph_npksuelo_por_debajo":"RL:02","rele_numero_ph_npksuelo_por_debajo":"4",
        "pot_npksuelo_por_encima":"120","accion_pot_npksuelo_por_encima":"OFF",
        "mac_rele_pot_npksuelo_por_encima":"RL:01","rele_numero_pot_npksuelo_por_encima":"2"}"""

    @Before
    fun iniciar() {
        servidor = ServidorDePrueba()
        servidor.responder("relex4_obtener_acciones.php") { "[$accionGuardada]" }
        servidor.prepararAcciones("""[{"mac":"RL:01","nombre":"Bombas"},{"mac":"RL:02","nombre":"Riego"}]""") { m ->
            """{"nombre_r1":"$m-a","nombre_r2":"$m-b","nombre_r3":"","nombre_r4":"$m-d"}"""
        }
    }

    @After
    fun cerrar() = servidor.close()

    private fun abrirAcciones() = abrirDesdeOpciones(NpkSueloOpciones::class.java, R.id.buttonAcciones,
        NpkSueloAcciones::class.java, "NP:01", "NPK/Suelo", "Suelo norte")

    /** Espera a que el diálogo tenga cargados los catorce selectores de relé y lo devuelve. */
    private fun dialogoListo() = dialogoConReles(
        R.id.spinnerReleTempNpkSueloPorEncima, R.id.spinnerReleTempNpkSueloPorDebajo,
        R.id.spinnerReleHumNpkSueloPorEncima, R.id.spinnerReleHumNpkSueloPorDebajo,
        R.id.spinnerReleConNpkSueloPorEncima, R.id.spinnerReleConNpkSueloPorDebajo,
        R.id.spinnerRelePhNpkSueloPorEncima, R.id.spinnerRelePhNpkSueloPorDebajo,
        R.id.spinnerReleNitNpkSueloPorEncima, R.id.spinnerReleNitNpkSueloPorDebajo,
        R.id.spinnerReleFosNpkSueloPorEncima, R.id.spinnerReleFosNpkSueloPorDebajo,
        R.id.spinnerRelePotNpkSueloPorEncima, R.id.spinnerRelePotNpkSueloPorDebajo)

    @Test
    fun muestraUnaLineaPorUmbralConValorDeCadaAccionGuardada() {
        // The list is requested with just user_id and mac_npksuelo as form fields.
        val (fila) = abrirAcciones().esperarFilas(1)

        assertEquals(mapOf("user_id" to "7", "mac_npksuelo" to "NP:01"),
            servidor.peticionesA("relex4_obtener_acciones.php").first().form)
        // Each threshold that has a value becomes one line. Values print as doubles (120 becomes
        // 120.0), ON reads Encender and OFF reads Apagar.
        assertEquals("pH por debajo de 5.5: Encender Relé (relé 4 de RL:02)\n" +
            "Potasio por encima de 120.0: Apagar Relé (relé 2 de RL:01)",
            fila.findViewById<TextView>(R.id.textViewDescripcion).text.toString())
    }

    @Test
    fun guardarUnaAccionNuevaEnviaIdCeroYRecargaLaLista() {
        val actividad = abrirAcciones()
        actividad.esperarFilas(1)
        actividad.findViewById<View>(R.id.fabAddAction).performClick()
        val dialogo = dialogoListo()
        dialogo.findViewById<EditText>(R.id.editTextNitNpkSueloPorDebajo).setText("40")
        // Position 1 of the action spinner is sent as OFF.
        dialogo.findViewById<Spinner>(R.id.spinnerAccionNitNpkSueloPorDebajo).setSelection(1)
        // Position 1 of the MAC spinner is RL:02, the second board.
        dialogo.findViewById<Spinner>(R.id.spinnerMacReleNitNpkSueloPorDebajo).setSelection(1)
        val rele = dialogo.findViewById<Spinner>(R.id.spinnerReleNitNpkSueloPorDebajo)
        // Relay names load only after a board is chosen, so the test waits for RL:02's first name
        // before picking position 3, which is sent as relay 4.
        esperarHasta { rele.selectedItem == "Relé 1 / RL:02-a" }
        rele.setSelection(3)

        dialogo.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Waits for both the reload and the dialog closing, so the saved form is complete before
        // it is read.
        esperarHasta { servidor.peticionesA("relex4_obtener_acciones.php").size == 2 && !dialogo.isShowing }

        val enviado = servidor.peticionesA("guardar_accion.php").single().form
        // A new action is sent with id 0.
        assertEquals(listOf("0", "7", "NP:01"), listOf(enviado["id"], enviado["user_id"], enviado["mac_npksuelo"]))
        // 40 is sent as 40.0, and relay position 3 as rele_numero 4.
        assertEquals(listOf("40.0", "OFF", "RL:02", "4"), listOf(enviado["nit_npksuelo_por_debajo"],
            enviado["accion_nit_npksuelo_por_debajo"], enviado["mac_rele_nit_npksuelo_por_debajo"],
            enviado["rele_numero_nit_npksuelo_por_debajo"]))
        // Un umbral sin valor va vacío
        assertEquals("", enviado["temp_npksuelo_por_encima"])
    }

    @Test
    fun editarPrecargaLaAccionYGuardarEnviaSuIdConLosMismosValores() {
        val actividad = abrirAcciones()
        actividad.esperarFilas(1).first().findViewById<View>(R.id.buttonEdit).performClick()
        val dialogo = dialogoListo()
        // Position 3 of the pH-below relay selector is relay 4 of the saved action; reaching it
        // shows that the preloaded board's names have arrived.
        esperarHasta { dialogo.findViewById<Spinner>(R.id.spinnerRelePhNpkSueloPorDebajo).selectedItemPosition == 3 }
        // Saved thresholds reappear in the dialog as doubles.
        assertEquals("120.0", dialogo.findViewById<EditText>(R.id.editTextPotNpkSueloPorEncima).text.toString())

        dialogo.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        esperarHasta { servidor.peticionesA("relex4_obtener_acciones.php").size == 2 }

        val enviado = servidor.peticionesA("guardar_accion.php").single().form
        // An edit resends the saved id 33 with its values unchanged.
        assertEquals("33", enviado["id"])
        assertEquals(listOf("5.5", "ON", "RL:02", "4"), listOf(enviado["ph_npksuelo_por_debajo"],
            enviado["accion_ph_npksuelo_por_debajo"], enviado["mac_rele_ph_npksuelo_por_debajo"],
            enviado["rele_numero_ph_npksuelo_por_debajo"]))
        assertEquals(listOf("120.0", "OFF", "RL:01", "2"), listOf(enviado["pot_npksuelo_por_encima"],
            enviado["accion_pot_npksuelo_por_encima"], enviado["mac_rele_pot_npksuelo_por_encima"],
            enviado["rele_numero_pot_npksuelo_por_encima"]))
        assertEquals("", enviado["temp_npksuelo_por_encima"])
    }

    @Test
    fun borrarEnviaElIdDeLaAccionYRecargaLaLista() {
        val actividad = abrirAcciones()
        actividad.esperarFilas(1).first().findViewById<View>(R.id.buttonDelete).performClick()
        esperarHasta { servidor.peticionesA("relex4_obtener_acciones.php").size == 2 }

        // Delete sends the action's id as its only field.
        assertEquals(mapOf("id" to "33"), servidor.peticionesA("eliminar_accion.php").single().form)
    }

    @Test
    fun laListaCambiaSoloEnElHiloPrincipal() {
        // La respuesta espera a que la pantalla esté abierta, así la recibe OkHttp con el hilo principal quieto
        val soltar = CountDownLatch(1)
        // The response waits for soltar, so it arrives only after the screen is open.
        servidor.responder("relex4_obtener_acciones.php") { soltar.await(); "[$accionGuardada]" }
        val actividad = abrirAcciones()
        val lista = actividad.findViewById<RecyclerView>(R.id.recyclerViewAcciones)
        soltar.countDown()

        // Once the answer has been posted to the main thread but has not yet run, the adapter must
        // still report zero rows; the row appears only after the main thread processes it.
        esperarPublicacionEnUi()
        assertEquals(0, lista.adapter!!.itemCount) // sin aviso al adaptador, su lista sigue como se muestra
        actividad.esperarFilas(1)
    }

    @Test
    fun unNullDelServidorEsUnCampoSinValor() {
        servidor.responder("relex4_obtener_acciones.php") {
            """[{"id":"34","user_id":"7","mac_npksuelo":"NP:01","ph_npksuelo_por_encima":"8",
            "accion_ph_npksuelo_por_encima":null,"mac_rele_ph_npksuelo_por_encima":null,"rele_numero_ph_npksuelo_por_encima":null}]"""
        }
        val fila = abrirAcciones().esperarFilas(1).single()

        // A null action, MAC and relay number print as Apagar, - and -, and 8 prints as 8.0.
        assertEquals("pH por encima de 8.0: Apagar Relé (relé - de -)", fila.texto(R.id.textViewDescripcion))
    }

    @Test
    fun sinActivadoresGuardarEnviaLaAccionSinRele() {
        // An empty board list leaves nothing to choose in the MAC selectors.
        servidor.responder("relex4_obtener_mac_relex4.php") { "[]" }
        abrirAcciones().findViewById<View>(R.id.fabAddAction).performClick()
        val dialogo = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // Waits for the board request, so the dialog has finished loading its empty lists before
        // saving.
        esperarHasta { servidor.peticionesA("relex4_obtener_mac_relex4.php").isNotEmpty() }

        dialogo.findViewById<EditText>(R.id.editTextPhNpkSueloPorDebajo).setText("5")
        dialogo.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        esperarHasta { !dialogo.isShowing }

        // Relay MACs are sent as empty strings, and 5 is sent as 5.0.
        assertEnviado(mapOf("ph_npksuelo_por_debajo" to "5.0", "mac_rele_ph_npksuelo_por_debajo" to "",
            "mac_rele_pot_npksuelo_por_encima" to ""), servidor.peticionesA("guardar_accion.php").single().form)
    }
}

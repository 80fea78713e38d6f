/*
 * Drives the NpkSuelo alarm screen under Robolectric against a local test server. Each test stubs
 * the alarm endpoints, logs in as user 7, opens the screen through the options screen's Alarmas
 * button, and checks both the fields loaded from the reply and the form posted on save. The
 * fourteen thresholds live in one table that pairs each server key with its field id. That single
 * list builds the stubbed JSON, checks every field, and builds the expected form. Setup stubs a
 * successful update, and the rejection test stubs the same path again so that its save fails.
 */
package com.elrovan.appnetconngame002

import android.widget.Button
import android.widget.EditText
import android.widget.Switch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NpkSueloTest {
    /**
     * A new server is created before each test and closed after it, so each test sees only its own
     * requests, which is why single() can be used on them.
     */
    private lateinit var servidor: ServidorDePrueba

    /** Clave de cada umbral y el campo que lo muestra. */
    private val umbrales = listOf(
        "temp_alarma_maxima" to R.id.editTextTempAlarmaMaxima, "temp_alarma_minima" to R.id.editTextTempAlarmaMinima,
        "hum_alarma_maxima" to R.id.editTextHumAlarmaMaxima, "hum_alarma_minima" to R.id.editTextHumAlarmaMinima,
        "con_alarma_maxima" to R.id.editTextConAlarmaMaxima, "con_alarma_minima" to R.id.editTextConAlarmaMinima,
        "ph_alarma_maxima" to R.id.editTextPhAlarmaMaxima, "ph_alarma_minima" to R.id.editTextPhAlarmaMinima,
        "nit_alarma_maxima" to R.id.editTextNitAlarmaMaxima, "nit_alarma_minima" to R.id.editTextNitAlarmaMinima,
        "pot_alarma_maxima" to R.id.editTextPotAlarmaMaxima, "pot_alarma_minima" to R.id.editTextPotAlarmaMinima,
        "fos_alarma_maxima" to R.id.editTextFosAlarmaMaxima, "fos_alarma_minima" to R.id.editTextFosAlarmaMinima)

    @Before
    fun iniciar() {
        servidor = ServidorDePrueba()
        // Stubbed before login and before any screen opens, so every save in this class succeeds
        // unless a test stubs this path again.
        servidor.responder("actualizar_alarma.php") { """{"success":true}""" }
        // Logs in as user 7, and the screen sends that id as user_id, as the expected forms below
        // show.
        iniciarSesion("7")
    }

    @After
    fun cerrar() = servidor.close()

    @Test
    fun muestraLaAlarmaGuardadaYGuardarEnviaLosValores() {
        // Un valor distinto por umbral (1, 2, ... 14) para ver que cada uno va a su campo y vuelve con su clave
        val guardados = umbrales.mapIndexed { i, (clave, _) -> "\"$clave\":\"${i + 1}\"" }.joinToString(",")
        // Saved state with alarms on, threshold number i set to the string i+1 (temp_alarma_maxima
        // "1" through fos_alarma_minima "14"), inactivity off and tiempo_inactivo "20".
        servidor.responder("obtener_estado_alarma.php") {
            """{"alarma_activada":"1",$guardados,"alarma_inactivo":"0","tiempo_inactivo":"20"}"""
        }
        // Como la app: NpkSueloOpciones con los extras de la lista, botón Alarmas
        val pantalla = abrirDesdeOpciones(NpkSueloOpciones::class.java, R.id.buttonAlarmas, NpkSuelo::class.java,
            "AA:09", "NPK/Suelo", "Parcela")
        // Confirms that the Alarmas button led to NpkSuelo and not to another screen.
        assertEquals(NpkSuelo::class.java.name, pantalla.intent.component?.className)

        val tiempo = pantalla.findViewById<EditText>(R.id.editTextTiempoInactividad)
        // The load is asynchronous, so once the time field shows "20.0" the reply has been
        // applied; values come back with one decimal, so "20" is shown as "20.0".
        esperarHasta { tiempo.text.toString() == "20.0" }

        // The load sends only user_id and mac, and the mac comes from the extras given to the
        // options screen.
        assertEquals(mapOf("user_id" to "7", "mac" to "AA:09"), servidor.peticionesA("obtener_estado_alarma.php").single().form)
        assertTrue(pantalla.findViewById<Switch>(R.id.switchAlarmas).isChecked)
        // Threshold number i must show "(i+1).0", for example ph_alarma_maxima, seventh in the
        // list, shows "7.0", which proves each key reached its own field.
        assertEquals(umbrales.mapIndexed { i, (clave, _) -> clave to "${i + 1}.0" },
            umbrales.map { (clave, id) -> clave to pantalla.findViewById<EditText>(id).text.toString() })
        // With alarma_activada "1", every threshold field is editable.
        assertTrue(umbrales.all { (_, id) -> pantalla.findViewById<EditText>(id).isEnabled })
        assertFalse(pantalla.findViewById<Switch>(R.id.switchInactividad).isChecked)
        // alarma_inactivo "0" leaves the time field disabled while it still shows the loaded
        // value.
        assertFalse(tiempo.isEnabled)

        // Only one field is changed, so the posted form should differ from the loaded values in
        // ph_alarma_maxima alone.
        pantalla.findViewById<EditText>(R.id.editTextPhAlarmaMaxima).setText("8.5")
        pantalla.findViewById<Button>(R.id.buttonGuardar).performClick()
        esperarHasta { ShadowToast.getTextOfLatestToast() == "Valores actualizados correctamente" }

        // Map addition lets later entries win: the list gives ph_alarma_maxima "7.0" and the last
        // map replaces it with "8.5", while the untouched fields are sent as displayed ("1.0",
        // "2.0", ...).
        val esperado = mapOf("user_id" to "7", "mac" to "AA:09", "alarma_activada" to "1") +
            umbrales.mapIndexed { i, (clave, _) -> clave to "${i + 1}.0" } +
            mapOf("ph_alarma_maxima" to "8.5", "inactividad_activada" to "0", "tiempo_inactivo" to "20.0")
        // single() also checks that save posted exactly once.
        assertEquals(esperado, servidor.peticionesA("actualizar_alarma.php").single().form)
    }

    // El servidor rechaza la actualización: el aviso es de error, no de valores guardados
    @Test
    fun unaActualizacionRechazadaNoSeDaPorGuardada() {
        // Stubs the update again after setup's success reply, so this test's save is rejected.
        servidor.responder("actualizar_alarma.php") { """{"success":false,"message":"Error al actualizar"}""" }
        // A minimal saved state with alarms off; the test only needs the load to finish before it
        // saves.
        servidor.responder("obtener_estado_alarma.php") { """{"alarma_activada":"0","alarma_inactivo":"0","tiempo_inactivo":"20"}""" }
        val pantalla = abrirDesdeOpciones(NpkSueloOpciones::class.java, R.id.buttonAlarmas, NpkSuelo::class.java,
            "AA:09", "NPK/Suelo", "Parcela")
        // Waits for the load so that the save does not race it.
        esperarHasta { pantalla.findViewById<EditText>(R.id.editTextTiempoInactividad).text.toString() == "20.0" }
        pantalla.findViewById<Button>(R.id.buttonGuardar).performClick()

        // Waiting for exactly one toast and then checking its text shows that the rejection
        // produced the error toast, with no success toast before it; the server's own message is
        // not what is shown.
        esperarHasta { ShadowToast.shownToastCount() == 1 }
        assertEquals("Error al actualizar en el servidor", ShadowToast.getTextOfLatestToast())
    }
}

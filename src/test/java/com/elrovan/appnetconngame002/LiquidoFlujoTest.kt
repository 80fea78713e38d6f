/*
 * Robolectric tests for the LiquidoFlujo alarm screen, opened through the Alarmas button of
 * LiquidoFlujoOpciones with device AA:50's list extras. Before each test, a fresh ServidorDePrueba
 * answers actualizar_alarma.php with success and user 7 is logged in. The saved volume and total
 * thresholds are routed before the screen opens, and abrirAlarmas waits until they are applied.
 * The tests check the switches and fields filled from the saved state, the form that Guardar posts
 * with the alarms switched off, and the error toast when the server rejects an update.
 */
package com.elrovan.appnetconngame002

import android.widget.Button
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
class LiquidoFlujoTest {
    private lateinit var servidor: ServidorDePrueba

    @Before
    fun iniciar() {
        servidor = ServidorDePrueba()
        servidor.responder("actualizar_alarma.php") { """{"success":true}""" }
        // The session also stores an email, but the forms below carry only the user id.
        iniciarSesion("7", "ana@mail.example")
    }

    @After
    fun cerrar() = servidor.close()

    /** Abre las opciones con los extras de la lista, pulsa Alarmas y espera lo guardado. */
    private fun abrirAlarmas(guardado: String): LiquidoFlujo {
        // The route must be in place before the screen opens, because the saved state is fetched
        // while it loads.
        servidor.responder("obtener_estado_alarma.php") { guardado }
        val pantalla = abrirDesdeOpciones(LiquidoFlujoOpciones::class.java, R.id.buttonAlarmas, LiquidoFlujo::class.java,
            "AA:50", "LiquidoFlujo", "Riego")
        assertEquals(LiquidoFlujo::class.java.name, pantalla.intent.component?.className)
        // An empty inactivity field means the saved state has not been applied yet; it fills even
        // though this saved state has no tiempo_inactivo.
        esperarHasta { pantalla.campo(R.id.editTextTiempoInactividad).text.isNotEmpty() }
        return pantalla
    }

    @Test
    fun muestraLaAlarmaGuardadaYGuardarEnviaLosValores() {
        val pantalla = abrirAlarmas("""{"alarma_activada":"1","volumen_alarma_maxima":"12.5","volumen_alarma_minima":"1",
            "totlitros_alarma_maxima":"5000","totlitros_alarma_minima":"10","alarma_inactivo":"0"}""")

        // Lo guardado, en los interruptores y los campos que ellos habilitan
        assertTrue(pantalla.interruptor(R.id.switchAlarmas).isChecked)
        assertEquals("12.5", pantalla.campo(R.id.editTextVolAlarmaMaxima).text.toString())
        // Every saved value shows as a decimal: "1" becomes "1.0" and "5000" becomes "5000.0".
        assertEquals("1.0", pantalla.campo(R.id.editTextVolAlarmaMinima).text.toString())
        assertEquals("5000.0", pantalla.campo(R.id.editTextTotAlarmaMaxima).text.toString())
        assertEquals("10.0", pantalla.campo(R.id.editTextTotAlarmaMinima).text.toString())
        assertTrue(pantalla.campo(R.id.editTextTotAlarmaMaxima).isEnabled)
        assertFalse(pantalla.interruptor(R.id.switchInactividad).isChecked)
        // alarma_inactivo "0" leaves the inactivity switch off and its field disabled.
        assertFalse(pantalla.campo(R.id.editTextTiempoInactividad).isEnabled)

        // Al apagar las alarmas sus campos se apagan; lo escrito se envía igual
        pantalla.interruptor(R.id.switchAlarmas).isChecked = false
        assertFalse(pantalla.campo(R.id.editTextVolAlarmaMaxima).isEnabled)
        // Text can still be set in a field after its switch has disabled it, and that value is the
        // one posted.
        pantalla.campo(R.id.editTextTotAlarmaMaxima).setText("4500")
        pantalla.findViewById<Button>(R.id.buttonGuardar).performClick()

        esperarHasta { servidor.peticionesA("actualizar_alarma.php").isNotEmpty() }
        // alarma_activada is "0" because the switch was turned off, and with no saved time the
        // inactivity time goes out as "0.0".
        assertEquals(mapOf("user_id" to "7", "mac" to "AA:50", "alarma_activada" to "0", "volumen_alarma_maxima" to "12.5",
            "volumen_alarma_minima" to "1.0", "totlitros_alarma_maxima" to "4500.0", "totlitros_alarma_minima" to "10.0",
            "inactividad_activada" to "0", "tiempo_inactivo" to "0.0"),
            servidor.peticionesA("actualizar_alarma.php").single().form)
        // The saved state was requested once, keyed by the user and the mac from the list extras.
        assertEquals(mapOf("user_id" to "7", "mac" to "AA:50"), servidor.peticionesA("obtener_estado_alarma.php").single().form)
    }

    // El servidor rechaza la actualización: el aviso es de error, no de valores guardados
    @Test
    fun unaActualizacionRechazadaNoSeDaPorGuardada() {
        // The rejecting route replaces the success route set in iniciar before the screen opens.
        servidor.responder("actualizar_alarma.php") { """{"success":false,"message":"Error al actualizar"}""" }
        val pantalla = abrirAlarmas("""{"alarma_activada":"1","volumen_alarma_maxima":"12.5","volumen_alarma_minima":"1",
            "totlitros_alarma_maxima":"5000","totlitros_alarma_minima":"10","alarma_inactivo":"0"}""")
        pantalla.findViewById<Button>(R.id.buttonGuardar).performClick()

        // Waiting for the first toast makes sure the update response has been handled before its
        // text is read.
        esperarHasta { ShadowToast.shownToastCount() == 1 }
        assertEquals("Error al actualizar en el servidor", ShadowToast.getTextOfLatestToast())
    }
}

/*
 * Robolectric tests for the Suelohum alarm screen, opened from SuelohumOpciones with the extras
 * the list sends, against a ServidorDePrueba created for each test. iniciar sets up a successful
 * actualizar_alarma.php reply and a session for user 7. abrirAlarmas then sets the stored alarm
 * state, opens the screen and waits for that state to load. The tests check three things: how the
 * stored values fill the switches and the fields those switches enable, exactly what Guardar
 * posts, and which toast appears when the server rejects the update.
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
class SuelohumTest {
    /**
     * Every test creates its own server on port 443, and cerrar stops it so the next test can bind
     * the same port.
     */
    private lateinit var servidor: ServidorDePrueba

    @Before
    fun iniciar() {
        servidor = ServidorDePrueba()
        // This is the default reply for saves; a test can replace it, because responder overwrites
        // the entry under the same file name.
        servidor.responder("actualizar_alarma.php") { """{"success":true}""" }
        iniciarSesion("7", "ana@mail.example")
    }

    @After
    fun cerrar() = servidor.close()

    /** Abre las opciones con los extras de la lista, pulsa Alarmas y espera lo guardado. */
    private fun abrirAlarmas(guardado: String): Suelohum {
        // This must be registered before the screen opens, because the screen asks for the stored
        // state while it starts.
        servidor.responder("obtener_estado_alarma.php") { guardado }
        val pantalla = abrirDesdeOpciones(SuelohumOpciones::class.java, R.id.buttonAlarmas, Suelohum::class.java,
            "AA:20", "Humedad/Suelo", "Huerta")
        // abrirDesdeOpciones builds whatever class it is given from the intent the options
        // started, so this check proves the Alarmas button really targets Suelohum.
        assertEquals(Suelohum::class.java.name, pantalla.intent.component?.className)
        // The inactivity field is empty until the reply from obtener_estado_alarma.php has been
        // applied, so a filled field marks the end of loading.
        esperarHasta { pantalla.campo(R.id.editTextTiempoInactividad).text.isNotEmpty() }
        return pantalla
    }

    @Test
    fun muestraLaAlarmaGuardadaYGuardarEnviaLosValores() {
        val pantalla = abrirAlarmas("""{"alarma_activada":"0","suelohum_alarma_maxima":"80","suelohum_alarma_minima":"20",
            "alarma_inactivo":"1","tiempo_inactivo":"60"}""")

        // Lo guardado, en los interruptores y los campos que ellos habilitan
        assertFalse(pantalla.interruptor(R.id.switchAlarmas).isChecked)
        // The test expects stored numbers to be shown as decimals: "80" becomes "80.0".
        assertEquals("80.0", pantalla.campo(R.id.editTextsuelohumAlarmaMaxima).text.toString())
        assertEquals("20.0", pantalla.campo(R.id.editTextsuelohumAlarmaMinima).text.toString())
        // alarma_activada "0" leaves the alarm switch off and the threshold fields disabled, while
        // the inactivity switch, set from alarma_inactivo "1", keeps its own field enabled.
        assertFalse(pantalla.campo(R.id.editTextsuelohumAlarmaMaxima).isEnabled)
        assertTrue(pantalla.interruptor(R.id.switchInactividad).isChecked)
        assertEquals("60.0", pantalla.campo(R.id.editTextTiempoInactividad).text.toString())
        assertTrue(pantalla.campo(R.id.editTextTiempoInactividad).isEnabled)

        pantalla.interruptor(R.id.switchAlarmas).isChecked = true
        assertTrue(pantalla.campo(R.id.editTextsuelohumAlarmaMinima).isEnabled)
        pantalla.campo(R.id.editTextsuelohumAlarmaMinima).setText("25")
        pantalla.findViewById<Button>(R.id.buttonGuardar).performClick()

        esperarHasta { servidor.peticionesA("actualizar_alarma.php").isNotEmpty() }
        // The switch state read from alarma_inactivo goes out as inactividad_activada, and the
        // typed "25" is sent as "25.0".
        assertEquals(mapOf("user_id" to "7", "mac" to "AA:20", "alarma_activada" to "1", "suelohum_alarma_maxima" to "80.0",
            "suelohum_alarma_minima" to "25.0", "inactividad_activada" to "1", "tiempo_inactivo" to "60.0"),
            servidor.peticionesA("actualizar_alarma.php").single().form)
        assertEquals(mapOf("user_id" to "7", "mac" to "AA:20"), servidor.peticionesA("obtener_estado_alarma.php").single().form)
    }

    // El servidor rechaza la actualización: el aviso es de error, no de valores guardados
    @Test
    fun unaActualizacionRechazadaNoSeDaPorGuardada() {
        servidor.responder("actualizar_alarma.php") { """{"success":false,"message":"Error al actualizar"}""" }
        val pantalla = abrirAlarmas("""{"alarma_activada":"0","suelohum_alarma_maxima":"80","suelohum_alarma_minima":"20",
            "alarma_inactivo":"1","tiempo_inactivo":"60"}""")
        pantalla.findViewById<Button>(R.id.buttonGuardar).performClick()

        // The wait requires exactly one toast, and the expected text is the app's own message, not
        // the server's "message" field.
        esperarHasta { ShadowToast.shownToastCount() == 1 }
        assertEquals("Error al actualizar en el servidor", ShadowToast.getTextOfLatestToast())
    }
}

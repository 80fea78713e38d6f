/*
 * Robolectric tests for the TempHum alarm screen, opened from TempHumOpciones for device AA:30.
 * Each test uses a fresh server and a session for user 7. abrirAlarmas sets the stored state,
 * opens the screen and waits until the inactivity field shows that the state has loaded. The tests
 * check how temperature and humidity thresholds and the two switches are shown and posted. They
 * also check that a non-numeric threshold stops the save with a toast, and that a server rejection
 * produces an error toast.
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
class TempHumTest {
    private lateinit var servidor: ServidorDePrueba

    @Before
    fun iniciar() {
        // The server binds port 443 and is stopped in cerrar before the next test.
        servidor = ServidorDePrueba()
        // This is the default successful save reply, overwritten where a test needs a failure.
        servidor.responder("actualizar_alarma.php") { """{"success":true}""" }
        iniciarSesion("7", "ana@mail.example")
    }

    @After
    fun cerrar() = servidor.close()

    /** Abre las opciones con los extras de la lista, pulsa Alarmas y espera lo guardado. */
    private fun abrirAlarmas(guardado: String): TempHum {
        // This is set before opening because the screen requests the state while it starts.
        servidor.responder("obtener_estado_alarma.php") { guardado }
        val pantalla = abrirDesdeOpciones(TempHumOpciones::class.java, R.id.buttonAlarmas, TempHum::class.java,
            "AA:30", "Temp/Hum", "Invernadero")
        // This proves the Alarmas button started TempHum, since abrirDesdeOpciones builds whatever
        // class it is given from that intent.
        assertEquals(TempHum::class.java.name, pantalla.intent.component?.className)
        esperarHasta { pantalla.campo(R.id.editTextTiempoInactividad).text.isNotEmpty() }
        return pantalla
    }

    @Test
    fun muestraLaAlarmaGuardadaYGuardarEnviaLosValores() {
        val pantalla = abrirAlarmas("""{"alarma_activada":"1","temp_alarma_maxima":"28","temp_alarma_minima":"5",
            "hum_alarma_maxima":"90","hum_alarma_minima":"30","alarma_inactivo":"1","tiempo_inactivo":"120"}""")

        // Lo guardado, en los interruptores y los campos que ellos habilitan
        assertTrue(pantalla.interruptor(R.id.switchAlarmas).isChecked)
        // The test expects stored integers to be shown as decimals: "28" becomes "28.0".
        assertEquals("28.0", pantalla.campo(R.id.editTextTempAlarmaMaxima).text.toString())
        assertEquals("5.0", pantalla.campo(R.id.editTextTempAlarmaMinima).text.toString())
        assertEquals("90.0", pantalla.campo(R.id.editTextHumAlarmaMaxima).text.toString())
        assertEquals("30.0", pantalla.campo(R.id.editTextHumAlarmaMinima).text.toString())
        // alarma_activada "1" turns the alarm switch on, which enables the threshold fields.
        assertTrue(pantalla.campo(R.id.editTextHumAlarmaMinima).isEnabled)
        assertTrue(pantalla.interruptor(R.id.switchInactividad).isChecked)
        assertEquals("120.0", pantalla.campo(R.id.editTextTiempoInactividad).text.toString())

        // Sin inactividad el campo se apaga
        pantalla.interruptor(R.id.switchInactividad).isChecked = false
        // Turning the inactivity switch off disables its field at once, without waiting on the
        // looper.
        assertFalse(pantalla.campo(R.id.editTextTiempoInactividad).isEnabled)
        pantalla.campo(R.id.editTextHumAlarmaMaxima).setText("85")
        pantalla.findViewById<Button>(R.id.buttonGuardar).performClick()

        esperarHasta { servidor.peticionesA("actualizar_alarma.php").isNotEmpty() }
        // inactividad_activada is sent as "0", but tiempo_inactivo still carries "120.0" from the
        // disabled field; the edited humidity maximum is sent as "85.0".
        assertEquals(mapOf("user_id" to "7", "mac" to "AA:30", "alarma_activada" to "1", "temp_alarma_maxima" to "28.0",
            "temp_alarma_minima" to "5.0", "hum_alarma_maxima" to "85.0", "hum_alarma_minima" to "30.0",
            "inactividad_activada" to "0", "tiempo_inactivo" to "120.0"),
            servidor.peticionesA("actualizar_alarma.php").single().form)
        // The state is fetched once, with the session user and the mac extra.
        assertEquals(mapOf("user_id" to "7", "mac" to "AA:30"), servidor.peticionesA("obtener_estado_alarma.php").single().form)
    }

    // Misma regla y mismo aviso en Suelohum y LiquidoFlujo: se prueba aquí una vez
    @Test
    fun unValorDeAlarmaNoNumericoAvisaYNoEnviaNada() {
        // Only alarma_activada is stored; the field being filled by the end of abrirAlarmas is all
        // the load wait needs.
        val pantalla = abrirAlarmas("""{"alarma_activada":"1"}""")

        // "seco" cannot be parsed as a number, so the save is expected to be refused.
        pantalla.campo(R.id.editTextHumAlarmaMinima).setText("seco")
        pantalla.findViewById<Button>(R.id.buttonGuardar).performClick()

        // The toast is read straight after the click, with no wait, so the check runs inside the
        // click itself.
        assertEquals("Error: Ingresa valores numéricos válidos para las alarmas", ShadowToast.getTextOfLatestToast())
        // The list is read at once, so this only shows that nothing had been posted by the time of
        // the refusal.
        assertTrue(servidor.peticionesA("actualizar_alarma.php").isEmpty())
    }

    // El servidor rechaza la actualización: el aviso es de error, no de valores guardados
    @Test
    fun unaActualizacionRechazadaNoSeDaPorGuardada() {
        // The rejection carries its own message, but the toast is expected to show the app's fixed
        // text.
        servidor.responder("actualizar_alarma.php") { """{"success":false,"message":"Error al actualizar"}""" }
        val pantalla = abrirAlarmas("""{"alarma_activada":"1","temp_alarma_maxima":"28","temp_alarma_minima":"5",
            "hum_alarma_maxima":"90","hum_alarma_minima":"30","alarma_inactivo":"1","tiempo_inactivo":"120"}""")
        pantalla.findViewById<Button>(R.id.buttonGuardar).performClick()

        // The wait requires exactly one toast, so an extra success toast would make the test fail.
        esperarHasta { ShadowToast.shownToastCount() == 1 }
        assertEquals("Error al actualizar en el servidor", ShadowToast.getTextOfLatestToast())
    }
}

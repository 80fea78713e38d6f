/*
 * Robolectric tests for the ImagenTermica alarm screen, opened through the Alarmas button of
 * ImagenTermicaOpciones with device AA:10's list extras. Before each test, a fresh
 * ServidorDePrueba answers actualizar_alarma.php with success and a session for user 7 is stored.
 * The saved state is routed before the screen opens, and abrirAlarmas waits until it is applied.
 * The tests check how the saved state sets the switches and fields, the form that Guardar posts,
 * the temperature validation toast, and the error toast when the server rejects an update.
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
class ImagenTermicaTest {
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
    private fun abrirAlarmas(guardado: String): ImagenTermica {
        // The route must be in place before the screen opens, because the saved state is fetched
        // while it loads.
        servidor.responder("obtener_estado_alarma.php") { guardado }
        val pantalla = abrirDesdeOpciones(ImagenTermicaOpciones::class.java, R.id.buttonAlarmas, ImagenTermica::class.java,
            "AA:10", "Imagen/termica", "Galpón")
        assertEquals(ImagenTermica::class.java.name, pantalla.intent.component?.className)
        // An empty inactivity field means the saved state has not been applied yet; the field
        // fills even when the saved state has no tiempo_inactivo.
        esperarHasta { pantalla.campo(R.id.editTextTiempoInactividad).text.isNotEmpty() }
        return pantalla
    }

    @Test
    fun muestraLaAlarmaGuardadaYGuardarEnviaLosValores() {
        val pantalla = abrirAlarmas("""{"alarma_activada":"1","temp_alarma_maxima":"30.5","temp_alarma_minima":"-2","alarma_inactivo":"0"}""")

        // Lo guardado, en los interruptores y los campos que ellos habilitan
        assertTrue(pantalla.interruptor(R.id.switchAlarmas).isChecked)
        assertEquals("30.5", pantalla.campo(R.id.editTextTempAlarmaMaxima).text.toString())
        // Negative temperatures are accepted: the saved "-2" shows as "-2.0".
        assertEquals("-2.0", pantalla.campo(R.id.editTextTempAlarmaMinima).text.toString())
        assertTrue(pantalla.campo(R.id.editTextTempAlarmaMaxima).isEnabled)
        // alarma_inactivo "0" leaves the inactivity switch off and its field disabled.
        assertFalse(pantalla.interruptor(R.id.switchInactividad).isChecked)
        assertFalse(pantalla.campo(R.id.editTextTiempoInactividad).isEnabled)

        pantalla.interruptor(R.id.switchInactividad).isChecked = true
        assertTrue(pantalla.campo(R.id.editTextTiempoInactividad).isEnabled)
        pantalla.campo(R.id.editTextTiempoInactividad).setText("30")
        pantalla.campo(R.id.editTextTempAlarmaMaxima).setText("35")
        pantalla.findViewById<Button>(R.id.buttonGuardar).performClick()

        // The test waits for the request to be recorded rather than for a toast.
        esperarHasta { servidor.peticionesA("actualizar_alarma.php").isNotEmpty() }
        // The "30" and "35" typed are posted as "30.0" and "35.0", and the untouched minimum goes
        // back as "-2.0".
        assertEquals(mapOf("user_id" to "7", "mac" to "AA:10", "alarma_activada" to "1", "temp_alarma_maxima" to "35.0",
            "temp_alarma_minima" to "-2.0", "inactividad_activada" to "1", "tiempo_inactivo" to "30.0"),
            servidor.peticionesA("actualizar_alarma.php").single().form)
        assertEquals(mapOf("user_id" to "7", "mac" to "AA:10"), servidor.peticionesA("obtener_estado_alarma.php").single().form)
    }

    // Esta pantalla tiene su propio aviso para las temperaturas
    @Test
    fun unaTemperaturaNoNumericaAvisaYNoEnviaNada() {
        val pantalla = abrirAlarmas("""{"alarma_activada":"1","temp_alarma_maxima":"30"}""")

        // "frío" cannot be read as a number, so the save is rejected.
        pantalla.campo(R.id.editTextTempAlarmaMinima).setText("frío")
        pantalla.findViewById<Button>(R.id.buttonGuardar).performClick()

        assertEquals("Error: Ingresa valores numéricos válidos para las alarmas de temperatura", ShadowToast.getTextOfLatestToast())
        // Checked right after the click: the validation toast appears at once and no update is
        // recorded.
        assertTrue(servidor.peticionesA("actualizar_alarma.php").isEmpty())
    }

    // El servidor rechaza la actualización: el aviso es de error, no de valores guardados
    @Test
    fun unaActualizacionRechazadaNoSeDaPorGuardada() {
        // The rejecting route replaces the success route set in iniciar before the screen opens.
        servidor.responder("actualizar_alarma.php") { """{"success":false,"message":"Error al actualizar"}""" }
        val pantalla = abrirAlarmas("""{"alarma_activada":"1","temp_alarma_maxima":"30.5","temp_alarma_minima":"-2","alarma_inactivo":"0"}""")
        pantalla.findViewById<Button>(R.id.buttonGuardar).performClick()

        esperarHasta { ShadowToast.shownToastCount() == 1 }
        assertEquals("Error al actualizar en el servidor", ShadowToast.getTextOfLatestToast())
    }
}
